package com.zoho.notebook.helper;

import com.zoho.notebook.nb_core.models.Check;

import java.util.Comparator;

public class CheckSortByOrderHelper implements Comparator<Check> {

    @Override
    public int compare(Check check1, Check check2) {
        // Unchecked items come before checked ones; items with the same state keep their list order.
        return Boolean.compare(check1.isChecked(), check2.isChecked());
    }
}
