/*
 * Shows the settings screen for the default editor font and text size, with a live preview. init
 * fills the list from getCommonFonts through FontListAdapter and copies the saved font and size
 * from preferences into defaultFontValue and defaultFontSizeValue. From then on these two fields
 * hold pending, unsaved edits: row taps and seek bar moves update them and the preview.
 * isFontOrSizeChanged compares them with preferences, and saveDefaultFontAndItsSize writes
 * whichever differ and marks all notes and notegroups dirty. setActionBar needs an
 * AppCompatActivity context.
 */
package com.zoho.notebook.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.adapters.FontListAdapter;
import com.zoho.notebook.extensions.ActivityExtensionsKt;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.EditorFont;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.widgets.seekbar.SeekBarCompat;

import java.util.HashMap;
import java.util.List;

public class FontListView extends FrameLayout implements AdapterView.OnItemClickListener {
    private BaseActivity mActivity;
    private Context mContext;
    private EditorFont selectedFont;

    private ScrollView preview;
    private CustomTextView previewText;
    private CustomTextView mTitle;
    private Toolbar toolBar;
    private View v;
    private ListView listView;
    private FontListAdapter fontListAdapter;
    private List<EditorFont> fontList;
    /**
     * The initial 11 is replaced in init by the saved size; after that it holds the size chosen on
     * the seek bar.
     */
    private int defaultFontSizeValue = 11;
    /**
     * API name of the pending font, compared with the saved editor font by string equality.
     */
    private String defaultFontValue;
    private boolean isAllNoteBook;

    public FontListView(BaseActivity context) {
        super(context);
        mContext = context;
        mActivity = context;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        v = inflater.inflate(R.layout.note_text_font_layout, null);
        if (null != v) {
            listView = v.findViewById(R.id.font_list_view);
            // An empty BitmapDrawable draws nothing, so rows get no default highlight; the chosen
            // row is marked through the adapter's setSelectedFont.
            listView.setSelector(new BitmapDrawable());
            listView.setOnItemClickListener(this);
            loadFonts();
        }
        // Seeding from preferences makes isFontOrSizeChanged false until the user edits something.
        defaultFontSizeValue = NoteBookBaseApplication.getInstance().getUserPreferences().getNewFontSize();
        defaultFontValue = NoteBookBaseApplication.getInstance().getUserPreferences().getEditorFont();
        previewText = v.findViewById(R.id.preview_txt);
        // The preview opens in the saved font, not in a list selection, since none exists yet.
        previewText.setCustomFont(getContext(),
                DisplayUtils.getFontPath(NoteBookBaseApplication.getInstance().getUserPreferences().getEditorFont(), getContext()));
        preview = v.findViewById(R.id.preview);
        SeekBarCompat fontSizeSeekBar = v.findViewById(R.id.font_size_seek_bar);
        fontSizeSeekBar.setThumb(getResources().getDrawable(R.drawable.ic_circle));
        fontSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                // Maps progress 0..100 onto font sizes 11..49
                int fontSize = 11 + ((progress * 38) / 100);
                previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                defaultFontSizeValue = fontSize;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The reverse mapping offsets by 10. For example, a saved size of 30 gives (20 / 38) * 100
        // = 52.6, truncated to 52, and the listener then computes 11 + 1976 / 100 = 30 again.
        // setProgress fires that listener, which rewrites defaultFontSizeValue whenever the
        // progress changes.
        fontSizeSeekBar.setProgress((int) (100 * (((NoteBookBaseApplication.getInstance().getUserPreferences().getNewFontSize()) - 10) / 38.0)));
        addView(v);
    }
    private void loadFonts(){
        fontList = ActivityExtensionsKt.getCommonFonts(mActivity);
        fontListAdapter = new FontListAdapter(getContext(), fontList);
        listView.setAdapter(fontListAdapter);
    }

    public EditorFont getItem(int position) {
        return fontListAdapter.getItem(position);
    }

    public CustomTextView getPreviewText() {
        return previewText;
    }

    /**
     * Overrides View.invalidate to refresh the list rows without calling super, so invalidate() on
     * this view does not itself request a redraw.
     */
    @Override
    public void invalidate() {
        fontListAdapter.notifyDataSetChanged();
    }

