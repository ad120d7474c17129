package com.zoho.notebook.fragments;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.dialog.AddLinkDialog;
import com.zoho.notebook.editor.WebNoteEditor;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.interfaces.NoteEditorListener;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.ScreenHelper;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_core.utils.EditorUtils;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelperExtensionKt;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteLink;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.utils.u1.RatingListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.parser.Tag;
import org.jsoup.select.Elements;

public class AddNoteFragment extends BaseCardFragmentKotlin implements View.OnClickListener, NoteEditorListener, ColorChangeListener, RatingListener {

    private String selectedText = "";

    protected Intent mImageNoteData;

    protected WebNoteEditor mWebEditorView;
    protected boolean isColorChanged;

    private Bundle extras = new Bundle();


    /**
     * Cleans editor HTML before saving: removes empty list, checklist, quote, code and div nodes,
     * strips link markers and turns size-less font tags into styled spans. Returns "" for null or
     * empty input and otherwise only the body's inner HTML.
     */
    private String normalizeEditorContents(String currentContent) {
        if (TextUtils.isEmpty(currentContent)) {
            return "";
        }
        // Pretty printing is turned off so serialising the body does not add whitespace or line
        // breaks to the stored content.
        Document rootDocument = Parser.parse(currentContent, "");
        rootDocument.outputSettings().prettyPrint(false);

        // Empty list items are dropped unless they hold an image, so a bullet whose only content
        // is a picture survives even though its text() is empty.
        Elements liElements = rootDocument.getElementsByTag("li");
        for (Element liElement : liElements) {
            final String text = liElement.text();
            if (TextUtils.isEmpty(text) && !isImageInListItem(liElement.html())) {
                liElement.remove();
            }
        }

        // Checklist rows follow the same rule as list items: no text and no image means the row is
        // removed before saving.
        Elements checkListItems = rootDocument.select(".checklist");
        for (Element checkListItem : checkListItems) {
            final String text = checkListItem.text();
            if (TextUtils.isEmpty(text) && !isImageInListItem(checkListItem.html())) {
                checkListItem.remove();
            }
        }

        // Quote blocks are removed only when their text is empty; no image check is made here, so
        // a quote holding nothing but an image is also removed.
        Elements quoteElements = rootDocument.getElementsByClass("zquote");
        if (quoteElements.size() > 0) {
            for (Element quoteElement : quoteElements) {
                final String text = quoteElement.text();
                if (TextUtils.isEmpty(text)) {
                    quoteElement.remove();
                }
            }
        }
        // Check for empty Code element
        Elements codeElements = rootDocument.getElementsByClass("zcode");
        if (codeElements.size() > 0) {
            for (Element codeElement : codeElements) {
                final String text = codeElement.text();
                if (TextUtils.isEmpty(text)) {
                    codeElement.remove();
                }
            }
        }

        // The linkified class and the target attribute are both stripped from the same matched
        // set, so the saved content carries plain anchors for these links.
        Elements zLinkifiedElements = rootDocument.getElementsByClass("linkified");
        if (!zLinkifiedElements.isEmpty()) {
            for (final Element zLinkifiedElement : zLinkifiedElements) {
                zLinkifiedElement.removeClass("linkified");
            }

            for (final Element zLinkifiedElementAttribute : zLinkifiedElements) {
                zLinkifiedElementAttribute.removeAttr("target");
            }
        }

        // An anchor without an href is unwrapped rather than removed, so its text and children
        // stay in place and only the tag goes.
        Elements anchorElements = rootDocument.getElementsByTag("a");
        if (!anchorElements.isEmpty()) {
            for (final Element anchorElement : anchorElements) {
                if (!anchorElement.hasAttr("href")) {
                    anchorElement.unwrap();
                }
            }
        }
        // Remove all the empty divs
        Elements divElements = rootDocument.getElementsByTag("div");
        // A div is removed only when it has no text and no child nodes at all, so a div holding
        // just an image or a line break is kept.
        for (final Element divElement : divElements) {
            if (!divElement.hasText() && divElement.tag().isBlock() && divElement.childNodeSize() == 0) {
                divElement.remove();
            }
        }

        // Font tags without a size become spans carrying their colors as inline style
        Elements fontElements = rootDocument.select("font");
        for (final Element fontElement : fontElements) {
            if(!fontElement.parents().hasClass("")) {

                if (fontElement.hasAttr("size")) {
                    fontElement.attr("size");
                } else {
                    fontElement.tagName("span");
                    String color = "";
                    if (fontElement.hasAttr("color")) {
                        color = fontElement.attr("color");
                    }

                    // Style entries are rebuilt into one inline style string in the order the
                    // style map returns them; color and background-color are normalised to hex,
                    // every other property is copied unchanged.
                    Map<String, String> sFontStyles = EditorUtils.getStyleMap(fontElement);
                    StringBuilder sFontStyle = new StringBuilder();
                    boolean hasColorStyle = false;
                    for (Map.Entry<String, String> entry : sFontStyles.entrySet()) {
                        if (entry.getKey().equals("color")) {
                            hasColorStyle = true;
                            // A color attribute on the font tag takes precedence over a color
                            // found in its style; the style value is used only when the attribute
                            // is absent or invalid.
                            String colorCode = !StringExtensionsKt.isValidString(color) ? entry.getValue() : color;
                            if (StringExtensionsKt.isValidString(colorCode)) {
                                // An unparsable foreground color falls back to black, and an
                                // unparsable background color falls back to white, before being
                                // written as hex.
                                colorCode = ColorUtil.getColorAsHex(ColorUtil.parseColor(colorCode, Color.BLACK));
                                if (StringExtensionsKt.isValidString(colorCode)) {
                                    sFontStyle.append(entry.getKey()).append(": ").append(colorCode).append("; ");
                                }
                            }
                        } else if (entry.getKey().equals("background-color")) {
                            String colorCode = ColorUtil.getColorAsHex(ColorUtil.parseColor(entry.getValue(), Color.WHITE));
                            if (StringExtensionsKt.isValidString(colorCode)) {
                                sFontStyle.append("background-color: ").append(colorCode).append("; ");
                            }
                        } else {
                            sFontStyle.append(entry.getKey()).append(": ").append(entry.getValue()).append("; ");
                        }
                    }

                    // When the style map gave no color entry, the color attribute is appended at
                    // the end, so color is never lost when a font tag becomes a span.
                    if (StringExtensionsKt.isValidString(sFontStyle.toString())) {
                        if (!hasColorStyle && StringExtensionsKt.isValidString(color)) {
                            sFontStyle.append("color: ").append(color).append("; ");
                        }
                    } else {
                        if (StringExtensionsKt.isValidString(color)) {
                            sFontStyle.append("color: ").append(color).append("; ");
                        }
                    }

                    String size = "";
                    if (StringExtensionsKt.isValidString(size)) {
                        String spanFontSize = EditorUtils.getFontSizeInPx(size);
                        sFontStyle.append("font-size: ").append(spanFontSize).append("; ");
                        fontElement.removeAttr("size");
                    }

                    // The color attribute is dropped only after a style was written, so a span
                    // with no style keeps whatever attributes it had.
                    if (StringExtensionsKt.isValidString(sFontStyle.toString())) {
                        fontElement.attr("style", sFontStyle.toString());
                        fontElement.removeAttr("color");
                    }
                }
            }
        }

        // Only the body's inner HTML is returned, so any head or html wrapper added by the parser
        // is never stored.
        return rootDocument.body().html();
    }

