/*
 * IAMRequest subclass whose protected constructor passes zero and nulls, including a null future,
 * to the superclass, and whose response delivery does nothing.
 */
package com.zoho.accounts.zohoaccounts.networking;

public class IAMSyncRequest extends IAMRequest {
    @Override
    public void deliverIAMResponse(IAMResponse iamResponse) {

    }

    protected IAMSyncRequest(){
        super(0,null,null,null,(byte[]) null,(com.android.volley.toolbox.RequestFuture<IAMResponse>) null);
    }
}
