/*
 * One row of the ZASSOCIATION table as a greenDAO entity, with every column a nullable property
 * whose column name comes from the nested ColumnName constants; ZAssociationDao reads and writes
 * these properties in the same column order.
 */
package com.zoho.notebook.nb_data.zusermodel

import org.greenrobot.greendao.annotation.Entity
import org.greenrobot.greendao.annotation.Id
import org.greenrobot.greendao.annotation.Property

/**
 * id stays null until ZAssociationDao.updateKeyAfterInsert writes the new row id back after an
 * insert.
 */
@Entity(nameInDb = ZAssociation.ColumnName.TABLENAME)
data class ZAssociation(
        @Id
        var id: Long? = null,

        @Property(nameInDb = ColumnName.MODEL_ID)
        var modelId:Long? = null,

        @Property(nameInDb = ColumnName.MODEL_TYPE)
        var modelType:Int? = null,

        @Property(nameInDb = ColumnName.IMMEDIATE_PARENT_MODEL_ID)
        var immediateParentModelId:String? = null,

        @Property(nameInDb = ColumnName.IMMEDIATE_PARENT_MODEL_TYPE)
        var immediateParentModelType:Int? = null,

        @Property(nameInDb = ColumnName.PARENT_MODEL_ID)
        var parentModelId:String? = null,

        @Property(nameInDb = ColumnName.PARENT_MODEL_TYPE)
        var parentModelType:Int? = null
) {

    /**
     * These names feed both the entity annotations and the DAO's CREATE TABLE, so renaming one
     * changes the mapping and the schema together.
     */
    object ColumnName {
        const val TABLENAME = "ZASSOCIATION"
        const val ID = "_id"
        const val MODEL_ID = "MODEL_ID"
        const val MODEL_TYPE = "MODEL_TYPE"
        const val IMMEDIATE_PARENT_MODEL_ID = "IMMEDIATE_PARENT_MODEL_ID"
        const val IMMEDIATE_PARENT_MODEL_TYPE = "IMMEDIATE_PARENT_MODEL_TYPE"
        const val PARENT_MODEL_ID = "PARENT_MODEL_ID"
        const val PARENT_MODEL_TYPE = "PARENT_MODEL_TYPE"
    }
}
