/*
 * Static shortcuts used by content code: the current time in milliseconds, debug and error logging
 * that appends a number or text to a message, merging a second Properties message into a copy of
 * the first through a builder and buildPartial, an exact template type match, and a check that a
 * note's notebook has no remote id. In both log methods the tag is the last argument.
 */
package com.obvotec.helper;

import android.text.TextUtils;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.shapes.PropertiesProtos;

/* compiled from: R8$$SyntheticClass */
public final /* synthetic */ class ContentUtil$$ExternalSyntheticOutline0 {
    public static long m() {
        return System.currentTimeMillis();
    }

    public static void m(int i, String str, String str2) {
        Log.d(str2, str + i);
    }

    public static PropertiesProtos.Properties m(PropertiesProtos.Properties properties, PropertiesProtos.Properties properties2) {
        return PropertiesProtos.Properties.newBuilder(properties).mergeFrom(properties2).buildPartial();
    }

    public static boolean m$1(ZNote zNote, String str) {
        return zNote.getZNoteTypeTemplate().getType().equals(str);
    }

    public static void m$1(String str, String str2, String str3) {
        Log.e(str3, str + str2);
    }

    public static boolean m_4(ZNote zNote) {
        return TextUtils.isEmpty(zNote.getZNotebook().getRemoteId());
    }
}
