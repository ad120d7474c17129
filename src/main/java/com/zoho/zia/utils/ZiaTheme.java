/*
 * Holds UI customisation values in one process-wide instance. Host code writes values through the
 * public set overloads, one per enum key type, and each overload is backed by its own Hashtable.
 * Library code reads them back through the get overloads, which return null for keys that were
 * never set. getInstance creates the instance lazily with one default entry, and clear() drops it
 * so the next getInstance starts again from that default. Besides the keyed tables, the instance
 * carries a no-network message, an alert dialog style, a system UI visibility value and a top
 * view.
 */
package com.zoho.zia.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;

import java.util.Hashtable;

public final class ZiaTheme{

    /**
     * The lint warning is suppressed because this static instance can hold a View through
     * mTopView.
     */
    @SuppressLint("StaticFieldLeak")
    private static ZiaTheme instance = null;

    private ZiaTheme(){}

    /**
     * Default text, used until setNoNetworkMessage replaces it.
     */
    private String noNetworkMessage = "You're not connected to the internet.";
    /**
     * Hashtable rejects null keys and values, so passing null to any set overload throws
     * NullPointerException. No overload removes a key; only clear(), which discards the whole
     * instance, drops values.
     */
    private final Hashtable<color,Integer> colorDataSet = new Hashtable<>();
    private final Hashtable<font,Typeface> fontDataSet = new Hashtable<>();
    private final Hashtable<textSize,Float> textSizeDataSet = new Hashtable<>();
    private final Hashtable<visibility,Integer> visibilityDataSet = new Hashtable<>();

    private final Hashtable<paramsAction,Boolean> paramsAction = new Hashtable();

    private final Hashtable<textViewCustomization,String> textViewCustomization = new Hashtable<>();

    /**
     * Zero until setAlertDialogResourceId is called.
     */
    @StyleRes private int alertDialogResourceId;

    private final Hashtable<drawable,Integer> drawableHashtable = new Hashtable<>();
    private final Hashtable<bitmap,Bitmap> bitmapHashtable= new Hashtable<>();
    private final Hashtable<imageDrawable,Drawable> imageDrawable = new Hashtable<>();
    private final Hashtable<uiConfig,Float> uiConfigsHashtable= new Hashtable<>();

    /**
     * Stored exactly as given to setDecorViewSystemUiVisibility and 0 until then; this class only
     * keeps the flags and does not apply them.
     */
    private int mSystemUiVisibility = 0;
    private View mTopView;

    /**
     * The first call creates the instance and seeds ZIA_CHAT_INVOCATIONS_SENTENCES with 0, so
     * get(visibility) for that key returns 0 instead of null even when the host never sets it.
     */
    public static ZiaTheme getInstance() {
        if(instance == null){
            instance = new ZiaTheme();
            instance.set(visibility.ZIA_CHAT_INVOCATIONS_SENTENCES,0);
        }
        return instance;
    }

    /**
     * Clears only the static reference. Code that still holds the old instance keeps its values,
     * and the next getInstance builds a new one with only the default visibility entry.
     */
    public void clear(){
        if(instance != null) {
            instance = null;
        }
    }

    /**
     * Each enum below is a separate key space with its own table, so constants with the same name
     * in different enums, such as ZIA_CHAT_TOOLBAR_TITLE, do not clash.
     */
    public enum color{
        ZIA_CHAT_TOOLBAR_TITLE,
        ZIA_CHAT_TOOLBAR_COLOR,
        ZIA_CHAT_WINDOW_BACKGROUND,
        ZIA_WINDOW_PROMPT_DISCARD_BUTTON_BG,
        ZIA_CHAT_WINDOW_EDITTEXT,
        ZIA_CHAT_WINDOW_EDITTEXT_HINT,
        ZIA_CHAT_WINDOW_EDITTEXT_BACKGROUND,
        ZIA_CHAT_WINDOW_EDITTEXT_BORDER,
        ZIA_CHAT_WINDOW_EDITTEXT_INPUT_SEND_DISABLE,
        ZIA_CHAT_WINDOW_EDITTEXT_INPUT_SEND_ENABLE,
        ZIA_PROMPT_SUBMIT_BUTTON_BG_ENABLE,
        ZIA_PROMPT_SUBMIT_BUTTON_BG_DISABLE,
        ZIA_PROMPT_SUBMIT_BUTTON_TEXT,
        ZIA_PROMPT_DISCARD_BUTTON,
        ZIA_PROMPT_DISCARD_TEXT,

