/*
 * Shows ZiaUser suggestions in a RecyclerView, each row with a name, an email and a user picture,
 * and passes taps to an OnItemClickListener. setUserSuggestions replaces the list,
 * onCreateViewHolder inflates a row, and bind fills it and styles its text from ZiaTheme or the
 * voice theme, depending on the current mode. Pictures come from a static TimedCache keyed by user
 * id. On a miss they come from a FileDownloadTask whose file is cached and loaded with Glide on
 * the main thread. Because holders are recycled, each holder keeps the id it last bound and
 * applies a download only while that id still matches.
 */
package com.zoho.zia.suggestion;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zoho.zia.InternalAccess;
import com.zoho.zia.R;
import com.zoho.zia.cache.TimedCache;
import com.zoho.zia.model.ZiaUser;
import com.zoho.zia.networking.ZiaResponse;
import com.zoho.zia.networking.ZiaTask;
import com.zoho.zia.networking.contants.URLConstants;
import com.zoho.zia.theme.Suggestions;
import com.zoho.zia.utils.FileDownloadTask;
import com.zoho.zia.utils.ZiaTheme;

import java.io.File;
import java.util.ArrayList;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ZiaChatSuggestionAdapter extends RecyclerView.Adapter {

    /**
     * May stay null, in which case taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener;
    private ArrayList<ZiaUser> userArrayList = new ArrayList<>();

    /**
     * Static, so the cache is shared by every adapter instance and outlives any single suggestion
     * list.
     */
    private static TimedCache<String, File> imageCache = new TimedCache<>(20, 120 * 1000L);

    private void onItemClick(int position, ZiaUser result) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onClick(position, result);
        }
    }

    @Override
    public final int getItemCount() {
        return userArrayList.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Guards against a position beyond the current list; such a row is left unbound.
        if (userArrayList.size() > position) {
            final ZiaUser result = userArrayList.get(position);
            ((ZiaChatSuggestionItemViewHolder) holder).bind(result);
            // The listener reports the position and user captured at this bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position, result);
                }
            });
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View contactView = inflater.inflate(R.layout.zia_chat_suggestion_item, parent, false);
        // The holder wraps the container found inside the inflated layout, so itemView and its
        // click listener belong to that container.
        ConstraintLayout layout = contactView.findViewById(R.id.zia_chat_suggestion_item_container);
        return new ZiaChatSuggestionItemViewHolder(layout);
    }

    /**
     * @param listener Sets a listener to be invoked when a view represented by this
     *                 Adapter is clicked.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Simple overridden ViewHolder implementation.
     */
    public final class ZiaChatSuggestionItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mNameView;
        private TextView mEmailView;

        private ImageView mImageView;

        private String mId;

        /**
         * Padding from the layout is saved once, so the default icon can get it back after a
         * loaded photo has cleared it to zero.
         */
        private int mImagePaddingLeft;
        private int mImagePaddingTop;
        private int mImagePaddingRight;
        private int mImagePaddingBottom;

        public ZiaChatSuggestionItemViewHolder(View itemView) {

            super(itemView);

            mNameView = itemView.findViewById(R.id.zia_suggestion_user_name_text_view);
            mEmailView = itemView.findViewById(R.id.zia_suggestion_user_email_text_view);

            mImageView = itemView.findViewById(R.id.zia_suggestion_user_image);

            mImagePaddingLeft = mImageView.getPaddingLeft();
            mImagePaddingTop = mImageView.getPaddingTop();
            mImagePaddingRight = mImageView.getPaddingRight();
            mImagePaddingBottom = mImageView.getPaddingBottom();
        }

        /**
         * Each theme value is applied only when set. The name typeface alone falls back to bold,
         * so a recycled row from voice mode does not keep the voice typeface.
         */
        private void setChatTheme() {

            Integer emailTextColor = ZiaTheme.getInstance()
                    .get(ZiaTheme.color.ZIA_CHAT_SUGGESTION_EMAIL_TEXT_COLOR);

            if (emailTextColor != null)
                mEmailView.setTextColor(emailTextColor);

            Typeface emailTextTypeface = ZiaTheme.getInstance()
                    .get(ZiaTheme.font.ZIA_CHAT_SUGGESTION_EMAIL);

            if (emailTextTypeface != null)
                mEmailView.setTypeface(emailTextTypeface);

            Float emailTextSize = ZiaTheme.getInstance()
                    .get(ZiaTheme.textSize.ZIA_CHAT_SUGGESTION_EMAIL);

            if (emailTextSize != null)
                mEmailView.setTextSize(emailTextSize);

            Integer nameTextColor = ZiaTheme.getInstance()
                    .get(ZiaTheme.color.ZIA_CHAT_SUGGESTION_NAME_TEXT_COLOR);

            if (nameTextColor != null)
                mNameView.setTextColor(nameTextColor);

            Typeface nameTypeface = ZiaTheme.getInstance()
                    .get(ZiaTheme.font.ZIA_CHAT_SUGGESTION_NAME);

            if (nameTypeface != null)
                mNameView.setTypeface(nameTypeface);
            else
                mNameView.setTypeface(Typeface.DEFAULT_BOLD);

            Float nameTextSize = ZiaTheme.getInstance()
                    .get(ZiaTheme.textSize.ZIA_CHAT_SUGGESTION_NAME);

            if (nameTextSize != null)
                mNameView.setTextSize(nameTextSize);
        }

        /**
         * Unlike the chat theme, all six values are applied without null checks.
         */
        private void setVoiceTheme() {
            Suggestions suggestions = InternalAccess.getVoiceTheme().getSuggestions();
            mNameView.setTextColor(suggestions.getNameTextColor());
            mNameView.setTypeface(suggestions.getNameTypeface());
            mNameView.setTextSize(suggestions.getNameTextSize());
            mEmailView.setTextColor(suggestions.getEmailTextColor());
            mEmailView.setTypeface(suggestions.getEmailTypeface());
            mEmailView.setTextSize(suggestions.getEmailTextSize());
        }

        private void setUserImage(final String id) {

            // The default icon and padding are shown first, so a recycled row never shows the
            // previous user's picture while the new one loads.
            Glide.with(mImageView.getContext()).load(R.mipmap.zia_ic_user_default).into(mImageView);
            mImageView.setPadding(mImagePaddingLeft, mImagePaddingTop, mImagePaddingRight, mImagePaddingBottom);

            if (imageCache.get(id) != null) {
                Glide.with(mImageView.getContext()).load(imageCache.get(id)).into(mImageView);
                // Padding is removed so the photo fills the view.
                mImageView.setPadding(0, 0, 0, 0);

            } else {

                // The download is not deduplicated, so rebinding the same id before it completes
                // starts another download.
                FileDownloadTask fileDownloadTask = new FileDownloadTask(URLConstants.getContactsUrl(id),
                        "user_" + id, false, true);

                fileDownloadTask.download(new ZiaTask.Listener() {

                    @Override
                    public void completed(ZiaResponse result) {

                        super.completed(result);

                        // getAdapterPosition and mId confirm that the holder is still attached and
                        // still shows this user, because it may have been recycled for another
                        // user during the download.
                        if(getAdapterPosition() != RecyclerView.NO_POSITION && mId.equals(id)) {

                            // The view work is posted to the main looper, since Glide loads and
                            // view changes must run on the main thread.
                            new Handler(mImageView.getContext().getMainLooper()).post(
                                    new Runnable() {
                                        @Override
                                        public void run() {

                                            // Checked again on the main thread, because the holder
                                            // may be rebound between posting and running. The
                                            // context is cast to Activity, so rows must be
                                            // inflated with an Activity context, and a destroyed
                                            // Activity is skipped because Glide refuses to load
                                            // into it.
                                            if (!((Activity) mImageView.getContext()).isDestroyed() && id.equals(mId)) {
                                                File file = (File) result.getData();
                                                // Only files whose result is still shown get cached;
                                                // a stale download is discarded.
                                                imageCache.put(id, file);
                                                Glide.with(mImageView.getContext()).load(file).into(mImageView);
                                                mImageView.setPadding(0, 0, 0, 0);
                                            }
                                        }

                                    });
                        }
                    }
                });
            }
        }

        /**
         * Empty text replaces null fields, so a recycled row never keeps the old name or email.
         */
        public final void bind(ZiaUser user) {

            String userMail = user.getEmail();
            String userName = user.getUserName();

            // Null fields are shown as empty text, so a recycled view never keeps the old text.
            if (userMail != null) {
                mEmailView.setText(userMail);
            } else {
                mEmailView.setText("");
            }

            if (userName != null) {
                mNameView.setText(userName);
            } else {
                mNameView.setText("");
            }

            // mId is set before setUserImage runs, so pending downloads for the previous user fail
            // their id check.
            mId = user.getZuID();

            // Mode 1 takes the chat theme, and any other mode takes the voice theme.
            if(InternalAccess.getCurrentMode() == 1) {

                setChatTheme();

            } else {

                setVoiceTheme();
            }

            setUserImage(user.getZuID());

        }
    }

    /**
     * Notifying with an empty list first drops every old row before the new ones appear. The given
     * list is then kept by reference, so the caller's later changes show only after another
     * notify.
     */
    public final void setUserSuggestions(ArrayList<ZiaUser> list) {

        userArrayList = new ArrayList<>();
        notifyDataSetChanged();
        userArrayList = list;
        notifyDataSetChanged();
    }

    /**
     * Receives the bound position and user of the tapped row.
     */
    public interface OnItemClickListener {
        void onClick(int position, ZiaUser result);
    }
}
