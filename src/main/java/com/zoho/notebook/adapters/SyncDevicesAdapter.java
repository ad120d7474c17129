/*
 * Lists a user's synced devices for a ListView. Each row shows a device name, the last sync time
 * and an OS label, plus a check box that flips between selected and unselected images. The name is
 * read from a JSON properties string when it is valid JSON, and the raw string is used otherwise.
 * Selection is kept as a list of row positions, toggled by setSelection and read back through
 * getSelectedList, and each toggle redraws the list.
 */
package com.zoho.notebook.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.zusermodel.APISyncDevice;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncDevicesAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Context of this adapter instance.
     */
    private Context mContext;
    private List<APISyncDevice> apiSyncDeviceList;
    /**
     * Holds row positions, not devices, so the entries refer to indices in the current
     * apiSyncDeviceList.
     */
    private List<Integer> selectedList;


    public SyncDevicesAdapter(Context context, List<APISyncDevice> apiSyncDeviceList) {
        mContext = context;
        this.apiSyncDeviceList = apiSyncDeviceList;
        selectedList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return apiSyncDeviceList.size();
    }

    public List<Integer> getSelectedList(){
        return selectedList;
    }


    @Override
    public APISyncDevice getItem(int position) {
        return apiSyncDeviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View itemView = convertView;
        // A new row is inflated and its holder cached in the tag; recycled rows reuse the cached
        // holder, which skips the findViewById calls.
        if (itemView == null) {
            viewHolder = new ViewHolder();
            itemView = inflater.inflate(R.layout.sync_devices_list_item, parent, false);
            if (itemView != null) {

                viewHolder.deviceName = (CustomTextView) itemView.findViewById(R.id.device_name);
                viewHolder.lastSyncTime = (CustomTextView) itemView.findViewById(R.id.last_sync_time);
                viewHolder.osNameTxt = (CustomTextView) itemView.findViewById(R.id.os_name_txt);
                viewHolder.checkBox = (ImageView) itemView.findViewById(R.id.check_box);
                viewHolder.checkBoxSelected = (ImageView) itemView.findViewById(R.id.check_box_selected);
                itemView.setTag(viewHolder);
            }
        } else {
            viewHolder = (ViewHolder) itemView.getTag();
        }
        if (viewHolder != null) {
            APISyncDevice syncDevice = getItem(position);
            String deviceTemp = "";

            // Only valid JSON is parsed. For any other string the properties value itself becomes
            // the displayed name.
            if(CommonUtils.INSTANCE.isJSONValid(syncDevice.getProperties())){
                try {
                    // If the JSON has no "device" key, getString throws and the name stays empty.
                    deviceTemp = new JSONObject(syncDevice.getProperties()).getString("device");
                    try {
                        // The name is stored URL-encoded; if decoding fails, the encoded text read
                        // above is shown instead.
                        deviceTemp = URLDecoder.decode(deviceTemp, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                deviceTemp = syncDevice.getProperties();
            }
            viewHolder.deviceName.setText(deviceTemp);
            viewHolder.lastSyncTime.setText(String.format(mContext.getResources().getString(R.string.SYNC_TEXT_LAST_SYNCED_AT_VAR), DateUtils.getDateAsStringForVersions(syncDevice.getLast_synced_time())));
            viewHolder.osNameTxt.setText(getDeviceOs(syncDevice.getOs()));

            // Exactly one of the two check box images is visible, chosen by whether this position
            // is in selectedList.
            if (selectedList.contains(position)) {
                viewHolder.checkBoxSelected.setVisibility(View.VISIBLE);
                viewHolder.checkBox.setVisibility(View.GONE);
            } else {
                viewHolder.checkBoxSelected.setVisibility(View.GONE);
                viewHolder.checkBox.setVisibility(View.VISIBLE);
            }
        }
        return itemView;
    }

    private String getDeviceOs(String osName) {
        // Matching is case-insensitive, so "and" and "AND" both map to the Android label; any
        // other value returns null.
        if (osName.equalsIgnoreCase("AND")) {
            return mContext.getString(R.string.android_os_name);
        } else if (osName.equalsIgnoreCase("IOS")) {
            return mContext.getString(R.string.ios_name);
        }
        return null;
    }

    /**
     * Deletes from the backing list only; no change notification is sent here.
     */
    public void remove(int position){
        apiSyncDeviceList.remove(position);
    }

    public void setApiSyncDeviceList(List<APISyncDevice> apiSyncDeviceList){
        this.apiSyncDeviceList = apiSyncDeviceList;
        notifyDataSetChanged();
    }

    public void setSelection(int position) {
        // Toggles membership: the first call adds the position and a second call for the same
        // position removes it.
        if (!selectedList.contains(position)) {
            selectedList.add(position);
        } else {
            // Boxing makes this remove(Object), so the value is removed rather than the element at
            // that index.
            selectedList.remove(new Integer(position));
        }
        notifyDataSetChanged();
    }


    public class ViewHolder {
        private ImageView deviceIcon;
        public CustomTextView deviceName, lastSyncTime, osNameTxt;
        public ImageView checkBox, checkBoxSelected;
    }
}
