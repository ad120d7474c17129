/*
 * Mutable state for one grid item; every property starts as empty, zero, false or null.
 */
package com.zoho.notebook.models

class ZGridItemModel {
    var title = ""
    var favResourceId = 0
    var lockResourceId = 0
    var isShowTitle = false
    var isShowNGTitle = false
    var isSelected = false
    var favObject: Any? = null
    var isFavourite = false
    var isLoading = false
}
