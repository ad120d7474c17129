/*
 * Shows the user's blocked collaborators and lets them unblock one at a time. On create, an empty
 * adapter is attached, and then PrivateSharingCloudBroker.getBlockedUsers is called. Its success
 * callback turns each APIShareUser into a ZShareEntity, drops repeated emails and attaches a new
 * adapter. Tapping a row opens a confirmation dialog, and confirming calls unblockUser for that
 * row's email. On success the row is removed from whichever adapter the collaboratorsAdapter field
 * holds at that moment. Each step switches the empty-state caption and the list between visible
 * and gone.
 */
package com.zoho.notebook.sharing

import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.databinding.CollobaratorListBinding
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.CustomAlert

class BlockedCollaboratorsListActivity : BaseActivity() {

    /**
     * With LazyThreadSafetyMode.NONE the binding is inflated without locking the first time it is
     * read, which is at setContentView in onCreate, so it must only be read on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CollobaratorListBinding.inflate(layoutInflater) }
    private val privateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
    /**
     * Replaced on every setAdater call, and read by the unblock success callback, so a removal
     * acts on the adapter that is current when the response arrives.
     */
    var collaboratorsAdapter: BlockedCollaboratorsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme has to be applied before setContentView inflates the layout, or the views
        // would resolve the light theme's attributes.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        setContentView(binding.root)
        setForTabletDevices()
        setActionBar()
        setStatusBarColor(
            ColorUtil.getColorByThemeAttr(
                this@BlockedCollaboratorsListActivity,
                R.attr.colorPrimary,
                R.color.application_container_background_color
            ), true
        )
        // Attaching an empty adapter first means the list is never without one, and setAdater
        // returns 0 here, which tells fetchUsersFromCloud to show the progress dialog.
        binding.collaboratorsList.setHasFixedSize(true)
        binding.collaboratorsList.layoutManager = LinearLayoutManager(this)
        binding.noListCaption.visibility = View.GONE
        fetchUsersFromCloud(setAdater(arrayListOf()))
    }

    /**
     * Up navigation closes the screen with a slide-down animation, but the method always returns
     * false, even for home, so the event is not marked as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom)
        }
        return false
    }

    fun doesExistAlreadyInUserList(email: String, userList: ArrayList<ZShareEntity>): Boolean {
        for (user in userList) {
            if (user.email.equals(email, true)) {
                return true
            }
        }
        return false
    }

    /**
     * When offline it returns without a request, so no progress dialog or error appears and the
     * empty list and hidden caption from onCreate stay as they are.
     */
    private fun fetchUsersFromCloud(userListSize: Int) {
        if (isOnline) {
            // Starts as the count already shown (0 from onCreate) and is updated from the
            // callback, so a null response leaves it at 0 and shows the empty caption.
            var size = userListSize
            if (size == 0) {
                showProgressDialog()
            }
            val cloudBroker =
                PrivateSharingCloudBroker(
                    this@BlockedCollaboratorsListActivity,
                    zNoteDataHelper,
                    object : PrivateSharingCloudBroker.Adapter() {
                        override fun onShareSuccess(apiShareUserList: List<APIShareUser>?) {
                            super.onShareSuccess(apiShareUserList)
                            // The broker callback may arrive off the main thread, so all view
                            // changes in this method are posted with runOnUiThread.
                            runOnUiThread {
                                if (apiShareUserList != null) {
                                    val userList: ArrayList<ZShareEntity> = arrayListOf()
                                    for (shareUser in apiShareUserList) {
                                        // Each returned user must carry email_id, because the !!
                                        // throws on null before any row is built.
                                        val isAlreadyExist = doesExistAlreadyInUserList(
                                            shareUser.email_id!!,
                                            userList
                                        )
                                        if (!isAlreadyExist) {
                                            val zShareEntity = ZShareEntity()
                                            zShareEntity.email = shareUser.email_id
                                            zShareEntity.full_name = shareUser.full_name
                                            zShareEntity.display_name = shareUser.display_name
                                            userList.add(zShareEntity)
                                        }
                                    }
                                    size = setAdater(userList)
                                } else {
                                    Toast.makeText(
                                        this@BlockedCollaboratorsListActivity,
                                        R.string.something_wrong,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                                // The progress dialog is hidden on both branches, and the count
                                // alone decides whether the empty-state caption or the list is
                                // shown.
                                if (size == 0) {
                                    hideProgressDialog()
                                    binding.noListCaption.visibility = View.VISIBLE
                                    binding.collaboratorsList.visibility = View.GONE
                                } else {
                                    hideProgressDialog()
                                    binding.noListCaption.visibility = View.GONE
                                    binding.collaboratorsList.visibility = View.VISIBLE
                                }
                            }
                        }

                        // A failed fetch shows the same empty state as an empty list, plus an
                        // error toast.
                        override fun onFailure(code: Int?) {
                            super.onFailure(code)
                            hideProgressDialog()
                            binding.noListCaption.visibility = View.VISIBLE
                            binding.collaboratorsList.visibility = View.GONE
                            Toast.makeText(
                                this@BlockedCollaboratorsListActivity,
                                R.string.something_wrong,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                )
            // Only starts the request, and results reach the onShareSuccess or onFailure overrides
            // above.
            cloudBroker.getBlockedUsers()
        }
    }

    private fun setActionBar() {
        setSupportActionBar(findViewById(R.id.tool_bar))
        supportActionBar?.let {
            it.setCustomView(R.layout.actionbar_common_activity)
            // Assigning displayOptions clears every other display flag, so home-as-up is switched
            // back on in the next line.
            it.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            it.setDisplayHomeAsUpEnabled(true)
            it.elevation = 0f
            val caption = it.customView.findViewById<TextView>(R.id.caption)
            caption.setTypeface(caption.typeface, Typeface.BOLD)
            caption.setText(R.string.blocked_collaborators)
        }
    }

    /**
     * Builds a new adapter over userList, attaches it to the RecyclerView and returns the list
     * size, which callers use to choose between the empty caption and the list.
     */
    fun setAdater(userList: ArrayList<ZShareEntity>): Int {
        collaboratorsAdapter =
            BlockedCollaboratorsAdapter(userList, object : BlockedCollaboratorsAdapter.Listener {
                // position is the row index reported by the adapter at tap time, and it is used
                // both to read the email from userList and later to remove the row.
                override fun onTap(position: Int) {
                    Analytics.logEvent(ZAEvents.BLOCKED_COLLABORATORS.UNBLOCK_USER_TAP)
                    val customAlert = CustomAlert(this@BlockedCollaboratorsListActivity)
                    customAlert.hideTitle()
                    customAlert.setCustomMessage(
                        resources.getString(
                            R.string.unblock_confirmation,
                            userList[position].email
                        )
                    )
                    customAlert.setPositiveBtnCaption(resources.getString(R.string.unblock_caption))
                    customAlert.setNegativeBtnCaption(resources.getString(R.string.GENERAL_TEXT_NO))
                    customAlert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                        override fun onCancel() {

                        }

                        override fun onDismiss() {

                        }

                        override fun onPositiveBtnClicked() {
                            // Connectivity is checked only when the user confirms, and offline a
                            // toast is shown with no request sent.
                            if (isOnline) {
                                showProgressDialog()
                                val cloudBroker =
                                    PrivateSharingCloudBroker(
                                        this@BlockedCollaboratorsListActivity,
                                        zNoteDataHelper,
                                        object : PrivateSharingCloudBroker.Adapter() {
                                            override fun onSuccess() {
                                                super.onSuccess()
                                                Analytics.logEvent(ZAEvents.BLOCKED_COLLABORATORS.UNBLOCK_USER_SUCCESS)
                                                hideProgressDialog()
                                                // Removes the row at the tapped position from the
                                                // current adapter, and with that adapter null
                                                // nothing is removed.
                                                collaboratorsAdapter?.removeItem(position)
                                                Toast.makeText(
                                                    this@BlockedCollaboratorsListActivity,
                                                    R.string.unblock_success,
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                                // The empty caption appears only after the last row
                                                // is removed, and otherwise the visible list is left
                                                // unchanged.
                                                if (collaboratorsAdapter?.itemCount == 0) {
                                                    binding.noListCaption.visibility = View.VISIBLE
                                                    binding.collaboratorsList.visibility = View.GONE
                                                }
                                            }

                                            override fun onFailure(code: Int?) {
                                                super.onFailure(code)
                                                // A failed unblock leaves the row in place, so the
                                                // user can confirm again.
                                                Analytics.logEvent(ZAEvents.BLOCKED_COLLABORATORS.UNBLOCK_USER_FAILURE)
                                                hideProgressDialog()
                                                Toast.makeText(
                                                    this@BlockedCollaboratorsListActivity,
                                                    R.string.something_wrong,
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                        }
                                    )
                                // The unblock request is keyed by the row's email, not by its
                                // position.
                                cloudBroker.unblockUser(userList[position].email)
                            } else {
                                Toast.makeText(
                                    this@BlockedCollaboratorsListActivity,
                                    R.string.no_internet,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                        override fun onNegativeBtnClicked() {

                        }

                    })
                    customAlert.showAlertDialog(this@BlockedCollaboratorsListActivity)
                }
            })
        binding.collaboratorsList.adapter = collaboratorsAdapter
        return userList.size
    }
}
