/*
 * Closed set of three singleton error cases, so a when over them needs no else branch.
 */
package com.zoho.notebook.transcript

sealed class ParticipantsError {

    data object Offline : ParticipantsError()

    data object Api : ParticipantsError()

    data object InvalidArgs : ParticipantsError()
}
