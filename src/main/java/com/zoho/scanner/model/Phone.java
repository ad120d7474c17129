/*
 * Holds a number string and an int type and moves them through a Parcel, with the int first on
 * both the write side and the read side.
 */
package com.zoho.scanner.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Phone number read from a business card, with its type.
 */
public class Phone implements Parcelable {
    public int type;
    public String phone;

    public static final Parcelable.Creator<Phone> CREATOR = new Parcelable.Creator<Phone>() {
        public Phone createFromParcel(Parcel parcel) {
            return new Phone(parcel);
        }

        public Phone[] newArray(int size) {
            return new Phone[size];
        }
    };

    /**
     * Leaves type at 0 and phone null until the fields are set, for example through setPhone.
     */
    public Phone() {
    }

    public Phone(int type, String phone) {
        this.type = type;
        this.phone = phone;
    }

    /** Reads the fields in the order writeToParcel writes them. */
    public Phone(Parcel parcel) {
        this.type = parcel.readInt();
        this.phone = parcel.readString();
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The int goes before the string here and in the Parcel constructor; reading them in a
     * different order would fail or give wrong data.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.type);
        parcel.writeString(this.phone);
    }
}
