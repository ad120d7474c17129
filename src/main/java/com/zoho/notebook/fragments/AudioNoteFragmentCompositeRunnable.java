/*
 * Packs an owner and up to six untyped arguments into one Runnable so that three unrelated tasks
 * can share a class: PDF conversion on AudioNoteFragment, image conversion on CheckNoteFragment,
 * and saving a downloaded note through DownloadNoteHandler. run() casts each stored Object back to
 * the type its target needs, so callers must fill the slots in the layout that variant expects.
 * The slot names are only positions; each case reads them in its own order.
 */
package com.zoho.notebook.fragments;

import com.zoho.notebook.interfaces.ImageConversionListener;
import com.zoho.notebook.interfaces.PdfConversionListener;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook.nb_sync.sync.SyncHandler;
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.nb_sync.sync.helper.DownloadNoteHandler;
import com.zoho.notebook.views.IAWebView;

import java.util.ArrayList;

import okhttp3.ResponseBody;

public final class AudioNoteFragmentCompositeRunnable implements Runnable {
    // Selects which target this shared task forwards to; the captured values depend on it.
    public final int variant;
    /**
     * Cast to AudioNoteFragment, CheckNoteFragment or DownloadNoteHandler, depending on variant.
     */
    public final Object owner;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    public final Object sixthArg;

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                // Case 0 passes sixthArg, the listener, first, then firstArg through fifthArg. A
                // caller of the general constructor must therefore put the PdfConversionListener
                // in the last Object slot.
                AudioNoteFragment.runPdfConversion((AudioNoteFragment) this.owner, (PdfConversionListener) this.sixthArg, (IAWebView) this.firstArg, (String) this.secondArg, (String) this.thirdArg, (String) this.fourthArg, (String) this.fifthArg);
                return;
            case 1:
                // Case 1 reads the slots as second, first, third, fifth, sixth, fourth. This
                // matches the dedicated constructor below, which stores them in that same
                // scattered way.
                CheckNoteFragment.runImageConversion((CheckNoteFragment) this.owner, (String) this.secondArg, (ArrayList) this.firstArg, (String) this.thirdArg, (ArrayList) this.fifthArg, (ImageConversionListener) this.sixthArg, (String) this.fourthArg);
                return;
            default:
                // Any variant other than 0 and 1 reaches here. The slots are read in plain order,
                // first through sixth.
                DownloadNoteHandler.saveDownloadedNote((DownloadNoteHandler) this.owner, (ResponseBody) this.firstArg, (ZNote) this.secondArg, (ZSyncCapsule) this.thirdArg, (SyncHandler) this.fourthArg, (ZNoteDataHelper) this.fifthArg, (ZSyncCapsuleHelper) this.sixthArg);
                return;
        }
    }

    /**
     * Fixes variant to 1 and spreads the parameters across the slots so that case 1 reads them
     * back in the same order they were passed. For example, str lands in secondArg and is handed
     * to runImageConversion as its first argument after the fragment.
     */
    public AudioNoteFragmentCompositeRunnable(CheckNoteFragment checkNoteFragment, String str, ArrayList arrayList, String str2, ArrayList arrayList2, ImageConversionListener imageConversionListener, String str3) {
        this.variant = 1;
        this.owner = checkNoteFragment;
        this.secondArg = str;
        this.firstArg = arrayList;
        this.thirdArg = str2;
        this.fifthArg = arrayList2;
        this.sixthArg = imageConversionListener;
        this.fourthArg = str3;
    }

    /**
     * Stores obj2 to obj7 positionally into firstArg to sixthArg, with variant last. It is used
     * for cases 0 and 2, where the caller is responsible for the slot layout those cases read.
     */
    public AudioNoteFragmentCompositeRunnable(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, int variant) {
        this.variant = variant;
        this.owner = obj;
        this.firstArg = obj2;
        this.secondArg = obj3;
        this.thirdArg = obj4;
        this.fourthArg = obj5;
        this.fifthArg = obj6;
        this.sixthArg = obj7;
    }
}
