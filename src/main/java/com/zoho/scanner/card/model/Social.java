package com.zoho.scanner.card.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class represent the Social object . It contains following params .
 * <br>
 * <li> site          - represent the site  EX: twitter,other... </li>
 * <li> uid      - represent the user id on the site </li>
 */
public class Social implements Parcelable {
    public int site;
    public String uid;
    /**
     * Rebuilds a Social from a parcel holding the site int followed by the uid string.
     */
    public static final Parcelable.Creator<Social> CREATOR = new Parcelable.Creator<Social>() {
        public Social createFromParcel(Parcel parcel) {
            return new Social(parcel);
        }

        public Social[] newArray(int i) {
            return new Social[i];
        }
    };

    /**
     * <li>TWITTER - It represents the twitter.</li>
     * <li>OTHER - It represents the other social account.</li>
     */


    public static  class Type{
        public static final int TWITTER=1;
        public static final int OTHER=2;
    }

    /**
     * Social object contains site and uid.These fields represent the social site  and uid.
     */
    public Social() {
    }

    /**
     * site is meant to be a Social.Type value, but nothing here enforces it.
     */
    public Social(int site, String uid) {
        this.site= site;
        this.uid = uid;
    }

    /**
     * Reads site then uid, matching the order in writeToParcel.
     */
    public Social(Parcel parcel) {
        this.site = parcel.readInt();
        this.uid = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * It returns the site of the social object .It represents the site of particular social account .
     */
    public int getSite() {
        return this.site;
    }

    /**
     * It returns the uid of the social object .It represents the id of the social account .
     */
    public String getUid() {
        // Trims on read only; null is returned unchanged.
        return this.uid != null ? this.uid.trim() : this.uid;
    }

    /**
     * It sets site for the social .
     * The value should be {@link com.zoho.scanner.card.model.Social.Type#TWITTER}
     * <br> or {@link com.zoho.scanner.card.model.Social.Type#OTHER}.
     */
    public void setSite(int site) {
        // Accepts any int; values outside Social.Type are stored as given.
        this.site = site;
    }

    /**
     * It sets uid for the social .
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Keep this order identical to Social(Parcel).
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.site);
        parcel.writeString(this.uid);
    }
}
