/*
 * Loads preview images for notebooks, covers, notes and note groups into Fresco SimpleDraweeViews
 * by choosing among loaders inherited from BaseCacheNew. For each item it works out a refresh flag
 * from the invalidate-cache and dirty flags, and the inherited loader uses it to decide whether to
 * regenerate the cached image. Grid and list note loading show a failure drawable when no preview
 * path is found. Onboarding items load straight from their file when it exists and are otherwise
 * rendered to a bitmap from the model. Callers pass untyped objects, which the methods cast to the
 * model type they expect.
 */
package com.zoho.notebook.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zoho.notebook.zusermodel.ZCover;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZNoteGroup;
import com.zoho.notebook.zusermodel.ZNotebook;

import java.io.File;
import java.util.List;

public class CacheUtils extends BaseCacheNew {

    private static CacheUtils mCacheUtils;

    public CacheUtils(Context context) {
        super(context);
    }

    /**
     * The shared instance is created only once, but initalizeObjects runs with the given context
     * on every call, so the latest caller's context is applied.
     */
    public static CacheUtils getInstance(Context context) {
        if (mCacheUtils == null) {
            mCacheUtils = new CacheUtils(context);
        }
        mCacheUtils.initalizeObjects(context);
        return mCacheUtils;
    }

    /**
     * The object must be a ZNotebook, and nothing happens when the object or view is null. The
     * refresh flag is true when the notebook's cache is marked invalid or the notebook is dirty.
     */
    public void loadAllNotes(Object object, SimpleDraweeView imageView, int width, int height) {
        if (object != null) {
            if (imageView != null) {
                loadAllNotes(imageView, ((ZNotebook) object).isInvalidateCache() || ((ZNotebook) object).getDirty(), ((ZNotebook) object), width, height);
            }
        }
    }

    public void loadNoteBookCover(SimpleDraweeView img, String previewPath, boolean isFromNoteBookSelection) {
        if (img != null) {
            img.setVisibility(View.VISIBLE);
            // The selection screen uses its own cover display path; every other caller goes
            // through the common cover loader.
            if (isFromNoteBookSelection) {
                showSelectedNoteBookCover(previewPath, img);
            } else {
                loadNoteBookCovers(img, previewPath);
            }
        }
    }

    /**
     * The object must be a ZCover. Only when setImageBasedOnStatus returns -1 is any animation
     * drawable recycled and the cover loaded from its preview path; other results load nothing
     * further here.
     */
    public void loadCovers(Object object, SimpleDraweeView simpleDraweeView) {
        if (simpleDraweeView != null) {
            int id = setImageBasedOnStatus(object, simpleDraweeView, 4);
            simpleDraweeView.setVisibility(View.VISIBLE);
            if (id == -1) {
                recycleAnimationDrawable(simpleDraweeView);
                loadNoteBookCovers(simpleDraweeView, ((ZCover) object).getPreviewPath());
            }
        }
    }

    public void loadNoteBookCover(SimpleDraweeView img, String jpegThumbnailPath) {
        if (img != null) {
            img.setVisibility(View.VISIBLE);
            loadNoteBookCovers(img, jpegThumbnailPath);
        }
    }

    /**
     * The same status 500 is passed to getPathFromNote and to the loaders. A null dirty value
     * counts as clean, so a note refreshes only when its cache is marked invalid or dirty is true.
     */
    public void loadGridNote(Object object, SimpleDraweeView simpleDraweeView, int width, int height) {
        int imageStatus = 500;
        String previewPath = getPathFromNote(object, imageStatus);
        if (!TextUtils.isEmpty(previewPath)) {
            if (((ZNote) object).isOnboarding()) {
                File file = new File(previewPath);
                // An onboarding note whose file is already on disk is loaded directly; otherwise
                // its preview is rendered from the note itself.
                if (file.exists()) {
                    justLoadImage(previewPath, simpleDraweeView, width, height);
                } else {
                    Bitmap resource = createBitmapFromNote((ZNote) object, imageStatus, previewPath, false);
                    simpleDraweeView.setImageDrawable(new BitmapDrawable(simpleDraweeView.getContext().getResources(), resource));
                }
            } else {
                boolean isEditorContentChanged = (((ZNote) object).isShouldInvalidateCache() || (((ZNote) object).getDirty() != null && ((ZNote) object).getDirty()));
                loadNoteBitmap(simpleDraweeView, (ZNote) object, imageStatus, previewPath, 2, isEditorContentChanged, width, height);
            }
        } else {
            simpleDraweeView.setImageDrawable(getFailureDrawable());
        }
    }

