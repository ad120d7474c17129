/*
 * Shows the feedback dialog. It returns early when Singleton has no instance or there is no
 * network connection, and dismisses a dialog that is still showing. It then builds a themed
 * AlertDialog around a binding's root view and keeps the builder and dialog in EngineImpl's shared
 * fields. Exceptions are only printed.
 */
package com.zoho.janalytics;

import android.a.e;
import android.a.m;
import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.zoho.janalytics.databinding.ShakeDialogBinding;

class ShakeDialog {

    static void show() {

        try {

            if(Singleton.instance == null)
                return;

            if(!Utils.isNetworkConnected()) {
                return;
            }

            if(EngineImpl.shakeDialog != null && EngineImpl.shakeDialog.isShowing())
                EngineImpl.shakeDialog.dismiss();

            EngineImpl.shakeDialogBuilder = new AlertDialog.Builder(
                    new ContextThemeWrapper(Utils.getActivity(), R.style.JAnalytics_AlertDialog));

            m binding;
            // A context that implements ShakeDialogEditor supplies its own binding. Otherwise, or
            // when that returns null, the binding comes from e.a with the shake_dialog layout and
            // gets a new ShakeDialogModel.
            if(Utils.getContext() instanceof ShakeDialogEditor)
                binding = ((ShakeDialogEditor)Utils.getContext()).getBinding();
            else
                binding = null;

            if(binding == null) {

                binding = e.a(
                        LayoutInflater.from(Utils.getContext()), R.layout.shake_dialog, null, false);
                ((ShakeDialogBinding)binding).setShakeDialogModel(new ShakeDialogModel());
            }

            EngineImpl.shakeDialogBuilder.setView(binding.getRoot());
            EngineImpl.shakeDialog = EngineImpl.shakeDialogBuilder.create();
            EngineImpl.shakeDialog.show();

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
