/*
 * Keeps a checklist item to one logical line that still wraps on screen, and turns a multi-line
 * paste into a request to the listener. The constructor sets a text input type without the
 * multi-line flag, so Enter acts as the editor action, and then lifts the one-line layout limits.
 * onCreateInputConnection makes sure the keyboard still offers that action. Watchers added through
 * addTextChangedListener are recorded, so clearTextChangedListeners can remove all of them in one
 * call. A context-menu paste is handled here only when a listener is set and the clipboard text
 * holds a newline; any other paste goes to the normal handling.
 */
package com.zoho.notebook.widgets.checklistView;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import java.util.ArrayList;
import java.util.List;

/**
 * Checklist item text: wraps over several lines, but Enter finishes the item instead of adding a
 * line, and pasting several lines asks the listener whether to make them separate items.
 */
public class EditTextMultiLineNoEnterRecycleView extends RecycleTextView {

    public interface CheckItemListener {
        void onMultiLinePaste(EditTextMultiLineNoEnterRecycleView editText, String content, String[] itemArray);
    }

    /**
     * Watchers added through this view, in the order they were added, so clearTextChangedListeners
     * can remove exactly those.
     */
    private final List<TextWatcher> textWatchers = new ArrayList<>();
    private CheckItemListener checkItemListener;

    public EditTextMultiLineNoEnterRecycleView(Context context) {
        this(context, null);
    }

    public EditTextMultiLineNoEnterRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without TYPE_TEXT_FLAG_MULTI_LINE the field counts as single line, so Enter fires the
        // editor action instead of inserting a line break. The next two calls turn off the
        // sideways scrolling and one-line limit that come with single line, so long text wraps.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        setHorizontallyScrolling(false);
        setMaxLines(Integer.MAX_VALUE);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    public void setCheckItemListener(CheckItemListener listener) {
        checkItemListener = listener;
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        super.addTextChangedListener(watcher);
        // The AppCompat super constructor adds its own watcher before this list exists; that one stays untracked.
        if (textWatchers != null) textWatchers.add(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        super.removeTextChangedListener(watcher);
        textWatchers.remove(watcher);
    }

    public void clearTextChangedListeners() {
        // Iterates a copy because removeTextChangedListener also removes from textWatchers, and
        // changing the list while looping over it would throw ConcurrentModificationException.
        for (TextWatcher watcher : new ArrayList<>(textWatchers)) {
            removeTextChangedListener(watcher);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Clears the no-enter-action flag after super has filled outAttrs, so the keyboard keeps
        // showing the Done action on its Enter key.
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return connection;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste && checkItemListener != null) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard != null ? clipboard.getPrimaryClip() : null;
            if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
                String content = clip.getItemAt(0).getText().toString();
                // Text with no newline falls through to the normal paste and is inserted as it is.
                if (content.contains("\n")) {
                    List<String> items = new ArrayList<>();
                    // Splits on \n or \r\n, trims each line and drops blank ones. For example,
                    // "Milk\r\n\r\n  Eggs \n" gives ["Milk", "Eggs"].
                    for (String line : content.split("\\r?\\n")) {
                        if (!TextUtils.isEmpty(line.trim())) {
                            items.add(line.trim());
                        }
                    }
                    // The raw content goes along with the cleaned lines. If every line is blank,
                    // for example "\n\n", the listener gets an empty array.
                    checkItemListener.onMultiLinePaste(this, content, items.toArray(new String[0]));
                    // Returning true consumes the paste, so the field itself inserts nothing; the
                    // listener decides what happens to the text.
                    return true;
                }
            }
        }
        return super.onTextContextMenuItem(id);
    }
}
