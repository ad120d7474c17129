/*
 * Binds the export_note_view layout: a ConstraintLayout root with twenty children. These are
 * containers for the export and share options, a title text view, four icon and badge image pairs,
 * and a top divider. inflate builds the tree from the layout resource and passes it to bind. bind
 * looks the twenty children up one by one in a fixed order. It either builds the binding with all
 * of them or throws on the first one it cannot find. The binding only holds references; it sets no
 * text, visibility or listeners.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class ExportNoteViewBinding implements ViewBinding {
  /**
   * The root view that getRoot returns; it is private, so callers reach it only through that
   * method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are final and set once in the constructor. Each holds the view that bind
   * found under the matching ID.
   */
  @NonNull
  public final LinearLayout exportAsHtmlContainer;

  /**
   * Two container types are mixed here, LinearLayout and ConstraintLayout. A field's declared type
   * must match the view class in the layout. findChildViewById returns its result through an
   * unchecked generic cast, so a mismatch surfaces as ClassCastException at the assignment in
   * bind.
   */
  @NonNull
  public final ConstraintLayout exportAsImageContainer;

  @NonNull
  public final LinearLayout exportAsMarkdownContainer;

  @NonNull
  public final ConstraintLayout exportAsPdfContainer;

  @NonNull
  public final CustomTextView exportAsTitle;

  @NonNull
  public final LinearLayout exportAsTxtContainer;

  /**
   * Icons and premium badges come in four pairs: imageExport, pdf, ps and pwd. Each view of a pair
   * is looked up separately, so a layout that has an icon but no badge fails in bind.
   */
  @NonNull
  public final ImageView imageExportIcon;

  @NonNull
  public final ImageView imagePremiumBadge;

  @NonNull
  public final ConstraintLayout passwordFileContainer;

  @NonNull
  public final ImageView pdfIcon;

  @NonNull
  public final ImageView pdfPremiumBadge;

  @NonNull
  public final LinearLayout privateShareContainer;

  @NonNull
  public final ImageView psIcon;

  @NonNull
  public final ImageView psPremiumBadge;

  @NonNull
  public final ConstraintLayout publicShareContainer;

  @NonNull
  public final ImageView pwdIcon;

  @NonNull
  public final ImageView pwdPremiumBadge;

  @NonNull
  public final LinearLayout shareViaOtherAppsContainer;

  /**
   * Declared as plain View, so any view class under top_divider in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final LinearLayout znoteContainer;

  /**
   * Private, so instances come only from bind, which passes every argument already checked as
   * non-null.
   */
  private ExportNoteViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout exportAsHtmlContainer,
      @NonNull ConstraintLayout exportAsImageContainer,
      @NonNull LinearLayout exportAsMarkdownContainer,
      @NonNull ConstraintLayout exportAsPdfContainer, @NonNull CustomTextView exportAsTitle,
      @NonNull LinearLayout exportAsTxtContainer, @NonNull ImageView imageExportIcon,
      @NonNull ImageView imagePremiumBadge, @NonNull ConstraintLayout passwordFileContainer,
      @NonNull ImageView pdfIcon, @NonNull ImageView pdfPremiumBadge,
      @NonNull LinearLayout privateShareContainer, @NonNull ImageView psIcon,
      @NonNull ImageView psPremiumBadge, @NonNull ConstraintLayout publicShareContainer,
      @NonNull ImageView pwdIcon, @NonNull ImageView pwdPremiumBadge,
      @NonNull LinearLayout shareViaOtherAppsContainer, @NonNull View topDivider,
      @NonNull LinearLayout znoteContainer) {
    this.rootView = rootView;
    this.exportAsHtmlContainer = exportAsHtmlContainer;
    this.exportAsImageContainer = exportAsImageContainer;
    this.exportAsMarkdownContainer = exportAsMarkdownContainer;
    this.exportAsPdfContainer = exportAsPdfContainer;
    this.exportAsTitle = exportAsTitle;
    this.exportAsTxtContainer = exportAsTxtContainer;
    this.imageExportIcon = imageExportIcon;
    this.imagePremiumBadge = imagePremiumBadge;
    this.passwordFileContainer = passwordFileContainer;
    this.pdfIcon = pdfIcon;
    this.pdfPremiumBadge = pdfPremiumBadge;
    this.privateShareContainer = privateShareContainer;
    this.psIcon = psIcon;
    this.psPremiumBadge = psPremiumBadge;
    this.publicShareContainer = publicShareContainer;
    this.pwdIcon = pwdIcon;
    this.pwdPremiumBadge = pwdPremiumBadge;
    this.shareViaOtherAppsContainer = shareViaOtherAppsContainer;
    this.topDivider = topDivider;
    this.znoteContainer = znoteContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExportNoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout params declared on the root in XML are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExportNoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root itself rather than the
    // parent. addView then attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.export_note_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExportNoteViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Each step assigns it first, so a break leaves the
    // failing ID behind for the exception message.
    int id;
    missingId: {
      // The lookups run in the fixed order below, and when several views are missing, only the
      // first one in this order is reported. Example: if both pdfIcon and pwdIcon are absent, the
      // pdfIcon lookup breaks first, so the exception names pdfIcon's resource.
      id = R.id.exportAsHtmlContainer;
      LinearLayout exportAsHtmlContainer = ViewBindings.findChildViewById(rootView, id);
      if (exportAsHtmlContainer == null) {
        break missingId;
      }

      id = R.id.exportAsImageContainer;
      ConstraintLayout exportAsImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (exportAsImageContainer == null) {
        break missingId;
      }

      id = R.id.exportAsMarkdownContainer;
      LinearLayout exportAsMarkdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (exportAsMarkdownContainer == null) {
        break missingId;
      }

      id = R.id.exportAsPdfContainer;
      ConstraintLayout exportAsPdfContainer = ViewBindings.findChildViewById(rootView, id);
      if (exportAsPdfContainer == null) {
        break missingId;
      }

      id = R.id.exportAsTitle;
      CustomTextView exportAsTitle = ViewBindings.findChildViewById(rootView, id);
      if (exportAsTitle == null) {
        break missingId;
      }

      id = R.id.exportAsTxtContainer;
      LinearLayout exportAsTxtContainer = ViewBindings.findChildViewById(rootView, id);
      if (exportAsTxtContainer == null) {
        break missingId;
      }

      id = R.id.imageExportIcon;
      ImageView imageExportIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageExportIcon == null) {
        break missingId;
      }

      id = R.id.imagePremiumBadge;
      ImageView imagePremiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (imagePremiumBadge == null) {
        break missingId;
      }

      id = R.id.passwordFileContainer;
      ConstraintLayout passwordFileContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordFileContainer == null) {
        break missingId;
      }

      id = R.id.pdfIcon;
      ImageView pdfIcon = ViewBindings.findChildViewById(rootView, id);
      if (pdfIcon == null) {
        break missingId;
      }

      id = R.id.pdfPremiumBadge;
      ImageView pdfPremiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (pdfPremiumBadge == null) {
        break missingId;
      }

      id = R.id.privateShareContainer;
      LinearLayout privateShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (privateShareContainer == null) {
        break missingId;
      }

      id = R.id.psIcon;
      ImageView psIcon = ViewBindings.findChildViewById(rootView, id);
      if (psIcon == null) {
        break missingId;
      }

      id = R.id.psPremiumBadge;
      ImageView psPremiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (psPremiumBadge == null) {
        break missingId;
      }

      id = R.id.publicShareContainer;
      ConstraintLayout publicShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (publicShareContainer == null) {
        break missingId;
      }

      id = R.id.pwdIcon;
      ImageView pwdIcon = ViewBindings.findChildViewById(rootView, id);
      if (pwdIcon == null) {
        break missingId;
      }

      id = R.id.pwdPremiumBadge;
      ImageView pwdPremiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (pwdPremiumBadge == null) {
        break missingId;
      }

      id = R.id.shareViaOtherAppsContainer;
      LinearLayout shareViaOtherAppsContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareViaOtherAppsContainer == null) {
        break missingId;
      }

      // The resource ID top_divider maps to the field topDivider; the XML uses the underscored
      // name.
      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.znoteContainer;
      LinearLayout znoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (znoteContainer == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Several neighbours
      // share a type, so a swap would still compile but bind the wrong views.
      return new ExportNoteViewBinding((ConstraintLayout) rootView, exportAsHtmlContainer,
          exportAsImageContainer, exportAsMarkdownContainer, exportAsPdfContainer, exportAsTitle,
          exportAsTxtContainer, imageExportIcon, imagePremiumBadge, passwordFileContainer, pdfIcon,
          pdfPremiumBadge, privateShareContainer, psIcon, psPremiumBadge, publicShareContainer,
          pwdIcon, pwdPremiumBadge, shareViaOtherAppsContainer, topDivider, znoteContainer);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
