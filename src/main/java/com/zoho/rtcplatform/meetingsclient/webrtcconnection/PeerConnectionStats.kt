/*
 * Turns periodic WebRTC statistics reports into compact records and hands them in batches to a
 * callback supplied by the caller. For each connection direction and media kind registered with
 * setStatsGenerator, a StatsGenerator polls the supplied report getter on its own coroutine, runs
 * generateStats on each report and keeps the results keyed by sample time. generateStats filters
 * the report with the isValid predicates, renames the wanted fields to short keys through the
 * builder helpers, and groups them by SSRC next to the selected candidate pair's fields. When a
 * generator reaches its sample threshold, or is cleared or disposed with samples pending, the
 * batch goes to the dispatcher set through setStatsDispatcher. That dispatcher must be set before
 * a generator is created for the generator's own batches to reach it.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.RtcStats
import com.zoho.rtcp_core.connection.RtcStatsReport
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The getter lambdas are called again on every sample, so each sample uses the caller's layout and
 * stream maps as they are at that moment. interval is the pause in milliseconds passed to delay
 * between samples, and threshold is the number of stored samples that makes up one batch.
 */
class PeerConnectionStats(
    private val callId: String,
    private val userId: String,
    private val interval: Long,
    private val threshold: Int,
    private val getCurrentLayout: () -> Layout,
    private val getAudioStreamIdSSRCMap: () -> Map<String, String>,
    private val getVideoStreamIdSSRCMap: () -> Map<String, String>,
    private val getStageStreamIdUserIdMap: () -> Map<String, String>,
    private val getGridStreamIdUserIdMap: () -> Map<String, String>,
    private val getTimeMillis: () -> Long,
) {
    /**
     * value is written under "layout" in video downstream records.
     */
    enum class Layout(val value: String) {
        STAGE("stage"),
        GRID("grid")
    }

    /**
     * value forms the second half of a generator key, and dataMode is written under "datamode" in
     * the header of every record that generator sends.
     */
    enum class MediaType(val value: String) {
        AUDIO("audio"),
        VIDEO("video"),
        SCREEN("screen");

        val dataMode: Int
            get() = when (this) {
                AUDIO -> 51
                VIDEO -> 52
                SCREEN -> 53
            }
    }

    /**
     * value forms the first half of a generator key and is written under "connectiontype" in the
     * record header.
     */
    enum class ConnectionType(val value: String) {
        UP_STREAM("upstream"),
        DOWN_STREAM("downstream")
    }

    /**
     * Generators keyed by "<connection>_<media>", for example "upstream_audio" or
     * "downstream_screen", so there is at most one per pair. setStatsGenerator replaces an entry,
     * while clearStatsGenerator and dispose remove entries.
     */
    private val generators = HashMap<String, StatsGenerator>()

    /**
     * Each generator receives the current value when it is created. Reassigning this field later
     * does not change generators that are already running, because they keep their own reference.
     */
    internal var statsDispatcher: (Map<String, Any?>) -> Unit = {}

    /**
     * Builds one sample from one report. Each branch keeps only the stats its isValid rule
     * accepts, then sorts them by stat type. "ssrcstats" maps each SSRC, as text, to its short-key
     * fields, and "connectionstats" holds the selected candidate pair's fields. Audio upstream
     * adds "mediasource", and video downstream adds "layout" and possibly "streamdetails". A
     * report with nothing matching still yields these keys, with empty maps. The returned maps are
     * copies made with toMap, so later changes to the working HashMaps do not reach them.
     */
    private fun generateStats(
        connectionType: ConnectionType,
        mediaType: MediaType,
        layout: Layout,
        streamIdSSRCMap: Map<String, String>,
        stageStreamIdUserIdMap: Map<String, String>,
        gridStreamIdUserIdMap: Map<String, String>,
        rtcStatsReport: RtcStatsReport
    ): Map<String, Any?> {
        when (mediaType) {
            MediaType.AUDIO -> {
                when (connectionType) {
                    ConnectionType.UP_STREAM -> {
                        val upStreamStats: HashMap<String, Any> = hashMapOf()
                        val audioStreamerStats: HashMap<String, HashMap<String, Any?>> = HashMap()
                        val mediaSourceStats: HashMap<String, Any?> = hashMapOf()
                        val connectionStats: HashMap<String, Any?> = hashMapOf()
                        // The selected candidate pair id comes from the report's transport stat.
                        // Only the pair with that id passes the filter, so the connection fields
                        // describe the active pair and not every candidate.
                        rtcStatsReport.stats.filter {
                            isValid(
                                connectionType,
                                mediaType,
                                it.value,
                                getSelectedCandidatePairId(rtcStatsReport)
                            )
                        }.forEach {
                            when (it.value.type) {
                                "media-source" -> {
                                    // Only the audio level is taken from the media source. If
                                    // several audio sources pass the filter, the last one visited
                                    // sets "a_l".
                                    it.value.members["audioLevel"]?.let { mediaSourceStats["a_l"] = it }
                                }

                                "outbound-rtp" -> {
                                    // The outbound and remote-inbound stats for the same SSRC end
                                    // up in one inner map through merge. Both builders key by SSRC
                                    // and use different field names, so neither overwrites the
                                    // other whichever comes first.
                                    merge(
                                        audioStreamerStats,
                                        getAudioUpStreamStats(it.value.members)
                                    )
                                }

                                "remote-inbound-rtp" -> {
                                    merge(
                                        audioStreamerStats,
                                        getRemoteUpStreamStats(it.value.members)
                                    )
                                }

                                "candidate-pair" -> {
                                    // Only the selected pair passes isValid, so this normally
                                    // fills the map once. A second matching pair would overwrite
                                    // keys it shares.
                                    connectionStats.putAll(getConnectionStats(it.value.members))
                                }
                            }
                        }
                        upStreamStats["ssrcstats"] = audioStreamerStats.toMap()
                        upStreamStats["connectionstats"] = connectionStats.toMap()
                        upStreamStats["mediasource"] = mediaSourceStats.toMap()
                        return upStreamStats.toMap()
                    }

                    ConnectionType.DOWN_STREAM -> {
                        val downStreamStats: HashMap<String, Any?> = HashMap()
                        val audioStreamStats: HashMap<String, HashMap<String, Any?>> = HashMap()
                        val connectionStats: HashMap<String, Any?> = hashMapOf()
                        rtcStatsReport.stats.filter {
                            isValid(
                                connectionType,
                                mediaType,
                                it.value,
                                getSelectedCandidatePairId(rtcStatsReport)
                            )
                        }.forEach {
                            when (it.value.type) {
                                "inbound-rtp" -> {
                                    // The ssrc member is turned to text and compared with the
                                    // values of the audio stream-id map. For example, an inbound
                                    // stat with ssrc 4321 is left out when the map holds only
                                    // "1234".
                                    if (streamIdSSRCMap.containsValue(it.value.members["ssrc"].toString())) {
                                        // putAll is used rather than merge because each inbound
                                        // stat is its own SSRC entry. A repeated SSRC replaces the
                                        // earlier entry.
                                        audioStreamStats.putAll(
                                            getAudioDownStreamStats(it.value.members)
                                        )
                                    }
                                }

                                "candidate-pair" -> {
                                    connectionStats.putAll(getConnectionStats(it.value.members))
                                }
                            }
                        }
                        downStreamStats["ssrcstats"] = audioStreamStats.toMap()
                        downStreamStats["connectionstats"] = connectionStats.toMap()
                        return downStreamStats.toMap()
                    }
                }
            }

            MediaType.VIDEO -> {
                when (connectionType) {
                    ConnectionType.UP_STREAM -> {
                        val upStreamStats: HashMap<String, Any?> = hashMapOf()
                        val videoStreamerStats: HashMap<String, HashMap<String, Any?>> = HashMap()
                        val connectionStats: HashMap<String, Any?> = hashMapOf()
                        rtcStatsReport.stats.filter {
                            isValid(
                                connectionType,
                                mediaType,
                                it.value,
                                getSelectedCandidatePairId(rtcStatsReport)
                            )
                        }.forEach {
                            when (it.value.type) {
                                "outbound-rtp" -> {
                                    merge(
                                        videoStreamerStats,
                                        getVideoUpStreamStats(it.value.members)
                                    )
                                }

                                "remote-inbound-rtp" -> {
                                    merge(
                                        videoStreamerStats,
                                        getRemoteUpStreamStats(it.value.members)
                                    )
                                }

                                "candidate-pair" -> {
                                    connectionStats.putAll(getConnectionStats(it.value.members))
                                }
                            }
                        }
                        upStreamStats["ssrcstats"] = videoStreamerStats.toMap()
                        upStreamStats["connectionstats"] = connectionStats.toMap()
                        return upStreamStats.toMap()
                    }

                    ConnectionType.DOWN_STREAM -> {
                        val downStreamStats: HashMap<String, Any?> = HashMap()
                        val videoStreamStats: HashMap<String, HashMap<String, Any?>> = HashMap()
                        val connectionStats: HashMap<String, Any?> = hashMapOf()
                        rtcStatsReport.stats.filter {
                            isValid(
                                connectionType,
                                mediaType,
                                it.value,
                                getSelectedCandidatePairId(rtcStatsReport)
                            )
                        }.forEach {
                            when (it.value.type) {
                                "inbound-rtp" -> {
                                    // Only streams shown in a layout count, unless a layout map is empty
                                    if (streamIdSSRCMap.filter {
                                            // Example: with stage {"s1":"u1"}, grid {"s2":"u2"}
                                            // and stream map {"s1":"100","s2":"200","s3":"300"},
                                            // SSRCs 100 and 200 are kept and 300 is dropped. If
                                            // grid were empty, all three would be kept.
                                            stageStreamIdUserIdMap.isEmpty() || stageStreamIdUserIdMap.containsKey(
                                                it.key
                                            )
                                                    ||
                                                    gridStreamIdUserIdMap.isEmpty() || gridStreamIdUserIdMap.containsKey(
                                                        it.key
                                                    )
                                        }.containsValue(it.value.members["ssrc"].toString())) {
                                        videoStreamStats.putAll(
                                            getVideoDownStreamStats(it.value.members)
                                        )
                                    }
                                }

                                "candidate-pair" -> {
                                    connectionStats.putAll(getConnectionStats(it.value.members))
                                }
                            }
                        }
                        downStreamStats["ssrcstats"] = videoStreamStats.toMap()
                        downStreamStats["connectionstats"] = connectionStats.toMap()
                        // The layout passed in, read at sampling time, decides which user map is
                        // attached. An empty map for that layout adds no "streamdetails" key at
                        // all, rather than an empty one.
                        downStreamStats["layout"] = layout.value
                        when (layout) {
                            Layout.STAGE -> {
                                if (stageStreamIdUserIdMap.isNotEmpty())
                                    downStreamStats["streamdetails"] = stageStreamIdUserIdMap
                            }

                            Layout.GRID -> {
                                if (gridStreamIdUserIdMap.isNotEmpty())
                                    downStreamStats["streamdetails"] = gridStreamIdUserIdMap
                            }
                        }
                        return downStreamStats.toMap()
                    }
                }
            }

            MediaType.SCREEN -> {
                when (connectionType) {
                    ConnectionType.UP_STREAM -> {
                        val upStreamStats: HashMap<String, Any> = hashMapOf()
                        val screenStreamerStats: HashMap<String, HashMap<String, Any?>> = HashMap()
                        val connectionStats: HashMap<String, Any?> = hashMapOf()
                        rtcStatsReport.stats.filter {
                            isValid(
                                connectionType,
                                mediaType,
                                it.value,
                                getSelectedCandidatePairId(rtcStatsReport)
                            )
                        }.forEach {
                            when (it.value.type) {
                                "outbound-rtp" -> {
                                    // Screen capture reuses the video builders and the video kind
                                    // rule, so screen records carry the same short keys as camera
                                    // video.
                                    merge(
                                        screenStreamerStats,
                                        getVideoUpStreamStats(it.value.members)
                                    )
                                }

                                "remote-inbound-rtp" -> {
                                    merge(
                                        screenStreamerStats,
                                        getRemoteUpStreamStats(it.value.members)
                                    )
                                }

                                "candidate-pair" -> {
                                    connectionStats.putAll(getConnectionStats(it.value.members))
                                }
                            }
                        }
                        upStreamStats["ssrcstats"] = screenStreamerStats.toMap()
                        upStreamStats["connectionstats"] = connectionStats.toMap()
                        return upStreamStats.toMap()
                    }

                    ConnectionType.DOWN_STREAM -> {
                        val downStreamStats: HashMap<String, Any?> = HashMap()
                        val screenStreamStats: HashMap<String, HashMap<String, Any?>> = HashMap()
                        val connectionStats: HashMap<String, Any?> = hashMapOf()
                        rtcStatsReport.stats.filter {
                            isValid(
                                connectionType,
                                mediaType,
                                it.value,
                                getSelectedCandidatePairId(rtcStatsReport)
                            )
                        }.forEach {
                            when (it.value.type) {
                                "inbound-rtp" -> {
                                    // Unlike audio and video downstream, no stream-id map check
                                    // applies here. Every inbound stat of kind video in the
                                    // supplied report is kept.
                                    screenStreamStats.putAll(getVideoDownStreamStats(it.value.members))
                                }

                                "candidate-pair" -> {
                                    connectionStats.putAll(getConnectionStats(it.value.members))
                                }
                            }
                        }
                        downStreamStats["ssrcstats"] = screenStreamStats.toMap()
                        downStreamStats["connectionstats"] = connectionStats.toMap()
                        return downStreamStats.toMap()
                    }
                }
            }
        }
    }

    /**
     * Copies only the listed members that are non-null, renaming each to a short key. Returns a
     * one-entry map from the SSRC as text to those fields. Without an ssrc member it returns an
     * empty map, but isValid already requires one. For example, members {ssrc=7, jitter=0.01} give
     * {"7": {"jitter": 0.01}}.
     */
    private fun getAudioDownStreamStats(members: Map<String, Any?>): HashMap<String, HashMap<String, Any?>> {
        val out: HashMap<String, HashMap<String, Any?>> = HashMap()
        val inner: HashMap<String, Any?> = HashMap()
        members["audioLevel"]?.let { inner["a_l"] = it }
        members["bytesReceived"]?.let { inner["b_r"] = it }
        members["jitter"]?.let { inner["jitter"] = it }
        members["packetsLost"]?.let { inner["p_l"] = it }
        members["packetsReceived"]?.let { inner["p_r"] = it }
        members["removedSamplesForAcceleration"]?.let { inner["r_s_f_d"] = it }
        members["insertedSamplesForDeceleration"]?.let { inner["i_s_f_d"] = it }
        members["concealedSamples"]?.let { inner["c_s"] = it }
        members["jitterBufferDelay"]?.let { inner["j_b_d"] = it }
        members["jitterBufferEmittedCount"]?.let { inner["j_b_e_c"] = it }
        members["ssrc"]?.let { out[it.toString()] = inner }
        return out
    }

    /**
     * Same pattern as the downstream builder, for the send-side counters of an outbound audio
     * stat.
     */
    private fun getAudioUpStreamStats(members: Map<String, Any?>): HashMap<String, HashMap<String, Any?>> {
        val out: HashMap<String, HashMap<String, Any?>> = HashMap()
        val inner: HashMap<String, Any?> = HashMap()
        members["packetsSent"]?.let { inner["p_s"] = it }
        members["bytesSent"]?.let { inner["b_s"] = it }
        members["nackCount"]?.let { inner["n_c"] = it }
        members["retransmittedPacketsSent"]?.let { inner["r_t_p_s"] = it }
        members["ssrc"]?.let { out[it.toString()] = inner }
        return out
    }

    /**
     * Returns a flat map, not keyed by SSRC, because one selected pair is kept per report. Fields
     * the pair does not report are left out rather than stored as null.
     */
    private fun getConnectionStats(members: Map<String, Any?>): HashMap<String, Any?> {
        val out: HashMap<String, Any?> = hashMapOf()
        members["availableIncomingBitrate"]?.let { out["a_i_b"] = it }
        members["availableOutgoingBitrate"]?.let { out["a_o_b"] = it }
        members["bytesReceived"]?.let { out["b_r"] = it }
        members["bytesSent"]?.let { out["b_s"] = it }
        members["packetsReceived"]?.let { out["p_r"] = it }
        members["packetsSent"]?.let { out["p_s"] = it }
        members["responsesReceived"]?.let { out["res_r"] = it }
        members["currentRoundTripTime"]?.let { out["rtt"] = it }
        members["totalRoundTripTime"]?.let { out["t_rtt"] = it }
        return out
    }

    /**
     * Reads what the remote side reports back about a sent stream. Its ssrc equals the matching
     * outbound stat's ssrc under the WebRTC stats model, and that shared key is what lets merge
     * join the two.
     */
    private fun getRemoteUpStreamStats(members: Map<String, Any?>): HashMap<String, HashMap<String, Any?>> {
        val out: HashMap<String, HashMap<String, Any?>> = HashMap()
        val inner: HashMap<String, Any?> = HashMap()
        members["jitter"]?.let { inner["jitter"] = it }
        members["packetsLost"]?.let { inner["p_l"] = it }
        members["roundTripTime"]?.let { inner["rtt"] = it }
        members["totalRoundTripTime"]?.let { inner["t_rtt"] = it }
        members["ssrc"]?.let { out[it.toString()] = inner }
        return out
    }

    /**
     * Takes the first transport stat that carries selectedCandidatePairId. If there is none, the
     * ?. chain yields null and toString turns it into the text "null". No candidate-pair is then
     * kept unless its id is that text.
     */
    private fun getSelectedCandidatePairId(rtcStatsReport: RtcStatsReport): String {
        return rtcStatsReport.stats.filter {
            it.value.type == "transport" && it.value.members.containsKey("selectedCandidatePairId")
        }.values.firstOrNull()?.members?.get("selectedCandidatePairId").toString()
    }

    /**
     * Receive-side video fields, in the same one-entry SSRC shape as the other builders.
     */
    private fun getVideoDownStreamStats(members: Map<String, Any?>): HashMap<String, HashMap<String, Any?>> {
        val out: HashMap<String, HashMap<String, Any?>> = HashMap()
        val inner: HashMap<String, Any?> = HashMap()
        members["bytesReceived"]?.let { inner["b_r"] = it }
        members["framesDecoded"]?.let { inner["f_d"] = it }
        members["framesDropped"]?.let { inner["f_dr"] = it }
        members["framesReceived"]?.let { inner["f_rc"] = it }
        members["jitter"]?.let { inner["jitter"] = it }
        members["nackCount"]?.let { inner["n_c"] = it }
        members["pliCount"]?.let { inner["p_c"] = it }
        members["packetsLost"]?.let { inner["p_l"] = it }
        members["packetsReceived"]?.let { inner["p_r"] = it }
        members["totalDecodeTime"]?.let { inner["t_d_t"] = it }
        members["totalInterFrameDelay"]?.let { inner["t_i_f_d"] = it }
        members["jitterBufferDelay"]?.let { inner["j_b_d"] = it }
        members["jitterBufferEmittedCount"]?.let { inner["j_b_e_c"] = it }
        members["ssrc"]?.let { out[it.toString()] = inner }
        return out
    }

    /**
     * Send-side video fields. qualityLimitationReason is copied as given, so this inner map can
     * hold text as well as numbers.
     */
    private fun getVideoUpStreamStats(members: Map<String, Any?>): HashMap<String, HashMap<String, Any?>> {
        val out: HashMap<String, HashMap<String, Any?>> = HashMap()
        val inner: HashMap<String, Any?> = HashMap()
        members["bytesSent"]?.let { inner["b_s"] = it }
        members["totalEncodeTime"]?.let { inner["e_t"] = it }
        members["framesEncoded"]?.let { inner["f_e"] = it }
        members["framesSent"]?.let { inner["f_s"] = it }
        members["nackCount"]?.let { inner["n_c"] = it }
        members["pliCount"]?.let { inner["p_c"] = it }
        members["packetsSent"]?.let { inner["p_s"] = it }
        members["totalPacketSendDelay"]?.let { inner["p_s_d"] = it }
        members["qualityLimitationReason"]?.let { inner["q_l_r"] = it }
        members["qualityLimitationResolutionChanges"]?.let { inner["q_l_r_c"] = it }
        members["retransmittedPacketsSent"]?.let { inner["r_t_p_s"] = it }
        members["ssrc"]?.let { out[it.toString()] = inner }
        return out
    }

    /**
     * Chooses the predicate by media kind and direction. Screen shares the video predicates, so
     * screen stats must also have kind "video".
     */
    private fun isValid(
        connectionType: ConnectionType,
        mediaType: MediaType,
        rtcStats: RtcStats,
        selectedCandidatePairId: String
    ): Boolean {
        return when (mediaType) {
            MediaType.AUDIO -> {
                when (connectionType) {
                    ConnectionType.UP_STREAM -> {
                        isValidAudioUpStreamStat(rtcStats, selectedCandidatePairId)
                    }

                    ConnectionType.DOWN_STREAM -> {
                        isValidAudioDownStreamStat(rtcStats, selectedCandidatePairId)
                    }
                }
            }

            MediaType.VIDEO -> {
                when (connectionType) {
                    ConnectionType.UP_STREAM -> {
                        isValidVideoUpStreamStat(rtcStats, selectedCandidatePairId)
                    }

                    ConnectionType.DOWN_STREAM -> {
                        isValidVideoDownStreamStat(rtcStats, selectedCandidatePairId)
                    }
                }
            }

            MediaType.SCREEN -> {
                when (connectionType) {
                    ConnectionType.UP_STREAM -> {
                        isValidVideoUpStreamStat(rtcStats, selectedCandidatePairId)
                    }

                    ConnectionType.DOWN_STREAM -> {
                        isValidVideoDownStreamStat(rtcStats, selectedCandidatePairId)
                    }
                }
            }
        }
    }

    /**
     * Accepts inbound stats of kind audio that carry an ssrc, plus the candidate pair whose id
     * equals the selected one. Every other stat type, including transport, is dropped.
     */
    private fun isValidAudioDownStreamStat(rtcStats: RtcStats, selectedCandidatePairId: String): Boolean {
        return (rtcStats.type == "inbound-rtp"
                && rtcStats.members.containsKey("kind")
                && rtcStats.members["kind"] == "audio"
                && rtcStats.members.containsKey("ssrc"))
                || (rtcStats.type == "candidate-pair"
                && rtcStats.id == selectedCandidatePairId)
    }

    /**
     * Also accepts the audio media source, but only when it has audioLevel. That is the only field
     * the upstream audio branch reads from it.
     */
    private fun isValidAudioUpStreamStat(rtcStats: RtcStats, selectedCandidatePairId: String): Boolean {
        return ((rtcStats.type == "outbound-rtp" || rtcStats.type == "remote-inbound-rtp")
                && rtcStats.members.containsKey("kind")
                && rtcStats.members["kind"] == "audio"
                && rtcStats.members.containsKey("ssrc"))
                || (rtcStats.type == "media-source"
                && rtcStats.members.containsKey("kind")
                && rtcStats.members["kind"] == "audio"
                && rtcStats.members.containsKey("audioLevel"))
                || (rtcStats.type == "candidate-pair"
                && rtcStats.id == selectedCandidatePairId)
    }

    /**
     * Mirrors the audio downstream rule with kind "video".
     */
    private fun isValidVideoDownStreamStat(rtcStats: RtcStats, selectedCandidatePairId: String): Boolean {
        return (rtcStats.type == "inbound-rtp"
                && rtcStats.members.containsKey("kind")
                && rtcStats.members["kind"] == "video"
                && rtcStats.members.containsKey("ssrc"))
                || (rtcStats.type == "candidate-pair"
                && rtcStats.id == selectedCandidatePairId)
    }

    /**
     * Mirrors the audio upstream rule with kind "video" but without a media-source case, so video
     * records never get "mediasource".
     */
    private fun isValidVideoUpStreamStat(rtcStats: RtcStats, selectedCandidatePairId: String): Boolean {
        return ((rtcStats.type == "outbound-rtp" || rtcStats.type == "remote-inbound-rtp")
                && rtcStats.members.containsKey("kind")
                && rtcStats.members["kind"] == "video"
                && rtcStats.members.containsKey("ssrc"))
                || (rtcStats.type == "candidate-pair"
                && rtcStats.id == selectedCandidatePairId)
    }

    /**
     * Joins per-SSRC builder output into the running map. Example: target {"111": {p_s=5}} and
     * source {"111": {rtt=0.02}} give {"111": {p_s=5, rtt=0.02}}. A source with a new SSRC "222"
     * adds that entry as a whole.
     */
    private fun merge(
        target: HashMap<String, HashMap<String, Any?>>,
        source: HashMap<String, HashMap<String, Any?>>
    ) {
        source.keys.forEach { key ->
            if (target.containsKey(key)) {
                target[key]?.apply {
                    putAll(source[key]!!)
                }
            } else {
                // Putting the whole source is enough because each builder returns at most one
                // entry, so this adds exactly the key being visited.
                target.putAll(source)
            }
        }
    }

    /**
     * Sends any samples collected since the last batch before stopping the generator, so a partial
     * batch is not lost. The flush uses this class's current dispatcher, not the generator's copy.
     * Does nothing if no generator exists for the pair.
     */
    fun clearStatsGenerator(connectionType: ConnectionType, mediaType: MediaType) {
        val k = "${connectionType.value}_${mediaType.value}"
        generators[k]?.let {
            if (it.isStatsAvailable())
                statsDispatcher(it.getStats())
            it.dispose()
            generators.remove(k)
        }
    }

    /**
     * Runs the same flush-then-stop as clearStatsGenerator on every generator. The map is cleared
     * after the loop rather than by removing entries inside it, because removing while iterating a
     * HashMap with forEach would change the map mid-iteration.
     */
    fun dispose() {
        generators.forEach {
            if (it.value.isStatsAvailable())
                statsDispatcher.invoke(it.value.getStats())
            it.value.dispose()
        }
        generators.clear()
    }

    /**
     * Affects only generators created after this call, plus the final flushes done by
     * clearStatsGenerator and dispose.
     */
    fun setStatsDispatcher(stats: (Map<String, Any?>) -> Unit) {
        statsDispatcher = stats
    }

    /**
     * If a generator already exists for the pair, it is first flushed and stopped through
     * clearStatsGenerator. Audio uses the audio stream-id getter, while video and screen both use
     * the video one.
     */
    fun setStatsGenerator(
        connectionType: ConnectionType,
        mediaType: MediaType,
        getPeerConnectionStats: suspend () -> RtcStatsReport?
    ) {
        val k = "${connectionType.value}_${mediaType.value}"
        if (generators.containsKey(k)) {
            clearStatsGenerator(connectionType, mediaType)
        }
        val generator = StatsGenerator(
            callId,
            userId,
            connectionType,
            mediaType,
            interval,
            threshold,
            getCurrentLayout,
            when (mediaType) {
                MediaType.AUDIO -> {
                    getAudioStreamIdSSRCMap
                }

                else -> {
                    getVideoStreamIdSSRCMap
                }
            },
            getStageStreamIdUserIdMap,
            getGridStreamIdUserIdMap,
            getTimeMillis,
            getPeerConnectionStats
        )
        // The dispatcher is attached before sampling starts, so no batch goes to the no-op default.
        generator.setDispatcher(statsDispatcher)
        // The lambda links the generator back to generateStats. The generator supplies the layout,
        // the maps and the report for each sample.
        generator.startGenerating { connectionType, mediaType, layout, streamIdSSRCMap, stageStreamIdUserIdMap, gridStreamIdUserIdMap, rtcStatsReport ->
            generateStats(
                connectionType,
                mediaType,
                layout,
                streamIdSSRCMap,
                stageStreamIdUserIdMap,
                gridStreamIdUserIdMap,
                rtcStatsReport
            )
        }
        // Stored after startGenerating, so the loop is already running when the generator becomes
        // reachable through the map.
        generators[k] = generator
    }

    /**
     * Owns one sampling loop, its pending samples and a fixed record header. The header's identity
     * fields are set once in init.
     */
    class StatsGenerator(
        callId: String,
        userId: String,
        private val connectionType: ConnectionType,
        private val mediaType: MediaType,
        private val interval: Long,
        private val threshold: Int,
        private val getCurrentLayout: () -> Layout,
        private val getStreamIdSSRCMap: () -> Map<String, String>,
        private val getStageStreamIdUserIdMap: () -> Map<String, String>,
        private val getGridStreamIdUserIdMap: () -> Map<String, String>,
        private val getTimeMillis: () -> Long,
        private val getPeerConnectionStats: suspend () -> RtcStatsReport?
    ) {

        /**
         * Only one loop runs at a time, because startGenerating cancels any previous job before
         * launching a new one.
         */
        private var job: Job? = null
        /**
         * Record header reused for every batch. getStats overwrites "stats" and "time" in it and
         * returns a copy.
         */
        private val data = HashMap<String, Any?>()
        /**
         * Pending samples keyed by the sample time in milliseconds, as text. Two samples stored in
         * the same millisecond share a key, and the later one replaces the earlier. Every access
         * is inside synchronized(stats), because the loop writes from an IO thread while dispose,
         * getStats and isStatsAvailable can be called from other threads.
         */
        private val stats = HashMap<String, Map<String, Any?>>()
        internal var statsDispatcher: (Map<String, Any?>) -> Unit = {}
        /**
         * limitedParallelism(1) keeps the loop's steps from running in parallel on the IO pool.
         * The SupervisorJob means a failing job does not cancel the scope, so a later
         * startGenerating can still launch.
         */
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)
        private val coroutineScope = CoroutineScope(dispatcher + SupervisorJob())

        init {
            data["callid"] = callId
            data["eventtype"] = "clientstats"
            data["connectiontype"] = connectionType.value
            data["datamode"] = mediaType.dataMode
            data["userid"] = userId
        }

        /**
         * Pending samples are discarded here, not sent. The callers in this class flush them with
         * getStats first. Cancelling takes effect at the loop's next suspension point, such as
         * delay.
         */
        fun dispose() {
            synchronized(stats) { stats.clear() }
            job?.cancel()
            job = null
        }

        /**
         * Example: samples stored at 1000 and 2000 give the header plus "stats" {"1000": {...},
         * "2000": {...}} and "time" set to the current clock. The lock is reentrant, so the loop
         * can call this while it already holds the stats lock.
         */
        fun getStats(): Map<String, Any?> {
            synchronized(stats) {
                data["stats"] = stats.toMap()
                data["time"] = getTimeMillis()
                return data.toMap()
            }
        }

        fun isStatsAvailable(): Boolean {
            return synchronized(stats) { stats.isNotEmpty() }
        }

        fun setDispatcher(statsDispatcher: (Map<String, Any?>) -> Unit) {
            this.statsDispatcher = statsDispatcher
        }

        /**
         * Loop order: fetch a report, store a sample if the report is non-null, send a batch if
         * the threshold is reached, wait interval, then fetch again. The first fetch happens
         * before the loop, so a sample can be taken without waiting for a delay.
         */
        fun startGenerating(
            computeStats: (
                connectionType: ConnectionType,
                mediaType: MediaType,
                layout: Layout,
                streamIdSSRCMap: Map<String, String>,
                stageStreamIdUserIdMap: Map<String, String>,
                gridStreamIdUserIdMap: Map<String, String>,
                rtcStatsReport: RtcStatsReport
            ) -> Map<String, Any?>
        ) {
            job?.cancel()
            job = coroutineScope.launch(dispatcher) {
                // Returns at once if the job was cancelled before it began running.
                if (!isActive) return@launch
                // A null report skips storing a sample but not the batch check or the delay, so
                // the loop keeps its pace and tries again on the next pass.
                var peerConnectionStats = getPeerConnectionStats()
                while (true) {
                    peerConnectionStats?.let {
                        val sample = computeStats(
                            connectionType,
                            mediaType,
                            getCurrentLayout(),
                            getStreamIdSSRCMap(),
                            getStageStreamIdUserIdMap(),
                            getGridStreamIdUserIdMap(),
                            it
                        )
                        synchronized(stats) { stats[getTimeMillis().toString()] = sample }
                    }
                    // Send a batch once the configured number of samples is collected
                    val batch = synchronized(stats) {
                        // The count rises by at most one per pass and the map is emptied under the
                        // same lock, so it cannot skip past a positive threshold. With threshold
                        // 3, the third stored sample sends a batch of three and the next sample
                        // starts a new batch.
                        if (stats.size == threshold) getStats().also { stats.clear() } else null
                    }
                    // The callback runs outside the lock, so a slow dispatcher does not hold up
                    // dispose, getStats or isStatsAvailable on other threads.
                    batch?.let { statsDispatcher(it) }
                    // A cancel during delay throws CancellationException and ends the loop. The
                    // isActive check catches a cancel that lands just after the delay returns.
                    delay(interval)
                    if (!isActive) break
                    peerConnectionStats = getPeerConnectionStats.invoke()
                }
            }
        }

    }

}
