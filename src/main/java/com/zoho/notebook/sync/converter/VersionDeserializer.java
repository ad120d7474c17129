/*
 * Maps one version entry to APIVersion: size, version and notes are copied as text, and
 * created_time becomes a Date through DateUtils.convertRemoteDateStringToDate.
 */
package com.zoho.notebook.sync.converter;

import com.google.a.j;
import com.google.a.k;
import com.google.a.l;
import com.google.a.o;
import com.google.a.p;
import com.zoho.notebook.sync.models.APIVersion;
import com.zoho.notebook.utils.DateUtils;

import java.lang.reflect.Type;
import java.util.Date;

public class VersionDeserializer implements k<APIVersion> {

    @Override
    public APIVersion deserialize(l json, Type typeOfT, j context) throws p {
        APIVersion version = new APIVersion();
        o jsonObject = json.l();
        // Unlike the profile and status deserializers, none of the four keys here sits inside a
        // key check.
        version.setSize(jsonObject.b("size").c());
        version.setVersion(jsonObject.b("version").c());
        Date createdTime = DateUtils.convertRemoteDateStringToDate(jsonObject.b("created_time").c());
        version.setCreatedDate(createdTime);
        version.setNotes(jsonObject.b("notes").c());
        return version;
    }
}
