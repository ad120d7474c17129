/*
 * Simple XML element carrying a note's slash-separated type string as text and an optional
 * typeVersion attribute. Its static helpers check a type string against two fixed lists: one for
 * types accepted at all and one for types offered in the create menus. A failed support check is
 * reported to Analytics before it returns.
 */
package com.zoho.notebook.nb_core.models.zn;

import com.zoho.notebook.nb_data.analytics.Analytics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Text;

@Element
public class ZNoteType {

    /**
     * Types accepted when parsing. TYPE_UNKNOWN and TYPE_TODO are not included.
     */
    private static List<String> supportedTypes = Arrays.asList(ZNoteType.TYPE_TEXT, ZNoteType.TYPE_AUDIO, ZNoteType.TYPE_MIXED,
            ZNoteType.TYPE_IMAGE, ZNoteType.TYPE_SKETCH, ZNoteType.TYPE_FILE, ZNoteType.TYPE_CHECK_LIST, ZNoteType.TYPE_BOOKMARK,
            ZNoteType.TYPE_CONTACT, ZNoteType.TYPE_DOCUMENT, ZNoteType.TYPE_VIDEO, ZNoteType.TYPE_PASSWORD);

    /**
     * The types the create menus and bottom bars offer: supportedTypes without TYPE_BOOKMARK,
     * TYPE_CONTACT and TYPE_DOCUMENT, which are supported yet made from elsewhere (shares, the scanner).
     */
    private static List<String> visibleType = Arrays.asList(ZNoteType.TYPE_TEXT, ZNoteType.TYPE_AUDIO, ZNoteType.TYPE_MIXED,
            ZNoteType.TYPE_IMAGE, ZNoteType.TYPE_SKETCH, ZNoteType.TYPE_FILE, ZNoteType.TYPE_CHECK_LIST, ZNoteType.TYPE_VIDEO,
            ZNoteType.TYPE_PASSWORD);

    /**
     * These are compile-time string constants, so the lists above already see their values even
     * though they are declared later. TYPE_TEXT is deprecated but still sits in both lists.
     */
    @Deprecated
    public static final String TYPE_TEXT = "note/text";
    public static final String TYPE_AUDIO = "note/audio";
    public static final String TYPE_IMAGE = "note/image";
    public static final String TYPE_VIDEO = "note/video";
    public static final String TYPE_SKETCH = "note/sketch";
    public static final String TYPE_MIXED = "note/mixed";
    public static final String TYPE_FILE = "note/file";
    public static final String TYPE_UNKNOWN = "note/unknown";
    public static final String TYPE_BOOKMARK = "note/bookmark";
    public static final String TYPE_CHECK_LIST = "note/checklist";
    public static final String TYPE_TODO = "note/todo";
    public static final String TYPE_CONTACT = "note/contact";
    public static final String TYPE_DOCUMENT = "note/document";
    public static final String TYPE_PASSWORD = "note/password";

    @Text
    private String type;
    @Attribute(required = false)
    private String typeVersion;

    public static boolean isNoteTypeSupported(String noteType) {
        if(!supportedTypes.contains(noteType)){
            HashMap<String,Object> map = new HashMap<>();
            map.put("type",noteType);
            Analytics.INSTANCE.logEvent("ZNoteType","UnSupportedNoteType","Exception",map);
        }
        return supportedTypes.contains(noteType);
    }

    /**
     * This check never logs. "note/bookmark" passes isNoteTypeSupported but gives false here.
     */
    public static boolean isNoteTypeVisible(String noteType) {
        return visibleType.contains(noteType);
    }

    /**
     *
     * @return
     * The type
     */
    public String getType() {
        return type;
    }

    /**
     *
     * @param type
     * The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     *
     * @return
     * The typeVersion
     */
    public String getTypeVersion() {
        return typeVersion;
    }

    /**
     *
     * @param typeVersion
     * The type_version
     */
    public void setTypeVersion(String typeVersion) {
        this.typeVersion = typeVersion;
    }

}
