package com.fenrodor.cafeland;

/**
 * A gift as the API sends it; Gson fills the fields from the JSON keys of the same names.
 */
public class Gift {

    /**
     * A key missing from the JSON leaves its field null.
     */
    private String title;
    private String image;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
