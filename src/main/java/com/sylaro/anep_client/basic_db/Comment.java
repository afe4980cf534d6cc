/*
 * Holds one comment row as plain fields: integer id, user, commentable target and sent marker,
 * plus the comment text. All fields are set by the constructor and can be replaced by setters.
 * equals and hashCode cover all five fields, so two instances match only when every field agrees.
 */
package com.sylaro.anep_client.basic_db;

import java.util.Objects;

public class Comment
{
    private int      ID;
    private int      USER;
    private int      COMMENTABLE;
    private String   COMMENT;
    private int      HAS_BEEN_SENT;

    public Comment(int ID, int USER, int COMMENTABLE, String COMMENT, int HAS_BEEN_SENT)
    {
        this.ID = ID;
        this.USER = USER;
        this.COMMENTABLE = COMMENTABLE;
        this.COMMENT = COMMENT;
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

    public void setUSER(int USER) {
        this.USER = USER;
    }

    public int getCOMMENTABLE() {
        return COMMENTABLE;
    }

    public void setCOMMENTABLE(int COMMENTABLE) {
        this.COMMENTABLE = COMMENTABLE;
    }

    public String getCOMMENT() {
        return COMMENT;
    }

    public void setCOMMENT(String COMMENT) {
        this.COMMENT = COMMENT;
    }

    public int getHAS_BEEN_SENT() {
        return HAS_BEEN_SENT;
    }

    public void setHAS_BEEN_SENT(int HAS_BEEN_SENT) {
        this.HAS_BEEN_SENT = HAS_BEEN_SENT;
    }

    @Override
    public String toString() {
        // getClass().getName() gives the fully qualified name, so the output starts with
        // "com.sylaro.anep_client.basic_db.Comment{" rather than the short name the sibling
        // classes print.
        return getClass().getName() + "{" +
                "ID=" + ID +
                ", USER=" + USER +
                ", COMMENTABLE=" + COMMENTABLE +
                ", COMMENT='" + COMMENT + '\'' +
                ", HAS_BEEN_SENT=" + HAS_BEEN_SENT +
                '}';
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Comparing classes instead of using instanceof means a subclass instance never equals a
        // plain Comment.
        if ((o == null) || (getClass() != o.getClass())) return false;
        Comment comment = (Comment) o;
        // The integers are checked first and short-circuit. The call on COMMENT expects this
        // object's text to be non-null; a null text on the other side just makes the result false.
        return ID == comment.ID &&
                USER == comment.USER &&
                COMMENTABLE == comment.COMMENTABLE &&
                HAS_BEEN_SENT == comment.HAS_BEEN_SENT &&
                COMMENT.equals(comment.COMMENT);
    }

    @Override
    public int hashCode()
    {
        // Every field feeds the hash. Changing one through a setter while the object is in a hash
        // set, or is a map key, leaves it in the wrong bucket.
        return Objects.hash(ID, USER, COMMENTABLE, COMMENT, HAS_BEEN_SENT);
    }
}
