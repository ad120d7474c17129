/*
 * Lists the collaborators of a privately shared note. onCreate loads the note, then setAdater
 * fills the list from users stored locally and returns their count. fetchUsersFromCloud then
 * refreshes from the server when online: it writes each returned user locally, drops local users
 * the server no longer reports, and rebuilds the list. Deleting a row unshares that single user
 * remotely and, on success, removes the local share lookup. mZNote must be set before setAdater
 * runs, because it is force-unwrapped there.
 */
package com.zoho.notebook.sharing

import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.notebook.nb_sync.sync.helper.PrivateShareCloudBrokerHelper
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.utils.ThemeUtils

class CollaboratorsListActivity : BaseActivity() {

    /**
     * Set once in onCreate from the "noteId" extra. The cloud and adapter code depends on it being
     * non-null.
     */
    private var mZNote: ZNote? = null
    private var privateShareCloudBrokerHelper: PrivateShareCloudBrokerHelper
    private var privateShareDataHelper: PrivateShareDataHelper
    private var collaboratorsAdapter: CollaboratorsAdapter? = null

    /**
     * Both helpers wrap the inherited zNoteDataHelper: one merges cloud results into local
     * storage, the other reads and deletes local share records.
     */
    init {
        privateShareCloudBrokerHelper = PrivateShareCloudBrokerHelper(zNoteDataHelper)
        privateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
    }

    /**
     * size is the count of locally cached users. Offline, or with no note, nothing happens and the
     * cached list stays as it is.
     */
    private fun fetchUsersFromCloud(size: Int) {
        if (isOnline() && mZNote != null) {
            // The blocking progress dialog appears only when nothing is cached. With 3 cached
            // users, the list stays visible and the refresh runs in the background. Each callback
            // hides the dialog under the same check.
            if (size == 0) {
                showProgressDialog()
            }
            val cloudBroker = PrivateSharingCloudBroker(this, zNoteDataHelper, object : PrivateSharingCloudBroker.Adapter() {
                override fun onShareSuccess(list: List<APIShareUser>?) {
                    super.onShareSuccess(list)
                    // A null list is reported as an error. Local users missing from the list are
                    // removed once after the loop, all of them for an empty list.
                    if (list != null) {
                        for (apiShareUser in list) {
                            privateShareCloudBrokerHelper.createOrUpdateApiShareUser(apiShareUser, mZNote!!.id, 1)
                        }
                        privateShareCloudBrokerHelper.checkAndRemoveDeletedUsers(list, mZNote!!.id, 1)
                        // Rebuilding the adapter re-reads local storage, so the list shows the
                        // merged result rather than the raw response.
                        setAdater()
                    } else {
                        Toast.makeText(this@CollaboratorsListActivity, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
                    }
                    if (size == 0) {
                        hideProgressDialog()
                    }
                }

                override fun onFailure(failureCode: Int?) {
                    super.onFailure(failureCode)
                    if (size == 0) {
                        hideProgressDialog()
                    }
                }
            })
            // The request carries both the local id and the remote id. Results arrive in the
            // Adapter callbacks above.
            cloudBroker.getUsersForPrivateSharedNote(mZNote!!.id, 1, mZNote!!.remoteId)
        }
    }
    private fun setActionBar() {
        setSupportActionBar(findViewById<Toolbar>(com.zoho.notebook.nb_data.R.id.tool_bar))
        supportActionBar?.apply {
            setCustomView(R.layout.actionbar_common_activity)
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            setDisplayHomeAsUpEnabled(true)
            elevation = 0f
            val header = customView.findViewById<TextView>(R.id.noteBookTitle)
            header.setTypeface(header.typeface, Typeface.BOLD)
            header.setText(R.string.collaborators_caption)
        }
    }
    /**
     * Creates a new adapter over a snapshot of the local users on every call. The returned size
     * feeds fetchUsersFromCloud's progress-dialog check.
     */
    private fun setAdater():Int{
        val sharedNoteUserList = privateShareDataHelper.getSharedNoteUserList(mZNote?.id!!)
        collaboratorsAdapter = CollaboratorsAdapter(this, sharedNoteUserList, object : CollaboratorsAdapter.Listener {
            override fun onAccessChange(permission: String, position: Int) {
            }

            override fun onDelete(position: Int) {
                // When offline, a toast is shown and no unshare request is sent.
                if (isOnline()) {
                    showProgressDialog()
                    // position indexes the snapshot this adapter was built with, so it resolves to
                    // the user shown in that row.
                    val apiShareUser = sharedNoteUserList[position]
                    val list = ArrayList<ZShareEntity>()
                    list.add(apiShareUser)
                    val cloudBroker = PrivateSharingCloudBroker(this@CollaboratorsListActivity, zNoteDataHelper, object : PrivateSharingCloudBroker.Adapter() {
                        override fun onFailure(failureCode: Int?) {
                            super.onFailure(failureCode)
                            hideProgressDialog()
                            Toast.makeText(this@CollaboratorsListActivity, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
                        }

                        override fun onShareDeleteSuccess() {
                            super.onShareDeleteSuccess()
                            // On success, only the local lookup row for this user and note is
                            // deleted, and only if it exists. No list rebuild happens in this
                            // callback.
                            val zSharedLookUp = privateShareDataHelper.getShareLookUpOnShareWithId(apiShareUser.id, mZNote?.id!!, 1)
                            if (zSharedLookUp != null)
                                privateShareDataHelper.removeZSharedLookUp(zSharedLookUp)
                            hideProgressDialog()
                        }
                    })
                    cloudBroker.unshareNote(mZNote!!.id, 1, mZNote!!.remoteId, list)
                } else {
                    Toast.makeText(this@CollaboratorsListActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onSaveToLocalContacts(obj: Any) {

            }

            override fun showAccessPermission(item: ZShareEntity) {
            }
        },mZNote?.id!!, 1, zNoteDataHelper)
        findViewById<RecyclerView>(R.id.collaboratorsList).adapter = collaboratorsAdapter
        // Returns the number of users stored locally, not the number fetched from the cloud.
        return sharedNoteUserList.size
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before setContentView so the layout inflates with dark colors.
        if(ThemeUtils.isDarkMode())
         setTheme(R.style.AppTheme_Dark)
        setContentView(R.layout.collobarator_list)
        setForTabletDevices()
        setActionBar()
        setStatusBarColor(ColorUtil.getColorByThemeAttr(this,R.attr.colorPrimary,R.color.application_container_background_color),true)
        // A missing extra falls back to -1 for the lookup.
        mZNote = zNoteDataHelper.getNoteForId(intent.getLongExtra("noteId", -1L))
        findViewById<RecyclerView>(R.id.collaboratorsList).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.collaboratorsList).layoutManager = LinearLayoutManager(this)
        // The cached list is shown first, then its size decides how the cloud refresh presents
        // progress.
        fetchUsersFromCloud(setAdater())
    }

    /**
     * The home button closes the screen with a slide-down animation. Other items are not handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom)
                return true
            }
        }
        return false
    }
}
