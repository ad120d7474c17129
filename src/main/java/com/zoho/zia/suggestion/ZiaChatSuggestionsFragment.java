/*
 * Shows a list of user suggestions while someone types an @-mention. Text enters through
 * afterTextChanged, and validateText pulls out the word after the last mention marker. If that
 * word has only letters, digits and whitespace, a lookup is scheduled on mHandler; each new
 * keystroke cancels the pending one. Results are posted to the UI thread, users in mSelectedUsers
 * are removed, and the remaining count becomes a pixel height sent to the listener, where 0 hides
 * the list. onActivityCreated must run first, because it creates the adapter that loadSuggestions
 * needs.
 */
package com.zoho.zia.suggestion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zia.InternalAccess;
import com.zoho.zia.R;
import com.zoho.zia.Zia;
import com.zoho.zia.dao.ZiaDataProvider;
import com.zoho.zia.model.ZiaUser;
import com.zoho.zia.utils.CommonUtil;
import com.zoho.zia.utils.ZiaTheme;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.regex.Pattern;

public final class ZiaChatSuggestionsFragment extends Fragment implements ZiaChatSuggestionsCoordinator, ZiaChatSuggestionAdapter.OnItemClickListener {
    private static final String TAG = "ZiaChatSuggestionsFragment";

    /**
     * Debounce delay in milliseconds between the last accepted text change and the lookup.
     */
    private static final long SUGGESTION_CALL_THRESHOLD = 750L;
    /**
     * Fixed row height in pixels, used to turn a suggestion count into a list height.
     */
    private static final int ITEM_HEIGHT = CommonUtil.dpToPx(60);

    /**
     * zuIDs left out of every later result, kept in step by the host through the add and remove
     * methods.
     */
    private HashSet<String> mSelectedUsers;

    private ZiaChatSuggestionsListener mZiaChatSuggestionsListener;
    private RecyclerView mZiaSuggestionRecyclerView;
    private ZiaChatSuggestionAdapter mZiaChatSuggestionAdapter;

    /**
     * Default cap of 120dp, which is two rows; the host can replace it through
     * setAvailableMaxHeight.
     */
    private int mAvailableMaxHeight = CommonUtil.dpToPx(120);

    private Handler mHandler;
    /**
     * Holds the single pending lookup, so that stopCurrentTask can cancel it.
     */
    private Runnable mCurrentRunnable;

    private LinearLayoutManager mLinearLayoutManager;


    public ZiaChatSuggestionsFragment() {
        mSelectedUsers = new HashSet<>();
        // A Handler built with no Looper argument binds to the constructing thread's looper, so
        // delayed lookups run on that thread.
        mHandler = new Handler();
    }

    /**
     * Any character outside ASCII letters, digits and whitespace counts, so "jo" gives false, "jo
     * smith" false, "jo." true and "" false.
     */
    private boolean containsSpecialCharacter(String text) {
        Pattern pattern = Pattern.compile("[^A-Za-z0-9\\s]");
        java.util.regex.Matcher m = pattern.matcher(text);
        return m.find();
    }

