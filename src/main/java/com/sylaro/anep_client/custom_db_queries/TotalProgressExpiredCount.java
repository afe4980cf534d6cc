package com.sylaro.anep_client.custom_db_queries;

/**
 * One row of counters: all rows, rows in progress and expired rows.
 */
public class TotalProgressExpiredCount {
    private int total;
    private int in_progress;
    private int expired;

    public TotalProgressExpiredCount(int total, int in_progress, int expired) {
        this.total = total;
        this.in_progress = in_progress;
        this.expired = expired;
    }

    public int getTotal() {
        return total;
    }

    public int getIn_progress() {
        return in_progress;
    }

    public int getExpired() {
        return expired;
    }
}
