/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.zoho.notebook.scanner

abstract class LanguageDetection
