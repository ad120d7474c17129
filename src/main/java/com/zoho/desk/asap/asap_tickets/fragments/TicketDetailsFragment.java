/*
 * Shows one ticket's conversation of threads and comments in a paging list, with a floating
 * options menu for replying, commenting and closing the ticket. The arguments carry the ticket id
 * and a JSON copy of the ticket. onActivityCreated attaches the view models to the repository and
 * then requests the department's ticket fields and the first conversation page; this fragment
 * observes both answers through LiveData. The fields answer sets the closed status name and
 * whether the ticket is closed. The conversation answer fills conversationResponseList, from which
 * the draft flag and the thread position are derived, and both answers feed
 * checkAndShowOptionsFAB. Replies and comments are written in TicketReplyActivity, started with
 * request code 1, and onActivityResult merges the returned thread or comment into the list.
 */
package com.zoho.desk.asap.asap_tickets.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.zoho.desk.asap.api.ZDPortalTicketsAPI;
import com.zoho.desk.asap.api.response.ASAPAttachment;
import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.api.response.TicketStatusMapping;
import com.zoho.desk.asap.asap_tickets.R;
import com.zoho.desk.asap.asap_tickets.repository.CloseTicketCallback;
import com.zoho.desk.asap.asap_tickets.repository.DeleteCommentCallback;
import com.zoho.desk.asap.asap_tickets.repository.FetchConversationCallback;
import com.zoho.desk.asap.asap_tickets.repository.FetchTicketFieldsCallback;
import com.zoho.desk.asap.asap_tickets.repository.TicketRepository;
import com.zoho.desk.asap.asap_tickets.repository.UpdatePriorityCallback;
import com.zoho.desk.asap.asap_tickets.activities.TicketReplyActivity;
import com.zoho.desk.asap.asap_tickets.adapters.ConversationAdapter;
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketConversationEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;
import com.zoho.desk.asap.asap_tickets.utils.ChannelIconUtil;
import com.zoho.desk.asap.asap_tickets.utils.TicketsFragmentContract;
import com.zoho.desk.asap.asap_tickets.utils.ZDPTicketConfiguration;
import com.zoho.desk.asap.asap_tickets.viewmodels.AddEditTicketViewModel;
import com.zoho.desk.asap.asap_tickets.viewmodels.TicketDetailsViewModel;
import com.zoho.desk.asap.common.adapters.DeskLoadmoreAdapter;
import com.zoho.desk.asap.common.fragments.DeskBaseFragment;
import com.zoho.desk.asap.common.utils.ASAPContractUtil;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the adapter contract so ConversationAdapter can call back here for replies, draft
 * sending, comment deletion, priority updates and loading a thread's full content.
 */
public class TicketDetailsFragment extends DeskBaseFragment implements TicketsFragmentContract.ListFragmentAdapterContract {

    /**
     * Sent as the "conversationType" extra to the reply activity to say whether a reply or a
     * comment is being written.
     */
    private static final int REPLY = 0;
    private static final int COMMENT = 1;

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String TICKET_ID_KEY = "ticketId";
    private static final String THREAD_RESPONSE = "threadResponse";
    ConversationAdapter mConversationAdapter;
    RecyclerView mConversationRecyclerView;
    TicketDetailsViewModel ticketDetailsViewModel;
    private String mTicketId;
    private View rootView;
    /**
     * Priority and status changed on this screen are kept here so they survive recreation through
     * onSaveInstanceState. getUpdatedTicketDetails reapplies them to the ticket rebuilt from the
     * arguments; an empty value means no change.
     */
    private String updatedPriority;
    private String updatedStatus;
    private DeskRecyclerViewScrollListener mConversationScrollListener;
    /**
     * Status name of the first status mapping whose mapping value is "closed", ignoring case,
     * taken from the fields answer. It stays null until that answer arrives, and closeTicket uses
     * it as the ticket's new local status.
     */
    private String closedStatus;
    private TicketEntity mTicketDetailsResponse;
    /**
     * Both are written by findIsDraft from the first "thread" entry. position is that entry's
     * index in conversationResponseList and is passed on when an existing draft is reopened.
     */
    private boolean isDraft;
    private int position;
    private boolean notifyList = false;
    View progressbar;
    /**
     * Replaced as a whole by each conversation answer and by onActivityResult; load more starts
     * its next request from this list's size.
     */
    List<TicketConversationEntity> conversationResponseList = new ArrayList<>();
    private TicketsFragmentContract.DetailsActivityContract activityContract;
    /**
     * True when the ticket's current status maps to "closed"; the close option is then kept out of
     * the options menu.
     */
    private boolean isClosed;
    private boolean isLoadingNeeded;
    /**
     * Set from the ticket details answer; a ticket with a blueprint never offers the close option.
     */
    private boolean hasBluePrint = false;
    private ZDPTicketConfiguration ticketConfiguration;
    private AddEditTicketViewModel newTicketViewModel;
    /**
     * Turns true once the first conversation answer has been handled, whether it failed or not.
     * Until then the fields and details observers do not re-evaluate the options button, and
     * onActivityResult does not merge results into the list.
     */
    boolean dataSetToAdapter = false;

