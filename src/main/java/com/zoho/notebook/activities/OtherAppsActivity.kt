/*
 * Shows a scrollable list of promoted apps built from string and drawable resources, with one row
 * per app and a footer row that opens the publisher's Play Store listing. onCreate applies the
 * theme, inflates a layout holding a toolbar and a ComposeView, sets up the action bar, and then
 * hands the ComposeView to OtherAppView. Tapping a row logs an analytics event keyed by the row's
 * package name. It then launches the app if the row was marked installed, or opens its store page
 * otherwise. One package skips both steps and opens a fixed promo link. The installed flag is read
 * once per row while composing, and that one value decides both the button label and the tap
 * target.
 */
package com.zoho.notebook.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.utils.ThemeUtils

/**
 * Has no fields, so the app list and each row's installed flag are rebuilt every time OtherAppView
 * composes.
 */
class OtherAppsActivity : BaseActivity() {

    /**
     * Only the outer BoxWithConstraints reads its constraints, through maxWidth. The inner one
     * never uses its scope, which is what the lint suppression covers.
     */
    @SuppressLint("UnusedBoxWithConstraintsScope")
    @Composable
    fun OtherAppView() {
        val otherAppsList = getOtherAppsData()
        // The application context serves only the payroll package comparison and the placeholder
        // drawable. Every other string lookup goes through the activity's getString, which
        // resolves the same resources.
        val context = NoteBookApplication.getContext()
        // Chosen once per composition and shared by every app row's divider and the footer
        // divider.
        val dividerColor = if (ThemeUtils.isDarkMode()) {
            colorResource(id = R.color.dark_mode_divider_color)
        } else {
            colorResource(id = R.color.divider_color)
        }
        LazyColumn(modifier = Modifier
            .fillMaxSize()
            .padding(top = 8.dp)) {
            items(otherAppsList) {
                // Evaluated at composition time, not at tap time. An app installed or removed
                // while the screen is open keeps its old label until recomposition, and openApp
                // handles the removed case by falling back to the store.
                val isAppInstalled = checkAppInstallation(it.packageName)
                Column(
                    modifier = Modifier.clickable(
                        onClick = {
                            // Payroll opens its promo link instead of the app or its store page
                            if (it.packageName == context.getString(R.string.pkg_zoho_payroll)) {
                                Analytics.logEvent(ZAEvents.OTHER_APP_PROMO.ZOHO_PAYROLL)
                                startActivity(Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://links.example/NotebookUSfeatured")
                                ))
                                // Returning here skips both the analytics chain below and the
                                // open-or-store branch. The payroll row therefore logs only its
                                // own event and never reaches openApp or openAppInPlayStore.
                                return@clickable
                            }
                            if (it.packageName == getString(R.string.pkg_invoice_generator)) {
                                Analytics.logEvent(ZAEvents.OTHER_APP_PROMO.INVOICE_GENERATOR)
                            } else if (it.packageName == getString(R.string.pkg_zoho_mail)) {
                                Analytics.logEvent(ZAEvents.OTHER_APP_PROMO.ZOHO_MAIL)
                            } else if (it.packageName == getString(R.string.pkg_cliq)) {
                                Analytics.logEvent(ZAEvents.OTHER_APP_PROMO.CLIQ)
                            } else if (it.packageName == getString(R.string.pkg_writer)) {
                                Analytics.logEvent(ZAEvents.OTHER_APP_PROMO.WRITER)
                            } else if (it.packageName == getString(R.string.pkg_zoho_sheet)) {
                                Analytics.logEvent(ZAEvents.OTHER_APP_PROMO.SHEET)
                            } else if (it.packageName == getString(R.string.pkg_card_scanner)) {
                                Analytics.logEvent(ZAEvents.OTHER_APP_PROMO.CARD_SCANNER)
                            } else if (it.packageName == getString(R.string.pkg_doc_scanner)) {
                                Analytics.logEvent(ZAEvents.OTHER_APP_PROMO.DOC_SCANNER)
                            } else if (it.packageName == getString(R.string.pkg_zoho_solo)) {
                                Analytics.logEvent(ZAEvents.OTHER_APP_PROMO.SOLO)
                            }
                            if (isAppInstalled) {
                                openApp(it.packageName)
                            } else {
                                openAppInPlayStore(it.packageName)
                            }
                        }
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The full-width box overlays two children: the text row, which takes 80% of
                    // the width and is anchored to the start, and the button box, which is
                    // anchored to the end. For example, at 360dp the row is 288dp wide including
                    // its 16dp end padding, so its text stops at 272dp. The button box is 76dp
                    // wide (60dp plus 8dp padding on each side), so it starts at 284dp and the two
                    // never touch.
                    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                        Row(
                            modifier = Modifier
                                .width(maxWidth * 0.8f)
                                .padding(start = 16.dp, top = 8.dp, bottom = 8.dp, end = 16.dp)
                                .align(Alignment.CenterStart),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Card(
                                modifier = Modifier
                                    .size(48.dp)
                                    .align(Alignment.CenterVertically),
                                elevation = 2.dp
                            ) {
                                // profile_avatar is shown as the placeholder while the row's icon
                                // loads. It is fetched again for every row on every composition.
                                val defaultDrawable =
                                    AppCompatResources.getDrawable(context, R.drawable.profile_avatar)
                                // it.icon is the drawable resource id supplied by
                                // getOtherAppsData. The lambda adds a centre crop to the image
                                // request so the icon fills the 48dp card minus its 2dp padding.
                                GlideImage(
                                    Modifier
                                        .fillMaxSize()
                                        .padding(2.dp),
                                    it.icon,
                                    { requestBuilder -> requestBuilder.centerCrop() },
                                    placeholder = defaultDrawable!!,
                                    contentDescription = ""
                                )
                            }
                            Column(
                                modifier = Modifier
                                    .padding(start = 8.dp)
                                    .align(Alignment.CenterVertically)
                            ) {
                                val textColor = if (ThemeUtils.isDarkMode()) {
                                    colorResource(id = R.color.white)
                                } else {
                                    colorResource(id = R.color.black)
                                }
                                Text(
                                    text = it.name,
                                    color = textColor,
                                    fontWeight = FontWeight.Bold
                                )
                                Text(text = it.description, color = textColor)
                            }
                        }

                        BoxWithConstraints(
                            modifier = Modifier
                                .padding(8.dp)
                                .align(Alignment.CenterEnd)
                        ) {
                            val textColor = if (ThemeUtils.isDarkMode()) {
                                colorResource(id = R.color.white)
                            } else {
                                colorResource(id = R.color.black)
                            }
                            // The payroll check comes first, so that row reads "try now" even when
                            // the app is installed. This matches the click handler, which never
                            // opens it as an app.
                            val text = when {
                                it.packageName == getString(R.string.pkg_zoho_payroll) -> {
                                    getString(R.string.GENERAL_TEXT_TRY_NOW)
                                }
                                isAppInstalled -> {
                                    getString(R.string.GENERAL_TEXT_OPEN)
                                }
                                else -> {
                                    getString(R.string.GENERAL_TEXT_GET)
                                }
                            }
                            // A fixed 60dp width with centred text keeps the bordered labels the
                            // same size and lined up across rows, whatever the label's length.
                            Text(
                                text = text,
                                modifier = Modifier.width(60.dp)
                                    .border(
                                        0.5.dp,
                                        color = textColor,
                                        shape = RoundedCornerShape(4.dp)
                                    )
                                    .padding(8.dp, 4.dp, 8.dp, 4.dp),
                                fontWeight = FontWeight.Bold,
                                color = textColor,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
                Divider(thickness = 1.dp, color = dividerColor)
            }
            // A single footer item placed after all app rows. Its click logs the all-apps event
            // inside openZohoPlayStore before opening the listing.
            item {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.transparent))
                        .clickable(
                            onClick = {
                                openZohoPlayStore()
                            }
                        )) {
                    val textColor = if (ThemeUtils.isDarkMode()) {
                        colorResource(id = R.color.white)
                    } else {
                        colorResource(id = R.color.black)
                    }
                    Text(
                        text = getString(R.string.view_all_zoho_apps),
                        modifier = Modifier
                            .padding(16.dp)
                            .align(Alignment.Center),
                        color = textColor,
                        fontWeight = FontWeight.Bold
                    )
                }
                Divider(thickness = 1.dp, color = dividerColor)
            }
        }
    }

