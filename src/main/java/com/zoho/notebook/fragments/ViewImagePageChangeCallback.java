/*
 * Reacts to page selection in the fragment's image pager. On each selection it refreshes the
 * chosen resource from the data helper. If the resource is not downloaded or lacks a path or
 * preview path, it sets status 8004, saves it, shows the progress dialog and asks the download
 * listener for it. That request is a temp download in versions mode and a download by local id
 * otherwise. It then adjusts the options menu for the selected image.
 */
package com.zoho.notebook.fragments;

import android.os.Handler;
import android.text.TextUtils;

import androidx.viewpager2.widget.ViewPager2;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

class ViewImagePageChangeCallback extends ViewPager2.OnPageChangeCallback {
    final ViewImageNoteFragment fragment;

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public void onPageScrollStateChanged(int state) {
    }

    ViewImagePageChangeCallback(ViewImageNoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public void onPageSelected(int position) {
        // position indexes getImageList(), so the adapter's list must still match the pager when
        // this fires.
        if (this.fragment.mPhotoPagerAdapter != null && this.fragment.mPhotoPagerAdapter.getImageList().size() > 0) {
            ZResource attachedResource = this.fragment.mPhotoPagerAdapter.getImageList().get(position);
            this.fragment.getZNoteDataHelper().refreshResource(attachedResource);
            if (!attachedResource.isDownloaded() || TextUtils.isEmpty(attachedResource.getPreviewPath()) || TextUtils.isEmpty(attachedResource.getPath())) {
                attachedResource.setStatus(8004);
                this.fragment.getZNoteDataHelper().saveResource(attachedResource);
                this.fragment.showProgressDialog();
                // The first page's download is posted 500 ms later through a new Handler, while
                // other pages request it at once. Both paths pick the same listener call.
                if (position == 0) {
                    new Handler().postDelayed(() -> downloadResource(attachedResource), 500L);
                } else if (this.fragment.isVersions()) {
                    this.fragment.resourceDownloadListener.onTempResourceDownload(attachedResource.getRemoteId(), attachedResource.getMimeType());
                } else {
                    this.fragment.resourceDownloadListener.onResourceDownload(attachedResource.getId());
                }
            }
            // This callback only ever hides delete, so once hidden for a single image shared with
            // the user, it stays hidden on later selections.
            if (this.fragment.mPhotoPagerAdapter.getImageList().size() == 1 && position == 0 && new PrivateShareDataHelper(this.fragment.getZNoteDataHelper()).isNoteSharedWithMe(this.fragment.mZNote.getId())) {
                this.fragment.mImageOptions.getMenu().findItem(R.id.action_delete).setVisible(false);
            }
            // GIF and SVG images disable crop-rotate and annotate.
            if (ZResource.isGif(attachedResource.getMimeType()) || ZResource.isSvg(attachedResource.getMimeType())) {
                this.fragment.mImageOptions.getMenu().findItem(R.id.action_crop_rotate).setEnabled(false);
                this.fragment.mImageOptions.getMenu().findItem(R.id.action_annotate).setEnabled(false);
                return;
            }
            // Other types re-enable both items, because a disable from an earlier GIF or SVG page
            // would otherwise persist.
            this.fragment.mImageOptions.getMenu().findItem(R.id.action_crop_rotate).setEnabled(true);
            this.fragment.mImageOptions.getMenu().findItem(R.id.action_annotate).setEnabled(true);
        }
    }

    private void downloadResource(ZResource resource) {
        if (this.fragment.isVersions()) {
            this.fragment.resourceDownloadListener.onTempResourceDownload(resource.getRemoteId(), resource.getMimeType());
        } else {
            this.fragment.resourceDownloadListener.onResourceDownload(resource.getId());
        }
    }
}
