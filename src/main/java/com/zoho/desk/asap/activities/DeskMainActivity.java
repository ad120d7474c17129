/*
 * Shows the help-desk home screen as four cards (knowledge base, community, my tickets, submit
 * ticket) plus a live chat button, and opens the matching module or ticket form when one is
 * tapped. onCreate reads an optional screen configuration from the intent, wires the click
 * listeners, then calls loadConfig. loadConfig syncs remote settings and switches among loading,
 * card and error states through the static helpers. updateCardVisibility decides which cards show
 * from the home configuration, stored preferences and sign-in state; when one card of a pair is
 * hidden, its partner gets 12dp horizontal margins. Each tap logs an event before navigating.
 */
package com.zoho.desk.asap.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.desk.asap.R;
import com.zoho.desk.asap.ZDPHomeConfiguration;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_tickets.ZDPortalSubmitTicket;
import com.zoho.desk.asap.common.activities.DeskBaseActivity;
import com.zoho.desk.asap.common.utils.ZDeskEvents;
import com.zoho.desk.asap.utils.PortalAccessUtil;
import com.zoho.desk.asap.utils.ZDPortalHomeUtil;
import com.zoho.desk.common.ZohoDeskCommonUtil;

import java.util.HashMap;

public class DeskMainActivity extends DeskBaseActivity {

    private CardView    helpCenterCard, communityCard, myTicketsCard, submitTicketCard;
    private FloatingActionButton liveChatButton;
    private View errorLayout;
    private ImageView errorImage;
    private TextView errorMessage;
    private View retryButton;
    private ZohoDeskPrefUtil prefUtil;
    /**
     * Raw map from the intent extra, kept so it can be forwarded unchanged to the navigation
     * screen.
     */
    private HashMap screenSpecificConfig;
    /**
     * Built from screenSpecificConfig. It stays null when the intent has no such extra and is
     * passed as is to the PortalAccessUtil checks.
     */
    private ZDPHomeConfiguration homeConfig;

    private PortalAccessUtil screenFilter;
    /**
     * Replaced by getIntent() in onCreate.
     */
    private Intent intent = new Intent();

    /**
     * This method only hides views and never makes one visible again. A caller that needs a fresh
     * layout first restores all cards with setCardsVisibility(VISIBLE), as the sync success path
     * does.
     */
    private void updateCardVisibility() {

        // Community is hidden unless the home configuration enables it and the forum is visible.
        // It is also hidden whenever the help center is private and no user is signed in.
        if (!(PortalAccessUtil.isCommunityEnabled(homeConfig) && prefUtil.isForumVisible()) ||
                (!prefUtil.isHelpCenterPublic() && !prefUtil.isUserSignedIn())) {

            communityCard.setVisibility(View.GONE);

            // With community gone, the knowledge base card takes 12dp left and right margins.
            // setMarginEnd also sets the relative end margin to the same 12dp.
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) helpCenterCard.getLayoutParams();
            layoutParams.setMargins(
                    ZohoDeskCommonUtil.dpToPx(this, 12),
                    layoutParams.topMargin,
                    ZohoDeskCommonUtil.dpToPx(this, 12),
                    layoutParams.bottomMargin
            );
            layoutParams.setMarginEnd(ZohoDeskCommonUtil.dpToPx(this, 12));
            helpCenterCard.setLayoutParams(layoutParams);
        }

        // Same rule for the knowledge base card, using the KB visibility preference. If both
        // checks fail, both cards of this pair end up gone.
        if (!(PortalAccessUtil.isKBEnabled(homeConfig) && prefUtil.isKBVisisble()) ||
                (!prefUtil.isHelpCenterPublic() && !prefUtil.isUserSignedIn())) {

            helpCenterCard.setVisibility(View.GONE);

            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) communityCard.getLayoutParams();

