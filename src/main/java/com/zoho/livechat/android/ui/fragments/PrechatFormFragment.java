/*
 * Builds a pre-chat form screen at runtime from the cached form definition, validates what the
 * visitor enters, and then hands over to the chat screen. onCreateView inflates the container and
 * submit button, and onActivityCreated walks the form's message list, inflating one row per known
 * field type into formLayout and keeping a view holder for each. The holders, the chosen
 * department and the field* strings are shared state that handleSumbitButtonClick reads. A valid
 * submit may first ask for consent, then stores visitor details, creates or updates the chat
 * record, and replaces this fragment with ChatFragment using the same arguments. When no row at
 * all needs input, the submit runs at once without showing anything.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.models.Department;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQForm;
import com.zoho.livechat.android.models.SalesIQFormMessage;
import com.zoho.livechat.android.models.SalesIQFormMessageMeta;
import com.zoho.livechat.android.models.SalesIQMessageBuilder;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.ui.adapters.DepartmentAdapter;
import com.zoho.livechat.android.utils.DepartmentsUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.livechat.android.utils.SalesIQCache;

import java.util.ArrayList;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * onCreateView must run before onActivityCreated, because the latter adds rows to formLayout and
 * attaches the click handler to submitView, which are only assigned there.
 */
public class PrechatFormFragment extends BaseFragment {


    /**
     * The department the chat will be routed to; it can come from the existing chat, a sole valid
     * department, the first valid department, or the bottom-sheet picker. A submit with this still
     * null fails validation.
     */
    private Department department;
    /**
     * Form entries for the name, email and phone rows, kept only so the submit can check
     * isSkippable(); each is set in the same branch that creates its holder, so it is non-null
     * whenever that holder is.
     */
    private SalesIQFormMessage nameField;
    private SalesIQFormMessage emailField;
    private SalesIQFormMessage phoneField;
    /**
     * Last accepted values for each field, prefilled from preferences by the layout methods and
     * overwritten on submit only when the box holds a usable value; non-blank ones are pushed to
     * the visitor profile.
     */
    private String fieldName;
    private String fieldEmail;
    private String fieldPhone;
    /**
     * The question sent with the chat, taken from the message box when it is shown and from the
     * "question" argument otherwise, so it can be null.
     */
    private String fieldMsg;
    /**
     * Set on submit only when the campaign row exists, so the subscription is stored only for
     * forms that actually showed the checkbox.
     */
    private boolean fieldCampaign;

