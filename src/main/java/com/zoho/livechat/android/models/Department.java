/*
 * Builds a department from a key-value table and reports it as available only when its status
 * reads as on and it is not engaged.
 */
package com.zoho.livechat.android.models;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Hashtable;

public class Department {
    private String id;
    private String name;
    private boolean status;
    private boolean engaged;

    public Department(Hashtable hash) {
        this.id = LiveChatUtil.getString(hash.get("id"));
        this.name = LiveChatUtil.getString(hash.get("name"));
        // Either "available" or "true", in any letter case, counts as on; "Available" gives true,
        // while "busy" gives false.
        this.status = LiveChatUtil.getString(hash.get("status")).equalsIgnoreCase("available") || LiveChatUtil.getString(hash.get("status")).equalsIgnoreCase("true");
        this.engaged = LiveChatUtil.getBoolean(hash.get("is_engaged"));
    }

    private boolean isEngaged() {
        return engaged;
    }

    private boolean isStatus() {
        return status;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isAvailable(){
        return (!isEngaged() && isStatus());
    }
}
