/*
 * Empty class that only carries the androidx data binding BindingBuildInfo annotation.
 */
package com.zoho.notebook;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
