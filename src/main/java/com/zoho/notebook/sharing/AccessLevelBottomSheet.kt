/*
 * Shows a bottom sheet where the user picks a sharing access level (read only, read write or
 * co-owner) for an item of a given model type, and reports the pick as a string to the listener
 * passed in. onCreateView inflates the binding. onViewCreated runs the paid-feature checks once,
 * wires the click handlers and sets badges, descriptions and the starting tick. onActivityCreated
 * sizes the sheet once the dialog shows. When a check fails, the read-write and co-owner rows open
 * a paid-feature sheet instead, and its purchase callback completes the pick, updates the ticks
 * and dismisses.
 */
package com.zoho.notebook.sharing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.notebook.R
import com.zoho.notebook.databinding.BottomSheetAccessLevelBinding
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.paid_framework.isAllowedAccessPermission
import com.zoho.notebook.utils.PaidUtils

/**
 * accessLevel only chooses which tick shows first. modelType chooses the permission name, the
 * descriptions, the hidden rows and which read-write path a click takes.
 */
class AccessLevelBottomSheet(var accessLevelListener: AccessLevelListener,
                             private var accessLevel: String,
                             private val modelType: Int) : BottomSheetDialogFragment(){

    /**
     * Assigned in onCreateView; reading it earlier throws. The click handlers and purchase
     * callbacks read it later, while the view still exists.
     */
    lateinit var binding: BottomSheetAccessLevelBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sizing waits for the show event because the design_bottom_sheet frame is looked up
        // inside the shown dialog; the !! throws if that frame is absent.
        dialog?.setOnShowListener { di ->
            val bottomSheet = (di as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
            // The peek height is half the display height; for example, a 1920 px display gives
            // (1920 * 0.5).toInt() = 960.
            bottomSheetBehavior.peekHeight = (DisplayUtils.getDisplayHeight(requireActivity()) * 0.5).toInt()
            // Starting collapsed makes the sheet open at the peek height rather than fully
            // expanded.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            di.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BottomSheetAccessLevelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same id is checked for enablement and passed to every paid-feature sheet below.
        val featureId = "com.zoho.notebook.sharing"
        val paidFrameworkUtils = PaidFrameworkUtils.getInstance()
        // Neither permission check is enough alone; each gate below also needs this flag.
        val isSharingEnabled =
            paidFrameworkUtils.isFeatureEnabled(featureId)
        // Permission type name for the shared model type
        val isCoOwnerAccessEnabled = paidFrameworkUtils.isAllowedAccessPermission(
            AccountUtil().zuid.toLong(),
            when (modelType) {
                // Any type not listed, including 3, which the read-write handler also handles,
                // falls to "NOTEBOOK".
                1 -> "NOTECARD"
                2 -> "COLLECTION"
                8 -> "NOTEBOARD"
                10 -> "WHITEBOARD"
                else -> "NOTEBOOK"
            },
            1048832
        )
        // This check takes modelType itself, with the user's zuid last. Its result gates the
        // co-owner row and badge, while the result above gates the read-write row and badge.
        val isCoOwnerAccessEnabled1 = isAllowedAccessPermission(
            modelType,
            536870912, AccountUtil().zuid.toLong()
        )
        // For type 8 the co-owner row is removed, so no click can report CO_OWNER.
        if(modelType == 8) {
            binding.coOwnerContainer.gone()
            binding.coOwnerTick.gone()
        }
        // Read only is never gated: the tick moves, READ_ONLY is reported and the sheet closes.
        binding.readOnlyContainer.setOnClickListener {
            binding.readOnlyTick.visibility = View.VISIBLE
            binding.readWriteTick.visibility = View.GONE
            binding.coOwnerTick.visibility = View.GONE
            accessLevelListener.onAccessLevelChange("READ_ONLY")
            dismiss()
        }
        binding.coOwnerContainer.setOnClickListener {
            // If the purchase never succeeds, this sheet stays open and no level is reported.
            if (isSharingEnabled && isCoOwnerAccessEnabled1) {
                binding.readOnlyTick.visibility = View.GONE
                binding.readWriteTick.visibility = View.GONE
                binding.coOwnerTick.visibility = View.VISIBLE
                accessLevelListener.onAccessLevelChange("CO_OWNER")
                dismiss()
            } else {
                // The cast requires the host activity to be an AppCompatActivity, otherwise it
                // throws ClassCastException.
                val appCompatActivity = requireActivity() as AppCompatActivity
                PaidUtils.showPaidFeaturesBottomSheet(
                    appCompatActivity, appCompatActivity.supportFragmentManager,
                    featureId, null,
                    object : PaidUtils.PaidUtilImpl() {
                        // After a purchase both premium badges are hidden, because the bought
                        // feature covers both gated rows.
                        override fun onPurchaseSuccess(bundle: Bundle?) {
                            binding.readOnlyTick.visibility = View.GONE
                            binding.readWriteTick.visibility = View.GONE
                            binding.coOwnerTick.visibility = View.VISIBLE
                            binding.coOwnerPremiumBadge.visibility = View.GONE
                            binding.readWritePremiumBadge.visibility = View.GONE
                            accessLevelListener.onAccessLevelChange("CO_OWNER")
                            dismiss()
                        }
                    }
                )
            }
        }
        binding.readWriteContainer.setOnClickListener {
            // Only types 3, 2, 10 and 1 reach the permission gate; every other type takes the else
            // branch.
            if(modelType == 3 || modelType == 2 || modelType == 10 || modelType == 1) {
                if (isSharingEnabled && isCoOwnerAccessEnabled) {
                    accessLevelListener.onAccessLevelChange("READ_WRITE")
                    binding.readOnlyTick.visibility = View.GONE
                    binding.coOwnerTick.visibility = View.GONE
                    binding.readWriteTick.visibility = View.VISIBLE
                    dismiss()
                } else {
                    val appCompatActivity = requireActivity() as AppCompatActivity
                    PaidUtils.showPaidFeaturesBottomSheet(
                        appCompatActivity, appCompatActivity.supportFragmentManager,
                        featureId, null,
                        object : PaidUtils.PaidUtilImpl() {
                            override fun onPurchaseSuccess(bundle: Bundle?) {
                                accessLevelListener.onAccessLevelChange("READ_WRITE")
                                binding.readOnlyTick.visibility = View.GONE
                                binding.coOwnerTick.visibility = View.GONE
                                binding.readWriteTick.visibility = View.VISIBLE
                                binding.readWritePremiumBadge.visibility = View.GONE
                                binding.coOwnerPremiumBadge.visibility = View.GONE
                                dismiss()
                            }
                        }
                    )
                }
                binding.readOnlyTick.visibility = View.GONE
                binding.coOwnerTick.visibility = View.GONE
                binding.readWriteTick.visibility = View.VISIBLE
                dismiss()
            } else {
                // Here a type such as 8 always opens the paid-feature sheet, whatever the two
                // checks returned.
                val appCompatActivity = requireActivity() as AppCompatActivity
                PaidUtils.showPaidFeaturesBottomSheet(
                    appCompatActivity, appCompatActivity.supportFragmentManager,
                    featureId, null,
                    object : PaidUtils.PaidUtilImpl() {
                        override fun onPurchaseSuccess(bundle: Bundle?) {
                            accessLevelListener.onAccessLevelChange("READ_WRITE")
                            binding.readOnlyTick.visibility = View.GONE
                            binding.coOwnerTick.visibility = View.GONE
                            binding.readWriteTick.visibility = View.VISIBLE
                            binding.readWritePremiumBadge.visibility = View.GONE
                            binding.coOwnerPremiumBadge.visibility = View.GONE
                            dismiss()
                        }
                    }
                )
            }
        }
        // The badges follow the same conditions as the click gates, so a row shows a badge exactly
        // when clicking it opens the paid-feature sheet.
        if (isSharingEnabled && isCoOwnerAccessEnabled1)
            binding.coOwnerPremiumBadge.gone()
        else
            binding.coOwnerPremiumBadge.visible()

        if (isSharingEnabled && isCoOwnerAccessEnabled)
            binding.readWritePremiumBadge.gone()
        else
            binding.readWritePremiumBadge.visible()

        // Descriptions depend on the shared model type
        when(modelType) {
            // Only types 1 and 8 replace the read-write description. The other types keep the text
            // from the layout and change only the read-only description.
            1 -> {
                if (isSharingEnabled && isCoOwnerAccessEnabled)
                    binding.readWritePremiumBadge.gone()
                else
                    binding.readWritePremiumBadge.visible()
                binding.readWriteDes.text = resources.getText(R.string.note_read_write_description)
                binding.readOnlyDes.text = resources.getText(R.string.read_only_description_note)
            }
            // Types 3 and 10 share the book read-only description.
            3 -> {
                if (isSharingEnabled && isCoOwnerAccessEnabled)
                    binding.readWritePremiumBadge.gone()
                else
                    binding.readWritePremiumBadge.visible()
                binding.readOnlyDes.text = resources.getText(R.string.read_only_description_book)
            }
            2 -> {
                if (isSharingEnabled && isCoOwnerAccessEnabled)
                    binding.readWritePremiumBadge.gone()
                else
                    binding.readWritePremiumBadge.visible()
                binding.readOnlyDes.text = resources.getText(R.string.read_only_description_group)
            }
            // Type 8 replaces both descriptions, even though its co-owner row was hidden above.
            8 -> {
                if (isSharingEnabled && isCoOwnerAccessEnabled)
                    binding.readWritePremiumBadge.gone()
                else
                    binding.readWritePremiumBadge.visible()
                binding.readOnlyDes.text = resources.getText(R.string.read_only_description_board)
                binding.readWriteDes.text = resources.getText(R.string.read_write_description_board)
            }
            10 -> {
                if (isSharingEnabled && isCoOwnerAccessEnabled)
                    binding.readWritePremiumBadge.gone()
                else
                    binding.readWritePremiumBadge.visible()
                binding.readOnlyDes.text = resources.getText(R.string.read_only_description_book)
            }
        }
        // WRITE_DELETE shows the read-write tick, so the sheet has no separate option for it. Any
        // other string, empty included, leaves the ticks as the layout set them.
        when(accessLevel) {
            "READ_WRITE", "WRITE_DELETE" -> {
                binding.readOnlyTick.visibility = View.GONE
                binding.readWriteTick.visibility = View.VISIBLE
                binding.coOwnerTick.visibility = View.GONE
            }
            "READ_ONLY" -> {
                binding.readOnlyTick.visibility = View.VISIBLE
                binding.readWriteTick.visibility = View.GONE
                binding.coOwnerTick.visibility = View.GONE
            }
            "CO_OWNER" -> {
                binding.readOnlyTick.visibility = View.GONE
                binding.readWriteTick.visibility = View.GONE
                binding.coOwnerTick.visibility = View.VISIBLE
            }
        }

        // This runs last, so for type 10 it overrides the co-owner badge set above and hides the
        // co-owner tick even when accessLevel is CO_OWNER.
        if (modelType == 10) {
            binding.coOwnerContainer.gone()
            binding.coOwnerPremiumBadge.gone()
            binding.coOwnerTick.gone()
        }
    }

    /**
     * The sheet only ever passes "READ_ONLY", "READ_WRITE" or "CO_OWNER" here, never
     * "WRITE_DELETE".
     */
    interface AccessLevelListener {
        fun onAccessLevelChange(accessLevel: String)
    }
}
