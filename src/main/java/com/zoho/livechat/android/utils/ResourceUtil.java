/*
 * Reads colors, resource ids and strings from the current theme's attributes and builds
 * GradientDrawable backgrounds. It also includes plain colour arithmetic that applies a 0–100
 * opacity percentage to a colour's alpha byte.
 */
package com.zoho.livechat.android.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

import com.zoho.scanner.R;

public class ResourceUtil {
	public static int fetchAccentColor(Context context) {
		try {
			TypedValue typedValue = new TypedValue();
			// Resolving with resolveRefs false means a colour attribute that points at a colour
			// resource comes back as TYPE_REFERENCE with the resource id in data, so that case
			// needs a second lookup.
			context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, false);
			if(typedValue.type == TypedValue.TYPE_REFERENCE){
				return context.getResources().getColor(typedValue.data);
			}
			return typedValue.data;
		} catch (Exception e) {
			// Any failure gives 0, which is a fully transparent black.
			return 0;
		}
	}

	@ColorInt
	public static int getAlphaAppliedColorAttribute(Context activity, float alpha, int colorattr){
		// Alpha arrives as a percentage and is scaled to 0–255. For example, 50 becomes 127.5, and
		// the int cast truncates it to 127.
		alpha = (alpha / 100) * 255;
		return ColorUtils.setAlphaComponent(getColorAttribute(activity,colorattr),(int) alpha);
	}

	public static GradientDrawable getBackgroundShape(int shape, int color){
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setShape(shape);
		gradientDrawable.setColor(color);
		return gradientDrawable;
	}

	public static int getColorAttribute(Context context, int attr){
		final TypedValue typedvalue = new TypedValue();
		context.getTheme().resolveAttribute(attr, typedvalue, false);
		if(typedvalue.type == TypedValue.TYPE_REFERENCE){
			return context.getResources().getColor(typedvalue.data);
		}else{
			return typedvalue.data;
		}
	}

	public static int getResourceAttribute(Context activity, int attr){
		TypedValue tv = new TypedValue();
		// With resolveRefs true, chained references are followed, so resourceId is the id of the
		// final resource.
		activity.getTheme().resolveAttribute(attr, tv, true);
		return tv.resourceId;
	}

	public static String getSuggestionViewStyle(Context context){
		TypedValue typedvalue = new TypedValue();
		context.getTheme().resolveAttribute(com.zoho.livechat.android.R.attr.siq_chat_message_suggestion_style, typedvalue, true);
		// When the attribute has no string value, String.valueOf turns the null into the text
		// "null" instead of returning null.
		return String.valueOf(typedvalue.string);
	}

	public static String getThemeName(Context activity){
		TypedValue typedvalue = new TypedValue();
		// A null context skips resolution, so the result is "null" and isInDarkTheme reports
		// false.
		if(activity != null)
			activity.getTheme().resolveAttribute(com.zoho.livechat.android.R.attr.siq_themename, typedvalue, true);
		return String.valueOf(typedvalue.string);
	}

	public static int getTypingIndicatorStyle(Context context){
		TypedValue typedvalue = new TypedValue();
		context.getTheme().resolveAttribute(com.zoho.livechat.android.R.attr.siq_chat_message_typingIndicator_style, typedvalue, true);
		return typedvalue.data;
	}

	public static boolean isInDarkTheme(Context context){
		return "DARK".equalsIgnoreCase(getThemeName(context));
	}

	public static GradientDrawable getBackgroundShape(int shape, int color, float cornerRadius, int strokeWidth, int strokeColor) {
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setShape(shape);
		gradientDrawable.setColor(color);
		gradientDrawable.setCornerRadius(cornerRadius);
		gradientDrawable.setStroke(strokeWidth, strokeColor);
		return gradientDrawable;
	}

	public static int getDatePickerStyle(Context context){
		return 0;
	}

	public static int getOverlayColor(int color, int opacity) {
		// An opacity outside 0–100 leaves the colour unchanged.
		if (opacity < 0 || opacity > 100) return color;
		float alpha = ((float) opacity / 100) * 255;
		// The scaled alpha is moved into the top byte and replaces the colour's own alpha. With
		// opacity 50 it becomes 127 (0x7F), so 0xFF336699 becomes 0x7F336699.
		alpha = ((int) alpha) << 24;
		return (color & 0x00FFFFFF) | (int) alpha;
	}
}
