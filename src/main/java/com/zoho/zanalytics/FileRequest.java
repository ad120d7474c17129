/*
 * Holds a file name and its string data as given to the constructor.
 */
package com.zoho.zanalytics;

class FileRequest {
    public String fileName;
    public String data;

    public FileRequest(String fileName, String data) {
        this.fileName=fileName;
        this.data=data;
    }
}
