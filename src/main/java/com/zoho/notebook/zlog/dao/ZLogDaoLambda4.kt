/*
 * Wraps one string and a selector as thirty different one-argument functions. Branch 0 and
 * branches 2 to 14 pass the string with a SQLiteConnection to static dao functions. Branch 1 runs
 * the string itself as SQL, and branches 15 and 16 take a String or a Collaborators value.
 * Branches 17 onward pass the string with a Ktor builder to CollectionNetworkImpl. Each instance
 * must only be called with the argument type its fixed branch casts to.
 */
package com.zoho.notebook.zlog.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

import com.zoho.notebook.db.app.dao.ZAppPreferenceDao_Impl
import com.zoho.notebook.db.app.dao.ZLoginPreferenceDao_Impl
import com.zoho.notebook.db.app.dao.ZPublicCoverDao_Impl
import com.zoho.notebook.db.app.dao.ZUserDao_Impl
import com.zoho.notebook.db.app.dao.ZUserPreferenceDao_Impl
import com.zoho.notebook.search.activities.RecentSearchActivity
import com.zoho.notebook.search.composable.collaborators.`$r8$lambda$94hxXGsK1dH7oopaofIooDKQNHQ`
import com.zoho.notebook_api_kit.network.CollectionNetworkImpl
import com.zoho.notebook_api_kit.response.Collaborators

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder

// Dispatches to one of several lambda bodies, chosen by classId.
class ZLogDaoLambda4(
    @JvmField val text: String,
    @JvmField val classId: Int
) : Function1<Any?, Any?> {

    /**
     * Returns the target's result as Any?. A null or mismatched argument fails at the cast in the
     * selected branch, before any work is done.
     */
    override fun invoke(obj: Any?): Any? {
        return when (classId) {
            0 -> ZLogDao_Impl.`$r8$lambda$84VEEJEoEhTWqAZ0D4ocUKQRpLo`(this.text, obj as SQLiteConnection)
            // This is the only branch that does its own work: text is executed as one SQL
            // statement with no bound arguments. It must therefore be a complete statement, and
            // any SQL error propagates to the caller.
            1 -> {
                (obj as SupportSQLiteDatabase).execSQL(this.text)
                // execSQL returns nothing, so Unit is returned to keep the same Any? result as the
                // other branches.
                Unit
            }
            2 -> ZAppPreferenceDao_Impl.`$r8$lambda$O3CMu140s0UpQVorAP9_X_3uQBk`(this.text, obj as SQLiteConnection)
            3 -> ZLoginPreferenceDao_Impl.`$r8$lambda$TKbHKXdFuJILo7y7kjGiWQGKbJ4`(this.text, obj as SQLiteConnection)
            4 -> ZLoginPreferenceDao_Impl.`$r8$lambda$7QjlwEpM1teF9G8Ksa_at9YPg_4`(this.text, obj as SQLiteConnection)
            5 -> ZPublicCoverDao_Impl.`$r8$lambda$7zV_XRmAmQfiC7hIT7qGeuQgp1c`(this.text, obj as SQLiteConnection)
            6 -> ZUserDao_Impl.`$r8$lambda$1KAMSyO2gEdImRxbHdi2ipEAZ_o`(this.text, obj as SQLiteConnection)
            7 -> ZUserDao_Impl.`$r8$lambda$xKlf35e3fUQNV2GdBnJa92DebGY`(this.text, obj as SQLiteConnection)
            8 -> ZUserDao_Impl.`$r8$lambda$V4EVcRCko4tCtCI7mQ8ACwkyPzA`(this.text, obj as SQLiteConnection)
            9 -> ZUserDao_Impl.`$r8$lambda$anyvzp0Hlwcr6kPaiFIghiCv4JU`(this.text, obj as SQLiteConnection)
            10 -> ZUserDao_Impl.`$r8$lambda$7B7Dd7YUqaIVVThiKcbTM6rWVZU`(this.text, obj as SQLiteConnection)
            11 -> ZUserDao_Impl.`$r8$lambda$rJoOzJ9P1hvTC0fpuzALWvOqa8c`(this.text, obj as SQLiteConnection)
            12 -> ZUserDao_Impl.`$r8$lambda$VjwcZaiStEhBSu6Xu61oH7Jo4Ig`(this.text, obj as SQLiteConnection)
            13 -> ZUserDao_Impl.`$r8$lambda$MuDMPsrQGCF2sePQI0tzgSg_zg0`(this.text, obj as SQLiteConnection)
            14 -> ZUserPreferenceDao_Impl.`$r8$lambda$95C8zbORElm0PvBDwgiqPBrlQVc`(this.text, obj as SQLiteConnection)
            // Here the argument is a String rather than a connection or builder, so two strings
            // reach the target: text first, then obj.
            15 -> RecentSearchActivity.`$r8$lambda$FK9YhYRYPaOVnnGvh7_DNEhLOBg`(this.text, obj as String)
            16 -> `$r8$lambda$94hxXGsK1dH7oopaofIooDKQNHQ`(this.text, obj as Collaborators)
            17 -> CollectionNetworkImpl.`$r8$lambda$NV8j6fZa_SNGl5nyhtfoj_vOP8Y`(this.text, obj as HttpRequestBuilder)
            18 -> CollectionNetworkImpl.`$r8$lambda$0VyPAFXLKWVJEclGySpFes7kiOI`(this.text, obj as HttpRequestBuilder)
            // Branches 19, 21 and 25 to 28 cast to FormBuilder. The other CollectionNetworkImpl
            // branches and the default cast to HttpRequestBuilder.
            19 -> CollectionNetworkImpl.`$r8$lambda$Kf9HdzlF6rb6rjKlIsmKGTImtkA`(this.text, obj as FormBuilder)
            20 -> CollectionNetworkImpl.`$r8$lambda$F_0rf7k4Ua4rObYHZ6F7FWs71ZY`(this.text, obj as HttpRequestBuilder)
            21 -> CollectionNetworkImpl.`$r8$lambda$8md9HV_Q7HQSPKd9NhbDGncoX2Y`(this.text, obj as FormBuilder)
            22 -> CollectionNetworkImpl.`$r8$lambda$b_7R9BW55j_pDVAVXHPhIRy3e5Y`(this.text, obj as HttpRequestBuilder)
            23 -> CollectionNetworkImpl.`$r8$lambda$AiuxDR25q_KttOgSUEM4kJDM6Ss`(this.text, obj as HttpRequestBuilder)
            24 -> CollectionNetworkImpl.`$r8$lambda$WlQJNXdtGyBNASpK4PtXIqe1ljI`(this.text, obj as HttpRequestBuilder)
            25 -> CollectionNetworkImpl.`$r8$lambda$MB4oaiyPxVb38phqvXc9A5Z_9AU`(this.text, obj as FormBuilder)
            26 -> CollectionNetworkImpl.`$r8$lambda$0kwPIQ3sBkRVPoIkLBr0ZCb_bXs`(this.text, obj as FormBuilder)
            27 -> CollectionNetworkImpl.`$r8$lambda$HGvl2nGnvZPcIQ8d_yHhODiKQL4`(this.text, obj as FormBuilder)
            // A classId above 28 or below 0 falls through to the default CollectionNetworkImpl
            // call, which expects an HttpRequestBuilder.
            28 -> CollectionNetworkImpl.`$r8$lambda$S2CJb5HUV1YHmRSjD53l_6OCHRw`(this.text, obj as FormBuilder)
            else -> CollectionNetworkImpl.`$r8$lambda$QuWAmqJkO4NQreP9HoETai5G2sQ`(this.text, obj as HttpRequestBuilder)
        }
    }
}
