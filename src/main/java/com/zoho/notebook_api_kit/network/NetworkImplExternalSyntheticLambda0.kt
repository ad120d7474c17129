/*
 * Turns one captured string into a one-argument function whose body is chosen by an integer id
 * fixed at construction. On each call, invoke picks a static method in NetworkImpl,
 * CollectionNetworkImpl, CustomSortNetworkImpl or IntegrationNetworkImpl by that id. It casts the
 * argument to the HttpRequestBuilder or FormBuilder type that method takes and returns the
 * method's result unchanged. Both fields are set once in the constructor and never change.
 */
package com.zoho.notebook_api_kit.network

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder

/**
 * Implements Function1 over Any? so one class can serve both request-builder and form-builder
 * callbacks. The argument's real type is checked only by the cast in the chosen branch.
 */
class `NetworkImpl$$ExternalSyntheticLambda0` : Function1<Any?, Any?> {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: String?

    constructor(str: String?, i: Int) {
        // The id is stored as given, with no range check. A value outside 0..28 is not rejected
        // here but is routed by the else branch of invoke.
        this.`$r8$classId` = i
        this.`f$0` = str
    }

    /**
     * For example, id 3 sends the string and an HttpRequestBuilder to a CollectionNetworkImpl
     * method. Id 29 and id -1 both miss every listed case and reach the last NetworkImpl method.
     */
    override fun invoke(obj: Any?): Any? {
        val str = this.`f$0`
        // $r8$classId picks the lambda body this instance forwards to
        return when (this.`$r8$classId`) {
            // Each branch passes the captured string first and the cast argument second. A null
            // argument passes the nullable cast and reaches the target as null. An argument of the
            // other builder type throws ClassCastException before the target runs.
            0 -> NetworkImpl.`$r8$lambda$3kFHUFnAlGzRgnLNU0ixyi5_zeU`(str, obj as HttpRequestBuilder?)
            1 -> CollectionNetworkImpl.`$r8$lambda$xfFAfP7z0lA3nGMKIUem__P4w9A`(str, obj as FormBuilder?)
            2 -> CollectionNetworkImpl.`$r8$lambda$EkQyCk9ZWhs34hiFjIIWIiewaW4`(str, obj as FormBuilder?)
            3 -> CollectionNetworkImpl.`$r8$lambda$QMc7K1JVZMYtVUFQ8_ew7VqrZZg`(str, obj as HttpRequestBuilder?)
            4 -> CollectionNetworkImpl.`$r8$lambda$t9eL8nqB_QJwYRv_KRc7t3U3Q3E`(str, obj as HttpRequestBuilder?)
            5 -> CollectionNetworkImpl.`$r8$lambda$Em5HfwKL8JjBJQi_MtvryKGNNqs`(str, obj as HttpRequestBuilder?)
            6 -> CustomSortNetworkImpl.`$r8$lambda$Pehrp4_tmhSbG9R2_lterKDfwhg`(str, obj as FormBuilder?)
            7 -> CustomSortNetworkImpl.`$r8$lambda$TS14PPXANebQOx6Ll2ENvQAT7mw`(str, obj as HttpRequestBuilder?)
            8 -> CustomSortNetworkImpl.`$r8$lambda$5mNq6D1nbyTkaLAmoXyE3u03hrA`(str, obj as HttpRequestBuilder?)
            9 -> CustomSortNetworkImpl.`$r8$lambda$KAxCDUcF80w5JN_QbuoAx067aSE`(str, obj as HttpRequestBuilder?)
            10 -> CustomSortNetworkImpl.`$r8$lambda$a5S4uucJG1lbegJGGNFluSqfdRs`(str, obj as FormBuilder?)
            11 -> CustomSortNetworkImpl.`$r8$lambda$ZrUJUGj9Y0TgqcxB9Gd_QKsK3a0`(str, obj as HttpRequestBuilder?)
            12 -> CustomSortNetworkImpl.`$r8$lambda$l5Hfp4UEFZaNBTdi2hY94CprKeA`(str, obj as FormBuilder?)
            13 -> CustomSortNetworkImpl.`$r8$lambda$VCOdcW3FptgE_ApyZfxpVoD2r3Q`(str, obj as HttpRequestBuilder?)
            14 -> CustomSortNetworkImpl.`$r8$lambda$UEl_IjA_ntrNHjlkboHJsnlejsI`(str, obj as FormBuilder?)
            15 -> CustomSortNetworkImpl.`$r8$lambda$jJdEVue2yIZeZKiYQJCNj_ieA3U`(str, obj as FormBuilder?)
            16 -> IntegrationNetworkImpl.`$r8$lambda$1e8JllJLqO85oeeuRa9ZAfNjtM8`(str, obj as FormBuilder?)
            17 -> IntegrationNetworkImpl.`$r8$lambda$WjOwArohGVXP_jjFe_1UyEmjhOY`(str, obj as HttpRequestBuilder?)
            18 -> IntegrationNetworkImpl.`$r8$lambda$_l3IE8k0Cc9RlHxHQ3eU9m38aSY`(str, obj as HttpRequestBuilder?)
            19 -> NetworkImpl.`$r8$lambda$_7MPd69MBur2pHOFHjyEaUeCr38`(str, obj as FormBuilder?)
            20 -> NetworkImpl.`$r8$lambda$1IheoQmNialfNOiosn_s2OU2bjw`(str, obj as FormBuilder?)
            21 -> NetworkImpl.`$r8$lambda$qyaEINl_JKR8DD2j_3lmB2CU9Qw`(str, obj as HttpRequestBuilder?)
            22 -> NetworkImpl.`$r8$lambda$hXDgQ_RPf1x_dicTNYC545mH_CQ`(str, obj as HttpRequestBuilder?)
            23 -> NetworkImpl.`$r8$lambda$TIZCTVtg3VtNSioFu3Bbycu_Y4Q`(str, obj as FormBuilder?)
            24 -> NetworkImpl.`$r8$lambda$Xkmuwm2a0jRKl1mZhD0oG63CgJA`(str, obj as HttpRequestBuilder?)
            25 -> NetworkImpl.`$r8$lambda$_3ap0kKA87NrCorNTKFKWrD5KN4`(str, obj as FormBuilder?)
            26 -> NetworkImpl.`$r8$lambda$m1GKKAo_Nvws_7xKvbKZxBSAP4I`(str, obj as FormBuilder?)
            27 -> NetworkImpl.`$r8$lambda$L_GDpntubnvP2e_NEAMC4jypZEo`(str, obj as HttpRequestBuilder?)
            28 -> NetworkImpl.`$r8$lambda$7WibCQEmo8_87FHZY20Tjl2utr8`(str, obj as HttpRequestBuilder?)
            else -> NetworkImpl.`$r8$lambda$n4uZci_zTw1vYS__HT5YPvfSuMo`(str, obj as HttpRequestBuilder?)
        }
    }
}
