package com.zoho.notebook.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.zoho.notebook.R;
import com.zoho.notebook.audio.NewAudioHeadService;
import com.zoho.notebook.fragments.AudioNoteFragment;
import com.zoho.notebook.fragments.AudioRecordNoteFragment;
import com.zoho.notebook.fragments.AudioResourceFragment;
import com.zoho.notebook.fragments.BaseCardFragmentKotlin;
import com.zoho.notebook.interfaces.AudioRecordListener;
import com.zoho.notebook.interfaces.HeadsetOutputListener;
import com.zoho.notebook.keyboardshortcuts.NotecardShortcutsHandler;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.pip.PipExtensionKt;
import com.zoho.notebook.pip.PipSessionHelper;
import com.zoho.notebook.service.HeadsetOutputReceiver;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.ThemeUtils;

public class AudioNoteActivity extends BaseCardActivity implements HeadsetOutputListener, AudioRecordListener {
    private AudioRecordNoteFragment audioRecordNoteFragment;
    private AudioNoteFragment audioNoteFragment;
    private AudioResourceFragment audioResourceFragment;
    private HeadsetOutputReceiver headsetOutputReceiver = null;
    private FrameLayout flAudioNoteLayout;
    private View rootView;
    private boolean isAudioRecorder;

    private void initializeLandscapeMode() {
        if (isTablet()) {
            int width = DisplayUtils.getFragmentWidth(this, NBUtil.isMultiWindow(this));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            flAudioNoteLayout.setLayoutParams(params);
        }
    }

    private void handleNavigationBack(View root_view) {
        if (isFragmentVisible(audioRecordNoteFragment)) {
            audioRecordNoteFragment.backPressed(true);
        } else if (isFragmentVisible(audioNoteFragment)) {
            audioNoteFragment.backPressed(false);
        }
    }

