/*
 * Shows the app's third-party library credits as one block of text, each library name followed by
 * its license text. onCreate applies the theme, inflates the layout, sets up the toolbar with an
 * up arrow, and builds the text by walking two parallel arrays of names and license string
 * resources. The up arrow closes the screen. Entry and exit of the screen are logged to analytics
 * under one screen name.
 */
package com.zoho.notebook.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.utils.ThemeUtils;

public class LicensesActivity extends BaseActivity {

    /**
     * Each index pairs with the same index in licenseIds; the onCreate loop runs over this array's
     * length, so licenseIds must hold at least as many entries (both hold 30).
     */
    private final String[] titles = {"PhotoView", "google-gson", "Retrofit", "HtmlCleaner", "Tray", "OkHttp", "GreenDao", "mp4parser", "markdownj", "jsoup", "unix4j", "CamCard", "CamScanner", "mime-util", "lib-recur", "Tooltip", "GifImageView", "winzipaes", "ez-vcard", "common-compress", "GestureViews", "slf4j-api", "logback-android", "Timber", "material-calendarview", "moment.js", "rrule.js", "NumberPicker", "WeChat-SDK", "SwipeRevealLayout"};
    /**
     * String resources for the license texts, one per title in the same order; libraries sharing a
     * license repeat the same resource.
     */
    private final int[] licenseIds = {R.string.apache2_0_capt, //photoview
            R.string.apache2_0_capt, //gson
            R.string.apache2_0_capt, //retrofit
            R.string.bsd_capt, //HTMLCleaner
            R.string.apache2_0_capt, //tray
            R.string.apache2_0_capt, //okhttp
            R.string.apache2_0_capt, //greendao
            R.string.apache2_0_capt, //mp4parser
            R.string.bsd_capt, //markdownj
            R.string.mit_license_capt, //jsoup
            R.string.mit_license_capt, //unix4j
            R.string.commercial_license, //camcard
            R.string.commercial_license, //camscanner
            R.string.mit_license_capt, //mime-util
            R.string.apache2_0_capt,//lib-recur
            R.string.apache2_0_capt, //tooltip
            R.string.mit_license_capt, //gif imageview
            R.string.apache2_0_capt, //winzipaes
            R.string.bsd_capt, //ez vcard
            R.string.apache2_0_capt, //common-compress
            R.string.apache2_0_capt, //GestureViews
            R.string.apache2_0_capt, //slf4j-api
            R.string.apache2_0_capt, //logback-android
            R.string.apache2_0_capt, //Timber
            R.string.mit_license_capt, //material-calendarview
            R.string.mit_license_capt, //moment.js
            R.string.rrule_license_capt, //rrule.js
            R.string.mit_license_capt, //numberpicker
            R.string.apache2_0_capt, //weChat-sdk
            R.string.mit_license_capt //swipereveallayout
    };

    private void setActionBar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the title, up arrow and zero elevation are only
        // set when an action bar exists.
        if (actionBar != null) {
            actionBar.setTitle(R.string.COM_NOTEBOOK_LIBRARIES);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dark theme is set before setContentView so the views inflated from the layout pick
        // it up.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark);
        }
        setForTabletDevices();
        setContentView(R.layout.license_layout);
        setActionBar();
        StringBuilder content = new StringBuilder();
        // For example, i = 0 appends the first title, a newline, the apache2_0_capt text and then
        // a blank line before the next entry.
        for (int i = 0; i < titles.length; i++) {
            content.append(titles[i]);
            content.append("\n");
            // The last title is followed by a fixed block: the captions at indexes 0 and 4 of
            // licenseIds and three PDF license strings, ending without a trailing newline.
            if (i == titles.length - 1) {
                content.append(getResources().getString(licenseIds[0]));
                content.append("\n");
                content.append(getResources().getString(R.string.pdf_license1));
                content.append("\n");
                content.append(getResources().getString(licenseIds[4]));
                content.append("\n");
                content.append(getResources().getString(R.string.pdf_license2));
                content.append(getResources().getString(licenseIds[4]));
                content.append("\n");
                content.append(getResources().getString(R.string.pdf_license3));
            } else {
                content.append(getResources().getString(licenseIds[i]));
                content.append("\n\n");
            }
        }
        ((CustomTextView) findViewById(R.id.content)).setText(content.toString());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the screen, but the event still goes on to super and its result is
        // returned.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with logScreen in onResume under the same screen name, so each time the screen is
        // shown it is logged as entered and then left.
        Analytics.INSTANCE.logScreenOut("LIBRARIES");
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.INSTANCE.logScreen("LIBRARIES");
    }
}
