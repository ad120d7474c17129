/*
 * Stores five ints and two int arrays with a selector, and acts as an IntProducerNumber over two
 * static methods of ImplImageStatistics_MT. Each accept(index) call forwards the seven stored
 * values and the index, in declaration order, and returns the chosen method's Number.
 */
package boofcv.alg.misc.impl;

import boofcv.concurrency.IntProducerNumber;

public final class ImplImageStatistics_MT$$ExternalSyntheticLambda3 implements IntProducerNumber {
    public final int classId;
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final int fifth;
    public final int[] ints;
    public final int[] otherInts;

    public ImplImageStatistics_MT$$ExternalSyntheticLambda3(int first, int second, int third, int fourth, int fifth, int[] ints, int[] otherInts, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        // Both arrays are kept by reference, not copied.
        this.ints = ints;
        this.otherInts = otherInts;
    }

    // classId selects which captured lambda body to run
    @Override
    public final Number accept(int index) {
        switch (this.classId) {
            case 0:
                return ImplImageStatistics_MT.$r8$lambda$2tkE0DOE15PtCS8T6IFUIs4SvWc(this.first, this.second, this.third, this.fourth, this.fifth, this.ints, this.otherInts, index);
            // Any classId other than 0, such as 1 or 4, selects this method.
            default:
                return ImplImageStatistics_MT.$r8$lambda$NnhcZtrx__LrJ1HU4xepD_ukTks(this.first, this.second, this.third, this.fourth, this.fifth, this.ints, this.otherInts, index);
        }
    }
}
