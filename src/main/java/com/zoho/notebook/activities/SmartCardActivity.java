/*
 * Shows a smart note as a recipe or bookmark card by swapping fragments inside fragment_container.
 * onCreate loads the note from the intent "id". If the note is downloaded and its structured
 * content parses, onCreate calls attachFragment at once. Otherwise it shows a progress dialog and
 * sends sync command 318, and the cloud adapter's onSmartContentDownload later hides the dialog,
 * stores the note and calls attachFragment. attachFragment picks a tag from the parsed content
 * type and schema version, and addFragment hides the visible fragment before showing or replacing
 * the target. The reminder and share callbacks are passed on to the recipe fragment only while it
 * is shown.
 */
package com.zoho.notebook.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.bookmarkcard.utils.BookmarkLinkUtil;
import com.zoho.notebook.fragments.BookmarkFragment;
import com.zoho.notebook.fragments.NotSupportBookmarkFragment;
import com.zoho.notebook.fragments.RecipeFragment;
import com.zoho.notebook.helper.ErrorHandleViewHelper;
import com.zoho.notebook.keyboardshortcuts.NotecardShortcutsHandler;
import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBase;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.utils.SmartCardUtils;
import com.zoho.notebook.nb_data.zusermodel.VersionNote;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.readerview.ReaderViewFragment;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.widgets.ProgressDialog;

/**
 * The four fragment fields are created lazily by their getters and kept for the life of the
 * activity, so switching cards reuses the same instances.
 */
public class SmartCardActivity extends BaseActivity {

    /**
     * Inner view that tablets resize and center on orientation changes; phones leave it at its
     * inflated size.
     */
    private View mRootView;
    /**
     * Inflated layout set as the content view; also the target of the enter and exit reveal
     * animations.
     */
    private View mContainer;
    private RecipeFragment mRecipeFragment;
    private ReaderViewFragment mReaderViewFragment;
    private NotSupportBookmarkFragment mNotSupportBookmarkFragment;
    private BookmarkFragment mBookmarkFragment;
    /**
     * Cached note; filled lazily by getZNote and replaced by onSmartContentDownload with the
     * freshly downloaded note.
     */
    private ZNote mZNote;

    /**
     * When true, the text-selection action mode gets a highlight item that forwards to the reader
     * view fragment.
     */
    private boolean isReaderView = false;

    private ProgressDialog mNoteDetailsProgressDialog;

    /**
     * These strings select fragments in addFragment, and hideActiveFragment looks fragments up in
     * the fragment manager by the same strings.
     */
    private static final String NOT_SUPPORT_TAG = "NotSupportFragment";
    private static final String READER_VIEW_TAG = "ReaderViewFragment";
    private static final String RECIPE_TAG = "RecipeFragment";
    private static final String BOOKMARK_TAG = "BookMarkFragment";

