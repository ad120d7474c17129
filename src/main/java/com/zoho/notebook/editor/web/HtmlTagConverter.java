/*
 * Converts note markup between the app's ZNML tags and the editor's HTML, in both directions.
 * `znmlToHTML` strips the content wrapper and rewrites zimage, checkbox, zsketch and zaudio
 * elements (marker variants included) into img, checklist and audioDiv forms. Each src is the
 * stored resource's local path when available, otherwise a base64 placeholder image. `htmlToZNML`
 * goes the other way: img elements with an id receive the ZNML that `ZNoteDataHelper` builds for
 * the matching resource, and checklist items become checkbox elements again. Both methods look a
 * resource up by remote id first and then by name within the note `nguid`, and return null for
 * empty input.
 */
package com.zoho.notebook.editor.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.editor.helper.EditorHelper;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.utils.SnapshotUtil;
import com.zoho.notebook.zusermodel.ZResource;

import java.io.ByteArrayOutputStream;

import org.c.a_2;
import org.c.c.f;
import org.c.c.h;
import org.c.c.n;
import org.c.d.g;
import org.c.f.c_2;

public class HtmlTagConverter {
    /**
     * Used in `znmlToHTML` for `ZNoteDataHelper`, `EditorHelper` and `SnapshotUtil`; `htmlToZNML`
     * uses the application context instead.
     */
    private Context mContext;

    //ZSketch
    private static final String TAG_ZSKETCH = "zsketch";

    //ZAudio
    private static final String TAG_ZAUDIO = "zaudio";
    private static final String TAG_ZAUDIOMARKER = "zaudiomarker";

    //ZImage
    private static final String TAG_ZIMAGE = "zimage";
    private static final String TAG_ZIMAGEMARKER = "zimagemarker";
    /**
     * Kept as strings so they can be written straight into attributes; they are parsed to int
     * where a number is needed.
     */
    private static final String ZIMAGE_DEFAULT_WIDTH = "400";
    private static final String ZIMAGE_DEFAULT_HEIGHT = "400";

    //ZCheckbox
    private static final String TAG_CHECKBOX = "checkbox";

    public HtmlTagConverter(Context context) {
        this.mContext = context;
    }

