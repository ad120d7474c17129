/*
 * Supplies the support-portal screens with shared helpers: relative "time ago" text, strings in a
 * chosen language, attachment file handling, theme colours, dialogs, letter-avatar logos, and
 * fan-out of events, language changes and push notifications to registered listeners. A single
 * lazily created instance holds the mutable state: language, theme resource, cached colours,
 * listeners, the clipboard flag and a set of excluded time-zone IDs. A static flag records whether
 * init() has been called. Timestamps flow from getDisplayTime, which parses and shifts a server
 * string, into calculateTimeElapsed and getElapsedDaysText, and every user-facing string goes
 * through getLocalisedString. Attachment copies live in one app-private folder; they are written
 * by getInputStream, removed by deleteUploadedFile and wiped by clearAllData, which the
 * constructor registers as the logout clear-data hook.
 */
package com.zoho.desk.asap.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.squareup.picasso.RequestCreator;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.response.ASAPAttachment;
import com.zoho.desk.asap.api.response.ASAPAttachmentUploadResponse;
import com.zoho.desk.asap.api.util.APIProviderContract;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.common.localdata.ASAPCommonDatabase;
import com.zoho.desk.common.asap.base.R;
import com.zoho.desk.richtexteditorjava.ZDRichTextEditor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Reached only through getInstance, since the constructor is private, so all instance fields act
 * as process-wide settings for the SDK screens.
 */
public class DeskCommonUtil {

    private static DeskCommonUtil instance;
    /**
     * Passed to the rich text editor in setWebViewProps; defaults to false until
     * setClipboardDisabled is called.
     */
    private boolean clipboardDisabled = false;
    /**
     * Zone IDs whose keys are present here are skipped when converting to the user's time zone.
     * The map starts empty and is filled by the first getDisplayTime call, so calculateTimeElapsed
     * called earlier converts any non-empty zone.
     */
    private HashMap<String, String> timeDiffMap = new HashMap<>();
    /**
     * -1 is the "not yet computed / not set" marker: the two colour caches are filled on first
     * read, and themeResource stays -1 until setThemeResource is called.
     */
    private int accentColorCache = -1, layoutColorCache = -1, themeResource = -1;

    /**
     * language is a tag such as "en" or "pt-BR" that getLocale splits at the first hyphen;
     * kbLanguage is only stored and returned here.
     */
    private String language, kbLanguage;

    /**
     * Both listeners are optional; while null, the matching checkAndTrigger method does nothing.
     */
    private ZDPortalEventsCallback eventsCallback;
    private ZDPortalLanguageCallback languageCallback;
    /**
     * Set once the clear-data contract has been registered, so repeated registerForLogout calls
     * add no second registration.
     */
    private boolean logoutRegistered=false;

    /**
     * Static, so it is shared by initCheck and checkInit; it is set only by init() and never reset
     * in this class.
     */
    private static boolean initialized;

    /**
     * Computed once by getUserAgentToSend and reused for the life of the process.
     */
    private static String userAgent;

    /**
     * Handlers are called in the order they were added; the same handler added twice is called
     * twice.
     */
    private ArrayList<ZDPortalPushNotificationInterface> pushNotificationInterfaces=new ArrayList<>();

    /**
     * Registration is attempted here, but if the API implementation does not exist yet it is
     * skipped, and a later registerForLogout call can still register it.
     */
    private DeskCommonUtil() {
        registerForLogout();
    }

    public void init() {
        initialized = true;
    }

