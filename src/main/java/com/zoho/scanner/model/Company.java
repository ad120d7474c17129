/*
 * Carries a single string across Android component boundaries in a Parcel: writeToParcel writes
 * the name and the Parcel constructor reads it back.
 */
package com.zoho.scanner.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Company name read from a business card.
 */
public class Company implements Parcelable {
    public String name;

    /**
     * Parcelable unmarshalling looks up this public static field named CREATOR, so it must keep
     * that name and form.
     */
    public static final Parcelable.Creator<Company> CREATOR = new Parcelable.Creator<Company>() {
        public Company createFromParcel(Parcel parcel) {
            return new Company(parcel);
        }

        public Company[] newArray(int size) {
            return new Company[size];
        }
    };

    public Company(String name) {
        this.name = name;
    }

    /** Reads the fields in the order writeToParcel writes them. */
    public Company(Parcel parcel) {
        this.name = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
    }
}
