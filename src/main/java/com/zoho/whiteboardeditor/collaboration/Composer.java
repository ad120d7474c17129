/*
 * Applies an ordered list of collaboration operation components to a protobuf message through its
 * descriptors and returns the built result. compose walks the components in order, and each one
 * carries a comma-separated path. composeOperation resolves one path token to a field, by name or
 * by number when the token is all digits, recurses into single sub-messages, and hands repeated
 * fields to handleRepeatedField, which reads the next token as an "arr:N" position. At the end of
 * the path, the operation type decides whether a value is merged from JSON or binary bytes, parsed
 * into a scalar, spliced into existing text, moved or removed. Each level is rebuilt with
 * buildPartial and set back into its parent, so the rebuilt root feeds the next component.
 */
package com.zoho.whiteboardeditor.collaboration;

import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.googlecode.protobuf.format.JsonFormat;
import com.zoho.collaboration.CollaborationProtos.DocumentContentOperation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Composer {
    /**
     * Path tokens made only of digits are looked up as field numbers instead of names, so "3"
     * selects field number 3.
     */
    private static Pattern numberPattern = Pattern.compile("[0-9]+");

    public static void main(String[] args) throws Exception {

    }

    /**
     * Inserts insertMsg at index by copying the field's list, inserting there and replacing the
     * whole field. index may equal the current count, which appends: count 3 and index 3 give a
     * fourth element. Any larger index throws, with the base message in the text.
     */
    private static Object addRepeatedField(Message.Builder message, Descriptors.FieldDescriptor field,
                                           Object insertMsg, int index) throws Exception, IndexOutOfBoundsException {
        int maxIndex = message.getRepeatedFieldCount(field);

        if (maxIndex < index) {
            throw indexOutOfBoundsException("the list {0}:{1} contains {2} many times. {3} > {4} the base message is {5} ", field
                    .toProto().getName(), String.valueOf(insertMsg), String.valueOf(maxIndex), String.valueOf(index), String.valueOf(maxIndex), message.clone()
                    .buildPartial().toString());
        }
        maxIndex = maxIndex + 1;

        if (maxIndex == index) { // INSERT AT LAST
            message.addRepeatedField(field, insertMsg);
            return message.buildPartial();
        }
        List stored = (List) message.getField(field);
        List updated = new ArrayList();
        updated.addAll(stored);
        updated.add(index, insertMsg);
        message.setField(field, updated);
        return message.buildPartial();
    }

    /**
     * Components are applied strictly in list order, each to the message produced by the previous
     * one. For a path such as "proto,items,arr:2,name:5", the first token is discarded whatever it
     * is, "items" is resolved on the root and the rest is consumed recursively. The final build()
     * throws if required fields are still missing, unlike the buildPartial calls used in between.
     */
    public static Message compose(List<DocumentContentOperation.Component> components, Message.Builder message, IHelpReadThemeFile helper) throws Exception {
        Message.Builder builder = message;
        Iterator<DocumentContentOperation.Component> itrr = components.iterator();

        while (itrr.hasNext()) {
            DocumentContentOperation.Component component = itrr.next();
            String fieldName = component.getFields();
            StringTokenizer tokenizer = new StringTokenizer(fieldName, ","); // proto name
            tokenizer.nextToken(); //"proto"
            if (tokenizer.hasMoreTokens()) {
                // The returned object is always a Message from buildPartial; turning it back into
                // a builder lets the next component start from it.
                Message composed = (Message) composeOperation(builder, tokenizer, tokenizer.nextToken(), component, helper);
                builder = composed.toBuilder();
            } else {
                // A path naming only the root makes a delete replace the whole message with an
                // empty one of the same type. If it is the last component, the loop stops instead
                // and the current message is kept.
                if ((component.getOpType() == DocumentContentOperation.Component.OperationType.DELETE) || component.getOpType() == DocumentContentOperation.Component.OperationType.REORDER_DELETE) {
                    if (itrr.hasNext()) {
                        builder = builder.buildPartial().newBuilderForType();
                    } else {
                        //Can't delete base proto
                        break;
                    }

                } else if (component.getOpType() == DocumentContentOperation.Component.OperationType.CUSTOM) {
                    // custom operations are not applied to the base message
                } else if ((component.getOpType() == DocumentContentOperation.Component.OperationType.INSERT || component.getOpType() == DocumentContentOperation.Component.OperationType.REORDER_INSERT)) {
                    //no object has been created yet
                    hybridMerge(component, builder);
                }
            }
        }

        return builder.build();
    }

    /**
     * Resolves one path token on builder, applies the rest of the path below it and returns the
     * rebuilt message of builder's type. A token may carry a suffix after ":" (a text offset),
     * which is dropped for the lookup, so "name:5" looks up "name". An unknown name or number
     * throws ParseException.
     */
    private static Object composeOperation(Message.Builder builder, StringTokenizer fields, String fieldName,
                                           DocumentContentOperation.Component component, IHelpReadThemeFile helper) throws Exception, ParseException, IndexOutOfBoundsException {

        DocumentContentOperation.Component.OperationType operation = component.getOpType();
        Descriptors.Descriptor descriptor = builder.getDescriptorForType();

        fieldName = fieldName.trim();

        String lookupName = fieldName.indexOf(":") == -1 ? fieldName : fieldName.substring(0, fieldName.indexOf(":")).trim();
        Descriptors.FieldDescriptor field = numberPattern.matcher(lookupName).matches() ? descriptor.findFieldByNumber(handleFieldNumber(lookupName)) : descriptor.findFieldByName(lookupName);
        if (field == null) {
            throw parseException("Message {0} has no field {1}", descriptor.getFullName(), fieldName);
        }

        boolean hasMoreFields = fields.hasMoreTokens();
        // A singular sub-message with a deeper path: its current value, or a fresh builder, is
        // edited recursively and then written back by handleMessage.
        if (field.getType().getJavaType() == Descriptors.FieldDescriptor.JavaType.MESSAGE && !field.isRepeated()) {

            if (hasMoreFields) {
                Message intermediate = (Message) builder.getField(field);
                Message.Builder nextBuilder = builder.newBuilderForField(field);
                Object secondary = composeOperation(intermediate != null ? intermediate.toBuilder() : nextBuilder, fields
                        , fields.nextToken(), component, helper);
                return handleMessage(builder, field, secondary, operation, hasMoreFields);
            } else {
                // At a singular sub-message leaf the operation works on a copy of the current
                // value, so INSERT and a non-replacing UPDATE merge into what is already there.
                Message intermediate = (Message) builder.getField(field);
                Message.Builder nextBuilder = builder.newBuilderForField(field);
                if (intermediate != null) {
                    nextBuilder = intermediate.toBuilder();
                }
                switch (operation) {
                    case INSERT:
                    case REORDER_INSERT:
                        hybridMerge(component, nextBuilder);
                        builder.setField(field, nextBuilder.buildPartial());
                        break;
                    case UPDATE:
                        // With replace set, the old sub-message is discarded and only the given
                        // value is merged into a fresh builder.
                        if (component.getValue().getReplace()) {
                            Message.Builder replaceMsg = builder.newBuilderForField(field);
                            hybridMerge(component, replaceMsg);
                            builder.setField(field, replaceMsg.buildPartial());
                        } else {
                            // deleteData is a JSON object naming fields to clear before the merge,
                            // so one update can both remove and set fields of the same
                            // sub-message.
                            if (component.getValue().hasDeleteData()) {
                                String data = component.getValue().getDeleteData();
                                if (data != null && data.length() > 0) {
                                    JSONObject delete_data = new JSONObject(data);
                                    deleteDataFromBuilder(nextBuilder, delete_data);
                                }
                            }
                            hybridMerge(component, nextBuilder);
                            builder.setField(field, nextBuilder.buildPartial());
                        }
                        break;
                    case TEXT:
                        // TEXT edits are delegated to TextComposer together with helper, and the
                        // message it returns replaces the field.
                        Message msg = TextComposer.composeText(nextBuilder, component, helper);
                        builder.setField(field, msg);
                        break;
                    case DELETE:
                    case REORDER_DELETE:
                        // DELETE clears the field, leaving the sub-message at its default.
                        builder.clearField(field);
                        break;
                    case CUSTOM:
                        break;
                    default:
                        break;
                }
                return builder.buildPartial();
            }
        } else if ((field.getType().getJavaType() != Descriptors.FieldDescriptor.JavaType.MESSAGE)) {
            // A singular scalar field must end the path, so a path like "count,extra" throws here.
            if (!field.isRepeated() && fields.hasMoreTokens()) {
                throw parseException("Fields exists even after reaching a primitive field. {0} ", component.getFields());
            }
        }
        // Repeated fields, of message or scalar type, take the next token as their position.
        if (field.isRepeated()) {
            return handleRepeatedField(builder, fields, field, fieldName, component, helper);
        }
        return handlePrimitiveField(builder, field, fieldName, getPrimitiveFieldValue(component), operation);
    }

    /**
     * Clears the fields named by the keys of delete_data, recursing into nested objects. For
     * example, {"style":{"color":1},"name":true} clears style.color and name and keeps the rest of
     * style. A non-object value only marks its field; its content is ignored. Keys are field names
     * only, never numbers, and an unknown key throws.
     */
    private static void deleteDataFromBuilder(Message.Builder builder, JSONObject delete_data) throws Exception {
        Iterator<String> itrr = delete_data.keys();
        Descriptors.Descriptor descriptor = builder.getDescriptorForType();
        while (itrr.hasNext()) {
            String key = itrr.next();
            Object object = delete_data.get(key);
            Descriptors.FieldDescriptor field = descriptor.findFieldByName(key);
            if (field == null) {
                throw parseException("Message {0} has no field {1}", descriptor.getFullName(), key);
            }
            if (object instanceof JSONObject) {
                // Nested JSON may only descend into a singular message field; repeated or scalar
                // fields throw.
                if (field.getJavaType() != Descriptors.FieldDescriptor.JavaType.MESSAGE || field.isRepeated()) {
                    throw parseException("Field {0} is not a single message field", key);
                }
                Message msg = (Message) builder.getField(field);
                Message.Builder builder1 = msg.toBuilder();
                deleteDataFromBuilder(builder1, (JSONObject) object);
                builder.setField(field, builder1.buildPartial());
            } else {
                builder.clearField(field);
            }
        }
    }

    /**
     * Removes the element at index from a copy of the list and sets the copy back, so the stored
     * list itself is not changed in place. index must be below the current count, so an empty list
     * always throws.
     */
    private static Object deleteRepeatedField(Message.Builder message, Descriptors.FieldDescriptor field,
                                              Object deleteMsg, int index) throws Exception, IndexOutOfBoundsException {
        int maxIndex = message.getRepeatedFieldCount(field);
        if (maxIndex <= index) {
            throw indexOutOfBoundsException("the list contains {0} many times. {1} > {2}, the base message is {3}"
                    , String.valueOf(maxIndex), String.valueOf(index), String.valueOf(maxIndex), message.clone().buildPartial().toString());
        }
        List stored = (List) message.getField(field);
        List updated = new ArrayList();
        updated.addAll(stored);
        updated.remove(index);
        message.setField(field, updated);
        return message.buildPartial();
    }

    /**
     * Copies subMessage into a fresh builder of the field's type and returns true when no field of
     * that copy is set.
     */
    private static boolean fieldValueIsEmpty(Message.Builder builder, Descriptors.FieldDescriptor field, Object subMessage) throws Exception {
        Message.Builder anotherBuilder = builder.newBuilderForField(field);
        anotherBuilder.mergeFrom((Message) subMessage);
        Map<Descriptors.FieldDescriptor, Object> allFields = anotherBuilder.getAllFields();
        Set<Descriptors.FieldDescriptor> keySet = allFields.keySet();
        for (Descriptors.FieldDescriptor subField : keySet) {
            if (anotherBuilder.hasField(subField)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the component's text value. When that is empty, it decodes the binary value as a
     * message of builder's type and prints it as JSON; with neither present, the empty text is
     * returned unchanged.
     */
    private static String getFieldValue(DocumentContentOperation.Component component, Message.Builder builder) throws Exception {
        DocumentContentOperation.Component.Value value = component.getValue();
        if (value == null) {
            return null;
        }

        String field_value = value.getValue();
        if (field_value == null || field_value.isEmpty()) {
            DocumentContentOperation.Component.Value.InBytes inBytes = value.getInBytes();
            if (inBytes.hasValue()) {
                // The clone only supplies the message type; its contents are not carried into the
                // new builder.
                Message.Builder newBuilder = builder.clone().buildPartial().newBuilderForType();
                newBuilder.mergeFrom(inBytes.getValue().toByteArray());
                Message next = newBuilder.build();
                field_value = JsonFormat.printToString(next);
            }
        }
        return field_value;
    }

    /**
     * The digit-only check upstream leaves overflow as the main failure here, e.g. "99999999999",
     * which becomes a ParseException.
     */
    private static int handleFieldNumber(String fieldName) throws ParseException {
        try {
            return Integer.parseInt(fieldName);
        } catch (NumberFormatException e) {
            throw parseException("Invalid field number {0}", fieldName);
        }
    }

    /**
     * Fills {0}, {1} and so on with args in order. quoteReplacement keeps "$" or "\" in an
     * argument literal. Arguments without a matching placeholder are dropped, such as a third
     * argument passed to a two-placeholder message.
     */
    private static String getMsg(String message, String... args) {
        if (args == null || args.length == 0) {
            return message;
        }

        for (int i = 0; i < args.length; i++) {
            String wildcard = "\\{" + i + "\\}";
            message = message.replaceAll(wildcard, Matcher.quoteReplacement(args[i]));
        }

        return message;
    }

    /**
     * Works like getFieldValue, but the binary fallback is read as UTF-8 text instead of being
     * parsed as a message.
     */
    private static String getPrimitiveFieldValue(DocumentContentOperation.Component component) throws Exception {
        DocumentContentOperation.Component.Value value = component.getValue();
        if (value == null) {
            return null;
        }

        String field_value = value.getValue();
        if (field_value == null || field_value.isEmpty()) {
            DocumentContentOperation.Component.Value.InBytes inBytes = value.getInBytes();
            if (inBytes.hasValue()) {
                field_value = inBytes.getValue().toStringUtf8();
            }
        }
        return field_value;
    }

    /**
     * Accepts only "true" or "false", in any letter case; "1" or "yes" throw.
     */
    private static boolean handleBoolean(Descriptors.FieldDescriptor field, String fieldValue) throws ParseException {
        boolean value;
        if (fieldValue.equalsIgnoreCase("true")) {
            value = true;
        } else if (fieldValue.equalsIgnoreCase("false")) {
            value = false;
        } else {
            throw parseException("Expected true/false for field {0}:{1}", field.toProto().getName(), fieldValue);
        }
        return value;
    }

    /**
     * Values that overflow to infinity, such as "1e400", and the literal "NaN" are rejected, as
     * well as text that does not parse.
     */
    private static double handleDouble(Descriptors.FieldDescriptor field, String fieldValue) throws ParseException {
        try {
            double value = Double.parseDouble(fieldValue);
            if (Double.isInfinite(value)) {
                throw parseException("Error while parsing double field - Infinite Number Exception {0}:{1} "
                        , field.toProto().getName(), fieldValue);
            } else if (Double.isNaN(value)) {
                throw parseException("Error while parsing double field - Not a Number Exception {0}:{1} ",
                        field.toProto().getName(), fieldValue);
            }
            return value;
        } catch (NumberFormatException e) {
            throw parseException("Error while parsing double field {0} , {1} "
                    , field.toProto().getName(), fieldValue, e.getMessage());
        }
    }

    /**
     * Looks the value up by its exact declared name and returns the descriptor, which setField
     * accepts for enum fields; numeric text finds no value and throws.
     */
    private static Object handleEnum(Descriptors.FieldDescriptor field, String fieldValue) throws ParseException {
        Descriptors.EnumValueDescriptor value = field.getEnumType().findValueByName(fieldValue);
        if (value == null) {
            throw parseException("Enum Type {0} has no value named {1}"
                    , field.toProto().getName(), fieldValue);
        }
        return value;
    }

    /**
     * Float overflows sooner than double: "1e39" becomes infinity and is rejected.
     */
    private static float handleFloat(Descriptors.FieldDescriptor field, String fieldValue) throws ParseException {
        try {
            float value = Float.parseFloat(fieldValue);
            if (Float.isInfinite(value)) {
                throw parseException("Error while parsing float field - Infinite Number Exception {0}:{1}", field
                        .toProto().getName(), fieldValue);
            } else if (Float.isNaN(value)) {
                throw parseException("Error while parsing float field - Not a Number Exception {0}:{1}",
                        field.toProto().getName(), fieldValue);
            }
            return value;
        } catch (NumberFormatException e) {
            throw parseException("Error while parsing float field {0}:{1} - {2} ", field.toProto().getName()
                    , fieldValue, e.getMessage());
        }
    }

    /**
     * Used for every 32-bit type, unsigned ones included, so text above 2147483647 or below
     * -2147483648 throws. It also parses path positions and text offsets.
     */
    private static int handleInt(Descriptors.FieldDescriptor field, String fieldValue) throws ParseException {
        int value;
        try {
            value = Integer.parseInt(fieldValue);
        } catch (NumberFormatException e) {
            throw parseException("Error while parsing integer field {0} , {1} ", field.toProto().getName(),
                    fieldValue, e.getMessage());
        }
        return value;
    }

    /**
     * All 64-bit types, unsigned included, are limited to the signed long range.
     */
    private static long handleInt64(Descriptors.FieldDescriptor field, String fieldValue) throws ParseException {
        try {
            long value = Long.parseLong(fieldValue);
            return value;
        } catch (NumberFormatException e) {
            throw parseException("Error while parsing long field {0}:{1} - {2} ", field.toProto().getName()
                    , fieldValue, e.getMessage());
        }
    }

    /**
     * Writes the rebuilt sub-message back into its parent field and returns the parent rebuilt
     * with buildPartial.
     */
    private static Object handleMessage(Message.Builder builder, Descriptors.FieldDescriptor field, Object secondary,
                                        DocumentContentOperation.Component.OperationType operation, boolean hasMoreFields) throws Exception {
        builder.setField(field, secondary);
        return builder.buildPartial();
    }

    /**
     * INSERT, REORDER_INSERT and UPDATE parse and set the value, splicing it into existing text
     * when the token has an offset. Any other operation, DELETE included, clears the field.
     */
    private static Object handlePrimitiveField(Message.Builder message, Descriptors.FieldDescriptor field, String fieldName,
                                               String fieldValue, DocumentContentOperation.Component.OperationType operation) throws Exception, ParseException {
        if (operation == DocumentContentOperation.Component.OperationType.INSERT
                || operation == DocumentContentOperation.Component.OperationType.REORDER_INSERT
                || operation == DocumentContentOperation.Component.OperationType.UPDATE) {
            Object value = handlePrimitiveField(field, fieldValue);
            value = mergeValueIfNecessary(message, field, fieldName, value);
            message.setField(field, value);
        } else {
            message.clearField(field);
        }
        return message.buildPartial();
    }

    /**
     * Converts text into the Java type that setField expects for the field; types without a case,
     * such as string, keep the raw text.
     */
    private static Object handlePrimitiveField(Descriptors.FieldDescriptor field, String fieldValue) throws ParseException {
        Object value = fieldValue;
        switch (field.getType()) {
            case INT32:
            case SINT32:
            case SFIXED32:
            case UINT32:
            case FIXED32:
                value = handleInt(field, fieldValue);
                break;
            case INT64:
            case SINT64:
            case SFIXED64:
            case UINT64:
            case FIXED64:
                value = handleInt64(field, fieldValue);
                break;
            case FLOAT:
                value = handleFloat(field, fieldValue);
                break;
            case DOUBLE:
                value = handleDouble(field, fieldValue);
                break;
            case BOOL:
                value = handleBoolean(field, fieldValue);
                break;
            case ENUM:
                value = handleEnum(field, fieldValue);
                break;
            default:
                break;
        }
        return value;
    }

    /**
     * Consumes the position token after a repeated field: "arr:2" gives index 2, anything before
     * "arr:" is ignored and spaces are trimmed. It then builds the element (secondary). At the end
     * of the path it dispatches the operation; with a deeper path it writes the edited element
     * back at index.
     */
    private static Object handleRepeatedField(Message.Builder builder, StringTokenizer fields,
                                              Descriptors.FieldDescriptor field, String fieldName,
                                              DocumentContentOperation.Component component, IHelpReadThemeFile helper) throws Exception, ParseException {

        String positions = fields.nextToken();
        boolean hasMoreFields = fields.hasMoreTokens();
        int indx = positions.indexOf("arr:");
        if (indx == -1) {
            throw parseException("Position not specified properly for the field {0}:{1} pos - {2}",
                    field.toProto().getName(), "" + fieldName, positions);
        }
        positions = positions.substring(indx + 4, positions.length()).trim();
        int index = handleInt(field, positions);
        if (index < 0) {
            throw indexOutOfBoundsException("Position {0} is negative for the field {1}", String.valueOf(index),
                    field.toProto().getName());
        }
        DocumentContentOperation.Component.OperationType operation = component.getOpType();
        Object secondary = null;

        if (field.getType().getJavaType() == Descriptors.FieldDescriptor.JavaType.MESSAGE) {
            Message.Builder repeatedMessageBuilder = builder.newBuilderForField(field);
            // With a deeper path, the existing element at index is edited, or a fresh one when
            // index is at or past the end. For example, a list with 2 entries and index 2 starts a
            // new element.
            if (fields.hasMoreTokens()) {
                Object newField = null;
                if (builder.getRepeatedFieldCount(field) > index) {

                    repeatedMessageBuilder = ((Message) builder.getRepeatedField(field, index)).toBuilder();
                }
                newField = composeOperation(repeatedMessageBuilder, fields, fields.nextToken(), component,
                        helper);
                secondary = newField;
            } else if ((operation == DocumentContentOperation.Component.OperationType.REORDER_INSERT) || (operation == DocumentContentOperation.Component.OperationType.INSERT)) {
                hybridMerge(component, repeatedMessageBuilder);
                secondary = repeatedMessageBuilder.buildPartial();
            } else if (operation == DocumentContentOperation.Component.OperationType.UPDATE) {
                // An update merges into the existing element unless replace is set or no element
                // exists at index; in those cases the value alone forms the new element.
                if (!component.getValue().getReplace() && builder.getRepeatedFieldCount(field) > index) {
                    repeatedMessageBuilder = ((Message) builder.getRepeatedField(field, index)).toBuilder();
                }
                hybridMerge(component, repeatedMessageBuilder);
                secondary = repeatedMessageBuilder.buildPartial();
            } else {
                // Other operations, such as DELETE or REORDER, only need an empty element, which
                // the dispatch below does not read.
                secondary = repeatedMessageBuilder.buildPartial();
            }
        } else if ((operation == DocumentContentOperation.Component.OperationType.REORDER_INSERT) || (operation == DocumentContentOperation.Component.OperationType.INSERT)
                || operation == DocumentContentOperation.Component.OperationType.UPDATE) {
            // A scalar element is parsed only for insert and update; for other operations
            // secondary stays null.
            secondary = handlePrimitiveField(field, getPrimitiveFieldValue(component));
        }

        // With a deeper path, or for an operation not listed in the switch, the element at index
        // is overwritten; with a deeper path it is appended when index equals the count.
        // setRepeatedField throws if index is beyond that.
        if (!hasMoreFields) {
            switch (operation) {
                case INSERT:
                case REORDER_INSERT:
                    return addRepeatedField(builder, field, secondary, index);
                case DELETE:
                case REORDER_DELETE:
                    return deleteRepeatedField(builder, field, secondary, index);
                case UPDATE:
                    return mergeRepeatedField(builder, field, secondary, index);
                case REORDER:
                    // getNi gives the target position, and index is the element's current
                    // position.
                    return reorderRepeatedField(builder, field, index, component.getNi());
                default:
                    break;
            }
        }
        if (hasMoreFields && index == builder.getRepeatedFieldCount(field)) {
            builder.addRepeatedField(field, secondary);
        } else {
            builder.setRepeatedField(field, index, secondary);
        }
        return builder.buildPartial();
    }

    /**
     * Parses json into an emptied copy of builder so that only the given fields are set, then
     * merges with protobuf merge rules. Set scalars overwrite, sub-messages merge field by field
     * and repeated fields are appended, so existing [a] plus JSON [b] gives [a, b]. build() throws
     * if the parsed part lacks required fields.
     */
    private static void hybridMerge(String json, Message.Builder builder) throws JsonFormat.ParseException {
        Message.Builder newBuilder = builder.clone();
        newBuilder.clear();
        JsonFormat.merge(json, newBuilder);
        builder.mergeFrom(newBuilder.build());
    }

    private static IndexOutOfBoundsException indexOutOfBoundsException(String message, String... args) {
        return new IndexOutOfBoundsException(getMsg(message, args));
    }

    /**
     * Overwrites the element at index with mergeMsg, which handleRepeatedField has already merged
     * with the old element when needed. index must be below the count.
     */
    private static Object mergeRepeatedField(Message.Builder message, Descriptors.FieldDescriptor field,
                                             Object mergeMsg, int index) throws Exception, IndexOutOfBoundsException {
        int maxIndex = message.getRepeatedFieldCount(field);
        if (maxIndex <= index) {
            throw indexOutOfBoundsException("the list {0} contains {1} many times. {2} > {3}.  the base message is {4} ",
                    field.toProto().getName(), String.valueOf(maxIndex), String.valueOf(index), String.valueOf(maxIndex),
                    message.clone().buildPartial().toString());
        }
        message.setRepeatedField(field, index, mergeMsg);
        return message.buildPartial();
    }

    /**
     * For a string field whose token carries an offset, inserts the new text into the current
     * value at that character offset: "Hello" with token "title:5" and value " world" gives "Hello
     * world". Offsets run from 0 to the current length inclusive. Other types, and tokens without
     * ":", return the value unchanged.
     */
    private static Object mergeValueIfNecessary(Message.Builder builder, Descriptors.FieldDescriptor field, String fieldName,
                                                Object value) throws Exception, ParseException {
        if (field.getType() != Descriptors.FieldDescriptor.Type.STRING) {
            return value;
        }

        int index = fieldName.indexOf(":");
        if (index == -1) {
            return value;
        }

        index = index + 1;
        int i = handleInt(field, fieldName.substring(index, fieldName.length()).trim());

        String old_str = (String) builder.getField(field);
        if (i < 0 || i > old_str.length()) {
            throw indexOutOfBoundsException("Position {0} is outside the text of field {1} with length {2}",
                    String.valueOf(i), field.toProto().getName(), String.valueOf(old_str.length()));
        }
        StringBuilder stringBuilder = new StringBuilder(old_str);
        stringBuilder.insert(i, value);
        return stringBuilder.toString();
    }

    private static ParseException parseException(String message, String... args) {
        return new ParseException(getMsg(message, args));
    }

    /**
     * Moves one element by removing it at oldIndex and inserting it at newIndex in the shortened
     * list, so [a, b, c, d] with old 0 and new 2 gives [b, c, a, d]. Both indices must be below
     * the current count.
     */
    private static Object reorderRepeatedField(Message.Builder builder, Descriptors.FieldDescriptor field, int oldIndex,
                                               int newIndex) throws Exception, IndexOutOfBoundsException {
        int maxIndex = builder.getRepeatedFieldCount(field);
        if (newIndex < 0 || oldIndex < 0) {
            throw indexOutOfBoundsException("Negative position {0}(oldIndex) {1}(newIndex)",
                    String.valueOf(oldIndex), String.valueOf(newIndex));
        }
        if (maxIndex <= newIndex) {
            throw indexOutOfBoundsException("the list contains {0} many times. {1}(newIndex) > {2}",
                    String.valueOf(maxIndex), String.valueOf(newIndex), String.valueOf(maxIndex));
        }

        if (maxIndex <= oldIndex) {
            throw indexOutOfBoundsException("the list contains {0} many times. {1}(oldIndex) > {2}",
                    String.valueOf(maxIndex), String.valueOf(oldIndex), String.valueOf(maxIndex));
        }

        List item = (List) builder.getField(field);
        List field1 = new ArrayList();
        field1.addAll(item);
        Object getObject = field1.remove(oldIndex);
        field1.add(newIndex, getObject);
        builder.setField(field, field1);
        return builder.buildPartial();
    }

    /**
     * Binary data in inBytes takes precedence over the JSON text. It is parsed as a message of
     * builder's type into an emptied copy and merged with the same rules as the JSON overload.
     */
    private static void hybridMerge(DocumentContentOperation.Component component, Message.Builder builder) throws JsonFormat.ParseException, InvalidProtocolBufferException {
        if (component.getValue().hasInBytes()) {
            Message.Builder newBuilder = builder.clone();
            newBuilder.clear().mergeFrom(component.getValue().getInBytes().getValue());
            builder.mergeFrom(newBuilder.build());
        } else {
            hybridMerge(component.getValue().getValue(), builder);
        }
    }

    /**
     * Extends IOException, so callers catching IOException also receive the path, value and field
     * lookup errors raised here.
     */
    public static class ParseException
            extends IOException {
        public ParseException(String message) {
            super(message);
        }

    }

}
