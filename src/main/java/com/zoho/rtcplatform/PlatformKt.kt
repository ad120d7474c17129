/*
 * Always returns a new AndroidPlatform; the JvmName fixes the Java-facing class name.
 */
@file:JvmName("PlatformKt")

package com.zoho.rtcplatform

fun getPlatform(): Platform = AndroidPlatform()
