/*
 * Wraps the view tree of the settings_view layout so callers reach each child view through a typed
 * final field instead of repeated id lookups. The inflate overloads build the tree from the layout
 * and hand its root to bind. bind looks up every required id in a fixed order, stops at the first
 * one absent and throws a NullPointerException naming that id, and otherwise passes all the views
 * it found to the private constructor. The root must be a ConstraintLayout, because bind casts it
 * and stores the same object as both rootView and settingsContainer. The toolbar subtree is held
 * as its own ToolBarBinding rather than as a plain view.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

/**
 * Instances can only be obtained through bind, directly or via inflate, since the constructor is
 * private, so every field refers to a view that was actually found. All fields are final and set
 * once, and a binding stays tied to the single view tree it was built from.
 */
public final class SettingsViewBinding implements ViewBinding {
  /**
   * Same object as settingsContainer, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed SwitchCompat, so callers can read or change its checked state and attach a
   * checked-change listener without casting.
   */
  @NonNull
  public final SwitchCompat darkThemeBtn;

  @NonNull
  public final Space darkThemeSeparation;

  /**
   * Despite the Btn suffix this is a LinearLayout, so click handling has to be set on the
   * container itself rather than on a button widget.
   */
  @NonNull
  public final LinearLayout defaultNoteBookBtn;

  @NonNull
  public final CustomTextView defaultNoteBookCaption;

  @NonNull
  public final CustomTextView defaultNoteBookTitle;

  @NonNull
  public final CustomTextView deviceTheme;

  @NonNull
  public final SwitchCompat deviceThemeSwitch;

  /**
   * Held only as View, so just the base View API is available; bind applies no narrower type check
   * for it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CustomTextView downloadExportData;

  @NonNull
  public final CustomTextView downloadNotebookData;

  @NonNull
  public final CustomTextView enableDarkThemeCaption;

  @NonNull
  public final LinearLayout exportContainer;

  /**
   * Material LinearProgressIndicator, so progress and indeterminate state are controlled through
   * that class's API.
   */
  @NonNull
  public final LinearProgressIndicator exportProgress;

  @NonNull
  public final View importSectionBottomDivider;

  @NonNull
  public final CustomTextView keyboardShortcuts;

  @NonNull
  public final LinearLayout llSortOptions;

  @NonNull
  public final Space migrationCategoryBottomSeparation;

  @NonNull
  public final Space migrationCategoryTopSeparation;

  @NonNull
  public final View migrationImportDivider;

  @NonNull
  public final Space noteSettingsCategorySeparation;

  /**
   * Plain View like the other divider fields, found under its own id and not derived from the
   * Space field with the similar name.
   */
  @NonNull
  public final View noteSettingsCategorySeparationDivider;

  @NonNull
  public final View notebookAiSectionBottomDivider;

  @NonNull
  public final View notebookAiSectionTopDivider;

  @NonNull
  public final CustomTextView notebookAiSettingsCaption;

  @NonNull
  public final CustomTextView notesSettingsCaption;

  @NonNull
  public final CustomTextView privacySecurityCaption;

  /**
   * The ScrollView found by R.id.scroll_container; it is a child lookup, not the root, which is a
   * ConstraintLayout.
   */
  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final Space separation;

  /**
   * Not looked up by id: bind casts the root view itself and passes it here, so this and getRoot
   * return the same instance.
   */
  @NonNull
  public final ConstraintLayout settingsContainer;

  @NonNull
  public final CustomTextView settingsEvernoteMigrationBtn;

  @NonNull
  public final CustomTextView settingsExportNotesBtn;

  @NonNull
  public final CustomTextView settingsImportHtmlBtn;

  @NonNull
  public final CustomTextView settingsImportMarkdownBtn;

  @NonNull
  public final CustomTextView settingsImportSectionTitle;

  @NonNull
  public final CustomTextView settingsImportTxtBtn;

  @NonNull
  public final CustomTextView settingsImportZnoteBtn;

  @NonNull
  public final CustomTextView settingsKeepMigrationBtn;

  @NonNull
  public final CustomTextView settingsMigrateFromTitle;

  @NonNull
  public final CustomTextView settingsOnenoteMigrationBtn;

  /**
   * A nested binding, not a view: bind finds the view at R.id.settings_tool_bar and wraps it with
   * ToolBarBinding.bind, so the toolbar's children are reached through that object's fields.
   */
  @NonNull
  public final ToolBarBinding settingsToolBar;

  @NonNull
  public final CustomTextView storageCaption;

