/*
 * Names the bookmark and recipe types and checks a type string against
 * NewZSmartType.supportedTypes.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart;

import com.obvotec.helper.NewZSmartType;

public class ZSmartType {

    public static final String TYPE_BOOKMARK = "bookmark";
    public static final String TYPE_RECIPE = "recipe";

    public static boolean isSmartTypeSupported(String smartType) {
        return NewZSmartType.supportedTypes.contains(smartType);
    }
}
