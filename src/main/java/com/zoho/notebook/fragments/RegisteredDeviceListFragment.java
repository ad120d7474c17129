/*
 * Lists the account's registered devices and lets the user deregister the selected ones. When the
 * view is created it asks APIUtil for the devices. On arrival it builds a SyncDevicesAdapter,
 * shows the list and button, and hides the spinner. Row taps mark selection in that adapter. The
 * deregister button asks for confirmation, maps the selected rows to registration ids and sends
 * one unregister request per id. Every reply adds to a success or failure list, and once all
 * replies are in, the screen closes through the host's AllFragInterface or by finishing the
 * activity with RESULT_OK.
 */
package com.zoho.notebook.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.obvotec.util.temp.APIUtil;
import com.zoho.notebook.R;
import com.zoho.notebook.adapters.SyncDevicesAdapter;
import com.zoho.notebook.interfaces.AllFragInterface;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.zusermodel.APISyncDevice;
import com.zoho.notebook.nb_sync.sync.models.APIUserStorageResponse;
import com.zoho.notebook.widgets.DeleteAlert;
import com.zoho.notebook.widgets.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RegisteredDeviceListFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener{

    /**
     * Stays null until the device list arrives; onItemClick checks for that.
     */
    private SyncDevicesAdapter syncDevicesAdapter;
    private ListView mDeviceListView;
    private View mDeregisterBtn;
    private ProgressBar mProgressBar;
    /**
     * Set only if the host activity implements AllFragInterface; when null, the screen closes by
     * finishing with a result instead.
     */
    private AllFragInterface mAllFragInterface;
    /**
     * Replaced with a fresh list on each deregister; its size is the reply count
     * validateAndCloseFragment waits for.
     */
    private List<String> selectedDeviceIds = new ArrayList<>();
    private ProgressDialog progressDialog;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mDeviceListView = view.findViewById(R.id.devices_list);
        mDeregisterBtn = view.findViewById(R.id.deregister_btn);
        mDeregisterBtn.setOnClickListener(this);
        mDeviceListView.setOnItemClickListener(this);

        APIUtil apiUtil = new APIUtil(mActivity, getZNoteDataHelper());
        apiUtil.getRegisteredDevices(new APIUtil.APIUtilAdapter() {
            @Override
            public void onFailure(int statusCode) {
                super.onFailure(statusCode);
                // Failure shows only a toast, and the spinner is not hidden on this path.
                Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRegisterDevicesFetch(@NotNull List<? extends APISyncDevice> devices) {
                super.onRegisterDevicesFetch(devices);
                // Unchecked cast from the wildcard list the callback receives.
                syncDevicesAdapter = new SyncDevicesAdapter(mActivity, (List<APISyncDevice>) devices);
                if (mDeviceListView != null) {
                    mDeviceListView.setVisibility(View.VISIBLE);
                    mDeviceListView.setAdapter(syncDevicesAdapter);
                }
                if (mDeregisterBtn != null) {
                    mDeregisterBtn.setVisibility(View.VISIBLE);
                }
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStorageDetailsFetched(@Nullable APIUserStorageResponse response) { }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_list_layout, container, false);
    }

    @Override
    public void setCanRegisterSyncCommunicator(boolean canRegisterSyncCommunicator) {
        // Forces the flag to true, whatever the caller passes.
        super.setCanRegisterSyncCommunicator(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof AllFragInterface) {
            mAllFragInterface = (AllFragInterface) activity;
        }
    }


    /**
     * Acknowledges these two sync callbacks with true and does nothing else with them.
     */
    private CloudAdapter cloudAdapter = new CloudAdapter() {

        @Override
        public boolean onRegisteredDevicesFetch(List<APISyncDevice> devices) {
            return true;
        }

        @Override
        public boolean onUnRegisterSync(String syncId) {
            return true;
        }
    };

    @Override
    public void executeSyncResponse(CloudAdapter cloudAdapter, int score) {
        // Ignores the adapter and score it is given and always passes its own cloudAdapter with
        // score 1.
        super.executeSyncResponse(this.cloudAdapter, 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (syncDevicesAdapter != null) {
            // position is the row index, which the adapter later reports back through
            // getSelectedList.
            syncDevicesAdapter.setSelection(position);
        }
    }

    @Override
    public void onClick(View view) {
        // Deregistering needs a confirmation, and choosing No does nothing.
        if (view.getId() == R.id.deregister_btn) {
            new DeleteAlert(mActivity, mActivity.getResources().getString(R.string.COM_NOTEBOOK_DEREGISTER_DEVICES),
                    mActivity.getResources().getString(R.string.COM_NOTEBOOK_DEREGISTER_ALERT_MESSAGE), mActivity.getResources().getString(R.string.COM_NOTEBOOK_DEREGISTER),
                    mActivity.getResources().getString(R.string.GENERAL_TEXT_NO), false,
                    new DeleteAlert.DeleteAlertListener() {
                        @Override
                        public void onYes() {
                            onDeregisterClick();
                        }

                        @Override
                        public void onNo() { }
                    });
        }
    }

    private void onDeregisterClick() {
        // An empty selection only shows a toast and sends no request.
        if (syncDevicesAdapter.getSelectedList().size() > 0) {
            progressDialog = new ProgressDialog(mActivity, R.style.AppProgressDialogTheme, false);
            progressDialog.show();
            selectedDeviceIds = new ArrayList<>();
            // getSelectedList yields row positions, and each one is mapped to that device's
            // registration id.
            for (int position : syncDevicesAdapter.getSelectedList()) {
                selectedDeviceIds.add(syncDevicesAdapter.getItem(position).getRegistration_id());
            }
            deregisterDevices();
            // deregisterDevices only starts the requests, so this log line runs before any reply.
            Log.i("ACCOUNTS_LOGS", "Devices Unregistered");
        } else {
            Toast.makeText(mActivity, R.string.select_device_to_deregister, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes only once every id has returned success or failure. For example, with 3 ids selected,
     * 2 successes plus 1 failure reach 3. A transport failure counts as a failure for its id.
     */
    private void validateAndCloseFragment(List<String> successUnregisterIds, List<String> failedUnregisterIds){
        if ((successUnregisterIds.size() + failedUnregisterIds.size() == selectedDeviceIds.size())) {
            Toast.makeText(mActivity, R.string.device_invalidated_notebook,Toast.LENGTH_SHORT).show();
            // Sync command 606 is sent once, on the final reply, and before the dialog closes.
            sendSyncCommand(606, -1L);
            if(progressDialog != null){
                progressDialog.dismiss();
            }
            if (mAllFragInterface != null) {
                mAllFragInterface.onDeviceUnRegistered();
            } else {
                Intent intent = new Intent();
                // Passes the userResponse extra from the launching intent back to the caller
                // unchanged.
                intent.putExtra("userResponse", mActivity.getIntent().getSerializableExtra("userResponse"));
                requireActivity().setResult(Activity.RESULT_OK, intent);
                requireActivity().finish();
            }
        }
    }

    private void deregisterDevices(){
        // Created once per batch and captured by every request's callbacks, so all replies build
        // up in the same two lists.
        List<String> successUnregisterIds = new ArrayList<>();
        List<String> failedUnregisterIds = new ArrayList<>();
        for (String selectedDeviceId : selectedDeviceIds) {
            APIUtil apiUtil = new APIUtil(mActivity, getZNoteDataHelper());
            apiUtil.unregisterSync(new APIUtil.APIUtilAdapter() {
                @Override
                public void onFailure(int statusCode) {
                    super.onFailure(statusCode);
                    Log.d("Notes", "Device Unregister failed");
                    // Failure records the requested id, while the success and failed callbacks
                    // record the syncId they receive. Closing compares only list sizes.
                    failedUnregisterIds.add(selectedDeviceId);
                    validateAndCloseFragment(successUnregisterIds, failedUnregisterIds);
                }

                @Override
                public void onUnRegisterSyncSuccess(@NotNull String syncId) {
                    super.onUnRegisterSyncSuccess(syncId);
                    successUnregisterIds.add(syncId);
                    validateAndCloseFragment(successUnregisterIds, failedUnregisterIds);
                }

                @Override
                public void onUnRegisterSyncFailed(@NotNull String syncId) {
                    super.onUnRegisterSyncFailed(syncId);
                    failedUnregisterIds.add(syncId);
                    validateAndCloseFragment(successUnregisterIds, failedUnregisterIds);
                }

                @Override
                public void onStorageDetailsFetched(@Nullable APIUserStorageResponse response) { }
            }, selectedDeviceId);
        }
    }

}
