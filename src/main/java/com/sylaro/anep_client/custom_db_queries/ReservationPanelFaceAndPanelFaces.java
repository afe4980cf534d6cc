/*
 * Mutable holder for one reservation's panel face joined with its panel's place and description:
 * reservation, number, face and panel identifiers, address parts, three descriptive strings and a
 * latitude/longitude pair. The single twelve-argument constructor fills every field in declaration
 * order. Each field then has a plain getter and setter, and nothing is validated or derived from
 * another field.
 */
package com.sylaro.anep_client.custom_db_queries;

public class ReservationPanelFaceAndPanelFaces {

    /**
     * Key of the reservation this row belongs to; it comes first in the constructor, ahead of the
     * face and panel fields.
     */
    private int reservation_id;

    /**
     * number, face_id and panel_id are all ints passed in that order to the constructor, so
     * swapping two of them at a call site compiles without complaint.
     */
    private int number;
    private int face_id;
    private int panel_id;
    private String address;
    private String city;
    private String commune;

    /**
     * format, t_type and type are independent strings; t_type and type are separate fields, so
     * setting one leaves the other unchanged.
     */
    private String format;
    private String t_type;
    private String type;


    /**
     * Coordinates are stored as given with no range check; the constructor takes latitude before
     * longitude, and since both are doubles a swapped pair is not caught by the compiler.
     */
    private double latitude;
    private double longitude;

    /**
     * Parameter order matches the field order above; neighbouring parameters share types (four
     * ints, six strings, two doubles), so a mismatched argument order still compiles and silently
     * stores values in the wrong fields.
     */
    public ReservationPanelFaceAndPanelFaces(int reservation_id, int number, int face_id, int panel_id, String address, String city, String commune, String format, String t_type, String type, double latitude, double longitude) {
        this.reservation_id = reservation_id;
        this.number = number;
        this.face_id = face_id;
        this.panel_id = panel_id;
        this.address = address;
        this.city = city;
        this.commune = commune;
        this.format = format;
        this.t_type = t_type;
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getReservation_id() {
        return reservation_id;
    }

    public void setReservation_id(int reservation_id) {
        this.reservation_id = reservation_id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getFace_id() {
        return face_id;
    }

    public void setFace_id(int face_id) {
        this.face_id = face_id;
    }

    public int getPanel_id() {
        return panel_id;
    }

    public void setPanel_id(int panel_id) {
        this.panel_id = panel_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCommune() {
        return commune;
    }

    public void setCommune(String commune) {
        this.commune = commune;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getT_type() {
        return t_type;
    }

    public void setT_type(String t_type) {
        this.t_type = t_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        // Numeric fields print bare while string fields are wrapped in single quotes, so a null
        // address prints as address='null' and a latitude of 0 prints as latitude=0.0.
        return "ReservationPanelFaceAndPanelFaces{" +
                "reservation_id=" + reservation_id +
                ", number=" + number +
                ", face_id=" + face_id +
                ", panel_id=" + panel_id +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", commune='" + commune + '\'' +
                ", format='" + format + '\'' +
                ", t_type='" + t_type + '\'' +
                ", type='" + type + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
