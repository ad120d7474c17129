/*
 * Applies, reads and removes the rich-text spans of a note on an Editable: bold and italic,
 * underline, strikethrough, links, alignment, text size, list items (bullet, number, checkbox) and
 * attachments (image, hand-drawn, file, audio). Most setters check their bounds first and change
 * nothing when a bound is -1, reversed or past the text. The alignment and list setters call
 * setLineHeightSpan before adding their own span. For a ZNoteEditor, the list setters may also
 * insert a '\0' marker at the item start, which removeUnwantedSpanForAttachment and
 * removeEmptyChar later delete. The getAvailableListStyle methods turn the list span at a position
 * into a style code, and the switchEndBound methods use that code before updating the previous
 * item's stored end bound.
 */
package com.zoho.notebook.editor.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BulletSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.editor.ZNoteEditor;
import com.zoho.notebook.editor.ZNoteEditorTextView;
import com.zoho.notebook.editor.ZNoteThumpTextView;
import com.zoho.notebook.editor.spans.CustomAudioSpan;
import com.zoho.notebook.editor.spans.CustomBulletSpan;
import com.zoho.notebook.editor.spans.CustomCheckBoxSpan;
import com.zoho.notebook.editor.spans.CustomFileSpan;
import com.zoho.notebook.editor.spans.CustomHandDrawSpan;
import com.zoho.notebook.editor.spans.CustomImageSpan;
import com.zoho.notebook.editor.spans.CustomLineHeightSpan;
import com.zoho.notebook.editor.spans.CustomNumberSpan;
import com.zoho.notebook.editor.spans.CustomSnapAudioSpan;
import com.zoho.notebook.editor.spans.CustomUnderlineSpan;
import com.zoho.notebook.nb_core.log.Log;

/**
 * Works only on the Editable or Spannable passed to each call. The state it keeps between calls is
 * the constructor's context and the snapshot flag.
 */
public class SpannableUtils {

    private Context mContext;
    /**
     * Read by the list setters only when the target view is a ZNoteThumpTextView, and then passed
     * to the span they build, so set it before those calls.
     */
    private boolean isForSnapShot = false;

    public SpannableUtils(Context context){
        mContext = context;
    }

