/*
 * Holds one row linking an order to a panel face: integer id, commentable, panel-face and order
 * ids, plus STATUS and IMAGE strings. All six fields take part in equals and hashCode. IMAGE may
 * be null on both sides, while STATUS is called directly on this object.
 */
package com.sylaro.anep_client.basic_db;

import java.util.Objects;

public class OrderPanelFace
{
    private int      ID;
    private int      COMMENTABLE;
    private int      PANEL_FACE_ID;
    private int      ORDER_ID;
    private String   STATUS;
    private String   IMAGE;

    public OrderPanelFace(int ID, int COMMENTABLE, int PANEL_FACE_ID, int ORDER_ID, String STATUS, String IMAGE)
    {
        this.ID = ID;
        this.COMMENTABLE = COMMENTABLE;
        this.PANEL_FACE_ID = PANEL_FACE_ID;
        this.ORDER_ID = ORDER_ID;
        this.STATUS = STATUS;
        this.IMAGE = IMAGE;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getCOMMENTABLE() {
        return COMMENTABLE;
    }

    public void setCOMMENTABLE(int COMMENTABLE) {
        this.COMMENTABLE = COMMENTABLE;
    }

    public int getPANEL_FACE_ID() {
        return PANEL_FACE_ID;
    }

    public void setPANEL_FACE_ID(int PANEL_FACE_ID) {
        this.PANEL_FACE_ID = PANEL_FACE_ID;
    }

    public int getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(int ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getIMAGE() {
        return IMAGE;
    }

    public void setIMAGE(String IMAGE) {
        this.IMAGE = IMAGE;
    }

    @Override
    public String toString() {
        return "OrderPanelFace{" +
                "ID=" + ID +
                ", COMMENTABLE=" + COMMENTABLE +
                ", PANEL_FACE_ID=" + PANEL_FACE_ID +
                ", ORDER_ID=" + ORDER_ID +
                ", STATUS='" + STATUS + '\'' +
                ", IMAGE='" + IMAGE + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;
        OrderPanelFace that = (OrderPanelFace) o;
        // The four integers are checked first and short-circuit. STATUS is then compared by
        // calling equals on this object's value, so it must be non-null here. IMAGE goes through
        // Objects.equals, where two nulls count as equal and null against text does not.
        return ID == that.ID &&
                COMMENTABLE == that.COMMENTABLE &&
                PANEL_FACE_ID == that.PANEL_FACE_ID &&
                ORDER_ID == that.ORDER_ID &&
                STATUS.equals(that.STATUS) &&
                Objects.equals(IMAGE, that.IMAGE);
    }

    @Override
    public int hashCode()
    {
        // Objects.hash treats a null STATUS or IMAGE as 0, so instances that are equal always
        // share a hash. Changing any field through a setter changes the hash of an object already
        // stored in a hash-based collection.
        return Objects.hash(ID, COMMENTABLE, PANEL_FACE_ID, ORDER_ID, STATUS, IMAGE);
    }
}
