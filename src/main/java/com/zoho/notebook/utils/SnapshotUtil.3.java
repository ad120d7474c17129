package com.zoho.notebook.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.ImageUtil;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.utils.PasswordCardUtils;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.utils.filecard.FileCardSupportUtils;
import com.zoho.notebook.utils.filecard.FileCardUtils;

import java.io.File;
import java.security.SecureRandom;
import java.util.List;

/**
 * Builds fixed-size snapshot views of notes. Layout codes 0, 1, 6 and 7 select grid layouts and 2
 * to 5 select list layouts; any other code makes a builder return null.
 */
public class SnapshotUtil {
    protected Context context;
    private ZNoteDataHelper noteDataHelper;

    /**
     * Builds the snapshot for a file note. Returns null when the layout code is outside 0 to 7.
     * Only the first resource of the note is shown; with no resources the card uses the
     * unknown-file colour and icon.
     */
    private View getFileNoteLayout(SnapGenVariables snapGenVariables) {
        View view;
        int layout = snapGenVariables.getLayout();
        boolean listLayout = false;
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        // Codes 0, 1, 6 and 7 inflate the grid layout, 2 to 5 the list layout, and any other code
        // falls through to a null view that is returned at once.
        if (layout == 0 || layout == 1 || layout == 6 || layout == 7) {
            view = layoutInflater.inflate(R.layout.file_note_grid_snap_layout, null);
        } else {
            view = (layout == 2 || layout == 3 || layout == 4 || layout == 5) ? layoutInflater.inflate(R.layout.file_note_list_snap_layout, null) : null;
            // This flag is true for every non-grid code, including unknown ones. Those never reach
            // a use of it, because the null view has already been returned.
            listLayout = true;
        }
        if (view == null) {
            return null;
        }
        // The view is measured and laid out before its children are styled, so the later
        // height-based margins and fixed-height image params line up with the final size.
        view.measure(View.MeasureSpec.makeMeasureSpec(snapGenVariables.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(snapGenVariables.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // A null or empty resource list gives a null resource. Every later branch checks for that
        // before reading mime type or paths.
        ZResource zResource = (snapGenVariables.getNote().getResources() == null || snapGenVariables.getNote().getResources().isEmpty()) ? null : (ZResource) snapGenVariables.getNote().getResources().get(0);
        int fileNoteColor = ZNote.resolveDisplayColor(zResource != null ? FileCardUtils.getFileNoteColor(zResource.getMimeType()) : FileCardUtils.getUnknowFileColor(), this.context, NoteBookApplication.getInstance().getUserPreferences(), true);
        view.setBackground(getBackground(fileNoteColor, snapGenVariables.getLayout()));
        ImageView imageView = view.findViewById(R.id.file_extension_image);
        CustomTextView customTextView = (CustomTextView) view.findViewById(R.id.file_size);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, snapGenVariables.getHeight());
        if (snapGenVariables.getLayout() == 2 || snapGenVariables.getLayout() == 3 || snapGenVariables.getLayout() == 4 || snapGenVariables.getLayout() == 5) {
            imageView.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
            layoutParams2.addRule(14, -1);
            // Places the size label two thirds of the way down the card. For example, a height of
            // 300 gives a top margin of 200.
            layoutParams2.setMargins(0, (int) (((double) snapGenVariables.getHeight()) / 1.5d), 0, 0);
            customTextView.setLayoutParams(layoutParams2);
        } else {
            layoutParams.addRule(13, -1);
            imageView.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-2, -2);
            layoutParams3.addRule(14, -1);
            layoutParams3.setMargins(0, (int) (((double) snapGenVariables.getHeight()) / 1.5d), 0, 0);
            customTextView.setLayoutParams(layoutParams3);
        }
        if (zResource != null) {
            if (!zResource.isActive()) {
                customTextView.setText(NoteBookApplication.getContext().getResources().getString(R.string.file_deleted_in_docs));
                imageView.setImageDrawable(NoteBookApplication.getContext().getResources().getDrawable(R.drawable.icn_file_error));
            } else {
                // The extension is the text after the last dot. "report.final.docx" gives "docx".
                // A name with no dot yields one part, so the mime type is used next instead.
                String[] split = zResource.getFileName().split("\\.");
                String str = null;
                if (split.length >= 2) {
                    str = split[split.length - 1];
                }
                // Falls back to the mime-derived extension, upper-cased, when the file name gave
                // none. If that is empty too, the label text stays null.
                if (TextUtils.isEmpty(str)) {
                    String extension = ZResource.getExtension(zResource.getMimeType());
                    if (!TextUtils.isEmpty(extension)) {
                        str = extension.toUpperCase();
                    }
                }
                // A PDF shows its rendered page only when its preview path is a valid file path
                // containing "_thumb". Anything else gets the extension label and a type icon on
                // the coloured card.
                if (!ZResource.isPdf(zResource.getMimeType()) || !StringExtensionsKt.isValidFilePath(zResource.getPreviewPath()) || !zResource.getPreviewPath().contains("_thumb")) {
                    customTextView.setText(str);
                    imageView.setImageDrawable(FileCardUtils.getDrawableBasedOnExtension(zResource.getMimeType(), false));
                } else {
                    // A PDF page preview is drawn on white, so the title needs its own contrast.
                    // List cards compute dark-or-light text against white, and grid cards put
                    // white text on a translucent black strip.
                    view.setBackgroundColor(-1);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    CustomTextView customTextView2 = (CustomTextView) view.findViewById(R.id.title);
                    if (listLayout) {
                        customTextView2.setTextColor(ColorUtil.getTextColor(-1));
                    } else {
                        customTextView2.setBackgroundColor(ContextCompat.getColor(this.context, R.color.alpha_black));
                        customTextView2.setTextColor(-1);
                    }
                    imageView.setImageBitmap(StorageUtils.getInstance().getImageFromPath(zResource.getPreviewPath()));
                }
            }
        } else {
            imageView.setImageDrawable(NoteBookApplication.getContext().getResources().getDrawable(R.drawable.icn_file_unknown));
        }
        setModifiedTime(snapGenVariables.getNote(), view, snapGenVariables.getLayout());
        if (TextUtils.isEmpty(snapGenVariables.getNote().getTitle())) {
            view.findViewById(R.id.title).setVisibility(View.GONE);
        } else {
            CustomTextView customTextView3 = (CustomTextView) view.findViewById(R.id.title);
            customTextView3.setText(snapGenVariables.getNote().getTitle());
            // The same PDF-preview test as above. When it holds, the title colours set in the
            // preview branch are kept and not overwritten here.
            if (zResource == null || !ZResource.isPdf(zResource.getMimeType()) || !StringExtensionsKt.isValidFilePath(zResource.getPreviewPath()) || !zResource.getPreviewPath().contains("_thumb")) {
                customTextView3.setTextColor(isListLayout(snapGenVariables) ? ColorUtil.getTextColor(fileNoteColor) : -1);
            }
        }
        // Measured and laid out a second time, because the title, label and image contents changed
        // after the first pass.
        view.measure(View.MeasureSpec.makeMeasureSpec(snapGenVariables.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(snapGenVariables.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The view must be stored on the variables before the status helpers run, since they work
        // on the stored view.
        snapGenVariables.setView(view);
        checkNoteIsTrashed(snapGenVariables);
        showOrHideReminderStatus(snapGenVariables);
        // The lock result is passed to the share indicator. The share indicator is only updated
        // for publicly shared notes.
        boolean showOrHideLockStatus = showOrHideLockStatus(snapGenVariables);
        showOrHideLockView(snapGenVariables);
        if (snapGenVariables.getNote().getSharedPublic()) {
            showOrHideShareStatus(snapGenVariables, showOrHideLockStatus);
        }
        // The sync icon shows only when the note status is exactly 1701. A null status hides it.
        view.findViewById(R.id.ic_sync_status).setVisibility(snapGenVariables.getNote().getStatus() == null || snapGenVariables.getNote().getStatus().intValue() != 1701 ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * Builds the snapshot for an image, PDF or video note. Returns null for an unknown layout
     * code, or when a non-PDF note has resources but no resource suitable for the snap. The
     * resource list itself must not be null here.
     */
    private View getImageNoteLayout(SnapGenVariables snapGenVariables) {
        String str;
        boolean z;
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        List<ZResource> resources = snapGenVariables.getNote().getResources();
        if (resources.size() > 0) {
            z = ZResource.isPdf(resources.get(0).getMimeType());
            str = null;
        } else {
            str = null;
            z = false;
        }
        boolean isVideo = resources.size() > 0 ? ZResource.isVideo(resources.get(0).getMimeType()) : false;
        boolean z2 = false;
        // PDFs skip this lookup. For other notes the preview path found here feeds the RGBA_F16
        // check and the last-resort image branch.
        if (!z && snapGenVariables.getNote().getResources().size() > 0) {
            ZResource imageResourceForSnap = getImageResourceForSnap(snapGenVariables.getNote());
            if (imageResourceForSnap == null) {
                return null;
            }
            str = imageResourceForSnap.getPreviewPath();
            z2 = FileCardUtils.isRGBA_F16(str);
        }
        View view = null;
        int layout = snapGenVariables.getLayout();
        if (layout == 0 || layout == 1 || layout == 6 || layout == 7) {
            view = layoutInflater.inflate(R.layout.note_grid_item_image_note, null);
        } else if (layout == 2 || layout == 3 || layout == 4 || layout == 5) {
            view = layoutInflater.inflate(R.layout.note_list_item_image_note, null);
        }
        if (view == null) {
            return null;
        }
        CustomTextView customTextView = (CustomTextView) view.findViewById(R.id.title);
        customTextView.setCustomFont(this.context, this.context.getResources().getString(R.string.font_notebook_bold_default));
        View findViewById = view.findViewById(R.id.shadowView);
        if (TextUtils.isEmpty(snapGenVariables.getNote().getTitle())) {
            customTextView.setVisibility(View.GONE);
            findViewById.setVisibility(View.GONE);
            // With no title, the shadow strip is still shown when a reminder is set, so the
            // reminder icon stays readable over the image.
            if (snapGenVariables.getNote().getReminderAvailable() != null && snapGenVariables.getNote().getReminderAvailable().booleanValue()) findViewById.setVisibility(View.VISIBLE);
        } else {
            if (findViewById != null) findViewById.setVisibility(View.VISIBLE);
            customTextView.setVisibility(View.VISIBLE);
            checkOBJandSetTitle(customTextView, snapGenVariables.getNote().getTitle());
        }
        // The thumbnail path is empty when there are no resources. That fails the file-path check
        // and falls through to the later branches.
        String thumbPath = snapGenVariables.getNote().getResources().size() > 0 ? ((ZResource) snapGenVariables.getNote().getResources().get(0)).getThumbPath() : "";
        int resolveDisplayColor = ZNote.resolveDisplayColor(this.context.getResources().getColor(R.color.white), this.context, NoteBookApplication.getInstance().getUserPreferences(), true);
        view.setBackground(getBackground(resolveDisplayColor, snapGenVariables.getLayout()));
        if (customTextView.getVisibility() == View.VISIBLE) {
            // Grid titles sit over the image and are always white. List titles take a colour that
            // contrasts with the card background.
            customTextView.setTextColor(isListLayout(snapGenVariables) ? ColorUtil.getTextColor(resolveDisplayColor) : -1);
        }
        setModifiedTime(snapGenVariables.getNote(), view, snapGenVariables.getLayout());
        ImageView imageView = view.findViewById(R.id.image_view);
        // Images flagged as RGBA_F16 are not decoded. They show a generic photo icon on a fixed
        // green background instead.
        if (z2) {
            imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.icn_file_photo));
            view.setBackgroundColor(Color.parseColor("#00A768"));
        } else if (z) {
            String previewPath = ((ZResource) snapGenVariables.getNote().getResources().get(0)).getPreviewPath();
            // A PDF needs an actual image preview. When the stored preview is missing or is not an
            // image, a preview is generated from the PDF file at its path.
            if (TextUtils.isEmpty(previewPath) || !ZResource.isImage(FileCardSupportUtils.getMimeType(new File(previewPath)))) {
                if (TextUtils.isEmpty(((ZResource) snapGenVariables.getNote().getResources().get(0)).getFileName())) StorageUtils.getFileName();
                File generatePdfPreview = ImageUtil.generatePdfPreview(this.context, snapGenVariables.getNote().getName(), ((ZResource) snapGenVariables.getNote().getResources().get(0)).getName(), new File(((ZResource) snapGenVariables.getNote().getResources().get(0)).getPath()));
                if (generatePdfPreview != null && generatePdfPreview.exists()) imageView.setImageBitmap(StorageUtils.getInstance().getImageFromPath(generatePdfPreview.getAbsolutePath()));
            } else if (StringExtensionsKt.isValidFilePath(previewPath)) {
                imageView.setImageBitmap(StorageUtils.getInstance().getImageFromPath(previewPath));
            }
        } else if (isVideo) {
            String previewPath2 = ((ZResource) snapGenVariables.getNote().getResources().get(0)).getPreviewPath();
            ImageView imageView2 = (ImageView) view.findViewById(R.id.videoPlayButton);
            CustomTextView customTextView2 = (CustomTextView) view.findViewById(R.id.videoDuration);
            // Videos follow the same rule as PDFs. Without an image preview, a thumbnail is
            // generated from the video path. The play button and duration appear only once a frame
            // is shown.
            if (TextUtils.isEmpty(previewPath2) || !ZResource.isImage(FileCardSupportUtils.getMimeType(new File(previewPath2)))) {
                if (TextUtils.isEmpty(((ZResource) snapGenVariables.getNote().getResources().get(0)).getFileName())) StorageUtils.getFileName();
                File generateVideoThumbnail = ImageCacheUtils.generateVideoThumbnail(((ZResource) snapGenVariables.getNote().getResources().get(0)).getPath(), snapGenVariables.getNote().getName(), ((ZResource) snapGenVariables.getNote().getResources().get(0)).getName());
                if (generateVideoThumbnail != null && generateVideoThumbnail.exists()) {
                    imageView.setImageBitmap(StorageUtils.getInstance().getImageFromPath(generateVideoThumbnail.getAbsolutePath()));
                    if (imageView2 != null) imageView2.setVisibility(View.VISIBLE);
                    String displayDurationForAudio = DisplayUtils.getDisplayDurationForAudio(((ZResource) snapGenVariables.getNote().getResources().get(0)).getPath());
                    if (StringExtensionsKt.isValidString(displayDurationForAudio) && customTextView2 != null) {
                        customTextView2.setText(displayDurationForAudio);
                        if (findViewById != null) findViewById.setVisibility(View.VISIBLE);
                        // Without a title there is no title row above it, so the duration label is
                        // pushed down 10 dp from the top.
                        if (TextUtils.isEmpty(snapGenVariables.getNote().getTitle())) {
                            ((RelativeLayout.LayoutParams) customTextView2.getLayoutParams()).setMargins(0, DisplayUtils.dpToPx(this.context, 10.0f), 0, 0);
                        }
                        customTextView2.setVisibility(View.VISIBLE);
                    }
                }
            } else if (StringExtensionsKt.isValidFilePath(previewPath2)) {
                imageView.setImageBitmap(StorageUtils.getInstance().getImageFromPath(previewPath2));
                if (imageView2 != null) imageView2.setVisibility(View.VISIBLE);
                String displayDurationForAudio2 = DisplayUtils.getDisplayDurationForAudio(((ZResource) snapGenVariables.getNote().getResources().get(0)).getPath());
                if (StringExtensionsKt.isValidString(displayDurationForAudio2) && customTextView2 != null) {
                    customTextView2.setText(displayDurationForAudio2);
                    if (findViewById != null) findViewById.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(snapGenVariables.getNote().getTitle())) {
                        ((RelativeLayout.LayoutParams) customTextView2.getLayoutParams()).setMargins(0, DisplayUtils.dpToPx(this.context, 10.0f), 0, 0);
                    }
                    customTextView2.setVisibility(View.VISIBLE);
                }
            }
        } else if (StringExtensionsKt.isValidFilePath(thumbPath)) {
            // The image view gets an exact size before decoding, so the bitmap is sampled to that
            // width and height rather than loaded at full size.
            imageView.measure(View.MeasureSpec.makeMeasureSpec(snapGenVariables.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(snapGenVariables.getHeight(), View.MeasureSpec.EXACTLY));
            imageView.layout(0, 0, imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
            imageView.setImageBitmap(ImageUtil.loadBitmapFromPath(thumbPath, imageView.getWidth(), imageView.getHeight()));
        } else if (StringExtensionsKt.isValidFilePath(str)) {
            // Onboarding notes load their image without sampling.
            if (snapGenVariables.getNote().isOnboarding()) {
                imageView.setImageBitmap(StorageUtils.getInstance().getResFromPathWithoutSampling(str));
            } else {
                imageView.measure(View.MeasureSpec.makeMeasureSpec(snapGenVariables.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(snapGenVariables.getHeight(), View.MeasureSpec.EXACTLY));
                imageView.layout(0, 0, imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
                imageView.setImageBitmap(ImageUtil.loadBitmapFromPath(str, imageView.getWidth(), imageView.getHeight()));
            }
        } else {
            imageView.measure(View.MeasureSpec.makeMeasureSpec(snapGenVariables.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(snapGenVariables.getHeight(), View.MeasureSpec.EXACTLY));
            imageView.layout(0, 0, imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
            // The broken-image placeholder gets an SD-card error message only when a preview path
            // exists and lies on a mounted SD card. Otherwise the message is empty.
            String string = (TextUtils.isEmpty(str) || !StorageUtils.isSDCardMounted(str)) ? "" : this.context.getString(R.string.sd_card_file_error_for_media);
            imageView.setImageBitmap(BitmapUtils.getPlaceholderBitmap(this.context, imageView.getWidth(), imageView.getHeight(), "placeholderBrokenImage", string, false));
        }
        snapGenVariables.setView(view);
        showOrHideReminderStatus(snapGenVariables);
        checkNoteIsTrashed(snapGenVariables);
        boolean showOrHideLockStatus = showOrHideLockStatus(snapGenVariables);
        showOrHideLockView(snapGenVariables);
        showOrHideShareStatus(snapGenVariables, showOrHideLockStatus);
        return view;
    }

    /**
     * Fetched lazily from the application on first use, then cached in the field.
     */
    private ZNoteDataHelper getNoteDataHelper() {
        if (this.noteDataHelper == null) {
            this.noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        }
        return this.noteDataHelper;
    }

    /**
     * Builds the snapshot for a password note. Returns null for layout codes outside 0 to 7. The
     * note's snap colour must not be null, because it is unboxed for the icon and text colour.
     */
    private View getPasswordNoteLayout(SnapGenVariables snapGenVariables) {
        View view;
        int layout = snapGenVariables.getLayout();
        LayoutInflater from = (LayoutInflater) this.context.getSystemService("layout_inflater");
        if (layout == 0 || layout == 1 || layout == 6 || layout == 7) {
            view = from.inflate(R.layout.password_note_grid_snap_layout, null);
        } else {
            view = (layout == 2 || layout == 3 || layout == 4 || layout == 5) ? from.inflate(R.layout.password_note_list_snap_layout, null) : null;
        }
        if (view == null) {
            return null;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(snapGenVariables.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(snapGenVariables.getHeight(), View.MeasureSpec.EXACTLY));
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        view.layout(0, 0, measuredWidth, measuredHeight);
        view.setBackground(getBackground(snapGenVariables.getNote().getColorForSnap(), snapGenVariables.getLayout()));
        ImageView imageView = view.findViewById(R.id.file_extension_image);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, snapGenVariables.getHeight());
        // Only grid codes centre the icon. List codes leave it at the top of its full-height box.
        if (snapGenVariables.getLayout() != 2 && snapGenVariables.getLayout() != 3 && snapGenVariables.getLayout() != 4 && snapGenVariables.getLayout() != 5) {
            layoutParams.addRule(13, -1);
        }
        imageView.setLayoutParams(layoutParams);
        // A bright card gets the dark icon so it stays visible against the background.
        if (ColorUtil.isBrightColor(snapGenVariables.getNote().getColorForSnap())) imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.icn_password_card_dark));
        else imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.icn_password_card));
        setModifiedTime(snapGenVariables.getNote(), view, snapGenVariables.getLayout());
        String title = snapGenVariables.getNote().getTitle();
        if (TextUtils.isEmpty(title)) {
            // An untitled password note falls back to its URL. The title row is hidden only when
            // both are empty.
            title = new PasswordCardUtils().getUrl(snapGenVariables.getNote());
        }
        if (TextUtils.isEmpty(title)) {
            view.findViewById(R.id.title).setVisibility(View.GONE);
        } else {
            CustomTextView customTextView = (CustomTextView) view.findViewById(R.id.title);
            customTextView.setTextColor(ColorUtil.getTextColor(snapGenVariables.getNote().getColorForSnap().intValue()));
            customTextView.setText(title);
        }
        // Measured and laid out again after the icon and title were set, before the status helpers
        // read the view.
        view.measure(View.MeasureSpec.makeMeasureSpec(snapGenVariables.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(snapGenVariables.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        snapGenVariables.setView(view);
        checkNoteIsTrashed(snapGenVariables);
        showOrHideReminderStatus(snapGenVariables);
        boolean showOrHideLockStatus = showOrHideLockStatus(snapGenVariables);
        showOrHideLockView(snapGenVariables);
        showOrHideShareStatus(snapGenVariables, showOrHideLockStatus);
        view.findViewById(R.id.ic_sync_status).setVisibility(snapGenVariables.getNote().getStatus() == null || snapGenVariables.getNote().getStatus().intValue() != 1701 ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * Builds an empty list or grid placeholder. In dark mode it is recoloured, because the
     * inflated layout uses light colours.
     */
    private View getPlaceholderView(SnapGenVariables snapGenVariables) {
        LayoutInflater from = (LayoutInflater) this.context.getSystemService("layout_inflater");
        View inflate;
        if (isListLayout(snapGenVariables)) {
            inflate = from.inflate(R.layout.placeholder_list, null);
        } else {
            inflate = from.inflate(R.layout.placeholder_grid, null);
        }
        if (ThemeUtils.isDarkMode()) {
            inflate.findViewById(R.id.rootView).setBackgroundColor(NoteBookApplication.getContext().getResources().getColor(R.color.placeholder_bg));
            ((ImageView) inflate.findViewById(R.id.holder)).setColorFilter(NoteBookApplication.getContext().getResources().getColor(R.color.placeholder_line_color), PorterDuff.Mode.SRC_IN);
        }
        return inflate;
    }

    /**
     * Picks one of the five wave drawables at random. The bound of 5 must match the array length.
     */
    private int getRandomWaveView() {
        return new int[]{R.drawable.audio_waves_1, R.drawable.audio_waves_2, R.drawable.audio_waves_3, R.drawable.audio_waves_4, R.drawable.audio_waves_5}[new SecureRandom().nextInt(5)];
    }

    /**
     * Builds the snapshot for an encrypted note at the given width and height. Text is black on
     * bright colours and white otherwise.
     */
    private View getSnapForEncryptedNote(ZNote zNote, int i, int i2) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.encrypted_note, null);
        inflate.measure(View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(i2, View.MeasureSpec.EXACTLY));
        inflate.layout(0, 0, inflate.getMeasuredWidth(), inflate.getMeasuredHeight());
        inflate.setBackgroundColor(zNote.getColorForSnap());
        if (ColorUtil.isBrightColor(zNote.getColorForSnap())) {
            ((TextView) inflate.findViewById(R.id.encrypted_note_text)).setTextColor(-16777216);
        } else {
            ((TextView) inflate.findViewById(R.id.encrypted_note_text)).setTextColor(-1);
        }
        View findViewById = inflate.findViewById(R.id.status_container);
        CustomTextView customTextView = (CustomTextView) inflate.findViewById(R.id.status_info);
        // The trashed message wins over the others, except when the note is viewed from source 4.
        // Then deleted, and after it conflicted, are checked, and the status row stays hidden if
        // neither applies.
        if (!zNote.getTrashed() || zNote.getViewedFrom() == 4) {
            if (zNote.getRemoved()) {
                customTextView.setText(R.string.notecard_deleted);
                findViewById.setVisibility(View.VISIBLE);
            } else if (zNote.getConflicted()) {
                customTextView.setText(R.string.note_conflicted_notebook);
                findViewById.setVisibility(View.VISIBLE);
            }
        } else {
            customTextView.setText(R.string.notecard_trashed);
            findViewById.setVisibility(View.VISIBLE);
        }
        return inflate;
    }

}
