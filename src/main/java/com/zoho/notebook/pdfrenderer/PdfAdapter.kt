/*
 * Shows each page of an open PdfRenderer as one image row in a fast-scroll RecyclerView. The row
 * count is the renderer's page count. Each bind opens the page at that position, renders it with
 * renderAndClose at pageWidth and passes the bitmap to the holder, which loads it into the row's
 * GestureImageView through ImageCacheUtils.
 */
package com.zoho.notebook.pdfrenderer

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alexvasilkov.gestures.views.GestureImageView
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView
import com.zoho.notebook.R
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.nb_core.extensions.renderAndClose
import com.zoho.notebook.nb_core.log.Log

class PdfAdapter(private val renderer: PdfRenderer, private val pageWidth: Int) : RecyclerView.Adapter<PdfAdapter.ViewHolder>(), FastScrollRecyclerView.SectionedAdapter {
    override fun getItemCount(): Int {
        return renderer.pageCount
    }

    /**
     * The fast-scroll label is the one-based page number, so position 0 shows "1".
     */
    override fun getSectionName(position: Int): String {
        return (position + 1).toString()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The page is rendered again on every bind; this adapter keeps no bitmaps.
        val bitmap = renderer.openPage(position).renderAndClose(pageWidth)
        // A null bitmap from renderAndClose throws NullPointerException here.
        holder.bind(bitmap!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.pdf_page_item, parent, false))
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(bitmap: Bitmap) {
            try {
                // The pdf_page_item root must be a GestureImageView; a failed cast or load is only
                // logged.
                ImageCacheUtils.loadBitmap(bitmap, this.itemView as GestureImageView, false)
            } catch (e: Exception) {
                Log.logException(e)
            }
        }
    }
}
