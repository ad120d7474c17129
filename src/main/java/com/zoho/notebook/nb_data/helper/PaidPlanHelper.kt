/*
 * Reads and writes the subscription data kept on the device: paid plans, feature metadata rows and
 * the feature limits attached to each metadata row. Everything goes through the DAO held by the
 * given ZNoteDataHelper. Lookups either build a query builder from equality and IS NULL conditions
 * and take one match, or run a raw SQL string from ZQueryHelper and turn the cursor into entities,
 * a count or a date. Limits point at their metadata row by META_ID, so the cascade deletes remove
 * a row's limits before the row itself. When the DAO or a sub-DAO is absent, most readers return
 * null, an empty list or false, while the three save methods assert with !! that the DAO exists.
 */
package com.zoho.notebook.nb_data.helper

import android.text.TextUtils
import com.google.gson.Gson
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.FeatureLimit
import com.zoho.notebook.nb_data.zusermodel.FeatureLimitDao
import com.zoho.notebook.nb_data.zusermodel.FeatureMetaData
import com.zoho.notebook.nb_data.zusermodel.FeatureMetaDataDao
import com.zoho.notebook.nb_data.zusermodel.PaidPlan
import com.zoho.notebook.nb_data.zusermodel.PaidPlanDao
import java.util.Date
import kotlin.jvm.JvmOverloads

/**
 * Keeps no state of its own beyond zNoteDataHelper, so every call reads the database afresh and
 * results are never cached between calls.
 */
class PaidPlanHelper(val zNoteDataHelper: ZNoteDataHelper) {

    /**
     * The default owner is worked out again on each call from AccountUtil().getZUID(). The answer
     * comes from the row picked by getFeatureMetaForFeatureId, which is the last match for the
     * feature and owner. It is true only when that row's source equals "paid" ignoring case, so
     * "PAID" gives true and "DEFAULT" gives false. When no row matches, the result is false.
     */
    fun isFeatureMetaPaid( featureId: String?,  ownerZuid: Long = (AccountUtil().getZUID() ?: "").toLong()): Boolean {
        val data : FeatureMetaData? = getFeatureMetaForFeatureId(featureId,ownerZuid)
        return if (data != null && data.source!!.lowercase() == "paid") {
            true
        } else {
            false
        }
    }

    fun deleteAllPlans() {
        // Runs the statement straight on the database. Each ?. makes this a silent no-op when the
        // DAO or its database is missing.
        zNoteDataHelper.dao?.database?.execSQL(ZQueryHelper.deleteAllPlans())
    }

    fun deleteFeatureLimit(featureLimit: FeatureLimit) {
        // Deletes the given entity by its key. Nothing happens when either DAO is absent.
        val dao = zNoteDataHelper.dao ?: return
        val featureLimitDao = dao.featureLimitDao ?: return
        featureLimitDao.delete(featureLimit)
    }

    fun deleteFeatureLimitByMetaId(metaDataId: Long, limitType: String) {
        // Both cascade deletes below use this to clear a metadata row's limits of one limit type.
        zNoteDataHelper.executeSQL(ZQueryHelper.deleteFeatureLimitByMetaId(metaDataId,limitType))
    }

    /**
     * Removes the owner's metadata rows together with their limits of limitType. Rows whose source
     * is exactly "DEFAULT" are kept, and this test is case-sensitive, unlike the one in
     * isFeatureMetaPaid.
     */
    fun deleteFeatureMetaAndLimits(ownerZuid:Long,limitType: String) {
        val dao = zNoteDataHelper.dao ?: return
        val featureMetaDataDao = dao.featureMetaDataDao ?: return
        featureMetaDataDao.queryBuilder().where(
            FeatureMetaDataDao.Properties.OWNER_ZUID.eq(ownerZuid)).list().forEach { featureMetaData ->
                if(featureMetaData.source != "DEFAULT") {
                    // The limits are cleared while the row's id is still at hand. Rows loaded from
                    // the table carry their key, which is why id is read with !!.
                    deleteFeatureLimitByMetaId(featureMetaData.id!!,limitType)
                    featureMetaDataDao.delete(featureMetaData)
                }
        }
    }

