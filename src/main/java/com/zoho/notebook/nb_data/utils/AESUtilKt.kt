/*
 * Base64 helpers without line wrapping, used for keys, IVs and cipher text.
 */
@file:JvmName("AESUtilKt")

package com.zoho.notebook.nb_data.utils

import android.util.Base64

fun String.decodeToByteArray(): ByteArray = Base64.decode(this, Base64.NO_WRAP)
fun ByteArray.encodeToString(): String = Base64.encodeToString(this, Base64.NO_WRAP)
