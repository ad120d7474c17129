/*
 * Produces the CreationExtras for a ViewModel lookup. A non-null result from the optional extras
 * producer wins; otherwise the lazy owner's default extras are used, or Empty if it has none.
 */
package com.zoho.notebook.noteboards

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

internal class CreationExtrasProducer<T>(
    private val extrasProducer: Function0<*>?,
    private val ownerDelegate: Lazy<T>,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    /**
     * The owner is only resolved when the producer is absent or returns null, and a non-extras
     * producer result makes the cast throw.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() as CreationExtras?
                ?: ownerDelegate.value.let { owner ->
                    (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                            ?: CreationExtras.Empty
                }
}
