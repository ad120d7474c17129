/*
 * Fetches the full remote configuration from ApiEngine and parses it as JSON. It then branches on
 * whether the text is non-empty and Validator judges the response successful. Any exception raised
 * along the way lands in the catch branch.
 */
package com.zoho.zanalytics;

import org.json.JSONObject;

class FullConfigFetchRunnable implements Runnable {

    @Override
    public void run() {
        try {
            String configJson = ApiEngine.INSTANCE.getFullConfig();
            JSONObject configObj = new JSONObject(configJson);
            if(configJson != null && !configJson.isEmpty() && Validator.INSTANCE.isSuccessfulResponse(configObj)) {
                throw null;
            }
            else {
                throw null;
            }
        }
        catch (Exception ignored){
            throw null;
        }
    }

}
