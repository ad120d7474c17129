/*
 * Builds Android share and email intents for each kind of note (audio, bookmark, checklist,
 * contact, file, image, password, reader view, text) and for single exported files. The
 * note-specific public methods gather attachment paths, a subject and a plain-text body, then pass
 * them to the private email method with a numeric type code that picks the intent action, MIME
 * type and extras. email turns the paths into FileProvider content Uris under the authority held
 * in a string resource, abandons the share if a Uri path resolves inside the data directory,
 * attaches the rest as EXTRA_STREAM, and starts either a mail-only chooser or a general chooser.
 * The share methods near the end use the same path-to-Uri-to-chooser steps for one or several
 * files, and the text helpers turn checklists, password cards and note markup into plain text.
 * Every method is static and no state is shared between calls.
 */
package com.zoho.notebook.helper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.models.Check;
import com.zoho.notebook.nb_core.models.zn.passwordcard.ZPassword;
import com.zoho.notebook.nb_core.utils.ImageUtil;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.html.HtmlHelper;
import com.zoho.notebook.nb_data.html.HtmlSpanner;
import com.zoho.notebook.nb_data.html.HtmlTagConverter;
import com.zoho.notebook.nb_data.utils.SmartCardUtils;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.utils.filecard.FileCardSupportUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

public class ShareHelper {

    /**
     * Measures the note's folder and divides the byte count by 1024 twice in integer arithmetic,
     * so the size is whole megabytes rounded down: 10,485,759 bytes gives 9 and returns true,
     * while 10,485,760 bytes gives 10, shows a toast and returns false.
     */
    private static boolean checkSizeOfNote(ZNote note, Context context) {
        File file = new File(StorageUtils.getInstance().getNotesDir(note.getName()));
        long noteSize = StorageUtils.getFolderSize(file)/1024/1024;//Size in MB
        if(noteSize >= 10) {
            Toast.makeText(context,R.string.note_too_large_mail_notebook,Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Finds every activity that handles a mailto SENDTO intent and makes one copy of source per
     * handler, each bound to that app's package, so the chooser offers only mail apps but sends
     * source's own action, type and extras. When no mail app is found it falls back to a plain
     * chooser over source.
     */
    public static Intent createEmailOnlyChooserIntent(Intent source, Context ctx, CharSequence chooserTitle) {
        Stack<Intent> intents = new Stack<>();
        // This mailto Uri is used only to find mail-capable apps; its recipient is not copied into
        // the target intents.
        Intent i = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", "info@domain.com", null));
        List<ResolveInfo> activities = ctx.getPackageManager()
                .queryIntentActivities(i, 0);
        for(ResolveInfo ri : activities) {
            // The copy constructor carries over source's action, type, extras and flags;
            // setPackage then limits that copy to a single app.
            Intent target = new Intent(source);
            target.setPackage(ri.activityInfo.packageName);
            intents.add(target);
        }
        if(!intents.isEmpty()) {
            // Stack extends Vector, so remove(0) takes the first intent added (the first resolved
            // activity), not the top of the stack. With mail apps A, B and C resolved in that
            // order, A becomes the chooser's main target and B and C are passed as initial
            // intents.
            Intent chooserIntent = Intent.createChooser(intents.remove(0), chooserTitle);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[intents.size()]));

            return chooserIntent;
        } else {
            return Intent.createChooser(source, chooserTitle);
        }
    }

    /**
     * Sends one share for a note. emailText is read only by types 0 and 3 and mimeType only by
     * type 7, so other callers pass null or empty values for them. emailAddressOnly forces the
     * mail-only chooser for any type. Paths that are empty or point to missing files are dropped,
     * so fewer attachments than paths may be sent.
     */
    private static void email(Context context, String subject, Spanned emailText, String plainText,  ArrayList<String> emailResPaths, int emailType,String mimeType, boolean emailAddressOnly)
    {
        try {
            // A code matched by no case below keeps this bare ACTION_SEND, which has no type and
            // no extras.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // emailType selects the intent action, MIME type and extras
            switch (emailType) {

                // Type 0 sends the Spanned HTML body with an HTML type, plus the plain text under
                // a custom extra key. Type 0 always ends in the mail-only chooser.
                case 0:
                    emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    emailIntent.setType("text/html");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, emailText);
                    emailIntent.putExtra("com.zoho.notebook.content", plainText);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    break;

                // Type 1 sends images with only a subject and no body text.
                case 1:
                    emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    emailIntent.setType("image/*");
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    break;
                // Type 4 is the text-only share: plainText is the body. The checklist, password,
                // link and plain text paths use it.
                case 4:
                    emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("text/*");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, plainText);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    break;


                // Type 3 puts the Spanned text in EXTRA_TEXT and the plainText string in
                // EXTRA_HTML_TEXT.
                case 3:
                    emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, emailText);
                    emailIntent.putExtra(Intent.EXTRA_HTML_TEXT, plainText);
                    emailIntent.putExtra("com.zoho.notebook.content", plainText);
                    emailIntent.setType("text/html");
                    break;

                // Type 2 sends audio attachments with only a subject; emailAudioNote uses it.
                case 2:
                    emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    emailIntent.setType("audio/*");
                    break;

                // Type 7 takes its MIME type from the caller. Starting an activity from a Context
                // that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, and emailZNoteExport
                // accepts any Context, so the flag is set here and again on the chooser below.
                case 7:
                    emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType(mimeType);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;

                // Type 8 sets no type here; the vCard type is set together with the Uri further
                // down, and only when exactly one file resolves.
                case 8:
                    emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    break;
                // Type 5 sends images with a text body; the image, reader and text note paths all
                // use it.
                case 5:
                    // Types 5, 6 and 9 pick SEND or SEND_MULTIPLE from the number of paths given,
                    // not the number that turn out to exist. Two paths where only one file exists
                    // still give SEND_MULTIPLE, with EXTRA_STREAM holding a one-item list.
                    emailIntent = new Intent(emailResPaths.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, plainText);
                    emailIntent.setType("image/*");
                    break;
                // Type 6 sends audio attachments with a text body.
                case 6:
                    emailIntent = new Intent(emailResPaths.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, plainText);
                    emailIntent.setType("audio/*");
                    break;
                // Type 9 sends attachments of any type with a text body; exportTextNote uses it
                // for notes whose attachments are files.
                case 9:
                    emailIntent = new Intent(emailResPaths.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, plainText);
                    emailIntent.setType("*/*");
                    break;
            }

