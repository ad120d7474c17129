/*
 * Wraps one of eleven deferred actions as a Runnable that can be posted to a handler or to
 * runOnUiThread. The constructor stores an action id and up to two arguments, and run switches on
 * that id to cast them and make the matching call. Ids 0, 1 and 4 call methods on
 * CameraModeFragment. Ids 2, 3, 5, 6, 7 and 8 go to static methods tied to the photo card and crop
 * screens. Id 9 and every other id go to SheetIntegrationUtil.
 */
package com.zoho.notebook.scanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.zoho.notebook.imagecard.PhotoCardImageModel;
import com.zoho.scanner.model.BCRContact;
import com.zoho.scanner.ocr.model.ZDocument;
import com.zoho.scanner.zocr.RecognitionResult;

public final class CameraModeFragment$$ExternalSyntheticLambda1 implements Runnable {
    /**
     * Selects the branch in run; ids 0 to 9 have their own cases, and any other value falls to the
     * default branch.
     */
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;

    public CameraModeFragment$$ExternalSyntheticLambda1(int classId, Object first, Object second) {
        this.$r8$classId = classId;
        this.f$0 = first;
        this.f$1 = second;
    }

    /**
     * Fixes the id at 7 and stores the arguments in the opposite order from how they are passed:
     * the fragment goes to f$0 and the result to f$1, which is the layout case 7 expects.
     */
    public CameraModeFragment$$ExternalSyntheticLambda1(RecognitionResult result, ScannerPhotoCardCameraFragment fragment) {
        this.$r8$classId = 7;
        this.f$1 = result;
        this.f$0 = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case casts f$0 and f$1 to the types that branch needs, so the pair given to the
        // general constructor must match the id. For example, id 1 needs a CameraModeFragment
        // first and a Bitmap second.
        switch (this.$r8$classId) {
            case 0:
                ((CameraModeFragment) this.f$0).handleRecognitionResult((RecognitionResult) this.f$1);
                return;
            case 1:
                ((CameraModeFragment) this.f$0).onRawImageCaptured((Bitmap) this.f$1);
                return;
            case 2:
                ScannerPhotoCardCameraFragment$parseUriAndAddImage$1.$r8$lambda$MwA5_FY_NIgxp7s94_rcxsdDjlk((Bitmap) this.f$0, (ScannerPhotoCardCameraFragment) this.f$1);
                return;
            case 3:
                ScannerPhotocardActivityKotlin$cropImage$2$1.$r8$lambda$eTMoU89rXPNyDOvBpPGFGM7mKu8((ScannerPhotocardActivityKotlin) this.f$0, (Intent) this.f$1);
                return;
            case 4:
                ((CameraModeFragment) this.f$0).finishWithContact((BCRContact) this.f$1);
                return;
            case 5:
                ScannerCropActivity$onOptionsItemSelected$1.$r8$lambda$PScB8xshSxaCi6NrZ5bynaUlcAE((ScannerCropActivity) this.f$0, (String) this.f$1);
                return;
            case 6:
                ScannerPhotoCardCameraFragment.$r8$lambda$KW6zXMH_6ZU6OXXAzk4NpbkLkAM((ScannerPhotoCardCameraFragment) this.f$0, (BCRContact) this.f$1);
                return;
            case 7:
                ScannerPhotoCardCameraFragment.$r8$lambda$NFA01Xgq1kY76Tw3a6cn_FCHiQY((RecognitionResult) this.f$1, (ScannerPhotoCardCameraFragment) this.f$0);
                return;
            case 8:
                ScannerPhotoCardCameraFragment.$r8$lambda$R9m_jncJMX_UjREYcA1RLQV4KTA((ScannerPhotoCardCameraFragment) this.f$0, (PhotoCardImageModel) this.f$1);
                return;
            case 9:
                SheetIntegrationUtil.$r8$lambda$ClgI9ClUzhjxGLvp0eVfb0BWmJw((SheetIntegrationUtil) this.f$0, (ZDocument) this.f$1);
                return;
            // Reached for id 10 and for any unlisted id, so a wrong id still casts to
            // SheetIntegrationUtil and Activity and throws if the arguments are of other types.
            default:
                SheetIntegrationUtil.$r8$lambda$H9jRz2XngD0ejbNJT8EIsUpXkNI((SheetIntegrationUtil) this.f$0, (Activity) this.f$1);
                return;
        }
    }
}
