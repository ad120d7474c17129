package com.zoho.notebook.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;

import java.io.File;
import java.util.Objects;

public class SnapshotUtil {

    public static final String SNAP_FOLDER_NAME = "snapshot";
    private static final String PLACEDHOLDER_FOLDER_NAME = "placeholder";
    private View mTextNoteGridLayout = null;
    private View mTextNoteListLayout = null;
    protected Context context;
    private ZNoteDataHelper noteDataHelper;
    public final StorageUtils storageUtils;
    private int[] layouts;

    public SnapshotUtil() {
        context = NoteBookApplication.getContext();
        noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        storageUtils = StorageUtils.getInstance();
        // Tablets support all eight card layouts, phones only the grid and list ones
        if (isTablet()) {
            // The layout codes here match the switch cases below. 0 and 2 are the basic grid and
            // list cards, and both phones and tablets get them.
            layouts = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
        } else {
            layouts = new int[]{0, 2};
        }
    }

    /**
     * Check for audio resource and show the audio indicator.
     * Show the transcript indicator instead if the audio has a smart transcript
     * @param layout -- Child View in which the audio indicator is placed
     * @param note -- Note which we are rendering
     * @param hideIndicator -- task to hide the indicator
     */
    private boolean checkAndSetAudioIndicator(View layout, ZNote note, boolean hideIndicator) {

        boolean hasAudioResource = false;
        boolean hasSmartTranscript = false;
        ImageView audioIndicator = (ImageView) layout.findViewById(R.id.note_card_text_note_audio_indicator);

        if (hideIndicator) {
            audioIndicator.setVisibility(View.GONE);
            return false;
        }

        // Only the first audio resource is checked; the loop stops at it, even if a later audio
        // resource has a transcript.
        for (ZResource resource : note.getResources()) {
            if (ZResource.isAudio(resource.getMimeType())) {
                hasAudioResource = true;
                // A null flag counts as false, so a resource without transcript data never shows
                // the transcript icon. Status 2 also counts as a smart transcript, even when the
                // flag itself is unset.
                hasSmartTranscript = resource.getIsSmartTranscript() != null && resource.getIsSmartTranscript() ||
                        resource.getSmartTranscriptStatus() != null && resource.getSmartTranscriptStatus() == 2;
                break;
            }
        }

        if (hasAudioResource) {
            if (hasSmartTranscript) {
                audioIndicator.setImageResource(R.drawable.transcribe);
                // The tint follows the note's text colour, and the icon gets a fixed square size.
                // The plain audio branch below clears the tint and resets the size to wrap
                // content, because the same view may have been set up for a transcript earlier.
                audioIndicator.setColorFilter(ColorUtil.getTextColor(note.getColor()), PorterDuff.Mode.SRC_IN);
                int size = audioIndicator.getResources().getDimensionPixelSize(R.dimen.snapshot_transcript_icon_size);
                ViewGroup.LayoutParams lp = audioIndicator.getLayoutParams();
                if (lp != null) {
                    lp.width = size;
                    lp.height = size;
                    audioIndicator.setLayoutParams(lp);
                }
            } else {
                if (ColorUtil.isBrightColor(note.getColorForSnap())) {
                    audioIndicator.setImageResource(R.drawable.icn_audio_black_preview);
                } else {
                    audioIndicator.setImageResource(R.drawable.icn_audio_white_preview);
                }
                audioIndicator.clearColorFilter();
                ViewGroup.LayoutParams lp = audioIndicator.getLayoutParams();
                if (lp != null) {
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    audioIndicator.setLayoutParams(lp);
                }
            }
            // Visibility is only raised from GONE. A view that is already VISIBLE or INVISIBLE
            // keeps its state, and so does a locked note whose lock session has expired.
            if (audioIndicator.getVisibility() == View.GONE) {
                // Lock checks run in this order: a locked notebook, then a locked note, and
                // otherwise the indicator is always shown. In both lock cases it stays hidden once
                // the lock session has expired.
                if (isNoteBookLocked(note)) {
                    if (!NoteBookBaseApplication.getInstance().getUserPreferences().isLockSessionExpired()) {
                        audioIndicator.setVisibility(View.VISIBLE);
                    }
                } else if (note.isLocked()) {
                    if (!NoteBookBaseApplication.getInstance().getUserPreferences().isLockSessionExpired()) {
                        audioIndicator.setVisibility(View.VISIBLE);
                    }
                } else {
                    audioIndicator.setVisibility(View.VISIBLE);
                }
            }
        } else {
            audioIndicator.setVisibility(View.GONE);
        }
        return hasAudioResource;
    }

