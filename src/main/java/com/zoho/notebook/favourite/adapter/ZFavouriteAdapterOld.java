/*
 * An empty class, marked deprecated, with no fields or methods.
 */
package com.zoho.notebook.favourite.adapter;

@Deprecated
public class ZFavouriteAdapterOld {
}
