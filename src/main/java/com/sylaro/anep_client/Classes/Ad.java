package com.sylaro.anep_client.Classes;

/**
 * One welcome-screen ad: a drawable resource id and its text.
 */
public class Ad {

    private int image;
    private String text;

    public Ad(int image, String text) {
        this.image = image;
        this.text = text;
    }

    public int getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
