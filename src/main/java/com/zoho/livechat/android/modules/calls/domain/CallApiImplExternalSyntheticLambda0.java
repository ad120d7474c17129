/*
 * One click listener class serves two dialog owners: an alert dialog in CallApiImpl and a dialog
 * in PrechatFormFragment. The constructor stores the target, context and arguments as untyped
 * values, and onClick casts them back according to classId. A wrong pairing therefore fails only
 * when the button is clicked, with ClassCastException.
 */
package com.zoho.livechat.android.modules.calls.domain;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.zsiqcore.av.listeners.AlertDialogType;
import com.zoho.zsiqcore.av.listeners.ZSIQEventCompletionListener;

import java.util.ArrayList;

// Shared dialog click listener; classId selects which owner handles the click
public final class CallApiImplExternalSyntheticLambda0 implements DialogInterface.OnClickListener {
    /**
     * Owner whose onDialogClick receives the click: a CallApiImpl for classId 0, a
     * PrechatFormFragment otherwise.
     */
    public final Object target;
    public final Context context;
    /**
     * For classId 0 an AlertDialogType; otherwise a Message.
     */
    public final Object firstArgument;
    /**
     * For classId 0 a ZSIQEventCompletionListener; otherwise an ArrayList, used as a raw type.
     */
    public final Object secondArgument;
    public final int classId;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.classId) {
            case 0:
                AlertDialogType alertDialogType = (AlertDialogType) this.firstArgument;
                ZSIQEventCompletionListener zSIQEventCompletionListener = (ZSIQEventCompletionListener) this.secondArgument;
                ((CallApiImpl) this.target).onDialogClick(this.context, alertDialogType, zSIQEventCompletionListener, dialogInterface, which);
                break;
            // Every classId other than 0 lands here, for example 1 or 5, and context must then be
            // a FragmentActivity.
            default:
                ArrayList arrayList = (ArrayList) this.secondArgument;
                ((PrechatFormFragment) this.target).onDialogClick((FragmentActivity) this.context, (Message) this.firstArgument, arrayList, dialogInterface, which);
                break;
        }
    }

    public CallApiImplExternalSyntheticLambda0(Object target, Context context, Object firstArgument, Object secondArgument, int classId) {
        this.classId = classId;
        this.target = target;
        this.context = context;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }
}
