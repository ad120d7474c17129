/*
 * Receives the listed departments; no failure callback is declared.
 */
package com.zoho.livechat.android.listeners;

import com.zoho.livechat.android.SIQDepartment;

import java.util.ArrayList;

public interface DepartmentListener {
    void onSuccess(ArrayList<SIQDepartment> departments);
}
