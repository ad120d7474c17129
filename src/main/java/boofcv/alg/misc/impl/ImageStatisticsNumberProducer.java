/*
 * Holds four ints, an int array and a selector so that one IntProducerNumber can forward each
 * index to one of three static ImplImageStatistics_MT methods and return that method's Number.
 */
package boofcv.alg.misc.impl;

import boofcv.concurrency.IntProducerNumber;

public final class ImageStatisticsNumberProducer implements IntProducerNumber {
    // Selects which of the three lambda bodies accept() dispatches to
    public final int classId;
    /**
     * first through fourth go to every target method in this order, followed by array and the
     * index.
     */
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final int[] array;

    /**
     * The array reference is stored as given, so the caller and the called methods share one
     * array.
     */
    public ImageStatisticsNumberProducer(int first, int second, int third, int fourth, int[] array, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.array = array;
    }

    @Override
    public final Number accept(int i) {
        // classId 0 and 1 each pick their own method; any other value, negatives included, goes to
        // the default case.
        switch (this.classId) {
            case 0: {
                int fourthValue = this.fourth;
                int[] values = this.array;
                return ImplImageStatistics_MT.$r8$lambda$l_cMYGcYH076Wx3SuhIywyEIfIM(this.first, this.second, this.third, fourthValue, values, i);
            }
            case 1: {
                int fourthValue = this.fourth;
                int[] values = this.array;
                return ImplImageStatistics_MT.$r8$lambda$MYu9Xz5iBq693kHfWh7i5AvbT9Q(this.first, this.second, this.third, fourthValue, values, i);
            }
            default: {
                int fourthValue = this.fourth;
                int[] values = this.array;
                return ImplImageStatistics_MT.$r8$lambda$i7evw5316ieXtskkYC1XbX1hVuI(this.first, this.second, this.third, fourthValue, values, i);
            }
        }
    }
}
