/*
 * Hilt entry point installed in the fragment component. Hilt_PaidFeaturesBottomSheet casts its
 * component to this type and calls its single method to fill the bottom sheet's fields.
 */
package com.zoho.notebook.widgets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PaidFeaturesBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PaidFeaturesBottomSheet_GeneratedInjector {
  void injectPaidFeaturesBottomSheet(PaidFeaturesBottomSheet paidFeaturesBottomSheet);
}
