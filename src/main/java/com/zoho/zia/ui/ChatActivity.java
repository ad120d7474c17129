/*
 * Runs the chat screen: it shows stored conversation history in a reverse-ordered list, sends
 * typed or picked text to the assistant service and renders the replies. onCreate builds the
 * views, registers local broadcast receivers and asks DataStore to load messages, and loader
 * results reach onLoadFinished, which attaches the message adapter. Sending goes from sendToZia to
 * getSession when ZiaSdkConstants.session holds no id, then to actualSendToZia, whose network
 * callback parses the reply and posts UI work to the main thread. While isZiaThinking is true,
 * further sends are dropped; it is cleared when a reply or error row is added. Around this sit the
 * onboarding sentence panel, image preview, @-mention suggestions and a scroll-to-bottom button.
 */
package com.zoho.zia.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zia.InternalAccess;
import com.zoho.zia.R;
import com.zoho.zia.Zia;
import com.zoho.zia.constants.ZiaSdkConstants;
import com.zoho.zia.dao.ZiaDataProvider;
import com.zoho.zia.graphics.UserMentionSpan;
import com.zoho.zia.handlers.ChatDataLoader;
import com.zoho.zia.handlers.ImagePreviewHandler;
import com.zoho.zia.handlers.MessageLongPressHandler;
import com.zoho.zia.handlers.OnHelpItemClickListener;
import com.zoho.zia.handlers.PreviewAnimationHandler;
import com.zoho.zia.model.ZiaOnBoardingSentence;
import com.zoho.zia.model.ZiaUser;
import com.zoho.zia.networking.GetSessionTask;
import com.zoho.zia.networking.SendMessageTask;
import com.zoho.zia.networking.ZiaExecutor;
import com.zoho.zia.networking.ZiaResponse;
import com.zoho.zia.networking.ZiaTask;
import com.zoho.zia.networking.authentication.Credential;
import com.zoho.zia.networking.utils.HttpDataWrapper;
import com.zoho.zia.provider.ZiaSdkContract;
import com.zoho.zia.store.DataStore;
import com.zoho.zia.suggestion.ZiaChatSuggestionsCoordinator;
import com.zoho.zia.suggestion.ZiaChatSuggestionsFragment;
import com.zoho.zia.suggestion.ZiaChatSuggestionsListener;
import com.zoho.zia.ui.adapter.ChatInvocationsAdapter;
import com.zoho.zia.ui.adapter.ChatMessageAdapter;
import com.zoho.zia.ui.listener.ChatOnScrollListener;
import com.zoho.zia.ui.listener.ChatScrollListener;
import com.zoho.zia.ui.listener.OnMessageItemClickListener;
import com.zoho.zia.ui.listener.OnOptionSelectListener;
import com.zoho.zia.ui.viewholder.ChatViewHolder;
import com.zoho.zia.utils.ChatCache;
import com.zoho.zia.utils.CommonUtil;
import com.zoho.zia.utils.ContextHelper;
import com.zoho.zia.utils.ZiaLog;
import com.zoho.zia.utils.ZiaPreferenceUtil;
import com.zoho.zia.utils.ZiaTheme;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Objects;

import org.json.JSONObject;

