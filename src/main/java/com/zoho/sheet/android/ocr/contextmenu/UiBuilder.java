/*
 * Builds the context menu's views in code and keeps the pixel sizes they use in static fields.
 * initDimens reads those sizes from dimension resources and has to run before the factories,
 * because each factory copies the current field values into the view it creates;
 * ContextMenu.initialize calls it first. getMenuHolder makes the anchored container that shows
 * either the horizontal row from getPrimaryMenuLayout or the vertical column from
 * getSecondaryLayout. createMenuOption makes the pooled text options, and createMoreOption and
 * createBackOption make the icon buttons that switch between the row and the column. Since the
 * fields are static, the latest initDimens call sets the sizes for every view built afterwards.
 */
package com.zoho.sheet.android.ocr.contextmenu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.sheet.android.ocr.sheetview.R;

class UiBuilder {

	/**
	 * The bop values pad both icon buttons; the plain padding values pad text options.
	 */
	static int paddingStart, paddingEnd, bopStart, bopEnd,bopTop,bopBottom, paddingTop, paddingBottom, moreStart, moreEnd, moretop, morebottom, moreWt;
	static int textSize;
	static Typeface robotoMedium;
	static int primaryMenuHeight;
	static int elevation;
	static int bopiconWt, bopiconHt;
	/**
	 * ContextMenu uses this in place of paddingStart for the first option in the primary row.
	 */
	static int firstItemPaddingStart;

	public UiBuilder() {}

	public static View createBackOption(Context context) {

		View view ;

		// Unlike the more button, this has no weight and wraps its height, since it sits in the
		// vertical column.
		FrameLayout moreIcon = new FrameLayout(context);
		LinearLayout.LayoutParams bopParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		moreIcon.setLayoutParams(bopParams);

		TypedValue outValue = new TypedValue();
		// Passing true resolves attribute references, so resourceId points at the theme's
		// borderless ripple drawable.
		context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
		moreIcon.setBackgroundResource(outValue.resourceId);

		moreIcon.setPadding(bopStart, bopTop, bopEnd, bopBottom);
		view = moreIcon;


		ImageView iv = new ImageView(context);
		moreIcon.addView(iv);
		iv.setImageResource(R.drawable.zs_ic_back);
		// An empty state set matches every state, so the icon gets the same gray whether pressed,
		// focused or disabled.
		iv.setImageTintList(new ColorStateList(new int[][]{new int[]{}}, new int[] {Color.parseColor("#757575")}));


		((FrameLayout.LayoutParams)iv.getLayoutParams()).gravity = Gravity.START | Gravity.CENTER_VERTICAL;
		// Sized after addView because FrameLayout.addView creates the FrameLayout params that the
		// cast above needs.
		iv.getLayoutParams().width = bopiconWt;
		iv.getLayoutParams().height = bopiconHt;
		// getMenuLocation looks this tag up to move the back button to the top or bottom of the
		// column.
		view.setTag("context_menu_back");
		return view;
	}


	/**
	 *     creates the views for the menu items to be added to the context menu with provided padding 
	 */
	public static View createMenuOption(Context mContext) {
			TextView view = new TextView(mContext);
		view.setAllCaps(true);
		// ContextMenu.addOption uses this tag to find the label; findViewWithTag on the view
		// returns the view itself.
		view.setTag("label");
		view.setTypeface(robotoMedium);
		view.setTextColor(Color.parseColor("#DE000000"));
			view.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);

			TypedValue value = new TypedValue();
			mContext.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
			view.setBackgroundResource(value.resourceId);
	 	 	// getDimension already returns pixels, so the PX unit keeps the size from being scaled
	 	 	// a second time.
	 	 	view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		view.setGravity(Gravity.CENTER_VERTICAL);
			// MATCH_PARENT height fills the fixed-height row; in the column, ContextMenu replaces
			// the width with the widest option's measured width.
			view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
			((LinearLayout.LayoutParams)view.getLayoutParams()).weight = 1;

