/*
 * Adds the parts of an input prompt card to the card holder: a header with a title, a list of
 * options, and submit and discard buttons. The constructor gives the option list a
 * LinearLayoutManager and takes fonts and colors for the buttons from the theme. When the theme
 * has no font for a button, Roboto-Medium is used. It then styles the card for the iscall flag. In
 * call mode the buttons are hidden and call colors are used with rounded backgrounds; otherwise
 * the buttons are shown and the backgrounds are white.
 */
package com.zoho.zia_sdk.ui.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zia_sdk.R;
import com.zoho.zia_sdk.ui.views.FontTextView;
import com.zoho.zia_sdk.utils.FontUtil;
import com.zoho.zia_sdk.utils.ZiaTheme;

public class InputCardViewHolder extends CardViewHolder {

  public LinearLayout input_card_top_parent;
  public LinearLayout input_card_bottom_parent;
  public LinearLayout input_card_bottom_discard;
  public FontTextView submit_button_text;
  public FontTextView input_card_title;
  public View input_card_line;

  public RecyclerView optionsRecyclerView;
  public FontTextView discard_button_text;

  /**
   * The same manager instance the options list uses, exposed so callers can work with its scroll
   * position.
   */
  public LinearLayoutManager layoutManager;

  public InputCardViewHolder(View view, boolean iscall) {
    super(view, iscall);
    ZiaTheme.font ziaPromptDiscardButton = ZiaTheme.font.ZIA_PROMPT_DISCARD_BUTTON;
    ZiaTheme.color ziaPromptSubmitButtonBgEnable = ZiaTheme.color.ZIA_PROMPT_SUBMIT_BUTTON_BG_ENABLE;
    ZiaTheme.color ziaPromptSubmitButtonText = ZiaTheme.color.ZIA_PROMPT_SUBMIT_BUTTON_TEXT;
    ZiaTheme.font ziaPromptSubmitButton = ZiaTheme.font.ZIA_PROMPT_SUBMIT_BUTTON;
    input_card_top_parent = view.findViewById(R.id.input_card_top_parent);
    input_card_bottom_parent = view.findViewById(R.id.input_card_bottom_parent);
    input_card_bottom_discard = view.findViewById(R.id.input_card_bottom_discard);
    submit_button_text = view.findViewById(R.id.submit_button_text);
    input_card_title = view.findViewById(R.id.input_card_title);

    input_card_line = view.findViewById(R.id.input_card_line);

    optionsRecyclerView = view.findViewById(R.id.input_card_recyclerview);

    discard_button_text = view.findViewById(R.id.discard_button_text);

    // The default LinearLayoutManager lays out the options vertically.
    LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
    this.layoutManager = layoutManager;

    optionsRecyclerView.setLayoutManager(layoutManager);

    // A theme font takes priority. If setting it throws, the error is only printed and the button
    // keeps the typeface from its layout. Roboto-Medium is used only when the theme has no font
    // for the button.
    if (ZiaTheme.getInstance().fontDataSet.get(ziaPromptSubmitButton) != null) {
      try {
        submit_button_text.setTypeface(ZiaTheme.getInstance().fontDataSet.get(ziaPromptSubmitButton));
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    } else {
      submit_button_text.setTypeface(FontUtil.getTypeface("Roboto-Medium"));
    }
    if (ZiaTheme.getInstance().colorDataSet.get(ziaPromptSubmitButtonText) != null) {
      submit_button_text.setTextColor(ZiaTheme.getInstance().colorDataSet.get(ziaPromptSubmitButtonText));
    }
    // The submit bar gets the theme's enabled background color when the theme defines one, and the
    // white color resource otherwise.
    if (ZiaTheme.getInstance().colorDataSet.get(ziaPromptSubmitButtonBgEnable) != null) {
      input_card_bottom_parent.setBackgroundColor(ZiaTheme.getInstance().colorDataSet.get(ziaPromptSubmitButtonBgEnable));
    } else {
      input_card_bottom_parent.setBackgroundColor(view.getResources().getColor(R.color.ziasdk_white));
    }
    if (ZiaTheme.getInstance().fontDataSet.get(ziaPromptDiscardButton) != null) {
      try {
        discard_button_text.setTypeface(ZiaTheme.getInstance().fontDataSet.get(ziaPromptDiscardButton));
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    } else {
      discard_button_text.setTypeface(FontUtil.getTypeface("Roboto-Medium"));
    }
    Context context = view.getContext();
    if (iscall) {
      // In call mode both button bars are hidden, so the card shows only its header and option
      // list.
      input_card_bottom_parent.setVisibility(View.GONE);
      input_card_bottom_discard.setVisibility(View.GONE);
      // This color background is replaced a few lines further down by the top-rounded drawable.
      // The tint list set next is what gives that drawable the call background color.
      input_card_top_parent.setBackgroundResource(R.color.ziasdk_primary_call_bg);
      input_card_top_parent.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.ziasdk_primary_call_bg)));
      card_view.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.ziasdk_primary_alpha_text_color)));
      input_card_title.setTextColor(context.getResources().getColor(R.color.ziasdk_primary_alpha_text_color));

      // A top-rounded header and a bottom-rounded list together form one card with rounded
      // corners. Both take the call colors through their tint lists.
      input_card_top_parent.setBackgroundResource(R.drawable.ziasdk_top_radius_8dp);
      optionsRecyclerView.setBackgroundResource(R.drawable.ziasdk_bottom_radius_8dp);
      optionsRecyclerView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.ziasdk_primary_call_bg)));
      input_card_line.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.ziasdk_primary_alpha_text_color)));
    } else {
      input_card_bottom_parent.setVisibility(View.VISIBLE);
      input_card_bottom_discard.setVisibility(View.VISIBLE);
      input_card_top_parent.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.ziasdk_white)));
      card_view.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.ziasdk_white)));
      input_card_title.setTextColor(Color.parseColor("#242424"));
      // Resource 0 removes the background drawable, so in this mode the header and the option list
      // draw no background of their own, and the white tints set on them have no drawable to tint.
      input_card_top_parent.setBackgroundResource(0);
      optionsRecyclerView.setBackgroundResource(0);
      optionsRecyclerView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.ziasdk_white)));
      input_card_line.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor( "#e0e0e0")));
    }
  }
}
