/*
 * Defines the data-binding type for the single_attachment layout. It exposes five views as final
 * fields and holds the bound Attachment in mAttachVar. The static inflate overloads and bind all
 * use that same layout id and hand the work to ViewDataBinding. The concrete subclass supplies
 * setAttachVar and the refresh logic.
 */
package com.zoho.zanalytics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SingleAttachmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView attachImageName;

  @NonNull
  public final TextView attachImageSize;

  @NonNull
  public final ImageView attachment;

  @NonNull
  public final RelativeLayout attachmentLayout;

  @NonNull
  public final ImageView removeAttachment;

  @Bindable
  public Attachment mAttachVar;

  /**
   * The views arrive already resolved from the inflated hierarchy; the subclass decides which
   * binding slot feeds each one.
   */
  public SingleAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView attachImageName, TextView attachImageSize, ImageView attachment,
      RelativeLayout attachmentLayout, ImageView removeAttachment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachImageName = attachImageName;
    this.attachImageSize = attachImageSize;
    this.attachment = attachment;
    this.attachmentLayout = attachmentLayout;
    this.removeAttachment = removeAttachment;
  }

  public abstract void setAttachVar(@Nullable Attachment attachVar);

  @NonNull
  public static SingleAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses a null binding component, the same as the four-argument overload with component null.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static SingleAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new views are added to root; with root null, they are inflated
    // detached.
    return ViewDataBinding.<SingleAttachmentBinding>inflateInternal(inflater, com.zoho.notebook.R.layout.single_attachment, root, attachToRoot, component);
  }

  @NonNull
  public static SingleAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the two-argument overload below, so the result is never attached to a parent.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static SingleAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SingleAttachmentBinding>inflateInternal(inflater, com.zoho.notebook.R.layout.single_attachment, null, false, component);
  }

  public static SingleAttachmentBinding bind(@NonNull View view) {
    // The view must come from the single_attachment layout for the returned binding to be this
    // type.
    return (SingleAttachmentBinding)bind(null, view, com.zoho.notebook.R.layout.single_attachment);
  }
}
