/*
 * Caches a tree of community categories in a Room database named ASAPCommunity.db, answers
 * category queries from that cache, and sends community search history to a shared in-memory
 * common database. getInstance builds both databases on its first call. getInstance must run
 * before the static search-history methods, because they read the commonDatabase field that it
 * sets. cacheCategories flattens the fetched category tree into rows through flattenCategories.
 * getPostableCategories then filters the cached rows down to those a user may post in.
 */
package com.zoho.desk.asap.asap_community.localdata;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.Gson;
import com.zoho.desk.asap.api.response.CommunityCategory;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;
import com.zoho.desk.asap.common.entities.DeskSearchHistoryEntity;
import com.zoho.desk.asap.common.localdata.ASAPCommonDatabase;

import java.util.ArrayList;
import java.util.List;

@Database(entities = {CommunityCategoryEntity.class}, version = 2)
@TypeConverters
public abstract class DeskCommunityDatabase extends RoomDatabase {

    public abstract CommunityDao communityDao();

    private static DeskCommunityDatabase instance;
    private static ASAPCommonDatabase commonDatabase;
    private Gson gson = new Gson();

    // Walks the tree depth-first and adds each parent before its children. For A with children B
    // and C, where B has child D, the list becomes A(2), B(1), D(0), C(0); the number is the
    // subForumCount, which counts direct children only.
    private ArrayList<CommunityCategoryEntity> flattenCategories(List<CommunityCategory> categories, ArrayList<CommunityCategoryEntity> flatList){


        for(CommunityCategory category: categories){

            // Serialising to JSON and parsing it back copies the fields whose JSON names match
            // between the response type and the entity.
            String responseString = gson.toJson(category);

            CommunityCategoryEntity categoryEntity = gson.fromJson(responseString, CommunityCategoryEntity.class);

            categoryEntity.setSubForumCount(category.getChild() != null ? category.getChild().size() : 0);

            flatList.add(categoryEntity);

            if (category.getChild() != null && !category.getChild().isEmpty()) {
                flatList = flattenCategories(category.getChild(), flatList);
            }
        }
        return flatList;
    }

    static final Migration migration1To2 = new Migration(1,2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Adds the column that the version 2 schema declares. After migration, the open helper
            // checks the table against that schema and throws if it differs.
            database.execSQL("ALTER TABLE DeskCommunityCategory ADD COLUMN permission TEXT");
        }
    };

    public static DeskCommunityDatabase getInstance(Context context) {

        if(instance == null){
            // allowMainThreadQueries lets the synchronous category methods below run on the UI
            // thread.
            instance = Room.databaseBuilder(context.getApplicationContext(), DeskCommunityDatabase.class,
                    "ASAPCommunity.db").allowMainThreadQueries().addMigrations(migration1To2).build();

            commonDatabase = ASAPCommonDatabase.getInMemoryDatabase(context);
        }

        return instance;
    }

    public static List<DeskSearchHistoryEntity> getSearchHistory(String keyWord){
        return commonDatabase.getSearchHistory(keyWord, DeskSearchHistoryEntity.SearchHistoryType.COMMUNITY.getVal());
    }

    public static void addSearchSuggestion(String keyWord){
        commonDatabase.addSearchSuggestion(keyWord, DeskSearchHistoryEntity.SearchHistoryType.COMMUNITY);
    }


    public final List<CommunityCategoryEntity> getCategories(String categoryId){
        if (categoryId == null){
            return communityDao().getAllCategories();
        }else{
            return communityDao().getCategories(categoryId);
        }
    }

    public final void cacheCategories(List<CommunityCategory> categories){

        ArrayList<CommunityCategoryEntity> flattenedCategories = flattenCategories(categories, new ArrayList<CommunityCategoryEntity>());
        communityDao().insertCategories(flattenedCategories);
    }

    public final ArrayList<CommunityCategoryEntity> getPostableCategories(){
        List<CommunityCategoryEntity> categories = getCategories(null);

        ArrayList<CommunityCategoryEntity> postableCategories = new ArrayList<>();

        // Each category costs two DAO queries, so the loop runs 2n queries for n cached
        // categories.
        for(CommunityCategoryEntity category : categories){
            int forumCount = communityDao().getForumCount(category.getId());

            int topicCount = communityDao().getTopicCount(category.getId());

            if(forumCount <= 0 && topicCount > 0){
                // Skip categories that have topics but no subforums.
                continue;
            }

            if (category.isLocked()) {
                continue;
            }

            // A null permissions value lets the category through; only a present value that lacks
            // POST excludes it.
            if(category.getPermissions() != null && !category.getPermissions().contains("POST")){
                continue;
            }

            postableCategories.add(category);
        }

        return postableCategories;
    }
}
