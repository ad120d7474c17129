package com.zoho.notebook.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import com.zoho.notebook.R;
import com.zoho.notebook.editor.SnapView;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartFlightReservation;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartTrainReservation;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.ImageUtil;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;

public class SnapshotUtil {
    protected Context context;
    private View mTextNoteGridLayout = null, mTextNoteListLayout = null;

    /**
     * Builds the snapshot view for a plain text note. Returns null when there is no note or the
     * layout value is outside 0 to 7. Layouts 0, 1, 6 and 7 use the grid view, and 2 to 5 use the
     * list view.
     */
    private View getTextNoteLayout(SnapGenVariables snapGenVariables) {
        if (snapGenVariables.getNote() == null) return null;
        int layout = snapGenVariables.getLayout();
        View textNoteLayout = null;
        // 0, 1, 6, 7 are grid layouts; 2 to 5 are list layouts
        switch (layout) {
            case 0:
            case 1:
            case 6:
            case 7:
                // Grid and list text layouts are inflated once and reused for every later note, so
                // each call must set every indicator's visibility again, or state from the
                // previous note shows through.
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

        boolean isSetModifiedTime = false;
        if (!snapGenVariables.isGroup()) {
            isSetModifiedTime = setModifiedTime(snapGenVariables.getNote(), textNoteLayout, snapGenVariables.getLayout());
        }
        boolean isLockStatusSet = showOrHideLockStatus(snapGenVariables);
        boolean isShareStatusSet = showOrHideShareStatus(snapGenVariables, isLockStatusSet);
        boolean isAudioIndicatorSet = checkAndSetAudioIndicator(textNoteLayout, snapGenVariables.getNote(), isShareStatusSet);
        boolean isFileIndicatorSet = checkAndSetFileIndicator(textNoteLayout, snapGenVariables.getNote(), isShareStatusSet);
        // The bottom bar is hidden only when none of the five indicators (modified time, audio,
        // lock, share, file) was set.
        if (!isSetModifiedTime && !isAudioIndicatorSet && !isLockStatusSet && !isShareStatusSet && !isFileIndicatorSet) {
            textNoteLayout.findViewById(R.id.bottom_snap_bar).setVisibility(View.GONE);
        } else {
            textNoteLayout.findViewById(R.id.bottom_snap_bar).setVisibility(View.VISIBLE);
        }

        // The view is never attached to a window, so it gets an explicit EXACTLY measure and a
        // layout at the requested snapshot size. Without them it has zero size and child bounds
        // stay unset.
        textNoteLayout.measure(View.MeasureSpec.makeMeasureSpec(snapGenVariables.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(snapGenVariables.getHeight(), View.MeasureSpec.EXACTLY));

        textNoteLayout.layout(0, 0, snapGenVariables.getWidth(), snapGenVariables.getHeight());
        textNoteLayout.setBackground(getBackground(snapGenVariables.getNote().getColorForSnap(), snapGenVariables.getLayout()));

        if (!TextUtils.isEmpty(snapGenVariables.getNote().getShortContent()) || snapGenVariables.getNote().getHasWebContent()) {
            SnapView snapView = (SnapView) textNoteLayout.findViewById(R.id.snap_view);
            snapView.setCustomFont(context, DisplayUtils.getFontPath(NoteBookBaseApplication.getInstance().getUserPreferences().getEditorFont(), context));
            snapView.setTextColor(ColorUtil.getTextColor(snapGenVariables.getNote().getColorForSnap()));
            snapView.setLinkTextColor(ColorUtil.getEditorLinkColor(context, snapGenVariables.getNote().getColorForSnap()));

            // This reuses the bounds the snap view got from the parent layout pass, so it must
            // come after the parent's measure and layout.
            snapView.measure(View.MeasureSpec.makeMeasureSpec(snapView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(snapView.getHeight(), View.MeasureSpec.EXACTLY));
            snapView.layout(0, 0, snapView.getMeasuredWidth(), snapView.getMeasuredHeight());

            // When the bottom bar is showing and the editor font is Roboto, the text is capped at
            // five lines. This reads the bar visibility set above, so it must stay after that
            // step.
            if(textNoteLayout.findViewById(R.id.bottom_snap_bar).getVisibility() == View.VISIBLE
                    && NoteBookBaseApplication.getInstance().getUserPreferences().getEditorFont().equals("Roboto")) {
                snapView.setMaxLines(5);
            }

            // A failing description is logged and swallowed. The snapshot is still returned, just
            // without body text.
            try {
                snapView.setDescription(snapGenVariables.getNote().getTitle(), snapGenVariables.getNote(), getNoteDataHelper(), snapGenVariables.getLayout(), false);
            } catch (Exception e) {
                Log.logException(e);
            }
        }

        showOrHideReminderStatus(snapGenVariables);
        setNoteStatusForTextNote(snapGenVariables);

        // Lock and share status run again after the reminder and note status steps, and the lock
        // result feeds the share step as before.
        boolean isLockViewSet = showOrHideLockStatus(snapGenVariables);
        showOrHideLockView(snapGenVariables);
        showOrHideShareStatus(snapGenVariables,isLockViewSet);
        return textNoteLayout;
    }

    /**
     * Builds the snapshot for a text note with an image. Unlike the text-only case, it inflates a
     * fresh view on every call. Layouts outside 0 to 7 return null.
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

        textWithImageLayout.measure(View.MeasureSpec.makeMeasureSpec(snapGenVariables.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(snapGenVariables.getHeight(), View.MeasureSpec.EXACTLY));

        // It is laid out at its measured size, which equals the requested width and height because
        // both specs are EXACTLY.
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

            // As in the text-only case, a failing description is logged, and the image is still
            // filled in.
            try {
                snapView.setDescription(snapGenVariables.getNote().getTitle(), snapGenVariables.getNote(), getNoteDataHelper(), snapGenVariables.getLayout(), true);
            } catch (Exception e) {
                Log.logException(e);
            }
        }

        ImageView snapImage = (ImageView) textWithImageLayout.findViewById(R.id.image_view);

        // The image view is measured at the full snapshot size, and its resulting width and height
        // bound the bitmap decode below. So this must happen before loading.
        snapImage.measure(View.MeasureSpec.makeMeasureSpec(snapGenVariables.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(snapGenVariables.getHeight(), View.MeasureSpec.EXACTLY));

        snapImage.layout(0, 0, snapImage.getMeasuredWidth(), snapImage.getMeasuredHeight());

        // getzResource() must be non-null here, because all three paths are read from it
        // unconditionally.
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
            // When none of the three paths is a valid file, a broken-image icon is shown centred
            // instead of a bitmap.
            snapImage.setImageDrawable(context.getResources().getDrawable(R.drawable.icn_image_broken_black));
            snapImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        snapGenVariables.setView(textWithImageLayout);
        setNoteStatusForTextNote(snapGenVariables);
        showOrHideReminderStatus(snapGenVariables);
        showOrHideLockView(snapGenVariables);

        // Lock status is evaluated first because its result decides how the share status is
        // placed. The share result then does the same for the audio and file indicators.
        boolean isShareStatusSet = showOrHideShareStatus(snapGenVariables, showOrHideLockStatus(snapGenVariables));
        checkAndSetAudioIndicator(textWithImageLayout, snapGenVariables.getNote(), isShareStatusSet);
        checkAndSetFileIndicator(textWithImageLayout, snapGenVariables.getNote(), isShareStatusSet);
        return textWithImageLayout;
    }

    /**
     * Builds a travel card snapshot from structured reservation content. Flight and train cards
     * share the same layouts, and train cards switch the background, caption and icon.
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

        // The structured content is stored on the variables alongside the view, so the status
        // steps that follow receive it with the rest of the snapshot state.
        snapGenVariables.setStructuredContent(structuredContent);

        flightNoteLayout.measure(View.MeasureSpec.makeMeasureSpec(snapGenVariables.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(snapGenVariables.getHeight(), View.MeasureSpec.EXACTLY));
        flightNoteLayout.layout(0, 0, flightNoteLayout.getMeasuredWidth(), flightNoteLayout.getMeasuredHeight());

        String flightNumText;
        String confirmationNumText;
        String fromCodeText;
        String toCodeText;
        String departureTimeText;

        if (isTrainCard) {
            // The cast relies on isTrainCard matching the actual content type. A mismatch throws
            // ClassCastException.
            ZSmartTrainReservation mZSmartTrainReservation = (ZSmartTrainReservation) structuredContent.getStructureObject(context);
            flightNumText = StringExtensionsKt.getStringToDisplay(mZSmartTrainReservation.getReservationFor().getTrainNumber());
            fromCodeText = StringExtensionsKt.getStringToDisplay(mZSmartTrainReservation.getReservationFor().getDepartureStation().getStationCode());
            toCodeText = StringExtensionsKt.getStringToDisplay(mZSmartTrainReservation.getReservationFor().getArrivalStation().getStationCode());
            departureTimeText = DateUtils.getFlightDepTimeInSnap(mZSmartTrainReservation.getReservationFor().getDepartureTime());
            // For trains the confirmation field shows the ticket number under the PNR caption.
            // Unlike the other fields, it does not go through getStringToDisplay.
            confirmationNumText = mZSmartTrainReservation.getTicketNumber();
            flightNoteLayout.findViewById(R.id.travelCardContainer).setBackgroundColor(ContextCompat.getColor(context, R.color.train_card_background));
            ((CustomTextView) flightNoteLayout.findViewById(R.id.tv_confirmation)).setText(R.string.caption_pnr);
            ((ImageView) flightNoteLayout.findViewById(R.id.flightIcon)).setImageResource(R.drawable.ic_train);
        } else {
            ZSmartFlightReservation mZSmartFlightReservation = (ZSmartFlightReservation) structuredContent.getStructureObject(context);
            // The flight number is the airline IATA code followed by the number, for example "AB"
            // and "123" give "AB123".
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

        snapGenVariables.setView(flightNoteLayout);

        // Travel cards call checkNoteIsTrashed where text notes call setNoteStatusForTextNote.
        checkNoteIsTrashed(snapGenVariables);
        showOrHideReminderStatus(snapGenVariables);

        boolean isLockViewSet = showOrHideLockStatus(snapGenVariables);
        showOrHideLockView(snapGenVariables);
        showOrHideShareStatus(snapGenVariables, isLockViewSet);
        return flightNoteLayout;
    }
    /**
     * Builds a placeholder snapshot for a note type without its own layout. Every layout value
     * from 0 to 7 uses the same view, and anything else returns null.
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

        // The list layouts (2 to 5) let the icon wrap its content height. The grid layouts give it
        // the full snapshot height and centre it.
        if(layout == 2 || layout == 3 || layout == 4 || layout == 5) {
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            RelativeLayout.LayoutParams mDescParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mDescParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // The description sits two thirds of the way down. For example, a height of 300 gives
            // a top margin of 200.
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
        // The title row is hidden when there is no note or its title is empty, so no blank line is
        // left in its place.
        if(mNote != null && !TextUtils.isEmpty(mNote.getTitle())) {
            mTitle.setText(mNote.getTitle());
        } else {
            mTitle.setVisibility(View.GONE);
        }

        // Only the lock status and lock view are applied here. Reminder, share and indicators are
        // not shown for unknown types.
        showOrHideLockStatus(snapGenVariables);
        showOrHideLockView(snapGenVariables);
        return unknownNoteTypeLayout;
    }

}
