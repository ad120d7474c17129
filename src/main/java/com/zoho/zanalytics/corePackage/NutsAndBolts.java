/*
 * Shared definitions for the core package: the checked exception that reports start-up and
 * metadata failures, and the string keys of the config map. Several keys also name Android string
 * resources that Engine reads through Gasoline, such as zanal_config_api_token and
 * zanal_config_mode, so renaming one changes which resource the app must define.
 */
package com.zoho.zanalytics.corePackage;

class NutsAndBolts {

    public static class EngineFailure extends Exception {
        EngineFailure(String msg) {
            super(msg);
        }
    }

    public static class Config {
        static final String APP_NAME = "app_name",
                APP_API_TOKEN = "zanal_config_api_token",
                APP_MODE = "zanal_config_mode",
                APP_BASE_URL = "zanal_config_baseurl",
                APP_IDENTIFIER = "zanal_config_appid",
                APP_VERSION_NAME = "version_name",
                APP_VERSION_CODE = "release_version",
                APP_COUNTRY = "country",
                APP_ANDROID_VERSION = "os_version",
                APP_DEVICE_NAME = "device_name",
                APP_SHOW_LOGS = "zanal_config_show_logs",
                APP_ALLOW_BG_SYNC = "zanal_config_sync_adapter",
                APP_DEVICE_UUID = "device_udid",
                APP_SERVICE_PROVIDER = "service_provider",
                APP_TIME_ZONE = "time_zone";
    }

    public NutsAndBolts() {
    }

}
