/*
 * Shows an info screen for one note, built from a NoteCardInfoView that the fragment creates and
 * acts as listener for, with an embedded map that marks the note's saved coordinates. onCreateView
 * reads the note id from the arguments, loads the note, inflates the map layout and requests the
 * map asynchronously. Once onMapReady supplies the GoogleMap, setMapLocation places the marker and
 * hands the map layout to the info view. The fragment forwards its own lifecycle callbacks to the
 * MapView by hand. Results from the tags and app-lock screens arrive through onActivityResult, and
 * a lock-session broadcast registered between onResume and onPause can show the lock container.
 */
package com.zoho.notebook.info

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.databinding.NoteInfoViewNewBinding
import com.zoho.notebook.db.NoteConstants
import com.zoho.notebook.fragments.BaseFragment
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.utils.MLUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.tags.TagsInfoActivity
import com.zoho.notebook.utils.UIOpenUtil

class NoteCardInfoFragment : BaseFragment(), OnMapReadyCallback, NoteCardInfoView.InfoBottomSheetListener {
    /**
     * Stays -1 until onCreateView reads "noteId" from the arguments.
     */
    private var mNoteId: Long = -1L
    private var isFromSwipe: Boolean = false

    val mUiOpenUtil: UIOpenUtil by lazy { UIOpenUtil(mActivity)  }

    private var mapView: MapView? = null

    private var mMap: GoogleMap? = null
    var mInfoView: NoteCardInfoView? = null
    /**
     * Set true by a qualifying lock broadcast and cleared when the lock screen returns actionType
     * 2, which also swaps the lock container for the info container.
     */
    var mIsNeedToUpdate = false
    /**
     * Lets only the first qualifying broadcast after each resume act; onPause resets it.
     */
    var mIsAlreadyReceivedBroadcast = false

    private var locationStatus: CustomTextView? = null
    private lateinit var binding : NoteInfoViewNewBinding

    /**
     * Set when the tags screen reports a tag association; returned as the
     * activity result on back press.
     */
    private var isTagAssociated = false
    var mNote: ZNote? = null

    /**
     * Request code 1074 is matched in onActivityResult to read back the "isTagAssociated" flag.
     */
    private fun openTagsList(bundle: Bundle)  {
        val startTagsIntent = Intent(mActivity, TagsInfoActivity::class.java)
        startTagsIntent.putExtras(bundle)
        startActivityForResult(startTagsIntent, 1074)
    }

    private var mapPagerView : View? = null

    private fun setMapLocation() {
        locationStatus = mapPagerView?.findViewById(R.id.locationStatus)
        // Blank text, the literal text "null" and unparseable text all become null; for example "
        // 12.5 " parses to 12.5.
        val latitude: Double? = mNote?.latitude?.trim()?.takeIf { it.isNotEmpty() && !it.equals("null")}?.toDoubleOrNull()
        val longitude: Double? = mNote?.longitude?.trim()?.takeIf { it.isNotEmpty() && !it.equals("null") }?.toDoubleOrNull()
        // A coordinate of exactly 0.0 counts as no location. A note at latitude 0 and longitude 30
        // therefore shows the no-location text and hides both the map and the remove-location
        // control.
        if (latitude == null || longitude == null || latitude == 0.0 || longitude == 0.0) {
            locationStatus?.text = this.context?.getString(R.string.GENERAL_TEXT_NO_LOCATION_ADDED)
            locationStatus?.visibility = View.VISIBLE
            mapView?.visibility = View.GONE
            binding.removeLocationContainer.visibility = View.GONE
        } else {
            locationStatus?.visibility = View.GONE
            mapView?.let {map ->  map.visibility = View.VISIBLE }
            val marker = MarkerOptions()
            marker.position(LatLng(latitude, longitude))
            marker.icon(BitmapDescriptorFactory.defaultMarker())
            // mMap is null until onMapReady sets it, so no marker or camera move happens before
            // that; this method is only called from onMapReady.
            mMap?.addMarker(marker)
            val cameraPosition = CameraPosition.Builder()
                .target(LatLng(latitude, longitude))
                .zoom(12f)
                .build()

            mMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        }
        // Runs in both branches, so the info view also receives the layout when it only carries
        // the no-location text.
        mapPagerView?.let {mapPView ->
            mInfoView?.addMapView(mapPView)
        }
    }

    private val mCloudAdapter = object : CloudAdapter() {

    }

    /**
     * Ignores the arguments it is given and always passes the fragment's own adapter with ping
     * level 3 to the parent.
     */
    override fun executeSyncResponse(cloudAdapter: CloudAdapter?, pingLevel: Int) {
        super.executeSyncResponse(mCloudAdapter, 3)
    }

