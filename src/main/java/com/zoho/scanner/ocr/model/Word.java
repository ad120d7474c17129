/*
 * Stores one recognized word with its text, an integer font size and a Position, and serializes
 * them through Parcel.
 */
package com.zoho.scanner.ocr.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Word implements Parcelable {
    private String wordText;
    private Position position;
    /**
     * Stays 0 when never set, and that 0 is what gets parceled and read back.
     */
    private int fontSize;

    /**
     * The order here is text, font size, position, unlike Line and Paragraph, which put position
     * first; each class only has to match its own writeToParcel.
     */
    public Word(Parcel in) {
        wordText = in.readString();
        fontSize = in.readInt();
        position = in.readParcelable(Position.class.getClassLoader());
    }

    public Word() {

    }

    public int getFontSize() {
        return fontSize;
    }

    public Position getPosition() {
        return position;
    }

    public String getWordText() {
        return wordText;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public void setWordText(String wordText) {
        this.wordText = wordText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Word> CREATOR = new Creator<Word>() {
        @Override
        public Word createFromParcel(Parcel in) {
            return new Word(in);
        }

        @Override
        public Word[] newArray(int size) {
            return new Word[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wordText);
        dest.writeInt(fontSize);
        dest.writeParcelable(position, flags);
    }
}
