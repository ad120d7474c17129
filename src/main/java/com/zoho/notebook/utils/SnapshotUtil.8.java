package com.zoho.notebook.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.audio.AudioBitmapIntentService;
import com.zoho.notebook.editor.AudioPlayerResourceWaveView;
import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.utils.filecard.FileCardUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Class responsible for creating snapshots of views.
 */
public class SnapshotUtil {

    public final StorageUtils storageUtils;

    protected Context context;

    private ZNoteDataHelper noteDataHelper;

    public Bitmap getNoteShortcutIcon(ZNote note) {
        View inflatedView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.note_shortcut_icon, null);
        // Measure and lay out at a fixed 80 by 80 so the child views have bounds before they are
        // looked up and filled in. The final bitmap is requested at 100 by 100.
        inflatedView.measure(View.MeasureSpec.makeMeasureSpec(80,
                        View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        inflatedView.layout(0, 0, inflatedView.getMeasuredWidth(),
                inflatedView.getMeasuredHeight());
        // An unlisted note type leaves the inflated layout unchanged, so the icon shows the layout
        // defaults.
        switch (note.getZNoteTypeTemplate().getType()) {
            case "note/image":
            case "note/sketch":
            case "note/document":
                ImageView imageView = (ImageView) inflatedView.findViewById(R.id.note_shortcut_full_img);
                inflatedView.findViewById(R.id.note_shortcut_img).setVisibility(View.GONE);
                inflatedView.findViewById(R.id.note_shortcut_full_img).setVisibility(View.VISIBLE);
                String filePath = note.getSnapshotSourceForGrid();
                // A missing or empty snapshot path falls back to the broken-image drawable rather
                // than decoding a file that is not there.
                if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.broken_image_black));
                } else {
                    // Onboarding notes are decoded without sampling; other notes go through the
                    // regular loader.
                    if (note.isOnboarding()) {
                        imageView.setImageBitmap(StorageUtils.getInstance().getResFromPathWithoutSampling(filePath));
                    } else {
                        imageView.setImageBitmap(StorageUtils.getInstance().getResourceFromPath(filePath));
                    }
                }
                break;
            case "note/audio":
                // Here and in the similar cases below, the icon variant is chosen against the note
                // color so it stays visible: a dark icon on bright colors and a white icon
                // otherwise.
                if (ColorUtil.isBrightColor(note.getColorForSnap())) {
                    ((ImageView) inflatedView.findViewById(R.id.note_shortcut_img)).setImageResource(R.drawable.icn_search_audio);
                } else {
                    ((ImageView) inflatedView.findViewById(R.id.note_shortcut_img)).setImageResource(R.drawable.icn_search_audio_white);
                }
                inflatedView.findViewById(R.id.container).setBackgroundColor(note.getColorForSnap());
                break;
            case "note/text":
            case "note/mixed":
                // Flight reservation smart notes show their rendered snapshot instead of a type
                // icon. If that file is not valid, the icon area is left at the layout default,
                // and the break keeps the text-note icon from being used.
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
                // The card color comes from the first resource's MIME type. A note with no
                // resources uses the unknown-file color.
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
                // Bookmarks always use the fixed bookmark color, passed through the user's display
                // preferences, rather than the note color.
                inflatedView.findViewById(R.id.container)
                        .setBackgroundColor(ZNote.resolveDisplayColor(context.getResources().getColor(R.color.bookmark_snap_no_fav_color)
                        ,context, NoteBookApplication.getInstance().getUserPreferences(), true)
                        );
                break;
        }

        return getSnapshot(inflatedView, 100, 100, Bitmap.Config.ARGB_8888);
    }

    public String getPlaceholderImagePath(int imageHeight, String type, boolean isLightTheme) {
        int width = DisplayUtils.getTextNoteAudioThumbWidth(context, NBUtil.isMultiWindow(context));

        String path = getPlaceholderPath(type, width, imageHeight, isLightTheme);
        // The placeholder is rendered and written only when its cached file is missing. Later
        // calls with the same type, size and theme reuse the saved PNG, so changing the layout
        // here does not refresh files already on disk.
        if (!TextUtils.isEmpty(path) && !new File(path).exists()) {
            View placeholderView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.editor_image_placeholder_layout, null);
            CustomTextView textView = (CustomTextView) placeholderView.findViewById(R.id.placeholderTxt);
            ImageView placeholderIcon = (ImageView) placeholderView.findViewById(R.id.placeholderIcn);
            RelativeLayout placeholderContainer = (RelativeLayout) placeholderView.findViewById(R.id.placeholderContainer);
            String txt = "";
            // Each case picks the caption text and icon; the theme-dependent colors are applied
            // after the switch for every type. An unlisted type keeps an empty caption and the
            // layout's default icon.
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
            // Text and background colors follow the theme for every placeholder type, after the
            // per-type setup.
            if (isLightTheme) {
                textView.setTextColor(Color.BLACK);
                placeholderContainer.setBackgroundColor(context.getResources().getColor(R.color.placeholder_background));
            } else {
                textView.setTextColor(Color.WHITE);
                placeholderContainer.setBackgroundColor(context.getResources().getColor(R.color.placeholder_background_dark));
            }
            textView.setText(txt);
            Bitmap bitmap = getSnapshot(placeholderView, width, imageHeight, Bitmap.Config.ARGB_8888);
            // Saved as PNG at quality 100 to the same path that later calls check for existence.
            storageUtils.saveSnapshotToPath(bitmap, path, Bitmap.CompressFormat.PNG, 100);

        }
        return path;
    }

    /**
     * Builds the cache file name from type, size and theme, so every size and theme gets its own
     * file. For example, "placeholderBrokenImage" at 320 by 180 in dark theme gives
     * "image_broken_320X180_dark". An unlisted type leaves the name empty.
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
                    fileName = "audio_broken_" + width + "X" + height;
                } else {
                    fileName = "audio_broken_" + width + "X" + height + "_dark";
                }
                break;
        }

        // Returns the path under the "placeholder" folder for this name with a png extension.
        // Callers use it both as a cache key and as the write target.
        return storageUtils.savePlaceholder("placeholder", fileName, "png");
    }

    /**
     * Returns null for a null view. It also returns null if the bitmap cannot be allocated, and
     * returns a partly drawn bitmap if drawing throws; errors are only logged. The canvas is
     * filled white first so transparent strokes end up on white.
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
            // The view is measured to the exact canvas size so that it fills the bitmap.
            view.measure(View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.EXACTLY));
            view.draw(canvas);
        } catch (OutOfMemoryError e) {
            Log.logException(e);
        } catch (Exception e) {
            Log.logException(e);
        }

        return resultantBitmap;
    }

    public Bitmap getSnapShotForAudioAttachment(final ZResource resource) {
        Bitmap snapshotBitmap = null;
        // A thumbnail already on disk is used directly. Otherwise snapshotBitmap stays null and
        // the card is drawn without a waveform bitmap until the service has produced one.
        if(resource.getThumbPath() != null && new File(resource.getThumbPath()).exists()) {
            snapshotBitmap = StorageUtils.getInstance().getImageFromPath(resource.getThumbPath());
        } else {
            // The flag is set and saved before the service starts, so a missing waveform is
            // requested only once per resource, even if the service call then fails. The id and
            // name must be present because the name builds the file paths and is passed to the
            // service.
            if (!TextUtils.isEmpty(resource.getName()) && !resource.getDeservedFeaturePoked() && resource.getId() != null) {
                // Existing paths are kept, and only missing ones are filled in under the note's
                // folder in storage. For example, a resource named "rec" gives "rec.png" and
                // "rec_thumb.png".
                if (resource.getPreviewPath() == null)
                    resource.setPreviewPath(storageUtils.getStoragePath() + File.separator + resource.getZNote().getName() + File.separator + resource.getName() + ".png");
                if(resource.getThumbPath() == null)
                    resource.setThumbPath(storageUtils.getStoragePath() + File.separator + resource.getZNote().getName() + File.separator + resource.getName() + "_thumb.png");
                resource.setDeservedFeaturePoked(true);
                noteDataHelper.saveResource(resource);
                try {
                    Intent intent = new Intent(Intent.ACTION_SYNC, null, context, AudioBitmapIntentService.class);
                    // The service is told that this is an attachment, not an audio note, and finds
                    // the resource by its name.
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

        // Stays 0 when the resource has no path, so the chart is prepared with a zero duration.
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
        // The wave chart needs the real width, which is known only after layout, so it is prepared
        // in the layout callback rather than right away.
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

        // The height comes from a dimension resource and the width from the display, so the
        // snapshot matches the editor's attachment row, including in multi-window mode.
        int height = (int) this.context.getResources().getDimension(R.dimen.editor_audio_attachment_snapshot_height);
        int width = DisplayUtils.getTextNoteAudioThumbWidth(context, NBUtil.isMultiWindow(context));
        // ARGB_4444 is used for these attachment cards to halve memory use compared with the 8888
        // config used for shortcut icons and placeholders.
        return getSnapshot(dummyAttachmentView, width, height, Bitmap.Config.ARGB_4444);
    }

    public Bitmap getSnapShotForAudioMaker(long remainingTime) {
        View dummyAttachmentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.note_editor_audio_dummy_attachment, null);
        CustomTextView dummyTV = (CustomTextView) dummyAttachmentView.findViewById(R.id.editor_audio_attachment_dummy_txt);
        dummyTV.setCustomFont(context, context.getResources().getString(R.string.font_notebook_editor));
        // Splits the remaining time into whole minutes and leftover seconds, each padded to two
        // digits. For example, 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as
        // "02:05".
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

    /**
     * The state codes map to captions: 9 shows the file name, or the broken text when both name
     * and extension are empty; 4 is download; 5 is downloading; 6 is pending; 8 is broken. Any
     * other state passes null text to the view.
     */
    public Bitmap getSnapShotForFileDummyAttachment(int fileUiState, String fileName, String fileExtension, String fileSize) {
        View dummyAttachmentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.note_editor_audio_dummy_attachment, null);
        CustomTextView dummyTV = (CustomTextView) dummyAttachmentView.findViewById(R.id.editor_audio_attachment_dummy_txt);
        dummyTV.setCustomFont(context, context.getResources().getString(R.string.font_notebook_editor));
        String displayString = null;
        if (fileUiState == 9) {
            if(TextUtils.isEmpty(fileName) && TextUtils.isEmpty(fileExtension)) {
                displayString = context.getResources().getString(R.string.file_broken_notebook) + " (" + fileSize + ")";
            } else {
                // The size is inserted as given, without formatting, and the same holds for
                // fileSize elsewhere.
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

}
