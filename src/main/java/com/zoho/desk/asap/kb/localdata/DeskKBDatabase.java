/*
 * Room database for knowledge-base categories, articles and article attachments. Its helpers turn
 * server category trees into flat rows, build the maps that screens display from, record votes,
 * and remove categories the server no longer returns. getInstance creates one process-wide
 * instance and, in the same step, the shared common database that holds search history, so it must
 * run before addSearchSuggestion or getSearchResults. Result maps use fixed string keys, and a
 * list key is added only when its list is non-empty. A version 1 file reaches version 2 through
 * migration12.
 */
package com.zoho.desk.asap.kb.localdata;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.Gson;
import com.zoho.desk.asap.api.response.KBCategory;
import com.zoho.desk.asap.common.entities.DeskSearchHistoryEntity;
import com.zoho.desk.asap.common.localdata.ASAPCommonDatabase;
import com.zoho.desk.asap.kb.ZDPortalKB;
import com.zoho.desk.asap.kb.entities.KBArticleAttachmentEntity;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;
import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Database(entities = {KBCategoryEntitiy.class, KBArticleEntity.class, KBArticleAttachmentEntity.class}, version = 2, exportSchema = false)
public abstract class DeskKBDatabase extends RoomDatabase {
    // Both static fields are assigned together in getInstance and stay null until then.
    private static DeskKBDatabase instance;
    private static ASAPCommonDatabase commonDatabase;

    public abstract KBCategoryDao getCategoryDao();

    public abstract KBArticleDao getArticleDao();

    public abstract KBAttachmentDao getAttachmentDao();

    private Gson gson = new Gson();

    // Saves val as a KB search-history entry through commonDatabase, which is null until
    // getInstance has run.
    public static void addSearchSuggestion(final String val) {
        commonDatabase.addSearchSuggestion(val, DeskSearchHistoryEntity.SearchHistoryType.KB);
    }

    // Returns the given name when the DAO lookup gives null or an empty string.
    public final String translateName(String name){
        String translated = getCategoryDao().getTranslatedName(name);
        if(TextUtils.isEmpty(translated)){
            return name;
        }else{
            return translated;
        }
    }

    // Depth-first walk that adds each category to arrayList before its children and returns that
    // same list; every row gets rootCategId. position is a counter passed by value, so a child
    // list starts one past its parent's slot. For a parent at 0 with children A1 and A2, the rows
    // get 0, 1 and 2.
    public final ArrayList<KBCategoryEntitiy> flattenCategories(String rootCategId, List<KBCategory> kbCategories, ArrayList<KBCategoryEntitiy> arrayList, int position) {
        Gson gson = new Gson();
        for (KBCategory kbCategory : kbCategories) {
            // The JSON round trip copies each field whose JSON name is the same in KBCategory and
            // the entity. Fields with no match keep their defaults.
            KBCategoryEntitiy categoryEntitiy = gson.fromJson(gson.toJson(kbCategory), KBCategoryEntitiy.class);
            categoryEntitiy.setRootCategId(rootCategId);
            categoryEntitiy.setPosition(position);
            arrayList.add(categoryEntitiy);
            position++;
            if (kbCategory.getChild() != null && !kbCategory.getChild().isEmpty()) {
                // The return value is ignored because the recursive call adds its rows to the same
                // arrayList.
                flattenCategories(rootCategId, kbCategory.getChild(), arrayList, position);
            }
        }
        return arrayList;
    }

    // Reads the child categories and articles of one category in one locale. A key is left out
    // when its list is empty, so callers must check whether the key is present, not whether its
    // list is empty.
    public final HashMap getCategoriesAndSolutions(String categoryId, String locale) {
        List<KBCategoryEntitiy> categoryEntitiyList = getCategoryDao().getCategories(categoryId, locale);
        List<KBArticleEntity> solutionEntityList = getArticleDao().getSolutions(categoryId, locale);
        HashMap hashMap = new HashMap();
        if (categoryEntitiyList != null && categoryEntitiyList.size() > 0) {
            hashMap.put("categoryList", categoryEntitiyList);
        }
        if (solutionEntityList.size() > 0) {
            hashMap.put("solutionList", solutionEntityList);
        }
        return hashMap;
    }

