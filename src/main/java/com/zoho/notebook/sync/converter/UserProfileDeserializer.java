/*
 * Turns a profile JSON object into an APIUserProfileResponse in two stages. First, top-level keys
 * such as code, zuid, email and invite_url are copied one by one, each inside a check on its key,
 * so an absent key leaves its field untouched. Then, if an extra_settings object is present, every
 * setting in it gets a value: either the sent one, converted or range-checked, or a fixed fallback
 * such as true, 9, "SINGLE" or "Custom". Dates go through DateUtils, and the editor-font fallback
 * comes from the app's string resources.
 */
package com.zoho.notebook.sync.converter;

import com.google.a.j;
import com.google.a.k;
import com.google.a.l;
import com.google.a.o;
import com.google.a.p;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.sync.models.APIUserProfileResponse;
import com.zoho.notebook.utils.DateUtils;

import java.lang.reflect.Type;

public class UserProfileDeserializer implements k<APIUserProfileResponse> {

    @Override
    public APIUserProfileResponse deserialize(l json, Type typeOfT, j context) throws p {

        APIUserProfileResponse apiUserProfileResponse = new APIUserProfileResponse();
        o jsonObject = json.l();
        if (jsonObject.a("code")) {
            apiUserProfileResponse.setCode(jsonObject.b("code").f());
        }
        // message and status are the only top-level keys read without a key check.
        apiUserProfileResponse.setMessage(jsonObject.b("message").c());
        apiUserProfileResponse.setStatus(jsonObject.b("status").c());
        if (jsonObject.a("account_active")) {
            apiUserProfileResponse.setActive_account(jsonObject.b("account_active").g());
        }

        if (jsonObject.a("consumed_space")) {
            apiUserProfileResponse.setConsumed_space(jsonObject.b("consumed_space").e());
        }
        if (jsonObject.a("created_time")) {
            apiUserProfileResponse.setCreated_time(DateUtils.convertRemoteDateStringToDate(jsonObject.b("created_time").c()));
        }
        if (jsonObject.a("zuid")) {
            apiUserProfileResponse.setZuid(jsonObject.b("zuid").c());
        }
        if (jsonObject.a("zoid")) {
            apiUserProfileResponse.setZoid(jsonObject.b("zoid").c());
        }

        if (jsonObject.a("username")) {
            apiUserProfileResponse.setUsername(jsonObject.b("username").c());
        }
        if (jsonObject.a("email")) {
            apiUserProfileResponse.setEmail(jsonObject.b("email").c());
        }
        if (jsonObject.a("default_cover_image_id")) {
            apiUserProfileResponse.setDefault_cover_image_id(jsonObject.b("default_cover_image_id").c());
        }
        if (jsonObject.a("default_notebook_id")) {
            apiUserProfileResponse.setDefault_notebook_id(jsonObject.b("default_notebook_id").c());
        }
        if (jsonObject.a("default_notecard_color")) {
            apiUserProfileResponse.setDefault_notecard_color(jsonObject.b("default_notecard_color").c());
        }

        if (jsonObject.a("referral_code")) {
            apiUserProfileResponse.setReferral_code(jsonObject.b("referral_code").c());
        }
        if (jsonObject.a("invite_url")) {
            apiUserProfileResponse.setInvite_url(jsonObject.b("invite_url").c());
        }

        // Without an extra_settings object, none of the settings below are set, not even their
        // fallbacks, so the response keeps whatever values it was built with.
        if (jsonObject.a("extra_settings")) {
            o extra_settings = jsonObject.d("extra_settings");
            if (extra_settings.a("show_all_notes")) {
                // The value is read as text and compared case-insensitively with "true": "TRUE" or
                // "True" give true, while "yes" or "1" give false.
                apiUserProfileResponse.setShowAllNotes(extra_settings.b("show_all_notes").c().equalsIgnoreCase("true"));
            } else {
                // A missing show_all_notes key counts as enabled; the same true fallback is used
                // for the crash-report, usage-report, time-on-note, widget, phone-link and
                // smart-parse flags.
                apiUserProfileResponse.setShowAllNotes(true);
            }

            if (extra_settings.a("editor_font")) {
                apiUserProfileResponse.setEditorFont(extra_settings.b("editor_font").c());
            } else {
                // The fallback font name comes from the app's string resources through
                // NoteBookApplication's context, so that context must be available when this
                // branch runs.
                apiUserProfileResponse.setEditorFont(NoteBookApplication.getContext().getString(R.string.default_editor_font));
            }

            if (extra_settings.a("content_font_size")) {
                // Integer.parseInt throws NumberFormatException for text such as "12px" or "12.5",
                // and this method then ends without a result.
                int fontSize = Integer.parseInt(extra_settings.b("content_font_size").c());
                // Sizes outside 6 to 16 inclusive fall back to 9: "20" becomes 9, "5" becomes 9,
                // and "6" and "16" are kept.
                if (fontSize < 6 || fontSize > 16) {
                    apiUserProfileResponse.setEditorFontSize(9);
                } else {
                    apiUserProfileResponse.setEditorFontSize(fontSize);
                }
            } else {
                // A missing content_font_size also gives 9, the same value used for an
                // out-of-range size.
                apiUserProfileResponse.setEditorFontSize(9);
            }

            if (extra_settings.a("send_crash_reports")) {
                apiUserProfileResponse.setSendCrashReports(extra_settings.b("send_crash_reports").c().equalsIgnoreCase("true"));
            } else {
                apiUserProfileResponse.setSendCrashReports(true);
            }

            if (extra_settings.a("send_usage_reports")) {
                apiUserProfileResponse.setSendUsageReports(extra_settings.b("send_usage_reports").c().equalsIgnoreCase("true"));
            } else {
                apiUserProfileResponse.setSendUsageReports(true);
            }

            if (extra_settings.a("show_time_on_note")) {
                apiUserProfileResponse.setShowTimeOnNote(extra_settings.b("show_time_on_note").c().equalsIgnoreCase("true"));
            } else {
                apiUserProfileResponse.setShowTimeOnNote(true);
            }

            if (extra_settings.a("image_grouping")) {
                apiUserProfileResponse.setImageGrouping(extra_settings.b("image_grouping").c());
            } else {
                // A sent image_grouping is stored as given, with no check against "SINGLE" or any
                // other value.
                apiUserProfileResponse.setImageGrouping("SINGLE");
            }

            if (extra_settings.a("show_recent_notes_in_widgets")) {
                // Unlike show_all_notes and the report flags, this flag and the two after it are
                // read through g() instead of a text comparison with "true".
                apiUserProfileResponse.setShowRecentNotesInWidgets(extra_settings.b("show_recent_notes_in_widgets").g());
            } else {
                apiUserProfileResponse.setShowRecentNotesInWidgets(true);
            }

            if (extra_settings.a("auto_phonelink_in_editor")) {
                apiUserProfileResponse.setEnableHyperlink(extra_settings.b("auto_phonelink_in_editor").g());
            } else {
                apiUserProfileResponse.setEnableHyperlink(true);
            }

            if (extra_settings.a("smart_parse")) {
                apiUserProfileResponse.setEnableSmartness(extra_settings.b("smart_parse").g());
            } else {
                apiUserProfileResponse.setEnableSmartness(true);
            }

            if(extra_settings.a("reminder_email")) {
                apiUserProfileResponse.setReminder_email(extra_settings.b("reminder_email").f());
            } else {
                // A missing reminder_email gives 0, the only numeric fallback besides the font
                // size.
                apiUserProfileResponse.setReminder_email(0);
            }

            if(extra_settings.a("sorting")) {
                apiUserProfileResponse.setSorting(extra_settings.b("sorting").c());
            } else {
                // A missing sorting key gives "Custom"; a sent value is stored without any check.
                apiUserProfileResponse.setSorting("Custom");
            }
        }


        return apiUserProfileResponse;
    }
}
