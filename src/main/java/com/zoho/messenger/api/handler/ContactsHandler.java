/*
 * Holds abstract callbacks for contact-list events. The five per-contact events (invite, accept,
 * delete, add and remove) share one seven-string signature. Status change, update and reinit
 * receive a raw Hashtable. Every method is abstract, so a subclass implements all eight.
 */
package com.zoho.messenger.api.handler;

import java.util.Hashtable;

public abstract class ContactsHandler {

    public abstract void onInvite(String zuid, String email, String dname, String displayname, String st, String scode, String smsg);

    public abstract void onAccept(String zuid, String email, String dname, String displayname, String st, String scode, String smsg);

    public abstract void onDelete(String zuid, String email, String dname, String displayname, String st, String scode, String smsg);

    public abstract void onAdd(String zuid, String email, String dname, String displayname, String st, String scode, String smsg);

    public abstract void onRemove(String zuid, String email, String dname, String displayname, String st, String scode, String smsg);

    public abstract void onStatusChange(Hashtable msg);

    /**
     * Reinit alone also gets a count, which is passed as a String.
     */
    public abstract void onReinit(Hashtable msg, String count);

    public abstract void onUpdate(Hashtable msg);
}