  /**
   * storageOption is a CustomTextView while storageOptions just below is a LinearLayout; the ids
   * differ by one letter, so swapping them compiles only if the types still match.
   */
  @NonNull
  public final CustomTextView storageOption;

  @NonNull
  public final LinearLayout storageOptions;

  @NonNull
  public final CustomTextView syncSettingsCaption;

  @NonNull
  public final CustomTextView tvSelectedSortOption;

  @NonNull
  public final CustomTextView tvSortbyCaption;

  @NonNull
  public final CustomTextView watchSettingsCaption;

  /**
   * Called only from bind, after every lookup has succeeded, so no argument is null on that path.
   * Many parameters share the type CustomTextView, so the order here must match the argument list
   * in bind exactly; swapping two of them would compile and silently bind the wrong views.
   */
  private SettingsViewBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat darkThemeBtn,
      @NonNull Space darkThemeSeparation, @NonNull LinearLayout defaultNoteBookBtn,
      @NonNull CustomTextView defaultNoteBookCaption, @NonNull CustomTextView defaultNoteBookTitle,
      @NonNull CustomTextView deviceTheme, @NonNull SwitchCompat deviceThemeSwitch,
      @NonNull View divider, @NonNull CustomTextView downloadExportData,
      @NonNull CustomTextView downloadNotebookData, @NonNull CustomTextView enableDarkThemeCaption,
      @NonNull LinearLayout exportContainer, @NonNull LinearProgressIndicator exportProgress,
      @NonNull View importSectionBottomDivider, @NonNull CustomTextView keyboardShortcuts,
      @NonNull LinearLayout llSortOptions, @NonNull Space migrationCategoryBottomSeparation,
      @NonNull Space migrationCategoryTopSeparation, @NonNull View migrationImportDivider,
      @NonNull Space noteSettingsCategorySeparation,
      @NonNull View noteSettingsCategorySeparationDivider,
      @NonNull View notebookAiSectionBottomDivider, @NonNull View notebookAiSectionTopDivider,
      @NonNull CustomTextView notebookAiSettingsCaption,
      @NonNull CustomTextView notesSettingsCaption,
      @NonNull CustomTextView privacySecurityCaption, @NonNull ScrollView scrollContainer,
      @NonNull Space separation, @NonNull ConstraintLayout settingsContainer,
      @NonNull CustomTextView settingsEvernoteMigrationBtn,
      @NonNull CustomTextView settingsExportNotesBtn,
      @NonNull CustomTextView settingsImportHtmlBtn,
      @NonNull CustomTextView settingsImportMarkdownBtn,
      @NonNull CustomTextView settingsImportSectionTitle,
      @NonNull CustomTextView settingsImportTxtBtn,
      @NonNull CustomTextView settingsImportZnoteBtn,
      @NonNull CustomTextView settingsKeepMigrationBtn,
      @NonNull CustomTextView settingsMigrateFromTitle,
      @NonNull CustomTextView settingsOnenoteMigrationBtn,
      @NonNull ToolBarBinding settingsToolBar, @NonNull CustomTextView storageCaption,
      @NonNull CustomTextView storageOption, @NonNull LinearLayout storageOptions,
      @NonNull CustomTextView syncSettingsCaption, @NonNull CustomTextView tvSelectedSortOption,
      @NonNull CustomTextView tvSortbyCaption, @NonNull CustomTextView watchSettingsCaption) {
    // Plain reference assignments with no checks: each field points at the live view in the
    // inflated tree, so changes made through a field show on screen.
    this.rootView = rootView;
    this.darkThemeBtn = darkThemeBtn;
    this.darkThemeSeparation = darkThemeSeparation;
    this.defaultNoteBookBtn = defaultNoteBookBtn;
    this.defaultNoteBookCaption = defaultNoteBookCaption;
    this.defaultNoteBookTitle = defaultNoteBookTitle;
    this.deviceTheme = deviceTheme;
    this.deviceThemeSwitch = deviceThemeSwitch;
    this.divider = divider;
    this.downloadExportData = downloadExportData;
    this.downloadNotebookData = downloadNotebookData;
    this.enableDarkThemeCaption = enableDarkThemeCaption;
    this.exportContainer = exportContainer;
    this.exportProgress = exportProgress;
    this.importSectionBottomDivider = importSectionBottomDivider;
    this.keyboardShortcuts = keyboardShortcuts;
    this.llSortOptions = llSortOptions;
    this.migrationCategoryBottomSeparation = migrationCategoryBottomSeparation;
    this.migrationCategoryTopSeparation = migrationCategoryTopSeparation;
    this.migrationImportDivider = migrationImportDivider;
    this.noteSettingsCategorySeparation = noteSettingsCategorySeparation;
    this.noteSettingsCategorySeparationDivider = noteSettingsCategorySeparationDivider;
    this.notebookAiSectionBottomDivider = notebookAiSectionBottomDivider;
    this.notebookAiSectionTopDivider = notebookAiSectionTopDivider;
    this.notebookAiSettingsCaption = notebookAiSettingsCaption;
    this.notesSettingsCaption = notesSettingsCaption;
    this.privacySecurityCaption = privacySecurityCaption;
    this.scrollContainer = scrollContainer;
    this.separation = separation;
    this.settingsContainer = settingsContainer;
    this.settingsEvernoteMigrationBtn = settingsEvernoteMigrationBtn;
    this.settingsExportNotesBtn = settingsExportNotesBtn;
    this.settingsImportHtmlBtn = settingsImportHtmlBtn;
    this.settingsImportMarkdownBtn = settingsImportMarkdownBtn;
    this.settingsImportSectionTitle = settingsImportSectionTitle;
    this.settingsImportTxtBtn = settingsImportTxtBtn;
    this.settingsImportZnoteBtn = settingsImportZnoteBtn;
    this.settingsKeepMigrationBtn = settingsKeepMigrationBtn;
    this.settingsMigrateFromTitle = settingsMigrateFromTitle;
    this.settingsOnenoteMigrationBtn = settingsOnenoteMigrationBtn;
    this.settingsToolBar = settingsToolBar;
    this.storageCaption = storageCaption;
    this.storageOption = storageOption;
    this.storageOptions = storageOptions;
    this.syncSettingsCaption = syncSettingsCaption;
    this.tvSelectedSortOption = tvSelectedSortOption;
    this.tvSortbyCaption = tvSortbyCaption;
    this.watchSettingsCaption = watchSettingsCaption;
  }

  /**
   * Meets ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers need no
   * cast to use the root as a layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. With a null parent, LayoutInflater does not build
   * layout params from the layout's root attributes, so the caller must supply them when adding
   * the root to a container.
   */
  @NonNull
  public static SettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView; with attachToParent false, parent may be null and is only used for layout
   * params.
   */
  @NonNull
  public static SettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so LayoutInflater returns the inflated root rather than the
    // parent; that root is what bind needs. Passing parent still lets the root's layout attributes
    // be turned into params of the parent's type.
    View root = inflater.inflate(R.layout.settings_view, parent, false);
    if (attachToParent) {
      // Attaching happens here, separately from inflation, and before bind; bind searches only
      // inside root, so whether it is attached does not change the lookups.
      parent.addView(root);
    }
    // Any missing view surfaces here as the NullPointerException from bind, after the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all the required ids, whether inflated here or elsewhere.
   * Lookups run in a fixed order and the first missing id ends the search: if export_progress were
   * absent, the lookups before it succeed, id holds R.id.export_progress when the break runs, and
   * that name is reported. Passing a root that is not a ConstraintLayout fails with a
   * ClassCastException at the cast, provided every lookup before it succeeded.
   */
  @NonNull
  public static SettingsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the labeled block.
    int id;
    // A labeled block rather than a loop: each break jumps past the return, so the code after the
    // block runs only when some lookup failed, with id still holding the id that failed.
    missingId: {
      id = R.id.dark_theme_btn;
      // findChildViewById is generic, so the result is cast to the declared variable type; a view
      // of another type under this id fails with a ClassCastException here rather than reaching
      // the null check.
      SwitchCompat darkThemeBtn = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeBtn == null) {
        break missingId;
      }

      id = R.id.dark_theme_separation;
      Space darkThemeSeparation = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeSeparation == null) {
        break missingId;
      }

      id = R.id.default_note_book_btn;
      LinearLayout defaultNoteBookBtn = ViewBindings.findChildViewById(rootView, id);
      if (defaultNoteBookBtn == null) {
        break missingId;
      }

      id = R.id.default_note_book_caption;
      CustomTextView defaultNoteBookCaption = ViewBindings.findChildViewById(rootView, id);
      if (defaultNoteBookCaption == null) {
        break missingId;
      }

      id = R.id.default_note_book_title;
      CustomTextView defaultNoteBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (defaultNoteBookTitle == null) {
        break missingId;
      }

      id = R.id.deviceTheme;
      CustomTextView deviceTheme = ViewBindings.findChildViewById(rootView, id);
      if (deviceTheme == null) {
        break missingId;
      }

      id = R.id.deviceThemeSwitch;
      SwitchCompat deviceThemeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (deviceThemeSwitch == null) {
        break missingId;
      }

      id = R.id.divider;
      // Declared as View, so any view type under this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.download_export_data;
      CustomTextView downloadExportData = ViewBindings.findChildViewById(rootView, id);
      if (downloadExportData == null) {
        break missingId;
      }

      id = R.id.download_notebook_data;
      CustomTextView downloadNotebookData = ViewBindings.findChildViewById(rootView, id);
      if (downloadNotebookData == null) {
        break missingId;
      }

      id = R.id.enable_dark_theme_caption;
      CustomTextView enableDarkThemeCaption = ViewBindings.findChildViewById(rootView, id);
      if (enableDarkThemeCaption == null) {
        break missingId;
      }

      id = R.id.export_container;
      LinearLayout exportContainer = ViewBindings.findChildViewById(rootView, id);
      if (exportContainer == null) {
        break missingId;
      }

      id = R.id.export_progress;
      LinearProgressIndicator exportProgress = ViewBindings.findChildViewById(rootView, id);
      if (exportProgress == null) {
        break missingId;
      }

      id = R.id.import_section_bottom_divider;
      View importSectionBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (importSectionBottomDivider == null) {
        break missingId;
      }

      id = R.id.keyboardShortcuts;
      CustomTextView keyboardShortcuts = ViewBindings.findChildViewById(rootView, id);
      if (keyboardShortcuts == null) {
        break missingId;
      }

      id = R.id.ll_sort_options;
      LinearLayout llSortOptions = ViewBindings.findChildViewById(rootView, id);
      if (llSortOptions == null) {
        break missingId;
      }

      id = R.id.migration_category_bottom_separation;
      Space migrationCategoryBottomSeparation = ViewBindings.findChildViewById(rootView, id);
      if (migrationCategoryBottomSeparation == null) {
        break missingId;
      }

      id = R.id.migration_category_top_separation;
      Space migrationCategoryTopSeparation = ViewBindings.findChildViewById(rootView, id);
      if (migrationCategoryTopSeparation == null) {
        break missingId;
      }

      id = R.id.migration_import_divider;
      View migrationImportDivider = ViewBindings.findChildViewById(rootView, id);
      if (migrationImportDivider == null) {
        break missingId;
      }

      id = R.id.note_settings_category_separation;
      Space noteSettingsCategorySeparation = ViewBindings.findChildViewById(rootView, id);
      if (noteSettingsCategorySeparation == null) {
        break missingId;
      }

      id = R.id.note_settings_category_separation_divider;
      View noteSettingsCategorySeparationDivider = ViewBindings.findChildViewById(rootView, id);
      if (noteSettingsCategorySeparationDivider == null) {
        break missingId;
      }

      id = R.id.notebook_ai_section_bottom_divider;
      View notebookAiSectionBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (notebookAiSectionBottomDivider == null) {
        break missingId;
      }

      id = R.id.notebook_ai_section_top_divider;
      View notebookAiSectionTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (notebookAiSectionTopDivider == null) {
        break missingId;
      }

      id = R.id.notebook_ai_settings_caption;
      CustomTextView notebookAiSettingsCaption = ViewBindings.findChildViewById(rootView, id);
      if (notebookAiSettingsCaption == null) {
        break missingId;
      }

      id = R.id.notes_settings_caption;
      CustomTextView notesSettingsCaption = ViewBindings.findChildViewById(rootView, id);
      if (notesSettingsCaption == null) {
        break missingId;
      }

      id = R.id.privacy_security_caption;
      CustomTextView privacySecurityCaption = ViewBindings.findChildViewById(rootView, id);
      if (privacySecurityCaption == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.separation;
      Space separation = ViewBindings.findChildViewById(rootView, id);
      if (separation == null) {
        break missingId;
      }

      // No lookup and no change to id: the root itself is the container. A failed cast throws
      // straight out of bind instead of taking the missing-id path.
      ConstraintLayout settingsContainer = (ConstraintLayout) rootView;

      id = R.id.settings_evernote_migration_btn;
      CustomTextView settingsEvernoteMigrationBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsEvernoteMigrationBtn == null) {
        break missingId;
      }

      id = R.id.settings_export_notes_btn;
      CustomTextView settingsExportNotesBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsExportNotesBtn == null) {
        break missingId;
      }

      id = R.id.settings_import_html_btn;
      CustomTextView settingsImportHtmlBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsImportHtmlBtn == null) {
        break missingId;
      }

      id = R.id.settings_import_markdown_btn;
      CustomTextView settingsImportMarkdownBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsImportMarkdownBtn == null) {
        break missingId;
      }

      id = R.id.settings_import_section_title;
      CustomTextView settingsImportSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsImportSectionTitle == null) {
        break missingId;
      }

      id = R.id.settings_import_txt_btn;
      CustomTextView settingsImportTxtBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsImportTxtBtn == null) {
        break missingId;
      }

      id = R.id.settings_import_znote_btn;
      CustomTextView settingsImportZnoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsImportZnoteBtn == null) {
        break missingId;
      }

      id = R.id.settings_keep_migration_btn;
      CustomTextView settingsKeepMigrationBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsKeepMigrationBtn == null) {
        break missingId;
      }

      id = R.id.settings_migrate_from_title;
      CustomTextView settingsMigrateFromTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsMigrateFromTitle == null) {
        break missingId;
      }

      id = R.id.settings_onenote_migration_btn;
      CustomTextView settingsOnenoteMigrationBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsOnenoteMigrationBtn == null) {
        break missingId;
      }

      id = R.id.settings_tool_bar;
      // Found as a plain View so that it can be handed to ToolBarBinding.bind, which needs the
      // subtree root rather than a specific widget type.
      View settingsToolBar = ViewBindings.findChildViewById(rootView, id);
      if (settingsToolBar == null) {
        break missingId;
      }
      // Nothing here catches an exception from ToolBarBinding.bind, so a failure inside the
      // toolbar subtree ends this method before the remaining lookups run.
      ToolBarBinding binding_settingsToolBar = ToolBarBinding.bind(settingsToolBar);

      id = R.id.storage_caption;
      CustomTextView storageCaption = ViewBindings.findChildViewById(rootView, id);
      if (storageCaption == null) {
        break missingId;
      }

      id = R.id.storage_option;
      CustomTextView storageOption = ViewBindings.findChildViewById(rootView, id);
      if (storageOption == null) {
        break missingId;
      }

      id = R.id.storage_options;
      LinearLayout storageOptions = ViewBindings.findChildViewById(rootView, id);
      if (storageOptions == null) {
        break missingId;
      }

      id = R.id.sync_settings_caption;
      CustomTextView syncSettingsCaption = ViewBindings.findChildViewById(rootView, id);
      if (syncSettingsCaption == null) {
        break missingId;
      }

      id = R.id.tv_selected_sort_option;
      CustomTextView tvSelectedSortOption = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedSortOption == null) {
        break missingId;
      }

      id = R.id.tv_sortby_caption;
      CustomTextView tvSortbyCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvSortbyCaption == null) {
        break missingId;
      }

      id = R.id.watch_settings_caption;
      CustomTextView watchSettingsCaption = ViewBindings.findChildViewById(rootView, id);
      if (watchSettingsCaption == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast again for the
      // rootView argument, and the argument order must follow the constructor's parameter list one
      // for one.
      return new SettingsViewBinding((ConstraintLayout) rootView, darkThemeBtn, darkThemeSeparation,
          defaultNoteBookBtn, defaultNoteBookCaption, defaultNoteBookTitle, deviceTheme,
          deviceThemeSwitch, divider, downloadExportData, downloadNotebookData,
          enableDarkThemeCaption, exportContainer, exportProgress, importSectionBottomDivider,
          keyboardShortcuts, llSortOptions, migrationCategoryBottomSeparation,
          migrationCategoryTopSeparation, migrationImportDivider, noteSettingsCategorySeparation,
          noteSettingsCategorySeparationDivider, notebookAiSectionBottomDivider,
          notebookAiSectionTopDivider, notebookAiSettingsCaption, notesSettingsCaption,
          privacySecurityCaption, scrollContainer, separation, settingsContainer,
          settingsEvernoteMigrationBtn, settingsExportNotesBtn, settingsImportHtmlBtn,
          settingsImportMarkdownBtn, settingsImportSectionTitle, settingsImportTxtBtn,
          settingsImportZnoteBtn, settingsKeepMigrationBtn, settingsMigrateFromTitle,
          settingsOnenoteMigrationBtn, binding_settingsToolBar, storageCaption, storageOption,
          storageOptions, syncSettingsCaption, tvSelectedSortOption, tvSortbyCaption,
          watchSettingsCaption);
    }
    // Resources.getResourceName turns the numeric id into its package:type/name form. For a
    // missing export_progress the message ends in an id/export_progress entry, which names the
    // view directly instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException rather than a checked exception, so callers that want
    // to handle an incomplete layout must catch that type explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
