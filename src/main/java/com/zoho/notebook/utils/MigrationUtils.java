/*
 * Declares an empty utility class with no fields or methods.
 */
package com.zoho.notebook.utils;

public class MigrationUtils {

}
