/*
 * Builds an APIUserStorageResponse from a JSON object. message and status are read directly, while
 * code, docs_used_space and docs_allowed_space are copied only inside a check on their key, so a
 * reply without usage figures still yields a response.
 */
package com.zoho.notebook.sync.converter;

import com.google.a.j;
import com.google.a.k;
import com.google.a.l;
import com.google.a.o;
import com.google.a.p;
import com.zoho.notebook.sync.models.APIUserStorageResponse;

import java.lang.reflect.Type;

public class UserStorageDeserializer implements k<APIUserStorageResponse> {

    @Override
    public APIUserStorageResponse deserialize(l json, Type typeOfT, j context) throws p {
        APIUserStorageResponse response = new APIUserStorageResponse();
        o object = json.l();
        if (object.a("code")) {
            response.setCode(object.b("code").f());
        }
        response.setMessage(object.b("message").c());
        response.setStatus(object.b("status").c());
        // Used and allowed space are set independently, so either can be present without the
        // other.
        if (object.a("docs_used_space")) {
            response.setDocs_used_space(object.b("docs_used_space").e());
        }
        if (object.a("docs_allowed_space")) {
            response.setDocs_allowed_space(object.b("docs_allowed_space").e());
        }
        return response;
    }
}
