/*
 * Exposes the MediaDevicesImpl object to callers as the public mediaDevices value.
 */
@file:JvmName("AndroidMediaDevices")

package com.zoho.rtcp_core.connection

public val mediaDevices: MediaDevices = MediaDevicesImpl
