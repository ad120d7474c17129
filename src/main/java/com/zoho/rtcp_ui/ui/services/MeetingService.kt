/*
 * Runs a started, unbound Android service that manages a group call's lifetime, driven by intents
 * that carry an "action" extra. The first start stores itself in the companion's sharedInstance.
 * It then configures the shared meeting repository through use cases, starts the repository
 * observers and, depending on the action, opens GroupCallActivity. While sharedInstance is set,
 * later starts act only on END. The companion's StateFlows report whether the service and the
 * meeting are active. onDestroy undoes the setup and resets sharedInstance, so the next start runs
 * the full setup again.
 */
package com.zoho.rtcp_ui.ui.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.zoho.rtcp_core.connection.WebRtc
import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcp_ui.domain.VideoView
import com.zoho.rtcp_ui.groupcall.data.MeetingRepository
import com.zoho.rtcp_ui.groupcall.data.videoView
import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository
import com.zoho.rtcp_ui.groupcall.usecases.EndMeetingUseCase
import com.zoho.rtcp_ui.groupcall.usecases.ObserveAudioVideoStatusUseCase
import com.zoho.rtcp_ui.groupcall.usecases.ObserveConnectionStatusUseCase
import com.zoho.rtcp_ui.groupcall.usecases.ObserveCurrentMemberRoleUseCase
import com.zoho.rtcp_ui.groupcall.usecases.ObserveMandatoryParamsUseCase
import com.zoho.rtcp_ui.groupcall.usecases.ObserveMeetingEndStatusUseCase
import com.zoho.rtcp_ui.groupcall.usecases.SetScaleTypeActionUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UnRegisterPhoneStateReceiverUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateIsAudioMeetingUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdatePipStatusUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateViewTypeUseCase
import com.zoho.rtcp_ui.notification.RTCPNotificationUtil
import com.zoho.rtcp_ui.ui.GroupCallActivity
import com.zoho.rtcp_ui.ui.TextureViewManager
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import org.webrtc.EglBase

internal class MeetingService : Service() {

    /**
     * Background IO scope shared by the repository and the JOIN and END coroutines; because of the
     * SupervisorJob, one failing child does not cancel the other children.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Created together with the service object and given this service's scope; every use case
     * below reads and writes this same repository instance.
     */
    internal var meetingRepository: BaseMeetingRepository = MeetingRepository.init(coroutineScope)

    /**
     * Returning null means clients cannot bind; the service is driven only through start intents.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Only the TEXTURE_VIEW_V2 mode uses TextureViewManager: existing renderers are removed first,
     * then the manager is set up with the EGL context of WebRtc's root EglBase.
     */
    private fun initializeRenderers(context: Context) {
        if (videoView == VideoView.TEXTURE_VIEW_V2) {
            TextureViewManager.removeAllRenderers()
            val eglContext: EglBase.Context = WebRtc.rootEglBase.eglBaseContext
            TextureViewManager.initialize(context, eglContext)
        }
    }

    /**
     * Starts the repository observers for meeting end, connection status, mandatory params,
     * audio/video status and member role; it is called only on the first start of each service
     * instance.
     */
    private fun observeNecessaryCallbacks() {
        ObserveMeetingEndStatusUseCase(meetingRepository).invoke()
        ObserveConnectionStatusUseCase(meetingRepository).invoke()
        ObserveMandatoryParamsUseCase(meetingRepository).invoke()
        ObserveAudioVideoStatusUseCase(meetingRepository).invoke()
        ObserveCurrentMemberRoleUseCase(meetingRepository).invoke()
    }