		return view;
	}
	
	/**
	 * Creates the "more" option to be added to the end of the primary menu
	 */
	public static View createMoreOption(Context context) {

		View view ;

		FrameLayout moreIcon = new FrameLayout(context);
		// Matches the row height and shares spare width like the text options.
		LinearLayout.LayoutParams bopParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		bopParams.weight = 1;
		moreIcon.setLayoutParams(bopParams);

		TypedValue outValue = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
		moreIcon.setBackgroundResource(outValue.resourceId);
		
		moreIcon.setPadding(bopStart, bopTop, bopEnd, bopBottom);

		view = moreIcon;
		
		
		ImageView iv = new ImageView(context);
		moreIcon.addView(iv);
		iv.setImageResource(R.drawable.zs_ic_more_vert);
		iv.setImageTintList(new ColorStateList(new int[][]{new int[]{}}, new int[] {Color.parseColor("#757575")}));
		

		((FrameLayout.LayoutParams)iv.getLayoutParams()).gravity = Gravity.CENTER;
		// Only the height is fixed; the width follows the drawable.
		iv.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
		iv.getLayoutParams().height = bopiconHt;
		
		return view;
	}

	/**
	 * converts dp to pixels based on the display density
	 */
	public static float dptopx(Context context,int dp) {
		// Example: density 2.0 and dp 16 give 32.0; callers cast the result to int, which
		// truncates.
		final float scale = context.getResources()
				.getDisplayMetrics().density;
		return dp * scale;
	}

	/**
	 * Gets the main holder for primary and secondary layout
	 */
	public static ViewGroup getMenuHolder(Context context) {

		// FrameLayout params let ContextMenu set the gravity and margins that anchor the menu
		// inside its full-window parent.
		ViewGroup layout =new FrameLayout (context);
		layout.setLayoutParams (new FrameLayout.LayoutParams (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Keeps the holder at least one row tall while it switches between the row and the column.
		layout.setMinimumHeight(primaryMenuHeight);
		// A clickable holder consumes touches on the menu, so they don't reach the parent's
		// dismissing touch listener.
		layout.setClickable(true);
		layout.setFocusable(true);
		layout.setElevation(elevation);
		layout.setBackgroundResource(R.drawable.context_menu_bg);
		return layout;
	}
	
	/**
	 * Creates the horizontal layout for main menu options
	 */
	public static ViewGroup getPrimaryMenuLayout(Context context) {

		LinearLayout layout = new LinearLayout (context);
		// Fixed height, so options using MATCH_PARENT all take the menu height.
		layout.setLayoutParams (new FrameLayout.LayoutParams (ViewGroup.LayoutParams.WRAP_CONTENT, primaryMenuHeight));
		layout.setOrientation(LinearLayout.HORIZONTAL);

		return layout;
	}

	/**
	 * Creates the vertical layout which holds extra menu options with a back button
	 */
	public static ViewGroup getSecondaryLayout(Context context) {

		LinearLayout layout = new LinearLayout (context);
		layout.setLayoutParams (new FrameLayout.LayoutParams (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		return layout;
	}

	/**
	 *  Initializes the dimension values for the UI elements from resources
	 */
	public static void initDimens(Context context){
		// getDimension applies density and returns a float; the int cast truncates the fraction.
		bopTop= bopBottom = (int) context.getResources().getDimension(R.dimen.selection_menu_item_more_padding_top_bottom);
		bopStart = (int) context.getResources().getDimension(R.dimen.selection_menu_last_item_padding_start);
		bopEnd = (int) context.getResources().getDimension(R.dimen.selection_menu_last_item_padding_end);
		bopiconWt = bopiconHt =(int) context.getResources().getDimension(R.dimen.selection_menu_more_icon_dimension);

		moretop = morebottom = (int) context.getResources().getDimension(R.dimen.selection_menu_item_more_padding_top_bottom);
		moreStart = (int) context.getResources().getDimension(R.dimen.selection_menu_last_item_padding_start);
		moreEnd = (int) context.getResources().getDimension(R.dimen.selection_menu_last_item_padding_end);
		moreWt =(int) context.getResources().getDimension(R.dimen.selection_menu_more_icon_dimension);
		paddingTop= (int) context.getResources().getDimension(R.dimen.selection_menu_item_top_padding);
		paddingBottom =(int) context.getResources().getDimension(R.dimen.selection_menu_item_bottom_padding);
		paddingStart= (int) context.getResources().getDimension(R.dimen.selection_menu_item_padding_start);
		paddingEnd =(int) context.getResources().getDimension(R.dimen.selection_menu_item_padding_end);
		firstItemPaddingStart= (int) context.getResources().getDimension(R.dimen.selection_menu_first_item_padding_start);
		primaryMenuHeight = (int) context.getResources().getDimension(R.dimen.selection_menu_height);
		elevation = (int) context.getResources().getDimension(R.dimen.selection_menu_elevation);
		textSize = (int) context.getResources().getDimension(R.dimen.selection_menu_text_size);
		// Loads the system font family by name, so no font asset is bundled.
		robotoMedium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
	}
}
