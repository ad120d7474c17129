package com.zoho.scanner.card.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  This class represent the website object . It contains following params .
 *  <br>
 * <li> site          - represent the site address </li>
 * <li> type      - represent the type  EX: home,work,other </li>
 */
public class Website implements Parcelable {
    public String site;
    public int type;
    /**
     * Rebuilds a Website from a parcel holding the site string followed by the type int.
     */
    public static final Parcelable.Creator<Website> CREATOR = new Parcelable.Creator<Website>() {
        public Website createFromParcel(Parcel parcel) {
            return new Website(parcel);
        }

        public Website[] newArray(int i) {
            return new Website[i];
        }
    };

    /**
     * There are three types of website (home, work, other).
     * <li> OTHER- It represents the general website</li>
     * <li> WORK - It represents the work website</li>
     * <li> HOME - It represents the home website</li>
     */

    public static  class Type{
        public static final int HOME=1;
        public static final int WORK=2;
        public static final int OTHER=3;
    }

    /**
     * Website object contains site and type.These fields represent
     * the site and its type of the website of the card.
     */
    public Website() {
    }

    /**
     * Reads site then type, matching writeToParcel; changing one order without the other breaks
     * unparcelling.
     */
    public Website(Parcel parcel) {
        this.site = parcel.readString();
        this.type = parcel.readInt();
    }

    public Website(String site, int type) {
        this.site = site;
        this.type = type;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * It returns the site of the website object .It refers the site .
     */
    public String getSite() {
        // The stored site keeps surrounding whitespace; only this getter trims it, and null stays
        // null.
        return this.site != null ? this.site.trim() : this.site;
    }

    /**
     * It returns the type of the website object .It refers the type of the site .
     */
    public int getType() {
        return this.type;
    }

    /**
     * It sets the site for the {@link com.zoho.scanner.card.model.Website} .
     */
    public void setSite(String site) {
        this.site = site;
    }

    /**
     * It sets the type for the {@link com.zoho.scanner.card.model.Website} .
     */
    public void setType(int type) {
        // Any int is stored as given; Website.Type lists the intended values.
        this.type = type;
    }

    /**
     * Keep in step with Website(Parcel).
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.site);
        parcel.writeInt(this.type);
    }
}
