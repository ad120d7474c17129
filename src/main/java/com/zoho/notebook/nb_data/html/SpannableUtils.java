package com.zoho.notebook.nb_data.html;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_data.R;
import com.zoho.notebook.nb_data.html.spans.CustomAudioSpan;
import com.zoho.notebook.nb_data.html.spans.CustomBulletSpan;
import com.zoho.notebook.nb_data.html.spans.CustomCheckBoxSpan;
import com.zoho.notebook.nb_data.html.spans.CustomFileSpan;
import com.zoho.notebook.nb_data.html.spans.CustomHandDrawSpan;
import com.zoho.notebook.nb_data.html.spans.CustomImageSpan;
import com.zoho.notebook.nb_data.html.spans.CustomLineHeightSpan;
import com.zoho.notebook.nb_data.html.spans.CustomNumberSpan;
import com.zoho.notebook.nb_data.html.spans.CustomUnderlineSpan;

public class SpannableUtils {

    private Context mContext;
    private boolean isForSnapShot = false;

    public SpannableUtils(Context context) {
        this.mContext = context;
    }

    private boolean isForSnapShot() {
        return isForSnapShot;
    }

    public void setForSnapShot(boolean forSnapShot) {
        isForSnapShot = forSnapShot;
    }

    public ImageSpan[] getAttachments(Spannable buffer, int selStart, int selEnd) {
        return buffer.getSpans(selStart, selEnd, ImageSpan.class);
    }

    public CustomImageSpan[] getCustomImageSpans(Spannable buffer, int selStart, int selEnd) {
        return buffer.getSpans(selStart, selEnd, CustomImageSpan.class);
    }

    public void removeImageSpan(Spannable buffer, int selStart, int selEnd) {
        for (CustomImageSpan span : getCustomImageSpans(buffer, selStart, selEnd)) {
            buffer.removeSpan(span);
        }
    }

    public CustomAudioSpan[] getAudioSpans(Spannable buffer, int selStart, int selEnd) {
        return buffer.getSpans(selStart, selEnd, CustomAudioSpan.class);
    }

    public void removeAudioSpan(Spannable buffer, int selStart, int selEnd) {
        for (CustomAudioSpan span : getAudioSpans(buffer, selStart, selEnd)) {
            buffer.removeSpan(span);
        }
    }

