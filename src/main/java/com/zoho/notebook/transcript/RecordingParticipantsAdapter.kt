/*
 * Shows participants as RecyclerView rows with a name, an email, a capitalized role and a round
 * avatar. The adapter holds the current list and passes each item to its view holder, and
 * submitList swaps the whole list. For a participant with a zuid, the holder first fetches an IAM
 * token for the current user and then loads the contacts thumbnail through Glide with
 * authenticated headers. The token arrives later and holders get reused, so each holder records
 * the zuid it last bound and ignores callbacks for any other zuid.
 */
package com.zoho.notebook.transcript

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.mikhaellopez.circularimageview.CircularImageView
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.glide.Headers
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook_api_kit.response.IntegrationParticipant
import java.util.Locale

class RecordingParticipantsAdapter(
    private var participants: List<IntegrationParticipant> = emptyList(),
) : RecyclerView.Adapter<RecordingParticipantsAdapter.ParticipantViewHolder>() {

    /**
     * Every row is rebound after the swap, because notifyDataSetChanged reports no item-level
     * changes.
     */
    fun submitList(items: List<IntegrationParticipant>) {
        participants = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recording_participant_item, parent, false)
        return ParticipantViewHolder(view)
    }

    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
        holder.bind(participants[position])
    }

    override fun getItemCount(): Int = participants.size

    class ParticipantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val displayName: CustomTextView = itemView.findViewById(R.id.displayName)
        private val emailOrPhone: CustomTextView = itemView.findViewById(R.id.emailOrPhone)
        private val accessLevel: CustomTextView = itemView.findViewById(R.id.accessLevel)
        private val thumbImg: CircularImageView = itemView.findViewById(R.id.collaborationImg)
        /**
         * Zuid of the participant most recently bound to this holder; the token callbacks compare
         * their captured zuid against it.
         */
        private var boundZuid: String? = null

        /**
         * A null or blank role gives an empty string; otherwise only a lowercase first character
         * is title-cased, so "viewer" becomes "Viewer" and "ADMIN" stays as is.
         */
        private fun formatRole(role: String?): String {
            if (role.isNullOrBlank()) {
                return ""
            }
            return role.replaceFirstChar { char ->
                if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
            }
        }

        fun bind(participant: IntegrationParticipant) {
            displayName.text = participant.name ?: ""
            emailOrPhone.text = participant.email ?: ""
            accessLevel.text = formatRole(participant.role)
            val zuid = participant.zuid
            val context = NoteBookApplication.getInstance().applicationContext
            // This is set before any request starts, so a callback from an earlier bind sees a
            // different value.
            boundZuid = zuid
            // Cancels any Glide load still pending for the previous participant so its image
            // cannot replace this one.
            Glide.with(context).clear(thumbImg)
            if (!zuid.isNullOrBlank()) {
                thumbImg.setImageResource(R.drawable.profile_avatar)
                // The contacts thumbnail needs an authenticated request, so fetch a token first
                IAMOAuth2SDK.getInstance(context)
                    .getToken(IAMOAuth2SDK.getInstance(context).currentUser!!, object :
                        ExtendedIamCallback() {
                        override fun onTokenFetchInitiated() {
                        }

                        override fun onTokenFetchComplete(token: IAMToken?) {
                            // The holder may now show someone else, and drawing this image would
                            // put it on the wrong row.
                            if (boundZuid != zuid) return
                            val imgUrl =
                                "https://contacts." + AccountUtil().baseDomain + "/file/download?t=user&fs=thumb&ID=" + zuid
                            Glide.with(context)
                                .load(Headers.getUrlWithAuthenticatedHeaders(imgUrl, context, token?.token ?: ""))
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .placeholder(R.drawable.profile_avatar)
                                .into(thumbImg)
                        }

                        override fun onTokenFetchFailed(error: IAMErrorCodes?) {
                            // The failure is logged even if the row has since been rebound; only
                            // the avatar reset is skipped.
                            Log.logException(error?.trace)
                            if (boundZuid != zuid) return
                            thumbImg.setImageResource(R.drawable.profile_avatar)
                        }
                    })
            } else {
                // Without a zuid there is nothing to fetch, so only the default avatar is shown.
                thumbImg.setImageResource(R.drawable.profile_avatar)
            }
        }
    }
}
