package com.sylaro.anep_client.uiElements.viewPager;

/**
 * One pager or illustration entry: a drawable resource id with a label, a title and a
 * description.
 */
public class ImageWithTitleAndDescription {

    private int image;
    private String label;
    private String title;
    private String description;

    public ImageWithTitleAndDescription(int image, String label, String title, String description) {
        this.image = image;
        this.label = label;
        this.title = title;
        this.description = description;
    }

    public int getImage() {
        return image;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
