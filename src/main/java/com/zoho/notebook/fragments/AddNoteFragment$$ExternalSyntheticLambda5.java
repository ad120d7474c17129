/*
 * One adapter implementing seven listener interfaces for AddNoteFragment, so a single type can be
 * registered wherever any of them is expected. Each callback forwards its arguments, with the
 * stored fragment first, to an AddNoteFragment static method. Only onImeBack and onSuccessfulClear
 * read the selector; the other five callbacks ignore it and always call the same target.
 */
package com.zoho.notebook.fragments;

import android.graphics.Bitmap;
import android.view.View;

import com.zoho.notebook.helper.FunctionalHelper;
import com.zoho.notebook.interfaces.MemoryCleanEndListener;
import com.zoho.notebook.interfaces.RequestPermissionListener;
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener;
import com.zoho.notebook.nb_data.OnSavedEditorFileResourceListener;
import com.zoho.notebook.nb_data.OnSavedEditorImageResourceListener;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.tags.TagsPopupAdapter;

public final class AddNoteFragment$$ExternalSyntheticLambda5 implements EditTextImeBackListener, MemoryCleanEndListener, OnSavedEditorImageResourceListener, FunctionalHelper.SaveToWriterCallback, OnSavedEditorFileResourceListener, TagsPopupAdapter.TagSuggestionListener, RequestPermissionListener {
    public final int $r8$classId;
    public final AddNoteFragment f$0;

    public AddNoteFragment$$ExternalSyntheticLambda5(AddNoteFragment addNoteFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = addNoteFragment;
    }

    @Override // com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
    public void onImeBack(View view) {
        // Selector 1 picks the first IME-back handler, and 0 and every other value use the second.
        switch (this.$r8$classId) {
            case 1:
                AddNoteFragment.$r8$lambda$Dm3C_eQsc_bbS3Ing_wC3gYbZLQ(this.f$0, view);
                return;
            default:
                AddNoteFragment.$r8$lambda$buQMerT26oTvw0laHaVfs7yeZ04(this.f$0, view);
                return;
        }
    }

    @Override // com.zoho.notebook.interfaces.RequestPermissionListener
    public void onRequestResult(boolean z) {
        AddNoteFragment.$r8$lambda$VFd3HcIMp_gkZzfryPNbTkgX3lw(this.f$0, z);
    }

    @Override // com.zoho.notebook.nb_data.OnSavedEditorFileResourceListener
    public void onSavedFileResources(ZResource[] zResourceArr) {
        AddNoteFragment.$r8$lambda$zuUJq2jixmDAN3YnZCU_TNvcyRA(this.f$0, zResourceArr);
    }

    @Override // com.zoho.notebook.interfaces.MemoryCleanEndListener
    public void onSuccessfulClear() {
        // Selectors 0, 2 and 4 each have their own handler, while 1, 3 and any other value fall to
        // the default.
        switch (this.$r8$classId) {
            case 0:
                AddNoteFragment.$r8$lambda$Ls37Pa8o93Ipe3sJx7yL_g9yJy8(this.f$0);
                return;
            case 2:
                AddNoteFragment.$r8$lambda$jTfwyuBjtzBqvbqX53LKp_qk4_s(this.f$0);
                return;
            case 4:
                AddNoteFragment.$r8$lambda$XPnx1OjbvxVLBj1e_Mi5NuzDvHQ(this.f$0);
                return;
            default:
                AddNoteFragment.$r8$lambda$3WIqMm_MBRdtWqIAip4mqw_yI8Y(this.f$0);
                return;
        }
    }

    @Override // com.zoho.notebook.nb_data.OnSavedEditorImageResourceListener
    public void OnSavedImageResource(final ZResource[] zResourceArr, final Bitmap[] bitmapArr) {
        AddNoteFragment.$r8$lambda$XYle7URgDW5ScMSpeV_BxCARb0w(this.f$0, zResourceArr, bitmapArr);
    }

    @Override // com.zoho.notebook.helper.FunctionalHelper.SaveToWriterCallback
    public void onSendCommand() {
        AddNoteFragment.$r8$lambda$X2moTGfE9oo7bZmSbGh0WeiRMJ0(this.f$0);
    }

    @Override // com.zoho.notebook.tags.TagsPopupAdapter.TagSuggestionListener
    public void onTagPress(int i) {
        AddNoteFragment.$r8$lambda$xVfxHUySt_N6wT7BnFMdarPRp5k(this.f$0, i);
    }
}
