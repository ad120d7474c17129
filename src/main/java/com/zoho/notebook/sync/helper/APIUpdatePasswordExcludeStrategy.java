/*
 * Skip rule with the create-password list minus old_password, so six names are dropped. Against
 * APIUserPasswordResponse's fields, old_password now passes along with user_salt, hashed_password,
 * hint, password_type and is_app_locked.
 */
package com.zoho.notebook.sync.helper;

import com.google.a.b_2;
import com.google.a.c_2;

public class APIUpdatePasswordExcludeStrategy implements b_2 {
    @Override
    public boolean shouldSkipField(c_2 f) {
        return f.a().equals("code") || f.a().equals("status") || f.a().equals("server_salt")
                    || f.a().equals("is_enabled") || f.a().equals("current_password") || f.a().equals("message");
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
