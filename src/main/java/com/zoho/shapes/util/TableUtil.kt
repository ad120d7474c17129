/*
 * Reads and builds protobuf table shapes: it finds cells by id, maps selected cells to their row
 * and column positions, tests whether cells carry solid borders, fills table style flags and
 * builds a new table frame. Lookups walk the table's rows and then each row's cells, so results
 * follow row-major order. The border checks stack up: the per-side tests feed the all-sides test,
 * which the selection check uses together with the map from getTableCellListWithIndex. Every
 * function reads or writes protobuf messages and builders passed in by the caller, and none keeps
 * state of its own.
 */
package com.zoho.shapes.util

import com.zoho.shapes.ColorProtos
import com.zoho.shapes.GraphicFrameProtos.GraphicFrame.GraphicObject.GraphicObjectType
import com.zoho.shapes.ShapeNodeTypeProtos.ShapeNodeType
import com.zoho.shapes.ShapeObjectProtos.ShapeObject
import com.zoho.shapes.TableProtos.Table
import com.zoho.shapes.TableProtos.Table.TableProperties
import com.zoho.shapes.TableProtos.Table.TableRow.TableCell
import java.util.UUID

object TableUtil {
    /**
     * Pairs a cell with its zero-based row and column positions so callers can reach its
     * neighbours without searching again.
     */
    data class TableCellWithIndex(val tableCell: TableCell, val rowIndex: Int, val colIndex: Int)

    /**
     * True only when the shape holds a table and the cell's bottom border is set with a solid
     * fill; a border with any other fill counts as absent. rowIndex and colIndex must be in range
     * for the table, because the row and cell are read by position.
     */
    fun didTableCellBorderBottom(shapeObject: ShapeObject, rowIndex: Int, colIndex: Int): Boolean {
        return shapeObject.graphicframe.obj.hasTable() &&
                shapeObject.graphicframe.obj.table.getRow(rowIndex).getCell(colIndex).props.style.hasBorders() &&
                shapeObject.graphicframe.obj.table.getRow(rowIndex).getCell(colIndex).props.style.borders.hasBottom() &&
                shapeObject.graphicframe.obj.table.getRow(rowIndex).getCell(colIndex).props.style.borders.bottom.border.hasFill() &&
                shapeObject.graphicframe.obj.table.getRow(rowIndex).getCell(colIndex).props.style.borders.bottom.border.fill.hasSolid()
    }

    fun didTableCellBorderLeft(shapeObject: ShapeObject, rowIndex: Int, colIndex: Int): Boolean {
        return shapeObject.graphicframe.obj.hasTable() &&
                shapeObject.graphicframe.obj.table.getRow(rowIndex).getCell(colIndex).props.style.hasBorders() &&
                shapeObject.graphicframe.obj.table.getRow(rowIndex).getCell(colIndex).props.style.borders.hasLeft() &&
                shapeObject.graphicframe.obj.table.getRow(rowIndex).getCell(colIndex).props.style.borders.left.border.hasFill() &&
                shapeObject.graphicframe.obj.table.getRow(rowIndex).getCell(colIndex).props.style.borders.left.border.fill.hasSolid()
    }

    fun didTableCellBorderRight(shapeObject: ShapeObject, rowIndex: Int, colIndex: Int): Boolean {
        return shapeObject.graphicframe.obj.hasTable() &&
                shapeObject.graphicframe.obj.table.getRow(rowIndex).getCell(colIndex).props.style.hasBorders() &&
                shapeObject.graphicframe.obj.table.getRow(rowIndex).getCell(colIndex).props.style.borders.hasRight() &&
                shapeObject.graphicframe.obj.table.getRow(rowIndex).getCell(colIndex).props.style.borders.right.border.hasFill() &&
                shapeObject.graphicframe.obj.table.getRow(rowIndex).getCell(colIndex).props.style.borders.right.border.fill.hasSolid()
    }

