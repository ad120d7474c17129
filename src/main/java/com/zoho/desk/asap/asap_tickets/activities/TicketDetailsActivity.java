/*
 * Shows one ticket's details, using the ticket id and notification id from its intent. On first
 * creation it dismisses that notification and asks a view model backed by the shared ticket
 * repository for the ticket. When the ticket arrives, the screen is titled with its number and a
 * details fragment is placed in the content container. A null result goes to the base activity's
 * error handling, and retry hides the error and loads again.
 */
package com.zoho.desk.asap.asap_tickets.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.asap_tickets.R;
import com.zoho.desk.asap.asap_tickets.repositories.TicketRepository;
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;
import com.zoho.desk.asap.asap_tickets.fragments.TicketDetailsFragment;
import com.zoho.desk.asap.asap_tickets.utils.NotificationHelper;
import com.zoho.desk.asap.asap_tickets.viewmodels.TicketDetailsViewModel;

import java.util.ArrayList;

public class TicketDetailsActivity extends DeskBaseActivity2 {

    /**
     * Set only on first creation, from the "ticketId" extra.
     */
    private String ticketId;
    private View loaderView;

    @Override
    public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);
        loaderView = findViewById(R.id.fragment_container_loader);
        // The steps in this block run only on a fresh start, not when the activity is recreated
        // from saved state.
        if (savedInstanceState == null) {
            // A missing extra gives id 0, which is then cancelled and reset like any other id.
            int notificationId = getIntent().getIntExtra("notifId", 0);
            NotificationHelper notificationHelper = NotificationHelper.getInstance(getApplicationContext());
            notificationHelper.notificationManager.cancel("deskPortalNotificationTag", notificationId);
            // Maps this id to a new empty list, replacing whatever the helper kept under it.
            notificationHelper.notifications.put(notificationId, new ArrayList<>());
            ticketId = getIntent().getStringExtra("ticketId");
            loaderView.setVisibility(View.VISIBLE);
            loadTicket();
        }
    }

    @Override
    public void retry() {
        super.retry();
        mErrorLayout.setVisibility(View.GONE);
        loaderView.setVisibility(View.VISIBLE);
        loadTicket();
    }

    private void loadTicket() {
        TicketRepository ticketRepository = TicketRepository.getInstance(getApplicationContext());
        // The view model is scoped to this activity, so a retry gets the same instance; the
        // repository is assigned again on every load.
        TicketDetailsViewModel viewModel = new ViewModelProvider(this).get(TicketDetailsViewModel.class);
        viewModel.repository = ticketRepository;
        viewModel.getTicketDetails(ticketId).observe(this, new Observer<TicketEntity>() {
            @Override
            public void onChanged(@Nullable final TicketEntity ticketEntity) {
                // Set before branching so the message is in place when the null case calls
                // handleError.
                serverErrorMsgRes = R.string.DeskPortal_Errormsg_ticket_fetch_failed;
                if (ticketEntity != null) {
                    loaderView.setVisibility(View.GONE);
                    TextView titleTextView = findViewById(R.id.desk_title);
                    // A ticket numbered 1024 gives the title "#1024".
                    titleTextView.setText("#" + ticketEntity.getTicketNumber());
                    TicketDetailsFragment fragment = TicketDetailsFragment.newInstance(ticketEntity);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // Replace leaves only this fragment in the container, so a later emission
                    // swaps in a fresh fragment instead of stacking another.
                    fragmentTransaction.replace(R.id.content_container,fragment,null);
                    fragmentTransaction.commit();
                } else {
                    // A null ticket becomes a portal exception with code 106 and is passed to the
                    // base activity's handleError.
                    ZDPortalException zdPortalException = new ZDPortalException(106, "Server exception");
                    handleError(zdPortalException);
                }
            }
        });
    }

}
