/*
 * Process-wide singleton that holds the cropped bitmap, the recognised text and the contour
 * rectangles for SheetViewActivity to read. Recognised text is nested as TextBlock, then Line,
 * then Element, and each level can rebuild its text from the level below.
 */
package com.zoho.sheet.android.ocr.sheetview;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

public class SheetViewModel {

  private static SheetViewModel instance;

  Bitmap croppedImageBitmap;
  Meta meta;
  List<ContourRect> contourRects;

  private SheetViewModel() {

  }

  /**
   * Created on first use; later calls return the same instance, so data set by the scanning step
   * stays readable until it is replaced.
   */
  public static SheetViewModel getInstance() {
    if (instance == null) instance = new SheetViewModel();
    return instance;
  }

  public Bitmap getCroppedImageBitmap() {
    return croppedImageBitmap;
  }

  public Meta getMeta() {
    return meta;
  }

  public void setCroppedImageBitmap(Bitmap croppedImageBitmap) {
    this.croppedImageBitmap = croppedImageBitmap;
  }

  public void setMeta(Meta meta) {
    this.meta = meta;
  }

  public void setTextBounds(List<ContourRect> contourRects) {
    this.contourRects = contourRects;
  }

  public static class Meta {

    List<TextBlock> textBlocks;

    public Meta(List<TextBlock> textBlocks) {
      this.textBlocks = textBlocks;
    }
  }

  public static class TextBlock {
    List<Line> lines;

    /**
     * Reused on each getText call, which clears it first, so repeated calls do not pile up text.
     */
    StringBuilder sb = new StringBuilder();

    public TextBlock(List<Line> lines) {
      this.lines = lines;
    }

    public List<Line> getLines() {
      return lines;
    }

    /**
     * Joins each line's text followed by a newline. Example: one line with elements "A" and "B"
     * gives "A B \n", keeping the trailing space that Line adds.
     */
    public String getText() {
      sb.delete(0, sb.length());
      for (Line line : lines) {
        sb.append(line.getText()).append("\n");
      }

      return sb.toString();
    }
  }

  public static class Line {
    List<Element> elements;
    StringBuilder sb = new StringBuilder();
    Rect boundingBox;
    Point cornerPoints[];

    public Line(List<Element> elements) {
      this.elements = elements;
    }

    public Rect getBoundingBox() {
      return boundingBox;
    }

    public Point[] getCornerPoints() {
      return cornerPoints;
    }

    public List<Element> getElements() {
      return elements;
    }

    /**
     * Appends each element's text plus a space, so elements "12" and "34" give "12 34 ", with a
     * trailing space; an empty list gives "".
     */
    public String getText() {
      sb.delete(0, sb.length());
      for (Element e : elements) {
        sb.append(e.text).append(" ");
      }
      return sb.toString();
    }

    public void setBoundingBox(Rect boundingBox) {
      this.boundingBox = boundingBox;
    }

    public void setCornerPoints(Point[] cornerPoints) {
      this.cornerPoints = cornerPoints;
    }
  }

  public static class Element {
    /**
     * Copied into a builder in the constructor; getText returns a fresh String each call.
     */
    StringBuilder text;
    Rect boundingBox;
    Point cornerPoints[];

    public Element(String text) {
      this.text = new StringBuilder(text);
    }

    public Rect getBoundingBox() {
      return boundingBox;
    }

    public String getText() {
      return text.toString();
    }

    public Point[] getCornerPoints() {
      return cornerPoints;
    }

    public void setBoundingBox(Rect boundingBox) {
      this.boundingBox = boundingBox;
    }

    public void setCornerPoints(Point[] cornerPoints) {
      this.cornerPoints = cornerPoints;
    }


  }

  /**
   * Rectangle with fixed position and size; the area given to the constructor is kept in its own
   * field.
   */
  public static class ContourRect {
    public final int x, y, width, height;
    double area;

    public ContourRect(int x, int y, int width, int height, double area) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      this.area = area;
    }

    public double area() {
      return 0;

    }

  }


}
