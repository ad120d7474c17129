package com.zoho.livechat.android.modules.messages.ui.fragments

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.zoho.livechat.android.utils.ManifestPermissionUtil
import com.zoho.salesiqembed.ktx.isNotNull

internal fun handleActivityResultRequest(requestCode: Int, fragment: ChatFragment) {
    when (requestCode) {
        // Opens a chooser for any openable file type; without a file manager the user gets a toast
        // instead of a crash.
        301 -> {
            if (fragment.activity.isNotNull()) {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "*/*"
                intent.addCategory(Intent.CATEGORY_OPENABLE)

                try {
                    fragment.activity?.startActivityForResult(
                        Intent.createChooser(
                            intent,
                            "Select a File to Upload"
                        ), 0
                    )
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(
                        fragment.activity, "Please install a File Manager.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // Takes the picture only if the camera permission is already granted.
        302 -> {
            if (fragment.activity.isNotNull() && ContextCompat.checkSelfPermission(
                    fragment.requireActivity(),
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                fragment.takePicture()
            } else if (!fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                ManifestPermissionUtil.addBlockPermission(Manifest.permission.CAMERA)
            }
        }
    }
}
