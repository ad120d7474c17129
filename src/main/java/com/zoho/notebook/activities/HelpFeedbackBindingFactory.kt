/*
 * Supplies the help screen's view binding on demand, inflating a fresh ActivityHelpFeedbackBinding
 * from the given activity's layout inflater on each call.
 */
package com.zoho.notebook.activities

import androidx.appcompat.app.AppCompatActivity

import com.zoho.notebook.databinding.ActivityHelpFeedbackBinding

class HelpFeedbackBindingFactory(private val activity: AppCompatActivity) : () -> ActivityHelpFeedbackBinding {
    override fun invoke(): ActivityHelpFeedbackBinding {
        return ActivityHelpFeedbackBinding.inflate(activity.layoutInflater)
    }
}
