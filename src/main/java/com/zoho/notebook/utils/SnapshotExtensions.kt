/*
 * Turns views into bitmaps and loads a user's profile picture for at-mention chips in the editor.
 * convertToBitmap measures a view at its natural size, lays it out and draws it onto an ARGB_8888
 * bitmap. getAtMentionBitmap fills the chip with the optional image and the styled name, then
 * captures it through convertToBitmap. fetchProfileImage starts on an IO coroutine, gets an OAuth
 * token for the current user, then loads the contacts thumbnail through Glide with authenticated
 * headers and passes it to the editor interface.
 */
package com.zoho.notebook.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.databinding.AtMentionChipBinding
import com.zoho.notebook.editor.WebNoteEditor
import com.zoho.notebook.glide.Headers
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * UNSPECIFIED specs let the view take its wrap-content size. That size must be non-zero, because
 * Bitmap.createBitmap rejects a zero width or height.
 */
fun View.convertToBitmap(): Bitmap {
    val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    this.measure(measureSpec, measureSpec)
    this.layout(0, 0, this.measuredWidth, this.measuredHeight)
    val bitmap = Bitmap.createBitmap(this.measuredWidth, this.measuredHeight, Bitmap.Config.ARGB_8888)
    bitmap.eraseColor(Color.TRANSPARENT)
    val canvas = Canvas(bitmap)
    this.draw(canvas)
    return bitmap
}

/**
 * On token failure the error trace is only logged, and the editor interface is not called.
 */
fun SnapshotUtil.fetchProfileImage(zuid: String, title: String, editorWebViewInterface: WebNoteEditor.EditorWebViewInterface) {
    CoroutineScope(Dispatchers.IO).launch {
        val baseDomain = AccountUtil().getBaseDomain()
        // The thumbnail URL is built from the account's base domain, with the zuid as the ID.
        val imageUrl = "https://contacts.$baseDomain/file/download?t=user&fs=thumb&ID=$zuid"
        IAMOAuth2SDK.getInstance(context).getToken(IAMOAuth2SDK.getInstance(context).currentUser!!, object : ExtendedIamCallback() {
            override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {
                Log.logException(errorCode?.trace)
            }

            override fun onTokenFetchInitiated() {}

            override fun onTokenFetchComplete(p0: IAMToken?) {
                Log.d("Notes", imageUrl)
                // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
                // Glide delivers onResourceReady on the main thread.
                Glide.with(context)
                        .asBitmap()
                        .load(Headers.getUrlWithAuthenticatedHeaders(imageUrl, context, p0?.token!!))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(object : CustomTarget<Bitmap?>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                                editorWebViewInterface.onProfileImageLoaded(zuid, resource)

                            }

                            override fun onLoadCleared(placeholder: Drawable?) {

                            }

                        })
            }
        })

    }
}

/**
 * When resource is null, the profile icon keeps whatever the chip layout defines.
 */
fun SnapshotUtil.getAtMentionBitmap(context: Context, title: String, resource: Bitmap? = null): Bitmap {
    val chipBinding = AtMentionChipBinding.inflate(LayoutInflater.from(context))
    chipBinding.apply {
        resource?.let { bitmap ->
            profileIcon.setImageBitmap(bitmap)
        }
        displayName.apply {
            text = title
            // The size is read as dip from the user's font-size preference, and the typeface
            // follows the editor font preference.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, NoteBookBaseApplication.getInstance().userPreferences.newFontSize.toFloat())
            setCustomFont(context, DisplayUtils.getFontPath(NoteBookBaseApplication.getInstance().userPreferences.editorFont, context))
        }
    }
    return chipBinding.root.convertToBitmap()
}

/**
 * Measures at natural size and lays out the view, so the isLaidOut check throws only if layout did
 * not take. The bitmap uses the view's own width and height, and the canvas is shifted by the
 * scroll offsets so the visible scrolled content lands at the origin.
 */
private fun SnapshotUtil.getBitmapFromView(width: Int, height: Int, v: View): Bitmap {
    v.isDrawingCacheEnabled = true
    v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    v.layout(0, 0, v.measuredWidth, v.measuredHeight);

    if (!v.isLaidOut) {
        throw IllegalStateException("View needs to be laid out before calling drawToBitmap()")
    }
    val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.translate(-v.scrollX.toFloat(), -v.scrollY.toFloat())
    v.draw(canvas)
    return bitmap
}
