/*
 * Binds the note settings screen's layout to typed fields so callers can reach its switches,
 * captions, rows and dividers without repeated id lookups. The two inflate overloads inflate the
 * layout and hand the root to bind. bind resolves each child id in a fixed order, wraps the
 * toolbar in its own ToolBarBinding and passes everything to the private constructor. The first id
 * that cannot be found stops the process with a NullPointerException naming that id's resource.
 * All fields are final and set once, so a binding always describes the single view tree it was
 * built from.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.CircularView;

/**
 * Instances are created only through bind, directly or by way of inflate, because the constructor
 * is private. Every public field is non-null once an instance exists, so callers can use them
 * without null checks.
 */
public final class NoteSettingsViewBinding implements ViewBinding {
  /**
   * Holds the same object that bind received, cast to ConstraintLayout, and is the value getRoot
   * returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat addNewItemsBtn;

  @NonNull
  public final CustomTextView addNewItemsCaption;

  @NonNull
  public final SwitchCompat autoResourceCleanupBtn;

  @NonNull
  public final CustomTextView autoResourceCleanupCaption;

  @NonNull
  public final LinearLayout autoResourceCleanupContainer;

  @NonNull
  public final CustomTextView autoResourceCleanupDesc;

  @NonNull
  public final CustomTextView bookmarkSectionTitle;

  /**
   * Held as a plain View, so only View methods such as visibility are available without a cast.
   */
  @NonNull
  public final View defaultDivider;

  /**
   * Typed as the app's CircularView; the layout entry for default_note_color must be that class or
   * a subclass, or bind fails with a ClassCastException at the assignment.
   */
  @NonNull
  public final CircularView defaultNoteColor;

  @NonNull
  public final LinearLayout defaultNoteColorBtn;

  @NonNull
  public final CustomTextView defaultNoteColorCaption;

  @NonNull
  public final CustomTextView defaultNoteColorTitle;

  @NonNull
  public final LinearLayout defaultNoteFontBtn;

  @NonNull
  public final CustomTextView defaultNoteFontCaption;

  @NonNull
  public final CustomTextView defaultNoteFontTitle;

  @NonNull
  public final CustomTextView displayRichLinks;

  @NonNull
  public final SwitchCompat displayRichLinksBtn;

  /**
   * The four divider fields, like defaultDivider, are plain Views; their ids differ only by a
   * numeric suffix, so the exact id decides which of them is bound.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final CustomTextView emailInNotes;

  /**
   * Typed as AppCompatImageView, unlike premiumBadge, which is held as a plain ImageView.
   */
  @NonNull
  public final AppCompatImageView emailInNotesInfo;

  /**
   * android.widget.Space, imported by its simple name; resourceCleanupBase and
   * smartCardSectionSpace use a different Space class.
   */
  @NonNull
  public final Space emailInSectionSpace;

  @NonNull
  public final CustomTextView enableExperimentalEditor;

  @NonNull
  public final SwitchCompat enableExperimentalEditorBtn;

  @NonNull
  public final CustomTextView enableHyperlink;

  @NonNull
  public final SwitchCompat enableHyperlinkBtn;

  @NonNull
  public final SwitchCompat enableLinkifyBtn;

  @NonNull
  public final CustomTextView enableLinkifyCaption;

  @NonNull
  public final SwitchCompat enableSmartParseBtn;

  /**
   * Typed as LinearLayout rather than a text view, so text calls need the separate
   * enableSmartParseTxt field.
   */
  @NonNull
  public final LinearLayout enableSmartParseCaption;

  @NonNull
  public final CustomTextView enableSmartParseTxt;

  @NonNull
  public final SwitchCompat enableSpellCheckBtn;

  @NonNull
  public final CustomTextView enableSpellCheckCaption;

  @NonNull
  public final CustomTextView freeUpSpaceLearnMoreBtn;

  @NonNull
  public final CustomTextView generateReaderCaption;

  @NonNull
  public final SwitchCompat generateReaderContentSwitch;

  @NonNull
  public final LinearLayout imageGroupingBtn;

