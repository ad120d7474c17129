/*
 * Lets the user crop a picture and hands the cropped image back to the caller as PNG bytes. The
 * "data" extra may be a file path, which BitmapFactory decodes, or a Bitmap. Without a usable
 * bitmap, the screen shows an error and closes. Tapping done starts the crop and shows a progress
 * dialog, which the crop listener hides. On success, the bytes go back under the same "data" key
 * with RESULT_OK.
 */
package com.zoho.notebook.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.Toast
import com.takusemba.cropme.OnCropListener
import com.zoho.notebook.R
import com.zoho.notebook.databinding.ProfilePicCropLayoutBinding
import java.io.ByteArrayOutputStream

class ProfilePicCropActivity : BaseActivity() {

    /**
     * Set only in the crop success callback, just before it is put into the result intent.
     */
    private var byteArray: ByteArray? = null
    private lateinit var binding: ProfilePicCropLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfilePicCropLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        var bitmap: Bitmap? = null
        intent.extras?.let { bundle ->
            when (val dataExtra = bundle.get("data")) {
                null -> {
                    Toast.makeText(this, R.string.something_wrong, Toast.LENGTH_LONG).show()
                    finish()
                    return
                }
                is String -> {
                    bitmap = BitmapFactory.decodeFile(dataExtra)
                }
                is Bitmap -> {
                    bitmap = dataExtra
                }
            }
        }
        // Covers a missing bundle, an extra of any other type, and a path that BitmapFactory could
        // not decode.
        if (bitmap == null) {
            Toast.makeText(this, R.string.something_wrong, Toast.LENGTH_LONG).show()
            finish()
            return
        }
        binding.cropView.setBitmap(bitmap)
        binding.cropView.addOnCropListener(object : OnCropListener {
            override fun onSuccess(bitmap: Bitmap) {
                hideProgressDialog()
                val stream = ByteArrayOutputStream()
                // PNG is lossless, so the quality value of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                byteArray = stream.toByteArray()
                // The bitmap is recycled after its pixels are written to the stream, since only
                // the byte array is returned.
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
                byteArray?.let {
                    val intent = Intent()
                    intent.putExtra("data", byteArray)
                    setResult(RESULT_OK, intent)
                } ?: setResult(RESULT_CANCELED)
                finish()
            }

            // The activity stays open here, so the user can retry with done or leave with close.
            override fun onFailure(e: Exception) {
                hideProgressDialog()
                Toast.makeText(this@ProfilePicCropActivity, R.string.something_wrong, Toast.LENGTH_LONG).show()

            }
        })
        binding.doneBtn.setOnClickListener {
            binding.cropView.crop()
            showProgressDialog()
        }
        binding.closeBtn.setOnClickListener {
            finish()
        }
    }

}
