/*
 * Lays out the paragraphs of a recognised document as positioned, draggable child views on a white
 * page whose size comes from a chosen paper format. Only the ZDocument constructor builds the
 * children, one ParagraghView per paragraph. On each measure pass the view sizes itself from the
 * paper format and the width spec. It then computes a scaled document size and passes both the
 * original and scaled sizes to every paragraph view, which uses them to place and size itself and
 * its lines. Paragraph views start drags on long click, and this view handles the drag events and
 * moves the dropped view.
 */
package com.zoho.scanner.ocr.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.scanner.ocr.model.Line;
import com.zoho.scanner.ocr.model.Paragraph;
import com.zoho.scanner.ocr.model.ZDocument;
import com.zoho.scanner.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class DocumentView extends FrameLayout implements View.OnDragListener{
    private ZDocument document;
    /**
     * Holds one of the PaperSize codes and defaults to A3. Any other value falls back to A4
     * proportions in getDocumentSize.
     */
    private int paperSize= PaperSize.A3;
    private List<ParagraghView> paragraphViewList = new ArrayList<>();
    /**
     * The document's own size as the model reports it, copied in onMeasure and passed down so
     * children can convert model coordinates.
     */
    private float orginalDocWidth;
    private float orginalDocHeight;
    /**
     * The document size after scaling to the spec width, computed in onMeasure.
     */
    private float calculatedDocWidth;
    private float calculatedDocHeight;
    /**
     * Taken off both sides of the spec width in getDocumentSize.
     */
    private static final int PADDING = 30;
    /**
     * The offset between the drag point and the dragged view's top-left corner, recorded at
     * ACTION_DRAG_STARTED and used again at ACTION_DROP.
     */
    private float touchXDiff;
    private float touchYDiff;
    /**
     * Integer codes for setPaperSize. getDocumentSize maps each code to a page width and height in
     * inches.
     */
    public class PaperSize{
        public static final int A4= 1;
        public static final int A3= 2;
        public static final int A5= 3;
        public static final int LEGAL= 4;
    }

    public DocumentView(@NonNull Context context) {
        super(context);
        init();
    }

    public DocumentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DocumentView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * This is the only constructor that sets document before init runs, so it is the only one that
     * creates paragraph views.
     */
    public DocumentView(Context context, ZDocument document) {
        super(context);
        this.document = document;
        init();
    }
    /**
     * Converts a model coordinate to view units: position 100 with an original size of 2000 and a
     * calculated size of 1000 gives 50.
     */
    private float getRelativePosition(int position, float originalSize, float calculated){
        return position*(calculated/originalSize);
    }
    public Bitmap getAsBitmap(){
        return null;
    }
    /**
     * Adds paragraph views in document order and keeps them in paragraphViewList so that onMeasure
     * can push sizes to them later.
     */
    private void init(){
        if(document != null){
            logDimentions(document);
            for (Paragraph paragraph :document.getParagraphs()) {
                ParagraghView paragraghView = new ParagraghView(getContext(), paragraph);
                paragraphViewList.add(paragraghView);
                addView(paragraghView);
            }
        }
        // Drops of paragraph views are handled on this container, so it has to listen for drag
        // events to reposition them.
        this.setOnDragListener((View.OnDragListener) this);
        setBackgroundColor(getContext().getResources().getColor(android.R.color.white));
    }
    /**
     * Logs the document size and the bounding-box edges of each paragraph and line, numbering both
     * from 1.
     */
    private void logDimentions(ZDocument document){
        Log.i("Document", "Document Width:"+document.getDocWidth());
        Log.i("Document", "Document Height:"+document.getDocHeight());
        int para =1;
        for (Paragraph paragraph: document.getParagraphs()) {
            Log.i("Document", "************ Paragraph "+para+" start ***********");
            Log.i("Document", "Paragraph bottom:"+paragraph.getPosition().bottom);
            Log.i("Document", "Paragraph top:"+paragraph.getPosition().top);
            Log.i("Document", "Paragraph left:"+paragraph.getPosition().left);
            Log.i("Document", "Paragraph right:"+paragraph.getPosition().right);
            int lineNum = 1;
            for (Line line : paragraph.getLines()) {
                Log.i("Document", "************ Line "+lineNum+" start ***********");
                Log.i("Document", "Line bottom:"+line.getPosition().bottom);
                Log.i("Document", "Line top:"+line.getPosition().top);
                Log.i("Document", "Line left:"+line.getPosition().left);
                Log.i("Document", "Line right:"+line.getPosition().right);
                Log.i("Document", "************ Line "+lineNum+" end ***********");
                lineNum++;
            }
            Log.i("Document", "************ Paragraph "+para+" end ***********");
            para++;
        }
    }
    public ZDocument getDocument() {
        return document;
    }

    /**
     * Only stores the document. No paragraph views are added or removed, and the next onMeasure
     * reads this document's sizes for the views that already exist.
     */
    public void setDocument(ZDocument document) {
        this.document = document;
    }

    public int getPaperSize() {
        return paperSize;
    }

    public void setPaperSize(int paperSize) {
        this.paperSize = paperSize;
        // Requests a layout so that onMeasure recomputes this view's size for the new paper
        // format.
        requestLayout();
    }

    private float getScreenWidth() {
        return (float) getContext().getResources().getDisplayMetrics().widthPixels;
    }
    private float getScreenHeight() {
        return (float) getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The local state is the view that ParagraghView.onLongClick passed to startDrag. Returning
     * true for every event, including ACTION_DRAG_STARTED, keeps this listener receiving the rest
     * of the drag.
     */
    @Override
    public boolean onDrag(View targetView, DragEvent event) {
        final int action = event.getAction();
        View draggedView = (View) event.getLocalState();
        switch (action) {
            case DragEvent.ACTION_DROP:
                float x = event.getX();
                float y = event.getY();
                // Subtracting the start offset keeps the grab point under the drop point: grabbing
                // 40 px right of the left edge and dropping at x=300 puts the view at 260.
                // Negative results are clamped to 0.
                float newX = (x - touchXDiff< 0 ) ? 0 : x - touchXDiff;
                float newY = (y - touchYDiff< 0 ) ? 0 : y - touchYDiff;
                draggedView.setX(newX);
                draggedView.setY(newY);
                // Shows the view again after onLongClick hid it for the drag.
                draggedView.setVisibility(View.VISIBLE);
                break;
            case DragEvent.ACTION_DRAG_STARTED:
                touchXDiff = event.getX()-draggedView.getX() ;
                touchYDiff = event.getY()-draggedView.getY() ;
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                // ACTION_DRAG_ENDED arrives whatever the outcome, so the view is shown again even
                // when it is dropped elsewhere or the drag is cancelled.
                draggedView.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Converts the paper's inch size to pixels using the screen dpi, but only its aspect ratio
     * survives. The width is replaced by the spec width minus padding and the height is scaled to
     * match. For A4 at 480 dpi: 3984x5630, so a 1080 spec gives width 1020 and height
     * 1020/3984*5630 ≈ 1441.4.
     */
    private float[] getDocumentSize(float specWidth, float specHeight){
        float[] docSize= new float[2];
        float dpi = getDpi();
        float fWidth = 0;
        float fHeight = 0;
        switch (this.paperSize){
            case PaperSize.A4:
                fWidth=(int) (8.3*dpi);
                fHeight=(int) (11.73 *dpi);
                break;
            case PaperSize.A3:
                fWidth=(int) (11.73 *dpi);
                fHeight=(int) (16.5*dpi);
                break;
            case PaperSize.A5:
                fWidth=(int) (5.87*dpi);
                fHeight=(int) (8.31*dpi);
                break;
            case PaperSize.LEGAL:
                fWidth=(int) (8.5*dpi);
                fHeight=(int) (14.02*dpi);
                break;
            // Any unknown paper code gets A4 dimensions.
            default:
                fWidth=(int) (8.3*dpi);
                fHeight=(int) (11.73 *dpi);
                break;
        }
        float fActualHeight = fHeight;
        float fActualWidth = fWidth;
        docSize[0] = specWidth-(PADDING*2);
        float scaleFactor = docSize[0]/fActualWidth;
        docSize[1] = scaleFactor * fActualHeight;
        return docSize;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measures the children first. The measured size is then replaced by the
        // paper-based size, rounded, for example 1441.4 becomes 1441.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float specWidth = MeasureSpec.getSize(widthMeasureSpec);
        float specHeight = MeasureSpec.getSize(heightMeasureSpec);
        float[] docSize= getDocumentSize(specWidth, specHeight);
        setMeasuredDimension(Math.round(docSize[0]), Math.round(docSize[1]));
        // Without a document only this view's own size is set, because document is only set by
        // the ZDocument constructor or setDocument.
        if (document == null) {
            return;
        }
        orginalDocWidth = document.getDocWidth();
        orginalDocHeight = document.getDocHeight();
        calculatedDocWidth = 0;
        calculatedDocHeight = 0;
        // Fits the document's width to the spec width and scales the height to keep the aspect
        // ratio. For example, a 2000x1000 document in a 1000-wide spec becomes 1000x500. These
        // sizes are independent of the paper size used for this view's own dimensions.
        if (orginalDocWidth > orginalDocHeight) {
            calculatedDocWidth = specWidth;
            float scaleFactor = orginalDocHeight / orginalDocWidth;
            calculatedDocHeight = scaleFactor * specWidth;
        }else if(orginalDocHeight> orginalDocWidth) {
            calculatedDocWidth = specWidth;
            float scaleFactor = orginalDocHeight / orginalDocWidth;
            calculatedDocHeight = scaleFactor * specWidth;
        }
        else {
            calculatedDocWidth = specWidth;
            calculatedDocHeight = specWidth; //1:1
        }
        // Every paragraph view gets the same four sizes before it is asked to lay out again.
        // ParagraghView.onMeasure does nothing extra while any of them is zero or less.
        for (ParagraghView paragraghView : paragraphViewList) {
            paragraghView.setCalcDocumentHeight(calculatedDocHeight);
            paragraghView.setCalcDocumentWidth(calculatedDocWidth);
            paragraghView.setOriginalDocumentHeight(orginalDocHeight);
            paragraghView.setOriginalDocumentWidth(orginalDocWidth);
            paragraghView.requestLayout();
        }
    }
    /**
     * Returns the screen's densityDpi as a float for the inch-to-pixel conversion.
     */
    private float getDpi() {
        return (float) getContext().getResources().getDisplayMetrics().densityDpi;
    }

    public List<ParagraghView> getParagraphViewList() {
        return paragraphViewList;
    }
}
