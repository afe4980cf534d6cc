/*
 * Holds an ID and DESCRIPTION pair with no setters; equals requires both to match, and hashCode
 * hashes the same two fields so equal objects hash alike.
 */
package com.sylaro.anep_client.basic_db;

import java.util.Objects;

public class PanelFormat
{
    private int      ID;
    private String   DESCRIPTION;

    public PanelFormat(int ID, String DESCRIPTION)
    {
        this.ID = ID;
        this.DESCRIPTION = DESCRIPTION;
    }

    public int getID() {
        return ID;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;
        PanelFormat panelFormat = (PanelFormat) o;
        // DESCRIPTION is compared by content, not by reference.
        return ID == panelFormat.ID &&
                DESCRIPTION.equals(panelFormat.DESCRIPTION);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(ID, DESCRIPTION);
    }
}
