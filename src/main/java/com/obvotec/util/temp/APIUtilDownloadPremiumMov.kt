/*
 * Downloads the light and dark premium mov files into the mov folder of internal storage, fetching
 * each one only when its file is missing or empty.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils

import io.ktor.utils.io.jvm.javaio.toInputStream

import java.io.File

suspend fun APIUtil.Companion.downloadPremiumMovWork(){
    val file = File(StorageUtils.getInstance().internalStoragePath+ File.separator+"mov")
    val lightFile = File(file, "light.mov")
    // A zero-length file counts as missing, so it is downloaded again.
    if (!lightFile.exists() || !(lightFile.length() > 0)) {
        zUiSyncUseCase.syncManager.downloadPremiumMov("light.mov",{
            StorageUtils.getInstance().writeMovFileInInternalStorage(it.response.toInputStream(), "light.mov")
        },{
            // Errors are only logged, so a file that failed to download stays missing until the
            // next call retries it.
            Log.d("APIUtils", "Error downloading premium mov file")
        })
    }
    val darkFile = File(file, "dark.mov")
    if (!darkFile.exists() || !(darkFile.length() > 0)){
        zUiSyncUseCase.syncManager.downloadPremiumMov("dark.mov",{
            StorageUtils.getInstance().writeMovFileInInternalStorage(it.response.toInputStream(), "dark.mov")
        },{
            Log.d("APIUtils", "Error downloading premium mov file")
        })
    }
}