    /**
     * A null resource is ignored. Recordings shorter than one second (duration below 1000 ms) are
     * not attached to the note, but the recorder is still hidden and the keep-screen-on flag
     * cleared.
     */
    private void onAudioRecordFinish(ZResource mZResource) {
        if (mZResource == null) {
            return;
        }
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        long duration = mZResource.getMediaDuration();
        if (duration >= 1000L) {
            setAudioResource(mZResource);
        }
        hideAudioRecorder();
        hideAudioRecorderView();
    }

    /**
     * Dispatches activity results by request code. Several branches read data without a null
     * check, so callers must pass a non-null Intent for those codes.
     */
    final void onHandleSuccessResult(int requestCode, Intent data) {
        switch (requestCode) {
            case 1001:
                try {
                    if (data.getBooleanExtra("needToUpdate", false)) {
                        performLockProcess();
                    }
                    if (data.getBooleanExtra("lockStatus", false)) {
                        if (mZNote != null) {
                            // The lock flag is set before the note is refreshed from storage, and
                            // the add or remove lock path is chosen from the refreshed lock state.
                            mLockStatus = true;
                            setUpdateNoteScore(mZNote);
                            getZNoteDataHelper().refreshNote(mZNote);
                            mZNote.setShouldGenerateSnapshot(true);
                            if (mZNote.isLocked()) {
                                performAddLock();
                            } else {
                                performRemoveLock();
                            }
                        }
                    }
                    // After encryption or decryption the note is refreshed, saved and the screen
                    // is closed, so no later step in this branch should expect the fragment to
                    // stay open.
                    if (data.getBooleanExtra("isEncryptedOrDecrypted", false)) {
                        getZNoteDataHelper().refreshNote(mZNote);
                        mZNote.setShouldGenerateSnapshot(true);
                        setUpdateNoteScore(mZNote);
                        getZNoteDataHelper().saveNote(mZNote);
                        // The snapshot is replaced only when the fragment was opened with
                        // setGenerateSnap; the widget flag selects which snapshot is updated.
                        if (getArguments().getBoolean("setGenerateSnap", false))
                            ImageCacheUtils.Companion.replaceSnap(mZNote, getArguments().getBoolean("isFromWidget", false));
                        onBackPressed();
                    }
                    if (data.getBooleanExtra("isTagAssociated", false)) {
                        mWebEditorView.refreshTagsInEditor();
                    }
                } catch (Exception e) {
                    NoteBookApplication.logException(e);
                    Log.logException(e);
                }
                break;

            case 1006:
                // A scanned table is inserted as HTML; otherwise the result is a captured photo,
                // which may first go through the photo size screen.
                if (data.getBooleanExtra("scanTable", false)) {
                    if (mWebEditorView != null) {
                        String tableData = data.getStringExtra("scanTableData");
                        mWebEditorView.addTableFromString(tableData);
                    }

                } else {
                    if (mActivity != null && NoteBookBaseApplication.getInstance().getUserPreferences().isShowImageUploadSetting()) {
                        // The intent is kept so the photo size screen's result (code 1077) can
                        // process the original capture or gallery selection afterwards.
                        mImageNoteData = data;
                        getFunctionalHelper().startPhotoSizeActivity(this, false);
                    } else {
                        processPictureTakenResult(data);
                    }
                }
                break;
            case 1008:
                if (mActivity != null && NoteBookBaseApplication.getInstance().getUserPreferences().isShowImageUploadSetting()) {
                    mImageNoteData = data;
                    getFunctionalHelper().startPhotoSizeActivity(this, true);
                } else {
                    processGalleryResults(data);
                }
                break;
            case 1015:
            case 1089:
                if (data != null && data.getExtras() != null) {
                    if (mWebEditorView != null && mWebEditorView.getNoteEditorView() != null) {
                        mWebEditorView.getNoteEditorView()
                                .postDelayed(() -> {
                                    if (data.getExtras().containsKey("whiteboard_id")) {
                                        Whiteboard_Operations.updateBlankInnertext(mWebEditorView.getNoteEditorView());
                                    } else {
                                        Scan_Cards_Operations.updateBlankInnertext(mWebEditorView.getNoteEditorView());
                                    }
                                }, 50);
                    }
                    ScreenHelper screenHelper = data.getParcelableExtra("screenHelper");
                    // With no existing screen helper the returned one is taken as is; otherwise
                    // its note actions are merged in, so actions recorded earlier are not
                    // replaced.
                    if (mScreenHelper == null) {
                        mScreenHelper = screenHelper;
                    } else if (screenHelper != null && screenHelper.getNoteActionList().size() > 0) {
                        Map<Long, Integer> screenHelperNoteActionList = screenHelper.getNoteActionList();
                        for (Map.Entry<Long, Integer> entry : screenHelperNoteActionList.entrySet()) {
                            mScreenHelper.addNoteAction(entry.getKey(), entry.getValue());
                        }
                    }
                    if (mZNote != null && mZNote.getId() != null && mWebEditorView.getNoteEditorView() != null) {
                        ZNote updateNote = getZNoteDataHelper().getNoteForId(mZNote.getId());
                        if (updateNote != null) {
                            refreshNoteOnLinkCardCallback(updateNote);
                        }
                    }

                }
                break;

            case 1022:
                if (data.getExtras() == null) {
                    break;
                }
                int noteColorCode = data.getExtras().getInt("noteColorCode");
                // Color results are ignored entirely while color-less notes are enabled.
                if (NoteBookBaseApplication.getInstance().getPreferenceCache().isColorLessNote()) {
                    break;
                }
                // A color is applied only when it differs from the note's current one or the note
                // has none, so isColorChanged is set only on a real change.
                if (mZNote != null && (mZNote.getActualColor() == null || mZNote.getActualColor() != noteColorCode)) {
                    mZNote.setColor(noteColorCode);
                    isColorChanged = true;
                    applyColorToViews(noteColorCode, false);
                }
                break;

            case 1037:
                if (data.getExtras() != null) {
                    String handDrawnResourceName = data.getExtras().getString("handDrawResourceName");
                    String oldResourceName = data.getExtras().getString("oldResourceName");
                    if (isWebEditor() && mWebEditorView != null) {
                        if (mZNote == null) {
                            break;
                        }
                        //re-inserting drawn resource back to the editor.
                        ZResource handDrawnResource = getZNoteDataHelper().getZResourceForResourceName(mZNote, handDrawnResourceName);
                        ZResource oldResource = getZNoteDataHelper().getZResourceForResourceName(mZNote, oldResourceName);
                        if (oldResource != null && !TextUtils.isEmpty(handDrawnResource.getName())) {
                            updateSketchInWebEditor(oldResource.getName(), handDrawnResource.getName(), handDrawnResource.getPath());
                        }
                    }
                }
                break;

            case 1038:
                if (data.getExtras() != null) {
                    Bundle extras = data.getExtras();
                    ZResource handDrawnResource = null;
                    String handDrawnResourceName = extras.getString("handDrawResourceName", null);
                    // The sketch is looked up only for a named resource on a saved note; without
                    // one nothing is inserted and the keyboard stays as it is.
                    if (!TextUtils.isEmpty(handDrawnResourceName) && mZNote != null && mZNote.getId() != null) {
                        handDrawnResource = getZNoteDataHelper().getZResourceForResourceName(mZNote, handDrawnResourceName);
                    }
                    String oldResourceName = data.getExtras().getString("oldResourceName");
                    if (handDrawnResource != null && mWebEditorView.getNoteEditorView() != null) {
                        // Fall back to 400px when the sketch has no stored dimensions
                        int width = handDrawnResource.getImageWidth() == 0 ? 400 : handDrawnResource.getImageWidth();
                        int height = handDrawnResource.getImageHeight() != 0 ? handDrawnResource.getImageHeight() : 400;
                        mWebEditorView.getNoteEditorView().insertSketch(oldResourceName, handDrawnResource.getName(),
                                handDrawnResource.getPreviewPath(), String.valueOf(width), String.valueOf(height));
                        if (mWebEditorView != null && mWebEditorView.getNoteEditor() != null) {
                            KeyBoardUtil.showSoftKeyboard(mActivity, mWebEditorView.getNoteEditor());
                        }
                    }
                }
                break;

            case 1030:
                NoteBookBaseApplication.getInstance().getUserPreferences().savePreferredAudioHeadUsage(false);
                break;

            case 1103:

                AddNoteFragmentExtensionKt.handleAssistantResult(this, data);
                break;

            case 1110:
                AddNoteFragmentExtensionKt.processFileCardResult(this, this, data);
                break;

            case 1095:
                // The progress dialog is hidden after the switch block whether or not the content
                // changed.
                showProgressDialog();
                if (mZNote != null) {
                    String currentContent = mZNote.getContent();
                    boolean isContentUpdated = false;
                    if (!TextUtils.isEmpty(currentContent)) {
                        Document rootDocument = Parser.parse(currentContent, "");
                        rootDocument.outputSettings().prettyPrint(false);
                        if (data.getSerializableExtra("linkedResources") != null) {
                            // Each entry maps an element id in the note to a note link id; the
                            // element is replaced with an anchor to the linked note.
                            HashMap<String, Long> linkedResources = (HashMap<String, Long>) data.getSerializableExtra("linkedResources");
                            // Captions are numbered per kind in iteration order, so two images and
                            // one sketch become image 1, image 2 and sketch 1. HashMap order is
                            // not fixed, so numbering may differ between runs.
                            int imageIndex = 0;
                            int sketchIndex = 0;
                            int audioIndex = 0;
                            for (Map.Entry<String, Long> entry : linkedResources.entrySet()) {
                                Element elementToAppend = rootDocument.getElementById(entry.getKey());
                                ZNoteLink mZNoteLink = ZNoteDataHelperExtensionKt.getNoteLinkForId(getZNoteDataHelper(), entry.getValue());
                                if (mZNoteLink == null) {
                                    continue;
                                }
                                ZNote linkedNote = getZNoteDataHelper()
                                        .getNoteForId(mZNoteLink.getChildNoteId());
                                if (elementToAppend != null && linkedNote != null) {
                                    Element linkElement = new Element(Tag.valueOf("A"), "");
                                    linkElement.attr("data-linkNoteName", linkedNote.getName());
                                    linkElement.attr("id", "zLink_" + mZNoteLink.getId());
                                    linkElement.attr("href", "zohonotebook://notes/" + linkedNote.getName());
                                    linkElement.attr("class", "zlink");
                                    String resourceElementClass = elementToAppend.attr("class");
                                    if (resourceElementClass != null) {
                                        // Elements whose class is not image, sketch or audio still
                                        // get replaced, but by an anchor with no caption text.
                                        switch (resourceElementClass) {
                                            case "image":
                                                linkElement.text(String.format(Locale.getDefault(), mActivity.getString(R.string.caption_image_number), ++imageIndex));
                                                break;
                                            case "sketch":
                                                linkElement.text(String.format(Locale.getDefault(), mActivity.getString(R.string.caption_sketch_number), ++sketchIndex));
                                                break;
                                            case "audio":
                                                linkElement.text(String.format(Locale.getDefault(), mActivity.getString(R.string.caption_audio_number), ++audioIndex));
                                                break;
                                        }
                                    }
                                    elementToAppend.replaceWith(linkElement);
                                    isContentUpdated = true;
                                    setRefreshNoteList(true);
                                }
                            }
                        }
                        if (data.getSerializableExtra("deletedResources") != null) {
                            ArrayList<String> deleteResources = (ArrayList<String>) data.getSerializableExtra("deletedResources");
                            for (String resourceId : deleteResources) {
                                Element elementToRemove = rootDocument.getElementById(resourceId);
                                if (elementToRemove != null) {
                                    elementToRemove.remove();
                                    isContentUpdated = true;
                                }
                            }
                        }
                        // Saving, dirty marking, snapshot regeneration and the sync command happen
                        // only when at least one element was replaced or removed.
                        if (isContentUpdated) {
                            getZNoteDataHelper().saveContent(mZNote, rootDocument.body().html());
                            setEditableContent();
                            mZNote.setDirty(true);
                            mZNote.setShouldGenerateSnapshot(true);
                            setSyncStatus();
                            sendSyncCommand(338, mZNote.getId());
                        }
                    }
                }
                hideProgressDialog();
                break;
            case 1016:
                if (data.getExtras() != null) {
                    ArrayList<String> deletedImage = data.getExtras().getStringArrayList("deletedImages");
                    if (deletedImage != null && !deletedImage.isEmpty()) {
                        mWebEditorView.deleteImages(deletedImage);
                    }
                    if (data.hasExtra("editedImages")) {
                        @SuppressWarnings("unchecked") HashMap<String, String> editedImages = (HashMap<String, String>) data.getSerializableExtra("editedImages");
                        for (Map.Entry<String, String> editedImage : editedImages.entrySet()) {
                            String oldResourceName = editedImage.getKey();
                            String editedResourceName = editedImage.getValue();
                            // An edited image is swapped in only when both the old and new
                            // resource names are valid strings.
                            if (StringExtensionsKt.isValidString(oldResourceName) &&
                                    StringExtensionsKt.isValidString(editedResourceName)) {
                                mWebEditorView.updateImageResource(oldResourceName, editedResourceName);
                            }
                        }
                    }
                }
                break;

            case 1041:
                if (data == null || data.getExtras() == null) {
                    break;
                }

                if (data.getBooleanExtra("editorDatePicker", false)) {
                    String dateString = DateUtils.getLocaleDate((Date) data.getExtras().get("selectedDate"));
                    if (!TextUtils.isEmpty(dateString)) {
                        if (mWebEditorView != null && mWebEditorView.getNoteEditorView() != null) {
                            mWebEditorView.getNoteEditorView().insertDate(dateString);
                            mWebEditorView.showEditModeControls();
                            KeyBoardUtil.showSoftKeyboard(mWebEditorView.getNoteEditorView().getContext(), mWebEditorView.getNoteEditorView());
                            KeyBoardUtil.visibleSoftKeyboard(mWebEditorView.getNoteEditorView(), mActivity);
                        }
                    }
                } else {
                    // In read mode the keyboard is not shown when the picker returns without a
                    // date.
                    if (isReadMode) {
                        break;
                    }
                    if (mWebEditorView != null && mWebEditorView.getNoteEditorView() != null) {
                        KeyBoardUtil.showSoftKeyboard(mWebEditorView.getNoteEditorView().getContext(), mWebEditorView.getNoteEditorView());
                        KeyBoardUtil.visibleSoftKeyboard(mWebEditorView.getNoteEditorView(), mActivity);
                    }
                }
                break;

            case 1066:
                // A missing note id arrives as -1; the dialog opens in action type 1 with the text
                // selected before the picker was launched.
                long mNoteId = data.getLongExtra("noteId", -1);
                AddLinkDialog.LinkDialogParams params = new AddLinkDialog.LinkDialogParams();
                params.setActionType(1);
                params.setLinkedNoteId(mNoteId);
                params.setSelectionText(selectedText);
                showLinkNotePopup(params);
                break;

            case 1077:
                // This is the photo size screen's result; the stored intent from code 1006 or 1008
                // is processed here, not the intent passed in.
                if (data.getBooleanExtra("isGalleryData", false)) {
                    processGalleryResults(mImageNoteData);
                } else {
                    processPictureTakenResult(mImageNoteData);
                }
                break;
        }
    }

    /**
     * Creates a new sketch resource on the current note and opens the drawing screen for it;
     * nothing happens when there is no note.
     */
    private void onSketchClick() {
        if (mZNote != null) {
            String sketchName = getZNoteDataHelper().addSketchResourceForTextNote(mZNote, (((BaseActivity) mActivity).isInMultiWindowModeActive())).getName();
            startHandDrawNoteActivity(sketchName,
                    1038,
                    1039);
        }
    }


}
