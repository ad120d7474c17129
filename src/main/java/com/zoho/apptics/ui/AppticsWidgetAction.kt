package com.zoho.apptics.ui

internal class AppticsWidgetAction {
    // Uses the core module's SettingActionFake when it is on the classpath.
    fun getInstance (): SettingAction {
        return try {
            val clazz = Class.forName("com.zoho.apptics.core.SettingActionFake")
            val field = clazz.getDeclaredField("INSTANCE")
            // A Kotlin object exposes its singleton as a static INSTANCE field, so it is read with
            // a null receiver. A missing class, a missing field or a failed cast all land in the
            // catch.
            field.get(null) as SettingAction
        } catch (e : Exception) {
            // Falls back to the implementation backed by the core module's live settings.
            SettingActionImpl()
        }

    }
}
