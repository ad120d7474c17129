/*
 * Lists departments with a coloured status dot and their name, and passes taps to a registered
 * listener while showing a progress spinner on the tapped row. The dot is drawn into a new 24dp
 * bitmap on each bind. Engaged takes priority over online, and a department with neither flag set
 * uses the unavailable colour. Data arrives through updateData, which swaps the list and rebinds
 * all rows; until then getItemCount is 0.
 */
package com.zoho.livechat.android.ui.adapters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.salesiqembed.ZohoSalesIQ;

import java.util.List;

public class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.DepartmentViewHolder> {

    /**
     * Null until updateData is first called; getItemCount treats null as an empty list.
     */
    private List<Channel.Department> departments;
    private onItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        if(departments==null){ return 0;}
        return departments.size();
    }

    public interface onItemClickListener {
        void onClick(Channel.Department dept);
    }

    public void setItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void updateData(List<Channel.Department> departments) {
        this.departments = departments;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DepartmentViewHolder viewHolder, int position) {
        Channel.Department dept = departments.get(position);
        // The bitmap is 24dp square and the circle below is centred at 12dp with a 10dp radius,
        // leaving a 2dp margin; at density 2 that is a 48px bitmap with a 20px radius centred at
        // 24px.
        Bitmap bitmap = Bitmap.createBitmap((DeviceConfig.dpToPx(24)), (DeviceConfig.dpToPx(24)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.FILL);

        if(dept != null) {
            // Engaged is checked first, so a department that is both engaged and online shows the
            // engaged colour.
            if (dept.isEngaged() != null && dept.isEngaged() == Boolean.TRUE) {
                paint.setColor(ResourceUtil.getColorAttribute(viewHolder.statusView.getContext(), R.attr.siq_chat_department_suggestion_engaged_status_dot_color));
            } else if(dept.isOnline() != null && dept.isOnline() == Boolean.TRUE) {
                paint.setColor(ResourceUtil.getColorAttribute(viewHolder.statusView.getContext(), R.attr.siq_chat_department_suggestion_available_statusviewcolor));
            } else {
                paint.setColor(ResourceUtil.getColorAttribute(viewHolder.statusView.getContext(), R.attr.siq_chat_department_suggestion_unavailable_statusviewcolor));
            }
        } else {
            paint.setColor(ResourceUtil.getColorAttribute(viewHolder.statusView.getContext(), R.attr.siq_chat_department_suggestion_unavailable_statusviewcolor));
        }
        canvas.drawCircle((DeviceConfig.dpToPx(12)), (DeviceConfig.dpToPx(12)), (DeviceConfig.dpToPx(10)), paint);
        viewHolder.statusView.setImageBitmap(bitmap);
        // If unescaping yields null, the raw name is shown instead.
        String name = LiveChatUtil.unescapeHtml(dept.getName());
        if (name != null) {
            viewHolder.nameView.setText(name);
        } else {
            viewHolder.nameView.setText(dept.getName());
        }
        // Hidden on every bind, so a recycled row does not keep the spinner from an earlier tap.
        viewHolder.circularProgressIndicator.setVisibility(View.GONE);
        // The spinner appears only when a listener is set, and it stays visible until the row is
        // bound again, for example through updateData.
        viewHolder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                viewHolder.circularProgressIndicator.setVisibility(View.VISIBLE);
                itemClickListener.onClick(dept);
            }
        });


    }

    @NonNull
    @Override
    public DepartmentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.siq_dialog_layout, viewGroup, false);
        return new DepartmentViewHolder(itemView);
    }

    public class DepartmentViewHolder extends RecyclerView.ViewHolder {

        ImageView statusView;
        TextView nameView;
        CircularProgressIndicator circularProgressIndicator;


        public DepartmentViewHolder(View itemView) {
            super(itemView);
            statusView = itemView.findViewById(R.id.siq_dept_status);
            nameView = itemView.findViewById(R.id.siq_category_title);
            circularProgressIndicator = itemView.findViewById(R.id.siq_form_loading_progress);
            // The accent colour comes from a context wrapped with the SalesIQ style for the
            // current theme mode, so the spinner follows that theme.
            circularProgressIndicator.setIndicatorColor(ResourceUtil.fetchAccentColor(new ContextThemeWrapper(itemView.getContext(), ZohoSalesIQ.getStyleForCurrentThemeMode())));
        }

    }

}
