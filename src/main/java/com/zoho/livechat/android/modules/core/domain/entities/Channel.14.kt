package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Channel(
    @SerializedName("appname")
    val appName: String?,
    @SerializedName("enabled")
    val enabled: Boolean?
) {
    /**
     * Nested resource payload. Being a data class, it compares by value, so two parses of the same
     * JSON are equal.
     */
    @Keep
    data class Resources(
        @SerializedName("app_name")
        val appName: String?,
        @SerializedName("article")
        val article: Article?,
        @SerializedName("code")
        val code: String?,
        @SerializedName("faq")
        val faq:Faq?
    ) {

        /**
         * Article settings from the "article" object. Every flag is a nullable Boolean, so callers
         * must decide what an absent flag means. DefaultLanguage here resolves to the sibling
         * class declared in Resources.
         */
        @Keep
        data class Article(
            @SerializedName("allow_likes")
            val allowLikes: Boolean?,
            @SerializedName("categorial_view")
            val categorialView: Boolean?,
            @SerializedName("custom_title")
            val customTitle: CustomTitle?,
            @SerializedName("default_language")
            val defaultLanguage: DefaultLanguage?,
            @SerializedName("enabled")
            val enabled: Boolean?,
            @SerializedName("merge_department")
            val mergeDepartment: Boolean?,
            @SerializedName("show_creator_image")
            val showCreatorImage: Boolean?,
            @SerializedName("sort_type")
            val sortType: String?
        ) {
            /**
             * One nullable property per language key, each holding that language's title, so a
             * missing language comes back as null rather than failing. The keys differ in case and
             * form ("fa_IR", "pt_br", "zh_tw"), and both "iw" and "he" appear, so a lookup by
             * locale code must match the serialized name exactly and may need to try both.
             */
            @Keep
            data class CustomTitle(
                @SerializedName("ar")
                val ar: String?,
                @SerializedName("bg")
                val bg: String?,
                @SerializedName("bn")
                val bn: String?,
                @SerializedName("ca")
                val ca: String?,
                @SerializedName("cs")
                val cs: String?,
                @SerializedName("da")
                val da: String?,
                @SerializedName("de")
                val de: String?,
                @SerializedName("el")
                val el: String?,
                @SerializedName("en")
                val en: String?,
                @SerializedName("es")
                val es: String?,
                @SerializedName("fa_IR")
                val faIR: String?,
                @SerializedName("fi")
                val fi: String?,
                @SerializedName("fil")
                val fil: String?,
                @SerializedName("fr")
                val fr: String?,
                @SerializedName("ga")
                val ga: String?,
                @SerializedName("gu")
                val gu: String?,
                @SerializedName("he")
                val he: String?,
                @SerializedName("hi")
                val hi: String?,
                @SerializedName("hr")
                val hr: String?,
                @SerializedName("hu")
                val hu: String?,
                @SerializedName("hy")
                val hy: String?,
                @SerializedName("id")
                val id: String?,
                @SerializedName("it")
                val it: String?,
                @SerializedName("iw")
                val iw: String?,
                @SerializedName("ja")
                val ja: String?,
                @SerializedName("ka")
                val ka: String?,
                @SerializedName("kk")
                val kk: String?,
                @SerializedName("kn")
                val kn: String?,
                @SerializedName("ko")
                val ko: String?,
                @SerializedName("ml")
                val ml: String?,
                @SerializedName("mr")
                val mr: String?,
                @SerializedName("nb")
                val nb: String?,
                @SerializedName("nl")
                val nl: String?,
                @SerializedName("or")
                val or: String?,
                @SerializedName("pa")
                val pa: String?,
                @SerializedName("pl")
                val pl: String?,
                @SerializedName("pt")
                val pt: String?,
                @SerializedName("pt_br")
                val ptBr: String?,
                @SerializedName("ro")
                val ro: String?,
                @SerializedName("ru")
                val ru: String?,
                @SerializedName("sk")
                val sk: String?,
                @SerializedName("sl")
                val sl: String?,
                @SerializedName("sv")
                val sv: String?,
                @SerializedName("ta")
                val ta: String?,
                @SerializedName("te")
                val te: String?,
                @SerializedName("th")
                val th: String?,
                @SerializedName("tr")
                val tr: String?,
                @SerializedName("uk")
                val uk: String?,
                @SerializedName("uz")
                val uz: String?,
                @SerializedName("vi")
                val vi: String?,
                @SerializedName("zh")
                val zh: String?,
                @SerializedName("zh_tw")
                val zhTw: String?
            )
        }

        /**
         * Identifies the default language by its "language_code" and "local_language_code" keys,
         * either of which may be null.
         */
        @Keep
        data class DefaultLanguage(
            @SerializedName("app_id")
            val appId: String?,
            @SerializedName("language_code")
            val languageCode: String?,
            @SerializedName("local_language_code")
            val localLanguageCode: String?,
        )

        /**
         * FAQ toggles; null means the key was absent in the response.
         */
        @Keep
        data class Faq(
            @SerializedName("allow_likes")
            val allowLikes:Boolean?,
            @SerializedName("enabled")
            val enabled:Boolean?
        )
    }

}
