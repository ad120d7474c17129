/*
 * Runnable that routes to one of four static activity handlers by an id fixed at construction; ids
 * 0 to 2 match their handler and any other id runs handler 3.
 */
package com.zoho.notebook.scanner

class ScannerPhotocardActivityKotlinRunnable(private val activity: ScannerPhotocardActivityKotlin, private val classId: Int) : Runnable {
    override fun run() {
        when (classId) {
            0 -> ScannerPhotocardActivityKotlin.runLambda0(activity)
            1 -> ScannerPhotocardActivityKotlin.runLambda1(activity)
            2 -> ScannerPhotocardActivityKotlin.runLambda2(activity)
            else -> ScannerPhotocardActivityKotlin.runLambda3(activity)
        }
    }
}
