/*
 * Models the audio output route as a sealed set of four kinds, each passing a device name and a
 * Bluetooth-connected flag up to the base class. Kind comparison goes through isEqualTo, which
 * ignores those two values.
 */
package com.zoho.rtcplatform.audiomanager

sealed class AudioSource(val name: String, val isBluetoothConnected: Boolean = false) {

    /**
     * True only when both sides are the same subclass; name and flag are ignored, so SPEAKER("A",
     * true) matches SPEAKER(), while data-class equals would not.
     */
    fun isEqualTo(other: Any?) = (this is NONE && other is NONE)
            || (this is SPEAKER && other is SPEAKER)
            || (this is EARPIECE && other is EARPIECE)
            || (this is BLUETOOTH && other is BLUETOOTH)

    data class SPEAKER(
        private val bluetoothDeviceName: String = "Bluetooth Device",
        private val bluetoothConnected: Boolean = false
    ) : AudioSource(bluetoothDeviceName, bluetoothConnected)

    data class EARPIECE(
        private val bluetoothDeviceName: String = "Bluetooth Device",
        private val bluetoothConnected: Boolean = false
    ) : AudioSource(bluetoothDeviceName, bluetoothConnected)

    data class BLUETOOTH(
        val deviceName: String = "Bluetooth Device",
        val isConnected: Boolean = false
    ) : AudioSource(deviceName, isConnected)

    data class NONE(
        private val bluetoothDeviceName: String = "Bluetooth Device",
        private val bluetoothConnected: Boolean = false
    ) : AudioSource(bluetoothDeviceName, bluetoothConnected)
}
