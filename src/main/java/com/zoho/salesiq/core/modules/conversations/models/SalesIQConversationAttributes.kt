/*
 * Holds the attributes of a conversation: name, additional info, display picture, departments and
 * a map of custom secret fields. Every field is nullable. Values are set through a fluent Builder,
 * and build copies whatever the builder holds without any check, so unset fields stay null.
 * toBuilder moves the current values into a new builder, so a changed copy can be made without
 * touching the original.
 */
package com.zoho.salesiq.core.modules.conversations.models

import com.zoho.livechat.android.SIQDepartment
import kotlin.jvm.JvmField

/**
 * The private constructor means instances can only come from Builder.build.
 */
class SalesIQConversationAttributes private constructor(
    val name: String?,
    val additionalInfo: String?,
    val displayPicture: Any?,
    val departments: List<SIQDepartment>?,
    val customSecretFields: Map<String, String>?
) {

    class Builder {
        /**
         * With JvmField, Java callers can write these fields directly and can even set null, which
         * the non-null setter parameters do not allow.
         */
        @JvmField
        var name: String? = null

        @JvmField
        var additionalInfo: String? = null

        @JvmField
        var displayPicture: Any? = null

        @JvmField
        var departments: List<SIQDepartment>? = null

        @JvmField
        var customSecretFields: Map<String, String>? = null

        fun setName(name: String): Builder {
            this.name = name
            return this
        }

        fun setAdditionalInfo(additionalInfo: String): Builder {
            this.additionalInfo = additionalInfo
            return this
        }

        /**
         * The parameter is Any, so nothing here limits the picture's type.
         */
        fun setDisplayPicture(displayPicture: Any): Builder {
            this.displayPicture = displayPicture
            return this
        }

        fun setDepartments(departments: List<SIQDepartment>): Builder {
            this.departments = departments
            return this
        }

        fun setCustomSecretFields(customSecretFields: Map<String, String>): Builder {
            this.customSecretFields = customSecretFields
            return this
        }

        fun build(): SalesIQConversationAttributes {
            return SalesIQConversationAttributes(
                name,
                additionalInfo,
                displayPicture,
                departments,
                customSecretFields
            )
        }
    }

    /**
     * The list and the map are assigned by reference, so the builder and this instance share the
     * same objects.
     */
    fun toBuilder(): Builder {
        val builder = Builder()
        builder.name = this.name
        builder.additionalInfo = this.additionalInfo
        builder.displayPicture = this.displayPicture
        builder.departments = this.departments
        builder.customSecretFields = this.customSecretFields
        return builder
    }
}
