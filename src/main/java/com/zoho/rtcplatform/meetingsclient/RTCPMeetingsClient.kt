package com.zoho.rtcplatform.meetingsclient

import com.zoho.rtcp_core.logger.RTCPCoreLoggerImpl
import com.zoho.rtcplatform.logging.RTCPCoreLogger
import com.zoho.rtcplatform.logging.RTCPMeetingsClientLogger
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.AudioEnabledDisabledNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.CameraFace
import com.zoho.rtcplatform.meetingsclient.domain.entities.EnableAudioRestrictedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.ExpiryDurationRemainsData
import com.zoho.rtcplatform.meetingsclient.domain.entities.MediaServerReachabilityReport
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.PrimaryAdminAssignedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingRequest
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingState
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsRemoteConfigs
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPWMSConfiguration
import com.zoho.rtcplatform.meetingsclient.domain.entities.RecordingNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.RemovedMemberNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.SecondaryAdminAssignedRemovedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.VideoCaptureSpec
import com.zoho.rtcplatform.meetingsclient.domain.entities.WaitingRoomStatus
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingVideo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.EmptyCoroutineContext

/**
 * An interface to perform actions related to a meeting session.
 *
 * ## Terminology
 * #### Meeting:
 * A meeting is an entity which stores details like meetingTitle, start time, records about other
 * meeting session etc. One meeting can have multiple meeting sessions. A meeting is attached with a call.
 *
 * #### Meeting Session:
 * A meeting session refers to a distinct period of time during which participants attend the meeting
 * and actively communicate with one another. It should be noted that a single meeting can comprise
 * multiple sessions, each with its own set of participants, duration, and interaction dynamics. Users
 * will be notified when a new meeting session is started.
 *
 * #### Join Request:
 * A meeting can be configured to enable waiting room, which will prevent users from joining directly.
 * A user who is awaiting approval in the waiting room is a meeting participant who possesses the
 * capability to join the meeting. However, until further notice, the user will be unable to engage
 * in the meeting.
 *
 * #### Ring:
 * In the event that a meeting has a maximum of one member, other participants have the option to
 * initiate the process by ringing the member. Upon receiving the notification, the user has the
 * ability to either accept or reject the ringing request.
 *
 * @sample com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient.Companion.instance
 */
internal abstract class RTCPMeetingsClient {

    /**
     * A callback to get display names for list of userIds.
     * This callback must be overridden to provide displayNames of required userIds.
     *
     * If the implementation contains API that get display names from remote server, then the caller
     * of this method may also take steps to cache earlier get displayNames to avoid repetitive server calls.
     *
     * @sample
     * ```
     * rtcpMeetingsClient.getUserDisplayNames = { userIds ->
     *      withContext(Dispatchers.IO) {
     *          //Get displayNames of userIds from remote implementation.
     *          val userIdsDisplayNames = remoteDataSource.getUserDisplayNames(userIds)
     *          return@withContext userIdsDisplayNames
     *      }
     * }
     * ```
     *
     * @return Map where key is userId and value is display name of the corresponding user.
     * */
    internal var getUserDisplayNames: (suspend (List<String>) -> Map<String, String>)? = null

    /**
     * Sets the callback used to get display names for list of userIds.
     *
     * @param getUserDisplayNames returns a map where key is userId and value is display name of the corresponding user.
     * */
    abstract fun setOnGetDisplayNameListener(getUserDisplayNames: suspend (List<String>) -> Map<String, String>)

    /**
     * Initialize a meeting configuration and preserve it post meeting ends.
     *
     * This is the entry point of meetings.
     * This method prepares meeting configuration that is required to perform meeting operation, including joining.
     *
     * Any change in RTCPMeetingConfig will lead to dispose current meeting configuration.
     * We shall message user with appropriate error, when try to call this method during meeting or before meeting ends.
     *
     * @param clientOtp A unique id for identifying client app by MeetingsServer.
     * @param callKey A unique id for identifying the call/callService, for which meeting is started.
     * @param rtcpUserId Current user id.
     * @param authorization
     * - Authorization detailsprovided by the application after authenticating the current user, this will be passed when APIs are called.
     * eg: authToken passed for ZDX APIs
     * @param rtcpMeetingsRemoteConfigs MediaServer config information for creating a meeting.
     * @param rtcpWMSConfiguration WebinarServer config information for creating a meeting.
     *
     * There returns string value used as a CreateMeetingApiRequest id
     *
     * */
    abstract suspend fun initMeetingSession(
        clientOtp: String,
        callKey: String,
        rtcpUserId: String,
        authorization: String,
        rtcpMeetingsRemoteConfigs: RTCPMeetingsRemoteConfigs,
        rtcpWMSConfiguration: RTCPWMSConfiguration? = null
    ): RTCPMeetingsClientResult<String>

    /**
     * Start the meeting. This can only be called by the meeting host.
     * Once the meeting has been started, the user must join meeting by [joinMeeting] to be active and participate in the meeting with other attendees.
     * @sample
     * ```
     * fun startMeeting(meetingTitle : String, myDisplayName : String ){
     *      coroutineScope.launch {
     *          val result = meetingClient?.startMeeting(meetingTitle, myDisplayName)
     *          when (result) {
     *              is Either.Left -> {
     *                  // Operation failed with error message.
     *              }
     *              is Either.Right -> {
     *                  // Operation succeeded.
     *              }
     *              null -> Unit
     *          }
     *      }
     * }
     * ```
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned when the meeting was started successfully.
     * - [Either.Left] is returned, where RTCPErrorData represents error occured while starting meeting.
     * */
    abstract suspend fun startMeeting(meetingTitle: String, userDisplayName: String? = null): RTCPMeetingsClientResult<Unit>

    /**
     * Operation to join already started meeting.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned when join meeting initiated successfully.
     * - [Either.Left] is returned if the error occurs, where RTCPErrorData represents error occured while joining meeting.
     * */
    abstract suspend fun joinMeeting(userDisplayName: String? = null): RTCPMeetingsClientResult<Unit>

    /**
     * Operation to request to join already started meeting.
     *
     * A meeting can be configured to enable waiting room, which will prevent users from joining directly.
     * A user who is awaiting approval in the waiting room is a meeting participant who possesses the
     * capability to join the meeting. However, until further notice, the user will be unable to engage
     * in the meeting. In such case, the user can use this operation request approval for joining the meeting.
     *
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned when join meeting request initiated successfully.
     * - [Either.Left] is returned if the error occurs, where RTCPErrorData represents error occured while requesting to join meeting.
     * */
    abstract suspend fun requestToJoinMeeting(userDisplayName: String? = null): RTCPMeetingsClientResult<Unit>

