/*
 * Builds an APIVersionResponse from the code, message and status keys. It then hands the versions
 * element to the context with the APIVersion[] type and stores the array that comes back.
 */
package com.zoho.notebook.sync.converter;

import com.google.a.j;
import com.google.a.k;
import com.google.a.l;
import com.google.a.o;
import com.google.a.p;
import com.zoho.notebook.sync.models.APIVersion;
import com.zoho.notebook.sync.models.APIVersionResponse;

import java.lang.reflect.Type;

public class VersionResponseDeserializer implements k<APIVersionResponse> {

    @Override
    public APIVersionResponse deserialize(l json, Type typeOfT, j context) throws p {
        APIVersionResponse versionResponse = new APIVersionResponse();
        o jsonObject = json.l();
        // code is read without a key check here, unlike the other response deserializers, which
        // set it only when the key is present.
        versionResponse.setCode(jsonObject.b("code").f());
        versionResponse.setMessage(jsonObject.b("message").c());
        versionResponse.setStatus(jsonObject.b("status").c());
        APIVersion[] versions = context.a(jsonObject.b("versions"), APIVersion[].class);
        versionResponse.setApiVersions(versions);
        return versionResponse;
    }
}
