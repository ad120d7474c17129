/*
 * Holds one immutable Int, with a nested Builder holding a mutable Int that starts at zero, both
 * exposed as plain Java fields.
 */
package unnamed

class WmsConfig(@JvmField val value: Int) {
    class Builder {
        @JvmField
        var config = 0

        companion object
    }
}
