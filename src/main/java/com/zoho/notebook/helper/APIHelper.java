/*
 * Converts local note and notebook models into the sync API's card and notebook objects by copying
 * title, city and content fields. Each call builds a new object and the class keeps no state.
 */
package com.zoho.notebook.helper;

import com.zoho.notebook.nb_data.html.HtmlHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_sync.sync.models.APINoteBook;
import com.zoho.notebook.nb_sync.sync.models.APINoteCard;

public class APIHelper {

    public APIHelper() {

    }

    public APINoteCard getNoteCardConverted(ZNote note) {
        APINoteCard card = new APINoteCard();
        card.setDescription(note.getShortContent());
        card.setName(note.getTitle());
        // Notes flagged as having web content have their HTML flattened to plain text first; other
        // notes send their stored content unchanged.
        card.setContent(note.getHasWebContent() ?
                HtmlHelper.getPlainTextFromHtml(note.getContent())
                : note.getContent());
        card.setLocation(note.getCity());
        return card;
    }

    public APINoteBook getNotebookConverted(ZNotebook notebook) {
        APINoteBook apiNoteBook = new APINoteBook();
        apiNoteBook.setName(notebook.getTitle());
        apiNoteBook.setLocation(notebook.getCity());

        return apiNoteBook;
    }

}
