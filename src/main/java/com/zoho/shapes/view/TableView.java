/*
 * Renders a table from a graphic frame as one view group whose children are a background rectangle
 * at index 0, followed by one cell view per grid position in row-major order, so cell (r, c) sits
 * at child index r * columnCount + c + 1. renderTable rebuilds everything: it sizes and positions
 * the group, adds the background, creates cell views from the table data, measures per-row display
 * heights into maxRowHeight, lays the cells out with those heights, then resizes the group and
 * rebuilds the background. While text is being edited, filter and reRender call adjustHeights,
 * which resizes one row, lays that row out again and shifts every later row. clubRowView and
 * clubColumnView append invisible containers holding copies of one row's or one column's cells.
 */
package com.zoho.shapes.view;

import Show.Fields;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zoho.common.DimensionProtos;
import com.zoho.common.PositionProtos;
import com.zoho.shapes.ColorProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.GraphicFrameProtos;
import com.zoho.shapes.NetworkRequestCallback;
import com.zoho.shapes.NonVisualDrawingPropsProtos;
import com.zoho.shapes.NonVisualShapePropsProtos;
import com.zoho.shapes.PresetProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeApi;
import com.zoho.shapes.ShapeApiImpl;
import com.zoho.shapes.ShapeClickEvent;
import com.zoho.shapes.ShapeGeometryProtos;
import com.zoho.shapes.ShapeNetworkRequestApi;
import com.zoho.shapes.ShapeNodeTypeProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.ShapeProtos;
import com.zoho.shapes.SolidFillProtos;
import com.zoho.shapes.StrokeProtos;
import com.zoho.shapes.TableCellBordersProtos;
import com.zoho.shapes.TableCellStyleProtos;
import com.zoho.shapes.TableProtos;
import com.zoho.shapes.TextBodyProtos;
import com.zoho.shapes.TextBoxPropsProtos;
import com.zoho.shapes.TransformProtos;
import com.zoho.shapes.VerticalAlignTypeProtos;
import com.zoho.shapes.editor.TextAction;
import com.zoho.shapes.editor.perceiver.EditTextActionListener;
import com.zoho.shapes.text.FilterData;

import java.util.Arrays;

/**
 * TableView is a custom shape view that renders an entire table(graphicFrame) as a single view.
 * This allows us to treat the table as a single entity within the slide.
 */
public class TableView extends BaseShapeView implements EditTextActionListener {

    /**
     * Set by makeEditable; filter forwards every call to it after resizing rows, so filter must
     * not run before makeEditable.
     */
    private EditTextActionListener editTextActionListener;
    /**
     * Passed unchanged to every view created through shapeApi here, including the background and
     * the row or column copies.
     */
    private ShapeClickEvent shapeClickEvent;

    // Reference to the graphic frame that contains the table data
    private GraphicFrameProtos.GraphicFrame graphicFrame;

    // API for shape operations
    private ShapeApi shapeApi;

    // Callback for network requests
    private NetworkRequestCallback networkRequestCallback;
    /**
     * When true, the next reRender resizes only around selectedCell and rebuilds the background
     * instead of rebuilding the whole table; reRender sets it back to false afterwards.
     */
    public Boolean renderText = false;
    /**
     * Cell that reRender hands to adjustHeights; when renderText is true it must be a direct cell
     * child of this view, since adjustHeights derives the row and column from its child index.
     */
    public ShapeView selectedCell = null;

    /**
     * Indices into the [width, height] array returned by calculateCellDimensions
     */
    public static final int WIDTH = 0;
    public static final int HEIGHT = 1;

    // Stores the maximum height for each row in the table
    private int[] maxRowHeight;

    /**
     * Static, so every TableView shares it: it holds the unscaled summed row height written by
     * whichever instance last ran updateTableHeight or reRenderBg.
     */
    public static int tableHeight;

    /**
     * Returns that shared value, not a height tied to any one table.
     */
    public static int getHeightForFragment() {
        return tableHeight;
    }

    /**
     * Constructor for TableView
     *
     * @param context             Activity context
     * @param shapeApi            API for shape operations
     * @param graphicFrame        Protocol buffer containing the table data
     * @param shapeNetworkRequestApi Network request API
     * @param scale               Scale factor for rendering
     */
    public TableView(Context context,
                     ShapeApi shapeApi,
                     GraphicFrameProtos.GraphicFrame graphicFrame,
                     ShapeNetworkRequestApi shapeNetworkRequestApi,
                     float scale,
                     NetworkRequestCallback networkRequestCallback,
                     ShapeApiImpl.SlideType slideType,
                     ShapeClickEvent shapeClickEvent) {
        super(context, shapeNetworkRequestApi, scale, slideType);

        this.graphicFrame = graphicFrame;
        this.shapeApi = shapeApi;
        this.networkRequestCallback = networkRequestCallback;
        this.shapeClickEvent = shapeClickEvent;
        // Runs last because renderTable reads graphicFrame, shapeApi, networkRequestCallback and
        // shapeClickEvent, which must already be assigned.
        renderTable();
    }

    /**
     * Calculates the dimensions (width and height) for a cell, accounting for spans.
     * This handles both column and row spanning properly.
     *
     * @param rowIndex Starting row index
     * @param colIndex Starting column index
     * @param rowSpan  Number of rows to span
     * @param colSpan  Number of columns to span
     * @return Array containing [width, height] of the cell
     */
    private int[] calculateCellDimensions(int rowIndex, int colIndex, int rowSpan, int colSpan) {
        // Uses the row heights and column widths stored in the table data, not maxRowHeight, so
        // the result is the authored size; column widths 100, 80 and 60 with colIndex 1 and
        // colSpan 2 give a width of 140. An index past the grid or row list makes the protobuf
        // list getter throw.
        TableProtos.Table table = graphicFrame.getObj().getTable();

        int cellWidth = 0;
        int cellHeight = 0;

        // Sum up widths of all columns that this cell spans across
        for (int i = colIndex; i < colIndex + colSpan; i++) {
            cellWidth += table.getGrid().getCol(i).getWidth();
        }

        // Sum up heights of all rows that this cell spans across
        for (int i = rowIndex; i < rowIndex + rowSpan; i++) {
            cellHeight += table.getRow(i).getHeight();
        }

        return new int[]{cellWidth, cellHeight};
    }

