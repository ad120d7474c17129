/*
 * Builds, caches and shows preview bitmaps for notes, note groups and notebooks, writes them to
 * disk and records when each file was written. createNewSnap is the entry point. It cancels the
 * task already tied to the ImageView through its tag, stores the request in a NewSnapSupport and
 * runs a BitmapWorkerTask. That task first shows the existing file or a placeholder, renders a new
 * bitmap in the background by request type, then applies it. A separate thread then stamps the
 * write time, clears dirty and invalidate flags and queues the other layout variants. A "details"
 * file of "path&date" lines backs isUpdateSnap.
 */
package com.zoho.notebook.cache;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableImage;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.interfaces.CacheListener;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.SnapshotUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

/**
 * Abstract base for loaders. The cache calls used here (clearFerscoCache,
 * getBitmapFromCacheOrPath, getBitmapFromCloseableReference, setImageToView, setPlaceholderOnly,
 * getAsyncColorDrawable) are not declared in this class; they come from FrescoUtils.
 */
public abstract class ImageLoader extends FrescoUtils {
    /**
     * Request kinds routed by BitmapWorkerTask.doInBackground. Only TYPE_ALL_NOTES, TYPE_NOTES and
     * TYPE_NOTEGROUP have a case there, so a request with TYPE_COVER or TYPE_NOTEBOOK_COVER
     * renders no bitmap.
     */
    protected static final int TYPE_COVER=4;
    protected static final int TYPE_NOTES = 2;
    protected static final int TYPE_NOTEGROUP = 3;
    protected static final int TYPE_ALL_NOTES = 1;
    protected static final int TYPE_NOTEBOOK_COVER=5;
    protected Context mContext;
    private SnapshotUtil mSnapshotUtil;
    private ZNoteDataHelper mZNoteDataHelper;
    private StorageUtils mStorageUtils;
    /**
     * Thumbs directory, resolved once by getDiskFileDir and then reused for every later
     * details-file access, even if the storage state changes.
     */
    private File mDiskFile;
    /**
     * Read once at construction. onPostExecute compares each finished request's path with it, so
     * the all-notes notebook preview skips the details stamp and the database calls.
     */
    protected String mAllNotesPath;

    public ImageLoader(Context context){
        super(context);
        mContext = context;
        mAllNotesPath = UserPreferences.getInstance().getAllNotesPath();
    }


