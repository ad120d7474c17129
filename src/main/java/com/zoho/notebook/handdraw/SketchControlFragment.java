/*
 * A fragment that shows the undo, redo and rotate buttons of the sketch screen. Every click is
 * forwarded to a SketchToolsOnClickListener together with the clicked view, so the receiver tells
 * the buttons apart by view. Clicks are ignored until a listener is set, and the listener can be
 * set or replaced at any time.
 */
package com.zoho.notebook.handdraw;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.zoho.notebook.R;
import com.zoho.notebook.fragments.BaseFragment;

public class SketchControlFragment extends BaseFragment implements View.OnClickListener {

    private ImageView imgUndo, imgRedo, imgRotate;
    private SketchToolsOnClickListener sketchToolsOnClickListener;

    /**
     * This runs from onViewCreated, after inflation, so that the three button ids can be found in
     * the inflated layout.
     */
    private void initializeControls(View view) {
        imgUndo = view.findViewById(R.id.undo);
        imgRedo = view.findViewById(R.id.redo);
        imgRotate = view.findViewById(R.id.rotate);
        imgUndo.setOnClickListener(this);
        imgRedo.setOnClickListener(this);
        imgRotate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (sketchToolsOnClickListener != null) {
            // All three buttons share this one path and pass -1 as the second argument.
            sketchToolsOnClickListener.onSketchToolsClick(v, -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sketch_controls_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeControls(view);
    }

    public void setSketchToolsOnClickListener(SketchToolsOnClickListener sketchToolsOnClickListener) {
        this.sketchToolsOnClickListener = sketchToolsOnClickListener;
    }

}
