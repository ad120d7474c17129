/*
 * Screen where the user can attach a screenshot to feedback. onCreate shows the image whose path
 * comes in the "uri" extra. The Yes and No buttons both save what the view currently renders to a
 * fixed JPEG file. The activity then starts ZFeedbackActivity and finishes. Only Yes passes the
 * saved file's path on.
 */
package com.zoho.notebook.feedback;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.R;
import com.zoho.notebook.utils.UserPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Source of the saved screenshot: what it renders is read back through its drawing cache.
     */
    private DrawableImageView drawableImageView;

    /**
     * Starts as the incoming "uri" extra; writeImage replaces it with the saved file's Uri after a
     * successful write.
     */
    private Uri imageUri;

    private boolean hasWriteExternalPermission(){
        return checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The image is written before the choice is checked, so No still overwrites the saved file,
     * but the path is left out of the intent.
     */
    private void sendRageShake(boolean isYesClicked){
        drawableImageView.setDrawingCacheEnabled(true);
        writeImage(drawableImageView.getDrawingCache());
        Intent intent = new Intent(this, ZFeedbackActivity.class);
        if (isYesClicked) {
            if (imageUri != null) {
                intent.putExtra("uri", imageUri.getPath());
            }
        }
        startActivity(intent);
        finish();
    }

    private void setActionBar() {
        final Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setTitle(com.zoho.notebook.R.string.feedback_attach_screenshot);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
        }
    }

    /**
     * Each call overwrites rage_shake/screenshot.jpg under the storage path at JPEG quality 90. If
     * opening or compressing fails, the exception is printed and imageUri keeps its earlier value,
     * so Yes would pass the incoming path instead.
     */
    private void writeImage(Bitmap bitmap) {
        String location = StorageUtils.getInstance().getStoragePath();
        File pathFile = new File(location + "/rage_shake");
        pathFile.mkdirs();
        File imageFile = new File(pathFile, "screenshot.jpg");
        if (imageFile.exists()) {
            imageFile.delete();
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            outputStream.flush();
            outputStream.close();
            imageUri = Uri.fromFile(imageFile);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.zoho.notebook.R.id.yes_btn:
                sendRageShake(true);
                break;
            case com.zoho.notebook.R.id.no_btn:
                sendRageShake(false);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout is inflated with the dark style.
        if (UserPreferences.getInstance().isDarkModeEnabled()) {
            setTheme(com.zoho.notebook.R.style.AppTheme_Dark);
        }
        if (!isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(com.zoho.notebook.R.layout.feedback_view);
        setActionBar();
        if (getIntent() != null) {
            String imageUri = getIntent().getStringExtra("uri");
            if (!TextUtils.isEmpty(imageUri)) {
                this.imageUri = Uri.parse(imageUri);
            }
        }
        drawableImageView = findViewById(com.zoho.notebook.R.id.image);
        // A null or unparsable extra leaves the view empty; only a Uri with a path gets its image
        // loaded and drawing disabled.
        if (imageUri != null && imageUri.getPath() != null) {
            drawableImageView.setImageBitmap(StorageUtils.getInstance().getImageFromPath(imageUri.getPath()));
            drawableImageView.disableDraw();
        }
        findViewById(com.zoho.notebook.R.id.no_btn).setOnClickListener(this);
        findViewById(com.zoho.notebook.R.id.yes_btn).setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The home arrow closes the screen without saving anything.
        if (i == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
