/*
 * Binds the shake-for-feedback layout to a DefaultFeedbackModel. The constructor takes views out
 * of the array mapBindings returns and keeps them in final fields. setFeedbackModel stores the
 * model and sets a dirty bit. executeBindings later reads and clears the dirty bits and, when they
 * are set, hands the model's drawables and click listeners to the views. Each listener is a small
 * holder, created once, reused on later binds and forwarding onClick to one model method. bind
 * accepts only a root view whose tag is the expected layout string.
 */
package com.zoho.janalytics;

import android.a.m;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class ShakeBinding extends m {

    private static final m.b_2 includes = null;



    /**
     * The six listener holders start null and are created on the first bind that has a model, then
     * reused. Each keeps only the latest model.
     */
    private OnClickListenerImpl feedbackListener;

    private OnClickListenerImpl1 blurListener;

    private OnClickListenerImpl2 scribbleListener;

    private OnClickListenerImpl3 nextListener;

    private OnClickListenerImpl4 arrowListener;

    private OnClickListenerImpl5 containerListener;

    private DefaultFeedbackModel feedbackModel;

    /**
     * Bit 1 marks a new model and bit 2 is set by invalidateAll. The starting value -1 has every
     * bit set.
     */
    private long dirtyFlags = -1;

    public final ImageView arrowView;

    public final ImageView blurView;

    public final ImageView scribbleView;

    public final TouchView touchView;

    public final EditText feedbackEditText;

    public final FrameLayout rootFrame;

    public final JpFab fab;

    public final ImageView backButton;

    public final ImageView nextButton;

    public final ImageView redoButton;

    public final ImageView sendButton;

    public final ImageView undoButton;

    public final LinearLayout sendContainer;

    public final LinearLayout closeContainer;

    public final LinearLayout redoContainer;

    public final LinearLayout shakeContainer;

    public final LinearLayout undoContainer;

    public final RelativeLayout cardBackLayout;

    public final RelativeLayout cardFaceLayout;

    public final RelativeLayout cardContainer;

    private final LinearLayout bottomBar;

    public final ScrollView feedbackScroll;

    /**
     * Maps layout view ids to fixed slots 9 to 21 of the bindings array. The constructor reads
     * those slots by number, so each id and its slot must stay paired.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.main_activity_card_face, 9);
        viewIdMap.put(R.id.civ_touchview, 10);
        viewIdMap.put(R.id.main_activity_card_back, 11);
        viewIdMap.put(R.id.sv_feedback_text, 12);
        viewIdMap.put(R.id.et_feedback, 13);
        viewIdMap.put(R.id.hellofab, 14);
        viewIdMap.put(R.id.ll_undo, 15);
        viewIdMap.put(R.id.iv_undo, 16);
        viewIdMap.put(R.id.ll_redo, 17);
        viewIdMap.put(R.id.iv_redo, 18);
        viewIdMap.put(R.id.iv_send, 19);
        viewIdMap.put(R.id.iv_next, 20);
        viewIdMap.put(R.id.iv_back, 21);
    }

    public ShakeBinding(android.a.d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 22 slots, and each slot from 0 to 21 is read once below. Each cast must
        // match the view type in that slot, or a ClassCastException is thrown.
        Object[] bindings = mapBindings(bindingComponent, root, 22, includes, viewIdMap);
        this.arrowView = (ImageView) bindings[3];
        // The three tool icons get the string tags arrow, blur and scribble, while the containers
        // below have their tags set to null.
        this.arrowView.setTag("arrow");
        this.blurView = (ImageView) bindings[4];
        this.blurView.setTag("blur");
        this.scribbleView = (ImageView) bindings[5];
        this.scribbleView.setTag("scribble");
        this.touchView = (TouchView) bindings[10];
        this.feedbackEditText = (EditText) bindings[13];
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.fab = (JpFab) bindings[14];
        this.backButton = (ImageView) bindings[21];
        this.nextButton = (ImageView) bindings[20];
        this.redoButton = (ImageView) bindings[18];
        this.sendButton = (ImageView) bindings[19];
        this.undoButton = (ImageView) bindings[16];
        this.sendContainer = (LinearLayout) bindings[8];
        this.sendContainer.setTag(null);
        this.closeContainer = (LinearLayout) bindings[7];
        this.closeContainer.setTag(null);
        this.redoContainer = (LinearLayout) bindings[17];
        this.shakeContainer = (LinearLayout) bindings[6];
        this.shakeContainer.setTag(null);
        this.undoContainer = (LinearLayout) bindings[15];
        this.cardBackLayout = (RelativeLayout) bindings[11];
        this.cardFaceLayout = (RelativeLayout) bindings[9];
        this.cardContainer = (RelativeLayout) bindings[1];
        this.cardContainer.setTag(null);
        this.bottomBar = (LinearLayout) bindings[2];
        this.bottomBar.setTag(null);
        this.feedbackScroll = (ScrollView) bindings[12];
        setRootTag(root);

        // Sets bit 2, so the first executeBindings pushes values to the views even before a model
        // is set, and those values are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than OR-ing it in, so a pending bit 1 is replaced. Either bit still
            // passes the 3 mask in executeBindings.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }



    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the starting -1, counts as a pending bind.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted, and the cast throws ClassCastException if another type
        // comes with it. Any other id returns false and changes nothing.
        if (3 == variableId) {
            setFeedbackModel((DefaultFeedbackModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFeedbackModel(DefaultFeedbackModel feedbackModel) {
        // The model is stored first, then bit 1 is set under the lock. The 3 passed on below is
        // the same id setVariable accepts.
        this.feedbackModel = feedbackModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        Drawable feedbackModelScribbleDrawableJavaUtilObjectsIsNullFeedbackModelGetScribbleDrawable = null;
        OnClickListenerImpl1 feedbackModelBlurListenerView = null;
        Drawable feedbackModelBlurDrawableJavaUtilObjectsIsNullFeedbackModelGetBlurDrawable = null;
        Drawable feedbackModelBackgroundFullTransLayoutDrawable5JavaUtilObjectsIsNullFeedbackModelBackgroundFullTransLayoutDrawableGetTransparentDrawable = null;
        OnClickListenerImpl4 feedbackModelArrowListenerView = null;
        OnClickListenerImpl2 feedbackModelScribbleListenerView = null;
        Drawable feedbackModelArrowDrawableJavaUtilObjectsIsNullFeedbackModelGetArrowDrawable = null;
        OnClickListenerImpl feedbackModelShotListenerView = null;
        OnClickListenerImpl3 feedbackModelNextListenerView = null;
        Drawable feedbackModelRoundRectDrawable5JavaUtilObjectsIsNullFeedbackModelRoundRectDrawableGetRoundRectDrawable = null;
        OnClickListenerImpl5 feedbackModelContainerListenerView = null;
        long dirtyFlags;
        // Copying and zeroing dirtyFlags under the lock keeps any bit set while the views are
        // updating for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one model even if setFeedbackModel runs
        // meanwhile.
        DefaultFeedbackModel feedbackModel = this.feedbackModel;
        if ((3 & dirtyFlags) != 0) {
            // With a null model every local stays null. The views below then get null click
            // listeners, which removes click handling, and null drawables.
            if (feedbackModel != null) {
                feedbackModelScribbleDrawableJavaUtilObjectsIsNullFeedbackModelGetScribbleDrawable = feedbackModel.getScribbleDrawable();
                feedbackModelBlurDrawableJavaUtilObjectsIsNullFeedbackModelGetBlurDrawable = feedbackModel.getBlurDrawable();
                feedbackModelBackgroundFullTransLayoutDrawable5JavaUtilObjectsIsNullFeedbackModelBackgroundFullTransLayoutDrawableGetTransparentDrawable = feedbackModel.getTransparentDrawable();
                feedbackModelRoundRectDrawable5JavaUtilObjectsIsNullFeedbackModelRoundRectDrawableGetRoundRectDrawable = feedbackModel.getRoundRectDrawable();
                OnClickListenerImpl feedbackModelShotListener = this.feedbackListener;
                if (feedbackModelShotListener == null) {
                    feedbackModelShotListener = new OnClickListenerImpl();
                    this.feedbackListener = feedbackModelShotListener;
                }
                // setValue returns the holder itself for a non-null model, so the one instance is
                // reused on every bind.
                feedbackModelShotListenerView = feedbackModelShotListener.setValue(feedbackModel);
                feedbackModelArrowDrawableJavaUtilObjectsIsNullFeedbackModelGetArrowDrawable = feedbackModel.getArrowDrawable();
                OnClickListenerImpl1 feedbackModelBlurListener = this.blurListener;
                if (feedbackModelBlurListener == null) {
                    feedbackModelBlurListener = new OnClickListenerImpl1();
                    this.blurListener = feedbackModelBlurListener;
                }
                feedbackModelBlurListenerView = feedbackModelBlurListener.setValue(feedbackModel);
                OnClickListenerImpl2 feedbackModelScribbleListener = this.scribbleListener;
                if (feedbackModelScribbleListener == null) {
                    feedbackModelScribbleListener = new OnClickListenerImpl2();
                    this.scribbleListener = feedbackModelScribbleListener;
                }
                feedbackModelScribbleListenerView = feedbackModelScribbleListener.setValue(feedbackModel);
                OnClickListenerImpl3 feedbackModelNextListener = this.nextListener;
                if (feedbackModelNextListener == null) {
                    feedbackModelNextListener = new OnClickListenerImpl3();
                    this.nextListener = feedbackModelNextListener;
                }
                feedbackModelNextListenerView = feedbackModelNextListener.setValue(feedbackModel);
                OnClickListenerImpl4 feedbackModelArrowListener = this.arrowListener;
                if (feedbackModelArrowListener == null) {
                    feedbackModelArrowListener = new OnClickListenerImpl4();
                    this.arrowListener = feedbackModelArrowListener;
                }
                feedbackModelArrowListenerView = feedbackModelArrowListener.setValue(feedbackModel);
                OnClickListenerImpl5 feedbackModelContainerListener = this.containerListener;
                if (feedbackModelContainerListener == null) {
                    feedbackModelContainerListener = new OnClickListenerImpl5();
                    this.containerListener = feedbackModelContainerListener;
                }
                feedbackModelContainerListenerView = feedbackModelContainerListener.setValue(feedbackModel);
            }
        }
        // Listeners and views are not paired by name. sendContainer gets the holder that calls
        // onScreenShotTabClicked, closeContainer the one calling onFeedbackClicked, and
        // shakeContainer the one calling onScreenShotClicked.
        if ((3 & dirtyFlags) != 0) {
            this.arrowView.setOnClickListener(feedbackModelArrowListenerView);
            android.a.a.a_2.a(this.arrowView, feedbackModelArrowDrawableJavaUtilObjectsIsNullFeedbackModelGetArrowDrawable);
            this.blurView.setOnClickListener(feedbackModelBlurListenerView);
            android.a.a.a_2.a(this.blurView, feedbackModelBlurDrawableJavaUtilObjectsIsNullFeedbackModelGetBlurDrawable);
            this.scribbleView.setOnClickListener(feedbackModelScribbleListenerView);
            android.a.a.a_2.a(this.scribbleView, feedbackModelScribbleDrawableJavaUtilObjectsIsNullFeedbackModelGetScribbleDrawable);
            this.sendContainer.setOnClickListener(feedbackModelContainerListenerView);
            this.closeContainer.setOnClickListener(feedbackModelNextListenerView);
            this.shakeContainer.setOnClickListener(feedbackModelShotListenerView);
            // cardContainer gets the model's transparent drawable and bottomBar gets its
            // round-rect drawable.
            android.a.a.d_2.a(this.cardContainer, feedbackModelBackgroundFullTransLayoutDrawable5JavaUtilObjectsIsNullFeedbackModelBackgroundFullTransLayoutDrawableGetTransparentDrawable);
            android.a.a.d_2.a(this.bottomBar, feedbackModelRoundRectDrawable5JavaUtilObjectsIsNullFeedbackModelRoundRectDrawableGetRoundRectDrawable);
        }
    }

    public static ShakeBinding bind(View view, android.a.d_2 bindingComponent) {
        // The tag must equal this exact layout string. Any other tag, null included, throws a
        // RuntimeException that shows the tag.
        if ("layout/shake_for_feedback_activity_0".equals(view.getTag())) {
            return new ShakeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * onClick calls value with no null check. Within this binding, a holder reaches a view only
     * after setValue with a non-null model. This one is attached to sendContainer and forwards to
     * onScreenShotTabClicked.
     */
    public static class OnClickListenerImpl5 implements View.OnClickListener{
        private DefaultFeedbackModel value;
        /**
         * Returning null for a null model lets the result go straight to setOnClickListener,
         * removing the handler.
         */
        public OnClickListenerImpl5 setValue(DefaultFeedbackModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onScreenShotTabClicked(arg0);
        }
    }

    /**
     * Attached to arrowView and forwards to onArrowClicked.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener{
        private DefaultFeedbackModel value;
        public OnClickListenerImpl4 setValue(DefaultFeedbackModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onArrowClicked(arg0);
        }
    }

    /**
     * Attached to closeContainer and forwards to onFeedbackClicked.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener{
        private DefaultFeedbackModel value;
        public OnClickListenerImpl3 setValue(DefaultFeedbackModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onFeedbackClicked(arg0);
        }
    }

    /**
     * Attached to scribbleView and forwards to onScribbleClicked.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private DefaultFeedbackModel value;
        public OnClickListenerImpl2 setValue(DefaultFeedbackModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onScribbleClicked(arg0);
        }
    }

    /**
     * Attached to blurView and forwards to onBlurClicked.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private DefaultFeedbackModel value;
        public OnClickListenerImpl1 setValue(DefaultFeedbackModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onBlurClicked(arg0);
        }
    }

    /**
     * Attached to shakeContainer and forwards to onScreenShotClicked.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private DefaultFeedbackModel value;
        public OnClickListenerImpl setValue(DefaultFeedbackModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onScreenShotClicked(arg0);
        }
    }
}
