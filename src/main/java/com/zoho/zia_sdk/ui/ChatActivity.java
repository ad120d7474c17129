/*
 * Runs the chat screen: it builds and themes the views, shows stored messages read through a
 * loader, and sends what the user types or picks to the server as network tasks. Startup takes a
 * cached client contract from SharedPreferences or fetches a new one, and both routes end in
 * initializeAdapter, which asks the server for messages. A local "message_receiver" broadcast then
 * reloads the loader, whose rows refresh the adapter. Sending inserts a SENDING row and a thinking
 * placeholder, gets a session first when ZiaSdkConstants.session is null, and then runs
 * SendMessageTask. The isZiaThinking, isNewChat, mReplaceSpan and getSessionRetryCount fields
 * carry state between these callbacks.
 */
package com.zoho.zia_sdk.ui;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.zoho.zia_sdk.InternalAccess;
import com.zoho.zia_sdk.R;
import com.zoho.zia_sdk.Zia;
import com.zoho.zia_sdk.constants.ChatWindowLongPressActions;
import com.zoho.zia_sdk.constants.ZiaSdkConstants;
import com.zoho.zia_sdk.dataprovider.ZiaDataProvider;
import com.zoho.zia_sdk.graphics.UserMentionSpan;
import com.zoho.zia_sdk.handlers.ImagePreviewHandler;
import com.zoho.zia_sdk.handlers.MessageLongPressHandler;
import com.zoho.zia_sdk.handlers.PreviewAnimationHandler;
import com.zoho.zia_sdk.model.InvocationData;
import com.zoho.zia_sdk.model.InvocationResponse;
import com.zoho.zia_sdk.model.ZiaUser;
import com.zoho.zia_sdk.networking.GetClientContractTask;
import com.zoho.zia_sdk.networking.GetSessionTask;
import com.zoho.zia_sdk.networking.SendMessageTask;
import com.zoho.zia_sdk.networking.ZiaResponse;
import com.zoho.zia_sdk.networking.ZiaTask;
import com.zoho.zia_sdk.networking.authentication.Credential;
import com.zoho.zia_sdk.provider.CursorUtility;
import com.zoho.zia_sdk.provider.ZiaSdkContentProvider;
import com.zoho.zia_sdk.provider.ZiaSdkContract;
import com.zoho.zia_sdk.suggestion.ZiaChatSuggestionsCoordinator;
import com.zoho.zia_sdk.suggestion.ZiaChatSuggestionsFragment;
import com.zoho.zia_sdk.suggestion.ZiaChatSuggestionsListener;
import com.zoho.zia_sdk.ui.adapter.ChatMessageAdapter;
import com.zoho.zia_sdk.ui.adapter.InvocationAdapter;
import com.zoho.zia_sdk.ui.listener.ChatCommonListener;
import com.zoho.zia_sdk.ui.listener.OnMessageItemClickListener;
import com.zoho.zia_sdk.ui.listener.OnOptionSelectListener;
import com.zoho.zia_sdk.ui.viewholder.ChatViewHolder;
import com.zoho.zia_sdk.utils.ChatCache;
import com.zoho.zia_sdk.utils.ChatMessageAdapterUtil;
import com.zoho.zia_sdk.utils.ZiaTheme;
import com.zoho.zia_sdk.utils.ZiaTheme.textViewCustomization;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The activity is its own text watcher, item click and option listener, loader callback and
 * suggestion listener, so the views, fragments and loaders set up in onCreate all report back to
 * this one instance.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class ChatActivity extends AppCompatActivity implements TextWatcher, ChatCommonListener, OnMessageItemClickListener, OnOptionSelectListener, LoaderManager.LoaderCallbacks<ArrayList<HashMap>>, ZiaChatSuggestionsListener {

  public int totalVisibleItemOnHome = 0;
  /**
   * Stays 0 until the first sendToZia call in this activity, which then drops the first
   * messageData row or switches to the list state, and sets it to 1 so later sends skip that step.
   */
  public int isNewChat = 0;
  public int paramRepromptCount = 0;
  /**
   * Counts failed session requests in a row. getSession gives up when it reaches 3, and a
   * successful session resets it to 0.
   */
  public int getSessionRetryCount;
  public ChatViewHolder chatViewHolder;
  public boolean ifParamReprompt = false;
  /**
   * Assigned only in initializeAdapter, so it is null until a client contract is available.
   * onLoadFinished and onDestroy check it for null.
   */
  public ChatMessageAdapter chatMessageAdapter;
  public CardView toolbarParent;
  public LinearLayoutManager chatLayoutManager;
  public ChatCache chatCache;
  public boolean ifTipParentClosed = true;
  public boolean mShouldDisableInput = false;
  public boolean mShouldHideHelp = false;
  /**
   * While true, sendToZia ignores new messages. It is set when a message goes out and is reset
   * from the adapter's state or to false when the loader finishes.
   */
  public boolean isZiaThinking = false;
  /**
   * sendToZia reads the TIME of the first entry to give a new message a time one greater, and
   * removes that entry on the first send.
   */
  public ArrayList<HashMap> messageData = new ArrayList<>();
  /**
   * One shared map is used as the thinking placeholder row. Every send adds this same instance to
   * the adapter again.
   */
  public HashMap<String, Object> ziaThinkingHashMap = new HashMap<>();
  public RelativeLayout chatInvocationLayout;
  public RecyclerView chatInvocationsRecyclerView;
  public ProgressBar invocLoader;
  public TextView invocEmpty;
  public LinearLayout tipParent;
  public ImagePreviewHandler imagePreviewHandler;
  public String skillName;
  public Animation invCloseUpAnim, invCloseDownAnim, invocationsComeDownAnimation, invocationsCameUpAnimation;
  /**
   * Holds the END_CHAT, HIDE_CHAT_TOP_VIEW and SHOW_CHAT_TOP_VIEW actions that onResume registers
   * `listener` for.
   */
  public IntentFilter filter;
  public RelativeLayout invocationCloseParent;
  public boolean mShouldCallCompletion = false;
  /**
   * The custom top view from the theme, or null when none is shown. SHOW builds it only while it
   * is null, and HIDE removes it and clears it.
   */
  public View mBannerView = null;
  /**
   * Records whether `listener` is registered, so onResume, onPause and onDestroy register and
   * unregister it in pairs.
   */
  public boolean isListenerAdded = false;
  public ZiaChatSuggestionsCoordinator mZiaChatSuggestionsCoordinator;
  /**
   * When false, the next afterTextChanged pass skips the mention span repair once and sets it back
   * to true. It is cleared before edits made in code so they are not treated as user edits.
   */
  public boolean mReplaceSpan = true;

  /**
   * Receives the three actions in `filter`: it finishes the activity, removes the top banner, or
   * adds the themed top banner below the toolbar.
   */
  public BroadcastReceiver listener = new BroadcastReceiver() {

    @Override
    public void onReceive(final Context context, Intent intent) {
      String action = intent.getAction();

      if ("END_CHAT".equals(action)) {
        finish();
      } else if ("HIDE_CHAT_TOP_VIEW".equals(action)) {
        if (mBannerView != null) {
          ConstraintLayout parentLayout = (ConstraintLayout) findViewById(R.id.parentview);
          parentLayout.removeView(mBannerView);
          mBannerView = null;
        }
      } else if ("SHOW_CHAT_TOP_VIEW".equals(action)) {

        // buttonMargin plus 2 is added to the toolbar height to give the banner's top margin. For
        // example, a toolbar 56 px high gives 56 + 8 + 2 = 66.
        int toolbarHeight = 0, buttonMargin = 8;
        ConstraintLayout parentLayout = (ConstraintLayout) findViewById(R.id.parentview);

        // The banner is built only while none exists, so a second SHOW broadcast does nothing.
        if (mBannerView == null) {

          if (ZiaTheme.getInstance().viewHashtable.get(ZiaTheme.view.ZIA_CHAT_TOP_VIEW) != null) {
            mBannerView = ZiaTheme.getInstance().viewHashtable.get(ZiaTheme.view.ZIA_CHAT_TOP_VIEW).buildView(context);
          }

          // A theme with no top view, or a builder that returns null, leaves the screen unchanged.
          if (mBannerView == null) {
            return;//Return if custom view is null
          }

          // Keeps the width and height the builder set, if any. Otherwise it uses match_parent by
          // wrap_content, rewrapped as ConstraintLayout params because the view goes into a
          // ConstraintLayout.
          int width = mBannerView.getLayoutParams() != null ? mBannerView.getLayoutParams().width : ViewGroup.LayoutParams.MATCH_PARENT;
          int height = mBannerView.getLayoutParams() != null ? mBannerView.getLayoutParams().height : ViewGroup.LayoutParams.WRAP_CONTENT;
          ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width, height);
          mBannerView.setLayoutParams(layoutParams);
          parentLayout.addView(mBannerView);

          int parentId = parentLayout.getId();
          int childId = mBannerView.getId();

          //Calculate the margin to be give from toolbar
          if (chatViewHolder.mToolbar != null) {
            toolbarHeight = chatViewHolder.mToolbar.getHeight() + buttonMargin + 2;
          }

          // ConstraintSet joins views by id, so a view without one gets a generated id before the
          // constraints are built.
          if (childId == View.NO_ID) {
            childId = View.generateViewId();
            mBannerView.setId(childId);
          }

          ConstraintSet constraintSet = new ConstraintSet();
          // Cloning copies the constraints the other children already have, so applying the set
          // later does not drop them.
          constraintSet.clone(parentLayout);

          constraintSet.connect(childId, ConstraintSet.LEFT, parentId, ConstraintSet.LEFT);
          constraintSet.connect(childId, ConstraintSet.RIGHT, parentId, ConstraintSet.RIGHT);
          constraintSet.connect(childId, ConstraintSet.TOP, parentId, ConstraintSet.TOP, toolbarHeight);

          // Applies the new left, right and top connections, then asks for a new layout so the
          // banner takes its place.
          constraintSet.applyToInternal(parentLayout, true);
          parentLayout.setConstraintSet(null);
          parentLayout.requestLayout();
        }
      }
    }

  };

  /**
   * Registered in onCreate and unregistered in onDestroy. "refresh_list" (any letter case) shows
   * the loading state and runs loader 1, which refreshes the whole adapter.
   * "refresh_list_on_scroll" (exact match) runs loader 2, which only updates the list and leaves
   * the view state as it is.
   */
  public BroadcastReceiver chatMessageReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {

      // null check for bundle
      Bundle bundle = intent.getExtras();
      if (bundle != null && bundle.containsKey("action")) {
        String method = bundle.getString("action");
        if ("refresh_list".equalsIgnoreCase(method)) {
          setState(1);
          // initLoader reuses the loader if it already exists, so forceLoad is needed to run the
          // query again.
          getSupportLoaderManager().initLoader(1, null, ChatActivity.this).forceLoad();
        } else if ("refresh_list_on_scroll".equals(method)) {
          getSupportLoaderManager().initLoader(2, null, ChatActivity.this).forceLoad();
        }
      }
    }
  };

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (mShouldCallCompletion) {
      mShouldCallCompletion = false;
      throw new NullPointerException();
    }
  }

  /**
   * Callback from the suggestions fragment. It closes the help panel, then applies the height only
   * when the list collapses (0) or the input contains "@", so text without a mention never opens
   * the list.
   */
  @Override
  public void onRequiredHeightChange(int requiredHeight) {
    if (chatInvocationLayout.getVisibility() == View.VISIBLE) {
      closeInvocation();
    }
    if (requiredHeight == 0 || chatViewHolder.msgEditText.getText().toString().contains("@")) {
      chatViewHolder.setSuggestionContainerHeight(requiredHeight);
    }
  }

  @Override
  public void onItemSelected(ZiaUser ziaUser) {
    // User Suggestions
    mReplaceSpan = false;
    Editable msgEditText = chatViewHolder.msgEditText.getText();
    int atCharIndex = msgEditText.toString().lastIndexOf("@");

    if (atCharIndex != -1) {
      mZiaChatSuggestionsCoordinator.addSelectedUser(ziaUser.zuID);

      if (msgEditText instanceof SpannableStringBuilder) {
        SpannableStringBuilder editTextSpannableStringBuilder = (SpannableStringBuilder) msgEditText;
        // Editing the Editable fires afterTextChanged, which can set the flag back to true. That
        // is why it is cleared again before setText, so the new span is not taken for a damaged
        // mention.
        mReplaceSpan = false; // To avoid call under afterTextChanged()
        editTextSpannableStringBuilder.replace(atCharIndex, editTextSpannableStringBuilder.length(), getUserMentionSpanString(ziaUser));
        mReplaceSpan = false;
        chatViewHolder.msgEditText.setText(editTextSpannableStringBuilder);
        chatViewHolder.msgEditText.setSelection(editTextSpannableStringBuilder.length());
      } else {
        // When the Editable is not a SpannableStringBuilder, a new builder is made from the text
        // before the character that precedes "@", and the span is appended.
        String inputString = msgEditText.toString();
        String messageSubString = inputString.substring(0, atCharIndex - 1);
        SpannableStringBuilder mentionUserSpannableString = new SpannableStringBuilder(messageSubString);
        mentionUserSpannableString.append(getUserMentionSpanString(ziaUser));
        mReplaceSpan = false;
        chatViewHolder.msgEditText.setText(mentionUserSpannableString);
      }
    }
  }

  /**
   * The span covers the whole user name and carries the ZiaUser, so the send button can later read
   * its name and id. The color comes from the theme, or a fixed default when the theme sets none.
   */
  public SpannableStringBuilder getUserMentionSpanString(ZiaUser user) {
    //Get User Mention Span
    String userName = user.userName;
    SpannableStringBuilder spannableString = new SpannableStringBuilder(userName);
    Integer defaultTextColor = ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_USER_MENTION_TEXT_COLOR);
    if (defaultTextColor == null) {
      defaultTextColor = Color.parseColor("#2589db");
    }
    UserMentionSpan userMentionSpan = new UserMentionSpan(defaultTextColor, user);
    spannableString.setSpan(userMentionSpan, 0, userName.length(), 0);

    return spannableString;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Shows a dialog whose items map one to one, in order, onto `actions`, so the clicked index
   * `which` picks the action to perform. Copy (id 1) appears unless text copying is prevented.
   * Delete (id 2) appears only when the row's MSG_STATUS string equals FAILED's value.
   */
  @Override
  public void onContentLongClick(HashMap messageMap, View view, boolean isSender, int position, int messageId) {
    final MessageLongPressHandler longPressHandler = new MessageLongPressHandler(messageMap, view, isSender, position, messageId);
    longPressHandler.optionSelectListener = this;
    AlertDialog.Builder builder = new AlertDialog.Builder(ChatActivity.this);

    // Copy is offered unless text copying is prevented, delete only for failed messages
    final ArrayList<ChatWindowLongPressActions> actions = new ArrayList<>();
    if (InternalAccess.getZiaHandler() != null && !InternalAccess.getZiaHandler().isTextCopyPrevented()) {
      actions.add(new ChatWindowLongPressActions(1, "Copy"));
    }
    if (longPressHandler.messagemap.get("MSG_STATUS") != null && longPressHandler.messagemap.get("MSG_STATUS").equals(String.valueOf(ZiaSdkContract.MSG_STATUS.FAILED.value))) {
      actions.add(new ChatWindowLongPressActions(2, "Delete"));
    }

    Iterator<ChatWindowLongPressActions> iterator = actions.iterator();
    int index = 0;
    String[] actionNames = new String[actions.size()];
    while (iterator.hasNext()) {
      actionNames[index] = iterator.next().name;
      index++;
    }
    builder.setItems(actionNames, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        longPressHandler.performAction(actions.get(which));
      }
    });
    // With no action offered, no dialog is shown.
    if (!actions.isEmpty()) {
      builder.show();
    }
  }

  /**
   * Sets the screen up in order: views, help panel, toolbar, input theming, image preview, then
   * the client contract. That last step ends in initializeAdapter and the message load.
   */
  @Override
  @SuppressLint("ClickableViewAccessibility")
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    // Without a handler the activity closes before inflating any layout. The return keeps the rest
    // of setup from touching views that were never created.
    if (InternalAccess.getZiaHandler() == null) {
      Zia.sResponseCode = null;
      finish();
      return;
    } else {
      setContentView(R.layout.ziasdk_activity_chat);
    }
    // ChatViewHolder looks up its views in this activity, so it must come after setContentView.
    chatViewHolder = new ChatViewHolder(this);
    getSessionRetryCount = 0;
    filter = new IntentFilter();
    ChatActivity.this.filter.addAction("END_CHAT");
    ChatActivity.this.filter.addAction("HIDE_CHAT_TOP_VIEW");
    ChatActivity.this.filter.addAction("SHOW_CHAT_TOP_VIEW");
    // The skill name from the intent is the one actualSendToZia sends with. The invocation request
    // below uses Zia.skillName instead.
    skillName = this.getIntent().getStringExtra("skillname");

    // These four animations are reused each time the help panel opens and closes, on the panel,
    // its close area and the chat list.
    invocationsComeDownAnimation = AnimationUtils.loadAnimation(ChatActivity.this, R.anim.ziasdk_call_invocations_come_down_animation);
    invocationsCameUpAnimation = AnimationUtils.loadAnimation(ChatActivity.this, R.anim.ziasdk_call_invocations_come_up_animation);
    invCloseDownAnim = AnimationUtils.loadAnimation(ChatActivity.this, R.anim.ziasdk_chat_invocation_close);
    invCloseUpAnim = AnimationUtils.loadAnimation(ChatActivity.this, R.anim.ziasdk_chat_invocations_close_up);

    chatInvocationsRecyclerView = (RecyclerView) findViewById(R.id.chatInvocationsRecyclerView);
    chatInvocationLayout = (RelativeLayout) findViewById(R.id.invocationLayout);
    invocLoader = (ProgressBar) findViewById(R.id.invocationLoader);
    invocEmpty = (TextView) findViewById(R.id.invocationEmpty);
    final TextView invHeading = (TextView) findViewById(R.id.invocations_heading);
    tipParent = (LinearLayout) findViewById(R.id.tip_parent);
    toolbarParent = (CardView) findViewById(R.id.toolbarparent);
    invocationCloseParent = (RelativeLayout) findViewById(R.id.invocationcloseparent);

    // Add ZiaChatSuggestionsFragment.
    ZiaChatSuggestionsFragment mZiaChatSuggestionsFragment = new ZiaChatSuggestionsFragment();
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    int fragmentContainerId = R.id.zia_chat_suggestions_container;
    transaction.replace(fragmentContainerId, mZiaChatSuggestionsFragment);
    transaction.commit();
    mZiaChatSuggestionsCoordinator = mZiaChatSuggestionsFragment;
    mZiaChatSuggestionsCoordinator.setZiaChatSuggestionsListener(this);

    // A null or GONE theme value hides the help button and INVISIBLE keeps its space. Only the
    // visible case themes the heading and fetches invocation sentences.
    if (ZiaTheme.getInstance().visibilityDataSet.get(ZiaTheme.visibility.ZIA_CHAT_INVOCATIONS_SENTENCES) == null || ZiaTheme.getInstance().visibilityDataSet.get(ZiaTheme.visibility.ZIA_CHAT_INVOCATIONS_SENTENCES) == View.GONE) {
      chatViewHolder.chatbottom_help_parent.setVisibility(View.GONE);
    } else if (ZiaTheme.getInstance().visibilityDataSet.get(ZiaTheme.visibility.ZIA_CHAT_INVOCATIONS_SENTENCES) != null && ZiaTheme.getInstance().visibilityDataSet.get(ZiaTheme.visibility.ZIA_CHAT_INVOCATIONS_SENTENCES) == View.INVISIBLE) {
      chatViewHolder.chatbottom_help_parent.setVisibility(View.INVISIBLE);
    } else {
      chatViewHolder.chatbottom_help_parent.setVisibility(View.VISIBLE);
      // Shows the panel's loader until the request returns. An empty list or a failure shows the
      // empty text, and data shows the list.
      setInvocationState(101);
      if (ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_INVOCATIONS_HEADING) != null) {
        invHeading.setTextColor(ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_INVOCATIONS_HEADING));
      }
      if (ZiaTheme.getInstance().fontDataSet.get(ZiaTheme.font.ZIA_CHAT_INVOCATIONS_HEADING) != null) {
        invHeading.setTypeface(ZiaTheme.getInstance().fontDataSet.get(ZiaTheme.font.ZIA_CHAT_INVOCATIONS_HEADING));
      }
      ZiaDataProvider.INSTANCE.getInvocations(new ZiaDataProvider.InvocationCallback() {

        @Override
        public void onInvocationSuccess(final InvocationResponse response) {
          ArrayList<InvocationData> list = response.getListInvocationData();
          if (list == null || list.size() <= 0) {
            setInvocationState(102);
          } else {
            setInvocationState(103);
            // The adapter and RecyclerView are set up on the UI thread because the callback may
            // arrive on another thread. setInvocationState posts its own work for the same reason.
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                String currentDate = response.getCurrentDate();
                SimpleDateFormat sdf;
                Date d;
                String dateString = "";
                // Converts the server date from dd/MM/yyyy into ZiaSdkConstants.DATEFORMAT. A null
                // date, or one that fails to parse, leaves dateString empty after the error is
                // logged.
                try {
                  sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                  if (currentDate != null) {
                    d = sdf.parse(currentDate);
                    sdf.applyPattern(ZiaSdkConstants.DATEFORMAT);
                    dateString = sdf.format(d);
                  }
                } catch (Exception pe) {
                  ChatMessageAdapterUtil.e(pe.getMessage());
                }
                InvocationAdapter chatInvocationsAdapter = new InvocationAdapter(ChatActivity.this, response.getListInvocationData(), response.getExamples(), null, dateString);
                chatInvocationsRecyclerView.setLayoutManager(new LinearLayoutManager(ChatActivity.this));
                chatInvocationsRecyclerView.setAdapter(chatInvocationsAdapter);
                chatInvocationsRecyclerView.setVisibility(View.VISIBLE);
              }
            });
          }
        }

        @Override
        public void onInvocationFailure() {
          Context context = getApplicationContext();
          CharSequence text = context.getResources().getString(R.string.zia_sdk_error);
          Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
          setInvocationState(102);
        }
      }, Zia.skillName);
    }

    invocationCloseParent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (chatInvocationLayout.getVisibility() == View.VISIBLE) {
          closeInvocation();
        }
      }
    });

    // The toolbar becomes the action bar with an up arrow. Its title comes from the theme text, or
    // from the app name string when the theme sets none.
    setSupportActionBar(chatViewHolder.mToolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setHomeButtonEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);

      if (ZiaTheme.getInstance().textViewCustomization.get(textViewCustomization.ZIA_CHAT_TOOLBAR_TITLE) != null) {
        String title = ZiaTheme.getInstance().textViewCustomization.get(textViewCustomization.ZIA_CHAT_TOOLBAR_TITLE);
        actionBar.setTitle(title);
      } else {
        actionBar.setTitle(this.getString(R.string.zia_sdk_appname));
      }
    }

    if (ZiaTheme.getInstance().drawableHashtable.get(ZiaTheme.drawable.ZIA_CHAT_TOOLBAR_BACK_ICON) != null) {
      getSupportActionBar().setHomeAsUpIndicator(ZiaTheme.getInstance().drawableHashtable.get(ZiaTheme.drawable.ZIA_CHAT_TOOLBAR_BACK_ICON));
    }
    // The toolbar first takes the primary color. A themed toolbar color, applied further down,
    // then sets the action bar background on top of it.
    chatViewHolder.mToolbar.setBackgroundColor(ChatMessageAdapterUtil.getPrimaryColor());

    // From here the activity watches the input: any edit closes the help panel, and
    // afterTextChanged handles suggestions, mention repair and the send button tint.
    chatViewHolder.msgEditText.addTextChangedListener(ChatActivity.this);
    if (Zia.ziaHandler != null) {
      // When copying is prevented, long press is turned off and the selection menu loses copy, cut
      // and share, so the text cannot be copied out.
      if (Zia.ziaHandler.isTextCopyPrevented()) {
        chatViewHolder.msgEditText.setLongClickable(false);
        setTextSelection(true);

      } else {
        chatViewHolder.msgEditText.setLongClickable(true);
        setTextSelection(false);
      }
    }

    if (ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_TOOLBAR_COLOR) != null) {
      getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_TOOLBAR_COLOR)));
    }

    // This receiver stays registered for the activity's whole life, unlike `listener`, which
    // follows onResume and onPause.
    LocalBroadcastManager.getInstance(this).registerReceiver(chatMessageReceiver, new IntentFilter("message_receiver"));
    if (ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_TOOLBAR_TITLE) != null) {
      chatViewHolder.mToolbar.setTitleTextColor(ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_TOOLBAR_TITLE));
    }
    // The window background color goes on the empty view, the chat list and the parent view, so
    // every state shows the same color.
    if (ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_WINDOW_BACKGROUND) != null) {
      chatViewHolder.chatemptyparent.setBackgroundColor(ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_WINDOW_BACKGROUND));
      chatViewHolder.chatRecyclerView.setBackgroundColor(ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_WINDOW_BACKGROUND));
      chatViewHolder.parentView.setBackgroundColor(ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_WINDOW_BACKGROUND));
    }

    // The input card's background must be a GradientDrawable for this cast. The border is a 1 px
    // stroke in the themed color.
    if (ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_WINDOW_EDITTEXT_BACKGROUND) != null) {
      ((GradientDrawable) chatViewHolder.chatInputCardView.getBackground()).setColor(ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_WINDOW_EDITTEXT_BACKGROUND));
    }

    if (ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_WINDOW_EDITTEXT_BORDER) != null) {
      ((GradientDrawable) chatViewHolder.chatInputCardView.getBackground()).setStroke(1, ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_WINDOW_EDITTEXT_BORDER));
    }

    if (ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_WINDOW_EDITTEXT) != null) {
      chatViewHolder.msgEditText.setTextColor(ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_WINDOW_EDITTEXT));
    }

    // The input starts empty, so the send button gets the disabled tint first. afterTextChanged
    // switches it later.
    if (ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_WINDOW_EDITTEXT_INPUT_SEND_DISABLE) != null) {
      chatViewHolder.sendButton.getBackground().setColorFilter(ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_WINDOW_EDITTEXT_INPUT_SEND_DISABLE), PorterDuff.Mode.SRC_ATOP);
    }

    if (ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_LOADING_COLOR) != null) {
      chatViewHolder.chatprogressbar.getIndeterminateDrawable().setColorFilter(ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_LOADING_COLOR), PorterDuff.Mode.SRC_ATOP);
      invocLoader.getIndeterminateDrawable().setColorFilter(ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_LOADING_COLOR), PorterDuff.Mode.SRC_ATOP);
    }

    // The title font is set by finding the toolbar child TextView whose text equals the toolbar
    // title. Only the first match is changed, and nothing changes if no child matches yet.
    if (ZiaTheme.getInstance().fontDataSet.get(ZiaTheme.font.ZIA_CHAT_TOOLBAR_TITLE) != null) {
      int childCount = chatViewHolder.mToolbar.getChildCount();
      for (int i = 0; i < childCount; i++) {
        final View child = chatViewHolder.mToolbar.getChildAt(i);
        if (child instanceof TextView) {
          final TextView textView = (TextView) child;
          if (textView.getText().equals(chatViewHolder.mToolbar.getTitle())) {
            try {
              textView.setTypeface(ZiaTheme.getInstance().fontDataSet.get(ZiaTheme.font.ZIA_CHAT_TOOLBAR_TITLE));
            } catch (Exception e) {
              e.printStackTrace();
            }
            break;
          }
        }
      }
    }

    if (ZiaTheme.getInstance().fontDataSet.get(ZiaTheme.font.ZIA_CHAT_WINDOW_EDITTEXT_INPUT) != null) {
      try {
        chatViewHolder.msgEditText.setTypeface(ZiaTheme.getInstance().fontDataSet.get(ZiaTheme.font.ZIA_CHAT_WINDOW_EDITTEXT_INPUT));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    chatViewHolder.customizeInvocationLayout();

    // When the panel is closed, a tap hides the scroll button and the keyboard, collapses
    // suggestions, and slides the panel in while the chat list slides out. A tap while the panel
    // is open closes it.
    chatViewHolder.chatbottom_help_parent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (chatInvocationLayout.getVisibility() == View.GONE) {

          showBringToBottom(false);

          if (chatInvocationLayout.getVisibility() == View.GONE) {
            ChatMessageAdapterUtil.hideKeyBoard(chatViewHolder.msgEditText);
            chatViewHolder.setSuggestionContainerHeight(0);
            chatInvocationLayout.setVisibility(View.VISIBLE);
            chatInvocationLayout.startAnimation(invocationsCameUpAnimation);
            invocationCloseParent.setVisibility(View.VISIBLE);
            invocationCloseParent.startAnimation(invCloseUpAnim);
            chatViewHolder.chatRecyclerView.startAnimation(invocationsComeDownAnimation);
            chatViewHolder.chatRecyclerView.setVisibility(View.GONE);
          }
        } else {
          closeInvocation();
        }
      }
    });

    // When the image preview closes, the toolbar fades back to full opacity over 200 ms, the
    // status bar gets a fixed default color and the menu is rebuilt. While its actions are
    // showing, the keyboard is hidden and the status bar takes the dark color passed in.
    imagePreviewHandler = new ImagePreviewHandler(ChatActivity.this, chatViewHolder.previewimageholder, new PreviewAnimationHandler() {
      @Override
      public void onOpen() {

      }

      @Override
      public void onClose() {
        ObjectAnimator.ofFloat(toolbarParent, "alpha", 1).setDuration(200).start();
        int statusBarColor = 0;
        try {
          statusBarColor = Color.parseColor("#4785cf");
        } catch (Exception e) {
          e.printStackTrace();
        }
        ChatActivity.this.getWindow().setStatusBarColor(statusBarColor);
        supportInvalidateOptionsMenu();
      }

      @Override
      public void onActionVisible(int primaryDarkColor) {
        ChatMessageAdapterUtil.hideKeyBoard(chatViewHolder.msgEditText);
        ChatActivity.this.getWindow().setStatusBarColor(primaryDarkColor);

      }

      @Override
      public void onActionHide() {

      }
    });

    chatCache = new ChatCache();
    // Shows the loading view until the first loader result arrives.
    setState(1);

    // A cached contract under "ziasdk_current_user_data" is reused, except with OAuth2 credentials
    // and an empty current user zuid, where it is fetched again. With no cache it is always
    // fetched, and both routes reach initializeAdapter.
    SharedPreferences settings = ChatMessageAdapterUtil.getPreferences();
    boolean hasData = settings != null && settings.contains("ziasdk_current_user_data");
    if (hasData) {
      if ((ChatMessageAdapterUtil.getCurrentUserZuid() == null || ChatMessageAdapterUtil.getCurrentUserZuid().trim().length() == 0) && (Zia.ziaHandler.getCredentialType() == Credential.Type.OAUTH2)) {
        retryClientContract();
      } else {
        ChatMessageAdapterUtil.setWelcomeMessage(ChatMessageAdapterUtil.getString("ziasdk_current_user_data"));
        initializeAdapter();
      }
    } else {
      retryClientContract();
    }
    // Turns each mention span into "@[name:zuid]" before sending. offset moves the later span
    // positions by how much the text has grown so far.
    chatViewHolder.sendButtonParent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Editable msgEditText = chatViewHolder.msgEditText.getText();
        String chatMessageString;
        if (msgEditText instanceof SpannableStringBuilder) {
          SpannableStringBuilder editTextSpannableStringBuilder = (SpannableStringBuilder) msgEditText;
          StringBuilder strBuilder = new StringBuilder();
          UserMentionSpan[] userMentions = editTextSpannableStringBuilder.getSpans(1, editTextSpannableStringBuilder.length(), UserMentionSpan.class);
          int offset = 0;
          if (userMentions != null && userMentions.length > 0) {
            strBuilder.append(editTextSpannableStringBuilder.toString());
            for (UserMentionSpan userMentionSpan : userMentions) {
              int spanStartIndex = editTextSpannableStringBuilder.getSpanStart(userMentionSpan);
              int spanEndIndex = editTextSpannableStringBuilder.getSpanEnd(userMentionSpan);
              String userName = userMentionSpan.getName();
              String userZuid = userMentionSpan.getID();
              strBuilder.replace(spanStartIndex + offset, spanEndIndex + offset, "@[" + userName + ":" + userZuid + "]");
              // For example, "hi Ann" with a span over "Ann" and id "42" becomes "hi @[Ann:42]".
              // The 3 characters grew to 9, an offset of 6, which is 2 + 4.
              offset = offset + userZuid.length() + 4;// the replacement adds the zuid plus the 4 format characters @ [ : ]
            }
            chatMessageString = strBuilder.toString().trim();
          } else {
            chatMessageString = msgEditText.toString().trim();
          }
        } else {
          chatMessageString = msgEditText.toString().trim();
        }

        // Input that is empty or only whitespace is not sent. The selected users are cleared
        // before the message goes out.
        if (!chatMessageString.isEmpty()) {

          mZiaChatSuggestionsCoordinator.clearSelectedUserList();
          hideHelpAndSendMessage(chatMessageString);
        }

      }
    });

  }

  /**
   * Adds the call item with id 1 only when the theme makes the call button VISIBLE, and hides it
   * while Zia.sResponseCode is null. Flag 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. The status bar
   * color is set here as well, so each menu rebuild applies it again.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {

    if (ZiaTheme.getInstance().visibilityDataSet.get(ZiaTheme.visibility.ZIA_CHAT_CALL_BUTTON) != null && ZiaTheme.getInstance().visibilityDataSet.get(ZiaTheme.visibility.ZIA_CHAT_CALL_BUTTON) == View.VISIBLE) {
      MenuItem item = menu.add(0, 1, 0, R.string.zia_sdk_appname);
      item.setIcon(R.drawable.ziasdk_ic_call);
      item.setShowAsActionFlags(1);
      if (Zia.sResponseCode == null) {
        item.setVisible(false);
      }
    }
    if (ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_STATUSBAR_COLOR) != null) {
      getWindow().setStatusBarColor(ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_STATUSBAR_COLOR));
    } else {
      int statusBarColor = 0;
      try {
        statusBarColor = Color.parseColor("#4785cf");
      } catch (Exception e) {
        e.printStackTrace();
      }
      getWindow().setStatusBarColor(statusBarColor);
    }
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Up goes through onBackPressed. The call item tells the handler and, when a session exists,
   * asks first. Yes deletes the session and clears the database before opening voice, and No does
   * nothing more. Without a session the database is cleared and voice opens at once.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {

      case android.R.id.home:
        onBackPressed();
        break;

      default:
        if (item.getItemId() == 1) {
          if (InternalAccess.getZiaHandler() != null) {
            Zia.ziaHandler.onCallStartedFromChat();
          }
          boolean hasSession = (ZiaSdkConstants.session != null);

          if (hasSession) {
            AlertDialog.Builder alert = new AlertDialog.Builder(ChatActivity.this);

            alert.setMessage(getString(R.string.zia_sdk_chat_dialog_clear_session));
            alert.setPositiveButton(getString(R.string.zia_sdk_chat_yes), new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int whichButton) {
                ChatMessageAdapterUtil.deleteSession();
                ChatMessageAdapterUtil.clearDB();
                initiateZiaVoice();
              }
            });

            alert.setNegativeButton(getString(R.string.zia_sdk_chat_no), null);
            alert.show();
          } else {
            ChatMessageAdapterUtil.clearDB();
            initiateZiaVoice();
          }
        }
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Turns the help button and input back on before opening voice. Any exception from opening voice
   * is logged and not thrown on.
   */
  public void initiateZiaVoice() {
    chatViewHolder.chatbottom_help_parent.setEnabled(true);
    chatViewHolder.msgEditText.setEnabled(true);
    try {
      Zia.openVoice();
    } catch (Exception e) {
      ChatMessageAdapterUtil.e(e.getMessage());
    }
  }

  /**
   * Back closes the help panel first, then the image preview, and only then leaves the screen. In
   * each case the suggestion list is collapsed.
   */
  @Override
  public void onBackPressed() {
    if (chatInvocationLayout.getVisibility() == View.VISIBLE) {
      closeInvocation();
    } else if (imagePreviewHandler != null && imagePreviewHandler.isVisible()) {
      imagePreviewHandler.hidePreview();
      supportInvalidateOptionsMenu();
    } else {
      super.onBackPressed();
    }
    chatViewHolder.setSuggestionContainerHeight(0);
  }

  /**
   * Does nothing unless the panel is visible, so callers such as beforeTextChanged can call it on
   * every keystroke. It animates the panel and close area out and the chat list back in.
   */
  public void closeInvocation() {
    if (chatInvocationLayout.getVisibility() == View.VISIBLE) {
      chatInvocationLayout.setVisibility(View.GONE);
      chatInvocationLayout.startAnimation(invocationsComeDownAnimation);
      invocationCloseParent.setVisibility(View.GONE);
      invocationCloseParent.setVisibility(View.GONE);
      invocationCloseParent.startAnimation(invCloseDownAnim);
      chatViewHolder.chatRecyclerView.startAnimation(invocationsCameUpAnimation);
      chatViewHolder.chatRecyclerView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence charsequence, int start, int count, int after) {
    closeInvocation();
  }

  @Override
  public void onTextChanged(CharSequence charsequence, int start, int before, int count) {
  }

  /**
   * The suggestion list may use the visible window height minus the toolbar parent and 200 more.
   * For example, 1800 - 150 - 200 = 1450.
   */
  @Override
  public void afterTextChanged(Editable editable) {
    Rect r = new Rect();
    ChatActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
    mZiaChatSuggestionsCoordinator.setAvailableMaxHeight(r.height() - chatViewHolder.toolBarParent.getHeight() - 200);

    String messageInput = editable.toString();
    int messageLength = messageInput.trim().length();
    // Clearing the input collapses the suggestion list.
    if (messageInput.isEmpty()) {
      onRequiredHeightChange(0);
    }

    // Mention repair runs only when the coordinator's afterTextChanged returns false for this
    // input.
    if (mZiaChatSuggestionsCoordinator != null && !mZiaChatSuggestionsCoordinator.afterTextChanged(messageInput)) {

      // Dynamic Space handling for UserMentionSpan

      if (!mReplaceSpan){
        mReplaceSpan = true;
      } else {

        // initial conditions
        String inputString = editable.toString();
        // For an empty input, both this index and lastIndexOf("\n") are -1, so the check below
        // skips the repair.
        int lastCharacterIndex = inputString.length() - 1;

        // Text doesn't end with new line
        if (inputString.lastIndexOf("\n") != lastCharacterIndex) {

          // Editable is instanceof SpannableStringBuilder
          if (editable instanceof SpannableStringBuilder) {
            int spaceCharacterIndex = inputString.lastIndexOf(" ");
            SpannableStringBuilder editTextSpannableStringBuilder = (SpannableStringBuilder) editable;
            UserMentionSpan[] userMentions = editTextSpannableStringBuilder.getSpans(0, editable.length(), UserMentionSpan.class);
            if (userMentions != null && userMentions.length != 0) {
              // Only the last span the Editable returns is checked for damage.
              UserMentionSpan userMentionSpan = userMentions[userMentions.length - 1];
              int spanStartIndex = editTextSpannableStringBuilder.getSpanStart(userMentionSpan);
              int spanEndIndex = editTextSpannableStringBuilder.getSpanEnd(userMentionSpan); // Exclusive end. So format is [x, y)
              int userNameLength = userMentionSpan.getName().length();
              int spanLength = spanEndIndex - spanStartIndex;
              // spanEndIndex >= editTextSpannableStringBuilder.length() -> end of string reached
              // spaceCharacterIndex <= spanEndIndex - 1 -> no space typed after the span
              // spanLength != userNameLength -> user modified span
              if (spanEndIndex >= editTextSpannableStringBuilder.length() && spaceCharacterIndex <= (spanEndIndex - 1) && (spanLength != userNameLength)) {
                // The replace below fires this watcher again, so the flag is cleared and that
                // nested pass skips the repair.
                mReplaceSpan = false;
                String userId = userMentionSpan.getID();
                mZiaChatSuggestionsCoordinator.removeSelectedUser(userId);
                editTextSpannableStringBuilder.removeSpan(userMentionSpan);
                // The edited mention becomes plain "@" text that keeps what is left of it. For
                // example, span "An" over the name "Ann" becomes "@An". The user is also removed
                // from the selection.
                editTextSpannableStringBuilder.replace(spanStartIndex, spanEndIndex, "@" + editTextSpannableStringBuilder.subSequence(spanStartIndex, editTextSpannableStringBuilder.length()));
              }
            }
          }
        }
      }
    }

    // Tints by the trimmed length, so input that is only whitespace keeps the disabled tint.
    // Enabled uses the themed color or the primary color, and disabled uses the themed color or a
    // fixed gray.
    if (messageLength > 0) {
      if (ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_WINDOW_EDITTEXT_INPUT_SEND_ENABLE) != null) {
        chatViewHolder.sendButton.getBackground().setColorFilter(ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_WINDOW_EDITTEXT_INPUT_SEND_ENABLE), PorterDuff.Mode.SRC_ATOP);
      } else {
        chatViewHolder.sendButton.getBackground().setColorFilter(ChatMessageAdapterUtil.getPrimaryColor(), PorterDuff.Mode.SRC_ATOP);
      }
    } else {
      if (ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_WINDOW_EDITTEXT_INPUT_SEND_DISABLE) != null) {
        chatViewHolder.sendButton.getBackground().setColorFilter(ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_WINDOW_EDITTEXT_INPUT_SEND_DISABLE), PorterDuff.Mode.SRC_ATOP);
      } else {
        chatViewHolder.sendButton.getBackground().setColorFilter(Color.parseColor("#c5c8ce"), PorterDuff.Mode.SRC_ATOP);
      }
    }
  }

  /**
   * Runs once a client contract is ready. It shows the first toolbar menu item, takes the
   * handler's custom adapter, which must be a ChatMessageAdapter, or a new one, and asks the
   * server for messages tagged "refresh_list".
   */
  public void initializeAdapter() {
    if (chatViewHolder.mToolbar.getMenu().size() > 0) {
      MenuItem item = chatViewHolder.mToolbar.getMenu().getItem(0);
      if (item != null) {
        item.setVisible(true);
      }
    }
    if (InternalAccess.getZiaHandler() != null) {
      if (InternalAccess.getZiaHandler().getCustomUIAdapter() != null) {
        chatMessageAdapter = (ChatMessageAdapter) InternalAccess.getZiaHandler().getCustomUIAdapter();
      } else {
        chatMessageAdapter = new ChatMessageAdapter();
      }
    }
    ChatMessageAdapterUtil.getMessagesFromServer(true, "refresh_list");
  }

  /**
   * Shows a user message and a thinking row at once, stores the message as SENDING, then sends it.
   * chatMessageID, when given, is what the server receives instead of the text.
   */
  public void sendToZia(final String chatMessageString, final String chatMessageID) {
    long id;
    String messagemode = "call";
    String messageSender = "user";
    ZiaSdkContract.MSG_STATUS msg_status = ZiaSdkContract.MSG_STATUS.SENDING;

    // While a reply is pending, the call returns without doing anything and the input keeps its
    // text.
    if (!isZiaThinking) {
      if (messageData.size() > 0) {
        HashMap map = messageData.get(0);
        if (map.get("TIME") != null) {
          // The new TIME is one more than the first row's TIME. For example, 1000 gives 1001. With
          // no usable row the current time in milliseconds is used.
          id = (Long) map.get("TIME") + 1;
        } else {
          id = System.currentTimeMillis();
        }
      } else {
        id = System.currentTimeMillis();
      }

      // Only the first send in this activity runs this step. It removes row 0 when messageData has
      // rows, or switches from the empty view to the list when it has none.
      if (isNewChat == 0 && messageData.size() > 0) {
        messageData.remove(0);
        chatMessageAdapter.notifyItemRemoved(0);
        isNewChat = 1;
      } else if (isNewChat == 0) {
        setState(3);
        isNewChat = 1;
      }

      long newId = System.currentTimeMillis();
      // The stored row gets a "___"-prefixed id and SENDING status. The returned id is used later
      // to mark this row FAILED.
      final String msgID = CursorUtility.INSTANCE.insertorUpdateMessages("___" + newId, chatMessageString, null, null, messageSender, null, null, messagemode, "text", id, msg_status);

      // This map mirrors the stored row so the message appears before the loader reloads.
      HashMap<String, Object> map = new HashMap<>();
      map.put("MSGID", "___" + System.currentTimeMillis());
      map.put("MESSAGE", chatMessageString);
      map.put("SENDER", "user");
      map.put("MODE", "call");
      map.put("vnd.android.cursor.dir/vnd.zia_sdk.messages", "text");
      map.put("MSG_TYPE", ChatMessageAdapterUtil.getMsgType("text").ordinal());
      map.put("TIME", id);
      map.put("MSG_STATUS", msg_status.value);
      chatMessageAdapter.addMessage(map);

      ziaThinkingHashMap.put("isziathinking", 1);
      ziaThinkingHashMap.put("SENDER", "zia");

      isZiaThinking = true;
      chatMessageAdapter.addMessage(ziaThinkingHashMap);

      chatViewHolder.chatRecyclerView.smoothScrollToPosition(0);

      // With no session, one is requested first and the send follows on success. Otherwise the
      // message is sent at once.
      if (ZiaSdkConstants.session == null) {
        getSession(chatMessageString, chatMessageID, msgID);
      } else {
        actualSendToZia(chatMessageString, chatMessageID, msgID);
      }
      // The input is cleared only while it is enabled.
      if (chatViewHolder.msgEditText.isEnabled()) {
        chatViewHolder.msgEditText.setText("");
      }

    }
  }

  /**
   * Each failed request adds one to the counter and calls this again. Starting from 0 that allows
   * three requests; after the third failure the message is marked FAILED and the input is replaced
   * by the blocked text.
   */
  public void getSession(final String message, final String id, final String msgId) {

    if (getSessionRetryCount == 3) {

      CursorUtility.INSTANCE.insertorUpdateMessages(msgId, null, null, null, null, null, null, null, null, 0, ZiaSdkContract.MSG_STATUS.FAILED);
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          chatViewHolder.chatBottomRightLayout.setVisibility(View.GONE);
          chatViewHolder.msgEditText.setVisibility(View.GONE);
          chatViewHolder.chatBlockedTextView.setVisibility(View.VISIBLE);
        }
      });
    } else {
      inflateSession(message, id, msgId);
    }
  }

  /**
   * Requests a chat session, adding the handler's custom client data when that JSON has at least
   * one key. On success the session id is stored in the shared ZiaSdkConstants.session and the
   * message is sent. An exception while reading the response counts as a failure and retries.
   */
  private void inflateSession(final String message, final String id, final String msgId) {
    ZiaTask task;
    JSONObject customDataJson = InternalAccess.getZiaHandler().customClientData();
    if (customDataJson != null && customDataJson.length() > 0) {
      task = new GetSessionTask("chat", "mobile", "android", Zia.appContext.getPackageName(), customDataJson);
    } else {
      task = new GetSessionTask("chat", "mobile", "android", Zia.appContext.getPackageName());
    }

    task.setListener(new ZiaTask.Listener() {
      @Override
      public void completed(ZiaResponse response) {
        try {
          Hashtable chatMessagesHashTable = (Hashtable) CameraUpdateFactory.getObject1(ChatMessageAdapterUtil.getString((Object) response.data));
          if (chatMessagesHashTable != null) {
            // The id is read from the "id" entry of the response's "sessions" table. The pending
            // message id is kept as newConversationMsgId.
            ZiaSdkConstants.session = ChatMessageAdapterUtil.getString(((Hashtable) chatMessagesHashTable.get("sessions")).get("id"));
            ZiaSdkConstants.newConversationMsgId = msgId;
            actualSendToZia(message, id, msgId);
            getSessionRetryCount = 0;
          }
        } catch (Exception e) {
          e.printStackTrace();
          getSessionRetryCount++;
          getSession(message, id, msgId);
        }
      }

      @Override
      public void failed(ZiaResponse response) {
        getSessionRetryCount++;
        getSession(message, id, msgId);
      }
    });

    ZiaTask.threadPoolExecutor.submit(task);

  }

  /**
   * Sends the option id when one is given, otherwise the text. Success asks the server for
   * messages again, which leads to a loader refresh. Failure marks the stored row FAILED, which is
   * what makes Delete appear on long press.
   */
  public void actualSendToZia(final String message, final String id, final String msgId) {
    ZiaTask task = new SendMessageTask(ZiaSdkConstants.session, skillName, (id != null) ? id : message);

    final List<String> specialsList = new ArrayList<>();
    specialsList.add("note");
    specialsList.add("title");
    specialsList.add("ARRAY_CHECKBOX");
    specialsList.add("ARRAY_RADIO");

    task.setListener(new ZiaTask.Listener() {
      @Override
      public void completed(ZiaResponse response) {
        ChatMessageAdapterUtil.getMessagesFromServer(false, "refresh_list");
      }

      @Override
      public void failed(ZiaResponse response) {
        CursorUtility.INSTANCE.insertorUpdateMessages(msgId, null, null, null, null, null, null, null, null, 0, ZiaSdkContract.MSG_STATUS.FAILED);
      }
    });
    ZiaTask.threadPoolExecutor.submit(task);
  }

  /**
   * State 1 shows the loader in the empty area and state 2 shows the empty layout. Any other
   * value, such as 3, shows the chat list and hides the empty area.
   */
  public void setState(int state) {
    switch (state) {
      case 1:
        chatViewHolder.chatRecyclerView.setVisibility(View.GONE);
        chatViewHolder.chatemptyparent.setVisibility(View.VISIBLE);
        chatViewHolder.chatloadingparent.setVisibility(View.VISIBLE);
        chatViewHolder.chatemptylayout.setVisibility(View.GONE);
        break;
      default:
        chatViewHolder.chatRecyclerView.setVisibility(View.VISIBLE);
        chatViewHolder.chatemptyparent.setVisibility(View.GONE);
        break;
      case 2:
        chatViewHolder.chatRecyclerView.setVisibility(View.GONE);
        chatViewHolder.chatemptyparent.setVisibility(View.VISIBLE);
        chatViewHolder.chatloadingparent.setVisibility(View.GONE);
        chatViewHolder.chatemptylayout.setVisibility(View.VISIBLE);
        break;
    }
  }

  /**
   * The activity finishes if the handler is gone, but super.onResume still runs. The current mode
   * is set to 1 and `listener` is registered only if it is not already.
   */
  @Override
  public void onResume() {
    if (InternalAccess.getZiaHandler() == null) {
      Zia.sResponseCode = null;
      finish();
    }
    super.onResume();
    Zia.sCurrentMode = 1;

    if (!isListenerAdded) {
      isListenerAdded = true;
      LocalBroadcastManager.getInstance(this).registerReceiver(listener, filter);
    }
  }

  /**
   * Clears the adapter cache and the session, then tells the handler the chat ended. The database
   * is cleared only for NONE credentials, and both receivers are unregistered before the mode is
   * set back to 0.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (chatMessageAdapter != null) {
      chatMessageAdapter.clearCache();
    }
    ChatMessageAdapterUtil.deleteSession();
    if (InternalAccess.getZiaHandler() != null) {
      Zia.ziaHandler.onChatEnded();
    }
    if (Zia.ziaHandler != null && Zia.ziaHandler.getCredentialType() == Credential.Type.NONE) {
      ChatMessageAdapterUtil.clearDB();
    }
    LocalBroadcastManager.getInstance(this).unregisterReceiver(chatMessageReceiver);
    if (isListenerAdded) {
      LocalBroadcastManager.getInstance(this).unregisterReceiver(listener);
      isListenerAdded = false;
    }
    Zia.sCurrentMode = 0;
  }

  /**
   * While InternalAccess reports mode 2, `listener` stays registered through the pause. Otherwise
   * it is unregistered here and registered again in onResume.
   */
  @Override
  public void onPause() {
    super.onPause();

    int activityid = InternalAccess.getCurrentMode();

    if (activityid == 2) {
      //Do nothing
    } else if (isListenerAdded) {
      LocalBroadcastManager.getInstance(this).unregisterReceiver(listener);
      isListenerAdded = false;
    }
  }

  /**
   * An empty choice shows a toast and nothing is sent. Otherwise the label is sent, with the
   * option id when the map has one. The card's stored row is then rewritten as a plain text row
   * marked "action_completion", with the card's first "content" as its text.
   */
  @Override
  public void onRadioButtonSubmit(View view, Hashtable radioMap, String chosenMsg, int messageId) {

    if (radioMap.isEmpty()) {
      Toast.makeText(view.getContext(), "Please select atleast one option", Toast.LENGTH_LONG).show();
    } else {
      if (radioMap.containsKey("id")) {
        chatMessageAdapter.updateLastInputMessage();
        sendToZia(ChatMessageAdapterUtil.getString(radioMap.get("label")), ChatMessageAdapterUtil.getString(radioMap.get("id")));
      } else {
        chatMessageAdapter.updateLastInputMessage();
        sendToZia(ChatMessageAdapterUtil.getString(radioMap.get("label")), null);
      }
      Cursor c = ZiaSdkContentProvider.dbHelper.getWritableDatabase().query("messages", null, "_id=? ", new String[]{String.valueOf(messageId)}, null, null, null, null);
      if (c.moveToNext()) {
        String msgid = c.getString(c.getColumnIndex("MSGID"));
        Hashtable inputData = (Hashtable) ((ArrayList) CameraUpdateFactory.getObject1(c.getString(c.getColumnIndex("CARD")))).get(0);
        String cardTitle = ChatMessageAdapterUtil.getString(inputData.get("content"));
        CursorUtility.INSTANCE.insertorUpdateMessages(msgid, cardTitle, "", null, null, null, "action_completion", null, "text", 0, null, null);
      }
      c.close();
    }

  }

  /**
   * Joins labels, and ids when present, by position with commas. For example, labels [Red, Blue]
   * and ids [r, b] send "Red,Blue" with "r,b". An empty label list sends nothing, but the card row
   * is still marked "action_completion".
   */
  @Override
  public void onCheckBoxSubmit(View view, Hashtable checkBoxMap, String chosenMsg, int messageId) {

    if (checkBoxMap.isEmpty()) {
      Toast.makeText(view.getContext(), "Please select atleast one option", Toast.LENGTH_LONG).show();
    } else {
      ArrayList<String> id = null;
      StringBuilder idStr = null;
      if (checkBoxMap.containsKey("id")) {
        id = (ArrayList) checkBoxMap.get("id");
      }
      ArrayList<String> data = (ArrayList) checkBoxMap.get("label");
      int len = data.size();
      StringBuilder str = null;
      for (int i = 0; i < len; i++) {
        if (str == null) {
          str = new StringBuilder(data.get(i));
          if (id != null) {
            idStr = new StringBuilder(id.get(i));
          }
        } else {
          str.append(",");
          str.append(data.get(i));
          if (id != null) {
            idStr.append(",");
            idStr.append(id.get(i));
          }
        }
      }
      if (id != null) {
        chatMessageAdapter.updateLastInputMessage();
        if (str != null) {
          sendToZia(str.toString(), idStr.toString());
        }
      } else {
        chatMessageAdapter.updateLastInputMessage();
        if (str != null) {
          sendToZia(str.toString(), null);
        }
      }
      Cursor c = ZiaSdkContentProvider.dbHelper.getWritableDatabase().query("messages", null, "_id=? ", new String[]{String.valueOf(messageId)}, null, null, null, null);
      if (c.moveToNext()) {
        String msgid = c.getString(c.getColumnIndex("MSGID"));
        Hashtable inputData = (Hashtable) ((ArrayList) CameraUpdateFactory.getObject1(c.getString(c.getColumnIndex("CARD")))).get(0);
        String cardTitle = ChatMessageAdapterUtil.getString(inputData.get("content"));
        CursorUtility.INSTANCE.insertorUpdateMessages(msgid, cardTitle, "", null, null, null, "action_completion", null, "text", 0, null, null);
      }
      c.close();
    }

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * Loaders 1 and 2 run the same query, newest _id first. It keeps rows after the first 'server'
   * row, rows with no MODE, and 'server' rows from user or zia whose MSG_STATUS is not 4. Any
   * other id gives no loader.
   */
  public Loader<ArrayList<HashMap>> onCreateLoader(int i, Bundle bundle) {
    switch (i) {
      case 1:
      case 2:
        return new ChatDialogLoader(this, ZiaSdkContract.Messages.CONTENT_URI, ChatMessageAdapterUtil.getProjection(), "_id >  (SELECT _id FROM MESSAGES WHERE MODE='server' ORDER BY _id LIMIT 1 ) OR MODE IS NULL OR (MODE='server' AND MSG_STATUS != 4 AND ( SENDER='user' OR SENDER='zia' )) ", null, "_id DESC ");
      default:
        return null;
    }
  }

  /**
   * With rows, loader 1 refreshes the whole adapter, shows the list and reads the thinking state
   * from the adapter, while loader 2 only updates the list. With no rows the list is cleared, the
   * empty view shows, and "Welcome." is sent, so the next load has a row.
   */
  public void onLoadFinished(Loader<ArrayList<HashMap>> loader, ArrayList<HashMap> cursor) {

    if (cursor.size() > 0) {
      if (chatMessageAdapter != null) {
        if (loader.getId() == 1) {
          ArrayList<Integer> positions = new ArrayList<>();
          chatMessageAdapter.refresh(cursor, positions);
          setState(3);
          this.isZiaThinking = chatMessageAdapter.getZiaState();
        } else {
          chatMessageAdapter.updateList(cursor);
        }
      }
    } else {
      if (chatMessageAdapter != null) {
        chatMessageAdapter.clearAdapter();
      }
      setState(2);
      this.isZiaThinking = false;
      sendToZia("Welcome.", null);
    }
  }

  @Override
  public void onLoaderReset(Loader<ArrayList<HashMap>> arrayListLoader) {

  }

  public void onFinishing() {

  }

  /**
   * With hide true the selection menu loses copy, cut and, from API 23, share. Selection mode
   * still starts because onCreateActionMode returns true. With hide false the menu is left as it
   * is.
   */
  public void setTextSelection(boolean hide) {
    if (hide) {
      chatViewHolder.msgEditText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
          return false;
        }

        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
          return true;
        }

        public void onDestroyActionMode(ActionMode mode) {

        }

        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
          menu.removeItem(android.R.id.copy);
          menu.removeItem(android.R.id.cut);

          if (Build.VERSION.SDK_INT >= 23) {
            menu.removeItem(android.R.id.shareText);
          }
          return true;
        }
      });
    } else {
      chatViewHolder.msgEditText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
          return false;
        }

        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
          return true;
        }

        public void onDestroyActionMode(ActionMode mode) {

        }

        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
          return true;
        }
      });
    }
  }

  /**
   * Sends "stop" and rewrites the card's stored row as plain text with "action_cancelled", using
   * the card's first "content" as the text.
   */
  @Override
  public void onDiscardButtonClick(int messageId) {

    chatMessageAdapter.updateLastInputMessage();
    sendToZia("stop", null);
    Cursor c = ZiaSdkContentProvider.dbHelper.getWritableDatabase().query("messages", null, "_id=? ", new String[]{String.valueOf(messageId)}, null, null, null, null);
    if (c.moveToNext()) {
      String msgid = c.getString(c.getColumnIndex("MSGID"));
      Hashtable inputData = (Hashtable) ((ArrayList) CameraUpdateFactory.getObject1(c.getString(c.getColumnIndex("CARD")))).get(0);
      String cardTitle = ChatMessageAdapterUtil.getString(inputData.get("content"));
      CursorUtility.INSTANCE.insertorUpdateMessages(msgid, cardTitle, "", null, null, null, "action_cancelled", null, "text", 0, null, null);
    }
    c.close();
  }

  /**
   * Turns both rects from screen coordinates into the chat list's own coordinates. For example,
   * with a list offset of (0, 200), a source top of 500 becomes 300.
   */
  public void onImagePreview(File path, Rect source) {

    Rect activityRect = new Rect();
    Point offsets = new Point();
    chatViewHolder.chatRecyclerView.getGlobalVisibleRect(activityRect, offsets);
    source.offset(-offsets.x, -offsets.y);
    activityRect.offset(-offsets.x, -offsets.y);
    imagePreviewHandler.showPreview(path, source, activityRect, true);
  }

  /**
   * Posts to the UI thread so network callbacks can call it. 101 shows the loader, 102 the empty
   * text and 103 the list, and any other value changes nothing.
   */
  public void setInvocationState(final int state) {

    runOnUiThread(new Runnable() {
      public void run() {

        switch (state) {
          case 101:
            chatInvocationsRecyclerView.setVisibility(View.GONE);
            invocLoader.setVisibility(View.VISIBLE);
            invocEmpty.setVisibility(View.GONE);
            break;
          case 102:
            chatInvocationsRecyclerView.setVisibility(View.GONE);
            invocLoader.setVisibility(View.GONE);
            invocEmpty.setVisibility(View.VISIBLE);
            break;
          case 103:
            chatInvocationsRecyclerView.setVisibility(View.VISIBLE);
            invocLoader.setVisibility(View.GONE);
            invocEmpty.setVisibility(View.GONE);
            break;
        }
      }
    });
  }

  /**
   * Closes the help panel, deletes the stored "welcome" row and notifies observers of the messages
   * URI before sending the message.
   */
  public void hideHelpAndSendMessage(String chatMessage) {
    if (chatInvocationLayout.getVisibility() == View.VISIBLE) {
      closeInvocation();
    }

    ContentResolver resolver = InternalAccess.getContext().getContentResolver();
    resolver.delete(ZiaSdkContract.Messages.CONTENT_URI, "MSGID =? ", new String[]{"welcome"});
    resolver.notifyChange(ZiaSdkContract.Messages.CONTENT_URI, null);
    sendToZia(chatMessage, null);
  }

  /**
   * The click listener is set again on each show, and a tap scrolls the chat list to position 0.
   */
  public void showBringToBottom(boolean shouldShow) {
    if (shouldShow) {
      chatViewHolder.scrollbottomparent.setVisibility(View.VISIBLE);
      chatViewHolder.scrollbottomparent.bringToFront();
      chatViewHolder.scrollbottomparent.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          chatViewHolder.chatRecyclerView.smoothScrollToPosition(0);
        }
      });
    } else {
      chatViewHolder.scrollbottomparent.setVisibility(View.GONE);
    }
  }

  /**
   * Hides the input behind an "initializing" text and fetches the client contract for the skill
   * name. On completion it caches the JSON, sets the welcome message, restores the input and calls
   * initializeAdapter. On failure it shows the unavailable text and the input stays hidden. On
   * error it only reports the code to the handler.
   */
  public void retryClientContract() {
    chatViewHolder.chatBottomRightLayout.setVisibility(View.GONE);
    chatViewHolder.msgEditText.setVisibility(View.GONE);
    chatViewHolder.chatBlockedTextView.setVisibility(View.VISIBLE);
    chatViewHolder.chatBlockedTextView.setText(getString(R.string.zia_sdk_chat_initializing));
    String aaid = InternalAccess.getSkillName();
    ZiaTask getClientContractTask = new GetClientContractTask(aaid);
    getClientContractTask.setListener(new ZiaTask.Listener() {
      @Override
      public void completed(ZiaResponse response) {
        String jsonString = (String) response.data;

        SharedPreferences settings = ChatMessageAdapterUtil.getPreferences();
        if (settings != null) {
          SharedPreferences.Editor editor = settings.edit();
          // apply() writes in the background, so a later onCreate can reuse this JSON without
          // fetching it again.
          editor.putString("ziasdk_current_user_data", jsonString);
          editor.apply();
        }

        ChatMessageAdapterUtil.setWelcomeMessage(jsonString);
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            chatViewHolder.chatBottomRightLayout.setVisibility(View.VISIBLE);
            chatViewHolder.msgEditText.setVisibility(View.VISIBLE);
            chatViewHolder.chatBlockedTextView.setVisibility(View.GONE);
            initializeAdapter();
          }
        });

        if (Zia.ziaHandler != null) {
          Zia.ziaHandler.didZiaInitialized(response.code);
        }
      }

      @Override
      public void failed(ZiaResponse response) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            chatViewHolder.chatBlockedTextView.setText(getString(R.string.zia_sdk_chat_unavailable));
          }
        });

        if (InternalAccess.getZiaHandler() != null) {
          InternalAccess.getZiaHandler().didZiaInitialized(response.code);
        }
      }

      @Override
      public void error(ZiaResponse response) {

        if (InternalAccess.getZiaHandler() != null) {
          Zia.ziaHandler.didZiaInitialized(response.code);
        }
      }
    });

    ZiaTask.threadPoolExecutor.submit(getClientContractTask);
  }

}
