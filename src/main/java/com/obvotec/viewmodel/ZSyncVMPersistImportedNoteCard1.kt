/*
 * Private no-op whose body is just Unit, so nothing is read or stored.
 */
package com.obvotec.viewmodel

private suspend fun ZSyncVM.persistImportedNoteCard() = Unit
