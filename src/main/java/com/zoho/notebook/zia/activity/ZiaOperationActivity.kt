package com.zoho.notebook.zia.activity

import android.os.Bundle

import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.databinding.ZiaSearchBinding
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.zia.model.ZiaModel

/**
 * Shows the operations of a Zia response ("ziaModel" extra). When "validSchema" is false, an operation needs a
 * newer schema than this app handles, so the screen asks for an app update instead.
 */
class ZiaOperationActivity : BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        val binding = ZiaSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val ziaModel = intent.getSerializableExtra("ziaModel") as? ZiaModel
        val validSchema = intent.getBooleanExtra("validSchema", true)
        binding.idApiSearch.text = if (!validSchema) {
            getString(R.string.update_app_description)
        } else {
            ziaModel?.operationList.orEmpty().mapNotNull { it.operationName }.filter { it.isNotEmpty() }.joinToString("\n")
        }
    }
}
