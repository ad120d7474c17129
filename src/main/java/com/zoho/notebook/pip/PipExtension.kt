/*
 * Provides picture-in-picture helpers for AppCompatActivity: an eligibility check and a builder
 * that applies and returns PiP params. Eligibility fails while PipConstants.IS_PIP_ACTIVE is set,
 * and otherwise needs API 26+, the allowed app-op and the device feature. The built params carry
 * an aspect ratio, at most one play or pause action broadcast to this package, and extra flags on
 * API 31+.
 */
package com.zoho.notebook.pip

import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context.APP_OPS_SERVICE
import android.content.Intent
import android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Process.myUid
import android.util.Rational
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.DisplayUtils

/**
 * requestCode is both the PendingIntent request code and the pip_control_type extra, so each code
 * has its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
 */
@RequiresApi(Build.VERSION_CODES.O)
private fun AppCompatActivity.createRemoteAction(@DrawableRes iconResId: Int, @StringRes titleResId: Int, requestCode: Int): RemoteAction {
    val icon: Icon = Icon.createWithResource(this, iconResId)
    val title = getString(titleResId)
    val contentDescription = getString(titleResId)
    val intent = Intent("pip_control")
    // Setting the package limits delivery to this app's receivers.
    intent.`package` = packageName
    intent.putExtra("pip_control_type", requestCode)
    val pendingIntent = PendingIntent.getBroadcast(this, requestCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    return RemoteAction(icon, title, contentDescription, pendingIntent)
}

fun AppCompatActivity.isEligibleForPip() : Boolean {
    if(PipConstants.IS_PIP_ACTIVE){
        return false
    }
    else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
        val ops = getSystemService(APP_OPS_SERVICE) as AppOpsManager
        // noteOpNoThrow reports a denied op as a mode instead of throwing; only MODE_ALLOWED
        // passes.
        val mode = ops.noteOpNoThrow("android:picture_in_picture", myUid(), packageName)
        return mode == AppOpsManager.MODE_ALLOWED && packageManager.hasSystemFeature(FEATURE_PICTURE_IN_PICTURE)
    }
    return false
}

@RequiresApi(Build.VERSION_CODES.O)
@JvmOverloads
fun AppCompatActivity.updatePictureInPictureParams(started : Boolean = false, isActionNeeded: Boolean = true, isAudioOrVideo : Boolean = true) : PictureInPictureParams {
    val sourceRect = Rect()
    // Media uses 16:9. For a non-media phone window 1080 wide, height becomes (1080*1.05).toInt()
    // = 1134, which is slightly taller than wide.
    val width = if (isAudioOrVideo) 16 else window?.decorView?.width ?: 19
    var height = 9
    if (!isAudioOrVideo) {
        if (DisplayUtils.isTablet(this)) {
            // On tablets the whole window height is used, so the ratio matches the window.
            height = window?.decorView?.height ?: 9
        } else {
            height = (width * 1.05).toInt()
        }
    }
    val actionsList: MutableList<RemoteAction> = mutableListOf()
    if (isActionNeeded) {
        // Code 2 goes with the pause icon once started and code 1 with the play icon otherwise;
        // receivers tell them apart by pip_control_type.
        if (started) {
            actionsList.add(
                createRemoteAction(
                    R.drawable.ic_pause_black_36dp,
                    R.string.pause,
                    2
                )
            )
        } else {
            actionsList.add(
                createRemoteAction(
                    R.drawable.ic_play_arrow_black_48dp,
                    R.string.pause,
                    1
                )
            )
        }
    }
    val pictureInPictureParams: PictureInPictureParams =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PictureInPictureParams.Builder()
                .setActions(actionsList)
                .setAspectRatio(Rational(width, height))
                .setSourceRectHint(sourceRect)
                .setAutoEnterEnabled(false)
                .setSeamlessResizeEnabled(false)
                .build()
        } else {
            PictureInPictureParams.Builder()
                .setActions(actionsList)
                .setAspectRatio(Rational(width, height))
                .setSourceRectHint(sourceRect)
                .build()
        }
    // The params are applied to the activity and also returned, so the caller can reuse them.
    setPictureInPictureParams(pictureInPictureParams)
    return pictureInPictureParams
}
