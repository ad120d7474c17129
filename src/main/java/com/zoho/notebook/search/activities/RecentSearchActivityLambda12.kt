/*
 * Adapts a LinearLayout into a no-argument callback that expands or collapses it, as chosen by the
 * id given at construction.
 */
package com.zoho.notebook.search.activities

import android.widget.LinearLayout

class RecentSearchActivityLambda12 : Function0<Any?> {
    // Selects which callback this instance forwards to
    val classId: Int
    val layout: LinearLayout
    constructor(layout: LinearLayout, id: Int) {
        this.classId = id
        this.layout = layout
        
        }
    override fun invoke(): Any? {
        return when (classId) {
            0 -> RecentSearchActivity.expandLayout(layout)
            else -> RecentSearchActivity.collapseLayout(layout)
        }
    }
    }
