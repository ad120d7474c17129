/*
 * Lets the user add or edit a community topic comment, or a reply to a comment, then hands the
 * saved comment back to the caller. onCreate reads the target ids and mode from the intent or
 * saved state and prefills the editor when editing. checkAndSend submits text and uploaded
 * attachment ids through the view model and returns the result via setResult. uploadAttachments
 * moves each file from the pending map into attachmentList as its upload completes, and both maps
 * drive the attachment header count.
 */
package com.zoho.desk.asap.asap_community.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.asap.asap_community.entities.CommunityTopicCommentEntity;
import com.zoho.desk.asap.asap_community.viewmodels.AddEditTopicViewModel;
import com.zoho.desk.asap.common.activities.AddEditReplyBaseActivity;
import com.zoho.desk.asap.common.utils.DeskAttachmentModelWrapper;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;
import com.zoho.desk.asap.common.utils.ZDeskEvents;

public class AddEditTopicCommentActivity extends AddEditReplyBaseActivity {

    private AddEditTopicViewModel viewModel;
    /**
     * commentId is the parent comment's id; replyId is set only when the item being edited is
     * itself a reply.
     */
    private String topicId, commentId, replyId;

    @Override
    public void checkAndSend() {

        // contentText is the editor text held by the base class; blank input stops here with a
        // toast and nothing is sent.
        if (TextUtils.isEmpty(contentText)) {
            Toast.makeText(AddEditTopicCommentActivity.this, R.string.DeskPortal_Errormsg_comment_empty, Toast.LENGTH_SHORT).show();
        } else {
            hideKeyboardAndShowLoader();
            // eventType 0 means add and 1 means edit, and the view model gets the same flag;
            // attachments are sent as the id list built from the uploaded entries only.
            viewModel.addOreditTopicComment(topicId, commentId, replyId, contentText, DeskCommonUtil.getInstance().getAttachmentIdsListToSend(attachmentList), eventType)
                    .observe(AddEditTopicCommentActivity.this, new Observer<DeskModelWrapper<Object>>() {
                        @Override
                        public void onChanged(@Nullable DeskModelWrapper<Object> objectDeskModelWrapper) {
                            if (objectDeskModelWrapper.getException() != null) {
                                // The add-versus-update message is stored before handleError,
                                // which presumably reads serverErrorMsgRes.
                                serverErrorMsgRes = eventType == 0 ? R.string.DeskPortal_Errormsg_add_comment_failed : R.string.DeskPortal_Toastmsg_comment_update_failed;
                                handleError(objectDeskModelWrapper.getException());
                            } else if (objectDeskModelWrapper.getData() != null) {
                                triggerAnEvent(ZDeskEvents.ScreenName.COMMUNITY_TOPIC_REPLY, ZDeskEvents.Event.CLICK, null, ZDeskEvents.ActionName.COMMUNITY_REPLY_SUBMIT, null, null);
                                // The generic response is serialised and parsed back so it can be
                                // read as a typed comment entity.
                                CommunityTopicCommentEntity _comment = gson.fromJson(gson.toJson(objectDeskModelWrapper.getData()), CommunityTopicCommentEntity.class);
                                // Adding while a commentId is known means replying to that
                                // comment, so the returned entity is tagged as a reply under that
                                // parent before it goes back to the caller.
                                if (eventType == 0 && !TextUtils.isEmpty(commentId)) {
                                    _comment.setCommentId(AddEditTopicCommentActivity.this.commentId);
                                    _comment.setReply(true);
                                }
                                Intent intent = new Intent();
                                intent.putExtra("comment", gson.toJson(_comment));
                                intent.putExtra("position", position);
                                // The caller gets the comment JSON, its list position and
                                // isEdited, which is true only for eventType 1.
                                intent.putExtra("isEdited", eventType == 1);
                                setResult(RESULT_OK, intent);
                                Toast.makeText(AddEditTopicCommentActivity.this, eventType == 0 ? R.string.DeskPortal_Toastmsg_comment_added_success : R.string.DeskPortal_Toastmsg_comment_update_success, Toast.LENGTH_SHORT).show();
                            }
                            // finish() runs after every result, success or error, so the screen
                            // closes either way.
                            finish();
                        }
                    });
        }

    }

