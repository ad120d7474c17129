/*
 * Declares three callback interfaces, each given an Android Context, for sign-in success, init
 * sync completion and clearing data.
 */
package com.zoho.desk.asap.api.util;

import android.content.Context;

public interface APIProviderContract {
    interface AuthenticationContract {
        void signInSuccess(Context context);
    }

    interface InitSuccessContract {
        void onInitSynced(Context context);
    }

    interface ClearDataContract {
        void clearData(Context context);
    }
}