            // Lets the receiving app read the content Uris without a storage permission of its
            // own. The flag is added even when no attachment ends up on the intent.
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Text-only callers pass null paths and skip this whole block.
            if (emailResPaths != null) {
                if(emailResPaths.size() > 0) {
                    ArrayList<Uri> uris = new ArrayList<Uri>();
                    for(int index = 0; index < emailResPaths.size(); index++ ) {
                        if(!TextUtils.isEmpty(emailResPaths.get(index))) {
                            File file = new File(emailResPaths.get(index));
                            if (file.exists()) {
                                // FileProvider maps the file to a content Uri under the app's
                                // authority. It throws IllegalArgumentException for a file outside
                                // its configured roots, and the outer catch logs that, so nothing
                                // is shared.
                                Uri uri = FileProvider.getUriForFile(context, context.getResources().getString(R.string.notebook_provider), file);
                                // The check is made on the Uri's path, not on the file path. A
                                // match ends the whole share with no chooser and no message,
                                // rather than skipping just that one file.
                                if (isPrivateFile(uri.getPath())) {
                                    return;
                                }
                                uris.add(uri);
                            }
                        }
                    }
                    // Two or more Uris are always attached as a list, whatever action the type
                    // chose.
                    if(uris.size() > 1){
                        emailIntent.putExtra(Intent.EXTRA_STREAM, uris);
                    } else if(uris.size() == 1){
                        // A SEND_MULTIPLE intent still gets its single Uri as a list. A SEND
                        // intent gets a single Uri.
                        if(!Intent.ACTION_SEND_MULTIPLE.equals(emailIntent.getAction())) {
                            // For a contact sent with one file, setDataAndType sets both the Uri
                            // and the vCard type, and the same Uri also goes into EXTRA_STREAM.
                            if(emailType == 8) {
                                emailIntent.setDataAndType(uris.get(0), "text/x-vcard");
                                emailIntent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
                            }else {
                                emailIntent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
                            }
                        }else {
                            emailIntent.putExtra(Intent.EXTRA_STREAM, uris);
                        }
                    }
                }
            }

