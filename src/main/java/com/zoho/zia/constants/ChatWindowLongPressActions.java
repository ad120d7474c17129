/*
 * Pairs an integer type with a name for a long-press action; with no setters, only the
 * two-argument constructor sets them, and the no-argument one leaves name null and type 0.
 */
package com.zoho.zia.constants;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ChatWindowLongPressActions {
    private String name;

    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public ChatWindowLongPressActions() {
    }

    public ChatWindowLongPressActions(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
