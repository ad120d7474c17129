package com.zoho.wms.common.pex.credentials;

import com.zoho.livechat.android.messaging.wms.common.pex.credentials.PEXCredentials;
import com.zoho.wms.common.WMSAuthTypes;

/**
 * Credentials of an anonymous (guest) user connecting to the messaging server: the key is the
 * guest's id and the type is {@link WMSAuthTypes#ANNON_AUTH}, so no token is fetched.
 */
public class WMSAnnonUser extends PEXCredentials {

    public WMSAnnonUser(String key) {
        super(key, WMSAuthTypes.ANNON_AUTH);
        setUserId(key);
    }
}
