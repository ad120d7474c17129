package com.zoho.notebook.contactcard

/**
 * View tags of the contact card: each section layout and name field is found by its tag, so the
 * values must stay distinct.
 */
object ContactCardConstants {
    @JvmStatic val mFirstNameTag = "first_name"
    @JvmStatic val mLastNameTag = "last_name"
    @JvmStatic val mJobTag = "job"
    @JvmStatic val mOrganizationTag = "organization"
    @JvmStatic val mNumberTag = "number"
    @JvmStatic val mEmailTag = "email"
    @JvmStatic val mWebsiteTag = "website"
    @JvmStatic val mAddressTag = "address"
    @JvmStatic val mStreetTag = "street"
    @JvmStatic val mCityTag = "city"
    @JvmStatic val mRegionTag = "region"
    @JvmStatic val mCountryTag = "country"
    @JvmStatic val mCodeTag = "code"
    @JvmStatic val mDatesTag = "dates"
    @JvmStatic val mSocialTag = "social"
    @JvmStatic val mNotesTag = "notes"
}
