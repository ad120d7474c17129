package com.zoho.notebook.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import com.obvotec.helper.ContentUtilChecks;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.editor.WebNoteEditorChecks;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.utils.filecard.FileCardUtils;
import java.util.ArrayList;

public class SnapshotUtil {
    protected Context context;

    private ZNoteDataHelper noteDataHelper;
    

    
    /**
     * Sets up smart transcript preview for list layout showing only the first line.
     * Places the text inside a container below the title.
     * 
     * @param itemView The main snapshot view
     * @param vars The snap generation variables
     * @param structuredContent The note's structured content (not used here)
     * @param waveView The wave view image, placed at the end of the description container
     */
    private void setupSmartTranscriptListLayout(View itemView, SnapGenVariables vars, ZStructuredContent structuredContent, ImageView waveView) {
        try {
            String shortContent = vars.getNote().getShortContent();
            if (TextUtils.isEmpty(shortContent)) {
                return;
            }
            
            // Get the first line of the transcript
            String previewText = Html.fromHtml(shortContent, Html.FROM_HTML_MODE_LEGACY).toString();
            String firstLine = "";
            
            // Split text by newline and get first non-empty line
            String[] lines = previewText.split("\\r?\\n");
            for (String line : lines) {
                if (!TextUtils.isEmpty(line.trim())) {
                    firstLine = line.trim();
                    break;
                }
            }
            
            // If no non-empty line was found, use the entire text
            if (TextUtils.isEmpty(firstLine)) {
                firstLine = previewText.trim();
            }
            
            if (TextUtils.isEmpty(firstLine)) {
                return;
            }
            
            // Find description container
            View descriptionContainer = itemView.findViewById(R.id.description_container);
            if (descriptionContainer == null) {
                return;
            }
            
            // This cast assumes description_container is a RelativeLayout. Any other type throws,
            // and the exception is only logged, leaving the card as it was.
            RelativeLayout parent = (RelativeLayout) descriptionContainer;
            int padding = (int) context.getResources().getDimension(R.dimen.snapshot_grid_padding);
            
            // Expand description_container to full width below the title
            RelativeLayout.LayoutParams descriptionParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
            if (descriptionParams != null) {
                descriptionParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                descriptionParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                // Position below title and above modified time
                descriptionParams.addRule(RelativeLayout.BELOW, R.id.title_container);
                descriptionParams.addRule(RelativeLayout.ABOVE, R.id.note_card_modified_time);
                descriptionParams.setMargins(0, padding / 2, 0, padding / 2);
                parent.setLayoutParams(descriptionParams);
            }
            
            // Hide the waveform view
            View waveViewContainer = descriptionContainer.findViewById(R.id.wave_view);
            if (waveViewContainer != null) {
                waveViewContainer.setVisibility(View.GONE);
            }
            
            // Place the wave view image at the end
            if (waveView != null) {
                RelativeLayout.LayoutParams waveViewParams = (RelativeLayout.LayoutParams) waveView.getLayoutParams();
                if (waveViewParams != null) {
                    // Position at the end
                    float iconWidth = vars.getWidth() * 0.35f;
                    waveViewParams.width = Math.round(iconWidth);
                    waveViewParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    waveViewParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    waveViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    waveViewParams.setMarginEnd(padding);
                    waveView.setLayoutParams(waveViewParams);
                }
                waveView.setAdjustViewBounds(true);
                waveView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            
            // Create or get transcript preview container inside description_container
            // Position on the left using RelativeLayout's START alignment
            LinearLayout transcriptPreviewContainer = parent.findViewById(R.id.transcript_preview_container);
            if (transcriptPreviewContainer == null) {
                transcriptPreviewContainer = new LinearLayout(context);
                transcriptPreviewContainer.setId(R.id.transcript_preview_container);
                transcriptPreviewContainer.setOrientation(LinearLayout.HORIZONTAL);
                transcriptPreviewContainer.setGravity(Gravity.CENTER_VERTICAL);
                RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                // Align to the left (START) and center vertically
                containerParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                containerParams.addRule(RelativeLayout.CENTER_VERTICAL);
                // Place text to the left of the wave view image
                containerParams.addRule(RelativeLayout.LEFT_OF, R.id.wave_view_img);
                // Add margin between text and icon
                containerParams.setMarginEnd(padding / 2);
                transcriptPreviewContainer.setLayoutParams(containerParams);
                transcriptPreviewContainer.setPadding(padding, 0, padding, 0);
                parent.addView(transcriptPreviewContainer);
            } else {
                // Ensure it's in the correct parent (move it to the parent resolved above)
                ViewGroup previousParent = (ViewGroup) transcriptPreviewContainer.getParent();
                // This moves an existing container that is attached to some other parent, so that
                // its RelativeLayout rules resolve against this container's siblings.
                if (previousParent != null && previousParent != parent) {
                    previousParent.removeView(transcriptPreviewContainer);
                    parent.addView(transcriptPreviewContainer);
                }
                // Update layout params to sit before the wave view image
                ViewGroup.LayoutParams existingParams = transcriptPreviewContainer.getLayoutParams();
                if (existingParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) existingParams;
                    containerParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                    containerParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    // Place text to the left of the wave view image
                    containerParams.addRule(RelativeLayout.LEFT_OF, R.id.wave_view_img);
                    // Add margin between text and icon
                    containerParams.setMarginEnd(padding / 2);
                    transcriptPreviewContainer.setLayoutParams(containerParams);
                }
                transcriptPreviewContainer.setPadding(padding, 0, padding, 0);
            }
            
            // Container background styling (no rounded corners)
            transcriptPreviewContainer.setBackground(null);
            
            // Get note color for theming
            int noteColor = vars.getNote().getColor();
            // Text size for list layout
            float textSize = context.getResources().getDimension(R.dimen.snapshot_list_text_size);
            
            // Add or update transcript icon
            ImageView icon = transcriptPreviewContainer.findViewById(R.id.transcript_preview_icon);
            if (icon == null) {
                icon = new AppCompatImageView(context, null);
                icon.setId(R.id.transcript_preview_icon);
                // The icon is a square whose side matches the text size in pixels, so it lines up
                // with one line of text.
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams((int) textSize, (int) textSize);
                iconParams.setMarginEnd(padding / 3);
                icon.setLayoutParams(iconParams);
                transcriptPreviewContainer.addView(icon);
            }
            icon.setImageResource(R.drawable.transcribe);
            icon.setColorFilter(ColorUtil.getTextColor(noteColor), PorterDuff.Mode.SRC_IN);
            
            // Add or update text view
            CustomTextView textView = transcriptPreviewContainer.findViewById(R.id.transcript_preview_text);
            if (textView == null) {
                textView = new CustomTextView(context);
                textView.setId(R.id.transcript_preview_text);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                );
                textView.setLayoutParams(textParams);
                transcriptPreviewContainer.addView(textView);
            }
            textView.setVisibility(View.VISIBLE);
            textView.setCustomFont(context, DisplayUtils.getFontPath(NoteBookBaseApplication.getInstance().getUserPreferences().getEditorFont(), context));
            textView.setTextColor(ColorUtil.getTextColor(noteColor));
            textView.setText(firstLine);
            // Always show only the first line
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            
            // Hide duration text in list layout
            CustomTextView durationText = itemView.findViewById(R.id.audio_note_duration);
            if (durationText != null) {
                durationText.setVisibility(View.GONE);
            }
            
            // Hide shade (not needed for list layout)
            RelativeLayout transcriptPreviewShadeParent = (RelativeLayout) descriptionContainer.getParent();
            View shade = transcriptPreviewShadeParent.findViewById(R.id.transcript_preview_shade);
            if (shade != null) {
                shade.setVisibility(View.GONE);
            }
            
        } catch (Exception e) {
            Log.logException(e);
        }
    }
    
    /**
     * Sets up smart transcript preview for the note card.
     * Displays the first line of the transcript on the transcript_preview_container,
     * above a shade at the bottom of the card.
     * 
     * @param itemView The main snapshot view
     * @param vars The snap generation variables
     * @param structuredContent The note's structured content (not used here)
     */
    private void setupSmartTranscriptPreview(View itemView, SnapGenVariables vars, ZStructuredContent structuredContent) {
        try {
            String shortContent = vars.getNote().getShortContent();
            if (TextUtils.isEmpty(shortContent)) {
                return;
            }
            
            // Get the first line of the transcript
            String previewText = Html.fromHtml(shortContent, Html.FROM_HTML_MODE_LEGACY).toString();
            String firstLine = "";
            
            // Split text by newline and get first non-empty line
            String[] lines = previewText.split("\\r?\\n");
            for (String line : lines) {
                if (!TextUtils.isEmpty(line.trim())) {
                    firstLine = line.trim();
                    break;
                }
            }
            
            // If no non-empty line was found, use the entire text
            if (TextUtils.isEmpty(firstLine)) {
                firstLine = previewText.trim();
            }
            
            if (TextUtils.isEmpty(firstLine)) {
                return;
            }
            
            // Find the parent of the description container
            View descriptionContainer = itemView.findViewById(R.id.description_container);
            
            // findViewById can return null here, which throws before the parent null check runs.
            // The catch below then logs the exception and leaves the card unchanged.
            RelativeLayout transcriptPreviewParent = (RelativeLayout) descriptionContainer.getParent();
            if (transcriptPreviewParent == null) {
                return;
            }
            
            // Get note color for theming
            int noteColor = vars.getNote().getColor();
            boolean isListLayout = isListLayout(vars);
            
            // Create the shade at the bottom of the card if missing
            View transcriptPreviewShade = transcriptPreviewParent.findViewById(R.id.transcript_preview_shade);
            if (transcriptPreviewShade == null) {
                // Create the shade as a child of transcriptPreviewParent
                transcriptPreviewShade = new View(context);
                transcriptPreviewShade.setId(R.id.transcript_preview_shade);
                RelativeLayout.LayoutParams shadeParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, // Match transcriptPreviewParent width
                    (int) (vars.getHeight() * (isListLayout ? 0.45f : 0.35f)) // Make it responsive to note height
                );
                shadeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                transcriptPreviewShade.setLayoutParams(shadeParams);
                // Inserting at index 0 draws the shade beneath every other child of the card.
                transcriptPreviewParent.addView(transcriptPreviewShade, 0); // Add at index 0 to be behind other views
            }
            
            // Apply shade styling (no rounded corners)
            int darkerColor = ColorUtil.getDarkerColor(noteColor);
            // The shade is a darker version of the note colour at 25% alpha, so it tints the card
            // without hiding its content.
            int shadeColor = ColorUtil.getColorWithAlpha(darkerColor, 0.25f);
            transcriptPreviewShade.setBackgroundColor(shadeColor);

            // Create or get transcript preview container
            LinearLayout transcriptPreviewContainer = transcriptPreviewParent.findViewById(R.id.transcript_preview_container);
            // An existing container keeps the layout params it was created with; only its children
            // and styling are updated.
            if (transcriptPreviewContainer == null) {
                transcriptPreviewContainer = new LinearLayout(context);
                transcriptPreviewContainer.setId(R.id.transcript_preview_container);
                transcriptPreviewContainer.setOrientation(LinearLayout.HORIZONTAL);
                transcriptPreviewContainer.setGravity(Gravity.CENTER_VERTICAL);
                RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                // Position above the modified time container
                containerParams.addRule(RelativeLayout.ABOVE, R.id.note_card_modified_time);
                containerParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                // Add margin to separate from modified time
                int padding = (int) context.getResources().getDimension(R.dimen.snapshot_grid_padding);
                containerParams.setMargins(0, 0, 0, padding / 3);
                transcriptPreviewContainer.setLayoutParams(containerParams);
                transcriptPreviewContainer.setPadding(padding, 0, padding, 0);
                transcriptPreviewParent.addView(transcriptPreviewContainer);
            }
            
            // Container background styling (no rounded corners)
            transcriptPreviewContainer.setBackground(null);
            
            // Use different text size for list layout
            float textSize = isListLayout ? 
                context.getResources().getDimension(R.dimen.snapshot_list_text_size) :
                context.getResources().getDimension(R.dimen.snapshot_grid_text_size);
            
            // Add or update transcript icon
            ImageView icon = transcriptPreviewContainer.findViewById(R.id.transcript_preview_icon);
            if (icon == null) {
                icon = new AppCompatImageView(context, null);
                icon.setId(R.id.transcript_preview_icon);
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams((int) textSize, (int) textSize);
                // Unlike the list variant, the gap after the icon uses snapshot_left_margin rather
                // than a fraction of the padding.
                iconParams.setMarginEnd((int) context.getResources().getDimension(R.dimen.snapshot_left_margin));
                icon.setLayoutParams(iconParams);
                transcriptPreviewContainer.addView(icon);
            }
            icon.setImageResource(R.drawable.transcribe);
            icon.setColorFilter(ColorUtil.getTextColor(noteColor), PorterDuff.Mode.SRC_IN);
            
            // Add or update text view
            CustomTextView textView = transcriptPreviewContainer.findViewById(R.id.transcript_preview_text);
            if (textView == null) {
                textView = new CustomTextView(context);
                textView.setId(R.id.transcript_preview_text);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                );
                textView.setLayoutParams(textParams);
                transcriptPreviewContainer.addView(textView);
            }
            textView.setVisibility(View.VISIBLE);
            textView.setCustomFont(context, DisplayUtils.getFontPath(NoteBookBaseApplication.getInstance().getUserPreferences().getEditorFont(), context));
            textView.setTextColor(ColorUtil.getTextColor(noteColor));
            textView.setText(firstLine);
            // Show only the first line
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            
        } catch (Exception e) {
            Log.logException(e);
        }
    }
    
    private boolean showOrHideLockStatus(SnapGenVariables snapGenVariables) {
        if (snapGenVariables.getView() != null) {
            View lockStatus = snapGenVariables.getView().findViewById(R.id.lock_status);
            if (lockStatus != null) {
                if (isNeedToShowLockStatus(snapGenVariables.getNote())) {
                    // An image note whose first resource is an image always uses the white icon.
                    // An image note whose first resource is not an image falls through to the
                    // colour-based choice below.
                    if (snapGenVariables.getNote().getResources() != null && snapGenVariables.getNote().getResources().size() > 0 && ContentUtilChecks.hasNoteType(snapGenVariables.getNote(), "note/image")) {
                        if (ZResource.isImage(snapGenVariables.getNote().getResources().get(0).getMimeType())) {
                            ((ImageView) lockStatus).setImageResource(R.drawable.icn_unlock_white_preview);
                            lockStatus.setVisibility(View.VISIBLE);
                            return true;
                        }
                    } else if (ContentUtilChecks.hasNoteType(snapGenVariables.getNote(), "note/sketch")) {
                        ((ImageView) lockStatus).setImageResource(R.drawable.icn_unlock_black_preview);
                        lockStatus.setVisibility(View.VISIBLE);
                        return true;
                    }
                    // For file and video notes, brightness comes from the colour of the file type
                    // of the first resource. Travel cards otherwise always count as dark. A video
                    // note with no resources would reach get(0) here.
                    boolean isBrightColor = (snapGenVariables.getNote().getResources() != null && snapGenVariables.getNote().getResources().size() > 0 && ContentUtilChecks.hasNoteType(snapGenVariables.getNote(), "note/file")
                    || ContentUtilChecks.hasNoteType(snapGenVariables.getNote(), "note/video"))
                            ? ColorUtil.isBrightColor(FileCardUtils.getFileNoteColor(snapGenVariables.getNote().getResources().get(0).getMimeType()))
                            : !snapGenVariables.isTravelCard() && ColorUtil.isBrightColor(snapGenVariables.getNote().getColorForSnap());
                    ((ImageView) lockStatus).setImageResource((isBrightColor) ? R.drawable.icn_unlock_black_preview : R.drawable.icn_unlock_white_preview);
                    lockStatus.setVisibility(View.VISIBLE);
                } else {
                    lockStatus.setVisibility(View.GONE);
                }
            }
        }
        // The return value depends only on the note's lock state. It is the same even when the
        // view or the lock_status view is missing.
        return isNeedToShowLockStatus(snapGenVariables.getNote());
    }

    private boolean showOrHideLockView(SnapGenVariables snapGenVariables) {
        if (snapGenVariables.getView() != null && snapGenVariables.getNote() != null) {
            boolean needToHide = false;
            if (snapGenVariables.getNote().getNotebookId() != null) {
                // A note also counts as locked when its notebook is locked, even if the note
                // itself isn't.
                needToHide = noteDataHelper.isNotebookLocked(snapGenVariables.getNote().getNotebookId());
            }
            if ((snapGenVariables.getNote().isLocked() || needToHide) && WebNoteEditorChecks.isLockModeEnabled()) {
                boolean isBrightColor = (snapGenVariables.getNote().getResources() != null && snapGenVariables.getNote().getResources().size() > 0 && ContentUtilChecks.hasNoteType(snapGenVariables.getNote(), "note/file")
                        || ContentUtilChecks.hasNoteType(snapGenVariables.getNote(), "note/video"))
                        ? ColorUtil.isBrightColor(FileCardUtils.getFileNoteColor(snapGenVariables.getNote().getResources().get(0).getMimeType()))
                        : ColorUtil.isBrightColor(snapGenVariables.getNote().getColorForSnap());
                ImageView lockedImage = (ImageView) snapGenVariables.getView().findViewById(R.id.locked_image);
                // The card is covered by the lock image only when the lock session has expired.
                // Otherwise, a locked note's card is drawn normally, with the lock image hidden.
                if (NoteBookBaseApplication.getInstance().getUserPreferences().isLockSessionExpired()) {
                    View noteCardModifiedTime = snapGenVariables.getView().findViewById(R.id.note_card_modified_time);
                    if (noteCardModifiedTime != null) {
                        noteCardModifiedTime.setVisibility(View.GONE);
                    }
                    ImageView shareStatus = (ImageView) snapGenVariables.getView().findViewById(R.id.share_status);
                    if (shareStatus != null) {
                        shareStatus.setVisibility(View.GONE);
                    }
                    // The card is captured while the modified time and share icon are hidden, so
                    // neither is baked into the blurred background. They are shown again right
                    // after the capture. That hide-capture-restore order must stay together.
                    Bitmap lockBackgroundBitmap = BlurBuilder.blur(context, getSnapshot(snapGenVariables.getView(), snapGenVariables.getWidth(), snapGenVariables.getHeight(), Bitmap.Config.ARGB_8888));
                    // The description is hidden only when a blurred background was actually
                    // produced. If the blur returns null, the description stays visible under the
                    // lock icon.
                    if (lockBackgroundBitmap != null) {
                        lockedImage.setBackground(new BitmapDrawable(NoteBookApplication.getContext().getResources(), lockBackgroundBitmap));
                        View descriptionContainer = snapGenVariables.getView().findViewById(R.id.description_container);
                        if (descriptionContainer != null) {
                            descriptionContainer.setVisibility(View.GONE);
                        }
                    }
                    if (noteCardModifiedTime != null) {
                        noteCardModifiedTime.setVisibility(View.VISIBLE);
                    }
                    if (shareStatus != null) {
                        shareStatus.setVisibility(View.VISIBLE);
                    }
                    lockedImage.setVisibility(View.VISIBLE);
                    // Bookmark and image notes get the black lock icon only for layouts 2 to 5.
                    // Travel cards always get the white icon unless the note is a bookmark. Other
                    // notes choose black or white from the brightness of their colour.
                    lockedImage.setImageResource((ContentUtilChecks.hasNoteType(snapGenVariables.getNote(), "note/bookmark")
                            ? (snapGenVariables.getLayout() == 2 || snapGenVariables.getLayout() == 3 || snapGenVariables.getLayout() == 4
                            || snapGenVariables.getLayout() == 5)
                            : !snapGenVariables.isTravelCard() && (ContentUtilChecks.hasNoteType(snapGenVariables.getNote(), "note/image")
                            ? (snapGenVariables.getLayout() == 2 || snapGenVariables.getLayout() == 3 || snapGenVariables.getLayout() == 5
                            || snapGenVariables.getLayout() == 4)
                            : isBrightColor)) ? R.drawable.ic_outside_lock_black : R.drawable.ic_outside_lock_white);
                    return true;
                }
                lockedImage.setVisibility(View.GONE);
            } else {
                snapGenVariables.getView().findViewById(R.id.locked_image).setVisibility(View.GONE);
            }
        }
        // This returns true only when the lock overlay was applied.
        return false;
    }

    private void showOrHideReminderStatus(SnapGenVariables snapGenVariables) {
        if (snapGenVariables.getView() != null) {
            View reminderStatus = snapGenVariables.getView().findViewById(R.id.reminder_status);
            if (reminderStatus != null) {
                if (isShowReminderStatus(snapGenVariables)) {
                    // Image and document notes whose first resource is an image get the white
                    // reminder icon. Sketches always get the black one.
                    if (snapGenVariables.getNote().getResources() != null && snapGenVariables.getNote().getResources().size() > 0
                            && (ContentUtilChecks.hasNoteType(snapGenVariables.getNote(), "note/image") || ContentUtilChecks.hasNoteType(snapGenVariables.getNote(), "note/document"))) {
                        if (ZResource.isImage(snapGenVariables.getNote().getResources().get(0).getMimeType())) {
                            ((ImageView) reminderStatus).setImageResource(R.drawable.icn_reminder_white_preview);
                            reminderStatus.setVisibility(View.VISIBLE);
                            return;
                        }
                    } else if (ContentUtilChecks.hasNoteType(snapGenVariables.getNote(), "note/sketch")) {
                        ((ImageView) reminderStatus).setImageResource(R.drawable.icn_reminder_black_preview);
                        reminderStatus.setVisibility(View.VISIBLE);
                        return;
                    }
                    boolean isBrightColor = (snapGenVariables.getNote().getResources() != null && snapGenVariables.getNote().getResources().size() > 0 && ContentUtilChecks.hasNoteType(snapGenVariables.getNote(), "note/file")
                            || ContentUtilChecks.hasNoteType(snapGenVariables.getNote(), "note/video"))
                            ? ColorUtil.isBrightColor(FileCardUtils.getFileNoteColor(snapGenVariables.getNote().getResources().get(0).getMimeType()))
                            : !snapGenVariables.isTravelCard() && ColorUtil.isBrightColor(snapGenVariables.getNote().getColorForSnap());
                    ((ImageView) reminderStatus).setImageResource((isBrightColor) ? R.drawable.icn_reminder_black_preview : R.drawable.icn_reminder_white_preview);
                } else {
                    reminderStatus.setVisibility(View.GONE);
                }
            }
        }
    }

    private boolean showOrHideShareStatus(SnapGenVariables snapGenVariables, boolean isOnLeft) {
        int visibility = View.GONE;
        // This default is kept only as a placeholder. When the note is neither public nor shared,
        // the view is set to GONE, so the image is never seen.
        int resId = R.drawable.icn_unlock_black_preview;
        if (snapGenVariables != null && snapGenVariables.getView() != null) {
            if (snapGenVariables.getNote() != null) {
                PrivateShareDataHelper preferencesHelper = new PrivateShareDataHelper(getNoteDataHelper());
                boolean isNotePublic = snapGenVariables.getNote().getSharedPublic();
                boolean isNoteSharedToMe = preferencesHelper.isNoteSharedWithMe(snapGenVariables.getNote().getId());
                if (isNotePublic || isNoteSharedToMe) {
                    // Brightness starts from the note colour; travel cards start as dark. An
                    // image-resource note is then forced to dark, a file or video note uses the
                    // colour of its file type, and a sketch with no resources is forced to bright.
                    boolean isBrightIcon = !snapGenVariables.isTravelCard()
                            && ColorUtil.isBrightColor(snapGenVariables.getNote().getColorForSnap());
                    if (snapGenVariables.getNote().getResources() != null && snapGenVariables.getNote().getResources().size() > 0) {
                        if (ContentUtilChecks.hasNoteType(snapGenVariables.getNote(), "note/image")) {
                            if (ZResource.isImage(snapGenVariables.getNote().getResources().get(0).getMimeType())) {
                                isBrightIcon = false;
                            }
                        } else if (ContentUtilChecks.hasNoteType(snapGenVariables.getNote(), "note/file") || ContentUtilChecks.hasNoteType(snapGenVariables.getNote(), "note/video")) {
                            isBrightIcon = ColorUtil.isBrightColor(FileCardUtils.getFileNoteColor(snapGenVariables.getNote().getResources().get(0).getMimeType()));
                        }
                    } else if (ContentUtilChecks.hasNoteType(snapGenVariables.getNote(), "note/sketch")) {
                        isBrightIcon = true;
                    }
                    // "Shared with me" takes priority over public. Public notes have their own
                    // pair of icons. The last fallback pair can't be reached, because the branch
                    // is entered only when one of the two flags is true.
                    resId = isNoteSharedToMe
                            ? isBrightIcon ? R.drawable.icn_shared_black : R.drawable.icn_shared_white
                            : isNotePublic
                            ? isBrightIcon ? R.drawable.ic_icn_shared_public_private : R.drawable.ic_icn_shared_public_private_light
                            : isBrightIcon ? R.drawable.ic_public_black : R.drawable.ic_public_white;
                    visibility = View.VISIBLE;
                }
            }
            ImageView shareStatus = (ImageView) snapGenVariables.getView().findViewById(R.id.share_status);
            if (shareStatus != null) {
                int padding = (int) context.getResources().getDimension(R.dimen.snapshot_grid_padding);
                // When the icon sits on the left, it drops its end padding so it sits close to the
                // neighbouring icon.
                shareStatus.setPadding(padding, padding, (isOnLeft) ? 0 : padding, padding);
                shareStatus.setImageResource(resId);
                shareStatus.setVisibility(visibility);
            }
        }
        return visibility == View.VISIBLE;
    }

    public Bitmap generateGroupBitmapFromBitmaps(Bitmap topBitmap, Bitmap bottomBitmap, boolean isOnboarding, int width) {
        // Both bitmaps are required. If either is null, or the layout can't be inflated, the
        // method returns null and draws nothing.
        if (topBitmap != null && bottomBitmap != null) {
            int groupedBitmapSize;
            int margin;
            // The onboarding sizes, based on the given width, apply only on tablets. In every
            // other case the width argument is ignored and the standard card size is used.
            if (isOnboarding && isTablet()) {
                int marginPercentage = context.getResources().getInteger(R.integer.note_card_margin_perc);
                margin = DisplayUtils.getMarginForOnboarding(width
                        , context, NBUtil.isMultiWindow(context));
                groupedBitmapSize = DisplayUtils.getNoteCardWidthForOnboarding(marginPercentage, width, context, NBUtil.isMultiWindow(context));
            } else {
                margin = DisplayUtils.getNoteCardMargin(context, NBUtil.isMultiWindow(context));
                groupedBitmapSize = DisplayUtils.getNoteCardWidthHeightWithoutMargin(context,
                        NBUtil.isMultiWindow(context));
            }
            View groupedBitmapLayout = null;
            LayoutInflater layoutInflater = (LayoutInflater) NoteBookApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutInflater != null) {
                groupedBitmapLayout = layoutInflater.inflate(R.layout.note_group_grid_item, null);
            }
            if (groupedBitmapLayout != null) {
                FrameLayout groupedBitmapContainer = (FrameLayout) groupedBitmapLayout.findViewById(R.id.note_group_container);
                ArrayList<Bitmap> groupBitmaps = new ArrayList<>();
                groupBitmaps.add(topBitmap);
                groupBitmaps.add(bottomBitmap);
                // Adds the bottom bitmap (index 1) first, then the top one (index 0). In a
                // FrameLayout, later children draw on top, so the top bitmap ends up over the
                // bottom one. Reversing the loop would hide the top bitmap behind the bottom.
                for (int i = groupBitmaps.size() - 1; i >= 0; i--) {
                    ImageView bitmapView = new ImageView(context);
                    FrameLayout.LayoutParams frameLayoutParams;
                    if (i == 1) {
                        frameLayoutParams = new FrameLayout.LayoutParams(groupedBitmapSize, groupedBitmapSize);
                    } else {
                        // The top bitmap is shrunk by one margin and centred. The full-size bottom
                        // bitmap therefore shows as a border of margin/2 on each side. For
                        // example, a size of 300 with a margin of 20 gives a 280x280 top image
                        // over a 300x300 bottom image.
                        int innerSize = groupedBitmapSize - margin;
                        frameLayoutParams = new FrameLayout.LayoutParams(innerSize, innerSize);
                    }
                    frameLayoutParams.gravity = Gravity.CENTER;
                    bitmapView.setLayoutParams(frameLayoutParams);
                    bitmapView.setImageBitmap(groupBitmaps.get(i));
                    groupedBitmapContainer.addView(bitmapView);
                }
                // The snapshot is square: it is groupedBitmapSize on both sides, whatever the
                // source bitmaps' dimensions are.
                return getSnapshot(groupedBitmapLayout, groupedBitmapSize, groupedBitmapSize, Bitmap.Config.ARGB_8888);
            }
        }
        return null;
    }



}
