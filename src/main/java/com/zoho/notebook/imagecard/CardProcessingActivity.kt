/*
 * Displays the image stored at the path in the launching intent's "filePath" extra, and finishes
 * when a later intent delivered to this same instance carries "EXIT" set to true.
 */
package com.zoho.notebook.imagecard

import android.content.Intent
import android.os.Bundle
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.databinding.CardProcessLayoutBinding
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils

class CardProcessingActivity: BaseActivity() {

    /**
     * Created on first use; setContentView and the image load both read this one instance, so they
     * address the same view tree.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CardProcessLayoutBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseActivity>.onCreate(savedInstanceState)
        setContentView(binding.root)
        Log.d("Notes","Create Called")

        val storageUtils =  StorageUtils.getInstance()
        binding.imageView.setImageBitmap(storageUtils.getImageFromPath(intent?.getStringExtra("filePath")))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d("Notes","new Intent Called")
        // Other extras on a new intent, including a new "filePath", leave the displayed image
        // unchanged.
        if(intent.getBooleanExtra("EXIT",false))
            this.finish()

    }

}
