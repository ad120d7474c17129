/*
 * String helpers for null-safe validity checks, text cleanup and image file inspection. Most of
 * them build on isValidString, which treats null and empty as invalid. isValidFilePath adds a
 * file-existence check, and the two image checks decode the file only after that check passes. The
 * @JvmName wrappers expose the nullable extensions as plain static calls for Java callers.
 */
package com.zoho.notebook.nb_core.extensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import android.util.Patterns
import com.zoho.notebook.nb_core.log.Log
import java.io.File
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Null or empty input yields only the empty div markup.
 */
fun String?.appendEmptyDiv(): String {
    return StringBuilder().append(if(!isValidString()) "" else this).append("<div></br></div>").toString()
}

/*
* Extract digits and dots from a string into a string again
* ex: 20.4px --> 20.4
* */
fun String.extractNumbers(): String =
    if(isValidString()) trimAllSpaces().filter { Character.isDigit(it) || it == '.' }
    else this


fun String?.formatFontSize(): String? {
    return if(isValidString()) {
        // The alternation matches either a decimal anchored at the start or one anchored at the
        // end, and a plain integer never matches. For example, "12.5px" matches "12.5", which
        // becomes 12, so the result is "12px".
        val pattern: Pattern = Pattern.compile("^\\d*\\.\\d+|\\d+\\.\\d*$")
        val matcher: Matcher = pattern.matcher(this!!)
        var matchedString:Any? = matcher
        return if (matcher.find()) {
            try{
                matchedString = matcher.group().toDouble().toInt()
            }catch (e:Throwable){
                Log.logException(e)
                // If parsing fails, the raw matched text is used as the replacement.
                matchedString = matcher.group()
            }
            this?.replace(pattern.toRegex(), matchedString.toString())
        } else this
    }else this
}

fun String?.getStringToDisplay(): String {
    return if (this != null)
        this
    else
        ""
}

/**
 * Used for checking if the file already present with given path is RGBA_8888 or not.
 */
fun String?.isRGBA_8888File(): Boolean {
    return if (isValidFilePath()) {
        try {
            val bitmap = BitmapFactory.decodeFile(this)
            // Because && binds tighter than ||, this is true either for a file that fails to
            // decode to a bitmap or for one decoded as ARGB_8888.
            val isRGBA_8888File =
                bitmap == null || bitmap.config != null && bitmap.config == Bitmap.Config.ARGB_8888
            // The decoded bitmap is needed only for its config, so it is recycled straight away to
            // free its memory.
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
            isRGBA_8888File
        } catch (ex: Exception) {
            Log.logException(ex)
            // A decode exception yields false, unlike a null decode, which yields true.
            false
        }
    } else false
}

/**
 * Used for checking if the file already present with given path is RGBA_F16 or not in [Build.VERSION_CODES.O] & [Build.VERSION_CODES.O_MR1].
 */
fun String?.isRGB_F16File() : Boolean {
    // Outside API levels 26–27 this returns false without reading the file.
    return if (isValidFilePath() && Build.VERSION.SDK_INT in Build.VERSION_CODES.O..Build.VERSION_CODES.O_MR1) {
        try {
            val bitmap = BitmapFactory.decodeFile(this)
            val isRgbF16File = bitmap == null || bitmap.config != null && bitmap.config == Bitmap.Config.RGBA_F16
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }

            isRgbF16File
        }catch (ex : Exception) {
            Log.logException(ex)
            false
        }
    } else false
}

fun String?.isValidEmail() : Boolean{
    return if(isValidString())  android.util.Patterns.EMAIL_ADDRESS.matcher(this!!).matches() else false

}

fun String?.isValidFilePath() : Boolean{
    if(isValidString())
        return File(this!!).exists()
    return false

}

fun String?.isValidPhoneNumber() : Boolean{

    return if(isValidString()) android.util.Patterns.PHONE.matcher(this!!).matches() else false
}
fun String?.isValidString(): Boolean {
    return !TextUtils.isEmpty(this)
}

@JvmName("isValidStringValue")
fun isValidString(value: String?): Boolean = value.isValidString()

@JvmName("isValidFilePathValue")
fun isValidFilePath(path: String?): Boolean = path.isValidFilePath()

/**
 * The parameter is a CharSequence, so this call resolves to the CharSequence extension below, not
 * the String one.
 */
@JvmName("isValidEmailValue")
fun isValidEmail(email: CharSequence?): Boolean = email.isValidEmail()

fun String?.isValidUrl(): Boolean {
    return if(this?.isEmpty() == false) Patterns.WEB_URL.matcher(this).matches() else false
}

fun String?.replaceDotWithUnderscore() : String? {
    return if (isValidString()) {
        // This is a literal, not regex, replacement of every dot, so "a.b.c" becomes "a_b_c".
        this!!.replace(".", "_")
    } else {
        this
    }
}

fun String.trimAllSpaces(): String {
    // Only the space character is removed; tabs and newlines stay.
    return if(isValidString()) {
        this.replace(" ", "")
    } else this
}

fun CharSequence?.isValidEmail(): Boolean {
    return !(this == null || TextUtils.isEmpty(this)) && android.util.Patterns.EMAIL_ADDRESS.matcher(
        this
    ).matches()
}
