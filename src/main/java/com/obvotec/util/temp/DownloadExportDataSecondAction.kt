/*
 * Declares a suspending invoke that takes no input and performs no work.
 */
package com.obvotec.util.temp

internal class DownloadExportDataSecondAction() {

    suspend operator fun invoke() {
    }
}
