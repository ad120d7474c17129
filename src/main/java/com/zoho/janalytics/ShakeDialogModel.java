/*
 * Builds the feedback UI that starts from a shake and sends what the user writes. Every entry
 * point shares one dialog kept in the static EngineImpl.feedbackDialog, and each dismisses it
 * first if it is showing. showFeedbackDialog builds a text dialog whose Send button starts a
 * SendThread, which puts a JSON payload into the request URL and hands it to the engine's request
 * thread. openShakeFeedback saves a screen capture and opens ShakeForFeedbackActivity,
 * disableShake turns shake detection off and notifies a listener, and dismissDialog only closes
 * the dialog. None of the four public methods reads its View argument.
 */
package com.zoho.janalytics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.net.URLEncoder;

import org.json.JSONObject;

public class ShakeDialogModel {


    /**
     * Builds the payload off the UI thread, then queues a POST on Singleton.engine.requestThread.
     */
    private class SendThread extends Thread{

        String report;
        Activity activity;

        SendThread(String report, Activity activity){
            this.report = report;
            this.activity = activity;
        }

        @Override
        public void run() {

            try{

                // The outer object carries deviceinfo, feedinfo, emailid and zuid, and feedinfo
                // nests the screen name, the time and the report.
                JSONObject aJsonObj = new JSONObject();
                JSONObject jsonFeedInfo = new JSONObject();

                aJsonObj.put("deviceinfo", BasicInfo.getDeviceInfo());

                // With no activity the screen name is sent as an empty string.
                jsonFeedInfo.put("screenname", activity != null ? activity.getClass().getCanonicalName() : "");
                jsonFeedInfo.put("happendat", Utils.getCurrentTimeMillis());
                // A null report leaves the "report" key out entirely. Whitespace-only text is
                // trimmed to "" and is still sent.
                if(report != null) {
                    String strRprt = report.trim();
                    if(!strRprt.isEmpty()) {
                        jsonFeedInfo.put("report",strRprt );
                    }
                    else{
                        jsonFeedInfo.put("report", "");
                    }
                }

                aJsonObj.put("feedinfo",jsonFeedInfo);

                // The zuid type depends on the branch: with user info, a null or blank zuid
                // becomes the string "0"; with no user info it is the long 0.
                if(BasicInfo.getUserInfo() != null){
                    aJsonObj.put("emailid", BasicInfo.getUserInfo().getEmailId()==null? "" :BasicInfo.getUserInfo().getEmailId());
                    aJsonObj.put("zuid", BasicInfo.getUserInfo().getZuid() == null || BasicInfo.getUserInfo().getZuid().trim().equals("")? "0" :BasicInfo.getUserInfo().getZuid());
                }
                else{
                    aJsonObj.put("emailid", "");
                    aJsonObj.put("zuid", 0L);
                }

                // The whole JSON is URL-encoded as UTF-8 into the "feedinfo" query parameter, so
                // the request body is an empty JSONRequest.
                String postUrl = ApiBuilder.getAddFeedbackUrl()+"&feedinfo="+URLEncoder.encode(aJsonObj.toString(),"utf-8");

                JSONRequest jsonRequest = new JSONRequest("");

                Singleton.engine.requestThread.sendRequest(postUrl,"POST", jsonRequest,  Singleton.engine.requestHandler);

            }catch (Exception e){

                // A failure is only printed: by this point the user has seen "Sending feedback"
                // and the dialog is gone.
                e.printStackTrace();
            }


        }
    }

    /*

    showFeedbackDialog--> opens the feedback dialog with an edit text and send button

     */

    public void showFeedbackDialog(final View view) {

        // Closing a showing dialog keeps two feedback dialogs from stacking, because the shared
        // field is replaced further down.
        if (EngineImpl.feedbackDialog != null && EngineImpl.feedbackDialog.isShowing()) {
            EngineImpl.feedbackDialog.dismiss();
        }

        LayoutInflater vi = LayoutInflater.from(Utils.getContext());
        final View viewInfated = vi.inflate(R.layout.janalytics_feedback_dialog, null);

        // The builder is tied to the current activity, while the layout is inflated from
        // Utils.getContext().
        EngineImpl.feedbackDialogBuilder = new AlertDialog.Builder(Utils.getActivity());
        EngineImpl.feedbackDialogBuilder.setView(viewInfated);

        final EditText feedbackEdit = (EditText) viewInfated.findViewById(R.id.et_janalytics_feedback);
        feedbackEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send is enabled only while the text has a non-whitespace character, so "   "
                // keeps it disabled.
                if (EngineImpl.feedbackDialog != null) {
                    if (s == null || s.toString().trim().equals("")) {
                        EngineImpl.feedbackDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                    }
                    else {
                        EngineImpl.feedbackDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The listener is null here because the real one is attached to the button after show().
        // An AlertDialog button listener dismisses the dialog on every click, and a listener set
        // on the button itself keeps the dialog open when validation fails.
        EngineImpl.feedbackDialogBuilder.setPositiveButton("Send", null);

        EngineImpl.feedbackDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EngineImpl.feedbackDialog.dismiss();

            }
        });

