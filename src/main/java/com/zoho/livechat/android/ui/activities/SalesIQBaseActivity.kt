/*
 * Base activity that applies the SDK language and theme before the framework's onCreate runs, so
 * every subclass inherits both. onResume and onPause mark whether an SDK screen is in the
 * foreground, and pause also refreshes the launcher. Edge-to-edge inset handling is opt-in: a
 * subclass calls applyBaseActivityInsets and overrides getParentLayout, then gets each update
 * through onWindowInsetsApplied and currentInsets.
 */
package com.zoho.livechat.android.ui.activities

import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.modules.common.ui.LauncherUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ZohoSalesIQ
import java.util.Locale

open class SalesIQBaseActivity : AppCompatActivity() {

    /**
     * Last insets seen by the listener; null until the first dispatch, and always null if
     * getParentLayout returns null.
     */
    protected var currentInsets: WindowInsetsCompat? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Locale and theme must be set before super.onCreate so that views inflated afterwards
        // pick them up.
        applyLocale()
        applySDKTheme()
        super.onCreate(savedInstanceState)
    }

    /**
     * Applies the language set in the SDK, or the system locale when none is set,
     * to this activity's resources.
     */
    private fun applyLocale() {
        try {
            val languageOrNull = LiveChatUtil.getLanguageOrNull()
            var locale: Locale
            val configuration = Configuration()
            if (languageOrNull != null && !languageOrNull.trim().isEmpty()) {
                locale = when {
                    // equals already ignores case, so any casing of zh_TW becomes language zh with
                    // country TW instead of one whole-string language.
                    languageOrNull.equals("zh_TW", ignoreCase = true) || languageOrNull.equals("zh_tw", ignoreCase = true) -> Locale("zh", "TW")
                    // Indonesian is mapped to the legacy code Java uses for it.
                    languageOrNull.equals("id", ignoreCase = true) -> Locale("in")
                    else -> Locale(languageOrNull)
                }
                // Only an explicit SDK language changes the JVM default locale; the system-locale
                // branch leaves it alone.
                Locale.setDefault(locale)
            } else {
                locale = LiveChatUtil.getDefaultSystemLocale()
            }
            configuration.locale = locale
            configuration.setLocale(locale)
            configuration.setLayoutDirection(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        } catch (e: java.lang.Exception) {
            // On any failure the activity keeps its current configuration.
            LiveChatUtil.log(e)
        }
    }

    open fun applyBaseActivityInsets() {
        enableEdgeToEdge()
        // With the default null parent, no listener is installed.
        this.getParentLayout()?.let { parent ->
            ViewCompat.setOnApplyWindowInsetsListener(parent) { _, windowInsets ->
                currentInsets = windowInsets
                onWindowInsetsApplied(windowInsets)
                // The returned insets hold only the types in the 519 mask, copied from the
                // incoming insets, so child views see no other types.
                WindowInsetsCompat.Builder().setInsets(519, windowInsets.getInsets(519)).build()
            }
        }
    }

    open fun onWindowInsetsApplied(windowInsets: WindowInsetsCompat) {}

    open fun getParentLayout(): ViewGroup? {
        return null
    }

    open fun applySDKTheme() {
        val preferences = DeviceConfig.getPreferences()
        // Missing preferences fall back to the SDK theme; a missing SYNC_WITH_OS key counts as
        // true.
        if (preferences != null && preferences.getBoolean("SYNC_WITH_OS", true)) {
            // An undefined night mode matches neither branch and keeps the manifest theme.
            when (resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)) {
                Configuration.UI_MODE_NIGHT_NO ->                 setTheme(R.style.Theme_SalesIQ_Base_DarkActionBar)
                Configuration.UI_MODE_NIGHT_YES ->                 setTheme(R.style.Theme_SalesIQ_Base_Dark)
            }
        } else {
            setTheme(ZohoSalesIQ.getTheme())
        }
    }

    override fun onPause() {
        super.onPause()
        // The state is updated before refreshLauncher, so the refresh sees the SDK as closed.
        LDChatConfig.setSDKOpenStatus(false)
        SalesIQCache.instance.setLauncherIconDismissed(false)
        LauncherUtil.refreshLauncher()
    }

    override fun onResume() {
        super.onResume()
        LDChatConfig.setSDKOpenStatus(true)
    }
}
