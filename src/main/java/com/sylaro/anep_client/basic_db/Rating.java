/*
 * Stores one rating row as five integers: id, user, rated target, rating value and sent marker.
 * With no reference fields, equals and hashCode never meet a null and compare every field by
 * value.
 */
package com.sylaro.anep_client.basic_db;

import java.util.Objects;

public class Rating
{
    private int      ID;
    private int      USER;
    private int      RATEBLE;
    /**
     * RATING is a plain int that neither the constructor nor the setter bounds, so any value,
     * including a negative one, is stored as given.
     */
    private int      RATING;
    private int      HAS_BEEN_SENT;

    public Rating(int ID, int USER, int RATEBLE, int RATING, int HAS_BEEN_SENT)
    {
        this.ID = ID;
        this.USER = USER;
        this.RATEBLE = RATEBLE;
        this.RATING = RATING;
        this.HAS_BEEN_SENT = HAS_BEEN_SENT;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getUSER() {
        return USER;
    }

    public int getRATEBLE() {
        return RATEBLE;
    }

    public void setRATEBLE(int RATEBLE) {
        this.RATEBLE = RATEBLE;
    }

    public void setUSER(int USER) {
        this.USER = USER;
    }

    public int getRATING() {
        return RATING;
    }

    public void setRATING(int RATING) {
        this.RATING = RATING;
    }

    public int getHAS_BEEN_SENT() {
        return HAS_BEEN_SENT;
    }

    public void setHAS_BEEN_SENT(int HAS_BEEN_SENT) {
        this.HAS_BEEN_SENT = HAS_BEEN_SENT;
    }

    @Override
    public String toString() {
        // As in Comment, the prefix is the fully qualified class name, so a subclass would print
        // under its own name.
        return getClass().getName() + "{" +
                "ID=" + ID +
                ", USER=" + USER +
                ", RATEBLE=" + RATEBLE +
                ", RATING=" + RATING +
                ", HAS_BEEN_SENT=" + HAS_BEEN_SENT +
                '}';
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;
        Rating rating = (Rating) o;
        return ID == rating.ID &&
                USER == rating.USER &&
                RATEBLE == rating.RATEBLE &&
                RATING == rating.RATING &&
                HAS_BEEN_SENT == rating.HAS_BEEN_SENT;
    }

    @Override
    public int hashCode()
    {
        // Each boxed int hashes to its own value, so the result is a fixed polynomial in the five
        // fields. Changing one through a setter moves the object within any hash-based collection
        // it is already in.
        return Objects.hash(ID, USER, RATEBLE, RATING, HAS_BEEN_SENT);
    }
}
