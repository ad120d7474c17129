/*
 * Shows a list of flight-reservation items, each row giving the departure-to-arrival airport
 * codes, the departure time and the first reminder's time. Each item's structured object is cast
 * to a flight reservation as the row binds. The reminder text is struck through and dimmed when
 * that reminder's status is 100. Its colour depends on whether the reminder time has already
 * passed. Row taps are passed to the listener as the adapter position, and refreshList swaps in a
 * new backing list and redraws every row.
 */
package com.zoho.notebook.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartFlightReservation;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils;

import java.util.Date;
import java.util.List;

public class ReminderListAdapter extends RecyclerView.Adapter<ReminderListAdapter.RemainderListViewHolder> {
    private Context mContext;
    /**
     * Backing list whose indices are the adapter positions; refreshList replaces the whole
     * reference rather than editing it.
     */
    private List<ZStructuredContent> zStructuredContentList;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onReminderListItemClick(int position);
    }

    public ReminderListAdapter(Context applicationContext, List<ZStructuredContent> zStructuredContents, OnItemClickListener onSwipeListItemClickListener) {
        mContext = applicationContext;
        zStructuredContentList = zStructuredContents;
        mListener = onSwipeListItemClickListener;
    }

    @Override
    public int getItemCount() {
        return zStructuredContentList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RemainderListViewHolder holder, int position) {
        // All view filling and click wiring is done by the holder, so a recycled holder is fully
        // rebound here for its new position.
        holder.bind(position, mListener);
    }

    /**
     * No diffing is done: every visible row is rebound against the new list, which the adapter
     * then holds by reference.
     */
    public void refreshList(List<ZStructuredContent> zStructuredContents) {
        zStructuredContentList = zStructuredContents;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RemainderListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.remainder_list, parent, false);

        return new RemainderListViewHolder(itemView);
    }

    public class RemainderListViewHolder extends RecyclerView.ViewHolder {

        private CustomTextView fromToAirportCode, departureTime, remainderTime;

        public RemainderListViewHolder(View itemView) {
            super(itemView);

            fromToAirportCode = itemView.findViewById(R.id.tv_from_to_airport_code);
            departureTime = itemView.findViewById(R.id.tv_departure_time);
            remainderTime = itemView.findViewById(R.id.tv_remainder_time);
        }

        /**
         * Toggles the out-of-date look in both directions, so a recycled row that was struck
         * through for an earlier item is restored when the new item is current; a null view is
         * ignored.
         */
        private void setTextStyle(CustomTextView view, boolean isOutOfDate) {
            if (view != null){
                if (isOutOfDate) {
                    // OR-ing in the strike-through flag keeps any other paint flags already set on
                    // the view, such as anti-aliasing.
                    view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    view.setAlpha(0.7f);
                } else {
                    // AND with the inverted flag clears only the strike-through bit and leaves the
                    // other paint flags as they were.
                    view.setPaintFlags(view.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                    view.setAlpha(1f);
                }
            }
        }

        private void getNextOccurrence(){
        }

        public void bind(int position, OnItemClickListener onItemClickListener) {
            try {
                ZSmartFlightReservation zSmartFlightReservation;
                // The cast assumes a flight reservation; any other content type, or a missing
                // airport, throws and is swallowed by the catch below, which clears the row's
                // text and click listener.
                zSmartFlightReservation = (ZSmartFlightReservation) zStructuredContentList.get(position).getStructureObject(mContext);
                String fromToAirportCodeText = zSmartFlightReservation.getReservationFor().getDepartureAirport().getIataCode() + "-" + zSmartFlightReservation.getReservationFor().getArrivalAirport().getIataCode();
                // Departure time is cleared when absent, so a recycled row does not keep a
                // previous item's time.
                if (!TextUtils.isEmpty(zSmartFlightReservation.getReservationFor().getDepartureTime())) {
                    departureTime.setText(DateUtils.getFlightDepAndArrTime(zSmartFlightReservation.getReservationFor().getDepartureTime()));
                } else {
                    departureTime.setText("");
                }

                // Only the first reminder in the item's list is shown, even if several are
                // attached.
                List<ZReminder> reminders = zStructuredContentList.get(position).getReminders();
                if (reminders != null && reminders.size() > 0) {
                    remainderTime.setText(ZReminderUtils.INSTANCE.getReminderDisplayDate(reminders.get(0).getReminder_time()));
                    // A status of exactly 100 is what switches the reminder text to the
                    // struck-through, 0.7-alpha style.
                    setTextStyle(remainderTime, reminders.get(0).getStatus() == 100);
                    // The colour is chosen by comparing against the current time at bind time, so
                    // a reminder that passes while on screen keeps the active colour until the row
                    // is rebound.
                    if (reminders.get(0).getReminder_time().before(new Date())) {
                        remainderTime.setTextColor(mContext.getResources().getColor(R.color.flight_reminder_expired_color));
                    } else {
                        remainderTime.setTextColor(mContext.getResources().getColor(R.color.flight_reminder_active_color));

                    }
                } else {
                    remainderTime.setText("");
                }
                fromToAirportCode.setText(fromToAirportCodeText);

                // The lambda captures the position given to bind, so the listener receives the
                // index that was current when this row was last bound.
                itemView.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onReminderListItemClick(position);
                    }
                });
            } catch (Exception e) {
                // Every text field and the click listener are reset, so a failed row shows nothing
                // and does not respond to taps.
                e.printStackTrace();
                fromToAirportCode.setText("");
                departureTime.setText("");
                remainderTime.setText("");
                itemView.setOnClickListener(null);
            }

        }
    }
}
