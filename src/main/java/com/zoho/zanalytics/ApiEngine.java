/*
 * Builds and sends the analytics SDK's HTTP requests through one enum instance. Each method fills
 * a header map and a query-parameter map, mostly through ApiUtils' common headers and params, plus
 * identity for per-user uploads. It appends them to ApiUtils.getBaseUrl() and an endpoint path,
 * and picks a JSON, file, image or empty body. Everything then goes to
 * Singleton.engine.networkStack.performRequestWithHeader with the overridden user agent. Every
 * method except sendRateUsStats returns the response string as received. Device info comes from
 * the DInfo passed in or from DInfoProcessor's shared state.
 */
package com.zoho.zanalytics;

import android.graphics.Bitmap;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

enum ApiEngine {
    INSTANCE;

    /**
     * Unlike the other methods, sends only the API token in the "zak" header, with no common
     * headers or params and no body.
     */
    public String getAPIsToTrack() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("zak", Singleton.engine.getApiToken());
        String url = ApiUtils.getBaseUrl() + "api/janalytic/apiconfig/get";
        return Singleton.engine.networkStack.performRequestWithHeader(url, "POST", null, headers, Singleton.engine.overridedUserAgent);
    }

    public String getCriteriaForRateUs() {
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        ApiUtils.addCommonHeaders(headers);
        ApiUtils.addCommonParams(params);
        JSONRequest requestBody = null;
        // If the device JSON fails the "deviceBody" check, requestBody stays null and the POST
        // goes out with no body. getDInfoJson() is called twice, once to validate and once to
        // build the body.
        if (Validator.INSTANCE.validate("deviceBody", DInfoProcessor.getDInfoJson().toString())) {
            requestBody = new JSONRequest(DInfoProcessor.getDInfoJson().toString());
        }
        // The URL ends in "?" so the output of getCommonParams follows directly as the query
        // string.
        String url = ApiUtils.getBaseUrl() + "api/janalytic/v3/" + "rateus/getorcriteriawithmode?";
        url += ApiUtils.getCommonParams(params);
        return Singleton.engine.networkStack.performRequestWithHeader(url, "POST", requestBody, headers, Singleton.engine.overridedUserAgent);
    }

    public String getCrossPromotionApps(){
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        ApiUtils.addCommonHeaders(headers);
        headers.put("sdk", "true");
        ApiUtils.addCommonParams(params);
        // The fixed "os=android&" comes before the common params, and this GET is the only request
        // here that adds the "sdk" header.
        String url = ApiUtils.getBaseUrl() + "sdk/api/apptics/v1/getcrosspromomapping?os=android&" + ApiUtils.getCommonParams(params);
        return Singleton.engine.networkStack.performRequestWithHeader(url, "GET", null, headers, Singleton.engine.overridedUserAgent);
    }

    public String getFullConfig(){
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        ApiUtils.addCommonHeaders(headers);
        ApiUtils.addCommonParams(params);
        DInfo dInfoObj = DInfoProcessor.dInfoObj;
        // deviceid is added only when the shared DInfoProcessor.dInfoObj and its jpId both exist;
        // otherwise the request carries no device id.
        if (dInfoObj != null && dInfoObj.jpId != null)
            params.put("deviceid", dInfoObj.jpId);
        String url = ApiUtils.getBaseUrl() + "api/janalytic/v3/" + "remoteconfig/getapi?";
        url += ApiUtils.getCommonParams(params);
        // os=Android is appended after the common params rather than placed in the params map.
        url += "&os=Android";
        return Singleton.engine.networkStack.performRequestWithHeader(url, "POST", null, headers, Singleton.engine.overridedUserAgent);
    }

    public String registerDevice() {
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        ApiUtils.addCommonHeaders(headers);
        ApiUtils.addCommonParams(params);
        // Unlike getCriteriaForRateUs, the device JSON is sent without passing the "deviceBody"
        // check first.
        JSONRequest requestBody = new JSONRequest(DInfoProcessor.getDInfoJson().toString());
        String url = ApiUtils.getBaseUrl() + "api/janalytic/v3/" + "regdevice?";
        url += ApiUtils.getCommonParams(params);
        return Singleton.engine.networkStack.performRequestWithHeader(url, "POST", requestBody, headers, Singleton.engine.overridedUserAgent);
    }

    public String sendAPIs(JSONArray apiBody, DInfo deviceInfo, UInfo userInfo) throws Exception {
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        ApiUtils.addCommonHeaders(headers);
        ApiUtils.addCommonParams(params);
        // Runs before getCommonParams builds the query, so anything it puts into params reaches
        // the URL.
        ApiUtils.addIdentity(headers, params, deviceInfo, userInfo);
        JSONObject jsonObject = new JSONObject();
        // Validation looks at deviceInfo.toString(), but the body gets deviceInfo.getJson(). When
        // validation fails, the body holds only "apis".
        if (Validator.INSTANCE.validate("deviceBody", deviceInfo.toString())) {
            jsonObject.put("deviceinfo", deviceInfo.getJson());
        }
        jsonObject.put("apis", apiBody);
        JSONRequest requestBody = new JSONRequest(jsonObject.toString());
        String url = ApiUtils.getBaseUrl() + "api/janalytic/v3/" + "addapis?";
        url += ApiUtils.getCommonParams(params);
        return Singleton.engine.networkStack.performRequestWithHeader(url, "POST", requestBody, headers, Singleton.engine.overridedUserAgent);
    }

    public String sendAttachment(String feedId, Bitmap bitmap) {
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        ApiUtils.addCommonHeaders(headers);
        // No common params here; the query is built by hand. For example, feedId "42" gives base +
        // "api/janalytic/v3/attachment?&feedid=42".
        params.put("feedid", feedId);
        ImageRequest requestBody = new ImageRequest("attachment", bitmap);
        String url = ApiUtils.getBaseUrl() + "api/janalytic/v3/" + "attachment?&";
        url += "feedid";
        url += "=";
        url += params.get("feedid");
        return Singleton.engine.networkStack.performRequestWithHeader(url, "POST", requestBody, headers, Singleton.engine.overridedUserAgent);
    }

    public String sendCrash(String fileName, String crashInfo, DInfo deviceInfo, UInfo userInfo) throws Exception {
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        ApiUtils.addCommonHeaders(headers);
        ApiUtils.addCommonParams(params);
        ApiUtils.addIdentity(headers, params, deviceInfo, userInfo);
        Validator validator = Validator.INSTANCE;
        // isMamEncrypted=false is sent only when tracking is not anonymous, the user has no jpId
        // and an emailId is present.
        if (!validator.isTrackingAnonymous(userInfo) && userInfo.jpId == null && userInfo.emailId != null){
            headers.put("isMamEncrypted", "false");
        }
        params.put("crashinfo", crashInfo);
        // Pairs the upload name "crashFile.txt" with the given fileName as the request body.
        FileRequest requestBody = new FileRequest("crashFile.txt", fileName);
        String url = ApiUtils.getBaseUrl() + "api/janalytic/v3/" + "addandroidcrash?";
        url += ApiUtils.getCommonParams(params);
        // crashinfo is appended URL-encoded as UTF-8, so "a b&c" becomes "a+b%26c" and cannot
        // break the query.
        url = url + "&crashinfo=" + URLEncoder.encode(params.get("crashinfo"), "utf-8");
        return Singleton.engine.networkStack.performRequestWithHeader(url, "POST", requestBody, headers, Singleton.engine.overridedUserAgent);
    }

    public String sendCrossPromotionStats(String crossId) throws Exception {
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        ApiUtils.addCommonHeaders(headers);
        ApiUtils.addCommonParams(params);
        DInfo dInfoObj = DInfoProcessor.dInfoObj;
        if (dInfoObj != null && dInfoObj.jpId != null)
            params.put("deviceid", dInfoObj.jpId);
        // requestBody stays null, and the POST has no body, when the device JSON fails validation.
        JSONObject deviceBody = new JSONObject();
        JSONRequest requestBody = null;
        if (Validator.INSTANCE.validate("deviceBody", DInfoProcessor.getDInfoJson().toString())) {
            deviceBody.put("deviceinfo", DInfoProcessor.getDInfoJson());
            requestBody = new JSONRequest(deviceBody.toString());
        }
        Validator validator = Validator.INSTANCE;
        // The "mam" header carries the user's email only when tracking isn't anonymous, the email
        // is non-empty and it passes the "mam" check.
        if (!validator.isTrackingAnonymous(UInfoProcessor.getUInfo())) {
            String emailId = UInfoProcessor.getUInfo().emailId;
            if (emailId != null && !emailId.isEmpty()) {
                if (Validator.INSTANCE.validate("mam", emailId)) {
                    headers.put("mam", emailId);
                }
            }
        }
        // crossId goes into the query as given, followed by "&" and the common params, e.g.
        // crossId "7" gives "...addcrosspromostats?crosspromoid=7&" plus the common params.
        String url = ApiUtils.getBaseUrl() + "api/janalytic/v3/" + "addcrosspromostats?crosspromoid=" + crossId + "&";
        url += ApiUtils.getCommonParams(params);
        return Singleton.engine.networkStack.performRequestWithHeader(url, "POST", requestBody, headers, Singleton.engine.overridedUserAgent);
    }

    public String sendEvents(JSONArray eventBody, DInfo deviceInfo, UInfo userInfo) throws Exception {
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        ApiUtils.addCommonHeaders(headers);
        ApiUtils.addCommonParams(params);
        ApiUtils.addIdentity(headers, params, deviceInfo, userInfo);
        JSONObject jsonObject = new JSONObject();
        if (Validator.INSTANCE.validate("deviceBody", deviceInfo.toString())) {
            jsonObject.put("deviceinfo", deviceInfo.getJson());
        }
        jsonObject.put("events", eventBody);
        JSONRequest requestBody = new JSONRequest(jsonObject.toString());
        String url = ApiUtils.getBaseUrl() + "api/janalytic/v3/" + "addevents?";
        url += ApiUtils.getCommonParams(params);
        return Singleton.engine.networkStack.performRequestWithHeader(url, "POST", requestBody, headers, Singleton.engine.overridedUserAgent);
    }

    /**
     * Returns nothing; the server response is dropped.
     */
    public void sendRateUsStats(int source, int action, int impress, long criteriaId) throws Exception {
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        ApiUtils.addCommonHeaders(headers);
        ApiUtils.addCommonParams(params);
        params.put("source", String.valueOf(source));
        params.put("action", String.valueOf(action));
        params.put("impression", String.valueOf(impress));
        params.put("criteriaid", String.valueOf(criteriaId));
        DInfo dInfoObj = DInfoProcessor.dInfoObj;
        if (dInfoObj != null && dInfoObj.jpId != null)
            params.put("deviceid", dInfoObj.jpId);
        JSONObject deviceBody = new JSONObject();
        JSONRequest requestBody = null;
        // Unlike sendCrossPromotionStats, a body is always sent here: deviceinfo only when valid,
        // sessioninfo always.
        if (Validator.INSTANCE.validate("deviceBody", DInfoProcessor.getDInfoJson().toString())) {
            deviceBody.put("deviceinfo", DInfoProcessor.getDInfoJson());
        }
        JSONObject infoJson = new JSONObject();
        // The screen name is the canonical class name of the current activity, or "" when there is
        // none.
        infoJson.put("screenname",Singleton.engine.getActivity() != null ? Singleton.engine.getActivity().getClass().getCanonicalName() : "");
        infoJson.put("sessionstarttime", BasicInfo.getSessionStartTime());
        infoJson.put("edge", Utils.getEdgeStatus());
        infoJson.put("orientation", Utils.getOrientation());
        deviceBody.put("sessioninfo",infoJson);
        requestBody = new JSONRequest(deviceBody.toString());
        Validator validator = Validator.INSTANCE;
        if (!validator.isTrackingAnonymous(UInfoProcessor.getUInfo())) {
            String emailId = UInfoProcessor.getUInfo().emailId;
            if (emailId != null && !emailId.isEmpty()) {
                if (Validator.INSTANCE.validate("mam", emailId)) {
                    headers.put("mam", emailId);
                }
            }
        }
        StringBuilder urlBuider = new StringBuilder();
        urlBuider.append(ApiUtils.getBaseUrl()).append("api/janalytic/v3/").append("rateus/new/popup/action?");
        // The four stats are appended by hand after the common params, e.g. source 1, action 2,
        // impress 0, criteriaId 5 end the URL with "&source=1&action=2&impression=0&criteriaid=5".
        urlBuider.append(ApiUtils.getCommonParams(params)).append("&");
        urlBuider.append("source").append("=").append(params.get("source")).append("&");
        urlBuider.append("action").append("=").append(params.get("action")).append("&");
        urlBuider.append("impression").append("=").append(params.get("impression")).append("&");
        urlBuider.append("criteriaid").append("=").append(params.get("criteriaid"));
        String url = urlBuider.toString();
        Singleton.engine.networkStack.performRequestWithHeader(url, "POST", requestBody, headers, Singleton.engine.overridedUserAgent);
    }

    public String sendScreens(JSONArray screenBody, DInfo deviceInfo, UInfo userInfo) throws Exception {
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        ApiUtils.addCommonHeaders(headers);
        ApiUtils.addCommonParams(params);
        ApiUtils.addIdentity(headers, params, deviceInfo, userInfo);
        JSONObject jsonObject = new JSONObject();
        if (Validator.INSTANCE.validate("deviceBody", deviceInfo.toString())) {
            jsonObject.put("deviceinfo", deviceInfo.getJson());
        }
        jsonObject.put("screenviews", screenBody);
        JSONRequest requestBody = new JSONRequest(jsonObject.toString());
        String url = ApiUtils.getBaseUrl() + "api/janalytic/v3/" + "addscreens?";
        url += ApiUtils.getCommonParams(params);
        return Singleton.engine.networkStack.performRequestWithHeader(url, "POST", requestBody, headers, Singleton.engine.overridedUserAgent);
    }

    public String sendSessions(JSONArray sessionBody, DInfo deviceInfo, UInfo userInfo) throws Exception {
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        ApiUtils.addCommonHeaders(headers);
        ApiUtils.addCommonParams(params);
        ApiUtils.addIdentity(headers, params, deviceInfo, userInfo);
        JSONObject jsonObject = new JSONObject();
        if (Validator.INSTANCE.validate("deviceBody", deviceInfo.toString())) {
            jsonObject.put("deviceinfo", deviceInfo.getJson());
        }
        jsonObject.put("sessions", sessionBody);
        JSONRequest requestBody = new JSONRequest(jsonObject.toString());
        String url = ApiUtils.getBaseUrl() + "api/janalytic/v3/" + "addsessions?";
        url += ApiUtils.getCommonParams(params);
        return Singleton.engine.networkStack.performRequestWithHeader(url, "POST", requestBody, headers, Singleton.engine.overridedUserAgent);
    }

    public String sendTicket(Ticket ticket, DInfo deviceInfo, UInfo userInfo) throws Exception {
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> files = new HashMap<>();
        ApiUtils.addCommonHeaders(headers);
        ApiUtils.addCommonParams(params);
        // Unlike the other upload methods, identity here goes through
        // addIdentityWithoutAnonymousCheck instead of addIdentity.
        ApiUtils.addIdentityWithoutAnonymousCheck(headers, params, deviceInfo, userInfo);
        String guestID = ticket.guestID;
        // guestmam is sent only when the ticket has a guest ID.
        if (guestID != null) {
            headers.put("guestmam", guestID);
        }
        params.put("feedinfo", ticket.toString());
        files.put("logfile.txt", ticket.logs);
        files.put("dyninfo.txt", ticket.dynInfo);
        // The URL becomes base + "addfeedback?&" + common params + "&feedinfo=" + the URL-encoded
        // ticket.toString().
        String url = ApiUtils.getBaseUrl() + "api/janalytic/v3/" + "addfeedback?&";
        url += ApiUtils.getCommonParams(params);
        url += "&";
        url += "feedinfo";
        url += "=";
        url += URLEncoder.encode(params.get("feedinfo"), "utf-8");
        // The two FileRequests are rebuilt from the files map in a fixed order, log file first,
        // then dyninfo, and sent through the list overload.
        ArrayList<FileRequest> fileList = new ArrayList<>();
        fileList.add(new FileRequest("logfile.txt", files.get("logfile.txt")));
        fileList.add(new FileRequest("dyninfo.txt", files.get("dyninfo.txt")));
        return Singleton.engine.networkStack.performRequestWithHeader(url, "POST", fileList, headers, Singleton.engine.overridedUserAgent);
    }

    /**
     * Same request as registerDevice, posted to the "updatedevice" endpoint instead.
     */
    public String updateDevice() {
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        ApiUtils.addCommonHeaders(headers);
        ApiUtils.addCommonParams(params);
        JSONRequest requestBody = new JSONRequest(DInfoProcessor.getDInfoJson().toString());
        String url = ApiUtils.getBaseUrl() + "api/janalytic/v3/" + "updatedevice?";
        url += ApiUtils.getCommonParams(params);
        return Singleton.engine.networkStack.performRequestWithHeader(url, "POST", requestBody, headers, Singleton.engine.overridedUserAgent);
    }
}