    /**
     * Operation to approve the request to join video calling meeting. This can only be performed by the meeting admins.
     *
     * A meeting can be configured to enable waiting room, which will prevent users from joining directly.
     * A user who is awaiting approval in the waiting room is a meeting participant who possesses the
     * capability to join the meeting. Meeting admins are responsible for approving join request and
     * adding the member to the meeting.
     *
     * @param userId of the user from whom the join request needs to be approved.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned when operation is success.
     * - [Either.Left] is returned when calling this operation is not allowed.
     * */
    abstract suspend fun approveJoinRequest(userId: String): RTCPMeetingsClientResult<Unit>

    /**
     * Operation to reject the request to join video calling meeting. This can only be performed by the meeting admins.
     *
     * A meeting can be configured to enable waiting room, which will prevent users from joining directly.
     * A user who is awaiting approval in the waiting room is a meeting participant who possesses the
     * capability to join the meeting. Meeting admins are responsible for approving or rejecting join request.
     *
     * @param userId of the user from whom the join request needs to be rejected.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned when operation is success.
     * - [Either.Left] is returned when calling this operation is not allowed.
     * */
    abstract suspend fun rejectJoinRequest(userId: String): RTCPMeetingsClientResult<Unit>

    /**
     * Operation to approve all available join requests. This can only be performed by the meeting admins.
     *
     * A meeting can be configured to enable waiting room, which will prevent users from joining directly.
     * A user who is awaiting approval in the waiting room is a meeting participant who possesses the
     * capability to join the meeting. Meeting admins are responsible for approving or rejecting join request.
     *
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned when operation is success.
     * - [Either.Left] is returned when calling this operation is not allowed.
     * */
    abstract suspend fun approveAllJoinRequest(): RTCPMeetingsClientResult<Unit>

    /**
     * Operation to reject all available join requests. This can only be performed by the meeting admins.
     *
     * A meeting can be configured to enable waiting room, which will prevent users from joining directly.
     * A user who is awaiting approval in the waiting room is a meeting participant who possesses the
     * capability to join the meeting. Meeting admins are responsible for approving or rejecting join request.
     *
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned when operation is success.
     * - [Either.Left] is returned when calling this operation is not allowed.
     * */
    abstract suspend fun rejectAllJoinRequest(): RTCPMeetingsClientResult<Unit>

    /**
     * Operation to send speak request in meeting. This can only be performed by the meeting participants
     * who promoted as "attendees". Current operation will only success, if there is space available to promote to attendees.
     *
     * This operation will be very useful, while trying to speak in the webinar meeting.
     *
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned when operation is success.
     * - [Either.Left] is returned when calling this operation is not allowed.
     * */
    abstract suspend fun requestToSpeak(): RTCPMeetingsClientResult<Unit>

    /**
     * Operation to approve speak request by a particular participant using [userId].
     * This can only be performed by the admins of the meeting.
     *
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned when operation is success.
     * - [Either.Left] is returned when calling this operation is not allowed.
     * */
    abstract suspend fun approveSpeakRequest(userId: String): RTCPMeetingsClientResult<Unit>

    /**
     * Operation to reject speak request by a particular participant using [userId].
     * This can only be performed by the admins of the meeting.
     *
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned when operation is success.
     * - [Either.Left] is returned when calling this operation is not allowed.
     * */
    abstract suspend fun rejectSpeakRequest(userId: String): RTCPMeetingsClientResult<Unit>

    /**
     * Operation to cancel speak request which was using the current user,
     * assuming that approval is not yet given for the request.
     *
     * This can only be performed by the current users of the meeting, who was already sent request for speaking.
     *
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned when operation is success.
     * - [Either.Left] is returned when calling this operation is not allowed.
     * */
    abstract suspend fun cancelRequestToSpeak(): RTCPMeetingsClientResult<Unit>

    /**
     * Returns current meeting member
     * @return RTCPMeetingsClientResult
     * - [Either.Right] returns RTCPMeetingsMember that represents current member of the meeting.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract suspend fun getCurrentMember(): RTCPMeetingsClientResult<RTCPMeetingsMember?>

    /**
     * Creation of Audio track initiates with a default configuration.
     * If more customization is required, the developer can call [replaceAudioInput] method.
     *
     * To Create and Connect WebRTC Audio with the specified configuration.
     *
     * Creation of Audio track would manage local audio source and audio capture.
     * As part of this operation, Audio manager will be initialized and setup audio manager to WebRTC based on preference, like AEC and Noise cancellation.
     * Once audio source and capture is started, register this audio to WebRTC and shall be ready to be connected.
     *
     * @param shouldInitAudioManager By setting this param to false, in case developer needs to skip audio manager initialization.
     * @param forceInitAudioManager By setting this param to true or false, the developer is forcefully initializing or ignoring the audio initialization.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Unit is returned when if the audio track is created successfully.
     * - [Either.Left] is returned, when failed to create local audio track.
     * */
    abstract suspend fun createAudioInput(
        shouldInitAudioManager: Boolean,
        forceInitAudioManager: Boolean
    ): RTCPMeetingsClientResult<Unit>

    /**
     * The current active audio track will be replaced with a new audio track.
     *
     * To create a new audio input and to connect WebRTC Audio with the specified configuration.
     *
     * Before Audio input replacement process, current active audio track shall be disposed and resources initialized for current audio track should be de-initialized.
     * Once the current audio source or capture is stopped, instantiate new audio source and audio capture.
     * New audio module shall be registered in WebRTC, the same will be added to the locally available peers which are connected to the server.
     *
     * @param forceInitAudioManager By setting this param to true or false, the developer is forcefully initializing or ignoring the audio initialization.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Unit is returned when if the audio track is created successfully.
     * - [Either.Left] is returned, when failed to create local audio track.
     * */
    abstract suspend fun replaceAudioInput(forceInitAudioManager: Boolean): RTCPMeetingsClientResult<Unit>

    /**
     * Update realtime call audio track informations, and should be called before [createAudioInput] is called,
     * once a call is started or answered by a user.
     *
     * If this trigger is called after audio input started, helps to resume or pause audio input.
     * Also, when the network is down, and the audio is disabled before the updateRealtimeAudioInputConfig is called, wait for the network.
     * Later, once the network is available, the audio toggling should be off.
     *
     * @param enable audio status as true or false
     * */
    abstract suspend fun updateAudioStatus(enable : Boolean): RTCPMeetingsClientResult<Unit>

