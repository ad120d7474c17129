/*
 * Loads a noteboard's cover image once an IAM token arrives. On success it builds the covers URL
 * from the account's base domain and prefix settings plus the board's cover id. It wraps that URL
 * with authenticated headers for the token and has Glide load it into the holder's background
 * image, showing the theme's primary colour meanwhile. On failure it only logs the error trace.
 */
package com.zoho.notebook.noteboards;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.ColorInt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.accounts.zohoaccounts.IAMToken;
import com.zoho.notebook.R;
import com.zoho.notebook.glide.Headers;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback;
import com.zoho.notebook.nb_sync.sync.models.APINoteboard;
import com.zoho.notebook.utils.NBUtil;

public final class NoteboardsViewHolderBind7 extends ExtendedIamCallback {
    private final com.zoho.notebook.noteboards.NoteboardsListAdapter.NoteboardsViewHolder holder;
    private final com.zoho.notebook.nb_sync.sync.models.APINoteboard apiNoteboard;

    public NoteboardsViewHolderBind7(APINoteboard apiNoteboard, NoteboardsListAdapter.NoteboardsViewHolder holder) {
        this.apiNoteboard = apiNoteboard;
        this.holder = holder;
    }

    @Override
    public void onTokenFetchComplete(IAMToken token) {
        // Three separate AccountUtil instances each supply one part of the base address, and the
        // cover id is appended after the fixed covers path.
        String url = NBUtil.getCurrentBaseUrl(new AccountUtil().getBaseDomain(), new AccountUtil().isPrefix(), new AccountUtil().getUrlPrefix(), false, false) + "api/v1/covers/" + apiNoteboard.getBoard_cover_id();
        // Colour.WHITE is the fallback handed to the theme lookup for colorPrimary.
        @ColorInt int defaultBg = ColorUtil.getColorByThemeAttr(holder.noteboardBackgroundImage.getContext(), R.attr.colorPrimary, Color.WHITE);
        // The signature uses the plain URL, which has no token in it, so it stays the same when
        // the token changes.
        Glide.with(holder.getNoteboardCard().getContext())
                .load(Headers.INSTANCE.getUrlWithAuthenticatedHeaders(url, holder.getNoteboardCard().getContext(), token.getToken()))
                .signature(new ObjectKey(url))
                .placeholder(new ColorDrawable(defaultBg))
                .into(holder.noteboardBackgroundImage);
    }

    @Override
    public void onTokenFetchFailed(IAMErrorCodes code) {
        // A null error code logs null instead of throwing.
        Log.logException(code != null ? code.getTrace() : null);
    }

    /**
     * Nothing is shown while the token is being fetched.
     */
    @Override
    public void onTokenFetchInitiated() {
    }
}
