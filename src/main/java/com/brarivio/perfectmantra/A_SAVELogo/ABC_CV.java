/*
 * Runs a full-screen camera that previews, takes one photo and hands it back through static fields
 * on Common. Common.CamID picks the camera. It is opened in onResume and released in onPause, and
 * its preview is attached again once the surface size is known. A shutter tap takes a picture.
 * onPictureTaken scales and rotates the JPEG to the screen, stores it in Common.mypics and swaps
 * the buttons so the user can retake or accept. Accepting or pressing back sets Common.CWork to
 * "Y" or "N" and starts the Common.CBC activity; the switch button restarts this screen with the
 * other camera.
 */
package com.brarivio.perfectmantra.A_SAVELogo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.brarivio.perfectmantra.Common;
import com.brarivio.perfectmantra.R;

import java.io.IOException;

public class ABC_CV extends Activity implements Camera.PictureCallback, SurfaceHolder.Callback {
	public static final String ECD = "camera_data";

	private SurfaceView mPreviewView;
	private ImageView mCapturedImage;
	/**
	 * This is true while the preview is live and a shot may be taken, and false from the shutter
	 * tap until the retake button restarts the preview.
	 */
	private boolean mIsCapturing;
	/**
	 * Holds the raw JPEG bytes of the most recent capture.
	 */
	public byte[] mCD;
	private Camera mCamera;
	private ImageButton btn_Click,btn_front;
	private ImageButton btn_Back,btn_Done;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.abc_cv);
		mCapturedImage = findViewById(R.id.camera_image_view);
		mCapturedImage.setVisibility(View.INVISIBLE);

		mPreviewView = findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = mPreviewView.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		btn_Click = ( ImageButton) findViewById(R.id.btn_Click);
		btn_Click.setOnClickListener(Cbtn_Click);


		btn_Done = ( ImageButton) findViewById(R.id.btn_Done);
		btn_Done.setOnClickListener(Cbtn_Done);

		btn_Back = ( ImageButton) findViewById(R.id.btn_Back);
		btn_Back.setOnClickListener(Cbtn_Back);

		btn_front = ( ImageButton) findViewById(R.id.btn_front);
		btn_front.setOnClickListener(Cbtn_Change);

		// The screen starts in preview mode, with only the shutter button shown until a picture
		// has been taken.
		btn_Back.setVisibility(View.INVISIBLE);
		btn_Done.setVisibility(View.INVISIBLE);
		btn_Click.setVisibility(View.VISIBLE);

		mIsCapturing = true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("is_capturing", mIsCapturing);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The camera is opened again on each resume because onPause releases it and sets the field
		// back to null.
		if (mCamera == null) {
			try {

				mCamera = Camera.open(Common.CamID);
				// Any failure while opening or setting up the camera shows Common.Msg1 and leaves
				// the screen through returnToCaller.
				setCameraDisplayOrientationPortrait(ABC_CV.this,mCamera);
				// surfaceChanged repeats this call and the preview start once the surface has its
				// size.
				mCamera.setPreviewDisplay(mPreviewView.getHolder());
				if (mIsCapturing) {
					mCamera.startPreview();
				}
			} catch (Exception e) {
				Common.massege(Common.Msg1, ABC_CV.this);
				returnToCaller();
			}


		}
	}

	/**
	 * Converts the display rotation to degrees and combines it with the sensor orientation of
	 * camera Common.CamID, so CamID must name the same camera that was passed in.
	 */
	public static void setCameraDisplayOrientationPortrait(Activity activity,
														   android.hardware.Camera mCamera) {

		Camera.CameraInfo info = new Camera.CameraInfo();
		int id=Common.CamID;
		android.hardware.Camera.getCameraInfo(id, info);

		int rotation = activity.getWindowManager().getDefaultDisplay()
				.getRotation();
		int degrees = 0;
		switch (rotation) {
			case Surface.ROTATION_0:
				degrees = 0;
				break;
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
		}

		int rotate;
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// For the front camera the sum is negated modulo 360 to undo the mirror; for example,
			// sensor 270 with rotation 0 gives 270, then 90.
			rotate = (info.orientation + degrees) % 360;
			rotate = (360 - rotate) % 360;
		} else {
			// For the back camera, adding 360 keeps the result non-negative; for example, sensor
			// 90 with the display at 270 gives (90 - 270 + 360) % 360 = 180.
			rotate = (info.orientation - degrees + 360) % 360;
		}
		mCamera.setDisplayOrientation(rotate);
	}

	/**
	 * Performs the same computation as the portrait method; onConfigurationChanged picks one of
	 * the two by the new orientation.
	 */
	public static void setCameraDisplayOrientationLandscape(Activity activity,
															Camera mCamera) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		int id=Common.CamID;
		android.hardware.Camera.getCameraInfo(id, info);
		int rotation = activity.getWindowManager().getDefaultDisplay()
				.getRotation();
		int degrees = 0;
		switch (rotation) {
			case Surface.ROTATION_0:
				degrees = 0;
				break;
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
		}

		int rotate;
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			rotate = (info.orientation + degrees) % 360;
			rotate = (360 - rotate) % 360;
		} else {
			rotate = (info.orientation - degrees + 360) % 360;
		}
		mCamera.setDisplayOrientation(rotate);
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (mCamera != null) {
			// Releasing the camera here and nulling the field makes onResume open it again.
			mCamera.release();
			mCamera = null;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setCameraDisplayOrientationLandscape(ABC_CV.this, mCamera);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			setCameraDisplayOrientationPortrait(ABC_CV.this, mCamera);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
							   int height) {
		if (mCamera != null) {
			try {
				mCamera.setPreviewDisplay(holder);
				// The preview restarts only while capturing, so a captured image that is on show
				// is left in place.
				if (mIsCapturing) {
					mCamera.startPreview();
				}
			} catch (IOException e) {
				Common.massege(Common.Msg2,getApplicationContext());
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// We can safely ignore this.
	}

	private void captureImage() {
		/*
		 * We only want to capture an image, not preview frames, thus we pass
		 * "this" as the PictureCallback object.
		 */
		if (!mIsCapturing) {
			return;
		}
		// The flag is cleared before takePicture so a second tap cannot start another capture
		// before onPictureTaken runs.
		mIsCapturing = false;
		mCamera.takePicture(null, null, this);
	}

	private void returnToCaller() {

		// Resets the choice to the back camera so the next visit starts with it.
		Common.CamID=Common.BackCam;
		Intent startnewActivityOpen = new Intent(getApplicationContext(),Common.CBC);
		// CLEAR_TOP removes any activities above an existing Common.CBC instance, and finish also
		// closes this screen.
		startnewActivityOpen .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startnewActivityOpen .putExtra("Exit me", true);
		startActivity(startnewActivityOpen);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// "N" marks that no photo was accepted before leaving.
				Common.CWork="N";
				returnToCaller();
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		mCD = data;

		if (mCD != null) {
			Bitmap realImage = null;
			Bitmap bb = null, bb1 = null, bb2 = null;

			int screenWidth = getResources().getDisplayMetrics().widthPixels;
			int screenHigh = getResources().getDisplayMetrics().heightPixels;

			realImage = BitmapFactory.decodeByteArray(data, 0,
					(mCD != null) ? mCD.length : 0);
			bb = realImage;

			if(Common.CamID==Common.BackCam) {
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					// In portrait the bitmap is scaled to the swapped screen size and then
					// rotated. For example, a 1080×1920 screen gives a 1920×1080 bitmap, which
					// becomes 1080×1920 after the 90-degree turn.
					bb1 = Bitmap.createScaledBitmap(realImage, screenHigh,
							screenWidth, true);
					int w1 = bb1.getWidth();
					int h1 = bb1.getHeight();
					Matrix mtx1 = new Matrix();
					mtx1.postRotate(90);
					bb2 = Bitmap.createBitmap(bb1, 0, 0, w1, h1, mtx1, true);
					realImage = bb2;
					bb = bb2;
				} else {
					// In landscape the sensor orientation is kept and the bitmap is only scaled to
					// the screen size.
					bb = Bitmap.createScaledBitmap(realImage, screenWidth,
							screenHigh, true);
				}
			}
			if(Common.CamID==Common.FrontCam) {
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					bb1 = Bitmap.createScaledBitmap(realImage, screenHigh,
							screenWidth, true);
					int w1 = bb1.getWidth();
					int h1 = bb1.getHeight();
					Matrix mtx1 = new Matrix();
					// The front camera turns the other way, by -90 degrees.
					mtx1.postRotate(-90);
					bb2 = Bitmap.createBitmap(bb1, 0, 0, w1, h1, mtx1, true);
					realImage = bb2;
					bb = bb2;
				} else {
					bb = Bitmap.createScaledBitmap(realImage, screenWidth,
							screenHigh, true);
				}
			}

			// Common.mypics receives the final bitmap; if CamID matches neither camera, it is the
			// unscaled decoded image.
			Common.mypics=bb;

			mCapturedImage.setVisibility(View.VISIBLE);
			mCapturedImage.setImageBitmap(bb);

			btn_Back.setVisibility(View.VISIBLE);
			btn_Done.setVisibility(View.VISIBLE);
			btn_Click.setVisibility(View.INVISIBLE);
		}
	}

	private OnClickListener Cbtn_Click = new OnClickListener() {
		@Override
		public void onClick(View v) {
			captureImage();
		}
	};
	private OnClickListener Cbtn_Done = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Marks the photo in Common.mypics as accepted before returning.
			Common.CWork="Y";
			returnToCaller();
		}
	};

	private OnClickListener Cbtn_Back = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Retake hides the captured image, restarts the preview and allows another capture.
			mCapturedImage.setVisibility(View.INVISIBLE);
			mPreviewView.setVisibility(View.VISIBLE);
			mCamera.startPreview();
			mIsCapturing = true;

			btn_Back.setVisibility(View.INVISIBLE);
			btn_Done.setVisibility(View.INVISIBLE);
			btn_Click.setVisibility(View.VISIBLE);
		}
	};

	private OnClickListener Cbtn_Change = new OnClickListener() {
		@Override
		public void onClick(View v) {

			// Toggles Common.CamID between the two cameras, then restarts this activity so that
			// onResume opens the new camera and the orientation math reads the new id.
			if (Common.CamID==Common.BackCam) {
				Common.CamID=Common.FrontCam;
			}
			else {
				Common.CamID=Common.BackCam;
			}

			Intent startnewActivityOpen = new Intent(getApplicationContext(),
					ABC_CV.class);
			startnewActivityOpen
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startnewActivityOpen.putExtra("Exit me", true);
			startActivity(startnewActivityOpen);
			finish();
		}
	};
}
