/*
 * Feeds a ListView with the device's accounts of the SDK's account-manager type, leaving out the
 * signed-in user, followed by two action rows, "Add account" then "Manage accounts".
 * renewAccountList rebuilds the filtered list. The constructor and notifyAccountListChanged query
 * AccountManager again, while getItem reuses the last query. getView inflates one of two SDK
 * layouts by view type and fills account rows with the email, an optional tag styled by
 * IAMTagProvider, and a Base64 photo from account user data.
 */
package com.zoho.accounts.zohoaccounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;

/**
 * Adapter for populating the list view.
 *
 */

public class AccountListAdapter implements ListAdapter{

    /**
     * The view-type values are also stored as each inflated view's tag so that getView can tell
     * whether a recycled view fits.
     */
    public static final int TYPE_ACCOUNT = 0;
    public static final int TYPE_BUTTON = 1;

    /**
     * Number of action rows appended after the account rows in getCount.
     */
    public static final int EXTRA_OPTIONS = 2;


    /**
     * accounts holds the filtered list shown in rows, and allAccounts holds the last
     * AccountManager result that it is filtered from.
     */
    private Account[] accounts = null;
    private Account[] allAccounts = null;
    private Context mContext = null;
    private IAMTagProvider mTagProvider = null;
    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public AccountListAdapter(Context mContext, @Nullable IAMTagProvider mProvider) {
        this.mContext = mContext;
        this.mTagProvider = mProvider;
        renewAccountList(true);
    }

    /**
     * With the flag false, the method filters the cached allAccounts, so an earlier call with true
     * must have filled it; the constructor makes that call.
     */
    private void renewAccountList(boolean ifOneAuthAccountsChanged) {
        Account mCurrentAccount = IAMOAuthSDK.getInstance(mContext).getIAMUserAccount();
        if(ifOneAuthAccountsChanged){
            AccountManager mAccountManager = AccountManager.get(mContext);
            allAccounts = mAccountManager.getAccountsByType(IAMConstants.IAM_ACC_MAN_TYPE);
        }
        // Sized to the number of accounts other than the current user.
        int others = 0;
        for (Account mAcc : allAccounts) {
            if (!mAcc.name.equals(mCurrentAccount.name)) others++;
        }
        accounts = new Account[others];
        int cnt =0;
        // Example: allAccounts [a, b, c] with current user b gives others = 2 and accounts [a, c],
        // keeping the original order.
        for (int i = 0; i < allAccounts.length; i++) {
            // Names are matched exactly.
            if(!allAccounts[i].name.equals(mCurrentAccount.name)){
                accounts[cnt++] = allAccounts[i];
            }
        }
    }

    /**
     * The list is queried again first so that the observers notified next, and the visible rows
     * invalidated last, see the new accounts.
     */
    public void notifyAccountListChanged(ListView mList) {
        renewAccountList(true);
        mDataSetObservable.notifyChanged();
        mList.invalidateViews();
    }

    public boolean isEmpty() {
        return (accounts == null || accounts.length == 0);
    }

    /**
     * Observers are notified when notifyAccountListChanged is called.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        mDataSetObservable.registerObserver(dataSetObserver);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        mDataSetObservable.unregisterObserver(dataSetObserver);
    }

    @Override
    public int getCount() {
        // Three other accounts give 5 rows; a null list still gives the 2 action rows.
        return accounts != null ? accounts.length + EXTRA_OPTIONS : EXTRA_OPTIONS;
    }

    @Override
    public Object getItem(int i) {
        // The filter is run again against the current user on every call, so a change of signed-in
        // user shows without querying AccountManager again.
        renewAccountList(false);
        // Null is returned only when no other accounts exist.
        return isEmpty() ? null :  accounts[i];
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, consistent with hasStableIds returning false.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View inflatedView = convertView;
        int mViewType = getItemViewType(i);

        // A recycled view is reused only when its tag matches the needed type; otherwise a new
        // view of the right layout is inflated.
        if(convertView == null || (int) convertView.getTag() != mViewType) {
            LayoutInflater inflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if(mViewType == TYPE_ACCOUNT){
                inflatedView = inflator.inflate(IAMOAuthSDK.getLayout(IAMConstants.IAM_UI_ACC_LIST_TYPE_ACC,mContext), viewGroup, false);
            }else {
                 inflatedView = inflator.inflate(IAMOAuthSDK.getLayout(IAMConstants.IAM_UI_ACC_LIST_TYPE_BUT,mContext), viewGroup, false);
            }
            inflatedView.setTag(mViewType);
        }

        if(mViewType == TYPE_ACCOUNT) {
            Account mAccount = (Account) getItem(i);
            TextView txtEmail = (TextView) inflatedView.findViewById(IAMOAuthSDK.getID(IAMConstants.IAM_UI_ACC_LIST_ITEM_EMAIL,mContext));
            txtEmail.setText(mAccount.name);
            String tag = getTag(mAccount.name);
            if (tag != null) {
                // The tag is cut to at most two characters before styling: "Work" becomes "Wo",
                // while "A" stays whole.
                mTagProvider.style(mContext , tag.substring(0, tag.length() < 3 ? tag.length() : 2), (TextView)inflatedView.findViewById(IAMOAuthSDK.getID(IAMConstants.IAM_UI_ACC_LIST_ITEM_TAG, mContext)));
            }
            AccountManager mManager = AccountManager.get(mContext);
            String photoString = mManager.getUserData(mAccount, IAMConstants.IAM_ACC_MAN_UD_PHOTO);
            if(photoString != null) {
                // The stored photo text is Base64-decoded with default flags and streamed into a
                // Drawable for the photo view.
                ByteArrayInputStream is =  new ByteArrayInputStream(Base64.decode(photoString.getBytes(),0));
                ImageView mPhoto = (ImageView)inflatedView.findViewById(IAMOAuthSDK.getID(IAMConstants.IAM_UI_ACC_LIST_ITEM_PHOTO, mContext));
                mPhoto.setImageDrawable(Drawable.createFromStream(is, "profile"));
            }
        } else {
            TextView mTxtButton = (TextView)inflatedView.findViewById(IAMOAuthSDK.getID(IAMConstants.IAM_UI_ACC_LIST_ITEM_BUT_LABEL, mContext));
            ImageView mButIcon = (ImageView)inflatedView.findViewById(IAMOAuthSDK.getID(IAMConstants.IAM_UI_ACC_LIST_ITEM_BUT_ICON, mContext));
            // The last row is "Manage accounts" and the row before it is "Add account"; with 5
            // rows, index 4 manages and index 3 adds.
            if(i == getCount() - 1) {
                mTxtButton.setText("Manage accounts");
                mButIcon.setImageResource(android.R.drawable.ic_menu_preferences);
            } else{
                mTxtButton.setText( "Add account");
                mButIcon.setImageResource(android.R.drawable.ic_input_add);
            }
        }

        return inflatedView;
    }

    @Override
    public int getItemViewType(int i) {
        // Positions at or past the number of accounts are action rows; with 3 accounts, rows 0 to
        // 2 are accounts and rows 3 and 4 are buttons.
        return  (accounts != null && i >= accounts.length)?TYPE_BUTTON:TYPE_ACCOUNT;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int i) {
        return true;
    }


    private String getTag(String mMail) {
        // Without a tag provider no tag is returned, so getView skips styling the tag view.
        return mTagProvider != null?mTagProvider.getAccountTag(mContext , mMail):null;
    }
}
