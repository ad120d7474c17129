/*
 * Carries two strings and a selector, and serves as twenty-eight distinct one-argument functions.
 * invoke uses classId to pick a static function on ZLogDao_Impl or on one of the network classes,
 * and hands it both strings plus the cast argument. Branch 0 expects a SQLiteConnection, branches
 * 8 to 11, 13, 17 and 21 expect a FormBuilder, and every other branch expects an
 * HttpRequestBuilder. The selector is fixed when the object is built, so the argument given later
 * must match that branch's type.
 */
package com.zoho.notebook.zlog.dao

import androidx.sqlite.SQLiteConnection

import com.zoho.notebook_api_kit.network.CollectionNetworkImpl
import com.zoho.notebook_api_kit.network.NetworkImpl
import com.zoho.notebook_api_kit.network.NoteBoardNetworkImpl
import com.zoho.notebook_api_kit.network.NoteCardNetworkImpl
import com.zoho.notebook_api_kit.network.NotebookAINetworkImpl
import com.zoho.notebook_api_kit.network.PaymentsNetworkImpl
import com.zoho.notebook_api_kit.network.SmartContentNetworkImpl
import com.zoho.notebook_api_kit.network.WhiteBoardNetworkImpl
import com.zoho.notebook_api_kit.network.ZiaNetworkImpl

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder

// Dispatches to one of several lambda bodies, chosen by classId.
class ZLogDaoLambda1(
    @JvmField val first: String,
    @JvmField val second: String,
    @JvmField val classId: Int
) : Function1<Any?, Any?> {

    /**
     * Returns the chosen function's result unchanged as Any?. The cast sits inside each branch, so
     * a null argument or a builder of the wrong type throws before the target runs, and nothing is
     * caught here.
     */
    override fun invoke(obj: Any?): Any? {
        return when (classId) {
            // Both strings go out in field order, first then second. Since they share a type,
            // swapping them at construction still compiles but feeds each target the other value.
            0 -> ZLogDao_Impl.`$r8$lambda$AtksXdDd3J1G_Ci1N3je318CYTs`(this.first, this.second, obj as SQLiteConnection)
            // From here on, every target takes a Ktor builder instead of a database connection.
            1 -> CollectionNetworkImpl.`$r8$lambda$gMIJa3Anqrp8JyyUaolLueXxhWo`(this.first, this.second, obj as HttpRequestBuilder)
            2 -> CollectionNetworkImpl.`$r8$lambda$oOUOylWKlUfG9OER6qV4_FQXZHk`(this.first, this.second, obj as HttpRequestBuilder)
            3 -> NetworkImpl.`$r8$lambda$PDLYnwqblEiUQAACJbDPlPcD5tQ`(this.first, this.second, obj as HttpRequestBuilder)
            4 -> NetworkImpl.`$r8$lambda$54eu25keSFn4y0yg_dz71c4mmoA`(this.first, this.second, obj as HttpRequestBuilder)
            5 -> NetworkImpl.`$r8$lambda$ajdhLsWp1bX0ru4q6RHZFDvyTF0`(this.first, this.second, obj as HttpRequestBuilder)
            6 -> NoteBoardNetworkImpl.`$r8$lambda$OjF992Yycslx507BejCXVyyvTzA`(this.first, this.second, obj as HttpRequestBuilder)
            7 -> NoteCardNetworkImpl.`$r8$lambda$5Y6hI09IBFGEhggYROxchm_AMxY`(this.first, this.second, obj as HttpRequestBuilder)
            // This branch, and branches 9 to 11, 13, 17 and 21, take a FormBuilder. Passing an
            // HttpRequestBuilder to these throws, and the reverse holds for the HttpRequestBuilder
            // branches.
            8 -> NoteCardNetworkImpl.`$r8$lambda$zSwbD7Nn9pTS2nd_e_VsYTISQps`(this.first, this.second, obj as FormBuilder)
            9 -> NoteCardNetworkImpl.`$r8$lambda$_bNOcumhyiYgORNna_8sr_RnlWI`(this.first, this.second, obj as FormBuilder)
            10 -> NoteCardNetworkImpl.`$r8$lambda$P_JgVDlt2nWW0JhVmJchZxjAS28`(this.first, this.second, obj as FormBuilder)
            11 -> NoteCardNetworkImpl.`$r8$lambda$2t8KdZzZTxZgHRbu3YRqPPFr90E`(this.first, this.second, obj as FormBuilder)
            12 -> NoteCardNetworkImpl.`$r8$lambda$jI_s43uEnOZoBmwSwle_h3QuoR4`(this.first, this.second, obj as HttpRequestBuilder)
            13 -> NoteCardNetworkImpl.`$r8$lambda$_oC4pIcFe07gDhQ33cIWOk81DD8`(this.first, this.second, obj as FormBuilder)
            14 -> NoteCardNetworkImpl.`$r8$lambda$y3QKOyPQeylFDUXQfWcDI2DuhI0`(this.first, this.second, obj as HttpRequestBuilder)
            15 -> NoteCardNetworkImpl.`$r8$lambda$xXLejKAI_feqwWN7_D_kVCjN7Qk`(this.first, this.second, obj as HttpRequestBuilder)
            16 -> NoteCardNetworkImpl.`$r8$lambda$UewcmjLvkQU76S7wlTNZI7_hyfo`(this.first, this.second, obj as HttpRequestBuilder)
            17 -> NoteCardNetworkImpl.`$r8$lambda$IXmkuzQ8IstqKRY1MmgxPe5Ck7I`(this.first, this.second, obj as FormBuilder)
            18 -> NotebookAINetworkImpl.`$r8$lambda$4Ozog08Acj_KltDRB0pwyursHGs`(this.first, this.second, obj as HttpRequestBuilder)
            19 -> NotebookAINetworkImpl.`$r8$lambda$Hlu1zvxwmuTpIGluiUML7_KfxGY`(this.first, this.second, obj as HttpRequestBuilder)
            20 -> NotebookAINetworkImpl.`$r8$lambda$pAX05I_Bxi9oFQBPlKi3BUquHAI`(this.first, this.second, obj as HttpRequestBuilder)
            21 -> PaymentsNetworkImpl.`$r8$lambda$YOKsdB2uV9P2LsQ5T7CZRM5Xmas`(this.first, this.second, obj as FormBuilder)
            22 -> PaymentsNetworkImpl.`$r8$lambda$NjZGrQamMk618q7hy_APa_YWD0c`(this.first, this.second, obj as HttpRequestBuilder)
            23 -> PaymentsNetworkImpl.`$r8$lambda$_r0hcC1OApBlLcwtttk4qofS510`(this.first, this.second, obj as HttpRequestBuilder)
            24 -> SmartContentNetworkImpl.`$r8$lambda$Rl05e31L1pIjSoUawkeslPwN5qQ`(this.first, this.second, obj as HttpRequestBuilder)
            25 -> WhiteBoardNetworkImpl.`$r8$lambda$p_fazZqeJUe_DYyvuZPR7BKu0k0`(this.first, this.second, obj as HttpRequestBuilder)
            // Any classId above 26 or below 0 skips this branch and goes to the final
            // ZiaNetworkImpl call, so an out-of-range selector quietly picks that target.
            26 -> ZiaNetworkImpl.`$r8$lambda$7PCY6vODZYcgwz9T7r_EN1mzpq0`(this.first, this.second, obj as HttpRequestBuilder)
            else -> ZiaNetworkImpl.`$r8$lambda$sFsTE0nvGMKVCNVsfU_K79tf0ec`(this.first, this.second, obj as HttpRequestBuilder)
        }
    }
}
