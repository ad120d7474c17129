/*
 * Names the six actions on a Zia response; the enum carries no data or behaviour.
 */
package com.zoho.notebook.activities

enum class ZiaResponseActions {
    COPY, ADD_TO_NOTE, REPLACE, CREATE_AS_NEW_NOTE, ASK_NEW_QUESTION, DISCARD_RESPONSE
}
