/*
 * Lists the states of a conversation's audio call and adds internal checks on CallState. Each
 * check compares the receiver with exactly one constant by equality, so callers test a single
 * state without naming the enum constant. No check groups several states together.
 */
package com.zoho.zsiqcore.av.model.enumTypes

import com.zoho.zsiqcore.av.model.enumTypes.CallState.*

/**
 * States of an audio call of a conversation.
 */
enum class CallState {
    NONE,
    CALLING,
    INCOMING_CALL,
    RINGING,
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    ON_HOLD,
    NO_RESPONSE,
    USER_BUSY,
    CALL_FAILED,
}

internal fun CallState.isRinging(): Boolean {
    return this == RINGING
}

internal fun CallState.isConnecting(): Boolean {
    return this == CONNECTING
}

internal fun CallState.isReconnecting(): Boolean {
    return this == RECONNECTING
}

internal fun CallState.isNone(): Boolean {
    return this == NONE
}

internal fun CallState.isNoResponse(): Boolean {
    return this == NO_RESPONSE
}

internal fun CallState.isCalling(): Boolean {
    return this == CALLING
}

internal fun CallState.isInComingCall(): Boolean {
    return this == INCOMING_CALL
}

internal fun CallState.isConnected(): Boolean {
    return this == CONNECTED
}

/**
 * Returns true only for USER_BUSY.
 */
internal fun CallState.isBuys(): Boolean {
    return this == USER_BUSY
}

/**
 * Returns true only for ON_HOLD; RECONNECTING and the other states return false.
 */
internal fun CallState.isHold(): Boolean {
    return this == ON_HOLD
}

internal fun CallState.isCallFailed(): Boolean {
    return this == CALL_FAILED
}
