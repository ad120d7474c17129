/*
 * Wraps a ZNoteUseCase as a no-argument function: invoking it calls runFirst when classId is 0 and
 * runSecond for any other value.
 */
package com.zoho.notebook.usecase

class ZNoteUseCaseExternalSyntheticLambda0(
    val useCase: ZNoteUseCase,
    val classId: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                ZNoteUseCase.runFirst(useCase)
            }
            else -> {
                ZNoteUseCase.runSecond(useCase)
            }
        }
    }
}
