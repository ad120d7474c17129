/*
 * Declares an empty public model class that holds no fields and defines no behavior.
 */
package com.zoho.scanner.edgev2.models;

public class ImageProcessModel {

}
