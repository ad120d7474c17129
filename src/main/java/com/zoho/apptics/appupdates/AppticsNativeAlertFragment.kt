/*
 * Shows the in-app update alert as a dialog fragment, built from the parcelable passed under
 * "updateData". The option value picks the buttons. Option "3" has only the update button and
 * cannot be cancelled. Option "2" adds remind-later and cannot be cancelled. Option "1" adds
 * remind-later and never-again. Each user choice updates the stored state where that applies, then
 * sends stats, then calls the completion callback.
 */
package com.zoho.apptics.appupdates

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zoho.apptics.appupdates.AppticsInAppUpdates.AppticsInAppUpdateStats.IGNORE_CLICKED
import com.zoho.apptics.appupdates.AppticsInAppUpdates.AppticsInAppUpdateStats.REMIND_LATER_CLICKED
import com.zoho.apptics.appupdates.AppticsInAppUpdates.AppticsInAppUpdateStats.UPDATE_CLICKED

class AppticsNativeAlertFragment: DialogFragment() {

    /**
     * This value is read lazily, first inside onCreateDialog. It throws if the fragment has no
     * arguments or the "updateData" entry is missing.
     */
    val updateData:AppticsAppUpdateAlertData by lazy {
        requireArguments().getParcelable<AppticsAppUpdateAlertData>("updateData")!!
    }

    /**
     * Cancelling by back press or an outside touch only happens when isCancelable is still true,
     * which means any option other than "2" or "3". It is recorded exactly like never-again.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        AppticsInAppUpdates.markUpdateIgnored()
        AppticsInAppUpdates.sendStats(updateData.updateId, IGNORE_CLICKED)
        AppticsInAppUpdates.callCompletionCallback()
    }

    @SuppressLint("DialogFragmentCallbacksDetector")
    override fun onCreateDialog(savedInstanceState: Bundle?) : Dialog {

        // If the Material components class is not on the runtime classpath, the builder falls back
        // to the AppCompat AlertDialog builder. The calls chained after it work on either builder.
        val dialog = try {
            MaterialAlertDialogBuilder(requireActivity(), 0)
        }catch(_:NoClassDefFoundError) {
            AlertDialog.Builder(requireActivity())
        }.setTitle(updateData.featureTitle)
            .setMessage(updateData.features)
            .setPositiveButton(updateData.updateNowText){_, _ ->
                AppticsInAppUpdates.openStore(requireActivity(),updateData)
                AppticsInAppUpdates.sendStats(updateData.updateId, UPDATE_CLICKED)
                AppticsInAppUpdates.callCompletionCallback()
                // For option "3" the update alert is meant to stay on screen after the store
                // opens. AlertDialog still auto-dismisses here, which is why onResume replaces
                // this listener.
                if(updateData.option != "3") {
                    dismiss()
                }
            }

        when{
            updateData.option == "2" -> {
                dialog.setNegativeButton(updateData.remindMeLaterText){ _, _ ->
                    AppticsInAppUpdates.updateRemindLaterStatus()
                    AppticsInAppUpdates.sendStats(updateData.updateId, REMIND_LATER_CLICKED)
                    AppticsInAppUpdates.callCompletionCallback()
                    dismiss()
                }
            }
            updateData.option == "1" -> {
                dialog.setNegativeButton(updateData.remindMeLaterText){ _, _ ->
                    AppticsInAppUpdates.updateRemindLaterStatus()
                    AppticsInAppUpdates.sendStats(updateData.updateId, REMIND_LATER_CLICKED)
                    AppticsInAppUpdates.callCompletionCallback()
                    dismiss()
                }
                dialog.setNeutralButton(updateData.neverAgainText){ _, _ ->
                    AppticsInAppUpdates.markUpdateIgnored()
                    AppticsInAppUpdates.sendStats(updateData.updateId, IGNORE_CLICKED)
                    AppticsInAppUpdates.callCompletionCallback()
                    dismiss()
                }
            }
        }

        // Blocking cancel for these options means the user must pick a button. It also keeps
        // onCancel from marking a mandatory update as ignored.
        if(updateData.option == "3" || updateData.option == "2") {
            isCancelable = false
        }
        return dialog.create()
    }

    override fun onResume() {
        super.onResume()
        val dialog = dialog as AlertDialog?

        if (dialog != null) {
            // Setting the listener directly on the created button bypasses AlertDialog's dismiss
            // after each click. So only the option check decides whether the dialog closes. The
            // listener is reattached on every resume.
            val button: Button? = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            button?.setOnClickListener {
                AppticsInAppUpdates.openStore(requireActivity(),updateData)
                AppticsInAppUpdates.sendStats(updateData.updateId, UPDATE_CLICKED)
                AppticsInAppUpdates.callCompletionCallback()
                if(updateData.option != "3") {
                    dialog.dismiss()
                }
            }
        }

    }
}