        ZIA_CHAT_CHATBUBBLE_RIGHT_BG,
        ZIA_CHAT_CHATBUBBLE_LEFT_BG,
        ZIA_CHAT_CHATBUBBLE_RIGHT_TEXT,
        ZIA_CHAT_CHATBUBBLE_LEFT_TEXT,
        ZIA_CHAT_CHATBUBBLE_LEFT_IMAGE,
        ZIA_CHAT_CHATBUBBLE_LEFT_IMAGE_BG,
        ZIA_CHAT_CHATBUBBLE_TIME,
        ZIA_CHAT_CHATBUBBLE_DATE,

        ZIA_RADIO_BUTTON_COLOR,
        ZIA_CHECKBOX_COLOR,
        ZIA_CHAT_LOADING_COLOR,
        ZIA_THINKING_COLOR,

        ZIA_CHAT_STATUSBAR_COLOR,

        ZIA_CHAT_WINDOW_NAVIGATION_BAR,

        ZIA_CHAT_TABLE_HEADER_BACKGROUND,
        ZIA_CHAT_TABLE_BACKGROUND,
        ZIA_CHAT_TABLE_HEADER_TEXT_COLOR,
        ZIA_CHAT_TABLE_TEXT_COLOR,
        ZIA_CHAT_TABLE_TITLE,
        ZIA_CHAT_TABLE_BORDER,

        ZIA_CHAT_VCARD_BACKGROUND,
        ZIA_CHAT_INVOCATIONS_HEADING,
        ZIA_CHAT_INVOCATIONS_LIST,
        ZIA_CHAT_INVOCATIONS_TIP,
        ZIA_CHAT_INVOCATIONS_TITLE_BACKGROUND,
        ZIA_CHAT_INVOCATIONS_TIP_BACKGROUND,
        ZIA_CHAT_INVOCATIONS_BACKGROUND,
        ZIA_CHAT_INVOCATION_CLOSE,

        ZIA_CALL_WINDOW_BACKGROUND,
        ZIA_CALL_STATUS_BAR_COLOR,
        ZIA_CALL_USER_TEXT_COLOR,
        ZIA_CALL_ICON_TINT_COLOR,
        ZIA_CALL_ZIA_TEXT_COLOR,
        ZIA_CALL_WINDOW_NAVIGATION_BAR,

        ZIA_CHAT_SUGGESTION_BACKGROUND,
        ZIA_CHAT_SUGGESTION_NAME_TEXT_COLOR,
        ZIA_CHAT_SUGGESTION_EMAIL_TEXT_COLOR,
        ZIA_CHAT_USER_MENTION_TEXT_COLOR,
        ZIA_CHAT_SCROLL_TO_BOTTOM,
        ZIA_CHAT_HELP_ICON
    }

    public enum font{
       ZIA_CHAT_TOOLBAR_TITLE,
       ZIA_CHAT_WINDOW_EDITTEXT_INPUT,
       ZIA_PROMPT_SUBMIT_BUTTON,
       ZIA_PROMPT_DISCARD_BUTTON,
       ZIA_CHAT_CHATBUBBLE_TEXT,
       ZIA_CHAT_INVOCATIONS_HEADING,
       ZIA_CHAT_INVOCATIONS_LIST,
       ZIA_CHAT_SUGGESTION_NAME,
       ZIA_CHAT_SUGGESTION_EMAIL,
       ZIA_CHAT_INVOCATIONS_TIP,

       ZIA_CHAT_TABLE_HEADER,
       ZIA_CHAT_TABLE,
       ZIA_CHAT_TABLE_TITLE,
    }

    public enum textSize{
        ZIA_CHAT_CHATBUBBLE_TEXT,
        ZIA_PROMPT_SUBMIT_BUTTON,
        ZIA_PROMPT_DISCARD_BUTTON,
        ZIA_CHAT_SUGGESTION_NAME,
        ZIA_CHAT_SUGGESTION_EMAIL,
        ZIA_CHAT_TOOLBAR_TITLE,

        ZIA_CHAT_TABLE_HEADER,
        ZIA_CHAT_TABLE,
        ZIA_CHAT_TABLE_TITLE,

        ZIA_CHAT_INVOCATIONS_HEADING,
    }

    public enum visibility{
        ZIA_CHAT_INVOCATIONS_SENTENCES,
        ZIA_CHAT_CALL_BUTTON,
        /**
         * The deprecated constant is still a valid key and is stored like the others.
         */
        @Deprecated
        ZIA_INVOCATIONS_ON_SHOW_HELP_TRIGGER,
    }

