/*
 * Hands a user profile to RegisteredDeviceListActivity and turns that activity's result back into
 * a profile, using the "userResponse" extra key in both directions.
 */
package com.zoho.notebook.activityResult

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.zoho.notebook.activities.RegisteredDeviceListActivity
import com.zoho.notebook.nb_sync.sync.models.APIUserProfileResponse

class RegisterationActivityResultContract : ActivityResultContract<APIUserProfileResponse, APIUserProfileResponse?>() {

    override fun createIntent(context: Context, input: APIUserProfileResponse): Intent {
        val intent = Intent(context, RegisteredDeviceListActivity::class.java)
        // This key must match the one parseResult reads back.
        intent.putExtra("userResponse", input)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): APIUserProfileResponse? {
        // Any result code other than RESULT_OK, such as a cancel, gives null without reading the
        // intent.
        return if (resultCode == Activity.RESULT_OK){
            intent?.getSerializableExtra("userResponse") as APIUserProfileResponse

        }else null
    }
}
