/*
 * Builds the About settings screen by inflating its layout into this FrameLayout and sending four
 * caption clicks to one handler, which logs an analytics event and then starts the matching
 * action. The library entry goes through the external SettingsActionAdapter. The update check, the
 * beta page and the FAQ page each first test connectivity and show a toast when offline. The
 * update check disables its button, runs a spinner and asks the server for the latest version, and
 * every reply path restores the button before showing its result. setActionBar is called
 * separately and needs the host context to be an AppCompatActivity.
 */
package com.zoho.notebook.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zoho.notebook.BuildConfig;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.adapters.SettingsActionAdapter;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_sync.sync.api.RestClient;
import com.zoho.notebook.widgets.CustomTextView;
import com.zoho.notebook.widgets.DeleteAlert;
import com.zoho.notebook.nb_data.preference.AppPreferences;
import com.zoho.notebook.nb_sync.sync.models.APIAppVersionResponse;
import com.zoho.notebook.nb_sync.sync.models.APICallback;
import com.zoho.notebook.nb_sync.sync.models.APIError;

import n.b_2;

import okhttp3.Headers;

public final class AboutSettingsView extends FrameLayout implements View.OnClickListener {

    /**
     * Root of the inflated layout; every child lookup except the spinner goes through it.
     */
    public View settingsView;
    public Toolbar toolBar;
    /**
     * Set only by setActionBar, and only when the activity returns a support action bar.
     */
    public View actionBarView;
    /**
     * Stays null until setSettingsActionAdapter is called, and until then library clicks only log
     * the event.
     */
    public SettingsActionAdapter settingsActionAdapter;

    public AboutSettingsView(Context context) {
        super(context);
        // Inflating in the constructor means every child view exists before any click or
        // setActionBar call.
        initializeViews(context);
    }

