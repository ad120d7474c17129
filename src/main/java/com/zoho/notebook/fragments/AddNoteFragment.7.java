package com.zoho.notebook.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.editor.AudioRecorderView;
import com.zoho.notebook.editor.AudioResourcePlayerHelper;
import com.zoho.notebook.editor.WebEditorHelper;
import com.zoho.notebook.editor.WebNoteEditor;
import com.zoho.notebook.helper.ShareHelper;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.interfaces.ImageConversionListener;
import com.zoho.notebook.interfaces.NoteEditorListener;
import com.zoho.notebook.interfaces.PdfConversionListener;
import com.zoho.notebook.nb_core.PemosApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.AppConstants;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.utils.SmartCardUtils;
import com.zoho.notebook.nb_data.utils.URLUtil;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteLink;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.utils.IAConstants;
import com.zoho.notebook.utils.ZNoteUtil;
import com.zoho.notebook.utils.u1.RatingListener;
import com.zoho.notebook.widgets.DeleteAlert;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class AddNoteFragment extends BaseCardFragmentKotlin implements View.OnClickListener, NoteEditorListener, ColorChangeListener, RatingListener {
    int actionType;
    protected PopupWindow colorPopup;
    protected ConstraintLayout rootView;
    protected WebNoteEditor mWebEditorView;
    private Toolbar toolBar;
    private AudioRecorderView audioRecorderView;
    private boolean activityFinish = false;
    private AudioResourcePlayerHelper audioPlayerHelper;

    private boolean useService = true;
    private boolean isExternalResourceDownloaded = false;

    final void onVersionsConfirmation() {
        // Reverting needs a connection, and the note is refreshed before the user is asked to
        // confirm.
        if (isOnline()) {
            if (mZNote != null) {
                getZNoteDataHelper().refreshNote(mZNote);
            }
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "REVERT_VERSION");
            new DeleteAlert(mActivity, mActivity.getString(R.string.version_dialog_message), mActivity.getString(R.string.GENERAL_TEXT_YES), mActivity.getString(R.string.COM_NOTEBOOK_CANCEL), true, new DeleteAlert.DeleteAlertListener() {
                @Override
                public void onNo() {

                }

                @Override
                public void onYes() {
                    if (isGuest()) {
                        revertNote();
                    } else {
                        // Sync status 4 asks for a second confirmation before overwriting. Guests
                        // skip both this check and that confirmation.
                        if (mZNote != null && mZNote.getConstructiveSyncStatus() == 4) {
                            new DeleteAlert(mActivity, mActivity.getString(R.string.overwrite_version), mActivity.getString(R.string.GENERAL_TEXT_YES), mActivity.getString(R.string.COM_NOTEBOOK_CANCEL), true, new DeleteAlert.DeleteAlertListener() {
                                @Override
                                public void onNo() {
                                    Log.d("Editor", "Note Revert Overwrite Alert Cancelled");
                                }

                                @Override
                                public void onYes() {
                                    revertNote();
                                    Log.d("Editor", "Note Revert Overwrite Success");
                                }
                            });
                            Log.d("Editor", "Note Revert Overwrite Alert");
                        } else {
                            revertNote();
                        }
                    }
                }
            });
        } else {
            Toast.makeText(mActivity, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    private void openNotebookIA(final int type, final String url) {
        if (mWebEditorView.getNoteEditor() != null) {
            // The note title and ids come from the page script and are saved for the app together
            // with the url. If parsing fails, the navigation in the switch below is skipped as
            // well.
            mWebEditorView.getNoteEditor().executeJavascript("javascript:getNotebookIAInfo()", result -> {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object != null) {
                        JSONObject json = new JSONObject();
                        json.put("title", object.getString("title"));
                        json.put("note_id", object.getString("note_id"));
                        json.put("notebook_id", object.getString("notebook_id"));
                        json.put("url", url);
                        json.put("url_title", "");

                        PemosApplication applicationInstance = AppConstants.getPemosApplicationInstance();
                        if (applicationInstance != null) {
                            applicationInstance.setNotebookIAData(json.toString());
                        }
                    }
                    switch (type) {
                        case IAConstants.ACTION_TYPE_LEAVE_FOR_ACTION_MODE:
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            mActivity.startActivity(intent);
                            break;
                        case IAConstants.ACTION_TYPE_LEAVE_FOR_NOTEBOOK:
                        case IAConstants.ACTION_TYPE_LEAVE_FOR_BACK_CLICK:
                            goBack();
                            break;
                    }
                } catch (Exception e) {
                    Analytics.INSTANCE.logFabricException(e);
                }
            });
        }
    }

    private void performCovertToBookmarkCard(String url) {
        // A note without an id or group id is saved first, so the bookmark below can use its
        // notebook and group.
        if (mZNote != null && (mZNote.getId() == null || mZNote.getNotegroupId() == null)) {
            saveEditorChanges(false, false);
        }
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "CONVERT_AS_BOOKMARK");
        URLUtil.URL urlObj = new URLUtil().isURLValid(url);
        if (urlObj.isValid()) {
            isConvertAsBookmark = true;
            ZNote newBookmarkNote;
            ZNoteGroup noteGroup = mZNote.getZNoteGroup();
            // Stays 0 unless the note sits in a collection group; only a positive id marks that
            // collection dirty and syncs it.
            long collectionId = 0;
            if (noteGroup != null && noteGroup.isCollection()) {
                collectionId = noteGroup.getId();
            }
            String smartCardContent = new SmartCardUtils
                    (
                    ).getSmartContentBase(urlObj.getUrl());

            newBookmarkNote = getZNoteDataHelper().createBookmarkNote(smartCardContent, mZNote.getZNotebook().getId(), collectionId);
            sendSyncCommand(301, newBookmarkNote.getId(), true);
            BaseActivity baseActivity = (BaseActivity) mActivity;
            baseActivity.setLatandLong(newBookmarkNote);
            Toast.makeText(mActivity, R.string.bookmark_note_created_notebook, Toast.LENGTH_SHORT).show();
            if (collectionId > 0) {
                ZNoteGroup zNoteGroup = getZNoteDataHelper().getNoteGroupForId(collectionId);
                if (zNoteGroup != null) {
                    getZNoteDataHelper().markAsDirty(zNoteGroup);
                    // 22 and the sync codes 301 and 712 are passed as they stand; their meaning is
                    // defined elsewhere.
                    zNoteGroup.setConstructiveSyncStatus(22);
                    getZNoteDataHelper().saveNoteGroup(zNoteGroup);
                    sendSyncCommand(712, collectionId, false);
                }
            }
        } else {
            Toast.makeText(mActivity, R.string.url_invalid, Toast.LENGTH_SHORT).show();
        }
    }

    final void performDeleteNote() {
        // The score code differs between a copied note (5004) and any other note (5003).
        mScore = CommonUtils.INSTANCE.getWinningActionScore(mScore, isNoteCopied ? 5004 : 5003);
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", isLinkCard ? "LINK_CARD_TRASH" : "TRASH");
        privateShareTrashAnalytics("TEXT_NOTE");
        // The colour change is saved before onDelete runs.
        saveChangedColor(true);
        onDelete();
    }

    final void performExportAsImage(final ImageConversionListener imageConversionListener) {
        if (mZNote == null || rootView == null || mActivity == null || mActivity.isFinishing()) {
            return;
        }

        final View container = rootView.findViewById(R.id.editor_container);
        // The listener is called with nulls so the caller is not left waiting. The early return
        // just above does not call the listener at all.
        if (container == null || toolBar == null) {
            if (imageConversionListener != null) {
                imageConversionListener.imageConversionCompleted(null,null);
            }
            return;
        }

        View toolsContainer = null;
        if (rootView.findViewById(R.id.note_description) != null) {
            toolsContainer = rootView.findViewById(R.id.note_description).findViewById(R.id.tools_container);
        }
        int visibility = 0;
        if (toolsContainer != null) {
            visibility = toolsContainer.getVisibility();
        }
        final View finalToolsContainer = toolsContainer;
        final int finalVisibility = visibility;
        if (finalToolsContainer != null) {
            finalToolsContainer.setVisibility(View.GONE);
        }
        showProgressDialog();

        final String title = TextUtils.isEmpty(mZNote.getTitle())? getString(R.string.COM_NOTEBOOK_UNTITLED):mZNote.getTitle();

        final Drawable navIcon = toolBar.getNavigationIcon();
        final Menu menu = toolBar.getMenu();
        // Holds one entry per menu item in menu order, 1 for visible and 0 for hidden. The restore
        // loop indexes it by position, so the menu must not change size while the export runs.
        final ArrayList<Integer> menuVisibilities = new ArrayList<>();
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem menuItem = menu.getItem(i);
                menuVisibilities.add(menuItem.isVisible() ? 1 : 0);
                menuItem.setVisible(false);
            }
        }
        toolBar.setNavigationIcon(null);

        // Keeps the title layout so it can be put back after the export. The title is temporarily
        // expanded to centred multi-line text so the whole of it shows in the image.
        final int gravity = mTitle != null ? mTitle.getGravity() : 0;
        final int maxLines = mTitle != null ? mTitle.getMaxLines() : 1;
        if (mTitle != null) {
            mTitle.setGravity(Gravity.CENTER);
            mTitle.setMaxLines(Integer.MAX_VALUE);
            mTitle.setSingleLine(false);
            mTitle.setEllipsize(null);
        }

        int bgColor = Color.WHITE;
        if (mZNote.getColor() != null) {
            bgColor = mZNote.getColor();
        }
        final Drawable drawable = container.getBackground();
        container.setBackgroundColor(bgColor);

        // Filled in before the export runs, either by the JavaScript height callback or by
        // getLocationInWindow after layout. Index 1 is the y offset, which is scaled by density.
        final int[] containerPosition = new int[2];
        /*-----Prepare for calling ZNoteUtil.exportAsImage(...)----*/
        final Runnable exportRunnable = () -> {
            float scale = getResources().getDisplayMetrics().density;
            ZNoteUtil.exportAsImage
                (
                        container,
                        0,
                        scale,
                        containerPosition[1] * scale,
                        title,
                        Color.parseColor("#E0E0E0"),//Viewer background color
                        (imagePath, imageInfo) -> {
                            container.setBackgroundDrawable(drawable);

                            if (finalToolsContainer != null) {
                                finalToolsContainer.setVisibility(finalVisibility);
                            }

                            toolBar.setNavigationIcon(navIcon);
                            if (menu != null) {
                                for (int i = 0; i < menu.size(); i++) {
                                    MenuItem menuItem = menu.getItem(i);
                                    menuItem.setVisible(menuVisibilities.get(i) == 1);
                                }
                            }
                            if (mTitle != null) {
                                mTitle.setGravity(gravity);
                                mTitle.setMaxLines(maxLines);
                                mTitle.setSingleLine(maxLines == 1);
                                // Ellipsize is restored to END whatever it was before the export.
                                mTitle.setEllipsize(TextUtils.TruncateAt.END);
                            }
                            if (isDialogShowing()) {
                                hideProgressDialog();
                            }
                            if (imagePath == null) {
                                showToast(getResources().getString(R.string.unable_to_process_export_request));
                            }
                            if (imageConversionListener != null) {
                                imageConversionListener.imageConversionCompleted(imagePath,imageInfo);
                            }
                        }
                );
        };

        if (mWebEditorView != null && mWebEditorView.getNoteEditorView() != null) {
            final float density = getResources().getDisplayMetrics().density;
            // Asks the web view for its full scroll height, because the visible view height alone
            // would cut off long notes.
            mWebEditorView.executeJavascript("javascript:(function(){ return Math.max(document.body.scrollHeight, document.documentElement.scrollHeight); })();",
                    totalHeight -> _lambda$performExportAsImage$31(density, container, containerPosition, exportRunnable, totalHeight));
        } else {
            container.post(() -> {
                container.getLocationInWindow(containerPosition);
                exportRunnable.run();
            });
        }
    }

    final void performExportAsPdf(final PdfConversionListener pdfConversionListener) {
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "EXPORT_AS_PDF");

        if (mZNote == null || !mZNote.getHasWebContent())
            return;

        // Editor contents are kept here and written back after the PDF export, because the export
        // may change what the editor shows.
        final String contents = mWebEditorView.getEditorContents();
        if (!TextUtils.isEmpty(contents)) {
            if (mActivity != null
                    && !mActivity.isFinishing()) {
                showProgressDialog();
            }

            exportTextNoteAsPdf(mZNote, (pdfPath, pdfInfo) -> {
                if (isDialogShowing() && mActivity != null && !mActivity.isFinishing()) {
                    hideProgressDialog();
                }
                mWebEditorView.setEditorContents(contents);
                if (pdfConversionListener != null) {
                    pdfConversionListener.pdfConversionCompleted(pdfPath,pdfInfo);
                }
            });
        }
    }

    private void performExportProcess() {
        setLowRatingScore();
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "EXPORT_VIA_APPS");
        ShareHelper.exportTextNote(getActivity(), mZNote);
    }

    private void performOnPauseOperations() {
        // Action type 1032 skips all pause handling, including the save.
        if (actionType == 1032)
            return;
        checkForRecorderServiceUsage();
        if (mTitle.isFocused()) {
            updateTitle();
        }
        onColorChooserHide();
        // Saving is skipped while versions are showing or once the activity is finishing.
        if (mWebEditorView != null && !mWebEditorView.isVersions() && !activityFinish) {
            // The recorder is stopped here only when useService is false; otherwise the recording
            // service is checked above.
            if (!useService && audioRecorderView != null) {
                audioRecorderView.stopAndAddAudioAttachment(null);
            }

            saveChangedColor(true);
            saveChangesOnPause();

            if (mWebEditorView.isAudioPlaying() && audioPlayerHelper != null) {
                audioPlayerHelper.stopAudioPlay();
            }
        }
    }

    private void performOperationBeforeNoteClose() {
        removeDeletedResourcesInEditor();
        removeDeletedZLinks();
    }

    final void performRedo() {
        if (mTitle != null && mTitle.isFocused()) {
            updateTitle();
        }
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "REDO");
        mWebEditorView.redo();
    }

    final void performUndo() {
        if (mTitle != null && mTitle.isFocused()) {
            updateTitle();
        }
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "UNDO");
        mWebEditorView.undo();
    }

    private void popupShow() {
        mNoteColorView.setColor(mZNote.getColor());
        colorPopup.showAtLocation(colorPopup.getContentView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Returns true only for an image, GIF or SVG of this note that is placed into a loaded web
     * editor. Audio, group categories other than 8002, and an empty editor all return false.
     */
    private boolean processDownloadedResource(ZResource resource, int mGroupCategory) {
        boolean downloadedInEditor = false;
        if (resource != null && resource.getZNote() != null && mZNote != null
                && resource.getZNote().getId().equals(mZNote.getId())
                && mGroupCategory == 8002) {

            if (ZResource.isAudio(resource.getMimeType())) {
                if (mZNote.getHasWebContent() && !TextUtils.isEmpty(mWebEditorView.getEditorContents())) {
                    mWebEditorView.processDownloadedAudio(resource);
                }
            } else if (ZResource.isImage(resource.getMimeType()) || ZResource.isGif(resource.getMimeType()) || ZResource.isSvg(resource.getMimeType())) {
                if (mZNote.getHasWebContent() && !TextUtils.isEmpty(mWebEditorView.getEditorContents())) {
                    WebEditorHelper webEditorHelper = new WebEditorHelper(mActivity);
                    webEditorHelper.processDownloadedEditorImage(mWebEditorView, resource, mGroupCategory);
                    // Only resources with a url are marked status 2 and saved, and they also set
                    // the external-download flag.
                    if (!TextUtils.isEmpty(resource.getUrl())) {
                        resource.setConstructiveSyncStatus(2);
                        getZNoteDataHelper().saveResource(resource);
                        isExternalResourceDownloaded = true;
                    }
                    downloadedInEditor = true;
                }
            }
        }
        return downloadedInEditor;
    }

    /**
     * Converts both encoded and literal newlines into <br/>. A null or empty input becomes "".
     */
    private String processEditorContentsBeforeClose(String editorContent) {
        if (!TextUtils.isEmpty(editorContent)) {
            editorContent = editorContent.replaceAll("&#10;", "<br/>")
                    .replaceAll("(\r\n|\n)", "<br/>");
        } else {
            editorContent = "";
        }
        return editorContent;
    }

    private void processGalleryResults(Intent data) {
        AddNoteFragmentExtensionKt.handleGalleryImageFilePaths(this, data);
    }

    /**
     * Inserts images from startIndex up to startIndex + batchSize, then reposts itself on the
     * handler after delay ms until the array is exhausted; onCompletion runs once, after the last
     * batch. Example: 25 resources with batchSize 10 run as 0-9, 10-19 and 20-24, with two delayed
     * posts between them.
     */
    private void processResourcesBatch(final Handler handler, final ZResource[] resourceArray, final int startIndex, final int batchSize, final int delay, final Runnable onCompletion) {
        int endIndex = Math.min(startIndex + batchSize, resourceArray.length);

        for (int i = startIndex; i < endIndex; i++) {
            // GIF and SVG are inserted from their full path and every other type from its preview
            // path; a null mime type takes the preview branch.
            if (resourceArray[i].getMimeType() != null && (resourceArray[i].getMimeType().equals("image/gif") || resourceArray[i].getMimeType().equals("image/svg+xml"))) {
                mWebEditorView.getNoteEditorView().insertImage(resourceArray[i].getPath(), resourceArray[i].getName(), String.valueOf(resourceArray[i].getImageWidth()), String.valueOf(resourceArray[i].getImageHeight()));

            } else {
                mWebEditorView.getNoteEditorView().insertImage(resourceArray[i].getPreviewPath(), resourceArray[i].getName(), String.valueOf(resourceArray[i].getImageWidth()), String.valueOf(resourceArray[i].getImageHeight()));
            }
        }

        // endIndex is final, so the posted lambda can capture it as the next startIndex.
        if (endIndex < resourceArray.length) {
            handler.postDelayed(() -> processResourcesBatch(handler, resourceArray, endIndex, batchSize, delay, onCompletion), delay);
        } else if (onCompletion != null) {
            onCompletion.run();
        }
    }

    /**
     * Possible changes can be - Color / Title changed / Note Locked / Note Trashed / Favorite
     * @param zNotePostSmartCardOperation Updated ZNOte object with changes
     */
    private void refreshNoteOnLinkCardCallback(ZNote zNotePostSmartCardOperation) {

        if (mZNote != null) {
            // getColor, getTitle and getContent are dereferenced without null checks on either
            // note, so each must be non-null here.
            if (!mZNote.getColor().equals(zNotePostSmartCardOperation.getColor())) {
                applyColorToViews(zNotePostSmartCardOperation.getColor(), false);
            }

            if (!mZNote.getTitle().equals(zNotePostSmartCardOperation.getTitle())) {
                if (mTitle != null) {
                    mTitle.setText(zNotePostSmartCardOperation.getTitle());
                }
            }

            if (zNotePostSmartCardOperation.getTrashed()) {
                showNoteStatusView(1);
                mNoteStatus = 1;
            }

            if (zNotePostSmartCardOperation.getFavorite() != mZNote.getFavorite()) {
                setFavouriteMenuTitle(zNotePostSmartCardOperation.getFavorite());
            }

            String contents = zNotePostSmartCardOperation.getContent();
            if (!contents.equals(mZNote.getContent())) {
                // reload editor contents
                mWebEditorView.showEditor(contents);
            }

            // The current note is swapped only after the comparisons above, since each of them
            // reads the old values.
            mZNote = zNotePostSmartCardOperation;

            if (mZNote.getReminders() != null && mZNote.getReminders().size() > 0) {
                showReminderView();
            } else {
                hideReminderView();
            }

            // performLockProcess or performUnlockProcess runs only when getLocked is true;
            // isLocked then picks which one.
            if (mZNote.getLocked()) {
                if (mZNote.isLocked()) {
                    performLockProcess();
                } else {
                    performUnlockProcess();
                }
            }
        }
    }

    private void reloadUpdatedNoteContents() {
        // Reopens the editor for writing and marks the note dirty so it is synced and its snapshot
        // is regenerated.
        setDownloadedContent();

        mWebEditorView.initReadWriteMode();
        onWebViewStateChanged(true);

        if (mTitle != null) {
            mTitle.setEnabled(true);
        }
        if (mZNote != null) {
            mZNote.setDirty(true);
            mZNote.setShouldGenerateSnapshot(true);
            getZNoteDataHelper().saveNote(mZNote);
        }
    }

    /**
     * Deletes every resource of the note whose remote id and name both match no img id in the
     * current editor document.
     */
    private void removeDeletedResourcesInEditor() {
        if (mZNote != null) {
            // Iterates over a copy, so the deletes below do not change the list being walked.
            List<ZResource> resourceList = new ArrayList<>(mZNote.getResources());
            List<String> imagesIds = new ArrayList<>();
            Element editorDocument = getCurrentEditorDocument();
            if (editorDocument != null) {
                Elements imgElements = editorDocument.getElementsByTag("img");
                for (Element imgElement : imgElements) {
                    String imgId = imgElement.attr("id");
                    imagesIds.add(imgId);
                }
            }
            for (ZResource resource : resourceList) {
                // When the document has no img tags, or cannot be read and leaves imagesIds empty,
                // every resource of the note is deleted.
                if (imagesIds.size() > 0) {
                    if (!imagesIds.contains(resource.getRemoteId()) && !imagesIds.contains(resource.getName())) {
                        getZNoteDataHelper().deleteResource(resource);
                    }
                } else if(imagesIds.size() == 0) {
                    getZNoteDataHelper().deleteResource(resource);
                }
            }
        }
    }

    /**
     * Drops note links whose ids no longer appear as zlink elements in the editor document.
     */
    private void removeDeletedZLinks() {
        if (mZNote == null || mZNote.getId() == null) {
            return;
        }
        List<ZNoteLink> noteLinks = getZNoteDataHelper().getZLinksForNoteId(mZNote.getId());
        if (noteLinks != null && noteLinks.size() > 0) {
            List<Long> linkIds = new ArrayList<>();
            Element editorDocument = getCurrentEditorDocument();
            if (editorDocument != null) {
                Elements zLinkElements = editorDocument.getElementsByClass("zlink");
                for (Element imgElement : zLinkElements) {
                    // A link id is the text after the first underscore in the element id, so
                    // "x_42" gives 42. A non-numeric part makes parseLong throw, and that
                    // exception is not caught here.
                    if (imgElement.hasAttr("id") && imgElement.attr("id").contains("_")) {
                        String imgId = imgElement.attr("id").split("_")[1];
                        linkIds.add(Long.parseLong(imgId));
                    }
                }
            }
            // With no zlink ids found, links are removed by child note through the two-argument
            // removeNoteLink rather than by link id.
            if (linkIds.size() == 0 && noteLinks.size()>0){
                List<ZNote> zNotes = mZNote.getChildNotes();
                if (zNotes != null && zNotes.size()>0){
                    for (ZNote note : zNotes) {
                        getZNoteDataHelper().removeNoteLink(mZNote.getId(),note.getId());
                    }
                }
            }else {
                for (ZNoteLink noteLink : noteLinks) {
                    if (!linkIds.contains(noteLink.getId())) {
                        getZNoteDataHelper().removeNoteLink(noteLink.getId());
                    }
                }
            }
        }
    }

}
