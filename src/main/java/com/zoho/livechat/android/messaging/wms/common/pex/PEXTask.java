package com.zoho.livechat.android.messaging.wms.common.pex;

import java.util.Hashtable;

/**
 * Task event. The two-argument constructor gives type 1 with a "teg" operation; the three-argument
 * one gives type 2 when progressive, else type 1, and the flag also picks "pteg" or "teg".
 */
public class PEXTask extends PEXEvent {
    private String tasktype;
    private String operation;

    public PEXTask(PEXTaskTypes type, Hashtable data) {
        super(1, data);
        this.tasktype = type.toString();
        this.operation = "teg@RS:" + type;
    }

    public PEXTask(PEXTaskTypes type, Hashtable data, boolean isProgressive) {
        super(isProgressive ? 2 : 1, data);
        this.tasktype = type.toString();
        if (isProgressive) {
            this.operation = "pteg@RS:" + type;
        } else {
            this.operation = "teg@RS:" + type;
        }
    }

    public String getName() {
        return this.tasktype;
    }

    public String getOperation() {
        return this.operation;
    }
}
