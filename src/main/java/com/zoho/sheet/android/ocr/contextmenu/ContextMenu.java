package com.zoho.sheet.android.ocr.contextmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.zoho.sheet.android.ocr.sheetview.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Floating menu drawn over the activity's decor view: options that fit go in a horizontal row, and
 * the rest overflow behind a more button into a vertical list.
 */
public class ContextMenu {

	public static final String TAG ="ContextMenu";

	/*
	 * The holder of the primary or secondary menu that gets anchored
	 */
	ViewGroup layout;

	/*
	   Full window container added to the decor view that holds the menu holder
	 */
	ViewGroup parent;

	/*
	  horizontal layout that holds the primary menu options and more button
	 */
	ViewGroup primary_menu_layout;

	/*
	 * vertical layout that holds the back button and secondary menu options
	 */
	ViewGroup secondary_menu_layout;

	/*
	 * The view that represents the back button to dismiss secondary view and return to primary layout
	 */
	View back;

	/*
	 * The view that represents the more button to open the secondary view
	 */
	View more;

	/*
	 * animation transition applied to the primary and secondary views with synchronous resize
	 */
	Transition fadeAndChangeBounds;

	/*
	The end, top and bottom margins at which the menu is anchored
	 */
	int[] location;

	/*
	  the max width for the width of the options in the secondary views. we set this after we measure them so that all them are same width
	 */
	int maxWidth = 0;

	/*
	  a flag to check whether the secondary menu is visible or not
	 */
	boolean secondaryMenuVisible = false;

	/*
	  the number of pooled option views currently in use
	 */
	int optioncount = 0;

	/*
	  index from which options no longer go into the primary menu; -1 for no limit
	 */
	int maxPrimaryMenuOptions = -1;

	/*
	  the view used as options. implemented as a viewpool so as to use them everytime the context menu shows
	 */
	List<View> viewpool = new ArrayList<>();

	/*
	 * view currently visible for use
	 */
	List<View> visibleOptions = new ArrayList<>();

