/*
 * Creates bookmark ZSmartContentBase objects from a URL, a URL plus site name, or an HTML string,
 * and converts bookmark and recipe smart content to and from JSON with Gson. writeBookmarkContent
 * writes content to a file and stores its path on the note. getBookmarkSmartContent and
 * getBookmarkRecipeSmartContent later read JSON back from that path through StorageUtils. Each
 * conversion builds a fresh GsonBuilder and hands it the deserializer class for the type involved.
 */
package com.zoho.notebook.utils.bookmark_card;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBase;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBaseExcludeStrategy;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentRecipe;
import com.zoho.notebook.nb_core.models.zn.ZSmart.deserializer.ZSmartContentBaseDeserializer;
import com.zoho.notebook.nb_core.models.zn.ZSmart.deserializer.ZSmartRecipeDeserializer;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.zusermodel.ZNote;

import java.io.File;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class BookmarkUtils {

    /**
     * Returns null when the element lookup on the document gives null; otherwise the value that
     * element returns for "href" becomes the url of a bookmark with no name.
     */
    public ZSmartContentBase getSmartContentBaseFromHTML(String htmlString) {
        Document doc = Jsoup.a(htmlString);
        Element element = doc.j("a").c();
        if(element!=null){
            String url = element.d("href");
            return getSmartContentBase(url);
        }
        return null;
    }

    public ZSmartContentBase getSmartContentBase(String url) {
        ZSmartContentBase mZSmartContentBase = new ZSmartContentBase();
        mZSmartContentBase.setUrl(url);
        return mZSmartContentBase;
    }
    
    public ZSmartContentBase getSmartContentBase(String url, String websiteName) {
        ZSmartContentBase mZSmartContentBase = new ZSmartContentBase();
        mZSmartContentBase.setUrl(url);
        mZSmartContentBase.setName(websiteName);
        return mZSmartContentBase;
    }

    /**
     * A null bookmark gives an empty string, not null.
     */
    public String getJsonFromBookmarkSmartContent(ZSmartContentBase mZSmartContentBase) {
        String bookmarkJSON = "";
        if (mZSmartContentBase == null) {
            return bookmarkJSON;
        }
        GsonBuilder builder = new GsonBuilder();
        builder.a(ZSmartContentBase.class, new ZSmartContentBaseDeserializer());
        bookmarkJSON = builder.create().toJson(mZSmartContentBase);
        return bookmarkJSON;
    }

    public String getJsonFromRecipeSmartContent(ZSmartContentRecipe mZSmartContentRecipe) {
        String jsonRecipe = "";
        if (mZSmartContentRecipe == null) return jsonRecipe;
        GsonBuilder builder = new GsonBuilder();
        builder.a(ZSmartContentRecipe.class, new ZSmartRecipeDeserializer());
        jsonRecipe = builder.create().toJson(mZSmartContentRecipe);
        return jsonRecipe;
    }

    /**
     * Unlike getJsonFromRecipeSmartContent there is no null guard, and besides the recipe
     * deserializer the builder also receives a ZSmartContentBaseExcludeStrategy.
     */
    public String getJsonFromRecipeSmartContentWithExclusion(ZSmartContentRecipe mZSmartContentRecipe) {
        String jsonRecipe = "";
        GsonBuilder builder = new GsonBuilder();
        builder.a(new ZSmartContentBaseExcludeStrategy());
        builder.a(ZSmartContentRecipe.class, new ZSmartRecipeDeserializer());
        jsonRecipe = builder.create().toJson(mZSmartContentRecipe);
        return jsonRecipe;
    }

    /**
     * mNote must not be null. A note without a smart content path gives null without touching
     * storage; otherwise the file's JSON is read and converted to ZSmartContentBase.
     */
    public ZSmartContentBase getBookmarkSmartContent(ZNote mNote) {
        ZSmartContentBase mSmartContentBase = null;
        if (TextUtils.isEmpty(mNote.getSmartContentPath())) {
            return mSmartContentBase;
        }
        StorageUtils storageUtils = new StorageUtils(NoteBookApplication.getInstance()
                .getApplicationContext());
        String json = storageUtils.readJSONFile(mNote.getSmartContentPath());
        GsonBuilder builder = new GsonBuilder();
        builder.a(ZSmartContentBase.class, new ZSmartContentBaseDeserializer());
        mSmartContentBase = builder.create().fromJson(json, ZSmartContentBase.class);
        return mSmartContentBase;
    }

    /**
     * Same flow as getBookmarkSmartContent, but the stored JSON is converted to
     * ZSmartContentRecipe.
     */
    public ZSmartContentRecipe getBookmarkRecipeSmartContent(ZNote mNote) {
        ZSmartContentRecipe zSmartContentRecipe = null;
        if (TextUtils.isEmpty(mNote.getSmartContentPath())) {
            return zSmartContentRecipe;
        }
        StorageUtils storageUtils = new StorageUtils(NoteBookApplication.getInstance()
                .getApplicationContext());
        String json = storageUtils.readJSONFile(mNote.getSmartContentPath());
        GsonBuilder builder = new GsonBuilder();
        builder.a(ZSmartContentRecipe.class, new ZSmartRecipeDeserializer());
        zSmartContentRecipe = builder.create().fromJson(json, ZSmartContentRecipe.class);
        return zSmartContentRecipe;
    }

    /**
     * An existing smart content path is written to as is. Only an empty path gets a new one of
     * storage path, note name and StorageUtils.getFileName(), with the note-name folder created
     * first so the file has a parent. The same ZNote instance is updated and returned.
     */
    public ZNote writeBookmarkContent(Context mContext, ZNote mNote, String content) {
        StorageUtils mStorageUtils = new StorageUtils(mContext);
        String file_uri = mNote.getSmartContentPath();
        if(TextUtils.isEmpty(file_uri)) {
            file_uri = mStorageUtils.getStoragePath() + File.separator + mNote.getName() + File.separator + StorageUtils.getFileName();
            mStorageUtils.createDirIn(mNote.getName(), mStorageUtils.getStoragePath());
        }
        mStorageUtils.writeTextFile(content, file_uri);
        mNote.setSmartContentPath(file_uri);
        return mNote;
    }
}
