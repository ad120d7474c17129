/*
 * Binds the main note card layout, a RelativeLayout root holding several note views, a bottom bar,
 * a new-note button, status views, two view stubs and a coordinator layout. inflate builds the
 * tree and delegates to bind, which resolves seventeen children by id in a fixed order and
 * constructs the binding only when all are found. The first missing id stops the search and is
 * thrown in a NullPointerException with its resource name. activityRoot is the root itself and is
 * never looked up.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.bottombar.GridRecyclerView;
import com.zoho.notebook.widgets.gridview.ZNGridView;
import com.zoho.notebook.widgets.listview.AnimatedExpandableListView;

public final class ActivityNoteCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same instance as rootView; it is assigned from the root, not found by id.
   */
  @NonNull
  public final RelativeLayout activityRoot;

  @NonNull
  public final CustomTextView authorText;

  @NonNull
  public final FrameLayout baseViewContainer;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bottomBarDivider;

  /**
   * The reference is to the stub itself; once the stub is inflated it is removed from the
   * hierarchy, and this field still points to the removed stub.
   */
  @NonNull
  public final ViewStub bottomBarTipVS;

  @NonNull
  public final FrameLayout bottomBarView;

  @NonNull
  public final ImageView bottomMoreOptionsView;

  @NonNull
  public final RelativeLayout bottombarContainer;

  @NonNull
  public final ZNGridView gridView;

  @NonNull
  public final GridRecyclerView horizontalRecyclerView;

  @NonNull
  public final LinearLayout idNoResultFound;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final FloatingActionButton newNoteFAB;

  @NonNull
  public final FrameLayout newNoteFABWrapper;

  @NonNull
  public final AnimatedExpandableListView noteListView;

  @NonNull
  public final CustomTextView quoteText;

  /**
   * Same stub caveat as bottomBarTipVS: the reference is to the stub, not to the layout it
   * inflates into.
   */
  @NonNull
  public final ViewStub readOnlyViewVS;

  /**
   * Unlike the mind map binding, here the snackbar anchor is a separate CoordinatorLayout child
   * found by id, not the root.
   */
  @NonNull
  public final CoordinatorLayout snackbarPosition;

  /**
   * The constructor is private, so instances come only from bind, which guarantees every argument
   * is non-null.
   */
  private ActivityNoteCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityRoot, @NonNull CustomTextView authorText,
      @NonNull FrameLayout baseViewContainer, @NonNull View bottomBarDivider,
      @NonNull ViewStub bottomBarTipVS, @NonNull FrameLayout bottomBarView,
      @NonNull ImageView bottomMoreOptionsView, @NonNull RelativeLayout bottombarContainer,
      @NonNull ZNGridView gridView, @NonNull GridRecyclerView horizontalRecyclerView,
      @NonNull LinearLayout idNoResultFound, @NonNull ProgressBar loadingView,
      @NonNull FloatingActionButton newNoteFAB, @NonNull FrameLayout newNoteFABWrapper,
      @NonNull AnimatedExpandableListView noteListView, @NonNull CustomTextView quoteText,
      @NonNull ViewStub readOnlyViewVS, @NonNull CoordinatorLayout snackbarPosition) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.authorText = authorText;
    this.baseViewContainer = baseViewContainer;
    this.bottomBarDivider = bottomBarDivider;
    this.bottomBarTipVS = bottomBarTipVS;
    this.bottomBarView = bottomBarView;
    this.bottomMoreOptionsView = bottomMoreOptionsView;
    this.bottombarContainer = bottombarContainer;
    this.gridView = gridView;
    this.horizontalRecyclerView = horizontalRecyclerView;
    this.idNoResultFound = idNoResultFound;
    this.loadingView = loadingView;
    this.newNoteFAB = newNoteFAB;
    this.newNoteFABWrapper = newNoteFABWrapper;
    this.noteListView = noteListView;
    this.quoteText = quoteText;
    this.readOnlyViewVS = readOnlyViewVS;
    this.snackbarPosition = snackbarPosition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the RelativeLayout root itself; a given parent only contributes layout
    // parameters until the addView below.
    View root = inflater.inflate(R.layout.activity_note_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteCardBinding bind(@NonNull View rootView) {
    // A missing child view records its id and breaks out to the exception below.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException ahead of any missing-view error.
      RelativeLayout activityRoot = (RelativeLayout) rootView;

      // Each lookup searches the root's descendants by id; the generic result is assigned to the
      // declared type, so a view of another class under the same id throws ClassCastException.
      CustomTextView authorText = ViewBindings.findChildViewById(rootView, R.id.author_text);
      if (authorText == null) {
        id = R.id.author_text;
        break missingId;
      }

      FrameLayout baseViewContainer = ViewBindings.findChildViewById(rootView, R.id.baseViewContainer);
      if (baseViewContainer == null) {
        id = R.id.baseViewContainer;
        break missingId;
      }

      View bottomBarDivider = ViewBindings.findChildViewById(rootView, R.id.bottom_bar_divider);
      if (bottomBarDivider == null) {
        id = R.id.bottom_bar_divider;
        break missingId;
      }

      // Binding must happen before this stub is inflated, since inflation removes the ViewStub
      // from the tree.
      ViewStub bottomBarTipVS = ViewBindings.findChildViewById(rootView, R.id.bottomBarTipVS);
      if (bottomBarTipVS == null) {
        id = R.id.bottomBarTipVS;
        break missingId;
      }

      FrameLayout bottomBarView = ViewBindings.findChildViewById(rootView, R.id.bottom_bar_view);
      if (bottomBarView == null) {
        id = R.id.bottom_bar_view;
        break missingId;
      }

      ImageView bottomMoreOptionsView = ViewBindings.findChildViewById(rootView, R.id.bottom_more_options_view);
      if (bottomMoreOptionsView == null) {
        id = R.id.bottom_more_options_view;
        break missingId;
      }

      RelativeLayout bottombarContainer = ViewBindings.findChildViewById(rootView, R.id.bottombar_container);
      if (bottombarContainer == null) {
        id = R.id.bottombar_container;
        break missingId;
      }

      ZNGridView gridView = ViewBindings.findChildViewById(rootView, R.id.grid_view);
      if (gridView == null) {
        id = R.id.grid_view;
        break missingId;
      }

      GridRecyclerView horizontalRecyclerView = ViewBindings.findChildViewById(rootView, R.id.horizontal_recycler_view);
      if (horizontalRecyclerView == null) {
        id = R.id.horizontal_recycler_view;
        break missingId;
      }

      LinearLayout idNoResultFound = ViewBindings.findChildViewById(rootView, R.id.id_no_result_found);
      if (idNoResultFound == null) {
        id = R.id.id_no_result_found;
        break missingId;
      }

      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.loadingView);
      if (loadingView == null) {
        id = R.id.loadingView;
        break missingId;
      }

      FloatingActionButton newNoteFAB = ViewBindings.findChildViewById(rootView, R.id.newNoteFAB);
      if (newNoteFAB == null) {
        id = R.id.newNoteFAB;
        break missingId;
      }

      FrameLayout newNoteFABWrapper = ViewBindings.findChildViewById(rootView, R.id.newNoteFABWrapper);
      if (newNoteFABWrapper == null) {
        id = R.id.newNoteFABWrapper;
        break missingId;
      }

      // Example of ordering: if both note_list_view and quoteText were missing, only
      // note_list_view would be reported, because the break skips all later lookups.
      AnimatedExpandableListView noteListView = ViewBindings.findChildViewById(rootView, R.id.note_list_view);
      if (noteListView == null) {
        id = R.id.note_list_view;
        break missingId;
      }

      CustomTextView quoteText = ViewBindings.findChildViewById(rootView, R.id.quoteText);
      if (quoteText == null) {
        id = R.id.quoteText;
        break missingId;
      }

      ViewStub readOnlyViewVS = ViewBindings.findChildViewById(rootView, R.id.readOnlyViewVS);
      if (readOnlyViewVS == null) {
        id = R.id.readOnlyViewVS;
        break missingId;
      }

      CoordinatorLayout snackbarPosition = ViewBindings.findChildViewById(rootView, R.id.snackbarPosition);
      if (snackbarPosition == null) {
        id = R.id.snackbarPosition;
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the root is passed twice, once as
      // rootView and once as activityRoot.
      return new ActivityNoteCardBinding((RelativeLayout) rootView, activityRoot, authorText,
          baseViewContainer, bottomBarDivider, bottomBarTipVS, bottomBarView, bottomMoreOptionsView,
          bottombarContainer, gridView, horizontalRecyclerView, idNoResultFound, loadingView,
          newNoteFAB, newNoteFABWrapper, noteListView, quoteText, readOnlyViewVS, snackbarPosition);
    }
    // The id from the failed check is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
