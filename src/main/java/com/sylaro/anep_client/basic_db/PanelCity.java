/*
 * Holds a city's numeric ID, DESCRIPTION and CODE, with no setters; equals compares all three
 * fields and hashCode hashes the same three, so equal objects hash alike in sets and maps.
 */
package com.sylaro.anep_client.basic_db;

import java.util.Objects;

public class PanelCity
{
    private int      ID;
    private String   DESCRIPTION;
    private String   CODE;

    public PanelCity(int ID, String DESCRIPTION, String CODE)
    {
        this.ID = ID;
        this.DESCRIPTION = DESCRIPTION;
        this.CODE = CODE;
    }

    public int getID() {
        return ID;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public String getCODE() {
        return CODE;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;
        PanelCity panelCity = (PanelCity) o;
        // DESCRIPTION and CODE are compared by content with String.equals, not by reference.
        return ID == panelCity.ID &&
                DESCRIPTION.equals(panelCity.DESCRIPTION) &&
                CODE.equals(panelCity.CODE);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(ID, DESCRIPTION, CODE);
    }
}
