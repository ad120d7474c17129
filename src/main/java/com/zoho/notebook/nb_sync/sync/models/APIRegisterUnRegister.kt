/*
 * Holds device and app details sent as a JSON body, with Gson writing each field under the short
 * key in its @SerializedName annotation; @JvmField makes each one a plain field for Java callers.
 */
package com.zoho.notebook.nb_sync.sync.models

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class APIRegisterUnRegister {
    @JvmField
    @SerializedName("insid")
    var installationId: String? = null

    @JvmField
    @SerializedName("nfid")
    var notificationId: String? = null


    @JvmField
    @SerializedName("appid")
    var appId: String? = null

    @JvmField
    @SerializedName("oscode")
    var osCode: String? = null

    @JvmField
    @SerializedName("duid")
    var appInstallKey: String? = null

    @JvmField
    @SerializedName("dinfo")
    var osModel: String? = null

    @JvmField
    @SerializedName("provider")
    var provider: String? = null

    @JvmField
    @SerializedName("sinfo")
    var systemInfo: String? = null


    @JvmField
    @SerializedName("user_agent")
    var userAgent: String? = null

    /**
     * Unlike the other fields this one is non-null with a default, so Gson writes it even when no
     * caller sets it, while unset nullable fields are left out by default.
     */
    @JvmField
    @SerializedName("apnsmode")
    var apnsmode: String = "SBX"
}