            layoutParams.setMargins(
                    ZohoDeskCommonUtil.dpToPx(this, 12),
                    layoutParams.topMargin,
                    ZohoDeskCommonUtil.dpToPx(this, 12),
                    layoutParams.bottomMargin
            );
            layoutParams.setMarginStart(ZohoDeskCommonUtil.dpToPx(this, 12));
            communityCard.setLayoutParams(layoutParams);
        }

        // Submit ticket depends only on the home configuration, not on sign-in.
        if (!(PortalAccessUtil.isSubmitTicketEnabled(homeConfig))) {

            submitTicketCard.setVisibility(View.GONE);

            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) myTicketsCard.getLayoutParams();

            layoutParams.setMargins(
                    ZohoDeskCommonUtil.dpToPx(this, 12),
                    layoutParams.topMargin,
                    ZohoDeskCommonUtil.dpToPx(this, 12),
                    layoutParams.bottomMargin
            );
            layoutParams.setMarginStart(ZohoDeskCommonUtil.dpToPx(this, 12));
            myTicketsCard.setLayoutParams(layoutParams);
        }

        // My tickets is hidden for a user who is not signed in, whatever the configuration says.
        if (!(PortalAccessUtil.isMyTicketsEnabled(homeConfig) && prefUtil.isUserSignedIn())) {

            myTicketsCard.setVisibility(View.GONE);

            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) submitTicketCard.getLayoutParams();

            layoutParams.setMargins(
                    ZohoDeskCommonUtil.dpToPx(this, 12),
                    layoutParams.topMargin,
                    ZohoDeskCommonUtil.dpToPx(this, 12),
                    layoutParams.bottomMargin
            );
            layoutParams.setMarginEnd(ZohoDeskCommonUtil.dpToPx(this, 12));
            submitTicketCard.setLayoutParams(layoutParams);
        }

        // Logs the three inputs of the live chat check below.
        ZohoDeskPortalSDK.Logger.checkAndLogMessage("isInitiated "+prefUtil.isLiveChatInitiated() +
                " screenCheck " + PortalAccessUtil.isLiveChatScreenEnabled(homeConfig) + " businessHours "+ZDPortalHomeUtil.getInstance().isChatAllowedByBusinessHours(getApplicationContext()));

        // Live chat needs all three conditions: chat initiated, the screen enabled in the
        // configuration, and business hours allowing chat. INVISIBLE keeps the button's space in
        // the layout.
        if (!prefUtil.isLiveChatInitiated() || !PortalAccessUtil.isLiveChatScreenEnabled(homeConfig) || !ZDPortalHomeUtil.getInstance().isChatAllowedByBusinessHours(getApplicationContext())) {
            liveChatButton.setVisibility(View.INVISIBLE);
        }
    }


    private void loadConfig() {

        // Clears an earlier error state, so a retry starts with no error shown.
        errorLayout.setVisibility(View.GONE);
        // After an earlier fetch has finished, the stored settings are applied at once, so the
        // cards are usable before the sync answers.
        if(prefUtil.isInitFetchDone()) {
            updateCardVisibility();
        }

        ZohoDeskAPIImpl deskAPI = ZohoDeskAPIImpl.getInstance(getApplicationContext());

        deskAPI.checkAndSyncASAPConfig(new ZDPortalCallback.ASAPSyncCallback() {
            @Override
            public void onASAPSyncSuccess() {
                // The loading view is dropped, then all cards are shown before the rules hide the
                // disabled ones. Swapping these two calls would re-show the hidden cards.
                findViewById(R.id.loading).setVisibility(View.GONE);
                setCardsVisibility(DeskMainActivity.this, View.VISIBLE);
                refreshCardVisibility(DeskMainActivity.this);
            }

            @Override
            public void serverHitNeeded() {
                // The spinner and hidden cards appear only on a first fetch. With stored settings,
                // the cards already shown stay in place during the request.
                if (!getPrefUtil(DeskMainActivity.this).isInitFetchDone()) {
                     findViewById(R.id.loading).setVisibility(View.VISIBLE);
                     findViewById(R.id.loading_bar).setVisibility(View.VISIBLE);
                     setCardsVisibility(DeskMainActivity.this, View.GONE);
                }
            }

            @Override
            public void onException(ZDPortalException exception) {
                // The loading container stays visible behind the error while its progress bar is
                // hidden. Only error code 101 selects the no-internet variant with a retry button.
                findViewById(R.id.loading).setVisibility(View.VISIBLE);
                findViewById(R.id.loading_bar).setVisibility(View.GONE);
                setCardsVisibility(DeskMainActivity.this, View.GONE);
                showError(DeskMainActivity.this, exception.getErrorCode() == 101);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        // savedInstanceState is null only on a fresh start, so recreating the activity, for
        // example after rotation, does not log a second launch event.
        if(savedInstanceState==null){
            triggerAnEvent(ZDeskEvents.ScreenName.DASHBOARD, ZDeskEvents.Event.LAUNCH,null,null,null,null);
        }

        if(getIntent()!=null && getIntent().getSerializableExtra("screenSpecificConfig")!=null) {
            // fromMap removes the keys it reads from the map it receives, so it gets a copy.
            // screenSpecificConfig itself stays whole for openModule.
            screenSpecificConfig = (HashMap) getIntent().getSerializableExtra("screenSpecificConfig");
            homeConfig = ZDPHomeConfiguration.fromMap(new HashMap<>(screenSpecificConfig));
        }

        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.activity_desk_main);

        prefUtil = ZohoDeskPrefUtil.getInstance(getApplicationContext());
        screenFilter = PortalAccessUtil.getInstance();

        Toolbar toolbar = findViewById(R.id.deskhelptoolbar);
        setSupportActionBar(toolbar);

        // Hides the title and shows the up arrow, whose press arrives in onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        toolbar.findViewById(R.id.helpcenter_title);


        helpCenterCard = findViewById(R.id.desk_helpcenter);
        helpCenterCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackKbClick(DeskMainActivity.this, ZDeskEvents.ScreenName.DASHBOARD, ZDeskEvents.Event.CLICK, ZDeskEvents.ActionName.KB_CLICK);
                openKnowledgeBase(DeskMainActivity.this);
            }
        });

        communityCard = findViewById(R.id.desk_community);
        communityCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackCommunityClick(DeskMainActivity.this, ZDeskEvents.ScreenName.DASHBOARD, ZDeskEvents.Event.CLICK, ZDeskEvents.ActionName.COMMUNITY_CLICK);
                openCommunity(DeskMainActivity.this);
            }
        });

        myTicketsCard = findViewById(R.id.desk_my_ticket);
        myTicketsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackMyTicketsClick(DeskMainActivity.this, ZDeskEvents.ScreenName.DASHBOARD, ZDeskEvents.Event.CLICK, ZDeskEvents.ActionName.MY_TICKETS_CLICK);

                // Index 3 selects my tickets on the navigation screen. Indexes 0 and 1 are used
                // below for the knowledge base and community.
                openModule(3);
            }
        });

        submitTicketCard = findViewById(R.id.desk_submit_ticket);
        submitTicketCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackSubmitTicketClick(DeskMainActivity.this, ZDeskEvents.ScreenName.DASHBOARD, ZDeskEvents.Event.CLICK, ZDeskEvents.ActionName.SUBMIT_TICKET_CLICK);
                showSubmitTicket(DeskMainActivity.this);
            }
        });

        liveChatButton = findViewById(R.id.desk_live_chat);
        liveChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged before the chat start is attempted, so the tap is recorded whatever the
                // chat check decides.
                trackLiveChatClick(DeskMainActivity.this, ZDeskEvents.ScreenName.DASHBOARD, ZDeskEvents.Event.CLICK, ZDeskEvents.ActionName.LIVE_CHAT_CLICK);
                ZDPortalHomeUtil.getInstance().checkAndStartChat(DeskMainActivity.this);
            }
        });
        errorLayout = findViewById(R.id.desk_error_layout);
        errorImage = errorLayout.findViewById(R.id.desk_community_error_img);
        errorMessage = errorLayout.findViewById(R.id.desk_community_error_msg);
        retryButton = errorLayout.findViewById(R.id.desk_community_retry);
        // Retry repeats the whole loadConfig cycle, including the sync.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retryLoad(DeskMainActivity.this);
            }
        });


        // Runs last because it reads prefUtil and every view assigned above.
        loadConfig();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }



    /**
     * Opens the navigation screen on the given module, passing on the screen specific configuration.
     */
    public final void openModule(int tab) {

        // Passes the original map, not homeConfig, so the navigation screen receives every key,
        // including ones fromMap does not read. With no config, the extra is left out.
        final HashMap config = screenSpecificConfig;

        Intent navigationActivity = new Intent(DeskMainActivity.this, DeskNavigationActivity.class);
        navigationActivity.putExtra("moduleToBeOpened", tab);

        if(config != null) {
            navigationActivity.putExtra("screenSpecificConfig", config);
        }

        startActivity(navigationActivity);
    }

    /**
     * These static helpers let anonymous listeners and callbacks reach private members through an
     * explicit activity reference. This one opens module 0.
     */
    public static void openKnowledgeBase(DeskMainActivity deskMainActivity) {
        deskMainActivity.openModule(0);
    }

    public static void openCommunity(DeskMainActivity deskMainActivity) {
        deskMainActivity.openModule(1);
    }

    public static void showSubmitTicket(DeskMainActivity deskMainActivity) {
        // Submit ticket opens through ZDPortalSubmitTicket instead of the navigation screen.
        ZDPortalSubmitTicket.show(deskMainActivity);
    }

    public static void retryLoad(DeskMainActivity deskMainActivity) {
        // Public way in to the private loadConfig, used by the retry button.
        deskMainActivity.loadConfig();
    }

    public static View getRetryButton(DeskMainActivity deskMainActivity) {
        return deskMainActivity.retryButton;
    }

    public static TextView getErrorMessage(DeskMainActivity deskMainActivity) {
        return deskMainActivity.errorMessage;
    }

    public static ImageView getErrorImage(DeskMainActivity deskMainActivity) {
        return deskMainActivity.errorImage;
    }

    public static View getErrorLayout(DeskMainActivity deskMainActivity) {
        return deskMainActivity.errorLayout;
    }

    public static ZohoDeskPrefUtil getPrefUtil(DeskMainActivity deskMainActivity) {
        return deskMainActivity.prefUtil;
    }

    public static void refreshCardVisibility(DeskMainActivity deskMainActivity) {
        deskMainActivity.updateCardVisibility();
    }

    /**
     * Applies one visibility to all four cards. For the live chat button, GONE becomes INVISIBLE
     * while VISIBLE stays VISIBLE, so the button keeps its layout space.
     */
    public static void setCardsVisibility(DeskMainActivity deskMainActivity, int visibility) {
        deskMainActivity.helpCenterCard.setVisibility(visibility);
        deskMainActivity.communityCard.setVisibility(visibility);
        deskMainActivity.myTicketsCard.setVisibility(visibility);
        deskMainActivity.submitTicketCard.setVisibility(visibility);
        deskMainActivity.liveChatButton.setVisibility(visibility == View.GONE ? View.INVISIBLE : visibility);
    }

    /**
     * Posts its work to the UI thread so it can be called from any thread. isNetworkError chooses
     * between the no-internet message with a retry button and the help-center-unavailable message
     * without one. The error layout is shown in both cases.
     */
    public static void showError(DeskMainActivity deskMainActivity, boolean isNetworkError) {
        deskMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isNetworkError) {
                    getRetryButton(deskMainActivity).setVisibility(View.VISIBLE);
                    getErrorMessage(deskMainActivity).setText(R.string.DeskPortal_Error_message_noInternet);
                    getErrorImage(deskMainActivity).setImageResource(R.drawable.ic_desk_no_network_connection);
                }else{
                    getRetryButton(deskMainActivity).setVisibility(View.GONE);
                    getErrorMessage(deskMainActivity).setText(R.string.DeskPortal_Errormsg_helpcenter_unavailable);
                    getErrorImage(deskMainActivity).setImageResource(R.drawable.ic_desk_no_data);
                }
                getErrorLayout(deskMainActivity).setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Each track method logs the given screen, event and action through triggerAnEvent, with the
     * other three arguments null. The five methods differ only in name.
     */
    @SuppressWarnings("unchecked")
    public static void trackKbClick(DeskMainActivity context, ZDeskEvents.ScreenName screenName, ZDeskEvents.Event eventName, ZDeskEvents.ActionName actionName){
        context.triggerAnEvent(screenName,eventName,null,actionName,null,null);
    }

    @SuppressWarnings("unchecked")
    public static void trackCommunityClick(DeskMainActivity context,ZDeskEvents.ScreenName screenName,ZDeskEvents.Event eventName,ZDeskEvents.ActionName actionName){
        context.triggerAnEvent(screenName,eventName,null,actionName,null,null);
    }
    @SuppressWarnings("unchecked")
    public static void trackMyTicketsClick(DeskMainActivity context,ZDeskEvents.ScreenName screenName,ZDeskEvents.Event eventName,ZDeskEvents.ActionName actionName){
        context.triggerAnEvent(screenName,eventName,null,actionName,null,null);
    }
    @SuppressWarnings("unchecked")
    public static void trackSubmitTicketClick(DeskMainActivity context,ZDeskEvents.ScreenName screenName,ZDeskEvents.Event eventName,ZDeskEvents.ActionName actionName){
        context.triggerAnEvent(screenName,eventName,null,actionName,null,null);
    }

    @SuppressWarnings("unchecked")
    public static void trackLiveChatClick(DeskMainActivity context,ZDeskEvents.ScreenName screenName,ZDeskEvents.Event eventName,ZDeskEvents.ActionName actionName){
        context.triggerAnEvent(screenName,eventName,null,actionName,null,null);
    }


}
