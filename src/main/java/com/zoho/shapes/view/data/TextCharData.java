/*
 * Locates one character by paragraph, portion and character index; each index starts at -1 until
 * assigned.
 */
package com.zoho.shapes.view.data;

public class TextCharData {
    public int paraNum = -1;
    public int portionNum = -1;
    public int chNum = -1;

    @Override
    public String toString() {
        return "paraNum :" + paraNum + ", portionNum :" + portionNum + ", chNum " + chNum;
    }
}
