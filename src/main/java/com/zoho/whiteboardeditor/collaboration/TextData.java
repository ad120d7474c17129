/*
 * Holds a resolved text range. from and to stay null until they are filled, and a CharData field
 * is -1 when the lookup never reached that level, as for a paragraph start.
 */
package com.zoho.whiteboardeditor.collaboration;

public class TextData {
    public static class CharData {
        public int paraNum;
        public int portionNum;
        public int chNum;

        public CharData() {
            paraNum = -1;
            portionNum = -1;
            chNum = -1;
        }

        @Override
        public String toString() {
            return "paraNum :" + paraNum + ", portionNum :" + portionNum + ", chNum " + chNum;
        }
    }

    public CharData from;
    public CharData to;

    public TextData() {
        from = null;
        to = null;
    }
}
