/*
 * Shows a list of log strings in a scrollable dialog with positive and negative buttons. The
 * constructor builds the dialog and registers this object as its show listener. init stores the
 * list, sets the title and builds a layout that holds a RecyclerView whose adapter reads the outer
 * logs field. showDialog attaches that layout, shows the dialog and then sizes its window, so init
 * must run first. onShow styles both buttons once the dialog is visible.
 */
package com.zoho.livechat.android.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.CustomTypefaceSpan;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.salesiqembed.ktx.ViewExtensionsKt;

import java.util.ArrayList;

public class RequestLogDialog implements DialogInterface.OnShowListener{
    private AlertDialog alertDialog;
    private RelativeLayout parentLayout;
    private RecyclerView logRecyclerView;
    private Context context;
    /**
     * The adapter keeps no copy and reads this field on every count and bind; init points it at
     * the caller's list itself.
     */
    ArrayList<String> logs = new ArrayList<>();

    /**
     * Both buttons get the same listener, so it has to tell them apart by the which argument it
     * receives. Button styling is deferred to onShow.
     */
    public RequestLogDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        this.context = context;
        alertDialog = MobilistenAlertDialog.getAlertDialogBuilder(context)
                .setPositiveButton(MobilistenInitProvider.application().getString(R.string.livechat_requestlog_positive_button), onClickListener)
                .setNegativeButton(MobilistenInitProvider.application().getString(R.string.livechat_requestlog_negative_button), onClickListener).create();
        if(alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.siq_mobilisten_alert_dialog_background_with_rounded_corners));
        }
        alertDialog.setOnShowListener(this);

    }

    /**
     * Builds the title and content view but does not show anything; the layout built here is what
     * showDialog passes to setView.
     */
    public void init(ArrayList<String> logs) {
        this.logs = logs;
        Typeface regularFont = DeviceConfig.getRegularFont();
        CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(regularFont);
        SpannableString ssBuilder = new SpannableString(context.getString(R.string.livechat_requestlog_title));
        // The span runs from 0 to the full length, so the whole title uses the regular font.
        ssBuilder.setSpan(customTypefaceSpan, 0, ssBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        alertDialog.setTitle(ssBuilder);

        parentLayout = new RelativeLayout(context);

        logRecyclerView = new RecyclerView(context, null);
        logRecyclerView.setHasFixedSize(true);
        logRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        logRecyclerView.setAdapter(new LogViewAdapter());
        parentLayout.addView(logRecyclerView);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams (FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        logRecyclerView.setLayoutParams(relativeParams);
        // The padding is 24dp on the left, right and bottom and 16dp on top, inside the list
        // itself, so the rows scroll within that inset.
        logRecyclerView.setPadding(DeviceConfig.dpToPx(24), DeviceConfig.dpToPx(16), DeviceConfig.dpToPx(24), DeviceConfig.dpToPx(24));
        FrameLayout.LayoutParams surveyParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        parentLayout.setLayoutParams(surveyParams);
    }

    public class LogViewAdapter extends RecyclerView.Adapter<LogViewAdapter.LogViewHolder> {
        private LogViewAdapter() {}

        @Override
        public int getItemCount() {
            return logs.size();
        }

        @Override
        public void onBindViewHolder(@NonNull LogViewHolder holder, int position) {
            // Runs on every bind, so the theme's secondary text colour replaces the fixed colour
            // set when the view was created.
            holder.textView.setTextColor(ResourceUtil.getColorAttribute(context, android.R.attr.textColorSecondary));
            holder.textView.setText(logs.get(position));
        }

        @NonNull
        @Override
        public LogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a bare TextView, and the holder casts itemView back to TextView, so this
            // must keep passing a TextView.
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(Color.parseColor("#99000000"));
            textView.setTypeface(DeviceConfig.getRegularFont());
            return new LogViewHolder(textView);
        }

        public class LogViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            public LogViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView;
                textView.setTypeface(DeviceConfig.getRegularFont());
            }
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // getButton only returns the button views once the dialog has been shown, which is why the
        // styling happens in this callback.
        TextView textView = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        textView.setTextColor(ResourceUtil.fetchAccentColor(context));
        textView.setTypeface(DeviceConfig.getMediumFont());
        textView.setAllCaps(false);
        int color = ResourceUtil.getColorAttribute(alertDialog.getContext(), R.attr.siq_dialog_positive_button_background_color);
        // The pressed overlay is black with alpha (int)(255 * 0.12f) = 30 out of 255.
        ViewExtensionsKt.setRippleDrawable(textView,color, MobilistenAlertDialog.getPositiveAndNegativeButtonRadius(), null, true, ColorUtils.setAlphaComponent(context.getResources().getColor(android.R.color.black, context.getTheme()), (int) (255 * 0.12f)));

        TextView negativeTextView = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeTextView.setTextColor(ResourceUtil.fetchAccentColor(context));
        int negativeColor = ResourceUtil.getColorAttribute(alertDialog.getContext(), R.attr.siq_dialog_negative_button_background_color);
        ViewExtensionsKt.setRippleDrawable(negativeTextView,negativeColor, MobilistenAlertDialog.getPositiveAndNegativeButtonRadius(), null, true,ColorUtils.setAlphaComponent(context.getResources().getColor(android.R.color.black, context.getTheme()), (int) (255 * 0.12f)));
        negativeTextView.setTypeface(DeviceConfig.getMediumFont());
        negativeTextView.setAllCaps(false);
    }

    public void showDialog() {
        alertDialog.setView(parentLayout);
        alertDialog.show();
        // Called after show so the size applies to the displayed window. For example, with a 1080
        // by 1920 px screen at density 3, the window is 1080 - 180 = 900 px wide and 1920 / 1.5 =
        // 1280 px tall.
        alertDialog.getWindow().setLayout(DeviceConfig.getDeviceWidth() - DeviceConfig.dpToPx(60), (int) (DeviceConfig.getDeviceHeight() / 1.5));
    }
}
