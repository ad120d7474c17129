/*
 * Models each kind of change a delta can carry as one of seven immutable variants of a sealed
 * class, so a when over DeltaComponent can be exhaustive. Leaf variants hold string values, insert
 * and delete hold protobuf messages, and the custom variants also carry a Custom proto.
 */
package com.zoho.whiteboardeditor.delta

import com.google.protobuf.Message
import com.zoho.collaboration.CollaborationProtos
import com.zoho.collaboration.CustomProtos

sealed class DeltaComponent {
    /**
     * The only variant that keeps the prior value next to the new one.
     */
    data class LeafNodeUpdateComponent(
        val fields: String,
        val value: String,
        val oldValue: String
    ): DeltaComponent()

    data class LeafNodeInsertComponent(
        val fields: String,
        val value: String,
    ): DeltaComponent()

    data class InsertComponent(
        val fields: String,
        val value: Message,
    ): DeltaComponent()

    data class DeleteComponent(
        val fields: String,
        val value: Message
    ): DeltaComponent()

    data class TextComponent(
        val textComponents: List<CollaborationProtos.DocumentContentOperation.Component>,
    ): DeltaComponent()

    data class InsertCustomComponent(
        val fields: String,
        val custom: CustomProtos.Custom,
        val value: Message
    ): DeltaComponent()

    data class DeleteCustomComponent(
        val fields: String,
        val custom: CustomProtos.Custom,
        val value: Message
    ): DeltaComponent()
}
