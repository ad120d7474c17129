package com.zoho.notebook.fragments;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * One class serves two interfaces: onCancel dispatches on the id given at construction, while
 * onConfigureTab ignores the id and always forwards to the same tab handler.
 */
public final class AddNoteFragment$$ExternalSyntheticLambda1 implements BaseFragment.ProgressDialogCancelListener, TabLayoutMediator.TabConfigurationStrategy {
    public final int $r8$classId;

    @Override // com.zoho.notebook.fragments.BaseFragment.ProgressDialogCancelListener
    public void onCancel() {
        // Id 4 has no case of its own, so it falls to the default branch along with every id above
        // 5.
        switch (this.$r8$classId) {
            case 0:
                AddNoteFragment.$r8$lambda$p1r9O6YzpWj7Dx3sDrU_AUtLKQk();
                return;
            case 1:
                AudioNoteFragment.$r8$lambda$3Ox0UwzSFcN_Y_ldRsPo5t1tnc8();
                return;
            case 2:
                AudioResourceFragment.$r8$lambda$7pzDezhwfoUk_f3GSQ8XnOoz6Ho();
                return;
            case 3:
                CheckNoteFragment.$r8$lambda$cgs_NnhJiEcpA5kPjHOqBN5cGl0();
                return;
            case 5:
                SketchNoteFragment.$r8$lambda$ESGN_09535feL_QunA8vgS73qHQ();
                return;
            default:
                ViewImageNoteFragment.$r8$lambda$3Xzj42RmtTG4Vb_QVx6ktEEKZSQ();
                return;
        }
    }

    /**
     * The id is fixed for the object's lifetime and selects which target every later callback
     * reaches.
     */
    public AddNoteFragment$$ExternalSyntheticLambda1(int i) {
        this.$r8$classId = i;
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        RemindersTabFragment.$r8$lambda$iguprLzrQUHo6ANPnoZM_K2dQh0(tab, i);
    }
}
