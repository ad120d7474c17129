/*
 * Serves as a single shared model for the sentiment layout and keeps the palette state of the
 * report-bug image editor. The eraser, colour and restore controls act as a group in which
 * selecting one clears the other two, and pressing the selected one again turns it off. Static
 * flags hold state for the whole process, such as whether send was pressed.
 */
package com.zoho.zanalytics;

import androidx.databinding.BaseObservable;

import com.zoho.zanalytics.databinding.ReportBugLayoutBinding;

public class SentimentModel extends BaseObservable {

    /**
     * Returns the ReportBug fragment's binding only when the current feedback activity's own
     * binding is a ReportBugLayoutBinding; otherwise, or when any step throws, it returns null.
     */
    public ReportBugLayoutBinding getBindingForReportBug(){
        try {
            if (Utils.getCurrentActivityForFeedback().binding instanceof ReportBugLayoutBinding)
               return (ReportBugLayoutBinding) Utils.getCurrentActivityForFeedback().reportBug.binding;
        }catch (Exception e){
            return null;
        }
        return null;
    }

    /**
     * Toggles the chosen mode and clears the other two. Example: with colour mode on, POINT_LEVEL
     * turns the eraser on and colour off, and a second POINT_LEVEL turns the eraser off. Any other
     * value changes nothing.
     */
    public void switchColorForPalette(int color){
        if (color == POINT_LEVEL){
            getBindingForReportBug().renderImage.eraserMode.setSelected(!getBindingForReportBug().renderImage.eraserMode.isSelected());
            getBindingForReportBug().renderImage.colorMode.setSelected(false);
            getBindingForReportBug().renderImage.restore.setSelected(false);
        }else if (color == COLOR_LEVEL){
            getBindingForReportBug().renderImage.colorMode.setSelected(!getBindingForReportBug().renderImage.colorMode.isSelected());
            getBindingForReportBug().renderImage.eraserMode.setSelected(false);
            getBindingForReportBug().renderImage.restore.setSelected(false);
        } else if (color == RESTORE) {
            getBindingForReportBug().renderImage.restore.setSelected(!getBindingForReportBug().renderImage.restore.isSelected());
            getBindingForReportBug().renderImage.colorMode.setSelected(false);
            getBindingForReportBug().renderImage.eraserMode.setSelected(false);
        }
    }

    //palette modes: eraser, color and restore
    public final static int POINT_LEVEL = 0;
    public final static int COLOR_LEVEL = 1;
    public final static int RESTORE = 2;

    public static boolean MASK_ENABLED = true;

    /**
     * Reset to false by SentimentActivity.onCreate at the start of each session.
     */
    public static boolean sendClicked = false;


    /**
     * Holder idiom: INSTANCE is built when SingletonHelper is first used, and the class loader
     * makes that happen once.
     */
    public static class SingletonHelper {

        public static final SentimentModel INSTANCE = new SentimentModel();
    }
}
