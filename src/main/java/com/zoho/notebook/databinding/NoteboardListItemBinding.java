/*
 * Wraps one inflated noteboard list item layout and gives callers typed references to its views.
 * Callers either pass a LayoutInflater to one of the inflate methods, which inflate the layout
 * resource and forward its root to bind, or pass an already inflated root straight to bind. bind
 * looks up every required child by resource id in a fixed order and stops at the first one it
 * cannot find, throwing an exception that names that id. The private constructor runs only after
 * every lookup succeeds, so each public field of a returned binding is non-null and never
 * reassigned.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_core.widgets.RoundedCornerLayout;
import com.zoho.notebook.widgets.AdapterTitleTextView;
import com.zoho.notebook.widgets.CircleImageView;

/**
 * Holds the result of one successful bind call; instances come only from bind, since the
 * constructor is private. Callers reach views through the public fields, and getRoot gives back
 * the layout root for use as an adapter item view.
 */
public final class NoteboardListItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; bind casts it to
   * ConstraintLayout, so any layout bound here must have that root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Image view found under the id boardBackgroundImage; like every field below, it was already
   * confirmed present when this binding was built.
   */
  @NonNull
  public final AppCompatImageView boardBackgroundImage;

  /**
   * First of three text views, boardList1Title to boardList3Title, each looked up by its own id;
   * one lines up with each of the three column cards declared further down.
   */
  @NonNull
  public final CustomTextView boardList1Title;

  @NonNull
  public final CustomTextView boardList2Title;

  @NonNull
  public final CustomTextView boardList3Title;

  /**
   * Circular image view bound from the snake_case id board_more_options; the field name is the
   * camelCase form of that id.
   */
  @NonNull
  public final CircleImageView boardMoreOptions;

  /**
   * The twelve columnXNoteY rows form a three by four grid, columns 1 to 3 and rows 1 to 4; each
   * row is a LinearLayout with its own id, and bind checks all twelve before returning.
   */
  @NonNull
  public final LinearLayout column1Note1;

  /**
   * Each note row has two rounded-corner children, Line1 and Line2, each with its own id;
   * twenty-four such views are bound in all, two per row.
   */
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
   * favBtn, infoBtn and shareBtn are plain image buttons; the binding only locates them, so click
   * handling must be attached by whoever owns this binding.
   */
  @NonNull
  public final AppCompatImageButton favBtn;

  @NonNull
  public final AppCompatImageButton infoBtn;

  /**
   * Card looked up under the id noteboardCard, separate from the three column cards below.
   */
  @NonNull
  public final CardView noteboardCard;

  /**
   * Container of the swipe-reveal type from the imported library; it is found as a descendant of
   * the root, not as the root itself.
   */
  @NonNull
  public final SwipeRevealLayout noteboardCardContainer;

  /**
   * noteboardColumn1 to noteboardColumn3 are the three column cards; their index matches the
   * columnX prefix of the note rows and the boardListXTitle views.
   */
  @NonNull
  public final CardView noteboardColumn1;

  @NonNull
  public final CardView noteboardColumn2;

  @NonNull
  public final CardView noteboardColumn3;

  /**
   * Title view of the adapter-specific text view type, bound from the id noteboardTitle.
   */
  @NonNull
  public final AdapterTitleTextView noteboardTitle;

  @NonNull
  public final AppCompatImageButton shareBtn;

  /**
   * Stores each argument unchanged, in the same order bind collects them; adding a view to the
   * layout means adding a parameter here, a field above and a lookup in bind, in matching
   * positions.
   */
  private NoteboardListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView boardBackgroundImage, @NonNull CustomTextView boardList1Title,
      @NonNull CustomTextView boardList2Title, @NonNull CustomTextView boardList3Title,
      @NonNull CircleImageView boardMoreOptions, @NonNull LinearLayout column1Note1,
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
      @NonNull RoundedCornerLayout column3Note4Line2, @NonNull AppCompatImageButton favBtn,
      @NonNull AppCompatImageButton infoBtn, @NonNull CardView noteboardCard,
      @NonNull SwipeRevealLayout noteboardCardContainer, @NonNull CardView noteboardColumn1,
      @NonNull CardView noteboardColumn2, @NonNull CardView noteboardColumn3,
      @NonNull AdapterTitleTextView noteboardTitle, @NonNull AppCompatImageButton shareBtn) {
    this.rootView = rootView;
    this.boardBackgroundImage = boardBackgroundImage;
    this.boardList1Title = boardList1Title;
    this.boardList2Title = boardList2Title;
    this.boardList3Title = boardList3Title;
    this.boardMoreOptions = boardMoreOptions;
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
    this.favBtn = favBtn;
    this.infoBtn = infoBtn;
    this.noteboardCard = noteboardCard;
    this.noteboardCardContainer = noteboardCardContainer;
    this.noteboardColumn1 = noteboardColumn1;
    this.noteboardColumn2 = noteboardColumn2;
    this.noteboardColumn3 = noteboardColumn3;
    this.noteboardTitle = noteboardTitle;
    this.shareBtn = shareBtn;
  }

  /**
   * Returns the same root instance on every call; it is the view bind received, cast to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach; with a null parent the
   * inflater has no container from which to create layout params for the root, so the root's own
   * layout_* attributes are not applied until something else sets layout params.
   */
  @NonNull
  public static NoteboardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, lets the inflater build layout params for the root even if it is not
   * attached here. If attachToParent is true, parent must be non-null, because the code calls
   * addView on it directly.
   */
  @NonNull
  public static NoteboardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than the parent, which is what bind needs; attaching is then done by hand in the next step.
    View root = inflater.inflate(R.layout.noteboard_list_item, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so a missing id still throws after the root has
      // already joined the parent.
      parent.addView(root);
    }
    // Any exception from bind propagates out of both inflate methods unchanged.
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere, for example a recycled item view. The lookups run
   * in the same order as the constructor parameters, and a binding is returned only if every one
   * of them finds a view.
   */
  @NonNull
  public static NoteboardListItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed and the error message can name it.
    int id;
    // Every null check leaves this block through break, skipping the return and falling through to
    // the throw below; completing the block normally is impossible, because it ends in a return.
    missingId: {
      id = R.id.boardBackgroundImage;
      // The lookup searches the views beneath rootView and returns null when nothing with the id
      // exists; the generic return type is inferred from the declared variable, so a view of a
      // different class under this id fails with a ClassCastException instead of reaching the null
      // check.
      AppCompatImageView boardBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (boardBackgroundImage == null) {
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

      // Only this id uses snake_case in the resource table; the lookup must name the resource
      // exactly as declared, whatever the field is called.
      id = R.id.board_more_options;
      CircleImageView boardMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (boardMoreOptions == null) {
        break missingId;
      }

      // Start of the grid lookups: for each column, row 1 to 4, the row container is found first,
      // then its Line1 and Line2 children.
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

      // The three action buttons are checked after all thirty-six grid views, so a layout missing
      // both a grid view and a button reports the grid view.
      id = R.id.favBtn;
      AppCompatImageButton favBtn = ViewBindings.findChildViewById(rootView, id);
      if (favBtn == null) {
        break missingId;
      }

      id = R.id.infoBtn;
      AppCompatImageButton infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.noteboardCard;
      CardView noteboardCard = ViewBindings.findChildViewById(rootView, id);
      if (noteboardCard == null) {
        break missingId;
      }

      // Found by searching below the root like every other view here, so this container cannot be
      // the root itself, which must be the ConstraintLayout.
      id = R.id.noteboardCardContainer;
      SwipeRevealLayout noteboardCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteboardCardContainer == null) {
        break missingId;
      }

      // Column cards are checked only after the container, in order 1, 2, 3.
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

      // Last required lookup; passing this check means none of the fifty required views is null.
      id = R.id.shareBtn;
      AppCompatImageButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; a root of any other type fails here with
      // a ClassCastException, after all the id lookups have passed.
      return new NoteboardListItemBinding((ConstraintLayout) rootView, boardBackgroundImage,
          boardList1Title, boardList2Title, boardList3Title, boardMoreOptions, column1Note1,
          column1Note1Line1, column1Note1Line2, column1Note2, column1Note2Line1, column1Note2Line2,
          column1Note3, column1Note3Line1, column1Note3Line2, column1Note4, column1Note4Line1,
          column1Note4Line2, column2Note1, column2Note1Line1, column2Note1Line2, column2Note2,
          column2Note2Line1, column2Note2Line2, column2Note3, column2Note3Line1, column2Note3Line2,
          column2Note4, column2Note4Line1, column2Note4Line2, column3Note1, column3Note1Line1,
          column3Note1Line2, column3Note2, column3Note2Line1, column3Note2Line2, column3Note3,
          column3Note3Line1, column3Note3Line2, column3Note4, column3Note4Line1, column3Note4Line2,
          favBtn, infoBtn, noteboardCard, noteboardCardContainer, noteboardColumn1,
          noteboardColumn2, noteboardColumn3, noteboardTitle, shareBtn);
    }
    // Reached only through a break, with id set to the first lookup that failed. The resource name
    // comes back in package:type/entry form, so a missing favBtn yields a name ending in
    // id/favBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is thrown, so callers do not have to declare it; the
    // message is the fixed prefix followed by the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
