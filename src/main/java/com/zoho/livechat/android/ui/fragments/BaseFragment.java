/*
 * Base for chat fragments that forces each fragment's resources to a chosen or system locale and
 * declares hooks that hosts call for back presses, network changes, broadcasts, menu expansion,
 * search text and window insets. applyLocale runs before creation, again on each hide or show, and
 * once more a second after every resume. Subclasses must implement back-press and network
 * handling, and the other hooks default to doing nothing or returning false.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Locale;

/**
 * The type Base fragment.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Apply locale.
     */
    public void applyLocale() {
        // Any failure is only logged, so the fragment keeps its current resources instead of
        // crashing.
        try {
            String language = LiveChatUtil.getLanguageOrNull();

            Locale locale;
            Configuration configuration = new Configuration();

            // Only an explicit language also changes the process-wide default locale; a null or
            // blank one uses the system's first preferred locale.
            if (language != null && !language.trim().isEmpty()) {
                // Traditional Chinese (Taiwan) needs both language and country
                if (language.equalsIgnoreCase("zh_TW") || language.equalsIgnoreCase("zh_tw")) {
                    locale = new Locale("zh", "TW");
                } else if (language.equalsIgnoreCase("id")) {
                    // Android resolves Indonesian resources under the legacy code "in"
                    locale = new Locale("in");
                } else {
                    locale = new Locale(language);
                }

                Locale.setDefault(locale);
            } else {
                LocaleList localeList = Resources.getSystem().getConfiguration().getLocales();
                if(localeList.isEmpty()) {
                    // An empty locale list falls back to the older single locale field of the
                    // system configuration.
                    locale = Resources.getSystem().getConfiguration().locale;
                }else{
                    locale = localeList.get(0);
                }
            }

            configuration.locale = locale;
            configuration.setLocale(locale);
            // Setting the layout direction from the locale lets right-to-left languages mirror
            // layouts.
            configuration.setLayoutDirection(locale);

            // Writes the locale into this fragment's Resources, so later string lookups resolve in
            // that language.
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so resources resolved during creation already use the locale.
        applyLocale();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        applyLocale();
    }


    @Override
    public void onResume() {
        super.onResume();

        if (ZohoLiveChat.getApplicationManager() != null && ZohoLiveChat.getApplicationManager().getHandler() != null) {
            // Reapplies the locale 1000 ms after resume, but only when the application manager and
            // its handler exist.
            ZohoLiveChat.getApplicationManager().getHandler().postDelayed(this::applyLocale, 1000);
        }
    }

    /**
     * On back pressed boolean.
     *
     * @return the boolean
     */
    public abstract boolean onBackPressed();

    /**
     * On network change.
     *
     * @param connected the connected
     */
    public abstract void onNetworkChange(boolean connected);

    /**
     * On broadcast message received.
     *
     * @param data the data
     */
    public void onBroadcastMessageReceived(@NonNull Bundle data) {
        // empty method
    }

    public boolean onMenuItemActionExpand(MenuItem item) {
        return false;
    }

    public boolean onMenuItemActionCollapse(@Nullable MenuItem item) {
        return false;
    }

    /**
     * On query text change.
     *
     * @param query the query
     */
    public void onQueryTextChange(String query) {
        // empty method
    }

    public void onWindowInsetsApplied(@NonNull WindowInsetsCompat insets) {
        // empty method
    }
}
