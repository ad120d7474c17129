/*
 * Holds one clipboard entry: a type tag, defaulting to principal, plus an optional principal or
 * dependent payload, both null until set.
 */
package com.zoho.whiteboardeditor.model

import java.io.Serializable

class Clip : Serializable {


    var clipType: ClipType = ClipType.PRINCIPAL
    var principal: Principal? = null
    var dependents: Dependent? = null

}
