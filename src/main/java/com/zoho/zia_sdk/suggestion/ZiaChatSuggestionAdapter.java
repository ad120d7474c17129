/*
 * Shows a list of ZiaUser suggestions in a RecyclerView, one row per user with name, email and
 * avatar. Each bind styles the row from ZiaTheme when the current mode is 1 and from the voice
 * theme otherwise. It then takes the avatar from a static TimedCache shared by all adapters, or
 * downloads it with FileDownloadTask. Downloads report back asynchronously, so the holder checks
 * its bound id again before showing the file. A row click goes to the listener held by the
 * ZiaChatSuggestionsFragment stored in mOnItemClickListener.
 */
package com.zoho.zia_sdk.suggestion;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zoho.zia_sdk.InternalAccess;
import com.zoho.zia_sdk.R$id;
import com.zoho.zia_sdk.R$layout;
import com.zoho.zia_sdk.R$mipmap;
import com.zoho.zia_sdk.model.ZiaUser;
import com.zoho.zia_sdk.networking.ZiaResponse;
import com.zoho.zia_sdk.networking.ZiaTask;
import com.zoho.zia_sdk.theme.Suggestions;
import com.zoho.zia_sdk.utils.FileDownloadTask;
import com.zoho.zia_sdk.utils.TimedCache;
import com.zoho.zia_sdk.utils.ZiaTheme;

import java.io.File;
import java.util.ArrayList;

public final class ZiaChatSuggestionAdapter extends RecyclerView.Adapter {

    /**
     * Declares no methods. The click handler casts the stored instance to
     * ZiaChatSuggestionsFragment, so only that fragment can receive clicks.
     */
    public interface OnItemClickListener {
    }

