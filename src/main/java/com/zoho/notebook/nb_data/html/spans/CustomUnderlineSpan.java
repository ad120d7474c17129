/*
 * `UnderlineSpan` subclass with no added behaviour, giving a separate span type.
 */
package com.zoho.notebook.nb_data.html.spans;

import android.text.style.UnderlineSpan;

public class CustomUnderlineSpan extends UnderlineSpan{
}
