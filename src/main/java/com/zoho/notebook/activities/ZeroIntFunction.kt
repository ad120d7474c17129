/*
 * A stateless singleton (Int) -> Int that ignores its input and always returns 0.
 */
package com.zoho.notebook.activities

object ZeroIntFunction : (Int) -> Int {
    override fun invoke(value: Int): Int {
        return 0
    }
}
