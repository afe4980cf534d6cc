package com.sylaro.anep_client.custom_db_queries;

/**
 * A comment with its author's names. The names are empty for a comment whose author is not in
 * USER, such as one written on this device (USER -1).
 */
public class CommentUser {
    private String comment;
    private String user_first_name;
    private String user_last_name;

    public CommentUser(String comment, String user_first_name, String user_last_name) {
        this.comment = comment;
        this.user_first_name = user_first_name;
        this.user_last_name = user_last_name;
    }

    public String getComment() {
        return comment;
    }

    public String getUser_first_name() {
        return user_first_name;
    }

    public String getUser_last_name() {
        return user_last_name;
    }
}
