/*
 * Groups recognized Line objects into a paragraph with its text, a Position and a language string,
 * and supports Parcel round trips. Writing a Paragraph also writes each of its lines, which in
 * turn write their words.
 */
package com.zoho.scanner.ocr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Paragraph implements Parcelable {
    private String paragraphText;
    private Position position;
    private List<Line> lines = new ArrayList<Line>();
    private String language;

    /**
     * Mirrors writeToParcel: position, then language, then paragraphText, then lines. The language
     * string sits between position and text, so a new field must go into the same slot in both
     * methods.
     */
    public Paragraph(Parcel in) {
        position = in.readParcelable(Position.class.getClassLoader());
        language = in.readString();
        paragraphText = in.readString();
        lines = in.createTypedArrayList(Line.CREATOR);
    }

    public Paragraph() {

    }

    public String getLanguage() {
        return language;
    }

    public List<Line> getLines() {
        return lines;
    }

    public String getParagraphText() {
        return paragraphText;
    }

    public Position getPosition() {
        return position;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLines(List<Line> lines) {
        this.lines = lines;
    }

    public void setParagraphText(String paragraphText) {
        this.paragraphText = paragraphText;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    /**
     * Returns 0 because none of the flattened fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Paragraph> CREATOR = new Creator<Paragraph>() {
        @Override
        public Paragraph createFromParcel(Parcel in) {
            return new Paragraph(in);
        }

        @Override
        public Paragraph[] newArray(int size) {
            return new Paragraph[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(position, flags);
        dest.writeString(language);
        dest.writeString(paragraphText);
        dest.writeTypedList(lines);
    }
}