    @Override
    public void onBackPressed() {
        // The discard prompt appears only when text was typed or an attachment was added; an
        // untouched screen closes straight away.
        if (TextUtils.isEmpty(typedContent) && attachmentList.isEmpty()) {
            super.onBackPressed();
        } else {
            showDialogOnBackPress(ZDeskEvents.ScreenName.COMMUNITY_TOPIC_REPLY, null, ZDeskEvents.ActionName.COMMUNITY_REPLY_CANCEL);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topicId = getIntent().getStringExtra("topicId");
        // Extras are read with getExtras() and no null check, so the launching intent must carry a
        // bundle.
        conversationType = getIntent().getExtras().getInt("conversationType");
        eventType = getIntent().getExtras().getInt("eventType");
        // position comes from the intent even on recreation, because it is not written to saved
        // state.
        position = getIntent().getExtras().getInt("position");
        viewModel = new ViewModelProvider(this).get(AddEditTopicViewModel.class);
        viewModel.setContext(AddEditTopicCommentActivity.this);
        if (savedInstanceState != null) {
            // Saved values take precedence over the intent for ids, modes and typed text.
            saveFromInstanceState(savedInstanceState);
            topicId = savedInstanceState.getString("topicId");
            commentId = savedInstanceState.getString("commentId");
            replyId = savedInstanceState.getString("replyId");
            eventType = savedInstanceState.getInt("eventType");
            conversationType = savedInstanceState.getInt("conversationType");
            content.setThreadContent(savedInstanceState.getString("typedContent"), true);

        } else {
            if (conversationType == 0) {
                // conversationType 0 means an existing item is edited, and its JSON arrives in the
                // communityComment extra.
                CommunityTopicCommentEntity comment = gson.fromJson(getIntent().getExtras().getString("communityComment"), CommunityTopicCommentEntity.class);
                // A comment with a commentId is a reply: for a reply with id R under comment C,
                // commentId becomes C and replyId R; for a plain comment X, commentId is X and
                // replyId stays null.
                commentId = TextUtils.isEmpty(comment.getCommentId()) ? comment.getId() : comment.getCommentId();
                replyId = TextUtils.isEmpty(comment.getCommentId()) ? null : comment.getId();

                typedContent = comment.getContent();
                content.setThreadContent(typedContent, true);

                if (comment.getAttachments().size() > 0) {
                    loadAttachment(comment.getAttachments());
                }
            }

        }
        content.setHint(getString(com.zoho.desk.common.asap.base.R.string.DeskPortal_Label_reply_hint));

        // Replying to a comment, or editing a reply, retitles the screen as a comment and swaps in
        // the add-comment hint in place of the reply hint.
        if (!TextUtils.isEmpty(replyId) || (!TextUtils.isEmpty(commentId) && eventType == 0)) {
            ((TextView)findViewById(com.zoho.desk.common.asap.base.R.id.desk_title)).setText(com.zoho.desk.common.asap.base.R.string.DeskPortal_Options_comment);
            content.setHint(getString(com.zoho.desk.common.asap.base.R.string.DeskPortal_Label_add_comment_hint));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys are the ones onCreate reads back when savedInstanceState is not null.
        outState.putInt("conversationType", conversationType);
        outState.putInt("eventType", eventType);
        outState.putString("commentId", commentId);
        outState.putString("replyId", replyId);
        outState.putString("topicId", topicId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void uploadAttachments(String uuid, final String pathOrName, final Uri uri, final View fileSizeView, final int attachIndex, final View attachmentView) {
        viewModel.uploadAttachment(pathOrName, uri, attachIndex).observe(AddEditTopicCommentActivity.this, new Observer<DeskAttachmentModelWrapper>() {
            @Override
            public void onChanged(@Nullable DeskAttachmentModelWrapper attachElement) {
                // On failure, the failed file's pending entry (keyed by its attachIndex) and its row
                // are dropped, and the scroll area is hidden once no attachment rows remain.
                if (attachElement.getException() != null) {
                    serverErrorMsgRes = R.string.DeskPortal_Errormsg_upload_attachment_general;
                    handleError(attachElement.getException());
                    attachmentListTobeUploaded.remove(attachIndex);
                    LinearLayout mAttachmentsLayout = (LinearLayout) findViewById(R.id.deskTicketAttachmentLayout);
                    if (mAttachmentsLayout != null) {
                        mAttachmentsLayout.removeView(attachmentView);
                    }
                    if (mAttachmentsLayout != null && mAttachmentsLayout.getChildCount() <= 0) {
                        findViewById(R.id.deskTicketAttachmentScrollLayout).setVisibility(View.GONE);
                    }
                    uploadAttachmentIndex++;
                    attachmentCount--;
                } else if (attachElement.getData() != null && attachmentListTobeUploaded.get(attachElement.getAttachIndex()) != null) {
                    attachmentListTobeUploaded.remove(attachElement.getAttachIndex());
                    attachmentList.put(attachElement.getAttachIndex(), attachElement.getData());
                    attachmentsHeader.setText(getString(R.string.DeskPortal_Label_form_attachments, attachmentList.size()));
                    attachmentView.findViewById(R.id.desk_sdk_upload_progress).setVisibility(View.GONE);
                    uploadAttachmentIndex++;
                    attachmentCount--;
                } else if (attachElement.getData() != null) {
                    uploadAttachmentIndex++;
                }

                // The header ends up showing pending plus finished uploads, e.g. 2 pending and 1
                // done shows 3.
                attachmentsHeader.setText(getString(R.string.DeskPortal_Label_form_attachments, attachmentListTobeUploaded.size() + attachmentList.size()));

            }
        });

    }
}
