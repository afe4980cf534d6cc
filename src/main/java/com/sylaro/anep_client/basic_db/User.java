/*
 * Holds one USER row, which UserDAO_Impl builds from the four columns and reads back through the
 * getters when binding inserts and updates. Equality compares all four fields by content, and
 * hashCode hashes the same four so equal users hash alike.
 */
package com.sylaro.anep_client.basic_db;

import java.util.Objects;

public class User
{
    private int      ID;
    private String   USERNAME;
    private String   FIRST_NAME;
    private String   LAST_NAME;

    /**
     * Arguments come in the same order as the USER columns: ID, USERNAME, FIRST_NAME, LAST_NAME.
     */
    public User(int ID, String USERNAME, String FIRST_NAME, String LAST_NAME)
    {
        this.ID = ID;
        this.USERNAME = USERNAME;
        this.FIRST_NAME = FIRST_NAME;
        this.LAST_NAME = LAST_NAME;
    }

    public int getID() {
        return ID;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public String getFIRST_NAME() {
        return FIRST_NAME;
    }

    public String getLAST_NAME() {
        return LAST_NAME;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;
        User user = (User) o;
        return ID == user.ID &&
                USERNAME.equals(user.USERNAME) &&
                FIRST_NAME.equals(user.FIRST_NAME) &&
                LAST_NAME.equals(user.LAST_NAME);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(ID, USERNAME, FIRST_NAME, LAST_NAME);
    }
}
