package com.zoho.notebook.whiteboard

import android.Manifest
import android.app.Service
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zoho.notebook.noteboards.NoteboardsUser
import com.zoho.notebook.stubs.MeetingsServer
import com.zoho.rtcp_core.connection.NativeMediaEngine
import com.zoho.rtcp_ui.ui.GroupCallActivity
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import javax.net.ssl.HttpsURLConnection
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config

/**
 * A signed-in user with the meetings server: the data centre's host is routed to the notes server, and to the meetings
 * server for its paths; WebRTC's native engine is the tests' stand-in, [NativeMediaEngine].
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["org.webrtc"], shadows = [NativeMediaEngine.Loader::class, NativeMediaEngine.Factory::class, NativeMediaEngine.Track::class,
    NativeMediaEngine.Connection::class, NativeMediaEngine.Channel::class, NativeMediaEngine.Sender::class])
abstract class MeetingsUser : NoteboardsUser() {

    protected lateinit var meetings: MeetingsServer
    private var proxies: ProxySelector? = null
    private val sockets = HttpsURLConnection.getDefaultSSLSocketFactory()

    /** The data centre's host (its base domain with no port): the notes server, and the meetings server for its paths. */
    private val host = "notebook.test"

    @Before
    fun startTheMeetingsServer() {
        meetings = MeetingsServer().start().user("1001", "Test User")
        notesApi.meetings = meetings
        NativeMediaEngine.peer = meetings::dataChannel
        accounts.dataCentre("us", "http://$host", false)
        val notes = notesApi.origin().substringAfterLast(':').toInt()
        proxies = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) = if (uri.host != host) listOf(Proxy.NO_PROXY)
                else listOf(Proxy(Proxy.Type.HTTP, if (uri.path.startsWith("/_wmsrtc/")) meetings.address()
                    else java.net.InetSocketAddress("127.0.0.1", notes)))

            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) = Unit
        })
        // The WMS server's certificate is the stand-in's own.
        HttpsURLConnection.setDefaultSSLSocketFactory(meetings.sslContext().socketFactory)
        // The install-time permissions the manifest asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
    }

    @After
    fun stopTheMeetingsServer() {
        ProxySelector.setDefault(proxies)
        HttpsURLConnection.setDefaultSSLSocketFactory(sockets)
        meetings.stop()
    }

    /** The meeting service (the SDK's own), once the app starts it, run as the system runs it. */
    protected fun theStartedMeetingService(): ServiceController<Service> {
        val app = RuntimeEnvironment.getApplication()
        fun meetingService() = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className?.endsWith(".MeetingService") == true }
        var started = meetingService()
        waitUntil { started != null || meetingService().also { started = it } != null }
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildService(Class.forName(started!!.component!!.className) as Class<Service>, started).create().startCommand(0, 1)
    }

    /** The meeting screen's intent, once the meeting service opens it. */
    protected fun theMeetingScreen(): Intent {
        val app = RuntimeEnvironment.getApplication()
        fun meetingScreen() = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == GroupCallActivity::class.java.name }
        var screen = meetingScreen()
        waitUntil { screen != null || meetingScreen().also { screen = it } != null }
        return screen!!
    }

    /** A node's texts and content descriptions. */
    protected fun labels(node: SemanticsNode) =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + (node.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())
}