    fun didTableCellBorderTop(shapeObject: ShapeObject, rowIndex: Int, colIndex: Int): Boolean {
        return shapeObject.graphicframe.obj.hasTable() &&
                shapeObject.graphicframe.obj.table.getRow(rowIndex).getCell(colIndex).props.style.hasBorders() &&
                shapeObject.graphicframe.obj.table.getRow(rowIndex).getCell(colIndex).props.style.borders.hasTop() &&
                shapeObject.graphicframe.obj.table.getRow(rowIndex).getCell(colIndex).props.style.borders.top.border.hasFill() &&
                shapeObject.graphicframe.obj.table.getRow(rowIndex).getCell(colIndex).props.style.borders.top.border.fill.hasSolid()
    }

    /**
     * Requires all four sides to pass their solid-fill checks, so a cell with three bordered sides
     * returns false.
     */
    fun didTableCellBorders(shapeObject: ShapeObject, rowIndex: Int, colIndex: Int): Boolean {
        return didTableCellBorderLeft(shapeObject, rowIndex, colIndex) &&
                didTableCellBorderRight(shapeObject, rowIndex, colIndex) &&
                didTableCellBorderTop(shapeObject, rowIndex, colIndex) &&
                didTableCellBorderBottom(shapeObject, rowIndex, colIndex)
    }

    /**
     * Searches only GRAPHICFRAME shapes, returning the first cell whose id matches in row-major
     * order, or null when the shape is another type or no id matches.
     */
    fun getCellShape(cellId: String, tableShapeObject: ShapeObject): TableCell? {
        if (tableShapeObject.type == ShapeNodeType.GRAPHICFRAME) {
            tableShapeObject.graphicframe.obj?.table?.rowList?.forEach { tableRow ->
                tableRow.cellList.forEach { tableCell ->
                    if (tableCell.id == cellId)
                        return tableCell
                }
            }
        }
        return null
    }

    /**
     * Returns the position of the last matching cell, because matches in later rows overwrite
     * earlier ones; if no cell matches, the initial pair (0, 0) is returned, which looks the same
     * as a real match at the top-left cell.
     */
    fun getIndexOfCell(cellId: String, tableShapeObject: ShapeObject): Pair<Int, Int> {
        var rowIndex = 0
        var colIndex = 0
        var indexOfCell = Pair(rowIndex, colIndex)
        tableShapeObject.graphicframe.obj?.table?.rowList?.forEach { tableRow ->
            colIndex = 0
            for (tableCell in tableRow.cellList) {
                if (tableCell.id == cellId) {
                    indexOfCell = Pair(rowIndex, colIndex)
                    break
                }
                colIndex++
            }
            rowIndex++
        }
        return indexOfCell
    }

    /**
     * Gives [row, col] of the first cell with childID, or [-1, -1] when the shape is not a table
     * frame, the id is null, or nothing matches.
     */
    fun getRowCol(parentShape: ShapeObject, childID: String?): IntArray {
        val result = intArrayOf(-1, -1)
        if (parentShape.type == ShapeNodeType.GRAPHICFRAME
            && parentShape.graphicframe.obj.hasTable() && childID != null) {
            val tableJSON = parentShape.graphicframe.obj.table
            for (row in 0 until tableJSON.rowCount) {
                for (col in 0 until tableJSON.rowList[row].cellCount) {
                    if (childID == tableJSON.rowList[row].cellList[col].id) {
                        result[0] = row
                        result[1] = col
                        return result
                    }
                }
            }
        }
        return result
    }

    /**
     * Sets the six table region flags (only firstRow on), the style id, and a custom RGB style
     * colour on the given builder in place.
     */
    fun getS1TableStyleProps(styleID: String, builder: TableProperties.Builder) {
        // first column: false
        // band column: false
        // first row: true
        // band row: false
        // last column: false
        // last row: false
        builder.bandCol = false
        builder.bandRow = false
        builder.firstRow = true
        builder.firstCol = false
        builder.lastRow = false
        builder.lastCol = false
        builder.styleId = styleID
        val colorBuilder = builder.styleColorBuilder
        colorBuilder.type = ColorProtos.Color.ColorReference.CUSTOM
        // addAllRgb appends, so calling this twice on the same builder leaves six RGB entries
        // rather than three.
        colorBuilder.addAllRgb(listOf(122, 86, 72))//色値

    }

