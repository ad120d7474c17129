/*
 * A function of no arguments that calls one of ten grace-period-exhausted banner helpers with the
 * stored fragment and returns that helper's result. Ids 0 through 8 map one-to-one onto the first
 * nine helpers, and any other value reaches the tenth.
 */
package com.zoho.notebook.fragments

class ExternalSyntheticLambda3(
    val fragment: NoteBookGridFragmentKt,
    val classId: Int
) : () -> Any? {
    override fun invoke(): Any? {
        val ret: Any?
        when (classId) {
            0 -> ret = NoteBookGridFragmentKt.`m132showProGracePeriodExhaustedMsgBanner$lambda17`(
                this.fragment
            )
            1 -> ret = NoteBookGridFragmentKt.`m133showProGracePeriodExhaustedMsgBanner$lambda18`(
                this.fragment
            )
            2 -> ret = NoteBookGridFragmentKt.`m134showProGracePeriodExhaustedMsgBanner$lambda19`(
                this.fragment
            )
            3 -> ret = NoteBookGridFragmentKt.`m135showProGracePeriodExhaustedMsgBanner$lambda20`(
                this.fragment
            )
            4 -> ret = NoteBookGridFragmentKt.`m136showProGracePeriodExhaustedMsgBanner$lambda21`(
                this.fragment
            )
            5 -> ret = NoteBookGridFragmentKt.`m137showProGracePeriodExhaustedMsgBanner$lambda22`(
                this.fragment
            )
            6 -> ret = NoteBookGridFragmentKt.`m138showProGracePeriodExhaustedMsgBanner$lambda23`(
                this.fragment
            )
            7 -> ret = NoteBookGridFragmentKt.`m139showProGracePeriodExhaustedMsgBanner$lambda24`(
                this.fragment
            )
            8 -> ret = NoteBookGridFragmentKt.`m140showProGracePeriodExhaustedMsgBanner$lambda25`(
                this.fragment
            )
            else -> ret = NoteBookGridFragmentKt.`m141showProGracePeriodExhaustedMsgBanner$lambda26`(
                this.fragment
            )
        }
        return ret
    }
}
