/*
 * Maps a conflict type and a numeric code to a pair of actions, one for the server and one for the
 * client, using two static lookup tables.
 */
package com.zoho.notebook.sync;

import java.util.HashMap;

public class ConflictHandler {

    public static HashMap<String,String> serverConflictMap = new HashMap<String,String>(){{
        put("UPDATE4","AVOID");
        put("UPDATE6","UPDATE");
        put("TRASH4","AVOID");
    }};

    public static HashMap<String,String> clientConflictMap = new HashMap<String,String>(){{
        put("UPDATE4","CONFLICT");
        put("UPDATE6","RESTORE");
        put("TRASH4","AVOID");
    }};

    public ConflictHandler() {

    }

    /**
     * 返回 {服务器端处理, 客户端处理}
     */
    public String[] handleConflicts(String type, int code) {
        // The key is type concatenated with code, so "UPDATE" and 4 give "UPDATE4". A key missing
        // from a table yields a null entry.
        return new String[]{serverConflictMap.get(type+code),clientConflictMap.get(type+code)};
    }
}
