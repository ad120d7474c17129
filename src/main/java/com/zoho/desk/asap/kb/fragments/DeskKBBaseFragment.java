/*
 * Base class for knowledge-base fragments. It looks up two callback contracts through
 * ASAPContractUtil and caches them, and it supplies a touch listener that closes the soft
 * keyboard. The listener returns false, so the touched view still gets the event.
 */
package com.zoho.desk.asap.kb.fragments;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zoho.desk.asap.common.fragments.DeskBaseFragment;
import com.zoho.desk.asap.common.utils.ASAPContractUtil;
import com.zoho.desk.asap.common.utils.DeskFragmentContract;
import com.zoho.desk.asap.kb.utils.KBFragmentContract;

public abstract class DeskKBBaseFragment extends DeskBaseFragment {
    protected DeskFragmentContract bgRefreshContract;
    protected KBFragmentContract.ListFragmentActivityContract listFragmentActivityContract;

    @Override
    public DeskFragmentContract getBGRefreshContract() {
        // When the lookup gives null, nothing is cached, so the lookup runs again on the next call
        // until a contract is found.
        if (bgRefreshContract == null) {
            bgRefreshContract = new ASAPContractUtil<DeskFragmentContract>().checkAndGetContract(this);
        }
        return bgRefreshContract;
    }

    public KBFragmentContract.ListFragmentActivityContract getListFragmentActivityContract() {
        if (listFragmentActivityContract == null) {
            listFragmentActivityContract = new ASAPContractUtil<KBFragmentContract.ListFragmentActivityContract>().checkAndGetContract(this);
        }
        return listFragmentActivityContract;
    }

    /**
     * The keyboard is hidden using the focused view's window token. When there is no activity or
     * no focused view, nothing happens.
     */
    protected View.OnTouchListener hideKeyboardListener = (view, motionEvent) -> {
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
        return false;
    };

}
