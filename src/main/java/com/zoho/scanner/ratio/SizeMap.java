package com.zoho.scanner.ratio;

import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Camera sizes grouped by their aspect ratio.
 */
public class SizeMap {

    private final Map<AspectRatio, SortedSet<Size>> mRatios = new TreeMap<>();

    /**
     * Adds the size under its ratio; returns false if it was already there.
     */
    public boolean add(Size size) {
        for (AspectRatio ratio : mRatios.keySet()) {
            if (ratio.matches(size)) {
                return mRatios.get(ratio).add(size);
            }
        }
        SortedSet<Size> sizes = new TreeSet<>();
        sizes.add(size);
        mRatios.put(AspectRatio.of(size.getWidth(), size.getHeight()), sizes);
        return true;
    }

    public Set<AspectRatio> ratios() {
        return mRatios.keySet();
    }

    /** Sizes of the given ratio, smallest first, or null if none. */
    public SortedSet<Size> sizes(AspectRatio ratio) {
        return mRatios.get(ratio);
    }

    /** Number of ratios held. */
    public int size() {
        return mRatios.size();
    }

    /** The ratio at the given position in ratio order, or null when out of range. */
    public AspectRatio getKeyAt(int index) {
        int i = 0;
        for (AspectRatio ratio : mRatios.keySet()) {
            if (i++ == index) return ratio;
        }
        return null;
    }

    public void remove(AspectRatio ratio) {
        mRatios.remove(ratio);
    }

    /** The smallest ratio held, or null when empty. */
    public AspectRatio getFirstRatio() {
        return mRatios.isEmpty() ? null : ((TreeMap<AspectRatio, SortedSet<Size>>) mRatios).firstKey();
    }

    public void clear() {
        mRatios.clear();
    }

    public boolean isEmpty() {
        return mRatios.isEmpty();
    }
}
