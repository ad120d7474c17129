/*
 * Empty composable; calling it emits no UI, leaving its slot blank.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.runtime.Composable

/*Empty content slot*/
object ComposableSingletonsActiveSpeakerUIKt14 {
  @Composable
  fun invoke() {
   
  }
}