    /**
     * Static form of checkInit: it logs a message when init() has not run and returns the flag
     * either way, so callers can bail out early.
     */
    public static boolean initCheck() {
        if(!initialized) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Zoho Desk Portal SDK is not yet initDesk.");
        }
        return initialized;
    }

    /**
     * Reads the same static flag as initCheck and differs only in the logged text.
     */
    public boolean checkInit() {
        if(!initialized) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Zoho Desk Portal Configuration SDK is not yet initDesk.");
        }
        return initialized;
    }

    /**
     * Turns a whole-day count into "N days/months ago" text. Up to the length of the current month
     * it reports days. Above that it counts months by stepping backwards through month lengths.
     * Worked example in March (index 2), with 100 days on the 10th: diff = 100-31 = 69; the first
     * loop pass gives diff 38, count 1, month Feb; the second gives diff 10, count 2, month Jan;
     * 10 is not above 31, so the loop stops; 100 > 10 adds one more, giving "3 months ago".
     */
    private String getElapsedDaysText(long days, Context context) {
        Date now = new Date();
        // getMonth() is 0-based, matching the indices of days_in_all_months, and getDate() is the
        // day of the month.
        int month = now.getMonth(), days_in_month;
        int nYear = now.getYear();
        int day = now.getDate();
        // The leap-year test runs on getYear(), which is the calendar year minus 1900.
        if ((nYear % 4 == 0 && nYear % 100 != 0) || nYear % 400 == 0) {
            //february
            days_in_month = 29;
        } else {
            days_in_month = 28;
        }
        int days_in_all_months[] = {31, days_in_month, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int count = 0;
        // Each loop pass compares against the length of the month currently pointed at, which
        // moves one month back per step and wraps from January to December.
        if (days > days_in_all_months[month]) {
            long diff = days - days_in_all_months[month];
            while (diff > days_in_all_months[month]) {
                diff -= days_in_all_months[month];
                count++;
                if (month - 1 < 0) {
                    month = 11;
                } else {
                    month--;
                }
            }

            // Adds a final month when the span reaches back past the start of the current month.
            if (days > day) {
                count++;
            }

            String ago;
            // A count of exactly one uses the singular resource with no argument; any other count
            // is passed into the plural template.
            if (count == 1) {
                ago = getLocalisedString( context, R.string.DeskPortal_timeformat_month_ago);
            }  else {
                ago = getLocalisedString(context,R.string.DeskPortal_timeformat_months_ago, count);
            }

            return ago;

        } else {
            String ago;
            if (days == 1) {
                ago = getLocalisedString( context, R.string.DeskPortal_timeformat_day_ago);
            }  else {
                ago = getLocalisedString(context,R.string.DeskPortal_timeformat_days_ago, days);
            }

            return ago;
        }
    }

    public void addPushNotificationInterface(ZDPortalPushNotificationInterface pushNotificationInterface){
        pushNotificationInterfaces.add(pushNotificationInterface);
    }

    /**
     * Each registered handler receives the same context, data and status in turn; an exception
     * from one handler stops the handlers after it.
     */
    public void checkAndHandleNotification(Context context, Map data, int status){
        for(ZDPortalPushNotificationInterface pushNotificationInterface:pushNotificationInterfaces){
            pushNotificationInterface.handleNotification(context,data,status);
        }
    }

    /**
     * Builds a relative phrase for startDate. startDate is expected in the same shifted frame that
     * getDisplayTime produces. The cascade picks seconds, then minutes from 60 s, hours from 3600
     * s and days from 86400 s. Example: a 7300 s difference gives 7300/60 = 121 > 0, 7300/3600 = 2
     * > 0 and 7300/86400 = 0, so the text is the hours form with 2.
     */
    public String calculateTimeElapsed(Context context, long startDate, boolean isLastUpdated) {

        String timeZone = ZohoDeskPrefUtil.getInstance(context).getUserTimeZone();
        long endDate;
        // When the user has a zone that is not in the exclusion map, "now" is moved to that zone's
        // wall clock. The device offset is subtracted, then the user zone's offset at that instant
        // is added. Example: a device at +5:30 and a user zone at -8:00 move now back by 5.5 h and
        // then by 8 h.
        if(!TextUtils.isEmpty(timeZone) && !timeDiffMap.containsKey(timeZone) && TimeZone.getTimeZone(timeZone)!= null) {
            long curentTime = System.currentTimeMillis();
            long systemOffset = TimeZone.getDefault().getOffset(curentTime);
            curentTime -= systemOffset;
            long offset = TimeZone.getTimeZone(timeZone).getOffset(curentTime);
            endDate = curentTime + offset;
        }
        else {
            // With no user zone, or an excluded one, the plain device clock is used.
            endDate = System.currentTimeMillis();
        }
        long diffInMilliSec = endDate - startDate;
        long diffInSec = diffInMilliSec / 1000;
        String ago = "";
        if (diffInSec > 0) {
            if (diffInSec / 60 > 0) {
                if (diffInSec / 3600 > 0) {
                    if (diffInSec / 86400 > 0) {

                        ago = getElapsedDaysText(diffInSec / 86400, context);

                        // Months are folded into years: the first space-separated token of the
                        // month text is parsed with Long.parseLong and divided by 12. For example
                        // "26 months ago" gives 2 and the years form. Long.parseLong throws
                        // NumberFormatException when that token is not a number. The check matches
                        // the English word "month" in the resolved string.
                        if (ago.contains("month")) {
                            long nYears = Long.parseLong(ago.split(" ")[0]) / 12;
                            if (nYears > 0) {
                                if (nYears == 1) {
                                    ago = getLocalisedString(context,R.string.DeskPortal_timeformat_year_ago);
                                } else {
                                    ago = getLocalisedString(context,R.string.DeskPortal_timeformat_years_ago, nYears);
                                }
                            }
                        }

                    } else {
                        if (diffInSec / 3600 == 1) {
                            ago =  getLocalisedString(context,R.string.DeskPortal_timeformat_hr_ago);
                        } else {
                            ago =  getLocalisedString(context,R.string.DeskPortal_timeformat_hrs_ago, diffInSec / 3600);
                        }
                    }

                } else {
                    if (diffInSec / 60 == 1) {
                        ago =  getLocalisedString(context,R.string.DeskPortal_timeformat_min_ago);
                    } else {
                        ago =  getLocalisedString(context,R.string.DeskPortal_timeformat_mins_ago, diffInSec / 60);
                    }
                }
            } else {
                // diffInSec is at least 1 here, so every value from 2 to 59 uses the plural form.
                if (diffInSec!=1) {
                    ago =  getLocalisedString(context,R.string.DeskPortal_timeformat_secs_ago,diffInSec);
                }else {
                    ago =  getLocalisedString(context,R.string.DeskPortal_timeformat_sec_ago);
                }

            }
            // The finished phrase is inserted into the "last updated" template instead of being
            // returned bare.
            if(isLastUpdated) {
                ago = getLocalisedString(context,R.string.DeskPortal_Helpcenter_last_updated_time,ago);
            }

            return ago;
        } else {
            // A difference under one second, zero or negative (for example a start time slightly
            // in the future) returns the singular seconds text without the last-updated wrapper.
            return getLocalisedString(context,R.string.DeskPortal_timeformat_sec_ago);
        }

    }

    /**
     * Parses a server timestamp and returns it as milliseconds shifted by a zone offset, ready for
     * calculateTimeElapsed. The format has no zone set, so the digits are read in the device's
     * default zone; the offset of the user zone (or the device zone if the user zone is empty or
     * excluded) is then added. On a parse failure the current device time is returned, which later
     * shows as the seconds text.
     */
    public long getDisplayTime(Context context, String startDate) {
        // Fills the exclusion map lazily, once, on first use.
        if (timeDiffMap.isEmpty()) {
            timeDiffMap = getTimeDiffForMissingTZ();
        }
        String timeZone = ZohoDeskPrefUtil.getInstance(context).getUserTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        TimeZone tz = TimeZone.getDefault();
        long endDate = System.currentTimeMillis();
        try {
            Date parsedDate = sdf.parse(startDate);
            if(!TextUtils.isEmpty(timeZone) && !timeDiffMap.containsKey(timeZone) && TimeZone.getTimeZone(timeZone)!= null) {
                tz = TimeZone.getTimeZone(timeZone);
            }
            long offset = tz.getOffset(parsedDate.getTime());
            endDate = parsedDate.getTime() + offset;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return endDate;
    }

    /**
     * Convenience chain: parse and shift the string, then render it without the last-updated
     * wrapper.
     */
    public String getDisplayTimeString(Context context, String startDate) {
        return calculateTimeElapsed(context, getDisplayTime(context, startDate), false);
    }

    /**
     * Returns the parsed epoch milliseconds, or -1 for null, empty or unparseable input. The 'Z'
     * is matched as a literal, so the digits are interpreted in the device's default zone.
     */
    public static long convertTimeToLong(String strDate) {
        if(strDate == null || strDate.equals("")) {return -1;}
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        long milliSeconds = -1;
        try {
           milliSeconds = format.parse(strDate).getTime();
        } catch (ParseException e) {
            return -1;
        }
        return milliSeconds;
    }

    /**
     * Lazily creates the single instance; the first call also runs the constructor's logout
     * registration attempt.
     */
    public static DeskCommonUtil getInstance() {
        if(instance == null) {
            instance = new DeskCommonUtil();
        }
        return instance;
    }

    public String getKbLanguage() {
        return kbLanguage;
    }

    public String getLanguage() {
        return language;
    }

    public void setKbLanguage(String kbLanguage) {
        this.kbLanguage = kbLanguage;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Builds a Locale from the stored tag: "pt-BR" gives Locale("pt", "BR") and "en" gives
     * Locale("en"). Only the first hyphen splits, so "zh-Hant-TW" gives language "zh" and country
     * "Hant-TW". Null or empty returns null, meaning the context's own locale is kept.
     */
    public Locale getLocale(){
        if(!TextUtils.isEmpty(language)){
            if(language.contains("-")){
                return new Locale(language.substring(0,language.indexOf("-")),language.substring(language.indexOf("-")+1));
            }
            else {
                return new Locale(language);
            }
        }
        return null;
    }

    /**
     * Resolves a string resource in the SDK language when one is set. It builds a copy of the
     * current configuration with that locale and reads from a derived context, so the caller's
     * context configuration is not modified. A null context yields "" without touching resources.
     * formatArgs fill the resource's placeholders.
     */
    public String getLocalisedString(Context context, int resId, Object... formatArgs){
        if(context!=null&&DeskCommonUtil.getInstance().getLocale()!=null){
            Configuration config = new Configuration(context.getResources().getConfiguration());
            config.setLocale(DeskCommonUtil.getInstance().getLocale());
            context = context.createConfigurationContext(config);
        } else if (context==null){
            return "";
        }
        return context.getResources().getString(resId,formatArgs);
    }

    public void setEventsCallback(ZDPortalEventsCallback callback) {
        this.eventsCallback = callback;
    }

    public void setLanguageCallback(ZDPortalLanguageCallback callback) {
        this.languageCallback = callback;
    }

    /**
     * Forwards every field unchanged to the registered events listener; does nothing while none is
     * set.
     */
    public void checkAndTriggerEvent(ZDeskEvents.ScreenName screenName, ZDeskEvents.Event event, ZDeskEvents.SourceOfTheEvent source, ZDeskEvents.ActionName actionName, String id, String articleName) {
        if(eventsCallback != null) {
            eventsCallback.onDeskEvent(screenName, event, source, actionName, id, articleName);
        }
    }

    public void checkAndTriggerLanguageChange(String language, ZDeskEvents.ScreenName screenName) {
        if(languageCallback != null) {
            languageCallback.onLanguageChanged(language, screenName);
        }
    }

    /**
     * Applies the stored theme only when setThemeResource has supplied one; on Android a theme set
     * this way affects views inflated after the call, so it belongs before the activity's content
     * is set.
     */
    public void checkAndSetTheme(Activity context) {
        if(themeResource == -1) {
            return;
        }
        context.setTheme(themeResource);
    }

    /**
     * Returns a new map on each call. Only its keys are consulted in this class, through
     * containsKey in the time helpers, so the offset strings are not used here.
     */
    public static HashMap<String, String> getTimeDiffForMissingTZ() {
        HashMap<String, String> tzoffsetmap = new HashMap<>();
        tzoffsetmap.put("MIT", "-11:00");
        tzoffsetmap.put("SystemV/HST10", "-10:00");
        tzoffsetmap.put("AST", "-9:00");
        tzoffsetmap.put("SystemV/YST9", "-9:00");
        tzoffsetmap.put("SystemV/YST9YDT", "-9:00");
        tzoffsetmap.put("PST", "-8:00");
        tzoffsetmap.put("SystemV/PST8", "-8:00");
        tzoffsetmap.put("SystemV/PST8PDT", "-8:00");
        tzoffsetmap.put("US/Pacific-New", "-8:00");
        tzoffsetmap.put("PNT", "-7:00");
        tzoffsetmap.put("SystemV/MST7", "-7:00");
        tzoffsetmap.put("SystemV/MST7MDT", "-7:00");
        tzoffsetmap.put("CST", "-6:00");
        tzoffsetmap.put("SystemV/CST6", "-6:00");
        tzoffsetmap.put("SystemV/CST6CDT", "-6:00");
        tzoffsetmap.put("IET", "-5:00");
        tzoffsetmap.put("SystemV/EST5", "-5:00");
        tzoffsetmap.put("SystemV/EST5EDT", "-5:00");
        tzoffsetmap.put("PRT", "-4:00");
        tzoffsetmap.put("SystemV/AST4", "-4:00");
        tzoffsetmap.put("SystemV/AST4ADT", "-4:00");
        tzoffsetmap.put("CNT", "-3:30");
        tzoffsetmap.put("AGT", "-3:00");
        tzoffsetmap.put("BET", "-3:00");
        tzoffsetmap.put("ECT", "+1:00");
        tzoffsetmap.put("ART", "+2:00");
        tzoffsetmap.put("CAT", "+2:00");
        tzoffsetmap.put("EAT", "+3:00");
        tzoffsetmap.put("Asia/Riyadh87", "+3:07");
        tzoffsetmap.put("Asia/Riyadh88", "+3:07");
        tzoffsetmap.put("Asia/Riyadh89", "+3:07");
        tzoffsetmap.put("Mideast/Riyadh87", "+3:07");
        tzoffsetmap.put("Mideast/Riyadh88", "+3:07");
        tzoffsetmap.put("Mideast/Riyadh89", "+3:07");
        tzoffsetmap.put("NET", "+4:00");
        tzoffsetmap.put("PLT", "+5:00");
        tzoffsetmap.put("IST", "+5:30");
        tzoffsetmap.put("BST", "+6:00");
        tzoffsetmap.put("VST", "+7:00");
        tzoffsetmap.put("CTT", "+8:00");
        tzoffsetmap.put("JST", "+9:00");
        tzoffsetmap.put("ACT", "+9:30");
        tzoffsetmap.put("AET", "+10:00");
        tzoffsetmap.put("SST", "+11:00");
        tzoffsetmap.put("NST", "+12:00");
        return tzoffsetmap;
    }

    public void setClipboardDisabled(boolean clipboardDisabled) {
        this.clipboardDisabled = clipboardDisabled;
    }

    public boolean isClipboardDisabled() {
        return clipboardDisabled;
    }

    /**
     * Copies the content at fileUri into the app-private attachment folder under fileName and
     * returns the File built from that folder and name. Null is returned if the name resolves
     * outside the folder (for example "../x") or the URI cannot be opened. The path check runs
     * before any stream is opened, so a rejected name never reaches saveAttachment.
     */
    public File getInputStream(Context context, Uri fileUri, String fileName) {
        AttachmentStorage storage = AttachmentStorage.getInstance(context);
        File file = null;
        File attachmentDirectory = new File(storage.context.getFilesDir() + File.separator + "zoho_desk_asap_attachments");
        File targetFile = new File(storage.context.getFilesDir() + File.separator + "zoho_desk_asap_attachments" + File.separator + fileName);
        if (!isInsideDirectory(attachmentDirectory, targetFile)) {
            return null;
        }
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(fileUri);
            if (inputStream != null) {
                storage.saveAttachment(fileName, inputStream);
                file = targetFile;
            }
        } catch (FileNotFoundException e) {
            // the file can't be opened; null is returned
        }
        return file;
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The trailing separator
     * stops a sibling such as "zoho_desk_asap_attachments2" from passing the prefix test, and it
     * also makes the folder itself fail (an empty name). Any IOException counts as outside.
     */
    private static boolean isInsideDirectory(File directory, File file) {
        try {
            String directoryPath = directory.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(directoryPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Collects the ids of the upload responses in the map's key iteration order, which is not
     * necessarily upload order; each value must be non-null. Empty input gives an empty list.
     */
    public ArrayList<String> getAttachmentIdsListToSend(@NonNull HashMap<Integer, ASAPAttachmentUploadResponse> uploadedAttachments) {
        ArrayList<String> attachmentIdList = new ArrayList<>();
        if (uploadedAttachments != null && !uploadedAttachments.isEmpty()) {
            for (Integer value : uploadedAttachments.keySet()) {
                attachmentIdList.add(uploadedAttachments.get(value).getId());
            }
        }
        return attachmentIdList;
    }

    /**
     * Same result for a list of attachments, preserving list order.
     */
    public ArrayList<String> getAttachmentIdsListToSend(@NonNull List<ASAPAttachment> uploadedAttachments) {
        ArrayList<String> attachmentIdList = new ArrayList<>();
        if (uploadedAttachments != null && !uploadedAttachments.isEmpty()) {
            for (ASAPAttachment attachment : uploadedAttachments) {
                attachmentIdList.add(attachment.getId());
            }
        }
        return attachmentIdList;
    }

    /**
     * Takes the text after the last '.', lower-cased with the US locale, and looks it up in the
     * platform MIME table, which returns null for unknown extensions. A name with no dot is looked
     * up whole.
     */
    public static String getMimeType(String attachmentName) {
        String name = attachmentName.substring(attachmentName.lastIndexOf(".") + 1, attachmentName.length()).toLowerCase(Locale.US);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(name);
    }

    /**
     * Picks the largest 1024-based unit not above the size: digitGroups is the floor of log base
     * 1024 of size. Example: 1536 gives 1.058, so 1; 1536/1024 = 1.5; the result is "1.5 kB". Zero
     * or negative sizes return "0" with no unit.
     */
    public static String readableFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Maps a file name's extension to a file-type icon. With no dot, lastIndexOf returns -1 and
     * the whole name is treated as the extension; for example "README" gets the unknown icon.
     * Lower-casing uses the default locale, and any extension not listed also falls back to the
     * unknown icon.
     */
    public static int getAttachmentResource(String filePathName){
        if (TextUtils.isEmpty(filePathName)) {
            return R.drawable.ic_file_type_unknown;
        }
        int periodIndex = filePathName.lastIndexOf('.');
        String extension = filePathName.substring(periodIndex + 1);
        if (extension == null) {
            return R.drawable.ic_file_type_unknown;
        }
        extension = extension.toLowerCase();
        if (extension.equals("pdf")) {
            return R.drawable.ic_file_type_pdf;
        } else if (extension.equals("zip")) {
            return R.drawable.ic_file_type_zip;
        } else if (extension.equals("xls") || extension.equals("sxc") || extension.equals("xlsx") || extension.equals("ods") || extension.equals("csv")) {
            return R.drawable.ic_file_type_xls;
        } else if (extension.equals("jpg") || extension.equals("jpeg") || extension.equals("png") || extension.equals("tif") || extension.equals("raw") || extension.equals("bmp") || extension.equals("exif") || extension.equals("img") || extension.equals("psd") || extension.equals("svg") || extension.equals("gif")) {
            return R.drawable.ic_file_type_img;
        } else if (extension.equals("txt") || extension.equals("rtf") || extension.equals("sgml") || extension.equals("doc") || extension.equals("docx")) {
            return R.drawable.ic_file_type_txt;
        } else if (extension.equals("html")) {
            return R.drawable.ic_file_type_html;
        } else if (extension.equals("css") || extension.equals("java") || extension.equals("c") || extension.equals("php") || extension.equals("jsp")) {
            return R.drawable.ic_file_type_css;
        } else if (extension.equals("aaf") || extension.equals("avi") || extension.equals("mp4") || extension.equals("mkv") || extension.equals("swf") || extension.equals("m4v") || extension.equals("3gp") || extension.equals("mpeg") || extension.equals("mov") || extension.equals("wmv") || extension.equals("mpg")) {
            return R.drawable.ic_file_type_video;
        } else if (extension.equals("ppt") || extension.equals("pptx") || extension.equals("odp")){
            return R.drawable.ic_file_type_ppt;
        } else if (extension.equals("mp3") || extension.equals("wav") || extension.equals("au") || extension.equals("m4p")
                    || extension.equals("aiff") || extension.equals("aac") || extension.equals("wma") || extension.equals("amr")
                    || extension.equals("ogg")){
            return R.drawable.ic_file_type_audio;
        }
        else if(extension.equals("xml")) {
            return R.drawable.ic_file_type_xml;
        }
        else {
            return R.drawable.ic_file_type_unknown;
        }
    }

    /**
     * Uses the dark dialog style when the theme's isDarkTheme attribute is true, otherwise the
     * context's default dialog theme.
     */
    public static AlertDialog.Builder getAlertDialog(Context context) {
        AlertDialog.Builder mAlertDialogBuilder = new AlertDialog.Builder(context);
        if(isDarkTheme(context)) {
            mAlertDialogBuilder = new AlertDialog.Builder(context,R.style.desk_AlertDialog_Dark);
        }
        return mAlertDialogBuilder;
    }

    public static AlertDialog.Builder getAlertDialog(Context context, String message, DialogInterface.OnClickListener positiveListener) {
        return getAlertDialog(context, message, positiveListener, null);
    }
    /**
     * The button labels come from the given context's resources rather than getLocalisedString. A
     * null listener leaves that button dismissing the dialog with no further action.
     */
    public static AlertDialog.Builder getAlertDialog(Context context, String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener nativeListener) {
        AlertDialog.Builder mAlertDialogBuilder = getAlertDialog(context);
        mAlertDialogBuilder.setMessage(message);
        mAlertDialogBuilder.setPositiveButton(context.getString(R.string.DeskPortal_Options_ok), positiveListener);
        mAlertDialogBuilder.setNegativeButton(context.getString(R.string.DeskPortal_Options_cancel), nativeListener);
        return mAlertDialogBuilder;
    }


    /**
     * Fixed avatar background colour per lower-case letter a to z; a new map is built on every
     * call.
     */
    public static HashMap<String,String> getColorMap(){
        HashMap<String,String> colorMap=new HashMap<>();
        colorMap.put("a","#25ce9a");
        colorMap.put("b","#3ad8e2");
        colorMap.put("c","#00b9ea");
        colorMap.put("d","#b1d573");
        colorMap.put("e","#ffc85b");
        colorMap.put("f","#f17f5a");
        colorMap.put("g","#f06154");
        colorMap.put("h","#5ca9ff");
        colorMap.put("i","#6968b9");
        colorMap.put("j","#5060cb");
        colorMap.put("k","#dd5f85");
        colorMap.put("l","#8996a0");
        colorMap.put("m","#096b84");
        colorMap.put("n","#0b90af");
        colorMap.put("o","#39b1cf");
        colorMap.put("p","#efbb22");
        colorMap.put("q","#e86f6c");
        colorMap.put("r","#855c91");
        colorMap.put("s","#aaaaaa");
        colorMap.put("t","#787b84");
        colorMap.put("u","#00aeb5");
        colorMap.put("v","#33dae2");
        colorMap.put("w","#25ce9a");
        colorMap.put("x","#c7b299");
        colorMap.put("y","#c79299");
        colorMap.put("z","#029e79");
        return colorMap;
    }

    /**
     * Shows a letter avatar first and then, when a logo URL is given, starts loading it. The
     * colour key is the first character of the lower-cased, untrimmed name, while the letter shown
     * comes from the trimmed, upper-cased name. For " bob" the key " " has no colour, so the
     * accent colour is used, and "B" is shown. The text view's background must be a
     * GradientDrawable for the cast.
     */
    public static void showLogoText(Context context, String name, @NonNull ImageView imageView, @NonNull TextView textView, String logoURL, String imgTag, String picassoKey) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        TypedValue typedValue = new TypedValue();
        // Index 0 of the obtained array is colorAccent, read as the fallback colour for names
        // whose first character has no mapped colour.
        TypedArray a = imageView.getContext().obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorAccent, android.R.attr.textColorPrimary});
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.desk_white));
        GradientDrawable drawable = (GradientDrawable) textView.getBackground();

        drawable.setColor(getColorMap().containsKey(name.toLowerCase().charAt(0)+"")?Color.parseColor(getColorMap().get(name.toLowerCase().charAt(0)+"")):a.getColor(0, 0));
        textView.setText(name.trim().toUpperCase().charAt(0) + "");
        textView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);

        a.recycle();

        // The tag is stored on the image view and also handed to the load callback, so the
        // callback receives the same value that was set for this request.
        imageView.setTag(R.id.logo_img_id, imgTag);

        if (!TextUtils.isEmpty(logoURL)) {
            try {
                URL url = new URL(logoURL);
                // A logo URL without a query string gets the portal key appended as portalId; URLs
                // that already have a query are loaded unchanged.
                if (TextUtils.isEmpty(url.getQuery())) {
                    logoURL = logoURL + "?portalId=" + ZohoDeskPrefUtil.getInstance(context).getDeskKey();
                }
                imageView.setVisibility(View.VISIBLE);
            } catch (MalformedURLException ignored) {
                // A malformed URL stops here, leaving only the letter avatar visible.
                return;
            }
            try {
                // Loads the URL through the Picasso instance for picassoKey with a circular crop;
                // what happens to the two views after load is decided by DeskPicassoImageCallback.
                // Exceptions from starting the load are swallowed.
                RequestCreator requestCreator = DeskPicassoUtil.getInstance(context).getPicassoBuilder(picassoKey).load(logoURL);
                requestCreator.transform(new CircleTransform());
                requestCreator.into(imageView, new DeskPicassoImageCallback(imageView, textView, imgTag));
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Reads one attribute from the context's theme, falling back to the colour resource defaultId
     * when the theme does not define it.
     */
    public static int getThemeColor(Context context, int resId, int defaultId) {
        TypedArray typedValue = context.obtainStyledAttributes(new int[]{resId});
        int colorValue= typedValue.getColor(0, context.getResources().getColor(defaultId));
        typedValue.recycle();
        return colorValue;
    }
    /**
     * Reads the boolean isDarkTheme attribute from the context's theme; false when the attribute
     * is absent.
     */
    public static boolean isDarkTheme(Context context) {
        TypedArray typedValue = context.obtainStyledAttributes(new int[]{R.attr.isDarkTheme});
        boolean isDarkmode= typedValue.getBoolean(0, false);
        typedValue.recycle();
        return isDarkmode;
    }

    /**
     * Builds menu text with an inline icon. The title is prefixed with four spaces, the first of
     * which is replaced by the tinted drawable. The rest, from index 1 to the end, is coloured
     * with the theme's primary text colour, or the light-theme text colour if the theme lacks it.
     * The bounds must be set for ImageSpan to draw at the drawable's own size.
     */
    public static CharSequence menuIconWithText(Drawable r, String title, Context context) {
        int color = R.color.desk_light_theme_textColorPrimary;
        DrawableCompat.setTint(r, getThemeColor(context, android.R.attr.textColorPrimary,color));
        r.setBounds(0, 0, r.getIntrinsicWidth(), r.getIntrinsicHeight());
        r.mutate();
        SpannableString sb = new SpannableString("    " + title);
        ImageSpan imageSpan = new ImageSpan(r, ImageSpan.ALIGN_BOTTOM);
        sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(getThemeColor(context, android.R.attr.textColorPrimary,color)), 1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * Resolved once and then cached; later calls ignore the context, so a theme change after the
     * first call is not picked up. The same holds for getDeskLayoutColor.
     */
    public int getAccentColor(Context context) {
        if(accentColorCache == -1) {
            accentColorCache = getThemeColor(context, R.attr.colorAccent, R.color.desk_light_theme_accentColor);
        }
        return accentColorCache;
    }

    public int getDeskLayoutColor(Context context) {
        if(layoutColorCache == -1) {
            layoutColorCache = getThemeColor(context, R.attr.deskLayoutColor, R.color.desk_light_theme_background);
        }
        return layoutColorCache;
    }

    public int getCurrentTheme() {
        return themeResource;
    }

    /**
     * Prefers the JVM "http.agent" property and otherwise builds an Android/model/build string;
     * the result is cached in the static field after the first non-empty value.
     */
    public static String getUserAgentToSend() {

        if (TextUtils.isEmpty(userAgent)) {
            userAgent = System.getProperty("http.agent");
            if (TextUtils.isEmpty(userAgent)) {
                userAgent = "(Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + "Build/" + Build.DISPLAY +
                        ")";
            }
        }

        return userAgent;
    }

    /**
     * Besides storing the theme for checkAndSetTheme, it forwards the same resource to the chat
     * module through the API implementation.
     */
    public void setThemeResource(int themeResource) {
        this.themeResource = themeResource;
        ZohoDeskAPIImpl.getInstance().setThemeToChat(themeResource);
    }

    /**
     * Configures a rich text editor for the current portal and theme. The last character of the
     * domain is dropped from the base URL. Editor background and text colours are overridden only
     * in dark theme; otherwise the editor keeps its own. The clipboard flag and night mode are
     * applied in every case.
     */
    public void setWebViewProps(Context context, ZDRichTextEditor richTextEditor){
        String basicURL = ZohoDeskAPIImpl.getDomainFromResponse(context);
        richTextEditor.setBaseURL(basicURL.substring(0,basicURL.length()-1));
        TypedArray typedValue = context.obtainStyledAttributes(new int[]{R.attr.overrideWebviewStyle});
        boolean overrideStyle= typedValue.getBoolean(0, false);
        typedValue.recycle();

        richTextEditor.overrideWebViewStyle(overrideStyle);
        if(DeskCommonUtil.isDarkTheme(context)) {
            richTextEditor.setBgColor(DeskCommonUtil.getThemeColor(context, R.attr.deskLayoutColor, R.color.desk_light_theme_background));
            richTextEditor.setTxtColor(DeskCommonUtil.getThemeColor(context, android.R.attr.textColorPrimary, R.color.desk_light_theme_textColorPrimary));
        }

        richTextEditor.setClipboardDisabled(isClipboardDisabled());
        richTextEditor.enableNightMode(DeskCommonUtil.isDarkTheme(context));

    }


    /**
     * Wipes locally stored SDK data: search history in the database, the Picasso image cache
     * folder, the attachment folder, the network cache, and finally the stored preferences. It is
     * the clear-data hook registered by registerForLogout, and it runs synchronously on the
     * calling thread.
     */
    public static void clearAllData(Context context) {
        ASAPCommonDatabase.getInMemoryDatabase(context).deskSearchHistoryDAO().deleteAll();
        AttachmentStorage storage = AttachmentStorage.getInstance(context);
        File picassoImgDir = new File(storage.context.getApplicationContext().getCacheDir(), "picasso-cache");
        if (picassoImgDir.exists() && picassoImgDir.isDirectory()) {
            ZohoDeskAPIImpl.deleteDir(picassoImgDir);
        }
        ZohoDeskAPIImpl.deleteDir(new File(storage.context.getFilesDir(), "zoho_desk_asap_attachments"));

        ZohoDeskAPIImpl.checkAndClearNetworkCache();

        ZohoDeskPrefUtil.getInstance(context).clearPreference();
    }

    /**
     * Delegates to the API implementation, which reports back through the callback's
     * onTokenFetched or onTokenFetchFailed.
     */
    public void fetchOauthAndTrigger(Context context,ImgOauthCallback imgOauthCallback){
        ZohoDeskAPIImpl.getInstance(context).checkAndFetchOAuth(imgOauthCallback);
    }

    /**
     * Adapts the two-outcome OAuth callback into one method: success passes the token, failure
     * passes null, so implementations must treat null as "no token".
     */
    public static abstract class ImgOauthCallback implements ZDPortalCallback.OAuthTokenCallback{
        public abstract void onTokenCallCompleted(String token);
        @Override
        public void onTokenFetched(String token){
            onTokenCallCompleted(token);
        }
        @Override
        public void onTokenFetchFailed(){
            onTokenCallCompleted(null);
        }
    }

    /**
     * Registers clearAllData with the API implementation at most once. If the implementation is
     * not available yet, the flag stays false, so a later call can still complete the
     * registration.
     */
    public void registerForLogout(){
        if(!logoutRegistered&&ZohoDeskAPIImpl.getInstance()!=null) {
            ZohoDeskAPIImpl.getInstance().registerClearDataContract(new APIProviderContract.ClearDataContract() {
                @Override
                public void clearData(Context context) {
                    clearAllData(context);
                }
            });
            logoutRegistered = true;
        }
    }

    /**
     * Formats epoch milliseconds as day, short month, year and time, in the device's default
     * locale and zone. It uses a 24-hour clock or a 12-hour clock with AM/PM to match the device
     * setting.
     */
    public String getFullDisplayDate(Context context, long dateInMillis) {
        SimpleDateFormat sdf;
        if (android.text.format.DateFormat.is24HourFormat(context)) {
            sdf = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault());
        } else {
            sdf = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.getDefault());
        }
        Date date = new Date(dateInMillis);

        return sdf.format(date);

    }

    /**
     * Deletes one file from the attachment folder. It returns false when the folder does not
     * exist, when the name resolves outside the folder, or when File.delete fails; otherwise it
     * returns true.
     */
    public boolean deleteUploadedFile(Context context, String fileName) {
        AttachmentStorage storage= AttachmentStorage.getInstance(context);
        File attachmentParentDirectory = new File(storage.context.getFilesDir(), "zoho_desk_asap_attachments");
        if (attachmentParentDirectory.exists()) {
            File file = new File(attachmentParentDirectory, fileName);
            if (!isInsideDirectory(attachmentParentDirectory, file)) {
                return false;
            }
            return file.delete();
        }
        return false;
    }
}
