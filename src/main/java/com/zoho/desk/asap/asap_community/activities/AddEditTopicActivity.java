/*
 * Runs the screen for writing a new community topic or editing one, with a title field, community
 * and sub-community spinners, a rich content editor, a tag dialog, a topic-type menu, a drafts
 * list and attachment uploads. onCreate wires the views and view models, restores saved state or
 * reads intent extras, then loads the communities into the spinners and the first page of drafts.
 * The spinner listeners keep categoryId pointing at the chosen sub-community, or at the community
 * when it has none, and that id is what a new topic is saved under. In edit mode the form is
 * filled from a JSON intent extra once the options menu exists, and loading a draft from the list
 * fills it the same way. checkAndSend validates the form, then creates a topic when topicId is
 * empty, or moves and updates the loaded one.
 */
package com.zoho.desk.asap.asap_community.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.response.CommunityTopicTag;
import com.zoho.desk.asap.api.response.DeskTopicsList;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.asap.asap_community.adapters.TopicDraftsAdapter;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;
import com.zoho.desk.asap.asap_community.entities.CommunityTopicEntity;
import com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase;
import com.zoho.desk.asap.asap_community.utils.CommunityConfig;
import com.zoho.desk.asap.asap_community.utils.CommunityFragmentContract;
import com.zoho.desk.asap.asap_community.viewmodels.AddEditTopicViewModel;
import com.zoho.desk.asap.asap_community.viewmodels.TopicDetailsViewModel;
import com.zoho.desk.asap.common.activities.DeskAddEditWebViewBaseActivity;
import com.zoho.desk.asap.common.adapters.DeskLoadmoreAdapter;
import com.zoho.desk.asap.common.utils.DeskAttachmentModelWrapper;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.DeskLabelTextSpinner;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;
import com.zoho.desk.asap.common.utils.ZDeskEvents;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Implements the drafts adapter contract, so the drafts list calls back into
 * onDraftsListItemClicked and onDraftsItemDeleteClicked. Fields such as content, typedContent,
 * contentText, attachmentList and attachmentCount come from the web-view base activity and are
 * shared with it.
 */
public class AddEditTopicActivity extends DeskAddEditWebViewBaseActivity implements CommunityFragmentContract.TopicDraftsListAdapterContract {

    /**
     * Supplies the community list, sub-community lookups through its database field, loading a
     * single topic and deleting a draft; its database is assigned in onCreate before any of these
     * run.
     */
    private TopicDetailsViewModel topicDetailsViewModel;
    /**
     * Handles draft paging, saving and moving topics, and attachment uploads for this screen.
     */
    private AddEditTopicViewModel addEditViewModel;

    private EditText titleEditText;
    private TextInputLayout titleLayout;
    private RecyclerView draftsRecyclerView;
    private DeskLabelTextSpinner departmentSpinner, subForumSpinner;
    private LinearLayout attachmentsLayout;

    /**
     * categoryId is the id a new topic is saved under: the chosen sub-community when the community
     * has unlocked ones, otherwise the community itself. subCategoryId is a sub-community to
     * preselect, taken from the intent or from a loaded topic's category.
     */
    private String categoryId, subCategoryId;
    /**
     * Last sub-community the user picked; it is saved across recreation so the sub-community
     * spinner can reselect it after the lists are rebuilt.
     */
    private String subCategoryIdOnRotation;
    /**
     * Last community the user picked; on recreation onCreate passes it to loadCategories in
     * preference to categoryId.
     */
    private String categoryIdOnRotation;

    /**
     * Index into categoryWrapper of the selected community; it is written by the spinner and
     * loadCategories and kept in the saved state.
     */
    private int listPosition;
    /**
     * Saved as a string in onSaveInstanceState, but only when it is non-null.
     */
    Uri camUri;
    private boolean isFromCommunity;

    /**
     * The unlocked communities last loaded; spinner positions index straight into its data list.
     */
    private DeskModelWrapper<ArrayList<CommunityCategoryEntity>> categoryWrapper;
    /**
     * Unlocked sub-communities of the selected community, in the same order as the sub-community
     * spinner items.
     */
    private ArrayList<CommunityCategoryEntity> categories = new ArrayList<>();
    /**
     * Tag names for the topic; validateForm removes case-insensitive duplicates before a save, and
     * the tag dialog and populateTopic replace its contents.
     */
    private ArrayList<String> tags = new ArrayList<>();
    private Menu optionsMenu;
    /**
     * Sent back to the caller as the position extra of the result intent.
     */
    private int selectedPosition = 0;
    /**
     * Replaced on a fresh start by the preference default, on recreation by the saved value, and
     * later by the type menu or a loaded topic.
     */
    private String topicType = "QUESTION";
    /**
     * Empty means a new topic; populateTopic sets it, and checkAndSend then takes the update path
     * instead of creating a topic.
     */
    private String topicId;

    /**
     * Value 1 is edit mode: the spinners are locked, the title switches to the edit heading, the
     * drafts badge, save-as-draft and tag items are hidden, and the topic is read from the
     * forumData extra.
     */
    private int eventType = 0;
    private int editingTopicIndex = -1;

    /**
     * Passed to saveTopic as the draft flag; the save-as-draft item sets it, while sendAction and
     * populateTopic clear it.
     */
    private boolean draftSaveRequested;
    /**
     * Total number of drafts, taken from the first page's count; it drives the badge on the drafts
     * action and drops by one on each delete.
     */
    private int topicCount;

    /**
     * Trimmed title captured by validateForm, so the save calls send what was checked.
     */
    private String subject;

    /**
     * Topic types the portal allows, read from preferences; when null, all four type items stay
     * visible.
     */
    JsonArray communityTypes;

    private HashMap<String, String> valueMap = new HashMap<>();
    private Pattern tagPattern = null;
    /**
     * Reported with analytics events; edit mode switches it to the edit-topic source.
     */
    private ZDeskEvents.SourceOfTheEvent sourceOfTheEvent = ZDeskEvents.SourceOfTheEvent.COMMUNITY_ADD_TOPIC;

