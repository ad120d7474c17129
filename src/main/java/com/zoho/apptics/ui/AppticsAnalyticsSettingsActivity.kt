/*
 * Shows a settings screen where the user turns on or off the sharing of their user id, crash
 * reports, usage stats and logs. Locale and theme are applied before any view is inflated. The
 * screen is then set up edge to edge with inset padding. The SettingViewModel, built with
 * settingAction, drives the switch states and group visibility through LiveData, and each switch
 * toggle is sent back to the view model. The steps in onCreate must stay in order: theme, then
 * super.onCreate, then setContentView, then view lookups.
 */
package com.zoho.apptics.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.color.DynamicColors
import com.google.android.material.color.DynamicColorsOptions
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.core.R
import com.zoho.apptics.core.isDarkModeEnabled

internal class AppticsAnalyticsSettingsActivity : AppCompatActivity() {
    /**
     * Action Class that listens to change in setting thereby performs appropriate operation
     */
    var settingAction: SettingAction = SettingActionImpl()

    /**
     * Member variable of ViewModel class
     */
    lateinit var viewModel: SettingViewModel

    /**
     * View references
     */
    private val userIdSwitch by lazy { findViewById<AppCompatCheckBox>(R.id.share_email_switch) }
    /**
     * Each lazy lookup runs on first access and keeps its result, so it must first be read after
     * setContentView; a read before that would keep a null view for the life of the activity.
     */
    private val crashTrackingSwitch by lazy { findViewById<SwitchCompat>(R.id.share_crash_switch) }
    private val usageTrackingSwitch by lazy { findViewById<SwitchCompat>(R.id.share_stats_switch) }
    private val crashUIGroup by lazy { findViewById<Group>(R.id.crash_group) }
    private val userUIGroup by lazy { findViewById<Group>(R.id.user_stats_group) }
    private val logsSwitch by lazy { findViewById<SwitchCompat>(R.id.share_logs_switch)  }
    private val logsUIGroup by lazy { findViewById<Group>(R.id.logs_group) }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // When AppticsModule.locale is null, the configuration keeps its own locale.
        AppticsModule.locale?.let { it ->
            overrideConfiguration.locale = it
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }
    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context so that resources resolve through LocaleContextWrapper, alongside
        // the locale override in applyOverrideConfiguration.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val themeRes = AppticsModule.themeRes
        // A themeRes of 0 means no host theme is given. The screen then uses its built-in theme
        // and forces statusBarAppearance to false, so isAppearanceLightStatusBars is set false
        // further down. Dynamic colors are applied only in the host-theme branch.
        if (themeRes != 0) {
            setTheme(themeRes)
            if (AppticsModule.dynamicTheming) {
                DynamicColors.applyToActivityIfAvailable(
                    this,
                    DynamicColorsOptions.Builder()
                        .build()
                )
            }

        } else {
            setTheme(R.style.AppticsSettingsTheme)
            AppticsModule.statusBarAppearance =  false
        }
        // setTheme is called before super.onCreate and setContentView so that the inflated views
        // pick up that theme.
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_apptics_analytics_settings)
        val appticsSettingViewModelFactory = SettingViewModelFactory(settingAction)
        // The provider keeps the view model across configuration changes, so the factory and
        // settingAction are used only when no view model exists yet.
        viewModel = ViewModelProvider(this, appticsSettingViewModelFactory)[SettingViewModel::class]

        val toolBar = findViewById<Toolbar>(R.id.toolbar)
        val backAction = findViewById<ImageView>(R.id.toolbar_back_action)
        val rootView = findViewById<View>(R.id.root_view)

        // Tells the optional listener the current dark mode state each time this screen is
        // created; with no listener, nothing happens.
        AppticsSettings.themeDarkModeListener.let {
            it?.onDarkModeChanged(this.isDarkModeEnabled())
          }

        WindowInsetsControllerCompat(window, rootView).isAppearanceLightStatusBars =  AppticsModule.statusBarAppearance

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and above, this turns off the contrast scrim so content drawn edge to edge
            // shows behind the navigation bar.
            window.isNavigationBarContrastEnforced = false
        }

        // The root takes navigation bar insets on its left, right and bottom and keeps its own top
        // padding. The toolbar below handles the top through status bar insets. The insets are
        // returned unconsumed so other listeners still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            val paddingInSys = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.setPadding(paddingInSys.left, view.paddingTop, paddingInSys.right, paddingInSys.bottom)
            insets
        }

        ViewCompat.setOnApplyWindowInsetsListener(toolBar) { view, insets ->
            val paddingInSys = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(view.paddingLeft, paddingInSys.top, view.paddingRight, view.paddingBottom)
            insets
        }

        backAction.setOnClickListener { finish() }

        setSupportActionBar(toolBar)
        // setSupportActionBar just above is what makes supportActionBar non-null here.
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // The values emitted are View visibility constants, applied to the whole constraint Group.
        viewModel.crashUIGroupVisibility.observe(this){
            crashUIGroup.visibility = it
        }

        viewModel.userUIGroupVisibility.observe(this){
            userUIGroup.visibility = it
        }

        viewModel.logsUIGroupVisibility.observe(this){
            logsUIGroup.visibility = it
        }

        viewModel.userIdSwitchState.observe(this){
            userIdSwitch.isChecked = it
        }

        viewModel.crashTrackingSwitchState.observe(this){
            crashTrackingSwitch.isChecked = it
        }

        viewModel.usageTrackingSwitchState.observe(this){
            usageTrackingSwitch.isChecked = it
        }

        viewModel.logsSwitchState.observe(this){
            logsSwitch.isChecked = it
        }

        // Observers deliver values only once the activity has started, after these listeners are
        // attached. A state pushed by an observer that changes a switch's checked state therefore
        // also calls the matching view model method.
        userIdSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateUserIdSwitchState(isChecked)
        }
        crashTrackingSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateCrashTrackingSwitchState(isChecked)
        }

        usageTrackingSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateTrackingState(isChecked)
        }

        logsSwitch.setOnCheckedChangeListener{ _, isChecked ->
            viewModel.setRemoteLoggerEnabled(isChecked)
        }

    }

}
