package com.zoho.notebook.activities

import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.nb_sync.sync.models.APIAppVersionDetailResponse
import com.zoho.notebook.nb_sync.sync.models.APIAppVersionResponse
import com.zoho.notebook.utils.Constants
import com.zoho.notebook.widgets.CustomBannerParams
import java.lang.ref.WeakReference

private class CheckForUpdatesDetailCallback(
    private val latestAppResponse: APIAppVersionResponse,
    activity: NoteBookActivity
) : APIUtilCallbackImpl() {
    private val mNoteBookActivity = WeakReference(activity)
    override fun onAppVersionDetailFetch(appVersionDetailResponse: APIAppVersionDetailResponse?) {
        // The callback holds the activity weakly so a slow network reply cannot keep a closed
        // screen alive; replies that arrive after it is collected or finishing are dropped.
        if (mNoteBookActivity.get() == null || mNoteBookActivity.get()!!.isFinishing) {
            return
        }
        appVersionDetailResponse?.let {
            val newBannerModel = CustomBannerParams().apply {
                this.bannerText = latestAppResponse.banner_text
                this.bannerImgUrl = latestAppResponse.banner_image
                this.positiveBtnText = latestAppResponse.positive_cta_info_detail?.text
                this.negativeBtnText = latestAppResponse.negative_cta_info_detail?.text
                this.isOptionalUpdate = !latestAppResponse.is_skippable
                this.invoker = CustomBannerParams.UPDATE_BANNER
                this.tag = Constants.CUSTOM_BANNER_TAG_UPDATE
            }

            mNoteBookActivity.get()!!.showCustomBanner(newBannerModel, object : ComposeClickListener {
                override fun onPrimaryBtnClicked() {
                    // With a forced applet version the primary button applies the fetched detail;
                    // otherwise it runs the negative CTA's action, and does nothing when that
                    // action is absent.
                    if (latestAppResponse.is_force_latest_version_applet) {
                        mNoteBookActivity.get()!!.handleAppletsUpdate(it)
                    } else {
                        latestAppResponse.negative_cta_info_detail?.handleCTA?.let { cta ->
                            mNoteBookActivity.get()!!.handleCTAInfo(cta)
                        }
                    }
                }

                override fun onCrossBtnClicked() {
                    // A non-skippable update leaves no way past the banner, so dismissing it
                    // closes the activity instead of just clearing the banner.
                    if (!latestAppResponse.is_skippable) {
                        mNoteBookActivity.get()!!.finish()
                    } else {
                        mNoteBookActivity.get()!!.clearBanner()
                    }
                }
            })
        }
    }
}
