package com.zoho.notebook.models.ZNote.ZSmart;

public class ZSmartType {

    public static final String TYPE_BOOKMARK = "bookmark";
    public static final String TYPE_RECIPE = "recipe";
}