    /**
     * Same as the S1 setup except bandRow is on, giving banded rows under a highlighted first row.
     */
    fun getS2TableStyleProps(styleID: String, builder: TableProperties.Builder) {
        // first column: false
        // band column: false
        // first row: true
        // band row: true
        // last column: false
        // last row: false
        builder.bandCol = false
        builder.bandRow = true
        builder.firstRow = true
        builder.firstCol = false
        builder.lastRow = false
        builder.lastCol = false
        builder.styleId = styleID
        val colorBuilder = builder.styleColorBuilder
        colorBuilder.type = ColorProtos.Color.ColorReference.CUSTOM
        colorBuilder.addAllRgb(listOf(122, 86, 72))// 色値
    }

    /**
     * Turns on firstRow, firstCol and bandCol, leaving row banding and the last row and column
     * off.
     */
    fun getS3TableStyleProps(styleID: String, builder: TableProperties.Builder) {
        // first column: true
        // band column: true
        // first row: true
        // band row: false
        // last column: false
        // last row: false
        builder.bandCol = true
        builder.bandRow = false
        builder.firstRow = true
        builder.firstCol = true
        builder.lastRow = false
        builder.lastCol = false
        builder.styleId = styleID
        val colorBuilder = builder.styleColorBuilder
        colorBuilder.type = ColorProtos.Color.ColorReference.CUSTOM
        colorBuilder.addAllRgb(listOf(122, 86, 72))// 色値
    }

    /**
     * Sets exactly the same flags and colour as the S1 setup; only the style id passed in tells
     * them apart.
     */
    fun getS4TableStyleProps(styleID: String, builder: TableProperties.Builder) {
        // first column: false
        // band column: false
        // first row: true
        // band row: false
        // last column: false
        // last row: false
        builder.bandCol = false
        builder.bandRow = false
        builder.firstRow = true
        builder.firstCol = false
        builder.lastRow = false
        builder.lastCol = false
        builder.styleId = styleID
        val colorBuilder = builder.styleColorBuilder
        colorBuilder.type = ColorProtos.Color.ColorReference.CUSTOM
        colorBuilder.addAllRgb(listOf(122, 86, 72))// 色値
    }

    /**
     * Pulls the table from the shape's graphic frame without checking its type, then defers to the
     * Table overload below.
     */
    fun getTableCellListWithIndex(
        cellSelectedList: MutableSet<String>,
        shapeObject: ShapeObject
    ): MutableMap<String, TableCellWithIndex> {
        val table = shapeObject.graphicframe.obj.table
        return getTableCellListWithIndex(cellSelectedList, table)
    }

    /**
     * Consumes the caller's set: each found id is removed, so on return the set holds only ids
     * that were absent from the table. The map keeps table order, not selection order. For ids {b,
     * x} in a table whose cell b sits at row 1, column 2, the result is {b -> (1, 2)} and the set
     * is left as {x}.
     */
    fun getTableCellListWithIndex(
        cellSelectedList: MutableSet<String>,
        table: Table
    ): MutableMap<String, TableCellWithIndex> {
        val tableCellWithIndexMap = linkedMapOf<String, TableCellWithIndex>()
        var rowIndex = 0
        var colIndex: Int
        for (tableRow in table.rowList) {
            colIndex = 0
            for (tableCell in tableRow.cellList) {
                if (cellSelectedList.contains(tableCell.id)) {
                    // Since the id is removed just after, a repeated cell id is recorded only at
                    // its first position.
                    tableCellWithIndexMap[tableCell.id] =
                        TableCellWithIndex(tableCell, rowIndex, colIndex)
                    cellSelectedList.remove(tableCell.id)
                    // Both breaks stop the scan once every selected id is found, so a selection in
                    // the first rows does not walk the rest of the table.
                    if (cellSelectedList.isEmpty()) {
                        break
                    }
                }
                colIndex++
            }
            if (cellSelectedList.isEmpty()) {
                break
            }
            rowIndex++
        }
        return tableCellWithIndexMap
    }

