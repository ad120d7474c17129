package com.zoho.notebook.nb_core.models

/**
 * One item of the editor's tool bar. type is 0 for a toggle, 1 for an action, 2 for a choice
 * showing optionText, 3 for a separator and 4 for a colour swatch; tools of groupId 1 are
 * exclusive, like radio buttons.
 */
class EditorTool(var type: Int) {
    var optionItem: Int = 0
    var selectedOptionItem: Int = 0
    var optionId: Int = 0
    var groupId: Int = 0
    var mIconColor: Int = 0
    var state: Int = 0
    var optionText: String = ""
    var contentDescription: String? = null
    var isEnabled: Boolean = true

    constructor(type: Int, optionId: Int, optionText: String) : this(type) {
        this.optionId = optionId
        this.optionText = optionText
    }

    constructor(optionItem: Int, selectedOptionItem: Int, optionId: Int, type: Int, iconColor: Int, contentDescription: String?) : this(type) {
        this.optionItem = optionItem
        this.selectedOptionItem = selectedOptionItem
        this.optionId = optionId
        this.mIconColor = iconColor
        this.contentDescription = contentDescription
    }

    constructor(optionItem: Int, selectedOptionItem: Int, optionId: Int, type: Int, groupId: Int, iconColor: Int, state: Int,
                contentDescription: String?) : this(optionItem, selectedOptionItem, optionId, type, iconColor, contentDescription) {
        this.groupId = groupId
        this.state = state
    }
}
