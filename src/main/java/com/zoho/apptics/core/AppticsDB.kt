/*
 * Declares the Room database that stores the SDK's user, device, engagement, non-fatal, ANR,
 * crash, push-notification, attachment, feedback and JWT records, with one DAO accessor for each
 * area. Room generates the concrete subclass, and that subclass supplies the implementation behind
 * every abstract DAO property. The declared version 10 is the end point of the MIGRATION_9_10 step
 * in AppticsDBKt. Room compares this version with the version stored in an existing database file
 * to decide whether migration steps must run.
 */
package com.zoho.apptics.core

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.device.DeviceDao
import com.zoho.apptics.core.engage.EngagementDao
import com.zoho.apptics.core.engage.EngagementStats
import com.zoho.apptics.core.exceptions.ANRDao
import com.zoho.apptics.core.exceptions.ANRStats
import com.zoho.apptics.core.exceptions.CrashDao
import com.zoho.apptics.core.exceptions.CrashStats
import com.zoho.apptics.core.exceptions.NonFatalDao
import com.zoho.apptics.core.exceptions.NonFatalStats
import com.zoho.apptics.core.feedback.AttachmentDao
import com.zoho.apptics.core.feedback.AttachmentEntity
import com.zoho.apptics.core.feedback.FeedbackDao
import com.zoho.apptics.core.feedback.FeedbackEntity
import com.zoho.apptics.core.jwt.AppticsJwtInfo
import com.zoho.apptics.core.jwt.JwtDao
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.user.UserDao
import com.zoho.apptics.pns.PNStats
import com.zoho.apptics.pns.PNStatsDao

/**
 * Main Room database implementation for Apptics SDK.
 * Manages all data storage needs for analytics tracking.
 *
 * Features:
 * - Type conversion support through TypeConverters
 * - Multiple DAO implementations for different data types
 *
 * @see com.zoho.apptics.core.Converters
 */
@Database(
    entities = [AppticsUserInfo::class,
               AppticsDeviceInfo::class,
               EngagementStats::class,
               NonFatalStats::class,
               ANRStats::class,
               CrashStats::class,
               PNStats::class,
               AttachmentEntity::class,
               FeedbackEntity::class,
               AppticsJwtInfo::class],
    version = 10,
    autoMigrations = []
)
/**
 * Converters applies to the whole database, so any entity or DAO field whose type SQLite cannot
 * store directly needs a matching converter there.
 */
@TypeConverters(value = [Converters::class])
abstract class AppticsDB : RoomDatabase() {
    /**
     * Room implements each of these properties, and callers reach the tables only through the
     * returned DAO instances.
     */
    abstract val deviceDao : DeviceDao
    abstract val userDao : UserDao
    abstract val engagementDao: EngagementDao
    abstract val nonFatalDao : NonFatalDao
    abstract val aNRDao: ANRDao
    abstract val crashDao: CrashDao
    abstract val attachmentDao: AttachmentDao
    abstract val feedbackDao: FeedbackDao
    abstract val pNStatsDao: PNStatsDao
    abstract val jwtDao : JwtDao
}
