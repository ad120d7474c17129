/*
 * Does nothing when invoked; fits wherever a no-argument Unit action is expected.
 */
package com.zoho.rtcp_ui.ui

internal object NoOpAction16 {
    operator fun invoke() {}
}
