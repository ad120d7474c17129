/*
 * Converts a note's plain text and a JSON list of style ranges into an HTML-like markup string.
 * The styles are grouped so that each div style starts a new group. Within each group, ranges
 * create Div elements, and bold, italic or underline runs are serialized to XML with the Simple
 * XML Persister and joined with the encoded plain text between them. The finished Content of divs
 * goes through the same StringWriter, which is reset between uses, and the escaped angle brackets
 * and ampersands are then turned back so that the nested run markup becomes real tags. Because
 * that writer is a field, one instance must not run two conversions at the same time.
 */
package com.zoho.notebook.editor.converters;

import android.text.TextUtils;

import com.google.a.c.a_2;
import com.google.a.f;
import com.zoho.notebook.editor.models.DivStyleList;
import com.zoho.notebook.editor.models.EditorStyle;
import com.zoho.notebook.editor.models.styles.Bold;
import com.zoho.notebook.editor.models.styles.Content;
import com.zoho.notebook.editor.models.styles.Div;
import com.zoho.notebook.editor.models.styles.Italics;
import com.zoho.notebook.editor.models.styles.Underline;

import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.core.Persister;

public class HTMLConverter {

    private Persister serializer;
    /**
     * Shared buffer for every serialize call. Its contents are read with getBuffer and then
     * dropped by replacing the writer, so output from an earlier element never reaches the next
     * one.
     */
    private StringWriter writer;

    public HTMLConverter() {
        serializer = new Persister();
        reInitializeOutputStream();
    }

    private void reInitializeOutputStream() {
        writer = new StringWriter();
    }

    /**
     * Takes the text up to the end index of the last style in the list and converts that prefix
     * with the full style list. The list must be non-empty, because get(size - 1) throws
     * otherwise, and that end index must not exceed the length of content.
     */
    public String getHTMLContentForShortDescription(String jsonStrStyle,String content) {
        Type editorStyleListType = new a_2<ArrayList<EditorStyle>>() {}.getType();
        List<EditorStyle> editorStyleList = new f().a(jsonStrStyle, editorStyleListType);
        int count = 0;
        int endIndex = editorStyleList.get(editorStyleList.size() - 1).getEndIndex();
        String subContent = content.substring(count, endIndex);
        return getHTMLForJSONContent(jsonStrStyle, subContent);
    }

