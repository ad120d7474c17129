/*
 * Holds one promoted app's display fields and an install flag. It defines value equality over
 * every field except isInstalled, so list diffing can match entries between fetches.
 */
package com.zoho.zanalytics.crosspromotion;

/**
 * Object class for the item in the RecyclerView
 */
public class AppItemData {
    public String appName;
    public String appDesc;
    public String appIcon;
    /**
     * Overwritten by the adapter on each bind from a package-manager lookup, and left out of
     * equals.
     */
    public boolean isInstalled;
    public String appticsId;
    public String packageName;
    public int appType; //1- other apps, 0 - relevant apps

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        AppItemData appItemData = (AppItemData) o;
        return (appticsId.equals(appItemData.appticsId) &&
                appName.equals(appItemData.appName) &&
                appDesc.equals(appItemData.appDesc) &&
                appIcon.equals(appItemData.appIcon) &&
                packageName.equals(appItemData.packageName) &&
                appType == appItemData.appType);
    }
}
