/*
 * Presents a bottom sheet offering browse and scan-document actions and hands the chosen one to a
 * FileCardBottomSheetListener. setupDialog inflates file_create_bottom_sheet and makes this
 * fragment the click handler of both containers, and onClick maps the tapped view id to onBrowse
 * or onScanDocument.
 */
package com.zoho.notebook.widgets.bottombar;

import android.app.Dialog;
import android.view.View;

import com.zoho.notebook.R;
import com.zoho.notebook.interfaces.FileCardBottomSheetListener;

import f.f.a.b.r.b_2;

public class ZBottomSheetDialogFragment extends b_2 implements View.OnClickListener {

    public FileCardBottomSheetListener mSheetListener;

    @Override
    public void onClick(View v) {
        // With no listener set, a tap does nothing and does not even dismiss the sheet. A tapped
        // view with any other id calls no listener method but still dismisses it.
        if(mSheetListener!=null) {
            switch (v.getId()) {
                case R.id.browse_container:
                    mSheetListener.onBrowse();
                    break;
                case R.id.scan_doc_container:
                    mSheetListener.onScanDocument();
                    break;
            }
            dismissAllowingStateLoss();
        }
    }

    public void setListener(FileCardBottomSheetListener listener){
        this.mSheetListener = listener;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.file_create_bottom_sheet, null);
        contentView.findViewById(R.id.browse_container).setOnClickListener(this);
        contentView.findViewById(R.id.scan_doc_container).setOnClickListener(this);
        dialog.setContentView(contentView);
    }
}