    /**
     * Regenerates a note's other layout variants off the UI thread on the shared thread pool.
     * These jobs can overlap each other, unlike the serial tasks started by createNewSnap.
     * onPostExecute's bookkeeping thread calls it after the shown variant is done.
     */
    protected void updateRemaningSnap(final ZNote note, final int viewMode) {
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                createSnapForRemainingNote(note,viewMode);
                return null;
            }
        };
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Each variant goes through the same four synchronous steps: render with a getSnapshot mode
     * number, clear the cache entry for that mode's path, write the file, then stamp the path in
     * the details file. The variants rebuilt depend on device, view mode and orientation. For
     * example, a phone in mode 501 rebuilds mode 0 only, and a phone in any other mode rebuilds
     * mode 2 only.
     */
    private void createSnapForRemainingNote(ZNote note, int viewMode) {
        Bitmap end;
        // On a tablet there are three cases. Mode 501 in landscape rebuilds modes 2 then 0. Mode
        // 501 in portrait rebuilds modes 3 then 0. Any other view mode rebuilds modes 3 then 2.
        if (DisplayUtils.isTablet(mContext)) {
            int orientation = mContext.getResources().getConfiguration().orientation;
            // 501 is the card list view mode
            if (viewMode == 501) {
                if (orientation==Configuration.ORIENTATION_LANDSCAPE){
                    end = getSnapshotUtil().getSnapshot(note, 2, false);
                    clearFerscoCache(getSnapshotUtil().getSnapshotPath(note, 2));
                    saveSnapshot(end, getSnapshotUtil().getSnapshotPath(note, 2), note);
                    // The details file is written directly rather than through
                    // updateSnapCreatedTime, because this method already runs on a background
                    // thread, and the stamp must follow the file write it describes.
                    addAndRemoveSnapCreatedTime(getSnapshotUtil().getSnapshotPath(note, 2),true);
                    end = getSnapshotUtil().getSnapshot(note, 0, false);
                    clearFerscoCache(getSnapshotUtil().getSnapshotPath(note, 0));
                    saveSnapshot(end, getSnapshotUtil().getSnapshotPath(note, 0), note);
                    addAndRemoveSnapCreatedTime(getSnapshotUtil().getSnapshotPath(note, 0),true);
                }else {
                    end = getSnapshotUtil().getSnapshot(note, 3, false);
                    clearFerscoCache(getSnapshotUtil().getSnapshotPath(note, 3));
                    saveSnapshot(end, getSnapshotUtil().getSnapshotPath(note, 3), note);
                    addAndRemoveSnapCreatedTime(getSnapshotUtil().getSnapshotPath(note, 3),true);
                    end = getSnapshotUtil().getSnapshot(note, 0, false);
                    clearFerscoCache(getSnapshotUtil().getSnapshotPath(note, 0));
                    saveSnapshot(end, getSnapshotUtil().getSnapshotPath(note, 0), note);
                    addAndRemoveSnapCreatedTime(getSnapshotUtil().getSnapshotPath(note, 0),true);
                }
            } else {
                end = getSnapshotUtil().getSnapshot(note, 3, false);
                clearFerscoCache(getSnapshotUtil().getSnapshotPath(note, 3));
                saveSnapshot(end, getSnapshotUtil().getSnapshotPath(note, 3), note);
                addAndRemoveSnapCreatedTime(getSnapshotUtil().getSnapshotPath(note, 3),true);
                end = getSnapshotUtil().getSnapshot(note, 2, false);
                clearFerscoCache(getSnapshotUtil().getSnapshotPath(note, 2));
                saveSnapshot(end, getSnapshotUtil().getSnapshotPath(note, 2), note);
                addAndRemoveSnapCreatedTime(getSnapshotUtil().getSnapshotPath(note, 2),true);
            }
        } else {
            if (viewMode == 501) {
                end = getSnapshotUtil().getSnapshot(note, 0, false);
                clearFerscoCache(getSnapshotUtil().getSnapshotPath(note, 0));
                saveSnapshot(end, getSnapshotUtil().getSnapshotPath(note, 0), note);
                addAndRemoveSnapCreatedTime(getSnapshotUtil().getSnapshotPath(note, 0),true);
            } else {
                end = getSnapshotUtil().getSnapshot(note, 2, false);
                clearFerscoCache(getSnapshotUtil().getSnapshotPath(note, 2));
                saveSnapshot(end, getSnapshotUtil().getSnapshotPath(note, 2), note);
                addAndRemoveSnapCreatedTime(getSnapshotUtil().getSnapshotPath(note, 2),true);
            }
        }

    }


    /**
     * Group version of the background rebuild, started on the thread pool from onPostExecute for
     * group requests and for notes that sit in a group with more than one note.
     */
    protected void updateRemaningSnap(final ZNoteGroup noteGroup, final int viewMode) {
        AsyncTask<Void, Void, Void> bitmapAsyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                createSnapForRemainingNoteGroup(noteGroup,viewMode);
                return null;
            }
        };
        bitmapAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * On a tablet nothing is rebuilt; only the orientation is read. On a phone in mode 501 the
     * stacked group image is rebuilt. In any other mode, each member note flagged
     * isShouldInvalidateCache gets a mode-2 snapshot with the watermark flag set. Neither path
     * stamps the details file. Exceptions are printed and swallowed. Only the bitmap held in end
     * when the method finishes is recycled, which is the last one produced.
     */
    private void createSnapForRemainingNoteGroup(ZNoteGroup noteGroup, int viewMode) {
        Bitmap end = null;
        try{
            if (DisplayUtils.isTablet(mContext)) {
                int orientation = mContext.getResources().getConfiguration().orientation;
            } else {
                if (viewMode == 501) {
                    // Passing 0 for width and height makes generateSnapshotForGroupFromCache use
                    // the square note-card size for both.
                    end = generateSnapshotForGroupFromCache(noteGroup,0,0);
                    clearFerscoCache(getSnapshotUtil().getSnapshotPath(noteGroup,0));
                    saveSnapshotForGroupType(end,getSnapshotUtil().getSnapshotPath(noteGroup,0));
                } else {
                    List<ZNote> notes = noteGroup.getNotes();
                    for (ZNote note : notes){
                        if(note.isShouldInvalidateCache()){
                            end = getSnapshotUtil().getSnapshot(note, 2, true);
                            clearFerscoCache(getSnapshotUtil().getSnapshotPath(note, 2));
                            saveSnapshot(end, getSnapshotUtil().getSnapshotPath(note, 2), note);
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if(end != null){
            end.recycle();
        }
    }

    /**
     * Resolves "thumbs" under the cache directory once, using the application context. The
     * directory is not created here; addAndRemoveSnapCreatedTime creates it with mkdirs when it is
     * missing.
     */
    private File getDiskFileDir(){
        if(mDiskFile == null){
            mDiskFile = getDiskCacheDir(NoteBookApplication.getContext(), "thumbs");
        }
        return mDiskFile;
    }


    /**
     * Lazily fetches the StorageUtils singleton that reads and writes every snapshot file in this
     * class.
     */
    private StorageUtils getStorageUtil(){
        if(mStorageUtils == null){
            mStorageUtils = StorageUtils.getInstance();
        }
        return mStorageUtils;
    }

    /**
     * The first test picks the external cache when media is mounted or storage is not removable.
     * The second test then switches to the internal cache whenever the external cache directory
     * does not exist, whatever the first test chose.
     */
    private File getDiskCacheDir(Context context, String uniqueName) {
        // Check if media is mounted or storage is built-in, if so, try and use external cache dir
        // otherwise use internal cache dir
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !isExternalStorageRemovable()) {
            cachePath = getExternalCacheDir(context).getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        if(!new File(getExternalCacheDir(context).getPath()).exists()){
            cachePath = context.getCacheDir().getPath();
        }
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * From Froyo on, the platform supplies the app's external cache directory. On older releases
     * the same conventional path is built by hand under the external storage root.
     */
    @TargetApi(8)
    private static File getExternalCacheDir(Context context) {
        if (Utils.hasFroyo()) {
            return context.getExternalCacheDir();
        }
        // Before Froyo we need to construct the external cache dir ourselves
        final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        return new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
    }

    /**
     * Before Gingerbread the storage is assumed removable, so getDiskCacheDir then chooses
     * external storage only when media is mounted.
     */
    @TargetApi(9)
    private boolean isExternalStorageRemovable() {
        if (Utils.hasGingerbread()) {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }



    /**
     * A null bitmap or an empty path writes nothing. Notes whose template type is "note/image" are
     * saved as JPEG at quality 80; every other note is saved as PNG at 100. When a bitmap and path
     * are given, the note and its type template are dereferenced, so neither may be null.
     */
    private void saveSnapshot(Bitmap snapshot, String path, ZNote note){
        if(snapshot != null && !TextUtils.isEmpty(path)){
            if (note.getZNoteTypeTemplate().getType().equals("note/image")) {
                getStorageUtil().saveSnapshotToPath(snapshot, path, Bitmap.CompressFormat.JPEG, 80);
            } else {
                getStorageUtil().saveSnapshotToPath(snapshot, path, Bitmap.CompressFormat.PNG, 100);
            }
        }

    }

    /**
     * Group and stacked previews are always written as PNG at quality 100, whatever the member
     * notes' types.
     */
    private void saveSnapshotForGroupType(Bitmap snapshot, String path) {
        if (snapshot != null && !TextUtils.isEmpty(path)) {
            getStorageUtil().saveSnapshotToPath(snapshot, path, Bitmap.CompressFormat.PNG, 100);
        }

    }

    /**
     * Chooses the mode for the visible variant. A phone in mode 501 uses 2. A tablet in mode 501
     * uses 3 in landscape and 2 in portrait. Any other view mode uses 0. The bitmap is rendered,
     * saved to the caller's path and returned for display. The details stamp is left to
     * onPostExecute's updateSnapCreatedTime call.
     */
    protected Bitmap createBitmapFromNote(ZNote zNote, int viewMode,String path,boolean isWaterMarkRequired) {
        Bitmap bitmap;
        int mode = 0;
        if (DisplayUtils.isTablet(mContext)) {
            int orientation = mContext.getResources().getConfiguration().orientation;
            if (viewMode == 501) {
                if (orientation==Configuration.ORIENTATION_LANDSCAPE){
                    mode = 3;
                }else{
                    mode = 2;
                }
            }
        } else {
            if (viewMode == 501) {
                mode = 2;
            }
        }
        bitmap = getSnapshotUtil().getSnapshot(zNote, mode,isWaterMarkRequired);
        clearFerscoCache(path);
        saveSnapshot(bitmap, path, zNote);
        return bitmap;
    }

    /**
     * A null or empty path returns without starting a task. Otherwise the stamp runs on the thread
     * pool, so it may finish after the caller moves on.
     */
    private void updateSnapCreatedTime(final String mPath) {
        if(TextUtils.isEmpty(mPath)){
            return;
        }
        AsyncTask<Void, Void, Void> updateDateAsyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                addAndRemoveSnapCreatedTime(mPath,true);
                return null;
            }
        };
        updateDateAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Makes sure the directory and the details file exist, then true updates the path's entry and
     * false removes it. Every call in this class passes true. Any exception is printed and
     * swallowed, so a failed index write never reaches the caller.
     */
    private void addAndRemoveSnapCreatedTime(String path,boolean isUpdate) {
        try {
            File fileDir = getDiskFileDir();
            if(!fileDir.exists()){
                fileDir.mkdirs();
            }
            File file = new File(fileDir.getAbsolutePath() + File.separator + "details");
            if(!file.exists()){
                file.createNewFile();
            }
            if(isUpdate){
                updateSnapCreatedDate(file,fileDir.getAbsolutePath(),path);
            }else{
                removeSnapCreatedDetails(file,fileDir.getAbsolutePath(),path);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Last details line found by isUpdateSnap, kept between calls so repeated checks for the same
     * path skip reading the file again.
     */
    private String mCurrentLine;
    /**
     * Copies details line by line into temp_details.txt. Any line whose text before the first '&'
     * equals path is replaced by path&now; if no line matched, that entry is appended. For
     * example, updating b.png in "a.png&X\nb.png&Y" gives "a.png&X\nb.png&<now>". The date is
     * written with Date.toString(), and isUpdateSnap hands that text to
     * DateUtils.formatDateForCache.
     */
    private void updateSnapCreatedDate(File file, String fileDirPath, String path) {
        try{
            File tempFile = new File(fileDirPath + File.separator + "temp_details.txt");
            if(!tempFile.exists()){
                tempFile.createNewFile();
            }
            BufferedReader reader = new BufferedReader(new FileReader(file));
            BufferedWriter writer = new BufferedWriter(new FileWriter(tempFile));
            // Despite its name, true means no matching line has been seen yet. If it is still true
            // after the loop, the path is new and gets appended.
            boolean isUpdated = true;
            String line;
            while((line=reader.readLine()) != null){
                // Every matching line is rewritten, so duplicate entries for one path all receive
                // the new date rather than being merged.
                if(line.split("&")[0].equals(path)){
                    writer.write(path+"&"+new Date()+"\n");
                    isUpdated = false;
                }else{
                    writer.write(line+"\n");
                }
            }
            if(isUpdated){
                writer.write(path+"&"+new Date()+"\n");
            }
            // Reader and writer are closed before the rename so the whole copy is flushed before
            // it replaces details.
            reader.close();
            writer.close();
            tempFile.renameTo(file);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same copy-and-rename scheme as updateSnapCreatedDate, but every line keyed by path is
     * dropped. FileWriter creates temp_details.txt if it is absent.
     */
    private void removeSnapCreatedDetails(File file, String fileDirPath, String path) {
        try {
            File tempFile = new File(fileDirPath + File.separator + "temp_details.txt");
            BufferedReader reader = new BufferedReader(new FileReader(file));
            BufferedWriter writer = new BufferedWriter(new FileWriter(tempFile));
            String line;
            while((line=reader.readLine()) != null){
                if(!line.split("&")[0].equals(path)){
                    writer.write(line+"\n");
                }
            }
            reader.close();
            writer.close();
            tempFile.renameTo(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when details holds a line for cacheName and
     * DateUtils.shouldInvalidateCache judges the note's last-modified date against the recorded
     * date. A missing file, no matching line or any exception gives false. A line without '&'
     * makes index [1] throw, which is caught and also gives false.
     */
    protected boolean isUpdateSnap(ZNote zNote, String cacheName) {
        boolean dataUpdate = false;
        try{
            File fileDir = getDiskFileDir();
            File file = new File(fileDir.getAbsolutePath() + File.separator + "details");
            if(!file.exists()){
                return false;
            }
            // The file is read only when the remembered line is empty or belongs to a different
            // path.
            if(TextUtils.isEmpty(mCurrentLine) || !mCurrentLine.split("&")[0].equals(cacheName)){
                BufferedReader reader = new BufferedReader(new FileReader(file));
                mCurrentLine = reader.readLine();
                // The scan stops at the first match, at end of file (null) or at the first blank
                // line. With no match, mCurrentLine is left null or empty, and the next check
                // reads the file again.
                while(!TextUtils.isEmpty(mCurrentLine)){
                    if(mCurrentLine.split("&")[0].equals(cacheName)){
                        break;
                    }
                    mCurrentLine = reader.readLine();
                }
                reader.close();
            }
            if(TextUtils.isEmpty(mCurrentLine)){
                return dataUpdate;
            }
            String time = mCurrentLine.split("&")[1];
            Date date = DateUtils.formatDateForCache(time);
            if(DateUtils.shouldInvalidateCache(zNote.getLastModifiedDate(), date)) {
                dataUpdate = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return dataUpdate;
    }

    /**
     * Returns false for every argument. The two stacked-preview builders call it with type 2, so
     * their cache-or-render choice rests only on the dirty and invalidate flags and, for all
     * notes, on the file existing.
     */
    private boolean isUpdateSnap(Object mObject, String mPath,int type){
        return false;
    }


    /**
     * Request record for one createNewSnap call. It is stored as the ImageView's tag and passed as
     * the task's parameter. It links the view to its running BitmapWorkerTask so a newer request
     * can cancel it, and it carries the rendered bitmap from doInBackground to onPostExecute.
     */
    private class NewSnapSupport{
        private String mPath;
        private Bitmap mBitmap;
        private int mHeight, mWidth;
        private int mType;
        private BitmapWorkerTask bitmapWorkerTask;
        /**
         * A ZNotebook for TYPE_ALL_NOTES, a ZNote or ZNoteGroup for TYPE_NOTES, and a ZNoteGroup
         * for TYPE_NOTEGROUP. doInBackground casts it unchecked, so it must match mType.
         */
        private Object mObject;
        private View mOptionView;
        private ImageView mSimpleDraweeView;
        private int mViewMode;

        public Bitmap getBitmap(){
            return mBitmap;
        }

        BitmapWorkerTask getBitmapWorkerTask() {
            return bitmapWorkerTask;
        }

        public int getHeight(){
            return mHeight;
        }

        public Object getObject(){
            return mObject;
        }

        public View getOptionView(){
            return mOptionView;
        }

        public String getPath() {
            return mPath;
        }

        ImageView getSimpleDraweeView() {
            return mSimpleDraweeView;
        }

        public int getType(){
            return mType;
        }

        public int getViewMode(){
            return mViewMode;
        }

        public int getWidth() {
            return mWidth;
        }

        public void setBitmap(Bitmap bitmap){
            mBitmap = bitmap;
        }

        void setBitmapWorkerTask(BitmapWorkerTask bitmapWorkerTask) {
            this.bitmapWorkerTask = bitmapWorkerTask;
        }

        public void setHeight(int height){
            mHeight = height;
        }

        public void setObject(Object object){
            mObject = object;
        }

        void setOptionView(View optionView){
           mOptionView = optionView;
        }

        public void setPath(String path) {
            mPath = path;
        }

        void setSimpleDraweeView(ImageView simpleDraweeView) {
            mSimpleDraweeView = simpleDraweeView;
        }

        public void setType(int type){
            mType = type;
        }

        void setViewMode(int viewMode) {
            mViewMode = viewMode;
        }

        public void setWidth(int width) {
            mWidth = width;
        }
    }

    /**
     * Must run on the UI thread, because it reads and sets the view's tag and AsyncTask runs
     * onPreExecute on the thread that executes it. The view must be non-null, and its tag must be
     * null or a NewSnapSupport, or the cast throws. Background rendering runs one task at a time
     * on SERIAL_EXECUTOR.
     */
    void createNewSnap(String path, ImageView simpleDraweeView , Object object,
                               View optionView, int viewMode, int type, int width, int height) {
        if(simpleDraweeView.getTag() != null){
            NewSnapSupport support = (NewSnapSupport) simpleDraweeView.getTag();
            BitmapWorkerTask task = support.getBitmapWorkerTask();
            if(task != null){
                // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the older
                // request never applies its result. Any files it already saved stay on disk.
                task.cancel(true);
            }
        }
        NewSnapSupport newSnapSupport = new NewSnapSupport();
        newSnapSupport.setPath(path);
        newSnapSupport.setSimpleDraweeView(simpleDraweeView);
        newSnapSupport.setObject(object);
        newSnapSupport.setOptionView(optionView);
        newSnapSupport.setViewMode(viewMode);
        newSnapSupport.setType(type);
        newSnapSupport.setWidth(width);
        newSnapSupport.setHeight(height);
        try {
            BitmapWorkerTask bitmapWorkerTask = new BitmapWorkerTask(simpleDraweeView,path,width,height);
            newSnapSupport.setBitmapWorkerTask(bitmapWorkerTask);
            // The tag is set before execution so the next createNewSnap for this view finds this
            // task and can cancel it.
            simpleDraweeView.setTag(newSnapSupport);
            bitmapWorkerTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, newSnapSupport);
        } catch (RejectedExecutionException e) {
            // If the executor rejects the task, the exception is only logged. The view keeps
            // showing whatever it had, because onPreExecute never runs.
            NoteBookApplication.logException(e);
        }
    }



    /**
     * Builds a stacked preview from at most the first three notes, inflating note_group_grid_item.
     * Children are added for indices 2, 1, 0 in that order, so note 0 is added last and lies on
     * top. A null or empty list, a failed inflation or any exception yields null; the exception is
     * logged. For example, shadowHeight 20 and notebook width 300 give itemHeight 280, children
     * 270 px square and a 280×280 result.
     */
    public Bitmap generateSnapshotForAllNotes(List<ZNote> zNotes, String path) {
        Bitmap bitmap = null;
        if (zNotes == null || zNotes.size() == 0) {
            return null;
        }
        try {
            // Works on a copy so indexing in the loop is not affected by later changes to the
            // caller's list.
            List<ZNote> notes = new ArrayList<>();
            notes.addAll(zNotes);
            int shadowHeight = (int) NoteBookApplication.getContext().getResources()
                    .getDimension(R.dimen.note_book_shadow_height);
            int noteBookWidth = DisplayUtils.getNoteBookWidth(NoteBookApplication.getContext().
                    getResources().getInteger(R.integer.note_book_margin_perc), NoteBookApplication.getContext(), false);
            int shadowDistance = shadowHeight / 2;
            int itemHeight = noteBookWidth - shadowHeight;
            // A single note is drawn straight. With two or more, index 1 is rotated by angle_b,
            // index 2 by angle_a, and index 0 stays unrotated.
            boolean shouldRotate = true;
            if (notes.size() == 1) {
                shouldRotate = false;
            }
            View groupView;
            LayoutInflater layoutInflater = (LayoutInflater) NoteBookApplication.getContext().
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutInflater != null) {
                groupView = layoutInflater.inflate(R.layout.note_group_grid_item, null);
            } else {
                groupView = null;
            }
            if (groupView != null) {
                FrameLayout layout = (FrameLayout) groupView.findViewById(R.id.note_group_container);
                int childCount = 3;
                if (notes.size() <= 3) {
                    childCount = notes.size();
                }
                for (int i = childCount - 1; i >= 0; i--) {
                    ImageView imageView = new ImageView(NoteBookApplication.getContext());
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            itemHeight - shadowDistance, itemHeight - shadowDistance);
                    lp.gravity = Gravity.CENTER;
                    imageView.setLayoutParams(lp);
                    ZNote zNote = notes.get(i);
                    Bitmap centralBitmap;
                    String zPath = getSnapshotUtil().getSnapshotPath(zNote, 0);
                    // The saved mode-0 file is reused only for a clean, unflagged note whose file
                    // exists. Otherwise the note is rendered again and saved, and its invalidate
                    // flag is cleared even when rendering returned null.
                    if (!zNote.getDirty() && !zNote.isShouldInvalidateCache() && new File(zPath).exists() && !isUpdateSnap(zNote, zPath, 2)) {
                        centralBitmap = getStorageUtil().getSnapshotFromPath(zPath);
                    } else {
                        centralBitmap = getSnapshotUtil().getSnapshot(zNote,0,false);
                        if(centralBitmap!=null){
                            clearFerscoCache(zPath);
                            saveSnapshot(centralBitmap,zPath,zNote);
                        }
                        zNote.setShouldInvalidateCache(false);
                    }
                    // A note whose bitmap is null is left out, so the stack shows fewer cards
                    // rather than an empty frame.
                    if (centralBitmap != null) {
                        imageView.setImageBitmap(centralBitmap);
                        if (shouldRotate) {
                            if (i == 1) {
                                imageView.setRotation(NoteBookApplication.getContext().getResources().getInteger(R.integer.note_card_group_rotation_angle_b));
                            } else if (i == 2) {
                                imageView.setRotation(NoteBookApplication.getContext().getResources().getInteger(R.integer.note_card_group_rotation_angle_a));
                            }
                        }
                        layout.addView(imageView);
                    }
                }
                // The whole inflated view is rendered square at itemHeight and saved to the
                // caller's path, not to a notebook path from SnapshotUtil.
                bitmap = getSnapshotUtil().getSnapshot(groupView, itemHeight, itemHeight, Bitmap.Config.ARGB_8888);
                if (bitmap != null) {
                    clearFerscoCache(path);
                    saveSnapshotForGroupType(bitmap, path);
                }
            }
        } catch (Exception ex) {
            NoteBookApplication.logException(ex);
        }
        return bitmap;
    }



    /**
     * Trashed groups stack their trashed notes; other groups stack their live notes. Null is
     * returned for a null group, for no notes, for a single note or when inflation fails. Only
     * groups of two or more produce a bitmap. The result is saved to the group's mode-0 path,
     * whatever the caller asked for.
     */
    protected Bitmap generateSnapshotForGroupFromCache(ZNoteGroup noteGroup, int width, int height) {
        if(noteGroup == null){
            return null;
        }
        List<ZNote> notes;
        if (noteGroup.getTrashed()) {
            notes = noteGroup.getTrashedNotes();
        } else {
            notes = noteGroup.getNotes();
        }
        if (notes == null || notes.size() == 0) {
            return null;
        }
        int margin = DisplayUtils.getNoteCardMargin(NoteBookApplication.getContext(), false);
        // The caller's size is kept only on a tablet, with non-zero width and height, when the
        // first note's getViewedFrom() is 4; every other case uses the square card size. Each
        // child is then width − margin by height − margin; for example, 300 and 16 give 284 px.
        if(width == 0 || height == 0 || !DisplayUtils.isTablet(NoteBookApplication.getContext()) || notes.size()<=0 || notes.get(0).getViewedFrom()!=4){
            width = DisplayUtils.getNoteCardWidthHeightWithoutMargin(NoteBookApplication.getContext(), false);
            height = width;
        }
        if (notes.size() > 1) {
            View groupView;
            LayoutInflater layoutInflater = (LayoutInflater) NoteBookApplication.getContext().
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutInflater != null) {
                groupView = layoutInflater.inflate(R.layout.note_group_grid_item, null);
            } else {
                groupView = null;
            }
            if (groupView != null) {
                FrameLayout layout = (FrameLayout) groupView.findViewById(R.id.note_group_container);
                int childCount = 3;
                if (notes.size() <= 3) {
                    childCount = notes.size();
                }
                for (int i = childCount - 1; i >= 0; i--) {
                    ImageView imageView = new ImageView(NoteBookApplication.getContext());
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            width - margin, height - margin);
                    lp.gravity = Gravity.CENTER;
                    imageView.setLayoutParams(lp);
                    ZNote zNote = notes.get(i);
                    Bitmap centralBitmap;
                    // When time-on-note is shown, each member is rendered fresh with the watermark
                    // flag and is not saved, so the stored mode-0 file keeps the plain variant.
                    if (UserPreferences.getInstance().isShowTimeOnNote()) {
                        centralBitmap = getSnapshotUtil().getSnapshot(zNote, 0, true);
                    } else {
                        String zPath = getSnapshotUtil().getSnapshotPath(zNote, 0);
                        // Unlike the all-notes builder, the file's existence is not tested first.
                        // If reading the file gives null, the note is rendered and saved instead.
                        if (!zNote.getDirty() && !zNote.isShouldInvalidateCache() && !isUpdateSnap(zNote, zPath, 2)) {
                            centralBitmap = getStorageUtil().getSnapshotFromPath(zPath);
                        } else {
                            centralBitmap = null;
                        }
                        if(centralBitmap == null){
                            centralBitmap = getSnapshotUtil().getSnapshot(zNote,0,false);
                            if(centralBitmap!=null){
                                clearFerscoCache(zPath);
                                saveSnapshot(centralBitmap,zPath,zNote);
                                // A dirty note that is not onboarding is marked clean through the
                                // data helper. The in-memory dirty flag is not changed here.
                                if(zNote.getDirty()){
                                    if(!zNote.isOnboarding()){
                                        getZNoteDataHelper().markNoteAsClean(zNote);
                                    }
                                }
                            }
                        }
                    }

                    // A null bitmap is still added as an empty child, so a group always shows one
                    // frame per stacked note.
                    imageView.setImageBitmap(centralBitmap);
                    if (i == 1) {
                        imageView.setRotation(NoteBookApplication.getContext().getResources().getInteger(R.integer.note_card_group_rotation_angle_b));

                    } else if (i == 2) {
                        imageView.setRotation(NoteBookApplication.getContext().getResources().getInteger(R.integer.note_card_group_rotation_angle_a));
                    }
                    layout.addView(imageView);
                }
                Bitmap bitmap = getSnapshotUtil().getSnapshot(groupView, width, height, Bitmap.Config.ARGB_8888);
                if(bitmap != null){
                    clearFerscoCache(getSnapshotUtil().getSnapshotPath(noteGroup,0));
                    saveSnapshotForGroupType(bitmap, getSnapshotUtil().getSnapshotPath(noteGroup, 0));
                }
                return bitmap;
            }
        }
        return null;
    }

    /**
     * Created lazily with mContext, which may be an Activity; the data helper below uses the
     * application context instead.
     */
    protected SnapshotUtil getSnapshotUtil() {
        if (mSnapshotUtil == null) {
            mSnapshotUtil = new SnapshotUtil(mContext);
        }
        return mSnapshotUtil;
    }

    protected ZNoteDataHelper getZNoteDataHelper(){
        if(mZNoteDataHelper == null){
            mZNoteDataHelper = new ZNoteDataHelper(NoteBookApplication.getContext());
        }
        return mZNoteDataHelper;
    }

    /**
     * onPreExecute shows the current file or a placeholder at once, doInBackground renders the new
     * bitmap by type, and onPostExecute applies it and starts the bookkeeping thread.
     */
    private class BitmapWorkerTask extends AsyncTask<NewSnapSupport, Void, NewSnapSupport>{
        private ImageView mSimpleDraweeView;
        private String mPath;
        private int mWidth,mHeight;
        BitmapWorkerTask(ImageView simpleDraweeView, String fileName,int width,int height) {
            mWidth = width;
            mHeight = height;
            mPath = fileName;
            mSimpleDraweeView = simpleDraweeView;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(mSimpleDraweeView!=null){
                // With an Activity context and an existing file, the image is fetched through the
                // cache asynchronously and applied on the UI thread. Without an Activity, the file
                // is decoded synchronously on the UI thread. A missing or undecodable file shows
                // only the placeholder.
                if(mContext instanceof Activity && !TextUtils.isEmpty(mPath) && new File(mPath).exists()){
                    getBitmapFromCacheOrPath(mPath, new CacheListener() {
                        @Override
                        public void onAvailableCloseableReference(final CloseableReference<CloseableImage> closeableReference) {
                            ((Activity)mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CloseableReference<CloseableImage> reference = closeableReference;
                                    try {
                                        Bitmap fromCloseableReference = getBitmapFromCloseableReference(reference);
                                        if(fromCloseableReference!=null){
                                            final Drawable d = new BitmapDrawable(NoteBookApplication.getContext().getResources(), fromCloseableReference);
                                            setImageToView(mSimpleDraweeView, Uri.parse(mPath),d,mWidth,mHeight);
                                        }else{
                                            setImageToView(mSimpleDraweeView, Uri.parse(mPath),getAsyncColorDrawable(),mWidth,mHeight);
                                        }
                                    }finally {
                                        // The reference is closed in finally, so it is released
                                        // even when setImageToView throws.
                                        CloseableReference.closeSafely(reference);
                                    }
                                }
                            });
                        }


                        // Only the CloseableReference callback is handled; a plain bitmap
                        // delivered here is ignored.
                        @Override
                        public void onAvailableBitmap(Bitmap bitmap) {

                        }
                    });
                }else if(!TextUtils.isEmpty(mPath) && new File(mPath).exists()){
                    final Bitmap bitmap = BitmapFactory.decodeFile(mPath);
                    if(bitmap != null){
                        Drawable d = new BitmapDrawable(NoteBookApplication.getContext().getResources(), bitmap);
                        setImageToView(mSimpleDraweeView,Uri.parse(mPath),d,mWidth,mHeight);
                    }else{
                        setPlaceholderOnly(mSimpleDraweeView, getAsyncColorDrawable(), mWidth,mHeight);
                    }
                }else{
                    setPlaceholderOnly(mSimpleDraweeView, getAsyncColorDrawable(), mWidth,mHeight);
                }
            }
        }

        @Override
        protected NewSnapSupport doInBackground(NewSnapSupport... params) {
            // createNewSnap always passes exactly one NewSnapSupport, so only params[0] is read.
            NewSnapSupport snapSupport = params[0];
            if(snapSupport != null){
                switch (snapSupport.getType()){
                    case TYPE_ALL_NOTES:
                        ZNotebook zNotebook = (ZNotebook) snapSupport.getObject();
                        // A notebook with no notes leaves the bitmap null, and onPostExecute then
                        // falls back to the placeholder drawable.
                        if(zNotebook.getAllNotes() != null && zNotebook.getAllNotes().size()>0){
                            snapSupport.setBitmap(generateSnapshotForAllNotes(zNotebook.getAllNotes(),snapSupport.getPath()));
                        }
                        break;
                    case TYPE_NOTES:
                        boolean isWaterMarkRequired = false;
                        ZNote zNote;
                        // A group requested as TYPE_NOTES renders its first note with the
                        // watermark flag, so the group must contain at least one note.
                        if(snapSupport.getObject() instanceof ZNoteGroup){
                            ZNoteGroup zNoteGroup = (ZNoteGroup) snapSupport.getObject();
                            zNote = zNoteGroup.getNotes().get(0);
                            isWaterMarkRequired = true;
                        }else{
                            zNote = (ZNote) snapSupport.getObject();
                        }
                        snapSupport.setBitmap(createBitmapFromNote(zNote, snapSupport.getViewMode(),snapSupport.getPath(),isWaterMarkRequired));
                        break;
                    case TYPE_NOTEGROUP:
                        snapSupport.setBitmap(generateSnapshotForGroupFromCache((ZNoteGroup) snapSupport.getObject(),snapSupport.getWidth(),snapSupport.getHeight()));
                        break;
                }
            }
            return snapSupport;
        }

        @Override
        protected void onPostExecute(final NewSnapSupport snapSupport) {
            if(snapSupport != null){
                ImageView draweeView = snapSupport.getSimpleDraweeView();
                if(draweeView != null){
                    // The view's tag is cleared before the checks below, so it no longer refers to
                    // this request even when the method returns early.
                    draweeView.setTag(null);
                    BitmapWorkerTask task = snapSupport.getBitmapWorkerTask();
                    // The support's stored task must be this very instance. Only then does the
                    // result get applied and the bookkeeping run.
                    if (task != null && this == task) {
                        if(task.isCancelled()){
                            return;
                        }
                        // The placeholder is used unless a bitmap was rendered, in which case the
                        // drawable wraps the new bitmap. It goes to setImageToView together with
                        // the saved file's URI.
                        Drawable defaultDrawable = getAsyncColorDrawable();
                        Drawable errorDrawable = defaultDrawable;
                        if(snapSupport.getBitmap() != null){
                            errorDrawable = new BitmapDrawable(NoteBookApplication.getContext().getResources(), snapSupport.getBitmap());
                        }
                        // In multi-window mode with an Activity context, the drawable is also set
                        // directly on the view before setImageToView runs.
                        if(mContext instanceof Activity && NBUtil.isMultiWindow(mContext)) {
                            if(errorDrawable!=null){
                                snapSupport.getSimpleDraweeView().setImageDrawable(errorDrawable);
                            }
                        }
                        setImageToView(draweeView, Uri.fromFile(new File(snapSupport.getPath())),errorDrawable,snapSupport.getWidth(),snapSupport.getHeight());
                        // File and database bookkeeping runs on a plain new thread, off the UI
                        // thread. The all-notes notebook at mAllNotesPath only has its in-memory
                        // flags cleared. Every other request is stamped, its flags are reverted,
                        // and then its remaining variants are queued. A note also queues its group
                        // when it is not onboarding and the group holds more than one note.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if(snapSupport.getPath().equals(mAllNotesPath) && snapSupport.getType() == ImageLoader.TYPE_ALL_NOTES){
                                    ZNotebook zNotebook = (ZNotebook) snapSupport.getObject();
                                    zNotebook.setDirty(false);
                                    zNotebook.setInvalidateCache(false);
                                }else{
                                    updateSnapCreatedTime(snapSupport.getPath());
                                    revertInvalidateObjects(snapSupport.getObject());
                                    switch (snapSupport.getType()){
                                        case ImageLoader.TYPE_NOTES:
                                            if(snapSupport.getObject() instanceof ZNote){
                                                updateRemaningSnap((ZNote) snapSupport.getObject(), snapSupport.getViewMode());
                                                if(!((ZNote)snapSupport.getObject()).isOnboarding()){
                                                    if(((ZNote)snapSupport.getObject()).getZNoteGroup()!=null && ((ZNote)snapSupport.getObject()).getZNoteGroup().getNotes().size()>1){
                                                        updateRemaningSnap(((ZNote)snapSupport.getObject()).getZNoteGroup(), snapSupport.getViewMode());
                                                    }
                                                }
                                            }
                                            break;
                                        case ImageLoader.TYPE_NOTEGROUP:
                                            updateRemaningSnap((ZNoteGroup) snapSupport.getObject(), snapSupport.getViewMode());
                                            break;
                                    }
                                }
                            }
                        }).start();
                    }
                }
            }
        }
    }


    /**
     * A note with a structured content id above 0 is left entirely untouched. Otherwise a note's
     * invalidate flag is cleared. A dirty note is cleared in memory and saved as clean, except
     * when it is onboarding, or trashed with getViewedFrom() other than 4. A group is first
     * refreshed from the data helper and then treated the same way, skipping the save when
     * onboarding.
     */
    private void revertInvalidateObjects(Object object) {
        if(object instanceof ZNote){
            ZNote note = (ZNote) object;
            if(note.getStructuredContentId()>0){
                return;
            }
            note.setShouldInvalidateCache(false);
            // getDirty returns a Boolean that may be null. The null test comes before the unboxing
            // so a null value counts as clean instead of throwing.
            if(note.getDirty()!=null && note.getDirty()){
                note.setDirty(false);
                if(note.isOnboarding()){
                    return;
                }
                if(note.getTrashed()){
                    if(note.getViewedFrom()!=4){
                        return;
                    }
                }
                getZNoteDataHelper().markNoteAsClean(note);
            }
        }else if(object instanceof ZNoteGroup){
            ZNoteGroup noteGroup = (ZNoteGroup) object;
            getZNoteDataHelper().refreshNoteGroup(noteGroup);
            noteGroup.setShouldInvalidateCache(false);
            if(noteGroup.getDirty()!=null && noteGroup.getDirty()){
                noteGroup.setDirty(false);
                if(noteGroup.isOnboarding()){
                    return;
                }
                getZNoteDataHelper().markNoteGroupAsClean(noteGroup);
            }
        }else if(object instanceof ZNotebook){
            ZNotebook zNotebook = (ZNotebook) object;
            zNotebook.setInvalidateCache(false);
            if(zNotebook.getDirty()!=null && zNotebook.getDirty()){
                // A dirty notebook is cleared and saved only when its id is set and not -1.
                // Otherwise it stays dirty, and only its invalidate flag was cleared.
                if(zNotebook.getId()!=null && zNotebook.getId()!=-1){
                    zNotebook.setDirty(false);
                    getZNoteDataHelper().markNoteBookAsClean(zNotebook);
                }
            }
        }
    }

}
