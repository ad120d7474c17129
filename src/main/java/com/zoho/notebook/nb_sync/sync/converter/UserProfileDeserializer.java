/*
 * Builds an APIUserProfileResponse by hand from the profile JSON object that Gson passes in,
 * checking each key explicitly rather than relying on reflection. Top-level account fields are
 * copied when present. The nested extra_settings object is unpacked into editor, privacy, sorting
 * and transcription settings, with a fallback for most missing keys. org_details is handed back to
 * Gson's deserialization context as its own type. The method keeps no state between calls, and
 * Gson uses it for APIUserProfileResponse only when it is registered on the Gson builder.
 */
package com.zoho.notebook.nb_sync.sync.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_sync.sync.models.APIUserProfileOrgDetails;
import com.zoho.notebook.nb_sync.sync.models.APIUserProfileResponse;

import java.lang.reflect.Type;

public class UserProfileDeserializer implements JsonDeserializer<APIUserProfileResponse> {

    @Override
    public APIUserProfileResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        APIUserProfileResponse apiUserProfileResponse = new APIUserProfileResponse();
        // The root must be a JSON object; Gson's getAsJsonObject throws IllegalStateException for
        // an array or a primitive.
        JsonObject profileObject = json.getAsJsonObject();

        // code is optional, so when the key is absent the model keeps whatever code it was
        // constructed with.
        if(profileObject.has("code")) {
            apiUserProfileResponse.setCode(profileObject.get("code").getAsInt());
        }
        // message and status are read without a has() check, so both keys must be present:
        // JsonObject.get returns null for a missing key, and the chained getAsString then throws a
        // NullPointerException.
        apiUserProfileResponse.setMessage(profileObject.get("message").getAsString());
        apiUserProfileResponse.setStatus(profileObject.get("status").getAsString());

