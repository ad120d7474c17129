/*
 * Describes one row that links a local model, identified by modelId, modelName and modelType, to
 * the drive folder, file and JSON ids it was backed up to, plus the time it was last synced;
 * greenDAO persists it through GDriveBackupItemDao.
 */
package com.zoho.notebook.nb_data.zusermodel

import org.greenrobot.greendao.annotation.Entity
import org.greenrobot.greendao.annotation.Id
import org.greenrobot.greendao.annotation.Index

/**
 * All five indexes are non-unique, so several rows may share the same model id, model name or
 * drive id.
 */
@Entity(
    indexes =  [
        Index(value = "modelId", unique = false),
        Index(value = "modelName", unique = false),
        Index(value = "driveFileId", unique = false),
        Index(value = "driveJsonId", unique = false),
        Index(value = "modelType", unique = false)
    ]
)
data class GDriveBackupItem( @Id var id: Long? = null,
                        var driveFolderId: String? = null ,
                        var driveJsonId: String? = null ,
                         var modelName: String? = null,
                         var modelType: Int? = null,
                        var modelId: Long? = null,
                         var driveFileId: String? = null,
                        var lastSyncedTime: Long? = null)
