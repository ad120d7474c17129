/*
 * Converts a note's Android spanned text to and from a JSON list of EditorStyle records, each
 * holding a numeric style code, a start and end offset and optional payload such as a URL, image,
 * audio or file. The serializers walk every span, map each recognised span class to a code and
 * offsets, and pass the list to Gson, sometimes after EditorJSONOptimizer and EditorHelper have
 * reworked it. The deserializers parse that JSON and rebuild spans through SpannableUtils, passing
 * the stored view to the list span creators. Several methods edit the builder they are given in
 * place, so the text after a call can differ in length from the text before it.
 */
package com.zoho.notebook.nb_data.html;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zoho.notebook.editor.spans.CustomHighlightSpan;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.html.models.EditorAudio;
import com.zoho.notebook.nb_data.html.models.EditorFile;
import com.zoho.notebook.nb_data.html.models.EditorHandDraw;
import com.zoho.notebook.nb_data.html.models.EditorImage;
import com.zoho.notebook.nb_data.html.models.EditorStyle;
import com.zoho.notebook.nb_data.html.models.EditorUrl;
import com.zoho.notebook.nb_data.html.models.styles.EditorListBound;
import com.zoho.notebook.nb_data.html.spans.CustomAudioSpan;
import com.zoho.notebook.nb_data.html.spans.CustomBulletSpan;
import com.zoho.notebook.nb_data.html.spans.CustomCheckBoxSpan;
import com.zoho.notebook.nb_data.html.spans.CustomFileSpan;
import com.zoho.notebook.nb_data.html.spans.CustomHandDrawSpan;
import com.zoho.notebook.nb_data.html.spans.CustomImageSpan;
import com.zoho.notebook.nb_data.html.spans.CustomNumberSpan;
import com.zoho.notebook.nb_data.html.spans.CustomUnderlineSpan;
import com.zoho.notebook.nb_data.html.spans.FontFamilySpan;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holds the context, view and data helper that span building needs. One instance can serialize
 * notes and rebuild them.
 */
public class SpannableConverter {

    /**
     * Given to every SpannableUtils that the conversion methods create.
     */
    private Context context;
    /**
     * Passed to the bullet, number and checkbox span setters when list styles are rebuilt.
     */
    private View view;
    /**
     * Used to build EditorHelper instances, both the field and the local helper in
     * getJSONFromSpannable1.
     */
    private ZNoteDataHelper noteDataHelper;
    /**
     * Built once in the constructor from the same context and data helper.
     */
    private EditorHelper editorHelper;

    public SpannableConverter(Context context, View view, ZNoteDataHelper noteDataHelper){
        this.context = context;
        this.view = view;
        this.noteDataHelper = noteDataHelper;
        // The helper is built here so it shares the context and data helper given to this
        // converter.
        editorHelper = new EditorHelper(context, noteDataHelper);
    }

    /**
     * Wraps a bare style code in a new EditorStyle. The code meanings used in this class are: 1
     * bold, 2 italic, 3 underline, 4 alignment, 5 image, 6 bullet, 7 numbered item, 8 link, 13
     * relative size, 14 strikethrough and 15 highlight. The deserializers also read code 10 as a
     * checkbox.
     */
    private static EditorStyle createStyle(int style) {
        EditorStyle editorStyle = new EditorStyle();
        editorStyle.setStyle(style);
        return editorStyle;
    }

    /**
     * Makes every stretch of text carry an alignment. The scan moves run by run, where a run ends
     * at the next point where an AlignmentSpan starts or ends. An unaligned run is left-aligned,
     * or centred when it is a lone image. A newline is appended to any unaligned run that does not
     * already end with one, so the builder can grow during the scan.
     */
    private void addMissingAlignmentSpan(SpannableStringBuilder spannable, SpannableUtils spannableUtils){
        // add missing Alignment;
        int nextEnd = 0;
        // The loop bound re-reads length() on each pass, so the newlines inserted below are
        // included in the scan.
        for (int i = 0; i < spannable.length(); i = nextEnd) {
            // nextSpanTransition returns an offset strictly after i, or the text length when no
            // AlignmentSpan boundary lies ahead, so each run is at least one character long.
            nextEnd = spannable.nextSpanTransition(i, spannable.length(), AlignmentSpan.class);
            AlignmentSpan[] spans = spannable.getSpans(i, nextEnd, AlignmentSpan.class);
            // No alignment overlaps this run, so one is added for it.
            if (spans.length == 0) {
                // This test fails only when nextEnd is 1, that is, when the run is just the first
                // character. That case goes to the else branch below.
                if (nextEnd - 1 > 0 && nextEnd - 1 < spannable.length()) {
                    Character lastUpdatedCharacter = spannable.charAt(nextEnd - 1);
                    if (lastUpdatedCharacter.compareTo('\n') == 0) {
                        // paragraph already ends with a line break
                        spannableUtils.setLeftAlignment(spannable, i, nextEnd);
                    } else {
                        // Gives the run its own paragraph break. For example, with "ab" and no
                        // spans, the run [0,2] ends in 'b', the text becomes "ab\n", and [0,2] is
                        // left-aligned.
                        spannable.insert(nextEnd, "\n");
                        ImageSpan[] imageSpans = spannable.getSpans(i, nextEnd, ImageSpan.class);
                        // A run of exactly one character covered by exactly one ImageSpan is
                        // treated as a standalone image and centred. Every other run is
                        // left-aligned.
                        if ((nextEnd - i) == 1 && (imageSpans.length == 1)) {
                            spannableUtils.setCenterAlignment(spannable, i, nextEnd);
                        } else {
                            spannableUtils.setLeftAlignment(spannable, i, nextEnd);
                        }
                        // Steps past the inserted newline so that it is not scanned again as a run
                        // of its own.
                        nextEnd++;
                    }
                } else {
                    // Reached only for a run made of the first character alone. Alignment is then
                    // set over the empty range [0,0].
                    spannableUtils.setLeftAlignment(spannable, i, nextEnd - 1);
                }
            } else {
                // The array is a snapshot, so removing spans inside this loop does not disturb the
                // iteration.
                for (AlignmentSpan alignmentSpan : spans) {
                    int startIndex = spannable.getSpanStart(alignmentSpan);
                    int endIndex = spannable.getSpanEnd(alignmentSpan);

                    // Spans that begin exactly at the run start are left as they are. Only spans
                    // that begin later in the run are checked.
                    if (startIndex != i && startIndex < spannable.length()) {
                        Character lastUpdatedCharacter = spannable.charAt(startIndex);
                        // A non-empty alignment that begins on a newline inside the run is
                        // dropped, and the whole run is left-aligned instead.
                        if (endIndex - startIndex > 0 && lastUpdatedCharacter.compareTo('\n') == 0) {
                            spannable.removeSpan(alignmentSpan);
                            spannableUtils.setLeftAlignment(spannable, i, nextEnd);
                        }
                    }
                }
                // The next run starts one character past this transition point.
                nextEnd++;
            }
        }
    }

    /**
     * Copies htmlSpanned and re-applies its bold or italic style, alignment and link spans from
     * the given list. Each span's offsets are read from fullSpanned, not from the copy, so the
     * copied text must line up with fullSpanned's offsets. A span not attached to fullSpanned
     * gives -1 offsets. Span types other than these three are ignored.
     */
    public Spanned applySpans(Spanned htmlSpanned, List<Object> spans, Spanned fullSpanned) {
        // Spans are added to this copy, so htmlSpanned itself is left unchanged.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(htmlSpanned);
        SpannableUtils spannableUtils = new SpannableUtils(context);
        for (Object span : spans) {
            if (span instanceof StyleSpan) {
                StyleSpan styleSpan = (StyleSpan)span;
                // The style int is forwarded as stored, so BOLD_ITALIC reaches setStyleSpan as a
                // single value.
                spannableUtils.setStyleSpan(stringBuilder, styleSpan.getStyle(), fullSpanned.getSpanStart(styleSpan), fullSpanned.getSpanEnd(styleSpan));
            } else if (span instanceof AlignmentSpan) {
                AlignmentSpan alignmentSpan = (AlignmentSpan)span;
                // Only normal, centre and opposite alignment map to a setter. Any other
                // Layout.Alignment value adds nothing.
                switch (alignmentSpan.getAlignment()) {
                    case ALIGN_NORMAL:
                        spannableUtils.setLeftAlignment(stringBuilder, fullSpanned.getSpanStart(alignmentSpan), fullSpanned.getSpanEnd(alignmentSpan));
                        break;
                    case ALIGN_CENTER:
                        spannableUtils.setCenterAlignment(stringBuilder, fullSpanned.getSpanStart(alignmentSpan), fullSpanned.getSpanEnd(alignmentSpan));
                        break;
                    case ALIGN_OPPOSITE:
                        spannableUtils.setRightAlignment(stringBuilder, fullSpanned.getSpanStart(alignmentSpan), fullSpanned.getSpanEnd(alignmentSpan));
                        break;
                }
            } else if (span instanceof URLSpan){
                URLSpan urlSpan = (URLSpan) span;
                // The URL text and offsets are forwarded. No check is made for images under the
                // link.
                spannableUtils.setURLSpan(stringBuilder, urlSpan.getURL(), fullSpanned.getSpanStart(urlSpan), fullSpanned.getSpanEnd(urlSpan));
            }
        }
        return stringBuilder;
    }

