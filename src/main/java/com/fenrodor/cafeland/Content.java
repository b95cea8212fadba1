package com.fenrodor.cafeland;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One how-to-play entry, a title and its text; parcelable so that a list of them can be passed
 * to HowToPlayActivity under the intent extra "contents".
 */
public class Content implements Parcelable {

    private String title;
    private String text;

    public Content(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads the strings back in this same order, title first, so both sides
        // must change together.
        dest.writeString(title);
        dest.writeString(text);
    }

    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first string read becomes the title.
            return new Content(in.readString(), in.readString());
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };
}
