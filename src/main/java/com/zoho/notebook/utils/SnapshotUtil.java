/*
 * Turns notes, note groups and editor attachments into bitmaps. Each one inflates a layout, fills
 * it from note data, measures it at an exact pixel size and draws it onto a canvas.
 * generateSnapshots loops over the layouts array, processSnaps maps each code to a size and a file
 * suffix, getViewBaseOnNoteType picks one builder per note type, and getSnapshot(View, ...) does
 * the final draw. Builders store their view in a SnapGenVariables before calling the shared status
 * helpers, because those helpers find their target views through getView(). The text-note builder
 * reuses one cached layout per instance, so an instance carries view state from one snapshot to
 * the next.
 */
package com.zoho.notebook.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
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
import android.view.WindowManager;
import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.nb_core.models.Check;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBase;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartResource;
import com.zoho.notebook.nb_core.models.zn.contactcard.ZCardImage;
import com.zoho.notebook.nb_core.models.zn.contactcard.ZContact;
import com.zoho.notebook.nb_core.models.zn.contactcard.ZEmails;
import com.zoho.notebook.nb_core.models.zn.contactcard.ZNumbers;
import com.zoho.notebook.nb_core.models.zn.contactcard.ZOrganization;
import com.zoho.notebook.nb_data.utils.SmartCardUtils;
import com.zoho.notebook.nb_data.utils.StringUtil;
import com.zoho.notebook.nb_data.zusermodel.ZTodo;
import com.zoho.notebook.noteboards.NotelistAdapter;
import com.zoho.notebook.paid_framework.PaidFrameworkUtils;
import com.zoho.notebook.widgets.checklist.CheckListSnapView;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import android.widget.RelativeLayout;
import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.utils.ImageUtil;
import com.zoho.notebook.nb_data.utils.PasswordCardUtils;
import com.zoho.notebook.utils.filecard.FileCardSupportUtils;
import com.zoho.notebook.utils.filecard.FileCardUtils;
import java.security.SecureRandom;
import com.zoho.notebook.editor.SnapView;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartFlightReservation;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartTrainReservation;
import com.zoho.notebook.nb_core.utils.DateUtils;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import com.obvotec.helper.ContentUtilOutline;
import com.zoho.notebook.editor.WebNoteEditorOutline;
import com.zoho.notebook.nb_core.models.zn.ZNoteType;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartType;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZSmartTypeTemplate;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import com.obvotec.helper.ContentUtilChecks;
import com.zoho.notebook.editor.WebNoteEditorChecks;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import com.obvotec.helper.ContentUtil$$ExternalSyntheticOutline0;
import com.zoho.notebook.nb_data.html.EditorHelper;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import com.zoho.notebook.audio.AudioBitmapIntentService;
import com.zoho.notebook.editor.AudioPlayerResourceWaveView;
import java.util.concurrent.TimeUnit;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;


/**
 * Renders note and note-group card thumbnails and editor placeholder images to bitmaps, and caches
 * them as PNG files through storageUtils. Each builder inflates a layout, forces it to the size in
 * SnapGenVariables, fills it from note data and returns the view. Layout codes 0, 1, 6 and 7 select
 * grid layouts and 2 to 5 select list layouts; any other code makes a builder return null.
 */
public class SnapshotUtil {

    /**
     * Folder name that matches the literal "snapshot" argument the path helpers below pass to
     * storageUtils.saveSnapshot, so note and group snapshot files share one folder.
     */
    public static final String SNAP_FOLDER_NAME = "snapshot";
    /**
     * Folder name that matches the literal "placeholder" argument getPlaceholderPath passes to
     * storageUtils.savePlaceholder for cached editor placeholder images.
     */
    private static final String PLACEDHOLDER_FOLDER_NAME = "placeholder";
    /**
     * Inflated on first use by getTextNoteLayout and reused for every later grid text-note
     * snapshot on this instance. Any visibility, text or layout rule set on it for one note is
     * still in place when the next note is drawn.
     */
    private View mTextNoteGridLayout = null;
    /**
     * List-layout counterpart of mTextNoteGridLayout, inflated once and reused by
     * getTextNoteLayout for layout codes 2 to 5, with the same carry-over of view state between
     * notes.
     */
    private View mTextNoteListLayout = null;
    /**
     * Used for inflation, resources, system services and starting the audio bitmap service; the
     * no-argument constructor takes the application context, the other one takes the caller's
     * context.
     */
    protected Context context;
    /**
     * Read directly by several methods and refilled lazily by getNoteDataHelper when it is null;
     * structured content, resources, notebook locks and smart templates are all looked up through
     * it.
     */
    private ZNoteDataHelper noteDataHelper;
    /**
     * Shared StorageUtils instance that resolves snapshot and placeholder file paths, decodes
     * images from paths and writes bitmaps to disk.
     */
    public final StorageUtils storageUtils;
    /**
     * Layout codes that generateSnapshots and generateSnapForAllViewMode render, one snapshot file
     * per code; both constructors fill it from the tablet check.
     */
    private int[] layouts;

