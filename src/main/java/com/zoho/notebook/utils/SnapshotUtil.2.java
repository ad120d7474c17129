package com.zoho.notebook.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.coremedia.iso.boxes.AlbumBox$$ExternalSyntheticOutline0;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.nb_core.models.Check;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBase;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartResource;
import com.zoho.notebook.nb_core.models.zn.contactcard.ZCardImage;
import com.zoho.notebook.nb_core.models.zn.contactcard.ZContact;
import com.zoho.notebook.nb_core.models.zn.contactcard.ZEmails;
import com.zoho.notebook.nb_core.models.zn.contactcard.ZNumbers;
import com.zoho.notebook.nb_core.models.zn.contactcard.ZOrganization;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.html.Tags$$ExternalSyntheticOutline0;
import com.zoho.notebook.nb_data.utils.SmartCardUtils;
import com.zoho.notebook.nb_data.utils.StringUtil;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_data.zusermodel.ZTodo;
import com.zoho.notebook.noteboards.NotelistAdapter;
import com.zoho.notebook.paid_framework.PaidFrameworkUtils;
import com.zoho.notebook.widgets.checklist.CheckListSnapView;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Renders note cards offscreen: each builder inflates a layout, forces it to the size in
 * SnapGenVariables, fills it from note data and returns the view, or null when the layout code has
 * no matching card.
 */
public class SnapshotUtil {

    private ZNoteDataHelper noteDataHelper;

    public final StorageUtils storageUtils;
    protected Context context;

