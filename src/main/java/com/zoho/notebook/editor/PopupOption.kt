package com.zoho.notebook.editor

/**
 * One row of the editor's option popups: the caption shown and the id reported when it is tapped.
 */
class PopupOption {
    private var optionCaption: String = ""
    private var optionId: Int = 0

    fun getOptionCaption(): String = optionCaption

    fun setOptionCaption(caption: String) {
        optionCaption = caption
    }

    fun getOptionId(): Int = optionId

    fun setOptionId(id: Int) {
        optionId = id
    }
}
