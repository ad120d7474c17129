/*
 * Holds one reaction: its shape or frame id, status, own flag, reacting people and transform.
 */
package com.zoho.shapes.editor

import com.zoho.common.ReactionProtos
import com.zoho.shapes.TransformProtos

class Reaction(val shapeId: String?, val frameID: String?, val status: ReactionProtos.Reaction.ReactionStatus, var ownReaction: Boolean = false, var reactedPeopleId: List<String>, val transform: TransformProtos.Transform)
