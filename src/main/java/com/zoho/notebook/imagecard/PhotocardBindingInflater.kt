/*
 * Supplies, as a no-argument function, a photocard view binding inflated from the given activity's
 * layout inflater.
 */
package com.zoho.notebook.imagecard

import androidx.appcompat.app.AppCompatActivity
import com.zoho.notebook.databinding.PhotocardActivityBinding

internal class PhotocardBindingInflater(private val activity: AppCompatActivity) :
    () -> PhotocardActivityBinding {
    override fun invoke() = PhotocardActivityBinding.inflate(activity.layoutInflater)
}