    /**
     * Adjusts heights of all affected cells when text in a cell changes
     * Handles both regular cells and merged cells
     */
    public void  adjustHeights (ShapeView shape) {

        // Get the table data from graphic frame
        TableProtos.Table table = graphicFrame.getObj().getTable();
        // Row and column are recovered from the view's position among the children, so this works
        // only while the background stays at index 0 and the cells stay in row-major order;
        // anything inserted before the cells would shift the result.
        int colCount = table.getGrid().getColCount();

        // Find the position of the edited cell
        int indexOfChild = indexOfChild(shape) - 1;
        // The minus one in the line above skips the background at child index 0; with 3 columns,
        // child index 8 becomes cell 7, which is row 2, column 1.
        int rowIndex = indexOfChild / colCount;
        int colIndex = indexOfChild % colCount;

        // Reloads the cell's text from the table data and lays it out again first, so the text
        // container height read below reflects the new text.
        shape.getTextContainer().updateTextBody(table.getRow(rowIndex).getCell(colIndex).getTextBody());
        shape.getTextContainer().renderText();
        shape.setTransform();

        // Current height of the cell
        int updateRowHeight = (int)table.getRow(rowIndex).getHeight();

        // Get information about how the cell is merged
        int rowSpan = getRowSpan(rowIndex, colIndex);
        // For a cell spanning several rows, only the last spanned row absorbs the change: the rows
        // above keep their heights, and the last row must supply the text height minus their sum.
        // A cell spanning rows 2 to 4 with text height 150 over rows of 40 and 40 needs 70 in row
        // 4.
        if (rowSpan > 1) {
            int  temHeight = 0;
            // row is merged
            for (int row = rowIndex; row < rowIndex + rowSpan; row++) {
                // Skips the last spanned row, so temHeight is the height of the rows above it
                // only.
                if(row == rowIndex + rowSpan-1){continue;}
                temHeight += maxRowHeight[row];
            }
            // From here rowIndex names the last spanned row, which is the row that gets resized
            // and rendered again, and the row from which later rows are shifted.
            rowIndex = rowIndex + rowSpan-1;
            updateRowHeight = shape.getTextContainer().getLayoutParams().height-temHeight;

            for (int i = 0; i < colCount; i++){
                // Cells that span rows themselves are skipped; only the single-row cells of that
                // last row can push its height higher.
                if(getRowSpan(rowIndex, i) != 1)continue;
                ShapeView td = (ShapeView) getChildAt((rowIndex * colCount + i) + 1);
                if(td.getTextContainer().getLayoutParams().height > updateRowHeight){
                    updateRowHeight = td.getTextContainer().getLayoutParams().height;
                }
            }
        }
        else{
          // row is not merged
            for (int colMerge = 0; colMerge < colCount; colMerge++) {
                // Includes the edited cell, so updateRowHeight ends as the tallest text among the
                // row's single-row cells, starting from the authored row height; a row authored at
                // 40 with text heights 30 and 62 gives 62.
                if(getRowSpan(rowIndex, colMerge) != 1)continue;
                ShapeView td = (ShapeView) getChildAt((rowIndex * colCount + colMerge) + 1);
                updateRowHeight = Math.max (updateRowHeight, td.getTextContainer().getLayoutParams().height);
            }
        }

        // Nothing is laid out again when the needed height equals the stored one.
        if(maxRowHeight[rowIndex] == updateRowHeight) return;
        // The authored height is a floor: text shrinking to 35 in a row authored at 40 stores 40,
        // so a row never gets shorter than the table data says.
        maxRowHeight[rowIndex] = Math.max(updateRowHeight,(int) table.getRow(rowIndex).getHeight());
        // renderRow must run before updateRowPositions, since the cells of later rows are placed
        // from the updated maxRowHeight sums.
        renderRow(rowIndex);
        updateRowPositions(rowIndex);
    }

    @Override
    public CharSequence filter(ShapeView shape, FilterData filterData) {
        // Resizes rows for the edited cell before passing the call on to the listener given to
        // makeEditable; null is returned whatever that listener returns.
        adjustHeights(shape);
        editTextActionListener.filter(shape, filterData);
        return null;
    }

    /**
     * Calculates the maximum height needed for each row
     * Takes into account:
     * - Text content size in cells
     * - Row spanning
     * - Column spanning effects on height
     */
    public void calculateMaxRowHeight(){
        // Reads the laid-out heights of the cell views, so the views must already exist, which
        // renderText ensures by calling this after adding them. Rows are filled in ascending
        // order, which getMergedCellHeight relies on when it subtracts the heights of the rows
        // above.
        TableProtos.Table table = graphicFrame.getObj().getTable();
        int totalRows = table.getRowCount();
        int totalCols = table.getGrid().getColCount();

        for (int row = 0; row < totalRows; row++) {

            // Starts from the authored row height and only ever rises, so every entry is at least
            // that tall.
            int maxHeight = (int)table.getRow(row).getHeight();

            for (int col = 0; col < totalCols; col++) {
                // Cells spanning more than one row are not measured here; their text is accounted
                // for in the last row they cover, through getMergedCellHeight.
                int rowSpan = getRowSpan(row, col);
                int colMerge = -1;
                // colMerge stays -1 when the cell has no merge value, which marks an ordinary
                // cell; any merge value sends the cell to the getRowMerge branch below.
                if (table.getRow(row).getCell(col).hasCol() &&
                        table.getRow(row).getCell(col).getCol().hasMerge()) {
                    colMerge = table.getRow(row).getCell(col).getCol().getMerge();
                }
                    // Find the cell view by its ID
                    ShapeView shapeView = (ShapeView) findViewWithTag(table.getRow(row).getCell(col).getId());

                    if (rowSpan == 1) {
                        // Handle regular cells
                        int cellHeight = 0;
                        if(colMerge == -1) {
                        // An ordinary cell needs the larger of its text height and its own view
                        // height.
                        cellHeight = shapeView.getTextContainer().getLayoutParams().height;
                        cellHeight = cellHeight > shapeView.getLayoutParams().height ?
                                cellHeight : shapeView.getLayoutParams().height;
                        }
                        else if (getRowMerge(row, col) == 1) {
                            // Only the last row covered by a vertical merge, where getRowMerge
                            // returns 1, takes the leftover height of the merged cell; other
                            // covered rows add 0.
                            cellHeight = getMergedCellHeight(row, col);
                            cellHeight = Math.max(maxHeight, cellHeight);
                        }
                        maxHeight = cellHeight > maxHeight ? cellHeight : maxHeight;
                    }
                }
                if(maxHeight == 0){
                    maxHeight = (int)table.getRow(row).getHeight();
                }
                maxRowHeight[row] = maxHeight;
        }
    }

    /**
     * Creates a Shape representation of a table cell
     * This converts the table cell data into a format that can be rendered
     *
     * @param cell     The table cell to convert
     * @param rowIndex The row index of the cell
     * @param colIndex The column index of the cell
     * @return Shape containing the cell's visual representation
     */

