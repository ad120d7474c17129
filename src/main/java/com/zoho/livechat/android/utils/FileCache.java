/*
 * Manages a "Mobilisten" folder under the app's external cache directory, or under the internal
 * cache when there is no external one. getCacheDir and getFile create the folder again if it has
 * been removed. The static helpers create or delete a file only when its canonical path contains
 * "Mobilisten", and clear empties a directory tree.
 */
package com.zoho.livechat.android.utils;

import android.content.Context;

import java.io.File;

@SuppressWarnings("unused")
public class FileCache {
	private File cacheDir;
	
    public FileCache(Context context){
        //Find the dir to save cached files
        if (context.getExternalCacheDir() != null)
            cacheDir = context.getExternalCacheDir();
        else
            cacheDir = context.getCacheDir();
        cacheDir = new File(cacheDir, "Mobilisten");
        if(!cacheDir.exists())
            cacheDir.mkdirs();
    }
    
    public File getCacheDir(){
    	if(!cacheDir.exists())
            cacheDir.mkdirs();
    	return cacheDir;
    }
    
    public static boolean createNewSafe(File file){
	   boolean createdNew = false;
	   try {
           // The canonical path has ".." segments and links resolved before the check; any
           // exception, including IOException, is logged and false is returned.
           String canonicalPath = file.getCanonicalPath();
		   if(canonicalPath.contains("Mobilisten")){
	           createdNew = file.createNewFile();
		   }
	   } catch (Throwable e) {
		   LiveChatUtil.log(e);
	   }
	   return createdNew;
   }
    
    public static boolean deleteSafe(File file){
	   boolean deleted = false;
	   try {
           String canonicalPath = file.getCanonicalPath();
		   if(canonicalPath.contains("Mobilisten")){
			   deleted = file.delete();
		   }
	   } catch (Throwable e) {
		   LiveChatUtil.log(e);
	   }
	   return deleted;
   }
    
    /**
     * Returns null when no cached file exists under the key, so callers can treat null as a miss.
     */
    public File getFile(String key){
        File f = new File(getCacheDir(), key);
        if(f.exists()){
    		return f;
        }
        return null;
    }
    
    public boolean clear(Context context){
		return clear(context, null);
    }
    
    /**
     * A null dir means this cache's folder. Returns true for a missing dir and false for a plain
     * file. The dir itself is kept, while each subdirectory is emptied and then deleted. A failed
     * delete is ignored, and false comes back only when an exception is thrown.
     */
    public boolean clear(Context context, File dir){
    	if(dir == null){
    		if(cacheDir != null){
    			dir = cacheDir;
			} else{
				dir = context.getCacheDir();
			}
    	}
    	if(!dir.exists())
			return true;
		if(!dir.isDirectory())
			return false;
    	try {
    		File[] files = dir.listFiles();
    		if(files != null){
	    		for (File file : files) {
					if(file.isFile()){
						file.delete();
					} else if(file.isDirectory()){
						clear(context, file);
						file.delete();
					}
				}
    		}
		} catch (Exception e) {
			return false;
		}
    	return true;
    }

}
