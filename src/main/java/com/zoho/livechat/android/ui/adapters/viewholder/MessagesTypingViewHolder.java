/*
 * Shows a typing indicator made of three dots that swell one after another in an endless loop. The
 * constructor gives the dots a shared oval background. When the theme's typing indicator style is
 * 1, it also sets a capitalised caption. Each render cancels a running animation, builds a new
 * AnimatorSet and starts it. A listener restarts the set whenever it ends, until it is cancelled.
 * clearAnimation may only be called after render has created the set, because the field starts out
 * null.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.ResourceUtil;

public class MessagesTypingViewHolder extends MessagesBaseViewHolder {

    private View circle1, circle2, circle3;
    private AnimatorSet scaleDown;
    private TextView typingText;

    public MessagesTypingViewHolder(View itemView, ViewGroup innerView) {
        super(itemView);
        setInnerViewGroup(innerView);
        circle1 = itemView.findViewById(R.id.siq_typing_circle1);
        circle2 = itemView.findViewById(R.id.siq_typing_circle2);
        circle3 = itemView.findViewById(R.id.siq_typing_circle3);
        // One drawable instance, tinted with the tertiary text colour, backs all three dots.
        GradientDrawable background = ResourceUtil.getBackgroundShape(GradientDrawable.OVAL, ResourceUtil.getColorAttribute(circle1.getContext(),android.R.attr.textColorTertiary));
        circle1.setBackground(background);
        circle2.setBackground(background);
        circle3.setBackground(background);
        // Only for style 1 is the caption view looked up. For any other style, typingText stays
        // null.
        if(ResourceUtil.getTypingIndicatorStyle(circle1.getContext()) == 1) {
            typingText = itemView.findViewById(R.id.siq_typing_text);
            String text = getContext().getResources().getString(R.string.livechat_message_typingindicator);
            // Upper-cases just the first character, e.g. "typing…" becomes "Typing…".
            typingText.setText(text.substring(0, 1).toUpperCase() + text.substring(1));
        }
    }

    /**
     * Cancels the loop, which sets the listener's cancelled flag so the set is not restarted. Then
     * it resets every dot to scale 1, so a dot stopped mid-pulse does not stay enlarged.
     */
    public void clearAnimation() {
        scaleDown.cancel();
        circle1.setScaleX(1);
        circle1.setScaleY(1);

        circle2.setScaleX(1);
        circle2.setScaleY(1);

        circle3.setScaleX(1);
        circle3.setScaleY(1);
    }

    @Override
    public void render(SalesIQChat chat, Message message) {
        super.render(chat, message);
        // A set that is not running needs no reset, and a new set replaces it below.
        if (scaleDown != null && scaleDown.isRunning()) {
            clearAnimation();
        }
        // Each dot grows to 1.6 times its size and shrinks back, with X and Y scaled together.
        ObjectAnimator scaleDown_x = ObjectAnimator.ofFloat(circle1, "scaleX", 1f, 1.6f, 1f);
        ObjectAnimator scaleDown_y = ObjectAnimator.ofFloat(circle1, "scaleY", 1f, 1.6f, 1f);

        AnimatorSet scaleDown1 = new AnimatorSet();
        scaleDown1.playTogether(scaleDown_x, scaleDown_y);


        ObjectAnimator scaleDown_x2 = ObjectAnimator.ofFloat(circle2, "scaleX", 1f, 1.6f, 1f);
        ObjectAnimator scaleDown_y2 = ObjectAnimator.ofFloat(circle2, "scaleY", 1f, 1.6f, 1f);

        AnimatorSet scaleDown2 = new AnimatorSet();
        scaleDown2.playTogether(scaleDown_x2, scaleDown_y2);
        // The start delays of 0, 250 and 500 ms stagger the dots. With the 500 ms duration below,
        // dot 1 pulses over 0–500 ms, dot 2 over 250–750 ms and dot 3 over 500–1000 ms, so one
        // cycle lasts 1000 ms.
        scaleDown2.setStartDelay(250);


        ObjectAnimator scaleDown_x3 = ObjectAnimator.ofFloat(circle3, "scaleX", 1f, 1.6f, 1f);
        ObjectAnimator scaleDown_y3 = ObjectAnimator.ofFloat(circle3, "scaleY", 1f, 1.6f, 1f);

        AnimatorSet scaleDown3 = new AnimatorSet();
        scaleDown3.playTogether(scaleDown_x3, scaleDown_y3);
        scaleDown3.setStartDelay(500);

        scaleDown = new AnimatorSet();
        scaleDown.playTogether(scaleDown1, scaleDown2, scaleDown3
        );
        scaleDown.setInterpolator(new AccelerateDecelerateInterpolator());
        // On an AnimatorSet, setDuration applies 500 ms to every child animation. The child start
        // delays are kept.
        scaleDown.setDuration(500);

        scaleDown.addListener(new Animator.AnimatorListener() {
            // Each new set gets its own listener, so this flag only tracks that set.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                // Cleared on each start, so a restart after a normal end keeps looping.
                cancelled = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarting when the animation ends gives an endless loop. cancel() also calls
                // onAnimationEnd, so a cancelled set is not started again here.
                if (!cancelled) {
                    animation.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        scaleDown.start();


    }
}
