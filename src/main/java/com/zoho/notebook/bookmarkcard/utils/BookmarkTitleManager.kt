/*
 * A broadcast receiver whose onReceive does nothing, plus static helpers for a remote-view title
 * bar. The helpers build a RemoteViews that shows the given title in bookmark_title_view, create
 * an immutable broadcast PendingIntent aimed at this receiver, and list the two view ids meant to
 * receive clicks.
 */
package com.zoho.notebook.bookmarkcard.utils

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.notebook.R

@StabilityInferred(parameters = 1)
class BookmarkTitleManager : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // No-op
    }

    companion object {
        fun createRemoteViews(context: Context, title: String): RemoteViews {
            return RemoteViews(context.packageName, R.layout.bookmark_title_view).apply {
                setTextViewText(R.id.title_edittxt, title)
            }
        }

        /**
         * actionSourceId is the request code, so each source gets its own PendingIntent.
         * FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent and updates it rather than
         * creating a duplicate.
         */
        fun getOnClickPendingIntent(context: Context, actionSourceId: Int): PendingIntent {
            val intent = Intent(context, BookmarkTitleManager::class.java)
            return PendingIntent.getBroadcast(
                context,
                actionSourceId,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        fun getClickableIDs(): IntArray {
            return intArrayOf(
                R.id.bottom_bar_view, R.id.title_edittxt
            )
        }
    }
}
