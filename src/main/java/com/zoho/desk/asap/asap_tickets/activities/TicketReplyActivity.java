/*
 * Lets a user write a new reply or comment on a ticket, or edit an existing one, with attachments,
 * and hands the saved result back to the screen that opened it. Intent extras decide the mode:
 * conversationType picks reply or comment, and eventType picks add or edit. onCreate fills the
 * editor from a JSON entity in the extras, or fetches the thread when the extra has no content.
 * Attachments are uploaded one by one through addTicketViewModel and, once uploaded, are moved
 * into attachmentList. checkAndSend validates the text, then sends it through replyViewModel or
 * detailsViewModel and returns the saved entity as JSON through setResult.
 */
package com.zoho.desk.asap.asap_tickets.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.zoho.desk.asap.api.response.ASAPAttachmentUploadResponse;
import com.zoho.desk.asap.asap_tickets.R;
import com.zoho.desk.asap.asap_tickets.repository.TicketRepository;
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase;
import com.zoho.desk.asap.asap_tickets.viewmodels.AddEditTicketViewModel;
import com.zoho.desk.asap.asap_tickets.viewmodels.TicketDetailsViewModel;
import com.zoho.desk.asap.asap_tickets.viewmodels.TicketReplyViewModel;
import com.zoho.desk.asap.common.activities.AddEditReplyBaseActivity;
import com.zoho.desk.asap.common.utils.DeskAttachmentModelWrapper;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;
import com.zoho.desk.asap.common.utils.ZDeskEvents;

/**
 * The three view models come from this activity's ViewModelProvider and get their singletons
 * assigned right after retrieval, so they are ready before any branch below calls them.
 */
public class TicketReplyActivity extends AddEditReplyBaseActivity {

    /**
     * detailsViewModel fetches and updates reply threads, addTicketViewModel uploads attachments,
     * and replyViewModel adds threads and adds or updates comments.
     */
    private TicketDetailsViewModel detailsViewModel;
    private AddEditTicketViewModel addTicketViewModel;
    private TicketReplyViewModel replyViewModel;

    /**
     * threadId is set only on the reply path and commentId only when a comment is edited, so
     * either can stay null; both are written to outState so a recreated screen can still send an
     * update.
     */
    private String ticketId, threadId, commentId;

    /**
     * Replaced in onCreate by one of four sources (reply, reply edit, comment, comment edit), then
     * passed to every analytics event and to the back-press dialog.
     */
    private ZDeskEvents.SourceOfTheEvent sourceOfTheEvent = ZDeskEvents.SourceOfTheEvent.TICKET_REPLY;
    private DeskCommonUtil commonUtil = DeskCommonUtil.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.detailsViewModel = (new ViewModelProvider(this)).get(TicketDetailsViewModel.class);
        // The provider returns the same view model instance across configuration changes, so this
        // assignment simply runs again on each creation.
        this.detailsViewModel.ticketRepository = TicketRepository.getInstance(getApplicationContext());

        this.addTicketViewModel = (new ViewModelProvider(this)).get(AddEditTicketViewModel.class);
        this.addTicketViewModel.initialize(getApplicationContext());

        this.replyViewModel = (new ViewModelProvider(this)).get(TicketReplyViewModel.class);
        this.replyViewModel.database = DeskTicketsDatabase.getInstance(getApplicationContext());

        // Read before the restore check; on recreation saveFromInstanceState overwrites it with
        // the saved value.
        ticketId = getIntent().getStringExtra("ticketId");

