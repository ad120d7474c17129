/*
 * Binds a mutable list of share entities to blocked-collaborator rows and reports each row's
 * unblock tap to the listener as an adapter position. removeItem drops an entity from the same
 * list the adapter reads and animates that row out.
 */
package com.zoho.notebook.sharing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mikhaellopez.circularimageview.CircularImageView
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity

/**
 * Rows of the blocked collaborators list (blocked_collab_user): name, email or phone, avatar and an
 * unblock button that reports the row's position to the listener.
 */
class BlockedCollaboratorsAdapter(
    var userEntityList: ArrayList<ZShareEntity>,
    private val listener: Listener
) : RecyclerView.Adapter<BlockedCollaboratorsAdapter.BViewHolder>() {

    interface Listener {
        fun onTap(position: Int)
    }

    class BViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var displayName: CustomTextView? = v.findViewById(R.id.displayName)
        var emailOrPhone: CustomTextView? = v.findViewById(R.id.emailOrPhone)
        var thumbImg: CircularImageView? = v.findViewById(R.id.collaborationImg)
        var unblockBtn: View? = v.findViewById(R.id.unblockBtn)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.blocked_collab_user, parent, false)
        return BViewHolder(view)
    }

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        val entity = userEntityList[position]
        // Falls back to full_name when display_name is null or empty, and the next line falls back
        // to phoneNo when email is; either fallback may itself be null.
        holder.displayName?.text = if (entity.display_name.isNullOrEmpty()) entity.full_name else entity.display_name
        holder.emailOrPhone?.text = if (entity.email.isNullOrEmpty()) entity.phoneNo else entity.email
        holder.thumbImg?.setImageResource(PrivateSharingHelper.getProfileAvatarRes(entity.type))
        holder.unblockBtn?.setOnClickListener {
            // Read at click time rather than captured at bind, so after earlier rows are removed
            // the tap still reports the row's current index; NO_POSITION, seen while a row is
            // being removed, is dropped.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                listener.onTap(pos)
            }
        }
    }

    override fun getItemCount(): Int = userEntityList.size

    fun removeItem(position: Int) {
        // An index outside the list, such as one from a stale tap, is ignored instead of throwing.
        if (position in 0 until userEntityList.size) {
            userEntityList.removeAt(position)
            notifyItemRemoved(position)
        }
    }
}
