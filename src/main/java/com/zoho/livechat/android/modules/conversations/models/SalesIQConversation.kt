/*
 * Models a visitor conversation as a sealed hierarchy: SalesIQConversation holds the fields shared
 * by both kinds, and the Call and Chat data classes add their own status enum and extras. Each
 * subclass takes the shared values as private underscore-prefixed constructor parameters marked
 * @Transient and forwards them to the base constructor. Callers read the public properties from
 * the base, and the transient subclass copies are left out of Gson output. Both subclasses
 * hand-write equals and hashCode over their constructor values and render toString as Gson JSON.
 */
package com.zoho.livechat.android.modules.conversations.models

import androidx.annotation.Keep
import com.zoho.livechat.android.modules.common.JsonParsingModule

/**
 * Shared read-only fields of every conversation. All are nullable except queuePosition, which is a
 * plain Int and so always has a value. Code that switches over the subclasses declared here, Call
 * and Chat, can be checked for exhaustiveness because the class is sealed.
 */
sealed class SalesIQConversation(
    val id: String?,
    val customConversationId: String?,
    val question: String?,
    val attenderId: String?,
    val attenderName: String?,
    val attenderEmail: String?,
    val departmentName: String?,
    val feedback: String?,
    val rating: String?,
    val queuePosition: Int,
    val media: Media?
) {
    @Keep
    data class Media(
        val id: String?,
        val endTime: Long?,
        val initiatedBy: UserType?,
        val pickupTime: Long?,
        val connectedTime: Long?,
        val status: Status?,
        val endedBy: UserType?,
        val type: String?,
        val createdTime: Long?
    ) {
        enum class UserType {
            VISITOR,
            OPERATOR
        }

        /**
         * Status of the media session itself. It is independent of the Call or Chat status enums,
         * and the same conversation can hold both.
         */
        enum class Status {
            ENDED,
            MISSED,
            CANCELLED,
            CONNECTED,
            INVITED,
            INITIATED,
            ACCEPTED,
        }
    }

    /**
     * The underscore parameters are JVM-transient, which Gson skips by default. As a result, each
     * shared value is serialized once, through the base field's public name. Only status is a
     * field that Call itself exposes.
     */
    data class Call(
        @Transient private val _id: String?,
        @Transient private val _customConversationId: String?,
        @Transient private val _question: String?,
        @Transient private val _attenderId: String?,
        @Transient private val _attenderName: String?,
        @Transient private val _attenderEmail: String?,
        @Transient private val _departmentName: String?,
        val status: Status?,
        @Transient private val _feedback: String?,
        @Transient private val _rating: String?,
        @Transient private val _queuePosition: Int,
        @Transient private val _media: Media?
    ) : SalesIQConversation(
        _id,
        _customConversationId,
        _question,
        _attenderId,
        _attenderName,
        _attenderEmail,
        _departmentName,
        _feedback,
        _rating,
        _queuePosition,
        _media
    ) {
        /**
         * Call keeps its own Status type. Its constants are not interchangeable with Chat.Status
         * even where the names match.
         */
        enum class Status {
            WAITING,
            CONNECTED,
            MISSED,
            CLOSED
        }

        /**
         * Two Calls are equal when every constructor value matches, compared with ==, so two nulls
         * count as equal. Any other subclass, including a Chat with identical shared fields, is
         * never equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Call) return false

            if (_id != other._id) return false
            if (_customConversationId != other._customConversationId) return false
            if (_question != other._question) return false
            if (_attenderId != other._attenderId) return false
            if (_attenderName != other._attenderName) return false
            if (_attenderEmail != other._attenderEmail) return false
            if (_departmentName != other._departmentName) return false
            if (status != other.status) return false
            if (_feedback != other._feedback) return false
            if (_rating != other._rating) return false
            if (_queuePosition != other._queuePosition) return false
            if (_media != other._media) return false

            return true
        }

        /**
         * Folds each field with a multiplier of 31, and a null contributes 0. Example: every
         * nullable field null and queuePosition 2 gives 2 at the queuePosition step, then 31*2+0 =
         * 62 after media.
         */
        override fun hashCode(): Int {
            var result = _id?.hashCode() ?: 0
            result = 31 * result + (_customConversationId?.hashCode() ?: 0)
            result = 31 * result + (_question?.hashCode() ?: 0)
            result = 31 * result + (_attenderId?.hashCode() ?: 0)
            result = 31 * result + (_attenderName?.hashCode() ?: 0)
            result = 31 * result + (_attenderEmail?.hashCode() ?: 0)
            result = 31 * result + (_departmentName?.hashCode() ?: 0)
            result = 31 * result + (status?.hashCode() ?: 0)
            result = 31 * result + (_feedback?.hashCode() ?: 0)
            result = 31 * result + (_rating?.hashCode() ?: 0)
            result = 31 * result + _queuePosition
            result = 31 * result + (_media?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // Any exception thrown by Gson here propagates to the caller, unlike Chat.toString.
            return JsonParsingModule.getGson().toJson(this)
        }
    }

    /**
     * Adds isBotAttender, unreadCount and lastSalesIQMessage, which are not on the base class. The
     * shared values follow the same transient-forwarding pattern as Call.
     */
    data class Chat(
        @Transient private val _id: String?,
        @Transient private val _customConversationId: String?,
        @Transient private val _question: String?,
        @Transient private val _attenderId: String?,
        @Transient private val _attenderName: String?,
        @Transient private val _attenderEmail: String?,
        @Transient private val _departmentName: String?,
        val isBotAttender: Boolean,
        val status: Status?,
        @Transient private val _feedback: String?,
        @Transient private val _rating: String?,
        val unreadCount: Int,
        @Transient private val _queuePosition: Int,
        val lastSalesIQMessage: SalesIQMessage?,
        @Transient private val _media: Media?
    ) : SalesIQConversation(
        _id,
        _customConversationId,
        _question,
        _attenderId,
        _attenderName,
        _attenderEmail,
        _departmentName,
        _feedback,
        _rating,
        _queuePosition,
        _media
    ) {
        /**
         * Extends the Call statuses with TRIGGERED and PROACTIVE.
         */
        enum class Status {
            WAITING,
            CONNECTED,
            MISSED,
            CLOSED,
            TRIGGERED,
            PROACTIVE
        }

        /**
         * The raw sender id is transient, so Gson output omits it. Callers get the normalised form
         * only through getSenderId, which is a function and not a serialized field.
         */
        data class SalesIQMessage(
            val sender: String?,
            val text: String?,
            val type: String?,
            @Transient private val _senderId: String?,
            val time: Long?,
            val isRead: Boolean,
            val sentByVisitor: Boolean,
            val file: SalesIQFile?,
            val status: Status?
        ) {
            /**
             * Gson writes enum constants by name by default, so these mixed-case names appear as
             * written in JSON.
             */
            enum class Status {
                Sending,
                Uploading,
                Sent,
                Failure
            }

            data class SalesIQFile(
                val name: String?,
                val contentType: String?,
                val comment: String?,
                val size: Long?
            )

            // Strips a leading "$"; for "LD" ids returns the last "_"-separated segment.
            fun getSenderId(): String? {
                val senderId: String? = _senderId
                if (senderId != null) {
                    // The "$" check runs first, so "$LD_a_b" returns "LD_a_b" and the LD rule is
                    // not applied to it.
                    if (senderId.startsWith("$")) {
                        return senderId.substring(startIndex = 1)
                    } else if (senderId.startsWith("LD")) {
                        // Trailing empty segments are dropped before taking the last one. For
                        // example, "LD_x_42" gives 42, and "LD_x_" gives x. The array can never be
                        // empty because the first segment begins with "LD", so "LD" alone, or
                        // "LD___", returns "LD".
                        val array = senderId.split("_").dropLastWhile { it.isEmpty() }.toTypedArray()
                        return array[array.size - 1]
                    }
                }
                /**
                 * Reached for null and for ids with neither prefix, which are returned unchanged.
                 */
                return _senderId
            }
        }

        /**
         * Also compares the Chat-only values isBotAttender, unreadCount and lastSalesIQMessage.
         * The last of these uses SalesIQMessage's generated data-class equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Chat) return false

            if (_id != other._id) return false
            if (_customConversationId != other._customConversationId) return false
            if (_question != other._question) return false
            if (_attenderId != other._attenderId) return false
            if (_attenderName != other._attenderName) return false
            if (_attenderEmail != other._attenderEmail) return false
            if (_departmentName != other._departmentName) return false
            if (isBotAttender != other.isBotAttender) return false
            if (status != other.status) return false
            if (_feedback != other._feedback) return false
            if (_rating != other._rating) return false
            if (unreadCount != other.unreadCount) return false
            if (_queuePosition != other._queuePosition) return false
            if (lastSalesIQMessage != other.lastSalesIQMessage) return false
            if (_media != other._media) return false

            return true
        }

        /**
         * Hashes the same fields that equals compares, which keeps the two consistent. The boolean
         * adds 1 for true and 0 for false, and the Ints are added as they are.
         */
        override fun hashCode(): Int {
            var result = _id?.hashCode() ?: 0
            result = 31 * result + (_customConversationId?.hashCode() ?: 0)
            result = 31 * result + (_question?.hashCode() ?: 0)
            result = 31 * result + (_attenderId?.hashCode() ?: 0)
            result = 31 * result + (_attenderName?.hashCode() ?: 0)
            result = 31 * result + (_attenderEmail?.hashCode() ?: 0)
            result = 31 * result + (_departmentName?.hashCode() ?: 0)
            result = 31 * result + (if (isBotAttender) 1 else 0)
            result = 31 * result + (status?.hashCode() ?: 0)
            result = 31 * result + (_feedback?.hashCode() ?: 0)
            result = 31 * result + (_rating?.hashCode() ?: 0)
            result = 31 * result + unreadCount
            result = 31 * result + _queuePosition
            result = 31 * result + (lastSalesIQMessage?.hashCode() ?: 0)
            result = 31 * result + (_media?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // If Gson throws or returns null, this falls back to the inherited default from Any
            // (class name plus hash), because the base class does not override toString.
            return runCatching { JsonParsingModule.getGson().toJson(this) }.getOrNull() ?: super.toString()
        }
    }
}
