/*
 * Supplies ActiveSpeakerUIData samples to Compose previews from whatever sequence is passed at
 * construction.
 */
package com.zoho.rtcp_ui.ui.previewdata

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.zoho.rtcp_ui.ui.viewmodel.ActiveSpeakerUIData

internal class PreviewActiveSpeakerViewModel(override val values: Sequence<ActiveSpeakerUIData>) :
    PreviewParameterProvider<ActiveSpeakerUIData>
