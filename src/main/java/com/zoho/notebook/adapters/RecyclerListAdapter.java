/*
 * Runs a checklist note's RecyclerView. Each Check in mItems is shown as one of four rows: an
 * unchecked or checked editable item, a hint row that adds items, or a caption row that heads the
 * checked section. prepareCheckList sorts unchecked items first and inserts the hint and caption
 * rows. After that, checkedItemsCount is kept up to date by every add, remove, toggle and bulk
 * change, because caption placement and isSingleUncheckedItem depend on it. Typing flows from each
 * row's listeners back into mItems, and '#' tags and mentions are handed to the ChecklistListener
 * popups. Adding from the hint or Enter, starting an edit, toggling and swiping first send a
 * SharingParams action to ChecklistListener.getWriteLock, and the listener finishes the change.
 */
package com.zoho.notebook.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Annotation;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.editor.LinkifyUtils;
import com.zoho.notebook.fragments.NotegroupFragmentExtension;
import com.zoho.notebook.helper.AtMentionSpan;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.Check;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.sharing.models.SharingParams;
import com.zoho.notebook.tags.CustomTagAnnotation;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.widgets.checklistView.CheckBox;
import com.zoho.notebook.widgets.checklistView.CheckRecycleItemChangedListener;
import com.zoho.notebook.widgets.checklistView.EditTextMultiLineNoEnterRecycleView;
import com.zoho.notebook.widgets.checklistView.ItemTouchHelperAdapter;
import com.zoho.notebook.widgets.checklistView.ItemTouchHelperViewHolder;
import com.zoho.notebook.widgets.checklistView.OnStartDragListener;
import com.zoho.notebook.widgets.checklistView.RecycleTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

/**
 * Besides binding rows, it takes drag and swipe callbacks from an item touch helper: drag steps
 * swap neighbours through onItemMove, and swipes go through onItemDismiss to the write lock.
 */
