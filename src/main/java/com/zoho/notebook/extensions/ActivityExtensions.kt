/*
 * Turns the editor font JSON stored in app preferences into a sorted list of common fonts and
 * looks fonts up in it by API name. It also supplies a lazy view-binding delegate for activities.
 * Each lookup parses the stored JSON again, so nothing is cached between calls.
 */
package com.zoho.notebook.extensions

import android.text.TextUtils
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.nb_core.models.EditorFont
import com.zoho.notebook.nb_sync.sync.models.APIFontResponse

fun BaseActivity.getCommonFonts(): ArrayList<EditorFont> {
    val json = NoteBookApplication.getInstance().appPreferences.getEditorFontJson()
    val list = ArrayList<EditorFont>()
    if (!TextUtils.isEmpty(json)) {
        Gson().fromJson(json, APIFontResponse::class.java).fonts?.forEach {
            val font = EditorFont(it.display_name, "${it.api_name}.ttf")
            font.apiFontName = it.api_name
            // Only a type of exactly 1 marks a font as paid.
            font.isPaid = it.type == 1
            font.isCommonFont = true
            list.add(font)
        }
    }
    // Sorted by display name; an empty preference yields an empty list.
    list.sortBy { it.fontName }
    return list
}

fun BaseActivity.getEditorFontForFontName(fontName: String): EditorFont? {
    return getCommonFonts().firstOrNull { it.apiFontName == fontName }
}

fun BaseActivity.isPaidFont(fontName: String): Boolean {
    return getCommonFonts().firstOrNull { it.apiFontName == fontName }?.isPaid ?: false
}

fun <T : ViewBinding> AppCompatActivity.viewBinding(bindingInflater: (LayoutInflater) -> T): Lazy<T> =
        lazy(LazyThreadSafetyMode.NONE) {
            bindingInflater(layoutInflater)
        }
