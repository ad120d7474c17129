/*
 * Builds an info panel for a single note. On construction it loads the note by id through a data
 * helper and inflates the layout. It then fills in the title, a sync status dot, the version, a
 * resource count, word or character counts, the notebook, the created and modified dates,
 * checklist tallies and a colour or type swatch. When the note has non-zero coordinates, a static
 * map image is fetched off the UI thread once the map view has been measured, and tapping it
 * offers to open the location externally. Inner views route their clicks and long clicks to this
 * view's own handlers, and callers write edits back with saveColor or saveNoteTitle, which use the
 * same helper.
 */
package com.zoho.notebook.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.app.d_2;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.activities.DefaultNoteColorActivity;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.interfaces.InfoListener;
import com.zoho.notebook.models.Check;
import com.zoho.notebook.utils.ColorUtil;
import com.zoho.notebook.utils.CommonUtils;
import com.zoho.notebook.utils.DateUtils;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.utils.KeyBoardUtil;
import com.zoho.notebook.utils.filecard.FileCardUtils;
import com.zoho.notebook.widgets.CustomTextView;
import com.zoho.notebook.widgets.DeleteAlert;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZResource;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class NoteCardInfoView extends FrameLayout implements View.OnClickListener, View.OnLongClickListener{

    /**
     * Panel that slides out when the colour picker opens on tablets; it is null until
     * setInfoContainer is called.
     */
    private View mNoteCardInfoView;
    /**
     * Colour picker panel that slides in on tablets; it is null until setColorContainer is called.
     */
    private View mInfoColorView;
    private View mLockedView;
    private View mRootContainerView;
    private CustomTextView mTitle;
    private ImageView mNoteColor;
    private Context mContext;
    /**
     * The note being shown, loaded in init from id. Every handler reads it, and saveColor and
     * saveNoteTitle write it back.
     */
    private ZNote note;
    private TextView tvLocationDetails;
    private ZNoteDataHelper noteDataHelper;
    /**
     * saveNoteTitle writes nothing unless this flag is true.
     */
    private boolean doesDataGetModified = false;
    /**
     * Note id used by init for the lookup, so the two-argument constructor assigns it before
     * calling init.
     */
    private long id;
    private InfoListener mInfoListener;
    private ImageView mMapImage;
    /**
     * Measured map view size in pixels. calculateGoogleMapRatio overwrites it with the capped size
     * that goes into the map URL, and cropBitmap also uses it.
     */
    private int mapImageHeight;
    private int mapImageWidth;
    private RelativeLayout mapviewLayout;
    /**
     * Coordinates cached by setMapImage as the note stores them, as strings. setMapBitmap and the
     * map tap handler read them back.
     */
    private String latitude;
    private String longitude;

    public NoteCardInfoView(Context context,long id) {
        super(context);
        this.id = id;
        init(context);
    }

    public NoteCardInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public NoteCardInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Recursively sums the byte length of every regular file under dir. Each subdirectory adds its
     * own total, so a folder holding files of 10 and 20 bytes plus a subfolder with one 5-byte
     * file gives 35. listFiles returns null for a non-directory or on an I/O error, and in that
     * case the size is 0.
     */
    public static long getFolderSize(File dir) {
        long size = 0;
        if(dir.listFiles()!=null){
            for (File file : dir.listFiles()) {
                if (file.isFile()) {
                    size += file.length();
                } else
                    size += getFolderSize(file);
            }
        }
        return size;
    }

    public void setInfoContainer(View infoContainer){
        mNoteCardInfoView = infoContainer;
    }

    public void setColorContainer(View colorContainer){
        mInfoColorView = colorContainer;
    }

    public boolean isTablet(){
        return DisplayUtils.isTablet();
    }

    /**
     * Inflates the layout without a parent, so layout params from the XML root are not applied.
     * The inflated tree is added as this view's only child at the end.
     */
    @SuppressLint("InflateParams")
    private void init(Context context){
        View rootView =  LayoutInflater.from(context).inflate(R.layout.fragment_note_card_info1, null);
        mContext = context;
        if(rootView != null) {
            ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            rootView.setFocusable(true);
            rootView.setFocusableInTouchMode(true);
            noteDataHelper = new ZNoteDataHelper(mContext);
            // Loads the note, then refreshes it from storage before any field is read, so the
            // panel shows current values.
            note = noteDataHelper.getNoteForId(id);
            noteDataHelper.refreshNote(note);
            mLockedView = rootView.findViewById(R.id.locked_view);
            mRootContainerView = rootView.findViewById(R.id.note_card_info_root_container);
            mLockedView.setOnClickListener(this);
            CustomTextView notebookTxt = (CustomTextView) rootView.findViewById(R.id.card_info_notebook_txt);
            CustomTextView createdOnTxt = (CustomTextView) rootView.findViewById(R.id.created_on_txt);
            CustomTextView modifiedOnTxt = (CustomTextView) rootView.findViewById(R.id.modified_on_txt);
            CustomTextView resourcesTxt = (CustomTextView) rootView.findViewById(R.id.card_resources_txt);
            CustomTextView versionTxt = (CustomTextView) rootView.findViewById(R.id.card_version_txt);
            CustomTextView wordCountTxt = (CustomTextView) rootView.findViewById(R.id.word_count);
            tvLocationDetails = (TextView) rootView.findViewById(R.id.locationDetails);
            mapviewLayout = (RelativeLayout) rootView.findViewById(R.id.info_card_mapview_layout);
            mMapImage = (ImageView)rootView.findViewById(R.id.info_card_mapview);
            mMapImage.setOnClickListener(this);
            rootView.findViewById(R.id.sync_status_layout).setOnClickListener(this);
            rootView.findViewById(R.id.sync_status_layout).setOnLongClickListener(this);
            mTitle = (CustomTextView) rootView.findViewById(R.id.title_txt);
            mNoteColor = (ImageView) rootView.findViewById(R.id.note_color);

            if(note != null){
                if(note.getTitle()!=null && !TextUtils.isEmpty(note.getTitle())){
                    mTitle.setVisibility(VISIBLE);
                    mTitle.setText(note.getTitle());
                }
                // 19 marks a note that is fully in sync
                if(note.getConstructiveSyncStatus() == 19 && note.getDestructiveSyncStatus() == 19){
                    rootView.findViewById(R.id.status_indicator).setBackground(getResources().getDrawable(R.drawable.circle_green));
                }else{
                    rootView.findViewById(R.id.status_indicator).setBackground(getResources().getDrawable(R.drawable.circle_red));
                }

                if(!TextUtils.isEmpty(note.getVersion()))
                    versionTxt.setText(note.getVersion());
                // The media count is hidden when the note has no resources, or when its type is
                // file or bookmark. Every other note shows the number of resources.
                if(note.getResources().size() > 0) {
                    if(note.getZNoteTypeTemplate() != null ){
                        if(!TextUtils.isEmpty(note.getZNoteTypeTemplate().getType())
                                && (note.getZNoteTypeTemplate().getType().equals("note/file") || note.getZNoteTypeTemplate().getType().equals("note/bookmark"))){
                            rootView.findViewById(R.id.media_layout).setVisibility(GONE);
                        } else {
                            resourcesTxt.setText(String.valueOf(note.getResources().size()));
                        }
                    }else {
                        resourcesTxt.setText(String.valueOf(note.getResources().size()));
                    }
                } else {
                    rootView.findViewById(R.id.media_layout).setVisibility(GONE);
                }

                // Counts are shown only for mixed notes with content. Without a structure JSON the
                // content is treated as HTML and reduced to plain text with Html.fromHtml before
                // counting; otherwise the raw content is counted.
                if(note.getZNoteTypeTemplate().getType().equals("note/mixed")  && !TextUtils.isEmpty(note.getContent())){
                    int[] countArray;
                    if(TextUtils.isEmpty(note.getStructureJSON())) {
                        countArray = CommonUtils.characterCount(Html.fromHtml(note.getContent()).toString());
                    } else {
                        countArray = CommonUtils.characterCount(note.getContent());
                    }
                    // If the first count from characterCount is 0, only a word count is shown.
                    // Otherwise that count is shown with the character caption, and the word count
                    // goes on a second line.
                    if(countArray[0]==0){
                        if(TextUtils.isEmpty(note.getStructureJSON())) {
                            countArray[0] = CommonUtils.getWordCount(Html.fromHtml(note.getContent()).toString());
                        }else {
                            countArray[0] = CommonUtils.getWordCount(note.getContent());
                        }
                        wordCountTxt.setText(String.valueOf(countArray[0]).concat(getResources().getString(R.string.words_caption)));
                    }else {
                        if(TextUtils.isEmpty(note.getStructureJSON())) {
                            countArray[1] = CommonUtils.getWordCount(Html.fromHtml(note.getContent()).toString());
                        }else {
                            countArray[1] = CommonUtils.getWordCount(note.getContent());
                        }
                        wordCountTxt.setText(new StringBuilder(String.valueOf(countArray[0]))
                                .append(getResources().getString(R.string.character_caption))
                                .append("\n")
                                .append(String.valueOf(countArray[1]).concat(getResources().getString(R.string.english_words_caption))));
                    }
                } else {
                    rootView.findViewById(R.id.word_count_layout).setVisibility(GONE);
                }

                if(!TextUtils.isEmpty(note.getZNotebook().getTitle()))
                    notebookTxt.setText(note.getZNotebook().getTitle());
                // Each date label shows a formatted date, and tapping it toasts the full
                // Date.toString form. The listeners re-check for null because they run later than
                // this setup.
                if(note.getCreatedDate() != null) {
                    createdOnTxt.setText(DateUtils.getModifiedDateForNotebook(note.getCreatedDate()));
                    createdOnTxt.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(note != null && note.getCreatedDate() != null) {
                                Toast.makeText(getContext(), note.getCreatedDate().toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                if(note.getLastModifiedDate() != null){
                    modifiedOnTxt.setText(DateUtils.getModifiedDateForNotebook(note.getLastModifiedDate()));
                    modifiedOnTxt.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(note != null && note.getLastModifiedDate() != null) {
                                Toast.makeText(getContext(), note.getLastModifiedDate().toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                // The map is only set up when the note has a city.
                if(!TextUtils.isEmpty(note.getCity())){
                    setMapImage();
                }
                // Draws the swatch from the note's stored colour; updateColorButton decides per
                // note type whether an image, icon or plain colour is shown.
                updateColorButton(note.getColor());
                setMapImage();
                // Checklist tallies are filled only for notes whose type is checklist.
                if(note.getZNoteTypeTemplate() != null
                        && !TextUtils.isEmpty(note.getZNoteTypeTemplate().getType())
                        && note.getZNoteTypeTemplate().getType().equals("note/checklist")){
                    setCheckNoteDetails(rootView);
                }
            }
        }

        if(rootView!=null)
            addView(rootView);
    }

    /**
     * Shows the total item count, using the plural caption when there is more than one item, and
     * the number of unchecked items. When every item is checked the unchecked label is hidden; for
     * example 5 checks with 2 unchecked show 5 and 2. The method returns early when the note's
     * check list is null.
     */
    private void setCheckNoteDetails(View rootView) {
        if(note != null && note.getChecks() == null) {
            return;
        }
        rootView.findViewById(R.id.check_note_info_container).setVisibility(VISIBLE);
        CustomTextView totalItemCaption = (CustomTextView) rootView.findViewById(R.id.total_item_caption);
        CustomTextView totalItemTxt = (CustomTextView) rootView.findViewById(R.id.total_item_txt);
        CustomTextView totalUnCheckedItemTxt = (CustomTextView) rootView.findViewById(R.id.total_unchecked_item_txt);
        int total = note.getChecks().size();
        totalItemCaption.setText(total>1?mContext.getString(R.string.total_items):mContext.getString(R.string.total_item));
        totalItemTxt.setText(String.valueOf(total));
        int unCheckedCount = 0;
        for(Check check: note.getChecks()){
            unCheckedCount = !check.isChecked()?unCheckedCount+1:unCheckedCount;
        }
        if(unCheckedCount >0)
            totalUnCheckedItemTxt.setText(String.valueOf(unCheckedCount));
        else
            totalUnCheckedItemTxt.setVisibility(GONE);
    }

    /**
     * A string coordinate of "0.0" counts as no location, like an empty one, and hides the map
     * layout.
     */
    public void setMapImage(){
        latitude = note.getLatitude();
        longitude = note.getLongitude();
        if(!TextUtils.isEmpty(latitude)
                && !TextUtils.isEmpty(longitude)
                && !latitude.equals("0.0")
                && !longitude.equals("0.0")) {
            tvLocationDetails.setVisibility(GONE);
            // Width and height are still 0 before layout, so the map request waits for the first
            // global layout pass. The listener then removes itself so the image is fetched once;
            // the removal method was renamed at API 16, which explains the version branch.
            mMapImage.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            mapImageWidth = mMapImage.getWidth();
                            mapImageHeight = mMapImage.getHeight();
                            setMapBitmap(true);
                            ViewTreeObserver obs = mMapImage.getViewTreeObserver();
                            if (Build.VERSION.SDK_INT >= 16) {
                                obs.removeOnGlobalLayoutListener(this);
                            } else {
                                obs.removeGlobalOnLayoutListener(this);
                            }
                        }
                    });
        } else {
            tvLocationDetails.setText(mContext.getString(R.string.GENERAL_TEXT_NO_LOCATION_ADDED));
            tvLocationDetails.setVisibility(VISIBLE);
            mapviewLayout.setVisibility(GONE);
        }

    }

    /**
     * Scales the measured size so neither side exceeds 640, keeping the aspect ratio with integer
     * division. For 1080x540 the height becomes 540*640/1080 = 320 and the width 640. For 400x1000
     * the first step is skipped and the second gives a width of 400*640/1000 = 256 and a height of
     * 640.
     */
    private void calculateGoogleMapRatio(){
        if (mapImageWidth > 640) {
            mapImageHeight = mapImageHeight * 640 / mapImageWidth;
            mapImageWidth = 640;
        }

        if(mapImageHeight > 640) {
            mapImageWidth = mapImageWidth * 640 / mapImageHeight;
            mapImageHeight = 640;
        }
    }

    /**
     * Builds the image URL from the cached coordinates and size. The Google branch caps the size
     * first, while the other branch uses the raw measured size. A name built as imgMap_ followed
     * by latitude and longitude is passed along, and the fetch only starts when a network is
     * reported.
     */
    private void setMapBitmap(boolean isGoogleMap){
        String mapUrl;
        if(isGoogleMap) {
            calculateGoogleMapRatio();
            mapUrl = "https://maps.google.com/maps/api/staticmap?center=" + latitude+","+longitude+"&zoom=15&size="+mapImageWidth+"x"+mapImageHeight+"&markers=color:red%7Clabel:%7C"+latitude+","+longitude+"&sensor=false";
        } else {
            mapUrl = "https://maps.vendor.example/StaticImage.do?lat="+latitude+"&lon="+longitude+"&zoom=12&size="+mapImageWidth+","+mapImageHeight;
        }


        StringBuffer buf = new StringBuffer();
        buf.append("imgMap_");
        buf.append(latitude);
        buf.append(",");
        buf.append(longitude);

        if(isNetworkAvailable()){
            getMapImageFromWeb(mapUrl, buf.toString(), isGoogleMap);
        } else {
            tvLocationDetails.setText("No Network Connection.");
            tvLocationDetails.setVisibility(VISIBLE);
        }

    }

    /**
     * Downloads and decodes the image on a background thread, then applies it on the UI thread in
     * onPostExecute.
     */
    private void getMapImageFromWeb(final String imageUrl,final String imageName,final boolean isGoogleMap){
        new AsyncTask<Void, Void, Bitmap>(){

            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap bm = null;
                InputStream is = null;
                BufferedInputStream bis = null;
                try
                {
                    URLConnection conn = new URL(imageUrl).openConnection();
                    conn.setUseCaches(true);
                    conn.connect();
                    is = conn.getInputStream();
                    bis = new BufferedInputStream(is);
                    // decodeStream returns null for data it cannot decode, and an IOException also
                    // leaves bm null. Both cases reach onPostExecute as null, where they show the
                    // no-network text.
                    bm = BitmapFactory.decodeStream(bis);
                    bis.close();
                    is.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    if (bis != null)
                    {
                        try
                        {
                            bis.close();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }


                return bm;
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                if(result!=null){
                    // Only non-Google images are cropped, which clears a strip along the bottom
                    // edge.
                    if(!isGoogleMap) {
                        result = cropBitmap(result);
                    }
                    mMapImage.setImageBitmap(result);
                }
                else {
                    tvLocationDetails.setText("No Network Connection.");
                    tvLocationDetails.setVisibility(VISIBLE);
                }

            }

        }.execute();
    }

    /**
     * Acts only while the title is focusable: it hides the keyboard and makes the title
     * non-focusable again, which undoes the title_txt click case.
     */
    private void hideAndChangeFocusForTitle(){
        if(mTitle.isFocusable()){
            KeyBoardUtil.hideSoftKeyboard(mContext, mTitle);
            mTitle.setFocusable(false);
        }
    }

    /**
     * Copies the source onto a new ARGB bitmap of the measured map size, then erases a
     * 13-pixel-high strip at the bottom with a CLEAR paint, leaving it transparent. The strip is
     * as wide as the display, and drawing past the bitmap's right edge is clipped.
     */
    private Bitmap cropBitmap(Bitmap sourcePicture) {

        Bitmap picture = Bitmap.createBitmap(mapImageWidth, mapImageHeight, Bitmap.Config.ARGB_8888);
        Paint paintErease = new Paint();
        paintErease.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Canvas canvas = new Canvas(picture);
        canvas.drawBitmap(sourcePicture, 0, 0, null);
        int width = DisplayUtils.getDisplayWidth(mContext);
        canvas.drawRect(0, mapImageHeight-13, width, mapImageHeight, paintErease); // Rectangle covered with eraser
        return picture;
    }

    /**
     * True when an active network is connected or connecting. isOnline does the same check through
     * getContext() instead of the stored context.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Asks whether to recreate the note, and the dialog cannot be cancelled. Create sends sync
     * command 301 for this note's id and then passes the note to setLatandLong, while No does
     * nothing. The context must be a BaseActivity for the cast to succeed.
     */
    private void showAlert() {
        final BaseActivity act = (BaseActivity) mContext;
        d_2.a_2 builder = new d_2.a_2(act);
        builder.b("This note is not yet created. Do you want to re create it?");
        builder.a("Create", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                act.sendSyncCommand(301, note.getId(), false);
                act.setLatandLong(note);
            }

        });
        builder.b("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }

        });
        builder.a(false);
        builder.c();
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_txt:
                // The first tap makes the title editable, focuses it and opens the keyboard; later
                // taps while it is focusable do nothing.
                if(!mTitle.isFocusable()) {
                    mTitle.setFocusable(true);
                    mTitle.setFocusableInTouchMode(true);
                    mTitle.requestFocus();
                    KeyBoardUtil.showSoftKeyboard(mContext, mTitle);
                }
                break;
            case R.id.color_layout:
                // On tablets the two panels swap in place with slide animations, which needs both
                // containers set beforehand. On phones a separate colour screen is started for
                // result with request code 1020, passed the note's current colour and isDefault
                // set to false.
                if(isTablet()) {
                    mInfoColorView.setVisibility(VISIBLE);
                    mInfoColorView.startAnimation(AnimationUtils.loadAnimation(mContext,
                            R.anim.slide_from_right));
                    mNoteCardInfoView.startAnimation(AnimationUtils.loadAnimation(mContext,
                            R.anim.slide_to_left));
                    mNoteCardInfoView.setVisibility(GONE);
                } else {
                    Intent intent = new Intent(mContext, DefaultNoteColorActivity.class);
                    intent.putExtra("isDefault", false);
                    intent.putExtra("noteColorCode",note.getColor());
                    ((Activity)mContext).startActivityForResult(intent, 1020);
                    ((Activity)mContext).overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                }
                break;
            case R.id.locked_view:
                if(getInfoListener() != null){
                    getInfoListener().onClickUnLock();
                }
                break;
            case R.id.sync_status_layout:
                if(note != null){
                    Toast.makeText(getContext(),note.getSyncStatus(),Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.info_card_mapview:
                Analytics.INSTANCE.logEvent("NOTECARD_INFO", "NOTE_CARD", "INFO_MAP_TAP");
                // The confirmation is offered only when the maps package is installed and both
                // coordinates are non-empty.
                if(isMapsInstalled() && !TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    new DeleteAlert(getContext(),getContext().getString(R.string.map_message_notebook),getContext().getString(R.string.COM_NOTEBOOK_OK), getContext().getString(R.string.COM_NOTEBOOK_CANCEL), true, new DeleteAlert.DeleteAlertListener() {
                        @Override
                        public void onYes() {
                            // Locale.ENGLISH keeps a dot as the decimal mark. Latitude 12.5 and
                            // longitude 77.6 give
                            // geo:12.500000,77.600000?q=12.500000,77.600000&z=16. parseDouble
                            // throws if a stored coordinate is not numeric.
                            String lat = String.format(Locale.ENGLISH,"geo:%f,%f?q=%f,%f&z=16",Double.parseDouble(latitude),Double.parseDouble(longitude),Double.parseDouble(latitude),Double.parseDouble(longitude));
                            Intent mapIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(lat));
                            mContext.startActivity(mapIntent);
                            Analytics.INSTANCE.logEvent("NOTECARD_INFO", "NOTE_CARD", "INFO_MAP_OPEN");
                        }

                        @Override
                        public void onNo() {

                        }

                    });

                }
                break;
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent, so reaching the
     * next line means it is installed.
     */
    public boolean isMapsInstalled() {
        boolean isMapsInstalled = false;
        try {
            //throws exception if Maps is not installed
            getContext().getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            isMapsInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return isMapsInstalled;
    }

    /**
     * Stores the colour and bumps the modified date before saving. It does not redraw the swatch;
     * updateColorButton does that.
     */
    public void saveColor(int color) {
        note.setColor(color);
        note.setLastModifiedDate(new Date());
        noteDataHelper.saveNote(note);
    }

    /**
     * A title that trims to empty leaves the old title and date in place, but the note is still
     * saved and its search index rebuilt.
     */
    public void saveNoteTitle(){
        if(doesDataGetModified){
            String title = parseTitle(mTitle.getText().toString());
            if(!TextUtils.isEmpty(title)) {
                note.setLastModifiedDate(new Date());
                note.setTitle(title);
            }
            noteDataHelper.saveNote(note);
            noteDataHelper.createSearchIndex(note);
        }
    }

    /**
     * Returns the input with leading and trailing whitespace removed.
     */
    public String parseTitle(String title) {
        title = title.trim();
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9_.#@-]");
        pattern.matcher(title);
        return title;
    }

    public void hideKeyboard() {
        KeyBoardUtil.hideSoftKeyboard(mContext, mTitle);
    }

    /**
     * Picks the swatch by note type. Image notes show the first resource's preview; audio notes
     * get a mic icon on the colour; file notes show an image preview or a type icon and colour,
     * with a fallback icon when there is no resource; bookmarks get a fixed icon and colour; every
     * other type shows the plain colour.
     */
    public void updateColorButton(int color){
        if(note != null) {
            if (note.getZNoteTypeTemplate().getType().equals("note/image")) {
                mNoteColor.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Uri uri = null;
                try {
                    if (note.getResources() != null && note.getResources().size() > 0) {
                        uri = Uri.parse(note.getResources().get(0).getPreviewPath());
                    }
                } catch (Exception e){ e.printStackTrace(); }
                if(uri != null) {
                    mNoteColor.setImageURI(uri);
                }
            } else if (note.getZNoteTypeTemplate().getType().equals("note/audio")) {
                mNoteColor.setImageResource(R.drawable.ic_mic_black_24dp);
                mNoteColor.setBackgroundColor(color);
                changeColor();
            } else if (note.getZNoteTypeTemplate().getType().equals("note/file")) {
                if (note.getResources() != null && note.getResources().size() > 0) {
                    ZResource res = note.getResources().get(0);
                    if (ZResource.isImage(res.getMimeType()) ) {
                        try {
                            mNoteColor.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            Uri uri = Uri.parse(note.getResources().get(0).getPreviewPath());
                            if (uri != null) {
                                mNoteColor.setImageURI(uri);
                            } else {
                                mNoteColor.setBackgroundColor(color);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mNoteColor.setBackgroundColor(color);
                        }
                    } else {
                        mNoteColor.setImageDrawable(FileCardUtils.getDrawableBasedOnExtension(res.getMimeType(), false));
                        mNoteColor.setBackgroundColor(FileCardUtils.getFileNoteColor(res.getMimeType()));
                    }
                } else {
                    mNoteColor.setImageDrawable(FileCardUtils.getUnknownDrawable(false));
                    mNoteColor.setBackgroundColor(FileCardUtils.getUnknowFileColor());
                }
            } else if (note.getZNoteTypeTemplate().getType().equals("note/bookmark")) {
                mNoteColor.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icn_link_card_without_favicon));
                mNoteColor.setBackgroundColor(mContext.getResources().getColor(R.color.bookmark_snap_no_fav_color));
            } else {
                mNoteColor.setBackgroundColor(color);
            }
        }
    }

    /**
     * Picks the black mic icon on bright backgrounds and the white one on dark backgrounds. The
     * cast holds because setBackgroundColor, called just before this, leaves a ColorDrawable as
     * the background.
     */
    private void changeColor(){
        if(ColorUtil.isBrightColor(((ColorDrawable) mNoteColor.getBackground()).getColor())) {
            if(note.getZNoteTypeTemplate().getType().equals("note/audio")) {
                mNoteColor.setImageResource(R.drawable.ic_mic_black_24dp);
            }
        }else {
            if(note.getZNoteTypeTemplate().getType().equals("note/audio")) {
                mNoteColor.setImageResource(R.drawable.ic_mic_white_24dp);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()){
            case R.id.sync_status_layout:
                // 4 marks a note whose creation never reached the server
                if(note != null && note.getConstructiveSyncStatus() == 4 && isOnline()){
                    showAlert();
                }
                break;
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    public View getRootContainerView() {
        return mRootContainerView;
    }

    public View getLockedView() {
        return mLockedView;
    }

    public InfoListener getInfoListener() {
        return mInfoListener;
    }

    public void setInfoListener(InfoListener mInfoListener) {
        this.mInfoListener = mInfoListener;
    }
}
