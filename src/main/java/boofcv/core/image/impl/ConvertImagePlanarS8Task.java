/*
 * Adapts a per-row copy between a Planar image and one band of an InterleavedS8 image to an
 * IntConsumer. The constructor taking the Planar first sets id 0 and copies planar to interleaved.
 * The one taking the interleaved image first sets id 1 and copies the other way. Both branches
 * pass the same six values, so only the id decides the direction.
 */
package boofcv.core.image.impl;

import boofcv.struct.image.GrayS8;
import boofcv.struct.image.InterleavedS8;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

/**
 * @see ConvertImageIntTask
 */
public final class ConvertImagePlanarS8Task implements IntConsumer {

    /**
     * Planar-first form: id 0, so each row goes from the planar side into the interleaved image.
     */
    public ConvertImagePlanarS8Task( Planar planar,
                                     InterleavedS8 interleaved,
                                     int band,
                                     GrayS8 gray,
                                     int offset ) {
        this.convertID = 0;
        this.planar = planar;
        this.interleaved = interleaved;
        this.band = band;
        this.gray = gray;
        this.offset = offset;
    }

    /**
     * Interleaved-first form: id 1, so each row goes from the interleaved band into the planar
     * side.
     */
    public ConvertImagePlanarS8Task( InterleavedS8 interleaved,
                                     int band,
                                     Planar planar,
                                     GrayS8 gray,
                                     int offset ) {
        this.convertID = 1;
        this.interleaved = interleaved;
        this.band = band;
        this.planar = planar;
        this.gray = gray;
        this.offset = offset;
    }

    public final int convertID;
    public final InterleavedS8 interleaved;
    public final int band;
    public final Planar planar;
    /**
     * gray and offset are only forwarded; their role is set by the ImplConvertImage_MT row
     * methods.
     */
    public final GrayS8 gray;
    public final int offset;

    @Override public final void accept( int y ) {
        // Ids here are the reverse of ConvertImagePlanarTask, where 0 means interleaved to planar.
        if (convertID == 0)
            ImplConvertImage_MT.convertPlanarToInterleaved(interleaved, band, planar, gray, offset, y);
        else
            ImplConvertImage_MT.convertInterleavedToPlanar(interleaved, band, planar, gray, offset, y);
    }
}
