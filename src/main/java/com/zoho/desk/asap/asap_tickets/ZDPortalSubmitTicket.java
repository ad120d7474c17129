/*
 * Static entry points for ticket submission that store field settings and a create-ticket callback
 * on the ChannelIconUtil singleton, then launch AddEditTicketActivity. Mode 1 is used with lists
 * of field names to show and mode 2 with PreFillTicketField lists. Each kind has a global overload
 * and one scoped to a departmentId.
 */
package com.zoho.desk.asap.asap_tickets;

import android.app.Activity;
import android.content.Intent;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.asap_tickets.activities.AddEditTicketActivity;
import com.zoho.desk.asap.asap_tickets.utils.PreFillTicketField;
import com.zoho.desk.asap.asap_tickets.utils.ChannelIconUtil;

import java.util.List;

public class ZDPortalSubmitTicket {
    /**
     * Passes mode 1 with the field-name list; the department overload below passes the same mode
     * with a departmentId.
     */
    public static void setTicketsFieldsListTobeShown(List<String> list) {
        ChannelIconUtil channelIconUtil = ChannelIconUtil.getInstance();
        channelIconUtil.applyFieldsList(list, 1);
    }
    public static void setTicketsFieldsListTobeShown(List<String> list, String departmentId) {
        ChannelIconUtil channelIconUtil = ChannelIconUtil.getInstance();
        channelIconUtil.applyDepartmentFieldsList(list, departmentId, 1);
    }
    /**
     * Passes mode 2, which these overloads pair with PreFillTicketField lists.
     */
    public static void preFillTicketFields(List<PreFillTicketField> list) {
        ChannelIconUtil channelIconUtil = ChannelIconUtil.getInstance();
        channelIconUtil.applyFieldsList(list, 2);
    }
    public static void preFillTicketFields(List<PreFillTicketField> list, String departmentId) {
        ChannelIconUtil channelIconUtil = ChannelIconUtil.getInstance();
        channelIconUtil.applyDepartmentFieldsList(list, departmentId, 2);
    }
    public static void show(Activity activity, ZDPortalCallback.CreateTicketCallback callback) {
        ChannelIconUtil channelIconUtil = ChannelIconUtil.getInstance();
        // The callback is stored on the shared instance before launch, and show(activity) without
        // a callback leaves any callback stored earlier in place.
        channelIconUtil.createTicketCallback = callback;
        startSubmitTicket(activity);
    }
    public static void show(Activity activity) {
        startSubmitTicket(activity);
    }
    private static void startSubmitTicket(Activity activity) {
        ChannelIconUtil channelIconUtil = ChannelIconUtil.getInstance();
        // When submission is disabled, nothing is launched and the caller gets no signal.
        if (channelIconUtil.isSubmitTicketEnabled()) {
            // The intent targets the application context, but it is started from the given
            // activity.
            Intent intent = new Intent(activity.getApplicationContext(), AddEditTicketActivity.class);
            activity.startActivity(intent);
        }

    }
}
