package com.zoho.notebook.widgets;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.zoho.notebook.databinding.SmartCardAlertLayoutBinding;

/**
 * Asks once whether bookmarks and other shared content may be turned into smart cards; shown as
 * soon as it is created, and the choice goes to the listener after the dialog closes.
 */
public class SmartCardAlertDialog {

    public interface SmartCardAlertListener {
        void onEnableClick();

        void onNotNowClick();
    }

    public SmartCardAlertDialog(Context context, SmartCardAlertListener listener) {
        SmartCardAlertLayoutBinding binding = SmartCardAlertLayoutBinding.inflate(LayoutInflater.from(context));
        AlertDialog dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).setCancelable(false).create();
        binding.tvEnable.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onEnableClick();
        });
        binding.tvNotNow.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onNotNowClick();
        });
        dialog.show();
    }
}