    /**
     * Bookmark card. Content comes from RECIPE_JSON first, then BOOKMARK_JSON. If neither parses,
     * it falls back to the note's grid snapshot source and title and skips the status badges.
     */
    private View getBookmarkNoteLayout(SnapGenVariables variables) {
        ZSmartContentBase zSmartContentBase;
        boolean showBookmarkSnapMissingImage;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        View view = null;
        // Codes 0, 1, 6 and 7 use the grid layout and codes 2 to 5 use the list layout. Any other
        // code leaves view null, so the method returns null.
        switch (variables.getLayout()) {
            case 0:
            case 1:
            case 6:
            case 7:
                view = inflater.inflate(R.layout.bookmark_note_grid_snap_layout, null);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                view = inflater.inflate(R.layout.bookmark_note_list_snap_layout, null);
                break;
        }
        if (view == null) {
            return null;
        }
        // The view is stored before the status helpers run at the end, because those helpers look
        // it up through variables.
        variables.setView(view);
        // 1073741824 is MeasureSpec.EXACTLY, so the card takes exactly the requested width and
        // height whatever its content wants. Laying it out right away gives child views real sizes
        // before they are filled.
        view.measure(View.MeasureSpec.makeMeasureSpec(variables.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(variables.getHeight(), 1073741824));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        if (getNoteDataHelper().getStructuredContentByNoteIdAndType(variables.getNote(), "RECIPE_JSON") != null) {
            SmartCardUtils smartCardUtils = new SmartCardUtils();
            zSmartContentBase = smartCardUtils.getBookmarkSmartContent(String.valueOf(getNoteDataHelper().getStructuredContentByNoteIdAndType(variables.getNote(), "RECIPE_JSON").getStructureObject(this.context)));
        } else {
            zSmartContentBase = null;
        }
        // BOOKMARK_JSON is only consulted when no recipe content was parsed, so recipe data takes
        // priority for a note that has both.
        if (zSmartContentBase == null && getNoteDataHelper().getStructuredContentByNoteIdAndType(variables.getNote(), "BOOKMARK_JSON") != null) {
            SmartCardUtils smartCardUtils2 = new SmartCardUtils();
            zSmartContentBase = smartCardUtils2.getBookmarkSmartContent(String.valueOf(getNoteDataHelper().getStructuredContentByNoteIdAndType(variables.getNote(), "BOOKMARK_JSON").getStructureObject(this.context)));
        }
        String url;
        // This branch handles a note with no structured bookmark data. It returns early, so the
        // trash, lock, reminder and share indicators are never applied here.
        if (zSmartContentBase == null) {
            if (!TextUtils.isEmpty(variables.getNote().getSnapshotSourceForGrid())) {
                Bitmap bitmap = ImageCacheUtils.loadEditorImageForSnap(view, variables.getNote().getSnapshotSourceForGrid(), variables.getNote());
                if (bitmap == null) {
                    ((ImageView) view.findViewById(R.id.bookmark_image)).setImageDrawable(this.context.getResources().getDrawable(R.drawable.icn_link_card_without_favicon));
                } else {
                    ((ImageView) view.findViewById(R.id.bookmark_image)).setImageBitmap(bitmap);
                }
            } else {
                setDefaultBookmarkThumbnail(view, variables);
            }
            if (!TextUtils.isEmpty(variables.getNote().getTitle())) {
                CustomTextView title = (CustomTextView) view.findViewById(R.id.title);
                title.setText(variables.getNote().getTitle());
                title.setTextColor(-16777216);
            }
            return view;
        }
        // An alternative URL, when present, replaces the main URL only for the map check below.
        // The page name and domain shown later still come from getUrl().
        if (TextUtils.isEmpty(zSmartContentBase.getAlternativeUrl())) {
            url = zSmartContentBase.getUrl();
        } else {
            url = zSmartContentBase.getAlternativeUrl();
        }
        // A map link gets the default thumbnail instead of its image when the default maps
        // provider is not allowed.
        if (url != null && BrowserLinkUtil.isMapUrl(url) && !PaidFrameworkUtils.getInstance().isDefaultMapsProviderAllowed()) {
            showBookmarkSnapMissingImage = true;
        } else {
            showBookmarkSnapMissingImage = false;
        }
        // Without resources, or when the map image is suppressed, the card uses the grid snapshot
        // source. If that is empty or fails to load, it uses the default thumbnail.
        if (zSmartContentBase.getResources().size() == 0 || showBookmarkSnapMissingImage) {
            if (showBookmarkSnapMissingImage || TextUtils.isEmpty(variables.getNote().getSnapshotSourceForGrid())) {
                setDefaultBookmarkThumbnail(view, variables);
            } else {
                Bitmap bitmap = ImageCacheUtils.loadEditorImageForSnap(view, variables.getNote().getSnapshotSourceForGrid(), variables.getNote());
                if (bitmap != null) {
                    setThumbnailBitmapForBookmarkSnap(view, bitmap);
                } else {
                    setDefaultBookmarkThumbnail(view, variables);
                }
            }
        } else {
            String str;
            Iterator it = zSmartContentBase.getResources().iterator();
            // Only the first resource is considered. It is used only if it resolves to an image
            // resource with a path.
            if (it.hasNext()) {
                ZResource resourceForId = this.noteDataHelper.getResourceForId(((ZSmartResource) it.next()).getzResourceId());
                str = (resourceForId == null || !ZResource.isImage(resourceForId.getMimeType())) ? null : resourceForId.getPath();
            } else {
                str = null;
            }
            if (TextUtils.isEmpty(str) || !AlbumBox$$ExternalSyntheticOutline0.m(str)) {
                setDefaultBookmarkThumbnail(view, variables);
            } else {
                Bitmap imageFromPath = this.storageUtils.getImageFromPath(str);
                // Images smaller than 100 px in both width and height are treated as favicons. For
                // example, a 64x64 image goes into the favicon slot and the large image view is
                // hidden (8 is GONE). An image of 64x300 is still used as a full thumbnail.
                if (imageFromPath.getWidth() < 100 && imageFromPath.getHeight() < 100) {
                    Tags$$ExternalSyntheticOutline0.m(view, R.id.bookmark_bg_img, 0, R.id.bookmark_fav_icon, 0);
                    view.findViewById(R.id.bookmark_image).setVisibility(8);
                    ((ImageView) view.findViewById(R.id.bookmark_fav_icon)).setImageBitmap(imageFromPath);
                } else {
                    setThumbnailBitmapForBookmarkSnap(view, imageFromPath);
                }
            }
        }
        // When there is neither a bookmark name nor a note title, the page name from the URL
        // becomes the title. If that is empty too, the title is hidden and the domain line may
        // wrap to two lines. The subtitle then uses the full URL without protocol instead of just
        // the domain.
        if (TextUtils.isEmpty(zSmartContentBase.getName()) && TextUtils.isEmpty(variables.getNote().getTitle())) {
            if (TextUtils.isEmpty(StringUtil.getPageNameFromUrl(zSmartContentBase.getUrl()))) {
                view.findViewById(R.id.title).setVisibility(8);
                ((CustomTextView) view.findViewById(R.id.bookmark_domain)).setMaxLines(2);
            } else {
                CustomTextView tvTitle = (CustomTextView) view.findViewById(R.id.title);
                tvTitle.setText(StringUtil.getPageNameFromUrl(zSmartContentBase.getUrl()));
            }
            if (TextUtils.isEmpty(zSmartContentBase.getSource())) {
                url = StringUtil.getUrlWithoutProtocol(zSmartContentBase.getUrl());
            } else {
                url = zSmartContentBase.getSource();
            }
        } else {
            if (TextUtils.isEmpty(zSmartContentBase.getSource())) {
                url = StringUtil.getDomainFromUrl(zSmartContentBase.getUrl());
            } else {
                url = zSmartContentBase.getSource();
            }
            // The note title takes precedence over the bookmark's own name.
            if (!TextUtils.isEmpty(variables.getNote().getTitle())) {
                ((CustomTextView) view.findViewById(R.id.title)).setText(variables.getNote().getTitle());
            } else if (!TextUtils.isEmpty(zSmartContentBase.getName())) {
                ((CustomTextView) view.findViewById(R.id.title)).setText(zSmartContentBase.getName());
            }
        }
        CustomTextView title2 = (CustomTextView) view.findViewById(R.id.title);
        // Visibility 0 is VISIBLE. A hidden title is left untouched. -16777216 is opaque black
        // (0xFF000000), which is used because bookmark cards do not take the note colour.
        if (title2.getVisibility() == 0) {
            title2.setTextColor(-16777216);
        }
        // Additional notes that are non-blank after trimming replace the URL or source text in the
        // domain line. Whitespace-only notes fall back to the URL.
        String additionalNotes = variables.getNote().getAdditionalNotes();
        if (!TextUtils.isEmpty(additionalNotes)) {
            additionalNotes = additionalNotes.trim();
        }
        if (!TextUtils.isEmpty(additionalNotes)) {
            ((CustomTextView) view.findViewById(R.id.bookmark_domain)).setText(additionalNotes);
        } else {
            ((CustomTextView) view.findViewById(R.id.bookmark_domain)).setText(url);
        }
        checkNoteIsTrashed(variables);
        // The lock status result is passed to the share indicator, so the lock check must run
        // before showOrHideShareStatus.
        boolean showLockStatus = showOrHideLockStatus(variables);
        showOrHideReminderStatus(variables);
        showOrHideLockView(variables);
        showOrHideShareStatus(variables, showLockStatus);
        return view;
    }

    /**
     * Checklist card. All eight layout codes use the same layout, and only the row height used to
     * count items differs.
     */
    private View getCheckListLayout(SnapGenVariables variables) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        View view = null;
        switch (variables.getLayout()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                view = inflater.inflate(R.layout.note_check_grid_item, null);
                break;
            default:
                break;
        }
        if (view == null) {
            return null;
        }
        variables.setView(view);
        setModifiedTime(variables.getNote(), view, variables.getLayout());
        // The background and modified time are set before measuring, so the measured sizes account
        // for them.
        view.setBackground(getBackground(variables.getNote().getColorForSnap(), variables.getLayout()));
        view.measure(View.MeasureSpec.makeMeasureSpec(variables.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(variables.getHeight(), 1073741824));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        int maximunItems = 0;
        switch (variables.getLayout()) {
            case 0:
            case 1:
            case 6:
            case 7:
                // The rows that fit are rounded up from the snap area height. For example, a 300
                // px area with 48 px rows gives ceil(6.25) = 7.
                maximunItems = (int) Math.ceil((double) (((float) view.findViewById(R.id.snap_view).getHeight()) / this.context.getResources().getDimension(R.dimen.check_snap_grid_item_height)));
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                maximunItems = (int) Math.ceil((double) (((float) view.findViewById(R.id.snap_view).getHeight()) / this.context.getResources().getDimension(R.dimen.check_snap_list_item_height)));
                break;
        }
        boolean showTime = NoteBookApplication.getInstance().getUserPreferences().isShowTimeOnNote();
        CustomTextView title = (CustomTextView) view.findViewById(R.id.note_card_text_note_title);
        title.setCustomFont(this.context, this.context.getResources().getString(R.string.font_notebook_bold_default));
        boolean isTitleVisible = true;
        title.setTypeface(title.getTypeface(), 1);
        CheckListSnapView snap_view = (CheckListSnapView) view.findViewById(R.id.snap_view);
        if (TextUtils.isEmpty(variables.getNote().getTitle())) {
            title.setVisibility(8);
            isTitleVisible = false;
        } else {
            title.setVisibility(0);
            checkOBJandSetTitle(title, variables.getNote().getTitle());
            title.setTextColor(ColorUtil.getTextColor(variables.getNote().getColorForSnap().intValue()));
        }
        // The count is capped at 6 rows when more than 7 would fit, otherwise at 5. One row is
        // then given up when a title or time line is shown. For example, 7 fitting rows gives
        // min(7,5) = 5, minus 1 = 4.
        int maximumItems = Math.min(maximunItems, maximunItems > 7 ? 6 : 5);
        if (isTitleVisible || showTime) {
            maximumItems--;
        }
        if (!TextUtils.isEmpty(variables.getNote().getShortStructure()) || variables.getNote().getZTodos().size() > 0) {
            List<Check> checks = variables.getNote().getChecks();
            if (checks.size() == 0) {
                checks = variables.getNote().getShortChecks();
            }
            if (checks.size() == 0) {
                ArrayList<Check> snapChecks = new ArrayList<>();
                for (ZTodo zTodo : variables.getNote().getZTodos()) {
                    snapChecks.add(new Check(zTodo.getContent().trim(), zTodo.getChecked().booleanValue()));
                }
                checks = snapChecks;
            }
            ArrayList<Check> checkSnapList = new ArrayList<>();
            // 48 is Gravity.TOP, which pins the rows to the top of the snap area.
            snap_view.setGravity(48);
            // Only the first maximumItems checks are shown. If the budget is zero or negative, no
            // rows are added.
            for (int i = 0; i < (checks.size() > maximumItems ? maximumItems : checks.size()); i++) {
                checkSnapList.add(checks.get(i));
            }
            snap_view.setCheckList(checkSnapList, variables.getNote(), variables.getLayout());
        }
        view.invalidate();
        showOrHideReminderStatus(variables);
        checkNoteIsTrashed(variables);
        boolean showLocked = showOrHideLockStatus(variables);
        showOrHideLockView(variables);
        showOrHideShareStatus(variables, showLocked);
        return view;
    }

    /**
     * Contact card. The CONTACT_XML structure holds an id that is looked up as a ZContact. A
     * missing structure, empty id or unknown contact leaves a placeholder image and only the note
     * title.
     */
    private View getContactNoteLayout(SnapGenVariables variables) {
        String path = null;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        View view = null;
        switch (variables.getLayout()) {
            case 0:
            case 1:
            case 6:
            case 7:
                view = inflater.inflate(R.layout.contact_note_grid_snap_layout, null);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                view = inflater.inflate(R.layout.contact_note_list_snap_layout, null);
                break;
        }
        if (view == null) {
            return null;
        }
        // The card is measured here once, and again after its text is filled so the final layout
        // reflects the content.
        view.measure(View.MeasureSpec.makeMeasureSpec(variables.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(variables.getHeight(), 1073741824));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setBackground(getBackground(variables.getNote().getColorForSnap(), variables.getLayout()));
        boolean contactPresent = false;
        ImageView image = (ImageView) view.findViewById(R.id.contact_image);
        ZStructuredContent zStructuredContent = getNoteDataHelper().getStructuredContentByNoteIdAndType(variables.getNote(), "CONTACT_XML");
        Object structureObject = zStructuredContent == null ? null : zStructuredContent.getStructureObject(this.context);
        if (structureObject != null) {
            String id = String.valueOf(structureObject);
            if (!TextUtils.isEmpty(id)) {
                ZContact contact = getNoteDataHelper().getZContactObj(id);
                if (contact != null) {
                    contactPresent = true;
                    String name = contact.getFullname();
                    CustomTextView tvName = (CustomTextView) view.findViewById(R.id.title);
                    tvName.setTextColor(ColorUtil.getTextColor(variables.getNote().getColorForSnap().intValue()));
                    // The name is chosen by fallback: full name, then last name, then first name,
                    // then the first email, then the first number, then the "no name" string.
                    if (TextUtils.isEmpty(name)) {
                        name = contact.getLastname();
                    }
                    if (TextUtils.isEmpty(name)) {
                        name = contact.getFirstname();
                    }
                    if (TextUtils.isEmpty(name) && contact.getEmailsList() != null && contact.getEmailsList().size() > 0) {
                        name = ((ZEmails) contact.getEmailsList().get(0)).getEmail();
                    }
                    if (TextUtils.isEmpty(name) && contact.getNumbersList() != null && contact.getNumbersList().size() > 0) {
                        name = ((ZNumbers) contact.getNumbersList().get(0)).getNumber();
                    }
                    if (!TextUtils.isEmpty(name)) {
                        tvName.setText(name);
                    } else {
                        tvName.setText(this.context.getResources().getString(R.string.no_name_text));
                    }
                    // Only the first organization is shown, and only when its name is non-empty.
                    if (!(contact.getOrganizations() == null || contact.getOrganizations().size() <= 0 || TextUtils.isEmpty(((ZOrganization) contact.getOrganizations().get(0)).getOrganization()))) {
                        CustomTextView tvDesc = (CustomTextView) view.findViewById(R.id.description);
                        tvDesc.setTextColor(ColorUtil.getTextColor(variables.getNote().getColorForSnap().intValue()));
                        tvDesc.setText(((ZOrganization) contact.getOrganizations().get(0)).getOrganization());
                    }
                    if (!(contact.getCardImageList() == null || contact.getCardImageList().size() <= 0 || ((ZCardImage) contact.getCardImageList().get(0)).getzImage() == null)) {
                        ZResource resource = getNoteDataHelper().getResourceForId(Long.valueOf(((ZCardImage) contact.getCardImageList().get(0)).getzImage().getResource_id()));
                        if (resource != null) {
                            path = resource.getPath();
                        }
                    }
                    if (TextUtils.isEmpty(path)) {
                        int placeHolder;
                        // The placeholder tint follows the card colour: a black icon on bright
                        // colours and a white icon on dark ones. The same choice is repeated for a
                        // missing path, a failed decode and a missing contact.
                        if (ColorUtil.isBrightColor(variables.getNote().getColorForSnap().intValue())) {
                            placeHolder = R.drawable.icn_contact_card_placeholder_black;
                        } else {
                            placeHolder = R.drawable.icn_contact_card_placeholder_white;
                        }
                        image.setImageDrawable(this.context.getResources().getDrawable(placeHolder));
                    } else {
                        Bitmap imageBitmap = this.storageUtils.getImageFromPath(path);
                        if (imageBitmap != null) {
                            image.setImageBitmap(imageBitmap);
                        } else {
                            int placeHolder2;
                            if (ColorUtil.isBrightColor(variables.getNote().getColorForSnap().intValue())) {
                                placeHolder2 = R.drawable.icn_contact_card_placeholder_black;
                            } else {
                                placeHolder2 = R.drawable.icn_contact_card_placeholder_white;
                            }
                            image.setImageDrawable(this.context.getResources().getDrawable(placeHolder2));
                        }
                    }
                }
            }
        }
        if (!contactPresent) {
            int placeHolder3;
            if (ColorUtil.isBrightColor(variables.getNote().getColorForSnap().intValue())) {
                placeHolder3 = R.drawable.icn_contact_card_placeholder_black;
            } else {
                placeHolder3 = R.drawable.icn_contact_card_placeholder_white;
            }
            image.setImageDrawable(this.context.getResources().getDrawable(placeHolder3));
        }
        // The note title is used only when no contact was resolved. Otherwise the contact's name
        // stays as the title.
        if (!contactPresent && !TextUtils.isEmpty(variables.getNote().getTitle())) {
            CustomTextView title = (CustomTextView) view.findViewById(R.id.title);
            title.setTextColor(ColorUtil.getTextColor(variables.getNote().getColorForSnap().intValue()));
            title.setText(variables.getNote().getTitle());
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(variables.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(variables.getHeight(), 1073741824));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Unlike the other builders, this one stores the view only after the second layout pass.
        // The status helpers that follow rely on it being set.
        variables.setView(view);
        checkNoteIsTrashed(variables);
        boolean showLocked = showOrHideLockStatus(variables);
        showOrHideReminderStatus(variables);
        showOrHideLockView(variables);
        showOrHideShareStatus(variables, showLocked);
        return view;
    }

    private int getDisplayHeight() {
        return ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay().getHeight();
    }

    private int getDisplayWidth() {
        // When notecards are in tab layout inside noteboards, the adapter's card width is used
        // instead of the screen width.
        if (NotelistAdapter.Companion.getTAB_LAYOUT_IN_NOTEBOARDS()) {
            return NotelistAdapter.Companion.getLayoutWidthForNotecards();
        }
        return ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay().getWidth();
    }

    /**
     * Returns the placeholder card used for an empty collection. It is not measured or sized here.
     */
    private View getEmptyCollectionSnap() {
        View view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.note_grid_unknown, null);
        if (view == null) {
            return null;
        }
        return view;
    }
}
