/*
 * Carries a board's color as a nullable string that stays null until assigned.
 */
package com.zoho.notebook.nb_sync.sync.models

class APIBoardResource{
    var color: String? = null
}
