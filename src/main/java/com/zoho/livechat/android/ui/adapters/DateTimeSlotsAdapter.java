/*
 * Shows a list of dates, each with a nested four-column grid of time slots, and lets the user pick
 * a single slot across all dates. The outer adapter owns the selection string, stored as the date,
 * a space, then the time. Each nested TimeSlotAdapter compares its slots against that string; a
 * tap toggles it and asks the outer adapter to rebind, which rebuilds every date's grid with a
 * fresh nested adapter. getSelection returns the chosen text, or an empty string when nothing is
 * picked.
 */
package com.zoho.livechat.android.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.WidgetDateTimeSlots;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.salesiqembed.ktx.JsonElementExtensionsKt;

import java.util.ArrayList;

public class DateTimeSlotsAdapter extends RecyclerView.Adapter<DateTimeSlotsAdapter.DateTimeSlotViewHolder> {

    /**
     * The constructor takes a raw list, so its elements are only checked to be WidgetDateTimeSlots
     * when a row binds.
     */
    private ArrayList<WidgetDateTimeSlots> dateTimeSlots;
    /**
     * Holds at most one key, so only one slot in the whole list can be selected; for date "D1" and
     * time "T1" the key is "D1 T1", and an empty string means no choice.
     */
    private String selection="";


    public DateTimeSlotsAdapter(ArrayList dateTimeSlots) {
        this.dateTimeSlots = dateTimeSlots;
    }

    @Override
    public int getItemCount() {
        if(dateTimeSlots==null){ return 0;}
        return dateTimeSlots.size();
    }

    private GradientDrawable getSelectedShape(Context context) {
        GradientDrawable gd = new GradientDrawable();
        // A fresh drawable with 4dp rounded corners on each call, filled with the colorAccent
        // attribute from the scanner library's resources.
        gd.setCornerRadius(DeviceConfig.dpToPx(4.0F));
        gd.setColor(ResourceUtil.getColorAttribute(context, com.zoho.scanner.R.attr.colorAccent));
        return gd;
    }

    private GradientDrawable getUnSelectedShape(Context context) {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(DeviceConfig.dpToPx(4.0F));
        // The width of 1 is in pixels, not dp, so the outline stays one pixel thick on every
        // screen density.
        gd.setStroke(1, Color.parseColor("#545454"));
        return gd;
    }

    public String getSelection() {
        return selection;
    }

    public class TimeSlotAdapter extends RecyclerView.Adapter<TimeSlotAdapter.TimeSlotViewHolder> {

        /**
         * The date label shared by every slot in this grid, used as the first half of the
         * selection key.
         */
        String date;
        /**
         * The times for this date; each element is read as text through asStringSafe.
         */
        JsonArray times;

        public TimeSlotAdapter(String date, JsonArray times) {
            this.date = date;
            this.times = times;
        }

        @Override
        public int getItemCount() {
            if(times==null){ return 0;}
            return times.size();
        }

        @Override
        public void onBindViewHolder(@NonNull TimeSlotViewHolder holder, int position) {
            String time = JsonElementExtensionsKt.asStringSafe(times.get(position));
            holder.timeslotTextView.setText(time);

            // Because the date is part of the key, the same time under two dates never shows as
            // selected in both grids.
            if(selection.equals( date+ " "+ time)){
                ViewCompat.setBackground(holder.parentView, getSelectedShape(holder.itemView.getContext()));
                holder.timeslotTextView.setTextColor(Color.WHITE);
            } else {
                ViewCompat.setBackground(holder.parentView, getUnSelectedShape(holder.parentView.getContext()));
            }

            holder.timeslotView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected slot clears the choice; tapping any other slot replaces
                    // it, which deselects the old slot even under a different date.
                    if(selection.equals(date+" "+time)){
                       selection = "";
                       ViewCompat.setBackground(holder.parentView, getUnSelectedShape(holder.parentView.getContext()));
                    } else {
                        selection = date+" "+time;
                        // The tapped cell changes at once, and the rebind that follows redraws
                        // every other cell to match the new selection.
                        ViewCompat.setBackground(holder.parentView, getSelectedShape(holder.itemView.getContext()));
                        holder.timeslotTextView.setTextColor(Color.WHITE);
                    }
                    // Rebind every date so a selection under another date is cleared
                    DateTimeSlotsAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @NonNull
        @Override
        public TimeSlotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_timeslot_times, parent, false);
            return new TimeSlotViewHolder(view);
        }

        public class TimeSlotViewHolder extends RecyclerView.ViewHolder {

            TextView timeslotTextView;
            RelativeLayout timeslotView;
            LinearLayout parentView;

            public TimeSlotViewHolder(View itemView) {
                super(itemView);
                parentView = itemView.findViewById(R.id.siq_timeslot_parent);
                timeslotView = itemView.findViewById(R.id.siq_timeslot_view);
                timeslotTextView = itemView.findViewById(R.id.siq_timeslot_text);
                timeslotTextView.setTypeface(DeviceConfig.getRegularFont());
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DateTimeSlotViewHolder holder, int position) {
        WidgetDateTimeSlots dateTimeSlot = dateTimeSlots.get(position);
        holder.slotTitleView.setText(dateTimeSlot.getDate());
        // A new nested adapter on every bind, so each grid reads the current selection when it is
        // drawn.
        TimeSlotAdapter adapter = new TimeSlotAdapter(dateTimeSlot.getDate(), dateTimeSlot.getTimes());
        // The layout manager belongs to this holder's grid and is reused whenever the holder is
        // bound again.
        holder.slotsLayout.setLayoutManager(holder.gridLayoutManager);
        holder.slotsLayout.setAdapter(adapter);
    }


    @NonNull
    @Override
    public DateTimeSlotViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.siq_item_timeslot, viewGroup, false);
        return new DateTimeSlotViewHolder(view);
    }

    public class DateTimeSlotViewHolder extends RecyclerView.ViewHolder {

        TextView slotTitleView;
        RecyclerView slotsLayout;
        GridLayoutManager gridLayoutManager;

        public DateTimeSlotViewHolder(View view) {
            super(view);
            slotTitleView = view.findViewById(R.id.siq_timeslot_title);
            slotTitleView.setTypeface(DeviceConfig.getMediumFont());
            slotsLayout = view.findViewById(R.id.siq_timeslot_slot_layout);
            // Four time slots per row; further times wrap onto new rows.
            gridLayoutManager = new GridLayoutManager(view.getContext(), 4);
        }
    }
}
