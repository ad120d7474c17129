/*
 * Holds the alert's colours, icon resource and cancelable flag, filled from app resources by
 * default and carried between components as a Parcelable so AppUpdateAlertFragment can read it
 * from its arguments.
 */
package com.zoho.zanalytics.inappupdates;

import android.os.Parcel;
import android.os.Parcelable;

import com.zoho.notebook.R;
import com.zoho.zanalytics.ZAInfo;

public class AppUpdateAlertUI implements Parcelable {

    public int backgroundColor;
    public int primaryTextColor;
    public int secondaryTextColor;
    public int versionAlertIconDrawableResource;
    public int themeColor;
    public int  inversedThemeColor;
    /**
     * Defaults to true; the default constructor does not change it.
     */
    public boolean isCancelable = true;


    /**
     * Needs ZAInfo.getAppContext() to return a context, since every colour is looked up from
     * resources; the background and inversed theme colour share the same resource.
     */
    public AppUpdateAlertUI() {
        backgroundColor = ZAInfo.getAppContext().getResources().getColor(R.color.za_app_update_wite);
        primaryTextColor = ZAInfo.getAppContext().getResources().getColor(R.color.za_app_update_black);
        secondaryTextColor = ZAInfo.getAppContext().getResources().getColor(R.color.za_app_update_70_black);
        themeColor = ZAInfo.getAppContext().getResources().getColor(R.color.za_app_update_version_alert_theme);
        inversedThemeColor = ZAInfo.getAppContext().getResources().getColor(R.color.za_app_update_wite);
        versionAlertIconDrawableResource = R.drawable.ic_version_alert;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor exactly, field for field;
        // the boolean travels as a byte, 1 for true and 0 for false.
        dest.writeInt(this.backgroundColor);
        dest.writeInt(this.primaryTextColor);
        dest.writeInt(this.secondaryTextColor);
        dest.writeInt(this.versionAlertIconDrawableResource);
        dest.writeInt(this.themeColor);
        dest.writeInt(this.inversedThemeColor);
        dest.writeByte(this.isCancelable ? (byte) 1 : (byte) 0);
    }

    /**
     * Restores fields without touching resources, so no app context is needed here.
     */
    public AppUpdateAlertUI(Parcel in) {
        this.backgroundColor = in.readInt();
        this.primaryTextColor = in.readInt();
        this.secondaryTextColor = in.readInt();
        this.versionAlertIconDrawableResource = in.readInt();
        this.themeColor = in.readInt();
        this.inversedThemeColor = in.readInt();
        this.isCancelable = in.readByte() != 0;
    }

    public static final Creator<AppUpdateAlertUI> CREATOR = new Creator<AppUpdateAlertUI>() {
        @Override
        public AppUpdateAlertUI createFromParcel(Parcel source) {
            return new AppUpdateAlertUI(source);
        }

        @Override
        public AppUpdateAlertUI[] newArray(int size) {
            return new AppUpdateAlertUI[size];
        }
    };
}
