/*
 * Stores one Function0 and a selector, and when invoked with no arguments passes that Function0 to
 * one of eight functions spread over AnnotationOverlayKt and three of its nested classes.
 */
package com.zoho.notebook.pdfannotation.components

class `AnnotationOverlayKt$$ExternalSyntheticLambda51`(
    @JvmField val `f$0`: Function0<*>?,
    // Chooses which lambda body invoke forwards to.
    @JvmField val `$r8$classId`: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Values 0 to 6 map to fixed targets; any other value, including negatives, goes to the
        // last AnnotationOverlayKt function. Targets 1 and 2 sit in the same nested class, as do
        // none of the others.
        return when (`$r8$classId`) {
            0 -> AnnotationOverlayKt.`$r8$lambda$UA0GdhXjNOl0uhvantivWu2zR2M`(`f$0`)
            1 -> `AnnotationOverlayKt$AnnotationOverlay$4$2$1`.`$r8$lambda$F4RqdhFO5z02QgzbaMMfTX6HTFc`(`f$0`)
            2 -> `AnnotationOverlayKt$AnnotationOverlay$4$2$1`.`$r8$lambda$X6RiAkXdO7n1v2Po7Z__U5KKpCU`(`f$0`)
            3 -> `AnnotationOverlayKt$SelectableShapeRect$3$1`.`$r8$lambda$cqPByB0T6bvsYLDs1PJY_ySmoLA`(`f$0`)
            4 -> `AnnotationOverlayKt$SelectableShapeRect$4$Handle$1$1`.`$r8$lambda$tdJgx57FPw1fnrq2JavAIpuZfw4`(`f$0`)
            5 -> AnnotationOverlayKt.`$r8$lambda$M2G3bGhn7vLquBWui4_TlUykxsg`(`f$0`)
            6 -> AnnotationOverlayKt.`$r8$lambda$6TOkui79Ap2W8_VxHnqvOaZJLEI`(`f$0`)
            else -> AnnotationOverlayKt.`$r8$lambda$7tm2mba5Vu0oyJ_wfmMUfDxCoAI`(`f$0`)
        }
    }
}
