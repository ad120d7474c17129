/*
 * Builds an alert dialog from the custom_alert layout and keeps the created AlertDialog, so every
 * setter writes straight into its views rather than into the builder. Button clicks go through
 * onClick to the listener, and the dialog is then cancelled or dismissed depending on
 * isCancelOnAction. The dialog's own cancel and dismiss events are passed on as well. Click
 * handlers are attached only in showAlertDialog, so the dialog must be shown through it for the
 * buttons to respond.
 */
package com.zoho.notebook.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zoho.notebook.R;
import com.zoho.notebook.utils.NBUtil;

/**
 * Message dialog with an optional title and up to two buttons, set up through its setters and
 * shown with showAlertDialog.
 */
public class CustomAlert extends AlertDialog.Builder implements View.OnClickListener {
    private final AlertDialog mDialog;
    private final TextView mTitleTV;
    private final TextView mPositiveBtn;
    private final TextView mNegativeBtn;
    private final TextView messageTV;
    private CustomAlertListener mCustomAlertListener;
    /**
     * Default true: a click cancels, so after the button callback the listener hears onCancel and
     * then onDismiss.
     */
    private boolean isCancelOnAction = true;
    private String title;
    private CharSequence customMessage;
    private String positiveBtnCaption;
    private String negativeBtnCaption;
    private int positiveBtnColor;
    private int negativeBtnColor;

    public interface CustomAlertListener {
        void onPositiveBtnClicked();

        void onNegativeBtnClicked();

        void onCancel();

        void onDismiss();
    }

    public CustomAlert(Context context) {
        super(NBUtil.getContextThemeWrapper(context));
        // Inflated with no parent, since the dialog supplies the window.
        View alertView = LayoutInflater.from(context).inflate(R.layout.custom_alert, null);
        setView(alertView);
        // Created once here, so the views found below belong to the dialog that showAlertDialog
        // later shows.
        mDialog = create();
        mTitleTV = alertView.findViewById(R.id.title);
        messageTV = alertView.findViewById(R.id.message);
        mPositiveBtn = alertView.findViewById(R.id.positive_btn);
        mNegativeBtn = alertView.findViewById(R.id.negative_btn);
        View alternateButton = alertView.findViewById(R.id.alternateButton);
        // These optional views in the layout are hidden when present.
        if (alternateButton != null) alternateButton.setVisibility(View.GONE);
        View dontShowAgain = alertView.findViewById(R.id.dont_show_again);
        if (dontShowAgain != null) dontShowAgain.setVisibility(View.GONE);
        // Cancelling by back press, outside touch or cancelDialog reports onCancel, and the
        // dismiss that follows reports onDismiss.
        mDialog.setOnCancelListener(dialog -> {
            if (mCustomAlertListener != null) mCustomAlertListener.onCancel();
        });
        mDialog.setOnDismissListener(dialog -> {
            if (mCustomAlertListener != null) mCustomAlertListener.onDismiss();
        });
    }

    public TextView getMessageTV() {
        return messageTV;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Overload that stores the title and shows it on the inflated view; it does not go through the
     * builder's own title.
     */
    public void setTitle(String title) {
        this.title = title;
        if (mTitleTV != null) mTitleTV.setText(title);
    }

    public CharSequence getCustomMessage() {
        return customMessage;
    }

    public void setCustomMessage(CharSequence customMessage) {
        this.customMessage = customMessage;
        if (messageTV != null) messageTV.setText(customMessage);
    }

    public String getPositiveBtnCaption() {
        return positiveBtnCaption;
    }

    public void setPositiveBtnCaption(String positiveBtnCaption) {
        this.positiveBtnCaption = positiveBtnCaption;
        if (mPositiveBtn != null) mPositiveBtn.setText(positiveBtnCaption);
    }

    public String getNegativeBtnCaption() {
        return negativeBtnCaption;
    }

    public void setNegativeBtnCaption(String negativeBtnCaption) {
        this.negativeBtnCaption = negativeBtnCaption;
        if (mNegativeBtn != null) mNegativeBtn.setText(negativeBtnCaption);
    }

    public int getPositiveBtnColor() {
        return positiveBtnColor;
    }

    public void setPositiveBtnColor(int positiveBtnColor) {
        this.positiveBtnColor = positiveBtnColor;
        if (mPositiveBtn != null) mPositiveBtn.setTextColor(positiveBtnColor);
    }

    public int getNegativeBtnColor() {
        return negativeBtnColor;
    }

    public void setNegativeBtnColor(int negativeBtnColor) {
        this.negativeBtnColor = negativeBtnColor;
        if (mNegativeBtn != null) mNegativeBtn.setTextColor(negativeBtnColor);
    }

    public void setCustomAlertListener(CustomAlertListener customAlertListener) {
        mCustomAlertListener = customAlertListener;
    }

    public void hideTitle() {
        if (mTitleTV != null) mTitleTV.setVisibility(View.GONE);
    }

    public void hideNegativeButton() {
        if (mNegativeBtn != null) mNegativeBtn.setVisibility(View.GONE);
    }

    public void setDialogCancelable(boolean value) {
        mDialog.setCancelable(value);
    }

    /**
     * Builder settings made after create() no longer reach the dialog, so this applies directly to
     * the created dialog and returns the builder for chaining.
     */
    @Override
    public AlertDialog.Builder setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public void setCancelOnTouchOutside(boolean value) {
        mDialog.setCanceledOnTouchOutside(value);
    }

    /**
     * With false a button click closes the dialog without reporting onCancel.
     */
    public void setOnActionCancel(boolean value) {
        isCancelOnAction = value;
    }

    public void cancelDialog() {
        // Only a showing dialog is cancelled, so a call before showing or a second call has no
        // effect.
        if (mDialog.isShowing()) {
            mDialog.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.positive_btn) {
            if (mCustomAlertListener != null) mCustomAlertListener.onPositiveBtnClicked();
        } else if (v.getId() == R.id.negative_btn) {
            if (mCustomAlertListener != null) mCustomAlertListener.onNegativeBtnClicked();
        }
        // With cancel-on-action off, dismiss ends the dialog without onCancel but still triggers
        // onDismiss.
        if (isCancelOnAction) {
            cancelDialog();
        } else if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void showAlertDialog(Context context) {
        if (mPositiveBtn != null) mPositiveBtn.setOnClickListener(this);
        if (mNegativeBtn != null) mNegativeBtn.setOnClickListener(this);
        // Nothing is shown for a context that is not an Activity or one that is finishing, and no
        // callback reports that.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            if (mDialog.getWindow() != null) {
                // The animation style goes on the window attributes before show.
                mDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
            }
            mDialog.show();
        }
    }
}