  @NonNull
  public final CustomTextView imageGroupingSelectionTitle;

  @NonNull
  public final CustomTextView learnMoreBtn;

  @NonNull
  public final ConstraintLayout noteColorContainer;

  /**
   * Not a view but a nested binding over the toolbar's own subtree; its views are reached through
   * this object, and its root view sits inside rootView.
   */
  @NonNull
  public final ToolBarBinding noteSettingsToolbar;

  /**
   * Refers to the root view itself, not to a child looked up by id, so it is always the same
   * object as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout notesSettingsContainer;

  @NonNull
  public final LinearLayout photoSizeBtn;

  @NonNull
  public final CustomTextView photoSizeTitle;

  @NonNull
  public final ImageView premiumBadge;

  @NonNull
  public final SwitchCompat quickNotesBtn;

  @NonNull
  public final CustomTextView quickNotesCaption;

  @NonNull
  public final LinearLayout quickNotesContainer;

  @NonNull
  public final CustomTextView quickNotesDesc;

  /**
   * Written with its full package name because the simple name Space is already taken by the
   * android.widget.Space import; the layout entry must be the androidx.legacy class for the cast
   * in bind to succeed.
   */
  @NonNull
  public final androidx.legacy.widget.Space resourceCleanupBase;

  @NonNull
  public final SwitchCompat saveNoteVersionBtn;

  @NonNull
  public final CustomTextView saveNoteVersionCaption;

  @NonNull
  public final SwitchCompat saveToGalleryBtn;

  @NonNull
  public final CustomTextView saveToGalleryCaption;

  /**
   * The scroll container is itself a child of the root; views placed inside it are still resolved
   * from rootView in bind, because the lookup searches the whole subtree below the root.
   */
  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final CustomTextView shortcuts;

  @NonNull
  public final SwitchCompat showTimeBtn;

  @NonNull
  public final CustomTextView showTimeOnNoteCaption;

  @NonNull
  public final CustomTextView smartCardDescription;

  @NonNull
  public final androidx.legacy.widget.Space smartCardSectionSpace;

