/*
 * Mutable value holder pairing a reservation number and its panel count with a contract string and
 * start and end dates kept as plain strings. Every field is set by the single constructor and
 * exposed through a getter and setter pair, with no validation or parsing.
 */
package com.sylaro.anep_client.custom_db_queries;

public class ReservationContract {
        /**
         * Passed first to the constructor; no range is enforced, so zero or negative counts are
         * stored as given.
         */
        private int panel_count;
        private int reservation;
        private String contract;
        /**
         * Dates are kept as text and never parsed here, so their format is whatever the caller
         * supplies, and no check ensures the start precedes ending_date.
         */
        private String starting_date;
        private String ending_date;

    public ReservationContract(int panel_count, int reservation, String contract, String starting_date, String ending_date) {
        this.panel_count = panel_count;
        this.reservation = reservation;
        this.contract = contract;
        this.starting_date = starting_date;
        this.ending_date = ending_date;
    }

    public int getPanel_count() {
        return panel_count;
    }

    public void setPanel_count(int panel_count) {
        this.panel_count = panel_count;
    }

    public int getReservation() {
        return reservation;
    }

    public void setReservation(int reservation) {
        this.reservation = reservation;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getStarting_date() {
        return starting_date;
    }

    public void setStarting_date(String starting_date) {
        this.starting_date = starting_date;
    }

    public String getEnding_date() {
        return ending_date;
    }

    public void setEnding_date(String ending_date) {
        this.ending_date = ending_date;
    }

    @Override
    public String toString() {
        // The int reservation is wrapped in single quotes like the string fields, so output reads
        // e.g. reservation='5', and a null contract prints as contract='null'.
        return "ReservationContract{" +
                "panel_count=" + panel_count +
                ", reservation='" + reservation + '\'' +
                ", contract='" + contract + '\'' +
                ", starting_date='" + starting_date + '\'' +
                ", ending_date='" + ending_date + '\'' +
                '}';
    }
}
