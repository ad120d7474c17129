/*
 * Pairs a prompt prefix string with optional parcel file descriptors for writing and reading.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import android.os.ParcelFileDescriptor

internal data class PrefixParameters(
  val promptPrefix: String,
  val fileDescriptorToWrite: ParcelFileDescriptor? = null,
  val fileDescriptorToRead: ParcelFileDescriptor? = null,
)
