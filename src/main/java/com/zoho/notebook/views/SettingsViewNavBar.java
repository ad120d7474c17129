/*
 * Builds the settings screen as a FrameLayout. The BaseActivity constructor inflates
 * settings_view, wires every row to this object's click and switch listeners, and shows or hides
 * rows based on preferences, sign-in state, API level and watch status. On tablets, tapping a row
 * creates a detail pane that is pinned to fill parentView and slid in from the right; on phones it
 * starts a separate activity instead. Open panes are kept in fields, and onBackPressed checks them
 * in a fixed order, slides out the first visible one and restores the action-bar title. Sync
 * commands, titles, migrations and export refresh status go through a SettingsActionAdapter, which
 * must be set before those rows are used.
 */
package com.zoho.notebook.views;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.obvotec.util.temp.APIUtil;
import com.obvotec.util.temp.IAApiUtil;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.activities.DefaultNoteBookActivity;
import com.zoho.notebook.activities.ExportNotebookDataActivity;
import com.zoho.notebook.activities.NoteSettingsActivity;
import com.zoho.notebook.activities.NotebookAISettingsActivity;
import com.zoho.notebook.activities.PhotocardSettingsActivity;
import com.zoho.notebook.activities.PrivacySettingsActivity;
import com.zoho.notebook.activities.SettingsNavBarActivity;
import com.zoho.notebook.activities.SortOptionsActivity;
import com.zoho.notebook.activities.StorageOptionsActivity;
import com.zoho.notebook.activities.SyncSettingsActivity;
import com.zoho.notebook.activities.WatchSettingsActivity;
import com.zoho.notebook.adapters.SettingsActionAdapter;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.helper.FunctionalHelper;
import com.zoho.notebook.helper.ui.ComposeClickListener;
import com.zoho.notebook.nb_common.MarkAllNotesDirtyService;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.NetworkUtil;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.paid_framework.PaidFrameworkUtils;
import com.zoho.notebook.settings.activity.KeyboardShortcutsActivity;
import com.zoho.notebook.settings.activity.PhotoSizeSettingsActivity;
import com.zoho.notebook.settings.view.KeyboardShortcutsView;
import com.zoho.notebook.settings.view.PhotoSizeSettingView;
import com.zoho.notebook.settings.view.ShortcutSettingsView;
import com.zoho.notebook.utils.PaidUtils;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.utils.filecard.FileCardUtils;
import com.zoho.notebook.widgets.ProgressDialog;

/**
 * Acts as its own click, switch and compose click listener, so each handler dispatches on the view
 * id or action string it receives rather than on separate listener objects.
 */
public class SettingsViewNavBar extends FrameLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ComposeClickListener {

    /**
     * Set only by the BaseActivity constructor; the AttributeSet constructors leave this and
     * activity null, and inflation, navigation and resource lookups all go through it.
     */
    private Context context;
    /**
     * Last menu passed to onCreateOptions, kept so showDefaultNotebookView can replay the menu
     * setup when the picker pane opens.
     */
    private Menu mMenu;
    private CustomTextView mSortOrderCaption, mStorageCaption;
    private CustomTextView mSyncSettingsBtn;
    private CustomTextView downloadExportData;
    private CustomTextView mNoteSettingsBtn, mWatchSettingsBtn, mNotebookAISettingsBtn;
    private CustomTextView sortOptionCaption;
    private CustomTextView storageOption;
    private CustomTextView mEnableDarkModeBtn;
    private CustomTextView deviceTheme;
    private CustomTextView mSecuritySettingsBtn;
    private CustomTextView mEvernoteMigrationBtn;
    private CustomTextView mOnenoteMigrationBtn;
    private CustomTextView mKeepMigrationBtn;
    private CustomTextView mMigrateFromTitle;
    private CustomTextView mImportSectionTitle;
    private CustomTextView mImportZNoteBtn;
    private CustomTextView mImportMarkdownBtn;
    private CustomTextView mImportHtmlBtn;
    private CustomTextView mImportTxtBtn;
    private CustomTextView mExportDataBtn;
    private CustomTextView mKeyboardShortcutsButton;
    /**
     * The export progress bar and its row container; showExportStatus disables the container and
     * replaces the download link with this bar.
     */
    private LinearProgressIndicator exportProgress;
    private LinearLayout export_container;
    /**
     * The host activity that starts phone-side activities, supplies the fragment manager for
     * paid-feature sheets and receives the default-notebook result.
     */
    protected BaseActivity activity;
    private CustomTextView mDefaultNotebookCaption;
    private CustomTextView mDefaultNoteBookTitle;
    private SwitchCompat mEnableDarkModeSwitch, mDeviceThemeSwitch;

    protected ProgressDialog mProgressDialog;
    /**
     * Bridge to the host for titles, sync commands, migrations and export refresh status; several
     * tablet paths call it without a null check, so it must be set before those rows are tapped.
     */
    protected SettingsActionAdapter settingsActionAdapter;
    private NoteSettingsView noteSettingsView;
    private SyncSettingsView syncSettingsView;
    /**
     * The settings_container found in the inflated layout; every tablet pane is added here and
     * removed from here when it slides out.
     */
    protected ConstraintLayout parentView;
    private View notebookDivider, notesDivider;
    private View migrationImportDivider;
    private View importSectionBottomDivider;
    private NoteBookListView noteBookListView;
    private ShortcutSettingsView mShortcutSettingsView;
    private EmailInSettingsView emailInSettingsView;
    /**
     * Id of the default notebook when the picker pane last opened; the pick listener compares
     * against it to skip unchanged picks and sends it as the old id in the activity result. It
     * stays 0 until a default notebook is found.
     */
    private long defaultNotebookId;
    /**
     * True from the start to the end of a slide-out. onBackPressed returns early while it is set,
     * because the leaving pane stays VISIBLE until the animation ends and would otherwise be
     * matched and removed a second time.
     */
    private boolean isAnimating = false;
    /**
     * Helpers below are created on first use by their getters and then reused for the life of this
     * view.
     */
    private FunctionalHelper mFunctionalHelper;
    private APIUtil mApiUtil;
    private IAApiUtil mIAApiUtil;
    private NotificationManager notificationManager;
    private ReminderSettingsView reminderSettingsView;
    /**
     * Read in every constructor, so theme, sort, storage and visibility decisions all use the same
     * preference object.
     */
    private final UserPreferences userPreferences;
    private FontListView fontListView;
    private DefaultNoteColorView defaultColorView;
    private PhotoSizeSettingView photoSizeSettingView;
    private PhotocardSettingsView photocardSettingsView;
    private KeyboardShortcutsView mKeyboardShortcutsView;
    private View notebookAiBottomDivider, notebookAiTopDivider;
    private NotebookAISettingsView notebookAISettingsView;

    /**
     * The only constructor that calls init, so it is the only one that builds the rows; the
     * activity also serves as the context for inflation and for starting activities.
     */
    public SettingsViewNavBar(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        context = activity;
        userPreferences = NoteBookApplication.getInstance().getUserPreferences();
        init();
    }

