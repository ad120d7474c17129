/*
 * Builds the intent that opens the crop screen and reads back what it returns. activity(uri)
 * creates an ActivityBuilder that collects CropImageOptions and an optional EditImageModel; start
 * or launch opens the screen by class name with request code 203, and getActivityResult takes the
 * Parcelable ActivityResult out of the returned data. ActivityResult writes and reads its fields
 * through a Parcel in one fixed order, which both directions must keep.
 */
package com.zoho.notebook.cropping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.zoho.notebook.helper.FunctionalHelper;
import com.zoho.notebook.imagecard.EditImageModel;

/**
 * Entry to the crop screen: {@link #activity(Uri)} builds the launch, {@link #getActivityResult(Intent)} reads
 * what the screen sent back under request code {@link #CROP_IMAGE_ACTIVITY_REQUEST_CODE}.
 */
public final class CropImage {

    /**
     * The caller checks the request code in onActivityResult against this value before calling
     * getActivityResult.
     */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";

    public static final String CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";

    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    /**
     * The screen is named within this app's own package by getIntent, so the class must exist and
     * be declared in this app.
     */
    private static final String CROP_ACTIVITY = "com.zoho.notebook.scanner.ScannerCropImageActivity";

    /**
     * Only static members are used; the class is never instantiated.
     */
    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static ActivityResult getActivityResult(Intent data) {
        // Returns null for null data and also when the result extra is absent.
        return data != null ? (ActivityResult) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT) : null;
    }

    public static final class ActivityBuilder {

        private final Uri mSource;

        /**
         * Each builder gets its own option set, which the setters fill and getIntent sends as an
         * extra.
         */
        private final CropImageOptions mOptions = new CropImageOptions();

        /**
         * Stays null unless setImageModel is called, and is then left out of the intent.
         */
        private EditImageModel mImageModel;

        private ActivityBuilder(Uri source) {
            mSource = source;
        }

        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            mOptions.multiTouchEnabled = multiTouchEnabled;
            return this;
        }

        public ActivityBuilder setFixedCropEnabled(Context context) {
            // Only turns fixed crop on; this builder has no way to turn it back off.
            mOptions.fixedCropRectEnabled = true;
            return this;
        }

        public ActivityBuilder setImageFilterEnable(boolean imageFilterEnabled) {
            mOptions.imageFilterEnabled = imageFilterEnabled;
            return this;
        }

        /**
         * isOval and setOval don't return the builder, so they can't be chained with the other
         * setters.
         */
        public boolean isOval() {
            return mOptions.oval;
        }

        public void setOval(boolean oval) {
            mOptions.oval = oval;
        }

        public ActivityBuilder setOutputUri(Uri outputUri) {
            mOptions.outputUri = outputUri;
            return this;
        }

        public ActivityBuilder setImageModel(EditImageModel imageModel) {
            mImageModel = imageModel;
            return this;
        }

        public Intent getIntent(Context context) {
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), CROP_ACTIVITY);
            intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, mSource);
            intent.putExtra(CROP_IMAGE_EXTRA_OPTIONS, mOptions);
            if (mImageModel != null) {
                // The model is added under "cropRectModel" only when set, so otherwise the crop
                // screen finds no such extra.
                intent.putExtra("cropRectModel", mImageModel);
            }
            return intent;
        }

        public void start(Activity activity) {
            // The result comes back to this activity's onActivityResult under
            // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        /**
         * Starts the crop screen from the fragment, so the result comes back to the fragment.
         */
        public void launch(Activity activity, Fragment fragment, FunctionalHelper functionalHelper) {
            // The activity only supplies the package name for the intent.
            fragment.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * Carries the crop result's fields between activities as a Parcelable.
     */
    public static final class ActivityResult extends CropImageView.CropResult implements Parcelable {

        public ActivityResult(Uri originalUri, Uri uri, Exception error, float[] cropPoints, Rect cropRect,
                              int rotation, int sampleSize, float[] imageMatrix) {
            super(originalUri, uri, error, cropPoints, cropRect, rotation, sampleSize, imageMatrix);
        }

        protected ActivityResult(Parcel in) {
            // Reads in the order writeToParcel writes: original uri, uri, error, points, rect,
            // rotation, sample size, matrix; changing one side alone misreads every later field.
            super(in.readParcelable(Uri.class.getClassLoader()), in.readParcelable(Uri.class.getClassLoader()),
                    (Exception) in.readSerializable(), in.createFloatArray(), in.readParcelable(Rect.class.getClassLoader()),
                    in.readInt(), in.readInt(), in.createFloatArray());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(getOriginalUri(), flags);
            dest.writeParcelable(getUri(), flags);
            dest.writeSerializable(getError());
            dest.writeFloatArray(getCropPoints());
            dest.writeParcelable(getCropRect(), flags);
            dest.writeInt(getRotation());
            dest.writeInt(getSampleSize());
            dest.writeFloatArray(getImageMatrix());
        }

        @Override
        public int describeContents() {
            // 0 because the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Used by getParcelableExtra to rebuild the result from the parcel.
         */
        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