    public enum textViewCustomization{
        ZIA_CHAT_TOOLBAR_TITLE,
    }

    public enum uiConfig{
        ZIA_CHAT_TOOLBAR_ELEVATION,
    }

    public enum drawable{
        ZIA_CHAT_TOOLBAR_BACK_ICON,
    }

    public enum bitmap{
        ZIA_CHAT_SEND_BUTTON_ICON,
    }

    public enum imageDrawable{
        ZIA_CHAT_HELP_ICON,
        ZIA_CHAT_SEND_BUTTON_ICON,
        ZIA_CHAT_SCROLL_TO_BOTTOM,
    }

    public enum paramsAction{
        ZIA_CHAT_NO_ACTION_TOOLTIP,
        ZIA_CALL_NO_ACTION_INVOCATIONS,
    }

    /**
     * Replaces any earlier value for the same key.
     */
    public void set(color color, Integer value){
        colorDataSet.put(color,value);
    }

    /**
     * Library-only read; null when the key was never set.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Integer get(color color){
        return colorDataSet.get(color);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public int get(color color, int defValue){
        return (colorDataSet.containsKey(color) && colorDataSet.get(color) != null) ? colorDataSet.get(color) : defValue;
    }

    public void set(font font, Typeface value){
        fontDataSet.put(font,value);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Typeface get(font font){
        return fontDataSet.get(font);
    }

    public void set(textSize font, Float value){
        textSizeDataSet.put(font,value);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Float get(textSize font){
        return textSizeDataSet.get(font);
    }

    public void set(visibility visibility, Integer value){
        visibilityDataSet.put(visibility,value);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Integer get(visibility color){
        return visibilityDataSet.get(color);
    }

    public void set(textViewCustomization customization, String value){
        textViewCustomization.put(customization,value);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public String get(textViewCustomization customization){
        return textViewCustomization.get(customization);
    }

    /**
     * get returns null rather than false when a flag was never set, so readers have to handle the
     * absent case.
     */
    public void set(paramsAction paramsAction, Boolean value){
        this.paramsAction.put(paramsAction,value);
    }
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Boolean get(paramsAction paramsAction){
        return this.paramsAction.get(paramsAction);
    }

    /**
     * Holds Drawable objects themselves, while the table for the drawable enum holds Integer
     * values.
     */
    public void set(imageDrawable imageDrawable, Drawable value){
        this.imageDrawable.put(imageDrawable,value);
    }
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Drawable get(imageDrawable imageDrawable){
        return this.imageDrawable.get(imageDrawable);
    }

    public void set(uiConfig uiConfig,Float value){
        this.uiConfigsHashtable.put(uiConfig,value);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Float get(uiConfig uiConfig){
        return this.uiConfigsHashtable.get(uiConfig);
    }

    public void set(drawable drawable, Integer value){
        drawableHashtable.put(drawable,value);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Integer get(drawable drawable){
        return drawableHashtable.get(drawable);
    }

    /**
     * The table keeps a strong reference to the Bitmap for as long as this instance lives.
     */
    public void set(bitmap bitmap, Bitmap value){
        bitmapHashtable.put(bitmap,value);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Bitmap get(bitmap bitmap){
        return bitmapHashtable.get(bitmap);
    }

    /**
     * Unlike the set overloads, this accepts null, and getNoNetworkMessage then returns null.
     */
    public void setNoNetworkMessage(String noNetworkMessage) {
        this.noNetworkMessage = noNetworkMessage;
    }

    public void setAlertDialogResourceId(int alertDialogResourceId) {
        this.alertDialogResourceId = alertDialogResourceId;
    }

    /**
     * Boxes the int field, so it never returns null; 0 means no style has been set.
     */
    public Integer getAlertDialogResourceId() {
        return alertDialogResourceId;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public int getSystemUiVisibility() {
        return mSystemUiVisibility;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setChatTopView(View chatTopView) {
        mTopView = chatTopView;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public View getChatTopView() {
        return mTopView;
    }

    /**
     * True once setChatTopView has stored a non-null view, and false again after it is given null.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public boolean hasChatTopView(){
        return mTopView != null;
    }

    /**
     * Public setter paired with a library-only getter, following the same split as the keyed
     * tables.
     */
    public void setDecorViewSystemUiVisibility(int uiOptions) {
        mSystemUiVisibility = uiOptions;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public String getNoNetworkMessage() {
        return noNetworkMessage;
    }
}