    /**
     * Older serializer. It trims a trailing newline from the end offset of each text and list
     * style, whereas getJSONFromSpannable1 keeps the full range and records the last character.
     * getSpannableStringForSync widens such a trimmed range again when the character at its end is
     * a newline.
     */
    @Deprecated
    public String getJSONFromSpannable(Spanned spannable) {

        ArrayList<EditorStyle> editorStyleList = new ArrayList<>();
        EditorStyle lastStyle = null;
        // Entries are collected in the order getSpans returns them. No sort is applied before the
        // optimizer.
        Object[] spans = spannable.getSpans(0, spannable.length(), Object.class);
        for (Object span : spans) {
            // Reset for each span, so a span that matches no branch, or is skipped inside one,
            // adds no entry.
            lastStyle = null;
            if (span instanceof FontFamilySpan) {
                int start = spannable.getSpanStart(span);
                int end = spannable.getSpanEnd(span);
                FontFamilySpan fontFamilySpan = (FontFamilySpan) span;
                // Bold is tested first, so a font span that reports both bold and italic is
                // written as bold only.
                if (fontFamilySpan.isBold()) {
                    lastStyle = createStyle(1);
                    lastStyle.setStartIndex(spannable.getSpanStart(fontFamilySpan));
                }
                else if (fontFamilySpan.isItalic()) {
                    lastStyle = createStyle(2);
                    lastStyle.setStartIndex(spannable.getSpanStart(fontFamilySpan));
                }
                // Trims a trailing newline. A bold span over "Hi\n" at [0,3] has '\n' at offset 2,
                // so the stored range becomes [0,2]. A span ending at 0 keeps no end index.
                if (lastStyle != null && spannable.getSpanEnd(fontFamilySpan) - 1 >= 0) {
                    Character character = spannable.charAt(spannable.getSpanEnd(fontFamilySpan) - 1);
                    if (character.compareTo('\n') == 0) {
                        lastStyle.setEndIndex(spannable.getSpanEnd(fontFamilySpan) - 1);
                    } else {
                        lastStyle.setEndIndex(spannable.getSpanEnd(fontFamilySpan));
                    }
                }
            } else if (span instanceof StyleSpan) {
                int start = spannable.getSpanStart(span);
                int end = spannable.getSpanEnd(span);
                StyleSpan styleSpan = (StyleSpan) span;
                // A StyleSpan whose style is BOLD_ITALIC equals neither constant, so it produces
                // no entry.
                if (styleSpan.getStyle() == Typeface.BOLD) {
                    lastStyle = createStyle(1);
                    lastStyle.setStartIndex(spannable.getSpanStart(styleSpan));
                } else if (styleSpan.getStyle() == Typeface.ITALIC) {
                    lastStyle = createStyle(2);
                    lastStyle.setStartIndex(spannable.getSpanStart(styleSpan));
                }
                if (lastStyle != null && spannable.getSpanEnd(styleSpan) - 1 >= 0) {
                    Character character = spannable.charAt(spannable.getSpanEnd(styleSpan) - 1);
                    if (character.compareTo('\n') == 0) {
                        lastStyle.setEndIndex(spannable.getSpanEnd(styleSpan) - 1);
                    } else {
                        lastStyle.setEndIndex(spannable.getSpanEnd(styleSpan));
                    }
                }
            } else if (span instanceof CustomUnderlineSpan) {
                int start = spannable.getSpanStart(span);
                int end = spannable.getSpanEnd(span);
                CustomUnderlineSpan underlineSpan = (CustomUnderlineSpan) span;
                lastStyle = createStyle(3);
                lastStyle.setStartIndex(spannable.getSpanStart(underlineSpan));
                // Uses the same newline trim as the bold and italic branches.
                if (spannable.getSpanEnd(underlineSpan) - 1 >= 0) {
                    Character character = spannable.charAt(spannable.getSpanEnd(underlineSpan) - 1);
                    if (character.compareTo('\n') == 0) {
                        lastStyle.setEndIndex(spannable.getSpanEnd(underlineSpan) - 1);
                    } else {
                        lastStyle.setEndIndex(spannable.getSpanEnd(underlineSpan));
                    }
                }
            }  else if (span instanceof AlignmentSpan) {
                AlignmentSpan alignmentSpan = (AlignmentSpan) span;
                // Alignment is stored as code 4, with the direction in the style code that is set
                // below.
                lastStyle = createStyle(4);
                lastStyle.setStartIndex(spannable.getSpanStart(alignmentSpan));
                if (spannable.getSpanEnd(alignmentSpan) - 1 >= 0) {
                    Character character = spannable.charAt(spannable.getSpanEnd(alignmentSpan) - 1);
                    if (character.compareTo('\n') == 0) {
                        Log.d("GetJsonForSpannable ", " getSpanEnd "+(spannable.getSpanEnd(alignmentSpan) - 1));
                        Log.d("GetJsonForSpannable ", " new line true ");
                        lastStyle.setEndIndex(spannable.getSpanEnd(alignmentSpan) - 1);
                    } else {
                        lastStyle.setEndIndex(spannable.getSpanEnd(alignmentSpan));
                    }
                }
                // Maps the alignment name to style code 1 (normal), 2 (centre) or 3 (opposite).
                // Any other name leaves the style code unset.
                if(alignmentSpan.getAlignment().name().equals("ALIGN_NORMAL"))
                    lastStyle.setStyleCode(1);
                else if(alignmentSpan.getAlignment().name().equals("ALIGN_CENTER"))
                    lastStyle.setStyleCode(2);
                else if(alignmentSpan.getAlignment().name().equals("ALIGN_OPPOSITE"))
                    lastStyle.setStyleCode(3);
            } else if (span instanceof CustomBulletSpan) {
                CustomBulletSpan bulletSpan = (CustomBulletSpan) span;
                // Bullet items are code 6. This serializer stores no nested-list flag for them.
                lastStyle = createStyle(6);
                lastStyle.setStartIndex(spannable.getSpanStart(bulletSpan));

                if (spannable.getSpanEnd(bulletSpan) - 1 >= 0) {
                    Character character = spannable.charAt(spannable.getSpanEnd(bulletSpan) - 1);
                    if (character.compareTo('\n') == 0) {
                        Log.d("GetJsonForSpannable ", " getSpanEnd "+(spannable.getSpanEnd(bulletSpan) - 1));
                        Log.d("GetJsonForSpannable ", " new line true ");
                        lastStyle.setEndIndex(spannable.getSpanEnd(bulletSpan) - 1);
                    } else {
                        lastStyle.setEndIndex(spannable.getSpanEnd(bulletSpan));
                    }
                }
            } else if (span instanceof CustomNumberSpan) {
                CustomNumberSpan numberSpan = (CustomNumberSpan) span;
                lastStyle = createStyle(7);
                // The item's number is carried in the style code, and the deserializers pass it
                // back to setNumberSpan.
                lastStyle.setStyleCode(numberSpan.getNumber());
                lastStyle.setStartIndex(spannable.getSpanStart(numberSpan));
                if (spannable.getSpanEnd(numberSpan) - 1 >= 0) {
                    Character character = spannable.charAt(spannable.getSpanEnd(numberSpan) - 1);
                    if (character.compareTo('\n') == 0) {
                        lastStyle.setEndIndex(spannable.getSpanEnd(numberSpan) - 1);
                    } else {
                        lastStyle.setEndIndex(spannable.getSpanEnd(numberSpan));
                    }
                }
            } else if (span instanceof CustomCheckBoxSpan) {
                CustomCheckBoxSpan checkBoxSpan = (CustomCheckBoxSpan) span;
                // A checked box is written as style code 1 and an unchecked one as 0. The
                // deserializers test for 1 to restore the checked state.
                int styleCode = checkBoxSpan.isChecked() ? 1 : 0;
                lastStyle = new EditorStyle();
                lastStyle.setStyle(EditorStyle.Style.CHECK_BOX);
                lastStyle.setStyleCode(styleCode);
                lastStyle.setStartIndex(spannable.getSpanStart(checkBoxSpan));
                if (spannable.getSpanEnd(checkBoxSpan) - 1 >= 0) {
                    Character character = spannable.charAt(spannable.getSpanEnd(checkBoxSpan) - 1);
                    if (character.compareTo('\n') == 0) {
                        lastStyle.setEndIndex(spannable.getSpanEnd(checkBoxSpan) - 1);
                    } else {
                        lastStyle.setEndIndex(spannable.getSpanEnd(checkBoxSpan));
                    }
                }
            } else if (span instanceof URLSpan ) {
                URLSpan urlSpan = (URLSpan)span;
                // create link url style
                String url = urlSpan.getURL();
                // Skip links that wrap an image
                ImageSpan[] imageSpans = spannable.getSpans(spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), ImageSpan.class);
                if (imageSpans.length == 0) {
                    lastStyle = createStyle(8);
                    EditorUrl editorUrl = new EditorUrl();
                    editorUrl.setUrl(url);
                    lastStyle.setEditorUrl(editorUrl);
                    lastStyle.setStartIndex(spannable.getSpanStart(urlSpan));
                    // This end is set first and then replaced below by the newline-trimmed value
                    // whenever the span end is past 0.
                    lastStyle.setEndIndex(spannable.getSpanEnd(urlSpan));
                    if (spannable.getSpanEnd(urlSpan) - 1 >= 0) {
                        Character character = spannable.charAt(spannable.getSpanEnd(urlSpan) - 1);
                        if (character.compareTo('\n') == 0) {
                            lastStyle.setEndIndex(spannable.getSpanEnd(urlSpan) - 1);
                        } else {
                            lastStyle.setEndIndex(spannable.getSpanEnd(urlSpan));
                        }
                    }
                }
            } else if (span instanceof CustomImageSpan) {
                // Images keep their full span range without trimming and carry size, file name,
                // source path and thumbnail path. No remote id is stored here.
                CustomImageSpan imageSpan = (CustomImageSpan) span;
                EditorImage editorImage = new EditorImage();
                editorImage.setImageHeight(imageSpan.getImageHeight());
                editorImage.setImageWidth(imageSpan.getImageWidth());
                editorImage.setImageFileName(imageSpan.getName());
                editorImage.setSourceImagePath(imageSpan.getPath());
                editorImage.setThumpImagePath(imageSpan.getThumpImageFile());
                lastStyle = new EditorStyle();
                lastStyle.setStyle(EditorStyle.Style.IMAGE);
                lastStyle.setImage(editorImage);
                lastStyle.setStartIndex(spannable.getSpanStart(imageSpan));
                lastStyle.setEndIndex(spannable.getSpanEnd(imageSpan));
            } else if (span instanceof CustomAudioSpan) {
                // Audio keeps its full span range, with duration, file name, path, preview source
                // and thumbnail path.
                CustomAudioSpan audioSpan = (CustomAudioSpan) span;
                EditorAudio editorAudio = new EditorAudio();
                editorAudio.setDuration(audioSpan.getDuration());
                editorAudio.setAudioFileName(audioSpan.getName());
                editorAudio.setAudioPath(audioSpan.getAudioFilePath());
                editorAudio.setAudioPreviewPath(audioSpan.getSource());
                editorAudio.setAudioThumpPath(audioSpan.getAudioThumbPath());
                lastStyle = new EditorStyle();
                lastStyle.setStyle(EditorStyle.Style.AUDIO);
                lastStyle.setAudio(editorAudio);
                lastStyle.setStartIndex(spannable.getSpanStart(audioSpan));
                lastStyle.setEndIndex(spannable.getSpanEnd(audioSpan));
            } else if (span instanceof CustomFileSpan) {
                // File attachments keep their full span range, with name, path, remote id and
                // type.
                CustomFileSpan fileSpan = (CustomFileSpan) span;
                EditorFile editorFile = new EditorFile();
                editorFile.setName(fileSpan.getName());
                editorFile.setPath(fileSpan.getPath());
                editorFile.setRemoteId(fileSpan.getRemoteId());
                editorFile.setType(fileSpan.getType());
                lastStyle = new EditorStyle();
                lastStyle.setStyle(EditorStyle.Style.FILE);
                lastStyle.setEditorFile(editorFile);
                lastStyle.setStartIndex(spannable.getSpanStart(fileSpan));
                lastStyle.setEndIndex(spannable.getSpanEnd(fileSpan));
            }

            // Only spans that produced a style reach the list.
            if (lastStyle != null) {
                editorStyleList.add(lastStyle);
            }

        }

