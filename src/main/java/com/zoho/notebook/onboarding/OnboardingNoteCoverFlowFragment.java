/*
 * Shows the stock note covers in a horizontally scrolling cover flow during onboarding, with size
 * and visibility set for phones, for tablets and for the getting-started guide. A host must call
 * setListenerAndGuide before the view is created, because initializeControls reads the guide flag
 * while building the layout, and the listener receives scroll and selection callbacks. Public
 * covers from app data are wrapped as ZCover objects with ids 1..n and handed to
 * CoversFlowAdapter; the default cover is then preselected and its remote id saved to preferences.
 * Taps save the chosen cover and ask the listener to move to the next screen, while touches lock
 * the host's scrolling for the length of the gesture.
 */
package com.zoho.notebook.onboarding;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import com.zoho.notebook.R;
import com.zoho.notebook.adapters.CoversFlowAdapter;
import com.zoho.notebook.helper.ZAppDataHelper;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.widgets.coverflow.CoverFlow;
import com.zoho.notebook.zmastermodel.ZPublicCover;
import com.zoho.notebook.zusermodel.ZCover;

import java.util.ArrayList;
import java.util.List;

public class OnboardingNoteCoverFlowFragment extends OnboardingBaseFragment
		implements View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener
{
	private View rootView;
	/**
	 * Matches the ids set in initializeControls, where each id is list index + 1, so 9 picks the
	 * public cover at index 8.
	 */
	private int defaultCoverId = 9;
	private RelativeLayout rlOnboardMainLayout;
	private CoverFlow coverFlowView;
	private CoversFlowAdapter adapter;
	private OnboardingInterface listener;
	private boolean isGettingStartedGuide;
    /**
     * ZCover wrappers built from the public covers; setSelection uses its size to find the first
     * and last items.
     */
    private List<ZCover> coversList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.onboarding_coverflow_fragment,
				container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initializeControls();
	}

	public void setListenerAndGuide(OnboardingInterface listener,
			boolean isGettingStartedGuide)
	{
		this.listener = listener;
		this.isGettingStartedGuide = isGettingStartedGuide;
	}

	private void initializeControls() {
		LayoutParams params;
		rlOnboardMainLayout = (RelativeLayout) rootView.findViewById(R.id.rlOnboardMainLayout);
		int onboardingNoteWidth;
		// A phone uses the full display width. On a tablet outside the guide the layout starts
		// invisible and uses the onboarding width, while inside the guide it uses the dialog
		// width.
		if(DisplayUtils.isTablet(mActivity)){
			rlOnboardMainLayout.setBackgroundColor(Color.TRANSPARENT);
			if(!isGettingStartedGuide){
				onboardingNoteWidth = DisplayUtils.getOnboardingWidth(mActivity);
				setCoverFlowFragmentVisibility(View.INVISIBLE);
			}
			else{
				onboardingNoteWidth = DisplayUtils.getOnboardingDialogWidth(mActivity);
			}
		}
		else{
			onboardingNoteWidth = DisplayUtils.getDisplayWidth(mActivity);
		}
		params = new LayoutParams(onboardingNoteWidth, LayoutParams.MATCH_PARENT);
		rlOnboardMainLayout.setLayoutParams(params);
		
		// Rebuilt each time the view is created. The ids are 1-based positions, not the covers'
		// own ids, so remoteId is what identifies a cover outside this fragment.
		coversList = new ArrayList<>();
		ZAppDataHelper appDataHelper = new ZAppDataHelper(mActivity);
		List<ZPublicCover> zPublicCoverList = appDataHelper.getAllPublicCovers();
		for (int i=0; i<zPublicCoverList.size(); i++) {
			ZCover zCover = new ZCover();
			zCover.setId((long) (i+1));
			zCover.setAsset(false);
			zCover.setPath(zPublicCoverList.get(i).getPath());
			zCover.setPreviewPath(zPublicCoverList.get(i).getPreviewPath());
			zCover.setStock(true);
			zCover.setStatus(8002);
			zCover.setRemoteId(zPublicCoverList.get(i).getRemoteId());
			coversList.add(zCover);
		}
		coverFlowView = (CoverFlow) rootView.findViewById(R.id.onboarding_coverFlow);
		int margin_percent = getResources().getInteger(R.integer.note_book_margin_perc);

		adapter = new CoversFlowAdapter(mActivity, coversList, defaultCoverId, margin_percent,null,null);
		adapter.setIsOnboarding(true);
		coverFlowView.setAdapter(adapter);
        // Stores the default cover's remote id up front, so a value is saved even if the user
        // never taps a cover.
        UserPreferences.getInstance().saveCoverSelectedOnBoard(adapter.getItemForId(defaultCoverId).getRemoteId());
		setCoverFlow();
	}

	public void setCoverFlowFragmentVisibility(int visibility){
		rlOnboardMainLayout.setVisibility(visibility);
	}

	private void setCoverFlow() {
		coverFlowView.setUnselectedAlpha(1);
		coverFlowView.setSpacing(0);
		coverFlowView.setUnselectedSaturation(0.8f);
		coverFlowView.setUnselectedScale(0.8f);
		coverFlowView.setMaxRotation(0);
		coverFlowView.setScaleDownGravity(0.5f);

		// Starts on the default cover, asking the adapter for its position because the adapter
		// maps ids to positions.
		coverFlowView.setSelection(adapter.getPositionForId(defaultCoverId));
		coverFlowView.setActionDistance(Integer.MAX_VALUE);

		coverFlowView.setOnItemClickListener(this);
		coverFlowView.setOnTouchListener(this);
		// Selection callbacks are wired only for tablets outside the guide, which is the same case
		// where the layout starts hidden.
		if(DisplayUtils.isTablet(mActivity) && !isGettingStartedGuide)
			coverFlowView.setOnItemSelectedListener(this);
	}

	/**
	 * Moves the selection off either end: position 0 moves to 1 and the last position moves to the
	 * one before it, so with 12 covers position 11 becomes 10. A middle position is left as it is.
	 */
	public void setSelection() {
		int position = coverFlowView.getSelectedItemPosition();
		if(position == 0){
			coverFlowView.setSelection(1);
		}
		else if(position == (coversList.size() - 1)){
			coverFlowView.setSelection((coversList.size() - 2));
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so touch and selection callbacks stop reaching the host; both of those check for
		// null.
		listener = null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		onBookCoverSelected(position);
	}

	/**
	 * In the guide only the adapter's cover is changed. Outside the guide the remote id is also
	 * written to preferences before the listener advances.
	 */
	private void onBookCoverSelected(int pos){
		long _id = adapter.getItem(pos).getId();
		adapter.setChangedNoteBookCover(_id);
		if(!isGettingStartedGuide)
			UserPreferences.getInstance().saveCoverSelectedOnBoard(adapter.getItem(pos).getRemoteId());
		listener.scrollToNextScreen();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Keep the surrounding pager from scrolling while the cover flow is touched
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if(listener != null)
					listener.DisableScrollEvents(true);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if(listener != null)
					listener.DisableScrollEvents(false);
				break;

			default:
				break;
		}
		// Returning true below consumes the event, so it is passed on by hand to keep the cover
		// flow scrolling.
		coverFlowView.onTouchEvent(event);
		return true;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if(listener != null)
			listener.OnCoverSelected(coverFlowView.getSelectedItemPosition());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}


}