    /**
     * Container the field rows are appended to in form order; assigned in onCreateView.
     */
    private LinearLayout formLayout;
    private RelativeLayout submitView;
    private TextView submittext;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // Assumes the host is an AppCompatActivity; the cast fails otherwise. The toolbar gets the
        // form colours, an up arrow and a fixed title with no subtitle.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(ResourceUtil.getColorAttribute(getContext(), R.attr.siq_forms_toolbar_backgroundcolor)));
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setSubtitle(null);
            actionBar.setTitle(R.string.livechat_messages_title);
        }
        if (getActivity() != null) {
            getActivity().getWindow().setStatusBarColor(ResourceUtil.getColorAttribute(getActivity(), R.attr.siq_forms_statusbar_color));
        }
        // This local string holds the department id argument and shadows the field of the same
        // name; the selection itself is stored only in this.department.
        String department = null;
        String chid = null;
        String question = null;
        Bundle args = getArguments();
        if (args != null) {
            department = args.getString("deptid");
            chid = args.getString("chid");
            // Read only when arguments exist, so question stays null without a bundle.
            question = getQuestionFromArguments();
        }
        // Starts true and is cleared by every branch that adds a row needing input; if it is still
        // true after the loop the form is submitted automatically.
        boolean isStartChat = true;
        boolean hasDeptField = false;
        // Without a cached form the method does nothing more: no rows, no submit listener and no
        // automatic submit.
        SalesIQForm deptForm = SalesIQCache.getSalesIQForm();
        if (deptForm != null) {
            ArrayList<SalesIQFormMessage> msglist = deptForm.getMsglist();
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ArrayList<Department> departments;
            for (SalesIQFormMessage message : msglist) {
                // An entry with no input card but with suggestions is treated as the department
                // field; entries with neither are skipped.
                if (message.getMeta().getInputCard() == null) {
                    if (message.getMeta().getSuggestions() != null) {
                        hasDeptField = true;
                        // chid may be null here when no chat id was passed in, which leaves chat
                        // null and drops into the department-count branches.
                        SalesIQChat chat = LiveChatUtil.getChat(chid);
                        boolean isEnded = false;
                        // A chat whose status is 5 makes the department lookup pass true as its
                        // first argument, which can change which departments count as valid.
                        if (chat != null && chat.getStatus() == 5) {
                            isEnded = true;
                        }
                        departments = DepartmentsUtil.getValidDepartments(isEnded, null);
                        // For an existing chat with a department name the department is matched by
                        // name, case-insensitively, with no row shown; since the loop does not
                        // break, the last match wins when names repeat.
                        if (chat != null && chat.getDeptname() != null) {
                            for (int i = 0; i < departments.size(); i++) {
                                Department dept = departments.get(i);
                                if (dept.getName().equalsIgnoreCase(chat.getDeptname())) {
                                    this.department = dept;
                                }
                            }
                        } else if (department == null && departments.size() > 1) {
                            if (inflater != null) {
                                isStartChat = false;
                                View view = inflater.inflate(R.layout.siq_item_form_dept, null);
                                deptViewHolder = new DeptViewHolder(view);
                                handleDeptLayout(deptViewHolder, departments, message);
                                formLayout.addView(view);
                            }
                        } else if (departments.size() == 1) {
                            this.department = departments.get(0);
                        }
                    }
                } else {
                    // Input types are compared case-insensitively; a type other than the four
                    // handled here adds no row and leaves isStartChat unchanged.
                    String inputType = message.getMeta().getInputCard().getType();
                    if (inputType.equalsIgnoreCase("visitor_name")) {
                        isStartChat = false;
                        nameField = message;
                        // The inflater is used here without the null check the department and
                        // message branches make.
                        View view = inflater.inflate(R.layout.siq_item_form_name, null);
                        nameViewHolder = new NameViewHolder(view);
                        handleNameLayout(nameViewHolder, message);
                        formLayout.addView(view);
                    } else if (inputType.equalsIgnoreCase("visitor_email")) {
                        isStartChat = false;
                        emailField = message;
                        View view = inflater.inflate(R.layout.siq_item_form_email, null);
                        emailViewHolder = new EmailViewHolder(view);
                        handleEmailLayout(emailViewHolder, message);
                        formLayout.addView(view);
                    } else if (inputType.equalsIgnoreCase("visitor_phone")) {
                        isStartChat = false;
                        phoneField = message;
                        View view = inflater.inflate(R.layout.siq_item_form_phone, null);
                        phoneViewHolder = new PhoneViewHolder(view);
                        handlePhoneLayout(phoneViewHolder, message);
                        formLayout.addView(view);
                    } else if (inputType.equalsIgnoreCase("campaign")) {
                        isStartChat = false;
                        View view = inflater.inflate(R.layout.siq_item_form_campaign, null);
                        campaignViewHolder = new CampaignViewHolder(view);
                        handleCampaignLayout(campaignViewHolder, message);
                        formLayout.addView(view);
                    }
                }
            }
            // The message box is skipped when a question is already stored for an existing chat,
            // or when there is no chat and a question was passed in. An existing chat with no
            // stored question still gets the box, even if a question argument exists;
            // handleMsgLayout then prefills it.
            SalesIQChat chat = LiveChatUtil.getChat(chid);
            boolean gotMessage = false;
            if (chat != null) {
                if (LiveChatUtil.getQuestionMessage(chat.getConvID()) != null) {
                    gotMessage = true;
                }
            } else if (question != null) {
                gotMessage = true;
            }
            if (inflater != null && !gotMessage) {
                isStartChat = false;
                View view = inflater.inflate(R.layout.siq_item_form_msg, null);
                messageViewHolder = new MessageViewHolder(view);
                handleMsgLayout(messageViewHolder);
                formLayout.addView(view);
            }
            // No department field in the form: fall back to the first valid department
            if (!hasDeptField) {
                // Passes false for the first argument regardless of the chat's status, unlike the
                // department-field branch above.
                departments = DepartmentsUtil.getValidDepartments(false, null);
                if (departments.size() > 0) {
                    this.department = departments.get(0);
                }
            }
            // Each tap re-reads the consent setting, so a change in that setting between taps is
            // picked up.
            submitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleSumbitButtonClick(LiveChatUtil.getChatConsentConfig());
                }
            });
            // Runs the same validation and submit as a tap when every field was either absent or
            // resolved without input; if validation then fails, the error rows are updated but no
            // row exists to show them.
            if (isStartChat) {
                handleSumbitButtonClick(LiveChatUtil.getChatConsentConfig());
            }
        }
    }

    /**
     * Returns null when the "question" key is missing.
     */
    private String getQuestionFromArguments() {
        return getArguments().getString("question", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container and submit button are looked up once here and reused by every later
        // method.
        View root = inflater.inflate(R.layout.siq_fragment_prechat_form, container, false);
        formLayout = (LinearLayout) root.findViewById(R.id.siq_form_layout);
        submitView = (RelativeLayout) root.findViewById(R.id.siq_submit_button);
        // The submit button gets a filled shape in the theme's submit colour with a 4dp figure and
        // zeros for the two trailing arguments, unlike the 1dp outline and colour the field boxes
        // pass.
        submitView.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(submitView.getContext(), R.attr.siq_forms_submitbutton_backgroundcolor), DeviceConfig.dpToPx(4), 0, 0));
        submittext = (TextView) root.findViewById(R.id.siq_submit_button_text);
        submittext.setTypeface(DeviceConfig.getRegularFont());
        return root;
    }

    @Override
    public void onNetworkChange(boolean isConnected) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs when the fragment is destroyed, whether or not a submit happened, so the start-chat
        // disabled state is set on every exit path as well as on submit.
        LiveChatUtil.setStartChatDisabled();
    }

    @Override
    public boolean onBackPressed() {
        // Only hides the keyboard on back; the false result does not report the press as handled.
        LiveChatUtil.hideKeyboard(getView());
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is routed to the activity's back handling, so it behaves like the
        // back key.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Each holder stays null when its field is not on the form; the submit code treats null as
     * "field not present" and skips its validation and error display.
     */
    private NameViewHolder nameViewHolder;
    private EmailViewHolder emailViewHolder;
    private PhoneViewHolder phoneViewHolder;
    private MessageViewHolder messageViewHolder;
    private CampaignViewHolder campaignViewHolder;
    private DeptViewHolder deptViewHolder;


    /**
     * Sets up the name row: fixed label and hint, a length limit from the form's input card,
     * hidden error, and the mandatory marker shown only for non-skippable fields.
     */
    private void handleNameLayout(NameViewHolder nameViewHolder, SalesIQFormMessage field) {
        SalesIQFormMessageMeta meta = field.getMeta();
        nameViewHolder.labelView.setText(R.string.livechat_messages_prechatform_traditional_name_label);
        nameViewHolder.nameView.setHint(R.string.livechat_messages_prechatform_traditional_name_hint);
        // setFilters replaces any filters from the layout, so the form's maximum length is the
        // only limit on this box.
        nameViewHolder.nameView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(meta.getInputCard().getMaxlength())});
        nameViewHolder.errorView.setVisibility(View.GONE);
        nameViewHolder.labelView.setTextColor(ResourceUtil.getColorAttribute(nameViewHolder.labelView.getContext(), R.attr.siq_forms_inputfield_title_textcolor));
        nameViewHolder.nameTextLayout.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(nameViewHolder.nameTextLayout.getContext(), R.attr.siq_forms_backgroundcolor), DeviceConfig.dpToPx(4), DeviceConfig.dpToPx(1), ResourceUtil.getColorAttribute(nameViewHolder.nameTextLayout.getContext(), R.attr.siq_forms_outlineboxcolor)));
        if (field.getMeta().isSkippable()) {
            nameViewHolder.mandatoryView.setVisibility(View.GONE);
        } else {
            nameViewHolder.mandatoryView.setVisibility(View.VISIBLE);
        }
        SharedPreferences sp = DeviceConfig.getPreferences();
        // A stored name takes priority over fieldName, but a name that isAnnonVisitorbyName
        // accepts is dropped so it is not shown as if the visitor had typed it.
        String name = sp.getString("livechatname", null);
        if (LiveChatUtil.isAnnonVisitorbyName(name)) {
            name = null;
        }
        if (name != null) {
            nameViewHolder.nameView.setText(name);
            // Puts the cursor after the prefilled text so typing continues at the end.
            nameViewHolder.nameView.setSelection(nameViewHolder.nameView.getText().toString().length());
            // Copies the stored name into fieldName so it is available on submit even before the
            // visitor edits the box.
            fieldName = name;
        } else if (fieldName != null) {
            nameViewHolder.nameView.setText(fieldName);
            nameViewHolder.nameView.setSelection(nameViewHolder.nameView.getText().toString().length());
        }
    }

    /**
     * Same setup as the name row, with the length limit and required marker driven by the email
     * field's meta.
     */
    private void handleEmailLayout(EmailViewHolder emailViewHolder, SalesIQFormMessage field) {
        SalesIQFormMessageMeta meta = field.getMeta();
        emailViewHolder.labelView.setText(R.string.livechat_messages_prechatform_traditional_email_label);
        emailViewHolder.emailView.setHint(R.string.livechat_messages_prechatform_traditional_email_hint);
        emailViewHolder.emailView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(meta.getInputCard().getMaxlength())});
        emailViewHolder.errorView.setVisibility(View.GONE);
        emailViewHolder.labelView.setTextColor(ResourceUtil.getColorAttribute(emailViewHolder.labelView.getContext(), R.attr.siq_forms_inputfield_title_textcolor));
        emailViewHolder.emailTextLayout.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(emailViewHolder.emailTextLayout.getContext(), R.attr.siq_forms_backgroundcolor), DeviceConfig.dpToPx(4), DeviceConfig.dpToPx(1), ResourceUtil.getColorAttribute(emailViewHolder.emailTextLayout.getContext(), R.attr.siq_forms_outlineboxcolor)));
        if (field.getMeta().isSkippable()) {
            emailViewHolder.mandatoryView.setVisibility(View.GONE);
        } else {
            emailViewHolder.mandatoryView.setVisibility(View.VISIBLE);
        }
        SharedPreferences sp = DeviceConfig.getPreferences();
        // Unlike the name, a stored email is prefilled without any anonymous-visitor check.
        String email = sp.getString("livechatemail", null);
        if (email != null) {
            emailViewHolder.emailView.setText(email);
            emailViewHolder.emailView.setSelection(emailViewHolder.emailView.getText().toString().length());
            fieldEmail = email;
        } else if (fieldEmail != null) {
            emailViewHolder.emailView.setText(fieldEmail);
            emailViewHolder.emailView.setSelection(emailViewHolder.emailView.getText().toString().length());
        }
    }

    /**
     * Same setup as the name row, with the length limit and required marker driven by the phone
     * field's meta.
     */
    private void handlePhoneLayout(PhoneViewHolder phoneViewHolder, SalesIQFormMessage field) {
        SalesIQFormMessageMeta meta = field.getMeta();
        phoneViewHolder.labelView.setText(R.string.livechat_messages_prechatform_traditional_phone_label);
        phoneViewHolder.phoneView.setHint(R.string.livechat_messages_prechatform_traditional_phone_hint);
        phoneViewHolder.phoneView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(meta.getInputCard().getMaxlength())});
        phoneViewHolder.errorView.setVisibility(View.GONE);
        phoneViewHolder.labelView.setTextColor(ResourceUtil.getColorAttribute(phoneViewHolder.labelView.getContext(), R.attr.siq_forms_inputfield_title_textcolor));
        phoneViewHolder.phoneTextLayout.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(phoneViewHolder.phoneTextLayout.getContext(), R.attr.siq_forms_backgroundcolor), DeviceConfig.dpToPx(4), DeviceConfig.dpToPx(1), ResourceUtil.getColorAttribute(phoneViewHolder.phoneTextLayout.getContext(), R.attr.siq_forms_outlineboxcolor)));
        if (field.getMeta().isSkippable()) {
            phoneViewHolder.mandatoryView.setVisibility(View.GONE);
        } else {
            phoneViewHolder.mandatoryView.setVisibility(View.VISIBLE);
        }
        SharedPreferences sp = DeviceConfig.getPreferences();
        // A stored number under "livechatphone" wins over fieldPhone and is copied into it.
        String phone = sp.getString("livechatphone", null);
        if (phone != null) {
            phoneViewHolder.phoneView.setText(phone);
            phoneViewHolder.phoneView.setSelection(phoneViewHolder.phoneView.getText().toString().length());
            fieldPhone = phone;
        } else if (fieldPhone != null) {
            phoneViewHolder.phoneView.setText(fieldPhone);
            phoneViewHolder.phoneView.setSelection(phoneViewHolder.phoneView.getText().toString().length());
        }
    }

    /**
     * Only sets the label text and colour; the checkbox keeps its layout default state.
     */
    private void handleCampaignLayout(CampaignViewHolder campaignViewHolder, SalesIQFormMessage field) {
        field.getMeta();
        campaignViewHolder.labelView.setText(R.string.livechat_messages_prechatform_traditional_campaign_label);
        campaignViewHolder.labelView.setTextColor(ResourceUtil.getColorAttribute(campaignViewHolder.labelView.getContext(), R.attr.siq_forms_inputfield_title_textcolor));
    }

    /**
     * The department row never shows text until a department is picked, even when this.department
     * was set by another path.
     */
    private void handleDeptLayout(final DeptViewHolder deptViewHolder, final ArrayList<Department> departments, SalesIQFormMessage field) {
        deptViewHolder.labelView.setText(R.string.livechat_messages_prechatform_traditional_department_label);
        deptViewHolder.errorView.setVisibility(View.GONE);
        deptViewHolder.labelView.setTextColor(ResourceUtil.getColorAttribute(deptViewHolder.labelView.getContext(), R.attr.siq_forms_inputfield_title_textcolor));
        deptViewHolder.deptTextLayout.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(deptViewHolder.deptTextLayout.getContext(), R.attr.siq_forms_backgroundcolor), DeviceConfig.dpToPx(4), DeviceConfig.dpToPx(1), ResourceUtil.getColorAttribute(deptViewHolder.deptTextLayout.getContext(), R.attr.siq_forms_outlineboxcolor)));
        if (field.getMeta().isSkippable()) {
            deptViewHolder.mandatoryView.setVisibility(View.GONE);
        } else {
            deptViewHolder.mandatoryView.setVisibility(View.VISIBLE);
        }
        // Each tap builds a new bottom sheet and adapter over the same department list captured
        // here.
        deptViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity());
                View sheetView = getActivity().getLayoutInflater().inflate(R.layout.siq_bottomsheet_dialog_dept, null);
                RecyclerView recyclerView = (RecyclerView) sheetView.findViewById(R.id.siq_dept_bottomsheet);
                DepartmentAdapter adapter = new DepartmentAdapter(departments);
                adapter.setItemClickListener(new DepartmentAdapter.onItemClickListener() {
                    @Override
                    public void onClick(Department dept) {
                        // Picking a department writes the fragment field, so the submit's
                        // department check passes from then on.
                        department = dept;
                        // The name is shown unescaped when unescapeHtml returns a value, and raw
                        // when it returns null.
                        String deptname = LiveChatUtil.unescapeHtml(dept.getName());
                        if (deptname != null)
                            deptViewHolder.deptView.setText(deptname);
                        else
                            deptViewHolder.deptView.setText(dept.getName());
                        // Clears any earlier department error as soon as a choice is made, without
                        // waiting for the next submit.
                        deptViewHolder.setError(false);
                        mBottomSheetDialog.dismiss();
                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(adapter);
                recyclerView.setHasFixedSize(true);
                mBottomSheetDialog.setContentView(sheetView);
                mBottomSheetDialog.show();
            }
        });
    }

    /**
     * Prefills the question from the "question" argument, then the visitor's stored question, then
     * the stored question of the chat named by the "chat_id" argument, stopping at the first one
     * found.
     */
    private void handleMsgLayout(MessageViewHolder msgViewHolder) {
        msgViewHolder.errorView.setVisibility(View.GONE);
        msgViewHolder.msgTextLayout.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(msgViewHolder.msgTextLayout.getContext(), R.attr.siq_forms_backgroundcolor), DeviceConfig.dpToPx(4), DeviceConfig.dpToPx(1), ResourceUtil.getColorAttribute(msgViewHolder.msgTextLayout.getContext(), R.attr.siq_forms_outlineboxcolor)));
        Bundle args = getArguments();
        if (args != null) {
            String string = getQuestionFromArguments();
            if (string == null)
                string = ZohoLiveChat.Visitor.getQuestion();
            // With no question from either source and no "chat_id" argument, the box is left empty
            // and the visitor must type one.
            if (string != null || args.getString("chat_id", null) != null) {
                if (string == null) {
                    SalesIQChat chat = LiveChatUtil.getChat(args.getString("chat_id", null));
                    string = chat.getQuestion();
                }
                msgViewHolder.msgView.setText(string);
                // Puts the cursor at the end of the prefilled question.
                msgViewHolder.msgView.setSelection(msgViewHolder.msgView.getText().length());
            }
        }
    }

    /**
     * Validates every shown row, then either submits or marks the failing rows. A gdpr_accept of 1
     * makes a consent dialog possible; accepting it calls this method again with 0, which cannot
     * show the dialog a second time.
     */
    private void handleSumbitButtonClick(int gdpr_accept) {
        boolean error = false;
        boolean nameerror = false;
        boolean emailerror = false;
        boolean phoneerror = false;
        boolean deptError = false;
        boolean msgError = false;

        // An empty name is an error only for a non-skippable field; any non-empty trimmed name is
        // accepted and stored in fieldName.
        if (nameViewHolder != null) {
            String name = nameViewHolder.nameView.getText().toString().trim();
            if (name.length() > 0)
                fieldName = name;
            if (name.length() == 0 && !nameField.getMeta().isSkippable()) {
                error = true;
                nameerror = true;
            }
        }
        if (emailViewHolder != null) {
            String email = emailViewHolder.emailView.getText().toString().trim();
            if ((email.length() == 0 && emailField.getMeta().isSkippable()) || Patterns.EMAIL_ADDRESS.matcher(email).matches()) {

            } else {
                error = true;
                emailerror = true;
            }
            // fieldEmail is replaced only by a well-formed address; an empty or invalid entry
            // keeps its earlier value, such as the prefilled one.
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches())
                fieldEmail = email;
        }
        if (phoneViewHolder != null) {
            String phone = phoneViewHolder.phoneView.getText().toString().trim();
            // The pattern takes an optional country code of one to three digits, then 3+3+4 or 5
            // digits with optional separators, brackets and an "x" extension, or a bare run of 8
            // to 11 digits. "+1 555-123-4567" passes through the first form, "98765432" through
            // the second, and "12345" fails both.
            if ((phone.length() == 0 && phoneField.getMeta().isSkippable()) || Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))").matcher(phone).matches()) {

            } else {
                error = true;
                phoneerror = true;
            }
            // The same pattern is compiled again to decide whether fieldPhone is replaced; an
            // invalid or empty box keeps the earlier value.
            if (Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))").matcher(phone).matches())
                fieldPhone = phone;
        }
        // The checkbox state is read on each submit; when the row exists fieldCampaign makes the
        // later code store it, ticked or not.
        boolean campaignsettings = false;
        if (campaignViewHolder != null) {
            campaignsettings = campaignViewHolder.checkBox.isChecked();
            fieldCampaign = true;
        }

        // Checked whether or not a department row is shown, so a form that resolves no department
        // cannot be submitted.
        if (department == null) {
            error = true;
            deptError = true;
        }
        // A shown message box must hold non-blank text; without the box the question comes
        // straight from the arguments and may be null.
        if (messageViewHolder != null) {
            String question = messageViewHolder.msgView.getText().toString().trim();
            if (question.length() == 0) {
                error = true;
                msgError = true;
            } else
                fieldMsg = question;
        } else
            fieldMsg = getQuestionFromArguments();

        if (!error) {
            SalesIQForm deptForm = SalesIQCache.getSalesIQForm();
            Bundle args = getArguments();
            String chid = null;
            // Forms of type "conversation", compared case-insensitively, never show the consent
            // dialog.
            if (!"conversation".equalsIgnoreCase(deptForm.getFormType())) {
                SharedPreferences sp = DeviceConfig.getPreferences();
                boolean show_accept = sp.getBoolean("chat_gdpr_consent", false);
                // The dialog appears only while the "chat_gdpr_consent" preference is unset; once
                // accepted it is stored as true and later submits go straight through.
                if (gdpr_accept == 1 && !show_accept) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    LayoutInflater layoutInflater = getActivity().getLayoutInflater();
                    View dialogView = layoutInflater.inflate(R.layout.siq_dialog_textview, null);
                    builder.setView(dialogView);
                    builder.setTitle(getString(R.string.livechat_gdpr_chatconsent_title));
                    TextView mTextview = dialogView.findViewById(R.id.siq_dialog_textview);
                    mTextview.setTypeface(DeviceConfig.getRegularFont());
                    mTextview.setMovementMethod(LinkMovementMethod.getInstance());
                    String text1 = getString(R.string.livechat_gdpr_chatconsent);
                    String text2 = getString(R.string.livechat_gdpr_learnmore);
                    final String gdprURl = LiveChatUtil.getChatConsentPolicyUrl();
                    // With no policy URL only the consent text is shown, without the clickable
                    // learn-more part.
                    if (TextUtils.isEmpty(gdprURl)) {
                        mTextview.setText(text1);
                    } else {
                        String text = text1 + " " + text2;
                        SpannableString ss = new SpannableString(text);
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View textView) {
                                LiveChatUtil.openUrl(gdprURl);
                            }

                            @Override
                            public void updateDrawState(TextPaint textPaint) {
                                super.updateDrawState(textPaint);
                                textPaint.setColor(Color.BLACK);
                                textPaint.setUnderlineText(true);
                            }
                        };
                        // The span starts one past text1 to skip the joining space and runs to the
                        // end, covering exactly text2. With text1 "Agree" (length 5) and text2
                        // "More", the text is "Agree More" and the span covers indexes 6 to 10,
                        // which is "More".
                        ss.setSpan(clickableSpan, text1.length() + 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // An accent-coloured span covers the same range as the clickable link.
                        ss.setSpan(new ForegroundColorSpan(ResourceUtil.fetchAccentColor(getActivity())), text1.length() + 1, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        mTextview.setText(ss);
                    }
                    builder.setPositiveButton(R.string.livechat_gdpr_chatconsent_accept, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            SharedPreferences sp = DeviceConfig.getPreferences();
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putBoolean("chat_gdpr_consent", true);
                            editor.apply();
                            // Re-enters the submit with 0 so validation runs again on the current
                            // values and the dialog is not offered a second time.
                            handleSumbitButtonClick(0);
                        }
                    });
                    // Declining only closes the dialog; the form stays and nothing is stored, so
                    // the next submit asks again.
                    builder.setNegativeButton(R.string.livechat_gdpr_chatconsent_decline, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });

                    final AlertDialog dialog = builder.create();
                    // The dialog buttons are only available once the dialog is shown, so their
                    // colours are set in the show listener rather than before show().
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ResourceUtil.getColorAttribute(getContext(), R.attr.colorAccent));
                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ResourceUtil.getColorAttribute(getContext(), R.attr.colorAccent));
                        }
                    });
                    dialog.show();
                    // Leaving here skips navigation and the final keyboard hide; the rest of the
                    // submit happens only through the accept button.
                    return;
                }
            }
            // Only non-blank values are pushed to the visitor profile, so a skipped field does not
            // clear a value already set.
            if (fieldName != null && fieldName.trim().length() > 0) {
                ZohoLiveChat.Visitor.setName(fieldName);
            }
            if (fieldEmail != null && fieldEmail.trim().length() > 0) {
                ZohoLiveChat.Visitor.setEmail(fieldEmail);
            }
            if (fieldPhone != null && fieldPhone.trim().length() > 0) {
                ZohoLiveChat.Visitor.setContactNumber(fieldPhone);
            }
            if (fieldCampaign)
                SalesIQCache.setCampaignSubscription(campaignsettings);
            if (args != null) {
                chid = args.getString("chid");
            }

            // The content resolver is used for both the chat sync and the message insert below.
            ContentResolver resolver = getActivity().getContentResolver();

            // A null chid, or one with no stored chat, leads to a new chat record; an existing
            // chat is updated in place.
            SalesIQChat chat = LiveChatUtil.getChat(chid);
            if (chat == null) {
                String convID = UUID.randomUUID().toString();
                // The new conversation id is written into the argument bundle so ChatFragment,
                // which receives the same bundle, can find this chat. This assumes arguments were
                // set.
                args.putString("convID", convID);
                chat = new SalesIQChat(convID, chid, null, LDChatConfig.getServerTime(), 1);
            }
            // The question, department and last message time are set for new and existing chats
            // alike before the record is synced.
            chat.setQuestion(fieldMsg);
            chat.setDeptid(department.getId());
            chat.setDeptname(department.getName());
            chat.setLastmsgtime(LDChatConfig.getServerTime());
            CursorUtility.INSTANCE.syncConversation(resolver, chat);

            // A message row is inserted only when the visitor typed or confirmed the question in
            // the message box; otherwise it came from arguments or an existing chat.
            if (messageViewHolder != null) {
                // One past the current server time is used for both sequence values and, as a
                // string, for the message id; the message is stored as not yet sent.
                long msgsequence = LDChatConfig.getServerTime() + 1l;
                CursorUtility.INSTANCE.insertMessage(resolver, new SalesIQMessageBuilder(chat.getConvID(), chat.getChid(), 1, LiveChatUtil.getAnnonID(), msgsequence, msgsequence, ZohoLDContract.MSGSTATUS.NOTSENT.value()).setText(chat.getQuestion()).setDname(LiveChatUtil.getVisitorName()).setMsgid(String.valueOf(msgsequence)).createMessage());
            }

            // Removes the inline form button for this chat and marks the form step as completed
            // before leaving the screen.
            LiveChatUtil.removeInlineFormButton(chat.getChid());
            LiveChatUtil.setFormContextCompleted();

            LiveChatUtil.setStartChatDisabled();
            Fragment fragment = new ChatFragment();
            fragment.setArguments(args);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // Replaces the fragment in the container with the chat screen, tagged with its class
            // name, passing the same argument bundle.
            transaction.replace(R.id.siq_articles_framelayout, fragment, ChatFragment.class.getName());
            // commitAllowingStateLoss lets the switch run even after the activity has saved its
            // state, for example when the consent dialog is accepted late, at the cost of losing
            // the change if that state is restored.
            transaction.commitAllowingStateLoss();

        } else {
            // Each shown row is set from its own flag, so rows that now pass have their earlier
            // error cleared in the same pass.
            if (nameViewHolder != null)
                nameViewHolder.setError(nameerror);
            if (emailViewHolder != null)
                emailViewHolder.setError(emailerror);
            if (phoneViewHolder != null)
                phoneViewHolder.setError(phoneerror);
            if (deptViewHolder != null) {
                deptViewHolder.setError(deptError);
            }
            if (messageViewHolder != null) {
                messageViewHolder.setError(msgError);
            }
        }
        // Runs after both a successful submit and a failed validation, but not when the consent
        // dialog was shown.
        LiveChatUtil.hideKeyboard(formLayout);
    }

    /**
     * Holds the views of one name row. The constructor gives the box the normal outline and
     * applies the regular font; setError switches between the error and normal look.
     */
    public class NameViewHolder {
        LinearLayout nameTextLayout;
        TextView labelView;
        EditText nameView;
        TextView errorView;
        TextView mandatoryView;

        public NameViewHolder(View root) {
            nameTextLayout = (LinearLayout) root.findViewById(R.id.siq_name_text_parent);
            // Draws the normal outline once here; handleNameLayout draws the same shape again
            // right after.
            nameTextLayout.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(nameTextLayout.getContext(), R.attr.siq_forms_backgroundcolor), DeviceConfig.dpToPx(4), DeviceConfig.dpToPx(1), ResourceUtil.getColorAttribute(nameTextLayout.getContext(), R.attr.siq_forms_outlineboxcolor)));
            labelView = (TextView) root.findViewById(R.id.siq_name_label);
            labelView.setTypeface(DeviceConfig.getRegularFont());
            labelView.setBackgroundColor(ResourceUtil.getColorAttribute(labelView.getContext(), R.attr.siq_forms_backgroundcolor));
            nameView = (EditText) root.findViewById(R.id.siq_name_text);
            nameView.setTypeface(DeviceConfig.getRegularFont());
            errorView = (TextView) root.findViewById(R.id.siq_name_input_error);
            errorView.setTypeface(DeviceConfig.getRegularFont());
            mandatoryView = (TextView) root.findViewById(R.id.siq_name_label_mandatory);
            mandatoryView.setTypeface(DeviceConfig.getRegularFont());
        }

        /**
         * The error look recolours the label and uses the same shape call as the normal look with
         * only the last colour swapped to the error colour; the error text is set each time it is
         * shown.
         */
        public void setError(boolean error) {
            if (error) {
                errorView.setVisibility(View.VISIBLE);
                labelView.setTextColor(ResourceUtil.getColorAttribute(labelView.getContext(), R.attr.siq_forms_errorcolor));
                nameTextLayout.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(nameTextLayout.getContext(), R.attr.siq_forms_backgroundcolor), DeviceConfig.dpToPx(4), DeviceConfig.dpToPx(1), ResourceUtil.getColorAttribute(nameTextLayout.getContext(), R.attr.siq_forms_errorcolor)));
                errorView.setText(R.string.livechat_messages_prechatform_traditional_name_error);
            } else {
                errorView.setVisibility(View.GONE);
                labelView.setTextColor(ResourceUtil.getColorAttribute(labelView.getContext(), R.attr.siq_forms_inputfield_title_textcolor));
                nameTextLayout.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(nameTextLayout.getContext(), R.attr.siq_forms_backgroundcolor), DeviceConfig.dpToPx(4), DeviceConfig.dpToPx(1), ResourceUtil.getColorAttribute(nameTextLayout.getContext(), R.attr.siq_forms_outlineboxcolor)));
            }
        }
    }

    /**
     * Holds the views of one email row; unlike the name row, its outline is first drawn by
     * handleEmailLayout rather than in the constructor.
     */
    public class EmailViewHolder {
        LinearLayout emailTextLayout;
        TextView labelView;
        EditText emailView;
        TextView errorView;
        TextView mandatoryView;

        public EmailViewHolder(View root) {
            emailTextLayout = (LinearLayout) root.findViewById(R.id.siq_email_text_parent);
            labelView = (TextView) root.findViewById(R.id.siq_email_label);
            labelView.setTypeface(DeviceConfig.getRegularFont());
            emailView = (EditText) root.findViewById(R.id.siq_email_text);
            emailView.setTypeface(DeviceConfig.getRegularFont());
            errorView = (TextView) root.findViewById(R.id.siq_email_input_error);
            errorView.setTypeface(DeviceConfig.getRegularFont());
            mandatoryView = (TextView) root.findViewById(R.id.siq_email_label_mandatory);
            mandatoryView.setTypeface(DeviceConfig.getRegularFont());
        }

        /**
         * Shows or hides the email error and swaps the label colour and the box's outline colour
         * between the error and normal theme colours.
         */
        public void setError(boolean error) {
            if (error) {
                errorView.setVisibility(View.VISIBLE);
                labelView.setTextColor(ResourceUtil.getColorAttribute(labelView.getContext(), R.attr.siq_forms_errorcolor));
                emailTextLayout.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(emailTextLayout.getContext(), R.attr.siq_forms_backgroundcolor), DeviceConfig.dpToPx(4), DeviceConfig.dpToPx(1), ResourceUtil.getColorAttribute(emailTextLayout.getContext(), R.attr.siq_forms_errorcolor)));
                errorView.setText(R.string.livechat_messages_prechatform_traditional_email_error);
            } else {
                errorView.setVisibility(View.GONE);
                labelView.setTextColor(ResourceUtil.getColorAttribute(labelView.getContext(), R.attr.siq_forms_inputfield_title_textcolor));
                emailTextLayout.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(emailTextLayout.getContext(), R.attr.siq_forms_backgroundcolor), DeviceConfig.dpToPx(4), DeviceConfig.dpToPx(1), ResourceUtil.getColorAttribute(emailTextLayout.getContext(), R.attr.siq_forms_outlineboxcolor)));
            }
        }

    }

    /**
     * Holds the views of one phone row; its outline is drawn by handlePhoneLayout.
     */
    public class PhoneViewHolder {
        LinearLayout phoneTextLayout;
        TextView labelView;
        EditText phoneView;
        TextView errorView;
        TextView mandatoryView;

        public PhoneViewHolder(View root) {
            phoneTextLayout = (LinearLayout) root.findViewById(R.id.siq_phone_text_parent);
            labelView = (TextView) root.findViewById(R.id.siq_phone_label);
            labelView.setTypeface(DeviceConfig.getRegularFont());
            phoneView = (EditText) root.findViewById(R.id.siq_phone_text);
            phoneView.setTypeface(DeviceConfig.getRegularFont());
            errorView = (TextView) root.findViewById(R.id.siq_phone_input_error);
            errorView.setTypeface(DeviceConfig.getRegularFont());
            mandatoryView = (TextView) root.findViewById(R.id.siq_phone_label_mandatory);
            mandatoryView.setTypeface(DeviceConfig.getRegularFont());
        }

        /**
         * Shows or hides the phone error and swaps the label colour and the box's outline colour
         * between the error and normal theme colours.
         */
        public void setError(boolean error) {
            if (error) {
                errorView.setVisibility(View.VISIBLE);
                labelView.setTextColor(ResourceUtil.getColorAttribute(labelView.getContext(), R.attr.siq_forms_errorcolor));
                phoneTextLayout.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(phoneTextLayout.getContext(), R.attr.siq_forms_backgroundcolor), DeviceConfig.dpToPx(4), DeviceConfig.dpToPx(1), ResourceUtil.getColorAttribute(phoneTextLayout.getContext(), R.attr.siq_forms_errorcolor)));
                errorView.setText(R.string.livechat_messages_prechatform_traditional_phone_error);
            } else {
                errorView.setVisibility(View.GONE);
                labelView.setTextColor(ResourceUtil.getColorAttribute(labelView.getContext(), R.attr.siq_forms_inputfield_title_textcolor));
                phoneTextLayout.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(phoneTextLayout.getContext(), R.attr.siq_forms_backgroundcolor), DeviceConfig.dpToPx(4), DeviceConfig.dpToPx(1), ResourceUtil.getColorAttribute(phoneTextLayout.getContext(), R.attr.siq_forms_outlineboxcolor)));
            }
        }

    }

    /**
     * Holds the views of the department picker row; parentLayout is the tap target that opens the
     * bottom sheet.
     */
    public class DeptViewHolder {
        FrameLayout parentLayout;
        LinearLayout deptTextLayout;
        TextView labelView;
        TextView deptView;
        TextView errorView;
        TextView mandatoryView;
        ImageView dropDownIcon;


        public DeptViewHolder(View root) {
            parentLayout = (FrameLayout) root.findViewById(R.id.siq_dept_input_parent);
            deptTextLayout = (LinearLayout) root.findViewById(R.id.siq_dept_text_parent);
            labelView = (TextView) root.findViewById(R.id.siq_dept_label);
            labelView.setTypeface(DeviceConfig.getRegularFont());
            errorView = (TextView) root.findViewById(R.id.siq_dept_input_error);
            errorView.setTypeface(DeviceConfig.getRegularFont());
            deptView = (TextView) root.findViewById(R.id.siq_dept_text);
            deptView.setTypeface(DeviceConfig.getRegularFont());
            dropDownIcon = (ImageView) root.findViewById(R.id.siq_dept_dropdown_icon);
            // The theme name is compared case-insensitively to "DARK"; only then is the arrow
            // tinted, and other themes keep the icon's own colour.
            String theme = ResourceUtil.getthemename(dropDownIcon.getContext());
            if (theme.equalsIgnoreCase("DARK")) {
                dropDownIcon.setColorFilter(ResourceUtil.getColorAttribute(dropDownIcon.getContext(), R.attr.siq_dropdown_downarrow_iconcolor));
            }
            mandatoryView = (TextView) root.findViewById(R.id.siq_dept_label_mandatory);
            mandatoryView.setTypeface(DeviceConfig.getRegularFont());
        }

        /**
         * Same error and normal looks as the text rows, with the department error text.
         */
        public void setError(boolean error) {
            if (error) {
                errorView.setVisibility(View.VISIBLE);
                labelView.setTextColor(ResourceUtil.getColorAttribute(labelView.getContext(), R.attr.siq_forms_errorcolor));
                deptTextLayout.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(deptTextLayout.getContext(), R.attr.siq_forms_backgroundcolor), DeviceConfig.dpToPx(4), DeviceConfig.dpToPx(1), ResourceUtil.getColorAttribute(deptTextLayout.getContext(), R.attr.siq_forms_errorcolor)));
                errorView.setText(R.string.livechat_messages_prechatform_traditional_dept_error);
            } else {
                errorView.setVisibility(View.GONE);
                labelView.setTextColor(ResourceUtil.getColorAttribute(labelView.getContext(), R.attr.siq_forms_inputfield_title_textcolor));
                deptTextLayout.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(deptTextLayout.getContext(), R.attr.siq_forms_backgroundcolor), DeviceConfig.dpToPx(4), DeviceConfig.dpToPx(1), ResourceUtil.getColorAttribute(deptTextLayout.getContext(), R.attr.siq_forms_outlineboxcolor)));
            }
        }

    }

    /**
     * Holds the campaign checkbox and its label text.
     */
    public class CampaignViewHolder {
        TextView labelView;
        AppCompatCheckBox checkBox;

        public CampaignViewHolder(View root) {
            labelView = (TextView) root.findViewById(R.id.siq_campaign_text);
            labelView.setTypeface(DeviceConfig.getRegularFont());
            checkBox = (AppCompatCheckBox) root.findViewById(R.id.siq_campaign_checkbox);
            // Tapping the label toggles the checkbox, so the text works as a larger tap target
            // than the box alone.
            labelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                    } else {
                        checkBox.setChecked(true);
                    }
                }
            });
        }

    }

    /**
     * Holds the question box and its error text; unlike the other rows it has no label or
     * mandatory marker, since the question is required whenever the box is shown.
     */
    public class MessageViewHolder {
        LinearLayout msgTextLayout;
        EditText msgView;
        TextView errorView;

        public MessageViewHolder(View root) {
            msgTextLayout = (LinearLayout) root.findViewById(R.id.siq_msg_text_parent);
            errorView = (TextView) root.findViewById(R.id.siq_msg_input_error);
            errorView.setTypeface(DeviceConfig.getRegularFont());
            msgView = (EditText) root.findViewById(R.id.siq_msg_text);
            msgView.setTypeface(DeviceConfig.getRegularFont());
        }

        /**
         * Only the box outline and error text change; there is no label to recolour.
         */
        public void setError(boolean error) {
            if (error) {
                errorView.setVisibility(View.VISIBLE);
                msgTextLayout.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(msgTextLayout.getContext(), R.attr.siq_forms_backgroundcolor), DeviceConfig.dpToPx(4), DeviceConfig.dpToPx(1), ResourceUtil.getColorAttribute(msgTextLayout.getContext(), R.attr.siq_forms_errorcolor)));
                errorView.setText(R.string.livechat_messages_prechatform_traditional_question_error);
            } else {
                errorView.setVisibility(View.GONE);
                msgTextLayout.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(msgTextLayout.getContext(), R.attr.siq_forms_backgroundcolor), DeviceConfig.dpToPx(4), DeviceConfig.dpToPx(1), ResourceUtil.getColorAttribute(msgTextLayout.getContext(), R.attr.siq_forms_outlineboxcolor)));
            }
        }

    }
}
