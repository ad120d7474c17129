/*
 * Declares a Hilt entry point, installed in the fragment component, whose single method injects
 * the members of a given BaseAbstractFragment.
 */
package com.zoho.notebook.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BaseAbstractFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BaseAbstractFragment_GeneratedInjector {
  void injectBaseAbstractFragment(BaseAbstractFragment baseAbstractFragment);
}