    public void setHighlightSpan(View view, Editable contentEditable, int selStart, int selEnd) {
        if(selStart > selEnd)
            return;
        if (selStart != -1 && selEnd != -1) {
            int foregroundColor = Color.WHITE;
            int backgroundColor;
            if (ColorUtil.isBrightColor(((TextView) view).getCurrentTextColor())) {
                backgroundColor = mContext.getResources().getColor(R.color.text_highlight_dark_theme);
                foregroundColor = Color.BLACK;
            } else {
                backgroundColor = mContext.getResources().getColor(R.color.text_highlight_light_theme);
            }
            BackgroundColorSpan bgColorSpan = new BackgroundColorSpan(backgroundColor);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(foregroundColor);
            setLineHeightSpan(contentEditable, selStart, selEnd);
            contentEditable.setSpan(bgColorSpan, selStart, selEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentEditable.setSpan(foregroundColorSpan, selStart, selEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void setURLSpan(Editable contentEditable, String url, int selStart, int selEnd) {
        if(selEnd > contentEditable.length() || selStart > selEnd || selStart == -1 || selEnd == -1)
            return;
        URLSpan urlSpan = new URLSpan(url);
        contentEditable.setSpan(urlSpan, selStart, selEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setHandDrawSpan(Editable contentEditable, Drawable drawable, String source, String path, String name,
                                String remoteId, int selStart, int selEnd, int imageWidth, int imageHeight) {
        if(drawable == null)
            return;
        CustomHandDrawSpan imageSpan = new CustomHandDrawSpan(drawable, ImageSpan.ALIGN_BASELINE);
        imageSpan.setThumpImageFile(source);
        imageSpan.setPath(path);
        imageSpan.setName(name);
        imageSpan.setRemoteId(remoteId);
        imageSpan.setImageWidth(imageWidth);
        imageSpan.setImageHeight(imageHeight);
        if (selStart <= selEnd && selStart != -1 && selEnd != -1 &&
                selStart < contentEditable.length() && selEnd <= contentEditable.length()) {
            contentEditable.setSpan(imageSpan, selStart, selEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
    public void setHandDrawSpan(Editable contentEditable, CustomHandDrawSpan spans, int selStart, int selEnd) {
        if (selStart <= selEnd && selStart != -1 && selEnd != -1 &&
                selStart < contentEditable.length() && selEnd <= contentEditable.length())
            contentEditable.setSpan(spans, selStart, selEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setImageSpan(Editable contentEditable, CustomImageSpan spans, int selStart, int selEnd) {
        if (selStart <= selEnd && selStart != -1 && selEnd != -1 &&
                selStart < contentEditable.length() && selEnd <= contentEditable.length())
            contentEditable.setSpan(spans, selStart, selEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setAudioImageSpan(Editable contentEditable, Drawable drawable, String source, String thumbPath,String path, long duration,String name,String remoteId, int selStart,
                                  int selEnd, int spanMode) {
        CustomAudioSpan imageSpan = new CustomAudioSpan(drawable, ImageSpan.ALIGN_BASELINE);
        imageSpan.setSource(source);
        imageSpan.setAudioThumbPath(thumbPath);
        imageSpan.setAudioFilePath(path);
        imageSpan.setName(name);
        imageSpan.setDuration(duration);
        imageSpan.setSpanMode(spanMode);
        imageSpan.setRemoteId(remoteId);
        if (selStart >= 0 && selStart <= selEnd && selEnd <= contentEditable.length()) {
            contentEditable.setSpan(imageSpan, selStart, selEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void setFileImageSpan(Editable contentEditable, Drawable drawable, String source,String name,String remoteId,String type, int selStart,
                                 int selEnd, int spanMode) {
        CustomFileSpan imageSpan = new CustomFileSpan(drawable, ImageSpan.ALIGN_BASELINE);
        imageSpan.setSource(source);
        imageSpan.setRemoteId(remoteId);
        imageSpan.setName(name);
        imageSpan.setPath(source);
        imageSpan.setSpanMode(spanMode);
        imageSpan.setType(type);
        if (selStart >= 0 && selStart <= selEnd && selEnd <= contentEditable.length()) {
            contentEditable.setSpan(imageSpan, selStart, selEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void setLineHeightSpan(Editable contentEditable, int selStart, int selEnd) {
        int spans = contentEditable.getSpans(selStart, selEnd, CustomLineHeightSpan.class).length;
        if (spans == 0) {
            int lineHeight = mContext.getResources().getInteger(R.integer.note_editor_line_height);
            CustomLineHeightSpan spacing_span = new CustomLineHeightSpan(lineHeight);
            contentEditable.setSpan(spacing_span, selStart, selEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    public void setStrikethroughSpan(Editable contentEditable, int selStart, int selEnd) {
        if(selEnd > contentEditable.length() || selStart > selEnd || selStart == -1 || selEnd == -1)
            return;
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        contentEditable.setSpan(strikethroughSpan, selStart, selEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    public void setAbsoluteSizeSpan(Editable contentEditable, int size, int selStart, int selEnd) {
        if(selStart > selEnd || selStart == -1 || selEnd == -1 || selStart >= contentEditable.length()
                || selEnd > contentEditable.length())
            return;
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size);
        contentEditable.setSpan(sizeSpan, selStart, selEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    public void setUnderlineSpan(Editable contentEditable, int selStart, int selEnd) {
        if(selEnd > contentEditable.length() || selStart > selEnd || selStart == -1 || selEnd == -1)
            return;
        CustomUnderlineSpan underlineSpan = new CustomUnderlineSpan();
        contentEditable.setSpan(underlineSpan, selStart, selEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    public void setStyleSpan(Editable contentEditable, int spanStyle, int selStart, int selEnd) {
        if(selEnd > contentEditable.length() || selStart > selEnd || selStart == -1 || selEnd == -1)
            return;
        if (spanStyle == Typeface.BOLD) {
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            contentEditable.setSpan(styleSpan, selStart, selEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }else if(spanStyle == Typeface.ITALIC){
            StyleSpan styleSpan = new StyleSpan(Typeface.ITALIC);
            contentEditable.setSpan(styleSpan, selStart, selEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    public void setBulletSpan(View view, Editable contentEditable, int selStart, int selEnd,int startBound,int endBound) {
        if(selEnd > contentEditable.length() || selStart > selEnd || selStart == -1 || selEnd == -1)
            return;
        CustomBulletSpan checkBoxSpan = new CustomBulletSpan((TextView) view);
        checkBoxSpan.setForSnapShot(isForSnapShot());
        checkBoxSpan.setStartBound(startBound);
        checkBoxSpan.setEndBound(endBound);
        setLineHeightSpan(contentEditable, selStart, selEnd);
        contentEditable.setSpan(checkBoxSpan, selStart, selEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    public void setCheckBoxSpan(View view, Editable contentEditable, boolean checkStatus, int selStart, int selEnd,int startBound,int endBound) {
        if(selEnd > contentEditable.length() || selStart > selEnd || selStart == -1 || selEnd == -1)
            return;
        CustomCheckBoxSpan checkBoxSpan = new CustomCheckBoxSpan((TextView) view, checkStatus);
        checkBoxSpan.setForSnapShot(isForSnapShot());
        checkBoxSpan.setStartBound(startBound);
        checkBoxSpan.setEndBound(endBound);
        setLineHeightSpan(contentEditable, selStart, selEnd);
        contentEditable.setSpan(checkBoxSpan, selStart, selEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    public void setNestedBulletSpan(View view, Editable contentEditable, int selStart, int selEnd, int startBound, int endBound) {
        if(selEnd > contentEditable.length() || selStart > selEnd || selStart == -1 || selEnd == -1)
            return;
        CustomBulletSpan nestedBulletSpan = new CustomBulletSpan((TextView) view);
        nestedBulletSpan.setForSnapShot(isForSnapShot());
        nestedBulletSpan.setNestedList(true);
        nestedBulletSpan.setStartBound(startBound);
        nestedBulletSpan.setEndBound(endBound);
        setLineHeightSpan(contentEditable, selStart, selEnd);
        contentEditable.setSpan(nestedBulletSpan, selStart, selEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    public void setNestedNumberSpan(View view, int number, Editable contentEditable, int selStart, int selEnd, int startBound, int endBound) {
        if(selEnd > contentEditable.length() || selStart > selEnd || selStart == -1 || selEnd == -1)
            return;
        CustomNumberSpan numberSpan = new CustomNumberSpan((TextView) view, number);
        numberSpan.setForSnapShot(isForSnapShot());
        numberSpan.setNestedList(true);
        numberSpan.setStartBound(startBound);
        numberSpan.setEndBound(endBound);
        setLineHeightSpan(contentEditable, selStart, selEnd);
        contentEditable.setSpan(numberSpan, selStart, selEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    public void setNumberSpan(View view, int number, Editable contentEditable, int selStart, int selEnd, int startBound, int endBound) {
        if(selEnd > contentEditable.length() || selStart > selEnd || selStart == -1 || selEnd == -1)
            return;
        CustomNumberSpan numberSpan = new CustomNumberSpan((TextView) view, number);
        numberSpan.setForSnapShot(isForSnapShot());
        numberSpan.setStartBound(startBound);
        numberSpan.setEndBound(endBound);
        setLineHeightSpan(contentEditable, selStart, selEnd);
        contentEditable.setSpan(numberSpan, selStart, selEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    public void setRelativeSizeSpan(Editable contentEditable, float proportion, int selStart, int selEnd) {
        if(selEnd > contentEditable.length() || selStart > selEnd || selStart == -1 || selEnd == -1)
            return;
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(proportion);
        contentEditable.setSpan(relativeSizeSpan, selStart, selEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    public void setQuoteSpan(View view, Editable contentEditable, int selStart, int selEnd) {
        if (selStart > selEnd || selStart == -1 || selEnd == -1)
            return;
        int textColor = ((TextView) view).getCurrentTextColor();
        QuoteSpan quoteSpan = new QuoteSpan(textColor);
        contentEditable.setSpan(quoteSpan, selStart, selEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setLeftAlignment(Editable contentEditable, int selStart, int selEnd) {
        if(selEnd > contentEditable.length() || selStart > selEnd || selStart == -1 || selEnd == -1)
            return;
        setLineHeightSpan(contentEditable, selStart, selEnd);
        AlignmentSpan.Standard alignMent = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL);
        contentEditable.setSpan(alignMent, selStart, selEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    public void setCenterAlignment(Editable contentEditable, int selStart, int selEnd) {
        if(selEnd > contentEditable.length() || selStart > selEnd || selStart == -1 || selEnd == -1)
            return;
        setLineHeightSpan(contentEditable, selStart, selEnd);
        AlignmentSpan.Standard alignMent = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
        contentEditable.setSpan(alignMent, selStart, selEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        if(selEnd == contentEditable.length() && selEnd == selStart){
            contentEditable.insert(selEnd, " ");
        }
    }

    public void setRightAlignment(Editable contentEditable, int selStart, int selEnd) {
        if(selEnd > contentEditable.length() || selStart > selEnd || selStart == -1 || selEnd == -1)
            return;
        setLineHeightSpan(contentEditable, selStart, selEnd);
        AlignmentSpan.Standard alignMent = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE);
        contentEditable.setSpan(alignMent, selStart, selEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        if(selEnd == contentEditable.length() && selEnd == selStart){
            contentEditable.insert(selEnd, " ");
        }
    }

    public void setAppropriateAlignment(Editable contentEditable, Layout.Alignment textAlign, int selStart, int selEnd) {
        if(selEnd > contentEditable.length() || selStart > selEnd)
            return;
        if(textAlign == Layout.Alignment.ALIGN_NORMAL){
            setLeftAlignment(contentEditable, selStart, selEnd);
        }else if(textAlign == Layout.Alignment.ALIGN_CENTER){
            setCenterAlignment(contentEditable, selStart, selEnd);
        }else if(textAlign == Layout.Alignment.ALIGN_OPPOSITE){
            setRightAlignment(contentEditable, selStart, selEnd);
        }
    }

    public void setTextAppearanceSpan(TextView view, Editable contentEditable, int selStart, int selEnd) {
        if(selEnd > contentEditable.length() || selStart > selEnd || selStart == -1 || selEnd == -1)
            return;
        int textColor = view.getCurrentTextColor();
        textColor = ColorUtils.setAlphaComponent(textColor, 102);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
        contentEditable.setSpan(colorSpan, selStart, selEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    public void removeBulletSpan(SpannableStringBuilder contentEditable) {
        BulletSpan[] bulletSpans = contentEditable.getSpans(0,
                contentEditable.length(), BulletSpan.class);
        for (BulletSpan span : bulletSpans) {
            contentEditable.removeSpan(span);
        }
    }

    public void removeStrikethroughSpan(Spannable contentEditable, int selStart, int selEnd) {
        StrikethroughSpan[] strikethroughSpans = contentEditable.getSpans(selStart, selEnd,
                StrikethroughSpan.class);
        for (StrikethroughSpan span : strikethroughSpans) {
            contentEditable.removeSpan(span);
        }
    }

    public int editorAttachmentSize(Editable contentEditable) {
        ImageSpan[] spans = contentEditable.getSpans(0, contentEditable.length(), ImageSpan.class);
        return spans.length;
    }

    public void removeUnwantedSpanForAttachment(Editable contentEditable, int selStart, int selEnd) {
        CustomNumberSpan[] numberSpans = getNumberSpans(contentEditable, selStart, selEnd);
        CustomCheckBoxSpan[] checkBoxSpans = getCheckBoxSpans(contentEditable, selStart, selEnd);
        if (checkBoxSpans.length > 0) {
            StrikethroughSpan[] strikethroughSpans = contentEditable.getSpans(selStart, selEnd,
                    StrikethroughSpan.class);
            for (StrikethroughSpan span : strikethroughSpans) {
                contentEditable.removeSpan(span);
            }
        }
        for (CustomBulletSpan span : getBulletSpans(contentEditable, selStart, selEnd)) {
            int spanStart = contentEditable.getSpanStart(span);
            contentEditable.removeSpan(span);
            removeEmptyChar(contentEditable, spanStart);
        }
        for (CustomCheckBoxSpan span : checkBoxSpans) {
            int spanStart = contentEditable.getSpanStart(span);
            contentEditable.removeSpan(span);
            removeEmptyChar(contentEditable, spanStart);
        }
        for (CustomNumberSpan span : numberSpans) {
            int spanStart = contentEditable.getSpanStart(span);
            contentEditable.removeSpan(span);
            removeEmptyChar(contentEditable, spanStart);
        }
    }

    public void removeEmptyChar(Editable contentEditable, int start) {
        if(contentEditable.length() <= start || start == -1)
            return;
        Character ch = contentEditable.charAt(start);
        if (start < contentEditable.length() && start != -1 && ch.compareTo('\u0000') == 0) {
            contentEditable.delete(start, start + 1);
        }
    }

    public void removeUnwantedSpan(Editable contentEditable, int selStart, int selEnd) {
        CustomNumberSpan[] numberSpans = getNumberSpans(contentEditable, selStart, selEnd);
        CustomCheckBoxSpan[] checkBoxSpans = getCheckBoxSpans(contentEditable, selStart, selEnd);
        if (checkBoxSpans.length > 0) {
            StrikethroughSpan[] strikethroughSpans = contentEditable.getSpans(selStart, selEnd,
                    StrikethroughSpan.class);
            for (StrikethroughSpan span : strikethroughSpans) {
                contentEditable.removeSpan(span);
            }
        }
        for (CustomBulletSpan span : getBulletSpans(contentEditable, selStart, selEnd)) {
            int spanStart = contentEditable.getSpanStart(span);
            contentEditable.removeSpan(span);
        }
        for (CustomCheckBoxSpan span : checkBoxSpans) {
            int spanStart = contentEditable.getSpanStart(span);
            contentEditable.removeSpan(span);
        }
        for (CustomNumberSpan span : numberSpans) {
            int spanStart = contentEditable.getSpanStart(span);
            contentEditable.removeSpan(span);
        }
    }

    public CustomBulletSpan[] getBulletSpans(Spannable contentEditable, int selStart, int selEnd) {
        return contentEditable.getSpans(selStart, selEnd, CustomBulletSpan.class);
    }

    public CustomCheckBoxSpan[] getCheckBoxSpans(Spannable contentEditable, int selStart, int selEnd) {
        return contentEditable.getSpans(selStart, selEnd, CustomCheckBoxSpan.class);
    }

    public CustomNumberSpan[] getNumberSpans(Spannable contentEditable, int selStart, int selEnd) {
        return contentEditable.getSpans(selStart, selEnd, CustomNumberSpan.class);
    }

    public URLSpan[] getURLSpans(Spannable contentEditable, int selStart, int selEnd) {
        return contentEditable.getSpans(selStart, selEnd, URLSpan.class);
    }

    public int getColumn(Layout layout, int offset) {
        return layout != null ? offset - layout.getLineStart(layout.getLineForOffset(offset)) : 0;
    }

    public int getAvailableListStyle(Editable contentEditable, int index) {
        CustomBulletSpan[] bulletSpans = getBulletSpans(contentEditable, index, index);
        CustomNumberSpan[] numberSpans = getNumberSpans(contentEditable, index, index);
        CustomCheckBoxSpan[] CheckBoxSpans = getCheckBoxSpans(contentEditable, index, index);
        if (bulletSpans.length > 0) {
            return 6;
        }
        if (numberSpans.length > 0) {
            return 7;
        }
        if (CheckBoxSpans.length > 0) {
            return 10;
        }
        return 0;
    }
    public int getAvailableListStyle(Editable contentEditable, int selStart, int selEnd) {
        CustomBulletSpan[] bulletSpans = getBulletSpans(contentEditable, selStart, selEnd);
        CustomNumberSpan[] numberSpans = getNumberSpans(contentEditable, selStart, selEnd);
        CustomCheckBoxSpan[] CheckBoxSpans = getCheckBoxSpans(contentEditable, selStart, selEnd);
        int availableListStyle = 0;
        if (bulletSpans.length > 0) {
            availableListStyle = 6;
        }
        if (numberSpans.length > 0) {
            availableListStyle = 7;
        }
        if (CheckBoxSpans.length > 0) {
            availableListStyle = 10;
        }
        return availableListStyle;
    }

    public int getAvailableListStyleLength(Editable contentEditable, int index) {
        CustomBulletSpan[] bulletSpans = getBulletSpans(contentEditable, index, index);
        CustomNumberSpan[] numberSpans = getNumberSpans(contentEditable, index, index);
        CustomCheckBoxSpan[] CheckBoxSpans = getCheckBoxSpans(contentEditable, index, index);
        int availableListStyle = 0;
        if (bulletSpans.length > 0) {
            availableListStyle = contentEditable.getSpanStart(bulletSpans[bulletSpans.length-1]);
            availableListStyle = contentEditable.getSpanEnd(bulletSpans[bulletSpans.length-1]) - availableListStyle;
        }
        if (numberSpans.length > 0) {
            availableListStyle = contentEditable.getSpanStart(numberSpans[numberSpans.length-1]);
            availableListStyle = contentEditable.getSpanEnd(numberSpans[numberSpans.length-1]) - availableListStyle;
        }
        if (CheckBoxSpans.length > 0) {
            availableListStyle = contentEditable.getSpanStart(CheckBoxSpans[CheckBoxSpans.length-1]);
            availableListStyle = contentEditable.getSpanEnd(CheckBoxSpans[CheckBoxSpans.length-1]) - availableListStyle;
        }
        return availableListStyle;
    }

    public void setImageSpan(Editable contentEditable, Drawable drawable, String thumb_source, String source, String name,
                             String remoteId, int selStart, int selEnd, int imageWidth, int imageHeight) {
        if(drawable == null)
            return;
        CustomImageSpan cis = new CustomImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        cis.setThumpImageFile(thumb_source);
        cis.setPath(source);
        cis.setName(name);
        cis.setRemoteId(remoteId);
        cis.setImageWidth(imageWidth);
        cis.setImageHeight(imageHeight);
        if (selStart <= selEnd && selStart != -1 && selEnd != -1 &&
                selStart < contentEditable.length() && selEnd <= contentEditable.length()) {
            contentEditable.setSpan(cis, selStart, selEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void switchEndBoundForBullet(Editable contentEditable, CustomBulletSpan bulletSpan) {
        int spanStart = contentEditable.getSpanStart(bulletSpan);
        int endBound = bulletSpan.getEndBound();
        if(spanStart-1>0 && endBound > -1) {
            if (getAvailableListStyle(contentEditable, spanStart) == 6) {
                CustomBulletSpan[] bulletSpans = getBulletSpans(contentEditable, spanStart - 1, spanStart - 1);
                Log.d("delete action", " 11 deleteBulletSpan bulletSpans length :: " + bulletSpans.length);
                if(bulletSpans.length > 0) {
                    bulletSpans[bulletSpans.length - 1].setEndBound(contentEditable.getSpanEnd(bulletSpans[bulletSpans.length - 1]));
                }
            }
        }
    }

    public void switchEndBoundForCheckBox(Editable contentEditable, CustomCheckBoxSpan checkBoxSpan) {
        int spanStart = contentEditable.getSpanStart(checkBoxSpan);
        int endBound = checkBoxSpan.getEndBound();
        Log.d("delete action", " 11 deleteCheckSpan");
        Log.d("delete action", " 11 deleteCheckSpan spanStart :: " +spanStart);
        Log.d("delete action", " 11 deleteCheckSpan endBound :: " +endBound);
        if(spanStart-1>0 && endBound > -1) {
            Log.d("delete action", " 11 deleteCheckSpan getAvailableListStyle :: " +getAvailableListStyle(contentEditable, spanStart));
            if (getAvailableListStyle(contentEditable, spanStart) == 10) {
                CustomCheckBoxSpan[] checkSpans = getCheckBoxSpans(contentEditable, spanStart - 1, spanStart - 1);
                Log.d("delete action", " 11 deleteCheckSpan bulletSpans length :: " + checkSpans.length);
                if(checkSpans.length > 0){
                    checkSpans[checkSpans.length-1].setEndBound(contentEditable.getSpanEnd(checkSpans[checkSpans.length-1]));
                }
            }
        }
    }

    public void switchEndBoundForNumber(Editable contentEditable, CustomNumberSpan numberSpan) {
        int spanStart = contentEditable.getSpanStart(numberSpan);
        int endBound = numberSpan.getEndBound();
        Log.d("delete action", " 11 deleteNumberSpan");
        Log.d("delete action", " 11 deleteNumberSpan spanStart :: " +spanStart);
        Log.d("delete action", " 11 deleteNumberSpan endBound :: " +endBound);
        if(spanStart-1>0 && endBound > -1) {
            Log.d("delete action", " 11 deleteNumberSpan getAvailableListStyle :: " +getAvailableListStyle(contentEditable, spanStart));
            if (getAvailableListStyle(contentEditable, spanStart) == 7) {
                CustomNumberSpan[] numberSpans = getNumberSpans(contentEditable, spanStart - 1, spanStart - 1);
                Log.d("delete action", " 11 deleteNumberSpan bulletSpans length :: " + numberSpans.length);
                if(numberSpans.length > 0){
                    numberSpans[numberSpans.length - 1].setEndBound(contentEditable.getSpanEnd(numberSpans[numberSpans.length - 1]));
                }
            }
        }
    }


}