    /**
     * List order is display order, so the payroll entry is the last app row, directly above the
     * footer. Every value comes from resources, and the list is rebuilt on each composition of
     * OtherAppView.
     */
    @Composable
    fun getOtherAppsData(): List<OtherAppData> {
        val otherAppsList = listOf(
            OtherAppData(getString(R.string.app_zoho_solo), R.drawable.zohosolo, getString(R.string.desc_zoho_solo), getString(R.string.pkg_zoho_solo)),
            OtherAppData(getString(R.string.app_zoho_mail), R.drawable.zohomail, getString(R.string.desc_zoho_mail), getString(R.string.pkg_zoho_mail)),
            OtherAppData(getString(R.string.app_cliq), R.drawable.zohocliq, getString(R.string.desc_cliq), getString(R.string.pkg_cliq)),
            OtherAppData(getString(R.string.app_writer), R.drawable.zohowriter, getString(R.string.desc_writer), getString(R.string.pkg_writer)),
            OtherAppData(getString(R.string.app_zoho_sheet), R.drawable.zohosheet, getString(R.string.desc_zoho_sheet), getString(R.string.pkg_zoho_sheet)),
            OtherAppData(getString(R.string.app_card_scanner), R.drawable.zohocardscanner, getString(R.string.desc_card_scanner), getString(R.string.pkg_card_scanner)),
            OtherAppData(getString(R.string.app_doc_scanner), R.drawable.zohodocscanner, getString(R.string.desc_doc_scanner), getString(R.string.pkg_doc_scanner)),
            OtherAppData(getString(R.string.app_invoice_generator), R.drawable.zohoinvoice, getString(R.string.desc_invoice_generator), getString(R.string.pkg_invoice_generator)),
            OtherAppData(getString(R.string.app_zoho_payroll), R.drawable.zohopayroll, getString(R.string.desc_zoho_payroll), getString(R.string.pkg_zoho_payroll))
        )
        return otherAppsList
    }

