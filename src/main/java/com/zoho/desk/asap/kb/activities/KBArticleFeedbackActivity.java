/*
 * Shows a form that collects an email address and feedback text for one knowledge-base article and
 * submits both through ZDPortalKBAPI.articleFeedback. The article's id and title come from the
 * launching intent and tag every analytics event the screen fires. When preferences already hold
 * the user's email, that value is used and the email field is hidden. Otherwise, focus-loss
 * listeners flag empty or badly formed input as the user moves between fields. sendComments
 * repeats the checks, sends the request and observes a LiveData that the callback fills, then
 * shows a toast for the outcome and closes; skip, back and up each record a skip event.
 */
package com.zoho.desk.asap.kb.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZDPortalKBAPI;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.common.activities.DeskBaseActivity;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;
import com.zoho.desk.asap.common.utils.ZDeskEvents;
import com.zoho.desk.asap.kb.R;
import com.zoho.desk.asap.kb.repository.FeedbackApiCallback;
import com.zoho.desk.asap.kb.repository.KBArticleRepository;
import com.zoho.desk.asap.kb.utils.KBSettings;
import com.zoho.desk.asap.kb.viewmodels.DeskKBArticleFeedbackViewModel;

import java.util.HashMap;

public class KBArticleFeedbackActivity extends DeskBaseActivity {

    FloatingActionButton sendButton;
    EditText emailEditText;
    EditText feedbackEditText;
    TextInputLayout emailLayout, feedbackLayout;
    String solutionId,solutionTitle;
    /**
     * email holds the last non-empty email typed, or the stored user email, and every reader falls
     * back to it when the input field is empty.
     */
    String email,feedbackText;
    private ZohoDeskPrefUtil prefUtil;

    @Override
    public void onBackPressed(){
        // super runs first, so the screen is already finishing when the skip event is sent;
        // up-navigation is routed here too, so it also counts as a skip.
        super.onBackPressed();
        triggerAnEvent(ZDeskEvents.ScreenName.KB_FEEDBACK, ZDeskEvents.Event.CLICK, null, ZDeskEvents.ActionName.KB_ARTICLE_FEEDBACK_SKIP, String.valueOf(solutionId), solutionTitle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefUtil = ZohoDeskPrefUtil.getInstance(getApplicationContext());
        setContentView(R.layout.activity_kbarticle_feedback);
        // getExtras() is dereferenced directly, so the launching intent must carry extras; a
        // missing solutionId reaches the events as the text "null" through String.valueOf.
        solutionId = getIntent().getExtras().getString("solutionId");
        solutionTitle = getIntent().getExtras().getString("solutionTitle");
        Toolbar mActionBarToolbar = findViewById(R.id.deskSolutionFeedbackToolbar);

        setSupportActionBar(mActionBarToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        TextView skipBtn = findViewById(R.id.deskSkipButton);
        skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip closes with finish() rather than onBackPressed, so the skip event is sent
                // once, from here only.
                fireFeedbackEvent(KBArticleFeedbackActivity.this, ZDeskEvents.ScreenName.KB_FEEDBACK, ZDeskEvents.Event.CLICK, ZDeskEvents.ActionName.KB_ARTICLE_FEEDBACK_SKIP, String.valueOf(solutionId), solutionTitle);
                finish();
            }
        });
        sendButton = findViewById(R.id.deskSendIcon);
        emailEditText = findViewById(R.id.deskArticleFeedbackEmail);
        feedbackEditText = findViewById(R.id.deskArticleFeedback);

        emailLayout = findViewById(R.id.deskArticleFeedbackEmailLayout);
        feedbackLayout = findViewById(R.id.deskArticleFeedbackLayout);