    /**
     * Works like deleteFeatureMetaAndLimits but is narrowed to one source and has no "DEFAULT"
     * exemption. Passing "DEFAULT" as source therefore removes default rows as well.
     */
    fun deleteFeatureMetaAndLimitsBySource(source:String,ownerZuid:Long,limitType: String) {
        val dao = zNoteDataHelper.dao ?: return
        val featureMetaDataDao = dao.featureMetaDataDao ?: return
        featureMetaDataDao.queryBuilder().where(
            FeatureMetaDataDao.Properties.SOURCE.eq(source),
            FeatureMetaDataDao.Properties.OWNER_ZUID.eq(ownerZuid)).list().forEach { featureMetaData ->
                deleteFeatureLimitByMetaId(featureMetaData.id!!,limitType)
                featureMetaDataDao.delete(featureMetaData)
        }
    }

    /**
     * Finds the plan whose NOTEBOOK_PLAN_ID equals id. getPaidPlanForPlanId returns null when the
     * DAO is missing, so the dao!! below is reached only after a plan was loaded through that DAO.
     */
    fun deletePlanByZohoStoreId(id: String) {
        val plan = getPaidPlanForPlanId(id)
        if (plan != null) {
            zNoteDataHelper.dao!!.getzPaidPlanDao().delete(plan)
        }
    }

    fun getAllPlans(): MutableList<PaidPlan> {
        // Lists every stored plan with no filter on account or service. Without a DAO it hands
        // back a new empty list.
        val dao = zNoteDataHelper.dao ?: return ArrayList()
        val paidPlanDao = dao.getzPaidPlanDao() ?: return ArrayList()
        return paidPlanDao.queryBuilder().list()
    }

    /**
     * Returns every metadata row that matches both the source and the owner, in the order the
     * query yields them. Without a DAO the list is empty.
     */
    fun getBySourceAndOwnerZUID(source: String, ownerZuid: Long): List<FeatureMetaData> {
        val dao = zNoteDataHelper.dao ?: return emptyList()
        val featureMetaDataDao = dao.featureMetaDataDao ?: return emptyList()
        val queryBuilder = featureMetaDataDao.queryBuilder()
        queryBuilder.where(
            FeatureMetaDataDao.Properties.SOURCE.eq(source),
            FeatureMetaDataDao.Properties.OWNER_ZUID.eq(ownerZuid))
        return queryBuilder.list()
    }

    /**
     * Has three outcomes. A logged-in user gets the first row of the current-plan query for their
     * ZUID and the service, or the free plan if that query finds nothing. A guest gets the plan
     * stored as JSON in preferences. Any other case returns null, and so does a logged-in user
     * when the cursor or the plan DAO is missing.
     */
    fun getCurrentPlan(service: String): PaidPlan? {
        if(AccountUtil().isLoggedIn()) {
            val cursor = zNoteDataHelper.executeRawSQL(ZQueryHelper.getCurrentPlan(AccountUtil().getZUID(), service))
            if (cursor != null && zNoteDataHelper.dao != null && zNoteDataHelper.dao!!.getzPaidPlanDao() != null) {
                val paidInfoList =
                    zNoteDataHelper.dao!!.getzPaidPlanDao().loadDeepAllAndCloseCursor(cursor)
                cursor.close()
                return if (paidInfoList != null && paidInfoList.isNotEmpty()) {
                    paidInfoList[0]
                } else {
                    // With no matching row, a logged-in user receives the free plan row instead of
                    // null. The result is still null if no free plan is stored either.
                    getFreePlan()
                }
            }
        } else if (AccountUtil().isGuestAccount() &&
            ((NoteBookBaseApplication.getInstance().userPreferences.guestPaidPlan)?.isValidString()) == true) {
            // Guest plans are not kept in the plan table. The preference string is parsed anew on
            // each call, so every call returns a fresh PaidPlan object.
            return Gson().fromJson(
                NoteBookBaseApplication.getInstance().userPreferences.guestPaidPlan,
                PaidPlan::class.java
            )
        }
        return null
    }

    /**
     * Reads column 0 of the first result row as epoch milliseconds. Null comes back when there is
     * no cursor, no metadata DAO or no rows. The DAO check only gates the read; the DAO itself is
     * not used.
     */
    fun getEarliestStartDateByFeatureId(featureId: String,ownerZuid: Long): Date? {
        val cursor =
            zNoteDataHelper.executeRawSQL(ZQueryHelper.getEarliestStartDateByFeatureId(featureId,ownerZuid))
        cursor?.let {
            zNoteDataHelper.dao?.featureMetaDataDao?.let {
                // The count check stops moveToFirst and getLong from running on an empty result.
                if(cursor.count > 0) {
                    cursor.moveToFirst()
                    val milliSec = cursor.getLong(0)
                    cursor.close()
                    return Date(milliSec)
                }
            }

        }
        return null
    }

