/*
 * Shows a note's saved versions as a vertical timeline in a RecyclerView, one row per APIVersion.
 * The owner fills the list with setApiVersions and sets the row background with setColor; both
 * rebind every row. Binding first picks black or white foreground colours from the background
 * brightness. It then fills in the date, the dot, the version name and the author, and parses the
 * version's notes JSON into a VersionNote to show the device. Dummy versions become an upgrade
 * prompt. A tap stores the row position in selectedList and passes the version to the
 * VersionAdapterListener.
 */
package com.zoho.notebook.versions

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.zusermodel.APIVersion
import com.zoho.notebook.nb_data.zusermodel.VersionNote
import java.net.URLDecoder

/**
 * isSharedNote decides whether each row shows who wrote the version; the listener receives every
 * row tap.
 */
class VersionsListAdapter(private val mActivity: Activity, private val isSharedNote: Boolean, private val versionAdapterListener: VersionAdapterListener) : RecyclerView.Adapter<VersionsListAdapter.VersionViewHolder>() {

    /**
     * Backing list for the rows; it only grows, through setApiVersions.
     */
    private val apiVersions = arrayListOf<APIVersion>()
    /**
     * Background colour for every row; it stays -1 until setColor is called, and applyColor and
     * onBindViewHolder read it on each bind.
     */
    private var color : Int = -1

    /** Position of the version row last tapped; 0 (the latest version) until a row is tapped. */
    var selectedList: Int = 0

    override fun getItemCount(): Int {
            return apiVersions.size
    }

