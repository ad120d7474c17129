/*
 * Receives a value from a WebView ValueCallback and forwards it, cast to String, to one of five
 * static targets chosen by variant. The single target field holds whatever object that target
 * needs: a fragment, a Function1 or a Consumer.
 */
package com.zoho.notebook.fragments;

import android.webkit.ValueCallback;

import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;

public final class AudioNoteFragmentResultCallback implements ValueCallback {
    // Selects which target this shared callback forwards to.
    public final int variant;
    public final Object target;

    @Override
    public final void onReceiveValue(Object obj) {
        // The type of target must match the variant: 0 needs an AudioNoteFragment, 1 a Function1,
        // 2 an AddNoteFragment, 3 a Consumer, and any other value an AudioResourceFragment.
        switch (this.variant) {
            case 0:
                AudioNoteFragment.onScriptResult((AudioNoteFragment) this.target, (String) obj);
                return;
            case 1:
                // Unlike the other cases, this one passes the string first and the target second.
                AddNoteFragmentExtensionKt.deliverScriptResult((String) obj, (Function1) this.target);
                return;
            case 2:
                AddNoteFragmentExtensionKt.onNoteContentEvaluated((AddNoteFragment) this.target, (String) obj);
                return;
            case 3:
                AudioNoteFragment.forwardScriptResult((Consumer) this.target, (String) obj);
                return;
            default:
                AudioResourceFragment.onScriptResult((AudioResourceFragment) this.target, (String) obj);
                return;
        }
    }

    public AudioNoteFragmentResultCallback(Object obj, int variant) {
        this.variant = variant;
        this.target = obj;
    }
}
