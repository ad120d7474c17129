/*
 * Binds WhatsNewModel entries to data-bound item rows. onCreateViewHolder inflates each row and,
 * on phones, applies a vertical bias to the title. onBindViewHolder assigns the model, flushes the
 * binding at once, and enables link clicks on the description only for models flagged with a link.
 */
package com.zoho.notebook.whatsnew

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.R
import com.zoho.notebook.databinding.ItemWhatsNewBinding

class WhatsNewAdapter(private val isTablet: Boolean,
                      private val mContext: Context,
                      private val dataSet: ArrayList<WhatsNewModel>): RecyclerView.Adapter<WhatsNewAdapter.WhatsNewViewHolder>() {

    class WhatsNewViewHolder(val binding: ItemWhatsNewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onBindViewHolder(holder: WhatsNewViewHolder, position: Int) {
        val binding = holder.binding
        val model: WhatsNewModel = dataSet[position]
        // LinkMovementMethod is what makes the ClickableSpan respond to taps; without it the link
        // text shows but does nothing.
        if (model.isLinkAvailable){
            // A transparent highlight avoids a coloured flash behind the link when it is pressed.
            binding.featureDescription.highlightColor = Color.TRANSPARENT
            binding.featureDescription.movementMethod = LinkMovementMethod.getInstance()
            binding.featureDescription.setLinkTextColor(mContext.resources.getColor(R.color.allnotes_color))
        }
        binding.model = model
        // Applies the model immediately so the row is fully drawn before RecyclerView measures it.
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WhatsNewViewHolder {
        val binding = ItemWhatsNewBinding.inflate(LayoutInflater.from(mContext), parent, false)

        if (!isTablet) {
            binding.featureTitle.let {
                setBiasForView(it, 0.25f)
            }
        }
        return WhatsNewViewHolder(binding)
    }
}