    private ShapeProtos.Shape createShapeObject (TableProtos.Table.TableRow.TableCell cell, int rowIndex, int colIndex) {

        // Builds a standalone shape for one cell whose drawing id is the cell id and whose
        // geometry is the table-cell preset.
        ShapeProtos.Shape.Builder shape = ShapeProtos.Shape.newBuilder();
        NonVisualShapePropsProtos.NonVisualShapeProps.Builder nvShapeProps = NonVisualShapePropsProtos.NonVisualShapeProps.newBuilder();
        NonVisualDrawingPropsProtos.NonVisualDrawingProps.Builder nvDrawingProps = NonVisualDrawingPropsProtos.NonVisualDrawingProps.newBuilder();
        nvDrawingProps.setId(cell.getId());
        nvShapeProps.setNvDProps(nvDrawingProps);
        shape.setNvOProps(nvShapeProps);
        // A cell without a text body gets an empty one, so every cell shape carries a text body.
        TextBodyProtos.TextBody textBody = cell.hasTextBody() ? cell.getTextBody() : null;
        TextBodyProtos.TextBody.Builder textBodyBuilder = textBody != null ? textBody.toBuilder()
                : TextBodyProtos.TextBody.newBuilder();
        TextBoxPropsProtos.TextBoxProps.Builder layout = textBody != null ? textBody.getProps().toBuilder()
                : TextBoxPropsProtos.TextBoxProps.newBuilder();
        // Vertical alignment is kept only when the cell's text props set it; otherwise TOP is
        // forced on the props builder.
        if (textBody != null && textBody.hasProps() && textBody.getProps().hasValign()) {
            layout.setValign(textBody.getProps().getValign());
        }
        else {
            layout.setValign(VerticalAlignTypeProtos.VerticalAlignType.TOP);
        }
        textBodyBuilder.setProps(layout.build());
        shape.setTextBody(textBodyBuilder);
        ShapeGeometryProtos.ShapeGeometry.Builder shapeGeom = ShapeGeometryProtos.ShapeGeometry.newBuilder();
        PresetProtos.Preset.Builder preset = PresetProtos.Preset.newBuilder();
        preset.setType(Fields.GeometryField.PresetShapeGeometry.TABLECELL);
        shapeGeom.setPreset(preset);
        shapeGeom.setType(Fields.GeometryField.ShapeGeometryType.PRESET);

        // Calculate dimensions based on spans
        int[] dimensions = calculateCellDimensions(rowIndex, colIndex,
                getRowSpan(rowIndex, colIndex),
                getColumnSpan(rowIndex, colIndex));

        // Calculate cell position
        float left = getCellLeft(colIndex);
        // Position and size come from the authored column widths and row heights; renderTableCell
        // later replaces the top and height with values from maxRowHeight.
        float top = getCellTop(rowIndex);

        TransformProtos.Transform.Builder transform = TransformProtos.Transform.newBuilder();
        DimensionProtos.Dimension.Builder dimension = DimensionProtos.Dimension.newBuilder();
        dimension.setHeight(dimensions[HEIGHT]);
        dimension.setWidth(dimensions[WIDTH]);
        PositionProtos.Position.Builder position = PositionProtos.Position.newBuilder();
        position.setLeft(left);
        position.setTop(top);
        transform.setPos(position);
        transform.setDim(dimension);
        PropertiesProtos.Properties.Builder customProps = PropertiesProtos.Properties.newBuilder();
        customProps.setGeom(shapeGeom);
        customProps.setTransform(transform);
        // Borders and fill are applied only when the cell has props; a cell without them gets
        // neither here.
        if (cell.hasProps()) {
            setTableCellProps(cell.getProps(), customProps);
        }
        // buildPartial builds the properties without checking that required fields are set.
        shape.setProps(customProps.buildPartial());
        return shape.build();
    }

    /**
     * Helper method to get the column span value for a cell
     *
     * @param rowIndex The row index of the cell
     * @param colIndex The column index of the cell
     * @return The number of columns this cell spans
     */
    private int getColumnSpan(int rowIndex, int colIndex) {
        TableProtos.Table.TableRow.TableCell cell = graphicFrame.getObj().getTable()
                .getRow(rowIndex).getCell(colIndex);
        // Missing col info or a missing span both give 1, so an ordinary cell covers only itself.
        return cell.hasCol() && cell.getCol().hasSpan() ? cell.getCol().getSpan() : 1;
    }

    /**
     * Helper method to get the row span value for a cell
     *
     * @param rowIndex The row index of the cell
     * @param colIndex The column index of the cell
     * @return The number of rows this cell spans
     */
    private int getRowSpan(int rowIndex, int colIndex) {
        TableProtos.Table.TableRow.TableCell cell = graphicFrame.getObj().getTable()
                .getRow(rowIndex).getCell(colIndex);
        // Same defaulting as getColumnSpan: 1 when the row info or its span is absent.
        return cell.hasRow() && cell.getRow().hasSpan() ? cell.getRow().getSpan() : 1;
    }

