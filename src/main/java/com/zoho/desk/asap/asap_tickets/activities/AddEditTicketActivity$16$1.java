/*
 * Second step of loading a department's ticket form: it receives the department's product list,
 * stores it in the activity, and then gets the ticket form. The form comes from the repository's
 * per-department cache when a non-empty entry exists. Otherwise getTicketForm is called with the
 * department id and a TicketFormCallback holding the repository, wrapper and LiveData. The
 * resulting LiveData is observed by the form-building observer.
 */
package com.zoho.desk.asap.asap_tickets.activities;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.zoho.desk.asap.api.ZDPortalTicketsAPI;
import com.zoho.desk.asap.asap_tickets.repository.TicketFormCallback;
import com.zoho.desk.asap.asap_tickets.repository.TicketRepository;
import com.zoho.desk.asap.asap_tickets.viewmodels.AddEditTicketViewModel;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.ArrayList;
import java.util.HashMap;

final class AddEditTicketActivity$16$1 implements Observer {
    final /* synthetic */ AddEditTicketActivity$16 this$0;

    public AddEditTicketActivity$16$1(AddEditTicketActivity$16 addEditTicketActivity$16) {
        this.this$0 = addEditTicketActivity$16;
    }

    public void onChanged(@Nullable Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        // Clearing first means a null or empty result leaves no products rather than those of an
        // earlier department.
        AddEditTicketActivity.getProducts(this.this$0.activity).clear();
        if (!(arrayList == null || arrayList.isEmpty())) {
            AddEditTicketActivity.getProducts(this.this$0.activity).addAll(arrayList);
        }
        AddEditTicketViewModel model = AddEditTicketActivity.getViewModel(this.this$0.activity);
        String departmentId = this.this$0.val$departmentId;
        TicketRepository repository = model.repository;
        MutableLiveData data = new MutableLiveData<>();
        DeskModelWrapper wrapper = new DeskModelWrapper<>();
        // Serve the ticket form from the cache when present, otherwise fetch it for the department.
        if (repository.ticketFormsCache.get(departmentId) != null && !repository.ticketFormsCache.get(departmentId).isEmpty()) {
            wrapper.setData(repository.ticketFormsCache.get(departmentId));
            // setValue publishes at once, so the observer attached below receives the cached form
            // when it starts observing.
            data.setValue(wrapper);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("departmentId", departmentId);
            ZDPortalTicketsAPI.getTicketForm(new TicketFormCallback(repository, departmentId, wrapper, data), map);
        }
        // The observer is attached on both paths; on the fetch path it receives a value only once
        // data is given one.
        data.observe(this.this$0.activity, new AddEditTicketActivity$16$1$1(this));
    }
}
