/*
 * Binds the views of the add_note_fragment layout to typed fields, so callers can use them without
 * their own lookups. Either inflate overload builds the view tree and passes it to bind. bind
 * finds each required child by id, casts it to its view class and hands them all to the private
 * constructor at once. If any lookup returns null, bind stops and throws a NullPointerException
 * naming that id, so an instance exists only when every field is filled. The instance holds no
 * state beyond these final references.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ReactiveGuide;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.editor.WebNoteEditor;
import com.zoho.notebook.layouts.AudioFrameLayout;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.views.FlexModeColorPickerView;

/**
 * Every reference is set once in the constructor, so a binding stays tied to the single view tree
 * it was built from; inflating again yields a new instance.
 */
public final class AddNoteFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot and getRoot_2. It is the same object as the public rootView field, because
   * bind passes the one cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final FrameLayout addNoteAudioPlayerContainer;

  @NonNull
  public final AudioFrameLayout addNoteAudioRecorderContainer2;

  @NonNull
  public final FrameLayout addNoteColorPickerRoot;

  @NonNull
  public final FrameLayout addNoteSyncSnackbarContainer;

  /**
   * Holds the nested binding of the toolbar rather than a raw view, so the toolbar's views are
   * reached through that binding.
   */
  @NonNull
  public final ToolBarBinding addNoteTitlebar;

  @NonNull
  public final FrameLayout dropView;

  @NonNull
  public final RelativeLayout editorContainer;

  @NonNull
  public final FrameLayout flexLayout;

  @NonNull
  public final FlexModeColorPickerView flexModeColorPicker;

  @NonNull
  public final ReactiveGuide fold;

  @NonNull
  public final CustomTextView idTapToUnlockView;

  @NonNull
  public final ImageView lockedView;

  @NonNull
  public final RelativeLayout lockedViewContainer;

  @NonNull
  public final WebNoteEditor noteDescription;

  @NonNull
  public final RelativeLayout noteRootContainer;

  @NonNull
  public final CustomTextView pipTitle;

  @NonNull
  public final RelativeLayout reminderBottomParent;

  /**
   * Same ConstraintLayout as rootView_, exposed publicly; both come from the one root passed to
   * bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout snackHolder;

  @NonNull
  public final RelativeLayout statusContainer;

  @NonNull
  public final CustomTextView statusText;

  private AddNoteFragmentBinding(@NonNull ConstraintLayout rootView_,
      @NonNull FrameLayout addNoteAudioPlayerContainer,
      @NonNull AudioFrameLayout addNoteAudioRecorderContainer2,
      @NonNull FrameLayout addNoteColorPickerRoot, @NonNull FrameLayout addNoteSyncSnackbarContainer,
      @NonNull ToolBarBinding addNoteTitlebar, @NonNull FrameLayout dropView,
      @NonNull RelativeLayout editorContainer, @NonNull FrameLayout flexLayout,
      @NonNull FlexModeColorPickerView flexModeColorPicker, @NonNull ReactiveGuide fold,
      @NonNull CustomTextView idTapToUnlockView, @NonNull ImageView lockedView,
      @NonNull RelativeLayout lockedViewContainer, @NonNull WebNoteEditor noteDescription,
      @NonNull RelativeLayout noteRootContainer, @NonNull CustomTextView pipTitle,
      @NonNull RelativeLayout reminderBottomParent, @NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout snackHolder, @NonNull RelativeLayout statusContainer,
      @NonNull CustomTextView statusText) {
    this.rootView_ = rootView_;
    this.addNoteAudioPlayerContainer = addNoteAudioPlayerContainer;
    this.addNoteAudioRecorderContainer2 = addNoteAudioRecorderContainer2;
    this.addNoteColorPickerRoot = addNoteColorPickerRoot;
    this.addNoteSyncSnackbarContainer = addNoteSyncSnackbarContainer;
    this.addNoteTitlebar = addNoteTitlebar;
    this.dropView = dropView;
    this.editorContainer = editorContainer;
    this.flexLayout = flexLayout;
    this.flexModeColorPicker = flexModeColorPicker;
    this.fold = fold;
    this.idTapToUnlockView = idTapToUnlockView;
    this.lockedView = lockedView;
    this.lockedViewContainer = lockedViewContainer;
    this.noteDescription = noteDescription;
    this.noteRootContainer = noteRootContainer;
    this.pipTitle = pipTitle;
    this.reminderBottomParent = reminderBottomParent;
    this.rootView = rootView;
    this.snackHolder = snackHolder;
    this.statusContainer = statusContainer;
    this.statusText = statusText;
  }

  /**
   * Satisfies ViewBinding by delegating to getRoot_2, which returns the narrower ConstraintLayout
   * type for callers that need it.
   */
  @Override
  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static AddNoteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNoteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below lets the parent supply layout params
    // during inflation, while bind still receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.add_note_fragment, parent, false);
    // A true attachToParent requires a non-null parent; the single-argument overload always passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any required id is absent under rootView, and
   * ClassCastException if a found view or the root is not the expected class.
   */
  @NonNull
  public static AddNoteFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw below,
    // with id still set to the lookup that failed. For example, if only fold is missing, the first
    // nine lookups succeed, id holds R.id.fold at the break, and the message ends with that id's
    // full resource name.
    missingId: {
      id = R.id.add_note_audio_player_container;
      FrameLayout addNoteAudioPlayerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (addNoteAudioPlayerContainer == null) {
        break missingId;
      }

      id = R.id.add_note_audio_recorder_container2;
      AudioFrameLayout addNoteAudioRecorderContainer2 = (AudioFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (addNoteAudioRecorderContainer2 == null) {
        break missingId;
      }

      id = R.id.add_note_color_picker_root;
      FrameLayout addNoteColorPickerRoot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (addNoteColorPickerRoot == null) {
        break missingId;
      }

      id = R.id.add_note_sync_snackbar_container;
      FrameLayout addNoteSyncSnackbarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (addNoteSyncSnackbarContainer == null) {
        break missingId;
      }

      id = R.id.add_note_titlebar;
      // Kept as a plain View because its only use is as input to ToolBarBinding.bind.
      View addNoteTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (addNoteTitlebar == null) {
        break missingId;
      }
      // Wrapped only after the null check, so ToolBarBinding.bind never receives null.
      ToolBarBinding binding_addNoteTitlebar = ToolBarBinding.bind(addNoteTitlebar);

      id = R.id.dropView;
      FrameLayout dropView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dropView == null) {
        break missingId;
      }

      id = R.id.editor_container;
      RelativeLayout editorContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (editorContainer == null) {
        break missingId;
      }

      id = R.id.flexLayout;
      FrameLayout flexLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      id = R.id.flexModeColorPicker;
      FlexModeColorPickerView flexModeColorPicker = (FlexModeColorPickerView) ViewBindings.findChildViewById(rootView, id);
      if (flexModeColorPicker == null) {
        break missingId;
      }

      id = R.id.fold;
      ReactiveGuide fold = (ReactiveGuide) ViewBindings.findChildViewById(rootView, id);
      if (fold == null) {
        break missingId;
      }

      id = R.id.id_tap_to_unlock_view;
      CustomTextView idTapToUnlockView = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (idTapToUnlockView == null) {
        break missingId;
      }

      id = R.id.locked_view;
      ImageView lockedView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lockedView == null) {
        break missingId;
      }

      id = R.id.locked_view_container;
      RelativeLayout lockedViewContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (lockedViewContainer == null) {
        break missingId;
      }

      id = R.id.note_description;
      WebNoteEditor noteDescription = (WebNoteEditor) ViewBindings.findChildViewById(rootView, id);
      if (noteDescription == null) {
        break missingId;
      }

      id = R.id.note_root_container;
      RelativeLayout noteRootContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (noteRootContainer == null) {
        break missingId;
      }

      id = R.id.pip_title;
      CustomTextView pipTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (pipTitle == null) {
        break missingId;
      }

      id = R.id.reminder_bottom_parent;
      RelativeLayout reminderBottomParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (reminderBottomParent == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for, since it is the layout's top element.
      // This cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.snack_holder;
      RelativeLayout snackHolder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (snackHolder == null) {
        break missingId;
      }

      id = R.id.status_container;
      RelativeLayout statusContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.status_text;
      CustomTextView statusText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root goes in twice: first as rootView_, then, through the local of that name, into the
      // public rootView field.
      return new AddNoteFragmentBinding((ConstraintLayout) rootView, addNoteAudioPlayerContainer,
          addNoteAudioRecorderContainer2, addNoteColorPickerRoot, addNoteSyncSnackbarContainer,
          binding_addNoteTitlebar, dropView, editorContainer, flexLayout, flexModeColorPicker,
          fold, idTapToUnlockView, lockedView, lockedViewContainer, noteDescription,
          noteRootContainer, pipTitle, reminderBottomParent, rootView_, snackHolder,
          statusContainer, statusText);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry. It
    // can itself throw Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
