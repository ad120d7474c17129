/*
 * Room entity storing one JWT per mapped device id, with its fetch time and anonymity flag.
 */
package com.zoho.apptics.core.jwt

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.ArrayList

@Entity
data class AppticsJwtInfo(@PrimaryKey val mappedDeviceId : String, var authToken : String, var fetchedTimeInMillis : Long,
                          var isAnonymous : Boolean) {
    /**
     * Body properties are left out of the generated equals, hashCode, toString and copy.
     */
    var mappedIdForRefresh: String = ""
    var mappedUserIds : ArrayList<String> = ArrayList()
    var anonymousIdTime : Long = 0
}
