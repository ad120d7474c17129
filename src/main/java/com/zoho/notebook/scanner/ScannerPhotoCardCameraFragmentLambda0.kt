/*
 * Wraps a fragment and an integer selector as a Runnable, so one class can stand in for several
 * different fragment callbacks.
 */
package com.zoho.notebook.scanner

// classId selects which fragment callback this runnable forwards to
class ScannerPhotoCardCameraFragmentLambda0(private val fragment: ScannerPhotoCardCameraFragment, private val classId: Int) : Runnable {
    override fun run() {
        // Selectors 0 to 5 each map to one fixed callback. Any other value, negative ones
        // included, runs the activity's background lambda with this fragment.
        when (this.classId) {
            0 -> ScannerPhotoCardCameraFragment.scanListenerLambda24(this.fragment)
            1 -> hideProgressAfterScan(this.fragment)
            2 -> ScannerPhotoCardCameraFragment.onInitSuccessLambda35(this.fragment)
            3 -> ScannerPhotoCardCameraFragment.scanListenerLambda36(this.fragment)
            4 -> ScannerPhotoCardCameraFragment.handleImagesLambda43(this.fragment)
            5 -> ScannerPhotoCardCameraFragment.scanListenerLambda31(this.fragment)
            else -> ScannerPhotocardActivityKotlin.runInBackgroundLambda61(this.fragment)
        }
    }
}
