/*
 * Wraps a no-argument action over TranslateParams and a FragmentManager. A classId of 0 calls
 * translationLambda5, and any other value calls translationLambda6 with the same two arguments.
 */
package com.zoho.notebook.views

class TranslationViewLambda4(
    private val params: com.zoho.notebook.activities.TranslateParams,
    private val manager: androidx.fragment.app.FragmentManager,
    private val classId: Int
) :
    Function0<Any?> {
  override fun invoke(): Any? {
    return when (classId) {
        0 ->
            com.zoho.notebook.views.translationLambda5(
                params,
                manager
            )
        else -> com.zoho.notebook.views.translationLambda6(
            params,
            manager
          )
    }
  }
}
