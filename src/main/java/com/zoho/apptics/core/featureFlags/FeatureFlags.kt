/*
 * Contract for asking whether a feature from FeatureFlagsImpl.Features is turned on.
 */
package com.zoho.apptics.core.featureFlags

interface FeatureFlags {
    fun isFeatureEnabled(feature: FeatureFlagsImpl.Features): Boolean
}