    /**
     * Shows the location-removed message, whereas setMapLocation shows the no-location message for
     * the same hidden state.
     */
    override fun hideMapView() {
        locationStatus?.text = this.context?.getString(R.string.location_removed)
        locationStatus?.visibility = View.VISIBLE
        mapView?.visibility = View.GONE
        binding.removeLocationContainer.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when(requestCode) {
                NoteConstants.APP_LOCK_ACTIVITY_RESULT_CODE -> {
                    if (data.getIntExtra("actionType", -1) == 2) {
                        mIsNeedToUpdate = false
                        binding.lockContainer.visibility = View.GONE
                        binding.infoContainer.visibility = View.VISIBLE
                    }
                    // Runs for every OK lock result, whatever its actionType.
                    markDirtyBasedOnAction(data)
                }
                1074 -> {
                    // Overwrites any earlier value, so a later tags result that reports false
                    // clears the flag.
                    isTagAssociated = data.getBooleanExtra("isTagAssociated", false)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPress()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A result intent is set only when a tag was associated; otherwise the activity finishes with
     * whatever result it already held.
     */
    fun onBackPress() {
        if (isTagAssociated) {
            val resultIntent = Intent()
            resultIntent.putExtra("isTagAssociated", true)
            activity?.setResult(Activity.RESULT_OK, resultIntent)
        }
        mActivity?.finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Both "!!" throw if the fragment has no arguments, and a missing "noteId" key reads as 0.
        mNoteId = arguments?.getLong("noteId")!!
        isFromSwipe = arguments?.getBoolean("isSwipeOption", false)!!

        mNote = zNoteDataHelper.getNoteForId(mNoteId)

        val context = requireContext()
        mInfoView = NoteCardInfoView(context, mNoteId, isFromSwipe)
        mInfoView?.infoListener = this

        mapPagerView = View.inflate(context, R.layout.note_info_map_view, null)
        mapView = mapPagerView?.findViewById(R.id.map)
        mapView?.let {
            // MapView needs its lifecycle forwarded by hand; it is resumed here right after
            // creation and again in the fragment's onResume.
            it.onCreate(savedInstanceState)
            it.onResume()
        }

        // Map initialization is attempted only when Play services are available, and any exception
        // it raises is logged, not rethrown.
        if(MLUtils.isGooglePlayServicesAvailable(context)) {
            try {
                MapsInitializer.initialize(requireContext())
            } catch (e : Exception) {
                Log.logException(e)
            }
        }

        mapView?.getMapAsync(this)

        // Throws if the info view has no inner layout. setMapLocation, hideMapView and
        // onActivityResult all use binding, so they depend on this line having run.
        binding = NoteInfoViewNewBinding.bind(mInfoView!!.infoView!!)

        return mInfoView
    }

    /**
     * Returns "isDelete" as true to the calling activity before finishing it.
     */
    override fun onDelete() {
        val intent = Intent()
        intent.putExtra("isDelete", true)
        mActivity.setResult(Activity.RESULT_OK, intent)
        mActivity?.finish()
    }

    override fun onCancel() {}

    override fun onDestroy() {
        super.onDestroy()
        mapView?.let {
            it.onDestroy()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.let {mv -> mv.onLowMemory() }
    }

    override fun onMapReady(map: GoogleMap) {
        mMap = map
        setMapLocation()
    }

    override fun onMarkDirty(data: Intent) {
        markDirtyBasedOnAction(data)
    }

    override fun onOpenTags(bundle: Bundle) {
        openTagsList(bundle)
    }

    override fun onPause() {
        super.onPause()
        mapView?.let {
            it.onPause()
        }
        // Paired with the registration in onResume, so the receiver acts only while the fragment
        // is resumed. Clearing the flag below lets the next resume react to a broadcast again.
        unRegisterForLockResponse(mLockSessionBroadCast)
        Analytics.logScreenOut("NOTECARD_INFO")
        mIsAlreadyReceivedBroadcast = false
    }

    override fun onResume() {
        super.onResume()
        registerForLockResponse(mLockSessionBroadCast)
        mapView?.let {
            it.onResume()
        }
        Analytics.logScreen("NOTECARD_INFO")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.let {mv -> mv.onSaveInstanceState(outState) }
    }

    override fun onSendSyncCommand(syncType: Int, noteId: Long) {
        sendSyncCommand(syncType, noteId)
    }

    override fun onSendSyncCommandWithAssociation(syncType: Int, noteId: Long, robot: Boolean, tagId: Long) {
        sendSyncCommandWithAssociation(syncType, noteId, robot, tagId)
    }

    override fun registerLockResponse(lockSessionBroadcast: BroadcastReceiver) {
        registerForLockResponse(lockSessionBroadcast)
    }

    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        // Ignores the flag it receives and always enables registration.
        super.setCanRegisterSyncCommunicator(true)
    }

    override fun showAppLockActivity() {
        // Uses the same request code that the APP_LOCK branch of onActivityResult matches.
        uiOpenUtil.showAppLockActivityForResult(mActivity as BaseActivity, NoteConstants.APP_LOCK_ACTIVITY_RESULT_CODE, mNote, 2)
    }

    override fun unregisterLockResponse(lockSessionBroadcast: BroadcastReceiver) {
        unRegisterForLockResponse(lockSessionBroadcast)
    }


    /**
     * Its work is posted to the UI thread because it changes views. Only intents flagged
     * "upFrontBroadCast" or "updateAtForeground" count, and only the first per resume. The lock
     * container appears only when the note is loaded and isNeedToShowLockActivity returns true.
     */
    private val mLockSessionBroadCast = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            activity?.runOnUiThread {
                if (intent.getBooleanExtra("upFrontBroadCast", false) || intent.getBooleanExtra("updateAtForeground", false)) {
                    if (!mIsAlreadyReceivedBroadcast) {
                        mIsNeedToUpdate = true
                        mIsAlreadyReceivedBroadcast = true
                        if (mNote != null && mUiOpenUtil.isNeedToShowLockActivity(mNote)) {
                            mInfoView?.showLockContainer()
                        }
                    }
                }
            }
        }
    }


}
