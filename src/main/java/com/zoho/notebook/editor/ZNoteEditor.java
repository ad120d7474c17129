package com.zoho.notebook.editor;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BulletSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;

import com.zoho.notebook.R;
import com.zoho.notebook.editor.converters.SpannableConverter;
import com.zoho.notebook.editor.helper.EditorContentPasteHelper;
import com.zoho.notebook.editor.helper.EditorHelper;
import com.zoho.notebook.editor.models.EditorSequance;
import com.zoho.notebook.editor.spans.CustomAudioSpan;
import com.zoho.notebook.editor.spans.CustomBulletSpan;
import com.zoho.notebook.editor.spans.CustomCheckBoxSpan;
import com.zoho.notebook.editor.spans.CustomImageSpan;
import com.zoho.notebook.editor.spans.CustomLineHeightSpan;
import com.zoho.notebook.editor.spans.CustomNumberSpan;
import com.zoho.notebook.editor.spans.CustomUnderlineSpan;
import com.zoho.notebook.editor.utils.SpannableUtils;
import com.zoho.notebook.helper.ShareHelper;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.interfaces.TextSelectionListener;
import com.zoho.notebook.utils.BitmapUtils;
import com.zoho.notebook.utils.SnapshotUtil;
import com.zoho.notebook.widgets.CustomEditText;
import com.zoho.notebook.widgets.ProgressDialog;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZResource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

/**
 * Formatting state is held in public fields and Boolean flags that other editor classes read and
 * write directly. bulletSpan, numberSpan and checkBoxSpan decide whether an Enter continues a
 * list, while boldStyleSpan, italicStyleSpan and underlineSpan decide which styles the Enter
 * handler carries to the new line and whether the deletion checks for those styles run at all.
 */
public class ZNoteEditor extends CustomEditText implements Drawable.Callback {

    /**
     * Baseline text that undoEditor restores when the only remaining snapshot is undone and the
     * bundle's "actionType" is not 1010; it is filled from outside through setSpannable.
     */
    @SuppressWarnings({ "unused", "FieldCanBeLocal" })
    private Spannable spannable;
    /**
     * Bundle read only by undoEditor for its "actionType" key; while it is null, undoing the last
     * remaining snapshot moves it to the redo list but leaves the visible text unchanged.
     */
    private Bundle extras;
    private Context mContext;

    public ArrayList<EditorSequance> editorRedoSequanceList;
    public ArrayList<EditorSequance> editorSequanceList;
    private SpannableUtils spannableUtil;
    /**
     * Names of the styles pending at the cursor: "strong", "em", "u", "h1" to "h3", the three list
     * names and one of "left", "center" or "right". It is a list, not a set, so a name added twice
     * needs two removals, because List.remove(Object) drops only the first match.
     */
    public List<String> effectsToApply;

    public static final int NORMAL_SAVE_MODE = 1;
    public static final int AUTO_SAVE_MODE = 0;


    /**
     * Raised at the start of pasteClipBoardData and lowered only after the background task's
     * onPostExecute has inserted the content; this class itself only writes it.
     */
    public Boolean pastingProcess = false;
    /**
     * Raised by onSelectionChanged when at least one character is selected and lowered at the end
     * of each text change that onTextChanged handles.
     */
    private boolean textSelction;
    /**
     * Style JSON of the last copy or cut, paired with copyContentLength; pastePlaintext re-applies
     * it only when the pasted text has exactly that length.
     */
    private String copyContent;
    private int copyContentLength;
    private TextSelectionListener textSelectionListener;
    private NoteEditor.NoteEditorListener mNoteEditorListener;
    private ZNoteEditorListener mZNoteEditorListener;
    private ZNoteEditorDeleteListener mEditorDeleteListener;
    private ResourceDownloadListener mResourceDownloadListener;

    public Boolean pasteBrowserContent = false;
    /**
     * These three flags are raised when a style is removed at a collapsed cursor and cleared again
     * when a new style is applied in addAppliedStyles or when a character other than a newline is
     * typed.
     */
    public Boolean boldStyleRemovedOnCursor = false;
    public Boolean italicStyleRemovedOnCursor = false;
    public Boolean underlineRemovedOnCursor = false;
    /**
     * Raised by performDeleteAction on every shrinking edit and lowered as soon as a non-newline
     * character is inserted.
     */
    public Boolean deleteAction = false;
    /**
     * Selection start recorded by the last applyEffect call; onTextChanged pulls it back to index
     * - 1 when typing leaves the cursor before it.
     */
    private int mStyleStart;
    /**
     * First half of a two-step removal: an empty underline span at the cursor survives the first
     * delete that finds it and is removed on the next one, as deleteUnderlineSpan explains.
     */
    public boolean deleteUnderlineSpan = false;
    /**
     * Both values are filled only as a side effect of getTextAsJSON.
     */
    private String shortDescriptionJson;
    private String shortContent;

    /**
     * Text snapshots, oldest first. addUndoList appends only while the redo list is empty, and
     * undoEditor and redoEditor move snapshots between the two lists from their ends.
     */
    public ArrayList<SpannableStringBuilder> mUndoList1;
    public ArrayList<SpannableStringBuilder> mRedoList1;

    public int undoListCount = 0;
    public int redoListCount = 0;

    public boolean undo = false;
    public boolean redo = false;

    public boolean addHyperLink = false;

    public boolean headingOneRemovedOnCursor = false;
    public boolean headingTwoRemovedOnCursor = false;
    public boolean headingThreeRemovedOnCursor = false;

    private EditorContentPasteHelper editorPasteHelper;
    private ZNote note;
    Calendar rightNow = Calendar.getInstance();
    /**
     * Tracks whether the capitalising input filter is installed, so enableAutoCaptialize resets
     * filters and input type only once per switch instead of on every cursor move.
     */
    private Boolean toUpperCase = true;
    private Boolean bulletSpan = false;
    private Boolean numberSpan = false;
    private Boolean checkBoxSpan = false;
    private Boolean boldStyleSpan = false;
    private Boolean italicStyleSpan = false;
    private Boolean underlineSpan = false;
    /**
     * Cursor index of the last insertion onTextChanged handled; a later insertion reported with
     * the cursor at the same index returns early. Starting at -1 lets the first insertion through.
     */
    private int mLastPosition = -1;
    private boolean deleteItalicStyleSpan = false;
    private boolean deleteBoldStySpan = false;
    private Boolean editorOptionEnable = false;
    private EditorHelper noteEditorHelper;
    private SpannableConverter spannableConverter;
    private EditorConstants editorConstants;
    /**
     * Set by the background paste task according to the clipboard type it handled, plain text or
     * HTML.
     */
    private boolean htmlMimeType;
    private ZNoteDataHelper noteDataHelper;
    private boolean undoEditor;
    private boolean redoEditor;
    private OnPasteListener mPasteListener;
    private Activity mActivity;

