/*
 * Supplies the grid cells for a row of recent colors, each drawn as a CircularView circle filled
 * from the noteColors list. getView builds each cell from scratch and passes it to setTick. At
 * position 0, setTick draws a circle-cropped snapshot of the selected brush tinted with
 * selectedColor; at other positions it shows a check mark on the selected color. Among the
 * setters, only setSelectedPosition triggers a redraw through notifyDataSetChanged, so the brush,
 * color, animation, list and flag setters must be called before a refresh for it to use their
 * values. getRow and getColorHeight let a caller size the grid from the item count and the column
 * resource.
 */
package com.zoho.notebook.handdraw;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.utils.BitmapUtils;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.SnapshotUtil;
import com.zoho.notebook.widgets.CircularView;

import java.util.ArrayList;
import java.util.List;

public class SketchRecentColorsAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Holds the views of the most recently bound cell; each getView or setTick call replaces them.
     */
    private CircularView colorView;
    private ImageView tickView;
    /**
     * Stored as given, so later changes to the caller's list appear on the next redraw.
     */
    private List<Integer> noteColors;
    private boolean isTickEnabled;
    private boolean isBorderHighlighted;
    private BitmapUtils bitmapUtils;
    private boolean isDialogFragment;
    private Context context;
    /**
     * Column count read from a resource; getRow compares the item count against it.
     */
    private int numColumns;
    /**
     * When null, position 0 shows no brush preview; otherwise its id picks the brush layout that
     * setTick snapshots, and its width and height set the snapshot size.
     */
    private View selectedBrush;
    private int selectedColor;
    /**
     * When true, setTick skips tinting the nib and slides the preview into place instead.
     */
    private boolean viewAnimation;

    public SketchRecentColorsAdapter(Context context, List<Integer> colors, boolean isTickEnabled, boolean isBorderHighlighted, boolean isDialogFragment) {
        noteColors = colors;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.isTickEnabled = isTickEnabled;
        this.isBorderHighlighted = isBorderHighlighted;
        this.isDialogFragment = isDialogFragment;
        bitmapUtils = new BitmapUtils(context);
        numColumns = this.context.getResources().getInteger(R.integer.note_color_column_counts);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new cell is inflated on every call and the recycled view argument is not reused, so no
        // drawing state carries over between positions.
        View rowView = inflater.inflate(R.layout.default_note_color_recents_grid_item, parent, false);
        int size = DisplayUtils.getColorViewSingleGridWidth(context, isDialogFragment, parent, NBUtil.isMultiWindow(context));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        // -1 is RelativeLayout.TRUE, which turns the centering rule on.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        colorView = (CircularView) rowView.findViewById(R.id.color_view);
        if(isDialogFragment){
            colorView.setCircleRadiusOffset((int)this.context.getResources().getDimension(R.dimen.circular_view_offset_for_fragments));
        }else{
            colorView.setCircleRadiusOffset((int)this.context.getResources().getDimension(R.dimen.circular_view_offset));
        }
        colorView.setLayoutParams(params);
        if(isBorderHighlighted){
            // Unselected cells get a transparent border. A selected cell gets white plus the wider
            // selected width, or a translucent dark border when its own color is white, so the
            // ring stays visible.
            colorView.setCircleBorderColor(context.getResources().getColor(R.color.transparent));
            if(position == selectedPosition){
                colorView.setCircleBorderColor(context.getResources().getColor(R.color.white));
                if(noteColors.get(position) == context.getResources().getColor(R.color.white)){
                    colorView.setCircleBorderColor(context.getResources().getColor(R.color.header_alpha_black));
                }
                colorView.setCircleBorderWidth((int)context.getResources().getDimension(R.dimen.settings_default_note_color_border_selected));
            }
            // This check runs after the selection branch, so a black circle always ends up with a
            // white border, selected or not.
            if(noteColors.get(position) == context.getResources().getColor(R.color.black)){
                colorView.setCircleBorderColor(context.getResources().getColor(R.color.white));
            }
        }
        colorView.setBackgroundCircleColor(noteColors.get(position));
        setTick(position, rowView, parent);

        return rowView;
    }
    /**
     * Maps the selected brush id to its layout inside rowView; an id outside the four cases
     * returns otherLayout unchanged, and the caller in setTick passes null for it.
     */
    private RelativeLayout getBrush(int selectedBrushId, RelativeLayout otherLayout, View rowView) {
        RelativeLayout brushLayout = otherLayout;
        switch (selectedBrushId){
            case R.id.pencil:
                brushLayout = (RelativeLayout) rowView.findViewById(R.id.pencil);
                break;
            case R.id.pen:
                brushLayout = (RelativeLayout) rowView.findViewById(R.id.pen);
                break;
            case R.id.highlighter:
                brushLayout = (RelativeLayout) rowView.findViewById(R.id.highlighter);
                break;
            case R.id.eraser:
                // the eraser is shown with the highlighter layout
                brushLayout = (RelativeLayout) rowView.findViewById(R.id.highlighter);
                break;
        }
        return brushLayout;
    }

    /**
     * Same mapping for the nib image; the eraser and the highlighter both use the marker nib.
     */
    private ImageView getBrushNib(int selectedBrushId, ImageView otherLayout, View rowView) {
        ImageView brushLayout = otherLayout;
        switch (selectedBrushId){
            case R.id.pencil:
                brushLayout = (ImageView) rowView.findViewById(R.id.iv_pencil_nib);
                break;
            case R.id.pen:
                brushLayout = (ImageView) rowView.findViewById(R.id.iv_pen_nib);
                break;
            case R.id.highlighter:
                brushLayout = (ImageView) rowView.findViewById(R.id.iv_marker_nib);
                break;
            case R.id.eraser:
                brushLayout = (ImageView) rowView.findViewById(R.id.iv_marker_nib);
                break;
        }
        return brushLayout;
    }

    public void setTick(int position, View rowView, ViewGroup parent) {
        if (isTickEnabled) {
            tickView = (ImageView) rowView.findViewById(R.id.item_tick);
            // Position 0 holds the brush preview instead of a check mark.
            if(position == 0){
                int offset = (int)((isDialogFragment) ? context.getResources().getDimension(R.dimen.circular_view_offset_for_fragments) : context.getResources().getDimension(R.dimen.circular_view_offset));
                int size = DisplayUtils.getColorViewSingleGridWidth(context, isDialogFragment, parent, NBUtil.isMultiWindow(context));
                // The preview is the cell width less five offsets, for example 120 - 5 * 10 = 70
                // pixels.
                size = size - (offset * 5);
                RelativeLayout.LayoutParams tickViewParams = new RelativeLayout.LayoutParams(size, size);
                if(selectedBrush != null) {
                    View brush = inflater.inflate(R.layout.brush_layout, parent, false);
                    RelativeLayout brushLayout = getBrush(selectedBrush.getId(), null, brush);
                    ImageView brushNib = getBrushNib(selectedBrush.getId(), null, brush);
                    // The nib is tinted with selectedColor only when not animating, and that
                    // happens before the snapshot below is taken.
                    if(!viewAnimation) {
                        Drawable brushDrawable = brushNib.getDrawable();
                        // SRC_IN keeps the nib's shape and replaces its pixels with selectedColor.
                        brushDrawable.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
                        brushNib.setImageDrawable(brushDrawable);
                    }
                    // The snapshot takes the on-screen brush view's size and is then cropped to a
                    // circle of the preview size.
                    Bitmap recentBrush = new SnapshotUtil(context).getSnapshot(brushLayout, selectedBrush.getWidth(), selectedBrush.getHeight(), Bitmap.Config.ARGB_8888);
                    tickView.setPadding(0, offset, 0, 0);
                    recentBrush = bitmapUtils.getCircleCroppedBitmap(recentBrush, size, 0);
                    tickView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    tickView.setImageBitmap(recentBrush);
                    tickView.setVisibility(View.VISIBLE);
                    if(viewAnimation) {
                        // Slides the preview up from its own height to twice the offset over 150
                        // ms, for example from y 70 to y 20 with an offset of 10.
                        ObjectAnimator.ofFloat(tickView, "y", recentBrush.getHeight(), offset * 2).setDuration(150).start();
                    }
                }else{
                    // With no selected brush, the preview image is cleared.
                    tickView.setImageBitmap(null);
                }
            }else{
                // Bright colors get a black check and dark colors a white one, for contrast.
                if (ColorUtil.isBrightColor(getItem(position))) {
                    tickView.setImageResource(R.drawable.ic_done_black_24dp);
                } else {
                    tickView.setImageResource(R.drawable.ic_done_white_24dp);
                }
                if (position == selectedPosition){
                    // The right padding is 3 percent of the grid height, for example 3 for a
                    // height of 100.
                    tickView.setPadding(0, 0, getMargin(3, parent.getHeight()), 0);
                    tickView.setVisibility(View.VISIBLE);
                }else {
                    tickView.setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * The result is the given percent of maxHeight. For example, 200 at 3 percent gives
     * 600 / 100, which is 6.
     */
    public int getMargin(int percent, int maxHeight) {
        // Integer division truncates, so 3 percent of 50 gives 150 / 100 = 1.
        return ((maxHeight * percent) / 100);
    }

    /**
     * Reports only one or two rows: with 6 columns, 6 entries give 1, while 8 or 20 entries give
     * 2.
     */
    public int getRow() {
        int entries = getCount();
        if (entries <= numColumns) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * firstLastPadding is a percent of maxHeight, and that margin is subtracted once per row
     * before dividing; with 200, 5 percent and 2 rows, the result is (200 - 2 * 10) / 2 = 90.
     */
    public int getColorHeight(int firstLastPadding, int maxHeight) {
        int totalVerticalMargin = getMargin(firstLastPadding, maxHeight);
        // With maxHeight 200 and 2 rows, and a padding of 0 percent, each color gets 100.
        return (maxHeight - getRow() * totalVerticalMargin) / getRow();
    }

    public void setIsTickEnabled(boolean isTickEnabled) {
        this.isTickEnabled = isTickEnabled;
    }

    /**
     * -1 means no selection, so no cell gets the selected border or the check.
     */
    private int selectedPosition = -1;

    /**
     * Returns a bitmap as wide as the thumbnail and itemWidth tall, keeping only the thumbnail
     * pixels inside a circle of radius itemWidth / 2 centered in it.
     */
    public Bitmap getCroppedBitmap(Bitmap thumbnailBitmap, int itemWidth) {
        final Bitmap output = Bitmap.createBitmap(thumbnailBitmap.getWidth(), itemWidth, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, thumbnailBitmap.getWidth(), itemWidth);
        paint.setAntiAlias(true);
        // Clears the canvas to fully transparent, so pixels outside the circle stay empty.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);
        canvas.drawCircle((float) (thumbnailBitmap.getWidth() / 2), (float) (itemWidth / 2), (float) (itemWidth / 2), paint);
        // With SRC_IN, the thumbnail is drawn only where the opaque circle already is; the
        // circle's gray color itself does not show.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(thumbnailBitmap, rect, rect, paint);
        return output;
    }

    public List<Integer> getItems() {
        return noteColors;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public Integer getItem(int position) {
        return noteColors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return noteColors.size();
    }

    /**
     * Stores the index and redraws, so getView recomputes the borders and the check for every
     * cell.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        this.notifyDataSetChanged();
    }

    public int getPositionForItem(int item) {
        // item is boxed, so the search compares color values; with duplicates, the first match
        // wins.
        if (noteColors.contains(item)) {
            return noteColors.indexOf(item);
        } else {
            return -1;
        }
    }

    public void setIsBorderHighlighted(boolean isBorderHighlighted){
        this.isBorderHighlighted = isBorderHighlighted;
    }

    /**
     * Does not notify; the grid shows the new list only after notifyDataSetChanged or
     * setSelectedPosition.
     */
    public void setNoteColors(ArrayList<Integer> colorArray) {
        this.noteColors = colorArray;
    }

    public void setSelectedBrush(View brush) {
        selectedBrush = brush;
    }

    public void setSelectedColor(int color){
        selectedColor = color;
    }

    public void setViewAnimation(boolean selection) {
        viewAnimation = selection;
    }
}
