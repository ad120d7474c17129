/*
 * Runnable that binds an AddNoteFragment and a string, then hands both to one of five static
 * handlers selected by $r8$classId when it runs.
 */
package com.zoho.notebook.fragments;

public final class AddNoteFragment$$ExternalSyntheticLambda7 implements Runnable {
    public final int $r8$classId;
    public final AddNoteFragment f$0;
    public final String f$1;

    /**
     * Selectors 0 to 3 reach the matching case. Any other value reaches the file-card result
     * handler.
     */
    public AddNoteFragment$$ExternalSyntheticLambda7(int i, AddNoteFragment addNoteFragment, String str) {
        this.$r8$classId = i;
        this.f$0 = addNoteFragment;
        this.f$1 = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                AddNoteFragment.$r8$lambda$M1nS90E9yxZ2pa69XXcu73mgRn8(this.f$0, this.f$1);
                return;
            case 1:
                AddNoteFragment.$r8$lambda$eZn1VMT48CkCKfvqhYrwpbwHnpY(this.f$0, this.f$1);
                return;
            case 2:
                AddNoteFragment.$r8$lambda$fOX8CXNyFtQzew2m9eLfXK1NloY(this.f$0, this.f$1);
                return;
            case 3:
                AddNoteFragmentExtensionKt.$r8$lambda$8LhO8WeUW7y0uWwIt5lUfjilGV4(this.f$0, this.f$1);
                return;
            // Reached by the two-argument constructor, which fixes the selector at 4.
            default:
                AddNoteFragmentExtensionKt$processFileCardResult$1$1.$r8$lambda$VCCNXuoEwOwc3IHHR4MORtfR5MI(this.f$0, this.f$1);
                return;
        }
    }

    /**
     * Convenience constructor that always selects case 4. It assigns the fields in a different
     * order from the three-argument form, but nothing reads them in between, so the result is the
     * same.
     */
    public AddNoteFragment$$ExternalSyntheticLambda7(AddNoteFragment addNoteFragment, String str) {
        this.$r8$classId = 4;
        this.f$1 = str;
        this.f$0 = addNoteFragment;
    }
}
