/*
 * Holds three ints, ID, PANEL and NUMBER, with no setters; equality requires all three to match,
 * and hashCode combines the same three.
 */
package com.sylaro.anep_client.basic_db;

import java.util.Objects;

public class PanelFace
{
    private int      ID;
    private int      PANEL;
    private int      NUMBER;

    public PanelFace(int ID, int PANEL, int NUMBER)
    {
        this.ID = ID;
        this.PANEL = PANEL;
        this.NUMBER = NUMBER;
    }

    public int getID() {
        return ID;
    }

    public int getPANEL() {
        return PANEL;
    }

    public int getNUMBER() {
        return NUMBER;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;
        PanelFace panelFace = (PanelFace) o;
        // A plain int comparison, so no field can be null; for example, (5, 2, 1) and (6, 2, 1)
        // differ only by ID and are unequal.
        return ID == panelFace.ID &&
                PANEL == panelFace.PANEL &&
                NUMBER == panelFace.NUMBER;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(ID, PANEL, NUMBER);
    }
}
