@file:OptIn(ExperimentalContracts::class)

package com.zoho.salesiqembed.ktx

import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

fun Any?.isNull(): Boolean {
    contract { returns(false) implies (this@isNull != null) }
    return this == null
}

fun Any?.isNotNull(): Boolean {
    contract { returns(true) implies (this@isNotNull != null) }
    return this != null
}

fun CharSequence?.isNotNullAndEmpty(): Boolean {
    contract { returns(true) implies (this@isNotNullAndEmpty != null) }
    return !isNullOrEmpty()
}

fun Boolean?.orFalse(): Boolean = this ?: false

fun Boolean?.orTrue(): Boolean = this ?: true

fun Any?.toIntOr(defaultValue: Int): Int = when (this) {
    null -> defaultValue
    is Number -> toInt()
    else -> toString().trim().let { it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt() } ?: defaultValue
}

fun Any?.toIntOrZero(): Int = toIntOr(0)

fun Any?.toLongOr(defaultValue: Long): Long = when (this) {
    null -> defaultValue
    is Number -> toLong()
    else -> toString().trim().let { it.toLongOrNull() ?: it.toDoubleOrNull()?.toLong() } ?: defaultValue
}

fun Any?.toLongOrZero(): Long = toLongOr(0L)

/**
 * Copies the list, so later changes to the source leave the copy untouched.
 */
fun <T> List<T>?.deepCopy(): List<T>? = this?.let { ArrayList(it) }

/**
 * Writes the params as a JSON body and closes the stream.
 */
fun OutputStream.writeData(params: Map<String, Any?>) {
    OutputStreamWriter(this, Charsets.UTF_8).use { writer ->
        writer.write(Gson().toJson(params))
        writer.flush()
    }
}

/**
 * Reads the whole stream as UTF-8 text; a null stream gives null.
 */
fun InputStream?.toString(): String? = this?.let { stream ->
    BufferedReader(InputStreamReader(stream, Charsets.UTF_8)).use { it.readText() }
}

fun Int?.orZero(): Int = this ?: 0
