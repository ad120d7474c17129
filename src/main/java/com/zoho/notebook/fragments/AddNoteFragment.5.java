package com.zoho.notebook.fragments;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.dialog.AddLinkDialog;
import com.zoho.notebook.editor.WebEditorHelper;
import com.zoho.notebook.editor.WebNoteEditor;
import com.zoho.notebook.export_import.ZNELParser;
import com.zoho.notebook.helper.TextNoteExportViewBuilder;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.interfaces.ImageConversionListener;
import com.zoho.notebook.interfaces.NoteEditorListener;
import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.TempNote;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_core.widgets.CustomEditText;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZTag;
import com.zoho.notebook.tags.TagUtils;
import com.zoho.notebook.tags.TagsPopupAdapter;
import com.zoho.notebook.tags.ZTagSuggestion;
import com.zoho.notebook.utils.ActivityResultRepositoryKt;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.SnapshotUtil;
import com.zoho.notebook.utils.u1.RatingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import org.json.JSONObject;
import org.jsoup.parser.Parser;

public class AddNoteFragment extends BaseCardFragmentKotlin implements
        View.OnClickListener, NoteEditorListener, ColorChangeListener, RatingListener {

    protected WebNoteEditor mWebEditorView;
    protected ConstraintLayout rootView;

    private CustomEditText mSearchText;
    private boolean isSearch = false;
    private AlertDialog mUpdateAlert;
    private ListPopupWindow tagsPopup;
    private TagsPopupAdapter tagsPopupAdapter;
    private Toolbar toolBar;
    private boolean mIsTagAssociationLimitExceeded = false;
    private ArrayList<ZTagSuggestion> tagSuggestions;

    int mCommitCount = 0;

    private AddLinkDialog addLinkDialog;
    protected AlertDialog simplifiedContentsAlert;

    private void parseAndLaunchIntelligentAssistant(int usecase, String noteID, String noteContentsJson) {
        String selectedText = "";
        String noteText = "";

        // A JSON-encoded empty string ("\"\"") counts as no contents; the assistant is then
        // launched with empty selected and note text rather than not at all.
        if (StringExtensionsKt.isValidString(noteContentsJson) && !noteContentsJson.equals("\"\"")) {
            String noteContentJsonUnEscaped = WebEditorHelper.parseJSONEncodedContents(noteContentsJson);
            try {
                JSONObject noteContentJson = new JSONObject(noteContentJsonUnEscaped);
                if (noteContentJson.has("selectionHTML")) {
                    // HTML is reduced to plain text with jsoup; a parse or JSON error keeps
                    // whatever text was extracted before it and still launches the assistant.
                    selectedText = Parser.parse(noteContentJson.getString("selectionHTML"),
                            "").body().text();
                }
                if (noteContentJson.has("noteHTML")) {
                    noteText = Parser.parse(noteContentJson.getString("noteHTML"),
                            "").body().text();
                }
            } catch (Throwable throwable) {
                Log.logException(throwable);
            }
        }
        ActivityResultRepositoryKt.launchIntelligentAssistant(this, usecase, noteID,
                selectedText, noteText, mAccessMode);
    }

    private void notifyImageConversionCompleted(ImageConversionListener listener, String imagePath, String type) {
        if (isDialogShowing()) hideProgressDialog();
        if (listener != null) {
            listener.imageConversionCompleted(imagePath, type);
        }
    }

    private void notifyImageConversionFailed(ImageConversionListener listener) {
        if (isDialogShowing()) hideProgressDialog();
        if (listener != null) {
            // Failure is reported through the same callback with both arguments null.
            listener.imageConversionCompleted(null, null);
        }
    }

    /**
     * Writes the bitmap as PNG to imagePath and recycles it on success or failure; callbacks run
     * on the UI thread only while the activity is not finishing.
     */
    private void saveExportedBitmap(String imagePath, Bitmap bitmap, ImageConversionListener listener, String type) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
            bitmap.recycle();

            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.runOnUiThread(() -> notifyImageConversionCompleted(listener, imagePath, type));
            }
        } catch (Exception e) {
            // The bitmap may already be recycled if close() threw after compress, so it is checked
            // before recycling again.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.runOnUiThread(() -> notifyImageConversionFailed(listener));
            }
        }
    }

    private void exportViewAsImage(View rootView, Drawable rootBackground, View toolBar,
                                   int toolBarVisibility, Drawable toolBarBackground,
                                   Menu menu, ArrayList<Integer> menuItems,
                                   int appBarVisibility, int searchLayoutVisibility,
                                   ImageConversionListener listener, int[] measuredHeight, String type) {
        int contentWidth = rootView.getWidth();
        int contentHeight = rootView.getHeight();

        // measuredHeight[0] is the content height wanted and measuredHeight[1] the visible view
        // height; the in-place snapshot is only used when the content fits, since it can only
        // capture what the view currently shows.
        if (contentWidth <= 0 || contentHeight <= 0 || measuredHeight[0] > measuredHeight[1]) {
            // The UI altered for export is put back before either branch returns, so a failed or
            // off-screen export never leaves the toolbar, menu or backgrounds hidden.
            restoreExportAsImageUi(rootView, rootBackground, toolBar, toolBarVisibility,
                    toolBarBackground, menu, menuItems, appBarVisibility, searchLayoutVisibility);
            // Content taller than the view but with a real size: the note is re-rendered
            // off-screen at measuredHeight[1] and snapshotted there; a zero-size view instead
            // fails straight away with null results.
            if (contentWidth > 0 && contentHeight > 0 && measuredHeight[0] > measuredHeight[1]) {
                // Content is taller than the visible view: render it off-screen in a separate WebView
                int heightVal = this.toolBar != null ? this.toolBar.getHeight() : 0;
                int colorVal = mZNote != null && mZNote.getColor() != null ? mZNote.getColor() : Color.WHITE;
                String note = mWebEditorView != null ? mWebEditorView.getEditorContents() : null;

                Pair<FrameLayout, WebView> pair = TextNoteExportViewBuilder.buildExportView(
                        mActivity, colorVal, type, heightVal, contentWidth, measuredHeight[1]);

                FrameLayout textNoteScreenshotRootView = pair.getFirst();
                WebView textNoteWebView = pair.getSecond();
                textNoteWebView.setVerticalScrollBarEnabled(false);
                textNoteWebView.setHorizontalScrollBarEnabled(false);

                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(contentWidth, measuredHeight[1]);
                this.rootView.addView(textNoteScreenshotRootView, lp);
                // Pushed below the bottom of rootView by its height plus 1000 px, so the export
                // view is laid out and drawable but stays off the screen while it renders.
                textNoteScreenshotRootView.setTranslationY(this.rootView.getHeight() + 1000);

                textNoteWebView.getSettings().setJavaScriptEnabled(true);
                textNoteWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView webView, String url) {
                        textNoteScreenshotRootView.setAlpha(1f);
                        textNoteScreenshotRootView.setVisibility(View.VISIBLE);
                        // The 700 ms delay gives the WebView time to paint after onPageFinished; a
                        // snapshot taken right away can come out blank.
                        webView.postDelayed(() -> {
                            Bitmap snapshot = new SnapshotUtil(mActivity)
                                    .getSnapshotCurrentState(textNoteWebView, contentWidth, measuredHeight[1], Bitmap.Config.ARGB_8888);

                            // The off-screen view is removed whether or not the snapshot worked,
                            // so repeated exports do not pile up hidden WebViews in rootView.
                            AddNoteFragment.this.rootView.removeView(textNoteScreenshotRootView);

                            if (snapshot != null) {
                                String imageFileName = CommonUtils.INSTANCE.getValidFileName(type) + ".png";
                                String imagePathLocal = StorageUtils.getInstance().getStoragePath()
                                        + File.separator + imageFileName;
                                // PNG encoding and file writing run on a worker thread;
                                // saveExportedBitmap posts the result back to the UI thread.
                                new Thread(() -> saveExportedBitmap(imagePathLocal, snapshot, listener, type)).start();
                            } else {
                                notifyImageConversionFailed(listener);
                            }
                        }, 700);
                    }
                });

                String html = TextNoteExportViewBuilder.buildFullHtmlFromEditorContent(mActivity, note, ColorUtil.isBrightColor(colorVal));
                textNoteWebView.loadDataWithBaseURL(TextNoteExportViewBuilder.getBaseUrl(), html, "text/html", "UTF-8", "");
            } else {
                if (isDialogShowing() && (mActivity != null && !mActivity.isFinishing())) {
                    hideProgressDialog();
                }
                if (listener != null) {
                    listener.imageConversionCompleted(null, null);
                }
            }
            return;
        }

        int oldLayerType = rootView.getLayerType();
        Bitmap bitmap;

        try {
            // A software layer is forced for the capture and the old layer type is restored in
            // finally, so a failing snapshot still leaves the view's layer type unchanged.
            rootView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            bitmap = new SnapshotUtil(mActivity).getSnapshotCurrentState(rootView, contentWidth, contentHeight, Bitmap.Config.ARGB_8888);
        } finally {
            rootView.setLayerType(oldLayerType, null);
        }

        // Restored only after the capture, because the snapshot must include the export-only UI
        // state.
        restoreExportAsImageUi(rootView, rootBackground, toolBar, toolBarVisibility,
                toolBarBackground, menu, menuItems, appBarVisibility, searchLayoutVisibility);

        if (bitmap == null) {
            if (isDialogShowing() && (mActivity != null && !mActivity.isFinishing())) hideProgressDialog();
            if (listener != null) {
                listener.imageConversionCompleted(null, null);
            }
            return;
        }

        String imageFileName = CommonUtils.INSTANCE.getValidFileName(type) + ".png";
        String imagePath = StorageUtils.getInstance().getStoragePath() + File.separator + imageFileName;
        new Thread(() -> saveExportedBitmap(imagePath, bitmap, listener, type)).start();
    }

    private void computeExportHeight(
            float webViewScale,
            View rootView,
            int[] measuredHeight,
            Runnable captureAction,
            String jsResult
    ) {

        int exportContentHeight = 0;

        // jsResult is the JavaScript result string, which may come quoted, e.g. "\"812.5\"" with
        // scale 2.0 gives 1625. Empty, null or unparsable input leaves the height at 0, which
        // falls back to the view height.
        if (jsResult != null && !jsResult.isEmpty()) {
            try {
                exportContentHeight =
                        (int) (Float.parseFloat(jsResult.replaceAll("\"", "").trim()) * webViewScale);
            } catch (NumberFormatException ignored) {
            }
        }

        final int finalExportContentHeight = exportContentHeight;

        // The view heights are read and the capture posted on the UI thread, since the JavaScript
        // callback may arrive elsewhere.
        mActivity.runOnUiThread(() -> {
            int viewHeight = rootView.getHeight();

            if (finalExportContentHeight > 0) {
                // Toolbar height is added to the content height and capped at 50,000 px, keeping
                // the off-screen bitmap bounded; e.g. 150 + 1625 = 1775.
                measuredHeight[0] = Math.min(
                        toolBar.getHeight() + finalExportContentHeight,
                        50_000
                );
            } else {
                measuredHeight[0] = viewHeight;
            }

            // measuredHeight[1] is always the current view height, so exportViewAsImage compares
            // content height with what is on screen.
            measuredHeight[1] = viewHeight;
            rootView.post(captureAction);
        });
    }

    /**
     * Fallback that sets both heights to the view height, so exportViewAsImage takes the in-place
     * snapshot path.
     */
    private static void measureExportHeight(
            int[] measuredHeight,
            View rootView,
            Runnable captureAction
    ) {

        measuredHeight[0] = rootView.getHeight();
        measuredHeight[1] = rootView.getHeight();
        captureAction.run();
    }

    private void onSimplifyConfirmClicked(String context, DialogInterface dialogInterface, int i) {
        AddNoteFragmentExtensionKt.fetchSimplifiedContents(this, context);
        Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT.ZNE_SIMPLIFY_EDIT_CONFIRM);
    }

    private void showSimplifiedContentsDialog(final String context) {
        if (isOnline()) {
            // The dialog is built once and reused; the positive button keeps the context from the
            // first call, so later calls with another context still confirm the first one.
            if (simplifiedContentsAlert == null) {
                simplifiedContentsAlert = new AlertDialog.Builder(NBUtil.getContextThemeWrapper(getContext()))
                        .setMessage(mActivity.getString(R.string.simplify_edit_desc))
                        .setTitle(mActivity.getString(R.string.simplify_edit))
                        .setCancelable(true)
                        .setNegativeButton(R.string.COM_NOTEBOOK_CANCEL, (dialogInterface, i) -> {
                        })
                        .setPositiveButton(R.string.continue_string, (dialogInterface, i) -> {
                            onSimplifyConfirmClicked(context, dialogInterface, i);
                        })
                        .create();
            }

            // Guard against showing the same dialog twice on quick repeat taps.
            if (!simplifiedContentsAlert.isShowing()) {
                simplifiedContentsAlert.show();
            }
        } else {
            Toast.makeText(mActivity, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    private void showSearchKeyboard() {
        KeyBoardUtil.showSoftKeyboard(mActivity, mSearchText);
    }

    private void focusEditorAfterRender()  {
        mWebEditorView.getNoteEditorView().enableWriteMode();
        mWebEditorView.getNoteEditorView().requestFocus();
        mWebEditorView.setReadMode(false);
        mWebEditorView.showEditModeControls();
        mWebEditorView.setNewNote(true);
        onWebViewStateChanged(false);
        mWebEditorView.getNoteEditor().focusFirstDiv();
        KeyBoardUtil.showSoftKeyboard(mWebEditorView.getNoteEditor().getContext(), mWebEditorView.getNoteEditor());
    }

    private void sendSaveToWriterCommand() {
        sendSyncCommand(333, mZNote.getId(), false);
    }

    private void onSearchTextCleared(View v) {
        // Search mode is left only when the field is already empty, so the first clear tap empties
        // it and a second closes search.
        if (TextUtils.isEmpty(mSearchText.getText())) {
            hideSearchInNoteView(true);
            isSearch = false;
        }
    }

    private boolean onTitleEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME "next" on the title saves it and moves focus and keyboard into the web editor; the
        // action is consumed even if that hand-off throws.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            updateTitle();
            try {
                if (isWebEditor()
                        && mWebEditorView != null
                        && mWebEditorView.getNoteEditorView() != null) {
                    mTitle.setFocusable(false);
                    onWebViewStateChanged(false);
                    mWebEditorView.getNoteEditorView().requestFocus();
                    mWebEditorView.getNoteEditorView().focusEditor();
                    KeyBoardUtil.showSoftKeyboard(mActivity, mWebEditorView.getNoteEditorView());
                    mWebEditorView.showEditModeControls();
                }
            } catch (Exception e) {
                NoteBookApplication.logException(e);
                Log.logException(e);
            }
            return true;
        }
        return false;
    }

    private void onTitleFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            updateTitle();
        } else {
            setActionControlVisible(false);
            enableUndo(false);
            enableRedo(false);
        }
    }

    private void onTitleFocusLost(View v) {
        updateTitle();
        // The title is made non-focusable after losing focus, so it does not take focus back from
        // the editor.
        if (mTitle.isFocused()) {
            mTitle.setFocusable(false);
        }
        onWebViewStateChanged(true);
    }

    private void onRestoreBackupClicked(View v) {
        // The backup is read from the fixed GuestVersions/<name>_1.znel path under the note's
        // folder; if the file is missing or parses to null, nothing changes.
        String path = getStorageUtils().getStoragePath()
                + File.separator
                + mZNote.getName()
                + File.separator
                + "GuestVersions"
                + File.separator
                + mZNote.getName()
                + "_1.znel";
        if (new File(path).exists()) {
            String content = StorageUtils.getInstance().readContentFromFile(path);
            TempNote tempNote = ZNELParser.Companion.getNoteFromZNEL(
                    content,
                    "",
                    mZNote.getId());
            if (tempNote != null) {
                restoreBackupVersion(tempNote);
                if (mTitle != null) {
                    // Title and color are reapplied from mZNote after restoreBackupVersion, then
                    // resources are reset before the content is redrawn.
                    mTitle.setText(mZNote.getTitle());
                }
                applyColorToViews(mZNote.getColor(), false);
                mZNote.resetResources();
                setEditableContent();
                sendSyncCommand(338, mZNote.getId());
            }
        }
    }

    private void onCommitUpdateConfirmed(DialogInterface dialogInterface, int i) {
        // The commit counter and commit flag are cleared before the note is saved and synced with
        // status 8004, then the editor reloads its read/write mode behind the progress dialog.
        mCommitCount = 0;
        mWebEditorView.setNoteCommitAvailable(false);
        if (mZNote != null) {
            mZNote.setStatus(8004);
            getZNoteDataHelper().saveNote(mZNote);
            sendSyncCommand(309, mZNote.getId(), false);
        }
        showProgressDialog();
        mWebEditorView.initReadWriteMode();
    }

    private void showLinkNoteDialog(AddLinkDialog.LinkDialogParams linkDialogParams) {
        Bundle b = new Bundle();
        // noteId is left out of the bundle when the note or its id is null.
        if (mZNote != null && mZNote.getId() != null) {
            b.putLong("noteId", mZNote.getId());
        }
        b.putInt("actionType", linkDialogParams.getActionType());
        b.putLong("linkedNoteID", linkDialogParams.getLinkedNoteId());
        b.putString("linkId", linkDialogParams.getNoteLinkId());
        b.putString("stringValue", linkDialogParams.getSelectionText());
        b.putString("linkURL", linkDialogParams.getHyperLink());
        addLinkDialog = AddLinkDialog.getInstance(b);
        addLinkDialog.setAddLinkDialogListener(new AddLinkDialog.AddLinkDialogListener() {
            @Override
            public void onDoneClicked() {
            }

            @Override
            public void onLinkNoteSelected(ZNote note) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("title", note.getTitle());
                    jsonObject.put("id", note.getId());
                    jsonObject.put("SNKBK", note.getSyncedNoteBookId());
                    jsonObject.put("resType", "Note");
                    mWebEditorView.linkNote(jsonObject.toString());
                } catch (Exception e) {
                    Log.logException(e);
                }
            }
        });
        addLinkDialog.show(mActivity.getSupportFragmentManager(), "dialog");
    }

    private void onUpdateAlertContinueEditing(DialogInterface dialogInterface, int i) {
        mUpdateAlert.dismiss();
        // Continuing to edit only dismisses the alert; the analytics event depends on whether the
        // note is conflicted.
        if (mZNote.getConflicted()) {
            addDataConflictContinueEditingAnalytics();
        } else {
            addNoteUpdateContinueEditingAnalytics();
        }
    }

    private void onUpdateAlertViewVersions(DialogInterface dialog, int which) {
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "VIEW_VERSIONS");
        // Versions need the network; offline only a toast is shown and isUpdateOnVersions stays
        // unchanged.
        if (isOnline()) {
            isUpdateOnVersions = true;
            if (mZNote.getConflicted()) {
                handleDataConflict();
                addDataConflictAlertGoToVersionAnalytics();
            } else {
                addNoteUpdateGoToVersionAnalytics();
            }
            // Focus is cleared first, so the bottom sheet does not open over an active keyboard.
            if (mActivity.getCurrentFocus() != null) {
                mActivity.getCurrentFocus().clearFocus();
            }
            showVersionsBottomSheet();
        } else {
            Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    private void onUpdateAppSnackbarClicked(View view) {
        updateApp();
    }

    private void updateTagSuggestionsFor(String filter) {
        // Only the first "#" is stripped, so "#work" looks up "work"; a null or empty filter lists
        // all tags.
        String tagString = !TextUtils.isEmpty(filter) ? filter.replaceFirst("#", "") : "";
        if (tagsPopup != null) {
            List<ZTag> tagList;
            boolean isTagFound = false;
            tagSuggestions.clear();
            if (!TextUtils.isEmpty(tagString)) {
                // An invalid pattern closes the popup and logs an analytics event instead of
                // showing suggestions.
                if (!TagUtils.isValidTagPattern("#" + tagString)) {
                    dismissTagSuggestions();
                    addTagAnalytics("INVALID_TAG_ENTERED");
                    return;
                }
                tagList = getZNoteDataHelper().getTagsBasedOnPattern(tagString);
            } else {
                tagList = getZNoteDataHelper().getAllTagsForPopup();
            }

            // Once the tag association limit is reached, no suggestions are shown at all.
            if (!mIsTagAssociationLimitExceeded) {
                for (ZTag tag : tagList) {
                    if (!TextUtils.isEmpty(tag.getLabel())) {
                        if (tagString.equalsIgnoreCase(tag.getLabel())) {
                            isTagFound = true;
                        }
                        tagSuggestions.add(new ZTagSuggestion(tag.getLabel(), true, tag.getId(), ZTagSuggestion.TYPE_TAG));
                    }
                }

                // An unmatched typed tag is offered first as a new tag (id -1); if five
                // suggestions are already present, the fifth is dropped so the list stays at five.
                if (!isTagFound && !TextUtils.isEmpty(tagString) && !mIsTagAssociationLimitExceeded) {
                    if (tagSuggestions.size() == 5) {
                        tagSuggestions.remove(4);
                    }
                    if (TagUtils.isValidTagPattern("#" + tagString)) {
                        tagSuggestions.add(0, new ZTagSuggestion(tagString, false, -1L, ZTagSuggestion.TYPE_TAG));
                    }
                }
                tagsPopupAdapter.setTagsList(tagSuggestions);
                // The popup moves upward by an offset based on the suggestion count, so it grows
                // above the anchor.
                int offset = getTagPopupVerticalOffset(tagSuggestions.size());
                tagsPopup.setVerticalOffset(-1 * offset);
                tagsPopup.show();
            } else {
                dismissTagSuggestions();
            }
        }
    }
}