    /**
     * Creation of Video track initiates with a default configuration.
     * If more customization is required, the developer can call [replaceVideoInput] method by providing respective params in VideoCaptureSpec.
     *
     * To Create and Connect WebRTC Video with the specified configuration.
     *
     * Creation of Video track would manage local Video source and Video capture.
     * Once Video source and capture is started, register this Video to WebRTC and shall be ready to be connected.
     *
     * @param videoCaptureSpec param will specify video related info as codec, device node, screen share etc...
     * @return RTCPMeetingsClientResult
     * - [Either.Right] RTCPMeetingVideo is returned when if the video is created successfully.
     * - [Either.Left] is returned, when failed to create local video.
     * */
    abstract suspend fun createVideoInput(videoCaptureSpec: VideoCaptureSpec): RTCPMeetingsClientResult<RTCPMeetingVideo>

    /**
     * By passing the desired VideoCaptureSpec, new config changes will be applied. And the current video will be replaced with new video based on the new config.
     *
     * @param videoCaptureSpec param will specify video related info as codec, device node, screen share etc...
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Unit is returned when if the video is created successfully.
     * - [Either.Left] is returned, when failed to create local video.
     *
     * */
    abstract suspend fun replaceVideoInput(videoCaptureSpec: VideoCaptureSpec) : RTCPMeetingsClientResult<Unit>

    /**
     * To start sharing the screen with the given capture spec.
     * */
    abstract suspend fun startScreenShare(videoCaptureSpec: VideoCaptureSpec): RTCPMeetingsClientResult<Unit>

    /**
     * To stop the on going screen share and resume previous VideoInput.
     * */
    abstract suspend fun stopScreenShare(): RTCPMeetingsClientResult<Unit>

    /**
     * Update realtime video track informations, and should be called before [createVideoInput] is called,
     * once a call is started or answered by a user.
     *
     * If this trigger is called after video input started, helps to resume or pause video input.
     * Also, when the network is down, and the video is off before the updateRealtimeVideoInputConfig is called, wait for the network.
     * Later, once the network is available, the video toggling should be off.
     *
     * @param enable video status as true or false
     */
    abstract suspend fun updateVideoStatus(enable : Boolean): RTCPMeetingsClientResult<Unit>

    /**
     * Switching between front camera and rear camera.
     *
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned when if the input is switched successfully. Current active camera will be returned via CameraFace format.
     * - [Either.Left] is returned, when failed to create local video.
     * */
    abstract suspend fun flipCamera(): RTCPMeetingsClientResult<CameraFace>

    /**
     * Update realtime call audio track informations, and should be called before ringing to other member(s), once a call is started or answered by a user.
     *
     * If this trigger is called after audio input started, helps to resume or pause audio input.
     * Also, when the network is down, and the audio is disabled before the updateRealtimeAudioInputConfig is called, wait for the network.
     * Later, once the network is available, the audio toggling should be off.
     *
     * @param enable audio status as true or false
     * */
    abstract fun updateOutputAudioStatus(enable: Boolean): RTCPMeetingsClientResult<Unit>

    /**
     * To resize the screen share video and update to all the peers connected in this meeting session.
     *
     * @param videoCaptureSpec object to provide the new size to the screen share.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned when the screen share is resized successfully.
     * - Left is returned, when failed to resize the screen share.
     * */
    abstract fun resizeScreenShareContent(videoCaptureSpec : VideoCaptureSpec): RTCPMeetingsClientResult<Unit>

    /**
     * Operation to initate ringing, a particular user.
     * by giving [userId] of the user who is going to ring.
     *
     * This operation can be used only when the current meeting attendance is 1.
     * Which means a meeting member(other than current user) already present in the meeting.
     *
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned when operation is success.
     * - [Either.Left] is returned when calling this operation is not applicable,
     *   i.e., either Current meeting attendance is not 1(one),
     *   or selected user already present in the meeting.
     * */
    abstract suspend fun ringUser(userId: String): RTCPMeetingsClientResult<Unit>

    /**
     * Operation to initiate ringing, all the owner/admins,
     * when current attendance is equal to 1.
     *
     * This operation can be used only when the current meeting attendance is 1.
     * Which means a meeting member(other than current user) already present in the meeting.
     *
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned when operation is success.
     * - [Either.Left] is returned when calling this operation is not applicable,
     *   i.e., current meeting attendance is not 1(one).
     * */
    abstract suspend fun ringAll(): RTCPMeetingsClientResult<Unit>

    /**
     * Operation to cancel the ongoing ringing, of an user
     * by giving [userId] of the user.
     *
     * This operation can be used only when the current meeting attendance is 1.
     * Which means a meeting member(other than current user) already present in the meeting.
     *
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned when operation is success.
     * - [Either.Left] is returned when calling this operation is not applicable,
     *   i.e., Call is not initiated or a call request already present for the current user.
     * */
    abstract suspend fun cancelRingUser(userId: String): RTCPMeetingsClientResult<Unit>

    /**
     * Operation to cancel all the ongoing ringing.
     *
     * This operation can be used only when the current meeting attendance is 1.
     * Which means a meeting member(other than current user) already present in the meeting.
     *
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned when operation is success.
     * - [Either.Left] is returned when calling this operation is not applicable,
     *   i.e., call already not initiated.
     * */
    abstract suspend fun cancelRingAll(): RTCPMeetingsClientResult<Unit>

    /**
     * Operation to disconnect media connection if any video is already connected
     * and leave from this meeting.
     *
     * This operation is not limited to disconnect from media server,
     * but will inform/notify this to all other members participating in the meeting.
     * To reconnect back with the meeting participants of this meeting,
     * re-join(or request to join(if waiting room is enabled)) can be performed.
     *
     *
     *
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned when operation is success.
     * - [Either.Left] is returned when calling this operation is not applicable.
     * */
    abstract suspend fun closeMeetingSession(): RTCPMeetingsClientResult<Unit>

