package com.zoho.zanalytics;

//Interface for screenshot Fileobserver
interface BugFileObserverInterface {
}