    /**
     * The dark theme must be set after super.onCreate but before setContentView, because the theme
     * applies to views as they are inflated. In light mode the activity keeps whatever theme it
     * already has.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        setContentView(R.layout.other_apps_activity)
        // Must run after setContentView, since it looks up tool_bar in the inflated layout.
        setActionBar()
        val view = findViewById<ComposeView>(R.id.activitiesComposeView)
        // The whole list UI lives in this ComposeView. The rest of the layout holds the toolbar.
        view.setContent {
            OtherAppView()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow, enabled in setActionBar, arrives as android.R.id.home and closes
        // this screen. The result from super is still returned for every item.
        if (item.itemId == android.R.id.home) {
            this.finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Swaps the toolbar title for a custom layout whose caption shows the screen name in bold.
     */
    fun setActionBar() {
        val toolBar = findViewById<Toolbar>(R.id.tool_bar)
        setSupportActionBar(toolBar)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.actionbar_note_color)
            // setDisplayOptions replaces every display flag with the one given.
            // setDisplayHomeAsUpEnabled must therefore come after it, or the up arrow would be
            // cleared.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            actionBar.setDisplayHomeAsUpEnabled(true)
            val captionTextView =
                actionBar.customView.findViewById<TextView>(R.id.caption)
            if (captionTextView != null) {
                // Passing the current typeface keeps the caption's font family and only adds bold.
                captionTextView.setTypeface(captionTextView.typeface, Typeface.BOLD)
                captionTextView.setText(R.string.zoho_apps)
            }
        }
    }

    /**
     * Reached only from a row tap when that row was composed as installed.
     */
    private fun openApp(packageName: String) {
        // An app removed since the row was composed, or one without a launcher screen, has no
        // launch intent; its store page opens instead.
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntent != null) {
            startActivity(launchIntent)
        } else {
            openAppInPlayStore(packageName)
        }
    }

    private fun openAppInPlayStore(packageName: String) {
        // The referrer value is percent-encoded so that its "=" stays inside the referrer
        // parameter instead of splitting the query string. The package name is inserted unencoded.
        val uriStr =
            "https://play.google.com/store/apps/details?id=${packageName}&referrer=utm_source%3Dnotebook_android"
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uriStr)))
    }

    private fun openZohoPlayStore() {
        // The event is logged before the launch, so it is recorded even if opening the listing
        // fails. The listing URL carries the same referrer tag as the per-app store links.
        Analytics.logEvent(ZAEvents.OTHER_APP_PROMO.ALL_APPS)
        val uriStr =
            "https://play.google.com/store/apps/dev?id=DEVELOPER_ID&referrer=utm_source%3Dnotebook_android"
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uriStr)))
    }
}
