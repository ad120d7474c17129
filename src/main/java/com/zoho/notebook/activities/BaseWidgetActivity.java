/*
 * Takes the intent that launched this screen from a home-screen widget, quick-note entry, shortcut
 * or link, and sends it to the matching note screen or note-creation flow, then handles the
 * results those flows return. onCreateChecked resolves the target notebook through getNoteBookId
 * and getCurrentNotebook, and openNote switches on the intent action. Creation actions go through
 * createNote, which may first route through an app-lock screen whose result comes back in
 * processLockResult. ACTION_VIEW links are parsed by the handle* methods, and edit_note opens a
 * stored note. Result handlers such as processFileCardResult, imageProcessFromGallery,
 * createDocumentNote and handleAudioNoteResultCode save notes, queue sync commands and broadcast
 * widget refreshes. The fields mWidgetType and isQuickNote are set in openNote and read later by
 * the creation and analytics code, so openNote has to run before those paths.
 */
package com.zoho.notebook.activities;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.os.BundleKt;

import com.obvotec.helper.ContentUtil$$ExternalSyntheticOutline0;
import com.obvotec.util.temp.PrivateSharingCloudBroker;
import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.db.NoteConstants;
import com.zoho.notebook.deeplink.DeepLinkActivity;
import com.zoho.notebook.export_import.ZNELEngine;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.handdraw.HandDrawActivity;
import com.zoho.notebook.helper.DataHelper;
import com.zoho.notebook.helper.FunctionalHelper;
import com.zoho.notebook.interfaces.ProcessStatusListener;
import com.zoho.notebook.utils.u1.AndroidUtil;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.PhotocardOptions;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.analytics.Source;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZTag;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo;
import com.zoho.notebook.nb_sync.sync.api.CloudBroker;
import com.zoho.notebook.paid_framework.PaidFrameworkUtils;
import com.zoho.notebook.service.WidgetProviderNotes;
import com.zoho.notebook.tags.TagGroupActivity;
import com.zoho.notebook.utils.BrowserLinkUtil;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.ShortcutUtils;
import com.zoho.notebook.utils.filecard.FileCardSupportUtils;
import com.zoho.notebook.utils.filecard.FileCardUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Activity base for widget and link entry points: it owns the routing, the creation launchers and
 * the result handlers, while subclasses and BaseActivity supply the lifecycle wiring, sync and
 * lock helpers that these methods call.
 */
