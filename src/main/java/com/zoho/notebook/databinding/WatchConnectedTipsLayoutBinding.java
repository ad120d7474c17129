/*
 * Binds a LinearLayout root and two TextViews, watchAppDownloadBtn and watchAppDownloadCancelBtn,
 * and exposes the root a second time as noteBookTipLayout. Both inflate overloads inflate the
 * layout and pass the root to bind. bind resolves the two TextViews in that order and throws a
 * NullPointerException naming the first id missing.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class WatchConnectedTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root: bind assigns it from rootView instead of looking it up.
   */
  @NonNull
  public final LinearLayout noteBookTipLayout;

  @NonNull
  public final TextView watchAppDownloadBtn;

  @NonNull
  public final TextView watchAppDownloadCancelBtn;

  private WatchConnectedTipsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noteBookTipLayout, @NonNull TextView watchAppDownloadBtn,
      @NonNull TextView watchAppDownloadCancelBtn) {
    this.rootView = rootView;
    this.noteBookTipLayout = noteBookTipLayout;
    this.watchAppDownloadBtn = watchAppDownloadBtn;
    this.watchAppDownloadCancelBtn = watchAppDownloadCancelBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchConnectedTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchConnectedTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.watch_connected_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before the labeled block, so a root that is not a LinearLayout fails with
   * ClassCastException before either button is searched for.
   */
  @NonNull
  public static WatchConnectedTipsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout noteBookTipLayout = (LinearLayout) rootView;

    int id;
    // id is written before each lookup, so after a break it identifies the TextView that was not
    // found; for instance, if only the cancel button is absent, id is
    // R.id.watch_app_download_cancel_btn.
    missingId: {
      id = R.id.watch_app_download_btn;
      TextView watchAppDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (watchAppDownloadBtn == null) {
        break missingId;
      }

      id = R.id.watch_app_download_cancel_btn;
      TextView watchAppDownloadCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (watchAppDownloadCancelBtn == null) {
        break missingId;
      }

      return new WatchConnectedTipsLayoutBinding((LinearLayout) rootView, noteBookTipLayout,
          watchAppDownloadBtn, watchAppDownloadCancelBtn);
    }
    // getResourceName converts the stored id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