    /**
     * Treats the selection as a rectangle spanning its min and max row and column. Every selected
     * cell needs all four solid borders, and any cell on an outer edge of that rectangle also
     * needs the neighbour just outside to have the facing border. An empty map skips both loops
     * and returns true.
     */
    fun isSelectedCellHasAllBorders(
        shapeObject: ShapeObject,
        tableCellListWithIndex: MutableMap<String, TableCellWithIndex>
    ): Boolean {
        // Starting at the Int extremes lets the first entry set all four bounds; selected cells at
        // (1,2) and (3,4) give rows 1..3 and columns 2..4.
        var minRowIndex = Int.MAX_VALUE
        var maxRowIndex = Int.MIN_VALUE
        var minColIndex = Int.MAX_VALUE
        var maxColIndex = Int.MIN_VALUE

        tableCellListWithIndex.forEach { (_, tableCellWithIndex) ->
            if (tableCellWithIndex.rowIndex < minRowIndex) {
                minRowIndex = tableCellWithIndex.rowIndex
            }
            if (tableCellWithIndex.colIndex < minColIndex) {
                minColIndex = tableCellWithIndex.colIndex
            }
            if (tableCellWithIndex.rowIndex > maxRowIndex) {
                maxRowIndex = tableCellWithIndex.rowIndex
            }
            if (tableCellWithIndex.colIndex > maxColIndex) {
                maxColIndex = tableCellWithIndex.colIndex
            }
        }
        tableCellListWithIndex.forEach { (_, tableCellWithIndex) ->
            // First check current cell have borders all, if current cell don't have all borders, simply return false
            val currentCellHasAllBorders = didTableCellBorders(
                shapeObject,
                tableCellWithIndex.rowIndex,
                tableCellWithIndex.colIndex
            )
            if(!currentCellHasAllBorders) {
                return false
            }

            // Only the top edge of the rectangle looks upward; inner rows and row 0 have no
            // outside neighbour to check, so they count as true.
            val canRemoveTopBorder =
                if ((tableCellWithIndex.rowIndex > 0) && tableCellWithIndex.rowIndex == minRowIndex) {
                    // check top cell bottom border
                    didTableCellBorderBottom(
                        shapeObject,
                        tableCellWithIndex.rowIndex - 1,
                        tableCellWithIndex.colIndex
                    )
                } else {
                    true
                }
            // Bottom edge cells below which another row exists must have that next row's cell
            // bordered on top.
            val canRemoveBottomBorder =
                if (tableCellWithIndex.rowIndex < shapeObject.graphicframe.obj.table.rowCount - 1 && tableCellWithIndex.rowIndex == maxRowIndex) {
                    // check bottom cell top border
                    didTableCellBorderTop(
                        shapeObject,
                        tableCellWithIndex.rowIndex + 1,
                        tableCellWithIndex.colIndex
                    )
                } else {
                    true
                }
            val canRemoveLeftBorder =
                if ((tableCellWithIndex.colIndex > 0) && tableCellWithIndex.colIndex == minColIndex) {
                    // check left cell right border
                    didTableCellBorderRight(
                        shapeObject,
                        tableCellWithIndex.rowIndex,
                        tableCellWithIndex.colIndex - 1
                    )
                } else {
                    true
                }
            // The right-edge test uses the cell count of the current row, so rows with different
            // lengths are judged one by one.
            val canRemoveRightBorder =
                if (tableCellWithIndex.colIndex < shapeObject.graphicframe.obj.table.getRow(
                        tableCellWithIndex.rowIndex
                    ).cellCount - 1 && tableCellWithIndex.colIndex == maxColIndex
                ) {
                    // check right cell left border
                    didTableCellBorderLeft(
                        shapeObject,
                        tableCellWithIndex.rowIndex,
                        tableCellWithIndex.colIndex + 1
                    )
                } else {
                    true
                }
            // One failing edge on any cell decides the whole selection, so the loop returns at
            // once.
            if (!canRemoveLeftBorder || !canRemoveRightBorder || !canRemoveTopBorder || !canRemoveBottomBorder) {
                return false
            }
        }
        return true
    }

