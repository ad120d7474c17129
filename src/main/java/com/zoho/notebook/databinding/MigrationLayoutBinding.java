/*
 * Binds one inflated copy of R.layout.migration_layout, exposing its RelativeLayout root and six
 * required CustomTextView children as final fields. Either inflate overload leads to bind, which
 * finds each child by id in turn and throws NullPointerException naming the first id it cannot
 * find.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class MigrationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView mandLoginHeaderTxt;

  @NonNull
  public final CustomTextView migrationDesc;

  @NonNull
  public final CustomTextView migrationLink;

  @NonNull
  public final CustomTextView migrationNote;

  @NonNull
  public final CustomTextView remindBtn;

  @NonNull
  public final CustomTextView startMigrationBtn;

  private MigrationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView mandLoginHeaderTxt, @NonNull CustomTextView migrationDesc,
      @NonNull CustomTextView migrationLink, @NonNull CustomTextView migrationNote,
      @NonNull CustomTextView remindBtn, @NonNull CustomTextView startMigrationBtn) {
    // Plain field assignment with no checks; bind guarantees that every argument is non-null
    // before calling.
    this.rootView = rootView;
    this.mandLoginHeaderTxt = mandLoginHeaderTxt;
    this.migrationDesc = migrationDesc;
    this.migrationLink = migrationLink;
    this.migrationNote = migrationNote;
    this.remindBtn = remindBtn;
    this.startMigrationBtn = startMigrationBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MigrationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MigrationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent, while the
    // parent still supplies the layout params; attaching is done separately just below.
    View root = inflater.inflate(R.layout.migration_layout, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MigrationLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block to the throw that follows it, and id still holds
    // the value that was just tried; the order of the checks decides which missing view gets
    // reported when more than one is absent.
    missingId: {
      // The layout ids use underscores, for example mand_login_header_txt, and map to camelCase
      // fields such as mandLoginHeaderTxt.
      id = R.id.mand_login_header_txt;
      CustomTextView mandLoginHeaderTxt = ViewBindings.findChildViewById(rootView, id);
      if (mandLoginHeaderTxt == null) {
        break missingId;
      }

      id = R.id.migration_desc;
      CustomTextView migrationDesc = ViewBindings.findChildViewById(rootView, id);
      if (migrationDesc == null) {
        break missingId;
      }

      id = R.id.migration_link;
      CustomTextView migrationLink = ViewBindings.findChildViewById(rootView, id);
      if (migrationLink == null) {
        break missingId;
      }

      id = R.id.migration_note;
      CustomTextView migrationNote = ViewBindings.findChildViewById(rootView, id);
      if (migrationNote == null) {
        break missingId;
      }

      id = R.id.remind_btn;
      CustomTextView remindBtn = ViewBindings.findChildViewById(rootView, id);
      if (remindBtn == null) {
        break missingId;
      }

      id = R.id.start_migration_btn;
      CustomTextView startMigrationBtn = ViewBindings.findChildViewById(rootView, id);
      if (startMigrationBtn == null) {
        break missingId;
      }

      // The cast runs after all six lookups succeed, so a root that is not a RelativeLayout
      // surfaces as ClassCastException rather than the missing-view message.
      return new MigrationLayoutBinding((RelativeLayout) rootView, mandLoginHeaderTxt,
          migrationDesc, migrationLink, migrationNote, remindBtn, startMigrationBtn);
    }
    // For example, a missing remind_btn leaves id equal to R.id.remind_btn, and the message ends
    // with a resource name of the form package:id/remind_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