public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerListAdapter.ItemViewHolder> implements ItemTouchHelperAdapter {

    private static final int FONT_SIZE_THRESHOLD = 11;
    /**
     * Same value getAdapterPosition returns for a holder that is not bound, so comparisons against
     * it detect rows that were removed or are mid-animation.
     */
    private final int invalidPosition = -1;
    /**
     * View type codes returned by getItemViewType. Hint and caption are tested before the checked
     * flag there, so those rows always get their own types.
     */
    private static final int HINT_ITEM = 2;
    private static final int CHECKED_ITEM = 3;
    private static final int UNCHECKED_ITEM = 1;
    private static final int CAPTION_ITEM = 4;
    /**
     * Holds the very list object passed to setCheckList, so hint, caption and empty rows inserted
     * by this adapter also appear in the caller's list.
     */
    private List<Check> mItems;
    private Context mContext;

    private final OnStartDragListener mDragStartListener;

    private final CheckRecycleItemChangedListener mCheckListEventListener;

    /**
     * Note background colour; it tints a row while it is dragged, and its brightness picks the
     * light or dark row palette.
     */
    private int mColor;
    /**
     * isReadMode starts true, so rows bind as not focusable until tapped; isReadOnlyMode hides the
     * hint controls and turns off dragging and swipe deletion.
     */
    private boolean isLightTheme, isReadMode = true, isReadOnlyMode;
    private int initialCall = 0; // the first hint focus change after a refresh is ignored

    private int mCurrentPosition = 0;
    /**
     * Number of checked items. It is adjusted by hand on every change rather than recounted,
     * except in prepareCheckList and checkAllEntries.
     */
    private int checkedItemsCount = 0;

    /**
     * tagPattern is the text typed after '#'. When a deletion finds it empty, the tag popup is
     * closed instead of updated.
     */
    private String tagPattern = "", atMentionPattern = "";
    /**
     * Character range [tagStart, tagEnd) of the tag being typed in the focused row, widened or
     * narrowed as onTextChanged sees insertions and deletions.
     */
    private int tagStart = 0, tagEnd = 0;
    /**
     * Row that onBindViewHolder opens for editing on its next bind; -1 means none. It is set after
     * inserts and deletes so focus lands on the new or neighbouring row.
     */
    private int mActionType, mInitialPosition = -1;
    /**
     * Passed to NotegroupFragmentExtension.isWriteMode; that result decides whether rows get text
     * watchers and keep their click listener in read-only mode.
     */
    private int mActualSharePermissionMode = 1048832;
    /**
     * Popup and write-lock callbacks. While it is null, every action routed through getWriteLock
     * does nothing.
     */
    private ChecklistListener mChecklistListener;

    /**
     * Kept from onAttachedToRecyclerView so a hint tap in top-insert mode can scroll back to the
     * first row.
     */
    private RecyclerView mRecyclerView;
    private boolean isTagInsert, isPipModeIsActive;

    private int atMentionStart = 0, atMentionEnd = 0;

    private String wordToHighlight;
    /**
     * Index of the search result row whose match is drawn in red; matches in other rows are drawn
     * in yellow.
     */
    private int currentPosition;

    private boolean isAtMentionInsert;

    /**
     * When true, the hint item is hidden (used while the note is exported).
     */
    private boolean hideHintItemForExport = false;


    public void setHideHintItemForExport(boolean hideHintItemForExport) {
        this.hideHintItemForExport = hideHintItemForExport;
    }

    /**
     * One saved slot. A second removal before restoring overwrites the first saved row.
     */
    private Check removedHintItemForExport = null;
    private int removedHintPositionForExport = -1;

    private Check removedCaptionItemForExport = null;
    private int removedCaptionPositionForExport = -1;

    /**
     * Linear scan that returns the index of the first hint row, or -1 when there is none.
     */
    public int getHintItemPosition() {
        int position = -1;
        for(int i = 0; i< mItems.size(); i++) {
            if (mItems.get(i).isHint()) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Takes the hint row out of the list for export and remembers where it was, so
     * restoreHintItemAfterExport can put it back at the same index.
     */
    public void removeHintItemForExport() {
        int adapterPosition = getHintItemPosition();
        if (adapterPosition >= 0) {
            removedHintItemForExport = mItems.remove(adapterPosition);
            removedHintPositionForExport = adapterPosition;
            notifyItemRemoved(adapterPosition);
        }
    }

    /**
     * Reinserts at the saved index, so the list must be the same length as at removal. Example: a
     * hint removed from index 4 goes back to index 4.
     */
    public void restoreHintItemAfterExport() {
        if (removedHintItemForExport != null && removedHintPositionForExport >= 0) {
            mItems.add(removedHintPositionForExport, removedHintItemForExport);
            notifyItemInserted(removedHintPositionForExport);
            // clear all the variables back to default
            removedHintItemForExport = null;
            removedHintPositionForExport = -1;
        }
    }


    /**
     * Linear scan that returns the index of the first caption row, or -1.
     */
    private int getCaptionItemPosition() {
        int position = -1;
        for(int i = 0; i< mItems.size(); i++) {
            if (mItems.get(i).isCaption()) {
                position = i;
                break;
            }
        }
        return position;
    }


    /**
     * Same remove-and-remember scheme as for the hint, applied to the caption row.
     */
    public void removeCaptionItemForExport() {
        int adapterPosition = getCaptionItemPosition();
        if (adapterPosition >= 0) {
            removedCaptionItemForExport = mItems.remove(adapterPosition);
            removedCaptionPositionForExport = adapterPosition;
            notifyItemRemoved(adapterPosition);
        }
    }

    /**
     * Restores the caption at its saved index and clears the slot, so a second call does nothing.
     */
    public void restoreCaptionItemAfterExport() {
        if (removedCaptionItemForExport != null && removedCaptionPositionForExport >= 0) {
            mItems.add(removedCaptionPositionForExport, removedCaptionItemForExport);
            notifyItemInserted(removedCaptionPositionForExport);
            // clear all the variables back to default
            removedCaptionItemForExport = null;
            removedCaptionPositionForExport = -1;
        }
    }


    /**
     * Builds the row list right away. setCheckList may add hint, caption and empty rows to items,
     * and the light palette is chosen from the brightness of color.
     */
    public RecyclerListAdapter(Context context, List<Check> items, int color, OnStartDragListener dragStartListener, CheckRecycleItemChangedListener checkListEventListener, int actionType) {
        mContext = context;
        mDragStartListener = dragStartListener;
        mCheckListEventListener = checkListEventListener;
        setCheckList(items);
        mColor = color;
        mActionType = actionType;
        isLightTheme = ColorUtil.isBrightColor(color);
    }

    /**
     * Copies only the text into the existing row, keeping its flags, then redraws that row and
     * asks every bound row to rebind.
     */
    public void setItems(Check check, int position) {
        mItems.get(position).setText(check.getText());
        notifyItemChanged(position);
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * indexOf gives the index of the first element equal to the checked item, which is the
     * position being visited because the loop stops at the first match.
     */
    private int getFirstCheckedItemPosition() {
        int position = -1;
        for (Check check : mItems) {
            if (check.isChecked()) {
                position = mItems.indexOf(check);
                break;
            }
        }
        return position;
    }

    private int getCaptionPosition() {
        int position = -1;
        for (Check check : mItems) {
            if (check.isCaption()) {
                position = mItems.indexOf(check);
                break;
            }
        }
        return position;
    }

    private int getHintPosition() {
        int position = -1;
        for (Check check : mItems) {
            if (check.isHint()) {
                position = mItems.indexOf(check);
                break;
            }
        }
        return position;
    }

    /**
     * Throws if position is outside mItems; callers check bounds first.
     */
    private boolean isHintItem(int position) {
        return mItems.get(position).isHint();
    }

    /**
     * One holder class serves all four view types. The constructor fills only the fields its type
     * uses and leaves the rest null, so code touching editText, checkBox or hintTextView must know
     * the row's type.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        EditTextMultiLineNoEnterRecycleView editText;
        ImageView handleView;
        private View mRootView;
        private FrameLayout separator;
        private ImageView deleteView, addItemImg;
        private RecycleTextView hintTextView;
        private CheckBox checkBox;

        private View checkedTitleContainer;
        private CustomTextView checkedItemsTitle;

        public ItemViewHolder(View itemView, int viewType) {
            super(itemView);
            switch (viewType) {
                case UNCHECKED_ITEM: // item type unchecked
                case CHECKED_ITEM: // item type checked
                    initCheckItem(itemView);
                    break;
                case HINT_ITEM: // item type hint
                    initHintItem(itemView);
                    break;
                case CAPTION_ITEM: // item type caption
                    initCaptionItem(itemView);
                    break;
            }
        }

        private void initCaptionItem(View itemView) {
            checkedTitleContainer = itemView.findViewById(R.id.checked_items_container);
            checkedItemsTitle = (CustomTextView) itemView.findViewById(R.id.checked_items_title);
        }

        /**
         * Item rows get the editor font and font size from user preferences, and a movement method
         * that asks what to do when a web link is tapped.
         */
        private void initCheckItem(View itemView) {
            mRootView = itemView;
            editText = (EditTextMultiLineNoEnterRecycleView) itemView.findViewById(R.id.text);
            handleView = (ImageView) itemView.findViewById(R.id.handle);
            separator = (FrameLayout) itemView.findViewById(R.id.separator);
            deleteView = (ImageView) itemView.findViewById(R.id.close_btn);
            checkBox = (CheckBox) itemView.findViewById(R.id.check_box_btn);


            String fontPath = DisplayUtils.getFontPath(NoteBookBaseApplication.getInstance().getUserPreferences().getEditorFont(), mContext);
            editText.setCustomFont(mContext, fontPath);
            editText.setMovementMethod(new CustomLinkMovementMethod().getInstance(mContext));

            // The size is applied in dip units, so the preference value is not scaled by the
            // user's system font size.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, NoteBookBaseApplication.getInstance().getUserPreferences().getNewFontSize());
        }

        /**
         * Hint rows reuse the text id but are a RecycleTextView, and the add icon is drawn at 26%
         * opacity.
         */
        private void initHintItem(View itemView) {
            hintTextView = (RecycleTextView) itemView.findViewById(R.id.text);
            addItemImg = (ImageView) itemView.findViewById(R.id.check_list_add_item_img);
            separator = (FrameLayout) itemView.findViewById(R.id.separator);
            addItemImg.setAlpha(0.26f);

        }

        public EditTextMultiLineNoEnterRecycleView getEditText() {
            return editText;
        }

        public CheckBox getCheckBox() {
            return checkBox;
        }

        /**
         * Called by the drag helper when this row is picked up; the row takes the note colour so
         * it stands out while moving.
         */
        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(mColor);
        }

        /**
         * Called when the drag or swipe ends, removing the highlight.
         */
        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }


        /**
         * Hint and caption rows have no checkbox, so only item rows get checkbox colours. Each
         * branch then sets the views that exist for that type, with black text on light notes and
         * white text with yellow links on dark ones.
         */
        private void applyColors(int viewType) {
            if (viewType != HINT_ITEM && viewType != CAPTION_ITEM) {
                checkBox.applyColors(isLightTheme);
            }
            if (isLightTheme) {
                if (separator != null) {
                    separator.setBackgroundColor(mContext.getResources().getColor(R.color.check_black_separator_color));
                }
                if (viewType == HINT_ITEM) {
                    hintTextView.setTextColor(mContext.getResources().getColor(R.color.check_black_hint_color));
                    addItemImg.setImageResource(R.drawable.ic_add_black_24dp);

                } else if (viewType == CAPTION_ITEM) {
                    checkedItemsTitle.setTextColor(mContext.getResources().getColor(R.color.check_black_completed_color));

                } else {
                    editText.setTextColor(Color.BLACK);
                    editText.setLinkTextColor(Color.BLUE);
                    editText.setHintTextColor(mContext.getResources().getColor(R.color.check_black_hint_color));
                    handleView.setImageResource(R.drawable.icn_reorder_dark);
                    deleteView.setImageResource(R.drawable.ic_close_black);
                }
            } else {
                if (separator != null) {
                    separator.setBackgroundColor(mContext.getResources().getColor(R.color.check_white_separator_color));
                }
                if (viewType == HINT_ITEM) {
                    hintTextView.setTextColor(mContext.getResources().getColor(R.color.check_white_hint_color));
                    addItemImg.setImageResource(R.drawable.ic_add_white_24dp);

                } else if (viewType == CAPTION_ITEM) {
                    checkedItemsTitle.setTextColor(mContext.getResources().getColor(R.color.check_white_completed_color));

                } else {
                    editText.setTextColor(Color.WHITE);
                    editText.setLinkTextColor(Color.YELLOW);
                    editText.setHintTextColor(mContext.getResources().getColor(R.color.check_white_hint_color));
                    handleView.setImageResource(R.drawable.icn_reorder_light);
                    deleteView.setImageResource(R.drawable.ic_close_white_24dp);
                }
            }
        }
    }

    /**
     * Keeps the RecyclerView for later scrolling from the hint row.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    /**
     * Returns the plain text with every Annotation span's non-breaking spaces turned into '#'. The
     * replacement has the same length as the original, so span offsets read from text still match
     * in ssb. Any exception is logged and an empty string is returned.
     */
    private String getTodoContent(Editable text) {
        try {
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            Annotation[] spans = text.getSpans(0, text.length(), Annotation.class);
            for (Annotation span :
                    spans) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                String replacement = ssb.subSequence(start, end).toString().replaceAll("\\u00A0", "#");
                ssb.replace(start, end, replacement);
            }
            return ssb.toString();
        } catch (Exception e) {
            Log.logException(e);
        }
        return "";
    }

    private String getTodoContentWithoutTagSpan(EditText editText) {
        return getTodoContent(editText.getEditableText());
    }

    /**
     * Parses the text as HTML and swaps each anchor for its link text plus a space, with an
     * AtMentionSpan over the name carrying the href. Example: "hi <a href=\"7\">Ann</a>" becomes
     * "hi Ann " with the span on "Ann". A tag whose serialized form is not found verbatim is left
     * as it is.
     */
    private void handleAtMentions(EditText editText) {
        Editable editorText = editText.getEditableText();
        String text = editText.getText().toString();
        Document document = Parser.parse(text, "");
        document.outputSettings().prettyPrint(false);
        Elements aTags = document.getElementsByTag("a");
        if (!aTags.isEmpty()) {
            for (Element aTag : aTags) {
                // The search runs on the current text each time, because earlier replacements have
                // already shifted positions.
                int tagStartPosition = editText.getText().toString().indexOf(aTag.outerHtml());
                String tagName = aTag.text();
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                stringBuilder.append(tagName + " ");
                AtMentionSpan atMentionSpan = new AtMentionSpan(aTag.attr("href")) {
                    @Override
                    public void onClick(@NonNull View view) {
                        mCheckListEventListener.onAtMentionClick(getZuid());
                    }
                };
                stringBuilder.setSpan(atMentionSpan, 0, tagName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (tagStartPosition != -1) {
                    editorText.replace(tagStartPosition, aTag.outerHtml().length() + tagStartPosition, stringBuilder);
                }
            }
        }
    }


    /**
     * Taps start an edit only when the note is not read-only or the share permission allows
     * writing; otherwise no click listener is set.
     */
    private void setEditTxtClickListener(ItemViewHolder holder) {
        boolean isWriteMode = NotegroupFragmentExtension.isWriteMode(mActualSharePermissionMode);
        if (!isReadOnlyMode || isWriteMode) {

            holder.editText.setOnClickListener(view -> onEditTextClicked(isWriteMode, holder, view));
        }

    }

    /**
     * Pressing on the handle starts a drag at once. Returning false lets the touch continue to
     * other handlers.
     */
    private void setDragListener(ItemViewHolder holder) {
        if (isReadOnlyMode) return;
        holder.handleView.setOnTouchListener((view, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDragStartListener.onStartDrag(holder);
            }
            return false;
        });
    }


    private void editTextListeners(ItemViewHolder holder) {
        holder.editText.setOnFocusChangeListener((view, hasFocus) -> {
            onEditTextFocusChanged(holder, view, hasFocus);
        });
    }

    /**
     * Gaining focus shows the delete button and records the row as current. Losing focus saves
     * non-empty text, re-enables the checkbox, hides delete and asks the listener to check for
     * conflicting changes.
     */
    private void onEditTextFocusChanged(ItemViewHolder holder, View view, boolean hasFocus) {
        if (hasFocus) {
            if (holder.deleteView != null) {
                holder.deleteView.setVisibility(View.VISIBLE);
            }
            updatePosition(holder.getAdapterPosition());

        } else {
            if (holder.editText.getText().length() > 0) {
                holder.checkBox.setEnabled(true);
                saveCheckItem(holder);
            }
            holder.deleteView.setVisibility(View.INVISIBLE);
            holder.editText.clearFocus();
            mCheckListEventListener.checkForDataConflict();
        }
    }

    /**
     * Attached on each bind in write mode. onBindViewHolder clears earlier text watchers first, so
     * each row has one watcher at a time.
     */
    private void editTextWatcher(ItemViewHolder holder) {
        // Enter is delivered as the IME next action, which the editor action listener below turns
        // into a split or a new item.
        holder.editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        editTextListeners(holder);

        holder.editText.setOnEditTextImeBackListener((view) -> onEditTextImeBack(holder, view));

        // Always returns true, so the keyboard never moves focus on its own; focus changes come
        // from onEditorActionPerformed.
        holder.editText.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (isHolderValid(holder)) {
                saveCheckItem(holder);
                onEditorActionPerformed(holder.editText, mItems.get(holder.getAdapterPosition()));
            }
            return true;
        });

        // Read once per attach; the watcher compares lengths against this value.
        long textLimit = NoteBookApplication.getInstance().getPaidFrameworkUtils().getTodoCharacterLimit();

        holder.editText.addTextChangedListener(new TextWatcher() {

            // Length before the current edit, used to tell a first character typed into an empty
            // row and to measure how much text was added.
            int lengthBeforeTextChanged;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                lengthBeforeTextChanged = charSequence.length();
                // Fires on any edit that starts from text already at the limit, deletions
                // included. The length filter set at bind keeps text from going past the limit.
                if(charSequence.length() == textLimit) {
                    try {
                        Analytics.INSTANCE.logEvent(ZAEvents.NOTE_CHECK.TODO_COUNT_LIMIT);
                        String msg = String.format(mContext.getString(R.string.todo_character_limit), NoteBookApplication.getInstance().getPaidFrameworkUtils().getTodoCharacterLimit());
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Log.logException(e);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence editorText, int i, int i1, int i2) {
                // Writes each keystroke into mItems at once, after checking the holder still maps
                // to a row, so rebinding or saving reads the latest text.
                if (holder.getAdapterPosition() != -1 && holder.getAdapterPosition() < mItems.size()) {
                    mItems.get(holder.getAdapterPosition()).setText(editorText + "");
                }

                // The first character typed into an empty row brings up the delete button, the
                // drag handle (unchecked rows only) and the full checkbox opacity, and clears the
                // placeholder hint.
                if (lengthBeforeTextChanged == 0) {
                    if (holder.deleteView != null) {
                        holder.deleteView.setVisibility(View.VISIBLE);
                    }
                    if (holder.handleView != null && holder.getItemViewType() == UNCHECKED_ITEM) {
                        holder.handleView.setVisibility(View.VISIBLE);
                    }
                    if (holder.checkBox != null) {
                        holder.checkBox.setAlpha(1);
                    }
                    if (holder.editText != null) {
                        holder.editText.setHint("");
                    }
                }

                // Example: 5 characters before and 7 after gives 2, the amount the tag end moves
                // on insertion.
                int lengthDifference = 0;
                if (!TextUtils.isEmpty(editorText)) {
                    lengthDifference = editorText.toString().length() - lengthBeforeTextChanged;
                }


                // The character before the cursor is taken as the one just typed; a cursor at 0
                // goes to the deletion branch at the end.
                int checkCursorPosition = holder.editText.getSelectionEnd();

                if (checkCursorPosition > 0) {

                    char typedCharacter = holder.editText.getText().charAt(checkCursorPosition - 1);

                    // A space ends any tag or mention being typed, so both popups close.
                    if (Character.isSpaceChar(typedCharacter)) {
                        getTagListener().dismissTagSuggestions();
                        getTagListener().dismissAtMentionSuggestions();
                    }

                    // When the cursor is inside or at the edge of a tag span, that span is removed
                    // and its text rewritten as raw tag text, so the tag can be edited and
                    // suggested again. Only the first matching tag is unwrapped.
                    if (!TextUtils.isEmpty(holder.editText.getText())) {
                        SpannableStringBuilder ssb = new SpannableStringBuilder(holder.editText.getText());
                        CustomTagAnnotation[] tagAnnotations = ssb.getSpans(0, checkCursorPosition, CustomTagAnnotation.class);


                        for (CustomTagAnnotation tagAnnotation :
                                tagAnnotations) {

                            int start = ssb.getSpanStart(tagAnnotation);
                            int end = ssb.getSpanEnd(tagAnnotation);

                            if (start <= checkCursorPosition && checkCursorPosition <= end) {
                                int tagAnnoStart = holder.editText.getText().getSpanStart(tagAnnotation);
                                int tagAnnoEnd = holder.editText.getText().getSpanEnd(tagAnnotation);
                                // Non-breaking spaces inside the tag become the tag's own prefix,
                                // or '#' when it has none.
                                String tagText = holder.editText.getText().subSequence(tagAnnoStart, tagAnnoEnd).toString().replaceAll("\\u00A0", !TextUtils.isEmpty(tagAnnotation.getPrefix()) ? tagAnnotation.getPrefix() : "#");
                                holder.editText.getText().removeSpan(tagAnnotation);
                                holder.editText.getText().replace(tagAnnoStart, tagAnnoEnd, tagText);
                                break;
                            }
                        }

                    }

                    int cursorPosition = holder.editText.getSelectionStart();

                    String check = holder.editText.getText().toString();
                    // Positions of the last '#', space and '@' before the cursor decide whether
                    // the cursor sits inside a word that began with '#'.
                    int lastTagHashKey = holder.editText.getText().toString().substring(0, cursorPosition).lastIndexOf("#");
                    int lastTagSpaceKey = holder.editText.getText().toString().substring(0, cursorPosition).lastIndexOf(" ");
                    int lastTagAtKey = holder.editText.getText().toString().substring(0, cursorPosition).lastIndexOf("@");


                    // Example: "buy #mi" with the cursor at 7 has '#' at 4 after the space at 3.
                    // Since a space precedes it, the tag runs from 4 to the next space or the end
                    // of the text.
                    if (lastTagHashKey > lastTagSpaceKey) {
                        // A '#' in the middle of a word, like "a#b", is not a tag; the method
                        // returns without opening a popup.
                        if (lastTagHashKey == 0 || Character.isSpaceChar(check.charAt(lastTagHashKey - 1))) {
                            tagStart = lastTagHashKey;
                            if (!(check.indexOf(" ", tagStart) == -1)) {
                                tagEnd = check.indexOf(" ", tagStart);
                            } else {
                                tagEnd = check.length();
                            }

                            isTagInsert = true;

                            getTagListener().initializeTagSuggestionsPopup(holder.editText, tagStart, tagEnd);

                            return;
                        } else {
                            return;
                        }
                    }

                    // Keeps the tag range in step with later edits: a deletion shortens the end by
                    // one, and an insertion moves it by the length added.
                    if (isTagInsert) {

                        // i1 is the number of characters replaced and i2 the number added, so i1 >
                        // i2 means text was deleted.
                        if (i1 > i2) {
                            if (tagPattern.length() == 0) {
                                getTagListener().dismissTagSuggestions();
                                return;
                            }
                            tagEnd--;
                        } else {
                            tagEnd += lengthDifference;
                        }


                        if (!TextUtils.isEmpty(holder.editText.getText())) {
                            tagPattern = holder.editText.getText().subSequence(tagStart, tagEnd).toString();
                        }

                        getTagListener().updateTagSuggestions(tagPattern, tagStart, tagEnd);
                    }


                    boolean isInDoubleSelectionMode = (cursorPosition - 2) > check.length() && (check.length() != 1 && !Character.isSpaceChar(check.charAt(cursorPosition - 2)));

                    // A single typed '#', ASCII or full-width, starts a tag. Example: typing '#'
                    // at cursor 5 sets tagStart to 4 and tagEnd to 5.
                    if (typedCharacter == '#' || typedCharacter == '＃') {
                        if (i2 == 1) {
                            tagStart = holder.editText.getSelectionStart() - 1;

                            if (isInDoubleSelectionMode) {
                                return;
                            }

                            tagEnd = holder.editText.getSelectionEnd();

                            isTagInsert = true;

                            getTagListener().initializeTagSuggestionsPopup(holder.editText, tagStart, tagEnd);
                        }
                    }

                } else if (i1 > i2) {
                    // The cursor is at the start and text was deleted, so popups with nothing
                    // typed yet are closed.
                    if (isTagInsert && tagPattern.length() == 0) {
                        getTagListener().dismissTagSuggestions();
                        return;
                    }
                    if (isAtMentionInsert && atMentionPattern.length() == 0) {
                        getTagListener().dismissAtMentionSuggestions();
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Enter or space released ends tag and mention entry. D-pad left and right move the cursor
        // one step, and returning false still passes the key to the view.
        holder.editText.setOnKeyListener((view, i, keyEvent) -> {
            Log.d("KeyCodeAction", "KeyCodeAction " + keyEvent.getAction());
            Log.d("Keycode", "Keycode " + i);


            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                if (i == KeyEvent.KEYCODE_ENTER || i == KeyEvent.KEYCODE_SPACE) {
                    if (isTagInsert) {
                        getTagListener().dismissTagSuggestions();
                    }
                    if (isAtMentionInsert) {
                        getTagListener().dismissAtMentionSuggestions();
                    }

                }
            } else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (i == KeyEvent.KEYCODE_DPAD_LEFT) {
                    int start = holder.editText.getSelectionStart();
                    if (start > 0) {
                        holder.editText.setSelection(start - 1);
                    }
                } else if (i == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    int end = holder.editText.getSelectionEnd();
                    if (end < holder.editText.getText().length()) {
                        holder.editText.setSelection(end + 1);
                    }
                }
            }
            return false;
        });
    }

    /**
     * A holder is usable only while it maps to an index inside the current list.
     */
    private boolean isHolderValid(ItemViewHolder holder) {
        return holder != null && holder.getAdapterPosition() != -1 && holder.getAdapterPosition() < getItemCount();
    }

    /**
     * Handles Enter. If the row count is at the limit, it stops. Otherwise it closes the popups
     * and either moves focus or splits the row at the cursor into this row and a new one below.
     */
    private void onEditorActionPerformed(EditTextMultiLineNoEnterRecycleView editText, Check check) {
        int lastIndex = mItems != null ? mItems.size() - 1 : 0;
        long checkLimit = NoteBookApplication.getInstance().getPaidFrameworkUtils().getTodoCountLimit();
        lastIndex = Integer.parseInt(lastIndex + "");

        // Counts rows except one, which covers the hint row. Example: limit 50 with 51 rows gives
        // 50, so Enter is refused.
        if (lastIndex >= checkLimit) {
            Analytics.INSTANCE.logEvent(ZAEvents.NOTE_CHECK.TODO_COUNT_LIMIT);
            Toast.makeText(NoteBookApplication.getContext(), mContext.getString(R.string.todo_Limit_alert, lastIndex), Toast.LENGTH_SHORT).show();
            return;
        }

        if (isTagInsert) {
            if (getTagListener() != null) {
                getTagListener().dismissTagSuggestions();
            }
            isTagInsert = false;
        }
        if(isAtMentionInsert){
            if(getTagListener() != null){
                getTagListener().dismissAtMentionSuggestions();
            }
            isAtMentionInsert = false;
        }

        int textLength = check.getText().length(), selectionStart = editText.getSelectionStart(), selectionEnd = editText.getSelectionEnd();
        boolean isTextSelected = selectionEnd != selectionStart;

        int position = mItems.indexOf(check);
        Check nextCheck = getNextCheck(position, getItemCount() - 1);

        // Enter on an empty row, or at the end of a row followed by an empty one, only moves focus
        // instead of creating a row.
        if (textLength == 0 || (selectionEnd == textLength && nextCheck != null && TextUtils.isEmpty(nextCheck.getText()))) {
            boolean isEmpty = false;
            // An empty row with a row after it is deleted, so focus stays at the same index, which
            // now holds the following row. Otherwise focus moves to position + 1.
            if (textLength == 0 && nextCheck != null) {
                removeEmptyItem(position, check);
                isEmpty = true;
            }
            if (mCheckListEventListener != null) {
                mCheckListEventListener.onRequestFocus(isEmpty ? position : position + 1);
            }
        } else {
            // A selection of -1 means the view has no cursor, so there is nothing to split.
            if (selectionStart == -1 || selectionEnd == -1) {
                return; // Do Nothing
            }
            // Plain text with tag spaces turned into '#', used to measure and slice the content.
            String newInputText = getTodoContentWithoutTagSpan(editText);
            String textAfterCursor = newInputText.substring(selectionEnd);
            int editTextLength = editText.getText().length();
            // The part up to the cursor keeps the mention spans that end there, so mentions
            // survive the split.
            CharSequence beforeSequence = editText.getText().subSequence(0, selectionEnd);
            AtMentionSpan[] beforeMentionSpans = editText.getText().getSpans(0, selectionEnd, AtMentionSpan.class);
            SpannableStringBuilder beforeString = new SpannableStringBuilder();
            beforeString.append(beforeSequence);

            for (AtMentionSpan atMentionSpan : beforeMentionSpans) {
                int start = editText.getText().getSpanStart(atMentionSpan);
                int end = editText.getText().getSpanEnd(atMentionSpan);
                if (start <= selectionEnd && end <= selectionEnd) {
                    beforeString.setSpan(atMentionSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            // Spans after the cursor are shifted left by selectionEnd into the new text. Example:
            // a span at 10 to 13 with the cursor at 6 becomes 4 to 7.
            AtMentionSpan[] afterMentionSpans = editText.getText().getSpans(selectionEnd, editTextLength, AtMentionSpan.class);
            CharSequence afterSequence = editText.getText().subSequence(selectionEnd, editTextLength);
            SpannableStringBuilder afterString = new SpannableStringBuilder();
            afterString.append(afterSequence);

            for (AtMentionSpan atMentionSpan : afterMentionSpans) {
                int start = editText.getText().getSpanStart(atMentionSpan);
                int end = editText.getText().getSpanEnd(atMentionSpan);
                if (start >= selectionEnd && end <= editTextLength) {
                    afterString.setSpan(atMentionSpan, start - selectionEnd, end - selectionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            if (isTextSelected) {
                textAfterCursor = newInputText.substring(0, selectionStart);
            } else {
                textAfterCursor = newInputText.substring(0, selectionStart);
            }

            String curTodoContent = isTextSelected ? newInputText.substring(selectionStart, selectionEnd) : "";

            // With the cursor at the start and nothing selected, the whole text moves to a new row
            // below and this row is emptied.
            boolean isEmptySelection = (selectionStart == 0 && !isTextSelected);
            if (isEmptySelection) {// Cursor at the start of the item
                Check addNewItem = new Check(getTodoContent(afterString), check.isChecked());
                editText.setText("");
                checkWriteLockAndaddItemAndRefresh(addNewItem, position + 1);
            } else {
                // Otherwise this row keeps the text before the cursor, and tag spans are applied
                // again to that shorter text.
                editText.setText(beforeString);
                if (getTagListener() != null) {
                    getTagListener().checkForTags(editText);
                }

                boolean isNextItemPending = selectionEnd <= newInputText.length();

                if (isNextItemPending || isTextSelected) {
                    // The remainder becomes a new row with the same checked state, inserted after
                    // this one through the write lock.
                    Check addNewItem = new Check(getTodoContent(afterString), check.isChecked());
                    editText.clearFocus();
                    checkWriteLockAndaddItemAndRefresh(addNewItem, position + 1);
                }
            }
        }
    }

    /**
     * Returns the row after position, unless it is past the last index, a hint row, or has null
     * text.
     */
    @Nullable
    private Check getNextCheck(int position, int lastItemPosition) {
        if (position < lastItemPosition) {
            Check nextCheck = mItems.get(position + 1);
            if (nextCheck != null && nextCheck.getText() != null && !nextCheck.isHint()) {
                return nextCheck;
            }
        }
        return null;
    }

    /**
     * Ignores out-of-range positions, and keeps checkedItemsCount in step when a checked row is
     * removed.
     */
    private void removeEmptyItem(int position, Check item) {
        if (position >= 0 && position < mItems.size()) {
            if(item.isChecked()){
                checkedItemsCount--;
            }
            mItems.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * In picture-in-picture the handle is removed from layout. Otherwise it shows, but checked
     * rows keep its space invisible. This relies on the checkbox state already being set for this
     * bind.
     */
    private void checkPipMode(ItemViewHolder holder) {
        if (isPipModeIsActive) {
            holder.handleView.setVisibility(View.GONE);
        } else {
            holder.handleView.setVisibility(View.VISIBLE);
            if (holder.checkBox.isChecked()) {
                holder.handleView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Hint and caption rows return early after their own setup. Item rows get a length filter,
     * their text, links, tags, focus mode, check state, listeners and search highlight, in that
     * order.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        // A holder with no adapter position is skipped, since the code below indexes mItems by it.
        if(holder.getAdapterPosition() == -1){
            return;
        }

        holder.applyColors(holder.getItemViewType()); // applies the theme colors for the view type

        // Rows are tagged with their position so other code reading the view tag can find the
        // item.
        if (holder.mRootView != null) {
            holder.mRootView.setTag(position);
        }

        if (holder.getItemViewType() == HINT_ITEM) {

            // During export the hint row collapses to zero height, so nothing shows even though
            // the row stays in the list.
            if (hideHintItemForExport) {
                holder.itemView.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                if (params != null) {
                    params.height = 0;
                    holder.itemView.setLayoutParams(params);
                }
            } else {
                holder.itemView.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                if (params != null) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    holder.itemView.setLayoutParams(params);
                }


                // Read-only notes keep the hint row's space but hide its controls and drop its
                // listeners.
                if (isReadOnlyMode) {
                    holder.hintTextView.setOnClickListener(null);
                    holder.hintTextView.setOnFocusChangeListener(null);
                    holder.hintTextView.setVisibility(View.INVISIBLE);
                    holder.addItemImg.setVisibility(View.INVISIBLE);
                } else {
                    holder.hintTextView.setVisibility(View.VISIBLE);
                    holder.addItemImg.setVisibility(View.VISIBLE);
                    setHintItemListeners(holder);
                }
            }
            return;
        } else if (holder.getItemViewType() == CAPTION_ITEM) {
            // With no checked items the caption is hidden; this branch never makes it visible
            // again.
            if (checkedItemsCount == 0) {
                holder.checkedTitleContainer.setVisibility(View.GONE);
            }
            return;
        }


        int currentTextLength = 0;

        String checkItem = mItems.get(position).getText();

        if (!TextUtils.isEmpty(checkItem)) {
            currentTextLength = checkItem.length();
        }

        long maxTextLength = NoteBookApplication.getInstance().getPaidFrameworkUtils().getTodoCharacterLimit();

        // The filter also applies to setText. When stored text is already longer than the limit,
        // its own length is used so it is not cut. Example: limit 500 and 620 characters gives a
        // filter of 620.
        if (currentTextLength < maxTextLength) {
            holder.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter((int) maxTextLength)});
        } else {
            holder.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(currentTextLength)});
        }


        // Clearing the listeners.
        holder.editText.clearTextChangedListeners();

        // Runs after the watchers are cleared, so filling the text does not fire the previous
        // binding's watcher and overwrite another row's item.
        holder.editText.setText(mItems.get(holder.getAdapterPosition()).getText());
        // When the user preference is on, web URLs in the row become clickable spans that the
        // custom movement method handles.
        if (NoteBookBaseApplication.getInstance().getUserPreferences().isLinkifyURL()) {
            LinkifyUtils.addLinks(holder.editText, LinkifyUtils.WEB_URLS);
        }

        if (getTagListener() != null) {
            getTagListener().checkForTags(holder.editText);
        }

        // In read mode the text can't be focused, so a tap goes to the click listener, which asks
        // for the write lock first.
        setReadModeEnable(holder, isReadMode);

        // Opens the row chosen by the last insert or delete for typing, but only under one action
        // type given to the constructor. mInitialPosition is then cleared so it opens once.
        if (holder.getAdapterPosition() == mInitialPosition && mActionType == 1010) {
            holder.editText.onclick();
            holder.deleteView.setVisibility(View.VISIBLE);
            mInitialPosition = -1;
        }
        holder.checkBox.setChecked(mItems.get(holder.getAdapterPosition()).isChecked());
        setEditTxtChecked(mItems.get(holder.getAdapterPosition()).isChecked(), holder);

        // Watchers and key handling are attached only when the share permission allows writing.
        if (NotegroupFragmentExtension.isWriteMode(mActualSharePermissionMode)) {
            editTextWatcher(holder);
        }

        if (isReadOnlyMode) {
            setViewModeEnable(holder, false);
        }
        checkPipMode(holder);

        String textMessage = mItems.get(holder.getAdapterPosition()).getText();

        // Highlights only the first match, compared in root-locale lower case. Example: searching
        // "Milk" in "buy milk" colours characters 4 to 8.
        if (wordToHighlight != null && !wordToHighlight.isEmpty() && textMessage != null) {
            String text = textMessage.toLowerCase(Locale.ROOT);
            String word = wordToHighlight.toLowerCase(Locale.ROOT);

            Spannable spannableString = holder.editText.getText();
            int start = text.indexOf(word);
            if (start != -1) {
                int end = start + wordToHighlight.length();
                if (currentPosition == position) {
                    BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(Color.RED);
                    spannableString.setSpan(backgroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(Color.YELLOW);
                    spannableString.setSpan(backgroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } else {
            holder.editText.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * The id is the current index, so it changes whenever rows move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Tested in this order, so the hint and caption flags win over the checked flag.
     */
    @Override
    public int getItemViewType(int position) {
        if (mItems.get(position).isHint()) {
            return HINT_ITEM;
        } else if (mItems.get(position).isCaption()) {
            return CAPTION_ITEM;
        } else if (mItems.get(position).isChecked()) {
            return CHECKED_ITEM;
        } else if (!mItems.get(position).isChecked()) {
            return UNCHECKED_ITEM;
        }
        return -1;
    }

    @Override
    @NotNull
    public ItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view;

        // Hint, caption and item rows inflate different layouts; both checked and unchecked items
        // share the item layout.
        if (viewType == HINT_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.check_listview_add_item, parent, false);
        } else if (viewType == CAPTION_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checklist_checked_caption, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.check_listview_item, parent, false);
        }

        ItemViewHolder holder = new ItemViewHolder(view, viewType);

        // Click, drag, checkbox, delete and multi-line paste listeners are attached once per
        // holder. Text watchers are attached on each bind instead.
        if (viewType != HINT_ITEM && viewType != CAPTION_ITEM && holder.editText != null) {
            holder.editText.setCheckItemListener((editText, content, itemArray) -> {
                onMultiLinePaste(holder, editText, content, itemArray);
            });
            setEditTxtClickListener(holder);
            setDragListener(holder);
            holder.checkBox.setOnCheckedChangeListener((CheckBox.OnCheckedChangeListener) (buttonView, isChecked) -> {
                onSharedCheckToggled(holder, buttonView, isChecked);
            });
            holder.deleteView.setOnClickListener((view1) -> onDeleteViewClick(holder, view1));
        }
        return holder;
    }

    // Pasting text with several lines: asks whether to split it into separate items
    private void onMultiLinePaste(ItemViewHolder holder, EditTextMultiLineNoEnterRecycleView editText, String content, String[] itemArray) {
        // Example: limit 50 and 52 rows refuses the paste. With 51 rows it pastes as one item.
        // With fewer rows it asks whether to split.
        long checkListLimit = NoteBookApplication.getInstance().getPaidFrameworkUtils().getTodoCountLimit();
        int limit = Integer.parseInt("" + checkListLimit);
        if (getItems().size() - 1 > checkListLimit) {
            Analytics.INSTANCE.logEvent(ZAEvents.NOTE_CHECK.TODO_COUNT_LIMIT);
            Toast.makeText(NoteBookApplication.getContext(), mContext.getString(R.string.todo_Limit_alert, limit), Toast.LENGTH_SHORT).show();
        } else if (getItems().size() - 1 == checkListLimit) {
            // At the limit there is no room for new rows, so the text goes in as a single item.
            pasteAsSingleItem(editText, content);
        } else {
            // The dialog can't be cancelled, so one of the two paste modes always runs.
            AlertDialog.Builder builder = new AlertDialog.Builder(NBUtil.getContextThemeWrapper(mContext));
            builder.setMessage(R.string.multi_lines_checklist_alert);
            builder.setPositiveButton(mContext.getResources().getString(R.string.COM_NOTEBOOK_OK), (dialog, which) -> {
                Analytics.INSTANCE.logEvent(ZAEvents.NOTE_CHECK.PASTE_AS_MULTIPLE_ITEMS);
                pasteAsSeparateItems(holder, itemArray);
            });
            builder.setNegativeButton(mContext.getResources().getString(R.string.GENERAL_TEXT_NO), (dialog, which) -> {
                Analytics.INSTANCE.logEvent(ZAEvents.NOTE_CHECK.PASTE_AS_SINGLE_ITEM);
                pasteAsSingleItem(editText, content);
            });
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * Resets the checkbox and requests the write lock before toggling a shared item.
     */
    private void onSharedCheckToggled(ItemViewHolder holder, View buttonView, boolean isChecked) {
        // The box goes back to unchecked at once, and the wanted state travels in the
        // SharingParams Check. The lock holder's response decides the final state.
        holder.checkBox.setChecked(false);
        SharingParams sharingParams = new SharingParams();
        sharingParams.setItemPosition(holder.getAdapterPosition());
        sharingParams.setViewHolder(holder);
        sharingParams.setCheck(new Check("", isChecked));
        sharingParams.setActionType("toggleSharedCheckItem");
        if (getTagListener() != null) {
            getTagListener().getWriteLock(sharingParams);
        }
        if (mCheckListEventListener != null) {
            mCheckListEventListener.onCheckItemChanged(null);
        }
    }

    /**
     * Empty rows can't be deleted with the button. Otherwise the text is saved before removal, so
     * the undo copy holds the latest text.
     */
    private void onDeleteViewClick(ItemViewHolder holder, View view1) {
        if (TextUtils.isEmpty(holder.editText.getText())) {
            return;
        }
        holder.editText.clearFocus();
        saveCheckItem(holder);
        onItemDismiss(holder);
    }

    private void onEditTextClicked(boolean isWriteMode, ItemViewHolder holder, View view) {
        // A tap without write permission leaves read mode, so later binds make rows focusable.
        if (isReadMode && !isWriteMode) {
            isReadMode = false;
        }

        if(holder.getAdapterPosition() == -1){
            return;
        }

        Check check = mItems.get(holder.getAdapterPosition());
        // Hint rows are handled by their own listeners and never request the edit lock.
        if (check.isHint()) return;
        /**
         * get the write lock
         */
        SharingParams sharingParams = new SharingParams();
        sharingParams.setView(holder.editText);
        sharingParams.setItemPosition(holder.getAdapterPosition());
        sharingParams.setActionType("editSharedContent");
        if (getTagListener() != null) {
            getTagListener().getWriteLock(sharingParams);
        }
    }

    /**
     * Checked rows get strikethrough, 40% opacity and a hidden handle, since checked rows are not
     * reordered. Unchecked rows get the reverse.
     */
    private void setEditTxtChecked(boolean isChecked, ItemViewHolder holder) {
        if (isChecked) {
            holder.editText.setPaintFlags(holder.editText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.editText.setAlpha(0.4f);
            holder.checkBox.setAlpha(0.4f);
            holder.handleView.setVisibility(View.INVISIBLE);
        } else {
            holder.editText.setPaintFlags(holder.editText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            holder.editText.setAlpha(1f);
            holder.checkBox.setAlpha(1f);
            holder.handleView.setVisibility(View.VISIBLE);
        }
    }


    // Insert click event on Hint item
    private void setHintItemListeners(ItemViewHolder holder) {
        // Both a click and focus on the hint row can add an item; onHintFocusChanged skips the
        // first focus after each refresh.
        holder.hintTextView.setOnClickListener((view) -> onHintAddClick(holder, view));
        holder.hintTextView.setOnFocusChangeListener((view, hasFocus) -> onHintFocusChanged(holder, view, hasFocus));
    }

    /**
     * Looks at the row next to the hint, above it in bottom-insert mode and below it in top-insert
     * mode. A new row is added only when that neighbour is not already empty.
     */
    private void onHintAddClick(ItemViewHolder holder, View view) {
        int lastItemPosition;
        if (NoteBookBaseApplication.getInstance().getUserPreferences().isAddNewItemsToBottom()) {
            lastItemPosition = holder.getAdapterPosition() - 1;
        } else {
            lastItemPosition = holder.getAdapterPosition() + 1;
        }

        // True when the neighbour index is out of range or its text is non-empty. Example: in top
        // mode with the hint at 0 and row 1 empty, it is false and no row is added.
        boolean isEmptyPlaceHolder = !(lastItemPosition != -1 && lastItemPosition < getItems().size() && TextUtils.isEmpty(getItems().get(lastItemPosition).getText()));

        int checkListSize = getItems().size() - 1;
        long checkListLimit = NoteBookApplication.getInstance().getPaidFrameworkUtils().getTodoCountLimit();

        // The hint row is left out of the count. Example: limit 50 with 51 rows is refused.
        if (checkListSize >= checkListLimit) {
            Toast.makeText(NoteBookApplication.getContext(), mContext.getString(R.string.todo_Limit_alert, checkListLimit), Toast.LENGTH_SHORT).show();
            Analytics.INSTANCE.logEvent(ZAEvents.NOTE_CHECK.TODO_COUNT_LIMIT);
            return;
        }

        // Bottom mode inserts at the hint's index, pushing the hint down. Top mode inserts just
        // below the hint and scrolls to the top.
        if (isEmptyPlaceHolder) {
            if (NoteBookBaseApplication.getInstance().getUserPreferences().isAddNewItemsToBottom()) {
                checkWriteLockAndaddItemAndRefresh(new Check(), holder.getAdapterPosition());
            } else {
                checkWriteLockAndaddItemAndRefresh(new Check(), holder.getAdapterPosition() + 1);
                if (mRecyclerView != null) {
                    mRecyclerView.smoothScrollToPosition(0);
                }
            }
            holder.hintTextView.onclick();
            holder.hintTextView.requestFocus();
        }
    }

    /**
     * Back with the keyboard open first closes an open tag popup and stops there. Otherwise the
     * row is saved, leaves edit mode and is rebound as not focusable.
     */
    private void onEditTextImeBack(ItemViewHolder holder, View view) {
        if (mChecklistListener.dismissTagSuggestions()) return;
        isReadMode = true;
        mInitialPosition = invalidPosition;
        saveCheckItem(holder);
        view.clearFocus();
        notifyItemChanged(holder.getAdapterPosition());
        if (mCheckListEventListener != null) {
            mCheckListEventListener.onKeyBoardHide();
        }

    }

    /**
     * The first focus change after a refresh is ignored (initialCall);
     * later ones add a new item next to the hint.
     */
    private void onHintFocusChanged(ItemViewHolder holder, View view, boolean hasFocus) {
        if (initialCall == 0) {
            initialCall = 1;
            return;
        }
        // Uses the same insert positions as onHintAddClick but has no limit check and does not
        // check for an empty neighbour.
        if (hasFocus) {
            if (NoteBookBaseApplication.getInstance().getUserPreferences().isAddNewItemsToBottom()) {
                checkWriteLockAndaddItemAndRefresh(new Check(), holder.getAdapterPosition());
            } else {
                checkWriteLockAndaddItemAndRefresh(new Check(), holder.getAdapterPosition() + 1);
            }
            holder.hintTextView.onclick();
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Swipe from the touch helper. It only asks for the delete lock; read-only notes ignore
     * swipes, and removal happens after the lock is granted.
     */
    @Override
    public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {
        viewHolder.getAdapterPosition();
        if (viewHolder instanceof ItemViewHolder && !isReadOnlyMode) {
            SharingParams sharingParams = new SharingParams();
            sharingParams.setViewHolder(viewHolder);
            sharingParams.setActionType("swiptToDelete");
            if (getTagListener() != null) {
                getTagListener().getWriteLock(sharingParams);
            }
        }
    }

    /**
     * Positions that are invalid or point at the hint are ignored. The deleted row's text and
     * check state are copied into a new Check for undo. The checked count drops before removal,
     * and removal is posted to the UI thread, which needs mContext to be an Activity.
     */
    private void onItemDismiss(ItemViewHolder holder) {
        final int position = holder.getAdapterPosition();
        if (position == invalidPosition || position > mItems.size() || isHintItem(position))
            return;

        final Check deletedItem = new Check();
        deletedItem.setText(mItems.get(position).getText());
        deletedItem.setChecked(mItems.get(position).isChecked());

        if (deletedItem.isChecked()) {
            checkedItemsCount--;
        }

        ((Activity) mContext).runOnUiThread(() -> onItemDismissed(position, holder, deletedItem));
    }

    private void onItemDismissed(int position, ItemViewHolder holder, Check deletedItem) {
        // Kept so the undo of the delete snackbar can put the row back (addBackedUpCheck).
        backedUpCheck = deletedItem;
        // When only one unchecked item remains at index 0, it is emptied instead of removed, so
        // the list always keeps one editable row.
        if (position == 0 && isSingleUncheckedItem()) {
            holder.editText.setText("");
            mItems.get(position).setText("");
            notifyItemChanged(position);
        } else {
            mItems.remove(position);
            notifyItemRemoved(position);
        }

        // Rebinds every row so the position tags and index-based listeners match the shifted list.
        notifyItemRangeChanged(0, getItemCount());

        if (mCheckListEventListener != null) {
            mCheckListEventListener.onCheckItemDeleted(position, deletedItem);
        }
        // Focus goes to the row now at the deleted index, or the row above it if that is the hint.
        if (position < getItemCount()) {
            if (isHintItem(position)) {
                position--;
            }
            mInitialPosition = position;
            notifyItemChanged(position);
        }

    }

    /**
     * The drag helper calls this for each step a dragged row passes, so each call swaps two
     * neighbours. Returning true accepts the move.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(mItems, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    private void updatePosition(int currentPosition) {
        mCurrentPosition = currentPosition;
    }

    /**
     * Replaces the maintained count; callers must pass the real number of checked rows.
     */
    public void setCheckedItemsCount(int checkedItemsCount) {
        this.checkedItemsCount = checkedItemsCount;
    }

    /**
     * Stores the flattened text (tag spaces turned into '#') and the checkbox state into the
     * holder's row.
     */
    public void saveCheckItem(ItemViewHolder holder) {
        if (isHolderValid(holder) && holder.getEditText() != null && holder.getEditText().getText() != null) {
            String newInputText = getTodoContentWithoutTagSpan(holder.getEditText());
            getItems().get(holder.getAdapterPosition()).setText(newInputText);
            getItems().get(holder.getAdapterPosition()).setChecked(holder.getCheckBox().isChecked());
        }
    }

    /**
     * The first pasted line goes into the current row at the selection, and the remaining
     * non-empty lines become new rows after it with the same checked state. New rows are added
     * only if they fit in the row limit.
     */
    public void pasteAsSeparateItems(ItemViewHolder holder, String[] itemArray) {
        int checkListSize = getItems().size() - 1;
        long checkListLimit = NoteBookApplication.getInstance().getPaidFrameworkUtils().getTodoCountLimit();

        // A selection of -1, meaning no cursor, becomes 0, so the text goes in at the start.
        int selectionStart = Math.max(holder.editText.getSelectionStart(), 0);
        int selectionEnd = Math.max(holder.editText.getSelectionEnd(), 0);


        int existingTextLength = holder.editText.getText().toString().length();
        // The check uses the whole existing length, not the length left after replacing the
        // selection. Example: limit 100, 90 existing and a 15-character first line gives 105,
        // which is refused with a toast, but the other lines are still added.
        if ((existingTextLength + itemArray[0].length()) <= NoteBookApplication.getInstance().getPaidFrameworkUtils().getTodoCharacterLimit()) {
            // Pasting first item as it is in current container
            holder.editText.getText().replace(Math.min(selectionStart, selectionEnd), Math.max(selectionStart, selectionEnd), itemArray[0]);
        } else {
            Analytics.INSTANCE.logEvent(ZAEvents.NOTE_CHECK.TODO_CHAR_LIMIT);
            String msg = String.format(mContext.getString(R.string.todo_character_limit), NoteBookApplication.getInstance().getPaidFrameworkUtils().getTodoCharacterLimit());
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }

        saveCheckItem(holder);

        final Check currentItem = mItems.get(holder.getAdapterPosition());
        int position = mItems.indexOf(currentItem);
        boolean checkedOrNot = currentItem.isChecked();

        //creating list of items
        ArrayList<Check> itemsToBePasted = new ArrayList<>();
        // Lines longer than the character limit are skipped one by one with a toast, so the others
        // can still be added.
        for (int i = 1; i < itemArray.length; i++) {
            if (!TextUtils.isEmpty(itemArray[i])) {
                if (itemArray[i].length() <= NoteBookApplication.getInstance().getPaidFrameworkUtils().getTodoCharacterLimit()) {
                    Check newItem = new Check();
                    newItem.setText(itemArray[i]);
                    newItem.setChecked(checkedOrNot);
                    itemsToBePasted.add(newItem);
                } else {
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_CHECK.TODO_COUNT_LIMIT);
                    String msg = String.format(mContext.getString(R.string.todo_character_limit), NoteBookApplication.getInstance().getPaidFrameworkUtils().getTodoCharacterLimit());
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        }

        // All or nothing: if the new rows would push the count past the limit, none are added.
        // Example: limit 100, 98 rows and 3 new lines gives 101.
        if ((checkListSize + itemsToBePasted.size()) > checkListLimit) {
            Analytics.INSTANCE.logEvent(ZAEvents.NOTE_CHECK.TODO_COUNT_LIMIT);
            Toast.makeText(NoteBookApplication.getContext(), mContext.getString(R.string.todo_Limit_alert, checkListLimit), Toast.LENGTH_SHORT).show();
        } else {
            addMultipleItemsAndRefresh(itemsToBePasted, position + 1);
        }
    }

    /**
     * Like pasteAsSeparateItems, but with already built Checks. The first one fills the current
     * row only when that row is empty, and it is then taken off the list before the rest are
     * inserted below.
     */
    public void insertMultipleItems(ItemViewHolder holder, ArrayList<Check> itemsToBePasted) {
        int selectionStart = Math.max(holder.editText.getSelectionStart(), 0);
        int selectionEnd = Math.max(holder.editText.getSelectionEnd(), 0);

        boolean isInserted = false;
        final CharSequence existingText = holder.editText.getText();
        if (existingText != null && existingText.toString().length() == 0) {
            String firstItem = itemsToBePasted.get(0).getText();
            if ((firstItem.length()) <= NoteBookApplication.getInstance().getPaidFrameworkUtils().getTodoCharacterLimit()) {
                // Pasting first item as it is in current container
                int start = Math.min(selectionStart, selectionEnd);
                int end = Math.max(selectionStart, selectionEnd);
                holder.editText.getText().replace(start, end, firstItem);
                isInserted = true;
            } else {
                Analytics.INSTANCE.logEvent(ZAEvents.NOTE_CHECK.TODO_CHAR_LIMIT);
                String msg = String.format(mContext.getString(R.string.todo_character_limit), NoteBookApplication.getInstance().getPaidFrameworkUtils().getTodoCharacterLimit());
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
            saveCheckItem(holder);
        }
        final Check currentItem = mItems.get(holder.getAdapterPosition());
        int position = mItems.indexOf(currentItem);
        boolean checkedOrNot = currentItem.isChecked();
        int checkListSize = getItems().size() - 1;
        long checkListLimit = NoteBookApplication.getInstance().getPaidFrameworkUtils().getTodoCountLimit();
        // The count is checked before the first item is dropped, so a filled first item still
        // counts toward the limit.
        if ((checkListSize + itemsToBePasted.size()) > checkListLimit) {
            Analytics.INSTANCE.logEvent(ZAEvents.NOTE_CHECK.TODO_COUNT_LIMIT);
            Toast.makeText(NoteBookApplication.getContext(), mContext.getString(R.string.todo_Limit_alert, checkListLimit), Toast.LENGTH_SHORT).show();
        } else {
            if (isInserted && itemsToBePasted.size() > 0) {
                itemsToBePasted.remove(0);
            }
            if (itemsToBePasted.size() > 0) {
                addMultipleItemsAndRefresh(itemsToBePasted, position + 1);
            }
        }
    }


    /**
     * Deletes right away without asking for the write lock, after logging the swipe.
     */
    public void performOnItemDismiss(RecyclerView.ViewHolder viewHolder) {
        Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "SWIPE_DELETE");
        onItemDismiss((ItemViewHolder) viewHolder);
    }

    /**
     * These helpers only insert into mItems; callers send the change notices themselves.
     */
    private void initCaptionItem(int position) {
        Check item = new Check();
        item.setCaption(true);
        mItems.add(position, item);
    }

    private void initHintItem(int position) {
        Check addItem = new Check();
        addItem.setHint(true);
        mItems.add(position, addItem);
    }


    private void initHintItem() {
        Check addItem = new Check();
        addItem.setHint(true);
        mItems.add(mItems.size(), addItem);
    }

    /**
     * Moves a toggled row: a checked row goes to the end, and an unchecked row goes to the top, or
     * just below the hint in top-insert mode. The caption is then added or removed to match the
     * new count.
     */
    private void setCheckMoveItem(boolean isEditTextChecked, ItemViewHolder holder) {
        // moveCheckedOnBottom is only ever 2 in this class, so this move always runs.
        if (moveCheckedOnBottom == 2) {
            final Check currentCheckItem = mItems.get(holder.getAdapterPosition());
            currentCheckItem.setChecked(isEditTextChecked);
            mItems.remove(holder.getAdapterPosition());
            notifyItemRemoved(holder.getAdapterPosition());
            // Appending after the removal together acts as a move to the end of the list.
            if (isEditTextChecked) {
                checkedItemsCount++;
                mItems.add(currentCheckItem);
                // The appended item is reported as inserted. The earlier removal and this append
                // together act as a move to the end.
                notifyItemInserted(mItems.size() - 1);
            } else {
                checkedItemsCount--;
                // Index 1 in top mode keeps the hint at index 0 above the restored row.
                if (NoteBookBaseApplication.getInstance().getUserPreferences().isAddNewItemsToBottom()) {
                    mItems.add(0, currentCheckItem);
                    notifyItemInserted(0);
                } else {
                    mItems.add(1, currentCheckItem);
                    notifyItemInserted(1);
                }
            }

            // edit and remove caption
            refreshAddItem();
        }
        // Saves the row the holder now maps to, after the move.
        saveCheckItem(holder);
    }

    /**
     * Read by prepareCheckList while the constructor runs. Field initializers run before the
     * constructor body, so it already holds 2 at that point.
     */
    private int moveCheckedOnBottom = 2;

    /**
     * Drops the caption, then rebuilds mItems from a copy without checked rows, adjusting the
     * count for each one removed, and redraws the whole list.
     */
    public void deleteAllCheckedItems() {

        int captionPosition = getCaptionPosition();
        if (captionPosition != -1) {
            mItems.remove(captionPosition);
        }

        ArrayList<Check> uncheckedList = new ArrayList<>(mItems);
        int size = uncheckedList.size();

        // The loop reads mItems, which is unchanged until clear(), and removes each checked row
        // from the copy by equality.
        for (int i = 0; i < size; i++) {
            Check checkedItem = mItems.get(i);
            if (checkedItem.isChecked()) {
                checkedItemsCount--;
                uncheckedList.remove(checkedItem);
            }
        }

        mItems.clear();
        mItems.addAll(uncheckedList);
        notifyDataSetChanged();
        if (mCheckListEventListener != null) {
            mCheckListEventListener.onDeleteAllCheckItems();
        }
    }

    public void setCheckList(List<Check> checkList) {
        prepareCheckList(checkList);
    }


    /**
     * Resets the count and takes the list. An empty list gets one empty row plus the hint, ordered
     * by the insert preference, and that row is marked to open. A non-empty list is sorted
     * unchecked-first, then gets a hint and a caption if missing.
     */
    private void prepareCheckList(List<Check> checkList) {
        checkedItemsCount = 0;
        if (moveCheckedOnBottom == 2) {
            mItems = checkList;
            if (mItems.size() == 0) {
                if (NoteBookBaseApplication.getInstance().getUserPreferences().isAddNewItemsToBottom()) {
                    addItem();
                    initHintItem();
                    mInitialPosition = 0;
                } else {
                    initHintItem();
                    addItem();
                    mInitialPosition = 1;
                }
            } else {
                // Example: [A✓, B, C✓, D] becomes [B, D, A✓, C✓]. The sort is stable, so each
                // group keeps its order.
                Collections.sort(mItems, (a, b) -> compareCheckedState(a, b));
                ArrayList<Check> uncheckedList = new ArrayList<>();
                boolean isHintExist = false, isCaptionExist = false;

                // Counts checked rows. Every row that is not checked, hint and caption included,
                // goes into uncheckedList, and its size places the new rows.
                for (Check check : checkList) {
                    if (check.isChecked()) {
                        checkedItemsCount++;
                    } else {
                        uncheckedList.add(check);
                    }
                    if (check.isCaption()) {
                        isCaptionExist = true;
                    } else if (check.isHint()) {
                        isHintExist = true;
                    }
                }
                // With no unchecked rows, the hint goes first and the caption second. Example:
                // [A✓, B✓] becomes [hint, caption, A✓, B✓].
                if (uncheckedList.isEmpty()) {
                    if (!isHintExist)
                        initHintItem(0);
                    if (!isCaptionExist)
                        initCaptionItem(1);
                } else {
                    // Example in top mode: [A, C, B✓] becomes [hint, A, C, B✓] and then [hint, A,
                    // C, caption, B✓]. In bottom mode the hint goes to index 2, giving [A, C,
                    // hint, caption, B✓].
                    if (!isHintExist) {
                        if (NoteBookBaseApplication.getInstance().getUserPreferences().isAddNewItemsToBottom()) {
                            initHintItem(uncheckedList.size());
                        } else {
                            initHintItem(0);
                        }
                    }
                    if (checkedItemsCount > 0 && !isCaptionExist) {
                        initCaptionItem(uncheckedList.size() + 1);
                    }
                }
            }
        } else if (moveCheckedOnBottom == 0) {
            mItems = checkList;
            if (NoteBookBaseApplication.getInstance().getUserPreferences().isAddNewItemsToBottom()) {
                if (mItems.size() == 0) {
                    addItem();
                }
                initHintItem();
            } else {
                initHintItem();
                if (mItems.size() == 0) {
                    addItem();
                }
            }
        }
    }

    /**
     * Resetting initialCall makes the hint ignore its next focus change, which rebinding can
     * cause.
     */
    private void refreshAdapter() {
        initialCall = 0;
        notifyItemRangeChanged(0, mItems.size());
    }

    /**
     * Keeps the caption in step with checkedItemsCount. The first checked row gets a caption above
     * it, and the caption is removed when none are left. Other counts leave it alone.
     */
    private void refreshAddItem() {
        int caption_position = getCaptionPosition();
        if (checkedItemsCount == 1) {
            if (caption_position == -1) {
                int checked_item_pos = getFirstCheckedItemPosition();
                if (checked_item_pos != -1) {
                    // Inserting at the checked row's index puts the caption right before it.
                    initCaptionItem(checked_item_pos);
                    notifyItemInserted(checked_item_pos);
                }
            }
        } else if (checkedItemsCount == 0) {
            //delete caption
            if (caption_position != -1) {
                mItems.remove(caption_position);
                notifyItemRemoved(caption_position);
            }
        }
    }

    /**
     * Orders unchecked rows before checked ones and treats rows with the same state as equal.
     */
    private static int compareCheckedState(Check a, Check b) {
        boolean ac = a.isChecked();
        boolean bc = b.isChecked();

        if (ac != bc) {
            if (!ac) {
                return -1;
            } else if (ac) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Tells the listener an edit started, activates the given row and records it as current.
     */
    public void enableWriteMode(EditTextMultiLineNoEnterRecycleView editText, int currentPosition) {
        mCheckListEventListener.onEditStart();
        editText.onclick();
        this.updatePosition(currentPosition);
    }

    private void addItem() {
        Check addItem = new Check();
        mItems.add(mItems.size(), addItem);
    }

    /** The row removed by the last swipe or delete, until its undo puts it back. */
    private Check backedUpCheck;

    /**
     * Undo of the last delete: the removed row goes back at position. When the list holds a
     * single unchecked item at index 0 (the emptied placeholder row), that slot takes it instead
     * of a second row being added. Works once per delete.
     */
    public void addBackedUpCheck(int position) {
        if (backedUpCheck == null) {
            return;
        }
        Check check = backedUpCheck;
        backedUpCheck = null;
        if (position == 0 && isSingleUncheckedItem()) {
            setItems(check, position);
        } else {
            // The undo position is clamped to the list bounds. Example: position 9 with 6 rows
            // inserts at 6.
            addItemAndRefresh(check, Math.min(Math.max(position, 0), mItems.size()));
        }
    }

    /**
     * Sets every real item (not the hint or caption rows) to not done when markIncomplete is
     * true, or to done otherwise, and recounts the checked items. The caller refreshes the rows.
     */
    public void checkAllEntries(boolean markIncomplete) {
        // Recounts from scratch rather than adjusting, since every item's state may change.
        checkedItemsCount = 0;
        for (Check item : mItems) {
            if (item.isHint() || item.isCaption()) {
                continue;
            }
            item.setChecked(!markIncomplete);
            if (item.isChecked()) {
                checkedItemsCount++;
            }
        }
    }

    /**
     * Counts a checked row before checking the position. Once inserted, the row is marked to open
     * on bind and the listener is told its index.
     */
    public void addItemAndRefresh(Check addItem, int position) {
        if (addItem.isChecked()) {
            checkedItemsCount++;
        }
        if (position == -1) {
            return;
        }
        mItems.add(position, addItem);
        mInitialPosition = position;
        // The loop stops counting at two, since only whether exactly one checked row exists
        // matters.
        int count = 0;
        for (Check item : mItems) {
            if (item.isChecked()) {
                count++;
            }

            if (count > 1) {
                break;
            }
        }
        // With exactly one checked row the whole list is redrawn. Otherwise only the insertion is
        // announced.
        if (count == 1) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(position);
        }
        if (mCheckListEventListener != null) {
            mCheckListEventListener.onNewLineItemEdited(position);
        }
    }


    private void addMultipleItemsAndRefresh(ArrayList<Check> itemsToBePasted, int position) {
        mItems.addAll(position, itemsToBePasted);
        // Focus goes to the last pasted row. Example: 4 rows pasted at position 3 mark row 6,
        // which is also the index sent to the listener.
        mInitialPosition = position + itemsToBePasted.size() - 1;
        int count = 0;
        for (Check item : mItems) {
            if (item.isChecked()) {
                count++;
            }

            if (count > 1) {
                break;
            }
        }
        notifyDataSetChanged();
        if (mCheckListEventListener != null) {
            mCheckListEventListener.onNewLineItemEdited(position + itemsToBePasted.size() - 1);
        }
    }

    /**
     * Leaves out the checked rows and one more row. Example: [hint, A] with none checked gives 2 -
     * 0 - 1 = 1, so true. [hint, A, B] gives 2, so false.
     */
    public boolean isSingleUncheckedItem() {
        int count = getItemCount() - checkedItemsCount - 1;
        return count == 1;
    }

    /**
     * An empty row or a holder without a position can't be checked; the box is reset. Otherwise
     * the row is restyled, moved, and the keyboard is hidden.
     */
    public void checkToDo(ItemViewHolder holder, Boolean isEditTextChecked) {
        if (holder.getAdapterPosition() < 0 || TextUtils.isEmpty(mItems.get(holder.getAdapterPosition()).getText())) {
            holder.checkBox.setChecked(false);
            return;
        }
        setEditTxtChecked(isEditTextChecked, holder);
        setCheckMoveItem(isEditTextChecked, holder);
        mCheckListEventListener.onKeyBoardHide();
    }

    /**
     * Handles taps on links in item rows. Releasing a touch on an http or https URL opens a choice
     * dialog instead of following the link at once.
     */
    public class CustomLinkMovementMethod extends LinkMovementMethod {

        private CustomLinkMovementMethod linkMovementMethod;

        /**
         * Returns one instance per CustomLinkMovementMethod object; initCheckItem creates a new
         * object each time it calls this.
         */
        public CustomLinkMovementMethod getInstance(Context context) {
            if (linkMovementMethod == null) {
                linkMovementMethod = new CustomLinkMovementMethod();
            }
            return linkMovementMethod;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP) {
                // Turns touch coordinates into a text offset: subtract the padding, add the
                // scroll. Example: x 120 with left padding 16 and no scroll is 104 into the
                // layout.
                int x = (int) event.getX();
                int y = (int) event.getY();
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                URLSpan[] urls = buffer.getSpans(off, off, URLSpan.class);
                if (urls.length != 0) {
                    final String url = urls[0].getURL();
                    // Choice 0 opens a browser chooser. Choice 2 hands the URL to the listener as
                    // a bookmark.
                    if (url.startsWith("https") || url.startsWith("http")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle(url);
                        String buttons[] = {mContext.getResources().getString(R.string.GENERAL_TEXT_OPEN), mContext.getResources().getString(R.string.GENERAL_TEXT_EDIT), mContext.getResources().getString(R.string.convert_as_bookmark)};

                        builder.setItems(buttons, (dialog, which) -> {
                            switch (which) {
                                case 0:
                                    openLinkInBrowser(url);
                                    break;
                                case 2:
                                    if (mCheckListEventListener != null) {
                                        mCheckListEventListener.onBookmark(url);
                                    }
                                    break;
                            }

                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                    // A touch on any URL span is consumed, so the default link click does not also
                    // fire.
                    return true;
                }
            }
            return super.onTouchEvent(widget, buffer, event);
        }
    }

    /**
     * Read mode makes the row unfocusable so a tap reaches the click listener. Edit mode makes it
     * focusable. The checkbox stays enabled either way.
     */
    private void setReadModeEnable(ItemViewHolder holder, boolean isEnable) {
        holder.editText.clearFocus();
        holder.editText.setFocusable(!isEnable);
        holder.editText.setFocusableInTouchMode(!isEnable);
        holder.checkBox.setEnabled(true);
    }

    /**
     * Used with false for read-only notes. The click listener stays only when the share permission
     * still allows writing.
     */
    private void setViewModeEnable(ItemViewHolder holder, boolean isEnable) {
        if (!NotegroupFragmentExtension.isWriteMode(mActualSharePermissionMode)) {
            holder.editText.setOnClickListener(null);
        }
        holder.editText.setFocusable(isEnable);
        holder.editText.setFocusableInTouchMode(isEnable);
        holder.checkBox.setEnabled(isEnable);
    }

    /**
     * Shows a chooser for a view intent on the URL; empty URLs are ignored.
     */
    private void openLinkInBrowser(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mContext.startActivity(Intent.createChooser(browserIntent, mContext.getString(R.string.text_open_link_browser_choose)));
        }
    }

    /**
     * Doesn't insert anything itself. The row and index go to the listener under the add action,
     * and nothing happens without a listener.
     */
    public void checkWriteLockAndaddItemAndRefresh(Check addItem, int position) {
        SharingParams sharingParams = new SharingParams();
        sharingParams.setItemPosition(position);
        sharingParams.setCheck(addItem);
        sharingParams.setActionType("addCheckItem");
        if (getTagListener() != null) {
            getTagListener().getWriteLock(sharingParams);
        }
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public List<Check> getItems() {
        return mItems;
    }

    public boolean isReadOnlyMode() {
        return isReadOnlyMode;
    }

    public void setTagListener(ChecklistListener tagListener) {
        mChecklistListener = tagListener;
    }

    private ChecklistListener getTagListener() {
        return mChecklistListener;
    }

    /**
     * Changing the note colour picks the palette again and rebinds every row.
     */
    public void setTheme(int color) {
        mColor = color;
        isLightTheme = ColorUtil.isBrightColor(color);
        refreshAdapter();
    }

    public void setReadOnlyMode(boolean isReadOnlyMode) {
        this.isReadOnlyMode = isReadOnlyMode;
        notifyDataSetChanged();
    }

    public void setActualSharePermissionMode(int mActualSharePermissionMode) {
        this.mActualSharePermissionMode = mActualSharePermissionMode;
    }

    /**
     * Callbacks for tag and mention popups and the shared-note write lock. The dismiss methods
     * return whether a popup was closed; onEditTextImeBack uses that to decide whether back was
     * already handled.
     */
    public interface ChecklistListener {
        void initializeTagSuggestionsPopup(EditTextMultiLineNoEnterRecycleView editText, int start, int end);

        void updateTagSuggestions(String tagPattern, int tagStart, int tagEnd);

        boolean dismissTagSuggestions();

        void checkForTags(EditTextMultiLineNoEnterRecycleView editText);

        void handleTagInsert(int start);

        void initializeAtMentions(EditTextMultiLineNoEnterRecycleView editText, int atMentionStart, int atMentionEnd);

        boolean dismissAtMentionSuggestions();

        void getWriteLock(SharingParams sharingParams);
    }

    /**
     * Pastes multi-line text as one item. Carriage returns, line feeds and tabs are removed, so
     * "a\nb" becomes "ab". The text is inserted only if the existing text plus the paste fits the
     * character limit.
     */
    private void pasteAsSingleItem(EditTextMultiLineNoEnterRecycleView editText, String content) {
        if (!TextUtils.isEmpty(content)) {
            String sanitizedString = content.replaceAll("(\\r|\\n|\\t)", "");

            // A missing cursor becomes 0. Start and end are sorted, so a backward selection is
            // replaced correctly.
            int selectionStart = Math.max(editText.getSelectionStart(), 0);
            int selectionEnd = Math.max(editText.getSelectionEnd(), 0);

            if (editText.getText() != null) {
                int existingTextLength = editText.getText().toString().length();
                if ((existingTextLength + sanitizedString.length()) <= NoteBookApplication.getInstance().getPaidFrameworkUtils().getTodoCharacterLimit()) {
                    int start = Math.min(selectionStart, selectionEnd);
                    int end = Math.max(selectionStart, selectionEnd);
                    editText.getText().replace(start, end, sanitizedString);
                } else {
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_CHECK.TODO_CHAR_LIMIT);
                    String msg = String.format(mContext.getString(R.string.todo_character_limit), NoteBookApplication.getInstance().getPaidFrameworkUtils().getTodoCharacterLimit());
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * Ends the tag session, so later edits in onTextChanged no longer move tagEnd or update
     * suggestions.
     */
    public void resetTagPopup() {
        isTagInsert = false;
        tagPattern = "";
    }


    /**
     * Replaces the mention range from atMentionStart to atMentionEnd with the name and a space.
     * The span covers only the name and carries zuid, and a tap passes zuid to the listener.
     */
    public void insertAtMention(EditTextMultiLineNoEnterRecycleView editText, String zuid, String name) {
        AtMentionSpan atMentionSpan = new AtMentionSpan(zuid) {
            @Override
            public void onClick(@NonNull View view) {
                mCheckListEventListener.onAtMentionClick(getZuid());
            }
        };

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        spannableStringBuilder.append(name);
        spannableStringBuilder.append(" ");

        spannableStringBuilder.setSpan(atMentionSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        editText.getText().replace(atMentionStart, atMentionEnd, spannableStringBuilder);
    }

    /**
     * Ends the mention session, so its popup is no longer closed on Enter or space.
     */
    public void resetAtMentionPopup() {
        atMentionPattern = "";
        isAtMentionInsert = false;
    }

    /**
     * Rebinds every row so checkPipMode shows or hides the drag handles.
     */
    public void setPipModeIsActive(boolean isActive) {
        this.isPipModeIsActive = isActive;
        notifyDataSetChanged();
    }

    /**
     * Stores the search word and the row holding the current match, then rebinds all rows to
     * redraw the highlights.
     */
    public void setWordToHighlight(String wordSearch, int currentPosition) {
        this.wordToHighlight = wordSearch;
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }
}