    private void checkForUpdates() {
        if (isOnline()) {
            // The disabled button takes no further taps, so a second request cannot start while
            // one is pending.
            showUpdateCheckingProgress();
            RestClient.cloud(null, null, false, null).getAppVersion(NoteBookApplication.getAppId(), "Android").a(new APICallback<APIAppVersionResponse>(null) {
                @Override
                public void success(APIAppVersionResponse response, Headers headers) {
                    // Each of the three callbacks calls this first, so the button and spinner are
                    // restored whatever the outcome.
                    hideUpdateCheckingProgress();
                    // The server's version string is parsed and compared with the stored version
                    // code: for example "412" against 410 shows the update alert, while 410 or
                    // lower shows the no-updates toast.
                    int latestVersion = Integer.parseInt(response.getLatest_version());
                    int systemVersion = AppPreferences.getInstance().getAppVersionCode();
                    if (latestVersion > systemVersion) {
                        // The negative button is labelled Cancel, and only confirming leads
                        // anywhere.
                        DeleteAlert deleteAlert = new DeleteAlert(AboutSettingsView.this.getContext(),
                                getResources().getString(R.string.update_available),
                                getResources().getString(R.string.update_text),
                                getResources().getString(R.string.COM_NOTEBOOK_CANCEL), true, new DeleteAlert.DeleteAlertListener() {
                            @Override
                            public void onYes() {
                                try {
                                    // Opens the store listing for this app id through the market
                                    // URI scheme; if nothing handles it, the exception is only
                                    // printed and the user sees nothing.
                                    AboutSettingsView.this.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + NoteBookApplication.getAppId())));
                                } catch (ActivityNotFoundException anfe) {
                                    anfe.printStackTrace();
                                }
                            }

                            @Override
                            public void onNo() {

                            }
                        });
                    } else {
                        Toast.makeText(AboutSettingsView.this.getContext(), R.string.no_updates_available, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void failure(APIError error) {
                    hideUpdateCheckingProgress();
                    // Shows the server-supplied error message as it comes.
                    Toast.makeText(AboutSettingsView.this.getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(b_2<APIAppVersionResponse> call, Throwable t) {
                    hideUpdateCheckingProgress();
                    // A failed call shows a generic message, and the Throwable is not shown to the
                    // user.
                    Toast.makeText(AboutSettingsView.this.getContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    private void configureBetaProgram() {

        if (isOnline()) {
            try {
                // With no app able to open the page, the catch below shows an app-not-found toast
                // for longer than the offline one.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/apps/testing/com.zoho.notebook"));
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(getContext(), R.string.app_not_found, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Re-enables the button and restores its caption; the text colour comes from the theme
     * attribute, with the colour resource as the fallback.
     */
    void hideUpdateCheckingProgress() {
        ((CustomTextView) settingsView.findViewById(R.id.checkForUpdatesBtn)).setEnabled(true);
        ((CustomTextView) settingsView.findViewById(R.id.checkForUpdatesBtn)).setText(getContext().getString(R.string.check_for_updates));
        ((CustomTextView) settingsView.findViewById(R.id.checkForUpdatesBtn)).setTextColor(ColorUtil.getColorByThemeAttr(getContext(), R.attr.commonTextColor, R.color.settings_field_caption_text_color));
        setCheckForUpdatesProgressAnimation(false);
    }

    private void initializeViews(Context context) {

        // Because it is inflated with no parent, the root's layout_ attributes are dropped, and
        // addView gives it the FrameLayout default size of match_parent in both directions.
        settingsView = LayoutInflater.from(context).inflate(R.layout.about_settings_view, null);
        addView(settingsView);

        CustomTextView librariesBtn = (CustomTextView) settingsView.findViewById(R.id.libraryBtn);
        CustomTextView betaProgramBtn = (CustomTextView) settingsView.findViewById(R.id.betaProgramCaption);
        CustomTextView faqCaption = (CustomTextView) settingsView.findViewById(R.id.faqCaption);

        // All four captions share this listener, and onClick tells them apart by view id.
        librariesBtn.setOnClickListener(this);
        ((CustomTextView) settingsView.findViewById(R.id.checkForUpdatesBtn)).setOnClickListener(this);
        betaProgramBtn.setOnClickListener(this);
        faqCaption.setOnClickListener(this);

        // Update check and beta program are only offered in the "ps" flavor
        if (!BuildConfig.FLAVOR.equals("ps")) {
            ((CustomTextView) settingsView.findViewById(R.id.checkForUpdatesBtn)).setVisibility(View.GONE);
            betaProgramBtn.setVisibility(View.GONE);
        }

    }

    private void openFAQ() {
        if (isOnline()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-help.example/helpTopics.do"));
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(getContext(), R.string.app_not_found, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Passing true loads the endlessly rotating animation and shows the spinner, while false
     * clears the animation before hiding it so it does not keep running on a gone view.
     */
    private void setCheckForUpdatesProgressAnimation(boolean isRequired) {
        if (isRequired) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_infinite);
            // findViewById on this FrameLayout also searches the added settingsView, so the
            // spinner is found there.
            findViewById(R.id.checkingForUpdateProgress).setVisibility(View.VISIBLE);
            findViewById(R.id.checkingForUpdateProgress).startAnimation(animation);
        } else {
            findViewById(R.id.checkingForUpdateProgress).clearAnimation();
            findViewById(R.id.checkingForUpdateProgress).setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of hideUpdateCheckingProgress: the light grey text goes with the disabled state and
     * the changed caption.
     */
    private void showUpdateCheckingProgress() {
        ((CustomTextView) settingsView.findViewById(R.id.checkForUpdatesBtn)).setEnabled(false);
        ((CustomTextView) settingsView.findViewById(R.id.checkForUpdatesBtn)).setText(getContext().getString(R.string.checking_for_updates_caption));
        ((CustomTextView) settingsView.findViewById(R.id.checkForUpdatesBtn)).setTextColor(Color.LTGRAY);
        setCheckForUpdatesProgressAnimation(true);
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means nothing is connected, so the method returns false; a network
        // still connecting counts as online.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public boolean isTablet() {
        return DisplayUtils.isTablet(getContext());
    }

    @Override
    public void onClick(View view) {
        // Each case logs its analytics event before acting, so the event is recorded even when the
        // action then stops for lack of a connection.
        switch (view.getId()) {

            case R.id.libraryBtn:
                Analytics.INSTANCE.logEvent("ABOUT_SETTINGS", "SETTINGS", "LIBRARIES_OPEN");
                // On tablets the adapter shows the license view itself, and on phones it gets
                // onLicenseClick instead; both calls are skipped while no adapter is set.
                if (isTablet()) {
                    if (settingsActionAdapter != null) {
                        settingsActionAdapter.showLicenseView();
                    }
                } else {
                    if (settingsActionAdapter != null) {
                        settingsActionAdapter.onLicenseClick();
                    }
                }
                break;

            case R.id.checkForUpdatesBtn:
                Analytics.INSTANCE.logEvent("ABOUT_SETTINGS", "SETTINGS", "CHECK_FOR_UPDATES");
                checkForUpdates();
                break;

            case R.id.betaProgramCaption:
                Analytics.INSTANCE.logEvent("ABOUT_SETTINGS", "SETTINGS", "BETA_PROGRAM_OPEN");
                configureBetaProgram();
                break;

            case R.id.faqCaption:
                Analytics.INSTANCE.logEvent("ABOUT_SETTINGS", "SETTINGS", "FAQ_OPEN");
                openFAQ();
                break;
        }
    }

    public void setActionBar() {
        if (settingsView != null) {
            // The toolbar id comes from the data module's resources, not from this app's R.
            toolBar = (Toolbar) settingsView.findViewById(com.zoho.notebook.nb_data.R.id.tool_bar);
        }
        if (toolBar != null) {
            // The cast assumes the view was created with an AppCompatActivity as its context.
            AppCompatActivity activity = (AppCompatActivity) getContext();
            activity.setSupportActionBar(toolBar);
            ActionBar mActionBar = activity.getSupportActionBar();

            if (mActionBar != null) {
                mActionBar.setDisplayShowCustomEnabled(true);
                mActionBar.setDisplayShowTitleEnabled(false);
                // Elevation 0 removes the action bar's shadow.
                mActionBar.setElevation(0);

                LayoutInflater mInflater = LayoutInflater.from(getContext());
                actionBarView = mInflater.inflate(R.layout.actionbar_note_color, null);
                // Replaces the hidden default title with a custom view centred vertically.
                mActionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(Gravity.CENTER_VERTICAL));
            }

            // Guards the case where no support action bar existed, so no custom view was inflated.
            if (actionBarView != null) {
                TextView title = (TextView) actionBarView.findViewById(R.id.toolbar_title);
                title.setTypeface(title.getTypeface(), Typeface.BOLD);
                title.setText(R.string.CONSTANTS_ABOUT);
            }
        }
    }

    /**
     * Must be called before library clicks can reach the license screen.
     */
    public void setSettingsActionAdapter(SettingsActionAdapter settingsActionAdapter) {
        this.settingsActionAdapter = settingsActionAdapter;
    }
}
