package com.zoho.notebook.nb_core.xml_parser;

import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.zn.ZNote;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.xml.sax.InputSource;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads a note document (ZNEL) into the ZNote model. Elements the model does not know are skipped.
 */
public class ZNoteParser {

    private final String content;

    public ZNoteParser(String content) {
        this.content = content;
    }

    public ZNote parse() throws Exception {
        Persister persister = new Persister(new AnnotationStrategy());
        return persister.read(ZNote.class, content, false);
    }

    /**
     * True when the input is well-formed XML.
     */
    public static boolean checkXMLvalidity(InputSource input) {
        try {
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input);
            return true;
        } catch (Exception e) {
            Log.logException(e);
            return false;
        }
    }
}
