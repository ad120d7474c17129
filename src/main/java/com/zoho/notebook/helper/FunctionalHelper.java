/*
 * Bundles the note-grid actions of the app on top of OptionMenuFunctionalHelper: creating notes of
 * each type, turning picked files and camera results into note cards, pinning notes to
 * notifications, and animating the bottom bar of note types. Creation runs from createNewNote
 * through a shared-notebook access check, a type switch, createNewNoteCard and
 * createNoteBasedOnType. That last step opens an editor, starts the camera or audio flow, or
 * launches a file chooser whose result comes back to the calling activity. The bottom bar keeps
 * two flags, expanded and animating, which setBottomBarAction reads and the animation end
 * callbacks flip. Stored data is read and written through the ZNoteDataHelper from the parent
 * class, and many methods cast the given activity or context to BaseActivity, so they expect to
 * run inside one.
 */
package com.zoho.notebook.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlarmManager;
import androidx.core.content.ContextCompat;
import android.content.pm.PackageManager;
import android.Manifest;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obvotec.helper.ContentUtil;
import com.obvotec.helper.UploadService;
import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.accounts.zohoaccounts.IAMToken;
import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.activities.ExplicitShareActivity;
import com.zoho.notebook.activities.FileCardHelper;
import com.zoho.notebook.activities.FileProcessListener;
import com.zoho.notebook.activities.NoteBookActivity;
import com.zoho.notebook.activities.NoteBookActivityExtensionKt;
import com.zoho.notebook.activities.WidgetLaunchActivity;
import com.zoho.notebook.common.vcard.VCardUtils;
import com.zoho.notebook.db.NoteConstants;
import com.zoho.notebook.editor.WebNoteEditorOutline;
import com.zoho.notebook.extensions.VideoExtensionKtKt;
import com.zoho.notebook.feedback.ZFeedbackActivity;
import com.zoho.notebook.filter.ZFilterBottomSheet;
import com.zoho.notebook.filter.ZFilterBottomSheetListener;
import com.zoho.notebook.guestpasswordreset.SecurityQuestionsSetupActivity;
import com.zoho.notebook.guestversions.GuestVersionUtils;
import com.zoho.notebook.imagecard.PhotocardActivityKotlin;
import com.zoho.notebook.interfaces.BaseFunctionalListener;
import com.zoho.notebook.interfaces.ProcessStatusListener;
import com.zoho.notebook.interfaces.SyncListener;
import com.zoho.notebook.interfaces.ZNAnimationListener;
import com.zoho.notebook.models.CameraParams;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.zn.ZNoteType;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBase;
import com.zoho.notebook.nb_core.models.zn.contactcard.ZCardImage;
import com.zoho.notebook.nb_core.models.zn.contactcard.ZContact;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.ImageUtil;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_core.utils.Utils;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.analytics.Source;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelperExtensionKt;
import com.zoho.notebook.nb_data.html.HtmlHelper;
import com.zoho.notebook.nb_data.html.ShortDescUtil;
import com.zoho.notebook.nb_data.utils.FilterModel;
import com.zoho.notebook.nb_data.utils.PasswordCardUtils;
import com.zoho.notebook.nb_data.utils.SmartCardUtils;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZNotification;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_data.zusermodel.ZTodo;
import com.zoho.notebook.nb_reminder.reminder.utils.ZNotificationUtils;
import com.zoho.notebook.nb_reminder.reminder.ZReminderBottomSheetListener;
import com.zoho.notebook.nb_reminder.reminder.component.ZReminderBottomSheetDialogFragment;
import com.zoho.notebook.noteboards.FiltersBottomSheet;
import com.zoho.notebook.noteboards.FiltersBottomSheetListener;
import com.zoho.notebook.receiver.NotificationAlarmReceiver;
import com.zoho.notebook.settings.activity.PhotoSizeSettingsActivity;
import com.zoho.notebook.sort.ZSortByBottomSheet;
import com.zoho.notebook.sort.ZSortByBottomSheetListener;
import com.zoho.notebook.utils.DynamicModuleManager;
import com.zoho.notebook.utils.IntegrationUtils;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.PaidUtils;
import com.zoho.notebook.utils.ScannerUtils;
import com.zoho.notebook.utils.SupportExtensionKt;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.utils.UIOpenUtil;
import com.zoho.notebook.utils.ZNAnimationUtils;
import com.zoho.notebook.utils.filecard.FileCardSupportUtils;
import com.zoho.notebook.utils.filecard.FileCardUtils;
import com.zoho.notebook.widgets.CustomAlert;
import com.zoho.notebook.widgets.DeleteAlert;
import com.zoho.notebook.interfaces.OnEventListener;
import com.zoho.notebook.nb_core.utils.KtExtensions;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Made per screen with a Context; the two-argument constructor also passes the listener that
 * getBaseFunctionalListener returns, which saveToWriter uses to show progress before its callback
 * runs.
 */
public class FunctionalHelper extends OptionMenuFunctionalHelper {

    /**
     * True while the bottom bar is open. It is flipped only when a slide animation ends, or at
     * once when there is no view to animate, so while a slide runs it still holds the old state.
     */
    private boolean isBottomBarExpand = false;
    /**
     * Guards setBottomBarAction against a second toggle while a slide runs; it is set before the
     * slide starts and cleared in that slide's end callback, including the no-view paths.
     */
    private boolean isBottomBarAnimPlaying = false;
    private static final String TAG = "Functional Helper";
    /**
     * Told about a note that starts a new one-note group in addNoteInExistingGroupList; when it is
     * null that notification step is skipped and nothing else changes.
     */
    protected SyncListener mSyncListener;
    /**
     * Intent action accepted by handleGoogleNowIntent besides ACTION_SEND; both lead to the same
     * text-note creation.
     */
    private static final String ACTION_CREATE_NOTE = "com.google.android.gms.actions.CREATE_NOTE";
    /**
     * Collapsed bar height in pixels, filled in by getCollapsedBottomBarHeight; 0 means it has not
     * been read from resources yet.
     */
    private int mBottomBarHeight = 0;
    /**
     * Created lazily by getDataHelper and then reused for the life of this helper.
     */
    private DataHelper mDataHelper;
    /**
     * Created lazily by getAccountUtils and then reused for the life of this helper.
     */
    private AccountUtil mAccountUtils;

    public FunctionalHelper(Context context) {
        super(context);
    }

    public FunctionalHelper(Context context, BaseFunctionalListener baseFunctionalListener) {
        super(context,baseFunctionalListener);
    }

