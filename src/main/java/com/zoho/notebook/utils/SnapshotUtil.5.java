package com.zoho.notebook.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import com.obvotec.helper.ContentUtilOutline;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.editor.WebNoteEditorOutline;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.zn.ZNoteType;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartType;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.html.TagsOutline;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZSmartTypeTemplate;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.utils.filecard.FileCardUtils;
import java.util.List;

public class SnapshotUtil {
    protected Context context;
    public final StorageUtils storageUtils;
    private ZNoteDataHelper noteDataHelper;

    // Picks the snapshot layout matching the note's type, smart type and version support.
    private View getViewBaseOnNoteType(SnapGenVariables snapGenVariables) {
        View view = null;
        boolean isNoteInSupportedCategory = ZNoteType.isNoteTypeSupported(snapGenVariables.getNote().getZNoteTypeTemplate().getType());
        if (isNoteInSupportedCategory) {
            // 1 is the ZNML version supported by this build
            if (snapGenVariables.getNote().getZnmlVersion() > 1) {
                Log.d("Notes", "UnSupported note type : " + "ZNML Version" + ", " + "ZNML Version" + " : " + snapGenVariables.getNote().getZnmlVersion() + ", Build Config Version : " + 1);
                view = getUnknownNoteType(snapGenVariables);
            } else if (snapGenVariables.getNote().getTypeVersion() > snapGenVariables.getNote().getZNoteTypeTemplate().getVersion()) {
                Log.d("Notes", "UnSupported note type " + "version" + ", " + "Type Version" + " : " + snapGenVariables.getNote().getTypeVersion() + ", Template Version : " + snapGenVariables.getNote().getZNoteTypeTemplate().getVersion());
                view = getUnknownNoteType(snapGenVariables);
            } else if (snapGenVariables.getNote().getSmartTemplateId() != 0 && !ZSmartType.isSmartTypeSupported(this.noteDataHelper.getZSmartTypeTemplateForId(snapGenVariables.getNote().getSmartTemplateId()).getType())) {
                ZSmartTypeTemplate zSmartTypeTemplate = this.noteDataHelper.getZSmartTypeTemplateForId(snapGenVariables.getNote().getSmartTemplateId());
                ContentUtilOutline.logUnsupportedSmartTemplate("UnSupported smart template not supported : ", zSmartTypeTemplate != null ? zSmartTypeTemplate.getType() : null, "Notes");
                view = getUnknownNoteType(snapGenVariables);
            } else if (snapGenVariables.getNote().getIsEncrypted()) {
                view = getSnapForEncryptedNote(snapGenVariables.getNote(), snapGenVariables.getWidth(), snapGenVariables.getHeight());
            } else {
                // Any exception while choosing or inflating a layout is logged and swallowed, and
                // the method then returns null instead of a partial view.
                try {
                    if (this.noteDataHelper.isSmartDataSupported(snapGenVariables.getNote())) {
                        final String smartType = this.noteDataHelper.getZSmartTypeTemplateForId(snapGenVariables.getNote().getSmartTemplateId()).getType();
                        char c = 65535;
                        switch (smartType) {
                            case "flightreservation": {
                                c = 0;
                                break;
                            }
                            case "trainreservation": {
                                c = 1;
                                break;
                            }
                            case "bookmark": {
                                c = 2;
                                break;
                            }
                            case "recipe": {
                                c = 3;
                                break;
                            }
                        }
                        // The first switch maps the smart type string to a case index; 65535 is
                        // the "no match" value, so an unrecognised smart type falls through both
                        // switches and leaves view null.
                        switch (c) {
                            case 0: { // flight
                                snapGenVariables.setTravelCard(true);
                                // A positive structured content id is shown directly; otherwise
                                // the structure to show is picked from the note, with the boolean
                                // telling flight (false) from train (true).
                                view = snapGenVariables.getNote().getStructuredContentId() > 0 ?
                                        getTravelCardLayout(snapGenVariables, getNoteDataHelper().getStructureContentForId(snapGenVariables.getNote().getStructuredContentId()), false)
                                        :
                                        getTravelCardLayout(snapGenVariables, getNoteDataHelper().getStructureContentForId(getNoteDataHelper().getFlightStructureTobeShown(snapGenVariables.getNote(), false)), false);
                                break;
                            }
                            case 1: { // train
                                snapGenVariables.setTravelCard(true);
                                view = snapGenVariables.getNote().getStructuredContentId() > 0 ?
                                        getTravelCardLayout(snapGenVariables, getNoteDataHelper().getStructureContentForId(snapGenVariables.getNote().getStructuredContentId()), true)
                                        :
                                        getTravelCardLayout(snapGenVariables, getNoteDataHelper().getStructureContentForId(getNoteDataHelper().getFlightStructureTobeShown(snapGenVariables.getNote(), true)), true);
                                break;
                            }
                            // Bookmark and recipe smart notes share the bookmark layout.
                            case 2: // bookmark
                            case 3: { // recipe
                                view = getBookmarkNoteLayout(snapGenVariables);
                                break;
                            }
                        }
                    } else {
                        final String noteType = snapGenVariables.getNote().getZNoteTypeTemplate().getType();
                        char c = 65535;
                        switch (noteType) {
                            case "note/text": {
                                c = 1;
                                break;
                            }
                            case "note/image": {
                                c = 2;
                                break;
                            }
                            case "note/sketch": {
                                c = 3;
                                break;
                            }
                            case "note/document": {
                                c = 4;
                                break;
                            }
                            case "note/audio": {
                                c = 5;
                                break;
                            }
                            case "note/checklist": {
                                c = 6;
                                break;
                            }
                            case "note/file": {
                                c = 7;
                                break;
                            }
                            case "note/video": {
                                c = 8;
                                break;
                            }
                            case "note/bookmark": {
                                c = 9;
                                break;
                            }
                            case "note/contact": {
                                c = 10;
                                break;
                            }
                            case "note/password": {
                                c = 11;
                                break;
                            }
                            case "note/mixed": {
                                c = 0;
                                break;
                            }
                        }
                        // Mixed (0) and text (1) notes share the same handling; an unknown type
                        // keeps 65535 and reaches the default case, which shows the unknown-type
                        // view.
                        switch (c) {
                            case 0:
                            case 1:
                                if (snapGenVariables.getNote().getResources().size() > 0) {
                                    // The first image or GIF resource selects the text-with-image
                                    // layout. Audio resources are skipped unless one is the last
                                    // resource, and any other type ends the loop with the plain
                                    // text layout.
                                    for (int i = 0; i < snapGenVariables.getNote().getResources().size(); i++) {
                                        ZResource zResource = snapGenVariables.getNote().getResources().get(i);
                                        if (ZResource.isImage(zResource.getMimeType()) || ZResource.isGif(zResource.getMimeType())) {
                                            snapGenVariables.setzResource(zResource);
                                            view = getTextWithImageLayout(snapGenVariables);
                                            break;
                                        } else if (ZResource.isAudio(zResource.getMimeType())) {
                                            // Reaching the last resource while it is audio means
                                            // no image came first, so the plain text layout is
                                            // used.
                                            if (i == snapGenVariables.getNote().getResources().size() - 1) {
                                                view = getTextNoteLayout(snapGenVariables);
                                                break;
                                            }
                                        } else {
                                            view = getTextNoteLayout(snapGenVariables);
                                            break;
                                        }
                                    }
                                } else {
                                    view = getTextNoteLayout(snapGenVariables);
                                }
                                break;
                            case 2:
                            case 3:
                            case 4:
                                // Resources are reloaded before inspection so the download state
                                // checked below is current.
                                snapGenVariables.getNote().resetResources();
                                if (snapGenVariables.getNote().getResources() != null && snapGenVariables.getNote().getResources().size() > 0) {
                                    ZResource zResource = snapGenVariables.getNote().getResources().get(0);
                                    // Only the first resource decides: if it is downloaded the
                                    // image layout is used, otherwise a placeholder.
                                    if (zResource.isDownloaded()) {
                                        view = getImageNoteLayout(snapGenVariables);
                                    } else {
                                        view = getPlaceholderView(snapGenVariables);
                                    }
                                } else {
                                    // With no resources the image layout is still used.
                                    view = getImageNoteLayout(snapGenVariables);
                                }
                                break;
                            case 5:
                                view = getAudioNoteLayout(snapGenVariables);
                                break;
                            case 6:
                                view = getCheckListLayout(snapGenVariables);
                                break;
                            case 7:
                            case 8:
                                if (snapGenVariables.getNote().getResources() != null && snapGenVariables.getNote().getResources().size() > 0) {
                                    final ZResource zResource = snapGenVariables.getNote().getResources().get(0);
                                    if (isValidVideoFile(zResource)) {
                                        // A video shows as an image only when a preview exists or
                                        // the downloaded file path is valid; otherwise it falls
                                        // back to the file card.
                                        if ((!StringExtensionsKt.isValidFilePath(zResource.getPreviewPath())) && ((!zResource.isDownloaded()) || (!StringExtensionsKt.isValidFilePath(zResource.getPath())))) {
                                            view = getFileNoteLayout(snapGenVariables);
                                        } else {
                                            view = getImageNoteLayout(snapGenVariables);
                                        }
                                    } else if (zResource.isDownloaded() && !TextUtils.isEmpty(zResource.getMimeType())) {
                                        // A downloaded non-video file is shown as an image only
                                        // when it is an image or a PDF that is not password
                                        // protected.
                                        view = ((!ZResource.isImage(zResource.getMimeType())) && (!isValidPdfFileWithSnap(zResource))) ? getFileNoteLayout(snapGenVariables) : getImageNoteLayout(snapGenVariables);
                                    } else {
                                        view = getFileNoteLayout(snapGenVariables);
                                    }
                                } else {
                                    view = getFileNoteLayout(snapGenVariables);
                                }
                                break;
                            case 9:
                                view = getBookmarkNoteLayout(snapGenVariables);
                                break;
                            case 10:
                                view = getContactNoteLayout(snapGenVariables);
                                break;
                            case 11:
                                view = getPasswordNoteLayout(snapGenVariables);
                                break;
                            default:
                                view = getUnknownNoteType(snapGenVariables);
                                break;
                        }
                    }
                } catch (Exception ex) {
                    Log.logException(ex);
                }
            }
        } else {
            view = getUnknownNoteType(snapGenVariables);
            Log.d("Notes", "UnSupported note type : " + snapGenVariables.getNote().getZNoteTypeTemplate().getType());
        }
        return view;
    }

