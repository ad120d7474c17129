/*
 * Inflates the export and share options and wires each row to one listener method, passing the
 * activity and note the view was built with. The view exports nothing itself, and with a null
 * listener every row does nothing when tapped. The Markdown and HTML rows are removed when
 * supportsMarkdownHtmlExport rejects the note. That choice is made once, at construction.
 */
package com.zoho.notebook.views

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zoho.notebook.databinding.ExportNoteViewBinding
import com.zoho.notebook.fragments.supportsMarkdownHtmlExport
import com.zoho.notebook.nb_data.zusermodel.ZNote

/**
 * The export and share choices of a note card. Each row hands the note to the listener, which does
 * the export for the card's type; Markdown and HTML show only for the types that have them.
 */
class ExportNoteView(private val mActivity: Activity, private val mZNote: ZNote, private val listener: ExportNoteViewListener?) : FrameLayout(mActivity) {

    /**
     * Implemented by the host, with one method per option row. Each method receives the activity
     * and note given to this view's constructor.
     */
    interface ExportNoteViewListener {
        fun exportAsZNote(mActivity: Activity, note: ZNote)
        fun exportViaOtherApps(mActivity: Activity, note: ZNote)
        fun onPublicShare(mActivity: Activity, mZNote: ZNote)
        fun onPrivateShare(mActivity: Activity, mZNote: ZNote)
        fun exportAsTxt(mActivity: Activity, mZNote: ZNote)
        fun exportAsMarkdown(mActivity: Activity, mZNote: ZNote)
        fun exportAsHtml(mActivity: Activity, mZNote: ZNote)
        fun exportAsPasswordFile(mActivity: Activity, mZNote: ZNote)
        fun exportAsPDF(mActivity: Activity, mZNote: ZNote)
        fun exportAsImage(mActivity: Activity, mZNote: ZNote)
    }

    /**
     * Inflated and attached to this FrameLayout when the view is constructed, before init wires
     * the rows.
     */
    private val binding = ExportNoteViewBinding.inflate(LayoutInflater.from(mActivity), this, true)

    init {
        binding.znoteContainer.setOnClickListener { listener?.exportAsZNote(mActivity, mZNote) }
        binding.shareViaOtherAppsContainer.setOnClickListener { listener?.exportViaOtherApps(mActivity, mZNote) }
        binding.publicShareContainer.setOnClickListener { listener?.onPublicShare(mActivity, mZNote) }
        binding.privateShareContainer.setOnClickListener { listener?.onPrivateShare(mActivity, mZNote) }
        binding.exportAsTxtContainer.setOnClickListener { listener?.exportAsTxt(mActivity, mZNote) }
        binding.exportAsMarkdownContainer.setOnClickListener { listener?.exportAsMarkdown(mActivity, mZNote) }
        binding.exportAsHtmlContainer.setOnClickListener { listener?.exportAsHtml(mActivity, mZNote) }
        binding.passwordFileContainer.setOnClickListener { listener?.exportAsPasswordFile(mActivity, mZNote) }
        binding.exportAsPdfContainer.setOnClickListener { listener?.exportAsPDF(mActivity, mZNote) }
        binding.exportAsImageContainer.setOnClickListener { listener?.exportAsImage(mActivity, mZNote) }
        // GONE rather than INVISIBLE, so the hidden rows take no space in the list.
        if (!supportsMarkdownHtmlExport(mZNote)) {
            binding.exportAsMarkdownContainer.visibility = View.GONE
            binding.exportAsHtmlContainer.visibility = View.GONE
        }
    }
}
