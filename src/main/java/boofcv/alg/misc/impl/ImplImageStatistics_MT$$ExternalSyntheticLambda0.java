/*
 * Bundles four int values and a byte array with a selector, so that one IntProducerNumber can
 * stand for any of six static methods of ImplImageStatistics_MT. The constructor only stores its
 * arguments. Each accept(index) call forwards the five stored values and the index to the method
 * that classId picks, and returns that method's Number as is.
 */
package boofcv.alg.misc.impl;

import boofcv.concurrency.IntProducerNumber;

public final class ImplImageStatistics_MT$$ExternalSyntheticLambda0 implements IntProducerNumber {
    public final int classId;
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    /**
     * Only the array reference is stored. Writes made to the array after construction are seen by
     * later accept calls.
     */
    public final byte[] bytes;

    public ImplImageStatistics_MT$$ExternalSyntheticLambda0(int first, int second, int third, int fourth, byte[] bytes, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.bytes = bytes;
    }

    // classId selects which captured lambda body to run
    @Override
    public final Number accept(int index) {
        switch (this.classId) {
            case 0:
                return ImplImageStatistics_MT.$r8$lambda$TzeuISeONMdzeOkBnkVuq841dqA(this.first, this.second, this.third, this.fourth, this.bytes, index);
            case 1:
                return ImplImageStatistics_MT.$r8$lambda$F9mp__pT7MNKfGdiqZ52tutvnIQ(this.first, this.second, this.third, this.fourth, this.bytes, index);
            case 2:
                return ImplImageStatistics_MT.$r8$lambda$ynxmX8Rzlu0oiaUi3_JFEVu5c9w(this.first, this.second, this.third, this.fourth, this.bytes, index);
            case 3:
                return ImplImageStatistics_MT.$r8$lambda$AFWDNqQuepp7wQK0lUPoBys_jsw(this.first, this.second, this.third, this.fourth, this.bytes, index);
            case 4:
                return ImplImageStatistics_MT.$r8$lambda$S0eOieOkCIB8fGvYDMS5wvrQTQM(this.first, this.second, this.third, this.fourth, this.bytes, index);
            // Any classId other than 0 to 4, such as 5 or -1, ends up here.
            default:
                return ImplImageStatistics_MT.$r8$lambda$AETT3RIEFJJ_ket_1RSI5frK7DM(this.first, this.second, this.third, this.fourth, this.bytes, index);
        }
    }
}
