/*
 * Hosts a help-desk portal screen whose end-side drawer switches among community, help-center
 * (knowledge base) and ticket modules, and launches add-ticket or live chat without leaving the
 * current module. Each module's root fragment replaces the content container; deeper screens
 * (topic lists, topic or ticket details, articles) are added on top of it and usually pushed onto
 * the back stack. The module's fragments report changes back through the contract callbacks, which
 * only set dirty flags. onBackPressed reads those flags to refresh the list fragment that back
 * reveals, then restores that screen's toolbar title and options menu. Titles, the selected module
 * id and the flags are saved and restored across recreation.
 */
package com.zoho.desk.asap.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.desk.asap.R;
import com.zoho.desk.asap.asap_community.fragments.CommunityBaseFragment;
import com.zoho.desk.asap.asap_community.fragments.CommunityCategoryFragment;
import com.zoho.desk.asap.asap_community.fragments.CommunityTopicDetailsFragment;
import com.zoho.desk.asap.asap_community.fragments.CommunityTopicListFragment;
import com.zoho.desk.asap.asap_community.utils.CommunityFragmentContract;
import com.zoho.desk.asap.asap_tickets.activities.AddEditTicketActivity;
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;
import com.zoho.desk.asap.asap_tickets.fragments.TicketDetailsFragment;
import com.zoho.desk.asap.asap_tickets.fragments.TicketListFragment;
import com.zoho.desk.asap.asap_tickets.utils.TicketsFragmentContract;
import com.zoho.desk.asap.common.utils.ZDeskEvents;
import com.zoho.desk.asap.kb.fragments.DeskKBArticleDetailsFragment;
import com.zoho.desk.asap.kb.fragments.DeskKBListFragment;
import com.zoho.desk.asap.kb.utils.KBFragmentContract;
import com.zoho.desk.asap.utils.PortalAccessUtil;
import com.zoho.desk.asap.utils.ZDPortalHomeUtil;

