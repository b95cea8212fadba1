package com.fenrodor.cafeland;

/**
 * A bonus as the API sends it; Gson fills the fields from the JSON keys of the same names.
 */
public class Bonus {

    /**
     * A key missing from the JSON leaves its field null, as in the test answers.
     */
    private String text;
    private String time;
    private String img;
    private String link;

    public String getText() {
        return text;
    }

    public String getTime() {
        return time;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }
}
