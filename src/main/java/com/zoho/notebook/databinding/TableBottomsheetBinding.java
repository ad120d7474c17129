/*
 * Holds typed references to the views of the table bottom sheet layout so callers need no
 * findViewById. inflate builds the view tree and hands it to bind, which looks up each child by
 * ID. bind either returns a binding holding all of them or throws, so a binding never holds a null
 * view.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

/**
 * Binding for R.layout.table_bottomsheet: the size caption, the 5 x 5 cell grid and the scan,
 * cancel and insert actions.
 */
public final class TableBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelCaption;

  @NonNull
  public final TextView insertCaption;

  @NonNull
  public final TextView scanTableOption;

  @NonNull
  public final TextView tableDimensions;

  @NonNull
  public final RecyclerView tableGrid;

  /**
   * The constructor is private, so instances only come from bind, which has already found every
   * view.
   */
  private TableBottomsheetBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelCaption,
      @NonNull TextView insertCaption, @NonNull TextView scanTableOption,
      @NonNull TextView tableDimensions, @NonNull RecyclerView tableGrid) {
    this.rootView = rootView;
    this.cancelCaption = cancelCaption;
    this.insertCaption = insertCaption;
    this.scanTableOption = scanTableOption;
    this.tableDimensions = tableDimensions;
    this.tableGrid = tableGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added afterwards when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.table_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing ID, and the root must be a LinearLayout
   * or the cast fails with ClassCastException.
   */
  @NonNull
  public static TableBottomsheetBinding bind(@NonNull View rootView) {
    // Each required view's ID is recorded before its lookup so a missing one can be named.
    int id;
    missingId: {
      id = R.id.cancelCaption;
      TextView cancelCaption = ViewBindings.findChildViewById(rootView, id);
      if (cancelCaption == null) {
        break missingId;
      }

      id = R.id.insertCaption;
      TextView insertCaption = ViewBindings.findChildViewById(rootView, id);
      if (insertCaption == null) {
        break missingId;
      }

      id = R.id.scanTableOption;
      TextView scanTableOption = ViewBindings.findChildViewById(rootView, id);
      if (scanTableOption == null) {
        break missingId;
      }

      id = R.id.tableDimensions;
      TextView tableDimensions = ViewBindings.findChildViewById(rootView, id);
      if (tableDimensions == null) {
        break missingId;
      }

      id = R.id.tableGrid;
      RecyclerView tableGrid = ViewBindings.findChildViewById(rootView, id);
      if (tableGrid == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeeded.
      return new TableBottomsheetBinding((LinearLayout) rootView, cancelCaption, insertCaption,
          scanTableOption, tableDimensions, tableGrid);
    }
    // getResourceName turns the recorded ID into its full resource name for the message; it throws
    // if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
