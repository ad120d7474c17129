/*
 * Lists the public-share operations as three constants: CREATE, UPDATE and DELETE.
 */
package com.zoho.syncmanager

enum class NotePublicShareOpType {
    CREATE,
    UPDATE,
    DELETE
}
