/*
 * Pairs a Reaction with the kind of target it is placed on.
 */
package com.zoho.shapes.editor

class ReactionsPosition(val reactionType: ReactionType, val reaction: Reaction)
