/*
 * Abstract data-binding holder for the sentiment screen. It keeps final references to the attach,
 * next and send images, the toolbar and its title, and the content frame, plus a bindable
 * SentimentModel. The constructor also receives the toolbar root layout and a progress bar but
 * does not store them. A subclass must implement setDefaultImpl to take in the model.
 */
package com.zoho.zanalytics.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zoho.zanalytics.SentimentModel;

public abstract class SentimentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAttach;

  @NonNull
  public final ImageView ivNavigateNext;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final TextView mainToolbarTitle;

  @NonNull
  public final FrameLayout sentimentFrame;

  @NonNull
  public final Toolbar sentimentToolbar;

  @Bindable
  public SentimentModel mDefaultImpl;

  /**
   * Only the six named views are kept. The mainToolbarRoot and pb arguments are not stored in any
   * field.
   */
  public SentimentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAttach, ImageView ivNavigateNext, ImageView ivSend,
      RelativeLayout mainToolbarRoot, TextView mainToolbarTitle, ProgressBar pb,
      FrameLayout sentimentFrame, Toolbar sentimentToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAttach = ivAttach;
    this.ivNavigateNext = ivNavigateNext;
    this.ivSend = ivSend;
    this.mainToolbarTitle = mainToolbarTitle;
    this.sentimentFrame = sentimentFrame;
    this.sentimentToolbar = sentimentToolbar;
  }

  /**
   * The base class only declares mDefaultImpl. Storing the model and scheduling view updates are
   * left to the implementing subclass.
   */
  public abstract void setDefaultImpl(@Nullable SentimentModel defaultImpl);
}