        EngineImpl.feedbackDialog = EngineImpl.feedbackDialogBuilder.create();

        // Opens the keyboard together with the dialog. This is why the keyboard is hidden
        // explicitly before each dismiss below.
        EngineImpl.feedbackDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        EngineImpl.feedbackDialog.show();

        // getButton returns the button only after show(), and Send starts disabled because the
        // field is empty.
        EngineImpl.feedbackDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);

        EngineImpl.feedbackDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // When offline, the click only shows a toast and the dialog stays open with its
                // text.
                if (Utils.isNetworkConnected()) {
                   if(feedbackEdit.getText() != null && !feedbackEdit.getText().toString().trim().equals("")){
                       Toast.makeText(Utils.getActivity(), "Sending feedback", Toast.LENGTH_SHORT).show();
                       try{
                           String report = feedbackEdit.getText().toString();
                           if(report != null && !report.trim().isEmpty() ){
                               // The activity is read at click time, so screenname names the
                               // screen that is in front now. The keyboard is hidden through the
                               // dialog's window token before the dialog closes.
                               SendThread sendThread = new SendThread(report,Utils.getActivity());
                                sendThread.start();
                               ((InputMethodManager)Utils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(EngineImpl.feedbackDialog.getWindow().getDecorView().getWindowToken(), 0);
                               EngineImpl.feedbackDialog.dismiss();
                           }
                           else{
                               ((InputMethodManager)Utils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(EngineImpl.feedbackDialog.getWindow().getDecorView().getWindowToken(), 0);
                               EngineImpl.feedbackDialog.dismiss();
                           }
                      }catch (Exception exp){
                          // On an exception the dialog is not dismissed, and only the message is
                          // logged.
                          Utils.logError(exp.getMessage());
                      }
                    }
                    else{
                        Toast.makeText(Utils.getContext(), "Enter few lines about your feedback", Toast.LENGTH_SHORT).show();

                    }
                }else{
                    Toast.makeText(Utils.getContext(), "Uh oh… Looks like your internet connection is lost.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Captures the current screen through the drawing cache, stores it under "bitmap"/"sff", and
     * opens the annotation screen with the caller's class name. Any failure is passed to Utils.logError.
     */
    public void openShakeFeedback(View view) {

        try {
            if (EngineImpl.feedbackDialog != null && EngineImpl.feedbackDialog.isShowing()) {
                EngineImpl.feedbackDialog.dismiss();
            }

            // The capture comes from the activity's decor view, so the feedback dialog's own
            // window is not part of it.
            View rootView = Utils.getActivity().getWindow().getDecorView().getRootView();
            // The bitmap is created while the drawing cache is on, and caching is turned off right
            // after.
            rootView.setDrawingCacheEnabled(true);
            Bitmap srcBitMap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);
            // ShakeForFeedbackActivity reads this same "bitmap"/"sff" pair, so both keys must stay
            // in step.
            PrefWrapper.saveBitmap(srcBitMap, Utils.getActivity(), "bitmap", "sff");

            Intent i = new Intent(Utils.getActivity(), ShakeForFeedbackActivity.class);
            // The activity sends this class name as screenname in its bug report.
            i.putExtra("from_activity", Utils.getActivity().getClass().getCanonicalName());
            Utils.getActivity().startActivity(i);
        } catch (Exception ex) {
            Utils.logError(ex.getMessage());
        }
    }

    /**
     * Acts only while the dialog is showing; otherwise shake stays on and the listener is not
     * called. Shake is disabled before the listener runs, and the dialog closes last.
     */
    public void disableShake(View view) {
        if (EngineImpl.feedbackDialog != null && EngineImpl.feedbackDialog.isShowing()) {
            ShakeForFeedback.disable();
            ShakeForFeedbackOnDisableListener temp = ConfigLoaders.getListener();
            if (temp != null) {
                temp.onDisable();
            }

            EngineImpl.feedbackDialog.dismiss();
        }
    }

    /*

    dismissDialog --> dismisses the dialog without doing anything

     */

    public void dismissDialog(View view) {
        // When no dialog exists or it is already hidden, nothing happens.
        if (EngineImpl.feedbackDialog != null && EngineImpl.feedbackDialog.isShowing()) {
            EngineImpl.feedbackDialog.dismiss();
        }

    }
}