public class BaseWidgetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Codes 65 to 70 stand for the creation actions while the app-lock screen is shown: createNote
     * passes one of them as actionType, and processLockResult maps the same code back to the
     * matching create method once the lock is cleared.
     */
    private static final int TEXT_ACTION = 65;
    private static final int CHECK_ACTION = 66;
    private static final int AUDIO_ACTION = 67;
    private static final int IMAGE_ACTION = 68;
    private static final int FILE_ACTION = 69;
    private static final int SKETCH_ACTION = 70;
    /**
     * Intent actions that would create a new note. openNote checks this list only when storage is
     * exceeded, and then redirects to the notebook screen instead of creating. View and edit
     * actions are absent, so they still open content when storage is full.
     */
    private final ArrayList<String> createActions =
            new ArrayList(Arrays.asList("quickMixedNote", "com.zoho.notebook.action.add_text", "com.zoho.notebook.action.add_audio", AUDIO_ACTION,
                    "com.zoho.notebook.action.add_check", CHECK_ACTION,
                    "com.zoho.notebook.action.add_file", FILE_ACTION,
                    "com.zoho.notebook.action.add_image", IMAGE_ACTION,
                    "com.zoho.notebook.action.add_sketch", "com.zoho.notebook.action.add_text", TEXT_ACTION,
                    SKETCH_ACTION, "quickCheckNote", "quickImageNote", "quickAudioNote", "quickSketchNote", "quickFileNote"));


    /**
     * Result of imageProcessFromPhotocard, either one ZNote or an ArrayList of ZNote; imgSave
     * syncs whatever is held here, and imageBtnCancel removes the created groups only while
     * isImgNote is true.
     */
    private Object mImageResultObject;
    /**
     * Result of FunctionalHelper.createDocumentNote; saveDocument reads it to send the sync
     * command and show the document-created toast.
     */
    private Object mDocumentResult;
    /**
     * Created on first use by getFunctionalHelper; read it through that method rather than
     * directly.
     */
    private FunctionalHelper mFunctionalHelper;
    /**
     * Cached by getNoteDataHelper from the application instance; other lines in this class call
     * the separate getZNoteDataHelper accessor.
     */
    private ZNoteDataHelper noteDataHelper;
    /**
     * Widget kind passed in by the caller of onCreateChecked and stored by openNote; -1 until
     * then. getWidgetSource maps 1 to the toolbar source, 3 to the shortcut source and anything
     * else, including -1, to the plain widget source.
     */
    int mWidgetType = -1;
    /**
     * Set to true when the action name contains "quick" and never reset in this class; it sends
     * analytics to QUICK_NOTES and makes getNoteBookId return -1 so the default notebook is used.
     */
    boolean isQuickNote;
    private boolean isImgNote;
    /**
     * Note resolved by the edit or link paths; processLockResult reopens it after an unlock with
     * actionType 4.
     */
    private ZNote selectedNote;
    /**
     * Notes of the group that the note being deleted belongs to, filled by isGroupNotes; if that
     * note has no group id, the value from an earlier call is left in place.
     */
    private List<ZNote> groupNoteCardList;

    /**
     * Opens the notebook home screen under request code 1034. CLEAR_TOP and REORDER_TO_FRONT bring
     * back an existing instance instead of stacking a new one, and the storage-exceeded flag lets
     * that screen show its storage sheet. The analytics source comes from mWidgetType, so a call
     * made before openNote has stored it logs the plain widget source.
     */
    public void getNoteBookIntent(Context context) {
        Intent intent = new Intent(context, NoteBookActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("isShowStorageSheet", getPaidFrameworkUtils().isStorageSizeExceeded());
        startActivityForResult(intent, 1034);
        Source source = getWidgetSource(mWidgetType);

        Analytics.INSTANCE.logEvent(isQuickNote ? "QUICK_NOTES" : "WIDGET",
                "NOTEBOOK", "OPEN", isQuickNote ? Source.QUICK_NOTES : source);
    }

    /**
     * Returns true when no notebook could be resolved: the user is sent to the notebook screen
     * with the card-limit toast and the intent is not dispatched. Otherwise the intent's action is
     * handed to openNote and false is returned.
     */
    public boolean onCreateChecked(int widgetType) {
        if (getCurrentNotebook() == null) {
            getNoteBookIntent(BaseWidgetActivity.this);
            Toast.makeText(BaseWidgetActivity.this, R.string.notecard_limit_exceed, Toast.LENGTH_SHORT).show();
            return true;
        }
        openNote(getIntent().getAction(), widgetType);
        return false;
    }

    /**
     * getNoteBookId returns -1 to mean "use the default notebook"; any other id is looked up
     * directly. The result can be null when that notebook no longer exists, and callers such as
     * createNote and the image handlers check for that before using it.
     */
    final ZNotebook getCurrentNotebook() {
        long notebookId = getNoteBookId();
        if (notebookId == -1) {
            return getNoteDataHelper().getDefaultNoteBook();
        } else {
            return getNoteDataHelper().getNoteBookForId(notebookId);
        }
    }

    /**
     * Stores the widget type first, so that the redirects below also log the right analytics
     * source.
     */
    private void openNote(String action, int widgetType) {
        mWidgetType = widgetType;
        // A launch with no action, for example from a bare launcher intent, just opens the
        // notebook screen.
        if (TextUtils.isEmpty(action)) {
            getNoteBookIntent(this);
            return;
        }

        if (PaidFrameworkUtils.getInstance().isStorageSizeExceeded() && createActions.contains(action)) {
            getNoteBookIntent(this);
            return;
        }

        // A substring test: "quickAudioNote" sets the flag, "com...add_audio" does not. It runs
        // before createNote because getNoteBookId reads isQuickNote.
        if (action.contains("quick")) {
            isQuickNote = true;
        }

        // Each widget action and its quick counterpart lead to the same create action; for example
        // quickMixedNote and add_text both create a text note.
        switch (action) {
            case "com.zoho.notebook.action.add_text":
            case "quickMixedNote":
                createNote(this, "com.zoho.notebook.action.add_text");
                break;
            case "com.zoho.notebook.action.add_audio":
            case "quickAudioNote":
                createNote(this, "com.zoho.notebook.action.add_audio");
                break;
            case "com.zoho.notebook.action.add_image":
            case "quickImageNote":
                createNote(this, "com.zoho.notebook.action.add_image");
                break;
            case "com.zoho.notebook.action.add_check":
            case "quickCheckNote":
                createNote(this, "com.zoho.notebook.action.add_check");
                break;
            case "com.zoho.notebook.action.add_file":
            case "quickFileNote":
                createNote(this, "com.zoho.notebook.action.add_file");
                break;
            case "com.zoho.notebook.action.add_sketch":
            case "quickSketchNote":
                createNote(this, "com.zoho.notebook.action.add_sketch");
                break;
            // The notebook id comes from the "notebookId" extra. If no notebook matches, nothing
            // opens and the activity is not finished on this path.
            case "com.zoho.notebook.action.view_notebook":
                ZNotebook notebook = getZNoteDataHelper()
                        .getNoteBookForId(getIntent().getLongExtra("notebookId", -1));
                if (notebook != null) {
                    openNotebook(notebook);
                    finish();
                }
                break;
            // Link routing. A host of "view" carries a resourceId query parameter. Otherwise the
            // path decides: "public" and "tags" links are handled before the login check, so they
            // work while logged out. Any other path needs a session and then goes by scheme: the
            // app's own scheme goes to handleLinkedCard, and anything else is parsed from the
            // fragment. A null URI or an empty path does nothing and leaves the activity open.
            case Intent.ACTION_VIEW:
                Uri uri = getIntent().getData();
                if (uri != null) {
                    if (!TextUtils.isEmpty(uri.getHost()) && uri.getHost().equals("view")) {
                        String resourceId = uri.getQueryParameter("resourceId");
                        handleZohoSearchDeeplink(resourceId);
                    } else {
                        String path = uri.getPath();
                        if (!TextUtils.isEmpty(path)) {
                            if (path.contains("public")) {
                                handlePublicSharedNotes(path, uri);
                            } else if (path.contains("tags")) {
                                handleTagsDeepLink(path, uri);
                            } else if (isLoggedIn()) {
                                if (uri.getScheme().contains("zohonotebook")) {
                                    handleLinkedCard(path);
                                } else {
                                    handleDeepLinkOpen(uri);
                                }
                            } else {
                                Toast.makeText(this, R.string.login_to_app_notebook, Toast.LENGTH_LONG).show();
                                finishThisActivity();
                            }
                        }
                    }
                }
                break;
            // When the stored count for EMAIL_VERIFICATION_EXPIRY has reached a positive limit,
            // the expiry check runs at once. Otherwise checkEmailVerificationExpiry is handed to
            // AndroidUtil.autoCount as a callback.
            case "com.zoho.notebook.action.edit_note":
                AndroidUtil androidUtil = new AndroidUtil(this);
                int count = androidUtil.getCount("EMAIL_VERIFICATION_EXPIRY");
                int counterLimit = androidUtil.getCounterLimit("EMAIL_VERIFICATION_EXPIRY");
                if (count > 0 && counterLimit > 0 && count >= counterLimit) {
                    checkEmailVerificationExpiry("EMAIL_VERIFICATION_EXPIRY");
                } else {
                    new AndroidUtil(this).autoCount(this::checkEmailVerificationExpiry);
                }

                // A logged-in user with an unverified email, or with sync error 1001, stops here
                // without opening the note; the expiry check above is what may show the
                // verification screen.
                if (isLoggedIn() && (!userPreferences.isEmailVerified() ||
                        userPreferences.getSyncErrorCode() == 1001)) {
                    return;
                }

                if (getIntent() == null || getIntent().getExtras() == null) {
                    return;
                }

                // A noteId of 0 means the extra is absent. In that case the remote id is used: for
                // example noteId 0 with noteRemoteId "r1" resolves the local note stored under
                // "r1".
                long noteId = getIntent().getExtras().getLong("noteId", 0);
                String remoteId = getIntent().getExtras().getString("noteRemoteId");

                if (noteId == 0 && !TextUtils.isEmpty(remoteId)) {
                    selectedNote = getNoteDataHelper().getNoteForRemoteId(remoteId);
                    // The remote note is not stored locally yet. A sync command 901 is queued and
                    // the note is opened by remote id instead, carrying openShareBottomSheet only
                    // when the launching intent asked for it.
                    if (selectedNote == null) {
                        sendSyncCommand(901, -1);
                        BaseWidgetActivityExtensionKt.openOwnedNoteByRemoteId(BaseWidgetActivity.this, remoteId,
                                getIntent().getBooleanExtra("openShareBottomSheet", false)
                                        ? BundleKt.bundleOf(
                                        new Pair<>("openShareBottomSheet", true)
                                )
                                        : null
                        );
                        return;
                    } else {
                        noteId = selectedNote.getId();
                    }
                } else {
                    // Neither id was supplied, so there is nothing to open; the activity is left
                    // as it is.
                    if (noteId == 0) {
                        return;
                    }

                    selectedNote = getNoteDataHelper().getNoteForId(noteId);
                }

                // A missing note only shows the deleted toast and does not finish. A trashed or
                // removed note shows its own toast and does finish the task.
                if (selectedNote == null) {
                    Toast.makeText(this, R.string.notecard_deleted, Toast.LENGTH_LONG).show();
                } else {
                    // Notes opened from a private-share notification get an extra analytics event
                    // before the trash check, so the event is logged even when the note turns out
                    // to be trashed.
                    if (Objects.equals(getIntent().getExtras().getString("source"), "Private_Share_Notification")) {
                        Analytics.INSTANCE.logEvent(ZAEvents.PRIVATE_SHARING.OPEN_NOTE_FROM_NOTIFICATION);
                    }
                    if (selectedNote.getTrashed() || selectedNote.getRemoved()) {
                        Toast.makeText(this, R.string.notecard_trashed, Toast.LENGTH_LONG).show();
                        finishThisActivity();
                    } else {
                        Intent intent = getIntent();
                        // The bundle stays null unless the intent requested the share sheet, so a
                        // normal open passes no extras.
                        Bundle bundle = null;
                        if (intent != null && intent.getBooleanExtra("openShareBottomSheet", false)) {
                            bundle = new Bundle();
                            bundle.putBoolean("openShareBottomSheet", true);
                        }
                        openNote(selectedNote, bundle, "WIDGET");
                    }
                }
                break;
            // Any action not listed above falls back to the notebook screen.
            default:
                getNoteBookIntent(this);
                break;
        }
    }

    /**
     * Opens the most recently updated mixed note with isTagDeepLink set. When no mixed note
     * exists, or its id does not resolve, nothing is opened and the activity is not finished.
     */
    private void handleTagsDeepLink(String path, Uri uri) {
        String tagRemoteId = path.substring(path.lastIndexOf("/") + 1);
        ZViewProxyPojo mixedNote = getZNoteDataHelper().getLatestNote("note/mixed");
        if (mixedNote != null && mixedNote.getModelId() != null) {
            selectedNote = getNoteDataHelper().getNoteForId(mixedNote.getModelId());
            if (selectedNote != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isTagDeepLink", true);
                openNote(selectedNote, bundle, "WIDGET");
            }
        }
    }

    /**
     * Resolves a resourceId against notebooks, then notes, then note groups, then tags, and stops
     * at the first hit, so an id that matched both a notebook and a note would open the notebook.
     * No match shows the error view. The activity finishes in every case, including an empty id.
     */
    private void handleZohoSearchDeeplink(String remoteId) {
        if (!TextUtils.isEmpty(remoteId)) {
            Object moduleData = getZNoteDataHelper().getNoteBookForRemoteId(remoteId);
            if (moduleData == null) {
                moduleData = getZNoteDataHelper().getNoteForRemoteId(remoteId);
            }
            if (moduleData == null) {
                moduleData = getZNoteDataHelper().getNoteGroupForRemoteId(remoteId);
            }
            if (moduleData == null) {
                moduleData = getZNoteDataHelper().getTagForRemoteId(remoteId);
            }
            if (moduleData instanceof ZNotebook) {
                openNotebook((ZNotebook) moduleData);
            } else if (moduleData instanceof ZNote) {
                openNote((ZNote) moduleData, null, "WIDGET");
            } else if (moduleData instanceof ZNoteGroup) {
                openNoteGroup((ZNoteGroup) moduleData, false);
            } else if (moduleData instanceof ZTag) {
                openNotesWithTag((ZTag) moduleData);
            } else {
                showDeepLinkErrorView();
            }
        }
        finishThisActivity();
    }

    /**
     * The path carries the remote id after a single leading slash: "/abc123" becomes "abc123". An
     * unknown id shows the error view.
     */
    private void handleLinkedCard(String path) {
        String remoteId = path.replaceFirst("/", "");
        selectedNote = getNoteDataHelper().getNoteForRemoteId(remoteId);
        if (selectedNote != null) {
            openNote(selectedNote, null, "WIDGET");
        } else {
            showDeepLinkErrorView();
        }
    }

    /**
     * The remote id is the last path segment; for example "/public/notes/abc123" gives "abc123". A
     * locally stored note opens with isDeepLink set. Otherwise the full URL is opened in the
     * browser after its redirects are resolved, and the task finishes.
     */
    private void handlePublicSharedNotes(String path, Uri uri) {

        String remoteId = path.substring(path.lastIndexOf("/") + 1);
        selectedNote = getNoteDataHelper().getNoteForRemoteId(remoteId);
        if (selectedNote != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isDeepLink", true);
            openNote(selectedNote, bundle, "WIDGET");
        } else {
            BrowserLinkUtil browserLinkUtil = new BrowserLinkUtil(this);
            browserLinkUtil.openUrlResolvingHttpRedirect(uri.toString());
            finishThisActivity();
        }
    }

    /**
     * Parses the URI fragment, the part after '#'. One leading slash is removed and the rest is
     * split on "/". Checks run in a fixed order: the grouped-cards marker, then "tags", then
     * "shared", then a leading "all-notes", then a leading "notebooks". A null fragment shows the
     * error view, while an empty fragment or an unmatched one opens the notebook screen.
     */
    private void handleDeepLinkOpen(Uri uri) {
        String segment = uri.getFragment();
        if (segment != null) {
            segment = segment.replaceFirst("/", "");
            if (!TextUtils.isEmpty(segment)) {
                boolean isAllNotesDeepLink = segment.startsWith("all-notes");
                boolean isNotebookDeepLink = segment.startsWith("notebooks");
                List<String> pathSegments = Arrays.asList(segment.split("/"));
                // The marker segment includes its query text, which stays in the fragment. The
                // group id is the segment just before it; for example
                // "notebooks/nb1/g7/groupedcards?backToSegment=true" gives "g7". A marker in first
                // position has no such segment and is rejected.
                if (pathSegments.contains("groupedcards?backToSegment=true")) {
                    int index = pathSegments.indexOf("groupedcards?backToSegment=true");
                    if (index < 1) {
                        showDeepLinkErrorView();
                        return;
                    }
                    String groupRemoteId = pathSegments.get(index - 1);
                    ZNoteGroup noteGroup = getZNoteDataHelper().getNoteGroupForRemoteId(groupRemoteId);
                    if (noteGroup != null) {
                        openNoteGroup(noteGroup, false);
                        finishThisActivity();
                    } else {
                        showDeepLinkErrorView();
                    }
                } else if (pathSegments.contains("tags")) {
                    // The tag id is the segment right after "tags"; for example "tags/t9" gives
                    // "t9", and a trailing "tags" with nothing after it shows the error view.
                    int index = pathSegments.indexOf("tags");
                    if (index + 1 >= pathSegments.size()) {
                        showDeepLinkErrorView();
                        return;
                    }
                    String tagRemoteId = pathSegments.get(index + 1);
                    ZTag tag = getZNoteDataHelper().getTagForRemoteId(tagRemoteId);
                    if (tag != null) {
                        openNotesWithTag(tag);
                        finishThisActivity();
                    } else {
                        showDeepLinkErrorView();
                    }
                } else if (pathSegments.contains("shared")) {
                    if(pathSegments.size() > 1){
                        if (pathSegments.contains("collections")) {
                            int index = pathSegments.indexOf("collections");
                            if(pathSegments.size() > index + 1){
                                String groupRemoteId = pathSegments.get(index + 1);
                                if (groupRemoteId.contains("?")) {
                                    // For example "c5?from=mail" becomes "c5"; an id that is only
                                    // "?x" becomes empty and falls to the error view.
                                    groupRemoteId = groupRemoteId.substring(0, groupRemoteId.indexOf("?"));
                                }
                                if(!TextUtils.isEmpty(groupRemoteId) && !groupRemoteId.equals("notecards")){
                                    ZNoteGroup group = getZNoteDataHelper().getNoteGroupForRemoteId(groupRemoteId);
                                    if (group != null) {
                                        openNoteGroup(group, false);
                                        finishThisActivity();
                                    } else {
                                        openPrivateSharedNoteGroup(groupRemoteId);
                                    }
                                }else {
                                    showDeepLinkErrorView();
                                }

                            }else {
                                showDeepLinkErrorView();
                            }

                        } else if (pathSegments.contains("notebooks")) {
                            int index = pathSegments.indexOf("notebooks");
                            if(pathSegments.size() > index + 1){
                                String notebookRemoteId = pathSegments.get(index + 1);
                                if (notebookRemoteId.contains("?")) {
                                    notebookRemoteId = notebookRemoteId.substring(0, notebookRemoteId.indexOf("?"));
                                }
                                if(!TextUtils.isEmpty(notebookRemoteId) && !notebookRemoteId.equals("notecards")){
                                    ZNotebook notebook = getZNoteDataHelper().getNoteBookForRemoteId(notebookRemoteId);
                                    if (notebook != null) {
                                        openNotebook(notebook);
                                        // finishAffinity also closes the other activities of this
                                        // task, so going back from the notebook does not land in
                                        // leftover routing screens.
                                        finish();
                                        finishAffinity();
                                    } else {
                                        openPrivateSharedNotebook(notebookRemoteId);
                                    }
                                }else {
                                    showDeepLinkErrorView();
                                }

                            }else{
                                showDeepLinkErrorView();
                            }
                        }else {
                            // Any other shared link takes its last segment as a note id; for
                            // example "shared/n42?src=a" gives "n42".
                            String modelRemoteId = pathSegments.get(pathSegments.size() - 1);
                            if (modelRemoteId.contains("?")) {
                                modelRemoteId = modelRemoteId.substring(0, modelRemoteId.indexOf("?"));
                            }

                            if(!TextUtils.isEmpty(modelRemoteId) && !modelRemoteId.equals("notecards")){
                                selectedNote = getNoteDataHelper().getNoteForRemoteId(modelRemoteId);
                                if (selectedNote != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isDeepLink", true);
                                    openNote(selectedNote, bundle, "WIDGET");
                                } else {
                                    openPrivateSharedNote(modelRemoteId);
                                }

                            }else {
                                showDeepLinkErrorView();
                            }
                        }
                    }else{
                        showDeepLinkErrorView();
                    }

                } else if (isAllNotesDeepLink) {
                    // The note id is the second segment; for example "all-notes/n1" gives "n1". A
                    // bare "all-notes" shows the error view.
                    if(pathSegments.size() > 1) {
                        String noteRemoteId = pathSegments.get(1);
                        selectedNote = getNoteDataHelper().getNoteForRemoteId(noteRemoteId);
                        if (selectedNote != null) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isDeepLink", true);
                            openNote(selectedNote, bundle, "WIDGET");
                        } else {
                            openPrivateSharedNote(noteRemoteId);
                        }
                    } else {
                        showDeepLinkErrorView();
                    }
                } else if (isNotebookDeepLink) {
                    // Exactly three segments name a notebook at index 1; for example
                    // "notebooks/nb1/notecards" opens "nb1". Four or more take the last segment as
                    // a note id, as in "notebooks/nb1/notecards/n2", which gives "n2". Two or
                    // fewer segments open the notebook screen instead.
                    if (pathSegments.size() > 2) {
                        if (pathSegments.size() == 3) {
                            String notebookRemoteId = pathSegments.get(1);
                            ZNotebook notebook = getZNoteDataHelper().getNoteBookForRemoteId(notebookRemoteId);
                            if (notebook != null) {
                                openNotebook(notebook);
                                finish();
                                finishAffinity();
                            } else {
                                showDeepLinkErrorView();
                            }
                        } else {
                            int noteRemotePos = segment.lastIndexOf("/");
                            String noteRemoteId = segment.substring(noteRemotePos + 1);
                            selectedNote = getNoteDataHelper().getNoteForRemoteId(noteRemoteId);
                            if (selectedNote != null) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isDeepLink", true);
                                openNote(selectedNote, bundle, "WIDGET");
                            } else {
                                showDeepLinkErrorView();
                            }
                        }
                    } else {
                        getNoteBookIntent(BaseWidgetActivity.this);
                    }
                } else {
                    getNoteBookIntent(BaseWidgetActivity.this);
                }
            } else {
                getNoteBookIntent(BaseWidgetActivity.this);
            }
        } else {
            showDeepLinkErrorView();
        }
    }

    /**
     * Shared last step for unresolved links: the error screen is started and this task is
     * finished.
     */
    private void showDeepLinkErrorView() {
        Intent intent = new Intent(BaseWidgetActivity.this,DeepLinkActivity.class);
        startActivity(intent);
        finishThisActivity();
    }

    // The toolbar widget and quick notes fall back to the default notebook (-1)
    private long getNoteBookId() {
        // Widget type 1 comes from the intent extra here, not from mWidgetType, so this works even
        // before openNote has stored the type.
        int widgetType = getIntent().getIntExtra("widgetType", -1);
        if (widgetType == 1 || isQuickNote) return -1;
        int appWidgetId = getIntent().getIntExtra("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID);
        long noteBookId = appPreferences.getNotebookIdBasedOnWidgetId(appWidgetId);
        long widgetId = -1;
        // The all-notes and favourites widgets store sentinel ids instead of a real notebook id;
        // those map to -1 so the default notebook is used. Any non-positive stored id also ends at
        // -1.
        if (noteBookId > 0 && (noteBookId == NoteConstants.WIDGET_ALL_NOTES || noteBookId == NoteConstants.WIDGET_FAVOURITES)) {
            return widgetId;
        }
        if (noteBookId > 0) {
            widgetId = noteBookId;
        }

        return widgetId;
    }

    // Creates a new note group on the UI thread after a short delay in the background
    private void showLoadingView(ProcessStatusListener processStatusListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(50);
                    // setLowRatingScore runs on the worker thread after the 50 ms pause, before
                    // the group is built on the UI thread.
                    setLowRatingScore();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The new group takes the current notebook and a generated file name.
                            // It is saved before the listener is called, so the listener receives
                            // a group whose id is already set; addFileProcess relies on that id.
                            ZNotebook zNotebook = getCurrentNotebook();
                            ZNoteGroup zNoteGroup = new ZNoteGroup();
                            zNoteGroup.setName(StorageUtils.getFileName());
                            zNoteGroup.setZNotebook(zNotebook);
                            zNoteGroup.setTrashed(false);
                            zNoteGroup.setRemoved(false);
                            zNoteGroup.setNotebookId(zNotebook.getId());
                            getNoteDataHelper().saveNoteGroup(zNoteGroup);
                            if (processStatusListener != null) {
                                processStatusListener.onProcessFinished(zNoteGroup);
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    // If the sleep is interrupted, no group is created and the listener is never
                    // called.
                    Log.logException(e);
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * A non-zero noteId means an existing card was edited: a lock change refreshes the widget, a
     * kept note gets a per-note sync, and a deletion goes through isNoteDeletedOrMoved. A noteId
     * of 0 means a new file was picked; the wait view is shown and FunctionalHelper checks the
     * file, then reports a local path used to pick the card type.
     */
    public void processFileCardResult(Intent data) {
        if (data != null) {
            long noteId = data.getLongExtra("noteId", 0);

            if (data.getBooleanExtra("lockStatus", false)) {
                refreshWidgetView();
            }

            if (noteId != 0) {
                if (!data.getBooleanExtra("isDelete", false)) {
                    updateParticularNote(noteId, -1);
                    refreshWidgetView();
                }
                if (data.getBooleanExtra("isDelete", false)) {
                    isNoteDeletedOrMoved(data, noteId);
                    refreshWidgetView();
                }
            } else {
                View loader = findViewById(R.id.please_wait_view);
                if (loader != null) loader.setVisibility(View.VISIBLE);

                getFunctionalHelper().canAddNewFileCard(this, data, "", new ProcessStatusListener() {
                    @Override
                    public void onProcessFinished(@Nullable Object object) {
                        if (object != null) {

                            String path = (String) object;

                            Source source = getWidgetSource(mWidgetType);

                            // "FILE_SIZE_EXCEED" comes back as a path value and is dropped here
                            // without a message; onError also skips its toast for the same text.
                            if (!TextUtils.isEmpty(path) && !path.equalsIgnoreCase("FILE_SIZE_EXCEED")) {
                                String action;
                                // Images reuse the photo-card path: the single path is put into
                                // photoCardImagePaths with selectImageFromFile set, then
                                // imageProcessFromGallery builds the note with isCameraIntent
                                // false.
                                if (FileCardUtils.isImageFile(path)) {
                                    action = "NOTE_IMAGE";
                                    ArrayList<String> photoCardImagePaths = new ArrayList<>();
                                    photoCardImagePaths.add(path);
                                    data.putStringArrayListExtra("photoCardImagePaths", photoCardImagePaths);
                                    data.putExtra("selectImageFromFile", true);
                                    imageProcessFromGallery(data, false);
                                    Analytics.INSTANCE.logEvent(isQuickNote ? "QUICK_NOTES" : "WIDGET",
                                            action, "CREATE", isQuickNote ? Source.QUICK_NOTES : source);
                                } else if (FileCardUtils.isVcfFile(path)) {
                                    action = "NOTE_CONTACT";
                                    ZNotebook zNotebook = getCurrentNotebook();
                                    if (zNotebook != null) {
                                        ZNote zNote = getFunctionalHelper().createContactCard(path, zNotebook.getId(), 0);
                                        if (zNote != null) {
                                            setImage(zNote);
                                        }
                                    }
                                    Analytics.INSTANCE.logEvent(isQuickNote ? "QUICK_NOTES" : "WIDGET",
                                            action, "CREATE", isQuickNote ? Source.QUICK_NOTES : source);
                                } else if (FileCardUtils.isAudioFile(path)) {
                                    action = "NOTE_AUDIO";
                                    if (FileCardUtils.isSupportedAudioFile(path)) {
                                        ZNotebook zNotebook = getCurrentNotebook();
                                        if (zNotebook != null) {
                                            ZNote zNote = getFunctionalHelper().createAudioNote(zNotebook.getId(), 0, path);
                                            if (zNote != null) {
                                                updateViewModified();
                                                finishThisActivity();
                                            }
                                            Analytics.INSTANCE.logEvent(isQuickNote ? "QUICK_NOTES" : "WIDGET",
                                                    action, "CREATE", isQuickNote ? Source.QUICK_NOTES : source);
                                        }
                                    } else {
                                        long recordTime = FileCardUtils.getDurationInMilliseconds(new File(path));
                                        long audioDuration = NoteBookApplication.getInstance().getPaidFrameworkUtils()
                                                .getAudioDurationLimit(true);
                                        if (recordTime > audioDuration) {
                                            Toast.makeText(BaseWidgetActivity.this,
                                                    getResources().getString(R.string.audio_premium_tip, String.valueOf(recordTime)), Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(BaseWidgetActivity.this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else if (data.getBooleanExtra("isRecordedVideo", false) &&
                                        FileCardUtils.isVideoFile(path)) {
                                    if (FileCardUtils.isSupportedVideoFile(path)) {
                                        Analytics.INSTANCE.logEvent(ZAEvents.note_video.CREATE);
                                        addFileCard(path, source, data);
                                    } else {
                                        // The duration is compared with the plan's video limit.
                                        // The tip itself reports the duration in seconds, through
                                        // showVideoPremiumTip.
                                        long recordTime = FileCardUtils.getDurationInMilliseconds(new File(path));
                                        long videoDuration = NoteBookApplication.getInstance().getPaidFrameworkUtils()
                                                .getVideoDurationLimit(true);
                                        if (recordTime > videoDuration) {
                                            runOnUiThread(() -> showVideoPremiumTip(path));
                                        } else {
                                            runOnUiThread(() ->
                                                    Toast.makeText(BaseWidgetActivity.this, R.string.something_wrong, Toast.LENGTH_SHORT).show());
                                        }
                                    }
                                } else if (FileCardUtils.isZNoteFile(path)) {
                                    // Exported note files are imported through ZNELEngine with the
                                    // original content URI instead of being stored as a file card.
                                    Uri searchUri = data.getData();
                                    importZNote(path, searchUri);
                                } else {
                                    // Everything else, for example a PDF, becomes a generic file
                                    // card.
                                    addFileCard(path, source, data);
                                }
                            }
                        }
                    }

                    private void showVideoPremiumTip(String path) {
                        long recordTime = FileCardUtils.getDurationInSeconds(new File(path));
                        Toast.makeText(BaseWidgetActivity.this, getResources().getString(R.string.video_premium_tip,
                                String.valueOf(recordTime)), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(@NotNull String s) {
                        if (!s.equals("FILE_SIZE_EXCEED")) {
                            Toast.makeText(BaseWidgetActivity.this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                        }
                        Log.d("Error File card", s);
                    }
                });
            }
        }
    }

    /**
     * Imports into the current notebook; the widget refreshes only when the import reports
     * success, and a failed import shows nothing.
     */
    final void importZNote(String path, Uri uri) {
        ZNotebook notebook = getCurrentNotebook();
        long notebookId = notebook.getId();

        boolean success = ZNELEngine.Companion.importNote(path, uri, this, notebookId, null);
        if (success) {
            Toast.makeText(getApplicationContext(), R.string.note_imported, Toast.LENGTH_SHORT).show();
            refreshWidgetView();
        }

    }

    /**
     * First creates an empty note group through showLoadingView, then stores the file as a card
     * inside that group using the group's id and notebook id. The file path and display name are
     * written onto the result intent before saveFileCard reads it. An empty path only logs, and
     * exceptions raised before the callbacks run are logged.
     */
    private void addFileProcess(String filePath, Intent data) {
        try {
            if(!TextUtils.isEmpty(filePath)) {
                showLoadingView(new ProcessStatusListener() {
                    @Override
                    public void onProcessFinished(@Nullable Object object) {
                        ZNoteGroup zNoteGroup = (ZNoteGroup) object;
                        long id = zNoteGroup.getId();
                        data.putExtra("filePath", filePath);
                        data.putExtra("fileName",
                                FileCardSupportUtils.getFileName(BaseWidgetActivity.this, data.getData()));
                        getFunctionalHelper().saveFileCard(FileCardSupportUtils.getFileName(BaseWidgetActivity.this, data.getData()),
                                data, new ProcessStatusListener() {
                                    @Override
                                    public void onProcessFinished(@Nullable Object object) {
                                        // A null card from saveFileCard is only logged; the group
                                        // created above stays in place.
                                        if (object != null) {
                                            setLowRatingScore();
                                            showToast();
                                            refreshWidgetView();
                                        } else {
                                            Log.d("FileCard", "Note is null");
                                        }
                                    }

                                    @Override
                                    public void onError(@NotNull String s) {
                                    }
                                }, id, zNoteGroup.getNotebookId());
                    }

                    @Override
                    public void onError(@NotNull String s) {
                    }
                });
            }else {
                Log.d("FileCard", "File path is null");
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Fills the saved-to-notebook string with the current notebook's title, so it names the
     * notebook that the file went into.
     */
    private void showToast() {
        ZNotebook zNotebook = getCurrentNotebook();

        String toastMessage = String.format(NoteBookApplication.getContext().getResources()
                .getString(R.string.GENERAL_TEXT_SAVED_TO_NOTEBOOK), zNotebook.getTitle());
        Toast.makeText(this, toastMessage, Toast.LENGTH_LONG).show();
    }

    /**
     * Runs only when the result carries noteAudioRecord. Location is attached only for a real id,
     * but sync 301 is sent whenever the flag is set, even with id 0. The task finishes in every
     * case.
     */
    public void handleAudioNoteResultCode(Intent data) {
        long id = data.getLongExtra("noteId", 0);
        if (data.getBooleanExtra("noteAudioRecord", false)) {
            if (id != 0) {
                setLatandLong(getNoteDataHelper().getNoteForId(id));
            }
            sendSyncCommand(301, id, false);
        }
        finishThisActivity();
    }

    /**
     * Broadcasts an update for just the launching widget id, read from the intent, so other widget
     * instances are not redrawn. A missing extra yields id 0.
     */
    public void updateViewModified() {
        int appWidgetId = getIntent().getIntExtra("appWidgetId", 0);
        int[] ids = {appWidgetId};
        Intent updateIntent = new Intent(this, WidgetProviderNotes.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        sendBroadcast(updateIntent);
    }

    /**
     * Opens the notebook screen for this notebook and user, marked as coming from a shortcut; it
     * does not finish this activity, so callers do that afterwards.
     */
    private void openNotebook(ZNotebook notebook) {
        Intent action = new Intent(this, NoteBookActivity.class);
        action.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        action.putExtra("notebookId", notebook.getId());
        action.putExtra("userId", getAccountUtil().getZUID());
        action.putExtra("isFromShortcut", true);
        action.setAction(Intent.ACTION_MAIN);
        startActivity(action);
    }

    /**
     * Opens the tag screen by local tag id; a null tag is ignored.
     */
    private void openNotesWithTag(ZTag zTag) {
        if (zTag != null) {
            Intent intent = new Intent(this, TagGroupActivity.class);
            intent.putExtra("tagId", zTag.getId());
            startActivity(intent);
        }
    }

    /**
     * Two-step fetch for a note shared privately with the user: the note detail is requested
     * first, and when it succeeds its share detail is requested. The note is then read locally by
     * modelId and opened with isDeepLink. Any failure hides the progress dialog and shows the
     * error view, and offline use goes straight to the error view. Both broker calls share one
     * CloudBroker.
     */
    private void openPrivateSharedNote(String remoteId) {
        if (isOnline()) {
            CloudBroker broker = new CloudBroker(BaseWidgetActivity.this, getZNoteDataHelper());
            PrivateSharingCloudBroker.Adapter privateSharingCloudAdapter = new PrivateSharingCloudBroker.Adapter() {
                @Override
                public void onFailure(Integer errorCode) {
                    super.onFailure(errorCode);
                    hideProgressDialog();
                    showDeepLinkErrorView();
                }

                @Override
                public void onSharedNoteDetailSuccess(long itemId) {
                    super.onSharedNoteDetailSuccess(itemId);
                    new PrivateSharingCloudBroker(BaseWidgetActivity.this, getZNoteDataHelper(), new PrivateSharingCloudBroker.Adapter() {
                        @Override
                        public void onFailure(Integer errorCode) {
                            super.onFailure(errorCode);
                            hideProgressDialog();
                            showDeepLinkErrorView();
                        }

                        @Override
                        public void onShareDetailSuccess(long modelId) {
                            super.onShareDetailSuccess(modelId);
                            hideProgressDialog();
                            ZNote sharedNote = getZNoteDataHelper().getNoteForId(modelId);

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isDeepLink", true);
                            openNote(sharedNote, bundle, "WIDGET");
                        }
                    }, broker).getShareNoteShareDetailDeffered(remoteId);
                }
            };

            new PrivateSharingCloudBroker(BaseWidgetActivity.this, getZNoteDataHelper(), privateSharingCloudAdapter,
                    broker).getShareNoteDetailDeffered(remoteId, false, true,
                    null);
        } else {
            showDeepLinkErrorView();
        }
    }

    /**
     * Same two-step fetch for a shared collection. After the share detail arrives, the group is
     * looked up by local id first and by remote id as a fallback, so either form of storage is
     * found.
     */
    private void openPrivateSharedNoteGroup(String collectionRemoteId) {
        if (isOnline()) {
            CloudBroker broker = new CloudBroker(this, getZNoteDataHelper());
            PrivateSharingCloudBroker.Adapter privateSharingCloudAdapter = new PrivateSharingCloudBroker.Adapter() {
                @Override
                public void onFailure(Integer errorCode) {
                    super.onFailure(errorCode);
                    hideProgressDialog();
                    showDeepLinkErrorView();
                }
                @Override
                public void onSharedNoteDetailSuccess(long itemId) {
                    super.onSharedNoteDetailSuccess(itemId);
                    new PrivateSharingCloudBroker(BaseWidgetActivity.this, getZNoteDataHelper(), new PrivateSharingCloudBroker.Adapter() {
                        @Override
                        public void onFailure(Integer errorCode) {
                            super.onFailure(errorCode);
                            hideProgressDialog();
                            showDeepLinkErrorView();
                        }

                        @Override
                        public void onShareDetailSuccess(long modelId) {
                            super.onShareDetailSuccess(modelId);
                            hideProgressDialog();

                            ZNoteGroup noteGroup = getZNoteDataHelper().getNoteGroupForId(modelId);
                            if (noteGroup == null) {
                                noteGroup = getZNoteDataHelper().getNoteGroupForRemoteId(collectionRemoteId);
                            }

                            if (noteGroup != null) {
                                openNoteGroup(noteGroup, false);
                                finishThisActivity();
                            } else {
                                showDeepLinkErrorView();
                            }
                        }
                    }, broker).getSharedNoteGroupShareDetailDeferred(null,
                            collectionRemoteId);
                }
            };

            new PrivateSharingCloudBroker(this, getZNoteDataHelper(), privateSharingCloudAdapter,
                    broker).getSharedNoteGroupDetailDeferred(collectionRemoteId,
                    true);
        } else {
            showDeepLinkErrorView();
        }
    }

    /**
     * Same two-step fetch for a shared notebook, with the same local-id then remote-id lookup. On
     * success the notebook opens and the whole task is closed with finishAffinity.
     */
    private void openPrivateSharedNotebook(String notebookRemoteId) {
        if (isOnline()) {
            CloudBroker broker = new CloudBroker(BaseWidgetActivity.this, getZNoteDataHelper());
            PrivateSharingCloudBroker.Adapter privateSharingCloudAdapter = new PrivateSharingCloudBroker.Adapter() {
                @Override
                public void onFailure(Integer errorCode) {
                    super.onFailure(errorCode);
                    hideProgressDialog();
                    showDeepLinkErrorView();
                }

                @Override
                public void onSharedNoteBookDetailSuccess(long itemId) {
                    super.onSharedNoteBookDetailSuccess(itemId);
                    new PrivateSharingCloudBroker(BaseWidgetActivity.this, getZNoteDataHelper(), new PrivateSharingCloudBroker.Adapter() {
                        @Override
                        public void onFailure(Integer errorCode) {
                            super.onFailure(errorCode);
                            hideProgressDialog();
                            showDeepLinkErrorView();
                        }

                        @Override
                        public void onShareDetailSuccess(long modelId) {
                            super.onShareDetailSuccess(modelId);
                            hideProgressDialog();

                            ZNotebook notebook = getZNoteDataHelper().getNoteBookForId(modelId);
                            if (notebook == null) {
                                notebook = getZNoteDataHelper().getNoteBookForRemoteId(notebookRemoteId);
                            }

                            if (notebook != null) {
                                openNotebook(notebook);
                                finish();
                                finishAffinity();
                            } else {
                                showDeepLinkErrorView();
                            }
                        }
                    }, broker).getShareNotebookShareDetailDefferred(notebookRemoteId);
                }
            };

            new PrivateSharingCloudBroker(BaseWidgetActivity.this, getZNoteDataHelper(), privateSharingCloudAdapter,
                    broker).getShareNotebookDetailDeffered(notebookRemoteId, true);
        } else {
            showDeepLinkErrorView();
        }
    }

    /**
     * Only the EMAIL_VERIFICATION_EXPIRY key acts: a logged-in user who is unverified, or who has
     * sync error 1001, is sent to the verification screen. The method returns false on every path,
     * and it serves as the callback passed to autoCount.
     */
    private boolean checkEmailVerificationExpiry(String emailVerification) {
        switch (emailVerification) {
            case "EMAIL_VERIFICATION_EXPIRY":
                if (isLoggedIn() && (!userPreferences.isEmailVerified() ||
                        userPreferences.getSyncErrorCode() == 1001)) {
                    startActivity(new Intent(BaseWidgetActivity.this, ZEmailNotVerifiedActivity.class));
                }
                break;
        }
        return false;
    }

    public void showTextCardAlert(String path, Source source, Intent data) {
    }

    /**
     * The title is the file name without its last extension; for example
     * "/sdcard/Docs/notes.v2.txt" gives "notes.v2", which is then made into a valid file name. The
     * note goes into the default notebook rather than the widget's notebook, and sync 338 is sent
     * for it.
     */
    public void addTextCard(String path, Source source) {

        String title = path.substring(path.lastIndexOf("/") + 1);
        if (title.contains(".")) {
            title = title.substring(0, title.lastIndexOf("."));
        }
        title = CommonUtils.INSTANCE.getValidFileName(title);
        String content = StorageUtils.getInstance().readContentFromFile(path);
        ZNote zNote = getFunctionalHelper().createTextNote(getNoteDataHelper().getDefaultNotebookId(), 0, content, title);
        sendSyncCommand(338, zNote.getId());
        Analytics.INSTANCE.logEvent(isQuickNote ? "QUICK_NOTES" : "WIDGET",
                "NOTE_TEXT", "CREATE", isQuickNote ? Source.QUICK_NOTES : source);
    }

    /**
     * Analytics is logged before processing, so it is recorded even when addFileProcess then drops
     * an empty path.
     */
    public void addFileCard(String path, Source source, Intent data) {
        Analytics.INSTANCE.logEvent(isQuickNote ? "QUICK_NOTES" : "WIDGET",
                "NOTE_FILE", "CREATE", isQuickNote ? Source.QUICK_NOTES : source);
        addFileProcess(path, data);
    }

    /**
     * imageBtnCancel finishes the task before the normal back handling runs, so any unsaved image
     * groups are removed first.
     */
    @Override
    public void onBackPressed() {
        imageBtnCancel();
        super.onBackPressed();
    }

    /**
     * Deleting the only card of a group removes both the note and its group. If the group has more
     * cards, only the card is removed, and a group of exactly two is retitled "Untitled" because
     * one card will remain. The delete sync 303 and the shortcut removal run whichever branch was
     * taken.
     */
    public void deleteNote(ZNote zNote) {
        if (null == zNote) {
            return;
        }

        isGroupNotes(zNote);
        if (groupNoteCardList.size() > 1) {
            if (zNote.getZNoteGroup() != null &&
                    zNote.getZNoteGroup().getNotes() != null &&
                    zNote.getZNoteGroup().getNotes().size() == 2) {
                zNote.getZNoteGroup()
                        .setTitle(getResources().getString(R.string.COM_NOTEBOOK_UNTITLED));
            }
            new DataHelper(NoteBookApplication.getContext()).deleteNoteFromGroup(zNote);
        } else if (groupNoteCardList.size() == 1) {
            new DataHelper(NoteBookApplication.getContext()).deleteNote(zNote);
            getNoteDataHelper().deleteNoteGroup(zNote.getZNoteGroup());
        }
        sendSyncCommand(303, zNote.getId());
        ShortcutUtils.disableShortcut(this, zNote);
    }

    /**
     * Prefers the note's own group id and falls back to the id of its attached group object; a
     * null or 0 id counts as absent, in which case groupNoteCardList is left unchanged.
     */
    public void isGroupNotes(ZNote zNote) {
        if ((zNote.getNotegroupId() != null && zNote.getNotegroupId() != 0)) {
            groupNoteCardList = getNoteDataHelper().getNotesForNoteGroup(zNote.getNotegroupId());
        } else if (zNote.getZNoteGroup() != null && (zNote.getZNoteGroup().getId() != null &&
                zNote.getZNoteGroup().getId() != 0)) {
            groupNoteCardList = getNoteDataHelper().getNotesForNoteGroup(zNote.getZNoteGroup().getId());
        }
    }

    /**
     * Common completion for a created card: reload it, sync the image results, update the widget
     * and finish. A null note does nothing, so the activity stays open.
     */
    public void setImage(ZNote zNote) {
        if (zNote != null) {
            getNoteDataHelper().refreshNote(zNote);
            imgSave();
            updateViewModified();
            finishThisActivity();
        }
    }

    /**
     * Each created note gets sync 301 and its location; for a list, every element is handled. The
     * toast and analytics appear only when a result exists, and the isImgNote flag is cleared
     * either way.
     */
    public void imgSave() {
        if (mImageResultObject != null) {
            if (mImageResultObject instanceof ZNote) {
                sendSyncCommandForNewNote((ZNote) mImageResultObject);
            } else if (mImageResultObject instanceof ArrayList) {
                for (ZNote note : (ArrayList<ZNote>) mImageResultObject) {
                    sendSyncCommandForNewNote(note);
                }
            }
            Toast.makeText(this, R.string.image_note_created_notebook, Toast.LENGTH_SHORT).show();
            Analytics.INSTANCE.logEvent("WIDGET", "NOTE_IMAGE", "SAVE");
        }
        isImgNote = false;
    }

    /**
     * While isImgNote is set, the groups of the image notes created so far are removed. The task
     * is finished in every case.
     */
    public void imageBtnCancel() {
        if (isImgNote) {
            if (mImageResultObject != null) {
                if (mImageResultObject instanceof ZNote) {
                    getNoteDataHelper().removeNoteGroup(((ZNote) mImageResultObject)
                            .getZNoteGroup());
                } else if (mImageResultObject instanceof ArrayList) {
                    for (ZNote zNote : ((ArrayList<ZNote>) mImageResultObject)) {
                        getNoteDataHelper().removeNoteGroup(zNote.getZNoteGroup());
                    }
                }
                Analytics.INSTANCE.logEvent("WIDGET", "NOTE_IMAGE", "CANCEL");
            }
            isImgNote = false;
        }
        finishThisActivity();
    }

    public void imageProcessFromGallery(Intent data, boolean isCameraIntent) {
        ZNotebook zNotebook = getCurrentNotebook();
        if (zNotebook != null) {
            // Quick notes log the QUICK_NOTES source; otherwise widget type 2 logs the widget
            // source, type 1 the toolbar source, and any other type logs no source.
            if (isQuickNote) {
                Analytics.INSTANCE.logEvent("WIDGET", "NOTE_IMAGE",
                        "CREATE", Source.QUICK_NOTES);
            } else {
                if (mWidgetType == 2) {
                    Analytics.INSTANCE.logEvent("WIDGET", "NOTE_IMAGE",
                            "CREATE", Source.WIDGET);
                } else if (mWidgetType == 1) {
                    Analytics.INSTANCE.logEvent("WIDGET",
                            "NOTE_IMAGE", "CREATE", Source.WIDGET_TOOL_BAR);
                } else {
                    Analytics.INSTANCE.logEvent("WIDGET", "NOTE_IMAGE",
                            "CREATE");
                }
            }

            // A single image yields one ZNote and a multi-select yields a list. Each is saved, and
            // setImage receives the last one. An empty list leaves zNote null, so setImage does
            // nothing and the activity is not finished.
            mImageResultObject = getFunctionalHelper().imageProcessFromPhotocard(data, zNotebook.getId(), 0, false,
                    this, isCameraIntent);
            if (mImageResultObject != null) {
                ZNote zNote = null;
                if (mImageResultObject instanceof ZNote) {
                    zNote = (ZNote) mImageResultObject;
                    getNoteDataHelper().saveNote(zNote);
                    setImage(zNote);
                } else if (mImageResultObject instanceof ArrayList) {
                    for (ZNote item : ((ArrayList<ZNote>) mImageResultObject)) {
                        zNote = item;
                        getNoteDataHelper().saveNote(zNote);
                    }
                    setImage(zNote);
                }
            }
        }
    }

    /**
     * Follows the same analytics, save and setImage steps as imageProcessFromGallery, including
     * the case of an empty list.
     */
    public void processGalleryData(Intent data, boolean isCameraIntent) {
        ZNotebook zNotebook = getCurrentNotebook();
        if (zNotebook != null) {
            if (isQuickNote) {
                Analytics.INSTANCE.logEvent("WIDGET", "NOTE_IMAGE",
                        "CREATE", Source.QUICK_NOTES);
            } else {
                if (mWidgetType == 2) {
                    Analytics.INSTANCE.logEvent("WIDGET", "NOTE_IMAGE",
                            "CREATE", Source.WIDGET);
                } else if (mWidgetType == 1) {
                    Analytics.INSTANCE.logEvent("WIDGET", "NOTE_IMAGE",
                            "CREATE", Source.WIDGET_TOOL_BAR);
                } else {
                    Analytics.INSTANCE.logEvent("WIDGET", "NOTE_IMAGE",
                            "CREATE");
                }
            }

            mImageResultObject = getFunctionalHelper().imageProcessFromPhotocard(data, zNotebook.getId(), 0,
                    false, this, isCameraIntent);
            if (mImageResultObject != null) {
                ZNote zNote = null;
                if (mImageResultObject instanceof ZNote) {
                    zNote = (ZNote) mImageResultObject;
                    getNoteDataHelper().saveNote(zNote);
                    setImage(zNote);
                } else if (mImageResultObject instanceof ArrayList) {
                    for (ZNote item : ((ArrayList<ZNote>) mImageResultObject)) {
                        zNote = item;
                        getNoteDataHelper().saveNote(zNote);
                    }
                    setImage(zNote);
                }
            }
        }
    }

    /**
     * Resumes the work that the lock screen interrupted. actionType 4 reopens selectedNote marked
     * dirty. 85 opens a password card using the id and shup values from the result. Codes 65 to 70
     * run the create method that createNote held back. Any other code does nothing.
     */
    public void processLockResult(Intent data) {
        int actionType = data.getIntExtra("actionType", -1);
        if (actionType == 4) {
            if (selectedNote != null) {
                selectedNote.setDirty(Boolean.TRUE);
                openNote(selectedNote, null, "WIDGET");
            }
        } else if (actionType == 85) {
            // An id of -1 means the extra is missing, and the password card is skipped.
            long noteId = data.getLongExtra("id", -1);
            if (noteId != -1) {
                ZNote zNote = getZNoteDataHelper().getNoteForId(noteId);
                zNote.setShup(data.getStringExtra("shup"));
                getFunctionalHelper().openPasswordCard(this, zNote);
            }
        } else {
            switch (actionType) {
                case TEXT_ACTION:
                    createTextNote(this);
                    break;
                case CHECK_ACTION:
                    createCheckNote(this);
                    break;
                case AUDIO_ACTION:
                    createAudioNote(this);
                    break;
                case IMAGE_ACTION:
                    createImageCard();
                    break;
                case FILE_ACTION:
                    createFileNote();
                    break;
                case SKETCH_ACTION:
                    createSketchCard(this);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Queues sync 301 for the new note and then stores its location; a null note is skipped.
     */
    public void sendSyncCommandForNewNote(ZNote note) {
        if (note != null) {
            sendSyncCommand(301, note.getId(), false);
            setLatandLong(note);
        }
    }

    private void createNote(Context context, String action) {
        // -1 from getNoteBookId is replaced here with the real default notebook id, so the lock
        // check sees the actual notebook.
        long noteBookId = getNoteBookId();
        noteBookId = noteBookId == -1 ? getZNoteDataHelper().getDefaultNotebookId() : noteBookId;
        com.zoho.notebook.nb_data.zusermodel.ZNotebook zNotebook = getZNoteDataHelper().getNoteBookForId(noteBookId);
        if (zNotebook != null) {
            // A locked notebook defers creation: the action becomes a code from 65 to 70, and
            // request 1040 opens the lock screen; processLockResult later maps the code back. An
            // unknown action still shows the lock screen, with code 0. If the notebook is missing,
            // nothing happens.
            if (getUiOpenUtil().isNeedToShowLockActivity(zNotebook)) {
                int actionType = 0;
                switch (action) {
                    case "com.zoho.notebook.action.add_text":
                        actionType = TEXT_ACTION;
                        break;
                    case "com.zoho.notebook.action.add_audio":
                        actionType = AUDIO_ACTION;
                        break;
                    case "com.zoho.notebook.action.add_check":
                        actionType = CHECK_ACTION;
                        break;
                    case "com.zoho.notebook.action.add_image":
                        actionType = IMAGE_ACTION;
                        break;
                    case "com.zoho.notebook.action.add_sketch":
                        actionType = SKETCH_ACTION;
                        break;
                    case "com.zoho.notebook.action.add_file":
                        actionType = FILE_ACTION;
                        break;
                }
                showAppLockActivityForResult(1040, zNotebook, actionType);
            } else {
                switch (action) {
                    case "com.zoho.notebook.action.add_audio":
                        createAudioNote(context);
                        break;
                    case "com.zoho.notebook.action.add_text":
                        createTextNote(context);
                        break;
                    case "com.zoho.notebook.action.add_check":
                        createCheckNote(context);
                        break;
                    case "com.zoho.notebook.action.add_image":
                        createImageCard();
                        break;
                    case "com.zoho.notebook.action.add_sketch":
                        createSketchCard(context);
                        break;
                    case "com.zoho.notebook.action.add_file":
                        createFileNote();
                        break;
                }
            }
        }
    }

    /**
     * Opens the text editor for a new note (id 0, actionType 1010) under request 1004. A quick
     * note sends isQuickNote and otherwise the widget type, never both. The notebook id may be -1
     * when the default notebook applies.
     */
    private void createTextNote(Context context) {
        Intent intent = new Intent(context, AddNoteActivity.class);
        intent.putExtra("actionType", 1010);
        intent.putExtra("notebookId", getNoteBookId());
        intent.putExtra("setGenerateSnap", true);
        intent.putExtra("id", 0);
        intent.putExtra("isFromShortcut", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (isQuickNote) {
            intent.putExtra("isQuickNote", true);
        } else {
            intent.putExtra("widgetType", mWidgetType);
        }
        startActivityForResult(intent, 1004);

        Source source = getWidgetSource(mWidgetType);
        Analytics.INSTANCE.logEvent(isQuickNote ? "QUICK_NOTES" : "WIDGET",
                "NOTE_TEXT", "NEW", isQuickNote ? Source.QUICK_NOTES : source);
    }

    /**
     * Same launch as createTextNote but with the checklist editor; it shares request code 1004.
     */
    private void createCheckNote(Context context) {
        Intent intent = new Intent(context, CheckNoteActivity.class);
        intent.putExtra("actionType", 1010);
        intent.putExtra("notebookId", getNoteBookId());
        intent.putExtra("setGenerateSnap", true);
        intent.putExtra("id", 0);
        intent.putExtra("isFromShortcut", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (isQuickNote) {
            intent.putExtra("isQuickNote", true);
        } else {
            intent.putExtra("widgetType", mWidgetType);
        }
        startActivityForResult(intent, 1004);

        Source source = getWidgetSource(mWidgetType);
        Analytics.INSTANCE.logEvent(isQuickNote ? "QUICK_NOTES" : "WIDGET",
                "NOTE_CHECK", "NEW", isQuickNote ? Source.QUICK_NOTES : source);
    }

    /**
     * The picked file comes back under request 1048. Analytics records "NEW" when the chooser
     * opens, whether or not a file is later picked.
     */
    private void createFileNote() {
        Source source = getWidgetSource(mWidgetType);
        FileCardUtils.openDefaultFileChooser(this, 1048);
        Analytics.INSTANCE.logEvent(isQuickNote ? "QUICK_NOTES" : "WIDGET",
                "NOTE_FILE", "NEW", isQuickNote ? Source.QUICK_NOTES : source);
    }

    /**
     * With the microphone permission the recorder opens at once. Otherwise the permission is
     * requested with a rationale under code 2, and onMicrophonePermissionResult continues the
     * flow.
     */
    private void createAudioNote(Context context) {
        if (checkMicrophonePermissions()) {
            openAudioRecordActivity(context);
        } else {
            requestPermissionWithRationale(result -> onMicrophonePermissionResult(context, result),
                    android.Manifest.permission.RECORD_AUDIO, 2);
        }
    }

    /**
     * The parameter shadows the field with the same name; for example 1 gives the toolbar source,
     * 3 the shortcut source, and 2 or -1 the widget source.
     */
    final Source getWidgetSource(int mWidgetType) {
        switch (mWidgetType) {
            case 1:
                return Source.WIDGET_TOOL_BAR;
            case 3:
                return Source.SHORTCUT;
            default:
                return Source.WIDGET;
        }
    }

    /**
     * A denial opens a dialog that points the user to the microphone permission in settings
     * instead of recording.
     */
    private void onMicrophonePermissionResult(Context context, boolean isGranted) {
        if (isGranted) {
            openAudioRecordActivity(context);
        } else {
            showPermissionRedirectDialog(getResources().getString(R.string.microphone), true);
        }
    }

    /**
     * Starts the recorder under request 1029. Unlike the text and checklist editors, it receives
     * both isQuickNote and widgetType.
     */
    private void openAudioRecordActivity(Context context) {
        Intent intent = new Intent(context, AudioNoteActivity.class);
        intent.putExtra("notebookId", getNoteBookId());
        intent.putExtra("noteAudioRecord", true);
        intent.putExtra("id", 0);
        intent.putExtra("setGenerateSnap", true);
        intent.putExtra("isFromShortcut", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isQuickNote", isQuickNote);
        intent.putExtra("widgetType", mWidgetType);
        startActivityForResult(intent, 1029);

        Source source = getWidgetSource(mWidgetType);
        Analytics.INSTANCE.logEvent(isQuickNote ? "QUICK_NOTES" : "WIDGET",
                "NOTE_AUDIO", "NEW", isQuickNote ? Source.QUICK_NOTES : source);
    }

    /**
     * The camera is opened with multi-select and the shortcut flag, so several images can come
     * back as one list result.
     */
    private void createImageCard() {
        Source source = getWidgetSource(mWidgetType);
        Analytics.INSTANCE.logEvent(isQuickNote ? "QUICK_NOTES" : "WIDGET",
                "NOTE_IMAGE", "NEW", isQuickNote ? Source.QUICK_NOTES : source);
        PhotocardOptions photocardOptions = new PhotocardOptions();
        photocardOptions.setNeedMultiSelect(true);
        photocardOptions.setShortcut(true);
        NBUtil.openCameraIntent(BaseWidgetActivity.this, photocardOptions);
    }

    private void createSketchCard(Context context) {
        final Intent intent = new Intent(context, HandDrawActivity.class);
        intent.putExtra("actionType", 1010);
        intent.putExtra("notebookId", getNoteBookId());
        intent.putExtra("setGenerateSnap", true);
        intent.putExtra("id", 0);
        intent.putExtra("isFromShortcut", true);
        intent.putExtra("isQuickNote", isQuickNote);
        intent.putExtra("widgetType", mWidgetType);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The editor starts 100 ms later on a Handler tied to the calling thread's looper. The
        // analytics event below is therefore logged before the editor opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivityForResult(intent, 1033);
            }
        }, 100);

        Source source = getWidgetSource(mWidgetType);
        Analytics.INSTANCE.logEvent(isQuickNote ? "QUICK_NOTES" : "WIDGET",
                "NOTE_SKETCH", "NEW", isQuickNote ? Source.QUICK_NOTES : source);
    }

    /**
     * Logs document analytics with the same source rules as the image flow. Only a single ZNote
     * result is handled: it is saved and completed through saveDocumentNote, and a second
     * finishThisActivity is posted 1000 ms later on the main looper.
     */
    public void createDocumentNote(Intent data, boolean isCameraIntent) {
        final ZNotebook zNotebook = getCurrentNotebook();
        if (zNotebook != null) {
            if (isQuickNote) {
                Analytics.INSTANCE.logEvent("WIDGET", "NOTE_DOCUMENT",
                        "CREATE", Source.QUICK_NOTES);
            } else {
                if (mWidgetType == 2) {
                    Analytics.INSTANCE.logEvent("WIDGET", "NOTE_DOCUMENT",
                            "CREATE", Source.WIDGET);
                } else if (mWidgetType == 1) {
                    Analytics.INSTANCE.logEvent("WIDGET",
                            "NOTE_DOCUMENT", "CREATE", Source.WIDGET_TOOL_BAR);
                } else {
                    Analytics.INSTANCE.logEvent("WIDGET", "NOTE_DOCUMENT",
                            "CREATE");
                }
            }

            mDocumentResult = getFunctionalHelper().createDocumentNote(data, zNotebook.getId(), 0,
                    false, this, isCameraIntent);
            if (mDocumentResult != null) {
                ZNote zNote = null;
                if (mDocumentResult instanceof ZNote) {
                    zNote = (ZNote) mDocumentResult;
                    getNoteDataHelper().saveNote(zNote);
                    saveDocumentNote(zNote);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishThisActivity();
                        }
                    }, 1000);
                }
            }
        }
    }

    /**
     * Completion for a document note: reload it, sync and report it, update the widget, then
     * finish; a null note does nothing.
     */
    public void saveDocumentNote(ZNote zNote) {
        if (zNote != null) {
            getNoteDataHelper().refreshNote(zNote);
            saveDocument();
            updateViewModified();
            finishThisActivity();
        }
    }

    /**
     * The sync runs only for a ZNote result, but the toast and analytics appear for any non-null
     * result.
     */
    public void saveDocument() {
        if (mDocumentResult != null) {
            if (mDocumentResult instanceof ZNote) {
                sendSyncCommandForNewNote((ZNote) mDocumentResult);
            }
            Toast.makeText(this, R.string.document_note_created, Toast.LENGTH_SHORT).show();
            Analytics.INSTANCE.logEvent("WIDGET", "NOTE_DOCUMENT",
                    "SAVE");
        }
    }

    /**
     * noteIsMove defaults to true, so the note is deleted only when the result states explicitly
     * that it was not moved; a missing extra keeps it.
     */
    public void isNoteDeletedOrMoved(Intent data, long noteId) {
        ZNote zNote = getNoteDataHelper().getNoteForId(noteId);
        if(!data.getBooleanExtra("noteIsMove", true)) {
            deleteNote(zNote);
        }
    }

    /**
     * A groupId other than -1 syncs the whole group with 401. Otherwise the note gets sync 305
     * unless ContentUtil$$ExternalSyntheticOutline0.m$1 returns true for "note/mixed" or
     * "note/checklist".
     */
    public void updateParticularNote(long noteId, long groupId) {
        if(groupId != -1){
            sendSyncCommand(401,groupId);
        }else {
            ZNote zNote = getZNoteDataHelper().getNoteForId(noteId);
            if(!ContentUtil$$ExternalSyntheticOutline0.m$1(zNote, "note/mixed") &&
                    !ContentUtil$$ExternalSyntheticOutline0.m$1(zNote, "note/checklist")) {
                sendSyncCommand(305,noteId);
            }
        }
    }

    /**
     * finishAndRemoveTask also drops the task from the recents list, so a widget launch leaves no
     * entry behind.
     */
    public void finishThisActivity() {
        finishAndRemoveTask();
    }

    /**
     * Created once per activity and reused by every file, image and document flow.
     */
    public FunctionalHelper getFunctionalHelper(){
        if(mFunctionalHelper == null){
            mFunctionalHelper = new FunctionalHelper(BaseWidgetActivity.this);
        }
        return mFunctionalHelper;
    }

    /**
     * When m$1 returns true for "note/sketch", the cached image at the first resource's preview
     * path is cleared; this expects the note to have at least one resource.
     */
    public void clearCachePath(long noteId){
        ZNote note = getNoteDataHelper().getNoteForId(noteId);
        if(ContentUtil$$ExternalSyntheticOutline0.m$1(note, "note/sketch")){
            ImageCacheUtils.Companion.clearCache(note.getResources().get(0).getPreviewPath());
        }
    }

    /**
     * Taken once from the application instance and kept for the life of the activity.
     */
    public ZNoteDataHelper getNoteDataHelper(){
        if(noteDataHelper == null){
            noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        }
        return noteDataHelper;
    }
}