    /**
     * Accepts either a ZNoteGroup or a ZNote, using status 501 for both path lookup and loading.
     * For a group, the first note's flags decide the refresh while the group itself is still
     * passed to loadNoteBitmap. A null or empty note list shows the failure drawable.
     */
    public void loadListNote(Object object, SimpleDraweeView imgView, int width, int height) {
        int imageStatus = 501;
        String previewPath = getPathFromNote(object, imageStatus);
        if (!TextUtils.isEmpty(previewPath)) {
            if (object instanceof ZNoteGroup) {
                ZNote note = null;
                List<ZNote> noteGroup = ((ZNoteGroup) object).getNotes();
                if (noteGroup != null && noteGroup.size() > 0) {
                    note = noteGroup.get(0);
                }
                if (note != null) {
                    boolean isEditorContentChanged = (note.isShouldInvalidateCache() || (note.getDirty() != null && note.getDirty()));
                    loadNoteBitmap(imgView, object, imageStatus, previewPath, 2, isEditorContentChanged, width, height);
                } else {
                    imgView.setImageDrawable(getFailureDrawable());
                }
            } else {
                if (((ZNote) object).isOnboarding()) {
                    File file = new File(previewPath);
                    if (file.exists()) {
                        justLoadImage(previewPath, imgView, width, height);
                    } else {
                        Bitmap resource = createBitmapFromNote((ZNote) object, imageStatus, previewPath, false);
                        imgView.setImageDrawable(new BitmapDrawable(imgView.getContext().getResources(), resource));
                    }
                } else {
                    boolean isEditorContentChanged = (((ZNote) object).isShouldInvalidateCache() || (((ZNote) object).getDirty() != null && ((ZNote) object).getDirty()));
                    loadNoteBitmap(imgView, object, imageStatus, previewPath, 2, isEditorContentChanged, width, height);
                }
            }
        } else {
            imgView.setImageDrawable(getFailureDrawable());
        }
    }

    /**
     * The object must be a ZNoteGroup, and its path goes straight to the file check or the loader.
     * The refresh flag is true when the group is marked invalid or dirty, or when isAnyOneNoteLock
     * returns true.
     */
    public void loadGridNoteGroup(Object object, SimpleDraweeView imgView, View parent, int width, int height) {
        int imageStatus = 500;
        String previewPath = getPathFromNoteGroup(object);
        if (((ZNoteGroup) object).isOnboarding()) {
            File file = new File(previewPath);
            if (file.exists()) {
                justLoadImage(previewPath, imgView, width, height);
            } else {
                // The group snapshot is built from cached content at the requested width and
                // height.
                Bitmap resource = generateSnapshotForGroupFromCache((ZNoteGroup) object, width , height);
                imgView.setImageDrawable(new BitmapDrawable(imgView.getContext().getResources(), resource));
            }
        } else {
            boolean isEditorContentChanged = (((ZNoteGroup) object).isShouldInvalidateCache() || (((ZNoteGroup) object).getDirty() != null && ((ZNoteGroup) object).getDirty()) || isAnyOneNoteLock((ZNoteGroup)object));
            // The value 3 and the status 500 are passed through unchanged to the inherited group
            // loader.
            loadImageForNoteGroup(imgView, isEditorContentChanged, object, width, height, parent, 3, imageStatus, previewPath);
        }
    }

    private boolean isAnyOneNoteLock(ZNoteGroup noteGroup) {
        boolean isAnyOneNoteLocked = false;
        // Gives false whenever lock mode is off or the group has no notes. The loop tests
        // getDirty, and a null value counts as not dirty.
        if(UserPreferences.getInstance().isLockModeEnable() && noteGroup != null && noteGroup.getNotes() != null && noteGroup.getNotes().size() > 0) {
            // The loop does not stop at the first match, so the result is true when any note's
            // dirty flag is true.
            for(ZNote note : noteGroup.getNotes()) {
                if(note.getDirty() != null && note.getDirty()){
                    isAnyOneNoteLocked = true;
                }
            }
        }
        return isAnyOneNoteLocked;
    }
}
