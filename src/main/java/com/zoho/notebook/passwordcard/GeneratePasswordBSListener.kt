/*
 * Callback that receives the password string once the user confirms it.
 */
package com.zoho.notebook.passwordcard

interface GeneratePasswordBSListener {
    fun onPasswordGenerated(password: String)
}
