/*
 * Declares the data-binding contract for the note_list_group_parent_item_horizontal layout. It
 * holds typed references to its views and one bindable ZNoteGroup variable. The concrete subclass
 * supplies setNoteGroup, and the static inflate and bind overloads all route through
 * ViewDataBinding, which builds that subclass for this layout ID. The non-deprecated overloads
 * only fill in a null component and forward to the deprecated ones.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.widgets.GroupTitleTextView;

/**
 * Abstract because the setter for the bound variable and the expression wiring live in the
 * concrete subclass that ViewDataBinding creates for this layout.
 */
public abstract class NoteListGroupParentItemHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fakeImageListGroup;

  @NonNull
  public final View groupIndicatorContainer;

  @NonNull
  public final RelativeLayout listItemContainer;

  @NonNull
  public final ImageView maskView;

  @NonNull
  public final ImageButton noteCardDeleteListBtn;

  @NonNull
  public final ImageButton noteCardInfoListBtn;

  @NonNull
  public final FrameLayout noteCardListGroupContainer;

  @NonNull
  public final LinearLayout noteCardListGroupControls;

  @NonNull
  public final ImageView noteCardListMoreOptions;

  @NonNull
  public final ImageButton noteCardLockListBtn;

  @NonNull
  public final ImageButton noteCardShareListBtn;

  @NonNull
  public final GroupTitleTextView noteGroupTitle;

  @NonNull
  public final AppCompatImageView progressImageView;

  @NonNull
  public final FrameLayout progressParent;

  @NonNull
  public final FrameLayout syncStatusContainer;

  @Bindable
  protected ZNoteGroup mNoteGroup;

  public NoteListGroupParentItemHorizontalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView fakeImageListGroup, View groupIndicatorContainer,
      RelativeLayout listItemContainer, ImageView maskView, ImageButton noteCardDeleteListBtn,
      ImageButton noteCardInfoListBtn, FrameLayout noteCardListGroupContainer,
      LinearLayout noteCardListGroupControls, ImageView noteCardListMoreOptions,
      ImageButton noteCardLockListBtn, ImageButton noteCardShareListBtn,
      GroupTitleTextView noteGroupTitle, AppCompatImageView progressImageView,
      FrameLayout progressParent, FrameLayout syncStatusContainer) {
    // _localFieldCount tells ViewDataBinding how many observable local fields to track. It and
    // _bindingComponent come from the code that builds this binding, not from callers.
    super(_bindingComponent, _root, _localFieldCount);
    this.fakeImageListGroup = fakeImageListGroup;
    this.groupIndicatorContainer = groupIndicatorContainer;
    this.listItemContainer = listItemContainer;
    this.maskView = maskView;
    this.noteCardDeleteListBtn = noteCardDeleteListBtn;
    this.noteCardInfoListBtn = noteCardInfoListBtn;
    this.noteCardListGroupContainer = noteCardListGroupContainer;
    this.noteCardListGroupControls = noteCardListGroupControls;
    this.noteCardListMoreOptions = noteCardListMoreOptions;
    this.noteCardLockListBtn = noteCardLockListBtn;
    this.noteCardShareListBtn = noteCardShareListBtn;
    this.noteGroupTitle = noteGroupTitle;
    this.progressImageView = progressImageView;
    this.progressParent = progressParent;
    this.syncStatusContainer = syncStatusContainer;
  }

  /**
   * Accepts null, so the layout's expressions must cope with a missing group.
   */
  public abstract void setNoteGroup(@Nullable ZNoteGroup noteGroup);

  @Nullable
  public ZNoteGroup getNoteGroup() {
    // Returns only what the subclass stored, so it may be null.
    return mNoteGroup;
  }

  @NonNull
  public static NoteListGroupParentItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in a null component and forwards to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static NoteListGroupParentItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which always inflates with no parent and no
    // attachment.
    return inflate(inflater, null);
  }

  public static NoteListGroupParentItemHorizontalBinding bind(@NonNull View view) {
    // Forwards with a null component, like the inflate overloads.
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static NoteListGroupParentItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its ID and returns the matching binding. As with
    // LayoutInflater, a true attachToRoot requires a non-null root.
    return ViewDataBinding.<NoteListGroupParentItemHorizontalBinding>inflateInternal(inflater, R.layout.note_list_group_parent_item_horizontal, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NoteListGroupParentItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NoteListGroupParentItemHorizontalBinding>inflateInternal(inflater, R.layout.note_list_group_parent_item_horizontal, null, false, component);
  }

  @Deprecated
  public static NoteListGroupParentItemHorizontalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind returns a general binding for the layout ID, and the cast
    // narrows it to this type.
    return (NoteListGroupParentItemHorizontalBinding)bind(component, view, R.layout.note_list_group_parent_item_horizontal);
  }
}
