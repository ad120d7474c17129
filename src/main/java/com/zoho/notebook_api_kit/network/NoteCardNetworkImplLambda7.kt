/*
 * Pairs one captured String with a branch number and acts as a one-argument function over a
 * request or form builder. invoke casts its argument to HttpRequestBuilder or FormBuilder as the
 * chosen branch requires and passes both to a method on NoteCardNetworkImpl,
 * NotebookAINetworkImpl, PaymentsNetworkImpl or ReminderNetworkImpl, returning its result. The
 * value and classId are fixed at construction, so the caller must build the instance with the
 * classId whose target expects the builder it will pass, or the cast throws ClassCastException.
 */
package com.zoho.notebook_api_kit.network

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder

class NoteCardNetworkImplLambda7(
    val value: String,
    val classId: Int
) : Function1<Any?, Any?> {
    // classId picks which captured lambda body runs
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            // Branches 0 to 9 go to NoteCardNetworkImpl; for example classId 1 casts p1 to
            // FormBuilder while 0, 4 and 5 expect an HttpRequestBuilder.
            0 -> NoteCardNetworkImpl.`$r8$lambda$AV5vqpwhWWN3L4E_M5JRjm4mQ0o`(value, p1 as HttpRequestBuilder)
            1 -> NoteCardNetworkImpl.`$r8$lambda$fM7o1R298UHzCr58XJfN8vU81tE`(value, p1 as FormBuilder)
            2 -> NoteCardNetworkImpl.`$r8$lambda$FwQNvN1C1WIkn0ra58wwf074chQ`(value, p1 as FormBuilder)
            3 -> NoteCardNetworkImpl.`$r8$lambda$7fOwDkx2Ls_GfIN9ofD0SwPOi3c`(value, p1 as FormBuilder)
            4 -> NoteCardNetworkImpl.`$r8$lambda$Bg4ARpVWbT2wDGWii6PD6PTd57U`(value, p1 as HttpRequestBuilder)
            5 -> NoteCardNetworkImpl.`$r8$lambda$TlZzGBBTcDaxVinAp5dOJfGIWhQ`(value, p1 as HttpRequestBuilder)
            6 -> NoteCardNetworkImpl.`$r8$lambda$Z_3R6IVE_m_yqSi89l4KtiOXXUc`(value, p1 as FormBuilder)
            7 -> NoteCardNetworkImpl.`$r8$lambda$kuFDB4p5KQ56qC1dG3g_magIams`(value, p1 as FormBuilder)
            8 -> NoteCardNetworkImpl.`$r8$lambda$YP719bbfyGoc_ySHe7WK338rwLU`(value, p1 as FormBuilder)
            9 -> NoteCardNetworkImpl.`$r8$lambda$dqmiwIjV4KaTYe1bFlGeHTV_AIY`(value, p1 as FormBuilder)
            // Branches 10 to 15 go to NotebookAINetworkImpl.
            10 -> NotebookAINetworkImpl.`$r8$lambda$DdjJZXRM8wJVVxa_Ftj60lxviu4`(value, p1 as HttpRequestBuilder)
            11 -> NotebookAINetworkImpl.`$r8$lambda$tPBQhT6XUVLaw2yQHea1F88pJdk`(value, p1 as HttpRequestBuilder)
            12 -> NotebookAINetworkImpl.`$r8$lambda$UjL2HIOsZS_1q1Bv1fRJgE0dZHY`(value, p1 as FormBuilder)
            13 -> NotebookAINetworkImpl.`$r8$lambda$Grx53838VspjPymfHYTbEkWxcns`(value, p1 as FormBuilder)
            14 -> NotebookAINetworkImpl.`$r8$lambda$wCZEzy7Sts5NuIqoKI_t4avm9aw`(value, p1 as HttpRequestBuilder)
            15 -> NotebookAINetworkImpl.`$r8$lambda$dPN9AkMvzoBlCilU508HncZUsso`(value, p1 as FormBuilder)
            // Branches 16 to 21 go to PaymentsNetworkImpl; 19 and 20 are the two that take a
            // FormBuilder.
            16 -> PaymentsNetworkImpl.`$r8$lambda$D1d7yaUeGzoZyaqo4O800gtKr8w`(value, p1 as HttpRequestBuilder)
            17 -> PaymentsNetworkImpl.`$r8$lambda$Hy4Nhjedh3UkMBBx0Rblbdtumc0`(value, p1 as HttpRequestBuilder)
            18 -> PaymentsNetworkImpl.`$r8$lambda$CzytyWSB9LloQY5UBROrbQjCiGA`(value, p1 as HttpRequestBuilder)
            19 -> PaymentsNetworkImpl.`$r8$lambda$sD0jC7tgSzImKPNfX66OEu9_gl0`(value, p1 as FormBuilder)
            20 -> PaymentsNetworkImpl.`$r8$lambda$CqPtn4kjvNfDkCibi2dL6_D_LAc`(value, p1 as FormBuilder)
            21 -> PaymentsNetworkImpl.`$r8$lambda$7N4A6tmGnvVXo39OyshxGGG7PDI`(value, p1 as HttpRequestBuilder)
            // Branches 22 to 28 and the fallback go to ReminderNetworkImpl; any classId above 28
            // or below 0 lands on the FormBuilder fallback, so classId 29 and 40 reach the same
            // method.
            22 -> ReminderNetworkImpl.`$r8$lambda$lfOy0f7ZA3FtjMioVf_BllH0JPs`(value, p1 as FormBuilder)
            23 -> ReminderNetworkImpl.`$r8$lambda$3bomYt7TqtAgVVrmU8CjWf8D_z8`(value, p1 as HttpRequestBuilder)
            24 -> ReminderNetworkImpl.`$r8$lambda$hzgMIEKB3Tbjehct5qB286qSzt4`(value, p1 as HttpRequestBuilder)
            25 -> ReminderNetworkImpl.`$r8$lambda$1mK_A93LgNwqBTAK3xuUNmwCrdQ`(value, p1 as FormBuilder)
            26 -> ReminderNetworkImpl.`$r8$lambda$h5D5StHVpdZlmrOPRUsWpNBA2GA`(value, p1 as HttpRequestBuilder)
            27 -> ReminderNetworkImpl.`$r8$lambda$ohxh9EdgOeF_eZ6yAEh6aPtVjLs`(value, p1 as HttpRequestBuilder)
            28 -> ReminderNetworkImpl.`$r8$lambda$bg64irE2OmYFCg448TuYNA_E98E`(value, p1 as FormBuilder)
            else -> ReminderNetworkImpl.`$r8$lambda$lQyXzqLOflak4MhCr8yjp1NTf38`(value, p1 as FormBuilder)
        }
    }
}
