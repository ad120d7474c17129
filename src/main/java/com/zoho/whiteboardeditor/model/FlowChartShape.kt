/*
 * Bottom-menu variant that carries a position together with a connector's transform, preset type,
 * modifier values, start attachment info, end point and attachment angle.
 */
package com.zoho.whiteboardeditor.model

import com.zoho.shapes.TransformProtos
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectedConnectorInfo

/**
 * Because this is a data class, two instances with equal fields compare equal, even when they are
 * created separately.
 */
data class FlowChartShape(val x:Float,
                          val y:Float,
                          val connectorTransform: TransformProtos.Transform,
                          val connectorPresetType:String,
                          val connectorModifiersList:List<Float>,
                          val startConnectedConnectorInfo: ConnectedConnectorInfo,
                          val endPointX:Float,
                          val endPointY:Float,
                          val angleOfAttachment:Float): VisibleBottomMenu()
