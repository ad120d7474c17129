package com.zoho.notebook.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.obvotec.helper.ContentUtil$$ExternalSyntheticOutline0;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.html.EditorHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import java.util.List;

/**
 * Renders note and note-group card thumbnails and editor placeholder images to bitmaps, and caches
 * them as PNG files through storageUtils.
 */
public class SnapshotUtil {

    protected Context context;

    private ZNoteDataHelper noteDataHelper;

    public final StorageUtils storageUtils;

    private int[] layouts;

    /**
     * Renders one snapshot per mode in layouts. The note is saved after each mode only when it has
     * an id above 0, so a note that has not been persisted is never written here. The grid
     * snapshot of the containing group is rebuilt only for persisted notes too.
     */
    public void generateSnapshots(ZNote note) {
        for (int mode : layouts) {
            processSnaps(note, mode);
            if (note.getId() > 0) {
                noteDataHelper.saveNote(note);
            }
        }

        if (note.getId() > 0) {
            generateGroupSnapForGrid(note.getZNoteGroup());
        }
    }

    /**
     * Same per-mode rendering and saving as generateSnapshots, but the group snapshot is left
     * untouched.
     */
    public void generateSnapForAllViewMode(ZNote note) {
        for (int mode : layouts) {
            processSnaps(note, mode);
            if (note.getId() > 0) {
                noteDataHelper.saveNote(note);
            }
        }
    }

    /**
     * A null handler is passed, so the group bitmap is built without one.
     */
    public void generateGroupSnapForGrid(ZNoteGroup group) {
        generateSnapshotForGroup(group, null);
    }

    /**
     * The card is square: cardWidth is used for both width and height, with the grid layout code
     * for the current device and orientation.
     */
    public Bitmap generateSnapshotForGroup(ZNoteGroup group, Handler handler) {
        int margin = DisplayUtils.getNoteCardMargin(context,NBUtil.isMultiWindow(context));
        int cardWidth = DisplayUtils.getNoteCardWidthHeightWithoutMargin(context,NBUtil.isMultiWindow(context));
        return generateBitmapForGroup(group, cardWidth, cardWidth, margin, getCurrentGridLayout(), handler);
    }

