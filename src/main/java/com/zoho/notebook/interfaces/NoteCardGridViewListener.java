/*
 * The class is abstract with no abstract methods, so a grid can be given an anonymous subclass
 * that overrides only the callbacks a screen needs. Position arguments are indexes into the grid's
 * cards. Callbacks that take an Object leave the type open, so an override must check or cast what
 * the grid passes.
 */
package com.zoho.notebook.interfaces;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;

import java.util.List;

/**
 * What a card grid reports: taps and gestures on its cards, drags, scrolling and multi-select.
 * Every callback does nothing unless overridden.
 */
public abstract class NoteCardGridViewListener {

    public void onTap(int position, Bundle bundle) {
    }

    public void onDoubleTap(int position) {
    }

    public void onDoubleTapWithDoubleFinger() {
    }

    public void onItemLongClicked() {
    }

    public void onTouchDown() {
    }

    public void onTouchListener(MotionEvent event) {
    }

    public void onMultiTouchStart() {
    }

    public void onMultiTouchEnd() {
    }

    public void pinchOut(int position) {
    }

    public void onFling() {
    }

    public void onScroll() {
    }

    public void onScrollUp() {
    }

    public void onScrollDown() {
    }

    public void onReachedMidWay() {
    }

    public void onReachedLastItem() {
    }

    public void onEligibleToShowLoading(boolean isEligible) {
    }

    public void onDragStart() {
    }

    public void onDragEnded() {
    }

    /**
     * The move callbacks take the same from and to positions as the move-complete callback, and
     * each has to be overridden separately.
     */
    public void onReorder(int fromPosition, int toPosition) {
    }

    public void onReorderComplete(int fromPosition, int toPosition) {
    }

    public void onJoin(Bundle bundle) {
    }

    public void onJoinAnimFinished() {
    }

    /**
     * The wildcard type accepts a list of any ZNote subtype.
     */
    public void onShuffleStart(List<? extends ZNote> notes, ZNoteGroup noteGroup) {
    }

    public void onShuffleEnd(Bitmap bitmap, View view, ZNoteGroup noteGroup) {
    }

    public void onGroupCollapse() {
    }

    public void onMultiSelectStart(int position) {
    }

    /**
     * Delete, group and ungroup in multi-select each receive an untyped Object, so an override has
     * to check what kind of item it got.
     */
    public void onMultiSelectDelete(Object object) {
    }

    public void onMultiSelectGroup(Object object) {
    }

    public void onMultiSelectUngroup(Object object) {
    }

    public void onDelete(int position) {
    }

    public void onShare(int position) {
    }

    public void onFavourite(int position) {
    }

    public void onMoreOptions(int position) {
    }

    public void onInfoClick(int position) {
    }

    public void onShowLockActivity(int position) {
    }

    public void onFocusChange(boolean hasFocus) {
    }

    /**
     * This is the only callback that returns a value. A listener that does not override it makes
     * the grid see false.
     */
    public boolean onNotobookTitleFocused() {
        return false;
    }

    public void onDisableNbTitleFocus() {
    }

    public void onTipHide() {
    }
}
