package com.zoho.sheet.android.tableview;

import android.graphics.Color;

/**
 * Interface to hold default tableview configuration.
 * Refer R.attr for matching configuration and values.
 */

public interface TableViewDefaultConfiguration {


    // Grid background color
    public int GRID_BG_COLOR = Color.parseColor("#FFFFFF");
    //Table view grid lines color
    public int GRIDLINE_COLOR = Color.parseColor("#D5D5D5");
    // Table view grid lines width
    public float GRIDLINE_WIDTH = 2f;
    //Table view cell text size
    public float GRID_TEXT_SIZE = 16f;
    // text color
    public int GRID_TEXT_COLOR = Color.parseColor("#DE000000");

    // Cell padding
    public int TEXT_PADDING = 6;

    public int MARGIN_LEFT = 8;
    public int MARGIN_RIGHT = 8;
    public int MARGIN_TOP = 8;
    /**
     * The bottom margin is seven times the other margins: 8 * 7 = 56.
     */
    public int MARGIN_BOTTOM = 8 * 7;

    /**
     * Text with tall ascenders and low descenders, suited to measuring a full line height.
     */
    public String SAMPLE_TEXT = "SyqHgT'}|_LJQ";
    // Default zoom information
    public float DEFAULT_ZOOM = 1.0f;
    /**
     * Zoom is kept between half and double size, starting at 1.0.
     */
    public float MIN_ZOOM = 0.5f;
    public float MAX_ZOOM = 2f;
}