    /**
     * Handles visibility of merged cells
     * Hides cells that are part of a larger spanned cell
     *
     * @param rowIndex The starting row index
     * @param colIndex The starting column index
     * @param colSpan  Number of columns to span
     * @param rowSpan  Number of rows to span
     */
    private void handleCellVisibility(int rowIndex, int colIndex, int colSpan, int rowSpan) {
        // For a 2 by 2 span starting at (0, 0), the first loop hides (1, 0) and (1, 1) and the
        // second hides (0, 1); the starting cell stays visible. Cells are found by their cell-id
        // tag, so a missing view makes setVisibility throw. Nothing here makes cells visible
        // again; renderTable recreates all views instead.
        TableProtos.Table table = graphicFrame.getObj().getTable();

        // Hide cells that are part of row span
        for (int i = rowIndex + 1; i < rowIndex + rowSpan; i++) {
            for (int j = colIndex; j < colIndex + colSpan; j++) {
                View cell = findViewWithTag(table.getRow(i).getCell(j).getId());
                cell.setVisibility(View.INVISIBLE);
            }
        }

        // Hide cells that are part of column span
        for (int i = colIndex + 1; i < colIndex + colSpan; i++) {
            View cell = findViewWithTag(table.getRow(rowIndex).getCell(i).getId());
            cell.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Rebuilds the background at the current summed row height, keeping it at the same child index
     * so that it stays at 0 and the row-major cell indices remain valid.
     */
    private void reRenderBg(){
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The background is recognised only by its tag, which is built from the frame's id.
            if (child.getTag() != null && child.getTag().equals("tableBg_" + graphicFrame.getNvOProps().getNvDProps().getId())) {
                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                // Also updates the shared static tableHeight; the value is unscaled, unlike the
                // view height that updateTableHeight scales.
                tableHeight = Arrays.stream(maxRowHeight).sum();
                layoutParams.height = tableHeight;
                // If the tagged child is not a ShapeView, only its layout height changes and the
                // loop goes on.
                if (child instanceof ShapeView) {
                    // A new view is created rather than resizing the old one: the old shape is
                    // copied, its height replaced by the row sum and its width reset to the frame
                    // width.
                    ShapeProtos.Shape.Builder shape = ((ShapeView) child).getShape().toBuilder();
                    PropertiesProtos.Properties.Builder tempProps = shape.getPropsBuilder();
                    TransformProtos.Transform.Builder transform = tempProps.getTransformBuilder();
                    DimensionProtos.Dimension.Builder dimension = transform.getDimBuilder();
                    dimension.setHeight(tableHeight);
                    dimension.setWidth(graphicFrame.getProps().getTransform().getDim().getWidth());
                    transform.setDim(dimension);
                    tempProps.setTransform(transform);
                    shape.setProps(tempProps);
                    ShapeObjectProtos.ShapeObject.Builder shapeObj = ShapeObjectProtos.ShapeObject.newBuilder();
                    shapeObj.setType(ShapeNodeTypeProtos.ShapeNodeType.SHAPE);
                    shapeObj.setShape(shape);
                    View shapeView = shapeApi.getShapeView(shapeObj.build(), networkRequestCallback, getIsSlideShow(), shapeClickEvent);
                    shapeView.setTag("tableBg_" + graphicFrame.getNvOProps().getNvDProps().getId());
                    // The old view is removed before the new one is inserted at the same index,
                    // reusing the layout params read above; the method then stops after this first
                    // match.
                    removeViewAt(i);
                    layoutParams.width = (int)graphicFrame.getProps().getTransform().getDim().getWidth();
                    addView(shapeView, i,layoutParams);
                    return;
                }
            }
        }
    }

    /**
     * Creates the background shape for the entire table
     * This creates a rectangle covering the whole table
     */
    private void renderTableBg(){
        // Reads this view's own layout params, so setDimensions must have run first; that same
        // params object is then set to the unscaled frame size and handed to the background view.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        ShapeObjectProtos.ShapeObject.Builder shapeObj = ShapeObjectProtos.ShapeObject.newBuilder();
        shapeObj.setType(ShapeNodeTypeProtos.ShapeNodeType.SHAPE);
        ShapeProtos.Shape.Builder shape = ShapeProtos.Shape.newBuilder();
        NonVisualShapePropsProtos.NonVisualShapeProps.Builder nvProps = NonVisualShapePropsProtos.NonVisualShapeProps.newBuilder();
        NonVisualDrawingPropsProtos.NonVisualDrawingProps.Builder drawingProps = NonVisualDrawingPropsProtos.NonVisualDrawingProps.newBuilder();
        drawingProps.setId("tableBg_" + graphicFrame.getNvOProps().getNvDProps().getId());
        nvProps.setNvDProps(drawingProps);
        shape.setNvOProps(nvProps);
        PropertiesProtos.Properties.Builder props = PropertiesProtos.Properties.newBuilder();
        ShapeGeometryProtos.ShapeGeometry.Builder geom = ShapeGeometryProtos.ShapeGeometry.newBuilder();
        geom.setType(Fields.GeometryField.ShapeGeometryType.PRESET);
        PresetProtos.Preset.Builder preset = PresetProtos.Preset.newBuilder();
        preset.setType(Fields.GeometryField.PresetShapeGeometry.RECT);
        geom.setPreset(preset);
        props.setGeom(geom);
        DimensionProtos.Dimension.Builder dimension = DimensionProtos.Dimension.newBuilder();
        dimension.setWidth(graphicFrame.getProps().getTransform().getDim().getWidth());
        dimension.setHeight(graphicFrame.getProps().getTransform().getDim().getHeight());
        TransformProtos.Transform.Builder transform = TransformProtos.Transform.newBuilder();
        transform.setDim(dimension);
        props.setTransform(transform);

        layoutParams.width = (int)graphicFrame.getProps().getTransform().getDim().getWidth();
        layoutParams.height = (int)graphicFrame.getProps().getTransform().getDim().getHeight();
        // The table's fill becomes the background fill only when present; otherwise the rectangle
        // has no fill set.
        if(graphicFrame.getObj().getTable().getProps().hasFill()){
            props.setFill(graphicFrame.getObj().getTable().getProps().getFill());
        }

        shape.setProps(props);
        shapeObj.setShape(shape);
        View shapeView = shapeApi.getShapeView(shapeObj.build(), networkRequestCallback, getIsSlideShow(), shapeClickEvent);
        // This tag is how reRenderBg finds the background later.
        shapeView.setTag( "tableBg_" + graphicFrame.getNvOProps().getNvDProps().getId());
        // Added without an index; because renderTable calls this right after removeAllViews, the
        // background lands at child index 0.
        addView(shapeView, layoutParams);
    }

    /**
     * Helper method to build a cell border stroke from a source stroke
     *
     * @param stroke Source stroke properties
     * @return StrokeProtos.Stroke builder with configured properties
     */
    private StrokeProtos.Stroke.Builder setCellBorderStroke(StrokeProtos.Stroke stroke) {
        // The NONE fill set first is replaced by the source fill a few lines later; width and fill
        // are always copied, while type, join type and cap type are copied only when the source
        // sets them.
        StrokeProtos.Stroke.Builder strokeBuilder = StrokeProtos.Stroke.newBuilder();
        strokeBuilder.getFillBuilder().setType(Fields.FillField.FillType.NONE);
        strokeBuilder.setWidth(stroke.getWidth());
        strokeBuilder.setFill(stroke.getFill());

        if (stroke.hasType()) {
            strokeBuilder.setType(stroke.getType());
        }
        if (stroke.hasJointype()) {
            strokeBuilder.setJointype(stroke.getJointype());
        }
        if (stroke.hasCaptype()) {
            strokeBuilder.setCaptype(stroke.getCaptype());
        }
        return strokeBuilder;
    }

    /**
     * Sets borders for a cell
     * Includes all four sides (left, top, right, bottom)
     *
     * @param tableCellBorders Source border properties
     * @param customProperties Target properties builder
     */
    private void setCellBorders(TableCellBordersProtos.TableCellBorders tableCellBorders,
                                PropertiesProtos.Properties.Builder customProperties) {

        // Appends one stroke per side in the order left, top, right, bottom, after any strokes
        // already on the builder; code that reads the strokes by position depends on this order. A
        // side without a border adds the default, empty stroke that the protobuf getter returns.
        customProperties.addStrokes(tableCellBorders.getLeft().getBorder());
        customProperties.addStrokes(tableCellBorders.getTop().getBorder());
        customProperties.addStrokes(tableCellBorders.getRight().getBorder());
        customProperties.addStrokes(tableCellBorders.getBottom().getBorder());

    }

    /**
     * Sets the background fill for a cell
     *
     * @param fill             Fill properties to apply
     * @param customProperties Target properties builder
     */
    private void setCellFill(FillProtos.Fill fill,
                             PropertiesProtos.Properties.Builder customProperties) {

        // A given fill is copied as is; otherwise a solid custom RGB colour is built and used, so
        // a styled cell always ends up with a fill.
        if(fill != null){
            customProperties.setFill(fill);
        }
        else {
            FillProtos.Fill.Builder fillBuilder = FillProtos.Fill.newBuilder();
            SolidFillProtos.SolidFill.Builder solidFill = SolidFillProtos.SolidFill.newBuilder();
            ColorProtos.Color.Builder color = ColorProtos.Color.newBuilder();
            color.setType(ColorProtos.Color.ColorReference.CUSTOM);
            color.addRgb(16 + 9);
            color.addRgb(192 + 33);
            color.addRgb(26 + 1);
            solidFill.setColor(color);
            fillBuilder.setSolid(solidFill);
            fillBuilder.setType(Fields.FillField.FillType.SOLID);
            customProperties.setFill(fillBuilder.build());
        }

    }

    /**
     * Main method to set all visual properties for a cell
     *
     * @param tableCellProperties Source cell properties
     * @param customProperties    Target properties builder
     */
    private void setTableCellProps(TableProtos.Table.TableRow.TableCell.TableCellProperties tableCellProperties,
                                   PropertiesProtos.Properties.Builder customProperties) {

        // Only the style is applied; a cell without a style keeps whatever the properties builder
        // already holds.
        if (tableCellProperties.hasStyle()) {
            setTableCellStyle(tableCellProperties.getStyle(), customProperties);
        }

        // margin, text direction and vertical align are not applied
        if (tableCellProperties.hasMargin()) {

        }

        if (tableCellProperties.hasTextDir()) {

        }

        if (tableCellProperties.hasValign()) {
        }
    }

    /**
     * Sets complete style properties for a cell
     * Includes borders and fill
     *
     * @param tableCellStyle   Source style properties
     * @param customProperties Target properties builder
     */
    private void setTableCellStyle(TableCellStyleProtos.TableCellStyle tableCellStyle,
                                   PropertiesProtos.Properties.Builder customProperties) {

        // Borders go into the strokes and the fill into the fill field, so the order of these two
        // calls does not change the result.
        setCellBorders(tableCellStyle.getBorders(), customProperties);
        setCellFill(tableCellStyle.getFill(), customProperties);
    }

    /**
     * Updates the table's height based on row heights
     */
    private void updateTableHeight() {
        // Update graphic frame height
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Unlike the other sizes here, the view's own layout size is scaled: rows of 40, 62 and 40
        // at scale 1.5 give a height of 213, while tableHeight keeps 142. setLayoutParams is
        // called so the new size takes effect.
        tableHeight = Arrays.stream(maxRowHeight).sum();
        layoutParams.height = (int) (getScale() * tableHeight);
        float width = graphicFrame.getProps().getTransform().getDim().getWidth();
        layoutParams.width = (int) (getScale() * width);
        setLayoutParams(layoutParams);
    }

    public void makeEditable(EditTextActionListener listener) {
        // Stores the listener that filter forwards to, then asks each ShapeView child to take text
        // focus, passing this TableView; the loop starts at 0, so the background is included when
        // it is a ShapeView.
        this.editTextActionListener = listener;
        for (int i = 0; i < this.getChildCount(); i++) {
            View candidate = this.getChildAt(i);
            if (candidate instanceof ShapeView) {
                ShapeView child = (ShapeView) candidate;
                child.requestTextFocus(this, 0);
            }
        }
    }

    @Override
    public void removeFocus(){
        // Starts at 1 to skip the background. Children of another type (such as a CapsuleView
        // added by clubRowView) are skipped.
        for (int i = 1; i < getChildCount(); i++) {
            View candidate = getChildAt(i);
            if (candidate instanceof ShapeView) {
                ((ShapeView) candidate).removeFocus();
            }
        }
    }

    /**
     * Updates positions of all rows after a given row
     * Called when a row's height changes
     *
     * @param rowIndex Starting row index
     */
    public void updateRowPositions(int rowIndex) {
        // Relies on the same row-major child indexing as adjustHeights and moves cells only
        // vertically; their heights and widths stay as they are.
        TableProtos.Table table = graphicFrame.getObj().getTable();
        int totalRows = table.getRowCount();
        int totalCols = table.getGrid().getColCount();

        // Update all rows after the changed row
        for (int row = rowIndex + 1; row < totalRows; row++) {
            // Each later row's top is the sum of maxRowHeight for all rows above it; with heights
            // 40, 62 and 40, row 2 starts at 102. Rows up to rowIndex are not moved.
            int nextRowTop = 0;
            for (int i = 0; i < row; i++) {
                nextRowTop += maxRowHeight[i];
            }

            // Update each cell in this row
            for (int col = 0; col < totalCols; col++) {
                ShapeView cell = (ShapeView) getChildAt((row * totalCols + col) + 1);
                // The cell keeps its current left, so only its vertical position changes.
                float left = cell.getShapeLeft();
                cell.updatePosition(left, nextRowTop);
            }
        }
    }


    @Override
    public float getShapeRotation() {
        // rotAngle wins when set and is truncated to a whole number, so 12.7 becomes 12; otherwise
        // rotate is returned.
        return (graphicFrame.getProps().getTransform().hasRotAngle() ?
                (int) (graphicFrame.getProps().getTransform().getRotAngle()) :
                graphicFrame.getProps().getTransform().getRotate());
    }

    @Override
    public ShapeNodeTypeProtos.ShapeNodeType getShapeType() {
        return ShapeNodeTypeProtos.ShapeNodeType.GRAPHICFRAME;
    }

    @Override
    public Boolean hasShadow_2() {
        // The table reports no shadow, reflection or stroke of its own; these getters return fixed
        // values.
        return false;
    }

    @Override
    public Float getShadowRadius() {
        return 0f;
    }

    @Override
    public Float getReflectionSize() {
        return 0f;
    }

    @Override
    public Float getShadowAngle() {
        return 0f;
    }

    @Override
    public Float getStrokeWidth() {
        return 0f;
    }

    @Override
    public boolean isShapeLocked() {
        return false;
    }

    @Override
    public void addComment() {

    }

    /**
     * Returns the left offset of a column, the sum of the widths of the preceding columns
     *
     * @param index The column index
     * @return The left position of the column
     */
    public float getCellLeft(int index) {
        // Sums the authored column widths, so index 0 gives 0 and an index equal to the column
        // count gives the full table width.
        TableProtos.Table table = graphicFrame.getObj().getTable();
        float left = 0;
        for(int i = 0; i < index; i++){
            left += table.getGrid().getCol(i).getWidth();
        }
        return left;
    }

    /**
     * Returns the top offset of a row, the sum of the heights of the preceding rows
     *
     * @param index The row index
     * @return The top position of the row
     */
    public float getCellTop(int index){
        // Uses the authored row heights, not maxRowHeight, so it does not move when text grows a
        // row; renderTableCell computes its own top from maxRowHeight.
        TableProtos.Table table = graphicFrame.getObj().getTable();
        float top = 0;
        for(int i = 0; i < index; i++){
            top += table.getRow(i).getHeight();
        }
        return top;
    }

    @Override
    public Boolean isTouchOnShapePath(float x, float y) {
        // Any point counts as on the table, so its whole bounding box is touchable.
        return true;
    }

    @Override
    public void reRender(){
        // With renderText set, only the selected cell's row is resized and the background rebuilt,
        // and the cell views keep their identity; otherwise renderTable discards and recreates
        // every child.
        if (renderText){
            adjustHeights(selectedCell);
            reRenderBg();
            // Cleared so the next reRender does a full rebuild unless a caller sets the flag
            // again.
            renderText = false;
        }
        else{
            renderTable();
        }
    }

    /**
     * Does nothing; the table's position comes from the translation set in setDimensions.
     */
    @Override
    public void updatePosition(float x, float y) {
    }

    @Override
    public float getShapeHeight() {
        // Uses the display row heights, so it follows text growth; rows of 40, 62 and 40 at scale
        // 2 give 284.
        int totalHeight = 0;
        for (int mHeight : maxRowHeight) {
            totalHeight += mHeight;
        }
        return totalHeight * getScale();
    }

    @Override
    public float getShapeWidth() {
        // Sums the grid's column widths rather than reading the frame's width, then scales the
        // total.
        float totalWidth = 0;
        for (int i = 0; i < graphicFrame.getObj().getTable().getGrid().getColCount(); i++) {
            totalWidth += graphicFrame.getObj().getTable().getGrid().getCol(i).getWidth();
        }
        return getScale() * totalWidth;
    }

    @Override
    public Boolean getFlipH() {
        return graphicFrame.getProps().getTransform().getFliph();
    }

    @Override
    public Boolean getFlipV() {
        return graphicFrame.getProps().getTransform().getFlipv();
    }

    @Override
    public float getShapeLeft() {
        // Unscaled, read straight from the frame, unlike the scaled translation that setDimensions
        // applies.
        return graphicFrame.getProps().getTransform().getPos().getLeft();
    }

    @Override
    public float getShapeTop() {
        return graphicFrame.getProps().getTransform().getPos().getTop();
    }

    @Override
    public String getShapeId() {
        return graphicFrame.getNvOProps().getNvDProps().getId();
    }

    public ShapeView getInnerShapeById(String shapeId) {
        // Starts at 1 to skip the background and ignores children that are not ShapeViews, such as
        // the copy containers; returns the first cell whose shape id matches, or null. shapeId
        // must not be null.
        for (int i = 1; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (!(view instanceof ShapeView)) continue;
            ShapeView child = (ShapeView) view;
            if (shapeId.equals(child.getShapeId())) {
                return child;
            }
        }
        return null;
    }

    /**
     * The text editing callbacks from here on are accepted but ignored at table level.
     */
    @Override
    public void textFormat() {
    }

    @Override
    public void onKeyboardStateChanged(int state) {
    }

    @Override
    public void onSelectionChanged(int start, int end) {
    }

    @Override
    public void onTextCopy(int start, int end) {
    }

    @Override
    public void onTextCut(TextAction textAction) {
    }

    @Override
    public void onTextPaste(int start, int end, ShapeView shape) {
    }

    @Override
    public void onTextTouch() {
    }

    @Override
    public void scrollOnTextCursorFocus(float x, float y) {
    }

    /**
     * The fake update hooks here and below do nothing for the table as a whole.
     */
    @Override
    public void fakeUpdateLeft(int left) {
    }

    @Override
    public void fakeUpdateTop(int top) {
    }

    @Override
    public void fakeUpdateWidth(float width) {
    }

    @Override
    public void fakeUpdateHeight(float height) {
    }

    @Override
    public void fakeUpdateRotation(float rotation) {
    }

    @Override
    public void fakeUpdateFlipH(boolean flipH) {
    }

    @Override
    public void fakeUpdateFlipV(boolean flipV) {
    }

    @Override
    public void fakeUpdateFillTransparency(float transparency) {
    }

    @Override
    public void fakeUpdateFillColor(int color) {
    }

    @Override
    public void fakeUpdateFillGradientStopPosition(float position, int index) {
    }

    @Override
    public void fakeUpdateFillGradientColor(int color, int index) {
    }

    @Override
    public void fakeUpdateFillGradientAngle(int angle) {
    }

    @Override
    public void fakeUpdateFillGradientTransparency(float transparency, int index) {
    }

    @Override
    public void fakeUpdateFillPatterScale(float patterScale) {
    }

    @Override
    public void fakeUpdateFillPatternRotation(float rotation) {
    }

    @Override
    public void fakeUpdateFillPatternForegroundColor(int foregroundColor) {
    }

    @Override
    public void fakeUpdateFillPatternBackgroundColor(int backgroundColor) {
    }

    @Override
    public void fakeUpdateStrokeWidth(float width) {
    }

    @Override
    public void fakeUpdateStrokeColor(int color) {
    }

    @Override
    public void fakeUpdateStrokeTransparency(float transparency) {
    }

    @Override
    public void fakeUpdateTextLineSpace(double lineSpacing, int start, int end) {
    }

    @Override
    public void fakeUpdateTextParaSpaceBefore(int beforeParaSpace, int start, int end) {
    }

    @Override
    public void fakeUpdateTextParaSpaceAfter(int afterParaSpace, int start, int end) {
    }

    @Override
    public void fakeUpdateTextIndentBefore(int indentBefore, int start, int end) {
    }

    @Override
    public void fakeUpdateTextIndentSpecial(int indentSpecial, int start, int end) {
    }

    @Override
    public void fakeUpdateTextFontColor(int start, int end, int color) {
    }

    @Override
    public void fakeUpdateTextFontSize(int start, int end, int fontSize) {
    }

    @Override
    public void fakeUpdateShapeLeft(float left) {
    }

    @Override
    public void fakeUpdateShapeTop(float top) {
    }

    @Override
    public void fakeUpdateShapePictureTransparency(float pictureTransparency) {
    }

    @Override
    public void fakeUpdatePictureTransparency(float pictureTransparency) {
    }

    @Override
    public void fakeUpdateReflectionSize(float reflectionSize) {
    }

    @Override
    public void fakeUpdateReflectionTransparency(float reflectionTransparency) {
    }

    @Override
    public void fakeUpdateReflectionDistance(float reflectionDistance) {
    }

    @Override
    public void fakeUpdateShadowFill(int shadowFill) {
    }

    @Override
    public void fakeUpdateShadowBlur(float shadowBlur) {
    }

    @Override
    public void fakeUpdateShadowDistance(float shadowDistance) {
    }

    @Override
    public void fakeUpdateShadowAngle(float shadowAngle) {
    }

    @Override
    public void fakeUpdateShadowTransparency(float shadowTransparency) {
    }

    @Override
    public void fakeUpdateTextBoxLeft(int textBoxLeft, int start, int end) {
    }

    @Override
    public void fakeUpdateTextBoxTop(int textBoxTop, int start, int end) {
    }

    @Override
    public void fakeUpdateTextBoxRight(int textBoxRight, int start, int end) {
    }

    @Override
    public void fakeUpdateTextBoxBottom(int textBoxBottom, int start, int end) {
    }

    @Override
    public void fakeUpdateTextShadowColor(int shadowColor) {
    }

    @Override
    public void fakeUpdateTextShadowDistance(float shadowDistance) {
    }

    @Override
    public void fakeUpdateTextShadowAngle(float shadowAngle) {
    }

    @Override
    public void fakeUpdateTextShadowTransparency(float shadowTransparency) {
    }

    @Override
    public void fakeUpdateBgTop(float top) {
    }

    @Override
    public void fakeUpdateBgLeft(float left) {
    }

    @Override
    public void fakeUpdateBgRight(float right) {
    }

    @Override
    public void fakeUpdateBgBottom(float bottom) {
    }

    @Override
    public void fakeUpdateBgOffsetY(float offsetY) {
    }

    @Override
    public void fakeUpdateBgOffsetX(float offsetX) {
    }

    @Override
    public void fakeUpdateBgScaleX(float scalex) {
    }

    @Override
    public void fakeUpdateBgScaleY(float scaley) {
    }

    @Override
    public boolean isAspectRatioMaintained() {
        // True only when locks exist, noAspectChange is set and its value is true; without locks
        // this returns false.
        return this.graphicFrame.getNvOProps().getNvODProps().hasLocks()
                && this.graphicFrame.getNvOProps().getNvODProps().getLocks().hasNoAspectChange()
                && this.graphicFrame.getNvOProps().getNvODProps().getLocks().getNoAspectChange();
    }

    @Override
    public float getEditorScale() {
        return 1.0f;
    }

    @Override
    public int getRotationValue() {
        return 0;
    }

    public int[] getMaxRowHeight() {
        // Returns the live array, so writes by a caller change the heights used by later layout
        // calls.
        return maxRowHeight;
    }

    public GraphicFrameProtos.GraphicFrame getGraphicFrame() {
        return graphicFrame;
    }

    public void setGraphicFrame(GraphicFrameProtos.GraphicFrame graphicFrame) {
        // Swaps the data without touching any view; reRender then uses it, either through
        // adjustHeights for the selected cell or through a full renderTable.
        this.graphicFrame = graphicFrame;
    }

    /**
     * Lays out every cell view and grows the table's layout height if needed
     */

    public void renderCell(){

        // Must run after renderText, since it finds the cell views by cell-id tag and reads the
        // maxRowHeight values filled there.
        TableProtos.Table table = graphicFrame.getObj().getTable();
        int rowCount = table.getRowCount();
        int colCount = table.getGrid().getColCount();
        // This local shadows the static tableHeight field, which stays untouched here.
        int tableHeight = 0;
        for (int i = 0; i < rowCount; i++) {

            for (int j = 0; j < colCount; j++) {
                ShapeView td = (ShapeView) findViewWithTag(table.getRow(i).getCell(j).getId());
                renderTableCell(td, i, j);
            }
            tableHeight += maxRowHeight[i];
        }

        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        // Only ever grows the height, and changes the params object in place without
        // setLayoutParams; updateTableHeight, which renderTable calls next, applies the final
        // size.
        layoutParams.height = layoutParams.height > tableHeight ? layoutParams.height
                : tableHeight;

    }

    public void renderRow(int rowIndex)
    {
        // Lays out one row from maxRowHeight, then every row-spanning cell in the rows above,
        // because such a cell's height is a sum of rows that may include this one.
        int colCount = graphicFrame.getObj().getTable().getGrid().getColCount();
        // Render each cell of the row
        for (int i = 0; i < colCount; i++) {
            ShapeView td = (ShapeView) getChildAt((rowIndex * colCount + i) + 1);
            renderTableCell(td, rowIndex, i);
        }
        // Re-render row-spanned cells in the rows above
        for (int i = 0 ; i < rowIndex ; i++) {
            for(int j = 0 ; j < colCount ; j++) {
                if(getRowSpan(i,j) >1) {
                    ShapeView td = (ShapeView) getChildAt((i * colCount + j) + 1);
                    renderTableCell(td, i, j);
                }
            }
        }
    }
    /**
     * Main rendering method for the table
     * This is called when the table needs to be drawn or redrawn
     */
    public void renderTable() {
        // Every child is discarded first, so copy containers from clubRowView or clubColumnView
        // and hidden states from earlier renders are dropped.
        removeAllViews();
        // Get the table data from graphic frame
        TableProtos.Table table = graphicFrame.getObj().getTable();
        int rowCount = table.getRowCount();
        // A new array sized to the row count; it holds zeros until renderText's call to
        // calculateMaxRowHeight fills it.
        maxRowHeight = new int[rowCount];
        // Order matters: setDimensions creates the layout params that renderTableBg reads, the
        // background must be added before the cells so it sits at index 0, and renderCell and
        // updateTableHeight need the maxRowHeight values that renderText fills in.
        setDimensions();
        // Render the background shape for the entire table
        renderTableBg();

        // Render each cell's content
        renderText();
        renderCell();

        updateTableHeight();
        // The background is rebuilt last because it was first created at the authored frame
        // height, which can differ from the summed row heights.
        reRenderBg();
    }

    public void renderTableCell(ShapeView shapeView, int rowIndex, int colIndex){

        // Applies display layout to an existing cell view: top is the sum of maxRowHeight above
        // the row, height is that row's value or the sum over all spanned rows, and width is the
        // authored span width. A cell at row 1 spanning 2 rows, with heights 40, 62 and 40, gets
        // top 40 and height 102.
        int rowSpan = getRowSpan(rowIndex, colIndex);
        int colSpan = getColumnSpan(rowIndex, colIndex);

        // Calculate dimensions based on spans
        int[] dimensions = calculateCellDimensions(rowIndex, colIndex, rowSpan, colSpan);

        // Left stays as already stored in the shape, since column widths do not change during
        // layout.
        ShapeProtos.Shape.Builder shape = shapeView.getShape().toBuilder();
        PropertiesProtos.Properties.Builder tempProps = shape.getPropsBuilder();
        TransformProtos.Transform.Builder transform = tempProps.getTransformBuilder();
        PositionProtos.Position.Builder tempPosition = transform.getPosBuilder();
        int top = 0;
        for (int i = 0; i < rowIndex; i++) {
            top +=  maxRowHeight[i];
        }
        tempPosition.setTop(top);

        DimensionProtos.Dimension.Builder tempDimension = transform.getDimBuilder();
        if (rowSpan > 1) {
            int colHeight = 0;
            for(int i = rowIndex ; i< rowIndex+rowSpan ; i++){
                colHeight += maxRowHeight[i];
            }
            tempDimension.setHeight(colHeight);
        } else {
            tempDimension.setHeight(maxRowHeight[rowIndex]);
        }
        tempDimension.setWidth(dimensions[WIDTH]);
        transform.setDim(tempDimension);
        tempProps.setTransform(transform);

        shape.setProps(tempProps);

        // The new shape is set before renderShape so the redraw uses the updated transform;
        // afterwards the cells covered by this cell's span are hidden.
        shapeView.setShape(shape.build());

        shapeView.renderShape();

        // Handle visibility of spanned cells
        handleCellVisibility(rowIndex, colIndex, colSpan, rowSpan);
    }

    /**
     * Renders the text content of all table cells
     * Processes each cell individually and creates text views
     */
    public void renderText() {
        // Creates one view per grid position, row by row, and appends it, which produces the
        // row-major child order that index arithmetic elsewhere depends on; each view is tagged
        // with its cell id for tag lookups.
        TableProtos.Table table = graphicFrame.getObj().getTable();
        int rowCount = table.getRowCount();
        int colCount = table.getGrid().getColCount();

        // Process each cell
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < colCount; j++) {
                TableProtos.Table.TableRow.TableCell cell = table.getRow(i).getCell(j);
                ShapeProtos.Shape shape = createShapeObject(cell, i, j);
                ViewGroup.LayoutParams shapeLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The view's first layout size is the authored cell size, spans included.
                shapeLayoutParams.height = (int) shape.getProps().getTransform().getDim().getHeight();
                shapeLayoutParams.width = (int) shape.getProps().getTransform().getDim().getWidth();


                ShapeObjectProtos.ShapeObject.Builder shapeObj = ShapeObjectProtos.ShapeObject.newBuilder();
                shapeObj.setShape(shape);
                shapeObj.setType(ShapeNodeTypeProtos.ShapeNodeType.SHAPE);

                View shapeView = shapeApi.getShapeView(shapeObj.build(), networkRequestCallback, getIsSlideShow(), shapeClickEvent);
                shapeView.setTag(cell.getId());
                addView(shapeView, shapeLayoutParams);

            }
        }

