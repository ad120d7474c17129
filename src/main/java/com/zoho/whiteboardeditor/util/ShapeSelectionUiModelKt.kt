/*
 * Predicates over a selection summary: whether fill can be enabled and whether only pictures are
 * selected.
 */
@file:JvmName("ShapeSelectionUiModelKt")

package com.zoho.whiteboardeditor.util

fun ShapeSelectionUiModel.canFillBeEnabled() = !hasPicture && !hasCustomShape && !hasConnector && hasShape

fun ShapeSelectionUiModel.hasOnlyPicture() = hasPicture && !hasShape && !hasConnector
