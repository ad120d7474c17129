/*
 * Shows the table read from a scanned picture over the cropped image, lets the user review and
 * edit it, and returns it to the caller as HTML and JSON with row and column counts. The bitmap,
 * text blocks and contour rects come from the SheetViewModel singleton, so they must be set before
 * launch. On a fresh start, onCreate builds the views, the discard dialog, a TextLayoutManager and
 * a PhoneBottomSheet. After the first layout it computes the image's dominant colour in the
 * background and calls revealScannedText 500 ms later. On a restore, onRestoreInstanceState
 * restores the managers' state and reveals the table once the highlighter has been laid out.
 * Intent extras can override colours, the button label and whether the menu is shown.
 */
package com.zoho.sheet.android.ocr.sheetview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.zoho.sheet.android.ocr.crop.CropView2;
import com.zoho.sheet.android.ocr.custom.CustomCellContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SheetViewActivity extends AppCompatActivity {

  public static final String TAG = SheetViewActivity.class.getSimpleName();
  /**
   * Asks for confirmation before a non-empty table is thrown away; built in onCreate, and its
   * button colours are applied each time it is shown.
   */
  AlertDialog backDialog;
  BottomSheetManager bottomSheetManager;
  CropView2 highlighterView;
  View tabularView, fxbar;
  TextLayoutManager textLayoutManager;
  /**
   * Null means a fresh start; revealScannedText uses it to choose between computing a new
   * selection and keeping the restored one. handleBackPress clears it, so any later reveal is
   * treated as fresh.
   */
  Bundle savedInstanceState;
  TextView activityTitle;
  View rootView;

  /**
   * Read from the "dark_mode" extra only on API 28 and below; on newer APIs it stays false and the
   * dialog colours come from the fixed branch instead.
   */
  boolean isDark;
  View insertTableBtn;

  public static final String INSERT_TITLE = "insert_title";
  public static final String NUM_ROWS = "num_rows";
  public static final String NUM_COLUMNS = "num_cols";

  /**
   * Passed to setResult in place of RESULT_OK, so the caller must check for this value.
   */
  public static final int SCAN_RESULT_CODE = 7897;
  public static final int SCAN_REQUEST_CODE = 6765;
  public static final String SCAN_DATA_JSON = "json";
  public static final String SCAN_DATA_HTML = "data";

  /**
   * Sends the table back only when the caller is not the OCR app itself. The HTML and JSON array
   * come from the grid rows. A separate JSON object built from the flat values, span count and
   * merge list is only logged. The row count is the number of grid rows and the column count is
   * the span count. The result is set, an analytics event is sent, and the activity finishes.
   */
  View.OnClickListener insertTableOnclick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      Log.d(TAG, "onClick: insertTableOnclick");

      // Null when the activity was not started for a result; the null is not equal to the package
      // name, so the insert branch still runs.
      String callingActivityPackage = getCallingPackage();

      // Inserting the table is not supported when launched from the OCR app itself
      if("com.zoho.sheet.android.ocr".equals(callingActivityPackage)){
        new ListToHTMLConverter(textLayoutManager.gridManager.getGridData(), new ArrayList<>()).getHTMLText();
        Toast.makeText(SheetViewActivity.this, "Table insert is only available Zoho Sheet Android App", Toast.LENGTH_SHORT).show();
      } else {
        ListToHTMLConverter listToHTMLConverter = new ListToHTMLConverter(textLayoutManager.gridManager.getGridData(), new ArrayList<>());
        String htmlText = listToHTMLConverter.getHTMLText();
        String json = listToHTMLConverter.getJSONArray().toString();
        // Stays null if the conversion throws; it is used only in the log line below.
        String jsonObject =null;
        try {
          List<String> values = textLayoutManager.gridManager.getValues();
          ListToHTMLConverter convertFindAndRelase=new ListToHTMLConverter(values,textLayoutManager.getSpanCount(),textLayoutManager.gridManager.getMergeList());
          jsonObject = convertFindAndRelase.convertToJson().toString();
        } catch (JSONException e) {
          e.printStackTrace();
        }
        Log.d(TAG, "onClick: jsonobject "+jsonObject);
        Intent intent = new Intent();
        intent.putExtra(SCAN_DATA_HTML,htmlText);
        intent.putExtra(SCAN_DATA_JSON,json);
        // For example, a grid of 3 rows by 4 columns returns NUM_ROWS 3 and NUM_COLUMNS 4.
        int colCount = textLayoutManager.gridManager.getSpanCount();
        int rowCount = textLayoutManager.gridManager.getGridData().size();
        intent.putExtra(NUM_ROWS,rowCount);
        intent.putExtra(NUM_COLUMNS, colCount);
        
        // The result must be set before finish() so it is delivered with the closing activity.
        setResult(SCAN_RESULT_CODE,intent);

        Bundle bundle = new Bundle();
        bundle.putInt("ROWS",rowCount);
        bundle.putInt("COLS",colCount);
        OcrAnalytics.sendEvent(getApplicationContext(), "TABLE_INSERTED",bundle);

        finish();
      }
    }
  };

  /**
   * Switches from the image to the table. It hides the progress bar and fades the image. For a
   * non-empty table it picks the initial selection, sets up the formula bar and enables the insert
   * button. It then shows the sheet and table. A deferred step places the selection box and then
   * shows the empty state or, after a restore, re-enters edit mode.
   */
  private void revealScannedText() {

    findViewById(R.id.image_load_progress_bar).setVisibility(View.GONE);
    bottomSheetManager.fadeAway(getCroppedImageBitmap(),false);

    Log.d(TAG, "revealScannedText: called ");
    if (!textLayoutManager.gridManager.isTableEmpty()) {

      // Defaults to the first cell; on restore it is not applied because the selection manager
      // already holds the saved selection state.
      Range range = new Range(0, 0, 0, 0);
      // Example: if the first cells of the rows are "", "" and "Name", the range becomes row 2,
      // column 0. Rows with no cells are skipped, and if no row qualifies the range stays at 0,0.
      if(savedInstanceState==null) {
        // select the first row whose first cell has a value
        int rowIndex = 0;
        for (List<CustomCellContent> rows : textLayoutManager.gridManager.getGridData()) {
          if (rows.size() > 0 && !TextUtils.isEmpty(rows.get(0).value)) {
            range.set(rowIndex, rowIndex, 0, 0);
            break;
          }
          rowIndex++;
        }
      }
      Log.d(TAG, "revealScannedText: calculated selection " + range);
      if (savedInstanceState == null) {
        textLayoutManager.selectionManager.setCurrentSelection(range);
      }
      // Uses the selection manager's current range, so this works with either the new range or the
      // restored one.
      textLayoutManager.gridManager.initFormulabar(textLayoutManager.selectionManager.getCurRange());

      // Only a non-empty table gets here; for an empty table the button is still made visible
      // below, but its alpha and enabled state are left unchanged.
      insertTableBtn.setAlpha(1);
      insertTableBtn.setEnabled(true);

    }
    insertTableBtn.setVisibility(View.VISIBLE);
    activityTitle.setText(R.string.data_from_picture);
    bottomSheetManager.showSheet();
    showTable();
    
    // Deferred by 50 ms so that it runs after the visibility changes made just above.
    tabularView.postDelayed(new Runnable() {
      @Override
      public void run() {
        textLayoutManager.placeSelectionBox();
        if (textLayoutManager.gridManager.isTableEmpty()) {
          bottomSheetManager.showEmptyState();
        } else {
          // The flag is written by onSaveInstanceState, so edit mode is resumed only when the
          // table was being edited at the time its state was saved.
          if (savedInstanceState != null && savedInstanceState.getBoolean("is_in_edit_mode")) {
            textLayoutManager.gridManager.setLastEditedCell();
            textLayoutManager.gridManager.enterEditMode();
          }
        }
      }
    }, 50);
  }

  public Bitmap getCroppedImageBitmap() {
    return SheetViewModel.getInstance().getCroppedImageBitmap();
  }

  /**
   * Backs out in steps. If the table is hidden, the activity closes normally. If the table is
   * empty, it returns to the image view without asking. If the sheet reports state 3, it is
   * shrunk. Otherwise the discard dialog is shown.
   */
  public void handleBackPress() {
    Log.d(TAG, "handleBackPress: called");
    if (textLayoutManager.isVisible()) {
      // Forgets the restored state so a later reveal selects a first cell again and does not
      // resume edit mode.
      savedInstanceState = null;
      // The keyboard is hidden first in every branch, using the formula bar's window token.
      textLayoutManager.gridManager.hideKeyboard(textLayoutManager.gridManager.getFormulaBar().getWindowToken());
      if (textLayoutManager.gridManager.isTableEmpty()) {

        // An empty table holds nothing to lose, so the view returns to the image with no prompt.
        textLayoutManager.reset();
        activityTitle.setText(R.string.image);
        insertTableBtn.setVisibility(View.GONE);
        bottomSheetManager.closeSheet();
        bottomSheetManager.reset();

      } else if (bottomSheetManager.getState() == 3) {
        bottomSheetManager.shrinkSheet();
      } else {
        backDialog.show();
      }
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onBackPressed() {
    handleBackPress();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {

    // On API 26 and above, draws a white navigation bar with dark icons.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
      getWindow().setNavigationBarColor(Color.WHITE);

    }


    // On API 28 and below, the theme comes from the caller's extra. Night mode is set before
    // super.onCreate so this activity is created in that mode; setDefaultNightMode applies to the
    // whole app, not just this screen.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {

      isDark = getIntent().getBooleanExtra("dark_mode", false);
      if (isDark) {
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDarkNight));
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
      } else {
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDarkLight));
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
      }

    }

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sheetview);
    this.savedInstanceState = savedInstanceState;
    rootView = findViewById(R.id.content_main);
    activityTitle = findViewById(R.id.tv_sheetview_title);
    highlighterView = findViewById(R.id.highlighterView);
    tabularView = findViewById(R.id.tabular_view);
    fxbar = findViewById(R.id.fxbar);
    // "Keep editing" dismisses the dialog and, if the sheet is hidden (state 5), brings it back
    // shrunk. "Discard" resets the table, closes the sheet, finishes, and logs the discard.
    backDialog = new AlertDialog.Builder(this, R.style.OcrAlertDialogCustom).setTitle(R.string.discard_table).setMessage(R.string.table_not_saved_msg)
      .setNegativeButton(R.string.keep_editing, new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          // 5: bottom sheet hidden
          if (bottomSheetManager.getState() == 5) {
            bottomSheetManager.shrinkSheet();
          }
        }
      }).setPositiveButton(R.string.discard, new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
          textLayoutManager.reset();
          bottomSheetManager.closeSheet();
          finish();
          OcrAnalytics.sendEvent(getApplicationContext(), "TABLE_DISCARDED", null);
        }
      }).create();
    // The dialog's buttons can be fetched only after it is shown, so colours are applied here. A
    // fixed pair is used on newer APIs, a pair chosen by isDark otherwise, and then the caller's
    // colour extras override either one.
    backDialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialogInterface) {


        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {

          int buttonTextColor = ContextCompat.getColor(getApplicationContext(), R.color.defaultgreen);
          backDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(buttonTextColor);

          int discardButtonColor = ContextCompat.getColor(getApplicationContext(), R.color.negative_button_color);
          backDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(discardButtonColor);
        } else {
          if (isDark) {
            int discardButtonColor = ContextCompat.getColor(getApplicationContext(), R.color.negative_button_color_dark);
            backDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(discardButtonColor);

            int keepButtonColor = ContextCompat.getColor(getApplicationContext(), R.color.ocr_dark_theme_green);
            backDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(keepButtonColor);
          } else {
            int discardButtonColor = ContextCompat.getColor(getApplicationContext(), R.color.negative_button_color_light);
            backDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(discardButtonColor);

            int keepButtonColor = ContextCompat.getColor(getApplicationContext(), R.color.theme_green);
            backDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(keepButtonColor);
          }
        }

        // -1 marks a missing extra; only then is the theme colour kept.
        int keepEditingColor = getIntent().getIntExtra("keep_editing_button_color",-1);
        if (keepEditingColor!=-1){
          int keepEditingButtonColor = keepEditingColor;
          backDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(keepEditingButtonColor);
        }

        int discardColor = getIntent().getIntExtra("discard_button_color",-1);
        if(discardColor!=-1){
          int discardButtonColor = discardColor;
          backDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(discardButtonColor);
        }

      }
    });
    insertTableBtn = findViewById(R.id.btn_insert_table);
    // The INSERT_TITLE label is applied first; the "insert_button_text" extra read further down
    // runs later and wins when both are given.
    String insertBtnText=getIntent().getStringExtra(INSERT_TITLE);
    if(!TextUtils.isEmpty(insertBtnText)){
      ((Button)insertTableBtn.findViewById(R.id.insert_btn_og)).setText(insertBtnText);
    }
    insertTableBtn.setOnClickListener(insertTableOnclick);

    // The layout manager must exist before PhoneBottomSheet, which takes it. getMeta() must be
    // non-null here because its text blocks are read directly.
    textLayoutManager = new TextLayoutManager(this);
    bottomSheetManager = new PhoneBottomSheet(SheetViewActivity.this,textLayoutManager);
    textLayoutManager.setSheetViewModelTextBlocks(getCroppedImageBitmap(), SheetViewModel.getInstance().getMeta().textBlocks, SheetViewModel.getInstance().contourRects);
    View btnBack = findViewById(R.id.btn_go_back_to_img_picker);
    btnBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        handleBackPress();
      }
    });
    // Runs once after the first layout pass and removes itself straight away, so the palette work
    // and the reveal are not repeated on later layouts.
    rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // Palette generation runs off the main thread. A missing swatch or any exception falls
        // back to gray, so a colour is always passed to the bottom sheet.
        new AsyncTask<Void, Void, Void>() {
          @Override
          protected Void doInBackground(Void... voids) {
            int defaultColor = Color.GRAY;
            try {
              Palette.Swatch dominantSwatch = new Palette.Builder(getCroppedImageBitmap()).generate().getDominantSwatch();
              defaultColor = dominantSwatch != null ? dominantSwatch.getRgb() : Color.GRAY;
            } catch (Exception ex) {
              Log.d(TAG, "doInBackground: " + ex);
            }

            bottomSheetManager.setDominantColor(defaultColor);

            Log.d(TAG, "doInBackground: " + defaultColor + " ");
            return null;
          }

          @Override
          protected void onPostExecute(Void aVoid) {


            rootView.postDelayed(new Runnable() {
              @Override
              public void run() {
                // On a restore, onRestoreInstanceState performs the reveal instead, so it is
                // skipped here to avoid revealing twice.
                if (savedInstanceState == null) {
                  revealScannedText();
                }
              }
            }, 500);
          }
        }.execute();
      }
    });

    activityTitle.setText(R.string.data_from_picture);

    // Each colour extra falls back to an app resource colour when it is absent.
    int ocr_appbar_color = getIntent().getIntExtra("ocr_appbar_color", ContextCompat.getColor(getApplicationContext(), R.color.ocr_appbar_color));
    int insert_button_text_color = getIntent().getIntExtra("insert_button_text_color", ContextCompat.getColor(getApplicationContext(), R.color.create_button_color));

    findViewById(R.id.appbarLayout).setBackgroundColor(ocr_appbar_color);
    ((Button)findViewById(R.id.insert_btn_og)).setTextColor(insert_button_text_color);

    int appbarTitleColor = getIntent().getIntExtra("appbar_title_color", -1);
    int appbarBackButtonColor = getIntent().getIntExtra("appbar_back_icon_tint", -1);
    int statusBarColor = getIntent().getIntExtra("status_bar_color", -1);

    if (appbarTitleColor != -1) {
      activityTitle.setTextColor(appbarTitleColor);
    }

    String insertButtonTextFromCS = getIntent().getStringExtra("insert_button_text");
    if (!TextUtils.isEmpty(insertButtonTextFromCS)) {
      ((Button) insertTableBtn.findViewById(R.id.insert_btn_og)).setText(insertButtonTextFromCS);
    }

    if (appbarBackButtonColor != -1) {
      ImageView backButton = findViewById(R.id.iv_back_sheetview);
      // An empty state set matches every state, so the tint applies whether or not the button is
      // pressed.
      backButton.setImageTintList(new ColorStateList(new int[][]{new int[0]}, new int[]{appbarBackButtonColor}));
    }

    if (statusBarColor != -1) {
      getWindow().setStatusBarColor(statusBarColor);
    }

    // The menu is hidden by shrinking its container to zero size rather than changing its
    // visibility.
    boolean hideContextMenu = getIntent().getBooleanExtra("hide_context_menu", false);
    if(hideContextMenu){
      View menuContainer = findViewById(R.id.menu_container);
      menuContainer.getLayoutParams().width = 0;
      menuContainer.getLayoutParams().height = 0;
      menuContainer.requestLayout();
    }
  }

  /**
   * Runs only when there is saved state, after onCreate. It restores the bottom sheet, the table
   * and the selection in that order. It then waits for the highlighter's layout before revealing
   * the table, because onCreate skips the reveal in this case.
   */
  @Override
  public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    bottomSheetManager.onRestoreInstanceState(savedInstanceState);
    textLayoutManager.restoreState(savedInstanceState);
    textLayoutManager.selectionManager.restoreState(savedInstanceState);

    highlighterView.setVisibility(View.VISIBLE);
    highlighterView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        Log.d(TAG, "onGlobalLayout: displaying bottom sheet ");

        highlighterView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        bottomSheetManager.fadeAway(getCroppedImageBitmap(),false);
        revealScannedText();
      }
    });

  }

  /**
   * Saves in the same order that onRestoreInstanceState restores. The edit-mode flag is read back
   * by revealScannedText after a restore.
   */
  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    bottomSheetManager.onSaveInstanceState(outState);
    textLayoutManager.onSaveInstanceState(outState);
    textLayoutManager.selectionManager.onSaveInstanceState(outState);
    outState.putBoolean("is_in_edit_mode", TextLayoutManager.isInEditMode());
    super.onSaveInstanceState(outState);
  }

  /**
   * The formula bar is shown with the table unless the grid manager has marked it hidden.
   */
  public void showTable() {
    tabularView.setVisibility(View.VISIBLE);
    findViewById(R.id.bottom_sheet_content_layout).setVisibility(View.VISIBLE);
    if (!textLayoutManager.gridManager.isFxHidden()) {
      textLayoutManager.gridManager.getFormulaBar().setVisibility(View.VISIBLE);
    }
  }
}
