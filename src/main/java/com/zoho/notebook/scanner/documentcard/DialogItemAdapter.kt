/*
 * Shows each dialog item as a row with its title, and shows a premium badge only for paid
 * features. getView inflates a row once through the view binding and keeps its title and badge
 * views in a ViewHolder stored as the row's tag. Recycled rows read that holder back instead of
 * looking the views up again.
 */
package com.zoho.notebook.scanner.documentcard

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zoho.notebook.databinding.DialogListItemBinding
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.extensions.visible

class DialogItemAdapter(list: ArrayList<DocumentFragment.DialogItem>, val fragment: DocumentFragment, activity: AppCompatActivity) : ArrayAdapter<DocumentFragment.DialogItem>(activity, -1, list) {
    var icon: Drawable? = null
    var holder : ViewHolder? = null

    /**
     * A recycled row still has the badge state of its last item, so both branches below are needed
     * to reset the badge for the current item.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            val inflater = fragment.mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val  binding = DialogListItemBinding.inflate(inflater)
            view = binding.root
            holder = ViewHolder()
            holder?.premiumBadge = binding.premiumBadge
            holder?.title = binding.itemDesc

            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }
        val item = getItem(position)!!
        val path = item.title
        holder?.title?.text = path
        if (item.isPaidFeature)  {
            holder?.premiumBadge?.visible()
        } else {
            holder?.premiumBadge?.gone()
        }
        return view
    }

    inner class ViewHolder {
        var title: TextView? = null
        var premiumBadge: ImageView? = null
    }
}