    /**
     * When null, clicks are ignored. Any non-null value that is not a ZiaChatSuggestionsFragment
     * makes a click throw ClassCastException.
     */
    public OnItemClickListener mOnItemClickListener;
    /**
     * Maps user ids to downloaded avatar files. It is static, so every adapter and holder share
     * it, and the download callback writes to it under the cache object's lock.
     */
    public static TimedCache<String, File> imageCache = new TimedCache<>(20000, 120000L);
    /**
     * Read directly by onBindViewHolder and getItemCount.
     */
    public ArrayList<ZiaUser> userArrayList = new ArrayList<>();

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R$layout.zia_chat_suggestion_item, parent, false);
        // The holder wraps the container found by id inside the inflated layout, and that
        // container becomes its itemView.
        ConstraintLayout rootView = view.findViewById(R$id.zia_chat_suggestion_item_container);
        return new ZiaChatSuggestionItemViewHolder(rootView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions beyond the list are left unbound instead of throwing.
        if (userArrayList.size() > position) {
            final ZiaUser user = userArrayList.get(position);
            ((ZiaChatSuggestionItemViewHolder) holder).update(user);
            // The listener is replaced on every bind and captures this position's user, so a
            // recycled row reports its current user.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        ZiaChatSuggestionsListener listener = ((ZiaChatSuggestionsFragment) mOnItemClickListener).mZiaChatSuggestionsListener;
                        if (listener != null) {
                            listener.onItemSelected(user);
                        }
                    }
                }
            });
        }
    }

    @Override
    public final int getItemCount() {
        return userArrayList.size();
    }

    public final class ZiaChatSuggestionItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Id of the user last bound. Download callbacks compare against it to drop results meant
         * for an earlier user.
         */
        public String mId;
        public TextView mNameView;
        public TextView mEmailView;
        public ImageView mImageView;
        /**
         * Padding from the layout, restored while the default icon shows and cleared to zero once
         * a real photo loads.
         */
        public int mImagePaddingLeft;
        public int mImagePaddingTop;
        public int mImagePaddingRight;
        public int mImagePaddingBottom;

        public ZiaChatSuggestionItemViewHolder(View view) {
            super(view);
            mNameView = view.findViewById(R$id.zia_suggestion_user_name_text_view);
            mEmailView = view.findViewById(R$id.zia_suggestion_user_email_text_view);
            mImageView = view.findViewById(R$id.zia_suggestion_user_image);
            mImagePaddingLeft = mImageView.getPaddingLeft();
            mImagePaddingTop = mImageView.getPaddingTop();
            mImagePaddingRight = mImageView.getPaddingRight();
            mImagePaddingBottom = mImageView.getPaddingBottom();
        }

        private void update(ZiaUser ziaUser) {
            String email = ziaUser.email;
            String name = ziaUser.userName;
            // Null values become empty text, so a recycled row never keeps the previous user's
            // text.
            if (email != null) {
                mEmailView.setText(email);
            } else {
                mEmailView.setText("");
            }
            if (name != null) {
                mNameView.setText(name);
            } else {
                mNameView.setText("");
            }
            mId = ziaUser.zuID;
            // mode 1 is the chat mode; any other mode uses the voice theme
            if (InternalAccess.getCurrentMode() == 1) {
                // Each theme value is applied only when present, so a missing entry leaves
                // whatever an earlier bind set. The name typeface is the exception and falls back
                // to bold.
                Integer emailColor = ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_SUGGESTION_EMAIL_TEXT_COLOR);
                if (emailColor != null) {
                    mEmailView.setTextColor(emailColor);
                }
                Typeface emailTypeFace = ZiaTheme.getInstance().fontDataSet.get(ZiaTheme.font.ZIA_CHAT_SUGGESTION_EMAIL);
                if (emailTypeFace != null) {
                    mEmailView.setTypeface(emailTypeFace);
                }
                Float emailTextSize = ZiaTheme.getInstance().textSizeDataSet.get(ZiaTheme.textSize.ZIA_CHAT_SUGGESTION_EMAIL);
                if (emailTextSize != null) {
                    mEmailView.setTextSize(emailTextSize);
                }
                Integer nameColor = ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_SUGGESTION_NAME_TEXT_COLOR);
                if (nameColor != null) {
                    mNameView.setTextColor(nameColor);
                }
                Typeface nameTypeFace = ZiaTheme.getInstance().fontDataSet.get(ZiaTheme.font.ZIA_CHAT_SUGGESTION_NAME);
                if (nameTypeFace != null) {
                    mNameView.setTypeface(nameTypeFace);
                } else {
                    mNameView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                Float nameTextSize = ZiaTheme.getInstance().textSizeDataSet.get(ZiaTheme.textSize.ZIA_CHAT_SUGGESTION_NAME);
                if (nameTextSize != null) {
                    mNameView.setTextSize(nameTextSize);
                }
            } else {
                // The voice theme's values are applied without null checks.
                Suggestions suggestions = InternalAccess.getVoiceTheme().suggestions;
                mNameView.setTextColor(suggestions.mNameTextColor);
                mNameView.setTypeface(suggestions.mNameTypeface);
                mNameView.setTextSize(suggestions.mNameTextSize);
                mEmailView.setTextColor(suggestions.mEmailTextColor);
                mEmailView.setTypeface(suggestions.mEmailTypeface);
                mEmailView.setTextSize(suggestions.mEmailTextSize);
            }
            setUserImage(ziaUser.zuID);
        }

        public final void setUserImage(final String id) {

            // The default icon and layout padding are set first, so a recycled row never shows the
            // previous user's photo while this one loads.
            Glide.with(mImageView.getContext()).load(R$mipmap.zia_ic_user_default).into(mImageView);
            mImageView.setPadding(mImagePaddingLeft, mImagePaddingTop, mImagePaddingRight, mImagePaddingBottom);
            String tfid = "user_" + id;
            // The cache is keyed by the raw id, while tfid, with its "user_" prefix, goes to the
            // download task.
            if (imageCache.get(id) != null) {
                Glide.with(mImageView.getContext()).load(imageCache.get(id)).into(mImageView);
                mImageView.setPadding(0, 0, 0, 0);
            } else {

                ZiaTask.Listener get = new ZiaTask.Listener() {
                    @Override
                    public void completed(final ZiaResponse response) {
                        // Drops the result if the holder no longer has an adapter position or has
                        // been rebound to another id.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION || !mId.equals(id)) {
                            return;
                        }
                        // View work is posted to the main looper of the image view's context.
                        Handler mainLooper = new Handler(mImageView.getContext().getMainLooper());
                        mainLooper.post(new Runnable() {
                            @Override
                            public void run() {
                                // The cast requires the view's context to be an Activity. When
                                // that Activity is destroyed, the file is neither cached nor
                                // shown.
                                if (!((Activity) mImageView.getContext()).isDestroyed()) {
                                    File file = (File) response.data;
                                    // Both internal maps are written together under the cache's
                                    // lock, storing the file and the time it was stored. A null id
                                    // or file caches nothing.
                                    synchronized (imageCache) {
                                        if (id != null && file != null) {
                                            imageCache.mLruCache.put(id, file);
                                            imageCache.mTimeMap.put(id, System.currentTimeMillis());
                                        }
                                    }
                                    // The holder may have been rebound to another user since the
                                    // check above, so the image is shown only for the same id.
                                    if (id.equals(mId)) {
                                        Glide.with(mImageView.getContext()).load(file).into(mImageView);
                                        mImageView.setPadding(0, 0, 0, 0);
                                    }
                                }
                            }
                        });
                    }
                };
                String endPoint = "/file/download?t=user&fs=thumb&ID=";
                // The host is "contacts." followed by the base domain from the system property
                // ziasdk_basedomain, or a fixed default when it is unset. The user id is appended
                // as ID, so for id 42 the URL ends in ID=42.
                String baseDomain = System.getProperty("ziasdk_basedomain");
                if (baseDomain == null) {
                    baseDomain = "vendor.example";
                }
                String url = "https://contacts." + baseDomain + endPoint + id;
                FileDownloadTask fileDownloadTask = new FileDownloadTask(url, tfid, false, true);
                fileDownloadTask.download(get);
            }
        }

    }

}
