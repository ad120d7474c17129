/*
 * Binds the slider message card layout to typed fields. inflate builds the view tree from its
 * layout resource and gives the root to bind. bind finds twelve required children, including both
 * a Slider and a RangeSlider, and passes them with the root to the private constructor. bind only
 * collects the views and does not choose which slider is used or set any values, so the layout
 * must contain both sliders or bind throws. The root ConstraintLayout appears as both rootView and
 * siqChatCardTypeSlider.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.zoho.livechat.android.R;

public final class SiqItemMsgWidgetSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  @NonNull
  public final LinearLayout siqChatCardButton;

  @NonNull
  public final TextView siqChatCardButtonText;

  @NonNull
  public final ImageView siqChatCardImage;

  /**
   * The indicator and its text are looked up under separate ids, so both must exist for bind to
   * succeed.
   */
  @NonNull
  public final RelativeLayout siqChatCardSliderIndicator;

  @NonNull
  public final TextView siqChatCardSliderIndicatorText;

  @NonNull
  public final LinearLayout siqChatCardSliderParent;

  /**
   * Holds the root from bind, the same object as rootView and the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout siqChatCardTypeSlider;

  /**
   * Both slider kinds are required fields, so the layout must include both.
   */
  @NonNull
  public final RangeSlider siqRangeSlider;

  @NonNull
  public final Slider siqSlider;

  /**
   * The end and start labels are separate required TextViews, each checked on its own.
   */
  @NonNull
  public final TextView siqSliderSeekbarEnd;

  @NonNull
  public final TextView siqSliderSeekbarStart;

  @NonNull
  public final TextView siqSliderWidgetTimetextview;

  /**
   * Private, so only bind supplies these, after each lookup has passed its null check.
   */
  private SiqItemMsgWidgetSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView, @NonNull LinearLayout siqChatCardButton,
      @NonNull TextView siqChatCardButtonText, @NonNull ImageView siqChatCardImage,
      @NonNull RelativeLayout siqChatCardSliderIndicator,
      @NonNull TextView siqChatCardSliderIndicatorText,
      @NonNull LinearLayout siqChatCardSliderParent,
      @NonNull ConstraintLayout siqChatCardTypeSlider, @NonNull RangeSlider siqRangeSlider,
      @NonNull Slider siqSlider, @NonNull TextView siqSliderSeekbarEnd,
      @NonNull TextView siqSliderSeekbarStart,
      @NonNull TextView siqSliderWidgetTimetextview) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqChatCardButton = siqChatCardButton;
    this.siqChatCardButtonText = siqChatCardButtonText;
    this.siqChatCardImage = siqChatCardImage;
    this.siqChatCardSliderIndicator = siqChatCardSliderIndicator;
    this.siqChatCardSliderIndicatorText = siqChatCardSliderIndicatorText;
    this.siqChatCardSliderParent = siqChatCardSliderParent;
    this.siqChatCardTypeSlider = siqChatCardTypeSlider;
    this.siqRangeSlider = siqRangeSlider;
    this.siqSlider = siqSlider;
    this.siqSliderSeekbarEnd = siqSliderSeekbarEnd;
    this.siqSliderSeekbarStart = siqSliderSeekbarStart;
    this.siqSliderWidgetTimetextview = siqSliderWidgetTimetextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgWidgetSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. The addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.siq_item_msg_widget_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgWidgetSliderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.connector_view;
      // Lookups go in this order and stop at the first null, so the message names only the
      // earliest missing id.
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_button;
      LinearLayout siqChatCardButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardButton == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_button_text;
      TextView siqChatCardButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardButtonText == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_image;
      ImageView siqChatCardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardImage == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_slider_indicator;
      RelativeLayout siqChatCardSliderIndicator = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardSliderIndicator == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_slider_indicator_text;
      TextView siqChatCardSliderIndicatorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardSliderIndicatorText == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_slider_parent;
      LinearLayout siqChatCardSliderParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardSliderParent == null) {
        break missingId;
      }

      // The root is cast instead of searched for. A root of another type throws ClassCastException
      // here, before the slider lookups run.
      ConstraintLayout siqChatCardTypeSlider = (ConstraintLayout) rootView;

      id = R.id.siq_range_slider;
      // Slider and RangeSlider are distinct Material classes, so a plain Slider placed under
      // siq_range_slider fails this cast with ClassCastException.
      RangeSlider siqRangeSlider = (RangeSlider) ViewBindings.findChildViewById(rootView, id);
      if (siqRangeSlider == null) {
        break missingId;
      }

      id = R.id.siq_slider;
      Slider siqSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (siqSlider == null) {
        break missingId;
      }

      id = R.id.siq_slider_seekbar_end;
      TextView siqSliderSeekbarEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siqSliderSeekbarEnd == null) {
        break missingId;
      }

      id = R.id.siq_slider_seekbar_start;
      TextView siqSliderSeekbarStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siqSliderSeekbarStart == null) {
        break missingId;
      }

      id = R.id.siq_slider_widget_timetextview;
      // This is the last lookup; once it passes, nothing in bind can fail before construction.
      TextView siqSliderWidgetTimetextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siqSliderWidgetTimetextview == null) {
        break missingId;
      }

      return new SiqItemMsgWidgetSliderBinding((ConstraintLayout) rootView, connectorView,
          siqChatCardButton, siqChatCardButtonText, siqChatCardImage, siqChatCardSliderIndicator,
          siqChatCardSliderIndicatorText, siqChatCardSliderParent, siqChatCardTypeSlider,
          siqRangeSlider, siqSlider, siqSliderSeekbarEnd, siqSliderSeekbarStart,
          siqSliderWidgetTimetextview);
    }
    // Only a break lands here. If the time text is missing, for instance, id equals
    // R.id.siq_slider_widget_timetextview and its package:type/entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
