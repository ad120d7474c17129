/*
 * Click handler for an attachment's delete control. It removes the attachment at the holder's
 * adapter position from attachmentList, tells the adapter that row was removed, and rewrites the
 * attachments title with the new count. isDeleteClicked is raised while this runs and lowered on
 * both the normal path and the ArrayIndexOutOfBoundsException path.
 */
package com.zoho.zanalytics;

import android.view.View;

import com.zoho.notebook.R;

class SupportModel$16 implements android.view.View.OnClickListener {

    public final AttachmentAdapter.AttachmentHolder attachmentViewHolder;
    public final SupportModel supportModel;

    public SupportModel$16(SupportModel supportModel, AttachmentAdapter.AttachmentHolder attachmentHolder) {
        this.supportModel = supportModel;
        this.attachmentViewHolder = attachmentHolder;
    }

    public void onClick(View view) {
        this.supportModel.isDeleteClicked = Boolean.valueOf(true);
        try {
            this.supportModel.attachmentList.remove(this.attachmentViewHolder.getAdapterPosition());
            this.supportModel.attachmentAdapter.notifyItemRemoved(this.attachmentViewHolder.getAdapterPosition());
            this.supportModel.feedbackLayoutBinding.attachmentsTitle.setText(String.format(this.supportModel.supportActivity.getResources().getString(R.string.zanalytics_attachments), new Object[]{Integer.valueOf(this.supportModel.attachmentList.size())}));

            // With zero attachments left the recycler area is hidden; for example, deleting the
            // only attachment shows a count of 0 and collapses the list.
            if(this.supportModel.attachmentList.size() ==0)
            {
                this.supportModel.feedbackLayoutBinding.recyclerViewLayout.setVisibility(View.GONE);
                this.supportModel.feedbackLayoutBinding.attachmentsTitle.setText(String.format(this.supportModel.supportActivity.getResources().getString(R.string.zanalytics_attachments), new Object[]{Integer.valueOf(this.supportModel.attachmentList.size())}));

            }
            this.supportModel.isDeleteClicked = Boolean.valueOf(false);
        } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
            this.supportModel.isDeleteClicked = Boolean.valueOf(false);
        }
    }
}
