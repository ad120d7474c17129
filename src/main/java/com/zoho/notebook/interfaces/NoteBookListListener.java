package com.zoho.notebook.interfaces;

import com.zoho.notebook.nb_data.zusermodel.ZNotebook;

/**
 * Told which notebook was tapped in a notebook list.
 */
public interface NoteBookListListener {
    void onTap(ZNotebook noteBook);
}
