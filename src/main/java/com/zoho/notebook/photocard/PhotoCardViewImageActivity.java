package com.zoho.notebook.PhotoCard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.sync.models.CloudSyncPacket;
import com.zoho.notebook.zusermodel.ZSyncCapsule;

import java.io.Serializable;

/**
 * Hosts the photo card note fragment and closes it on back press or a tap outside.
 */
public class PhotoCardViewImageActivity extends BaseActivity implements View.OnClickListener {

    private PhotoCardImageNoteFragment photoCardImageNoteFragment;
    private Bundle extras;
    private BroadcastReceiver broadcastReceiver = null;

    /**
     * Creates and registers the receiver only once, so repeated onResume calls do not register
     * duplicates.
     */
    private void registerReceiver() {
        if (broadcastReceiver == null) {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int id = intent.getIntExtra("syncType", -1);
                    long modelId = intent.getLongExtra("id", -1);
                    Serializable object = intent.getSerializableExtra("object");
                    CloudSyncPacket syncPacket = (CloudSyncPacket) intent.getSerializableExtra("syncPacket");
                    ZSyncCapsule capsule = new ZSyncCapsule();
                    capsule.setSyncType(id);
                    capsule.setModelId(modelId);
                    capsule.setSyncObject(object);
                    capsule.setCloudSyncPacket(syncPacket);
                }
            };
            registerForSyncResponse(broadcastReceiver, 1);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before super.onCreate and setContentView, or the
        // request fails.
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        if (!isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_view_note);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        FrameLayout rootLayout = (FrameLayout) findViewById(R.id.viewNoteMainLayout);
        extras = getIntent().getExtras();
        // On recreation the fragment manager restores the fragment, so a new one is added only on
        // first start.
        if (savedInstanceState == null) {
            photoCardImageNoteFragment = new PhotoCardImageNoteFragment();
            photoCardImageNoteFragment.setArguments(extras);
            replaceFragment(photoCardImageNoteFragment, R.id.container2);
        }

        rootLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver();
    }

    @Override
    protected void onPause() {
        // The receiver is dropped on pause and rebuilt on resume; the field is cleared even if
        // unregistering throws, so the next resume registers again.
        super.onPause();
        try {
            if (broadcastReceiver != null) {
                unRegisterForSyncResponse(broadcastReceiver);
                broadcastReceiver = null;
            }
        }catch (Exception e) {
            broadcastReceiver = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is always handed to the fragment; the activity never finishes itself here.
        if (null != photoCardImageNoteFragment) {
            photoCardImageNoteFragment.backPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (photoCardImageNoteFragment != null) {
            photoCardImageNoteFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            photoCardImageNoteFragment = new PhotoCardImageNoteFragment();
            photoCardImageNoteFragment.setArguments(extras);
            getSupportFragmentManager().beginTransaction().add(R.id.container2, photoCardImageNoteFragment).commit();
            photoCardImageNoteFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    public View getCoordinatorView() {
        return findViewById(R.id.snackbarPosition);
    }

    public View getSyncCoordinatorView() {
        return findViewById(R.id.image_note_root);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewNoteMainLayout:
                onBackPressed();
                break;
        }
    }
}