            // Type 0, or any type sent in email-address mode, goes through the mail-only chooser
            // titled send_as_email; every other case gets the general share_using chooser.
            if (emailType == 0 || emailAddressOnly) {
                context.startActivity(createEmailOnlyChooserIntent(emailIntent, context, context.getString(R.string.send_as_email)));
            } else {
                Intent emailIntentChooseIntent = Intent.createChooser(emailIntent, context.getString(R.string.share_using));
                // For type 7 it is the chooser that gets started, so it needs
                // FLAG_ACTIVITY_NEW_TASK as well.
                if(emailType == 7) {
                    emailIntentChooseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(emailIntentChooseIntent);
            }
        } catch (Exception e) {
            // Any failure, such as a FileProvider error or no activity to handle the intent, is
            // only logged; the user sees nothing.
            NoteBookApplication.logException(e);
        }
    }

    /**
     * Every resource path goes in unfiltered, with type 2, and email then drops paths that are
     * empty or missing. getResources must not return null here.
     */
    public static void emailAudioNote(Activity activity, ZNote zNote, boolean emailAddressMode) {
        ArrayList<String> emailResPaths = new ArrayList<>();
        if(zNote.getResources().size() > 0){
            for(ZResource resource : zNote.getResources()){
                emailResPaths.add(resource.getPath());
            }
        }
        email(activity, "Audio Note: " + zNote.getTitle(), new SpannableStringBuilder(), "",emailResPaths, 2, "",emailAddressMode);
    }

    /**
     * Picks RECIPE_JSON structured content for smart-supported notes whose template type is
     * "recipe", and BOOKMARK_JSON otherwise. If no content of that kind exists, nothing is shared.
     */
    public static void emailBookmarkNote(Activity activity, ZNote zNote, boolean emailMode) {
        ZNoteDataHelper zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        ZStructuredContent zStructuredContent;
        if(zNoteDataHelper.isSmartDataSupported(zNote)) {
            if("recipe".equals(zNoteDataHelper.getZSmartTypeTemplateForId(zNote.getSmartTemplateId()).getType())){
                zStructuredContent = zNoteDataHelper.getStructuredContentByNoteIdAndType(zNote, "RECIPE_JSON");
            }else {
                zStructuredContent = zNoteDataHelper.getStructuredContentByNoteIdAndType(zNote, "BOOKMARK_JSON");
            }
        }else{
            zStructuredContent = zNoteDataHelper.getStructuredContentByNoteIdAndType(zNote, "BOOKMARK_JSON");
        }
        if (zStructuredContent != null) {
            // The URL is read from the structured JSON, but it becomes the body only when there is
            // no reader-view file.
            String url = new SmartCardUtils().getBookmarkSmartContent(String.valueOf(zStructuredContent.getStructureObject(activity))).getUrl();
            ZStructuredContent zStructuredContentReaderContent = zNoteDataHelper.getStructuredContentByNoteIdAndType(zNote, "READER_VIEW_HTML");
            // When a READER_VIEW_HTML entry exists and its path is a valid file path, the reader
            // text and its media are shared instead of the bare link.
            if (zStructuredContentReaderContent != null && StringExtensionsKt.isValidFilePath(zStructuredContentReaderContent.getPath())) {
                emailReaderContents(activity, zNote, zStructuredContentReaderContent);
            } else {
                // Passing null for emailText and for the paths is fine with type 4, which reads
                // neither.
                email(activity, "Link Note: " + zNote.getTitle(), null, url, null, 4, "", emailMode);
            }
        }
    }


    /**
     * Passing false for emailAddressMode sends the checklist through the general share_using
     * chooser.
     */
    public static void emailCheckNote(Activity activity, ZNote zNote) {
        emailCheckNote(activity,zNote,false);
    }

    /**
     * The body is the plain checklist text from getTextForCheckNote, sent as type 4 with no
     * attachments.
     */
    public static void emailCheckNote(Activity activity, ZNote zNote, boolean emailAddressMode) {
        String htmlContent = getTextForCheckNote(zNote);
        email(activity, "Check List: " + zNote.getTitle(), null, htmlContent, null, 4,"",emailAddressMode);
    }

    /**
     * Does nothing for an empty path. Otherwise the single file goes out as type 8, which ends up
     * with the vCard type when the file exists.
     */
    public static void emailContactNote(Activity activity, String filePath) {
        if(!TextUtils.isEmpty(filePath)) {
            ArrayList<String> emailResPaths = new ArrayList<>();
            emailResPaths.add(filePath);
            String mimeType = FileCardSupportUtils.getMimeType(new File(filePath));
            email(activity, "Contact Note: ", new SpannableStringBuilder(), "", emailResPaths, 8, mimeType,false);
        }
    }

    /**
     * Shares the file note through the general share_using chooser.
     */
    public static void emailFileNote(Activity activity, ZNote zNote) {
        emailFileNote(activity,zNote,false);
    }

    /**
     * Collects every resource path and sends them as type 7, using the MIME type of the first
     * resource.
     */
    public static void emailFileNote(Activity activity, ZNote zNote, boolean emailAddressMode) {
        ArrayList<String> imagePaths = new ArrayList<>();
        if(zNote.getResources().size() > 0){
            for(ZResource resource : zNote.getResources()){
                imagePaths.add(resource.getPath());
            }
        }
        // Needs at least one resource: with none, get(0) throws IndexOutOfBoundsException here,
        // before email's catch can log it. Only the first resource's type is used, so a note
        // holding a PDF and then a PNG is shared with the PDF's type.
        String fileType = zNote.getResources().get(0).getMimeType();
        email(activity, "File Note: " + zNote.getTitle(), new SpannableStringBuilder(), "",imagePaths,7,fileType, emailAddressMode);
    }

    /**
     * Does nothing for an empty path. Otherwise the one image goes out as type 5, and with a
     * single path that means ACTION_SEND with a single Uri.
     */
    public static void emailImage(Activity activity, String filePath) {
        if (!TextUtils.isEmpty(filePath)){
            ArrayList<String> imagePaths = new ArrayList<>();
            imagePaths.add(filePath);
            email(activity, "Image Note: ", new SpannableStringBuilder(), "", imagePaths, 5, "",false);
        }
    }

    /**
     * Shares the image note through the general share_using chooser.
     */
    public static void emailImageNote(Activity activity, ZNote zNote) {
        emailImageNote(activity, zNote, false);
    }

    /**
     * Counts every resource whose resourceType is not 1, and collects the paths of those that are
     * downloaded and have a path. Sharing happens only when at least one path was collected;
     * otherwise the method returns silently.
     */
    public static void emailImageNote(Activity activity, ZNote zNote, boolean emailAddressMode) {
        if(zNote != null) {
            List<ZResource> zResourceList = zNote.getResources();
            if(zResourceList != null && zResourceList.size() > 0) {
                ArrayList<String> imagePaths = new ArrayList<>();
                int totalImgCount = 0;
                for(ZResource resource : zResourceList) {
                    // A null resourceType is counted here, because Integer.equals(null) returns
                    // false.
                    if(!Integer.valueOf(1).equals(resource.getResourceType())) {
                        totalImgCount++;
                    }
                    if(resource.isDownloaded() && resource.getPath() != null && !Integer.valueOf(1).equals(resource.getResourceType())) {
                        imagePaths.add(resource.getPath());
                    }
                }
                // Document notes compare the collected paths with the count of resources not of
                // type 1; other notes compare them with all resources. For example, a non-document
                // note with three downloaded images and one type-1 resource collects 3 paths
                // against 4 resources and shows the warning.
                boolean isDocument = "note/document".equals(zNote.getZNoteTypeTemplate().getType());

                String info;
                // The warning only logs and shows a toast; the share still goes ahead with
                // whatever images are downloaded.
                if (imagePaths.size() > 0) {
                    if (isDocument) {
                        if (imagePaths.size() != totalImgCount) {
                            info = "RESOURCE_NOT_DOWNLOAD";
                            Analytics.INSTANCE.logEvent("SCREEN_SHARE_HELPER", "SHARE_HELPER", "SHARE", info);
                            Toast.makeText(activity, activity.getResources().getString(R.string.resource_not_downloaded), Toast.LENGTH_SHORT).show();
                        }
                    } else if (zResourceList.size() != imagePaths.size()) {
                        info = "RESOURCE_NOT_DOWNLOAD";
                        Analytics.INSTANCE.logEvent("SCREEN_SHARE_HELPER", "SHARE_HELPER", "SHARE", info);
                        Toast.makeText(activity, activity.getResources().getString(R.string.resource_not_downloaded), Toast.LENGTH_SHORT).show();
                    }
                    // The subject is the bare note title, without a prefix.
                    email(activity, zNote.getTitle(), new SpannableStringBuilder(), "", imagePaths, 5, "", emailAddressMode);
                }
            }
        }
    }

    /**
     * The password card's fields become the plain-text body, sent as type 4 with no attachments.
     */
    public static void emailPasswordNote(Activity activity, ZNote zNote, ZPassword passwordCard, boolean emailAddressMode) {
        String passwordCardText = getTextForPasswordCard(activity, passwordCard);
        email(activity, "Password: " + zNote.getTitle(), null, passwordCardText, null, 4,"", emailAddressMode);
    }

    /**
     * Attaches downloaded media that exists on disk: image previews, original GIF or SVG files,
     * and audio files. The body is plain text built from the reader-view HTML file.
     */
    public static void emailReaderContents(Activity activity, ZNote zNote, ZStructuredContent structuredContent) {
        if(zNote == null){
            return;
        }
        List<ZResource> zResourceList = zNote.getResources();
        ArrayList<String> imagePaths = new ArrayList<>();
        boolean isImageExist = false;
        boolean isAudioExist = false;

        if(zResourceList != null && zResourceList.size() > 0) {
            for (ZResource resource : zResourceList) {
                if (resource.isDownloaded()) {
                    if (ZResource.isImage(resource.getMimeType())) {
                        isImageExist = true;
                        // isImageExist is set before the preview file is checked, so a downloaded
                        // image whose preview is missing still selects type 5, even though nothing
                        // from it is attached.
                        File file = new File(resource.getPreviewPath());
                        if (file.exists()) {
                            imagePaths.add(resource.getPreviewPath());
                        }
                    } else if (ZResource.isGif(resource.getMimeType()) || ZResource.isSvg(resource.getMimeType())) {
                        isImageExist = true;
                        File file = new File(resource.getPath());
                        if (file.exists()) {
                            imagePaths.add(resource.getPath());
                        }
                    } else if (ZResource.isAudio(resource.getMimeType())) {
                        File file = new File(resource.getPath());
                        if (file.exists()) {
                            isAudioExist = true;
                            imagePaths.add(resource.getPath());
                        }
                    }
                }
            }
            // Any resource not collected, whether not downloaded, missing on disk or neither image
            // nor audio, triggers the warning. For example, a note with one image and one PDF
            // warns even when both are downloaded.
            if (zResourceList.size() != imagePaths.size()) {
                Analytics.INSTANCE.logEvent("SCREEN_SHARE_HELPER", "SHARE_HELPER", "SHARE" , "RESOURCE_NOT_DOWNLOAD");
                Toast.makeText(activity, activity.getResources().getString(R.string.resource_not_downloaded), Toast.LENGTH_SHORT).show();
            }
        }

        ZNoteDataHelper zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();

        String htmlContent = "";
        // Without a valid reader file the HTML stays empty, so the body comes from an empty ZNML
        // body.
        if(structuredContent != null && StringExtensionsKt.isValidFilePath(structuredContent.getPath())) {
            htmlContent = StorageUtils.getInstance().readContentFromFile(structuredContent.getPath());
        }

        // Converts the reader HTML to ZNML and wraps it in a body element before it is turned into
        // text.
        String zNML = "<body>" + new HtmlTagConverter(activity,zNoteDataHelper).htmlToZNML(htmlContent,zNote.getId(),false,null) + "</body>";
        new HtmlSpanner(activity,zNote.getId()).fromHtml(zNML);
        // The body text is what Android's Html parser produces from the wrapped ZNML string.
        String plainText = getStringFromHtml(zNML).toString();
        // Images take priority over audio, and audio over the text-only share. All three calls
        // ignore email-address mode.
        if(isImageExist) {
            email(activity, zNote.getTitle(), null, plainText, imagePaths, 5,"", false);
        } else if (isAudioExist) {
            email(activity, zNote.getTitle(), null, plainText, imagePaths, 6,"", false);
        } else {
            email(activity, zNote.getTitle(), null, plainText, imagePaths, 4,"", false);
        }
    }

    /**
     * Attaches one zip file as type 7 with the zip MIME type. Because the caller may pass a
     * non-Activity Context, type 7's NEW_TASK flags apply here.
     */
    public static void emailZNoteExport(Context context, String zNotePath,String title){
        ArrayList<String> attachments = new ArrayList<>();
        attachments.add(zNotePath);
        email(context,title ,new SpannableStringBuilder() , "", attachments ,7, "application/zip",false);
    }


    /**
     * Builds the body by converting the note's ZNML content to HTML and then to plain text, and
     * shares it as type 4 with no attachments.
     */
    public static void exportSmartFlightNote(Activity activity, ZNote zNote) {
        HtmlHelper.getHTMLFromNoteForEmail(activity, zNote, NoteBookApplication.getInstance().getzNoteDataHelper());

        String plainText = Html.fromHtml(new HtmlTagConverter(activity.getApplicationContext(),NoteBookApplication.getInstance().getzNoteDataHelper()).znmlToHTML(zNote.getContent(), zNote.getId(),NoteBookApplication.getInstance().getzNoteDataHelper())).toString();
        email(activity, "Text Note: " + zNote.getTitle(), null, plainText, null, 4, "", false);
    }

    public static void exportTextNote(Activity activity, ZNote zNote) {
        exportTextNote(activity,zNote,false);
    }

    /**
     * Collects attachment paths by MIME type: previews for images, original files for GIF, SVG,
     * audio and other files. Nothing is filtered by download state here, so email drops the
     * missing ones.
     */
    public static void exportTextNote(Activity activity, ZNote zNote, boolean emailAddressMode) {
        ArrayList<String> imagePaths = new ArrayList<>();
        boolean isImageExist = false;
        boolean isAudioExist = false;
        boolean isFileExist = false;
        if(zNote.getResources().size() > 0){
            for(ZResource resource : zNote.getResources()) {
                if(ZResource.isImage(resource.getMimeType())){
                    isImageExist = true;
                    imagePaths.add(resource.getPreviewPath());
                }else if(ZResource.isGif(resource.getMimeType())||ZResource.isSvg(resource.getMimeType())) {
                    isImageExist = true;
                    imagePaths.add(resource.getPath());
                }
                // These tests are separate ifs, not else-ifs, so a MIME type that passes more than
                // one test adds its path once per test it passes.
                if(ZResource.isAudio(resource.getMimeType())){
                    isAudioExist = true;
                    imagePaths.add(resource.getPath());
                }
                if(ZResource.isFile(resource.getMimeType())){
                    isFileExist = true;
                    imagePaths.add(resource.getPath());
                }
            }
        }
        // strings[0] is the HTML used for the body when the note has no web content.
        String[] strings = HtmlHelper.getHTMLFromNoteForEmail(activity, zNote, NoteBookApplication.getInstance().getzNoteDataHelper());

        String plainText;
        // Notes with web content take their body from the raw ZNML content, converted through
        // HtmlTagConverter instead.
        if(zNote.getHasWebContent()){
            plainText = getStringFromHtml(new HtmlTagConverter(activity.getApplicationContext(),NoteBookApplication.getInstance().getzNoteDataHelper()).znmlToHTML(zNote.getContent(), zNote.getId(),NoteBookApplication.getInstance().getzNoteDataHelper())).toString();
        }else {
            plainText = getStringFromHtml(strings[0]).toString();
        }
        // Each "\n\n" pair becomes one newline in a single left-to-right pass, so "\n\n\n" becomes
        // "\n\n" and "\n\n\n\n" becomes "\n\n"; runs are halved, not collapsed to one newline.
        plainText = plainText.replaceAll("\n\n", "\n");
        if(isImageExist) {
            email(activity, "Text Note: " + zNote.getTitle(), null, plainText, imagePaths, 5, "",emailAddressMode);
        } else if(isAudioExist){
            email(activity, "Text Note: " + zNote.getTitle(), null, plainText, imagePaths, 6, "",emailAddressMode);
        } else if(isFileExist){
            email(activity, "Text Note: " + zNote.getTitle(), null, plainText, imagePaths, 9, "",emailAddressMode);
        } else {
            email(activity, "Text Note: " + zNote.getTitle(), null, plainText, imagePaths, 4, "",emailAddressMode);
        }
    }

    /**
     * Returns two HTML versions of the checklist: index 0 marks items with Unicode box characters,
     * and index 1 embeds base64 PNG checkbox icons. Both get the "Completed:" heading before the
     * first checked item.
     */
    private static String[] getHTMLForCheckNote(Activity activity, ZNote zNote) {
        String htmlContent = "";
        String plainContent = "";
        boolean completedChecked = false;
        List<Check> arrCheck = zNote.getChecks();
        // Sorts the note's own check list in place, and the heading goes before the first checked
        // item in that sorted order.
        Collections.sort(arrCheck, new CheckSortByOrderHelper());
        for(Check check : arrCheck){
            if(check.isChecked() && !completedChecked) {
                completedChecked = true;
                htmlContent += "<br><p><b>Completed:</b></p>";
                plainContent += "<br><p><b>Completed:</b></p>";
            }
            String temp = "<p>";
            String tempPlain = "<p>";
            if(check.isChecked()){
                // The checkbox icon is decoded and base64-encoded again for every checked item;
                // unchecked items do the same with the blank icon below.
                tempPlain += " <img src=\"data:image/png;base64, " + ImageUtil.encodeToBase64(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_check_box_black_stroke_24dp)) +
                        "\" style=\"width:15px;height:15px;\">";
                temp += "\u25A3 <strike>&nbsp;<strike>";
            } else{
                tempPlain += " <img src=\"data:image/png;base64, " + ImageUtil.encodeToBase64(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_check_box_outline_blank_black_24dp)) +
                        "\" style=\"width:15px;height:15px;\">&nbsp;";
                temp += "\u25A1 ";
            }
            temp += check.getText();
            tempPlain += check.getText();
            if(check.isChecked()){
                temp += "</strike>";
                tempPlain += "</strike>";
            }
            temp += "</p>";
            tempPlain += "</p>";
            htmlContent += temp;
            plainContent += tempPlain;
        }
        return new String[]{htmlContent, plainContent};
    }

    /**
     * Returns plain text, not HTML, worked out exactly as the body of exportTextNote, including
     * the halving of double newlines.
     */
    public static String getHtmlForTextNote(Context context, ZNote zNote) {
        String[] strings = HtmlHelper.getHTMLFromNoteForEmail(context, zNote, NoteBookApplication.getInstance().getzNoteDataHelper());
        String plainText;
        if(zNote.getHasWebContent()){
            plainText = getStringFromHtml(new HtmlTagConverter(context.getApplicationContext(),NoteBookApplication.getInstance().getzNoteDataHelper()).znmlToHTML(zNote.getContent(), zNote.getId(),NoteBookApplication.getInstance().getzNoteDataHelper())).toString();
        }else {
            plainText = getStringFromHtml(strings[0]).toString();
        }
        plainText = plainText.replaceAll("\n\n", "\n");
        return plainText;
    }

    /**
     * Looks up a MediaStore image row whose DATA column equals the file's absolute path and
     * returns a content Uri ending in that row's id. If no row exists but the file does, it
     * inserts one and returns the new Uri; otherwise it returns null.
     */
    private static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else if (imageFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return null;
        }
    }

    /**
     * Null or empty input gives an empty SpannableString, so callers never get null back and can
     * call toString on the result directly.
     */
    public static Spanned getStringFromHtml(String string){
        if (TextUtils.isEmpty(string)) {
            return new SpannableString("");
        }
        return Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY);
    }

    public static String getTextForCheckNote(ZNote zNote) {
        String plainText = "";
        boolean completedChecked = false;
        List<Check> arrCheck = zNote.getChecks();
        Collections.sort(arrCheck, new CheckSortByOrderHelper());
        for(Check check:arrCheck){
            if(check.isChecked() && !completedChecked) {
                completedChecked = true;
                plainText += "\n\nCompleted:\n";
            }
            if(check.isChecked()){
                plainText += "\u25A3 ";
            }
            else
                plainText += "\u25A1 ";

            plainText += check.getText();
            plainText += "\n";
        }
        return plainText;
    }

    /**
     * Writes each non-empty field as "label : value" on its own line, in the order user name,
     * password, URL, notes, with labels taken from string resources. The password appears in plain
     * text. A null card gives an empty string.
     */
    private static String getTextForPasswordCard(Activity activity, ZPassword passwordCard) {
        String plainText = "";
        if(passwordCard != null) {
            if(!TextUtils.isEmpty(passwordCard.getUserName())){
                plainText += activity.getResources().getString(R.string.user_name) + " : " + passwordCard.getUserName() + "\n";
            }
            if(!TextUtils.isEmpty(passwordCard.getPassword())){
                plainText += activity.getResources().getString(R.string.password) + " : " + passwordCard.getPassword() + "\n";
            }
            if(!TextUtils.isEmpty(passwordCard.getUrl())){
                plainText += activity.getResources().getString(R.string.url) + " : " + passwordCard.getUrl() + "\n";
            }
            if(!TextUtils.isEmpty(passwordCard.getNotes())){
                plainText += activity.getResources().getString(R.string.notes) + " : " + passwordCard.getNotes() + "\n";
            }
        }
        return plainText;
    }

    /**
     * Does nothing for an empty address. Otherwise it opens a chooser for an HTML share addressed
     * to that address, with a body made from two string resources and the first one wrapped in a
     * paragraph.
     */
    public static void inviteNonZohoUser(Activity activity, String email) {
        try {
            if (!TextUtils.isEmpty(email)) {
                ShareCompat.IntentBuilder mShare = new ShareCompat.IntentBuilder(activity);
                mShare.setType("text/html");
                mShare.addEmailTo(email);
                mShare.setChooserTitle(activity.getResources().getString(R.string.invite));
                String text = "<p>" + activity.getResources().getString(R.string.invite_description) + "</p>" +
                        activity.getResources().getString(R.string.create_an_account);
                // getIntent returns the intent the builder is assembling, so the Spanned body
                // added here is carried into the chooser that startChooser opens.
                mShare.getIntent().putExtra(Intent.EXTRA_TEXT, Html.fromHtml(text));
                mShare.startChooser();
            }
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
    }

    /**
     * Canonicalizes the path, which resolves "..", and symlinks where the file exists, and returns
     * true when the result starts with the canonical data directory. For example,
     * "/data/user/0/app/files/a.png" gives true and "/storage/emulated/0/a.png" gives false. A
     * null or empty path, or an IO error while resolving it, gives false.
     */
    private static boolean isPrivateFile(String filePath) {
        if(filePath != null && !TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                String path =file.getCanonicalPath();
                if(path.startsWith(Environment.getDataDirectory().getCanonicalPath())){
                    return true;
                }
            } catch (Exception e) {
                NoteBookApplication.logException(e);
            }
        }
        return false;
    }

    /**
     * Shares the resource's file as a single stream typed with the resource's MIME type. Any
     * exception, including a FileProvider failure, is only logged.
     */
    public static void openResourceInOtherApps(ZResource selectedResource, Context context) {
        try {
            File file = new File(selectedResource.getPath());
            Uri uri = FileProvider.getUriForFile(context, context.getResources().getString(R.string.notebook_provider), file);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType(selectedResource.getMimeType());
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            Intent emailIntentChooseIntent = Intent.createChooser(shareIntent, context.getString(R.string.share_using));
            context.startActivity(emailIntentChooseIntent);
        } catch (Exception ex) {
            NoteBookApplication.logException(ex);
        }
    }

    /**
     * Parses the content with jsoup's HTML parser, removes every img element, and returns the
     * body's inner HTML. Pretty-printing is off, so the remaining markup keeps its original
     * whitespace.
     */
    public static String removeResourcesFromContents(String content){
        Document doc = Parser.parse(content, "");
        doc.outputSettings().prettyPrint(false);
        Elements imgTags = doc.getElementsByTag("img");
        // getElementsByTag returns a separate list, so removing elements from the document while
        // iterating that list does not disturb the loop.
        if(imgTags.size() > 0){
            for(Element imgEle : imgTags){
                imgEle.remove();
            }
        }
        return doc.body().html();
    }

    /**
     * Shares one existing file as a PNG stream through ShareCompat. An empty or missing path, or a
     * Uri path under the data directory, ends the call with nothing shared.
     */
    public static void shareImageFile(Activity activity, String title, String filePath) {
        try {
            if(!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    Uri uri = FileProvider.getUriForFile(activity, activity.getResources().getString(R.string.notebook_provider), file);
                    if (isPrivateFile(uri.getPath())) {
                        return;
                    }
                    ShareCompat.IntentBuilder mShare = new ShareCompat.IntentBuilder(activity);
                    mShare.setType("image/png");
                    mShare.addStream(uri);
                    mShare.setChooserTitle(activity.getString(R.string.share_using));
                    mShare.startChooser();
                }
            }
        } catch (Exception ex) {
            NoteBookApplication.logException(ex);
        }
    }

    /**
     * Unlike email, this skips only the empty, missing or private paths and shares the rest. It
     * does nothing when none are left, and it always uses ACTION_SEND_MULTIPLE, even for a single
     * image.
     */
    public static void shareMultipleImageFiles(Activity activity, String title, List<String> filePaths){
        try {
            if (filePaths != null && !filePaths.isEmpty()) {
                ArrayList<Uri> uris = new ArrayList<Uri>();
                for (String path : filePaths) {
                    if (TextUtils.isEmpty(path)) continue;
                    File file = new File(path);
                    if (file.exists()) {
                        Uri uri = FileProvider.getUriForFile(activity, activity.getResources().getString(R.string.notebook_provider), file);
                        if (isPrivateFile(uri.getPath())) {
                            continue;
                        }
                        uris.add(uri);
                    }
                }
                if (uris.isEmpty()) {
                    return;
                }
                Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                emailIntent.setType("image/png");
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                Intent emailIntentChooseIntent = Intent.createChooser(emailIntent, activity.getString(R.string.share_using));
                activity.startActivity(emailIntentChooseIntent);
            }
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
    }


    /**
     * Same steps as shareImageFile, but the single stream is typed application/pdf.
     */
    public static void sharePdfFile(Activity activity, String title, String filePath) {
        try {
            if(!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    Uri uri = FileProvider.getUriForFile(activity, activity.getResources().getString(R.string.notebook_provider), file);
                    if (isPrivateFile(uri.getPath())) {
                        return;
                    }
                    ShareCompat.IntentBuilder mShare = new ShareCompat.IntentBuilder(activity);
                    mShare.setType("application/pdf");
                    mShare.addStream(uri);
                    mShare.setChooserTitle(activity.getString(R.string.share_using));
                    mShare.startChooser();
                }
            }
        } catch (Exception ex) {
            NoteBookApplication.logException(ex);
        }
    }

    /**
     * Offers a file this app wrote (an export) to other apps through the chooser, typed from its
     * extension (any type when the extension is unknown); private files are not offered, as in
     * sharePdfFile.
     */
    public static void shareFileActionWithOtherApps(Activity activity, String filePath) {
        try {
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    Uri uri = FileProvider.getUriForFile(activity, activity.getResources().getString(R.string.notebook_provider), file);
                    if (isPrivateFile(uri.getPath())) {
                        return;
                    }
                    String mimeType = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                            android.webkit.MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()));
                    ShareCompat.IntentBuilder mShare = new ShareCompat.IntentBuilder(activity);
                    mShare.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
                    mShare.addStream(uri);
                    mShare.setChooserTitle(activity.getString(R.string.share_using));
                    mShare.startChooser();
                }
            }
        } catch (Exception ex) {
            NoteBookApplication.logException(ex);
        }
    }

    /**
     * Picks text/html for names ending in ".html" or ".htm", compared case-insensitively so
     * "Note.HTM" counts, and text/plain for everything else. The file goes as one stream with the
     * title as subject.
     */
    public static void shareTextFile(Activity activity, String title, String filePath) {
        try {
            if(!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    Uri uri = FileProvider.getUriForFile(activity, activity.getResources().getString(R.string.notebook_provider), file);
                    if (isPrivateFile(uri.getPath())) {
                        return;
                    }
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                    String type;
                    if (file.getName().toLowerCase().endsWith(".html") || file.getName().toLowerCase().endsWith(".htm")) {
                        type = "text/html";
                    } else {
                        type = "text/plain";
                    }
                    emailIntent.setType(type);
                    emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    Intent emailIntentChooseIntent = Intent.createChooser(emailIntent, activity.getString(R.string.share_using));
                    activity.startActivity(emailIntentChooseIntent);
                }
            }
        } catch (Exception ex) {
            NoteBookApplication.logException(ex);
        }
    }

    /**
     * The shared text itself is checked as if it were a file path, and text that resolves under
     * the data directory is not shared. The chooser title is empty.
     */
    public static void shareUrlWithOtherApps(Activity activity, String url) {
        try {
            if(!TextUtils.isEmpty(url)) {
                if (isPrivateFile(url)) {
                    return;
                }
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, url);
                activity.startActivity(Intent.createChooser(share, ""));
            }
        } catch (Exception ex) {
            NoteBookApplication.logException(ex);
        }
    }
}