        // The optimizer is given a fixed rule list together with the spannable. Its output, not
        // the raw list, is what gets serialized.
        EditorJSONOptimizer editorJSONOptimizer = new EditorJSONOptimizer();
        ArrayList<Integer> styleRules = new ArrayList<>();
        styleRules.add(2);
        styleRules.add(3);
        styleRules.add(1);
        styleRules.add(3);
        List<EditorStyle> optimizedStyleList = editorJSONOptimizer.applyRule(editorStyleList, styleRules, spannable);
        Gson gson = new Gson();
        return gson.toJson(optimizedStyleList);
    }

    /**
     * Main serializer. It maps each span to an EditorStyle and keeps the full span end, storing
     * the character before that end in the last-character field. It also records nested-list
     * flags, remote ids, hand drawings, strikethrough, relative size and highlight. After
     * optimizing, it may append a closing alignment entry for a final list or alignment style, and
     * it may delete a trailing newline from the builder. EditorHelper then sets list bounds on the
     * entries before Gson writes them.
     */
    public String getJSONFromSpannable1(SpannableStringBuilder spannableNoteBuilder) {
        ArrayList<EditorStyle> editorStyleList = new ArrayList<>();
        EditorStyle lastStyle = null;
        // Snapshot of every span. The branches below only read it, and the builder is edited only
        // after the loop.
        Object[] spans = spannableNoteBuilder.getSpans(0, spannableNoteBuilder.length(), Object.class);
        for (Object span : spans) {
            lastStyle = null;
            if (span instanceof FontFamilySpan) {
                FontFamilySpan fontFamilySpan = (FontFamilySpan) span;
                if (fontFamilySpan.isBold()){
                    lastStyle = createStyle(1);
                    lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(fontFamilySpan));
                }
                else if (fontFamilySpan.isItalic()) {
                    lastStyle = createStyle(2);
                    lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(fontFamilySpan));
                }

                // Bold is tested before italic, so a font span that reports both becomes bold
                // only.
                if (lastStyle != null && spannableNoteBuilder.getSpanEnd(fontFamilySpan) - 1 >= 0) {
                    Character lastUpdatedCharacter = spannableNoteBuilder.charAt(spannableNoteBuilder.getSpanEnd(fontFamilySpan) - 1);
                    if (lastUpdatedCharacter.compareTo('\n') == 0) {
                        // Both branches store the span end unchanged. A bold run over "Hi\n" at
                        // [0,3] is written as [0,3], and the '\n' is kept through
                        // setLastCharacter.
                        lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(fontFamilySpan));
                    } else {
                        lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(fontFamilySpan));
                    }
                    // The character just before the span end goes into the entry, so later steps
                    // can see whether the range ends in a newline.
                    lastStyle.setLastCharacter(lastUpdatedCharacter);
                }
            } else if (span instanceof StyleSpan) {
                StyleSpan styleSpan = (StyleSpan) span;
                if (styleSpan.getStyle() == Typeface.BOLD) {
                    lastStyle = createStyle(1);
                    lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(styleSpan));
                } else if (styleSpan.getStyle() == Typeface.ITALIC) {
                    lastStyle = createStyle(2);
                    lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(styleSpan));
                }

                if (lastStyle != null && spannableNoteBuilder.getSpanEnd(styleSpan) - 1 >= 0) {
                    Character lastUpdatedCharacter = spannableNoteBuilder.charAt(spannableNoteBuilder.getSpanEnd(styleSpan) - 1);
                    if (lastUpdatedCharacter.compareTo('\n') == 0) {
                        lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(styleSpan));
                    } else {
                        lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(styleSpan));
                    }
                    lastStyle.setLastCharacter(lastUpdatedCharacter);
                }
            } else if (span instanceof CustomUnderlineSpan) {
                CustomUnderlineSpan underlineSpan = (CustomUnderlineSpan) span;
                lastStyle = createStyle(3);
                lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(underlineSpan));
                if (spannableNoteBuilder.getSpanEnd(underlineSpan) - 1 >= 0) {
                    Character lastUpdatedCharacter = spannableNoteBuilder.charAt(spannableNoteBuilder.getSpanEnd(underlineSpan) - 1);
                    if (lastUpdatedCharacter.compareTo('\n') == 0) {
                        lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(underlineSpan));
                    } else {
                        lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(underlineSpan));
                    }
                    lastStyle.setLastCharacter(lastUpdatedCharacter);
                }
            }  else if (span instanceof AlignmentSpan) {
                AlignmentSpan alignmentSpan = (AlignmentSpan) span;
                lastStyle = createStyle(4);
                lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(alignmentSpan));

                if (spannableNoteBuilder.getSpanEnd(alignmentSpan) - 1 >= 0) {
                    Character lastUpdatedCharacter = spannableNoteBuilder.charAt(spannableNoteBuilder.getSpanEnd(alignmentSpan) - 1);
                    if (lastUpdatedCharacter.compareTo('\n') == 0) {
                        lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(alignmentSpan));
                    } else {
                        lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(alignmentSpan));
                    }
                    lastStyle.setLastCharacter(lastUpdatedCharacter);
                }
                if(alignmentSpan.getAlignment().name().equals("ALIGN_NORMAL"))
                    lastStyle.setStyleCode(1);
                else if(alignmentSpan.getAlignment().name().equals("ALIGN_CENTER"))
                    lastStyle.setStyleCode(2);
                else if(alignmentSpan.getAlignment().name().equals("ALIGN_OPPOSITE"))
                    lastStyle.setStyleCode(3);
            } else if (span instanceof CustomBulletSpan) {
                CustomBulletSpan bulletSpan = (CustomBulletSpan) span;
                lastStyle = createStyle(6);
                lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(bulletSpan));

                // Bullet and numbered entries carry the span's nested-list flag. Checkbox entries
                // do not.
                lastStyle.setNestedList(bulletSpan.isNestedList());

                if (spannableNoteBuilder.getSpanEnd(bulletSpan) - 1 >= 0) {
                    Character lastUpdatedCharacter = spannableNoteBuilder.charAt(spannableNoteBuilder.getSpanEnd(bulletSpan) - 1);
                    if (lastUpdatedCharacter.compareTo('\n') == 0) {
                        lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(bulletSpan));
                    } else {
                        lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(bulletSpan));
                    }
                    lastStyle.setLastCharacter(lastUpdatedCharacter);
                }
            } else if (span instanceof CustomNumberSpan) {
                CustomNumberSpan numberSpan = (CustomNumberSpan) span;
                lastStyle = createStyle(7);
                // The item number goes into the style code, as in the older serializer.
                lastStyle.setStyleCode(numberSpan.getNumber());

                lastStyle.setNestedList(numberSpan.isNestedList());

                lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(numberSpan));

                if (spannableNoteBuilder.getSpanEnd(numberSpan) - 1 >= 0) {
                    Character lastUpdatedCharacter = spannableNoteBuilder.charAt(spannableNoteBuilder.getSpanEnd(numberSpan) - 1);
                    if (lastUpdatedCharacter.compareTo('\n') == 0) {
                        lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(numberSpan));
                    } else {
                        lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(numberSpan));
                    }
                    lastStyle.setLastCharacter(lastUpdatedCharacter);
                }
            } else if (span instanceof CustomCheckBoxSpan) {
                CustomCheckBoxSpan checkBoxSpan = (CustomCheckBoxSpan) span;
                // Checked state becomes style code 1 and unchecked becomes 0.
                int styleCode = checkBoxSpan.isChecked() ? 1 : 0;
                lastStyle = new EditorStyle();
                lastStyle.setStyle(EditorStyle.Style.CHECK_BOX);
                lastStyle.setStyleCode(styleCode);
                lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(checkBoxSpan));

                if (spannableNoteBuilder.getSpanEnd(checkBoxSpan) - 1 >= 0) {
                    Character lastUpdatedCharacter = spannableNoteBuilder.charAt(spannableNoteBuilder.getSpanEnd(checkBoxSpan) - 1);
                    if (lastUpdatedCharacter.compareTo('\n') == 0) {
                        lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(checkBoxSpan));
                    } else {
                        lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(checkBoxSpan));
                    }
                    lastStyle.setLastCharacter(lastUpdatedCharacter);
                }
            } else if (span instanceof URLSpan ) {
                URLSpan urlSpan = (URLSpan)span;
                // create link url style
                String url = urlSpan.getURL();
                // Skip links that wrap an image
                ImageSpan[] imageSpans = spannableNoteBuilder.getSpans(spannableNoteBuilder.getSpanStart(urlSpan), spannableNoteBuilder.getSpanEnd(urlSpan), ImageSpan.class);
                // Links whose range overlaps an ImageSpan produce no entry.
                if (imageSpans.length == 0) {
                    lastStyle = createStyle(8);
                    EditorUrl editorUrl = new EditorUrl();
                    editorUrl.setUrl(url);
                    lastStyle.setEditorUrl(editorUrl);
                    lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(urlSpan));
                    lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(urlSpan));

                    if (spannableNoteBuilder.getSpanEnd(urlSpan) - 1 >= 0) {
                        Character lastUpdatedCharacter = spannableNoteBuilder.charAt(spannableNoteBuilder.getSpanEnd(urlSpan) - 1);
                        if (lastUpdatedCharacter.compareTo('\n') == 0) {
                            lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(urlSpan));
                        } else {
                            lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(urlSpan));
                        }
                        lastStyle.setLastCharacter(lastUpdatedCharacter);
                    }
                }
            } else if (span instanceof CustomImageSpan) {
                CustomImageSpan imageSpan = (CustomImageSpan) span;
                // Images are created as code 5 through createStyle and, unlike the older
                // serializer, include the remote id.
                lastStyle = createStyle(5);
                EditorImage editorImage = new EditorImage();
                editorImage.setImageFileName(imageSpan.getName());
                editorImage.setImageRemoteId(imageSpan.getRemoteId());
                editorImage.setSourceImagePath(imageSpan.getPath());
                editorImage.setThumpImagePath(imageSpan.getThumpImageFile());
                editorImage.setImageWidth(imageSpan.getImageWidth());
                editorImage.setImageHeight(imageSpan.getImageHeight());
                lastStyle.setImage(editorImage);
                lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(imageSpan));
                lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(imageSpan));
            } else if (span instanceof CustomAudioSpan) {
                CustomAudioSpan audioSpan = (CustomAudioSpan) span;
                EditorAudio editorAudio = new EditorAudio();
                editorAudio.setDuration(audioSpan.getDuration());
                editorAudio.setAudioFileName(audioSpan.getName());
                editorAudio.setAudioPath(audioSpan.getAudioFilePath());
                editorAudio.setAudioPreviewPath(audioSpan.getSource());
                editorAudio.setAudioThumpPath(audioSpan.getAudioThumbPath());
                editorAudio.setAudioRemoteId(audioSpan.getRemoteId());
                lastStyle = new EditorStyle();
                lastStyle.setStyle(EditorStyle.Style.AUDIO);
                lastStyle.setAudio(editorAudio);
                lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(audioSpan));
                lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(audioSpan));
            } else if (span instanceof CustomFileSpan) {
                CustomFileSpan fileSpan = (CustomFileSpan) span;
                EditorFile editorFile = new EditorFile();
                editorFile.setPath(fileSpan.getPath());
                editorFile.setName(fileSpan.getName());
                editorFile.setRemoteId(fileSpan.getRemoteId());
                editorFile.setType(fileSpan.getType());
                lastStyle = new EditorStyle();
                lastStyle.setStyle(EditorStyle.Style.FILE);
                lastStyle.setEditorFile(editorFile);
                lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(fileSpan));
                lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(fileSpan));
            } else if (span instanceof CustomHandDrawSpan) {
                // Hand drawings are serialized only by this method, with name, remote id, paths
                // and size, over the full span range.
                CustomHandDrawSpan handDrawSpan = (CustomHandDrawSpan) span;
                EditorHandDraw editorHandDraw = new EditorHandDraw();
                editorHandDraw.setImageFileName(handDrawSpan.getName());
                editorHandDraw.setImageRemoteId(handDrawSpan.getRemoteId());
                editorHandDraw.setSourceImagePath(handDrawSpan.getPath());
                editorHandDraw.setThumpImagePath(handDrawSpan.getThumpImageFile());
                editorHandDraw.setImageWidth(handDrawSpan.getImageWidth());
                editorHandDraw.setImageHeight(handDrawSpan.getImageHeight());
                lastStyle = new EditorStyle();
                lastStyle.setStyle(EditorStyle.Style.HAND_DRAW);
                lastStyle.setHandDrawImage(editorHandDraw);
                lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(handDrawSpan));
                lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(handDrawSpan));
            } else if (span instanceof StrikethroughSpan) {
                StrikethroughSpan strikethroughSpan = (StrikethroughSpan) span;
                // Strikethrough becomes code 14 and keeps the untrimmed end plus the last
                // character.
                lastStyle = createStyle(14);
                lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(strikethroughSpan));
                if (spannableNoteBuilder.getSpanEnd(strikethroughSpan) - 1 >= 0) {
                    Character lastUpdatedCharacter = spannableNoteBuilder.charAt(spannableNoteBuilder.getSpanEnd(strikethroughSpan) - 1);
                    if (lastUpdatedCharacter.compareTo('\n') == 0) {
                        lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(strikethroughSpan));
                    } else {
                        lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(strikethroughSpan));
                    }
                    lastStyle.setLastCharacter(lastUpdatedCharacter);
                }
            } else if (span instanceof RelativeSizeSpan) {
                RelativeSizeSpan relativeSizeSpan = (RelativeSizeSpan) span;
                lastStyle = createStyle(13);
                // The size multiplier from the span is stored with code 13.
                lastStyle.setRelativeSize(relativeSizeSpan.getSizeChange());
                lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(relativeSizeSpan));
                if (spannableNoteBuilder.getSpanEnd(relativeSizeSpan) - 1 >= 0) {
                    Character lastUpdatedCharacter = spannableNoteBuilder.charAt(spannableNoteBuilder.getSpanEnd(relativeSizeSpan) - 1);
                    if (lastUpdatedCharacter.compareTo('\n') == 0) {
                        lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(relativeSizeSpan));
                    } else {
                        lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(relativeSizeSpan));
                    }
                    lastStyle.setLastCharacter(lastUpdatedCharacter);
                }
            } else if (span instanceof CustomHighlightSpan) {

                CustomHighlightSpan highlightSpan = (CustomHighlightSpan)span;
                lastStyle = createStyle(15);
                lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(highlightSpan));
                // A highlight stores only its code 15 and range. No colour and no last character
                // is written.
                lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(highlightSpan));
            }

            if (lastStyle != null) {
                editorStyleList.add(lastStyle);
            }

        }

        // The same fixed rule list as in the older serializer goes to the optimizer.
        EditorJSONOptimizer editorJSONOptimizer = new EditorJSONOptimizer();
        ArrayList<Integer> styleRules = new ArrayList<>();
        styleRules.add(2);
        styleRules.add(3);
        styleRules.add(1);
        styleRules.add(3);

        List<EditorStyle> optimizedStyleList = editorJSONOptimizer.applyRule(editorStyleList, styleRules, spannableNoteBuilder);
        // The bound is re-read on each pass, so an entry appended inside the loop is visited next
        // as the new final entry.
        for (int i = 0; i < optimizedStyleList.size(); i++) {

            int typeCode = optimizedStyleList.get(i).getStyle();
            // Acts only on bullet (6), numbered (7), checkbox (10) and alignment (4) codes.
            if (typeCode == 6
                    || typeCode == 7
                    || typeCode == 10
                    || typeCode == 4) {

                // Only the final entry of the optimized list can trigger the paragraph check.
                if (i == optimizedStyleList.size() - 1) {
                    // Nothing is done when the final style already reaches the end of the text.
                    if (optimizedStyleList.get(i).getEndIndex() != spannableNoteBuilder.length()) {
                        int styleEndIndex = optimizedStyleList.get(i).getEndIndex();
                        // Two characters remain after the style. For example, with length 10 and a
                        // style ending at 8, a newline at offset 9 adds a left-alignment entry at
                        // [9,9].
                        if (spannableNoteBuilder.length() - styleEndIndex == 2) {
                            if ("\n".equals("" + spannableNoteBuilder.charAt(styleEndIndex + 1))) {
                                // Paragraph Check
                                EditorStyle newLineStyle = new EditorStyle();
                                // This entry is typed with the EditorStyle.Style.ALIGNMENT
                                // constant and given style code 1.
                                newLineStyle.setStyle(EditorStyle.Style.ALIGNMENT);
                                newLineStyle.setStartIndex(styleEndIndex + 1);
                                newLineStyle.setEndIndex(styleEndIndex + 1);
                                newLineStyle.setStyleCode(1);
                                optimizedStyleList.add(newLineStyle);
                            }
                        }

                        // One character remains after the style. For example, with length 10 and a
                        // style ending at 9, a newline at offset 9 adds a code 4 entry, style code
                        // 1, at [10,10].
                        if ((spannableNoteBuilder.length() - styleEndIndex) == 1) {
                            if ("\n".equals("" + spannableNoteBuilder.charAt(styleEndIndex))) {
                                // Paragraph Check
                                EditorStyle newLineStyle = createStyle(4);
                                // The entry sits at the text length, just past the newline.
                                newLineStyle.setStartIndex(styleEndIndex + 1);
                                newLineStyle.setEndIndex(styleEndIndex + 1);
                                newLineStyle.setStyleCode(1);
                                optimizedStyleList.add(newLineStyle);

                            }
                        }
                        // Runs whenever the final style stops short of the text end, whether or
                        // not an entry was added. It may delete the trailing newline after the
                        // offsets above were taken.
                        removeLastListStyleNewLine(spannableNoteBuilder);
                    }
                }
            }
        }
        // A fresh helper is made here, so the one stored in the field is not the one used.
        EditorHelper editorHelper = new EditorHelper(context, noteDataHelper);
        // List bounds are worked out against the builder as it stands now, which may be one
        // character shorter than when the entries were collected.
        optimizedStyleList = editorHelper.setListStylesBound(spannableNoteBuilder, optimizedStyleList);
        Gson gson = new Gson();
        return gson.toJson(optimizedStyleList);
    }

    /**
     * Produces a reduced JSON form and edits the caller's builder first. Each audio span gets a "
     * [MM : SS]" label after it and loses one overlapping alignment span. Each custom image span
     * is removed along with its placeholder character. The spans are then read again, mapped
     * without any newline handling, and sorted by start offset, so the offsets refer to the edited
     * text.
     */
    public String getShortJSONFromSpannable(SpannableStringBuilder spannableNoteBuilder) {
        ArrayList<EditorStyle> editorStyleList = new ArrayList<>();
        EditorStyle lastStyle = null;

        // This first snapshot drives the editing pass. Offsets are re-read for each span, so
        // earlier inserts and deletions are accounted for.
        Object[] spans = spannableNoteBuilder.getSpans(0, spannableNoteBuilder.length(), Object.class);
        for(Object span: spans){
            // Only audio and image spans are handled in this pass.
            if(span instanceof CustomAudioSpan){
                CustomAudioSpan audioSpan = (CustomAudioSpan) span;
                int start = spannableNoteBuilder.getSpanStart(span);
                int end = spannableNoteBuilder.getSpanEnd(span);

                // Alignment spans overlapping the audio range, fetched before the label is
                // inserted.
                AlignmentSpan[] alignmentSpans = spannableNoteBuilder.getSpans(start, end, AlignmentSpan.class);
                if(alignmentSpans.length > 0){
                    // Only the last alignment in the returned array is removed, even when several
                    // overlap.
                    spannableNoteBuilder.removeSpan(alignmentSpans[alignmentSpans.length - 1]);
                }

                // The duration is in milliseconds, as the TimeUnit conversions below assume.
                long duration = audioSpan.getDuration();
                long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
                // Seconds left over after the whole minutes. 125000 ms gives 2 minutes and 125 -
                // 120 = 5 seconds.
                long seconds = TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration));
                // Zero-padded to two digits, so 125000 ms gives " [02 : 05]". Durations of 100
                // minutes or more print more digits.
                String durationString = " ["+String.format("%02d", minutes) + " : " + String.format("%02d", seconds) +"]";

                // The label goes directly after the audio span's end, so later offsets shift by
                // its length.
                spannableNoteBuilder.insert(end, durationString);

            } else if(span instanceof CustomImageSpan){
                // Offsets are read before removal, because getSpanStart returns -1 for a span that
                // is no longer attached.
                int start = spannableNoteBuilder.getSpanStart(span);
                int end = spannableNoteBuilder.getSpanEnd(span);
                // The span is detached first, and its placeholder character is handled next.
                spannableNoteBuilder.removeSpan(span);//Remove ImageSpan
                // Guards charAt against empty text.
                if(!TextUtils.isEmpty(spannableNoteBuilder.toString())) {
                    Character lastUpdatedCharacter = spannableNoteBuilder.charAt(start);
                    // The character is deleted only if it is the object replacement character
                    // U+FFFC. Any other character at that offset stays.
                    if (lastUpdatedCharacter.compareTo('\ufffc') == 0) {
                        spannableNoteBuilder.replace(start, start + 1, "");
                    }
                }
            }
        }

        // Re-read after the edits, so removed image spans are gone and the offsets include the
        // inserted labels.
        spans = spannableNoteBuilder.getSpans(0, spannableNoteBuilder.length(), Object.class);
        for (Object span : spans) {
            lastStyle = null;

            // Unlike the other serializers, no trailing-newline trim and no last character is
            // recorded in this pass.
            if (span instanceof FontFamilySpan) {
                int start = spannableNoteBuilder.getSpanStart(span);
                int end = spannableNoteBuilder.getSpanEnd(span);
                FontFamilySpan fontFamilySpan = (FontFamilySpan) span;

                // Bold wins over italic here as well.
                if (fontFamilySpan.isBold()){
                    lastStyle = createStyle(1);
                    lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(fontFamilySpan));
                    lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(fontFamilySpan));
                }
                else if (fontFamilySpan.isItalic()) {
                    lastStyle = createStyle(2);
                    lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(fontFamilySpan));
                    lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(fontFamilySpan));
                }

            } else if (span instanceof StyleSpan) {
                int start = spannableNoteBuilder.getSpanStart(span);
                int end = spannableNoteBuilder.getSpanEnd(span);
                StyleSpan styleSpan = (StyleSpan) span;
                if (styleSpan.getStyle() == Typeface.BOLD) {
                    lastStyle = createStyle(1);
                    lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(styleSpan));
                    lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(styleSpan));
                } else if (styleSpan.getStyle() == Typeface.ITALIC) {
                    lastStyle = createStyle(2);
                    lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(styleSpan));
                    lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(styleSpan));
                }
            } else if (span instanceof CustomUnderlineSpan) {
                int start = spannableNoteBuilder.getSpanStart(span);
                int end = spannableNoteBuilder.getSpanEnd(span);
                CustomUnderlineSpan underlineSpan = (CustomUnderlineSpan) span;
                lastStyle = createStyle(3);
                lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(underlineSpan));
                lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(underlineSpan));
            }  else if (span instanceof AlignmentSpan) {
                AlignmentSpan alignmentSpan = (AlignmentSpan) span;
                lastStyle = createStyle(4);
                lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(alignmentSpan));
                lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(alignmentSpan));

                // Same 1 / 2 / 3 direction mapping as the other serializers.
                if(alignmentSpan.getAlignment().name().equals("ALIGN_NORMAL"))
                    lastStyle.setStyleCode(1);
                else if(alignmentSpan.getAlignment().name().equals("ALIGN_CENTER"))
                    lastStyle.setStyleCode(2);
                else if(alignmentSpan.getAlignment().name().equals("ALIGN_OPPOSITE"))
                    lastStyle.setStyleCode(3);
            } else if (span instanceof CustomBulletSpan) {
                CustomBulletSpan bulletSpan = (CustomBulletSpan) span;
                lastStyle = createStyle(6);
                lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(bulletSpan));
                lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(bulletSpan));

            } else if (span instanceof CustomNumberSpan) {
                CustomNumberSpan numberSpan = (CustomNumberSpan) span;
                lastStyle = createStyle(7);
                lastStyle.setStyleCode(numberSpan.getNumber());
                lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(numberSpan));
                lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(numberSpan));
            } else if (span instanceof CustomCheckBoxSpan) {
                CustomCheckBoxSpan checkBoxSpan = (CustomCheckBoxSpan) span;
                int styleCode = checkBoxSpan.isChecked() ? 1 : 0;
                lastStyle = new EditorStyle();
                lastStyle.setStyle(EditorStyle.Style.CHECK_BOX);
                lastStyle.setStyleCode(styleCode);
                lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(checkBoxSpan));
                lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(checkBoxSpan));
            } else if (span instanceof URLSpan ) {
                URLSpan urlSpan = (URLSpan)span;
                // create link url style
                String url = urlSpan.getURL();
                // Skip links that wrap an image
                ImageSpan[] imageSpans = spannableNoteBuilder.getSpans(spannableNoteBuilder.getSpanStart(urlSpan), spannableNoteBuilder.getSpanEnd(urlSpan), ImageSpan.class);
                // Links overlapping an ImageSpan are still skipped in this pass.
                if (imageSpans.length == 0) {
                    lastStyle = createStyle(8);
                    EditorUrl editorUrl = new EditorUrl();
                    editorUrl.setUrl(url);
                    lastStyle.setEditorUrl(editorUrl);
                    lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(urlSpan));
                    lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(urlSpan));
                }
            } else if (span instanceof CustomAudioSpan) {
                CustomAudioSpan audioSpan = (CustomAudioSpan) span;
                EditorAudio editorAudio = new EditorAudio();
                editorAudio.setDuration(audioSpan.getDuration());
                editorAudio.setAudioFileName(audioSpan.getName());
                editorAudio.setAudioPath(audioSpan.getAudioFilePath());
                // The preview path is blanked in the short form, and no thumbnail or remote id is
                // set.
                editorAudio.setAudioPreviewPath("");
                lastStyle = new EditorStyle();
                lastStyle.setStyle(EditorStyle.Style.AUDIO);
                lastStyle.setAudio(editorAudio);
                lastStyle.setStartIndex(spannableNoteBuilder.getSpanStart(audioSpan));
                lastStyle.setEndIndex(spannableNoteBuilder.getSpanEnd(audioSpan));
            }

            if (lastStyle != null) {
                editorStyleList.add(lastStyle);
            }

        }

        // Orders entries by start offset. Collections.sort is stable, so entries with equal starts
        // keep their getSpans order.
        Collections.sort(editorStyleList, new Comparator<EditorStyle>() {
            @Override
            public int compare(EditorStyle style1, EditorStyle style2) {
                return Integer.valueOf(style1.getStartIndex()).compareTo(Integer.valueOf(style2.getStartIndex()));
            }
        });
        Gson gson = new Gson();
        return gson.toJson(editorStyleList);
    }

    /**
     * Parses the style JSON and applies bold, italic, underline, alignment, list, checkbox and
     * link spans to the given builder at the stored offsets. The offsets must fit the builder's
     * text. Codes not listed in the switch, such as images, are ignored. addMissingAlignmentSpan
     * then runs even when no styles were applied, so the same builder comes back possibly longer.
     */
    public SpannableStringBuilder getSpannableStringForEditor(SpannableStringBuilder stringBuilder, String styleJSON, String questionHtmlString, long questionId) {
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<EditorStyle>>(){}.getType();
        // TypeToken keeps the ArrayList<EditorStyle> element type past generic erasure, so Gson
        // builds EditorStyle objects rather than plain maps.
        List<EditorStyle> styleList = gson.fromJson(styleJSON, listType);
        SpannableUtils spannableUtils = new SpannableUtils(context);
        // No styles are applied when parsing yields no list or an empty one.
        if (styleList != null && styleList.size() > 0) {
            for (EditorStyle style : styleList) {
                // JSON null elements become null entries, which are skipped here.
                if (style != null) {
                    switch (style.getStyle()) {
                        // Offsets are used exactly as stored, with no newline widening, unlike
                        // getSpannableStringForSync.
                        case 1:
                            spannableUtils.setStyleSpan(stringBuilder, Typeface.BOLD, style.getStartIndex(), style.getEndIndex());
                            break;

                        case 2:
                            spannableUtils.setStyleSpan(stringBuilder, Typeface.ITALIC, style.getStartIndex(), style.getEndIndex());
                            break;

                        case 3:
                            spannableUtils.setUnderlineSpan(stringBuilder, style.getStartIndex(), style.getEndIndex());
                            break;

                        case 4:
                            // A style code outside 1 to 3 adds no alignment.
                            if (style.getStyleCode() == 1)
                                spannableUtils.setLeftAlignment(stringBuilder, style.getStartIndex(), style.getEndIndex());
                            else if (style.getStyleCode() == 2)
                                spannableUtils.setCenterAlignment(stringBuilder, style.getStartIndex(), style.getEndIndex());
                            else if (style.getStyleCode() == 3)
                                spannableUtils.setRightAlignment(stringBuilder, style.getStartIndex(), style.getEndIndex());
                            break;

                        case 6:
                            // List bounds come from the entry when present. Otherwise -1 is passed
                            // for both, which is the value separateListGroup checks span bounds
                            // against.
                            EditorListBound editorListBound = style.getEditorListBound();
                            if(editorListBound != null) {
                                spannableUtils.setBulletSpan(view, stringBuilder, style.getStartIndex(), style.getEndIndex(), editorListBound.getStartBound(), editorListBound.getEndBound());
                            }else {
                                spannableUtils.setBulletSpan(view, stringBuilder, style.getStartIndex(), style.getEndIndex(), -1, -1);
                            }
                            break;
                        case 7:
                            EditorListBound listData = style.getEditorListBound();
                            if(listData != null){
                                // The stored style code is passed back as the item number.
                                spannableUtils.setNumberSpan(view, style.getStyleCode(), stringBuilder, style.getStartIndex(), style.getEndIndex(), listData.getStartBound(), listData.getEndBound());
                            }else {
                                spannableUtils.setNumberSpan(view, style.getStyleCode(), stringBuilder, style.getStartIndex(), style.getEndIndex(), -1, -1);
                            }
                            break;

                        case 10:
                            int styleCode = style.getStyleCode();
                            boolean isChecked = false;
                            // Style code 1 means checked, matching the serializers' isChecked ? 1
                            // : 0. A checked item also gets a strikethrough over the same range.
                            if (styleCode == 1) {
                                isChecked = true;
                                spannableUtils.setStrikethroughSpan(stringBuilder, style.getStartIndex(), style.getEndIndex());
                            }

                            EditorListBound list = style.getEditorListBound();
                            if (list != null)
                                spannableUtils.setCheckBoxSpan(view, stringBuilder, isChecked, style.getStartIndex(), style.getEndIndex(), list.getStartBound(), list.getEndBound());
                            else
                                spannableUtils.setCheckBoxSpan(view, stringBuilder, isChecked, style.getStartIndex(), style.getEndIndex(), -1, -1);
                            break;

                        case 8:
                            // Reads the URL through getEditorUrl, as written by the serializers
                            // for code 8.
                            spannableUtils.setURLSpan(stringBuilder, style.getEditorUrl().getUrl(), style.getStartIndex(), style.getEndIndex());
                            break;
                    }
                }
            }

        }

        // Gives any unaligned text a default alignment and may append newlines.
        addMissingAlignmentSpan(stringBuilder, spannableUtils);

        return stringBuilder;
    }

    /**
     * Rebuilds spans from JSON written with trimmed ends. For inline, alignment and link codes, a
     * range whose end falls on a newline is widened by one to cover it again. List and checkbox
     * codes are applied at their stored offsets without that check. No alignment back-fill runs
     * afterwards.
     */
    public SpannableStringBuilder getSpannableStringForSync(SpannableStringBuilder stringBuilder, String styleJSON, long questionId) {
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<EditorStyle>>(){}.getType();
        List<EditorStyle> styleList = gson.fromJson(styleJSON, listType);
        SpannableUtils spannableUtils = new SpannableUtils(context);
        // Unlike the editor variant, elements are used without a null check.
        if (styleList != null) {
            for (EditorStyle style : styleList) {
                switch (style.getStyle()) {
                    case 1:
                        // Widening example: text "Hi\nyo" with a bold entry [0,2] has '\n' at
                        // offset 2, so bold is set on [0,3].
                        if (style.getEndIndex() < stringBuilder.length()) {
                            Character lastCharacter = stringBuilder.charAt(style.getEndIndex());
                            if (lastCharacter.compareTo('\n') == 0) {
                                spannableUtils.setStyleSpan(stringBuilder, Typeface.BOLD, style.getStartIndex(), style.getEndIndex() + 1);
                            } else {
                                spannableUtils.setStyleSpan(stringBuilder, Typeface.BOLD, style.getStartIndex(), style.getEndIndex());
                            }
                        } else if (style.getEndIndex() == stringBuilder.length()){
                            // An end equal to the length is applied as is. An end beyond the
                            // length skips the style without applying it.
                            spannableUtils.setStyleSpan(stringBuilder, Typeface.BOLD, style.getStartIndex(), style.getEndIndex());
                        }
                        break;
                    case 2:
                        if (style.getEndIndex() < stringBuilder.length()) {
                            Character lastCharacter = stringBuilder.charAt(style.getEndIndex());
                            if (lastCharacter.compareTo('\n') == 0) {
                                spannableUtils.setStyleSpan(stringBuilder, Typeface.ITALIC, style.getStartIndex(), style.getEndIndex() + 1);
                            } else {
                                spannableUtils.setStyleSpan(stringBuilder, Typeface.ITALIC, style.getStartIndex(), style.getEndIndex());
                            }
                        } else if (style.getEndIndex() == stringBuilder.length()){
                            spannableUtils.setStyleSpan(stringBuilder, Typeface.ITALIC, style.getStartIndex(), style.getEndIndex());
                        }
                        break;
                    case 3:
                        if (style.getEndIndex() < stringBuilder.length()) {
                            Character lastCharacter = stringBuilder.charAt(style.getEndIndex());
                            if (lastCharacter.compareTo('\n') == 0) {
                                spannableUtils.setUnderlineSpan(stringBuilder, style.getStartIndex(), style.getEndIndex() + 1);
                            } else {
                                spannableUtils.setUnderlineSpan(stringBuilder, style.getStartIndex(), style.getEndIndex());
                            }
                        } else if (style.getEndIndex() == stringBuilder.length()){
                            spannableUtils.setUnderlineSpan(stringBuilder, style.getStartIndex(), style.getEndIndex());
                        }
                        break;
                    case 4:
                        // Each alignment direction repeats the same widening rule. A style code
                        // outside 1 to 3 is ignored.
                        if (style.getStyleCode() == 1) {
                            if (style.getEndIndex() < stringBuilder.length()) {
                                Character lastCharacter = stringBuilder.charAt(style.getEndIndex());
                                if (lastCharacter.compareTo('\n') == 0) {
                                    spannableUtils.setLeftAlignment(stringBuilder, style.getStartIndex(), style.getEndIndex() + 1);
                                } else {
                                    spannableUtils.setLeftAlignment(stringBuilder, style.getStartIndex(), style.getEndIndex());
                                }
                            } else if (style.getEndIndex() == stringBuilder.length()){
                                spannableUtils.setLeftAlignment(stringBuilder, style.getStartIndex(), style.getEndIndex());
                            }
                        }
                        else if (style.getStyleCode() == 2) {
                            if (style.getEndIndex() < stringBuilder.length()) {
                                Character lastCharacter = stringBuilder.charAt(style.getEndIndex());
                                if (lastCharacter.compareTo('\n') == 0) {
                                    spannableUtils.setCenterAlignment(stringBuilder, style.getStartIndex(), style.getEndIndex() + 1);
                                } else {
                                    spannableUtils.setCenterAlignment(stringBuilder, style.getStartIndex(), style.getEndIndex());
                                }
                            } else if (style.getEndIndex() == stringBuilder.length()){
                                spannableUtils.setCenterAlignment(stringBuilder, style.getStartIndex(), style.getEndIndex());
                            }
                        }
                        else if (style.getStyleCode() == 3) {
                            if (style.getEndIndex() < stringBuilder.length()) {
                                Character lastCharacter = stringBuilder.charAt(style.getEndIndex());
                                if (lastCharacter.compareTo('\n') == 0) {
                                    spannableUtils.setRightAlignment(stringBuilder, style.getStartIndex(), style.getEndIndex() + 1);
                                } else {
                                    spannableUtils.setRightAlignment(stringBuilder, style.getStartIndex(), style.getEndIndex());
                                }
                            } else if (style.getEndIndex() == stringBuilder.length()){
                                spannableUtils.setRightAlignment(stringBuilder, style.getStartIndex(), style.getEndIndex());
                            }
                        }
                        break;
                    case 6:
                        EditorListBound editorListBound = style.getEditorListBound();
                        if(editorListBound != null) {
                            // List ranges are not widened, because the newline check covers only
                            // the inline, alignment and link codes.
                            spannableUtils.setBulletSpan(view, stringBuilder, style.getStartIndex(), style.getEndIndex(), editorListBound.getStartBound(), editorListBound.getEndBound());
                        }else {
                            spannableUtils.setBulletSpan(view, stringBuilder, style.getStartIndex(), style.getEndIndex(), -1, -1);
                        }
                        break;
                    case 7:
                        EditorListBound listData = style.getEditorListBound();
                        if(listData != null){
                            spannableUtils.setNumberSpan(view, style.getStyleCode(), stringBuilder, style.getStartIndex(), style.getEndIndex(), listData.getStartBound(), listData.getEndBound());
                        }else {
                            spannableUtils.setNumberSpan(view, style.getStyleCode(), stringBuilder, style.getStartIndex(), style.getEndIndex(), -1, -1);
                        }
                        break;
                    case 10:
                        int styleCode = style.getStyleCode();
                        boolean isChecked = false;
                        if (styleCode == 1) {
                            isChecked = true;
                            // A checked item gets a strikethrough and a checked box over the same
                            // unwidened range.
                            spannableUtils.setStrikethroughSpan(stringBuilder, style.getStartIndex(), style.getEndIndex());
                        }

                        EditorListBound list = style.getEditorListBound();
                        if( list != null )
                            spannableUtils.setCheckBoxSpan(view, stringBuilder, isChecked, style.getStartIndex(), style.getEndIndex(), list.getStartBound(), list.getEndBound());
                        else
                            spannableUtils.setCheckBoxSpan(view, stringBuilder, isChecked, style.getStartIndex(), style.getEndIndex(), -1, -1);

                        break;
                    case 8:
                        // Links follow the same widening rule as bold.
                        if (style.getEndIndex() < stringBuilder.length()) {
                            Character lastCharacter = stringBuilder.charAt(style.getEndIndex());
                            if (lastCharacter.compareTo('\n') == 0) {
                                spannableUtils.setURLSpan(stringBuilder, style.getEditorUrl().getUrl(), style.getStartIndex(), style.getEndIndex() + 1);
                            } else {
                                spannableUtils.setURLSpan(stringBuilder, style.getEditorUrl().getUrl(), style.getStartIndex(), style.getEndIndex());
                            }
                        } else if (style.getEndIndex() == stringBuilder.length()){
                            spannableUtils.setURLSpan(stringBuilder, style.getEditorUrl().getUrl(), style.getStartIndex(), style.getEndIndex());
                        }
                        break;

                }
            }
        }

        // The same builder instance, now carrying the spans, is returned.
        return stringBuilder;
    }

    /**
     * Inserts a single NUL character at the position, shifting everything after it by one. The
     * position must lie within 0 to length.
     */
    public void insertEmptyCharacter(Editable stringBuilder, int position){
        char emptyChar = '\0';
        // Concatenation turns the char into a one-character String for insert.
        stringBuilder.insert(position, emptyChar+"");
    }

    /**
     * Deletes a trailing newline left by a final list item. A bullet or numbered span that reaches
     * the text end and covers only that last character loses it. A checkbox span reaching the end
     * loses a final newline whatever its length.
     */
    public void removeLastListStyleNewLine(SpannableStringBuilder stringBuilder) {

        int bulletSpanStart = 0;
        int bulletSpanEnd = 0;

        // Querying the empty range at the text end returns the spans that reach it.
        Object spans[] = stringBuilder.getSpans(stringBuilder.length(), stringBuilder.length(), CustomBulletSpan.class);
        Object numberSpansData[] = stringBuilder.getSpans(stringBuilder.length(), stringBuilder.length(), CustomNumberSpan.class);
        CustomCheckBoxSpan[] checkBoxSpans = stringBuilder.getSpans(stringBuilder.length(), stringBuilder.length(), CustomCheckBoxSpan.class);
        // If several bullet spans reach the end, the last one in the array sets the offsets.
        for(Object spanData : spans) {
            if(spanData instanceof CustomBulletSpan) {
                CustomBulletSpan bulletSpan = (CustomBulletSpan)spanData;
                bulletSpanStart = stringBuilder.getSpanStart(bulletSpan);
                bulletSpanEnd = stringBuilder.getSpanEnd(bulletSpan);

            }
        }
        // Numbered spans are scanned after bullets, so a numbered span overrides any bullet
        // offsets. With neither present both stay 0 and nothing is deleted.
        for(Object spanData : numberSpansData){
            if(spanData instanceof CustomNumberSpan){
                CustomNumberSpan numberSpan = (CustomNumberSpan)spanData;
                bulletSpanStart = stringBuilder.getSpanStart(numberSpan);
                bulletSpanEnd = stringBuilder.getSpanEnd(numberSpan);
            }
        }

        // Example: "a\n\n" with a bullet on [2,3] has length 1 ending at the text length on '\n',
        // so the text becomes "a\n".
        if (bulletSpanEnd - bulletSpanStart == 1) {// One Line Detected
            if (stringBuilder.length() == bulletSpanEnd) {
                if ("\n".equals(""+stringBuilder.charAt(bulletSpanEnd - 1))) {
                    // The text is now shorter, so the checkbox check below sees the new length.
                    stringBuilder.replace(bulletSpanEnd - 1, bulletSpanEnd, "");
                }
            }
        }

        // The last checkbox in the array supplies the offsets.
        int checkBoxStart = 0, checkBoxEnd = 0;
        if(checkBoxSpans.length > 0){
            for(CustomCheckBoxSpan checkBoxSpan : checkBoxSpans){
                checkBoxStart = stringBuilder.getSpanStart(checkBoxSpan);
                checkBoxEnd = stringBuilder.getSpanEnd(checkBoxSpan);
            }
            // No one-character limit applies to checkboxes. Any checkbox ending at the text end on
            // a newline loses that newline.
            if (stringBuilder.length() == checkBoxEnd) {
                if ("\n".equals(""+stringBuilder.charAt(checkBoxEnd - 1))) {
                    stringBuilder.replace(checkBoxEnd - 1, checkBoxEnd, "");
                }
            }

        }

    }

    /**
     * Left-aligns each list group as one block. It pairs the start offset of every list span
     * marked as a group start with the end offset of every span marked as a group end, in start
     * order. It then replaces the alignments that overlap each group. Nothing changes when the
     * numbers of starts and ends differ.
     */
    public void separateListGroup(final SpannableStringBuilder stringBuilder, SpannableUtils utils){
        Object[] listSpans = stringBuilder.getSpans(0, stringBuilder.length(), Object.class);
        // The parameter is final so the anonymous comparator can read span offsets from it.
        // Arrays.sort on objects is stable, so spans with equal starts keep their getSpans order.
        Arrays.sort(listSpans, new Comparator<Object>() {
            @Override
            public int compare(Object style1, Object style2) {
                return Integer.valueOf(stringBuilder.getSpanStart(style1)).compareTo(stringBuilder.getSpanStart(style2));
            }
        });

        List<Integer> startIndexList = new ArrayList<>();
        List<Integer> endIndexList = new ArrayList<>();
        // Bullet, numbered and checkbox spans share the same bound rules and feed the same two
        // lists.
        for (Object span:listSpans) {
            if(span instanceof CustomBulletSpan) {
                CustomBulletSpan bulletSpan = (CustomBulletSpan)span;

                // A bound of -1 means no group boundary. Only real bounds add an offset.
                if(bulletSpan.getStartBound() != -1){
                    startIndexList.add(stringBuilder.getSpanStart(bulletSpan));
                }

                if(bulletSpan.getEndBound() != -1){
                    endIndexList.add(stringBuilder.getSpanEnd(bulletSpan));
                }

            }else if(span instanceof CustomNumberSpan) {
                CustomNumberSpan numberSpan = (CustomNumberSpan)span;

                if(numberSpan.getStartBound() != -1){
                    startIndexList.add(stringBuilder.getSpanStart(numberSpan));
                }

                if(numberSpan.getEndBound() != -1){
                    endIndexList.add(stringBuilder.getSpanEnd(numberSpan));
                }

            }else if(span instanceof CustomCheckBoxSpan) {
                CustomCheckBoxSpan checkBoxSpan = (CustomCheckBoxSpan)span;

                if(checkBoxSpan.getStartBound() != -1){
                    startIndexList.add(stringBuilder.getSpanStart(checkBoxSpan));
                }

                if(checkBoxSpan.getEndBound() != -1){
                    endIndexList.add(stringBuilder.getSpanEnd(checkBoxSpan));
                }
            }
        }

        // Unequal counts mean starts and ends cannot be paired, so the builder is left untouched.
        if(startIndexList.size() != endIndexList.size()){
            return;
        }

        // The i-th start is paired with the i-th end. For example, a bullet on [0,4] marked as a
        // start and one on [4,8] marked as an end form a single group [0,8].
        for (int index = 0; index < startIndexList.size(); index++){
            if(endIndexList.size() != 0){
                // Fetched before the new alignment is set, so any span that setLeftAlignment adds
                // is not in this array and survives the removal loop.
                AlignmentSpan[] alignmentSpans = stringBuilder.getSpans(startIndexList.get(index), endIndexList.get(index), AlignmentSpan.class);
                // The group gets one left alignment over its full range.
                utils.setLeftAlignment(stringBuilder, startIndexList.get(index), endIndexList.get(index));

                // Overlapping alignments are removed whole, including any part that lies outside
                // the group.
                for (AlignmentSpan alignmentSpan : alignmentSpans){
                    stringBuilder.removeSpan(alignmentSpan);
                }
            }
        }
    }
}
