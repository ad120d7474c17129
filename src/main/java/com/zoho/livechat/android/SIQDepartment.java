/*
 * Immutable value object describing one department: every field is public and final, set once by
 * either constructor, and the short constructor fills in the extra fields with defaults.
 */
package com.zoho.livechat.android;

import com.zoho.livechat.android.modules.conversations.models.CommunicationMode;

/**
 * A department of the brand as the public API reports it.
 */
public class SIQDepartment {
    public final String id;
    public final String name;
    public final boolean available;
    public final String displayName;
    public final boolean engaged;
    public final long queueSize;
    public final long currentQueueSize;
    public final CommunicationMode communicationMode;

    public SIQDepartment(String id, String name, boolean available) {
        // The remaining fields get defaults: the display name repeats the name, engaged is false,
        // both queue sizes are -1 and the communication mode is null.
        this(id, name, available, name, false, -1L, -1L, null);
    }

    public SIQDepartment(String id, String name, boolean available, String displayName, boolean engaged, long queueSize, long currentQueueSize, CommunicationMode communicationMode) {
        this.id = id;
        this.name = name;
        this.available = available;
        this.displayName = displayName;
        this.engaged = engaged;
        this.queueSize = queueSize;
        this.currentQueueSize = currentQueueSize;
        this.communicationMode = communicationMode;
    }
}
