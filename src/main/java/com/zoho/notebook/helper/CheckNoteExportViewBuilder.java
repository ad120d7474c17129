/*
 * Turns a checklist into a detached vertical LinearLayout of fixed width. The text colour is
 * picked from the background's brightness. The title becomes a header row or is replaced by top
 * padding. Every kept item becomes a row with a disabled checkbox and its text.
 */
package com.zoho.notebook.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.notebook.nb_core.models.Check;
import com.zoho.notebook.nb_core.utils.ColorUtil;

import java.util.List;

/**
 * Builds an off-screen view of part of a checklist for the image export: the note colour as
 * background, the title as a header (only when showFullHeader) and one read-only row per item.
 * Hint and caption rows are left out. The caller measures and lays the view out.
 */
public final class CheckNoteExportViewBuilder {

    /**
     * Only the static builder is used, so no instances are made.
     */
    private CheckNoteExportViewBuilder() {
    }

    public static View buildExportView(Context context, int color, String title, int toolbarHeight,
                                       int contentWidth, List<Check> items, boolean showFullHeader) {
        // Black goes on bright note colours and white on dark ones; the header, the checkbox tints
        // and the item texts all use it.
        int textColor = ColorUtil.isBrightColor(color) ? Color.BLACK : Color.WHITE;
        int padding = dp(context, 16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(color);
        // The width is fixed to contentWidth while the height follows the rows.
        root.setLayoutParams(new ViewGroup.LayoutParams(contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Bottom padding only, because the header brings its own top spacing; without a header,
        // top padding is added below.
        root.setPadding(0, 0, 0, padding);

        if (showFullHeader) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(textColor);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            // The header is at least as tall as the toolbar, even for a one-line title.
            titleView.setMinHeight(toolbarHeight);
            titleView.setPadding(padding, padding / 2, padding, padding / 2);
            root.addView(titleView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            // Replaces the earlier padding, keeping the bottom and adding the same amount at the
            // top.
            root.setPadding(0, padding, 0, padding);
        }

        if (items != null) {
            for (Check item : items) {
                // Null entries are skipped along with hints and captions, so there can be fewer
                // rows than list entries.
                if (item == null || item.isHint() || item.isCaption()) {
                    continue;
                }
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(padding, dp(context, 4), padding, dp(context, 4));

                CheckBox checkBox = new CheckBox(context);
                checkBox.setChecked(item.isChecked());
                // Disabled, so the box shows its state without reacting to touch.
                checkBox.setEnabled(false);
                checkBox.setButtonTintList(ColorStateList.valueOf(textColor));
                row.addView(checkBox, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                TextView textView = new TextView(context);
                // A null or empty text gives an empty string.
                textView.setText(TextUtils.isEmpty(item.getText()) ? "" : item.getText());
                textView.setTextColor(textColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // Checked items are struck through and dimmed, as in the list on screen.
                if (item.isChecked()) {
                    textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    textView.setAlpha(0.6f);
                }
                // Zero width with weight 1 gives the text whatever width the checkbox leaves, so
                // long items wrap instead of running past the edge.
                row.addView(textView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

                root.addView(row, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        return root;
    }

    /**
     * Converts dp to whole pixels. At density 1.5, 16 dp is 24 px; at 2.625, 4 dp is 10.5, which
     * rounds to 11.
     */
    private static int dp(Context context, int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
