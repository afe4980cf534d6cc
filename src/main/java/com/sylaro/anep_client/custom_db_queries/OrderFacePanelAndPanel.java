/*
 * Mutable holder for one joined query row: it is created empty, filled field by field through
 * setters, and read through getters. Nothing validates or links the values, so ints and doubles
 * that are never set stay 0 and strings stay null.
 */
package com.sylaro.anep_client.custom_db_queries;

/**
 * One panel face of an order with its panel's details, filled through the setters. id is the
 * ORDER_PANEL_FACE row, id_commentable its COMMENTABLE and face_id the PANEL_FACE; image_url is null
 * when the face has no photo.
 */
public class OrderFacePanelAndPanel {

    private int id;
    private int id_commentable;
    /**
     * Reads 0 if never set, which is indistinguishable from a stored 0.
     */
    private int number;
    private int face_id;
    /**
     * Free text; nothing here restricts which values it may take.
     */
    private String status;
    private int panel_id;
    private String image_url;
    private String address;
    /**
     * city, commune, format, t_type and type hold text rather than the numeric IDs that PanelCity,
     * PanelFormat and the type holder classes carry.
     */
    private String city;
    private String commune;
    private String format;
    private String t_type;
    private String type;
    /**
     * Coordinates default to 0.0 when unset, which looks the same as a real zero value.
     */
    private double latitude;
    private double longitude;

    public int getId() {
        return id;
    }

    /**
     * No check is made on the value; any int, including 0 or a negative one, is stored as is.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getId_commentable() {
        return id_commentable;
    }

    public void setId_commentable(int id_commentable) {
        this.id_commentable = id_commentable;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPanel_id() {
        return panel_id;
    }

    public void setPanel_id(int panel_id) {
        this.panel_id = panel_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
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
}
