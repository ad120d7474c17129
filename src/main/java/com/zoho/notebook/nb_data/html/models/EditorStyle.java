/*
 * Describes one formatting run as flat fields: a range, a kind code, optional attachment objects,
 * and size and nesting values. Nothing here checks that startIndex is at most endIndex, that style
 * holds one of the Style codes, or that the attachment set matches the kind. Readers branch on
 * getStyle and then read the matching getter. Every setter stores its argument unchanged.
 */
package com.zoho.notebook.nb_data.html.models;

import com.zoho.notebook.nb_data.html.models.styles.EditorListBound;

/**
 * One formatting run from startIndex to endIndex. style holds one of the Style codes, and only the
 * attachment field that matches that kind is expected to be set.
 */
public class EditorStyle {

    /**
     * Style kinds stored in the style field. The numbers are stored values, so renumbering would
     * change what existing data means.
     */
    public class Style {
        /**
         * Style is an inner class, but these are static final compile-time constants, so they are
         * read as EditorStyle.Style.BOLD with no instance. The codes run from 1 to 14, so the
         * default 0 matches none of them.
         */
        public static final int BOLD = 1;
        public static final int ITALIC = 2;
        public static final int UNDERLINE = 3;
        public static final int ALIGNMENT = 4;
        public static final int IMAGE = 5;
        public static final int BULLET = 6;
        public static final int BULLET_NUMBER = 7;
        public static final int URL = 8;
        public static final int AUDIO = 9;
        public static final int CHECK_BOX = 10;
        public static final int HAND_DRAW = 11;
        public static final int FILE = 12;
        public static final int ABSOLUTE_SIZE = 13;
        public static final int VERTICAL_MARGIN = 14;
    }

    /**
     * Marked transient so that serializers that honour the modifier skip it. It is only working
     * state.
     */
    private transient Character lastCharacter;
    /**
     * Both indices default to 0, so an unset run is the empty range 0 to 0, and no ordering
     * between them is enforced.
     */
    private int startIndex;
    private int endIndex;
    private int style;
    /**
     * styleCode is a second int kept apart from style. No code here ties it to the Style
     * constants, and it also defaults to 0.
     */
    private int styleCode;
    private EditorImage image;
    /**
     * This field's accessors are setHandDrawImage and getHandDrawImage, not names built from the
     * field name.
     */
    private EditorHandDraw handDrawImg;
    private EditorAudio audio;
    private EditorUrl  editorUrl;
    private EditorFile editorFile;
    private EditorListBound editorListBound;
    /**
     * absoluteSize defaults to 0 and relativeSize to 0.0f. This class does not relate the two, so
     * one run may hold both.
     */
    private int absoluteSize;
    private float relativeSize;
    private boolean nestedList;

    public EditorFile getEditorFile() {
        return editorFile;
    }

    public void setEditorFile(EditorFile editorFile) {
        this.editorFile = editorFile;
    }

    /**
     * lastCharacter is the only boxed field, so this returns null until the setter runs. Unboxing
     * it to a char before then throws a NullPointerException.
     */
    public Character getLastCharacter() {
        return lastCharacter;
    }

    public void setLastCharacter(Character lastCharacter) {
        this.lastCharacter = lastCharacter;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(int styleCode) {
        this.styleCode = styleCode;
    }

    public EditorImage getImage() {
        return image;
    }

    public void setImage(EditorImage image) {
        this.image = image;
    }

    public void setHandDrawImage(EditorHandDraw handDrawIMage) {
        this.handDrawImg = handDrawIMage;
    }

    public EditorHandDraw getHandDrawImage() {
        return this.handDrawImg;
    }

    public EditorAudio getAudio() {
        return audio;
    }

    public void setAudio(EditorAudio audio) {
        this.audio = audio;
    }

    public EditorUrl getEditorUrl() {
        return editorUrl;
    }

    public void setEditorUrl(EditorUrl editorUrl) {
        this.editorUrl = editorUrl;
    }

    public EditorListBound getEditorListBound() {
        return editorListBound;
    }

    public void setEditorListBound(EditorListBound editorListBound) {
        this.editorListBound = editorListBound;
    }

    public int getAbsoluteSize() {
        return absoluteSize;
    }

    public void setAbsoluteSize(int absoluteSize) {
        this.absoluteSize = absoluteSize;
    }

    public float getRelativeSize() {
        return relativeSize;
    }

    public void setRelativeSize(float relativeSize) {
        this.relativeSize = relativeSize;
    }

    public boolean isNestedList() {
        return nestedList;
    }

    public void setNestedList(boolean nestedList) {
        this.nestedList = nestedList;
    }
}
