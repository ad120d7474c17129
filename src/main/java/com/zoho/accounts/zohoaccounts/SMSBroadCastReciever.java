/*
 * Watches incoming SMS broadcasts for a seven-digit verification code and passes the first one
 * found to the static OtpListener. Nothing is read unless a listener is registered and, on Android
 * 6.0 and later, both RECEIVE_SMS and READ_SMS are granted.
 */
package com.zoho.accounts.zohoaccounts;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSBroadCastReciever extends BroadcastReceiver {

    /**
     * Static, so whichever component set it last receives the codes; null turns processing off.
     */
    public static OtpListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_DENIED || context.checkSelfPermission(Manifest.permission.READ_SMS) == PackageManager.PERMISSION_DENIED) {
                return;
            }
        }

        if(listener != null){
            Bundle bundle = intent.getExtras();
            if(bundle != null) {
                try {
                    // Each entry in the "pdus" extra is one raw PDU of the incoming message. A
                    // missing or malformed extra ends up in the catch and is logged.
                    Object[] pdus = (Object[]) bundle.get("pdus");

                    for (Object pdu : pdus) {
                        SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdu);
                        sms.getDisplayOriginatingAddress();
                        String message = sms.getDisplayMessageBody();
                        // Requires seven digits, a single space and the fixed phrase. For "Use
                        // 4821937 is your Zoho Verification Code." the match starts at the first
                        // digit and yields "4821937".
                        String messageRegex = "\\d{7} (is your Zoho Verification Code.)";
                        Pattern p = Pattern.compile(messageRegex);
                        Matcher matcher = p.matcher(message);
                        if (matcher.find()) {
                            // Takes the seven characters where the match starts, so the code may
                            // appear anywhere in the message.
                            String otp = message.substring(matcher.start(), matcher.start() + 7);
                            listener.onOtpReceived(otp);
                            // Stops after the first matching part, so later PDUs are ignored.
                            break;
                        }
                    }
                }catch (Exception e){
                    LogUtil.sendLogs(e,context);
                }
            }
        }
    }
}
