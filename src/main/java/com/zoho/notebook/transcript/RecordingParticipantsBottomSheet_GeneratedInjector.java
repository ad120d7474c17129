package com.zoho.notebook.transcript;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RecordingParticipantsBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RecordingParticipantsBottomSheet_GeneratedInjector {
  /**
   * Hilt calls this on the fragment's own component to fill its injected fields; the fragment must
   * be annotated for Hilt or this never runs.
   */
  void injectRecordingParticipantsBottomSheet(
      RecordingParticipantsBottomSheet recordingParticipantsBottomSheet);
}