    /**
     * Check for file resource and show the file indicator if file resource is present in note
     *
     * @param layout -- Child View in which the file indicator is placed
     * @param note -- Note which we are rendering
     * @param hideIndicator -- task to hide the indicator
     */
    private boolean checkAndSetFileIndicator(View layout, ZNote note, boolean hideIndicator) {
        boolean hasFileResource = false;
        ImageView fileIndicator = (ImageView) layout.findViewById(R.id.note_card_text_note_file_indicator);

        // The file indicator may be missing from some layouts, so every use of it here is
        // null-checked.
        if (hideIndicator) {
            if(fileIndicator != null) {
                fileIndicator.setVisibility(View.GONE);
            }
            return false;
        }

        for (ZResource resource : note.getResources()) {
            if (ZResource.isFile(resource.getMimeType())) {
                hasFileResource = true;
                break;
            }
        }

        if (hasFileResource) {
            if (ColorUtil.isBrightColor(note.getColorForSnap())) {
                if(fileIndicator != null) fileIndicator.setImageResource(R.drawable.icn_file_indicator_black);
            } else {
                if(fileIndicator != null)  fileIndicator.setImageResource(R.drawable.icn_file_indicator_white);
            }
            if(fileIndicator != null) {
                if (fileIndicator.getVisibility() == View.GONE){
                    if (isNoteBookLocked(note)) {
                        if (!NoteBookBaseApplication.getInstance().getUserPreferences().isLockSessionExpired()) {
                            fileIndicator.setVisibility(View.VISIBLE);
                        }
                    } else if (note.isLocked()) {
                        if (!NoteBookBaseApplication.getInstance().getUserPreferences().isLockSessionExpired()) {
                            fileIndicator.setVisibility(View.VISIBLE);
                        }
                    } else {
                        fileIndicator.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            if(fileIndicator != null) fileIndicator.setVisibility(View.GONE);
        }

        return hasFileResource;
    }

    private boolean checkAndSetTranscriptIndicator(View layout, ZNote note, boolean hideIndicator) {
        boolean hasTranscriptResource = false;
        ImageView transcriptIndicator = (ImageView) layout.findViewById(R.id.note_card_text_note_transcript_indicator);

        // When the indicator view is missing, hideIndicator has no effect and the checks continue.
        // The method only returns false early when the view exists.
        if(hideIndicator && transcriptIndicator != null) {
            transcriptIndicator.setVisibility(View.GONE);
            return hasTranscriptResource;
        }

        // Only audio or video note templates can show the transcript indicator. Every other type
        // hides it.
        if (note.getZNoteTypeTemplate() != null && ((Objects.equals(note.getZNoteTypeTemplate().getType(), "note/audio")) || Objects.equals(note.getZNoteTypeTemplate().getType(), "note/video"))) {
          //Determining if Note Has transcript in the resources
            for (ZResource resource : note.getResources()) {
              if((ZResource.isAudio(resource.getMimeType()) || ZResource.isVideo(resource.getMimeType()))) {
                  // A resource whose transcript flag is null is skipped. The loop stops at the
                  // first resource whose flag is true.
                  if (resource != null && resource.getTranscript() != null) {
                      hasTranscriptResource = resource.getTranscript();
                      if (hasTranscriptResource){
                          break;
                      }
                  }
              }
          }

          if (hasTranscriptResource) {
              if (ColorUtil.isBrightColor(note.getColor())) {
                  if(transcriptIndicator != null) transcriptIndicator.setImageResource(R.drawable.transcribe);
              } else {
                  if(transcriptIndicator != null) transcriptIndicator.setImageResource(R.drawable.transcribe);
              }
              if (transcriptIndicator != null)
              {
                  if (transcriptIndicator.getVisibility() == View.GONE){
                      if (isNoteBookLocked(note)) {
                          if (!NoteBookBaseApplication.getInstance().getUserPreferences().isLockSessionExpired()) {
                              transcriptIndicator.setVisibility(View.VISIBLE);
                          }
                        }
                      else if (note.isLocked()) {
                          if (!NoteBookBaseApplication.getInstance().getUserPreferences().isLockSessionExpired()) {
                              transcriptIndicator.setVisibility(View.VISIBLE);
                          }
                      }
                      else {
                          transcriptIndicator.setVisibility(View.VISIBLE);
                      }

                  }
              }
            }
          else
          {
              if(transcriptIndicator != null)  transcriptIndicator.setVisibility(View.GONE);
          }
        }
        else
        {
            if(transcriptIndicator != null) transcriptIndicator.setVisibility(View.GONE);
        }
        return hasTranscriptResource;
    }

    /**
     * This method is used to set status of the note - trashed, deleted or conflicted note
     * @param snapshotGeneratorVariables
     */
    private void checkNoteIsTrashed(SnapGenVariables snapshotGeneratorVariables) {
        if (snapshotGeneratorVariables.isGroup()){
            return;
        }
        View statusContainer = snapshotGeneratorVariables.getView().findViewById(R.id.status_container);
        CustomTextView statusView = snapshotGeneratorVariables.getView().findViewById(R.id.status_info);
        // Group cards and layouts without a status area leave the status untouched.
        if (statusView == null || statusContainer == null) {
            return;
        }
        statusView.setCustomFont(context, DisplayUtils.getFontPath(NoteBookBaseApplication.getInstance().getUserPreferences().getEditorFont(), context));

        // Viewed-from value 4 turns off the trashed label, so that note can fall through to the
        // deleted or conflicted checks. The branches are exclusive, and the first match sets the
        // text.
        if (snapshotGeneratorVariables.getNote().getTrashed() && snapshotGeneratorVariables.getNote().getViewedFrom() != 4) {
            statusView.setText(R.string.notecard_trashed);
            statusContainer.setVisibility(View.VISIBLE);
        }
        else if (snapshotGeneratorVariables.getNote().getRemoved()){
            statusView.setText(R.string.notecard_deleted);
            statusContainer.setVisibility(View.VISIBLE);
        }
        else if (snapshotGeneratorVariables.getNote().getConflicted()){
            statusView.setText(R.string.note_conflicted_notebook);
            statusContainer.setVisibility(View.VISIBLE);
        }
    }

    private void checkOBJandSetTitle(CustomTextView titleView, String title) {
        if (titleView != null) {
            // Strip object replacement characters left by embedded spans
            if (title.contains("\ufffc")) {
                title = title.replace("\ufffc", "");
            }
            // An empty title, or one equal to "untitled" in any letter case, hides the title view
            // instead of showing text.
            if (!TextUtils.isEmpty(title) && !title.equalsIgnoreCase("untitled")) {
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
    }

    private Bitmap generateBitmapForGroup(ZNoteGroup group, int projectColor, int borderColor, int width, int height, Handler
            handler) {
        if (group == null) return null;

        // The colour, border and width arguments are not passed on. Only height and handler reach
        // the extension function.
        return SnapUtilExtensionKt.generateBitmapForGroup(this, context, group, height, handler);
    }

    private View getAudioNoteLayout(SnapGenVariables snapshotGeneratorVariables) {

        View layout = null;
        try {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Layout codes 0, 1, 6 and 7 use the grid audio card and 2 to 5 the list card. Any
            // other code leaves layout null, and the method then returns null before the view is
            // stored in the snapshot variables.
            switch (snapshotGeneratorVariables.getLayout()) {
                case 0:
                case 1:
                case 6:
                case 7:
                    layout = layoutInflater.inflate(R.layout.note_grid_item_audio_note, null);
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    layout = layoutInflater.inflate(R.layout.note_list_item_audio_note, null);
                    break;
            }
            if (layout == null) {
                return null;
            }

            int noteColor = snapshotGeneratorVariables.getNote().getColorForSnap();
            layout.setBackground(getBackground(noteColor, snapshotGeneratorVariables.getLayout()));
            CustomTextView title = (CustomTextView) layout.findViewById(R.id.title);

            // Title visibility is set here because the inflated layout is reused per card;
            // checkOBJandSetTitle may hide it again when the stripped title is empty or
            // "untitled".
            if (TextUtils.isEmpty(snapshotGeneratorVariables.getNote().getTitle())) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
                checkOBJandSetTitle(title, snapshotGeneratorVariables.getNote().getTitle());
            }

            title.setTextColor(ColorUtil.getTextColor(noteColor));
            setModifiedTime(snapshotGeneratorVariables.getNote(), layout, snapshotGeneratorVariables.getLayout());

            ZResource zResource = null;
            // Only the first resource in the note is used for duration, the smart transcript and
            // the unsupported-type label.
            if (snapshotGeneratorVariables.getNote().getResources().size() > 0) {
                zResource = snapshotGeneratorVariables.getNote().getResources().get(0);
            }

            if(zResource != null && !TextUtils.isEmpty(zResource.getPath()) && ZResource.isSupportedMimeType(zResource.getMimeType()))
            {
                DisplayUtils.getDisplayDurationForAudio(zResource.getPath());
            }

            CustomTextView noteDate = (CustomTextView) layout.findViewById(R.id.audio_note_duration);
            noteDate.setVisibility(View.GONE);

            ImageView waveImageView = (ImageView) layout.findViewById(R.id.wave_view_img);
            ImageView playButton = (ImageView) layout.findViewById(R.id.play_btn);

            playButton.setVisibility(View.GONE);

            if (snapshotGeneratorVariables.getNote().getColor() != 0) {
                TextView duration1 = (TextView) layout.findViewById(R.id.audio_note_duration);
                duration1.setTextColor(ColorUtil.getTextColor(snapshotGeneratorVariables.getNote().getColorForSnap()));
            }

            Drawable transcriptDrawable = null;
            boolean hasSmartTranscript = zResource != null && zResource.getId() != null && zResource.getIsSmartTranscript() != null && zResource.getIsSmartTranscript();
            ZStructuredContent  content = null;

            if (hasSmartTranscript) {
                content = getNoteDataHelper().getStructuredContentForResource(zResource.getId(), "RICHTEXT_HTML");
            }
            // The smart transcript is only shown when its content file exists
            if (hasSmartTranscript && content != null && !TextUtils.isEmpty(content.getPath()) && new File(content.getPath()).exists()) {

            }
            else {
                hasSmartTranscript = false;
            }
            // Brightness is tested on getColor(), while the background uses getColorForSnap().
            // Both feed the choice of drawable and wave colour below.
            boolean isBackgroundBright = ColorUtil.isBrightColor(snapshotGeneratorVariables.getNote().getColor());
            int backgroundColor = snapshotGeneratorVariables.getNote().getColor();
            int waveColor;
            boolean isListLayout = isListLayout(snapshotGeneratorVariables);
            waveImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (hasSmartTranscript) {
                if (isBackgroundBright) {
                    if (isListLayout) {
                        transcriptDrawable = ContextCompat.getDrawable(context, R.drawable.smart_trancript_audio_light_list);
                        waveColor = Color.parseColor("#FAD154");
                    } else {
                        transcriptDrawable = ContextCompat.getDrawable(context, R.drawable.smart_trancript_audio_light);
                        waveColor = Color.parseColor("#FAD154");
                    }
                } else {
                    if (isListLayout) {
                        transcriptDrawable = ContextCompat.getDrawable(context, R.drawable.smart_trancript_audio_dark_list);
                        waveColor = Color.parseColor("#7A21FE");
                    } else {
                        transcriptDrawable = ContextCompat.getDrawable(context, R.drawable.smart_trancript_audio_dark);
                        waveColor = Color.parseColor("#7A21FE");
                    }
                }
            } else {
                if (isBackgroundBright) {
                    if (isListLayout) {
                        transcriptDrawable = ContextCompat.getDrawable(context, R.drawable.audio_card_wave_light_list);
                        waveColor = Color.parseColor("#FAD154");
                    } else {
                        transcriptDrawable = ContextCompat.getDrawable(context, R.drawable.audio_card_wave_light);
                        waveColor = Color.parseColor("#FAD154");
                    }
                } else {
                    if (isListLayout) {
                        transcriptDrawable = ContextCompat.getDrawable(context, R.drawable.audio_card_wave_dark_list);
                        waveColor = Color.parseColor("#7A21FE");
                    } else {
                        transcriptDrawable = ContextCompat.getDrawable(context, R.drawable.audio_card_wave_dark);
                        waveColor = Color.parseColor("#7A21FE");
                    }
                }
            }

            if (transcriptDrawable != null) {
                // The wave takes 60% of the card height. For example, a 300 px card gives a 180 px
                // wave.
                int waveHeight = (int) (snapshotGeneratorVariables.getHeight() * 0.6f);
                transcriptDrawable = replaceColorInDrawable(transcriptDrawable, waveColor, backgroundColor, snapshotGeneratorVariables.getWidth(), waveHeight);
                waveImageView.setImageDrawable(transcriptDrawable);
            }
            float waveImageAlphaValue = 1.0f;
            waveImageView.setAlpha(waveImageAlphaValue);
            if (hasSmartTranscript && content != null) {
                if (isListLayout) {
                    setupSmartTranscriptListLayout(layout, snapshotGeneratorVariables, content, waveImageView);
                } else {
                    setupSmartTranscriptGridLayout(layout, snapshotGeneratorVariables, content);
                }
            }
            boolean shouldOverwriteStyle = false;
            if (!snapshotGeneratorVariables.isGroup()) {
                View statusContainer = layout.findViewById(R.id.status_container);
                CustomTextView statusInfo = (CustomTextView) layout.findViewById(R.id.status_info);

                // An unsupported mime type on the first resource takes precedence over the
                // trashed, deleted and conflicted labels.
                shouldOverwriteStyle = zResource != null && !ZResource.isSupportedMimeType(zResource.getMimeType());
                if (shouldOverwriteStyle) {
                    statusInfo.setText(R.string.unsupported_type);
                    statusContainer.setVisibility(View.VISIBLE);
                }
                else if (snapshotGeneratorVariables.getNote().getTrashed() && snapshotGeneratorVariables.getNote().getViewedFrom() != 4) {
                    statusInfo.setText(R.string.notecard_trashed);
                    statusContainer.setVisibility(View.VISIBLE);
                }
                else if (snapshotGeneratorVariables.getNote().getRemoved()) {
                    statusInfo.setText(R.string.notecard_deleted);
                    statusContainer.setVisibility(View.VISIBLE);
                }
                else if (snapshotGeneratorVariables.getNote().getConflicted()) {
                    statusInfo.setText(R.string.note_conflicted_notebook);
                    statusContainer.setVisibility(View.VISIBLE);
                }

            }
        } catch (OutOfMemoryError|Exception e) {
            Log.logException(e);
        }
        // The view is stored before the status helpers run, because they read it back through
        // getView(). The view may be null if inflation failed.
        snapshotGeneratorVariables.setView(layout);

        showOrHideReminderStatus(snapshotGeneratorVariables);
        boolean shouldShowLock = showOrHideLockStatus(snapshotGeneratorVariables);
        showOrHideLockView(snapshotGeneratorVariables);
        //If lock is enabled, do not show share status
        showOrHideShareStatus(snapshotGeneratorVariables, shouldShowLock);
        return layout;
    }

    /**
     * The border width follows the card type. Grid layouts 0, 1, 6 and 7 get a 1.5 dp stroke, and
     * every other code gets 1.1 dp. The stroke colour is always a shade of the fill colour.
     */
    private Drawable getBackground(int color, int layout) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        switch (layout) {
            case 0:
            case 1:
            case 6:
            case 7:
                shape.setStroke(DisplayUtils.dpToPx(context, 1.5f), ColorUtil.getShadeColor(color));
                break;
            default:
                shape.setStroke(DisplayUtils.dpToPx(context, 1.1f), ColorUtil.getShadeColor(color));
                break;
        }
        return shape;
    }
}