    private void getSuggestionForQuery(final String query) {
        ZiaDataProvider.getInstance().getUsersForQuery(query, new Zia.ResultHandler<ArrayList<ZiaUser>>() {
            @Override
            @SuppressLint("NewApi")
            public void onResult(final ArrayList<ZiaUser> result) {
                // A null activity means the fragment is detached, so the result is dropped.
                Activity activity = ZiaChatSuggestionsFragment.this.getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result is treated as no matches, which collapses the list.
                        if (result == null) {
                            loadSuggestions(new ArrayList<ZiaUser>());
                            setHeightForSuggestionCount(0);
                        } else {
                            loadSuggestions(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * With 3 results and one of them already selected, 2 rows are shown. Before the adapter exists
     * the results are dropped. When nothing remains, the adapter keeps its old rows, but height 0
     * hides them.
     */
    private void loadSuggestions(ArrayList<ZiaUser> users) {
        if (mZiaChatSuggestionAdapter != null) {
            ArrayList<ZiaUser> suggestions = new ArrayList<>();
            for (ZiaUser user : users) {
                if (!mSelectedUsers.contains(user.getZuID())) {
                    suggestions.add(user);
                }
            }
            if (suggestions.size() > 0) {
                setHeightForSuggestionCount(suggestions.size());
                mZiaChatSuggestionAdapter.setUserSuggestions(suggestions);
            } else {
                setHeightForSuggestionCount(0);
            }
        }
    }

    /**
     * Recolours the layout's existing background, which is cast to GradientDrawable; with no theme
     * colour set, the layout's own background is kept.
     */
    private void setChatTheme() {
        Integer backgroundColor = ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_SUGGESTION_BACKGROUND);
        if (backgroundColor != null) {
            ConstraintLayout mainContainer = getActivity().findViewById(R.id.zia_suggestion_fragment_container);
            ((GradientDrawable) mainContainer.getBackground()).setColor(backgroundColor);
        }
    }

    /**
     * Height is rows times ITEM_HEIGHT, capped at mAvailableMaxHeight. For example, with 60dp rows
     * and the 120dp default, 3 matches in mode 1 need 4 rows (240dp) and are capped to 120dp. A
     * count of 0 always gives a height of 0.
     */
    private void setHeightForSuggestionCount(int count) {
        // mode 1 reserves room for one extra row
        int requiredHeight = (InternalAccess.getCurrentMode() == 1 ? count + 1 : count) * ITEM_HEIGHT;
        // Checked after the multiply because mode 1 would otherwise give 0 matches one row: (0+1)
        // * 60dp = 60dp, which is forced back to 0.
        if (count == 0) {
            requiredHeight = 0;
        } else if (requiredHeight > mAvailableMaxHeight) {
            requiredHeight = mAvailableMaxHeight;
        }
        setRequiredHeight(requiredHeight);
    }

    /**
     * The adapter is created only while the RecyclerView has none, so repeated calls keep the
     * existing adapter and its data.
     */
    private void setRecyclerView() {
        if (mLinearLayoutManager == null) {
            mLinearLayoutManager = new LinearLayoutManager(getContext());
        }
        if (mZiaSuggestionRecyclerView.getAdapter() == null) {
            mZiaChatSuggestionAdapter = new ZiaChatSuggestionAdapter();
            mZiaChatSuggestionAdapter.setOnItemClickListener(this);
            mZiaSuggestionRecyclerView.setLayoutManager(mLinearLayoutManager);
            mZiaSuggestionRecyclerView.setAdapter(mZiaChatSuggestionAdapter);
            mZiaChatSuggestionAdapter.notifyDataSetChanged();
        }
    }

    private void setRequiredHeight(int requiredHeight) {
        // Hiding also cancels any queued lookup, so a delayed query started before the list was
        // hidden cannot fire and reopen it.
        if(requiredHeight == 0) {
            stopCurrentTask();
        }
        if (mZiaChatSuggestionsListener != null) {
            mZiaChatSuggestionsListener.onRequiredHeightChange(requiredHeight);
        }
    }

    private void setView() {
        setRecyclerView();
        // Mode 2 takes its styling from the voice theme; every other mode uses the chat theme.
        if (InternalAccess.getCurrentMode() == 2) {
            setVoiceTheme();
        } else {
            setChatTheme();
        }
    }

    /**
     * Replaces the container background with a fresh drawable and drops its side and bottom
     * padding, then gives the list a 3dp bottom inset.
     */
    private void setVoiceTheme() {
        ConstraintLayout mainContainer = getActivity().findViewById(R.id.zia_suggestion_fragment_container);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(InternalAccess.getVoiceTheme().getSuggestions().getBackgroundColor());
        mainContainer.setBackground(gd);
        mainContainer.setPadding(0, mainContainer.getPaddingTop(), 0, 0);
        mZiaSuggestionRecyclerView.setPadding(0, 0, 0, CommonUtil.dpToPx(3));
    }

    private void showSuggestionFor(final String text) {
        // Cancelling first means only text left unchanged for 750ms reaches getSuggestionForQuery.
        stopCurrentTask();
        mCurrentRunnable = new Runnable() {
            @Override
            public void run() {
                getSuggestionForQuery(text);
            }
        };
        mHandler.postDelayed(mCurrentRunnable, SUGGESTION_CALL_THRESHOLD);
    }

    private void stopCurrentTask() {
        if (mCurrentRunnable != null) {
            mHandler.removeCallbacks(mCurrentRunnable);
            mCurrentRunnable = null;
        }
    }

    private boolean validateText(String text) {
        // Text ending in a newline hides the list. For empty text both sides are -1, so empty text
        // is hidden here too.
        if (text.lastIndexOf("\n") == text.length() - 1) {
            setRequiredHeight(0);
            return false;
        }
        // For "hi @jo", " @" is found at 2. The increment moves to the '@' at 3, and the query
        // becomes "jo".
        int index = text.lastIndexOf(" @");
        if (index != -1) index++;
        // A mention at the very start, such as "@jo", has no preceding space, so index 0 is used.
        // An '@' inside a word, as in "a@b", is not a mention.
        if (index == -1 && !text.isEmpty() && text.charAt(0) == '@') index = 0;
        boolean isValid = index != -1;
        if (isValid) {
            // Everything after the '@' forms the query, including spaces, so "hi @" sends an empty
            // query.
            text = text.substring(index + 1);
            isValid = !containsSpecialCharacter(text);
            if (isValid) {
                showSuggestionFor(text);
            } else {
                setRequiredHeight(0);
            }
        } else {
            setRequiredHeight(0);
        }
        return isValid;
    }

    @Override
    public void addSelectedUser(String zuid) {
        // Affects only later results; rows already shown are not refiltered.
        mSelectedUsers.add(zuid);
    }

    @Override
    public final boolean afterTextChanged(String text) {
        return validateText(text);
    }

    @Override
    @SuppressLint("NewApi")
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up through the activity rather than the fragment's own view.
        // requireNonNull throws if the fragment is not attached.
        mZiaSuggestionRecyclerView = Objects.requireNonNull(getActivity()).findViewById(R.id.zia_chat_suggestions_recycler_view);
        setView();
        // The list starts hidden until the first valid mention arrives.
        setRequiredHeight(0);
    }

    @Override
    public final void onClick(int position, ZiaUser user) {
        if (mZiaChatSuggestionsListener != null) {
            mZiaChatSuggestionsListener.onItemSelected(user);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, as a fragment's view is attached by its container.
        return inflater.inflate(R.layout.fragment_zia_chat_suggestions, container, false);
    }

    @Override
    public void onEditingEnd() {
    }

    @Override
    public void removeSelectedUser(String zuid) {
        mSelectedUsers.remove(zuid);
    }

    @Override
    public void removeSelectedUsers() {
        mSelectedUsers.clear();
    }

    @Override
    public final void setAvailableMaxHeight(int height) {
        this.mAvailableMaxHeight = height;
    }

    public final void setZiaChatSuggestionsListener(ZiaChatSuggestionsListener ziaChatSuggestionsListener) {
        // With no listener, height changes and selections are silently dropped.
        this.mZiaChatSuggestionsListener = ziaChatSuggestionsListener;
    }
}
