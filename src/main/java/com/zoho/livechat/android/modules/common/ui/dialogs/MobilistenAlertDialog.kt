/*
 * Builds and shows an alert dialog from an optional title, message and buttons, with a rounded
 * background. Buttons are styled from the show listener, after the dialog has created them. Each
 * button takes the given text colour or the accent colour, a medium font, and a ripple drawn over
 * its theme background attribute.
 */
package com.zoho.livechat.android.modules.common.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.ColorUtils
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.setRippleDrawable

/**
 * Alert dialogs of the SDK: rounded background, buttons in the accent colour (or the given ones)
 * on the theme's dialog button backgrounds.
 */
object MobilistenAlertDialog {

    /**
     * Eight entries, an x/y pair for each corner as rounded-rect radii take them, all 4dp
     * converted to pixels.
     */
    @JvmStatic
    fun getPositiveAndNegativeButtonRadius(): FloatArray = FloatArray(8) { DeviceConfig.dpToPx(4).toFloat() }

    @JvmStatic
    fun getAlertDialogBuilder(context: Context): AlertDialog.Builder = AlertDialog.Builder(context)

    @JvmStatic
    @JvmOverloads
    fun display(
        context: Context,
        title: String? = null,
        message: CharSequence? = null,
        positiveButtonText: String? = null,
        positiveClickListener: DialogInterface.OnClickListener? = null,
        positiveColor: Int? = null,
        negativeButtonText: String? = null,
        negativeClickListener: DialogInterface.OnClickListener? = null,
        negativeColor: Int? = null,
        isCancelable: Boolean = true,
        dismissListener: DialogInterface.OnDismissListener? = null
    ): AlertDialog {
        val builder = getAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(isCancelable)
        // A button is added only when its text is given, and the positive button keeps whatever
        // listener was passed, even a null one.
        positiveButtonText?.let { builder.setPositiveButton(it, positiveClickListener) }
        negativeButtonText?.let {
            // Without a listener, the negative button falls back to simply dismissing the dialog.
            builder.setNegativeButton(it, negativeClickListener ?: DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        }
        dismissListener?.let { builder.setOnDismissListener(it) }
        val alertDialog = builder.create()
        // Set on the created dialog's window before show, so the rounded background is in place on
        // first display.
        alertDialog.window?.setBackgroundDrawable(
            AppCompatResources.getDrawable(context, R.drawable.siq_mobilisten_alert_dialog_background_with_rounded_corners)
        )
        // AlertDialog creates its buttons when shown, so styling happens here. styleButton skips a
        // button that was never added, which getButton returns as null.
        alertDialog.setOnShowListener {
            styleButton(alertDialog, alertDialog.getButton(AlertDialog.BUTTON_POSITIVE), positiveColor, R.attr.siq_dialog_positive_button_background_color)
            styleButton(alertDialog, alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE), negativeColor, R.attr.siq_dialog_negative_button_background_color)
        }
        alertDialog.show()
        return alertDialog
    }

    private fun styleButton(alertDialog: AlertDialog, button: Button?, textColor: Int?, backgroundAttribute: Int) {
        button ?: return
        val context = alertDialog.context
        // An explicit colour wins; otherwise the accent colour is read from the dialog's context.
        button.setTextColor(textColor ?: ResourceUtil.fetchAccentColor(context))
        button.typeface = DeviceConfig.getMediumFont()
        button.isAllCaps = false
        button.setRippleDrawable(
            ResourceUtil.getColorAttribute(context, backgroundAttribute),
            getPositiveAndNegativeButtonRadius(),
            null,
            true,
            ColorUtils.setAlphaComponent(context.resources.getColor(android.R.color.black, context.theme), (255 * 0.12f).toInt())
        )
    }
}