    /**
     * Style 1 adds bold and style 2 adds italic over startBound..endBound. Any other style value,
     * or bounds that are -1, reversed or past the text end, leave the text unchanged. The
     * inclusive-inclusive flag makes text typed at either edge of the range take the style too.
     */
    public void setStyleSpan(Editable spannable, int style, int startBound, int endBound){
        if(endBound<=spannable.length() && startBound<=endBound && startBound!=-1 && endBound!=-1)
        switch (style){
            case 1:
                spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), startBound, endBound, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                break;
            case 2:
                spannable.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), startBound, endBound, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                break;
        }
    }

    /**
     * Same bound rules and edge behaviour as setStyleSpan, using the app's CustomUnderlineSpan.
     */
    public void setUnderlineSpan(Editable spannable, int startBound, int endBound){
        if(endBound<=spannable.length() && startBound<=endBound && startBound!=-1 && endBound!=-1)
        spannable.setSpan(new CustomUnderlineSpan(), startBound, endBound, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Same bound rules as setStyleSpan. Text typed at either edge is also struck through.
     */
    public void setStrikethroughSpan(Editable spannable, int startBound, int endBound){
        if(endBound<=spannable.length() && startBound<=endBound && startBound!=-1 && endBound!=-1)
        spannable.setSpan(new StrikethroughSpan(), startBound, endBound, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Unlike the style spans, the link has exclusive edges, so characters typed right before or
     * after the linked text do not join the link.
     */
    public void setURLSpan(Editable spannable, String url, int startBound, int endBound){
        if(endBound<=spannable.length() && startBound<=endBound && startBound!=-1 && endBound!=-1)
        spannable.setSpan(new URLSpan(url), startBound, endBound, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setCenterAlignment(Editable spannable, int startBound, int endBound){
        if(endBound<=spannable.length() && startBound<=endBound && startBound!=-1 && endBound!=-1) {
            // The line-height span is added before the alignment span, and only if the range has
            // none yet.
            setLineHeightSpan(spannable, startBound, endBound);
            spannable.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), startBound, endBound, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // An empty range at the very end of the text has no character to hold the paragraph,
            // so a space is inserted there. The alignment span's start stays put and its end moves
            // past the insert, so the span then covers the space. Example: length 5 with bounds
            // 5..5 ends with a centred span over 5..6.
            if (endBound==spannable.length() && endBound == startBound)
                spannable.insert(startBound, " ");
        }
    }

    /**
     * Mirrors setCenterAlignment but uses ALIGN_OPPOSITE, which is the right edge for
     * left-to-right text, and applies the same end-of-text space insert.
     */
    public void setRightAlignment(Editable spannable, int startBound, int endBound){
        if(endBound<=spannable.length() && startBound<=endBound && startBound!=-1 && endBound!=-1) {
            setLineHeightSpan(spannable, startBound, endBound);
            spannable.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), startBound, endBound, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            if (endBound==spannable.length() && endBound == startBound)
                spannable.insert(startBound, " ");
        }
    }

    /**
     * Unlike centre and right alignment, no space is inserted when the range is empty at the end
     * of the text.
     */
    public void setLeftAlignment(Editable spannable, int startBound, int endBound){
        if(endBound<=spannable.length() && startBound<=endBound && startBound!=-1 && endBound!=-1) {
            setLineHeightSpan(spannable, startBound, endBound);
            spannable.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), startBound, endBound, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * Here gravity is where the list span starts and startBound is where it ends. bulletStartBound
     * and bulletEndBound are only stored on the span. The type of view picks the span constructor.
     * A call does nothing if startBound is past the text end, gravity is greater than startBound,
     * or either is -1.
     */
    public void setBulletSpan(View view, Editable spannable, int gravity, int startBound, int bulletStartBound, int bulletEndBound){
        if(startBound<=spannable.length()) {
            if (view instanceof ZNoteEditor) {
                ZNoteEditor zNoteEditor = (ZNoteEditor) view;
                if (gravity <= startBound && gravity != -1 && startBound != -1) {
                    CustomBulletSpan customBulletSpan = new CustomBulletSpan(zNoteEditor);
                    customBulletSpan.setStartBound(bulletStartBound);
                    customBulletSpan.setEndBound(bulletEndBound);
                    // The line-height span goes on first over the same range the bullet will
                    // cover, and only if none is there yet.
                    setLineHeightSpan(spannable, gravity, startBound);
                    spannable.setSpan(customBulletSpan, gravity, startBound, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    // Puts a '\0' marker at the item start. Inside the text, the marker is added
                    // only when the editor's layout puts gravity at column 0 and the character
                    // there is not already '\0', so calling again does not stack markers. At the
                    // very end of the text it is always added. The span's start does not move on
                    // insert, so the marker falls inside the bullet span.
                    if(gravity<spannable.length()){
                        if(zNoteEditor.getLayout()!=null && getColumn(zNoteEditor.getLayout(),gravity)==0 && (Character.valueOf(spannable.charAt(gravity)).compareTo(Character.valueOf('\0'))!=0)){
                            spannable.insert(gravity,"\0");
                        }
                    }else if(gravity==spannable.length()){
                        spannable.insert(gravity,"\0");
                    }
                }
            } else if (view instanceof ZNoteEditorTextView) {
                ZNoteEditorTextView zNoteEditorTextView = (ZNoteEditorTextView) view;
                if (gravity <= startBound && gravity != -1 && startBound != -1) {
                    CustomBulletSpan customBulletSpan = new CustomBulletSpan(zNoteEditorTextView);
                    customBulletSpan.setStartBound(bulletStartBound);
                    customBulletSpan.setEndBound(bulletEndBound);
                    setLineHeightSpan(spannable, gravity, startBound);
                    spannable.setSpan(customBulletSpan, gravity, startBound, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            } else if (view instanceof ZNoteThumpTextView) {
                ZNoteThumpTextView zNoteThumpTextView = (ZNoteThumpTextView) view;
                if (gravity <= startBound && gravity != -1 && startBound != -1) {
                    CustomBulletSpan customBulletSpan = new CustomBulletSpan(zNoteThumpTextView);
                    // Only the ZNoteThumpTextView branch passes the snapshot flag to the span.
                    customBulletSpan.setForSnapShot(isForSnapShot());
                    customBulletSpan.setStartBound(bulletStartBound);
                    customBulletSpan.setEndBound(bulletEndBound);
                    setLineHeightSpan(spannable, gravity, startBound);
                    spannable.setSpan(customBulletSpan, gravity, startBound, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            } else {
                // With no recognised view, the span is built without one. No marker is inserted
                // for this case or the two view types above.
                if (gravity <= startBound && gravity != -1 && startBound != -1) {
                    CustomBulletSpan customBulletSpan = new CustomBulletSpan();
                    customBulletSpan.setStartBound(bulletStartBound);
                    customBulletSpan.setEndBound(bulletEndBound);
                    setLineHeightSpan(spannable, gravity, startBound);
                    spannable.setSpan(customBulletSpan, gravity, startBound, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
    }

    /**
     * Follows the same steps and bound rules as setBulletSpan, with number handed to each
     * CustomNumberSpan. gravity and startBound are the span's start and end, and numberStartBound
     * and numberEndBound are only stored.
     */
    public void setNumberSpan(View view, int number, Editable spannable, int gravity, int startBound, int numberStartBound, int numberEndBound){
        if(startBound<=spannable.length()) {
            if (view instanceof ZNoteEditor) {
                ZNoteEditor zNoteEditor = (ZNoteEditor) view;
                if (gravity <= startBound && gravity != -1 && startBound != -1) {
                    CustomNumberSpan customNumberSpan = new CustomNumberSpan(zNoteEditor, number);
                    customNumberSpan.setStartBound(numberStartBound);
                    customNumberSpan.setEndBound(numberEndBound);
                    setLineHeightSpan(spannable, gravity, startBound);
                    spannable.setSpan(customNumberSpan, gravity, startBound, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    // Same '\0' marker rule as for bullets: it is added at a column-0 start that
                    // does not already hold one, or always when the start is the end of the text.
                    if(gravity<spannable.length()){
                        if(zNoteEditor.getLayout()!=null && getColumn(zNoteEditor.getLayout(),gravity)==0 && (Character.valueOf(spannable.charAt(gravity)).compareTo(Character.valueOf('\0'))!=0)){
                            spannable.insert(gravity,"\0");
                        }
                    }else if(gravity==spannable.length()){
                        spannable.insert(gravity,"\0");
                    }
                }
            } else if (view instanceof ZNoteEditorTextView) {
                ZNoteEditorTextView zNoteEditorTextView = (ZNoteEditorTextView) view;
                if (gravity <= startBound && gravity != -1 && startBound != -1 ) {
                    CustomNumberSpan customNumberSpan = new CustomNumberSpan(zNoteEditorTextView, number);
                    customNumberSpan.setStartBound(numberStartBound);
                    customNumberSpan.setEndBound(numberEndBound);
                    setLineHeightSpan(spannable, gravity, startBound);
                    spannable.setSpan(customNumberSpan, gravity, startBound, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            } else if (view instanceof ZNoteThumpTextView) {
                ZNoteThumpTextView zNoteThumpTextView = (ZNoteThumpTextView) view;
                if (gravity <= startBound && gravity != -1 && startBound != -1) {
                    CustomNumberSpan customNumberSpan = new CustomNumberSpan(zNoteThumpTextView, number);
                    // As with bullets, only the ZNoteThumpTextView branch passes the snapshot
                    // flag.
                    customNumberSpan.setForSnapShot(isForSnapShot());
                    customNumberSpan.setStartBound(numberStartBound);
                    customNumberSpan.setEndBound(numberEndBound);
                    setLineHeightSpan(spannable, gravity, startBound);
                    spannable.setSpan(customNumberSpan, gravity, startBound, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            } else {
                if (gravity <= startBound && gravity != -1 && startBound != -1 ) {
                    CustomNumberSpan customNumberSpan = new CustomNumberSpan(number);
                    customNumberSpan.setStartBound(numberStartBound);
                    customNumberSpan.setEndBound(numberEndBound);
                    setLineHeightSpan(spannable, gravity, startBound);
                    spannable.setSpan(customNumberSpan, gravity, startBound, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
    }

    /**
     * Same steps and bound rules as setBulletSpan, with isChecked handed to each
     * CustomCheckBoxSpan. gravity and startBound are the span's start and end.
     */
    public void setCheckBoxSpan(View view, Editable spannable, boolean isChecked, int gravity, int startBound, int checkStartBound, int checkEndBound){
        if(startBound<=spannable.length()) {
            if (view instanceof ZNoteEditor) {
                ZNoteEditor zNoteEditor = (ZNoteEditor) view;
                if (gravity <= startBound && gravity != -1 && startBound != -1) {
                    CustomCheckBoxSpan customCheckBoxSpan = new CustomCheckBoxSpan(zNoteEditor, isChecked);
                    customCheckBoxSpan.setStartBound(checkStartBound);
                    customCheckBoxSpan.setEndBound(checkEndBound);
                    setLineHeightSpan(spannable, gravity, startBound);
                    spannable.setSpan(customCheckBoxSpan, gravity, startBound, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    // Same '\0' marker rule as for bullet and number items in a ZNoteEditor.
                    if(gravity<spannable.length()){
                        if(zNoteEditor.getLayout()!=null && getColumn(zNoteEditor.getLayout(),gravity)==0 && (Character.valueOf(spannable.charAt(gravity)).compareTo(Character.valueOf('\0'))!=0)){
                            spannable.insert(gravity,"\0");
                        }
                    }else if(gravity==spannable.length()){
                        spannable.insert(gravity,"\0");
                    }
                }
            } else if (view instanceof ZNoteEditorTextView) {
                ZNoteEditorTextView zNoteEditorTextView = (ZNoteEditorTextView) view;
                if (gravity <= startBound && gravity != -1 && startBound != -1) {
                    CustomCheckBoxSpan customCheckBoxSpan = new CustomCheckBoxSpan(zNoteEditorTextView, isChecked);
                    customCheckBoxSpan.setStartBound(checkStartBound);
                    customCheckBoxSpan.setEndBound(checkEndBound);
                    setLineHeightSpan(spannable, gravity, startBound);
                    spannable.setSpan(customCheckBoxSpan, gravity, startBound, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            } else if (view instanceof ZNoteThumpTextView) {
                ZNoteThumpTextView zNoteThumpTextView = (ZNoteThumpTextView) view;
                if (gravity <= startBound && gravity != -1 && startBound != -1) {
                    CustomCheckBoxSpan customCheckBoxSpan = new CustomCheckBoxSpan(zNoteThumpTextView, isChecked);
                    // Only the ZNoteThumpTextView branch passes the snapshot flag.
                    customCheckBoxSpan.setForSnapShot(isForSnapShot());
                    customCheckBoxSpan.setStartBound(checkStartBound);
                    customCheckBoxSpan.setEndBound(checkEndBound);
                    setLineHeightSpan(spannable, gravity, startBound);
                    spannable.setSpan(customCheckBoxSpan, gravity, startBound, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            } else {
                if (gravity <= startBound && gravity != -1 && startBound != -1) {
                    CustomCheckBoxSpan customCheckBoxSpan = new CustomCheckBoxSpan(isChecked);
                    customCheckBoxSpan.setStartBound(checkStartBound);
                    customCheckBoxSpan.setEndBound(checkEndBound);
                    setLineHeightSpan(spannable, gravity, startBound);
                    spannable.setSpan(customCheckBoxSpan, gravity, startBound, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
    }

    /**
     * Adds a span only when no CustomLineHeightSpan is found in the range, so repeated list or
     * alignment calls over one paragraph do not pile up line-height spans. There is no bounds
     * check here; each caller in this class checks before calling.
     */
    public void setLineHeightSpan(Editable spannable, int start, int end){
        CustomLineHeightSpan[] customLineHeightSpans = spannable.getSpans(start, end, CustomLineHeightSpan.class);
        if(customLineHeightSpans.length==0) {
            // The height is read from app resources through the application context, not the
            // constructor's context.
            int height = NoteBookApplication.getContext().getResources().getInteger(R.integer.note_editor_line_height);
            CustomLineHeightSpan customLineHeightSpan = new CustomLineHeightSpan(height);
            spannable.setSpan(customLineHeightSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * The span is always built with its source, path, name, remote id, mode and type, but it is
     * attached only when 0 <= startBound <= gravity <= text length. Here gravity is the span's
     * end. link is stored as both source and path.
     */
    public void setFileImageSpan(Editable spannable, Drawable drawable, String link, String fileName, String fileRemoteId, String type, int startBound, int gravity, int spanMode){
        CustomFileSpan customFileSpan = new CustomFileSpan(drawable , DynamicDrawableSpan.ALIGN_BASELINE);
        customFileSpan.setSource(link);
        customFileSpan.setRemoteId(fileRemoteId);
        customFileSpan.setName(fileName);
        customFileSpan.setPath(link);
        customFileSpan.setSpanMode(spanMode);
        customFileSpan.setType(type);
        // Exclusive edges keep text typed next to the attachment out of its span.
        if(startBound>=0 && startBound<=gravity && gravity<=spannable.length())
            spannable.setSpan(customFileSpan, startBound, gravity, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Builds the audio span with its source, thumbnail path, recording path, name, duration, mode
     * and remote id. It is attached under the same bound rule and flag as setFileImageSpan.
     */
    public void setAudioImageSpan(Editable spannable, Drawable drawable, String url, String audioThumbNail, String audioRecordingUrl, long duration, String fileName, String fileRemoteId, int startBound, int gravity, int spanMode){
        CustomAudioSpan customAudioSpan = new CustomAudioSpan(drawable , DynamicDrawableSpan.ALIGN_BASELINE);
        customAudioSpan.setSource(url);
        customAudioSpan.setAudioThumbPath(audioThumbNail);
        customAudioSpan.setAudioFilePath(audioRecordingUrl);
        customAudioSpan.setName(fileName);
        customAudioSpan.setDuration(duration);
        customAudioSpan.setSpanMode(spanMode);
        customAudioSpan.setRemoteId(fileRemoteId);
        if(startBound>=0 && startBound<=gravity && gravity<=spannable.length())
            spannable.setSpan(customAudioSpan, startBound, gravity, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Routes by alignment to the left, centre or right setter. Any other alignment value does
     * nothing. This first check skips the -1 tests, which the chosen setter then applies.
     */
    public void setAppropriateAlignment(Editable spannable, Layout.Alignment alignment, int startBound, int endBound){
        if(endBound<=spannable.length() && startBound<=endBound) {
            if (alignment == Layout.Alignment.ALIGN_NORMAL) {
                setLeftAlignment(spannable, startBound, endBound);
            } else if (alignment == Layout.Alignment.ALIGN_CENTER) {
                setCenterAlignment(spannable, startBound, endBound);
            } else if(alignment == Layout.Alignment.ALIGN_OPPOSITE) {
                setRightAlignment(spannable, startBound, endBound);
            }
        }
    }

    public void setImageSpan(Editable spannable, Drawable drawable, String link, String thump, String fileName, String fileRemoteId, int startBound, int gravity, int width, int height){
        // Nothing happens when drawable is null. link is stored as the thumbnail file and thump as
        // the path.
        if(drawable!=null){
            CustomImageSpan customImageSpan = new CustomImageSpan(drawable , DynamicDrawableSpan.ALIGN_BASELINE);
            customImageSpan.setThumpImageFile(link);
            customImageSpan.setPath(thump);
            customImageSpan.setName(fileName);
            customImageSpan.setRemoteId(fileRemoteId);
            customImageSpan.setImageWidth(width);
            customImageSpan.setImageHeight(height);
            // Both bounds must be below the text length, so a span ending exactly at the text end
            // is refused, unlike file and audio spans, which allow gravity to equal the length.
            // Example: with length 10, bounds 8..9 are accepted and 9..10 are not.
            if(startBound<=gravity && startBound!=-1 && gravity!=-1 && startBound<spannable.length() && gravity<spannable.length())
                spannable.setSpan(customImageSpan, startBound, gravity, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Sets the same fields as setImageSpan and also returns early on a null drawable.
     */
    public void setHandDrawSpan(Editable spannable, Drawable drawable, String link, String thump, String fileName, String fileRemoteId, int startBound, int gravity, int width, int height){
        if(drawable!=null) {
            CustomHandDrawSpan customHandDrawSpan = new CustomHandDrawSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
            customHandDrawSpan.setThumpImageFile(link);
            customHandDrawSpan.setPath(thump);
            customHandDrawSpan.setName(fileName);
            customHandDrawSpan.setRemoteId(fileRemoteId);
            customHandDrawSpan.setImageWidth(width);
            customHandDrawSpan.setImageHeight(height);
            // This check tests order and -1 but not the text length, so callers must keep both
            // bounds within the text for setSpan to accept them.
            if (startBound <= gravity && startBound != -1 && gravity != -1)
                spannable.setSpan(customHandDrawSpan, startBound, gravity, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Attaches an already-built image span under the same strict below-length bounds as the
     * drawable overload.
     */
    public void setImageSpan(Editable spannable, CustomImageSpan customImageSpan, int startBound, int gravity){
        if(startBound<=gravity && startBound!=-1 && gravity!=-1 && startBound<spannable.length() && gravity<spannable.length())
            spannable.setSpan(customImageSpan, startBound, gravity, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Attaches an already-built hand-drawn span. Unlike the drawable overload, this one also
     * requires both bounds to be below the text length.
     */
    public void setHandDrawSpan(Editable spannable, CustomHandDrawSpan customHandDrawSpan, int startBound, int gravity){
        if(startBound<=gravity && startBound!=-1 && gravity!=-1 && startBound<spannable.length() && gravity<spannable.length())
            spannable.setSpan(customHandDrawSpan, startBound, gravity, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * textSize goes to AbsoluteSizeSpan's single-argument constructor, which reads it as pixels.
     * Both bounds must be below the text length, so a range ending at the length is refused.
     */
    public void setAbsoluteSizeSpan(Editable spannable, int textSize, int startBound, int endbound){
        if(startBound<=endbound && startBound!=-1 && endbound!=-1 && startBound<spannable.length() && endbound<spannable.length()) {
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textSize);
            spannable.setSpan(absoluteSizeSpan,startBound,endbound, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * This and the getters below are thin getSpans wrappers. Each returns the spans of one type
     * found in start..end, or an empty array when there are none.
     */
    public AbsoluteSizeSpan[] getAbsoluteSizeSpans(Spannable spannable, int start, int end){
        AbsoluteSizeSpan[] absoluteSizeSpans = spannable.getSpans(start, end, AbsoluteSizeSpan.class);
        return absoluteSizeSpans;
    }

    public CustomBulletSpan[] getBulletSpans(Spannable spannable, int start, int end){
        CustomBulletSpan[] bulletSpans = spannable.getSpans(start, end, CustomBulletSpan.class);
        return bulletSpans;
    }

    public URLSpan[] getURLSpans(Spannable spannable, int start, int end){
        URLSpan[] URLSpans = spannable.getSpans(start, end, URLSpan.class);
        return URLSpans;
    }

    public CustomNumberSpan[] getNumberSpans(Spannable spannable, int start, int end){
        CustomNumberSpan[]  customNumberSpans = spannable.getSpans(start, end, CustomNumberSpan.class);
        return customNumberSpans;
    }

    public CustomCheckBoxSpan[] getCheckBoxSpans(Spannable spannable, int start, int end){
        CustomCheckBoxSpan[]  customCheckBoxSpans = spannable.getSpans(start, end, CustomCheckBoxSpan.class);
        return customCheckBoxSpans;
    }

    public CustomAudioSpan[] getAudioSpans(Spannable spannable, int start, int end){
        CustomAudioSpan[]  customAudioSpans = spannable.getSpans(start, end, CustomAudioSpan.class);
        return customAudioSpans;
    }

    public CustomSnapAudioSpan[] getSnapAudioSpans(Spannable spannable, int start, int end){
        CustomSnapAudioSpan[]  customSnapAudioSpan = spannable.getSpans(start, end, CustomSnapAudioSpan.class);
        return customSnapAudioSpan;
    }

    public CustomImageSpan[] getCustomImageSpans(Spannable spannable, int start, int end){
        CustomImageSpan[]  customImageSpans = spannable.getSpans(start, end, CustomImageSpan.class);
        return customImageSpans;
    }

    /**
     * Asks for the platform ImageSpan type, so every span of that type or a subclass in the range
     * is returned.
     */
    public ImageSpan[] getAttachments(Spannable spannable, int start, int end){
        ImageSpan[]  imageSpans = spannable.getSpans(start, end, ImageSpan.class);
        return imageSpans;
    }

    /**
     * Clears list formatting in start..end by removing bullet, number and checkbox spans. If any
     * checkbox span is present, every strikethrough span in the range is removed too. The '\0'
     * markers stay in the text; removeUnwantedSpanForAttachment is the variant that deletes them.
     */
    public void removeUnwantedSpan(Editable editable, int start, int end){
        CustomNumberSpan[] customNumberSpans = getNumberSpans(editable, start, end);
        // Checkbox spans are fetched first because whether they are present decides if
        // strikethrough is removed.
        CustomCheckBoxSpan[] customCheckBoxSpans = getCheckBoxSpans(editable, start, end);
        if(customCheckBoxSpans.length>0){
            StrikethroughSpan[] strikethroughSpans = editable.getSpans(start, end, StrikethroughSpan.class);
            for(StrikethroughSpan strikethroughSpan : strikethroughSpans){
                editable.removeSpan(strikethroughSpan);
            }
        }
        CustomBulletSpan[] customBulletSpans = getBulletSpans(editable, start, end);
        for(CustomBulletSpan customBulletSpan : customBulletSpans){
            int startBound = editable.getSpanStart(customBulletSpan);
            editable.removeSpan(customBulletSpan);
        }
        for(CustomCheckBoxSpan customCheckBoxSpan : customCheckBoxSpans){
            int startBound = editable.getSpanStart(customCheckBoxSpan);
            editable.removeSpan(customCheckBoxSpan);
        }
        for(CustomNumberSpan customNumberSpan : customNumberSpans){
            int startBound = editable.getSpanStart(customNumberSpan);
            editable.removeSpan(customNumberSpan);
        }
    }

    /**
     * Same removals as removeUnwantedSpan, plus deletion of the '\0' marker at each removed list
     * span's start.
     */
    public void removeUnwantedSpanForAttachment(Editable editable, int start, int end){
        CustomNumberSpan[] customNumberSpans = getNumberSpans(editable, start, end);
        CustomCheckBoxSpan[] customCheckBoxSpans = getCheckBoxSpans(editable, start, end);
        if(customCheckBoxSpans.length>0){
            StrikethroughSpan[] strikethroughSpans = editable.getSpans(start, end, StrikethroughSpan.class);
            for(StrikethroughSpan strikethroughSpan : strikethroughSpans){
                editable.removeSpan(strikethroughSpan);
            }
        }
        CustomBulletSpan[] customBulletSpans = getBulletSpans(editable, start, end);
        for(CustomBulletSpan customBulletSpan : customBulletSpans){
            // The start is read before removeSpan, because a removed span reports -1. Each loop
            // step reads its own span's start fresh, so an earlier marker deletion that shifted
            // the text is already reflected.
            int startBound = editable.getSpanStart(customBulletSpan);
            editable.removeSpan(customBulletSpan);
            removeEmptyChar(editable, startBound);

        }
        for(CustomCheckBoxSpan customCheckBoxSpan : customCheckBoxSpans){
            int startBound = editable.getSpanStart(customCheckBoxSpan);
            editable.removeSpan(customCheckBoxSpan);
            removeEmptyChar(editable, startBound);

        }
        for(CustomNumberSpan customNumberSpan : customNumberSpans){
            int startBound = editable.getSpanStart(customNumberSpan);
            editable.removeSpan(customNumberSpan);
            removeEmptyChar(editable, startBound);
        }
    }

    /**
     * Deletes one character at startBound only if it is '\0'. A start of -1, or one at or past the
     * end, leaves the text as is. Example: '\0abc' with startBound 0 becomes 'abc'.
     */
    public void removeEmptyChar(Editable editable, int startBound){
        if(startBound<editable.length() && startBound!=-1 && (Character.valueOf(editable.charAt(startBound)).compareTo(Character.valueOf('\0'))==0)){
            editable.delete(startBound,startBound+1);
        }
    }

    /**
     * Removes every CustomAudioSpan found in the range but keeps the text they covered.
     */
    public void removeAudioSpan(Spannable editable, int start, int end){
        CustomAudioSpan[] customNumberSpans = getAudioSpans(editable, start, end);
        for(CustomAudioSpan customNumberSpan : customNumberSpans){
            editable.removeSpan(customNumberSpan);
        }
    }

    /**
     * Removes every CustomImageSpan found in the range but keeps the text they covered.
     */
    public void removeImageSpan(Spannable editable, int start, int end){
        CustomImageSpan[] customNumberSpans = getCustomImageSpans(editable, start, end);
        for(CustomImageSpan customNumberSpan : customNumberSpans){
            editable.removeSpan(customNumberSpan);
        }
    }

    /**
     * Gives the offset of position from the start of its line in the given layout. Example: if the
     * line holding position 13 starts at 10, the column is 3. A null layout gives 0, the same as a
     * line start, which is why the list setters check for a layout first.
     */
    public int getColumn(Layout layout, int position) {
        int column = 0;
        if (layout != null) {
            int line = layout.getLineForOffset(position);
            int lineStart = layout.getLineStart(line);
            column = position - lineStart;
        }
        return column;
    }

    /**
     * Removes every strikethrough span in the range, with or without list spans present.
     */
    public void removeStrikethroughSpan(Spannable editable, int startIndex, int endIndex){
        StrikethroughSpan[] strikethroughSpans = editable.getSpans(startIndex, endIndex, StrikethroughSpan.class);
        for(StrikethroughSpan strikethroughSpan : strikethroughSpans) {
            editable.removeSpan(strikethroughSpan);
        }
    }

    /**
     * Removes the platform BulletSpan, not CustomBulletSpan, across the whole builder.
     */
    public void removeBulletSpan(SpannableStringBuilder spannable){
        BulletSpan[] bulletSpans = spannable.getSpans(0, spannable.length(), BulletSpan.class);
        for(BulletSpan bulletSpan : bulletSpans){
            spannable.removeSpan(bulletSpan);
        }
    }

    // Returns 6 for bullet, 7 for number, 10 for checkbox and 0 for none.
    public int getAvailableListStyle(Editable editable, int cursorPosition){
        // The checks run bullet first, so when several list types touch the cursor the bullet code
        // wins. Example: a bullet and a number span both at the cursor give 6.
        CustomBulletSpan[] bulletSpans = getBulletSpans(editable, cursorPosition, cursorPosition);
        CustomNumberSpan[] customNumberSpans = getNumberSpans(editable, cursorPosition, cursorPosition);
        CustomCheckBoxSpan[] customCheckBoxSpans = getCheckBoxSpans(editable, cursorPosition, cursorPosition);
        int style = 0;
        if(bulletSpans.length>0){
            style = 6;
        } else if(customNumberSpans.length>0){
            style = 7;
        } else if(customCheckBoxSpans.length>0){
            style = 10;
        }
        return style;
    }

    /**
     * Unlike the cursor overload, each later check overwrites the earlier one, so checkbox beats
     * number and number beats bullet. Example: a range holding a bullet and a checkbox span gives
     * 10.
     */
    public int getAvailableListStyle(Editable editable, int startBound, int endBound){
        CustomBulletSpan[] bulletSpans = getBulletSpans(editable, startBound, endBound);
        CustomNumberSpan[] customNumberSpans = getNumberSpans(editable, startBound, endBound);
        CustomCheckBoxSpan[] customCheckBoxSpans = getCheckBoxSpans(editable, startBound, endBound);
        int style = 0;
        if(bulletSpans.length>0){
            style = 6;
        }
        if(customNumberSpans.length>0){
            style = 7;
        }
        if(customCheckBoxSpans.length>0){
            style = 10;
        }
        return style;
    }

    /**
     * Returns the length of a list span at the cursor, or 0 when there is none; here style holds a
     * length, not a style code. If several types are present, checkbox overrides number and number
     * overrides bullet. Within a type, the last span in the array is measured. Example: a checkbox
     * span over 20..35 gives 15.
     */
    public int getAvailableListStyleLength(Editable editable, int cursorPosition){
        CustomBulletSpan[] bulletSpans = getBulletSpans(editable, cursorPosition, cursorPosition);
        CustomNumberSpan[] customNumberSpans = getNumberSpans(editable, cursorPosition, cursorPosition);
        CustomCheckBoxSpan[] customCheckBoxSpans = getCheckBoxSpans(editable, cursorPosition, cursorPosition);
        int style = 0;
        if(bulletSpans.length>0){
            int startBound = editable.getSpanStart(bulletSpans[bulletSpans.length-1]);
            int endBound = editable.getSpanEnd(bulletSpans[bulletSpans.length-1]);
            style = endBound - startBound;
        }
        if(customNumberSpans.length>0){
            int startBound = editable.getSpanStart(customNumberSpans[customNumberSpans.length-1]);
            int endBound = editable.getSpanEnd(customNumberSpans[customNumberSpans.length-1]);
            style = endBound - startBound;
        }
        if(customCheckBoxSpans.length>0){
            int startBound = editable.getSpanStart(customCheckBoxSpans[customCheckBoxSpans.length-1]);
            int endBound = editable.getSpanEnd(customCheckBoxSpans[customCheckBoxSpans.length-1]);
            style = endBound - startBound;
        }
        return style;
    }

    /**
     * Counts every ImageSpan over the whole text, however many items they sit on.
     */
    public int editorAttachmentSize(Editable editable){
        ImageSpan[] imageSpans = editable.getSpans(0, editable.length(), ImageSpan.class);
        return imageSpans.length;
    }

    /**
     * Reads this bullet span's current start and its stored end bound. It then finds a bullet span
     * touching the character just before that start, which is the previous item. That span's
     * stored end bound is set to its real end in the text. Example: this span starts at 12 and a
     * bullet covers 0..11, so that earlier span's end bound becomes 11.
     */
    public void switchEndBoundForBullet(Editable editable, CustomBulletSpan customBulletSpan){
        int gravity = editable.getSpanStart(customBulletSpan);
        int end = customBulletSpan.getEndBound();
        // gravity-1>0 needs a start of at least 2. It also skips a span that is no longer in the
        // text, whose start is -1. A stored end bound of -1 skips the update too.
        if(gravity-1>0 && end>-1){
            // Acts only when the style at the start is 6. Because the cursor lookup checks bullet
            // first, any bullet span there passes.
            int styleValue = getAvailableListStyle(editable, gravity);
            if(styleValue== 6){
                CustomBulletSpan[] customBulletSpans = getBulletSpans(editable, gravity-1,gravity-1);
                Log.d("delete action", " 11 deleteBulletSpan bulletSpans length :: "+customBulletSpans.length);
                if(customBulletSpans.length>0) {
                    customBulletSpans[customBulletSpans.length - 1].setEndBound(editable.getSpanEnd(customBulletSpans[customBulletSpans.length - 1]));
                }
            }
        }
    }

    /**
     * Same steps as switchEndBoundForBullet, for checkboxes. getAvailableListStyle gives 10 only
     * when no bullet or number span is at the start, so a checkbox line that also touches one of
     * those is left unchanged.
     */
    public void switchEndBoundForCheckBox(Editable editable, CustomCheckBoxSpan customCheckBoxSpan){
        int gravity = editable.getSpanStart(customCheckBoxSpan);
        int end = customCheckBoxSpan.getEndBound();
        Log.d("delete action", " 11 deleteCheckSpan");
        Log.d("delete action", " 11 deleteCheckSpan spanStart :: "+gravity);
        Log.d("delete action", " 11 deleteCheckSpan endBound :: "+end);
        if(gravity-1>0 && end>-1){
            Log.d("delete action", " 11 deleteCheckSpan getAvailableListStyle :: "+getAvailableListStyle(editable, gravity));
            if(getAvailableListStyle(editable, gravity)==10){
                CustomCheckBoxSpan[] customBulletSpans = getCheckBoxSpans(editable, gravity-1,gravity-1);
                Log.d("delete action", " 11 deleteCheckSpan bulletSpans length :: "+customBulletSpans.length);
                if(customBulletSpans.length>0) {
                    customBulletSpans[customBulletSpans.length - 1].setEndBound(editable.getSpanEnd(customBulletSpans[customBulletSpans.length - 1]));
                }
            }
        }
    }

    /**
     * Same steps as switchEndBoundForBullet, for numbers. getAvailableListStyle gives 7 only when
     * no bullet span is at the start, so a number line that also touches a bullet is left
     * unchanged.
     */
    public void switchEndBoundForNumber(Editable editable, CustomNumberSpan customNumberSpan){
        int gravity = editable.getSpanStart(customNumberSpan);
        int end = customNumberSpan.getEndBound();
        Log.d("delete action", " 11 deleteNumberSpan");
        Log.d("delete action", " 11 deleteNumberSpan spanStart :: "+gravity);
        Log.d("delete action", " 11 deleteNumberSpan endBound :: "+end);
        if(gravity-1>0 && end>-1){
            Log.d("delete action", " 11 deleteNumberSpan getAvailableListStyle :: "+getAvailableListStyle(editable, gravity));
            if(getAvailableListStyle(editable, gravity)==7){
                CustomNumberSpan[] customBulletSpans = getNumberSpans(editable, gravity-1,gravity-1);
                Log.d("delete action", " 11 deleteNumberSpan bulletSpans length :: "+customBulletSpans.length);
                if(customBulletSpans.length>0) {
                    customBulletSpans[customBulletSpans.length - 1].setEndBound(editable.getSpanEnd(customBulletSpans[customBulletSpans.length - 1]));
                }
            }
        }
    }

    public boolean isForSnapShot() {
        return isForSnapShot;
    }

    /**
     * Must be called before the list setters for it to reach spans built for a ZNoteThumpTextView;
     * those setters read the flag as each span is made.
     */
    public void setForSnapShot(boolean forSnapShot) {
        isForSnapShot = forSnapShot;
    }
}
