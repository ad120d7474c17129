/*
 * Wraps one Long as composable content that takes a Composer and an Int. A single class serves
 * twelve bodies spread over several files, and field picks the one that receives the Long and the
 * call arguments. Values 0 through 10 each map to their own body, and any other value, including a
 * negative one, runs the AssistantOptionsKt body in the else branch.
 */
package com.zoho.notebook.views

import androidx.compose.runtime.Composer
import com.zoho.notebook.editor.EditorAudioPlayerComposeProviderKt
import com.zoho.notebook.ia.ZLanguageChooseBottomSheet
import com.zoho.notebook.notification.ZColorlessBannerBottomSheet
import com.zoho.notebook.widgets.composables.AssistantOptionsKt

class `NotebookIAViewKt$$ExternalSyntheticLambda20`(val f0: Long, val field: Int) : Function2<Composer?, Int, Any?> {
    override fun invoke(p1: Composer?, p2: Int): Any? {
        val composer: Composer? = p1
        val value: Int = p2
        // field picks which captured lambda body runs
        return when (field) {
            0 -> NotebookIAViewKt.`$r8$lambda$YZa66_lyGV8bdEEDHXIg_gWXf3U`(f0, composer, value)
            1 -> EditorAudioPlayerComposeProviderKt.`$r8$lambda$JCv6J_17mxy3fjWWMMjk9UsUAYg`(f0, composer, value)
            // Branches 2 and 3 both target ZLanguageChooseBottomSheet but call different
            // functions, so the two field values are not interchangeable.
            2 -> ZLanguageChooseBottomSheet.`$r8$lambda$H_Egkylb1LMSn4WWRpcjnJuEyo4`(f0, composer, value)
            3 -> ZLanguageChooseBottomSheet.`$r8$lambda$o1tuZ_yqoMQqyeDZXreSinHozZs`(f0, composer, value)
            4 -> ZColorlessBannerBottomSheet.`$r8$lambda$VPnO0IGzObMHWBGFntiLHnTL_bo`(f0, composer, value)
            5 -> NotebookIAViewKt.`$r8$lambda$ua7UbrYVzxIokoQejhjCSKpteD0`(f0, composer, value)
            6 -> NotebookIAViewKt.`$r8$lambda$uhSsDivmuKZJ0yT7KFC11q8n2TU`(f0, composer, value)
            7 -> TranslationViewKt.`$r8$lambda$PzqGGYkiBqWjZZCg9gW6JxmWz4Q`(f0, composer, value)
            // Branches 8 to 10 and the else branch all call into AssistantOptionsKt, each one a
            // different function.
            8 -> AssistantOptionsKt.`$r8$lambda$GQNDqZmIluGmVIVpuByHxzCqI0k`(f0, composer, value)
            9 -> AssistantOptionsKt.`$r8$lambda$dQMNtbX3IFCoQGMVqYRdJxaDdoA`(f0, composer, value)
            10 -> AssistantOptionsKt.`$r8$lambda$zvLPNk8gHE_gokOPdI7I2vp0gu0`(f0, composer, value)
            else -> AssistantOptionsKt.`$r8$lambda$hSpjE9TzlPYtgMsu_SGN8u6Nz9U`(f0, composer, value)
        }
    }
}
