/*
 * Packs a ZLogDao_Impl, a ZLog and a selector into one object. When called with a
 * SQLiteConnection, it forwards all three to one of four static ZLogDao_Impl functions, picked by
 * classId.
 */
package com.zoho.notebook.zlog.dao

import androidx.sqlite.SQLiteConnection

import com.zoho.notebook.zlog.entities.ZLog

// Dispatches to one of several lambda bodies, chosen by classId.
class ZLogDaoLambda0(
    @JvmField val dao: ZLogDao_Impl,
    @JvmField val log: ZLog,
    @JvmField val classId: Int
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        // Any value other than 0, 1 and 2, negatives included, reaches the last branch.
        return when (classId) {
            0 -> ZLogDao_Impl.`$r8$lambda$vnscrjsJf6iVeOE9BH7Rs4CTke0`(this.dao, this.log, obj as SQLiteConnection)
            1 -> ZLogDao_Impl.`$r8$lambda$YTteHJgnbLXVlFDT7PwO7ecA7EA`(this.dao, this.log, obj as SQLiteConnection)
            2 -> ZLogDao_Impl.`$r8$lambda$44se9LINFIhtrxmKJTictQAEfB0`(this.dao, this.log, obj as SQLiteConnection)
            else -> ZLogDao_Impl.`$r8$lambda$7lC5zFuy00sloA23TunY7nAZluo`(this.dao, this.log, obj as SQLiteConnection)
        }
    }
}
