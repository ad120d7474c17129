/*
 * Click handler for an attachment thumbnail that prepares the image for annotation. On the UI
 * thread it shows a cancelable loader dialog. It then submits background work that decodes the
 * attachment's url, re-encodes and downsamples the image, and stores it as the "bitmap"/"sff"
 * preference that SupportModel.reportBugInit loads. On success it returns to the UI thread,
 * records the attachment title in currentFileName and swaps in a new ReportBug fragment. On any
 * failure it only dismisses the loader.
 */
package com.zoho.zanalytics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.notebook.R;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutorService;

class SupportModel$15 implements android.view.View.OnClickListener {
    public final AttachmentAdapter.AttachmentHolder attachmentViewHolder;
    public final SupportModel supportModel;

    public SupportModel$15(SupportModel supportModel, AttachmentAdapter.AttachmentHolder attachmentHolder) {
        this.supportModel = supportModel;
        this.attachmentViewHolder = attachmentHolder;
    }

    public void onClick(View view) {
        final int position;
        try {
            this.supportModel.hideSoftKeyboard(view);
            // The builder and dialog go into the model's shared fields, so the background task and
            // later code dismiss whatever dialog those fields hold at that time.
            this.supportModel.builder = new AlertDialog.Builder(this.supportModel.supportActivity);
            LayoutInflater from = LayoutInflater.from(this.supportModel.supportActivity);
            View inflate;
            // -1 means no custom loader layout was configured, so the default report-bug loader is
            // inflated.
            if (this.supportModel.processingImageLoader != -1) {
                inflate = from.inflate(this.supportModel.processingImageLoader, null);
            } else {
                inflate = from.inflate(R.layout.loader_view_report_bug, null);
            }
            this.supportModel.builder.setView(inflate);
            this.supportModel.alertDialog = this.supportModel.builder.create();
            if (this.supportModel.alertDialog != null) {
                this.supportModel.alertDialog.setCancelable(true);
            }
            if (this.supportModel.alertDialog != null) {
                this.supportModel.alertDialog.show();
            }
            // attachmentClicked blocks further submissions: once it is true, later clicks only
            // show the loader until reportBugInit sets it to false again. It is a boxed Boolean,
            // so it must be non-null here.
            if (!this.supportModel.attachmentClicked) {
                this.supportModel.attachmentClicked = Boolean.valueOf(true);
                // A still-running earlier task is cancelled, with interruption, before the new one
                // is submitted.
                if (this.supportModel.task != null) {
                    this.supportModel.task.cancel(true);
                }
                ExecutorService executorService = this.supportModel.executorService;
                // getAdapterPosition can return -1 (NO_POSITION) for an unbound holder. An
                // ArrayIndexOutOfBoundsException from the lookup is swallowed by the outer catch
                // after the loader is shown and attachmentClicked is set.
                position = this.attachmentViewHolder.getAdapterPosition();
                final Attachment clickedAttachment = (Attachment) this.supportModel.attachmentList.get(position);
                this.supportModel.task = executorService.submit(new Runnable() {
                    public void run() {
                        Bitmap galleryBitmap = SupportUtils.onSelectFromGalleryResult(supportModel.supportActivity, Uri.parse(clickedAttachment.url));
                        // A null decode falls to the final else, which only dismisses the loader.
                        if (galleryBitmap != null) {
                            // Re-encode as JPEG, downsampling by powers of two while the image stays at least 1600x1200
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            galleryBitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
                            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                            boundsOptions.inJustDecodeBounds = true;
                            BitmapFactory.decodeByteArray(byteArrayOutputStream.toByteArray(), 0, byteArrayOutputStream.size(), boundsOptions);
                            int outHeight = boundsOptions.outHeight;
                            int outWidth = boundsOptions.outWidth;
                            int sampleSize = 1;
                            // Worked example: a 4000x3000 image gives halves of 2000x1500. Since
                            // 1500/1 >= 1200 and 2000/1 >= 1600, sampleSize becomes 2. Then 1500/2
                            // = 750 stops the loop, so the image decodes at 2000x1500. An
                            // 8000x6000 image reaches sampleSize 4 and also lands at 2000x1500.
                            // Images within 1600x1200 keep sampleSize 1.
                            if (outHeight > 1200 || outWidth > 1600) {
                                int halfHeight = outHeight / 2;
                                int halfWidth = outWidth / 2;
                                while (halfHeight / sampleSize >= 1200 && halfWidth / sampleSize >= 1600) {
                                    sampleSize *= 2;
                                }
                            }
                            BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
                            sampleOptions.inSampleSize = sampleSize;
                            Bitmap sampledBitmap = BitmapFactory.decodeByteArray(byteArrayOutputStream.toByteArray(), 0, byteArrayOutputStream.size(), sampleOptions);
                            ByteArrayOutputStream compressedStream = new ByteArrayOutputStream();
                            sampledBitmap.compress(Bitmap.CompressFormat.JPEG, 70, compressedStream);
                            byte[] toByteArray = compressedStream.toByteArray();
                            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(toByteArray, 0, toByteArray.length);
                            // The old preference bitmap is cleared, then this one is written under
                            // the "bitmap"/"sff" keys that reportBugInit and onNext read.
                            PrefWrapper.clearBitmapPreference(supportModel.supportActivity);
                            boolean bitmapToPreference = PrefWrapper.setBitmapToPreference(decodeByteArray, supportModel.supportActivity, "bitmap", "sff");
                            if (bitmapToPreference) {
                                // UI work goes back to the main thread. currentFileName records
                                // which attachment onNext overwrites after annotation.
                                supportModel.supportActivity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        supportModel.currentFileName = clickedAttachment.title;
                                        supportModel.task = null;
                                        if (supportModel.alertDialog != null) {
                                            supportModel.alertDialog.dismiss();
                                        }
                                        supportModel.alertDialog = null;
                                        supportModel.builder = null;
                                        supportModel.toggleToolbarIconVisibility(1);
                                        supportModel.supportActivity.binding.mainToolbarTitle.setText(supportModel.supportActivity.getResources().getString(R.string.zanalytics_feedback_navbar_title_reportbug));
                                        supportModel.hideSoftKeyboard(supportModel.supportActivity.binding.getRoot());
                                        // The typed feedback is saved into feedbackContent before
                                        // the feedback view is replaced.
                                        supportModel.feedbackContent = supportModel.feedbackLayoutBinding.feedback.getText().toString();
                                        supportModel.supportActivity.reportBug = new ReportBug();
                                        FragmentTransaction beginTransaction = supportModel.supportActivity.getSupportFragmentManager().beginTransaction();
                                        beginTransaction.replace(R.id.sentiment_frame, supportModel.supportActivity.reportBug);
                                        beginTransaction.commitAllowingStateLoss();
                                    }
                                });
                            } else if (supportModel.alertDialog != null) {
                                supportModel.alertDialog.dismiss();
                            }
                        } else if (supportModel.alertDialog != null) {
                            supportModel.alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
        }
    }
}
