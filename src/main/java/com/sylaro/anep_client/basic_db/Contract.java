/*
 * Pairs an integer id with a document reference string; equality and hashing use both fields.
 */
package com.sylaro.anep_client.basic_db;

import java.util.Objects;

public class Contract
{
    private int      ID;
    private String   DOC_REF;

    public Contract(int ID, String DOC_REF)
    {
        this.ID = ID;
        this.DOC_REF = DOC_REF;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getDOC_REF() {
        return DOC_REF;
    }

    public void setDOC_REF(String DOC_REF) {
        this.DOC_REF = DOC_REF;
    }

    @Override
    public String toString() {
        return "Contract{" +
                "ID=" + ID +
                ", DOC_REF='" + DOC_REF + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;
        Contract contract = (Contract) o;
        // IDs are compared first, so differing ids return false before the strings are touched.
        // When the ids match, DOC_REF on this object must be non-null for the call to succeed.
        return ID == contract.ID &&
                DOC_REF.equals(contract.DOC_REF);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(ID, DOC_REF);
    }
}
