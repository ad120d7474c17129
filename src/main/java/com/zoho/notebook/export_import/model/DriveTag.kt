/*
 * Holds a tag label and its three timestamps, all as nullable strings.
 */
package com.zoho.notebook.export_import.model

class DriveTag (

        var label : String?,

        var createdDate : String?,

        var modifiedDate : String?,

        var accessedTime : String?) {
}
