/*
 * Builds a context whose resources use the locale set in AppticsModule. When no locale is set, the
 * given context is wrapped unchanged.
 */
package com.zoho.apptics.core

import android.content.Context
import android.content.ContextWrapper
import android.os.LocaleList

class LocaleContextWrapper(context: Context) : ContextWrapper(context) {

    companion object {

        /** Wraps the context with locale */
        fun wrap(context: Context): ContextWrapper {
            var tempContext = context
            AppticsModule.locale?.let { locale ->
                val configuration = tempContext.resources.configuration
                val localeList = LocaleList(locale)
                // This changes the process-wide default locale list, not only the configuration of
                // the returned context.
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)
                tempContext = tempContext.createConfigurationContext(configuration)
            }
            return LocaleContextWrapper(tempContext)
        }
    }
}
