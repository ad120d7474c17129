/*
 * Screen that hosts BookCoverFragment for one notebook, whose id comes from the launching intent.
 * Image results from the crop screen (request 203) and the photo-card picker (request 1006) become
 * a new cover. The cover is built off the main thread, queued for sync, and then added to the
 * fragment's list. When the screen closes, it sends back whether a custom cover was deleted and,
 * if the book changed, saves its title and queues a notebook sync.
 */
package com.zoho.notebook.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.zoho.notebook.R;
import com.zoho.notebook.cropping.CropImage;
import com.zoho.notebook.fragments.BookCoverFragment;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.utils.CommonUtils;
import com.zoho.notebook.zusermodel.ZCover;

public class InfoActivity extends BaseActivity {

    private BookCoverFragment mBookCoverFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setForTabletDevices();
        setContentView(R.layout.activity_info);
        showBookCoverFragment();
    }

    private void showBookCoverFragment() {

        if (mBookCoverFragment == null) {
            mBookCoverFragment = new BookCoverFragment();
        }

        Bundle bundle = new Bundle();
        // A missing extra gives notebook id 0.
        bundle.putLong("notebookId", getIntent().getLongExtra("notebookId", 0l));
        mBookCoverFragment.setArguments(bundle);
        replaceFragment(mBookCoverFragment, R.id.fragment_container);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The crop result's URI replaces the intent data. The action is set to the
                // "gallery_Image" marker, so saveImageToDatabase takes the gallery branch for this
                // image.
                case 203:
                    if (mBookCoverFragment != null && !mBookCoverFragment.isHidden()) {
                        CropImage.ActivityResult result = CropImage.getActivityResult(data);
                        data.setData(result.getUri());
                        data.setAction("gallery_Image");
                        mBookCoverFragment.deleteCoverAfterCrop();
                        createNewCover(data);
                    }
                    break;
                case 1006:
                    // Turns the picked image paths from the extras into clip data before building
                    // the cover. The action is left as it arrived.
                    data.setClipData(CommonUtils.createClipDataFromImagePaths(data.getExtras().getStringArrayList("photoCardImagePaths")));
                    createNewCover(data);
                    break;
            }
        }
    }

    /**
     * Waits 100 ms on a background thread, then runs the save on the UI thread. An interrupt only
     * prints its stack trace, and the save still runs.
     */
    private void createNewCover(final Intent data) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException unused_ex) {
                    unused_ex.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        saveImageToDatabase(data);
                    }
                });
            }
        }).start();
    }

    private void saveImageToDatabase(final Intent data) {
        final ZNoteDataHelper noteDataHelper = new ZNoteDataHelper(this);
        boolean imageAccess = true;
        // Only gallery images are checked for access; if isImageAccessAvailable returns false, no
        // cover is created.
        if (data != null && data.getAction() == "gallery_Image") {
            imageAccess = isImageAccessAvailable(data);
        }
        if (imageAccess) {
            setMediumRatingScore();
            new AsyncTask<Void, Void, ZCover>() {

                @Override
                protected ZCover doInBackground(Void... params) {
                    // The empty cover is saved first, and then filled by one of the two
                    // createCustomCover calls.
                    ZCover cover = new ZCover();
                    noteDataHelper.saveCover(cover);
                    if (data != null && data.getAction() == "gallery_Image") {
                        noteDataHelper.createCustomCoverFromGallery(data, cover);
                    } else {
                        noteDataHelper.createCustomCoverFromCamera(cover);
                    }
                    return cover;
                }

                @Override
                protected void onPostExecute(ZCover cover) {
                    super.onPostExecute(cover);
                    // Queues a sync with code 206 for the new cover's id, then shows the cover in
                    // the fragment only if the fragment is still visible.
                    sendSyncCommand(206, cover.getId(), false);
                    if (mBookCoverFragment != null && !mBookCoverFragment.isHidden()) {
                        mBookCoverFragment.updateList(cover);
                    }
                }
            }.execute();
        }
    }

    @Override
    public void finish() {
        // A result is set only while the cover fragment exists and is visible; otherwise the
        // activity closes without setting one.
        if (mBookCoverFragment != null && !mBookCoverFragment.isHidden()) {
            Intent intent = new Intent();
            intent.putExtra("customCoverDeleted", mBookCoverFragment.isCustomCoverDelete());
            // When the book was updated, its title is saved first, then the notebook id is added
            // to the result and a sync with code 105 is queued for that notebook.
            if (mBookCoverFragment.isBookUpdated()) {
                mBookCoverFragment.saveNoteBookTitle();
                intent.putExtra("notebookId", mBookCoverFragment.getNotebookId());
            }
            setResult(Activity.RESULT_OK, intent);
            if (mBookCoverFragment.isBookUpdated()) {
                setLowRatingScore();
                sendSyncCommand(105, mBookCoverFragment.getNotebookId(), false);
            }
        }
        super.finish();
        // Sets the exit animation, which slides the screen down to the bottom.
        overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
