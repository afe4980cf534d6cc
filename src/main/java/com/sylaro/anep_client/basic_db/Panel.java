/*
 * Holds one panel row: an integer id, TYPE, TTYPE, FORMAT and CITY codes, COMMUNE and ADDRESS
 * strings, and a LATITUDE/LONGITUDE pair of doubles. Values are stored exactly as given, with no
 * range check on the coordinates. equals and hashCode cover all nine fields.
 */
package com.sylaro.anep_client.basic_db;

import java.util.Objects;

public class Panel
{
    private int      ID;
    private int      TYPE;
    private int      TTYPE;
    private int      FORMAT;
    private int      CITY;
    private String   COMMUNE;
    private String   ADDRESS;
    private double   LATITUDE;
    private double   LONGITUDE;

    public Panel(int ID, int TYPE, int TTYPE, int FORMAT, int CITY, String COMMUNE, String ADDRESS, double LATITUDE, double LONGITUDE)
    {
        this.ID = ID;
        this.TYPE = TYPE;
        this.TTYPE = TTYPE;
        this.FORMAT = FORMAT;
        this.CITY = CITY;
        this.COMMUNE = COMMUNE;
        this.ADDRESS = ADDRESS;
        this.LATITUDE = LATITUDE;
        this.LONGITUDE = LONGITUDE;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getTYPE() {
        return TYPE;
    }

    public void setTYPE(int TYPE) {
        this.TYPE = TYPE;
    }

    public int getTTYPE() {
        return TTYPE;
    }

    public void setTTYPE(int TTYPE) {
        this.TTYPE = TTYPE;
    }

    public int getFORMAT() {
        return FORMAT;
    }

    public void setFORMAT(int FORMAT) {
        this.FORMAT = FORMAT;
    }

    public int getCITY() {
        return CITY;
    }

    public void setCITY(int CITY) {
        this.CITY = CITY;
    }

    public String getCOMMUNE() {
        return COMMUNE;
    }

    public void setCOMMUNE(String COMMUNE) {
        this.COMMUNE = COMMUNE;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public double getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(double LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public double getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(double LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    @Override
    public String toString() {
        return "Panel{" +
                "ID=" + ID +
                ", TYPE=" + TYPE +
                ", TTYPE=" + TTYPE +
                ", FORMAT=" + FORMAT +
                ", CITY=" + CITY +
                ", COMMUNE='" + COMMUNE + '\'' +
                ", ADDRESS='" + ADDRESS + '\'' +
                ", LATITUDE=" + LATITUDE +
                ", LONGITUDE=" + LONGITUDE +
                '}';
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;
        Panel panel = (Panel) o;
        // Integers are compared first, then coordinates, then strings, so a mismatch in a cheap
        // field returns false before any string is examined. COMMUNE and ADDRESS on this object
        // must be non-null for the string calls. Double.compare is used instead of == so that NaN
        // equals NaN and 0.0 differs from -0.0.
        return ID == panel.ID &&
                TYPE == panel.TYPE &&
                TTYPE == panel.TTYPE &&
                FORMAT == panel.FORMAT &&
                CITY == panel.CITY &&
                Double.compare(panel.LATITUDE, LATITUDE) == 0 &&
                Double.compare(panel.LONGITUDE, LONGITUDE) == 0 &&
                COMMUNE.equals(panel.COMMUNE) &&
                ADDRESS.equals(panel.ADDRESS);
    }

    @Override
    public int hashCode()
    {
        // Objects.hash boxes LATITUDE and LONGITUDE to Double, whose hash comes from the raw bit
        // pattern. A coordinate of 0.0 and one of -0.0 therefore hash differently, just as equals
        // treats them as different, so equal panels always share a hash.
        return Objects.hash(ID, TYPE, TTYPE, FORMAT, CITY, COMMUNE, ADDRESS, LATITUDE, LONGITUDE);
    }
}
