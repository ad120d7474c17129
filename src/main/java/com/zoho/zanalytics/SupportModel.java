/*
 * Shared state and actions for the support screen in SupportActivity, reached through
 * SingletonHelper.INSTANCE, which is also passed to the data bindings. It holds attachments, the
 * chosen email and anonymity, colors and loader layout ids. It swaps the feedback, report-bug
 * annotation and log/diagnostic fragments in R.id.sentiment_frame. Images travel between steps
 * through the "bitmap"/"sff" preference. Every dialog goes into the one builder/alertDialog pair,
 * so each new dialog replaces the previous reference. supportActivity must be set before any
 * method runs. send finally builds a Ticket and starts a SendTicketThread.
 */
package com.zoho.zanalytics;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.zoho.notebook.R;
import com.zoho.zanalytics.databinding.EmailPromptDialogForSendBinding;
import com.zoho.zanalytics.databinding.EmailPromptDialogForSwitchBinding;
import com.zoho.zanalytics.databinding.FeedbackLayoutBinding;
import com.zoho.zanalytics.databinding.OtherDetailsLayoutBinding;
import com.zoho.zanalytics.databinding.ReportBugLayoutBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class SupportModel extends BaseObservable implements AdapterView.OnItemSelectedListener
{
    /**
     * Attachments on the current feedback. send, onNext, addAttachment and the attachment click
     * and delete handlers read or change it, so it must be non-null before they run.
     */
    public ArrayList<Attachment> attachmentList;
    /**
     * Lines for the log view; setupLogDiagnostics refills it from SupportUtils.getLogInfo when
     * isTrace is true.
     */
    public ArrayList<String> logList;
    public ArrayList<String> diagnosticList;
    public SupportActivity supportActivity;
    /**
     * One slot shared by every dialog shown here, loaders and email prompts alike. Creating a
     * dialog overwrites it, so any later dismiss acts on the most recent one.
     */
    public AlertDialog.Builder builder;
    public AlertDialog alertDialog;
    public ArrayAdapter<String> mailIDAdapter;
    /**
     * Spinner entries. dismissDialog and onItemSelected store the index of the anonymous label in
     * this list, which is -1 if that label is missing.
     */
    public ArrayList<String> mailIDs;
    /**
     * Chooses the OtherDetails content: true loads logs with adapter mode 1, false uses adapter
     * mode 2. It must be set before setupLogDiagnostics runs.
     */
    public boolean isTrace;
    public AttachmentAdapter attachmentAdapter;
    public OtherDetailsAdapter otherDetailsAdapter;
    public OtherDetailsLayoutBinding otherDetailsLayoutBinding;
    /**
     * Blocks repeated sends while a ticket is being prepared. Within send it is set back to false
     * when the ticket fails the "feedinfo" validation.
     */
    public boolean sendClicked = false;
    /**
     * Read from the launching intent in initSupportKit, with defaults 0 and 1, and copied onto
     * each Ticket.
     */
    public int source;
    public int type;
    public ExecutorService executorService;
    /**
     * Future of the latest attachment-processing job, kept so that a newer click can cancel it.
     */
    public Future<?> task;
    /**
     * Boxed flags with no initializer here. Each must be assigned before code that tests it,
     * because unboxing null throws.
     */
    public Boolean attachmentClicked, isDeleteClicked, dontExit, includeLogs,includeDyns, includeEmailID;
    public String screen, feedbackContent, logs;

    /**
     * Resolved in initSupportKit. In dark mode these fields must first hold color resource ids,
     * which are then replaced by the resolved colors.
     */
    public int backgroundColor, hintColor, textColor, previousSelectedMailPosition;

    /**
     * -1 means no feedback theme. Otherwise the activity theme's colorPrimary, colorAccent and
     * toolsColor attributes tint the toolbar, tools and prompt buttons.
     */
    public int feedbackTheme = -1;

    /**
     * Layout resource ids for the send and image-processing loader dialogs; -1 selects the
     * built-in loader_view_feedback and loader_view_report_bug layouts.
     */
    public int sendingFeedbackLoader = -1;
    public int processingImageLoader = -1;

    public FeedbackLayoutBinding feedbackLayoutBinding;
    public ReportBugLayoutBinding reportBugLayoutBinding;

    /**
     * Whether masks are applied on the screenshot; getMaskIcon picks its drawable from this flag.
     */
    public boolean maskEnabled;

    public SupportFragment supportFragment;
    /**
     * Title of the attachment being annotated. onNext overwrites the attachment with this title
     * and treats "" as a new scribble, so the field must be non-null there.
     */
    public String currentFileName;

    /**
     * Optional color resource ids and alpha factor that override the report-bug palette; -1 keeps
     * the values reportBugInit would otherwise resolve.
     */
    public int paletteSelectedColor = -1;
    public int paletteUnselectedColor = -1;
    public float paletteFactor = -1;

    /**
     * Enables the email prompt shown when switching to anonymous, gated by
     * promptCountForEmailSwitch.
     */
    public Boolean needEmailDialogPromptForSwitch = false;

    /**
     * Enables the email prompt shown when sending without an email, gated by promptCountForSend.
     */
    public Boolean needEmailDialogPromptForSend = false;

    public Boolean darkMode = false;

    public Boolean isAnonymousEnabled = true;

    /**
     * Holder-class singleton: INSTANCE is built when SingletonHelper is first accessed, and every
     * binding here receives that same instance.
     */
    public static class SingletonHelper
    {
        public static final SupportModel INSTANCE = new SupportModel();

        private SingletonHelper() {}
    }

    /**
     * Set by the constructor according to which ML Kit classes are on the classpath; they gate the
     * mask button and onMaskClick's detection.
     */
    public Boolean isTextDetectionEnabled = false;
    public Boolean isFaceDetectionEnabled = false;


    /**
     * Probes the ML Kit classes by name, so a missing optional dependency leaves a flag false
     * instead of failing later. Face detection needs both FaceDetection and FaceDetector to load.
     */
    public SupportModel()
    {
        isTextDetectionEnabled = false;
        isFaceDetectionEnabled = false;
        try {
            Class.forName("com.google.mlkit.vision.text.TextRecognizer");
            isTextDetectionEnabled = true;
        } catch( ClassNotFoundException e ) {
            e.printStackTrace();
        }

        try {
            Class.forName("com.google.mlkit.vision.face.FaceDetection");
            Class.forName("com.google.mlkit.vision.face.FaceDetector");
            isFaceDetectionEnabled = true;
        } catch( ClassNotFoundException e ) {
            e.printStackTrace();
        }
    }

    /**
     * Spinner callback with three outcomes. The choose-another-account item opens Android's
     * account picker limited to "com.google" accounts, with request code 23. The anonymous item
     * may show a prompt or clears includeEmailID. Any other entry is treated as an email:
     * includeEmailID becomes true and its position is remembered for a later revert.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        String item = adapterView.getItemAtPosition(position).toString();
        if (item.equals(supportActivity.getResources().getString(R.string.zanalytics_choose_another_account))){
            Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, false, null, null, null, null);
            supportActivity.startActivityForResult(intent, 23);
        } else if (item.equals(supportActivity.getResources().getString(R.string.zanalytics_feedback_label_title_anonymous))){
            // The switch prompt is shown while the count is 0. It builds a non-cancelable dialog
            // and increments the count, leaving includeEmailID as it was while the prompt is open.
            if (needEmailDialogPromptForSwitch && promptCountForEmailSwitch ==  0) {
                builder = new AlertDialog.Builder(supportActivity);
                EmailPromptDialogForSwitchBinding emailPromptDialogForSwitchBinding = DataBindingUtil.inflate(LayoutInflater.from(supportActivity), R.layout.email_prompt_dialog_for_switch, null, false);
                emailPromptDialogForSwitchBinding.emailPromptFrame.setBackgroundColor(backgroundColor);
                emailPromptDialogForSwitchBinding.emailPromptText.setTextColor(textColor);
                emailPromptDialogForSwitchBinding.setDialogVar(SingletonHelper.INSTANCE);
                // With a theme set, both prompt buttons take the theme's colorAccent.
                if (feedbackTheme != -1){
                    TypedValue outValue = new TypedValue();
                    supportActivity.getTheme().resolveAttribute(R.attr.colorAccent, outValue, true);
                    emailPromptDialogForSwitchBinding.positiveButton.setTextColor( outValue.data);
                    emailPromptDialogForSwitchBinding.negativeButton.setTextColor( outValue.data);

                }
                builder.setView(emailPromptDialogForSwitchBinding.getRoot());
                alertDialog = builder.create();
                builder.setPositiveButton(null, null);
                builder.setNegativeButton(null, null);
                builder.setNeutralButton(null, null);
                if (alertDialog != null)
                    alertDialog.setCancelable(false);
                if (alertDialog != null)
                    alertDialog.show();
                promptCountForEmailSwitch++;
            }
            else {
                // A count of -1 only clears includeEmailID and moves the count to 0, so the next
                // anonymous pick can show the prompt when it is enabled.
                if (promptCountForEmailSwitch == -1) {
                    includeEmailID = false;
                    promptCountForEmailSwitch++;
                } else
                {
                    // Later anonymous picks record the anonymous label's index as the position to
                    // restore.
                    includeEmailID = false;
                    previousSelectedMailPosition = mailIDs.indexOf(supportActivity.getResources().getString(R.string.zanalytics_feedback_label_title_anonymous));
                }
            }
        }
        else
        {
            includeEmailID = true;
            previousSelectedMailPosition = position;

        }
    }

    /**
     * Keeps the email: sets includeEmailID, moves the spinner back to previousSelectedMailPosition
     * (the email chosen before anonymous was picked), then closes the prompt.
     */
    public void changeToggleToChecked()
    {
        includeEmailID = true;
        feedbackLayoutBinding.emailIdSpinner.setSelection(previousSelectedMailPosition);
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    /**
     * Accepts anonymity: clears includeEmailID, closes the prompt and makes the anonymous label
     * the remembered spinner position.
     */
    public void dismissDialog()
    {
        includeEmailID = false;
        if (alertDialog != null)
            alertDialog.dismiss();
        previousSelectedMailPosition = mailIDs.indexOf(supportActivity.getResources().getString(R.string.zanalytics_feedback_label_title_anonymous));

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Wipes all TouchView annotations by passing an empty list and turns masking off. Failures,
     * such as a report-bug binding that is not yet set, are logged.
     */
    public void onClear()
    {

        try {
            reportBugLayoutBinding.touchview.clearAll(new ArrayList<>());
            maskEnabled = false;
            // Same property notification that onMaskClick sends after changing maskEnabled.
            notifyPropertyChanged(11);
        } catch (Exception e) {
            Utils.printErrorLog(e);
        }


    }


    /**
     * The three tool methods highlight their palette button (0 scribble, 1 arrow, 2 blur) and set
     * the TouchView edit state. Any exception, for example while reportBugLayoutBinding is still
     * null, is swallowed and nothing changes.
     */
    public void touchScribbleMode() {
        try{
            switchColorForPalette(0);
            reportBugLayoutBinding.touchview.edit_state = TouchView.EDIT_STATE.SCRIBBLE;
        }
        catch(Exception e) {

        }


    }

    public void touchArrowMode() {
        try{
            switchColorForPalette(1);
            reportBugLayoutBinding.touchview.edit_state = TouchView.EDIT_STATE.ARROW;
        }
        catch(Exception e) {

        }

    }

    public void touchBlurMode() {
        try {
            switchColorForPalette(2);
            reportBugLayoutBinding.touchview.edit_state = TouchView.EDIT_STATE.BLUR;
        }
        catch(Exception e) {

        }

    }


    /**
     * The chosen button gets paletteColorSelected at full strength. The other two get
     * paletteColorUnselected passed through Utils.adjustAlpha with factor, all using MULTIPLY.
     * Positions other than 0 to 2 change nothing.
     */
    public final void switchColorForPalette(int position){
        switch (position){
            case 0:
                reportBugLayoutBinding.bScribble.setColorFilter(paletteColorSelected , PorterDuff.Mode.MULTIPLY);
                reportBugLayoutBinding.bArrow.setColorFilter(Utils.adjustAlpha(paletteColorUnselected, factor), PorterDuff.Mode.MULTIPLY);
                reportBugLayoutBinding.bBlur.setColorFilter(Utils.adjustAlpha(paletteColorUnselected, factor), PorterDuff.Mode.MULTIPLY);
                break;
            case 1:
                reportBugLayoutBinding.bArrow.setColorFilter(paletteColorSelected , PorterDuff.Mode.MULTIPLY);
                reportBugLayoutBinding.bScribble.setColorFilter(Utils.adjustAlpha(paletteColorUnselected, factor), PorterDuff.Mode.MULTIPLY);
                reportBugLayoutBinding.bBlur.setColorFilter(Utils.adjustAlpha(paletteColorUnselected, factor), PorterDuff.Mode.MULTIPLY);
                break;
            case 2:
                reportBugLayoutBinding.bBlur.setColorFilter(paletteColorSelected , PorterDuff.Mode.MULTIPLY);
                reportBugLayoutBinding.bArrow.setColorFilter(Utils.adjustAlpha(paletteColorUnselected, factor), PorterDuff.Mode.MULTIPLY);
                reportBugLayoutBinding.bScribble.setColorFilter(Utils.adjustAlpha(paletteColorUnselected, factor), PorterDuff.Mode.MULTIPLY);
                break;
        }
    }

    /**
     * Palette colors and alpha factor resolved by reportBugInit; factor stays 0.0 unless
     * paletteFactor is configured. promptCountForSend counts send prompts shown, and send prompts
     * only while it is 0.
     */
    public int paletteColorSelected, paletteColorUnselected, promptCountForSend;
    public float factor;
    /**
     * Needs otherDetailsAdapter to exist already; the shown callers assign it just before calling.
     */
    public final void setBasicColorsForLogsDiagnostic()
    {
        otherDetailsLayoutBinding.otherDetailsFrame.setBackgroundColor(backgroundColor);
        otherDetailsAdapter.notifyDataSetChanged();
    }


    /**
     * Sets up the annotation screen. It loads the preference bitmap written by the attachment
     * click handler or by onNext into the TouchView, and shows the mask button only when a
     * detector is available. It then resolves palette colors and highlights scribble.
     */
    public void reportBugInit(ReportBugLayoutBinding binding, ReportBug reportBug)
    {
        supportFragment = reportBug;
        this.reportBugLayoutBinding = binding;
        reportBugLayoutBinding.setDefaultImpl(SingletonHelper.INSTANCE);
        try {
            maskEnabled = false;
            // The preference is read twice, once for each bitmap argument of initFromScratch.
            reportBugLayoutBinding.touchview.initFromScratch(PrefWrapper.getBitmapFromPreference(supportActivity, "bitmap", "sff"),PrefWrapper.getBitmapFromPreference(supportActivity, "bitmap", "sff"), new ArrayList<>());
            if (isFaceDetectionEnabled || isTextDetectionEnabled)
            {
                reportBugLayoutBinding.ivMask.setVisibility(View.VISIBLE);
            }else
            {
                reportBugLayoutBinding.ivMask.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            Utils.printErrorLog(e);
        }
        paletteColorSelected = reportBugLayoutBinding.getRoot().getResources().getColor(R.color.janalytics_black);
        paletteColorUnselected = reportBugLayoutBinding.getRoot().getResources().getColor(R.color.janalytics_wite);
        // Precedence runs from defaults to theme to explicit resource ids. Black and white come
        // first, the theme's toolsColor applies when a theme is set, and paletteSelectedColor and
        // paletteUnselectedColor apply last, so they win. The themed unselected color uses factor
        // before paletteFactor is applied below.
        if (feedbackTheme != -1)
        {

            TypedValue outValue = new TypedValue();
            reportBugLayoutBinding.getRoot().getContext().getTheme().resolveAttribute(R.attr.colorPrimary, outValue, true);
            reportBugLayoutBinding.toolkit.setBackgroundColor(outValue.data);

            TypedValue outValueTools = new TypedValue();
            reportBugLayoutBinding.getRoot().getContext().getTheme().resolveAttribute(R.attr.toolsColor, outValueTools, true);
            paletteColorSelected = outValueTools.data;
            paletteColorUnselected = Utils.adjustAlpha(paletteColorSelected, factor);
        }
        if (paletteSelectedColor != -1)
        {
            paletteColorSelected = reportBugLayoutBinding.getRoot().getContext().getResources().getColor(paletteSelectedColor);
        }
        if (paletteUnselectedColor != -1)
        {
            paletteColorUnselected = reportBugLayoutBinding.getRoot().getContext().getResources().getColor(paletteUnselectedColor);
        }

        if (paletteFactor != -1)
        {
            factor = paletteFactor;
        }

        // The initial look matches scribble selection: bScribble and ivBin use the selected color,
        // arrow and blur the faded unselected one, and ivMask is tinted with SRC_ATOP.
        reportBugLayoutBinding.bScribble.setColorFilter(paletteColorSelected, PorterDuff.Mode.MULTIPLY);
        reportBugLayoutBinding.bArrow.setColorFilter(Utils.adjustAlpha(paletteColorUnselected, factor), PorterDuff.Mode.MULTIPLY);
        reportBugLayoutBinding.bBlur.setColorFilter(Utils.adjustAlpha(paletteColorUnselected, factor), PorterDuff.Mode.MULTIPLY);
        reportBugLayoutBinding.ivBin.setColorFilter(paletteColorSelected, PorterDuff.Mode.MULTIPLY);

        reportBugLayoutBinding.ivMask.setColorFilter(paletteColorSelected, PorterDuff.Mode.SRC_ATOP);
        // Re-enables the attachment click handler, which skips its work while this flag is true.
        attachmentClicked = false;
    }


    /**
     * Binds the log/diagnostic list. Both branches install a fresh OtherDetailsAdapter with a
     * vertical LinearLayoutManager and apply the background color; they differ only in adapter
     * mode and in whether logList is reloaded.
     */
    public void setupLogDiagnostics(OtherDetailsLayoutBinding binding , OtherDetails otherDetails)
    {
        supportFragment = otherDetails;
        otherDetailsLayoutBinding = binding;
        if (isTrace)
        {
            logList = SupportUtils.getLogInfo();
            otherDetailsLayoutBinding.diagnosticInfoList.setLayoutManager(new LinearLayoutManager(supportActivity));
            otherDetailsAdapter = new OtherDetailsAdapter();
            otherDetailsAdapter.mode = 1;
            otherDetailsLayoutBinding.diagnosticInfoList.setAdapter(otherDetailsAdapter);
            setBasicColorsForLogsDiagnostic();
        }
        else
        {
            otherDetailsLayoutBinding.diagnosticInfoList.setLayoutManager(new LinearLayoutManager(supportActivity));
            otherDetailsAdapter = new OtherDetailsAdapter();
            otherDetailsAdapter.mode = 2;
            otherDetailsLayoutBinding.diagnosticInfoList.setAdapter(otherDetailsAdapter);
            setBasicColorsForLogsDiagnostic();
        }
    }


    //sender function

    public void send(View view)
    {
        // Validates the input, optionally prompts for an email, then shows a non-cancelable loader
        // and builds the ticket 500 ms later. The try covers only this synchronous part, so
        // exceptions inside the delayed Runnable are not caught here.
        try {
            String feedback = feedbackLayoutBinding.feedback.getText().toString().trim();
            // Text is required only when there are no attachments. With zero attachments and
            // feedback failing the "report" check, the field shakes; with one attachment, even
            // empty text passes this step.
            if (attachmentList.size() == 0 && !Validator.INSTANCE.validate("report", feedback)) {
                Animation animation = AnimationUtils.loadAnimation(supportActivity, R.anim.janalytics_shake);
                feedbackLayoutBinding.feedback.startAnimation(animation);
            }
            else {
                // The send prompt appears only while promptCountForSend is 0 and no email is
                // included. proceedToSend returns here with the count already at 1, so sending
                // goes on.
                if ((needEmailDialogPromptForSend && promptCountForSend == 0) && !includeEmailID) {
                        callEmailPromptForSend();
                } else {
                    // While sendClicked is true, repeated taps do nothing.
                    if (!sendClicked) {
                        hideSoftKeyboard(view);
                        sendClicked = true;
                        builder = new AlertDialog.Builder(supportActivity);
                        LayoutInflater inflater = LayoutInflater.from(supportActivity);
                        View dialogLayout;
                        if (SingletonHelper.INSTANCE.sendingFeedbackLoader != -1) {
                            dialogLayout = inflater.inflate(SingletonHelper.INSTANCE.sendingFeedbackLoader, null);
                        } else {
                            dialogLayout = inflater.inflate(R.layout.loader_view_feedback, null);
                        }
                        builder.setView(dialogLayout);
                        alertDialog = builder.create();
                        builder.setPositiveButton(null, null);
                        builder.setNegativeButton(null, null);
                        builder.setNeutralButton(null, null);
                        if (alertDialog != null)
                            alertDialog.setCancelable(false);
                        if (alertDialog != null)
                            alertDialog.show();


                        // Handler() binds to the calling thread's Looper, so the ticket is built
                        // on that thread about 500 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Utils.printLog("Start of ticket processing");
                                ArrayList<Bitmap> imgList = new ArrayList<>();
                                ArrayList<String> filePathList = new ArrayList<>();
                                HashMap<Bitmap, String> list = new HashMap<>();
                                // Attachments whose bitmap cannot be loaded are skipped and
                                // counted. With 3 attachments and 1 failure, attachmentCount is 3
                                // - 1 = 2 and the two lists hold 2 entries each.
                                int attachmentSkipCount = 0;
                                Iterator<Attachment> attachmentIterator = attachmentList.iterator();
                                while (attachmentIterator.hasNext()) {
                                    Attachment attachment = attachmentIterator.next();
                                    try {
                                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(supportActivity.getContentResolver(), Uri.parse(attachment.url));
                                        imgList.add(bitmap);
                                        filePathList.add(attachment.filePath);
                                        list.put(bitmap, attachment.filePath);
                                    } catch (Throwable t) {
                                        attachmentSkipCount++;
                                    }
                                }
                                UInfo uInfo = UInfoProcessor.getUInfo();
                                Ticket ticket = new Ticket();
                                ticket.feedback = feedback;
                                ticket.attachmentCount = attachmentList.size() - attachmentSkipCount;
                                ticket.attachmentList = imgList;
                                ticket.attachmentListUrl = filePathList;
                                ticket.source = source;
                                ticket.type = type;
                                ticket.sessionstarttime = String.valueOf(BasicInfo.getSessionStartTime());
                                ticket.happendat = String.valueOf(System.currentTimeMillis());

                                ticket.screenname = screen;
                                ticket.includeLogcat = feedbackLayoutBinding.includeLogcat.isChecked();
                                ticket.includeDiagnostic = feedbackLayoutBinding.includeDiagnostic.isChecked();

                                //anonymous
                                ticket.isAnon = String.valueOf(!includeEmailID);
                                ticket.did = String.valueOf(DInfoProcessor.dInfoObj.localStateId);

                                // Guest path: there is no stored user, or the spinner shows
                                // something other than the user's email, such as the anonymous
                                // label. guestID is set only if the selection passes the
                                // "guestmam" check, and uid is "-1".
                                if (uInfo == null || !uInfo.emailId.equals(feedbackLayoutBinding.emailIdSpinner.getSelectedItem().toString())) {
                                    if (Validator.INSTANCE.validate("guestmam", feedbackLayoutBinding.emailIdSpinner.getSelectedItem().toString())) {
                                        ticket.guestID = feedbackLayoutBinding.emailIdSpinner.getSelectedItem().toString();
                                    }
                                    ticket.uid = "-1";
                                } else {
                                    // User path: the cached user is reloaded from DataWrapper when
                                    // flagged available but null. uid becomes its localId, or "-1"
                                    // if it is still null.
                                    if (UInfoProcessor.isUserAvailable && UInfoProcessor.uInfo == null) {
                                        UInfoProcessor.uInfo = (UInfo) DataWrapper.getCurrentUser();
                                    }
                                    String user_Id = UInfoProcessor.uInfo == null ? "-1" : UInfoProcessor.uInfo.localId + "";

                                    ticket.uid = user_Id;
                                }

                                // Logs and dynamic info are attached only when their checkbox is
                                // ticked and the text passes validation. dynInfo is joined with
                                // newlines and stripped of "HEADER:" markers.
                                if (ticket.includeLogcat && Validator.INSTANCE.validate("logfile.txt", SupportUtils.logs)) {
                                    ticket.logs = SupportUtils.logs;
                                }
                                if (ticket.includeDiagnostic && Validator.INSTANCE.validate("dyninfo.txt", TextUtils.join("\n", SupportUtils.dynInfo).replace("HEADER:",""))) {
                                    ticket.dynInfo = TextUtils.join("\n", SupportUtils.dynInfo).replace("HEADER:","");
                                }
                                ticket.imageUrlMap = list;
                                // A ticket failing the "feedinfo" check closes the loader and
                                // resets sendClicked, so the user can try again.
                                if (!Validator.INSTANCE.validate("feedinfo", ticket.toString())) {
                                    if (alertDialog != null)
                                        alertDialog.dismiss();
                                    sendClicked = false;
                                    return;
                                }
                                SendTicketThread sendTicketThread = new SendTicketThread();
                                sendTicketThread.activity = supportActivity;
                                sendTicketThread.ticket = ticket;
                                sendTicketThread.attachmentStatus = null;
                                sendTicketThread.supportStatus = null;
                                sendTicketThread.dInfo = DInfoProcessor.dInfoObj;
                                // uInfo goes with the thread only for a real user id.
                                if (!ticket.uid.equals("-1")) {
                                    sendTicketThread.uInfo = uInfo;
                                }
                                sendTicketThread.isSilent = false;
                                Utils.printLog("End of ticket processing");
                                sendTicketThread.start();
                            }
                        }, 500);
                    }
                }
            }
        }catch (Exception e){
            Utils.printErrorLog(e);
        }
    }



    /**
     * Does nothing for a null view or a missing InputMethodManager.
     */
    public final void hideSoftKeyboard(View view) {
        if (view != null) {
            InputMethodManager methodManager = (InputMethodManager) supportActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (methodManager != null) {
                methodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Applies colors and toolbar styling and reads source, type and screen from the intent. It
     * then sets the toolbar for report-bug (type 0) or feedback (type 1). It needs supportActivity
     * and its binding.
     */
    public final void initSupportKit()
    {

        // Light mode uses fixed white, black and border colors. Dark mode resolves the resource
        // ids already in the fields; a failed lookup is swallowed, leaving any field not yet
        // converted holding its id.
        if (!darkMode)
        {
            backgroundColor = supportActivity.getResources().getColor(R.color.janalytics_wite);
            textColor = supportActivity.getResources().getColor(R.color.janalytics_black);
            hintColor = supportActivity.getResources().getColor(R.color.janalytics_border_color);
        }
        else
        {
            try {
                backgroundColor = supportActivity.getResources().getColor(backgroundColor);
                textColor = supportActivity.getResources().getColor(textColor);
                hintColor = supportActivity.getResources().getColor(hintColor);
            }catch (Exception exception) {
            }
        }

        supportActivity.setSupportActionBar(supportActivity.binding.sentimentToolbar);
        supportActivity.binding.setDefaultImpl(SingletonHelper.INSTANCE);

        if (feedbackTheme != -1) {
            TypedValue colorAccent = new TypedValue();
            supportActivity.getTheme().resolveAttribute(R.attr.colorPrimary, colorAccent, true);
            supportActivity.binding.sentimentToolbar.setBackgroundColor(colorAccent.data);
            TypedValue colorController = new TypedValue();
            supportActivity.getTheme().resolveAttribute(R.attr.toolsColor, colorController, true);
            supportActivity.binding.mainToolbarTitle.setTextColor(colorController.data);
            supportActivity.binding.ivAttach.setColorFilter(colorController.data);
            supportActivity.binding.ivNavigateNext.setColorFilter(colorController.data);
            supportActivity.binding.ivSend.setColorFilter(colorController.data);

        }

        // Missing extras give source 0 and type 1 (feedback), and screen may be null. A type other
        // than 0 or 1 leaves the toolbar icons and title unset.
        source = supportActivity.getIntent().getIntExtra("source", 0);
        type = supportActivity.getIntent().getIntExtra("type", 1);
        screen = supportActivity.getIntent().getStringExtra("screen");
        switch (type) {
            case 0:
                toggleToolbarIconVisibility(1);
                dontExit = false;
                supportActivity.binding.mainToolbarTitle.setText(supportActivity.getResources().getString(R.string.zanalytics_feedback_navbar_title_reportbug));
                break;
            case 1:
                toggleToolbarIconVisibility(0);
                supportActivity.binding.mainToolbarTitle.setText(supportActivity.getResources().getString(R.string.zanalytics_feedback_navbar_title_feedback));
                break;
        }

        if (supportActivity.getSupportActionBar() != null) {
            supportActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            supportActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        if (feedbackTheme != -1)
        {
            TypedValue colorController = new TypedValue();
            supportActivity.getTheme().resolveAttribute(R.attr.toolsColor, colorController, true);
            if (supportActivity.binding.sentimentToolbar.getNavigationIcon() != null)
            {
                supportActivity.binding.sentimentToolbar.getNavigationIcon().setColorFilter(colorController.data, PorterDuff.Mode.SRC_ATOP);
            }

        }
        Singleton.getEngine().reset();
    }

    /**
     * 0 means the anonymous-switch prompt is still due. onItemSelected increments it after showing
     * the prompt, and -1 makes the next anonymous pick silent.
     */
    public int promptCountForEmailSwitch = 0;


    /**
     * Returns to the feedback form: shows the attach and send icons and the feedback title, sets
     * dontExit true and shows the keyboard. A new Feedback fragment is committed with
     * commitAllowingStateLoss, so the commit goes through even after the activity has saved its
     * state.
     */
    public void switchToFeedback() {
        toggleToolbarIconVisibility(0);
        supportActivity.binding.mainToolbarTitle.setText(supportActivity.getResources().getString(R.string.zanalytics_feedback_navbar_title_feedback));
        dontExit = true;
        showSoftKeyboard(supportActivity.binding.getRoot());
        supportActivity.feedback = new Feedback();
        FragmentManager fragmentManager = supportActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.sentiment_frame, supportActivity.feedback);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Saves the annotated screenshot. It shows a non-cancelable loader, waits 700 ms on this
     * thread's Looper, and crops the TouchView drawing cache into the preference bitmap. It then
     * updates the attachment named currentFileName or adds a new "Scribble" one, and returns to
     * the feedback form.
     */
    public void onNext() {
        builder = new AlertDialog.Builder(supportActivity);
        LayoutInflater inflater = LayoutInflater.from(supportActivity);
        View dialogLayout;
        if (SingletonHelper.INSTANCE.processingImageLoader != -1) {
            dialogLayout = inflater.inflate(SingletonHelper.INSTANCE.processingImageLoader, null);
        } else {
            dialogLayout = inflater.inflate(R.layout.loader_view_report_bug, null);
        }
        builder.setView(dialogLayout);
        alertDialog = builder.create();
        builder.setPositiveButton(null, null);
        builder.setNegativeButton(null, null);
        builder.setNeutralButton(null, null);
        alertDialog.setCancelable(false);
        alertDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reportBugLayoutBinding.touchview.setDrawingCacheEnabled(true);
                if (reportBugLayoutBinding.touchview != null && reportBugLayoutBinding.touchview.getDrawingCache() != null) {
                    // The crop skips half the empty margin on each axis: with emptyWidth 200 and
                    // emptyHeight 80 it starts at (100, 40) and spans finalWidth x finalHeight.
                    Bitmap bitmap = Bitmap.createBitmap(reportBugLayoutBinding.touchview.getDrawingCache(), (int) reportBugLayoutBinding.touchview.emptyWidth / 2, (int) reportBugLayoutBinding.touchview.emptyHeight / 2, (int) reportBugLayoutBinding.touchview.finalWidth, (int) reportBugLayoutBinding.touchview.finalHeight);
                    PrefWrapper.clearBitmapPreference(supportActivity);
                    PrefWrapper.setBitmapToPreference(bitmap, supportActivity, "bitmap", "sff");
                }
                if (reportBugLayoutBinding.touchview != null) {
                    reportBugLayoutBinding.touchview.setDrawingCacheEnabled(false);
                }
                // Each attachment whose title equals currentFileName gets the edited image saved
                // to the app folder, with its filePath, url and image replaced. switchToFeedback
                // runs once per match.
                for (Iterator<Attachment> drawableIterator = attachmentList.iterator(); drawableIterator.hasNext(); )
                {
                    Attachment attachment = drawableIterator.next();
                    if (attachment.title.equals(currentFileName)) {
                        attachment.filePath = SupportUtils.saveImageToAppFolder(supportActivity,attachment.title, PrefWrapper.getBitmapFromPreference(supportActivity, "bitmap", "sff"));
                        attachment.url = Uri.fromFile(new File(attachment.filePath)).toString();
                        attachment.image= PrefWrapper.getBitmapFromPreference(supportActivity, "bitmap", "sff");
                        switchToFeedback();
                    }
                }
                // With an empty currentFileName, a new attachment titled "Scribble" is saved,
                // sized and appended. A non-empty name that matches no title adds nothing and
                // stays on this screen, only closing the loader.
                if (currentFileName.equals(""))
                {
                    Attachment freshAttachment = new Attachment();
                    freshAttachment.title = "Scribble";
                    freshAttachment.notifyPropertyChanged(20);
                    freshAttachment.filePath = SupportUtils.saveImageToAppFolder(supportActivity,freshAttachment.title, PrefWrapper.getBitmapFromPreference(supportActivity, "bitmap", "sff"));
                    freshAttachment.url = Uri.fromFile(new File(freshAttachment.filePath)).toString();
                    freshAttachment.fileSize = SupportUtils.getFileSize(supportActivity, Uri.parse(freshAttachment.url));
                    freshAttachment.notifyPropertyChanged(10);
                    freshAttachment.image= PrefWrapper.getBitmapFromPreference(supportActivity, "bitmap", "sff");
                    attachmentList.add(freshAttachment);
                    switchToFeedback();
                }
                if (alertDialog != null)
                    alertDialog.dismiss();
            }
        }, 700);

    }



    /**
     * Bindable getter that picks the enabled or disabled mask drawable from maskEnabled.
     */
    @Bindable
    public Drawable getMaskIcon() {
        return maskEnabled? supportActivity.getResources().getDrawable(R.drawable.janalytics_ic_mask_enabled): supportActivity.getResources().getDrawable(R.drawable.janalytics_ic_mask_disabled);
    }

    /**
     * Toggles masking. Turning it off removes the TouchView's mask rectangles from its blur list.
     * Turning it on re-adds existing masks when getMaskedRects returns some; otherwise it runs ML
     * Kit detection on scaledBitmap behind a loader and passes the boxes found to addRectsToMask.
     */
    public void onMaskClick()
    {
        if (maskEnabled) {
            maskEnabled = false;
            try {
                this.reportBugLayoutBinding.touchview.blurWindowArrayList.removeAll(reportBugLayoutBinding.touchview.maskArrayList);
                this.reportBugLayoutBinding.touchview.invalidate();
            } catch (Exception e) {
                Utils.printErrorLog(e);
            }
        } else {
            maskEnabled = true;
            ArrayList<Rect> maskList = reportBugLayoutBinding.touchview.getMaskedRects();
            if (maskList != null && !maskList.isEmpty())
            {
                try {
                    reportBugLayoutBinding.touchview.blurWindowArrayList.addAll(reportBugLayoutBinding.touchview.maskArrayList);
                    reportBugLayoutBinding.touchview.invalidate();
                } catch (Exception e) {
                    Utils.printErrorLog(e);
                }
            }
            else
            {
                // With neither detector available, the method returns without running detection or
                // sending the property notification at the end.
                if(!isTextDetectionEnabled &&! isFaceDetectionEnabled)
                {
                    return;
                }
                builder = new AlertDialog.Builder(supportActivity);
                LayoutInflater inflater = LayoutInflater.from(supportActivity);
                View dialogLayout;
                if (SingletonHelper.INSTANCE.processingImageLoader != -1) {
                    dialogLayout = inflater.inflate(SingletonHelper.INSTANCE.processingImageLoader, null);
                } else {
                    dialogLayout = inflater.inflate(R.layout.loader_view_report_bug, null);
                }
                builder.setView(dialogLayout);
                builder.setCancelable(false);
                alertDialog = builder.create();
                if (alertDialog != null)
                    alertDialog.show();

                InputImage image = InputImage.fromBitmap(reportBugLayoutBinding.touchview.scaledBitmap, 0);
                // With both detectors, text detection runs first and face detection starts in its
                // callback. Face and text boxes are merged into one list before masking, and the
                // loader closes once both finish.
                if (isTextDetectionEnabled && isFaceDetectionEnabled) {
                    detectTextFromBitmap(image, new ComputerVisionDetection() {
                        @Override
                        public void onComplete(ArrayList<Rect> rectArrayList)
                        {
                            detectFacesFromBitmap(image, new ComputerVisionDetection() {
                                @Override
                                public void onComplete(ArrayList<Rect> rectArrayList1) {
                                    rectArrayList1.addAll(rectArrayList);
                                    reportBugLayoutBinding.touchview.addRectsToMask(rectArrayList1);
                                    if (alertDialog != null)
                                        alertDialog.dismiss();
                                }
                            });
                        }
                    });
                }
                else if (isTextDetectionEnabled) {
                    detectTextFromBitmap(image, new ComputerVisionDetection() {
                        @Override
                        public void onComplete(ArrayList<Rect> rectArrayList)
                        {
                            reportBugLayoutBinding.touchview.addRectsToMask(rectArrayList);
                            if (alertDialog != null)
                                alertDialog.dismiss();
                        }
                    });
                }
                else if (isFaceDetectionEnabled)
                {
                    detectFacesFromBitmap(image, new ComputerVisionDetection() {
                        @Override
                        public void onComplete(ArrayList<Rect> rectArrayList)
                        {
                            reportBugLayoutBinding.touchview.addRectsToMask(rectArrayList);
                            if (alertDialog != null)
                                alertDialog.dismiss();
                        }
                    });
                }
            }
        }
        notifyPropertyChanged(11);
    }

    /**
     * Opens a chooser for local images that allows multiple selection; the result returns to
     * supportActivity's onActivityResult with request code 1.
     */
    public void onAttach() {
        Intent openImagePicker = new Intent(Intent.ACTION_GET_CONTENT, null);
        openImagePicker.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        openImagePicker.setType("image/*");
        openImagePicker.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        supportActivity.startActivityForResult(Intent.createChooser(openImagePicker, "Select Picture"), 1);
    }

    /**
     * Closes any open prompt, then opens the email spinner's dropdown.
     */
    public void showEmailChooser() {
        if(alertDialog != null)
            alertDialog.dismiss();
        feedbackLayoutBinding.emailIdSpinner.performClick();
    }

    /**
     * Requests focus first so the input method has a focused view; unlike hideSoftKeyboard, it
     * does not accept a null view.
     */
    public final void showSoftKeyboard(View view) {
        InputMethodManager methodManager = (InputMethodManager) supportActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        view.requestFocus();
        if (methodManager != null)
            methodManager.showSoftInput(view, 0);
    }

    /**
     * Code 1 shows only the next icon (report-bug), and code 0 shows attach and send (feedback).
     * Any other value, such as the -1 used for the details screens, hides all three.
     */
    public void toggleToolbarIconVisibility(int code) {
        if (code == 1) {
            supportActivity.binding.ivAttach.setVisibility(View.GONE);
            supportActivity.binding.ivSend.setVisibility(View.GONE);
            supportActivity.binding.ivNavigateNext.setVisibility(View.VISIBLE);
        } else if (code == 0) {
            supportActivity.binding.ivAttach.setVisibility(View.VISIBLE);
            supportActivity.binding.ivSend.setVisibility(View.VISIBLE);
            supportActivity.binding.ivNavigateNext.setVisibility(View.GONE);
        } else {
            supportActivity.binding.ivAttach.setVisibility(View.GONE);
            supportActivity.binding.ivSend.setVisibility(View.GONE);
            supportActivity.binding.ivNavigateNext.setVisibility(View.GONE);
        }
    }

    //feedback
    public void proceedToSend(View view) {
        // Continues from the send prompt: callEmailPromptForSend has already raised
        // promptCountForSend to 1, so send skips the prompt this time.
        if (alertDialog != null)
            alertDialog.dismiss();
        send(view);
    }

    //feedback
    public final void callEmailPromptForSend() {
        // Builds the cancelable send prompt in the model's colors, with colorAccent buttons when a
        // theme is set, and counts it in promptCountForSend.
        builder = new AlertDialog.Builder(supportActivity);
        EmailPromptDialogForSendBinding emailPromptDialogForSendBinding = (DataBindingUtil.inflate(LayoutInflater.from(supportActivity), R.layout.email_prompt_dialog_for_send, null, false));
        emailPromptDialogForSendBinding.emailPromptFrame.setBackgroundColor(backgroundColor);
        emailPromptDialogForSendBinding.emailPromptText.setTextColor(textColor);
        emailPromptDialogForSendBinding.setDialogVar(SingletonHelper.INSTANCE);
        if (feedbackTheme != -1) {
            TypedValue outValue = new TypedValue();
            supportActivity.getTheme().resolveAttribute(R.attr.colorAccent, outValue, true);
            emailPromptDialogForSendBinding.positiveButton.setTextColor(outValue.data);
            emailPromptDialogForSendBinding.negativeButton.setTextColor(outValue.data);
        }
        builder.setView(emailPromptDialogForSendBinding.getRoot());
        alertDialog = builder.create();
        builder.setPositiveButton(null, null);
        builder.setNegativeButton(null, null);
        builder.setNeutralButton(null, null);
        if (alertDialog != null)
            alertDialog.setCancelable(true);
        if (alertDialog != null) {
            alertDialog.show();
        }
        promptCountForSend++;
    }


    /**
     * Adds a picked image. Null or already-present URIs are ignored, and only jpg, jpeg, gif and
     * png names are accepted. The file is copied into the app's folder before the list, adapter
     * and count title are updated. A SecurityException shows a permission toast.
     */
    public final void addAttachment(Uri attachmentURI) {
        if (attachmentURI != null) {
            try {
                Iterator<Attachment> iterator = attachmentList.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().url.equals(attachmentURI.toString())) {
                        return;
                    }
                }
                Attachment attachment = new Attachment();

                attachment.title = SupportUtils.getFileName(supportActivity, attachmentURI);
                attachment.notifyPropertyChanged(20);
                // The extension is the text after the last dot, lower-cased: "Photo.JPG" gives
                // "jpg" and passes, while "notes.pdf" gives "pdf" and shows the unsupported-type
                // toast.
                String[] titles = attachment.title.split("\\.");
                String lastChunk = titles[titles.length - 1].toLowerCase();
                if (lastChunk.equals("jpg") || lastChunk.equals("jpeg") || lastChunk.equals("gif") || lastChunk.equals("png")) {
                    attachment.url = attachmentURI.toString();
                    attachment.notifyPropertyChanged(22);
                    attachment.filePath = SupportUtils.getPath(supportActivity, attachmentURI);
                    // If getPath cannot resolve a file path, the attachment is not added and no
                    // message is shown. Otherwise the copy is named after the last path segment,
                    // for example "IMG_1.jpg" from ".../Camera/IMG_1.jpg".
                    if (attachment.filePath != null) {
                        String[] separatedPath = attachment.filePath.split("/");
                        attachment.filePath = SupportUtils.saveImageToFolder(supportActivity, separatedPath[separatedPath.length - 1], attachmentURI);
                        attachment.fileSize = SupportUtils.getFileSize(supportActivity, attachmentURI);
                        attachment.notifyPropertyChanged(10);
                        attachmentList.add(attachment);
                        attachmentAdapter.notifyDataSetChanged();
                        feedbackLayoutBinding.attachmentsTitle.setText(String.format(supportActivity.getString(R.string.zanalytics_attachments), attachmentList.size()));
                        feedbackLayoutBinding.recyclerViewLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(supportActivity, supportActivity.getResources().getString(R.string.zanalytics_file_type_not_supported), Toast.LENGTH_SHORT).show();
                }

            } catch (SecurityException sec) {
                Toast.makeText(supportActivity, supportActivity.getResources().getString(R.string.zanalytics_file_permission_denied), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Runs ML Kit text recognition and reports each text block's bounding box. On failure the list
     * is empty, and the recognizer is closed before the callback, so the callback runs on failure
     * too.
     */
    public final void detectTextFromBitmap(InputImage image, ComputerVisionDetection visionDetection)
    {
        TextRecognizer recognizer = TextRecognition.getClient();
        Task<Text> result = recognizer.process(image)
                .addOnCompleteListener(new OnCompleteListener<Text>() {
                    @Override
                    public void onComplete(@NonNull Task<Text> task)
                    {
                        ArrayList<Rect> rectangles = new ArrayList<>();
                        if (task.isSuccessful())
                        {
                            Text text = task.getResult();
                            if (text != null)
                            {
                                for (Iterator<Text.TextBlock> iterator = text.getTextBlocks().iterator(); iterator.hasNext();)
                                {
                                    rectangles.add(iterator.next().getBoundingBox());
                                }
                            }

                        }
                        recognizer.close();
                        visionDetection.onComplete(rectangles);
                    }
                });
    }

    /**
     * Same pattern for faces: one bounding box per detected face, an empty list on failure, and
     * the detector closed before the callback runs.
     */
    public final void detectFacesFromBitmap(InputImage image, ComputerVisionDetection visionDetection)
    {
        FaceDetector detector = FaceDetection.getClient();
        Task<List<Face>> result =
                detector.process(image)
                        .addOnCompleteListener(
                                new OnCompleteListener<List<Face>>() {
                                    @Override
                                    public void onComplete(@NonNull Task<List<Face>> result)
                                    {
                                        ArrayList<Rect> rectangles = new ArrayList<>();
                                        if (result.isSuccessful())
                                        {
                                            List<Face> faces = result.getResult();
                                            if (faces != null)
                                            {
                                                for (Iterator<Face> faceIterator = faces.iterator(); faceIterator.hasNext();)
                                                {
                                                    Face face = faceIterator.next();
                                                    rectangles.add(face.getBoundingBox());
                                                }
                                            }

                                        }
                                        detector.close();
                                        visionDetection.onComplete(rectangles);
                                    }
                                });
    }

    /**
     * Callback that receives the rectangles found by one detection pass.
     */
    public interface ComputerVisionDetection
    {
        void onComplete(ArrayList<Rect> list);
    }

    /**
     * AsyncTask that decodes only the first Uri passed to execute, through SupportUtils on a
     * background thread. It hands the bitmap, which may be null, to the listener on the UI thread.
     * execute needs at least one Uri.
     */
    public static class DownloadImageTask extends AsyncTask<Uri, Void, Bitmap> {

        public BitmapListener bitmapListener;

        public DownloadImageTask(BitmapListener bitmapListener)
        {
            this.bitmapListener = bitmapListener;
        }

        public Bitmap doInBackground(Uri... urls)
        {
            return SupportUtils.onSelectFromGalleryResult(Utils.getContext(), urls[0]);
        }

        public void onPostExecute(Bitmap bitmap)
        {
            bitmapListener.onBitmapFetched(bitmap);
        }

    }

    /**
     * Receives the bitmap fetched by DownloadImageTask; implementations must handle null.
     */
    public interface BitmapListener
    {
        void onBitmapFetched(Bitmap bitmap);
    }
}
