/*
 * Shows an update prompt as a dialog. Its texts, button set and identifiers come from an
 * AppUpdateAlertData argument, and its colours come from an AppUpdateAlertUI argument. Every
 * button dismisses the dialog, pops the "appUpdateAlert" back-stack entry, posts a stat through
 * Executors.sendStats and broadcasts an AppUpdateAlertEvents value on the listener action. Ignore
 * and remind-later also record the choice in PrefWrapper, while update either runs an immediate
 * Play in-app update or opens a store page. onStart then sizes the window to nine tenths of the
 * screen width.
 */
package com.zoho.zanalytics.inappupdates;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.zoho.zanalytics.inappupdates.databinding.VersionAlertBinding;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUpdateAlertFragment extends DialogFragment {


    /**
     * Read from the "versionAlertData" argument; onCreateView reads its texts, option, update id
     * and store URL, so the argument must be supplied.
     */
    public AppUpdateAlertData versionAlertData;
    /**
     * Falls back to the resource defaults when the arguments lack "alertUi", and stays null when
     * there are no arguments at all.
     */
    public AppUpdateAlertUI alertUI;

    /**
     * Chooses the update button's path: true runs the in-app immediate update flow, false opens
     * the Play Store or the custom store URL.
     */
    public boolean isAndroidForceUpdate = false;
    /**
     * Not read from the arguments, so only the code that shows the fragment sets it; when it is
     * null, the update click fetches fresh info from the manager first.
     */
    public AppUpdateInfo appUpdateInfo = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its declared default.
        if(getArguments() != null) {
            if(getArguments().containsKey("versionAlertData")) {
                versionAlertData = getArguments().getParcelable("versionAlertData");
            }

            if(getArguments().containsKey("alertUi")) {
                alertUI = getArguments().getParcelable("alertUi");
            }else{
                alertUI = new AppUpdateAlertUI();
            }


            if(getArguments().containsKey("isAndroidForceUpdate")) {
                isAndroidForceUpdate = getArguments().getBoolean("isAndroidForceUpdate");
            }
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the dialog receives its content view,
        // which is why it is done here rather than in onCreateView.
        if(dialog.getWindow() != null)
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated unattached because DialogFragment places the returned root into the dialog
        // itself.
        VersionAlertBinding binding = VersionAlertBinding.inflate(inflater,container, false);

        binding.update.setText(versionAlertData.updateNowText);
        binding.remindLater.setText(versionAlertData.remindLaterText);
        binding.ignore.setText(versionAlertData.neverAgainText);

        // Titles arrive URL-encoded, so "What%27s+new" is shown as "What's new"; the one-argument
        // decode uses the platform default charset.
        binding.versionAlertTitle.setText(URLDecoder.decode(versionAlertData.featureTitle));
        binding.versionAlertDesc.setText(URLDecoder.decode(versionAlertData.feature));

        // The cast relies on the update button's background being a shape drawable, whose fill is
        // then tinted with the theme colour.
        GradientDrawable bg = (GradientDrawable) binding.update.getBackground();
        bg.setColor(alertUI.themeColor);

        // Option "2" drops the ignore button and "3" also drops remind-later, leaving only update;
        // any other value keeps all three.
        if(versionAlertData.option.equalsIgnoreCase("2")) {
            binding.ignore.setVisibility(View.GONE);
        }

        if(versionAlertData.option.equalsIgnoreCase("3")) {
            binding.ignore.setVisibility(View.GONE);
            binding.remindLater.setVisibility(View.GONE);
        }

        // Binds alertUI to the layout's "ui" variable, which supplies the remaining colours and
        // the icon.
        binding.setUi(alertUI);
        binding.ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Pops the entry named "appUpdateAlert" and everything above it; onDismiss repeats
                // the same pop.
                requireActivity().getSupportFragmentManager().popBackStack("appUpdateAlert",FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // Stores a flag under "is_appupdate_cancelled" so the choice persists after the
                // dialog closes.
                PrefWrapper.setData(true, "is_appupdate_cancelled");
                Executors.sendStats(versionAlertData.updateId, "ignore");

                Intent event = new Intent("com.zoho.zanalytics.inappupdates.listener");
                event.putExtra("event", AppUpdateAlertEvents.ZA_IGNORE_EVENT);
                requireActivity().sendBroadcast(event);

                // A second broadcast carries only the "onCompleted" extra so listeners learn the
                // prompt's flow has ended; remind-later sends no such broadcast.
                Intent onCompleted = new Intent("com.zoho.zanalytics.inappupdates.listener");
                onCompleted.putExtra("onCompleted", true);
                requireActivity().sendBroadcast(onCompleted);

            }
        });
        binding.remindLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                requireActivity().getSupportFragmentManager().popBackStack("appUpdateAlert",FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // Locale.US keeps the day/month/four-digit-year string in ASCII digits whatever
                // the device locale.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                String currentDate = simpleDateFormat.format(new Date());
                PrefWrapper.setStringPrefrences(requireActivity(), "appupdate_popup_last_show_date",currentDate, "JProxyHandsetId");
                // Reads the stored click count and writes it back plus one, so 2 earlier clicks
                // become 3.
                PrefWrapper.setData(PrefWrapper.getIntData("appupdate_remind_me_clicks") + 1, "appupdate_remind_me_clicks");
                Executors.sendStats(versionAlertData.updateId, "later");

                Intent event = new Intent("com.zoho.zanalytics.inappupdates.listener");
                event.putExtra("event", AppUpdateAlertEvents.ZA_REMIND_ME_LATER_EVENT);
                requireActivity().sendBroadcast(event);
            }
        });
        binding.update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                requireActivity().getSupportFragmentManager().popBackStack("appUpdateAlert",FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // The "download" stat is posted before the update path is tried, so it is counted
                // even if starting the update fails.
                Executors.sendStats(versionAlertData.updateId, "download");

                Intent event = new Intent("com.zoho.zanalytics.inappupdates.listener");
                event.putExtra("event", AppUpdateAlertEvents.ZA_UPDATE_EVENT);
                requireActivity().sendBroadcast(event);
                // Any exception from the update flow or from starting an activity is dropped here,
                // so the click never crashes, but no "onCompleted" broadcast follows in that case.
                try {
                    if (isAndroidForceUpdate) {
                        FragmentActivity root = requireActivity();
                        AppUpdateManager manager = AppUpdateManagerFactory.create(root);

                        if (appUpdateInfo != null) {
                            // Request code 601 comes back to the hosting activity's result
                            // callback; the "impression" stat is posted only once the flow has
                            // started without throwing.
                            manager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, root, 601);
                            Executors.sendStats(versionAlertData.updateId, "impression");
                        } else {
                            com.google.android.play.core.tasks.Task<AppUpdateInfo> appUpdateInfoTask = manager.getAppUpdateInfo();
                            // The callback runs after the click handler returns, so it uses the
                            // activity captured above; the catch reports failures as a
                            // failed-criteria event.
                            appUpdateInfoTask.addOnCompleteListener(new OnCompleteListener<AppUpdateInfo>() {
                                @Override
                                public void onComplete(com.google.android.play.core.tasks.Task<AppUpdateInfo> task) {
                                    try {
                                        if (task.isSuccessful()) {
                                            manager.startUpdateFlowForResult(task.getResult(), AppUpdateType.IMMEDIATE, root, 601);
                                            Executors.sendStats(versionAlertData.updateId, "impression");
                                        } else {
                                            // An unsuccessful info task is reported with the same
                                            // failed-criteria event as an exception.
                                            Intent event = new Intent("com.zoho.zanalytics.inappupdates.listener");
                                            event.putExtra("event", AppUpdateAlertEvents.CRITERIA_FOR_IMPRESSION_FAILED_EVENT);
                                            root.sendBroadcast(event);
                                        }
                                    }catch (Exception e){
                                        Intent event = new Intent("com.zoho.zanalytics.inappupdates.listener");
                                        event.putExtra("event", AppUpdateAlertEvents.CRITERIA_FOR_IMPRESSION_FAILED_EVENT);
                                        root.sendBroadcast(event);
                                    }
                                }
                            });
                        }
                    } else {
                        // A null or empty custom URL opens the Play Store listing; otherwise the
                        // URL is viewed through an ACTION_VIEW intent. Both branches broadcast
                        // "onCompleted", unlike the force-update path.
                        if (versionAlertData.customStoreUrl == null || versionAlertData.customStoreUrl.isEmpty()) {
                            AppUpdateAlert.openPlayStore(requireActivity());
                            Intent onCompleted = new Intent("com.zoho.zanalytics.inappupdates.listener");
                            onCompleted.putExtra("onCompleted", true);
                            requireActivity().sendBroadcast(onCompleted);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);

                            intent.setData(Uri.parse(versionAlertData.customStoreUrl));
                            // If no installed app handles the URL, startActivity throws and the
                            // outer catch skips the completion broadcast.
                            requireActivity().startActivity(intent);

                            Intent onCompleted = new Intent("com.zoho.zanalytics.inappupdates.listener");
                            onCompleted.putExtra("onCompleted", true);
                            requireActivity().sendBroadcast(onCompleted);
                        }
                    }
                } catch (Exception ignore) {}
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {


        try {
            // requireActivity throws once the fragment is detached, so the pop is guarded and
            // super.onDismiss still runs.
            requireActivity().getSupportFragmentManager().popBackStack("appUpdateAlert", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }catch (Exception ignore){

        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Width is 90 percent of the screen width, so 1080 px gives 972 px, and height wraps
            // the content; the transparent window background lets the layout's own background
            // show, and the dialog window exists by onStart.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
