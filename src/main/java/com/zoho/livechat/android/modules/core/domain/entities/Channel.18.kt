/*
 * Maps a channel configuration JSON payload onto Kotlin data classes through Gson, with FAQ
 * resources, test devices and the visitor question nested inside Channel. Each property is bound
 * to its JSON key by @SerializedName, so Kotlin names can change freely but the string keys
 * cannot. Every constructor parameter is nullable and defaults to null, so Kotlin emits a
 * no-argument constructor that Gson can call, and keys missing from the JSON stay null. Readers
 * must handle null on every field, including the Boolean flags, where null and false are distinct.
 */
package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Channel(
    @SerializedName("abusive_content_moderation")
    val abusiveContentModeration: AbusiveContentModeration? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("resources")
    val resources: Resources? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("theme")
    val theme: Theme? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("language")
    val language: String? = null,
    @SerializedName("test_devices")
    val testDevices: TestDevices? = null,
    @SerializedName("eu_domain")
    val euDomain: Boolean? = null,
    @SerializedName("visitor_question")
    val visitorQuestion: VisitorQuestion? = null
) {
    /**
     * When the "faq" key is absent, faq is null. An empty "faq" object gives a Faq whose values
     * are all null, so callers must check both levels.
     */
    @Keep
    data class Resources(
        @SerializedName("code")
        val code: String? = null,
        @SerializedName("faq")
        val faq: Faq? = null
    ) {
        /**
         * A null enabled means the key was absent or explicitly null, so any on/off decision needs
         * a fallback chosen by the caller.
         */
        @Keep
        data class Faq(
            @SerializedName("enabled")
            val enabled: Boolean? = null,
            @SerializedName("custom_title")
            val customTitle: CustomTitle? = null,
            @SerializedName("default_language")
            val defaultLanguage: DefaultLanguage? = null
        ) {
            /**
             * The code and the flag are independent nullables, so a code may be present while
             * enabled is null or false.
             */
            @Keep
            data class DefaultLanguage(
                @SerializedName("code")
                val code: String? = null,
                @SerializedName("enabled")
                val enabled: Boolean? = null
            )

            @Keep
            data class CustomTitle(
                @SerializedName("ar")
                val ar: String? = null,
                @SerializedName("bg")
                val bg: String? = null,
                @SerializedName("bn")
                val bn: String? = null,
                @SerializedName("ca")
                val ca: String? = null,
                @SerializedName("cs")
                val cs: String? = null,
                @SerializedName("da")
                val da: String? = null,
                @SerializedName("de")
                val de: String? = null,
                @SerializedName("el")
                val el: String? = null,
                @SerializedName("en")
                val en: String? = null,
                @SerializedName("es")
                val es: String? = null,
                @SerializedName("fa_IR")
                val faIR: String? = null,
                @SerializedName("fi")
                val fi: String? = null,
                @SerializedName("fil")
                val fil: String? = null,
                @SerializedName("fr")
                val fr: String? = null,
                @SerializedName("ga")
                val ga: String? = null,
                @SerializedName("gu")
                val gu: String? = null,
                @SerializedName("he")
                val he: String? = null,
                @SerializedName("hi")
                val hi: String? = null,
                @SerializedName("hr")
                val hr: String? = null,
                @SerializedName("hu")
                val hu: String? = null,
                @SerializedName("hy")
                val hy: String? = null,
                @SerializedName("id")
                val id: String? = null,
                @SerializedName("it")
                val it: String? = null,
                @SerializedName("iw")
                val iw: String? = null,
                @SerializedName("ja")
                val ja: String? = null,
                @SerializedName("ka")
                val ka: String? = null,
                @SerializedName("kk")
                val kk: String? = null,
                @SerializedName("kn")
                val kn: String? = null,
                @SerializedName("ko")
                val ko: String? = null,
                @SerializedName("ml")
                val ml: String? = null,
                @SerializedName("mr")
                val mr: String? = null,
                @SerializedName("nb")
                val nb: String? = null,
                @SerializedName("nl")
                val nl: String? = null,
                @SerializedName("or")
                val or: String? = null,
                @SerializedName("pa")
                val pa: String? = null,
                @SerializedName("pl")
                val pl: String? = null,
                @SerializedName("pt")
                val pt: String? = null,
                @SerializedName("pt_br")
                val ptBr: String? = null,
                @SerializedName("ro")
                val ro: String? = null,
                @SerializedName("ru")
                val ru: String? = null,
                @SerializedName("sk")
                val sk: String? = null,
                @SerializedName("sl")
                val sl: String? = null,
                @SerializedName("sv")
                val sv: String? = null,
                @SerializedName("ta")
                val ta: String? = null,
                @SerializedName("te")
                val te: String? = null,
                @SerializedName("th")
                val th: String? = null,
                @SerializedName("tr")
                val tr: String? = null,
                @SerializedName("uk")
                val uk: String? = null,
                @SerializedName("uz")
                val uz: String? = null,
                @SerializedName("vi")
                val vi: String? = null,
                @SerializedName("zh")
                val zh: String? = null,
                @SerializedName("zh_tw")
                val zhTw: String? = null
            )
        }
    }

    /**
     * production is declared as List<Any>, so Gson fills it with its generic types. JSON objects
     * become maps, strings stay strings, and numbers become Double, so an id of 42 reads back as
     * 42.0.
     */
    @Keep
    data class TestDevices(
        @SerializedName("production")
        val production: List<Any>? = null
    )

    /**
     * mandatory is nullable, so the caller decides whether a missing value means required or
     * optional.
     */
    @Keep
    data class VisitorQuestion(
        @SerializedName("default_text")
        val defaultText: String? = null,
        @SerializedName("mandatory")
        val mandatory: Boolean? = null,
        @SerializedName("place_holder")
        val placeHolder: String? = null
    )
}
