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

        // Type 2 is used even when progressive is false, so isProgTask is true for both operation
        // forms.
        super(2, data);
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
