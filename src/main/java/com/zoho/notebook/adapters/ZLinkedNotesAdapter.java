/*
 * setNotes wraps each note in a MixedModel that holds the note as its object and a copy of its
 * title, and onBindViewHolder binds that model to the row layout. The layout's binding calls
 * setSearchResult to load the note's snap. The row's click handler passes the wrapped note to the
 * listener.
 */
package com.zoho.notebook.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.notebook.databinding.LinkedNotesItemBinding;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.nb_core.models.zn.MixedModel;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.widgets.ShadowImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the linked notes screen (linked_notes_item): each row shows the linked note's snap; a tap
 * goes to the listener.
 */
public class ZLinkedNotesAdapter extends RecyclerView.Adapter<ZLinkedNotesAdapter.LinkedNoteViewHolder> {

    public interface LinkedNoteClickListener {
        void onLinkedNoteClicked(ZNote note);
    }

    /**
     * Owned by the adapter: setNotes clears and refills it rather than keeping the caller's list.
     */
    private final List<MixedModel> items = new ArrayList<>();
    private final LinkedNoteClickListener listener;

    public ZLinkedNotesAdapter(LinkedNoteClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the rows with these notes. */
    public void setNotes(List<ZNote> notes) {
        items.clear();
        // A null list leaves the adapter with no rows.
        if (notes != null) {
            for (ZNote note : notes) {
                MixedModel model = new MixedModel();
                model.setModelObj(note);
                model.setTitle(note.getTitle());
                items.add(model);
            }
        }
        // The whole list changes, so every row is bound again.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LinkedNoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LinkedNoteViewHolder(LinkedNotesItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LinkedNoteViewHolder holder, int position) {
        final MixedModel model = items.get(position);
        holder.binding.setZmixedmodel(model);
        // Applies the model now, so a recycled row shows this note's data before it is drawn
        // rather than the previous note's.
        holder.binding.executePendingBindings();
        // The handler captures this position's model and is replaced on each bind, so a recycled
        // row opens the note it shows.
        holder.binding.getRoot().setOnClickListener(v -> {
            // A null listener, or a model that holds no ZNote, makes the tap do nothing.
            if (listener != null && model.getModelObj() instanceof ZNote) {
                listener.onLinkedNoteClicked((ZNote) model.getModelObj());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Binding adapter of linked_notes_item's fake_image: the row's note snap; other models clear it. */
    public static void setSearchResult(ShadowImageView view, Object modelObj) {
        if (view == null) {
            return;
        }
        if (modelObj instanceof ZNote) {
            ImageCacheUtils.Companion.loadGridNoteSnap((ZNote) modelObj, view);
        } else {
            // Clearing the image stops a recycled view from showing another note's snap.
            view.setImageDrawable(null);
        }
    }

    public static class LinkedNoteViewHolder extends RecyclerView.ViewHolder {
        final LinkedNotesItemBinding binding;

        LinkedNoteViewHolder(LinkedNotesItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