        conversationType = getIntent().getExtras().getInt("conversationType");//1 - comment , 0- reply
        eventType = getIntent().getExtras().getInt("eventType");//0- add , 1- edit
        // position is only echoed back in the result intent so the caller can find the edited
        // item; it is not saved in outState, so after recreation it comes from the intent again.
        position = getIntent().getExtras().getInt("position");
        // On recreation the base class restores typedContent, and only the hint, editor text and
        // title are set again; the early return skips re-parsing the conversation extra and any
        // network fetch.
        if (savedInstanceState != null) {
            saveFromInstanceState(savedInstanceState);
            this.content.setHint(getString(conversationType == 0 ? R.string.DeskPortal_Label_reply_hint : R.string.DeskPortal_Label_add_comment_hint));
            this.content.setThreadContent(typedContent, true);
            if(conversationType != 0) ((TextView) findViewById(R.id.desk_title)).setText(R.string.DeskPortal_Options_comment);
            return;
        }
        if (conversationType == 0) {
            // On the reply path the conversation extra is always parsed as a thread, when adding
            // as well as editing, because the quoted text is built from it.
            TicketThreadEntity threadEntity = gson.fromJson(getIntent().getExtras().getString("conversation"), TicketThreadEntity.class);
            threadId = threadEntity.getId();
            // The editor is filled at once when the thread is the "firstThread" placeholder or
            // already has content; otherwise the thread is fetched and observed, and a null
            // wrapper or null data is ignored.
            if (threadId.equalsIgnoreCase("firstThread") || !TextUtils.isEmpty(threadEntity.getContent()))
                showThreadContent(threadEntity, eventType);
            else
                detailsViewModel.getThread(ticketId, threadId).observe(TicketReplyActivity.this, (@Nullable DeskModelWrapper<TicketThreadEntity> threadWrapper) -> {
                    if (threadWrapper != null && threadWrapper.getData() != null) {
                        showThreadContent(threadWrapper.getData(), TicketReplyActivity.this.eventType);
                        if (threadWrapper.getData().isDraft())
                            loadAttachment(threadWrapper.getData().getAttachments());
                    }
                });

            sourceOfTheEvent = ZDeskEvents.SourceOfTheEvent.TICKET_REPLY;
            // A draft thread counts as an edit of a saved reply, so its attachments are loaded and
            // the header shows their count; the header becomes visible only when the entity had at
            // least one attachment.
            if (threadEntity.isDraft()) {
                sourceOfTheEvent = ZDeskEvents.SourceOfTheEvent.TICKET_REPLY_EDIT;
                loadAttachment(threadEntity.getAttachments());
                attachmentsHeader.setText(getString(R.string.DeskPortal_Label_form_attachments, attachmentList.size()));
                if (threadEntity.getAttachments() != null && !threadEntity.getAttachments().isEmpty())
                    attachmentsHeader.setVisibility(View.VISIBLE);
            }
            // The hint is set here even when the content arrives later from the fetch above.
            this.content.setHint(getString(R.string.DeskPortal_Label_reply_hint));
        } else {//its comment
            ((TextView) findViewById(R.id.desk_title)).setText(R.string.DeskPortal_Options_comment);
            sourceOfTheEvent = ZDeskEvents.SourceOfTheEvent.TICKET_COMMENT;
            this.content.setHint(getString(R.string.DeskPortal_Label_add_comment_hint));
            // Clears the editor so a new comment starts empty; an edit overwrites this a few lines
            // below.
            this.content.setThreadContent("", true);

            if (eventType == 1) {//its edit
                //initializing content and attachments
                TicketCommentEntity commentEntity = gson.fromJson(getIntent().getExtras().getString("conversation"), TicketCommentEntity.class);
                commentId = commentEntity.getId();
                // Kept in typedContent so onBackPressed sees the existing text and a recreated
                // screen can show it again.
                typedContent = commentEntity.getContent();
                this.content.setThreadContent(typedContent, true);
                sourceOfTheEvent = ZDeskEvents.SourceOfTheEvent.TICKET_COMMENT_EDIT;

                loadAttachment(commentEntity.getAttachments());
                attachmentsHeader.setText(getString(R.string.DeskPortal_Label_form_attachments, attachmentList.size()));
                if (commentEntity.getAttachments() != null && !commentEntity.getAttachments().isEmpty())
                    attachmentsHeader.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Observes the upload result for one file, matched by attachIndex. On an exception the error
     * text is set, the pending entry and its view are removed, and the scroll area is hidden once
     * no views are left. On data, the entry moves from pending to uploaded only if it is still
     * pending.
     */
    @Override
    public void uploadAttachments(String fileName, String ticketId, Uri uri, View view, int attachIndex, View attachmentView) {
        addTicketViewModel.uploadAttachment(ticketId, uri, attachIndex).observe(this, (@Nullable DeskAttachmentModelWrapper<ASAPAttachmentUploadResponse> attachmentResponseDeskModelWrapper) -> {
            if (attachmentResponseDeskModelWrapper.getException() != null) {
                serverErrorMsgRes = R.string.DeskPortal_Errormsg_upload_attachment_general;
                handleError(attachmentResponseDeskModelWrapper.getException());
                // On failure the pending entry of the failed file, keyed by its attachIndex, is
                // removed.
                attachmentListTobeUploaded.remove(attachIndex);

                // The layout is looked up each time and checked for null before its view is
                // removed or its child count is read.
                LinearLayout layout = findViewById(R.id.deskTicketAttachmentLayout);
                if (layout != null) {
                    layout.removeView(attachmentView);
                }
                if (layout != null && layout.getChildCount() <= 0) {
                    findViewById(R.id.deskTicketAttachmentScrollLayout).setVisibility(View.GONE);
                }
                // A failed file still advances uploadAttachmentIndex and lowers attachmentCount,
                // just as a successful one does, so later uploads are counted the same way.
                uploadAttachmentIndex++;
                attachmentCount--;

            } else if (attachmentResponseDeskModelWrapper.getData() != null) {
                // The result is applied only when the index is still pending, so a second delivery
                // for an entry already moved to attachmentList changes nothing but the index.
                if (attachmentListTobeUploaded.get(attachmentResponseDeskModelWrapper.getAttachIndex()) != null) {
                    attachmentListTobeUploaded.remove(attachmentResponseDeskModelWrapper.getAttachIndex());
                    attachmentList.put(attachmentResponseDeskModelWrapper.getAttachIndex(), attachmentResponseDeskModelWrapper.getData());
                    attachmentsHeader.setText(getString(R.string.DeskPortal_Label_form_attachments, attachmentList.size()));
                    // Hides only this file's progress indicator; other uploads keep theirs.
                    attachmentView.findViewById(R.id.desk_sdk_upload_progress).setVisibility(View.GONE);
                    uploadAttachmentIndex++;
                    attachmentCount--;
                } else {
                    uploadAttachmentIndex++;
                }
            }
            // Runs after either branch and overrides the earlier header text with the pending plus
            // uploaded count, for example 2 pending and 3 uploaded gives 5.
            attachmentsHeader.setText(getString(R.string.DeskPortal_Label_form_attachments, attachmentListTobeUploaded.size() + attachmentList.size()));
        });
    }

    /*
        1.Check if empty -> show toast message and return
        2.Check if content length exceeds 30K -> show toast message and return
        3.addComment/updateComment API trigger & resultObserver to handle response & exception
        4.addThread/updateThread API trigger & resultObserver to handle response & exception
     */
    @Override
    public void checkAndSend() {
        // Only null or zero-length text is rejected here, and the message depends on whether a
        // comment or a reply is being sent.
        if (TextUtils.isEmpty(contentText)) {
            @StringRes int msgId = conversationType == 1 ? R.string.DeskPortal_Errormsg_comment_empty : R.string.DeskPortal_Errormsg_reply_content_empty;

            Toast.makeText(getApplicationContext(), msgId, Toast.LENGTH_SHORT).show();
            return;
        }
        // The limit applies to the trimmed text: 30000 characters pass and 30001 are rejected.
        if (contentText != null && contentText.trim().length() > 30000) {

            Toast.makeText(getApplicationContext(), R.string.DeskPortal_Errormsg_content_length_exceeds, Toast.LENGTH_SHORT).show();
            return;
        }
        // The loader appears only after both checks pass, so a rejected send leaves the editor
        // usable.
        hideKeyboardAndShowLoader();

        // On failure the reply screen closes without setting a result. On success the thread goes
        // back as JSON with type 1, while comments use type 0, the reverse of conversationType, so
        // the caller must read "type" and not assume it matches.
        Observer<DeskModelWrapper<TicketThreadEntity>> resultObserverThread = resultThreadWrapper -> {
            if (resultThreadWrapper.getException() != null) {
                serverErrorMsgRes = R.string.DeskPortal_Toastmsg_reply_added_failure;
                handleError(resultThreadWrapper.getException());
                finish();
            } else {

                triggerAnEvent(ZDeskEvents.ScreenName.TICKET_REPLY, ZDeskEvents.Event.CLICK, this.sourceOfTheEvent, ZDeskEvents.ActionName.TICKET_REPLY_SUBMIT, null, null);
                Intent intent = new Intent();
                intent.putExtra("thread", new Gson().toJson(resultThreadWrapper.getData()));
                intent.putExtra("type", 1);
                intent.putExtra("position", position);
                intent.putExtra("isEdited", eventType == 1);
                setResult(RESULT_OK, intent);
                finish();
                // The toast is shown after finish(), which only schedules the activity's end, so
                // it is still displayed.
                Toast.makeText(TicketReplyActivity.this, R.string.DeskPortal_Toastmsg_reply_added_success, Toast.LENGTH_SHORT).show();
            }

        };

        // The failure message depends on eventType: 0 means an add failed, anything else an
        // update; a result is set only when data is present.
        Observer<DeskModelWrapper<TicketCommentEntity>> resultObserverComment = resultCommentWrapper -> {
            if (resultCommentWrapper.getException() != null) {//error on update/add comment
                serverErrorMsgRes = eventType == 0 ? R.string.DeskPortal_Errormsg_add_comment_failed : R.string.DeskPortal_Toastmsg_comment_update_failed;
                handleError(resultCommentWrapper.getException());
                finish();
            } else if (resultCommentWrapper.getData() != null) {
                triggerAnEvent(ZDeskEvents.ScreenName.TICKET_COMMENT, ZDeskEvents.Event.CLICK, this.sourceOfTheEvent, ZDeskEvents.ActionName.TICKET_COMMENT_SUBMIT, null, null);
                Intent intent = new Intent();
                intent.putExtra("comment", new Gson().toJson(resultCommentWrapper.getData()));
                intent.putExtra("type", 0);
                intent.putExtra("position", position);
                intent.putExtra("isEdited", eventType == 1);
                setResult(RESULT_OK, intent);
                finish();
                Toast.makeText(this, eventType == 0 ? R.string.DeskPortal_Toastmsg_comment_added_success : R.string.DeskPortal_Toastmsg_comment_update_success, Toast.LENGTH_SHORT).show();
            }
            // Runs on every delivery, including errors and empty data, so the loader never stays
            // visible after a comment response.
            addLoader.setVisibility(View.GONE);

        };

        // Four cases: comment edit calls updateComment with commentId, any other comment calls
        // addComment, reply add calls addThread, and any other reply calls updateThread with
        // threadId; for example conversationType 0 with eventType 1 goes to updateThread.
        if (conversationType == 1) {// comment
            if (eventType == 1) {//editComment API trigger
                replyViewModel.updateComment(ticketId, commentId, contentText, attachmentList).observe(TicketReplyActivity.this, resultObserverComment);
            } else {//addComment API trigger
                replyViewModel.addComment(ticketId, contentText, attachmentList).observe(TicketReplyActivity.this, resultObserverComment);
            }
        } else {//its reply
            if (eventType == 0) {//addReply API trigger
                replyViewModel.addThread(ticketId, contentText, attachmentList).observe(TicketReplyActivity.this, resultObserverThread);
            } else {//updateThread API trigger
                detailsViewModel.updateThread(ticketId, threadId, contentText, attachmentList).observe(TicketReplyActivity.this, resultObserverThread);
            }
        }
    }

    /**
     * A discard dialog appears only when there is typed text or at least one uploaded attachment;
     * files still pending upload are not counted, and a conversationType other than 0 or 1 simply
     * closes the screen.
     */
    @Override
    public void onBackPressed() {
        ZDeskEvents.ScreenName screenName = null;
        ZDeskEvents.ActionName actionName = null;
        if (conversationType == 1 && (!TextUtils.isEmpty(typedContent) || !attachmentList.isEmpty())) {
            screenName = ZDeskEvents.ScreenName.TICKET_COMMENT;
            actionName = ZDeskEvents.ActionName.TICKET_COMMENT_CANCEL;
        } else if (conversationType == 0 && (!TextUtils.isEmpty(typedContent) || !attachmentList.isEmpty())) {
            screenName = ZDeskEvents.ScreenName.TICKET_REPLY;
            actionName = ZDeskEvents.ActionName.TICKET_REPLY_CANCEL;
        }
        if (screenName != null)
            showDialogOnBackPress(screenName, sourceOfTheEvent, actionName);
        else
            super.onBackPressed();
    }

    /**
     * Stores the mode flags and ids before the base class saves its own state; position is not
     * stored.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("conversationType", conversationType);
        outState.putInt("eventType", eventType);
        outState.putString("ticketId", ticketId);
        outState.putString("threadId", threadId);
        outState.putString("commentId", commentId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Despite the name it restores state: the base class restores its fields first, then the mode
     * flags and ids are read back.
     */
    @Override
    public void saveFromInstanceState(Bundle savedInstanceState) {
        super.saveFromInstanceState(savedInstanceState);
        conversationType = savedInstanceState.getInt("conversationType");
        eventType = savedInstanceState.getInt("eventType");
        commentId = savedInstanceState.getString("commentId");
        ticketId = savedInstanceState.getString("ticketId");
        threadId = savedInstanceState.getString("threadId");
    }

    /**
     * Content that is non-null but only whitespace clears the editor and leaves typedContent
     * unchanged. When editing (type 1) the content is shown as it is; in all other modes it is
     * wrapped in a quote block.
     */
    private void showThreadContent(TicketThreadEntity threadEntity, int type) {
        if (threadEntity.getContent() != null && TextUtils.isEmpty(threadEntity.getContent().trim())) {
            this.content.setThreadContent("", true);
        } else {
            typedContent = threadEntity.getContent();
            if (type != 1) {//quote the original thread when not editing
                StringBuilder html = new StringBuilder("<br /><br /><blockquote style=\"border-left: 1px dotted rgb(229, 229, 229); margin-left: 5px; padding-left: 5px\">");
                // The "On ... wrote" header is added only when the sender email is known and type
                // is 0; otherwise the quote holds just the original text.
                if (threadEntity.getFromEmail() != null) {
                    String fromEmail = threadEntity.getFromEmail();
                    if (type == 0 && fromEmail != null) {
                        // The creation time is first converted to display time and then formatted
                        // as a full date for the header.
                        String forwardDate = commonUtil.getFullDisplayDate(getApplicationContext(), commonUtil.getDisplayTime(getApplicationContext(), threadEntity.getCreatedTime()));
                        html = new StringBuilder("<br /><br /><blockquote style=\"border-left: 1px dotted rgb(229, 229, 229); margin-left: 5px; padding-left: 5px\"><br />----&nbsp On &nbsp")
                                .append(forwardDate)
                                .append("&nbsp")
                                .append(fromEmail)
                                .append("&nbsp wrote &nbsp----<br /><br />");
                    }
                }
                // The finished quote is kept in typedContent as well as shown, so the back-press
                // check treats a quoted reply as unsaved content.
                this.typedContent = html.append(threadEntity.getContent()).append("</blockquote>").toString();
            }
            this.content.setThreadContent(this.typedContent, true);
        }
    }

}
