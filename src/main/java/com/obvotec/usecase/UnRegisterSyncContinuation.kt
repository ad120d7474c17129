/*
 * Declares an internal class with no members, constructor parameters or behavior.
 */
package com.obvotec.usecase

internal class UnRegisterSyncContinuation {
}
