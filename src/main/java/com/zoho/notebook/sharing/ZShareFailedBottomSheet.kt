/*
 * Builds the sheet's view in code: a vertical layout holding a title and one text row per error,
 * in list order.
 */
package com.zoho.notebook.sharing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.notebook.R
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse

/**
 * Lists the recipients a private share could not reach: one row per failed recipient, with its
 * address and the server's message for it.
 */
class ZShareFailedBottomSheet(private val errors: List<APIJSONResponse>) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 16 dp in pixels: at density 2.0 this is 32 px, used on every side of the layout and
        // halved to 16 px above each row.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)

        val title = TextView(context)
        title.setText(R.string.share_failed_title)
        title.textSize = 18f
        root.addView(title)

        errors.forEach { error ->
            val row = TextView(context)
            row.setPadding(0, padding / 2, 0, 0)
            // Null parts are dropped before joining, so a row with only a message shows one line
            // and a row with neither is blank; an empty list leaves only the title.
            row.text = listOfNotNull(error.email_id, error.message).joinToString("\n")
            root.addView(row)
        }
        return root
    }
}
