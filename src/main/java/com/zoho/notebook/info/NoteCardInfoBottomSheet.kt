/*
 * Shows a note's info card in a bottom sheet dialog, with a map of the note's saved location when
 * it has one. onCreateView loads the note by its "noteId" argument and builds a NoteCardInfoView,
 * then keeps that view's binding and registers itself as the view's listener. onViewCreated
 * inflates a separate map layout and requests the map asynchronously. onMapReady then places a
 * marker or a no-location message and hands the map layout to the info view. Most view callbacks
 * go straight on to mInfoListener. While resumed, a lock-session receiver can swap the card for a
 * lock container, and the lock activity's result reverses that.
 */
package com.zoho.notebook.info

import android.app.Activity.RESULT_OK
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.databinding.NoteInfoViewNewBinding
import com.zoho.notebook.db.NoteConstants
import com.zoho.notebook.info.NoteCardInfoView.InfoBottomSheetListener
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.utils.MLUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.utils.UIOpenUtil
import java.util.ArrayList

class NoteCardInfoBottomSheet: BottomSheetDialogFragment(), OnMapReadyCallback,
    InfoBottomSheetListener {

    /**
     * Set in onMapReady just before setMapLocation runs, so the marker and camera calls there have
     * a map to act on.
     */
    private var mMap: GoogleMap? = null
    private var mIsNeedToUpdate: Boolean = false
    internal var mNote: ZNote? = null
    internal var mInfoView: NoteCardInfoView? = null
    /**
     * Lets only the first qualifying broadcast act per resume cycle; onPause resets it to false.
     */
    private var mIsAlreadyReceivedBroadcast: Boolean = false
    /**
     * Root of the map layout, holding both the MapView and the locationStatus text; it is handed
     * to the info view once the map is ready.
     */
    private var mMapPagerView: View? = null
    private var locationStatus: CustomTextView? = null
    private var mIsFromSwipe = false

    private lateinit var binding: NoteInfoViewNewBinding

    private var dissociatedTagLabels: ArrayList<String> = ArrayList()
    /**
     * Resolved on first use, which is in onCreateView.
     */
    private val mZNoteDataHelper: ZNoteDataHelper by lazy { NoteBookApplication.getInstance().getzNoteDataHelper() }
    /**
     * Built with the current activity on first use, which happens inside the lock-session
     * receiver.
     */
    internal val mUiOpenUtil: UIOpenUtil by lazy { UIOpenUtil(activity) }
    /**
     * Host callback supplied from outside; every forwarded event is silently dropped while it is
     * null.
     */
    var mInfoListener: InfoBottomSheetListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inflated without a parent, so it is not attached here; setMapLocation later gives it to
        // the info view.
        mMapPagerView = View.inflate(context, R.layout.note_info_map_view, null);
        mapView = mMapPagerView?.findViewById<MapView>(R.id.map)
        // MapView needs its lifecycle forwarded by hand: onCreate here, then onResume, onPause and
        // onDestroy from the matching fragment callbacks.
        mapView?.onCreate(savedInstanceState)
        mapView?.onResume()
        // Initialization is tried only when Play services are present, and a failure is logged
        // rather than thrown, so the sheet still opens without a working map.
        if (MLUtils.isGooglePlayServicesAvailable(this.requireContext())) {
            try {
                MapsInitializer.initialize(this.requireContext())
            } catch (e: Exception) {
                com.zoho.notebook.nb_core.log.Log.logException(e)
            }
        }

        mapView?.getMapAsync(this)
    }
    fun onUnlock() {
        mInfoView?.hideLockContainer()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
        // Registered through the host listener; onPause unregisters the same receiver, so the pair
        // stays balanced across resume cycles.
        mInfoListener?.registerLockResponse(mLockSessionBroadCast)
        Analytics.logScreen("NOTECARD_INFO")
    }

    private fun setMapLocation() {
        locationStatus = mMapPagerView?.findViewById<CustomTextView>(R.id.locationStatus);
        // A missing, blank or non-numeric value becomes null here, which sends the method to the
        // no-location branch.
        var latitude: Double? = mNote?.latitude?.trim()?.toDoubleOrNull()
        var longitude: Double? = mNote?.longitude?.trim()?.toDoubleOrNull()
        // For example, latitude "0" with longitude "77.5" parses fine but still takes the else
        // branch because latitude is 0.0.
        if (latitude != null && longitude != null && !TextUtils.isEmpty(mNote?.latitude) && !TextUtils.isEmpty(mNote?.longitude) && mNote?.latitude != "null" && mNote?.longitude != "null" && latitude != 0.0 && longitude != 0.0) {
            locationStatus?.visibility = View.GONE;
            mapView?.visibility = View.VISIBLE;
            // Keeps the remove-location control drawn above the map view.
            binding.removeLocationContainer.bringToFront()
            val markerOptions = MarkerOptions()
            markerOptions.position(LatLng(latitude, longitude))
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker())
            mMap?.addMarker(markerOptions)
            val position = CameraPosition.Builder().target(LatLng(latitude, longitude)).zoom(12f).build()
            mMap?.animateCamera(CameraUpdateFactory.newCameraPosition(position))
        } else {
            locationStatus?.text = context?.getString(R.string.GENERAL_TEXT_NO_LOCATION_ADDED)
            locationStatus?.visibility = View.VISIBLE;
            mapView?.visibility = View.GONE;
            binding.removeLocationContainer.visibility = View.GONE
        }
        // Runs in both branches, so the info view always receives the map layout, showing either
        // the map or the status text.
        mMapPagerView?.let { mInfoView?.addMapView(it) }

    }

    /**
     * Any configuration change, such as rotation, closes the sheet rather than laying it out
     * again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sizing waits until the dialog is shown, because the sheet container is only laid out by
        // then.
        dialog?.setOnShowListener {
            configureSheet(it)
        }
        dialog?.setCanceledOnTouchOutside(true)
    }
    private var mapView: MapView? = null
    private var mNoteId: Long = -1
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The !! throws when no arguments were set; a missing key yields 0 instead.
        mNoteId = arguments?.getLong("noteId")!!
        // May be null if no note has this id; the later uses of mNote check for null.
        mNote = mZNoteDataHelper.getNoteForId(mNoteId)
        mIsFromSwipe = arguments?.getBoolean("isSwipeOption", false)!!
        val viewExt = NoteCardInfoView(requireActivity(),mNoteId, mIsFromSwipe)
        mInfoView = viewExt
        mInfoView!!.infoListener = this
        // Taken from the info view, so later visibility changes act on that view's own layout;
        // this lateinit must be set before setMapLocation or hideMapView runs.
        binding = (mInfoView as NoteCardInfoView).binding
        return mInfoView as NoteCardInfoView
    }

    private val mLockSessionBroadCast: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The work is posted through the activity, so nothing happens if the fragment is
                // no longer attached.
                activity?.runOnUiThread {
                    // Reacts only to an "upFrontBroadCast" or "updateAtForeground" extra, and only
                    // once until the next onPause.
                    if ((intent.getBooleanExtra("upFrontBroadCast", false)
                                || intent.getBooleanExtra("updateAtForeground", false))
                        && !mIsAlreadyReceivedBroadcast
                    ) {
                        mIsNeedToUpdate = true
                        mIsAlreadyReceivedBroadcast = true
                        // The card is covered only when the note exists and UIOpenUtil reports
                        // that the lock activity must be shown.
                        if (mNote != null && mUiOpenUtil.isNeedToShowLockActivity(mNote)) {
                            mInfoView?.showLockContainer()
                        }
                    }
                }
            }
        }
    /**
     * Opens the sheet fully expanded, and sets the peek height to the sheet's own height so the
     * collapsed state still shows the whole sheet.
     */
    private fun configureSheet(it: DialogInterface) {
        val dialog = it as BottomSheetDialog
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val bottomSheet =
            dialog.findViewById<View>(com.zoho.notebook.R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.peekHeight = bottomSheet.height
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // On tablets the sheet wraps its content in width and fills the full height; the cast
        // assumes the host is a BaseActivity.
        if ((activity as BaseActivity).isTablet) {
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
        Analytics.logScreenOut("NOTECARD_INFO")
        // Unregisters the receiver that onResume registered, and the next line lets the next
        // resume cycle react again.
        mInfoListener?.unregisterLockResponse(mLockSessionBroadCast)
        mIsAlreadyReceivedBroadcast = false
    }

    override fun onDestroyView() {
        // The MapView is destroyed before the fragment's view hierarchy is torn down.
        mapView?.onDestroy()
        super.onDestroyView()
    }
    override fun onMapReady(map: GoogleMap) {
        mMap = map
        setMapLocation()
    }

    override fun onCancel() {
        mInfoListener?.onCancel()
    }

    override fun onDelete() {
        mInfoListener?.onDelete()
    }

    override fun onMarkDirty(data: Intent) {
        mInfoListener?.onMarkDirty(data)
    }

    override fun onOpenTags(bundle: Bundle) {
        mInfoListener?.onOpenTags(bundle)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on a successful app-lock result that carries data.
        if (resultCode == RESULT_OK && data != null && requestCode == NoteConstants.APP_LOCK_ACTIVITY_RESULT_CODE) {
            // An actionType of 20 removes the lock container and shows the info content; every
            // qualifying result, whatever its type, still reaches onMarkDirty.
            if (data.getIntExtra("actionType", -1) == 20) {
                mIsNeedToUpdate = false
                binding.lockContainer.visibility = View.GONE
                binding.infoContainer.visibility = View.VISIBLE
            }
            mInfoListener?.onMarkDirty(data)
        }
    }

    override fun onSendSyncCommand(syncType: Int, noteId: Long) {
        mInfoListener?.onSendSyncCommand(syncType, noteId)
    }

    override fun onSendSyncCommandWithAssociation(syncType: Int, noteId: Long, needSync: Boolean, tagId: Long) {
        mInfoListener?.onSendSyncCommandWithAssociation(syncType, noteId, needSync, tagId)
    }

    /**
     * Called by the info view after the location is removed; it shows the location-removed text
     * instead of the no-location text that setMapLocation uses.
     */
    override fun hideMapView() {
        locationStatus?.text = context?.getString(R.string.location_removed)
        locationStatus?.visibility = View.VISIBLE
        mapView?.visibility = View.GONE;
        binding.removeLocationContainer.visibility = View.GONE;
    }

    override fun registerLockResponse(lockSessionBroadcast: BroadcastReceiver) {
        mInfoListener?.registerLockResponse(lockSessionBroadcast)
    }
    override fun showAppLockActivity() {
        mInfoListener?.showAppLockActivity()
    }

    override fun unregisterLockResponse(lockSessionBroadcast: BroadcastReceiver){
        mInfoListener?.unregisterLockResponse(lockSessionBroadcast)
    }

    /**
     * A dialog cancel, such as a touch outside the sheet, is reported through the same onCancel as
     * a cancel from the info view.
     */
    override fun onCancel(dialog: DialogInterface) {
       mInfoListener?.onCancel()
    }


}
