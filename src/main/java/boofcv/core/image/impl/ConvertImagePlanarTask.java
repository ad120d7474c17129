/*
 * Adapts a per-row copy between a Planar image and one band of an InterleavedF64 image to an
 * IntConsumer. Id 0 means interleaved to planar and id 1 means planar to interleaved, chosen by
 * which image the constructor receives first. Fields are final and accept adds no shared state of
 * its own, so one instance can be handed to a row loop as is.
 */
package boofcv.core.image.impl;

import boofcv.struct.image.GrayF64;
import boofcv.struct.image.InterleavedF64;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

/**
 * @see ConvertImageIntTask
 */
public final class ConvertImagePlanarTask implements IntConsumer {

    /**
     * Interleaved-first form: id 0, so each accept call copies row y from the interleaved band
     * into the planar side.
     */
    public ConvertImagePlanarTask( InterleavedF64 interleaved,
                                   int band,
                                   Planar planar,
                                   GrayF64 gray,
                                   int offset ) {
        this.convertID = 0;
        this.interleaved = interleaved;
        this.band = band;
        this.planar = planar;
        this.gray = gray;
        this.offset = offset;
    }

    /**
     * Planar-first form: id 1, so each row is written into the interleaved image.
     */
    public ConvertImagePlanarTask( Planar planar,
                                   InterleavedF64 interleaved,
                                   int band,
                                   GrayF64 gray,
                                   int offset ) {
        this.convertID = 1;
        this.planar = planar;
        this.interleaved = interleaved;
        this.band = band;
        this.gray = gray;
        this.offset = offset;
    }

    public final int convertID;
    public final InterleavedF64 interleaved;
    public final int band;
    public final Planar planar;
    public final GrayF64 gray;
    public final int offset;

    @Override public final void accept( int y ) {
        // Only the constructors set the id, and they set only 0 or 1, so the else branch always
        // means planar to interleaved.
        if (convertID == 0)
            ImplConvertImage_MT.convertInterleavedToPlanar(interleaved, band, planar, gray, offset, y);
        else
            ImplConvertImage_MT.convertPlanarToInterleaved(interleaved, band, planar, gray, offset, y);
    }
}
