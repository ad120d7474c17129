package com.zoho.shapes.editor.bboxView.bboxConnectorView

/**
 * Holds the shape that one end of a connector is attached to
 * @property shapeId - id of the connected shape, empty when not connected
 * @property connectorIndex - connector index of the shape to connect
 * */
class ConnectedConnectorInfo(var shapeId: String = "", var connectorIndex: Int = -1)
