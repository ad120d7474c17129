// Stand-in for the Zia assistant SDK core (com.zoho.zia.Zia): there is no assistant server here. init keeps the
// context, skill name, org id and handler and reports OK to the handler (nothing is fetched); openChat/openVoice
// tell the user with a Toast that the assistant is not available (the SDK's chat and call screens are not in the
// build). Only the members the app's ZIAIntegrationUtils calls.
package com.zoho.zia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zoho.zia.handlers.ZiaHandler;
import com.zoho.zia.networking.ZiaResponse;

public class Zia {

    /** Receives one result of an SDK request. */
    public interface ResultHandler<T> {
        void onResult(T result);
    }

    private static Context context;
    private static String skillName;
    private static String orgId;
    private static ZiaHandler handler;

    public static void init(Context appContext, String skill, String org, ZiaHandler ziaHandler) {
        context = appContext == null ? null : appContext.getApplicationContext();
        skillName = skill;
        orgId = org;
        handler = ziaHandler;
        if (ziaHandler != null) {
            new Handler(Looper.getMainLooper()).post(() -> ziaHandler.didZiaInitialized(ZiaResponse.Code.OK));
        }
    }

    public static void openChat() {
        tellUnavailable(R.string.zia_sdk_chat_unavailable);
    }

    public static void openVoice() {
        tellUnavailable(R.string.zia_sdk_voice_unavailable);
    }

    private static void tellUnavailable(int messageId) {
        Context ctx = context;
        if (ctx == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(ctx, ctx.getString(messageId), Toast.LENGTH_SHORT).show());
    }
}
