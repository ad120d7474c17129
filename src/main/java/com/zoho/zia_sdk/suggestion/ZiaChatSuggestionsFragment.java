/*
 * Shows user suggestions while a chat message is typed after an "@" mention. afterTextChanged
 * takes the text after the last mention and waits 750 ms on a shared Handler. It then runs a user
 * search on the ZiaTask pool. Results come back on the UI thread, users whose zuID is in
 * mSelectedUsers are dropped, and the rest fill the adapter. Each change is reported as a pixel
 * height to mZiaChatSuggestionsListener. onActivityCreated must run first, since it creates the
 * adapter.
 */
package com.zoho.zia_sdk.suggestion;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zia_sdk.InternalAccess;
import com.zoho.zia_sdk.R;
import com.zoho.zia_sdk.Zia;
import com.zoho.zia_sdk.dataprovider.ZiaDataProvider;
import com.zoho.zia_sdk.dataprovider.ZiaDataProvider$2;
import com.zoho.zia_sdk.model.ZiaUser;
import com.zoho.zia_sdk.networking.UserSearchTask;
import com.zoho.zia_sdk.networking.ZiaTask;
import com.zoho.zia_sdk.utils.ChatMessageAdapterUtil;
import com.zoho.zia_sdk.utils.ZiaTheme;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ZiaChatSuggestionsFragment extends Fragment implements ZiaChatSuggestionsCoordinator, ZiaChatSuggestionAdapter.OnItemClickListener {
    /**
     * Rows are 60 dp each; with mAvailableMaxHeight at 120 dp, at most two rows fit before the
     * height is capped.
     */
    public static final int ITEM_HEIGHT = ChatMessageAdapterUtil.dpToPx(60);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zia_chat_suggestions, container, false);
    }

    public int mAvailableMaxHeight = ChatMessageAdapterUtil.dpToPx(120);

    public RecyclerView mZiaSuggestionRecyclerView;
    public ZiaChatSuggestionAdapter mZiaChatSuggestionAdapter;
    public LinearLayoutManager mLinearLayoutManager;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are found through the host activity, so its layout must contain both the recycler
        // view and the container.
        mZiaSuggestionRecyclerView = getActivity().findViewById(R.id.zia_chat_suggestions_recycler_view);
        if (mLinearLayoutManager == null) {
            mLinearLayoutManager = new LinearLayoutManager(getContext());
        }
        // An adapter is made only when the recycler view has none yet, so a second call keeps the
        // one already attached.
        if (mZiaSuggestionRecyclerView.getAdapter() == null) {
            mZiaChatSuggestionAdapter = new ZiaChatSuggestionAdapter();
            mZiaChatSuggestionAdapter.mOnItemClickListener = this;
            mZiaSuggestionRecyclerView.setLayoutManager(mLinearLayoutManager);
            mZiaSuggestionRecyclerView.setAdapter(mZiaChatSuggestionAdapter);
            mZiaChatSuggestionAdapter.notifyDataSetChanged();
        }
        // Mode 2 swaps in a plain background in the voice theme's suggestion color and removes
        // side and bottom padding.
        if (InternalAccess.getCurrentMode() == 2) {
            ConstraintLayout suggestionContainerLayout = getActivity().findViewById(R.id.zia_suggestion_fragment_container);
            GradientDrawable backgroundDrawable = new GradientDrawable();
            backgroundDrawable.setColor(InternalAccess.getVoiceTheme().suggestions.mBackgroundColor);
            suggestionContainerLayout.setBackground(backgroundDrawable);
            suggestionContainerLayout.setPadding(0, suggestionContainerLayout.getPaddingTop(), 0, 0);
            mZiaSuggestionRecyclerView.setPadding(0, 0, 0, ChatMessageAdapterUtil.dpToPx(3));
        } else {
            Integer mSuggesestionBackgroundDrawable;
            if ((mSuggesestionBackgroundDrawable = ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_SUGGESTION_BACKGROUND)) != null) {
                ConstraintLayout suggestionContainerLayout = getActivity().findViewById(R.id.zia_suggestion_fragment_container);
                // Assumes the layout's background is a GradientDrawable; only its color is
                // replaced.
                GradientDrawable backgroundDrawable = (GradientDrawable) suggestionContainerLayout.getBackground();
                backgroundDrawable.setColor(mSuggesestionBackgroundDrawable);
            }
        }
    }

    public HashSet<String> mSelectedUsers = new HashSet<>();

    /**
     * Returns true only when a search is scheduled; every false path reports height zero. Text
     * whose first newline is its last character hides the list, and so does empty text, where
     * indexOf and length - 1 are both -1.
     */
    public boolean afterTextChanged(String chatMessageText) {
        if (chatMessageText.indexOf("\n") == chatMessageText.length() - 1) {
            setRequiredHeight(0);
            return false;
        }
        // "hi @bo" gives cursorPos 3 and search "bo"; "@al" has no " @" but starts with "@", so it
        // gives 0 and "al".
        int cursorPos = chatMessageText.lastIndexOf(" @");
        cursorPos = cursorPos != -1 ? cursorPos + 1 : cursorPos;
        cursorPos = cursorPos == -1 && chatMessageText.length() > 0 && chatMessageText.charAt(0) == '@' ? 0 : cursorPos;
        if (cursorPos == -1) {
            setRequiredHeight(0);
            return false;
        }
        String searchString = chatMessageText.substring(cursorPos + 1);
        // Any character other than a letter, digit or whitespace, as in "bo.", ends the mention
        // and hides the list.
        Pattern p = Pattern.compile("[^A-Za-z0-9\\s]");
        Matcher m = p.matcher(searchString);
        if (m.find()) {
            setRequiredHeight(0);
            return false;
        }
        // Cancelling the pending search debounces typing: only text unchanged for 750 ms is
        // searched.
        if (mCurrentRunnable != null) {
            mHandler.removeCallbacks(mCurrentRunnable);
            mCurrentRunnable = null;
        }
        mCurrentRunnable = new Runnable() {
            @Override
            public void run() {
                ZiaDataProvider dataProvider = ZiaDataProvider.INSTANCE;
                ZiaTask userSearchTask = new UserSearchTask(searchString);
                userSearchTask.listener = new ZiaDataProvider$2(dataProvider, new Zia.ResultHandler<ArrayList<ZiaUser>>() {
                    @Override
                    public void onResult(final ArrayList<ZiaUser> mZiaHomeUsers) {
                        // If the fragment has lost its activity, the result is dropped; otherwise
                        // the adapter is touched only on the UI thread.
                        final FragmentActivity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<ZiaUser> mZiaHomeUsersNotAlreadySelected = (mZiaHomeUsers == null) ? new ArrayList<ZiaUser>() : mZiaHomeUsers;
                                if (mZiaChatSuggestionAdapter != null) {
                                    ArrayList<ZiaUser> mFilteredUsers = new ArrayList<>();
                                    for (ZiaUser user : mZiaHomeUsersNotAlreadySelected) {
                                        if (!mSelectedUsers.contains(user.zuID)) {
                                            mFilteredUsers.add(user);
                                        }
                                    }
                                    setHeightForSuggestionCount(mFilteredUsers.size());
                                    mZiaChatSuggestionAdapter.userArrayList = new ArrayList<>();
                                    mZiaChatSuggestionAdapter.notifyDataSetChanged();
                                    mZiaChatSuggestionAdapter.userArrayList = mFilteredUsers;
                                    mZiaChatSuggestionAdapter.notifyDataSetChanged();
                                }
                                // A null result hides the list even when no adapter exists.
                                if (mZiaHomeUsers == null) {
                                    setHeightForSuggestionCount(0);
                                }
                            }
                        });
                    }
                });
                ZiaTask.threadPoolExecutor.submit(userSearchTask);
            }
        };
        mHandler.postDelayed(mCurrentRunnable, 750);
        return true;
    }

    public void setHeightForSuggestionCount(int size) {
        // Mode 1 with one user gives 2 rows, 120 dp, which is not over the cap; three users give
        // 240 dp, capped to 120. Zero users give 0 even in mode 1, since that check uses the raw
        // size.
        int userSuggestionSize = InternalAccess.getCurrentMode() == 1 ? size + 1 : size; /* mode 1 reserves one extra row */
        userSuggestionSize = (userSuggestionSize * ITEM_HEIGHT) > mAvailableMaxHeight ? mAvailableMaxHeight : size == 0 ? 0 : userSuggestionSize * ITEM_HEIGHT;
        setRequiredHeight(userSuggestionSize);
    }

    /**
     * Created without a Looper, so it posts to the looper of the thread that builds the fragment.
     */
    public Handler mHandler = new Handler();
    public Runnable mCurrentRunnable;
    public ZiaChatSuggestionsListener mZiaChatSuggestionsListener;

    public void setRequiredHeight(int i) {
        // A height of zero cancels a search not yet started, so it cannot reopen the list; a
        // search already submitted still delivers.
        if (i == 0 && mCurrentRunnable != null) {
            mHandler.removeCallbacks(mCurrentRunnable);
            mCurrentRunnable = null;
        }
        if (mZiaChatSuggestionsListener != null) {
            mZiaChatSuggestionsListener.onRequiredHeightChange(i);
        }
    }
}
