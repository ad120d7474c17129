/*
 * When the transition into the OCR tab ends, moves the OCR text pager to the page shown in the
 * document pager and makes the page number and page options fully visible again. Only
 * onTransitionEnd does anything; start, cancel, pause and resume are ignored.
 */
package com.zoho.notebook.scanner.documentcard

import android.view.View

import androidx.transition.Transition

class OCRTabTransitionListener(val fragment: DocumentFragment): Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {
    }

    override fun onTransitionEnd(transition: Transition) {
        fragment.mActivity.runOnUiThread {
            fragment.mBinding.ocrTextList.currentItem = fragment.mBinding.documentList.currentItem
            fragment.mBinding.pageNumber.alpha = 1f
            fragment.mBinding.pageNumber.visibility = View.VISIBLE
            fragment.mBinding.pageOptions.alpha = 1f
            fragment.mBinding.pageOptions.visibility = View.VISIBLE
        }
    }

    override fun onTransitionCancel(transition: Transition) {
    }

    override fun onTransitionPause(transition: Transition) {
    }

    override fun onTransitionResume(transition: Transition) {
    }
}
