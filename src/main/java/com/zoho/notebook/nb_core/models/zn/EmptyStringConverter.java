package com.zoho.notebook.nb_core.models.zn;

import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

/**
 * Keeps an empty element as an empty string: a missing value reads as "" and null is written as
 * "".
 */
public class EmptyStringConverter implements Converter<String> {
    @Override
    public String read(InputNode node) throws Exception {
        String value = node.getValue();
        return value == null ? "" : value;
    }

    @Override
    public void write(OutputNode node, String value) throws Exception {
        node.setValue(value == null ? "" : value);
    }
}