    public final HashMap getSearchResults(String val, boolean userLoggedIn, ArrayList<KBArticleEntity> solutions, boolean isBgRefreshing, String locale, ZDPortalKB.SearchScope searchScope, String categoryId) {
        boolean isInCategory = false;
        boolean isInSection = false;
        // searchScope must not be null, because a switch on a null enum throws. Any scope other
        // than SECTION or CATEGORY leaves both flags false.
        switch (searchScope) {
            case SECTION:
                isInSection = true;
                break;
            case CATEGORY:
                isInCategory = true;
                break;
        }
        // The % wildcards on both sides let a LIKE pattern match val anywhere in the text.
        String searchVal = "%" + val + "%";
        List<DeskSearchHistoryEntity> searchSuggestions = commonDatabase.getSearchHistory(searchVal, DeskSearchHistoryEntity.SearchHistoryType.KB.getVal());
        HashMap hashMap = new HashMap();
        // This key is always present, unlike the list keys below.
        hashMap.put("isBgRefreshing", isBgRefreshing);
        // Category matches are returned only to logged-in users. Otherwise the map holds only
        // suggestions and the solutions passed in.
        if (userLoggedIn) {
            List<KBCategoryEntitiy> categoryEntitiyList = getCategoryDao().getCategoriesBySearch(searchVal, locale);
            List<KBCategoryEntitiy> subCategoryEntitiyList = getCategoryDao().getSubcategoriesBySearch(searchVal, locale);
            // When a category id is given, the filtered query limited to that category replaces
            // the sub-category results.
            if (!TextUtils.isEmpty(categoryId)) {
                subCategoryEntitiyList = getCategoryDao().getFilteredCategories(searchVal, locale, categoryId);
            }

            // categoryList is added unless a category id is given and the scope is CATEGORY or
            // SECTION. For example, scope CATEGORY with id "c1" leaves out categoryList but can
            // still add subcategoryList.
            if (!categoryEntitiyList.isEmpty() && (TextUtils.isEmpty(categoryId) || !isInCategory && !isInSection)) {
                hashMap.put("categoryList", categoryEntitiyList);
            }

            // Sub-categories are left out only when the search is scoped to a section and a
            // category id is given.
            if (!subCategoryEntitiyList.isEmpty() && (TextUtils.isEmpty(categoryId) || !isInSection)) {
                hashMap.put("subcategoryList", subCategoryEntitiyList);
            }

        }
        if (searchSuggestions != null && !searchSuggestions.isEmpty()) {
            hashMap.put("suggestList", searchSuggestions);
        }

        // Articles are not queried here; the caller's list is passed through unchanged.
        if (solutions != null && !solutions.isEmpty()) {
            hashMap.put("solutionList", solutions);
        }
        return hashMap;
    }

    // On the first call it builds the instance from the application context, allows main-thread
    // queries and registers migration12. Later calls ignore context and return the same instance.
    public static DeskKBDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), DeskKBDatabase.class, "ASAPKB.db").allowMainThreadQueries().addMigrations(migration12).build();
            commonDatabase = ASAPCommonDatabase.getInMemoryDatabase(context);
        }
        return instance;
    }

    // Expects a stored article for id and locale. Adds one to the chosen count and records the
    // choice as 1 for like or 2 for dislike. For example, likes 4 and dislikes 1 with isLiked true
    // become 5 likes, 1 dislike and state 1.
    public final void voteArticle(String id, boolean isLiked, String locale) {
        KBArticleEntity solEntity = getArticleDao().getArticle(id, locale);
        int likeVotes = solEntity.getLikeCount();
        int disLikeVotes = solEntity.getDislikeCount();

        int likeOrDislike;
        if(isLiked){
            likeVotes = likeVotes + 1;
            likeOrDislike = 1;
        } else {
            likeOrDislike = 2;
            disLikeVotes = disLikeVotes + 1;
        }
        solEntity.setLikeCount(likeVotes);
        solEntity.setDislikeCount(disLikeVotes);
        solEntity.setLikeOrDislike(likeOrDislike);
        getArticleDao().updateArticle(solEntity);
    }

    // Finds each local category whose id is not in remoteCategList by comparing ids in a nested
    // loop. A local row with a null id never counts as found.
    public final void deleteMissingCategories(List<KBCategoryEntitiy> localCategoryEntityList, List<KBCategoryEntitiy> remoteCategList) {
        ArrayList<KBCategoryEntitiy> empList = new ArrayList<>();
        for (KBCategoryEntitiy localCateg : localCategoryEntityList) {
            boolean found = false;
            for (int j = 0; j < remoteCategList.size(); j++) {
                if (localCateg.getId() != null && localCateg.getId().equals(remoteCategList.get(j).getId())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                empList.add(localCateg);
            }
        }
        for (KBCategoryEntitiy categoryEntitiy : empList) {
            // The row is deleted with raw SQL instead of the DAO. The ON DELETE CASCADE on
            // parentCategoryId still applies, because onOpen turns foreign keys on, so
            // sub-categories of a removed category are deleted too.
            getOpenHelper().getWritableDatabase().delete("KBCategoryDetails", "categoryId = ?", new Object[]{categoryEntitiy.getId()});
        }

    }

    // Upgrades version 1 to version 2. The category table is dropped and rebuilt, so category rows
    // cached under version 1 are discarded. Articles and attachments keep their rows and gain a
    // nullable localeId column.
    private static final Migration migration12 = new Migration(1,2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            //KBCategoryDetails
            database.execSQL("DROP TABLE KBCategoryDetails");
            // The column order differs from a fresh install. The schema check compares columns by
            // name in a map, so order does not matter.
            database.execSQL("CREATE TABLE KBCategoryDetails(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, categoryId TEXT, parentCategoryId TEXT, title TEXT, departmentId TEXT," +
                    " articlesCount TEXT, logoUrl TEXT, description TEXT, translatedName TEXT, sectionsCount TEXT, position INTEGER NOT NULL," +
                    " locale TEXT, rootCategId TEXT, FOREIGN KEY (parentCategoryId) REFERENCES KBCategoryDetails(categoryId) ON DELETE CASCADE)");
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_KBCategoryDetails_categoryId  ON KBCategoryDetails (categoryId)");

            //SolutionDetails
            database.execSQL("ALTER TABLE SolutionDetails ADD COLUMN localeId TEXT ");
            database.execSQL("ALTER TABLE SolutionDetails ADD COLUMN permaLink TEXT ");
            // Uniqueness moves from solutionId alone to solutionId plus localeId, so each article
            // can be stored once per locale.
            database.execSQL("DROP INDEX IF EXISTS index_SolutionDetails_solutionId ");
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_SolutionDetails_solutionId_localeId ON SolutionDetails(solutionId, localeId)");

            //ArticleAttachments
            database.execSQL("ALTER TABLE ArticleAttachments ADD COLUMN localeId TEXT ");
        }
    };
}