        if(profileObject.has("account_active")) {
            apiUserProfileResponse.setActive_account(profileObject.get("account_active").getAsBoolean());
        }
        if(profileObject.has("consumed_space")) {
            apiUserProfileResponse.setConsumed_space(profileObject.get("consumed_space").getAsLong());
        }
        if(profileObject.has("created_time")) {
            // created_time arrives as a string and DateUtils.convertRemoteDateStringToDate turns
            // it into a Date; the expected text format is defined there, not here.
            apiUserProfileResponse.setCreated_time(DateUtils.convertRemoteDateStringToDate(profileObject.get("created_time").getAsString()));
        }
        if(profileObject.has("zuid")) {
            apiUserProfileResponse.setZuid(profileObject.get("zuid").getAsString());
        }
        if(profileObject.has("zoid")) {
            apiUserProfileResponse.setZoid(profileObject.get("zoid").getAsString());
        }
        if(profileObject.has("username")) {
            apiUserProfileResponse.setUsername(profileObject.get("username").getAsString());
        }
        if(profileObject.has("email")) {
            apiUserProfileResponse.setEmail(profileObject.get("email").getAsString());
        }
        if(profileObject.has("default_cover_image_id")) {
            apiUserProfileResponse.setDefault_cover_image_id(profileObject.get("default_cover_image_id").getAsString());
        }
        if(profileObject.has("default_notebook_id")) {
            apiUserProfileResponse.setDefault_notebook_id(profileObject.get("default_notebook_id").getAsString());
        }
        if(profileObject.has("default_notecard_color")) {
            apiUserProfileResponse.setDefault_notecard_color(profileObject.get("default_notecard_color").getAsString());
        }
        if(profileObject.has("referral_code")) {
            apiUserProfileResponse.setReferral_code(profileObject.get("referral_code").getAsString());
        }
        if(profileObject.has("invite_url")) {
            apiUserProfileResponse.setInvite_url(profileObject.get("invite_url").getAsString());
        }
        // Unlike the optional keys above, docs_domain and early_access are always given a value: 0
        // and false when the key is missing.
        if(profileObject.has("docs_domain")) {
            apiUserProfileResponse.setDocs_domain(profileObject.get("docs_domain").getAsInt());
        }else{
            apiUserProfileResponse.setDocs_domain(0);
        }
        if(profileObject.has("early_access")) {
            apiUserProfileResponse.setEarlyAccess(profileObject.get("early_access").getAsBoolean());
        }else{
            apiUserProfileResponse.setEarlyAccess(false);
        }
        // All settings below come from the nested extra_settings object. When that object is
        // absent, none of these setters run, so the else-branch fallbacks apply only when
        // extra_settings exists but lacks a particular key.
        if(profileObject.has("extra_settings")) {
            JsonObject extraSettings = profileObject.getAsJsonObject("extra_settings");

            if (extraSettings.has("show_all_notes")) {
                // This flag and the next three are read as strings and compared case-insensitively
                // with "true". A JSON boolean true and the string "TRUE" both give true; any other
                // text, for example "yes", gives false.
                apiUserProfileResponse.setShowAllNotes(extraSettings.get("show_all_notes").getAsString().equalsIgnoreCase("true"));
            } else {
                apiUserProfileResponse.setShowAllNotes(true);
            }
            if (extraSettings.has("editor_font")) {
                apiUserProfileResponse.setEditorFont(extraSettings.get("editor_font").getAsString());
            } else {
                apiUserProfileResponse.setEditorFont("Roboto");
            }
            if (extraSettings.has("send_crash_reports")) {
                apiUserProfileResponse.setSendCrashReports(extraSettings.get("send_crash_reports").getAsString().equalsIgnoreCase("true"));
            } else {
                apiUserProfileResponse.setSendCrashReports(true);
            }
            if (extraSettings.has("send_usage_reports")) {
                apiUserProfileResponse.setSendUsageReports(extraSettings.get("send_usage_reports").getAsString().equalsIgnoreCase("true"));
            } else {
                apiUserProfileResponse.setSendUsageReports(true);
            }

            if (extraSettings.has("show_time_on_note")) {
                apiUserProfileResponse.setShowTimeOnNote(extraSettings.get("show_time_on_note").getAsString().equalsIgnoreCase("true"));
            } else {
                apiUserProfileResponse.setShowTimeOnNote(true);
            }

            if (extraSettings.has("image_grouping")) {
                apiUserProfileResponse.setImageGrouping(extraSettings.get("image_grouping").getAsString());
            } else {
                apiUserProfileResponse.setImageGrouping("SINGLE");
            }

            if (extraSettings.has("show_recent_notes_in_widgets")) {
                // From here on, boolean settings use getAsBoolean directly. Each falls back to
                // true when missing, except smart_transcript, auto_transcribe, smp_audio,
                // default_noteboard_created, add_zcontact and clr_free_note, which fall back to
                // false.
                apiUserProfileResponse.setShowRecentNotesInWidgets(extraSettings.get("show_recent_notes_in_widgets").getAsBoolean());
            } else {
                apiUserProfileResponse.setShowRecentNotesInWidgets(true);
            }

            if (extraSettings.has("auto_phonelink_in_editor")) {
                // The JSON key auto_phonelink_in_editor is stored through setEnableHyperlink, so
                // searching by the key name will not find the field.
                apiUserProfileResponse.setEnableHyperlink(extraSettings.get("auto_phonelink_in_editor").getAsBoolean());
            } else {
                apiUserProfileResponse.setEnableHyperlink(true);
            }
            if (extraSettings.has("smart_parse")) {
                apiUserProfileResponse.setEnableSmartness(extraSettings.get("smart_parse").getAsBoolean());
            } else {
                apiUserProfileResponse.setEnableSmartness(true);
            }

            if (extraSettings.has("allow_reader_content")) {
                apiUserProfileResponse.setAllowReaderContent(extraSettings.get("allow_reader_content").getAsBoolean());
            } else {
                apiUserProfileResponse.setAllowReaderContent(true);
            }
            if (extraSettings.has("show_link_preview")) {
                apiUserProfileResponse.setShowLinkPreview(extraSettings.get("show_link_preview").getAsBoolean());
            } else {
                apiUserProfileResponse.setShowLinkPreview(true);
            }

            if (extraSettings.has("smart_transcript")) {
                apiUserProfileResponse.setSmart_transcript(extraSettings.get("smart_transcript").getAsBoolean());
            } else {
                apiUserProfileResponse.setSmart_transcript(false);
            }

            if (extraSettings.has("auto_transcribe")) {
                apiUserProfileResponse.setAuto_transcribe(extraSettings.get("auto_transcribe").getAsBoolean());
            } else {
                apiUserProfileResponse.setAuto_transcribe(false);
            }

            if (extraSettings.has("smp_audio")) {
                apiUserProfileResponse.setSmp_audio(extraSettings.get("smp_audio").getAsBoolean());
            } else {
                apiUserProfileResponse.setSmp_audio(false);
            }

            if (extraSettings.has("zia_suggestions_enabled")) {
                apiUserProfileResponse.setZia_suggestions_enabled(extraSettings.get("zia_suggestions_enabled").getAsBoolean());
            } else {
                apiUserProfileResponse.setZia_suggestions_enabled(true);
            }

            if (extraSettings.has("default_noteboard_created")) {
                apiUserProfileResponse.setDefault_noteboard_created(extraSettings.get("default_noteboard_created").getAsBoolean());
            } else {
                apiUserProfileResponse.setDefault_noteboard_created(false);
            }

            if (extraSettings.has("add_zcontact")) {
                apiUserProfileResponse.setAdd_zcontact(extraSettings.get("add_zcontact").getAsBoolean());
            } else {
                apiUserProfileResponse.setAdd_zcontact(false);
            }

            if (extraSettings.has("clr_free_note")) {
                // The JSON key clr_free_note is stored as the colorLessNote setting.
                apiUserProfileResponse.setColorLessNote(extraSettings.get("clr_free_note").getAsBoolean());
            } else {
                apiUserProfileResponse.setColorLessNote(false);
            }

            if (extraSettings.has("upload_image_quality")) {
                // upload_image_quality has no fallback, so the model keeps its own initial value
                // when the key is missing.
                apiUserProfileResponse.setUpload_image_quality(extraSettings.get("upload_image_quality").getAsString());
            }

            if (extraSettings.has("reminder_email")) {
                // reminder_email is read as an int and becomes 0 when missing.
                apiUserProfileResponse.setReminder_email(extraSettings.get("reminder_email").getAsInt());
            } else {
                apiUserProfileResponse.setReminder_email(0);
            }

            // The three sorting keys are read independently, and each missing one falls back to
            // "CustomOrder" on its own.
            if (extraSettings.has("sorting")) {
                apiUserProfileResponse.setSorting(extraSettings.get("sorting").getAsString());
            } else {
                apiUserProfileResponse.setSorting("CustomOrder");
            }

            if (extraSettings.has("notes_sorting")) {
                apiUserProfileResponse.setNotes_sorting(extraSettings.get("notes_sorting").getAsString());
            } else {
                apiUserProfileResponse.setNotes_sorting("CustomOrder");
            }

            if (extraSettings.has("notebooks_sorting")) {
                apiUserProfileResponse.setNotebooks_sorting(extraSettings.get("notebooks_sorting").getAsString());
            } else {
                apiUserProfileResponse.setNotebooks_sorting("CustomOrder");
            }

            if (extraSettings.has("show_smartcard_privacy")) {
                apiUserProfileResponse.setShow_smartcard_privacy(extraSettings.get("show_smartcard_privacy").getAsBoolean());
            } else {
                apiUserProfileResponse.setShow_smartcard_privacy(true);
            }

            if (extraSettings.has("show_privacy")) {
                apiUserProfileResponse.setShow_privacy(extraSettings.get("show_privacy").getAsBoolean());
            } else {
                apiUserProfileResponse.setShow_privacy(true);
            }

            // Only the first font-size key found, in this order, is stored; the others are
            // ignored. For example, if content_font_size and web_font_size are both present but
            // note_content_font_size is not, only content_font_size is set and web_font_size is
            // dropped.
            if (extraSettings.has("note_content_font_size")) {
                apiUserProfileResponse.setNote_content_font_size(extraSettings.get("note_content_font_size").getAsString());

            } else if (extraSettings.has("content_font_size")) {
                apiUserProfileResponse.setContent_font_size(extraSettings.get("content_font_size").getAsString());

            }else if (extraSettings.has("desktop_font_size")) {
                apiUserProfileResponse.setDesktop_font_size(extraSettings.get("desktop_font_size").getAsString());

            }else if (extraSettings.has("web_font_size")) {
                apiUserProfileResponse.setWeb_font_size(extraSettings.get("web_font_size").getAsString());
            }  else {
                // The value 18 is stored, as a string in note_content_font_size, only when none of
                // the four font-size keys exist.
                apiUserProfileResponse.setNote_content_font_size(String.valueOf(18));
            }

            // custom_sorting carries the custom-order migration state. Its start_time, device and
            // status keys are each optional, and a missing key leaves that field unset.
            if (extraSettings.has("custom_sorting")) {
                JsonObject customSorting = extraSettings.getAsJsonObject("custom_sorting");

                if (customSorting.has("start_time")) {
                    apiUserProfileResponse.setCustomOrderMigrationStartTime(customSorting.get("start_time").getAsLong());
                }

                if (customSorting.has("device")) {
                    apiUserProfileResponse.setCustomOrderMigrationStartedDevice(customSorting.get("device").getAsString());
                }

                if (customSorting.has("status")) {
                    apiUserProfileResponse.setCustomOrderMigrationStatus(customSorting.get("status").getAsString());
                }

            }else {
                // "not_started" is set only when custom_sorting is missing entirely. A
                // custom_sorting object that has no status key leaves the status unset.
                apiUserProfileResponse.setCustomOrderMigrationStatus("not_started");
            }
        }
        // org_details goes back through the context, so whatever adapter Gson has for
        // APIUserProfileOrgDetails builds it. When the key is missing, get returns null and Gson
        // gives back null, so org details end up null.
        APIUserProfileOrgDetails apiOrgDetails = (APIUserProfileOrgDetails) context.deserialize(profileObject.get("org_details"), APIUserProfileOrgDetails.class);
        apiUserProfileResponse.setOrg_details(apiOrgDetails);
        return apiUserProfileResponse;
    }

}
