package com.zoho.zia.networking.utils;

import com.zoho.livechat.android.messaging.wms.common.HttpDataWraper;

/**
 * JSON text to and from Hashtable/ArrayList values (the same conversion the bundled messaging SDK's
 * HttpDataWraper does, which this uses).
 */
public class HttpDataWrapper {

    /** An object gives a Hashtable, an array an ArrayList, other text itself; invalid JSON gives null. */
    public static Object getObject(String strJSON) {
        return HttpDataWraper.getObject(strJSON);
    }

    /** Maps and lists become JSON text; other values their toString. */
    public static String getString(Object object) {
        return HttpDataWraper.getString(object);
    }
}
