/*
 * Fills a premium-plan sheet with one row per APISupportedPlanFeature, plus a trailing footer row
 * for accounts that are not guests. getItemCount and getItemViewType both call isGuestAccount to
 * decide whether that extra row exists. getItemViewType also marks rows whose feature ids include
 * featureId, or that have no feature ids, so that they get their own layout. onCreateViewHolder
 * maps the three view types to layouts and holders, and onBindViewHolder fills the titles,
 * descriptions, theme colours and a banner loaded through Glide. The init block reads the stored
 * guest paid plan once to set skipGuestFlow.
 */
package com.zoho.notebook.adapters

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.editor.isGuestAccount
import com.zoho.notebook.glide.Headers
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.zusermodel.PaidPlan
import com.zoho.notebook.paid_framework.model.APISupportedPlanFeature
import com.zoho.notebook.utils.ThemeUtils

class PremiumFeatureTemplateAdapter(private val mContext: Context,
                                    private val featureTemplates: Array<APISupportedPlanFeature>,
                                    private val featureId : String?,
                                    private val action : String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The init block only ever sets this to true, and does so when a stored guest plan has a plan
     * id containing the pro product id.
     */
    var skipGuestFlow : Boolean = false

    init {
        var paidPlan: PaidPlan? = null
        // The preference holds the plan as JSON, and an empty value leaves paidPlan null and
        // skipGuestFlow false.
        if(!TextUtils.isEmpty(NoteBookApplication.getInstance().userPreferences.guestProPaidPlan)) {
            paidPlan = Gson().fromJson(NoteBookApplication.getInstance().userPreferences.guestProPaidPlan, PaidPlan::class.java)
        }
        // notebook_plan_id is asserted non-null here, so a stored plan that lacks that field
        // throws.
        if(paidPlan != null && paidPlan.notebook_plan_id!!.contains("com.zoho.notebook.pro")) {
            skipGuestFlow = true
        }
    }

    // 0: regular feature, 1: feature matching featureId (or without feature ids), 2: footer
    override fun getItemViewType(position: Int): Int {
        // The footer check comes first. For a non-guest with 5 features, itemCount is 6, so
        // position 5 is type 2 and featureTemplates, which has no index 5, is never read.
        return if(position == itemCount - 1 && !isGuestAccount()){
            2
        }else if(!featureId.isNullOrEmpty() && (featureTemplates[position].feature_ids == null || featureTemplates[position].feature_ids!!.contains(featureId))){
            1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            0 -> {
                val v = inflater.inflate(R.layout.premium_feature_template, parent, false)
                viewHolder = ViewHolder(v)
            }
            1 -> {
                val v = inflater.inflate(R.layout.premium_feature_template_individual_plan, parent, false)
                viewHolder = ViewHolder1(v)
            }
            2 -> {
                val v = inflater.inflate(R.layout.premium_feature_template_footer, parent, false)
                viewHolder = ViewHolder2(v)
            }
        }
        // getItemViewType returns only 0, 1 or 2, so the non-null assertion holds for every view
        // type this adapter produces.
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder.itemViewType){
            0 -> {
                // A null or empty supported_platforms list is treated as available on Android, so
                // no asterisk is added.
                val feature_template = featureTemplates[position]
                // Features not available on Android are marked with an asterisk
                if(!feature_template.supported_platforms.isNullOrEmpty() && !feature_template.supported_platforms!!.contains("android")) {
                    (holder as ViewHolder).featureTitle?.text = Html.fromHtml(feature_template.title + " <sup>*</sup>")
                } else {
                    (holder as ViewHolder).featureTitle?.text  = feature_template.title
                }
                // For the note-card widget feature, the description comes from a string resource
                // instead of the server text. Its id is found from the first feature id with
                // "_desc" appended, whichever entry matched the widget id.
                if (feature_template.feature_ids != null && feature_template.feature_ids!!.contains("com.zoho.notebook.notecard.widget")) {
                    (holder as ViewHolder).featureDesc?.text = mContext.resources.getString(CommonUtils.getStringResourceId(feature_template.feature_ids!![0] + "_desc"))
                } else {
                    (holder as ViewHolder).featureDesc?.text = feature_template.description
                }

                // Both branches set colours on every bind, so a recycled holder never keeps the
                // colours of the other theme.
                if (ThemeUtils.isDarkMode()) {
                    (holder as ViewHolder).featureDesc?.setTextColor(mContext.resources.getColor(R.color.pastDayColorDark))
                    (holder as ViewHolder).container?.setBackgroundColor(mContext.resources.getColor(R.color.paid_sheet_bg_dark))
                } else {
                    (holder as ViewHolder).featureDesc?.setTextColor(mContext.resources.getColor(R.color.pastDayColor))
                    (holder as ViewHolder).container?.setBackgroundColor(mContext.resources.getColor(R.color.white))
                }

                // The banner URL goes through Headers.getURLWithHeaders before Glide loads it, and
                // centerInside scales the image to fit the view without cropping.
                val options = RequestOptions()
                options.centerInside()
                val featureBannerUrl = feature_template.feature_banner_url
                Glide.with(mContext).load(Headers.getURLWithHeaders(featureBannerUrl, mContext)).apply(options)
                        .into((holder as ViewHolder).featureImageView!!)
            }
            1 -> {
                // Type 1 rows take the title and description as given, with no platform asterisk
                // and no widget description lookup. They then apply the same theme colours and
                // banner load as type 0.
                val item = featureTemplates[position]
                (holder as ViewHolder1).featureTitle?.text = item.title
                (holder as ViewHolder1).featureDesc?.text = item.description
                if(ThemeUtils.isDarkMode()) {
                    (holder as ViewHolder1).featureDesc?.setTextColor(mContext.resources.getColor(R.color.pastDayColorDark))
                    (holder as ViewHolder1).container?.setBackgroundColor(mContext.resources.getColor(R.color.paid_sheet_bg_dark))
                } else {
                    (holder as ViewHolder1).featureDesc?.setTextColor(mContext.resources.getColor(R.color.pastDayColor))
                    (holder as ViewHolder1).container?.setBackgroundColor(mContext.resources.getColor(R.color.white))
                }
                val options = RequestOptions()
                options.centerInside()
                val featureBannerUrl = item.feature_banner_url
                Glide.with(mContext).load(Headers.getURLWithHeaders(featureBannerUrl, mContext)).apply(options)
                        .into((holder as ViewHolder1).featureImageView!!)
            }
            // The footer row's content comes wholly from its layout, and nothing is bound per
            // position.
            2 -> {

            }
        }

    }

    // The footer row is only added for non-guest accounts
    override fun getItemCount(): Int {
        // isGuestAccount is read on every call, so if its answer changes the adapter has to be
        // notified. Otherwise this count and the footer check in getItemViewType disagree with the
        // rows already laid out.
        if(isGuestAccount()) {
            return featureTemplates.size
        }
        return featureTemplates.size + 1
    }

    /**
     * Holder for type 0 rows. Each view is looked up once in init and stays null if the layout
     * lacks that id, which the safe calls in onBindViewHolder allow, except featureImageView,
     * which is asserted non-null there.
     */
    class ViewHolder( itemView: View) : RecyclerView.ViewHolder(itemView) {
        var container: ConstraintLayout? = null
        var featureImageView: ImageView? = null
        var featureTitle: CustomTextView? = null
        var featureDesc: CustomTextView? = null

        init {
            container = itemView.findViewById(R.id.container)
            featureImageView = itemView.findViewById(R.id.featureImage)
            featureTitle = itemView.findViewById(R.id.featureTitle)
            featureDesc = itemView.findViewById(R.id.featureDesc)
        }

    }

    /**
     * Does the same lookups as ViewHolder, but against the individual-plan layout.
     */
    class ViewHolder1 (itemView: View) : RecyclerView.ViewHolder(itemView) {
        var container: ConstraintLayout? = null
        var featureImageView: ImageView? = null
        var featureTitle: CustomTextView? = null
        var featureDesc: CustomTextView? = null

        init {
            container = itemView.findViewById(R.id.container)
            featureImageView = itemView.findViewById(R.id.featureImage)
            featureTitle = itemView.findViewById(R.id.featureTitle)
            featureDesc = itemView.findViewById(R.id.featureDesc)
        }
    }

    /**
     * Footer holder whose featureTitle keeps whatever text the footer layout gives it, since
     * onBindViewHolder writes nothing for type 2.
     */
    class ViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var featureTitle: CustomTextView? = null

        init {
            featureTitle = itemView.findViewById(R.id.featureTitle)
        }
    }
}
