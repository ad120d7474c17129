package com.zoho.notebook.nb_core.models.zn;

import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

/**
 * Reads the ZContent element's text as is and writes it back as CDATA, so the note's markup is
 * kept unescaped. A "]]>" inside (a resource's own CDATA content) is split across two sections,
 * as the bookmark description is, so the document stays well-formed and reads back the same.
 */
public class ZContentStringConverter implements Converter<String> {
    @Override
    public String read(InputNode node) throws Exception {
        String value = node.getValue();
        return value == null ? "" : value;
    }

    @Override
    public void write(OutputNode node, String value) throws Exception {
        node.setData(true);
        node.setValue(value == null ? null : value.replace("]]>", "]]]]><![CDATA[>"));
    }
}
