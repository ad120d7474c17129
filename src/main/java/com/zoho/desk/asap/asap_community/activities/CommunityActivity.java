/*
 * Hosts the community screens in one container, stacking category list, topic list and topic
 * details by adding each new fragment above the previous one. Child fragments report changes
 * through the contract callbacks, which only set the shouldNotifyCategory and
 * shouldNotifyTopicsList flags. onBackPressed reads those flags after the pop to refresh whichever
 * fragment became visible and then clears them. The toolbar title follows the visible screen, with
 * the category title kept in communityCategoryTitle so it can be shown again. The flags and title
 * survive recreation through saved state.
 */
package com.zoho.desk.asap.asap_community.activities;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.asap.asap_community.fragments.CommunityBaseFragment;
import com.zoho.desk.asap.asap_community.fragments.CommunityCategoryFragment;
import com.zoho.desk.asap.asap_community.fragments.CommunityTopicDetailsFragment;
import com.zoho.desk.asap.asap_community.fragments.CommunityTopicListFragment;
import com.zoho.desk.asap.asap_community.utils.CommunityFragmentContract;
import com.zoho.desk.asap.common.activities.DeskModuleBaseActivity;
import com.zoho.desk.asap.common.fragments.DeskBaseFragment;
import com.zoho.desk.asap.common.utils.ZDeskEvents;

public class CommunityActivity extends DeskModuleBaseActivity implements CommunityFragmentContract.CategoryFragmentActivityContract,CommunityFragmentContract.TopicListFragmentActivityContract,CommunityFragmentContract.TopicDetailsActivityContract {

    private String communityCategoryTitle;
    private boolean shouldNotifyCategory, shouldNotifyTopicsList;

    @Override
    public void onCommunityCategoryItemClicked(String categoryId, int totalTopics, int topicCount, boolean isAllowedToAddTopic, boolean showLikes, boolean showComments, String title) {
        // The category item's totalTopics becomes the list count; topicCount is not passed on.
        openTopicList(categoryId, title, totalTopics, isAllowedToAddTopic, showLikes, showComments, true);
        setTitleToToolbar(title);
    }

    @Override
    public void onSingleCategoryCase(String categoryId, int count, int topicCount,boolean isAllowedToAddTopic, boolean showLikes, boolean showComments, String title) {
        // The single-category case opens the list without a back-stack entry, so pressing back
        // does not pop to a category list.
        openTopicList(categoryId, title, count, isAllowedToAddTopic, showLikes, showComments, false);
        setTitleToToolbar(title);
    }

