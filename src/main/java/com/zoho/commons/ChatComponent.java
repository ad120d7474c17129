package com.zoho.commons;

/**
 * Parts of the chat screen the app can show or hide.
 */
public enum ChatComponent {
    prechatForm
}
