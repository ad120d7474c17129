/*
 * Turns a captured Long into a one-argument function that hands the value and its argument to one
 * of eight calls chosen by classId: prepared-statement binders, DAO calls on a SQLite connection,
 * a tags-view binder and three HTTP request configurators.
 */
package com.zoho.sync

import androidx.sqlite.SQLiteConnection

import app.cash.sqldelight.db.SqlPreparedStatement

import com.zoho.notebook.db.app.dao.ZPublicCoverDao_Impl
import com.zoho.notebook.db.app.dao.ZUserDao_Impl
import com.zoho.notebook.widgets.bottomsheets.sharepreview.SharePreviewTagsView
import com.zoho.notebook.widgets.bottomsheets.sharepreview.bindTagsView
import com.zoho.notebook_api_kit.network.CollectionNetworkImpl
import com.zoho.notebook_api_kit.network.NoteBookNetworkImpl
import com.zoho.notebook_api_kit.network.NoteCardNetworkImpl

import io.ktor.client.request.HttpRequestBuilder

class LongArgumentLambda(
  private val `value`: Long,
  private val `classId`: Int,
) : Function1<Any, Any?> {
  /**
   * The argument must have the type the chosen branch casts to, or a ClassCastException is thrown.
   * Every classId other than 0 to 6, including negatives, reaches bindLongParameter7.
   */
  override fun invoke(p1: Any): Any? {
    // classId selects which call receives the captured value.
    when (classId) {
      0 -> return SyncCapsuleQueries.bindLongParameter0(value, p1 as SqlPreparedStatement)
      1 -> return ZPublicCoverDao_Impl.runWithId(value, p1 as SQLiteConnection)
      2 -> return ZUserDao_Impl.runWithId(value, p1 as SQLiteConnection)
      3 -> return bindTagsView(value, p1 as SharePreviewTagsView)
      4 -> return CollectionNetworkImpl.configureRequest(value, p1 as HttpRequestBuilder)
      5 -> return NoteBookNetworkImpl.configureRequest(value, p1 as HttpRequestBuilder)
      6 -> return NoteCardNetworkImpl.configureRequest(value, p1 as HttpRequestBuilder)
      else -> return SyncCapsuleQueries.bindLongParameter7(value, p1 as SqlPreparedStatement)
    }
  }
}
