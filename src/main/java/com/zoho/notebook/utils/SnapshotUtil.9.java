package com.zoho.notebook.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.utils.filecard.FileCardSupportUtils;
import com.zoho.notebook.utils.filecard.FileCardUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SnapshotUtil {

    protected Context context;
    private ZNoteDataHelper noteDataHelper;
    public final StorageUtils storageUtils;
    private int[] layouts;

    public SnapshotUtil(Context context) {
        noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        this.context = context;
        storageUtils = StorageUtils.getInstance();
        // Tablets prepare all eight layouts, phones only the grid and list portrait ones.
        if (isTablet()) {
            layouts = new int[]{Layout.LAYOUT_GRID_PORTRAIT, Layout.LAYOUT_GRID_LANDSCAPE,
                    Layout.LAYOUT_LIST_PORTRAIT, Layout.LAYOUT_LIST_LANDSCAPE,
                    Layout.LAYOUT_TAB_LIST_LANDSCAPE, Layout.LAYOUT_TAB_LIST_PORTRAIT,
                    Layout.LAYOUT_TAB_GRID_PORTRAIT, Layout.LAYOUT_TAB_GRID_LANDSCAPE};
        } else {
            layouts = new int[]{Layout.LAYOUT_GRID_PORTRAIT, Layout.LAYOUT_LIST_PORTRAIT};
        }
    }

    public Bitmap getSnapShotForTextNoteFileAttachment(ZResource resource, String fileName, String fileSize) {
        //Get the bitmap to be used in the editor
        if (resource != null && !TextUtils.isEmpty(resource.getName()) && resource.getId() != null) {
            // Missing preview and thumb paths are filled in under the storage path inside a folder
            // named after the note, then the resource is saved.
            if (resource.getPreviewPath() == null) {
                resource.setPreviewPath(storageUtils.getStoragePath() + File.separator +
                        resource.getZNote().getName() + File.separator +
                        resource.getName() + ".png");
            }

            if (resource.getThumbPath() == null) {
                resource.setThumbPath(storageUtils.getStoragePath() + File.separator +
                        resource.getZNote().getName() + File.separator +
                        resource.getName() + "_thumb.png");
            }

            noteDataHelper.saveResource(resource);
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View fileAttachmentLayout = inflater.inflate(R.layout.text_note_editor_file_attachment, null);

        LayerDrawable bgColorLayer = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.note_editor_audio_attachment_bg);
        // Without a resource the stroke colour is 0, which is fully transparent, so no visible
        // border is drawn.
        int strokeColor = resource != null ? ColorUtil.getDarkerColor(resource.getZNote().getColor()) : 0;
        if (bgColorLayer != null) {
            Drawable drawable = bgColorLayer.getDrawable(0);
            if (drawable instanceof GradientDrawable) {
                GradientDrawable backDrawable = (GradientDrawable) drawable;
                backDrawable.setStroke(2, strokeColor);
            }
            fileAttachmentLayout.setBackground(bgColorLayer);
        }

        CustomTextView title = (CustomTextView) fileAttachmentLayout.findViewById(R.id.fileName);
        title.setCustomFont(context, context.getResources().getString(R.string.font_notebook_bold_default));
        if (resource != null) {
            title.setText(resource.getFileName());
        } else {
            title.setText(fileName);
        }
        CustomTextView description = (CustomTextView) fileAttachmentLayout.findViewById(R.id.fileSize);
        description.setCustomFont(context, context.getResources().getString(R.string.font_notebook_default));
        if (resource != null) {
            description.setText(FileCardSupportUtils.getReadableFileSize(resource.getFileSize()));
        } else {
            description.setText(fileSize);
        }
        AppCompatImageView icon = (AppCompatImageView) fileAttachmentLayout.findViewById(R.id.file_icon);
        if (resource != null) {
            // An inactive resource replaces the file name set above with a deleted-file message
            // and an error icon.
            if (!resource.isActive()) {
                title.setText(NoteBookApplication.getContext().getResources().getString(R.string.file_deleted_in_docs));
                icon.setImageDrawable(NoteBookApplication.getContext().getResources().getDrawable(R.drawable.icn_file_error, NoteBookApplication.getContext().getTheme()));
            } else {
                icon.setImageDrawable(FileCardUtils.getAttachmentDrawableBasedOnExtension(resource.getMimeType()));
            }
        } else {
            // Without a resource the icon is chosen from the extension of the given file name,
            // while a resource uses its MIME type.
            String extension = FileCardUtils.getExtensionFromPath(fileName);
            icon.setImageDrawable(FileCardUtils.getAttachmentDrawableBasedOnExtension(extension));
        }

        int width = DisplayUtils.getTextNoteAudioThumbWidth(context, NBUtil.isMultiWindow(context));
        // Width is fixed while height is left UNSPECIFIED, so the card grows to fit its text, and
        // the measured height becomes the bitmap height.
        fileAttachmentLayout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = fileAttachmentLayout.getMeasuredHeight();
        // ARGB_4444 halves the memory of ARGB_8888 at the cost of colour depth for this small
        // attachment card.
        return getSnapshot(fileAttachmentLayout, width, height, Bitmap.Config.ARGB_4444);
    }

    /**
     * Returns the path built from the note name and the layout suffix; an unknown layout adds no
     * suffix.
     */
    public String getSnapShotPathForNote(String noteName, int layout) {
        String affix = "";
        switch (layout) {
            case Layout.LAYOUT_GRID_PORTRAIT:
                affix = SnapShotAffixes.GRID_PORT;
                break;
            case Layout.LAYOUT_GRID_LANDSCAPE:
                affix = SnapShotAffixes.GRID_LAND;
                break;
            case Layout.LAYOUT_LIST_PORTRAIT:
                affix = SnapShotAffixes.LIST_PORT;
                break;
            case Layout.LAYOUT_LIST_LANDSCAPE:
                affix = SnapShotAffixes.LIST_LAND;
                break;
            case Layout.LAYOUT_TAB_LIST_PORTRAIT:
                affix = SnapShotAffixes.TAB_LIST_PORT;
                break;
            case Layout.LAYOUT_TAB_LIST_LANDSCAPE:
                affix = SnapShotAffixes.TAB_LIST_LAND;
                break;
            case Layout.LAYOUT_TAB_GRID_PORTRAIT:
                affix = SnapShotAffixes.TAB_GRID_PORT;
                break;
            case Layout.LAYOUT_TAB_GRID_LANDSCAPE:
                affix = SnapShotAffixes.TAB_GRID_LAND;
                break;
        }
        return storageUtils.saveSnapshot("snapshot", noteName + affix, "png");
    }

    public Bitmap getSnapshot(ZNote note, int layout, boolean isAfterBackupCall) {
        int width = 0;
        int height = 0;
        try {
            switch (layout) {
                case Layout.LAYOUT_GRID_PORTRAIT:
                case Layout.LAYOUT_TAB_GRID_PORTRAIT:
                    // Grid cards are square, so the height is set equal to the width after the
                    // vertical spacing is taken off.
                    width = DisplayUtils.getGridNoteCardWidthAndHeightForPortrait(context, NBUtil.isMultiWindow(context)) - DisplayUtils.getVerticalSpacing(NoteBookApplication.getContext().getResources().getInteger(R.integer.note_card_vertical_margin_perc), context, NBUtil.isMultiWindow(context));
                    height = width;
                    break;
                case Layout.LAYOUT_GRID_LANDSCAPE:
                case Layout.LAYOUT_TAB_GRID_LANDSCAPE:
                    width = DisplayUtils.getGridNoteCardWidthAndHeightForLandscape(context, NBUtil.isMultiWindow(context)) - DisplayUtils.getVerticalSpacing(NoteBookApplication.getContext().getResources().getInteger(R.integer.note_card_vertical_margin_perc), context, NBUtil.isMultiWindow(context));
                    height = width;
                    break;
                case Layout.LAYOUT_LIST_PORTRAIT:
                case Layout.LAYOUT_LIST_LANDSCAPE:
                case Layout.LAYOUT_TAB_LIST_PORTRAIT:
                case Layout.LAYOUT_TAB_LIST_LANDSCAPE:
                    width = getWidthForSnapshot(layout);
                    height = (int) NoteBookApplication.getContext().getResources().getDimension(R.dimen.note_list_item_height);
                    break;
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        // Width stays 0 when the layout is not one of the eight known values or when measuring
        // threw, and then no bitmap is made.
        if (width <= 0) {
            return null;
        }
        View ticketView = getViewBaseOnNoteType(new SnapGenVariables(note, layout, width, height, isAfterBackupCall));
        return getSnapshot(ticketView, width, height, Bitmap.Config.ARGB_8888);
    }

    public Bitmap getSnapshotChilds(ViewGroup layout, Bitmap.Config config) {
        if (layout == null) {
            return null;
        }
        try {
            // Expects at least two children that are both ViewGroups; anything else throws and is
            // caught below, giving null.
            ViewGroup firstLayout = (ViewGroup) layout.getChildAt(0);
            ViewGroup secondLayout = (ViewGroup) layout.getChildAt(1);
            // Both tickets share one canvas size, the larger of the two children in each
            // dimension, so they overlay aligned at the origin.
            int width = Math.max(firstLayout.getWidth(), secondLayout.getWidth());
            int height = Math.max(firstLayout.getHeight(), secondLayout.getHeight());

            Bitmap firstTicket = Bitmap.createBitmap(width, height, config);
            Canvas firstCanvas = new Canvas(firstTicket);
            firstCanvas.drawColor(Color.TRANSPARENT);
            firstLayout.setDrawingCacheEnabled(true);
            firstLayout.measure(View.MeasureSpec.makeMeasureSpec(firstCanvas.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(firstCanvas.getHeight(), View.MeasureSpec.EXACTLY));
            firstLayout.layout(0, 0, firstLayout.getMeasuredWidth(), firstLayout.getMeasuredHeight());
            firstLayout.draw(firstCanvas);

            Bitmap secondTicket = Bitmap.createBitmap(width, height, config);
            Canvas secondCanvas = new Canvas(secondTicket);
            secondCanvas.drawColor(Color.TRANSPARENT);
            secondLayout.setDrawingCacheEnabled(true);
            // The second layout is measured with the first canvas's width; both canvases have the
            // same width, so the result is the same.
            secondLayout.measure(View.MeasureSpec.makeMeasureSpec(firstCanvas.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(secondCanvas.getHeight(), View.MeasureSpec.EXACTLY));
            secondLayout.layout(0, 0, secondLayout.getMeasuredWidth(), secondLayout.getMeasuredHeight());
            secondLayout.draw(secondCanvas);

            Bitmap banner = Bitmap.createBitmap(width, height, config);
            Canvas bannerCanvas = new Canvas(banner);
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            // A white base goes under the two tickets so transparent areas come out white in the
            // combined banner, with the second ticket drawn on top of the first.
            bannerCanvas.drawRect(0, 0, width, height, paint);
            bannerCanvas.drawBitmap(firstTicket, 0, 0, null);
            bannerCanvas.drawBitmap(secondTicket, 0, 0, null);
            return banner;
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
        return null;
    }

    /**
     * Renders the view in vertical slices of the given height.
     * Returns a list of bitmaps (top-to-bottom), empty on failure.
     */
    public List<Bitmap> getSnapshotChunked(View view, int width, int height, int sliceHeight, Bitmap.Config bitmapConfig) {
        List<Bitmap> bitmaps = new ArrayList<>();
        if (view == null || width <= 0 || height <= 0 || sliceHeight <= 0) {
            return bitmaps;
        }
        // The original layer type is captured before switching to software so the finally block
        // can put it back on both success and failure.
        int layerType = view.getLayerType();
        try {
            // Draw through a software layer
            view.setDrawingCacheEnabled(true);
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // Ceiling division so a partial last slice is still rendered, e.g. height 2500 with
            // sliceHeight 1000 gives 3 chunks of 1000, 1000 and 500.
            int numChunks = (height + sliceHeight - 1) / sliceHeight;
            for (int i = 0; i < numChunks; i++) {
                int yOffset = i * sliceHeight;
                int currentSliceHeight = Math.min(sliceHeight, height - yOffset);
                // Guard against a non-positive remaining height; with the ceiling count above this
                // is only reached if height changes between iterations.
                if (currentSliceHeight <= 0) {
                    break;
                }
                Bitmap sliceBitmap = Bitmap.createBitmap(width, currentSliceHeight, bitmapConfig);
                Canvas canvas = new Canvas(sliceBitmap);
                canvas.drawColor(Color.TRANSPARENT);
                canvas.save();
                // Shifting the canvas up by yOffset makes the view's rows from yOffset onward land
                // at the top of this slice bitmap.
                canvas.translate(0, -yOffset);
                // Clip rectangle to slice
                canvas.clipRect(0, 0, width, currentSliceHeight);
                view.draw(canvas);
                canvas.restore();
                bitmaps.add(sliceBitmap);
            }
        } catch (Exception e) {
            // On failure every slice made so far is recycled and the list emptied, so callers get
            // either all slices or an empty list, never a partial set.
            NoteBookApplication.logException(e);
            // Clean up partial results on failure
            for (Bitmap b : bitmaps) {
                if (b != null && !b.isRecycled()) {
                    b.recycle();
                }
            }
            bitmaps.clear();
        } finally {
            view.setLayerType(layerType, null);
        }
        return bitmaps;
    }

    /**
     * Snapshot of the view as it is drawn right now, without measuring or laying it out again.
     */
    public Bitmap getSnapshotCurrentState(View view, int targetWidth, int targetHeight, Bitmap.Config bitmapConfig) {
        if (view == null || targetWidth <= 0 || targetHeight <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(targetWidth, targetHeight, bitmapConfig);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.TRANSPARENT);
            view.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
        return null;
    }

    public Bitmap getSnapshotForGroup(Bitmap firstBitmap, Bitmap secondBitmap,
                                      boolean useSecondViewAsSingle,
                                      boolean useFirstViewAsSingle,
                                      boolean isOnboarding,
                                      int layout) {

        int padding = context.getResources().getInteger(R.integer.note_card_margin_perc);

        int width;
        if (isOnboarding && DisplayUtils.isTablet(context)) {
            width = DisplayUtils.getNoteCardWidthForOnboarding(padding, layout, context, NBUtil.isMultiWindow(context));
        } else {
            width = DisplayUtils.getNoteCardWidthHeightWithoutMargin(context, NBUtil.isMultiWindow(context));
        }

        FrameLayout parentLayout = new FrameLayout(context);
        parentLayout.setLayoutParams(new ViewGroup.LayoutParams(width, width));

        ImageView imageView1 = new ImageView(context);
        FrameLayout.LayoutParams imageParams1 = new FrameLayout.LayoutParams(width, width);
        imageParams1.gravity = Gravity.CENTER;
        imageView1.setLayoutParams(imageParams1);
        imageView1.setImageBitmap(firstBitmap);

        ImageView imageView2 = new ImageView(context);
        // This sets the gravity on imageParams1 again, and imageView2 reuses that same params
        // object, so both images share size and centring.
        imageParams1.gravity = Gravity.CENTER;
        imageView2.setLayoutParams(imageParams1);
        imageView2.setImageBitmap(secondBitmap);

        // With a single-view flag only that one image is rotated by angle a; with neither flag the
        // first image is rotated by angle b behind the unrotated second.
        if (useSecondViewAsSingle || useFirstViewAsSingle) {
            if (useSecondViewAsSingle) {
                imageView2.setRotation(context.getResources().getInteger(R.integer.note_card_group_rotation_angle_a));
            } else if (useFirstViewAsSingle) {
                imageView1.setRotation(context.getResources().getInteger(R.integer.note_card_group_rotation_angle_a));
            }
        } else {
            imageView1.setRotation(context.getResources().getInteger(R.integer.note_card_group_rotation_angle_b));
        }

        parentLayout.addView(imageView1);
        parentLayout.addView(imageView2);

        // The group image is always square, width by width, in full ARGB_8888.
        return getSnapshot(parentLayout, width, width, Bitmap.Config.ARGB_8888);
    }

    public String getSnapshotPath(ZNote note, int layout) {
        String affix = "";
        switch (layout) {
            case Layout.LAYOUT_GRID_PORTRAIT:
                affix = SnapShotAffixes.GRID_PORT;
                break;
            case Layout.LAYOUT_GRID_LANDSCAPE:
                affix = SnapShotAffixes.GRID_LAND;
                break;
            case Layout.LAYOUT_LIST_PORTRAIT:
                affix = SnapShotAffixes.LIST_PORT;
                break;
            case Layout.LAYOUT_LIST_LANDSCAPE:
                affix = SnapShotAffixes.LIST_LAND;
                break;
            case Layout.LAYOUT_TAB_LIST_PORTRAIT:
                affix = SnapShotAffixes.TAB_LIST_PORT;
                break;
            case Layout.LAYOUT_TAB_LIST_LANDSCAPE:
                affix = SnapShotAffixes.TAB_LIST_LAND;
                break;
            case Layout.LAYOUT_TAB_GRID_PORTRAIT:
                affix = SnapShotAffixes.TAB_GRID_PORT;
                break;
            case Layout.LAYOUT_TAB_GRID_LANDSCAPE:
                affix = SnapShotAffixes.TAB_GRID_LAND;
                break;
        }
        return storageUtils.saveSnapshot("snapshot", note.getName() + affix, "png");
    }

    public String getSnapshotPath(ZNoteGroup zNoteGroup, int layout) {
        // A group with no name gets a generated file name, which is persisted before the path is
        // built so the same name is reused later.
        if (TextUtils.isEmpty(zNoteGroup.getName())) {
            zNoteGroup.setName(StorageUtils.getFileName());
            noteDataHelper.saveNoteGroup(zNoteGroup);
        }
        String affix = "";
        switch (layout) {
            case Layout.LAYOUT_GRID_PORTRAIT:
                affix = SnapShotAffixes.GROUP_GRID_PORT;
                break;
            case Layout.LAYOUT_GRID_LANDSCAPE:
                affix = SnapShotAffixes.GROUP_GRID_LAND;
                break;
            // Every list layout maps to the same group suffix, so all list orientations share one
            // group snapshot file.
            case Layout.LAYOUT_LIST_PORTRAIT:
            case Layout.LAYOUT_LIST_LANDSCAPE:
            case Layout.LAYOUT_TAB_LIST_PORTRAIT:
            case Layout.LAYOUT_TAB_LIST_LANDSCAPE:
                affix = SnapShotAffixes.GROUP_LIST_LAND;
                break;
            case Layout.LAYOUT_TAB_GRID_PORTRAIT:
                affix = SnapShotAffixes.GROUP_TAB_GRID_PORT;
                break;
            case Layout.LAYOUT_TAB_GRID_LANDSCAPE:
                affix = SnapShotAffixes.GROUP_TAB_GRID_LAND;
                break;
        }
        return storageUtils.saveSnapshot("snapshot", zNoteGroup.getName() + affix, "png");
    }

    /**
     * Same suffix mapping as the group overload above, but it takes a name directly and never
     * assigns or saves one.
     */
    public String getSnapshotPathForGroup(String noteGroupName, int layout) {
        String affix = "";
        switch (layout) {
            case Layout.LAYOUT_GRID_PORTRAIT:
                affix = SnapShotAffixes.GROUP_GRID_PORT;
                break;
            case Layout.LAYOUT_GRID_LANDSCAPE:
                affix = SnapShotAffixes.GROUP_GRID_LAND;
                break;
            case Layout.LAYOUT_LIST_PORTRAIT:
            case Layout.LAYOUT_LIST_LANDSCAPE:
            case Layout.LAYOUT_TAB_LIST_PORTRAIT:
            case Layout.LAYOUT_TAB_LIST_LANDSCAPE:
                affix = SnapShotAffixes.GROUP_LIST_LAND;
                break;
            case Layout.LAYOUT_TAB_GRID_PORTRAIT:
                affix = SnapShotAffixes.GROUP_TAB_GRID_PORT;
                break;
            case Layout.LAYOUT_TAB_GRID_LANDSCAPE:
                affix = SnapShotAffixes.GROUP_TAB_GRID_LAND;
                break;
        }
        return storageUtils.saveSnapshot("snapshot", noteGroupName + affix, "png");
    }

    public Bitmap getSnapshot(View view, int width, int height, Bitmap.Config bitmapConfig) {
        if (view == null || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Bitmap ticketBitmap = Bitmap.createBitmap(width, height, bitmapConfig);
            Canvas canvas = new Canvas(ticketBitmap);
            canvas.drawColor(Color.TRANSPARENT);

            view.setDrawingCacheEnabled(true);
            // Measuring with EXACTLY specs to the bitmap size forces the view to fill the bitmap
            // whatever its own layout params say.
            view.measure(View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.EXACTLY));
            // Layout has to follow measure before draw, otherwise a detached view has zero size
            // and draws nothing.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(canvas);

            return ticketBitmap;
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
        return null;
    }

    public int getWidthForSnapshot(int layout) {
        int width = 0;
        if (DisplayUtils.isLandscapeOnly(context)) {
            // In landscape-only mode these list layouts are sized from the display height rather
            // than the width, minus list item padding on both sides.
            if (layout == Layout.LAYOUT_LIST_PORTRAIT || layout == Layout.LAYOUT_TAB_LIST_LANDSCAPE) {
                width = getDisplayHeight() - (int) context.getResources().getDimension(R.dimen.note_list_item_padding) * 2;
            } else {
                width = DisplayUtils.getNoteCardListWidth(context, NBUtil.isMultiWindow(context));
            }
        } else {
            if (layout == Layout.LAYOUT_LIST_LANDSCAPE || layout == Layout.LAYOUT_TAB_LIST_LANDSCAPE) {
                // The integer division runs first, so the remainder below 100 is dropped, e.g. a
                // height of 1999 gives 19 * 80 = 1520 rather than 1599.
                int perc = DisplayUtils.getDisplayHeight(context) / 100 * 80;
                width = perc - (int) context.getResources().getDimension(R.dimen.note_list_item_padding) * 2;
            } else {
                width = getDisplayWidth() - (int) context.getResources().getDimension(R.dimen.note_list_item_padding) * 2;
            }
        }
        return width;
    }

    public boolean isTablet() {
        // Large and xlarge screen size classes both count as a tablet.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    public void saveSnapshot(Bitmap bitmap, String snapshotPath, ZNote zNote) {
        // A null bitmap or empty path is a silent no-op; zNote must not be null once this check
        // passes.
        if (bitmap == null || TextUtils.isEmpty(snapshotPath)) {
            return;
        }
        //If received path, save the bitmap
        //Compression to lower quality in case of an image note.
        if ("note/image".equals(zNote.getType())) {
            this.storageUtils.saveSnapshotToPath(bitmap, snapshotPath, Bitmap.CompressFormat.JPEG, 80);
        } else {
            this.storageUtils.saveSnapshotToPath(bitmap, snapshotPath, Bitmap.CompressFormat.PNG, 100);
        }
    }

    /**
     * Group snapshots are always square, using the card width without margin as both sides.
     */
    public Bitmap generateSnapshotForGroup(ZNoteGroup zNoteGroup, int notesListLayout, Handler customThreadHandler) {
        int layout;
        // 501 selects the list layout, anything else the grid layout
        if (notesListLayout == 501) {
            layout = getCurrentListLayout();
        } else {
            layout = getCurrentGridLayout();
        }
        int verticalSpacing = DisplayUtils.getNoteCardMargin(context, NBUtil.isMultiWindow(context));
        int width = DisplayUtils.getNoteCardWidthHeightWithoutMargin(context, NBUtil.isMultiWindow(context));
        int height = width;
        return generateBitmapForGroup(zNoteGroup, width, height, verticalSpacing, layout, customThreadHandler);
    }

    public class SnapShotAffixes {
        static final String GRID_PORT = "_snap_grid_port";
        static final String GRID_LAND = "_snap_grid_land";
        static final String LIST_PORT = "_snap_list_port";
        static final String LIST_LAND = "_snap_list_land";
        static final String TAB_LIST_PORT = "_snap_tab_list_port";
        static final String TAB_LIST_LAND = "_snap_tab_list_land";
        static final String TAB_GRID_PORT = "_snap_tab_grid_port";
        static final String TAB_GRID_LAND = "_snap_tab_grid_land";
        static final String GROUP_GRID_PORT = "_snap_group_grid_port";
        static final String GROUP_GRID_LAND = "_snap_group_grid_land";
        static final String GROUP_TAB_GRID_PORT = "_snap_group_tab_grid_port";
        static final String GROUP_TAB_GRID_LAND = "_snap_group_tab_grid_land";
        /**
         * The list-portrait group suffix has the same value as the list-landscape one, so both
         * name the same file.
         */
        static final String GROUP_LIST_PORT = "_snap_list_land";
        static final String GROUP_LIST_LAND = "_snap_list_land";
        static final String GROUP_FILTER_SNAP = "_snap_group_filter_grid";
    }

    /**
     * These values are the keys passed to the switch statements above; any other value gets no
     * suffix and no snapshot size.
     */
    public class Layout {
        public static final int LAYOUT_GRID_PORTRAIT = 0;
        public static final int LAYOUT_GRID_LANDSCAPE = 1;
        public static final int LAYOUT_LIST_PORTRAIT = 2;
        public static final int LAYOUT_LIST_LANDSCAPE = 3;
        public static final int LAYOUT_TAB_LIST_PORTRAIT = 4;
        public static final int LAYOUT_TAB_LIST_LANDSCAPE = 5;
        public static final int LAYOUT_TAB_GRID_PORTRAIT = 6;
        public static final int LAYOUT_TAB_GRID_LANDSCAPE = 7;
    }

}