    /**
     * Activity handed to the image loaders that run after a plain-text paste.
     */
    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }


    /**
     * Each of the three constructors stores the context and calls init, so the helpers and the
     * undo and redo lists exist before any text or selection callback uses them.
     */
    public ZNoteEditor(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ZNoteEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public ZNoteEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * Builds the helper objects once per view; SpannableConverter receives this editor as well as
     * the context, and both undo lists start empty.
     */
    private void init() {
        effectsToApply = new ArrayList<>();
        spannableUtil = new SpannableUtils(getContext());
        noteEditorHelper = new EditorHelper(getContext());
        spannableConverter = new SpannableConverter(getContext(), this);
        editorPasteHelper = new EditorContentPasteHelper(getContext());
        editorConstants = new EditorConstants();
        mUndoList1 = new ArrayList<>();
        mRedoList1 = new ArrayList<>();
        noteDataHelper = new ZNoteDataHelper(getContext());
    }

    public void setEditorFont(String fontName) {
        setCustomFont(mContext, fontName);
    }

    /**
     * Swaps a real audio span into a freshly prepared attachment slot, records an undo snapshot
     * and then puts the cursor three characters past the slot, beyond the characters
     * getAttachmentIndex inserted around it. This variant uses index + 3 without comparing it to
     * the text length, unlike the two methods below.
     */
    public void processAudioThumpInEmptyPlaceHolder(Editable editable, ZResource resource) {
        int index = getAttachmentIndex(editable);
        setAudioThumpInEmptyPlaceHolder(resource, editable, index);
        addUndoList();
        setSelection(index + 3);

    }

    /**
     * Inserts a placeholder audio image while a recording is pending. The cursor goes three
     * characters past the slot, or to the text end when that is shorter; for example, index 10 in
     * a 12-character text gives 12, while index 5 gives 8.
     */
    public void processAudioDummyThump(ZResource resource) {
        Editable editable = getText();
        int index = getAttachmentIndex(editable);
        setAudioRecorderPlaceHolder(editable, index, resource);
        addUndoList();
        if (index + 3 <= (editable.length())) {
            setSelection(index + 3);
        } else {
            setSelection(editable.length());
        }
    }

    /**
     * Inserts a loading image labelled "Sketch", sized from the resource's image width and height,
     * as a hand-draw span in a new attachment slot, then records an undo snapshot and places the
     * cursor the same way as the audio placeholder.
     */
    public void processSketchDummyThump(ZResource resource) {
        Editable editable = getText();
        int index = getAttachmentIndex(editable);
        setSketchPlaceHolder(editable, index, resource);
        addUndoList();
        if (index + 3 <= (editable.length())) {
            setSelection(index + 3);
        } else {
            setSelection(editable.length());
        }
    }

    /**
     * Hand-drawn images record an undo snapshot here; ordinary images do not. The cursor is then
     * clamped the same way as in the placeholder methods, for example index 20 in a 21-character
     * text lands on 21.
     */
    public void processImageResource(ZResource resource, Bitmap bitmap, boolean isImageHandDraw) {

        Editable editable = getText();
        int index = getAttachmentIndex(editable);
        if (isImageHandDraw) {
            setHandDrawImageAttachment(resource, editable, index, bitmap);
            addUndoList();
        } else {
            setImageAttachment(resource, editable, index, bitmap);
        }
        int editorLength = editable.length();
        if (index + 3 <= (editorLength)) {
            setSelection(index + 3);
        } else {
            setSelection(editorLength);

        }
    }

    /**
     * Lays the audio image span over the one character at attachmentIndex, passing 3 as the last
     * argument where the recorder placeholder passes 1, then recomputes the note's resource order
     * on this thread whenever a note is set.
     */
    public void setAudioThumpInEmptyPlaceHolder(ZResource resource, Editable editable, int attachmentIndex) {
        Drawable audioDrawable = new BitmapUtils(mContext).setAudioBitmap(resource.getPreviewPath());
        spannableUtil.setAudioImageSpan(editable, audioDrawable, resource.getPreviewPath(), resource.getThumbPath(), resource.getPath(), resource.getMediaDuration(), resource.getName(), null, attachmentIndex, attachmentIndex + 1, 3);
        if (getNote() != null)
            noteDataHelper.setResourceOrder(editable, getNote().getId());
    }

    /**
     * Draws a snapshot bitmap for the pending recording, bounds it to the audio attachment size
     * from BitmapUtils and stores it with a zero duration and the resource's remote id. Resource
     * order is saved only when both the note and its id are present.
     */
    public void setAudioRecorderPlaceHolder(Editable editable, int attachmentIndex, ZResource resource) {

        Bitmap bitmap = new SnapshotUtil(mContext).getSnapShotForAudioDummyAttachment(1);
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        Drawable imageDrawable = bitmapUtils.bitmapToDrawable(bitmap);
        imageDrawable.setBounds(0, 0, bitmapUtils.getAudioAttachmentWidth(), bitmapUtils.getAudioAttachmentHeight(imageDrawable));
        spannableUtil.setAudioImageSpan(editable, imageDrawable, resource.getPreviewPath(), resource.getThumbPath(), resource.getPath(), 0L, resource.getName(), resource.getRemoteId(), attachmentIndex, attachmentIndex + 1, 1);
        if (getNote() != null && getNote().getId() != null) {
            noteDataHelper.setResourceOrder(editable, getNote().getId());
        }
    }

    /**
     * Builds a loading bitmap at the resource's image size and sets the drawable bounds to the
     * same size before laying the hand-draw span, so the placeholder takes the space of the
     * finished sketch.
     */
    public void setSketchPlaceHolder(Editable editable, int attachmentIndex, ZResource resource) {
        Bitmap bitmap = BitmapUtils.drawLoadingBitmap(mContext, resource.getImageWidth(), resource.getImageHeight(), "Sketch");
        Drawable imageDrawable = new BitmapUtils(mContext).getImageDrawable(bitmap);
        imageDrawable.setBounds(0, 0, resource.getImageWidth(), resource.getImageHeight());
        spannableUtil.setHandDrawSpan(editable, imageDrawable, resource.getPreviewPath(), resource.getPath(), resource.getName(), resource.getRemoteId(), attachmentIndex, attachmentIndex + 1, resource.getImageWidth(), resource.getImageHeight());
        if (getNote() != null && getNote().getId() != null) {
            noteDataHelper.setResourceOrder(editable, getNote().getId());
        }
    }

    /**
     * The span goes onto the live editable, but the resource order is computed on a background
     * thread from a SpannableStringBuilder copy, so that thread never reads the Editable the UI
     * keeps changing. Without a note or note id, the method returns after setting the span and
     * saves no order.
     */
    public void setImageAttachment(ZResource resource, final Editable editable_, int attachmentIndex, Bitmap bitmap) {
        Bitmap setFinalHeight = bitmap;
        Drawable imageDrawable = new BitmapUtils(mContext).getImageDrawable(setFinalHeight);
        spannableUtil.setImageSpan(editable_, imageDrawable, resource.getPreviewPath(), resource.getPath(), resource.getName(), resource.getRemoteId(), attachmentIndex, attachmentIndex + 1, resource.getImageWidth(), resource.getImageHeight());

        if (getNote() == null || getNote().getId() == null)
            return;
        final long noteId = getNote().getId();
        final Editable editableCopy = new SpannableStringBuilder(editable_);
        // The UI thread does not wait for this task, so the saved order reflects the text as
        // copied at this moment, not any later edits.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                noteDataHelper.setResourceOrder(editableCopy, noteId);
                return null;
            }
        }.execute();
    }

    public ZNoteDataHelper getZNoteDataHelper() {
        return noteDataHelper;
    }

    /**
     * A null bitmap leaves the text untouched. Otherwise a border with the stroke size and colour
     * from resources is drawn around the sketch before it becomes a hand-draw span, and the
     * resource order is saved immediately.
     */
    public void setHandDrawImageAttachment(ZResource resource, Editable editable, int attachmentIndex, Bitmap bitmap) {
        Bitmap setFinalHeight = bitmap;
        if (setFinalHeight != null) {
            setFinalHeight = BitmapUtils.setBorderToBitmap(setFinalHeight, (int) mContext.getResources().getDimension(R.dimen.textnote_sketch_bg_stroke_size), mContext.getResources().getColor(R.color.textnote_sketch_bg_color));

            Drawable imageDrawable = new BitmapUtils(mContext).getImageDrawable(setFinalHeight);
            spannableUtil.setHandDrawSpan(editable, imageDrawable, resource.getPreviewPath(), resource.getPath(), resource.getName(), resource.getRemoteId(), attachmentIndex, attachmentIndex + 1, resource.getImageWidth(), resource.getImageHeight());
            noteDataHelper.setResourceOrder(editable, getNote().getId());
        }
    }

    /**
     * Prepares the text around the cursor for a new attachment and returns the index of the single
     * character the attachment span should cover. It moves the cursor past any link, inserts line
     * breaks so the attachment sits on its own line, and when the slot falls inside an alignment
     * span it splits that span so the attachment's line keeps a separate alignment.
     */
    public int getAttachmentIndex(Editable editable) {
        // The loop keeps the end of the last link span found, so the cursor is moved past it and
        // the attachment is never placed inside a link.
        URLSpan[] urlSpanArray = spannableUtil.getURLSpans(editable, getSelectionStart(), getSelectionEnd());
        if (urlSpanArray.length > 0) {
            int spanEnd = 0;
            for (URLSpan span : urlSpanArray) {
                spanEnd = editable.getSpanEnd(span);
            }
            setSelection(spanEnd);
        }

        // getColumn measures from the start of the layout line, so column 0 means the cursor is
        // already at a line start and one newline suffices.
        if (getColumn() == 0) {
            AlignmentSpan[] alignmentSpan = (editable.getSpans(getSelectionStart(), getSelectionStart(), AlignmentSpan.class));
            int baseBound = 0;
            if (alignmentSpan.length > 0) {
                AlignmentSpan alignSpan = alignmentSpan[alignmentSpan.length - 1];
                baseBound = editable.getSpanEnd(alignSpan) - editable.getSpanStart(alignSpan);
            }
            editable.insert(getSelectionEnd(), "\n");
        } else if (getColumn() > 0) {
            // A positive style means the cursor is inside a list item; at column 1 of such an item
            // the list spans at the cursor are stripped instead of breaking the line, while any
            // other column gets two newlines.
            int style = (spannableUtil.getAvailableListStyle(editable, getSelectionStart()));
            if (style > 0 && getColumn() == 1) {
                spannableUtil.removeUnwantedSpanForAttachment(editable, getSelectionStart(), getSelectionStart());
                if (getColumn() == 0) {
                    editable.insert(getSelectionEnd(), "\n");
                }
            } else {
                editable.insert(getSelectionEnd(), "\n");
                editable.insert(getSelectionEnd(), "\n");

            }
        }

        // The slot index is taken before this newline is inserted, so the newline ends up after
        // it.
        int attachmentIndex = getSelectionEnd();
        editable.insert(getSelectionEnd(), "\n");

        // Both inserts below use the same index, so the later space lands in front of the earlier
        // newline, leaving a space followed by two newlines from attachmentIndex on; the span then
        // covers the space.
        if (getColumn() == 0) {
            spannableUtil.removeUnwantedSpanForAttachment(editable, getSelectionStart(), getSelectionEnd());
            editable.insert(attachmentIndex, "\n");

            editable.insert(attachmentIndex, " ");
        } else if (getColumn() > 0) {
            // After a mid-line insertion the slot is taken as one character earlier.
            attachmentIndex--;
        }
        // When an alignment span covers the slot, its line-height span is dropped, the text
        // through spanEnd - 1 is given centre alignment, a zero-length span at spanEnd receives
        // the original alignment, and the old span is removed.
        AlignmentSpan[] alignmentSpan = (editable.getSpans(attachmentIndex, attachmentIndex, AlignmentSpan.class));
        CustomLineHeightSpan[] lineHeightSpan = editable.getSpans(attachmentIndex, attachmentIndex, CustomLineHeightSpan.class);
        if (alignmentSpan.length > 0) {
            int spanStart = editable.getSpanStart(alignmentSpan[0]);
            int spanEnd = editable.getSpanEnd(alignmentSpan[0]);
            Layout.Alignment alignment = alignmentSpan[0].getAlignment();
            if (alignment != null) {
                if (lineHeightSpan.length > 0)
                    editable.removeSpan(lineHeightSpan[0]);
                spannableUtil.setCenterAlignment(editable, spanStart, spanEnd - 1);
                spannableUtil.setAppropriateAlignment(editable, alignment, spanEnd, spanEnd);
                editable.removeSpan(alignmentSpan[0]);
            }
        }
        return attachmentIndex;
    }

    public void setHtmlAsTextOnlyForDebugPurpose(String html) {
        setText(html);
    }

    /**
     * Converts one copy of the text to its style JSON and, from a second copy, fills shortContent
     * and shortDescriptionJson as a side effect. Call it before getShortContent or
     * getShortDescriptionJson, which otherwise return null or the values from the previous call.
     */
    public String getTextAsJSON(Editable editable) {
        Editable editableTextContent = editable;
        SpannableStringBuilder builder = new SpannableStringBuilder(editableTextContent);
        String[] textJSON=noteEditorHelper.getEditorStyleJSON(builder);

        SpannableStringBuilder shortContentBuilder=new SpannableStringBuilder(editableTextContent);
        String[] shortDescJSON=noteEditorHelper.getShortDescJSON(shortContentBuilder);
        shortContent=shortDescJSON[0];
        shortDescriptionJson=shortDescJSON[1];
        return textJSON[0];
    }

    public String getShortDescriptionJson() {
        return shortDescriptionJson;
    }

    public String getShortContent() {
        return shortContent;
    }

    /**
     * Drops one entry each of "strong", "em" and "u" from the pending list; alignment, heading and
     * list entries stay in place.
     */
    public void emptyEffects() {
        if (effectsToApply.contains("strong"))
            effectsToApply.remove("strong");
        if (effectsToApply.contains("em"))
            effectsToApply.remove("em");

        if (effectsToApply.contains("u"))
            effectsToApply.remove("u");
    }

    /**
     * Entry point for toolbar style changes; operationType is one of EffectOperation's ADD, REMOVE
     * or REPLACE. The pending list is updated first. Then REMOVE on bold, italic, underline or a
     * list kind, and REPLACE on alignment, strip or swap matching spans and clear applyEffect.
     * Whatever leaves applyEffect true goes to addAppliedStyles, which lays new spans, so an ADD
     * with a known span class always reaches it.
     */
    public void applyEffect(int operationType, final String spanName) {
        final Editable editable = getText();

        if ((editable != null)) {
            mStyleStart = getSelectionStart();
            int styleStart = mStyleStart;
            int mStyleEnd = getSelectionEnd();
            // A backwards selection, with start after end, is swapped so every span range below is
            // ascending.
            if (styleStart > mStyleEnd) {
                int temp = mStyleEnd;
                mStyleEnd = styleStart;
                styleStart = temp;
            }
            addEditorOperation(operationType, spanName);
            // A spanName with no mapped class only changes the pending list and touches no spans.
            Class spanClass = noteEditorHelper.assignStyleClass(spanName);
            if (spanClass != null) {
                boolean applyEffect = true;
                final Object[] spans = (editable.getSpans(styleStart, mStyleEnd, spanClass));
                // A real selection takes the range-removal branches below; a collapsed cursor
                // takes the on-cursor branches, which also raise the matching on-cursor flag.
                boolean isTextSelected = mStyleEnd > styleStart;
                for (Object curSpan : spans) {
                    if (curSpan instanceof StyleSpan) {
                        StyleSpan span = (StyleSpan) curSpan;
                        int start = editable.getSpanStart(span);
                        int end = editable.getSpanEnd(span);
                        // With a selection the helper removes bold across the range and the loop
                        // stops at once; at a cursor the loop goes on, so every bold span touching
                        // it is handled.
                        if ((span.getStyle() == Typeface.BOLD) && spanName.equals("strong")) {
                            if ((operationType == EffectOperation.REMOVE) && isTextSelected) {
                                noteEditorHelper.removeStyleForSelectedText(editable, styleStart, mStyleEnd, Typeface.BOLD);
                                applyEffect = false;
                                break;
                            } else if ((operationType == EffectOperation.REMOVE) && !isTextSelected) {
                                removeStyleOnCursor(editable, span, start, end);
                                boldStyleRemovedOnCursor = true;
                                applyEffect = false;
                            }
                        } else if ((span.getStyle() == Typeface.ITALIC) && spanName.equals("em")) {
                            if ((operationType == EffectOperation.REMOVE) && isTextSelected) {
                                noteEditorHelper.removeStyleForSelectedText(editable, styleStart, mStyleEnd, Typeface.ITALIC);
                                applyEffect = false;
                                break;
                            } else if ((operationType == EffectOperation.REMOVE) && !isTextSelected) {
                                removeStyleOnCursor(editable, span, start, end);
                                italicStyleRemovedOnCursor = true;
                                applyEffect = false;
                            }
                        }
                    } else if (curSpan instanceof CustomUnderlineSpan) {
                        CustomUnderlineSpan span = (CustomUnderlineSpan) curSpan;
                        int start = editable.getSpanStart(span);
                        int end = editable.getSpanEnd(span);
                        if (spanName.equals("u")) {
                            if ((operationType == EffectOperation.REMOVE) && isTextSelected) {
                                noteEditorHelper.removeUnderlineForSelectedText(editable, styleStart, mStyleEnd);
                                applyEffect = false;
                                break;
                            } else if ((operationType == EffectOperation.REMOVE) && !isTextSelected) {
                                noteEditorHelper.removeUnderlineSpanOnCursor(editable, span, start, end);
                                underlineRemovedOnCursor = true;
                                applyEffect = false;
                            }
                        }
                    } else if (curSpan instanceof CustomBulletSpan) {
                        CustomBulletSpan span = (CustomBulletSpan) curSpan;
                        if (spanName.equals("unordered_list")) {
                            if ((operationType == EffectOperation.REMOVE) && isTextSelected) {
                                int start = editable.getSpanStart(span);
                                // A list item's span may start with a '\0' marker character; it is
                                // deleted together with the list span so no marker is left in the
                                // plain text. The start must be valid and inside the text before
                                // charAt is called.
                                if (start < editable.length() && start != -1 && Character.valueOf(editable.charAt(start)).compareTo(Character.valueOf('\0')) == 0) {
                                    editable.replace(start, start + 1, "");
                                }
                                editable.removeSpan(span);
                                applyEffect = false;
                                setBulletSpan(false);
                            } else if ((operationType == EffectOperation.REMOVE) && !isTextSelected) {
                                int start = editable.getSpanStart(span);
                                if (start < editable.length() && start != -1 && Character.valueOf(editable.charAt(start)).compareTo(Character.valueOf('\0')) == 0) {
                                    editable.replace(start, start + 1, "");
                                }
                                editable.removeSpan(span);
                                setBulletSpan(false);
                                applyEffect = false;
                            }
                        }
                    } else if (curSpan instanceof CustomNumberSpan) {
                        CustomNumberSpan span = (CustomNumberSpan) curSpan;
                        if (spanName.equals("ordered_list")) {
                            if ((operationType == EffectOperation.REMOVE) && isTextSelected) {
                                int start = editable.getSpanStart(span);
                                if (start < editable.length() && start != -1 && Character.valueOf(editable.charAt(start)).compareTo(Character.valueOf('\0')) == 0) {
                                    editable.replace(start, start + 1, "");
                                }
                                editable.removeSpan(span);
                                applyEffect = false;
                                setNumberSpan(false);
                            } else if ((operationType == EffectOperation.REMOVE) && !isTextSelected) {
                                int start = editable.getSpanStart(span);
                                if (start < editable.length() && start != -1 && Character.valueOf(editable.charAt(start)).compareTo(Character.valueOf('\0')) == 0) {
                                    editable.replace(start, start + 1, "");
                                }
                                editable.removeSpan(span);
                                applyEffect = false;
                                setNumberSpan(false);
                            }
                        }
                    } else if (curSpan instanceof CustomCheckBoxSpan) {
                        CustomCheckBoxSpan span = (CustomCheckBoxSpan) curSpan;
                        if (spanName.equals("check_box")) {
                            if ((operationType == EffectOperation.REMOVE) && isTextSelected) {
                                // Removing a checklist over a selection also drops strikethrough
                                // spans in the current selection, so checked items no longer look
                                // crossed out.
                                final int start = editable.getSpanStart(span);
                                if (start < editable.length() && start != -1 && Character.valueOf(editable.charAt(start)).compareTo(Character.valueOf('\0')) == 0) {
                                    editable.replace(start, start + 1, "");
                                }
                                editable.removeSpan(span);
                                applyEffect = false;
                                setCheckBoxSpan(false);
                                StrikethroughSpan[] strikethroughSpans = editable.getSpans(getSelectionStart(), getSelectionEnd(), StrikethroughSpan.class);
                                for (StrikethroughSpan strikethroughSpan : strikethroughSpans) {
                                    editable.removeSpan(strikethroughSpan);
                                }
                            } else if ((operationType == EffectOperation.REMOVE) && !isTextSelected) {
                                int start = editable.getSpanStart(span);
                                int end = editable.getSpanStart(span);
                                if (start < editable.length() && start != -1 && Character.valueOf(editable.charAt(start)).compareTo(Character.valueOf('\0')) == 0) {
                                    editable.replace(start, start + 1, "");
                                }
                                // At a cursor, only a checked item has strikethrough to remove.
                                if (span.isChecked()) {
                                    StrikethroughSpan[] strikethroughSpans = editable.getSpans(start, end, StrikethroughSpan.class);
                                    for (StrikethroughSpan strikethroughSpan : strikethroughSpans) {
                                        editable.removeSpan(strikethroughSpan);
                                    }
                                }
                                editable.removeSpan(span);
                                setCheckBoxSpan(false);
                                applyEffect = false;
                            }
                        }
                    } else if (curSpan instanceof AlignmentSpan) {

                        // With a selection, every alignment span in the selection is removed and
                        // re-laid with the new tag's alignment over the same range, then the loop
                        // stops; at a cursor only the span being visited is swapped.
                        if ((operationType == EffectOperation.REPLACE) && isTextSelected) {
                            AlignmentSpan[] spansArray = (editable.getSpans(getSelectionStart(), getSelectionEnd(), AlignmentSpan.class));
                            for (AlignmentSpan spanArray : spansArray) {

                                int spanStart = editable.getSpanStart(spanArray);
                                int spanEnd = editable.getSpanEnd(spanArray);
                                editable.removeSpan(spanArray);
                                noteEditorHelper.setAlignmentForTag(spanName, editable, spanStart, spanEnd);
                            }
                            applyEffect = false;
                            break;
                        } else if ((operationType == EffectOperation.REPLACE) && !isTextSelected) {
                            int spanStart = editable.getSpanStart(curSpan);
                            int spanEnd = editable.getSpanEnd(curSpan);
                            editable.removeSpan(curSpan);
                            noteEditorHelper.setAlignmentForTag(spanName, editable, spanStart, spanEnd);
                            applyEffect = false;
                        }
                    }
                }
                // Runs once after the loop, whatever the loop decided; applyEffect tells it
                // whether any spans should be added.
                addAppliedStyles(spanName, editable, styleStart, mStyleEnd, spanClass, isTextSelected, applyEffect);
            }
        }
    }

    /**
     * Removes the style span and, unless it covers exactly one '\0' marker, lays the same style
     * again over the same start to end through setStyleSpan. An empty span, with start equal to
     * end, is simply dropped. Both the bold and the italic flag are cleared whichever style was
     * handled.
     */
    private void removeStyleOnCursor(Editable editable, final StyleSpan span, int start, int end) {
        editable.removeSpan(span);
        if (start != end) {
            CharSequence selectedText = editable.subSequence(start, end);
            if (Character.valueOf(editable.charAt(start)).compareTo(Character.valueOf('\0')) == 0 && selectedText.length() == 1) {
            } else {
                if (span.getStyle() == Typeface.BOLD) {
                    spannableUtil.setStyleSpan(editable, Typeface.BOLD, start, end);
                } else if (span.getStyle() == Typeface.ITALIC) {
                    spannableUtil.setStyleSpan(editable, Typeface.ITALIC, start, end);
                }
            }
        }
        setBoldStyleSpan(false);
        setItalicStyleSpan(false);
    }

    private void removeAbsoluteSizeSpanOnCursor(Editable editable, final AbsoluteSizeSpan span, int size, int start, int end) {
        editable.removeSpan(span);
        if (start != end) {
            CharSequence selectedText = editable.subSequence(start, end);
            if (Character.valueOf(editable.charAt(start)).compareTo(Character.valueOf('\0')) == 0 && selectedText.length() == 1) {
            } else {
                spannableUtil.setStyleSpan(editable, Typeface.BOLD, start, end);
                spannableUtil.setAbsoluteSizeSpan(editable, size, start, end);
            }
        }
    }

    /**
     * ADD appends the name and REMOVE drops its first occurrence; headings also add or drop one
     * "strong", since h1 to h3 are laid bold. REPLACE swaps the first alignment entry found,
     * looking for left, then right, then centre, in place: ["strong","left"] with "center" becomes
     * ["strong","center","left"] and then ["strong","center"]. With no alignment entry, the name
     * is simply appended.
     */
    private void addEditorOperation(int operationType, String spanName) {
        if (operationType == EffectOperation.ADD) {
            effectsToApply.add(spanName);
            if (spanName.equals("h1") || spanName.equals("h2") || spanName.equals("h3"))
                effectsToApply.add("strong");
        } else if (operationType == EffectOperation.REMOVE) {
            effectsToApply.remove(spanName);
            if (spanName.equals("h1") || spanName.equals("h2") || spanName.equals("h3"))
                effectsToApply.remove("strong");
        } else if (operationType == EffectOperation.REPLACE) {
            int index = effectsToApply.indexOf("left");
            if (index == -1)
                index = effectsToApply.indexOf("right");
            if (index == -1)
                index = effectsToApply.indexOf("center");
            if (index != -1) {
                effectsToApply.add(index, spanName);
                effectsToApply.remove(index + 1);
            } else {
                effectsToApply.add(spanName);
            }
        }
    }

    /**
     * Only the alignment branches use startPoint and endPoint. When no paragraph holds the whole
     * range, the loop runs out with endPoint at the last paragraph's end and startPoint one past
     * it.
     */
    private void addAppliedStyles(String spanName, Editable editable, int styleStart, int styleEnd, Class spanClass, boolean isTextSelected, boolean applyEffect) {
        // Finds the newline-separated paragraph holding the range. Offsets count the newline
        // characters, so for lines "ab","cd", the second paragraph is counted as 3..5.
        String[] splitText = getText().toString().split("\n");
        int startPoint = 0, endPoint = 0;
        for (String para : splitText) {
            endPoint = startPoint + (para.length());
            if (styleStart >= startPoint && styleEnd <= endPoint)
                break;
            startPoint += para.length() + 1;
        }
        // A newly applied style clears the on-cursor removal flags.
        if (applyEffect) {
            boldStyleRemovedOnCursor = false;
            italicStyleRemovedOnCursor = false;
            underlineRemovedOnCursor = false;

            if (spanName.equals("strong")) {
                applyBoldStyle(editable, styleStart, styleEnd, isTextSelected);
            } else if (spanName.equals("em")) {
                applyItalicStyle(editable, styleStart, styleEnd, isTextSelected);
            } else if (spanName.equals("u")) {
                applyUnderlineStyle(editable, styleStart, styleEnd, isTextSelected);
            } else if (spanName.equals("left")) {
                noteEditorHelper.applyLeftAlignment(editable, isTextSelected, startPoint, endPoint, getSelectionStart(), getSelectionEnd(), spannableConverter);
            } else if (spanName.equals("right")) {
                noteEditorHelper.applyRightAlignment(editable, isTextSelected, startPoint, endPoint, getSelectionStart(), getSelectionEnd(), spannableConverter);
            } else if (spanName.equals("center")) {
                noteEditorHelper.applyCenterAlignment(editable, isTextSelected, startPoint, endPoint, getSelectionStart(), getSelectionEnd(), spannableConverter);
            } else if (spanName.equals("unordered_list")) {
                addAppliedBulletSpan(editable, styleStart, styleEnd);
            } else if (spanName.equals("ordered_list")) {
                addAppliedNumberSpan(editable, styleStart, styleEnd);
            } else if (spanName.equals("check_box")) {
                addAppliedCheckBoxSpan(editable, styleStart, styleEnd);
            } else if (spanName.equals("h1")) {
                // Heading sizes scale the current text size; with a 40-pixel text size, h1 becomes
                // (int) (40 * 1.5f) = 60.
                addAbsoluteSizeSpanForParagraph(editable, (int) (getTextSize() * 1.5f), isTextSelected, styleStart, styleEnd);
            } else if (spanName.equals("h2")) {
                addAbsoluteSizeSpanForParagraph(editable, (int) (getTextSize() * 1.3f), isTextSelected, styleStart, styleEnd);
            } else if (spanName.equals("h3")) {
                addAbsoluteSizeSpanForParagraph(editable, (int) (getTextSize() * 1.1f), isTextSelected, styleStart, styleEnd);
            } else {
                try {
                    // Any other name falls back to a new instance of the mapped span class over
                    // the exact range, which needs a no-argument constructor; instantiation
                    // failures are only printed and leave the text unstyled.
                    editable.setSpan(spanClass.newInstance(), styleStart, styleEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * With a selection the style lands on the text and the pending "em" entry is dropped, since it
     * is no longer needed; at a cursor the entry stays, and onTextChanged reads it to let typed
     * characters keep the italic span.
     */
    private void applyItalicStyle(Editable editable, int styleStart, int styleEnd, boolean isTextSelected) {
        if (isTextSelected) {
            spannableUtil.setStyleSpan(editable, Typeface.ITALIC, styleStart, styleEnd);
            if (effectsToApply.contains("em"))
                effectsToApply.remove("em");
        } else {
            spannableUtil.setStyleSpan(editable, Typeface.ITALIC, styleStart, styleEnd);
        }
    }

    /**
     * Same rule as applyItalicStyle for "strong"; headings reach this method too, so applying a
     * heading over a selection also drops the "strong" entry added with it.
     */
    private void applyBoldStyle(Editable editable, int styleStart, int styleEnd, boolean isTextSelected) {
        if (isTextSelected) {
            spannableUtil.setStyleSpan(editable, Typeface.BOLD, styleStart, styleEnd);
            if (effectsToApply.contains("strong"))
                effectsToApply.remove("strong");
        } else {
            spannableUtil.setStyleSpan(editable, Typeface.BOLD, styleStart, styleEnd);
        }
    }

    /**
     * Same rule for "u": at a cursor the entry stays so onTextChanged does not trim the underline
     * behind new characters.
     */
    private void applyUnderlineStyle(Editable editable, int styleStart, int styleEnd, boolean isTextSelected) {
        if (isTextSelected) {
            spannableUtil.setUnderlineSpan(editable, styleStart, styleEnd);
            if (effectsToApply.contains("u"))
                effectsToApply.remove("u");
        } else {
            spannableUtil.setUnderlineSpan(editable, styleStart, styleEnd);
        }
    }

    /**
     * Turns numbering on, strips other list spans from the selection and then numbers each
     * alignment span, that is each paragraph, in the range.
     */
    private void addAppliedNumberSpan(Editable editable, int styleStart, int styleEnd) {
        setNumberSpan(true);
        spannableUtil.removeUnwantedSpan(editable, getSelectionStart(), getSelectionEnd());
        AlignmentSpan[] spans = (editable.getSpans(styleStart, styleEnd, AlignmentSpan.class));
        addNumberSpanForParagraph(editable, spans);
    }

    /**
     * Sorts the paragraph spans by start so numbers rise in text order. Each paragraph receives
     * index + 1, plus the number of an item ending just before it when exactly one paragraph is
     * being numbered; for example, adding one line after item 3 gives 4. A paragraph holding an
     * image or audio span receives no number, yet the index still advances past it.
     */
    private void addNumberSpanForParagraph(final Editable editable, AlignmentSpan[] spans) {
        Arrays.sort(spans, new Comparator<AlignmentSpan>() {
            @Override
            public int compare(AlignmentSpan lhs, AlignmentSpan rhs) {
                return Integer.valueOf(editable.getSpanStart(lhs)).compareTo(editable.getSpanStart(rhs));
            }
        });
        for (int index = 0; index < spans.length; index++) {
            int spanStart = editable.getSpanStart(spans[index]);
            int spanEnd = editable.getSpanEnd(spans[index]);
            Layout.Alignment alignment = (spans[index].getAlignment());
            int startFrom = 0;
            CustomNumberSpan[] numberSpANArry = editable.getSpans(spanStart - 1, spanStart - 1, CustomNumberSpan.class);
            if (numberSpANArry.length > 0 && spans.length == 1) {
                startFrom = numberSpANArry[numberSpANArry.length - 1].getNumber();
            }

            CustomImageSpan[] customImageSpans = spannableUtil.getCustomImageSpans(editable, spanStart, spanEnd);
            CustomAudioSpan[] audioSpans = spannableUtil.getAudioSpans(editable, spanStart, spanEnd);

            if (customImageSpans.length == 0 && audioSpans.length == 0) {
                // Paragraphs that are not left-aligned are made left-aligned before the list span
                // goes on.
                if (alignment != Layout.Alignment.ALIGN_NORMAL) {
                    spannableUtil.setLeftAlignment(editable, spanStart, spanEnd);
                    editable.removeSpan(spans[index]);
                }
                spannableUtil.setNumberSpan(this, startFrom + index + 1, editable, spanStart, spanEnd, -1, -1);
            }
            // Each pass resets the pending alignment entry to left.
            switchAlignmentTag(Layout.Alignment.ALIGN_NORMAL);
        }
    }


    /**
     * Turns checklist mode on, strips other list spans from the selection and adds an unchecked
     * box to each paragraph in the range.
     */
    private void addAppliedCheckBoxSpan(Editable editable, int styleStart, int styleEnd) {
        setCheckBoxSpan(true);
        spannableUtil.removeUnwantedSpan(editable, getSelectionStart(), getSelectionEnd());
        AlignmentSpan[] spans = editable.getSpans(styleStart, styleEnd, AlignmentSpan.class);
        addCheckBoxSpanForParagraph(editable, spans);
    }

    private void addCheckBoxSpanForParagraph(Editable editable, AlignmentSpan[] spans) {
        for (int index = 0; index < spans.length; index++) {
            AlignmentSpan alignment_span = spans[index];
            int spanStart = editable.getSpanStart(alignment_span);
            int spanEnd = editable.getSpanEnd(alignment_span);
            Layout.Alignment alignment = (alignment_span.getAlignment());

            CustomImageSpan[] customImageSpans = spannableUtil.getCustomImageSpans(editable, spanStart, spanEnd);
            CustomAudioSpan[] audioSpans = spannableUtil.getAudioSpans(editable, spanStart, spanEnd);

            if (customImageSpans.length == 0 && audioSpans.length == 0) {
                if (alignment != Layout.Alignment.ALIGN_NORMAL) {
                    spannableUtil.setLeftAlignment(editable, spanStart, spanEnd);
                    editable.removeSpan(alignment_span);
                }
                spannableUtil.setCheckBoxSpan(this, editable, false, spanStart, spanEnd, -1, -1);
            }
            // When a numbered item begins just past this paragraph's newline, the numbers from
            // there are rewritten starting at 1, since this paragraph no longer continues the
            // numbering.
            if (spanEnd + 1 < editable.length()) {
                CustomNumberSpan[] startFrom = editable.getSpans(spanEnd + 1, spanEnd + 1, CustomNumberSpan.class);
                if (startFrom.length > 0)
                    reArrangeNumber(editable, spanEnd + 1, spanEnd + 1, 1);
            }
            switchAlignmentTag(Layout.Alignment.ALIGN_NORMAL);
        }
    }

    /**
     * Turns bullet mode on, strips other list spans from the selection and bullets each paragraph
     * in the range.
     */
    private void addAppliedBulletSpan(Editable editable, int styleStart, int styleEnd) {
        setBulletSpan(true);
        spannableUtil.removeUnwantedSpan(editable, getSelectionStart(), getSelectionEnd());
        AlignmentSpan[] spans = (editable.getSpans(styleStart, styleEnd, AlignmentSpan.class));
        addBulletForParagraph(editable, spans);
    }

    /**
     * A heading is an absolute-size span plus bold over the same range; with a selection,
     * applyBoldStyle also removes the pending "strong" that addEditorOperation added for the
     * heading.
     */
    public void addAbsoluteSizeSpanForParagraph(Editable editable, int size, boolean isTextSelected, int styleStart, int styleEnd) {
        spannableUtil.setAbsoluteSizeSpan(editable, size, styleStart, styleEnd);
        applyBoldStyle(editable, styleStart, styleEnd, isTextSelected);
    }

    /**
     * As with checkboxes, paragraphs holding an image or audio span are skipped, others are forced
     * left and bulleted, and a numbered list directly after restarts at 1.
     */
    private void addBulletForParagraph(final Editable editable, AlignmentSpan[] spans) {
        for (int i = 0; i < spans.length; i++) {
            int spanStart = editable.getSpanStart(spans[i]);
            int spanEnd = editable.getSpanEnd(spans[i]);
            Layout.Alignment alignment = (spans[i].getAlignment());
            CustomImageSpan[] customImageSpans = spannableUtil.getCustomImageSpans(editable, spanStart, spanEnd);
            CustomAudioSpan[] audioSpans = spannableUtil.getAudioSpans(editable, spanStart, spanEnd);
            if (customImageSpans.length == 0 && audioSpans.length == 0) {
                if (alignment != Layout.Alignment.ALIGN_NORMAL) {
                    spannableUtil.setLeftAlignment(editable, spanStart, spanEnd);
                    editable.removeSpan(spans[i]);
                }
                spannableUtil.setBulletSpan(this, editable, spanStart, spanEnd, -1, -1);
            }
            if (spanEnd + 1 < editable.length()) {
                CustomNumberSpan[] start = editable.getSpans(spanEnd + 1, spanEnd + 1, CustomNumberSpan.class);
                if (start.length > 0)
                    reArrangeNumber(editable, spanEnd + 1, spanEnd + 1, 1);
            }
            switchAlignmentTag(Layout.Alignment.ALIGN_NORMAL);
        }
    }

    /**
     * Counts the raw Editable length, which includes '\0' markers and the one-character attachment
     * slots.
     */
    public boolean isLimiteExceeded() {
        return getText().length() > 9995;
    }

    /**
     * Handles every text change: start is the edit offset, lengthBefore and lengthAfter the
     * replaced and the new lengths. Nothing is done when the text is over 10000 characters, unless
     * the edit shrinks it. A pure insertion is either an Enter, which splits alignment and
     * continues lists, or typing, which trims style spans no longer pending; a shrinking edit
     * takes the delete path.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        if (start >= 0) {
            final Editable editable = getText();

            if ((s.length() <= 10000) || lengthAfter < lengthBefore) {
                if (lengthBefore == 0) {
                    // A single typed character outside an undo replay tells the listener to clear
                    // redo history.
                    if (!isUndoEditor() && mZNoteEditorListener != null) {
                        if (lengthAfter == 1)
                            mZNoteEditorListener.onClearRedoList();
                    }
                    String enterChar = "\n";
                    // Only an insertion that is exactly one newline counts as Enter; a pasted
                    // block containing newlines takes the typing branch.
                    if (enterChar.equals(s.subSequence(start, start + lengthAfter).toString())) {
                        handleEnterAction(editable);
                        mZNoteEditorListener.onEnter();
                    } else {
                        deleteAction = false;
                        underlineRemovedOnCursor = false;
                        boldStyleRemovedOnCursor = false;
                        italicStyleRemovedOnCursor = false;
                        deleteUnderlineSpan = false;
                        deleteBoldStySpan = false;
                        deleteItalicStyleSpan = false;

                        if (start >= 0) {
                            int index = getSelectionStart();
                            // Returns early when the cursor has not moved since the last handled
                            // insertion.
                            if (index < 0 || mLastPosition == index)
                                return;
                            mLastPosition = index;
                            if (index > 0) {
                                if (mStyleStart > index)
                                    mStyleStart = index - 1;

                                // Outside list items, a '\0' two characters before the cursor is
                                // deleted; inside bullet, checkbox or numbered items it is kept.
                                if (index > 1) {
                                    Character beforeCharacter = editable.charAt(index - 2);
                                    CustomBulletSpan[] bulletSpans = (editable.getSpans(index, index, CustomBulletSpan.class));
                                    CustomCheckBoxSpan[] checkBoxSpans = (editable.getSpans(index, index, CustomCheckBoxSpan.class));
                                    CustomNumberSpan[] numberSpans = (editable.getSpans(index, index, CustomNumberSpan.class));

                                    if ((bulletSpans.length == 0) && (checkBoxSpans.length == 0) && (numberSpans.length == 0)) {
                                        if (beforeCharacter.compareTo(Character.valueOf('\0')) == 0) {
                                            editable.replace(index - 2, index - 1, "");
                                        }
                                    }
                                }
                                // When no alignment entry is pending, one is taken from the
                                // paragraph under the cursor.
                                processFormattingAlignmentTags(editable);
                                {
                                    // A style span reaching the cursor whose entry is no longer
                                    // pending is re-laid to stop before the new character; for
                                    // example, bold over 5 to 10 with the cursor at 10 after
                                    // typing at 9 becomes bold over 5 to 9.
                                    StyleSpan[] spans = (editable.getSpans(index, index, StyleSpan.class));
                                    if (spans.length > 0) {
                                        for (StyleSpan span : spans) {
                                            int spanStart = editable.getSpanStart(span);
                                            int spanEnd = editable.getSpanEnd(span);
                                            if ((span.getStyle() == Typeface.BOLD) && !effectsToApply.contains("strong")) {
                                                spannableUtil.setStyleSpan(editable, Typeface.BOLD, spanStart, spanEnd - 1);
                                                editable.removeSpan(span);
                                                boldStyleRemovedOnCursor = false;
                                            } else if ((span.getStyle() == Typeface.ITALIC) && !effectsToApply.contains("em")) {
                                                spannableUtil.setStyleSpan(editable, Typeface.ITALIC, spanStart, spanEnd - 1);
                                                editable.removeSpan(span);
                                                italicStyleRemovedOnCursor = false;
                                            }
                                        }
                                    }
                                    // Heading sizes are matched by recomputing h1, h2 and h3 from
                                    // the current text size; a span whose heading is no longer
                                    // pending is trimmed the same way as the bold and italic
                                    // spans.
                                    AbsoluteSizeSpan[] absSpan = (editable.getSpans(index, index, AbsoluteSizeSpan.class));
                                    if (absSpan.length > 0) {
                                        for (AbsoluteSizeSpan spans : absSpan) {
                                            int spanStart = editable.getSpanStart(spans);
                                            int spanEnd = editable.getSpanEnd(spans);
                                            if ((spans.getSize() ==
                                                    (int) (getTextSize() * 1.5f)) && !effectsToApply.contains("h1")) {
                                                spannableUtil.setAbsoluteSizeSpan(editable, spans.getSize(), spanStart, spanEnd - 1);
                                                editable.removeSpan(spans);
                                                headingOneRemovedOnCursor = false;
                                            } else if ((spans.getSize() ==
                                                    (int) (getTextSize() * 1.3f)) && !effectsToApply.contains("h2")) {
                                                spannableUtil.setAbsoluteSizeSpan(editable, spans.getSize(), spanStart, spanEnd - 1);
                                                editable.removeSpan(spans);
                                                headingTwoRemovedOnCursor = false;
                                            } else if ((spans.getSize() ==
                                                    (int) (getTextSize() * 1.1f)) && !effectsToApply.contains("h3")) {
                                                spannableUtil.setAbsoluteSizeSpan(editable, spans.getSize(), spanStart, spanEnd - 1);
                                                editable.removeSpan(spans);
                                                headingThreeRemovedOnCursor = false;
                                            }
                                        }
                                    }
                                }
                                // With "u" not pending, underline spans at the cursor are trimmed
                                // off the typed character.
                                if (!effectsToApply.contains("u")) {
                                    CustomUnderlineSpan[] spans = (editable.getSpans(index, index, CustomUnderlineSpan.class));
                                    if (spans.length > 0) {
                                        for (CustomUnderlineSpan span : spans) {
                                            int spanStart = editable.getSpanStart(span);
                                            int spanEnd = editable.getSpanEnd(span);
                                            spannableUtil.setUnderlineSpan(editable, spanStart, spanEnd - 1);
                                            editable.removeSpan(span);
                                            underlineRemovedOnCursor = false;
                                        }
                                    }
                                }
                            } else if (index == 0) {
                                editable.removeSpan(BulletSpan.class);
                                editable.removeSpan(AlignmentSpan.class);
                                if (editable.length() == 0) {
                                    setText("");
                                }
                            }

                        }
                    }
                } else {
                    // A shrinking edit runs the delete cleanup, re-sets the cursor to its own
                    // start and, once the text is empty, drops pending bold, italic and underline
                    // and replaces the alignment with left; 2 is EffectOperation.REPLACE.
                    if (lengthAfter < lengthBefore) {
                        getAudioSpanMode(editable);
                        performDeleteAction(lengthBefore, lengthAfter, editable);
                        if (getSelectionStart() != -1)
                            setSelection(getSelectionStart());
                        if (s.length() == 0) {
                            emptyEffects();
                            applyEffect(2, "left");
                        }
                    }
                }
                // Reached only when the length limit check above passes.
                textSelction = false;
            }
        }
    }

    /**
     * Returns 1 or 2 for the first audio span at the cursor whose mode is one of these, otherwise
     * 0.
     */
    private int getAudioSpanMode(Editable editable) {
        CustomAudioSpan[] spans = editable.getSpans(getSelectionStart(), getSelectionStart(), CustomAudioSpan.class);
        for (CustomAudioSpan span : spans) {
            if (span.getSpanMode() == 1)
                return 1;
            else if (span.getSpanMode() == 2)
                return 2;
        }
        return 0;
    }

    /**
     * Records the list style at the cursor, and for style 7 the item's number, before any span is
     * touched, because handleDeleteAction may remove them; handleSelectedTextDeletion later uses
     * both to rebuild the merged item. Deleting more than one character outside an undo replay
     * clears redo history.
     */
    public void performDeleteAction(int lengthBefore, int lengthAfter, Editable editable) {
        int previousStartFrom = 0, prevStyle = spannableUtil.getAvailableListStyle(editable, getSelectionStart());
        if (prevStyle == 7) {
            CustomNumberSpan[] numberSpANArry = editable.getSpans(getSelectionStart(), getSelectionStart(), CustomNumberSpan.class);
            if (numberSpANArry.length > 0) {
                previousStartFrom = numberSpANArry[0].getNumber();
            }
        }
        if (!isUndoEditor() && lengthBefore > 1) {
            mZNoteEditorListener.onClearRedoList();
        }
        deleteAction = true;
        handleDeleteAction(editable);
        handleSelectedTextDeletion(lengthBefore, lengthAfter, editable, prevStyle, previousStartFrom);
    }

    /*
        "prevStyle" - list style found at the cursor before the deletion.
     */
    private void handleSelectedTextDeletion(int lengthBefore, int lengthAfter, Editable editable, int prevStyle, int prevStartFrom) {
        // The condition needs the cursor to be inside the text, so
        // charAt(getSelectionStart() - 1) is reached only with a valid index.
        if (lengthAfter == 1 && lengthBefore >= 0 && getSelectionStart() > 0 && (getSelectionStart() - 1 < editable.length())) {
            // When the single new character is a newline, that newline is deleted and the merged
            // paragraph gets back the list style recorded before the edit: a bullet or a number
            // continuing from the old value, with the following numbered run restarting at 1, or
            // an unchecked box with the following numbers continuing from the old value plus 1.
            Character currentChar = editable.charAt(getSelectionStart() - 1);
            if (Character.valueOf(currentChar).compareTo(Character.valueOf('\n')) == 0) {
                editable.delete(getSelectionStart() - 1, getSelectionStart());
                if (prevStyle > 0) {
                    int spanStart = 0, spanEnd = 0;
                    AlignmentSpan[] spans = editable.getSpans(getSelectionStart(), getSelectionEnd(), AlignmentSpan.class);
                    for (AlignmentSpan span : spans) {
                        spanStart = editable.getSpanStart(span);
                        spanEnd = editable.getSpanEnd(span);
                    }
                    if (prevStyle == 6) {
                        spannableUtil.setBulletSpan(this, editable, spanStart, spanEnd, -1, -1);
                        reArrangeAdjacentNumbers(editable, 1, spanEnd);
                    } else if (prevStyle == 7) {
                        spannableUtil.setNumberSpan(this, prevStartFrom, editable, spanStart, spanEnd, -1, -1);
                        reArrangeAdjacentNumbers(editable, 1, spanEnd);
                    } else if (prevStyle == 10) {
                        spannableUtil.setCheckBoxSpan(this, editable, false, spanStart, spanEnd, -1, -1);
                        reArrangeAdjacentNumbers(editable, prevStartFrom + 1, spanEnd);
                    }
                }
            } else {
                // Otherwise, when the cursor ends up under two list kinds at once,
                // removeUnwantedSpan runs over the selection so one paragraph does not carry mixed
                // list markers.
                CustomCheckBoxSpan[] checkBoxSpans = spannableUtil.getCheckBoxSpans(editable, getSelectionStart(), getSelectionStart());
                CustomNumberSpan[] numberSpans = spannableUtil.getNumberSpans(editable, getSelectionStart(), getSelectionEnd());
                CustomBulletSpan[] bulletSpans = spannableUtil.getBulletSpans(editable, getSelectionStart(), getSelectionStart());

                if ((bulletSpans.length > 0 && numberSpans.length > 0)
                        || (bulletSpans.length > 0 && checkBoxSpans.length > 0)
                        || (checkBoxSpans.length > 0 && numberSpans.length > 0)
                        || (bulletSpans.length > 0 && numberSpans.length > 0 && checkBoxSpans.length > 0))
                    spannableUtil.removeUnwantedSpan(editable, getSelectionStart(), getSelectionEnd());
            }
        }
    }

    private int getPreviousNumber(Editable editable, int index) {
        int startNumberFrom = 0;
        if ((index - 1) > 0) {
            CustomNumberSpan[] numberSpANArry = editable.getSpans(index - 1, index - 1, CustomNumberSpan.class);
            if (numberSpANArry.length > 0) {
                for (int i = 0; i < numberSpANArry.length; i++) {
                    if (i == 0) {
                        startNumberFrom = numberSpANArry[i].getNumber();
                    }
                }
            } else if (numberSpANArry.length == 0) {
                startNumberFrom = 1;
            }
        }
        return startNumberFrom;
    }

    private void handleSelectedTextOperations(Editable editable) {
        int prevStyle = spannableUtil.getAvailableListStyle(editable, getSelectionStart());
        int lineFrom = handleSelectedTextAlignment(editable);
        removeSelectedBullets(editable);
        removeSelectedCheckBoxes(editable);
        int startFrom = removeSelectedNumbers(editable);
        setAppropriateListStyle(editable, prevStyle, startFrom);
    }

    private void setAppropriateListStyle(Editable editable, int prevStyle, int startFrom) {
        {
            int spanStart = 0, spanEnd = 0;
            AlignmentSpan[] spans = editable.getSpans(getSelectionStart(), getSelectionEnd(), AlignmentSpan.class);
            for (AlignmentSpan span : spans) {
                spanStart = editable.getSpanStart(span);
                spanEnd = editable.getSpanEnd(span);
            }
            if (prevStyle == 6) {
                spannableUtil.setBulletSpan(this, editable, spanStart, spanEnd, -1, -1);
                reArrangeAdjacentNumbers(editable, startFrom, spanEnd);
            } else if (prevStyle == 7) {
                spannableUtil.setNumberSpan(this, startFrom, editable, spanStart, spanEnd, -1, -1);
                reArrangeAdjacentNumbers(editable, startFrom + 1, spanEnd);
            } else if (prevStyle == 10) {
                spannableUtil.setCheckBoxSpan(this, editable, false, spanStart, spanEnd, -1, -1);
                reArrangeAdjacentNumbers(editable, startFrom, spanEnd);
            }
        }
    }

    private int removeSelectedNumbers(Editable editable) {
        int startNumberFrom = 1;
        CustomNumberSpan[] numberSpANArry = editable.getSpans(getSelectionStart(), getSelectionEnd(), CustomNumberSpan.class);
        if (numberSpANArry.length > 1) {
            for (int i = 0; i < numberSpANArry.length; i++) {
                if (i == 0) {
                    startNumberFrom = numberSpANArry[i].getNumber();
                }
                editable.removeSpan(numberSpANArry[i]);
            }
        }
        return startNumberFrom;
    }

    private void removeSelectedBullets(Editable editable) {
        CustomBulletSpan[] bulletSpans = editable.getSpans(getSelectionStart(), getSelectionEnd(), CustomBulletSpan.class);
        if (bulletSpans.length > 1) {
            for (int i = 0; i < bulletSpans.length; i++) {
                editable.removeSpan(bulletSpans[i]);
            }
        }
    }


    private void removeSelectedCheckBoxes(Editable editable) {
        CustomCheckBoxSpan[] checkBoxSpans = editable.getSpans(getSelectionStart(), getSelectionEnd(), CustomCheckBoxSpan.class);
        if (checkBoxSpans.length > 1) {
            for (int i = 0; i < checkBoxSpans.length; i++) {
                editable.removeSpan(checkBoxSpans[i]);
            }
        }
    }

    /**
     * Renumbers only when a numbered item starts exactly one character after spanEnd, right after
     * the paragraph's newline; for example, spanEnd 20 and a numbered span starting at 21 restarts
     * that run at startFrom. nextSpanTransition returns the text length when no number span
     * boundary follows.
     */
    private void reArrangeAdjacentNumbers(Editable editable, int startFrom, int spanEnd) {
        int spanTransition = editable.nextSpanTransition(spanEnd, editable.length(), CustomNumberSpan.class);
        if (spanEnd + 1 == spanTransition) {
            reArrangeNumber(editable, spanTransition, spanTransition, startFrom);
        }
    }

    private int handleSelectedTextAlignment(Editable editable) {
        int spanStart = 0;
        AlignmentSpan[] spans = editable.getSpans(getSelectionStart(), getSelectionEnd(), AlignmentSpan.class);
        int spanEnd = 0;
        CustomLineHeightSpan[] customLineHeightSpan = editable.getSpans(getSelectionEnd(), getSelectionStart(), CustomLineHeightSpan.class);
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        if (spans.length > 1) {
            for (int i = 0; i < spans.length; i++) {
                if (i == 0) {
                    spanStart = editable.getSpanStart(spans[i]);
                    spanEnd = editable.getSpanEnd(spans[i]);
                    alignment = spans[i].getAlignment();
                } else {
                    editable.removeSpan(spans[i]);
                    editable.removeSpan(customLineHeightSpan[i]);
                }
            }
        }
        int end = editable.nextSpanTransition(getSelectionStart(), editable.length(), AlignmentSpan.class);
        if ((spanEnd < (end - 1)) && (spanEnd != 0)) {
            editable.removeSpan(spans[0]);
            editable.removeSpan(customLineHeightSpan[0]);
            spannableUtil.setAppropriateAlignment(editable, alignment, spanStart, end - 1);
        } else if ((spanEnd == end) && (spanEnd != 0)) {
            editable.removeSpan(spans[0]);
            editable.removeSpan(customLineHeightSpan[0]);
            spannableUtil.setAppropriateAlignment(editable, alignment, spanStart, end);
        }
        return spanStart;
    }

    /**
     * Only when no alignment entry is pending does the first alignment span in the selection
     * supply one, so an explicit alignment choice is not overwritten while typing.
     */
    private void processFormattingAlignmentTags(Editable editable) {
        boolean left = effectsToApply.contains("left");
        boolean center = effectsToApply.contains("center");
        boolean right = effectsToApply.contains("right");

        if (!left && !center && !right) {
            AlignmentSpan[] spans = (editable.getSpans(getSelectionStart(), getSelectionEnd(), AlignmentSpan.class));
            if (spans.length > 0) {
                Layout.Alignment alignment = spans[0].getAlignment();
                setAppropriateAlignmentTag(alignment);
            }
        }
    }

    /**
     * Runs the cleanups in a fixed order after a deletion: attachments first, then the three list
     * kinds, bold, italic, underline, and last the alignment merge, which re-lays list spans over
     * the merged paragraph.
     */
    private void handleDeleteAction(Editable editable) {
        noteEditorHelper.deleteAttachment(editable, getSelectionStart(), getSelectionEnd(), note, this);
        deleteBulletSpan(editable);
        deleteCheckBoxSpan(editable);
        deleteNumberSpan(editable);
        deleteBoldStyleSpan(editable);
        deleteItalicStyleSpan(editable);
        deleteUnderlineSpan(editable);
        handleDeletingAlignment(editable);
    }

    /**
     * A deletion that joins two paragraphs leaves the cursor touching two or more alignment spans.
     * All are removed, together with the line-height spans there, and one span with the first
     * paragraph's alignment is laid from its start to the next alignment boundary. The list style
     * still at the cursor is then rebuilt over the merged range.
     */
    private void handleDeletingAlignment(Editable editable) {
        int column = getColumn();
        AlignmentSpan[] spans = (editable.getSpans(getSelectionStart(), getSelectionEnd(), AlignmentSpan.class));
        if (spans.length > 1) {
            int spanStart = -1, spanEnd = -1;
            Layout.Alignment alignment = null;
            for (int i = 0; i < spans.length; i++) {
                AlignmentSpan span = spans[i];
                if (i == 0) {
                    spanStart = editable.getSpanStart(span);
                    spanEnd = editable.getSpanEnd(span);
                    alignment = span.getAlignment();
                }
                editable.removeSpan(span);
            }
            CustomLineHeightSpan[] customLineHeightSpan = editable.getSpans(getSelectionStart(), getSelectionEnd(), CustomLineHeightSpan.class);
            for (CustomLineHeightSpan lineHeightSpan : customLineHeightSpan) {
                editable.removeSpan(lineHeightSpan);
            }
            // nextSpanTransition finds the first alignment boundary after the cursor, or the text
            // length when none follows; the new span ends at that boundary, or one before it when
            // more text follows.
            int end = editable.nextSpanTransition(getSelectionStart(), editable.length(), AlignmentSpan.class);

            if (getSelectionStart() > end - 1) {
                spannableUtil.setAppropriateAlignment(editable, alignment, spanStart, getSelectionEnd());
            } else if (getSelectionStart() <= (end - 1)) {
                if (end == editable.length()) {
                    if ((spanEnd <= editable.length()) || (spanEnd == end && spanEnd >= spanStart)) {
                        spannableUtil.setAppropriateAlignment(editable, alignment, spanStart, end);
                    } else {
                        spannableUtil.setAppropriateAlignment(editable, alignment, spanStart, end - 1);
                    }
                } else if (end < editable.length()) {
                    spannableUtil.setAppropriateAlignment(editable, alignment, spanStart, end - 1);
                }
            }
            // The pending alignment entry follows the first paragraph.
            switchAlignmentTag(alignment);
            int prevStyle = spannableUtil.getAvailableListStyle(editable, getSelectionStart());
            // The cases rebuild bullet (6), numbered (7) and checkbox (10) items; each takes the
            // range of the last alignment span at the cursor.
            switch (prevStyle) {

                case 6: {
                    int start = 0, end_index = 0;
                    {
                        AlignmentSpan[] alignment_spans = (editable.getSpans(getSelectionStart(), getSelectionEnd(), AlignmentSpan.class));
                        for (AlignmentSpan span : alignment_spans) {
                            start = editable.getSpanStart(span);
                            end_index = editable.getSpanEnd(span);
                        }
                        handleDeletingBulletSpan(editable, start, end_index);
                    }
                    break;
                }

                case 7: {
                    int start = 0, end_index = 0;
                    {
                        AlignmentSpan[] alignment_spans = (editable.getSpans(getSelectionStart(), getSelectionEnd(), AlignmentSpan.class));
                        for (AlignmentSpan span : alignment_spans) {
                            start = editable.getSpanStart(span);
                            end_index = editable.getSpanEnd(span);
                        }
                        handleDeletingNumberSpan(editable, start, end_index);
                    }
                    break;
                }

                case 10: {
                    int start = 0, end_index = 0;
                    {
                        AlignmentSpan[] alignment_spans = (editable.getSpans(getSelectionStart(), getSelectionEnd(), AlignmentSpan.class));
                        for (AlignmentSpan span : alignment_spans) {
                            start = editable.getSpanStart(span);
                            end_index = editable.getSpanEnd(span);
                        }
                        handleDeletingCheckBoxSpan(editable, start, end_index);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Keeps the first number at the cursor and lays one new span with it from that span's start to
     * the merged end. The old spans were collected before the new one existed, so the removal loop
     * cannot catch it. A numbered item right after continues from that number + 1; merging into
     * item 2 makes the next item 3.
     */
    private void handleDeletingNumberSpan(Editable editable, int spanStart, int spanEnd) {
        CustomNumberSpan[] numberSpans = editable.getSpans(getSelectionStart(), getSelectionEnd(), CustomNumberSpan.class);
        if (numberSpans.length > 0) {
            int startFrom = numberSpans[0].getNumber();
            spannableUtil.setNumberSpan(this, numberSpans[0].getNumber(), editable, editable.getSpanStart(numberSpans[0]), spanEnd, -1, -1);
            for (CustomNumberSpan customNumberSpan : numberSpans) {
                editable.removeSpan(customNumberSpan);
            }
            if ((spanEnd + 1) < editable.length()) {
                CustomNumberSpan[] numberSpANArry = editable.getSpans(spanEnd + 1, spanEnd + 1, CustomNumberSpan.class);
                if (numberSpANArry.length > 0)
                    reArrangeNumber(editable, spanEnd + 1, spanEnd + 1, startFrom + 1);
            }
        }
    }

    /**
     * Replaces every bullet span at the cursor with a single bullet over the merged range.
     */
    private void handleDeletingBulletSpan(Editable editable, int spanStart, int spanEnd) {
        CustomBulletSpan[] bulletSpans = (editable.getSpans(getSelectionStart(), getSelectionEnd(), CustomBulletSpan.class));

        for (CustomBulletSpan customBulletSpan : bulletSpans) {
            editable.removeSpan(customBulletSpan);
        }
        spannableUtil.setBulletSpan(this, editable, spanStart, spanEnd, -1, -1);
    }

    /**
     * The merged item is checked when any removed checkbox was checked; a checked item also gets
     * strikethrough over start to end.
     */
    private void handleDeletingCheckBoxSpan(Editable editable, int start, int end) {
        CustomCheckBoxSpan[] checkBoxSpans = editable.getSpans(getSelectionStart(), getSelectionEnd(), CustomCheckBoxSpan.class);
        boolean isChecked = false;
        for (CustomCheckBoxSpan checkBoxSpan : checkBoxSpans) {
            if (checkBoxSpan.isChecked()) {
                isChecked = true;
            }
            editable.removeSpan(checkBoxSpan);
        }
        if (isChecked) {
            spannableUtil.setCheckBoxSpan(this, editable, true, start, end, -1, -1);
            StrikethroughSpan[] strikeThroughSpans = editable.getSpans(0, 0, StrikethroughSpan.class);
            for (StrikethroughSpan strikethroughSpan : strikeThroughSpans) {
                editable.removeSpan(strikethroughSpan);
            }
            spannableUtil.setStrikethroughSpan(editable, start, end);

        } else
            spannableUtil.setCheckBoxSpan(this, editable, false, start, end, -1, -1);

    }

    /**
     * Runs only while the underline flag is set. An empty underline span at the cursor is removed
     * on the second deletion in a row that finds it; the first only raises deleteUnderlineSpan,
     * and typing resets it. A non-empty span puts "u" back into the pending list so typing there
     * stays underlined.
     */
    private void deleteUnderlineSpan(Editable editable) {
        if (getUnderlineSpan()) {
            CustomUnderlineSpan[] underlineSpans = editable.getSpans(getSelectionEnd(), getSelectionEnd(), CustomUnderlineSpan.class);
            for (CustomUnderlineSpan span : underlineSpans) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                if (spanStart == spanEnd) {
                    if (deleteUnderlineSpan) {
                        editable.removeSpan(span);
                        deleteUnderlineSpan = false;
                    } else {
                        deleteUnderlineSpan = true;
                    }
                } else if (spanStart < spanEnd) {
                    if (!effectsToApply.contains("u"))
                        effectsToApply.add("u");
                }
            }
        }
    }

    /**
     * Same two-step rule as underline, for italic StyleSpans only; a non-empty italic span at the
     * cursor puts "em" back into the pending list.
     */
    private void deleteItalicStyleSpan(Editable editable) {
        if (getItalicStyleSpan()) {
            StyleSpan[] styleSpans = editable.getSpans(getSelectionEnd(), getSelectionEnd(), StyleSpan.class);
            for (StyleSpan span : styleSpans) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                if (span.getStyle() == Typeface.ITALIC) {
                    if (spanStart == spanEnd) {
                        if (deleteItalicStyleSpan) {
                            editable.removeSpan(span);
                            deleteItalicStyleSpan = false;
                        } else {
                            deleteItalicStyleSpan = true;
                        }
                    } else if (spanStart < spanEnd) {
                        if (!effectsToApply.contains("em"))
                            effectsToApply.add("em");
                    }
                }
            }
        }
    }

    /**
     * Same two-step rule for bold; a non-empty bold span at the cursor puts "strong" back into the
     * pending list.
     */
    private void deleteBoldStyleSpan(Editable editable) {

        if (getBoldStyleSpan()) {
            StyleSpan[] styleSpans = editable.getSpans(getSelectionEnd(), getSelectionEnd(), StyleSpan.class);
            for (StyleSpan span : styleSpans) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                if (span.getStyle() == Typeface.BOLD) {
                    if (spanStart == spanEnd) {
                        if (deleteBoldStySpan) {
                            editable.removeSpan(span);
                            deleteBoldStySpan = false;
                        } else {
                            deleteBoldStySpan = true;
                        }
                    } else if (spanStart < spanEnd) {
                        if (!effectsToApply.contains("strong")) {
                            effectsToApply.add("strong");
                        }
                    }
                }
            }
        }
    }

    /**
     * Only at column 0, after deleting back to a line start, are bullet spans at the cursor
     * removed; bullet mode turns off when "unordered_list" was pending.
     */
    private void deleteBulletSpan(Editable editable) {
        CustomBulletSpan[] bulletSpans = (editable.getSpans(getSelectionStart(), getSelectionEnd(), CustomBulletSpan.class));
        if (getColumn() == 0) {
            for (CustomBulletSpan bulletSpan : bulletSpans) {
                editable.removeSpan(bulletSpan);
                if (effectsToApply.contains("unordered_list")) {
                    effectsToApply.remove("unordered_list");
                    setBulletSpan(false);
                }
            }
        }
    }

    /**
     * At column 0, a checked item also loses the strikethrough inside its own range before its
     * checkbox span is removed.
     */
    private void deleteCheckBoxSpan(Editable editable) {
        CustomCheckBoxSpan[] checkBoxSpans = (editable.getSpans(getSelectionStart(), getSelectionEnd(), CustomCheckBoxSpan.class));
        if (getColumn() == 0) {
            for (CustomCheckBoxSpan checkBoxSpan : checkBoxSpans) {
                if (checkBoxSpan.isChecked()) {
                    StrikethroughSpan[] strikethroughSpans = editable.getSpans(editable.getSpanStart(checkBoxSpan), editable.getSpanEnd(checkBoxSpan), StrikethroughSpan.class);
                    for (StrikethroughSpan strikethroughSpan : strikethroughSpans) {
                        editable.removeSpan(strikethroughSpan);
                    }
                }
                editable.removeSpan(checkBoxSpan);
                if (effectsToApply.contains("check_box")) {
                    effectsToApply.remove("check_box");
                    setCheckBoxSpan(false);
                }
            }
        }
    }

    /**
     * At column 0 it removes numbered spans at the cursor, keeping the last one's end and number.
     * Once numbering is off, an item just after that end is renumbered from that number, or from 1
     * when nothing was removed; deleting item 3's number makes the next item 3.
     */
    private void deleteNumberSpan(Editable editable) {
        CustomNumberSpan[] numberSpans = (editable.getSpans(getSelectionStart(), getSelectionEnd(), CustomNumberSpan.class));
        int end = 0, startNumber = 0;
        if (getColumn() == 0) {
            for (CustomNumberSpan numberSpan : numberSpans) {
                end = editable.getSpanEnd(numberSpan);
                startNumber = numberSpan.getNumber();
                editable.removeSpan(numberSpan);
                if (effectsToApply.contains("ordered_list")) {
                    effectsToApply.remove("ordered_list");
                    setNumberSpan(false);
                } else
                    setNumberSpan(false);
            }
        }
        if (!getNumberSpan()) {
            if ((end + 1) < editable.length()) {
                CustomNumberSpan[] startFrom = editable.getSpans(end + 1, end + 1, CustomNumberSpan.class);
                if (startFrom.length > 0) {
                    if (startNumber > 0)
                        reArrangeNumber(editable, end + 1, end + 1, startNumber);
                    else
                        reArrangeNumber(editable, end + 1, end + 1, 1);
                }
            }
        }
    }

    /**
     * After addAlignment has split the paragraph, the last alignment span at the cursor, the new
     * line, gives the range over which bold, italic, underline and link spans are carried across
     * the break according to the current flags.
     */
    private void handleEnterAction(Editable editable) {
        addAlignment(editable);
        int start = 0, end = 0;
        AlignmentSpan[] spans = (editable.getSpans(getSelectionStart(), getSelectionEnd(), AlignmentSpan.class));
        for (AlignmentSpan span : spans) {
            start = editable.getSpanStart(span);
            end = editable.getSpanEnd(span);
        }
        noteEditorHelper.addStyleSpans(editable, start, end, getSelectionStart(), getSelectionEnd(), getBoldStyleSpan(), getItalicStyleSpan());
        noteEditorHelper.addUnderlineSpan(editable, start, end, getSelectionStart(), getSelectionEnd(), getUnderlineSpan());
        noteEditorHelper.addURLSpan(editable, start, end, getSelectionStart(), getSelectionEnd());
    }

    /**
     * Splits the alignment span around the cursor on Enter. column is the cursor's offset in its
     * layout line after the newline went in, so 0 means a line start. The three branches cover the
     * cursor at the span end but not at a line start, at the span end at a line start, and before
     * the span end, that is a break in mid-paragraph.
     */
    private void addAlignment(Editable editable) {
        boolean left = effectsToApply.contains("left");
        boolean center = effectsToApply.contains("center");
        boolean right = effectsToApply.contains("right");
        AlignmentSpan[] alignmentSpan = (editable.getSpans(getSelectionStart(), getSelectionEnd(), AlignmentSpan.class));
        CustomLineHeightSpan[] customLineHeightSpan = editable.getSpans(getSelectionEnd(), getSelectionStart(), CustomLineHeightSpan.class);
        int column = getColumn();
        int baseLine = 0;
        if (alignmentSpan.length > 0) {
            int spanStart = editable.getSpanStart(alignmentSpan[0]);
            int spanEnd = editable.getSpanEnd(alignmentSpan[0]);
            Layout.Alignment alignment = alignmentSpan[0].getAlignment();
            // For example, a span over 0 to 12 with column 4 gives baseLine 8.
            baseLine = spanEnd - column;
            editable.removeSpan(alignmentSpan);
            for (AlignmentSpan span : alignmentSpan) {
                editable.removeSpan(span);
            }
            for (CustomLineHeightSpan lineHeightSpan : customLineHeightSpan) {
                editable.removeSpan(lineHeightSpan);
            }
            // That span then becomes 0 to 8 and 9 to 12, both keeping the original alignment.
            if ((getSelectionEnd() == spanEnd) && (column > 0)) {
                if (spanStart < baseLine) {
                    spannableUtil.setAppropriateAlignment(editable, alignment, spanStart, baseLine);
                    spannableUtil.setAppropriateAlignment(editable, alignment, baseLine + 1, spanEnd);
                } else {
                    spannableUtil.setAppropriateAlignment(editable, alignment, spanStart, spanEnd);
                }
            } else if ((getSelectionEnd() == spanEnd) && (column == 0)) {
                if (spanStart < spanEnd)
                    spannableUtil.setAppropriateAlignment(editable, alignment, spanStart, spanEnd - 1);
                if (left) {
                    spannableUtil.setLeftAlignment(editable, spanEnd, spanEnd);
                } else if (right) {
                    spannableUtil.setRightAlignment(editable, spanEnd, spanEnd);
                } else if (center) {
                    spannableUtil.setCenterAlignment(editable, spanEnd, spanEnd);
                }
                addBulletSpanAtFirstColumn(editable, spanStart, spanEnd);
                addNumberSpanAtFirstColumn(editable, spanStart, spanEnd);
                addCheckBoxSpanAtFirstColumn(editable, spanStart, spanEnd);
            } else if (getSelectionEnd() < spanEnd) {
                if (spanStart != getSelectionEnd()) {
                    spannableUtil.setAppropriateAlignment(editable, alignment, spanStart, getSelectionEnd() - 1);
                }
                if (left) {
                    spannableUtil.setLeftAlignment(editable, getSelectionEnd(), spanEnd);
                } else if (center) {
                    spannableUtil.setCenterAlignment(editable, getSelectionEnd(), spanEnd);
                } else if (right) {
                    spannableUtil.setRightAlignment(editable, getSelectionEnd(), spanEnd);
                }
                addBulletSpanFromAnyColumn(editable, spanStart, spanEnd);
                addNumberSpanFromAnyColumn(editable, spanStart, spanEnd);
                addCheckBoxSpanFromAnyColumn(editable, spanStart, spanEnd);
            }
        }
    }

    /**
     * Continues a numbered list when Enter ends an item; the item before is the last number span
     * at spanEnd - 1. A paragraph only two characters long ends the list: its marker is removed,
     * the previous item's end bound is refreshed and following items restart at 1. Otherwise the
     * item is re-laid to spanEnd - 1 and a new item, one higher, starts at spanEnd; Enter after
     * item 3 makes item 4 and renumbers the next from 5.
     */
    private void addNumberSpanAtFirstColumn(Editable editable, int spanStart, int spanEnd) {
        if (getNumberSpan()) {
            CustomNumberSpan[] numberSpans = editable.getSpans(spanEnd - 1, spanEnd - 1, CustomNumberSpan.class);
            if (numberSpans.length > 0) {
                int startNumber = numberSpans[numberSpans.length - 1].getNumber();
                int nextNumber;
                if (((spanEnd - spanStart) == 2)) {
                    for (int i = 0; i < effectsToApply.size(); i++) {
                        String style = effectsToApply.get(i);
                        // The index steps back after each removal so the entry that follows is
                        // still checked.
                        if (style.contains("ordered_list")) {
                            effectsToApply.remove(i);
                            i--;
                            setNumberSpan(false);
                        }
                    }
                    int start = editable.getSpanStart(numberSpans[numberSpans.length - 1]);
                    spannableUtil.removeEmptyChar(editable, start);
                    CustomNumberSpan[] existingSpans = editable.getSpans(start - 1, start - 1, CustomNumberSpan.class);
                    if (existingSpans.length > 0)
                        existingSpans[existingSpans.length - 1].setEndBound(editable.getSpanEnd(existingSpans[existingSpans.length - 1]));
                    nextNumber = 1;
                } else {
                    spannableUtil.setNumberSpan(this, startNumber, editable, spanStart, spanEnd - 1, (numberSpans[numberSpans.length - 1].getStartBound()), -1);
                    spannableUtil.setNumberSpan(this, startNumber + 1, editable, spanEnd, spanEnd, -1, spanEnd);
                    nextNumber = startNumber + 2;
                }
                editable.removeSpan(numberSpans[numberSpans.length - 1]);
                // Renumbering runs only when text follows the cursor, starting two characters past
                // the old span end.
                if (getSelectionEnd() < editable.length()) {
                    reArrangeNumber(editable, spanEnd + 2, spanEnd + 2, nextNumber);
                }
            }
        }
    }

    /**
     * Enter inside an item: the first half keeps the old number and start bound up to the new
     * newline. When spanStart is at a line start, the second half gets number + 1, with a '\0'
     * marker inserted at spanStart first if none is there; that insertion shifts the text by one,
     * so spanEnd grows by one. Later items are renumbered from number + 2.
     */
    private void addNumberSpanFromAnyColumn(Editable editable, int spanStart, int spanEnd) {
        if (getNumberSpan()) {
            CustomNumberSpan[] numberSpans = editable.getSpans(spanEnd - 1, spanEnd - 1, CustomNumberSpan.class);
            int startBound = -1, endBound = -1, startNumber = 1;
            if (numberSpans.length > 0) {
                startBound = (numberSpans[numberSpans.length - 1].getStartBound());
                endBound = numberSpans[numberSpans.length - 1].getEndBound();
                startNumber = numberSpans[numberSpans.length - 1].getNumber();
                for (CustomNumberSpan span : numberSpans) {
                    editable.removeSpan(span);
                }
            }
            spannableUtil.setNumberSpan(this, startNumber, editable, spanStart, getSelectionEnd() - 1, startBound, -1);
            if (getColumn(spanStart) == 0) {
                if (Character.valueOf(editable.charAt(spanStart)).compareTo(Character.valueOf('\0')) != 0) {
                    editable.insert(spanStart, "\0");
                    spanEnd++;
                    spannableUtil.setNumberSpan(this, startNumber + 1, editable, getSelectionEnd(), spanEnd, -1, -1);
                } else {
                    spannableUtil.setNumberSpan(this, startNumber + 1, editable, getSelectionEnd(), spanEnd, -1, -1);
                }
            }

            AlignmentSpan[] alignmentSpan = (editable.getSpans(getSelectionStart(), getSelectionStart(), AlignmentSpan.class));
            for (AlignmentSpan span : alignmentSpan) {
                editable.getSpanEnd(span);
            }

            if (getSelectionEnd() < editable.length()) {
                reArrangeNumber(editable, spanEnd + 2, spanEnd + 2, startNumber + 2);
            }
        }
    }

    /**
     * A paragraph only two characters long ends the bullet list: its span and the marker at its
     * start are removed, as is a '\0' just before the cursor. Otherwise the item is split at the
     * newline, the first half keeping its start bound and the new item getting spanEnd as its end
     * bound.
     */
    private void addBulletSpanAtFirstColumn(Editable editable, int spanStart, int spanEnd) {
        if (getBulletSpan()) {
            CustomBulletSpan[] bulletSpans = editable.getSpans(spanEnd - 1, spanEnd - 1, CustomBulletSpan.class);
            if (bulletSpans.length > 0) {
                if (((spanEnd - spanStart) == 2)) {
                    for (int i = 0; i < effectsToApply.size(); i++) {
                        String style = effectsToApply.get(i);
                        // A bullet item checks for "unordered_list" here, so its empty-item
                        // exit clears the bullet state.
                        if (style.contains("unordered_list")) {
                            effectsToApply.remove(i);
                            setBulletSpan(false);
                        }
                    }
                    int start = editable.getSpanStart(bulletSpans[bulletSpans.length - 1]);
                    editable.removeSpan(bulletSpans[bulletSpans.length - 1]);
                    spannableUtil.removeEmptyChar(editable, start);
                    spannableUtil.removeEmptyChar(editable, getSelectionStart() - 1);

                    CustomBulletSpan[] existingSpans = editable.getSpans(start - 1, start - 1, CustomBulletSpan.class);
                    if (existingSpans.length > 0)
                        existingSpans[existingSpans.length - 1].setEndBound(editable.getSpanEnd(existingSpans[existingSpans.length - 1]));

                } else {
                    spannableUtil.setBulletSpan(this, editable, spanStart, spanEnd - 1, (bulletSpans[bulletSpans.length - 1].getStartBound()), -1);
                    spannableUtil.setBulletSpan(this, editable, spanEnd, spanEnd, -1, spanEnd);
                    editable.removeSpan(bulletSpans[bulletSpans.length - 1]);
                }
            }
        }
    }

    /**
     * Splits a bullet item where Enter was pressed. When a marker has to be inserted at spanStart,
     * the second half's end is spanEnd + 1 to cover the shift.
     */
    private void addBulletSpanFromAnyColumn(Editable editable, int spanStart, int spanEnd) {
        if (getBulletSpan()) {
            CustomBulletSpan[] bulletSpans = editable.getSpans(spanEnd - 1, spanEnd - 1, CustomBulletSpan.class);
            int startBound = -1, endBound = -1;
            if (bulletSpans.length > 0) {
                startBound = (bulletSpans[bulletSpans.length - 1].getStartBound());
                endBound = bulletSpans[bulletSpans.length - 1].getEndBound();
                for (CustomBulletSpan span : bulletSpans) {
                    editable.removeSpan(span);
                }
            }
            spannableUtil.setBulletSpan(this, editable, spanStart, getSelectionEnd() - 1, startBound, -1);
            if (getColumn(spanStart) == 0) {
                if (Character.valueOf(editable.charAt(spanStart)).compareTo(Character.valueOf('\0')) != 0) {
                    editable.insert(spanStart, "\0");
                    spannableUtil.setBulletSpan(this, editable, getSelectionEnd(), spanEnd + 1, -1, -1);
                } else {
                    spannableUtil.setBulletSpan(this, editable, getSelectionEnd(), spanEnd, -1, -1);
                }
            }

            AlignmentSpan[] alignmentSpan = (editable.getSpans(getSelectionStart(), getSelectionStart(), AlignmentSpan.class));
            for (AlignmentSpan span : alignmentSpan) {
                editable.getSpanEnd(span);
            }
        }
    }

    /**
     * Ends the checklist on a two-character paragraph, otherwise splits the item. The new item
     * always starts unchecked. A checked item keeps its check, and its strikethrough spans are
     * collected before the new one is laid over spanStart to spanEnd - 1, so the removal loop does
     * not catch the new span.
     */
    private void addCheckBoxSpanAtFirstColumn(Editable editable, int spanStart, int spanEnd) {
        if (getCheckBoxSpan()) {
            CustomCheckBoxSpan[] checkBoxSpans = editable.getSpans(spanEnd - 1, spanEnd - 1, CustomCheckBoxSpan.class);
            if (checkBoxSpans.length > 0) {
                CustomCheckBoxSpan checkboxSpan = checkBoxSpans[checkBoxSpans.length - 1];
                if (((spanEnd - spanStart) == 2)) {
                    for (int i = 0; i < effectsToApply.size(); i++) {
                        String style = effectsToApply.get(i);
                        if (style.contains("check_box")) {
                            effectsToApply.remove(i);
                            setCheckBoxSpan(false);
                        }
                    }
                    int start = editable.getSpanStart(checkboxSpan);
                    spannableUtil.removeEmptyChar(editable, start);
                    CustomCheckBoxSpan[] existingSpans = editable.getSpans(start - 1, start - 1, CustomCheckBoxSpan.class);
                    if (existingSpans.length > 0)
                        existingSpans[existingSpans.length - 1].setEndBound(editable.getSpanEnd(existingSpans[existingSpans.length - 1]));
                } else {
                    if (checkboxSpan.isChecked()) {
                        spannableUtil.setCheckBoxSpan(this, editable, true, spanStart, spanEnd - 1, checkboxSpan.getStartBound(), -1);
                        StrikethroughSpan[] strikethroughSpans = editable.getSpans(editable.getSpanStart(checkboxSpan), editable.getSpanEnd(checkboxSpan), StrikethroughSpan.class);
                        spannableUtil.setStrikethroughSpan(editable, spanStart, spanEnd - 1);

                        for (StrikethroughSpan strikethroughSpan : strikethroughSpans) {
                            editable.removeSpan(strikethroughSpan);
                        }
                    } else
                        spannableUtil.setCheckBoxSpan(this, editable, false, spanStart, spanEnd - 1, checkboxSpan.getStartBound(), -1);
                    spannableUtil.setCheckBoxSpan(this, editable, false, spanEnd, spanEnd, -1, spanEnd);
                    editable.removeSpan(checkboxSpan);
                }
            }
        }
    }

    /**
     * Splits a checklist item in mid-line; the first half keeps the old check state, start bound
     * and strikethrough, and the old end bound moves to the new second item.
     */
    private void addCheckBoxSpanFromAnyColumn(Editable editable, int spanStart, int spanEnd) {
        if (getCheckBoxSpan()) {
            CustomCheckBoxSpan[] checkBoxSpans = editable.getSpans(spanEnd - 1, spanEnd - 1, CustomCheckBoxSpan.class);
            int startBound = -1, endBound = -1;
            CustomCheckBoxSpan checkboxSpan = null;
            if (checkBoxSpans.length > 0) {
                checkboxSpan = checkBoxSpans[checkBoxSpans.length - 1];
                startBound = (checkboxSpan.getStartBound());
                endBound = checkboxSpan.getEndBound();
                for (CustomCheckBoxSpan span : checkBoxSpans) {
                    editable.removeSpan(span);
                }
            }

            if (checkboxSpan != null) {
                if (checkboxSpan.isChecked()) {
                    spannableUtil.setCheckBoxSpan(this, editable, true, spanStart, getSelectionEnd() - 1, startBound, -1);
                    StrikethroughSpan[] strikethroughSpans = editable.getSpans(spanEnd - 1, spanEnd - 1, StrikethroughSpan.class);
                    for (StrikethroughSpan strikethroughSpan : strikethroughSpans) {
                        editable.removeSpan(strikethroughSpan);
                    }
                    spannableUtil.setStrikethroughSpan(editable, spanStart, getSelectionEnd() - 1);
                } else
                    spannableUtil.setCheckBoxSpan(this, editable, false, spanStart, getSelectionEnd() - 1, startBound, -1);
            }

            if (getColumn(spanStart) == 0) {
                if (Character.valueOf(editable.charAt(spanStart)).compareTo(Character.valueOf('\0')) != 0) {
                    editable.insert(spanStart, "\0");
                    spannableUtil.setCheckBoxSpan(this, editable, false, getSelectionEnd(), spanEnd + 1, -1, endBound);
                } else {
                    spannableUtil.setCheckBoxSpan(this, editable, false, getSelectionEnd(), spanEnd, -1, endBound);
                }
            }

            AlignmentSpan[] alignmentSpan = (editable.getSpans(getSelectionStart(), getSelectionStart(), AlignmentSpan.class));
            for (AlignmentSpan span : alignmentSpan) {
                editable.getSpanEnd(span);
            }
        }
    }

    /**
     * Renumbers a run of consecutive numbered items, starting with the span at spanStart: each is
     * replaced by a new span numbered startNumber, then the item one past its end is handled with
     * startNumber + 1. Recursion stops when no number span covers the next position or it reaches
     * the text end, so n consecutive items recurse n deep. For example, items at 10 to 15 and 16
     * to 20 with startNumber 4 become 4 and 5.
     */
    private void reArrangeNumber(Editable editable, int spanStart, int spanEnd, int startNumber) {
        CustomNumberSpan[] numberSpANArry = (editable.getSpans(spanStart, spanEnd, CustomNumberSpan.class));
        if (numberSpANArry.length > 0 && spanEnd < editable.length()) {
            for (CustomNumberSpan numberSpans : numberSpANArry) {
                numberSpans.setNumber((numberSpans.getNumber()) + 1);
                int numberSpanStart = editable.getSpanStart(numberSpans);
                int numberSpanEnd = editable.getSpanEnd(numberSpans);
                editable.removeSpan(numberSpans);
                spannableUtil.setNumberSpan(this, startNumber, editable, numberSpanStart, numberSpanEnd, -1, -1);

                reArrangeNumber(editable, numberSpanEnd + 1, numberSpanEnd + 1, startNumber + 1);
            }
        }
    }

    /**
     * Removes one pending alignment entry, checking left, right and centre in that order, then
     * adds the entry for alignment.
     */
    public void switchAlignmentTag(Layout.Alignment alignment) {
        if (effectsToApply.contains("left")) {
            effectsToApply.remove("left");
        } else if (effectsToApply.contains("right")) {
            effectsToApply.remove("right");
        } else if (effectsToApply.contains("center")) {
            effectsToApply.remove("center");
        }
        setAppropriateAlignmentTag(alignment);
    }

    /**
     * ALIGN_NORMAL maps to "left", ALIGN_CENTER to "center" and ALIGN_OPPOSITE to "right"; any
     * other value, null included, adds nothing.
     */
    private void setAppropriateAlignmentTag(Layout.Alignment alignment) {
        if (alignment == Layout.Alignment.ALIGN_NORMAL) {
            effectsToApply.add("left");
        } else if (alignment == Layout.Alignment.ALIGN_CENTER) {
            effectsToApply.add("center");
        } else if (alignment == Layout.Alignment.ALIGN_OPPOSITE) {
            effectsToApply.add("right");
        }
    }

    /**
     * Called for every cursor move and also directly after a plain-text paste; the capitalisation
     * mode is chosen first, then the listener is told, then textSelction is raised for a non-empty
     * selection.
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        enableAutoCaptialize(selStart);
        if (textSelectionListener != null)
            textSelectionListener.onTextSelection(selStart, selEnd);
        if (selEnd - selStart >= 1)
            textSelction = true;
    }

    /**
     * Switches between an input filter that upper-cases the first character of each inserted chunk
     * and the normal sentence-capitalising input type. The filter goes on when the single
     * character before the cursor at column 1 is a '\0' list marker, or when the text is one
     * character long with the cursor at its end at column 0. Elsewhere it is taken off once,
     * guarded by toUpperCase.
     */
    private void enableAutoCaptialize(int selStart) {
        final Editable editable = getText();
        InputFilter customInput = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Typing "a" inserts "A"; returning null for empty input keeps the change as it
                // is, following the InputFilter contract.
                if (!TextUtils.isEmpty(source))
                    return source.subSequence(0, 1).toString().toUpperCase() + source.subSequence(1, source.length());
                return null;
            }
        };
        if (selStart > 0) {
            if (editable.length() >= 1 && ((selStart - 1) < editable.length()) && getColumn() == 1) {
                CharSequence character = "" + editable.subSequence(selStart - 1, selStart);
                if (character.toString().startsWith("\0") && character.length() == 1) {
                    if (noteEditorHelper != null)
                        setFilters(new InputFilter[]{customInput});
                    toUpperCase = true;
                } else if (toUpperCase) {
                    setFilters(new InputFilter[]{});
                    setInputType(noteEditorHelper.getCapSentencesInputType());
                    toUpperCase = false;
                }
            } else if (editable.length() == 1 && (selStart == editable.length()) && (getColumn() == 0)) {
                if (noteEditorHelper != null)
                    setFilters(new InputFilter[]{customInput});
                toUpperCase = true;
            } else {
                if (toUpperCase != null && toUpperCase) {
                    if (noteEditorHelper != null) {
                        // When Build.MANUFACTURER equals "lge", ignoring case, a multi-line text
                        // input type without sentence capitalisation is set instead of the
                        // helper's type.
                        if (Build.MANUFACTURER.equalsIgnoreCase("lge")) {
                            setFilters(new InputFilter[]{});
                            setInputType(InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
                        } else {
                            setFilters(new InputFilter[]{});
                            setInputType(noteEditorHelper.getCapSentencesInputType());
                        }
                    }
                    toUpperCase = false;
                }
            }
        }
    }

    public void setTextSelectionListener(TextSelectionListener textSelectionListener) {
        this.textSelectionListener = textSelectionListener;
    }

    /**
     * Reads the first clipboard item's styled and HTML forms on a background thread while a
     * non-cancelable progress dialog is shown, then on the UI thread inserts them through the
     * plain-text or HTML path. pastingProcess stays true for the whole run, and
     * auto-capitalisation is turned off until the paste is done.
     */
    private boolean pasteClipBoardData() {
        pastingProcess = true;
        toUpperCase = false;
        htmlMimeType = false;
        final ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        final ClipData clip = clipboardManager.getPrimaryClip();
        clipboardManager.hasPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            new AsyncTask<Void, Void, Void>() {
                CharSequence coerceToStyledText;
                String coerceToHtmlText;
                ProgressDialog pasteProgress;

                @Override
                protected void onPreExecute() {
                    pasteProgress = new ProgressDialog(mContext, R.style.AppDialogTheme);
                    pasteProgress.setCancelable(false);
                    pasteProgress.show();
                }

                @Override
                protected Void doInBackground(Void... params) {

                    ClipData.Item item = clip.getItemAt(0);
                    coerceToStyledText = item.coerceToStyledText(mContext);
                    coerceToHtmlText = item.coerceToHtmlText(mContext);
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {

                    final String[] mimeType = clip.getDescription().filterMimeTypes("*/*");
                    // number of trailing whitespace characters in the clipboard text
                    int endSpacePosition = coerceToStyledText.length() - coerceToStyledText.toString().replaceAll("\\s+$", "").length();
                    if (mimeType != null) {
                        // Only the first plain text or HTML type the clip declares is handled,
                        // so the content is pasted once.
                        for (String type : mimeType) {
                            // A plain-text paste first drops pending bold, italic and underline,
                            // then starts loading the images and sketches found in the pasted
                            // content.
                            if (type.equals("text/plain")) {
                                emptyEffects();
                                Editable newTextEditor = pastePlaintext(coerceToStyledText);
                                noteEditorHelper.getLoadingImages(newTextEditor, note, mActivity);
                                noteEditorHelper.getLoadingHandDrawImages(newTextEditor, note, mActivity);
                                toUpperCase = true;
                                htmlMimeType = false;
                                break;
                            } else if (type.equals("text/html")) {
                                // endSpacePosition lets the HTML path trim trailing whitespace;
                                // for example, "hi \n" gives 2.
                                pasteBrowserContent(coerceToStyledText, endSpacePosition, coerceToHtmlText);
                                toUpperCase = true;
                                htmlMimeType = true;
                                break;
                            }
                        }
                    }
                    pastingProcess = false;
                    // After the paste, a text over 8000 characters makes the note editor listener
                    // switch editors.
                    if (getText().length() > 8000) {
                        mNoteEditorListener.onSwitchFromNativeToWebEditor();
                    }
                    if (pasteProgress != null && pasteProgress.isShowing()) {
                        pasteProgress.dismiss();
                    }
                }

            }.execute();
        }
        return htmlMimeType;
    }

    /**
     * Pastes plain clipboard text at the cursor. When its length equals the last copied length and
     * is not zero, the stored style JSON is applied again through the converter and each alignment
     * span gets a line-height span; copying 12 characters and pasting 12 characters takes this
     * route. Unaligned text is left-aligned as a whole, the selection is deleted, and
     * insertPastingContent1 merges the result with the paragraph at the cursor.
     */
    public Editable pastePlaintext(CharSequence charSequence) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);

        spannableUtil.removeBulletSpan(spannableStringBuilder);
        spannableUtil.removeStrikethroughSpan(spannableStringBuilder, 0, spannableStringBuilder.length());

        Editable editable = getText();
        int prevStyle = spannableUtil.getAvailableListStyle(editable, getSelectionStart());

        if ((getCopyContentLength() == spannableStringBuilder.length() && getCopyContentLength() != 0)) {
            spannableStringBuilder = spannableConverter.getSpannableStringForEditorPasteContent(spannableStringBuilder, getCopyContent());
            AlignmentSpan[] copiedContentAlignmentSpan = (spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), AlignmentSpan.class));
            for (AlignmentSpan copiedContentAlignmentSpans : copiedContentAlignmentSpan) {
                int spanStart = spannableStringBuilder.getSpanStart(copiedContentAlignmentSpans);
                int spanEnd = spannableStringBuilder.getSpanEnd(copiedContentAlignmentSpans);
                spannableUtil.setLineHeightSpan(spannableStringBuilder, spanStart, spanEnd);
            }
        }

        AlignmentSpan[] alignmentSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), AlignmentSpan.class);
        if (alignmentSpans.length == 0) {
            spannableUtil.setLeftAlignment(spannableStringBuilder, 0, spannableStringBuilder.length());
        }

        // Attachments loaded from the paste are capped at 15 minus the images already in the text;
        // with 4 images present the cap is 11.
        int attachmentLoadCount = 15 - getText().getSpans(0, editable.length(), ImageSpan.class).length;
        editorPasteHelper.getCopiedContentAttachments(spannableStringBuilder, note, attachmentLoadCount);

        // Style and underline spans at the cursor are removed and re-laid over their own range,
        // and the on-cursor flags are raised, before the paste goes in.
        disableStyleFormatting(editable);

        int plainContentStart, plainContentEnd = 0;
        if (getSelectionEnd() > (getSelectionStart())) {
            spannableUtil.removeUnwantedSpan(editable, getSelectionStart(), getSelectionEnd());
            editable.delete(getSelectionStart(), getSelectionEnd());
        }
        plainContentStart = (getSelectionStart());
        plainContentEnd = (getSelectionEnd());

        CustomLineHeightSpan[] customLineHeightSpan = editable.getSpans(plainContentStart, plainContentStart, CustomLineHeightSpan.class);

        if (customLineHeightSpan.length > 0) {
            for (CustomLineHeightSpan lineHeightSpan : customLineHeightSpan) {
                editable.removeSpan(lineHeightSpan);
            }
        }

        // The alignment span around the insertion point is taken off and its alignment and bounds
        // passed on, so the merge can re-lay it around the pasted text.
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        int plainTextStartFrom = 0, plainTextEndTo = 0;
        {
            AlignmentSpan[] alignment_spans = (editable.getSpans(plainContentStart, plainContentStart, AlignmentSpan.class));
            if (alignment_spans.length > 0) {
                alignment = alignment_spans[alignment_spans.length - 1].getAlignment();

                for (AlignmentSpan span : alignment_spans) {
                    plainTextStartFrom = editable.getSpanStart(span);
                    plainTextEndTo = editable.getSpanEnd(span);
                    editable.removeSpan(span);
                }
            }
        }
        insertPastingContent1(editable, spannableStringBuilder, alignment, plainTextStartFrom, plainTextEndTo, prevStyle, plainContentStart);

        return editable;
    }

    /**
     * HTML paste path. A selection is deleted first; inside a list, when the character before the
     * selection is a '\0' marker, deletion starts one earlier to take the marker too. Pasted
     * images become custom image resources, trailing whitespace is trimmed, the content is merged
     * with the current paragraph, and the new resources are handed to the download listener.
     */
    private Editable pasteBrowserContent(CharSequence charSequence, int endSpacePosition, String htmlContent) {
        Editable editable = getText();
        int prevStyle = spannableUtil.getAvailableListStyle(editable, getSelectionStart());
        if (getSelectionStart() < (getSelectionEnd())) {
            if (prevStyle != 0 && getSelectionStart() > 0) {
                CharSequence characterAtSelectedpos = "" + editable.charAt((getSelectionStart() - 1));
                if ((characterAtSelectedpos.toString()).startsWith("\0")) {
                    editable.delete(getSelectionStart() - 1, getSelectionEnd());
                } else {
                    editable.delete(getSelectionStart(), getSelectionEnd());
                }
            } else {
                editable.delete(getSelectionStart(), getSelectionEnd());
            }
        }
        int plainTextStartFrom = 0, plainTextUpto = 0;
        Layout.Alignment alignment;
        int pastingContentStart;
        pastingContentStart = (getSelectionStart());
        SpannableStringBuilder builder = new SpannableStringBuilder(charSequence);
        CustomLineHeightSpan[] customLineHeightSpan = builder.getSpans(pastingContentStart, pastingContentStart, CustomLineHeightSpan.class);
        if (customLineHeightSpan.length > 0) {
            for (CustomLineHeightSpan lineHeightSpan : customLineHeightSpan) {
                editable.removeSpan(lineHeightSpan);
            }
        }
        {
            AlignmentSpan[] alignmentSpan = editable.getSpans(pastingContentStart, pastingContentStart, AlignmentSpan.class);
            CustomLineHeightSpan[] existingCustomLineHeightSpan = editable.getSpans(pastingContentStart, pastingContentStart, CustomLineHeightSpan.class);

            if (existingCustomLineHeightSpan.length > 0) {
                for (CustomLineHeightSpan span : existingCustomLineHeightSpan) {
                    editable.removeSpan(span);
                }
            }

            // The last alignment span at the cursor supplies the paragraph's alignment and bounds,
            // and every span there is removed before the merge.
            if (alignmentSpan.length > 0) {
                alignment = alignmentSpan[alignmentSpan.length - 1].getAlignment();
                plainTextStartFrom = editable.getSpanStart(alignmentSpan[alignmentSpan.length - 1]);
                plainTextUpto = editable.getSpanStart(alignmentSpan[alignmentSpan.length - 1]);

                for (AlignmentSpan span : alignmentSpan) {
                    plainTextStartFrom = editable.getSpanStart(span);
                    plainTextUpto = editable.getSpanEnd(span);
                    editable.removeSpan(span);
                }
            } else {
                alignment = Layout.Alignment.ALIGN_NORMAL;
            }

            // imageSpanLength counts every image in the text; totalImageSpansLoad counts only
            // those before the insertion point and serves as the running index for the pasted
            // images.
            ImageSpan[] imageSpanContent = getText().getSpans(0, getText().length(), ImageSpan.class);
            int imageSpanLength = imageSpanContent.length;
            int totalImageSpansLoad = editable.getSpans(0, pastingContentStart, ImageSpan.class).length;
            /*
             * Keep a gap between image spans in the pasted content
             */
            editorPasteHelper.addSpaceBetweenImageSpan(builder, imageSpanLength);
            /*
             * Apply the current paragraph alignment to the pasted content
             */
            editorPasteHelper.addAlignmentForpastableContent(builder, alignment);
            /*
             * Replace images in the pasted content with custom image spans
             */
            ImageSpan[] pastingContents = builder.getSpans(0, builder.length(), ImageSpan.class);
            List<ZResource> zResourceList = new ArrayList<>();
            if (pastingContents.length > 0) {
                for (ImageSpan imageSpan : pastingContents) {
                    // Each pasted image gets the next index after the images already before the
                    // cursor; with 2 of them, the first pasted image gets 3.
                    totalImageSpansLoad++;
                    ZResource resourceLoaded = noteEditorHelper.addImageLoaderForBrowserImage(builder, imageSpan, note, totalImageSpansLoad, htmlContent);
                    if (resourceLoaded != null)
                        zResourceList.add(resourceLoaded);
                }
            }
            /*
             * Drop the trailing whitespace of the pasted content
             */
            builder.replace(builder.length() - endSpacePosition, builder.length(), "");
            // The host paragraph's alignment is not passed here; ALIGN_NORMAL is used for the
            // merge.
            insertPastingContent(editable, builder, Layout.Alignment.ALIGN_NORMAL, plainTextStartFrom, plainTextUpto, prevStyle, pastingContentStart);
            // Resources whose path starts with "http" are downloaded by id; those with an inline
            // base64 image path are saved from the encoded data through the listener.
            for (ZResource imageResource : zResourceList) {
                if ((imageResource.getPath()).startsWith("http")) {
                    mResourceDownloadListener.onBrowserImageResourceDownload(imageResource.getId());
                } else if ((imageResource.getPath()).matches("data:image.*base64.*")) {
                    mResourceDownloadListener.onBrowserEncodeImageFileSave(imageResource);
                }
            }
            // Resource order is saved from the end of the pasted block onward, using the running
            // image index.
            if (zResourceList.size() > 0) {
                noteEditorHelper.setResourceOrderForAttachments(editable, pastingContentStart + builder.length(), note.getId(), totalImageSpansLoad++);
            }
        }
        // A '\0' left just before the old paragraph end is removed.
        removeEmptyCharacter(editable, plainTextUpto);

        return editable;
    }

    /**
     * Deletes the character just before setSelectionTo when it is a single '\0'; positions outside
     * 1 to length do nothing, and 1 checks the first character. Range errors are caught and
     * printed.
     */
    private void removeEmptyCharacter(Editable editable, int setSelectionTo) {
        try {
            if (setSelectionTo <= editable.length() && setSelectionTo > 0) {
                CharSequence character = "" + editable.subSequence(setSelectionTo - 1, setSelectionTo);
                if (character.toString().startsWith("\0") && character.length() == 1) {
                    editable.replace(setSelectionTo - 1, setSelectionTo, "");
                }
            }
        } catch (IndexOutOfBoundsException exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Merges a pasted builder into the paragraph around the cursor. currentLineLength counts host
     * characters after the cursor; a paragraph from 10 to 30 with the cursor at 18 gives 12. The
     * pasted first and last alignment spans are removed: startAlignmentSpanEnd marks where the
     * first pasted paragraph ends and startAlignmentSpanStart where the last begins, and both are
     * used to extend the host alignment over them.
     */
    private void insertPastingContent(Editable editable, SpannableStringBuilder builder, Layout.Alignment alignment, int plainTextStartFrom, int plainTextEndTo, int prevStyle, int plainContentStart) {
        //this value is used while set alignment for remaining text
        int currentLineLength = plainTextEndTo - plainContentStart;

        // remove a leading empty character from the pasted content
        removeEmptyCharacter(builder, 1);

        // List spans at the start of the paste are read before insertion, since they decide
        // whether the host paragraph becomes a list item.
        AlignmentSpan[] startSpans = builder.getSpans(0, 1, AlignmentSpan.class);
        AlignmentSpan[] endSpans = builder.getSpans(builder.length(), builder.length(), AlignmentSpan.class);

        CustomBulletSpan[] customBulletSpans = builder.getSpans(0, 1, CustomBulletSpan.class);
        CustomNumberSpan[] customNumberSpans = builder.getSpans(0, 1, CustomNumberSpan.class);
        CustomCheckBoxSpan[] customCheckBoxSpans = builder.getSpans(0, 1, CustomCheckBoxSpan.class);

        int startAlignmentSpanEnd = 0;
        if (startSpans.length > 0) {
            for (AlignmentSpan span : startSpans) {
                startAlignmentSpanEnd = builder.getSpanEnd(span);
                builder.removeSpan(span);
            }
        }
        int startAlignmentSpanStart = 0;
        int endAlignmentSpanEnd = 0;
        if (endSpans.length > 0) {
            for (AlignmentSpan span : endSpans) {
                startAlignmentSpanStart = builder.getSpanStart(span);
                endAlignmentSpanEnd = builder.getSpanEnd(span);
                builder.removeSpan(span);
            }
        }
        try {
            // An out-of-range insertion is printed and the span steps below still run.
            editable.insert(getSelectionStart(), builder);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // A paste that begins with a list item forces the host paragraph left and resets the
        // pending alignment to left.
        if ((customBulletSpans.length > 0) || (customNumberSpans.length > 0) || (customCheckBoxSpans.length > 0)) {
            spannableUtil.setLeftAlignment(editable, plainTextStartFrom, plainTextEndTo + startAlignmentSpanEnd);
            switchAlignmentTag(Layout.Alignment.ALIGN_NORMAL);
        } else {
            // Middle paragraphs of the paste keep their own alignment spans; only when none remain
            // does the host alignment run over the whole paste plus the rest of the line.
            AlignmentSpan[] alignmentSpans = builder.getSpans(0, builder.length(), AlignmentSpan.class);
            if (alignmentSpans.length == 0) {
                spannableUtil.setAppropriateAlignment(editable, alignment, plainTextStartFrom, plainContentStart + startAlignmentSpanEnd + currentLineLength);
            } else {
                spannableUtil.setAppropriateAlignment(editable, alignment, plainTextStartFrom, plainContentStart + startAlignmentSpanEnd);
                if (plainTextStartFrom != startAlignmentSpanStart) {
                    if (startAlignmentSpanStart != 0 && endAlignmentSpanEnd != 0)
                        spannableUtil.setAppropriateAlignment(editable, alignment, startAlignmentSpanStart + plainContentStart, getSelectionEnd() + currentLineLength);
                }
            }
        }
        // A leading list item's span is moved from the pasted text onto the whole host paragraph.
        if (customBulletSpans.length > 0) {
            spannableUtil.setBulletSpan(this, editable, plainTextStartFrom, plainTextEndTo + startAlignmentSpanEnd, -1, -1);
            editable.removeSpan(customBulletSpans[customBulletSpans.length - 1]);
            alignment = Layout.Alignment.ALIGN_NORMAL;
        }

        if (customNumberSpans.length > 0) {
            spannableUtil.setNumberSpan(this, customNumberSpans[customNumberSpans.length - 1].getNumber(), editable, plainTextStartFrom, plainTextEndTo + startAlignmentSpanEnd, -1, -1);
            editable.removeSpan(customNumberSpans[customNumberSpans.length - 1]);
            alignment = Layout.Alignment.ALIGN_NORMAL;
        }
        if (customCheckBoxSpans.length > 0) {
            spannableUtil.setCheckBoxSpan(this, editable, customCheckBoxSpans[customCheckBoxSpans.length - 1].isChecked(), plainTextStartFrom, plainTextEndTo + startAlignmentSpanEnd, -1, -1);
            editable.removeSpan(customCheckBoxSpans[customCheckBoxSpans.length - 1]);
            alignment = Layout.Alignment.ALIGN_NORMAL;
        }
        // When the cursor was in a list before the paste, every paragraph in the pasted range is
        // re-listed as a bullet (6), numbered (7) or checkbox (10) item.
        AlignmentSpan[] alignmentSpanNeedToFormat = editable.getSpans(plainTextStartFrom, plainTextEndTo + builder.length(), AlignmentSpan.class);

        if (prevStyle == 6) {
            spannableUtil.removeUnwantedSpan(editable, plainTextStartFrom, plainTextEndTo + builder.length());
            addBulletForParagraph(editable, alignmentSpanNeedToFormat);
        }
        if (prevStyle == 7) {
            spannableUtil.removeUnwantedSpan(editable, plainTextStartFrom, plainTextEndTo + builder.length());
            addNumberSpanForParagraph(editable, alignmentSpanNeedToFormat);
        }
        if (prevStyle == 10) {
            spannableUtil.removeUnwantedSpan(editable, plainTextStartFrom, plainTextEndTo + builder.length());
            addCheckBoxSpanForParagraph(editable, alignmentSpanNeedToFormat);
        }
    }

    /**
     * Plain-text merge, following the same rules as insertPastingContent but also stripping
     * line-height spans at both ends of the paste and, when the paste starts with a list item,
     * forcing its last pasted paragraph left as well.
     */
    private void insertPastingContent1(Editable editable, SpannableStringBuilder builder, Layout.Alignment alignment, int plainTextStartFrom, int plainTextEndTo, int prevStyle, int plainContentStart) {
        //this value is used while set alignment for remaining text
        int currentLineLength = plainTextEndTo - plainContentStart;

        // remove a leading empty character from the pasted content
        removeEmptyCharacter(builder, 1);

        CustomBulletSpan[] allBulletSpans = builder.getSpans(0, builder.length(), CustomBulletSpan.class);
        AlignmentSpan[] startSpans = builder.getSpans(0, 1, AlignmentSpan.class);
        CustomLineHeightSpan[] startCustomLineHeightSpans = builder.getSpans(0, 1, CustomLineHeightSpan.class);
        AlignmentSpan[] endSpans = builder.getSpans(builder.length(), builder.length(), AlignmentSpan.class);
        CustomLineHeightSpan[] endCustomLineHeightSpans = builder.getSpans(builder.length(), builder.length(), CustomLineHeightSpan.class);
        CustomBulletSpan[] startBulletSpan = builder.getSpans(0, 1, CustomBulletSpan.class);
        CustomNumberSpan[] startNumberSpan = builder.getSpans(0, 1, CustomNumberSpan.class);
        CustomCheckBoxSpan[] startCheckboxSpan = builder.getSpans(0, 1, CustomCheckBoxSpan.class);

        int startAlignmentSpanEnd = 0;
        if (startSpans.length > 0) {
            for (AlignmentSpan span : startSpans) {
                startAlignmentSpanEnd = builder.getSpanEnd(span);
                builder.removeSpan(span);
            }
        }

        if (startCustomLineHeightSpans.length > 0) {
            for (CustomLineHeightSpan span : startCustomLineHeightSpans) {
                builder.removeSpan(span);
            }
        }

        int startAlignmentSpanStart = 0;
        int endAlignmentSpanEnd = 0;
        if (endSpans.length > 0) {
            for (AlignmentSpan span : endSpans) {
                startAlignmentSpanStart = builder.getSpanStart(span);
                endAlignmentSpanEnd = builder.getSpanEnd(span);
                builder.removeSpan(span);
            }
        }

        if (endCustomLineHeightSpans.length > 0) {
            for (CustomLineHeightSpan span : endCustomLineHeightSpans) {
                builder.removeSpan(span);
            }
        }

        try {
            editable.insert(getSelectionStart(), builder);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        // The host paragraph is made left up to the end of the first pasted paragraph, and the
        // last pasted paragraph is made left through the rest of the line when one was found.
        if ((startBulletSpan.length > 0) || (startNumberSpan.length > 0) || (startCheckboxSpan.length > 0)) {
            spannableUtil.setLeftAlignment(editable, plainTextStartFrom, plainContentStart + startAlignmentSpanEnd);
            if (startAlignmentSpanStart > 0)
                spannableUtil.setAppropriateAlignment(editable, Layout.Alignment.ALIGN_NORMAL, startAlignmentSpanStart + plainContentStart, getSelectionEnd() + currentLineLength);
            switchAlignmentTag(Layout.Alignment.ALIGN_NORMAL);
        } else {
            AlignmentSpan[] alignmentSpans = builder.getSpans(0, builder.length(), AlignmentSpan.class);
            if (alignmentSpans.length == 0) {
                // When the paste had no inner alignment spans, the host alignment covers the paste
                // and the rest of the line, and the last pasted paragraph is aligned again when
                // both of its bounds were found.
                spannableUtil.setAppropriateAlignment(editable, alignment, plainTextStartFrom, plainContentStart + startAlignmentSpanEnd + currentLineLength);
                if (startAlignmentSpanStart > 0 && endAlignmentSpanEnd > 0)
                    spannableUtil.setAppropriateAlignment(editable, alignment, startAlignmentSpanStart + plainContentStart, getSelectionEnd() + currentLineLength);
            } else {
                spannableUtil.setAppropriateAlignment(editable, alignment, plainTextStartFrom, plainContentStart + startAlignmentSpanEnd);
                if (startAlignmentSpanStart > 0 && endAlignmentSpanEnd > 0)
                    spannableUtil.setAppropriateAlignment(editable, alignment, startAlignmentSpanStart + plainContentStart, getSelectionEnd() + currentLineLength);
            }
        }

        if (startBulletSpan.length > 0) {
            spannableUtil.setBulletSpan(this, editable, plainTextStartFrom, plainTextEndTo + startAlignmentSpanEnd, -1, -1);
            editable.removeSpan(startBulletSpan[startBulletSpan.length - 1]);
            alignment = Layout.Alignment.ALIGN_NORMAL;
        }

        if (startNumberSpan.length > 0) {
            spannableUtil.setNumberSpan(this, startNumberSpan[startNumberSpan.length - 1].getNumber(), editable, plainTextStartFrom, plainTextEndTo + startAlignmentSpanEnd, -1, -1);
            editable.removeSpan(startNumberSpan[startNumberSpan.length - 1]);
            alignment = Layout.Alignment.ALIGN_NORMAL;
        }

        if (startCheckboxSpan.length > 0) {
            spannableUtil.setCheckBoxSpan(this, editable, startCheckboxSpan[startCheckboxSpan.length - 1].isChecked(), plainTextStartFrom, plainTextEndTo + startAlignmentSpanEnd, -1, -1);
            editable.removeSpan(startCheckboxSpan[startCheckboxSpan.length - 1]);
            alignment = Layout.Alignment.ALIGN_NORMAL;
        }

        // When the cursor was in a list, every pasted paragraph becomes an item of that list kind.
        AlignmentSpan[] alignmentSpanNeedToFormat = editable.getSpans(plainTextStartFrom, plainTextEndTo + builder.length(), AlignmentSpan.class);

        if (prevStyle == 6) {
            spannableUtil.removeUnwantedSpan(editable, plainTextStartFrom, plainTextEndTo + builder.length());
            addBulletForParagraph(editable, alignmentSpanNeedToFormat);
        }
        if (prevStyle == 7) {
            spannableUtil.removeUnwantedSpan(editable, plainTextStartFrom, plainTextEndTo + builder.length());
            addNumberSpanForParagraph(editable, alignmentSpanNeedToFormat);
        }
        if (prevStyle == 10) {
            spannableUtil.removeUnwantedSpan(editable, plainTextStartFrom, plainTextEndTo + builder.length());
            addCheckBoxSpanForParagraph(editable, alignmentSpanNeedToFormat);
        }

        // onSelectionChanged is called directly so capitalisation and the selection listener
        // reflect the cursor after the paste.
        onSelectionChanged(getSelectionStart(), getSelectionEnd());
    }

    /**
     * Every StyleSpan and underline span in the selection goes through the on-cursor removal, and
     * the matching on-cursor flags are raised.
     */
    private void disableStyleFormatting(Editable editable) {
        Object[] spans = editable.getSpans(getSelectionStart(), getSelectionEnd(), Object.class);
        for (Object curSpan : spans) {
            if (curSpan instanceof StyleSpan) {
                StyleSpan span = (StyleSpan) curSpan;
                int start = editable.getSpanStart(span);
                int end = editable.getSpanEnd(span);
                removeStyleOnCursor(editable, span, start, end);
                boldStyleRemovedOnCursor = true;
                italicStyleRemovedOnCursor = true;
            } else if (curSpan instanceof CustomUnderlineSpan) {
                CustomUnderlineSpan span = (CustomUnderlineSpan) curSpan;
                int start = editable.getSpanStart(span);
                int end = editable.getSpanEnd(span);
                noteEditorHelper.removeUnderlineSpanOnCursor(editable, span, start, end);
                underlineRemovedOnCursor = true;
            }
        }
    }

    /**
     * Paste is handled here instead of by the framework: under 10000 characters pasteClipBoardData
     * runs, otherwise nothing is pasted. Copy and cut first record the selection's style JSON,
     * then let the framework do the clipboard work. Cut also strips list spans from the range and,
     * when both ends were in list items, re-lists the paragraph at the cursor. The search item
     * sends the selected words to ShareHelper; other ids go to the framework.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean returnValue = false;
        if (id == android.R.id.paste) {
            if (10000 > getText().length()) {
                returnValue = pasteClipBoardData();
            } else
                returnValue = false;
        } else if (id == android.R.id.copy) {
            setCopyContent(getCopiedString());
            super.onTextContextMenuItem(id);

        } else if (id == android.R.id.cut) {
            setCopyContent(getCopiedString());
            Editable editable = getText();

            int listStyle = 0;

            // The list style is kept only when both ends of the selection are inside list items,
            // and it is taken from the end.
            if ((spannableUtil.getAvailableListStyle(editable, getSelectionStart()) > 0) && (spannableUtil.getAvailableListStyle(editable, getSelectionEnd()) > 0)) {
                listStyle = spannableUtil.getAvailableListStyle(editable, getSelectionEnd());
            }
            // List spans are stripped before the framework removes the text, so the cut leaves no
            // stray list span.
            spannableUtil.removeUnwantedSpan(editable, getSelectionStart(), getSelectionEnd());
            super.onTextContextMenuItem(id);
            AlignmentSpan[] spans = editable.getSpans(getSelectionStart(), getSelectionStart(), AlignmentSpan.class);

            int alignmentSpanStart = 0, alignmentSpanEnd = 0;
            for (AlignmentSpan span : spans) {
                alignmentSpanStart = editable.getSpanStart(span);
                alignmentSpanStart = editable.getSpanStart(span);
            }

            if (listStyle == 6) {
                addBulletForParagraph(editable, spans);
            }
            if (listStyle == 7) {
                addNumberSpanForParagraph(editable, spans);
            }
            if (listStyle == 10) {
                addCheckBoxSpanForParagraph(editable, spans);
            }
        } else if (id == R.id.note_editor_search) {
            // Min and max make a backwards selection produce the same words.
            ShareHelper.searchWord(getText().subSequence(Math.min(getSelectionStart(), getSelectionEnd()), Math.max(getSelectionStart(), getSelectionEnd())).toString(), mContext);
        } else {
            returnValue = super.onTextContextMenuItem(id);
        }
        return returnValue;
    }

    /*
    Returns the style JSON of the selected text.
     */
    private String getCopiedString() {
        // Only a forward, non-empty, in-range selection yields JSON and updates copyContentLength;
        // a collapsed cursor, for example, returns "" and keeps the old length.
        int start = getSelectionStart();
        int end = getSelectionEnd();
        String returnValue = "";
        Spannable spannable = getText();
        if (spannable != null && (start < spannable.length() && end <= spannable.length()) && start < end && end >= 0 && start >= 0) {
            CharSequence copiedContent = spannable.subSequence(getSelectionStart(), getSelectionEnd());
            setCopyContentLength(copiedContent.length());
            returnValue = noteEditorHelper.getCopiedContentStyleJson(start, end, spannable, copiedContent);
        }
        return returnValue;
    }

    public Boolean getBulletSpan() {
        return bulletSpan;
    }

    public void setBulletSpan(Boolean bulletSpan) {
        this.bulletSpan = bulletSpan;
    }

    public Boolean getNumberSpan() {
        return numberSpan;
    }

    public void setNumberSpan(Boolean numberSpan) {
        this.numberSpan = numberSpan;
    }

    public Boolean getBoldStyleSpan() {
        return boldStyleSpan;
    }

    public void setBoldStyleSpan(Boolean boldStyleSpan) {
        this.boldStyleSpan = boldStyleSpan;
    }

    public Boolean getItalicStyleSpan() {
        return italicStyleSpan;
    }

    public void setItalicStyleSpan(Boolean italicStyleSpan) {
        this.italicStyleSpan = italicStyleSpan;
    }

    public Boolean getUnderlineSpan() {
        return underlineSpan;
    }

    public void setUnderlineSpan(Boolean underlineSpan) {
        this.underlineSpan = underlineSpan;
    }

    /**
     * Offset of the cursor from the start of its layout line, which includes wrapped lines, not
     * only newline-separated paragraphs; the cursor at 25 on a line starting at 20 gives 5. Before
     * the view has a layout it returns 0.
     */
    public int getColumn() {
        int column = 0;
        if (getLayout() != null) {
            int line = getLayout().getLineForOffset(getSelectionStart());
            column = getSelectionStart() - getLayout().getLineStart(line);
        }
        return column;
    }

    /**
     * Same measure for any index; with no layout yet it returns 0.
     */
    public int getColumn(int index) {
        int column = 0;
        if (getLayout() != null) {
            int line = getLayout().getLineForOffset(index);
            column = index - getLayout().getLineStart(line);
        }
        return column;
    }

    public Boolean getCheckBoxSpan() {
        return checkBoxSpan;
    }

    public void setCheckBoxSpan(Boolean checkBoxSpan) {
        this.checkBoxSpan = checkBoxSpan;
    }

    public String getCopyContent() {
        return copyContent;
    }

    public void setCopyContent(String copyContent) {
        this.copyContent = copyContent;
    }

    public ZNote getNote() {
        return note;
    }

    /**
     * The note whose id the attachment and paste helpers use when saving resource order.
     */
    public void setNote(ZNote note) {
        this.note = note;
    }

    public int getCopyContentLength() {
        return copyContentLength;
    }

    public void setCopyContentLength(int copyContentLength) {
        this.copyContentLength = copyContentLength;
    }

    public Boolean getEditorOptionEnable() {
        return editorOptionEnable;
    }

    public void setEditorOptionEnable(Boolean editorOptionEnable) {
        this.editorOptionEnable = editorOptionEnable;
    }

    public EditorHelper getEditorHelper() {
        return noteEditorHelper;
    }

    public Spannable getSpannable() {
        return spannable;
    }

    /**
     * Baseline text that undoEditor shows once the last snapshot has been undone.
     */
    public void setSpannable(Spannable spannable) {
        this.spannable = spannable;
    }

    public boolean isUndoEditor() {
        return undoEditor;
    }

    public void setUndoEditor(boolean undoEditor) {
        this.undoEditor = undoEditor;
    }

    public boolean isRedoEditor() {
        return redoEditor;
    }

    public void setRedoEditor(boolean redoEditor) {
        this.redoEditor = redoEditor;
    }

    public void setBundle(Bundle bundle) {
        this.extras = bundle;
    }

    public ZNoteEditorDeleteListener getEditorDeleteListener() {
        return mEditorDeleteListener;
    }

    public void setEditorDeleteListener(ZNoteEditorDeleteListener editorDeleteListener) {
        this.mEditorDeleteListener = editorDeleteListener;
    }

    public ResourceDownloadListener getResourceDownloadListener() {
        return mResourceDownloadListener;
    }

    public void setResourceDownloadListener(ResourceDownloadListener resourceDownloadListener) {
        this.mResourceDownloadListener = resourceDownloadListener;
    }

    public void setZNoteEditorListener(ZNoteEditorListener zNoteEditorListener) {
        this.mZNoteEditorListener = zNoteEditorListener;
    }

    /**
     * Snapshots the text only while the redo list is empty, so after an undo no new snapshots are
     * taken until the redo list is empty again. Audio spans in mode 1 or 2 are stripped from the
     * copy before it is stored.
     */
    public void addUndoList() {
        if (mRedoList1.size() == 0) {
            Editable editable = getText();
            SpannableStringBuilder builder = new SpannableStringBuilder(editable);
            CustomAudioSpan[] audioSpans = builder.getSpans(0, builder.length(), CustomAudioSpan.class);
            for (CustomAudioSpan span : audioSpans) {
                if (span.getSpanMode() == 1 || span.getSpanMode() == 2)
                    builder.removeSpan(span);
            }
            mUndoList1.add(builder);
        }
    }

    /**
     * Pops the newest redo snapshot, pushes the same builder back onto the undo list, shows it and
     * puts the cursor at its end.
     */
    public void redoEditor(ZNote mZNote) {
        if (mRedoList1 != null && mRedoList1.size() > 0) {
            SpannableStringBuilder builder = mRedoList1.get(mRedoList1.size() - 1);
            mRedoList1.remove(mRedoList1.size() - 1);
            mUndoList1.add(builder);
            setText(builder);
            setSelection(builder.length());
        }
    }

    /**
     * With two or more snapshots, the newest moves to redo and the one before it is shown. First,
     * each audio or image span in the popped snapshot whose name matches a span in the current
     * text is removed from the note through EditorHelper. With one snapshot left it moves to redo,
     * and the text is cleared for action type 1010 or else restored from the stored spannable. The
     * undoEditor flag stays raised around these steps, so the resulting text changes do not clear
     * redo history.
     */
    public void undoEditor(ZNote mZNote) {
        if (mUndoList1 != null) {
            if (mUndoList1.size() > 1) {
                setUndoEditor(true);
                int undoId = mUndoList1.size() - 1;
                SpannableStringBuilder builder = mUndoList1.get(undoId);
                Object[] objects = builder.getSpans(0, builder.length(), Object.class);
                for (Object object : objects) {
                    if (object instanceof CustomAudioSpan) {
                        CustomAudioSpan span = ((CustomAudioSpan) object);
                        Editable editable = getText();
                        CustomAudioSpan[] audioSpans = editable.getSpans(0, editable.length(), CustomAudioSpan.class);
                        for (CustomAudioSpan customAudioSpan : audioSpans) {
                            if (span.getName() != null && span.getName().equals(customAudioSpan.getName())) {
                                (new EditorHelper(mContext)).removeAudioImageSpanFromTextNote(editable, customAudioSpan, mZNote);
                            }
                        }
                    } else if (object instanceof CustomImageSpan) {
                        CustomImageSpan span = (CustomImageSpan) object;
                        Editable editable = getText();
                        CustomImageSpan[] imageSpans = editable.getSpans(0, editable.length(), CustomImageSpan.class);
                        for (CustomImageSpan customImageSpan : imageSpans) {
                            if (span.getName().equals(customImageSpan.getName())) {
                                (new EditorHelper(mContext)).removeImageSpanFromTextNote(editable, customImageSpan, mZNote);
                            }
                        }
                    }
                }
                mUndoList1.remove(undoId);
                mRedoList1.add(builder);
                if (undoId > 0) {
                    SpannableStringBuilder undoBuilder = mUndoList1.get(undoId - 1);
                    setText(undoBuilder);
                    // The cursor is placed one before the end, or at 0 on an empty snapshot.
                    setSelection(Math.max(0, (undoBuilder.length()) - 1));
                }
                setUndoEditor(false);
            } else if (mUndoList1.size() == 1) {
                setUndoEditor(true);
                mRedoList1.add(mUndoList1.get(0));
                mUndoList1.remove(0);
                if (extras != null) {
                    if (extras.getInt("actionType") == 1010)
                        setText("");
                    else
                        setText(getSpannable());
                }
                setUndoEditor(false);
            }
        }
    }

    EditorScrollView.EditScrollListener mScorllListener;

    /**
     * Forwards every scroll change to the listener; setEditScrollListener must be called before
     * the view scrolls, since no null check is made here.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        mScorllListener.onEditScroll(l, t, oldl, oldt);
    }

    public void setEditScrollListener(EditorScrollView.EditScrollListener scrollListener) {
        mScorllListener = scrollListener;
    }

    public void setOnPasteFinishListener(OnPasteListener listener) {
        this.mPasteListener = listener;
    }

    /**
     * Callback for attachment deletion with a position.
     */
    public interface ZNoteEditorDeleteListener {
        void onDelete(int pos);
    }

    /**
     * Callbacks through which the editor hands off remote and inline resource downloads; the HTML
     * paste path uses the two browser methods.
     */
    public interface ResourceDownloadListener {
        void onTempResourceDownload(String url);

        void onResourceDownload(long resId);

        void onBrowserEncodeImageFileSave(ZResource resource);

        void onBrowserImageResourceDownload(long resId);
    }

    /**
     * onEnter follows each handled Enter, and onClearRedoList follows typing or multi-character
     * deletion outside an undo replay.
     */
    public interface ZNoteEditorListener {
        void onEnter();

        void onClearRedoList();

        void onClearUndoList();
    }

    public interface OnPasteListener {
        void onPasteFinish();
    }

    /**
     * Operation codes for applyEffect; onTextChanged passes REPLACE as its literal value 2.
     */
    public class EffectOperation {
        public final static int ADD = 0;
        public final static int REMOVE = 1;
        public final static int REPLACE = 2;
    }

    public NoteEditor.NoteEditorListener getmNoteEditorListener() {
        return mNoteEditorListener;
    }

    public void setmNoteEditorListener(NoteEditor.NoteEditorListener mNoteEditorListener) {
        this.mNoteEditorListener = mNoteEditorListener;
    }

}
