package com.zoho.wms.common.pex;

import java.util.Hashtable;

public class PEXTask extends PEXEvent {

    private String tasktype;
    private String operation;

    public PEXTask(PEXTaskTypes type, Hashtable data) {

        super(1, data);
        tasktype = type.toString();
        // e.g. "teg@RS:" plus the enum's toString.
        operation = "teg@RS:" + type;
    }

    public PEXTask(PEXTaskTypes type, Hashtable data, boolean progressive) {

        // Type 2 is used only when progressive is true; ordinary tasks use type 1 like the
        // two-argument form.
        super(progressive ? 2 : 1, data);
        tasktype = type.toString();
        if (progressive) {

            operation = "pteg@RS:" + type;
        } else {

            operation = "teg@RS:" + type;
        }
    }

    public String getName() {

        return tasktype;
    }

    public String getOperation() {

        return operation;
    }
}