        // Heights are measured only after all cell views exist, because merged cells read the
        // heights of other cells.
        calculateMaxRowHeight();

    }

    /**
     * Sets the initial dimensions and position of the table
     * Based on the graphic frame's transform properties
     */
    public void setDimensions(){
        // Set up layout parameters
        DimensionProtos.Dimension dimension = graphicFrame.getProps().getTransform().getDim();
        // Converts the frame's size to pixels by scale and rounds up, so width 251.3 at scale 1.5
        // becomes 377 rather than 376; the frame's position becomes the view's translation. Any
        // earlier layout params are replaced.
        PositionProtos.Position position = graphicFrame.getProps().getTransform().getPos();
        float dimensionWidth = dimension.getWidth() * getScale();
        int width = (int)Math.ceil(dimensionWidth);
        float dimensionHeight = dimension.getHeight() * getScale();
        int height = (int)Math.ceil(dimensionHeight);
        setLayoutParams(new FrameLayout.LayoutParams(width, height));
        float left = position.getLeft() * getScale();
        setTranslationX(left);
        float top = position.getTop() * getScale();
        setTranslationY(top);
    }

    public void clubRowView(int rowIndex,String changeType){
        // Builds an invisible container holding copies of one row's cells, tagged with the row
        // index and changeType, placed at the first cell's position and sized to the frame width
        // by the row's display height. It is appended after all cells, so the row-major indices of
        // the real cells still hold.
        TableProtos.Table table = graphicFrame.getObj().getTable();
        CapsuleView animationView = new CapsuleView(getContext());
        int mRowIndex = rowIndex;
        animationView.setTag("animationView-Row-"+mRowIndex+"-"+ changeType);
        animationView.removeAllViews();

        TableProtos.Table.TableRow firstRow = table.getRow(rowIndex);
        View firstRowCell = findViewWithTag(firstRow.getCell(0).getId());

        float dimensionWidth = graphicFrame.getProps().getTransform().getDim().getWidth();
        int width = (int) dimensionWidth;
        int height = maxRowHeight[rowIndex];
        animationView.setLayoutParams(new FrameLayout.LayoutParams(width,height));
        animationView.setX(firstRowCell.getX());
        animationView.setY(firstRowCell.getY());

        for(int i=0; i<table.getGrid().getColCount(); i++)
        {
            TableProtos.Table.TableRow.TableCell cell = table.getRow(rowIndex).getCell(i);
            // Copies are made from the table data and tagged with an animation prefix, so tag
            // lookups by cell id still reach the real cells.
            ShapeProtos.Shape shape = createShapeObject(cell, rowIndex, i);
            ViewGroup.LayoutParams shapeLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            shapeLayoutParams.height = maxRowHeight[rowIndex];
            shapeLayoutParams.width = (int) shape.getProps().getTransform().getDim().getWidth();


            ShapeObjectProtos.ShapeObject.Builder shapeObj = ShapeObjectProtos.ShapeObject.newBuilder();
            shapeObj.setShape(shape);
            shapeObj.setType(ShapeNodeTypeProtos.ShapeNodeType.SHAPE);

            View shapeView = shapeApi.getShapeView(shapeObj.build(), networkRequestCallback, getIsSlideShow(), shapeClickEvent);
            shapeView.setTag("animation,"+ cell.getId());
            // renderTableCell sets the copy's top to the row's offset within the table and also
            // hides real cells covered by spans; setY(0) then places the copy at the container's
            // top.
            renderTableCell((ShapeView)shapeView, rowIndex, i);
            shapeView.setY(0);
            // Cells with a row or column merge value are left out of the container.
            if(!cell.getCol().hasMerge() && !cell.getRow().hasMerge()) {
                animationView.addView(shapeView, shapeLayoutParams);
            }
        }

        // The container starts invisible; nothing in this method makes it visible.
        animationView.setVisibility(View.INVISIBLE);

        addView(animationView);
        animationView.invalidate();
    }

    public void clubColumnView(int columnIndex,String changeType){
        // Column counterpart of clubRowView: the container is one column wide, as tall as the
        // summed display row heights, and starts at the column's first cell.
        TableProtos.Table table = graphicFrame.getObj().getTable();
        CapsuleView animationView = new CapsuleView(getContext());
        int mColIndex = columnIndex;

        animationView.setTag("animationView-Column-"+mColIndex+"-"+ changeType);
        animationView.removeAllViews();

        View firstColumnCell = findViewWithTag(table.getRow(0).getCell(columnIndex).getId());

        // The capsule's height is this table's summed display row height.
        animationView.setLayoutParams(new FrameLayout.LayoutParams((int)table.getGrid().getCol(columnIndex).getWidth(), Arrays.stream(maxRowHeight).sum()));
        animationView.setX(firstColumnCell.getX());
        animationView.setY(firstColumnCell.getY());

        for(int i=0; i<table.getRowCount(); i++)
        {
            TableProtos.Table.TableRow.TableCell cell = table.getRow(i).getCell(columnIndex);
            ShapeProtos.Shape shape = createShapeObject(cell, i, columnIndex);
            ViewGroup.LayoutParams shapeLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            shapeLayoutParams.height = maxRowHeight[i];
            shapeLayoutParams.width = (int) shape.getProps().getTransform().getDim().getWidth();


            ShapeObjectProtos.ShapeObject.Builder shapeObj = ShapeObjectProtos.ShapeObject.newBuilder();
            shapeObj.setShape(shape);
            shapeObj.setType(ShapeNodeTypeProtos.ShapeNodeType.SHAPE);

            View shapeView = shapeApi.getShapeView(shapeObj.build(), networkRequestCallback, getIsSlideShow(), shapeClickEvent);
            // Unlike the row version, copies keep the bare cell id as their tag.
            shapeView.setTag(cell.getId());
            renderTableCell((ShapeView)shapeView, i, columnIndex);
            // setX(0) aligns each copy with the container's left edge.
            shapeView.setX(0);
            if(!cell.getCol().hasMerge() && !cell.getRow().hasMerge()) {
                animationView.addView(shapeView, shapeLayoutParams);
            }
        }

        animationView.setVisibility(View.INVISIBLE);

        addView(animationView);
        animationView.invalidate();
    }

    /**
     * Returns the height that the last row of a vertical merge must supply. A cell whose col merge
     * is 1 defers to the row above until a cell without that value is reached, which is treated as
     * the merge's starting cell. From its height, the larger of its view and text heights, the
     * maxRowHeight of every spanned row but the last is subtracted: 150 over 3 rows with rows of
     * 40 and 40 gives 70. Those rows must already be filled in.
     */
    public int getMergedCellHeight(int rowIndex, int colIndex) {
        TableProtos.Table table = graphicFrame.getObj().getTable();
        TableProtos.Table.TableRow.TableCell cell = table.getRow(rowIndex).getCell(colIndex);
        if(cell.getCol().hasMerge() && (cell.getCol().getMerge() == 1)){
            return getMergedCellHeight( rowIndex-1, colIndex);
        }
        int rowSpan = cell.getRow().getSpan();
        // mCell and shapeView are looked up with the same tag, so both refer to the starting
        // cell's view.
        View mCell = findViewWithTag(cell.getId());
        ShapeView shapeView = (ShapeView) findViewWithTag(table.getRow(rowIndex).getCell(colIndex).getId());
        int totalHeight = Math.max(mCell.getLayoutParams().height, shapeView.getTextContainer().getLayoutParams().height);
        for (int i = rowIndex; i < rowIndex+rowSpan-1; i++) {
            totalHeight -= maxRowHeight[i];
        }
        return totalHeight;
    }

    /**
     * Counts how far a merged cell lies below its starting cell and returns how many spanned rows
     * remain from it, itself included. With a start at row 2 spanning 3 rows, the cell at row 4
     * steps up through rows 4 and 3, so i is 2 and the result is 3 minus 2, which is 1; the cell
     * at row 3 gives 2. Cells without a col merge value, or whose starting cell has no row span,
     * give 1.
     */
    public int getRowMerge (int rowIndex, int colIndex) {
        TableProtos.Table table = graphicFrame.getObj().getTable();
        TableProtos.Table.TableRow.TableCell cell = table.getRow(rowIndex).getCell(colIndex);
        if ( cell.hasCol() && cell.getCol().hasMerge() ) {
            int i = 0;
            while (table.getRow(rowIndex).getCell(colIndex).getCol().hasMerge()) {
                i++;
                rowIndex--;
            }
            if(table.getRow(rowIndex).getCell(colIndex).getRow().hasSpan()){
                return table.getRow(rowIndex).getCell(colIndex).getRow().getSpan()-i;
            }

        }
        return 1;
    }
}
