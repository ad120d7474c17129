/*
 * Holds one recognized text line: its text, its Position and the Word objects it contains. It
 * flattens them into an Android Parcel and back, so a Paragraph can carry its lines across
 * component or process boundaries.
 */
package com.zoho.scanner.ocr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Line implements Parcelable {
    private String lineText;
    private Position position;
    private List<Word> words = new ArrayList<Word>();

    /**
     * Reads fields in exactly the order writeToParcel wrote them: position, then text, then words.
     * Swapping any two would misread the stream. Words come back as a new ArrayList, or as null if
     * a null list was written.
     */
    public Line(Parcel in) {
        position = in.readParcelable(Position.class.getClassLoader());
        lineText = in.readString();
        words = in.createTypedArrayList(Word.CREATOR);
    }

    public Line() {

    }

    public String getLineText() {
        return lineText;
    }

    public Position getPosition() {
        return position;
    }

    public List<Word> getWords() {
        return words;
    }

    public void setLineText(String lineText) {
        this.lineText = lineText;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public void setWords(List<Word> words) {
        this.words = words;
    }

    public static final Creator<Line> CREATOR = new Creator<Line>() {
        @Override
        public Line createFromParcel(Parcel in) {
            return new Line(in);
        }

        @Override
        public Line[] newArray(int size) {
            return new Line[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(position, flags);
        dest.writeString(lineText);
        dest.writeTypedList(words);
    }
}
