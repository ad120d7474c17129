/*
 * Runnable that binds a fragment and two integers and forwards all three to one of three static
 * handlers when run.
 */
package com.zoho.notebook.fragments;

public final class AddNoteFragment$$ExternalSyntheticLambda9 implements Runnable {
    public final int $r8$classId;
    public final AddNoteFragment f$0;
    public final int f$1;
    public final int f$2;

    /**
     * The selector is the last constructor argument even though it is stored first. For example,
     * (fragment, 3, 7, 1) stores 3 and 7 as the two values and runs the extension handler at case
     * 1.
     */
    public AddNoteFragment$$ExternalSyntheticLambda9(AddNoteFragment addNoteFragment, int i, int i2, int i3) {
        this.$r8$classId = i3;
        this.f$0 = addNoteFragment;
        this.f$1 = i;
        this.f$2 = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                AddNoteFragment.$r8$lambda$JWM1830hjdoV0nJ7ZRj1Gr0oZgQ(this.f$0, this.f$1, this.f$2);
                return;
            case 1:
                AddNoteFragmentExtensionKt.$r8$lambda$9Fwhzv84BXG7OYVTLVvBqpNTO9g(this.f$0, this.f$1, this.f$2);
                return;
            // Any selector other than 0 or 1 reaches this handler.
            default:
                AddNoteFragmentExtensionKt.$r8$lambda$HMQQ3U7TFYCFCqb1OIgOPOnaHiY(this.f$0, this.f$1, this.f$2);
                return;
        }
    }
}