    /**
     *
     * Ends the currently active meeting session, and subsequently attempts to reassign
     * the "primary admin" role before ending the meeting by designating a participant
     * from the "other participants" list.
     *
     * Optional Parameter:
     *      assignPrimaryAdminId: This parameter represents the unique identifier
     *      of the member selected by the current primary admin for the designation
     *      of the new primary admin role.
     *
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned, when operation is success.
     * - [Either.Left] is returned, when calling this operation is not allowed.
     *
     * */
    abstract suspend fun endMeeting(assignPrimaryAdminId: String? = null): RTCPMeetingsClientResult<Unit>

    /**
     * Grant the secondary admin role to the member.
     *
     * @param userId: member id to grant admin access.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned, when operation is success.
     * - [Either.Left] is returned, when should not allowed.
     *
     * */

    abstract suspend fun assignSecondaryAdmin(userId: String): RTCPMeetingsClientResult<Unit>

    /**
     * Remove the secondary admin role from the member.
     *
     * @param userId: member id to remove admin access.
     * */
    abstract suspend fun removeSecondaryAdmin(userId: String): RTCPMeetingsClientResult<Unit>

    /**
     * Disable audio towards other participants and it cannot be enabled by user unless user taps on Unmute which triggers an approval request from the host
     *
     * @param restrictEnableAudio: set restrictEnableAudio true or false
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned, when operation is success.
     * - [Either.Left] is returned, when should not allowed.
     * */
    abstract suspend fun disableAudioAll(restrictEnableAudio: Boolean? = null): RTCPMeetingsClientResult<Unit>

    /**
     * Disable audio towards other participants and it cannot be enabled by user unless user taps on Unmute which triggers an approval request from the host
     *
     * @param userId indicates the member-id who will be asked.
     * @param restrictEnableAudio: set restrictEnableAudio true or false
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned, when operation is success.
     * - [Either.Left] is returned, when should not allowed.
     * */
    abstract suspend fun disableUserAudio(userId: String, restrictEnableAudio: Boolean?): RTCPMeetingsClientResult<Unit>

    /**
     * Enable Audio towards other participants as per the meeting feature configurations.
     *
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned, when operation is success.
     * - [Either.Left] is returned, when should not allowed.
     * */
    abstract suspend fun askEnableAudioAll(): RTCPMeetingsClientResult<Unit>

    /**
     *  Enable one of the member's audio towards other participants as per the meeting feature configurations
     *
     * @param userId: indicates the member-id who will be asked
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned, when operation is success.
     * - [Either.Left] is returned, when should not allowed.
     * */
    abstract suspend fun askEnableUserAudio(userId: String): RTCPMeetingsClientResult<Unit>

    /**
     * Enables or disables the restriction every time the admins perform enable audio action.
     *
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned, when operation is success.
     * - [Either.Left] is returned, when should not allowed.
     * */
    abstract suspend fun restrictEnableAudio(): RTCPMeetingsClientResult<Unit>

    /**
     * Resets the enable audio restriction. After resetting, host/co-host gets asked for approval whenever an enable audio reqeust added after.
     *
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned, when operation is success.
     * - [Either.Left] is returned, when should not allowed.
     * */
    abstract suspend fun unRestrictEnableAudio(): RTCPMeetingsClientResult<Unit>

    /**
     * Adds a member as primary admin in the meeting.
     *
     * @param userId: indicates the member to be assigned as primary admin.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned, when operation is success.
     * - [Either.Left] is returned, when should not allowed.
     * */
    abstract suspend fun assignPrimaryAdmin(userId: String): RTCPMeetingsClientResult<Unit>

    /**
     * Used to subscribe video from server for the particular set of user.
     *
     * @param userIds the list of user-id whose video should be subcribed.
     * */
    abstract suspend fun subscribeVideos(userIds: List<String>): RTCPMeetingsClientResult<Unit>
    /****************************
     *    Meetings Observables    *
     * **************************/

    /**
     * Observables for meetings activities.
     * All Observables returns Flow.
     * */

    /**
     * Flow indicating "this user role is host or not".
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Either represents current user role observable Flow.
     * - [Either.Left] represents given client doesn't support this method.
     * */
    abstract fun getCurrentMemberRoleObservable(): RTCPMeetingsClientResult<Flow<MemberRole?>>

    /**
     * Flow of the current meeting member.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Either represents current member observable Flow.
     * - [Either.Left] represents given client doesn't support this method.
     * */
    abstract fun getCurrentMemberObservable(): RTCPMeetingsClientResult<Flow<RTCPMeetingsMember?>>

    /**
     * Flow indicating that meeting connection established to media server or not.
     * This flow will start emitting events only after meeting connection established to mediaServer.
     *
     * @sample
     * ```
     * fun isMeetingConnectionEstablished(){
     *     meetingClient.isMeetingConnectionEstablished().fold(
     *     ifRight = { isMeetingConnectionEstablishedFlow ->
     *              coroutineScope.launch {
     *                      isMeetingConnectionEstablishedFlow.collect { meetingConnectionEstablished ->
     *                              if(meetingConnectionEstablished){
     *                                  //meeting connection established, with mediaserver. Allow to call meeting methods.
     *                              }else{
     *                                  //meeting connection disconnected from mediaserver.
     *                              }
     *                      }
     *              }
     *     },
     *     ifLeft ={
     *                  //should not occur.
     *              }
     *      )
     * }
     * ```
     *
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Either represents meeting connection established observable Flow.
     * - [Either.Left] represents given client doesn't support this method.
     * */
    abstract fun isMeetingConnectionEstablished(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Flow indicating "is audio input available or not".
     * If true, can call updateAudioStatus to stop the audio and vice versa.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] audio status Flow.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun getAudioStatus(): RTCPMeetingsClientResult<Flow<Boolean?>>

