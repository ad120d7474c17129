/*
 * A two-argument Kotlin function that casts its arguments to a Boolean and a Message and routes
 * them by $r8$classId. Id 0 goes to the audio holder's onActionIconHandled; any other id goes to a
 * static method on MessagesAttachmentViewHolder.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import kotlin.jvm.functions.Function2;

public final class MessagesAudioViewHolder$$ExternalSyntheticLambda5 implements Function2 {
    public final int $r8$classId;
    public final MessagesBaseViewHolder f$0;

    public MessagesAudioViewHolder$$ExternalSyntheticLambda5(MessagesBaseViewHolder messagesBaseViewHolder, int classId) {
        this.$r8$classId = classId;
        this.f$0 = messagesBaseViewHolder;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Both arguments are cast before the switch, so every branch requires a Boolean and a
        // Message, whichever holder is used.
        Boolean shouldRender = (Boolean) first;
        Message message = (Message) second;
        // f$0 is declared as the base holder type and is cast to the subclass the branch needs, so
        // a wrong id throws ClassCastException.
        switch (this.$r8$classId) {
            case 0:
                return ((MessagesAudioViewHolder) this.f$0).onActionIconHandled(shouldRender, message);
            default:
                return MessagesAttachmentViewHolder.$r8$lambda$IaksJq2UivA__CS9CQH_mdnoCA4((MessagesAttachmentViewHolder) this.f$0, shouldRender, message);
        }
    }
}
