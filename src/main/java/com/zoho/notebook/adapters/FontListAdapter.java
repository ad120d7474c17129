package com.zoho.notebook.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zoho.notebook.databinding.FontListItemsBinding;
import com.zoho.notebook.nb_core.models.EditorFont;

import java.util.List;

/**
 * Rows of the editor font list: each font's name in its own typeface, a tick on the font whose
 * API name is selected, and a badge on paid fonts.
 */
public class FontListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<EditorFont> fontList;
    private String selectedFont;

    public FontListAdapter(Context context, List<EditorFont> fontList) {
        this.mContext = context;
        this.fontList = fontList;
    }

    /** Marks the font with this API name and redraws the rows. */
    public void setSelectedFont(String apiFontName) {
        this.selectedFont = apiFontName;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fontList == null ? 0 : fontList.size();
    }

    @Override
    public EditorFont getItem(int position) {
        return fontList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FontListItemsBinding binding;
        if (convertView == null) {
            binding = FontListItemsBinding.inflate(LayoutInflater.from(mContext), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (FontListItemsBinding) convertView.getTag();
        }
        EditorFont font = getItem(position);
        binding.fontName.setText(font.getFontName());
        binding.fontName.setCustomFont(mContext, font.getFontValue());
        binding.fontItemTick.setVisibility(TextUtils.equals(selectedFont, font.getApiFontName()) ? View.VISIBLE : View.INVISIBLE);
        binding.fontPremiumBadge.setVisibility(font.isPaid() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
