/*
 * Holds a favourite entry's object, resource ids, and selection and favourite flags.
 */
package com.zoho.notebook.favourite.model

class ZFavouriteModel {
    var favObject: Any? = null
    var favResourceId = 0
    var lockResourceId = 0
    var isSelected = false
    var isFavourite = false
}