    /**
     * Flow indicating "is local video input available or not".
     * If true, can call updateVideoStatus to stop the video and vice versa.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] video status Flow.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun getVideoStatus(): RTCPMeetingsClientResult<Flow<Boolean?>>

    /**
     * Flow indicating meeting title.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] MeetingTitle Flow.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun getMeetingTitle(): RTCPMeetingsClientResult<Flow<String>>

    /**
     * Flow indicating meeting start time.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] MeetingStartTime Flow.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun getMeetingStartTime(): RTCPMeetingsClientResult<Flow<Long>>

    /**
     * Operation to get meeting member count(meeting attendance).
     * @param excludingMemberRoleNone set true if want exclude members having MemberRole.NONE.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of meeting member count.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun getMeetingsMemberCount(excludingMemberRoleNone: Boolean = true): RTCPMeetingsClientResult<Flow<Int?>>

    /**
     * Operation to get meeting member list.
     * @param searchQuery If this query is empty, returns meeting member list,
     *   otherwise return filtered meeting member list using the given query.
     * @param excludingStageMembers set true for exclude putting stageMembers to map.
     * @sample
     * ```
     * fun getMeetingMembers(meetingClient: RTCPMeetingsClient) {
     *      coroutineScope.launch {
     *          meetingClient.getMeetingMembers().fold(
     *              ifRight = { meetingMembersFlow ->
     *                  meetingMembersFlow.collect { meetingMembers ->
     *                      meetingMembers.forEach { (memberRole, members) ->
     *                              // members grouped by their memberRole
     *                              updateMembers(memberRole, members)
     *                      }
     *                  }
     *              },
     *              ifLeft = { errorData ->
     *                  Log.e("MeetingMembers Error", errorData.errorMessage + " " + errorData.errorCode)
     *              })
     *      }
     * }
     * ```
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of map of MemberRole to list of RTCPMeetingsMember.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun getMeetingMembers(searchQuery: String = "", excludingStageMembers : Boolean = false): RTCPMeetingsClientResult<Flow<Map<MemberRole, List<RTCPMeetingsMember>>>>

    /**
     * Operation to get member list who are viewing the grid layout.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow list of members viewing the grid layout.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun getGridMembers(): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>>

    /**
     * Operation to get list of removed member notifier data.
     * This data should get collect wherever using user at least get removed from the meeting,
     * or it got removed from the stage.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of RemovedMemberNotifierData.
     * - [Either.Left] represents methodForm doesn't support this method.
     * @sample
     * ```
     * fun observeRemovedMemberNotifierState(meetingClient: RTCPMeetingsClient) {
     *        coroutineScope.launch {
     *            meetingClient.getRemovedMemberNotifierState().fold(
     *                ifRight = { removedMemberNotifierState ->
     *                    removedMemberNotifierState.collectLatest {
     *                        //perform whatever we want, while any member got removed from the meeting or got removed from the stage.
     *                        //removedMemberName : it.removedMemberName
     *                        //removerMemberName : it.removerMemberName
     *                    }
     *                },
     *                ifLeft = { errorData ->
     *                    Log.e("RemovedMember Error", errorData.errorMessage)
     *                }
     *            )
     *        }
     *    }
     * ```
     * */
    abstract fun getRemovedMemberNotifierState(): RTCPMeetingsClientResult<Flow<RemovedMemberNotifierData?>>

    /**
     * Dismisses the removed member notifier state, after consuming it from [getRemovedMemberNotifierState].
     * */
    abstract fun dismissRemovedMemberNotifierState(): RTCPMeetingsClientResult<Unit>

    /**
     * When a new participant joins, SDK publishes member data along with the member role.
     *
     * @sample
     * ```
     * fun listenToJoinedMemberNotifierState(){
     *        coroutineScope.launch {
     *              getJoinedMemberNotifierState()?.fold(
     *                  ifRight = { joinedMemberFlow ->
     *                          joinedMemberFlow.collectLatest { joinedMember ->
     *                                  //Perform action on joinedMember.
     *                          }
     *                  },
     *                  ifLeft = { errorData ->
     *                          //should not ocur as client is not NonMeetings client.
     *                  }
     *          )
     *      }
     * }
     * ```
     * */
    abstract fun getJoinedMemberNotifierState(): RTCPMeetingsClientResult<Flow<MemberNotifierData?>>

    /**
     * When the participant leave the call, SDK publishes member data along with the member role.
     *
     * @sample
     * ```
     * fun listenToLeftMemberNotifierState(){
     *        coroutineScope.launch {
     *              getMeetingClient().getLeftMemberNotifierState()?.fold(
     *                  ifRight = { leftMemberFlow ->
     *                          leftMemberFlow.collectLatest { leftMember ->
     *                                  //Perform action on leftMember.
     *                          }
     *                  },
     *                  ifLeft = { errorData ->
     *                          //should not ocur as client is not NonMeetings client.
     *                  }
     *          )
     *      }
     * }
     * ```
     * */
    abstract fun getLeftMemberNotifierState(): RTCPMeetingsClientResult<Flow<MemberNotifierData?>>

    /**
     * To enable spotlight for a particular set of participants.
     *
     * @param userIds List of user-id of a participant, who should be set as spotlighted.
     *
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned, when operation is success.
     * - [Either.Left] is returned, when should not allowed.
     * */
    abstract suspend fun bringToSpotlight(userIds: List<String>): RTCPMeetingsClientResult<Unit>

    /**
     * To remove a participant from spotlight list.
     *
     * @param userId user-id of a participant, who should be removed from a spotlight.
     *
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned, when operation is success.
     * - [Either.Left] is returned, when should not allowed.
     * */
    abstract suspend fun removeFromSpotlight(userId: String): RTCPMeetingsClientResult<Unit>

    /**
     * To disable or hide all other participants from being visible to all other participants during spotlight.
     *
     * @param showOtherSpeakers enable or disable the visibility of all participants during spotlight.
     *
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned, when operation is success.
     * - [Either.Left] is returned, when should not allowed.
     * */
    abstract suspend fun configureOtherSpeakersVisibilityInSpotlight(showOtherSpeakers: Boolean): RTCPMeetingsClientResult<Unit>

    /**
     * To disable and remove all the participants from a spotlight.
     *
     * @return RTCPMeetingsClientResult
     * - [Either.Right] is returned, when operation is success.
     * - [Either.Left] is returned, when should not allowed.
     * */
    abstract suspend fun disableSpotlight(): RTCPMeetingsClientResult<Unit>

    /**
     * Operation to get stage viewing member list.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of stage viewing member list.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun getStageMembers(): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>>

    /**
     * Operation to get screen sharing member.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of Screen sharing Member.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun getScreenShare(): RTCPMeetingsClientResult<Flow<RTCPMeetingsMember?>>

    /**
     * Operation to get is any user sharing screen.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of Is any user sharing screen.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun isScreenSharingInProgress(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Operation to get assigned as primary admin notifier state.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of PrimaryAdminAssignedNotifierData.
     * - [Either.Left] represents methodForm doesn't support this method.
     * @sample
     * ```
     * fun observeAssignedAsPrimaryAdminNotifierFlow(meetingClient: RTCPMeetingsClient) {
     *       coroutineScope.launch {
     *           meetingClient.getShowAssignedAsPrimaryAdminNotifierState().fold(
     *               ifRight = { showAssignedAsPrimaryAdminNotifierState ->
     *                   showAssignedAsPrimaryAdminNotifierState.collectLatest {
     *                       //If user got assigned primary admin then perform whatever we want.
     *                   }
     *               },
     *               ifLeft = { errorData ->
     *                   Log.e("AssignAsPrimary Error", errorData.errorMessage)
     *               }
     *           )
     *       }
     *   }
     * ```
     * */
    abstract fun getShowAssignedAsPrimaryAdminNotifierState(): RTCPMeetingsClientResult<Flow<PrimaryAdminAssignedNotifierData?>>

