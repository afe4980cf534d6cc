/*
 * Holds one reservation row: integer id, client and contract references, a STATE string and three
 * date strings. The dates are kept as text and never parsed, so any order or validity among start,
 * end and creation is left to callers. Equality and hashing cover all seven fields and accept null
 * in every string.
 */
package com.sylaro.anep_client.basic_db;

import java.util.Objects;

public class Reservation
{
    private int       ID;
    private int       CLIENT;
    private int       CONTRACT;
    private String    STATE;
    /**
     * Dates are compared as exact strings, so two spellings of the same day, such as with and
     * without a time part, count as different reservations.
     */
    private String    DATE_START;
    private String    DATE_END;
    private String    DATE_CREATED;

    public Reservation(int ID, int CLIENT, int CONTRACT, String STATE, String DATE_START, String DATE_END, String DATE_CREATED)
    {
        this.ID = ID;
        this.CLIENT = CLIENT;
        this.CONTRACT = CONTRACT;
        this.STATE = STATE;
        this.DATE_START = DATE_START;
        this.DATE_END = DATE_END;
        this.DATE_CREATED = DATE_CREATED;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getCLIENT() {
        return CLIENT;
    }

    public void setCLIENT(int CLIENT) {
        this.CLIENT = CLIENT;
    }

    public int getCONTRACT() {
        return CONTRACT;
    }

    public void setCONTRACT(int CONTRACT) {
        this.CONTRACT = CONTRACT;
    }

    public String getSTATE() {
        return STATE;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }

    public String getDATE_START() {
        return DATE_START;
    }

    public void setDATE_START(String DATE_START) {
        this.DATE_START = DATE_START;
    }

    public String getDATE_END() {
        return DATE_END;
    }

    public void setDATE_END(String DATE_END) {
        this.DATE_END = DATE_END;
    }

    public String getDATE_CREATED() {
        return DATE_CREATED;
    }

    public void setDATE_CREATED(String DATE_CREATED) {
        this.DATE_CREATED = DATE_CREATED;
    }

    @Override
    public String toString() {
        return "Reservation{" +
                "ID=" + ID +
                ", CLIENT=" + CLIENT +
                ", CONTRACT=" + CONTRACT +
                ", STATE=" + STATE +
                ", DATE_START='" + DATE_START + '\'' +
                ", DATE_END='" + DATE_END + '\'' +
                ", DATE_CREATED='" + DATE_CREATED + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;
        Reservation that = (Reservation) o;
        // STATE and the dates are compared null-safely, like hashCode hashes them.
        return ID == that.ID &&
                CLIENT == that.CLIENT &&
                CONTRACT == that.CONTRACT &&
                Objects.equals(STATE, that.STATE) &&
                Objects.equals(DATE_START, that.DATE_START) &&
                Objects.equals(DATE_END, that.DATE_END) &&
                Objects.equals(DATE_CREATED, that.DATE_CREATED);
    }

    @Override
    public int hashCode()
    {
        // Objects.hash starts at 1 and folds each argument as 31*h plus its hash, so argument
        // order matters: swapping the DATE_START and DATE_END values usually changes the result. A
        // setter call changes the hash of an instance already placed in a set or map.
        return Objects.hash(ID, CLIENT, CONTRACT, STATE, DATE_START, DATE_END, DATE_CREATED);
    }
}
