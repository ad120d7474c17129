/*
 * Fetches tweets for an embedded Twitter shape and turns the reply into FeedDataObject rows for a
 * renderer. The init block starts the request at construction time, choosing live or marked feeds
 * by the TwitterData type and passing the presenter itself as the callback; no request is made for
 * any other type. When ShapeNetworkRequestApi answers, onResponse pulls the status array out of
 * the reply and maps each status through the get helpers. It then hands the finished list to
 * ITalkToTwitterRenderer.loadFeeds.
 */
package com.zoho.shapes.view

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zoho.shapes.NonVisualPropsProtos.NonVisualProps
import com.zoho.shapes.ShapeNetworkRequestApi

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class TwitterFeedPresenter(
    twitter: NonVisualProps.EmbedFile.TwitterData,
    private val shapeNetworkRequestApi: ShapeNetworkRequestApi,
    private val iTalkToTwitterRenderer: ITalkToTwitterRenderer
) : TwitterRequestCallback {

    init {
        if (twitter.type == NonVisualProps.EmbedFile.TwitterData.TwitterType.LIVE) {
            fetchLiveFeeds(twitter)
        } else if (twitter.type == NonVisualProps.EmbedFile.TwitterData.TwitterType.MARKED) {
            fetchMarkedFeeds(twitter)
        }
    }


    /**
     * Joins the marked tweet ids with "__" and adds no trailing separator, so ids a, b and c
     * become "a__b__c". An empty id list sends an empty string.
     */
    private fun fetchMarkedFeeds(twitterData: NonVisualProps.EmbedFile.TwitterData) {
        var userId = twitterData.userId
        var idList = twitterData.idsList
        val keys = StringBuilder()
        for (i in 0 until  idList.size){
            keys.append(idList[i])
            if (!(i == (idList.size - 1))){
                keys.append("__")
            }
        }
        shapeNetworkRequestApi.requestMarkedFeeds(userId,keys.toString(),this)
    }

    private fun fetchLiveFeeds(twitterData: NonVisualProps.EmbedFile.TwitterData) {
        var userId = twitterData.userId
        // Only the first key is used, and every space in it becomes "+", so "red shoes" is sent as
        // "red+shoes".
        val keys = twitterData.getKeys(0).replace(" ".toRegex(), "+")
        shapeNetworkRequestApi.requestLiveFeeds(userId,keys,this)
    }

    /**
     * Missing fields fall back to placeholders. The tweet, time and image URL default to a single
     * space, and the user name defaults to an empty string.
     */
    private fun getTweet(status: JsonObject): String {
        var tweet = " "
        if (status.has("full_text")) {
            tweet = status.get("full_text").asString
        }
        return tweet
    }

    private fun getDpUrl(status: JsonObject): String {
        var dpUrl = " "
        if (status.has("user")) {
            val user: JsonObject = status.getAsJsonObject("user")
            if (user.has("profile_image_url_https")) {
                dpUrl = user.get("profile_image_url_https").asString
            }
        }
        return dpUrl
    }

    private fun getUserName(status: JsonObject): String {
        var userName = ""
        if (status.has("user")) {
            val user: JsonObject = status.getAsJsonObject("user")
            if (user.has("name")) {
                userName = user.get("name").asString
            }
        }
        return userName
    }

    private fun getTweetTime(status: JsonObject): String {
        var time = " "
        if (status.has("created_at")) {
            val postTime = status.get("created_at").asString
            var sdf = SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
            // A created_at value that does not match the pattern makes parse throw ParseException,
            // which leaves onResponse through its @Throws declaration.
            val strDate: Date = sdf.parse(postTime);
            val dateDiff = System.currentTimeMillis() - strDate.time
            val diffDays = dateDiff / (24 * 60 * 60 * 1000)
            val diffHours = dateDiff / (60 * 60 * 1000) % 24
            val diffMinutes = dateDiff / (60 * 1000) % 60
            val diffSeconds = dateDiff / 1000 % 60
            // Only the largest nonzero unit is shown. For example, 90 minutes is 5,400,000 ms,
            // which gives 0 days and 1 hour, so the result is "1h". Under one second every part is
            // zero and "0s" stays.
            time = "0s"
            if (diffDays != 0L) {
                time = "$diffDays" + "d"
            } else if(diffHours != 0L){
                time = "$diffHours" + "h"
            }else if(diffMinutes != 0L){
                time = "$diffMinutes" + "m"
            }else if(diffSeconds != 0L){
                time = "$diffSeconds" + "s"
            }

        }
        return time
    }

    /**
     * Accepts "data" either as an object holding a "statuses" array or, when parsing it as an
     * object throws, as a bare array. Returns null when there is no "data" or the object has no
     * "statuses".
     */
    private fun getStatus(tweets: JsonObject): JsonArray? {
        var status: JsonArray? = null
        if (tweets.has("data")) {
            try {
                val tweetsData = JsonParser.parseString(tweets.get("data").toString()).asJsonObject
                if (tweetsData.has("statuses")) status = tweetsData.getAsJsonArray("statuses")
            } catch (ex: Exception) {
                status = JsonParser.parseString(tweets.get("data").toString()).asJsonArray
            }
        }
        return status
    }


    private fun renderView(feedDataList: ArrayList<FeedDataObject>) {
        iTalkToTwitterRenderer.loadFeeds(feedDataList)
    }

    @Throws(ParseException::class, JSONException::class)
    override fun onResponse(jsonObject: JSONObject) {
        val feedDataList = ArrayList<FeedDataObject>()
        val tweets = JsonParser.parseString(jsonObject.get("tweets").toString()).asJsonObject
        val status = getStatus(tweets)!!
        for (element in status) {
            feedDataList.add(
                FeedDataObject(
                    getUserName(element.asJsonObject),
                    getTweet(element.asJsonObject),
                    getTweetTime(element.asJsonObject),
                    getDpUrl(element.asJsonObject)
                )
            )
        }
        renderView(feedDataList)

    }
}