    /**
     * Reads preferences only; it neither inflates the layout nor sets activity or context, so
     * methods that touch rows or parentView need the BaseActivity constructor.
     */
    public SettingsViewNavBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        userPreferences = NoteBookApplication.getInstance().getUserPreferences();
    }

    public SettingsViewNavBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        userPreferences = NoteBookApplication.getInstance().getUserPreferences();
    }

    /**
     * Hides the manual night-mode caption and switch together; called when the device-theme switch
     * turns on, because the system then decides the theme.
     */
    private void hideDarkModeOptions() {
        mEnableDarkModeBtn.setVisibility(GONE);
        mEnableDarkModeSwitch.setVisibility(GONE);
    }

    /**
     * Shows the manual night-mode caption and switch again when device-theme following is turned
     * off.
     */
    private void showDarkModeOptions() {
        mEnableDarkModeBtn.setVisibility(VISIBLE);
        mEnableDarkModeSwitch.setVisibility(VISIBLE);
    }

    /**
     * Inflates the layout, finds every row, attaches listeners, restores switch and caption values
     * from preferences, and sets row visibility by API level, AI permission, sign-in state and
     * watch status. It then adds the root to this FrameLayout; the watch lookup at the end depends
     * on that addView having run.
     */
    private void init() {
        // Inflated with no parent, so the root's own layout params are dropped; addView below then
        // applies FrameLayout's default match-parent size to it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.settings_view, null);
        if (rootView!=null) {
            parentView = rootView.findViewById(R.id.settings_container);

            // Falls back to white when the theme has no colorPrimary; only tablets in dark mode
            // repaint the container and toolbar with it.
            int colorPrimary = ColorUtil.getColorByThemeAttr(context, R.attr.colorPrimary, Color.WHITE);
            if (isTablet() && ThemeUtils.isDarkMode()) {
                parentView.setBackgroundColor(colorPrimary);
                rootView.findViewById(R.id.settings_tool_bar).setBackgroundColor(colorPrimary);
            }
            LinearLayout defaultNoteBookBtn = rootView.findViewById(R.id.default_note_book_btn);
            mSecuritySettingsBtn = rootView.findViewById(R.id.privacy_security_caption);
            mEvernoteMigrationBtn = rootView.findViewById(R.id.settings_evernote_migration_btn);
            mOnenoteMigrationBtn = rootView.findViewById(R.id.settings_onenote_migration_btn);
            mKeepMigrationBtn = rootView.findViewById(R.id.settings_keep_migration_btn);
            mMigrateFromTitle = rootView.findViewById(R.id.settings_migrate_from_title);
            mImportSectionTitle = rootView.findViewById(R.id.settings_import_section_title);
            mImportMarkdownBtn = rootView.findViewById(R.id.settings_import_markdown_btn);
            mImportHtmlBtn = rootView.findViewById(R.id.settings_import_html_btn);
            mImportTxtBtn = rootView.findViewById(R.id.settings_import_txt_btn);
            migrationImportDivider = rootView.findViewById(R.id.migration_import_divider);
            importSectionBottomDivider = rootView.findViewById(R.id.import_section_bottom_divider);
            mSyncSettingsBtn = rootView.findViewById(R.id.sync_settings_caption);
            mEnableDarkModeBtn = rootView.findViewById(R.id.enable_dark_theme_caption);
            deviceTheme = rootView.findViewById(R.id.deviceTheme);
            mDefaultNotebookCaption = rootView.findViewById(R.id.default_note_book_caption);
            mSortOrderCaption = rootView.findViewById(R.id.tv_sortby_caption);
            mKeyboardShortcutsButton = rootView.findViewById(R.id.keyboardShortcuts);
            // Each row below routes to onClick(View), which dispatches by id; a row left without a
            // listener here does nothing when tapped.
            defaultNoteBookBtn.setOnClickListener(this);
            mSecuritySettingsBtn.setOnClickListener(this);
            mEvernoteMigrationBtn.setOnClickListener(this);
            mOnenoteMigrationBtn.setOnClickListener(this);
            mKeepMigrationBtn.setOnClickListener(this);
            mSyncSettingsBtn.setOnClickListener(this);
            mEnableDarkModeBtn.setOnClickListener(this);
            deviceTheme.setOnClickListener(this);
            mKeyboardShortcutsButton.setOnClickListener(this);
            mImportZNoteBtn = rootView.findViewById(R.id.settings_import_znote_btn);
            mImportZNoteBtn.setOnClickListener(this);
            mImportMarkdownBtn.setOnClickListener(this);
            mImportHtmlBtn.setOnClickListener(this);
            // The plain-text import row is always hidden here and gets no click listener, so its
            // chooser is reachable only through openTxtImportFileChooser.
            mImportTxtBtn.setVisibility(android.view.View.GONE);
            mExportDataBtn = rootView.findViewById(R.id.settings_export_notes_btn);
            downloadExportData = rootView.findViewById(R.id.download_export_data);
            export_container  = rootView.findViewById(R.id.export_container);
            exportProgress =  rootView.findViewById(R.id.export_progress);
            export_container.setOnClickListener(this);
            downloadExportData.setOnClickListener(this);
            rootView.findViewById(R.id.ll_sort_options).setOnClickListener(this);
            rootView.findViewById(R.id.storage_options).setOnClickListener(this);
            mDefaultNoteBookTitle = rootView.findViewById(R.id.default_note_book_title);
            mNoteSettingsBtn = rootView.findViewById(R.id.notes_settings_caption);
            mWatchSettingsBtn = rootView.findViewById(R.id.watch_settings_caption);
            mNotebookAISettingsBtn = rootView.findViewById(R.id.notebook_ai_settings_caption);
            sortOptionCaption = rootView.findViewById(R.id.tv_selected_sort_option);
            storageOption = rootView.findViewById(R.id.storage_option);
            mStorageCaption = rootView.findViewById(R.id.storage_caption);
            mEnableDarkModeSwitch = rootView.findViewById(R.id.dark_theme_btn);
            mDeviceThemeSwitch = rootView.findViewById(R.id.deviceThemeSwitch);
            // The switch states are restored before the listeners are attached a few lines down,
            // so restoring them does not fire onCheckedChanged and re-run the theme side effects.
            mEnableDarkModeSwitch.setChecked(userPreferences.isDarkModeEnabled());
            mDeviceThemeSwitch.setChecked(userPreferences.isUseSystemTheme());
            mNoteSettingsBtn.setOnClickListener(this);
            mWatchSettingsBtn.setOnClickListener(this);
            mNotebookAISettingsBtn.setOnClickListener(this);
            sortOptionCaption.setText(getSortOption(userPreferences.getNoteSortBy()));
            // A stored storage value of 1 shows the internal caption; every other value, including
            // 0 or a negative value, shows the external caption.
            storageOption.setText(userPreferences.getStorage() == 1 ? getResources().getText(R.string.storage_internal) : getResources().getText(R.string.storage_external));
            mEnableDarkModeSwitch.setOnCheckedChangeListener(this);
            mDeviceThemeSwitch.setOnCheckedChangeListener(this);

            // Following the device theme is offered only on API 29 and up; below that only the
            // manual dark-mode row shows and the device-theme row is hidden.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                deviceTheme.setVisibility(VISIBLE);
                mDeviceThemeSwitch.setVisibility(VISIBLE);
                
                // Control visibility of night mode options based on Device Theme state
                if (mDeviceThemeSwitch.isChecked()) {
                    mEnableDarkModeSwitch.setVisibility(GONE);
                    mEnableDarkModeBtn.setVisibility(GONE);
                } else {
                    mEnableDarkModeSwitch.setVisibility(VISIBLE);
                    mEnableDarkModeBtn.setVisibility(VISIBLE);
                }
            } else {
                mEnableDarkModeSwitch.setVisibility(VISIBLE);
                mEnableDarkModeBtn.setVisibility(VISIBLE);
                deviceTheme.setVisibility(GONE);
                mDeviceThemeSwitch.setVisibility(GONE);
            }
            notesDivider=rootView.findViewById(R.id.note_settings_category_separation_divider);
            notebookDivider=rootView.findViewById(R.id.divider);
            notebookAiBottomDivider = rootView.findViewById(R.id.notebook_ai_section_bottom_divider);
            notebookAiTopDivider = rootView.findViewById(R.id.notebook_ai_section_top_divider);
            // The notebook AI row and both of its dividers share one visibility taken from the
            // preference, so the section disappears as a whole.
            boolean allowedNbAI = userPreferences.isNbAiAllowed();
            mNotebookAISettingsBtn.setVisibility(allowedNbAI ? VISIBLE : GONE);
            notebookAiTopDivider.setVisibility(allowedNbAI ? VISIBLE : GONE);
            notebookAiBottomDivider.setVisibility(allowedNbAI ? VISIBLE : GONE);
            // Signed-in users get sync, the migration section and export; signed-out users lose
            // all of these. The migration bottom separator is set visible in both branches.
            if (new AccountUtil().isLoggedIn()) {
                mSyncSettingsBtn.setVisibility(VISIBLE);
                notesDivider.setVisibility(VISIBLE);
                rootView.findViewById(R.id.migration_category_top_separation).setVisibility(VISIBLE);
                mMigrateFromTitle.setVisibility(VISIBLE);
                mEvernoteMigrationBtn.setVisibility(VISIBLE);
                mOnenoteMigrationBtn.setVisibility(VISIBLE);
                mKeepMigrationBtn.setVisibility(VISIBLE);
                migrationImportDivider.setVisibility(VISIBLE);
                // For this account state the Evernote row is hidden again right after being shown
                // above, leaving OneNote and Keep.
                if (new AccountUtil().isCNDC()) {
                    mEvernoteMigrationBtn.setVisibility(GONE);
                }
                rootView.findViewById(R.id.migration_category_bottom_separation).setVisibility(VISIBLE);
                mExportDataBtn.setVisibility(VISIBLE);
            } else {
                mSyncSettingsBtn.setVisibility(GONE);
                notesDivider.setVisibility(GONE);
                rootView.findViewById(R.id.migration_category_top_separation).setVisibility(GONE);
                mMigrateFromTitle.setVisibility(GONE);
                mEvernoteMigrationBtn.setVisibility(GONE);
                mOnenoteMigrationBtn.setVisibility(GONE);
                mKeepMigrationBtn.setVisibility(GONE);
                migrationImportDivider.setVisibility(GONE);
                rootView.findViewById(R.id.migration_category_bottom_separation).setVisibility(VISIBLE);
                mExportDataBtn.setVisibility(GONE);
            }
        }

        // Attached only after all lookups, which search rootView directly, so the lookups do not
        // depend on this view's hierarchy.
        if (rootView!=null) {
            addView(rootView);
        }

        // Uses findViewById on this view, which finds the watch row only because rootView was
        // added just above. The row shows only when watch detection and the installed flag are
        // both true.
        if (userPreferences.getWatchDetectionStatus() && userPreferences.getWatchAppInstalled()) {
            findViewById(R.id.watch_settings_caption).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.watch_settings_caption).setVisibility(GONE);
        }
    }

    /**
     * Slides a pane out to the right, then detaches it from parentView and marks it GONE when the
     * animation ends. Setting GONE matters because the field still holds the pane, and
     * onBackPressed decides which pane to close by checking visibility.
     */
    private void  removeAttachedView(View view){
        final Animation animation = AnimationUtils.loadAnimation(activity,R.anim.slide_to_right);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Blocks onBackPressed for the duration of the slide so a quick second press
                // cannot target the same pane.
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                parentView.removeView(view);
                view.setVisibility(View.GONE);
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * Compose rows report a string action; the action is passed to the adapter, and dropped when
     * no adapter is set.
     */
    @Override
    public void onClick(@NonNull String action) {
        if (settingsActionAdapter != null) {
            settingsActionAdapter.onClick(action);
        }
    }

    /**
     * Dispatches row taps by view id. On tablets, rows with a pane open it in place; on phones
     * they start an activity brought forward with REORDER_TO_FRONT plus CLEAR_TOP and the
     * slide-from-right transition. The request codes given to startActivityForResult let the host
     * tell the returning flows apart.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Tapping a caption only flips its switch; setChecked then triggers onCheckedChanged,
            // which does the real work. Both switches therefore behave the same whether the
            // caption or the switch is tapped.
            case R.id.deviceTheme:
                if (mDeviceThemeSwitch != null) {
                    boolean currentState = mDeviceThemeSwitch.isChecked();
                    mDeviceThemeSwitch.setChecked(!currentState);
                }
                break;
            case R.id.enable_dark_theme_caption:
                if (mEnableDarkModeSwitch != null) {
                    boolean currentState = mEnableDarkModeSwitch.isChecked();
                    mEnableDarkModeSwitch.setChecked(!currentState);
                }
                break;
            // Logs the open, then on tablets shows the picker pane; the phone path passes
            // isDefault=true and request code 1031.
            case R.id.default_note_book_btn:
                Analytics.INSTANCE.logEvent("SETTINGS", "DEFAULT_NOTEBOOK", "OPEN");
                if (isTablet()) {
                    showDefaultNotebookView();
                } else {
                    Intent intent = new Intent(activity, DefaultNoteBookActivity.class);
                    intent.putExtra("isDefault",true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivityForResult(intent, 1031);
                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                break;
            // Always opens an activity, even on tablets, with request code 1040.
            case R.id.privacy_security_caption:
                Intent intent = new Intent(activity,PrivacySettingsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivityForResult(intent,1040);
                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            // Evernote and OneNote migration need a connection, and offline taps only show a
            // toast. Keep migration, below, checks no network before calling the adapter.
            case R.id.settings_evernote_migration_btn:
                if (NetworkUtil.isOnline()) {
                    Analytics.INSTANCE.logEvent("SETTINGS", "SETTINGS", "EVERNOTE_MIGRATION");
                    if (settingsActionAdapter != null) {
                        settingsActionAdapter.onEvernoteMigration();
                    }
                } else {

                    Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.settings_onenote_migration_btn:
                if (NetworkUtil.isOnline()) {
                    Analytics.INSTANCE.logEvent("SETTINGS", "SETTINGS", "ONE_NOTE_MIGRATION");
                    if (settingsActionAdapter != null) {
                        settingsActionAdapter.onOneNoteMigration();
                    }
                } else {

                    Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.settings_keep_migration_btn:
                Analytics.INSTANCE.logEvent("SETTINGS", "SETTINGS", "KEEP_MIGRATION");
                if (settingsActionAdapter != null) {
                    settingsActionAdapter.onKeepMigration();
                }
                break;
            // Each import row opens its own file chooser through the methods below; the ZNote one
            // may first show a storage upgrade sheet.
            case R.id.settings_import_znote_btn:
                openZNoteImportFileChooser();
                break;
            case R.id.settings_import_markdown_btn:
                openMarkdownImportFileChooser();
                break;
            case R.id.settings_import_html_btn:
                openHtmlImportFileChooser();
                break;

            // Sync settings open with plain startActivity on phones, so no result comes back from
            // that path.
            case R.id.sync_settings_caption:
                if (isTablet()) {
                    showSyncSettingsView();
                } else {
                    Intent intentSync = new Intent(activity,SyncSettingsActivity.class);
                    intentSync.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intentSync.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intentSync);
                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                break;
            // Sort options always open an activity with request code 1055; setSelectedSortOption
            // refreshes the caption afterwards.
            case R.id.ll_sort_options:
                Analytics.INSTANCE.logEvent("SETTINGS", "SETTINGS_SORT", "OPEN");
                Intent sortOptionsActivityIntent = new Intent(activity,SortOptionsActivity.class);
                sortOptionsActivityIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                sortOptionsActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivityForResult(sortOptionsActivityIntent,1055);
                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.notes_settings_caption:
                if (isTablet()) {
                    showNoteSettingsView();
                } else {
                    Intent noteSettingsIntent = new Intent(activity,NoteSettingsActivity.class);
                    noteSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    noteSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivityForResult(noteSettingsIntent,1057);
                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                break;

            case R.id.notebook_ai_settings_caption:
                if (isTablet()) {
                    showNotebookAISettingsView();
                } else {
                    Intent notebookAISettingsIntent = new Intent(activity, NotebookAISettingsActivity.class);
                    notebookAISettingsIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    notebookAISettingsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(notebookAISettingsIntent);
                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                break;

            // The watch row is visible only under the condition checked at the end of init.
            case R.id.watch_settings_caption:
                Intent watchSettingsIntent = new Intent(activity,WatchSettingsActivity.class);
                watchSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                watchSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(watchSettingsIntent);
                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.keyboardShortcuts:
                if (isTablet()) {
                    showKeyboardShortcutsView();
                } else {
                    Intent keyboardSettingsIntent = new Intent(activity,KeyboardShortcutsActivity.class);
                    keyboardSettingsIntent.putExtra("isComeFromSettings",true);
                    keyboardSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    keyboardSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(keyboardSettingsIntent);
                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                break;
            case R.id.shortcuts :
                showShortcutSettingsView();
                break;
            // Export requires a connection. On tablets the export pane comes from a Kotlin
            // extension that receives this view, the adapter's refresh-status LiveData and this
            // object as click listener, so the adapter must already be set.
            case R.id.export_container:
                if (NetworkUtil.isOnline()) {
                    if (isTablet()) {
                        SettingsViewNavBar settingsViewNavBar = SettingsViewNavBar.this;
                        MutableLiveData<Boolean> refreshStatus = settingsActionAdapter.getRefreshStatus();
                        ViewsExtensionsKt.showExportDataView(settingsViewNavBar, refreshStatus, this);
                    } else {
                        Intent exportIntent = new Intent(context, ExportNotebookDataActivity.class);
                        activity.startActivity(exportIntent);
                    }
                } else {
                    Toast.makeText(context,R.string.no_internet, Toast.LENGTH_SHORT).show();
                }
                break;
            // Storage options use request code 1062; setStorageOption re-reads the caption
            // afterwards.
            case R.id.storage_options:
                Analytics.INSTANCE.logEvent("SETTINGS", "STORAGE", "OPEN");
                Intent storageOptions = new Intent(activity, StorageOptionsActivity.class);
                storageOptions.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                storageOptions.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivityForResult(storageOptions,1062);
                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
        }
    }

    /**
     * Opens the notes pane first and the color pane on top of it. This order matters because
     * backing out of the color pane calls noteSettingsView.updateColorButton on the pane
     * underneath.
     */
    public void openNotesDefaultNoteColorFlow() {
        showNoteSettingsView();
        showDefaultNoteColorView();
    }

    /**
     * Shows the notebook picker as a tablet pane with the current default ticked. A pick that
     * differs saves it, updates the title, requests a sync and sets an OK result carrying the old
     * and new ids; any pick closes the pane.
     */
    private void showDefaultNotebookView() {
        settingsActionAdapter.setActionBarTitleInTablet(R.string.GENERAL_TEXT_DEFAULT_NOTEBOOK);
        onCreateOptions(mMenu);
        // When no default notebook exists, defaultNotebookId keeps its earlier value, which is 0
        // if it was never set.
        ZNoteDataHelper zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        if (zNoteDataHelper.getDefaultNoteBook() != null) {
            defaultNotebookId = zNoteDataHelper.getDefaultNoteBook().getId();
        }
        noteBookListView = new NoteBookListView(getContext(),true);
        noteBookListView.setTickable(true);
        noteBookListView.setSelectedId(defaultNotebookId);
        // The picker calls back once per selection; the pane is closed from inside this callback
        // instead of through onBackPressed.
        noteBookListView.setChangeInfoListener(notebook -> {
            // A null pick, or picking the notebook that is already the default, skips saving and
            // the result but still closes the pane below.
            if (notebook != null && !notebook.getId().equals(defaultNotebookId)) {
                Analytics.INSTANCE.logEvent("SETTINGS", "DEFAULT_NOTEBOOK", "SELECTED");
                zNoteDataHelper.setDefaultNoteBook(notebook);
                updateDefaultNoteBookTitle();
                // Marks the profile as not synced before the sync command, so the new default
                // notebook is uploaded with that request.
                userPreferences.setUserProfileSynced(false);
                if (settingsActionAdapter != null)
                    settingsActionAdapter.onSyncCommand(601,-1);

                // The result carries the id captured when the pane opened as the old value,
                // because the field is not updated inside this callback.
                Intent intent = new Intent();
                intent.putExtra("oldDefaultNoteBookId",defaultNotebookId);
                intent.putExtra("newDefaultNoteBookId",notebook.getId());
                activity.setResult(Activity.RESULT_OK,intent);
            }
            // Search is turned off before the slide-out and turned back on each time the pane is
            // shown.
            noteBookListView.SearchOptionVisible(false);
            removeAttachedView(noteBookListView);
        });
        Animation animation = AnimationUtils.loadAnimation(activity,R.anim.slide_from_right);
        // The pane is added only when the container exists; the animation and action-bar calls
        // below run either way.
        if (parentView != null) {
            parentView.addView(noteBookListView);
        }
        noteBookListView.setVisibility(View.VISIBLE);
        noteBookListView.startAnimation(animation);
        noteBookListView.setActionBar();
        noteBookListView.SearchOptionVisible(true);
    }

    /**
     * Creates a fresh sync pane on every call and fills parentView with it. The id must exist
     * before the ConstraintSet calls because constraints are keyed by view id; all four edges are
     * tied to the parent with MATCH_CONSTRAINT size, so the pane covers the list while it slides
     * in.
     */
    private void showSyncSettingsView() {
        settingsActionAdapter.setActionBarTitleInTablet(R.string.sync_caption);
        syncSettingsView = new SyncSettingsView(context);
        syncSettingsView.setId(View.generateViewId());
        syncSettingsView.setActionBar();
        syncSettingsView.setSettingsActionAdapter(settingsActionAdapter);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_from_right);
        ConstraintSet set = new ConstraintSet();
        // Cloned before the pane is added so the existing children keep their constraints; only
        // the new id gets fresh ones below.
        set.clone(parentView);
        parentView.addView(syncSettingsView);
        set.connect(syncSettingsView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        set.connect(syncSettingsView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        set.connect(syncSettingsView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        set.connect(syncSettingsView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
        set.constrainHeight(syncSettingsView.getId(),ConstraintSet.MATCH_CONSTRAINT);
        set.constrainWidth(syncSettingsView.getId(),ConstraintSet.MATCH_CONSTRAINT);
        set.applyTo(parentView);
        syncSettingsView.setVisibility(View.VISIBLE);
        syncSettingsView.startAnimation(animation);
    }

    /**
     * Builds the reminder pane with the same fill-parent constraint steps as the sync pane;
     * onBackPressed closes it and restores the main settings title.
     */
    private void showReminderSettingsView() {
        settingsActionAdapter.setActionBarTitleInTablet(R.string.reminder_settings_caption);
        reminderSettingsView = new ReminderSettingsView(context);
        reminderSettingsView.setActionBar();
        reminderSettingsView.setId(View.generateViewId());
        reminderSettingsView.setSettingsActionAdapter(settingsActionAdapter);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_from_right);
        ConstraintSet set = new ConstraintSet();
        set.clone(parentView);
        parentView.addView(reminderSettingsView);
        set.connect(reminderSettingsView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        set.connect(reminderSettingsView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        set.connect(reminderSettingsView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        set.connect(reminderSettingsView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
        set.constrainHeight(reminderSettingsView.getId(),ConstraintSet.MATCH_CONSTRAINT);
        set.constrainWidth(reminderSettingsView.getId(),ConstraintSet.MATCH_CONSTRAINT);
        set.applyTo(parentView);
        reminderSettingsView.setVisibility(View.VISIBLE);
        reminderSettingsView.startAnimation(animation);
    }

    /**
     * Shows the dialog on the UI thread so worker threads can call it; nothing happens when the
     * activity is null or already finishing.
     */
    public void showProgressDialog() {
        if (activity!=null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> getProgressDialog().show());
        }
    }

    /**
     * getProgressDialog builds the dialog on first use, so the null check always passes when an
     * activity exists, and hiding before any show first creates the dialog.
     */
    public void hideProgressDialog() {
        if (activity!=null && getProgressDialog() != null)  {
            activity.runOnUiThread(() -> getProgressDialog().hide());
        }
    }

    /**
     * Created once per view with the app's progress style and reused by both show and hide.
     */
    public ProgressDialog getProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(activity,R.style.AppProgressDialogTheme);
        }
        return mProgressDialog;
    }

    /**
     * Decides between pane and activity in every branch here that depends on screen size.
     */
    public boolean isTablet() {
        return DisplayUtils.isTablet(context);
    }

    public void setSettingsActionAdapter(SettingsActionAdapter settingsActionAdapter) {
        this.settingsActionAdapter = settingsActionAdapter;
    }

    /**
     * Menu events reach only the notebook picker; other panes get none from this method.
     */
    public void onOptionItemSelected(MenuItem item) {
        if (noteBookListView != null) {
            noteBookListView.onOptionsItemSelected(item);
        }
    }

    /**
     * Caches the menu for later replays and forwards it to the picker if one exists.
     */
    public void onCreateOptions(Menu menu) {
        mMenu = menu;
        if (noteBookListView != null) {
            noteBookListView.onCreateOptionsMenu(menu);
        }
    }

    /**
     * Closes one layer per press. Branches run from top to bottom and only the first visible pane
     * is handled, so sub-panes opened over the notes pane are checked before the notes pane
     * itself. When no pane is visible, the host, which must be a SettingsNavBarActivity, is
     * finished.
     */
    public void onBackPressed() {
        if (isAnimating) return;
        if (noteBookListView != null && noteBookListView.getVisibility() == View.VISIBLE) {
            removeAttachedView(noteBookListView);
            settingsActionAdapter.setActionBarTitleInTablet(R.string.COM_NOTEBOOK_SETTINGS);
        } else if (defaultColorView != null && defaultColorView.getVisibility() == View.VISIBLE) {
            defaultColorView.saveColor();
            noteSettingsView.updateColorButton();
            removeAttachedView(defaultColorView);
            settingsActionAdapter.setActionBarTitleInTablet(R.string.GENERAL_TEXT_NOTES);
        } else if (fontListView != null && fontListView.getVisibility() == View.VISIBLE) {
            // Marks the profile unsynced and asks for a sync only when saveDefaultFontAndItsSize
            // returns true; the pane closes in either case.
            if (fontListView.saveDefaultFontAndItsSize()) {
                userPreferences.setUserProfileSynced(false);
                noteSettingsView.updateFontTitle();
                if (settingsActionAdapter != null)
                    settingsActionAdapter.onSyncCommand(601,-1);
            }
            removeCurrentAndShowNoteSettings(fontListView);
        } else if (mShortcutSettingsView != null && mShortcutSettingsView.getVisibility() == View.VISIBLE) {
            removeCurrentAndShowNoteSettings(mShortcutSettingsView);
        } else if (emailInSettingsView != null && emailInSettingsView.getVisibility() == View.VISIBLE) {
            removeCurrentAndShowNoteSettings(emailInSettingsView);
        } else if (photoSizeSettingView != null && photoSizeSettingView.getVisibility() == View.VISIBLE) {
            // A null or empty stored quality counts as "original". For example, stored null with
            // "original" selected sends no sync, while stored "original" with any other selection
            // does; a null selection never syncs.
            final String oldImageSize = userPreferences.getUploadImageQuality();
            final String defaultOldImageSize = "original";
            String oldValue = oldImageSize == null || TextUtils.isEmpty(oldImageSize)
                    ? defaultOldImageSize : oldImageSize;
            if (photoSizeSettingView.getSelectedOption() != null
                    && !photoSizeSettingView.getSelectedOption().equals(oldValue)) {
                if (settingsActionAdapter != null)
                    settingsActionAdapter.onSyncCommand(601,-1);
            }
            noteSettingsView.updatePhotoSizeCaption();
            removeAttachedView(photoSizeSettingView);
            settingsActionAdapter.setActionBarTitleInTablet(R.string.GENERAL_TEXT_NOTES);
        } else if (photocardSettingsView != null && photocardSettingsView.getVisibility()==View.VISIBLE) {
            // Refreshes the grouping caption on the notes pane underneath before sliding the
            // photocard pane out.
            noteSettingsView.updatePhotoGroupingCaption();
            removeAttachedView(photocardSettingsView);
            settingsActionAdapter.setActionBarTitleInTablet(R.string.GENERAL_TEXT_NOTES);
        } else if (syncSettingsView!=null && syncSettingsView.getVisibility()==View.VISIBLE) {
            removeAttachedView(syncSettingsView);
            settingsActionAdapter.setActionBarTitleInTablet(R.string.COM_NOTEBOOK_SETTINGS);
        } else if (notebookAISettingsView!=null && notebookAISettingsView.getVisibility()==View.VISIBLE) {
            removeAttachedView(notebookAISettingsView);
            settingsActionAdapter.setActionBarTitleInTablet(R.string.COM_NOTEBOOK_SETTINGS);
        } else if (reminderSettingsView!=null && reminderSettingsView.getVisibility()==View.VISIBLE) {
            removeAttachedView(reminderSettingsView);
            settingsActionAdapter.setActionBarTitleInTablet(R.string.COM_NOTEBOOK_SETTINGS);
        } else if (mKeyboardShortcutsView!=null && mKeyboardShortcutsView.getVisibility()==View.VISIBLE) {
            removeAttachedView(mKeyboardShortcutsView);
            settingsActionAdapter.setActionBarTitleInTablet(R.string.COM_NOTEBOOK_SETTINGS);
        } else if (noteSettingsView!=null && noteSettingsView.getVisibility()==View.VISIBLE) {
            removeAttachedView(noteSettingsView);
            settingsActionAdapter.setActionBarTitleInTablet(R.string.COM_NOTEBOOK_SETTINGS);
        }
        else {
            ((SettingsNavBarActivity)context).finishActivity();
        }
    }

    public void setResultAndFinish() {
    }

    /**
     * Puts the current default notebook's title on the row; if there is no default notebook, the
     * row keeps its previous text.
     */
    public void updateDefaultNoteBookTitle() {
        ZNotebook defaultNotebook = NoteBookApplication.getInstance().getzNoteDataHelper().getDefaultNoteBook();
        if (defaultNotebook != null) {
            mDefaultNoteBookTitle.setText(defaultNotebook.getTitle());
        }
    }

    /**
     * Repaints the container, captions and dividers from the current theme attributes after a
     * theme change, then forwards the change to the sync pane if one was created. Null rows are
     * skipped by the helpers below.
     */
    public void setDarkorLightTheme() {

        int colorPrimary = ColorUtil.getColorByThemeAttr(context, R.attr.colorPrimary, Color.WHITE);
        if (parentView != null) {
            parentView.setBackgroundColor(colorPrimary);
        }
        setTextColor(mDefaultNotebookCaption);
        setTextColor(mSortOrderCaption);
        setTextColor(mNoteSettingsBtn);
        setTextColor(mSecuritySettingsBtn);
        setTextColor(mSyncSettingsBtn);
        setTextColor(mNotebookAISettingsBtn);
        setTextColor(mEnableDarkModeBtn);
        setTextColor(deviceTheme);
        setTextColor(mStorageCaption);
        setTextColor(mEvernoteMigrationBtn);
        setTextColor(mOnenoteMigrationBtn);
        setTextColor(mKeepMigrationBtn);
        setTextColor(mMigrateFromTitle);
        setTextColor(mImportSectionTitle);
        setTextColor(mImportZNoteBtn);
        setTextColor(mImportMarkdownBtn);
        setTextColor(mImportHtmlBtn);
        setTextColor(mExportDataBtn);
        setTextColor(mKeyboardShortcutsButton);
        setDividerColor(notesDivider);
        setDividerColor(notebookDivider);
        setDividerColor(notebookAiTopDivider);
        setDividerColor(notebookAiBottomDivider);
        setDividerColor(migrationImportDivider);
        setDividerColor(importSectionBottomDivider);

        if (syncSettingsView!=null)
            syncSettingsView.setDarkOrLightTheme();
    }

    /**
     * Uses commonTextColor from the theme, falling back to black when the attribute is missing.
     */
    private void setTextColor(CustomTextView textView) {
        if (textView!=null) {
            textView.setTextColor(ColorUtil.getColorByThemeAttr(context,R.attr.commonTextColor, Color.BLACK));
        }
    }

    /**
     * Uses dividerColor from the theme, falling back to light gray when the attribute is missing.
     */
    private void setDividerColor(View view) {
        if (view!=null) {
            view.setBackgroundColor(ColorUtil.getColorByThemeAttr(context,R.attr.dividerColor,Color.LTGRAY));
        }
    }

    /**
     * Builds a new email-in pane and, only when the container exists, sets the title, adds it and
     * pins it with applyConstraints. The pane must be added before applyConstraints, which only
     * constrains views already in the container.
     */
    public void showEmailInSettingsView() {
        emailInSettingsView = new EmailInSettingsView(context);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_from_right);
        if (parentView != null) {
            settingsActionAdapter.setActionBarTitleInTablet(R.string.email_in);
            parentView.addView(emailInSettingsView);
            applyConstraints(parentView, emailInSettingsView);
            emailInSettingsView.setVisibility(View.VISIBLE);
            emailInSettingsView.startAnimation(animation);
            emailInSettingsView.setActionBar();
        }
    }

    /**
     * Shows the shortcuts pane over the notes area; backing out returns to the notes title through
     * removeCurrentAndShowNoteSettings.
     */
    public void showShortcutSettingsView() {
        settingsActionAdapter.setActionBarTitleInTablet(R.string.shortcuts);
        mShortcutSettingsView = new ShortcutSettingsView(context);
        Animation animation = AnimationUtils.loadAnimation(activity,R.anim.slide_from_right);
        parentView.addView(mShortcutSettingsView);
        applyConstraints(parentView,mShortcutSettingsView);
        mShortcutSettingsView.setVisibility(View.VISIBLE);
        mShortcutSettingsView.startAnimation(animation);
        mShortcutSettingsView.setActionBar();
    }

    /**
     * Each call creates a new NoteSettingsView and replaces the field, so the back handler, color
     * and font refreshes, and quick-notes code all act on the most recent pane.
     */
    private void showNoteSettingsView(){
        settingsActionAdapter.setActionBarTitleInTablet(R.string.GENERAL_TEXT_NOTES);
        noteSettingsView = new NoteSettingsView(context);
        noteSettingsView.setSettingsActionAdapter(settingsActionAdapter);
        noteSettingsView.setId(View.generateViewId());
        Animation animation = AnimationUtils.loadAnimation(activity,R.anim.slide_from_right);
        ConstraintSet set = new ConstraintSet();
        set.clone(parentView);
        parentView.addView(noteSettingsView);
        set.connect(noteSettingsView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        set.connect(noteSettingsView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        set.connect(noteSettingsView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        set.connect(noteSettingsView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
        set.constrainHeight(noteSettingsView.getId(),ConstraintSet.MATCH_CONSTRAINT);
        set.constrainWidth(noteSettingsView.getId(),ConstraintSet.MATCH_CONSTRAINT);
        set.applyTo(parentView);
        noteSettingsView.setVisibility(View.VISIBLE);
        noteSettingsView.startAnimation(animation);
        noteSettingsView.setActionBar();
    }

    /**
     * Builds the AI settings pane with the activity as its context and fills parentView with it.
     * Unlike the notes and sync panes, it is given no SettingsActionAdapter.
     */
    private void showNotebookAISettingsView(){
        settingsActionAdapter.setActionBarTitleInTablet(R.string.notebook_ai_settings);
        notebookAISettingsView = new NotebookAISettingsView(activity);
        notebookAISettingsView.setId(View.generateViewId());
        notebookAISettingsView.setActionBar();
        Animation animation = AnimationUtils.loadAnimation(activity,R.anim.slide_from_right);
        ConstraintSet set = new ConstraintSet();
        set.clone(parentView);
        parentView.addView(notebookAISettingsView);
        set.connect(notebookAISettingsView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        set.connect(notebookAISettingsView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        set.connect(notebookAISettingsView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        set.connect(notebookAISettingsView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
        set.constrainHeight(notebookAISettingsView.getId(),ConstraintSet.MATCH_CONSTRAINT);
        set.constrainWidth(notebookAISettingsView.getId(),ConstraintSet.MATCH_CONSTRAINT);
        set.applyTo(parentView);
        notebookAISettingsView.setVisibility(View.VISIBLE);
        notebookAISettingsView.startAnimation(animation);
    }

    /**
     * Builds the keyboard shortcuts pane with the same fill-parent constraint steps and sets its
     * action bar after the slide-in starts.
     */
    public void showKeyboardShortcutsView() {
        settingsActionAdapter.setActionBarTitleInTablet(R.string.caption_keyboard_shortcuts);
        mKeyboardShortcutsView = new KeyboardShortcutsView(context);
        mKeyboardShortcutsView.setId(View.generateViewId());
        Animation animation = AnimationUtils.loadAnimation(activity,R.anim.slide_from_right);
        ConstraintSet set = new ConstraintSet();
        set.clone(parentView);
        parentView.addView(mKeyboardShortcutsView);
        set.connect(mKeyboardShortcutsView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        set.connect(mKeyboardShortcutsView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        set.connect(mKeyboardShortcutsView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        set.connect(mKeyboardShortcutsView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
        set.constrainHeight(mKeyboardShortcutsView.getId(),ConstraintSet.MATCH_CONSTRAINT);
        set.constrainWidth(mKeyboardShortcutsView.getId(),ConstraintSet.MATCH_CONSTRAINT);
        set.applyTo(parentView);
        mKeyboardShortcutsView.setVisibility(View.VISIBLE);
        mKeyboardShortcutsView.startAnimation(animation);
        mKeyboardShortcutsView.setActionBar();
    }

    /**
     * On tablets shows the photocard pane wired to the adapter; on phones starts
     * PhotocardSettingsActivity without waiting for a result.
     */
    public void showPhotocardSettingsView() {
        if (isTablet()) {
            settingsActionAdapter.setActionBarTitleInTablet(R.string.COM_ONBOARDING_IMAGECARD);
            photocardSettingsView = new PhotocardSettingsView(context);
            photocardSettingsView.setSettingsActionAdapter(settingsActionAdapter);
            photocardSettingsView.setId(View.generateViewId());
            Animation animation = AnimationUtils.loadAnimation(activity,R.anim.slide_from_right);
            ConstraintSet set = new ConstraintSet();
            set.clone(parentView);
            parentView.addView(photocardSettingsView);
            set.connect(photocardSettingsView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            set.connect(photocardSettingsView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            set.connect(photocardSettingsView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            set.connect(photocardSettingsView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            set.constrainHeight(photocardSettingsView.getId(),ConstraintSet.MATCH_CONSTRAINT);
            set.constrainWidth(photocardSettingsView.getId(),ConstraintSet.MATCH_CONSTRAINT);
            set.applyTo(parentView);
            photocardSettingsView.setVisibility(View.VISIBLE);
            photocardSettingsView.startAnimation(animation);
            photocardSettingsView.setActionBar();
        } else {
            Intent intentImage = new Intent(activity,PhotocardSettingsActivity.class);
            intentImage.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intentImage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intentImage);
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }

    /**
     * On tablets shows the photo size pane, whose selection onBackPressed compares with the stored
     * quality. The phone path uses request code 1077 and, unlike most rows, sets no custom
     * transition.
     */
    public void showPhotoSizeSettingsView() {
        if (isTablet()) {
            settingsActionAdapter.setActionBarTitleInTablet(R.string.COM_ONBOARDING_IMAGECARD);
            photoSizeSettingView = new PhotoSizeSettingView(context);
            photoSizeSettingView.setId(View.generateViewId());
            Animation animation = AnimationUtils.loadAnimation(activity,R.anim.slide_from_right);
            ConstraintSet set = new ConstraintSet();
            set.clone(parentView);
            parentView.addView(photoSizeSettingView);
            set.connect(photoSizeSettingView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            set.connect(photoSizeSettingView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            set.connect(photoSizeSettingView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            set.connect(photoSizeSettingView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            set.constrainHeight(photoSizeSettingView.getId(),ConstraintSet.MATCH_CONSTRAINT);
            set.constrainWidth(photoSizeSettingView.getId(),ConstraintSet.MATCH_CONSTRAINT);
            set.applyTo(parentView);
            photoSizeSettingView.setVisibility(View.VISIBLE);
            photoSizeSettingView.startAnimation(animation);
            photoSizeSettingView.setActionBar();
        } else {
            Intent intent = new Intent(activity, PhotoSizeSettingsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivityForResult(intent,1077);
        }
    }

    /**
     * Gives the child a fresh id, replacing any earlier one, and ties its four edges to the parent
     * with MATCH_CONSTRAINT width and height so it fills the parent. Only children already in the
     * parent receive the constraints, so callers must add the child first.
     */
    public void applyConstraints(ConstraintLayout parent, View child) {
        int id = View.generateViewId();
        child.setId(id);
        ConstraintSet set = new ConstraintSet();
        set.clone(parent);
        set.connect(child.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        set.connect(child.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        set.connect(child.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        set.connect(child.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
        set.constrainHeight(child.getId(), ConstraintSet.MATCH_CONSTRAINT);
        set.constrainWidth(child.getId(), ConstraintSet.MATCH_CONSTRAINT);
        set.applyTo(parent);
    }

    /**
     * Closes a sub-pane that was opened over the notes pane and puts the notes title back.
     */
    public void removeCurrentAndShowNoteSettings(View view) {
        removeAttachedView(view);
        settingsActionAdapter.setActionBarTitleInTablet(R.string.GENERAL_TEXT_NOTES);
    }

    /**
     * Handles both switches, whether flipped directly or through their captions. Each case returns
     * early when the stored preference already matches, then saves the new value, resets the
     * preference cache, marks notes dirty when signed in, refreshes theme-dependent images and
     * sends the local theme broadcast.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.dark_theme_btn :
                // This guard stops repeated work when setChecked is called with the state that is
                // already stored.
                if (userPreferences.isDarkModeEnabled() == isChecked) {
                    return;
                }
                userPreferences.setDarkModeEnabled(isChecked);
                // The cache is reset right after the write so the dirty-marking and the color-less
                // check below read the new value.
                NoteBookBaseApplication.getInstance().resetPreferenceCache(false);
                // Notes with resources not yet downloaded and the user's note groups are marked
                // dirty only for signed-in users; signed-out users skip all of that marking.
                if (new AccountUtil().isLoggedIn()) {
                    NoteBookApplication.getInstance().getzNoteDataHelper().setNoteDirtyForNotDownloadedResource();
                    NoteBookApplication.getInstance().getzNoteDataHelper().dirtyNoteGroupCreatedByUser();
                    // The mark-all-dirty service starts only when the refreshed cache reports
                    // color-less notes.
                    if (NoteBookBaseApplication.getInstance().getPreferenceCache().isColorLessNote()) {
                        NoteBookBaseApplication.getInstance().startService(new Intent(NoteBookBaseApplication.getContext(), MarkAllNotesDirtyService.class));
                    }
                }
                ImageCacheUtils.Companion.refreshTheme();
                if(activity != null) {
                    // Screens registered for this local action can redraw for the new theme; no
                    // broadcast is sent without an activity.
                    Intent intent = new Intent("com.zoho.notebook.darktheme.resultBroadcast");
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                }
                Analytics.INSTANCE.logEvent("SETTINGS", "SETTINGS", isChecked ? "NIGHT_MODE_ON" : "NIGHT_MODE_OFF");
                break;
            case R.id.deviceThemeSwitch :
                if (userPreferences.isUseSystemTheme() == isChecked)
                    return;
                
                userPreferences.setUseSystemTheme(isChecked);
                
                // Reset the preference cache and mark notes dirty so they are regenerated
                NoteBookBaseApplication.getInstance().resetPreferenceCache(false);
                if (new AccountUtil().isLoggedIn()) {
                    NoteBookApplication.getInstance().getzNoteDataHelper().setNoteDirtyForNotDownloadedResource();
                    NoteBookApplication.getInstance().getzNoteDataHelper().dirtyNoteGroupCreatedByUser();
                    if (NoteBookBaseApplication.getInstance().getPreferenceCache().isColorLessNote()) {
                        NoteBookBaseApplication.getInstance().startService(new Intent(NoteBookBaseApplication.getContext(), MarkAllNotesDirtyService.class));
                    }
                }
                // Turning the device theme on hands night mode to the system and hides the manual
                // row; turning it off forces day mode and shows the manual row again.
                if (isChecked) {
                    // System mode - apply system theme
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    hideDarkModeOptions();
                } else {
                    // Manual mode - night mode off, dark mode option shown again
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    showDarkModeOptions();
                }
                
                ImageCacheUtils.Companion.refreshTheme();
                
                // Notify listeners of the theme change
                if(activity != null) {
                    Intent intent = new Intent("com.zoho.notebook.darktheme.resultBroadcast");
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                }
                Analytics.INSTANCE.logEvent("SETTINGS", "SETTINGS", isChecked ? "USE_DEVICE_THEME_ON" : "USE_DEVICE_THEME_OFF");
        }
    }

    /**
     * Puts the export row into its in-progress state: the row is disabled, the caption is
     * replaced, the bar shows the given progress and the download link is hidden.
     */
    private void showExportStatus(int progress) {
        export_container.setEnabled(false);
        mExportDataBtn.setText(context.getString(R.string.export_in_progress));
        exportProgress.setVisibility(VISIBLE);
        exportProgress.setProgress(progress);
        downloadExportData.setVisibility(GONE);
    }

    /**
     * Only a true flag changes anything: it shows progress 0 and records in preferences that an
     * export is running. A false flag leaves the row as it is.
     */
    public void fetchExportStatus(boolean isResume) {
        if (isResume) {
            showExportStatus(0);
            NoteBookApplication.getInstance().getUserPreferences().setExportInProgress(true);
        }
    }

    /**
     * Created on first use with this view's context and then reused.
     */
    public FunctionalHelper getFunctionalHelper() {
        if (mFunctionalHelper == null) {
            mFunctionalHelper = new FunctionalHelper(context);
        }
        return mFunctionalHelper;
    }

    /**
     * Shows the default color pane seeded with the stored color. On tablets, both of its callbacks
     * mark the profile unsynced and request a sync; on phones they do nothing. The color itself is
     * saved in onBackPressed.
     */
    public void showDefaultNoteColorView() {
        defaultColorView = new DefaultNoteColorView(context, userPreferences.getDefaultColor());
        defaultColorView.setDefaultNoteColorViewListener(new DefaultNoteColorView.DefaultNoteColorViewListener() {
            @Override
            public void onSave() {
                if (DisplayUtils.isTablet(context)) {
                    userPreferences.setUserProfileSynced(false);
                    settingsActionAdapter.onSyncCommand(601, -1);
                }
            }

            @Override
            public void onRequestSync() {
                if (DisplayUtils.isTablet(context)) {
                    userPreferences.setUserProfileSynced(false);
                    settingsActionAdapter.onSyncCommand(601, -1);
                }
            }

        });
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.slide_from_right);
        if (parentView != null) {
            // The title, addView and animation run only when the container exists; otherwise the
            // pane is built but never shown.
            settingsActionAdapter.setActionBarTitleInTablet(R.string.COM_NOTEBOOK_DEFAULT_NOTE_COLOR);
            parentView.addView(defaultColorView);
            defaultColorView.setVisibility(VISIBLE);
            defaultColorView.startAnimation(animation);
            defaultColorView.setActionBar();
        }
    }

    /**
     * Shows the font pane with the stored editor font selected; the chosen font is saved and
     * synced in onBackPressed, not here.
     */
    public void showDefaultNoteFontView() {
        settingsActionAdapter.setActionBarTitleInTablet(R.string.COM_NOTEBOOK_EDITOR_FONT);
        fontListView = new FontListView(activity);
        fontListView.setSelectedFont(userPreferences.getEditorFont());
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.slide_from_right);
        if (parentView != null) {
            settingsActionAdapter.setActionBarTitleInTablet(R.string.COM_NOTEBOOK_EDITOR_FONT);
            parentView.addView(fontListView);
            fontListView.setVisibility(VISIBLE);
            fontListView.startAnimation(animation);
            fontListView.setActionBar();
        }
    }

    /**
     * Returns the shared PaidFrameworkUtils instance, which the ZNote import uses for its storage
     * check.
     */
    public PaidFrameworkUtils getPaidFrameworkUtils() {
        return PaidFrameworkUtils.getInstance();
    }

    /**
     * Created once on first request and reused afterwards.
     */
    public IAApiUtil getIAApiUtil() {
        if (mIAApiUtil == null) {
            mIAApiUtil = new IAApiUtil();
        }
        return mIAApiUtil;
    }

    /**
     * Created once with this context and the app's note data helper, then reused.
     */
    public APIUtil getmApiUtil() {
        if (mApiUtil == null) {
            mApiUtil = new APIUtil(context,NoteBookApplication.getInstance().getzNoteDataHelper());
        }
        return mApiUtil;
    }

    /**
     * Fetched from the system service once and cached.
     */
    public NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * Re-reads the storage preference into the caption, with the same mapping as init: 1 shows
     * internal, any other value shows external.
     */
    public void setStorageOption() {
        if (storageOption != null) {
            storageOption.setText(userPreferences.getStorage() == 1 ? getResources().getText(R.string.storage_internal) : getResources().getText(R.string.storage_external));
        }
    }

    /**
     * Opens the email-in pane directly when the feature is enabled. Otherwise it logs the prompt
     * and shows the paid-features sheet, opening the pane after a successful purchase; cancelling
     * only logs.
     */
    public void onEmailInTapped() {
        if (PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.email_in")) {
            showEmailInSettingsView();
        } else {
            Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "EMAIL_IN");
            PaidUtils.showPaidFeaturesBottomSheet(activity, activity.getSupportFragmentManager(), "com.zoho.notebook.email_in", null, new PaidUtils.PaidUtilImpl() {
                @Override
                public void onPurchaseSuccess(@Nullable Bundle bundle) {
                    Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "EMAIL_IN");
                    showEmailInSettingsView();
                }

                @Override
                public void onBannerCancel() {
                    Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "EMAIL_IN");
                }
            });
        }
    }

    /**
     * When the feature is enabled, this shows and turns on the quick-notes switch, saves the
     * preference and posts the notification, but only if a notes pane exists. Otherwise it shows
     * the paid sheet and does the same work plus an analytics event after a purchase.
     */
    public void onQuickNotesTapped() {
        if (PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.notecard.quick_notes")) {
            if (noteSettingsView != null) {
                noteSettingsView.getQuickNotesSwitch().setVisibility(View.VISIBLE);
                noteSettingsView.getQuickNotesSwitch().setChecked(true);
                NoteBookBaseApplication.getInstance().getUserPreferences().setEnableQuickNotes(true);
                noteSettingsView.getNotificationUtils().showQuickNotesNotification();
            }
        } else {
            Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "QUICK_NOTES");
            PaidUtils.showPaidFeaturesBottomSheet(activity, activity.getSupportFragmentManager(), "com.zoho.notebook.notecard.quick_notes", null, new PaidUtils.PaidUtilImpl() {
                @Override
                public void onPurchaseSuccess(@Nullable Bundle bundle) {
                    Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "QUICK_NOTES");
                    if (noteSettingsView != null) {
                        noteSettingsView.getQuickNotesSwitch().setVisibility(View.VISIBLE);
                        noteSettingsView.getQuickNotesSwitch().setChecked(true);
                        NoteBookBaseApplication.getInstance().getUserPreferences().setEnableQuickNotes(true);
                        noteSettingsView.getNotificationUtils().showQuickNotesNotification();
                    }
                    Analytics.INSTANCE.logEvent("NOTES_SETTINGS", "SETTINGS_NOTES", "QUICK_NOTES_ON");
                }

                @Override
                public void onBannerCancel() {
                    Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "QUICK_NOTES");
                }
            });
        }
    }

    /**
     * When stored data already exceeds the plan's size, the upgrade sheet comes first and the
     * chooser opens only after a purchase; otherwise it opens at once. Either path uses request
     * code 1063.
     */
    public void openZNoteImportFileChooser() {
        if (getPaidFrameworkUtils().isStorageSizeExceeded()) {
            PaidUtils.showPaidFeaturesBottomSheet(activity, activity.getSupportFragmentManager(), "com.zoho.notebook.storage", null, new PaidUtils.PaidUtilImpl() {
                @Override
                public void onPurchaseSuccess(@Nullable Bundle bundle) {
                    Analytics.INSTANCE.logEvent("SETTINGS", "IMPORT_ZNOTE", "TAP");
                    FileCardUtils.openZNoteImportFileChooser(activity, 1063);
                }
            });
        } else {
            Analytics.INSTANCE.logEvent("SETTINGS", "IMPORT_ZNOTE", "TAP");
            FileCardUtils.openZNoteImportFileChooser(activity, 1063);
        }
    }

    /**
     * Logs the same IMPORT_ZNOTE event as the other import rows, then opens the Markdown chooser
     * with request code 1112.
     */
    public void openMarkdownImportFileChooser() {
        Analytics.INSTANCE.logEvent("SETTINGS", "IMPORT_ZNOTE", "TAP");
        FileCardUtils.openMarkdownImportFileChooser(activity, 1112);
    }

    /**
     * Opens the HTML chooser with request code 1113, after the shared import event.
     */
    public void openHtmlImportFileChooser() {
        Analytics.INSTANCE.logEvent("SETTINGS", "IMPORT_ZNOTE", "TAP");
        FileCardUtils.openHtmlImportFileChooser(activity, 1113);
    }

    /**
     * Opens the text chooser with request code 1114; init hides the text row, so only direct calls
     * reach this.
     */
    public void openTxtImportFileChooser() {
        Analytics.INSTANCE.logEvent("SETTINGS", "IMPORT_ZNOTE", "TAP");
        FileCardUtils.openTxtImportFileChooser(activity, 1114);
    }

    /**
     * Opens the file chooser for the requested import type.
     *
     * @param importType one of "markdown", "html", "znote"
     */
    public void openImportFileChooserForType(String importType) {
        // The literals are compared first, so a null type is safe, and any value not listed,
        // including "txt", opens nothing.
        if ("markdown".equals(importType)) {
            openMarkdownImportFileChooser();
        } else if ("html".equals(importType)) {
            openHtmlImportFileChooser();
        } else if ("znote".equals(importType)) {
            openZNoteImportFileChooser();
        }
    }

    /**
     * Refreshes the caption from the stored sort value and requests a sync for every value except
     * 6. Nothing happens when the caption row was never found.
     */
    public void setSelectedSortOption() {
        if(sortOptionCaption != null) {
            sortOptionCaption.setText(getSortOption(userPreferences.getNoteSortBy()));
            if(settingsActionAdapter != null && userPreferences.getNoteSortBy() != 6) {
                settingsActionAdapter.onSyncCommand(601, -1);
            }
        }
    }

    /**
     * Maps the stored sort code to its caption: 0 to 5 cover title A-Z, title Z-A, and modified
     * and created dates oldest or newest first. Any other code, for example 6 or -1, shows the
     * custom caption.
     */
    public String getSortOption(int sortOption) {
        switch (sortOption) {
            case 0:
                return getResources().getString(R.string.title_a_to_z);

            case 1:
                return getResources().getString(R.string.title_z_to_a);

            case 2:
                return getResources().getString(R.string.date_modified_oldest_first);

            case 3:
                return getResources().getString(R.string.date_modified_newest_first);

            case 4:
                return getResources().getString(R.string.date_created_oldest_first);

            case 5:
                return getResources().getString(R.string.date_created_newest_first);

            default:
                return getResources().getString(R.string.custom);
        }
    }
}
