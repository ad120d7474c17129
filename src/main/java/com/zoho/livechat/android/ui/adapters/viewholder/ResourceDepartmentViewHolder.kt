/*
 * Shows one department row in a knowledge-base resource list. The constructor applies a ripple
 * background taken from a theme attribute and a medium font once for the row's lifetime. Each bind
 * call chooses a light or dark icon by theme name, shows the department name, and hands the bound
 * department to the optional callback when the row is tapped.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.setRippleDrawable

class ResourceDepartmentViewHolder(
    itemView: View,
    private val onItemClicked: ((SalesIQResource) -> Unit)?
) :
    RecyclerView.ViewHolder(itemView) {
    private val departmentParent: ConstraintLayout =
        itemView.findViewById(R.id.siq_article_department_parent)
    private val nameView: MobilistenTextView = itemView.findViewById(R.id.siq_department_title)
    private val iconView: ImageView = itemView.findViewById(R.id.siq_department_icon)

    private val context: Context
        get() = itemView.context

    init {
        departmentParent.setRippleDrawable(
            ResourceUtil.getColorAttribute(
                context,
                R.attr.siq_article_department_list_item_background_color
            )
        )
        nameView.typeface = DeviceConfig.getMediumFont()
    }

    fun bind(department: SalesIQResource.Department) {
        // The theme name is compared case-insensitively, so any spelling of "dark" selects the
        // dark icon and every other value selects the light one.
        if ("DARK".equals(ResourceUtil.getThemeName(context), ignoreCase = true)) {
            iconView.setImageResource(R.drawable.ic_salesiq_departments_dark)
        } else {
            iconView.setImageResource(R.drawable.ic_salesiq_departments)
        }
        nameView.text = department.name
        // The listener is replaced on each bind, so a recycled row reports the department it was
        // most recently bound to.
        itemView.setOnClickListener {
            onItemClicked?.invoke(department)
        }
    }
}