    /**
     * Returns null unless the group holds at least two notes. Card size is the book width less
     * half the shadow height, taken off twice. For example, a book width of 300 and a shadow of 20
     * give a 290 frame and 280 cards.
     */
    public Bitmap generateSnapshotForCardsOnBackForAllNotes(ZNoteGroup group) {
        int shadowBookHeight = (int) context.getResources().getDimension(R.dimen.note_book_shadow_height);
        int bookPercentage = context.getResources().getInteger(R.integer.note_book_margin_perc);
        int secondaryBookWidth = DisplayUtils.getNoteBookWidth(bookPercentage,context,NBUtil.isMultiWindow(context)) - (shadowBookHeight / 2);
        FrameLayout snapshot;
        List<ZNote> notes = group.getNotes();
        Bitmap finalBitmap;
        if (notes.size() > 1) {
            snapshot = new FrameLayout(context);
            snapshot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int snapSize = notes.size();
            int maxSnap = 3;
            // At most three notes are considered, so the stack holds at most two cards.
            if (snapSize > maxSnap) {
                snapSize = maxSnap;
            }
            FrameLayout.LayoutParams noteCardParams = new FrameLayout.LayoutParams(secondaryBookWidth - (shadowBookHeight / 2), secondaryBookWidth - (shadowBookHeight / 2));
            noteCardParams.gravity = Gravity.CENTER;
            // Index 0 is never drawn, so only notes 1 and 2 appear. The loop runs downward, so
            // note 2 is added first and note 1 ends up on top. For five notes, snapSize becomes 3
            // and i takes 2 then 1.
            for (int i = snapSize - 1; i >= 1; i--) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(noteCardParams);
                Bitmap cachedSnap = storageUtils.getSnapshotFromPath(getSnapshotPath(notes.get(i), getCurrentGridLayout()));
                // On a cache miss the card is rendered at 500 and written back, so the next call
                // reads it from disk.
                if (cachedSnap == null) {
                    cachedSnap = NBUtil.createBitmapFromNote(notes.get(i), 500,context);
                    storageUtils.saveSnapshotToPath(cachedSnap, getSnapshotPath(notes.get(i), getCurrentGridLayout()), Bitmap.CompressFormat.PNG, 100);
                }
                imageView.setImageBitmap(cachedSnap);
                if (i == 1) {
                    imageView.setRotation(context.getResources().getInteger(R.integer.note_card_group_rotation_angle_b));
                } else if (i == 2) {
                    imageView.setRotation(context.getResources().getInteger(R.integer.note_card_group_rotation_angle_a));
                }
                snapshot.addView(imageView);
            }
            finalBitmap = getSnapshot(snapshot, secondaryBookWidth, secondaryBookWidth, Bitmap.Config.ARGB_8888);
        } else {
            finalBitmap = null;
        }
        return finalBitmap;
    }

    /**
     * Returns null when the group has fewer than two notes. On tablets during onboarding, card
     * width and margin come from the onboarding sizes for multiWindowMode. Everywhere else the
     * regular grid sizes are used.
     */
    public Bitmap generateSnapshotForCardsOnBack(ZNoteGroup group, boolean isOnBoarding, int multiWindowMode) {
        FrameLayout snapshot;
        int noteCardMargin = context.getResources().getInteger(R.integer.note_card_margin_perc);
        int secondaryCardWidth;
        int secondaryCardMargin;
        if (isOnBoarding && DisplayUtils.isTablet(context)) {
            secondaryCardWidth = DisplayUtils.getNoteCardWidthForOnboarding(noteCardMargin, multiWindowMode, context,NBUtil.isMultiWindow(context));
            secondaryCardMargin = DisplayUtils.getMarginForOnboarding(multiWindowMode,context,NBUtil.isMultiWindow(context));
        } else {
            secondaryCardWidth = DisplayUtils.getNoteCardWidthHeightWithoutMargin(context,NBUtil.isMultiWindow(context));
            secondaryCardMargin = DisplayUtils.getNoteCardMargin(context,NBUtil.isMultiWindow(context));
        }
        List<ZNote> notes = group.getNotes();
        Bitmap finalBitmap;
        if (notes.size() > 1) {
            snapshot = new FrameLayout(context);
            snapshot.setLayoutParams(new ViewGroup.LayoutParams(secondaryCardWidth, secondaryCardWidth));
            int snapSize = notes.size();
            int maxSnap = 3;
            if (snapSize > maxSnap) {
                snapSize = maxSnap;
            }
            FrameLayout.LayoutParams noteCardParams = new FrameLayout.LayoutParams(secondaryCardWidth - secondaryCardMargin, secondaryCardWidth - secondaryCardMargin);
            noteCardParams.gravity = Gravity.CENTER;
            // Same back-to-front stacking as the all-notes variant: note 0 is skipped and note 1
            // is drawn on top.
            for (int i = snapSize - 1; i >= 1; i--) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(noteCardParams);
                Bitmap cachedSnap = null;
                // When time is shown on notes, every card is rendered fresh and never written to
                // the cache.
                if (NoteBookBaseApplication.getInstance().getUserPreferences().isShowTimeOnNote()) {
                    cachedSnap = NBUtil.createBitmapFromNote(notes.get(i), 500,context);
                }else {
                    // A dirty note skips the cached file, so its stale image is not reused. It is
                    // then re-rendered and the cache is overwritten.
                    if (!notes.get(i).getDirty()) {
                        cachedSnap = storageUtils.getSnapshotFromPath(getSnapshotPath(notes.get(i), getCurrentGridLayout()));
                    }
                    if (cachedSnap == null) {
                        cachedSnap = NBUtil.createBitmapFromNote(notes.get(i), 500,context);
                        storageUtils.saveSnapshotToPath(cachedSnap, getSnapshotPath(notes.get(i), getCurrentGridLayout()), Bitmap.CompressFormat.PNG, 100);
                    }
                }
                imageView.setImageBitmap(cachedSnap);
                if (i == 1) {
                    imageView.setRotation(context.getResources().getInteger(R.integer.note_card_group_rotation_angle_b));
                } else if (i == 2) {
                    imageView.setRotation(context.getResources().getInteger(R.integer.note_card_group_rotation_angle_a));
                }
                snapshot.addView(imageView);
                // The dirty flag is cleared only on the in-memory note. The change is not saved
                // here.
                notes.get(i).setDirty(false);
            }
            finalBitmap = getSnapshot(snapshot, secondaryCardWidth, secondaryCardWidth, Bitmap.Config.ARGB_8888);
        } else {
            finalBitmap = null;
        }
        return finalBitmap;
    }

    /**
     * Square onboarding card sized from the note-card margin percentage and multiWindowMode.
     */
    public Bitmap generateGroupSnapShotForOnboarding(ZNoteGroup group, Handler handler,int multiWindowMode) {
        int noteCardMargin = context.getResources().getInteger(R.integer.note_card_margin_perc);
        int margin = DisplayUtils.getMarginForOnboarding(multiWindowMode,context,NBUtil.isMultiWindow(context));
        int size = DisplayUtils.getNoteCardWidthForOnboarding(noteCardMargin,multiWindowMode,context,NBUtil.isMultiWindow(context));
        return generateBitmapForGroup(group, size, size, margin, getCurrentGridLayout(), handler);
    }

    // state: 1 recording, 2 playing, 4 download, 5 downloading, 6 link pending, 8 broken, 9 sd card error
    public String getBase64SnapShotForPlaceholderAudio(int state,boolean isTextNote){
        Bitmap finalPlaceholderBitmap;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Any state not listed in the switch below keeps this default file name. The name selects
        // which cached placeholder file is used.
        String placeHolderName = "placeholderBrokenAudio";
        int bitmapHeight = (int) context.getResources().getDimension(R.dimen.editor_audio_attachment_snapshot_height);
        int bitmapWidth =  DisplayUtils.getTextNoteAudioThumbWidth(context,NBUtil.isMultiWindow(context));
        switch (state){
            case 1:
                placeHolderName = "placeholderRecordingAudio";
                break;
            case 2:
                placeHolderName = "placeholderPlayAudio";
                break;
            case 4:
                placeHolderName = "placeholderDownloadAudio";
                break;
            case 5:
                placeHolderName = "placeholderDownloadingAudio";
                break;
            case 8:
                placeHolderName = "placeholderBrokenAudio";
                break;
            case 9:
                placeHolderName = "sdCardResourceNotFound";
                break;
        }
        // The cache path depends on the name, the size and isTextNote, so light and dark variants
        // are cached separately.
        String placeholderPath = getPlaceholderPath(placeHolderName,bitmapWidth,bitmapHeight,isTextNote);
        // The placeholder is rendered only when the path is non-empty and the check on it fails.
        // Otherwise the existing file is decoded.
        if(!TextUtils.isEmpty(placeholderPath) && !AlbumBox$$ExternalSyntheticOutline0.m(placeholderPath)){
            View audioLayout = inflater.inflate(R.layout.note_editor_audio_dummy_attachment,null);
            CustomTextView filename = audioLayout.findViewById(R.id.editor_audio_attachment_dummy_txt);
            ImageView audioIcn = audioLayout.findViewById(R.id.audioIcon);
            LinearLayout placeholderContainer = audioLayout.findViewById(R.id.placeholderContainer);
            filename.setCustomFont(context, context.getResources().getString(R.string.font_notebook_editor));
            String txt = null;
            switch (state) {
                case 1:
                    txt = context.getResources().getString(R.string.audio_record_notebook);
                    audioIcn.setVisibility(View.VISIBLE);
                    if(isTextNote) {
                        audioIcn.setImageResource(R.drawable.icn_audio_playing_black);
                    } else {
                        audioIcn.setImageResource(R.drawable.icn_audio_playing);
                    }
                    break;
                case 2:
                    audioIcn.setVisibility(View.VISIBLE);
                    txt = context.getResources().getString(R.string.audio_play_notebook);
                    if(isTextNote) {
                        audioIcn.setImageResource(R.drawable.icn_audio_playing_black);
                    } else {
                        audioIcn.setImageResource(R.drawable.icn_audio_playing);
                    }
                    break;
                case 4:
                    txt = context.getResources().getString(R.string.tap_to_download);
                    if(isTextNote) {
                        audioIcn.setImageResource(R.drawable.icn_media_download_black);
                    } else {
                        audioIcn.setImageResource(R.drawable.icn_media_download);
                    }
                    audioIcn.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    txt = context.getResources().getString(R.string.audio_downloading_notebook);
                    break;
                case 6:
                    txt = context.getResources().getString(R.string.audio_download_pending_notebook);
                    break;
                case 8:
                    txt = context.getResources().getString(R.string.audio_broken_notebook);
                    audioIcn.setVisibility(View.VISIBLE);
                    if(isTextNote) {
                        audioIcn.setImageResource(R.drawable.icn_audio_broken_black);
                    } else {
                        audioIcn.setImageResource(R.drawable.icn_audio_broken);
                    }
                    break;
                case 9:
                    txt = context.getResources().getString(R.string.sd_card_file_error_for_media);
                    audioIcn.setVisibility(View.VISIBLE);
                    if(isTextNote) {
                        audioIcn.setImageResource(R.drawable.icn_audio_broken_black);
                    } else {
                        audioIcn.setImageResource(R.drawable.icn_audio_broken);
                    }
                    break;
            }
            filename.setText(txt);
            if (isTextNote) {
                filename.setTextColor(Color.BLACK);
                placeholderContainer.setBackgroundColor(context.getResources().getColor(R.color.placeholder_background));
            } else {
                filename.setTextColor(Color.WHITE);
                placeholderContainer.setBackgroundColor(context.getResources().getColor(R.color.placeholder_background_dark));
            }
            // The bitmap is returned right away while the PNG is written in the background. A call
            // made before that write finishes renders the placeholder again.
            finalPlaceholderBitmap = getSnapshot(audioLayout, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            new AsyncTask<Void, Void, Void>() {
                @Override
                public Void doInBackground(Void... voids) {
                    storageUtils.saveSnapshotToPath(finalPlaceholderBitmap, placeholderPath, Bitmap.CompressFormat.PNG, 100);
                    return null;
                }
            }.execute();
        }else{
            // The decoded file becomes the returned image.
            finalPlaceholderBitmap = BitmapFactory.decodeFile(placeholderPath);
        }
        return EditorHelper.getBase64Bitmap(finalPlaceholderBitmap);
    }

    /**
     * There is no cache check here: the file placeholder is rendered and written again on every
     * call.
     */
    public String getBase64SnapShotForPlaceholderFile(boolean isTextNote){
        Bitmap finalPlaceholderBitmap;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        String placeHolderName = "placeholderBrokenFile";
        int bitmapHeight = (int) context.getResources().getDimension(R.dimen.editor_audio_attachment_snapshot_height);
        int bitmapWidth =  DisplayUtils.getTextNoteAudioThumbWidth(context,NBUtil.isMultiWindow(context));
        String placeholderPath = getPlaceholderPath(placeHolderName,bitmapWidth,bitmapHeight,isTextNote);
        View audioLayout = inflater.inflate(R.layout.note_editor_audio_dummy_attachment,null);
        CustomTextView filename = audioLayout.findViewById(R.id.editor_audio_attachment_dummy_txt);
        ImageView audioIcn = audioLayout.findViewById(R.id.audioIcon);
        LinearLayout placeholderContainer = audioLayout.findViewById(R.id.placeholderContainer);
        filename.setCustomFont(context, context.getResources().getString(R.string.font_notebook_editor));
        // The same icon is used for light and dark notes. Only the text colour and background
        // differ.
        String txt = context.getResources().getString(R.string.sd_card_file_error_for_file);
        if (isTextNote) {
            audioIcn.setImageResource(R.drawable.icn_file_note);
        } else {
            audioIcn.setImageResource(R.drawable.icn_file_note);
        }
        filename.setText(txt);
        if (isTextNote) {
            filename.setTextColor(Color.BLACK);
            placeholderContainer.setBackgroundColor(context.getResources().getColor(R.color.placeholder_background));
        } else {
            filename.setTextColor(Color.WHITE);
            placeholderContainer.setBackgroundColor(context.getResources().getColor(R.color.placeholder_background_dark));
        }
        finalPlaceholderBitmap = getSnapshot(audioLayout, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                storageUtils.saveSnapshotToPath(finalPlaceholderBitmap, placeholderPath, Bitmap.CompressFormat.PNG, 100);
                return null;
            }
        }.execute();
        return EditorHelper.getBase64Bitmap(finalPlaceholderBitmap);
    }

    /**
     * state is used as the bitmap height, both in the cache path and in the rendered size. name
     * selects both the text and the icon.
     */
    public String getBase64SnapshotForPlaceholderImage(int state,String name,boolean isTextNote){
        Bitmap finalPlaceholderBitmap;
        int bitmapWidth =  DisplayUtils.getTextNoteAudioThumbWidth(context,NBUtil.isMultiWindow(context));
        String placeholderPath = getPlaceholderPath(name,bitmapWidth,state,isTextNote);
        if(!TextUtils.isEmpty(placeholderPath) && !AlbumBox$$ExternalSyntheticOutline0.m(placeholderPath)){
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View imageLayout = inflater.inflate(R.layout.editor_image_placeholder_layout,null);
            CustomTextView placeholderTxt = imageLayout.findViewById(R.id.placeholderTxt);
            ImageView placeholderIcn = imageLayout.findViewById(R.id.placeholderIcn);
            RelativeLayout placeholderContainer = imageLayout.findViewById(R.id.placeholderContainer);
            // A name not matched below leaves the text empty and keeps the layout's default icon.
            String txt = "";
            switch (name){
                case "placeholderNetworkImage":
                    txt = context.getResources().getString(R.string.no_internet);
                    if(isTextNote) {
                        placeholderIcn.setImageResource(R.drawable.ic_baseline_cloud_off_24_black);
                    } else {
                        placeholderIcn.setImageResource(R.drawable.ic_baseline_cloud_off_24_white);
                    }
                    break;
                case "placeholderDownloadingImage":
                    txt = context.getResources().getString(R.string.image_downloading_notebook);
                    placeholderIcn.setVisibility(View.GONE);
                    break;
                case "placeholderDownloadImage":
                    txt = context.getResources().getString(R.string.tap_to_download);
                    if(isTextNote) {
                        placeholderIcn.setImageResource(R.drawable.icn_media_download_black);
                    } else {
                        placeholderIcn.setImageResource(R.drawable.icn_media_download);
                    }
                    break;
                case "placeholderBrokenImage":
                    // The broken-image placeholder shows only an icon, with no text.
                    placeholderTxt.setVisibility(View.GONE);
                    if(isTextNote) {
                        placeholderIcn.setImageResource(R.drawable.icn_image_broken_black);
                    } else {
                        placeholderIcn.setImageResource(R.drawable.icn_image_broken_white);
                    }
                    break;
                case "sdCardResourceNotFound":
                    txt = context.getResources().getString(R.string.sd_card_file_error_for_media);
                    if(isTextNote) {
                        placeholderIcn.setImageResource(R.drawable.icn_image_broken_black);
                    } else {
                        placeholderIcn.setImageResource(R.drawable.icn_image_broken_white);
                    }
                    break;
            }

            if (isTextNote) {
                placeholderTxt.setTextColor(Color.BLACK);
                placeholderContainer.setBackgroundColor(context.getResources().getColor(R.color.placeholder_background));
            } else {
                placeholderTxt.setTextColor(Color.WHITE);
                placeholderContainer.setBackgroundColor(context.getResources().getColor(R.color.placeholder_background_dark));
            }
            placeholderTxt.setText(txt);
            finalPlaceholderBitmap = getSnapshot(imageLayout, bitmapWidth, state, Bitmap.Config.ARGB_8888);
            new AsyncTask<Void, Void, Void>() {
                @Override
                public Void doInBackground(Void... voids) {
                    storageUtils.saveSnapshotToPath(finalPlaceholderBitmap, placeholderPath, Bitmap.CompressFormat.PNG, 100);
                    return null;
                }
            }.execute();
        }else{
            finalPlaceholderBitmap = BitmapFactory.decodeFile(placeholderPath);
        }
        return EditorHelper.getBase64Bitmap(finalPlaceholderBitmap);
    }

    /**
     * Returns the first resource that has not been removed and has a valid preview path, or null
     * when there is none or the note is null. Resources are reset first, so the list is read
     * fresh.
     */
    public ZResource getImageResourceForSnap(ZNote note) {
        if(note != null) {
            note.resetResources();
            for (ZResource resource : note.getResources()) {
                // For notes of type "note/document", resources of type 1 are also skipped.
                if (ContentUtil$$ExternalSyntheticOutline0.m$1(note, "note/document")) {
                    // document notes skip resources of type 1
                    if (!resource.getRemoved() && StringExtensionsKt.isValidFilePath(resource.getPreviewPath()) && resource.getResourceType() != 1) {
                        return resource;
                    }
                } else if (!resource.getRemoved() && StringExtensionsKt.isValidFilePath(resource.getPreviewPath())) {
                    return resource;
                }
            }
        }
        return null;
    }

    /**
     * Grid layout codes: 0 phone portrait, 1 phone landscape, 6 tablet portrait, 7 tablet
     * landscape. These codes also key the snapshot paths, so changing them breaks cached file
     * lookups.
     */
    public int getCurrentGridLayout() {
        boolean isTablet = DisplayUtils.isTablet(context);
        boolean isLandscape = DisplayUtils.isLandscape(context);
        if (isTablet) {
            if (isLandscape) {
                return 7;
            } else {
                return 6;
            }
        } else {
            if (isLandscape) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * List layout codes run from 2 to 5. Unlike the grid codes, orientation here comes from
     * isLandscapeOnly.
     */
    public int getCurrentListLayout() {
        boolean isTablet = DisplayUtils.isTablet(context);
        boolean isLandscape = DisplayUtils.isLandscapeOnly(context);
        if (isTablet) {
            if (isLandscape) {
                return 5;
            } else {
                return 4;
            }
        } else {
            if (isLandscape) {
                return 3;
            } else {
                return 2;
            }
        }
    }

    /**
     * A group without a name is given a generated file name and saved, so later calls resolve to
     * the same file.
     */
    public String getFilterSnapshotPath(ZNoteGroup group) {
        if (TextUtils.isEmpty(group.getName())) {
            group.setName(StorageUtils.getFileName());
            noteDataHelper.saveNoteGroup(group);
        }
        String groupName = group.getName() + "_snap_group_filter_grid";
        return storageUtils.saveSnapshot("snapshot", groupName, "png");
    }

}