    /**
     * Matches feature, metadata id, name, unit and limit type. userType adds an equality only when
     * it is not null, and appliedFor only when it passes isValidString. Otherwise those columns
     * are left open. For example, userType null and appliedFor null match a row whatever its
     * USER_TYPE and APPLIED_FOR hold. The first match is returned.
     */
    fun getFeatureLimit(
            featureId: String?, metaDataId: Long, unit: String,
            name: String, appliedFor: String?, userType: String?,limitType: String
    ): FeatureLimit? {
        if (TextUtils.isEmpty(featureId)) {
            return null
        }
        val dao = zNoteDataHelper.dao ?: return null
        val featureLimitDao = dao.featureLimitDao ?: return null
        if (userType == null) {
            val queryBuilder = featureLimitDao.queryBuilder()
            queryBuilder.where(
                FeatureLimitDao.Properties.FEATURE_ID.eq(featureId),
                FeatureLimitDao.Properties.META_ID.eq(metaDataId),
                FeatureLimitDao.Properties.NAME.eq(name),
                FeatureLimitDao.Properties.UNIT.eq(unit),
                FeatureLimitDao.Properties.LIMIT_TYPE.eq(limitType))
            if (appliedFor.isValidString()) {
                // A second where call adds its condition to the existing ones with AND.
                queryBuilder.where(appliedFor?.let { FeatureLimitDao.Properties.APPLIED_FOR.eq(it) })
            }
            val objects = queryBuilder.list()
            return if (objects.size > 0) {
                objects[0]
            } else {
                null
            }
        } else {
            val queryBuilder = featureLimitDao.queryBuilder()
            queryBuilder.where(FeatureLimitDao.Properties.FEATURE_ID.eq(featureId),
                FeatureLimitDao.Properties.META_ID.eq(metaDataId),
                FeatureLimitDao.Properties.NAME.eq(name),
                FeatureLimitDao.Properties.UNIT.eq(unit),
                FeatureLimitDao.Properties.USER_TYPE.eq(userType),
                FeatureLimitDao.Properties.LIMIT_TYPE.eq(limitType))
            if (appliedFor.isValidString()) {
                queryBuilder.where(appliedFor?.let { FeatureLimitDao.Properties.APPLIED_FOR.eq(it) })
            }
            val objects = queryBuilder.list()
            return if (objects.size > 0) {
                objects[0]
            } else {
                null
            }
        }

    }

