/*
 * Shows a full-height intro bottom sheet for reminders, themed light or dark by the "isDarkMode"
 * argument that getInstance stores. onCreateView picks the theme and inflates through it, and
 * onViewCreated sizes the animation and wires the button. The show listener set in
 * onActivityCreated opens the sheet to the display height. Tapping the button logs an analytics
 * event and dismisses the sheet.
 */
package com.zoho.notebook.nb_reminder.reminder.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_reminder.R
import kotlin.jvm.JvmStatic

class ReminderIntroSheet: BottomSheetDialogFragment() {

    private var contextThemeWrapper: ContextThemeWrapper? = null
    var isDarkMode = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setOnShowListener {
            val dialog = it as BottomSheetDialog
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // The non-null assertion throws if the dialog has no design_bottom_sheet frame.
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            // A peek height equal to the display height makes the collapsed state show the whole
            // sheet, so no drag is needed to see it.
            behavior.peekHeight = DisplayUtils.getDisplayHeight(requireContext())
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED

            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing bundle and a missing key both fall back to the light theme.
        isDarkMode = arguments?.getBoolean("isDarkMode", false) ?: false
        contextThemeWrapper = if (isDarkMode) ContextThemeWrapper(context, R.style.AppTheme_Dark) else ContextThemeWrapper(context, R.style.AppTheme)
        // Cloning the inflater with the wrapper makes the layout resolve attributes from the
        // chosen theme instead of the host's.
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        return localInflater.inflate(R.layout.reminder_intro_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LottieAnimationView>(R.id.lottieView).layoutParams.height = DisplayUtils.getDisplayWidth(requireContext(), false)
        view.findViewById<CustomTextView>(R.id.gotItBtn).setOnClickListener {
            Analytics.logEvent("reminder-RECURRING_REMINDER_BANNER_OKAY")
            dismiss()
        }
    }

    companion object{
        @JvmStatic
        fun getInstance(bundle: Bundle): ReminderIntroSheet {
            val reminderIntroSheet = ReminderIntroSheet()
            reminderIntroSheet.arguments = bundle
            return reminderIntroSheet
        }
    }
}