  /**
   * Arguments are positional, and many share a type (CustomTextView, SwitchCompat, View,
   * LinearLayout), so swapping two same-typed arguments here or in bind still compiles but binds
   * the wrong views. The parameter order must match the argument order at the return in bind.
   */
  private NoteSettingsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat addNewItemsBtn, @NonNull CustomTextView addNewItemsCaption,
      @NonNull SwitchCompat autoResourceCleanupBtn,
      @NonNull CustomTextView autoResourceCleanupCaption,
      @NonNull LinearLayout autoResourceCleanupContainer,
      @NonNull CustomTextView autoResourceCleanupDesc, @NonNull CustomTextView bookmarkSectionTitle,
      @NonNull View defaultDivider, @NonNull CircularView defaultNoteColor,
      @NonNull LinearLayout defaultNoteColorBtn, @NonNull CustomTextView defaultNoteColorCaption,
      @NonNull CustomTextView defaultNoteColorTitle, @NonNull LinearLayout defaultNoteFontBtn,
      @NonNull CustomTextView defaultNoteFontCaption, @NonNull CustomTextView defaultNoteFontTitle,
      @NonNull CustomTextView displayRichLinks, @NonNull SwitchCompat displayRichLinksBtn,
      @NonNull View divider, @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull CustomTextView emailInNotes, @NonNull AppCompatImageView emailInNotesInfo,
      @NonNull Space emailInSectionSpace, @NonNull CustomTextView enableExperimentalEditor,
      @NonNull SwitchCompat enableExperimentalEditorBtn, @NonNull CustomTextView enableHyperlink,
      @NonNull SwitchCompat enableHyperlinkBtn, @NonNull SwitchCompat enableLinkifyBtn,
      @NonNull CustomTextView enableLinkifyCaption, @NonNull SwitchCompat enableSmartParseBtn,
      @NonNull LinearLayout enableSmartParseCaption, @NonNull CustomTextView enableSmartParseTxt,
      @NonNull SwitchCompat enableSpellCheckBtn, @NonNull CustomTextView enableSpellCheckCaption,
      @NonNull CustomTextView freeUpSpaceLearnMoreBtn,
      @NonNull CustomTextView generateReaderCaption,
      @NonNull SwitchCompat generateReaderContentSwitch,
      @NonNull LinearLayout imageGroupingBtn,
      @NonNull CustomTextView imageGroupingSelectionTitle, @NonNull CustomTextView learnMoreBtn,
      @NonNull ConstraintLayout noteColorContainer, @NonNull ToolBarBinding noteSettingsToolbar,
      @NonNull ConstraintLayout notesSettingsContainer, @NonNull LinearLayout photoSizeBtn,
      @NonNull CustomTextView photoSizeTitle, @NonNull ImageView premiumBadge,
      @NonNull SwitchCompat quickNotesBtn, @NonNull CustomTextView quickNotesCaption,
      @NonNull LinearLayout quickNotesContainer, @NonNull CustomTextView quickNotesDesc,
      @NonNull androidx.legacy.widget.Space resourceCleanupBase,
      @NonNull SwitchCompat saveNoteVersionBtn, @NonNull CustomTextView saveNoteVersionCaption,
      @NonNull SwitchCompat saveToGalleryBtn, @NonNull CustomTextView saveToGalleryCaption,
      @NonNull ScrollView scrollView2, @NonNull CustomTextView shortcuts,
      @NonNull SwitchCompat showTimeBtn, @NonNull CustomTextView showTimeOnNoteCaption,
      @NonNull CustomTextView smartCardDescription,
      @NonNull androidx.legacy.widget.Space smartCardSectionSpace) {
    // Each assignment only stores the reference it receives; the views remain part of the live
    // layout, and changes made through a field show up on screen.
    this.rootView = rootView;
    this.addNewItemsBtn = addNewItemsBtn;
    this.addNewItemsCaption = addNewItemsCaption;
    this.autoResourceCleanupBtn = autoResourceCleanupBtn;
    this.autoResourceCleanupCaption = autoResourceCleanupCaption;
    this.autoResourceCleanupContainer = autoResourceCleanupContainer;
    this.autoResourceCleanupDesc = autoResourceCleanupDesc;
    this.bookmarkSectionTitle = bookmarkSectionTitle;
    this.defaultDivider = defaultDivider;
    this.defaultNoteColor = defaultNoteColor;
    this.defaultNoteColorBtn = defaultNoteColorBtn;
    this.defaultNoteColorCaption = defaultNoteColorCaption;
    this.defaultNoteColorTitle = defaultNoteColorTitle;
    this.defaultNoteFontBtn = defaultNoteFontBtn;
    this.defaultNoteFontCaption = defaultNoteFontCaption;
    this.defaultNoteFontTitle = defaultNoteFontTitle;
    this.displayRichLinks = displayRichLinks;
    this.displayRichLinksBtn = displayRichLinksBtn;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.emailInNotes = emailInNotes;
    this.emailInNotesInfo = emailInNotesInfo;
    this.emailInSectionSpace = emailInSectionSpace;
    this.enableExperimentalEditor = enableExperimentalEditor;
    this.enableExperimentalEditorBtn = enableExperimentalEditorBtn;
    this.enableHyperlink = enableHyperlink;
    this.enableHyperlinkBtn = enableHyperlinkBtn;
    this.enableLinkifyBtn = enableLinkifyBtn;
    this.enableLinkifyCaption = enableLinkifyCaption;
    this.enableSmartParseBtn = enableSmartParseBtn;
    this.enableSmartParseCaption = enableSmartParseCaption;
    this.enableSmartParseTxt = enableSmartParseTxt;
    this.enableSpellCheckBtn = enableSpellCheckBtn;
    this.enableSpellCheckCaption = enableSpellCheckCaption;
    this.freeUpSpaceLearnMoreBtn = freeUpSpaceLearnMoreBtn;
    this.generateReaderCaption = generateReaderCaption;
    this.generateReaderContentSwitch = generateReaderContentSwitch;
    this.imageGroupingBtn = imageGroupingBtn;
    this.imageGroupingSelectionTitle = imageGroupingSelectionTitle;
    this.learnMoreBtn = learnMoreBtn;
    this.noteColorContainer = noteColorContainer;
    this.noteSettingsToolbar = noteSettingsToolbar;
    this.notesSettingsContainer = notesSettingsContainer;
    this.photoSizeBtn = photoSizeBtn;
    this.photoSizeTitle = photoSizeTitle;
    this.premiumBadge = premiumBadge;
    this.quickNotesBtn = quickNotesBtn;
    this.quickNotesCaption = quickNotesCaption;
    this.quickNotesContainer = quickNotesContainer;
    this.quickNotesDesc = quickNotesDesc;
    this.resourceCleanupBase = resourceCleanupBase;
    this.saveNoteVersionBtn = saveNoteVersionBtn;
    this.saveNoteVersionCaption = saveNoteVersionCaption;
    this.saveToGalleryBtn = saveToGalleryBtn;
    this.saveToGalleryCaption = saveToGalleryCaption;
    this.scrollView2 = scrollView2;
    this.shortcuts = shortcuts;
    this.showTimeBtn = showTimeBtn;
    this.showTimeOnNoteCaption = showTimeOnNoteCaption;
    this.smartCardDescription = smartCardDescription;
    this.smartCardSectionSpace = smartCardSectionSpace;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers get the root's
   * concrete type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root element's layout_ attributes have no parent to build
   * LayoutParams against; the caller supplies suitable params when adding the returned root to a
   * container.
   */
  @NonNull
  public static NoteSettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call throws a NullPointerException after the layout has already been
   * inflated.
   */
  @NonNull
  public static NoteSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can create LayoutParams of the parent's type for the
    // root, while false keeps inflate returning the layout root itself rather than the parent.
    // Attaching, when requested, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.note_settings_view, parent, false);
    if (attachToParent) {
      // addView reuses the LayoutParams set during inflation, so the root joins the parent with
      // its declared size and margins.
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id still throws even though the root may
    // already have been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree carries the expected ids, for example one inflated elsewhere.
   * It never returns null: it either returns a complete binding or throws. rootView must be a
   * ConstraintLayout, or the cast further down throws a ClassCastException.
   */
  @NonNull
  public static NoteSettingsViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the throw after the block can still read the id
    // of the lookup that failed.
    int id;
    // Each break leaves this block and lands on the throw below; the block's only normal exit is
    // the return, so the throw runs only for a missing view.
    missingId: {
      id = R.id.add_new_items_btn;
      // findChildViewById searches the views below rootView and returns null when no view has the
      // id. The result is cast to the declared type, so a view that has the id but is of another
      // class raises a ClassCastException here instead of reaching the null check.
      SwitchCompat addNewItemsBtn = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in a fixed order and the first null ends the search; if both divider2 and
      // quick_notes_btn were absent, the error would name divider2, because it is checked earlier.
      if (addNewItemsBtn == null) {
        break missingId;
      }

      id = R.id.add_new_items_caption;
      CustomTextView addNewItemsCaption = ViewBindings.findChildViewById(rootView, id);
      if (addNewItemsCaption == null) {
        break missingId;
      }

      id = R.id.auto_resource_cleanup_btn;
      SwitchCompat autoResourceCleanupBtn = ViewBindings.findChildViewById(rootView, id);
      if (autoResourceCleanupBtn == null) {
        break missingId;
      }

      id = R.id.auto_resource_cleanup_caption;
      CustomTextView autoResourceCleanupCaption = ViewBindings.findChildViewById(rootView, id);
      if (autoResourceCleanupCaption == null) {
        break missingId;
      }

      id = R.id.auto_resource_cleanup_container;
      LinearLayout autoResourceCleanupContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoResourceCleanupContainer == null) {
        break missingId;
      }

      id = R.id.auto_resource_cleanup_desc;
      CustomTextView autoResourceCleanupDesc = ViewBindings.findChildViewById(rootView, id);
      if (autoResourceCleanupDesc == null) {
        break missingId;
      }

      id = R.id.bookmark_section_title;
      CustomTextView bookmarkSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkSectionTitle == null) {
        break missingId;
      }

      id = R.id.default_divider;
      View defaultDivider = ViewBindings.findChildViewById(rootView, id);
      if (defaultDivider == null) {
        break missingId;
      }

      id = R.id.default_note_color;
      CircularView defaultNoteColor = ViewBindings.findChildViewById(rootView, id);
      if (defaultNoteColor == null) {
        break missingId;
      }

      id = R.id.default_note_color_btn;
      LinearLayout defaultNoteColorBtn = ViewBindings.findChildViewById(rootView, id);
      if (defaultNoteColorBtn == null) {
        break missingId;
      }

      id = R.id.default_note_color_caption;
      CustomTextView defaultNoteColorCaption = ViewBindings.findChildViewById(rootView, id);
      if (defaultNoteColorCaption == null) {
        break missingId;
      }

      id = R.id.default_note_color_title;
      CustomTextView defaultNoteColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (defaultNoteColorTitle == null) {
        break missingId;
      }

      id = R.id.default_note_font_btn;
      LinearLayout defaultNoteFontBtn = ViewBindings.findChildViewById(rootView, id);
      if (defaultNoteFontBtn == null) {
        break missingId;
      }

      id = R.id.default_note_font_caption;
      CustomTextView defaultNoteFontCaption = ViewBindings.findChildViewById(rootView, id);
      if (defaultNoteFontCaption == null) {
        break missingId;
      }

      id = R.id.default_note_font_title;
      CustomTextView defaultNoteFontTitle = ViewBindings.findChildViewById(rootView, id);
      if (defaultNoteFontTitle == null) {
        break missingId;
      }

      // Ids in this layout mix camelCase and snake_case names, and each lookup must use the exact
      // R.id constant, or it returns null and triggers the error path.
      id = R.id.displayRichLinks;
      CustomTextView displayRichLinks = ViewBindings.findChildViewById(rootView, id);
      if (displayRichLinks == null) {
        break missingId;
      }

      id = R.id.displayRichLinksBtn;
      SwitchCompat displayRichLinksBtn = ViewBindings.findChildViewById(rootView, id);
      if (displayRichLinksBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.email_in_notes;
      CustomTextView emailInNotes = ViewBindings.findChildViewById(rootView, id);
      if (emailInNotes == null) {
        break missingId;
      }

      id = R.id.email_in_notes_info;
      AppCompatImageView emailInNotesInfo = ViewBindings.findChildViewById(rootView, id);
      if (emailInNotesInfo == null) {
        break missingId;
      }

      id = R.id.email_in_section_space;
      Space emailInSectionSpace = ViewBindings.findChildViewById(rootView, id);
      if (emailInSectionSpace == null) {
        break missingId;
      }

      id = R.id.enableExperimentalEditor;
      CustomTextView enableExperimentalEditor = ViewBindings.findChildViewById(rootView, id);
      if (enableExperimentalEditor == null) {
        break missingId;
      }

      id = R.id.enableExperimentalEditorBtn;
      SwitchCompat enableExperimentalEditorBtn = ViewBindings.findChildViewById(rootView, id);
      if (enableExperimentalEditorBtn == null) {
        break missingId;
      }

      id = R.id.enableHyperlink;
      CustomTextView enableHyperlink = ViewBindings.findChildViewById(rootView, id);
      if (enableHyperlink == null) {
        break missingId;
      }

      id = R.id.enableHyperlinkBtn;
      SwitchCompat enableHyperlinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (enableHyperlinkBtn == null) {
        break missingId;
      }

      id = R.id.enable_linkify_btn;
      SwitchCompat enableLinkifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (enableLinkifyBtn == null) {
        break missingId;
      }

      id = R.id.enable_linkify_caption;
      CustomTextView enableLinkifyCaption = ViewBindings.findChildViewById(rootView, id);
      if (enableLinkifyCaption == null) {
        break missingId;
      }

      id = R.id.enable_smart_parse_btn;
      SwitchCompat enableSmartParseBtn = ViewBindings.findChildViewById(rootView, id);
      if (enableSmartParseBtn == null) {
        break missingId;
      }

      id = R.id.enable_smart_parse_caption;
      LinearLayout enableSmartParseCaption = ViewBindings.findChildViewById(rootView, id);
      if (enableSmartParseCaption == null) {
        break missingId;
      }

      id = R.id.enable_smart_parse_txt;
      CustomTextView enableSmartParseTxt = ViewBindings.findChildViewById(rootView, id);
      if (enableSmartParseTxt == null) {
        break missingId;
      }

      id = R.id.enable_spell_check_btn;
      SwitchCompat enableSpellCheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (enableSpellCheckBtn == null) {
        break missingId;
      }

      id = R.id.enable_spell_check_caption;
      CustomTextView enableSpellCheckCaption = ViewBindings.findChildViewById(rootView, id);
      if (enableSpellCheckCaption == null) {
        break missingId;
      }

      id = R.id.free_up_space_learn_more_btn;
      CustomTextView freeUpSpaceLearnMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (freeUpSpaceLearnMoreBtn == null) {
        break missingId;
      }

      id = R.id.generate_reader_caption;
      CustomTextView generateReaderCaption = ViewBindings.findChildViewById(rootView, id);
      if (generateReaderCaption == null) {
        break missingId;
      }

      id = R.id.generate_reader_content_switch;
      SwitchCompat generateReaderContentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (generateReaderContentSwitch == null) {
        break missingId;
      }

      id = R.id.image_grouping_btn;
      LinearLayout imageGroupingBtn = ViewBindings.findChildViewById(rootView, id);
      if (imageGroupingBtn == null) {
        break missingId;
      }

      id = R.id.image_grouping_selection_title;
      CustomTextView imageGroupingSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageGroupingSelectionTitle == null) {
        break missingId;
      }

      id = R.id.learn_more_btn;
      CustomTextView learnMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreBtn == null) {
        break missingId;
      }

      id = R.id.note_color_container;
      ConstraintLayout noteColorContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteColorContainer == null) {
        break missingId;
      }

      id = R.id.note_settings_toolbar;
      // Looked up as a plain View because the toolbar is wrapped in its own binding instead of
      // being stored directly.
      View noteSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (noteSettingsToolbar == null) {
        break missingId;
      }
      // ToolBarBinding.bind runs before the remaining lookups below; any exception it raises is
      // not caught by this block and propagates as is, without the missing-view message.
      ToolBarBinding binding_noteSettingsToolbar = ToolBarBinding.bind(noteSettingsToolbar);

      // The root is taken directly rather than looked up, so no null check is needed. The cast
      // fails with a ClassCastException if rootView is not a ConstraintLayout, and the same cast
      // is repeated when the binding is built.
      ConstraintLayout notesSettingsContainer = (ConstraintLayout) rootView;

      id = R.id.photo_size_btn;
      LinearLayout photoSizeBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoSizeBtn == null) {
        break missingId;
      }

      id = R.id.photo_size_title;
      CustomTextView photoSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoSizeTitle == null) {
        break missingId;
      }

      // Unlike most ids here, this one is camelCase, matching the layout's own naming for this
      // view.
      id = R.id.premiumBadge;
      ImageView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      id = R.id.quick_notes_btn;
      SwitchCompat quickNotesBtn = ViewBindings.findChildViewById(rootView, id);
      if (quickNotesBtn == null) {
        break missingId;
      }

      id = R.id.quick_notes_caption;
      CustomTextView quickNotesCaption = ViewBindings.findChildViewById(rootView, id);
      if (quickNotesCaption == null) {
        break missingId;
      }

      id = R.id.quick_notes_container;
      LinearLayout quickNotesContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickNotesContainer == null) {
        break missingId;
      }

      id = R.id.quick_notes_desc;
      CustomTextView quickNotesDesc = ViewBindings.findChildViewById(rootView, id);
      if (quickNotesDesc == null) {
        break missingId;
      }

      // The generic lookup infers androidx.legacy.widget.Space from the declared type, so an
      // android.widget.Space in the layout under this id would fail the cast.
      id = R.id.resource_cleanup_base;
      androidx.legacy.widget.Space resourceCleanupBase = ViewBindings.findChildViewById(rootView, id);
      if (resourceCleanupBase == null) {
        break missingId;
      }

      id = R.id.saveNoteVersionBtn;
      SwitchCompat saveNoteVersionBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveNoteVersionBtn == null) {
        break missingId;
      }

      id = R.id.saveNoteVersionCaption;
      CustomTextView saveNoteVersionCaption = ViewBindings.findChildViewById(rootView, id);
      if (saveNoteVersionCaption == null) {
        break missingId;
      }

      id = R.id.save_to_gallery_btn;
      SwitchCompat saveToGalleryBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveToGalleryBtn == null) {
        break missingId;
      }

      id = R.id.save_to_gallery_caption;
      CustomTextView saveToGalleryCaption = ViewBindings.findChildViewById(rootView, id);
      if (saveToGalleryCaption == null) {
        break missingId;
      }

      // Reached only after all earlier lookups succeeded, so by this point the toolbar binding has
      // already been created.
      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.shortcuts;
      CustomTextView shortcuts = ViewBindings.findChildViewById(rootView, id);
      if (shortcuts == null) {
        break missingId;
      }

      id = R.id.show_time_btn;
      SwitchCompat showTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (showTimeBtn == null) {
        break missingId;
      }

      id = R.id.show_time_on_note_caption;
      CustomTextView showTimeOnNoteCaption = ViewBindings.findChildViewById(rootView, id);
      if (showTimeOnNoteCaption == null) {
        break missingId;
      }

      id = R.id.smart_card_description;
      CustomTextView smartCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (smartCardDescription == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, every field of the binding has a non-null value.
      id = R.id.smart_card_section_space;
      androidx.legacy.widget.Space smartCardSectionSpace = ViewBindings.findChildViewById(rootView, id);
      if (smartCardSectionSpace == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, with the toolbar passed as its
      // ToolBarBinding wrapper and the root passed twice, once as rootView and once as
      // notesSettingsContainer.
      return new NoteSettingsViewBinding((ConstraintLayout) rootView, addNewItemsBtn,
          addNewItemsCaption, autoResourceCleanupBtn, autoResourceCleanupCaption,
          autoResourceCleanupContainer, autoResourceCleanupDesc, bookmarkSectionTitle,
          defaultDivider, defaultNoteColor, defaultNoteColorBtn, defaultNoteColorCaption,
          defaultNoteColorTitle, defaultNoteFontBtn, defaultNoteFontCaption, defaultNoteFontTitle,
          displayRichLinks, displayRichLinksBtn, divider, divider1, divider2, divider3,
          emailInNotes, emailInNotesInfo, emailInSectionSpace, enableExperimentalEditor,
          enableExperimentalEditorBtn, enableHyperlink, enableHyperlinkBtn, enableLinkifyBtn,
          enableLinkifyCaption, enableSmartParseBtn, enableSmartParseCaption, enableSmartParseTxt,
          enableSpellCheckBtn, enableSpellCheckCaption, freeUpSpaceLearnMoreBtn,
          generateReaderCaption, generateReaderContentSwitch, imageGroupingBtn,
          imageGroupingSelectionTitle, learnMoreBtn, noteColorContainer,
          binding_noteSettingsToolbar, notesSettingsContainer, photoSizeBtn, photoSizeTitle,
          premiumBadge, quickNotesBtn, quickNotesCaption, quickNotesContainer, quickNotesDesc,
          resourceCleanupBase, saveNoteVersionBtn, saveNoteVersionCaption, saveToGalleryBtn,
          saveToGalleryCaption, scrollView2, shortcuts, showTimeBtn, showTimeOnNoteCaption,
          smartCardDescription, smartCardSectionSpace);
    }
    // getResourceName turns the failing integer id into a readable name, so a missing divider2
    // gives a message ending in a name of the form package:id/divider2. The integer alone would
    // tell the reader little.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