    /**
     * Layouts 2 to 5 are the list variants (phone and tablet, portrait and landscape), matching
     * the snapshot names in processSnaps.
     */
    private boolean isListLayout(SnapGenVariables snapGenVariables) {
        return snapGenVariables.getLayout() == 2 || snapGenVariables.getLayout() == 3 || snapGenVariables.getLayout() == 4 || snapGenVariables.getLayout() == 5;
    }

    private boolean isNeedToShowLockStatus(ZNote zNote) {
        return WebNoteEditorOutline.isLockModeEnabled() && zNote.isLocked() && !NoteBookBaseApplication.getInstance().getUserPreferences().isLockSessionExpired();
    }

    private boolean isNoteBookLocked(ZNote zNote) {
        // The notebook lock lookup runs once and is cached on the note; later calls read the
        // cached value. A note with no notebook id and no cached value counts as unlocked.
        if (zNote.getNotebookId() != null && zNote.getNoteBookLockVerified() == null) {
            boolean isLocked = getNoteDataHelper().isNotebookLocked(zNote.getNotebookId());
            zNote.setNoteBookLockVerified(isLocked);
            return isLocked;
        } else if (zNote.getNoteBookLockVerified() != null) {
            return zNote.getNoteBookLockVerified().booleanValue();
        }
        return false;
    }

