/*
 * Stores five ints and two byte arrays with a selector, and acts as an IntProducerNumber over four
 * static methods of ImplImageStatistics_MT. The fields are final and are set once in the
 * constructor. Each accept(index) call passes all seven values and the index, in declaration
 * order, to the method that classId picks, and returns its Number.
 */
package boofcv.alg.misc.impl;

import boofcv.concurrency.IntProducerNumber;

public final class ImplImageStatistics_MT$$ExternalSyntheticLambda11 implements IntProducerNumber {
    public final int classId;
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final int fifth;
    public final byte[] bytes;
    public final byte[] otherBytes;

    public ImplImageStatistics_MT$$ExternalSyntheticLambda11(int first, int second, int third, int fourth, int fifth, byte[] bytes, byte[] otherBytes, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        // Both arrays are kept by reference, not copied, so they share contents with whoever built
        // this object.
        this.bytes = bytes;
        this.otherBytes = otherBytes;
    }

    // classId selects which captured lambda body to run
    @Override
    public final Number accept(int index) {
        switch (this.classId) {
            case 0:
                return ImplImageStatistics_MT.$r8$lambda$znZIYfQPvtBWzJ9d2KRqSxGMnik(this.first, this.second, this.third, this.fourth, this.fifth, this.bytes, this.otherBytes, index);
            case 1:
                return ImplImageStatistics_MT.$r8$lambda$MIjcdVSTSnpv8lwMhv4feB4Xbco(this.first, this.second, this.third, this.fourth, this.fifth, this.bytes, this.otherBytes, index);
            case 2:
                return ImplImageStatistics_MT.$r8$lambda$aFENWlo2WW_ofUjKZmPDrio_Mvk(this.first, this.second, this.third, this.fourth, this.fifth, this.bytes, this.otherBytes, index);
            // Any classId outside 0 to 2, such as 3 or 7, reaches this method.
            default:
                return ImplImageStatistics_MT.$r8$lambda$rCx05CqN2FA1zi9ifvFfHDZC8uk(this.first, this.second, this.third, this.fourth, this.fifth, this.bytes, this.otherBytes, index);
        }
    }
}
