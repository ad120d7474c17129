/*
 * Data-binding base class for the shake_for_feedback layout, which ShakeForFeedbackActivity
 * inflates and casts to this type. It keeps one final reference per named view, so the activity
 * and the model can reach the drawing surface, feedback text, email switch, action buttons and the
 * front and back card layouts without searching the view tree. Its single bindable variable, a
 * DefaultFeedbackModel, is set through the abstract setDefaultImpl, and the subclass applies it to
 * the views. Views the constructor receives but keeps no field for, namely the redo, send and undo
 * images and the feedback scroll view, cannot be reached through this class.
 */
package com.zoho.zanalytics;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ShakeBinding extends ViewDataBinding {
  @NonNull
  public final Switch anoynSwitch;

  @NonNull
  public final ImageView bArrow;

  @NonNull
  public final ImageView bBlur;

  @NonNull
  public final ImageView bScribble;

  /**
   * Drawing surface; ShakeForFeedbackActivity copies it to its touchView field.
   */
  @NonNull
  public final TouchView civTouchview;

  @NonNull
  public final TextView email;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final FrameLayout flParent;

  /**
   * The activity reads this view, then leaves it unused.
   */
  @NonNull
  public final JpFab hellofab;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final LinearLayout llRedo;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final LinearLayout llUndo;

  @NonNull
  public final RelativeLayout mailDetail;

  @NonNull
  public final RelativeLayout mainActivityCardBack;

  @NonNull
  public final RelativeLayout mainActivityCardFace;

  @NonNull
  public final RelativeLayout mainActivityRoot;

  // Bindable properties

  public DefaultFeedbackModel mDefaultImpl;

  /**
   * Parameter order must match the order of the casts in ShakeBindingImpl's constructor, because
   * views are passed by position.
   */
  public ShakeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                         Switch anoynSwitch, ImageView bArrow, ImageView bBlur, ImageView bScribble,
                         TouchView civTouchview, TextView email, EditText etFeedback, FrameLayout flParent,
                         JpFab hellofab, ImageView ivBack, ImageView ivNext, ImageView ivRedo,
                         ImageView ivSend, ImageView ivUndo, LinearLayout llBack, LinearLayout llNext,
                         LinearLayout llRedo, LinearLayout llSend, LinearLayout llUndo,
                         RelativeLayout mailDetail, RelativeLayout mainActivityCardBack,
                         RelativeLayout mainActivityCardFace, RelativeLayout mainActivityRoot, ScrollView svFeedbackText) {
  // The local field count the subclass passes is 0, as no observable fields are watched.
  super(_bindingComponent, _root, _localFieldCount);
    this.anoynSwitch = anoynSwitch;

    this.bArrow = bArrow;

    this.bBlur = bBlur;

    this.bScribble = bScribble;

    this.civTouchview = civTouchview;

    this.email = email;

    this.etFeedback = etFeedback;

    this.flParent = flParent;

    this.hellofab = hellofab;

    this.ivBack = ivBack;

    this.ivNext = ivNext;

    this.llBack = llBack;

    this.llNext = llNext;

    this.llRedo = llRedo;

    this.llSend = llSend;

    this.llUndo = llUndo;

    this.mailDetail = mailDetail;

    this.mainActivityCardBack = mainActivityCardBack;

    this.mainActivityCardFace = mainActivityCardFace;

    this.mainActivityRoot = mainActivityRoot;
  }

  public abstract void setDefaultImpl(@Nullable DefaultFeedbackModel defaultImpl);

}
