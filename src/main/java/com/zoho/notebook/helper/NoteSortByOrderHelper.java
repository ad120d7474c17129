/*
 * Orders notes by ascending getOrder() value, for use with list sorting. Equal orders return 0, so
 * a stable sort keeps such notes in their existing order.
 */
package com.zoho.notebook.helper;

import com.zoho.notebook.nb_data.zusermodel.ZNote;

import java.util.Comparator;

public class NoteSortByOrderHelper implements Comparator<ZNote> {

    @Override
    public int compare(ZNote note1, ZNote note2) {
        if(note1.getOrder() > note2.getOrder()) {
            return 1;
        } else if(note2.getOrder() > note1.getOrder()) {
            return -1;
        } else {
            return 0;
        }
    }
}
