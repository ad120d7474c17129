/*
 * Skip rule that drops ten names, including hashed_password, old_password and both salts. Of
 * APIUserPasswordResponse's fields, only current_password and is_app_locked are left, and no class
 * is skipped.
 */
package com.zoho.notebook.sync.helper;

import com.google.a.b_2;
import com.google.a.c_2;

public class APIUpdatePasswordSettingsExcludeStrategy implements b_2 {
    @Override
    public boolean shouldSkipField(c_2 f) {
        return f.a().equals("code") || f.a().equals("status") || f.a().equals("message") || f.a().equals("old_password")
                ||  f.a().equals("hashed_password") || f.a().equals("user_salt") || f.a().equals("server_salt")
                || f.a().equals("hint") || f.a().equals("password_type") ||  f.a().equals("is_enabled");
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
