/*
 * Provides two composables: a spinner centred in a box as tall as the screen, and an image that
 * loads any supported data through Glide and draws the result as a bitmap. The image composable
 * sizes a Glide target to its layout constraints, keeps the delivered bitmap in remembered state
 * and mirrors it into an optional caller-owned MutableState. Each Glide request lives inside a
 * DisposableEffect, so changing its keys clears the old request before a new one starts. In
 * inspection mode Glide is skipped and a fixed drawable is drawn.
 */
package com.zoho.notebook.activities

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zoho.notebook.R
import java.io.File

@Composable
fun ShowProgress() {
    // screenHeightDp is already in dp, so the box matches the screen height whatever the parent's
    // size, and the spinner sits at its vertical centre.
    val screenHeight = LocalConfiguration.current.screenHeightDp
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(screenHeight.dp)) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(id = R.color.active_text_color_alpha)
        )
    }
}


@Composable
fun GlideImage(
    modifier: Modifier = Modifier,
    data: Any,
    requestBuilder: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = { it },
    contentScale: Alignment? = null,
    placeholder: Drawable? = null,
    contentDescription:String,
    scale: ContentScale = ContentScale.Fit,
    imageData: MutableState<ImageBitmap?>? = null
) {
    // Previews cannot run Glide, so a fixed system drawable is shown instead
    if (
        LocalInspectionMode.current
        ) {
        val drawable = painterResource(id = android.R.drawable.ic_media_play)
        // The parameter named contentScale holds an Alignment; when it is null, Image keeps its
        // own default alignment.
        if (contentScale!=null){
            Image(
                painter = drawable,
                modifier = modifier,
                alignment = contentScale,
                contentScale = scale,
                contentDescription = contentDescription,
            )
        }else{
            Image(
                painter = drawable,
                modifier = modifier,
                contentScale = scale,
                contentDescription = contentDescription,
            )
        }
        // Returning here keeps previews from reaching the Glide path below.
        return
    }

    // BoxWithConstraints exposes constraints, whose maxWidth and maxHeight in pixels become the
    // size of the Glide target.
    BoxWithConstraints(
        modifier = modifier,
    ) {
        // Keyed on placeholder only: a new placeholder resets the state to the cached imageData
        // value, while a change of data clears the old bitmap (showing the placeholder, if any)
        // until Glide delivers the new one.
        var imageBitmap by remember(placeholder) { mutableStateOf(imageData?.value) }
        val context = LocalContext.current
        // Any change to these keys disposes the effect, clearing the running request, and then
        // starts a fresh load.
        DisposableEffect(data, modifier, requestBuilder, placeholder) {
            val glide = Glide.with(context)
            // Each typed branch picks the matching asDrawable().load overload; a String or any
            // other value goes through Glide's default drawable request.
            val requestManager = when (data) {
                is Int -> glide.asDrawable().load(data)
                is Uri -> glide.asDrawable().load(data)
                is File -> glide.asDrawable().load(data)
                is Drawable -> glide.asDrawable().load(data)
                is ByteArray -> glide.asDrawable().load(data)
                is Bitmap -> glide.asDrawable().load(data)
                is String -> glide.load(data)
                else -> glide.load(data)
            }
                .placeholder(placeholder)
            // The caller's requestBuilder can add further options before into starts the load; the
            // default returns the builder unchanged.
            val drawable = requestBuilder(requestManager)
                    .into(object : CustomTarget<Drawable>(constraints.maxWidth, constraints.maxHeight) {
                        override fun onLoadCleared(placeholder: Drawable?) {
                            // On clear, the placeholder replaces the shown bitmap; with no
                            // placeholder nothing is shown and the cached value is dropped.
                            val cleared = placeholder?.toBitmap()?.asImageBitmap()
                            imageBitmap = cleared
                            imageData?.value = cleared
                        }

                        // With no placeholder, the previous bitmap stays visible while the new
                        // load runs.
                        override fun onLoadStarted(placeholder: Drawable?) {
                            placeholder?.let { imageBitmap = it.toBitmap().asImageBitmap() }
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            // toBitmap with no arguments uses the drawable's intrinsic width and
                            // height.
                            imageBitmap = resource.toBitmap().asImageBitmap()
                        }
                    })
            // into assigns the started request to the target, and it is captured here so onDispose
            // can clear exactly this load.
            val request = drawable.request!!

            onDispose {
                // Clearing the request calls onLoadCleared, which swaps in the placeholder bitmap
                // or null.
                request.clear()
            }
        }
        // Nothing is drawn until a bitmap exists, and each composition that has one copies it into
        // imageData for later reuse.
        imageBitmap?.let { bitmap ->
            imageData?.value = bitmap
            if (contentScale!=null){
                Image(
                    painter = BitmapPainter(bitmap),
                    modifier = modifier,
                    alignment = contentScale,
                    contentScale = scale,
                    contentDescription = contentDescription,
                )
            }else{
                Image(
                    painter = BitmapPainter(bitmap),
                    modifier = modifier,
                    contentScale = scale,
                    contentDescription = contentDescription,
                )
            }

        }
    }
}