    /**
     * Sync responses reach this adapter through executeSyncResponse, which always passes this
     * instance.
     */
    private CloudAdapter cloudAdapter = new CloudAdapter() {

        @Override
        public boolean onReminderCreate(ZReminder zReminder) {
            // Reminder changes are forwarded only to a visible recipe fragment; a hidden or
            // never-created one misses them, and the result still comes from the base adapter.
            if (mRecipeFragment != null && !mRecipeFragment.isHidden()) {
                mRecipeFragment.onCreateReminderFromCloud(zReminder);
            }
            return super.onReminderCreate(zReminder);
        }

        @Override
        public boolean onReminderDetailFetch(ZReminder zReminder) {
            if (mRecipeFragment != null && !mRecipeFragment.isHidden()) {
                mRecipeFragment.onUpdateReminderFromCloud(zReminder);
            }
            return super.onReminderDetailFetch(zReminder);
        }

        @Override
        public boolean onReminderDelete(ZReminder zReminder) {
            if (mRecipeFragment != null && !mRecipeFragment.isHidden()) {
                mRecipeFragment.onDeleteReminderFromCloud(zReminder);
            }
            return super.onReminderDelete(zReminder);
        }

        @Override
        public boolean onReminderUpdate(ZReminder zReminder) {
            if (mRecipeFragment != null && !mRecipeFragment.isHidden()) {
                mRecipeFragment.onUpdateReminderFromCloud(zReminder);
            }
            return super.onReminderUpdate(zReminder);
        }

        @Override
        public boolean onNoteShareCreate(int code, ZNote zNote) {
            if (mRecipeFragment != null &&
                    !mRecipeFragment.isHidden()) {
                mRecipeFragment.onNoteShared(code, zNote);
            }
            // Share callbacks return true directly instead of deferring to the base adapter as the
            // reminder callbacks do.
            return true;
        }
        @Override
        public boolean onNoteShareUpdate(int code, ZNote zNote) {
            // The dialog is hidden before the toast, so the spinner does not stay up over the
            // confirmation.
            getProgressDialog().hide();

            Toast.makeText(SmartCardActivity.this, R.string.shared_link_update, Toast.LENGTH_SHORT).show();

            if (mRecipeFragment != null && !mRecipeFragment.isHidden()) {
                mRecipeFragment.onNoteShareUpdate(zNote);
            }
            return true;
        }

        @Override
        public boolean onNoteShareDelete(ZNote zNote) {
            if (mRecipeFragment != null && !mRecipeFragment.isHidden()) {
                // The delete callback carries no result code, so 0 is passed to the fragment.
                mRecipeFragment.onNoteShareDeleted(0, zNote);
            }
            return true;
        }

        @Override
        public boolean onResourceUpdate(ZResource zResource, String action) {
            if(zResource != null && zResource.getZNote() != null) {
            }
            return true;
        }

        @Override
        public boolean onResourceDownload(int resID, ZResource zResource, int downloadStatus) {
            if(zResource != null && zResource.getZNote() != null) {
            }
            return true;
        }


        @Override
        public boolean onNoteTrash(ZNote zNote) {
            return super.onNoteTrash(zNote);
        }

        @Override
        public boolean onSmartContentDownload(ZNote zNote) {
            // Only a download for the note this screen opened is accepted; downloads for other
            // notes leave the progress dialog up.
            if(zNote != null && zNote.getId().equals(getZNote().getId())) {
                getProgressDialog().hide();
                // Replacing the cached note first makes attachFragment read the downloaded
                // structured content rather than the stale copy loaded in onCreate.
                mZNote = zNote;
                attachFragment();
            }
            return false;
        }

        @Override
        public boolean onNoteDetailFetch(ZNote zNote) {
            return true;
        }

        @Override
        public boolean onNoteDownload(int code, ZNote zNote) {
            return true;
        }

        @Override
        public boolean onNoteUpdate(ZNote zNote, VersionNote versionNote) {
            return true;
        }

        @Override
        public boolean onError(int code, int command, Object response) {

            // For commands other than 309, only the pair command 318 with code 1132 triggers a
            // retry; for command 309, codes 9997 and 9998 show a dialog whose OK button closes the
            // screen.
            if (command != 309) {
                // Smart content download failed with this code: retry through command 309
                if (command == 318 && code == 1132) {
                    sendSyncCommand(309, getZNote().getId());
                }
            } else if (code == 9997 || code == 9998) {
                AlertDialog.Builder builder = new AlertDialog.Builder(NBUtil.getContextThemeWrapper(SmartCardActivity.this));
                builder.setTitle(getString(R.string.error) + ": " + code);
                builder.setMessage(getString(R.string.server_down));
                builder.setPositiveButton(R.string.COM_NOTEBOOK_OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                builder.show();
            }
            // The shared error helper runs for every error, including after the dialog or the
            // retry above.
            new ErrorHandleViewHelper(SmartCardActivity.this).handle(code, (String) response, command);
            return true;
        }
    };

    /**
     * Chooses the card for the current note. Status 1133 goes straight to the not-supported
     * fragment; otherwise the parsed content's type and schema version decide. Example: type
     * "Recipe" with schema 1.0 lowercases to "recipe" and shows the recipe card, while schema 1.5
     * shows the not-supported card. With no parseable content, or no note, the activity finishes.
     */
    private void attachFragment(){

        if(getZNote() != null){
            if(getZNote().getStatus() == 1133){
                addFragment(NOT_SUPPORT_TAG, new Bundle());
            }
            else{
                ZSmartContentBase zSmartContentBase = null;
                // RECIPE_JSON is tried before BOOKMARK_JSON here, the reverse of the order
                // onCreate uses to decide whether content is present.
                if(getZNoteDataHelper().getStructuredContentByNoteIdAndType(getZNote(), "RECIPE_JSON") != null){
                    zSmartContentBase = new SmartCardUtils().getBookmarkSmartContent(String.valueOf(getZNoteDataHelper().getStructuredContentByNoteIdAndType(getZNote(), "RECIPE_JSON").getStructureObject(this)));
                }
                if(zSmartContentBase == null && getZNoteDataHelper().getStructuredContentByNoteIdAndType(getZNote(), "BOOKMARK_JSON") != null){
                    zSmartContentBase = new SmartCardUtils().getBookmarkSmartContent(String.valueOf(getZNoteDataHelper().getStructuredContentByNoteIdAndType(getZNote(), "BOOKMARK_JSON").getStructureObject(this)));
                }

                if(zSmartContentBase != null) {
                    // Content not yet marked as actual data asks for command 320 but is still
                    // rendered now; this check compares the type case-sensitively, unlike the
                    // lowercased switch below.
                    if(!zSmartContentBase.isActualData() && zSmartContentBase.getType().equals("bookmark")){
                        sendSyncCommand(320, getZNote().getId());
                    }

                    switch (zSmartContentBase.getType().toLowerCase()) {
                        case "recipe":
                            if (zSmartContentBase.getSchemaVersion() > 1.0) {
                                addFragment(NOT_SUPPORT_TAG, new Bundle());
                            }
                            else {
                                addFragment(RECIPE_TAG, new Bundle());
                            }
                            break;
                        case "bookmark":
                            // A bookmark without a url is rebuilt from the note's HTML content. If
                            // the content is empty or yields nothing, the note is saved with
                            // status 8004, command 308 is sent, and the method returns without
                            // adding any fragment.
                            if (TextUtils.isEmpty(zSmartContentBase.getUrl())) {
                                if (TextUtils.isEmpty(mZNote.getContent())) {
                                    mZNote.setStatus(8004);
                                    getZNoteDataHelper().saveNote(mZNote);
                                    sendSyncCommand(308, getZNote().getId());
                                    return;
                                }
                                ZSmartContentBase contentBase = new SmartCardUtils().getSmartContentBaseFromHTML(mZNote.getContent());
                                if (contentBase == null) {
                                    mZNote.setStatus(8004);
                                    getZNoteDataHelper().saveNote(mZNote);
                                    sendSyncCommand(308, getZNote().getId());
                                    return;
                                } else {
                                    zSmartContentBase.setUrl(contentBase.getUrl());
                                    // The recovered url is written into the JSON of the note's
                                    // first structured content entry.
                                    mZNote.getStructureContents().get(0).setStructureObject(new SmartCardUtils().getJsonFromBookmarkSmartContent(zSmartContentBase), this);
                                }
                            }
                            if (zSmartContentBase.getSchemaVersion() > 1.0) {
                                addFragment(NOT_SUPPORT_TAG, new Bundle());
                            }
                            else {
                                Bundle bundle = new Bundle();
                                // The id and action type come from the intent, with -1 and 0 as
                                // defaults when the extras are absent.
                                bundle.putLong("id", getIntent().getLongExtra("id", -1));
                                bundle.putInt("actionType", getIntent().getIntExtra("actionType", 0));
                                addFragment(BOOKMARK_TAG, bundle);
                            }
                            break;
                        // Any type other than recipe or bookmark falls back to the not-supported
                        // card.
                        default:
                            addFragment(NOT_SUPPORT_TAG, new Bundle());
                    }
                }
                else{
                    finish();
                }
            }
        }
        else{
            finish();
        }
    }

    /**
     * Maps a tag to its cached fragment and makes it the visible one. A tag that matches no case
     * leaves the target null, and nothing happens. A fragment already added and visible is not
     * re-added; only the recipe fragment gets its views refreshed in that case.
     */
    private void addFragment(String TAG, Bundle bundle){

        Fragment targetFragment = null;
        switch (TAG){
            case RECIPE_TAG:
                targetFragment = getRecipeCardFragment();
                break;
            case READER_VIEW_TAG:
                targetFragment = getReaderViewFragment();
                break;
            case NOT_SUPPORT_TAG:
                targetFragment = getNotSupportFragment();
                break;
            case BOOKMARK_TAG:
                targetFragment = getBookmarkCardFragment(bundle);
        }

        if (targetFragment != null) {
            if (targetFragment.isAdded() && !targetFragment.isHidden()) {
                if (mRecipeFragment != null && TAG.equals(RECIPE_TAG)) {
                    mRecipeFragment.refreshValueToViews();
                }
            } else {
                // The visible card is hidden first so two cards are never shown over each other in
                // the container.
                hideFragment();
                try {
                    // Flushing pending transactions makes the isAdded check below reflect commits
                    // that were only queued; a failure is logged and the flow continues.
                    getSupportFragmentManager().executePendingTransactions();
                }
                catch (Exception e){
                    Log.logException(e);
                }
                // A fragment added earlier and then hidden is shown again with its state kept; a
                // new one replaces the container contents.
                if (targetFragment.isAdded()) {
                    showFragment(targetFragment, 0, 0);
                } else {
                    replaceFragment(targetFragment, R.id.fragment_container);
                }
            }
        }
    }

    /**
     * Opens the bookmark card from the recipe card. The flag is set directly on an existing
     * fragment and also passed in its arguments. The second null check runs after addFragment,
     * which creates the fragment on first use, so the web view load reaches it even the first
     * time.
     */
    public void showBookMarkFromRecipe(){
        Bundle bundle = new Bundle();
        bundle.putLong("id", getZNote().getId());
        bundle.putInt("actionType", getIntent().getIntExtra("actionType", 0));
        bundle.putBoolean("comeFromRecipe", true);
        if(mBookmarkFragment != null){
            mBookmarkFragment.setComeFromRecipe(true);
        }
        addFragment(BOOKMARK_TAG, bundle);
        if(mBookmarkFragment != null){
            mBookmarkFragment.loadBookmarkInWebView();
        }
    }

    /**
     * A recipe fragment that already exists skips addFragment, so it is shown without the refresh
     * addFragment does, and nothing happens if it is already visible.
     */
    public void showRecipeFromBookMark(){
        if(mRecipeFragment == null){
            addFragment(RECIPE_TAG, new Bundle());
        }
        else{
            if(mRecipeFragment.isHidden()) {
                hideFragment();
                showFragment(mRecipeFragment, 0, 0);
            }
        }
    }

    /**
     * Hides only the first visible card, checked in the order bookmark, recipe, not-supported; the
     * bookmark hides without animation and the other two slide.
     */
    private void hideFragment(){
        if(mBookmarkFragment != null && !mBookmarkFragment.isHidden()){
            hideActiveFragment(BOOKMARK_TAG, 0, 0);
        }
        else if(mRecipeFragment != null && !mRecipeFragment.isHidden()){
            hideActiveFragment(RECIPE_TAG, R.anim.slide_from_right, R.anim.slide_to_left);
        }
        else if(mNotSupportBookmarkFragment != null && !mNotSupportBookmarkFragment.isHidden()){
            hideActiveFragment(NOT_SUPPORT_TAG, R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }

    /**
     * Does nothing while finishing. Committing while allowing state loss lets the hide go through
     * even after the activity state is saved; pop animations are left as 0.
     */
    private void hideActiveFragment(String name, int enterAnim, int exit){
        if (isFinishing()){
            return;
        }
        if (!TextUtils.isEmpty(name)) {
            FragmentManager fm = getSupportFragmentManager();
            Fragment fragment = fm.findFragmentByTag(name);
            if (fragment != null) {
                FragmentTransaction trans = fm.beginTransaction();
                trans.setCustomAnimations(enterAnim, exit, 0, 0);
                trans.hide(fragment);
                trans.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Loads the note lazily from the intent id (default -1) on first use. It can return null when
     * no note matches, and some callers dereference it without a check.
     */
    private ZNote getZNote(){
        if(mZNote == null){
            long zNoteId = getIntent().getLongExtra("id", -1);
            mZNote = NoteBookApplication.getInstance().getzNoteDataHelper().getNoteForId(zNoteId);
        }
        return mZNote;
    }

    /**
     * The recipe fragment takes the intent extras as its arguments, and only when it is first
     * created.
     */
    private Fragment getRecipeCardFragment(){
        if(mRecipeFragment == null) {
            mRecipeFragment = new RecipeFragment();
            if(getIntent().getExtras() != null) {
                mRecipeFragment.setArguments(getIntent().getExtras());
            }
        }
        return mRecipeFragment;
	}

    private Fragment getNotSupportFragment(){
        if(mNotSupportBookmarkFragment == null) {
            mNotSupportBookmarkFragment = new NotSupportBookmarkFragment();
        }
        return mNotSupportBookmarkFragment;
    }

    /**
     * A later call merges the new bundle into the existing arguments, overwriting matching keys;
     * for example showBookMarkFromRecipe adds comeFromRecipe=true to the bundle set by
     * attachFragment. A null bundle leaves the arguments unchanged.
     */
    private Fragment getBookmarkCardFragment(Bundle bundle){
        if(mBookmarkFragment == null) {
            mBookmarkFragment = new BookmarkFragment();
            mBookmarkFragment.setArguments(bundle);
        } else if (bundle != null) {
            Bundle existingBundle = mBookmarkFragment.getArguments();
            if (existingBundle != null) {
                existingBundle.putAll(bundle);
            }
            else {
                mBookmarkFragment.setArguments(bundle);
            }
        }
        return mBookmarkFragment;
    }

    /**
     * The reader view receives a new bundle filled with the intent extras, not the extras bundle
     * itself.
     */
    private Fragment getReaderViewFragment(){
        if(mReaderViewFragment == null) {
            Bundle bundle = new Bundle();
            if(getIntent().getExtras() != null) {
                bundle.putAll(getIntent().getExtras());
            }
            mReaderViewFragment = new ReaderViewFragment();
            mReaderViewFragment.setArguments(bundle);
        }
        return mReaderViewFragment;
    }

    /**
     * Narrows the root view to the fragment width from DisplayUtils, which depends on multi-window
     * mode, and centers it.
     */
    private void setNoteEditorWidth() {
        boolean mIsMultiWindowMode = NBUtil.isMultiWindow(this);
        int fragmentWidth = DisplayUtils.getFragmentWidth(this, mIsMultiWindowMode);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(fragmentWidth, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity= Gravity.CENTER;
        mRootView.setLayoutParams(params);
    }

    /**
     * Landscape on a non-foldable device narrows the card, and portrait restores full width; other
     * orientation values leave the layout as it is.
     */
    private void setViewOnConfigurationChange(Configuration newConfig) {
        switch (newConfig.orientation){
            case Configuration.ORIENTATION_LANDSCAPE: {
                if (!DisplayUtils.isFoldables(this)) {
                    setNoteEditorWidth();
                }
                break;
            }
            case Configuration.ORIENTATION_PORTRAIT:
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                mRootView.setLayoutParams(params);
                break;
        }
    }

    /**
     * The argument is ignored, so this screen always registers for sync responses.
     */
    @Override
    public void setCanRegisterSyncCommunicator(boolean canRegisterSyncCommunicator) {
        super.setCanRegisterSyncCommunicator(true);
    }

    /**
     * The given adapter and command are ignored; this activity's adapter and command 3 are always
     * passed to the base class.
     */
    @Override
    public void executeSyncResponse(CloudAdapter adapter, int command) {
        super.executeSyncResponse(getCloudAdapter(), 3);
    }

    public CloudAdapter getCloudAdapter() {
        return cloudAdapter;
    }

    /**
     * Only tablets adjust the card width when the configuration changes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isTablet()) {
            setViewOnConfigurationChange(newConfig);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dark theme is applied after super.onCreate but before the content view is inflated,
        // so the inflated views pick it up.
        if (ThemeUtils.isDarkMode())
            setTheme(R.style.AppTheme_Dark);

        // Tablets get a translucent black decor background. Phones get a transparent window for
        // the REVEAL and ZOOM transitions, and the themed application background otherwise.
        if (isTablet()){
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.alpha_black));
        } else {
            String transition = getResources().getString(R.string.scene_transition);

            if ("REVEAL".equals(transition) || "ZOOM".equals(transition)) {
                setWindowBackgroundColor(getResources().getColor(R.color.transparent));            } else
            setWindowBackgroundColor(ColorUtil.getColorByThemeAttr(this, R.attr.application_background_color, ContextCompat.getColor(this, R.color.application_background_color)));
        }


        mContainer = View.inflate(this, R.layout.activity_recipe_card, null);
        mRootView = mContainer.findViewById(R.id.rootView);

        String transition = getResources().getString(R.string.scene_transition);
        if (transition.equals("REVEAL") && getIntent().hasExtra("x")) {
            // The listener removes itself on the first layout pass, so the reveal runs once, after
            // the container has its size; x, y and radius default to 0.
            mContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    enterReveal(mContainer, getIntent().getIntExtra("x", 0), getIntent().getIntExtra("y", 0), getIntent().getIntExtra("radius", 0));
                }
            });
        }
        setContentView(mContainer);

        // Finishing here, before any sync command, covers an id of -1 or a note that no longer
        // exists.
        if (getZNote() == null) {
            finish();
            return;
        }

        // BOOKMARK_JSON is preferred here, and RECIPE_JSON is used only when no bookmark content
        // exists.
        ZStructuredContent zStructuredContent = getZNoteDataHelper().getStructuredContentByNoteIdAndType(getZNote(), "BOOKMARK_JSON") != null ?
                getZNoteDataHelper().getStructuredContentByNoteIdAndType(getZNote(), "BOOKMARK_JSON") :
                getZNoteDataHelper().getStructuredContentByNoteIdAndType(getZNote(), "RECIPE_JSON");

        // Fast path: a downloaded note whose content parses is shown immediately without waiting
        // for sync.
        if (getZNote().isDownloaded() && zStructuredContent != null && new SmartCardUtils().getBookmarkSmartContent(String.valueOf(zStructuredContent.getStructureObject(this))) != null) {
            attachFragment();
        } else {
            // Without usable content, a valid url found in the short content HTML opens the in-app
            // bookmark card, and this screen finishes. Otherwise the progress dialog waits for
            // command 318, whose result arrives in onSmartContentDownload.
            if (getZNote() != null && !TextUtils.isEmpty(getZNote().getShortContent())) {
                String url = getZNote().getShortContent();
                StringExtensionsKt.isValidUrl(url);
                ZSmartContentBase smartContentBase = new SmartCardUtils().getSmartContentBaseFromHTML(getZNote().getShortContent());
                if (smartContentBase != null && StringExtensionsKt.isValidUrl(smartContentBase.getUrl())) {
                    BookmarkLinkUtil.openInAppBookmarkCard(this, getZNote(), smartContentBase.getUrl(), false);
                    sendSyncCommand(318, getZNote().getId());
                    finish();
                } else {
                    getProgressDialog().show();
                }
            } else {
                getProgressDialog().show();
            }
            sendSyncCommand(318, getZNote().getId());
        }

        // The tablet layout is applied once at startup because onConfigurationChanged fires only
        // on later changes.
        if (isTablet()){
            setViewOnConfigurationChange(getResources().getConfiguration());
        }
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        if(isReaderView){
            // The highlight item is added before super runs, so the menu passed on already
            // contains it.
            mode.getMenu().add(R.string.highlight)
                    .setEnabled(true)
                    .setVisible(true)
                    .setOnMenuItemClickListener(item -> {
                        if (mReaderViewFragment != null) {
                            mReaderViewFragment.highlightText();
                        }
                        mode.finish();
                        return true;
                    });
        }
        super.onActionModeStarted(mode);
    }

    public View getRootView() {
        return mRootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A visible recipe fragment takes the result exclusively; otherwise the visible reader
        // view receives it.
        if (mRecipeFragment != null && !mRecipeFragment.isHidden()){
            mRecipeFragment.onActivityResult(requestCode, resultCode, data);
            return;
        }

        if (mReaderViewFragment != null && !mReaderViewFragment.isHidden()){
            mReaderViewFragment.onActivityResult(requestCode, resultCode, data);
        }

        if(mReaderViewFragment != null && !mReaderViewFragment.isHidden()){
            mReaderViewFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onBackPressed() {
        // The recipe fragment saves its content before handling back, and command 319 is sent only
        // when its data changed. The method then continues to the checks below rather than
        // returning.
        if(mRecipeFragment != null && !mRecipeFragment.isHidden()){
            mRecipeFragment.saveSmartContent();
            mRecipeFragment.onBackPressed();
            if (mRecipeFragment.isDataChanged()) {
                sendSyncCommand(319, getZNote().getId());
            }
            Analytics.INSTANCE.logEvent("RECIPE", "NOTE_RECIPE", "CLOSE");
        }
        // A visible reader view handles back itself, and the screen stays open.
        if(mReaderViewFragment != null && !mReaderViewFragment.isHidden()){
            mReaderViewFragment.onBackPressed();
            Analytics.INSTANCE.logEvent(ZAEvents.NOTE_READER_VIEW.CLOSE);
            return;
        }
        // The bookmark fragment may consume back, for example to act within its own view; only an
        // unconsumed press closes the screen.
        if (mBookmarkFragment != null && mBookmarkFragment.isAdded() && !mBookmarkFragment.isHidden()) {
            boolean messageHandled = mBookmarkFragment.consumeBookmarkBackPress();
            if (messageHandled) {
                return;
            }
        }
        finishSmartCardWithAnimation();
    }

    public void closeSmartCardScreen(){
        finishSmartCardWithAnimation();
    }

    /**
     * Tablets clear the status bar color and slide the screen down. Phones pick the exit by the
     * transition string: plain finish, shared-element finish, or reverse reveal. A finish is also
     * posted 500 ms later, which covers the animated exits and any transition string not matched.
     */
    private void finishSmartCardWithAnimation() {
        if (isTablet()) {
            setStatusBarColor(getResources().getColor(R.color.transparent), true);
            finish();
            overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom);
        } else {
            switch (getResources().getString(R.string.scene_transition)){
                case "NORMAL":
                    finish();
                    break;
                case "ZOOM":
                    supportFinishAfterTransition();
                    break;
                case "REVEAL":
                    exitReveal(mContainer, getIntent().getIntExtra("x", 0), getIntent().getIntExtra("y", 0), getIntent().getIntExtra("radius", 0));
                    break;
            }
        }
        new Handler().postDelayed(() -> finish(), 500);
    }

    /**
     * Returns the cached bookmark fragment without creating one, so it is null until a bookmark
     * card has been requested.
     */
    public Fragment getBookmarkCardFragment() {
        return mBookmarkFragment;
    }

    /**
     * Keys go straight through when an EditText has focus or no recipe fragment exists. Otherwise
     * the recipe's shortcut listener gets the first chance, and default dispatch runs only if no
     * shortcut consumed the event.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (getCurrentFocus() instanceof EditText) {
            return super.dispatchKeyEvent(event);
        }
        if (mRecipeFragment == null) {
            return super.dispatchKeyEvent(event);
        }
        return NotecardShortcutsHandler.handleShortcut(event, mRecipeFragment.getKeyboardShortCutListener()) ||
                super.dispatchKeyEvent(event);
    }
}