    /**
     * Takes the context and data helper from the application object, so callers without a Context
     * of their own can still build snapshots.
     */
    public SnapshotUtil() {
        context = NoteBookApplication.getContext();
        noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        storageUtils = StorageUtils.getInstance();
        // Tablets support all eight card layouts, phones only the grid and list ones
        if (isTablet()) {
            // The tablet array lists the codes in numeric order, so the eight files are produced
            // from grid portrait through tab grid landscape.
            layouts = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
        } else {
            // Codes 0 and 2 are portrait grid and portrait list, so on phones generateSnapshots
            // writes no landscape or tablet files.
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

        // Returns true when the note has an audio resource, and getTextNoteLayout uses that to
        // decide whether the bottom bar stays visible. A hide request returns false without
        // scanning the resources.
        boolean hasAudioResource = false;
        boolean hasSmartTranscript = false;
        // Unlike the file indicator this view is not null-checked, so every layout passed here
        // must contain note_card_text_note_audio_indicator.
        ImageView audioIndicator = (ImageView) layout.findViewById(R.id.note_card_text_note_audio_indicator);

        // Both callers pass whether the share icon is shown, so when the share icon is visible the
        // audio indicator is hidden and counted as absent.
        if (hideIndicator) {
            audioIndicator.setVisibility(View.GONE);
            return false;
        }

        // Only the first audio resource matters; the loop stops there, so a later audio resource
        // with a transcript does not change the icon.
        for (ZResource resource : note.getResources()) {
            if (ZResource.isAudio(resource.getMimeType())) {
                hasAudioResource = true;
                // A transcript counts when the smart-transcript flag is true or its status equals
                // 2. Both getters return boxed values, which is why each is null-checked before
                // unboxing.
                hasSmartTranscript = resource.getIsSmartTranscript() != null && resource.getIsSmartTranscript() ||
                        resource.getSmartTranscriptStatus() != null && resource.getSmartTranscriptStatus() == 2;
                break;
            }
        }

        if (hasAudioResource) {
            // A transcript uses the transcribe icon, tinted with the text colour for
            // note.getColor() and forced to the fixed transcript icon size.
            if (hasSmartTranscript) {
                audioIndicator.setImageResource(R.drawable.transcribe);
                audioIndicator.setColorFilter(ColorUtil.getTextColor(note.getColor()), PorterDuff.Mode.SRC_IN);
                int size = audioIndicator.getResources().getDimensionPixelSize(R.dimen.snapshot_transcript_icon_size);
                ViewGroup.LayoutParams lp = audioIndicator.getLayoutParams();
                // The resize runs only when the view already has layout params; otherwise the icon
                // keeps its drawable's own size.
                if (lp != null) {
                    lp.width = size;
                    lp.height = size;
                    audioIndicator.setLayoutParams(lp);
                }
            } else {
                // The plain audio icon is black or white by snap-colour brightness. Its tint is
                // cleared and its size reset to wrap content because the reused text layout may
                // still hold the transcript setup from an earlier note.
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
            // Visibility is only raised from GONE. For a note in a locked notebook, or a locked
            // note, it stays hidden once the lock session has expired; an unlocked note always
            // shows it.
            if (audioIndicator.getVisibility() == View.GONE) {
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
            // Notes without audio hide the indicator so a reused layout does not keep the icon
            // from a previous note.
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
        // Returns true when the note has a file resource. It mirrors the audio indicator, but
        // every access to the view is null-checked because some layouts passed here lack it.
        boolean hasFileResource = false;
        ImageView fileIndicator = (ImageView) layout.findViewById(R.id.note_card_text_note_file_indicator);

        // A hide request, made when the share icon is visible, hides the icon if present and
        // returns false without scanning the resources.
        if (hideIndicator) {
            if(fileIndicator != null) {
                fileIndicator.setVisibility(View.GONE);
            }
            return false;
        }

        // The first file resource is enough; the loop stops there because only presence matters.
        for (ZResource resource : note.getResources()) {
            if (ZResource.isFile(resource.getMimeType())) {
                hasFileResource = true;
                break;
            }
        }

        if (hasFileResource) {
            // Icon colour follows the snap colour: black art on bright notes, white art on dark
            // notes, so the icon contrasts with the card background.
            if (ColorUtil.isBrightColor(note.getColorForSnap())) {
                if(fileIndicator != null) fileIndicator.setImageResource(R.drawable.icn_file_indicator_black);
            } else {
                if(fileIndicator != null)  fileIndicator.setImageResource(R.drawable.icn_file_indicator_white);
            }
            if(fileIndicator != null) {
                // Same lock rule as the audio indicator: raised from GONE only when the note and
                // its notebook are unlocked or the lock session is still open.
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
            // No file resource hides the icon, clearing whatever a previous note left on a reused
            // layout.
            if(fileIndicator != null) fileIndicator.setVisibility(View.GONE);
        }

        return hasFileResource;
    }

    /**
     * Shows the transcript icon for audio and video notes that have an audio or video resource
     * with its transcript flag set, using the same lock rules as the other indicators, and returns
     * whether such a resource was found.
     */
    private boolean checkAndSetTranscriptIndicator(View layout, ZNote note, boolean hideIndicator) {
        boolean hasTranscriptResource = false;
        ImageView transcriptIndicator = (ImageView) layout.findViewById(R.id.note_card_text_note_transcript_indicator);

        // A hide request with the view present hides it and returns false at once.
        if(hideIndicator && transcriptIndicator != null) {
            transcriptIndicator.setVisibility(View.GONE);
            return hasTranscriptResource;
        }

        // Only notes whose type template is note/audio or note/video are scanned; any other type,
        // or a missing template, hides the icon and returns false.
        if (note.getZNoteTypeTemplate() != null && ((Objects.equals(note.getZNoteTypeTemplate().getType(), "note/audio")) || Objects.equals(note.getZNoteTypeTemplate().getType(), "note/video"))) {
          //Determining if Note Has transcript in the resources
            for (ZResource resource : note.getResources()) {
              if((ZResource.isAudio(resource.getMimeType()) || ZResource.isVideo(resource.getMimeType()))) {
                  // getTranscript() is a boxed Boolean, so null is skipped and a false value keeps
                  // the scan going; the first resource with true ends it.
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
                  // Visibility is raised only from GONE, with the lock checks used by the audio
                  // and file indicators.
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
              // An audio or video note without a transcribed resource hides the icon.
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
        // Group snapshots carry no status line, so the method leaves the view untouched.
        if (snapshotGeneratorVariables.isGroup()){
            return;
        }
        // Layouts without both status views are skipped, which lets this run on every card type.
        View statusContainer = snapshotGeneratorVariables.getView().findViewById(R.id.status_container);
        CustomTextView statusView = snapshotGeneratorVariables.getView().findViewById(R.id.status_info);
        if (statusView == null || statusContainer == null) {
            return;
        }
        // The status text uses the editor font from user preferences so it matches the note text.
        statusView.setCustomFont(context, DisplayUtils.getFontPath(NoteBookBaseApplication.getInstance().getUserPreferences().getEditorFont(), context));

        // Priority is trashed, then deleted, then conflicted. A trashed note with viewedFrom equal
        // to 4 skips the trashed label and can still show deleted or conflicted. The container is
        // never hidden here, so with no status it keeps its inflated visibility.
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

    /**
     * Sets a cleaned title or hides the view. The title must not be null because contains() runs
     * first; callers check TextUtils.isEmpty before calling.
     */
    private void checkOBJandSetTitle(CustomTextView titleView, String title) {
        if (titleView != null) {
            // Strip object replacement characters left by embedded spans
            if (title.contains("\ufffc")) {
                title = title.replace("\ufffc", "");
            }
            if (!TextUtils.isEmpty(title) && !title.equalsIgnoreCase("untitled")) {
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Null groups give no bitmap; otherwise the Kotlin extension draws the group using this
     * instance, the context, the group, the height argument and the handler.
     */
    private Bitmap generateBitmapForGroup(ZNoteGroup group, int projectColor, int borderColor, int width, int height, Handler
            handler) {
        if (group == null) return null;

        return SnapUtilExtensionKt.generateBitmapForGroup(this, context, group, height, handler);
    }

    /**
     * Builds the audio card. It picks the grid or list layout, sets the title and modified time,
     * draws a recoloured waveform, and adds a one-line transcript preview when a smart transcript
     * file exists. It then sets the status line and the reminder, lock and share icons. Errors
     * while filling are logged, and the partly filled view, or null, still goes to the status
     * helpers.
     */
    private View getAudioNoteLayout(SnapGenVariables snapshotGeneratorVariables) {

        View layout = null;
        // The catch also takes OutOfMemoryError, because the waveform bitmap is allocated inside
        // this block.
        try {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

            // getColorForSnap drives the background and title colour, while the waveform logic
            // below uses getColor.
            int noteColor = snapshotGeneratorVariables.getNote().getColorForSnap();
            layout.setBackground(getBackground(noteColor, snapshotGeneratorVariables.getLayout()));
            CustomTextView title = (CustomTextView) layout.findViewById(R.id.title);

            // An empty title hides the view directly; otherwise checkOBJandSetTitle may still hide
            // it for object-replacement-only or "untitled" titles.
            if (TextUtils.isEmpty(snapshotGeneratorVariables.getNote().getTitle())) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
                checkOBJandSetTitle(title, snapshotGeneratorVariables.getNote().getTitle());
            }

            title.setTextColor(ColorUtil.getTextColor(noteColor));
            setModifiedTime(snapshotGeneratorVariables.getNote(), layout, snapshotGeneratorVariables.getLayout());

            // Only the first resource is used for the waveform, the transcript and the
            // unsupported-type label.
            ZResource zResource = null;
            if (snapshotGeneratorVariables.getNote().getResources().size() > 0) {
                zResource = snapshotGeneratorVariables.getNote().getResources().get(0);
            }

            if(zResource != null && !TextUtils.isEmpty(zResource.getPath()) && ZResource.isSupportedMimeType(zResource.getMimeType()))
            {
                DisplayUtils.getDisplayDurationForAudio(zResource.getPath());
            }

            // The card shows neither a duration nor a play button; both views are hidden here.
            CustomTextView noteDate = (CustomTextView) layout.findViewById(R.id.audio_note_duration);
            noteDate.setVisibility(View.GONE);

            ImageView waveImageView = (ImageView) layout.findViewById(R.id.wave_view_img);
            ImageView playButton = (ImageView) layout.findViewById(R.id.play_btn);

            playButton.setVisibility(View.GONE);

            // A note colour of 0 skips this, so the duration text keeps its layout colour.
            if (snapshotGeneratorVariables.getNote().getColor() != 0) {
                TextView duration1 = (TextView) layout.findViewById(R.id.audio_note_duration);
                duration1.setTextColor(ColorUtil.getTextColor(snapshotGeneratorVariables.getNote().getColorForSnap()));
            }

            Drawable transcriptDrawable = null;
            // A smart transcript needs a first resource with an id and its smart-transcript flag
            // set to true; only then is the RICHTEXT_HTML structured content looked up.
            boolean hasSmartTranscript = zResource != null && zResource.getId() != null && zResource.getIsSmartTranscript() != null && zResource.getIsSmartTranscript();
            ZStructuredContent  content = null;

            if (hasSmartTranscript) {
                content = getNoteDataHelper().getStructuredContentForResource(zResource.getId(), "RICHTEXT_HTML");
            }
            // The smart transcript is only shown when its content file exists
            if (hasSmartTranscript && content != null && !TextUtils.isEmpty(content.getPath()) && new File(content.getPath()).exists()) {

            }
            else {
                // Any missing link, whether no content record, an empty path or a missing file,
                // turns the transcript off so the plain waveform is drawn.
                hasSmartTranscript = false;
            }
            // Brightness and background come from getColor, not getColorForSnap, so the waveform
            // is recoloured against the note's stored colour.
            boolean isBackgroundBright = ColorUtil.isBrightColor(snapshotGeneratorVariables.getNote().getColor());
            int backgroundColor = snapshotGeneratorVariables.getNote().getColor();
            int waveColor;
            boolean isListLayout = isListLayout(snapshotGeneratorVariables);
            waveImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Four drawables are selected by two flags, transcript or not and list or grid. The
            // colour to replace depends only on brightness: bright backgrounds replace one fixed
            // hex colour and dark backgrounds another.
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
                // The height passed is only a fallback size for drawables without an intrinsic
                // size: 60% of the card height, so a 300 px card gives 180 px.
                int waveHeight = (int) (snapshotGeneratorVariables.getHeight() * 0.6f);
                // Pixels close to waveColor are repainted with the note background colour while
                // keeping their alpha, so that part of the artwork takes on the card colour.
                transcriptDrawable = replaceColorInDrawable(transcriptDrawable, waveColor, backgroundColor, snapshotGeneratorVariables.getWidth(), waveHeight);
                waveImageView.setImageDrawable(transcriptDrawable);
            }
            // Alpha is reset to fully opaque every time.
            float waveImageAlphaValue = 1.0f;
            waveImageView.setAlpha(waveImageAlphaValue);
            // The transcript preview is added only after the waveform is set, because the list
            // variant changes the waveform view's layout params.
            if (hasSmartTranscript && content != null) {
                if (isListLayout) {
                    setupSmartTranscriptListLayout(layout, snapshotGeneratorVariables, content, waveImageView);
                } else {
                    setupSmartTranscriptGridLayout(layout, snapshotGeneratorVariables, content);
                }
            }
            // Status is handled inline rather than through checkNoteIsTrashed, so an unsupported
            // MIME type can take priority over the other labels.
            boolean shouldOverwriteStyle = false;
            if (!snapshotGeneratorVariables.isGroup()) {
                View statusContainer = layout.findViewById(R.id.status_container);
                CustomTextView statusInfo = (CustomTextView) layout.findViewById(R.id.status_info);

                // A first resource with an unsupported MIME type shows the unsupported label and
                // hides trashed, deleted and conflicted. With no resources the flag stays false.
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
        // The view is stored after the try block, so the status helpers also run after a caught
        // failure; they each check getView() for null.
        snapshotGeneratorVariables.setView(layout);

        showOrHideReminderStatus(snapshotGeneratorVariables);
        // The returned value comes from lock mode and the note's lock state, not from the view, so
        // it is valid even when the layout is null.
        boolean shouldShowLock = showOrHideLockStatus(snapshotGeneratorVariables);
        showOrHideLockView(snapshotGeneratorVariables);
        //If lock is enabled, do not show share status
        showOrHideShareStatus(snapshotGeneratorVariables, shouldShowLock);
        return layout;
    }

    /**
     * Builds a solid shape in the card colour with a border in a shade of the same colour. Grid
     * codes 0, 1, 6 and 7 get a 1.5 dp stroke and every other code 1.1 dp, so list cards have a
     * thinner border.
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

    /**
     * Builds bookmark and recipe cards. Smart content is read from RECIPE_JSON first, then
     * BOOKMARK_JSON. With neither, the note's grid snapshot source or a default thumbnail is shown
     * with the note title. Otherwise the URL, a thumbnail or favicon, the title and a second text
     * line come from the smart content.
     */
    private View getBookmarkNoteLayout(SnapGenVariables variables) {
        ZSmartContentBase zSmartContentBase;
        boolean showBookmarkSnapMissingImage;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        View view = null;
        switch (variables.getLayout()) {
            case 0:
            case 1:
            case 6:
            case 7:
                view = inflater.inflate(R.layout.bookmark_note_grid_snap_layout, null);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                view = inflater.inflate(R.layout.bookmark_note_list_snap_layout, null);
                break;
        }
        if (view == null) {
            return null;
        }
        // The view is stored and laid out at the target size before filling; getSnapshot measures
        // and lays it out again at the end.
        variables.setView(view);
        view.measure(View.MeasureSpec.makeMeasureSpec(variables.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(variables.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The structured content is fetched twice per type, once to test and once to read; a
        // recipe record wins over a bookmark record.
        if (getNoteDataHelper().getStructuredContentByNoteIdAndType(variables.getNote(), "RECIPE_JSON") != null) {
            SmartCardUtils smartCardUtils = new SmartCardUtils();
            zSmartContentBase = smartCardUtils.getBookmarkSmartContent(String.valueOf(getNoteDataHelper().getStructuredContentByNoteIdAndType(variables.getNote(), "RECIPE_JSON").getStructureObject(this.context)));
        } else {
            zSmartContentBase = null;
        }
        // The bookmark record is read only when no recipe content was parsed, including when the
        // recipe JSON parsed to null.
        if (zSmartContentBase == null && getNoteDataHelper().getStructuredContentByNoteIdAndType(variables.getNote(), "BOOKMARK_JSON") != null) {
            SmartCardUtils smartCardUtils2 = new SmartCardUtils();
            zSmartContentBase = smartCardUtils2.getBookmarkSmartContent(String.valueOf(getNoteDataHelper().getStructuredContentByNoteIdAndType(variables.getNote(), "BOOKMARK_JSON").getStructureObject(this.context)));
        }
        String url;
        // Without smart content this branch returns early, so the trashed, lock, reminder and
        // share helpers do not run and those views keep their inflated state.
        if (zSmartContentBase == null) {
            if (!TextUtils.isEmpty(variables.getNote().getSnapshotSourceForGrid())) {
                Bitmap bitmap = ImageCacheUtils.loadEditorImageForSnap(view, variables.getNote().getSnapshotSourceForGrid(), variables.getNote());
                // A failed image load shows the link icon without favicon instead of an empty
                // image view.
                if (bitmap == null) {
                    ((ImageView) view.findViewById(R.id.bookmark_image)).setImageDrawable(this.context.getResources().getDrawable(R.drawable.icn_link_card_without_favicon));
                } else {
                    ((ImageView) view.findViewById(R.id.bookmark_image)).setImageBitmap(bitmap);
                }
            } else {
                setDefaultBookmarkThumbnail(view, variables);
            }
            if (!TextUtils.isEmpty(variables.getNote().getTitle())) {
                CustomTextView title = (CustomTextView) view.findViewById(R.id.title);
                title.setText(variables.getNote().getTitle());
                // Title text is black on this card whatever the note colour.
                title.setTextColor(Color.BLACK);
            }
            return view;
        }
        // A non-empty alternative URL is preferred over the main URL for the map check below.
        if (TextUtils.isEmpty(zSmartContentBase.getAlternativeUrl())) {
            url = zSmartContentBase.getUrl();
        } else {
            url = zSmartContentBase.getAlternativeUrl();
        }
        // Map links show the default thumbnail when PaidFrameworkUtils reports that the default
        // maps provider is not allowed.
        if (url != null && BrowserLinkUtil.isMapUrl(url) && !PaidFrameworkUtils.getInstance().isDefaultMapsProviderAllowed()) {
            showBookmarkSnapMissingImage = true;
        } else {
            showBookmarkSnapMissingImage = false;
        }
        // With no smart resources, or a blocked map link, the thumbnail comes from the grid
        // snapshot source when one exists and is not blocked, else the default.
        if (zSmartContentBase.getResources().size() == 0 || showBookmarkSnapMissingImage) {
            if (showBookmarkSnapMissingImage || TextUtils.isEmpty(variables.getNote().getSnapshotSourceForGrid())) {
                setDefaultBookmarkThumbnail(view, variables);
            } else {
                Bitmap bitmap = ImageCacheUtils.loadEditorImageForSnap(view, variables.getNote().getSnapshotSourceForGrid(), variables.getNote());
                if (bitmap != null) {
                    setThumbnailBitmapForBookmarkSnap(view, bitmap);
                } else {
                    setDefaultBookmarkThumbnail(view, variables);
                }
            }
        } else {
            String resourceImagePath;
            // Only the first smart resource is examined; its path is kept only if the resource
            // record exists and has an image MIME type.
            Iterator it = zSmartContentBase.getResources().iterator();
            if (it.hasNext()) {
                ZResource resourceForId = this.noteDataHelper.getResourceForId(((ZSmartResource) it.next()).getzResourceId());
                resourceImagePath = (resourceForId == null || !ZResource.isImage(resourceForId.getMimeType())) ? null : resourceForId.getPath();
            } else {
                resourceImagePath = null;
            }
            if (TextUtils.isEmpty(resourceImagePath) || !AlbumBox$$ExternalSyntheticOutline0.m(resourceImagePath)) {
                setDefaultBookmarkThumbnail(view, variables);
            } else {
                // A path that cannot be decoded also falls back to the default thumbnail.
                Bitmap imageFromPath = this.storageUtils.getImageFromPath(resourceImagePath);
                if (imageFromPath == null) {
                    setDefaultBookmarkThumbnail(view, variables);
                } else if (imageFromPath.getWidth() < 100 && imageFromPath.getHeight() < 100) {
                    view.findViewById(R.id.bookmark_bg_img).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.bookmark_fav_icon).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.bookmark_image).setVisibility(View.GONE);
                    ((ImageView) view.findViewById(R.id.bookmark_fav_icon)).setImageBitmap(imageFromPath);
                } else {
                    setThumbnailBitmapForBookmarkSnap(view, imageFromPath);
                }
            }
        }
        // With no smart name and no note title, the title is the page name taken from the URL. If
        // that is empty too, the title is hidden and the domain line may use two lines. The second
        // line then shows the source or the URL without its protocol.
        if (TextUtils.isEmpty(zSmartContentBase.getName()) && TextUtils.isEmpty(variables.getNote().getTitle())) {
            if (TextUtils.isEmpty(StringUtil.getPageNameFromUrl(zSmartContentBase.getUrl()))) {
                view.findViewById(R.id.title).setVisibility(View.GONE);
                ((CustomTextView) view.findViewById(R.id.bookmark_domain)).setMaxLines(2);
            } else {
                CustomTextView tvTitle = (CustomTextView) view.findViewById(R.id.title);
                tvTitle.setText(StringUtil.getPageNameFromUrl(zSmartContentBase.getUrl()));
            }
            if (TextUtils.isEmpty(zSmartContentBase.getSource())) {
                url = StringUtil.getUrlWithoutProtocol(zSmartContentBase.getUrl());
            } else {
                url = zSmartContentBase.getSource();
            }
        } else {
            // Otherwise the second line shows the source or just the domain, and the note title
            // wins over the smart content name.
            if (TextUtils.isEmpty(zSmartContentBase.getSource())) {
                url = StringUtil.getDomainFromUrl(zSmartContentBase.getUrl());
            } else {
                url = zSmartContentBase.getSource();
            }
            if (!TextUtils.isEmpty(variables.getNote().getTitle())) {
                ((CustomTextView) view.findViewById(R.id.title)).setText(variables.getNote().getTitle());
            } else if (!TextUtils.isEmpty(zSmartContentBase.getName())) {
                ((CustomTextView) view.findViewById(R.id.title)).setText(zSmartContentBase.getName());
            }
        }
        CustomTextView title2 = (CustomTextView) view.findViewById(R.id.title);
        // The title is coloured black only when it is still visible.
        if (title2.getVisibility() == View.VISIBLE) {
            title2.setTextColor(Color.BLACK);
        }
        // Additional notes are trimmed first, so whitespace-only notes count as empty and the URL
        // line is shown instead.
        String additionalNotes = variables.getNote().getAdditionalNotes();
        if (!TextUtils.isEmpty(additionalNotes)) {
            additionalNotes = additionalNotes.trim();
        }
        if (!TextUtils.isEmpty(additionalNotes)) {
            ((CustomTextView) view.findViewById(R.id.bookmark_domain)).setText(additionalNotes);
        } else {
            ((CustomTextView) view.findViewById(R.id.bookmark_domain)).setText(url);
        }
        // Status helpers run after all text is set. The lock result is passed to the share helper,
        // which drops the share icon's right padding when it is true.
        checkNoteIsTrashed(variables);
        boolean showLockStatus = showOrHideLockStatus(variables);
        showOrHideReminderStatus(variables);
        showOrHideLockView(variables);
        showOrHideShareStatus(variables, showLockStatus);
        return view;
    }

    /**
     * Renders a checklist card. It works out how many rows fit in the snap view, trims the note's
     * checks to that count and hands them to CheckListSnapView together with the layout code.
     */
    private View getCheckListLayout(SnapGenVariables variables) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        View view = null;
        // Every valid code inflates the same grid layout, so list and grid checklist cards share
        // one design; other codes return null.
        switch (variables.getLayout()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                view = inflater.inflate(R.layout.note_check_grid_item, null);
                break;
            default:
                break;
        }
        if (view == null) {
            return null;
        }
        variables.setView(view);
        setModifiedTime(variables.getNote(), view, variables.getLayout());
        view.setBackground(getBackground(variables.getNote().getColorForSnap(), variables.getLayout()));
        // Measure and layout must run before the row count below, because that count reads the
        // snap view's laid-out height.
        view.measure(View.MeasureSpec.makeMeasureSpec(variables.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(variables.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        int maximunItems = 0;
        switch (variables.getLayout()) {
            case 0:
            case 1:
            case 6:
            case 7:
                // Rows that fit equal ceil(snap view height / row height); a 250 px area with 60
                // px rows gives ceil(4.17) = 5.
                maximunItems = (int) Math.ceil((double) (((float) view.findViewById(R.id.snap_view).getHeight()) / this.context.getResources().getDimension(R.dimen.check_snap_grid_item_height)));
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                maximunItems = (int) Math.ceil((double) (((float) view.findViewById(R.id.snap_view).getHeight()) / this.context.getResources().getDimension(R.dimen.check_snap_list_item_height)));
                break;
        }
        boolean showTime = NoteBookApplication.getInstance().getUserPreferences().isShowTimeOnNote();
        CustomTextView title = (CustomTextView) view.findViewById(R.id.note_card_text_note_title);
        // The title uses the bold default font and a bold typeface, not the editor font.
        title.setCustomFont(this.context, this.context.getResources().getString(R.string.font_notebook_bold_default));
        boolean isTitleVisible = true;
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        CheckListSnapView snap_view = (CheckListSnapView) view.findViewById(R.id.snap_view);
        if (TextUtils.isEmpty(variables.getNote().getTitle())) {
            title.setVisibility(View.GONE);
            isTitleVisible = false;
        } else {
            title.setVisibility(View.VISIBLE);
            checkOBJandSetTitle(title, variables.getNote().getTitle());
            title.setTextColor(ColorUtil.getTextColor(variables.getNote().getColorForSnap().intValue()));
        }
        // The count is capped at 6 when more than 7 fit and at 5 otherwise, and one row is removed
        // when a title or modified time is shown. Nine rows with a title: min(9, 6) = 6, then 5.
        // Four rows without: 4.
        int maximumItems = Math.min(maximunItems, maximunItems > 7 ? 6 : 5);
        if (isTitleVisible || showTime) {
            maximumItems--;
        }
        if (!TextUtils.isEmpty(variables.getNote().getShortStructure()) || variables.getNote().getZTodos().size() > 0) {
            List<Check> checks = variables.getNote().getChecks();
            if (checks.size() == 0) {
                checks = variables.getNote().getShortChecks();
            }
            if (checks.size() == 0) {
                ArrayList<Check> snapChecks = new ArrayList<>();
                for (ZTodo zTodo : variables.getNote().getZTodos()) {
                    snapChecks.add(new Check(zTodo.getContent().trim(), zTodo.getChecked().booleanValue()));
                }
                checks = snapChecks;
            }
            ArrayList<Check> checkSnapList = new ArrayList<>();
            snap_view.setGravity(Gravity.TOP);
            // The first maximumItems checks are copied, or all when fewer; a zero or negative
            // limit copies none.
            for (int i = 0; i < (checks.size() > maximumItems ? maximumItems : checks.size()); i++) {
                checkSnapList.add(checks.get(i));
            }
            snap_view.setCheckList(checkSnapList, variables.getNote(), variables.getLayout());
        }
        // Invalidated so the check list set above is redrawn when getSnapshot draws the view.
        view.invalidate();
        showOrHideReminderStatus(variables);
        checkNoteIsTrashed(variables);
        boolean showLocked = showOrHideLockStatus(variables);
        showOrHideLockView(variables);
        showOrHideShareStatus(variables, showLocked);
        return view;
    }

    /**
     * Contact card: a contact id is read from CONTACT_XML structured content and the contact is
     * loaded to fill the name, organisation and photo. A missing contact gets the placeholder icon
     * and the note title.
     */
    private View getContactNoteLayout(SnapGenVariables variables) {
        String path = null;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        View view = null;
        switch (variables.getLayout()) {
            case 0:
            case 1:
            case 6:
            case 7:
                view = inflater.inflate(R.layout.contact_note_grid_snap_layout, null);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                view = inflater.inflate(R.layout.contact_note_list_snap_layout, null);
                break;
        }
        if (view == null) {
            return null;
        }
        // Laid out once before filling and again at the end, after text and image changes have
        // altered child sizes.
        view.measure(View.MeasureSpec.makeMeasureSpec(variables.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(variables.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setBackground(getBackground(variables.getNote().getColorForSnap(), variables.getLayout()));
        boolean contactPresent = false;
        ImageView image = (ImageView) view.findViewById(R.id.contact_image);
        ZStructuredContent zStructuredContent = getNoteDataHelper().getStructuredContentByNoteIdAndType(variables.getNote(), "CONTACT_XML");
        // getStructureObject is called only when the record exists, and its string form is used as
        // the contact id.
        Object structureObject = zStructuredContent == null ? null : zStructuredContent.getStructureObject(this.context);
        if (structureObject != null) {
            String id = String.valueOf(structureObject);
            if (!TextUtils.isEmpty(id)) {
                ZContact contact = getNoteDataHelper().getZContactObj(id);
                if (contact != null) {
                    contactPresent = true;
                    // Name fallback order is full name, last name, first name, first email, first
                    // number, then a no-name string. A contact with only a phone number shows that
                    // number.
                    String name = contact.getFullname();
                    CustomTextView tvName = (CustomTextView) view.findViewById(R.id.title);
                    tvName.setTextColor(ColorUtil.getTextColor(variables.getNote().getColorForSnap().intValue()));
                    if (TextUtils.isEmpty(name)) {
                        name = contact.getLastname();
                    }
                    if (TextUtils.isEmpty(name)) {
                        name = contact.getFirstname();
                    }
                    if (TextUtils.isEmpty(name) && contact.getEmailsList() != null && contact.getEmailsList().size() > 0) {
                        name = contact.getEmailsList().get(0).getEmail();
                    }
                    if (TextUtils.isEmpty(name) && contact.getNumbersList() != null && contact.getNumbersList().size() > 0) {
                        name = contact.getNumbersList().get(0).getNumber();
                    }
                    if (!TextUtils.isEmpty(name)) {
                        tvName.setText(name);
                    } else {
                        tvName.setText(this.context.getResources().getString(R.string.no_name_text));
                    }
                    // Only the first organisation is shown, and only when its name is non-empty.
                    if (!(contact.getOrganizations() == null || contact.getOrganizations().size() <= 0 || TextUtils.isEmpty(contact.getOrganizations().get(0).getOrganization()))) {
                        CustomTextView tvDesc = (CustomTextView) view.findViewById(R.id.description);
                        tvDesc.setTextColor(ColorUtil.getTextColor(variables.getNote().getColorForSnap().intValue()));
                        tvDesc.setText(contact.getOrganizations().get(0).getOrganization());
                    }
                    // The photo path comes from the first card image's resource record; a missing
                    // record leaves path null.
                    if (!(contact.getCardImageList() == null || contact.getCardImageList().size() <= 0 || contact.getCardImageList().get(0).getzImage() == null)) {
                        ZResource resource = getNoteDataHelper().getResourceForId(Long.valueOf(contact.getCardImageList().get(0).getzImage().getResource_id()));
                        if (resource != null) {
                            path = resource.getPath();
                        }
                    }
                    // The placeholder is picked by note brightness, the same rule the
                    // decode-failure branch and the no-contact branch use.
                    if (TextUtils.isEmpty(path)) {
                        int placeHolder;
                        if (ColorUtil.isBrightColor(variables.getNote().getColorForSnap().intValue())) {
                            placeHolder = R.drawable.icn_contact_card_placeholder_black;
                        } else {
                            placeHolder = R.drawable.icn_contact_card_placeholder_white;
                        }
                        image.setImageDrawable(this.context.getResources().getDrawable(placeHolder));
                    } else {
                        Bitmap imageBitmap = this.storageUtils.getImageFromPath(path);
                        if (imageBitmap != null) {
                            image.setImageBitmap(imageBitmap);
                        } else {
                            int placeHolder2;
                            if (ColorUtil.isBrightColor(variables.getNote().getColorForSnap().intValue())) {
                                placeHolder2 = R.drawable.icn_contact_card_placeholder_black;
                            } else {
                                placeHolder2 = R.drawable.icn_contact_card_placeholder_white;
                            }
                            image.setImageDrawable(this.context.getResources().getDrawable(placeHolder2));
                        }
                    }
                }
            }
        }
        // With no contact found, the photo always gets the placeholder.
        if (!contactPresent) {
            int placeHolder3;
            if (ColorUtil.isBrightColor(variables.getNote().getColorForSnap().intValue())) {
                placeHolder3 = R.drawable.icn_contact_card_placeholder_black;
            } else {
                placeHolder3 = R.drawable.icn_contact_card_placeholder_white;
            }
            image.setImageDrawable(this.context.getResources().getDrawable(placeHolder3));
        }
        // The note title stands in for the contact name only when no contact was found.
        if (!contactPresent && !TextUtils.isEmpty(variables.getNote().getTitle())) {
            CustomTextView title = (CustomTextView) view.findViewById(R.id.title);
            title.setTextColor(ColorUtil.getTextColor(variables.getNote().getColorForSnap().intValue()));
            title.setText(variables.getNote().getTitle());
        }
        // Re-measured at the exact card size after the content changes, then stored so the status
        // helpers can find their views.
        view.measure(View.MeasureSpec.makeMeasureSpec(variables.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(variables.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        variables.setView(view);
        checkNoteIsTrashed(variables);
        boolean showLocked = showOrHideLockStatus(variables);
        showOrHideReminderStatus(variables);
        showOrHideLockView(variables);
        showOrHideShareStatus(variables, showLocked);
        return view;
    }

    /**
     * Raw height of the default display, used by getWidthForSnapshot as the width of a portrait
     * list card while the screen is in landscape.
     */
    private int getDisplayHeight() {
        return ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay().getHeight();
    }

    /**
     * In noteboard tab layout the adapter's card width replaces the display width, so list
     * snapshots match that narrower column.
     */
    private int getDisplayWidth() {
        if (NotelistAdapter.Companion.getTAB_LAYOUT_IN_NOTEBOARDS()) {
            return NotelistAdapter.Companion.getLayoutWidthForNotecards();
        }
        return ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay().getWidth();
    }

    /**
     * Returns the unknown-note layout without measuring it; callers size it later, for example
     * through getSnapshot.
     */
    private View getEmptyCollectionSnap() {
        View view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.note_grid_unknown, null);
        if (view == null) {
            return null;
        }
        return view;
    }

    /**
     * File card. The background colour comes from the first resource's file type, with an icon or
     * PDF page preview in the centre and an extension label below, plus status icons and a sync
     * badge.
     */
    private View getFileNoteLayout(SnapGenVariables snapGenVariables) {
        View view;
        int layout = snapGenVariables.getLayout();
        boolean listLayout = false;
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        if (layout == 0 || layout == 1 || layout == 6 || layout == 7) {
            view = layoutInflater.inflate(R.layout.file_note_grid_snap_layout, null);
        } else {
            // listLayout becomes true for every non-grid code, including unknown codes that then
            // return null at the next check.
            view = (layout == 2 || layout == 3 || layout == 4 || layout == 5) ? layoutInflater.inflate(R.layout.file_note_list_snap_layout, null) : null;
            listLayout = true;
        }
        if (view == null) {
            return null;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(snapGenVariables.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(snapGenVariables.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The first resource, or null when the list is null or empty; null shows the unknown-file
        // icon.
        ZResource zResource = (snapGenVariables.getNote().getResources() == null || snapGenVariables.getNote().getResources().isEmpty()) ? null : snapGenVariables.getNote().getResources().get(0);
        // The file-type colour, or the unknown-file colour, passes through resolveDisplayColor so
        // it follows the user's display settings.
        int fileNoteColor = ZNote.resolveDisplayColor(zResource != null ? FileCardUtils.getFileNoteColor(zResource.getMimeType()) : FileCardUtils.getUnknowFileColor(), this.context, NoteBookApplication.getInstance().getUserPreferences(), true);
        view.setBackground(getBackground(fileNoteColor, snapGenVariables.getLayout()));
        ImageView imageView = view.findViewById(R.id.file_extension_image);
        CustomTextView customTextView = (CustomTextView) view.findViewById(R.id.file_size);
        // The icon view spans the width at the full card height; grid codes also centre it in the
        // parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, snapGenVariables.getHeight());
        if (snapGenVariables.getLayout() == 2 || snapGenVariables.getLayout() == 3 || snapGenVariables.getLayout() == 4 || snapGenVariables.getLayout() == 5) {
            imageView.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // The label's top margin is two thirds of the card height, so on a 300 px card it
            // starts 200 px down.
            layoutParams2.setMargins(0, (int) (((double) snapGenVariables.getHeight()) / 1.5d), 0, 0);
            customTextView.setLayoutParams(layoutParams2);
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            imageView.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            layoutParams3.setMargins(0, (int) (((double) snapGenVariables.getHeight()) / 1.5d), 0, 0);
            customTextView.setLayoutParams(layoutParams3);
        }
        if (zResource != null) {
            // An inactive resource shows the deleted-in-docs text and an error icon instead of its
            // type.
            if (!zResource.isActive()) {
                customTextView.setText(NoteBookApplication.getContext().getResources().getString(R.string.file_deleted_in_docs));
                imageView.setImageDrawable(NoteBookApplication.getContext().getResources().getDrawable(R.drawable.icn_file_error));
            } else {
                // The label is the text after the last dot: "report.final.pdf" gives "pdf". A name
                // without a dot falls back to the MIME type's extension in upper case.
                String[] split = zResource.getFileName().split("\\.");
                String extensionLabel = null;
                if (split.length >= 2) {
                    extensionLabel = split[split.length - 1];
                }
                if (TextUtils.isEmpty(extensionLabel)) {
                    String extension = ZResource.getExtension(zResource.getMimeType());
                    if (!TextUtils.isEmpty(extension)) {
                        extensionLabel = extension.toUpperCase();
                    }
                }
                // A PDF page preview is drawn only when the preview path is valid and contains
                // "_thumb"; any other file gets the extension label and a type icon.
                if (!ZResource.isPdf(zResource.getMimeType()) || !StringExtensionsKt.isValidFilePath(zResource.getPreviewPath()) || !zResource.getPreviewPath().contains("_thumb")) {
                    customTextView.setText(extensionLabel);
                    imageView.setImageDrawable(FileCardUtils.getDrawableBasedOnExtension(zResource.getMimeType(), false));
                } else {
                    // On a preview the card turns white. The grid title gets a dark translucent
                    // background with white text so it stays readable over the page.
                    view.setBackgroundColor(Color.WHITE);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    CustomTextView titleView = (CustomTextView) view.findViewById(R.id.title);
                    if (listLayout) {
                        titleView.setTextColor(ColorUtil.getTextColor(Color.WHITE));
                    } else {
                        titleView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.alpha_black));
                        titleView.setTextColor(Color.WHITE);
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
            CustomTextView titleView = (CustomTextView) view.findViewById(R.id.title);
            titleView.setText(snapGenVariables.getNote().getTitle());
            // The title colour is set here only for cards without a PDF preview, because the
            // preview branch above already coloured it.
            if (zResource == null || !ZResource.isPdf(zResource.getMimeType()) || !StringExtensionsKt.isValidFilePath(zResource.getPreviewPath()) || !zResource.getPreviewPath().contains("_thumb")) {
                titleView.setTextColor(isListLayout(snapGenVariables) ? ColorUtil.getTextColor(fileNoteColor) : Color.WHITE);
            }
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(snapGenVariables.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(snapGenVariables.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        snapGenVariables.setView(view);
        checkNoteIsTrashed(snapGenVariables);
        showOrHideReminderStatus(snapGenVariables);
        boolean showOrHideLockStatus = showOrHideLockStatus(snapGenVariables);
        showOrHideLockView(snapGenVariables);
        // The share helper runs only for public notes, so a note shared with the user but not
        // public keeps the share icon's inflated state here.
        if (snapGenVariables.getNote().getSharedPublic()) {
            showOrHideShareStatus(snapGenVariables, showOrHideLockStatus);
        }
        // The sync badge shows only when the note status equals 1701; a null status or any other
        // value hides it.
        view.findViewById(R.id.ic_sync_status).setVisibility(snapGenVariables.getNote().getStatus() == null || snapGenVariables.getNote().getStatus().intValue() != 1701 ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * Builds image, sketch, document, video and some file cards. It picks one of six picture
     * sources in order: a photo icon for RGBA_F16 previews, a PDF preview, a video thumbnail, the
     * first resource's thumbnail, the snap resource preview, or a broken-image placeholder.
     */
    private View getImageNoteLayout(SnapGenVariables snapGenVariables) {
        String snapPreviewPath;
        boolean isPdfNote;
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        List<ZResource> resources = snapGenVariables.getNote().getResources();
        // The PDF check looks only at the first resource.
        if (resources.size() > 0) {
            isPdfNote = ZResource.isPdf(resources.get(0).getMimeType());
            snapPreviewPath = null;
        } else {
            snapPreviewPath = null;
            isPdfNote = false;
        }
        boolean isVideo = resources.size() > 0 ? ZResource.isVideo(resources.get(0).getMimeType()) : false;
        boolean isRgbaF16 = false;
        // For non-PDF notes with resources, some resource must be not removed and have a valid
        // preview path; otherwise no card is built and null is returned.
        if (!isPdfNote && snapGenVariables.getNote().getResources().size() > 0) {
            ZResource imageResourceForSnap = getImageResourceForSnap(snapGenVariables.getNote());
            if (imageResourceForSnap == null) {
                return null;
            }
            snapPreviewPath = imageResourceForSnap.getPreviewPath();
            // RGBA_F16 previews are not decoded; such cards get the photo icon on a fixed colour.
            isRgbaF16 = FileCardUtils.isRGBA_F16(snapPreviewPath);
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
        View shadowView = view.findViewById(R.id.shadowView);
        // The shadow behind the title is hidden with the title but shown again when a reminder
        // exists, so the reminder icon stays readable on the picture.
        if (TextUtils.isEmpty(snapGenVariables.getNote().getTitle())) {
            customTextView.setVisibility(View.GONE);
            shadowView.setVisibility(View.GONE);
            if (snapGenVariables.getNote().getReminderAvailable() != null && snapGenVariables.getNote().getReminderAvailable().booleanValue()) shadowView.setVisibility(View.VISIBLE);
        } else {
            if (shadowView != null) shadowView.setVisibility(View.VISIBLE);
            customTextView.setVisibility(View.VISIBLE);
            checkOBJandSetTitle(customTextView, snapGenVariables.getNote().getTitle());
        }
        // The thumbnail path comes from the first resource, not from the snap resource chosen
        // above; it is the empty string when there are no resources.
        String thumbPath = snapGenVariables.getNote().getResources().size() > 0 ? snapGenVariables.getNote().getResources().get(0).getThumbPath() : "";
        // The frame colour is white passed through resolveDisplayColor, and the grid title is
        // white text on the picture.
        int resolveDisplayColor = ZNote.resolveDisplayColor(this.context.getResources().getColor(R.color.white), this.context, NoteBookApplication.getInstance().getUserPreferences(), true);
        view.setBackground(getBackground(resolveDisplayColor, snapGenVariables.getLayout()));
        if (customTextView.getVisibility() == View.VISIBLE) {
            customTextView.setTextColor(isListLayout(snapGenVariables) ? ColorUtil.getTextColor(resolveDisplayColor) : Color.WHITE);
        }
        setModifiedTime(snapGenVariables.getNote(), view, snapGenVariables.getLayout());
        ImageView imageView = view.findViewById(R.id.image_view);
        // Branch order matters: the F16 check wins over PDF and video, and a valid thumbnail wins
        // over the snap preview.
        if (isRgbaF16) {
            imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.icn_file_photo));
            view.setBackgroundColor(Color.parseColor("#00A768"));
        } else if (isPdfNote) {
            String previewPath = snapGenVariables.getNote().getResources().get(0).getPreviewPath();
            // A missing preview, or one whose file is not an image, makes a PDF preview from the
            // original file; if no file results, the image view stays empty.
            if (TextUtils.isEmpty(previewPath) || !ZResource.isImage(FileCardSupportUtils.getMimeType(new File(previewPath)))) {
                if (TextUtils.isEmpty(snapGenVariables.getNote().getResources().get(0).getFileName())) StorageUtils.getFileName();
                File generatePdfPreview = ImageUtil.generatePdfPreview(this.context, snapGenVariables.getNote().getName(), snapGenVariables.getNote().getResources().get(0).getName(), new File(snapGenVariables.getNote().getResources().get(0).getPath()));
                if (generatePdfPreview != null && generatePdfPreview.exists()) imageView.setImageBitmap(StorageUtils.getInstance().getImageFromPath(generatePdfPreview.getAbsolutePath()));
            } else if (StringExtensionsKt.isValidFilePath(previewPath)) {
                imageView.setImageBitmap(StorageUtils.getInstance().getImageFromPath(previewPath));
            }
        } else if (isVideo) {
            String previewPath2 = snapGenVariables.getNote().getResources().get(0).getPreviewPath();
            ImageView videoPlayButton = (ImageView) view.findViewById(R.id.videoPlayButton);
            CustomTextView videoDuration = (CustomTextView) view.findViewById(R.id.videoDuration);
            // Video follows the same pattern with a generated thumbnail; a thumbnail, play button
            // and duration appear only when the thumbnail file exists.
            if (TextUtils.isEmpty(previewPath2) || !ZResource.isImage(FileCardSupportUtils.getMimeType(new File(previewPath2)))) {
                if (TextUtils.isEmpty(snapGenVariables.getNote().getResources().get(0).getFileName())) StorageUtils.getFileName();
                File generateVideoThumbnail = ImageCacheUtils.generateVideoThumbnail(snapGenVariables.getNote().getResources().get(0).getPath(), snapGenVariables.getNote().getName(), snapGenVariables.getNote().getResources().get(0).getName());
                if (generateVideoThumbnail != null && generateVideoThumbnail.exists()) {
                    imageView.setImageBitmap(StorageUtils.getInstance().getImageFromPath(generateVideoThumbnail.getAbsolutePath()));
                    if (videoPlayButton != null) videoPlayButton.setVisibility(View.VISIBLE);
                    String displayDurationForAudio = DisplayUtils.getDisplayDurationForAudio(snapGenVariables.getNote().getResources().get(0).getPath());
                    if (StringExtensionsKt.isValidString(displayDurationForAudio) && videoDuration != null) {
                        videoDuration.setText(displayDurationForAudio);
                        if (shadowView != null) shadowView.setVisibility(View.VISIBLE);
                        // Without a title the duration is pushed 10 dp down from the top of its
                        // parent.
                        if (TextUtils.isEmpty(snapGenVariables.getNote().getTitle())) {
                            ((RelativeLayout.LayoutParams) videoDuration.getLayoutParams()).setMargins(0, DisplayUtils.dpToPx(this.context, 10.0f), 0, 0);
                        }
                        videoDuration.setVisibility(View.VISIBLE);
                    }
                }
            } else if (StringExtensionsKt.isValidFilePath(previewPath2)) {
                imageView.setImageBitmap(StorageUtils.getInstance().getImageFromPath(previewPath2));
                if (videoPlayButton != null) videoPlayButton.setVisibility(View.VISIBLE);
                String displayDurationForAudio2 = DisplayUtils.getDisplayDurationForAudio(snapGenVariables.getNote().getResources().get(0).getPath());
                if (StringExtensionsKt.isValidString(displayDurationForAudio2) && videoDuration != null) {
                    videoDuration.setText(displayDurationForAudio2);
                    if (shadowView != null) shadowView.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(snapGenVariables.getNote().getTitle())) {
                        ((RelativeLayout.LayoutParams) videoDuration.getLayoutParams()).setMargins(0, DisplayUtils.dpToPx(this.context, 10.0f), 0, 0);
                    }
                    videoDuration.setVisibility(View.VISIBLE);
                }
            }
        } else if (StringExtensionsKt.isValidFilePath(thumbPath)) {
            // Only the ImageView is measured and laid out here, so that getWidth and getHeight
            // give loadBitmapFromPath its target decode size.
            imageView.measure(View.MeasureSpec.makeMeasureSpec(snapGenVariables.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(snapGenVariables.getHeight(), View.MeasureSpec.EXACTLY));
            imageView.layout(0, 0, imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
            imageView.setImageBitmap(ImageUtil.loadBitmapFromPath(thumbPath, imageView.getWidth(), imageView.getHeight()));
        } else if (StringExtensionsKt.isValidFilePath(snapPreviewPath)) {
            // Onboarding notes decode without sampling; other previews decode at the card size.
            if (snapGenVariables.getNote().isOnboarding()) {
                imageView.setImageBitmap(StorageUtils.getInstance().getResFromPathWithoutSampling(snapPreviewPath));
            } else {
                imageView.measure(View.MeasureSpec.makeMeasureSpec(snapGenVariables.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(snapGenVariables.getHeight(), View.MeasureSpec.EXACTLY));
                imageView.layout(0, 0, imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
                imageView.setImageBitmap(ImageUtil.loadBitmapFromPath(snapPreviewPath, imageView.getWidth(), imageView.getHeight()));
            }
        } else {
            imageView.measure(View.MeasureSpec.makeMeasureSpec(snapGenVariables.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(snapGenVariables.getHeight(), View.MeasureSpec.EXACTLY));
            imageView.layout(0, 0, imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
            // The SD-card error text appears only when the preview path is non-empty and
            // isSDCardMounted accepts it; otherwise the broken placeholder has no message.
            String placeholderMessage = (TextUtils.isEmpty(snapPreviewPath) || !StorageUtils.isSDCardMounted(snapPreviewPath)) ? "" : this.context.getString(R.string.sd_card_file_error_for_media);
            imageView.setImageBitmap(BitmapUtils.getPlaceholderBitmap(this.context, imageView.getWidth(), imageView.getHeight(), "placeholderBrokenImage", placeholderMessage, false));
        }
        // The view is stored last so the status helpers run on the finished card.
        snapGenVariables.setView(view);
        showOrHideReminderStatus(snapGenVariables);
        checkNoteIsTrashed(snapGenVariables);
        boolean showOrHideLockStatus = showOrHideLockStatus(snapGenVariables);
        showOrHideLockView(snapGenVariables);
        showOrHideShareStatus(snapGenVariables, showOrHideLockStatus);
        return view;
    }

    /**
     * Lazily refills noteDataHelper from the application when it is null, so callers of this
     * method never see a null helper from the field.
     */
    private ZNoteDataHelper getNoteDataHelper() {
        if (this.noteDataHelper == null) {
            this.noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        }
        return this.noteDataHelper;
    }

    /**
     * Password card: note-colour background, key icon and a title taken from the note or, when
     * that is empty, from the URL PasswordCardUtils reads from the note.
     */
    private View getPasswordNoteLayout(SnapGenVariables snapGenVariables) {
        View view;
        int layout = snapGenVariables.getLayout();
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        if (layout == 0 || layout == 1 || layout == 6 || layout == 7) {
            view = inflater.inflate(R.layout.password_note_grid_snap_layout, null);
        } else {
            view = (layout == 2 || layout == 3 || layout == 4 || layout == 5) ? inflater.inflate(R.layout.password_note_list_snap_layout, null) : null;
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
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, snapGenVariables.getHeight());
        // Only grid codes centre the icon; list codes keep it at the top of its full-height box.
        if (snapGenVariables.getLayout() != 2 && snapGenVariables.getLayout() != 3 && snapGenVariables.getLayout() != 4 && snapGenVariables.getLayout() != 5) {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        }
        imageView.setLayoutParams(layoutParams);
        // Bright note colours get the dark key icon and dark colours the light one.
        if (ColorUtil.isBrightColor(snapGenVariables.getNote().getColorForSnap())) imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.icn_password_card_dark));
        else imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.icn_password_card));
        setModifiedTime(snapGenVariables.getNote(), view, snapGenVariables.getLayout());
        String title = snapGenVariables.getNote().getTitle();
        // An empty title falls back to the stored URL; if that is also empty the title view is
        // hidden.
        if (TextUtils.isEmpty(title)) {
            title = new PasswordCardUtils().getUrl(snapGenVariables.getNote());
        }
        if (TextUtils.isEmpty(title)) {
            view.findViewById(R.id.title).setVisibility(View.GONE);
        } else {
            CustomTextView customTextView = (CustomTextView) view.findViewById(R.id.title);
            customTextView.setTextColor(ColorUtil.getTextColor(snapGenVariables.getNote().getColorForSnap().intValue()));
            customTextView.setText(title);
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(snapGenVariables.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(snapGenVariables.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        snapGenVariables.setView(view);
        checkNoteIsTrashed(snapGenVariables);
        showOrHideReminderStatus(snapGenVariables);
        boolean showOrHideLockStatus = showOrHideLockStatus(snapGenVariables);
        showOrHideLockView(snapGenVariables);
        showOrHideShareStatus(snapGenVariables, showOrHideLockStatus);
        // The sync badge follows the same status 1701 rule as the file card.
        view.findViewById(R.id.ic_sync_status).setVisibility(snapGenVariables.getNote().getStatus() == null || snapGenVariables.getNote().getStatus().intValue() != 1701 ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * Not-yet-downloaded image notes get a generic list or grid placeholder. In dark mode the
     * background and line art are recoloured. The view is not sized here; getSnapshot measures it.
     */
    private View getPlaceholderView(SnapGenVariables snapGenVariables) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        View placeholderView;
        if (isListLayout(snapGenVariables)) {
            placeholderView = inflater.inflate(R.layout.placeholder_list, null);
        } else {
            placeholderView = inflater.inflate(R.layout.placeholder_grid, null);
        }
        if (ThemeUtils.isDarkMode()) {
            placeholderView.findViewById(R.id.rootView).setBackgroundColor(NoteBookApplication.getContext().getResources().getColor(R.color.placeholder_bg));
            ((ImageView) placeholderView.findViewById(R.id.holder)).setColorFilter(NoteBookApplication.getContext().getResources().getColor(R.color.placeholder_line_color), PorterDuff.Mode.SRC_IN);
        }
        return placeholderView;
    }

    /**
     * SecureRandom.nextInt(5) returns 0 to 4, one index for each of the five wave drawables.
     */
    private int getRandomWaveView() {
        return new int[]{R.drawable.audio_waves_1, R.drawable.audio_waves_2, R.drawable.audio_waves_3, R.drawable.audio_waves_4, R.drawable.audio_waves_5}[new SecureRandom().nextInt(5)];
    }

    /**
     * Encrypted notes show only a fixed message on the note colour, with black text on bright
     * colours and white on dark. Status is applied inline, and no lock, share or reminder icons
     * are set.
     */
    private View getSnapForEncryptedNote(ZNote zNote, int width, int height) {
        View encryptedNoteView = LayoutInflater.from(this.context).inflate(R.layout.encrypted_note, null);
        encryptedNoteView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        encryptedNoteView.layout(0, 0, encryptedNoteView.getMeasuredWidth(), encryptedNoteView.getMeasuredHeight());
        encryptedNoteView.setBackgroundColor(zNote.getColorForSnap());
        if (ColorUtil.isBrightColor(zNote.getColorForSnap())) {
            ((TextView) encryptedNoteView.findViewById(R.id.encrypted_note_text)).setTextColor(Color.BLACK);
        } else {
            ((TextView) encryptedNoteView.findViewById(R.id.encrypted_note_text)).setTextColor(Color.WHITE);
        }
        View statusContainer = encryptedNoteView.findViewById(R.id.status_container);
        CustomTextView statusInfo = (CustomTextView) encryptedNoteView.findViewById(R.id.status_info);
        // Same priority as checkNoteIsTrashed, written with the trashed test inverted: trashed
        // unless viewedFrom is 4, else deleted, else conflicted.
        if (!zNote.getTrashed() || zNote.getViewedFrom() == 4) {
            if (zNote.getRemoved()) {
                statusInfo.setText(R.string.notecard_deleted);
                statusContainer.setVisibility(View.VISIBLE);
            } else if (zNote.getConflicted()) {
                statusInfo.setText(R.string.note_conflicted_notebook);
                statusContainer.setVisibility(View.VISIBLE);
            }
        } else {
            statusInfo.setText(R.string.notecard_trashed);
            statusContainer.setVisibility(View.VISIBLE);
        }
        return encryptedNoteView;
    }

    /**
     * Text card: fills the cached layout, decides from the time, lock, share, audio and file flags
     * whether the bottom bar is needed, then lays out the card and writes the note text into its
     * SnapView.
     */
    private View getTextNoteLayout(SnapGenVariables snapGenVariables) {
        // A null note gives no view, because every later step reads note fields.
        if (snapGenVariables.getNote() == null) return null;
        int layout = snapGenVariables.getLayout();
        View textNoteLayout = null;
        // 0, 1, 6, 7 are grid layouts; 2 to 5 are list layouts
        switch (layout) {
            case 0:
            case 1:
            case 6:
            case 7:
                if (mTextNoteGridLayout == null) {
                    mTextNoteGridLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.new_note_grid_text_note, null);
                }
                textNoteLayout = mTextNoteGridLayout;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                if (mTextNoteListLayout == null) {
                    mTextNoteListLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.note_list_item_text_note, null);
                }
                textNoteLayout = mTextNoteListLayout;
                break;
        }
        if (textNoteLayout == null) return null;
        snapGenVariables.setView(textNoteLayout);

        // Modified time is skipped when isGroup is set, a flag getSnapshot fills from its
        // isAfterBackupCall argument; the bar decision then counts time as absent.
        boolean isSetModifiedTime = false;
        if (!snapGenVariables.isGroup()) {
            isSetModifiedTime = setModifiedTime(snapGenVariables.getNote(), textNoteLayout, snapGenVariables.getLayout());
        }
        // Order matters: lock status comes first because its result sets the share icon's padding,
        // and share status comes before the indicators because a visible share icon hides them.
        boolean isLockStatusSet = showOrHideLockStatus(snapGenVariables);
        boolean isShareStatusSet = showOrHideShareStatus(snapGenVariables, isLockStatusSet);
        boolean isAudioIndicatorSet = checkAndSetAudioIndicator(textNoteLayout, snapGenVariables.getNote(), isShareStatusSet);
        boolean isFileIndicatorSet = checkAndSetFileIndicator(textNoteLayout, snapGenVariables.getNote(), isShareStatusSet);
        // The bottom bar is hidden only when none of the five items shows, which gives the text
        // more room.
        if (!isSetModifiedTime && !isAudioIndicatorSet && !isLockStatusSet && !isShareStatusSet && !isFileIndicatorSet) {
            textNoteLayout.findViewById(R.id.bottom_snap_bar).setVisibility(View.GONE);
        } else {
            textNoteLayout.findViewById(R.id.bottom_snap_bar).setVisibility(View.VISIBLE);
        }

        // The card is laid out at its exact size before the SnapView is touched, because the
        // SnapView reads its own laid-out width and height.
        textNoteLayout.measure(View.MeasureSpec.makeMeasureSpec(snapGenVariables.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(snapGenVariables.getHeight(), View.MeasureSpec.EXACTLY));

        textNoteLayout.layout(0, 0, snapGenVariables.getWidth(), snapGenVariables.getHeight());
        textNoteLayout.setBackground(getBackground(snapGenVariables.getNote().getColorForSnap(), snapGenVariables.getLayout()));

        if (!TextUtils.isEmpty(snapGenVariables.getNote().getShortContent()) || snapGenVariables.getNote().getHasWebContent()) {
            SnapView snapView = (SnapView) textNoteLayout.findViewById(R.id.snap_view);
            snapView.setCustomFont(context, DisplayUtils.getFontPath(NoteBookBaseApplication.getInstance().getUserPreferences().getEditorFont(), context));
            snapView.setTextColor(ColorUtil.getTextColor(snapGenVariables.getNote().getColorForSnap()));
            snapView.setLinkTextColor(ColorUtil.getEditorLinkColor(context, snapGenVariables.getNote().getColorForSnap()));

            // The SnapView is re-measured at the size it received from the card layout, so its
            // text wraps at that width.
            snapView.measure(View.MeasureSpec.makeMeasureSpec(snapView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(snapView.getHeight(), View.MeasureSpec.EXACTLY));
            snapView.layout(0, 0, snapView.getMeasuredWidth(), snapView.getMeasuredHeight());

            // With the bottom bar visible and the editor font set to Roboto, the text is capped at
            // 5 lines.
            if(textNoteLayout.findViewById(R.id.bottom_snap_bar).getVisibility() == View.VISIBLE
                    && NoteBookBaseApplication.getInstance().getUserPreferences().getEditorFont().equals("Roboto")) {
                snapView.setMaxLines(5);
            }

            try {
                // A failure to build the description is logged and the card is still returned,
                // without note text.
                snapView.setDescription(snapGenVariables.getNote().getTitle(), snapGenVariables.getNote(), getNoteDataHelper(), snapGenVariables.getLayout(), false);
            } catch (Exception e) {
                Log.logException(e);
            }
        }

        // The status helpers run again after the text is filled; the lock result again sets the
        // share icon's padding.
        showOrHideReminderStatus(snapGenVariables);
        setNoteStatusForTextNote(snapGenVariables);

        boolean isLockViewSet = showOrHideLockStatus(snapGenVariables);
        showOrHideLockView(snapGenVariables);
        showOrHideShareStatus(snapGenVariables,isLockViewSet);
        return textNoteLayout;
    }

    /**
     * Text-with-image card: SnapView text plus a picture from the resource that
     * getViewBaseOnNoteType stored in SnapGenVariables; getzResource must not be null here.
     */
    private View getTextWithImageLayout(SnapGenVariables snapGenVariables) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View textWithImageLayout = null;
        int layout = snapGenVariables.getLayout();
        switch (layout) {
            case 0:
            case 1:
            case 6:
            case 7:
                textWithImageLayout = inflater.inflate(R.layout.note_grid_text_with_image_note, null);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                textWithImageLayout = inflater.inflate(R.layout.note_list_item_text_with_image_note, null);
                break;
        }

        if (textWithImageLayout == null) {
            return null;
        }

        // The card is laid out before filling so the SnapView and image view have real sizes to
        // measure against.
        textWithImageLayout.measure(View.MeasureSpec.makeMeasureSpec(snapGenVariables.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(snapGenVariables.getHeight(), View.MeasureSpec.EXACTLY));

        textWithImageLayout.layout(0, 0, textWithImageLayout.getMeasuredWidth(), textWithImageLayout.getMeasuredHeight());

        textWithImageLayout.setBackground(getBackground(snapGenVariables.getNote().getColorForSnap(), snapGenVariables.getLayout()));
        setModifiedTime(snapGenVariables.getNote(), textWithImageLayout, snapGenVariables.getLayout());

        if (!TextUtils.isEmpty(snapGenVariables.getNote().getShortContent()) || snapGenVariables.getNote().getHasWebContent()) {
            SnapView snapView = (SnapView) textWithImageLayout.findViewById(R.id.snap_view);
            snapView.setCustomFont(context, DisplayUtils.getFontPath(NoteBookBaseApplication.getInstance().getUserPreferences().getEditorFont(), context));
            snapView.setTextColor(ColorUtil.getTextColor(snapGenVariables.getNote().getColorForSnap()));
            snapView.setLinkTextColor(ColorUtil.getEditorLinkColor(context, snapGenVariables.getNote().getColorForSnap()));

            snapView.measure(View.MeasureSpec.makeMeasureSpec(snapView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(snapView.getHeight(), View.MeasureSpec.EXACTLY));
            snapView.layout(0, 0, snapView.getMeasuredWidth(), snapView.getMeasuredHeight());

            try {
                // Same description call as the plain text card, but with true as the last
                // argument.
                snapView.setDescription(snapGenVariables.getNote().getTitle(), snapGenVariables.getNote(), getNoteDataHelper(), snapGenVariables.getLayout(), true);
            } catch (Exception e) {
                Log.logException(e);
            }
        }

        ImageView snapImage = (ImageView) textWithImageLayout.findViewById(R.id.image_view);

        // The image view is sized to the whole card so that its width and height give the decode
        // target.
        snapImage.measure(View.MeasureSpec.makeMeasureSpec(snapGenVariables.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(snapGenVariables.getHeight(), View.MeasureSpec.EXACTLY));

        snapImage.layout(0, 0, snapImage.getMeasuredWidth(), snapImage.getMeasuredHeight());

        String previewPath = snapGenVariables.getzResource().getPreviewPath();
        String thumbPath = snapGenVariables.getzResource().getThumbPath();
        String path = snapGenVariables.getzResource().getPath();

        // Prefer the preview, then the thumbnail, then the original file
        if (StringExtensionsKt.isValidFilePath(previewPath)) {
            snapImage.setImageBitmap(ImageUtil.loadBitmapFromPath(previewPath, snapImage.getWidth(), snapImage.getHeight()));
        } else if (StringExtensionsKt.isValidFilePath(thumbPath)) {
            snapImage.setImageBitmap(ImageUtil.loadBitmapFromPath(thumbPath, snapImage.getWidth(), snapImage.getHeight()));
        } else if (StringExtensionsKt.isValidFilePath(path)) {
            snapImage.setImageBitmap(ImageUtil.loadBitmapFromPath(path, snapImage.getWidth(), snapImage.getHeight()));
        } else {
            // With no usable file a broken-image icon is fitted in the centre.
            snapImage.setImageDrawable(context.getResources().getDrawable(R.drawable.icn_image_broken_black));
            snapImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        // The view is stored before the status helpers, which find their targets through it.
        snapGenVariables.setView(textWithImageLayout);
        setNoteStatusForTextNote(snapGenVariables);
        showOrHideReminderStatus(snapGenVariables);
        showOrHideLockView(snapGenVariables);

        // The lock result sets the share icon's padding, and a visible share icon then hides the
        // audio and file indicators.
        boolean isShareStatusSet = showOrHideShareStatus(snapGenVariables, showOrHideLockStatus(snapGenVariables));
        checkAndSetAudioIndicator(textWithImageLayout, snapGenVariables.getNote(), isShareStatusSet);
        checkAndSetFileIndicator(textWithImageLayout, snapGenVariables.getNote(), isShareStatusSet);
        return textWithImageLayout;
    }

    /**
     * Flight and train cards share one layout. The structured content is stored in
     * SnapGenVariables so that isShowReminderStatus reads reminders from the reservation instead
     * of the note.
     */
    private View getTravelCardLayout(SnapGenVariables snapGenVariables, ZStructuredContent structuredContent, boolean isTrainCard) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View flightNoteLayout = null;

        int layout = snapGenVariables.getLayout();

        switch (layout) {
            case 0:
            case 1:
            case 6:
            case 7:
                flightNoteLayout = inflater.inflate(R.layout.flight_note_grid_snap_layout, null);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                flightNoteLayout = inflater.inflate(R.layout.flight_note_list_snap_layout, null);
                break;
        }
        if (flightNoteLayout == null) {
            return null;
        }

        // This must happen before showOrHideReminderStatus runs below.
        snapGenVariables.setStructuredContent(structuredContent);

        flightNoteLayout.measure(View.MeasureSpec.makeMeasureSpec(snapGenVariables.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(snapGenVariables.getHeight(), View.MeasureSpec.EXACTLY));
        flightNoteLayout.layout(0, 0, flightNoteLayout.getMeasuredWidth(), flightNoteLayout.getMeasuredHeight());

        String flightNumText;
        String confirmationNumText;
        String fromCodeText;
        String toCodeText;
        String departureTimeText;

        if (isTrainCard) {
            // getStructureObject must return the reservation type matching isTrainCard, and
            // structuredContent must not be null; a mismatch throws and is caught by
            // getViewBaseOnNoteType.
            ZSmartTrainReservation mZSmartTrainReservation = (ZSmartTrainReservation) structuredContent.getStructureObject(context);
            flightNumText = StringExtensionsKt.getStringToDisplay(mZSmartTrainReservation.getReservationFor().getTrainNumber());
            fromCodeText = StringExtensionsKt.getStringToDisplay(mZSmartTrainReservation.getReservationFor().getDepartureStation().getStationCode());
            toCodeText = StringExtensionsKt.getStringToDisplay(mZSmartTrainReservation.getReservationFor().getArrivalStation().getStationCode());
            departureTimeText = DateUtils.getFlightDepTimeInSnap(mZSmartTrainReservation.getReservationFor().getDepartureTime());
            confirmationNumText = mZSmartTrainReservation.getTicketNumber();
            // Train cards also change the background colour, the confirmation caption and the
            // icon; flight cards keep the layout's own.
            flightNoteLayout.findViewById(R.id.travelCardContainer).setBackgroundColor(ContextCompat.getColor(context, R.color.train_card_background));
            ((CustomTextView) flightNoteLayout.findViewById(R.id.tv_confirmation)).setText(R.string.caption_pnr);
            ((ImageView) flightNoteLayout.findViewById(R.id.flightIcon)).setImageResource(R.drawable.ic_train);
        } else {
            ZSmartFlightReservation mZSmartFlightReservation = (ZSmartFlightReservation) structuredContent.getStructureObject(context);
            // The flight number is the airline code followed directly by the flight number, with
            // no separator.
            flightNumText = StringExtensionsKt.getStringToDisplay(mZSmartFlightReservation.getReservationFor().getAirline().getIataCode()) +
                    StringExtensionsKt.getStringToDisplay(mZSmartFlightReservation.getReservationFor().getFlightNumber());
            fromCodeText = StringExtensionsKt.getStringToDisplay(mZSmartFlightReservation.getReservationFor().getDepartureAirport().getIataCode());
            toCodeText = StringExtensionsKt.getStringToDisplay(mZSmartFlightReservation.getReservationFor().getArrivalAirport().getIataCode());
            departureTimeText = DateUtils.getFlightDepTimeInSnap(mZSmartFlightReservation.getReservationFor().getDepartureTime());
            confirmationNumText = mZSmartFlightReservation.getReservationNumber();
        }

        ((CustomTextView) flightNoteLayout.findViewById(R.id.tv_flight_num)).setText(flightNumText);
        ((CustomTextView) flightNoteLayout.findViewById(R.id.fromAirportCode)).setText(fromCodeText);
        ((CustomTextView) flightNoteLayout.findViewById(R.id.toAirportCode)).setText(toCodeText);
        ((CustomTextView) flightNoteLayout.findViewById(R.id.tv_departure_time)).setText(departureTimeText);
        ((CustomTextView) flightNoteLayout.findViewById(R.id.tv_confirmation_num)).setText(confirmationNumText);

        // The view is stored before the status helpers so they can find their target views.
        snapGenVariables.setView(flightNoteLayout);

        checkNoteIsTrashed(snapGenVariables);
        showOrHideReminderStatus(snapGenVariables);

        boolean isLockViewSet = showOrHideLockStatus(snapGenVariables);
        showOrHideLockView(snapGenVariables);
        showOrHideShareStatus(snapGenVariables, isLockViewSet);
        return flightNoteLayout;
    }

    /**
     * Fallback card for unsupported types and versions. It shows only the title, icon and
     * description, and sets only the lock status and lock view.
     */
    private View getUnknownNoteType(SnapGenVariables snapGenVariables) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View unknownNoteTypeLayout = null;
        int layout = snapGenVariables.getLayout();
        switch (layout) {
            case 0:
            case 1:
            case 6:
            case 7:
            case 2:
            case 3:
            case 4:
            case 5:
                unknownNoteTypeLayout = inflater.inflate(R.layout.note_grid_unknown, null);
                break;
        }

        if(unknownNoteTypeLayout == null) {
            return null;
        }

        snapGenVariables.setView(unknownNoteTypeLayout);

        unknownNoteTypeLayout.measure(View.MeasureSpec.makeMeasureSpec(snapGenVariables.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(snapGenVariables.getHeight(), View.MeasureSpec.EXACTLY));
        unknownNoteTypeLayout.layout(0, 0, unknownNoteTypeLayout.getMeasuredWidth(), unknownNoteTypeLayout.getMeasuredHeight());

        ImageView imageView = (ImageView) unknownNoteTypeLayout.findViewById(R.id.icon);
        CustomTextView mDescTextView = (CustomTextView) unknownNoteTypeLayout.findViewById(R.id.description);

        // List codes give the icon its natural height; grid codes make it full card height and
        // centred.
        if(layout == 2 || layout == 3 || layout == 4 || layout == 5) {
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            RelativeLayout.LayoutParams mDescParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mDescParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // The description starts two thirds of the way down the card, e.g. 200 px on a 300 px
            // card.
            mDescParam.setMargins(0, (int) (snapGenVariables.getHeight()/1.5), 0, 0);
            mDescTextView.setLayoutParams(mDescParam);
        } else {
            RelativeLayout.LayoutParams mImageViewParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, snapGenVariables.getHeight());
            mImageViewParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            imageView.setLayoutParams(mImageViewParam);

            RelativeLayout.LayoutParams mDescParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mDescParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            mDescParam.setMargins(0, (int) (snapGenVariables.getHeight()/1.5), 0, 0);
            mDescTextView.setLayoutParams(mDescParam);
        }

        CustomTextView mTitle = (CustomTextView) unknownNoteTypeLayout.findViewById(R.id.title);
        ZNote mNote = snapGenVariables.getNote();
        // A null note or empty title hides the title view.
        if(mNote != null && !TextUtils.isEmpty(mNote.getTitle())) {
            mTitle.setText(mNote.getTitle());
        } else {
            mTitle.setVisibility(View.GONE);
        }

        showOrHideLockStatus(snapGenVariables);
        showOrHideLockView(snapGenVariables);
        return unknownNoteTypeLayout;
    }

    // Picks the snapshot layout matching the note's type, smart type and version support.
    private View getViewBaseOnNoteType(SnapGenVariables snapGenVariables) {
        View view = null;
        // The note and its type template must not be null; the template's type string decides the
        // category.
        boolean isNoteInSupportedCategory = ZNoteType.isNoteTypeSupported(snapGenVariables.getNote().getZNoteTypeTemplate().getType());
        if (isNoteInSupportedCategory) {
            // 1 is the ZNML version supported by this build
            if (snapGenVariables.getNote().getZnmlVersion() > 1) {
                Log.d("Notes", "UnSupported note type : " + "ZNML Version" + ", " + "ZNML Version" + " : " + snapGenVariables.getNote().getZnmlVersion() + ", Build Config Version : " + 1);
                view = getUnknownNoteType(snapGenVariables);
            } else if (snapGenVariables.getNote().getTypeVersion() > snapGenVariables.getNote().getZNoteTypeTemplate().getVersion()) {
                Log.d("Notes", "UnSupported note type " + "version" + ", " + "Type Version" + " : " + snapGenVariables.getNote().getTypeVersion() + ", Template Version : " + snapGenVariables.getNote().getZNoteTypeTemplate().getVersion());
                view = getUnknownNoteType(snapGenVariables);
            } else if (snapGenVariables.getNote().getSmartTemplateId() != 0 && (this.noteDataHelper.getZSmartTypeTemplateForId(snapGenVariables.getNote().getSmartTemplateId()) == null || !ZSmartType.isSmartTypeSupported(this.noteDataHelper.getZSmartTypeTemplateForId(snapGenVariables.getNote().getSmartTemplateId()).getType()))) {
                ZSmartTypeTemplate zSmartTypeTemplate = this.noteDataHelper.getZSmartTypeTemplateForId(snapGenVariables.getNote().getSmartTemplateId());
                ContentUtilOutline.logUnsupportedSmartTemplate("UnSupported smart template not supported : ", zSmartTypeTemplate != null ? zSmartTypeTemplate.getType() : null, "Notes");
                view = getUnknownNoteType(snapGenVariables);
            } else if (snapGenVariables.getNote().getIsEncrypted()) {
                view = getSnapForEncryptedNote(snapGenVariables.getNote(), snapGenVariables.getWidth(), snapGenVariables.getHeight());
            } else {
                try {
                    // Smart types map to a small code first; an unmatched string leaves c at its
                    // start value, which no case handles, so view stays null.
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
                        switch (c) {
                            case 0: { // flight
                                snapGenVariables.setTravelCard(true);
                                // A positive structured content id selects that record; otherwise
                                // the data helper chooses which reservation to show, with the
                                // second argument false for flights.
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
                            // Bookmark and recipe smart notes share the bookmark builder, which
                            // itself checks RECIPE_JSON before BOOKMARK_JSON.
                            case 2: // bookmark
                            case 3: { // recipe
                                view = getBookmarkNoteLayout(snapGenVariables);
                                break;
                            }
                        }
                    } else {
                        // Plain note types map to codes; note/mixed and note/text both end up in
                        // the first group, and an unmatched type reaches the default case and gets
                        // the unknown card.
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
                        switch (c) {
                            // Text and mixed notes scan resources in order. The first image or GIF
                            // gives the image card, a non-audio other resource gives plain text,
                            // and audio is skipped unless it is last: [audio, image] gives image,
                            // [file, image] gives text.
                            case 0:
                            case 1:
                                if (snapGenVariables.getNote().getResources().size() > 0) {
                                    for (int i = 0; i < snapGenVariables.getNote().getResources().size(); i++) {
                                        ZResource zResource = snapGenVariables.getNote().getResources().get(i);
                                        if (ZResource.isImage(zResource.getMimeType()) || ZResource.isGif(zResource.getMimeType())) {
                                            snapGenVariables.setzResource(zResource);
                                            view = getTextWithImageLayout(snapGenVariables);
                                            break;
                                        } else if (ZResource.isAudio(zResource.getMimeType())) {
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
                                // The resource list is reset before the first resource's download
                                // state is read.
                                snapGenVariables.getNote().resetResources();
                                if (snapGenVariables.getNote().getResources() != null && snapGenVariables.getNote().getResources().size() > 0) {
                                    ZResource zResource = snapGenVariables.getNote().getResources().get(0);
                                    // A downloaded first resource gets the image card; one not yet
                                    // downloaded gets the generic placeholder. A note without
                                    // resources also goes to the image card, which then shows the
                                    // broken-image placeholder.
                                    if (zResource.isDownloaded()) {
                                        view = getImageNoteLayout(snapGenVariables);
                                    } else {
                                        view = getPlaceholderView(snapGenVariables);
                                    }
                                } else {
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
                                    // Video: no valid preview and either not downloaded or without
                                    // a valid file path gives a file card; anything else gets the
                                    // image card with its thumbnail.
                                    if (isValidVideoFile(zResource)) {
                                        if ((!StringExtensionsKt.isValidFilePath(zResource.getPreviewPath())) && ((!zResource.isDownloaded()) || (!StringExtensionsKt.isValidFilePath(zResource.getPath())))) {
                                            view = getFileNoteLayout(snapGenVariables);
                                        } else {
                                            view = getImageNoteLayout(snapGenVariables);
                                        }
                                    } else if (zResource.isDownloaded() && !TextUtils.isEmpty(zResource.getMimeType())) {
                                        // Other downloaded files with a MIME type use the image
                                        // card only for images and for PDFs that are not password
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
                    // Any builder exception is logged and view stays null, so getSnapshot then
                    // returns null for this layout.
                    Log.logException(ex);
                }
            }
        } else {
            // An unsupported type category goes straight to the unknown card.
            view = getUnknownNoteType(snapGenVariables);
            Log.d("Notes", "UnSupported note type : " + snapGenVariables.getNote().getZNoteTypeTemplate().getType());
        }
        return view;
    }

    /**
     * Codes 2 to 5 are list layouts; every other value, including unknown codes, counts as grid
     * here.
     */
    private boolean isListLayout(SnapGenVariables snapGenVariables) {
        return snapGenVariables.getLayout() == 2 || snapGenVariables.getLayout() == 3 || snapGenVariables.getLayout() == 4 || snapGenVariables.getLayout() == 5;
    }

    /**
     * The unlocked icon is shown only while lock mode is on, the note itself is locked and the
     * lock session has not expired.
     */
    private boolean isNeedToShowLockStatus(ZNote zNote) {
        return WebNoteEditorOutline.isLockModeEnabled() && zNote.isLocked() && !NoteBookBaseApplication.getInstance().getUserPreferences().isLockSessionExpired();
    }

    /**
     * The first call for a note with a notebook id and no stored answer queries the helper and
     * stores the result on the note; later calls reuse it. No notebook id and no stored answer
     * gives false.
     */
    private boolean isNoteBookLocked(ZNote zNote) {
        if (zNote.getNotebookId() != null && zNote.getNoteBookLockVerified() == null) {
            boolean isLocked = getNoteDataHelper().isNotebookLocked(zNote.getNotebookId());
            zNote.setNoteBookLockVerified(isLocked);
            return isLocked;
        } else if (zNote.getNoteBookLockVerified() != null) {
            return zNote.getNoteBookLockVerified().booleanValue();
        }
        return false;
    }

    /**
     * True at the first reminder whose type is "reminder/time" and which is not removed; an empty
     * list gives false.
     */
    private boolean isReminderAvailable(List<ZReminder> list) {
        for (ZReminder reminder : list) {
            if (!TextUtils.isEmpty(reminder.getType()) && reminder.getType().equals("reminder/time") && !reminder.getRemoved())
                return true;
        }
        return false;
    }

    /**
     * Structured content, set only by the travel builder, takes precedence: its reminders are
     * reset and checked. Otherwise the note's reminders are used, and a true reminderAvailable
     * flag alone returns true provided the list is not null.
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
            if (reminders != null && (snapGenVariables.getNote().getReminderAvailable() || reminders.size() > 0)) {
                if (snapGenVariables.getNote().getReminderAvailable()) {
                    return true;
                }
                return isReminderAvailable(reminders);
            }
        }
        return false;
    }

    /**
     * True for PDF resources that FileCardUtils does not report as password protected; the image
     * card can draw these.
     */
    private boolean isValidPdfFileWithSnap(ZResource zResource) {
        return ZResource.isPdf(zResource.getMimeType()) && !FileCardUtils.isPasswordProtectedFile(zResource.getPath());
    }

    private boolean isValidVideoFile(final ZResource zResource) {
        return ZResource.isVideo(zResource.getMimeType());
    }

    /**
     * The index selects both the layout passed to getSnapshot and the filename suffix: 0/1 grid,
     * 2/3 list, 4/5 tablet list, 6/7 tablet grid, with even values portrait and odd values
     * landscape.
     */
    private void processSnaps(ZNote note, int layout) {
        // isAfterBackupCall is false here, so status lines and modified time are drawn.
        Bitmap snapshot = getSnapshot(note, layout, false);
        // An unknown code keeps the empty suffix, so the file is named after the note alone.
        String fileName = "";
        switch (layout) {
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
                fileName = "_snap_tab_grid_port";
                break;
            }
            case 7: {
                fileName = "_snap_tab_grid_land";
                break;
            }
        }
        // Image notes get a .jpg extension. saveSnapshot below encodes JPEG at quality 80 for
        // note/image and PNG otherwise, so the path is resolved first and then written.
        String fPath = storageUtils.saveSnapshot("snapshot", note.getName() + fileName, ContentUtilOutline.isNoteOfType(note, "note/image") ? "jpg" : "png");
        saveSnapshot(snapshot, fPath, note);
    }

    /**
     * Draws the drawable into a new bitmap and repaints pixels that lie within 15 of sourceColor
     * on each of red, green and blue with targetColor's RGB, keeping each pixel's alpha. Fully
     * transparent pixels are left alone.
     */
    private Drawable replaceColorInDrawable(Drawable drawable, int sourceColor, int targetColor, int width, int height) {
        if (drawable == null)
            return null;
        try {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();

            if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
                // A drawable without an intrinsic size uses the given width and height, or 208 by
                // 72 when those are not positive.
                intrinsicWidth = width > 0 ? width : 208;
                intrinsicHeight = height > 0 ? height : 72;
            }

            Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            drawable.draw(canvas);

            int[] pixels = new int[intrinsicWidth * intrinsicHeight];
            bitmap.getPixels(pixels, 0, intrinsicWidth, 0, 0, intrinsicWidth, intrinsicHeight);

            int sourceRed = Color.red(sourceColor);
            int sourceGreen = Color.green(sourceColor);
            int sourceBlue = Color.blue(sourceColor);
            int TOLERANCE = 15;

            for (int i = 0; i < pixels.length; i++) {
                int pixel = pixels[i];
                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);
                int alpha = Color.alpha(pixel);

                // With source (100,100,100), a pixel (110,92,100) at alpha 128 matches and becomes
                // the target RGB at alpha 128; a pixel (116,100,100) does not.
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
            // On failure the original drawable is returned unchanged, so the card still shows the
            // unrecoloured wave.
            Log.logException(e);
            return drawable;
        }
    }

    /**
     * Grid codes colour the description container and list codes colour the image container, then
     * the favicon views are hidden and the link icon is shown.
     */
    private void setDefaultBookmarkThumbnail(View view, SnapGenVariables snapGenVariables) {
        if (snapGenVariables.getLayout() == 0 ||
                snapGenVariables.getLayout() == 1 ||
                snapGenVariables.getLayout() == 6 ||
                snapGenVariables.getLayout() == 7) {
            view.findViewById(R.id.description_container).setBackgroundColor(context.getResources().getColor(R.color.bookmark_snap_no_fav_color));
        } else {
            view.findViewById(R.id.bookmark_img_container).setBackgroundColor(context.getResources().getColor(R.color.bookmark_snap_no_fav_color));
        }
        view.findViewById(R.id.bookmark_bg_img).setVisibility(View.GONE);
        view.findViewById(R.id.bookmark_fav_icon).setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.bookmark_image)).setImageDrawable(context.getResources().getDrawable(R.drawable.icn_link_card_without_favicon));
    }

    /**
     * Returns the show-time preference, whether or not a date was written. The view is not
     * null-checked, so every layout passed here must contain note_card_modified_time.
     */
    private boolean setModifiedTime(ZNote zNote, View view, int layout) {
        CustomTextView customTextView = (CustomTextView) view.findViewById(R.id.note_card_modified_time);
        if (NoteBookBaseApplication.getInstance().getUserPreferences().isShowTimeOnNote()) {
            customTextView.setVisibility(View.VISIBLE);
            customTextView.setTextColor(ColorUtil.getDateTextColor(context, zNote.getColorForSnap().intValue()));
            // Locked image notes in grid layouts get a fixed light text colour, because the date
            // sits over the picture.
            if (zNote.getZNoteTypeTemplate().getType().equals("note/image") && zNote.isLocked() && (layout == 1 || layout == 0 ||
                    layout == 6 || layout == 7)) {
                customTextView.setTextColor(NoteBookApplication.getContext().getResources().getColor(R.color.more_option_white_60));
            }

            // Onboarding notes and notes without a modified date keep the layout's placeholder
            // text.
            if (zNote.getLastModifiedDate() != null && !zNote.isOnboarding()) {
                customTextView.setText(DateUtils.getDateAsStringForSnapshot(zNote.getLastModifiedDate(), context));
            }
        } else {
            customTextView.setVisibility(View.GONE);
        }
        return NoteBookBaseApplication.getInstance().getUserPreferences().isShowTimeOnNote();
    }

    /**
     * Text layouts show status directly in status_info rather than in a container. This method
     * only makes it visible, and it returns early for group snapshots.
     */
    private void setNoteStatusForTextNote(SnapGenVariables snapGenVariables) {
        if (snapGenVariables.isGroup())
            return;

        CustomTextView customTextView = (CustomTextView) snapGenVariables.getView().findViewById(R.id.status_info);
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

    /**
     * A full-size thumbnail hides the favicon views and crops the bitmap to fill the image view.
     */
    private void setThumbnailBitmapForBookmarkSnap(View view, Bitmap bitmap) {
        view.findViewById(R.id.bookmark_bg_img).setVisibility(View.GONE);
        view.findViewById(R.id.bookmark_fav_icon).setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.bookmark_image)).setImageBitmap(bitmap);
        ((ImageView) view.findViewById(R.id.bookmark_image)).setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Grid wrapper that logs any exception; setupSmartTranscriptPreview has its own catch as well.
     */
    private void setupSmartTranscriptGridLayout(View view, SnapGenVariables variables, ZStructuredContent contentData) {
        try {
            setupSmartTranscriptPreview(view, variables, contentData);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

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
        // Only the note's short content is used; the structured content argument is not read.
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
            
            // Nothing printable means no preview and no layout changes.
            if (TextUtils.isEmpty(firstLine)) {
                return;
            }
            
            // Find description container
            View descriptionContainer = itemView.findViewById(R.id.description_container);
            if (descriptionContainer == null) {
                return;
            }
            
            // The cast requires description_container to be a RelativeLayout; any other type
            // throws and the catch below logs it.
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
                // The margins above and below are half the grid padding.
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
            // The container is looked up by id first, so a second call on the same view updates it
            // instead of adding another.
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
                // A container found under another parent is moved into description_container
                // before its rules are updated.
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
            // The icon is a square whose side is the list text size, so it lines up with one line
            // of text.
            if (icon == null) {
                icon = new AppCompatImageView(context, null);
                icon.setId(R.id.transcript_preview_icon);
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
            // The text view is forced visible and given the editor font, the note text colour and
            // one ellipsised line at the list text size in pixels.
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
            // The duration view is hidden here too, on top of the hiding done in
            // getAudioNoteLayout.
            if (durationText != null) {
                durationText.setVisibility(View.GONE);
            }
            
            // Hide shade (not needed for list layout)
            RelativeLayout transcriptPreviewShadeParent = (RelativeLayout) descriptionContainer.getParent();
            // The shade made by the grid variant is hidden if present; descriptionContainer's
            // parent must be a RelativeLayout for the cast above.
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
        // Only the note's short content is used; the structured content argument is not read.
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
            
            // description_container must exist and sit in a RelativeLayout; a missing view throws
            // and is logged by the catch below.
            RelativeLayout transcriptPreviewParent = (RelativeLayout) descriptionContainer.getParent();
            if (transcriptPreviewParent == null) {
                return;
            }
            
            // Get note color for theming
            int noteColor = vars.getNote().getColor();
            boolean isListLayout = isListLayout(vars);
            
            // Create the shade at the bottom of the card if missing
            View transcriptPreviewShade = transcriptPreviewParent.findViewById(R.id.transcript_preview_shade);
            // The shade is created once per parent and found by id on later calls.
            if (transcriptPreviewShade == null) {
                // Create the shade as a child of transcriptPreviewParent
                transcriptPreviewShade = new View(context);
                transcriptPreviewShade.setId(R.id.transcript_preview_shade);
                // The shade height is 45% of the card height in list layouts and 35% in grid, so a
                // 300 px grid card gives 105 px.
                RelativeLayout.LayoutParams shadeParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, // Match transcriptPreviewParent width
                    (int) (vars.getHeight() * (isListLayout ? 0.45f : 0.35f)) // Make it responsive to note height
                );
                shadeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                transcriptPreviewShade.setLayoutParams(shadeParams);
                transcriptPreviewParent.addView(transcriptPreviewShade, 0); // Add at index 0 to be behind other views
            }
            
            // Apply shade styling (no rounded corners)
            int darkerColor = ColorUtil.getDarkerColor(noteColor);
            int shadeColor = ColorUtil.getColorWithAlpha(darkerColor, 0.25f);
            transcriptPreviewShade.setBackgroundColor(shadeColor);

            // Create or get transcript preview container
            LinearLayout transcriptPreviewContainer = transcriptPreviewParent.findViewById(R.id.transcript_preview_container);
            // The preview container sits above the modified time and is found by id on later
            // calls, so it is not added twice.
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
                // The bottom margin is a third of the grid padding; the side padding is the full
                // grid padding.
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
                // The icon is a square the size of the text, with a margin before the text.
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams((int) textSize, (int) textSize);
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
    
    /**
     * Sets the unlocked icon and returns isNeedToShowLockStatus for the note, also when the view
     * or lock_status is missing, so callers can use the result for layout choices.
     */
    private boolean showOrHideLockStatus(SnapGenVariables snapGenVariables) {
        if (snapGenVariables.getView() != null) {
            View lockStatus = snapGenVariables.getView().findViewById(R.id.lock_status);
            if (lockStatus != null) {
                if (isNeedToShowLockStatus(snapGenVariables.getNote())) {
                    // Image notes whose first resource is an image always use the white icon and
                    // sketch notes always the black one. An image note whose first resource is not
                    // an image falls through to the brightness rule.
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
                    // of the first resource. Travel cards otherwise always count as dark. A note
                    // with no resources uses the note colour.
                    boolean isBrightColor = (snapGenVariables.getNote().getResources() != null && snapGenVariables.getNote().getResources().size() > 0 && (ContentUtilChecks.hasNoteType(snapGenVariables.getNote(), "note/file")
                    || ContentUtilChecks.hasNoteType(snapGenVariables.getNote(), "note/video")))
                            ? ColorUtil.isBrightColor(FileCardUtils.getFileNoteColor(snapGenVariables.getNote().getResources().get(0).getMimeType()))
                            : !snapGenVariables.isTravelCard() && ColorUtil.isBrightColor(snapGenVariables.getNote().getColorForSnap());
                    ((ImageView) lockStatus).setImageResource((isBrightColor) ? R.drawable.icn_unlock_black_preview : R.drawable.icn_unlock_white_preview);
                    // Any other note shows the icon in the colour the brightness rule picked.
                    lockStatus.setVisibility(View.VISIBLE);
                } else {
                    // Hidden when lock mode is off, the note is unlocked or the session has
                    // expired; in the expired case showOrHideLockView draws the blurred overlay
                    // instead.
                    lockStatus.setVisibility(View.GONE);
                }
            }
        }
        return isNeedToShowLockStatus(snapGenVariables.getNote());
    }

    /**
     * Draws a blurred overlay for locked notes, or notes in locked notebooks, when lock mode is on
     * and the lock session has expired. Returns true only in that case.
     */
    private boolean showOrHideLockView(SnapGenVariables snapGenVariables) {
        if (snapGenVariables.getView() != null && snapGenVariables.getNote() != null) {
            boolean needToHide = false;
            if (snapGenVariables.getNote().getNotebookId() != null) {
                // The notebook lock is queried on every call, unlike isNoteBookLocked, which
                // stores the answer on the note.
                needToHide = noteDataHelper.isNotebookLocked(snapGenVariables.getNote().getNotebookId());
            }
            if ((snapGenVariables.getNote().isLocked() || needToHide) && WebNoteEditorChecks.isLockModeEnabled()) {
                // Brightness rule shared with the other status helpers: file and video notes use
                // their file-type colour, everything else the snap colour.
                boolean isBrightColor = (snapGenVariables.getNote().getResources() != null && snapGenVariables.getNote().getResources().size() > 0 && (ContentUtilChecks.hasNoteType(snapGenVariables.getNote(), "note/file")
                        || ContentUtilChecks.hasNoteType(snapGenVariables.getNote(), "note/video")))
                        ? ColorUtil.isBrightColor(FileCardUtils.getFileNoteColor(snapGenVariables.getNote().getResources().get(0).getMimeType()))
                        : ColorUtil.isBrightColor(snapGenVariables.getNote().getColorForSnap());
                ImageView lockedImage = (ImageView) snapGenVariables.getView().findViewById(R.id.locked_image);
                if (NoteBookBaseApplication.getInstance().getUserPreferences().isLockSessionExpired()) {
                    View noteCardModifiedTime = snapGenVariables.getView().findViewById(R.id.note_card_modified_time);
                    int modifiedTimeVisibility = noteCardModifiedTime != null ? noteCardModifiedTime.getVisibility() : View.GONE;
                    if (noteCardModifiedTime != null) {
                        noteCardModifiedTime.setVisibility(View.GONE);
                    }
                    ImageView shareStatus = (ImageView) snapGenVariables.getView().findViewById(R.id.share_status);
                    int shareStatusVisibility = shareStatus != null ? shareStatus.getVisibility() : View.GONE;
                    if (shareStatus != null) {
                        shareStatus.setVisibility(View.GONE);
                    }
                    // The card is captured while the modified time and share icon are hidden, so
                    // neither is baked into the blurred background. Their earlier visibility is
                    // restored right after the capture. That hide-capture-restore order must stay together.
                    Bitmap lockBackgroundBitmap = BlurBuilder.blur(context, getSnapshot(snapGenVariables.getView(), snapGenVariables.getWidth(), snapGenVariables.getHeight(), Bitmap.Config.ARGB_8888));
                    // If the blur returns null the description stays visible and only the lock
                    // icon is added.
                    if (lockBackgroundBitmap != null) {
                        lockedImage.setBackground(new BitmapDrawable(NoteBookApplication.getContext().getResources(), lockBackgroundBitmap));
                        View descriptionContainer = snapGenVariables.getView().findViewById(R.id.description_container);
                        if (descriptionContainer != null) {
                            descriptionContainer.setVisibility(View.GONE);
                        }
                    }
                    if (noteCardModifiedTime != null) {
                        noteCardModifiedTime.setVisibility(modifiedTimeVisibility);
                    }
                    if (shareStatus != null) {
                        shareStatus.setVisibility(shareStatusVisibility);
                    }
                    lockedImage.setVisibility(View.VISIBLE);
                    // Icon choice: bookmark and image notes use black in list and white in grid,
                    // travel cards use white, and other notes use black on bright colours and
                    // white on dark.
                    lockedImage.setImageResource((ContentUtilChecks.hasNoteType(snapGenVariables.getNote(), "note/bookmark")
                            ? (snapGenVariables.getLayout() == 2 || snapGenVariables.getLayout() == 3 || snapGenVariables.getLayout() == 4
                            || snapGenVariables.getLayout() == 5)
                            : !snapGenVariables.isTravelCard() && (ContentUtilChecks.hasNoteType(snapGenVariables.getNote(), "note/image")
                            ? (snapGenVariables.getLayout() == 2 || snapGenVariables.getLayout() == 3 || snapGenVariables.getLayout() == 5
                            || snapGenVariables.getLayout() == 4)
                            : isBrightColor)) ? R.drawable.ic_outside_lock_black : R.drawable.ic_outside_lock_white);
                    return true;
                }
                // While the session is still open the overlay stays hidden; showOrHideLockStatus
                // shows the unlocked icon in that state.
                lockedImage.setVisibility(View.GONE);
            } else {
                // Notes that are neither locked nor in a locked notebook, or any note while lock
                // mode is off, hide the overlay; the view must contain locked_image.
                snapGenVariables.getView().findViewById(R.id.locked_image).setVisibility(View.GONE);
            }
        }
        return false;
    }

    /**
     * Reminder icon rule: image and document notes whose first resource is an image get white,
     * sketch notes get black, file and video notes follow their file-type colour, travel cards get
     * white and other notes follow the note colour.
     */
    private void showOrHideReminderStatus(SnapGenVariables snapGenVariables) {
        if (snapGenVariables.getView() != null) {
            View reminderStatus = snapGenVariables.getView().findViewById(R.id.reminder_status);
            if (reminderStatus != null) {
                if (isShowReminderStatus(snapGenVariables)) {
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
                    // An image or document note whose first resource is not an image falls through
                    // to this rule and is treated by note colour.
                    boolean isBrightColor = (snapGenVariables.getNote().getResources() != null && snapGenVariables.getNote().getResources().size() > 0 && (ContentUtilChecks.hasNoteType(snapGenVariables.getNote(), "note/file")
                            || ContentUtilChecks.hasNoteType(snapGenVariables.getNote(), "note/video")))
                            ? ColorUtil.isBrightColor(FileCardUtils.getFileNoteColor(snapGenVariables.getNote().getResources().get(0).getMimeType()))
                            : !snapGenVariables.isTravelCard() && ColorUtil.isBrightColor(snapGenVariables.getNote().getColorForSnap());
                    ((ImageView) reminderStatus).setImageResource((isBrightColor) ? R.drawable.icn_reminder_black_preview : R.drawable.icn_reminder_white_preview);
                    reminderStatus.setVisibility(View.VISIBLE);
                } else {
                    reminderStatus.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Picks the share icon by sharing kind and brightness and returns whether it is visible.
     * isOnLeft drops the right padding: padding 12 gives (12, 12, 0, 12) when true and 12 on all
     * sides when false.
     */
    private boolean showOrHideShareStatus(SnapGenVariables snapGenVariables, boolean isOnLeft) {
        int visibility = View.GONE;
        int resId = R.drawable.icn_unlock_black_preview;
        if (snapGenVariables != null && snapGenVariables.getView() != null) {
            if (snapGenVariables.getNote() != null) {
                // Built for each call; it answers whether the note id appears among notes shared
                // with the user.
                PrivateShareDataHelper preferencesHelper = new PrivateShareDataHelper(getNoteDataHelper());
                boolean isNotePublic = snapGenVariables.getNote().getSharedPublic();
                boolean isNoteSharedToMe = preferencesHelper.isNoteSharedWithMe(snapGenVariables.getNote().getId());
                if (isNotePublic || isNoteSharedToMe) {
                    // Travel cards always count as dark, and other notes start from the snap
                    // colour's brightness.
                    boolean isBrightIcon = !snapGenVariables.isTravelCard()
                            && ColorUtil.isBrightColor(snapGenVariables.getNote().getColorForSnap());
                    // Image notes with an image first resource are dark, file and video notes
                    // follow their file-type colour, and sketch notes without resources are
                    // bright.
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
                    // Shared-with-me takes priority over public, and each kind has one icon for
                    // bright and one for dark backgrounds.
                    resId = isNoteSharedToMe
                            ? isBrightIcon ? R.drawable.icn_shared_black : R.drawable.icn_shared_white
                            : isNotePublic
                            ? isBrightIcon ? R.drawable.ic_icn_shared_public_private : R.drawable.ic_icn_shared_public_private_light
                            : isBrightIcon ? R.drawable.ic_public_black : R.drawable.ic_public_white;
                    visibility = View.VISIBLE;
                }
            }
            // Padding, image and visibility are always written, so a note that is no longer shared
            // has the icon hidden on a reused layout.
            ImageView shareStatus = (ImageView) snapGenVariables.getView().findViewById(R.id.share_status);
            if (shareStatus != null) {
                int padding = (int) context.getResources().getDimension(R.dimen.snapshot_grid_padding);
                shareStatus.setPadding(padding, padding, (isOnLeft) ? 0 : padding, padding);
                shareStatus.setImageResource(resId);
                shareStatus.setVisibility(visibility);
            }
        }
        return visibility == View.VISIBLE;
    }

    /**
     * Stacks two card bitmaps in the group layout and returns the drawn group, or null when either
     * bitmap or the inflated layout is missing.
     */
    public Bitmap generateGroupBitmapFromBitmaps(Bitmap topBitmap, Bitmap bottomBitmap, boolean isOnboarding, int width) {
        if (topBitmap != null && bottomBitmap != null) {
            int groupedBitmapSize;
            int margin;
            // Onboarding groups on tablets take their size and margin from the onboarding helpers
            // and the width argument; everything else uses the regular card size.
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
                // Bottom is added first at full size and top second, shrunk by the margin, so top
                // is drawn above it: size 300 with margin 20 gives 300 and 280.
                for (int i = groupBitmaps.size() - 1; i >= 0; i--) {
                    ImageView bitmapView = new ImageView(context);
                    FrameLayout.LayoutParams frameLayoutParams;
                    if (i == 1) {
                        frameLayoutParams = new FrameLayout.LayoutParams(groupedBitmapSize, groupedBitmapSize);
                    } else {
                        int innerSize = groupedBitmapSize - margin;
                        frameLayoutParams = new FrameLayout.LayoutParams(innerSize, innerSize);
                    }
                    frameLayoutParams.gravity = Gravity.CENTER;
                    bitmapView.setLayoutParams(frameLayoutParams);
                    bitmapView.setImageBitmap(groupBitmaps.get(i));
                    groupedBitmapContainer.addView(bitmapView);
                }
                return getSnapshot(groupedBitmapLayout, groupedBitmapSize, groupedBitmapSize, Bitmap.Config.ARGB_8888);
            }
        }
        return null;
    }



    /**
     * Writes one snapshot file per code in layouts. Saved notes (id greater than 0) are stored
     * again after each file, and their group snapshot is regenerated at the end.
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
     * Same per-layout loop as generateSnapshots but without regenerating the group snapshot.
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
     * Regenerates the group bitmap without a handler.
     */
    public void generateGroupSnapForGrid(ZNoteGroup group) {
        generateSnapshotForGroup(group, null);
    }

    /**
     * Uses the regular card margin and width and the current grid layout code.
     */
    public Bitmap generateSnapshotForGroup(ZNoteGroup group, Handler handler) {
        int margin = DisplayUtils.getNoteCardMargin(context,NBUtil.isMultiWindow(context));
        int cardWidth = DisplayUtils.getNoteCardWidthHeightWithoutMargin(context,NBUtil.isMultiWindow(context));
        return generateBitmapForGroup(group, cardWidth, cardWidth, margin, getCurrentGridLayout(), handler);
    }

    /**
     * Draws the rotated cards behind a notebook cover. It uses notes at index 2 and 1, never 0,
     * taken from cached snapshots or new 500 px renders that are saved as PNG. Fewer than two
     * notes gives null.
     */
    public Bitmap generateSnapshotForCardsOnBackForAllNotes(ZNoteGroup group) {
        int shadowBookHeight = (int) context.getResources().getDimension(R.dimen.note_book_shadow_height);
        int bookPercentage = context.getResources().getInteger(R.integer.note_book_margin_perc);
        // Book width minus half the shadow height sizes the bitmap, and cards lose another half: a
        // width of 400 with shadow 20 gives 390 and cards of 380.
        int secondaryBookWidth = DisplayUtils.getNoteBookWidth(bookPercentage,context,NBUtil.isMultiWindow(context)) - (shadowBookHeight / 2);
        FrameLayout snapshot;
        List<ZNote> notes = group.getNotes();
        Bitmap finalBitmap;
        if (notes.size() > 1) {
            snapshot = new FrameLayout(context);
            snapshot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int snapSize = notes.size();
            int maxSnap = 3;
            if (snapSize > maxSnap) {
                snapSize = maxSnap;
            }
            FrameLayout.LayoutParams noteCardParams = new FrameLayout.LayoutParams(secondaryBookWidth - (shadowBookHeight / 2), secondaryBookWidth - (shadowBookHeight / 2));
            noteCardParams.gravity = Gravity.CENTER;
            // Drawn from the highest index down, so note 1 is added last and sits on top; the two
            // positions get different rotation angles.
            for (int i = snapSize - 1; i >= 1; i--) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(noteCardParams);
                Bitmap cachedSnap = storageUtils.getSnapshotFromPath(getSnapshotPath(notes.get(i), getCurrentGridLayout()));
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
     * Like the all-notes version but at card size. With show-time on, each back card is
     * re-rendered and not cached. Otherwise a clean note reuses its saved grid snapshot, and a
     * dirty or missing one is rendered and saved.
     */
    public Bitmap generateSnapshotForCardsOnBack(ZNoteGroup group, boolean isOnBoarding, int multiWindowMode) {
        FrameLayout snapshot;
        int noteCardMargin = context.getResources().getInteger(R.integer.note_card_margin_perc);
        int secondaryCardWidth;
        int secondaryCardMargin;
        // Onboarding on tablets uses the onboarding size helpers with multiWindowMode; all other
        // cases use the regular card size and margin.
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
            for (int i = snapSize - 1; i >= 1; i--) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(noteCardParams);
                Bitmap cachedSnap = null;
                if (NoteBookBaseApplication.getInstance().getUserPreferences().isShowTimeOnNote()) {
                    cachedSnap = NBUtil.createBitmapFromNote(notes.get(i), 500,context);
                }else {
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
                // Each drawn note has its dirty flag cleared so later calls can reuse the saved
                // snapshot.
                notes.get(i).setDirty(false);
            }
            finalBitmap = getSnapshot(snapshot, secondaryCardWidth, secondaryCardWidth, Bitmap.Config.ARGB_8888);
        } else {
            finalBitmap = null;
        }
        return finalBitmap;
    }

    /**
     * Onboarding group size and margin come from the onboarding helpers with multiWindowMode, and
     * the current grid layout code is passed along.
     */
    public Bitmap generateGroupSnapShotForOnboarding(ZNoteGroup group, Handler handler,int multiWindowMode) {
        int noteCardMargin = context.getResources().getInteger(R.integer.note_card_margin_perc);
        int margin = DisplayUtils.getMarginForOnboarding(multiWindowMode,context,NBUtil.isMultiWindow(context));
        int size = DisplayUtils.getNoteCardWidthForOnboarding(noteCardMargin,multiWindowMode,context,NBUtil.isMultiWindow(context));
        return generateBitmapForGroup(group, size, size, margin, getCurrentGridLayout(), handler);
    }

    // state: 1 recording, 2 playing, 4 download, 5 downloading, 6 link pending, 8 broken, 9 sd card error
    public String getBase64SnapShotForPlaceholderAudio(int state,boolean isTextNote){
        // Returns a Base64 PNG of the audio placeholder for the given state, rendering and caching
        // it when needed.
        Bitmap finalPlaceholderBitmap;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The cache file name depends on the state name, the width, the height and the theme; a
        // state without a case keeps the broken-audio name.
        String placeholderPath = getPlaceholderPath(placeHolderName,bitmapWidth,bitmapHeight,isTextNote);
        // In the else branch the file at placeholderPath is decoded with BitmapFactory instead of
        // rendering the layout again.
        if(!TextUtils.isEmpty(placeholderPath) && !AlbumBox$$ExternalSyntheticOutline0.m(placeholderPath)){
            View audioLayout = inflater.inflate(R.layout.note_editor_audio_dummy_attachment,null);
            CustomTextView filename = audioLayout.findViewById(R.id.editor_audio_attachment_dummy_txt);
            ImageView audioIcn = audioLayout.findViewById(R.id.audioIcon);
            LinearLayout placeholderContainer = audioLayout.findViewById(R.id.placeholderContainer);
            filename.setCustomFont(context, context.getResources().getString(R.string.font_notebook_editor));
            String txt = null;
            // Each state sets its own text and, except for 5 and 6, a black icon for text notes or
            // a light icon otherwise.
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
            // Text notes get black text on the light placeholder background and other notes white
            // text on the dark one.
            if (isTextNote) {
                filename.setTextColor(Color.BLACK);
                placeholderContainer.setBackgroundColor(context.getResources().getColor(R.color.placeholder_background));
            } else {
                filename.setTextColor(Color.WHITE);
                placeholderContainer.setBackgroundColor(context.getResources().getColor(R.color.placeholder_background_dark));
            }
            finalPlaceholderBitmap = getSnapshot(audioLayout, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            // The PNG is written on an AsyncTask, so the bitmap is returned before the file
            // exists; a quick second call may render again.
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
        // The Base64 string is built from whichever bitmap was rendered or decoded.
        return EditorHelper.getBase64Bitmap(finalPlaceholderBitmap);
    }

    /**
     * Renders the broken-file placeholder every call, without a cache check, and writes it in the
     * background.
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
     * state is used as the bitmap height, and name as the placeholder type that selects the text
     * and icon; both also form the cache file name.
     */
    public String getBase64SnapshotForPlaceholderImage(int state,String name,boolean isTextNote){
        Bitmap finalPlaceholderBitmap;
        int bitmapWidth =  DisplayUtils.getTextNoteAudioThumbWidth(context,NBUtil.isMultiWindow(context));
        String placeholderPath = getPlaceholderPath(name,bitmapWidth,state,isTextNote);
        // In the else branch the file at placeholderPath is decoded instead of rendering.
        if(!TextUtils.isEmpty(placeholderPath) && !AlbumBox$$ExternalSyntheticOutline0.m(placeholderPath)){
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View imageLayout = inflater.inflate(R.layout.editor_image_placeholder_layout,null);
            CustomTextView placeholderTxt = imageLayout.findViewById(R.id.placeholderTxt);
            ImageView placeholderIcn = imageLayout.findViewById(R.id.placeholderIcn);
            RelativeLayout placeholderContainer = imageLayout.findViewById(R.id.placeholderContainer);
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
            // The snapshot height is the state argument, matching the height used in the cache
            // file name.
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
     * Returns the first resource, in list order, that is not removed and has a valid preview path;
     * null for a null note or when none matches.
     */
    public ZResource getImageResourceForSnap(ZNote note) {
        if(note != null) {
            note.resetResources();
            for (ZResource resource : note.getResources()) {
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
     * Tablets get 6 or 7 and phones 0 or 1, landscape choosing the odd code.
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
     * Tablets get 4 or 5 and phones 2 or 3, using isLandscapeOnly rather than the isLandscape
     * check in getCurrentGridLayout.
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
     * A group without a name gets a generated file name and is saved first, so the snapshot path
     * is stable for later calls.
     */
    public String getFilterSnapshotPath(ZNoteGroup group) {
        if (TextUtils.isEmpty(group.getName())) {
            group.setName(StorageUtils.getFileName());
            noteDataHelper.saveNoteGroup(group);
        }
        String groupName = group.getName() + "_snap_group_filter_grid";
        return storageUtils.saveSnapshot("snapshot", groupName, "png");
    }

    /**
     * Builds a launcher icon for the note. The layout is measured at 80 px, but getSnapshot
     * measures it again at the 100 px bitmap size, so 100 is the final size.
     */
    public Bitmap getNoteShortcutIcon(ZNote note) {
        View inflatedView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.note_shortcut_icon, null);
        inflatedView.measure(View.MeasureSpec.makeMeasureSpec(80,
                        View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        inflatedView.layout(0, 0, inflatedView.getMeasuredWidth(),
                inflatedView.getMeasuredHeight());
        // The type decides between the note's own picture, a stored flight snapshot, and a type
        // icon on a coloured background; an unmatched type keeps the layout's defaults.
        switch (note.getZNoteTypeTemplate().getType()) {
            case "note/image":
            case "note/sketch":
            case "note/document":
                ImageView imageView = (ImageView) inflatedView.findViewById(R.id.note_shortcut_full_img);
                inflatedView.findViewById(R.id.note_shortcut_img).setVisibility(View.GONE);
                inflatedView.findViewById(R.id.note_shortcut_full_img).setVisibility(View.VISIBLE);
                String filePath = note.getSnapshotSourceForGrid();
                // A missing snapshot source shows a broken-image icon instead of an empty icon.
                if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.broken_image_black));
                } else {
                    if (note.isOnboarding()) {
                        imageView.setImageBitmap(StorageUtils.getInstance().getResFromPathWithoutSampling(filePath));
                    } else {
                        imageView.setImageBitmap(StorageUtils.getInstance().getResourceFromPath(filePath));
                    }
                }
                break;
            case "note/audio":
                if (ColorUtil.isBrightColor(note.getColorForSnap())) {
                    ((ImageView) inflatedView.findViewById(R.id.note_shortcut_img)).setImageResource(R.drawable.icn_search_audio);
                } else {
                    ((ImageView) inflatedView.findViewById(R.id.note_shortcut_img)).setImageResource(R.drawable.icn_search_audio_white);
                }
                inflatedView.findViewById(R.id.container).setBackgroundColor(note.getColorForSnap());
                break;
            case "note/text":
            case "note/mixed":
                // Flight reservations reuse their saved snapshot for the note's current layout
                // when the file exists; other text notes get the text icon.
                if (getNoteDataHelper().isSmartDataSupported(note)
                        && getNoteDataHelper().getZSmartTypeTemplateForId(note.getSmartTemplateId()).getType().equals("flightreservation")) {
                    String filePath1 = getSnapshotPath(note, note.getLayout());
                    if (StringExtensionsKt.isValidFilePath(filePath1)) {
                        Bitmap bitmap = BitmapFactory.decodeFile(filePath1);
                        ImageView imageView1 = (ImageView) inflatedView.findViewById(R.id.note_shortcut_full_img);
                        inflatedView.findViewById(R.id.note_shortcut_img).setVisibility(View.GONE);
                        inflatedView.findViewById(R.id.note_shortcut_full_img).setVisibility(View.VISIBLE);
                        ((ImageView) inflatedView.findViewById(R.id.note_shortcut_full_img))
                                .setImageBitmap(bitmap);
                    }
                    break;
                }
                if (ColorUtil.isBrightColor(note.getColorForSnap())) {
                    ((ImageView) inflatedView.findViewById(R.id.note_shortcut_img)).setImageResource(R.drawable.icn_search_text_note);
                } else {
                    ((ImageView) inflatedView.findViewById(R.id.note_shortcut_img)).setImageResource(R.drawable.icn_search_text_note_white);
                }
                inflatedView.findViewById(R.id.container).setBackgroundColor(note.getColorForSnap());
                break;
            case "note/video":
            case "note/file":
                // File and video icons sit on the file-type colour of the first resource, or the
                // unknown-file colour when there are none.
                if (note.getResources() != null && note.getResources().size() > 0) {
                    inflatedView.findViewById(R.id.container)
                            .setBackgroundColor(ZNote.resolveDisplayColor(FileCardUtils.getFileNoteColor(note.getResources().get(0).getMimeType()), context
                                            , NoteBookApplication.getInstance().getUserPreferences(), true)
                            );
                } else {
                    inflatedView.findViewById(R.id.container)
                            .setBackgroundColor(ZNote.resolveDisplayColor(FileCardUtils.getUnknowFileColor(),context
                                , NoteBookApplication.getInstance().getUserPreferences(), true)
                            );
                }
                ((ImageView) inflatedView.findViewById(R.id.note_shortcut_img)).setImageResource(R.drawable.icn_search_file_note_white);
                break;
            case "note/checklist":
                if (ColorUtil.isBrightColor(note.getColorForSnap())) {
                    ((ImageView) inflatedView.findViewById(R.id.note_shortcut_img)).setImageResource(R.drawable.icn_search_checklist);
                } else {
                    ((ImageView) inflatedView.findViewById(R.id.note_shortcut_img)).setImageResource(R.drawable.icn_search_checklist_white);
                }
                inflatedView.findViewById(R.id.container).setBackgroundColor(note.getColorForSnap());
                break;
            case "note/password":
                if (ColorUtil.isBrightColor(note.getColorForSnap())) {
                    ((ImageView) inflatedView.findViewById(R.id.note_shortcut_img)).setImageResource(R.drawable.icn_password_card_dark);
                } else {
                    ((ImageView) inflatedView.findViewById(R.id.note_shortcut_img)).setImageResource(R.drawable.icn_password_card);
                }
                inflatedView.findViewById(R.id.container).setBackgroundColor(note.getColorForSnap());
                break;
            case "note/contact":
                if (ColorUtil.isBrightColor(note.getColorForSnap())) {
                    ((ImageView) inflatedView.findViewById(R.id.note_shortcut_img)).setImageResource(R.drawable.icn_contact_card_placeholder_black);
                } else {
                    ((ImageView) inflatedView.findViewById(R.id.note_shortcut_img)).setImageResource(R.drawable.icn_contact_card_placeholder_white);
                }
                inflatedView.findViewById(R.id.container).setBackgroundColor(note.getColorForSnap());
                break;
            case "note/bookmark":
                ((ImageView) inflatedView.findViewById(R.id.note_shortcut_img)).setImageResource(R.drawable.icn_search_link_note_white);
                inflatedView.findViewById(R.id.container)
                        .setBackgroundColor(ZNote.resolveDisplayColor(context.getResources().getColor(R.color.bookmark_snap_no_fav_color)
                        ,context, NoteBookApplication.getInstance().getUserPreferences(), true)
                        );
                break;
        }

        return getSnapshot(inflatedView, 100, 100, Bitmap.Config.ARGB_8888);
    }

    /**
     * Returns the cached placeholder path, rendering and saving the PNG synchronously when the
     * file does not exist yet.
     */
    public String getPlaceholderImagePath(int imageHeight, String type, boolean isLightTheme) {
        int width = DisplayUtils.getTextNoteAudioThumbWidth(context, NBUtil.isMultiWindow(context));

        String path = getPlaceholderPath(type, width, imageHeight, isLightTheme);
        if (!TextUtils.isEmpty(path) && !new File(path).exists()) {
            View placeholderView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.editor_image_placeholder_layout, null);
            CustomTextView textView = (CustomTextView) placeholderView.findViewById(R.id.placeholderTxt);
            ImageView placeholderIcon = (ImageView) placeholderView.findViewById(R.id.placeholderIcn);
            RelativeLayout placeholderContainer = (RelativeLayout) placeholderView.findViewById(R.id.placeholderContainer);
            String txt = "";
            switch (type) {
                case "placeholderBrokenImage":
                    textView.setVisibility(View.GONE);
                    if (isLightTheme) {
                        placeholderIcon.setImageResource(R.drawable.icn_image_broken_black);
                    } else {
                        placeholderIcon.setImageResource(R.drawable.icn_image_broken_white);
                    }
                    break;
                case "placeholderDownloadImage":
                    txt = context.getResources().getString(R.string.tap_to_download);
                    if (isLightTheme) {
                        placeholderIcon.setImageResource(R.drawable.icn_media_download_black);
                    } else {
                        placeholderIcon.setImageResource(R.drawable.icn_media_download);
                    }
                    break;
                case "placeholderDownloadingImage":
                    txt = context.getResources().getString(R.string.image_downloading_notebook);
                    placeholderIcon.setVisibility(View.GONE);
                    break;
                case "placeholderNetworkImage":
                    txt = context.getResources().getString(R.string.no_internet);
                    if (isLightTheme) {
                        placeholderIcon.setImageResource(R.drawable.ic_baseline_cloud_off_24_black);
                    } else {
                        placeholderIcon.setImageResource(R.drawable.ic_baseline_cloud_off_24_white);
                    }
                    break;
                case "sdCardResourceNotFound":
                    txt = context.getResources().getString(R.string.sd_card_file_error_for_media);
                    if (isLightTheme) {
                        placeholderIcon.setImageResource(R.drawable.icn_image_broken_black);
                    } else {
                        placeholderIcon.setImageResource(R.drawable.icn_image_broken_white);
                    }
                    break;
            }
            if (isLightTheme) {
                textView.setTextColor(Color.BLACK);
                placeholderContainer.setBackgroundColor(context.getResources().getColor(R.color.placeholder_background));
            } else {
                textView.setTextColor(Color.WHITE);
                placeholderContainer.setBackgroundColor(context.getResources().getColor(R.color.placeholder_background_dark));
            }
            textView.setText(txt);
            Bitmap bitmap = getSnapshot(placeholderView, width, imageHeight, Bitmap.Config.ARGB_8888);
            storageUtils.saveSnapshotToPath(bitmap, path, Bitmap.CompressFormat.PNG, 100);

        }
        return path;
    }

    /**
     * The name is a prefix plus width, "X" and height, with "_dark" for the dark theme: a light
     * broken image at 600 by 200 gives "image_broken_600X200". Unknown types pass an empty name.
     */
    public String getPlaceholderPath(String type, int width, int height, boolean isLightTheme){
        String fileName = "";
        switch (type) {
            case "placeholderBrokenImage":
                if(isLightTheme) {
                    fileName = "image_broken_" + width + "X" + height;
                } else {
                    fileName = "image_broken_" + width + "X" + height + "_dark";
                }
                break;
            case "placeholderDownloadImage":
                if(isLightTheme) {
                    fileName = "image_download_" + width + "X" + height;
                } else {
                    fileName = "image_download_" + width + "X" + height + "_dark";
                }
                break;
            case "placeholderDownloadingImage":
                if(isLightTheme) {
                    fileName = "image_downloading_" + width + "X" + height;
                } else {
                    fileName = "image_downloading_" + width + "X" + height + "_dark";
                }
                break;
            case "sdCardResourceNotFound":
                if(isLightTheme) {
                    fileName = "file_not_found_" + width + "X" + height;
                } else {
                    fileName = "file_not_found_" + width + "X" + height + "_dark";
                }
                break;
            case "placeholderDownloadAudio":
                if(isLightTheme) {
                    fileName = "audio_download_" + width + "X" + height;
                } else {
                    fileName = "audio_download_" + width + "X" + height + "_dark";
                }
                break;
            case "placeholderDownloadingAudio":
                if(isLightTheme) {
                    fileName = "audio_downloading_" + width + "X" + height;
                } else {
                    fileName = "audio_downloading_" + width + "X" + height + "_dark";
                }
                break;
            case "placeholderBrokenAudio":
                if(isLightTheme) {
                    fileName = "audio_broken_" + width + "X" + height;
                } else {
                    fileName = "audio_broken_" + width + "X" + height + "_dark";
                }
                break;
            case "placeholderRecordingAudio":
                if(isLightTheme) {
                    fileName = "audio_record_" + width + "X" + height;
                } else {
                    fileName = "audio_record_" + width + "X" + height + "_dark";
                }
                break;
            case "placeholderPlayAudio":
                if(isLightTheme) {
                    fileName = "audio_play_" + width + "X" + height;
                } else {
                    fileName = "audio_play_" + width + "X" + height + "_dark";
                }
                break;
            case "placeholderBrokenFile":
                if(isLightTheme) {
                    fileName = "file_broken_" + width + "X" + height;
                } else {
                    fileName = "file_broken_" + width + "X" + height + "_dark";
                }
                break;
        }

        return storageUtils.savePlaceholder("placeholder", fileName, "png");
    }

    /**
     * Draws the view onto a white ARGB_8888 canvas after measuring it at the bitmap size; on error
     * it returns the bitmap as far as it was drawn, or null.
     */
    public Bitmap getSketchSnapshot(View view, int width, int height, Bitmap.Config pixelConfig) {
        if(view == null) {
            return null;
        }
        Bitmap resultantBitmap = null;
        try {
            resultantBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultantBitmap);
            canvas.drawColor(Color.WHITE);
            view.measure(View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.EXACTLY));
            view.draw(canvas);
        } catch (OutOfMemoryError e) {
            Log.logException(e);
        } catch (Exception e) {
            Log.logException(e);
        }

        return resultantBitmap;
    }

    /**
     * Uses the saved waveform thumbnail when its file exists. Otherwise, on the first call, it
     * assigns preview and thumb paths, marks the resource as poked, saves it and starts
     * AudioBitmapIntentService; the wave view then gets a null bitmap.
     */
    public Bitmap getSnapShotForAudioAttachment(final ZResource resource) {
        Bitmap snapshotBitmap = null;
        if(resource.getThumbPath() != null && new File(resource.getThumbPath()).exists()) {
            snapshotBitmap = StorageUtils.getInstance().getImageFromPath(resource.getThumbPath());
        } else {
            // The poked flag limits the service start to once per resource, and it needs a name
            // and an id so the service can find it.
            if (!TextUtils.isEmpty(resource.getName()) && !resource.getDeservedFeaturePoked() && resource.getId() != null) {
                if (resource.getPreviewPath() == null)
                    resource.setPreviewPath(storageUtils.getStoragePath() + File.separator + resource.getZNote().getName() + File.separator + resource.getName() + ".png");
                if(resource.getThumbPath() == null)
                    resource.setThumbPath(storageUtils.getStoragePath() + File.separator + resource.getZNote().getName() + File.separator + resource.getName() + "_thumb.png");
                resource.setDeservedFeaturePoked(true);
                noteDataHelper.saveResource(resource);
                try {
                    Intent intent = new Intent(Intent.ACTION_SYNC, null, context, AudioBitmapIntentService.class);
                    intent.putExtra("audio_note", false);
                    intent.putExtra("audio_resource_name", resource.getName());
                    context.startService(intent);
                } catch (Exception e) {
                    Log.logException(e);
                }
            }
        }

        View dummyAttachmentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.note_editor_audio_attachment, null);
        LayerDrawable dummyAttachmentBackgroundDrawable = (LayerDrawable) ContextCompat
                .getDrawable(context, R.drawable.note_editor_audio_attachment_bg);

        // Stroke of the card uses a darker shade of the note color
        int attachmentBackgroundColor = ColorUtil.getDarkerColor(resource.getZNote().getColor());
        if (dummyAttachmentBackgroundDrawable != null) {
            Drawable drawable = dummyAttachmentBackgroundDrawable.getDrawable(0);
            if(drawable instanceof GradientDrawable)
                ((GradientDrawable) drawable).setStroke(1, attachmentBackgroundColor);
            dummyAttachmentView.setBackground(dummyAttachmentBackgroundDrawable);
        }

        long totalMillisecs = 0;
        if (!TextUtils.isEmpty(resource.getPath())) {
            totalMillisecs = DisplayUtils.getDurationOfAudio(resource.getPath());
        }

        final AudioPlayerResourceWaveView mWaveView = (AudioPlayerResourceWaveView) dummyAttachmentView
                .findViewById(R.id.editor_audio_attachment_wave_view);
        mWaveView.setBackgroundColor(Color.parseColor("#ffffff"));
        mWaveView.setWaveColor(context.getResources().getColor(R.color.audio_note_wave_light_color));
        mWaveView.setType(1);
        mWaveView.setWaveBitmap(snapshotBitmap);
        final long finalTotalMillisecs = totalMillisecs;
        // The chart is prepared when getSnapshot lays the view out, so it uses the real wave width
        // and the total duration.
        mWaveView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mWaveView.prepareChart(right - left, finalTotalMillisecs);
            }
        });

        CustomTextView nameTV = (CustomTextView) dummyAttachmentView
                .findViewById(R.id.editor_audio_attachment_total_duration);
        nameTV.setCustomFont(context, context.getResources().getString(R.string.font_notebook_editor));
        String durationString = DisplayUtils.getDisplayDurationForAudio(resource.getPath());
        nameTV.setText(durationString);

        int height = (int) this.context.getResources().getDimension(R.dimen.editor_audio_attachment_snapshot_height);
        int width = DisplayUtils.getTextNoteAudioThumbWidth(context, NBUtil.isMultiWindow(context));
        // ARGB_4444 halves the memory of an ARGB_8888 bitmap of the same size.
        return getSnapshot(dummyAttachmentView, width, height, Bitmap.Config.ARGB_4444);
    }

    public Bitmap getSnapShotForAudioMaker(long remainingTime) {
        View dummyAttachmentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.note_editor_audio_dummy_attachment, null);
        CustomTextView dummyTV = (CustomTextView) dummyAttachmentView.findViewById(R.id.editor_audio_attachment_dummy_txt);
        dummyTV.setCustomFont(context, context.getResources().getString(R.string.font_notebook_editor));
        // remainingTime is split into zero-padded minutes and seconds: 125000 ms shows "02:05".
        String displayString = "( " + context.getResources().getString(R.string.audio_broken_notebook)
                + " "
                + String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(remainingTime)) + ":"
                + String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(remainingTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remainingTime)))
                + " )";
        dummyTV.setText(displayString);
        int height = (int) this.context.getResources().getDimension(R.dimen.editor_audio_attachment_snapshot_height);
        int width = DisplayUtils.getTextNoteAudioThumbWidth(context, NBUtil.isMultiWindow(context));
        return getSnapshot(dummyAttachmentView, width, height, Bitmap.Config.ARGB_4444);
    }

    public Bitmap getSnapShotForFileDummyAttachment(int fileUiState, String fileName, String fileExtension, String fileSize) {
        View dummyAttachmentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.note_editor_audio_dummy_attachment, null);
        CustomTextView dummyTV = (CustomTextView) dummyAttachmentView.findViewById(R.id.editor_audio_attachment_dummy_txt);
        dummyTV.setCustomFont(context, context.getResources().getString(R.string.font_notebook_editor));
        String displayString = null;
        // States 9, 4, 5, 6 and 8 have text; any other state leaves the text null. State 9 shows
        // the name, size and extension, or the broken text when both name and extension are empty.
        if (fileUiState == 9) {
            if(TextUtils.isEmpty(fileName) && TextUtils.isEmpty(fileExtension)) {
                displayString = context.getResources().getString(R.string.file_broken_notebook) + " (" + fileSize + ")";
            } else {
                displayString = fileName + " (" + fileSize + ") - " + fileExtension;
            }
        } else if (fileUiState == 4) {
            displayString = context.getResources().getString(R.string.file_download_notebook) + " (" + fileSize + ")";
        } else if (fileUiState == 5) {
            displayString = context.getResources().getString(R.string.file_downloading_notebook);
        } else if (fileUiState == 6) {
            displayString = context.getResources().getString(R.string.audio_download_pending_notebook);
        } else if (fileUiState == 8) {
            displayString = context.getResources().getString(R.string.file_broken_notebook) + " (" + fileSize + ")";
        }
        dummyTV.setText(displayString);
        int height = (int) this.context.getResources().getDimension(R.dimen.editor_audio_attachment_snapshot_height);
        int width = DisplayUtils.getTextNoteAudioThumbWidth(context, NBUtil.isMultiWindow(context));
        return getSnapshot(dummyAttachmentView, width, height, Bitmap.Config.ARGB_4444);
    }

    //To get snapShot for file maker
    public Bitmap getSnapShotForFileMaker(String fileSize) {
        View dummyAttachmentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.note_editor_audio_dummy_attachment, null);
        CustomTextView dummyTV = (CustomTextView) dummyAttachmentView.findViewById(R.id.editor_audio_attachment_dummy_txt);
        dummyTV.setCustomFont(context, context.getResources().getString(R.string.font_notebook_editor));
        dummyTV.setText(fileSize);
        int height = (int) this.context.getResources().getDimension(R.dimen.editor_audio_attachment_snapshot_height);
        int width = DisplayUtils.getTextNoteAudioThumbWidth(context, NBUtil.isMultiWindow(context));
        return getSnapshot(dummyAttachmentView, width, height, Bitmap.Config.ARGB_4444);
    }

    /**
     * Same setup as the no-argument constructor but with the caller's context.
     */
    public SnapshotUtil(Context context) {
        noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        this.context = context;
        storageUtils = StorageUtils.getInstance();
        // The tablet array holds all eight codes in a different order from the no-argument
        // constructor; the order only affects the order the files are written in.
        if (isTablet()) {
            layouts = new int[]{Layout.LAYOUT_GRID_PORTRAIT, Layout.LAYOUT_GRID_LANDSCAPE,
                    Layout.LAYOUT_LIST_PORTRAIT, Layout.LAYOUT_LIST_LANDSCAPE,
                    Layout.LAYOUT_TAB_LIST_LANDSCAPE, Layout.LAYOUT_TAB_LIST_PORTRAIT,
                    Layout.LAYOUT_TAB_GRID_PORTRAIT, Layout.LAYOUT_TAB_GRID_LANDSCAPE};
        } else {
            layouts = new int[]{Layout.LAYOUT_GRID_PORTRAIT, Layout.LAYOUT_LIST_PORTRAIT};
        }
    }

    /**
     * Renders the file attachment card for the text editor. Preview and thumb paths are assigned
     * and saved only for a resource with a name and an id.
     */
    public Bitmap getSnapShotForTextNoteFileAttachment(ZResource resource, String fileName, String fileSize) {
        //Get the bitmap to be used in the editor
        if (resource != null && !TextUtils.isEmpty(resource.getName()) && resource.getId() != null) {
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
        // Without a resource the stroke colour is 0, which is fully transparent.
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
            // With a resource its file name and readable size are shown; without one the fileName
            // and fileSize arguments are used.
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
            // An inactive resource replaces the title with the deleted-in-docs text and shows the
            // error icon.
            if (!resource.isActive()) {
                title.setText(NoteBookApplication.getContext().getResources().getString(R.string.file_deleted_in_docs));
                icon.setImageDrawable(NoteBookApplication.getContext().getResources().getDrawable(R.drawable.icn_file_error, NoteBookApplication.getContext().getTheme()));
            } else {
                icon.setImageDrawable(FileCardUtils.getAttachmentDrawableBasedOnExtension(resource.getMimeType()));
            }
        } else {
            // Without a resource the icon is chosen from the extension of fileName.
            String extension = FileCardUtils.getExtensionFromPath(fileName);
            icon.setImageDrawable(FileCardUtils.getAttachmentDrawableBasedOnExtension(extension));
        }

        int width = DisplayUtils.getTextNoteAudioThumbWidth(context, NBUtil.isMultiWindow(context));
        // Measuring with an unspecified height gives the layout's natural height at the editor
        // width, which then becomes the bitmap height.
        fileAttachmentLayout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = fileAttachmentLayout.getMeasuredHeight();
        return getSnapshot(fileAttachmentLayout, width, height, Bitmap.Config.ARGB_4444);
    }

    /**
     * Resolves a note's snapshot path from its name, with the same affix rules as
     * getSnapshotPath(ZNote, int).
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

    /**
     * Computes the card size for the code, builds the view for the note's type and draws it. Codes
     * outside 0 to 7 leave width at 0 and return null.
     */
    public Bitmap getSnapshot(ZNote note, int layout, boolean isAfterBackupCall) {
        int width = 0;
        int height = 0;
        try {
            switch (layout) {
                case Layout.LAYOUT_GRID_PORTRAIT:
                case Layout.LAYOUT_TAB_GRID_PORTRAIT:
                    // Grid cards are square: the grid card size minus the vertical spacing
                    // computed from the margin percentage.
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
                    // List cards take their width from getWidthForSnapshot and a fixed item
                    // height.
                    width = getWidthForSnapshot(layout);
                    height = (int) NoteBookApplication.getContext().getResources().getDimension(R.dimen.note_list_item_height);
                    break;
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        // A size helper that throws also leaves width at 0, so no view is built.
        if (width <= 0) {
            return null;
        }
        View ticketView = getViewBaseOnNoteType(new SnapGenVariables(note, layout, width, height, isAfterBackupCall));
        return getSnapshot(ticketView, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Draws the first two children, both ViewGroups, at the larger of their sizes onto a white
     * background, the second drawn over the first; a failure returns null.
     */
    public Bitmap getSnapshotChilds(ViewGroup layout, Bitmap.Config config) {
        if (layout == null) {
            return null;
        }
        try {
            ViewGroup firstLayout = (ViewGroup) layout.getChildAt(0);
            ViewGroup secondLayout = (ViewGroup) layout.getChildAt(1);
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
            secondLayout.measure(View.MeasureSpec.makeMeasureSpec(firstCanvas.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(secondCanvas.getHeight(), View.MeasureSpec.EXACTLY));
            secondLayout.layout(0, 0, secondLayout.getMeasuredWidth(), secondLayout.getMeasuredHeight());
            secondLayout.draw(secondCanvas);

            Bitmap banner = Bitmap.createBitmap(width, height, config);
            Canvas bannerCanvas = new Canvas(banner);
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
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
        // The layer type is saved so the finally block can restore it after drawing in software.
        int layerType = view.getLayerType();
        try {
            // Draw through a software layer
            view.setDrawingCacheEnabled(true);
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // The number of slices is rounded up: height 1000 with slices of 300 gives 4, the last
            // one 100 px high.
            int numChunks = (height + sliceHeight - 1) / sliceHeight;
            for (int i = 0; i < numChunks; i++) {
                int yOffset = i * sliceHeight;
                int currentSliceHeight = Math.min(sliceHeight, height - yOffset);
                if (currentSliceHeight <= 0) {
                    break;
                }
                Bitmap sliceBitmap = Bitmap.createBitmap(width, currentSliceHeight, bitmapConfig);
                Canvas canvas = new Canvas(sliceBitmap);
                canvas.drawColor(Color.TRANSPARENT);
                canvas.save();
                // Translating up by yOffset puts the slice's part of the view at the canvas
                // origin.
                canvas.translate(0, -yOffset);
                // Clip rectangle to slice
                canvas.clipRect(0, 0, width, currentSliceHeight);
                view.draw(canvas);
                canvas.restore();
                bitmaps.add(sliceBitmap);
            }
        } catch (Exception e) {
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
        // The view keeps its current size and layout; parts outside the target rectangle are
        // cropped.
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

    /**
     * Overlays two card bitmaps at card size; "single" flags rotate only the chosen one, otherwise
     * the first card is rotated by the other angle.
     */
    public Bitmap getSnapshotForGroup(Bitmap firstBitmap, Bitmap secondBitmap,
                                      boolean useSecondViewAsSingle,
                                      boolean useFirstViewAsSingle,
                                      boolean isOnboarding,
                                      int layout) {

        int padding = context.getResources().getInteger(R.integer.note_card_margin_perc);

        int width;
        // Onboarding groups on tablets take their width from the onboarding helper with the layout
        // argument.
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
        imageParams1.gravity = Gravity.CENTER;
        imageView2.setLayoutParams(imageParams1);
        imageView2.setImageBitmap(secondBitmap);

        // Only one rotation is applied per call: the second card, else the first, else the first
        // with angle b.
        if (useSecondViewAsSingle || useFirstViewAsSingle) {
            if (useSecondViewAsSingle) {
                imageView2.setRotation(context.getResources().getInteger(R.integer.note_card_group_rotation_angle_a));
            } else if (useFirstViewAsSingle) {
                imageView1.setRotation(context.getResources().getInteger(R.integer.note_card_group_rotation_angle_a));
            }
        } else {
            imageView1.setRotation(context.getResources().getInteger(R.integer.note_card_group_rotation_angle_b));
        }

        // The first card is added before the second, so the second is drawn on top.
        parentLayout.addView(imageView1);
        parentLayout.addView(imageView2);

        return getSnapshot(parentLayout, width, width, Bitmap.Config.ARGB_8888);
    }

    /**
     * Maps a code to its affix and resolves the snapshot path for the note; an unknown code uses
     * the bare note name.
     */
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

    /**
     * A group without a name is named and saved first. All four list codes map to GROUP_LIST_LAND.
     */
    public String getSnapshotPath(ZNoteGroup zNoteGroup, int layout) {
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
     * Same affix rules as the group overload above, for a group known only by name.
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

    /**
     * The shared final draw: the view is measured exactly at the bitmap size, laid out at the
     * origin and drawn. An invalid size or a failure returns null.
     */
    public Bitmap getSnapshot(View view, int width, int height, Bitmap.Config bitmapConfig) {
        if (view == null || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Bitmap ticketBitmap = Bitmap.createBitmap(width, height, bitmapConfig);
            Canvas canvas = new Canvas(ticketBitmap);
            canvas.drawColor(Color.TRANSPARENT);

            view.setDrawingCacheEnabled(true);
            view.measure(View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(canvas);

            return ticketBitmap;
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
        return null;
    }

    /**
     * In landscape a portrait list card uses the display height minus two paddings; in portrait a
     * landscape list card uses 80% of the display height. A 2010 px height gives 2010 / 100 * 80 =
     * 1600 because of integer division.
     */
    public int getWidthForSnapshot(int layout) {
        int width = 0;
        if (DisplayUtils.isLandscapeOnly(context)) {
            if (layout == Layout.LAYOUT_LIST_PORTRAIT || layout == Layout.LAYOUT_TAB_LIST_PORTRAIT) {
                width = getDisplayHeight() - (int) context.getResources().getDimension(R.dimen.note_list_item_padding) * 2;
            } else {
                width = DisplayUtils.getNoteCardListWidth(context, NBUtil.isMultiWindow(context));
            }
        } else {
            if (layout == Layout.LAYOUT_LIST_LANDSCAPE || layout == Layout.LAYOUT_TAB_LIST_LANDSCAPE) {
                int perc = DisplayUtils.getDisplayHeight(context) / 100 * 80;
                width = perc - (int) context.getResources().getDimension(R.dimen.note_list_item_padding) * 2;
            } else {
                // In portrait, portrait list cards span the display width less two paddings: 1080
                // px with 16 px padding gives 1048.
                width = getDisplayWidth() - (int) context.getResources().getDimension(R.dimen.note_list_item_padding) * 2;
            }
        }
        return width;
    }

    /**
     * Large and xlarge screen-size buckets both count as tablets.
     */
    public boolean isTablet() {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    public void saveSnapshot(Bitmap bitmap, String snapshotPath, ZNote zNote) {
        // A null bitmap or empty path writes nothing.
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
     * Draws a group at the regular card size, picking the current list or grid code from
     * notesListLayout.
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

    /**
     * Suffixes appended to note and group names to form snapshot file names; the note affixes
     * equal the literals in processSnaps, so both produce the same files.
     */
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
         * Both group list affixes hold the same value, and the group path helpers use
         * GROUP_LIST_LAND for every list code.
         */
        static final String GROUP_LIST_PORT = "_snap_list_land";
        static final String GROUP_LIST_LAND = "_snap_list_land";
        static final String GROUP_FILTER_SNAP = "_snap_group_filter_grid";
    }

    /**
     * Layout codes used throughout: even values are portrait, odd values landscape, 4 to 7 are the
     * tablet variants.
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

    /**
     * Per-snapshot state. The constructor sets the note and size; builders add the view, the
     * chosen resource, structured content and the travel flag as they go.
     */
    private static class SnapGenVariables {
        private final ZNote note;
        private final int layout;
        private final int width;
        private final int height;
        /**
         * getSnapshot fills this from isAfterBackupCall; when true, status lines and the text
         * card's modified time are skipped.
         */
        private final boolean isGroup;
        /**
         * Set by each builder so the status helpers can look up their views; null until then.
         */
        private View view;
        /**
         * Set by getViewBaseOnNoteType to the image or GIF that getTextWithImageLayout draws.
         */
        private ZResource zResource;
        /**
         * Set only by getTravelCardLayout; when present, reminders come from it instead of the
         * note.
         */
        private ZStructuredContent structuredContent;
        /**
         * Marks flight and train cards, which the icon helpers treat as dark.
         */
        private boolean isTravelCard;

        SnapGenVariables(ZNote note, int layout, int width, int height, boolean isGroup) {
            this.note = note;
            this.layout = layout;
            this.width = width;
            this.height = height;
            this.isGroup = isGroup;
        }

        ZNote getNote() {
            return note;
        }

        int getLayout() {
            return layout;
        }

        int getWidth() {
            return width;
        }

        int getHeight() {
            return height;
        }

        boolean isGroup() {
            return isGroup;
        }

        View getView() {
            return view;
        }

        void setView(View view) {
            this.view = view;
        }

        ZResource getzResource() {
            return zResource;
        }

        void setzResource(ZResource zResource) {
            this.zResource = zResource;
        }

        ZStructuredContent getStructuredContent() {
            return structuredContent;
        }

        void setStructuredContent(ZStructuredContent structuredContent) {
            this.structuredContent = structuredContent;
        }

        boolean isTravelCard() {
            return isTravelCard;
        }

        void setTravelCard(boolean travelCard) {
            isTravelCard = travelCard;
        }
    }

    /**
     * Blurs a card for the lock overlay: the bitmap is scaled to 40%, blurred with radius 7.5
     * through RenderScript and returned at the smaller size.
     */
    private static class BlurBuilder {
        private static final float BITMAP_SCALE = 0.4f;
        private static final float BLUR_RADIUS = 7.5f;

        static Bitmap blur(Context context, Bitmap image) {
            if (image == null) {
                return null;
            }
            // A 300 by 300 card becomes 120 by 120 before blurring, which lowers the blur cost and
            // widens its effect once stretched back.
            int width = Math.round(image.getWidth() * BITMAP_SCALE);
            int height = Math.round(image.getHeight() * BITMAP_SCALE);
            Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
            Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
            RenderScript renderScript = RenderScript.create(context);
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            Allocation input = Allocation.createFromBitmap(renderScript, inputBitmap);
            Allocation output = Allocation.createFromBitmap(renderScript, outputBitmap);
            blurScript.setRadius(BLUR_RADIUS);
            blurScript.setInput(input);
            blurScript.forEach(output);
            output.copyTo(outputBitmap);
            // A RenderScript context is created and destroyed on each call.
            renderScript.destroy();
            return outputBitmap;
        }
    }

}
