/*
 * Holds one order row through read-only getters over eight fields, including the owning
 * reservation as an int ID and the start, end and creation dates as strings.
 */
package com.sylaro.anep_client.basic_db;

import java.util.Objects;

/**
 * Row holder for the `ORDER` table. Every field feeds equals and hashCode, so a stored copy that
 * differs in any column is not equal to the one just read from the server.
 */
public class Order
{
    private int      ID;
    private String   DESCRIPTION;
    private int      RESERVATION;
    private String   STATUS;
    private String   CODE;
    private String   DATE_START;
    private String   DATE_END;
    private String   DATE_CREATED;

    /**
     * RESERVATION is the parent reservation's ID; the date strings are stored as given, with no
     * parsing or checking.
     */
    public Order(int ID, String DESCRIPTION, int RESERVATION, String STATUS, String CODE, String DATE_START, String DATE_END, String DATE_CREATED)
    {
        this.ID = ID;
        this.DESCRIPTION = DESCRIPTION;
        this.RESERVATION = RESERVATION;
        this.STATUS = STATUS;
        this.CODE = CODE;
        this.DATE_START = DATE_START;
        this.DATE_END = DATE_END;
        this.DATE_CREATED = DATE_CREATED;
    }

    public int getID() {
        return ID;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public int getRESERVATION() {
        return RESERVATION;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public String getCODE() {
        return CODE;
    }

    public String getDATE_START() {
        return DATE_START;
    }

    public String getDATE_END() {
        return DATE_END;
    }

    public String getDATE_CREATED() {
        return DATE_CREATED;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;
        Order order = (Order) o;
        // Strings are compared with Objects.equals, so two nulls match but null against text does
        // not; dates compare as text, so the same instant written in two formats counts as
        // unequal.
        return ID == order.ID &&
                RESERVATION == order.RESERVATION &&
                Objects.equals(DESCRIPTION, order.DESCRIPTION) &&
                Objects.equals(STATUS, order.STATUS) &&
                Objects.equals(CODE, order.CODE) &&
                Objects.equals(DATE_START, order.DATE_START) &&
                Objects.equals(DATE_END, order.DATE_END) &&
                Objects.equals(DATE_CREATED, order.DATE_CREATED);
    }

    @Override
    public int hashCode()
    {
        // Hashes the same eight fields that equals compares and accepts nulls, so equal orders
        // always share a hash code.
        return Objects.hash(ID, DESCRIPTION, RESERVATION, STATUS, CODE, DATE_START, DATE_END, DATE_CREATED);
    }
}
