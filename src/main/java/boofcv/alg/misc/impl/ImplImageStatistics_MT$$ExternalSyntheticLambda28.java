/*
 * Stores four ints and a short array with a selector, and acts as an IntProducerNumber over six
 * static methods of ImplImageStatistics_MT. The fields are final and are set only in the
 * constructor. Each accept(index) call passes the five stored values and the index, in order, to
 * the method that classId picks, and returns its Number as is.
 */
package boofcv.alg.misc.impl;

import boofcv.concurrency.IntProducerNumber;

public final class ImplImageStatistics_MT$$ExternalSyntheticLambda28 implements IntProducerNumber {
    public final int classId;
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final short[] shorts;

    public ImplImageStatistics_MT$$ExternalSyntheticLambda28(int first, int second, int third, int fourth, short[] shorts, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        // The array is stored by reference. Later changes to it by its owner are visible to every
        // accept call.
        this.shorts = shorts;
    }

    // classId selects which captured lambda body to run
    @Override
    public final Number accept(int index) {
        switch (this.classId) {
            case 0:
                return ImplImageStatistics_MT.$r8$lambda$6rP9siOJd9mR1BtmE239ahHkXvU(this.first, this.second, this.third, this.fourth, this.shorts, index);
            case 1:
                return ImplImageStatistics_MT.$r8$lambda$oUwTnjYV8eViMkD0vddY1xFQuDI(this.first, this.second, this.third, this.fourth, this.shorts, index);
            case 2:
                return ImplImageStatistics_MT.$r8$lambda$GY22DhlASNfCuIwQBMw_ZiwIomo(this.first, this.second, this.third, this.fourth, this.shorts, index);
            case 3:
                return ImplImageStatistics_MT.$r8$lambda$z89VwJ_9MN_IYW81Owow_Sl2DsY(this.first, this.second, this.third, this.fourth, this.shorts, index);
            case 4:
                return ImplImageStatistics_MT.$r8$lambda$c0WXTqNCs4ixI53qkSNIu0UdR_s(this.first, this.second, this.third, this.fourth, this.shorts, index);
            // Any classId outside 0 to 4, such as 5 or 8, reaches this sixth method.
            default:
                return ImplImageStatistics_MT.$r8$lambda$ZafbYklHXEk4JjbMFBaaIrf2vDU(this.first, this.second, this.third, this.fourth, this.shorts, index);
        }
    }
}
