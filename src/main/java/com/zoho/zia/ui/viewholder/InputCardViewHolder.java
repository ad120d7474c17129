/*
 * Prepares the views of an input card: a title, an options list in a RecyclerView, and submit and
 * discard buttons. The constructor binds every view and then styles the buttons from ZiaTheme
 * fonts and colours, with built-in fallbacks. Last, it picks one of two colour schemes by
 * isFromCallChat. All styling happens once here, so a holder keeps the scheme chosen when it was
 * created.
 */
package com.zoho.zia.ui.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zia.R;
import com.zoho.zia_sdk.ui.views.FontTextView;
import com.zoho.zia.utils.FontUtil;
import com.zoho.zia.utils.ZiaLog;
import com.zoho.zia.utils.ZiaTheme;

/**
 * ViewHolder for input card.
 */
public class InputCardViewHolder extends CardViewHolder {

    public boolean hasScroll = false;
    public LinearLayout input_card_top_parent;
    public LinearLayout input_card_bottom_parent;
    public LinearLayout input_card_bottom_discard;
    public FontTextView submit_button_text;
    public FontTextView input_card_title;
    public View input_card_line;

    public RecyclerView optionsRecyclerView;
    public FontTextView discard_button_text;
    LinearLayoutManager layoutManager;
    private static final String TAG ="InputCardViewHolder";

    public InputCardViewHolder(View view, boolean isFromCallChat) {
        super(view,isFromCallChat);
        input_card_top_parent = view.findViewById(R.id.input_card_top_parent);
        input_card_bottom_parent = view.findViewById(R.id.input_card_bottom_parent);
        input_card_bottom_discard = view.findViewById(R.id.input_card_bottom_discard);
        submit_button_text = view.findViewById(R.id.submit_button_text);
        input_card_title = view.findViewById(R.id.input_card_title);
        input_card_line = view.findViewById(R.id.input_card_line);
        optionsRecyclerView = view.findViewById(R.id.input_card_recyclerview);
        discard_button_text=view.findViewById(R.id.discard_button_text);
        // The options list cannot lay out items until it has a layout manager. LinearLayoutManager
        // defaults to a vertical list.
        layoutManager=new LinearLayoutManager(view.getContext());
        optionsRecyclerView.setLayoutManager(layoutManager);

        // The theme font wins when it is set. If applying it throws, the error is logged and the
        // button keeps its layout font, because the Roboto-Medium fallback runs only when no theme
        // font is set.
        if(ZiaTheme.getInstance().get(ZiaTheme.font.ZIA_PROMPT_SUBMIT_BUTTON)!=null){
            try {
                submit_button_text.setTypeface(ZiaTheme.getInstance().get(ZiaTheme.font.ZIA_PROMPT_SUBMIT_BUTTON));
            }catch(Exception ex){
                ZiaLog.e(TAG, ex.getMessage());
            }
        }else {
            submit_button_text.setTypeface(FontUtil.getTypeface("Roboto-Medium"));
        }

        // There is no else branch, so without a theme colour the submit text keeps the colour from
        // its layout.
        if(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_PROMPT_SUBMIT_BUTTON_TEXT)!=null){
            submit_button_text.setTextColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_PROMPT_SUBMIT_BUTTON_TEXT));
        }

        // The bottom bar uses the theme's enabled-button colour when it is set, otherwise white
        // from resources.
        if(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_PROMPT_SUBMIT_BUTTON_BG_ENABLE)!=null){
            input_card_bottom_parent.setBackgroundColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_PROMPT_SUBMIT_BUTTON_BG_ENABLE));
        }else {
            input_card_bottom_parent.setBackgroundColor(view.getResources().getColor(R.color.ziasdk_white));
        }
        // Follows the same pattern as the submit font: theme font, logged failure, or
        // Roboto-Medium when unset. The discard text colour is not changed anywhere in this class.
        if(ZiaTheme.getInstance().get(ZiaTheme.font.ZIA_PROMPT_DISCARD_BUTTON)!=null){
            try {
                discard_button_text.setTypeface(ZiaTheme.getInstance().get(ZiaTheme.font.ZIA_PROMPT_DISCARD_BUTTON));
            }catch(Exception ex){
                ZiaLog.e(TAG, ex.getMessage());
            }
        }else {
            discard_button_text.setTypeface(FontUtil.getTypeface("Roboto-Medium"));
        }

        Context context = view.getContext();
        // Call-chat scheme: both button bars are hidden. The header and options list get top- and
        // bottom-rounded 8dp shapes tinted with the call background colour. The card, title and
        // divider use the alpha text colour. The header's tint list is set before its rounded
        // background, and the view applies its kept tint to the new drawable.
        if (isFromCallChat) {
            input_card_bottom_parent.setVisibility(View.GONE);
            input_card_bottom_discard.setVisibility(View.GONE);
            input_card_top_parent.setBackgroundResource(R.color.ziasdk_primary_call_bg);
            input_card_top_parent.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.ziasdk_primary_call_bg)));
            card_view.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.ziasdk_primary_alpha_text_color)));
            input_card_title.setTextColor(context.getResources().getColor(R.color.ziasdk_primary_alpha_text_color));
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
            input_card_top_parent.setBackgroundResource(0);
            optionsRecyclerView.setBackgroundResource(0);
            optionsRecyclerView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.ziasdk_white)));
            input_card_line.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#e0e0e0")));
        }
    }
}
