/*
 * Adapts a generic no-argument producer into one typed as ViewModelStoreOwner, and a result of any
 * other type makes the cast throw.
 */
package com.zoho.notebook.noteboards

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class OwnerProducerAlt(
    private val ownerProducer: Function0<*>,
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = this.ownerProducer.invoke() as ViewModelStoreOwner
}
