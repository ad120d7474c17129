package com.zoho.scanner.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * E-mail address read from a business card, with its type (home, work, other).
 */
public class Email implements Parcelable {
    public String email;
    public int type;

    public static final Parcelable.Creator<Email> CREATOR = new Parcelable.Creator<Email>() {
        public Email createFromParcel(Parcel parcel) {
            return new Email(parcel);
        }

        public Email[] newArray(int size) {
            return new Email[size];
        }
    };

    public Email() {
    }

    public Email(String email, int type) {
        this.email = email;
        this.type = type;
    }

    /** Reads the fields in the order writeToParcel writes them. */
    public Email(Parcel parcel) {
        this.email = parcel.readString();
        this.type = parcel.readInt();
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.email);
        parcel.writeInt(this.type);
    }
}
