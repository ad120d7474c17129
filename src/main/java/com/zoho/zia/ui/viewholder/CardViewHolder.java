package com.zoho.zia.ui.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.zoho.zia.R;
import com.zoho.zia_sdk.ui.views.FontTextView;

/**
 * Base view holder for {@link RecyclerView.ViewHolder} handles card layout
 */

public class CardViewHolder extends BaseViewHolder {
    /**
     * View represents card element in the individual card item.
     */
    LinearLayout card_root, card_container;
    /**
     * View represents card element in the individual card item.
     */
    CardView card_view;
    /**
     * View represents title of the card
     */
    FontTextView card_title;

    /**
     * Initialize a newly created view holder handles card item
     *
     * @param view         The new created itemview
     * @param isTextMargin Uses the primary alpha background tint when true, white otherwise
     */
    public CardViewHolder(View view, boolean isTextMargin) {
        // Unlike the base class, card views are looked up for any context, so these fields are set
        // even outside ChatActivity.
        super(view);
        //Card
        card_root = view.findViewById(R.id.card_root);
        card_view = view.findViewById(R.id.card_view);
        card_container = view.findViewById(R.id.card_container);
        card_title = view.findViewById(R.id.card_title);

        Context context = view.getContext();
        // The tint is fixed at construction; a recycled holder keeps the tint chosen when it was
        // created.
        if (isTextMargin) {
            card_view.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.ziasdk_primary_alpha_text_color)));
        } else {
            card_view.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.ziasdk_white)));
        }
    }


    /**
     * set margin of the card
     */
    public void setMargin(int left, int top, int right, int bottom) {
        // The cast needs card_root's parent to supply MarginLayoutParams; setting the params back
        // makes the new margins take effect on the next layout.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) card_root.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        card_root.setLayoutParams(layoutParams);
    }
}
