/*
 * Groups a shape id, the ids of its comment threads and a Transform into one value.
 */
package com.zoho.shapes.editor

import com.zoho.shapes.TransformProtos

class CommentThreadPosition(
    val shapeId: String,
    val commentThreadIds: List<String>,
    val transform: TransformProtos.Transform
)
