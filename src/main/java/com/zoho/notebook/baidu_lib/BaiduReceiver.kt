/*
 * Declares an empty class with no members and no behavior.
 */
package com.zoho.notebbook.baidu_lib

class BaiduReceiver
