/*
 * Binds each entry of SupportModel's attachmentList to a single_attachment row that shows its
 * name, its size and a downloaded preview image. All data comes from the SupportModel singleton,
 * so the list length and the delete action both go through it, and its colors style every row.
 */
package com.zoho.zanalytics;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.notebook.R;

class AttachmentAdapter extends RecyclerView.Adapter {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        SingleAttachmentBinding singleAttachmentBinding = DataBindingUtil.inflate(layoutInflater, R.layout.single_attachment, parent, false);
        AttachmentHolder holder = new AttachmentHolder(singleAttachmentBinding);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final AttachmentHolder attachmentHolder = (AttachmentHolder) holder;
        final SupportModel supportModel = SupportModel.getInstance();
        final SingleAttachmentBinding singleAttachmentBinding = ((AttachmentHolder) holder).binding;

        singleAttachmentBinding.attachImageName.setTextColor(supportModel.textColor);
        singleAttachmentBinding.attachmentLayout.setBackgroundColor(supportModel.hintColor);
        // The item is set as the binding variable and its title and size are also set on the text
        // views directly.
        singleAttachmentBinding.setAttachVar(supportModel.attachmentList.get(position));
        singleAttachmentBinding.attachImageName.setText(supportModel.attachmentList.get(position).title);
        singleAttachmentBinding.attachImageSize.setText(supportModel.attachmentList.get(position).fileSize);

        // A download starts on every bind, and a result is shown only if the row is still bound
        // to the same image; a null result shows the placeholder.
        final Uri imageUri = Uri.parse(supportModel.attachmentList.get(position).url);
        singleAttachmentBinding.attachImageView.setTag(imageUri);
        SupportModel.DownloadImageTask imageTask = new SupportModel.DownloadImageTask(new SupportModel.DownloadImage() {
            @Override
            public void onCompletion(Bitmap bitmap) {
                // The tag is compared by reference, so only the Uri instance created by this bind
                // counts; a later bind of the same row, even with the same url, makes a new Uri
                // and the earlier result is dropped.
                if (singleAttachmentBinding.attachImageView.getTag() != imageUri) {
                    return;
                }
                if (bitmap == null) {
                    singleAttachmentBinding.attachImageView.setImageResource(R.drawable.downloadil);
                } else {
                    singleAttachmentBinding.attachImageView.setImageBitmap(bitmap);
                }
            }
        });
        // The download runs as a SupportModel.DownloadImageTask for this row's Uri, and its
        // onCompletion callback above sets the image.
        imageTask.execute(imageUri);

        singleAttachmentBinding.attachmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        // The remove listener is attached only while isDeleteClicked is false, and a recycled
        // holder keeps any listener attached in an earlier bind.
        if (!supportModel.isDeleteClicked) {
            singleAttachmentBinding.removeAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current index, which stays correct after
                    // earlier rows were removed, unlike the captured position.
                    supportModel.deleteTask(attachmentHolder.getAdapterPosition());

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        SupportModel supportModel = SupportModel.getInstance();
        // The count is read from the singleton each time, so it follows any change made to
        // attachmentList elsewhere.
        return supportModel.attachmentList.size();
    }

    public static class AttachmentHolder extends RecyclerView.ViewHolder {
        public SingleAttachmentBinding binding;

        public AttachmentHolder(SingleAttachmentBinding singleAttachmentBinding) {
            super(singleAttachmentBinding.getRoot());
            this.binding = singleAttachmentBinding;
            // Pending bindings are run once when the holder is created.
            singleAttachmentBinding.executePendingBindings();

        }
    }
}
