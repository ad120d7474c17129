package com.zoho.shapes.util;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.zoho.shapes.ColorProtos;

import java.util.ArrayList;
import java.util.List;

public class TextMergeUtil {


    /*
    * Merge two builders without id of the fields
    * The customMerge is custom for use merge the default props
    * For ex. if the proto contain rgb (enum - 1), type(enum - 2), vertion(enum - 3).. and incoming value contains
    * rgb (enum - 1), type(enum - 2) without required value
    * Then the default protobuf merge will overwrite the existing value. So it should not be done because of setting the value to
    * default value in the getter method.
    *
    * So taking current rgb value it is merged with the incoming value
    *
    */
    public static void customMerge(Message.Builder one, Message two) {
        // Work happens on a copy of two so the incoming message is never altered.
        Message.Builder oldOne = two.toBuilder();
        mergeBuilders(one, oldOne);

        // one's set fields overwrite the copy of two, then one is rebuilt from the result, so one
        // wins where set and two fills the rest.
        oldOne.mergeFrom(one.buildPartial());
        one.clear();
        one.mergeFrom(oldOne.buildPartial());
    }

    private static void mergeBuilders(Message.Builder one, Message.Builder two) {
        Descriptors.FieldDescriptor.Type type;

        List<String> repeatedFieldName = new ArrayList<>();
        repeatedFieldName.add("rgb");
        repeatedFieldName.add("listStyles");
        repeatedFieldName.add("paras");

        for (Descriptors.FieldDescriptor fieldDescriptor : one.getAllFields().keySet()) {

            type = fieldDescriptor.getType();
            // A color in one that has a type replaces the whole color of two instead of merging
            // field by field.
            if (fieldDescriptor.getName().equals("color")) {
                ColorProtos.Color.Builder oneBuilder = (ColorProtos.Color.Builder) one.getFieldBuilder(fieldDescriptor);
                if (one.hasField(fieldDescriptor) && oneBuilder.hasType()) {
                    two.clearField(fieldDescriptor);
                } else {
                    mergeBuilders(oneBuilder, two.getFieldBuilder(fieldDescriptor));
                }

            } else if (fieldDescriptor.isRepeated() && repeatedFieldName.contains(fieldDescriptor.getName())) {
                int oneRepeatFieldCount = one.getRepeatedFieldCount(fieldDescriptor);
                if (oneRepeatFieldCount > 0) {
                    for (int i = 0; i < oneRepeatFieldCount; i++) {
                        // Listed repeated fields from one replace two's list, and are then cleared
                        // from one so the later mergeFrom does not append them a second time.
                        two.setField(fieldDescriptor, one.getField(fieldDescriptor));
                        two.setRepeatedField(fieldDescriptor, i, one.getRepeatedField(fieldDescriptor, i));
                    }
                    one.clearField(fieldDescriptor);
                }
            } else {
                // Only singular message fields are merged recursively; scalars are left for
                // mergeFrom.
                if (type.equals(Descriptors.FieldDescriptor.Type.MESSAGE) && !fieldDescriptor.isRepeated()) {
                    mergeBuilders(one.getFieldBuilder(fieldDescriptor), two.getFieldBuilder(fieldDescriptor));
                }
            }
        }
    }
}
