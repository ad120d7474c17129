/*
 * Exposes a ZQueryHelper static call as a one-argument function, casting its input to String.
 */
package com.zoho.notebook.nb_data.helper

class `ZQueryHelper$$ExternalSyntheticLambda2` : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return ZQueryHelper.`$r8$lambda$DhNxOxJvIaEA3Sr8GyrcUKhX0Zw`(value as String)
    }
}