    private void openTopicList(String categoryId, String title, int count, boolean isAllowedToAddTopic, boolean showLikes, boolean showComments, boolean shouldShowUp) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment oldFrag = fm.findFragmentById(R.id.content_container);
        // The covered fragment stays in the container under the new one, so its options menu is
        // hidden now and hidden again 100 ms later.
        if (oldFrag != null) {
            oldFrag.setMenuVisibility(false);
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    oldFrag.setMenuVisibility(false);
                }
            };
            handler.postDelayed(r, 100);
        }
        communityCategoryTitle = title;
        Fragment frag = CommunityTopicListFragment.newInstance(categoryId, title, count, isAllowedToAddTopic, showLikes, showComments);
        // The category fragment is set as target, with request code -1, only when the list opens
        // on top of it.
        if (oldFrag instanceof CommunityCategoryFragment) {
            frag.setTargetFragment(oldFrag, -1);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // add rather than replace keeps the lower fragment alive, which is why onBackPressed can
        // refresh it in place.
        ft.add(R.id.content_container, frag);
        if (shouldShowUp) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }

    @Override
    public void onTopicItemClicked(String topicId, boolean isAllowedToAddComment, boolean isAllowedToEditDelete, String title, String categoryId, String categoryTitle, String topicTitle, ZDeskEvents.SourceOfTheEvent sourceOfTheEvent) {
        // The category title is set after openTopicDetails has set the general community title, so
        // this call decides what the toolbar shows.
        openTopicDetails(CommunityTopicDetailsFragment.newInstance(topicId, isAllowedToAddComment, isAllowedToEditDelete, title, categoryId, topicTitle, sourceOfTheEvent));
        setTitleToToolbar(categoryTitle);
    }

    @Override
    public void onTopicSearchItemSelected(String topicId, ZDeskEvents.SourceOfTheEvent sourceOfTheEvent) {
        // A search hit keeps the general community title set inside openTopicDetails.
        openTopicDetails(CommunityTopicDetailsFragment.newInstance(topicId, sourceOfTheEvent));
    }

    @Override
    public void onTopicEdited() {
        shouldNotifyTopicsList= true;
    }

    @Override
    public void onTopicDeleted() {
        shouldNotifyTopicsList = true;
    }

    @Override
    public void onTopicsListChanged() {
        shouldNotifyCategory = true;
    }

    private void openTopicDetails(CommunityTopicDetailsFragment newInstance) {
        Fragment oldFrag = getSupportFragmentManager().findFragmentById(R.id.content_container);
        if (oldFrag != null) {
            oldFrag.setMenuVisibility(false);
        }
        setTitleToToolbar(getString(R.string.DeskPortal_Dashboard_community_title));

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
        // Only a topic list underneath becomes the details fragment's target; its request code is
        // reused on back press to refresh that list.
        if(fragment!=null && fragment instanceof CommunityTopicListFragment){
            newInstance.setTargetFragment(fragment,-1);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content_container, newInstance, null);
        // Details screens always get a back-stack entry, so back returns to the screen underneath.
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onCommentEdited() {

    }

    @Override
    public void onCommentDeleted() {
        shouldNotifyTopicsList = true;
    }

    @Override
    public void onCommentAdded() {
        shouldNotifyTopicsList = true;
    }

    @Override
    public void onBackPressed() {
        // The top fragment is captured before super pops it, because its target request code is
        // needed afterwards.
        Fragment oldFrag = getSupportFragmentManager().findFragmentById(R.id.content_container);
        super.onBackPressed();
        Fragment currentFrag = getSupportFragmentManager().findFragmentById(R.id.content_container);
        // The revealed fragment gets back the menu hidden when it was covered, and its search
        // option is rechecked.
        if(currentFrag instanceof CommunityBaseFragment){
            currentFrag.setMenuVisibility(true);
            ((CommunityBaseFragment) currentFrag).checkAndShowSearch();
        }
        if (currentFrag instanceof CommunityCategoryFragment) {
            // A flagged category list reloads once, then the flag is cleared so later back presses
            // do not reload it again.
            if (shouldNotifyCategory) {
                ((CommunityCategoryFragment) currentFrag).fetchCategories();
                shouldNotifyCategory = false;
            }
            setTitleToToolbar(getString(R.string.DeskPortal_Dashboard_community_title));
        } else if (currentFrag instanceof CommunityTopicListFragment) {
            if (shouldNotifyTopicsList) {
                ((CommunityTopicListFragment) currentFrag).onActivityResult(oldFrag.getTargetRequestCode(), RESULT_OK, null);
                shouldNotifyTopicsList = false;
            }
            setTitleToToolbar(communityCategoryTitle);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragments are created only on a fresh launch; on recreation the fragment manager
        // restores them and only the flags and title are read back.
        if (savedInstanceState == null) {
            setTitleToToolbar(getString(R.string.DeskPortal_Dashboard_community_title));
            DeskBaseFragment firstFragment = new CommunityCategoryFragment();
            String permaLink = getIntent().getStringExtra("permaLink");
            getIntent().getBooleanExtra("isCategory", false);
            DeskBaseFragment fragment = !TextUtils.isEmpty(permaLink) ? CommunityTopicDetailsFragment.newInstance(permaLink) : firstFragment;
            // A communityTopicId extra takes precedence over permaLink, and with neither present
            // the category list opens.
            fragment = !TextUtils.isEmpty(getIntent().getStringExtra("communityTopicId")) ? CommunityTopicDetailsFragment.newInstance(getIntent().getStringExtra("communityTopicId"), ZDeskEvents.SourceOfTheEvent.TOPIC_LAUNCH_WITH_TOPIC_ID) : fragment;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // replace is used so the first screen is the only fragment in the container.
            ft.replace(R.id.content_container, fragment, null);
            ft.commit();
        } else {
            shouldNotifyCategory = savedInstanceState.getBoolean("shouldNotifyCommunityCategory");
            shouldNotifyTopicsList = savedInstanceState.getBoolean("shouldNotifyCommunityTopicsList");
            communityCategoryTitle = savedInstanceState.getString("mCommunityCategoryTitle");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones read back in onCreate on recreation.
        outState.putString("mCommunityCategoryTitle", communityCategoryTitle);
        outState.putBoolean("shouldNotifyCommunityCategory", shouldNotifyCategory);
        outState.putBoolean("shouldNotifyCommunityTopicsList", shouldNotifyTopicsList);
    }
}
