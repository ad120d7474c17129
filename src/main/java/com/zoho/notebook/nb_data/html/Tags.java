/*
 * Holds the tag names of the note markup, both standard HTML and mixed-case custom ones, and hands
 * them out as a lowercase list. It also finds or creates the named resource of a note through the
 * data helper. getAllSupportedTags builds a new list on each call, so a caller can change its copy
 * without affecting any other caller. loadEmptyResourceForTagsNote runs its lookup and creation
 * only when every input is present.
 */
package com.zoho.notebook.nb_data.html;

import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

import java.util.ArrayList;
import java.util.List;

public class Tags {

    private static final String TAG_HEAD = "head";
    private static final String TAG_BODY = "body";
    private static final String TAG_CONTENT = "content";

    private static final String TAG_DIV = "div";
    private static final String TAG_SPAN = "span";
    private static final String TAG_BR = "br";
    private static final String TAG_PARAGRAPH =  "p";
    private static final String TAG_H1 = "h1";
    private static final String TAG_H2 = "h2";
    private static final String TAG_H3 = "h3";
    private static final String TAG_H4 = "h4";
    private static final String TAG_H5 = "h5";
    private static final String TAG_H6 = "h6";

    private static final String TAG_BOLD = "b";
    private static final String TAG_STRONG = "strong";
    private static final String TAG_ITALIC = "i";
    private static final String TAG_UNDERLINE = "u";
    private static final String TAG_ANCHOR = "a";

    private static final String TAG_UL = "ul";
    private static final String TAG_OL = "ol";
    private static final String TAG_LI = "li";
    private static final String TAG_CHECK_BOX = "checkbox";

    private static final String TAG_IMG = "img";
    /**
     * The custom names are mixed case here, but only their lowercased forms leave the class, e.g.
     * "ZImageMarker" becomes "zimagemarker".
     */
    private static final String TAG_ZIMAGE = "ZImage";
    private static final String TAG_ZIMAGE_MARK = "ZImageMarker";

    private static final String TAG_ZAUDIO = "ZAudio";
    private static final String TAG_ZAUDIO_MARK = "ZAudioMarker";

    private static final String TAG_ZFILE = "ZFile";

    private static final String TAG_ZSKETCH = "ZSketch";
    private static final String TAG_ZSKETCH_MARK = "ZSketchMarker";

    /**
     * Adds each of the 30 constants exactly once, all lowercased, so a caller has to lowercase a
     * candidate name before calling contains on the list; "ZSketch" matches only as "zsketch".
     */
    public static List<String> getAllSupportedTags() {
        List<String> supportedTags = new ArrayList<>();
        supportedTags.add(TAG_BODY.toLowerCase());
        supportedTags.add(TAG_HEAD.toLowerCase());
        supportedTags.add(TAG_CONTENT.toLowerCase());
        supportedTags.add(TAG_DIV.toLowerCase());
        supportedTags.add(TAG_BR.toLowerCase());
        supportedTags.add(TAG_BOLD.toLowerCase());
        supportedTags.add(TAG_ITALIC.toLowerCase());
        supportedTags.add(TAG_UNDERLINE.toLowerCase());
        supportedTags.add(TAG_ANCHOR.toLowerCase());
        supportedTags.add(TAG_ZIMAGE_MARK.toLowerCase());
        supportedTags.add(TAG_ZIMAGE.toLowerCase());
        supportedTags.add(TAG_ZAUDIO.toLowerCase());
        supportedTags.add(TAG_ZAUDIO_MARK.toLowerCase());
        supportedTags.add(TAG_ZSKETCH.toLowerCase());
        supportedTags.add(TAG_ZSKETCH_MARK.toLowerCase());
        supportedTags.add(TAG_IMG.toLowerCase());
        supportedTags.add(TAG_UL.toLowerCase());
        supportedTags.add(TAG_OL.toLowerCase());
        supportedTags.add(TAG_LI.toLowerCase());
        supportedTags.add(TAG_CHECK_BOX.toLowerCase());
        supportedTags.add(TAG_SPAN.toLowerCase());
        supportedTags.add(TAG_PARAGRAPH.toLowerCase());
        supportedTags.add(TAG_STRONG.toLowerCase());
        supportedTags.add(TAG_ZFILE.toLowerCase());
        supportedTags.add(TAG_H1.toLowerCase());
        supportedTags.add(TAG_H2.toLowerCase());
        supportedTags.add(TAG_H3.toLowerCase());
        supportedTags.add(TAG_H4.toLowerCase());
        supportedTags.add(TAG_H5.toLowerCase());
        supportedTags.add(TAG_H6.toLowerCase());
        return supportedTags;
    }

    /**
     * The resource a tag of a mixed note names (a ZSketch or ZImage), latest version first. When the
     * note has no resource of that name yet, a new empty image resource carrying the name is created
     * after the note's other resources, so the sketch screen has files to write to.
     */
    public static ZResource loadEmptyResourceForTagsNote(ZNoteDataHelper dataHelper, ZNote note, String resourceName) {
        // Any missing input gives null before the helper is touched, so callers must handle a null
        // result as well as a found or created resource.
        if (dataHelper == null || note == null || note.getId() == null || resourceName == null) {
            return null;
        }
        ZResource resource = dataHelper.getResourceForName(resourceName, note.getId(), true);
        if (resource == null) {
            // The template carries only the name and the order; everything else about the new
            // resource is left to the helper.
            ZResource template = new ZResource();
            template.setName(resourceName);
            // The order is the count of the note's existing resources, so three resources at
            // orders 0 to 2 give order 3; a null resource list gives 0.
            template.setOrder(note.getResources() != null ? note.getResources().size() : 0);
            // Whatever the helper returns is passed straight back without a further null check.
            resource = dataHelper.createImgResForSketchNote(template, note);
        }
        return resource;
    }
}
