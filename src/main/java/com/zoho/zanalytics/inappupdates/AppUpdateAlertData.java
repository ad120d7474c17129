package com.zoho.zanalytics.inappupdates;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable carrying the in-app update dialog's texts and settings.
 */
public class AppUpdateAlertData implements Parcelable {

    /**
     * This key return current App version
     */
    public String currentVersion;
    /****
     * This key return feature content of in-app update dialog
     */
    public String feature;
    /******
     * This key return feature container title of in-app update dialog
     */
    public String featureTitle;
    /****
     * This key return remindLater button text of in-app update dialog
     */
    public String remindLaterText = "";
    /***
     * This key return update button text of in-app update dialog
     */
    public String updateNowText = "";
    /****
     * This key return neverAgain button text of in-app update dialog
     */
    public String neverAgainText = "";
    /***
     * This key return remind later option value of in-app update dialog
     */
    public String option;
    /******
     * This key return reminder value of in-app update dialog
     */
    public String reminder;
    /******
     * This key return update id of in-app update dialog
     */
    public String updateId;
    /***
     * This key return custom metadata value of in-app update dialog
     */
    public String metaData;
    /****
     * This key return custom store url of in-app update dialog
     */
    public String customStoreUrl;
    /*****
     * This key return to force time
     */
    public int toForceTime = 0;
    /**
     * This key return alert type of in-app update dialog
     */
    public int alertType;

    public AppUpdateAlertData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly; adding a
        // field means adding it in the same place in both.
        dest.writeString(updateId);
        dest.writeString(currentVersion);
        dest.writeString(feature);
        dest.writeString(featureTitle);
        dest.writeString(remindLaterText);
        dest.writeString(updateNowText);
        dest.writeString(neverAgainText);
        dest.writeString(option);
        dest.writeString(reminder);
        dest.writeString(metaData);
        dest.writeString(customStoreUrl);
        dest.writeInt(toForceTime);
        dest.writeInt(alertType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AppUpdateAlertData(Parcel in) {
        updateId = in.readString();
        currentVersion = in.readString();
        feature = in.readString();
        featureTitle = in.readString();
        // Reading a null back replaces the empty-string default with null.
        remindLaterText = in.readString();
        updateNowText = in.readString();
        neverAgainText = in.readString();
        option = in.readString();
        reminder = in.readString();
        metaData = in.readString();
        customStoreUrl = in.readString();
        toForceTime = in.readInt();
        alertType = in.readInt();
    }

    public static final Creator<AppUpdateAlertData> CREATOR = new Creator<AppUpdateAlertData>() {
        @Override
        public AppUpdateAlertData createFromParcel(Parcel in) {
            return new AppUpdateAlertData(in);
        }

        @Override
        public AppUpdateAlertData[] newArray(int size) {
            return new AppUpdateAlertData[size];
        }
    };

}
