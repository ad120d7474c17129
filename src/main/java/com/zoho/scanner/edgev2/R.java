package com.zoho.scanner.edgev2;

/**
 * Resource ids used by this module.
 */
public final class R {
  private R() {
  }

  @SuppressWarnings("unused")
  public static final class attr {
    private attr() {
    }

    public static final int backgroundTint = 0x7e020000;
    public static final int behavior_expandedOffset = 0x7e020001;
    public static final int behavior_fitToContents = 0x7e020002;
    public static final int behavior_halfExpandedRatio = 0x7e020003;
    public static final int behavior_hideable = 0x7e020004;
    public static final int behavior_peekHeight = 0x7e020005;
    public static final int behavior_saveFlags = 0x7e020006;
    public static final int behavior_skipCollapsed = 0x7e020007;
    public static final int camera_id = 0x7e020008;
    public static final int shapeAppearance = 0x7e020019;
    public static final int shapeAppearanceOverlay = 0x7e02001a;
    public static final int show_fps = 0x7e02001b;
  }

  @SuppressWarnings("unused")
  public static final class id {
    private id() {
    }

    public static final int any = 0x7e070006;
    public static final int auto = 0x7e070009;
    public static final int back = 0x7e07000a;
    public static final int content = 0x7e07001d;
    public static final int front = 0x7e070029;
    public static final int none = 0x7e070051;
    public static final int progressBar_cyclic = 0x7e070068;
    public static final int scrollView = 0x7e070074;
  }

  @SuppressWarnings("unused")
  public static final class dimen {
    private dimen() {
    }

    public static final int crop_center_hysteresis = 0x7e050006;
    public static final int crop_handle_corner_radius = 0x7e050008;
    public static final int crop_hit_hysteresis = 0x7e050009;
    public static final int crop_line_width = 0x7e05000a;
    public static final int magnifier_edge_radius = 0x7e050024;
    public static final int edgev2_camera_screen_tv_size = 0x7e050015;
    public static final int edgev2_fab_margin = 0x7e050016;
    public static final int edgev2_grid_spacing = 0x7e050017;
    public static final int edgev2_size_10dp = 0x7e050018;
    public static final int edgev2_size_15dp = 0x7e050019;
  }

  @SuppressWarnings("unused")
  public static final class drawable {
    private drawable() {
    }

    public static final int preview_delete_bg = 0x7e060024;
  }

  @SuppressWarnings("unused")
  public static final class color {
    private color() {
    }

    public static final int alpha_black = 0x7e040001;
    public static final int camera_alpha_black = 0x7e040005;
    public static final int camera_caption_primary_color = 0x7e040006;
    public static final int indicator_default_color = 0x7e04001b;
    public static final int indicator_failure_color = 0x7e04001c;
    public static final int indicator_success_color = 0x7e04001d;
    public static final int rect_color = 0x7e040039;
    public static final int ripple_white = 0x7e04003a;
    public static final int white = 0x7e040040;
  }

  @SuppressWarnings("unused")
  public static final class string {
    private string() {
    }

    public static final int caption_loading_title = 0x7e0a0005;
    public static final int capture = 0x7e0a0006;
    public static final int closer = 0x7e0a000a;
    public static final int dont_move = 0x7e0a0018;
    public static final int identifying = 0x7e0a001c;
    public static final int not_clear = 0x7e0a002c;
    public static final int recognize = 0x7e0a0030;
    public static final int samsung_device = 0x7e0a0035;
    public static final int something_went_wrong = 0x7e0a0036;
    public static final int storage_full_msg = 0x7e0a0037;
    public static final int user_permission_error = 0x7e0a003f;
    public static final int xiaomi_device = 0x7e0a0040;
  }

  @SuppressWarnings("unused")
  public static final class styleable {
    private styleable() {
    }

    public static final int[] BottomSheetBehavior_Layout = { 0x01010440,
        0x7e020000,
        0x7e020001,
        0x7e020002,
        0x7e020003,
        0x7e020004,
        0x7e020005,
        0x7e020006,
        0x7e020007,
        0x7e020019,
        0x7e02001a
    };

    public static final int BottomSheetBehavior_Layout_android_elevation = 0;
    public static final int BottomSheetBehavior_Layout_backgroundTint = 1;
    public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 2;
    public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 3;
    public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 4;
    public static final int BottomSheetBehavior_Layout_behavior_hideable = 5;
    public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 6;
    public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 7;
    public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 8;
    public static final int BottomSheetBehavior_Layout_shapeAppearance = 9;
    public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 10;

    public static final int[] CameraBridgeViewBase = { 0x7e020008,
        0x7e02001b
    };

    public static final int CameraBridgeViewBase_camera_id = 0;
    public static final int CameraBridgeViewBase_show_fps = 1;
  }
}
