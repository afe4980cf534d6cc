/*
 * Holds an ID and DESCRIPTION pair that cannot change after construction; two instances are equal
 * only when both fields match, and hashCode combines the same fields.
 */
package com.sylaro.anep_client.basic_db;

import java.util.Objects;

public class PanelTTypes
{
    private int      ID;
    private String   DESCRIPTION;

    public PanelTTypes(int ID, String DESCRIPTION)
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
        PanelTTypes panelTTypes = (PanelTTypes) o;
        // DESCRIPTION is compared by string content.
        return ID == panelTTypes.ID &&
                DESCRIPTION.equals(panelTTypes.DESCRIPTION);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(ID, DESCRIPTION);
    }
}