public class DeskNavigationActivity extends DeskBaseActivity2 implements CommunityFragmentContract.CategoryFragmentActivityContract,
        CommunityFragmentContract.TopicDetailsActivityContract, CommunityFragmentContract.TopicListFragmentActivityContract,
        TicketsFragmentContract.DetailsActivityContract, TicketsFragmentContract.ListFragmentActivityContract,
        KBFragmentContract.ListFragmentActivityContract {

    /**
     * Category name of the most recently opened topic list, set in openTopicList; onBackPressed
     * puts it back in the toolbar when back returns to that list.
     */
    private String communityCategoryTitle;
    private String communitySubCategoryTitle;
    /**
     * Read only from saved state to restore the toolbar; what gets saved is the title view's
     * current text, not this field.
     */
    private String currentTitle;
    /**
     * Dirty flags set by the fragment callbacks below and cleared in onBackPressed after the
     * matching list is refreshed once.
     */
    private boolean shouldNotifyCommunityCategory;
    private boolean shouldNotifyCommunityTopicsList;
    private boolean shouldNotifyTicketsList;

    /**
     * Add-ticket and live chat do not become the shown module: the launch is posted at 100 ms,
     * then at 200 ms the previous item is re-checked and this method runs again for it. Example:
     * from tickets history, tapping add-ticket leaves selectedModuleId as the add-ticket id, so
     * the re-entry passes the tickets guard and rebuilds a fresh ticket list.
     */
    @Override
    public final void onNavigationItemSelected2(MenuItem item1) {
        // Handle navigation view item clicks here.
        final int id = item1.getItemId();
        // Lets the community and help-center branches skip a rebuild when one of their own
        // fragments is already showing.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
        if(id == R.id.desk_nav_add_ticket) {
            // Ignores a second tap while add-ticket is still the selected id, before the 200 ms
            // restore has run.
            if(selectedModuleId != R.id.desk_nav_add_ticket) {
                // Captured before selectedModuleId is overwritten, since the restore runnable
                // needs the module that was showing.
                final int previousModuleId = selectedModuleId;
                selectedModuleId = id;
                // Both runnables share this handler on the main thread, so the 100 ms launch
                // always runs before the 200 ms restore.
                Handler handler = new Handler();
                // Restore the selection of the previous module after opening the add ticket screen
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The earlier id may not match any menu item, and then no module is
                        // re-selected.
                        if (navigationView.getMenu().findItem(previousModuleId) != null) {
                            navigationView.setCheckedItem(navigationView.getMenu().findItem(previousModuleId).getItemId());
                            // Re-entering also resets selectedModuleId at the end of this method
                            // to the restored module's id.
                            onNavigationItemSelected2(navigationView.getMenu().findItem(previousModuleId));
                        }
                    }
                }, 200);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(DeskNavigationActivity.this, AddEditTicketActivity.class);
                        startActivity(intent);
                    }
                }, 100);
            }
        }
        else if (id == R.id.desk_nav_community && selectedModuleId != R.id.desk_nav_community &&
                (currentFragment == null||(!(currentFragment instanceof CommunityCategoryFragment) && !(currentFragment instanceof CommunityTopicListFragment) && !(currentFragment instanceof CommunityTopicDetailsFragment)))) {
            // Popping the back stack first drops any pushed detail screens, so the new category
            // fragment becomes the only screen in the container.
            clearBackStack();
            Fragment fragment = new CommunityCategoryFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.content_container, fragment, null);
            ft.commit();
            setToolbarTitle(getText(R.string.DeskPortal_Dashboard_community_title));
        } else if (id == R.id.desk_nav_live_chat && selectedModuleId != R.id.desk_nav_live_chat) {
            // Same launch-then-restore sequence as add-ticket, with the chat started at 100 ms.
            final int previousId = selectedModuleId;
            selectedModuleId = id;
            Handler handler = new Handler();
            // Restore the selection of the previous module after starting the chat
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(navigationView.getMenu().findItem(previousId) != null) {
                        navigationView.setCheckedItem(navigationView.getMenu().findItem(previousId).getItemId());
                        onNavigationItemSelected2(navigationView.getMenu().findItem(previousId));
                    }
                }
            }, 200);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ZDPortalHomeUtil.getInstance().checkAndStartChat(DeskNavigationActivity.this);
                }
            }, 100);
        } else if (id == R.id.desk_nav_help_center && selectedModuleId != R.id.desk_nav_help_center &&
                (currentFragment == null||(!(currentFragment instanceof DeskKBListFragment) && !(currentFragment instanceof DeskKBArticleDetailsFragment)))) {
            // Builds the help-center root only when no knowledge-base list or article fragment is
            // already shown.
            clearBackStack();
            Fragment fragment = DeskKBListFragment.newInstance(true);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.content_container, fragment, null);
            ft.commit();
            setToolbarTitle(getText(R.string.DeskPortal_Dashboard_helpcenter_title));

        } else if (id == R.id.desk_nav_tickets_history && selectedModuleId != R.id.desk_nav_tickets_history) {
            // Unlike community and help center, there is no instanceof check here, so any switch
            // into this module builds a new ticket list.
            clearBackStack();
            Fragment fragment = new TicketListFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.content_container, fragment, null);
            ft.commit();
            setToolbarTitle(getText(R.string.DeskPortal_Dashboard_myticket_title));
        }

        // The drawer sits on the end side, matching the check in onBackPressed.
        drawerLayout.closeDrawer(Gravity.END);
        // Set even when no branch ran, so tapping the already selected module again matches the !=
        // guards and does nothing.
        selectedModuleId = item1.getItemId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragments itself, so only titles, the
        // module id and the flags are read back here.
        if(savedInstanceState != null){
            communityCategoryTitle = savedInstanceState.getString("communityCategoryTitle");
            communitySubCategoryTitle = savedInstanceState.getString("communitySubCategoryTitle");
            currentTitle = savedInstanceState.getString("currentTitle");
            selectedModuleId = savedInstanceState.getInt("selectedModuleId");
            shouldNotifyCommunityCategory = savedInstanceState.getBoolean("shouldNotifyCommunityCategory");
            shouldNotifyCommunityTopicsList = savedInstanceState.getBoolean("shouldNotifyCommunityTopicsList");
            shouldNotifyTicketsList = savedInstanceState.getBoolean("shouldNotifyTicketsList");
            setToolbarTitle(currentTitle);
        }
        else {
            getIntent().getLongExtra("kbCategId", -1l);
            getIntent().getLongExtra("kbArticleId", -1l);
            getIntent().getStringExtra("kbPermaLink");
            getIntent().getBooleanExtra("isCateogry", false);

            getIntent().getLongExtra("communityTopicId", -1l);

            // First launch: selects the default drawer item through the base class's handler.
            onNavigationItemSelected(navigationView.getMenu().getItem(defaultItemIndex));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_desk_navigation, menu);
        return true;
    }

    /**
     * popBackStack only queues a pop, so the entry count stays the same during the loop, and one
     * pop is queued for each entry present at the call.
     */
    private void clearBackStack() {
        for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * toString is called on the title, so it must not be null; the view is also made visible in
     * case it was hidden.
     */
    private void setToolbarTitle(CharSequence title) {
        toolbarTitleView.setText(title.toString());
        toolbarTitleView.setVisibility(View.VISIBLE);
    }

    /**
     * Passes true for shouldShowResKB, so the category list is pushed onto the back stack whenever
     * another fragment is already showing.
     */
    @Override
    public void onKBCategoryItemClicked(String categoryId, String categoryName, String parentCategoryId, String parentCategoryName, String categoryDescription, String linkName) {
        openKbList(categoryId, categoryName, parentCategoryId, parentCategoryName, true, categoryDescription, linkName, false);
    }

    /**
     * Passes false for shouldShowResKB, so this list is never pushed and back skips over it;
     * shouldOpenList is true.
     */
    @Override
    public void kbSingleCategoryCase(String categoryName, String categoryDescription, String linkName, String categoryId) {
        openKbList(categoryName, categoryDescription, null, categoryDescription, false, linkName, categoryId,true);
    }

    /**
     * The article screen is added over the list rather than replacing it. With no current fragment
     * it becomes the root, with no back-stack entry, and the toolbar shows the help-center title.
     */
    @Override
    public void onArticleItemClicked(String articleId, String articleTitle) {
        Fragment currentFrag = getSupportFragmentManager().findFragmentById(R.id.content_container);
        DeskKBArticleDetailsFragment articleDetailsFragment = DeskKBArticleDetailsFragment.newInstance(articleTitle, articleId, ZDeskEvents.SourceOfTheEvent.ARTICLES_LIST);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content_container, articleDetailsFragment);
        if(currentFrag != null){
            // add keeps the underlying fragment attached, so its options items are hidden to keep
            // them out of the article's menu; onBackPressed turns them back on.
            currentFrag.setMenuVisibility(false);
            ft.addToBackStack(null);
        }else{
            setToolbarTitle(getString(R.string.DeskPortal_Dashboard_helpcenter_title));
        }
        ft.commit();
    }

    @Override
    public void onTicketListItemClicked(TicketEntity currentTicket) {
        Fragment currentFrag = getSupportFragmentManager().findFragmentById(R.id.content_container);
        Fragment ticketDetailsFragment = TicketDetailsFragment.newInstance(currentTicket);
        if(currentFrag instanceof TicketListFragment) {
            ticketDetailsFragment.setTargetFragment(currentFrag, -1);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content_container, ticketDetailsFragment);
        ft.addToBackStack(null);
        ft.commit();
        setToolbarTitle("#" + currentTicket.getTicketNumber());
    }

    /**
     * previousFragment is the screen about to be popped. After the pop, the fragment now shown
     * gets its menu and title back, and its list reloads if a flag was set while it was covered.
     */
    @Override
    public void onBackPressed() {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        Fragment previousFragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
        if (drawer.isDrawerOpen(Gravity.END)) {
            drawer.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }

        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
        // Covers every community screen: the menu hidden by the open helpers is shown again and
        // the search is re-checked.
        if(currentFragment instanceof CommunityBaseFragment){
            currentFragment.setMenuVisibility(true);
            ((CommunityBaseFragment)currentFragment).checkAndShowSearch();
        }
        if (currentFragment instanceof CommunityCategoryFragment) {
            // Clearing the flag after one reload means later back presses to this list do not
            // fetch again.
            if(shouldNotifyCommunityCategory) {
                ((CommunityCategoryFragment) currentFragment).fetchCategories();
                shouldNotifyCommunityCategory = false;
            }
            setToolbarTitle(getString(R.string.DeskPortal_Dashboard_community_title));

        } else if (currentFragment instanceof CommunityTopicListFragment) {
            if(shouldNotifyCommunityTopicsList){
                // The popped screen's target request code is forwarded; fragments linked in this
                // class use -1, so that is the code the list gets, with RESULT_OK and no data.
                currentFragment.onActivityResult(previousFragment.getTargetRequestCode(), RESULT_OK, null);
                shouldNotifyCommunityTopicsList = false;
            }
            setToolbarTitle(communityCategoryTitle);
        } else if (currentFragment instanceof DeskKBListFragment) {
            setToolbarTitle(getString(R.string.DeskPortal_Dashboard_helpcenter_title));
            currentFragment.setMenuVisibility(true);
            ((DeskKBListFragment)currentFragment).checkAndShowSearch();
        } else if (currentFragment instanceof TicketListFragment) {
            if(shouldNotifyTicketsList){
                currentFragment.onActivityResult(previousFragment.getTargetRequestCode(), RESULT_OK, null);
                shouldNotifyTicketsList = false;
            }
            setToolbarTitle(getText(R.string.DeskPortal_Dashboard_myticket_title));
            currentFragment.setMenuVisibility(true);
        }
    }

    @Override
    public void onCommunityCategoryItemClicked(String categoryId, int totalTopicsCount, int totalCommentsCount, boolean isAuthenticatedAndPermitted, boolean previewAllowed, boolean isPermitted, String categoryName) {
        // Pushed onto the back stack, so back returns to the category list.
        openTopicList(categoryId, categoryName, totalTopicsCount, isAuthenticatedAndPermitted, previewAllowed, isPermitted, true);
        setToolbarTitle(categoryName);
    }

    @Override
    public void onSingleCategoryCase(String categoryId, int totalTopicsCount, int totalCommentsCount, boolean isAuthenticatedAndPermitted, boolean previewAllowed, boolean isPermitted, String categoryName) {
        // Used when only one category exists: the topic list is not pushed, so back does not
        // return to a category list.
        openTopicList(categoryId, categoryName, totalTopicsCount, isAuthenticatedAndPermitted, previewAllowed, isPermitted, false);
        setToolbarTitle(categoryName);
    }

    @Override
    public void onTopicItemClicked(String topicId, boolean isPrevilegedUser, boolean isSolved, String statusId, String statusName, String topicSlug, String escapedContent, ZDeskEvents.SourceOfTheEvent sourceOfTheEvent) {
        // openTopicDetails sets the community title first, and the slug set after it replaces that
        // title.
        CommunityTopicDetailsFragment communityTopicDetailsFragment = CommunityTopicDetailsFragment.newInstance(topicId, isPrevilegedUser, isSolved, statusId, statusName, escapedContent, sourceOfTheEvent);
        openTopicDetails(communityTopicDetailsFragment);
        setToolbarTitle(topicSlug);
    }

    @Override
    public void onTopicSearchItemSelected(String topicId, ZDeskEvents.SourceOfTheEvent sourceOfTheEvent) {
        // Only the id is known from search, so the toolbar keeps the community title set in
        // openTopicDetails.
        CommunityTopicDetailsFragment communityTopicDetailsFragment = CommunityTopicDetailsFragment.newInstance(topicId, sourceOfTheEvent);
        openTopicDetails(communityTopicDetailsFragment);
    }

    @Override
    public void onTopicsListChanged() {
        // Marks the category list for a reload the next time back reveals it.
        shouldNotifyCommunityCategory = true;
    }

    @Override
    public void onCommentAdded() {
        // Comment and topic changes all mark the topic list for a reload on the next back press.
        shouldNotifyCommunityTopicsList = true;
    }

    @Override
    public void onCommentDeleted() {
        shouldNotifyCommunityTopicsList = true;
    }

    @Override
    public void onCommentEdited() {
    }

    @Override
    public void onTopicEdited() {
        shouldNotifyCommunityTopicsList = true;
    }

    @Override
    public void onTopicDeleted() {
        shouldNotifyCommunityTopicsList = true;
    }

    @Override
    public void onThreadAdded() {
        // Any ticket change marks the ticket list for a reload when back returns to it.
        shouldNotifyTicketsList = true;
    }

    @Override
    public void onTicketUpdated() {
        shouldNotifyTicketsList = true;
    }

    @Override
    public void onTicketCommentAdded() {
        shouldNotifyTicketsList = true;
    }

    @Override
    public void onTicketCommentDeleted() {
        shouldNotifyTicketsList = true;
    }

    @Override
    public void onTicketCommentEdited() {
        shouldNotifyTicketsList = true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the drawer toggle item when the portal's settings disable the navigation menu.
        if(!PortalAccessUtil.isNavMenuEnabled(portalInfo)){
            menu.findItem(R.id.nav_menu).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    private void openTopicList(String categoryId, String categoryName, int totalTopicsCount, boolean isAuthenticatedAndPermitted, boolean previewAllowed, boolean isPermitted, boolean addToBackStack) {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_container);

        if (currentFragment != null) {
            // Hides the covered fragment's options items now, and again 100 ms later, once the add
            // transaction below has been committed.
            currentFragment.setMenuVisibility(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    currentFragment.setMenuVisibility(false);
                }
            }, 100);
        }

        // Stored so onBackPressed can restore this category's title when back returns to the list.
        communityCategoryTitle = categoryName;
        Fragment fragment = CommunityTopicListFragment.newInstance(categoryId, categoryName, totalTopicsCount, isAuthenticatedAndPermitted, previewAllowed, isPermitted);

        // The list is linked to the category fragment only when one is showing, so list changes
        // can reach it; request code -1.
        if (currentFragment instanceof CommunityCategoryFragment) {
            fragment.setTargetFragment(currentFragment, -1);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content_container, fragment);
        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }

    /**
     * shouldShowResKB decides the back-stack push only when a fragment is already showing. With
     * none, the new list becomes the root and the toolbar shows the help-center title.
     */
    private void openKbList(String categoryId, String categoryTitle, String subTitle, String currentCategoryTitle,
                            boolean shouldShowResKB, String subCategoryTitle, String categoryDesc, boolean shouldOpenList) {

        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
        Fragment nextFragment = DeskKBListFragment.newInstance(categoryId, categoryTitle, subTitle,
                currentCategoryTitle, subCategoryTitle, categoryDesc, shouldOpenList);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content_container, nextFragment);

        if(currentFragment != null){
            currentFragment.setMenuVisibility(false);
            // Same double hide as in openTopicList, with a 50 ms delay here.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    currentFragment.setMenuVisibility(false);
                }
            }, 50);

            if(shouldShowResKB) {
                ft.addToBackStack(null);
            }
        }else{
            setToolbarTitle(getString(R.string.DeskPortal_Dashboard_helpcenter_title));
        }
        ft.commit();
    }

    private void openTopicDetails(CommunityTopicDetailsFragment communityTopicDetailsFragment) {
        Fragment currentFrag = getSupportFragmentManager().findFragmentById(R.id.content_container);
        if (currentFrag != null) {
            currentFrag.setMenuVisibility(false);
        }
        // Set before the caller's own title, so onTopicItemClicked can overwrite it and search
        // selections keep it.
        setToolbarTitle(getString(R.string.DeskPortal_Dashboard_community_title));
        // Nothing is committed between the two lookups, so this finds the same fragment as above.
        currentFrag = getSupportFragmentManager().findFragmentById(R.id.content_container);
        if(currentFrag != null) {
            if (currentFrag instanceof CommunityTopicListFragment) {
                // Links the details to a visible topic list; onBackPressed later forwards the -1
                // request code to that list.
                communityTopicDetailsFragment.setTargetFragment(currentFrag, -1);
            }
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content_container, communityTopicDetailsFragment);
        // Always pushed, so back returns to whichever screen opened the topic.
        ft.addToBackStack(null);
        ft.commit();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("communityCategoryTitle", communityCategoryTitle);
        outState.putString("communitySubCategoryTitle", communitySubCategoryTitle);
        // The title view's visible text is saved, so a ticket "#" title or a topic slug comes back
        // unchanged in onCreate.
        outState.putString("currentTitle", toolbarTitleView.getText().toString());
        outState.putInt("selectedModuleId", selectedModuleId);
        outState.putBoolean("shouldNotifyCommunityCategory", shouldNotifyCommunityCategory);
        outState.putBoolean("shouldNotifyCommunityTopicsList", shouldNotifyCommunityTopicsList);
        outState.putBoolean("shouldNotifyTicketsList", shouldNotifyTicketsList);
    }
}
