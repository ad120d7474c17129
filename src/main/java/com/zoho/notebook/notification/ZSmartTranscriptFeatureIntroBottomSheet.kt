package com.zoho.notebook.notification

/**
 * The keys are prefixed with the class name to avoid clashes in shared bundles.
 */
private const val KEY_VIDEO_PATH = "ZSmartTranscriptFeatureIntroBottomSheet.videoPath"
private const val KEY_IS_PAID = "ZSmartTranscriptFeatureIntroBottomSheet.isPaid"
