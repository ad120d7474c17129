/*
 * Lists OCR results in a RecyclerView through ListAdapter, which diffs each submitted list by item
 * id and then by equality. Each bind themes the card and picks which of the progress, error and
 * text views to show from the item's status and the isOCREditable flag. When the OCR feature is
 * not enabled, it also covers the row with a premium overlay whose taps go to OCRAdapterCallback.
 * Every branch sets visibility explicitly, because holders are recycled and would otherwise keep
 * the previous item's state.
 */
package com.zoho.notebook.scanner.documentcard

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.ThemeUtils

class OCRAdapter(val ocrAdapterCallback: OCRAdapterCallback): ListAdapter<OCRModel, OCRAdapter.OCRViewHolder>(
        OCRDiffCallback) {

    /**
     * When true, an empty or failed result shows a blank text view instead of the error view. It
     * is read only during binding, so changing it affects rows only once they are bound again.
     */
    var isOCREditable = false
    var ocrEditPosition = -1

    interface OCRAdapterCallback {
        fun onPremiumBtnTap()
    }

    /**
     * Inflates ocr_item without attaching it to parent, since RecyclerView adds item views itself.
     */
    inner class OCRViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder(inflater.inflate(R.layout.ocr_item, parent, false)) {
        val ocrView: CustomTextView = itemView.findViewById(R.id.ocr_text)
        val errorView: CustomTextView = itemView.findViewById(R.id.errorView)
        val progress: ProgressBar = itemView.findViewById(R.id.progress)
        val bg1: View = itemView.findViewById(R.id.bg1)
        val bg2: View = itemView.findViewById(R.id.bg2)
        val premiumBtnContainer: View = itemView.findViewById(R.id.premiumBtnContainer)
        val card: CardView = itemView.findViewById(R.id.ocrCard)
        val ocrTextLabel: CustomTextView = itemView.findViewById(R.id.ocrTextLabel)
        val ocrTextDesc: CustomTextView = itemView.findViewById(R.id.ocrTextDesc)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OCRViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return OCRViewHolder(inflater, parent)
    }

    object OCRDiffCallback : DiffUtil.ItemCallback<OCRModel>() {
        override fun areItemsTheSame(oldItem: OCRModel, newItem: OCRModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: OCRModel, newItem: OCRModel): Boolean {
            return oldItem.equals(newItem)
        }
    }

    private fun applyTheme(holder: OCRViewHolder) {
        val context = holder.itemView.context
        val isDarkMode = ThemeUtils.isDarkMode()
        // The defaults passed with the theme attributes are a black card with white text in dark
        // mode, and the reverse otherwise.
        val COLOR_PRIMARY = ColorUtil.getColorByThemeAttr(context, R.attr.colorPrimary, if (isDarkMode) Color.BLACK else Color.WHITE)
        val commonTextColor  = ColorUtil.getColorByThemeAttr(context, R.attr.commonTextColor, if (!isDarkMode) Color.BLACK else Color.WHITE)

        holder.card.setCardBackgroundColor(COLOR_PRIMARY)
        holder.ocrView.setTextColor(commonTextColor)
        holder.errorView.setTextColor(commonTextColor)
        holder.ocrTextLabel.setTextColor(commonTextColor)
        holder.ocrTextDesc.setTextColor(commonTextColor)
    }

    /**
     * Copies the list into a new ArrayList because ListAdapter ignores a submission of the same
     * list instance. Without the copy, a caller that mutates and resubmits its list would get no
     * diff or rebind. A null list passes through and clears the adapter.
     */
    override fun submitList(list: MutableList<OCRModel>?) {
        val finalList = list?.let {
            ArrayList(it)
        }

        super.submitList(finalList)
    }

    override fun onBindViewHolder(holder: OCRViewHolder, position: Int) {
        applyTheme(holder)

        val ocrItem = getItem(position)
        // Status 1 means recognition is running and 0 that it finished. Any other value, such as 2
        // or -1, is handled as a failed result.
        when(ocrItem.status){
            // Recognition in progress
            1 -> {
                holder.progress.visibility = View.VISIBLE
                holder.errorView.visibility = View.GONE
                holder.ocrView.visibility = View.GONE
            }
            // Recognition finished
            0 -> {
                holder.progress.visibility = View.GONE
                // For a finished item with null or empty text, editable mode shows the text view
                // cleared to an empty string, and otherwise the error view is shown.
                if(ocrItem.ocrText.isNullOrEmpty()){
                    if(isOCREditable){
                        holder.errorView.visibility = View.GONE
                        holder.ocrView.visibility = View.VISIBLE
                        holder.ocrView.setText("")

                    }else{
                        holder.errorView.visibility = View.VISIBLE
                        holder.ocrView.visibility = View.GONE
                    }
                }else{
                    holder.errorView.visibility = View.GONE
                    holder.ocrView.visibility = View.VISIBLE
                    // Text is set from the result here; the editable branches clear it so a
                    // recycled view shows no earlier item's text.
                    holder.ocrView.setText(ocrItem.ocrText)
                }
            }
            else -> {
                // Failed results follow the same editable rule as empty ones, and also hide the
                // progress bar in both cases.
                if(isOCREditable){
                    holder.progress.visibility = View.GONE
                    holder.errorView.visibility = View.GONE
                    holder.ocrView.visibility = View.VISIBLE
                    holder.ocrView.setText("")
                }else {
                    holder.progress.visibility = View.GONE
                    holder.errorView.visibility = View.VISIBLE
                    holder.ocrView.visibility = View.GONE
                }


            }
        }

        // The feature check runs on every bind, so a change takes effect as rows are rebound.
        // Click listeners are set again each time, replacing any from an earlier bind.
        if(!PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.ocr")){
            holder.bg1.visibility = View.VISIBLE
            holder.bg2.visibility = View.VISIBLE
            holder.premiumBtnContainer.visibility = View.VISIBLE

            holder.bg1.setOnClickListener {
                ocrAdapterCallback.onPremiumBtnTap()
            }

            holder.bg2.setOnClickListener {
                ocrAdapterCallback.onPremiumBtnTap()
            }

            holder.premiumBtnContainer.setOnClickListener {
                ocrAdapterCallback.onPremiumBtnTap()
            }

        }else {
            // Hiding the overlay here matters for recycled holders that showed it before. Their
            // old click listeners stay set, but gone views receive no taps.
            holder.bg1.visibility = View.GONE
            holder.bg2.visibility = View.GONE
            holder.premiumBtnContainer.visibility = View.GONE
        }
    }
}