    private boolean isReminderAvailable(List<ZReminder> list) {
        for (ZReminder reminder : list) {
            // Only time reminders that are not removed count; other types or empty types are
            // ignored.
            if (!TextUtils.isEmpty(reminder.getType()) && reminder.getType().equals("reminder/time") && !reminder.getRemoved())
                return true;
        }
        return false;
    }

    /**
     * Structured content takes precedence over the note. Reminders are reset before reading so the
     * list reflects stored data.
     */
    private boolean isShowReminderStatus(SnapGenVariables snapGenVariables) {
        if (snapGenVariables.getStructuredContent() != null) {
            ZStructuredContent structuredContent = snapGenVariables.getStructuredContent();
            structuredContent.resetReminders();
            List<ZReminder> reminders = structuredContent.getReminders();
            if (reminders != null && reminders.size() > 0) {
                return isReminderAvailable(reminders);
            }
        } else if (snapGenVariables.getNote() != null) {
            snapGenVariables.getNote().resetReminders();
            List<ZReminder> reminders = snapGenVariables.getNote().getReminders();
            // The note's reminder-available flag answers true without scanning, but only when the
            // reminder list is not null.
            if (reminders != null && (snapGenVariables.getNote().getReminderAvailable() || reminders.size() > 0)) {
                if (snapGenVariables.getNote().getReminderAvailable()) {
                    return true;
                }
                return isReminderAvailable(reminders);
            }
        }
        return false;
    }

