/*
 * Inserts one prebuilt EngagementStats row through the engagement DAO of the given database.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB

internal class InsertStatsIntoDbLambda(private val engagementStats: EngagementStats){
    suspend operator fun invoke(db:AppticsDB){
        db.engagementDao.insert(engagementStats)
    }
}
