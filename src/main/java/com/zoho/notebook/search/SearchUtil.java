/*
 * Builds and queries a file-based search index for notes, notebooks and resources. indexKeywords
 * pulls template keyword values out of JSON content, writes them per priority into p1.si, p2.si
 * and p3.si under a folder, and saves a ZSearch record linking each file path to a model type, id
 * and priority. searchFiles runs the grep call over all record paths in batches, maps the returned
 * lines back to records, sorts them by priority and loads the models. Records must exist before
 * searchFiles can find anything.
 */
package com.zoho.notebook.search;

import android.content.Context;
import android.text.TextUtils;

import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZSearch;

import j.k.a_2;
import j.k.i.g_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchUtil {

    private ZNoteDataHelper zNoteDataHelper;
    private Context context;

    public SearchUtil(Context context) {
        this.context = context;
        zNoteDataHelper = new ZNoteDataHelper(context);
    }

    /**
     * Keeps the order of the given records, so element i of the array is the path of record i.
     */
    private String [] getPathFromSearchRecords(List<ZSearch> zSearchList) {
        List<String> path = new ArrayList<>();
        for (ZSearch search : zSearchList) {
            path.add(search.getPath());
        }
        return path.toArray(new String [0]);
    }

    /**
     * Matches paths case-insensitively. The break adds each record at most once even if its path
     * appears several times. The output follows the order of allRecords, not of path.
     */
    private List<ZSearch> getSearchRecordsForPath(String [] path, List<ZSearch> allRecords) {
        List<ZSearch> searchList = new ArrayList<>();
        for (ZSearch search : allRecords) {
            for (String path1 : path) {
                if (search.getPath().equalsIgnoreCase(path1)) {
                    searchList.add(search);
                    break;
                }
            }
        }
        return searchList;
    }

    /**
     * Joins each keyword's value into one string used as the file body; a JSONException from any
     * keyword stops before anything is written.
     */
    private void iterateListAndIndex(List<String> indexList, String content, String path) throws JSONException {
        String indexContent = "";
        for (String index : indexList) {
            indexContent+=processKeyword(index, content)+" ";
        }
        StorageUtils.getInstance().writeTextFile(indexContent, path);
    }

    /**
     * Content must be a JSON object string, or the JSONObject constructor throws. A missing key
     * gives an empty string. Other values go through String.valueOf, so {"title":"Trip"} with
     * keyword title gives Trip, and a nested object gives its JSON text.
     */
    private String parseContentForKeyword(String keyword, String content) throws JSONException {
        if (TextUtils.isEmpty(keyword)) {
            Log.d("Notes", "Keyword is empty");
            return "";
        }
        if (TextUtils.isEmpty(content)) {
            Log.d("Notes", "Content to be indexed is empty");
            return "";
        }
        JSONObject jsonObject = new JSONObject(content);
        if (jsonObject.has(keyword)) {
            return String.valueOf(jsonObject.get(keyword));
        } else {
            return "";
        }
    }

    private String processKeyword(String keyword, String content) throws JSONException {
        if (keyword.contains(".")) {
            // TODO: This keyword has nested index
        } else {
            // This space, plus the one added in iterateListAndIndex, separates values inside the
            // index file.
            return parseContentForKeyword(keyword, content)+" ";
        }
        return "";
    }

    /**
     * Upserts by path: an existing record for the path is overwritten with the new priority, type
     * and id instead of a second record being added.
     */
    public void createSearchRecord(String path, int priority, int modelType, long modelId) {
        ZSearch zSearch = zNoteDataHelper.getSearchRecordForPath(path);
        if (zSearch == null) {
            zSearch = new ZSearch(priority, modelType, modelId, path);
        } else {
            zSearch.setModelId(modelId);
            zSearch.setModelType(modelType);
            zSearch.setPriority(priority);
            zSearch.setPath(path);
        }
        zNoteDataHelper.saveSearchRecord(zSearch);
    }

    /**
     * A null template returns before the folder is created. Each non-null priority list gets its
     * own file and record, so a template with only lists one and three leaves no p2.si record. A
     * JSONException is caught here, after any earlier priority file and record were already saved.
     */
    public void indexKeywords(String content, SearchTemplate searchTemplate, String folderName, int modelType, long modelId) {
        if (searchTemplate == null) {
            return;
        }
        try {
            String searchIndexPath = StorageUtils.getInstance().getStoragePath()+ File.separator+folderName;
            File searchIndexFolder = new File(searchIndexPath);
            if (!searchIndexFolder.exists()) {
                searchIndexFolder.mkdirs();
            }
            if (searchTemplate.getPriorityOneIndexList() != null) {
                // Write priority 1 content to file
                String fileName = searchIndexPath+File.separator+"p1.si";
                iterateListAndIndex(searchTemplate.getPriorityOneIndexList(), content, fileName);
                createSearchRecord(fileName, 1, modelType, modelId);
            }
            if (searchTemplate.getPriorityTwoIndexList() != null) {
                // Write priority 2 content to file
                String fileName = searchIndexPath+File.separator+"p2.si";
                iterateListAndIndex(searchTemplate.getPriorityTwoIndexList(), content, fileName);
                createSearchRecord(fileName, 2, modelType, modelId);
            }
            if (searchTemplate.getPriorityThreeIndexList() != null) {
                // Write priority 3 content to file
                String fileName = searchIndexPath+File.separator+"p3.si";
                iterateListAndIndex(searchTemplate.getPriorityThreeIndexList(), content, fileName);
                createSearchRecord(fileName, 3, modelType, modelId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<Object> searchFiles(String keyword) {
        Log.d("Notes", "Grep Search Start");
        List<Object> searchRecords = new ArrayList<>();
        String results = "";
        List<ZSearch> allSearchRecords = (List<ZSearch>) zNoteDataHelper.justGetAllSearchRecords();
        // Groups the paths into at most 200 per grep call; for 450 records maxLoopCount is 2 and
        // loopCount 3, giving the ranges 0 to 200, 200 to 400 and 400 to 450.
        long maxLoopCount = allSearchRecords.size()/200;
        long loopCount = Math.round(Math.ceil(maxLoopCount))+1;
        // Grep the index files in batches of 200 paths
        for (long i=0; i<loopCount; i++) {
            int start = ((int) i)*200;
            if (start > allSearchRecords.size()) {
                break;
            }
            int end = start+200;
            if (end > allSearchRecords.size()) {
                end = allSearchRecords.size();
            }
            String [] path = getPathFromSearchRecords(allSearchRecords.subList(start, end));
            g_2 grepSearch = a_2.a(g_2.a.m.Yd, keyword, path);
            String s = grepSearch.a();
            results+= s;
            // Newlines between batch outputs let the split below treat each output line as one
            // path.
            if (i!= loopCount-1) {
                results+="\n";
            }
        }
        String [] resultPath = results.split("\\n");
        List<ZSearch> fileSearchRecords = getSearchRecordsForPath(resultPath, allSearchRecords);
        // Sorts ascending by priority, so priority 1 comes first; Collections.sort is stable, so
        // equal priorities keep their earlier order.
        Collections.sort(fileSearchRecords, new Comparator<ZSearch>() {
            @Override
            public int compare(ZSearch searchPath, ZSearch t1) {
                if (searchPath.getPriority() < t1.getPriority()) {
                    return -1;
                } else if (searchPath.getPriority() > t1.getPriority()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        Log.d("Notes", "Grep Search point 1:"+allSearchRecords.size()+":"+fileSearchRecords.size());
        List<Object> zNotes = new ArrayList<>();
        List<Object> zNoteBooks = new ArrayList<>();
        for (ZSearch zSearch : fileSearchRecords) {
            // Types 1 and 3 both yield notes (type 3 through the resource's note), and type 2
            // yields notebooks; any other type is skipped.
            switch (zSearch.getModelType()) {
                case 1:
                    zNotes.add(zNoteDataHelper.getNoteForId(zSearch.getModelId()));
                    break;
                case 3:
                    zNotes.add(zNoteDataHelper.getResourceForId(zSearch.getModelId()).getZNote());
                    break;
                case 2:
                    zNoteBooks.add(zNoteDataHelper.getNoteBookForId(zSearch.getModelId()));
                    break;
            }
        }
        // Notes precede notebooks in the result, each group in priority order.
        searchRecords.addAll(zNotes);
        searchRecords.addAll(zNoteBooks);
        Log.d("Notes", "Grep Search End");
        return searchRecords;
    }

}
