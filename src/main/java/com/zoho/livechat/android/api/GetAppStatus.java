/*
 * Fetches the live presence of one app's departments over HTTP on a background thread and merges
 * it into the cached channel kept in shared preferences. The run method reads the
 * "android_channel" JSON, copies each returned department status onto the cached department with
 * the same id, and stores whether any department is available as "embedstatus". It then optionally
 * hands a department list to the caller's listener, sends a local "appstatus" broadcast and posts
 * an operator online or offline event to the application handler. A non-200 reply skips the merge
 * and only reports the departments already known.
 */
package com.zoho.livechat.android.api;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.SIQDepartment;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.listeners.DepartmentListener;
import com.zoho.livechat.android.messaging.wms.common.HttpDataWraper;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.utils.DepartmentsUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Hashtable;

public class GetAppStatus extends Thread {
    private String appID = null;
    /**
     * Optional callback; when null, no department list is built and "DEPARTMENT_API_TIME" is not
     * updated.
     */
    private DepartmentListener departmentListener = null;

    public GetAppStatus(String appID) {
        this.appID = appID;
    }

    public GetAppStatus(String appID, DepartmentListener departmentListener) {
        this.appID = appID;
        this.departmentListener = departmentListener;
    }

    @Override
    public void run() {
        InputStream content = null;
        try {
            boolean embedstatus = false;
            // The path is formatted from the screen name and appID, e.g. appID "42" gives
            // "/visitor/v2/<screen name>/apps/42/presence" after the service base URL.
            String url = UrlUtil.getServiceUrl() + String.format("/visitor/v2/%1$s/apps/%2$s/presence", LiveChatUtil.getScreenName(), appID);
            URL requestUrl = new URL(url);
            HttpURLConnection con = LiveChatUtil.getCommonHeaders((HttpURLConnection) requestUrl.openConnection());
            con.setConnectTimeout(30000);
            con.setReadTimeout(30000);
            con.setInstanceFollowRedirects(true);
            con.setRequestMethod("GET");
            // Only HTTP 200 refreshes the cache and fires the broadcast and operator event; every
            // other status goes to the else branch below.
            int status = con.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                StringBuilder stringBuilder = new StringBuilder();
                content = con.getInputStream();
                BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(content));
                String line = "";
                while ((line = bufferedreader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                // Starts from an empty channel and list so that, with no saved channel, the write
                // below stores a table holding an empty "departments" list.
                Hashtable salesiqchannel = new Hashtable();
                SharedPreferences preferences = DeviceConfig.getPreferences();
                ArrayList<Hashtable<String, String>> departments = new ArrayList<>();
                if (preferences != null) {
                    String savedSalesIQChat = preferences.getString("android_channel", null);
                    if (savedSalesIQChat != null) {
                        // The cached channel is parsed once; its department tables are edited in
                        // place and written back as a whole.
                        Hashtable savedChannel = (Hashtable) HttpDataWraper.getObject(savedSalesIQChat);
                        if (savedChannel != null) {
                            salesiqchannel = savedChannel;
                            departments = (ArrayList<Hashtable<String, String>>) salesiqchannel.get("departments");
                        }
                    }
                }
                Hashtable data = (Hashtable) HttpDataWraper.getObject(stringBuilder.toString());
                // Without a "data" table in the reply, embedstatus stays false and the operator
                // event reports offline.
                if (data != null && data.containsKey("data")) {
                    Hashtable dataTable = (Hashtable) data.get("data");
                    if (dataTable.containsKey("departments")) {
                        ArrayList<Hashtable<String, String>> departmentsTable = (ArrayList<Hashtable<String, String>>) dataTable.get("departments");
                        if (departmentsTable != null) {
                            for (int i = 0; i < departmentsTable.size(); i++) {
                                Hashtable depttable = departmentsTable.get(i);
                                if (depttable.containsKey("status")) {
                                    String deptStatus = LiveChatUtil.getString(depttable.get("status"));
                                    // A single available department is enough: statuses "busy" and
                                    // "Available" in one reply give embedstatus true, since the
                                    // check ignores case.
                                    if (deptStatus.equalsIgnoreCase("available")) {
                                        embedstatus = true;
                                    }
                                    String deptid = LiveChatUtil.getString(depttable.get("id"));
                                    // Only the first cached department whose id matches, ignoring
                                    // case, is updated; reply departments with no cached
                                    // counterpart are dropped, and departments without a "status"
                                    // key are skipped entirely.
                                    for (int j = 0; j < departments.size(); j++) {
                                        Hashtable savedDepartment = departments.get(j);
                                        String savedDeptId = LiveChatUtil.getString(savedDepartment.get("id"));
                                        if (deptid.equalsIgnoreCase(savedDeptId)) {
                                            savedDepartment.put("status", deptStatus);
                                            departments.set(j, savedDepartment);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Written back even when nothing matched, so the saved channel always keeps a
                // "departments" entry after a successful call.
                salesiqchannel.put("departments", departments);
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("embedstatus", embedstatus);
                    // The edited channel is serialised back to a string so later reads of
                    // "android_channel" see the merged statuses.
                    editor.putString("android_channel", HttpDataWraper.getString(salesiqchannel));
                    editor.apply();
                }
                if (departmentListener != null) {
                    ArrayList<SIQDepartment> departmentsObjList = new ArrayList<>();
                    // Departments come from DepartmentsUtil after the preferences have been
                    // edited; a null isOnline value is reported as offline through
                    // Boolean.TRUE.equals.
                    List<Channel.Department> departmentList = DepartmentsUtil.getValidChatDepartments(false, null, null);
                    if (departmentList != null && departmentList.size() > 0) {
                        for (int i = 0; i < departmentList.size(); i++) {
                            Channel.Department department = departmentList.get(i);
                            SIQDepartment departmentObj = new SIQDepartment(department.getId(), department.getName(), Boolean.TRUE.equals(department.isOnline()));
                            departmentsObjList.add(departmentObj);
                        }
                    }

                    if (preferences != null) {
                        SharedPreferences.Editor editor = preferences.edit();
                        // Stamps the server time at which departments were last fetched for the
                        // listener.
                        editor.putLong("DEPARTMENT_API_TIME", LDChatConfig.getServerTime());
                        editor.apply();
                    }
                    departmentListener.onSuccess(departmentsObjList);
                }
                // Local broadcast on "receivelivechat" with message "appstatus" lets in-app
                // receivers refresh after the merge.
                Intent intent = new Intent("receivelivechat");
                intent.putExtra("message", "appstatus");
                final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication());
                broadcastManager.sendBroadcast(intent);
                try {
                    final boolean finalEmbedstatus = embedstatus;
                    // embedstatus is copied into a final local so the Runnable posted to the
                    // application handler can read it.
                    ZohoLiveChat.getApplicationManager().getHandler().post(new Runnable() {
                        public void run() {
                            try {
                                if (!finalEmbedstatus) {
                                    LiveChatUtil.triggerSalesIQListener("OPERATOR_OFFLINE", null, null);
                                } else {
                                    LiveChatUtil.triggerSalesIQListener("OPERATOR_ONLINE", null, null);
                                }
                            } catch (Exception e) {
                                LiveChatUtil.log(e);
                            }
                        }
                    });
                } catch (Exception e) {
                    LiveChatUtil.log(e);
                }
            } else {
                // Failure path: the listener still receives a list built from the departments
                // already known, and the fetch time is still stamped, but embedstatus and the
                // cached channel are left unchanged.
                if (departmentListener != null) {
                    ArrayList<SIQDepartment> departmentsObjList = new ArrayList<>();
                    List<Channel.Department> departmentList = DepartmentsUtil.getValidChatDepartments(false, null, null);
                    if (departmentList != null && departmentList.size() > 0) {
                        for (int i = 0; i < departmentList.size(); i++) {
                            Channel.Department department = departmentList.get(i);
                            SIQDepartment departmentObj = new SIQDepartment(department.getId(), department.getName(), Boolean.TRUE.equals(department.isOnline()));
                            departmentsObjList.add(departmentObj);
                        }
                    }
                    SharedPreferences preferences = DeviceConfig.getPreferences();
                    if (preferences != null) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putLong("DEPARTMENT_API_TIME", LDChatConfig.getServerTime());
                        editor.apply();
                    }
                    departmentListener.onSuccess(departmentsObjList);
                }
            }
        } catch (Exception exception) {
            // Any exception, including a network or parse failure, is only logged; the listener is
            // then never called.
            LiveChatUtil.log(exception);
        } finally {
            // content is set only on the 200 path, so this closes the response stream only when
            // one was opened.
            if (content != null) {
                try {
                    content.close();
                } catch (Exception exception) {
                    LiveChatUtil.log(exception);
                }
            }
        }
    }
}
