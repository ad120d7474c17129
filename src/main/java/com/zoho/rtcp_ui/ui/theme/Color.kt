/*
 * Declares top-level Compose Color constants: app-specific colors for buttons, chips, sheets,
 * lists and stage tiles, then light and dark sets named after Material 3 color roles. Each literal
 * is a packed 0xAARRGGBB value, so the first byte is alpha. Most are opaque FF, and a few are
 * translucent. Two values alias other constants instead of repeating a literal, so they follow any
 * change to their source.
 */
package com.zoho.rtcp_ui.ui.theme

import androidx.compose.ui.graphics.Color

val customButtonDisabledBackground = Color(0xFF282E34)
val customButtonDisabledContent = Color(0xFF7E8285)
val ringButtonDisabledContent = Color(0xFF767676)
val buttonIconTint = Color(0xFF99D8F7)
val chipsetDisabled = Color(0xFF212426)
val secondaryControlPanelBackground = Color(0xFF24292D)
val gestureChipSetText = Color(0xFF7F8286)
val dropDownIconTint = Color(0xFF848A90)
val fieldsLabelText = Color(0xFF5E6063)
val fieldWordCountText = Color(0xFF712D2D)
val listsText = Color(0xFF7F8287)
val switchBackground = Color(0xFFA4A4A4)
val startMeetingScreenBackground = Color(0xFF24292D)
val startMeetingScreenText = Color(0xFF83888E)
val startMeetingScreenIconTint = Color(0xFF82868B)
val startMeetingScreenDivider = Color(0xFF2E3236)
val bottomSheetIconBackground = Color(0xFF25292D)
val permissionsScreenText = Color(0xFF81858C)
val listCardBackground = Color(0xFF212426)
val stageUserBg = Color(0xFF2B343B)
/**
 * Sub-stage backgrounds reuse literals: first and fifth share 0xFF212426, and second and sixth
 * share 0xFF282E34.
 */
val firstSubStageUserBg = Color(0xFF212426)
val secondSubStageUserBg = Color(0xFF282E34)
val thirdSubStageUserBg = Color(0xFF293036)
val forthSubStageUserBg = Color(0xFF24292D)
val fifthSubStageUserBg = Color(0xFF212426)
val sixthSubStageUserBg = Color(0xFF282E34)
val secondaryButtonBg = Color(0xFF282E34)
val cliqBlue = Color(0xFF009DEB)
/**
 * Same RGB as cliqBlue with alpha 0x33, which is 51/255 or about 20%, so content underneath shows
 * through.
 */
val gestureSelectBg = Color(0x33009DEB)
val secondaryButtonBorder = Color(0xFF41474D)
val mainStageUserChipsetBg = Color(0xFF1E2021)

/**
 * Alpha 0x99 is 153/255, or 60% opacity.
 */
val unCheckedCheckBox = Color(0x99C2C7CE)
val bottomSheetBg = Color(0xFF282E34)
val bottomSheetHeaderBg = Color(0xFF212426)
val permissionScreenNavigateNextIcon = Color(0xFF626669)
val bottomSheetDefault = Color(0xFF848991)
/**
 * Alpha 0xCC is 204/255, or 80% opacity; moreActionBg holds the same value as a separate constant.
 */
val ssFullScreenBtnBg = Color(0xCC1B1B1B)
val moreActionBg = Color(0xCC1B1B1B)
val moreActionContent = Color(0xFFE2E2E6)
val Iron = Color(0xFFD4D7D9)

// Material Design 3 Color Palette
val lightPrimary = Color(0xFF009DEB)
val lightOnPrimary = Color(0xFFffffff)
val lightPrimaryContainer = Color(0xFFCBE5FF)
val lightOnPrimaryContainer = Color(0xFF001D31)

val lightBackground = Color(0xFFFDFCFF)
val lightOnBackground = Color(0xFF1B1B1B)
val lightSurface = Color(0xFFFDFCFF)
val lightOnSurface = Color(0xFF1B1B1B)

val lightSurfaceVariant = Color(0xFFDEE3EA)
val lightOnSurfaceVariant = Color(0xFF41474D)
val lightOutline = Color(0xFF72777E)

val lightError = Color(0xFFF14848)
val lightOnError = lightOnPrimary
val lightErrorContainer = Color(0xFFFFDAD5)
val lightOnErrorContainer = Color(0xFF410004)

val darkPrimary = Color(0xFF90CCFF)
val darkOnPrimary = Color(0xFF003352)
val darkPrimaryContainer = Color(0xFF004B75)
val darkOnPrimaryContainer = Color(0xFFCBE5FF)


val viewportBackground = Color(0xFF0D0D0D)
val darkBackground = Color(0xFF1B1B1B)
val darkOnBackground = Color(0xFFE2E2E6)
val darkSurface = Color(0xFF1B1B1B)
val darkOnSurface = Color(0xFFE2E2E6)

/**
 * Aliases lightOnSurfaceVariant, so changing that light color also changes this dark one.
 */
val darkSurfaceVariant = lightOnSurfaceVariant
val darkOnSurfaceVariant = Color(0xFFC2C7CE)
val darkOutline = Color(0xFF8C9198)

val darkError = Color(0xFFFFB3AC)
val darkOnError = Color(0xFF680009)
val darkErrorContainer = Color(0xFF930012)
val darkOnErrorContainer = Color(0xFFFFDAD5)
