/*
 * Stores five ints and two short arrays with a selector, and acts as an IntProducerNumber over
 * four static methods of ImplImageStatistics_MT. The constructor only assigns fields. Each
 * accept(index) call forwards the seven stored values and the index, in declaration order, to the
 * method that classId picks, and returns its Number unchanged.
 */
package boofcv.alg.misc.impl;

import boofcv.concurrency.IntProducerNumber;

public final class ImplImageStatistics_MT$$ExternalSyntheticLambda20 implements IntProducerNumber {
    public final int classId;
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final int fifth;
    public final short[] shorts;
    public final short[] otherShorts;

    public ImplImageStatistics_MT$$ExternalSyntheticLambda20(int first, int second, int third, int fourth, int fifth, short[] shorts, short[] otherShorts, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        // Only the array references are kept, so later writes to these arrays by their owner show
        // up in later accept calls.
        this.shorts = shorts;
        this.otherShorts = otherShorts;
    }

    // classId selects which captured lambda body to run
    @Override
    public final Number accept(int index) {
        switch (this.classId) {
            case 0:
                return ImplImageStatistics_MT.$r8$lambda$CF4axMzT7koanUVi434fDkSpt7k(this.first, this.second, this.third, this.fourth, this.fifth, this.shorts, this.otherShorts, index);
            case 1:
                return ImplImageStatistics_MT.$r8$lambda$2w_wJV_huLtPHbFPPDgvhpymDoo(this.first, this.second, this.third, this.fourth, this.fifth, this.shorts, this.otherShorts, index);
            case 2:
                return ImplImageStatistics_MT.$r8$lambda$6hJ_RqmXW2_AKwFhOPp0g_W03ig(this.first, this.second, this.third, this.fourth, this.fifth, this.shorts, this.otherShorts, index);
            // Any classId outside 0 to 2, such as 3 or -1, reaches this method.
            default:
                return ImplImageStatistics_MT.$r8$lambda$tEqW8_lz7Y1huOvCL8_WZ_y9pDI(this.first, this.second, this.third, this.fourth, this.fifth, this.shorts, this.otherShorts, index);
        }
    }
}
