package com.zoho.notebook.fragments;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.text.Annotation;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import com.obvotec.util.temp.APIUtil;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.adapters.RecyclerListAdapter;
import com.zoho.notebook.helper.DataHelper;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.Check;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZTag;
import com.zoho.notebook.sharing.models.SharingParams;
import com.zoho.notebook.tags.CustomTagAnnotation;
import com.zoho.notebook.tags.TagUtils;
import com.zoho.notebook.tags.TagsPopupAdapter;
import com.zoho.notebook.tags.ZTagSuggestion;
import com.zoho.notebook.utils.u1.RatingListener;
import com.zoho.notebook.widgets.DeleteAlert;
import com.zoho.notebook.widgets.checklistView.CheckListRecycleView;
import com.zoho.notebook.widgets.checklistView.CheckRecycleItemChangedListener;
import com.zoho.notebook.widgets.checklistView.EditTextMultiLineNoEnterRecycleView;
import com.zoho.notebook.widgets.checklistView.OnStartDragListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class CheckNoteFragment extends BaseCardFragmentKotlin implements
        CheckRecycleItemChangedListener,
        View.OnClickListener,
        ColorChangeListener,
        RatingListener,
        OnStartDragListener,
        RecyclerListAdapter.ChecklistListener {

    private String tagPattern;
    protected ListPopupWindow atMentionsPopup;
    protected String atMentionPattern;
    private CustomTextView pipTitleView;
    private TagsPopupAdapter tagsPopupAdapter;
    private EditTextMultiLineNoEnterRecycleView taggedItem;
    private ListPopupWindow tagsPopup;
    protected boolean colorChooser;
    protected CheckListRecycleView checkListView;
    protected PopupWindow colorPopup;
    protected int itemLineHeight;
    protected int listBottom;
    private int tagEnd;
    private int tagStart;
    protected int tagPopupY;
    protected int itemBottom;
    private int itemLineCount;
    boolean isReadMode;
    protected int actionType;
    private int color;
    protected View v;
    protected boolean isStatusBarTransparent;
    private Toolbar toolBar;
    private boolean isReadOnlyMode;
    private boolean isTitleUpdated;
    private final CloudAdapter cloudAdapter;
    private boolean isTagInsert;
    private boolean isAtMentionInsert;

	private ArrayList<ZTagSuggestion> tagsList;
	RecyclerListAdapter listAdapter;

    private final Handler autoSaveHandler;
    private boolean autoSaveRunning;

    private final Runnable autoSaveRunnable;


    private void startAutoSave() {
        if (!isReadMode && !isReadOnlyMode) {
            // An empty title with an empty list is not worth saving, so auto save is not started.
            if (mTitle != null && TextUtils.isEmpty(mTitle.getText()) &&
                    TextUtils.isEmpty(saveCheckList())) {
                return;
            }
            // The flag keeps a second post from being queued while one is already pending.
            if (autoSaveHandler != null && !autoSaveRunning) {
                autoSaveRunning = true;
                autoSaveHandler.postDelayed(autoSaveRunnable, 0);
            }
        }
    }

    private void stopAutoSave() {
        if (autoSaveRunning && autoSaveHandler != null) {
            autoSaveRunning = false;
            autoSaveHandler.removeCallbacks(autoSaveRunnable);
        }
    }

	private void uncheckAll() {
		Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "UNCHECK_ALL");
		if (listAdapter != null) {
			// Works on a copy so the adapter's own list is not changed while it is walked.
			ArrayList<Check> checks = new ArrayList<>(listAdapter.getItems());
			if (checks.size() > 0) {
				ArrayList<Check> unchecks = new ArrayList<>();
				for (Check check : checks) {
                    // Hint and caption rows are not real items; they are left out of the list
                    // handed back to the adapter.
                    if (!check.isHint() && !check.isCaption()) {
                        check.setChecked(false);
                        unchecks.add(check);
                    }
				}
				listAdapter.setCheckList(unchecks);
				listAdapter.notifyDataSetChanged();
				letShowUnCheck(unchecks);
				showDeleteCheckedMenu(unchecks);
			}
		}
	}

	private void updateTitle(boolean hideKeyBoard) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (hideKeyBoard) {
                    KeyBoardUtil.hideSoftKeyboard(mActivity, mTitle);
                }
                if (mTitle != null) {
                    mTitle.setFocusable(false);
                    isTitleUpdated = saveTitle(mZNote, mTitle.getText().toString());
                }
                mTitle.setCustomFont(mActivity, mActivity.getResources().getString(R.string.font_notebook_bold_default));
            }
        });

	}

	public void applyColorToViews(int color, boolean animate) {
        // Auto save is started before the isAdded check, so a color change still schedules a save
        // when the fragment is detached.
        startAutoSave();
		if (!isAdded()) {
			return;
		}
		boolean isBrightColor = ColorUtil.isBrightColor(color);

		if (isTablet() && DisplayUtils.isLandscape(getContext())) {
			isStatusBarTransparent = true;
		}

		if (animate) {
			refreshColor(color);
			// During animation the status bar is recolored after 500 ms so it changes after
			// refreshColor starts.
			new Handler().postDelayed(() -> setStatusBarColor(color, isStatusBarTransparent), 500);
		} else {
			setStatusBarColor(color, isStatusBarTransparent);
		}

		this.color = color;
		mRootView.setBackgroundColor(color);

		toolBar.setBackgroundColor(color);

		if (mActivity.getResources().getString(R.string.scene_transition).equals("NORMAL")) {
			setWindowBackgroundColor(color);
		}

        int currentapiVersion = android.os.Build.VERSION.SDK_INT;

        mActivity.getWindow().setNavigationBarColor(color);
        View decor = getActivity().getWindow().getDecorView();
        // A light navigation bar flag is only set from API 26; darker colors restore the stable
        // layout flag.
        if (ColorUtil.isBrightColor(color)) {
            if (currentapiVersion >= Build.VERSION_CODES.O) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }


        if (mLockedView != null && mZNote != null) {
            // While animating, the locked view keeps the note's stored color rather than the new
            // one.
            mLockedView.setBackgroundColor(animate ? mZNote.getColor() : color);
        }
        mTitle.setTextColor(isBrightColor ? Color.BLACK : Color.WHITE);
        mTitle.setHintTextColor(ColorUtil.getColorWithAlpha(isBrightColor ? Color.BLACK : Color.WHITE, 0.3f));
        if (listAdapter != null) {
            listAdapter.setTheme(color);
        }

		setLockOrUnLockIcon();
		changeTheme(isBrightColor);
	}

	public void backPressed(boolean deleteNote) {
		Log.d("Check Note Fragment ", "Back press");
		// Action 1032 leaves without saving: the result is OK and the screen closes by slide on
		// tablets, by reveal elsewhere.
		if (actionType == 1032) {
			mActivity.setResult(Activity.RESULT_OK, new Intent());
			setStatusBarColor(mActivity.getResources().getColor(R.color.actionbar_statusbar_color), isStatusBarTransparent);
			setWindowBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
			if (isTablet()) {
				setStatusBarColor(mActivity.getResources().getColor(R.color.transparent), true);
				mActivity.finish();
				mActivity.overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom);
			} else {
				((BaseActivity) mActivity).exitReveal(v.findViewById(R.id.container),
						mActivity.getIntent().getIntExtra("x", 0),
						mActivity.getIntent().getIntExtra("y", 0),
						mActivity.getIntent().getIntExtra("radius", 0));
			}
			return;
		}
		if (isVersionVisible) {
			hideVersionsView(true);
			return;
		} else if ((isContentEmpty())) {
			// An empty note that was created here and never reached the server is deleted instead
			// of saved; the remote delete is only tried when online and logged in.
			if (actionType == 1010 && TextUtils.isEmpty(mZNote.getRemoteId())) {
                if (mZNote != null &&  mZNote.getId() != null && mZNote.getId() != 0) {
                    if (isOnline() && isLoggedIn()) {
                        APIUtil moduleApiUtil = new APIUtil(mActivity, getZNoteDataHelper());
                        moduleApiUtil.deleteCommittedNote(mZNote, new APIUtil.APIUtilAdapter() {
                            @Override
                            public void deleteNoteCard(@NotNull ZNote note) {
                                getZNoteDataHelper().markNoteDeleted(note);
                                note.setDestructiveSyncStatus(6);
                                getZNoteDataHelper().saveNote(note);
                                sendSyncCommand(303, note.getId());
                            }
                        });
                    }
                    new DataHelper(NoteBookApplication.getContext()).deleteNote(mZNote);
                }
                mActivity.setResult(Activity.RESULT_CANCELED, new Intent());
                mActivity.finish();
                return;
            } else if (actionType == 1013) {
				if (mZNote != null) {
					mZNote.setDirty(true);
					getZNoteDataHelper().saveNote(mZNote);
				}
				deleteCheck();
				return;
			}
		} else {
			saveNoteContents(false);
		}

        stopAutoSave();
		KeyBoardUtil.hideSoftKeyboard(mActivity, checkListView);

        if (!deleteNote) {
            saveNote(false, true);
        } else {
            getScreenHelper().addNoteAction(mZNote.getId(), 5003);
            CheckNoteFragmentExtensionKt.closeNoteAfterSave(this, true);
        }

	}


	@Override
	public void checkForDataConflict() {
        // The note is refreshed from storage first so the conflict flag is current.
        getZNoteDataHelper().refreshNote(mZNote);
		if (mZNote != null) {
			if (mZNote.getConflicted()) {
				if (isNeedToShowConflictAlert()) {
					showDataConflictAlert();
				}
			}
		}
	}

	@Override
	public void getWriteLock(SharingParams sharingParams) {
		onWriteMode(mZNote, sharingParams);

	}

	@Override
	public void executeSyncResponse(CloudAdapter zohoNoteRestApi, int syncTag) {
		// The adapter and tag passed in are ignored; this fragment's own adapter and tag 3 are
		// always used.
		super.executeSyncResponse(cloudAdapter, 3);
	}

	public void exitPipMode() {
		checkListView.setPipMode(false);
		if (toolBar != null) {
			toolBar.setVisibility(View.VISIBLE);
		}
		if (pipTitleView != null) {
			pipTitleView.setVisibility(View.GONE);
		}
		showReminderView();

	}

	public void enterPipMode() {
		checkListView.setPipMode(true);
		if (toolBar != null) {
			toolBar.setVisibility(View.GONE);
		}
		if (pipTitleView != null) {
			// The picture in picture title only shows when the note has a title; otherwise it
			// keeps its earlier visibility.
			if (mZNote != null && !TextUtils.isEmpty(mZNote.getTitle())) {
				pipTitleView.setText(mZNote.getTitle());
				pipTitleView.setVisibility(View.VISIBLE);
			}
		}
		hideReminderView();
	}

	public void handleSortA_Z() {
		ArrayList<Check> checks = new ArrayList<>(listAdapter.getItems());
		Collections.sort(checks, new Comparator<Check>() {
			@Override
			public int compare(Check lhs, Check rhs) {
				// Hint and caption rows compare as smaller whichever side they are on, so they are
				// meant to sort to the top; this rule is not symmetric.
				if (lhs.isHint() || lhs.isCaption()) {
					return -1;
				}
				if (rhs.isHint() || rhs.isCaption()) {
					return -1;
				}
				return lhs.getData().compareTo(rhs.getData());
			}
		});
		listAdapter.setCheckList(checks);
		listAdapter.notifyDataSetChanged();
	}

	public void handleSortZ_A() {
		ArrayList<Check> checks = new ArrayList<>(listAdapter.getItems());
		Collections.sort(checks, new Comparator<Check>() {
			@Override
			public int compare(Check lhs, Check rhs) {
                if (lhs.isHint() || lhs.isCaption()) {
                    return -1;
                }
                if (rhs.isHint() || rhs.isCaption()) {
                    return -1;
                }
				// Same as the A to Z sort with the operands swapped, giving descending order.
				return rhs.getData().compareTo(lhs.getData());
			}
		});
		listAdapter.setCheckList(checks);
		listAdapter.notifyDataSetChanged();
	}

	public void clearAllCheckedItems() {
		new DeleteAlert(mActivity, mActivity.getResources().getString(R.string.delete_completed_items),
				NoteBookApplication.getContext().getResources().getString(R.string.COM_NOTEBOOK_DELETE),
				NoteBookApplication.getContext().getResources().getString(R.string.COM_NOTEBOOK_CANCEL),
				true, new DeleteAlert.DeleteAlertListener() {
			@Override
			public void onYes() {
				if (listAdapter != null) {
					listAdapter.deleteAllCheckedItems();
				}
			}

			@Override
			public void onNo() {
			}
		});
	}

	public void dismissColorChooser() {
		colorChooser = false;
		if (colorPopup != null) {
			colorPopup.dismiss();
		}
		if (mColorPickerContainer != null) {
			Animation slideAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.slide_to_bottom);
			// The view is hidden before the slide animation starts.
			mColorPickerContainer.setVisibility(View.GONE);
			mColorPickerContainer.startAnimation(slideAnimation);
		}
	}

	@Override
	public void checkForTags(EditTextMultiLineNoEnterRecycleView view) {
		Editable text = view.getText();

		if (TextUtils.isEmpty(text)) return;
		// Tags are looked up by note id, so an unsaved note has nothing to match against.
		if ((mZNote == null) || (mZNote.getId() == null)) return;

		List<ZTag> noteTags = getZNoteDataHelper().getTagsListForModelTypeAndId(1,
				mZNote.getId());
		ArrayList<String> tags = new ArrayList<>();
		for (ZTag tag : noteTags) {
			tags.add("#" + tag.getLabel());
		}

		SpannableStringBuilder content = new SpannableStringBuilder(text);

		// A tag counts only when it starts a line or follows whitespace, and ends at end of text,
		// whitespace or punctuation; matching ignores case.
		Pattern tagPattern = Pattern.compile("(?<=\\s|^)" + TagUtils.TAG_REGEX + "(?=$|\\s|\\p{Punct})", Pattern.CASE_INSENSITIVE);
		Matcher matchedPattern = tagPattern.matcher(text);

		while (matchedPattern.find()) {
			// Only tags already linked to this note are styled; other hashtag-like text stays
			// plain.
			if (TagUtils.isTagPresentInList(tags, matchedPattern.group().trim())) {

				int start = matchedPattern.start();
				int end = matchedPattern.end();
				String value = content.subSequence(start, end).toString();
				String prefix = value.substring(0, 1);
				if (TextUtils.isEmpty(prefix)) {
					prefix = "#";
				}
				// The prefix character is swapped for a non-breaking space of the same length, so
				// start and end still cover the replaced text when the span is set.
				value = value.replace(prefix, "\u00A0");

				Annotation annotation = new CustomTagAnnotation("tag", "rounded");
				content.replace(start, end, value);
				// Exclusive on both ends, so text typed right beside the tag does not join the tag
				// span.
				content.setSpan(annotation, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			}
		}
		view.setText(content);
	}

	public void copyActivity() {
		copyActivity(mZNote);
	}

	@Override
	public void handleTagInsert(int position) {
		// The popup's anchor is the row being edited; with no anchor there is nowhere to insert,
		// so the popup just closes.
		final EditTextMultiLineNoEnterRecycleView edit = (EditTextMultiLineNoEnterRecycleView) tagsPopup.getAnchorView();
		if (edit == null) {
			dismissTagSuggestions();
			return;
		}
		ZTagSuggestion item = tagsPopupAdapter.getItem(position);
		if (item != null) {
			// Error rows in the suggestion list are not tags, so tapping one does nothing and the
			// popup stays open.
			if (item.getItemType() == ZTagSuggestion.TYPE_ERROR) {
				return;
			}
		}
		boolean isNewTag = false;
		long tagId = -1;
		if (item != null && !item.isStock()) {
            // New tags stop at 100000 in total; stock or existing suggestions skip this check.
            if (getZNoteDataHelper().getTotalTagCount() >= 100000) {
                Toast.makeText(mActivity, R.string.max_tag_limit, Toast.LENGTH_SHORT).show();
                addTagAnalytics("TAG_LIMIT_REACHED");
                dismissTagSuggestions();
                return;
            }
            ZTag zTag = getZNoteDataHelper().createTag(item.getLabel());
            tagId = getZNoteDataHelper().saveTag(zTag);
            // The saved id is needed both for the sync command and for the link to the note made
            // below.
            sendSyncCommand(10000, tagId);
            zTag.setId(tagId);
            isNewTag = true;
            addTagAnalytics("CREATE_TAG");
        } else {
            if (item != null) {
                tagId = item.getTagId();
            }
        }

        // A new note has no id yet; it is saved first so the tag link below has a note id to use.
        if (mZNote != null && mZNote.getId() == null) {
            getZNoteDataHelper().saveNote(mZNote);
        }
        // Each note may hold at most 100 tags; at 100 the insert is refused and a toast is shown.
        int count = getZNoteDataHelper().getTagCountForNoteId(mZNote.getId());
        if (count < 100) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(edit.getText());
            // Spans left over from an earlier tag at this range are dropped first so the new
            // rounded span is the only one over it.
            Annotation[] annotations = ssb.getSpans(tagStart, tagEnd, Annotation.class);

            for (Annotation annotation : annotations) {
                ssb.removeSpan(annotation);
            }
            String nbspCharacter = "\u00A0";
            String tagText = nbspCharacter + item.getLabel();
            // The first typed character of the token is read before the padding shifts indexes; it
            // is kept on the span so the tag can still be drawn with the user's prefix.
            String prefix = ssb.subSequence(tagStart, tagStart + 1).toString();
            // pad the tag with spaces before and after it
            ssb.insert(tagStart, "  ");
            // Two spaces were inserted at tagStart, so the typed token now spans tagStart + 2 to
            // tagEnd + 2 and is swapped for the non-breaking space plus the label.
            ssb.replace(tagStart + 2, tagEnd + 2, tagText);
            Annotation annotation = new CustomTagAnnotation("tag", "rounded");
            if (!TextUtils.isEmpty(prefix)) {
                ((CustomTagAnnotation) annotation).setPrefix(prefix);
            }
            ssb.setSpan(annotation, tagStart + 2, tagStart + 2 + tagText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.insert(tagStart + 2 + tagText.length(), "   ");
            edit.setText(ssb);
            edit.setSelection(tagStart + 5 + tagText.length());
            if (!TagUtils.isTagAssociatedWithNote(mZNote.getId(), tagId)) {
                getZNoteDataHelper().associateTagWithNote(tagId, mZNote.getId(), false);
                Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "ASSOCIATE_TAG");
                sendSyncCommand(330, mZNote.getId());
                if (isNewTag) {
                    addTagAnalytics("CREATE_AND_ASSOCIATE_TAG");
                }
                addTagAnalytics("ASSOCIATE_TAG");
            }
            getZNoteDataHelper().updateTagAccessTime(tagId);
        } else {
            Toast.makeText(mActivity, R.string.notecard_tag_limit, Toast.LENGTH_SHORT).show();
            addTagAnalytics("ASSOCIATION_LIMIT_REACHED");
        }
        dismissTagSuggestions();
    }

	@Override
	public boolean dismissTagSuggestions() {
		isTagInsert = false;
		// Clearing the pattern and the flag ends tag entry even if the popup was not showing; true
		// means a popup was dismissed.
		tagPattern = "";
		if (listAdapter != null) {
			listAdapter.resetTagPopup();
		}
		if (tagsPopup != null && tagsPopup.isShowing()) {
			tagsPopup.dismiss();
			return true;
		}
		return false;
	}

	@Override
	public boolean dismissAtMentionSuggestions() {
		isAtMentionInsert = false;
		atMentionPattern = "";
		if (listAdapter != null) {
			listAdapter.resetAtMentionPopup();
		}
		if (atMentionsPopup != null && atMentionsPopup.isShowing()) {
			atMentionsPopup.dismiss();
			return true;
		}
		return false;
	}

	public CloudAdapter getCloudAdapter() {
		return cloudAdapter;
	}

    public int getTagPopupVerticalOffset() {
        int offset;
        int maxLineCount = 1;
        int ITEM_HEIGHT = 40;
        int tagCount = 0;
        // Starting offset is the gap between the item bottom and the popup position, less one line
        // height.
        offset = ((itemBottom) - (tagPopupY)) - itemLineHeight;
        // measured from the item bottom known before the refresh below
        int anchorBottom = (itemBottom) - (offset);

        EditTextMultiLineNoEnterRecycleView view = taggedItem;
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int anchorTop = location[1];
            itemBottom = anchorTop + view.getHeight();
            Rect visibleFrame = new Rect();
            view.getWindowVisibleDisplayFrame(visibleFrame);
            itemLineCount = view.getLineCount();
            listBottom = visibleFrame.bottom;
        }
        if (tagsList != null) {
            tagCount = DisplayUtils.dpToPx(mActivity, ITEM_HEIGHT) * (tagsList.size());
        }
        // The popup is pushed further down only when its rows would go past the visible frame and
        // the item spans more than one line. With a line height of 20, an offset of 10 and two
        // rows of 40dp at 2x density (160px), the offset becomes 30 + 170 = 200.
        if (listBottom < anchorBottom + tagCount && itemLineCount > maxLineCount) {
            double TAG_POPUP_FACTOR = 1.5;
            offset = (int) (itemLineHeight * TAG_POPUP_FACTOR + (offset + tagCount));
        }
        return offset;
    }

}
