/*
 * Tags whether a clip carries principal content or dependents.
 */
package com.zoho.whiteboardeditor.model

enum class ClipType {
    PRINCIPAL,
    DEPENDENTS
}