	/**
	 * Creates the menu container on the activity's decor view and initializes the menu
	 *
	 */
	public ContextMenu(Activity context) {
		// Uses the application context, so the container is not themed by the activity.
		parent = new FrameLayout (context.getApplicationContext ());
		parent.setElevation (context.getResources().getDisplayMetrics().density * 8);
		ViewGroup parent_decor = (ViewGroup)context.getWindow ().getDecorView ();
		parent_decor.addView (parent);
		// Any touch reaching the full-window container dismisses the menu; returning false lets
		// the event continue.
		parent.setOnTouchListener (new View.OnTouchListener () {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				ContextMenu.this.dismiss ();
				return false;
			}
		});
		initialize (context);
	}

	/**
	 * Must run with visibleOptions filled and both menu layouts empty; sets secondaryMenuVisible
	 * when anything overflows.
	 */
	private void addViewsToMenus() {
		
		View view = null;

		
		int primaryMenuWidth = 0;
		
		int availWidth = 0;
		// Measured once and reused; a zero width means it has not been measured yet.
		if(more.getMeasuredWidth() ==0){
			measureView (more);
		}

		// Example: a 1080 px wide container at density 3 leaves 1080 - 96 = 984 px, minus the more
		// button width.
		availWidth = (int) (parent.getMeasuredWidth() - 2*UiBuilder.dptopx (parent.getContext(), 16));
		// the width of more
		int moreWidth = more.getMeasuredWidth();
		availWidth = availWidth - moreWidth;
		parent.getMeasuredHeight();
		
		
		/*
		  adding all the options to the primary menu layout and see if they can fit in the availwidth that is available for primary menu.
		  if the options cannot fit in, remove the last option and break from the loop
		 */
		int i=0;
		// Each option is added, then the whole row is remeasured; the first option that breaks the
		// width or hits maxPrimaryMenuOptions is taken off again.
		while( i < visibleOptions.size()){
			view = visibleOptions.get(i);
			primary_menu_layout.addView(view);
			// Only the first option gets the wider start padding; pooled views keep it if reused
			// elsewhere later.
			if(i==0)
				view.setPadding(UiBuilder.firstItemPaddingStart,UiBuilder.paddingTop,UiBuilder.paddingEnd,UiBuilder.paddingBottom);
			measureView(primary_menu_layout);
			primaryMenuWidth = primary_menu_layout.getMeasuredWidth();
			//check if the child fits in
			if (primaryMenuWidth > availWidth || i==maxPrimaryMenuOptions) {
				 	primary_menu_layout.removeViewAt(primary_menu_layout.getChildCount() -1);
					secondaryMenuVisible = true;
				break;
			}
			i++;
		}
		// the index of the first element that needs to be added to the secondary menu.all the views added between 0 and i- 1 are added to primary menu as they can fit in 
		int childStartIndex = i;



		/*
		 * adding the options that cannot fit in primary menu and adding them to the secondary menu
		 */
		if(secondaryMenuVisible){
			primary_menu_layout.addView(more);
			for(int k=childStartIndex; k<visibleOptions.size(); k++) {
				view = visibleOptions.get(k);
				secondary_menu_layout.addView(view);
				secondary_menu_layout.getMeasuredHeight();
				measureView (view);
				maxWidth = maxWidth< view.getMeasuredWidth()?view.getMeasuredWidth():maxWidth;
			}

			// All secondary rows, including ones added earlier, share the widest width so the list
			// is aligned.
			for(int l=0;l<secondary_menu_layout.getChildCount();l++)
				secondary_menu_layout.getChildAt (l).getLayoutParams ().width = maxWidth;
			secondary_menu_layout.getLayoutParams ().width = maxWidth;
			// addding back option
			secondary_menu_layout.addView(back);
		}
	}


	/**
	 * Unspecified specs measure natural size, ignoring the parent's constraints.
	 */
	private void measureView(View view){
		view.measure (View.MeasureSpec.makeMeasureSpec (0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec (0,  View.MeasureSpec.UNSPECIFIED));
	}

	private void showPrimaryMenu() {
		((FrameLayout.LayoutParams)layout.getLayoutParams ()).setMarginEnd (location[0]);
		((FrameLayout.LayoutParams)layout.getLayoutParams ()).topMargin = location[1];
		((FrameLayout.LayoutParams)layout.getLayoutParams ()).bottomMargin = location[2];
		// Animates only when the holder is already on screen; the first show appears without a
		// transition.
		if(layout.isAttachedToWindow ()){
			TransitionManager.beginDelayedTransition (layout, fadeAndChangeBounds);
		}
		layout.removeAllViews ();
		layout.addView (primary_menu_layout);
		if(!layout.isAttachedToWindow ())
			parent.addView (layout);
		parent.bringToFront();
	}
	

	private void showSecondaryMenu() {
		TransitionManager.beginDelayedTransition (layout, fadeAndChangeBounds);
		layout.removeAllViews ();
		layout.addView (secondary_menu_layout);
	}

	/**
	 * Add a option to the menu with a label
	 * @param stringRes label
	 * @param onClickListener onclick listener for the option created
	 */
	public void addOption(@StringRes int stringRes, View.OnClickListener onClickListener) {
		
		View view = null;
		
		// The pool only grows; views are reused by position across shows.
		if (optioncount + 1 >viewpool.size ()) {

			view = UiBuilder.createMenuOption (parent.getContext ());
			viewpool.add(view);
		}
		view = viewpool.get(optioncount);

		view.setOnClickListener(onClickListener);
		((TextView)view.findViewWithTag("label")).setText(stringRes);
		// Option views are not cleared of listeners; show resets the counter but keeps the pooled
		// views.
		visibleOptions.add (view);

		optioncount ++;
	}

	/**
	 * dismisses the menu
	 */
	public void dismiss() {
		// Detaches the holder, so isShowing becomes false; the pool and options queued since the
		// last show are kept.
		parent.removeAllViews ();
		primary_menu_layout.removeAllViews ();
		secondary_menu_layout.removeAllViews ();
	}

	/**
	 *
	 * @param viewGroup the root viewgroup of the parent layout
	 * @param positionRect bounds of the selected area
	 * @param primary_menu_Layout the horizontal views holding the primary menu options 
	 * @param secondary_menu_Layout the vertical with back button and extra options instead of the primary menu
	 * @return end, top and bottom margins to anchor the menu at
	 */
	public int[] getMenuLocation(View viewGroup, Rect positionRect, View primary_menu_Layout, View secondary_menu_Layout) {

		// Primary and secondary layouts must already be filled by addViewsToMenus for these sizes
		// to hold.
		measureView(primary_menu_Layout);
		if(secondaryMenuVisible)
			measureView(secondary_menu_Layout);

		int result[] = new int[3];

		int min_horizontal_padding = (int) UiBuilder.dptopx (layout.getContext(), 48);
		int min_vertical_padding = (int) UiBuilder.dptopx (viewGroup.getContext(), 25);

		int viewgroup_x = viewGroup.getMeasuredWidth();
		int viewgroup_width = viewGroup.getMeasuredWidth();
		int primary_menu_Width = primary_menu_Layout.getMeasuredWidth();
		int primary_menu_height = primary_menu_Layout.getMeasuredHeight();
		int secondary_menu_height = secondary_menu_Layout.getMeasuredHeight();
		int viewgroup_height = viewGroup.getMeasuredHeight();

		int x;
		// minimum end offset, only applied when the container is wider than tall
		int landscapeInset;
		int menuTopMargin;
		int menuBottomMargin;

		if (viewgroup_x > viewgroup_height){
			landscapeInset = (int) UiBuilder.dptopx (viewGroup.getContext(), 48);
		}
		else
			landscapeInset = 0;

		int availHeight = viewGroup.getMeasuredHeight() - min_vertical_padding;
		int selectedRectWidth = positionRect.right - positionRect.left;


		int bottomMargin = (int) viewGroup.getContext ().getResources ().getDimension (R.dimen.context_menu_margin_bottom);

		// The primary height terms cancel: the test checks whether the secondary list would run
		// above the top padding when placed above the selection.
		if(positionRect.top - primary_menu_height - bottomMargin + primary_menu_height - secondary_menu_height < viewGroup.getY() + min_vertical_padding && secondaryMenuVisible){

			menuTopMargin = positionRect.bottom + bottomMargin;
			menuBottomMargin = 0;
			((FrameLayout.LayoutParams)layout.getLayoutParams ()).gravity = Gravity.TOP|Gravity.END;

			// When the menu opens below the selection, back goes first so it stays next to the
			// anchor.
			View back = secondary_menu_Layout.findViewWithTag("context_menu_back");

			((ViewGroup)secondary_menu_Layout).removeView (back);
			((ViewGroup)secondary_menu_Layout).addView (back, 0);

		}
		else{
			// Bottom margin measured from the container's bottom, so the menu sits bottomMargin px
			// above the selection top.
			menuBottomMargin = viewGroup.getMeasuredHeight() - positionRect.top + bottomMargin;
			menuTopMargin = 0;
			((FrameLayout.LayoutParams)layout.getLayoutParams ()).gravity = Gravity.BOTTOM|Gravity.END;
			if(secondaryMenuVisible) {
				View back = secondary_menu_Layout.findViewWithTag("context_menu_back");
				((ViewGroup)secondary_menu_Layout).removeView (back);
				((ViewGroup)secondary_menu_Layout).addView (back);
			}
		}

		int secondary_menu_height_tobe_measured;
		if(secondaryMenuVisible)
			secondary_menu_height_tobe_measured = secondary_menu_height;
		else
			secondary_menu_height_tobe_measured = 0;

		/*
		If we cannot fit the calculated vertical padding + height of the options in the view, position it at the center
		 */
		if(menuTopMargin + secondary_menu_height_tobe_measured  > availHeight - min_horizontal_padding ){
			// Falls back to half the usable height, anchored from the bottom.
			menuBottomMargin = availHeight/2;
			menuTopMargin = 0;
			((FrameLayout.LayoutParams)layout.getLayoutParams ()).gravity = Gravity.BOTTOM|Gravity.END;
		}

		// x is an end margin, measured from the right edge, not a left coordinate.
		if(primary_menu_Width < selectedRectWidth ){
			if (selectedRectWidth < viewgroup_width){
				// Example: a 600 px selection, 400 px menu, right edge 900 in a 1080 container
				// gives 100 + 180 = 280.
				x = (selectedRectWidth - primary_menu_Width)/2;
				x = x + viewgroup_width - positionRect.right;
			}

			else
				x = (viewgroup_width - primary_menu_Width)/2;

			if(x < landscapeInset)
				x = landscapeInset + selectedRectWidth/2;
		}
		else{
			x = viewgroup_width - positionRect.right - (primary_menu_Width - selectedRectWidth)/2;
			if(x < landscapeInset)
				x = landscapeInset + bottomMargin;
			else if (x + primary_menu_Width > viewgroup_width)
				x = viewgroup_width - primary_menu_Width - bottomMargin;
		}

		result[0] = x;
		result[1] = menuTopMargin;
		result[2] = menuBottomMargin;
		return result;
	}

	/**
	 *
	 * @param context Context where the menu has to be shown
	 */
	public void initialize(Context context) {
		UiBuilder.initDimens (context);

		layout = UiBuilder.getMenuHolder (context);
		primary_menu_layout = UiBuilder.getPrimaryMenuLayout (context);
		secondary_menu_layout = UiBuilder.getSecondaryLayout (context);

		fadeAndChangeBounds = TransitionInflater.from (context).inflateTransition(R.transition.context_menu_transition);

		fadeAndChangeBounds.setInterpolator (new LinearOutSlowInInterpolator ());
		// Duration is the mean of the short and medium times, with integer division on each half.
		fadeAndChangeBounds.setDuration (AnimationConstants.mediumAnimTime/2+AnimationConstants.shortAnimTime/2);

		more = UiBuilder.createMoreOption (context);
		back = UiBuilder.createBackOption (context);

		more.setOnClickListener (new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showSecondaryMenu ();
			}
		});

		back.setOnClickListener (new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showPrimaryMenu ();
			}
		});
	}

	/**
	 *
	 * @return Whether the menu is currently showing
	 */
	public boolean isShowing() {
		boolean result = false;
		for(int i=0;i<parent.getChildCount (); i++ ){
			if(parent.getChildAt (i)== layout)
				result = true;
		}
		return result;
	}

	/**
	 *
	 * @param maxPrimaryMenuOptions number of items to shown in primary menu
	 */
	public void setMaxPrimaryMenuOptions(int maxPrimaryMenuOptions) {
		this.maxPrimaryMenuOptions = maxPrimaryMenuOptions;
	}

	/**
	 *
	 * @param rect area where the menu has to be anchored
	 */
	public void show(Rect rect) {
		// Nothing is shown when no options were added since the last show.
		if(visibleOptions.size ()==0)
			return;

		primary_menu_layout.removeAllViews ();
		secondary_menu_layout.removeAllViews ();
		
		maxWidth =  0;
		addViewsToMenus ();

		location = getMenuLocation(parent, rect, primary_menu_layout, secondary_menu_layout);
		showPrimaryMenu ();
		// Options must be added again before each show.
		visibleOptions.clear();
		optioncount = 0;
		secondaryMenuVisible = false;
	}

}
