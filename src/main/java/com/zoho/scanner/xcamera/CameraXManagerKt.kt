/*
 * Declares an empty class with no members or behaviour.
 */
package com.zoho.scanner.xcamera

class CameraXManagerKt
