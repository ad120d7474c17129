/*
 * Builds, fills and submits a new ticket form inside one Android activity. A department is chosen
 * from preferences, from a single loaded department or from a spinner. Observers then load its
 * templates, its sectioned field definitions and its validation rules, and buildFormFields turns
 * each allowed field into a tagged child of valuesLayout, recording definitions in
 * ticketFieldsByName and live values in fieldValues. Field listeners update fieldValues and rerun
 * applyLayoutRules, which shows, hides and marks fields mandatory, while a chosen template fills
 * values through applyPrefill. sendAction reads the visible children, validates them, adds hidden
 * prefilled values and attachments, checks validation rules and posts the ticket.
 */
package com.zoho.desk.asap.asap_tickets.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Pair;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zoho.desk.asap.api.ZDPortalAPI;
import com.zoho.desk.asap.api.ZDPortalTicketsAPI;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.response.Department;
import com.zoho.desk.asap.api.response.LayoutRule;
import com.zoho.desk.asap.api.response.LayoutRuleAction;
import com.zoho.desk.asap.api.response.LayoutRuleCondition;
import com.zoho.desk.asap.api.response.LayoutRuleFieldCondition;
import com.zoho.desk.asap.api.response.Product;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.api.response.TicketSection;
import com.zoho.desk.asap.api.response.TicketTemplate;
import com.zoho.desk.asap.api.response.ValidationRule;
import com.zoho.desk.asap.api.response.ValidationRuleAction;
import com.zoho.desk.asap.api.response.ValidationRuleCondition;
import com.zoho.desk.asap.api.response.ValidationRuleFieldCondition;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_tickets.R;
import com.zoho.desk.asap.asap_tickets.repository.TicketRepository;
import com.zoho.desk.asap.asap_tickets.repository.TicketRepository$1;
import com.zoho.desk.asap.asap_tickets.repository.TicketRepository$15;
import com.zoho.desk.asap.asap_tickets.repository.TicketRepository$16;
import com.zoho.desk.asap.asap_tickets.repository.TicketRepository$17;
import com.zoho.desk.asap.asap_tickets.utils.ChannelIconUtil;
import com.zoho.desk.asap.asap_tickets.utils.FieldInputState;
import com.zoho.desk.asap.asap_tickets.utils.FieldViewFactory;
import com.zoho.desk.asap.asap_tickets.utils.MultiChoiceDialog;
import com.zoho.desk.asap.asap_tickets.utils.PreFillTicketField;
import com.zoho.desk.asap.asap_tickets.viewmodels.AddEditTicketViewModel;
import com.zoho.desk.asap.common.activities.DeskAddEditBaseActivity;
import com.zoho.desk.asap.common.utils.DeskAttachmentModelWrapper;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.DeskLabelTextSpinner;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;
import com.zoho.desk.common.ZohoDeskCommonUtil;
import com.zoho.desk.richtexteditorjava.ZDRichTextEditor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The form's state lives in the fields below. They are written from onCreate, LiveData observers
 * and view listeners, which Android runs on the main thread, so the methods here can share the
 * fields without locking.
 */
public class AddEditTicketActivity extends DeskAddEditBaseActivity {

    /**
     * Departments in load order. The department spinner lists their portal names in the same
     * order, so a spinner position indexes this list directly. getDepartmentIdByName scans it to
     * turn a chosen name back into an id.
     */
    private ArrayList<Department> departments = new ArrayList<>();
    /**
     * Templates offered for the current department, with the placeholder entry (id "-1") at index
     * 0. templateNames keeps their names at the same indices, and the template spinner position is
     * used to index both lists.
     */
    private ArrayList<TicketTemplate> templates = new ArrayList<>();
    private ArrayList<String> templateNames = new ArrayList<>();
    /**
     * Products used to fill the product picklist and to map a chosen product name back to its id.
     * When it holds no product, buildFormFields adds no product field, because the picklist would
     * hold only its blank entry.
     */
    private ArrayList<Product> products = new ArrayList<>();
    /**
     * Validation rules keyed by department id, stored when the rules observer receives data.
     * validateRules reads the current department's list at submit time. A missing entry means no
     * rule is checked.
     */
    private HashMap<String, ArrayList<ValidationRule>> validationRules = new HashMap<>();
    /**
     * Layout rules keyed by department id. applyLayoutRules reads the list for the current
     * department and returns at once when there is none, which leaves visibility as
     * buildFormFields set it.
     */
    private HashMap<String,ArrayList<LayoutRule>> layoutRules = new HashMap<>();
    private DeskLabelTextSpinner departmentsSpinner;
    private DeskLabelTextSpinner templatesSpinner;
    private String departmentId;
    /**
     * Set only after a template's details load successfully, and reset to null whenever the
     * template list is rebuilt. The template listener compares against it, so picking the template
     * that is already loaded starts no request.
     */
    private String templateId;// Can be null or -1 for no template option.
    private ChannelIconUtil fieldUtil;
    private ZohoDeskPrefUtil prefUtil;
    private View progressBar;// Maintains a global reference to the progress bar so that it can be used from inside callback.
    private ScrollView scrollView; //maintains a global reference to the scroll view so that it can be used from inside callback.
    /**
     * Field views, section headers and the department spinner are all direct children here. View
     * tags identify them: field name, section name, section-header flag and mandatory flag.
     * sendAction, applyLayoutRules, applyLayoutAction and updateSectionVisibility walk the
     * children in order, so a field belongs to the nearest section header before it.
     */
    private LinearLayout valuesLayout;// Master fields layout
    private FieldViewFactory fieldViewFactory;
    private List<TicketField> unfilledFields; //Maintains a list of the ticket fields which are hidden from the form and filled from prefill values
    /**
     * Template values flattened by collectPrefillFromJson. It is cleared before each template
     * load, so it holds only the latest template's values.
     */
    private ArrayList<PreFillTicketField> prefillFields = new ArrayList<>();
    /**
     * Latest known value of each field by API name, used as input for layout-rule conditions.
     * buildFormFields seeds it with the department, the signed-in email and contact, defaults and
     * hidden prefills. The text, picklist and date listeners then keep it current.
     */
    private HashMap<String, FieldInputState> fieldValues = new HashMap<>();
    /**
     * Field definitions by API name. Layout actions and the checkbox listener change mandatory
     * flags on these objects at runtime. sendAction reads isMandatory from here, so those changes
     * decide which empty fields block submission.
     */
    private HashMap<String, TicketField> ticketFieldsByName = new HashMap<>();
    private boolean fieldsReady = false;
    /**
     * API names of standard fields shown to guests and to signed-in users. Custom fields are
     * allowed whatever these lists hold, but a standard field missing from the active list never
     * becomes a form field.
     */
    private ArrayList<String> guestFieldNames;
    private ArrayList<String> signedInFieldNames;
    /**
     * Rich-text description as HTML with blockquotes, copied by the editor's edit listener.
     * sendAction submits this text instead of reading the editor, so it holds "" until that
     * listener first runs.
     */
    private String descriptionText = "";
    private View formRootView;
    /**
     * Colours and hint style chosen in onCreate for the light or dark theme. errorColor and
     * errorTextStyle mark mandatory labels and hints; labelColor restores normal ones.
     */
    private int labelColor;
    private int errorColor;
    private int errorTextStyle;
    private int descriptionHeight;
    private int fieldMargin;
    private AddEditTicketViewModel viewModel;
    /**
     * Visible fields captured at the start of each applyLayoutRules pass, mapped from name to
     * view. They are used to detect fields that the pass hid. They also stop applyLayoutAction
     * from prefilling a field that was already visible.
     */
    private HashMap<String, Object> currentFieldValues = new HashMap<>();
    /**
     * The four characters escapeHtml replaces, with their entities. htmlEscapePattern is built
     * from these keys in onCreate and finds any of them.
     */
    private Map<String, String> htmlEscapes = new HashMap<>();
    private Pattern htmlEscapePattern = null;

    /**
     * While an EditText or rich-text editor has focus, a touch release or drag outside its bounds
     * hides the soft keyboard. The event is then passed on unchanged in every case.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        View v = getCurrentFocus();

        if (v != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && (v instanceof EditText || v instanceof ZDRichTextEditor)) {

            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the parent's coordinates so it can be compared
            // with getLeft and getRight. Example: a view whose left edge is at screen x 100 and
            // parent-relative left 20, touched at raw x 90, gives x = 90 + 20 - 100 = 10, which is
            // below 20, so the keyboard is hidden.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];

            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v
                    .getBottom())
                ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_ticket);
        fieldMargin = (int)getResources().getDimension(R.dimen.desk_ticket_field_margin);
        descriptionHeight = (int)getResources().getDimension(R.dimen.desk_ticket_field_desc_height);
        // Standard fields allowed for guests. The signed-in list below omits contactName and email
        // because buildFormFields and validateRules take those values from the signed-in profile
        // instead.
        String[] defaultGuestFields = {"subject", "departmentId", "uploads", "contactName", "phone", "email", "description", "productId", "classification", "priority", "customFields", "category", "subCategory"};
        guestFieldNames = new ArrayList<>(Arrays.asList(defaultGuestFields));

        String[] defaultSignedInFields = {"subject", "departmentId", "uploads","phone", "description", "productId", "classification", "priority", "customFields", "customFields", "category", "subCategory"};
        signedInFieldNames = new ArrayList<>(Arrays.asList(defaultSignedInFields));

        // Only these four characters are replaced by escapeHtml; every other character passes
        // through unchanged.
        htmlEscapes.put("\"", "&quot;");
        htmlEscapes.put("'", "&#39;");
        htmlEscapes.put("<", "&lt;");
        htmlEscapes.put(">", "&gt;");

        // Builds one alternation group from the map keys, such as ("|'|<|>) in whatever order the
        // keys iterate. setCharAt turns the trailing '|' into the closing ')'. None of the four
        // characters is special in a regex, so no quoting is needed, and group 1 is the matched
        // character that escapeHtml uses as its lookup key.
        StringBuffer regexBuf = new StringBuffer("(");
        for (String s : htmlEscapes.keySet()) {
            regexBuf.append(s).append("|");
        }
        regexBuf.setCharAt(regexBuf.length()-1, ')');
        htmlEscapePattern = Pattern.compile(regexBuf.toString());

        fieldUtil = ChannelIconUtil.getInstance();
        prefUtil = ZohoDeskPrefUtil.getInstance(getApplicationContext());
        // Creates the shared factory lazily in its static field, so later instances of the
        // activity reuse the same object.
        if (FieldViewFactory.instance == null) {
            FieldViewFactory.instance = new FieldViewFactory();
        }
        fieldViewFactory = FieldViewFactory.instance;

        formRootView = findViewById(R.id.ticket_form_root);
        Toolbar toolbar = findViewById(R.id.toolbar);
        configureToolbar(toolbar);
        mDeskTitle = findViewById(R.id.desk_title);
        mErrorLayout = formRootView.findViewById(R.id.new_ticket_error);
        scrollView = formRootView.findViewById(R.id.createTicketScrollView);
        scrollView.setVisibility(View.GONE);
        valuesLayout = formRootView.findViewById(R.id.deskTicketValuesLayout);
        attachmentsLinearLayout = formRootView.findViewById(R.id.deskTicketAttachmentLayout);
        departmentsSpinner = formRootView.findViewById(R.id.departments_spinner);
        departmentsSpinner.setLabelText("Department");
        templatesSpinner = formRootView.findViewById(R.id.templates_spinner);
        templatesSpinner.setLabelText(getLocalisedString(R.string.DeskPortal_Label_ticket_template));
        progressBar = formRootView.findViewById(R.id.createTicketProgressBar);
        labelColor = DeskCommonUtil.getThemeColor(this, android.R.attr.textColorSecondary, R.color.desk_light_theme_textColorSecondary);
        errorColor = getResources().getColor(R.color.desk_mandatory_field_color_light);
        errorTextStyle = R.style.desk_mandatory_text_style_light;
        if(DeskCommonUtil.isDarkTheme(this)) {
            errorColor = getResources().getColor(R.color.desk_mandatory_field_color_dark);
            errorTextStyle = R.style.desk_mandatory_text_style_dark;
        }

        // The view model comes from ViewModelProvider, so it survives configuration changes. Its
        // repository is used for every request made in this activity.
        viewModel = new ViewModelProvider(this).get(AddEditTicketViewModel.class);
        viewModel.initialize(getApplicationContext());
        // A department id already stored in preferences skips the department list. The form loads
        // straight for that department, and the early return avoids both the list request and its
        // observer.
        if (!TextUtils.isEmpty(prefUtil.getDepartmentId())) {
            selectDepartment(prefUtil.getDepartmentId());
            return;
        }
        isdataloading = true;
        supportInvalidateOptionsMenu();
        // The view model keeps a reference to the repository's departments LiveData. After
        // recreation the observer below attaches to that same stream instead of causing another
        // request.
        if (viewModel.departmentsLiveData == null) {
            TicketRepository repository = viewModel.repository;
            LiveData departmentsData = repository.departmentsLiveData;
            // Departments are requested only when they have not been loaded before
            if (departmentsData == null || departmentsData.getValue() == null || repository.departmentsLiveData.getValue().getData() == null) {
                DeskModelWrapper wrapper = new DeskModelWrapper<>();
                ZDPortalAPI.getDepartments(new TicketRepository$1(repository, wrapper), null);
            }
            viewModel.departmentsLiveData = repository.departmentsLiveData;
        }
        // Handles the department result. An exception shows the departments error. Data is
        // appended to departments, the error view is hidden and the loading flag is cleared. With
        // more than one department the spinner is shown and choosing an entry selects it; with
        // exactly one, that department is selected at once and the spinner stays hidden.
        viewModel.departmentsLiveData.observe(this, model -> {
            DeskModelWrapper wrapper = (DeskModelWrapper) model;
            if (wrapper.getException() != null) {
                serverErrorMsgRes = R.string.DeskPortal_Loadingerror_departments_not_loaded;
                handleError(wrapper.getException(), true);

            } else if (wrapper.getData() != null) {
                isdataloading = false;
                supportInvalidateOptionsMenu();
                mErrorLayout.setVisibility(View.GONE);
                departments.addAll((ArrayList<Department>) wrapper.getData());
                if (departments.size() > 1) {
                    departmentsSpinner.setVisibility(View.VISIBLE);
                    ArrayList<String> departmentNames = new ArrayList<>();
                    for (Department department : departments) {
                        departmentNames.add(department.getNameInCustomerPortal());
                    }
                    departmentsSpinner.setItemsArray(departmentNames, false);
                    departmentsSpinner.setOnItemChosenListener(new DeskLabelTextSpinner.OnItemChosenListener() {
                        @Override
                        public void onItemChosen(View labelTextSpinner, AdapterView<?> adapterView, View itemView, int position, long id) {
                            selectDepartment(departments.get(position).getId());
                        }

                        @Override
                        public void onNothingChosen(View labelTextSpinner, AdapterView<?> adapterView) {

                        }
                    });
                } else {
                    selectDepartment(departments.get(0).getId());
                }
            }
        });
    }

    /**
     * Records the chosen department, reveals the form container and starts loading its templates,
     * fields and rules. The department spinner is hidden here, and buildFormFields may later add
     * the same spinner object into the form as the departmentId field.
     */
    private void selectDepartment(String departmentId) {
        this.departmentId = departmentId;
        scrollView.setVisibility(View.VISIBLE);
        loadTemplatesForDepartment(this.departmentId);
        departmentsSpinner.setVisibility(View.GONE);
    }

