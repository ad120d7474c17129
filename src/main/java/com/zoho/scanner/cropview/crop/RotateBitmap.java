/*
 * Wraps a bitmap with a rotation in degrees so callers can get the displayed width and height and
 * a matrix that draws the bitmap turned about its center. The rotation is only stored and the
 * bitmap itself is never changed; getWidth, getHeight and getRotateMatrix read both fields on each
 * call.
 */
package com.zoho.scanner.cropview.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.zoho.scanner.utils.Log;

public class RotateBitmap {

    private Bitmap mBitmap;
    private int mRotation = 0;

    public RotateBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * True for odd multiples of 90 such as 90, 270 or -90, where width and height swap; 180 gives
     * 2 % 2 == 0, so it is false.
     */
    private boolean isOrientationChanged() {
        return (mRotation / 90) % 2 != 0;
    }

    public void clearObject(){
        try {
            finalize();
            System.gc();
        }catch (Throwable exception){
            Log.d("XCropper","ClearObject RB message :"+exception.getMessage());
        }
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }


    public int getBitmapHeight() {
        return mBitmap != null ? mBitmap.getHeight() : 0;
    }

    public int getBitmapWidth() {
        return mBitmap != null ? mBitmap.getWidth() : 0;
    }


    public int getHeight() {
        if (isOrientationChanged()) {
            return mBitmap.getWidth();
        } else {
            return mBitmap.getHeight();
        }
    }

    /**
     * Moves the bitmap center to the origin, rotates, then moves it to the center of the rotated
     * bounds; a 400x300 bitmap at 90 degrees is shifted by (-200,-150) and then by (150,200).
     */
    public Matrix getRotateMatrix() {
        Matrix matrix = new Matrix();
        if ( mRotation != 0 ) {
            // Put the bitmap center to origin.
            matrix.preTranslate( -mBitmap.getWidth() / 2, -mBitmap.getHeight() / 2 );
            // Rotate around origin.
            matrix.postRotate( mRotation );
            // Translate the bitmap back to center.
            matrix.postTranslate( getWidth() / 2, getHeight() / 2 );
        }
        return matrix;
    }

    public int getRotation() {
        return mRotation;
    }

    public int getWidth() {
        if (isOrientationChanged()) {
            return mBitmap.getHeight();
        } else {
            return mBitmap.getWidth();
        }
    }

    public void setBitmap( Bitmap bitmap ) {
        mBitmap = bitmap;
    }

    public void setRotation( int rotation ) {
        mRotation = rotation;
    }
}