    /**
     * Here a null userType or appliedFor means the column must be NULL, not that it is ignored.
     * This is how it differs from getFeatureLimit above. For example, userType "pro" with
     * appliedFor null requires USER_TYPE = pro and APPLIED_FOR IS NULL. All matches are returned,
     * and null stands for none, so an empty list is never returned.
     */
    fun getFeatureLimitWithoutValue(
            featureId: String?, metaDataId: Long, unit: String,
            name: String, appliedFor: String?, userType: String?, limitType: String
    ): List<FeatureLimit>? {
        if (TextUtils.isEmpty(featureId)) {
            return null
        }
        val dao = zNoteDataHelper.dao ?: return null
        val featureLimitDao = dao.featureLimitDao ?: return null
        if (userType == null && appliedFor == null) {
            val queryBuilder = featureLimitDao.queryBuilder()
            queryBuilder.where(FeatureLimitDao.Properties.FEATURE_ID.eq(featureId),
                FeatureLimitDao.Properties.META_ID.eq(metaDataId),
                FeatureLimitDao.Properties.NAME.eq(name),
                FeatureLimitDao.Properties.UNIT.eq(unit),
                FeatureLimitDao.Properties.APPLIED_FOR.isNull,

                FeatureLimitDao.Properties.USER_TYPE.isNull,
                FeatureLimitDao.Properties.LIMIT_TYPE.eq(limitType))
            val objects = queryBuilder.list()
            return if (objects.size > 0) {
                objects
            } else {
                null
            }
        } else if (userType != null && appliedFor == null) {
            val queryBuilder = featureLimitDao.queryBuilder()
            queryBuilder.where(FeatureLimitDao.Properties.FEATURE_ID.eq(featureId),
                FeatureLimitDao.Properties.META_ID.eq(metaDataId),
                FeatureLimitDao.Properties.NAME.eq(name),
                FeatureLimitDao.Properties.UNIT.eq(unit),
                FeatureLimitDao.Properties.APPLIED_FOR.isNull,

                FeatureLimitDao.Properties.USER_TYPE.eq(userType),
                FeatureLimitDao.Properties.LIMIT_TYPE.eq(limitType))
            val objects = queryBuilder.list()
            return if (objects.size > 0) {
                objects
            } else {
                null
            }
        } else if (userType == null && appliedFor != null) {
            val queryBuilder = featureLimitDao.queryBuilder()
            queryBuilder.where(FeatureLimitDao.Properties.FEATURE_ID.eq(featureId),
                FeatureLimitDao.Properties.META_ID.eq(metaDataId),
                FeatureLimitDao.Properties.NAME.eq(name),
                FeatureLimitDao.Properties.UNIT.eq(unit),
                FeatureLimitDao.Properties.APPLIED_FOR.eq(appliedFor),

                FeatureLimitDao.Properties.USER_TYPE.isNull,
                FeatureLimitDao.Properties.LIMIT_TYPE.eq(limitType))
            val objects = queryBuilder.list()
            return if (objects.size > 0) {
                objects
            } else {
                null
            }
        } else {
            val queryBuilder = featureLimitDao.queryBuilder()
            queryBuilder.where(FeatureLimitDao.Properties.FEATURE_ID.eq(featureId),
                FeatureLimitDao.Properties.META_ID.eq(metaDataId),
                FeatureLimitDao.Properties.NAME.eq(name),
                FeatureLimitDao.Properties.UNIT.eq(unit),
                FeatureLimitDao.Properties.USER_TYPE.eq(userType),
                FeatureLimitDao.Properties.APPLIED_FOR.eq(appliedFor),
                FeatureLimitDao.Properties.LIMIT_TYPE.eq(limitType))
            val objects = queryBuilder.list()
            return if (objects.size > 0) {
                objects
            } else {
                null
            }
        }
    }

    /**
     * Loads by primary key. Null comes back when there is no such row or no DAO.
     */
    fun getFeatureMeta(metaDataId: Long): FeatureMetaData? {
        val dao = zNoteDataHelper.dao ?: return null
        val daoSession = dao.featureMetaDataDao ?: return null
        return daoSession.load(metaDataId)
    }

    /**
     * Turns every row of the raw query into a metadata entity, and the list may be empty. Null
     * comes back only when the cursor or the DAO is missing.
     */
    fun getFeatureMetaDatasByFeatureId(featureId: String,ownerZuid: Long): List<FeatureMetaData>? {
        val cursor =
            zNoteDataHelper.executeRawSQL(ZQueryHelper.getFeatureMetaDataByFeatureId(featureId, ownerZuid))
        cursor?.let {
            zNoteDataHelper.dao?.featureMetaDataDao?.let {
                val dataList = it.loadDeepAllAndCloseCursor(cursor)
                cursor.close()
                return dataList
            }
        }
        return null
    }

    /**
     * The other single-row lookups here take the first match. This one takes the last, and with no
     * ordering given, "last" means last in the order the query returns rows.
     */
    fun getFeatureMetaForFeatureId(featureId: String?,ownerZuid:Long): FeatureMetaData? {
        if (TextUtils.isEmpty(featureId)) {
            return null
        }
        val dao = zNoteDataHelper.dao ?: return null
        val featureMetaDataDao = dao.featureMetaDataDao ?: return null
        val queryBuilder = featureMetaDataDao.queryBuilder()
        queryBuilder.where(FeatureMetaDataDao.Properties.FEATURE_ID.eq(featureId),
                FeatureMetaDataDao.Properties.OWNER_ZUID.eq(ownerZuid))
        val objects = queryBuilder.list()
        // Takes the last matching entry
        return if (objects.size > 0) {
            objects[objects.size - 1]
        } else {
            null
        }
    }

