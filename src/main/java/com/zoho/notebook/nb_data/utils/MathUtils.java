/*
 * Static helpers for ordering note models by status-changed time, drawing a bounded random integer
 * and rounding decimals. quickSort reads each item's time through getObject, which also unwraps
 * MixedModel, and orders newest first.
 */
package com.zoho.notebook.nb_data.utils;

import com.zoho.notebook.nb_core.models.zn.MixedModel;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MathUtils {


    /**
     * Returns the status-changed time of a notebook, note group or note, given directly or wrapped
     * in a MixedModel; null input, a whiteboard or any other type gives null.
     */
    private static Date getObject(Object object) {
        Date date = null;
        if (object != null) {
            if (object instanceof ZNotebook) {
                date =  ((ZNotebook) object).getStatusChangedTime();
            } else if (object instanceof ZNoteGroup) {
                date =  ((ZNoteGroup) object).getStatusChangedTime();
            } else if (object instanceof ZNote) {
                date =  ((ZNote) object).getStatusChangedTime();
            } else if (object instanceof MixedModel) {
                Object mixedObject = ((MixedModel) object).getModelObj();
                if (mixedObject != null) {
                    if (mixedObject instanceof ZNotebook) {
                        date = ((ZNotebook) mixedObject).getStatusChangedTime();
                    } else if (mixedObject instanceof ZNoteGroup) {
                        date =  ((ZNoteGroup) mixedObject).getStatusChangedTime();
                    } else if (mixedObject instanceof ZNote) {
                        date =  ((ZNote) mixedObject).getStatusChangedTime();
                    } else if (mixedObject instanceof ZWhiteBoard) {

                    }
                }
            }
        }
        return date;
    }

    /**
     * Sorts in place, newest first, with items whose time is missing or not above 0 placed last;
     * times 100, 0, 300 become 300, 100, 0. Collections.sort is stable, so items without a time
     * keep their relative order.
     */
    public static void quickSort(List objectList) {
        Collections.sort(objectList, new Comparator<Object>() {
            @Override
            public int compare(Object l, Object r) {
                Date date1 = getObject(l);
                Date date2 = getObject(r);
                long time1 = date1 != null ? date1.getTime() : 0;
                long time2 = date2 != null ? date2.getTime() : 0;

                if (time2 > 0 && time1 > 0) {
                    return Long.compare(time2, time1);
                } else if (time1 > 0) {
                    return -1;
                } else if (time2 > 0) {
                    return 1;
                }
                return 0;
            }
        });
    }

    /**
     * Method to generate random number within specific range
     */
    public static int getRandomNumber(int bound){
        SecureRandom secureRandom = new SecureRandom();
        // Returns 0 up to bound minus 1; nextInt throws IllegalArgumentException unless bound is
        // positive.
        return secureRandom.nextInt(bound);
    }

    /**
     * Round of a double value with precision Value
     */
    public static double round(double value, int places) {
        // Scales, rounds half up with Math.round, then scales back: 3.14159 with 2 places becomes
        // 314.159, then 314, then 3.14. Zero or negative places return the value unchanged.
        if (places > 0) {
            long factor = (long) Math.pow(10, places);
            value = value * factor;
            long tmp = Math.round(value);
            return (double) tmp / factor;
        }
        return value;
    }
}
