/*
 * Reads and writes the locally stored plan data, meaning feature metadata with its ALLOWED and
 * CONSUMED limit rows, through one PaidPlanHelper. It turns that data into the numbers and yes/no
 * answers callers use: size, duration, count and depth limits, storage use, sharing permission
 * caps and subscription checks. Templates enter through parseFeatureTemplatesAndSave and usage
 * through saveFeatureConsumptions, and the getters then read those rows back. Allowed limits are
 * summed over unexpired non-DEFAULT metadata with a DEFAULT fallback, while consumed values take
 * the largest row. The top-level functions reach the class through its lazily created singleton.
 */
package com.zoho.notebook.paid_framework

import com.google.gson.Gson
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidList
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.editor.isGuestAccount
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PaidPlanHelper
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.helper.computeNoteSize
import com.zoho.notebook.nb_data.helper.isNoteResourcesSynced
import com.zoho.notebook.utils.UserPreferences
import com.zoho.notebook.nb_data.zusermodel.FeatureLimit
import com.zoho.notebook.nb_data.zusermodel.FeatureMetaData
import com.zoho.notebook.nb_data.zusermodel.PaidPlan
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.paid_framework.model.APIFeatureConsumption
import com.zoho.notebook.paid_framework.model.APIFeatureTemplateResponse
import java.util.Calendar
import java.util.Date
import kotlin.math.floor

/**
 * Returns true when the current NoteBookIA plan is the add-on ID, and otherwise falls back to the
 * Pro Plus check, so Pro Plus also grants access.
 */
fun isSubscribedToNotebookIA(): Boolean {
    val notebookIAPlan: PaidPlan? = PaidFrameworkUtils.getInstance().paidPlanHelper.getCurrentPlan(PaidFrameworkConstants.SERVICE_NOTEBOOK_IA)
    if (notebookIAPlan?.notebook_plan_id == PaidFrameworkConstants.NOTEBOOK_IA_ADD_ON_ID) {
        return true
    }
    return isSubscribedToProPlus()
}

/**
 * Individual users qualify when the lowercased NoteBook plan id contains pro.plus or pro_plus. Org
 * users qualify whenever their plan's source is PAID, whatever the id. Having no plan gives false.
 */
fun isSubscribedToProPlus(): Boolean {
    val notebookPlan: PaidPlan? = PaidFrameworkUtils.getInstance().paidPlanHelper.getCurrentPlan(PaidFrameworkConstants.SERVICE_NOTEBOOK)
    if (!AccountUtil.isOrgUser()) {
        notebookPlan?.notebook_plan_id?.lowercase()?.let {
            return it.contains("pro.plus") || it.contains("pro_plus")
        }
    } else {
        return notebookPlan?.source == PaidFrameworkConstants.Source.PAID
    }
    return false
}

/**
 * Maps the numeric model type to a model string and checks it against the stored user's ZUID.
 * Codes 1, 2, 3, 8 and 10 give NOTECARD, COLLECTION, NOTEBOOK, NOTEBOARD and WHITEBOARD. Any other
 * code gives an empty string, which matches only PERMISSION limits whose applied_for is empty.
 */
fun isAllowedAccessPermission(modelType: Int, assignedPermission: Int) : Boolean {
    val modelTypeAsString = when (modelType) {
        1 -> {
            PaidFrameworkConstants.MODEL_NOTECARD
        }
        2 -> {
            PaidFrameworkConstants.MODEL_NOTEGROUP
        }
        3 -> {
            PaidFrameworkConstants.MODEL_NOTEBOOK
        }
        8 -> PaidFrameworkConstants.MODEL_NOTEBOARD
        10 -> PaidFrameworkConstants.MODEL_WHITEBOARD
        else -> ""
    }
    return PaidFrameworkUtils.getInstance().isAllowedAccessPermission(UserPreferences.getInstance().zuid, modelTypeAsString, assignedPermission)
}

/**
 * Uses the same mapping as the overload above, but for an explicit owner; a null ZUID is denied
 * outright instead of being checked.
 */
fun isAllowedAccessPermission(modelType: Int, assignedPermission: Int, zuid: Long?) : Boolean {
    val nonNullZuid = zuid ?: return false
    val modelTypeAsString = when (modelType) {
        1 -> {
            PaidFrameworkConstants.MODEL_NOTECARD
        }
        2 -> {
            PaidFrameworkConstants.MODEL_NOTEGROUP
        }
        3 -> {
            PaidFrameworkConstants.MODEL_NOTEBOOK
        }
        8 -> PaidFrameworkConstants.MODEL_NOTEBOARD
        10 -> PaidFrameworkConstants.MODEL_WHITEBOARD
        else -> ""
    }
    return PaidFrameworkUtils.getInstance().isAllowedAccessPermission(nonNullZuid, modelTypeAsString, assignedPermission)
}

class PaidFrameworkUtils private constructor() {

    /**
     * Private copies of shared constant values; they must stay equal to the matching
     * PaidFrameworkConstants entries.
     */
    private val PRIMARY = "PRIMARY"
    private val ADDON = "ADDON"

    private val CONSUMED = "CONSUMED"
    private val ALLOWED = "ALLOWED"

    private val NOTEBOARD = "com.zoho.notebook.noteboard"
    private val NOTECARD = "com.zoho.notebook.notecard"
    private val STORAGE = "com.zoho.notebook.storage"
    private val WHITEBOARD = "com.zoho.notebook.whiteboard"
    private val AUDIO_CARD = "com.zoho.notebook.audiocard"
    private val AUDIO_TRANSCRIPT = "com.zoho.notebook.askzia.transcript"
    private val VIDEO_CARD = "com.zoho.notebook.videocard"
    private val ZIA_CG = "com.zoho.notebook.askzia.cg"
    private val ZIA_TRANSLATE = "com.zoho.notebook.askzia.translate"
    private val CHECKLIST = "com.zoho.notebook.notes.checklist"
    private val MAPS_PROVIDER = "com.zoho.notebook.maps.provider"
    private val SHARING = "com.zoho.notebook.sharing"
    private val CUSTOM_COVER = "com.zoho.notebook.cover.custom"
    private val NESTED_COLLECTION = "com.zoho.notebook.nested_collection"

    /**
     * Built once per instance from the application's note data helper.
     */
    val paidPlanHelper: PaidPlanHelper = PaidPlanHelper(NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper)

