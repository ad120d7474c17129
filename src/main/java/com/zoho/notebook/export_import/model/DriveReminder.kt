/*
 * Holds reminder fields, and every one is nullable. Latitude and longitude are strings here,
 * unlike the Double coordinates in DriveNote and DriveNotebook.
 */
package com.zoho.notebook.export_import.model

class DriveReminder (

        var type : String?,

        var reminderTime : String?,

        var latitude : String?,

        var longitude : String?,

        var city : String?,

        var recurrenceValue : String?,

        var readStatus : Boolean?,

        var status : Int?,

        var createdDate : String?,

        var modifiedDate : String?) {
}