    /**
     * Matches planId against FEATURE_ID together with type and owner, whatever the source, and
     * returns the first match.
     */
    fun getFeatureMetaWithoutSource(planId: String?, type: String,ownerZuid: Long): FeatureMetaData? {
        if (TextUtils.isEmpty(planId)) {
            return null
        }
        val dao = zNoteDataHelper.dao ?: return null
        val featureMetaDataDao = dao.featureMetaDataDao ?: return null
        val queryBuilder = featureMetaDataDao.queryBuilder()
        queryBuilder.where(FeatureMetaDataDao.Properties.FEATURE_ID.eq(planId),
                FeatureMetaDataDao.Properties.TYPE.eq(type),
                FeatureMetaDataDao.Properties.OWNER_ZUID.eq(ownerZuid))
        val objects = queryBuilder.list()
        return if (objects.size > 0) {
            objects[0]
        } else {
            null
        }
    }

    /**
     * The free-plan query takes no account or service argument, so the same row is returned for
     * every caller. Null comes back when the cursor or DAO is missing or no row is found.
     */
    fun getFreePlan(): PaidPlan? {
        var paidInfoList: MutableList<PaidPlan>? = null
        val cursor = zNoteDataHelper.executeRawSQL(ZQueryHelper.getCurrentFreePlan())
        if (cursor != null && zNoteDataHelper.dao != null && zNoteDataHelper.dao!!.getzPaidPlanDao() != null) {
            paidInfoList = zNoteDataHelper.dao!!.getzPaidPlanDao().loadDeepAllAndCloseCursor(cursor)?.toMutableList()
            cursor.close()
        }
        return if (paidInfoList != null && paidInfoList.isNotEmpty()) {
            paidInfoList[0]
        } else null

    }

    /**
     * Reads END_DATE by column name from the first row. getColumnIndexOrThrow throws if the query
     * result lacks that column, and nothing here catches it. Null comes back for no cursor, no DAO
     * or no rows.
     */
    fun getLatestEndDateByFeatureId(featureId: String,ownerZuid:Long): Date? {
        val cursor =
            zNoteDataHelper.executeRawSQL(ZQueryHelper.getLatestEndDateByFeatureId(featureId, ownerZuid))
        cursor?.let {
            zNoteDataHelper.dao?.featureMetaDataDao?.let {
                if (cursor.moveToNext()) {
                    val ind: Int = cursor.getColumnIndexOrThrow(FeatureMetaDataDao.Properties.END_DATE.columnName)
                    val milliSec = cursor.getLong(ind)
                    cursor.close()
                    return Date(milliSec)
                }
            }
        }
        return null
    }

    /**
     * Loads every limit row the raw query returns for the metadata id, name and limit type. Null
     * comes back when the cursor or the limit DAO is missing.
     */
    fun getLimitByMetaIdAndName(
            zFeatureMetaId: Long,
            limitName: String,
            limitType: String
    ): MutableList<FeatureLimit>? {
        var zFeatureLimit: MutableList<FeatureLimit>? = null
        val query = ZQueryHelper.getLimitByMetaIdAndName(zFeatureMetaId, limitName,limitType)
        val cursor = zNoteDataHelper.executeRawSQL(query)
        if (cursor != null) {
            val zFeatureLimitDao = zNoteDataHelper.dao?.featureLimitDao
            zFeatureLimit = zFeatureLimitDao?.loadDeepAllAndCloseCursor(cursor)?.toMutableList()
            cursor.close()
        }
        return zFeatureLimit
    }

    /**
     * Same as getLimitByMetaIdAndName, with the user type also passed to the query.
     */
    fun getLimitByMetaIdAndNameAndUserType(
        zFeatureMetaId: Long,
        limitName: String,
        userType: String,
        limitType: String
    ): MutableList<FeatureLimit>? {
        var zFeatureLimit: MutableList<FeatureLimit>? = null
        val query = ZQueryHelper.getLimitByMetaIdAndNameAndUserType(zFeatureMetaId, limitName, userType, limitType)
        val cursor = zNoteDataHelper.executeRawSQL(query)
        if (cursor != null) {
            val zFeatureLimitDao = zNoteDataHelper.dao?.featureLimitDao
            zFeatureLimit = zFeatureLimitDao?.loadDeepAllAndCloseCursor(cursor)?.toMutableList()
            cursor.close()
        }
        return zFeatureLimit
    }

    /**
     * Adds the sums of two aggregate queries, one over notes and one over custom covers. Each
     * cursor is reduced to a single number by getSumValueFromCursor.
     */
    @JvmOverloads
    fun getOccupiedStorageSize(): Long {
        val noteSizeQuery = zNoteDataHelper.executeRawSQL(ZQueryHelper.getCumulativeNoteSize())
        val coverSizeQuery = zNoteDataHelper.executeRawSQL(ZQueryHelper.getCustomCoversSize())
        return zNoteDataHelper.getSumValueFromCursor(noteSizeQuery) + zNoteDataHelper.getSumValueFromCursor(coverSizeQuery)
    }

