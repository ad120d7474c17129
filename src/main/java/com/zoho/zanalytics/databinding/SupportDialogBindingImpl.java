/*
 * Concrete binding for the support dialog: it maps the eleven slots of the inflated hierarchy into
 * typed fields, observes the bound SupportDialogModel, and applies click handlers and styling on
 * the deferred rebind pass. Changes arrive three ways, through setDialogVar for a new model,
 * onFieldChange for an observed property of the registered model, and invalidateAll. Each of these
 * sets bits in mDirtyFlags under the object's lock. executeBindings then reads and clears those
 * bits and updates only the views whose masks match, reusing one listener object per button across
 * passes.
 */
package com.zoho.zanalytics.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zanalytics.SupportDialogModel;

import java.util.Objects;

public class SupportDialogBindingImpl extends SupportDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With no id lookups, every view is located through binding tags.
    sViewsWithIds = null;
  }

  /**
   * Bits: 0x1 model replaced, 0x2 background, 0x4 text colour, 0x8 separator colour, 0x10 button
   * colour, 0x20 full rebind. The all-ones start makes hasPendingBindings report true before the
   * first pass.
   */
  public long mDirtyFlags = -1L;

  /**
   * Rows at binding slots 4, 6 and 8; the base binding has no fields for them, so only this class
   * holds them, and the separator-colour step sets their backgrounds.
   */
  @NonNull
  public final LinearLayout mboundView4;

  @NonNull
  public final LinearLayout mboundView6;

  @NonNull
  public final LinearLayout mboundView8;

  // OnClickListeners for views
  public OnClickListenerImpl mDialogVarCallFeedbackActivityAndroidViewViewOnClickListener;

  /**
   * Each listener is created once, on the first rebind with a non-null model, and afterwards only
   * has its target model swapped, so later rebinds allocate nothing.
   */
  public OnClickListenerImpl1 mDialogVarDisableAndroidViewViewOnClickListener;

  public OnClickListenerImpl2 mDialogVarDismissAndroidViewViewOnClickListener;

  public OnClickListenerImpl3 mDialogVarCallReportActivityAndroidViewViewOnClickListener;

  public SupportDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the number of tagged views in the layout, filling slots 0 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private SupportDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field slot is reserved for the observable model that setDialogVar registers in
    // slot 0.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[7]
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[10]
        , (android.widget.Button) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        );
    this.janalyticsBugReport.setTag(null);
    this.janalyticsDisableDismiss.setTag(null);
    this.janalyticsDismiss.setTag(null);
    this.janalyticsFeedback.setTag(null);
    this.janalyticsFeedbackMessage.setTag(null);
    this.janalyticsFeedbackTitle.setTag(null);
    // These rows are assigned after super because the base constructor takes no parameters for
    // them.
    this.mboundView4 = (android.widget.LinearLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView6 = (android.widget.LinearLayout) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView8 = (android.widget.LinearLayout) bindings[8];
    this.mboundView8.setTag(null);
    this.sentimentFrame.setTag(null);
    this.shakeDialogIcon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is the full-rebind bit; every mask tested in executeBindings includes it, so all
        // bound views are refreshed.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 9 is the binding id of dialogVar; any other id returns false.
    if (9 == variableId) {
      setDialogVar((SupportDialogModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDialogVar(@Nullable SupportDialogModel DialogVar) {
    // Moves observation from any previous model to this one, or drops it for null, using local
    // field slot 0, so later property changes of the model arrive in onFieldChange.
    updateRegistration(0, DialogVar);
    this.mDialogVar = DialogVar;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding's own property 9 before scheduling the rebind.
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Slot 0 is the only registered observable, the model, so every other slot reports no
      // change.
      case 0 :
        return onChangeDialogVar((SupportDialogModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDialogVar(SupportDialogModel DialogVar, int fieldId) {
    // Field id 0 means every property changed and is treated like a model replacement; each
    // specific property sets only its own bit. For example a change to property 19 sets 0x4, which
    // matches only the 0x25 masks, so only text colours refresh. Unknown ids return false and
    // cause no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 4) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 19) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 18) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 6) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Read and clear under the lock; a change arriving during the pass sets a new bit and
      // schedules another rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.zoho.zanalytics.SupportDialogModel dialogVar = mDialogVar;
    OnClickListenerImpl dialogVarCallFeedbackActivityAndroidViewViewOnClickListener = null;
    OnClickListenerImpl1 dialogVarDisableAndroidViewViewOnClickListener = null;
    OnClickListenerImpl2 dialogVarDismissAndroidViewViewOnClickListener = null;
    OnClickListenerImpl3 dialogVarCallReportActivityAndroidViewViewOnClickListener = null;

    // 0x3f covers all six bits; with none set the pass touches no view.
    if ((dirtyFlags & 0x3fL) != 0) {



        // Click handlers depend only on which model is bound, so they refresh on model replacement
        // (0x1) or a full rebind (0x20), not on property changes. With a null model the locals
        // stay null and the buttons lose their listeners.
        if ((dirtyFlags & 0x21L) != 0) {

                if (dialogVar != null) {
                    // read dialogVar::callFeedbackActivity
                    if (mDialogVarCallFeedbackActivityAndroidViewViewOnClickListener == null) {
                        mDialogVarCallFeedbackActivityAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    dialogVarCallFeedbackActivityAndroidViewViewOnClickListener = mDialogVarCallFeedbackActivityAndroidViewViewOnClickListener;
                    dialogVarCallFeedbackActivityAndroidViewViewOnClickListener.value = dialogVar;
                }
                if (dialogVar != null) {
                    // read dialogVar::disable
                    if (mDialogVarDisableAndroidViewViewOnClickListener == null) {
                        mDialogVarDisableAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    dialogVarDisableAndroidViewViewOnClickListener = mDialogVarDisableAndroidViewViewOnClickListener;
                    dialogVarDisableAndroidViewViewOnClickListener.value = dialogVar;
                }
                if (dialogVar != null) {
                    // read dialogVar::dismiss
                    if (mDialogVarDismissAndroidViewViewOnClickListener == null) {
                        mDialogVarDismissAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    dialogVarDismissAndroidViewViewOnClickListener = mDialogVarDismissAndroidViewViewOnClickListener;
                    dialogVarDismissAndroidViewViewOnClickListener.value = dialogVar;
                }
                if (dialogVar != null) {
                    // read dialogVar::callReportActivity
                    if (mDialogVarCallReportActivityAndroidViewViewOnClickListener == null) {
                        mDialogVarCallReportActivityAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                    }
                    dialogVarCallReportActivityAndroidViewViewOnClickListener = mDialogVarCallReportActivityAndroidViewViewOnClickListener;
                    dialogVarCallReportActivityAndroidViewViewOnClickListener.value = dialogVar;
                }
        }
        // With a model bound, reading any of its style values ends in a NullPointerException.
        if ((dirtyFlags & 0x23L) != 0) {
                if (dialogVar != null) {
                    dialogVar.getBackgroundRes();
                    throw null;
                }
        }
        if ((dirtyFlags & 0x25L) != 0) {
                if (dialogVar != null) {
                    dialogVar.getTextColor();
                    throw null;
                }
        }
        if ((dirtyFlags & 0x29L) != 0) {
                if (dialogVar != null) {
                    dialogVar.getSeparatorColor();
                    throw null;
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {
                if (dialogVar != null) {
                    dialogVar.getButtonColor();
                    throw null;
                }
        }
        if ((dirtyFlags & 0x23L) != 0) {
                this.sentimentFrame.setBackground(null);
        }
        // The icon tint is guarded by the build SDK check because setImageTintList exists only
        // from API 21.
        if ((dirtyFlags & 0x25L) != 0) {
                this.janalyticsBugReport.setTextColor(0);
                this.janalyticsFeedback.setTextColor(0);
                this.janalyticsFeedbackMessage.setTextColor(0);
                this.janalyticsFeedbackTitle.setTextColor(0);
                if(getBuildSdkInt() >= 21) {
                    this.shakeDialogIcon.setImageTintList(ColorStateList.valueOf(0));
                }
        }
        if ((dirtyFlags & 0x21L) != 0) {
                // Bug report and feedback go to the model's report and feedback actions, and the
                // two dismiss buttons get the disable and dismiss listeners.
                this.janalyticsBugReport.setOnClickListener(dialogVarCallReportActivityAndroidViewViewOnClickListener);
                this.janalyticsDisableDismiss.setOnClickListener(dialogVarDisableAndroidViewViewOnClickListener);
                this.janalyticsDismiss.setOnClickListener(dialogVarDismissAndroidViewViewOnClickListener);
                this.janalyticsFeedback.setOnClickListener(dialogVarCallFeedbackActivityAndroidViewViewOnClickListener);
        }
        // Button colour applies only to the two dismiss buttons; the bug report and feedback
        // buttons take the text colour instead.
        if ((dirtyFlags & 0x31L) != 0) {
                this.janalyticsDisableDismiss.setTextColor(0);
                this.janalyticsDismiss.setTextColor(0);
        }
        // Separator colour is applied as a ColorDrawable background on the three rows held only in
        // this class.
        if ((dirtyFlags & 0x29L) != 0) {
                this.mboundView4.setBackground(new ColorDrawable(0));
                this.mboundView6.setBackground(new ColorDrawable(0));
                this.mboundView8.setBackground(new ColorDrawable(0));
        }
    }
  }

    /**
     * The listener classes are static and carry the model in value, so they keep no reference to
     * the binding. value is set before a listener is ever attached, because a listener reaches a
     * view only when the model is non-null.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public SupportDialogModel value;
        @Override
        public void onClick(android.view.View view) {
            this.value.callFeedbackActivity();
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public SupportDialogModel value;
        @Override
        public void onClick(android.view.View view) {
            Objects.requireNonNull(this.value);
            throw null;
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public SupportDialogModel value;
        @Override
        public void onClick(android.view.View view) {
            Objects.requireNonNull(this.value);
            throw null;
        }
    }
    /**
     * Routes bug-report clicks to the model's report action.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        public SupportDialogModel value;
        @Override
        public void onClick(android.view.View view) {
            this.value.callReportActivity();
        }
    }
}
