package com.zoho.notebook_api_kit.response

import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.StringSerializer

/**
 * The whole hierarchy is encoded and decoded through ResourceSerializer rather than a generated
 * polymorphic serializer, so adding a subclass here also needs handling there.
 */
@Serializable(with = ResourceSerializer::class)
sealed class SearchResource {
    @Serializable
    data class Notecard(
        val notebookId: String? = null,
        val collectionId: String? = null,
        val color: String? = null,
        val createdTime: String? = null,
        val deletedCollectionIds: List<String>? = null,
        val description: String? = null,
        val embedResources: List<EmbeddedResourceResponse>? = null,
        val smartEmbedResources: List<SmartEmbeddedResourceResponse>? = null,
        val isSmartContentAvailable: Boolean? = null,
        val reminderAvailable: Boolean? = null,
        val smartDetails: List<SmartType>? = null,
        val smartType: String? = null,
        val noteCardIds: List<String>? = null,
        val collectionIds: List<String>? = null,
        val isCollection: Boolean = false,
        val isParsable: Boolean = false,
        val isParentTrashed: Boolean? = null,
        val lastAccessedTime: String? = null,
        val latitude: Double? = null,
        val location: String? = null,
        val longitude: Double? = null,
        val modifiedTime: String? = null,
        val name: String? = null,
        val notecardId: String? = null,
        val isTagged: Boolean? = null,
        val znmlVersion: Int? = null,
        val size: Int? = null,
        val readerContentAvailable: Boolean? = null,
        val type: String? = null,
        val typeVersion: String? = null,
        val resourceType: String? = null,
        val saveOffline: Boolean? = null,
        val sharedList: List<UserData>? = null,
        val isTrashed: Boolean? = null,
        val integrations: List<IntegrationModel>? = null,
        val isLocked: Boolean? = null,
        val isConflict: Boolean? = null,
        val favorite: Boolean? = null,
        val sharedTypes: List<String>? = null,
        val parentId: String? = null,
        val isSharedPublic: Boolean? = null,
        val shareExpiryTime: String? = null,
        val sharedBy: UserData? = null,
        val sharedByUserDetails: ZNShareUser? = null,
        val ownerUserDetails: ZNShareUser? = null,
        val sharedPermission: UserData? = null,
        val dataConflict: Boolean? = null,
        val coverImageId: String? = null,
        val order: Double? = null,
        val allNotesOrder: Double? = null,
        val entityId: String? = null,
    ) : SearchResource() {
        // Element indices used below follow the constructor parameter order, from notebookId at 0
        // to entityId at 50. Reordering, inserting or removing a property shifts every later
        // index, so the childSerializers array and every index in write$Self must change with it.
        companion object {
            // Serializers for the collection-typed elements, indexed by element position
            private val childSerializers: Array<Lazy<KSerializer<Any?>>?> = arrayOf(
                null, null, null, null, lazy(LazyThreadSafetyMode.PUBLICATION) { childSerializersAnonymous() }, null,
                lazy(LazyThreadSafetyMode.PUBLICATION) { childSerializersAnonymous0() },
                lazy(LazyThreadSafetyMode.PUBLICATION) { childSerializersAnonymous1() },
                null, null, lazy(LazyThreadSafetyMode.PUBLICATION) { childSerializersAnonymous2() }, null,
                lazy(LazyThreadSafetyMode.PUBLICATION) { childSerializersAnonymous3() },
                lazy(LazyThreadSafetyMode.PUBLICATION) { childSerializersAnonymous4() },
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                lazy(LazyThreadSafetyMode.PUBLICATION) { childSerializersAnonymous5() }, null,
                lazy(LazyThreadSafetyMode.PUBLICATION) { childSerializersAnonymous6() }, null, null, null,
                lazy(LazyThreadSafetyMode.PUBLICATION) { childSerializersAnonymous7() },
                null, null, null, null, null, null, null, null, null, null, null, null
            )

            // Writes each element unless it still holds its default and the format skips defaults
            @JvmStatic
            fun `write$Self$ZNApiKit_release`(self: Notecard, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                // The array is read once into a local. Each list index below is paired with a
                // non-null slot; a `!!` on a null slot would throw NullPointerException during
                // encoding.
                val localSerializers = childSerializers
                // For nullable properties the declared default is null, so a null value is dropped
                // unless the format encodes defaults. A reader therefore cannot tell an omitted
                // field from an explicit null.
                if (output.shouldEncodeElementDefault(serialDesc, 0) || self.notebookId != null) {
                    output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, self.notebookId)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 1) || self.collectionId != null) {
                    output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, self.collectionId)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 2) || self.color != null) {
                    output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, self.color)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 3) || self.createdTime != null) {
                    output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer, self.createdTime)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 4) || self.deletedCollectionIds != null) {
                    // Slot 4 must stay a non-null lazy entry for as long as deletedCollectionIds
                    // is a list. The same pairing holds for 6, 7, 10, 12, 13, 32, 34 and 38.
                    output.encodeNullableSerializableElement(serialDesc, 4, localSerializers[4]!!.value, self.deletedCollectionIds)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 5) || self.description != null) {
                    output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer, self.description)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 6) || self.embedResources != null) {
                    output.encodeNullableSerializableElement(serialDesc, 6, localSerializers[6]!!.value, self.embedResources)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 7) || self.smartEmbedResources != null) {
                    output.encodeNullableSerializableElement(serialDesc, 7, localSerializers[7]!!.value, self.smartEmbedResources)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 8) || self.isSmartContentAvailable != null) {
                    output.encodeNullableSerializableElement(serialDesc, 8, BooleanSerializer, self.isSmartContentAvailable)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 9) || self.reminderAvailable != null) {
                    output.encodeNullableSerializableElement(serialDesc, 9, BooleanSerializer, self.reminderAvailable)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 10) || self.smartDetails != null) {
                    output.encodeNullableSerializableElement(serialDesc, 10, localSerializers[10]!!.value, self.smartDetails)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 11) || self.smartType != null) {
                    output.encodeNullableSerializableElement(serialDesc, 11, StringSerializer, self.smartType)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 12) || self.noteCardIds != null) {
                    output.encodeNullableSerializableElement(serialDesc, 12, localSerializers[12]!!.value, self.noteCardIds)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 13) || self.collectionIds != null) {
                    output.encodeNullableSerializableElement(serialDesc, 13, localSerializers[13]!!.value, self.collectionIds)
                }
                // isCollection is non-null with default false. It is written only when it is true
                // or when defaults are encoded, so false never appears in default-skipping output.
                if (output.shouldEncodeElementDefault(serialDesc, 14) || self.isCollection) {
                    // This uses the primitive boolean element call instead of a nullable
                    // serializer because the property can never be null.
                    output.encodeBooleanElement(serialDesc, 14, self.isCollection)
                }
                // isParsable follows the same rule as isCollection: false is omitted unless
                // defaults are encoded.
                if (output.shouldEncodeElementDefault(serialDesc, 15) || self.isParsable) {
                    output.encodeBooleanElement(serialDesc, 15, self.isParsable)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 16) || self.isParentTrashed != null) {
                    output.encodeNullableSerializableElement(serialDesc, 16, BooleanSerializer, self.isParentTrashed)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 17) || self.lastAccessedTime != null) {
                    output.encodeNullableSerializableElement(serialDesc, 17, StringSerializer, self.lastAccessedTime)
                }
                // latitude and longitude are separate nullable elements, so either can be written
                // without the other. Index 18 is latitude and 20 is longitude, with location at 19
                // between them.
                if (output.shouldEncodeElementDefault(serialDesc, 18) || self.latitude != null) {
                    output.encodeNullableSerializableElement(serialDesc, 18, DoubleSerializer, self.latitude)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 19) || self.location != null) {
                    output.encodeNullableSerializableElement(serialDesc, 19, StringSerializer, self.location)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 20) || self.longitude != null) {
                    output.encodeNullableSerializableElement(serialDesc, 20, DoubleSerializer, self.longitude)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 21) || self.modifiedTime != null) {
                    output.encodeNullableSerializableElement(serialDesc, 21, StringSerializer, self.modifiedTime)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 22) || self.name != null) {
                    output.encodeNullableSerializableElement(serialDesc, 22, StringSerializer, self.name)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 23) || self.notecardId != null) {
                    output.encodeNullableSerializableElement(serialDesc, 23, StringSerializer, self.notecardId)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 24) || self.isTagged != null) {
                    output.encodeNullableSerializableElement(serialDesc, 24, BooleanSerializer, self.isTagged)
                }
                // znmlVersion and size are nullable Ints. A value of 0 is not the default and is
                // always written; only null is skipped.
                if (output.shouldEncodeElementDefault(serialDesc, 25) || self.znmlVersion != null) {
                    output.encodeNullableSerializableElement(serialDesc, 25, IntSerializer, self.znmlVersion)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 26) || self.size != null) {
                    output.encodeNullableSerializableElement(serialDesc, 26, IntSerializer, self.size)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 27) || self.readerContentAvailable != null) {
                    output.encodeNullableSerializableElement(serialDesc, 27, BooleanSerializer, self.readerContentAvailable)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 28) || self.type != null) {
                    output.encodeNullableSerializableElement(serialDesc, 28, StringSerializer, self.type)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 29) || self.typeVersion != null) {
                    output.encodeNullableSerializableElement(serialDesc, 29, StringSerializer, self.typeVersion)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 30) || self.resourceType != null) {
                    output.encodeNullableSerializableElement(serialDesc, 30, StringSerializer, self.resourceType)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 31) || self.saveOffline != null) {
                    output.encodeNullableSerializableElement(serialDesc, 31, BooleanSerializer, self.saveOffline)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 32) || self.sharedList != null) {
                    output.encodeNullableSerializableElement(serialDesc, 32, localSerializers[32]!!.value, self.sharedList)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 33) || self.isTrashed != null) {
                    output.encodeNullableSerializableElement(serialDesc, 33, BooleanSerializer, self.isTrashed)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 34) || self.integrations != null) {
                    output.encodeNullableSerializableElement(serialDesc, 34, localSerializers[34]!!.value, self.integrations)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 35) || self.isLocked != null) {
                    output.encodeNullableSerializableElement(serialDesc, 35, BooleanSerializer, self.isLocked)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 36) || self.isConflict != null) {
                    output.encodeNullableSerializableElement(serialDesc, 36, BooleanSerializer, self.isConflict)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 37) || self.favorite != null) {
                    output.encodeNullableSerializableElement(serialDesc, 37, BooleanSerializer, self.favorite)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 38) || self.sharedTypes != null) {
                    output.encodeNullableSerializableElement(serialDesc, 38, localSerializers[38]!!.value, self.sharedTypes)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 39) || self.parentId != null) {
                    output.encodeNullableSerializableElement(serialDesc, 39, StringSerializer, self.parentId)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 40) || self.isSharedPublic != null) {
                    output.encodeNullableSerializableElement(serialDesc, 40, BooleanSerializer, self.isSharedPublic)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 41) || self.shareExpiryTime != null) {
                    output.encodeNullableSerializableElement(serialDesc, 41, StringSerializer, self.shareExpiryTime)
                }
                // sharedBy and sharedPermission both use UserData's serializer.
                // sharedByUserDetails and ownerUserDetails use ZNShareUser's. Each pair shares a
                // type but is a distinct element.
                if (output.shouldEncodeElementDefault(serialDesc, 42) || self.sharedBy != null) {
                    output.encodeNullableSerializableElement(serialDesc, 42, UserData.serializer(), self.sharedBy)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 43) || self.sharedByUserDetails != null) {
                    output.encodeNullableSerializableElement(serialDesc, 43, ZNShareUser.serializer(), self.sharedByUserDetails)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 44) || self.ownerUserDetails != null) {
                    output.encodeNullableSerializableElement(serialDesc, 44, ZNShareUser.serializer(), self.ownerUserDetails)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 45) || self.sharedPermission != null) {
                    output.encodeNullableSerializableElement(serialDesc, 45, UserData.serializer(), self.sharedPermission)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 46) || self.dataConflict != null) {
                    output.encodeNullableSerializableElement(serialDesc, 46, BooleanSerializer, self.dataConflict)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 47) || self.coverImageId != null) {
                    output.encodeNullableSerializableElement(serialDesc, 47, StringSerializer, self.coverImageId)
                }
                // order and allNotesOrder are nullable Doubles. A value of 0.0 is still written,
                // and only null counts as the default here.
                if (output.shouldEncodeElementDefault(serialDesc, 48) || self.order != null) {
                    output.encodeNullableSerializableElement(serialDesc, 48, DoubleSerializer, self.order)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 49) || self.allNotesOrder != null) {
                    output.encodeNullableSerializableElement(serialDesc, 49, DoubleSerializer, self.allNotesOrder)
                }
                // entityId is the last element at index 50, which matches the final slot of
                // childSerializers. Any property added after it extends both the array and this
                // sequence.
                if (output.shouldEncodeElementDefault(serialDesc, 50) || self.entityId != null) {
                    output.encodeNullableSerializableElement(serialDesc, 50, StringSerializer, self.entityId)
                }
            }
        }
    }
}
