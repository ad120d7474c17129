/*
 * Shows a list of FeedDataObject entries as tweet rows in a RecyclerView, sizing every text and
 * the profile image in proportion to shapeWidth. onCreateViewHolder inflates each row, and
 * TwitterFeedHolder looks up its four child views once. onBindViewHolder then fills those views
 * from the list entry at the bound position.
 */
package com.zoho.shapes.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zoho.notebook.R

class TwitterFeedAdapter(private val feedDataList: ArrayList<FeedDataObject>,val shapeWidth: Float ) :
    RecyclerView.Adapter<TwitterFeedAdapter.TwitterFeedHolder>() {


    override fun getItemCount(): Int {
        return feedDataList.size
    }

    override fun onBindViewHolder(holder: TwitterFeedHolder, position: Int) {



        holder.userName!!.run {
            text = feedDataList[position].userName
            // Text sizes scale with the shape. With shapeWidth 700, the name gets 700/60 ≈ 11.7,
            // the tweet 10 and the time 8.75, in the sp units that TextView.setTextSize uses.
            textSize = (shapeWidth/60f)

        }

        holder.tweet!!.run {
            text = feedDataList[position].tweet
            textSize = (shapeWidth/70f)
        }

        holder.time!!.run {
            text = feedDataList[position].time
            textSize = (shapeWidth/80f)
        }

        holder.userImage!!.run{
            // The avatar is a square one tenth of shapeWidth wide, truncated to Int, so a width of
            // 700 gives 70 px. Glide then loads the image URL into it.
            layoutParams.width = (shapeWidth/10F).toInt()
            layoutParams.height = (shapeWidth/10F).toInt()

            Glide.with(holder.itemView.context).load(feedDataList[position].dpUrl).into(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TwitterFeedHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.twitter_feed_view_holder, parent, false)

        return TwitterFeedHolder(view)
    }


    class TwitterFeedHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal val userImage:ImageView?
        internal val userName:TextView?
        internal val tweet:TextView?
        internal val time:TextView?

         init {
             userImage = itemView.findViewById(R.id.user_image)
             userName = itemView.findViewById(R.id.user_name)
             tweet = itemView.findViewById(R.id.tweet)
             time = itemView.findViewById(com.zoho.scanner.R.id.time)

        }
    }

}