    public boolean isFontOrSizeChanged() {
        // Either difference is enough; the font is checked first and the size second.
        if (!defaultFontValue.equals(NoteBookBaseApplication.getInstance().getUserPreferences().getEditorFont())) {
            return true;
        }
        if (defaultFontSizeValue != NoteBookBaseApplication.getInstance().getUserPreferences().getNewFontSize()) {
            return true;
        }
        return false;
    }

    public boolean isPremiumFontSelected() {
        // selectedFont is set only by a row tap, so this is false until one happens, even if the
        // saved font is paid.
        return selectedFont != null && selectedFont.isPaid();
    }

    public boolean isTablet() {
        return DisplayUtils.isTablet(getContext());
    }

    /**
     * Portrait uses a fixed dimension resource for the preview height; otherwise the height is a
     * quarter of the display width, for example 1920 gives 480.
     */
    public void onConfigChanged(int orientation) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (preview != null) {
                preview.getLayoutParams().height = (int) mContext.getResources().getDimension(R.dimen.font_size_preview);
            }
        } else {
            int size = DisplayUtils.getDisplayWidth(mContext, false);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) preview.getLayoutParams();
            params.height = size / 4;
            preview.setLayoutParams(params);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The pending value is the API font name, while the preview loads the font from its font
        // value.
        selectedFont = getItem(position);
        defaultFontValue = getItem(position).getApiFontName();
        fontListAdapter.setSelectedFont(defaultFontValue);
        previewText.setCustomFont(getContext(), getItem(position).getFontValue());
        Log.d(FontListView.class.getSimpleName(), "Font selected: "+ getItem(position).getFontValue());
    }

    /**
     * Writes only the values that differ from preferences and logs one analytics event for each.
     * For example, a size change from 15 to 20 with the same font saves the size, logs
     * FONT_SIZE_USED "20" and returns true. Any change marks all notes and notegroups dirty.
     */
    public boolean saveDefaultFontAndItsSize() {
        boolean fontChanged = false;
        if (defaultFontSizeValue != NoteBookBaseApplication.getInstance().getUserPreferences().getNewFontSize()) {
            fontChanged = true;
            NoteBookBaseApplication.getInstance().getUserPreferences().setNewFontSize(defaultFontSizeValue);
            Analytics.INSTANCE.logEvent("DEFAULT_FONT", "FONT_SIZE_USED", String.valueOf(defaultFontSizeValue));
        }
        if (!defaultFontValue.equals(NoteBookBaseApplication.getInstance().getUserPreferences().getEditorFont())) {
            fontChanged = true;
            HashMap<String,Object> analyticMap = new HashMap<>();
            analyticMap.put("FONT_NAME",defaultFontValue);
            NoteBookBaseApplication.getInstance().getUserPreferences().saveEditorFont(defaultFontValue);
            Analytics.INSTANCE.logEventWithAttributes("DEFAULT_FONT","SETTINGS_NOTES","NOTE_FONT_CHANGE",analyticMap);
        }
        if (fontChanged) {
            // A failure here is only logged; the preference writes above stand and true is still
            // returned.
            try {
                ZNoteDataHelper dataHelper = (ZNoteDataHelper) NoteBookBaseApplication.getInstance().getzNoteDataHelper();
                dataHelper.dirtyAllNotes();
                dataHelper.dirtyAllNotegroups();
            } catch (Exception e) {
                com.zoho.notebook.nb_core.log.Log.logException(e);
            }
        }
        return fontChanged;
    }

    public void setActionBar() {
        toolBar = (Toolbar) v.findViewById(R.id.tool_bar);
        AppCompatActivity context = (AppCompatActivity) getContext();
        context.setSupportActionBar(toolBar);
        ActionBar actionBar = context.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.actionbar_common_activity);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
            // The bar and its custom view both get a white background, which replaces the theme's
            // colour.
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
            View actionView = actionBar.getCustomView();
            actionView.setBackgroundColor(getResources().getColor(R.color.white));
            mTitle = (CustomTextView) actionView.findViewById(R.id.caption);
            mTitle.setTypeface(mTitle.getTypeface(), Typeface.BOLD);
            mTitle.setText(R.string.COM_NOTEBOOK_EDITOR_FONT);
        }
    }

    /**
     * Updates the pending font and the list highlight only; the preview font and selectedFont stay
     * as they were, so isPremiumFontSelected is unaffected.
     */
    public void setSelectedFont(String defaultFontValue) {
        this.defaultFontValue = defaultFontValue;
        fontListAdapter.setSelectedFont(defaultFontValue);
    }
}
