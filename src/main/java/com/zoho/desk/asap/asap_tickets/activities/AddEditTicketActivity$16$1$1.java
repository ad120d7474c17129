/*
 * Receives a department's ticket form sections and builds the form once for each time the
 * fields-ready flag was reset. If pre-fill entries are cached for the department, each form field
 * is matched to an entry by API name, with a contactId field looked up under contactName. The
 * matched value is checked against the field type, and a message is logged when the check fails.
 * The cache entry is then replaced with the matched entries only, in form order. After that the
 * activity builds the form fields, clears data loading and refreshes its options menu. An
 * exception hides the progress bar and scroll view instead.
 */
package com.zoho.desk.asap.asap_tickets.activities;

import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.api.response.TicketSection;
import com.zoho.desk.asap.asap_tickets.utils.FieldUtil;
import com.zoho.desk.asap.asap_tickets.utils.PreFillTicketField;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Created by the products observer for one department; this$1.this$0 supplies both the activity
 * and val$departmentId used throughout.
 */
final class AddEditTicketActivity$16$1$1 implements Observer {
    final /* synthetic */ AddEditTicketActivity$16$1 this$1;

    public AddEditTicketActivity$16$1$1(AddEditTicketActivity$16$1 addEditTicketActivity$16$1) {
        this.this$1 = addEditTicketActivity$16$1;
    }