    private boolean isValidPdfFileWithSnap(ZResource zResource) {
        return ZResource.isPdf(zResource.getMimeType()) && !FileCardUtils.isPasswordProtectedFile(zResource.getPath());
    }

    private boolean isValidVideoFile(final ZResource zResource) {
        return ZResource.isVideo(zResource.getMimeType());
    }

    /**
     * The index selects both the layout passed to getSnapshot and the filename suffix: 0/1 grid,
     * 2/3 list, 4/5 tablet list, 6/7 group tablet grid, with even values portrait and odd values
     * landscape.
     */
    private void processSnaps(ZNote note, int i) {
        Bitmap snapshot = getSnapshot(note, i, false);
        String fileName = "";
        switch (i) {
            case 0: {
                fileName = "_snap_grid_port";
                break;
            }
            case 1: {
                fileName = "_snap_grid_land";
                break;
            }
            case 2: {
                fileName = "_snap_list_port";
                break;
            }
            case 3: {
                fileName = "_snap_list_land";
                break;
            }
            case 4: {
                fileName = "_snap_tab_list_port";
                break;
            }
            case 5: {
                fileName = "_snap_tab_list_land";
                break;
            }
            case 6: {
                fileName = "_snap_group_tab_grid_port";
                break;
            }
            case 7: {
                fileName = "_snap_group_tab_grid_land";
                break;
            }
        }
        // Image notes are saved as JPEG and every other type as PNG.
        String fPath = storageUtils.saveSnapshot("snapshot", note.getName() + fileName, ContentUtilOutline.isNoteOfType(note, "note/image") ? "jpg" : "png");
        saveSnapshot(snapshot, fPath, note);
    }

