/*
 * Holds one board's record as a plain mutable class; every property is nullable and has a default,
 * so an instance can be built empty and filled in later.
 */
package com.zoho.notebook.nb_data.zusermodel

import java.util.Date

/**
 * Being a plain class rather than a data class, instances compare by reference. Both sync statuses
 * start at 19, order at 0 and maxOrder at 1.
 */
class ZBoard (
    var id: Long? = null,
    var title: String? = null,
    var lastModifiedDate: Date? = null,
    var createdDate: Date? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    var path: String? = null,
    var city: String? = null,
    var trashed: Boolean? = false,
    var removed: Boolean? = false,
    var isFavourite: Boolean? = false,
    var remoteId: String? = null,
    var constructiveSyncStatus: Int? = 19,
    var destructiveSyncStatus: Int? = 19,
    var order: Int? = 0,
    var syncErrorMsg: String? = null,
    var lastUsedDate: Date? = null,
    var name: String? = null,
    var isDefault: Boolean? = false,
    var maxOrder: Int? = 1,
    var color: Int? = null,
    var status: Int? = null,
    var bgCoverId: String? = null,
    var statusChangedTime: Date? = null
) {
}