    /**
     * On success, the data is an ArrayList of TicketSection that feeds both the pre-fill matching
     * and buildFormFields.
     */
    public void onChanged(@Nullable Object obj) {
        DeskModelWrapper deskModelWrapper = (DeskModelWrapper) obj;
        // An error returns before the ready flag is set, so a later successful result can still
        // build the form.
        if (deskModelWrapper.getException() != null) {
            AddEditTicketActivity.getProgressBar(this.this$1.this$0.activity).setVisibility(8);
            this.this$1.this$0.activity.handleError(deskModelWrapper.getException(), false);
            AddEditTicketActivity.getScrollView(this.this$1.this$0.activity).setVisibility(8);
            return;
        }
        // The flag makes the build run once: further emissions, such as a second form load started
        // by a repeated products result, are ignored until the department listener resets the
        // flag.
        if (!AddEditTicketActivity.isFieldsReady(this.this$1.this$0.activity)) {
            AddEditTicketActivity.setFieldsReady(this.this$1.this$0.activity, true);
            List list = AddEditTicketActivity.getFieldUtil(this.this$1.this$0.activity).prefillCache.get(this.this$1.this$0.val$departmentId);
            // A null entry means nothing is cached to pre-fill, and the form is built without any
            // matching.
            if (AddEditTicketActivity.getFieldUtil(this.this$1.this$0.activity).prefillCache.get(this.this$1.this$0.val$departmentId) != null) {
                FieldUtil fieldUtil = AddEditTicketActivity.getFieldUtil(this.this$1.this$0.activity);
                ArrayList sections = (ArrayList) deskModelWrapper.getData();
                String departmentId = this.this$1.this$0.val$departmentId;
                // Only entries that match a form field are collected, so entries naming fields
                // absent from the form are dropped from the cache.
                ArrayList matchedFields = new ArrayList<>();
                Iterator iterator = sections.iterator();
                while (iterator.hasNext()) {
                    // The order of sections, and of fields within each section, decides the order
                    // of matchedFields.
                    for (TicketField field : ((TicketSection) iterator.next()).getFields()) {
                        // indexOfField gives -1 when no entry has that name, and the field is then
                        // skipped; contactId is looked up as contactName, so an entry named
                        // contactName fills the contact field.
                        int fieldIndex = FieldUtil.indexOfField(list,
                                "contactId".equalsIgnoreCase(field.getApiName()) ? "contactName" : field.getApiName());
                        if (fieldIndex != -1) {
                            // The pre-filled value can be any object, which is why every branch
                            // below tests its type before using it.
                            PreFillTicketField preFillField = (PreFillTicketField) list.get(fieldIndex);
                            String type = field.getType();
                            List allowedValues = field.getAllowedValues();
                            Object fieldValue = preFillField.getFieldValue();
                            // Validate the pre-filled value against the field type; an invalid value is only logged,
                            // the field is kept either way.
                            fieldCheck: {
                                // break fieldCheck leaves without logging, for a valid value or an
                                // unchecked type; break suffixReady goes on to append the chosen
                                // message; break messageBuilt logs a message that is already
                                // complete.
                                StringBuilder builder;
                                messageBuilt: {
                                    String message;
                                    suffixReady: {
                                        // A lookup field is reported whatever its value, since no
                                        // branch lets a lookup value pass.
                                        if ("lookup".equalsIgnoreCase(type)) {
                                            builder = new StringBuilder();
                                            builder.append(field.getApiName());
                                            builder.append(" field is ");
                                            builder.append(type);
                                            message = " and cannot be pre filled.";
                                        } else if ("date".equalsIgnoreCase(type)) {
                                            // Only a non-string date value gets the invalid-format
                                            // message; a String goes to checkDateFormat and leaves
                                            // the check.
                                            if (fieldValue instanceof String) {
                                                FieldUtil.checkDateFormat((String) fieldValue);
                                                break fieldCheck;
                                            }
                                            builder = new StringBuilder();
                                            builder.append(field.getApiName());
                                            message = " field is Date. The given value is invalid date format.";
                                        } else if ("datetime".equalsIgnoreCase(type)) {
                                            // Datetime follows the date rule: a String goes to
                                            // checkDateTimeFormat and leaves, and any other object
                                            // is logged.
                                            if (fieldValue instanceof String) {
                                                FieldUtil.checkDateTimeFormat((String) fieldValue, false);
                                                break fieldCheck;
                                            }
                                            builder = new StringBuilder();
                                            builder.append(field.getApiName());
                                            message = " field is Date time. The given value is invalid date time format.";
                                        } else if ("multiselect".equalsIgnoreCase(type)) {
                                            // The value must be a List whose items all appear in
                                            // allowedValues; for example, allowed [A, B] accepts
                                            // [A] and rejects [A, C].
                                            if (fieldValue instanceof List) {
                                                if (allowedValues.containsAll((List) fieldValue)) {
                                                    break fieldCheck;
                                                }
                                                builder = new StringBuilder();
                                                builder.append(field.getApiName());
                                                message = " field is Multi select. The given value contains not allowed values.";
                                            } else {
                                                builder = new StringBuilder();
                                                builder.append(field.getApiName());
                                                message = " field is Multi select. And the value should be List of allowed values. The given value is invalid.";
                                            }
                                        } else if ("picklist".equalsIgnoreCase(type)) {
                                            // The value must be a single String found in
                                            // allowedValues; a List or another object gets the
                                            // invalid message rather than the not-allowed one.
                                            if (fieldValue instanceof String) {
                                                if (allowedValues.contains(fieldValue)) {
                                                    break fieldCheck;
                                                }
                                                builder = new StringBuilder();
                                                builder.append(field.getApiName());
                                                message = " fields is PickList. The given value is not present in allowed values.";
                                            } else {
                                                builder = new StringBuilder();
                                                builder.append(field.getApiName());
                                                message = " field is PickList. The given value is invalid.";
                                            }
                                        } else if (!"boolean".equalsIgnoreCase(type)) {
                                            String value;
                                            // Email skips this block and is checked after it.
                                            if (!"email".equalsIgnoreCase(type)) {
                                                if (!"currency".equalsIgnoreCase(type)
                                                        && !"decimal".equalsIgnoreCase(type)) {
                                                    if ("phone".equalsIgnoreCase(type)) {
                                                        // A phone value passes only as a String matching
                                                        // Patterns.PHONE; a failure breaks to suffixReady
                                                        // with the phone message.
                                                        if (fieldValue instanceof String) {
                                                            Pattern pattern = Patterns.PHONE;
                                                            value = (String) fieldValue;
                                                            if (pattern.matcher(value).matches()) {
                                                                FieldUtil.checkFieldValue(field, value);
                                                                break fieldCheck;
                                                            }
                                                        }
                                                        builder = new StringBuilder();
                                                        builder.append(field.getApiName());
                                                        message = " field is Phone. The given value is invalid.";
                                                        break suffixReady;
                                                    }
                                                    if ("percent".equalsIgnoreCase(type)) {
                                                        if (fieldValue instanceof String) {
                                                            value = (String) fieldValue;
                                                            // Digits with an optional fraction and an optional
                                                            // trailing percent sign pass: "12" and "12.5%"
                                                            // match, while ".5" and "12%%" do not.
                                                            if (value.matches("^\\d+(\\.\\d+)?(%)?$")) {
                                                                FieldUtil.checkFieldValue(field, value);
                                                                break fieldCheck;
                                                            }
                                                        }
                                                        // A failed percent value sets no suffix, so it falls
                                                        // through to the generic message built below.
                                                        builder = new StringBuilder();
                                                    } else {
                                                        if ("url".equalsIgnoreCase(type)) {
                                                            // A URL value passes only as a String matching
                                                            // Patterns.WEB_URL.
                                                            if (fieldValue instanceof String) {
                                                                Pattern pattern = Patterns.WEB_URL;
                                                                value = (String) fieldValue;
                                                                if (pattern.matcher(value).matches()) {
                                                                    FieldUtil.checkFieldValue(field, value);
                                                                    break fieldCheck;
                                                                }
                                                            }
                                                            builder = new StringBuilder();
                                                            builder.append(field.getApiName());
                                                            message = " field is URL. The given value is invalid.";
                                                            break suffixReady;
                                                        }
                                                        if ("number".equalsIgnoreCase(type)) {
                                                            if (fieldValue instanceof String) {
                                                                value = (String) fieldValue;
                                                                // isDigitsOnly accepts digit characters only, so
                                                                // "42" passes while "-42" and "4.2" are logged.
                                                                if (TextUtils.isDigitsOnly(value)) {
                                                                    FieldUtil.checkFieldValue(field, value);
                                                                    break fieldCheck;
                                                                }
                                                            }
                                                            builder = new StringBuilder();
                                                            builder.append(field.getApiName());
                                                            message = " field is Number. The given value is invalid.";
                                                            break suffixReady;
                                                        }
                                                        // Any type not named in any branch leaves unlogged;
                                                        // text and textarea only need a String, which is
                                                        // passed to checkFieldValue.
                                                        if (!"text".equalsIgnoreCase(type)
                                                                && !"textarea".equalsIgnoreCase(type)) {
                                                            break fieldCheck;
                                                        }
                                                        if (fieldValue instanceof String) {
                                                            value = (String) fieldValue;
                                                            FieldUtil.checkFieldValue(field, value);
                                                            break fieldCheck;
                                                        }
                                                        // A non-string text or textarea value falls through
                                                        // to the generic message.
                                                        builder = new StringBuilder();
                                                    }
                                                } else {
                                                    // Currency and decimal need a String that
                                                    // isValidDecimal accepts for the field's decimal
                                                    // places.
                                                    if (fieldValue instanceof String) {
                                                        value = (String) fieldValue;
                                                        field.getMaxLength();
                                                        if (FieldUtil.isValidDecimal(value, field.getDecimalPlaces())) {
                                                            FieldUtil.checkFieldValue(field, value);
                                                            break fieldCheck;
                                                        }
                                                    }
                                                    builder = new StringBuilder();
                                                }
                                                // The generic message repeats the raw type string,
                                                // for example "amount field is currency. The given
                                                // value is invalid." for an API name of amount and a
                                                // type of currency.
                                                builder.append(field.getApiName());
                                                builder.append(" field is ");
                                                builder.append(type);
                                                builder.append(". The given value is invalid.");
                                                break messageBuilt;
                                            }
                                            // An email value passes only as a String matching
                                            // Patterns.EMAIL_ADDRESS.
                                            if (fieldValue instanceof String) {
                                                Pattern pattern = Patterns.EMAIL_ADDRESS;
                                                value = (String) fieldValue;
                                                if (pattern.matcher(value).matches()) {
                                                    FieldUtil.checkFieldValue(field, value);
                                                    break fieldCheck;
                                                }
                                            }
                                            builder = new StringBuilder();
                                            builder.append(field.getApiName());
                                            message = " field is Email. The given value is invalid.";
                                        } else {
                                            // Only a Boolean object passes, so the string "true"
                                            // is logged as invalid.
                                            if (fieldValue instanceof Boolean) {
                                                break fieldCheck;
                                            }
                                            builder = new StringBuilder();
                                            builder.append(field.getApiName());
                                            message = " field is Boolean. The given value is invalid.";
                                        }
                                    }
                                    // Appends the chosen suffix for every branch that set message,
                                    // whether it broke to suffixReady or reached the end of its
                                    // branch.
                                    builder.append(message);
                                }
                                // Reached only when a message was built, because valid values
                                // break out of fieldCheck before this call.
                                ZohoDeskPortalSDK.Logger.checkAndLogMessage(builder.toString());
                            }
                            // If two form fields map to the same entry name, such as contactId and
                            // contactName, that entry is added twice.
                            matchedFields.add(list.get(fieldIndex));
                        }
                    }
                }
                // After this, the cached list for the department holds only matched entries, in
                // form order rather than the order they were given.
                fieldUtil.prefillCache.put(departmentId, matchedFields);
            }
            // Runs whether or not pre-fill entries existed, with the replaced cache entry already
            // in place.
            AddEditTicketActivity.buildFormFields(this.this$1.this$0.activity, this.this$1.this$0.activity, (ArrayList) deskModelWrapper.getData(), this.this$1.this$0.val$departmentId);
            AddEditTicketActivity.clearDataLoading(this.this$1.this$0.activity);
            // Asks the activity to rebuild its options menu now that the form is built.
            this.this$1.this$0.activity.supportInvalidateOptionsMenu();
        }
    }
}
