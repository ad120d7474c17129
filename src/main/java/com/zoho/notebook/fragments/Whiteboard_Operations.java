package com.zoho.notebook.fragments;

import android.text.TextUtils;

import com.zoho.notebook.R;
import com.zoho.notebook.editor.web.RichEditor;
import com.zoho.notebook.nb_data.zusermodel.ZNote;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Editor upkeep after a linked whiteboard card comes back (request 1089 with a whiteboard_id).
 */
final class Whiteboard_Operations {

    /** Lists the linked cards (a.zlink) of the note whose text is blank, as [{id, name}]. */
    private static final String FIND_BLANK_CARDS_JS = "javascript:(function(){var r=[];"
            + "Array.prototype.forEach.call(document.querySelectorAll('a.zlink'),function(a){"
            + "if(!a.innerText||!a.innerText.trim())r.push({id:a.id,name:a.getAttribute('data-linkNoteName')||''});});"
            + "return JSON.stringify(r);})()";

    /**
     * A linked card with blank text cannot be seen or tapped in the note. Each one gets its linked
     * card's title again, or "Whiteboard" when that title is empty or the card is not a local note,
     * through the editor's updateZLink (which also saves the contents).
     */
    static void updateBlankInnertext(RichEditor editor) {
        if (editor == null) {
            return;
        }
        editor.executeJavascript(FIND_BLANK_CARDS_JS, value -> {
            try {
                Object result = new JSONTokener(value == null ? "" : value).nextValue();
                if (!(result instanceof String)) {
                    return;
                }
                JSONArray cards = new JSONArray((String) result);
                for (int i = 0; i < cards.length(); i++) {
                    JSONObject card = cards.getJSONObject(i);
                    String id = card.optString("id");
                    String name = card.optString("name");
                    if (TextUtils.isEmpty(id)) {
                        continue;
                    }
                    ZNote linkedNote = TextUtils.isEmpty(name) ? null : editor.getZNoteDataHelper().getNoteForName(name);
                    String title = linkedNote != null && !TextUtils.isEmpty(linkedNote.getTitle())
                            ? linkedNote.getTitle() : editor.getContext().getString(R.string.COM_NOTEBOOK_WHITEBOARD);
                    editor.updateZLink(id, linkedNote != null ? String.valueOf(linkedNote.getId()) : "", title);
                }
            } catch (JSONException e) {
                com.zoho.notebook.nb_core.log.Log.logException(e);
            }
        });
    }
}