    /**
     * Dismisses the assigned as primary admin notifier state, after consuming it from [getShowAssignedAsPrimaryAdminNotifierState].
     * */
    abstract fun dismissAssignedAsPrimaryAdminNotifierState(): RTCPMeetingsClientResult<Unit>

    /**
     * Operation to get the members who can be assigned as primary admin.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] returns Flow of RTCPMeetingsMember list that represents assign as primary admin members list.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun getAssignPrimaryAdminMembersList(): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>>

    /**
     * Indicates whether any member is available to be assigned as primary admin.
     * Those are the members having MemberRole.SECONDARY_ADMIN or MemberRole.NONE.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] returns Flow of Boolean, true when members are available to assign as primary admin.
     * - [Either.Left] represents methodForm doesn't support this method.
     * @sample
     * ```
     * fun isAssignPrimaryAdminMembersAvailable(){
     *      meetingClient.isAssignPrimaryAdminMembersAvailable().fold(
     *          ifRight = { assignMembersAvailableFlow ->
     *              coroutineScope.launch {
     *                  assignMembersAvailableFlow.collect { assignMembersAvailable ->
     *                      //true means community members(SecondaryAdmins & NONE) available to assign as primary admin.
     *                  }
     *              }
     *          },
     *          ifLeft ={
     *                      //should not occur.
     *                  }
     *          )
     * }
     * ```
     */
    abstract fun isAssignPrimaryAdminMembersAvailable(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * If anyone among the participants is assigned as primary admin, the getPrimaryAdminNameObservable
     * provides the name of the primary admin.
     *
     * @sample
     * ```
     * fun listenToPrimaryAdminNameObservable() {
     *      coroutineScope.launch {
     *          meetingClient?.getPrimaryAdminNameObservable()?.fold(
     *              ifRight = { primaryAdminNameFlow ->
     *                  //Display Primary admin Name to the UI
     *                  coroutineScope.launch {
     *                      primaryAdminNameFlow.collect{ primaryAdminName->
     *                          //Show primary admin Name to the user.
     *                          }
     *                      }
     *                  },
     *              ifLeft = {
     *                  //should not ocur as client is not NonMeetings client.
     *              }
     *          )
     *      }
     * }
     * ```
     * */
    abstract fun getPrimaryAdminNameObservable(): RTCPMeetingsClientResult<Flow<String?>>

    /**
     * Operation to get secondary admin assigned or removed notifier state.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of secondary admin assigned or remove notifier update.
     * - [Either.Left] represents methodForm doesn't support this method.
     * @sample
     * ```
     *  fun observeSecondaryAdminAssignedRemovedNotifierFlow(meetingClient: RTCPMeetingsClient) {
     *      coroutineScope.launch {
     *          meetingClient.getShowSecondaryAdminAssignedRemovedNotifierState().fold(
     *              ifRight = { secondaryAdminAssignedRemovedNotifierState ->
     *                  secondaryAdminAssignedRemovedNotifierState.collectLatest {
     *                      //If user got assigned or removed secondary admin then perform whatever we want.
     *                  }
     *              },
     *              ifLeft = { errorData ->
     *                  Log.e("SecAssignOrRemove Error", errorData.errorMessage)
     *              }
     *          )
     *      }
     *  }
     * ```
     * */
    abstract fun getShowSecondaryAdminAssignedRemovedNotifierState(): RTCPMeetingsClientResult<Flow<SecondaryAdminAssignedRemovedNotifierData?>>

    /**
     * Dismisses the secondary admin assigned or removed notifier state, after consuming it from
     * [getShowSecondaryAdminAssignedRemovedNotifierState].
     * */
    abstract fun dismissSecondaryAdminAssignedRemovedNotifierState(): RTCPMeetingsClientResult<Unit>

    /**
     * Operation to get waiting room toggle request status.
     *  @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of waiting room toggle request status from waiting room.
     * - [Either.Left] represents methodForm doesn't support this method.
     * @sample
     * ```
     * fun observeWaitingRoomToggle(meetingClient: RTCPMeetingsClient) {
     *     coroutineScope.launch {
     *         meetingClient.getWaitingRoomRequestStatus().fold(
     *             ifRight = { waitingRoomFlow ->
     *                 waitingRoomFlow.collectLatest {
     *                     //Host need to observe using getWaitingRoomRequestStatus()
     *                 }
     *             },
     *             ifLeft = { errorData ->
     *                 Log.e("WaitingRoom Error", errorData.errorMessage)
     *             }
     *         )
     *     }
     *  }
     * ```
     * */
    abstract fun getWaitingRoomRequestStatus(): RTCPMeetingsClientResult<Flow<WaitingRoomStatus>>

    /**
     * Operation to get request speak state of the given user.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of Boolean as the given user requested to speak/attend webinar.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun isMemberRequestedToSpeak(userId: String): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Operation to get all join request notifier data received.
     * This flow will emit items, as new user requests added to the meeting.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of list of all join requests.
     * - [Either.Left] represents methodForm doesn't support this method.
     */
    abstract fun getAllJoinRequest(): RTCPMeetingsClientResult<Flow<List<RTCPMeetingRequest>>>

    /**
     * Operation to get all join request count.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of Integer as all join request count.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun getAllJoinRequestCount(): RTCPMeetingsClientResult<Flow<Int>>

    /**
     * Operation to get all speak request notifier data received.
     * This flow will emit items, as new user speak requests added to webinar.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of list of all speak requests.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun getAllSpeakRequest(): RTCPMeetingsClientResult<Flow<List<RTCPMeetingRequest>>>

    /**
     * Operation to get all speak request count.
     * This flow will emit items, as new user speak requests added to the webinar.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of Integer as all speak request count.
     * - [Either.Left] represents methodForm doesn't support this method.
     */
    abstract fun getAllSpeakRequestCount(): RTCPMeetingsClientResult<Flow<Int>>

    /**
     * Operation to get limit expiry banner notifier data received.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of ExpiryDurationRemainsData.
     * - [Either.Left] represents methodForm doesn't support this method.
     */
    abstract fun getShowLimitExpiryBannerNotifierState(): RTCPMeetingsClientResult<Flow<ExpiryDurationRemainsData?>>

    /**
     * Dismisses the limit expiry banner notifier state, after consuming it from [getShowLimitExpiryBannerNotifierState].
     * */
    abstract fun dismissExpiryBannerNotifierState(): RTCPMeetingsClientResult<Unit>

    /**
     * Operation to get all audio disabled status.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of Boolean as all audio disabled.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun getAllAudioDisabledStatus(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Operation to get audio enabled disabled notifier data received.
     * This flow will supply state when the audio option gets enabled/disabled from SDK.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of AudioEnabledDisabledNotifierData
     * - [Either.Left] represents methodForm doesn't support this method.
     * @sample
     * ```
     * fun listenToShowAudioEnabledDisabledNotifierState(){
     *      coroutineScope.launch {
     *          getMeetingClient()?.getShowAudioEnabledDisabledNotifierState()?.fold(
     *              ifRight = { showAudioEnabledDisabledNotifierFlow ->
     *                      showAudioEnabledDisabledNotifierFlow.collectLatest {
     *                          //Perform whatever we want, this flow emits informations about
     *                          // 1. isAudioEnabled, current audio in/out status.
     *                          // 2. isAudioDisabledAll, current audio disabled from all.
     *                          // 3. From which actor id audio get disabled/enabled - (actorId)
     *                          // 4. Display whatever message needs to be shown, by the combination of above 3 .
     *                      }
     *          },
     *          ifLeft = { errorData ->
     *                  //should not ocur as client is not NonMeetings client.
     *          }
     *        )
     *      }
     * }
     * ```
     * */
    abstract fun getShowAudioEnabledDisabledNotifierState(): RTCPMeetingsClientResult<Flow<AudioEnabledDisabledNotifierData?>>

    /**
     * Dismisses the AudioEnableDisabled state.
     *
     * After consuming the latest state from [getShowAudioEnabledDisabledNotifierState], dismiss it
     * using this call. If the state is not dismissed using this method, then the same state will be emitted
     * again on any collector in [getShowAudioEnabledDisabledNotifierState].
     *
     * @sample
     * ```
     * fun dismissAudioEnabledDisabledNotifer() {
     *      coroutineScope.launch {
     *          getMeetingClient()?.dismissAudioEnabledDisabledNotifierState()
     *      }
     * }
     * ```
     *
     * @return RTCPMeetingsClientResult
     * - [Either.Right] This method will always return right.
     * */
    abstract fun dismissAudioEnabledDisabledNotifierState(): RTCPMeetingsClientResult<Unit>

    /**
     * Operation to get enable audio restricted status of the current user.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of Boolean as enable audio restricted or not.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun getEnableAudioRestrictedStatus(): RTCPMeetingsClientResult<Flow<Boolean>>


    /**
     * Operation to get network availability state.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of Boolean as network available or not.
     * - [Either.Left] represents methodForm doesn't support this method.
     */

    abstract fun getIsNetworkAvailableState(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Operation to get meeting reconnecting status.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of Boolean as reconnecting or not.
     * - [Either.Left] represents methodForm doesn't support this method.
     *  @sample
     * ```
     *   fun observeGetIsReconnectingState(meetingClient: RTCPMeetingsClient) {
     *              coroutineScope.launch {
     *                  meetingClient.getIsDataChannelReconnectingState().fold(
     *                      ifRight = { reconnectingFlow ->
     *                          reconnectingFlow.collectLatest { reconnecting ->
     *                              //Perform whatever we want, represent on UI based on reconnecting
     *                          }
     *                      },
     *                      ifLeft = { errorData ->
     *                          Log.e("GetIsReconnecting Error", errorData.errorMessage)
     *                      }
     *                  )
     *              }
     *         }
     * ```
     */
    abstract fun getIsDataChannelReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>>
    /**
     * The reconnecting-state flows below follow the same contract as
     * getIsDataChannelReconnectingState. Each one reports whether one media direction (audio,
     * video or screen share, upstream or downstream) is currently reconnecting, and each returns
     * Either.Left when the client form does not support the method.
     */
    abstract fun getIsAudioUpStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>>
    abstract fun getIsVideoUpStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>>
    abstract fun getIsAudioDownStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>>
    abstract fun getIsVideoDownStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>>
    abstract fun getIsScreenShareUpStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>>
    abstract fun getIsScreenShareDownStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Operation to get all audio enabled status.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of Boolean as all audio enabled.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun isAllMeetingParticipantsAudioEnabled(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Operation to get all audio disabled status.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of Boolean as all audio disabled.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun isAllMeetingParticipantsAudioDisabled(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Operation to get list of active speaking members.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of list of active speaking members.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun getActiveSpeakingMembers(): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>>

    /**
     * Operation to get recording state notifier data received.
     * This flow will supply recording started, stopped state.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of RecordingNotifierData
     * - [Either.Left] represents methodForm doesn't support this method.
     * @sample
     * ```
     * fun listenToRecordingNotifierState(){
     *      coroutineScope.launch {
     *          getMeetingClient()?.getRecordingNotifierState()?.fold(
     *              ifRight = { recordingNotifierFlow ->
     *                      coroutineScope.launch {
     *                              recordingNotifierFlow.collect { recordingNotifierStateFlow ->
     *                                      //Perform whatever we want, to represent recording state
     *                                      // Display message: "This meeting is being recorded by <recordedBy>".
     *                              }
     *                      }
     *          },
     *          ifLeft = { errorData ->
     *                  //Perform whatever we want.
     *          }
     *        )
     *      }
     * }
     * ```
     * */
    abstract fun getRecordingNotifierState(): RTCPMeetingsClientResult<Flow<RecordingNotifierData?>>

    /**
     * Dismisses the recording notifier state.
     * After consuming the latest state from [getRecordingNotifierState], dismiss it
     * using this call. If the state is not dismissed using this method, then the same state will be emitted
     * again on any collector in [getRecordingNotifierState].
     * @sample
     * ```
     * fun dismissRecordingNotifier() {
     *      coroutineScope.launch {
     *          getMeetingClient()?.dismissRecordingNotifierState()
     *      }
     * }
     * ```
     *
     * @return RTCPMeetingsClientResult
     * - [Either.Right] This method will always return right.
     * */
    abstract fun dismissRecordingNotifierState(): RTCPMeetingsClientResult<Unit>

    /**
     * Operation to get the meeting recording state.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of Boolean whether the meeting is being recorded or not.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun getIsRecordingState(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Operation to get list of enable audio restricted members.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of list of enable audio restricted member ids.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun getEnableAudioRestrictedMemberIds(): RTCPMeetingsClientResult<Flow<List<String>>>

    /**
     * Operation to get enable audio restricted status.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of Boolean, active current state of enabled audio restricted all.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun getEnableAudioRestrictedAllStatus(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Operation to check is one or more participant's enableAudio restricted, to show dismiss permission dialog.
     * Cannot call dismissEnableAudioRestrictedNotifierState method, in other cases.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of EnableAudioRestrictedNotifierData, indicating any user in the meeting has enableAudio restricted.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun getShowEnableAudioRestrictedNotifierState(): RTCPMeetingsClientResult<Flow<EnableAudioRestrictedNotifierData?>>

    /**
     * Operation to call dismiss this state from the observable,
     * when user clicks dismiss option, from show permission dialog
     * @return RTCPMeetingsClientResult
     * - [Either.Right] This method will always return right.
     * */
    abstract fun dismissEnableAudioRestrictedNotifierState(): RTCPMeetingsClientResult<Unit>

    /**
     * Operation to get enable video restricted notifier state.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of Boolean, indicating enable video is restricted.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun getShowEnableVideoRestrictedNotifierState(): RTCPMeetingsClientResult<Flow<Boolean?>>

    /**
     * Dismisses the enable video restricted notifier state, after consuming it from [getShowEnableVideoRestrictedNotifierState].
     * */
    abstract fun dismissEnableVideoRestrictedNotifierState(): RTCPMeetingsClientResult<Unit>

    /**
     * Operation to get media server reachability report.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of MediaServerReachabilityReport.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun getMediaServerReachabilityReport(): RTCPMeetingsClientResult<Flow<MediaServerReachabilityReport>>

    /**
     * Operation to get spot light member count from meeting.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of spot light member count.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun getSpotlightMemberCount(): RTCPMeetingsClientResult<Flow<Int>>

    /**
     * Operation to get spot light enabled state from meeting.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of Boolean whether spot light enabled or not.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun getSpotLightEnabledState(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Operation to get other speakers visibility restricted in spotlight.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of Boolean whether other participants in spotlight visibility are restricted or not.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun otherSpeakersVisibilityRestrictedInSpotlight(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Flow indicating "this meetingTitle is ringing request against user or not".
     * @return RTCPMeetingsClientResult
     * - [Either.Right] IsRingingAllFlow.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun getIsRingingAllState(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Returns meeting layout.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] Returns Flow of MeetingLayout.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun getMeetingLayout(): RTCPMeetingsClientResult<Flow<MeetingLayout>>

    /**
     * Operation to get RTCPMeetingsConfigurations.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] RTCPMeetingsConfigurations provided if available.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun getRTCPMeetingsConfigurations(): RTCPMeetingsClientResult<RTCPMeetingsConfigurations>

    /**
     * Returns current state of MeetingCallSession.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] returns MeetingCallSession current state.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract suspend fun getMeetingState(): RTCPMeetingsClientResult<RTCPMeetingState>

    /**
     * Returns true when MeetingCallSession ended.
     * @return RTCPMeetingsClientResult
     * - [Either.Right] true when MeetingCallSession ended otherwise false.
     * - [Either.Left] represents methodForm doesn't support this method.
     * */
    abstract fun getIsMeetingEndedState(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Holds the single shared client and the logger it uses. Creation and disposal are serialised
     * by one mutex so that at most one instance is published at a time.
     */
    companion object {
        // Volatile makes a write from the locked path visible to the unlocked read in instance(),
        // so a thread never keeps seeing null after another thread has published the client.
        @Volatile
        private var instance: RTCPMeetingsClient? = null

        // Guards both creation in instance() and clearing in dispose(), so a create and a clear
        // cannot interleave. Kotlin's Mutex is not reentrant, so code running while it is held
        // must not call instance() or dispose() again, or it waits on itself.
        private var mutex = Mutex()

        // Stays null until setRTCPMeetingsClientLogger is called. Code reading this field has to
        // handle the case where no logger was ever set.
        internal var logger: RTCPMeetingsClientLogger? = null

        // Stores the meetings logger and also installs a core logger in RTCPCoreLoggerImpl, so the
        // two layers start logging together. Each call replaces both the stored logger and the
        // installed core logger, so the last call wins. This setup does not use the mutex, so it
        // is not ordered against instance creation.
        fun setRTCPMeetingsClientLogger(rtcpMeetingsClientLogger: RTCPMeetingsClientLogger) {
            logger = rtcpMeetingsClientLogger
            RTCPCoreLoggerImpl.setLogger(RTCPCoreLogger())
        }

        // Returns the process-wide client, creating it on first use. The fast path reads the
        // volatile field without locking, so once an instance exists callers never block. Only the
        // first callers, or callers that arrive after dispose has cleared the field, fall through
        // to the locked path.
        fun instance(): RTCPMeetingsClient {
            // runBlocking is used because a kotlinx Mutex can only be acquired from a coroutine,
            // while this accessor is a plain function. The calling thread blocks until the lock is
            // obtained and the instance is set. Calling this from a thread that must not block
            // waits for any holder of the mutex, including a concurrent dispose.
            return instance ?: runBlocking(EmptyCoroutineContext) {
                // The check is repeated under the lock so that two threads that both saw null on
                // the fast path create only one instance. Without it, the second thread would
                // replace the first instance, and callers holding the first one would act on an
                // orphaned client.
                mutex.withLock {
                    // Another caller may have created the instance while this one waited for the lock.
                    instance ?: RTCPMeetingsClientImpl().also { instance = it }
                }
            }
        }

        // Clears the shared instance under the same lock as creation, so the next instance() call
        // builds a fresh client. Only the reference is dropped here; nothing on the old client is
        // closed, and callers that already hold it can keep using it. Like instance(), this blocks
        // the calling thread until the lock is free.
        internal fun dispose() {
            runBlocking {
                mutex.withLock {
                    // After this write the unlocked fast path in instance() reads null and takes
                    // the locked creation path again.
                    instance = null
                }
            }
        }
    }
}
