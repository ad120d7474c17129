/*
 * Runnable that holds a FileCardFragment and, on each run, calls one of six static task methods on
 * it chosen by classId. Ids 0 to 4 run runTask0 to runTask4, and any other value runs runTask5.
 * The fragment reference stays in the runnable, so a task that runs later still acts on that same
 * fragment.
 */
package com.zoho.notebook.fragments;

public final class FileCardFragmentRunnable implements Runnable {
    // Selects which fragment task this instance runs.
    public final int classId;
    public final FileCardFragment fragment;

    public FileCardFragmentRunnable(FileCardFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                FileCardFragment.runTask0(this.fragment);
                break;
            case 1:
                FileCardFragment.runTask1(this.fragment);
                break;
            case 2:
                FileCardFragment.runTask2(this.fragment);
                break;
            case 3:
                FileCardFragment.runTask3(this.fragment);
                break;
            case 4:
                FileCardFragment.runTask4(this.fragment);
                break;
            // Negative ids and ids above 4 all land here.
            default:
                FileCardFragment.runTask5(this.fragment);
                break;
        }
    }
}
