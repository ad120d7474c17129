/*
 * Describes one entry in a list of note options: an option item, an id, a kind from the TYPE_
 * constants and an icon color. The longer constructors also set a second-state item and a group
 * id. Fields stay mutable, so isEnabled and state can change after construction.
 */
package com.zoho.notebook.nb_core.models

class NoteOptionsTemplate {

    var optionItem: Int = 0
    var optionId: Int = 0
    var selectedOptionItem: Int = 0
    /**
     * The TYPE_TOGGLE default never survives construction, because every constructor assigns type.
     */
    var type = TYPE_TOGGLE
    var isEnabled = true
    var state: Int = 0
    var groupId: Int = 0
    var mIconColor: Int = 0


    constructor(optionItem: Int, optionId: Int, type: Int, iconColor: Int) {
        this.type = type
        this.optionItem = optionItem
        this.optionId = optionId
        this.mIconColor = iconColor
    }

    /**
     * groupId keeps its default of 0 with this constructor.
     */
    constructor(optionItem: Int, secondStateOptionItem: Int, optionId: Int, type: Int, iconColor: Int) {
        this.type = type
        this.optionItem = optionItem
        this.optionId = optionId

        this.selectedOptionItem = secondStateOptionItem
        this.mIconColor = iconColor
    }

    constructor(optionItem: Int, secondStateOptionItem: Int, optionId: Int, type: Int, optionGroupId: Int, iconColor: Int) {
        this.type = type
        this.optionItem = optionItem
        this.optionId = optionId
        this.selectedOptionItem = secondStateOptionItem
        this.groupId = optionGroupId
        this.mIconColor = iconColor
    }

    companion object {
        const val TYPE_TOGGLE = 0
        const val TYPE_ACTION = 1
        const val TYPE_CHOICE = 2
        const val TYPE_SEPARATOR = 3
    }
}