/**
 * The activity itself implements the text watcher, scroll, message item, option select, loader and
 * suggestion callbacks, so it passes this to the edit text, the adapter, the loader manager, the
 * scroll listener and the suggestion fragment.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class ChatActivity extends AppCompatActivity implements TextWatcher, ChatScrollListener, OnMessageItemClickListener, OnOptionSelectListener, LoaderManager.LoaderCallbacks<ArrayList<HashMap>>, ZiaChatSuggestionsListener {

    private static final String TAG = "ChatActivity";
    private static final boolean DEBUG = false;
    /**
     * Package-private so OnBoardingClickListener can reach it; it stays null until onboarding
     * sentences load with at least one entry, and until then that listener ignores taps.
     */
    ChatInvocationsAdapter chatInvocationsAdapter;
    /**
     * Package-private so OnBoardingClickListener can reach the panel views; created in onCreate
     * right after the layout is set, and every later view access goes through it.
     */
    ChatViewHolder chatViewHolder;
    private ImagePreviewHandler imagePreviewHandler;
    private ChatMessageAdapter chatMessageAdapter;
    private ChatCache chatCache;
    private LinearLayoutManager chatLayoutManager;
    private View mBannerView = null;
    /**
     * One marker map reused for every send; its keys are written again each time before it is
     * passed to showZiaThinking.
     */
    private HashMap<String, Object> ziaThinkingHashMap = new HashMap<>();
    /**
     * Rows backing the message list; index 0 is drawn at the bottom because the layout is
     * reversed, and sendToZia reads its TIME as the latest one. A full load replaces the list and
     * a paged load appends older rows after the current ones.
     */
    private ArrayList<HashMap> messageData = new ArrayList<>();
    /**
     * Rows that fit on screen while the list is at its bottom, measured in onChatScrolled; while
     * it is 0 the scroll-to-bottom button stays hidden.
     */
    private int totalVisibleItemOnHome = 0;
    private int	isNewChat = 0;//0 -> no conversation 1-> some messages available;

    /**
     * Failed session attempts in a row; getSession stops and blocks input once it reaches 3, and a
     * created session resets it to 0.
     */
    private int getSessionRetryCount;
    private Animation invocationsComeDownAnimation;
    private Animation invocationsCameUpAnimation;
    private Animation invCloseUpAnim;
    private Animation invCloseDownAnim;
    /**
     * Counts param_reprompt replies in a row; a reply with any other status resets it to 0.
     */
    private int paramRepromptCount = 0;
    private boolean ifParamReprompt = false;
    /**
     * True while the tip view is hidden; showTipView starts only when it is true, so a second show
     * cannot begin during a running cycle.
     */
    private boolean ifTipParentClosed = true;
    private boolean mShouldDisableInput = false;
    private boolean mShouldHideHelp = false;

    /**
     * Set when a user row is added and cleared on the UI thread when a reply or error row is
     * added; sendToZia ignores calls while it is true.
     */
    private boolean isZiaThinking = false;
    /**
     * Records whether listener is registered so onResume, onPause and onDestroy register or
     * unregister it at most once.
     */
    private boolean isListenerAdded = false;
    private IntentFilter filter;

    private ZiaChatSuggestionsCoordinator mZiaChatSuggestionsCoordinator;
    /**
     * One-shot flag: when false, the next removeUserMentionSpanIfEdited call sets it back to true
     * and does nothing else, so text changes made by the mention code itself are not taken as user
     * edits.
     */
    private boolean mReplaceSpan = true;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no handler, the initialization status is cleared and the activity finishes before
        // the layout is inflated or any receiver is registered.
        if (CommonUtil.getZiaHandler() == null) {
            InternalAccess.setInitializationStatus(null);
            finish();
            return;
        }
        // The layout must exist before ChatViewHolder is created, since every later setup step
        // reaches its views through the holder.
        setContentView(R.layout.ziasdk_activity_chat);
        chatViewHolder = new ChatViewHolder(this);

        // Each new chat screen starts with a full budget of session attempts.
        getSessionRetryCount = 0;
        setIntentFilter();
        // Animations load before setInvocationView, which wires the close control that calls
        // closeInvocation and starts them.
        loadAnimations();
        setSuggestionFragment();
        setInvocationView();
        setToolbar();

        getWindow().getDecorView().setSystemUiVisibility(ZiaTheme.getInstance().getSystemUiVisibility());
        // From here on every edit runs beforeTextChanged and afterTextChanged, which close the
        // onboarding panel and update the send button and the suggestions.
        chatViewHolder.msgEditText.addTextChangedListener(this);
        if (CommonUtil.getZiaHandler() != null) {
            // If the handler prevents copying, long press is turned off and the selection menu
            // loses copy, cut and share; otherwise long press stays on with the default menu.
            if (CommonUtil.getZiaHandler().isTextCopyPrevented()) {
                chatViewHolder.msgEditText.setLongClickable(false);
                setTextSelection(true);

            } else {
                chatViewHolder.msgEditText.setLongClickable(true);
                setTextSelection(false);
            }
        }

        // These two receivers stay registered for the whole activity life and are removed only in
        // onDestroy; listener instead follows onResume and onPause.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(chatMessageReceiver, new IntentFilter("message_receiver"));
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(ziaOperationsReceiver, new IntentFilter("zia_operations"));

        setTheme();
        setThemeFont();
        chatViewHolder.setTheme();

        // When offline only the dialog is shown and the rest of setup is skipped, so no cache,
        // adapter, message load or send button listener is created.
        if (!isNetworkAvailable()) {
            showNoNetworkAlert();
            return;
        }

        chatViewHolder.chatBottomHelpParent.setOnClickListener(new OnBoardingClickListener(this));
        setImagePreviewHandler();
        chatCache = new ChatCache();
        // Loading state stays until the first loader result calls setState again.
        setState(1);
        // DataStore is cleared before initializeAdapter asks it to load messages.
        DataStore.clear();

        // The welcome message is set from the stored current user data before the first load.
        CommonUtil.setWelcomeMessage(ZiaPreferenceUtil.getString("ziasdk_current_user_data"));

        initializeAdapter();

        chatViewHolder.sendButtonParent.setOnClickListener(v -> sendMessage());

        // The send button starts in its disabled color; afterTextChanged recolors it as text
        // appears.
        disableSendButton();

        ContextHelper.getInstance().setCurrentActivity(this);
    }

    /**
     * The fragment is also the suggestions coordinator kept in mZiaChatSuggestionsCoordinator, and
     * it reports picked users and height changes back to this activity as its listener.
     */
    private void setSuggestionFragment() {
        ZiaChatSuggestionsFragment ziaChatSuggestionsFragment = new ZiaChatSuggestionsFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.zia_chat_suggestions_container, ziaChatSuggestionsFragment, null);
        fragmentTransaction.commit();
        mZiaChatSuggestionsCoordinator = ziaChatSuggestionsFragment;
        ziaChatSuggestionsFragment.setZiaChatSuggestionsListener(this);
    }

    /**
     * The three actions handled by listener; onResume registers listener with this filter, so it
     * must be built before the first onResume.
     */
    private void setIntentFilter() {
        filter = new IntentFilter();
        filter.addAction("END_CHAT");
        filter.addAction("HIDE_CHAT_TOP_VIEW");
        filter.addAction("SHOW_CHAT_TOP_VIEW");
    }

    /**
     * Handles END_CHAT, HIDE_CHAT_TOP_VIEW and SHOW_CHAT_TOP_VIEW. It is registered in onResume
     * and removed in onPause, except in mode 2, where it stays registered until onDestroy.
     */
    private BroadcastReceiver listener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("END_CHAT".equals(action)) {
                finish();
            } else if ("HIDE_CHAT_TOP_VIEW".equals(action)) {
                hidTopView();
            } else if ("SHOW_CHAT_TOP_VIEW".equals(action)) {
                showBannerView();
            }
        }

    };

    @Deprecated
    private void showBannerView() {
        mBannerView = ZiaTheme.getInstance().getChatTopView();
        ConstraintLayout layout = findViewById(R.id.parentview);

        // Keeps the width and height the view already had; a view with no layout params gets full
        // width and wrapped height.
        ViewGroup.LayoutParams originalLayoutParams = mBannerView.getLayoutParams();
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        if (originalLayoutParams != null) {
            width = originalLayoutParams.width;
            height = originalLayoutParams.height;
        }

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width, height);
        mBannerView.setLayoutParams(layoutParams);

        layout.addView(mBannerView);

        int parentId = layout.getId();
        int childId = mBannerView.getId();


        // The top margin is the toolbar height plus 10 pixels; before the toolbar is laid out
        // getHeight is 0, giving just 10.
        int marginTop = 0;
        if (chatViewHolder.toolBar != null) {
            marginTop = chatViewHolder.toolBar.getHeight() + 10;
        }

        // ConstraintSet links views by id, so a view without one gets a generated id before the
        // constraints are built.
        if (childId == View.NO_ID) {
            childId = View.generateViewId();
            mBannerView.setId(childId);
        }

        // Cloning first copies the constraints of the views already in the layout, so applyTo
        // keeps them while adding the banner's three links.
        ConstraintSet set = new ConstraintSet();
        set.clone(layout);
        set.connect(childId, ConstraintSet.LEFT, parentId, ConstraintSet.LEFT);
        set.connect(childId, ConstraintSet.RIGHT, parentId, ConstraintSet.RIGHT);
        set.connect(childId, ConstraintSet.TOP, parentId, ConstraintSet.TOP, marginTop);
        set.applyTo(layout);
    }

    /**
     * Removes the banner if one is shown; a second call does nothing because mBannerView is set
     * back to null.
     */
    private void hidTopView() {
        if (mBannerView != null) {
            ConstraintLayout layout = findViewById(R.id.parentview);
            layout.removeView(mBannerView);
            mBannerView = null;
        }
    }

    /**
     * Panel visibility comes from the theme: null or GONE hides the help area, INVISIBLE keeps its
     * space empty, and any other value shows it in the loading state, styles the heading and
     * starts fetching sentences.
     */
    private void setInvocationView() {
        if (ZiaTheme.getInstance().get(ZiaTheme.visibility.ZIA_CHAT_INVOCATIONS_SENTENCES) == null || ZiaTheme.getInstance().get(ZiaTheme.visibility.ZIA_CHAT_INVOCATIONS_SENTENCES) == View.GONE) {
            chatViewHolder.chatBottomHelpParent.setVisibility(View.GONE);
        } else if (ZiaTheme.getInstance().get(ZiaTheme.visibility.ZIA_CHAT_INVOCATIONS_SENTENCES) == View.INVISIBLE) {
            chatViewHolder.chatBottomHelpParent.setVisibility(View.INVISIBLE);
        } else {
            TextView heading = findViewById(R.id.invocations_heading);
            chatViewHolder.chatBottomHelpParent.setVisibility(View.VISIBLE);
            setInvocationState(101);

            if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_INVOCATIONS_HEADING) != null) {
                heading.setTextColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_INVOCATIONS_HEADING));
            }
            if (ZiaTheme.getInstance().get(ZiaTheme.font.ZIA_CHAT_INVOCATIONS_HEADING) != null) {
                heading.setTypeface(ZiaTheme.getInstance().get(ZiaTheme.font.ZIA_CHAT_INVOCATIONS_HEADING));
            }
            if (ZiaTheme.getInstance().get(ZiaTheme.textSize.ZIA_CHAT_INVOCATIONS_HEADING) != null) {
                heading.setTextSize(ZiaTheme.getInstance().get(ZiaTheme.textSize.ZIA_CHAT_INVOCATIONS_HEADING));
            }

            getInvocationSentences();
        }

        // The close control acts only while the panel is visible.
        chatViewHolder.invocationCloseParent.setOnClickListener(v -> {
            if (chatViewHolder.chatInvocationLayout.getVisibility() == View.VISIBLE) {
                closeInvocation();
            }
        });
    }

    /**
     * Each sentence contributes its display text, or its actual sentence when the display text is
     * null. The list is posted to the UI thread so setOnBoardingView changes views on the main
     * thread whatever thread delivers onResult.
     */
    private void getInvocationSentences() {
        ZiaDataProvider.getInstance().getOnBoardingSentences(new Zia.ResultHandler<ArrayList<ZiaOnBoardingSentence>>() {
            @Override
            public void onResult(final ArrayList<ZiaOnBoardingSentence> list) {
                final ArrayList<String> displaySentences = new ArrayList<>();

                for (ZiaOnBoardingSentence sentence : list) {
                    if (sentence.getDisplaySentence() != null) {
                        displaySentences.add(sentence.getDisplaySentence());
                    } else {
                        displaySentences.add(sentence.getActualSentence());
                    }
                }

                ChatActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setOnBoardingView(displaySentences);
                    }
                });
            }
        });
    }

    // 101 -> loading, 102 -> no sentences, 103 -> sentences available
    private void setInvocationState(final int state) {
        // Posted to the UI thread so callbacks can call it; 101, 102 and 103 each leave exactly
        // one of the list, the progress bar and the empty view visible, and any other value
        // changes nothing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case 101:
                        chatViewHolder.chatInvocationsRecyclerView.setVisibility(View.GONE);
                        chatViewHolder.invocationProgressBar.setVisibility(View.VISIBLE);
                        chatViewHolder.invocEmpty.setVisibility(View.GONE);
                        break;
                    case 102:
                        chatViewHolder.chatInvocationsRecyclerView.setVisibility(View.GONE);
                        chatViewHolder.invocationProgressBar.setVisibility(View.GONE);
                        chatViewHolder.invocEmpty.setVisibility(View.VISIBLE);
                        break;
                    case 103:
                        chatViewHolder.chatInvocationsRecyclerView.setVisibility(View.VISIBLE);
                        chatViewHolder.invocationProgressBar.setVisibility(View.GONE);
                        chatViewHolder.invocEmpty.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    /**
     * An empty list shows the empty view. Otherwise a new adapter replaces any earlier one, and
     * tapping a sentence closes the panel and sends that sentence as a user message.
     */
    private void setOnBoardingView(ArrayList<String> list) {
        chatViewHolder.invocationProgressBar.setVisibility(View.GONE);
        if (list.size() > 0) {
            setInvocationState(103);
            chatInvocationsAdapter = new ChatInvocationsAdapter(list, new OnHelpItemClickListener() {
                @Override
                public void onHelpItemSelected(String message) {
                    hideHelpAndSendMessage(message);
                }
            });

            chatViewHolder.chatInvocationsRecyclerView.setAdapter(chatInvocationsAdapter);

        } else {
            setInvocationState(102);
        }
    }

    /**
     * Home, home-as-up and the title are set only when an action bar exists, while the toolbar
     * background is always the primary color.
     */
    private void setToolbar() {
        setSupportActionBar(chatViewHolder.toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            // Toolbar title should not from local string for custom title
            if (ZiaTheme.getInstance().get(ZiaTheme.textViewCustomization.ZIA_CHAT_TOOLBAR_TITLE) != null) {
                actionBar.setTitle(ZiaTheme.getInstance().get(ZiaTheme.textViewCustomization.ZIA_CHAT_TOOLBAR_TITLE));
            } else {
                actionBar.setTitle(getString(R.string.zia_sdk_appname));
            }
        }

        chatViewHolder.toolBar.setBackgroundColor(CommonUtil.getPrimaryColor());

        // Objects.requireNonNull throws a NullPointerException when there is no action bar and a
        // back icon or toolbar color is themed.
        if (ZiaTheme.getInstance().get(ZiaTheme.drawable.ZIA_CHAT_TOOLBAR_BACK_ICON) != null) {
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(ZiaTheme.getInstance().get(ZiaTheme.drawable.ZIA_CHAT_TOOLBAR_BACK_ICON));
        }

        if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_TOOLBAR_COLOR) != null) {
            Objects.requireNonNull(actionBar).setBackgroundDrawable(new ColorDrawable(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_TOOLBAR_COLOR)));
        }
    }

    /**
     * Only onClose and onActionVisible do work; onClose fades the toolbar back in, restores the
     * dark status bar and the input and scroll areas that onImagePreview hid, and rebuilds the
     * options menu.
     */
    private void setImagePreviewHandler() {
        imagePreviewHandler = new ImagePreviewHandler(this, chatViewHolder.previewImageHolder, new PreviewAnimationHandler() {
            @Override
            public void onOpen() {

            }

            @Override
            public void onClose() {
                ObjectAnimator preAnimShow = ObjectAnimator.ofFloat(chatViewHolder.toolBarParent, "alpha", 1f);
                preAnimShow.setDuration(200);
                preAnimShow.start();

                getWindow().setStatusBarColor(CommonUtil.getPrimaryDarkColor());
                chatViewHolder.chatBottomViewParent.setVisibility(View.VISIBLE);
                chatViewHolder.scrollToBottomParent.setVisibility(View.VISIBLE);

                supportInvalidateOptionsMenu();
            }

            @Override
            public void onActionVisible(int color) {
                CommonUtil.hideKeyBoard(chatViewHolder.msgEditText);
                // The status bar takes the color the preview handler passes in, and the keyboard
                // is hidden first.
                getWindow().setStatusBarColor(color);
            }

            @Override
            public void onActionHide() {

            }
        });
    }

    private void initializeAdapter() {
        // The first toolbar menu item, if any, is made visible.
        if (chatViewHolder.toolBar.getMenu().size() > 0) {
            MenuItem callItem = chatViewHolder.toolBar.getMenu().getItem(0);
            if (callItem != null) {
                callItem.setVisible(true);
            }
        }

        // The adapter is created only when a handler exists; onLoadFinished and sendToZia call it
        // directly afterwards.
        if (CommonUtil.getZiaHandler() != null) {
            chatMessageAdapter = new ChatMessageAdapter();
        }

        // Marks a load as running in the cache; onLoadFinished clears the mark after a full load.
        chatCache.setRequestOnProcess(true);
        ZiaPreferenceUtil.remove("ziasdk_end_of_messages");
        // Clears the stored ziasdk_end_of_messages entry and asks DataStore for a full reload;
        // chatMessageReceiver handles an action of the same name, refresh_list, by starting loader
        // 1.
        DataStore.loadMessages("refresh_list");
    }

    /**
     * 1 shows the loading view over the empty area, 2 shows the empty layout, and any other value
     * shows the message list and hides the empty area; cases 1 and 2 hide the list.
     */
    private void setState(int state) {
        switch (state) {
            case 1:
                chatViewHolder.chatRecyclerView.setVisibility(View.GONE);
                chatViewHolder.chatEmptyParent.setVisibility(View.VISIBLE);
                chatViewHolder.chatLoadingParent.setVisibility(View.VISIBLE);
                chatViewHolder.chatEmptyLayout.setVisibility(View.GONE);
                break;
            case 2:
                chatViewHolder.chatRecyclerView.setVisibility(View.GONE);
                chatViewHolder.chatEmptyParent.setVisibility(View.VISIBLE);
                chatViewHolder.chatEmptyLayout.setVisibility(View.VISIBLE);
                chatViewHolder.chatLoadingParent.setVisibility(View.GONE);
                break;
            default:
                chatViewHolder.chatRecyclerView.setVisibility(View.VISIBLE);
                chatViewHolder.chatEmptyParent.setVisibility(View.GONE);
        }
    }


    @Override
    final public void onBackPressed() {
        if (chatViewHolder.chatInvocationLayout.getVisibility() == View.VISIBLE) {
            closeInvocation();
        } else if (imagePreviewHandler != null && imagePreviewHandler.isVisible()) {
            chatViewHolder.chatBottomViewParent.setVisibility(View.VISIBLE);
            chatViewHolder.scrollToBottomParent.setVisibility(View.VISIBLE);
            imagePreviewHandler.hidePreview();
            supportInvalidateOptionsMenu();
        } else {
            super.onBackPressed();
        }
        chatViewHolder.setSuggestionContainerHeight(0);
    }


    @Override
    final public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Any edit, including clearing the field after a send, closes the onboarding panel.
        closeInvocation();
    }

    @Override
    final public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    final public void afterTextChanged(Editable s) {
        // The suggestion height limit is recomputed from the current visible window frame on every
        // edit.
        setHeightForSuggestionView();
        String charSequence = s.toString();
        int actualSize = charSequence.trim().length();

        // Emptying the field collapses the suggestion container through onRequiredHeightChange(0).
        if (charSequence.isEmpty()) {
            onRequiredHeightChange(0);
        }

        // When the coordinator returns false for the new text, the last mention span is checked
        // for a partial deletion.
        if (mZiaChatSuggestionsCoordinator != null && !mZiaChatSuggestionsCoordinator.afterTextChanged(charSequence)) {
            removeUserMentionSpanIfEdited(s);
        }

        // The trimmed length decides the color: "   " keeps the button grey while " a " enables
        // it, and sendMessage trims again before sending.
        if (actualSize > 0) {
            enableSendButton();
        } else {
            disableSendButton();
        }
    }

    @Override
    final public void onChatScrolled(int dy) {
        // Needs chatLayoutManager, which onLoadFinished sets before adding the scroll listener
        // that calls this. With a reversed layout, position 0 is the bottom row.
        int firstVisibleItemPosition = chatLayoutManager.findFirstVisibleItemPosition();

        // While position 0 is fully visible, the gap between the last and first visible positions
        // is taken as the screen's row count; with rows present but none fully visible it is 1.
        // Example: at the bottom positions 0 to 6 are visible, giving 6, and once position 8 is
        // first visible, 8 >= 6 shows the button.
        if (chatLayoutManager.findFirstCompletelyVisibleItemPosition() == RecyclerView.NO_POSITION && chatMessageAdapter.getItemCount() > 0) {
            totalVisibleItemOnHome = 1;
        } else if ((chatLayoutManager.findFirstCompletelyVisibleItemPosition() == 0)) {
            totalVisibleItemOnHome = chatLayoutManager.findLastVisibleItemPosition() - firstVisibleItemPosition;
        }
        if (totalVisibleItemOnHome > 0 && firstVisibleItemPosition >= totalVisibleItemOnHome) {
            showBringToBottom(true);
        } else {
            showBringToBottom(false);
        }
    }

    @Override
    final public void onDeleteSelected(HashMap messageHash) {

    }

    @Override
    final public void onCopySelected(HashMap messageHash) {
        // The MESSAGE value is used as both clip label and clip text; the toast is shown after the
        // copy attempt.
        String message = CommonUtil.getString(messageHash.get("MESSAGE"));

        ClipboardManager myClipboard = (ClipboardManager) CommonUtil.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText(message, message);
        if (myClip != null && myClipboard != null) {
            myClipboard.setPrimaryClip(myClip);
        }
        Toast.makeText(this, getString(R.string.zia_sdk_chat_copied), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMoreSelected(HashMap messageHash) {

    }

    @Override
    final public void onContentLongClick(HashMap messageHash, View clickedView, boolean isRight, int adaptIndex, int itemType) {
        // Each long press builds a new MessageLongPressHandler for the pressed row and view, with
        // this activity as its listener.
        MessageLongPressHandler brandInfoHandler = new MessageLongPressHandler(messageHash, clickedView, isRight, adaptIndex, itemType);
        brandInfoHandler.setListener(this);
        brandInfoHandler.showView(this);
    }

    @Override
    public void onImageClick(String url, Rect rect, int position) {

    }

    @Override
    public void onContentClick(HashMap messageHash) {

    }

    @Override
    final public void onImagePreview(File file, Rect rect) {
        // getGlobalVisibleRect fills the list's visible bounds and the offset of its surface.
        // Subtracting that offset from both rects puts the tapped image and the target area in the
        // same local frame: an offset of (0, 200) turns an image top of 500 into 300.
        Rect finalBoundsRect = new Rect();
        Point surfaceOffset = new Point();
        chatViewHolder.chatRecyclerView.getGlobalVisibleRect(finalBoundsRect, surfaceOffset);

        rect.offset(-surfaceOffset.x, -surfaceOffset.y);
        finalBoundsRect.offset(-surfaceOffset.x, -surfaceOffset.y);

        // The bottom bar and scroll button stay hidden until onBackPressed or the preview's
        // onClose restores them.
        chatViewHolder.chatBottomViewParent.setVisibility(View.GONE);
        chatViewHolder.scrollToBottomParent.setVisibility(View.INVISIBLE);
        chatViewHolder.scrollToBottomButton.hide();
        imagePreviewHandler.showPreview(file, rect, finalBoundsRect);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // In mode 2 listener stays registered across pauses; in any other mode it is removed here
        // and registered again in onResume.
        if (InternalAccess.getCurrentMode() != 2 && isListenerAdded) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(listener);
            isListenerAdded = false;
        }
    }

    @Override
    final public boolean onCreateOptionsMenu(Menu menu) {
        // The call item with id 1 is added only when the theme sets its visibility to VISIBLE, and
        // it is hidden while Zia.getInitializationStatus() is null.
        if (ZiaTheme.getInstance().get(ZiaTheme.visibility.ZIA_CHAT_CALL_BUTTON) != null && ZiaTheme.getInstance().get(ZiaTheme.visibility.ZIA_CHAT_CALL_BUTTON) == View.VISIBLE) {
            int id = 1;
            MenuItem menuItem = menu.add(0, id, 0, R.string.zia_sdk_appname);
            menuItem.setIcon(R.drawable.ziasdk_ic_call);

            menuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            if (Zia.getInitializationStatus() == null) {
                menuItem.setVisible(false);
            }
        }

        // The status bar takes the themed color, or the primary dark color when none is themed.
        if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_STATUSBAR_COLOR) != null) {
            getWindow().setStatusBarColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_STATUSBAR_COLOR));
        } else {
            getWindow().setStatusBarColor(CommonUtil.getPrimaryDarkColor());
        }


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    final public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home goes through onBackPressed, so an open panel or preview closes before the screen is
        // left.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        // Id 1 is the call item added in onCreateOptionsMenu; the chat callback fires before any
        // session check.
        if (id == 1) {
            CommonUtil.callStartedFromChatCallBack();
            // With an active session the user must confirm: Yes deletes the session and then opens
            // voice, No leaves the chat as it is. Without a session, voice opens at once.
            if (CommonUtil.isSessionActive()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.zia_sdk_chat_dialog_clear_session));
                builder.setPositiveButton(getString(R.string.zia_sdk_chat_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonUtil.deleteSession();
                        initiateZiaVoice();
                    }
                });
                builder.setNegativeButton(getString(R.string.zia_sdk_chat_no), null);
                builder.show();


            } else {
                initiateZiaVoice();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    final public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    final public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Help and text input are enabled again before voice opens, undoing any lock a prompt set; a
     * failure to open voice is only logged.
     */
    private void initiateZiaVoice() {
        enableHelpButton();
        chatViewHolder.msgEditText.setEnabled(true);
        try {
            Zia.openVoice();
        } catch (Exception e) {
            ZiaLog.e(TAG, e.getMessage());
            ZiaLog.e(TAG, "Exception caught while starting zia voice from chat.");
        }
    }

    @Override
    final public void onDestroy() {
        // Teardown clears the adapter's view cache, unsets the current activity, deletes the
        // session, fires the chat-ended callback, removes the receivers, clears the provider cache
        // and sets mode 0.
        super.onDestroy();

        if (chatMessageAdapter != null) {
            chatMessageAdapter.clearCustomViewCache();
        }

        ContextHelper.getInstance().clearCurrentActivity();
        CommonUtil.deleteSession();
        CommonUtil.chatEndedCallBack();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(chatMessageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(ziaOperationsReceiver);
        // listener is unregistered only when isListenerAdded shows it is still registered, for
        // example after a pause in mode 2.
        if (isListenerAdded) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(listener);
            isListenerAdded = false;
        }
        ZiaDataProvider.getInstance().clearCache();
        InternalAccess.setCurrentMode(0);
    }

    @Override
    final public void onResume() {
        // A missing handler clears the initialization status and requests finish.
        if (CommonUtil.getZiaHandler() == null) {
            InternalAccess.setInitializationStatus(null);
            finish();
        }

        super.onResume();
        // Mode 1 is set, and listener is registered once; isListenerAdded keeps a pause in mode 2
        // from causing a second registration.
        InternalAccess.setCurrentMode(1);

        if (!isListenerAdded) {
            isListenerAdded = true;
            LocalBroadcastManager.getInstance(this).registerReceiver(listener, filter);
        }
    }

    /**
     * refresh_list, in any letter case, shows loading and runs loader 1 for a full reload, and
     * refresh_list_on_scroll runs loader 2 for the next page. forceLoad starts the load at once,
     * and onLoadFinished destroys each loader so the next initLoader with that id builds a fresh
     * ChatDataLoader instead of returning the finished one.
     */
    private BroadcastReceiver chatMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("action")) {
                String action = bundle.getString("action");
                if ("refresh_list".equalsIgnoreCase(action)) {
                    setState(1);
                    LoaderManager.getInstance(ChatActivity.this).initLoader(1, null, ChatActivity.this).forceLoad();
                } else if ("refresh_list_on_scroll".equals(action)) {
                    LoaderManager.getInstance(ChatActivity.this).initLoader(2, null, ChatActivity.this).forceLoad();
                }
            }
        }
    };

    /**
     * Does nothing unless the panel is visible, so callers may call it freely. The panel and its
     * close control animate away while the message list animates back in. Package-private for
     * OnBoardingClickListener.
     */
    final void closeInvocation() {
        if (chatViewHolder.chatInvocationLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        chatViewHolder.chatInvocationLayout.setVisibility(View.GONE);
        chatViewHolder.chatInvocationLayout.startAnimation(invocationsComeDownAnimation);
        chatViewHolder.invocationCloseParent.setVisibility(View.GONE);

        chatViewHolder.invocationCloseParent.setVisibility(View.GONE);
        chatViewHolder.invocationCloseParent.startAnimation(invCloseDownAnim);

        chatViewHolder.chatRecyclerView.startAnimation(invocationsCameUpAnimation);
        chatViewHolder.chatRecyclerView.setVisibility(View.VISIBLE);
    }

    final void openInvocation() {
        // Runs only when the panel is GONE; an INVISIBLE panel is left as it is. The keyboard is
        // hidden and suggestions collapse before the panel replaces the list.
        if (chatViewHolder.chatInvocationLayout.getVisibility() == View.GONE) {
            hideKeyboard();
            chatViewHolder.setSuggestionContainerHeight(0);
            chatViewHolder.chatInvocationLayout.setVisibility(View.VISIBLE);
            chatViewHolder.chatInvocationLayout.startAnimation(invocationsCameUpAnimation);
            chatViewHolder.invocationCloseParent.setVisibility(View.VISIBLE);

            chatViewHolder.invocationCloseParent.startAnimation(invCloseUpAnim);
            chatViewHolder.chatRecyclerView.startAnimation(invocationsComeDownAnimation);
            chatViewHolder.chatRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * action_help turns the help button on or off, on when the extra is missing. action_input
     * turns the text field on or off and hides the keyboard when turning it off.
     * action_send_message sends the text with an optional option id. A null or unknown action is
     * ignored.
     */
    private BroadcastReceiver ziaOperationsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("action");
            if (action != null) {
                switch (action) {
                    case "action_help":
                        if (intent.getBooleanExtra("key_help", true)) {
                            enableHelpButton();
                        } else {
                            disableHelpButton();
                        }
                        break;
                    case "action_input":
                        boolean isEnabled = intent.getBooleanExtra("key_input", true);
                        chatViewHolder.msgEditText.setEnabled(isEnabled);

                        if (!isEnabled) {
                            hideKeyboard();
                        }
                        break;

                    case "action_send_message":
                        String message = intent.getStringExtra("message");
                        String optionId = intent.getStringExtra("option_id");
                        if (message != null) {
                            sendToZia(message, optionId);
                        }
                        break;
                }
            }
        }
    };

    @Override
    public final void onLoadFinished(Loader<ArrayList<HashMap>> loader, final ArrayList<HashMap> data) {
        // Loader 1 is a full load that replaces messageData and attaches the adapter and layout
        // manager; loader 2 is a scroll page whose extra rows are appended.
        if (loader.getId() == 1) {

            // Destroyed at once so a later refresh_list broadcast can start loader 1 afresh.
            LoaderManager.getInstance(this).destroyLoader(1);

            messageData = data;

            chatMessageAdapter.setChatDataArray(messageData);
            chatMessageAdapter.setClickListener(this);
            chatMessageAdapter.setOnItemClickListener(this);
            chatMessageAdapter.setAdapterType(101);
            chatViewHolder.chatRecyclerView.setAdapter(chatMessageAdapter);

            // reverseLayout true puts position 0 at the bottom, which is why sends and the scroll
            // button scroll to position 0.
            chatLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
            chatViewHolder.chatRecyclerView.setLayoutManager(chatLayoutManager);
            chatViewHolder.chatRecyclerView.setNestedScrollingEnabled(true);
            chatViewHolder.chatRecyclerView.addOnScrollListener(new ChatOnScrollListener(chatCache, ChatActivity.this));

            // With no rows and history enabled, an OAuth2 credential only logs while other
            // credential types show the empty layout; in every other case the list is shown. The
            // cache's running mark is cleared in both cases.
            if (data.size() <= 0 && Zia.isIsHistoryEnabled()) {
                if (CommonUtil.getZiaHandler() != null) {
                    if (CommonUtil.getZiaHandler().getCredentialType() == Credential.Type.OAUTH2) {
                        ZiaLog.d(TAG, "No history.");
                    } else {
                        setState(2);
                    }
                }

            } else {
                setState(3);
            }
            chatCache.setRequestOnProcess(false);

        } else if (loader.getId() == 2) {

            LoaderManager.getInstance(this).destroyLoader(2);

            // Only rows past the current count are new; when the result is empty or no longer, row
            // 0 is just redrawn. Otherwise subList(chatMsgSize, mDataSize - 1) is added after the
            // current rows: with 20 shown and 35 loaded, indexes 20 to 33, 14 rows, go in at
            // position 20 and row 19 is redrawn.
            int mDataSize = data.size();
            int chatMsgSize = messageData.size();
            if (data.isEmpty() || (chatMsgSize >= mDataSize)) {
                chatMessageAdapter.notifyItemChanged(0);
            } else {
                ArrayList<HashMap> scrollableItem = new ArrayList<>(data.subList(chatMsgSize, mDataSize - 1));
                messageData.addAll(chatMsgSize, scrollableItem);
                chatMessageAdapter.notifyItemRangeInserted(chatMsgSize, scrollableItem.size());
                chatMessageAdapter.notifyItemChanged(chatMsgSize - 1);
                chatCache.setRequestOnProcess(false);
            }
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<ArrayList<HashMap>> loader) {
    }

    @Override
    public final Loader<ArrayList<HashMap>> onCreateLoader(int identifier, Bundle args) {
        return new ChatDataLoader(this);
    }

    /**
     * Each themed value is applied only when set, so unset ones keep the layout defaults. The
     * input card background must be a GradientDrawable for its fill and border colors to apply,
     * and the border is 1 pixel wide.
     */
    private void setTheme() {
        // Toolbar with title Theme
        if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_TOOLBAR_TITLE) != null) {
            chatViewHolder.toolBar.setTitleTextColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_TOOLBAR_TITLE));
        }

        // Chat window background
        if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_WINDOW_BACKGROUND) != null) {
            chatViewHolder.chatEmptyParent.setBackgroundColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_WINDOW_BACKGROUND));
            chatViewHolder.chatRecyclerView.setBackgroundColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_WINDOW_BACKGROUND));
            chatViewHolder.parentView.setBackgroundColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_WINDOW_BACKGROUND));
        }

        // EditText layout
        if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_WINDOW_EDITTEXT_BACKGROUND) != null) {
            GradientDrawable background = (GradientDrawable) chatViewHolder.chatInputCardView.getBackground();
            background.setColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_WINDOW_EDITTEXT_BACKGROUND));
        }

        // EditText layout border
        if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_WINDOW_EDITTEXT_BORDER) != null) {
            GradientDrawable background = (GradientDrawable) chatViewHolder.chatInputCardView.getBackground();
            background.setStroke(1, ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_WINDOW_EDITTEXT_BORDER));
        }


        // EditText
        if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_WINDOW_EDITTEXT) != null) {
            chatViewHolder.msgEditText.setTextColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_WINDOW_EDITTEXT));
        }

        // EditText Hint color
        if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_WINDOW_EDITTEXT_HINT) != null) {
            chatViewHolder.msgEditText.setHintTextColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_WINDOW_EDITTEXT_HINT));
        }


        // EditText message send button disabled state color
        if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_WINDOW_EDITTEXT_INPUT_SEND_DISABLE) != null) {
            // The send button starts in its disabled color; disableSendButton applies the same
            // color and adds a fallback.
            chatViewHolder.sendButton.getBackground().setColorFilter(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_WINDOW_EDITTEXT_INPUT_SEND_DISABLE), PorterDuff.Mode.SRC_ATOP);
        }

        // Loading color for the chat and invocation progress bars
        if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_LOADING_COLOR) != null) {
            chatViewHolder.chatProgressBar.getIndeterminateDrawable().setColorFilter(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_LOADING_COLOR), PorterDuff.Mode.SRC_ATOP);
            chatViewHolder.invocationProgressBar.getIndeterminateDrawable().setColorFilter(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_LOADING_COLOR), PorterDuff.Mode.SRC_ATOP);
        }

        if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_WINDOW_NAVIGATION_BAR) != null) {
            getWindow().setNavigationBarColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_WINDOW_NAVIGATION_BAR));
        }
    }

    /**
     * Must run after setToolbar has set the title, because the title view is found by scanning the
     * toolbar's children for the first TextView whose text equals the toolbar title; only that
     * view gets the font and any themed size. Font errors are logged, not thrown.
     */
    private void setThemeFont() {
        if (ZiaTheme.getInstance().get(ZiaTheme.font.ZIA_CHAT_TOOLBAR_TITLE) != null) {
            int childCount = chatViewHolder.toolBar.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View possibleTitleView = chatViewHolder.toolBar.getChildAt(i);

                if (possibleTitleView instanceof TextView) {
                    TextView titleText = (TextView) possibleTitleView;
                    if (titleText.getText().equals(chatViewHolder.toolBar.getTitle())) {
                        try {
                            titleText.setTypeface(ZiaTheme.getInstance().get(ZiaTheme.font.ZIA_CHAT_TOOLBAR_TITLE));

                            if (ZiaTheme.getInstance().get(ZiaTheme.textSize.ZIA_CHAT_TOOLBAR_TITLE) != null) {
                                titleText.setTextSize(ZiaTheme.getInstance().get(ZiaTheme.textSize.ZIA_CHAT_TOOLBAR_TITLE));
                            }

                        } catch (Exception e) {
                            ZiaLog.e(TAG, e.getMessage());
                        }
                        break;
                    }
                }
            }

        }

        if (ZiaTheme.getInstance().get(ZiaTheme.font.ZIA_CHAT_WINDOW_EDITTEXT_INPUT) != null) {
            try {
                chatViewHolder.msgEditText.setTypeface(ZiaTheme.getInstance().get(ZiaTheme.font.ZIA_CHAT_WINDOW_EDITTEXT_INPUT));
            } catch (Exception e) {
                ZiaLog.e(TAG, e.getMessage());
            }
        }
    }

    private void sendToZia(String msg, String option_id) {
        // Ignored while a reply is pending. The new row's TIME is one more than the TIME of row 0,
        // so 1700 becomes 1701 and it sorts after that row; with no rows, or no TIME, the clock is
        // used.
        if (!isZiaThinking) {
            long lastMsgTime;
            if (messageData.size() > 0) {
                HashMap<String, Object> dataHashMap = messageData.get(0);
                if (dataHashMap.get("TIME") != null) {
                    lastMsgTime = (long) dataHashMap.get("TIME") + 1;
                } else {
                    lastMsgTime = System.currentTimeMillis();
                }
            } else {
                lastMsgTime = System.currentTimeMillis();
            }

            // On the first send of this screen, existing rows lose the one at index 0, which is
            // also removed through DataStore.removeWelcomeMessage; with no rows the list is made
            // visible instead. isNewChat becomes 1 either way, so this happens once.
            if (isNewChat == 0 && messageData.size() > 0) {
                messageData.remove(0);
                DataStore.removeWelcomeMessage();
                chatMessageAdapter.notifyItemRemoved(0);
                isNewChat = 1;
            } else if (isNewChat == 0) {
                setState(3);
                isNewChat = 1;
            }

            final HashMap<String, Object> messageHashMap = new HashMap<>();
            // The local id "___" plus the clock marks the row until updateLastMessage swaps in the
            // server id and time.
            final String messageId = "___" + System.currentTimeMillis();

            messageHashMap.put("MSGID", messageId);
            messageHashMap.put("MESSAGE", msg);
            messageHashMap.put("SENDER", "user");
            messageHashMap.put("MODE", "call");
            messageHashMap.put("MSG_TYPE", CommonUtil.getMsgType("text").ordinal());
            messageHashMap.put("TIME", lastMsgTime);
            messageHashMap.put("MSG_STATUS", ZiaSdkContract.MSG_STATUS.SENDING.value());
            chatMessageAdapter.addMessage(messageHashMap);


            // The thinking marker is shown as a zia row, and the list scrolls to the bottom to
            // show it.
            ziaThinkingHashMap.put("isziathinking", 1);
            ziaThinkingHashMap.put("SENDER", "zia");
            isZiaThinking = true;
            chatMessageAdapter.showZiaThinking(ziaThinkingHashMap);
            chatViewHolder.chatRecyclerView.smoothScrollToPosition(0);

            // Without a stored session id the message waits for getSession, which sends it once a
            // session has been created.
            if (ZiaSdkConstants.session == null) {
                getSession(msg, option_id);
            } else {
                actualSendToZia(msg, option_id, null);
            }

            // The field is cleared only when enabled, so a disabled field keeps its text; clearing
            // it fires the text watcher, which greys the send button.
            if (chatViewHolder.msgEditText.isEnabled()) {
                chatViewHolder.msgEditText.setText("");
            }
        }
    }

    private void actualSendToZia(final String msg, final String option_id, JSONObject extraData) {
        // Sends option_id when present, otherwise msg, on the shared session, along with any
        // extraData. From the reply JSON, the transcript object gives the server id and time for
        // the user row, and its reply object gives the row shown for the assistant.
        SendMessageTask sendMessageTask = new SendMessageTask(ZiaSdkConstants.session, InternalAccess.getSkillName(), (option_id != null) ? option_id : msg, extraData);
        // Card types a param_prompt may carry; a card of any other type turns the prompt into an
        // action_completion reply.
        final ArrayList<String> paramPromptCards = new ArrayList<>();
        paramPromptCards.add("note");
        paramPromptCards.add("title");
        paramPromptCards.add("ARRAY_CHECKBOX");
        paramPromptCards.add("ARRAY_RADIO");
        ZiaExecutor.execute(sendMessageTask, new ZiaTask.Listener() {
            @Override
            public void completed(ZiaResponse result) {
                try {
                    Hashtable h1Root = (Hashtable) HttpDataWrapper.getObject(CommonUtil.getString((String) result.getData()));
                    Hashtable transcriptObject = (Hashtable) h1Root.get("transcript");

                    final String server_msg_id = CommonUtil.getString(transcriptObject.get("id"));
                    final long server_msg_time = CommonUtil.getLong(transcriptObject.get("time"));
                    Hashtable replyHashTable = (Hashtable) transcriptObject.get("reply");

                    final String reply_id = CommonUtil.getString(replyHashTable.get("id"));
                    final String msg_content = CommonUtil.getString(replyHashTable.get("message"));
                    final ArrayList msg_card_content = (ArrayList) replyHashTable.get("card");
                    final Hashtable hashtableCustomData = (Hashtable) replyHashTable.get("data");
                    final String msg_mode = CommonUtil.getString(replyHashTable.get("mode"));
                    final String msgType = CommonUtil.getString(replyHashTable.get("content_type"));
                    final String sender = CommonUtil.getString(replyHashTable.get("sender"));

                    final Hashtable userData = (Hashtable) replyHashTable.get("user");
                    // The reply time is parsed with Long.parseLong; a missing or non-numeric value
                    // throws and ends in the catch block, which adds the error row.
                    final long timeInMillis = Long.parseLong(CommonUtil.getString(replyHashTable.get("time")));
                    String responseStatus = CommonUtil.getString(replyHashTable.get("status"));

                    Hashtable followupData = (Hashtable) transcriptObject.get("followup_prompt");

                    // The per-reply flags are reset before this reply's status sets them again.
                    ifParamReprompt = false;
                    mShouldDisableInput = false;
                    mShouldHideHelp = false;

                    // Example: a param_prompt whose cards are note and ARRAY_RADIO keeps its
                    // status, while one that also has a card of another type is rewritten to
                    // action_completion both here and in replyHashTable, so the adapter later
                    // reads the new status.
                    if ("param_prompt".equals(responseStatus)
                            && msg_card_content != null
                            && !msg_card_content.isEmpty()) {
                        boolean foundUnsupportedCard = false;
                        for (Object cardObj : msg_card_content) {
                            Hashtable card = (Hashtable) cardObj;
                            String type = (String) card.get("type");
                            if (!paramPromptCards.contains(type)) {
                                foundUnsupportedCard = true; // it's not supported.
                                break;
                            }
                        }
                        if (foundUnsupportedCard) {
                            replyHashTable.put("status", "action_completion");
                            responseStatus = "action_completion";
                        }
                    }

                    // A session_prompt reply adds no row: client session data is fetched with true
                    // and the request is sent again carrying only that data, with msg and
                    // option_id null. isZiaThinking stays true until that new request ends.
                    if ("session_prompt".equals(responseStatus)) {
                        CommonUtil.getClientSessionData(true, new Zia.ResultHandler<JSONObject>() {
                            @Override
                            public void onResult(JSONObject data) {
                                actualSendToZia(null, null, data);
                            }
                        });
                        return;
                    }

                    // These runnables are posted from this callback in order, so the user row is
                    // marked sent before the reply row is added and before the input state
                    // changes.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            chatMessageAdapter.updateLastMessage(server_msg_id, server_msg_time, ZiaSdkContract.MSG_STATUS.SENT);
                        }
                    });


                    String message = msg_content;
                    // action_resolution shows the first card's content, a param_prompt with cards
                    // does the same, action_completion with cards shows empty text, and
                    // param_reprompt keeps the reply message.
                    if ("action_resolution".equalsIgnoreCase(responseStatus)) {
                        Hashtable object = (Hashtable) msg_card_content.get(0);
                        message = CommonUtil.getString(object.get("content"));
                    } else if ("param_prompt".equalsIgnoreCase(responseStatus)) {
                        mShouldHideHelp = true;

                        if (msg_card_content != null) {
                            Hashtable object = (Hashtable) msg_card_content.get(0);
                            message = CommonUtil.getString(object.get("content"));
                            // A param_prompt with cards turns off the text field and the help
                            // button in the last UI runnable below.
                            mShouldDisableInput = true;
                        }
                    } else if ("action_completion".equalsIgnoreCase(responseStatus)) {
                        if (msg_card_content != null && msg_card_content.size() > 0) {
                            message = "";
                        }
                    } else if ("param_reprompt".equalsIgnoreCase(responseStatus)) {
                        mShouldHideHelp = true;

                        // From the second param_reprompt in a row, the tip appears if the theme
                        // turns ZIA_CHAT_NO_ACTION_TOOLTIP on. Example: two reprompts give 2 and
                        // show the tip, and a later action_completion resets the count to 0 below.
                        paramRepromptCount = paramRepromptCount + 1;
                        ifParamReprompt = true;

                        if (paramRepromptCount >= 2) {
                            if (ZiaTheme.getInstance().get(ZiaTheme.paramsAction.ZIA_CHAT_NO_ACTION_TOOLTIP) != null
                                    && ZiaTheme.getInstance().get(ZiaTheme.paramsAction.ZIA_CHAT_NO_ACTION_TOOLTIP)) {
                                showTipView();
                            }
                        }
                        if (msg_card_content != null) {
                            mShouldDisableInput = true;
                        }
                    }

                    if (!ifParamReprompt) {
                        if (paramRepromptCount != 0) {
                            paramRepromptCount = 0;
                        }
                    }

                    // Custom data that has both function and data keys goes to
                    // CommonUtil.handleResponse, with the data serialized as a string.
                    if (hashtableCustomData != null && hashtableCustomData.containsKey("function") && hashtableCustomData.containsKey("data")) {
                        String function = (String) hashtableCustomData.get("function");
                        String replyData = HttpDataWrapper.getString(hashtableCustomData.get("data"));
                        CommonUtil.handleResponse(function, replyData);
                    }

                    // A follow-up prompt also hides help; it is added as a second row after the
                    // reply, with status param_prompt and the reply's sender and user.
                    if (followupData != null) {
                        mShouldHideHelp = true;
                    }

                    final String messageToShow = message;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Cleared on the UI thread just before the reply row is added, which
                            // lets new sends through.
                            isZiaThinking = false;

                            // The status passed here is read from replyHashTable again, so it
                            // includes the rewrite to action_completion made above.
                            chatMessageAdapter.addReplyMessage(reply_id, messageToShow, HttpDataWrapper.getString(msg_card_content),
                                    HttpDataWrapper.getString(hashtableCustomData), sender, HttpDataWrapper.getString(userData),
                                    CommonUtil.getString(replyHashTable.get("status")),
                                    msg_mode, msgType, timeInMillis, ZiaSdkContract.MSG_STATUS.SENT, true);

                            if (followupData != null) {
                                String followupId = CommonUtil.getString(followupData.get("id"));
                                String followupMessage = CommonUtil.getString(followupData.get("message"));
                                long followupTime = Long.parseLong(CommonUtil.getString(followupData.get("time")));

                                chatMessageAdapter.addReplyMessage(followupId, followupMessage, null,
                                        null, sender, HttpDataWrapper.getString(userData),
                                        "param_prompt", msg_mode, msgType, followupTime, ZiaSdkContract.MSG_STATUS.SENT, false);
                            }
                        }
                    });

                    ChatActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Scrolls to the newest row, then applies the flags: turning input off
                            // also turns help off, and help is turned on only when neither flag
                            // asks to hide it.
                            chatViewHolder.chatRecyclerView.smoothScrollToPosition(0);

                            if (mShouldHideHelp) {
                                disableHelpButton();
                            } else {
                                enableHelpButton();
                            }

                            if (mShouldDisableInput) {
                                disableHelpButton();
                                chatViewHolder.msgEditText.setEnabled(false);
                            } else {
                                if (!mShouldHideHelp) {
                                    enableHelpButton();
                                }
                                chatViewHolder.msgEditText.setEnabled(true);
                            }
                        }
                    });

                } catch (Exception e) {
                    // A parsing error becomes a generic error row with a local id and the current
                    // time.
                    ZiaLog.e(TAG, e.getMessage());
                    final long replyTime = System.currentTimeMillis();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isZiaThinking = false;
                            chatMessageAdapter.addReplyMessage("___" + replyTime, "Something went wrong. Please try again later.",
                                    null, null, "zia",
                                    null, null, "chat", "text", replyTime, ZiaSdkContract.MSG_STATUS.SENT, true);
                        }
                    });
                }
            }

            // Slides the tip down 35 dp over 200 ms, waits 5000 ms after that ends, slides it back
            // over 200 ms and hides it. ifTipParentClosed stays false for the whole cycle, so
            // reprompts during it show nothing more.
            private void showTipView() {
                ChatActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ifTipParentClosed) {
                            chatViewHolder.tipParent.setVisibility(View.VISIBLE);
                            // Created inside the runnable, so it posts to the main thread; it
                            // schedules the slide back 5000 ms after the show animation ends.
                            final Handler handler = new Handler();
                            final ObjectAnimator paramRepromptShowAnimation = ObjectAnimator.ofFloat(chatViewHolder.tipParent, "translationY", CommonUtil.dpToPx(35));
                            paramRepromptShowAnimation.setDuration(200);
                            paramRepromptShowAnimation.start();
                            ifTipParentClosed = false;
                            paramRepromptShowAnimation.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    paramRepromptShowAnimation.cancel();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            final ObjectAnimator paramRepromptCloseAnimation = ObjectAnimator.ofFloat(chatViewHolder.tipParent, "translationY", 0);
                                            paramRepromptCloseAnimation.setDuration(200);
                                            paramRepromptCloseAnimation.start();

                                            paramRepromptCloseAnimation.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                    paramRepromptCloseAnimation.cancel();

                                                    chatViewHolder.tipParent.clearAnimation();
                                                    ifTipParentClosed = true;
                                                    chatViewHolder.tipParent.setVisibility(View.GONE);
                                                    paramRepromptCloseAnimation.removeAllListeners();
                                                }
                                            });
                                        }
                                    }, 5000);
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void failed(ZiaResponse result) {
                try {
                    Hashtable hashtable = (Hashtable) HttpDataWrapper.getObject((String) result.getData());
                    if (hashtable != null) {
                        String code = CommonUtil.getString(hashtable.get("code"));
                        if ("INVALID_DATA".equalsIgnoreCase(code)) {
                            CommonUtil.deleteSessionVariables();
                            getSession(msg, option_id);
                            return;
                        }
                    }
                } catch (Exception e) {
                    ZiaLog.e(TAG, e.getMessage());
                }

                final long messageTime = System.currentTimeMillis();
                final long replyTime = System.currentTimeMillis();
                final String replyId = "___" + replyTime;
                final String messageId = "___" + messageTime;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The user row is marked sent with a new local id and the current time,
                        // and the error reply follows it.
                        chatMessageAdapter.updateLastMessage(messageId, messageTime, ZiaSdkContract.MSG_STATUS.SENT);
                        isZiaThinking = false;
                        chatMessageAdapter.addReplyMessage(replyId, "Something went wrong. Please try again later.",
                                null, null, "zia",
                                null, null, "chat", "text", replyTime, ZiaSdkContract.MSG_STATUS.SENT, true);

                    }
                });
            }
        });
    }


    @Override
    public final void onRadioButtonSubmit(View v, Hashtable selectedOption, String messageId, int position) {
        if (selectedOption.isEmpty()) {
            Toast.makeText(v.getContext(), "Please select at least one option", Toast.LENGTH_LONG).show();
        } else {
            if (selectedOption.containsKey("id")) {
                chatMessageAdapter.updateLastInputMessage();
                sendToZia(CommonUtil.getString(selectedOption.get("label")), CommonUtil.getString(selectedOption.get("id")));
            } else {
                chatMessageAdapter.updateLastInputMessage();
                sendToZia(CommonUtil.getString(selectedOption.get("label")), null);
            }
        }
    }

    @Override
    public final void onCheckBoxSubmit(View v, Hashtable selectedOptions, String messageId, int position) {
        if (selectedOptions.isEmpty()) {
            Toast.makeText(v.getContext(), "Please select at least one option", Toast.LENGTH_LONG).show();
        } else {
            ArrayList<String> idOptions = null;
            if (selectedOptions.containsKey("id")) {
                idOptions = (ArrayList<String>) selectedOptions.get("id");
            }
            ArrayList<String> optionsAvailable = (ArrayList<String>) selectedOptions.get("label");
            int selectionSize = optionsAvailable.size();

            StringBuilder idSelected = null;
            StringBuilder optionsSelected = null;
            for (int i = 0; i < selectionSize; i++) {
                if (optionsSelected == null) {
                    optionsSelected = new StringBuilder(optionsAvailable.get(i));
                    if (idOptions != null) {
                        idSelected = new StringBuilder(idOptions.get(i));
                    }
                } else {
                    optionsSelected.append(",");
                    optionsSelected.append(optionsAvailable.get(i));
                    if (idOptions != null) {
                        idSelected.append(",");
                        idSelected.append(idOptions.get(i));
                    }
                }
            }

            if (idOptions != null) {
                chatMessageAdapter.updateLastInputMessage();
                if (optionsSelected != null) {
                    sendToZia(optionsSelected.toString(), idSelected.toString());
                }
            } else {
                chatMessageAdapter.updateLastInputMessage();
                if (optionsSelected != null) {
                    sendToZia(optionsSelected.toString(), null);
                }
            }
        }
    }

    @Override
    public final void onDiscardButtonClick(int position) {
        // Discarding updates the last input message and sends the literal text stop.
        chatMessageAdapter.updateLastInputMessage();
        sendToZia("stop", null);
    }

    private void sendMessage() {
        // Offline, only the dialog appears and the typed text stays in the field.
        if (!isNetworkAvailable()) {
            showNoNetworkAlert();
            return;
        }

        Editable editable = chatViewHolder.msgEditText.getText();
        String charSequence;

        if (!(editable instanceof SpannableStringBuilder)) {
            charSequence = editable.toString();
        } else {
            SpannableStringBuilder builder = (SpannableStringBuilder) editable;
            // Mention spans, searched from offset 1, become "@[name:id]" tokens. Each token shifts
            // later offsets by id length plus 4: a span "Anna" with id 12 becomes "@[Anna:12]",
            // ten characters for four, so later spans move by 6. This holds only while each span's
            // text is exactly its name.
            UserMentionSpan[] spans = builder.getSpans(1, builder.length(), UserMentionSpan.class);
            if (spans == null || spans.length <= 0) {
                charSequence = editable.toString();
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(builder.toString());
                int index = 0;
                for (UserMentionSpan span : spans) {
                    stringBuilder.replace(builder.getSpanStart(span) + index, builder.getSpanEnd(span) + index, "@[" + span.getName() + ":" + span.getId() + "]");
                    index += span.getId().length() + 4;
                }
                charSequence = stringBuilder.toString();
            }
        }
        // Text that is blank after trimming sends nothing, even though the grey send button can
        // still be clicked.
        charSequence = charSequence.trim();
        if (!charSequence.isEmpty()) {
            // The coordinator's selected users are cleared before the message goes out.
            mZiaChatSuggestionsCoordinator.removeSelectedUsers();
            hideHelpAndSendMessage(charSequence);
        }
    }

    /**
     * Closes the panel if open and sends the text with no option id; both typed text and tapped
     * onboarding sentences come through here.
     */
    private void hideHelpAndSendMessage(String message) {
        if (chatViewHolder.chatInvocationLayout.getVisibility() == View.VISIBLE) {
            closeInvocation();
        }
        sendToZia(message, null);
    }

    /**
     * A null Boolean from the preference lookup counts as false.
     */
    private boolean isSharedPreferenceContainsUserData() {
        Boolean booleanPref = ZiaPreferenceUtil.containsKey("ziasdk_current_user_data");
        return booleanPref != null && booleanPref;
    }

    private void getSession(final String msg, final String option_id) {
        // After three failed attempts the count is 3, so the next call hides the input and send
        // area, shows the blocked notice and stops. Before that, client session data is fetched
        // with false and handed to createSessionWith.
        if (getSessionRetryCount == 3) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chatViewHolder.chatBottomRightLayout.setVisibility(View.GONE);
                    chatViewHolder.msgEditText.setVisibility(View.GONE);
                    chatViewHolder.chatBlockedTextView.setVisibility(View.VISIBLE);
                }
            });
            return;
        }
        CommonUtil.getClientSessionData(false, new Zia.ResultHandler<JSONObject>() {
            @Override
            public void onResult(JSONObject data) {
                createSessionWith(msg, option_id, data);
            }
        });
    }

    /**
     * Non-empty extraData selects the constructor that includes it. On success the id under
     * sessions.id becomes the shared ZiaSdkConstants.session, the waiting message is sent and the
     * count resets; a parse error or a failure adds one and loops back through getSession.
     */
    private void createSessionWith(final String msg, final String option_id, JSONObject extraData) {
        GetSessionTask getSessionTask;

        if (extraData != null && extraData.length() > 0) {
            getSessionTask = new GetSessionTask("chat", "mobile", "android", CommonUtil.getContext().getPackageName(), extraData);
        } else {
            getSessionTask = new GetSessionTask("chat", "mobile", "android", CommonUtil.getContext().getPackageName());
        }

        ZiaExecutor.execute(getSessionTask, new ZiaTask.Listener() {
            @Override
            public void completed(ZiaResponse result) {
                try {

                    Hashtable h1Root = (Hashtable) HttpDataWrapper.getObject(CommonUtil.getString((String) result.getData()));
                    if (h1Root != null) {
                        Hashtable h2 = (Hashtable) h1Root.get("sessions");
                        String session_id = CommonUtil.getString(h2.get("id"));

                        ZiaSdkConstants.session = session_id;

                        actualSendToZia(msg, option_id, null);

                        getSessionRetryCount = 0;

                    }
                } catch (Exception e) {
                    ZiaLog.e(TAG, e.getMessage());
                    getSessionRetryCount = getSessionRetryCount + 1;
                    getSession(msg, option_id);
                }
            }

            @Override
            public void failed(ZiaResponse result) {
                getSessionRetryCount = getSessionRetryCount + 1;
                getSession(msg, option_id);
            }
        });

    }

    /**
     * True only when an active network exists and reports connected; a missing connectivity
     * service counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (manager != null) {
            networkInfo = manager.getActiveNetworkInfo();
        }
        return networkInfo != null && networkInfo.isConnected();
    }


    private void showNoNetworkAlert() {
        CommonUtil.getNoNetworkAlertDialog(this).show();
    }

    final void showBringToBottom(boolean isToShow) {
        // Never shown over an open image preview. The click scrolls to position 0, the bottom of
        // the reversed list, and the listener is set again on each show.
        if (isToShow) {
            if (imagePreviewHandler != null && imagePreviewHandler.isVisible()) {
                return;
            }
            chatViewHolder.scrollToBottomParent.setVisibility(View.VISIBLE);
            chatViewHolder.scrollToBottomParent.bringToFront();
            chatViewHolder.scrollToBottomButton.show();
            chatViewHolder.scrollToBottomParent.setOnClickListener(view -> chatViewHolder.chatRecyclerView.smoothScrollToPosition(0));
        } else {
            chatViewHolder.scrollToBottomParent.setVisibility(View.GONE);
        }
    }


    /**
     * Changes only the color: the button stays clickable and sendMessage filters blank text. An
     * unthemed button gets a fixed fallback color.
     */
    private void disableSendButton() {
        if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_WINDOW_EDITTEXT_INPUT_SEND_DISABLE) != null) {
            chatViewHolder.sendButton.getBackground().setColorFilter(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_WINDOW_EDITTEXT_INPUT_SEND_DISABLE), PorterDuff.Mode.SRC_ATOP);
        } else {
            chatViewHolder.sendButton.getBackground().setColorFilter(Color.parseColor("#c5c8ce"), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * An unthemed button takes the primary color.
     */
    private void enableSendButton() {
        if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_WINDOW_EDITTEXT_INPUT_SEND_ENABLE) != null) {
            chatViewHolder.sendButton.getBackground().setColorFilter(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_WINDOW_EDITTEXT_INPUT_SEND_ENABLE), PorterDuff.Mode.SRC_ATOP);
        } else {
            chatViewHolder.sendButton.getBackground().setColorFilter(CommonUtil.getPrimaryColor(), PorterDuff.Mode.SRC_ATOP);
        }
    }

    private void hideKeyboard() {
        CommonUtil.hideKeyBoard(chatViewHolder.msgEditText);
    }

    /**
     * An open panel is closed before help is turned off, so a disabled help button never leaves
     * the panel showing.
     */
    private void disableHelpButton() {
        if (chatViewHolder.chatInvocationLayout.getVisibility() == View.VISIBLE) {
            closeInvocation();
        }
        chatViewHolder.chatBottomHelpParent.setEnabled(false);
    }

    private void enableHelpButton() {
        chatViewHolder.chatBottomHelpParent.setEnabled(true);
    }

    /**
     * Must run before closeInvocation or openInvocation starts these; the come-down and come-up
     * pair is shared by the panel and the list in opposite directions.
     */
    private void loadAnimations() {
        invocationsComeDownAnimation = AnimationUtils.loadAnimation(this, R.anim.ziasdk_call_invocations_come_down_animation);
        invocationsCameUpAnimation = AnimationUtils.loadAnimation(this, R.anim.ziasdk_call_invocations_come_up_animation);

        invCloseDownAnim = AnimationUtils.loadAnimation(this, R.anim.ziasdk_chat_invocation_close);
        invCloseUpAnim = AnimationUtils.loadAnimation(this, R.anim.ziasdk_chat_invocations_close_up);
    }

    /**
     * Lets the network listener's anonymous classes reach runOnUiThread through this activity.
     */
    private Activity getActivity() {
        return this;
    }

    /**
     * The span covers the whole user name and uses the themed mention color or a fixed fallback;
     * sendMessage later turns it into an id token.
     */
    private SpannableStringBuilder getUserMentionSpanString(ZiaUser user) {
        String name = user.getUserName();
        SpannableStringBuilder spanStringBuilder = new SpannableStringBuilder(name);

        Integer color = ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_USER_MENTION_TEXT_COLOR);
        if (color == null) {
            color = Color.parseColor("#2589db");
        }
        spanStringBuilder.setSpan(new UserMentionSpan(color, user), 0, name.length(), 0);
        return spanStringBuilder;
    }

    /**
     * Replaces everything from the last "@" to the end with the mention span, registering the user
     * with the coordinator first; with no "@" nothing changes. mReplaceSpan is set false so the
     * text change this causes is not read as the user shortening a mention.
     */
    private void placeUserName(ZiaUser selectedUser) {
        Editable editable = chatViewHolder.msgEditText.getText();
        String message = editable.toString();
        int index = message.lastIndexOf("@");
        if (index == -1) {
            return;
        }
        mZiaChatSuggestionsCoordinator.addSelectedUser(selectedUser.getZuID());

        if (editable instanceof SpannableStringBuilder) {
            SpannableStringBuilder stringBuilder = (SpannableStringBuilder) editable;
            mReplaceSpan = false;
            stringBuilder.replace(index, stringBuilder.length(), getUserMentionSpanString(selectedUser));
            mReplaceSpan = false;
            chatViewHolder.msgEditText.setText(stringBuilder);
            chatViewHolder.msgEditText.setSelection(stringBuilder.length());
        } else {
            message = message.substring(0, --index);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(message);
            stringBuilder.append(getUserMentionSpanString(selectedUser));
            mReplaceSpan = false;
            chatViewHolder.msgEditText.setText(stringBuilder);
        }
    }

    @Override
    public void onItemSelected(ZiaUser ziaUser) {
        mReplaceSpan = false;
        placeUserName(ziaUser);
    }

    /**
     * Caps the suggestion list at the visible window height minus the toolbar and 200 pixels: a
     * 1800 pixel frame with a 150 pixel toolbar allows 1450.
     */
    private void setHeightForSuggestionView() {
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        mZiaChatSuggestionsCoordinator.setAvailableMaxHeight(r.height() -
                chatViewHolder.toolBarParent.getHeight() - 200);
    }

    @Override
    public final void onRequiredHeightChange(int height) {
        if (chatViewHolder.chatInvocationLayout.getVisibility() == View.VISIBLE) {
            closeInvocation();
        }

        if (height == 0 || chatViewHolder.msgEditText.getText().toString().contains("@")) {
            chatViewHolder.setSuggestionContainerHeight(height);
        }
    }

    /**
     * When isPrevented is true, the selection menu loses copy and cut, and share on API 23 and
     * later; otherwise the callback keeps the default menu. Both return true on create so the menu
     * still appears.
     */
    private void setTextSelection(boolean isPrevented) {
        if (isPrevented) {
            chatViewHolder.msgEditText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return true;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    menu.removeItem(android.R.id.copy);
                    menu.removeItem(android.R.id.cut);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        menu.removeItem(android.R.id.shareText);
                    }
                    return true;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                }
            });
        } else {
            chatViewHolder.msgEditText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return true;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return true;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                }
            });
        }
    }

    /**
     * Only the last mention span is checked, and only when it ends at the end of the text, no
     * space sits at or after its last character, and its length no longer equals the name length.
     * Text ending in a newline is skipped, and so is empty text, where lastIndexOf gives -1, equal
     * to length - 1.
     */
    private void removeUserMentionSpanIfEdited(Editable editable) {
        if (!mReplaceSpan) {
            mReplaceSpan = true;
            return;
        }

        String message = editable.toString();

        // nothing to do when the text ends with a new line
        if (message.lastIndexOf("\n") == message.length() - 1) {
            return;
        }

        if (!(editable instanceof SpannableStringBuilder)) {
            return;
        }

        int lastSpaceIndex = message.lastIndexOf(" ");
        UserMentionSpan[] ziaUserSpans = editable.getSpans(0, editable.length(), UserMentionSpan.class);
        if (ziaUserSpans == null || ziaUserSpans.length == 0) {
            return;
        }

        SpannableStringBuilder stringBuilder = (SpannableStringBuilder) editable;
        UserMentionSpan deepSpan = ziaUserSpans[ziaUserSpans.length - 1];
        int spanStart = stringBuilder.getSpanStart(deepSpan);
        int spanEnd = stringBuilder.getSpanEnd(deepSpan);
        if (spanEnd < stringBuilder.length() ||
                lastSpaceIndex > spanEnd - 1 ||
                spanEnd - spanStart == deepSpan.getName().length()) {
            return;
        }
        // Setting mReplaceSpan false keeps the replace below, which fires the watcher again, from
        // being checked; the user leaves the coordinator before the span is removed.
        mReplaceSpan = false;
        mZiaChatSuggestionsCoordinator.removeSelectedUser(deepSpan.getId());
        stringBuilder.removeSpan(deepSpan);
        // Keeps the whole remaining text of the span. Example: "Anna" cut to "Ann" becomes "@Ann".
        stringBuilder.replace(spanStart, spanEnd, "@" + stringBuilder.subSequence(spanStart, stringBuilder.length()));
    }
}
