package com.zoho.shapes.editor

/**
 * Runnable that runs one of two [EditableArea] lambdas, chosen by [classId].
 */
class EditableAreaExternalSyntheticLambda1(val editableArea: EditableArea, val classId: Int) : Runnable {

    /**
     * Any classId other than zero runs the second lambda, so only 0 selects the first.
     */
    override fun run() {
        if (classId == 0) {
            EditableArea.`$r8$lambda$nEUlqZDpBTn7r_psEwFFkIXsQ3U`(editableArea)
        } else {
            EditableArea.`$r8$lambda$6TeFquBNVm7vfd9baHvE8naJw3g`(editableArea)
        }
    }
}
