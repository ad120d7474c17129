/*
 * Shows a rate-the-app prompt and turns the user's choice into an analytics event plus one
 * outcome: opening the store listing, showing an in-app rating alert, returning a feedback request
 * to the caller, or turning off future prompts. onCreate wires every button to the single onClick,
 * hides the option rows offscreen and starts the entry animation after a short delay. Each handled
 * click logs its event and then calls finish, so the screen closes after any choice.
 */
package com.zoho.notebook.activities;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zoho.notebook.R;
import com.zoho.notebook.utils.u1.PrefUtil;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.ThemeUtils;

import java.util.Objects;

public class NotebookRatingActivity extends Activity implements View.OnClickListener {

    private View mMaskLayout;
    private ImageView happyBtn,sadBtn;
    private boolean onSadOption=false,onHappyOption=false;
    private CustomTextView title,description;
    private LinearLayout happyOptions,sadOptions, smileyContainer;
    /**
     * Rating container width in pixels, read once in onCreate and used as the starting horizontal
     * offset of both option rows.
     */
    private float width;
    /**
     * Builds a view intent for this app's store page and swaps in the alternate store scheme when
     * the installer package matches one of the listed names; a null installer keeps the default
     * market URI.
     */
    private void openMarketPlace() {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW);
        goToMarket.setData(Uri.parse("market://details?id=" + getPackageName()));
        // Samsung store installs open the Galaxy Store page instead
        String installerPackageName = getPackageManager().getInstallerPackageName(getPackageName());
        if (installerPackageName != null && (installerPackageName.equals("com.sec.android.app.samsungapps") || installerPackageName.equals("com.sec.knox.containeragent") )) {
            goToMarket.setData(Uri.parse("samsungapps://ProductDetail/" + getPackageName()));
        }
        // NEW_TASK lets the store open in its own task, so the later finish of this screen does
        // not close it.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            startActivity(goToMarket);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Store app not found!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(-1,-1);
    }

    @TargetApi(11)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @TargetApi(11)
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mask_layout) {
            Analytics.INSTANCE.logEvent("RATE_US", "RATE_SKIP", getIntent().getStringExtra("appName"));
            finish();

        } else if (id == R.id.happy_btn) {
            Analytics.INSTANCE.logEvent("RATE_US", "RATE_THUMBSUP", getIntent().getStringExtra("appName"));
            // Objects.equals tolerates a missing action extra, so a null action falls through to
            // the store page.
            if(Objects.equals(getIntent().getStringExtra("action"), "rateInApp")){
                NBUtil.showRatingAlert(this,null,false,false);
            }else{
                openMarketPlace();
            }
            finish();

        } else if (id == R.id.sad_btn) {
            Analytics.INSTANCE.logEvent("RATE_US", "RATE_THUMBSDOWN", getIntent().getStringExtra("appName"));
            // The starter only receives this result if it launched the screen for a result; the
            // hint string is passed along with the customFeedback flag.
            Intent intent = new Intent();
            intent.putExtra("customFeedback", true);
            intent.putExtra("feedbackHint", getString(R.string.tell_us_what_could_be_better));
            setResult(RESULT_OK, intent);
            finish();

        } else if (id == R.id.dont_ask_btn) {
            Analytics.INSTANCE.logEvent("RATE_US", "RATE_DONT_ASK", getIntent().getStringExtra("appName"));
            // Persists the opt-out; this button only has a listener when the SHOW_DONT_ASK extra
            // was true.
            PrefUtil.setRatingDisabled(true);
            finish();

        } else if (id == R.id.rate_us_btn) {
            Analytics.INSTANCE.logEvent("RATE_US", "SAD_OPTION_RATE_US", getIntent().getStringExtra("appName"));
            openMarketPlace();
            finish();

        } else if (id == R.id.rate_us_btn1) {
            Analytics.INSTANCE.logEvent("RATE_US", "HAPPY_OPTION_RATE_US", getIntent().getStringExtra("appName"));
            openMarketPlace();
            finish();

        } else if (id == R.id.send_feedback_btn) {
            Analytics.INSTANCE.logEvent("RATE_US", "SAD_OPTION_SEND_FEEDBACK", getIntent().getStringExtra("appName"));
            // Same result as the sad button but without a feedbackHint extra.
            Intent intent = new Intent();
            intent.putExtra("customFeedback", true);
            setResult(RESULT_OK, intent);
            finish();

        } else if (id == R.id.send_feedback_btn1) {
            Analytics.INSTANCE.logEvent("RATE_US", "HAPPY_OPTION_SEND_FEEDBACK", getIntent().getStringExtra("appName"));
            Intent intent = new Intent();
            intent.putExtra("customFeedback", true);
            setResult(RESULT_OK, intent);
            finish();

        }
    }

    @TargetApi(11)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView inflates the layout, or the dark styles
        // would not apply.
        if(ThemeUtils.isDarkMode()){
            setTheme(R.style.AppTheme_Dark);
        }
        // Window features must be requested before content is set; calling this after
        // setContentView throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rating_new_layout);

        mMaskLayout = findViewById(R.id.mask_layout);
        mMaskLayout.setOnClickListener(this);

        happyBtn = (ImageView) findViewById(R.id.happy_btn);
        happyBtn.setOnClickListener(this);

        sadBtn = (ImageView) findViewById(R.id.sad_btn);
        sadBtn.setOnClickListener(this);

        title = (CustomTextView) findViewById(R.id.title);
        description = (CustomTextView) findViewById(R.id.description);
        title.setText("How’s Notebook working for you?");
        description.setText(R.string.in_app_rate_notebook_desc);

        ((CustomTextView) findViewById(R.id.rate_us_btn)).setOnClickListener(this);
        ((CustomTextView) findViewById(R.id.send_feedback_btn)).setOnClickListener(this);
        ((CustomTextView) findViewById(R.id.rate_us_btn1)).setOnClickListener(this);
        ((CustomTextView) findViewById(R.id.send_feedback_btn1)).setOnClickListener(this);

        smileyContainer = (LinearLayout) findViewById(R.id.smiley_container);
        sadOptions = (LinearLayout) findViewById(R.id.sad_options);
        happyOptions = (LinearLayout) findViewById(R.id.happy_options);

        width = this.getResources().getDimension(R.dimen.rating_container_width);
        // Both option rows start shifted right by the container width.
        sadOptions.setTranslationX(width);
        happyOptions.setTranslationX(width);

        if (getIntent().getBooleanExtra("SHOW_DONT_ASK", false)) {
            findViewById(R.id.dont_ask_btn).setOnClickListener(this);
            findViewById(R.id.dont_ask_btn).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.dont_ask_btn).setVisibility(View.GONE);
        }

        findViewById(R.id.container).setOnClickListener(this);

        ImageView icon = (ImageView) findViewById(R.id.icon);
        icon.setImageDrawable(getApplicationInfo().loadIcon(getPackageManager()));

        // The mask fade and smiley scaling start 100 ms later, on the main thread's handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mMaskLayout.setVisibility(View.VISIBLE);

                ObjectAnimator.ofFloat(mMaskLayout,"alpha",0f,0.3f).start();
                scaleAnimate(happyBtn,"scaleX",0.5f,1);
                scaleAnimate(happyBtn,"scaleY",0.5f,1);
                scaleAnimate(sadBtn,"scaleX",1.5f,1);
                scaleAnimate(sadBtn,"scaleY",1.5f,1);
            }
        }, 100);
        // These starting scales are applied right away so the buttons already match the animators'
        // from values before the delayed run begins.
        happyBtn.setScaleX(0.5f);
        happyBtn.setScaleY(0.5f);
        sadBtn.setScaleX(1.5f);
        sadBtn.setScaleY(1.5f);
    }

    @TargetApi(11)
    private void scaleAnimate(View v,String effect,float from,float to) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, effect, from, to).setDuration(500);
        anim.setInterpolator(new OvershootInterpolator());
        anim.start();
    }

}
