package com.zoho.notebook.utils

import android.os.Build

object AndroidVersionUtils {

    @JvmStatic
    fun isAndroid13orAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    @JvmStatic
    fun isAndroid14orAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

    /**
     * Below Android 13 files are read with the storage permission; from 13 on the media permissions
     * take its place.
     */
    @JvmStatic
    fun isNeedToAskStoragePermission(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
}