    /**
     * Serializes the whole ticket to JSON with Gson so onCreate can rebuild it without a fetch;
     * ticketResponse must not be null because its id is read first.
     */
    public static TicketDetailsFragment newInstance(TicketEntity ticketResponse) {
        Bundle args = new Bundle();
        args.putString(TICKET_ID_KEY, ticketResponse.getId());
        args.putString(THREAD_RESPONSE, new Gson().toJson(ticketResponse));
        TicketDetailsFragment fragment = new TicketDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state; on first creation these fields keep their
        // defaults of false and null.
        if (savedInstanceState != null) {
            notifyList = savedInstanceState.getBoolean("notifyList");
            updatedPriority = savedInstanceState.getString("updatedPriority");
            updatedStatus = savedInstanceState.getString("updatedStatus");
        }
        // The arguments set by newInstance are required. The ticket is rebuilt from them on every
        // creation, so its priority and status are the original ones until getUpdatedTicketDetails
        // overlays the saved changes.
        mTicketId = getArguments().getString(TICKET_ID_KEY);
        mTicketDetailsResponse = new Gson().fromJson(getArguments().getString(THREAD_RESPONSE), TicketEntity.class);
        // The configuration may be null, and every check below treats null as allowing every
        // action.
        ticketConfiguration = ChannelIconUtil.getInstance().ticketConfiguration;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ticket_details, container, false);
        mErrorLayout = rootView.findViewById(R.id.desk_tickets_empty_view);
        mConversationRecyclerView = rootView.findViewById(R.id.ticets_conversation_list);
        mConversationRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The server's "from" parameter is 1-based, so with 20 conversations loaded the next page
        // is requested from 21.
        mConversationAdapter = new ConversationAdapter(getContext(), mConversationRecyclerView, new DeskLoadmoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadConversation(conversationResponseList.size() + 1);
            }
        });
        // The adapter calls back into this fragment and into the activity contract for its row
        // actions.
        mConversationAdapter.fragmentContract = this;
        mConversationAdapter.detailsContract = getActivityContract();
        mConversationRecyclerView.setAdapter(mConversationAdapter);
        // The scroll listener controls fab1. It is created with false, so it does not show the
        // button until checkAndShowOptionsFAB allows it.
        mConversationScrollListener = new DeskRecyclerViewScrollListener((FloatingActionButton) rootView.findViewById(R.id.fab1), false);
        mConversationRecyclerView.setOnScrollListener(mConversationScrollListener);
        // The options button stays hidden until the first conversation answer arrives.
        rootView.findViewById(R.id.fab1).setVisibility(View.GONE);
        rootView.findViewById(R.id.fab1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears focus from whatever view holds it before the options menu is opened.
                if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                    getActivity().getCurrentFocus().clearFocus();
                }
                // The close option is offered only for an open ticket without a blueprint, and
                // only when updates are allowed or no configuration is set.
                if(!isClosed && !hasBluePrint && (ticketConfiguration == null || ticketConfiguration.isTicketUpdateAllowed())) {
                    rootView.findViewById(R.id.fab4).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.fab4_text).setVisibility(View.VISIBLE);
                }
                // Recomputed on each tap so the second option reads "edit" when the first thread
                // is a draft and "reply" otherwise.
                findIsDraft();
                if (isDraft) {
                    ((FloatingActionButton) rootView.findViewById(R.id.fab2)).setImageResource(R.drawable.ic_action_edit);
                    ((TextView) rootView.findViewById(R.id.fab2_text)).setText(R.string.DeskPortal_Options_edit);
                } else {
                    ((FloatingActionButton) rootView.findViewById(R.id.fab2)).setImageResource(R.drawable.ic_action_reply);
                    ((TextView) rootView.findViewById(R.id.fab2_text)).setText(R.string.DeskPortal_Options_reply);
                }
                if(ticketConfiguration == null || ticketConfiguration.isReplyAllowed()) {
                    rootView.findViewById(R.id.fab2).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.fab2_text).setVisibility(View.VISIBLE);
                }
                if(ticketConfiguration == null || ticketConfiguration.isCommentAllowed()) {
                    rootView.findViewById(R.id.fab3).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.fab3_text).setVisibility(View.VISIBLE);
                }
                // Toggles the menu: if the wrapper is on screen, the options collapse; otherwise
                // fab1 takes the close icon and the wrapper is shown. The hide and show calls
                // around the icon change make the icon swap visible as an animation.
                if (rootView.findViewById(R.id.desk_sdk_fab_wrapper).isShown()) {
                    dismissOption(rootView);
                } else {
                    ((FloatingActionButton) rootView.findViewById(R.id.fab1)).hide();
                    ((FloatingActionButton) rootView.findViewById(R.id.fab1)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_action_close));
                    ((FloatingActionButton) rootView.findViewById(R.id.fab1)).show();
                    rootView.findViewById(R.id.desk_sdk_fab_wrapper).setVisibility(View.VISIBLE);
                }
            }
        });
        // Tapping the wrapper around the options collapses them.
        rootView.findViewById(R.id.desk_sdk_fab_wrapper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissOption(rootView);
            }
        });
        // The button and its label both start a reply, which edits an existing draft thread when
        // there is one.
        rootView.findViewById(R.id.fab2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                threadReply();
            }
        });
        rootView.findViewById(R.id.fab2_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                threadReply();
            }
        });
        // A comment always starts as a new one through the two-argument callReply with event type
        // 0.
        rootView.findViewById(R.id.fab3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callReply(COMMENT, 0);
            }
        });
        rootView.findViewById(R.id.fab3_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callReply(COMMENT, 0);
            }
        });
        // Closing asks for confirmation first; see closeTicket.
        rootView.findViewById(R.id.fab4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTicket();
            }
        });
        rootView.findViewById(R.id.fab4_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTicket();
            }
        });
        progressbar = rootView.findViewById(R.id.ticket_details_progressbar);
        return rootView;
    }

    /**
     * Scans in order and stops at the first entry typed "thread". For example, with [comment,
     * comment, draft thread] the result is isDraft true and position 2. When the list has no
     * thread, both fields keep their earlier values.
     */
    final void findIsDraft() {
        int conversationsPosition=0;
        for (TicketConversationEntity conversation : conversationResponseList) {
            if ("thread".equals(conversation.getType())) {
                isDraft = ((TicketThreadEntity) conversation).isDraft();
                position = conversationsPosition;
                return;
            }
            conversationsPosition++;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("notifyList", notifyList);
        outState.putString("updatedPriority", updatedPriority);
        outState.putString("updatedStatus", updatedStatus);
    }

    /**
     * Hides fab1 and stops the scroll listener from showing it, then shows the button again only
     * if at least one option can be offered. With no configuration it always returns. Otherwise
     * reply or comment permission alone is enough, but update permission counts only for an open
     * ticket without a blueprint.
     */
    final void checkAndShowOptionsFAB() {
        mConversationScrollListener.canShow(false);
        ((FloatingActionButton) rootView.findViewById(R.id.fab1)).hide();
        if (ticketConfiguration == null ||
                ticketConfiguration.isReplyAllowed() ||
                ticketConfiguration.isCommentAllowed() ||
                ((ticketConfiguration.isTicketUpdateAllowed()) && !hasBluePrint && !isClosed)
        ) {
            ((FloatingActionButton) rootView.findViewById(R.id.fab1)).show();
            mConversationScrollListener.canShow(true);
        }
    }

    /**
     * Asks for confirmation, then sends status "Closed" to the server. CloseTicketCallback
     * receives closedStatus along with a new wrapper and LiveData for this one request.
     */
    private void closeTicket() {
        DeskCommonUtil.getAlertDialog(getContext(),
                getString(R.string.DeskPortal_Tickets_Label_close_ticket_hint),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String ticketId = mTicketDetailsResponse.getId();
                        TicketRepository ticketRepository = ticketDetailsViewModel.ticketRepository;
                        MutableLiveData<DeskModelWrapper<Boolean>> closeTicketLiveData = new MutableLiveData<>();
                        DeskModelWrapper<Boolean> closeTicketWrapper = new DeskModelWrapper<>();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("status", "Closed");
                        ZDPortalTicketsAPI.updateTicket(new CloseTicketCallback(ticketRepository, ticketId, closedStatus, closeTicketWrapper, closeTicketLiveData), ticketId, params, null);
                        // The result is observed with this fragment as lifecycle owner, so it is
                        // dropped once the fragment is destroyed.
                        closeTicketLiveData.observe(TicketDetailsFragment.this, new Observer<DeskModelWrapper<Boolean>>() {
                            @Override
                            public void onChanged(@Nullable DeskModelWrapper<Boolean> response) {
                                if (response != null && response.getData() != null && response.getData()) {
                                    if(getActivityContract() != null) {
                                        getActivityContract().onTicketUpdated();
                                    }
                                    Toast.makeText(getContext(), R.string.DeskPortal_Tickets_Toastmsg_close_ticket_success, Toast.LENGTH_SHORT).show();
                                    // Storing the status in updatedStatus keeps it across
                                    // recreation and through later calls to
                                    // getUpdatedTicketDetails.
                                    updatedStatus = closedStatus;
                                    mTicketDetailsResponse.setStatus(closedStatus);
                                    mConversationAdapter.notifyDataSetChanged();
                                    dismissOption(rootView);
                                    // isClosed is set before the final checkAndShowOptionsFAB, so
                                    // the close option no longer counts toward showing the button.
                                    isClosed = true;
                                } else {
                                    Toast.makeText(getContext(), R.string.DeskPortal_Tickets_Toastmsg_close_ticket_failure, Toast.LENGTH_SHORT).show();
                                }
                                // Runs on success and on failure so the options button is restored
                                // either way.
                                checkAndShowOptionsFAB();
                            }
                        });
                    }
                }).create().
                show();
    }

    /**
     * Collapses the options menu: fab1 gets the reply icon back, and the option buttons, their
     * labels and the wrapper are all hidden.
     */
    private void dismissOption(View rootView) {
        ((FloatingActionButton) rootView.findViewById(R.id.fab1)).hide();
        ((FloatingActionButton) rootView.findViewById(R.id.fab1)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_action_reply));
        ((FloatingActionButton) rootView.findViewById(R.id.fab1)).show();
        rootView.findViewById(R.id.fab4_text).setVisibility(View.GONE);
        rootView.findViewById(R.id.fab3_text).setVisibility(View.GONE);
        rootView.findViewById(R.id.fab2_text).setVisibility(View.GONE);
        rootView.findViewById(R.id.desk_sdk_fab_wrapper).setVisibility(View.GONE);
        rootView.findViewById(R.id.fab2).setVisibility(View.GONE);
        rootView.findViewById(R.id.fab3).setVisibility(View.GONE);
        rootView.findViewById(R.id.fab4).setVisibility(View.GONE);
    }

    /**
     * Issues two requests: the ticket details, used only for the blueprint flag, and the
     * department's ticket fields, which give the adapter its field list and set closedStatus and
     * isClosed.
     */
    private void fetchAndObserverTicketsFields() {
        LiveData<TicketEntity> ticketDetailsLiveData = ticketDetailsViewModel.fetchTicketDetails(mTicketId);
        // If the returned LiveData already has an observer, no second one is attached.
        if (!ticketDetailsLiveData.hasObservers()) {
            ticketDetailsLiveData.observe(this, new Observer<TicketEntity>() {
                @Override
                public void onChanged(@Nullable TicketEntity ticketEntity) {
                    if (ticketEntity != null) {
                        hasBluePrint = ticketEntity.isHasBlueprint();
                        // Before the conversation list has loaded, the options button stays
                        // hidden, so re-evaluating it here would be too early.
                        if(dataSetToAdapter) {
                            checkAndShowOptionsFAB();
                        }
                    }
                }
            });
        }
        String departmentId = mTicketDetailsResponse.getDepartmentId();
        TicketRepository ticketRepository = newTicketViewModel.ticketRepository;
        MutableLiveData<DeskModelWrapper<ArrayList<TicketField>>> liveData = new MutableLiveData<>();
        DeskModelWrapper<ArrayList<TicketField>> fieldsWrapper = new DeskModelWrapper<>();
        // Deliver the fields already known for this department before the server call returns
        if (ticketRepository.departmentTicketFields.get(departmentId) != null) {
            fieldsWrapper.setData(ticketRepository.departmentTicketFields.get(departmentId));
            liveData.setValue(fieldsWrapper);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("departmentId", String.valueOf(departmentId));
        // The callback writes its result into the wrapper and posts it to liveData. The cached
        // list read above lets the observer run twice: once for the cached fields and once for the
        // server answer.
        ZDPortalTicketsAPI.getTicketFields(new FetchTicketFieldsCallback(ticketRepository, departmentId, fieldsWrapper, liveData), params, "apiName");
        if (!liveData.hasObservers()) {
            liveData.observe(this, new Observer<DeskModelWrapper<ArrayList<TicketField>>>() {
                @Override
                public void onChanged(@Nullable DeskModelWrapper<ArrayList<TicketField>> fieldResponse) {
                    // Hidden in both branches so a missing field list still reveals the
                    // conversation list.
                    progressbar.setVisibility(View.GONE);
                    mConversationRecyclerView.setVisibility(View.VISIBLE);
                    if(fieldResponse.getData() != null) {
                        mConversationAdapter.setDeskTicketFieldResponses(fieldResponse.getData());
                        mConversationAdapter.hasFab(true);
                        // Hands the adapter the ticket with any saved priority and status changes
                        // applied.
                        mConversationAdapter.setTicketDetails(getUpdatedTicketDetails());
                        // Only the "status" field is examined. For mappings {name "Resolved",
                        // mappingValue "Closed"} and {name "Open", mappingValue "Open"} on a
                        // ticket with status "Open", closedStatus becomes "Resolved" and isClosed
                        // becomes false. The isEmpty check keeps only the first closed-mapped
                        // name, and the name match against the ticket status is case-sensitive.
                        for (TicketField fie : fieldResponse.getData()) {
                            if("status".equals(fie.getApiName())) {
                                for(TicketStatusMapping ll : fie.getStatusMapping()) {
                                    if(ll.getMappingValue().equalsIgnoreCase("closed") && TextUtils.isEmpty(closedStatus)) {
                                        closedStatus = ll.getName();
                                    }
                                    if(ll.getName().equals(mTicketDetailsResponse.getStatus())) {
                                        isClosed = ll.getMappingValue().equalsIgnoreCase("closed");
                                    }
                                }
                            }
                        }
                        if(dataSetToAdapter) {
                            checkAndShowOptionsFAB();
                        }
                    } else {
                        // With no field list, the ticket details are still set so the adapter can
                        // show them.
                        mConversationAdapter.setTicketDetails(getUpdatedTicketDetails());
                    }
                }
            });
        }
    }

    /**
     * Resolves the activity contract once and caches it. The result may be null, so every caller
     * checks it first.
     */
    final TicketsFragmentContract.DetailsActivityContract getActivityContract(){
        if(activityContract == null){
            activityContract = new ASAPContractUtil<TicketsFragmentContract.DetailsActivityContract>().checkAndGetContract(this);
        }
        return activityContract;
    }

    /**
     * Fetches the full thread when a draft is sent before its content was loaded. The attachments
     * are copied into new objects carrying only name, size and id, and the draft is then published
     * through sendDraftDetails.
     */
    private void getThreadContent(final int position, final String ticketId, final String threadId) {
        LiveData<DeskModelWrapper<TicketThreadEntity>> liveData = ticketDetailsViewModel.getThreadContent(ticketId, threadId);
        liveData.observe(this, new Observer<DeskModelWrapper<TicketThreadEntity>>() {
            @Override
            public void onChanged(@Nullable DeskModelWrapper<TicketThreadEntity> threadContent) {
                if(threadContent != null && threadContent.getData() != null) {
                    List<ASAPAttachment> attachments = new ArrayList<>();
                    for(ASAPAttachment attachment : threadContent.getData().getAttachments()) {
                        ASAPAttachment tobeAttachement = new ASAPAttachment();
                        tobeAttachement.setName(attachment.getName());
                        // The size is converted with String.valueOf to fit the String setter.
                        tobeAttachement.setSize(String.valueOf(attachment.getSize()));
                        tobeAttachement.setId(attachment.getId());
                        attachments.add(tobeAttachement);
                    }
                    sendDraftDetails(ticketId, threadId, threadContent.getData().getContent(), attachments, position);
                } else if(threadContent != null && threadContent.getException() != null){
                    handleError(threadContent.getException(), true);
                }

            }
        });
    }

    /**
     * Changes the stored ticket in place rather than returning a copy; a null or empty saved value
     * leaves that field as it was.
     */
    private TicketEntity getUpdatedTicketDetails() {
        if (!TextUtils.isEmpty(updatedPriority)) {
            mTicketDetailsResponse.setPriority(updatedPriority);
        }
        if (!TextUtils.isEmpty(updatedStatus)) {
            mTicketDetailsResponse.setStatus(updatedStatus);
        }
        return mTicketDetailsResponse;
    }

    /**
     * conversationStartPostion is 1-based and pages hold up to 20 entries. Each call makes a new
     * LiveData, so every page has its own observer.
     */
    private void loadConversation(final int conversationStartPostion) {
        TicketRepository ticketRepository = ticketDetailsViewModel.ticketRepository;
        MutableLiveData<DeskModelWrapper<List<TicketConversationEntity>>> conversationsLiveData = new MutableLiveData<>();
        DeskModelWrapper<List<TicketConversationEntity>> conversationsWrapper = new DeskModelWrapper<>();
        // For the first page, show the stored conversations while the server refreshes them
        if (conversationStartPostion == 1) {
            List<TicketConversationEntity> storedConversations = ticketRepository.conversationCache.getConversations(mTicketId);
            if (!storedConversations.isEmpty()) {
                // Cached data is marked as background refreshing so the adapter and the refresh
                // contract know a server answer is still coming.
                conversationsWrapper.setBgRefreshing(true);
                conversationsWrapper.setData(storedConversations);
                conversationsLiveData.setValue(conversationsWrapper);
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("from", String.valueOf(conversationStartPostion));
        params.put("limit", "20");
        // The callback fills the same wrapper and posts it to conversationsLiveData. Because a
        // cached value may already be set, the observer can run twice for page 1: first with the
        // cache, then with the server list.
        ZDPortalTicketsAPI.getTicketConversation(new FetchConversationCallback(ticketRepository, mTicketId, conversationStartPostion, conversationsWrapper, conversationsLiveData), mTicketId, params, true);
        conversationsLiveData.observe(this, new Observer<DeskModelWrapper<List<TicketConversationEntity>>>() {
            @Override
            public void onChanged(@Nullable final DeskModelWrapper<List<TicketConversationEntity>> response) {
                // The UI work is posted to the RecyclerView's message queue, so it runs after any
                // layout pass already in progress.
                mConversationRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        progressbar.setVisibility(View.GONE);
                        mConversationRecyclerView.setVisibility(View.VISIBLE);
                        // Load more is switched off first and turned back on only from a response
                        // that carries data, so a null or failed answer leaves no further paging.
                        mConversationAdapter.setLoadMoreFinished();
                        mConversationAdapter.setHasLoadMoreData(false);
                        boolean isbgRefreshing = response != null && response.isBgRefreshing();
                        if(getBGRefreshContract() != null) {
                            getBGRefreshContract().onBGRefresh(isbgRefreshing);
                        }
                        boolean hasMore = false;
                        if (response != null && response.getData() != null) {
                            // hasMore only means there is something to show. For example, a cached
                            // list of 5 followed by an exception keeps the list visible and passes
                            // true to handleError.
                            hasMore = response.getData().size() > 0;
                            mConversationAdapter.setHasLoadMoreData(response.hasLoadMoreData());
                            if (conversationStartPostion == 1) {
                                mConversationAdapter.bgRefreshing = response.isBgRefreshing();
                            }
                            // The response's list replaces the field, and the next load-more start
                            // is derived from its size.
                            conversationResponseList = response.getData();
                            // The adapter gets its new list only after the token callback hands
                            // over a token. The early return covers the case where the adapter is
                            // gone by then.
                            DeskCommonUtil.getInstance().fetchOauthAndTrigger(getContext(), new DeskCommonUtil.ImgOauthCallback() {
                                @Override
                                public void onTokenCallCompleted(String token) {
                                    if (mConversationAdapter == null) {
                                        return;
                                    }
                                    mConversationAdapter.setCurrentToken(token);
                                    mConversationAdapter.updateList(conversationResponseList, true);
                                }
                            });
                            // Recomputed from the new list before the options button is
                            // re-evaluated.
                            findIsDraft();
                            checkAndShowOptionsFAB();
                        }
                        if (response != null && response.getException() != null) {
                            // The list is hidden only when the answer has nothing to show.
                            if (!hasMore) {
                                mConversationRecyclerView.setVisibility(View.GONE);
                            }
                            serverMsgResource = R.string.DeskPortal_Errormsg_tickets_fetch_failure;
                            handleError(response.getException(), hasMore);
                        }
                        // Set even after a failed answer, so later observers and reply results may
                        // update the options and the list.
                        dataSetToAdapter = true;
                    }
                });
            }
        });
    }

    /**
     * Publishes a draft by updating the thread with its content, isDraft false and the attachment
     * ids. On success the thread moves to the top. position is an adapter position and the items
     * index is one less, so item position-1 is removed and the new entry is inserted at index 0,
     * which is adapter position 1.
     */
    private void sendDraftDetails(String ticketId, String threadId, String content, List<ASAPAttachment> attachments, final int position) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("content", content);
        param.put("isDraft", false);
        param.put("uploads", DeskCommonUtil.getInstance().getAttachmentIdsListToSend(attachments));
        // The repository call returns its own LiveData, which this fragment observes for the
        // result.
        LiveData<DeskModelWrapper<TicketThreadEntity>> liveData = ticketDetailsViewModel.ticketRepository.updateTicketThread(ticketId, threadId, param);
        liveData.observe(this, new Observer<DeskModelWrapper<TicketThreadEntity>>() {
            @Override
            public void onChanged(@Nullable DeskModelWrapper<TicketThreadEntity> response) {
                if (response.getException() != null) {
                    handleError(response.getException(), true);
                } else if (response.getData() != null) {
                    if(getActivityContract() != null) {
                        getActivityContract().onTicketUpdated();
                    }
                    // The returned entity is typed as a thread and marked as showing so the
                    // adapter renders it like the other threads.
                    response.getData().setType("thread");
                    response.getData().setShowing(true);
                    mConversationAdapter.items.remove(position - 1);
                    mConversationAdapter.notifyItemRemoved(position);
                    mConversationAdapter.items.add(0, response.getData());
                    mConversationAdapter.notifyItemInserted(1);
                    Toast.makeText(getContext(), "Thread updated", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Opens the reply screen for the first thread in the list. If findIsDraft last found a draft,
     * it opens in edit mode with event type 1 and the stored position; otherwise it opens with
     * event type 0 and position 0. count reaches the list size only when no thread exists: with
     * [comment, thread] the loop breaks at count 1. In that case, as with an empty list, the
     * two-argument callReply is used.
     */
    private void threadReply() {
        if (conversationResponseList.size() > 0) {
            int count = 0;
            for (final TicketConversationEntity conversationResponse : conversationResponseList) {
                if (conversationResponse.getType().equals("thread")) {
                    if (isDraft) {
                        callReply(conversationResponse, REPLY, 1, position);
                    } else {
                        callReply(conversationResponse, REPLY, 0, 0);
                    }
                    break;
                } else {
                    count++;
                }
            }
            if (count == conversationResponseList.size()) {
                callReply(REPLY, 0);
            }
        } else {
            callReply(REPLY, 0);
        }
    }

    /**
     * The view models need a Context and the view, so they are created here rather than in
     * onCreate. The ticket fields are requested first, then the first conversation page.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The repository singleton is built from the application context and is shared by the
        // requests started below.
        TicketRepository ticketRepository = TicketRepository.getInstance(getContext().getApplicationContext());
        ticketDetailsViewModel = new ViewModelProvider(this).get(TicketDetailsViewModel.class);
        // Assigned before either request because both read
        // ticketDetailsViewModel.ticketRepository.
        ticketDetailsViewModel.ticketRepository = ticketRepository;
        newTicketViewModel = new ViewModelProvider(this).get(AddEditTicketViewModel.class);
        // Must run before fetchAndObserverTicketsFields, which reads
        // newTicketViewModel.ticketRepository.
        newTicketViewModel.initialize(getContext());
        fetchAndObserverTicketsFields();
        loadConversation(1);
    }

    /**
     * Shows the progress bar, hides the error view and repeats both requests from page 1.
     */
    @Override
    public void retry() {
        progressbar.setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.GONE);
        fetchAndObserverTicketsFields();
        loadConversation(1);
    }

    /**
     * Handles the reply screen's result. On RESULT_OK the activity is told the ticket changed,
     * even before the list has loaded. The options menu is collapsed on every result, including a
     * cancelled one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if(getActivityContract() != null) {
                getActivityContract().onTicketUpdated();
            }
            if (dataSetToAdapter) {
                if (requestCode == 1) {
                    Gson gSon = new Gson();
                    TicketConversationEntity conversationResponse;
                    List<TicketConversationEntity> newObjectsToAdapter;
                    // Missing extras default to -1, false and 0. A type of -1 matches neither
                    // branch and leaves the list unchanged.
                    int replyType = data.getIntExtra("type", -1);
                    boolean isEdited = data.getBooleanExtra("isEdited", false);
                    boolean isEdit = false;
                    int position = data.getIntExtra("position", 0);
                    // The reply screen reports 1 for a thread and 0 for a comment
                    if (replyType == 1) {
                        // The field is read directly here; the getActivityContract call above
                        // fills it whenever a contract is found.
                        if(activityContract != null) {
                            activityContract.onThreadAdded();
                        }
                        conversationResponse = gSon.fromJson(data.getStringExtra("thread"), TicketThreadEntity.class);
                        conversationResponse.setType("thread");
                        ((TicketThreadEntity)conversationResponse).setShowing(true);
                        // An edited draft is removed at its list index before the new version is
                        // prepended. For example, a draft at index 2 ends up at index 0 with the
                        // rest moved down.
                        if(isEdited) {
                            conversationResponseList.remove(position);
                        }
                        newObjectsToAdapter = new ArrayList<>();
                        newObjectsToAdapter.add(conversationResponse);
                        newObjectsToAdapter.addAll(conversationResponseList);
                        conversationResponseList = newObjectsToAdapter;
                    } else if (replyType == 0) {
                        conversationResponse = gSon.fromJson(data.getStringExtra("comment"), TicketCommentEntity.class);
                        conversationResponse.setType("comment");
                        // For comments, position is an adapter position, so the list entry is at
                        // position-1. The entry is updated in place and marked as not loaded, and
                        // the remove and add at the same index keep its place in the list.
                        if (isEdited) {
                            if(activityContract != null) {
                                activityContract.onTicketCommentEdited();
                            }
                            ((TicketCommentEntity)conversationResponseList.get(position -1)).setContent(((TicketCommentEntity)conversationResponse).getContent());
                            ((TicketCommentEntity)conversationResponseList.get(position -1)).setAttachments(((TicketCommentEntity)conversationResponse).getAttachments());
                            ((TicketCommentEntity)conversationResponseList.get(position -1)).setContentLoaded(false);
                            conversationResponse = conversationResponseList.get(position -1);
                            conversationResponseList.remove(position -1 );
                            conversationResponseList.add(position - 1, conversationResponse);
                            isEdit = true;
                        } else {
                            if(activityContract != null) {
                                activityContract.onTicketCommentAdded();
                            }
                            // A new comment is prepended, just as a new thread is.
                            newObjectsToAdapter = new ArrayList<>();
                            newObjectsToAdapter.add(conversationResponse);
                            newObjectsToAdapter.addAll(conversationResponseList);
                            conversationResponseList = newObjectsToAdapter;
                        }
                    }
                    // Pushes the merged list to the adapter. An edit refreshes the row at the
                    // returned adapter position, and an insert refreshes adapter position 1, which
                    // holds list index 0; a full refresh follows in both cases.
                    mConversationAdapter.updateList(conversationResponseList, false);
                    if(isEdit) {
                        mConversationAdapter.notifyItemChanged(position);
                    } else {
                        mConversationAdapter.notifyItemInserted(1);
                    }
                    mConversationAdapter.notifyDataSetChanged();
                }
            }
        }
        dismissOption(rootView);
    }

    /**
     * Used when there is no existing thread to answer and for new comments. A placeholder thread
     * with id "firstThread" and a single-space body is sent instead of a real one. No "position"
     * extra is added, so the result reads position as 0.
     */
    @Override
    public void callReply(int replyType, int eventType) {
        Gson mGson = new Gson();
        Intent replyIntent = new Intent(getActivity(), TicketReplyActivity.class);
        TicketThreadEntity conversation = new TicketThreadEntity();
        conversation.setId("firstThread");
        conversation.setContent(" ");
        String conversationJsonStr = mGson.toJson(conversation);
        replyIntent.putExtra("conversation", conversationJsonStr);
        replyIntent.putExtra("ticketId", mTicketDetailsResponse.getId());
        replyIntent.putExtra("conversationType", replyType);
        replyIntent.putExtra("eventType", eventType);
        startActivityForResult(replyIntent, 1);
    }

    /**
     * A null content means the adapter has not loaded the draft's body, so the full thread is
     * fetched first. Any non-null value, including an empty string, is sent as it is.
     */
    @Override
    public void sendDraft(final String ticketId, final String threadId,  String content, List<ASAPAttachment> attachments, final int position) {
        if(content == null) {
            getThreadContent(position, ticketId, threadId);
            return;
        }
        sendDraftDetails(ticketId, threadId, content, attachments, position);
    }

    /**
     * Asks for confirmation, then deletes the comment. Here position is an items index, so on
     * success the item at position is removed and adapter position+1 is notified. The rows after
     * it are refreshed so their bound positions stay correct.
     */
    @Override
    public void deleteComment(final String ticketId, final String commentId, final int position) {
        DeskCommonUtil.getAlertDialog(getContext(),
                getString(R.string.DeskPortal_Tickets_Label_delete_ticket_hint),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TicketRepository ticketRepository = ticketDetailsViewModel.ticketRepository;
                        MutableLiveData<DeskModelWrapper<Boolean>> deleteCommentLiveData = new MutableLiveData<>();
                        DeskModelWrapper<Boolean> deleteCommentWrapper = new DeskModelWrapper<>();
                        ZDPortalTicketsAPI.deleteTicketComment(new DeleteCommentCallback(ticketRepository, commentId, deleteCommentWrapper, deleteCommentLiveData), ticketId, commentId, null);
                        deleteCommentLiveData.observe(TicketDetailsFragment.this, new Observer<DeskModelWrapper<Boolean>>() {
                            @Override
                            public void onChanged(@Nullable DeskModelWrapper<Boolean> cooment) {
                                if (cooment.getException() != null) {
                                    serverMsgResource = R.string.DeskPortal_Toastmsg_comment_added_success;
                                    handleError(cooment.getException(), true);
                                } else if (cooment.getData()) {
                                    if(getActivityContract() != null) {
                                        getActivityContract().onTicketCommentDeleted();
                                    }
                                    mConversationAdapter.items.remove(position);
                                    mConversationAdapter.notifyItemRemoved(position + 1);
                                    mConversationAdapter.notifyItemRangeChanged(position + 1, mConversationAdapter.items.size());
                                    Toast.makeText(getContext(), R.string.DeskPortal_Toastmsg_comment_delete_success, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }).create().show();
    }

    /**
     * Sends the new priority. On success it is stored in updatedPriority, so it survives
     * recreation, and in the current ticket, so the adapter sees it at once.
     */
    @Override
    public void updatePriority(String ticketId, final String priority, final TextView textView) {
        TicketRepository ticketRepository = ticketDetailsViewModel.ticketRepository;
        MutableLiveData<DeskModelWrapper<Boolean>> updatePriorityLiveData = new MutableLiveData<>();
        DeskModelWrapper<Boolean> updatePriorityWrapper = new DeskModelWrapper<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("priority", priority);
        ZDPortalTicketsAPI.updateTicket(new UpdatePriorityCallback(ticketRepository, ticketId, priority, updatePriorityWrapper, updatePriorityLiveData), ticketId, params, null);
        updatePriorityLiveData.observe(this, new Observer<DeskModelWrapper<Boolean>>() {
            @Override
            public void onChanged(@Nullable DeskModelWrapper<Boolean> response) {
                if (response.getException() != null) {
                    serverMsgResource = R.string.DeskPortal_Toastmsg_priority_update_failure;
                    handleError(response.getException(), true);
                } else if (response.getData()) {
                    updatedPriority = priority;
                    mTicketDetailsResponse.setPriority(priority);
                    if(getActivityContract() != null) {
                        getActivityContract().onTicketUpdated();
                    }
                    Toast.makeText(getContext(), R.string.DeskPortal_Toastmsg_priority_update_success, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends the chosen conversation to the reply screen along with its position. onActivityResult
     * reads the "position" extra from the result to locate the entry being edited.
     */
    @Override
    public void callReply(TicketConversationEntity conversationResponse, int replyType, int eventType, int position) {
        Gson mGson = new Gson();
        Intent replyIntent = new Intent(getActivity(), TicketReplyActivity.class);
        String conversationJsonStr = mGson.toJson(conversationResponse);
        replyIntent.putExtra("ticketId", mTicketDetailsResponse.getId());
        replyIntent.putExtra("conversation", conversationJsonStr);
        replyIntent.putExtra("conversationType", replyType);
        replyIntent.putExtra("eventType", eventType);
        replyIntent.putExtra("position", position);
        startActivityForResult(replyIntent, 1);
    }

    /**
     * Loads a thread's full body and attachments into the entity already at listPosition in the
     * adapter's items; the cast expects that entry to be a TicketThreadEntity. adapterPosition is
     * refreshed in a posted runnable, so the change is applied after any layout pass in progress.
     */
    @Override
    public void getThread(final int listPosition, final int adapterPosition, String ticketId, final String threadId) {
        LiveData<DeskModelWrapper<TicketThreadEntity>> liveData = ticketDetailsViewModel.getThreadContent(ticketId, threadId);
        liveData.observe(this, new Observer<DeskModelWrapper<TicketThreadEntity>>() {
            @Override
            public void onChanged(@Nullable DeskModelWrapper<TicketThreadEntity> threadContentResponse) {
                if (threadContentResponse != null && threadContentResponse.getData() != null) {
                    TicketThreadEntity ticketConversationEntity = (TicketThreadEntity) mConversationAdapter.items.get(listPosition);
                    ticketConversationEntity.setContent(threadContentResponse.getData().getContent());
                    ticketConversationEntity.setHasAttach(threadContentResponse.getData().hasAttach());
                    ticketConversationEntity.setAttachments(threadContentResponse.getData().getAttachments());
                    mConversationRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mConversationAdapter.notifyItemChanged(adapterPosition);
                        }
                    });
                } else if (threadContentResponse != null && threadContentResponse.getException() != null){
                    handleError(threadContentResponse.getException(), true);
                }
            }
        });
    }
}
