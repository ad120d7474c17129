/*
 * Hosts a TrashViewOld inside a retained dialog fragment whose content area is a square.
 * onCreateView sets up the window and calls init, which sizes the square, adds the trash view with
 * its toolbar hidden and wires the cancel button. Cancel runs finish, which dismisses the dialog.
 * If trashView.isPutBack() is true, finish then reports result code 1018 with RESULT_OK to the
 * dialog listener. The trash view's own callbacks are empty here.
 */
package com.zoho.notebook.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.zoho.notebook.R;
import com.zoho.notebook.interfaces.DialogResultListener;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.views.TrashViewOld;

public class TrashDialogFragment extends DialogFragment implements View.OnClickListener, TrashViewOld.TrashViewListener {
    /**
     * Created in init and detached from its container on dismiss.
     */
    public TrashViewOld trashView;
    /**
     * finish calls this without a null check whenever isPutBack() is true, so it must be set
     * before cancel can be pressed.
     */
    public DialogResultListener mDialogListener;
    public View mSettingsTrashContainer;
    public FrameLayout trashViewLayout;

    public TrashDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_trash, container);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The window height wraps its content, and the dialog slides in from the bottom.
        getDialog().getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().getAttributes().windowAnimations = R.style.SlideBottomTopAnimation;
        init(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is retained across configuration changes, which is why onDestroyView clears
        // the dismiss message.
        this.setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // Clearing the dismiss message stops the retained dialog from being dismissed when only
        // its view is destroyed.
        if ((dialog != null) && this.getRetainInstance())
            dialog.setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Detaches the trash view after dismissing so it no longer has a parent.
        trashViewLayout.removeView(trashView);
    }

    @Override
    public void onEmptyTrash() {}

    @Override
    public void onPutBack() {}

    @Override
    public void onDelete() {}

    public void finish() {
        dismiss();
        if (trashView.isPutBack())
            mDialogListener.onDialogResult(1018, Activity.RESULT_OK, new Intent());
    }

    public void init(View view) {
        mSettingsTrashContainer = view.findViewById(R.id.settings_trash_container);
        int deviceWidth = DisplayUtils.getDisplayPixelWidth(getActivity(), NBUtil.isMultiWindow(getContext()));
        int deviceHeight = DisplayUtils.getDisplayPixelHeight(getActivity(), NBUtil.isMultiWindow(getContext()));
        int widthPercentage = getResources().getInteger(R.integer.dialog_fragment_width_percentage);
        // The side is a percentage from resources of the shorter screen side, e.g. 1080 by 1920 at
        // 80 gives an 864 by 864 container.
        int width = (Math.min(deviceWidth, deviceHeight) * widthPercentage) / 100;
        mSettingsTrashContainer.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
        trashViewLayout = (FrameLayout)view.findViewById(R.id.set_trash_view_container);
        trashView = new TrashViewOld(getActivity());
        // The toolbar id comes from the data module's resources; hiding it leaves the dialog's own
        // cancel control as the way out.
        trashView.findViewById(com.zoho.notebook.nb_data.R.id.tool_bar).setVisibility(View.GONE);
        trashView.setTrashListener(this);
        trashViewLayout.addView(trashView);
        view.findViewById(R.id.set_trash_cancel).setOnClickListener(this);
    }

    public void setDialogListener(DialogResultListener dialogListener) {
        mDialogListener = dialogListener;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is handled, and it goes through finish so a put-back result is
        // still reported.
        switch (v.getId()) {
            case R.id.set_trash_cancel:
                finish();
                break;
        }
    }
}