    /**
     * Logs one analytics event for the MIME type of a file card. The switch compares exact
     * strings, so case and spelling must match: "image/jpeg" logs MIME_TYPE_IMAGE_JPEG, while
     * "image/JPEG" or any type not listed logs nothing. Null or empty input is stopped before the
     * switch, which would otherwise throw on a null string.
     */
    public static void addFileCardTypeAnalytics(String mimeType) {
        if (!TextUtils.isEmpty(mimeType))
            switch (mimeType) {
                case "audio/X-HX-AAC-ADTS":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_AUDIO_M4A1);
                    break;
                // Different spellings of one format each get their own event constant, so
                // "audio/m4a" and "audio/x-m4a" are counted separately and a total for the format
                // is the sum of its aliases.
                case "audio/m4a":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_AUDIO_M4A);
                    break;
                case "audio/x-m4a":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_AUDIO_X_M4A);
                    break;
                case "audio/3gpp":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_AUDIO_3GPP);
                    break;
                case "audio/3gp":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_AUDIO_3GP);
                    break;
                case "audio/amr":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_AUDIO_AMR);
                    break;
                case "audio/mpeg":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_AUDIO_MPEG);
                    break;
                case "audio/mpeg3":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_AUDIO_MPEG3);
                    break;
                case "audio/amr-wb":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_AUDIO_AMR_WB);
                    break;
                case "audio/mp3":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_AUDIO_MP3);
                    break;
                case "audio/mp4":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_AUDIO_MP4);
                    break;
                case "audio/wav":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_AUDIO_WAV);
                    break;
                case "audio/x-wav":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_AUDIO_X_WAV);
                    break;
                case "application/ogg":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_AUDIO_OGG);
                    break;
                case "audio/vorbis":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_AUDIO_VORBIS);
                    break;
                case "audio/ogg":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_AUDIO_OGG1);
                    break;
                case "image/jpeg":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_IMAGE_JPEG);
                    break;
                case "image/jpg":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_IMAGE_JPG);
                    break;
                case "image/png":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_IMAGE_PNG);
                    break;
                case "image/gif":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_IMAGE_GIF);
                    break;
                case "image/x-windows-bmp":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_IMAGE_BMP1);
                    break;

                case "image/bmp":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_IMAGE_BMP);
                    break;
                case "image/svg+xml":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_IMAGE_SVG);
                    break;
                case "image/tiff":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_IMAGE_TIFF);
                    break;
                case "image/pjpeg":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_IMAGE_PJPEG);
                    break;
                case "image/vnd.microsoft.icon":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_IMAGE_MICROSOFT_ICON);
                    break;
                case "image/x-ms-bmp":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_IMAGE_MS_BMP);
                    break;
                case "image/x-icon":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_IMAGE_X_ICON);
                    break;
                case "image/webp":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_IMAGE_WEBP);
                    break;
                case "text/plain":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_TEXT);
                    break;
                case "text/x-vcard":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_TEXT_VCARD);
                    break;
                case "text/vcard":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_TEXT_VCARD1);
                    break;
                case "text/css":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_CSS);
                    break;
                case "text/csv":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_CSV);
                    break;
                case "text/comma-separated-values":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_CSV1);
                    break;
                case "application/x-javascript":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_JAVASCRIPT);
                    break;
                case "text/javascript":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_JAVASCRIPT1);
                    break;
                case "application/javascript":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_JAVASCRIPT2);
                    break;
                case "application/postscript":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_POSTSCRIPT);
                    break;
                case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_XLSX);
                    break;
                case "application/vnd.ms-excel":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_XLS);
                    break;
                case "application/x-msexcel":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_XLS1);
                    break;
                case "application/x-excel":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_XLS2);
                    break;
                case "application/vnd.oasis.opendocument.spreadsheet":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_ODS);
                    break;
                case "application/vnd.oasis.opendocument.presentation":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_ODP);
                    break;
                case "application/vnd.openxmlformats-officedocument.presentationml.slideshow":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_PPSX);
                    break;
                case "application/vnd.oasis.opendocument.text":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_ODT);
                    break;
                case "text/html":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_HTML);
                    break;
                case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_DOCX);
                    break;
                case "application/msword":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_DOC);
                    break;
                case "application/msoffice":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_MSOFFICE);
                    break;
                case "application/mspowerpoint":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_PPT1);
                    break;
                case "application/vnd.ms-powerpoint":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_PPT);
                    break;
                case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_PPTX);
                    break;
                case "text/x-csrc":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_C_SRC);
                    break;
                case "text/x-chdr":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_H);
                    break;
                case "text/rtf":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_RTF);
                    break;
                case "text/x-c":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_C);
                    break;
                case "text/x-c++src":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_CPP);
                    break;
                case "text/x-c++hdr":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_HPP);
                    break;
                // The "public." values here are uniform type identifiers rather than MIME types
                // and are counted under their own MIME_UTI events; new identifiers need a case of
                // their own to be counted.
                case "public.archive":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_UTI_ARCHIVE);
                    break;
                case "public.audio":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_UTI_AUDIO);
                    break;
                case "public.image":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_UTI_IMAGE);
                    break;
                case "public.video":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_UTI_VIDEO);
                    break;
                case "public.spreadsheet":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_UTI_SPREAD_SHEET);
                    break;
                case "public.document":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_UTI_DOCUMENT);
                    break;
                case "public.presentation":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_UTI_PRESENTATION);
                    break;
                case "public.source-code":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_UTI_SOURCE_CODE);
                    break;
                case "text/url":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_TEXT_URL);
                    break;
                case "com.adobe.pdf":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_UTI_PDF);
                    break;
                case "application/pdf":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_PDF);
                    break;
                case "applicaton/pdf":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_PDF1);
                    break;
                case "application/x-zip-compressed":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_ZIP1);
                    break;
                case "application/zip":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_ZIP);
                    break;
                case "application/rar":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_RAR1);
                    break;
                case "application/x-rar":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_RAR);
                    break;
                case "application/x-rar-compressed":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_C_RAR);
                    break;
                case "application/x-compressed-zip":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_C_ZIP);
                    break;
                case "application/x-gzip":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_GZIP);
                    break;
                case "application/x-tar":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_TAR);
                    break;
                case "multipart/x-zip":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_MULTIPART_X_ZIP);
                    break;
                case "application/octet-stream":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_OCTET_STREAM);
                    break;
                case "application/gzip":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_GZIP1);
                    break;
                case "application/ooxml":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_OOXML);
                    break;
                case "application/x-font-opentype":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_OTF);
                    break;
                case "application/x-font-ttf":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_TTF);
                    break;
                case "video/webm":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_VIDEO_WEBM);
                    break;
                case "application/x-matroska":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_VIDEO_WEBM1);
                    break;
                case "video/3gpp":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_VIDEO_3GP);
                    break;
                case "video/x-flv":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_VIDEO_FLV);
                    break;
                case "video/mp4":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_VIDEO_MP4);
                    break;
                case "video/ogg":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_VIDEO_OGG);
                    break;
                case "video/quicktime":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_VIDEO_QUICKTIME);
                    break;
                case "video/avi":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_VIDEO_AVI);
                    break;
                case "video/x-msvideo":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_VIDEO_AVI1);
                    break;
                case "video/mpeg":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_VIDEO_MPEG);
                    break;
                case "video/x-ms-wmv":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_VIDEO_WMV);
                    break;
                case "audio/x-ms-wmv":
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.MIME_TYPE_VIDEO_WMV1);
                    break;
            }
    }

    /**
     * Opens the bar: the view first gets the full width and the expanded height, aligned to the
     * parent bottom, and is then moved along Y from an offset equal to the collapsed height back
     * to 0 over 300 ms, so it appears to rise. The adapter is refreshed before anything moves, so
     * the list is rebound at the start of the slide.
     */
    private void slideUpAnim(final View view, final RecyclerView bottomBarRecycleView, final ZNAnimationListener zNAnimationListener) {
        ObjectAnimator bottomBarAnimSet;
        if (bottomBarRecycleView != null && bottomBarRecycleView.getAdapter() != null) {
            bottomBarRecycleView.getAdapter().notifyDataSetChanged();
        }

        if (view != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    getExpandBottomBarHeight());
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The layout params are replaced with a new object, not edited, so any margins or
            // rules the view had before are dropped each time the bar opens.
            view.setLayoutParams(params);

            // The start offset equals the collapsed height; with a 100 px collapsed bar, the view
            // becomes 210 px tall and starts shifted 100 px down.
            int initialTransAnim = getCollapsedBottomBarHeight();
            bottomBarAnimSet = ZNAnimationUtils.createYTranslationAnimations(view, initialTransAnim,
                    0);
            bottomBarAnimSet.setDuration(300);
            bottomBarAnimSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                // Both flags change only here, when the slide has finished; the caller's listener
                // is told after the expanded flag has already been flipped.
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    setBottomBarAnimPlaying(false);
                    isBottomBarExpand = isBottomBarExpand ^ true;
                    if (zNAnimationListener != null) {
                        zNAnimationListener.onAnimationEnd();
                    }
                }
            });

            // The list's layout animation starts together with the slide, not after it.
            if (bottomBarRecycleView != null) {
                bottomBarRecycleView.startLayoutAnimation();
            }
            bottomBarAnimSet.start();
        } else {
            setBottomBarAnimPlaying(false);
            isBottomBarExpand = (isBottomBarExpand ^ true);
            if (zNAnimationListener != null) {
                zNAnimationListener.onAnimationEnd();
            }
        }
    }

    /**
     * Closes the bar by animating the view's height, not its position, from the expanded to the
     * collapsed height over 300 ms on an accelerate-decelerate curve; each frame goes through
     * updateSlideDownHeight.
     */
    private void slideDown(final View view, RecyclerView bottomBarRecycleView, final ZNAnimationListener zNAnimationListener) {
        if (view != null) {
            ValueAnimator slide = ValueAnimator.ofInt(getExpandBottomBarHeight(), getCollapsedBottomBarHeight());
            slide.setDuration(300);
            slide.addUpdateListener(valueAnimator -> updateSlideDownHeight(view, valueAnimator));
            // This listener on the animator flips the state, clears the playing flag and tells the
            // caller; the set's own end listener below refreshes the adapter. Both run when the
            // collapse finishes.
            slide.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isBottomBarExpand = (isBottomBarExpand ^ true);
                    setBottomBarAnimPlaying(false);
                    if (zNAnimationListener != null) {
                        zNAnimationListener.onAnimationEnd();
                    }
                }
            });
            // A single animator is wrapped in an AnimatorSet so the interpolator and the adapter
            // refresh are attached at set level.
            ArrayList<Animator> anims = new ArrayList<>();
            anims.add(slide);
            AnimatorSet collapseAnimSet = new AnimatorSet();
            collapseAnimSet.playTogether(anims);
            collapseAnimSet.setInterpolator(new AccelerateDecelerateInterpolator());
            collapseAnimSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (bottomBarRecycleView != null && bottomBarRecycleView.getAdapter() != null) {
                        bottomBarRecycleView.getAdapter().notifyDataSetChanged();
                    }
                }
            });
            collapseAnimSet.start();
        } else {
            isBottomBarExpand = (isBottomBarExpand ^ true);
            setBottomBarAnimPlaying(false);
            if (zNAnimationListener != null) {
                zNAnimationListener.onAnimationEnd();
            }
        }
    }

    /**
     * Copies the current animated int into the layout height and asks for a new layout; a view
     * without layout params is left unchanged for that frame.
     */
    private static void updateSlideDownHeight(View view, ValueAnimator valueAnimator) {
        if (view.getLayoutParams() != null) {
            view.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
            view.requestLayout();
        }
    }

    private List<Animator> getHideItemList(@Nullable RecyclerView bottomBarRv) {
        List<Animator> animators = new ArrayList<>();
        if (bottomBarRv == null) {
            return animators;
        }
        for (int i = 0; i < 6; i++) {
            RecyclerView.ViewHolder viewHolder = bottomBarRv.findViewHolderForAdapterPosition(i);
            if (viewHolder != null) {
                View cardName = viewHolder.itemView.findViewById(R.id.card_name);
                if (cardName != null) {
                    ObjectAnimator cardNameAnimator = ZNAnimationUtils.getFadeOutAnimator(cardName);
                    cardNameAnimator.setDuration(150);
                    cardNameAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            ZNAnimationUtils.fadeIn(cardName, 0);
                            cardName.setVisibility(View.GONE);
                        }
                    });
                    animators.add(cardNameAnimator);
                }
            }
        }
        return animators;
    }

    /**
     * The expanded height is the collapsed height times 2.1, cut to an int: a 56 px bar opens to
     * 117 px, since 117.6 is truncated.
     */
    private int getExpandBottomBarHeight() {
        return (int) (getCollapsedBottomBarHeight() * 2.1);
    }

    /**
     * Returns a boxed Boolean of the current flag; during a slide it still reports the state from
     * before the slide.
     */
    public Boolean isBottomBarExpand() {
        return isBottomBarExpand;
    }

    /**
     * Sets the state without animating; the next setBottomBarAction toggles from this value, so it
     * must match what the view shows.
     */
    public void setBottomBarExpandState(boolean isExpand) {
        isBottomBarExpand = isExpand;
    }

    /**
     * Whether notifications may be posted: always on before Android 13, afterwards only with the
     * POST_NOTIFICATIONS permission.
     */
    public boolean isAndroid13NotificationPermissionEnable(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether reminders can fire: notifications are allowed and, from Android 12, exact alarms may
     * be scheduled. With logIfDenied a refused exact-alarm permission is logged.
     */
    public boolean checkForReminderPermission(Activity activity, boolean logIfDenied) {
        if (!isAndroid13NotificationPermissionEnable(activity)) {
            return false;
        }
        // canScheduleExactAlarms exists from Android 12; when the alarm service cannot be obtained
        // the exact-alarm check is skipped and true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
                if (logIfDenied) {
                    Log.d("Notes", "Exact alarms not allowed, reminders may be late");
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the dimension once from the application context; getDimension gives pixels as a float,
     * which is cut to an int and cached. A dimension that resolves to 0 is read again on each
     * call.
     */
    public int getCollapsedBottomBarHeight() {
        if (mBottomBarHeight == 0) {
            mBottomBarHeight = (int) NoteBookApplication.getContext().getResources().getDimension(R.dimen.bottombar_height);
        }
        return mBottomBarHeight;
    }

    /**
     * Created on first use with the application context; several creation methods below build
     * their own DataHelper instead of using this one.
     */
    public DataHelper getDataHelper() {
        if (mDataHelper == null) {
            mDataHelper = new DataHelper(NoteBookApplication.getContext());
        }
        return mDataHelper;
    }

    /**
     * Keeps only templates whose type is both supported and visible, in their stored order, then
     * removes duplicates through removeTemplateDuplicate. The list from getAllZNoteTypeTemplate is
     * cleared and refilled with the kept items, so it is changed in place; a null list gives a new
     * empty list.
     */
    public List<ZNoteTypeTemplate> getBottomBarModels(boolean showAll) {
        List<ZNoteTypeTemplate> models = getZNoteDataHelper().getAllZNoteTypeTemplate();
        if (models != null) {
            List<ZNoteTypeTemplate> supportedNoteTypeList = new ArrayList<>();
            for (int i = 0; i < models.size(); i++) {
                ZNoteTypeTemplate template = models.get(i);
                if (ZNoteType.isNoteTypeSupported(template.getType()) && ZNoteType.isNoteTypeVisible(template.getType())) {
                    supportedNoteTypeList.add(template);
                }
            }
            models.clear();
            models.addAll(supportedNoteTypeList);
            return SupportExtensionKt.removeTemplateDuplicate(models);
        }
        return new ArrayList<>();
    }

    /**
     * Replaces the launcher's dynamic shortcuts with two fixed entries plus up to two note-type
     * entries taken from the user's saved order. Runs only from Android 7.1 and only when the data
     * helper has a database session; a null context returns before any shortcut is built.
     */
    public void createDynamicShortcuts(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && getZNoteDataHelper().getDaoSession() != null) {
            if (context == null) {
                return;
            }
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            List<ShortcutInfo> infoList = new ArrayList<>();
            // Every shortcut built in this method carries the extra widgetType 3, the fixed ones
            // here and the note-type ones below.
            Intent keepInstallShortcutIntent = new Intent("com.zoho.notebook.action.add_text", Uri.EMPTY, context, NoteBookActivity.class);
            keepInstallShortcutIntent.putExtra("widgetType", 3);
            Intent feedBackIntent = new Intent("com.zoho.notebook.action.add_text", Uri.EMPTY, context, ZFeedbackActivity.class);
            feedBackIntent.putExtra("widgetType", 3);
            // Shortcut ids are the request-code constants turned into strings; setDynamicShortcuts
            // replaces the whole dynamic set, so ids only need to be unique within infoList.
            ShortcutInfo keepInstallShortcut = new ShortcutInfo.Builder(context, Constants.NOTE_KEEP_INSTALLED_REQUEST_CODE + "")
                    .setShortLabel(context.getString(R.string.keep_notebook_installed))
                    .setIcon(Icon.createWithResource(context, R.drawable.ic_warning_black_24px))
                    .setIntent(keepInstallShortcutIntent)
                    .build();
            ShortcutInfo feedbackShortcut = new ShortcutInfo.Builder(context,Constants.ACTION_FEEDBACK_REQUEST_CODE + "")
                    .setShortLabel(context.getString(R.string.feedback_widget))
                    .setIcon(Icon.createWithResource(context, R.drawable.ic_warning_black_24px))
                    .setIntent(feedBackIntent)
                    .build();

            // Counts the shortcuts in infoList, starting at the two fixed ones; the loop stops at
            // 4, so at most two note types are added. With the string given here "note/mixed" and
            // "note/checklist" are added and "note/image" onward is never reached.
            int noteTypesCount = 2;
            infoList.add(keepInstallShortcut);
            infoList.add(feedbackShortcut);
            // The stored value is a semicolon-separated list of note types; the literal passed in
            // names six types, and split(";") gives the entries walked below.
            String shortcutTypes = NoteBookBaseApplication.getInstance().getUserPreferences().getDynamicShortcuts("note/mixed;note/checklist;note/image;note/sketch;note/audio;note/file");
            String[] shortcutsOptionArray = shortcutTypes.split(";");
            if (shortcutManager != null) {
                if (shortcutsOptionArray != null && shortcutsOptionArray.length > 0) {
                    for (String shortcutOption : shortcutsOptionArray) {
                        String noteId = null;
                        String shortLabel = null;
                        String longLabel = null;
                        Icon shortCutIcon = null;
                        Intent dynamicIntent = null;
                        // An entry not listed leaves every field null, fails the check below and
                        // is not counted, so it does not use up one of the two slots.
                        switch (shortcutOption) {
                            case "note/mixed":
                                dynamicIntent = new Intent("com.zoho.notebook.action.add_text", Uri.EMPTY, context, WidgetLaunchActivity.class);
                                noteId = "TEXT_NOTE_SHORTCUT";
                                shortLabel = context.getString(R.string.write);
                                longLabel = context.getString(R.string.write);
                                shortCutIcon = Icon.createWithResource(context, R.drawable.btn_text);
                                break;
                            case "note/checklist":
                                dynamicIntent = new Intent("com.zoho.notebook.action.add_check", Uri.EMPTY, context, WidgetLaunchActivity.class);
                                noteId = "CHECK_NOTE_SHORTCUT_ID";
                                shortLabel = context.getString(R.string.todo);
                                longLabel = context.getString(R.string.todo);
                                shortCutIcon = Icon.createWithResource(context, R.drawable.btn_checklist);
                                break;
                            case "note/image":
                                dynamicIntent = new Intent("com.zoho.notebook.action.add_image", Uri.EMPTY, context, WidgetLaunchActivity.class);
                                noteId = "IMAGE_NOTE_SHORTCUT_ID";
                                shortLabel = context.getString(R.string.capture);
                                longLabel = context.getString(R.string.capture);
                                shortCutIcon = Icon.createWithResource(context, R.drawable.btn_camera);
                                break;
                            case "note/sketch":
                                dynamicIntent = new Intent("com.zoho.notebook.action.add_sketch", Uri.EMPTY, context, WidgetLaunchActivity.class);
                                noteId = "SKETCH_NOTE_SHORTCUT_ID";
                                shortLabel = context.getString(R.string.draw);
                                longLabel = context.getString(R.string.draw);
                                shortCutIcon = Icon.createWithResource(context, R.drawable.btn_sketch);
                                break;
                            case "note/audio":
                                dynamicIntent = new Intent("com.zoho.notebook.action.add_audio", Uri.EMPTY, context, WidgetLaunchActivity.class);
                                noteId = "AUDIO_NOTE_SHORTCUT";
                                shortLabel = context.getString(R.string.record);
                                longLabel = context.getString(R.string.record);
                                shortCutIcon = Icon.createWithResource(context, R.drawable.btn_audio);
                                break;
                            case "note/file":
                                dynamicIntent = new Intent("com.zoho.notebook.action.add_file", Uri.EMPTY, context, WidgetLaunchActivity.class);
                                noteId = "FILE_NOTE_SHORTCUT";
                                shortLabel = context.getString(R.string.attach);
                                longLabel = context.getString(R.string.attach);
                                shortCutIcon = Icon.createWithResource(context, R.drawable.btn_file);
                                break;
                        }

                        // A shortcut is added only when the switch filled all five values.
                        if (noteId != null && shortLabel != null && longLabel != null && shortCutIcon != null && dynamicIntent != null) {

                            dynamicIntent.putExtra("widgetType", 3);
                            ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(context, noteId)
                                    .setShortLabel(shortLabel)
                                    .setLongLabel(longLabel)
                                    .setIcon(shortCutIcon)
                                    .setIntent(dynamicIntent)
                                    .build();
                            infoList.add(shortcutInfo);
                            noteTypesCount++;
                        }

                        // Checked after each entry, including skipped ones, so an unknown entry
                        // never ends the loop early.
                        if (noteTypesCount == 4) {
                            break;
                        }
                    }
                    // An empty list is never sent; any exception from the shortcut manager is
                    // logged rather than passed to the caller.
                    try {
                        if (!infoList.isEmpty()) {
                            shortcutManager.setDynamicShortcuts(infoList);
                        }
                    } catch (Exception e) {
                        Log.logException(e);
                    }
                }
            }
        }
    }

    /**
     * Creation with no paid-feature listener, as the image-note restart from a note grid asks for:
     * the shared-notebook permission prompts are left to the caller that started the first try.
     */
    public void createNewNote(Activity activity, long notebookId, String type, long noteGroupId) {
        createNewNote(activity, notebookId, type, noteGroupId, null);
    }

    /**
     * With a listener and a signed-in user, creating into a notebook or group shared with this
     * user first asks isAllowedAccessPermission: 1000 logs a subscription event and shows the
     * banner, 1001 shows the alert, and either code stops here. Any other code, or an own notebook
     * or group, goes on to the type switch. The notebook is checked first, so the group is only
     * checked when notebookId is 0 or less or that notebook is not shared.
     */
    public void createNewNote(Activity activity, long notebookId, String type, long noteGroupId, FunctionalHelper.PaidFeatureListener paidFeatureListener) {
        if (paidFeatureListener != null && WebNoteEditorOutline.isUserLoggedIn()) {
            PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(getZNoteDataHelper());
            int responseCode;
            if (notebookId > 0 && privateShareDataHelper.isNotebookSharedWithMe(notebookId)) {
                responseCode = NoteBookActivityExtensionKt.isAllowedAccessPermission(3, notebookId);
                if (responseCode == 1000) {
                    Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "RESOURCE_SHARE");
                    paidFeatureListener.onShowBanner();
                    return;
                } else if (responseCode == 1001) {
                    paidFeatureListener.onShowAlert();
                    return;
                }
            } else if (noteGroupId > 0 && privateShareDataHelper.isNoteGroupSharedWithMe(noteGroupId)) {
                responseCode = NoteBookActivityExtensionKt.isAllowedAccessPermission(2, noteGroupId);
                if (responseCode == 1000) {
                    Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "RESOURCE_SHARE");
                    paidFeatureListener.onShowBanner();
                    return;
                } else if (responseCode == 1001) {
                    paidFeatureListener.onShowAlert();
                    return;
                }
            }
        }
        // Text, audio, image, checklist, sketch and password types go to private starters that log
        // analytics and then call createNewNoteCard; file shows a choice dialog, video records
        // directly, and an unknown type shows a generic error toast.
        switch (type) {
            case "note/mixed":
            case "note/text":
                createNewTextNote(activity, notebookId, noteGroupId);
                break;
            case "note/audio":
                createNewAudioNote(activity, notebookId, noteGroupId);
                break;
            case "note/image":
                createNewImageNote(activity, notebookId, noteGroupId);
                break;
            case "note/checklist":
                createNewCheckNote(activity, notebookId, noteGroupId);
                break;
            case "note/sketch":
                createNewSketchNote(activity, notebookId, noteGroupId);
                break;
            case "note/file":
                // The dialog rows come from the array resource in a fixed order: 0 opens the
                // general file chooser (source 0), 1 the document scanner, 2 the video file
                // chooser (source 1) and 3 records a video (source 3). Reordering the array
                // changes which action each row starts.
                AlertDialog.Builder builder = new AlertDialog.Builder(NBUtil.getContextThemeWrapper(activity));
                builder.setItems(R.array.file_card_creation_options, (dialogInterface, which) -> {
                    switch (which) {
                        case 0:
                            createNewFileNote(activity, notebookId, noteGroupId, 0);
                            break;
                        case 1:
                            createNewDocScannerNote(activity, notebookId, noteGroupId);
                            break;
                        case 2:
                            createNewFileNote(activity, notebookId, noteGroupId, 1);
                            break;
                        case 3:
                            recordVideo(activity, notebookId, noteGroupId, 3);
                            break;
                    }
                });
                AlertDialog dialog = builder.create();
                // The window is read after create and before show, so the custom window animation
                // applies to this dialog.
                dialog.getWindow().getAttributes().windowAnimations = R.style.FileCardSelectionDialogTheme;
                dialog.show();
                break;
            case "note/password":
                createPasswordNote(activity, notebookId, noteGroupId);
                break;
            // The video-card intro preference is set to shown before recording starts with file
            // source 3, the same path as row 3 of the file dialog.
            case "note/video":
                Analytics.INSTANCE.logEvent(ZAEvents.note_video.NEW);
                NoteBookApplication.getInstance().getUserPreferences().setVideoCardIntroShown(true);
                recordVideo(activity, notebookId, noteGroupId, 3);
                break;
            default:
                Toast.makeText(activity, R.string.something_wrong, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The default file source -1 matches no case in createNoteBasedOnType, so a note/file card
     * sent through this overload opens no chooser.
     */
    private void createNewNoteCard(Activity activity, String noteTypeId, long notebookId, long noteGroupId) {
        createNewNoteCard(activity, noteTypeId, notebookId, noteGroupId, -1);
    }

    /**
     * An activity that is not a BaseActivity does nothing here, since createNoteBasedOnType and
     * the flows it starts cast to BaseActivity.
     */
    private void createNewNoteCard(Activity activity, String noteTypeId, long notebookId, long noteGroupId, int fileSource) {
        if (activity instanceof BaseActivity) {
            createNoteBasedOnType(activity, noteTypeId, notebookId, noteGroupId, fileSource);
        }
    }

    /**
     * A password note needs lock mode on and a generated pack (canCreatePasswordCard). Otherwise
     * the user is asked to set a passcode first; Create opens the lock screen for result with
     * codes 1040 and 84, and Cancel does nothing, so no note is created in that pass.
     */
    private void createPasswordNote(Activity activity, long notebookId, long noteGroupId) {
        if (canCreatePasswordCard()) {
            Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTE_FILE_SCAN",
                    "NEW", Source.BOTTOM_BAR);
            createNewNoteCard(activity, "note/password", notebookId, noteGroupId);
        } else {
            new DeleteAlert(activity, activity.getResources().getString(R.string.create_password), activity.getResources().getString(R.string.create_passcode_desc), activity.getResources().getString(R.string.create), activity.getResources().getString(R.string.COM_NOTEBOOK_CANCEL), true, new DeleteAlert.DeleteAlertListener() {
                @Override
                public void onYes() {
                    new UIOpenUtil(activity).showAppLockActivityForResult((BaseActivity) activity, 1040, null, 84);
                }

                @Override
                public void onNo() {

                }
            });
        }
    }

    /**
     * Each starter from here on logs a NEW event with the bottom-bar source and then hands a fixed
     * type string to createNewNoteCard.
     */
    private void createNewTextNote(Activity activity, long notebookId, long noteGroupId) {
        Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTE_TEXT",
                "NEW", Source.BOTTOM_BAR);
        createNewNoteCard(activity, "note/mixed", notebookId, noteGroupId);
    }

    private void createNewAudioNote(Activity activity, long notebookId, long noteGroupId) {
        Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTE_AUDIO",
                "NEW", Source.BOTTOM_BAR);
        createNewNoteCard(activity, "note/audio", notebookId, noteGroupId);
    }

    private void createNewImageNote(Activity activity, long notebookId, long noteGroupId) {
        Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTE_IMAGE",
                "NEW", Source.BOTTOM_BAR);
        createNewNoteCard(activity, "note/image", notebookId, noteGroupId);
    }

    private void createNewCheckNote(Activity activity, long notebookId, long noteGroupId) {
        Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTE_CHECK",
                "NEW", Source.BOTTOM_BAR);
        createNewNoteCard(activity, "note/checklist", notebookId, noteGroupId);
    }

    private void createNewSketchNote(Activity activity, long notebookId, long noteGroupId) {
        Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTE_SKETCH",
                "NEW", Source.BOTTOM_BAR);
        createNewNoteCard(activity, "note/sketch", notebookId, noteGroupId);
    }

    /**
     * fileSource picks the chooser in createNoteBasedOnType: 0 any file, 1 a video file, 3 video
     * capture; other values start nothing.
     */
    private void createNewFileNote(Activity activity, long notebookId, long noteGroupId, int fileSource) {
        Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTE_FILE",
                "NEW", Source.BOTTOM_BAR);
        createNewNoteCard(activity, "note/file", notebookId, noteGroupId, fileSource);
    }

    private void createNewDocScannerNote(Activity activity, long notebookId, long noteGroupId) {
        Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTE_FILE_SCAN",
                "NEW", Source.BOTTOM_BAR);
        createNewNoteCard(activity, "note/file_doc", notebookId, noteGroupId);
    }

    private void createNewTableScannerNote(Activity activity, long notebookId, long noteGroupId) {
        Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NOTE_FILE_SCAN_TABLE",
                "NEW", Source.BOTTOM_BAR);
        createNewNoteCard(activity, "note/file_table_scanner", notebookId, noteGroupId);
    }

    public void handleReminder(ZReminder reminder) {
        getReminderHelper().handleReminder(reminder);
    }

    /**
     * The extension call passes notebookId before noteGroupId, the reverse of this method's
     * parameter order; keep both orders straight when editing either side.
     */
    public void saveFileCard(String externalFilePath, Intent fileData, ProcessStatusListener processStatusListener, long noteGroupId, long notebookId) {
        FunctionalHelperExtensionKt.handleFileNoteCardCreation(this, externalFilePath, notebookId, noteGroupId, fileData, processStatusListener);
    }

    public void removeReminder(ZReminder reminder) {
        getReminderHelper().removeReminder(reminder);
    }

    /**
     * Inserts a stored note into an existing group at the given position and returns the group's
     * updated note list, or an empty list when either id is 0 or less. The group is only changed
     * when the context is an Activity and the group has a notes list; it is then saved with sync
     * status 22 and a 712 sync command is sent for the group, with the context cast to
     * BaseActivity.
     */
    public List<ZNote> addNoteInInsideGroup(long noteId, long groupId, int position) {
        List<ZNote> noteList = new ArrayList<>();
        if (noteId <= 0) {
            Log.d(TAG, "Note-Id is 0");
            return new ArrayList<ZNote>();
        } else if (groupId <= 0) {
            Log.d(TAG, "Note-Id is 0");
            return new ArrayList<ZNote>();
        }
        final ZNoteGroup zNoteGroup = getZNoteDataHelper().getNoteGroupForId(groupId);
        if (zNoteGroup != null && zNoteGroup.getNotes() != null && getContext() instanceof Activity) {
            // The dirty mark runs 200 ms later on a Handler bound to the calling thread's looper,
            // after saveNoteGroup below, so this must be called on a thread that has a looper.
            new Handler().postDelayed(() -> {
                getZNoteDataHelper().markAsDirty(zNoteGroup);
            }, 200);
            // addNote changes this list in place; position must lie between 0 and the list size,
            // or List.add throws IndexOutOfBoundsException.
            noteList = zNoteGroup.getNotes();
            noteList = addNote(noteId, noteList, position);
            zNoteGroup.setConstructiveSyncStatus(22);
            getZNoteDataHelper().saveNoteGroup(zNoteGroup);
            ((BaseActivity) getContext()).sendSyncCommand(712, groupId);
        } else {
            Log.d(TAG, "Group or Notes is null");
            return noteList;
        }
        return noteList;
    }

    /**
     * A missing note leaves the list as it was. For a found note the insert comes first, and
     * newNoteSyncCmd runs only when the context is an Activity.
     */
    private List<ZNote> addNote(long noteId, List<ZNote> noteList, int position) {
        if (noteId <= 0) {
            Log.d(TAG, "Note-Id is 0");
            return noteList;
        }
        ZNote note = getZNoteDataHelper().getNoteForId(noteId);
        if (note != null) {
            noteList.add(position, note);
            if (getContext() instanceof Activity) {
                newNoteSyncCmd(note);
            }
        } else {
            Log.d(TAG, "Note is null");
        }
        return noteList;
    }

    /**
     * Location is recorded for every note when the context is a BaseActivity. Text and checklist
     * notes stop there; other types get a guest version for guest users, or for signed-in users an
     * upload for file and video notes, and then the 301 sync command.
     */
    public void newNoteSyncCmd(ZNote note) {
        if (note == null)
            return;

        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).setLatandLong(note);
        }

        if (!ContentUtil.isNoteType(note, "note/mixed")
                && !ContentUtil.isNoteType(note, "note/checklist")) {
            if (isGuest()) {
                GuestVersionUtils.INSTANCE.createGuestVersion(note.getId());
            } else {
                // The note must have a type template here; the text and checklist checks above go
                // through ContentUtil instead.
                String type = note.getZNoteTypeTemplate().getType();
                if (("note/file".equals(type) || "note/video".equals(type))) {
                    UploadService.Companion.startUploadService(note.getId());
                }
            }
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).sendSyncCommand(301, note.getId(), false);
            }
        }
    }

    /**
     * Brings a freshly saved note's group into the given list, which is changed and returned as
     * the same object. The group id comes from the note's stored group id, else from its loaded
     * group; without either, or when the note or group is missing, the list comes back unchanged.
     */
    public List<ZNoteGroup> addNoteInExistingGroupList(final long noteId, List<ZNoteGroup> noteGroups, boolean addNewNote) {
        if (noteId == 0) return noteGroups;
        ZNote ZNote = getZNoteDataHelper().getNoteForId(noteId);
        if (ZNote == null) {
            Log.d(TAG, "Note is null");
            return noteGroups;
        }
        long groupId;
        if (ZNote.getNotegroupId() != null) {
            groupId = ZNote.getNotegroupId();
        } else if (ZNote.getZNoteGroup() != null) {
            groupId = ZNote.getZNoteGroup().getId();
        } else {
            groupId = -1;
        }
        if (groupId == -1) {
            Log.d(TAG, "Invalid group id");
            return noteGroups;
        }
        ZNoteGroup ZNoteGroup = getZNoteDataHelper().getNoteGroupForId(groupId);
        if (ZNoteGroup == null) {
            Log.d(TAG, "Group is null");
            return noteGroups;
        }
        // resetNotes clears the group's notes list so that getNotes reads them again, and the
        // count below includes the new note.
        ZNoteGroup.resetNotes();
        // Exactly one note means the note made a new group: it is put first in the list when
        // addNewNote is set, and the sync listener, not the 712 command, reports it. More than one
        // note means an existing group: its entry in the list is swapped for the fresh object and
        // a 712 sync is sent; a group absent from the list is not added. Zero notes changes
        // nothing.
        if (ZNoteGroup.getNotes().size() == 1) {
            if (addNewNote) {
                noteGroups.add(0, ZNoteGroup);
            }
            if (mSyncListener != null) {
                mSyncListener.sendSyncCommandForNoteCreate(noteId);
            }
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).setLatandLong(ZNote);
            }
        } else if (ZNoteGroup.getNotes().size() > 1) {
            for (int i = 0; i < noteGroups.size(); i++) {
                ZNoteGroup nGroup = noteGroups.get(i);
                if (ZNoteGroup.getId().equals(nGroup.getId())) {
                    noteGroups.set(i, ZNoteGroup);
                    if (getContext() instanceof BaseActivity) {
                        ((BaseActivity) getContext()).sendSyncCommand(712, groupId);
                    }

                    break;
                }
            }
            return noteGroups;
        }
        return noteGroups;
    }

    public void setSyncListener(SyncListener syncListener) {
        mSyncListener = syncListener;
    }

    private boolean isBottomBarAnimPlaying() {
        return isBottomBarAnimPlaying;
    }

    private void setBottomBarAnimPlaying(boolean bottomBarAnimPlaying) {
        isBottomBarAnimPlaying = bottomBarAnimPlaying;
    }

    /**
     * Same as getFilePaths with copies going to the temp folder rather than the photocard folder.
     */
    public static ArrayList<String> getUriList(Intent intent) {
        return getFilePaths(intent, false);
    }

    /**
     * Turns the items in an intent's ClipData into local file paths; without ClipData, or with no
     * items, it returns null rather than an empty list. Only items whose path is an image, a gif
     * or has no extension are kept. An item that resolves to a real path is used as is; otherwise
     * its stream is copied into a new folder under the cache.
     */
    public static ArrayList<String> getFilePaths(Intent intent, boolean isPhotoCard) {
        ArrayList<String> filesPath = null;
        ClipData filesList = intent.getClipData();
        if (filesList != null && filesList.getItemCount() > 0) {
            String filePath;
            Uri uri;
            Context context = NoteBookApplication.getContext();
            filesPath = new ArrayList<>();
            // The internal cache is trimmed once before any copy, not once per item.
            ImageUtil.trimInternalCache(context);
            for (int i = 0; i < filesList.getItemCount(); i++) {
                ClipData.Item item = filesList.getItemAt(i);
                if (item == null) {
                    continue;
                }
                uri = item.getUri();
                if (uri == null || !(FileCardUtils.isImageFile(uri.getPath()) || FileCardUtils.isGif(uri.getPath()) || uri.getPath().lastIndexOf(".") == -1))
                    continue;

                // The intent's single type is used to resolve every item, whatever each item
                // really is.
                String fluxMimeType = intent.getType();
                filePath = FileCardSupportUtils.getPath(context, uri, fluxMimeType);
                if (!TextUtils.isEmpty(filePath)) {
                    filesPath.add(filePath);
                    continue;
                }
                try {
                    File tempRootFolder = null;
                    if (!isPhotoCard) {
                        tempRootFolder = new File(context.getCacheDir().getAbsoluteFile() + "/temp");
                    } else {
                        tempRootFolder = new File(context.getCacheDir().getAbsoluteFile() + "/photocard");
                    }
                    if (!tempRootFolder.exists()) {
                        tempRootFolder.mkdir();
                    }

                    // Each copy gets its own folder named by the current time in milliseconds,
                    // which keeps items with equal file names apart.
                    File currentInstanceTempFolder = new File(tempRootFolder.getAbsolutePath() + File.separator + System.currentTimeMillis());
                    if (!currentInstanceTempFolder.exists()) {
                        currentInstanceTempFolder.mkdir();
                    }

                    // The copy is named from StorageUtils.getFileNameFromPath of the URI path with
                    // ".jpg" appended, whatever the content's real format.
                    filePath = currentInstanceTempFolder.getAbsoluteFile() + File.separator + StorageUtils.getFileNameFromPath(uri.getPath()) + ".jpg";

                    try {
                        ImageUtil.copyFileStream(context.getContentResolver().openInputStream(uri), new File(filePath));
                    } catch (Exception e) {
                        NoteBookApplication.logException(e);
                    }

                    filesPath.add(filePath);
                } catch (Exception e) {
                    NoteBookApplication.logException(e);
                }
            }
        }

        return filesPath;
    }

    /**
     * Resolves one URI to a local path, returning "" for a null URI or one whose path is not an
     * image, not a gif and has no dot. Unlike getFilePaths, any path with an extension passes
     * here. A path from FileCardSupportUtils is returned directly; otherwise the content is copied
     * into the same cache layout, and a failure while preparing the folders gives "" again.
     */
    public static String parseUri(Uri fluxResultUri, String fluxMimeType, boolean isPhotoCard) {
        Context context = NoteBookApplication.getContext();
        String csvFilePath = "";
        if (fluxResultUri != null && (FileCardUtils.isImageFile(fluxResultUri) || FileCardUtils.isGif(fluxResultUri) || fluxResultUri.getPath().lastIndexOf(".") != -1)) {
            csvFilePath = FileCardSupportUtils.getPath(context, fluxResultUri, fluxMimeType);
            if (!TextUtils.isEmpty(csvFilePath)) {
                return csvFilePath;
            }
            try {
                File tempRootFolder = null;
                if (!isPhotoCard) {
                    tempRootFolder = new File(context.getCacheDir().getAbsoluteFile() + "/temp");
                } else {
                    tempRootFolder = new File(context.getCacheDir().getAbsoluteFile() + "/photocard");
                }
                if (!tempRootFolder.exists()) {
                    tempRootFolder.mkdir();
                }

                File currentInstanceTempFolder = new File(tempRootFolder.getAbsolutePath() + File.separator + System.currentTimeMillis());
                if (!currentInstanceTempFolder.exists()) {
                    currentInstanceTempFolder.mkdir();
                }

                csvFilePath = currentInstanceTempFolder.getAbsoluteFile() + File.separator + StorageUtils.getFileNameFromPath(fluxResultUri.getPath()) + ".jpg";

                try {
                    ImageUtil.copyFileStream(context.getContentResolver().openInputStream(fluxResultUri), new File(csvFilePath));
                } catch (Exception e) {
                    NoteBookApplication.logException(e);
                }
            } catch (Exception e) {
                NoteBookApplication.logException(e);
                csvFilePath = "";
            }
        }

        return csvFilePath;
    }

    /**
     * Saves a camera or gallery result as image notes by the image-group setting: 0 makes one note
     * holding every image, 1 makes a note per image, and any other value returns null. The
     * notebook falls back to the default one when the id is 0 or less or no notebook has that id.
     * The result is whatever the chosen path returns, a single result or a List of notes, so
     * callers must check its type.
     */
    public Object imageProcessFromPhotocard(Intent data, long notebookId, long noteGroupId, boolean isFromSketch, Activity activity, boolean isFromDocScanner) {
        int noteCardType = NoteBookBaseApplication.getInstance().getUserPreferences().getImageGroupSetting();
        ZNotebook notebook;
        if (notebookId <= 0) {
            notebook = getZNoteDataHelper().getDefaultNoteBook();
        } else {
            notebook = getZNoteDataHelper().getNoteBookForId(notebookId);
        }

        if (notebook == null) {
            notebook = getZNoteDataHelper().getDefaultNoteBook();
        }

        switch (noteCardType) {
            case 0:
                return createImageNote(data, notebook, noteGroupId, activity, isFromDocScanner);
            case 1:
                // isFromSketch is passed as isReplace, which keeps every separate note in the
                // given group rather than only the first.
                return createSeperateImageNote(data, notebook, noteGroupId, isFromSketch, activity, isFromDocScanner);
        }
        return null;
    }

    /**
     * Reads the optional "noteTitle" extra and hands the whole intent to a new DataHelper together
     * with the activity's multi-window state.
     */
    private Object createImageNote(Intent data, ZNotebook notebook, long noteGroupId, Activity activity, boolean isFromDocScanner) {
        String title = "";
        if (data != null && data.getExtras() != null) {
            title = data.getExtras().getString("noteTitle", "");
        }
        return new DataHelper(NoteBookApplication.getContext()).createImageNoteUsingGallery(title, notebook, noteGroupId, data, NBUtil.isMultiWindow(activity), isFromDocScanner);
    }

    /**
     * Walks the file list from last to first and creates one image note per file that exists. The
     * first note created goes into noteGroupId; later ones go to group 0 unless isReplace is set.
     * For files [a, b, c] the notes are made for c (in the group), then b and a (no group), and
     * returned in that order. A missing file gets no note; no usable list falls back to one
     * combined note via createImageNote.
     */
    private Object createSeperateImageNote(Intent data, ZNotebook notebook, long noteGroupId, boolean isReplace, Activity activity, boolean isFromDocScanner) {
        if (data != null) {
            ArrayList<String> fileList = getUriList(data);
            String title = "";
            if (data.getExtras() != null) {
                title = data.getExtras().getString("noteTitle", "");
            }
            if (fileList != null && fileList.size() > 0) {
                List<ZNote> addedNotes = new ArrayList<>();
                int i = fileList.size() - 1;
                boolean fromNotegroup = true;
                while (i >= 0) {
                    String filePath = fileList.get(i);
                    File tempFile = new File(filePath);
                    if (tempFile.exists()) {
                        ZNote zNote = getZNoteDataHelper().createImageNote(title, notebook, (isReplace || fromNotegroup) ? noteGroupId : 0);
                        // The resource is saved with the file's index i in the original list, not
                        // the count of notes made so far.
                        ZResource resource = new DataHelper(NoteBookApplication.getContext()).saveImageResource(zNote, i, tempFile, NBUtil.isMultiWindow(activity));
                        if (resource != null) {
                            // A resource that failed to save leaves the note without an image, but
                            // the note is still returned.
                            getZNoteDataHelper().setImageResource(zNote, resource);
                        }
                        addedNotes.add(zNote);
                        if (fromNotegroup) {
                            fromNotegroup = false;
                        }
                    }
                    i--;
                }
                return addedNotes;
            } else {
                return createImageNote(data, notebook, noteGroupId, activity, isFromDocScanner);
            }
        }
        return createImageNote(data, notebook, noteGroupId, activity, isFromDocScanner);
    }

    /**
     * Adds the audio file at filePath to the note through the data helper, titled with
     * StorageUtils.getFileName().
     */
    private ZResource getAudioResource(ZNote note, String filePath) {
        String title = StorageUtils.getFileName();
        return getZNoteDataHelper().addAudioResource(filePath, title, 0, note);
    }

    /**
     * Creates an audio note for a recorded file in the given notebook and group. The title is the
     * file name without folders and without its last extension, made valid by getValidFileName:
     * "/rec/Meeting.1.m4a" gives "Meeting.1". The note is saved once before the resource is
     * attached and again after snapshots and the offline flag are set, then view data is refreshed
     * and sync starts.
     */
    public ZNote createAudioNote(long notebookId, long noteGroupId, String filename) {
        ZNote zNote = getZNoteDataHelper().createEmptyNote(notebookId, noteGroupId, "note/audio");
        String tempTitle = filename.substring(filename.lastIndexOf("/") + 1);
        if (tempTitle.contains(".")) {
            tempTitle = tempTitle.substring(0, tempTitle.lastIndexOf("."));
        }
        zNote.setTitle(CommonUtils.INSTANCE.getValidFileName(tempTitle));
        zNote.setConstructiveSyncStatus(2);
        getZNoteDataHelper().saveNote(zNote);
        ZResource resource = getAudioResource(zNote, filename);

        // The grid and both list snapshots all take the resource's preview path, but only when no
        // grid snapshot is set yet.
        if (TextUtils.isEmpty(zNote.getSnapshotSourceForGrid())) {
            zNote.setSnapshotSourceForGrid(resource.getPreviewPath());
            zNote.setSnapshotSourceForListLandscape(resource.getPreviewPath());
            zNote.setSnapshotSourceForListPortrait(resource.getPreviewPath());
        }

        PrivateShareDataHelper shareDataHelper = getPrivateShareDataHelper();
        // Notes in a notebook shared with this user are marked offline before the second save.
        if (shareDataHelper.isNotebookSharedWithMe(notebookId)) {
            zNote.setOffline(true);
        }
        getZNoteDataHelper().saveNote(zNote);
        getZNoteDataHelper().updateViewPojo(zNote);
        ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(getZNoteDataHelper(), zNote);
        // Audio is neither text nor checklist, so newNoteSyncCmd creates the guest version or
        // sends the 301 sync.
        newNoteSyncCmd(zNote);
        return zNote;
    }

    /**
     * Creates a text note and returns it, or null for empty content, without sending any sync
     * command. The content is wrapped in a div by HtmlHelper before saving, and the short content
     * shown in lists is the plain text of ShortDescUtil's excerpt after jsoup parses it.
     */
    public ZNote createTextNote(long notebookId, long noteGroupId, String textContent, String title) {
        if (!TextUtils.isEmpty(textContent)) {
            ZNote note = getZNoteDataHelper().createEmptyNote(notebookId, noteGroupId, "note/mixed");
            textContent = HtmlHelper.encloseWithDiv(textContent);
            note.setTitle(title);
            Document doc = Parser.parse(ShortDescUtil.getShortDesc(textContent), "");
            doc.outputSettings().prettyPrint(false);
            note.setShortContent(doc.body().text());
            note.setHasWebContent(true);
            note.setConstructiveSyncStatus(2);
            // The note is stored first, then its content, then view and search data are updated
            // from the saved note.
            getZNoteDataHelper().setOrderNSaveNote(note);
            getZNoteDataHelper().saveContent(note, textContent);
            getZNoteDataHelper().updateViewPojo(note);
            ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(getZNoteDataHelper(), note);
            return note;
        }
        return null;
    }

    /**
     * Makes a new note of the source note's type in the source's notebook, holding a copy of one of
     * its resources (a page of a document or image note) and that resource's OCR content. The
     * title is the given one, or the source's when null. Returns the new note, or null when
     * nothing was created; the caller removes the resource from the source note afterwards.
     */
    public ZNote createNoteForResource(ZNote note, ZResource resource, String title) {
        if (note == null || resource == null || note.getZNoteTypeTemplate() == null) {
            return null;
        }
        try {
            ZNoteDataHelper dataHelper = getZNoteDataHelper();
            // Group 0 puts the new note in no group, even when the source note was in one.
            ZNote newNote = dataHelper.createEmptyNote(note.getNotebookId(), 0L, note.getZNoteTypeTemplate().getType());
            newNote.setTitle(title != null ? title : note.getTitle());
            newNote.setColor(note.getActualColor());
            newNote.setConstructiveSyncStatus(2);
            // The flag asks for a snapshot of the new note to be made, since none is copied from
            // the source.
            newNote.setShouldGenerateSnapshot(true);
            dataHelper.setOrderNSaveNote(newNote);
            // copySpecificResources returns a map from source resource ids to their copies; the
            // OCR copy below uses it to point its content at the new resource.
            java.util.HashMap<Long, Long> resourceMap = ZNoteDataHelperExtensionKt.copySpecificResources(
                    dataHelper, note, newNote, java.util.Collections.singletonList(resource), false);
            ZStructuredContent ocrContent = dataHelper.getStructuredContentForResource(resource.getId(), "OCR_HTML");
            if (ocrContent != null) {
                ZNoteDataHelperExtensionKt.copySpecificStructuredContents(
                        dataHelper, note, newNote, resourceMap, java.util.Collections.singletonList(ocrContent));
            }
            dataHelper.saveNote(newNote);
            dataHelper.updateViewPojo(newNote);
            ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(dataHelper, newNote);
            newNoteSyncCmd(newNote);
            return newNote;
        } catch (Exception e) {
            Log.logException(e);
            return null;
        }
    }

    /**
     * Makes a contact note from a vCard file. An empty path, a file that cannot be read or parsed,
     * or any error returns null; notebookId 0 or less means the default notebook. The empty note
     * is created first and then filled by DataHelper with the parsed contact.
     */
    public ZNote createContactCard(String vCardPath, long notebookId, long noteGroupId) {
        ZNote note = null;
        try {
            if (!TextUtils.isEmpty(vCardPath)) {
                if (notebookId <= 0)
                    notebookId = getZNoteDataHelper().getDefaultNotebookId();
                ZContact zContact = null;
                try {
                    File vCardFile = new File(vCardPath);
                    zContact = VCardUtils.Companion.getZContactFromVCard(vCardFile);
                } catch (Exception e) {
                    NoteBookApplication.logException(e);
                }
                if (zContact != null) {
                    note = getZNoteDataHelper().createEmptyNote(notebookId, noteGroupId, "note/contact");
                    new DataHelper(NoteBookApplication.getContext()).createContactNoteCard(notebookId, noteGroupId, note, zContact);
                }
            }
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
        return note;
    }

    /**
     * Same steps as the single image note but with type "note/document": the title comes from the
     * "noteTitle" extra, the notebook is the default one when the id is 0 or less, and the result
     * is whatever getDataHelper().createNoteBasedOnType returns.
     */
    public Object createDocumentNote(Intent data, long notebookId, long noteGroupId, boolean isFromSketch,
                                     Activity activity, boolean isFromDocScanner) {
        ZNotebook notebook;
        if (notebookId <= 0) {
            notebook = getZNoteDataHelper().getDefaultNoteBook();
        } else {
            notebook = getZNoteDataHelper().getNoteBookForId(notebookId);
        }

        String title = "";
        if (data != null && data.getExtras() != null) {
            title = data.getExtras().getString("noteTitle", "");
        }
        return getDataHelper().createNoteBasedOnType(title, notebook, noteGroupId, data, NBUtil.isMultiWindow(activity), "note/document", isFromDocScanner);
    }

    /**
     * Starts the creation screen for a type once isEligibleToCreateNote passes. Text-like types,
     * password included, open the editor through UiOpenUtil; audio goes through the microphone
     * checks; image and the two scanner types open the camera with different flags; note/file
     * opens a chooser picked by fileSource. All three file choices use request code 1048, so the
     * activity's result handling receives them alike.
     */
    private void createNoteBasedOnType(Activity activity, String noteType, long notebookId, long noteGroupId, int fileSource) {
        if (isEligibleToCreateNote(notebookId, activity)) {
            switch (noteType) {
                case "note/mixed":
                case "note/text":
                case "note/checklist":
                case "note/sketch":
                case "note/password":
                    ((BaseActivity) activity).getUiOpenUtil().openNewNote(noteType, noteGroupId, notebookId);
                    break;
                case "note/audio":
                    handleAudioNoteCreate(activity, notebookId, noteGroupId);
                    break;
                case "note/image":
                    handleImageNoteCreate(activity, false, notebookId, false, noteGroupId);
                    break;
                case "note/file":
                    // Only sources 0, 1 and 3 start anything; -1 from the short overload, or any
                    // other value, does nothing.
                    switch (fileSource) {
                        case 0:
                            FileCardUtils.openDefaultFileChooser(activity, 1048);
                            break;
                        case 3:
                            VideoExtensionKtKt.captureVideo((BaseActivity) activity, 1048);
                            break;
                        case 1:
                            FileCardUtils.openVideoFileChooser(activity, 1048);
                            break;
                    }
                    break;
                case "note/file_doc":
                    handleImageNoteCreate(activity, true, notebookId, false, noteGroupId);
                    break;
                case "note/file_table_scanner":
                    // The table scanner is the document scan with the table flag also set.
                    handleImageNoteCreate(activity, true, notebookId, true, noteGroupId);
                    break;
            }
        }
    }

    /**
     * Starts the audio flow only when a default notebook exists. The return is false when the flow
     * starts and true when it does not; the shown caller does not use it.
     */
    private boolean handleAudioNoteCreate(Activity activity, long notebookId, long noteGroupId) {
        ZNotebook defaultNotebook = getZNoteDataHelper().getDefaultNoteBook();
        if (defaultNotebook != null && isEligibleToCreateNote(defaultNotebook.getId(), activity)) {
            checkAndShowAudioRecordDialog(activity, notebookId, noteGroupId);
            return false;
        }
        return true;
    }

    /**
     * Opens the camera only when a default notebook exists, returning false when it does and true
     * otherwise, the same inverted result as the audio path.
     */
    private boolean handleImageNoteCreate(Activity activity, boolean fromDocScanner, long notebookId, boolean isTableScanner, long noteGroupId) {
        ZNotebook defaultNotebook = getZNoteDataHelper().getDefaultNoteBook();
        if (defaultNotebook != null && isEligibleToCreateNote(defaultNotebook.getId(), activity)) {
            // The doc-scanner and table flags and the target notebook and group go into
            // CameraParams with an empty title; openCameraIntent then chooses camera or gallery.
            CameraParams cameraParams = new CameraParams(activity, true, false, false, 0, fromDocScanner, false,
                    isTableScanner, "", notebookId, noteGroupId);
            openCameraIntent(cameraParams);
            return false;
        }
        return true;
    }

    private static boolean isEligibleToCreateNote(long notebookId, Context context) {
        ZNoteDataHelper zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        if (notebookId == -1) {
            try {
                notebookId = zNoteDataHelper.getDefaultNotebookId();
            } catch (Exception e) {
                NoteBookApplication.logException(e);
            }
        }
        return true;
    }

    /**
     * Answer to the camera permission request: a grant goes on to the scanner-module check, a
     * refusal shows the settings redirect dialog naming camera and storage.
     */
    private static void handleCameraPermissionResult(CameraParams cameraParams, boolean isGranted) {
        if (isGranted) {
            onCameraPermissionGranted(cameraParams);
        } else {
            ((BaseActivity) cameraParams.getActivity()).showPermissionRedirectDialog(cameraParams.getActivity().getResources().getString(R.string.camera_storage), cameraParams.isShortcut());
        }
    }

    /**
     * Opens the camera once the scanner dynamic module is present. When it is missing the user is
     * offered to install it: Not now opens the built-in camera screen anyway, Install downloads
     * the module and opens the camera when that completes, and an install error only shows its
     * message. Dismiss and cancel do nothing, so no camera opens on those.
     */
    public static void onCameraPermissionGranted(CameraParams cameraParams) {
        if (!new DynamicModuleManager(cameraParams.getActivity()).isModuleInstalled("Scanner")) {
            CustomAlert customAlert = new CustomAlert(cameraParams.getActivity());
            customAlert.setTitle(cameraParams.getActivity().getResources().getString(R.string.scanner_install_title));
            customAlert.setCustomMessage(cameraParams.getActivity().getResources().getString(R.string.scanner_install_desc));
            customAlert.setPositiveBtnCaption(cameraParams.getActivity().getResources().getString(R.string.install));
            customAlert.setNegativeBtnCaption(cameraParams.getActivity().getResources().getString(R.string.not_now));
            customAlert.setCustomAlertListener(new CustomAlert.CustomAlertListener() {
                @Override
                public void onDismiss() {
                    Log.d("Notes", "Install alert dismissed");
                }

                @Override
                public void onNegativeBtnClicked() {
                    openLollipopCamera(cameraParams, false);
                }

                @Override
                public void onPositiveBtnClicked() {
                    new DynamicModuleManager(cameraParams.getActivity()).installModule("Scanner", new DynamicModuleManager.ModuleInstallationListener() {
                        @Override
                        public void onComplete() {
                            openLollipopCamera(cameraParams, false);
                        }

                        @Override
                        public void onError(@NotNull String error) {
                            if (!TextUtils.isEmpty(error)) {
                                Toast.makeText(cameraParams.getActivity(), error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, false);
                }

                @Override
                public void onCancel() {

                }
            });
            customAlert.showAlertDialog(cameraParams.getActivity());
        } else {
            openLollipopCamera(cameraParams, false);
        }
    }

    /**
     * Chooses how to capture an image. Without a camera it falls back to a gallery picker,
     * multi-select or single as the params ask. From Android 6 the camera opens at once when
     * camera and storage permissions are already granted; otherwise the camera permission is
     * requested with code 4 and handleCameraPermissionResult continues. Older versions skip the
     * permission step.
     */
    public static void openCameraIntent(CameraParams cameraParams) {
        boolean isStorageType2 = NoteBookApplication.getInstance().getUserPreferences().getStorage() == 2;
        if (Utils.hasCamera(cameraParams.getActivity())) {
            if (Utils.hasMarshmallow()) {
                BaseActivity baseActivity = (BaseActivity) cameraParams.getActivity();
                if ((baseActivity.checkCameraAndStoragePermissions() && isStorageType2)
                        || baseActivity.checkCameraAndStoragePermissions()) {
                    openLollipopCamera(cameraParams, false);
                } else if (isStorageType2) {
                    baseActivity.requestPermissionWithRationale(isGranted -> handleCameraPermissionResult(cameraParams, isGranted),
                            android.Manifest.permission.CAMERA, 4);
                } else {
                    baseActivity.requestPermissionWithRationale(isGranted -> handleCameraPermissionResult(cameraParams, isGranted),
                            android.Manifest.permission.CAMERA, 4);
                }
            } else if (Utils.hasLollipop()) {
                openLollipopCamera(cameraParams, false);
            } else {
                // Before Lollipop the simpler camera screen is opened.
                openPreLollipopCamera(cameraParams, false);
            }
        } else if (cameraParams.isMultiSelectNeeded()) {
            openGalleryIntent(cameraParams.getActivity());
        } else {
            openGalleryIntentWithoutMultiSelect(cameraParams.getActivity());
        }
    }

    /**
     * GET_CONTENT with EXTRA_ALLOW_MULTIPLE lets the user pick several images; the answer comes
     * back under request code 1008 with multiple picks in ClipData, the form getFilePaths reads.
     * Any exception is logged instead of thrown.
     */
    public static void openGalleryIntent(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.setAction(Intent.ACTION_GET_CONTENT);
            activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1008);
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
    }

    /**
     * ACTION_PICK returns a single image under GALLERY_RESULT_CODE; any exception is logged
     * instead of thrown.
     */
    public static void openGalleryIntentWithoutMultiSelect(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            activity.startActivityForResult(intent, NoteConstants.GALLERY_RESULT_CODE);
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
    }

    /**
     * Starts the camera screen for an image result under TAKE_PICTURE_REQUEST_CODE, setting the
     * camera-resume preference first. One device model is sent to the pre-Lollipop screen instead
     * and returns before any extra is set here.
     */
    public static void openLollipopCamera(CameraParams cameraParams, boolean isFromSketch) {
        NoteBookBaseApplication.getInstance().getUserPreferences().setCameraResume(true);
        if (Build.MODEL.equalsIgnoreCase("Lenovo A6000")) {
            openPreLollipopCamera(cameraParams, isFromSketch);
            return;
        }
        // the scanner activity comes from a dynamic module, so it is looked up by name
        Class<?> cameraActivityClass = PhotocardActivityKotlin.class;
        // When the module reports installed but the class cannot be loaded, the built-in
        // PhotocardActivityKotlin is kept and the error is logged.
        if (new DynamicModuleManager(cameraParams.getActivity()).isModuleInstalled("Scanner")) {
            try {
                cameraActivityClass = Class.forName("com.zoho.notebook.scanner.ScannerPhotocardActivityKotlin");
            } catch (ClassNotFoundException e) {
                Log.logException(e);
            }
        }
        Intent intent = new Intent(cameraParams.getActivity(), cameraActivityClass);
        intent.putExtra("noteCardResourceCount", cameraParams.getNoteCardResourceCount());
        // REORDER_TO_FRONT brings an already running camera screen forward instead of stacking a
        // second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("isViewImageNote", cameraParams.isViewImageNote());
        intent.putExtra("isTableScannerNeed", cameraParams.isTableScannerNeeded());
        intent.putExtra("noteTitle", cameraParams.getNoteTitle());
        intent.putExtra("imageCropEnabled", cameraParams.isFixedCropEnabled());
        intent.putExtra("isDocScannerOnly", cameraParams.isDocScannerOnly());
        intent.putExtra("multiSelectGallery", cameraParams.isMultiSelectNeeded());
        intent.putExtra("isFromSketch", isFromSketch);
        intent.putExtra("isPreLollipop", false);
        intent.putExtra("notebookId", cameraParams.getNotebookId());
        intent.putExtra("noteGroupId", cameraParams.getNoteGroupId());
        // The scanner engines are warmed up before the screen opens, and only when the module is
        // installed.
        if (new DynamicModuleManager(cameraParams.getActivity()).isModuleInstalled("Scanner")) {
            ScannerUtils scannerUtils = ScannerUtils.INSTANCE;
            scannerUtils.warmUpEdgeEngine();
            scannerUtils.warmUpCardEngine();
        }
        cameraParams.getActivity().startActivityForResult(intent, NoteConstants.TAKE_PICTURE_REQUEST_CODE);
    }

    /**
     * Sends fewer extras than the Lollipop path: no table-scanner or multi-select flags and no
     * engine warm-up, and isPreLollipop is true.
     */
    public static void openPreLollipopCamera(CameraParams cameraParams, boolean isFromSketch) {
        Intent intent = new Intent(cameraParams.getActivity(), PhotocardActivityKotlin.class);
        intent.putExtra("noteCardResourceCount", cameraParams.getNoteCardResourceCount());
        intent.putExtra("isDocScannerOnly", cameraParams.isDocScannerOnly());
        intent.putExtra("isPreLollipop", true);
        intent.putExtra("isViewImageNote", cameraParams.isViewImageNote());
        intent.putExtra("noteTitle", cameraParams.getNoteTitle());
        intent.putExtra("isFromSketch", isFromSketch);
        intent.putExtra("notebookId", cameraParams.getNotebookId());
        intent.putExtra("noteGroupId", cameraParams.getNoteGroupId());
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("imageCropEnabled", cameraParams.isFixedCropEnabled());
        cameraParams.getActivity().startActivityForResult(intent, NoteConstants.TAKE_PICTURE_REQUEST_CODE);
    }

    /**
     * Checks camera and storage permissions, then goes through createNewFileNote with the given
     * source, which for 3 captures video. A refused request shows the settings redirect dialog;
     * request code 4 is the same one the camera flow uses.
     */
    private void recordVideo(Activity activity, long notebookId, long noteGroupId, int videoFromList) {
        BaseActivity baseActivity = (BaseActivity) activity;
        if (baseActivity.checkCameraAndStoragePermissions()) {
            createNewFileNote(activity, notebookId, noteGroupId, videoFromList);
        } else {
            baseActivity.requestPermissionWithRationale(isGranted -> {
                if (isGranted) {
                    createNewFileNote(activity, notebookId, noteGroupId, videoFromList);
                } else {
                    ((BaseActivity) activity).showPermissionRedirectDialog(activity.getResources().getString(R.string.camera_storage), false);
                }
            }, android.Manifest.permission.CAMERA, 4);
        }
    }

    /**
     * With the microphone allowed, a running audio head service blocks a new recording with a
     * toast; otherwise the record dialog opens. Without the permission it is requested with code
     * 2, and a grant opens the dialog from the callback.
     */
    private void checkAndShowAudioRecordDialog(Activity activity, long notebookId, long noteGroupId) {
        BaseActivity baseActivity = (BaseActivity) activity;
        if (baseActivity.checkMicrophonePermissions()) {
            if (NoteBookApplication.getInstance().getPreferenceCache().isAudioHeadServiceRunning()) {
                Toast.makeText(activity, NoteBookApplication.getContext().getResources().getString(R.string.cannot_record_audio_msg), Toast.LENGTH_SHORT).show();
            } else {
                baseActivity.showAudioRecordDialog(notebookId, noteGroupId);
            }
        } else {
            baseActivity.requestPermissionWithRationale(isGranted -> {
                if (isGranted) {
                    ((BaseActivity) activity).showAudioRecordDialog(notebookId, noteGroupId);
                } else {
                    ((BaseActivity) activity).showPermissionRedirectDialog(activity.getResources().getString(R.string.microphone), false);
                }
            }, android.Manifest.permission.RECORD_AUDIO, 2);
        }

    }

    /**
     * Looks up the stored notification of the given type for the shared item and dismisses it;
     * nothing happens when none is stored.
     */
    public void removeShareItemFromNotification(Context context, Long itemShareId, int notificationType) {
        ZNotification notification = getZNoteDataHelper().getNotification(notificationType, itemShareId);
        removeNotification(notification, context);
    }

    /**
     * Looks up type 8 for the note; the system notification is dismissed before its stored record
     * is removed.
     */
    public void removeShareNoteFromNotification(Context context, ZNote shareNote) {
        ZNotification pinNotification = getZNoteDataHelper().getNotification(8, shareNote.getId());
        if (pinNotification != null) {
            new ZNotificationUtils(context).dismissNotification(pinNotification.getId());
            getZNoteDataHelper().removeNotification(pinNotification);
        }
    }

    /**
     * Looks up notification type 7 for the note id and removes it through removeNotification.
     */
    public void unpinNoteFromNotification(Context context, long noteId) {
        ZNotification pinNotification = getZNoteDataHelper().getNotification(7, noteId);
        removeNotification(pinNotification, context);
    }

    /**
     * Dismisses the shown notification by the record's id, then deletes the record; a null record
     * is ignored.
     */
    private void removeNotification(ZNotification pinNotification, Context context) {
        if (pinNotification != null) {
            new ZNotificationUtils(context).dismissNotification(pinNotification.getId());
            getZNoteDataHelper().removeNotification(pinNotification);
        }
    }

    /**
     * Shows the sort sheet on the activity's fragment manager under a fixed tag; the activity must
     * be a BaseActivity.
     */
    public void showSortByActivity(Activity activity, int filterspinnerPosition, int orderByType, ZSortByBottomSheetListener zSortByBottomSheetListener, boolean showOrderLayout, Integer cardPosition) {
        new ZSortByBottomSheet(activity, zSortByBottomSheetListener, filterspinnerPosition, orderByType, showOrderLayout, cardPosition).show(((BaseActivity) activity).getSupportFragmentManager(), "ZSortByBottomSheet");
    }

    public void showBoardlistFilterOption(Activity activity, FiltersBottomSheetListener filtersBottomSheetListener) {
        new FiltersBottomSheet(filtersBottomSheetListener).show(((BaseActivity) activity).getSupportFragmentManager(), "BoardlistFilterBottomSheet");
    }

    /**
     * Opens the lock screen for the note from the fragment, which gets the answer (request code
     * 1040) with the given action type.
     */
    public void startAppLockActivity(ZNote zNote, androidx.fragment.app.Fragment fragment, int actionType) {
        Intent lockIntent = new Intent(fragment.requireContext(), com.zoho.notebook.activities.AppLockActivity.class);
        lockIntent.putExtra("id", zNote != null ? zNote.getId() : Long.valueOf(-1L));
        lockIntent.putExtra("shup", "");
        lockIntent.putExtra("actionType", actionType);
        lockIntent.putExtra("isLock", zNote != null && zNote.isLocked() && NoteBookBaseApplication.getInstance().getUserPreferences().isLockModeEnable());
        lockIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        fragment.startActivityForResult(lockIntent, NoteConstants.APP_LOCK_ACTIVITY_RESULT_CODE);
    }

    /**
     * A structured content (flight row) that already has a reminder gets the mark as done / change
     * date / delete sheet, answered through reminderBottomSheetListener; one without a reminder opens
     * the reminder screen to set one.
     */
    public void showReminderBottomSheet(Activity activity, boolean hasReminder, Long noteId, Long structuredContentId, ZReminderBottomSheetListener reminderBottomSheetListener) {
        if (hasReminder) {
            ZReminder reminder = getZNoteDataHelper().getReminderForStructureId(structuredContentId);
            new ZReminderBottomSheetDialogFragment(reminderBottomSheetListener, reminder != null ? reminder.getStatus() : null, false)
                    .show(((AppCompatActivity) activity).getSupportFragmentManager(), "ZReminderBottomSheetDialogFragment");
        } else {
            startReminderActivity(activity, noteId, structuredContentId, false);
        }
    }

    /**
     * The two overloads differ only in the filter type and id passed on to the sheet; both use the
     * same tag.
     */
    public void showFilterOption(Activity activity, FilterModel filterModel, ZFilterBottomSheetListener zFilterBottomSheetListener) {
        new ZFilterBottomSheet(zFilterBottomSheetListener, filterModel).show(((BaseActivity) activity).getSupportFragmentManager(), "ZFilterBottomSheet");
    }

    public void showFilterOption(Activity activity, FilterModel filterModel, int filterType, long filterId, ZFilterBottomSheetListener zFilterBottomSheetListener) {
        new ZFilterBottomSheet(zFilterBottomSheetListener, filterModel, filterType, filterId).show(((BaseActivity) activity).getSupportFragmentManager(), "ZFilterBottomSheet");
    }

    /**
     * Called by saveToWriter once progress is shown and the request may go out.
     */
    public interface SaveToWriterCallback {
        void onSendCommand();
    }

    /**
     * Offline, it shows a toast and stops. When IntegrationUtils says extra scopes are needed they
     * are asked for first, and progress and the callback run only after that finishes; a failed
     * request does nothing. Otherwise progress shows and the callback runs at once. Both the base
     * listener and the callback may be null.
     */
    public void saveToWriter(Activity activity, SaveToWriterCallback saveToWriterCallback) {
        if (!((BaseActivity) activity).isOnline()) {
            Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        if (IntegrationUtils.Companion.isNeedToEnhanceZiaAndWriterScopes(activity)) {
            IntegrationUtils.Companion.enhanceScopes(activity, new IntegrationUtils.ScopeEnhanceListener() {
                @Override
                public void onFinished(@Nullable IAMToken iamToken) {
                    if (getBaseFunctionalListener() != null) {
                        getBaseFunctionalListener().onShowProgress();
                    }
                    if (saveToWriterCallback != null) {
                        saveToWriterCallback.onSendCommand();
                    }
                }

                @Override
                public void onFailed(IAMErrorCodes iamErrorCodes) {

                }
            });
        } else {
            if (getBaseFunctionalListener() != null) {
                getBaseFunctionalListener().onShowProgress();
            }
            if (saveToWriterCallback != null) {
                saveToWriterCallback.onSendCommand();
            }
        }
    }

    /**
     * Starts a screen that makes a new note card for its result (the card's "noteId"); the
     * opener's result handling adds the card and marks its notebook changed, so the notebook
     * reloads it.
     */
    public void startActivityWithReloadNotebook(Activity activity, Intent intent, int requestCode) {
        // A null activity or intent does nothing; a failed start, such as no activity matching the
        // intent, is logged.
        if (activity == null || intent == null) {
            return;
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * The "filePath" int extra holds the file source, 2 when absent. Source 1 skips the size limit
     * and goes straight to the storage permission check; any other source over the allowed size
     * shows the alert and reports "FILE_SIZE_EXCEED" through onError. data must not be null.
     */
    public void canAddNewFileCard(Activity activity, Intent data, String fluxMimeType, ProcessStatusListener processStatusListener) {
        int fileSource = data.getIntExtra("filePath", 2);
        long allowedFileCardSize = NoteBookApplication.getInstance().getPaidFrameworkUtils().getAllowedFileCardSize();
        long fileSize = FileCardSupportUtils.getFileSize(activity, data);
        if (fileSource == 1) {
            FunctionalHelperExtensionKt.checkStoragePermissionForFile(this, activity, data, fluxMimeType, processStatusListener);
        } else if (fileSize > allowedFileCardSize) {
            showFileSizeAlert((AppCompatActivity) activity);
            processStatusListener.onError("FILE_SIZE_EXCEED");
        } else {
            FunctionalHelperExtensionKt.checkStoragePermissionForFile(this, activity, data, fluxMimeType, processStatusListener);
        }
    }

    /**
     * Sets the shared FileCardHelper.mAllowCreateFileCard flag, then reports false at once for a
     * file over the limit, with no alert, or true after the storage permission check. A null MIME
     * type is passed to the check as an empty string.
     */
    public void canAddNewFileCard(Activity activity, Intent data, String fluxMimeType, Function1<Boolean, Unit> onResult) {
        FileCardHelper.mAllowCreateFileCard = true;
        long allowedFileCardSize = NoteBookApplication.getInstance().getPaidFrameworkUtils().getAllowedFileCardSize();
        if (FileCardSupportUtils.getFileSize(activity, data) > allowedFileCardSize) {
            onResult.invoke(false);
            return;
        }
        FunctionalHelperExtensionKt.checkStoragePermissionForFile(this, activity, fluxMimeType != null ? fluxMimeType : "", () -> {
            onResult.invoke(true);
            return Unit.INSTANCE;
        });
    }

    /**
     * Several picked files at once (the intent's ClipData, else its data URI). Past the file-card
     * size limit (any one file) the size alert shows and the listener is not called; otherwise,
     * after the storage permission check for their type, the listener gets the file URIs.
     */
    public void canAddNewFileCard(Activity activity, Intent data, String fluxMimeType, OnEventListener onEventListener) {
        // ClipData items without a URI are dropped; the single data URI is used only when there is
        // no ClipData.
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // Nothing picked means no alert and no callback.
        if (uris.isEmpty()) {
            return;
        }
        long allowedFileCardSize = NoteBookApplication.getInstance().getPaidFrameworkUtils().getAllowedFileCardSize();
        for (Uri uri : uris) {
            if (FileCardSupportUtils.getFileSize(activity, new Intent().setData(uri)) > allowedFileCardSize) {
                showFileSizeAlert((AppCompatActivity) activity);
                return;
            }
        }
        // When no type is given it comes from the first URI, so a mixed pick is checked against
        // the first file's type.
        String mimeType = !TextUtils.isEmpty(fluxMimeType) ? fluxMimeType : KtExtensions.INSTANCE.getMimeType(uris.get(0), activity);
        FunctionalHelperExtensionKt.checkStoragePermissionForFile(this, activity, mimeType != null ? mimeType : "", () -> {
            onEventListener.onSuccess(uris);
            return Unit.INSTANCE;
        });
    }

    /**
     * Puts the URI on the intent and checks the file against the size limit, replacing the path
     * with the "FILE_SIZE_EXCEED" marker when that check fails. With no listener given a
     * FileProcessListener is built from that path, which needs the activity to be an
     * ExplicitShareActivity. The chosen listener is then finished with the note group.
     */
    public void validateFileCardToAdd(Activity activity, Intent fileData, Uri uri, String filePath, String noteTitle, ZNoteGroup noteGroup, ProcessStatusListener processStatusListener, boolean isFinishAfterCreate) {
        fileData.setData(uri);
        String path = isEligibleToAddFile(activity, filePath) ? filePath : "FILE_SIZE_EXCEED";
        ProcessStatusListener listener = processStatusListener != null ? processStatusListener
                : new FileProcessListener(fileData, path, (ExplicitShareActivity) activity, noteTitle, noteGroup, isFinishAfterCreate);
        listener.onProcessFinished(noteGroup);
    }

    /**
     * Finds a local path for a picked file and hands it to the listener. If FileCardSupportUtils
     * resolves the data URI, source 1 is checked by isValidImportFile, giving null on failure, and
     * any other source by the size limit, giving "FILE_SIZE_EXCEED" through onError. Otherwise the
     * chooser result is processed and its string answer is mapped below.
     */
    public void getFileCardContentFromIntent(Activity activity, Intent data, String fluxMimeType, ProcessStatusListener processStatusListener) {
        String filePath = FileCardSupportUtils.getPath(activity, data.getData(), fluxMimeType);
        int fileSource = data.getIntExtra("filePath", 2);
        if (TextUtils.isEmpty(filePath)) {
            try {
                FileCardUtils.processFileCardChooserResult(data, new ProcessStatusListener() {
                    @Override
                    public void onProcessFinished(@Nullable Object o) {
                        String filePath = null;
                        if (o != null && o instanceof String) {
                            filePath = (String) o;
                            // The marker strings from processFileCardChooserResult are replaced by
                            // null after their message or alert is shown.
                            if (filePath.equals("NOT_SUPPORT_MIME_TYPE")) {
                                Toast.makeText(NoteBookApplication.getContext(), NoteBookApplication.getContext().getResources().getString(R.string.not_support_file_text), Toast.LENGTH_SHORT).show();
                                filePath = null;
                            } else if (filePath.equals("FILE_SIZE_EXCEED")) {
                                showFileSizeAlert((AppCompatActivity) activity);
                                Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.FILE_SIZE_EXCEEDED);
                                filePath = null;
                            } else if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
                                Toast.makeText(activity, NoteBookApplication.getContext().getResources().getString(R.string.file_not_exist), Toast.LENGTH_SHORT).show();
                            }
                            if (processStatusListener != null) {
                                processStatusListener.onProcessFinished(filePath);
                            }
                        } else {
                            // A null or non-string answer means no file: a toast, then null to the
                            // listener.
                            Toast.makeText(activity, NoteBookApplication.getContext().getResources().getString(R.string.file_not_exist), Toast.LENGTH_SHORT).show();
                            if (processStatusListener != null) {
                                processStatusListener.onProcessFinished(null);
                            }
                        }
                    }

                    // Errors from processing reach the listener as a null result, not through its
                    // onError.
                    @Override
                    public void onError(@NotNull String s) {
                        if (processStatusListener != null) {
                            processStatusListener.onProcessFinished(null);
                        }
                    }
                });
            } catch (Exception e) {
                NoteBookApplication.logException(e);
            }
        } else {
            if (processStatusListener != null) {
                if (fileSource == 1) {
                    processStatusListener.onProcessFinished((!isValidImportFile(activity, filePath, data.getData()) ? null : filePath));
                } else {
                    if (isEligibleToAddFile(activity, filePath)) {
                        processStatusListener.onProcessFinished(filePath);
                    } else {
                        processStatusListener.onError("FILE_SIZE_EXCEED");
                    }
                }
            }
        }
    }

    /**
     * Returns false only for an existing file that matches none of the import formats: a ZNote
     * import file, an import zip by MIME type, Markdown or HTML; that case shows the not-supported
     * toast. The MIME type comes from the file and, when that is empty, from the content resolver
     * for the URI.
     */
    private boolean isValidImportFile(Activity activity, String filePath, Uri uri) {
        try {
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (!file.exists()) {
                    return true;
                }
                String mimeType = FileCardSupportUtils.getMimeType(file);
                if (TextUtils.isEmpty(mimeType)) {
                    if (uri != null) {
                        mimeType = activity.getContentResolver().getType(uri);
                    }
                }
                if (FileCardUtils.isZNoteImportFile(filePath)
                        || (!TextUtils.isEmpty(mimeType) && ZResource.isValidImportZip(mimeType))) {
                    return true;
                } else if (FileCardUtils.isMarkdownImportFile(filePath, mimeType)
                        || FileCardUtils.isHtmlImportFile(filePath, mimeType)) {
                    return true;
                } else {
                    Toast.makeText(NoteBookApplication.getContext(), NoteBookApplication.getContext().getResources().getString(R.string.not_support_file_text), Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                Toast.makeText(activity, NoteBookApplication.getContext().getResources().getString(R.string.file_not_exist), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
        return true;
    }

    /**
     * True only when the path, or the file it resolves to, exists and passes
     * FileCardUtils.isValidFileSize. A path that is not an existing file is read as a URI string
     * and resolved; an oversized file shows the alert and logs the size event, a missing one shows
     * a toast, and an empty path or an error returns false.
     */
    private boolean isEligibleToAddFile(Activity activity, String filePath) {
        try {
            if (!TextUtils.isEmpty(filePath)) {
                File filePathFile = new File(filePath);
                if (!filePathFile.exists()) { // the path may be a uri rather than a file path
                    filePath = FileCardSupportUtils.getPath(activity, Uri.parse(filePath), "");
                    if (StringExtensionsKt.isValidString(filePath)) {
                        filePathFile = new File(filePath);
                    }
                }
                if (filePathFile.exists()) {
                    boolean eligibleToCreate = FileCardUtils.isValidFileSize(filePathFile);
                    if (!eligibleToCreate) {
                        showFileSizeAlert((AppCompatActivity) activity);
                        Analytics.INSTANCE.logEvent(ZAEvents.NOTE_FILE.FILE_SIZE_EXCEEDED);
                    }
                    return eligibleToCreate;
                } else {
                    Toast.makeText(activity, NoteBookApplication.getContext().getResources().getString(R.string.file_not_exist), Toast.LENGTH_LONG).show();
                }
            } else {
                Log.d("FileCard", "File path is null");
            }
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
        return false;
    }

    /**
     * Single-button alert: Upgrade opens the paid features sheet for the storage feature, and back
     * or an outside touch dismisses it. The negative button is hidden, so its callback is not
     * reached.
     */
    private void showFileSizeAlert(AppCompatActivity activity) {
        CustomAlert customAlert = new CustomAlert(activity);
        String message = NoteBookApplication.getContext().getResources().getString(R.string.file_size_exceed_text);
        customAlert.setTitle(NoteBookApplication.getContext().getResources().getString(R.string.file_size_exceed_title));
        customAlert.setCustomMessage(message);
        customAlert.setPositiveBtnCaption(NoteBookApplication.getContext().getResources().getString(R.string.caption_upgrade));
        customAlert.setOnActionCancel(false);
        customAlert.setCustomAlertListener(new CustomAlert.CustomAlertListener() {
            @Override
            public void onPositiveBtnClicked() {
                PaidUtils.showPaidFeaturesBottomSheet(activity, activity.getSupportFragmentManager(), "com.zoho.notebook.storage", null, null);
            }

            @Override
            public void onNegativeBtnClicked() {

            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onCancel() {

            }
        });
        customAlert.hideNegativeButton();
        customAlert.setCancelOnTouchOutside(true);
        customAlert.setCancelable(true);
        customAlert.setDialogCancelable(true);
        customAlert.showAlertDialog(activity);
    }

    /**
     * Opens the security question setup screen without waiting for a result.
     */
    private void showUpdateSecurityQuestionActivity(Activity activity) {
        Intent infoIntent = new Intent(activity, SecurityQuestionsSetupActivity.class);
        activity.startActivity(infoIntent);
    }

    /**
     * Made on first use and reused afterwards.
     */
    public AccountUtil getAccountUtils() {
        if (mAccountUtils == null) {
            mAccountUtils = new AccountUtil();
        }
        return mAccountUtils;
    }

    public boolean isGuest() {
        return getAccountUtils().isGuest();
    }

    /**
     * Toggles the bar: when open it slides down to collapsed, when closed it slides up to
     * expanded. A null bar or a running slide ignores the call, so quick repeated taps do not
     * stack animations; the expanded flag changes only when the slide ends.
     */
    public void setBottomBarAction(View bottomBar, RecyclerView bottomBarRecycleView, ZNAnimationListener ZNAnimationListener) {
        if (bottomBar != null && !isBottomBarAnimPlaying()) {
            setBottomBarAnimPlaying(true);
            if (isBottomBarExpand) {
                slideDown(bottomBar, bottomBarRecycleView, ZNAnimationListener);
            } else {
                slideUpAnim(bottomBar, bottomBarRecycleView, ZNAnimationListener);
            }
        }
    }

    /**
     * Handles a create-note or send intent carrying text: EXTRA_TEXT becomes a note in the default
     * notebook with EXTRA_TITLE as title ("" when missing), a toast names the notebook, and true
     * is returned. Other actions, a null intent or empty text return false so the caller can
     * handle the intent another way.
     */
    public boolean handleGoogleNowIntent(Intent intent) {
        if (intent != null) {
            if (intent.getAction() != null && (ACTION_CREATE_NOTE.equals(intent.getAction()) || Intent.ACTION_SEND.equals(intent.getAction()))) {
                StringBuilder content = new StringBuilder();
                String noteContent = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (!TextUtils.isEmpty(noteContent)) {
                    content.append(noteContent);
                } else
                    return false;
                String title = intent.getStringExtra(Intent.EXTRA_TITLE);
                new DataHelper(NoteBookApplication.getContext()).createNewNote(TextUtils.isEmpty(title) ? "" : title, content.toString(), getZNoteDataHelper().getDefaultNotebookId());
                Toast.makeText(getContext(), NoteBookApplication.getContext().getResources().getString(R.string.GENERAL_TEXT_SAVED_TO_NOTEBOOK, getZNoteDataHelper().getDefaultNotebookTitle()), Toast.LENGTH_LONG).show();
                return true;
            }
        }
        return false;
    }

    /**
     * Picks the download sync type for a resource: 411 when its note is shared with this user, 400
     * otherwise. The id must belong to a stored resource that has a note.
     */
    public int getResourceDownloadSyncType(long resId) {
        ZResource resource = getZNoteDataHelper().getResourceForId(resId);
        PrivateShareDataHelper helper = new PrivateShareDataHelper(getZNoteDataHelper());
        if (helper.isNoteSharedWithMe(resource.getZNote().getId())) {
            return 411;
        }
        return 400;
    }

    /**
     * Opens the store listing through the market scheme with the app id; when no app handles that,
     * the listing's web page opens with the package name instead. Both intents use NEW_TASK so a
     * context that is not an activity can start them.
     */
    public void redirectToPlayStore(Context context) {
        final String appPackageName = context.getPackageName();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + NoteBookApplication.getAppId()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static boolean isEligibleToCreateNoteBook() {
        return true;
    }

    /**
     * Both lock mode and a generated pack are required.
     */
    public boolean canCreatePasswordCard() {
        return NoteBookApplication.getInstance().getUserPreferences().isLockModeEnable() && new PasswordCardUtils().isAPackGenerated();
    }
    /**
     * A null notebook and a null lock flag both count as unlocked.
     */
    public static boolean isNotebookLocked(ZNotebook notebook) {
        return notebook == null ? false : Boolean.TRUE.equals(notebook.getLocked());
    }

    /**
     * A null group and a null lock flag both count as unlocked.
     */
    public static boolean isNoteGroupLocked(ZNoteGroup noteGroup) {
        return noteGroup == null ? false : Boolean.TRUE.equals(noteGroup.getIsLocked());
    }

    /**
     * Either flag set counts; null flags count as false, as does a null notebook.
     */
    public static boolean isNotebookTrashedOrRemoved(ZNotebook notebook) {
        if (notebook == null) {
            return false;
        } else if (Boolean.TRUE.equals(notebook.getTrashed()) || Boolean.TRUE.equals(notebook.getRemoved())) {
            return true;
        }
        return false;
    }

    /**
     * Either flag set counts; null flags count as false, as does a null group.
     */
    public static boolean isNotegroupTrashedOrRemoved(ZNoteGroup noteGroup) {
        if (noteGroup == null) {
            return false;
        } else if (Boolean.TRUE.equals(noteGroup.getTrashed()) || Boolean.TRUE.equals(noteGroup.getRemoved())) {
            return true;
        }
        return false;
    }

    /**
     * Checks an item and its parents: a note is disabled when it, its group or its notebook is
     * trashed or removed, checked in that order; a group checks itself and then its notebook; any
     * other object, null included, gives false.
     */
    public static boolean isTrashedOrRemoved(Object o) {
        boolean disabled = false;
        if (o instanceof ZNote) {
            ZNote note = (ZNote) o;
            disabled = (note.getRemoved() || note.getTrashed());
            if (!disabled) {
                disabled = isNotegroupTrashedOrRemoved(note.getZNoteGroup());
            }
            if (!disabled) {
                disabled = isNotebookTrashedOrRemoved(note.getZNotebook());
            }
        } else if (o instanceof ZNoteGroup) {
            ZNoteGroup noteGroup = (ZNoteGroup) o;
            disabled = isNotegroupTrashedOrRemoved(noteGroup);
            if (!disabled) {
                disabled = isNotebookTrashedOrRemoved(noteGroup.getZNotebook());
            }
        } else if (o instanceof ZNotebook) {
            disabled = isNotebookTrashedOrRemoved((ZNotebook) o);
        }

        return disabled;
    }

    /**
     * A lock at any level above disables the item: a note inside a locked group or notebook counts
     * as locked even when its own flag is off.
     */
    public static boolean isLocked(Object o) {
        boolean disabled = false;
        if (o == null) {
            return disabled;
        } else if (o instanceof ZNote) {
            ZNote note = (ZNote) o;
            disabled = Boolean.TRUE.equals(note.getLocked());
            if (!disabled) {
                disabled = isNoteGroupLocked(note.getZNoteGroup());
            }
            if (!disabled) {
                disabled = isNotebookLocked(note.getZNotebook());
            }
        } else if (o instanceof ZNoteGroup) {
            ZNoteGroup noteGroup = (ZNoteGroup) o;
            disabled = isNoteGroupLocked(noteGroup);
            if (!disabled) {
                disabled = isNotebookLocked(noteGroup.getZNotebook());
            }
        } else if (o instanceof ZNotebook) {
            disabled = isNotebookLocked((ZNotebook) o);
        }

        return disabled;
    }

    /**
     * Unlocks a notebook and pushes the change. Locked notes are marked dirty with status 22
     * first, then the notebook flag is cleared and saved, its notes are marked dirty, and a 105
     * sync is sent for the notebook. A null notebook does nothing, and the activity must be a
     * BaseActivity.
     */
    public void removeNotebookLock(final ZNotebook zNotebook, Activity activity) {
        if (zNotebook != null) {
            ((BaseActivity) activity).markDirtyForLockedNotes(false, false, 22);
            zNotebook.setIsLocked(false);
            getZNoteDataHelper().updateNotebook(zNotebook);
            getZNoteDataHelper().setDirtyForParticularNotes(zNotebook.getId());
            ((BaseActivity) activity).sendSyncCommand(105, zNotebook.getId(), false);
            Analytics.INSTANCE.logEvent("NOTE_GRID", "NOTEBOOK", "REMOVE_LOCK", Source.NOTEBOOK_GRID);
            Toast.makeText(activity, R.string.lock_removed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the user to open settings; Yes tells the caller first and then opens this app's details
     * page in system settings, and No only tells the caller.
     */
    public void showNotificationEnableAlert(final Activity activity, final DeleteAlert.DeleteAlertListener deleteAlertListener) {
        new DeleteAlert(activity, activity.getString(R.string.notification_enable_desc), activity.getString(R.string.open_settings),
                activity.getString(R.string.COM_NOTEBOOK_CANCEL), true, new DeleteAlert.DeleteAlertListener() {
            @Override
            public void onYes() {
                if (deleteAlertListener != null) {
                    deleteAlertListener.onYes();
                }
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package",
                        activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
            }

            @Override
            public void onNo() {
                if (deleteAlertListener != null) {
                    deleteAlertListener.onNo();
                }
            }
        });
    }

    /**
     * Opens the setup screen only for a guest user with a stored lock password hash and the update
     * alert not yet marked as shown.
     */
    public void showUpdateSecurityQuestionAlert(final Activity activity){
        if(getAccountUtils().isGuest() && !TextUtils.isEmpty(NoteBookBaseApplication.getInstance().getUserPreferences().getLockHashPassword()) && !NoteBookBaseApplication.getInstance().getUserPreferences().isUpdateSecurityAlertShown()){
            showUpdateSecurityQuestionActivity(activity);
        }

    }

    /**
     * Callbacks for createNewNote when access to a shared notebook or group is refused:
     * onShowAlert for code 1001, onShowBanner for 1000.
     */
    public interface PaidFeatureListener {
        void onShowAlert();

        void onShowBanner();
    }

    /**
     * Cancel-on-action is off; the caller's listener receives every button event.
     */
    public void showDeleteAlertForPrivateShareNote(Activity activity, CustomAlert.CustomAlertListener alertListener, String desc) {
        CustomAlert customAlert = new CustomAlert(activity);
        customAlert.setOnActionCancel(false);
        customAlert.setPositiveBtnCaption(activity.getResources().getString(R.string.proceed));
        customAlert.setNegativeBtnCaption(activity.getResources().getString(R.string.COM_NOTEBOOK_CANCEL));
        customAlert.setCustomMessage(desc);
        customAlert.setCustomAlertListener(alertListener);
        customAlert.showAlertDialog(activity);
    }

    /**
     * Uses the message for a single note.
     */
    public void showDeleteAlertForPublicSharedNote(Activity activity, DeleteAlert.DeleteAlertListener alertListener) {
        showDeleteAlertForPublicSharedNote(activity, alertListener, activity.getResources().getString(R.string.public_shared_note_trash_desc));
    }

    /**
     * Picks the multi-select message when several notes are selected, else the single-note one.
     */
    public void showDeleteAlertForPublicSharedNote(Activity activity, DeleteAlert.DeleteAlertListener alertListener, boolean isMultiselectEnable) {
        String DELETE_TEXT = isMultiselectEnable ? activity.getResources().getString(R.string.multiselect_public_shared_note_trash_desc) : activity.getResources().getString(R.string.public_shared_note_trash_desc);
        showDeleteAlertForPublicSharedNote(activity, alertListener, DELETE_TEXT);
    }

    /**
     * Forwards both answers to the caller's listener, which may be null.
     */
    public void showDeleteAlertForPublicSharedNote(Activity activity, final DeleteAlert.DeleteAlertListener deleteAlertListener, String DELETE_TEXT) {
        new DeleteAlert(activity, activity.getResources().getString(R.string.COM_NOTEBOOK_DELETE),
                DELETE_TEXT,
                activity.getResources().getString(R.string.COM_NOTEBOOK_DELETE),
                activity.getResources().getString(R.string.COM_NOTEBOOK_CANCEL),
                true, new DeleteAlert.DeleteAlertListener() {
            @Override
            public void onYes() {
                if (deleteAlertListener != null) {
                    deleteAlertListener.onYes();
                }
            }

            @Override
            public void onNo() {
                if (deleteAlertListener != null) {
                    deleteAlertListener.onNo();
                }
            }
        });
    }

    /**
     * Clears the show-setting preference, then opens the photo size screen for result 1077 with a
     * slide-up transition.
     */
    public void startPhotoSizeSetting(Activity activity, boolean isCameraImage) {
        Log.d("NOTES", "NOTES - startPhotoSizeSetting");
        NoteBookBaseApplication.getInstance().getUserPreferences().setShowImageUploadSetting(false);
        Intent imageSizeIntent = new Intent(activity, PhotoSizeSettingsActivity.class);
        imageSizeIntent.putExtra("isGalleryData", isCameraImage);
        imageSizeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        imageSizeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(imageSizeIntent, 1077);
        activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_top);
    }

    /**
     * Writes a copy of sourceFile to targetFile sized for the upload quality preference. Gifs and
     * the "original" quality, which is also used when the preference is empty, are copied as they
     * are. For "small", "medium" and "large" the longer edge is capped at 1024, 1536 or 2048 px
     * while the aspect ratio is kept.
     */
    public void decodeSampledBitmapFromFile(File sourceFile, File targetFile) {
        if (sourceFile == null) {
            return;
        }
        Bitmap sourceBitmap = null;
        Bitmap scaledBitmap = null;
        try {
            if (!sourceFile.exists()) {
                return;
            }
            String absolutePath = sourceFile.getAbsolutePath();
            // isPng decides the output format below; the gif test matches any path ending in
            // "gif".
            boolean isPng = absolutePath.endsWith(".png");
            boolean isGif = absolutePath.endsWith("gif");
            String uploadImageQuality = NoteBookBaseApplication.getInstance().getUserPreferences().getUploadImageQuality();
            if (uploadImageQuality == null || TextUtils.isEmpty(uploadImageQuality)) {
                uploadImageQuality = "original";
            }
            // gifs and the original quality are copied without scaling
            if (isGif || uploadImageQuality.equals("original")) {
                if (targetFile == null) {
                    return;
                }
                try {
                    StorageUtils.copyFile(sourceFile, targetFile);
                } catch (Exception e) {
                    NoteBookApplication.logException(e);
                }
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The options are left at their defaults, so the whole bitmap is decoded and outWidth
            // and outHeight come from that decode.
            sourceBitmap = BitmapFactory.decodeFile(absolutePath, options);
            int outHeight = options.outHeight;
            int outWidth = options.outWidth;
            int maxEdge = 0;
            switch (uploadImageQuality) {
                case "small":
                    maxEdge = 1024;
                    break;
                case "medium":
                    maxEdge = 1536;
                    break;
                case "large":
                    maxEdge = 2048;
                    break;
            }
            // A long edge under the cap copies the file unchanged; a source inside the app cache
            // is then deleted, leaving only the copy.
            if (Math.max(outWidth, outHeight) < maxEdge) {
                // already within the limit, so the file is copied as it is
                if (targetFile != null) {
                    try {
                        StorageUtils.copyFile(sourceFile, targetFile);
                        if (absolutePath.contains(NoteBookApplication.getInstance().getCacheDir().getAbsolutePath())) {
                            sourceFile.delete();
                        }
                    } catch (Exception e) {
                        NoteBookApplication.logException(e);
                    }
                }
                return;
            }
            // Scaling uses integer math on the shorter edge: a 4000 x 3000 photo at "medium" gives
            // 1536 x 1152 (3000 * 1536 / 4000), and a 3000 x 4000 one gives 1152 x 1536.
            int width;
            int height;
            if (outHeight > outWidth) {
                width = outWidth * maxEdge / outHeight;
                height = maxEdge;
            } else {
                width = maxEdge;
                height = outHeight * maxEdge / outWidth;
            }
            try {
                scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, width, height, true);
            } catch (Exception e) {
                NoteBookApplication.logException(e);
            }
            if (targetFile != null) {
                // PNG sources are written as PNG, others through writeImage, both at quality 100.
                if (isPng) {
                    getStorageUtils().writePngImage(targetFile, scaledBitmap, 100);
                } else {
                    getStorageUtils().writeImage(targetFile, scaledBitmap, 100);
                }
            }
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        } finally {
            // Both bitmaps are recycled on every path, so neither may be kept past this method.
            if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
            }
            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                sourceBitmap.recycle();
            }
        }
    }

    /**
     * Sets a daily wake-up alarm that sends NOTIFY_EMAIL_VERIFICATION to
     * NotificationAlarmReceiver. The first trigger is the current date and time with only the hour
     * field set to 12. FLAG_UPDATE_CURRENT with the same request code replaces an earlier alarm
     * instead of adding a second one. isResch only changes the analytics label.
     */
    public void scheduleEmailVerificationNotification(Context context, boolean isResch) {
        if (context != null) {
            AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, NotificationAlarmReceiver.class);
            intent.setAction("NOTIFY_EMAIL_VERIFICATION");
            PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 999, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Calendar twelve = Calendar.getInstance();
            twelve.setTimeInMillis(System.currentTimeMillis());
            twelve.set(Calendar.HOUR_OF_DAY, 12);

            if (alarmMgr != null) {
                alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, twelve.getTimeInMillis(),
                        AlarmManager.INTERVAL_DAY, alarmIntent);
                if (isResch) {
                    Analytics.INSTANCE.logEvent("EMAIL_VERIFICATION_NOTIFICATION",
                            "EMAIL_VERIFICATION",
                            "RESCHEDULE");
                } else {
                    Analytics.INSTANCE.logEvent("EMAIL_VERIFICATION_NOTIFICATION",
                            "EMAIL_VERIFICATION",
                            "ADD");
                }
            }
        }
    }

    /**
     * Rebuilds the same PendingIntent used when scheduling, with the same receiver, action and
     * request code 999, which AlarmManager.cancel needs in order to match it; the PendingIntent
     * itself is then cancelled too.
     */
    public void removeEmailVerificationNotification(Context context) {

        if (context != null) {
            AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, NotificationAlarmReceiver.class);
            intent.setAction("NOTIFY_EMAIL_VERIFICATION");
            PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 999, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            if (alarmMgr != null) {
                alarmMgr.cancel(alarmIntent);
                Analytics.INSTANCE.logEvent("EMAIL_VERIFICATION_NOTIFICATION",
                        "EMAIL_VERIFICATION",
                        "CANCEL");
            }

            if (alarmIntent != null) {
                alarmIntent.cancel();
            }

        }

    }

    /**
     * Returns the first resource with an image MIME type, else the first resource; the note must
     * have at least one resource or get(0) throws.
     */
    public ZResource getFirstImageResource(ZNote note) {
        for (ZResource resource : note.getResources()) {
            if (ZResource.isImage(resource.getMimeType())) {
                return resource;
            }
        }
        return note.getResources().get(0);
    }

    /**
     * Opens the note with an empty bundle; a null note does nothing.
     */
    public void openPasswordCard(Activity activity, ZNote note) {
        if (note != null) {
            new UIOpenUtil(activity).openSelectedNote(note, new Bundle());
        }
    }

    /**
     * Pins a note as a notification. Locked notes, and any note while app lock is on, are refused
     * with a toast. Otherwise a stored notification record is created to get its id, and a style
     * and large icon are picked by note type before ZNotificationUtils posts it; types not listed
     * keep only the title and ids.
     */
    public void pinNoteToNotification(Context context, ZNote note) {
        if (note != null) {
            if (isLocked(note)) {
                Toast.makeText(context, R.string.locked_note_shortcut_desc, Toast.LENGTH_SHORT).show();
                return;
            } else if (NoteBookBaseApplication.getInstance().getUserPreferences().isAppLockEnable()) {
                Toast.makeText(context, R.string.app_lock_shortcut_error, Toast.LENGTH_SHORT).show();
                return;
            }
            ZNotificationUtils notificationUtil = new ZNotificationUtils(context);
            WidgetHelper.INSTANCE.getRemoteViewBasedOnNote(note,false);
            long notificationId = getZNoteDataHelper().createPinnedNoteNotification(note);

            ZNotificationUtils.PinNoteParams pinNoteParams = new ZNotificationUtils.PinNoteParams();
            pinNoteParams.setNoteId(note.getId());
            pinNoteParams.setNotificationId(notificationId);
            pinNoteParams.setTitle(note.getTitle());

            switch (note.getZNoteTypeTemplate().getType()) {
                case "note/mixed":
                    // A mixed note whose smart template is the flight reservation template gets
                    // the flight or train style from HelperExtensionsKt; other mixed notes show
                    // their plain text in an expanded style and the first image resource, else the
                    // first resource, as the icon.
                    if (note.getSmartContentAvailable() && note.getSmartTemplateId().equals(getZNoteDataHelper().getZSmartTypeTemplateBasedOnType("flightreservation".toLowerCase()).getId())) {
                        pinNoteParams = HelperExtensionsKt.getFlightOrTrainNotificationStyle(this, note, pinNoteParams, false);
                    } else {
                        String content = HtmlHelper.getPlainTextFromHtml(note.getContent());
                        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                        bigTextStyle.bigText(content);
                        pinNoteParams.setNotificationStyle(bigTextStyle);
                        if (note.getResources() != null && note.getResources().size() > 0) {
                            ZResource resource = getFirstImageResource(note);
                            Bitmap img = BitmapFactory.decodeFile(resource.getPath());
                            pinNoteParams.setLargeIcon(img);
                        }
                    }
                    break;
                case "note/checklist":
                    List<ZTodo> pinnableList;
                    if (note.getZTodos().size() > 5) {
                        pinnableList = note.getZTodos().subList(0, 5);
                    } else {
                        pinnableList = note.getZTodos();
                    }
                    if (pinnableList != null) {

                        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                        String content = "";
                        for (ZTodo todo : pinnableList) {
                            if (todo.getChecked())
                                content = "\u2611 " + todo.getContent();
                            else
                                content = "\u2610 " + todo.getContent();

                            if (content != null)
                                inboxStyle.addLine(content);
                        }
                        pinNoteParams.setNotificationStyle(inboxStyle);
                    }
                    break;
                case "note/audio":
                    // The audio icon follows the system dark mode setting.
                    Bitmap myBitmap;
                    myBitmap = BitmapFactory.decodeResource(NoteBookBaseApplication.getContext().getResources(),
                            ThemeUtils.isSystemInDarkMode() ? R.drawable.icn_audio_white_preview : R.drawable.icn_audio_black_preview);
                    pinNoteParams.setLargeIcon(myBitmap);
                    break;
                case "note/file":
                    // File notes use the icon matching the first resource's MIME type.
                    if (note.getResources() != null && note.getResources().size() > 0) {
                        ZResource resource = note.getResources().get(0);
                        Bitmap img = BitmapFactory.decodeResource(NoteBookApplication.getContext().getResources(), FileCardUtils.getDrawableIDBasedOnExtension(resource.getMimeType(), true));
                        pinNoteParams.setLargeIcon(img);
                    }
                    break;
                case "note/contact":
                    // A contact card's first card image, found by its remote resource id through
                    // the CONTACT_XML content, becomes the icon; without a valid file path a
                    // placeholder matching dark mode is used.
                    String contactImagePath = "";
                    ZStructuredContent contactStructuredContent = getZNoteDataHelper().getStructuredContentByNoteIdAndType(note, "CONTACT_XML");
                    if (contactStructuredContent != null) {
                        Object contactStructureObject = contactStructuredContent.getStructureObject(NoteBookApplication.getContext());
                        if (contactStructureObject != null) {
                            String vcf = contactStructureObject.toString();
                            ZContact contact = getZNoteDataHelper().getZContactObj(vcf);
                            if (contact != null && contact.getCardImageList() != null && contact.getCardImageList().size() > 0) {
                                ZCardImage zCardImage = contact.getCardImageList().get(0);
                                if (zCardImage.getzImage() != null) {
                                    contactImagePath = getZNoteDataHelper().getResourceForRemoteId(zCardImage.getzImage().getResource_id()).getPath();
                                }
                            }
                        }
                    }
                    if (StringExtensionsKt.isValidFilePath(contactImagePath)) {
                        Bitmap contactBitmap = BitmapFactory.decodeFile(contactImagePath);
                        pinNoteParams.setLargeIcon(contactBitmap);
                    } else {
                        Bitmap contactBitmap = BitmapFactory.decodeResource(NoteBookBaseApplication.getContext().getResources(),
                                ThemeUtils.isSystemInDarkMode() ? R.drawable.icn_contact_card_placeholder_white : R.drawable.icn_contact_card_placeholder_black);
                        pinNoteParams.setLargeIcon(contactBitmap);
                    }
                    break;
                case "note/bookmark":
                    // Bookmark title: for a recipe, the recipe name from RECIPE_JSON; otherwise
                    // the note title, else the bookmark name; when none applies the title set
                    // above stays.
                    String imgPath = "";
                    String title = "";
                    ZStructuredContent bookmarkStructureContent = getZNoteDataHelper().getStructuredContentByNoteIdAndType(note, "BOOKMARK_JSON");
                    if (bookmarkStructureContent != null) {
                        String json = bookmarkStructureContent.getStructureObject(NoteBookApplication.getContext()).toString();
                        ZSmartContentBase bookmarkZSmartContentBase = new SmartCardUtils().getBookmarkSmartContent(json);
                        String type = bookmarkZSmartContentBase.getType().toLowerCase();
                        switch (type) {
                            case "recipe":
                                json = getZNoteDataHelper().getStructuredContentByNoteIdAndType(note, "RECIPE_JSON").getStructureObject(NoteBookApplication.getContext()).toString();
                                ZSmartContentBase recipeBook = new SmartCardUtils().getBookmarkRecipeSmartContent(json);
                                if (recipeBook != null && !TextUtils.isEmpty(recipeBook.getName())) {
                                    title = recipeBook.getName();
                                    pinNoteParams.setTitle(title);
                                }
                                break;

                            default:
                                if (!TextUtils.isEmpty(note.getTitle())) {
                                    title = note.getTitle();
                                    pinNoteParams.setTitle(title);
                                } else if (!TextUtils.isEmpty(bookmarkZSmartContentBase.getName())) {
                                    title = bookmarkZSmartContentBase.getName();
                                    pinNoteParams.setTitle(title);
                                }
                        }
                    }
                    // With a valid preview path the icon is decoded from the first resource's
                    // path; with no resources the link placeholder is used instead.
                    if (note.getResources().size() > 0) {
                        imgPath = note.getResources().get(0).getPreviewPath();
                        if (StringExtensionsKt.isValidFilePath(imgPath)) {
                            Bitmap bitmapImg = BitmapFactory.decodeFile(note.getResources().get(0).getPath());
                            pinNoteParams.setLargeIcon(bitmapImg);
                        }
                    } else {
                        Bitmap bitmapImg = BitmapFactory.decodeResource(NoteBookApplication.getContext().getResources(), R.drawable.icn_link_card_without_favicon);
                        pinNoteParams.setLargeIcon(bitmapImg);
                    }
                    break;
                // Sketch, image and document notes show the first image both as icon and as the
                // big picture; bigLargeIcon(null) hides the icon while the notification is
                // expanded.
                case "note/sketch":
                    String imgPathSketch = getFirstImageResource(note).getPath();
                    Bitmap bitmapImgSktech = BitmapFactory.decodeFile(imgPathSketch);
                    pinNoteParams.setLargeIcon(bitmapImgSktech);
                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                    bigPictureStyle.bigPicture(bitmapImgSktech);
                    bigPictureStyle.bigLargeIcon((Bitmap) null);
                    pinNoteParams.setNotificationStyle(bigPictureStyle);
                    break;
                case "note/image":
                case "note/document":
                    imgPathSketch = getFirstImageResource(note).getPath();
                    bitmapImgSktech = BitmapFactory.decodeFile(imgPathSketch);
                    pinNoteParams.setLargeIcon(bitmapImgSktech);
                    bigPictureStyle = new NotificationCompat.BigPictureStyle();
                    bigPictureStyle.bigPicture(bitmapImgSktech);
                    bigPictureStyle.bigLargeIcon((Bitmap) null);
                    pinNoteParams.setNotificationStyle(bigPictureStyle);
            }

            notificationUtil.pinNoteToNotification(pinNoteParams);
        }
    }

    private int getResourceDownloadSyncType(String mimeType) {
        if (TextUtils.isEmpty(mimeType))
            return 400;

        if (ZResource.isImage(mimeType)
                && !NoteBookBaseApplication.getInstance().getUserPreferences().isDownloadOriginalImage()) {
            return 403;
        } else {
            return 400;
        }
    }

    /**
     * Logs one network event for the current connection: Wi-Fi, 2G, 3G, 4G (LTE) or other cellular
     * by subtype, or offline when there is no active network. An active network that is not
     * connected, or a connected one of another type such as Ethernet, logs nothing. TAG is the
     * caller's log tag.
     */
    public static void sendNetworkStatusAnalytics(Context context, String TAG) {
        if (context == null) return;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
            if (activeNetwork != null) {
                if (activeNetwork.isConnected()) {
                    switch (activeNetwork.getType()) {
                        case ConnectivityManager.TYPE_WIFI:
                            Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NETWORK", "NETWORK_WIFI");
                            Log.d(TAG, "Network Status :WIFI");
                            break;
                        case ConnectivityManager.TYPE_MOBILE:
                            switch (activeNetwork.getSubtype()) {
                                case TelephonyManager.NETWORK_TYPE_1xRTT:
                                case TelephonyManager.NETWORK_TYPE_CDMA:
                                case TelephonyManager.NETWORK_TYPE_EDGE:
                                case TelephonyManager.NETWORK_TYPE_IDEN:
                                case TelephonyManager.NETWORK_TYPE_GPRS:
                                    Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NETWORK", "NETWORK_2G");
                                    Log.d(TAG, "Network Status :CELLULAR_DATA_2G");
                                    break;
                                case TelephonyManager.NETWORK_TYPE_HSDPA:
                                case TelephonyManager.NETWORK_TYPE_HSPA:
                                case TelephonyManager.NETWORK_TYPE_HSPAP:
                                case TelephonyManager.NETWORK_TYPE_HSUPA:
                                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                case TelephonyManager.NETWORK_TYPE_EHRPD:
                                case TelephonyManager.NETWORK_TYPE_UMTS:
                                    Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NETWORK", "NETWORK_3G");
                                    Log.d(TAG, "Network Status :CELLULAR_DATA_3G");
                                    break;
                                case TelephonyManager.NETWORK_TYPE_LTE:
                                    Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NETWORK", "NETWORK_4G");
                                    Log.d(TAG, "Network Status :CELLULAR_DATA_4G");
                                    break;
                                default:
                                    Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NETWORK", "NETWORK_CELLULAR_DATA");
                                    Log.d(TAG, "Network Status :CELLULAR_DATA");
                                    break;
                            }
                            break;
                    }
                }
            } else { // no active network
                Analytics.INSTANCE.logEvent("NOTEBOOK_GRID", "NETWORK", "NETWORK_OFFLINE");
                Log.d(TAG, "Network Status :OFFLINE");
            }
        }
    }
}
