/*
 * Shows a thinking indicator: three small balls that pulse one after another beside a sender
 * image. The constructor binds the balls and, when ZiaTheme supplies colours, paints the balls and
 * tints the sender image. startAnimation builds a self-restarting animator set and stores it in
 * superAnimatorSet, the state both methods share. It must run before clearAnimation, which cancels
 * that set and resets the balls to normal size.
 */
package com.zoho.zia.ui.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zia.R;
import com.zoho.zia.utils.CommonUtil;
import com.zoho.zia.utils.ZiaTheme;

/**
 * ViewHolder for Zia is thinking.
 */
public class ZiaThinkingViewHolder extends RecyclerView.ViewHolder {

    private RelativeLayout animBall1, animBall2, animBall3;
    private AnimatorSet superAnimatorSet;

    public ZiaThinkingViewHolder(View view) {
        super(view);

        animBall1 = view.findViewById(R.id.animball1);
        animBall2 = view.findViewById(R.id.animball2);
        animBall3 = view.findViewById(R.id.animball3);

        ImageView senderDp = (ImageView) view.findViewById(R.id.senderdp);
        // When the theme colour is set, all three balls share one 10dp oval drawable in that
        // colour; otherwise they keep the layout's backgrounds.
        if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_THINKING_COLOR) != null) {
            GradientDrawable animatingBallsDrawable = new GradientDrawable();
            animatingBallsDrawable.setShape(GradientDrawable.OVAL);
            animatingBallsDrawable.setColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_THINKING_COLOR));
            animatingBallsDrawable.setSize(CommonUtil.dpToPx(10), CommonUtil.dpToPx(10));

            animBall1.setBackground(animatingBallsDrawable);
            animBall2.setBackground(animatingBallsDrawable);
            animBall3.setBackground(animatingBallsDrawable);
        }
        if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_LEFT_IMAGE) != null) {
            senderDp.setColorFilter(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_LEFT_IMAGE));
        }
    }

    /**
     * Needs a prior startAnimation, since superAnimatorSet is assigned only there. Removing the
     * listeners drops the end callback that restarts the set. Resetting each scale to 1 undoes a
     * pulse that was cut off partway.
     */
    public void clearAnimation() {
        superAnimatorSet.cancel();
        superAnimatorSet.removeAllListeners();
        animBall1.setScaleX(1);
        animBall1.setScaleY(1);
        animBall2.setScaleX(1);
        animBall2.setScaleY(1);
        animBall3.setScaleX(1);
        animBall3.setScaleY(1);
    }

    public void startAnimation() {
        // Each ball scales from 1 to its peak and back to 1 on both axes, so it ends every pass at
        // resting size.
        AnimatorSet ballOneAnim = new AnimatorSet();
        ballOneAnim.playTogether(ObjectAnimator.ofFloat(animBall1, "scaleX", 1, 1.3F, 1),
                ObjectAnimator.ofFloat(animBall1, "scaleY", 1, 1.3F, 1));

        AnimatorSet ballTwoAnim = new AnimatorSet();
        ballTwoAnim.playTogether(ObjectAnimator.ofFloat(animBall2, "scaleX", 1, 1.3F, 1),
                ObjectAnimator.ofFloat(animBall2, "scaleY", 1, 1.3F, 1));
        // Start delays stagger the balls. With the 400 ms duration set on the parent below, ball
        // one pulses over 0–400 ms, ball two over 250–650 ms and ball three over 500–900 ms. Ball
        // three also grows further, to 1.6.
        ballTwoAnim.setStartDelay(250);


        AnimatorSet ballThreeAnim = new AnimatorSet();
        ballThreeAnim.playTogether(ObjectAnimator.ofFloat(animBall3, "scaleX", 1, 1.6F, 1),
                ObjectAnimator.ofFloat(animBall3, "scaleY", 1, 1.6F, 1));
        ballThreeAnim.setStartDelay(500);

        superAnimatorSet = new AnimatorSet();
        superAnimatorSet.playTogether(ballOneAnim, ballTwoAnim, ballThreeAnim);
        // The interpolator and duration set on the parent apply to every child animation, while
        // each child keeps its own start delay.
        superAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        superAnimatorSet.setDuration(400);
        // Restarting the set when it ends makes the pulse repeat about every 900 ms until
        // clearAnimation cancels it. onAnimationRepeat only calls super.
        superAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                superAnimatorSet.start();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }
        });
        superAnimatorSet.start();
    }
}
