/*
 * Holds a connector's position, size, flips, rotation, preset type, modifier values and the
 * attachment of both ends, so they can be passed as one value.
 */
package com.zoho.shapes.editor.bboxView.bboxConnectorView

class ConnectorData(val left : Float,
                    val top : Float,
                    val width: Float,
                    val height: Float,
                    val flipH: Boolean,
                    val flipV: Boolean,
                    val rotation: Float,
                    val presetType: String,
                    val modifierList: List<Float>,
                    val startConnectedConnectorInfo : ConnectedConnectorInfo,
                    val endConnectedConnectorInfo: ConnectedConnectorInfo)
