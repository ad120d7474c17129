/*
 * Declares an empty singleton object in the API package.
 */
package com.obvotec.api

object ApiConstants
