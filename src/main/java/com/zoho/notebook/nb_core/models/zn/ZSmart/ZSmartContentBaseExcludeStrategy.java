/*
 * Makes Gson skip any field named actualData, zResourceId, recipeThemeColor or color, matched by
 * name alone in any class, while never skipping a whole class.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class ZSmartContentBaseExcludeStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getName().equals("actualData") || f.getName().equals("zResourceId") || f.getName().equals("recipeThemeColor") || f.getName().equals("color");
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
