/*
 * Lazily created holder for cross-promotion state: a LiveData that receives fetch results, and a
 * single-thread executor for fetch work. AppsFetchResult holds an app list with success flags, and
 * CrossPromotionFetchException carries a failure reason as its message.
 */
package com.zoho.zanalytics;

import androidx.lifecycle.MutableLiveData;

import com.zoho.zanalytics.crosspromotion.AppItemData;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppticsCrossPromotion {

    public static AppticsCrossPromotion instance;
    public MutableLiveData<AppsFetchResult> result = new MutableLiveData<>();
    public ExecutorService crossPromotion = Executors.newSingleThreadExecutor();
    private AppticsCrossPromotion() {}

    public static AppticsCrossPromotion getInstance() {
        if(instance == null) {
            instance = new AppticsCrossPromotion();
        }
        return instance;
    }

    public static class AppsFetchResult {
        public ArrayList<AppItemData> apps = new ArrayList<>();
        public boolean isNetworkFetchSuccessful;
        public Exception networkFetchException;
        /**
         * A new result counts as successful with an empty list, so code posting a failure must set
         * the flag to false itself.
         */
        public AppsFetchResult(){
            isNetworkFetchSuccessful = true;
        }
    }

    public static class CrossPromotionFetchException extends Exception {
        public CrossPromotionFetchException(String reason) {
            super(reason);
        }
    }

}
