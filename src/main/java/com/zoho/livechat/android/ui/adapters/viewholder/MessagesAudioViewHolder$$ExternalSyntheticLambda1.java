/*
 * Forwards a click to one of three handlers chosen by $r8$classId, passing along up to four values
 * captured when the listener was built. Case 0 calls onAudioActionClick with a URL, message and
 * local file. Case 1 calls onDownloadClick with a message, URL builder and chat. Any other id
 * passes three strings and the clicked view to a static method on
 * MessagesWidgetSingleProductViewHolder.ActionsAdapter.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.view.View;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.io.File;
import java.io.Serializable;

import okhttp3.HttpUrl;

public final class MessagesAudioViewHolder$$ExternalSyntheticLambda1 implements View.OnClickListener {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    public final Serializable f$3;

    /**
     * Fixes the id to 1 and stores the message in f$2 and the builder in f$1, which is the slot
     * order the case 1 branch reads them from.
     */
    public MessagesAudioViewHolder$$ExternalSyntheticLambda1(MessagesAudioViewHolder holder, Message message, HttpUrl.Builder builder, SalesIQChat chat) {
        this.$r8$classId = 1;
        this.f$0 = holder;
        this.f$2 = message;
        this.f$1 = builder;
        this.f$3 = chat;
    }

    /**
     * The third value is cast to Serializable here, so a value that is not Serializable fails when
     * the listener is built rather than on click; a File in case 0 and a String in the default
     * case both pass.
     */
    public MessagesAudioViewHolder$$ExternalSyntheticLambda1(Object owner, String first, Object second, Object third, int classId) {
        this.$r8$classId = classId;
        this.f$0 = owner;
        this.f$1 = first;
        this.f$2 = second;
        this.f$3 = (Serializable) third;
    }

    @Override
    public final void onClick(View view) {
        // Each branch casts the fields to its own types, so an id that does not match what the
        // constructor stored throws ClassCastException when the view is clicked.
        switch (this.$r8$classId) {
            case 0:
                ((MessagesAudioViewHolder) this.f$0).onAudioActionClick((String) this.f$1, (Message) this.f$2, (File) this.f$3);
                return;
            case 1:
                ((MessagesAudioViewHolder) this.f$0).onDownloadClick((Message) this.f$2, (HttpUrl.Builder) this.f$1, (SalesIQChat) this.f$3);
                return;
            default:
                MessagesWidgetSingleProductViewHolder.ActionsAdapter actionsAdapter = (MessagesWidgetSingleProductViewHolder.ActionsAdapter) this.f$0;
                String second = (String) this.f$2;
                String third = (String) this.f$3;
                MessagesWidgetSingleProductViewHolder.ActionsAdapter.$r8$lambda$6JcZf7EHf7JUfC6W1_utFGXvM_M(actionsAdapter, (String) this.f$1, second, third, view);
                return;
        }
    }
}
