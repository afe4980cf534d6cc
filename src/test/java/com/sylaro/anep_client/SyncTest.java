package com.sylaro.anep_client;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SyncTest extends AppTest {

    @Test
    public void syncFillsTheTables() {
        startSyncedMain();
        assertEquals(2, DriverClass.repository_reservation.getAll().size());
        assertEquals(3, DriverClass.repository_order.getAll().size());
        assertEquals(4, DriverClass.repository_panel_face_order.getAll().size());
        assertEquals(2, DriverClass.repository_comment.getAll().size());
    }
}
