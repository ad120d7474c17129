/*
 * Runnable bound to a fragment. When $r8$classId is 0 it runs a static CheckNoteFragment method,
 * and for any other value it runs a static CheckNoteFragmentExtensionKt method.
 */
package com.zoho.notebook.fragments;

public final class CheckNoteFragment$$ExternalSyntheticLambda9 implements Runnable {
    public final int $r8$classId;
    public final CheckNoteFragment f$0;

    /**
     * The selector i comes after the fragment in the argument list, but it is stored first.
     */
    public CheckNoteFragment$$ExternalSyntheticLambda9(CheckNoteFragment fragment, int i) {
        this.$r8$classId = i;
        this.f$0 = fragment;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                CheckNoteFragment.$r8$lambda$Q811E00aAL4f8k7BjIhuPi9GCos(this.f$0);
                return;
            default:
                CheckNoteFragmentExtensionKt.$r8$lambda$4eElLbxXMdF4lJlbsz2zQu1JFDk(this.f$0);
                return;
        }
    }
}
