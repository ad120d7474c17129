package com.zoho.notebook.nb_sync.sync.mvvm.base

/**
 * Result of a remote call: Left holds the failure, Right the success.
 */
sealed class Either<out L, out R> {
    data class Left<out L>(val a: L) : Either<L, Nothing>()
    data class Right<out R>(val b: R) : Either<Nothing, R>()

    inline fun <C> fold(fnL: (L) -> C, fnR: (R) -> C): C = when (this) {
        is Left -> fnL(a)
        is Right -> fnR(b)
    }
}