    /**
     * Live title check on every change: text that is empty after trimming, such as three spaces,
     * shows the add-title prompt, and more than 200 trimmed characters shows the length error.
     * Otherwise the error is turned off.
     */
    private TextWatcher titleTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(TextUtils.isEmpty(s.toString().trim())){
                showTitleError(R.string.DeskPortal_Lable_add_title);
            }
            else if(s.toString().trim().length()>200){
                showTitleError(R.string.DeskPortal_Errormsg_title_length_exceeds);
            }
            else{
                titleLayout.setErrorEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Shared community helper instance; the topic-type icons come from its static
     * getTopicTypeIcon.
     */
    private CommunityConfig communityUtils;

    /**
     * Source of the default topic type and the allowed community types.
     */
    private ZohoDeskPrefUtil prefUtil;
    /**
     * Progress view that showLoadingState reveals while the form is hidden during a save.
     */
    private View topicLoader;
    private String subCategoryIdExtra;
    // Set once a draft has been loaded into the form
    private boolean moveTopicPending;
    /**
     * Community of the draft when it was loaded; checkAndSend compares it with categoryId to
     * decide whether the topic must be moved before the update.
     */
    private String originalCategoryId;
    /**
     * True when the activity was recreated from a bundle; it stops onCreate from clearing the
     * restored content and stops onCreateOptionsMenu from refilling an edited topic over the
     * user's input.
     */
    private boolean restoredFromState;

    /**
     * Posts to the UI thread so that validation code can call it from any thread; the message is
     * set before the error display is turned on.
     */
    private void showTitleError(final int errorRes) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleLayout.setError(getLocalisedString(errorRes));
                titleLayout.setErrorEnabled(true);
            }
        });
    }

    /**
     * Loads the next page of drafts. The offset is the count already shown plus one, so with five
     * drafts listed the request starts at 6. Each call observes a fresh LiveData from the view
     * model.
     */
    private DeskLoadmoreAdapter.OnLoadMoreListener loadMoreListener = new DeskLoadmoreAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {

            // The cast relies on the adapter set by the first-page load, which only happens when
            // at least one draft exists.
            int currentSize = ((TopicDraftsAdapter)draftsRecyclerView.getAdapter()).items.size();

            addEditViewModel.loadTopicDrafts(currentSize + 1).observe(AddEditTopicActivity.this, new Observer() {
                @Override
                public void onChanged(@Nullable Object o) {

                    DeskTopicsList draftsList = (DeskTopicsList)o;

                    TopicDraftsAdapter draftAdapter = (TopicDraftsAdapter) draftsRecyclerView.getAdapter();

                    draftAdapter.addItems(draftsList.getData());
                    draftAdapter.setLoadMoreListener(loadMoreListener);
                    // Only a page that holds exactly five drafts leaves load-more enabled; a
                    // shorter page ends the paging.
                    draftAdapter.setHasLoadMoreData(draftsList.getData().size() == 5);
                    draftAdapter.setLoadMoreFinished();
                }
            });

        }
    };
    /**
     * When a community is picked, categoryId first points at the community, and its
     * sub-communities are read from the local database. The result is placed in a MutableLiveData
     * that already holds a value, so the observer receives it as soon as the activity is active.
     */
    private DeskLabelTextSpinner.OnItemChosenListener departmentItemListener = new DeskLabelTextSpinner.OnItemChosenListener() {
        @Override
        public void onItemChosen(View labelSpinner, AdapterView<?> adapterView, View itemView, final int position, long id) {
            categoryId = categoryWrapper.getData().get(position).getId();
            categoryIdOnRotation = categoryWrapper.getData().get(position).getId();
            listPosition = position;
            MutableLiveData subCategoriesData = new MutableLiveData<>();
            subCategoriesData.setValue(topicDetailsViewModel.database.getSubCategories(categoryWrapper.getData().get(position).getId()));
            subCategoriesData.observe(AddEditTopicActivity.this, new Observer() {
                @Override
                public void onChanged(@Nullable Object o) {
                    List<CommunityCategoryEntity> communityCategoryEntities = (List<CommunityCategoryEntity>) o;
                    // With sub-communities present, the locked ones are dropped and the rest fill
                    // the sub-community spinner and the categories list, and categoryId moves to
                    // the chosen sub-community. If every sub-community is locked, categories
                    // becomes empty and categoryId keeps the community id set above.
                    if(communityCategoryEntities.size()>0) {
                        ArrayList<String> subCategories = new ArrayList<>();
                        ArrayList<CommunityCategoryEntity> filteredCategories = new ArrayList<>();
                        for (int j = 0; j < communityCategoryEntities.size() ; j++) {
                            if(!communityCategoryEntities.get(j).isLocked()){
                                subCategories.add(communityCategoryEntities.get(j).getName());
                                filteredCategories.add(communityCategoryEntities.get(j));
                            }

                        }
                        categories = filteredCategories;
                        if(subCategories.size()>0) {
                            subForumSpinner.setItemsArray(subCategories, false);
                            subForumSpinner.setVisibility(View.VISIBLE);
                            for (int i = 0; i < categories.size(); i++) {
                                // Each index is tested against both ids, so the first position
                                // that matches either one wins. If subCategoryId sits at index 3
                                // and subCategoryIdOnRotation at index 1, index 1 is selected.
                                if (subCategoryId != null && subCategoryId.equals(categories.get(i).getId())) {
                                    subForumSpinner.setSelection(i);
                                    categoryId = categories.get(i).getId();
                                    return;
                                }
                                else if(subCategoryIdOnRotation != null && subCategoryIdOnRotation.equals(categories.get(i).getId())){
                                    subForumSpinner.setSelection(i);
                                    categoryId = categories.get(i).getId();
                                    return;
                                }
                            }
                            // With no id to match, the first unlocked sub-community becomes the
                            // target.
                            categoryId = categories.get(0).getId();
                            subForumSpinner.setSelection(0);
                        }
                    }
                    else{
                        // INVISIBLE rather than GONE keeps the spinner's space in the layout, and
                        // the topic is then saved directly under the community.
                        subForumSpinner.setVisibility(View.INVISIBLE);
                        categoryId = categoryWrapper.getData().get(position).getId();
                    }
                }
            });
        }

        @Override
        public void onNothingChosen(View labelSpinner, AdapterView<?> adapterView) {

        }
    };
    /**
     * Position indexes the filtered categories list, which matches the spinner items one to one,
     * so the topic's target becomes that sub-community.
     */
    private DeskLabelTextSpinner.OnItemChosenListener subForumItemListener = new DeskLabelTextSpinner.OnItemChosenListener() {
        @Override
        public void onItemChosen(View labelSpinner, AdapterView<?> adapterView, View itemView, final int position, long id) {
            categoryId = categories.get(position).getId();
            subCategoryIdOnRotation = categories.get(position).getId();
        }

        @Override
        public void onNothingChosen(View labelSpinner, AdapterView<?> adapterView) {

        }
    };

    /**
     * Loads the communities and preselects selectedCategoryId when it is among the unlocked ones,
     * falling back to the first entry. Every path sets categoryId and listPosition to the selected
     * entry before any spinner listener refines them.
     */
    private void loadCategories(final String selectedCategoryId){
        topicDetailsViewModel.loadCategories().observe(AddEditTopicActivity.this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                DeskModelWrapper<ArrayList<CommunityCategoryEntity>> communityCategoryRes = (DeskModelWrapper) o;
                // Locked communities are dropped first. An empty or missing list closes the
                // screen, since there is nowhere to post.
                if(communityCategoryRes.getData() != null){
                    // Removing from the end keeps the indexes of the entries still to be checked
                    // unchanged.
                    for(int i = communityCategoryRes.getData().size() - 1; i >= 0; i--){
                        if(communityCategoryRes.getData().get(i).isLocked()){
                            communityCategoryRes.getData().remove(i);
                        }
                    }
                }
                if(communityCategoryRes.getData() == null || communityCategoryRes.getData().isEmpty()){
                    finish();
                    Toast.makeText(AddEditTopicActivity.this,getString(R.string.DeskPortal_Nodatamsg_communities),Toast.LENGTH_SHORT).show();
                    return;
                }
                categoryWrapper = communityCategoryRes;
                ArrayList<String> categoryIdItems = new ArrayList<>();
                // Only unlocked communities remain in the list, so spinner positions and
                // categoryWrapper positions line up.
                for(CommunityCategoryEntity category : categoryWrapper.getData()){
                    if(!category.isLocked()) { // Filtering only unlocked communities
                        categoryIdItems.add(category.getName());
                    }
                }
                departmentSpinner.setItemsArray(categoryIdItems, false);
                departmentSpinner.setVisibility(View.VISIBLE);
                // The match is searched in the filtered list, so i is a valid spinner position and
                // a valid categoryWrapper index.
                for (int i = 0; i < communityCategoryRes.getData().size(); i++) {
                    if (selectedCategoryId != null && selectedCategoryId.equals(communityCategoryRes.getData().get(i).getId())) {
                        departmentSpinner.setSelection(i);
                        categoryId = categoryWrapper.getData().get(i).getId();
                        listPosition = i;
                        return;
                    }
                }
                // A null or unknown id, for example a locked community's id, falls back to the
                // first community.
                departmentSpinner.setSelection(0);
                categoryId = categoryWrapper.getData().get(0).getId();
                listPosition = 0;

            }
        });
    }

    /**
     * Checks, in order, the trimmed title, the title length of at most 200, the target category,
     * the editor content and pending uploads, and stops at the first failure with its own message.
     * On success it also fixes subject and removes duplicate tags.
     */
    private boolean validateForm() {

        if(TextUtils.isEmpty(titleEditText.getText().toString().trim())){
            showTitleError(R.string.DeskPortal_Errormsg_subject_empty);
            return false;
        }
        else if(titleEditText.getText().toString().trim().length()>200){
            showTitleError(R.string.DeskPortal_Errormsg_title_length_exceeds);
            return false;
        }
        // Both spinner dividers turn red because either spinner may be the one that sets
        // categoryId.
        if(TextUtils.isEmpty(categoryId)){
            subForumSpinner.setDividerColor(Color.RED);
            departmentSpinner.setDividerColor(Color.RED);
            return false;
        }
        // contentText comes from the base activity and holds the editor's content that the save
        // calls send.
        if(TextUtils.isEmpty(contentText)){
            Toast.makeText(AddEditTopicActivity.this,getString(R.string.DeskPortal_Errormsg_content_empty),Toast.LENGTH_SHORT).show();
            return false;
        }
        // A positive count means uploads are still running, and their ids would be missing from
        // the save request.
        if(attachmentCount>0){
            Toast.makeText(AddEditTopicActivity.this,getString(R.string.DeskPortal_Toastmsg_yet_to_upload_attachments),Toast.LENGTH_SHORT).show();
            return false;
        }
        subject = titleEditText.getText().toString().trim();
        // Case-insensitive de-duplication that keeps the first spelling and the original order:
        // ["Java", "java", "UI"] becomes ["Java", "UI"].
        ArrayList<String> newTags = new ArrayList<>();
        for(String tag : tags){
            int i = 0;
            while(i < newTags.size()){
                if(tag.equalsIgnoreCase(newTags.get(i))){
                    break;
                }
                i++;
            }
            if(i == newTags.size()){
                newTags.add(tag);
            }
        }
        tags = newTags;
        return true;
    }

    /**
     * The order matters here: the view models and the database are set before loadCategories and
     * the drafts load run, because the spinner listener and populateTopic read
     * topicDetailsViewModel.database.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_edit_topic);

        // attachmentsLinearLayout and attachmentsLayout both refer to the same attachment
        // container view.
        attachmentsLinearLayout = findViewById(R.id.deskTicketAttachmentLayout);
        skipMenu = true;
        prefUtil = ZohoDeskPrefUtil.getInstance(getApplicationContext());
        communityUtils = CommunityConfig.getInstance();
        Toolbar toolbar = findViewById(R.id.toolbar);
        if(!DeskCommonUtil.isDarkTheme(AddEditTopicActivity.this)) {
            toolbar.setPopupTheme(R.style.deskTheme_Light_PopupOverlay);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        topicLoader = findViewById(R.id.desk_sdk_topic_loader);


        // Default value of event is new topic
        eventType = getIntent().getIntExtra("eventType", eventType);

        departmentSpinner = findViewById(R.id.desk_community_topic_department_spinner);
        departmentSpinner.setLabelText(getLocalisedString(R.string.DeskPortal_Helpcenter_section_subheading));
        departmentSpinner.setLabelColor(DeskCommonUtil.getInstance().getAccentColor(this));
        departmentSpinner.setOnItemChosenListener(departmentItemListener);
        // Both spinners share a touch listener that closes the keyboard before the dropdown opens.
        departmentSpinner.getSpinner().setOnTouchListener(spinnerTouchListener);
        departmentSpinner.getDivider().setVisibility(View.GONE);

        subForumSpinner = findViewById(R.id.desk_community_topic_sub_forum_spinner);
        subForumSpinner.setOnItemChosenListener(subForumItemListener);
        subForumSpinner.setLabelText(getLocalisedString(R.string.DeskPortal_Community_Label_sub_category));
        subForumSpinner.setLabelColor(DeskCommonUtil.getInstance().getAccentColor(this));
        subForumSpinner.getSpinner().setOnTouchListener(spinnerTouchListener);
        subForumSpinner.getDivider().setVisibility(View.GONE);

        titleLayout = findViewById(R.id.desk_sdk_community_topic_title_layout);
        // The title field's focus listener comes from the base activity.
        titleLayout.getEditText().setOnFocusChangeListener(attachViewClearListener);

        draftsRecyclerView = findViewById(R.id.desk_sdk_community_topic_drafts);
        draftsRecyclerView.setLayoutManager(new LinearLayoutManager(AddEditTopicActivity.this));

        configureAttachHeader(findViewById(R.id.desk_sdk_attachment_bar));
        attachmentsScrollView = findViewById(R.id.deskTicketAttachmentScrollLayout);
        attachmentsLayout = findViewById(R.id.deskTicketAttachmentLayout);

        DeskCommunityDatabase communityDatabase = DeskCommunityDatabase.getInstance(AddEditTopicActivity.this.getApplicationContext());
        topicDetailsViewModel = new ViewModelProvider(AddEditTopicActivity.this).get(TopicDetailsViewModel.class);
        addEditViewModel = new ViewModelProvider(AddEditTopicActivity.this).get(AddEditTopicViewModel.class);
        // The add/edit view model is given this activity as its context.
        addEditViewModel.context = this;

        topicDetailsViewModel.database = communityDatabase;

        titleEditText = findViewById(R.id.desk_sdk_community_topic_title);
        configureWebView(findViewById(R.id.desk_sdk_community_topic_content));

        titleEditText.addTextChangedListener(titleTextWatcher);

        // After recreation the fields come back from the bundle, and the restored typedContent
        // refills the editor.
        if (savedInstanceState != null) {
            saveFromInstanceState(savedInstanceState);
            restoredFromState = true;
            titleEditText.setText(savedInstanceState.getString("title"));
            content.setThreadContent(typedContent, true);
        }
        else {
            // On a fresh start the target community and the preselected sub-community come from
            // the intent, and the topic type from the stored default.
            categoryId = getIntent().getStringExtra("communityCategoryId");
            subCategoryIdExtra = getIntent().getStringExtra("communitySubCategoryId");
            subCategoryId = getIntent().getStringExtra("communitySubCategoryId");
            isFromCommunity = getIntent().getBooleanExtra("isFromCommunity", false);
            topicType = prefUtil.getCommunityDefaultType();
        }

        // Edit mode locks both spinners, so the community of an edited topic cannot change from
        // this screen.
        if(eventType == 1) {
            departmentSpinner.getSpinner().setEnabled(false);
            subForumSpinner.getSpinner().setEnabled(false);

            // The CLEAR filter makes the spinner backgrounds transparent, which removes the
            // dropdown look from the locked spinners.
            departmentSpinner.getSpinner().getBackground().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            subForumSpinner.getSpinner().getBackground().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            ((TextView)findViewById(R.id.desk_title)).setText(R.string.DeskPortal_Community_Title_edit_topic);
            sourceOfTheEvent = ZDeskEvents.SourceOfTheEvent.COMMUNITY_EDIT_TOPIC;
        }

        // Only a fresh start empties the editor; a restored one keeps the text set above.
        if(!restoredFromState)
        content.setThreadContent("", true);

        // The user's last pick before recreation takes priority: with categoryIdOnRotation "B" and
        // categoryId "A", community B is preselected.
        loadCategories(!TextUtils.isEmpty(categoryIdOnRotation) ? categoryIdOnRotation : categoryId);

        attachKeyboardListeners((ViewGroup) findViewById(R.id.desk_sdk_reply_layout));

        // The first page of drafts starts at offset 1. The adapter is only created when the count
        // is positive, so an empty result leaves the list without an adapter and the badge hidden.
        addEditViewModel
                .loadTopicDrafts(1)
                .observe(AddEditTopicActivity.this, new Observer() {
                    @Override
                    public void onChanged(@Nullable Object o) {

                        DeskTopicsList draftsList = (DeskTopicsList) o;
                        if(draftsList != null && draftsList.getCount() > 0) {
                            topicCount = draftsList.getCount();
                            // Rebuilds the menu so that onPrepareOptionsMenu can show the badge
                            // with the new topicCount.
                            supportInvalidateOptionsMenu();

                            TopicDraftsAdapter adapter = new TopicDraftsAdapter(draftsRecyclerView, loadMoreListener, AddEditTopicActivity.this.getApplicationContext());
                            adapter.contract = AddEditTopicActivity.this;
                            adapter.addItems(draftsList.getData());
                            adapter.setLoadMoreListener(loadMoreListener);
                            adapter.setHasLoadMoreData(draftsList.getData().size() == 5);
                            adapter.setLoadMoreFinished();
                            draftsRecyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                        }
                    }
                });

        // Read last in onCreate; onPrepareOptionsMenu uses it to hide the topic types the portal
        // does not allow.
        communityTypes = prefUtil.getCommunityTypes();
    }

    /**
     * Builds the topic-type submenu in group 1 with four entries, then adds save-as-draft under id
     * 4, the tag item under id 5, and camera and attach-file items. In edit mode the topic is
     * filled in here, because populateTopic sets menu icons and titles and needs optionsMenu to
     * exist.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.activity_add_edit_topic, menu);
        Menu typesMenu = menu.findItem(R.id.desk_sdk_community_idea).getSubMenu();
        typesMenu.add(1, R.id.add_topic_type_discussion, 0, DeskCommonUtil.menuIconWithText(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_menu_discussion), getLocalisedString(R.string.DeskPortal_Community_topic_type_discussions), this));
        typesMenu.add(1, R.id.add_topic_type_question, 1, DeskCommonUtil.menuIconWithText(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_menu_questions), getLocalisedString(R.string.DeskPortal_Community_topic_type_question), this));
        typesMenu.add(1, R.id.add_topic_type_idea, 2, DeskCommonUtil.menuIconWithText(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_menu_idea), getLocalisedString(R.string.DeskPortal_Community_topic_type_idea), this));
        typesMenu.add(1, R.id.add_topic_type_problem, 3, DeskCommonUtil.menuIconWithText(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_menu_problem), getLocalisedString(R.string.DeskPortal_Community_topic_type_problem), this));
        menu.findItem(R.id.desk_sdk_community_idea).setIcon(CommunityConfig.getTopicTypeIcon(this, topicType));
        menu.add(Menu.NONE, 4, 4, getLocalisedString(R.string.DeskPortal_Options_save_as_draft));
        menu.add(Menu.NONE, 5, 5, DeskCommonUtil.menuIconWithText(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_tag), getLocalisedString(R.string.DeskPortal_Options_add_tags), AddEditTopicActivity.this));

        // Existing tags, for example ones restored from a bundle, switch the tag item to its edit
        // wording.
        if(tags.size() > 0){
            menu.findItem(5)
                    .setTitle(DeskCommonUtil.menuIconWithText(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_tag), getLocalisedString(R.string.DeskPortal_Options_edit_tag), AddEditTopicActivity.this));
        }
        menu.add(Menu.NONE, com.zoho.desk.common.asap.base.R.id.open_camera, 6, getLocalisedString(R.string.DeskPortal_Options_camera));
        menu.add(Menu.NONE, com.zoho.desk.common.asap.base.R.id.desk_ticket_attach_newfiles, 7, getLocalisedString(R.string.DeskPortal_Options_attach_files));

        // Restored edit sessions skip this step so the restored title and content are not replaced
        // by the intent's copy.
        if(eventType == 1 && !restoredFromState){
            Gson gson = new Gson();
            Type topicEntity = new TypeToken<CommunityTopicEntity>() {}.getType();
            String topicString = getIntent().getStringExtra("forumData");
            if(topicString != null){
                CommunityTopicEntity topicEntity1 = gson.fromJson(topicString, topicEntity);
                populateTopic(topicEntity1);
            }
        }

        // Returning false while a save runs keeps the menu from being shown.
        if(isdataloading) {
            return false;
        }

        return super.onCreateOptionsMenu(menu);
    }



    /**
     * Closes the keyboard for every item. Home goes through onBackPressed so an unsaved form still
     * asks for confirmation. Every other path ends by refreshing the type icon from topicType.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        checkAndHideKeyboard();
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Save-as-draft only marks the request as a draft and asks the editor for its HTML; the
        // save itself follows through the base activity.
        if(item.getItemId() == 4){
            draftSaveRequested = true;
            content.getHtmlContent();
        }
        else if(item.getItemId() == 5){

            // Opens a dialog with one comma-separated field for the tags, prefilled with the
            // current ones.
            final View view = LayoutInflater.from(this).inflate(R.layout.layout_topic_add_edit_tag, null);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            if(DeskCommonUtil.isDarkTheme(AddEditTopicActivity.this)) {
                alertDialogBuilder = new AlertDialog.Builder(this, R.style.desk_AlertDialog_Dark);
            }
            alertDialogBuilder.setView(view);

            final EditText userInput = view
                    .findViewById(R.id.editTextDialogUserInput);
            userInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Every edit is checked against three rules: at most five comma-separated
                    // tags, only letters, digits, dots, commas, question marks and spaces, and no
                    // duplicates. Calling setText here starts this callback again on the shortened
                    // text.
                    String tagsString = editable.toString();
                    String[] tagNums = tagsString.split(",");
                    // split drops trailing empty parts, so "a,b,c,d,e," still counts as five;
                    // typing a sixth tag's first letter gives six parts, and the text is cut back
                    // to "a,b,c,d,e" at the last comma.
                    if (tagNums.length >= 6) {
                        Toast.makeText(AddEditTopicActivity.this, getString(R.string.DeskPortal_Community_Errormsg_tags_reach_maximum), Toast.LENGTH_SHORT).show();
                        userInput.setText(tagsString.substring(0, tagsString.lastIndexOf(",")));
                        userInput.setSelection(userInput.getText().length());
                    }
                    // Only the final character is removed, so typing "ab#" leaves "ab".
                    if (!tagsString.matches("[a-zA-Z0-9.,? ]*")) {
                        tagsString = tagsString.substring(0, tagsString.length() - 1);
                        userInput.setText(tagsString);
                        userInput.setSelection(userInput.getText().length());
                        Toast.makeText(AddEditTopicActivity.this, getString(R.string.DeskPortal_Community_Errormsg_tags_spl_characters), Toast.LENGTH_SHORT).show();
                    }
                    // Duplicates only raise a warning while typing; the Done button is what
                    // refuses them.
                    if (hasDuplicateTags(tagNums)) {
                        Toast.makeText(AddEditTopicActivity.this, getString(R.string.DeskPortal_Community_Errormsg_tags_duplicate), Toast.LENGTH_SHORT).show();
                    }

                }

            });
            if(tags.size()>0){
                StringBuffer tagsStrinbBuffer =new StringBuffer();
                for(String tag : tags){
                    if(tagsStrinbBuffer.length()>0){
                        tagsStrinbBuffer.append(",");
                    }
                    tagsStrinbBuffer.append(tag);
                }
                userInput.setText(tagsStrinbBuffer);
            }

            // The Done listener is attached in onShow instead of here, because a listener given to
            // the builder lets the dialog close on every click; this way a duplicate keeps the
            // dialog open.
            alertDialogBuilder
                    .setCancelable(false)
                    .setNegativeButton(getLocalisedString(R.string.DeskPortal_Options_cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                    .setPositiveButton(getLocalisedString(R.string.DeskPortal_Options_done),
                            null);


            final AlertDialog dialog = alertDialogBuilder.create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Every space is removed before splitting, so "my tag, other" becomes
                            // ["mytag", "other"]. Empty input yields a single empty string, and
                            // the title check below handles that case.
                            String[] tag = userInput.getText().toString().replaceAll(" ", "").split(",");

                            // Trim and lowercase comparison, so "Java,java" is refused and the
                            // current tags stay as they were.
                            if(hasDuplicateTags(tag)){
                                Toast.makeText(AddEditTopicActivity.this,getString(R.string.DeskPortal_Community_Errormsg_tags_duplicate),Toast.LENGTH_SHORT).show();
                                return;
                            }
                            tags.clear();
                            tags.addAll(Arrays.asList(tag));
                            // The menu wording depends on whether the first tag is non-empty,
                            // which distinguishes a real list from the single empty entry that a
                            // cleared field produces.
                            if(tags.size()>0 && tags.get(0).length()>0) {
                                optionsMenu.findItem(5).setTitle(DeskCommonUtil.menuIconWithText(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_tag),
                                        getLocalisedString(R.string.DeskPortal_Options_edit_tag), AddEditTopicActivity.this));
                            }
                            else{
                                optionsMenu.findItem(5).setTitle(DeskCommonUtil.menuIconWithText(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_tag),
                                        getLocalisedString(R.string.DeskPortal_Options_add_tags), AddEditTopicActivity.this));
                            }
                            dialog.cancel();
                        }
                    });
                }
            });
            dialog.show();
        }
        else {
            // The type items store the type names that are sent with the topic and that
            // getTopicTypeIcon maps to icons.
            if (item.getItemId() == R.id.add_topic_type_discussion) {
                topicType = "DISCUSSION";
            }
            else if (item.getItemId() == R.id.add_topic_type_idea) {
                topicType = "IDEA";
            }
            else if (item.getItemId() == R.id.add_topic_type_problem) {
                topicType = "PROBLEM";
            }
            else if (item.getItemId() == R.id.add_topic_type_question) {
                topicType = "QUESTION";
            }
        }
        optionsMenu.findItem(R.id.desk_sdk_community_idea).setIcon(CommunityConfig.getTopicTypeIcon(AddEditTopicActivity.this, topicType));
        return super.onOptionsItemSelected(item);
    }

    /**
     * Wires the drafts badge, then hides items that do not apply: the drafts, save-as-draft and
     * tag items in edit mode, the camera where there is none, and any topic type missing from
     * communityTypes.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        View view = (FrameLayout) menu.findItem(R.id.desk_ticket_notification).getActionView();

        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AddEditTopicActivity.this.checkAndHideKeyboard();
                // The badge toggles the drafts list. Before showing the list, focus is cleared
                // from the current field so the list is not drawn under an active input.
                if(AddEditTopicActivity.this.draftsRecyclerView.isShown()) {
                    AddEditTopicActivity.this.draftsRecyclerView.setVisibility(View.GONE);
                }
                else {
                    View view = AddEditTopicActivity.this.getCurrentFocus();
                    if(view != null) {
                        view.clearFocus();
                    }
                    AddEditTopicActivity.this.draftsRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        // The badge is made visible only once at least one draft was counted.
        if (topicCount > 0) {
            menu.findItem(R.id.desk_ticket_notification).setVisible(true);
        }

        if (eventType == 1) {
            menu.findItem(R.id.desk_ticket_notification).setVisible(false);
            menu.findItem(4).setVisible(false);
            menu.findItem(5).setVisible(false);
        }

        // The badge count is written on every menu preparation, so a delete that lowers topicCount
        // shows after supportInvalidateOptionsMenu.
        TextView viewAlertCount = (TextView) view.findViewById(R.id.view_alert_count_textview);
        viewAlertCount.setText(String.valueOf(topicCount));

        PackageManager packageManager = getPackageManager();

        // The camera entry added in onCreateOptionsMenu is hidden on devices with no camera.
        if(!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            menu.findItem(com.zoho.desk.common.asap.base.R.id.open_camera).setVisible(false);
        }

        // JsonArray.contains compares elements with equals, and JsonPrimitive equals compares
        // values, so a freshly built primitive matches an entry with the same string.
        if(communityTypes!=null){
            if(!communityTypes.contains(new JsonPrimitive("DISCUSSION"))){
                menu.findItem(R.id.add_topic_type_discussion).setVisible(false);
            }
            if(!communityTypes.contains(new JsonPrimitive("IDEA"))){
                menu.findItem(R.id.add_topic_type_idea).setVisible(false);
            }
            if(!communityTypes.contains(new JsonPrimitive("QUESTION"))){
                menu.findItem(R.id.add_topic_type_question).setVisible(false);
            }
            if(!communityTypes.contains(new JsonPrimitive("PROBLEM"))){
                menu.findItem(R.id.add_topic_type_problem).setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Each key here must match the one read in saveFromInstanceState; the title is stored as plain
     * text from the field.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putString("communityCategoryId", this.categoryId);
        savedInstanceState.putString("communitySubCategoryId", this.subCategoryId);
        savedInstanceState.putBoolean("isFromCommunity", this.isFromCommunity);
        savedInstanceState.putInt("communityListPosition", this.listPosition);
        savedInstanceState.putStringArrayList("tags", this.tags);
        savedInstanceState.putString("type", this.topicType);
        savedInstanceState.putString("communityTopicId",this.topicId);
        savedInstanceState.putInt("eventType", this.eventType);
        savedInstanceState.putString("title", String.valueOf(this.titleEditText.getText()));
        savedInstanceState.putString("categoryIdOrientationChange", this.categoryIdOnRotation);
        savedInstanceState.putString("subCategoryIdOrientationChange", this.subCategoryIdOnRotation);
        savedInstanceState.putBoolean("moveTopicPending", this.moveTopicPending);
        savedInstanceState.putString("originalCategoryId", this.originalCategoryId);
        if(camUri != null)
            savedInstanceState.putString("camUri",camUri.toString());
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * The editor restores its own state from the bundle before the base activity restores the
     * rest.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        content.restoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Called from onCreate before any view is filled, so the restored ids decide which spinner
     * entries loadCategories and the sub-community listener preselect.
     */
    @Override
    public void saveFromInstanceState(Bundle savedInstanceState) {
        super.saveFromInstanceState(savedInstanceState);
        this.categoryId = savedInstanceState.getString("communityCategoryId");
        this.subCategoryId = savedInstanceState.getString("communitySubCategoryId");
        this.listPosition = savedInstanceState.getInt("communityListPosition");
        this.tags = savedInstanceState.getStringArrayList("tags");
        this.topicType = savedInstanceState.getString("type");
        // A missing key falls back to 0, the new-topic mode.
        this.eventType = savedInstanceState.getInt("eventType", 0);
        this.topicId = savedInstanceState.getString("communityTopicId");
        this.categoryIdOnRotation  = savedInstanceState.getString("categoryIdOrientationChange");
        this.subCategoryIdOnRotation = savedInstanceState.getString("subCategoryIdOrientationChange");
        this.moveTopicPending = savedInstanceState.getBoolean("moveTopicPending", false);
        this.originalCategoryId = savedInstanceState.getString("originalCategoryId");
    }

    /**
     * Focuses the title only when nothing else holds focus, so returning to the screen does not
     * take focus from the editor.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(getCurrentFocus() == null) {
            titleEditText.requestFocus();
        }
    }

    /**
     * An empty topicId creates a topic in categoryId; otherwise the loaded topic is updated. Both
     * paths hide the form and the menu first, and the activity finishes once the reply arrives,
     * whether it succeeded or failed.
     */
    @Override
    public void checkAndSend() {
        if (validateForm() && TextUtils.isEmpty(topicId)) {
            isdataloading = true;
            supportInvalidateOptionsMenu();
            showLoadingState();
            addEditViewModel
                    .saveTopic(null, subject, contentText, topicType, categoryId, draftSaveRequested, tags, DeskCommonUtil.getInstance().getAttachmentIdsListToSend(attachmentList))
                    .observe(AddEditTopicActivity.this, new Observer() {
                        @Override
                        public void onChanged(@Nullable Object o) {
                            DeskModelWrapper<CommunityTopicEntity> topic = (DeskModelWrapper) o;
                            // serverErrorMsgRes is set before handleError so that the base
                            // activity can show the failure message specific to adding a topic.
                            if(topic.getException() != null) {
                                serverErrorMsgRes = R.string.DeskPortal_Toastmsg_topic_added_failure;
                                handleError(topic.getException());
                            }
                            else if(topic.getData() != null){
                                triggerAnEvent(
                                        ZDeskEvents.ScreenName.COMMUNITY_NEW_TOPIC,
                                        ZDeskEvents.Event.CLICK,
                                        sourceOfTheEvent,
                                        ZDeskEvents.ActionName.COMMUNITY_ADD_TOPIC_SUBMIT,
                                        null,
                                        null
                                );
                                Toast.makeText(AddEditTopicActivity.this, getString(R.string.DeskPortal_Toastmsg_topic_added_success), Toast.LENGTH_SHORT).show();
                                Intent returnIntent = new Intent();
                                // The saved topic goes back to the caller as JSON, with the
                                // position extra and isEdited set to false.
                                returnIntent.putExtra("topic", new Gson().toJson(topic.getData()));
                                returnIntent.putExtra("position", selectedPosition);
                                returnIntent.putExtra("isEdited", false);
                                setResult(Activity.RESULT_OK,returnIntent);
                            }
                            finish();
                        }
                    });
        }
        else if (validateForm()) {
            isdataloading = true;
            supportInvalidateOptionsMenu();
            showLoadingState();
            // A loaded draft is moved only when its community changed: originalCategoryId "A" with
            // categoryId "B" moves it first, while equal ids, or two nulls for TextUtils.equals,
            // skip straight to the update. The update runs after the move reply whatever that
            // reply holds.
            if(moveTopicPending && !TextUtils.equals(categoryId, originalCategoryId)){
                addEditViewModel.moveTopic(topicId, categoryId)
                        .observe(AddEditTopicActivity.this, new Observer() {
                            @Override
                            public void onChanged(@Nullable Object o) {
                                submitTopicUpdate();
                            }
                        });
            }else {
                submitTopicUpdate();
            }
        }
    }

    /**
     * Sends a null category because a change of community is handled by moveTopic. Any reply
     * without an exception counts as success and returns the topic JSON; the activity finishes
     * either way.
     */
    private void submitTopicUpdate() {
        addEditViewModel
                .saveTopic(topicId, subject, contentText, topicType, null, draftSaveRequested, tags, DeskCommonUtil.getInstance().getAttachmentIdsListToSend(attachmentList))
                .observe(AddEditTopicActivity.this, new Observer() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        DeskModelWrapper<CommunityTopicEntity> topic = (DeskModelWrapper) o;
                        if(topic.getException() != null) {
                            serverErrorMsgRes = R.string.DeskPortal_Toastmsg_topic_update_failure;
                            handleError(topic.getException());
                        }
                        else{
                            triggerAnEvent(
                                    ZDeskEvents.ScreenName.COMMUNITY_NEW_TOPIC,
                                    ZDeskEvents.Event.CLICK,
                                    sourceOfTheEvent,
                                    ZDeskEvents.ActionName.COMMUNITY_ADD_TOPIC_SUBMIT,
                                    null,
                                    null
                            );
                            Toast.makeText(AddEditTopicActivity.this, getString(R.string.DeskPortal_Toastmsg_topic_update_success), Toast.LENGTH_SHORT).show();
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("topic", new Gson().toJson(topic.getData()));
                            returnIntent.putExtra("position", selectedPosition);
                            returnIntent.putExtra("isEdited", false);
                            setResult(Activity.RESULT_OK,returnIntent);
                        }
                        finish();
                    }
                });
    }

    /**
     * Fills the form from a topic: id, title with the cursor at its end, type icon, tags,
     * attachments, target community and content. It uses optionsMenu, so it must run only after
     * onCreateOptionsMenu. It also resets draftSaveRequested.
     */
    private void populateTopic(final CommunityTopicEntity topic) {
        topicId = topic.getId();
        titleEditText.setText(topic.getSubject());
        if (!TextUtils.isEmpty(topic.getSubject())) {
            titleEditText.setSelection(topic.getSubject().length());
        }
        topicType = topic.getType();
        if (topicType.equals("DISCUSSION")) {
            optionsMenu.findItem(R.id.desk_sdk_community_idea).setIcon(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_action_topic_type_discussion));
        }
        else if (topicType.equalsIgnoreCase("IDEA")) {
            optionsMenu.findItem(R.id.desk_sdk_community_idea).setIcon(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_action_topic_type_idea));
        }
        else if (topicType.equalsIgnoreCase("PROBLEM")) {
            optionsMenu.findItem(R.id.desk_sdk_community_idea).setIcon(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_action_topic_type_problem));
        }
        else if (topicType.equalsIgnoreCase("QUESTION")) {
            optionsMenu.findItem(R.id.desk_sdk_community_idea).setIcon(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_action_topic_type_question));
        }
        draftSaveRequested = false;
        tags.clear();
        ArrayList<String> tagNames = new ArrayList<>();
        // Tags with empty names are skipped, so only named tags reach the list and the dialog.
        for (CommunityTopicTag tag : topic.getTags()) {
            if (!TextUtils.isEmpty(tag.getName())) {
                tagNames.add(tag.getName());
            }
        }
        tags.addAll(tagNames);
        if (tags.size() > 0) {
            optionsMenu.findItem(5).setTitle(DeskCommonUtil.menuIconWithText(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_tag),
                    getLocalisedString(R.string.DeskPortal_Options_edit_tag), AddEditTopicActivity.this));
        }
        else {
            optionsMenu.findItem(5).setTitle(DeskCommonUtil.menuIconWithText(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_tag),
                    getLocalisedString(R.string.DeskPortal_Options_add_tags), AddEditTopicActivity.this));
        }
        // Existing attachments are cleared before the topic's own are loaded, and the header count
        // is read after loading.
        attachmentList.clear();
        attachmentsScrollView.setVisibility(View.GONE);
        loadAttachment(topic.getAttachments());
        if (topic.getAttachments().size() > 0) {
            attachmentsHeader.setVisibility(View.VISIBLE);
        }
        attachmentsHeader.setText(getString(R.string.DeskPortal_Label_form_attachments, attachmentList.size()));
        // The category is read from the local database. For a top-level community it is loaded
        // directly; for a sub-community subCategoryId is set first and then the parent is loaded,
        // so the sub-community listener can preselect it. A category that is not stored locally
        // leaves the spinners as they are.
        MutableLiveData categoryData = new MutableLiveData<>();
        categoryData.setValue(topicDetailsViewModel.database.categoryDao().getCategory(topic.getCategoryId()));
        categoryData.observe(AddEditTopicActivity.this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                CommunityCategoryEntity category = (CommunityCategoryEntity) o;
                if (category != null) {
                    if (TextUtils.isEmpty(category.getParentCategoryId())) {
                        loadCategories(topic.getCategoryId());
                        return;
                    }
                    subCategoryId = category.getId();
                    loadCategories(category.getParentCategoryId());
                }
            }
        });
        // typedContent is kept in step with the editor, so onBackPressed sees the loaded content
        // as unsaved input.
        typedContent = topic.getContent();
        content.setThreadContent(typedContent, true);
    }

    /**
     * Compares every pair after trimming and lowercasing, so the work grows with the square of the
     * count. " Java" and "java" match, and two empty parts from "a,,b,,c" also count as a
     * duplicate.
     */
    public static boolean hasDuplicateTags(String[] tag) {
        int i,j;
        for (i = 0; i < tag.length; i++){
            for (j = i + 1; j < tag.length; j++) {
                if (tag[i].trim().toLowerCase().equals(tag[j].trim().toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs on the UI thread: it closes the keyboard if a view has focus, hides the title, editor,
     * attachments, drafts list and spinner row, then shows the loader. Nothing in this class shows
     * the form again, since every save ends in finish.
     */
    private void showLoadingState(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View view = AddEditTopicActivity.this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) AddEditTopicActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                titleLayout.setVisibility(View.GONE);
                content.setVisibility(View.GONE);
                attachmentsHeader.setVisibility(View.GONE);
                attachmentsScrollView.setVisibility(View.GONE);
                draftsRecyclerView.setVisibility(View.GONE);
                AddEditTopicActivity.this.findViewById(R.id.spinner_wrapper).setVisibility(View.GONE);
                topicLoader.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Closes an open drafts list first. An empty title, empty typed content and no attachments
     * leave at once; otherwise the base activity asks for confirmation.
     */
    @Override
    public void onBackPressed() {
        if(draftsRecyclerView.getVisibility() == View.VISIBLE){
            draftsRecyclerView.setVisibility(View.GONE);
        }
        else{
            if(TextUtils.isEmpty(titleEditText.getText().toString().trim()) &&
                    (TextUtils.isEmpty(typedContent)) && attachmentList.isEmpty()){
                super.onBackPressed();
            }
            else{
                showDialogOnBackPress(ZDeskEvents.ScreenName.COMMUNITY_NEW_TOPIC, sourceOfTheEvent, ZDeskEvents.ActionName.COMMUNITY_ADD_TOPIC_CANCEL);
            }
        }
    }

    /**
     * Unlike the save-as-draft item, this clears draftSaveRequested, so the topic is not saved as
     * a draft, then asks the editor for its HTML.
     */
    @Override
    public void sendAction() {
        draftSaveRequested = false;
        content.getHtmlContent();
    }

    /**
     * After a confirmation, the chosen draft replaces the form. moveTopicPending and
     * originalCategoryId are set before populateTopic, so a later save can tell whether the
     * draft's community changed, and the topicId that populateTopic sets sends checkAndSend down
     * the update path.
     */
    @Override
    public void onDraftsListItemClicked(final String topicId) {
        draftsRecyclerView.setVisibility(View.GONE);
        DeskCommonUtil.getAlertDialog(AddEditTopicActivity.this, getString(R.string.DeskPortal_Label_back_press_alert_msg), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                topicDetailsViewModel.loadTopic(topicId, false).observe(AddEditTopicActivity.this, new Observer() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        DeskModelWrapper<CommunityTopicEntity> topicEntityWrapper = (DeskModelWrapper) o;
                        if (topicEntityWrapper.getData() != null) {
                            CommunityTopicEntity entity = topicEntityWrapper.getData();
                            moveTopicPending = true;
                            originalCategoryId = entity.getCategoryId();
                            AddEditTopicActivity.this.populateTopic(entity);
                        }
                    }
                });
            }
        }).create().show();
    }

    /**
     * After a confirmation the draft is deleted. Only a successful reply changes the list, the
     * count and the menu; a failed or empty reply leaves everything unchanged.
     */
    @Override
    public void onDraftsItemDeleteClicked(final String topicId, final int position) {
        DeskCommonUtil.getAlertDialog(AddEditTopicActivity.this, getString(R.string.DeskPortal_Label_delete_topic_alert_msg), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                topicDetailsViewModel
                        .deleteTopic(topicId)
                        .observe(AddEditTopicActivity.this, new Observer() {
                            @Override
                            public void onChanged(@Nullable Object o) {
                                DeskModelWrapper<Boolean> deleteTopicResponse = (DeskModelWrapper<Boolean>) o;
                                if(deleteTopicResponse.getData() != null && deleteTopicResponse.getData()) {
                                    // Deleting the draft that is currently loaded restarts this
                                    // activity with its original intent and no animation, which
                                    // leaves an empty form. String.valueOf turns a null topicId
                                    // into "null", so the comparison itself cannot throw.
                                    if(AddEditTopicActivity.this.moveTopicPending) {
                                        if(topicId.equals(String.valueOf(AddEditTopicActivity.this.topicId))) {
                                            Intent intent = getIntent();
                                            overridePendingTransition(0, 0);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            finish();
                                            overridePendingTransition(0, 0);
                                            startActivity(intent);
                                        }
                                    }
                                    final TopicDraftsAdapter adapter = (TopicDraftsAdapter) AddEditTopicActivity.this.draftsRecyclerView.getAdapter();
                                    adapter.items.remove(position);
                                    adapter.notifyItemRemoved(position);
                                    // The delayed range update rebinds the rows after the removed
                                    // one, so their later delete clicks pass their new positions.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.notifyItemRangeChanged(position, adapter.getItemCount());
                                        }
                                    }, 200);


                                    // When the last draft is gone the list is hidden; the menu
                                    // rebuild then refreshes the badge count.
                                    topicCount -= 1;
                                    if(topicCount <= 0) {
                                        AddEditTopicActivity.this.draftsRecyclerView.setVisibility(View.GONE);
                                    }
                                    supportInvalidateOptionsMenu();
                                }
                            }
                        });
            }
        }).create().show();
    }

    /**
     * Uploads one file under attachmentIndex. A failure removes the pending entry and its row and
     * lowers the in-flight count. A success moves the result into attachmentList under
     * uploadAttachmentIndex, if its pending entry still exists. The header then shows the pending
     * plus finished count.
     */
    @Override
    public void uploadAttachments(final String fileName, final String fileMimeType, final Uri resultUri, final View parentView, final int attachmentIndex, final View progressBar) {
        addEditViewModel
                .uploadAttachment(fileMimeType, resultUri, attachmentIndex)
                .observe(AddEditTopicActivity.this, new Observer() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        DeskAttachmentModelWrapper attachmentWrapper = (DeskAttachmentModelWrapper)o;
                        if(attachmentWrapper.getException() != null) {
                            serverErrorMsgRes = R.string.DeskPortal_Errormsg_upload_attachment_general;
                            handleError(attachmentWrapper.getException());
                            // On failure the pending entry is removed using this upload's index as
                            // its key, and the in-flight count is lowered so validateForm no
                            // longer waits for this file.
                            AddEditTopicActivity.this.attachmentListTobeUploaded.remove(Integer.valueOf(attachmentIndex));
                            // The container is hidden once its last row is removed, so an empty
                            // attachment strip does not stay on screen.
                            AddEditTopicActivity.this.attachmentsLinearLayout.removeView(progressBar);
                            if(AddEditTopicActivity.this.attachmentsLinearLayout.getChildCount() == 0) {
                                AddEditTopicActivity.this.attachmentsLinearLayout.setVisibility(View.GONE);
                            }
                            AddEditTopicActivity.this.uploadAttachmentIndex++;
                            AddEditTopicActivity.this.attachmentCount--;
                        }
                        else if(attachmentWrapper.getData() != null){
                            // Only a response whose own index is still pending is recorded;
                            // otherwise only the slot counter advances and attachmentCount is left
                            // unchanged.
                            if(AddEditTopicActivity.this.attachmentListTobeUploaded.get(attachmentWrapper.getAttachIndex()) != null) {
                                AddEditTopicActivity.this.attachmentListTobeUploaded.remove(Integer.valueOf(attachmentWrapper.getAttachIndex()));
                                AddEditTopicActivity.this.attachmentList.put(AddEditTopicActivity.this.uploadAttachmentIndex, attachmentWrapper.getData());
                                progressBar.findViewById(R.id.desk_sdk_upload_progress).setVisibility(View.GONE);
                                AddEditTopicActivity.this.uploadAttachmentIndex++;
                                AddEditTopicActivity.this.attachmentCount--;
                            }
                            else{
                                AddEditTopicActivity.this.uploadAttachmentIndex++;
                            }
                        }
                        AddEditTopicActivity.this.attachmentsHeader.setText(AddEditTopicActivity.this.getString(R.string.DeskPortal_Label_form_attachments,AddEditTopicActivity.this.attachmentListTobeUploaded.size()+AddEditTopicActivity.this.attachmentList.size()));

                    }
                });
    }

    /**
     * Closes the keyboard when a spinner is touched and returns false, so the spinner still gets
     * the touch and opens its dropdown.
     */
    private View.OnTouchListener spinnerTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            checkAndHideKeyboard();
            return false;
        }
    };
}
