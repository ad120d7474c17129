/*
 * Routes call audio on Android between earpiece, speaker, Bluetooth SCO and no output, and
 * publishes the chosen route as a state flow. The companion's initAudioManager creates the
 * instance, caches the system audio, sensor and power services in companion fields, and registers
 * a broadcast receiver for wired headset plugs and for Bluetooth headset connection and audio
 * changes. Those events update the connection flags and are passed on through the
 * onHeadsetStateChanged and onBluetoothStateChanged callbacks. switchAudioSource sets the system
 * audio mode, SCO and speakerphone, and for the earpiece a proximity sensor that holds a
 * screen-off wake lock. After a Bluetooth connection is reported, a delayed check falls back to
 * the previous route if SCO audio is not up; resetAudio undoes all of this, and audio focus is
 * requested and released separately through the companion.
 */
package com.zoho.rtcplatform.audiomanager

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.PowerManager

import androidx.core.content.ContextCompat

import com.zoho.rtcplatform.meetingsclient.AppEnvironmentManager
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.data.PermissionsUtil
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Per-instance state holds the Bluetooth and wired flags and the published route. Services, the
 * receiver, the sensor and the wake lock live in the companion, next to the one instance that
 * initAudioManager creates.
 */
class RTCPAudioManagerCore {
    /**
     * Holds the pending five-second Bluetooth check, so that a new connection report can cancel
     * and restart it and resetAudio can cancel it.
     */
    private var checkBluetoothAudioStateJob: Job? = null
    /**
     * Set by the profile listener and the receiver, and copied into every AudioSource that
     * switchAudioSource emits.
     */
    var isBluetoothConnected: Boolean = false
        private set
    var isWiredHeadsetPluggedIn: Boolean = false
        private set
    /**
     * Name of the reported headset, or "Bluetooth Device" when the device gives no name.
     * onServiceDisconnected sets it to an empty string instead.
     */
    var bluetoothName: String = "Bluetooth Device"
        private set

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope. Only the
     * individual check job is cancelled, never the scope.
     */
    private val audioManagerScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Property initializers run in order, so this starts as NONE built from the default name and a
     * false connection flag.
     */
    private val _currentAudioSource: MutableStateFlow<AudioSource> = MutableStateFlow(
        AudioSource.NONE(
            bluetoothDeviceName = bluetoothName,
            bluetoothConnected = isBluetoothConnected
        )
    )

    /**
     * While true, the next Bluetooth connection report tells onBluetoothStateChanged to switch to
     * Bluetooth. It is cleared after one report and set again on disconnect, on unregister and
     * after the fallback switch.
     */
    private var autoSwitchToBluetooth = true

    val currentAudioSource: StateFlow<AudioSource> =
        _currentAudioSource.asStateFlow()

    /**
     * Route that was current before the last real change in switchAudioSource. The five-second
     * fallback returns to it.
     */
    var prevAudioSource: AudioSource =
        AudioSource.NONE(
            bluetoothDeviceName = bluetoothName,
            bluetoothConnected = isBluetoothConnected
        )
        private set