    /**
     * `nguid` of -1 disables the name-based resource lookup for images and audio.
     */
    public String znmlToHTML(String znml, long nguid) {
        if (!TextUtils.isEmpty(znml)) {
            ZNoteDataHelper dataHelper = new ZNoteDataHelper(mContext);
            // The content wrapper is removed before parsing; `htmlToZNML` puts it back when
            // `append` is false.
            znml = znml.replaceAll("\\<content\\>", "");
            znml = znml.replaceAll("\\</content\\>", "");
            f doc = a_2.a(znml);
            c_2 imgTags = doc.m(TAG_ZIMAGE);
            c_2 imgMarkerTags = doc.m(TAG_ZIMAGEMARKER);
            c_2 checkBoxTags = doc.m(TAG_CHECKBOX);
            c_2 sketchTags = doc.m(TAG_ZSKETCH);
            c_2 audioTags = doc.m(TAG_ZAUDIO);
            c_2 audioMarkerTags =doc.m(TAG_ZAUDIOMARKER);
            // Marker variants are merged into the plain tag lists so they go through the same
            // rewriting.
            if (imgMarkerTags != null && imgMarkerTags.size() > 0) {
                imgTags.addAll(imgMarkerTags);
            }
            if (audioMarkerTags!=null && audioMarkerTags.size()>0){
                audioTags.addAll(audioMarkerTags);
            }

            // ZImage
            int width = 0;
            int height = 0;
            for (h imgTag : imgTags) {
                String rguid = imgTag.d("resource-id");
                imgTag.i("img");
                imgTag.b("resource-id");
                imgTag.b("type");
                imgTag.b("id", rguid);

                if (imgTag.c("width")) {
                    try{
                        // The value is parsed as a float and truncated: "250.7" gives 250, while
                        // "abc" throws and falls back to 400 in both the attribute and the local
                        // size.
                        width=(int) Float.parseFloat(imgTag.d("width"));
                        if(width==0) {
                            imgTag.b("width", ZIMAGE_DEFAULT_WIDTH);
                        }
                    }catch(NumberFormatException ne){
                        ne.printStackTrace();
                        width=Integer.parseInt(ZIMAGE_DEFAULT_WIDTH);
                        imgTag.b("width", ZIMAGE_DEFAULT_WIDTH);
                    }
                }else{
                    width=Integer.parseInt(ZIMAGE_DEFAULT_WIDTH);
                    imgTag.b("width", ZIMAGE_DEFAULT_WIDTH);
                }

                if (imgTag.c("height")) {
                    try{
                        height=(int) Float.parseFloat(imgTag.d("height"));
                        if(height==0){
                            imgTag.b("height", ZIMAGE_DEFAULT_HEIGHT);
                        }
                    }catch(NumberFormatException ne){
                        ne.printStackTrace();
                        height=Integer.parseInt(ZIMAGE_DEFAULT_HEIGHT);
                        imgTag.b("height", ZIMAGE_DEFAULT_HEIGHT);
                    }
                }else{
                    height=Integer.parseInt(ZIMAGE_DEFAULT_HEIGHT);
                    imgTag.b("height", ZIMAGE_DEFAULT_HEIGHT);
                }



                // Lookup by remote id first, then by name within the note unless `nguid` is -1.
                ZResource resource = dataHelper.getResourceForRemoteId(rguid);
                if (resource==null && nguid!=-1){
                    resource = dataHelper.getResourceForName(rguid, nguid);
                }
                // The local path is used only for a downloaded resource with a non-empty path. The
                // id then becomes the resource name, which `htmlToZNML` resolves through its name
                // fallback.
                if (resource != null && resource.isDownloaded() && !TextUtils.isEmpty(resource.getPath())) {
                    imgTag.b("src", resource.getPath());
                    imgTag.b("id", resource.getName());
                } else {
                    imgTag.b("src", "data:image/bmp;base64," + (new EditorHelper(mContext)).processWebImageDownloadThump(width, height));
                }

                // Images carrying a consumers attribute get class "sketch", which `htmlToZNML`
                // later uses to choose `getSketchZContent`.
                if (imgTag.c("consumers")) {
                    imgTag.b("class","sketch");
                    imgTag.b("consumers");
                }
            }

            //Migration Checkbox
            //Creating ul tag and setting classname to checklist
            int i = 0;
            // Groups consecutive checkboxes into one checklist. `count` ends as the length of the
            // run: with three checkbox divs in a row followed by other content, `count` is 3,
            // checkboxes i+1 and i+2 join the same list, and `i` jumps past all three.
            while (i < checkBoxTags.size()) {
                h ul = doc.f("ul");
                ul.q("checklist");
                h tempElement = checkBoxTags.get(i).r();
                if(tempElement!=null) {
                    int count = 0;
                    h div = tempElement;

                    //Appending li items till it starts with checkbox
                    while (div != null) {
                        if (div.y() == null) {
                            count++;
                            break;
                        }
                        if (!div.y().n().equalsIgnoreCase("div")) {
                            count++;
                            break;
                        }
                        if (!(div.y().t().size() > 0) || div.y().a(0) == null) {
                            count++;
                            break;
                        }
                        if (!div.y().a(0).n().equalsIgnoreCase(TAG_CHECKBOX)) {
                            count++;
                            break;
                        }
                        div = div.y();
                        count++;
                    }

                    //appending the ul tag to the first element
                    tempElement.h(ul);
                    //appending first li item
                    ul.a(tempElement);
                    //appending remaining li items
                    for (int j = i + 1; j < i + count; j++) {
                        ul.a(checkBoxTags.get(j).r());
                    }
                    i = i + count;
                }
            }

            // Each checkbox's wrapping div becomes a checkitem with `data-checked` "true" only
            // when checked is exactly "true"; a missing or other value gives "false".
            for (h checkBoxTag : checkBoxTags) {
                h div = checkBoxTag.r();
                if (div != null && div.n().equalsIgnoreCase("div")) {
                    div.i("li");//changing div to li
                    div.q("checkitem");//setting classname to checkitem
                    String checked = checkBoxTag.d("checked");
                    if (!TextUtils.isEmpty(checked) && checked.equals("true")) {
                        div.b("data-checked", "true");
                    } else {
                        div.b("data-checked", "false");
                    }

                    h ul = div.r();

                    // The wrapper's enclosing element is renamed to ul if it is not one already.
                    if (!ul.n().equals("ul")) {
                        ul.i("ul");
                    }

                    //changing checkbox to div
                    checkBoxTag.i("div");
                    checkBoxTag.q("todo");

                    //removing checked attribute
                    checkBoxTag.b("checked");
                }
            }

            // ZSketch

            for (h sketchTag : sketchTags) {
                String rguid = sketchTag.d("resource-id");

                sketchTag.b("class", "sketch");
                sketchTag.b("id", rguid);
                sketchTag.i("img");
                sketchTag.b("resource-id");

                // Unlike images, sketches use the stored path whenever it is non-null, with no
                // downloaded check and no name lookup.
                ZResource resource = dataHelper.getResourceForRemoteId(rguid);
                if (resource != null && resource.getPath() != null) {
                    sketchTag.b("src", resource.getPath());
                } else {
                    sketchTag.b("src", "data:image/bmp;base64," + (new EditorHelper(mContext)).processWebImageDownloadThump(Integer.parseInt(ZIMAGE_DEFAULT_WIDTH), Integer.parseInt(ZIMAGE_DEFAULT_HEIGHT)));
                    // The alt text is set only on the placeholder path.
                    sketchTag.b("alt", "ZSketch");
                }
                sketchTag.b("type");
                sketchTag.b("consumers");

            }

            // ZAudio
            Bitmap bitmap;
            for (h audio : audioTags) {
                String rguid = audio.d("resource-id");
                // Each audio element becomes an audioDiv holding a new img of class "audio", which
                // `htmlToZNML` recognises to rebuild audio ZNML.
                audio.i("div");
                audio.b("class", "audioDiv");
                h img = new h(org.c.d.h.a("img"), "");
                ZResource resource = dataHelper.getResourceForRemoteId(rguid);
                img.b("id", rguid);
                if (resource==null && nguid != -1){
                    resource = dataHelper.getResourceForName(rguid, nguid);
                }
                // The preview path is used when the resource is downloaded; otherwise a dummy
                // snapshot is used.
                if (resource != null && resource.isDownloaded() && !TextUtils.isEmpty(resource.getPreviewPath())) {

                    img.b("src", resource.getPreviewPath());
                    img.b("id", resource.getName());

                } else {
                    SnapshotUtil snapshotUtil = new SnapshotUtil(mContext);
                    bitmap = snapshotUtil.getSnapShotForAudioDummyAttachment(4);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    if (bitmap != null) {
                        // Compressed as PNG at quality 100; if the snapshot is null, the stream
                        // stays empty and the data URI carries no bytes.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    }
                    img.b("src", "data:image/bmp;base64," + Base64.encodeToString(stream.toByteArray(), 0));
                }
                img.b("class", "audio");
                audio.a(img);
                audio.b("type");
                // Type and duration are dropped from the HTML; the ZNML is rebuilt from the
                // resource on the way back.
                audio.b("duration");
            }

            return doc.b().H();
        }
        // Null or empty input yields null rather than an empty document.
        return null;
    }

    public String htmlToZNML(String html, long nguid, boolean append) {
        if (!TextUtils.isEmpty(html)) {
            ZNoteDataHelper dataHelper = new ZNoteDataHelper(NoteBookApplication.getContext());
            f doc = a_2.a(html);
            // When `doc.b()` is null, an empty content wrapper is returned instead of null.
            if (doc.b() == null) {
                return "<content></content>";
            }
            c_2 imgTags = doc.m("img");
            c_2 checkList = doc.o("checklist");

            for (h img : imgTags) {
                if (!img.c("id")) {
                    img.P();
                } else {
                    String id = img.d("id");
                    // Audio images skip the size handling and always get `getAudioZContent`, even
                    // if neither lookup finds a resource.
                    if (img.d("class").equals("audio")) {
                        ZResource resource = dataHelper.getResourceForRemoteId(id);
                        if (resource == null) {
                            resource = dataHelper.getResourceForName(id, nguid);
                        }
                        img.h(a_2.a(dataHelper.getAudioZContent(resource, null), "", g.b()));
                        continue;
                    }
                    ZResource resource = dataHelper.getResourceForRemoteId(id);
                    // The name lookup is also used when the remote-id match has an empty remote
                    // id.
                    if (resource == null || TextUtils.isEmpty(resource.getRemoteId())) {
                        resource = dataHelper.getResourceForName(id, nguid);
                    }
                    if (resource != null) {
                        if (img.c("width")) {
                            // Sizes are truncated from floats, a zero becomes 400, and the result
                            // is stored on the resource before its ZNML is built.
                            int imageWidth = (int) Float.parseFloat(img.d("width"));
                            if (imageWidth == 0) {
                                imageWidth = Integer.parseInt(ZIMAGE_DEFAULT_WIDTH);
                            }
                            resource.setImageWidth(imageWidth);
                        }

                        if (img.c("height")) {
                            int imageHeight = (int) Float.parseFloat(img.d("height"));
                            if (imageHeight == 0) {
                                imageHeight = Integer.parseInt(ZIMAGE_DEFAULT_HEIGHT);
                            }
                            resource.setImageHeight(imageHeight);
                        }

                        if (img.d("class").equals("sketch")) {
                            img.h(a_2.a(dataHelper.getSketchZContent(resource, null), "", g.b()));
                        } else {
                            img.h(a_2.a(dataHelper.getImageZContent(resource, null), "", g.b()));
                        }
                    }
                }
            }

            // Each checklist becomes a div and loses contenteditable. Each li item becomes a div
            // whose checkbox child takes its checked value from `data-checked`.
            for (h checkList1 : checkList) {
                checkList1.i("div");
                checkList1.b("contenteditable");
                for (h li : checkList1.t()) {
                    if (li != null && !TextUtils.isEmpty(li.n()) && li.n().equalsIgnoreCase("li")) {
                        li.i("div");
                        String checked = li.d("data-checked");
                        // An item with child elements has its first child turned into the
                        // checkbox. An item with no children but non-empty `H()` gets a new
                        // checkbox element built from that value.
                        if (li.t().size() > 0) {
                            li.a(0).i(TAG_CHECKBOX);
                            if (checked.equals("true")) {
                                li.a(0).b("checked", Boolean.toString(true));
                            } else {
                                li.a(0).b("checked", Boolean.toString(false));
                            }
                            li.a(0).b("class");
                        } else if (!TextUtils.isEmpty(li.H())) {
                            h checkitem = new h("div");
                            checkitem.r(li.H());
                            checkitem.i(TAG_CHECKBOX);
                            if (checked.equals("true")) {
                                checkitem.b("checked", Boolean.toString(true));
                            } else {
                                checkitem.b("checked", Boolean.toString(false));
                            }
                            li.a(checkitem);
                        }
                        // Editor-only attributes are removed so they do not reach the ZNML.
                        li.b("class");
                        li.b("data-checked");
                    }
                }
                checkList1.Q();
            }

            for (n child : doc.v()) {
                if (child.h()) {
                    child.P();
                } else {
                    child.e(child.b().trim());
                }
            }

            html = doc.b().H();
            // Removes the #root wrapper from the serialized output.
            html = html.replaceAll("\\<#root\\>", "");
            html = html.replaceAll("\\</#root\\>", "");
            // With `append`, the bare markup is returned so it can be joined to existing content;
            // otherwise it is wrapped in content tags.
            if (append) {
                return html;
            } else {
                html = "<content>" + html + "</content>";
                return html;
            }
        }

        return null;
    }
}
