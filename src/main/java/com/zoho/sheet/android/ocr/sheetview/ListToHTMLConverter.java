package com.zoho.sheet.android.ocr.sheetview;

import com.zoho.sheet.android.ocr.custom.CustomCellContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the table grid into an HTML table and JSON. A merged range is written once, in its top-left
 * cell, with colspan and rowspan; the cells it covers are left out of the HTML.
 */
public class ListToHTMLConverter {

    private final List<List<String>> rows = new ArrayList<>();
    private final List<Range> mergeList;
    private final int columns;

    /** From the grid rows as the table holds them. */
    public ListToHTMLConverter(List<List<CustomCellContent>> gridData, List<Range> mergeList) {
        int cols = 0;
        for (List<CustomCellContent> row : gridData) {
            List<String> values = new ArrayList<>(row.size());
            for (CustomCellContent cell : row) {
                values.add(cell == null || cell.value == null ? "" : cell.value.toString());
            }
            rows.add(values);
            cols = Math.max(cols, row.size());
        }
        this.columns = cols;
        this.mergeList = mergeList == null ? new ArrayList<Range>() : mergeList;
    }

    /** From the cell texts row by row in one flat list, spanCount cells a row. */
    public ListToHTMLConverter(List<String> values, int spanCount, List<Range> mergeList) {
        this.columns = Math.max(spanCount, 0);
        if (columns > 0) {
            for (int start = 0; start < values.size(); start += columns) {
                List<String> row = new ArrayList<>(columns);
                for (int i = start; i < start + columns; i++) {
                    row.add(i < values.size() && values.get(i) != null ? values.get(i) : "");
                }
                rows.add(row);
            }
        }
        this.mergeList = mergeList == null ? new ArrayList<Range>() : mergeList;
    }

    private String valueAt(int row, int col) {
        List<String> r = rows.get(row);
        return col < r.size() ? r.get(col) : "";
    }

    /** The merge that starts at this cell, or null. */
    private Range mergeStartingAt(int row, int col) {
        for (Range range : mergeList) {
            if (range.stRow == row && range.stCol == col) return range;
        }
        return null;
    }

    /** True when the cell lies inside a merge but is not its top-left cell. */
    private boolean isCoveredByMerge(int row, int col) {
        for (Range range : mergeList) {
            if (range.contains(row, col) && !(range.stRow == row && range.stCol == col)) return true;
        }
        return false;
    }

    public String getHTMLText() {
        StringBuilder html = new StringBuilder("<table border=\"1\" style=\"border-collapse:collapse\">");
        for (int row = 0; row < rows.size(); row++) {
            html.append("<tr>");
            for (int col = 0; col < columns; col++) {
                if (isCoveredByMerge(row, col)) continue;
                html.append("<td");
                Range merge = mergeStartingAt(row, col);
                if (merge != null) {
                    int colSpan = Math.min(merge.colSpan(), columns - col);
                    int rowSpan = Math.min(merge.rowSpan(), rows.size() - row);
                    if (colSpan > 1) html.append(" colspan=\"").append(colSpan).append('"');
                    if (rowSpan > 1) html.append(" rowspan=\"").append(rowSpan).append('"');
                }
                html.append('>').append(escapeHtml(valueAt(row, col))).append("</td>");
            }
            html.append("</tr>");
        }
        html.append("</table>");
        return html.toString();
    }

    /** The cell texts as an array of rows, each an array of strings. */
    public JSONArray getJSONArray() {
        JSONArray table = new JSONArray();
        for (int row = 0; row < rows.size(); row++) {
            JSONArray cells = new JSONArray();
            for (int col = 0; col < columns; col++) {
                cells.put(valueAt(row, col));
            }
            table.put(cells);
        }
        return table;
    }

    /** Row and column counts, the cell texts (see getJSONArray) and the merged ranges. */
    public JSONObject convertToJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("rows", rows.size());
        json.put("cols", columns);
        json.put("data", getJSONArray());
        JSONArray merges = new JSONArray();
        for (Range range : mergeList) {
            JSONObject merge = new JSONObject();
            merge.put("startRow", range.stRow);
            merge.put("startCol", range.stCol);
            merge.put("endRow", range.enRow);
            merge.put("endCol", range.enCol);
            merges.put(merge);
        }
        json.put("merged", merges);
        return json;
    }

    private static String escapeHtml(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '&': out.append("&amp;"); break;
                case '"': out.append("&quot;"); break;
                case '\n': out.append("<br>"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