    /**
     * Matches orderID against NOTEBOOK_PLAN_ID and returns the first match. A null id returns null
     * without querying.
     */
    fun getPaidPlanForPlanId(orderID: String?): PaidPlan? {
        if (orderID == null) return null
        val dao = zNoteDataHelper.dao ?: return null
        val planDao = dao.getzPaidPlanDao() ?: return null
        val queryBuilder = planDao.queryBuilder()
        queryBuilder.where(PaidPlanDao.Properties.NOTEBOOK_PLAN_ID.eq(orderID))
        val objects = queryBuilder.list()
        return if (objects.size > 0) {
            objects[0]
        } else {
            null
        }
    }

    /**
     * Runs a count query and is true only when the count read by getCountValue from the first row
     * is above zero. False comes back for no cursor, no DAO, no rows or any throwable, and a
     * throwable is logged first.
     */
    fun isFeatureEnabled(featureId: String,ownerZuid:Long): Boolean {
        try {
            val cursor = zNoteDataHelper.executeRawSQL(
                ZQueryHelper.isFeatureEnabled(featureId,ownerZuid))
            cursor?.let {
                zNoteDataHelper.dao?.featureMetaDataDao?.let {
                    if(cursor.count > 0) {
                        cursor.moveToFirst()
                        val count = zNoteDataHelper.getCountValue(cursor)
                        cursor.close()
                        return if (count > 0) {
                            true
                        } else {
                            false
                        }
                    }
                }
            }
        } catch (th:Throwable) {
            Log.logException(th)
        }

        return false
    }

    /**
     * Follows the same count pattern as isFeatureEnabled, with the hidden-feature query.
     */
    fun isFeatureHidden(featureId: String,ownerZuid:Long): Boolean {
        try {
            val cursor = zNoteDataHelper.executeRawSQL(
                ZQueryHelper.isFeatureHidden(featureId,ownerZuid))
            cursor?.let {
                zNoteDataHelper.dao?.featureMetaDataDao?.let {
                    if(cursor.count > 0) {
                        cursor.moveToFirst()
                        val count = zNoteDataHelper.getCountValue(cursor)
                        cursor.close()
                        return if (count > 0) {
                            true
                        } else {
                            false
                        }
                    }
                }
            }
        } catch (th:Throwable) {
            Log.logException(th)
        }

        return false
    }

    /**
     * Follows the same count pattern, with the disabled-marker query. This is separate from
     * isFeatureEnabled being false, since each method runs its own query.
     */
    fun isFeatureMarkedAsDisabled(featureId: String,ownerZuid:Long): Boolean {
        try {
            val cursor = zNoteDataHelper.executeRawSQL(
                    ZQueryHelper.isFeatureMarkedAsDisabled(featureId,ownerZuid))
            cursor?.let {
                zNoteDataHelper.dao?.featureMetaDataDao?.let {
                    if(cursor.count >0 ) {
                        cursor.moveToFirst()
                        val count = zNoteDataHelper.getCountValue(cursor)
                        cursor.close()
                        return if (count > 0) {
                            true
                        } else {
                            false
                        }
                    }
                }
            }
        } catch (th:Throwable) {
            Log.logException(th)
        }

        return false
    }

    /**
     * The default is reversed here. True comes back for a zero count, and also when the cursor,
     * DAO or rows are missing or the query throws. A failed read therefore reports the table as
     * empty.
     */
    fun isFeatureMetaDataTableEmpty(): Boolean {
        try {
            val cursor = zNoteDataHelper.executeRawSQL(ZQueryHelper.isFeatureMetaDataTableEmpty())
            cursor?.let {
                zNoteDataHelper.dao?.featureMetaDataDao?.let {
                    if(cursor.count > 0) {
                        cursor.moveToFirst()
                        val count = zNoteDataHelper.getCountValue(cursor)
                        cursor.close()
                        return if (count == 0) {
                            true
                        } else {
                            false
                        }
                    }
                }
            }
        } catch (th:Throwable) {
            Log.logException(th)
        }

        return true
    }

