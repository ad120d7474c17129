/*
 * Picture-in-picture helpers for activities. isEligibleForPip checks a shared flag, the OS
 * version, the device feature and the app-op permission. updatePictureInPictureParams builds PiP
 * parameters with an aspect ratio and an optional play or pause action, applies them to the
 * activity, and returns them. Each action fires a broadcast with the "pip_control" action, so what
 * a tap does depends on a receiver registered for that action.
 */
package com.zoho.notebook.extensions

import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Process
import android.util.Rational
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.AppOpsManagerCompat
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.DisplayUtils

/**
 * Separate request codes keep the play and pause PendingIntents apart, since their Intents are
 * otherwise equal. FLAG_IMMUTABLE prevents the intent from being altered when it is sent. The
 * label is used as both the title and the content description.
 */
@RequiresApi(Build.VERSION_CODES.O)
private fun createRemoteAction(activity: AppCompatActivity, @DrawableRes drawableId: Int, @StringRes labelId: Int, requestCode: Int): RemoteAction {
    return RemoteAction(
            Icon.createWithResource(activity, drawableId),
            activity.getString(labelId),
            activity.getString(labelId),
            PendingIntent.getBroadcast(activity, requestCode, Intent("pip_control"), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    )
}

/**
 * Returns false while PipConstants.IS_PIP_ACTIVE is set or below API 26. Otherwise it returns true
 * only when the device has the PiP feature and the app op is allowed. noteOpNoThrow records the op
 * check and returns an error mode instead of throwing.
 */
fun AppCompatActivity.isEligibleForPip(): Boolean {
    if (!PipConstants.IS_PIP_ACTIVE) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val uid: Int = Process.myUid()
            val mode: Int = AppOpsManagerCompat.noteOpNoThrow(
                    this,
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    uid,
                    packageName
            )
            val eligibility = packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) && mode == AppOpsManagerCompat.MODE_ALLOWED
            if (eligibility) {
                return true
            }
        }
    }
    return false
}

@RequiresApi(Build.VERSION_CODES.O)
@JvmOverloads
fun AppCompatActivity.updatePictureInPictureParams(isPlaying: Boolean = false, hasActions: Boolean = true, isFullscreen: Boolean = true): PictureInPictureParams {
    val actions = mutableListOf<RemoteAction>()
    var displayWidth = 16
    var displayHeight = 9
    if (!isFullscreen) {
        displayWidth = window?.decorView?.width ?: 19
        if (!DisplayUtils.isTablet(this)) {
            displayHeight = (displayWidth * 1.05).toInt()
        } else {
            displayHeight = window?.decorView?.height ?: 9
        }
    }
    val sourceRectHint = Rect()
    if (hasActions) {
        // Request codes: 2 for the pause action, 1 for the play action
        val action = when (isPlaying) {
            true -> {
                createRemoteAction(
                        this,
                        R.drawable.ic_pause_black_36dp,
                        R.string.pause,
                        2
                )
            }
            false -> {
                createRemoteAction(
                        this,
                        R.drawable.ic_play_arrow_black_48dp,
                        R.string.pause,
                        1
                )
            }
        }
        actions.add(action)
    }
    // Auto-enter and seamless resize exist only from API 31, so older versions set only the
    // actions, ratio and source hint.
    val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PictureInPictureParams.Builder().apply {
            setActions(actions)
            setAspectRatio(Rational(displayWidth, displayHeight))
            setSourceRectHint(sourceRectHint)
            setAutoEnterEnabled(true)
            setSeamlessResizeEnabled(false)
        }.build()
    } else {
        PictureInPictureParams.Builder().apply {
            setActions(actions)
            setAspectRatio(Rational(displayWidth, displayHeight))
            setSourceRectHint(sourceRectHint)
        }.build()
    }

    // The params are applied to the activity at once, and the same object is returned so it can
    // also be passed when entering picture-in-picture.
    setPictureInPictureParams(params)
    return params
}