    /**
     * Builds a GRAPHICFRAME with a TABLE of rowCount by columnCount empty cells, each with a fresh
     * random id, and returns the builder unbuilt so callers can still adjust it.
     */
    fun makeTableShapeObject(
        rowCount: Int,
        columnCount: Int,
        left: Float,
        top: Float
    ): ShapeObject.Builder {
        val returnShapeObjectBuilder = ShapeObject.newBuilder()
        returnShapeObjectBuilder.type = ShapeNodeType.GRAPHICFRAME
        val graphicframeBuilder = returnShapeObjectBuilder.graphicframeBuilder
        // The frame gets its own random UUID as id, separate from the ones given to the cells.
        graphicframeBuilder.nvOPropsBuilder.nvDPropsBuilder.setId(UUID.randomUUID().toString())
        val propsBuilder =
            graphicframeBuilder.propsBuilder
        val transformBuilder = propsBuilder.transformBuilder
        val posBuilder = transformBuilder.posBuilder
        val dimBuilder = transformBuilder.dimBuilder
        // Fixed default table size: 785 wide, 39 per row
        dimBuilder.width = 785f
        dimBuilder.height = 39f * rowCount
        posBuilder.left = left
        // Height is 39 per row and the offset is half of it, so the table is vertically centred on
        // top: 4 rows give height 156 and place the top edge 78 above the given value.
        posBuilder.top = top - 19.5f * rowCount
        val objBuilder = graphicframeBuilder.objBuilder
        objBuilder.type = GraphicObjectType.TABLE
        val tableBuilder = objBuilder.tableBuilder

        // With columnCount 0 this loop and the cell loop do not run, so the division is never
        // reached and the rows have no cells.
        for (col in 0 until columnCount) {
            val tableGridBuilder = tableBuilder.gridBuilder
            // Split the fixed table width evenly across the columns
            tableGridBuilder.addColBuilder().setWidth(785f / columnCount)
        }

        for (row in 0 until rowCount) {
            val tableRowBuilder = tableBuilder.addRowBuilder()
            // Row heights match the 39 per row used for the frame height, so the rows fill the
            // frame exactly.
            tableRowBuilder.height = 39f
            for (col in 0 until columnCount) {
                val tableCellBuilder = tableRowBuilder.addCellBuilder()
                tableCellBuilder.setId(UUID.randomUUID().toString())
                val cellPropsBuilder = tableCellBuilder.propsBuilder
                // Clearing margin and style leaves those messages set but empty, so each cell
                // starts with no borders or fill and the border checks above report false.
                cellPropsBuilder.marginBuilder.clear()
                cellPropsBuilder.styleBuilder.clear()
                val cellTextBodyBuilder = tableCellBuilder.textBodyBuilder
                val propsBuilder = cellTextBodyBuilder.propsBuilder
                val insetBuilder = propsBuilder.insetBuilder
                // Text insets are 10 on the left and right and 5 on the top and bottom.
                insetBuilder.left = 10f
                insetBuilder.top = 5f
                insetBuilder.right = 10f
                insetBuilder.bottom = 5f
                val cellParaBuilder = cellTextBodyBuilder.addParasBuilder()
                // add an empty paragraph
                cellParaBuilder.addPortionsBuilder().clear()
            }
        }
        return returnShapeObjectBuilder
    }
}
