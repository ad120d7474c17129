/*
 * Builds an APIUserAccountStatusResponse from one JSON object node. The code,
 * unconfirmed_user_expiry_time and account_active keys are each copied only inside a check on the
 * key name, so an absent key leaves that field as the new object holds it. The expiry text becomes
 * a Date through DateUtils.convertRemoteDateStringToDate.
 */
package com.zoho.notebook.sync.converter;

import com.google.a.j;
import com.google.a.k;
import com.google.a.l;
import com.google.a.o;
import com.google.a.p;
import com.zoho.notebook.sync.models.APIUserAccountStatusResponse;
import com.zoho.notebook.utils.DateUtils;

import java.lang.reflect.Type;

public class UserAccountStatusDeserializer implements k<APIUserAccountStatusResponse> {

    @Override
    public APIUserAccountStatusResponse deserialize(l json, Type typeOfT, j context) throws p {
        APIUserAccountStatusResponse response = new APIUserAccountStatusResponse();
        o object = json.l();
        if (object.a("code")) {
            response.setCode(object.b("code").f());
        }
        // message and status sit outside any key check, unlike the optional fields around them.
        response.setMessage(object.b("message").c());
        response.setStatus(object.b("status").c());
        if (object.a("unconfirmed_user_expiry_time")) {
            response.setUnconfirmed_user_expiry_time(DateUtils.convertRemoteDateStringToDate(object.b("unconfirmed_user_expiry_time").c()));
        }

        if (object.a("account_active")) {
            response.setAccount_active(object.b("account_active").g());
        }
        return response;
    }
}
