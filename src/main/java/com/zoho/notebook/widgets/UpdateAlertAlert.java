/*
 * Builds and immediately shows an update alert inside its constructor, using the
 * version_update_alert layout with a message, a scroll view that is made visible on demand, and
 * two buttons. The learn-more button slides the scroll view into place. The other button cancels
 * the dialog and then calls SingleButtonAlertListener.onSelected.
 */
package com.zoho.notebook.widgets;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zoho.notebook.R;
import com.zoho.notebook.utils.NBUtil;

import d.b.k.k_2;

@SuppressWarnings("WeakerAccess")
public class UpdateAlertAlert extends k_2.a implements View.OnClickListener {


    public ScrollView mScrollView;
    public k_2 dialog;
    private SingleButtonAlertListener mListener;

    public UpdateAlertAlert(Context context, String description,
                            String singleBtnTxt,
                            String hyperlinkText,
                            boolean skippable,
                            final SingleButtonAlertListener listener) {
        super(NBUtil.getContextThemeWrapper(context));
        mListener = listener;

        setCancelable(false);
        setIcon(0);

        // Inflating the layout needs an Activity. For any other context the constructor stops
        // here, leaving dialog and mScrollView null and showing nothing.
        if(!(context instanceof Activity)){
            return;
        }
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.version_update_alert, null);
        setView(view);

        ((TextView) view.findViewById(R.id.id_update_alert_msg)).setText(description);
        mScrollView = (ScrollView) view.findViewById(R.id.scroll_view);

        Button transparentBtn = (Button) view.findViewById(R.id.learn_more_btn);
        transparentBtn.setOnClickListener(this);
        transparentBtn.setText(singleBtnTxt);

        Button updateBtn = (Button) view.findViewById(R.id.skip_or_update_btn);
        updateBtn.setOnClickListener(this);
        updateBtn.setText(hyperlinkText);

        dialog = create();
        // The window animation is set before show so that it applies when the dialog first
        // appears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.learn_more_btn:
            mScrollView.setVisibility(View.VISIBLE);
            // Animates translationY from 300 to 0 pixels, so the scroll view slides up 300 pixels
            // into its laid-out position.
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 300f,0f);
            ObjectAnimator a = ObjectAnimator.ofPropertyValuesHolder(mScrollView, pvhY);
            a.start();
            break;

        case R.id.skip_or_update_btn:
            // The dialog is cancelled before the listener runs, and with a null listener the click
            // only closes it.
            dialog.cancel();
            if (mListener != null) {
                mListener.onSelected();
            }
            break;

        default:
            break;
        }
    }

    public interface SingleButtonAlertListener {
        void onSelected();
    }
}
