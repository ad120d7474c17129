/*
 * Answers feature checks from the fixed flag on each Features constant; all three are set true.
 */
package com.zoho.apptics.core.featureFlags

class FeatureFlagsImpl: FeatureFlags {
    override fun isFeatureEnabled(feature: Features): Boolean {
        return feature.isEnabled
    }

    enum class Features(val isEnabled: Boolean){
        WITH_RETROFIT(true),
        CRASH_UNIFICATION(true),
        EVENTS_REVAMP(true),
    }
}
