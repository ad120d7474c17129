/*
 * Wraps the noteboard_info layout so callers get typed references to its views instead of looking
 * each one up by id. The inflate methods build the view tree from that layout and hand its root to
 * bind. bind finds every required descendant in a fixed order, and it stops at the first one that
 * is absent. If all are present, bind passes them through the private constructor into final
 * fields. getRoot then exposes the scroll container that holds everything. Each instance is tied
 * to one view tree, and its fields never change after bind returns.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_core.widgets.RoundedCornerLayout;
import com.zoho.notebook.widgets.AdapterTitleTextView;

/**
 * Holds one final reference per required view of a single inflated noteboard_info tree, plus the
 * root. The constructor is private, so bind is the only way to obtain an instance, and every
 * instance it returns has every field filled.
 */
public final class NoteboardInfoBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to NestedScrollView. It is private, so callers
   * reach it only through getRoot, which fixes the root's type for all users of this class.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field below is final and set once in the constructor. Each one keeps pointing at
   * the view found during bind, even if the tree is later rebuilt or a view is removed from it.
   */
  @NonNull
  public final RecyclerView backgroundRecyclerListView;

  @NonNull
  public final AppCompatImageView boardBackgroundImage;

  @NonNull
  public final ConstraintLayout boardBackgroundOptionsContainer;

  /**
   * The three list-title fields share one type. Only their ids and their positions in the
   * constructor and in bind's argument list tell them apart.
   */
  @NonNull
  public final CustomTextView boardList1Title;

  @NonNull
  public final CustomTextView boardList2Title;

  @NonNull
  public final CustomTextView boardList3Title;

  @NonNull
  public final RoundedCornerLayout chooseCoverBtn;

  @NonNull
  public final AppCompatImageButton closeBtn;

  @NonNull
  public final CustomTextView colorsBtn;

  @NonNull
  public final RoundedCornerLayout colorsBtnSelection;

  /**
   * From here through column3Note4Line2 the fields follow one pattern: a LinearLayout named
   * columnXNoteY, then two RoundedCornerLayout fields named columnXNoteYLine1 and Line2. X runs
   * from 1 to 3 and Y from 1 to 4, which gives 12 LinearLayouts and 24 RoundedCornerLayouts.
   * Adding or dropping one means editing the field, the constructor parameter, the assignment, the
   * lookup and the argument in matching positions.
   */
  @NonNull
  public final LinearLayout column1Note1;

  @NonNull
  public final RoundedCornerLayout column1Note1Line1;

  @NonNull
  public final RoundedCornerLayout column1Note1Line2;

  @NonNull
  public final LinearLayout column1Note2;

  @NonNull
  public final RoundedCornerLayout column1Note2Line1;

  @NonNull
  public final RoundedCornerLayout column1Note2Line2;

  @NonNull
  public final LinearLayout column1Note3;

  @NonNull
  public final RoundedCornerLayout column1Note3Line1;

  @NonNull
  public final RoundedCornerLayout column1Note3Line2;

  @NonNull
  public final LinearLayout column1Note4;

  @NonNull
  public final RoundedCornerLayout column1Note4Line1;

  @NonNull
  public final RoundedCornerLayout column1Note4Line2;

  /**
   * Second group of the columnXNoteY pattern, with the same LinearLayout-then-two-lines shape as
   * the first.
   */
  @NonNull
  public final LinearLayout column2Note1;

  @NonNull
  public final RoundedCornerLayout column2Note1Line1;

  @NonNull
  public final RoundedCornerLayout column2Note1Line2;

  @NonNull
  public final LinearLayout column2Note2;

  @NonNull
  public final RoundedCornerLayout column2Note2Line1;

  @NonNull
  public final RoundedCornerLayout column2Note2Line2;

  @NonNull
  public final LinearLayout column2Note3;

  @NonNull
  public final RoundedCornerLayout column2Note3Line1;

  @NonNull
  public final RoundedCornerLayout column2Note3Line2;

  @NonNull
  public final LinearLayout column2Note4;

  @NonNull
  public final RoundedCornerLayout column2Note4Line1;

  @NonNull
  public final RoundedCornerLayout column2Note4Line2;

  /**
   * Third and last group of the pattern. Its final field, column3Note4Line2, is the last of the 36
   * pattern views that bind looks up.
   */
  @NonNull
  public final LinearLayout column3Note1;

  @NonNull
  public final RoundedCornerLayout column3Note1Line1;

  @NonNull
  public final RoundedCornerLayout column3Note1Line2;

  @NonNull
  public final LinearLayout column3Note2;

  @NonNull
  public final RoundedCornerLayout column3Note2Line1;

  @NonNull
  public final RoundedCornerLayout column3Note2Line2;

  @NonNull
  public final LinearLayout column3Note3;

  @NonNull
  public final RoundedCornerLayout column3Note3Line1;

  @NonNull
  public final RoundedCornerLayout column3Note3Line2;

  @NonNull
  public final LinearLayout column3Note4;

  @NonNull
  public final RoundedCornerLayout column3Note4Line1;

  @NonNull
  public final RoundedCornerLayout column3Note4Line2;

  /**
   * The date text fields and their icons are separate views, so showing or hiding a date does not
   * affect its icon on its own.
   */
  @NonNull
  public final CustomTextView createdDate;

  @NonNull
  public final ImageView createdDateIcon;

  /**
   * Declared as a RoundedCornerLayout, not a text view. Any click or styling logic attached
   * through this field works on that container type.
   */
  @NonNull
  public final RoundedCornerLayout deleteBtn;

  @NonNull
  public final CustomTextView deleteNoteboard;

  @NonNull
  public final CustomTextView doneBtn;

  @NonNull
  public final CustomTextView imagesBtn;

  @NonNull
  public final RoundedCornerLayout imagesBtnSelection;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final CustomTextView modifiedDate;

  @NonNull
  public final ImageView modifiedDateIcon;

  /**
   * The card field and the three column card fields are all CardView. Only the column number in
   * the name separates noteboardColumn1, noteboardColumn2 and noteboardColumn3 from one another.
   */
  @NonNull
  public final CardView noteboardCard;

  @NonNull
  public final CardView noteboardColumn1;

  @NonNull
  public final CardView noteboardColumn2;

  @NonNull
  public final CardView noteboardColumn3;

  /**
   * Uses the app's own AdapterTitleTextView type, so the view with this id must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final AdapterTitleTextView noteboardTitle;

  @NonNull
  public final ProgressBar progressView;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies bind.
   */
  @NonNull
  public final View separator;

  /**
   * A ConstraintLayout Guideline. bind needs it present even though callers may only read or
   * adjust its position through this field.
   */
  @NonNull
  public final Guideline vGuide;

  /**
   * Takes the root and then one argument per field, in declaration order. Many neighbouring
   * parameters share a type, for example the RoundedCornerLayout line views. Swapping two of them
   * in bind's call would still compile but would wire the wrong views, so the argument order in
   * bind must track this list exactly.
   */
  private NoteboardInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView backgroundRecyclerListView,
      @NonNull AppCompatImageView boardBackgroundImage,
      @NonNull ConstraintLayout boardBackgroundOptionsContainer,
      @NonNull CustomTextView boardList1Title, @NonNull CustomTextView boardList2Title,
      @NonNull CustomTextView boardList3Title, @NonNull RoundedCornerLayout chooseCoverBtn,
      @NonNull AppCompatImageButton closeBtn, @NonNull CustomTextView colorsBtn,
      @NonNull RoundedCornerLayout colorsBtnSelection, @NonNull LinearLayout column1Note1,
      @NonNull RoundedCornerLayout column1Note1Line1,
      @NonNull RoundedCornerLayout column1Note1Line2, @NonNull LinearLayout column1Note2,
      @NonNull RoundedCornerLayout column1Note2Line1,
      @NonNull RoundedCornerLayout column1Note2Line2, @NonNull LinearLayout column1Note3,
      @NonNull RoundedCornerLayout column1Note3Line1,
      @NonNull RoundedCornerLayout column1Note3Line2, @NonNull LinearLayout column1Note4,
      @NonNull RoundedCornerLayout column1Note4Line1,
      @NonNull RoundedCornerLayout column1Note4Line2, @NonNull LinearLayout column2Note1,
      @NonNull RoundedCornerLayout column2Note1Line1,
      @NonNull RoundedCornerLayout column2Note1Line2, @NonNull LinearLayout column2Note2,
      @NonNull RoundedCornerLayout column2Note2Line1,
      @NonNull RoundedCornerLayout column2Note2Line2, @NonNull LinearLayout column2Note3,
      @NonNull RoundedCornerLayout column2Note3Line1,
      @NonNull RoundedCornerLayout column2Note3Line2, @NonNull LinearLayout column2Note4,
      @NonNull RoundedCornerLayout column2Note4Line1,
      @NonNull RoundedCornerLayout column2Note4Line2, @NonNull LinearLayout column3Note1,
      @NonNull RoundedCornerLayout column3Note1Line1,
      @NonNull RoundedCornerLayout column3Note1Line2, @NonNull LinearLayout column3Note2,
      @NonNull RoundedCornerLayout column3Note2Line1,
      @NonNull RoundedCornerLayout column3Note2Line2, @NonNull LinearLayout column3Note3,
      @NonNull RoundedCornerLayout column3Note3Line1,
      @NonNull RoundedCornerLayout column3Note3Line2, @NonNull LinearLayout column3Note4,
      @NonNull RoundedCornerLayout column3Note4Line1,
      @NonNull RoundedCornerLayout column3Note4Line2, @NonNull CustomTextView createdDate,
      @NonNull ImageView createdDateIcon, @NonNull RoundedCornerLayout deleteBtn,
      @NonNull CustomTextView deleteNoteboard, @NonNull CustomTextView doneBtn,
      @NonNull CustomTextView imagesBtn, @NonNull RoundedCornerLayout imagesBtnSelection,
      @NonNull ConstraintLayout infoContainer, @NonNull CustomTextView modifiedDate,
      @NonNull ImageView modifiedDateIcon, @NonNull CardView noteboardCard,
      @NonNull CardView noteboardColumn1, @NonNull CardView noteboardColumn2,
      @NonNull CardView noteboardColumn3, @NonNull AdapterTitleTextView noteboardTitle,
      @NonNull ProgressBar progressView, @NonNull View separator, @NonNull Guideline vGuide) {
    // Each assignment copies one parameter into the field of the same name. No view is checked or
    // changed here, because bind has already rejected nulls.
    this.rootView = rootView;
    this.backgroundRecyclerListView = backgroundRecyclerListView;
    this.boardBackgroundImage = boardBackgroundImage;
    this.boardBackgroundOptionsContainer = boardBackgroundOptionsContainer;
    this.boardList1Title = boardList1Title;
    this.boardList2Title = boardList2Title;
    this.boardList3Title = boardList3Title;
    this.chooseCoverBtn = chooseCoverBtn;
    this.closeBtn = closeBtn;
    this.colorsBtn = colorsBtn;
    this.colorsBtnSelection = colorsBtnSelection;
    this.column1Note1 = column1Note1;
    this.column1Note1Line1 = column1Note1Line1;
    this.column1Note1Line2 = column1Note1Line2;
    this.column1Note2 = column1Note2;
    this.column1Note2Line1 = column1Note2Line1;
    this.column1Note2Line2 = column1Note2Line2;
    this.column1Note3 = column1Note3;
    this.column1Note3Line1 = column1Note3Line1;
    this.column1Note3Line2 = column1Note3Line2;
    this.column1Note4 = column1Note4;
    this.column1Note4Line1 = column1Note4Line1;
    this.column1Note4Line2 = column1Note4Line2;
    this.column2Note1 = column2Note1;
    this.column2Note1Line1 = column2Note1Line1;
    this.column2Note1Line2 = column2Note1Line2;
    this.column2Note2 = column2Note2;
    this.column2Note2Line1 = column2Note2Line1;
    this.column2Note2Line2 = column2Note2Line2;
    this.column2Note3 = column2Note3;
    this.column2Note3Line1 = column2Note3Line1;
    this.column2Note3Line2 = column2Note3Line2;
    this.column2Note4 = column2Note4;
    this.column2Note4Line1 = column2Note4Line1;
    this.column2Note4Line2 = column2Note4Line2;
    this.column3Note1 = column3Note1;
    this.column3Note1Line1 = column3Note1Line1;
    this.column3Note1Line2 = column3Note1Line2;
    this.column3Note2 = column3Note2;
    this.column3Note2Line1 = column3Note2Line1;
    this.column3Note2Line2 = column3Note2Line2;
    this.column3Note3 = column3Note3;
    this.column3Note3Line1 = column3Note3Line1;
    this.column3Note3Line2 = column3Note3Line2;
    this.column3Note4 = column3Note4;
    this.column3Note4Line1 = column3Note4Line1;
    this.column3Note4Line2 = column3Note4Line2;
    this.createdDate = createdDate;
    this.createdDateIcon = createdDateIcon;
    this.deleteBtn = deleteBtn;
    this.deleteNoteboard = deleteNoteboard;
    this.doneBtn = doneBtn;
    this.imagesBtn = imagesBtn;
    this.imagesBtnSelection = imagesBtnSelection;
    this.infoContainer = infoContainer;
    this.modifiedDate = modifiedDate;
    this.modifiedDateIcon = modifiedDateIcon;
    this.noteboardCard = noteboardCard;
    this.noteboardColumn1 = noteboardColumn1;
    this.noteboardColumn2 = noteboardColumn2;
    this.noteboardColumn3 = noteboardColumn3;
    this.noteboardTitle = noteboardTitle;
    this.progressView = progressView;
    this.separator = separator;
    this.vGuide = vGuide;
  }

  /**
   * Satisfies the ViewBinding contract with a narrower return type of NestedScrollView. Callers
   * can use scroll-view methods without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater builds the root without parent layout params. Any
   * layout_ attributes on the root element of noteboard_info are therefore not applied, and the
   * result is not attached anywhere.
   */
  @NonNull
  public static NoteboardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates noteboard_info, attaches it to parent when attachToParent is true, and then binds it.
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   * When parent is non-null, the inflater can use it to create matching layout params for the
   * root.
   */
  @NonNull
  public static NoteboardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot, even when the caller asked to attach. With true,
    // LayoutInflater returns the parent instead of the inflated root, and bind would then search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.noteboard_info, parent, false);
    // The root is added to the parent here, before bind runs. If a required view is missing, the
    // exception from bind propagates after the root is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind surfaces from here as a NullPointerException or ClassCastException. The
    // inflate methods add no handling of their own.
    return bind(root);
  }

  /**
   * Looks up each required view among rootView's descendants, in the same order as the fields, and
   * keeps each result in a local. Only when all are non-null does it build the binding. The first
   * absent id ends the search, and bind then throws with that id's resource name, so later absent
   * ids go unreported.
   */
  @NonNull
  public static NoteboardInfoBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with its id, which is reported below.
    int id;
    // The labeled block turns every failed lookup into one jump to the error path after it. id is
    // reassigned just before each lookup, so at the break it always holds the id that failed.
    // Example: if closeBtn and vGuide were both absent, the block would exit at closeBtn with id
    // equal to R.id.closeBtn, and the message would name closeBtn, not vGuide.
    missingId: {
      id = R.id.backgroundRecyclerListView;
      // findChildViewById is generic, and its result is cast to the local's declared type. A view
      // that has this id but is of an unrelated class raises ClassCastException here rather than
      // taking the missing-id path.
      RecyclerView backgroundRecyclerListView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundRecyclerListView == null) {
        break missingId;
      }

      id = R.id.boardBackgroundImage;
      AppCompatImageView boardBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (boardBackgroundImage == null) {
        break missingId;
      }

      id = R.id.boardBackgroundOptionsContainer;
      ConstraintLayout boardBackgroundOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (boardBackgroundOptionsContainer == null) {
        break missingId;
      }

      id = R.id.boardList1Title;
      CustomTextView boardList1Title = ViewBindings.findChildViewById(rootView, id);
      if (boardList1Title == null) {
        break missingId;
      }

      id = R.id.boardList2Title;
      CustomTextView boardList2Title = ViewBindings.findChildViewById(rootView, id);
      if (boardList2Title == null) {
        break missingId;
      }

      id = R.id.boardList3Title;
      CustomTextView boardList3Title = ViewBindings.findChildViewById(rootView, id);
      if (boardList3Title == null) {
        break missingId;
      }

      // Each remaining lookup repeats the same three steps: set id, search, and break on null.
      // Reordering lookups changes only which missing view is reported first, not whether binding
      // succeeds.
      id = R.id.chooseCoverBtn;
      RoundedCornerLayout chooseCoverBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseCoverBtn == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      AppCompatImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.colorsBtn;
      CustomTextView colorsBtn = ViewBindings.findChildViewById(rootView, id);
      if (colorsBtn == null) {
        break missingId;
      }

      id = R.id.colorsBtnSelection;
      RoundedCornerLayout colorsBtnSelection = ViewBindings.findChildViewById(rootView, id);
      if (colorsBtnSelection == null) {
        break missingId;
      }

      // The first of the 36 columnXNoteY lookups. They run column by column, and within each note
      // the container comes before Line1 and Line2, matching the field order.
      id = R.id.column1Note1;
      LinearLayout column1Note1 = ViewBindings.findChildViewById(rootView, id);
      if (column1Note1 == null) {
        break missingId;
      }

      id = R.id.column1Note1Line1;
      RoundedCornerLayout column1Note1Line1 = ViewBindings.findChildViewById(rootView, id);
      if (column1Note1Line1 == null) {
        break missingId;
      }

      id = R.id.column1Note1Line2;
      RoundedCornerLayout column1Note1Line2 = ViewBindings.findChildViewById(rootView, id);
      if (column1Note1Line2 == null) {
        break missingId;
      }

      id = R.id.column1Note2;
      LinearLayout column1Note2 = ViewBindings.findChildViewById(rootView, id);
      if (column1Note2 == null) {
        break missingId;
      }

      id = R.id.column1Note2Line1;
      RoundedCornerLayout column1Note2Line1 = ViewBindings.findChildViewById(rootView, id);
      if (column1Note2Line1 == null) {
        break missingId;
      }

      id = R.id.column1Note2Line2;
      RoundedCornerLayout column1Note2Line2 = ViewBindings.findChildViewById(rootView, id);
      if (column1Note2Line2 == null) {
        break missingId;
      }

      id = R.id.column1Note3;
      LinearLayout column1Note3 = ViewBindings.findChildViewById(rootView, id);
      if (column1Note3 == null) {
        break missingId;
      }

      id = R.id.column1Note3Line1;
      RoundedCornerLayout column1Note3Line1 = ViewBindings.findChildViewById(rootView, id);
      if (column1Note3Line1 == null) {
        break missingId;
      }

      id = R.id.column1Note3Line2;
      RoundedCornerLayout column1Note3Line2 = ViewBindings.findChildViewById(rootView, id);
      if (column1Note3Line2 == null) {
        break missingId;
      }

      id = R.id.column1Note4;
      LinearLayout column1Note4 = ViewBindings.findChildViewById(rootView, id);
      if (column1Note4 == null) {
        break missingId;
      }

      id = R.id.column1Note4Line1;
      RoundedCornerLayout column1Note4Line1 = ViewBindings.findChildViewById(rootView, id);
      if (column1Note4Line1 == null) {
        break missingId;
      }

      id = R.id.column1Note4Line2;
      RoundedCornerLayout column1Note4Line2 = ViewBindings.findChildViewById(rootView, id);
      if (column1Note4Line2 == null) {
        break missingId;
      }

      id = R.id.column2Note1;
      LinearLayout column2Note1 = ViewBindings.findChildViewById(rootView, id);
      if (column2Note1 == null) {
        break missingId;
      }

      id = R.id.column2Note1Line1;
      RoundedCornerLayout column2Note1Line1 = ViewBindings.findChildViewById(rootView, id);
      if (column2Note1Line1 == null) {
        break missingId;
      }

      id = R.id.column2Note1Line2;
      RoundedCornerLayout column2Note1Line2 = ViewBindings.findChildViewById(rootView, id);
      if (column2Note1Line2 == null) {
        break missingId;
      }

      id = R.id.column2Note2;
      LinearLayout column2Note2 = ViewBindings.findChildViewById(rootView, id);
      if (column2Note2 == null) {
        break missingId;
      }

      id = R.id.column2Note2Line1;
      RoundedCornerLayout column2Note2Line1 = ViewBindings.findChildViewById(rootView, id);
      if (column2Note2Line1 == null) {
        break missingId;
      }

      id = R.id.column2Note2Line2;
      RoundedCornerLayout column2Note2Line2 = ViewBindings.findChildViewById(rootView, id);
      if (column2Note2Line2 == null) {
        break missingId;
      }

      id = R.id.column2Note3;
      LinearLayout column2Note3 = ViewBindings.findChildViewById(rootView, id);
      if (column2Note3 == null) {
        break missingId;
      }

      id = R.id.column2Note3Line1;
      RoundedCornerLayout column2Note3Line1 = ViewBindings.findChildViewById(rootView, id);
      if (column2Note3Line1 == null) {
        break missingId;
      }

      id = R.id.column2Note3Line2;
      RoundedCornerLayout column2Note3Line2 = ViewBindings.findChildViewById(rootView, id);
      if (column2Note3Line2 == null) {
        break missingId;
      }

      id = R.id.column2Note4;
      LinearLayout column2Note4 = ViewBindings.findChildViewById(rootView, id);
      if (column2Note4 == null) {
        break missingId;
      }

      id = R.id.column2Note4Line1;
      RoundedCornerLayout column2Note4Line1 = ViewBindings.findChildViewById(rootView, id);
      if (column2Note4Line1 == null) {
        break missingId;
      }

      id = R.id.column2Note4Line2;
      RoundedCornerLayout column2Note4Line2 = ViewBindings.findChildViewById(rootView, id);
      if (column2Note4Line2 == null) {
        break missingId;
      }

      // The column3 lookups come last among the pattern views. A tree missing only
      // column3Note4Line2 therefore gets through every earlier check before failing here.
      id = R.id.column3Note1;
      LinearLayout column3Note1 = ViewBindings.findChildViewById(rootView, id);
      if (column3Note1 == null) {
        break missingId;
      }

      id = R.id.column3Note1Line1;
      RoundedCornerLayout column3Note1Line1 = ViewBindings.findChildViewById(rootView, id);
      if (column3Note1Line1 == null) {
        break missingId;
      }

      id = R.id.column3Note1Line2;
      RoundedCornerLayout column3Note1Line2 = ViewBindings.findChildViewById(rootView, id);
      if (column3Note1Line2 == null) {
        break missingId;
      }

      id = R.id.column3Note2;
      LinearLayout column3Note2 = ViewBindings.findChildViewById(rootView, id);
      if (column3Note2 == null) {
        break missingId;
      }

      id = R.id.column3Note2Line1;
      RoundedCornerLayout column3Note2Line1 = ViewBindings.findChildViewById(rootView, id);
      if (column3Note2Line1 == null) {
        break missingId;
      }

      id = R.id.column3Note2Line2;
      RoundedCornerLayout column3Note2Line2 = ViewBindings.findChildViewById(rootView, id);
      if (column3Note2Line2 == null) {
        break missingId;
      }

      id = R.id.column3Note3;
      LinearLayout column3Note3 = ViewBindings.findChildViewById(rootView, id);
      if (column3Note3 == null) {
        break missingId;
      }

      id = R.id.column3Note3Line1;
      RoundedCornerLayout column3Note3Line1 = ViewBindings.findChildViewById(rootView, id);
      if (column3Note3Line1 == null) {
        break missingId;
      }

      id = R.id.column3Note3Line2;
      RoundedCornerLayout column3Note3Line2 = ViewBindings.findChildViewById(rootView, id);
      if (column3Note3Line2 == null) {
        break missingId;
      }

      id = R.id.column3Note4;
      LinearLayout column3Note4 = ViewBindings.findChildViewById(rootView, id);
      if (column3Note4 == null) {
        break missingId;
      }

      id = R.id.column3Note4Line1;
      RoundedCornerLayout column3Note4Line1 = ViewBindings.findChildViewById(rootView, id);
      if (column3Note4Line1 == null) {
        break missingId;
      }

      id = R.id.column3Note4Line2;
      RoundedCornerLayout column3Note4Line2 = ViewBindings.findChildViewById(rootView, id);
      if (column3Note4Line2 == null) {
        break missingId;
      }

      // After the pattern views, the lookups return to the single named views in the same order
      // they are declared as fields.
      id = R.id.createdDate;
      CustomTextView createdDate = ViewBindings.findChildViewById(rootView, id);
      if (createdDate == null) {
        break missingId;
      }

      id = R.id.createdDateIcon;
      ImageView createdDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (createdDateIcon == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      RoundedCornerLayout deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.deleteNoteboard;
      CustomTextView deleteNoteboard = ViewBindings.findChildViewById(rootView, id);
      if (deleteNoteboard == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      CustomTextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.imagesBtn;
      CustomTextView imagesBtn = ViewBindings.findChildViewById(rootView, id);
      if (imagesBtn == null) {
        break missingId;
      }

      id = R.id.imagesBtnSelection;
      RoundedCornerLayout imagesBtnSelection = ViewBindings.findChildViewById(rootView, id);
      if (imagesBtnSelection == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.modifiedDate;
      CustomTextView modifiedDate = ViewBindings.findChildViewById(rootView, id);
      if (modifiedDate == null) {
        break missingId;
      }

      id = R.id.modifiedDateIcon;
      ImageView modifiedDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (modifiedDateIcon == null) {
        break missingId;
      }

      id = R.id.noteboardCard;
      CardView noteboardCard = ViewBindings.findChildViewById(rootView, id);
      if (noteboardCard == null) {
        break missingId;
      }

      id = R.id.noteboardColumn1;
      CardView noteboardColumn1 = ViewBindings.findChildViewById(rootView, id);
      if (noteboardColumn1 == null) {
        break missingId;
      }

      id = R.id.noteboardColumn2;
      CardView noteboardColumn2 = ViewBindings.findChildViewById(rootView, id);
      if (noteboardColumn2 == null) {
        break missingId;
      }

      id = R.id.noteboardColumn3;
      CardView noteboardColumn3 = ViewBindings.findChildViewById(rootView, id);
      if (noteboardColumn3 == null) {
        break missingId;
      }

      id = R.id.noteboardTitle;
      AdapterTitleTextView noteboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteboardTitle == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Because the local is a plain View, the only way this step can fail is if no view with the
      // separator id exists.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The final lookup. Passing it is the last condition before the binding is built.
      id = R.id.vGuide;
      Guideline vGuide = ViewBindings.findChildViewById(rootView, id);
      if (vGuide == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. rootView is cast to NestedScrollView here, so
      // a root of any other class causes ClassCastException even though all children were found.
      return new NoteboardInfoBinding((NestedScrollView) rootView, backgroundRecyclerListView,
          boardBackgroundImage, boardBackgroundOptionsContainer, boardList1Title, boardList2Title,
          boardList3Title, chooseCoverBtn, closeBtn, colorsBtn, colorsBtnSelection, column1Note1,
          column1Note1Line1, column1Note1Line2, column1Note2, column1Note2Line1,
          column1Note2Line2, column1Note3, column1Note3Line1, column1Note3Line2, column1Note4,
          column1Note4Line1, column1Note4Line2, column2Note1, column2Note1Line1, column2Note1Line2,
          column2Note2, column2Note2Line1, column2Note2Line2, column2Note3, column2Note3Line1,
          column2Note3Line2, column2Note4, column2Note4Line1, column2Note4Line2, column3Note1,
          column3Note1Line1, column3Note1Line2, column3Note2, column3Note2Line1, column3Note2Line2,
          column3Note3, column3Note3Line1, column3Note3Line2, column3Note4, column3Note4Line1,
          column3Note4Line2, createdDate, createdDateIcon, deleteBtn, deleteNoteboard, doneBtn,
          imagesBtn, imagesBtnSelection, infoContainer, modifiedDate, modifiedDateIcon,
          noteboardCard, noteboardColumn1, noteboardColumn2, noteboardColumn3, noteboardTitle,
          progressView, separator, vGuide);
    }
    // Runs only after a break. getResourceName turns the failing id into its package:type/entry
    // form, for example a name ending in id/closeBtn, so the message names the exact view that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so bind never returns a partly filled binding. Any caller
    // that must tolerate a layout variant without some of these ids has to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
