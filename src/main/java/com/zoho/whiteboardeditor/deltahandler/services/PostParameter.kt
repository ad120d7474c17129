package com.zoho.whiteboardeditor.deltahandler.services

/**
 * One name=value pair of the query NetworkService builds for the whiteboard server's delta calls
 * (written from NetworkService, its caller).
 */
class PostParameter(val param: String, val value: String)