    /**
     * Appends rather than replaces, so calling this twice with the same list shows each version
     * twice.
     */
    fun setApiVersions(list : List<APIVersion>) {
        apiVersions.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Rebinds everything because each row's background and foreground colours come from this value
     * in applyColor.
     */
    fun setColor(c : Int) {
        color = c
        notifyDataSetChanged()
    }

    /**
     * On a bright background, text, timeline and icons turn black and the upgrade button turns
     * black with a white label; on a dark background the scheme is reversed. icn_edit, icn_device
     * and the upgrade button's background are dereferenced with !!, so the row layout must supply
     * them.
     */
    fun applyColor(holder: VersionViewHolder) {
        holder.layout?.setBackgroundColor(color)
        if (ColorUtil.isBrightColor(color)) {
            holder.versionName?.setTextColor(Color.BLACK)
            holder.writtenBy?.setTextColor(Color.BLACK)
            holder.deviceName?.setTextColor(Color.BLACK)
            holder.topTimeLine?.setBackgroundColor(Color.BLACK)
            holder.bottomTimeLine?.setBackgroundColor(Color.BLACK)
            holder.versionDate?.setTextColor(mActivity.resources.getColor(R.color.text_alpha_black))
            holder.versionTime?.setTextColor(mActivity.resources.getColor(R.color.text_alpha_black))
            holder.arrow?.setColorFilter(ContextCompat.getColor(mActivity, R.color.text_alpha_black), PorterDuff.Mode.MULTIPLY)
            holder.icn_edit!!.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.text_alpha_black))
            holder.icn_device!!.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.text_alpha_black))
            holder.exclamationIcon?.setImageResource(R.drawable.icn_exclamation)
            holder.versionDotViewPremium?.setBackgroundResource(R.drawable.circle_filled_black)
            // The button's existing background drawable is tinted and set back, so its shape is
            // kept and only its colour changes.
            var backgroundDrawable = holder.upgradeBtn?.background
            backgroundDrawable!!.setTint(ContextCompat.getColor(mActivity, R.color.black))
            holder.upgradeBtn?.background = backgroundDrawable
            holder.upgradeLabel?.setTextColor(Color.WHITE)
        } else {
            holder.versionName?.setTextColor(Color.WHITE)
            holder.writtenBy?.setTextColor(Color.WHITE)
            holder.deviceName?.setTextColor(Color.WHITE)
            holder.topTimeLine?.setBackgroundColor(Color.WHITE)
            holder.bottomTimeLine?.setBackgroundColor(Color.WHITE)
            holder.versionDate?.setTextColor(mActivity.resources.getColor(R.color.text_alpha_white))
            holder.versionTime?.setTextColor(mActivity.resources.getColor(R.color.text_alpha_white))
            holder.arrow?.setColorFilter(ContextCompat.getColor(mActivity, R.color.text_alpha_white), PorterDuff.Mode.MULTIPLY)
            holder.icn_edit!!.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.text_alpha_white))
            holder.icn_device!!.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.text_alpha_white))
            holder.exclamationIcon?.setImageResource(R.drawable.icn_exclamation_black)
            holder.versionDotViewPremium?.setBackgroundResource(R.drawable.circle_filled_white)
            var backgroundDrawable = holder.upgradeBtn?.background
            backgroundDrawable!!.setTint(ContextCompat.getColor(mActivity, R.color.white))
            holder.upgradeBtn?.background = backgroundDrawable
            holder.upgradeLabel?.setTextColor(Color.BLACK)
        }
    }

    /**
     * Holders are recycled, so each branch below sets the visibility of the views it uses rather
     * than relying on the layout's defaults.
     */
    override fun onBindViewHolder(holder: VersionViewHolder, position: Int) {
        applyColor(holder)
        val version = apiVersions[position]
        // The listener captures the position at bind time, and selectedList records that same
        // value before the callback runs.
        holder.layout?.setOnClickListener({
            selectedList = position
            versionAdapterListener.onClick(version, position)
        })
        // Dummy versions are placeholders, so no creation date or time is formatted for them.
        if (!version.dummy) {
            holder.versionDate?.text = DateUtils.getModifiedDateForNotebook(version.createdDate)
            holder.versionTime?.text = DateUtils.getReminderTime(version.createdDate, false)
        }
        // The first row, the latest version, gets the outer-ring dot and later rows a plain dot,
        // each in a dark or white variant to match the background.
        if (position == 0) {
            if (ColorUtil.isBrightColor(color)) {
                holder.versionDotView?.setImageDrawable(mActivity.resources.getDrawable(R.drawable.version_dot_outer, mActivity.theme))
            } else {
                holder.versionDotView?.setImageDrawable(mActivity.resources.getDrawable(R.drawable.version_dot_outer_white, mActivity.theme))
            }
        } else {
            if (ColorUtil.isBrightColor(color)) {
                holder.versionDotView?.setImageDrawable(mActivity.resources.getDrawable(R.drawable.version_dot, mActivity.theme))
            } else {
                holder.versionDotView?.setImageDrawable(mActivity.resources.getDrawable(R.drawable.version_dot_white, mActivity.theme))
            }
        }
        holder.versionName?.text = mActivity.resources.getString(R.string.version_name, version.getVersion())
        // For shared notes, a null created_by is shown as "you"; otherwise display_name is used,
        // and full_name replaces it when display_name is null or empty.
        if (isSharedNote) {
            holder.writtenBy?.visibility = View.VISIBLE
            if (version.created_by == null) {
                holder.writtenBy?.text = mActivity.resources.getString(R.string.you)
            } else {
                holder.writtenBy?.text = version.created_by.display_name
                if (version.created_by.display_name.isNullOrEmpty()) {
                    holder.writtenBy?.text = version.created_by.full_name
                }
            }
        } else {
            holder.writtenBy?.visibility = View.GONE
        }
        // version.notes holds JSON; a parse failure is logged and leaves versionNote null, which
        // sends the row down the branch without device info.
        var versionNote : VersionNote? = null
        try {
            val gson = Gson()
            versionNote = gson.fromJson<VersionNote>(version.notes, VersionNote::class.java)
        } catch (e : Exception) {
            Log.logException(e)
        }

        if (versionNote != null) {
            // The device name is stored URL-encoded, so for example "My%20Phone" decodes to "My
            // Phone"; a '+' also becomes a space.
            holder.deviceName?.text = URLDecoder.decode(versionNote.deviceName, "utf-8")
            // Only these device types set an icon; DESKTOP and WEB share the laptop icon.
            when (versionNote.deviceType) {
                "DESKTOP", "WEB" -> {
                    holder.icn_device?.setImageResource(R.drawable.ic_icn_versions_device_laptop)
                }
                "TABLET" -> {
                    holder.icn_device?.setImageResource(R.drawable.ic_icn_versions_device_tablet)
                }
                "PHONE" -> {
                    holder.icn_device?.setImageResource(R.drawable.ic_icn_versions_device_phone)
                }
            }
            // A version with device info shows the arrow, device icon, device name and version
            // name, and hides the upgrade prompt.
            holder.arrow?.visibility = View.VISIBLE
            holder.upgradeBtn?.visibility = View.INVISIBLE
            holder.versionDotViewPremium?.visibility = View.GONE
            holder.deviceName?.visibility = View.VISIBLE
            holder.icn_device?.visibility = View.VISIBLE
            holder.versionName?.visibility = View.VISIBLE
        } else {
            holder.icn_device?.visibility = View.INVISIBLE
            // A dummy row becomes the premium prompt: the version name and arrow are hidden, the
            // upgrade button is shown, and the device name field carries the buy-premium text.
            if (version.dummy) {
                holder.versionDotViewPremium?.visibility = View.VISIBLE
                holder.icn_device?.visibility = View.GONE
                holder.arrow?.visibility = View.GONE
                holder.upgradeBtn?.visibility = View.VISIBLE
                holder.versionName?.visibility = View.GONE
                holder.deviceName?.text = mActivity.resources.getString(R.string.buy_premium_version, "100")
                // The cast requires deviceName to sit directly in a ConstraintLayout; the 20dp
                // start margin is converted to pixels for this screen.
                val layoutParams = holder.deviceName?.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginStart = DisplayUtils.dpToPx(mActivity, 20)
            } else {
                holder.deviceName?.visibility = View.INVISIBLE
                holder.versionDotViewPremium?.visibility = View.GONE
                holder.icn_device?.visibility = View.GONE
                holder.arrow?.visibility = View.VISIBLE
                holder.upgradeBtn?.visibility = View.GONE
                holder.versionName?.visibility = View.VISIBLE
            }
        }
        // The last row hides the line below its dot so the timeline ends there; INVISIBLE keeps
        // the row's spacing unchanged.
        if (position == itemCount - 1) {
            holder.bottomTimeLine?.visibility = View.INVISIBLE
        } else {
            holder.bottomTimeLine?.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VersionViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.versions_list_item, parent, false)
        return VersionViewHolder(view)
    }

    interface VersionAdapterListener {
        fun onClick(apiVersion: APIVersion, position :Int)
    }

    /**
     * Looks up each row view once when the holder is created; layout is the row's root view, which
     * onBindViewHolder uses as the click target and background.
     */
    class VersionViewHolder(v : View) : RecyclerView.ViewHolder(v) {
        var layout : View? = v
        var topTimeLine : View? = v.findViewById(R.id.topTimeLine)
        var bottomTimeLine : View? = v.findViewById(R.id.bottomTimeLine)
        var versionDate : CustomTextView? = v.findViewById(R.id.versionDate)
        var versionTime : CustomTextView? = v.findViewById(R.id.versionTime)
        var versionDotView : ImageView? = v.findViewById(R.id.versionDotView)
        var versionDotViewPremium : LinearLayout? = v.findViewById(R.id.versionDotViewPremium)
        var versionName : CustomTextView? = v.findViewById(R.id.versionName)
        var writtenBy : CustomTextView? = v.findViewById(R.id.writtenBy)
        var deviceName : CustomTextView? = v.findViewById(R.id.deviceName)
        var arrow : ImageView? = v.findViewById(R.id.arrow)
        var icn_device : ImageView? = v.findViewById(R.id.icn_device)
        var exclamationIcon : ImageView? = v.findViewById(R.id.exclamationIcon)
        var icn_edit : ImageView? = v.findViewById(R.id.icn_edit)
        var upgradeBtn : LinearLayout? = v.findViewById(R.id.upgradeBtn)
        var upgradeLabel : CustomTextView? = v.findViewById(R.id.upgradeLabel)
    }

}
