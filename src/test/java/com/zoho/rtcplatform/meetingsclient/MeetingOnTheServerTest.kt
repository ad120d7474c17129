package com.zoho.rtcplatform.meetingsclient

import android.Manifest
import android.net.ConnectivityManager
import android.os.Looper
import com.zoho.notebook.stubs.MeetingsServer
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsRemoteConfigs
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The meetings client as the app runs it, on the meetings stand-in: a signed-in user's meeting on a whiteboard. */
@RunWith(RobolectricTestRunner::class)
class MeetingOnTheServerTest {

    private lateinit var meetings: MeetingsServer
    private var proxies: ProxySelector? = null
    private val sockets = HttpsURLConnection.getDefaultSSLSocketFactory()

    /** The meetings host the client is given (its base URL names no port); it reaches the stand-in as a proxy for that host. */
    private val meetingsHost = "meetings.notebook.test"

    @Before
    fun startTheMeetingsServer() {
        meetings = MeetingsServer().start().user("1001", "Test User")
        proxies = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) =
                if (uri.host == meetingsHost) listOf(Proxy(Proxy.Type.HTTP, meetings.address())) else listOf(Proxy.NO_PROXY)

            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) = Unit
        })
        // The WMS server's certificate is the stand-in's own.
        HttpsURLConnection.setDefaultSSLSocketFactory(meetings.sslContext().socketFactory)
        val app = RuntimeEnvironment.getApplication()
        // The install-time permissions the manifest asks for.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        AppEnvironmentManager.setApplicationContext(app)
    }

    @After
    fun stopTheMeetingsServer() {
        ProxySelector.setDefault(proxies)
        HttpsURLConnection.setDefaultSSLSocketFactory(sockets)
        meetings.stop()
    }

    /** Runs [call] off the main thread, as the app's coroutines do, while the main thread runs what the client posts to it. */
    private fun <T> onTheClient(call: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { call() }
        val deadline = System.currentTimeMillis() + 20000
        while (!result.isCompleted) {
            if (System.currentTimeMillis() > deadline) fail("The client did not answer")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return runBlocking { result.await() }
    }

    /** Opens a session on the whiteboard's conference for the user and starts the meeting, as the page list does. */
    internal fun startAMeeting(conferenceKey: String, userId: String, title: String): RTCPMeetingsClient {
        val client = RTCPMeetingsClient.instance()
        val session = onTheClient {
            client.initMeetingSession("otp-$conferenceKey", conferenceKey, userId, "token-$userId",
                RTCPMeetingsRemoteConfigs("http://$meetingsHost", "Notebook", RuntimeEnvironment.getApplication().packageName,
                    RTCPMeetingsRemoteConfigs.Action.START, usePolling = true))
        }
        assertTrue(session.error.toString(), session.isSuccess)
        // The device's network is up: the client's network callback, registered once the session's repository
        // starts following the network, hears it.
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val deadline = System.currentTimeMillis() + 20000
        while (shadowOf(network).networkCallbacks.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        shadowOf(network).networkCallbacks.forEach { it.onAvailable(network.activeNetwork!!) }
        val started = onTheClient { client.startMeeting(title) }
        assertTrue(started.error.toString(), started.isSuccess)
        return client
    }

    private fun RTCPMeetingsClient.membersWhen(check: (List<RTCPMeetingsMember>) -> Boolean): List<RTCPMeetingsMember> =
        onTheClient { getMeetingMembers().data!!.first { members -> check(members.values.flatten()) }.values.flatten() }

    @Test
    fun aMeetingStartedHasItsMembersAndEndsOnTheServer() {
        val client = startAMeeting("board1", "1001", "Sketches")
        assertEquals("Sketches", meetings.conference("board1").title)
        assertEquals("Test User", client.membersWhen { members -> members.any { it.rtcpUserId == "RT_1001" } }.single().name)

        // Another collaborator joins from their device, microphone on.
        meetings.join("board1", "2002", "Second User", true, false)
        val members = client.membersWhen { members -> members.any { it.rtcpUserId == "RT_2002" } }
        assertEquals("Second User", members.single { it.rtcpUserId == "RT_2002" }.name)
        assertTrue(members.single { it.rtcpUserId == "RT_2002" }.audioEnabled)

        // The host mutes them: the server keeps it and the host's client shows it.
        assertTrue(onTheClient { client.disableUserAudio("RT_2002", false) }.isSuccess)
        assertTrue(meetings.conference("board1").members["RT_2002"]!!.audioMuted)
        client.membersWhen { members -> members.any { it.rtcpUserId == "RT_2002" && !it.audioEnabled } }

        assertTrue(onTheClient { client.endMeeting() }.isSuccess)
        assertTrue(meetings.conference("board1").ended)
    }
}
