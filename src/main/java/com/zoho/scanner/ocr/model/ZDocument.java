/*
 * Root of a recognition result: the source and cropped image paths, the document's width and
 * height, and its Paragraph list. Parceling a ZDocument writes the whole tree. writeTypedList
 * calls each paragraph's writeToParcel, which writes its lines and then their words, so one call
 * ships the complete output.
 */
package com.zoho.scanner.ocr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ZDocument implements Parcelable{
   private String docImgPath;
   private String croppedImgPath;
   private int docWidth;
   private int docHeight;
   private List<Paragraph> paragraphs = new ArrayList<Paragraph>();

    /**
     * Private, so outside code builds an instance from a Parcel only through CREATOR or the
     * two-argument constructor. Reads follow writeToParcel's order: the two paths, width, height,
     * then paragraphs.
     */
    private ZDocument(Parcel in){
        docImgPath = in.readString();
        croppedImgPath = in.readString();
        docWidth = in.readInt();
        docHeight = in.readInt();
        paragraphs = in.createTypedArrayList(Paragraph.CREATOR);
    }

    // The int argument is ignored; reads the document from the parcel.
    public ZDocument(int i, Parcel in){
        this(in);
    }

    public ZDocument(){

    }

    public static final Creator<ZDocument> CREATOR = new Creator<ZDocument>() {
        @Override
        public ZDocument createFromParcel(Parcel in) {
            return new ZDocument(in);
        }

        @Override
        public ZDocument[] newArray(int size) {
            return new ZDocument[size];
        }
    };

    public String getCroppedImgPath() {
        return croppedImgPath;
    }

    public int getDocHeight() {
        return docHeight;
    }

    public String getDocImgPath() {
        return docImgPath;
    }

    public int getDocWidth() {
        return docWidth;
    }

    public List<Paragraph> getParagraphs() {
        return paragraphs;
    }

    public void setCroppedImgPath(String croppedImgPath) {
        this.croppedImgPath = croppedImgPath;
    }

    public void setDocHeight(int docHeight) {
        this.docHeight = docHeight;
    }

    public void setDocImgPath(String docImgPath) {
        this.docImgPath = docImgPath;
    }

    public void setDocWidth(int docWidth) {
        this.docWidth = docWidth;
    }

    public void setParagraphs(List<Paragraph> paragraphs) {
        this.paragraphs = paragraphs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(docImgPath);
        dest.writeString(croppedImgPath);
        dest.writeInt(docWidth);
        dest.writeInt(docHeight);
        // If paragraphs was set to null, writeTypedList records that, and createTypedArrayList
        // gives null back on the reading side rather than an empty list.
        dest.writeTypedList(paragraphs);
    }
}
