/*
 * Adds a card's root layout and CardView to the base message row. The constructor sets the card's
 * background tint from the iscall flag, and setMargin later changes the spacing around the card
 * root.
 */
package com.zoho.zia_sdk.ui.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.zoho.zia_sdk.R;
import com.zoho.zia_sdk.ui.views.FontTextView;

public class CardViewHolder extends BaseViewHolder
{
    public LinearLayout card_root;
    public CardView card_view;
    public CardViewHolder(View view, boolean iscall)
    {
        super(view);
        card_root = view.findViewById(R.id.card_root);
        card_view = view.findViewById(R.id.card_view);
        LinearLayout card_container = view.findViewById(R.id.card_container);
        FontTextView card_title = view.findViewById(R.id.card_title);
        Context context = view.getContext();
        // In call mode the card is tinted with the primary alpha text color; otherwise it is
        // tinted white.
        if(iscall){
            card_view.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.ziasdk_primary_alpha_text_color)));
        }else{
            card_view.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.ziasdk_white)));
        }
    }
    public void setMargin(int left, int top, int right, int bottom)
    {
        // The cast needs card_root's parent to supply MarginLayoutParams, or it throws
        // ClassCastException. Margins are taken in pixels, and setLayoutParams sends the changed
        // params back so the view is laid out again.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)card_root.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        card_root.setLayoutParams(params);
    }
}
