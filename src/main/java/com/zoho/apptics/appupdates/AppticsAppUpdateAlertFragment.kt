/*
 * Shows an update prompt as a dialog built from the alert data passed in its arguments under
 * "updateData". onCreateDialog picks a theme and builds the dialog around the view from
 * setupDialogView. Each button reports a stat through AppticsInAppUpdates and records the choice,
 * and apart from the update button under option "3", it dismisses the dialog, pops the
 * "appUpdateAlert" back stack and calls the completion callback. Cancelling the dialog is handled
 * the same way as choosing never again.
 */
package com.zoho.apptics.appupdates

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule

internal class AppticsAppUpdateAlertFragment : DialogFragment() {

    /**
     * Read lazily so the arguments are accessed only after the fragment has them. A missing
     * "updateData" entry throws at the non-null assertion.
     */
    private val updateData by lazy { requireArguments().getParcelable<AppticsAppUpdateAlertData>("updateData")!! }

    private fun setupDialogView(inflater: LayoutInflater) : View {
        val view = inflater. inflate(R.layout.version_alert, null, false)
        val updateButton = view.findViewById<TextView>(R.id.update)!!.apply {
            text = updateData.updateNowText
        }
        val neverAgainButton = view.findViewById<TextView>(R.id.ignore)!!.apply {
            text = updateData.neverAgainText
        }
        val remindMeLaterButton = view.findViewById<TextView>(R.id.remind_later)!!.apply {
            text = updateData.remindMeLaterText
        }
        view.findViewById<TextView>(R.id.version_alert_title)!!.apply { text = updateData.featureTitle }
        view.findViewById<TextView>(R.id.version_alert_desc)!!.apply { text = updateData.features }
        // Option "2" hides only the never-again button, and option "3" hides both it and
        // remind-me-later, leaving only update. Any other value shows all three buttons.
        if (updateData.option == "2") {
            neverAgainButton.visibility = View.GONE
        }
        else if (updateData.option == "3") {
            neverAgainButton.visibility = View.GONE
            remindMeLaterButton.visibility = View.GONE
        }
        updateButton.setOnClickListener {
            AppticsInAppUpdates.sendStats(updateData.updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.UPDATE_CLICKED)
            // Alert type 2 starts the immediate in-app update flow; others open the store.
            if (updateData.alertType == 2) {
                AppticsInAppUpdates.launchImmediateUpdateFlow(requireActivity())
            } else {
                AppticsInAppUpdates.openStore(requireActivity(), updateData)
            }
            // With option "3" the alert stays open after the update button is tapped.
            if (updateData.option != "3") {
                dismiss()
                requireActivity().supportFragmentManager.popBackStack("appUpdateAlert", 0)
                AppticsInAppUpdates.callCompletionCallback()
            }
        }
        // Records the ignore and sends the same IGNORE_CLICKED stat that onCancel sends.
        neverAgainButton.setOnClickListener {
            dismiss()
            requireActivity().supportFragmentManager.popBackStack("appUpdateAlert", 0)
            AppticsInAppUpdates.markUpdateIgnored()
            AppticsInAppUpdates.sendStats(updateData.updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.IGNORE_CLICKED)
            AppticsInAppUpdates.callCompletionCallback()
        }
        // Stores the remind-later status before reporting the stat and finishing the flow.
        remindMeLaterButton.setOnClickListener {
            dismiss()
            requireActivity().supportFragmentManager.popBackStack("appUpdateAlert", 0)
            AppticsInAppUpdates.updateRemindLaterStatus()
            AppticsInAppUpdates.sendStats(updateData.updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.REMIND_LATER_CLICKED)
            AppticsInAppUpdates.callCompletionCallback()
        }
        return view
    }

    /**
     * Runs when the dialog is cancelled rather than dismissed, such as by the back button or a tap
     * outside, and is treated as ignoring the update.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        AppticsInAppUpdates.markUpdateIgnored()
        AppticsInAppUpdates.sendStats(updateData.updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.IGNORE_CLICKED)
        AppticsInAppUpdates.callCompletionCallback()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A popupThemeRes of 0 means no custom theme was set, so the library's own popup theme is
        // used.
        val themeId = if(AppticsModule.popupThemeRes == 0) R.style.AppticsInAppUpdatePopupTheme else AppticsModule.popupThemeRes
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // MaterialAlertDialogBuilder throws NoClassDefFoundError when the Material Components
        // library is missing at runtime. In that case an AppCompat builder with the same theme is
        // used.
        val builder = try {
            MaterialAlertDialogBuilder(requireContext(), themeId)
        } catch (e: NoClassDefFoundError) {
            DebugLogger.error("AppticsAppUpdate", e)
            AlertDialog.Builder(requireContext(), themeId)
        }
        // Inflating through the themed wrapper resolves the layout's attributes against the popup
        // theme rather than the host activity's theme.
        val themeWrapper = ContextThemeWrapper(requireContext(), themeId)
        val themeInflater = LayoutInflater.from(themeWrapper)
        builder.setView(setupDialogView(themeInflater))
        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Sets the width to 90% of the screen, so a 1080 px wide display gives 972 px. This is
            // done in onStart because the dialog's window exists by then.
            val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
            dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
