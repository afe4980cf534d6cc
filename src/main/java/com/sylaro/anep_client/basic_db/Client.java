/*
 * Holds a client's ID, CODE and NAME, with no setters after construction; equals compares all
 * three fields and hashCode hashes the same three, so equal clients hash alike.
 */
package com.sylaro.anep_client.basic_db;

import java.util.Objects;

public class Client
{
    private int      ID;
    private String   CODE;
    private String   NAME;

    /**
     * Takes NAME before CODE, the reverse of the field order, so callers must pass the arguments
     * in this order.
     */
    public Client(int ID, String NAME, String CODE)
    {
        this.ID = ID;
        this.NAME = NAME;
        this.CODE = CODE;
    }

    public int getID() {
        return ID;
    }

    public String getCODE() {
        return CODE;
    }

    public String getNAME() {
        return NAME;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;
        Client client = (Client) o;
        return ID == client.ID &&
                CODE.equals(client.CODE) &&
                NAME.equals(client.NAME);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(ID, CODE, NAME);
    }
}
