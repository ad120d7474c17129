package com.obvotec.viewmodel

class TextFileImportResult(
    @JvmField val errorCode: Int?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFileImportResult) return false
        // Only the error code is compared, so two results with null codes are always equal.
        return errorCode == other.errorCode
    }

    // The result always reports success as false, so it enters the hash as a constant.
    override fun hashCode(): Int = false.hashCode() * 31 + (errorCode?.hashCode() ?: 0)

    override fun toString(): String = "TextFileImportResult(success=false, errorCode=$errorCode)"
}
