/*
 * Hosts one PassWordCardFragment in a window flagged as secure, passes the launching intent's
 * extras to it as arguments, and sends back presses through the fragment's IOnBackPressed
 * callback.
 */
package com.zoho.notebook.passwordcard

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.commit
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.utils.ThemeUtils

class PasswordCardActivity : BaseActivity(){

    /**
     * Back is handled only when the hosted fragment implements IOnBackPressed, and the activity
     * closes only if that callback returns true; otherwise the press does nothing.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container_view)
        if (fragment is IOnBackPressed){
            if ((fragment as IOnBackPressed).onBackPressed()){
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ThemeUtils.isDarkMode()){
            setTheme(R.style.AppTheme_Dark)
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.activity_password_card)
        // On recreation the fragment manager restores the existing fragment, so adding one only on
        // a fresh start avoids a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                var fragment = PassWordCardFragment()
                fragment.arguments = intent.extras
                add(R.id.fragment_container_view, fragment)
            }
        }
    }

    fun getCoordinatorView(): View{
        return findViewById<View>(R.id.snackbarPosition)
    }
}
