/*
 * Holds the three dot views and the avatar of a "thinking" row, and the AnimatorSet that
 * ThinkingAnimatorListener starts again each time it ends. The constructor only colors the dots
 * and the avatar from the theme. superAnimatorSet is not created here and stays null until
 * something assigns it.
 */
package com.zoho.zia_sdk.ui.viewholder;

import android.animation.AnimatorSet;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zia_sdk.R;
import com.zoho.zia_sdk.utils.ChatMessageAdapterUtil;
import com.zoho.zia_sdk.utils.ZiaTheme;

public class ZiaThinkingViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout animBall1;
    public RelativeLayout animBall2;
    public RelativeLayout animBall3;

    /**
     * Public so that setup code elsewhere can build and assign the set; it is null after
     * construction.
     */
    public AnimatorSet superAnimatorSet;

    public ZiaThinkingViewHolder(@NonNull View itemView) {
        super(itemView);
        ZiaTheme.color ziaChatChatbubbleLeftImage = ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_LEFT_IMAGE;
        ZiaTheme.color ziaThinkingColor = ZiaTheme.color.ZIA_THINKING_COLOR;

        animBall1 = itemView.findViewById(R.id.animball1);
        animBall2 = itemView.findViewById(R.id.animball2);
        animBall3 = itemView.findViewById(R.id.animball3);
        ImageView senderDp = itemView.findViewById(R.id.senderdp);

        if (ZiaTheme.getInstance().colorDataSet.get(ziaThinkingColor) != null) {
            // One GradientDrawable instance is set on all three dots, so a change to that drawable
            // shows on each of them. Without a theme thinking color, the dots keep their layout
            // backgrounds.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(ZiaTheme.getInstance().colorDataSet.get(ziaThinkingColor));
            // The intrinsic size is given as 10 dp and converted to pixels with dpToPx.
            drawable.setSize(ChatMessageAdapterUtil.dpToPx(10), ChatMessageAdapterUtil.dpToPx(10));
            animBall1.setBackground(drawable);
            animBall2.setBackground(drawable);
            animBall3.setBackground(drawable);
        }
        // The avatar is tinted with the same theme color that BaseViewHolder uses for the sender
        // avatar.
        if (ZiaTheme.getInstance().colorDataSet.get(ziaChatChatbubbleLeftImage) != null) {
            senderDp.setColorFilter(ZiaTheme.getInstance().colorDataSet.get(ziaChatChatbubbleLeftImage));
        }
    }
}
