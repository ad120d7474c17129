/*
 * Exception that keeps its message in exceptionMsg and also passes it to Exception as the standard
 * message.
 */
package com.zoho.shapes.chart

class ChartAdapterException(val exceptionMsg: String) : Exception(exceptionMsg) {
}