    /**
     * Caps the sharing permission only for the signed-in user's own items. Plan ids that contain
     * pro.plus, or pro without pro.lite, keep the computed maximum. A missing plan id, or one that
     * contains personal or pro.lite, is capped at 1048832, the READ_WRITE value, and any other id
     * is left alone. Example: on a personal plan, CO_OWNER (536870912) becomes 1048832, and
     * nothing allowed (0) also becomes 1048832. Matching is case-sensitive.
     */
    private fun applySharingPlanCap(maxPermission: Int, ownerZuid: Long): Int {
        if (ownerZuid != AccountUtil().getZUID().toLong()) return maxPermission
        val currentPlan = paidPlanHelper.getCurrentPlan("NoteBook")
        val planId = currentPlan?.notebook_plan_id
        val isPro = planId != null && (planId.contains("pro.plus") || (planId.contains("pro") && !planId.contains("pro.lite")))
        if (isPro) return maxPermission
        // Without a known plan the free tier cap applies.
        val isFreeOrLite = planId == null || planId.contains("personal") || planId.contains("pro.lite")
        if (!isFreeOrLite) return maxPermission
        val cap = 1048832
        return if (maxPermission != 0) minOf(maxPermission, cap) else cap
    }

    /**
     * Sums the allowed limit over every non-DEFAULT metadata row for the feature, and each expired
     * row adds 0. A DEFAULT row's value replaces defaultLimit; the last such row wins, even if its
     * value is 0, and it is used only when the sum is not positive. Example: PAID gives 10 and an
     * addon gives 5, so the result is 15; if both have expired, the DEFAULT row's value is
     * returned. With no rows at all, defaultLimit is returned.
     */
    private fun getAllowedLimitByFeatureIdAndLimitName(featureId: String, limitName: String, ownerZuid: Long, defaultLimit: Long = 0, isMillisecond: Boolean = false): Long {
        var duration = 0L
        var defDuration = defaultLimit

        val featureMetaDatas = paidPlanHelper.getFeatureMetaDatasByFeatureId(featureId, ownerZuid) ?: listOf()

        featureMetaDatas.forEach { meta ->
            if (meta?.source == "DEFAULT") {
                defDuration = getAndCalculateLimit(meta, limitName, isMillisecond)
            } else {
                duration += getAndCalculateLimit(meta, limitName, isMillisecond)
            }
        }
        if (duration > 0) {
            return duration
        }
        return defDuration
    }

    /**
     * Combines the ALLOWED rows for one metadata id. Under a PRIMARY-type meta the largest
     * converted value wins, and under an ADDON-type meta all non-null values are added, while null
     * rows and STRING-unit rows are skipped. Rows scoped to INDIVIDUAL_USER are tried first, and
     * if they give no positive primary value, rows fetched without a user type are used instead.
     * Example: primary rows 10 and 25 give 25, and addon rows 5 and 5 give 10.
     */
    private fun getAllowedLimitByMetaIdAndName(metaId: Long, limitName: String, isMillisecond: Boolean = false): Long {
        var primaryDuration = 0L
        var addonDuration = 0L
        val isTypeAddon = (paidPlanHelper.getFeatureMeta(metaId))?.type == ADDON

        paidPlanHelper.getLimitByMetaIdAndNameAndUserType(metaId, limitName, "INDIVIDUAL_USER", ALLOWED)?.forEach { limit ->
            if (limit == null || limit.unit == "STRING") return@forEach
            if (isTypeAddon) {
                if (limit.value != null) {
                    addonDuration += getCalculatedLimit(limit, isMillisecond)
                }
                return@forEach
            }
            primaryDuration = maxOf(primaryDuration, getCalculatedLimit(limit, isMillisecond))
        }
        if (primaryDuration > 0) {
            return primaryDuration + addonDuration
        }

        // Fallback without user type; addon limits are summed from this lookup only.
        var fallbackDuration = 0L
        var fallbackAddonDuration = 0L
        paidPlanHelper.getLimitByMetaIdAndName(metaId, limitName, ALLOWED)?.forEach { limit ->
            if (limit == null || limit.unit == "STRING") return@forEach
            if (isTypeAddon) {
                if (limit.value != null) {
                    fallbackAddonDuration += getCalculatedLimit(limit, isMillisecond)
                }
                return@forEach
            }
            fallbackDuration = maxOf(fallbackDuration, getCalculatedLimit(limit, isMillisecond))
        }
        return fallbackDuration + fallbackAddonDuration
    }

    /**
     * Returns 0 once the meta has expired, and otherwise its allowed limit. The cutoff is end_date
     * plus grace_period, with the grace period added in milliseconds to Date.time. A missing end
     * date, or one equal to Date(0) or Date(-1), is never treated as expired. Example: an end date
     * one day ago with a two-day grace period still counts. A null meta or id makes the !! throw.
     */
    private fun getAndCalculateLimit(meta: FeatureMetaData?, limitName: String, isMillisecond: Boolean = false): Long {
        val endDateCalendar = Calendar.getInstance()
        meta?.end_date?.let {
            endDateCalendar.time = it
            meta.grace_period?.let { grace_period ->
                if (grace_period > 0) {
                    endDateCalendar.time = Date(it.time + grace_period)
                }
            }
        }

        if (meta?.end_date != null && meta.end_date != Date(0) && meta.end_date != Date(-1) && endDateCalendar.time < Date()) {
            return 0L
        }
        return getAllowedLimitByMetaIdAndName(meta?.id!!, limitName, isMillisecond)
    }

    private fun getCalculatedLimit(it: FeatureLimit, isMillisecond: Boolean = false): Long {
        try {
            when (it.name) {
                "DURATION" -> {
                    when (it.unit) {
                        "SECONDS" -> return if (isMillisecond) it.value!!.toDouble().toLong() * 1000 else it.value?.toDouble()?.toLong() ?: 0L
                        "MINUTES" -> return if (isMillisecond) it.value!!.toDouble().toLong() * 60 * 1000 else it.value?.toDouble()?.toLong() ?: 0L
                        "HOURS" -> return if (isMillisecond) it.value!!.toDouble().toLong() * 60 * 60 * 1000 else (it.value?.toDouble()?.toLong() ?: 0L) * 60
                    }
                }
                "MAX_SIZE", "MAX_FILE_SIZE", "SIZE" -> {
                    when (it.unit) {
                        "MB" -> return it.value!!.toDouble().toLong() * 1024L * 1024L
                        "KB" -> return it.value!!.toDouble().toLong() * 1024L
                        "GB" -> return it.value!!.toDouble().toLong() * 1024L * 1024L * 1024L
                    }
                }
            }
            return it.value!!.toDouble().toLong()
        } catch (e: Throwable) {
            Log.logException(e)
            return 0
        }

    }

