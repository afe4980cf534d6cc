/*
 * Holds one order row with its face count, reservation value, description, code and two dates, as
 * a query hands it over. The constructor stores all eight values and the getters return them
 * unchanged. With no setters, a row cannot change after it is built.
 */
package com.sylaro.anep_client.custom_db_queries;

/**
 * An order with its number of panel faces; number holds the order's CODE.
 */
public class OrderReservation {
    private int order_id;
    private String status;
    private int panel_face_count;
    private int reservation;
    private String description;
    private String number;
    private String starting_date;
    private String ending_date;

    /**
     * Arguments go in declaration order. The dates stay strings exactly as passed, with no parsing
     * or range check.
     */
    public OrderReservation(int order_id, String status, int panel_face_count, int reservation, String description, String number, String starting_date, String ending_date) {
        this.order_id = order_id;
        this.status = status;
        this.panel_face_count = panel_face_count;
        this.reservation = reservation;
        this.description = description;
        this.number = number;
        this.starting_date = starting_date;
        this.ending_date = ending_date;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getStatus() {
        return status;
    }

    public int getPanel_face_count() {
        return panel_face_count;
    }

    public int getReservation() {
        return reservation;
    }

    public String getDescription() {
        return description;
    }

    public String getNumber() {
        return number;
    }

    public String getStarting_date() {
        return starting_date;
    }

    public String getEnding_date() {
        return ending_date;
    }
}
