package com.zoho.rtcp_ui.ui.previewdata

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.zoho.rtcp_ui.ui.viewmodel.ParticipantsListUIData

/**
 * Supplies sample participant data to Compose previews; each sequence element renders as a
 * separate preview instance.
 */
internal class ParticipantsListUIDataProvider:PreviewParameterProvider<ParticipantsListUIData> {
    /**
     * The third sample fills the optional trailing parameters, passing an empty member map for the third, so
     * previews cover that layout.
     */
    override val values: Sequence<ParticipantsListUIData> = sequenceOf(
            ParticipantsListUIData(mutableStateOf(10), mutableStateOf("alice, bob And more")),
            ParticipantsListUIData(mutableStateOf(300), mutableStateOf("test groupcall")),
            ParticipantsListUIData(mutableStateOf(1002), mutableStateOf("test"), mutableStateOf(emptyMap()), mutableStateOf(true),
                mutableStateOf("testege")),
        )
}
