/*
 * Rotates a three-band planar image by a multiple of 90 degrees using BoofCV flip and rotate
 * operations. rotateImage maps each supported angle to a helper: 180 and -180 flip the input in
 * place and return that same image. 90, 270 and their negatives allocate a new image with width
 * and height swapped. Any other angle returns the input unchanged.
 */
package com.zoho.scanner.cropview.edge;

import boofcv.alg.misc.GImageMiscOps;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageType;
import boofcv.struct.image.Planar;

public class DetectQuadrilateral {

    /**
     * Band count given to each image that the 90 and 270 helpers create.
     */
    private final int numPlanarBand = 3;
    /**
     * A vertical flip followed by a horizontal flip equals a half turn, and it alters the input in
     * place.
     */
    private Planar getRotate180Degree(Planar input) {
        GImageMiscOps.flipVertical(input);
        GImageMiscOps.flipHorizontal(input);
        return input;
    }

    private Planar getRotate270Degree(Planar input) {
        int srcWidth = input.height;
        int stcHeight = input.width;
        // The destination needs swapped dimensions: a 640x480 input becomes a 480x640 output,
        // filled counter-clockwise.
        Planar convertedFrame = ImageType.pl(numPlanarBand,GrayU8.class).createImage(srcWidth,stcHeight);
        GImageMiscOps.rotateCCW(input,convertedFrame);
        return convertedFrame;
    }

    private Planar getRotate90Degree(Planar input) {
        int srcWidth = input.height;
        int stcHeight = input.width;
        Planar convertedFrame  = ImageType.pl(numPlanarBand,GrayU8.class).createImage(srcWidth,stcHeight);
        GImageMiscOps.rotateCW(input,convertedFrame);
        return  convertedFrame;
    }

    public Planar rotateImage(Planar rgb, int angle) {
        switch (angle) {
            case 90:
                rgb = getRotate90Degree(rgb);
                break;

            case 180:
                rgb = getRotate180Degree(rgb);
                break;
            case -180:
                rgb= getRotate180Degree(rgb);
                break;
            case -90:
                rgb = getRotate270Degree(rgb);
                break;

            case 270:
                rgb = getRotate270Degree(rgb);
                break;

            // -270 is the same turn as 90 clockwise, just as -90 equals 270.
            case -270:
                rgb = getRotate90Degree(rgb);
                break;
            default:
            break;
    }
        return rgb;
    }

}
