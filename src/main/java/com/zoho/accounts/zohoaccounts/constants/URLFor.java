package com.zoho.accounts.zohoaccounts.constants;

/**This class contains the purpose of the page
 * **/

public final class URLFor {
    /*Indicate which page was opened*/
    public static final int LOGIN=0,SIGNUP=1,GLOGIN=2,OTHERS=-1;
    /*String values naming the opened page type*/
    public static final String OTHERLOGIN=  "Others", GSIGNIN="GSignIn", GSIGNUP="GSignUp", GNS="GNS", SIGN_UP="SIGN_UP",SIGN_IN= "SIGN_IN";

    /**
     * Maps the int page constants to their string names; any value other than LOGIN, SIGNUP or
     * GLOGIN, including OTHERS, yields OTHERLOGIN.
     */
    public static String getSignINType(int uRLFor){
        switch (uRLFor){
            case URLFor.LOGIN: return URLFor.SIGN_IN;
            case URLFor.SIGNUP: return URLFor.SIGN_UP;
            case URLFor.GLOGIN: return URLFor.GNS;
            case URLFor.OTHERS:
            default:return URLFor.OTHERLOGIN;
        }
    }
}
