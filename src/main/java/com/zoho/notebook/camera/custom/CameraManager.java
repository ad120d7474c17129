/*
 * Runs a full-screen camera screen on the legacy android.hardware.Camera API that takes one photo,
 * or hands off to a gallery pick, and reports the outcome to the caller through setResult and
 * finish. onResume opens a back-facing camera. The surface callback's surfaceChanged records the
 * surface size and calls initPreview, which chooses preview size, picture size and rotation, then
 * startPreview, which also creates the AutoFocusManager that focus taps and capture need. onPause
 * stops the preview and releases the camera, so every resume reopens it. When the caller passes
 * the imageCropEnabled extra, a captured photo or a single gallery image goes through CropImage
 * before the result is set.
 */
package com.zoho.notebook.camera.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.cache.Utils;
import com.zoho.notebook.cropping.CropImage;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.utils.ImageUtil;
import com.zoho.notebook.utils.StorageUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CameraManager extends Activity implements View.OnClickListener {

	/**
	 * Request code used only by openPhotoGallery's startActivityForResult.
	 */
	private static final int REQUEST_CODE_OPEN_PHOTO = 0;
	/**
	 * Full-screen layer from the overlay layout whose touch listener turns a released finger into
	 * a focus tap.
	 */
	FrameLayout overlayMask =null;
	/**
	 * Last surface size from surfaceChanged, -1 until the first one; onResume and switchCamera
	 * reuse it to reconfigure a newly opened camera.
	 */
	private int mWidth = -1;
	private int mHeight = -1;
	private SurfaceView preview = null;
	private SurfaceHolder previewHolder = null;
	private Camera camera = null;
	/**
	 * True between a successful startPreview and the next stop, so stopPreview and switchCamera
	 * stop the camera only when it is really previewing.
	 */
	private boolean inPreview = false;
	/**
	 * Set by initPreview once parameters are applied; startPreview refuses to start without it,
	 * and every path that opens a new camera clears it first to force a fresh configuration.
	 */
	private boolean cameraConfigured = false;
	private boolean isFlashOn = false;
	/**
	 * Guards capturePicture against a second tap while a picture is being taken or saved.
	 */
	private boolean inUse = false;
	private boolean orientationListenerEnabled;
	/**
	 * Recreated by each startPreview; null until then, which disables focus taps and capture.
	 */
	private AutoFocusManager autoFocusManager;
	private View flashSwitch;
	/**
	 * Chooses camera id 0 when true and id 1 when false in switchCamera, capturePicture and
	 * initPreview.
	 */
	private boolean mIsBackCam = true;
	private int cameraId;
	private ImageView swap_Cam;
	/**
	 * Set while a focus indicator is on screen; it blocks new focus taps until the indicator is
	 * removed.
	 */
	private boolean isFocusing = false;
	private CameraFocusIndicator focusIndicator;
	private OrientationEventListener mOrientationEventListener;
	/**
	 * Latest rounded device orientation, used on phones to rotate the saved JPEG; it starts at
	 * CLOCKWISE_0.
	 */
	private ImageUtil.DeviceOrientation mLastDeviceOrientation;
	private StorageUtils stUtil;
	private String thumbNailName;
	private RelativeLayout overlayParentLayout;
    /**
     * Set when a gallery result arrives, so the later crop result is returned as a gallery image
     * instead of a camera capture.
     */
    private boolean isGalleryImage = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
        // Phones are locked to portrait; the device's physical turn is then tracked by the
        // orientation listener below instead of by display rotation.
        if (!DisplayUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
		// Keeps the display awake while the preview runs.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.preview);
		preview = (SurfaceView) findViewById(R.id.camerapreview);
		stUtil = new StorageUtils(this);
        // A missing extra leaves isFixedCropEnabled false, since Bundle.getBoolean returns false
        // for an absent key.
        if(getIntent()!= null && getIntent().getExtras()!= null) {
            isFixedCropEnabled = getIntent().getExtras().getBoolean("imageCropEnabled");
        }

		// The controls are inflated separately and added over the SurfaceView set by
		// setContentView, so they draw on top of the preview.
		LayoutInflater factory = LayoutInflater.from(getBaseContext());
		View view = factory.inflate(R.layout.overlay_control, null);
		addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		if (view != null) {
            overlayMask = (FrameLayout) view.findViewById(R.id.overlay_mask);
            overlayParentLayout = (RelativeLayout) view.findViewById(R.id.overlayParentLayout);

            overlayMask.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:

						if (mIsBackCam && !isFocusing) {
							displayFocusIndicator((int)event.getX(), (int)event.getY());
						}
						break;
					}
					return true;
				}
			});

			flashSwitch = view.findViewById(R.id.flash_switch);

            flashSwitch.setOnClickListener(this);
            // The flash button is shown only when the device reports a flash unit.
            if (getPackageManager() != null && getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                flashSwitch.setVisibility(View.VISIBLE);
            }else {
                flashSwitch.setVisibility(View.GONE);
            }
            view.findViewById(R.id.picture).setOnClickListener(this);
            view.findViewById(R.id.gallery).setOnClickListener(this);
            swap_Cam = (ImageView) view.findViewById(R.id.swap_cam);
            // Without a front camera the swap button is hidden and gets no click listener.
            if (!Utils.hasFrontCamera(this)){
                swap_Cam.setVisibility(View.GONE);
            }else{
                swap_Cam.setOnClickListener(this);
            }
		}
        if (!DisplayUtils.isTablet()) {
            mLastDeviceOrientation = ImageUtil.DeviceOrientation.CLOCKWISE_0;
            mOrientationEventListener = new OrientationEventListener(this) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // roundOrientation gets the previous value with the raw degrees, and the field
                    // changes only when the rounded result differs.
                    ImageUtil.DeviceOrientation newDeviceOrientation = ImageUtil.roundOrientation(mLastDeviceOrientation, orientation);
                    if (newDeviceOrientation != mLastDeviceOrientation) {
                        mLastDeviceOrientation = newDeviceOrientation;
                    }
                }
            };

            // The flag stops onResume from enabling the listener a second time right after
            // onCreate.
            if (!orientationListenerEnabled
                    && mOrientationEventListener.canDetectOrientation()) {
                mOrientationEventListener.enable();
                orientationListenerEnabled = true;
            }
        }
	}

	/**
	 * Shows an animated indicator at the tap point and starts an immediate focus; nothing happens
	 * before startPreview has created autoFocusManager.
	 */
	public void displayFocusIndicator(int x, int y) {
		if(autoFocusManager!=null){

		isFocusing = true;
		focusIndicator = new CameraFocusIndicator(CameraManager.this, (int)x, (int)y, getResources().getColor(R.color.indicator_default_color));
		overlayParentLayout.addView(focusIndicator);
		focusIndicator.startFocusIndicatorAnim((int)x ,(int)y);
		autoFocusManager.doFocusImmediate(new AddFocusListener() {

			@Override
			public void onFocusCompleted(boolean success) {
				// switchFlash or a swap to the front camera may already have removed the indicator
				// and cleared isFocusing, so a late result is ignored then.
				if(isFocusing){
                    if (success) {
                        setIndicatorSuccessorFailure(getResources().getColor(R.color.indicator_success_color));
					}else {
                        setIndicatorSuccessorFailure(getResources().getColor(R.color.indicator_failure_color));
					}
				}

			}
		});
		}
	}

	/**
	 * Recolours the indicator, then removes it 300 ms later and clears isFocusing, which is what
	 * allows the next focus tap.
	 */
	public void setIndicatorSuccessorFailure (int color) {
		focusIndicator.updateIndicatorColor(color);
		Handler removeHandler = new Handler();
        removeHandler.postDelayed(
                new Runnable() {
                    public void run() {
                        overlayParentLayout.removeView(focusIndicator);
                        isFocusing = false;
                    }
                }, 300);
	}


	/**
	 * Reopens the camera released in onPause and re-enables orientation tracking that onPause
	 * disabled.
	 */
	@Override
	public void onResume() {
		super.onResume();

        if (!DisplayUtils.isTablet()) {
            if (mOrientationEventListener != null && !orientationListenerEnabled && mOrientationEventListener.canDetectOrientation()) {
                mOrientationEventListener.enable();
                orientationListenerEnabled = true;
            }
        }

        // The callback gives surfaceChanged, the usual place where the preview gets configured and
        // started.
        previewHolder = preview.getHolder();
		if (previewHolder != null) {
			previewHolder.addCallback(surfaceCallback);
			previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		try {
                // Opens a camera that faces back. If several face back the loop keeps the first
                // one, and the no-argument open is the fallback when none was found.
                if (Build.VERSION.SDK_INT >= 9) {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
                        Camera.getCameraInfo(i, info);
                        if (camera == null && info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                            camera = Camera.open(i);
                        }
                    }

                }
                if (camera == null) {
                    camera = Camera.open();
                }
            } catch (Exception e) {
            // On failure camera stays null, so initPreview, startPreview and capturePicture all do
            // nothing and the user sees only the toast.
            camera = null;
            Toast.makeText(this, R.string.camera_picture_failed,
                    Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
		// A surface that stayed alive gives no new surfaceChanged, so the new camera is
		// configured here with the saved size.
		if (camera != null && mWidth > 0 && previewHolder != null
				&& previewHolder.getSurface() != null && previewHolder.getSurface().isValid()) {
			cameraConfigured = false;
			initPreview(mWidth, mHeight);
			startPreview();
		}
	}

	/**
	 * Starts the system picker on internal media storage under REQUEST_CODE_OPEN_PHOTO.
	 */
	public void openPhotoGallery() {
		Intent galleryIntent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.INTERNAL_CONTENT_URI);
		startActivityForResult(galleryIntent, REQUEST_CODE_OPEN_PHOTO);
	}

	/**
	 * Order matters: the preview is stopped and autofocus halted before the camera is released,
	 * and camera is nulled so onResume opens a new one.
	 */
	@Override
	public void onPause() {
        if (!DisplayUtils.isTablet()) {
            if (orientationListenerEnabled && mOrientationEventListener != null) {
                mOrientationEventListener.disable();
                orientationListenerEnabled = false;
            }
        }
		stopPreview();
		if(autoFocusManager!= null) {
		autoFocusManager.stop();
		}
		if (camera != null) {
			camera.release();
			camera = null;
		}

		// Cleared directly as well, because stopPreview resets it only when a preview was running.
		inPreview = false;
		super.onPause();
	}

	/**
	 * Each branch that succeeds ends with setResult and finish, so the caller gets a single answer
	 * for the screen.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {

	        // Crop finished: a gallery image is returned with action gallery_Image and
	        // imageCropEnabled true; a camera capture returns an empty-action intent, since the
	        // crop wrote its output over the temporary file. A cancelled crop finishes without
	        // setResult.
	        case 203:
				CropImage.getActivityResult(data);
				if (resultCode == Activity.RESULT_OK) {
					if (isGalleryImage) {
                        data.setAction("gallery_Image");
                        data.putExtra("imageCropEnabled", true);
                        setResult(Activity.RESULT_OK, data);
						finish();
					}else {
						Intent intent = new Intent();
						intent.setAction("");
						setResult(Activity.RESULT_OK, intent);
						finish();
					}
				} else {
                    finish();
                }
				break;
		// Gallery pick: with cropping off, or with a list of more than one image, the data is
		// passed straight back. Example: crop on and three images picked, returned as is; crop on
		// and one image, its path becomes the data URI and that file is cropped. A result other
		// than RESULT_OK leaves the screen open.
		case 1008:
                isGalleryImage = true;
	            if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> localList = ImageUtil.getUriList(data);
                    if (!isFixedCropEnabled || (localList != null && localList.size() != 1)) {
                        data.setAction("gallery_Image");
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    } else {
                        if (localList != null && localList.size() == 1) {
                            data.setData(Uri.fromFile(new File(localList.get(0))));
                        }
                        startCropImageActivity(Uri.fromFile(stUtil.getImageFromGalleryIntent(data)));
                    }
                }
	        	break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

    /**
     * Read once in onCreate; decides whether capture and gallery results pass through the cropper.
     */
    private boolean isFixedCropEnabled = false;
	/**
	 * Sets the JPEG rotation just before takePicture, so the saved image follows the device
	 * orientation at tap time rather than the one from preview setup.
	 */
	public void capturePicture() throws Exception {
		if (!inUse && camera != null && autoFocusManager != null) {
			inUse = true;
			// Refuses to capture while an autofocus cycle is running and clears inUse so a later
			// tap can retry. autoFocusManager is set only by startPreview, so a tap before any
			// preview has started is ignored.
			if (!(autoFocusManager.isAutoFocusing())) {
				if (camera != null) {

                    Camera.CameraInfo camInfo = new Camera.CameraInfo();

                    if (mIsBackCam) {
                        Camera.getCameraInfo(0, camInfo);
                    } else {
                        Camera.getCameraInfo(1, camInfo);
                    }
                    boolean hasSmallRotation = false;
                    int rotation = 0;
                    try {
                        // Tablets pass 0 as device orientation since they are not portrait-locked;
                        // if the helper throws, rotation stays 0.
                        rotation = ImageUtil.getRelativeImageOrientation(this,
                                DisplayUtils.isTablet() ? 0 : mLastDeviceOrientation.getDegrees(), camInfo.orientation,
                                !mIsBackCam, hasSmallRotation) % 360;
                     } catch (Exception e) {
                        e.printStackTrace();
                    }
					Camera.Parameters params = camera.getParameters();
					params.setRotation(rotation);
					camera.setParameters(params);


					// Writes the JPEG bytes to the temporary storage path; saved becomes true only
					// after write and flush succeed, so an exception at any point counts as a
					// failure.
					Camera.PictureCallback callback = new Camera.PictureCallback() {


						@Override
						public void onPictureTaken(byte[] data, Camera camera) {

							BufferedOutputStream bos = null;
							boolean saved = false;
							try {
								File imgFile = new File(
										stUtil.getTemporaryStoragePath());


                                bos = new BufferedOutputStream(
										new FileOutputStream(imgFile));

                                bos.write(data);
                                bos.flush();
                                saved = true;
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								if (bos != null) {
									try {
										bos.flush();
										bos.close();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							// A failed save cancels the whole screen rather than letting the user
							// retry.
							if (!saved) {
								Toast.makeText(CameraManager.this, R.string.camera_picture_failed,
										Toast.LENGTH_SHORT).show();
								inUse = false;
								setResult(Activity.RESULT_CANCELED);
								finish();
								return;
							}
                            if (isFixedCropEnabled) {
                                startCropImageActivity(Uri.fromFile(stUtil.getFileFromTemporaryStoragePath()));
                            } else {
                                Intent intent = new Intent();
                                intent.setAction("");
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
							inUse = false;
						}

					};

					// Only the JPEG callback is supplied; no shutter or raw callback is
					// registered.
					camera.takePicture(null, null, callback);
				}
			} else {
				Toast.makeText(this, R.string.camera_focusing,
						Toast.LENGTH_SHORT).show();
				inUse = false;
			}
		}
	}

    /**
     * The output URI equals the input, so the cropped image replaces the source file; the result
     * comes back through onActivityResult.
     */
    private void startCropImageActivity(Uri imageUri) {
        CropImage.ActivityBuilder activityBuilder = CropImage.activity(imageUri);
        activityBuilder.setMultiTouchEnabled(true);
        if (isFixedCropEnabled) {
            activityBuilder.setFixedCropEnabled(getApplicationContext());
        }
        activityBuilder.setOutputUri(imageUri);
        activityBuilder.start(CameraManager.this);
    }


    /**
     * Toggles only between on and off. Both turn methods restart the preview, so any running focus
     * is stopped and its indicator removed, which clears isFocusing for the next tap.
     */
    public void switchFlash(View view) {
		if (isFlashOn) {
			Analytics.INSTANCE.logEvent("CAMERA", "SCREEN_CAMERA", "FLASH_OFF");
			turnOffFlash();
			isFlashOn = false;
			((ImageView) view).setImageResource(R.drawable.ic_flash_off_white_24dp);
		} else {
			Analytics.INSTANCE.logEvent("CAMERA", "SCREEN_CAMERA", "FLASH_ON");
			turnOnFlash();
			isFlashOn = true;
			((ImageView) view).setImageResource(R.drawable.ic_flash_on_white_24dp);
		}

		if(autoFocusManager!=null)  autoFocusManager.stop();
		if(isFocusing){
			overlayParentLayout.removeView(focusIndicator);
			isFocusing = false;
		}
	}

	/**
	 * The preview is stopped around the parameter change and restarted after it; FLASH_MODE_ON is
	 * set only if the camera lists it, though the icon still flips.
	 */
	private void turnOnFlash() {
		if (camera != null) {
			camera.stopPreview();
			Camera.Parameters param = camera.getParameters();
			List<String> flashModes = param.getSupportedFlashModes();
			if (flashModes != null && flashModes.size() > 0) {
				if (flashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
					param.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
					camera.setParameters(param);
				}
			}
			camera.startPreview();
		}
	}

	/**
	 * Same sequence as turnOnFlash but for FLASH_MODE_AUTO.
	 */
	private void turnAutoFlashOn() {
		if (camera != null) {
			camera.stopPreview();
			Camera.Parameters param = camera.getParameters();
			List<String> flashModes = param.getSupportedFlashModes();
			if (flashModes != null && flashModes.size() > 0) {
				if (flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
					param.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
					camera.setParameters(param);
				}
			}
			camera.startPreview();
		}
	}

	/**
	 * Unlike the other two, sets FLASH_MODE_OFF without checking the supported list.
	 */
	private void turnOffFlash() {
		if (camera != null) {
			camera.stopPreview();
			Camera.Parameters param = camera.getParameters();
			param.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			camera.setParameters(param);
			camera.startPreview();
		}
	}

	/**
	 * Returns the supported preview size with the largest area that fits within width by height,
	 * or null if none fits. Example: for 1080x1920, sizes 640x480 and 960x720 both fit and 960x720
	 * wins with area 691200 over 307200.
	 */
	private Camera.Size getBestPreviewSize(int width, int height,
			Camera.Parameters parameters) {
		Camera.Size result = null;

		if (parameters.getSupportedPreviewSizes() != null) {
			for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
				if (size.width <= width && size.height <= height) {
					if (result == null) {
						result = size;
					} else {
						int resultArea = result.width * result.height;
						int newArea = size.width * size.height;

						if (newArea > resultArea)
							result = size;
					}
				}
			}
		}

		return (result);
	}

	/**
	 * Returns the size whose width/height ratio is closest to the surface's, with the target
	 * inverted for 90 and 270 because the sensor is landscape. Example: 1080x1920 at 90 gives
	 * 1920/1080 ≈ 1.778, so 1280x720 (diff 0) beats 640x480 (1.333). Ties keep the earlier size
	 * because the test is strict.
	 */
	public Camera.Size getBestAspectPreviewSize(int displayOrientation, int width,
			int height, Camera.Parameters parameters) {
		double targetRatio = (double) width / height;

		if (displayOrientation == 90 || displayOrientation == 270) {
			targetRatio = (double) height / width;
		}

		Camera.Size optimalSize = null;
		double minDiff = Double.MAX_VALUE;

		if (parameters.getSupportedPreviewSizes() != null) {
			for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
				double ratio = (double) size.width / size.height;

				if (Math.abs(ratio - targetRatio) < minDiff) {
					optimalSize = size;
					minDiff = Math.abs(ratio - targetRatio);
				}
			}
		}

		return (optimalSize);
	}

	/**
	 * Returns null when no size is narrower than 1500 px, which makes initPreview fall back to
	 * getSmallestPictureSize. Example: 4000x3000, 1440x1080 and 1280x960 give 1440x1080.
	 */
	private Camera.Size getBetterPictureSize(Camera.Parameters parameters) {
		Camera.Size result = null;

		if (parameters.getSupportedPreviewSizes() != null) {
			for (Camera.Size size : parameters.getSupportedPictureSizes()) {
				// Picks the largest picture size narrower than 1500 px
				if (size.width < 1500) {
					if (result == null) {
						result = size;
					} else {
						int resultArea = result.width * result.height;
						int newArea = size.width * size.height;

						if (newArea > resultArea)
							result = size;
					}
				}
			}
		}

		return (result);
	}

	/**
	 * Returns the smallest-area picture size, keeping the first one on ties, or null when the list
	 * is null.
	 */
	private Camera.Size getSmallestPictureSize(Camera.Parameters parameters) {
		Camera.Size result = null;

		if (parameters.getSupportedPictureSizes() != null) {
			for (Camera.Size size : parameters.getSupportedPictureSizes()) {
				if (result != null) {
					int resultArea = result.width * result.height;
					int newArea = size.width * size.height;
					if (newArea < resultArea) {
						result = size;
					}
				} else {
					result = size;
				}
			}
		}

		return (result);
	}

	/**
	 * Attaches the surface each time but applies parameters only when cameraConfigured is false,
	 * which is why callers clear it first. Display rotations 0, 90, 180 and 270 map to preview
	 * orientations 90, 0, 270 and 180; only rotations 0 and 180 replace the fit-based preview size
	 * with the closest-aspect one.
	 */
	private void initPreview(int width, int height) {
        try {
            if (camera != null && previewHolder.getSurface() != null) {
                try {
                    camera.setPreviewDisplay(previewHolder);
                } catch (Throwable t) {
                    Toast.makeText(this, t.getMessage(), Toast.LENGTH_LONG)
                            .show();
                }

                if (!cameraConfigured) {
                    Camera.Parameters parameters = camera.getParameters();
                    Camera.Size size = getBestPreviewSize(width, height, parameters);
                    Camera.Size pictureSize = getBetterPictureSize(parameters);
                    if (pictureSize == null) {
                        pictureSize = getSmallestPictureSize(parameters);
                    }
                    int displayOrientation = 0;
                    Display display = ((WindowManager) getSystemService(WINDOW_SERVICE))
                            .getDefaultDisplay();
                    switch (display.getRotation()) {
                        case Surface.ROTATION_0: // This is display orientation

                            size = getBestAspectPreviewSize(90, width, height,
                                    parameters);
                            displayOrientation = 90;
                            break;

                        case Surface.ROTATION_90:
                            displayOrientation = 0;
                            break;

                        case Surface.ROTATION_180:
                            size = getBestAspectPreviewSize(270, width, height,
                                    parameters);
                            displayOrientation = 270;
                            break;

                        case Surface.ROTATION_270:
                            displayOrientation = 180;
                            break;
                    }

                    camera.setDisplayOrientation(displayOrientation);

                    Camera.CameraInfo camInfo = new Camera.CameraInfo();

                    if (mIsBackCam) {
                        Camera.getCameraInfo(0, camInfo);
                    } else {
                        Camera.getCameraInfo(1, camInfo);
                    }

                    boolean hasSmallRotation = false;
                    int rotation = ImageUtil.getRelativeImageOrientation(
                            this,
                            DisplayUtils.isTablet() ? 0 : mLastDeviceOrientation.getDegrees(),
                            camInfo.orientation, !mIsBackCam,
                            hasSmallRotation) % 360;


                    // If either size is null nothing is applied and cameraConfigured stays false,
                    // so the following startPreview only logs.
                    if (size != null && pictureSize != null) {
                        parameters.setPreviewSize(size.width, size.height);
                        parameters.setPictureSize(pictureSize.width,
                                pictureSize.height);
                        parameters.setPictureFormat(ImageFormat.JPEG);
                        parameters.setRotation(rotation);
                        camera.setParameters(parameters);
                        cameraConfigured = true;
                    }
                }
            }
        } catch (Exception e) {
            NoteBookApplication.logException(e);
            Toast.makeText(this, R.string.cannot_connect_to_camera, Toast.LENGTH_LONG).show();
        }
	}

	/**
	 * A new AutoFocusManager is bound to the current camera on every start, because the camera
	 * object changes on resume and swap; if starting fails the screen closes.
	 */
	private void startPreview() {
		if (cameraConfigured && camera != null) {
			try {
				camera.startPreview();
				autoFocusManager = new AutoFocusManager(this, camera);
                inPreview = true;
            } catch (Exception e) {
				e.printStackTrace();
				finish();
			}
		} else {
			Log.d("Custom SCREEN_CAMERA", "SCREEN_CAMERA Preview did not Started");
		}
	}

	/**
	 * Also clears cameraConfigured so the next initPreview reapplies the parameters.
	 */
	private void stopPreview() {
		if (inPreview) {
			camera.stopPreview();
			inPreview = false;
			cameraConfigured = false;
		}
	}

	/**
	 * surfaceChanged stores the size for later reconfiguration and forces a full setup; creation
	 * is ignored because a size is needed first.
	 */
	SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			mWidth = width;
			mHeight = height;
			cameraConfigured = false;
			initPreview(width, height);
			startPreview();
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// Activity will stop this.
		}
	};

	/**
	 * The slide-down transition is requested after super.finish so it becomes this activity's exit
	 * animation.
	 */
	@Override
	public void finish() {
		super.finish();
		slideToBottom();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.picture:
			try {
				Analytics.INSTANCE.logEvent("CAMERA", "SCREEN_CAMERA", "TAKE_PICTURE");
				capturePicture();
			} catch (Exception e) {
				inUse = false;
				Toast.makeText(this, R.string.camera_picture_failed,
						Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
			break;

		case R.id.swap_cam:
			// The flag is flipped before switchCamera because switchCamera reads it to choose
			// camera 0 or 1.
			mIsBackCam = !mIsBackCam;
			switchCamera();
			if (mIsBackCam) {
				Analytics.INSTANCE.logEvent("CAMERA", "SCREEN_CAMERA", "SWAP_TO_BACK_CAMERA ");
				if (flashSwitch != null) {
					flashSwitch.setVisibility(View.VISIBLE);
				}

				swap_Cam.setImageResource(
                        R.drawable.ic_camera_front_white_36dp);
            } else {
				Analytics.INSTANCE.logEvent("CAMERA", "SCREEN_CAMERA", "SWAP_TO_FRONT_CAMERA");
				// Front camera: flash is hidden and any focus indicator removed, since focus taps
				// work only on the back camera.
				if (flashSwitch != null) {
					flashSwitch.setVisibility(View.GONE);
				}
				if(isFocusing){
					overlayParentLayout.removeView(focusIndicator);
					isFocusing = false;
				}

				swap_Cam.setImageResource(
                        R.drawable.ic_camera_rear_white_36dp);
            }
			break;

		case R.id.flash_switch:
			switchFlash(v);
			break;
		case R.id.gallery:
			Analytics.INSTANCE.logEvent("CAMERA", "SCREEN_CAMERA", "GALLERY_OPEN");
            // The gallery's result comes back through onActivityResult.
            ImageUtil.openGalleryIntent(this);
            break;
		}
	}


	/**
	 * Needs at least two cameras. It stops the preview and autofocus, releases the current camera,
	 * opens id 0 or 1 from mIsBackCam, then configures it with the stored surface size. If opening
	 * fails, camera stays null and the preview stays stopped.
	 */
	public void switchCamera() {
		if (Camera.getNumberOfCameras() > 1) {
			if (inPreview) {
				camera.stopPreview();
				if(autoFocusManager!= null) {
				autoFocusManager.stop();
				}
				inPreview = false;
				cameraConfigured = false;
			}
			if (camera != null) {
				camera.release();
				camera = null;
			}
			try {
				if (mIsBackCam) {
					camera = Camera.open(0);
				} else {
					camera = Camera.open(1);
				}
			} catch(Exception e) {
			NoteBookApplication.logException(e);
                Toast.makeText(this, R.string.cannot_connect_to_camera, Toast.LENGTH_SHORT).show();
            }
			initPreview(mWidth, mHeight);
			startPreview();
		} else {
			Toast.makeText(this, R.string.camera_picture_failed,
					Toast.LENGTH_SHORT).show();
		}

	}

	protected void slideToBottom() {
		this.overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom);
	}
	/**
	 * Callback given to doFocusImmediate; the flag reports whether focus succeeded, which picks
	 * the indicator colour.
	 */
	public interface AddFocusListener {
		void onFocusCompleted(boolean flag);
	}

}