    private Drawable replaceColorInDrawable(Drawable drawable, int sourceColor, int targetColor, int width, int height) {
        if (drawable == null)
            return null;
        try {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();

            // Drawables without an intrinsic size, such as color or shape drawables, report 0 or
            // -1. In that case the given size is used, or 208 by 72 when that size is not
            // positive.
            if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
                intrinsicWidth = width > 0 ? width : 208;
                intrinsicHeight = height > 0 ? height : 72;
            }

            Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            drawable.draw(canvas);

            // Pixels are processed in bulk through one int array, which needs width*height
            // entries; 208x72 gives 14976.
            int[] pixels = new int[intrinsicWidth * intrinsicHeight];
            bitmap.getPixels(pixels, 0, intrinsicWidth, 0, 0, intrinsicWidth, intrinsicHeight);

            int sourceRed = Color.red(sourceColor);
            int sourceGreen = Color.green(sourceColor);
            int sourceBlue = Color.blue(sourceColor);
            // Each RGB channel may differ by up to 15 from the source color, so anti-aliased edges
            // near the color are recolored too. For example, source (200,100,50) matches pixel
            // (210,90,60).
            int TOLERANCE = 15;

            for (int i = 0; i < pixels.length; i++) {
                int pixel = pixels[i];
                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);
                int alpha = Color.alpha(pixel);

                if (Math.abs(red - sourceRed) <= TOLERANCE &&
                        Math.abs(green - sourceGreen) <= TOLERANCE &&
                        Math.abs(blue - sourceBlue) <= TOLERANCE &&
                        alpha > 0) {
                    int newRed = Color.red(targetColor);
                    int newGreen = Color.green(targetColor);
                    int newBlue = Color.blue(targetColor);
                    pixels[i] = Color.argb(alpha, newRed, newGreen, newBlue);
                }
            }
            bitmap.setPixels(pixels, 0, intrinsicWidth, 0, 0, intrinsicWidth, intrinsicHeight);
            return new BitmapDrawable(context.getResources(), bitmap);

        } catch (Exception e) {
            Log.logException(e);
            return drawable;
        }
    }

    private void setDefaultBookmarkThumbnail(View view, SnapGenVariables snapGenVariables) {
        // Grid layouts (0, 1, 6, 7) tint the description area, and list layouts tint the image
        // container.
        if (snapGenVariables.getLayout() == 0 ||
                snapGenVariables.getLayout() == 1 ||
                snapGenVariables.getLayout() == 6 ||
                snapGenVariables.getLayout() == 7) {
            view.findViewById(R.id.description_container).setBackgroundColor(context.getResources().getColor(R.color.bookmark_snap_no_fav_color));
        } else {
            view.findViewById(R.id.bookmark_img_container).setBackgroundColor(context.getResources().getColor(R.color.bookmark_snap_no_fav_color));
        }
        TagsOutline.setVisibilities(view, R.id.bookmark_bg_img, View.GONE, R.id.bookmark_fav_icon, View.GONE);
        ((ImageView) view.findViewById(R.id.bookmark_image)).setImageDrawable(context.getResources().getDrawable(R.drawable.icn_link_card_without_favicon));
    }

    private boolean setModifiedTime(ZNote zNote, View view, int i) {
        CustomTextView customTextView = (CustomTextView) view.findViewById(R.id.note_card_modified_time);
        if (NoteBookBaseApplication.getInstance().getUserPreferences().isShowTimeOnNote()) {
            customTextView.setVisibility(View.VISIBLE);
            customTextView.setTextColor(ColorUtil.getDateTextColor(context, zNote.getColorForSnap().intValue()));
            // Locked image notes in grid layouts use a fixed light text color regardless of note
            // color, since it sits over the image.
            if (zNote.getZNoteTypeTemplate().getType().equals("note/image") && zNote.isLocked() && (i == 1 || i == 0 ||
                    i == 6 || i == 7)) {
                customTextView.setTextColor(NoteBookApplication.getContext().getResources().getColor(R.color.more_option_white_60));
            }

            // Onboarding notes keep the layout's default time text.
            if (zNote.getLastModifiedDate() != null && !zNote.isOnboarding()) {
                customTextView.setText(DateUtils.getDateAsStringForSnapshot(zNote.getLastModifiedDate(), context));
            }
        } else {
            customTextView.setVisibility(View.GONE);
        }
        // The result reports whether the time is shown, and is read from preferences again rather
        // than cached.
        return NoteBookBaseApplication.getInstance().getUserPreferences().isShowTimeOnNote();
    }

    private void setNoteStatusForTextNote(SnapGenVariables snapGenVariables) {
        // Group snapshots show no status line.
        if (snapGenVariables.isGroup())
            return;

        CustomTextView customTextView = (CustomTextView) snapGenVariables.getView().findViewById(R.id.status_info);
        // Trashed takes priority over deleted, then conflicted; trashed is not shown when viewed
        // from 4. When none applies, visibility is left as inflated.
        if (snapGenVariables.getNote().getTrashed() && snapGenVariables.getNote().getViewedFrom() != 4) {
            customTextView.setText(R.string.notecard_trashed);
            customTextView.setVisibility(View.VISIBLE);
        } else if (snapGenVariables.getNote().getRemoved()) {
            customTextView.setText(R.string.notecard_deleted);
            customTextView.setVisibility(View.VISIBLE);
        } else if (snapGenVariables.getNote().getConflicted()) {
            customTextView.setText(R.string.note_conflicted_notebook);
            customTextView.setVisibility(View.VISIBLE);
        }
    }

    private void setThumbnailBitmapForBookmarkSnap(View view, Bitmap bitmap) {
        TagsOutline.setVisibilities(view, R.id.bookmark_bg_img, View.GONE, R.id.bookmark_fav_icon, View.GONE);
        ((ImageView) view.findViewById(R.id.bookmark_image)).setImageBitmap(bitmap);
        ((ImageView) view.findViewById(R.id.bookmark_image)).setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    private void setupSmartTranscriptGridLayout(View view, SnapGenVariables variables, ZStructuredContent contentData) {
        try {
            // Transcript preview failures are logged so one bad item does not stop snapshot
            // generation.
            setupSmartTranscriptPreview(view, variables, contentData);
        } catch (Exception e) {
            Log.logException(e);
        }
    }
}
