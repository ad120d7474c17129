/*
 * Animator listener with no overrides, so each callback keeps the adapter's empty default.
 */
package com.zoho.notebook.scanner

import android.animation.AnimatorListenerAdapter

class SwitchToGalleryTabListener : AnimatorListenerAdapter()
