/*
 * Holds one whiteboard record with no behaviour of its own: identity, title, dates, location, file
 * and preview paths, trash and favourite flags, ordering, colour, page and sync state.
 */
package com.zoho.notebook.nb_data.zusermodel

import java.util.Date

/**
 * Every property is nullable and has a default, so an instance can be built with no arguments and
 * filled in field by field.
 */
class ZWhiteBoard(

    var id: Long? = null,
    var title: String? = null,
    var lastModifiedDate: Date? = null,
    var createdDate: Date? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    var path: String? = null,
    var city: String? = null,
    var trashed: Boolean ? = false,
    var removed: Boolean ? = false,
    var isFavourite: Boolean ? = false,
    var remoteId: String? = null,
    var constructiveSyncStatus : Int ? = 0x13,
    var destructiveSyncStatus: Int ? = 0x13,
    var order : Int? = 0,
    var syncErrorMsg : String? = null,
    var lastUsedDate : Date?=null,
    var name : String?=null,
    var isDefault : Boolean?=false,
    var maxOrder : Int ? = 1,
    var color : Int ? = 0,
    var pageId : String? = null,
    var status : Int ? = null,
    var previewPath : String ? = null
)