    // Applied-for is not considered when reading consumed limits.
    private fun getConsumedLimitByMetaIdAndName(metaId: Long, limitName: String): Long {
        var userType = "INDIVIDUAL_USER"
        val individual = paidPlanHelper.getLimitByMetaIdAndNameAndUserType(metaId, limitName, userType, ALLOWED)
        if (individual.isNullOrEmpty()) {
            userType = "ORG"
        }
        var duration = 0L
        paidPlanHelper.getLimitByMetaIdAndNameAndUserType(metaId, limitName, userType, CONSUMED)?.forEach { limit ->
            if (limit != null && limit.unit != "STRING") {
                duration = maxOf(duration, getCalculatedLimit(limit, false))
            }
        }
        if (duration > 0)
            return duration
        var fallbackDuration = 0L
        paidPlanHelper.getLimitByMetaIdAndName(metaId, limitName, CONSUMED)?.forEach { limit ->
            if (limit != null && limit.unit != "STRING") {
                fallbackDuration = maxOf(fallbackDuration, getCalculatedLimit(limit, false))
            }
        }
        return fallbackDuration
    }

    /**
     * Takes the largest consumed value across the feature's unexpired metadata rows, whereas the
     * allowed side adds them up; the expiry test matches getAndCalculateLimit. Having no rows
     * gives 0.
     */
    private fun getConsumedValue(featureId: String, limitName: String, ownerZuid: Long): Long {
        val featureMetaDatas = paidPlanHelper.getFeatureMetaDatasByFeatureId(featureId, ownerZuid) ?: listOf()
        var duration = 0L

        featureMetaDatas.forEach { meta ->
            val endDateCalendar = Calendar.getInstance()
            meta?.end_date?.let {
                endDateCalendar.time = it
                meta.grace_period?.let { grace_period ->
                    if (grace_period > 0) {
                        endDateCalendar.time = Date(it.time + grace_period)
                    }
                }
            }

            if (meta?.end_date != null && meta.end_date != Date(0) && meta.end_date != Date(-1) && endDateCalendar.time < Date()) {
                return@forEach
            }
            duration = maxOf(duration, getConsumedLimitByMetaIdAndName(meta?.id!!, limitName))
        }
        return duration
    }

    private fun getFeatureSource(featureId: String, ownerZuid: Long): String {
        val featureMetaDatas = paidPlanHelper.getFeatureMetaDatasByFeatureId(featureId, ownerZuid)
        featureMetaDatas?.forEach { meta ->
            if (meta?.source == "DEFAULT")
                return meta.source!!
        }
        return "DEFAULT"
    }

    /**
     * Finds the highest numeric PERMISSION access mode allowed for the model across unexpired
     * sharing metadata, then applies the plan cap. Rows without an id, expired rows and values
     * that map to 0 add nothing. Having no sharing rows at all still goes through the cap, with 0.
     * Example: READ_ONLY and READ_WRITE rows give 1048832 before the cap.
     */
    private fun getMaxAllowedSharingPermission(ownerZuid: Long, appliedForModel: String): Int {
        val sharingFeatureMetaDatas = paidPlanHelper.getFeatureMetaDatasByFeatureId(SHARING, ownerZuid)
        if (sharingFeatureMetaDatas == null) {
            return applySharingPlanCap(0, ownerZuid)
        }

        var maxPermission = 0

        for (meta in sharingFeatureMetaDatas) {
            if (meta?.id == null) continue

            val endDateCalendar = Calendar.getInstance()
            meta.end_date?.let {
                endDateCalendar.time = it
                meta.grace_period?.let { grace_period ->
                    if (grace_period > 0) {
                        endDateCalendar.time = Date(it.time + grace_period)
                    }
                }
            }

            if (meta.end_date != null && meta.end_date != Date(0) && meta.end_date != Date(-1) && endDateCalendar.time < Date()) {
                continue
            }

            val permissionLimits = paidPlanHelper.getLimitByMetaIdAndName(meta.id!!, "PERMISSION", ALLOWED) ?: continue
            for (limit in permissionLimits) {
                if (!sharingLimitMatchesAppliedFor(limit?.appliedFor, appliedForModel)) continue
                limit?.value?.let {
                    val numeric = stringPermissionToAccessMode(it)
                    if (numeric > maxPermission) maxPermission = numeric
                }
            }
        }
        return applySharingPlanCap(maxPermission, ownerZuid)
    }

    /**
     * PERMISSION limits with applied_for "NOTE" are also accepted for the "NOTECARD" model.
     */
    private fun sharingLimitMatchesAppliedFor(limitAppliedFor: String?, appliedForModel: String?): Boolean {
        if (limitAppliedFor == appliedForModel) return true
        if (appliedForModel == "NOTECARD" && limitAppliedFor == "NOTE") return true
        return false
    }

    /**
     * Maps a trimmed PERMISSION value to its access mode. The values rise in the listed order, so
     * the numeric maximum keeps the highest listed level. Unknown or null values give 0.
     */
    private fun stringPermissionToAccessMode(limitValue: String?): Int {
        return when (limitValue?.trim()?.toString()) {
            "READ_ONLY" -> 256
            "READ_AND_COMMENT" -> 65536
            "READ_WRITE" -> 1048832
            "WRITE_DELETE" -> 268435456
            "CO_OWNER" -> 536870912
            else -> 0
        }
    }

    /**
     * Adds value to the CONSUMED COUNT row under the current user's PAID primary meta for
     * appliedFor, and creates that row when none exists. Without a PAID primary meta nothing is
     * recorded. A stored value that is not an integer makes toInt throw out of this method.
     */
    fun consumeCountBasedFeature(featureId: String, value: Int, appliedFor: String) {
        val zuid = AccountUtil().getZUID().toLong()
        val meta = paidPlanHelper.getFeatureMeta(featureId, PRIMARY, zuid, "PAID")
        if (meta != null) {
            val consumedLimit = paidPlanHelper.getFeatureLimit(featureId, meta.id!!, "INTEGER", "COUNT", appliedFor, null, CONSUMED)
            if (consumedLimit != null) {
                if (!consumedLimit.value.isNullOrEmpty()) {
                    consumedLimit.value = (consumedLimit.value!!.toInt() + value).toString()
                } else {
                    consumedLimit.value = value.toString()
                }
                paidPlanHelper.saveFeatureLimit(consumedLimit)
            } else {
                val newLimit = FeatureLimit(metaId = meta.id!!, featureId = featureId, name = "COUNT", value = value.toString(), unit = "INTEGER", appliedFor = appliedFor, limitType = CONSUMED)
                paidPlanHelper.saveFeatureLimit(newLimit)
            }
        }
    }

