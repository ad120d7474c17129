/*
 * Holds a double, three ints and a double array with a selector, and acts as an IntProducerNumber
 * over three static methods of ImplImageStatistics_MT. Each accept(index) call passes the stored
 * values in order, then the index, to the method that classId picks.
 */
package boofcv.alg.misc.impl;

import boofcv.concurrency.IntProducerNumber;

public final class ImplImageStatistics_MT$$ExternalSyntheticLambda1 implements IntProducerNumber {
    public final int classId;
    public final double value;
    public final int first;
    public final int second;
    public final int third;
    public final double[] values;

    public ImplImageStatistics_MT$$ExternalSyntheticLambda1(double value, int first, int second, int third, double[] values, int classId) {
        this.classId = classId;
        this.value = value;
        this.first = first;
        this.second = second;
        this.third = third;
        this.values = values;
    }

    // classId selects which captured lambda body to run
    @Override
    public final Number accept(int index) {
        switch (this.classId) {
            case 0:
                return ImplImageStatistics_MT.$r8$lambda$PXYmfE0jeOdSuoC0vDscoYj55zo(this.value, this.first, this.second, this.third, this.values, index);
            case 1:
                return ImplImageStatistics_MT.$r8$lambda$j5_W9eHBoX7Gy4fK6V12UdOLiVs(this.value, this.first, this.second, this.third, this.values, index);
            // Any classId other than 0 or 1, such as 2 or 9, runs this third method.
            default:
                return ImplImageStatistics_MT.$r8$lambda$nsuf3evm6r_AKbp_AQWXe5e17IA(this.value, this.first, this.second, this.third, this.values, index);
        }
    }
}
