/*
 * Immutable pair of two values, either of which may be null, with value-based equality, so it can
 * serve as a map key or set element.
 */
package com.zoho.zanalytics;

import java.util.Objects;

class Range<F, L> {

    private final F first;
    private final L last;

    public Range(final F first, final L last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Range)) {
            return false;
        }

        Range rhs = ((Range) object);
        return Objects.equals(rhs.first, first) && Objects.equals(rhs.last, last);
    }

    @Override
    public int hashCode() {
        // Equal pairs hash equally, and a pair of two equal values such as Range("a","a") hashes
        // to 0 because x ^ x is 0.
        return (first == null ? 0 : first.hashCode()) ^ (last == null ? 0 : last.hashCode());
    }

    @Override
    public String toString() {
        return "Range" + "{" + first + " " + last + "}";
    }
}