    override fun onDestroy() {
        RTCPUi.logger?.logD(
            "MeetingService",
            "Stopped sharedInstance=$sharedInstance, meetingRepository=$meetingRepository, coroutineScope=$coroutineScope"
        )
        _isActive.value = false
        UnRegisterPhoneStateReceiverUseCase(meetingRepository).invoke()
        updateIsMeetingActive(status = false)
        RTCPNotificationUtil.removeGroupCallNotification(
            context = this
        )
        MeetingRepository.clear()
        // Clearing sharedInstance lets the next onStartCommand run the first-start setup again,
        // including a new round of observers.
        sharedInstance = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // isActive is set to true on every start, even when the start is then rejected or ignored.
        _isActive.value = true
        // A null intent or a missing action extra makes require throw IllegalArgumentException,
        // after isActive has already been set to true.
        require(
            intent != null && intent.getStringExtra(
                "action"
            ) != null
        ) { "action must not be empty" }
        // Every start overwrites the companion's action, including starts that the running service
        // then ignores.
        action = intent.getStringExtra(
            "action"
        )
        RTCPUi.logger?.logD("MeetingService","Started action=$action, sharedInstance=$sharedInstance, meetingRepository=$meetingRepository, coroutineScope=$coroutineScope")
        // Example: a JOIN intent with no live instance takes this branch; a second JOIN while the
        // first instance is still alive skips it and, since it is not END, does nothing.
        if (sharedInstance == null) {
            sharedInstance = this

            UpdatePipStatusUseCase(meetingRepository).invoke(intent.getBooleanExtra("enabled_pip", false))

            observeNecessaryCallbacks()

            // The call is treated as audio-only only when the configuration result has data whose
            // getConferenceVideoRestricted() returns true; null data gives false.
            UpdateIsAudioMeetingUseCase(meetingRepository).invoke(RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data?.getConferenceVideoRestricted() == true)

            // If the extras are absent, the scale toggle defaults to off and fit as the default
            // scale type defaults to on.
            SetScaleTypeActionUseCase(meetingRepository).invoke(
                intent.getBooleanExtra("enabled_scale_toggle", false),
                intent.getBooleanExtra("is_fit_as_default_scale_type",true)
            )

            // INCOMING, END and any other action open no activity here, so an END sent to a
            // service that was not running only runs the setup above.
            when (action) {

                // Audio, video and display-name editing default to true when the caller leaves
                // them out; the title is passed through as given and may be null.
                Action.CREATE -> {
                    val activityIntent = Intent(sharedInstance, GroupCallActivity::class.java)
                    activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activityIntent.putExtra("viewType", Action.CREATE)
                    activityIntent.putExtra("title", intent.getStringExtra("title"))
                    activityIntent.putExtra("enabled_audio", intent.getBooleanExtra("enabled_audio",true))
                    activityIntent.putExtra("enabled_video", intent.getBooleanExtra("enabled_video",true))
                    activityIntent.putExtra("dname_edit", intent.getBooleanExtra("dname_edit",true))
                    startActivity(activityIntent)
                }

                Action.JOIN -> {

                    // The activity is opened only if the client reports the meeting as ACTIVE; any
                    // other state, or a failed state query, stops the service.
                    coroutineScope.launch {
                        val meetingState = RTCPMeetingsClient.instance().getMeetingState()
                        if(meetingState.isSuccess){
                            if(meetingState.data != RTCPMeetingState.ACTIVE){
                                stopService()
                            }else{
                                // The title is the first element of a successful result's data; a
                                // failed call or null data gives null.
                                val title = RTCPMeetingsClient.instance().getMeetingTitle().let {
                                    if(it.isSuccess) {
                                        it.data?.first()
                                    }else{
                                        null
                                    }
                                }
                                // If the title lookup fails, no activity is started and the
                                // service is stopped.
                                title?.let {

                                    val activityIntent = Intent(sharedInstance, GroupCallActivity::class.java)
                                    activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    activityIntent.putExtra("viewType", Action.JOIN)
                                    activityIntent.putExtra("title", it)
                                    activityIntent.putExtra("enabled_audio", intent.getBooleanExtra("enabled_audio", true))
                                    activityIntent.putExtra("enabled_video", intent.getBooleanExtra("enabled_video", true))
                                    activityIntent.putExtra("dname_edit",intent.getBooleanExtra("dname_edit", true))
                                    startActivity(activityIntent)
                                } ?: stopService()
                            }
                        }else{
                            meetingState.error as RTCPMeetingsClientResult.Error
                            stopService()
                        }
                    }
                }

                // The variants without consent record the view type in the repository before
                // opening the activity, and they forward only the title.
                Action.CREATEWITHOUTCONSENT -> {
                    UpdateViewTypeUseCase(meetingRepository).invoke(Action.CREATEWITHOUTCONSENT)
                    val activityIntent = Intent(sharedInstance, GroupCallActivity::class.java)
                    activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activityIntent.putExtra("viewType", Action.CREATEWITHOUTCONSENT)
                    activityIntent.putExtra("title",intent.getStringExtra("title"))
                    startActivity(activityIntent)
                }
                Action.JOINWITHOUTCONSENT -> {
                    UpdateViewTypeUseCase(meetingRepository).invoke(Action.JOINWITHOUTCONSENT)
                    val activityIntent = Intent(sharedInstance, GroupCallActivity::class.java)
                    activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activityIntent.putExtra("viewType", Action.JOINWITHOUTCONSENT)
                    activityIntent.putExtra("title",intent.getStringExtra("title"))
                    startActivity(activityIntent)
                }
            }
        } else if (action == Action.END) {
            // An already running service only reacts to END
            coroutineScope.launch {
                // The activity is finished before the meeting is ended; stopping the service
                // afterwards leads to onDestroy.
                GroupCallActivity.activity?.finish()
                EndMeetingUseCase(meetingRepository).invoke()
                stopService()
            }
        }
        // START_NOT_STICKY means that if the system kills the service, it is not recreated until
        // the next explicit start.
        return START_NOT_STICKY
    }

    fun stopService() {
        // Passing true removes the foreground notification along with leaving the foreground
        // state; stopSelf then leads to onDestroy, which does the cleanup.
        stopForeground(true)
        stopSelf()
    }

    /**
     * Writes the flag that isMeetingActive exposes; onDestroy resets it to false.
     */
    fun updateIsMeetingActive(status: Boolean) {
        _isMeetingActive.value = status
    }

    /**
     * These values are sent in the "action" extra and forwarded to the activity as its "viewType"
     * extra.
     */
    internal object Action {
        const val CREATE = "CREATE"
        const val CREATEWITHOUTCONSENT = "CREATEWITHOUTCONSENT"
        const val JOIN = "JOIN"
        const val JOINWITHOUTCONSENT = "JOINWITHOUTCONSENT"
        const val END = "END"
        const val INCOMING = "INCOMING"
    }

    companion object {
        /**
         * Set by the first start and cleared in onDestroy; onStartCommand treats a non-null value
         * as a service that is already running.
         */
        @JvmStatic
        internal var sharedInstance: MeetingService? = null
        internal var action: String? = null
        /**
         * Starts as true, is set to true on each start and is set to false in onDestroy.
         */
        private var _isActive = MutableStateFlow(true)
        internal var isActive: StateFlow<Boolean> = _isActive.asStateFlow()

        /**
         * Starts as false and changes only through updateIsMeetingActive.
         */
        private var _isMeetingActive = MutableStateFlow(false)
        val isMeetingActive = _isMeetingActive.asStateFlow()
    }
}
