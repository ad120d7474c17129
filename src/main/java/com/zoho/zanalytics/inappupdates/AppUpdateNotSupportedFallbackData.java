/*
 * Carries the title, description, button text, alert type and update id that UpdateInfoRunnable
 * builds when a response has no update and its "issupported" flag is false or missing, passed
 * around as a Parcelable.
 */
package com.zoho.zanalytics.inappupdates;

import android.os.Parcel;
import android.os.Parcelable;

public class AppUpdateNotSupportedFallbackData implements Parcelable {

    public String updateId;
    public String title;
    public String continueBtText;
    public int alertType;
    public String description;

    /**
     * Leaves every field null or zero for the caller to fill.
     */
    public AppUpdateNotSupportedFallbackData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as title, description, continueBtText, alertType, updateId, not in
        // declaration order, and the Parcel constructor must read them in this same order.
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.continueBtText);
        dest.writeInt(this.alertType);
        dest.writeString(this.updateId);
    }

    public AppUpdateNotSupportedFallbackData(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.continueBtText = in.readString();
        this.alertType = in.readInt();
        this.updateId = in.readString();
    }

    public static final Creator<AppUpdateNotSupportedFallbackData> CREATOR = new Creator<AppUpdateNotSupportedFallbackData>() {
        @Override
        public AppUpdateNotSupportedFallbackData createFromParcel(Parcel source) {
            return new AppUpdateNotSupportedFallbackData(source);
        }

        @Override
        public AppUpdateNotSupportedFallbackData[] newArray(int size) {
            return new AppUpdateNotSupportedFallbackData[size];
        }
    };
}
