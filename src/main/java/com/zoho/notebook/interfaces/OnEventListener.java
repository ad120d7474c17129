/*
 * Callback that receives an untyped list of files once an operation succeeds.
 */
package com.zoho.notebook.interfaces;

import java.util.List;

public interface OnEventListener {
    void onSuccess(List filesList);
}
