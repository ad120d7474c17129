/*
 * Defines the options for presenting the SDK UI: an optional tab, an optional id and whether the
 * conversation list is shown. They can be set directly through the constructor or step by step
 * through Builder. Default holds the same values as an empty constructor call.
 */
package com.zoho.livechat.android.modules.common.ui.entities

import com.zoho.salesiqembed.ZohoSalesIQ
import kotlin.jvm.JvmField

public open class PresentOptions(
    public val tab: ZohoSalesIQ.Tab? = null,
    public val id: String? = null,
    public val conversationListVisibility: Boolean = true
) {
    public companion object {
        @JvmField
        public val Default: PresentOptions = PresentOptions.Default
    }

    /**
     * Holds the same defaults as the constructor, so build() with no setters matches
     * PresentOptions(). Each setter returns this so calls can be chained.
     */
    public class Builder {
        private var tab: ZohoSalesIQ.Tab? = null
        private var id: String? = null
        private var conversationListVisibility = true

        public fun setTab(tab: ZohoSalesIQ.Tab?): Builder {
            this.tab = tab
            return this
        }

        public fun setId(id: String?): Builder {
            this.id = id
            return this
        }

        public fun setConversationListVisibility(conversationListVisibility: Boolean): Builder {
            this.conversationListVisibility = conversationListVisibility
            return this
        }

        /**
         * Each call returns a new instance with the current values, so one builder can produce
         * several options.
         */
        public fun build(): PresentOptions = PresentOptions(tab, id, conversationListVisibility)
    }

    /**
     * Being a data object, its equality and toString do not depend on identity.
     */
    public data object Default : PresentOptions(null, null, true)
}
