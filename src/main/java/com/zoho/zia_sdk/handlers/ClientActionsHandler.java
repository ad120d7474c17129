/*
 * Static helpers acting on a Hashtable of parameters: handleCall turns its "number" entry into a
 * tel: URI and starts an ACTION_CALL activity, which dials without user confirmation and needs the
 * CALL_PHONE permission. handleEvent hands the table and context to CalendarUtil.storeEvent.
 */
package com.zoho.zia_sdk.handlers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zoho.zia_sdk.utils.CalendarUtil;
import com.zoho.zia_sdk.utils.CommonUtil;

import java.util.Hashtable;

public class ClientActionsHandler {

    private static final String CALL = "call";
    private static final String CALENDAR = "calendar";

    public static void handleCall(Hashtable ht, Context context) {

        String number = CommonUtil.getString(ht.get("number"));
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + number));
        context.startActivity(callIntent);

    }

    public static void handleEvent(Hashtable ht, Context context) {
        CalendarUtil.storeEvent(ht,context);
    }
}
