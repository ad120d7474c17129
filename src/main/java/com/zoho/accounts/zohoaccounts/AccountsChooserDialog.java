/*
 * Shows a dialog listing the accounts stored in the local database, so the user can pick one to
 * fetch a token for or start adding a new account. Before listing, it copies accounts reported by
 * the SSO source for "com.zoho.accounts.oneauth" into the database. It then reloads the list from
 * the database and starts the login flow instead when the list is empty. Choosing an account or
 * opening the login screen clears the shared userCancelled flag; any other dismissal, including
 * the one forced in onPause, reports user_cancelled to the token callback. newInstance is what
 * sets the callback and context; the no-argument constructor leaves them null.
 */
package com.zoho.accounts.zohoaccounts;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountsChooserDialog extends DialogFragment {
    private AccountsDialogListAdapter adapter = null;
    private LinearLayoutManager manager = null;
    private ArrayList<UserData> accounts;
    private Context context;
    private ProgressBar progressBar;
    private IAMTokenCallback tokenCallback;
    /**
     * Stays true until a selection or the login path hands the flow on; onDismiss reads it to
     * decide whether to report a cancellation.
     */
    private boolean userCancelled = true;

    public AccountsChooserDialog() {

    }

    /**
     * For each SSO user with a non-null zuid, adds it to the database when no stored row with that
     * zuid exists. It then calls success on the callback synchronously, even when there were no
     * SSO users.
     */
    private void checkForSSOUserAndAddtoDB(final SuccessCallBack successCallBack){
        List<UserData> ssoDatas = AccountsHandler.getInstance(getActivity()).getSSOUserFrom("com.zoho.accounts.oneauth");
        if(ssoDatas!= null && !ssoDatas.isEmpty()){

            for (UserData user : ssoDatas){
                //Recheck if user exists in persistence
                DBHelper dbHelper = DBHelper.getInstance(getActivity());
                UserData dbUser = dbHelper.getUser(user.getZuid());
                if(user.getZuid() == null){
                    continue;
                }
                if(dbUser != null){
                    if(!dbUser.getZuid().equals(user.getZuid())){
                        dbHelper.deleteUser(user.getZuid());
                        dbHelper.addUser(user);
                    }
                }else {
                    dbUser = dbHelper.getUser(user.getZuid());
                    if(dbUser == null){
                        dbHelper.addUser(user);
                    }
                }
            }
        }
        successCallBack.success();
    }

    /**
     * Only params goes into the arguments bundle; the callback and activity are held in fields set
     * directly on the new fragment.
     */
    public static AccountsChooserDialog newInstance(Activity activity, IAMTokenCallback tokenCallback, HashMap<String, String> params) {

        Bundle args = new Bundle();
        args.putSerializable("params", params);
        AccountsChooserDialog fragment = new AccountsChooserDialog();
        fragment.tokenCallback = tokenCallback;
        fragment.setArguments(args);
        fragment.context = activity;
        return fragment;
    }

    private void populateAccounts() {
        progressBar.setVisibility(View.VISIBLE);

        checkForSSOUserAndAddtoDB(new SuccessCallBack() {
            @Override
            public void photoFetched() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void success() {
                // Clears the list before refilling it, so a repeated call does not duplicate rows.
                accounts.clear();
                DBHelper dbHelper = DBHelper.getInstance(getActivity());
                accounts.addAll(dbHelper.getAllUsers());
                // With no stored accounts there is nothing to choose, so the dialog goes straight
                // to the login flow and is dismissed.
                if (accounts.isEmpty()) {
                    presentLoginScreen();
                }
                adapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void presentLoginScreen() {
        // Cleared first so the dismissal below is not reported as a cancellation.
        userCancelled = false;
        AccountsHandler accountsHandler = AccountsHandler.getInstance(getActivity());
        // Rebuilds the login parameters from the string saved in preferences under "login_params".
        String params = PreferenceHelper.getFromStoredPref(context, "login_params");
        HashMap<String, String> hashMap = Util.getParamMap(params);
        accountsHandler.addNewAccount(getActivity(), tokenCallback, hashMap);
        try {
            // Allowing state loss lets this run even after the host activity has saved its state;
            // any failure is only logged.
            dismissAllowingStateLoss();
        }catch (Exception e){
            LogUtil.sendLogs(e,context);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = new LinearLayoutManager(getActivity());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        Dialog dialog = new Dialog(getActivity());
        try {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        } catch (NullPointerException e) {
            LogUtil.sendLogs(e,context);
        }
        dialog.setContentView(R.layout.accont_chooser_dialog);
        progressBar = dialog.findViewById(R.id.pbProgress);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        try{
            ApplicationInfo applicationInfo = getActivity().getApplicationInfo();
            int stringId = applicationInfo.labelRes;
            // labelRes is 0 when the app label is a literal string rather than a resource, and in
            // that case the non-localized label is used.
            String appName = (stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : getActivity().getString(stringId));
            tvTitle.setText(getResources().getString(R.string.account_chooser_title) + " for " + appName);
        }catch (Exception e){
            LogUtil.sendLogs(e,context);
        }

        // The adapter receives the current user's zuid, or null when no user is signed in.
        String loggedInUser = null;

            IAMOAuth2SDK iamoAuth2SDK = IAMOAuth2SDK.getInstance(context);
            UserData currentUser = iamoAuth2SDK.getCurrentUser();

            if(currentUser != null){
                loggedInUser = currentUser.getZuid();

            }

        accounts = new ArrayList<>();
        adapter = new AccountsDialogListAdapter(context, accounts, loggedInUser, new AccountsDialogListAdapter.OnAccountClickedListener() {
            @Override
            public void onAccountClicked(final UserData userData) {
                tokenCallback.onTokenFetchInitiated();
                final AccountsHandler accountsHandler = AccountsHandler.getInstance(getActivity());
                userCancelled = false;
                // The flag is cleared before dismissing, so this selection is not reported as a
                // cancel.
                accountsHandler.internalGetToken(userData,false,false,false);
                dismissAllowingStateLoss();
            }

            @Override
            public void onAccountRemoved(UserData userData) {

            }
        });
        RecyclerView recyclerList = dialog.findViewById(R.id.rvAccountsList);
        ViewGroup.LayoutParams params = recyclerList.getLayoutParams();
        // Caps the list height at 900 pixels. Only a fixed layout height larger than that is
        // changed, because MATCH_PARENT and WRAP_CONTENT are negative and never exceed the cap.
        if (params.height > 900) params.height = 900;
        recyclerList.setLayoutParams(params);
        recyclerList.setLayoutManager(manager);
        recyclerList.setAdapter(adapter);
        // Called after the adapter and list are wired, because populateAccounts notifies the
        // adapter and may dismiss the dialog.
        populateAccounts();
        Button addAccount = dialog.findViewById(R.id.bAddAccount);
        addAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presentLoginScreen();
            }
        });
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Fires for any dismissal that no selection or login path came before, such as a back
        // press or the dismiss in onPause.
        if (userCancelled && tokenCallback != null) {
            tokenCallback.onTokenFetchFailed(IAMErrorCodes.user_cancelled);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses whenever the host pauses, so the chooser never outlives leaving the screen; if
        // userCancelled is still set, this reports user_cancelled.
        dismissAllowingStateLoss();
    }

    @Override
    public void onResume() {
        try {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // Set on resume, when the dialog window exists, to make the dialog span the full
            // screen width.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(params);
        } catch (NullPointerException e) {
            LogUtil.sendLogs(e,context);
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes a fixed placeholder entry before the superclass saves, so the saved bundle is
        // never empty.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }



    public void present(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Added with the tag "ZACC_CHOOSER" and no container view, since a DialogFragment shows
        // its own window. Committing with state loss avoids an exception when the host has already
        // saved its state.
        transaction.add(this, "ZACC_CHOOSER");
        transaction.commitAllowingStateLoss();
    }

    /**
     * checkForSSOUserAndAddtoDB only ever calls success; photoFetched just refreshes the list.
     */
    public interface SuccessCallBack {
        void photoFetched();

        void success();
    }
}
