package com.zoho.notebook.scanner

import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.imagecard.OnSwipeListener
import com.zoho.notebook.imagecard.PhotoCardImageModel
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.widgets.CustomAlert
import java.util.ArrayList

@RequiresApi
class ScannerPhotocardActivityKotlin : BaseActivity(), View.OnClickListener, OnSwipeListener {
    private var cameraFragment: ScannerPhotoCardCameraFragment? = null
    private var tabSlider: View? = null
    private var mCurrentTabPosition = 0
    var scannerInstall: RelativeLayout? = null
        private set

    val horizontalImageList = ArrayList<PhotoCardImageModel>()

    override fun showDiscardAlert() {
        if (horizontalImageList.size > 0) {
            val alert = CustomAlert(this@ScannerPhotocardActivityKotlin)
            alert.setTitle(resources?.getString(R.string.photo_card_discard_dialog_title))
            alert.setCustomMessage(resources?.getString(R.string.photocard_save_alert))
            alert.setPositiveBtnCaption(resources?.getString(R.string.photocard_keep_editing))
            alert.setNegativeBtnCaption(resources?.getString(R.string.photocard_discard))
            alert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                override fun onCancel() {
                }

                override fun onDismiss() {
                }

                override fun onPositiveBtnClicked() {
                    // Tab 0 is the gallery tab
                    if (mCurrentTabPosition == 0) {
                        Analytics.logEvent(
                            "GALLERY", "PHOTO_CARD",
                            "KEEP_EDITING", horizontalImageList.size
                        )
                    } else {
                        Analytics.logEvent(
                            "CAMERA", "PHOTO_CARD",
                            "KEEP_EDITING", horizontalImageList.size
                        )
                    }
                }

                override fun onNegativeBtnClicked() {
                    if (mCurrentTabPosition == 0) {
                        Analytics.logEvent(
                            "GALLERY", "PHOTO_CARD",
                            "DISCARD", horizontalImageList.size
                        )
                    } else {
                        Analytics.logEvent(
                            "CAMERA", "PHOTO_CARD",
                            "DISCARD", horizontalImageList.size
                        )
                    }
                    onCameraBackPressed()
                }
            })
            alert.showAlertDialog(this@ScannerPhotocardActivityKotlin)
        } else {
            super.onBackPressed()
        }
    }

    override fun showSaveButton() {
        if (mCurrentTabPosition > 0) {
            if (cameraFragment != null)
                cameraFragment!!.showCloseAndSaveButton(true)
        }
    }

    fun showScannerBanner() {
        if (scannerInstall != null)
            scannerInstall!!.visibility = View.VISIBLE
    }

    override fun showTabSlider() {
        if (tabSlider != null && tabSlider!!.visibility == View.VISIBLE) {
            return
        }

        deleteAllImages()

        if (cameraFragment != null) {
            cameraFragment!!.setReorderVisible(false)
        }

    }


    enum class PaidBanner {
        UPGRADE_AND_DOWNLOAD, UPGRADE
    }
}
