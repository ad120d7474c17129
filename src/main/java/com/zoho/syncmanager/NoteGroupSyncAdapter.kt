/*
 * Abstract base implementing NoteGroupSyncInterface, adding no members of its own.
 */
package com.zoho.syncmanager

abstract class NoteGroupSyncAdapter : NoteGroupSyncInterface