    /**
     * Reads MAX_FILE_SIZE under the notecard feature, in bytes when the unit is KB, MB or GB; no
     * default is passed, so a missing limit gives 0.
     */
    fun getAllowedFileCardSize(ownerZuid: Long = AccountUtil().getZUID().toLong()): Long {
        return getAllowedLimitByFeatureIdAndLimitName(NOTECARD, "MAX_FILE_SIZE", ownerZuid)
    }

    fun getAllowedFileCardSize() = getAllowedFileCardSize(AccountUtil().getZUID().toLong())

    /**
     * Falls back to 4 when the lookup returns 0 or throws, for example when the ZUID is not
     * numeric.
     */
    fun getAllowedLimitForBoardList(): Long {
        var limit = 4L
        try {
            val ownerZuid = AccountUtil().getZUID().toLong()
            val allowedLimit = getAllowedLimitForBoardListCreation(ownerZuid)
            if (allowedLimit != 0L) {
                limit = allowedLimit
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
        return limit
    }

    fun getAllowedLimitForBoardListCreation(ownerZuid: Long = AccountUtil().getZUID().toLong()): Long {
        return getAllowedLimitByFeatureIdAndLimitName(NOTEBOARD, "RESOURCES", ownerZuid)
    }

    fun getAllowedNoteCardSize(ownerZuid: Long = AccountUtil().getZUID().toLong()): Long {
        // The 30 MiB default (31,457,280 bytes) applies only when no unexpired non-DEFAULT row
        // gives a value and no DEFAULT row replaces it.
        return getAllowedLimitByFeatureIdAndLimitName(NOTECARD, "MAX_SIZE", ownerZuid, 30L * 1024 * 1024)
    }

    fun getAllowedNoteCardSize() = getAllowedNoteCardSize(AccountUtil().getZUID().toLong())

    fun getAllowedNoteCardSize(note: ZNote): Long {
        return getAllowedNoteCardSize(note, AccountUtil().getZUID().toLong())
    }

    fun getAllowedNoteCardSize(note: ZNote, ownerZuid: Long = AccountUtil().getZUID().toLong()): Long {
        val mPrivateShareDataHelper: PrivateShareDataHelper = NoteBookBaseApplication.getInstance().getzPrivateShareDataHelper() as PrivateShareDataHelper

        return if (mPrivateShareDataHelper.isSharedWithMe(note.id, 1)) {
            getAllowedLimitByFeatureIdAndLimitName(NOTECARD, "MAX_SIZE", ownerZuid)
        } else {
            getAllowedLimitByFeatureIdAndLimitName(NOTECARD, "MAX_SIZE", ownerZuid)
        }
    }

    fun getAllowedStorageLimit(ownerZuid: Long = AccountUtil().getZUID().toLong()): Long {
        return getAllowedLimitByFeatureIdAndLimitName(STORAGE, "MAX_SIZE", ownerZuid)
    }

    /**
     * VERSIONS is not converted by getCalculatedLimit, so its value is read as a plain count.
     */
    fun getAllowedVersionCount(ownerZuid: Long = AccountUtil().getZUID().toLong()): Long {
        return getAllowedLimitByFeatureIdAndLimitName(NOTECARD, "VERSIONS", ownerZuid)
    }

    /**
     * Returns milliseconds when isMillisecond is set; otherwise getCalculatedLimit's unit rules
     * apply, so HOURS rows come back as minutes.
     */
    fun getAudioDurationLimit(isMillisecond: Boolean = false, ownerZuid: Long = AccountUtil().getZUID().toLong()): Long {
        return getAllowedLimitByFeatureIdAndLimitName(AUDIO_CARD, "DURATION", ownerZuid, isMillisecond = isMillisecond)
    }

    /**
     * Returns 30 if reading or parsing the ZUID throws; a 0 limit is returned as it is, unlike in
     * getVideoDurationLimit.
     */
    fun getAudioDurationLimit(isMillisecond: Boolean = false): Long {
        try {
            val ownerZuid = AccountUtil().getZUID().toLong()
            return getAudioDurationLimit(isMillisecond, ownerZuid)
        } catch (e: Exception) {
            Log.logException(e)
        }
        return 30L
    }

    /**
     * Uses the AUDIO_DURATION limit under the transcript feature, not DURATION, so
     * getCalculatedLimit converts no units and the stored number comes back as it is.
     */
    fun getAudioTranscriptDurationLimit(isMillisecond: Boolean = false, ownerZuid: Long = AccountUtil().getZUID().toLong()): Long {
        return getAllowedLimitByFeatureIdAndLimitName(AUDIO_TRANSCRIPT, "AUDIO_DURATION", ownerZuid, isMillisecond = isMillisecond)
    }

    fun getAudioTranscriptDurationLimit(isMillisecond: Boolean = false): Long {
        try {
            val ownerZuid = AccountUtil().getZUID().toLong()
            return getAudioTranscriptDurationLimit(isMillisecond, ownerZuid)
        } catch (e: Exception) {
            Log.logException(e)
        }
        return 30L
    }

    /**
     * An unreadable ZUID still looks up rows, under owner -1; the Long.MAX_VALUE default is
     * returned when no row gives a value.
     */
    fun getCGImageQueryCountLimit(): Long {
        val ownerZuid: Long
        try {
            ownerZuid = AccountUtil().getZUID().toLong()
        } catch (e: Throwable) {
            Log.logException(e)
            return getAllowedLimitByFeatureIdAndLimitName(ZIA_CG, "IMAGE", -1L, Long.MAX_VALUE)
        }
        return getAllowedLimitByFeatureIdAndLimitName(ZIA_CG, "IMAGE", ownerZuid, Long.MAX_VALUE)
    }

    /**
     * Follows the same flow as the image limit, for the TEXT limit.
     */
    @JvmOverloads
    fun getCGTextQueryCountLimit(): Long {
        val ownerZuid: Long
        try {
            ownerZuid = AccountUtil().getZUID().toLong()
        } catch (e: Throwable) {
            Log.logException(e)
            return getAllowedLimitByFeatureIdAndLimitName(ZIA_CG, "TEXT", -1L, Long.MAX_VALUE)
        }
        return getAllowedLimitByFeatureIdAndLimitName(ZIA_CG, "TEXT", ownerZuid, Long.MAX_VALUE)
    }

    /**
     * Reads the INTEGER CONSUMED row under the current user's primary meta of any source; no meta,
     * a blank value or an unparsable one gives 0.
     */
    fun getConsumedFeatureCount(featureId: String, limitName: String, appliedFor: String?, userType: String?): Int {
        val zuid = AccountUtil().getZUID().toLong()
        var count = 0
        val meta = paidPlanHelper.getFeatureMetaWithoutSource(featureId, PRIMARY, zuid)
        if (meta != null) {
            val limit = paidPlanHelper.getFeatureLimit(featureId, meta.id!!, "INTEGER", limitName, appliedFor, userType, CONSUMED)
            if (limit?.value.isValidString()) {
                try {
                    count = limit!!.value!!.toInt()
                } catch (e: Throwable) {
                    Log.logException(e)
                }
            }
        }
        return count
    }

    /**
     * A result of 0 means no positive count limit was found, and the callers below treat it as no
     * count cap.
     */
    fun getCustomCoverAllowedCount(ownerZuid: Long = AccountUtil().getZUID().toLong()): Int {
        return getAllowedLimitByFeatureIdAndLimitName(CUSTOM_COVER, "COUNT", ownerZuid).toInt()
    }

    fun getCustomCoverConsumedCount(ownerZuid: Long = AccountUtil().getZUID().toLong()): Int {
        return getConsumedFeatureCount(CUSTOM_COVER, "COUNT", null, null)
    }

    /**
     * Returns the earliest start_date among the feature metadata for [featureId].
     */
    fun getEarliestStartDateByFeatureId(featureId: String, ownerZuid: Long): Date? =
            paidPlanHelper.getEarliestStartDateByFeatureId(featureId, ownerZuid)

    fun getLatestEndDateByFeatureId(featureId: String, ownerZuid: Long): Date? =
            paidPlanHelper.getLatestEndDateByFeatureId(featureId, ownerZuid)

    /**
     * MAX_DEPTH is read as a plain number, and it is 0 when no row sets it.
     */
    fun getMaxDepthForNestedCollections(ownerZuid: Long = AccountUtil().getZUID().toLong()): Long =
            getAllowedLimitByFeatureIdAndLimitName(NESTED_COLLECTION, "MAX_DEPTH", ownerZuid)

    /**
     * During sync only the server's consumed SIZE is used; otherwise the larger of the local total
     * and the server value wins. Example: local 120 MB and server 100 MB give 120 MB.
     */
    fun getOccupiedStorageSize(isSync: Boolean): Long {
        val size = getConsumedValue(STORAGE, "SIZE", AccountUtil().getZUID().toLong())
        if (isSync) {
            return size
        } else {
            val localSize = paidPlanHelper.getOccupiedStorageSize()
            Log.d("Notes", "Local occupied size: " + CommonUtils.getSizeInString(localSize))
            Log.d("Notes", "Server occupied size: " + CommonUtils.getSizeInString(size))
            Log.d("Notes", "Server occupied size (bytes): $size")
            return if (localSize > size)
                localSize
            else
                size
        }
    }

    fun getPagesLimit(ownerZuid: Long = AccountUtil().getZUID().toLong()): Long =
            getAllowedLimitByFeatureIdAndLimitName(WHITEBOARD, "PAGES", ownerZuid)

    /**
     * A missing count limit gives Int.MAX_VALUE; otherwise the difference never drops below 0, so
     * 5 allowed with 7 consumed gives 0.
     */
    fun getRemainingCustomCoverCount(ownerZuid: Long = AccountUtil().getZUID().toLong()): Int {
        val allowed = getCustomCoverAllowedCount(ownerZuid)
        if (allowed <= 0) return Int.MAX_VALUE
        return maxOf(0, allowed - getCustomCoverConsumedCount(ownerZuid))
    }

    /**
     * Returns true if [assignedPermission] is within allowed limits for the given owner.
     * Distinguishes "no limits configured" (returns true) from "limits configured, access denied" (returns false).
     */
    fun isAllowedAccessPermission(ownerZuid: Long, appliedForModel: String, assignedPermission: Int): Boolean {
        val allowed = getMaxAllowedSharingPermission(ownerZuid, appliedForModel)
        // allowed is 0 only for items the signed-in user does not own or for plans the cap leaves
        // alone, since free, lite or unknown plans always get a nonzero cap.
        if (allowed == 0) return true
        Log.d("Notes", "Assigned permission: $assignedPermission")
        Log.d("Notes", "Max allowed permission (PRIMARY+ADDON): $allowed")
        // This numeric comparison works because the access modes rise with the permission level.
        return assignedPermission <= allowed
    }

    /**
     * Returns the assigned permission capped by the maximum sharing permission allowed for the owner.
     * @param ownerZuid the owner's ZUID
     * @param appliedForModel the model the sharing limit applies to
     * @param assignedPermission the requested access mode value
     */
    fun getSharedAccessPermission(ownerZuid: Long, appliedForModel: String, assignedPermission: Int): Int {
        val maxPermission = getMaxAllowedSharingPermission(ownerZuid, appliedForModel)
        if (maxPermission == 0) return assignedPermission // no sharing limit configured

        Log.d("Notes", "Assigned permission: $assignedPermission")
        Log.d("Notes", "Max allowed permission (PRIMARY+ADDON): $maxPermission")

        return if (assignedPermission > maxPermission) maxPermission else assignedPermission
    }

    /**
     * Falls back to 2000 when no positive LENGTH limit is found.
     */
    fun getTodoCharacterLimit(ownerZuid: Long = AccountUtil().getZUID().toLong()): Long {
        var duration = getAllowedLimitByFeatureIdAndLimitName(CHECKLIST, "LENGTH", ownerZuid)
        if (duration > 0)
            return duration
        return 2000
    }

    fun getTodoCharacterLimit() = getTodoCharacterLimit(AccountUtil().getZUID().toLong())

    fun getTodoCountLimit(ownerZuid: Long = AccountUtil().getZUID().toLong()): Long {
        var duration = getAllowedLimitByFeatureIdAndLimitName(CHECKLIST, "COUNT", ownerZuid)
        if (duration > 0)
            return duration
        return 2000
    }

    fun getTodoCountLimit() = getTodoCountLimit(AccountUtil().getZUID().toLong())

    /**
     * Unlike the CG limits, a missing translate limit gives 0 rather than Long.MAX_VALUE.
     */
    fun getTranslateTextCountLimit(): Long {
        val ownerZuid: Long
        try {
            ownerZuid = AccountUtil().getZUID().toLong()
        } catch (e: Throwable) {
            Log.logException(e)
            return getAllowedLimitByFeatureIdAndLimitName(ZIA_TRANSLATE, "TEXT", -1L, 0L)
        }
        return getAllowedLimitByFeatureIdAndLimitName(ZIA_TRANSLATE, "TEXT", ownerZuid, 0L)
    }

    fun getVersionFeatureSource(ownerZuid: Long = AccountUtil().getZUID().toLong()): String {
        return getFeatureSource(NOTECARD, ownerZuid)
    }

    fun getVideoDurationLimit(isMillisecond: Boolean = false, ownerZuid: Long = AccountUtil().getZUID().toLong()): Long {
        return getAllowedLimitByFeatureIdAndLimitName(VIDEO_CARD, "DURATION", ownerZuid, isMillisecond = isMillisecond)
    }

    /**
     * Returns 30 both when the limit is 0 and when reading the ZUID throws.
     */
    fun getVideoDurationLimit(isMillisecond: Boolean = false): Long {
        try {
            val ownerZuid = AccountUtil().getZUID().toLong()
            val duration = getVideoDurationLimit(isMillisecond, ownerZuid)
            if (duration != 0L) return duration
        } catch (e: Exception) {
            Log.logException(e)
        }
        return 30L
    }

    @JvmOverloads
    fun isCountBasedFeatureExceeded(featureId: String, limitName: String, appliedFor: String?, userType: String? = null): Boolean {
        val zuid = AccountUtil().getZUID().toLong()
        var exist = false
        val meta = paidPlanHelper.getFeatureMetaWithoutSource(featureId, PRIMARY, zuid)
        if (meta != null) {
            val consumedLimit = paidPlanHelper.getFeatureLimit(featureId, meta.id!!, "INTEGER", limitName, appliedFor, userType, CONSUMED)
            val allowedLimit = paidPlanHelper.getFeatureLimit(featureId, meta.id!!, "INTEGER", limitName, appliedFor, userType, ALLOWED)
            if (allowedLimit?.value.isValidString() && consumedLimit?.value.isValidString()) {
                if (allowedLimit!!.value!!.toInt() <= consumedLimit!!.value!!.toInt()) {
                    exist = true
                }
            }
        }
        return exist
    }

    /**
     * A disabled feature blocks uploads; an enabled one with no count limit allows them, and
     * otherwise the consumed count must still be below the allowed count.
     */
    fun isCustomCoverUploadAllowed(ownerZuid: Long = AccountUtil().getZUID().toLong()): Boolean {
        if (!isFeatureEnabled(CUSTOM_COVER, ownerZuid)) return false
        val allowed = getCustomCoverAllowedCount(ownerZuid)
        if (allowed <= 0) return true
        return allowed > getCustomCoverConsumedCount(ownerZuid)
    }

    /**
     * True only when the feature is not marked disabled, the ZUID is a valid number, a primary
     * meta exists and its PROVIDER STRING row reads DEFAULT, ignoring case and surrounding spaces.
     * The row scoped to RESOURCE is preferred, and a row with no applied_for is the fallback.
     */
    fun isDefaultMapsProviderAllowed(): Boolean {
        if (isFeatureMarkedAsDisabled(MAPS_PROVIDER)) return false
        val ownerZuid = try {
            val zuid = AccountUtil().getZUID()
            if (zuid.isValidString()) zuid!!.toLong() else -1L
        } catch (e: Exception) {
            Log.logException(e)
            return false
        }
        if (ownerZuid < 0) return false
        val meta = paidPlanHelper.getFeatureMetaWithoutSource(MAPS_PROVIDER, PRIMARY, ownerZuid)
                ?: return false
        val limit = paidPlanHelper.getFeatureLimit(MAPS_PROVIDER, meta.id!!, "STRING", "PROVIDER", "RESOURCE", null, ALLOWED)
                ?: paidPlanHelper.getFeatureLimit(MAPS_PROVIDER, meta.id!!, "STRING", "PROVIDER", null, null, ALLOWED)
        return limit?.value?.trim()?.equals("DEFAULT", ignoreCase = true) == true
    }

    fun isFeatureEnabled(featureId: String, ownerZuid: Long): Boolean {
        return paidPlanHelper.isFeatureEnabled(featureId, ownerZuid)
    }

    /**
     * A missing or unparsable ZUID is passed to the helper as -1 instead of failing, and the
     * hidden and disabled checks below do the same.
     */
    fun isFeatureEnabled(featureId: String): Boolean {
        val zUid = AccountUtil().getZUID()
        var ownerZuid: Long = -1
        try {
            if (zUid.isValidString()) {
                ownerZuid = zUid!!.toLong()
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
        return paidPlanHelper.isFeatureEnabled(featureId, ownerZuid)
    }

    fun isFeatureHidden(featureId: String): Boolean {
        val zUid = AccountUtil().getZUID()
        var ownerZuid: Long = -1
        try {
            if (zUid.isValidString()) {
                ownerZuid = zUid!!.toLong()
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
        return paidPlanHelper.isFeatureHidden(featureId, ownerZuid)
    }

    fun isFeatureMarkedAsDisabled(featureId: String): Boolean {
        val zUid = AccountUtil().getZUID()
        var ownerZuid: Long = -1
        try {
            if (zUid.isValidString()) {
                ownerZuid = zUid!!.toLong()
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
        return paidPlanHelper.isFeatureMarkedAsDisabled(featureId, ownerZuid)
    }

    fun isFeatureMetaDataTableEmpty(): Boolean {
        return paidPlanHelper.isFeatureMetaDataTableEmpty()
    }

    /**
     * Decides whether a note is over its size limit, using the file card limit for note/file
     * templates and the note card limit for others. For a note shared with the user, the owner's
     * limit applies but never above the user's own, and a missing share lookup, owner or owner id
     * counts as exceeded. Downloaded notes with synced resources compare the server size, where
     * null counts as not exceeded; other notes compare the locally computed size. A note with no
     * id is never exceeded. Example: owner 100 MB and user 30 MB give a 30 MB limit.
     */
    fun isNoteSizeExceeded(mZNote: ZNote): Boolean {
        mZNote.id?.let {
            var allowedFileCardSize: Long
            val mPrivateShareDataHelper = PrivateShareDataHelper(NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper)
            if (mPrivateShareDataHelper.isNoteOrParentSharedWithMe(mZNote.id)) {
                val shareLookup = mPrivateShareDataHelper.getSharedLookupForNote(mZNote.id) ?: return true
                val shareUser = mPrivateShareDataHelper.getShareUserForId(shareLookup.ownerUserId.toLong()) ?: return true
                val ownerZuid = shareUser.entityId ?: return true
                allowedFileCardSize = if (mZNote.zNoteTypeTemplate?.type == "note/file") {
                    getAllowedFileCardSize(ownerZuid.toLong())
                } else {
                    getAllowedNoteCardSize(ownerZuid.toLong())
                }
                val defaultAllowedSize = if (mZNote.zNoteTypeTemplate?.type == "note/file") {
                    getAllowedFileCardSize()
                } else {
                    getAllowedNoteCardSize()
                }
                if (allowedFileCardSize > defaultAllowedSize) {
                    allowedFileCardSize = defaultAllowedSize
                }
            } else {
                allowedFileCardSize = if (mZNote.zNoteTypeTemplate?.type == "note/file") {
                    getAllowedFileCardSize()
                } else {
                    getAllowedNoteCardSize()
                }
            }

            Log.d("Notes", "Allowed note size: " + CommonUtils.getSizeInString(allowedFileCardSize))
            if (mZNote.isDownloaded && (NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper).isNoteResourcesSynced(mZNote)) {
                if (mZNote.serverNoteSize == null) return false
                if (floor(mZNote.serverNoteSize!!.toDouble()) > allowedFileCardSize.toDouble()) {
                    return true
                }
            } else {
                return floor((NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper).computeNoteSize(mZNote).toDouble()) > allowedFileCardSize.toDouble()
            }
        }
        return false
    }

    /**
     * Passes the ZUID as a string and asks the helper about the feature with source PAID.
     */
    fun isPaidUser(featureId: String, ownerZuid: String = AccountUtil().getZUID()): Boolean = paidPlanHelper.isPaidUser(featureId, ownerZuid, "PAID")

    @JvmOverloads
    fun isStorageSizeExceeded(isSync: Boolean = false, ownerZuid: Long = AccountUtil().getZUID().toLong()): Boolean {
        if (isGuestAccount()) {
            return false
        } else {
            val allowedStorageLimit = getAllowedStorageLimit(ownerZuid)
            return getOccupiedStorageSize(isSync) > allowedStorageLimit
        }
    }

    @JvmOverloads
    fun isStorageSizeExceededForGuest(): Boolean {
        // A fixed 30 GiB threshold: 30 × 1024³ = 32,212,254,720 bytes, compared with the larger of
        // local and server use.
        if (getOccupiedStorageSize(false) > (30L * 1024L * 1024L * 1024L)) {
            return true
        }
        return false
    }

    fun isVersionFeatureConsideredPaid(ownerZuid: Long = AccountUtil().getZUID().toLong()): Boolean {
        return getVersionFeatureSource(ownerZuid) == "PAID" || getVersionFeatureSource(ownerZuid) == "TRIAL"
    }

    /**
     * Replaces the stored ALLOWED feature data with the templates given. A null response returns
     * null, and a null template list returns Unit without clearing anything. A template with no
     * metadata keeps a single FREE primary meta, whose name and flags are updated. For other
     * templates, each metadata row is created or updated by feature, type and source. When a row
     * carries limits, its ALLOWED limits are deleted and rewritten; rows without limits keep their
     * old ones.
     */
    fun parseFeatureTemplatesAndSave(planId: String?, paidFeature: APIFeatureTemplateResponse?, ownerZuid: Long = AccountUtil().getZUID().toLong()): Unit? {
        if (paidFeature == null)
            return null

        paidFeature.feature_template?.let { featureTemplates ->
            paidPlanHelper.deleteFeatureMetaAndLimitsBySource("FREE", ownerZuid, ALLOWED)
            paidPlanHelper.deleteFeatureMetaAndLimitsBySource("PAID", ownerZuid, ALLOWED)
            paidPlanHelper.deleteFeatureMetaAndLimitsBySource("TRIAL", ownerZuid, ALLOWED)
            paidPlanHelper.deleteFeatureMetaAndLimitsBySource("GUEST", ownerZuid, ALLOWED)

            for (featureTemplate in featureTemplates) {
                if (featureTemplate.feature_meta_data.isEmpty()) {
                    val meta: FeatureMetaData? = paidPlanHelper.getFeatureMeta(featureTemplate.feature_id, PRIMARY, ownerZuid, "FREE")
                    if (meta == null) {
                        val newMeta = FeatureMetaData(null, featureTemplate.feature_id, featureTemplate.feature_name, PRIMARY, "FREE", null, null, null, null, ownerZuid, null, featureTemplate.disabled, featureTemplate.hidden)
                        newMeta.id = paidPlanHelper.saveFeatureMeta(newMeta)
                    } else {
                        meta.feature_name = featureTemplate.feature_name
                        meta.disabled = featureTemplate.disabled
                        meta.hidden = featureTemplate.hidden
                        paidPlanHelper.saveFeatureMeta(meta)
                    }
                } else {
                    for (metaData in featureTemplate.feature_meta_data) {
                        // An empty source becomes PAID only for personal plan ids; a null source
                        // left as it is makes the !! below throw.
                        if (metaData.source.isNullOrEmpty()) {
                            if ((planId != null) && (planId.contains("com.zoho.notebook.personal"))) {
                                metaData.source = "PAID"
                            }
                        }

                        var meta: FeatureMetaData? = paidPlanHelper.getFeatureMeta(featureTemplate.feature_id, metaData.type, ownerZuid, metaData.source!!)
                        if (meta == null) {
                            meta = FeatureMetaData(null, featureTemplate.feature_id, featureTemplate.feature_name, metaData.type, metaData.source
                                    , metaData.title, metaData.description, null, null, ownerZuid, metaData.grace_period, featureTemplate.disabled, featureTemplate.hidden)

                            // Only positive timestamps are set, and Date reads them as epoch
                            // milliseconds.
                            metaData.start_date?.let {
                                if (it > 0) {
                                    meta!!.start_date = Date(metaData.start_date!!)
                                }
                            }
                            metaData.end_date?.let {
                                if (it > 0) {
                                    meta!!.end_date = Date(metaData.end_date!!)
                                }
                            }
                            meta!!.id = paidPlanHelper.saveFeatureMeta(meta)
                        } else {
                            meta!!.feature_name = featureTemplate.feature_name
                            meta!!.type = metaData.type
                            meta!!.source = metaData.source
                            meta!!.title = metaData.title
                            meta!!.description = metaData.description
                            meta!!.grace_period = metaData.grace_period

                            meta!!.disabled = featureTemplate.disabled
                            meta!!.hidden = featureTemplate.hidden

                            // On update, a missing or non-positive date leaves the stored date
                            // unchanged.
                            metaData.start_date?.let {
                                if (it > 0) {
                                    meta!!.start_date = Date(metaData.start_date!!)
                                }
                            }
                            metaData.end_date?.let {
                                if (it > 0) {
                                    meta!!.end_date = Date(metaData.end_date!!)
                                }
                            }
                            paidPlanHelper.saveFeatureMeta(meta)
                        }

                        // This meta's ALLOWED limits are cleared and rebuilt only when limits are
                        // present.
                        metaData.limits?.let { metaLimits ->
                            paidPlanHelper.deleteFeatureLimitByMetaId(meta.id!!, ALLOWED)
                            for (metaLimit in metaLimits) {
                                val oldLimit = paidPlanHelper.getFeatureLimitWithoutValue(meta.feature_id, meta.id!!, metaLimit.name, metaLimit.unit, metaLimit.applied_for, metaLimit.user_type, ALLOWED)
                                if (oldLimit != null && oldLimit.isValidList()) {
                                    oldLimit[0]?.let {
                                        it.name = metaLimit.name
                                        it.value = metaLimit.value
                                        it.unit = metaLimit.unit
                                        it.appliedFor = metaLimit.applied_for
                                        it.limitType = ALLOWED
                                        it.user_type = metaLimit.user_type
                                    }
                                    paidPlanHelper.saveFeatureLimit(oldLimit[0])
                                } else {
                                    val newLimit = FeatureLimit(metaId = meta.id, featureId = meta.feature_id, name = metaLimit.name, value = metaLimit.value, unit = metaLimit.unit, appliedFor = metaLimit.applied_for, limitType = ALLOWED, user_type = metaLimit.user_type)
                                    paidPlanHelper.saveFeatureLimit(newLimit)
                                }
                            }
                        }
                    }
                }
            }
        }
        return Unit
    }

    /**
     * Loads the bundled free plan template and saves it for the given owner; planId is null, so
     * empty sources are not changed to PAID.
     */
    fun prepareFreePlanFeatures(ownerZuid: Long) {
        val featureTemplate = StorageUtils.getInstance().readFileFromAsset("free_plan_feature_templates.json")
        val paidFeature = Gson().fromJson(featureTemplate, APIFeatureTemplateResponse::class.java)
        parseFeatureTemplatesAndSave(planId = null, paidFeature = paidFeature, ownerZuid = ownerZuid)
    }


    /**
     * Works like the free plan load, but from the guest template and stored under owner id -2.
     */
    fun prepareGuestPlanFeatures() {
        val featureTemplate = StorageUtils.getInstance().readFileFromAsset("guest_free_feature_templates.json")
        val paidFeature = Gson().fromJson(featureTemplate, APIFeatureTemplateResponse::class.java)
        parseFeatureTemplatesAndSave(planId = null, paidFeature = paidFeature, ownerZuid = -2L)
    }

    /**
     * Persists each [APIFeatureConsumption] entry locally as [FeatureLimit](s) with limitType = "CONSUMED"
     * under its matching [FeatureMetaData]. These are read back via getConsumedValue()
     * and getConsumedLimitByMetaIdAndName() to determine how much of each feature the user has used.
     *
     * Only consumed limits are written; duplicate consumed limits beyond the first are deleted.
     */
    fun saveFeatureConsumptions(featureConsumptions: Array<APIFeatureConsumption>?) {
        if (featureConsumptions.isNullOrEmpty()) return

        // A ZUID that is not numeric makes toLong throw before anything is saved.
        val ownerZuid = AccountUtil().getZUID().toLong()

        for (consumption in featureConsumptions) {
            // Find the matching FeatureMetaData row, preferring exact source match,
            // falling back to a source-less lookup.
            var meta = paidPlanHelper.getFeatureMeta(consumption.feature_id, PRIMARY, ownerZuid, consumption.source)
            if (meta == null) {
                meta = paidPlanHelper.getFeatureMetaWithoutSource(consumption.feature_id, PRIMARY, ownerZuid)
            }
            if (meta == null) continue

            // Each consumption row is matched on unit, name, applied_for and user type among the
            // CONSUMED rows; a match is overwritten, and otherwise a new row is added.
            for (limit in consumption.consumptions) {
                val metaId = meta.id!!
                val existing = paidPlanHelper.getFeatureLimitWithoutValue(
                        consumption.feature_id, metaId, limit.unit, limit.name, limit.applied_for, limit.user_type, CONSUMED
                )
                if (existing != null && existing.isNotEmpty()) {
                    existing[0]?.apply {
                        name = limit.name
                        value = limit.value
                        unit = limit.unit
                        appliedFor = limit.applied_for
                        limitType = CONSUMED
                        user_type = limit.user_type
                    }
                    paidPlanHelper.saveFeatureLimit(existing[0])

                    if (existing.size > 1) {
                        for (i in 1 until existing.size) {
                            paidPlanHelper.deleteFeatureLimit(existing[i])
                        }
                    }
                } else {
                    val newLimit = FeatureLimit(
                            metaId = meta.id,
                            featureId = meta.feature_id,
                            name = limit.name,
                            value = limit.value,
                            unit = limit.unit,
                            appliedFor = limit.applied_for,
                            limitType = CONSUMED,
                            user_type = limit.user_type
                    )
                    paidPlanHelper.saveFeatureLimit(newLimit)
                }
            }
        }
    }

    companion object {
        private var mPaidFrameworkUtils: PaidFrameworkUtils? = null

        /**
         * Creates one shared instance on first use; invalidateInstance drops it, so the next call
         * builds a new one with a new PaidPlanHelper.
         */
        @JvmStatic
        fun getInstance(): PaidFrameworkUtils {
            if (mPaidFrameworkUtils == null) {
                mPaidFrameworkUtils = PaidFrameworkUtils()
            }
            return mPaidFrameworkUtils!!
        }

        @JvmStatic
        fun invalidateInstance() {
            mPaidFrameworkUtils = null
        }
    }
}
