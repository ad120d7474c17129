/*
 * First step of loading a department's form, run when the department's layout rules arrive. It
 * stores non-null rules in the activity's layout-rules map under the department id. It then
 * requests up to 100 products for that department through the repository and passes the resulting
 * LiveData to the products observer, which goes on to load the form.
 */
package com.zoho.desk.asap.asap_tickets.activities;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.zoho.desk.asap.api.ZDPortalAPI;
import com.zoho.desk.asap.asap_tickets.repository.ProductsListCallback;
import com.zoho.desk.asap.asap_tickets.repository.TicketRepository;
import com.zoho.desk.asap.asap_tickets.viewmodels.AddEditTicketViewModel;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.HashMap;

final class AddEditTicketActivity$16 implements Observer {
    final /* synthetic */ AddEditTicketActivity activity;
    final /* synthetic */ String val$departmentId;

    public AddEditTicketActivity$16(AddEditTicketActivity addEditTicketActivity, String str) {
        this.activity = addEditTicketActivity;
        this.val$departmentId = str;
    }

    public void onChanged(@Nullable Object obj) {
        DeskModelWrapper deskModelWrapper = (DeskModelWrapper) obj;
        if (!(deskModelWrapper == null || deskModelWrapper.getData() == null)) {
            // A null wrapper or null data leaves any rules stored earlier for this department
            // unchanged.
            AddEditTicketActivity.getLayoutRules(this.activity).put(this.val$departmentId, deskModelWrapper.getData());
        }
        AddEditTicketViewModel model = AddEditTicketActivity.getViewModel(this.activity);
        String departmentId = this.val$departmentId;
        TicketRepository repository = model.repository;
        MutableLiveData data = new MutableLiveData<>();
        // Publish cached products first; the list is fetched again in any case.
        if (repository.productsCache.get(departmentId) != null) {
            data.setValue(repository.productsCache.get(departmentId));
        }
        HashMap<String, String> map = new HashMap<>();
        // The request asks for at most 100 products, starting from position 1.
        map.put("from", "1");
        map.put("limit", "100");
        map.put("departmentId", departmentId);
        ZDPortalAPI.getProductsList(new ProductsListCallback(repository, departmentId, data), map);
        // With a cached list the observer can run twice, once for the cached value and again if
        // the callback sets data, and each run starts a new form load; the fields-ready flag keeps
        // the form from being built twice.
        data.observe(this.activity, new AddEditTicketActivity$16$1(this));
    }
}