    /**
     * Follows the same count pattern, but the owner is passed as a String, unlike the Long owner
     * the other checks take.
     */
    fun isPaidUser(featureId: String,ownerZuid:String,source:String): Boolean {
        try {
            val cursor = zNoteDataHelper.executeRawSQL(ZQueryHelper.isPaidUser(featureId,ownerZuid,source))
            cursor?.let {
                zNoteDataHelper.dao?.featureMetaDataDao?.let {
                    if(cursor.count > 0) {
                        cursor.moveToFirst()
                        val count = zNoteDataHelper.getCountValue(cursor)
                        cursor.close()
                        return if (count > 0) {
                            true
                        } else {
                            false
                        }
                    }
                }
            }
        } catch (th:Throwable) {
            Log.logException(th)
        }

        return false
    }

    /**
     * insertOrReplace overwrites any row with the same key and returns the row id. The !! requires
     * the DAO to be present.
     */
    fun saveFeatureLimit(featureLimit: FeatureLimit): Long {
        return zNoteDataHelper.dao!!.featureLimitDao.insertOrReplace(featureLimit)
    }

    /**
     * Same insert-or-replace rule as saveFeatureLimit, applied to metadata rows.
     */
    fun saveFeatureMeta(featureMetaData: FeatureMetaData): Long {
        return zNoteDataHelper.dao!!.featureMetaDataDao.insertOrReplace(featureMetaData)
    }

    /**
     * Same insert-or-replace rule, applied to plans.
     */
    fun savePaidPlan(paidPlan: PaidPlan): Long {
        return zNoteDataHelper.dao!!.getzPaidPlanDao().insertOrReplace(paidPlan)
    }

    /**
     * Finds a metadata row by exact feature id, type, start date, end date and owner, where the
     * dates are epoch milliseconds as stored. The first match is returned.
     */
    fun getFeatureMeta(planId: String?, type: String, startDate: Long?, endDate: Long?,ownerZuid: Long): FeatureMetaData? {
        if (TextUtils.isEmpty(planId)) {
            return null
        }
        val dao = zNoteDataHelper.dao ?: return null
        val featureMetaDataDao = dao.featureMetaDataDao ?: return null
        val queryBuilder = featureMetaDataDao.queryBuilder()
        queryBuilder.where(FeatureMetaDataDao.Properties.FEATURE_ID.eq(planId),
            FeatureMetaDataDao.Properties.TYPE.eq(type),
            FeatureMetaDataDao.Properties.START_DATE.eq(startDate),
            FeatureMetaDataDao.Properties.END_DATE.eq(endDate) ,
            FeatureMetaDataDao.Properties.OWNER_ZUID.eq(ownerZuid))
        val objects = queryBuilder.list()
        return if (objects.size > 0) {
            objects[0]
        } else {
            null
        }
    }

    /**
     * Works out the owner from the IAM ZUID before delegating. A value that fails isValidString
     * leaves -1. A value that does not parse, such as "abc", is logged and also leaves -1. The
     * query still runs with that owner after a debug log.
     */
    fun isFeatureEnabled(featureId: String): Boolean {
        val zuidForIAM = AccountUtil().getZUIDForIAM()
        var ownerZuid = -1L
        try {
            if (zuidForIAM.isValidString()) {
                ownerZuid = (zuidForIAM ?: "-2").toLong()
            }
        } catch (th: Throwable) {
            Log.logException(th)
        }
        if (ownerZuid <= 0L) {
            Log.d("Notes","PaidPlanHelper.isFeatureEnabled: Invalid ownerZuid $ownerZuid")
        }
        return isFeatureEnabled(featureId,ownerZuid)
    }

    /**
     * Requires feature id, type, owner and source to match exactly, and returns the first match.
     */
    fun getFeatureMeta(featureId: String?, type: String, ownerZuid: Long, source:String): FeatureMetaData? {
        if (TextUtils.isEmpty(featureId)) {
            return null
        }
        val dao = zNoteDataHelper.dao ?: return null
        val featureMetaDataDao = dao.featureMetaDataDao ?: return null
        val queryBuilder = featureMetaDataDao.queryBuilder()
        queryBuilder.where(
            FeatureMetaDataDao.Properties.FEATURE_ID.eq(featureId),
            FeatureMetaDataDao.Properties.TYPE.eq(type),
            FeatureMetaDataDao.Properties.OWNER_ZUID.eq(ownerZuid),
            FeatureMetaDataDao.Properties.SOURCE.eq(source)
        )
        val objects = queryBuilder.list()
        return if (objects.size > 0) {
            objects[0]
        } else {
            null
        }
    }