    /**
     * Reacts to a template choice. The placeholder at position 0 (id "-1") and the template
     * already loaded are ignored. Any other choice raises the loading state and fetches that
     * template's details.
     */
    private DeskLabelTextSpinner.OnItemChosenListener templateChosenListener = new DeskLabelTextSpinner.OnItemChosenListener() {
        @Override
        public void onItemChosen(View labelTextSpinner, AdapterView<?> adapterView, View itemView, int position, long id) {

            if (Long.valueOf(templates.get(position).getId()) != -1L && !TextUtils.isEmpty(templates.get(position).getId()) && !templates.get(position).getId().equals(templateId)) {
                isdataloading = true;
                progressBar.setVisibility(View.VISIBLE);
                supportInvalidateOptionsMenu();
                loadTemplateDetails(AddEditTicketActivity.this,templates.get(position).getId(), position);
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onNothingChosen(View labelTextSpinner, AdapterView<?> adapterView) {

        }
    };

    /**
     * Fetches one template's details into a fresh LiveData observed by the activity, so each call
     * adds its own observer. On failure the error is shown and the spinner returns to the
     * placeholder. On success the template id is recorded and the template fields are flattened
     * into prefillFields. They are then applied with isGMT true, which converts server date values
     * for display.
     */
    public static void loadTemplateDetails(AddEditTicketActivity activity, String templateId, int position) {
        TicketRepository repository = activity.viewModel.repository;
        MutableLiveData data = new MutableLiveData<>();
        DeskModelWrapper requestWrapper = new DeskModelWrapper<>();
        ZDPortalTicketsAPI.getTemplateDetails(new TicketRepository$15(repository, requestWrapper, data), templateId, null);
        data.observe(activity, model -> {
            DeskModelWrapper wrapper = (DeskModelWrapper) model;
            activity.progressBar.setVisibility(View.GONE);
            if (wrapper.getException() != null) {
                activity.serverErrorMsgRes = R.string.DeskPortal_Loadingerror_template_details_not_loaded;
                activity.handleError(wrapper.getException(), true);
                // Position 0 is the placeholder, which the chosen listener ignores, so resetting
                // the selection starts no new request.
                activity.templatesSpinner.setSelection(0);
            } else if (wrapper.getData() != null) {
                activity.isdataloading = false;
                activity.supportInvalidateOptionsMenu();
                activity.mErrorLayout.setVisibility(View.GONE);
                activity.templateId = templateId;
                TicketTemplate ticketTemplate = (TicketTemplate) wrapper.getData();
                activity.prefillFields.clear();
                activity.collectPrefillFromJson(ticketTemplate.getTemplateFields(), activity.prefillFields);
                activity.applyPrefill(activity.prefillFields, true);
            }
        });
    }

    /**
     * Rebuilds the template spinner for a department. It clears the loaded template id and both
     * lists. A placeholder named by the choose-template string, with id "-1", goes first, then the
     * server templates. Names are added in the same order, so spinner positions match template
     * indices.
     */
    public static void showTemplates(AddEditTicketActivity activity, ArrayList ticketTemplates) {
        activity.templateId = null;
        activity.templates.clear();
        activity.templateNames.clear();
        TicketTemplate dummyTemplate = new TicketTemplate();
        dummyTemplate.setTicketTemplateName(activity.getLocalisedString(R.string.DeskPortal_Label_choose_ticket_template));
        dummyTemplate.setId("-1");// Mock data model for dummy item.
        activity.templates.add(dummyTemplate);
        activity.templates.addAll(ticketTemplates);
        for(int i = 0; i < activity.templates.size(); i++){
            String ticketTemplateName = activity.templates.get(i).getTicketTemplateName();
            activity.templateNames.add(ticketTemplateName);
        }
        activity.templatesSpinner.setItemsArray(activity.templateNames, false);
        activity.templatesSpinner.setOnItemChosenListener(activity.templateChosenListener);
        activity.templatesSpinner.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the three loads for a department and observes each one. The department spinner is
     * removed first because buildFormFields adds that same view into valuesLayout, and Android
     * refuses to add a view that still has a parent. The template list appears only when it is
     * non-empty. The form observer builds the fields, and validation rules are stored by
     * department for use at submit time.
     */
    private void loadTemplatesForDepartment(String departmentId){
        valuesLayout.removeView(departmentsSpinner);
        templatesSpinner.setVisibility(View.GONE);
        viewModel.getTemplates(departmentId).observe(this, model -> {
            DeskModelWrapper wrapper = (DeskModelWrapper) model;
            if (wrapper != null && wrapper.getData() != null && ((ArrayList) wrapper.getData()).size() > 0) {
                showTemplates(this, (ArrayList) wrapper.getData());
            }
        });
        viewModel.getTicketForm(departmentId).observe(this, model -> {
            DeskModelWrapper wrapper = (DeskModelWrapper) model;
            if (wrapper.getException() != null) {
                serverErrorMsgRes = R.string.DeskPortal_Loadingerror_fields_not_loaded;
                handleError(wrapper.getException(), true);
                progressBar.setVisibility(View.GONE);
            } else if (wrapper.getData() != null) {
                isdataloading = false;
                supportInvalidateOptionsMenu();
                fieldsReady = true;
                mErrorLayout.setVisibility(View.GONE);
                // Form data arrives as a list of sections; building happens only on success, after
                // the error view is hidden and the loading flag cleared.
                buildFormFields(AddEditTicketActivity.this, AddEditTicketActivity.this, (ArrayList) wrapper.getData(), departmentId);
            }
        });
        viewModel.getValidationRules(departmentId).observe(this, model -> {
            DeskModelWrapper wrapper = (DeskModelWrapper) model;
            if (wrapper != null && wrapper.getData() != null) {
                validationRules.put(departmentId, (ArrayList<ValidationRule>) wrapper.getData());
            }
        });
    }

    /**
     * Collects, validates and submits the form. Only children of valuesLayout that have a
     * field-name tag, a known definition and VISIBLE state are read. Each view kind is read in its
     * own way, and any field-level error sets isCreatable to false. Standard values go into
     * allEnteredFields and custom ones into a JSON object sent as "cf". Hidden prefilled fields
     * and uploaded attachment ids are added next. Validation rules run only when no field-level
     * error was found, and the request is sent only if no rule fails.
     */
    @Override
    public void sendAction() {
        HashMap<String, FieldInputState> fieldInputStateHashMap = new HashMap<>();
        HashMap<String, Object> allEnteredFields = new HashMap<>();
        boolean isCreatable = true;
        // The current department is always sent and recorded for rule checks. A visible
        // departmentId picklist later in the loop overwrites it with the id mapped from its chosen
        // name.
        allEnteredFields.put("departmentId",  String.valueOf(departmentId));
        fieldInputStateHashMap.put("departmentId", new FieldInputState("departmentId", null, String.valueOf(departmentId)));
        JsonObject allCustomFields = new JsonObject();
        for (int i = 0; i < valuesLayout.getChildCount(); i++) {
            View fieldView = valuesLayout.getChildAt(i);
            // Children without a field-name tag, such as section headers, are skipped.
            String fieldName = (String) fieldView.getTag(R.id.ticket_field_name);
            if (fieldName != null) {
                TicketField ticketField = ticketFieldsByName.get(fieldName);
                if (ticketField != null) {
                    // Fields hidden by layout rules are not validated, not sent and not passed to
                    // validation rules.
                    if (fieldView.getVisibility() == View.VISIBLE) {
                        String type = ticketField.getType();
                        String label = ticketField.getDisplayLabel();
                        boolean isCustomField = ticketField.isCustomField();
                        boolean isMandatory = ticketField.isMandatory();
                        boolean isReadOnly = ticketField.isReadOnly();
                        // State handed to validation rules: the field type, its container view
                        // and, once a branch below runs, the value read from it.
                        FieldInputState state = new FieldInputState(type, fieldView, null);
                        String fieldValue = "";
                        /**Email validation to be mandatory*/
                        if ("Email".equalsIgnoreCase(fieldName)) {
                            isMandatory = true;
                        }
                        // Picklist fields use the spinner text as the value, and "-None-" counts
                        // as empty. The mandatory error is raised only when some item is selected
                        // at all.
                        if ("Picklist".equalsIgnoreCase(type)) {
                            DeskLabelTextSpinner picklist = fieldView.findViewById(R.id.picklist_spinner);
                            if (picklist.getSpinner().getSelectedItem() != null) {
                                fieldValue = picklist.getSpinner().getSelectedItem().toString();
                                if ("-None-".equals(fieldValue)) {
                                    fieldValue = "";
                                }
                                if (isMandatory && TextUtils.isEmpty(fieldValue)) {
                                    fieldView.findViewById(R.id.picklist_error).setVisibility(View.VISIBLE);
                                    picklist.setErrorEnabled(true);
                                    isCreatable = false;
                                }
                            }
                            state.value = fieldValue;

                        } else if (fieldView instanceof DeskLabelTextSpinner) {
                            DeskLabelTextSpinner picklist = (DeskLabelTextSpinner) fieldView;
                            if (picklist.getSpinner().getSelectedItem() != null) {
                                fieldValue = picklist.getSpinner().getSelectedItem().toString();
                            }
                            state.value = fieldValue;
                        } else if ("Boolean".equalsIgnoreCase(type)) {
                            CheckBox checkBox = fieldView.findViewById(R.id.cbox);
                            fieldValue = checkBox.isChecked() + "";
                            if (!checkBox.isChecked() && isMandatory) {
                                fieldView.findViewById(R.id.cbox_error).setVisibility(View.VISIBLE);
                                isCreatable = false;
                            }
                            state.value = fieldValue;
                        } else if (fieldView instanceof TextInputLayout) {
                            TextInputLayout editLayout = (TextInputLayout) fieldView;
                            state.value = editLayout.getEditText().getText().toString();
                            if (type.equals("DateTime")) {
                                fieldValue = toIsoDateTime(editLayout.getEditText().getText().toString());
                                state.value = fieldValue;
                            } else {
                                fieldValue = editLayout.getEditText().getText().toString();
                            }
                            if ("description".equals(fieldName)) {
                                fieldValue = escapeHtml(fieldValue);
                            }
                            String errorMsg = null;
                            // Whitespace alone counts as empty. A mandatory value of "   " trims
                            // to "" and gets the empty-field message built from the field's hint.
                            if (isMandatory && TextUtils.isEmpty(fieldValue.trim())) {// error. the field is mandatory but no value provided
                                errorMsg = getLocalisedString(R.string.DeskPortal_Errormsg_custom_filed_empty, editLayout.getHint());
                            } else if (!TextUtils.isEmpty(fieldValue) && "email".equalsIgnoreCase(type)) {
                                if (!isValidEmail(fieldValue)) {
                                    errorMsg = getLocalisedString(R.string.DeskPortal_Errormsg_invalid_email);
                                }
                            } else if ("datetime".equalsIgnoreCase(type) && !TextUtils.isEmpty(fieldValue)) {
                                if (!ChannelIconUtil.isValidDateTime(fieldValue, true)) {
                                    errorMsg = getLocalisedString(R.string.DeskPortal_Errormsg_field_invalid, label);
                                }
                            } else if (("currency".equalsIgnoreCase(type) || "decimal".equalsIgnoreCase(type)) && !TextUtils.isEmpty(fieldValue)) {
                                ticketField.getMaxLength();
                                // Decimal and currency values are checked against the field's
                                // allowed number of decimal places.
                                if (!ChannelIconUtil.isValidDecimal(fieldValue, ticketField.getDecimalPlaces())) {
                                    errorMsg = getLocalisedString(R.string.DeskPortal_Errormsg_field_invalid, label);
                                }
                            } else if ("phone".equalsIgnoreCase(type) && !TextUtils.isEmpty(fieldValue)) {
                                // Phone values must match Android's phone pattern over the whole
                                // text.
                                if (!Patterns.PHONE.matcher(fieldValue).matches()) {
                                    errorMsg = getLocalisedString(R.string.DeskPortal_Errormsg_field_invalid, label);
                                }
                            } else if ("percent".equalsIgnoreCase(type) && !TextUtils.isEmpty(fieldValue)) {
                                // Accepts digits with an optional fraction and an optional
                                // trailing percent sign. "12", "12.5" and "12.5%" pass, while
                                // ".5", "12." and "-3" fail.
                                if (!fieldValue.matches("^\\d+(\\.\\d+)?(%)?$")) {
                                    errorMsg = getLocalisedString(R.string.DeskPortal_Errormsg_field_invalid, label);
                                }
                            } else if ("url".equalsIgnoreCase(type) && !TextUtils.isEmpty(fieldValue)) {
                                // URL values must match Android's web-URL pattern over the whole
                                // text.
                                if (!Patterns.WEB_URL.matcher(fieldValue).matches()) {
                                    errorMsg = getLocalisedString(R.string.DeskPortal_Errormsg_field_invalid, label);
                                }
                            } else if ("number".equalsIgnoreCase(type) && !TextUtils.isEmpty(fieldValue)) {
                                // Only digit characters pass, so "-3" and "1.0" are rejected.
                                if (!TextUtils.isDigitsOnly(fieldValue)) {
                                    errorMsg = getLocalisedString(R.string.DeskPortal_Errormsg_field_invalid, label);
                                }
                            } else {
                                // Reached only when no type-specific check applied: the value is
                                // stored and the error display switched off. The branches above
                                // leave the error display as it was when their check passes.
                                state.value = fieldValue;
                                editLayout.setErrorEnabled(false);
                            }
                            if (errorMsg != null) {
                                editLayout.setError(errorMsg);
                                isCreatable = false;
                            }
                        } else if (fieldView instanceof LinearLayout) {
                            LinearLayout editContainer = (LinearLayout) fieldView;
                            if ("Date".equalsIgnoreCase(type)) {
                                TextInputLayout editLayout = (TextInputLayout) editContainer.getChildAt(0);
                                // The dd-MM-yyyy display text is reordered into yyyy-MM-dd for the
                                // server. Text that cannot be parsed comes back unchanged and then
                                // fails isValidDate. Both checks can fire, and the second message
                                // replaces the first.
                                fieldValue = formatDateForServer(editLayout.getEditText().getText().toString());
                                state.value = fieldValue;
                                if (isMandatory && TextUtils.isEmpty(fieldValue.trim())) {// error. the field is mandatory but no value provided
                                    editLayout.setError(getLocalisedString(R.string.DeskPortal_Errormsg_custom_filed_empty, editLayout.getHint()));
                                    isCreatable = false;
                                }
                                boolean isValidDate = ChannelIconUtil.isValidDate(fieldValue);
                                if (!TextUtils.isEmpty(fieldValue) && !isValidDate) {
                                    editLayout.setError(getLocalisedString(R.string.DeskPortal_Errormsg_field_invalid, label));
                                    isCreatable = false;
                                }
                            }else if(editContainer.findViewById(R.id.picklist_spinner)!=null && editContainer.findViewById(R.id.picklist_spinner) instanceof DeskLabelTextSpinner){
                                DeskLabelTextSpinner picklist = editContainer.findViewById(R.id.picklist_spinner);
                                if (picklist.getSpinner().getSelectedItem() != null) {
                                    fieldValue = picklist.getSpinner().getSelectedItem().toString();
                                }
                                state.value = fieldValue;
                            }
                            else if(editContainer.findViewById(R.id.description_area)!=null && editContainer.findViewById(R.id.description_area) instanceof ZDRichTextEditor){
                                fieldValue=descriptionText;
                                if (isMandatory && TextUtils.isEmpty(fieldValue.trim())) {// error. the field is mandatory but no value provided
                                    ((TextView)editContainer.findViewById(R.id.desc_error)).setVisibility(View.VISIBLE);
                                    ((TextView)editContainer.findViewById(R.id.desc_error)).setText(getLocalisedString(R.string.DeskPortal_Errormsg_custom_filed_empty, ticketField.getDisplayLabel()));
                                    isCreatable = false;
                                }
                                else if (ticketField.getMaxLength() != 0 && fieldValue.length() > ticketField.getMaxLength()){
                                    ((TextView)editContainer.findViewById(R.id.desc_error)).setVisibility(View.VISIBLE);
                                    ((TextView)editContainer.findViewById(R.id.desc_error)).setText(getLocalisedString(R.string.DeskPortal_Errormsg_field_invalid, ticketField.getDisplayLabel()));
                                    isCreatable = false;
                                }
                                state.value = fieldValue;
                            }
                            else{
                                // Any other container is read as a multi-select: child 1 holds the
                                // chosen text, and child 2 is the underline coloured on error.
                                MultiChoiceDialog multiChoiceDialog = (MultiChoiceDialog) editContainer.getChildAt(1);
                                fieldValue = multiChoiceDialog.getText().toString();
                                state.value = fieldValue;
                                if (isMandatory && (TextUtils.isEmpty(fieldValue) || "-None-".equals(fieldValue))) {
                                    editContainer.getChildAt(2).setBackgroundColor(DeskCommonUtil.getThemeColor(this, R.attr.colorError, R.color.desk_widget_labelled_spinner_error));
                                    editContainer.findViewById(R.id.multiselect_error).setVisibility(View.VISIBLE);
                                    isCreatable = false;
                                }
                            }
                        }
                        // Empty values are left out of the request. Custom fields go into the "cf"
                        // object under their API names. departmentId and productId picklists hold
                        // display names, so they are mapped back to ids, giving null when no name
                        // matches.
                        if (!TextUtils.isEmpty(fieldValue)) {
                            if (isCustomField) {
                                allCustomFields.add(fieldName, fieldValue == null ? JsonNull.INSTANCE : new JsonPrimitive(fieldValue));
                            } else {
                                if (fieldName.equals("departmentId")) {
                                    fieldValue = getDepartmentIdByName(fieldValue);
                                    allEnteredFields.put(fieldName, fieldValue);
                                } else if (fieldName.equals("productId")) {
                                    fieldValue = getProductIdByName(fieldValue);
                                    allEnteredFields.put(fieldName, fieldValue);
                                } else {
                                    allEnteredFields.put(fieldName, fieldValue);
                                }
                            }
                        }
                        // Every visible field gets a state, empty or not, so validation rules can
                        // also test empty values.
                        fieldInputStateHashMap.put(fieldName, state);
                    }
                }
            }
        }
        //Checks for Prefill values of the fields hidden from the form.
        if(unfilledFields!=null && !unfilledFields.isEmpty()) {
            // Hidden fields take their values from the department's prefill list. joinFieldValue
            // joins list values with ';' and converts date and date-time text to server form.
            // Their states carry no view, so validation rules treat them as visible but cannot
            // show inline errors on them.
            HashMap<String, List<PreFillTicketField>> prefillHashMap = fieldUtil.preFillFieldsMap;
            if(prefillHashMap.containsKey(departmentId)) {
                List<PreFillTicketField> prefillFields = prefillHashMap.get(departmentId);
                for (TicketField field : unfilledFields) {
                    int index = findPrefillIndex(departmentId, field.getApiName());
                    if (index != -1) {
                        PreFillTicketField preFillTicketField = prefillFields.get(index);
                        String filledValue = joinFieldValue(preFillTicketField.getFieldValue(), "DateTime".equalsIgnoreCase(field.getType()), "Date".equalsIgnoreCase(field.getType()));
                        if(field.isCustomField()) {
                            allCustomFields.add(field.getApiName(), filledValue == null ? JsonNull.INSTANCE : new JsonPrimitive(filledValue));
                        }else{
                            allEnteredFields.put(field.getApiName(), filledValue);
                        }
                        fieldInputStateHashMap.put(field.getApiName(), new FieldInputState(field.getType(), null, filledValue));
                    }
                }
            }
        }
        // The custom-field object is sent only when it holds at least one value.
        if(allCustomFields.size()!=0) {
            allEnteredFields.put("cf", allCustomFields);
        }
        // Ids of attachments already uploaded; the key is added only when there is at least one.
        ArrayList<String> selectedAttachments = DeskCommonUtil.getInstance().getAttachmentIdsListToSend(attachmentList);
        if(selectedAttachments.size() > 0) {
            allEnteredFields.put("uploads", selectedAttachments);
        }
        if (isCreatable) {
            // Rules see the visible field states plus hidden prefills. Both flags are read
            // null-safely, so a missing key counts as false.
            HashMap<String, Boolean> validationRuleStatus = validateRules(fieldInputStateHashMap, departmentId);
            boolean isValidationRuleApplied = validationRuleStatus.get("isValidationRuleApplied") != null && validationRuleStatus.get("isValidationRuleApplied");
            boolean isNeedToShowValidationToast = validationRuleStatus.get("needToShowValidationToast") != null && validationRuleStatus.get("needToShowValidationToast");
            if (!isValidationRuleApplied) {
                isdataloading = true;
                supportInvalidateOptionsMenu();
                progressBar.setVisibility(View.VISIBLE);
                // A contactId value, for example from a hidden prefilled field, is sent under the
                // contactName key instead.
                if(allEnteredFields.get("contactId") != null) {
                    allEnteredFields.put("contactName",(String) allEnteredFields.get("contactId"));
                    allEnteredFields.remove("contactId");
                }
                boolean isSignIn = prefUtil.isUserSignedIn();
                TicketRepository repository = viewModel.repository;
                DeskModelWrapper requestWrapper = new DeskModelWrapper<>();
                MutableLiveData data = new MutableLiveData<>();
                // Signed-in users create the ticket on their account, others through the guest
                // call. Both calls write their result into the same LiveData.
                if (isSignIn) {
                    ZDPortalTicketsAPI.createTicket(new TicketRepository$16(repository, requestWrapper, data), allEnteredFields, null);
                } else {
                    ZDPortalTicketsAPI.createGuestTicket(new TicketRepository$17(repository, requestWrapper, data), allEnteredFields, null);
                }
                // The activity finishes whatever the outcome. Failures show the add-ticket error
                // and report the exception. Success shows a toast and reports the created ticket.
                data.observe(this, model -> {
                    DeskModelWrapper wrapper = (DeskModelWrapper) model;
                    serverErrorMsgRes = R.string.DeskPortal_Toastmsg_add_ticket_failure;
                    if (wrapper.getException() != null) {
                        handleError(wrapper.getException(), true);
                        fieldUtil.notifyTicketResult(null,wrapper.getException());
                    } else if (wrapper.getData() != null) {
                     Toast.makeText(AddEditTicketActivity.this,getLocalisedString(R.string.DeskPortal_Submitticket_success_msg),Toast.LENGTH_SHORT).show();
                     fieldUtil.notifyTicketResult((Ticket) wrapper.getData(),null);
                    }
                    finish();
                });
            }
            // The toast is needed only when some failing rule could not show its alert on a field
            // view.
            if (isNeedToShowValidationToast) {
              Toast.makeText(this,R.string.DeskPortal_Toastmsg_addTicket_validation_failure,Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Uploads one attachment. The pending index is copied into a final local so the observer uses
     * the value from the time of the call. On failure the pending entry and its row view are
     * removed. On success the row's progress bar is hidden and the result moves from the pending
     * map to attachmentList under the same index. Both paths advance uploadAttachmentIndex and
     * decrease attachmentCount.
     */
    @Override
    public void uploadAttachments(String attachmentName, String attachmentPath, Uri uri, View view, int position, View attachmentView) {
        final int attachIndex = tobeUploadAttachmentIndex;
        viewModel.uploadAttachment(attachmentPath, uri, attachIndex).observe(this, model -> {
            DeskAttachmentModelWrapper wrapper = (DeskAttachmentModelWrapper) model;
            if (wrapper.getException() != null) {
                serverErrorMsgRes = R.string.DeskPortal_Errormsg_upload_attachment_general;
                handleError(wrapper.getException(), true);
                attachmentListTobeUploaded.remove(Integer.valueOf(attachIndex));
                ((LinearLayout) formRootView.findViewById(R.id.deskTicketAttachmentLayout)).removeView(attachmentView);
                uploadAttachmentIndex++;
                --attachmentCount;
                return;
            }
            // The row whose progress bar is hidden is the child at attachmentList.size(), counted
            // before this result is stored. With two uploads already stored, the child at index 2
            // is updated.
            if (wrapper.getData() != null && attachmentListTobeUploaded.get(wrapper.getAttachIndex()) != null) {
                ((ProgressBar) ((LinearLayout) formRootView.findViewById(R.id.deskTicketAttachmentLayout))
                        .getChildAt(attachmentList.size())
                        .findViewById(R.id.desk_sdk_upload_progress)).setVisibility(View.GONE);
                attachmentListTobeUploaded.remove(Integer.valueOf(wrapper.getAttachIndex()));
                attachmentList.put(wrapper.getAttachIndex(), wrapper.getData());
                uploadAttachmentIndex++;
                --attachmentCount;
                return;
            }
            // A result that matches neither case above, such as data for an index no longer
            // pending, only advances the upload index.
            if (wrapper.getData() != null || wrapper.getException() != null) {
                uploadAttachmentIndex++;
            }
        });
    }

    /**
     * Checks the department's validation rules against the field states. Each rule targets one
     * field and holds field conditions. For each condition group the conditions are evaluated to 1
     * or 0, and ChannelIconUtil.evaluatePattern combines those results with the group's pattern
     * into a failed or passed verdict. A failed verdict shows the group's alert on the target
     * field when its view supports one. The returned map tells whether any rule failed and whether
     * a toast is needed.
     */
    private HashMap<String, Boolean> validateRules(HashMap<String, FieldInputState> fieldInputStateToValidateValidationRule, String departmentId) {
        HashMap<String, Boolean> validationRuleInfoHashMap = new HashMap<>();
        ArrayList<ValidationRule> validationRulesListInApplicableDepartment = validationRules.get(departmentId);
        HashMap<String, FieldInputState> tobeValidatedFieldValues = new HashMap<>();
        tobeValidatedFieldValues.putAll(fieldInputStateToValidateValidationRule);
        // Signed-in users have no email or contact fields on the form, so conditions on those
        // fields are evaluated against the profile values.
        if(prefUtil.isUserSignedIn()){
            tobeValidatedFieldValues.put("email",new FieldInputState("Email",null,prefUtil.getCurrentUserEmailID()));
            tobeValidatedFieldValues.put("contactId",new FieldInputState("LookUp",null,prefUtil.getCurrentUserName()));
        }
        // -1: no rule failed yet, 1: a rule failed without showing an inline error, 0: a failed rule showed an inline error
        int toastState = -1;
        boolean isValidationRuleApplied = false;
        if (validationRulesListInApplicableDepartment != null) {
            for (ValidationRule validationRule : validationRulesListInApplicableDepartment) {
                ArrayList<ValidationRuleFieldCondition> validationRuleFieldConditions = validationRule.getFieldConditions();
                if (validationRuleFieldConditions != null) {
                    for (ValidationRuleFieldCondition fieldCondition : validationRuleFieldConditions) {
                        ArrayList<ValidationRuleCondition> conditionList = fieldCondition.getConditions();
                        ArrayList<Integer> conditionsSatisfied = new ArrayList<>();
                        if (conditionList != null) {
                            conditionsSatisfied = evaluateValidationConditions(conditionList, tobeValidatedFieldValues);
                        }
                        // A rule whose target field has no state, for example a field not on the
                        // form and not prefilled, is skipped.
                        if (tobeValidatedFieldValues.get(validationRule.getFieldName()) != null) {
                            FieldInputState fieldState = tobeValidatedFieldValues.get(validationRule.getFieldName());
                            String pattern = fieldCondition.getPattern();
                            ValidationRuleAction actionList = fieldCondition.getActions();
                            HashMap<String, Boolean> validationStatus = new HashMap<>();
                            // The target's error is cleared first and set again with the alert
                            // only when the verdict is failed, so a field that now passes loses an
                            // earlier alert.
                            if (actionList != null && fieldState != null) {
                                boolean isValidationFailed = ChannelIconUtil.evaluatePattern(pattern, conditionsSatisfied);
                                showFieldError(fieldState, false, "");
                                validationStatus.put("validationFailed", isValidationFailed);
                                if (isValidationFailed) {
                                    boolean isErrorEnabled = showFieldError(fieldState, true, actionList.getAlert());
                                    validationStatus.put("errorEnabled", isErrorEnabled);
                                }
                            } else {
                                validationStatus.put("validationFailed", false);
                            }
                            boolean validationFailed = validationStatus.get("validationFailed") != null ? validationStatus.get("validationFailed") : false;
                            boolean errorEnabled = validationStatus.get("errorEnabled") != null ? validationStatus.get("errorEnabled") : false;
                            isValidationRuleApplied = isValidationRuleApplied || validationFailed;
                            // Worked case: a failed rule on a field with no view (a hidden
                            // prefill) sets toastState to 1. A later failure shown inline sets it
                            // to 0, and no toast appears. Once it is 0, later failures cannot
                            // raise it back to 1.
                            if (toastState != 0 && validationFailed) {
                                toastState = errorEnabled ? 0 : 1;
                            }
                            // After an inline error is shown, the remaining condition groups of
                            // this rule are skipped; later rules are still checked.
                            if (errorEnabled) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        validationRuleInfoHashMap.put("isValidationRuleApplied", isValidationRuleApplied);
        validationRuleInfoHashMap.put("needToShowValidationToast", toastState == 1);
        return validationRuleInfoHashMap;
    }

    /**
     * Produces one result per condition, in list order, which is the order evaluatePattern
     * indexes.
     */
    private ArrayList<Integer> evaluateValidationConditions(ArrayList<ValidationRuleCondition> conditionList, HashMap<String, FieldInputState> tobeValidatedFieldValues) {
        ArrayList<Integer> conditionResults = new ArrayList<>();
        for (ValidationRuleCondition tempCondition : conditionList) {
            int isConditionValid = checkValueMatch(tempCondition.getValue(), tempCondition.getFieldName(), tempCondition.getCondition(), tobeValidatedFieldValues);
            conditionResults.add(isConditionValid);
        }
        return conditionResults;
    }

    /**
     * Returns 1 as soon as one condition value matches, otherwise the result of the last
     * comparison. It returns 0 when the field has no state, is hidden, or the value list is empty.
     * States without a view, such as hidden prefills and signed-in profile values, count as
     * visible. Both sides are trimmed and lower-cased before comparing.
     */
    private int checkValueMatch(ArrayList<String> conditionValues, String fieldName, String condition, HashMap<String, FieldInputState> fieldStates) {
        FieldInputState state = fieldStates.get(fieldName);
        int result = 0;
        if (state != null) {
            Object view = state.view;
            if (view == null || ((View) view).getVisibility() == View.VISIBLE) {
                String fieldValue = state.value != null ? state.value.trim().toLowerCase() : "";
                String dateFormat;
                String valueType;
                // Phone and the number-like types compare numerically, Date and DateTime compare
                // as dates, and every other type compares as text, with a Picklist "-None-"
                // treated as empty.
                if (!"Phone".equalsIgnoreCase(state.type) && !"Number".equalsIgnoreCase(state.type)
                        && !"Decimal".equalsIgnoreCase(state.type) && !"Percent".equalsIgnoreCase(state.type)
                        && !"Currency".equalsIgnoreCase(state.type)) {
                    if ("Date".equalsIgnoreCase(state.type)) {
                        dateFormat = "yyyy-MM-dd";
                        valueType = "dateTime";
                    } else if (!"DateTime".equalsIgnoreCase(state.type)) {
                        fieldValue = "Picklist".equalsIgnoreCase(state.type) && "-None-".equals(state.value) ? "" : fieldValue;
                        dateFormat = "";
                        valueType = "";
                    } else {
                        // The quoted literals are lower case because both values were lower-cased
                        // above. An ISO value written with T and Z is therefore compared as t and
                        // z.
                        dateFormat = "yyyy-MM-dd't'HH:mm:ss.SSS'z'";
                        valueType = "dateTime";
                    }
                } else {
                    dateFormat = "";
                    valueType = "number";
                }
                for (int index = 0; index < conditionValues.size(); index++) {
                    String conditionValue = conditionValues.get(index);
                    String value = conditionValue != null ? conditionValue.trim().toLowerCase() : "";
                    if (!valueType.equals("number")) {
                        if (!valueType.equals("dateTime")) {
                            result = ChannelIconUtil.compareText(condition, fieldValue, value);
                        } else {
                            // Date comparisons also receive the list's second value, whichever
                            // entry is being compared, or "" when there is only one.
                            String secondValue = (conditionValues.size() > 1 ? conditionValues.get(1) : "").trim().toLowerCase();
                            result = fieldUtil.compareDate(condition, fieldValue, value, secondValue, dateFormat);
                        }
                    } else {
                        result = ChannelIconUtil.compareNumber(condition, fieldValue, value);
                    }
                    if (result == 1) {
                        return result;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Re-evaluates the department's layout rules after a value change. All conditions are
     * evaluated first against fieldValues and keyed by a running index over every condition group.
     * A first pass applies the actions of failed groups (hide, not mandatory), and a second pass
     * applies those of holding groups (show, mandatory), so a field targeted by both ends up
     * shown. If a field visible at the start is no longer visible, everything runs again. Section
     * headers are then updated and focus restored.
     */
    private void applyLayoutRules(){
        ArrayList<LayoutRule> filteredRules = layoutRules.get(departmentId);
        if(filteredRules == null){
            return;
        }
        currentFieldValues.clear();
        int currentIndex = 0;
        int ruleIndex = 0;
        View currentFocusedView= getCurrentFocus();
        currentFieldValues.putAll(collectVisibleFields());
        HashMap<Integer, ArrayList<Integer>> leftConditionRulesToValidate = new HashMap<>();
        for (LayoutRule layoutRule : filteredRules) {
            ArrayList<LayoutRuleFieldCondition> ruleFieldConditions = layoutRule.getFieldConditions();
            if (ruleFieldConditions != null) {
                for (LayoutRuleFieldCondition fieldCondition : ruleFieldConditions) {
                    ArrayList<LayoutRuleCondition> leftConditionList = fieldCondition.getConditions();
                    ArrayList<Integer> leftConditionResult = new ArrayList<>();
                    if (leftConditionList != null) {
                        // Results are computed once before any action runs, so every action in a
                        // pass sees the same input values.
                        leftConditionResult = evaluateLayoutConditions(leftConditionList, fieldValues);
                    }
                    leftConditionRulesToValidate.put(ruleIndex, leftConditionResult);
                    ruleIndex++;
                }
            }
        }
        for (LayoutRule layoutRule : filteredRules) {
            ArrayList<LayoutRuleFieldCondition> conditions = layoutRule.getFieldConditions();
            if (conditions != null) {
                for (LayoutRuleFieldCondition condition : conditions) {
                    FieldInputState ticketField = fieldValues.get(layoutRule.getFieldName());
                    // The running index pairs each condition group with its results; both passes
                    // walk the rules in the same order, and currentIndex is reset before the
                    // second pass.
                    applyLayoutAction(condition.getPattern(),leftConditionRulesToValidate.get(currentIndex),condition.getActions(), true);
                    currentIndex++;
                }
            }
        }
        currentIndex = 0;
        for (LayoutRule layoutRule : filteredRules) {
            ArrayList<LayoutRuleFieldCondition> conditions = layoutRule.getFieldConditions();
            if (conditions != null) {
                for (LayoutRuleFieldCondition condition : conditions) {
                    FieldInputState ticketField = fieldValues.get(layoutRule.getFieldName());
                    applyLayoutAction(condition.getPattern(),leftConditionRulesToValidate.get(currentIndex),condition.getActions(), false);
                    currentIndex++;
                }
            }
        }
        // Hidden fields stop matching conditions, so hiding one can change other rules. Example:
        // rule A shows field Y when X is "yes", and rule B shows Z depending on Y. Setting X to
        // "no" hides Y, and the rerun then evaluates B with Y hidden, which can hide Z as well.
        boolean isNeedToCheckLayoutRuleAgain = false;
        HashMap<String, Object> newlyFilledValues = collectVisibleFields();
        for(String fieldValue: currentFieldValues.keySet()){
            if(!newlyFilledValues.containsKey(fieldValue)){
                isNeedToCheckLayoutRuleAgain = true;
                break;
            }
        }
        if(isNeedToCheckLayoutRuleAgain){
            applyLayoutRules();
        }
        updateSectionVisibility();
        // Focus returns to the field that had it, but only if that field is still visible.
        if (currentFocusedView != null && currentFocusedView.getVisibility() == View.VISIBLE) {
            currentFocusedView.requestFocus();
        }
    }

    /**
     * Shows a section header only when at least one non-header child after it, up to the next
     * section, is not GONE. Example: [header A, f1 GONE, f2 VISIBLE, header B, f3 GONE] leaves A
     * visible and hides B. A header's visibility is decided when the section name changes or at
     * the last child.
     */
    private void updateSectionVisibility(){
        View visibleCurrentSection = valuesLayout.getChildAt(0);
        String tempSectionName = (String) visibleCurrentSection.getTag(R.id.ticket_field_section_name);
        boolean is_show_current_section = false;
        for (int i = 1; i < valuesLayout.getChildCount(); i++) {
            View view = valuesLayout.getChildAt(i);
            String fieldName = (String) view.getTag(R.id.ticket_field_section_name);
            boolean isSectionView = view.getTag(R.id.ticket_field_is_section_view) != null ? (boolean) view.getTag(R.id.ticket_field_is_section_view) : false;
            if (!isSectionView && view.getVisibility() != View.GONE) {
                is_show_current_section = true;
            }
            if (tempSectionName != null && fieldName != null && (!tempSectionName.equals(fieldName))) {
                visibleCurrentSection.setVisibility(is_show_current_section ? View.VISIBLE : View.GONE);
                is_show_current_section = false;
            }
            if (isSectionView) {
                visibleCurrentSection = view;
                is_show_current_section = false;
            }
            if (i == valuesLayout.getChildCount() - 1) {
                visibleCurrentSection.setVisibility(is_show_current_section ? View.VISIBLE : View.GONE);
            }
            tempSectionName = fieldName;
        }
    }

    /**
     * Applies one action in one pass. Its first argument carries the condition pattern, which
     * evaluatePattern combines with the condition results. The visibility pass (isUpdateVisibility
     * true) acts only when the conditions fail, and the other pass only when they hold, so
     * conditionsSuccess is false in the first and true in the second. Missing action lists count
     * as empty.
     */
    private void applyLayoutAction(String fieldValue,ArrayList<Integer> leftConditionIndexValues, LayoutRuleAction action, boolean isUpdateVisibility) {
        if(action == null){
            return;
        }
        ArrayList<String> fieldNames = action.getShowFields();
        ArrayList<String> sectionNames = action.getShowSections();
        ArrayList<String> mandatoryFields = action.getSetMandatoryFields();
        if(fieldNames == null){
            fieldNames = new ArrayList<>();
        }
        if(sectionNames == null){
            sectionNames = new ArrayList<>();
        }
        if(mandatoryFields == null){
            mandatoryFields = new ArrayList<>();
        }
        boolean conditionsSuccess = ChannelIconUtil.evaluatePattern(fieldValue,leftConditionIndexValues);
        if(isUpdateVisibility && conditionsSuccess){
            return;
        }
        if(!isUpdateVisibility && !conditionsSuccess){
            return;
        }
        View tempSectionView  = null;
        // tempSectionView tracks the last section header before the current child, so a field's
        // visibility can depend on whether its section was hidden by an action.
        for (int i = 0; i < valuesLayout.getChildCount(); i++) {
            View tempView = valuesLayout.getChildAt(i);
            String fieldName = (String) tempView.getTag(R.id.ticket_field_name);
            String sectionName = (String) tempView.getTag(R.id.ticket_field_section_name);
            boolean isSectionView = tempView.getTag(R.id.ticket_field_is_section_view) != null ? (boolean) tempView.getTag(R.id.ticket_field_is_section_view) : false;
            TicketField ticketField = ticketFieldsByName.get(fieldName);
            int isFieldExists = fieldNames.indexOf(fieldName);
            int isSectionExists = sectionNames.indexOf(sectionName);
            int isMandatoryFieldExists = mandatoryFields.indexOf(fieldName);
            // Hidden state is remembered on the views. Listed fields record is_field_hidden, and
            // every view whose section is listed records is_section_hidden, headers included.
            boolean isFieldHidden = tempView.getTag(R.id.ticket_field_is_field_hidden) != null ? (boolean) tempView.getTag(R.id.ticket_field_is_field_hidden) : false;
            tempView.setTag(R.id.ticket_field_is_field_hidden,isFieldHidden);
            if (isFieldExists!=-1){
                tempView.setTag(R.id.ticket_field_is_field_hidden,!conditionsSuccess);
            }
            if(isSectionExists != -1){
                tempView.setTag(R.id.ticket_field_is_section_hidden,!conditionsSuccess);
            }
            // A field is shown only when the conditions hold and its section header is not marked
            // hidden. A field that becomes visible under a visible section, and was not visible at
            // the start of the pass, is refilled from its prefill or default value.
            if (isFieldExists!=-1 || isSectionExists!=-1){
                if(!isSectionView){
                    if(isFieldHidden) {
                        if(isFieldExists!=-1) {
                            boolean isShowField = conditionsSuccess && (tempSectionView!=null? (tempSectionView.getTag(R.id.ticket_field_is_section_hidden)!=null? !((boolean)tempSectionView.getTag(R.id.ticket_field_is_section_hidden)) : true) : true);
                            tempView.setVisibility(isShowField ? View.VISIBLE : View.GONE);
                            if(conditionsSuccess && (tempSectionView==null || tempSectionView.getVisibility()==View.VISIBLE)&& !currentFieldValues.containsKey(fieldName)){
                                prefillFieldValue(tempView,ticketField);
                            }
                        }
                    }else {
                        boolean isShowField = conditionsSuccess && (tempSectionView!=null? (tempSectionView.getTag(R.id.ticket_field_is_section_hidden)!=null? !((boolean)tempSectionView.getTag(R.id.ticket_field_is_section_hidden)) : true) : true);
                        tempView.setVisibility(isShowField ? View.VISIBLE : View.GONE);
                        if(conditionsSuccess && (tempSectionView==null || tempSectionView.getVisibility()==View.VISIBLE)&& !currentFieldValues.containsKey(fieldName)){
                            prefillFieldValue(tempView,ticketField);
                        }
                    }
                }else{
                    // Section headers named in the action are shown or hidden directly by the
                    // verdict.
                    tempView.setVisibility(conditionsSuccess ? View.VISIBLE : View.GONE);
                }
            }
            // Views tagged mandatory when they were built are left alone. Other fields named in
            // the action gain or lose the mandatory flag and the error-coloured label, and the
            // definition is written back into ticketFieldsByName for sendAction.
            boolean is_field_mandatory = tempView.getTag(R.id.ticket_field_is_mandatory) != null ? (boolean) tempView.getTag(R.id.ticket_field_is_mandatory) : false;
            if(isMandatoryFieldExists!=-1 && ticketField!=null && !is_field_mandatory){
                if(tempView.findViewById(R.id.picklist_spinner)!=null) {
                    DeskLabelTextSpinner picklist = tempView.findViewById(R.id.picklist_spinner);
                    picklist.setLabelColor(!conditionsSuccess ? labelColor : errorColor);
                }
                else if(tempView instanceof LinearLayout) {
                    LinearLayout editContainer = (LinearLayout) tempView;
                    View firstChild = editContainer.getChildAt(0);
                    View secondChild = editContainer.getChildAt(1);
                    if(firstChild instanceof TextInputLayout){
                        setHintColor((TextInputLayout)firstChild, conditionsSuccess);
                    }else if (secondChild instanceof MultiChoiceDialog) {
                        if(firstChild instanceof TextView) {
                            TextView textView = (TextView) firstChild;
                            textView.setTextColor(!conditionsSuccess ? labelColor : errorColor);
                        }
                    } else if( firstChild instanceof AppCompatCheckBox){
                        AppCompatCheckBox checkBox = (AppCompatCheckBox)firstChild;
                        checkBox.setTextColor(!conditionsSuccess ? labelColor : errorColor);
                    } else if(tempView instanceof TextInputLayout) {
                        setHintColor((TextInputLayout) tempView, conditionsSuccess);
                    }
                }
                ticketField.setMandatory(conditionsSuccess);
                ticketFieldsByName.put(fieldName,ticketField);
            }
            tempSectionView = isSectionView ? tempView : tempSectionView;
        }
    }

    /**
     * The flag selects mandatory styling: true gives the error hint style and colour, false the
     * normal ones. applyLayoutAction passes the rule verdict here.
     */
    private void setHintColor(@NonNull TextInputLayout view, boolean isError){
        if(isError){
            view.setHintTextAppearance(errorTextStyle);
            view.getEditText().setHintTextColor(errorColor);
        }else{
            view.setHintTextAppearance(R.style.DeskTextInputLayout_Hint);
            view.getEditText().setHintTextColor(labelColor);
        }
    }

    /**
     * Maps the name of every visible, named child to its view; callers use only the keys.
     */
    private HashMap<String, Object> collectVisibleFields(){
        HashMap<String, Object> currentVisibleFieldValues = new HashMap<>();
        for (int index = 0; index < valuesLayout.getChildCount(); index++) {
            View tempView = valuesLayout.getChildAt(index);
            String fieldName = tempView.getTag(R.id.ticket_field_name)!=null ? ((String)tempView.getTag(R.id.ticket_field_name)) : "";
            if (!TextUtils.isEmpty(fieldName)  && tempView.getVisibility() == View.VISIBLE){
                currentVisibleFieldValues.put(fieldName,tempView);
            }
        }
        return currentVisibleFieldValues;
    }

    /**
     * Layout counterpart of evaluateValidationConditions, sharing checkValueMatch and keeping one
     * result per condition in list order.
     */
    private ArrayList<Integer> evaluateLayoutConditions(ArrayList<LayoutRuleCondition> conditionList, HashMap<String, FieldInputState> tobeValidatedFieldValues) {
        ArrayList<Integer> conditionResults = new ArrayList<>();
        for (LayoutRuleCondition tempCondition : conditionList) {
            int isConditionValid = checkValueMatch(tempCondition.getValue(), tempCondition.getFieldName(), tempCondition.getCondition(), tobeValidatedFieldValues);
            conditionResults.add(isConditionValid);
        }
        return conditionResults;
    }

    /**
     * Fills a field that a layout action has just shown. The department's prefill value wins over
     * the field default, and contactId also picks up a prefill named contactName. The control is
     * disabled when the field is read-only or the prefill entry is not editable.
     */
    private void prefillFieldValue(View autoFill, TicketField ticketField) {
        if(ticketField == null){
            return;
        }
        PreFillTicketField preFillTicketField = null;
        HashMap<String, List<PreFillTicketField>> prefillHashMap = fieldUtil.preFillFieldsMap;
        List<PreFillTicketField> prefillFields = prefillHashMap.get(departmentId);
        if(prefillFields != null && !prefillFields.isEmpty()){
            int index = indexOfPrefillField(prefillFields,ticketField.getApiName());
            if(index != -1){
                preFillTicketField = prefillFields.get(index);
            }
        }
        if(autoFill.findViewById(R.id.picklist_spinner) != null){
            DeskLabelTextSpinner picklist = autoFill.findViewById(R.id.picklist_spinner);
            int itemIndex = picklist.getSelection();
            int newItemIndex = 0;
            ArrayList<String> items = ticketField.getAllowedValues();
            // Picklists use a prefill only when it is a String. A value missing from the allowed
            // list falls back to index 0. Example: allowed [A, B, C] with prefill "C" selects
            // index 2; prefill "D" selects 0.
            String itemToSelect = preFillTicketField != null && preFillTicketField.getFieldValue() instanceof String ? (String) preFillTicketField.getFieldValue() : ticketField.getDefaultValue();
            if (!TextUtils.isEmpty(itemToSelect) && items != null && items.indexOf(itemToSelect) != -1) {
                newItemIndex = items.indexOf(itemToSelect);
            }
            if (itemIndex != newItemIndex) {
                picklist.setSelection(newItemIndex);
            }
            picklist.getSpinner().setEnabled(!(ticketField.isReadOnly() || (preFillTicketField !=null ? !preFillTicketField.isEditable() : false)));
        }else if(autoFill instanceof LinearLayout){
            LinearLayout editContainer = (LinearLayout)(autoFill);
            View firstChild = editContainer.getChildAt(0);
            View secondChild = editContainer.getChildAt(1);
            if(firstChild instanceof TextInputLayout){
                String fieldValue = "";
                // Text prefills must be Strings; otherwise the default text is used, or "" when
                // there is none.
                fieldValue = preFillTicketField != null && preFillTicketField.getFieldValue() instanceof String ? (String) preFillTicketField.getFieldValue() : !TextUtils.isEmpty(ticketField.getDefaultValue()) ? ticketField.getDefaultValue() : "";
                if(!fieldValue.equals(((TextInputLayout)firstChild).getEditText().getText().toString())) {
                    ((TextInputLayout) firstChild).getEditText().setText(fieldValue);
                }
                firstChild.setEnabled(!(ticketField.isReadOnly() || (preFillTicketField !=null ? !preFillTicketField.isEditable() : false)));
                if(secondChild!=null &&secondChild.findViewById(R.id.radioGroup1)!=null){
                    for(int index=0; index<((RadioGroup)secondChild.findViewById(R.id.radioGroup1)).getChildCount();index++){
                        ((RadioGroup)secondChild.findViewById(R.id.radioGroup1)).getChildAt(index).setEnabled(!(ticketField.isReadOnly() || (preFillTicketField !=null ? !preFillTicketField.isEditable() : false)));
                    }
                    for(int index=0; index<((RadioGroup)secondChild.findViewById(R.id.radioGroup2)).getChildCount();index++){
                        ((RadioGroup)secondChild.findViewById(R.id.radioGroup2)).getChildAt(index).setEnabled(!(ticketField.isReadOnly() || (preFillTicketField !=null ? !preFillTicketField.isEditable() : false)));
                    }
                }
            }else if(secondChild instanceof MultiChoiceDialog){
                // The selection array follows the allowed-values order. Allowed [a, b, c] with
                // prefill list [c, a] gives [true, false, true]. Without a list prefill, a
                // non-empty default is the single selected value.
                boolean[] selectedItems = null;
                ArrayList<Object> items = new ArrayList<>();
                if (preFillTicketField != null && preFillTicketField.getFieldValue() instanceof List) {
                    items.addAll((List) preFillTicketField.getFieldValue());
                } else if (!TextUtils.isEmpty(ticketField.getDefaultValue())) {
                    items.add(ticketField.getDefaultValue());
                }
                ArrayList<String> allowedValues = ticketField.getAllowedValues();
                selectedItems = new boolean[allowedValues.size()];
                for (int index = 0; index < allowedValues.size(); index++) {
                    selectedItems[index] = items.contains(allowedValues.get(index));
                }
                ((MultiChoiceDialog)secondChild).setSelected(selectedItems);
                secondChild.setEnabled(!(ticketField.isReadOnly() || (preFillTicketField !=null ? !preFillTicketField.isEditable() : false)));
            }else if (firstChild instanceof AppCompatCheckBox){
                boolean isChecked = false;
                // A Boolean prefill is used as it is; otherwise a default of "true", in any case,
                // checks the box.
                isChecked = preFillTicketField != null && preFillTicketField.getFieldValue() instanceof Boolean ? (boolean) preFillTicketField.getFieldValue() : "true".equalsIgnoreCase(ticketField.getDefaultValue());
                if(((AppCompatCheckBox)firstChild).isChecked() != isChecked) {
                    ((AppCompatCheckBox) firstChild).setChecked(isChecked);
                }
                firstChild.setEnabled(!(ticketField.isReadOnly() || (preFillTicketField !=null ? !preFillTicketField.isEditable() : false)));
            }else if(firstChild instanceof ZDRichTextEditor){
                String item = "";
                item = preFillTicketField != null && preFillTicketField.getFieldValue() instanceof String ? (String) preFillTicketField.getFieldValue() : !TextUtils.isEmpty(ticketField.getDefaultValue()) ? ticketField.getDefaultValue() : "";
                // The editor content is replaced only when it differs from the last text reported
                // by the edit listener.
                if(!item.equals(descriptionText)) {
                    ((ZDRichTextEditor) firstChild).setThreadContent(item,true);
                }
                ((ZDRichTextEditor) firstChild).setEditable(!(ticketField.isReadOnly() || (preFillTicketField !=null ? !preFillTicketField.isEditable() : false)));
            }else if(autoFill instanceof TextInputLayout){
                String item = "";
                item = preFillTicketField != null && preFillTicketField.getFieldValue() instanceof String ? (String) preFillTicketField.getFieldValue() : !TextUtils.isEmpty(ticketField.getDefaultValue()) ? ticketField.getDefaultValue() : "";
                if(!item.equals(((TextInputLayout)autoFill).getEditText().getText().toString())) {
                    ((TextInputLayout) autoFill).getEditText().setText(item);
                }
                autoFill.setEnabled(!(ticketField.isReadOnly() || (preFillTicketField !=null ? !preFillTicketField.isEditable() : false)));
            }
        }
    }

    /**
     * Writes a value, or the definition default when the value is null, into a field's view and
     * enables the view according to isEditable. isGMT means date values arrive in server form and
     * must be converted for display: ISO date-time to the device's dd-MM-yyyy time form, and
     * yyyy-MM-dd to dd-MM-yyyy. TextInputLayout is checked first because it is itself a
     * LinearLayout.
     */
    private void setFieldValueView(View view, Object fieldValue, boolean isEditable, String type, String defaultValue, View rootView, String fieldName,boolean isGMT) {
        if (view instanceof TextInputLayout) {
            TextInputLayout autoFill = (TextInputLayout) view;
            final EditText text = autoFill.getEditText();
            if (text != null) {
                text.setText(fieldValue != null ? String.valueOf(fieldValue) : (defaultValue != null ? defaultValue : ""));
            }
            autoFill.setEnabled(isEditable);
            // Date and date-time text is written a second time, converted only when isGMT; a value
            // that cannot be parsed is shown unchanged.
            if (("datetime".equalsIgnoreCase(type) || "date".equalsIgnoreCase(type)) && text != null) {
                String avalue = fieldValue != null ? String.valueOf(fieldValue) : TextUtils.isEmpty(defaultValue) ? "" : defaultValue;
                text.setText(isGMT?formatIsoDateTimeForDisplay(avalue) : avalue);
            }
        } else if (view instanceof LinearLayout) {
            LinearLayout autoFill = (LinearLayout) (view);
            View firstChild = autoFill.getChildAt(0);
            View secondChild = autoFill.getChildAt(1);
            if (firstChild instanceof DeskLabelTextSpinner) {
                String productName = "";
                // The product picklist turns a numeric id into that product's name. Example: an id
                // matching a loaded product selects its name, while an unknown or non-numeric
                // value leaves the name as "", which selects the blank entry.
                if ("productId".equals(fieldName)) {
                    if (fieldValue != null && TextUtils.isDigitsOnly(fieldValue.toString())) {
                        String productId = fieldValue.toString();
                        int productIndex = -1;
                        if(products!=null) {
                            for (int i = 0; i < products.size(); i++) {
                                if (productId != null && productId.equals(products.get(i).getId())) {
                                    productIndex = i;
                                    break;
                                }
                            }
                        }
                        if (productIndex != -1) {
                            productName = products.get(productIndex).getProductName();
                        }
                    }
                } else {
                    productName = null;
                }
                DeskLabelTextSpinner picklist = (DeskLabelTextSpinner) firstChild;
                // Other picklists select the value itself, or the default when it is null, by
                // equality with the adapter's items. No match leaves the selection unchanged.
                Object itemToSelect = productName != null ? productName : (fieldValue == null ? defaultValue : fieldValue);
                if (picklist != null && picklist.getSpinner() != null && picklist.getSpinner().getAdapter() != null) {
                    Adapter adapter = picklist.getSpinner().getAdapter();
                    int count = adapter.getCount();
                    for (int i = 0; i < count; i++) {
                        if (adapter.getItem(i).equals(itemToSelect)) {
                            picklist.setSelection(i);
                            break;
                        }
                    }
                }
                picklist.getSpinner().setEnabled(isEditable);
            } else if (firstChild instanceof AppCompatCheckBox) {
                // A null value falls back to the default text; Boolean and String values set the
                // box directly.
                if (fieldValue == null) {
                    ((AppCompatCheckBox) firstChild).setChecked(Boolean.parseBoolean(defaultValue));
                } else if (fieldValue instanceof Boolean) {
                    ((AppCompatCheckBox) firstChild).setChecked((Boolean) fieldValue);
                } else if (fieldValue instanceof String) {
                    ((AppCompatCheckBox) firstChild).setChecked("true".equalsIgnoreCase((String) fieldValue));
                }
                ((AppCompatCheckBox) firstChild).setEnabled(isEditable);
            } else if (firstChild instanceof TextInputLayout) {
                if ("date".equalsIgnoreCase(type)) {
                    TextInputLayout tempTextInputLayout = (TextInputLayout) firstChild;
                    if (fieldValue != null) {
                        String dateValue = String.valueOf(fieldValue);
                        tempTextInputLayout.getEditText().setText(isGMT?formatDateForDisplay(dateValue) :  dateValue);
                    } else {
                        tempTextInputLayout.getEditText().setText("");
                    }
                    // Read-only dates also disable every radio shortcut inside the RelativeLayout
                    // child; any failure while doing so is ignored.
                    if (!isEditable) {
                        try {
                            if (secondChild instanceof RelativeLayout) {
                                for (int i = 0; i < ((RelativeLayout) secondChild).getChildCount(); i++) {
                                    if (((RelativeLayout) secondChild).getChildAt(i) instanceof RadioGroup) {
                                        RadioGroup group = (RadioGroup) ((RelativeLayout) secondChild).getChildAt(i);
                                        for (int radioCount = 0; radioCount < group.getChildCount(); radioCount++) {
                                            group.getChildAt(radioCount).setEnabled(false);
                                        }
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            } else if (firstChild instanceof ZDRichTextEditor) {
                ZDRichTextEditor descriptionAreaRichText = (ZDRichTextEditor) firstChild;
                descriptionAreaRichText.setEditable(isEditable);
                descriptionAreaRichText.setThreadContent((String)fieldValue,true);
            } else if (secondChild instanceof MultiChoiceDialog) {
                // A null value selects the default, a list is matched item by item, and a string
                // is split on ';', so "a;b" selects a and b.
                if (fieldValue == null) {
                    ArrayList<Object> items = new ArrayList<>();
                    items.add(defaultValue);
                    setMultiSelectValues((MultiChoiceDialog) secondChild, items);
                }
                if (fieldValue instanceof List<?>) {
                    List<Object> selectedItems = (List<Object>) fieldValue;
                    setMultiSelectValues((MultiChoiceDialog) secondChild, selectedItems);
                } else if (fieldValue instanceof String) {
                    String[] selectedItems = ((String) fieldValue).split(";");
                    List selectedValues = new ArrayList<>();
                    selectedValues = Arrays.asList(selectedItems);
                    setMultiSelectValues((MultiChoiceDialog) secondChild, selectedValues);
                }
                ((MultiChoiceDialog) secondChild).setEnabled(isEditable);
            }
        }
    }

    /**
     * Applies prefill values to visible fields. With isGMT false (the department prefill after the
     * form is built), only fields present in the given list are touched. With isGMT true (a
     * template), every visible field is rewritten with the template value if any, else the
     * department prefill shown without conversion, else null so the field returns to its default.
     * A field is editable only if each prefill entry that applies is editable and the field is not
     * read-only.
     */
    private void applyPrefill(List<PreFillTicketField> fields,boolean isGMT) {
        HashMap<String, List<PreFillTicketField>> prefillHashMap = fieldUtil.preFillFieldsMap;
        List<PreFillTicketField> prefillFields = new ArrayList<>();
            if (prefillHashMap.containsKey(departmentId)) {
                prefillFields = prefillHashMap.get(departmentId);
            }
        LinearLayout currentValues = formRootView.findViewById(R.id.deskTicketValuesLayout);
        for (int index = 0; index < currentValues.getChildCount(); index++) {
            View autoFill = currentValues.getChildAt(index);
            String fieldName = (String) (autoFill.getTag(R.id.ticket_field_name));
            TicketField fieldData = ticketFieldsByName.get(fieldName);
            int actualIndex = indexOfPrefillField(fields, fieldName);
            int i = isGMT ? indexOfPrefillField(prefillFields,fieldName) : -1;
            if (!isGMT && actualIndex==-1) {
                continue;
            }
            if (autoFill.getVisibility() == View.VISIBLE && fieldData!=null) {
                PreFillTicketField field;
                Object fieldValue;
                boolean isValueGMT;
                if (actualIndex != -1) {
                    field = fields.get(actualIndex);
                    fieldValue = field.getFieldValue();
                    isValueGMT = isGMT;
                } else if(i!=-1){
                    field = prefillFields.get(i);
                    fieldValue = field.getFieldValue();
                    isValueGMT = false;
                } else {
                    field = null;
                    fieldValue = null;
                    isValueGMT = true;
                }
                // Worked case in template mode: a field absent from the template but present in
                // the department map gets that value with isValueGMT false, and a field in neither
                // gets null and therefore its default.
                setFieldValueView(autoFill,fieldValue,(i !=-1 ? prefillFields.get(i).isEditable() : true)&&(field == null || field.isEditable())&&!fieldData.isReadOnly(),fieldData.getType(),fieldData.getDefaultValue(),currentValues.getChildAt(index+1),fieldName,isValueGMT);
            }
        }
    }

    /**
     * Sets or clears the inline error for a field state and returns whether the view kind supports
     * one. States without a view, multi-selects and the rich-text description return false, which
     * makes validateRules ask for a toast instead.
     */
    private static boolean showFieldError(FieldInputState fieldInputState, boolean isError, String error) {
        boolean isSupported = false;
        if (fieldInputState.view == null) {
            return false;
        }
        if ("Picklist".equalsIgnoreCase(fieldInputState.type)) {
            isSupported = true;
            DeskLabelTextSpinner picklist = ((View) fieldInputState.view).findViewById(R.id.picklist_spinner);
            View errorView = ((View) fieldInputState.view).findViewById(R.id.picklist_error);
            errorView.setVisibility(isError ? View.VISIBLE : View.GONE);
            ((TextView) errorView).setText(error);
            picklist.setErrorEnabled(isError);
        } else if (((View) fieldInputState.view).findViewById(R.id.picklist_spinner) != null && ((View) fieldInputState.view).findViewById(R.id.picklist_spinner) instanceof DeskLabelTextSpinner) {
            isSupported = true;
            DeskLabelTextSpinner picklist = ((View) fieldInputState.view).findViewById(R.id.picklist_spinner);
            View errorView = ((View) fieldInputState.view).findViewById(R.id.picklist_error);
            errorView.setVisibility(isError ? View.VISIBLE : View.GONE);
            ((TextView) errorView).setText(error);
            picklist.setErrorEnabled(isError);
        } else if ("Boolean".equalsIgnoreCase(fieldInputState.type)) {
            isSupported = true;
            View errorView = ((View) fieldInputState.view).findViewById(R.id.cbox_error);
            errorView.setVisibility(isError ? View.VISIBLE : View.GONE);
            ((TextView) errorView).setText(error);
        } else if ("Date".equalsIgnoreCase(fieldInputState.type) && fieldInputState.view instanceof LinearLayout) {
            // Date containers show the error on their first child, the text input layout.
            View view = ((LinearLayout) fieldInputState.view).getChildAt(0);
            if (view instanceof TextInputLayout) {
                TextInputLayout editLayout = (TextInputLayout) view;
                editLayout.setErrorEnabled(isError);
                editLayout.setError(error);
                isSupported = true;
            }
        } else if (fieldInputState.view != null && fieldInputState.view instanceof TextInputLayout) {
            isSupported = true;
            ((TextInputLayout) (fieldInputState.view)).setErrorEnabled(isError);
            ((TextInputLayout) (fieldInputState.view)).setError(error);
        }
        return isSupported;
    }


    /**
     * Flattens a template's JSON into prefill entries, which are added to preFill and returned.
     * Nested objects are walked recursively, so their keys appear at the top level. A value
     * becomes a string when getAsString succeeds, otherwise a list of an array's primitive items.
     * Nulls, arrays with no primitive items, email and contactId are skipped. Example:
     * {"cf":{"cf_a":"1"}} adds cf_a = "1" and also cf with the object itself as its value.
     */
    private ArrayList<PreFillTicketField> collectPrefillFromJson(JsonObject jsonObject, ArrayList<PreFillTicketField> preFill) {
        for (String key : jsonObject.keySet()) {
            JsonElement element = jsonObject.get(key);
            Object value = null;
            try {
                JsonObject object = element.getAsJsonObject();
                value = object;
                collectPrefillFromJson(object, preFill);
            } catch (Exception ignored) {
            }
            try {
                value = element.getAsString();
            } catch (Exception ignored) {
                if (element.isJsonArray()) {
                    ArrayList<String> values = new ArrayList<>();
                    for (JsonElement item : element.getAsJsonArray()) {
                        if (item.isJsonPrimitive()) {
                            values.add(item.getAsString());
                        }
                    }
                    if (!values.isEmpty()) {
                        value = values;
                    }
                }
            }
            // Email and contact are left out of template prefill, which also keeps the signed-in
            // values used elsewhere from being overwritten.
            if (value != null && !("email".equalsIgnoreCase(key) || "contactId".equalsIgnoreCase(key))) {
                PreFillTicketField field = new PreFillTicketField(key, value, true);
                preFill.add(field);
            }
        }
        return preFill;
    }

    /**
     * Tags the picklist, wires its choice listener and selects the default. The plain tag is the
     * field id, and dependent fields are found with findViewWithTag using the names in the
     * dependency mapping. That mapping goes from a chosen value to the fields it restricts and
     * their allowed values. Every field named under any value is collected, so it can be reset
     * when a choice no longer restricts it.
     */
    private View setupPicklistField(TicketField ticketField, View view){
        view.setTag(ticketField.getId());
        // Stays false until the first choice is handled, so that first choice never shows the
        // mandatory error.
        view.setTag(R.id.picklist_is_value_set,false);
        view.setTag(R.id.ticket_field_name, ticketField.getApiName());
        ArrayList<String> allowedValues = ticketField.getAllowedValues();
        DeskLabelTextSpinner picklist = view.findViewById(R.id.picklist_spinner);
        TextView error = view.findViewById(R.id.picklist_error);
        Map dependancyMappingResponseMap = ticketField.getDependancyMappingResponseMap();
        ArrayList<String> dependencyPicklistNames = new ArrayList<>();
        Iterator valueIterator = dependancyMappingResponseMap.keySet().iterator();
        while (valueIterator.hasNext()) {
            Map picklistMap = (Map)dependancyMappingResponseMap.get(valueIterator.next());
            for (Object value : picklistMap.keySet()) {
                if (!dependencyPicklistNames.contains(value) ){
                    dependencyPicklistNames.add((String)value);
                }
            }
        }
        ArrayList<String> dependencyPicklistNamesToAdd = new ArrayList<>(dependencyPicklistNames);
        picklist.setOnItemChosenListener(new DeskLabelTextSpinner.OnItemChosenListener() {
            @Override
            public void onItemChosen(View labelTextSpinner, AdapterView<?> adapterView, View itemView, int position, long id) {
                FieldInputState state = fieldValues.get(ticketField.getApiName());
                if (state == null) {
                    state = new FieldInputState(ticketField.getType(), view, null);
                }
                // The new value is recorded and layout rules rerun before dependencies are
                // handled, so the rules see the choice.
                state.value = (String) (adapterView.getAdapter().getItem(position));
                fieldValues.put(ticketField.getApiName(), state);
                applyLayoutRules();
                error.setVisibility(View.GONE);
                Map adapteradValues;
                // Example: mapping {A: {x: [...]}, B: {y: [...]}}. Choosing A gives x the listed
                // values and resets y to all its allowed values. Choosing a value with no mapping
                // resets both x and y and returns early.
                if (dependancyMappingResponseMap.size() > 0) {
                    adapteradValues = (Map)dependancyMappingResponseMap.get(adapterView.getAdapter().getItem(position));
                    if (adapteradValues == null) {
                        Iterator FieldValuesIterator = dependencyPicklistNamesToAdd.iterator();
                        while (FieldValuesIterator.hasNext()) {
                            String fieldValuesName = (String)FieldValuesIterator.next();
                            refreshDependentField(fieldValuesName);
                        }
                        return;
                    }else {
                        Set indDependentFields = adapteradValues.keySet();
                        ArrayList<String> currentDependencyFieldNames = new ArrayList<>();
                        Iterator indDependentFieldsIterator = indDependentFields.iterator();
                        while (indDependentFieldsIterator.hasNext()){
                            String indDependentFieldName = (String)indDependentFieldsIterator.next();
                            currentDependencyFieldNames.add(indDependentFieldName);
                            List fieldValues = (List)adapteradValues.get(indDependentFieldName);
                            View indView = valuesLayout.findViewWithTag(indDependentFieldName);
                            if (indView instanceof LinearLayout) {
                                LinearLayout autoFill = (LinearLayout)(indView);
                                View firstChild = autoFill.getChildAt(0);
                                View secondChild = autoFill.getChildAt(1);
                                if (firstChild instanceof DeskLabelTextSpinner) {
                                    DeskLabelTextSpinner indPicklist = (DeskLabelTextSpinner)(firstChild);
                                    if (indPicklist != null) {
                                        indPicklist.setItemsArray(fieldValues, false);
                                    }
                                }else if (secondChild instanceof MultiChoiceDialog) {
                                    populateMultiSelect(AddEditTicketActivity.this,AddEditTicketActivity.this, (MultiChoiceDialog)secondChild, fieldValues);
                                }
                            }

                        }
                        Iterator dependencyFieldNamesIterator = dependencyPicklistNamesToAdd.iterator();
                        while (dependencyFieldNamesIterator.hasNext()) {
                            String dependencyFieldName = (String)dependencyFieldNamesIterator.next();
                            if (!currentDependencyFieldNames.contains(dependencyFieldName)) {
                                refreshDependentField(dependencyFieldName);
                            }
                        }
                    }
                }
                String selectedItem = picklist.getSpinner().getSelectedItem().toString();
                boolean selectedItemMandatory = ticketField.isMandatory();
                TicketField nowTicketField = ticketFieldsByName.get(ticketField.getApiName());
                if(nowTicketField != null){
                   selectedItemMandatory = nowTicketField.isMandatory();
                }
                // After the first handled choice, selecting "-None-" shows the error when the
                // field is currently mandatory, as its definition in ticketFieldsByName says;
                // layout rules may have changed that flag.
                if ("-None-".equals(selectedItem) && selectedItemMandatory && (boolean)view.getTag(R.id.picklist_is_value_set)) {
                    picklist.setErrorEnabled(true);
                    error.setVisibility(View.VISIBLE);
                }
                view.setTag(R.id.picklist_is_value_set,true);
            }

            // Restores a dependent field's full allowed values, as a picklist or a multi-select.
            // Unknown views or definitions are ignored.
            private void refreshDependentField(String fieldName) {
                View child = valuesLayout.findViewWithTag(fieldName);
                if (child == null) {
                    return;
                }
                String ticketFieldName = (String) child.getTag(R.id.ticket_field_name);
                TicketField ticketField = ticketFieldsByName.get(ticketFieldName);
                if (ticketField == null) {
                    return;
                }
                if (child instanceof LinearLayout) {
                    LinearLayout autoFill = (LinearLayout)(child);
                    View firstChild = autoFill.getChildAt(0);
                    View secondChild = autoFill.getChildAt(1);
                    if (firstChild instanceof DeskLabelTextSpinner) {
                        DeskLabelTextSpinner indPicklist = (DeskLabelTextSpinner)(firstChild);
                        if (indPicklist != null) {
                            indPicklist.setItemsArray(ticketField.getAllowedValues(), false);
                        }
                    }else if (secondChild instanceof MultiChoiceDialog) {
                        populateMultiSelect(AddEditTicketActivity.this,AddEditTicketActivity.this, (MultiChoiceDialog)secondChild, ticketField.getAllowedValues());
                    }
                }
            }
            @Override
            public void onNothingChosen(View labelTextSpinner, AdapterView<?> adapterView) {}
        });

        // A default that is one of the allowed values is selected at setup; otherwise the spinner
        // keeps its initial item.
        if (!TextUtils.isEmpty(ticketField.getDefaultValue())) {
            if (allowedValues.indexOf(ticketField.getDefaultValue()) != -1) {
                picklist.setSelection(allowedValues.indexOf(ticketField.getDefaultValue()));
            }
        }

        return view;
    }

    /**
     * Marks each adapter item that equals one of the given values; values not in the adapter are
     * ignored. Example: items [a, b, c] with values [c, a] gives [true, false, true]. Nothing
     * happens without a view or an adapter.
     */
    private static void setMultiSelectValues(MultiChoiceDialog view, List<Object> items) {
        if(view!=null && view.getAdapter()!=null) {
            boolean[] selectedItems = new boolean[view.getAdapter().getCount()];
            for (int i = 0; i < view.getAdapter().getCount(); i++) {
                boolean isPresent = false;
                for (int k = 0; k < items.size(); k++) {
                    if (view.getAdapter().getItem(i).equals(items.get(k))) {
                        isPresent = true;
                        break;
                    }
                }
                selectedItems[i] = isPresent;
            }
            view.setSelected(selectedItems);
        }
    }


    /**
     * Turns the loaded sections into views appended to valuesLayout and records definitions and
     * initial states. Headers are added only for named sections, and an empty previous section's
     * header is dropped before the next one. Allowed fields that are neither hidden by prefill nor
     * read-only get a view whose kind follows the field type. Hidden ones go to unfilledFields and
     * receive their prefill state at the end. Layout rules run once all views exist, and the
     * department prefill is applied last.
     */
    public static void buildFormFields(AddEditTicketActivity activity, Activity context, ArrayList sections, String departmentId) {
        activity.unfilledFields = new ArrayList<>();
        activity.fieldValues.clear();
        List<String> fieldsToAdd = activity.guestFieldNames;
        if (activity.prefUtil.isUserSignedIn()) {
            fieldsToAdd = activity.signedInFieldNames;
            FieldInputState state = new FieldInputState("Email", null, activity.prefUtil.getCurrentUserEmailID());
            activity.fieldValues.put("email", state);
            FieldInputState contactIdState = new FieldInputState("LookUp", null, activity.prefUtil.getCurrentUserName());
            activity.fieldValues.put("contactId", contactIdState);
        }
        // A read-only view over the chosen list; the loop below only reads it.
        fieldsToAdd = Collections.unmodifiableList(fieldsToAdd);
        activity.valuesLayout.setVisibility(View.VISIBLE);
        activity.fieldValues.put("departmentId", new FieldInputState("departmentId", null, departmentId));

        for (TicketSection section : (ArrayList<TicketSection>) sections) {
            if (!TextUtils.isEmpty(section.getSectionName())) {
                TextView sectionView = FieldViewFactory.createSectionHeader(context,section.getSectionName(), false,activity.errorColor);
                sectionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_size_medium));
                sectionView.setTag(R.id.ticket_field_is_section_view,true);
                sectionView.setTag(R.id.ticket_field_section_name,section.getSectionName());
                activity.removeTrailingSection();
                activity.valuesLayout.addView(sectionView);
            }
            ArrayList<TicketField> sectionFields = section.getFields();
            for (int index = 0; index < sectionFields.size(); index++) {
                TicketField settings = sectionFields.get(index);
                activity.ticketFieldsByName.put(settings.getApiName(), settings);
                String id = settings.getId();
                String fieldName = settings.getApiName();
                // Custom fields are always applicable, while a standard field must be in the guest
                // or signed-in list. departmentId never becomes a field, since the department
                // spinner stands in for it, and guests always get contactId.
                boolean isApplicable = settings.isCustomField() || fieldsToAdd.contains(fieldName);
                boolean isReadOnly = settings.isReadOnly();
                boolean isMandatory = settings.isMandatory();
                String label = settings.getDisplayLabel();
                String type = settings.getType();
                FieldInputState state = new FieldInputState(type, null, null);
                boolean isContactIdNeedToAdd = !activity.prefUtil.isUserSignedIn() && "contactId".equalsIgnoreCase(fieldName);
                boolean allowField = isContactIdNeedToAdd || (!TextUtils.isEmpty(fieldName) && isApplicable && !fieldName.equals("departmentId"));
                //Check for field's prefill availability, If a field is marked as mandatory and value is available it wont be shown in the form.
                boolean valueAvailableInPrefill = false;
                if (allowField) {
                    String checkFieldName = "contactId".equalsIgnoreCase(fieldName) ? "contactName" : fieldName;
                    boolean isMandatoryField = isMandatory || "email".equalsIgnoreCase(fieldName);
                    String fieldLabel = settings.getDisplayLabel();
                    HashMap<String, List<String>> prefillFieldHashMap = activity.fieldUtil.visibleFieldsMap;
                    // This applies only when visible fields were configured for the department and
                    // the field, with contactId checked as contactName, is not among them. An
                    // optional field is then hidden outright. A mandatory field, email included,
                    // is hidden only when a prefill value exists; otherwise it stays and a log
                    // message explains why.
                    if(prefillFieldHashMap.containsKey(departmentId) && !prefillFieldHashMap.get(departmentId).contains(checkFieldName)){
                        if (!isMandatoryField) {
                            valueAvailableInPrefill = true;
                        } else {
                            if (activity.findPrefillIndex(departmentId, checkFieldName) != -1) {
                                valueAvailableInPrefill = true;
                            } else {
                                ZohoDeskPortalSDK.Logger.checkAndLogMessage("'" + fieldLabel + "' Field will be shown. Because it is a mandatory field and the value is also not set.");
                            }
                        }
                    }
                }
                if (allowField && valueAvailableInPrefill) {
                    activity.unfilledFields.add(settings);
                }
                // The department spinner takes the departmentId field's place and section. It
                // keeps the visibility set in selectDepartment unless a layout action on its
                // section changes it.
                if(fieldName.equals("departmentId")) {
                    activity.departmentsSpinner.setTag(R.id.ticket_field_section_name,section.getSectionName());
                    activity.valuesLayout.addView(activity.departmentsSpinner);
                }
                // Allowed read-only fields get no view at all. They are not hidden prefills
                // either, so they are not submitted.
                if (allowField && !valueAvailableInPrefill && !isReadOnly) {
                    if (fieldName.equals("productId")) {
                        // The product picklist starts with a blank entry followed by the loaded
                        // product names. It is added only when at least one product exists, and
                        // its initial state value is that blank entry.
                        ArrayList<String> loadedProducts = new ArrayList<>();
                        loadedProducts.add("");
                        for (int mIndex = 0; mIndex < activity.products.size(); mIndex++) {
                            Product product = activity.products.get(mIndex);
                            loadedProducts.add(product.getProductName());
                        }
                        View view = FieldViewFactory.createPicklistView(activity,loadedProducts, isReadOnly, isMandatory, label,activity.errorColor,true);
                        if (loadedProducts.size() > 1) {
                            state.view = view;
                            state.value = loadedProducts.get(0);
                            view.setVisibility(View.VISIBLE);
                            view.setTag(id);
                            view.setTag(R.id.ticket_field_name, fieldName);
                            view.setTag(R.id.ticket_field_section_name, section.getSectionName());
                            View result = activity.setupPicklistField(settings, view);
                            activity.valuesLayout.addView(result);
                        }
                    } else if ("Picklist".equalsIgnoreCase(type)) {
                        View temp = FieldViewFactory.createPicklistView(activity,settings.getAllowedValues(), isReadOnly, isMandatory, label,activity.errorColor,false);
                        View autoFill = activity.setupPicklistField(settings, temp);
                        autoFill.setTag(R.id.ticket_field_section_name,section.getSectionName());
                        state.view = autoFill;
                        state.value = settings.getDefaultValue();
                        activity.valuesLayout.addView(autoFill);
                    } else if("Multiselect".equalsIgnoreCase(type)){
                        // For multi-selects, any text change clears the mandatory error and
                        // restores the normal underline colour.
                        LinearLayout autofill = activity.fieldViewFactory.createMultiSelectView(context,settings.getAllowedValues(), settings.getDefaultValue(), isReadOnly, isMandatory, settings.getDisplayLabel(),activity.errorColor);
                        autofill.setTag(id);
                        autofill.setTag(R.id.ticket_field_name, fieldName);
                        autofill.setTag(R.id.ticket_field_section_name,section.getSectionName());
                        MultiChoiceDialog mcd =  ((MultiChoiceDialog) autofill.getChildAt(1));
                        mcd.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                TextView multiError = autofill.findViewById(R.id.multiselect_error);
                                if(multiError != null) {
                                    multiError.setVisibility(View.GONE);
                                    autofill.getChildAt(2).setBackgroundColor(DeskCommonUtil.getThemeColor(activity, R.attr.colorOnSurface, R.color.desk_widget_labelled_spinner_underline));
                                }
                            }
                        });
                        state.view = autofill;
                        state.value = settings.getDefaultValue();
                        activity.valuesLayout.addView(autofill);
                    }else if("Boolean".equalsIgnoreCase(type)){
                        // For checkboxes, Boolean.valueOf makes only "true", in any case, check
                        // the box by default. A mandatory label is error-coloured.
                        boolean isBoolean = Boolean.valueOf(settings.getDefaultValue());
                        int color = activity.errorColor;
                        int fieldMargin = (int)context.getResources().getDimension(R.dimen.desk_ticket_field_margin);
                        LinearLayout autofill = (LinearLayout)context.getLayoutInflater().inflate(R.layout.layout_ticket_field_check_box,null);
                        AppCompatCheckBox checkBox = autofill.findViewById(R.id.cbox);
                        if(isMandatory) {
                            checkBox.setTextColor(color);
                        }
                        TextView cboxError =  autofill.findViewById(R.id.cbox_error);
                        cboxError.setText(DeskCommonUtil.getInstance().getLocalisedString(context, R.string.DeskPortal_Errormsg_custom_filed_empty,label));
                        checkBox.setPadding(0, fieldMargin, 0, fieldMargin);
                        checkBox.setText(label);
                        if (isBoolean) {
                            checkBox.setChecked(true);
                        }
                        if (isReadOnly) {
                            checkBox.setEnabled(false);
                        }
                        checkBox.setTextDirection(View.TEXT_DIRECTION_LOCALE);
                        autofill.setTag(R.id.ticket_field_is_mandatory,isMandatory);
                        autofill.setTag(id);
                        autofill.setTag(R.id.ticket_field_name, fieldName);
                        autofill.setTag(R.id.ticket_field_section_name,section.getSectionName());
                        CompoundButton cbox = autofill.findViewById(R.id.cbox);
                        TextView cboxErrorTextView = autofill.findViewById(R.id.cbox_error);
                        cbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // isMandatory is captured when the view is built, so only boxes
                                // mandatory from the start toggle the flag here; fields made
                                // mandatory later by layout actions do not.
                                if(isMandatory) {
                                    if (!isChecked) {
                                        cboxErrorTextView.setVisibility(View.VISIBLE);
                                        autofill.setTag(R.id.ticket_field_is_mandatory,true);
                                        settings.setMandatory(true);
                                        activity.ticketFieldsByName.put(settings.getApiName(),settings);
                                    } else {
                                        cboxErrorTextView.setVisibility(View.GONE);
                                        // While a mandatory box is checked, the field is not
                                        // mandatory. Unchecking it brings the submit check back.
                                        autofill.setTag(R.id.ticket_field_is_mandatory,false);
                                        settings.setMandatory(false);
                                        activity.ticketFieldsByName.put(settings.getApiName(),settings);
                                    }
                                }
                            }
                        });
                        state.view = autofill;
                        state.value = settings.getDefaultValue();
                        activity.valuesLayout.addView(autofill);
                    }else if ("description".equalsIgnoreCase(settings.getApiName())) {
                        LinearLayout autofill = (LinearLayout) context.getLayoutInflater().inflate(R.layout.layout_add_edit_ticket_description, null);
                        autofill.setFocusable(true);
                        autofill.setFocusableInTouchMode(true);
                        if (isReadOnly) {
                            autofill.setEnabled(false);
                        }
                        autofill.setTag(R.id.ticket_field_is_mandatory,isMandatory);
                        autofill.setTag(id);
                        autofill.setTag(R.id.ticket_field_name, fieldName);
                        autofill.setTag(R.id.ticket_field_section_name,section.getSectionName());
                        ZDRichTextEditor descriptionAreaRichText = autofill.findViewById(R.id.description_area);
                        descriptionAreaRichText.setEditable(!isReadOnly);
                        descriptionAreaRichText.setTextSizeSmall(true);
                        descriptionAreaRichText.setHint(settings.getDisplayLabel());
                        descriptionAreaRichText.setClipboardDisabled(DeskCommonUtil.getInstance().isClipboardDisabled());
                        descriptionAreaRichText.setOnPagefinishedListener(new ZDRichTextEditor.OnPageFinishedListener() {
                            @Override
                            public void onPageFinished() {

                            }
                        });
                        DeskCommonUtil.getInstance().setWebViewProps(activity, descriptionAreaRichText);
                        descriptionAreaRichText.setOnEditListener(new ZDRichTextEditor.OnEditListener() {
                            @Override
                            public void onEdit() {
                                activity.descriptionText = descriptionAreaRichText.getThreadContentWithBlockquote();
                            }

                            @Override
                            public void onStyleChanges(List<String> currentStyle, boolean isToolbarVisible) {

                            }

                            @Override
                            public void onLinkUpdate(String url, Pair<Integer, Integer> text) {

                            }

                            @Override
                            public void onFormatUpdate(String type) {

                            }

                            @Override
                            public void onAlertEvent(String status, String message, String fileID) {

                            }

                            @Override
                            public void onAttachShowEvent(Map<String,String> event) {

                            }

                            @Override
                            public void onUrlClicked(ZDRichTextEditor.URLContent urlContent) {

                            }
                        });
                        descriptionAreaRichText.setThreadContent("",true);
                        state.view = autofill;
                        state.value = settings.getDefaultValue();
                        activity.valuesLayout.addView(autofill);
                    }else {
                        int maxLength = settings.getMaxLength();
                        int color = activity.errorColor;
                        int errorStyle = activity.errorTextStyle;
                        // Textarea inputs wrap their content with the description height as a
                        // minimum; other inputs get the fixed field height.
                        boolean isDescription = "Textarea".equalsIgnoreCase(settings.getType());
                        int fieldMargin = (int) context.getResources().getDimension(R.dimen.desk_ticket_field_margin);
                        int height = isDescription ? (int) context.getResources().getDimension(R.dimen.desk_ticket_field_desc_height) : (int) context.getResources().getDimension(R.dimen.desk_ticket_field_height);
                        TextInputLayout editLayout = new TextInputLayout(context, null);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, isDescription ? LinearLayout.LayoutParams.WRAP_CONTENT : height);
                        params.setMargins(0, fieldMargin, 0, fieldMargin);
                        editLayout.setFocusable(true);
                        editLayout.setMinimumHeight(height);
                        editLayout.setFocusableInTouchMode(true);
                        editLayout.setHintTextAppearance(R.style.DeskTextInputLayout_Hint);
                        editLayout.setErrorTextAppearance(errorStyle);
                        AppCompatEditText edit = new AppCompatEditText(context);
                        if(isMandatory) {
                            editLayout.setHintTextAppearance(errorStyle);
                            edit.setHintTextColor(color);
                        }
                        edit.setLayoutParams(params);
                        edit.setGravity(Gravity.CENTER_VERTICAL);
                        edit.setPadding(ZohoDeskCommonUtil.dpToPx(context, 5), fieldMargin, fieldMargin, fieldMargin);
                        edit.setFocusableInTouchMode(true);
                        edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        // A maximum length of 0 means unlimited; otherwise typing stops at the
                        // limit.
                        if (maxLength != 0) {
                            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                        }
                        edit.setHint(label);
                        editLayout.addView(edit);
                        if (isReadOnly) {
                            editLayout.setEnabled(false);
                        }
                        editLayout.setTag(R.id.ticket_field_is_mandatory,isMandatory);
                        editLayout.getEditText().setTextDirection(View.TEXT_DIRECTION_LOCALE);
                        editLayout.setTextDirection(View.TEXT_DIRECTION_LOCALE);
                        // The email field is always made mandatory, matching the check in
                        // sendAction; other email-typed fields keep their own flag.
                        if ("email".equalsIgnoreCase(settings.getApiName())) {
                            editLayout.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                            settings.setMandatory(true);
                        }else if(settings.getType().equalsIgnoreCase("Email")){
                            editLayout.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                            settings.setMandatory(isMandatory);
                        } else if (settings.getType().equalsIgnoreCase("Phone") || settings.getType().equalsIgnoreCase("Number")) {
                            editLayout.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
                        } else if (settings.getType().equalsIgnoreCase("Decimal") || settings.getType().equalsIgnoreCase("Currency") || settings.getType().equalsIgnoreCase("Percent")){
                            editLayout.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        } else if ("Textarea".equalsIgnoreCase(settings.getType())){
                            editLayout.getEditText().setImeOptions(EditorInfo.IME_ACTION_NONE);
                            editLayout.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        } else {
                            editLayout.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
                        }

                        editLayout.setTag(id);
                        editLayout.setTag(R.id.ticket_field_name, fieldName);
                        editLayout.setTag(R.id.ticket_field_section_name,section.getSectionName());
                        EditText autoFillEditText = edit;
                        // Leaving an empty mandatory field shows the empty-field error at once.
                        // settings.isMandatory is read at that moment, so layout changes to the
                        // flag count.
                        autoFillEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (!hasFocus && settings.isMandatory() && TextUtils.isEmpty(autoFillEditText.getText().toString().trim())) {
                                    editLayout.setError(activity.getLocalisedString(R.string.DeskPortal_Errormsg_custom_filed_empty, label));
                                }
                            }
                        });
                        // Date-time inputs open pickers. Date inputs are wrapped with the
                        // eight-day shortcut row and tagged as one field. Other inputs update
                        // fieldValues and rerun layout rules on every text change.
                        if ("datetime".equalsIgnoreCase(type)) {
                            activity.setupDateTimePicker(autoFillEditText, context, settings.getApiName(), settings.getType(), null,editLayout);
                            activity.valuesLayout.addView(editLayout);
                        } else if ("date".equalsIgnoreCase(type)) {
                            View radioView = activity.buildDateFieldWithShortcuts(context, settings, autoFillEditText, isReadOnly);
                            LinearLayout edit_grouping = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.layout_date_field_nearest_view_parent, null);
                            edit_grouping.addView(editLayout);
                            edit_grouping.addView(radioView);
                            edit_grouping.setTag(settings.getId());
                            edit_grouping.setTag(R.id.ticket_field_name, settings.getApiName());
                            edit_grouping.setTag(R.id.ticket_field_section_name,section.getSectionName());
                            edit_grouping.setTag(R.id.ticket_field_is_mandatory,isMandatory);
                            activity.valuesLayout.addView(edit_grouping);
                            // Wired after the group is built because the date watcher needs the
                            // shortcut view as its rootView.
                            activity.setupDateTimePicker(autoFillEditText, context, settings.getApiName(), settings.getType(),  radioView, editLayout);
                        } else {
                            activity.valuesLayout.addView(editLayout);
                            editLayout.getEditText().addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    if (!TextUtils.isEmpty(s)) {
                                        editLayout.setErrorEnabled(false);
                                    }
                                    FieldInputState textState = activity.fieldValues.get(settings.getApiName());
                                    if (textState == null) {
                                        textState = new FieldInputState(settings.getType(), editLayout, null);
                                    }
                                    textState.value = s.toString();
                                    activity.fieldValues.put(settings.getApiName(), textState);
                                    activity.applyLayoutRules();
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });
                        }

                        state.view = editLayout;
                        state.value = settings.getDefaultValue();
                    }
                    activity.fieldValues.put(fieldName, state);
                }
            }
        }
        // Hidden prefilled fields get states without a view, so layout conditions can use their
        // values. Values are joined and date-converted as in sendAction.
        if(activity.unfilledFields!=null && !activity.unfilledFields.isEmpty()) {
            HashMap<String, List<PreFillTicketField>> prefillHashMap = activity.fieldUtil.preFillFieldsMap;
            if(prefillHashMap.containsKey(activity.departmentId)) {
                List<PreFillTicketField> prefillFields = prefillHashMap.get(activity.departmentId);
                for (TicketField field : activity.unfilledFields) {
                    int index = activity.findPrefillIndex(activity.departmentId, field.getApiName());
                    if (index != -1) {
                        PreFillTicketField preFillTicketField = prefillFields.get(index);
                        String filledValue = activity.joinFieldValue(preFillTicketField.getFieldValue(), "DateTime".equalsIgnoreCase(field.getType()), "Date".equalsIgnoreCase(field.getType()));
                        activity.fieldValues.put(field.getApiName(), new FieldInputState(field.getType(), null, filledValue));
                    }
                }
            }
        }
        // Drops a header left without fields at the end and evaluates layout rules on the finished
        // form. Only then is the department prefill applied; its setText calls fire the field
        // watchers, which rerun the rules.
        activity.removeTrailingSection();
        activity.applyLayoutRules();
        activity.progressBar.setVisibility(View.GONE);
        HashMap<String, List<PreFillTicketField>> prefillHashMap = activity.fieldUtil.preFillFieldsMap;
        if(prefillHashMap.containsKey(departmentId)) {
            activity.applyPrefill(prefillHashMap.get(departmentId),false);
        }
    }

    /**
     * Removes the last child when it is a section header; an empty layout or a trailing field is
     * left alone.
     */
    private void removeTrailingSection() {
        View lastChild = valuesLayout.getChildAt(valuesLayout.getChildCount()-1);
        if(lastChild!=null && lastChild.getTag(R.id.ticket_field_is_section_view) != null ? (boolean) lastChild.getTag(R.id.ticket_field_is_section_view) : false) {
            valuesLayout.removeView(valuesLayout.getChildAt(valuesLayout.getChildCount() - 1));
        }
    }

    /**
     * Null is invalid; otherwise Android's e-mail address pattern must match the whole text.
     */
    private static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Returns -1 when the department has no prefill list.
     */
    private int findPrefillIndex(String departmentId, String fieldName) {
        HashMap<String, List<PreFillTicketField>> prefillHashMap = fieldUtil.preFillFieldsMap;
        if (prefillHashMap.containsKey(departmentId)) {
            return indexOfPrefillField(prefillHashMap.get(departmentId), fieldName);
        }
        return -1;
    }

    /**
     * Gives the position of the first entry for the name; contactId also matches an entry named
     * contactName. Example: [subject, contactName] searched for contactId gives 1.
     */
    private static int indexOfPrefillField(List<PreFillTicketField> fields, String fieldName) {
        int count = 0;
        for (PreFillTicketField field : fields) {
            if (field.getFieldApiName().equals(fieldName) || ("contactId".equalsIgnoreCase(fieldName) && "contactName".equals(field.getFieldApiName()))) {
                return count;
            }
            count++;
        }
        return -1;
    }

    /**
     * Parses dd-MM-yyyy. Unparseable text gives the current moment, so a picker opens on today.
     */
    private static Date parseDisplayDate(String temp) {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");

        try {
            return format.parse(temp);
        } catch (ParseException ignored) {
        }
        return new Date();
    }

    /**
     * Converts ISO GMT text to the device's display form, 24-hour or 12-hour with am/pm, in the
     * default time zone. Unparseable text is returned as it is.
     */
    private String formatIsoDateTimeForDisplay(String joinFieldValue) {
        SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        if (DateFormat.is24HourFormat(this.getApplicationContext())) {
            displayDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        } else {
            displayDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        try {
            Date actualDate = simpleDateFormat.parse(joinFieldValue);
            return displayDateFormat.format(actualDate);
        } catch (ParseException ignored) {
        }
        return joinFieldValue;
    }

    /**
     * Converts dd-MM-yyyy to yyyy-MM-dd. Text that does not parse is returned unchanged, so empty
     * input stays empty.
     */
    private static String formatDateForServer(String date) {
        SimpleDateFormat sourceDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat targetDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date actualDate = sourceDateFormat.parse(date);
            return targetDateFormat.format(actualDate);
        } catch (ParseException ignored) {
        }
        return date;
    }

    /**
     * Converts yyyy-MM-dd to dd-MM-yyyy, returning text that does not parse unchanged.
     */
    private static String formatDateForDisplay(String date) {
        SimpleDateFormat sourceDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat targetDateFormat = new SimpleDateFormat("dd-MM-yyyy");

        try {
            Date actualDate = sourceDateFormat.parse(date);
            return targetDateFormat.format(actualDate);
        } catch (ParseException ignored) {
        }
        return date;
    }

    /**
     * Converts device display text to ISO GMT. Example: on a 24-hour device in a zone two hours
     * ahead of GMT, a time of 14:30 becomes T12:30:00.000Z on the same day. A date without a time
     * fails to parse and is returned unchanged.
     */
    private String toIsoDateTime(String fieldValue) {
        SimpleDateFormat sourceDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        if(DateFormat.is24HourFormat(this.getApplicationContext())) {
            sourceDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        }else{
            sourceDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        }
        SimpleDateFormat targetDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        targetDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        try {
            Date actualDate = sourceDateFormat.parse(fieldValue);
            return targetDateFormat.format(actualDate);
        } catch (ParseException ignored) {
        }
        return fieldValue;
    }

    /**
     * Turns a text input into a picker-driven date or date-time field. Typing is disabled, so a
     * click opens the date dialog, preset from the current text. For date-time fields, choosing a
     * date writes it and opens the time dialog, which appends the time. For date fields, choosing
     * a date clears the shortcuts. A text watcher stores the server form of each change in
     * fieldValues and reruns layout rules.
     */
    private void setupDateTimePicker(EditText view, Activity activity, String fieldName, String type, View rootView, TextInputLayout inputLayout) {
        view.setInputType(InputType.TYPE_NULL);
        view.setFocusable(false);
        final Drawable drawable = AppCompatResources.getDrawable(activity,
                type.equalsIgnoreCase("date") ?
                        R.drawable.ic_ticket_field_date_type : R.drawable.ic_ticket_field_time_type);
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        Calendar mCalendar = Calendar.getInstance();
        final EditText dateField = view;
        SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        // Formats the chosen time in the device's 12- or 24-hour style and appends it, after a
        // space, to the date text already written.
        TimePickerDialog tpd = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                SimpleDateFormat format = new SimpleDateFormat("hh:mm a");
                if(DateFormat.is24HourFormat(AddEditTicketActivity.this.getApplicationContext())) {
                    format = new SimpleDateFormat("HH:mm");
                }else{
                    format = new SimpleDateFormat("hh:mm a");
                }
                Date baseDate=new Date();
                baseDate.setHours(hourOfDay);
                baseDate.setMinutes(minute);
                String selectedTime = format.format(baseDate);
                String temp = dateField.getText().toString();
                dateField.setText(temp + " " + selectedTime);
            }
        }, mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), false);
        // In dark theme both dialogs are rebuilt with an explicit theme argument; their listeners
        // behave the same.
        if(DeskCommonUtil.isDarkTheme(this)) {
            tpd = new TimePickerDialog(activity, 4, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    SimpleDateFormat format = new SimpleDateFormat("hh:mm a");
                    if(DateFormat.is24HourFormat(AddEditTicketActivity.this.getApplicationContext())) {
                        format = new SimpleDateFormat("HH:mm");
                    }else{
                        format = new SimpleDateFormat("hh:mm a");
                    }
                    Date baseDate=new Date();
                    baseDate.setHours(hourOfDay);
                    baseDate.setMinutes(minute);
                    String selectedTime = format.format(baseDate);
                    String temp = dateField.getText().toString();
                    dateField.setText(temp + " " + selectedTime);
                }
            }, mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), false);
        }

        final TimePickerDialog timePicker = tpd;

        DatePickerDialog picker = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                final Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, dayOfMonth);
                if (type.equalsIgnoreCase("datetime")) {
                    /**Shows time now*/
                    String date = displayDateFormat.format(calendar.getTime());
                    dateField.setText(date);
                    timePicker.show();
                }else{
                    if (rootView != null) {
                        ((RadioGroup) rootView.findViewById(R.id.radioGroup1)).clearCheck();
                        ((RadioGroup) rootView.findViewById(R.id.radioGroup2)).clearCheck();
                    }
                    String date = displayDateFormat.format(calendar.getTime());
                    dateField.setText(date);
                }

            }
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        if(DeskCommonUtil.isDarkTheme(this)) {
            picker = new DatePickerDialog(activity, 4, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    final Calendar calendar = Calendar.getInstance();
                    calendar.set(year, month, dayOfMonth);
                    if (type.equalsIgnoreCase("datetime")) {
                        /**Shows time now*/
                        String date = displayDateFormat.format(calendar.getTime());
                        dateField.setText(date);
                        timePicker.show();
                    }else{
                        if (rootView != null) {
                            ((RadioGroup) rootView.findViewById(R.id.radioGroup1)).clearCheck();
                            ((RadioGroup) rootView.findViewById(R.id.radioGroup2)).clearCheck();
                        }
                        String date = displayDateFormat.format(calendar.getTime());
                        dateField.setText(date);
                    }

                }
            }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        }

        final DatePickerDialog dialog = picker;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When the field has text, both dialogs are preset from it; text that does not
                // parse falls back to now.
                if (!TextUtils.isEmpty(dateField.getText())){
                    Date date = new Date();
                    if (type.equalsIgnoreCase("date")) {
                        date = parseDisplayDate(dateField.getText().toString());
                    }else{
                        date = parseDateTime(dateField.getText().toString());
                    }
                    Calendar calendar = new GregorianCalendar();
                    calendar.setTime(date);
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    dialog.updateDate(year, month, day);
                    // HOUR_OF_DAY is the 24-hour field that the time picker expects.
                    timePicker.updateTime(calendar.get(GregorianCalendar.HOUR_OF_DAY), calendar.get(GregorianCalendar.MINUTE));
                }

                dialog.show();
            }
        });
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    inputLayout.setErrorEnabled(false);
                }
                FieldInputState state = fieldValues.get(fieldName);
                if (state == null) {
                    state = new FieldInputState(fieldName, inputLayout, null);
                }
                String fieldValue = "";
                    // Date fields keep the shortcut buttons in step with the text. This relies on
                    // rootView being the shortcut view, which date fields always pass.
                    if(type.equalsIgnoreCase("date")) {
                        RadioGroup grp1 = rootView.findViewById(R.id.radioGroup1);
                        RadioGroup grp2 = rootView.findViewById(R.id.radioGroup2);
                        if (!TextUtils.isEmpty(s.toString())) {
                            fieldValue = formatDateForServer(s.toString());
                            Date date = parseDisplayDate(s.toString());
                            Date now = new Date();
                            now.setHours(0);
                            now.setMinutes(0);
                            now.setSeconds(0);
                            // Counts whole days from today's midnight, 8.64E7 being the
                            // milliseconds in a day. Example: tomorrow gives 1 and checks the
                            // second button of the first group, and five days ahead gives 5 and
                            // checks the second button of the second group. Past dates and dates
                            // more than seven days ahead check no button.
                            long toDayDiff = Math.round((date.getTime() - now.getTime()) / 8.64E7);
                            if (toDayDiff >= 0 && toDayDiff < 4) {
                                grp1.check(((RadioButton) grp1.getChildAt((int) toDayDiff)).getId());
                            } else if (toDayDiff >= 4 && toDayDiff < 8) {
                                grp2.check(((RadioButton) grp2.getChildAt((int) toDayDiff - 4)).getId());
                            }
                        } else {
                            grp1.clearCheck();
                            grp2.clearCheck();
                        }
                    }else {
                        // Date-time text converts to ISO GMT only once the time has been appended;
                        // the date alone passes through unchanged.
                        fieldValue = toIsoDateTime(s.toString());
                    }

                state.value = fieldValue;
                fieldValues.put(fieldName, state);
                applyLayoutRules();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds eight radio shortcuts for today through seven days ahead: the first four in
     * radioGroup1, the rest in radioGroup2, each labelled with day of month and weekday. Choosing
     * one writes that date as dd-MM-yyyy into the field and clears the other group, so at most one
     * of the eight is checked. Read-only fields get disabled buttons.
     */
    private View buildDateFieldWithShortcuts(final Activity activity, final TicketField settings, final EditText dateField, boolean isReadOnly) {
        final View view = activity.getLayoutInflater().inflate(R.layout.layout_date_field_nearest_dates, null);
        view.setTag(settings.getId());
        view.setTag(R.id.ticket_field_name, settings.getApiName());
        SimpleDateFormat calenderDateForm = new SimpleDateFormat("dd EEE");
        final SimpleDateFormat desiredDate = new SimpleDateFormat("dd-MM-yyyy");
        final RadioGroup grp = view.findViewById(R.id.radioGroup1);
        final RadioGroup grp2 = view.findViewById(R.id.radioGroup2);
        for (int i = 0; i < 8; i++) {
            Calendar cal = new GregorianCalendar();
            cal.add(Calendar.DAY_OF_MONTH, i);
            String date = calenderDateForm.format(cal.getTime());
            if (i < 4) {
                ((RadioButton) grp.getChildAt(i)).setText(date);
                if (isReadOnly) {
                    ((RadioButton) grp.getChildAt(i)).setEnabled(false);
                }
            } else {
                ((RadioButton) grp2.getChildAt(i - 4)).setText(date);
                if (isReadOnly) {
                    ((RadioButton) grp2.getChildAt(i - 4)).setEnabled(false);
                }
            }
        }
        grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected
                Calendar cal = new GregorianCalendar();
                // Each button adds its offset to today, from dateOne at 0 up to dateFour at 3.
                if (checkedId == R.id.dateOne) {
                    RadioButton b = view.findViewById(R.id.dateOne);
                    if (b.isChecked()) {
                        String date = desiredDate.format(cal.getTime());
                            dateField.setText(date);
                        grp2.clearCheck();
                    }

                } else if (checkedId == R.id.dateTwo) {
                    RadioButton b = view.findViewById(R.id.dateTwo);
                    if (b.isChecked()) {
                        cal.add(Calendar.DAY_OF_MONTH, 1);
                        String date = desiredDate.format(cal.getTime());
                            dateField.setText(date);
                        grp2.clearCheck();
                    }
                } else if (checkedId == R.id.dateThree) {
                    RadioButton b = view.findViewById(R.id.dateThree);
                    if (b.isChecked()) {
                        cal.add(Calendar.DAY_OF_MONTH, 2);
                        String date = desiredDate.format(cal.getTime());
                            dateField.setText(date);
                        grp2.clearCheck();
                    }
                } else if (checkedId == R.id.dateFour) {
                    RadioButton b = view.findViewById(R.id.dateFour);
                    if (b.isChecked()) {
                        cal.add(Calendar.DAY_OF_MONTH, 3);
                        String date = desiredDate.format(cal.getTime());
                            dateField.setText(date);
                        grp2.clearCheck();
                    }
                }
            }
        });

        grp2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected
                Calendar cal = new GregorianCalendar();
                // dateFive to dateEight add 4 to 7 days.
                if (checkedId == R.id.dateFive) {
                    RadioButton b = view.findViewById(R.id.dateFive);
                    if (b.isChecked()) {
                        cal.add(Calendar.DAY_OF_MONTH, 4);
                        String date = desiredDate.format(cal.getTime());
                            dateField.setText(date);
                        grp.clearCheck();
                    }

                } else if (checkedId == R.id.dateSix) {
                    RadioButton b = view.findViewById(R.id.dateSix);
                    if (b.isChecked()) {
                        cal.add(Calendar.DAY_OF_MONTH, 5);
                        String date = desiredDate.format(cal.getTime());
                            dateField.setText(date);
                        grp.clearCheck();
                    }
                } else if (checkedId == R.id.dateSeven) {
                    RadioButton b = view.findViewById(R.id.dateSeven);
                    if (b.isChecked()) {
                        cal.add(Calendar.DAY_OF_MONTH, 6);
                        String date = desiredDate.format(cal.getTime());
                            dateField.setText(date);
                        grp.clearCheck();
                    }
                } else if (checkedId == R.id.dateEight) {
                    RadioButton b = view.findViewById(R.id.dateEight);
                    if (b.isChecked()) {
                        cal.add(Calendar.DAY_OF_MONTH, 7);
                        String date = desiredDate.format(cal.getTime());
                            dateField.setText(date);
                        grp.clearCheck();
                    }
                }
            }
        });

        if (isReadOnly) {
            grp.setEnabled(false);
            grp2.setEnabled(false);
        }
        return view;
    }

    /**
     * Parses the display date-time in the device's hour style; failure gives the current moment.
     */
    private Date parseDateTime(String fieldValue) {
        SimpleDateFormat sourceDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
        if(DateFormat.is24HourFormat(getApplicationContext())) {
            sourceDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        }else{
            sourceDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
        }

        try {
            return sourceDateFormat.parse(fieldValue);
        } catch (ParseException ignored) {
        }
        return new Date();
    }

    /**
     * Turns a prefill value into text for the server. List items are joined with ';', so
     * ["a","b"] becomes "a;b". Single values are converted from display form when they are dates or
     * date-times.
     */
    private String joinFieldValue(Object id, boolean isToFormat, boolean isDateFormat) {
        StringBuilder res = new StringBuilder("");
        if (id instanceof List) {
            for (int index = 0; index <((List)id).size(); index++) {
                if (index > 0) {
                    res.append(";");
                }
                res.append(((List)id).get(index));
            }
        } else {
            String valueToAdd = id.toString();
            // When both flags are set, date-time conversion wins.
            if (isToFormat) {
                valueToAdd = toIsoDateTime(valueToAdd);
            } else if (isDateFormat){
                valueToAdd = formatDateForServer(valueToAdd);
            }
            res.append(valueToAdd);
        }
        return res.toString();
    }

    /**
     * Replaces a multi-select's options with the given values; chosen flags are written straight
     * back to the dialog.
     */
    public static void populateMultiSelect(AddEditTicketActivity activity,Activity context, MultiChoiceDialog dialog, List allowedValues) {
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.layout_label_text_spinner_dropdown_item);
        arrayAdapter.addAll(allowedValues);
        dialog.setAdapter(arrayAdapter, new MultiChoiceDialog.OnOptionChosenListener() {
            @Override
            public void onOptionChosen(boolean[] items) {
                dialog.setSelected(items);
            }
        });
    }
    /**
     * Returns the id of the first product whose name equals the text exactly, or null when none
     * does.
     */
    private String getProductIdByName(String productName) {
        String idString = null;
        for (int index = 0; index < products.size(); index++) {
            Product field = products.get(index);
            if (field.getProductName().equals(productName)) {
                idString = field.getId();
                break;
            }
        }
        return idString;
    }

    /**
     * Performs the same lookup over departments by portal name; the parameter productName holds a
     * department name here.
     */
    private String getDepartmentIdByName(String productName) {
        String idString = null;
        for (int index = 0; index < departments.size(); index++) {
            Department field = departments.get(index);
            if (field.getNameInCustomerPortal().equals(productName)) {
                idString = field.getId();
                break;
            }
        }
        return idString;
    }
    /**
     * Replaces each matched character with its entity. For example, a<b"c becomes a&lt;b&quot;c.
     * Null or empty input is returned as it is.
     */
    private String escapeHtml(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        Matcher m = htmlEscapePattern.matcher(s);
        StringBuffer buf = new StringBuffer();
        while ( m.find() ) {
            // group(1) is the single matched character, used as the map key. The entities contain
            // no dollar sign or backslash, so appendReplacement inserts them literally.
            m.appendReplacement(buf, htmlEscapes.get(m.group(1)));
        }
        m.appendTail(buf);
        return buf.toString();
    }
}