        emailEditText.setOnFocusChangeListener((v, focus) -> {
            // An empty field keeps the earlier value, so the stored user email still counts while
            // the field is hidden.
            email = TextUtils.isEmpty(emailEditText.getText().toString()) ? email : emailEditText.getText().toString().trim();
            feedbackText = feedbackEditText.getText().toString();
            // Errors appear only on losing focus, and the empty test comes first so it gets its
            // own message and keeps a null email away from the pattern matcher.
            if (!focus && TextUtils.isEmpty(email)) {
                emailLayout.setErrorEnabled(true);
                emailLayout.setError(getString(R.string.DeskPortal_Errormsg_email_filed_empty));
            } else if (!focus && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailLayout.setErrorEnabled(true);
                emailLayout.setError(getString(R.string.DeskPortal_Errormsg_invalid_email));
            } else {
                // This branch runs on gaining focus or with a valid address; error display is
                // switched off either way, but the message text is cleared only for a valid
                // address.
                if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    emailLayout.setError(null);
                    emailLayout.setErrorEnabled(false);
                }
                emailLayout.setErrorEnabled(false);
            }
        });
        feedbackEditText.setOnFocusChangeListener((v, focus) -> {
            email = TextUtils.isEmpty(emailEditText.getText().toString()) ? email : emailEditText.getText().toString();
            feedbackText = feedbackEditText.getText().toString();
            // Feedback only has to be non-empty, so text made only of spaces passes.
            if (!focus && TextUtils.isEmpty(feedbackText)) {
                feedbackLayout.setErrorEnabled(true);
                feedbackLayout.setError(getString(R.string.DeskPortal_Errormsg_feedback_empty));
            } else {
                feedbackLayout.setError(null);
                feedbackLayout.setErrorEnabled(false);
            }
        });

        sendButton.setOnClickListener(view -> sendComments(view));

        // Seeds email from preferences after the listeners are set up; a non-empty stored value
        // hides the email input and leaves that value to be sent.
        if (!TextUtils.isEmpty(email = prefUtil.getCurrentUserEmailID())) {
            emailLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Up is handled as back, and the call still falls through to super afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void sendComments(View view) {
        email = TextUtils.isEmpty(emailEditText.getText().toString()) ? email : emailEditText.getText().toString().trim();
        feedbackText = feedbackEditText.getText().toString();
        // Clearing the feedback error first means a corrected feedback field loses its error even
        // when an email check below fails.
        feedbackLayout.setErrorEnabled(false);
        // Checks run in order and stop at the first failure, so each tap shows at most one new
        // error.
        if (TextUtils.isEmpty(email)) {
            emailLayout.setErrorEnabled(true);
            emailLayout.setError(getString(R.string.DeskPortal_Errormsg_email_filed_empty));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailLayout.setErrorEnabled(true);
            emailLayout.setError(getString(R.string.DeskPortal_Errormsg_invalid_email));
        } else if (TextUtils.isEmpty(feedbackText)) {
            feedbackLayout.setErrorEnabled(true);
            feedbackLayout.setError(getString(R.string.DeskPortal_Errormsg_feedback_empty));
        } else {
            // Each tap that passes validation fires the submit event and sends a new request with
            // its own LiveData.
            triggerAnEvent(ZDeskEvents.ScreenName.KB_FEEDBACK, ZDeskEvents.Event.CLICK, null, ZDeskEvents.ActionName.KB_ARTICLE_FEEDBACK_SUBMIT, String.valueOf(solutionId), solutionTitle);
            KBArticleRepository kbArticleRepository = KBArticleRepository.getInstance(this.getApplicationContext());
            // ViewModelProvider returns the activity's existing view model on later taps, and the
            // repository is assigned again each time.
            DeskKBArticleFeedbackViewModel deskKBArticleFeedbackViewModel = new ViewModelProvider(this).get(DeskKBArticleFeedbackViewModel.class);
            deskKBArticleFeedbackViewModel.repository = kbArticleRepository;

            HashMap<String, String> map = new HashMap<>();
            map.put("feedback", feedbackText);
            map.put("email", email);

            KBArticleRepository repository = deskKBArticleFeedbackViewModel.repository;
            MutableLiveData<DeskModelWrapper<Boolean>> result = new MutableLiveData<>();
            DeskModelWrapper<Boolean> wrapper = new DeskModelWrapper<>();
            FeedbackApiCallback callback = new FeedbackApiCallback(repository, wrapper, result);
            KBSettings.getInstance();
            ZDPortalKBAPI.articleFeedback(callback, solutionId, KBSettings.getLocale(repository.context), map, null);
            // Shows the outcome of the request and closes the screen either way
            result.observe(this, booleanDeskModelWrapper -> {
                boolean success;
                ZDPortalException exception = booleanDeskModelWrapper.getException();
                if (booleanDeskModelWrapper.getException() != null) {
                    // Error code 101 shows the no-internet string; any other code shows the
                    // message carried by the exception.
                    if (101 != exception.getErrorCode()) {
                        Toast.makeText(KBArticleFeedbackActivity.this, exception.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(KBArticleFeedbackActivity.this, R.string.DeskPortal_Error_message_noInternet, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A false result shows no toast, but the screen still closes below.
                    success = booleanDeskModelWrapper.getData();
                    if (success) {
                        Toast.makeText(KBArticleFeedbackActivity.this, R.string.DeskPortal_Helpcenter_feedback_thx_msg, Toast.LENGTH_SHORT).show();
                    }
                }
                finish();
            });
        }
    }

    /**
     * Static helper that passes null for the third argument, as the direct triggerAnEvent calls
     * do.
     */
    public static void fireFeedbackEvent(KBArticleFeedbackActivity activity, ZDeskEvents.ScreenName screenNames, ZDeskEvents.Event listNames, ZDeskEvents.ActionName actionNames, String entityId, String entityTitle) {
        activity.triggerAnEvent(screenNames, listNames, null, actionNames, entityId, entityTitle);
    }

}
