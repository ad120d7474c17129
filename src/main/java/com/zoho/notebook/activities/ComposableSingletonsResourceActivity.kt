/*
 * Supplies five stateless lazy-list item contents, each usable where a LazyItemScope block is
 * expected: two call ShowProgress, and three show a single line of text. Two of those lines show a
 * generic failure message and one shows a missing-connection message.
 */
package com.zoho.notebook.activities

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.notebook.R

internal object `ComposableSingletons$ResourceActivityKt` {
    internal val `lambda$1212364801`: @Composable LazyItemScope.() -> Unit = {
        ShowProgress()
    }

    internal val `lambda$1327388472`: @Composable LazyItemScope.() -> Unit = {
        ShowProgress()
    }

    internal val `lambda$490593529`: @Composable LazyItemScope.() -> Unit = {
        Text(text = stringResource(R.string.something_wrong))
    }

    internal val `lambda$176935039`: @Composable LazyItemScope.() -> Unit = {
        Text(text = stringResource(R.string.something_wrong))
    }

    internal val `lambda$-1753499213`: @Composable LazyItemScope.() -> Unit = {
        Text(text = stringResource(R.string.no_internet))
    }
}
