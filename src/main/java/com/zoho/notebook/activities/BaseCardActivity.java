package com.zoho.notebook.activities;

/**
 * Base of the note card screens (text, checklist, audio, file and video cards); each hosts one
 * card fragment.
 */
public class BaseCardActivity extends BaseActivity {
}