    private void showAudioNoteAfterRecording(){
        hideProgressDialog();
        Bundle bundle = getIntent().getExtras();
        bundle.putLong("id", audioRecordNoteFragment.mZNote.getId()); // AudioNoteFragment reads the note id under "id"
        audioNoteFragment = new AudioNoteFragment();
        audioNoteFragment.isRecord = false;
        bundle.putInt("accessMode", 805306368);
        audioNoteFragment.setArguments(bundle);
        headsetOutputReceiver = new HeadsetOutputReceiver(this, this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        audioNoteFragment.setMenuVisibility(true);
        fragmentTransaction.add(R.id.container2, audioNoteFragment, "AudioNoteFragment");
        fragmentTransaction.hide(audioRecordNoteFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void setViewOnConfigurationChage(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            flAudioNoteLayout.setLayoutParams(params);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            initializeLandscapeMode();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (getCurrentFocus() instanceof EditText) {
            return super.dispatchKeyEvent(event);
        }

        if (audioNoteFragment != null && NotecardShortcutsHandler.handleShortcut(event, audioNoteFragment.getKeyboardShortCutListener())) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        super.finish();

        Log.d("audioHEadRecording ", "activity on finish");
        if (getIntent().getExtras()!=null &&  getIntent().getExtras().getBoolean("is_transcript_mode", false)){
            overridePendingTransition(R.anim.stay, R.anim.slide_down_out);
        }else{

            String transition = getResources().getString(R.string.scene_transition);
            switch (transition){
                case "NORMAL":
                    overridePendingTransition(R.anim.stay, R.anim.add_note_bottom_out);
                    break;
                case "REVEAL":
                    if (getIntent().hasExtra(""))
                        overridePendingTransition(R.anim.stay, R.anim.stay);
                    else
                        overridePendingTransition(R.anim.stay, R.anim.add_note_bottom_out);
                    break;
                case "ZOOM":
                    overridePendingTransition(-1,-1);
                    break;
                default:
                    break;
            }
        }
    }

    public View getSyncCoordinatorView() {
        return rootView;
    }

    @Override
    public void headsetBtnClick() {
        if(audioNoteFragment.isMediaPlayerPlaying()) {
            audioNoteFragment.pauseAudio();
        }else{
            audioNoteFragment.playAudio();
        }
    }

    @Override
    public void headsetPlugged() {
        if(audioNoteFragment.isMediaPlayerPlaying()){
            audioNoteFragment.pauseAudio();
        }
    }

    public boolean isFragmentVisible(BaseCardFragmentKotlin baseCardFragment) {
        return (baseCardFragment != null && !baseCardFragment.isHidden());
    }

    @Override
    public void onBackPressed() {
        if (isFragmentVisible(audioRecordNoteFragment)) {
            audioRecordNoteFragment.backPressed(true);
        } else if (isFragmentVisible(audioNoteFragment)) {
            if(audioNoteFragment.isMediaPlayerPlaying()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    PipSessionHelper.registerPipHost(this);
                    setPictureInPictureParams(PipExtensionKt.updatePictureInPictureParams(this, true, true));
                    audioNoteFragment.setPipMode(true);
                }
            }else{
                audioNoteFragment.backPressed(false);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setViewOnConfigurationChage(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark);
        }
        if (isTablet()) {
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.alpha_black));
        } else {
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        setContentView(R.layout.activity_view_note);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        flAudioNoteLayout = findViewById(R.id.container2);
        rootView = findViewById(R.id.activity_root);
        FrameLayout backLayout = findViewById(R.id.viewNoteMainLayout);

        setViewOnConfigurationChage(getResources().getConfiguration());

        Bundle bundle = getIntent().getExtras();
        isAudioRecorder = bundle.getBoolean("noteAudioRecord", false);
        boolean isTranscriptMode = bundle.getBoolean("is_transcript_mode", false);

        if (savedInstanceState == null) {
            if (isAudioRecorder) {
                audioRecordNoteFragment = new AudioRecordNoteFragment();
                audioRecordNoteFragment.setArguments(bundle);
                replaceFragment(audioRecordNoteFragment, R.id.container2);
            } else {
                if(isTranscriptMode){
                    audioResourceFragment = new AudioResourceFragment();
                    audioResourceFragment.setArguments(bundle);
                    replaceFragment(audioResourceFragment, R.id.container2);
                    overridePendingTransition(R.anim.slide_up_in, R.anim.stay);
                }else {
                    audioNoteFragment = new AudioNoteFragment();
                    audioNoteFragment.setArguments(bundle);
                    replaceFragment(audioNoteFragment, R.id.container2);
                    headsetOutputReceiver = new HeadsetOutputReceiver(this, this);
                }
            }
        }
        backLayout.setOnClickListener(view -> handleNavigationBack(view));
        flAudioNoteLayout.setOnClickListener(view -> {
            // Consumes clicks so they don't reach the outer layout
        });
    }

    @Override
    public void onFinishActivity() {
        if(isFragmentVisible(audioNoteFragment)) {
            finish();
        }else if(isFragmentVisible(audioResourceFragment)) {
            Log.d("AudioNoteActivity", "AudioResourceFragment is visible, not finishing activity.");
        }else {
             finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (audioResourceFragment != null && isFragmentVisible(audioResourceFragment)) {
                return audioResourceFragment.onBackPressed();
            } else if (audioNoteFragment != null && isFragmentVisible(audioNoteFragment)) {
                audioNoteFragment.backPressed(false);
                return true;
            } else if (audioRecordNoteFragment != null && isFragmentVisible(audioRecordNoteFragment)) {
                audioRecordNoteFragment.backPressed(true);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        super.onPause();
        try{
            if(headsetOutputReceiver != null) {
                headsetOutputReceiver.unregisterReceiver();
            }
        }catch (Exception e) {
            headsetOutputReceiver = null;
        }
    }

    @Override
    public void onRecorded() {
        if (audioRecordNoteFragment != null && audioRecordNoteFragment.mZNote != null && audioRecordNoteFragment.mZNote.getId() != null) {
            if (isFragmentVisible(audioRecordNoteFragment)) {
                showProgressDialog();
                stopService(new Intent(this, NewAudioHeadService.class));
                new Handler().postDelayed(() -> showAudioNoteAfterRecording(), 300);
                return;
            }
        }
        if (!isFragmentVisible(audioNoteFragment)) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(headsetOutputReceiver != null) {
            headsetOutputReceiver.registerReceiver();
        }
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        if(audioNoteFragment != null && audioNoteFragment.isMediaPlayerPlaying()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PipSessionHelper.registerPipHost(this);
                setPictureInPictureParams(PipExtensionKt.updatePictureInPictureParams(this, true, true));
                audioNoteFragment.setPipMode(true);
            }
        }
    }
}
