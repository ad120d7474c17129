package com.zoho.livechat.android.constants;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.HttpUrl;

/**
 * Hosts of the SalesIQ servers for the data center of the app's keys.
 */
public class UrlUtil {

    public enum DataCenter {
        US("salesiq.zoho.com", "img.zohostatic.com"),
        EU("salesiq.zoho.eu", "img.zohostatic.eu"),
        CN("salesiq.zoho.com.cn", "img.zohostatic.com.cn"),
        IN("salesiq.zoho.in", "img.zohostatic.in"),
        AU("salesiq.zoho.com.au", "img.zohostatic.com.au"),
        JP("salesiq.zoho.jp", "img.zohostatic.jp"),
        CA("salesiq.zohocloud.ca", "img.zohostatic.ca"),
        SA("salesiq.zoho.sa", "img.zohostatic.sa"),
        UAE("salesiq.zoho.ae", "img.zohostatic.ae");

        private final String serverDomain;
        private final String staticDomain;

        DataCenter(String serverDomain, String staticDomain) {
            this.serverDomain = serverDomain;
            this.staticDomain = staticDomain;
        }
    }

    private static DataCenter dataCenter = DataCenter.US;

    /**
     * A server of the SDK other than its data center's, such as one on this machine; null for the
     * data center's.
     */
    private static String serviceUrl = null;

    public static void setDataCenter(DataCenter center) {
        if (center != null) {
            dataCenter = center;
        }
    }

    public static String getServerDomain() {
        return dataCenter.serverDomain;
    }

    public static void setServiceUrl(String url) {
        serviceUrl = url;
    }

    public static String getServiceUrl() {
        return serviceUrl != null ? serviceUrl : "https://" + getServerDomain();
    }

    /**
     * The picture of an operator, or of a bot, by its image key or user id.
     */
    public static String getOperatorImageUrl(String operatorId, boolean isBot) {
        if (operatorId == null) {
            return null;
        }
        String path = isBot ? "/visitor/v2/%1$s/bots/%2$s/image" : "/visitor/v2/%1$s/operators/%2$s/image";
        return getServiceUrl() + String.format(path, LiveChatUtil.getScreenName(), operatorId);
    }

    /**
     * Opens the url with the SDK's headers; only https urls, or those of the server the SDK is
     * pointed at, are opened.
     */
    public static HttpURLConnection openConnectionSecurely(HttpUrl.Builder urlBuilder) throws IOException {
        URL url = urlBuilder.build().url();
        if (!"https".equalsIgnoreCase(url.getProtocol()) && (serviceUrl == null || !url.toString().startsWith(serviceUrl))) {
            throw new IOException("Insecure url " + url);
        }
        return LiveChatUtil.getCommonHeaders((HttpURLConnection) url.openConnection());
    }
}
