/*
 * Turns a fetch result into a flat mixed list of section titles (String), app entries
 * (AppItemData) and error entries (ErrorValueObject), and binds each kind to its own row layout.
 * processResult builds the list, which the constructor loads and refreshData replaces through a
 * DiffUtil pass. Binding an app row checks whether the package is installed and sets the button
 * text. It then shows a cached icon from the activity, or submits a fetch whose result comes back
 * through a CrossPromotionImageFetchHandler stored on the row. The icon cache and fetch submission
 * both go through the activity, so all rows share them.
 */
package com.zoho.zanalytics.crosspromotion;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.notebook.R;
import com.zoho.zanalytics.AppticsCrossPromotion;
import com.zoho.zanalytics.AppticsCrossPromotionActivity;

import java.net.UnknownHostException;
import java.util.ArrayList;

public class CrossPromotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Filled only from processResult, which always returns at least one entry: a title followed by
     * apps, or a single error entry.
     */
    public ArrayList<Object> promoList = new ArrayList<>();
    public AppticsCrossPromotionActivity activity;

    public CrossPromotionAdapter(AppticsCrossPromotionActivity activity, AppticsCrossPromotion.AppsFetchResult fetchResult) {
        this.activity = activity;
        promoList.addAll(processResult(fetchResult));
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, which getItemViewType maps to the no-data layout.
        return promoList.size() == 0?1:promoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type codes must match onCreateViewHolder: 0 is a title String, 1 is an AppItemData, and
        // 2 is an error entry or anything else.
        if(promoList.size() == 0) {
            return 2;
        }

        if(promoList.get(position) instanceof AppItemData) {
            return 1;
        } else if(promoList.get(position) instanceof String){
            return 0;
        }

        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof CrossPromotionAppItem) {
            CrossPromotionAppItem promoHolder = (CrossPromotionAppItem) holder;
            AppItemData appitemData = (AppItemData) promoList.get(position);

            TextView appName = (TextView) promoHolder.contentView.findViewById(R.id.app_name);
            TextView appDesc = (TextView) promoHolder.contentView.findViewById(R.id.app_desc);
            Button actionButton = (Button) promoHolder.contentView.findViewById(R.id.action);
            ImageView appIcon = (ImageView) promoHolder.contentView.findViewById(com.zoho.notebook.nb_core.R.id.app_icon);
            // The tag is the package name with dots dropped and lowercased, so com.example.notes
            // becomes comexamplenotes. The same key goes to the fetch runnable, so the handler can
            // skip icons meant for an earlier binding of this recycled view.
            appIcon.setTag(appitemData.packageName.replace(".", "").toLowerCase());
            appName.setText(appitemData.appName);
            appDesc.setText(appitemData.appDesc);
            String packageName = appitemData.packageName;
            boolean isAppInstalled = false;
            Runnable crossPromotionImageFetchRunnable;

            // getApplicationInfo throws when the package is not installed, so reaching the next
            // line means the package is present.
            try {
                promoHolder.contentView.getContext().getPackageManager().getApplicationInfo(packageName, 0);
                isAppInstalled = true;
            }catch(Exception e) {
                isAppInstalled = false;
            }

            if (isAppInstalled) {
                actionButton.setText(R.string.cross_promotion_open_app);
                // Stored on the item so the click listener reports the install state seen at this
                // bind.
                appitemData.isInstalled = true;
            } else {
                actionButton.setText(R.string.cross_promotion_install_app);
                appitemData.isInstalled = false;
            }

            AppticsCrossPromotionActivity crossPromotionActivity = promoHolder.weakActivity.get();

            if(crossPromotionActivity!= null){
                // Icons are cached by the item's appIcon value. A miss starts a fetch and leaves
                // the view showing its previous image until the result arrives.
                Bitmap bmp = crossPromotionActivity.memCache.get(appitemData.appIcon);
                if(bmp == null) {
                    // A fresh handler and runnable are kept on the holder so its detach listener
                    // can cancel them.
                    promoHolder.handler = new CrossPromotionImageFetchHandler(appIcon);
                    crossPromotionImageFetchRunnable = crossPromotionActivity.getImageFetchRunnable(appitemData.appIcon, appitemData.packageName.replace(".", "").toLowerCase(), promoHolder.handler);
                    promoHolder.imageFetchRunnable = crossPromotionImageFetchRunnable;
                    crossPromotionActivity.crossPromotion.crossPromotion.submit(crossPromotionImageFetchRunnable);
                } else {
                    appIcon.setImageBitmap(bmp);
                }

                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The activity is read again at click time because the weak reference may
                        // have been cleared since binding.
                        AppticsCrossPromotionActivity crossPromotionActivity = promoHolder.weakActivity.get();
                        if (crossPromotionActivity != null) {
                            crossPromotionActivity.onAppItemClicked(appitemData.appticsId, appitemData.packageName, appitemData.isInstalled);
                        }
                    }
                });
            }

        } else if(holder instanceof CrossPromotionTitleItem) {
            CrossPromotionTitleItem titleHolder = (CrossPromotionTitleItem) holder;
            // Title rows hold plain Strings added by processResult.
            String title = promoList.get(position).toString();
            TextView sectionTitle = (TextView) titleHolder.contentView.findViewById(R.id.section_title);
            sectionTitle.setText(title);
        } else if(holder instanceof CrossPromotionNoData) {
            CrossPromotionNoData noDataHolder = (CrossPromotionNoData) holder;
            String errorMsg = ((ErrorValueObject) promoList.get(position)).errorMsg;
            TextView statusTxt = (TextView) noDataHolder.itemView.findViewById(R.id.status_txt);
            statusTxt.setText(errorMsg);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 0: //title
                view = inflater.inflate(R.layout.layout_apptics_cross_promo_title_item, parent, false);
                return new CrossPromotionTitleItem(view);

            case 1: //app item
                view = inflater.inflate(R.layout.layout_apptics_cross_promo_app_item, parent, false);
                return new CrossPromotionAppItem(view, activity);

            case 2: //No data
                view = inflater.inflate(R.layout.layout_apptics_cross_promo_no_data, parent, false);
                return new CrossPromotionNoData(view);

            default:
                throw new IllegalStateException("Item View Type not found");
        }
    }

    /**
     * Apps are split by appType: 0 goes to relevant, and any other value goes to other. Fetch
     * order is kept within each group, and each non-empty group is preceded by its title. For apps
     * [A type 1, B type 0, C type 1] the list is [relevant title, B, other title, A, C].
     */
    public final ArrayList<Object> processResult(AppticsCrossPromotion.AppsFetchResult result) {
        ArrayList<Object> list = new ArrayList<>();

        if (result.apps != null && result.apps.size() > 0) {
            //decide the ordering
            ArrayList<AppItemData> relevantAppsList = new ArrayList<>();
            ArrayList<AppItemData> otherAppsList = new ArrayList<>();

            for (int i = 0; i < result.apps.size(); i++) {
                AppItemData appItem = result.apps.get(i);
                if (appItem.appType == 0) {
                    relevantAppsList.add(appItem);
                } else {
                    otherAppsList.add(appItem);
                }
            }

            if (relevantAppsList.size() > 0) {
                list.add(activity.getString(R.string.cross_promotion_relevant_apps));
                list.addAll(relevantAppsList);
            }

            if (otherAppsList.size() > 0) {
                list.add(activity.getString(R.string.cross_promotion_other_apps));
                list.addAll(otherAppsList);
            }

        } else {
            // With no apps, a failed fetch caused by UnknownHostException or
            // CrossPromotionFetchException shows the no-internet text. Any other failure,
            // including a null exception, shows the generic error, and a successful fetch shows
            // the no-data text.
            if(!result.isNetworkFetchSuccessful) {
                //network failure
                if(result.networkFetchException != null && (result.networkFetchException instanceof UnknownHostException || result.networkFetchException instanceof AppticsCrossPromotion.CrossPromotionFetchException)) {
                    list.add(new ErrorValueObject(activity.getString(R.string.cross_promotion_no_internet_error)));
                } else {
                    list.add(new ErrorValueObject(activity.getString(R.string.cross_promotion_something_went_wrong)));
                }
            } else {
                //Empty list
                list.add(new ErrorValueObject(activity.getString(R.string.cross_promotion_no_data)));
            }


        }

        return list;
    }

    public void refreshData(AppticsCrossPromotion.AppsFetchResult fetchResult) {

        ArrayList<Object> newList = processResult(fetchResult);

        // The diff must be computed before promoList is replaced, because the callback reads
        // promoList as the old list. Dispatch comes after the swap so the adapter serves the new
        // data when notified.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new PromoListDiffUtils(newList));

        promoList.clear();
        promoList.addAll(newList);

        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
    }

    /**
     * Has no equals override, so the diff matches error entries only by identity and treats each
     * refresh's error as a removal plus an insertion.
     */
    public static class ErrorValueObject {
        public String errorMsg = "";


        public ErrorValueObject(String error) {
            this.errorMsg = error;
        }
    }

    //DiffUtils for better refresh of the data
    public class PromoListDiffUtils extends DiffUtil.Callback {

        public ArrayList<Object> newList;

        public PromoListDiffUtils(ArrayList<Object> newList){
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return promoList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        /**
         * Both checks use the same equals, so an app whose compared fields change counts as a
         * different item and is removed and reinserted rather than rebound in place.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return promoList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return promoList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }
    }
}