    /**
     * Uses the same four null branches as getFeatureLimitWithoutValue, where null means the column
     * must be NULL, and also requires VALUE to equal value. Only the first match is returned. For
     * example, userType null with appliedFor "team" requires APPLIED_FOR = team and USER_TYPE IS
     * NULL.
     */
    fun getFeatureLimit(
            featureId: String?,
            metaDataId: Long,
            unit: String,
            name: String,
            value: String,
            appliedFor: String?,
            userType: String?,
            limitType: String
    ): FeatureLimit? {
        if (TextUtils.isEmpty(featureId)) {
            return null
        }
        val dao = zNoteDataHelper.dao ?: return null
        val featureLimitDao = dao.featureLimitDao ?: return null
        if (userType == null && appliedFor == null) {
            val queryBuilder = featureLimitDao.queryBuilder()

            queryBuilder.where(
                    FeatureLimitDao.Properties.FEATURE_ID.eq(featureId),
                    FeatureLimitDao.Properties.META_ID.eq(metaDataId),
                    FeatureLimitDao.Properties.NAME.eq(name),
                    FeatureLimitDao.Properties.VALUE.eq(value),
                    FeatureLimitDao.Properties.UNIT.eq(unit),
                    FeatureLimitDao.Properties.APPLIED_FOR.isNull,
                    FeatureLimitDao.Properties.USER_TYPE.isNull,
                    FeatureLimitDao.Properties.LIMIT_TYPE.eq(limitType))
            val objects = queryBuilder.list()
            return if (objects.size > 0) {
                objects[0]
            } else {
                null
            }
        } else if (userType != null && appliedFor == null) {
            val queryBuilder = featureLimitDao.queryBuilder()
            queryBuilder.where(FeatureLimitDao.Properties.FEATURE_ID.eq(featureId),
                    FeatureLimitDao.Properties.META_ID.eq(metaDataId),
                    FeatureLimitDao.Properties.NAME.eq(name),
                    FeatureLimitDao.Properties.VALUE.eq(value),
                    FeatureLimitDao.Properties.UNIT.eq(unit),
                    FeatureLimitDao.Properties.APPLIED_FOR.isNull,
                    FeatureLimitDao.Properties.USER_TYPE.eq(userType),
                    FeatureLimitDao.Properties.LIMIT_TYPE.eq(limitType))
            val objects = queryBuilder.list()
            return if (objects.size > 0) {
                objects[0]
            } else {
                null
            }
        } else if (userType == null && appliedFor != null) {
            val queryBuilder = featureLimitDao.queryBuilder()
            queryBuilder.where(FeatureLimitDao.Properties.FEATURE_ID.eq(featureId),
                    FeatureLimitDao.Properties.META_ID.eq(metaDataId),
                    FeatureLimitDao.Properties.NAME.eq(name),
                    FeatureLimitDao.Properties.VALUE.eq(value),
                    FeatureLimitDao.Properties.UNIT.eq(unit),
                    FeatureLimitDao.Properties.APPLIED_FOR.eq(appliedFor),
                    FeatureLimitDao.Properties.USER_TYPE.isNull,
                    FeatureLimitDao.Properties.LIMIT_TYPE.eq(limitType))
            val objects = queryBuilder.list()
            return if (objects.size > 0) {
                objects[0]
            } else {
                null
            }
        } else {
            val queryBuilder = featureLimitDao.queryBuilder()
            queryBuilder.where(FeatureLimitDao.Properties.FEATURE_ID.eq(featureId),
                    FeatureLimitDao.Properties.META_ID.eq(metaDataId),
                    FeatureLimitDao.Properties.NAME.eq(name),
                    FeatureLimitDao.Properties.VALUE.eq(value),
                    FeatureLimitDao.Properties.UNIT.eq(unit),
                    FeatureLimitDao.Properties.USER_TYPE.eq(userType),
                    FeatureLimitDao.Properties.APPLIED_FOR.eq(appliedFor),
                    FeatureLimitDao.Properties.LIMIT_TYPE.eq(limitType))
            val objects = queryBuilder.list()
            return if (objects.size > 0) {
                objects[0]
            } else {
                null
            }
        }
    }
}
