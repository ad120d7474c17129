/*
 * Shows the captured screen for annotation and sends it as a bug report. onCreate fixes the
 * orientation, reads the name of the activity that opened it and loads the stored screenshot. It
 * uses a binding from a BugreportEditor context when one supplies a bundle, and the default layout
 * otherwise. The drawing methods switch the TouchView's tool. saveDrawingScreenshot writes the
 * annotated view back under the same "bitmap"/"sff" entry, and sendBugReport reads that entry and
 * posts it with a JSON payload from a worker thread.
 */
package com.zoho.janalytics;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;
import android.widget.EditText;
import android.widget.Toast;

import java.net.URLEncoder;

import org.json.JSONObject;

public class ShakeForFeedbackActivity extends Activity {

    /**
     * feedbackText and fab are set only on the default layout path, so they stay null when a
     * custom bundle supplies the binding.
     */
    ViewDataBinding binding;
    TouchView touchView;
    Bitmap screenshot,cachedScreenshot;
    EditText feedbackText;
    JpFab fab;
    String fromActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // On API 18 and up the current orientation is locked. Below that, an explicit
            // orientation is chosen from the rotation: portrait with ROTATION_90 or ROTATION_180
            // gives reverse portrait, and landscape with ROTATION_180 or ROTATION_270 gives
            // reverse landscape.
            if (Build.VERSION.SDK_INT >= 18) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            } else {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    int rotation = getWindowManager().getDefaultDisplay().getRotation();
                    if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_180)
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    int rotation = getWindowManager().getDefaultDisplay().getRotation();
                    if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90)
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                }
            }

        } catch (Exception ex) {
            Utils.logError(ex.getMessage());
        }

        try{
            // A missing extra leaves fromActivity null, and it is then sent as "".
            fromActivity = getIntent().getStringExtra("from_activity");
        }catch (Exception rue){}
        loadScreenshot();

        // A BugreportEditor that returns a null bundle falls through to the default layout below.
        if ( Utils.getContext() instanceof BugreportEditor ) {
            BugReportBundle result = ((BugreportEditor) Utils.getContext()).getBugReportBundle();
            if (result != null) {
                binding = result.getScreenshot();
                touchView = result.getTouchView();
                setContentView(binding.getRoot());
            }
        }
        if (binding == null) {
            binding = DataBindingUtil.setContentView(this, R.layout.shake_for_feedback_activity);
            touchView = ((ShakeBinding) binding).touchView;
            feedbackText = ((ShakeBinding) binding).feedbackEditText;
            fab = ((ShakeBinding) binding).fab;

            ((ShakeBinding) binding).setFeedbackModel(new DefaultFeedbackModel());
        }

        // The camera distance scales with screen density: density 2.0 gives 2.0 × 80000 = 160000.
        // setCameraDistance is called only on API 12 (HONEYCOMB_MR1) and up.
        float distance = 80000;
        float scale = getResources().getDisplayMetrics().density * distance;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            binding.getRoot().setCameraDistance(scale);
        }
    }

    /**
     * Both fields read the same stored entry with separate loads. If loading fails, the message is
     * logged and the fields keep their previous values.
     */
    private void loadScreenshot(){
        try{
            cachedScreenshot = PrefWrapper.loadBitmap(this, "bitmap", "sff");

            screenshot = PrefWrapper.loadBitmap(this, "bitmap", "sff");
        }catch (Exception err){
            Utils.logError(err.getMessage());
        }
    }

    public void pauseDrawing() {
        // A null touchView, possible with a custom bundle, makes this and the two methods below do
        // nothing.
        if(touchView != null)
        touchView.setScribbleMode();
    }

    public void resumeDrawing() {
        if(touchView != null)
        touchView.setArrowMode();
    }

    public void clearDrawing() {
        if(touchView != null)
        touchView.setBlurMode();

    }

    /**
     * Does nothing when the custom bundle supplies no touchView.
     */
    public void saveDrawingScreenshot() {
        if(touchView == null)
        return;
        // Overwrites the capture saved by openShakeFeedback, so a later sendBugReport sends the
        // annotated image. Nothing is written if the drawing cache is null.
        touchView.setDrawingCacheEnabled(true);
        if(touchView.getDrawingCache() != null )
        PrefWrapper.saveBitmap(touchView.getDrawingCache(),  this, "bitmap", "sff");

        touchView.setDrawingCacheEnabled(false);
    }

    public void sendBugReport() {

        // The text is read on the UI thread before the worker starts. It is null when there is no
        // feedbackText, and is then sent as "".
        final String text =  (feedbackText != null) ? feedbackText.getText().toString().trim() : null;

        Toast.makeText(Utils.getActivity(), "Sending Bug Report", Toast.LENGTH_SHORT).show();

        new Thread(new Runnable() {
            @Override
            public void run() {

                try{

                    JSONObject aJsonObj = new JSONObject();
                    JSONObject jsonFeedInfo = new JSONObject();

                    aJsonObj.put("deviceinfo", BasicInfo.getDeviceInfo());

                    jsonFeedInfo.put("screenname", fromActivity != null ? fromActivity: "");
                    jsonFeedInfo.put("happendat", Utils.getCurrentTimeMillis());
                    if(text != null) {
                        jsonFeedInfo.put("report", text);
                    }
                    else{
                        jsonFeedInfo.put("report", "");
                    }

                    aJsonObj.put("feedinfo",jsonFeedInfo);

                    if(BasicInfo.getUserInfo() != null){
                        aJsonObj.put("emailid", BasicInfo.getUserInfo().getEmailId()==null? "" :BasicInfo.getUserInfo().getEmailId());
                        aJsonObj.put("zuid", BasicInfo.getUserInfo().getZuid() == null || BasicInfo.getUserInfo().getZuid().trim().equals("")? "0" :BasicInfo.getUserInfo().getZuid());
                    }
                    else{
                        aJsonObj.put("emailid", "");
                        aJsonObj.put("zuid", 0L);
                    }

                    String postUrl = ApiBuilder.getAddFeedbackUrl()+"&feedinfo="+URLEncoder.encode(aJsonObj.toString(),"utf-8");

                    // Reloads the stored entry, so the image sent is the last saved annotation, or
                    // the raw capture if nothing was saved.
                    ImageRequest imageRequest = new ImageRequest(PrefWrapper.loadBitmap(Utils.getContext(), "bitmap", "sff"));

                    // The screen closes before the request is queued. A later failure is only
                    // printed.
                    ShakeForFeedbackActivity.this.finish();

                    Singleton.engine.requestThread.sendRequest(postUrl,"POST", imageRequest,  Singleton.engine.requestHandler);

                }catch (Exception e){

                    e.printStackTrace();
                }
            }
        }).start();

    }
}