    public String getHTMLForJSONContent(String jsonStrStyle,String content) {
        // Starts with an empty writer so that output from an earlier call on this instance is not
        // included.
        reInitializeOutputStream();
        Type editorStyleListType = new a_2<ArrayList<EditorStyle>>() {}.getType();
        List<EditorStyle> editorStyleList = new f().a(jsonStrStyle, editorStyleListType);

        List<DivStyleList> divStyleLists = new ArrayList<>();
        DivStyleList divStyleList = new DivStyleList();

        for (EditorStyle editorStyle : editorStyleList) {
            // style 4 is a div; it opens a new group of styles
            if (editorStyle.getStyle() == 4) {
                divStyleList = new DivStyleList();
                divStyleLists.add(divStyleList);
            }
            divStyleList.addStyle(editorStyle);
        }
        String subContent = "";
        List<Div> divList = new ArrayList<>();
        Div div = new Div();
        int divIndex = 0;
        // divIndex is the cursor into content: text between it and the next run's start is written
        // as plain encoded text. divEndIndex marks where the current div ends.
        int divEndIndex = 0;
        int lastDivEndIndex = 0;
        // Example: content "Hello world" with a div 0–11 of code 2 and a bold run 0–5. The div
        // creates a Div valued "Hello world" and centers it. The bold run adds no prefix, moves
        // divIndex to 5 and appends its XML. Because it is the last style, it also appends "
        // world", and that result replaces the Div's value.
        for (DivStyleList divStyle : divStyleLists) {
            for (int i = 0; i < divStyle.getEditorStyles().size(); i++) {
                EditorStyle exitorDivStyle = divStyle.getEditorStyles().get(i);
                // a style reaching past the last div's end starts a new div
                if (lastDivEndIndex < exitorDivStyle.getEndIndex()) {
                    div = new Div();
                    div.setValue(TextUtils.htmlEncode(content.substring(exitorDivStyle.getStartIndex(), exitorDivStyle.getEndIndex())));
                    divEndIndex = exitorDivStyle.getEndIndex();
                    divIndex = exitorDivStyle.getStartIndex();
                    divList.add(div);
                    subContent = "";
                    lastDivEndIndex = exitorDivStyle.getEndIndex();
                }

                switch (exitorDivStyle.getStyle()) {
                    case 1:
                        if (exitorDivStyle.getStartIndex() - divIndex > 0) {
                            subContent = subContent + TextUtils.htmlEncode(content.substring(divIndex, exitorDivStyle.getStartIndex()));
                        }
                        divIndex = exitorDivStyle.getEndIndex();

                        String temp = content.substring(exitorDivStyle.getStartIndex(), exitorDivStyle.getEndIndex());

                        Bold bold = new Bold(temp);
                        try {
                            serializer.write(bold, writer);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        subContent += writer.getBuffer();

                        // After the group's last style, the text from this run's end to the div's
                        // end is appended so that the tail of the div is kept.
                        if (i == divStyle.getEditorStyles().size() - 1 && divEndIndex != exitorDivStyle.getEndIndex()) {
                            subContent = subContent + TextUtils.htmlEncode(content.substring(exitorDivStyle.getEndIndex(), divEndIndex));
                        }

                        // The writer must be replaced because the whole buffer is appended after
                        // each run; reusing it would repeat this run's markup.
                        reInitializeOutputStream();
                        break;

                    case 2:
                        if (exitorDivStyle.getStartIndex() - divIndex > 0) {
                            subContent = subContent + TextUtils.htmlEncode(content.substring(divIndex, exitorDivStyle.getStartIndex()));
                        }
                        divIndex = exitorDivStyle.getEndIndex();
                        temp = content.substring(exitorDivStyle.getStartIndex(), exitorDivStyle.getEndIndex());
                        Italics italics = new Italics(temp);
                        try {
                            serializer.write(italics, writer);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        subContent += writer.getBuffer();

                        if (i == divStyle.getEditorStyles().size() - 1 && divEndIndex != exitorDivStyle.getEndIndex()) {
                            subContent = subContent + TextUtils.htmlEncode(content.substring(exitorDivStyle.getEndIndex(), divEndIndex));
                        }

                        reInitializeOutputStream();
                        break;

                    case 3:
                        if (exitorDivStyle.getStartIndex() - divIndex > 0) {
                            subContent = subContent + TextUtils.htmlEncode(content.substring(divIndex, exitorDivStyle.getStartIndex()));
                        }
                        divIndex = exitorDivStyle.getEndIndex();
                        temp = content.substring(exitorDivStyle.getStartIndex(), exitorDivStyle.getEndIndex());
                        Underline underline = new Underline(temp);
                        try {
                            serializer.write(underline, writer);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        subContent += writer.getBuffer();

                        if (i == divStyle.getEditorStyles().size() - 1 && divEndIndex != exitorDivStyle.getEndIndex()) {
                            subContent = subContent + TextUtils.htmlEncode(content.substring(exitorDivStyle.getEndIndex(), divEndIndex));
                        }

                        reInitializeOutputStream();
                        break;

                    case 4:
                        // Codes 1 to 3 set left, center or right alignment. Any other code leaves
                        // the Div's alignment unset.
                        if (exitorDivStyle.getStyleCode() == 1) {
                            div.setAlign("left");
                            if (exitorDivStyle.getEndIndex() == exitorDivStyle.getStartIndex()){
                                // An empty left-aligned div gets <br/> as its value; the final
                                // unescape keeps it as a tag.
                                subContent = "<br/>";
                            }
                        } else if (exitorDivStyle.getStyleCode() == 2) {
                            div.setAlign("center");
                        } else if (exitorDivStyle.getStyleCode() == 3) {
                            div.setAlign("right");
                        }
                        break;
                    default:
                        break;
                }
                // A div with no inline runs keeps the encoded text set when it was created.
                // Otherwise the value is replaced with the runs and the plain text between them.
                if (!TextUtils.isEmpty(subContent)) {
                    div.setValue(subContent);
                }
            }
        }
        Content content1 = new Content();
        content1.setDivList(divList);
        try {
            serializer.write(content1, writer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Persister escapes markup inside the Div values, so the run XML comes out as &lt;…&gt;,
        // and these replacements turn it back into tags. Text already escaped by htmlEncode is
        // escaped twice: "<" becomes &amp;lt;, which the &amp; replacement turns back into &lt;,
        // so user text stays escaped. Newlines are removed so the result is a single line.
        return String.valueOf(writer.getBuffer()).replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&amp;", "&").replaceAll("\n", "");
    }
}
