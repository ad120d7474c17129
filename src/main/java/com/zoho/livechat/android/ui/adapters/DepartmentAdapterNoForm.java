/*
 * Supplies department rows to an AdapterView through BaseAdapter, each row showing a status dot
 * and the department's name. The list is fixed when the adapter is constructed. Every getView call
 * inflates a new row instead of reusing the view it is given. The dot has two states only,
 * available when the department is online and unavailable otherwise, and engaged status is not
 * considered here.
 */
package com.zoho.livechat.android.ui.adapters;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

import java.util.List;

public class DepartmentAdapterNoForm extends BaseAdapter {

    private Activity activity;
    private List<Channel.Department> deptlist;

    public DepartmentAdapterNoForm(Activity activity, List<Channel.Department> deptlist) {
        this.deptlist = deptlist;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null, since its size is read directly.
        return deptlist.size();
    }

    @Override
    public Object getItem(int position) {
        return deptlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change if the list order changes.
        return position;
    }

    private static int dpToPx(int dp) {
        // Uses the system display density and truncates the result; at density 2.75, 24dp gives
        // 66px and 10dp gives 27px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public View getView(int position, View converView, ViewGroup p) {
        ImageView statusView;
        TextView nameView;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // The row is inflated with no parent, so any converView passed in is never reused.
        converView = inflater.inflate(R.layout.siq_dialog_layout, null);
        statusView = converView.findViewById(R.id.siq_dept_status);
        nameView = converView.findViewById(R.id.siq_category_title);
        nameView.setTypeface(DeviceConfig.getRegularFont());

        Channel.Department dept = deptlist.get(position);

        Bitmap bitmap = Bitmap.createBitmap((dpToPx(24)), (dpToPx(24)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.FILL);

        // A null department or an unset online flag falls through to the unavailable colour.
        if (dept != null && dept.isOnline() != null && dept.isOnline() == Boolean.TRUE) {
            paint.setColor(ResourceUtil.getColorAttribute(statusView.getContext(), R.attr.siq_chat_department_suggestion_available_statusviewcolor));
        } else {
            paint.setColor(ResourceUtil.getColorAttribute(statusView.getContext(), R.attr.siq_chat_department_suggestion_unavailable_statusviewcolor));
        }

        // The circle is centred in the 24dp bitmap with a 10dp radius, leaving a 2dp margin on
        // each side.
        canvas.drawCircle((dpToPx(12)), (dpToPx(12)), (dpToPx(10)), paint);
        statusView.setImageBitmap(bitmap);
        // A null department still gets the unavailable dot, but its name is left as the layout's
        // default text.
        if (dept != null) {
            String name = LiveChatUtil.unescapeHtml(dept.getName());
            // If unescaping yields null, the raw name is shown instead.
            if (name != null) {
                nameView.setText(name);
            } else {
                nameView.setText(dept.getName());
            }
        }
        return converView;
    }
}