    /**
     * Cancels any earlier check, waits five seconds, then switches away from Bluetooth if the
     * route is still Bluetooth but no headset is found or the found one has no SCO audio. Example:
     * prev SPEAKER, current BLUETOOTH, isAudioConnected false: the route goes back to SPEAKER. If
     * prev is NONE, it picks EARPIECE when videoDisabled returns true, otherwise SPEAKER.
     */
    private fun checkBluetoothAudioStateInFiveSecs() {
        checkBluetoothAudioStateJob?.cancel()
        checkBluetoothAudioStateJob = audioManagerScope.launch(Dispatchers.IO) {
            delay(5000)
            val activeHeadset = getActiveHeadset()
            // On API 30 and lower there is no runtime BLUETOOTH_CONNECT check. On newer versions,
            // a denied permission skips the fallback entirely and the route stays as it is.
            if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.R || ContextCompat.checkSelfPermission(
                    AppEnvironmentManager.getApplicationContext(),
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED) && currentAudioSource.value.isEqualTo(
                    AudioSource.BLUETOOTH()
                ) && (activeHeadset == null || bluetoothHeadset?.isAudioConnected(
                    activeHeadset
                ) != true)
            ) {
                withContext(Dispatchers.Main) {
                    switchAudioSource(
                        if (prevAudioSource.isEqualTo(AudioSource.NONE()))
                            if (videoDisabled.invoke()) AudioSource.EARPIECE()
                            else AudioSource.SPEAKER()
                        else prevAudioSource
                    )
                    // Re-arms the auto switch so that the next connection report may again request
                    // Bluetooth.
                    autoSwitchToBluetooth = true
                }
            }
            // Logged whether or not a switch happened.
            RTCPMeetingsClient.logger?.logD(
                "RTCPAudioManagerCore",
                "checkBluetoothAudioStateInFiveSecs: activeHeadset=${activeHeadset}, bluetoothHeadset=${bluetoothHeadset}"
            )
        }
    }

    /**
     * With exactly one connected headset, returns that one even if its audio link is down. With
     * several, returns the first whose SCO audio is connected. Returns null when none match, when
     * the proxy is not yet bound, or when the permission is denied.
     */
    private fun getActiveHeadset(): BluetoothDevice? {
        var activeHeadset: BluetoothDevice? = null
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R || ContextCompat.checkSelfPermission(
                AppEnvironmentManager.getApplicationContext(),
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val connectedDevices = bluetoothHeadset?.connectedDevices
            activeHeadset =
                if (connectedDevices?.size == 1) connectedDevices.first() else connectedDevices?.find {
                    bluetoothHeadset?.isAudioConnected(it) == true
                }
        }
        return activeHeadset
    }

    /**
     * Accepts a device whose Bluetooth class is missing or is one of the listed hands-free,
     * headset, car audio, headphone, uncategorized or misc values, and returns it. Any other
     * class, a null device or a denied permission gives null.
     */
    @SuppressLint("MissingPermission")
    private fun getHeadsetDevice(device: BluetoothDevice?): BluetoothDevice? {
        if (device != null && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R || ContextCompat.checkSelfPermission(
                AppEnvironmentManager.getApplicationContext(),
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED)
        ) {
            val btClass = device.bluetoothClass
            val isApproved = btClass == null || btClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE
                    || btClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET
                    || btClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO
                    || btClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES
                    || btClass.deviceClass == BluetoothClass.Device.Major.UNCATEGORIZED
                    || btClass.deviceClass == BluetoothClass.Device.Major.MISC
            if (isApproved) {
                return device
            }
        }
        return null
    }

    /**
     * Always listens for wired headset plugs. The two Bluetooth actions are added only when an
     * adapter exists and getProfileProxy returns true. The headset proxy itself arrives later and
     * asynchronously in BluetoothServiceListener.onServiceConnected.
     */
    private fun registerWiredHeadsetBluetoothReceiver() {
        RTCPMeetingsClient.logger?.logD("RTCPAudioManagerCore", "registerWiredHeadsetBluetoothReceiver")
        rtcpBWHReceiver = BluetoothWiredHeadsetReceiver()
        // From API 33 the receiver is registered as not exported; system broadcasts such as these
        // still reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppEnvironmentManager.getApplicationContext().registerReceiver(
                rtcpBWHReceiver,
                IntentFilter().apply {
                    addAction(Intent.ACTION_HEADSET_PLUG)
                    // The proxy request is a side effect of building the filter, so it is made
                    // once per registration. initAudioManager must set bluetoothAdapter before
                    // this runs.
                    if (bluetoothAdapter != null && bluetoothAdapter?.getProfileProxy(
                            AppEnvironmentManager.getApplicationContext(),
                            BluetoothServiceListener(),
                            BluetoothProfile.HEADSET
                        )!!
                    ) {
                        addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)
                        addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                    }
                },
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            AppEnvironmentManager.getApplicationContext().registerReceiver(
                rtcpBWHReceiver,
                IntentFilter().apply {
                    addAction(Intent.ACTION_HEADSET_PLUG)
                    if (bluetoothAdapter != null && bluetoothAdapter?.getProfileProxy(
                            AppEnvironmentManager.getApplicationContext(),
                            BluetoothServiceListener(),
                            BluetoothProfile.HEADSET
                        )!!
                    ) {
                        addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)
                        addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                    }
                }
            )
        }
    }

    /**
     * Receives the headset profile proxy that registerWiredHeadsetBluetoothReceiver asked for.
     */
    inner class BluetoothServiceListener : BluetoothProfile.ServiceListener {
        @SuppressLint("MissingPermission")
        override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
            if (profile == BluetoothProfile.HEADSET) {
                // Stored in the companion so that getActiveHeadset, the receiver and unregistering
                // can all use it.
                bluetoothHeadset = proxy as BluetoothHeadset
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R ||
                    ContextCompat.checkSelfPermission(
                        AppEnvironmentManager.getApplicationContext(),
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val connectedDevices = bluetoothHeadset?.connectedDevices
                    RTCPMeetingsClient.logger?.logD(
                        "RTCPAudioManagerCore",
                        "onServiceConnected: bluetoothHeadset=$bluetoothHeadset, connectedDevices=$connectedDevices"
                    )
                    // Covers headsets that were already connected before registration, because no
                    // connection broadcast will arrive for them.
                    if (connectedDevices != null) {
                        val activeHeadset =
                            getActiveHeadset()
                        RTCPMeetingsClient.logger?.logD(
                            "RTCPAudioManagerCore",
                            "connectedDevices: activeHeadset=$activeHeadset, bluetoothName=${activeHeadset?.name}"
                        )
                        // With an empty list nothing is reported and no check is scheduled.
                        if (!connectedDevices.isEmpty()) {
                            isBluetoothConnected = true
                            // May be null when several headsets are connected and none has SCO
                            // audio; the name then falls back to the default.
                            bluetoothDevice = activeHeadset
                            bluetoothName = bluetoothDevice?.name ?: "Bluetooth Device"
                            onBluetoothStateChanged.invoke(
                                isBluetoothConnected,
                                autoSwitchToBluetooth
                            )
                            // The auto switch is offered only once per connection, until a
                            // disconnect re-arms it.
                            if (autoSwitchToBluetooth) {
                                autoSwitchToBluetooth = false
                            }
                            // Starts the five-second fallback in case SCO audio never comes up
                            // after the listener switches.
                            checkBluetoothAudioStateInFiveSecs()
                        }
                    }
                }
            }
        }

        /**
         * Losing the proxy is treated as a disconnect. All Bluetooth state is cleared, and the
         * listener gets connected=false with auto switch re-armed.
         */
        override fun onServiceDisconnected(profile: Int) {
            if (profile == BluetoothProfile.HEADSET) {
                isBluetoothConnected = false
                autoSwitchToBluetooth = true
                bluetoothHeadset = null
                bluetoothDevice = null
                bluetoothName = ""
                onBluetoothStateChanged.invoke(isBluetoothConnected, true)
                RTCPMeetingsClient.logger?.logD("RTCPAudioManagerCore", "onServiceDisconnected")
            }
        }
    }

    /**
     * Handles wired plugs and Bluetooth connection and audio broadcasts. It translates each one
     * into flag updates and callbacks, or into updateBluetooth.
     */
    @SuppressLint("MissingPermission")
    inner class BluetoothWiredHeadsetReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Broadcasts that are delivered after unRegisterWiredBluetoothReceiver has cleared the
            // field are ignored.
            if (rtcpBWHReceiver != null) {
                when (intent?.action) {
                    Intent.ACTION_HEADSET_PLUG -> {
                        val state =
                            intent.getIntExtra(
                                "state",
                                0
                            )
                        // A state of 1 means plugged; any other value, including a missing extra
                        // that defaults to 0, counts as unplugged. Plugging in turns the proximity
                        // sensor off, and unplugging turns it back on only while the route is the
                        // earpiece.
                        if (state == 1) {
                            isWiredHeadsetPluggedIn = true
                            onHeadsetStateChanged.invoke(isWiredHeadsetPluggedIn)
                            unRegisterProximitySensor()
                        } else {
                            isWiredHeadsetPluggedIn = false
                            onHeadsetStateChanged.invoke(isWiredHeadsetPluggedIn)
                            if (currentAudioSource.value is AudioSource.EARPIECE) {
                                registerProximitySensor()
                            }
                        }
                    }

                    // Headset profile connection changed; the result is reported through
                    // updateBluetooth.
                    BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                        var device: BluetoothDevice =
                            intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
                        val state = intent.getIntExtra(
                            BluetoothProfile.EXTRA_STATE,
                            BluetoothProfile.STATE_DISCONNECTED
                        )
                        val prevState = intent.getIntExtra(
                            BluetoothProfile.EXTRA_PREVIOUS_STATE,
                            BluetoothProfile.STATE_DISCONNECTED
                        )
                        // Intermediate states are skipped, so only the final connected or
                        // disconnected broadcast is acted on.
                        if (state == BluetoothProfile.STATE_CONNECTING || state == BluetoothProfile.STATE_DISCONNECTING) return
                        var isConnected = false
                        var isDisconnected = false
                        // Connected means either a direct connecting-to-connected transition or
                        // the proxy reporting this device as connected. Example: state CONNECTED
                        // with prev DISCONNECTED relies on the proxy check, which fails while the
                        // proxy is unbound.
                        if (state == BluetoothProfile.STATE_CONNECTED && prevState == BluetoothProfile.STATE_CONNECTING) {
                            isConnected = true
                        } else if (bluetoothHeadset?.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED) {
                            isConnected = true
                        }
                        // On API 31 and above, a missing BLUETOOTH_CONNECT permission drops the
                        // event before anything is reported, even when isConnected is already
                        // true.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R &&
                            ContextCompat.checkSelfPermission(
                                context!!,
                                Manifest.permission.BLUETOOTH_CONNECT
                            ) != PackageManager.PERMISSION_GRANTED
                        ) return
                        // A disconnect from connected or disconnecting may be turned into a
                        // connect for another headset. Example: A and B connected, A drops, B is
                        // the only one left, so getActiveHeadset returns B and
                        // updateBluetooth(true, false, B) runs.
                        if ((prevState == BluetoothProfile.STATE_CONNECTED || prevState == BluetoothProfile.STATE_DISCONNECTING) && state == BluetoothProfile.STATE_DISCONNECTED) {
                            isDisconnected = true
                            if (!isConnected) {
                                val connectedDevices = bluetoothHeadset?.connectedDevices
                                if (connectedDevices != null && connectedDevices.isNotEmpty()) {
                                    val activeHeadset =
                                        getActiveHeadset()
                                    // Another headset is still connected, so report that one as connected
                                    if (activeHeadset != null) {
                                        device = activeHeadset
                                        isConnected = true
                                        isDisconnected = false
                                    }
                                }
                            }
                        }
                        // If neither flag is set, updateBluetooth changes nothing.
                        updateBluetooth(isConnected, isDisconnected, device)
                    }

                    // SCO audio link changed; same flow as the connection branch but with the
                    // audio states. Example: audio drops while the headset stays
                    // profile-connected, so isConnected and isDisconnected are both true and
                    // updateBluetooth takes the connected branch.
                    BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED -> {
                        var device =
                            intent.getParcelableExtra<BluetoothDevice>(
                                BluetoothDevice.EXTRA_DEVICE
                            ) ?: return
                        val state = intent.getIntExtra(
                            BluetoothProfile.EXTRA_STATE,
                            BluetoothHeadset.STATE_AUDIO_DISCONNECTED
                        )
                        val prevState = intent.getIntExtra(
                            BluetoothProfile.EXTRA_PREVIOUS_STATE,
                            BluetoothHeadset.STATE_AUDIO_DISCONNECTED
                        )
                        // Only the connecting state is skipped, since the audio states have no
                        // disconnecting step.
                        if (state == BluetoothHeadset.STATE_AUDIO_CONNECTING) return
                        var isConnected = false
                        var isDisconnected = false
                        if (prevState == BluetoothHeadset.STATE_AUDIO_CONNECTING && state == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
                            isConnected = true
                        } else if (bluetoothHeadset?.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED) {
                            isConnected = true
                        }
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R &&
                            ContextCompat.checkSelfPermission(
                                context!!,
                                Manifest.permission.BLUETOOTH_CONNECT
                            ) != PackageManager.PERMISSION_GRANTED
                        ) return
                        if (prevState == BluetoothHeadset.STATE_AUDIO_CONNECTED && state == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
                            isDisconnected = true
                            if (!isConnected) {
                                val connectedDevices = bluetoothHeadset?.connectedDevices
                                if (connectedDevices != null && connectedDevices.isNotEmpty()) {
                                    val activeHeadset =
                                        getActiveHeadset()
                                    // Another headset is still connected, so report that one as connected
                                    if (activeHeadset != null) {
                                        device = activeHeadset
                                        isConnected = true
                                        isDisconnected = false
                                    }
                                }
                            }
                        }
                        updateBluetooth(isConnected, isDisconnected, device)
                    }
                }
            }
        }
    }

    /**
     * isConnected takes priority over isDisconnected. A connect stores the device and name,
     * notifies with the current auto flag, clears that flag and restarts the five-second check. A
     * disconnect clears the flag and device, re-arms auto switch and notifies with true, keeping
     * the name of the device that left.
     */
    @SuppressLint("MissingPermission")
    private fun updateBluetooth(
        isConnected: Boolean,
        isDisconnected: Boolean,
        bluetoothDevice: BluetoothDevice?
    ) {
        RTCPMeetingsClient.logger?.logD(
            "RTCPAudioManagerCore",
            "updateBluetooth: isConnected=$isConnected, isDisconnected=$isDisconnected, bluetoothDevice=$bluetoothDevice, bluetoothName=${bluetoothDevice?.name}"
            )
        if (isConnected) {
            isBluetoothConnected = true
            // Qualified so that it writes the companion field, not the parameter with the same
            // name.
            RTCPAudioManagerCore.bluetoothDevice = bluetoothDevice
            bluetoothName =
                bluetoothDevice?.name ?: "Bluetooth Device"
            onBluetoothStateChanged.invoke(isBluetoothConnected, autoSwitchToBluetooth)
            if (autoSwitchToBluetooth) {
                autoSwitchToBluetooth = false
            }
            checkBluetoothAudioStateInFiveSecs()
        } else if (isDisconnected) {
            isBluetoothConnected = false
            autoSwitchToBluetooth = true
            bluetoothName =
                bluetoothDevice?.name ?: "Bluetooth Device"
            onBluetoothStateChanged.invoke(isBluetoothConnected, true)
            RTCPAudioManagerCore.bluetoothDevice = null
        }
    }

    /**
     * Re-arms auto switch even when no receiver is registered. The headset proxy is closed only
     * after the receiver is removed, so that no later broadcast reads a closed proxy.
     */
    private fun unRegisterWiredBluetoothReceiver() {
        RTCPMeetingsClient.logger?.logD("RTCPAudioManagerCore", "unRegisterWiredBluetoothReceiver")
        autoSwitchToBluetooth = true
        if (rtcpBWHReceiver == null) {
            return
        }
        // Clearing the field after this makes any late onReceive call a no-op.
        AppEnvironmentManager.getApplicationContext().unregisterReceiver(rtcpBWHReceiver)
        rtcpBWHReceiver = null
        if (bluetoothHeadset != null) {
            bluetoothAdapter?.closeProfileProxy(BluetoothProfile.HEADSET, bluetoothHeadset)
            bluetoothHeadset = null
        }
    }

    /**
     * Uses the deprecated SCO calls: both starts or stops the SCO link and sets the SCO flag.
     * Every call is skipped while systemAudioManager is null.
     */
    @Suppress("DEPRECATION")
    private fun setBluetoothSco(on: Boolean) {
        RTCPMeetingsClient.logger?.logD(
            "RTCPAudioManagerCore",
            "setBluetoothSco: isBluetoothScoOn=${systemAudioManager?.isBluetoothScoOn}, on=$on"
        )
        if (on) {
            systemAudioManager?.startBluetoothSco()
            systemAudioManager?.isBluetoothScoOn = true
        } else {
            systemAudioManager?.stopBluetoothSco()
            systemAudioManager?.isBluetoothScoOn = false
        }
    }

    /**
     * Same null handling as setBluetoothSco: before init or after reset, nothing is changed.
     */
    private fun setSpeakerPhoneOn(on: Boolean) {
        RTCPMeetingsClient.logger?.logD(
            "RTCPAudioManagerCore",
            "setSpeakerPhoneOn: isSpeakerphoneOn=${systemAudioManager?.isSpeakerphoneOn}, on=$on"
        )
        systemAudioManager?.isSpeakerphoneOn = on
    }

    /**
     * Teardown order: the pending Bluetooth state check is cancelled first, then receivers and the
     * sensor go, then the mode returns to normal and SCO and speaker are turned off, and finally the references are dropped. After this,
     * initAudioManager builds a new instance. Any exception is returned in the result and not
     * thrown.
     */
    fun resetAudio(): RTCPMeetingsClientResult<Unit> = runCatching {
        checkBluetoothAudioStateJob?.cancel()
        checkBluetoothAudioStateJob = null
        unRegisterWiredBluetoothReceiver()
        unRegisterProximitySensor()
        systemAudioManager?.mode = AudioManager.MODE_NORMAL
        systemAudioManager?.stopBluetoothSco()
        systemAudioManager?.isBluetoothScoOn = false
        systemAudioManager?.isSpeakerphoneOn = false
        // The sensor manager, sensor and wake lock stay set until the next initAudioManager
        // replaces them.
        systemAudioManager = null
        rtcpAudioManager = null
    }.toRTCPMeetingsClientResult()

    /**
     * A missing manifest permission throws inside runCatching and comes back as a failed result.
     * Hardware changes happen only when the requested route differs from the current one by
     * isEqualTo. A repeat request just re-emits the same route with the current name and
     * connection flag, leaving prevAudioSource untouched.
     */
    fun switchAudioSource(audioSource: AudioSource): RTCPMeetingsClientResult<Unit> {
        RTCPMeetingsClient.logger?.logD(
            "RTCPAudioManagerCore",
            "switchAudioSource: selectedAudioSource=$audioSource, currentAudioSource=${currentAudioSource.value}, previousAudioSource=$prevAudioSource, isBluetoothConnected=$isBluetoothConnected, bluetoothName=$bluetoothName"
        )
        return runCatching<Unit> {
            if (PermissionsUtil.needModifyAudioSettingsPermission()) {
                throw RTCPMeetingsClientException("Missing permission MODIFY_AUDIO_SETTINGS in manifest!")
            }
            if (PermissionsUtil.needWakeLockPermission()) {
                throw RTCPMeetingsClientException("Missing permission WAKE_LOCK in manifest!")
            }
            var selectedAudioSource: AudioSource = AudioSource.NONE(
                bluetoothDeviceName = bluetoothName,
                bluetoothConnected = isBluetoothConnected
            )
            if (!currentAudioSource.value.isEqualTo(audioSource)) {
                // Communication mode is set for every real change, including a switch to NONE.
                systemAudioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
                when (audioSource) {
                    is AudioSource.EARPIECE -> {
                        setBluetoothSco(false)
                        setSpeakerPhoneOn(false)
                        // The proximity screen-off lock only makes sense when the phone is held to
                        // the ear, so it is skipped while a wired headset is plugged in.
                        if (!isWiredHeadsetPluggedIn) {
                            registerProximitySensor()
                        }
                        selectedAudioSource = AudioSource.EARPIECE(
                            bluetoothDeviceName = bluetoothName,
                            bluetoothConnected = isBluetoothConnected
                        )
                    }

                    is AudioSource.SPEAKER -> {
                        setBluetoothSco(false)
                        setSpeakerPhoneOn(true)
                        unRegisterProximitySensor()
                        selectedAudioSource = AudioSource.SPEAKER(
                            bluetoothDeviceName = bluetoothName,
                            bluetoothConnected = isBluetoothConnected
                        )
                    }

                    is AudioSource.BLUETOOTH -> {
                        // Speakerphone is turned off before SCO is started, so the two routes are
                        // never both on.
                        setSpeakerPhoneOn(false)
                        setBluetoothSco(true)
                        unRegisterProximitySensor()
                        selectedAudioSource =
                            AudioSource.BLUETOOTH(
                                deviceName = bluetoothName,
                                isConnected = isBluetoothConnected
                            )
                    }

                    is AudioSource.NONE -> {
                        setBluetoothSco(false)
                        setSpeakerPhoneOn(false)
                        unRegisterProximitySensor()
                        selectedAudioSource = AudioSource.NONE(
                            bluetoothDeviceName = bluetoothName,
                            bluetoothConnected = isBluetoothConnected
                        )
                    }
                }
                // prevAudioSource is recorded before the emit, so that the five-second fallback
                // can return to the route that was active before Bluetooth.
                prevAudioSource = currentAudioSource.value
                // For a MutableStateFlow, tryEmit never suspends and always sets the value.
                _currentAudioSource.tryEmit(selectedAudioSource)
            } else {
                // Same route requested again: refreshes the published Bluetooth name and
                // connection flag without touching the audio manager.
                when (audioSource) {
                    is AudioSource.BLUETOOTH -> {
                        _currentAudioSource.tryEmit(
                            AudioSource.BLUETOOTH(
                                deviceName = bluetoothName,
                                isConnected = isBluetoothConnected
                            )
                        )
                    }

                    is AudioSource.EARPIECE -> {
                        _currentAudioSource.tryEmit(
                            AudioSource.EARPIECE(
                                bluetoothDeviceName = bluetoothName,
                                bluetoothConnected = isBluetoothConnected
                            )
                        )
                    }

                    is AudioSource.NONE -> {
                        _currentAudioSource.tryEmit(
                            AudioSource.NONE(
                                bluetoothDeviceName = bluetoothName,
                                bluetoothConnected = isBluetoothConnected
                            )
                        )
                    }

                    is AudioSource.SPEAKER -> {
                        _currentAudioSource.tryEmit(
                            AudioSource.SPEAKER(
                                bluetoothDeviceName = bluetoothName,
                                bluetoothConnected = isBluetoothConnected
                            )
                        )
                    }
                }
            }
        }.toRTCPMeetingsClientResult()
    }

    /**
     * Shared state used by every instance member and receiver: cached services, the Bluetooth
     * proxy and device, the proximity listener, the wake lock, focus state, and the callbacks the
     * app sets.
     */
    companion object {
        private var rtcpAudioManager: RTCPAudioManagerCore? = null
        /**
         * Null before initAudioManager and again after resetAudio.
         */
        val audioManager: RTCPAudioManagerCore?
            get() = rtcpAudioManager
        private var rtcpPowerManager: PowerManager? = null
        /**
         * Acquired only while the proximity sensor reports near in portrait, with a ten-minute
         * timeout.
         */
        internal var rtcpWakeLock: PowerManager.WakeLock? = null
        private var rtcpSEListener: SensorEventListener? = null
        private var rtcpSensor: Sensor? = null
        private var rtcpSensorManager: SensorManager? = null
        private var rtcpBWHReceiver: BluetoothWiredHeadsetReceiver? = null
        private var systemAudioManager: AudioManager? = null
        /**
         * Read only by the five-second fallback, to choose the earpiece over the speaker when the
         * previous route was NONE.
         */
        internal var videoDisabled: () -> Boolean = { false }

        /**
         * The first argument is the new connection state. The second says whether the listener
         * should switch to Bluetooth automatically.
         */
        var onBluetoothStateChanged: (Boolean, Boolean) -> Unit = { _, _ -> }
        var onHeadsetStateChanged: (Boolean) -> Unit = {}
        /**
         * Receives the focus change codes from the AudioFocusRequest listener.
         */
        var onAudioFocusChanged: (Int) -> Unit = {}
        private var audioFocusRequest: AudioFocusRequest? = null
        /**
         * True after a granted request; further requests then return true without asking again,
         * until releaseAudioFocus.
         */
        private var hasFocus: Boolean = false
        private var bluetoothAdapter: BluetoothAdapter? = null
        private var bluetoothDevice: BluetoothDevice? = null
        private var bluetoothHeadset: BluetoothHeadset? = null

        /**
         * Does nothing while an instance exists, so a second call's isVideoDisabled is ignored
         * until resetAudio. bluetoothAdapter is set before the receiver is registered because
         * registration reads it.
         */
        fun initAudioManager(isVideoDisabled: (() -> Boolean)): RTCPMeetingsClientResult<Unit> = runCatching {
            if (rtcpAudioManager == null) {
                rtcpAudioManager = RTCPAudioManagerCore()
                systemAudioManager =
                    AppEnvironmentManager.getApplicationContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // A null adapter, on devices without Bluetooth, leaves only the wired plug action
                // registered.
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                videoDisabled = isVideoDisabled
                rtcpAudioManager?.registerWiredHeadsetBluetoothReceiver()

                rtcpSensorManager =
                    AppEnvironmentManager.getApplicationContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
                // Null on devices without a proximity sensor.
                rtcpSensor = rtcpSensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
                rtcpPowerManager =
                    AppEnvironmentManager.getApplicationContext().getSystemService(Context.POWER_SERVICE) as PowerManager
                // A proximity screen-off lock turns the screen off while held.
                rtcpWakeLock = rtcpPowerManager?.newWakeLock(
                    PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                    ":RTCP_AUDIO_MANAGER"
                )
            }
        }.toRTCPMeetingsClientResult()

        /**
         * Below API 26, or when focus is already held, returns true without asking.
         * systemAudioManager is re-cached here, so focus can be requested before initAudioManager.
         * The request is built once, so useDefaultAudioSource on later calls has no effect until
         * releaseAudioFocus clears it.
         */
        fun requestAudioFocus(useDefaultAudioSource: Boolean = false): RTCPMeetingsClientResult<Boolean> =
            runCatching {
                if (!hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val systemAudioManager =
                        AppEnvironmentManager.getApplicationContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    this.systemAudioManager = systemAudioManager
                    val audioAttributes =
                        AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .apply {
                                // Media usage is used for the default source, voice communication
                                // otherwise; the content type is speech either way.
                                if (useDefaultAudioSource) {
                                    setUsage(AudioAttributes.USAGE_MEDIA)
                                } else {
                                    setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                                }
                            }.build()
                    if (audioFocusRequest == null) {
                        audioFocusRequest = AudioFocusRequest.Builder(
                            AudioManager.AUDIOFOCUS_GAIN
                        ).setAudioAttributes(audioAttributes).setOnAudioFocusChangeListener {
                            onAudioFocusChanged.invoke(it)
                        }.build()
                    }
                    // Only an immediate grant counts. A failed or delayed result returns false and
                    // leaves hasFocus false, so the next call asks again.
                    val success = systemAudioManager.requestAudioFocus(
                        audioFocusRequest!!
                    ) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
                    if (success) {
                        hasFocus = true
                    }
                    return@runCatching success
                }
                return@runCatching true
            }.toRTCPMeetingsClientResult()

        fun releaseAudioFocus(): RTCPMeetingsClientResult<Unit> = runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Skipped when no request was built; the request and the flag are cleared in
                // either case, so the next requestAudioFocus builds a new request.
                if (audioFocusRequest != null) {
                    systemAudioManager?.abandonAudioFocusRequest(audioFocusRequest!!)
                }
                audioFocusRequest = null
                hasFocus = false
            }
        }.toRTCPMeetingsClientResult()

        /**
         * Called when the earpiece is chosen or a wired headset is unplugged while on the
         * earpiece.
         */
        private fun registerProximitySensor() {
            // Each registration creates a new listener object after unregistering the previous
            // one, so only the most recent one stays registered.
            rtcpSensorManager?.unregisterListener(rtcpSEListener, rtcpSensor)
            rtcpSEListener = object : SensorEventListener {
                override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
                }

                override fun onSensorChanged(event: SensorEvent?) {
                    // Only portrait readings are handled; in landscape a held lock stays until a
                    // far reading, unregistering or its timeout.
                    if (event != null && event.sensor != null && event.sensor.type == Sensor.TYPE_PROXIMITY && Configuration.ORIENTATION_PORTRAIT == AppEnvironmentManager.getApplicationContext().resources.configuration.orientation) {
                        // A reading of exactly 0 is treated as near and acquires the lock; any
                        // other distance releases it.
                        if (event.values[0] == 0.0f) {
                            if (!rtcpWakeLock!!.isHeld) {
                                // 10 * 60 * 1000 ms = 600000 ms, so the lock expires after ten
                                // minutes even if no far reading arrives.
                                rtcpWakeLock?.acquire(10 * 60 * 1000L)
                            }
                        } else {
                            if (rtcpWakeLock!!.isHeld) {
                                rtcpWakeLock?.release()
                            }
                        }
                    }
                }
            }
            rtcpSensorManager?.registerListener(
                rtcpSEListener,
                rtcpSensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }

        /**
         * Removes the listener and releases the lock if held, so that the screen comes back on
         * when the sensor is turned off. The listener object is kept and replaced on the next
         * registration.
         */
        private fun unRegisterProximitySensor() {
            rtcpSensorManager?.unregisterListener(rtcpSEListener, rtcpSensor)
            if (!(rtcpWakeLock == null || !rtcpWakeLock!!.isHeld)) {
                rtcpWakeLock?.release()
            }
        }
    }
}
