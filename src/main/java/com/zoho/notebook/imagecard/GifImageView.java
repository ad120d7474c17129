/*
 * Image view that Glide fills with a GIF decoded from raw bytes; startAnimation starts playback
 * once the drawable that was set can animate.
 */
package com.zoho.notebook.imagecard;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * Image view that plays a GIF given as bytes.
 */
public class GifImageView extends AppCompatImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBytes(byte[] bytes) {
        // Loading is asynchronous and tied to the context's lifecycle through Glide.with, so the
        // GIF may not be set yet when this returns.
        Glide.with(getContext()).asGif().load(bytes).into(this);
    }

    public void startAnimation() {
        Drawable drawable = getDrawable();
        // Before Glide delivers the GIF, or for a drawable that cannot animate, the call does
        // nothing.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
