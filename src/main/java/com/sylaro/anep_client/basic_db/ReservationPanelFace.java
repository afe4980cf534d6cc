/*
 * Links a reservation id to a panel face id and has no id of its own; two links are equal exactly
 * when both ids match.
 */
package com.sylaro.anep_client.basic_db;

import java.util.Objects;

public class ReservationPanelFace
{
    private int      RESERVATION_ID;
    private int      PANEL_FACE_ID;

    public ReservationPanelFace(int RESERVATION_ID, int PANEL_FACE_ID)
    {
        this.RESERVATION_ID = RESERVATION_ID;
        this.PANEL_FACE_ID = PANEL_FACE_ID;
    }

    public int getRESERVATION_ID() {
        return RESERVATION_ID;
    }

    public void setRESERVATION_ID(int RESERVATION_ID) {
        this.RESERVATION_ID = RESERVATION_ID;
    }

    public int getPANEL_FACE_ID() {
        return PANEL_FACE_ID;
    }

    public void setPANEL_FACE_ID(int PANEL_FACE_ID) {
        this.PANEL_FACE_ID = PANEL_FACE_ID;
    }

    @Override
    public String toString() {
        return "ReservationPanelFace{" +
                "RESERVATION_ID=" + RESERVATION_ID +
                ", PANEL_FACE_ID=" + PANEL_FACE_ID +
                '}';
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;
        ReservationPanelFace that = (ReservationPanelFace) o;
        return RESERVATION_ID == that.RESERVATION_ID &&
                PANEL_FACE_ID == that.PANEL_FACE_ID;
    }

    @Override
    public int hashCode()
    {
        // Objects.hash starts at 1 and folds each value as 31*h plus the value. So (1, 2) gives
        // 31*(31*1+1)+2 = 994, while (2, 1) gives 31*(31+2)+1 = 1024, keeping reversed pairs
        // apart.
        return Objects.hash(RESERVATION_ID, PANEL_FACE_ID);
    }
}
