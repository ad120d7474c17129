/*
 * Hosts the knowledge-base screens as fragments in content_container. On first creation it chooses
 * the starting fragment from the intent extras: a default list, a category list or an article.
 * Callbacks from list fragments add further list or article fragments on top, hiding the covered
 * fragment's menu. After a back press, a list fragment that is on top again gets its title, menu
 * and search back.
 */
package com.zoho.desk.asap.kb.activities;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.desk.asap.common.activities.DeskModuleBaseActivity;
import com.zoho.desk.asap.common.utils.ZDeskEvents;
import com.zoho.desk.asap.kb.R;
import com.zoho.desk.asap.kb.fragments.DeskKBArticleDetailsFragment;
import com.zoho.desk.asap.kb.fragments.DeskKBBaseFragment;
import com.zoho.desk.asap.kb.fragments.DeskKBListFragment;
import com.zoho.desk.asap.kb.utils.KBFragmentContract;

public class KBActivity extends DeskModuleBaseActivity implements KBFragmentContract.ListFragmentActivityContract {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start; after recreation the FragmentManager restores its fragments,
        // and building another here would stack a duplicate.
        if(savedInstanceState == null){
            setTitleToToolbar(getString(R.string.DeskPortal_Dashboard_helpcenter_title));
            String permalink = getIntent().getStringExtra("kbPermaLink");
            boolean isCategoryPermalink = getIntent().getBooleanExtra("isCategory",false);
            DeskKBBaseFragment kbBaseFragment = DeskKBListFragment.newInstance(true);
            // A missing or empty permalink keeps the default list; otherwise isCategory chooses
            // between the category list and the article details.
            if(!TextUtils.isEmpty(permalink)) {
                if(isCategoryPermalink){
                    kbBaseFragment = DeskKBListFragment.newInstance(permalink,true);
                }else {
                    kbBaseFragment =  DeskKBArticleDetailsFragment.newInstance(permalink, ZDeskEvents.SourceOfTheEvent.KB_LAUNCH_WITH_PERMA_LINK);
                }
            }
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // replace without addToBackStack, so the starting fragment is the root and back from
            // it leaves the activity.
            ft.replace(R.id.content_container, kbBaseFragment, null);
            ft.commit();
        }
    }


    @Override
    public void onKBCategoryItemClicked(String categoryId,String sectionId,String deptId, String mainTitle, String categoryName,String searchScope) {
        showListFragment(categoryId,sectionId,deptId,mainTitle,true,categoryName,searchScope,false);
    }

    @Override
    public void kbSingleCategoryCase(String categoryId,String departmentId,String departmentName, String searchScope){
        // No section is chosen yet; the department names the list, and no back-stack entry is
        // added because addBackBtn is false.
        showListFragment(categoryId,null,departmentId,departmentName,false,departmentName,searchScope,true);
    }

    /**
     * Uses add, not replace, so the previous fragment stays underneath with its menu hidden. A
     * back-stack entry is recorded only when a fragment was already shown and addBackBtn is true.
     */
    private void showListFragment(String categoryId,String seccionId,String deptId, String mainTitle, boolean addBackBtn,String category, String searchScope,boolean isSingleKBCategoryCase){
        FragmentManager fMan = getSupportFragmentManager();
        Fragment currentFragmentMenuChange = fMan.findFragmentById(R.id.content_container);
        DeskKBListFragment rootCategoryListFragment = DeskKBListFragment.newInstance(categoryId,seccionId,deptId,mainTitle,category,searchScope,isSingleKBCategoryCase);

        FragmentTransaction fragTrans = getSupportFragmentManager().beginTransaction();
        fragTrans.add(R.id.content_container, rootCategoryListFragment);

        if(currentFragmentMenuChange != null) {
            currentFragmentMenuChange.setMenuVisibility(false);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    currentFragmentMenuChange.setMenuVisibility(false);
                }
            };
            // Repeats the hide 50 ms later on this thread's looper, after the commit below has
            // been scheduled.
            new Handler().postDelayed(runnable, 50);
            if (addBackBtn) {
                fragTrans.addToBackStack(null);
            }
        }else {
            // With no fragment yet, this list becomes the first screen and gets the help-center
            // title.
            setTitleToToolbar(getString(R.string.DeskPortal_Dashboard_helpcenter_title));
        }
        fragTrans.commit();
    }

    @Override
    public void onArticleItemClicked(String articleId,String categoryId){
        FragmentManager fMan = getSupportFragmentManager();
        Fragment currentFragmentMenuChange = fMan.findFragmentById(R.id.content_container);
        DeskKBArticleDetailsFragment detailListFragment = DeskKBArticleDetailsFragment.newInstance(categoryId,articleId, ZDeskEvents.SourceOfTheEvent.ARTICLES_LIST);

        FragmentTransaction fragTrans = getSupportFragmentManager().beginTransaction();
        fragTrans.add(R.id.content_container, detailListFragment);

        if(currentFragmentMenuChange != null) {
            currentFragmentMenuChange.setMenuVisibility(false);
            fragTrans.addToBackStack(null);
        }else {
            setTitleToToolbar(getString(R.string.DeskPortal_Dashboard_helpcenter_title));
        }

        fragTrans.commit();


    }

    @Override
    public void onBackPressed() {
        // super runs first so the lookup below sees the fragment on top after the back step.
        super.onBackPressed();
        FragmentManager fMan = getSupportFragmentManager();
        Fragment currentFragmentMenuChange = fMan.findFragmentById(R.id.content_container);
        // Only a list fragment gets its title, menu visibility and search restored, undoing the
        // hide applied when another fragment covered it.
        if(currentFragmentMenuChange instanceof DeskKBListFragment){
            setTitleToToolbar(getString(R.string.DeskPortal_Dashboard_helpcenter_title));
            currentFragmentMenuChange.setMenuVisibility(true);
            ((DeskKBListFragment) currentFragmentMenuChange).checkAndShowSearch();
        }
    }
}
