package com.zoho.apptics.common

import androidx.annotation.WorkerThread
import com.zoho.apptics.core.di.AppticsCoreGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * This object contains the methods to create, query and remove a user instance.
 */
object AppticsUser {

    /**
     * This method is used to create or modify a user using AppticsUserProperty object that you can pass as a second parameter.
     *
     * It is recommended to call this method only once.
     *
     * @param userId id of the user
     * @param userProperty AppticsUserProperty object to add additional properties for specific user
     */
    fun setUser(userId: String, userProperty: AppticsUserProperty? = null) {
        // Returns at once, before the user is stored; a getCurrentUser call made right after may
        // still see the previous user or null.
        CoroutineScope(Dispatchers.IO).launch {
            AppticsCoreGraph.appticsUserManager.addUser(userId, null, userProperty)
        }
    }

    /**
     * This is an extended version of [setUser] method.
     *
     * It is recommended to call this method only once.
     *
     * @param userId id of the user
     * @param orgId id of the organization the user belongs to (mandatory)
     */
    fun setUserWithOrgId(userId : String, orgId : String) {
        CoroutineScope(Dispatchers.IO).launch {
            AppticsCoreGraph.appticsUserManager.addUser(userId, orgId)
        }
    }

    /**
     * This method is used to remove a user by passing their user ID and org ID.
     *
     * @param userId id of the user
     * @param orgId org id of the user
     */
    fun removeUser(userId : String, orgId: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            AppticsCoreGraph.appticsUserManager.removeUser(userId, orgId)
        }
    }

    /**
     * This method is used to remove the current user added by the [setUser] or [setUserWithOrgId] in the application.
     */
    fun removeCurrentUser() {
        // The lookup and the removal run on separate IO coroutines, so the user removed is whoever
        // was current when this lookup ran, not when removeCurrentUser was called.
        CoroutineScope(Dispatchers.IO).launch {
            val user = AppticsCoreGraph.appticsUserManager.getCurrentUser()
            user?.let {
                removeUser(userId = it.userId, orgId = it.orgId)
            }
        }
    }

    /**
     * This method will return the current logged userId.
     *
     * If the user is not added it will return null.
     *
     * Call this method from background thread only.
     *
     * @return userId
     */
    @WorkerThread
    fun getCurrentUser() = runBlocking {
        // runBlocking blocks the calling thread until the lookup finishes, which is why these
        // getters are marked @WorkerThread.
        AppticsCoreGraph.appticsUserManager.getCurrentUser()?.userId
    }

    /**
     * This method will return whether the current user is tracked by the organization.
     *
     * If the user is not present it will return true.
     *
     * Call this method from background thread only
     */
    @WorkerThread
    fun getCurrentUserOrgTrackingStatus() = runBlocking {
        // A missing user counts as tracked, so this returns true both for a tracked user and for
        // no user at all.
        AppticsCoreGraph.appticsUserManager.getCurrentUser().let {
            it == null || it.isCustomerTracked
        }
    }

    /**
     * This method will return currently logged userId and orgId as pair.
     *
     * If user is not added it will return null.
     *
     * Call this method from background thread only.
     *
     * @return Pair<userId, orgId>
     */
    @WorkerThread
    fun getCurrentUserWithOrgId() = runBlocking {
        // Returns null when there is no current user; orgId inside the pair may itself be null for
        // a user set without an org.
        AppticsCoreGraph.appticsUserManager.getCurrentUser()?.let {
            it.userId to it.orgId
        }
    }

    /**
     * This method will return whether the user with the given userId and orgId is present.
     *
     * Call this method from background thread only.
     *
     * @return boolean
     */
    @WorkerThread
    fun isUserPresent(userId: String, orgId:String?) = runBlocking {
        // A null orgId is passed through as is, so callers check a user with no org by passing
        // null.
        AppticsCoreGraph.appticsUserManager.getUserWithId(userId, orgId) != null
    }

    /**
     * Holds the map it is given as is; build() passes the builder's own mutable map, so later
     * builder calls also change a property object that was already built.
     */
    data class AppticsUserProperty(
        val properties: Map<String, Any> = emptyMap(),
    )

    /**
     * Keys are plain strings in one map, so calling the same setter twice, or adding a custom key
     * that matches a built-in one such as "city", keeps only the last value.
     */
    class AppticsUserPropertyBuilder {
        private val properties = mutableMapOf<String, Any>()

        fun setFirstName(firstName: String) = apply { properties["first_name"] = firstName }

        fun setLastName(lastName: String) = apply { properties["last_name"] = lastName }

        fun setEmailAddress(emailAddress: String) = apply { properties["email_address"] = emailAddress }

        /**
         * Stored as a Long with no unit conversion; the caller decides what the number means.
         */
        fun setDateOfBirth(dateOfBirth: Long) = apply { properties["date_of_birth"] = dateOfBirth }

        fun setPlanType(planType: String) = apply { properties["plan_type"] = planType }

        fun setLanguage(language: String) = apply { properties["language"] = language }

        fun setTimezone(timezone: String) = apply { properties["timezone"] = timezone }

        fun setRegion(region: String) = apply { properties["region"] = region }

        fun setCompanyName(companyName: String) = apply { properties["company_name"] = companyName }

        fun setEngagementScore(engagementScore: Long) = apply { properties["engagement_score"] = engagementScore }

        fun setCountry(country: String) = apply { properties["country"] = country }

        fun setGeoLocation(geoLocation: String) = apply { properties["geo_location"] = geoLocation }

        fun setContactNumber(contactNumber: String) = apply { properties["contact_number"] = contactNumber }

        fun setGender(gender: String) = apply { properties["gender"] = gender }

        fun setCity(city: String) = apply { properties["city"] = city }

        /**
         * Custom properties share the map with the built-in ones; nothing here checks the key for
         * empty or reserved names.
         */
        fun addStringProperty(key: String, value: String) = apply {
            properties[key] = value
        }

        fun addNumberProperty(key: String, value: Number) = apply {
            properties[key] = value
        }

        fun addBooleanProperty(key: String, value: Boolean) = apply {
            properties[key] = value
        }

        fun build(): AppticsUserProperty {
            return AppticsUserProperty(properties)
        }

    }
}
