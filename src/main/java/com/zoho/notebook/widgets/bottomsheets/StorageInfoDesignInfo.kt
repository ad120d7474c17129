/*
 * Semantics callback that registers the measurer as the design info provider on the receiving
 * node, so layout tooling can query constraint information.
 */
package com.zoho.notebook.widgets.bottomsheets

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class StorageInfoDesignInfo(private val measurer: Measurer) : Function1<SemanticsPropertyReceiver, Unit> {

  override operator fun invoke(it: SemanticsPropertyReceiver) {
    it.setDesignInfoProvider(measurer)
  }
}
