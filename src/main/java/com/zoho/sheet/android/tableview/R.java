package com.zoho.sheet.android.tableview;

/**
 * Class used to access resources from the library.
 *
 */
public final class R {



    private R(){}

    public static final class attr {
        public static final int backgroundTint = 2114060288;
        public static final int cellTextPaddingHorizontal = 2114060297;
        public static final int cellTextPaddingVertical = 2114060298;
        public static final int defaultZoom = 2114060299;
        public static final int freezeColumns = 2114060300;
        public static final int freezeRows = 2114060301;
        public static final int gridBackgroundColor = 2114060302;
        public static final int gridLineColor = 2114060303;
        public static final int gridLineWidth = 2114060304;
        public static final int maxZoom = 2114060307;
        public static final int minZoom = 2114060308;
        public static final int scrollablePaddingBottom = 2114060309;
        public static final int scrollablePaddingLeft = 2114060310;
        public static final int scrollablePaddingRight = 2114060311;
        public static final int scrollablePaddingTop = 2114060312;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int dp_3 = 2114256912;
        public static final int dp_6 = 2114256913;
        public static final int font_size_16 = 2114256925;
        public static final int tabular_view_text_padding_start = 2114256998;
        public static final int tabular_view_text_padding_vertical = 2114256999;

        private dimen() {
        }
    }

    public static final class id {
        public static final int content = 2114387997;
        public static final int none = 2114388049;
        public static final int scrollView = 2114388084;

        private id() {
        }
    }

    public static final class string {
        public static final int app_name = 2114584578;

        private string() {
        }
    }

    public static final class styleable {
        public static final int TabularView_cellTextPaddingHorizontal = 0;
        public static final int TabularView_cellTextPaddingVertical = 1;
        public static final int TabularView_defaultZoom = 2;
        public static final int TabularView_freezeColumns = 3;
        public static final int TabularView_freezeRows = 4;
        public static final int TabularView_gridBackgroundColor = 5;
        public static final int TabularView_gridLineColor = 6;
        public static final int TabularView_gridLineWidth = 7;
        public static final int TabularView_maxZoom = 8;
        public static final int TabularView_minZoom = 9;
        public static final int TabularView_scrollablePaddingBottom = 10;
        public static final int TabularView_scrollablePaddingLeft = 11;
        public static final int TabularView_scrollablePaddingRight = 12;
        public static final int TabularView_scrollablePaddingTop = 13;

        public static final int[] TabularView = new int[]{
                attr.cellTextPaddingHorizontal,
                attr.cellTextPaddingVertical,
                attr.defaultZoom,
                attr.freezeColumns,
                attr.freezeRows,
                attr.gridBackgroundColor,
                attr.gridLineColor,
                attr.gridLineWidth,
                attr.maxZoom,
                attr.minZoom,
                attr.scrollablePaddingBottom,
                attr.scrollablePaddingLeft,
                attr.scrollablePaddingRight,
                attr.scrollablePaddingTop
        };

        private styleable() {
        }
    }
}
