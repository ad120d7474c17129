/*
 * Looks up a fixed implementation class by name at runtime. If that class implements
 * ZSIQAVContract, it is built with its no-argument constructor and handed to
 * onContractInit.onSuccess. isCallScreen compares an activity's local class name against a fixed
 * string.
 */
package com.zoho.zsiqcore.av.contracts

import android.app.Activity

object ZSIQAVInitializer {
    private const val TAG = "ZSIQAVInitializer"

    // Loads the AV library implementation by reflection when it is on the classpath
    @JvmStatic
    fun init(onContractInit: Result<ZSIQAVContract>) {
        // Any Throwable is swallowed, including the one Class.forName throws when the class is
        // absent, so onContractInit gets no call in that case.
        try {
            if (ZSIQAVContract::class.java.isAssignableFrom(Class.forName("com.zoho.zsiqavlibrary.openApi.ZSIQAVContractImpl"))) {
                val contract =
                    Class.forName("com.zoho.zsiqavlibrary.openApi.ZSIQAVContractImpl")
                val build = contract.getConstructor()
                val response = build.newInstance() as ZSIQAVContract
                onContractInit.onSuccess(response)
            }
        } catch (_: Throwable) {

        }
    }
    @JvmStatic
    fun isCallScreen(activity: Activity) : Boolean{
        return activity.localClassName == "com.zoho.zsiqavlibrary.ui.CallActivity"
    }
}
