package com.zoho.livechat.android.messaging.wms.common.websocket;

import com.zoho.livechat.android.messaging.wms.common.Base64;
import com.zoho.livechat.android.messaging.wms.common.exception.WMSCommunicationException;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class WebSocketV13 extends WebSocket {
    public static class OPCode {
        public static final int BINARY = 2;
        public static final int CLOSE = 8;
        public static final int CONTINUATION = 0;
        public static final int PING = 9;
        public static final int PONG = 10;
        public static final int TEXT = 1;
    }

    public static class Status {
        public static final int ABORTED = -2;
        public static final int CLOSED = -1;
        public static final int CONNECTED = 1;
        public static final int ERROR = -3;
        public static final int HOLD = 2;
        public static final int NOT_CONNECTED = 0;
    }

    public class ReadFrame {
        private byte[] data;
        private boolean finSet = true;
        private boolean isCompressed = false;
        private int opcode = 0;
        private int payloadSize = -1;

        public void clear() {
            this.data = null;
        }

        public String getText() throws WMSCommunicationException {
            try {
                return new String(this.data, "UTF-8");
            } catch (Exception e) {
                throw new WMSCommunicationException("Unable to get text : " + e.getMessage());
            }
        }

        public boolean isCloseFrame() {
            return this.opcode == 8;
        }

        public boolean isSingleFrame() {
            return this.finSet;
        }

        public boolean isTextFrame() {
            return this.opcode == 1;
        }

        public int readFully() throws WMSCommunicationException {
            try {
                byte hdr = WebSocketV13.this.readByte();
                boolean isFinal = true;
                if ((hdr & 128) == 0) {
                    isFinal = false;
                }
                this.finSet = isFinal;
                this.isCompressed = isFinal && (hdr & 8) == 0 && (hdr & 64) != 0;
                this.opcode = hdr & 15;
                if (this.opcode == 8) {
                    return 0;
                }
                byte readByte = WebSocketV13.this.readByte();
                if (readByte > 0 && readByte < 126) {
                    this.payloadSize = readByte & 255;
                } else if (readByte == 126) {
                    this.payloadSize = (int) readSize(2);
                } else if (readByte == Byte.MAX_VALUE) {
                    this.payloadSize = (int) readSize(8);
                }
                if (this.payloadSize < 1) {
                    return 0;
                }
                ByteArrayOutputStream tempbytearray = new ByteArrayOutputStream(this.payloadSize);
                int i = 0;
                while (true) {
                    if (i >= this.payloadSize) {
                        break;
                    }
                    tempbytearray.write(WebSocketV13.this.readByte());
                    i++;
                }
                if (tempbytearray.size() != this.payloadSize) {
                    throw new WMSCommunicationException("Corrupted Stream");
                }
                if (this.isCompressed && WebSocketV13.this.iscompressionenabled) {
                    this.data = WebSocketV13.this.inflate(tempbytearray.toByteArray());
                } else {
                    this.data = tempbytearray.toByteArray();
                }
                return this.data.length;
            } catch (WMSCommunicationException e) {
                throw e;
            } catch (Exception e) {
                throw new WMSCommunicationException("Exception : " + e.getMessage());
            }
        }

        private long readSize(int bytesCount) throws WMSCommunicationException {
            long recvSize = 0;
            for (int i = 0; i < bytesCount; i++) {
                try {
                    recvSize = (recvSize << 8) | ((long) (WebSocketV13.this.readByte() & 255));
                } catch (WMSCommunicationException e) {
                    throw new WMSCommunicationException("-1");
                }
            }
            return recvSize;
        }
    }

    public class WriteFrame {
        private byte[] data;
        private byte opcode;
        private boolean mask;
        private boolean prepared = false;

        public WriteFrame(int frameOpcode, String payloadText) throws WMSCommunicationException {
            this(frameOpcode, payloadText, true);
        }

        public WriteFrame(int frameOpcode, String payloadText, boolean doMask) throws WMSCommunicationException {
            this.opcode = (byte) frameOpcode;
            this.mask = doMask;
            try {
                this.data = payloadText.getBytes("UTF-8");
            } catch (Exception e) {
                throw new WMSCommunicationException("Unable to prepare write frame : " + e.getMessage());
            }
        }

        public synchronized byte[] getBytes() throws WMSCommunicationException {
            if (!this.prepared) {
                this.data = prepareFrame();
            }
            this.prepared = true;
            return this.data;
        }

        public boolean isCloseFrame() {
            return this.opcode == 8;
        }

        public byte[] prepareFrame() throws WMSCommunicationException {
            try {
                ByteArrayOutputStream tempBytes = new ByteArrayOutputStream(this.data.length + 10);
                if (WebSocketV13.this.iscompressionenabled) {
                    tempBytes.write((byte) (this.opcode | 192));
                    this.data = WebSocketV13.this.deflate(this.data);
                } else {
                    tempBytes.write((byte) (this.opcode | 128));
                }
                if (this.data.length < 126) {
                    tempBytes.write(this.mask ? this.data.length | 128 : this.data.length);
                } else if (this.data.length <= 65535) {
                    tempBytes.write(this.mask ? 254 : 126);
                    tempBytes.write(new byte[]{(byte) (this.data.length >>> 8), (byte) (this.data.length & 255)});
                } else if (((long) this.data.length) > 65535) {
                    tempBytes.write(this.mask ? 255 : 127);
                    tempBytes.write(new byte[]{});
                }
                if (this.mask) {
                    byte[] arrayBytes = WebSocketV13.this.getRandomBytes(4);
                    tempBytes.write(arrayBytes);
                    for (int i = 0; i < this.data.length; i++) {
                        byte[] bArr = this.data;
                        bArr[i] = (byte) (bArr[i] ^ arrayBytes[i % 4]);
                    }
                }
                tempBytes.write(this.data);
                this.data = tempBytes.toByteArray();
                return this.data;
            } catch (Exception e) {
                throw new WMSCommunicationException("Unable to prepare write frame : " + e.getMessage());
            }
        }
    }

    public class CallbackEvent {
        public static final int TYPE_MESSAGE = 2;
        public static final int TYPE_OPEN = 1;
        private HashMap details = new HashMap();
        private int type = -10;

        public CallbackEvent(int eventType) {
            this.type = eventType;
        }

        public void clear() {
            this.details = null;
        }

        public Object get(String key) {
            return this.details.get(key);
        }

        public int getType() {
            return this.type;
        }

        public void put(String key, Object val) {
            this.details.put(key, val);
        }
    }

    public class CallbackThread extends Thread {
        public CallbackThread() {
        }

        public void execute(CallbackEvent task) {
            if (task != null) {
                try {
                    int type = task.getType();
                    if (type != 1) {
                        if (type == 2) {
                            WebSocketV13.this.callbackHandler.onMessage((String) task.get("msg"));
                        }
                    } else {
                        WebSocketV13.this.callbackHandler.onOpen();
                    }
                } catch (Exception e) {
                    LiveChatUtil.log(e);
                }
            }
        }

        public void flush() {
            if (WebSocketV13.this.callbackQueue.size() > 0) {
                ArrayList<CallbackEvent> tasks = new ArrayList<>();
                WebSocketV13.this.callbackQueue.drainTo(tasks);
                Iterator it = tasks.iterator();
                while (it.hasNext()) {
                    execute((CallbackEvent) it.next());
                }
            }
        }

        public void run() {
            while (!WebSocketV13.this.closed) {
                try {
                    CallbackEvent task = WebSocketV13.this.callbackQueue.take();
                    execute(task);
                    task.clear();
                } catch (Exception e) {
                    LiveChatUtil.log(e);
                }
            }
        }
    }

    public class ReadThread extends Thread {
        public ReadThread() {
        }

        public void run() {
            try {
                WebSocketV13.this.doConnect();
                WebSocketV13.this.doHandshake();
                WebSocketV13.this.conStatus = 1;
                WebSocketV13.this.writeThread = new WriteThread();
                WebSocketV13.this.writeThread.start();
                WebSocketV13.this.callbackQueue.put(new CallbackEvent(1));
                while (true) {
                    if (WebSocketV13.this.closed) {
                        break;
                    }
                    ReadFrame readFrame = new ReadFrame();
                    int size = readFrame.readFully();
                    if (readFrame.isCloseFrame()) {
                        WebSocketV13.this.conStatus = -1;
                        break;
                    } else if (size < 0) {
                        WebSocketV13.this.conStatus = -3;
                        break;
                    } else {
                        WebSocketV13.this.lastreadtime = System.currentTimeMillis();
                        if (size != 0) {
                            if (readFrame.isTextFrame()) {
                                CallbackEvent event = new CallbackEvent(2);
                                event.put("msg", readFrame.getText());
                                WebSocketV13.this.callbackQueue.put(event);
                            }
                            readFrame.clear();
                        }
                    }
                }
            } catch (WMSCommunicationException ex) {
                LiveChatUtil.log(ex);
                WebSocketV13.this.conStatus = -2;
            } catch (Exception ex) {
                LiveChatUtil.log(ex);
                WebSocketV13.this.conStatus = -2;
            }
            WebSocketV13.this.handleClose();
        }
    }

    public class WriteThread extends Thread {
        private long lastPingTime;

        public WriteThread() {
            this.lastPingTime = 0;
        }

        public void run() {
            while (!WebSocketV13.this.closed) {
                try {
                    WriteFrame frame = WebSocketV13.this.writeQueue.poll(15, TimeUnit.SECONDS);
                    if (frame == null && !WebSocketV13.this.isHold()) {
                        if (System.currentTimeMillis() - this.lastPingTime > 15000) {
                            this.lastPingTime = System.currentTimeMillis();
                            WebSocketV13.this.writeBytes(new WriteFrame(1, "-").getBytes());
                        }
                    } else if (frame != null) {
                        WebSocketV13.this.writeBytes(frame.getBytes());
                        if (frame.isCloseFrame()) {
                            WebSocketV13.this.conStatus = -1;
                            try {
                                Thread.sleep(500);
                            } catch (Exception e) {
                                LiveChatUtil.log(e);
                            }
                            break;
                        }
                    }
                    if (System.currentTimeMillis() - WebSocketV13.this.lastreadtime > 45000) {
                        throw new WMSCommunicationException("Network Timedout");
                    }
                } catch (InterruptedException e) {
                    LiveChatUtil.log(e);
                } catch (Exception e) {
                    LiveChatUtil.log(e);
                    WebSocketV13.this.conStatus = -2;
                    break;
                }
            }
            WebSocketV13.this.handleClose();
        }
    }

    private static final String NEWLINE = "\r\n";
    private static final long PING_INTERVAL = 15;
    private static final int VERSION = 13;
    private static SSLContext sslContext;
    private WebSocketHandler callbackHandler;
    private CallbackThread callbackThread;
    private LinkedBlockingQueue<CallbackEvent> callbackQueue;
    private boolean closed;
    private String cookie;
    private int conStatus;
    private Deflater deflater;
    private CharBuffer headerBuffer;
    private String host;
    private InputStream in;
    private Inflater inflater;
    private boolean isSSL;
    private boolean iscompressionenabled;
    private long lastreadtime;
    private OutputStream out;
    private int port;
    private ReadThread readThread;
    private final SecureRandom secureRandom;
    private Socket socket;
    private URI uri;
    private WriteThread writeThread;
    private LinkedBlockingQueue<WriteFrame> writeQueue;

    static {
        sslContext = null;
        try {
            sslContext = SSLContext.getInstance("");
            sslContext.init(null, null, null);
        } catch (NoSuchAlgorithmException e) {
            LiveChatUtil.log(e);
        } catch (KeyManagementException e) {
            LiveChatUtil.log(e);
        }
    }

    public WebSocketV13(String url) throws WMSCommunicationException {
        this.lastreadtime = 0;
        this.cookie = null;
        this.conStatus = 0;
        this.socket = null;
        this.in = null;
        this.out = null;
        this.iscompressionenabled = false;
        this.writeQueue = new LinkedBlockingQueue<>();
        this.callbackQueue = new LinkedBlockingQueue<>();
        this.lastreadtime = System.currentTimeMillis();
        this.headerBuffer = CharBuffer.allocate(2048);
        this.secureRandom = new SecureRandom();
        this.closed = false;
        try {
            this.uri = new URI(url);
            if (this.uri.getScheme().equals("") || this.uri.getScheme().equals("")) {
                boolean isSecure = true;
                this.isSSL = this.uri.getScheme().equals("");
                this.port = this.uri.getPort();
                if (this.port == -1) {
                    if (!this.isSSL) {
                        isSecure = false;
                    }
                    if (isSecure) {
                        this.port = 443;
                    } else {
                        this.port = 80;
                    }
                }
                this.host = this.uri.getHost();
                this.inflater = new Inflater(true);
                this.deflater = new Deflater(9, true);
                return;
            }
            throw new WMSCommunicationException("Invalid url");
        } catch (URISyntaxException e) {
            throw new WMSCommunicationException("Invalid Url");
        } catch (Exception e) {
            throw new WMSCommunicationException("Exception : " + e.getMessage());
        }
    }

    private void appendHeaderValue(String name, String value) {
        this.headerBuffer.put(name);
        this.headerBuffer.put(": ");
        this.headerBuffer.put(value);
        this.headerBuffer.put("\r\n");
    }

    private byte[] deflate(byte[] bytes) throws IOException {
        this.deflater.setInput(bytes);
        ByteArrayOutputStream tempbyteArray = new ByteArrayOutputStream(bytes.length);
        byte[] buffer = new byte[1024];
        while (true) {
            int len = this.deflater.deflate(buffer, 0, buffer.length, 2);
            if (len <= 0) {
                tempbyteArray.close();
                byte[] deflatedArray = tempbyteArray.toByteArray();
                // drop the trailing 4 bytes left by the sync flush
                ByteBuffer tempbuffer = ByteBuffer.allocate(deflatedArray.length - 4);
                tempbuffer.put(deflatedArray, 0, deflatedArray.length - 4);
                return tempbuffer.array();
            }
            tempbyteArray.write(buffer, 0, len);
        }
    }

    private void doConnect() throws WMSCommunicationException {
        try {
            if (this.isSSL) {
                this.socket = sslContext.getSocketFactory().createSocket(this.host, this.port);
            } else {
                this.socket = SSLSocketFactory.getDefault().createSocket(this.host, this.port);
            }
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(this.host, ((SSLSocket) this.socket).getSession())) {
                throw new SSLPeerUnverifiedException("Host name not verified: " + this.host);
            }
            this.in = this.socket.getInputStream();
            this.out = this.socket.getOutputStream();
        } catch (UnknownHostException e) {
            throw new WMSCommunicationException("Invalid Host : " + e);
        } catch (IOException e) {
            throw new WMSCommunicationException("IO Exception : " + e);
        } catch (SecurityException e) {
            throw new WMSCommunicationException("Security Exception : " + e);
        } catch (Exception e) {
            throw new WMSCommunicationException("Exception : " + e.getMessage());
        }
    }

    private void doHandshake() throws WMSCommunicationException {
        try {
            this.headerBuffer.clear();
            String data = this.uri.getPath();
            if (data == null) {
                data = "/";
            } else if (this.uri.getQuery() != null) {
                data = data + "?" + this.uri.getRawQuery();
            }
            this.headerBuffer.put("GET " + data + " HTTP/1.1" + "\r\n");
            appendHeaderValue("Host", this.host);
            appendHeaderValue("Upgrade", "websocket");
            appendHeaderValue("Connection", "Upgrade");
            appendHeaderValue("Sec-WebSocket-Version", String.valueOf(VERSION));
            appendHeaderValue("Sec-WebSocket-Key", Base64.encodeByte(getRandomBytes(16)));
            Enumeration<String> allHeaders = this.headers.keys();
            while (allHeaders.hasMoreElements()) {
                String key = allHeaders.nextElement();
                appendHeaderValue(key, this.headers.get(key));
            }
            if (this.cookie != null) {
                appendHeaderValue("Cookie", this.cookie);
            }
            this.headerBuffer.put(NEWLINE);
            this.headerBuffer.flip();
            writeBytes(this.headerBuffer.toString().getBytes("UTF-8"));
            byte[] responsebyte = new byte[1024];
            ArrayList<String> lines = new ArrayList<>();
            int nextPointerPos = 0;
            while (true) {
                byte[] temp = responsebyte;
                int nextPointerPos2 = nextPointerPos + 1;
                temp[nextPointerPos] = readByte();
                if (temp[nextPointerPos] == 10 && temp[nextPointerPos2 - 2] == 13) {
                    String text = new String(temp, "UTF-8");
                    if (!text.trim().equals("")) {
                        lines.add(text.trim());
                        responsebyte = new byte[1024];
                        nextPointerPos = 0;
                    } else if (lines.size() == 0) {
                        throw new WMSCommunicationException("Insuffcient response header");
                    } else {
                        try {
                            int code = Integer.parseInt(lines.remove(0).substring(9, 12));
                            if (code != 101) {
                                throw new WMSCommunicationException("Invalid status code : " + code);
                            }
                            try {
                                Map<String, String> responseHeaders = new HashMap<>();
                                Iterator<String> it = lines.iterator();
                                while (it.hasNext()) {
                                    String[] keyvalue = it.next().split(": ", 2);
                                    responseHeaders.put(keyvalue[0], keyvalue[1]);
                                }
                                if (!responseHeaders.get("Upgrade").toLowerCase().equals("websocket") || !responseHeaders.get("Connection").equalsIgnoreCase("Upgrade")) {
                                    throw new WMSCommunicationException("Headers on upgrade not found");
                                } else if (responseHeaders.containsKey("Sec-Websocket-Extensions") && responseHeaders.get("Sec-Websocket-Extensions").toLowerCase().equals("permessage-deflate")) {
                                    this.iscompressionenabled = true;
                                    return;
                                } else {
                                    return;
                                }
                            } catch (WMSCommunicationException e) {
                                throw e;
                            } catch (Exception e) {
                                throw new WMSCommunicationException("Unable to verify response header : " + e.getMessage());
                            }
                        } catch (WMSCommunicationException e) {
                            throw e;
                        } catch (Exception e) {
                            throw new WMSCommunicationException("Invalid Status message in response");
                        }
                    }
                } else {
                    nextPointerPos = nextPointerPos2;
                }
                if (nextPointerPos >= 1020) {
                    throw new WMSCommunicationException("Header too long : " + new String(temp, "UTF-8"));
                } else if (lines.size() > 10) {
                    throw new WMSCommunicationException("Too many headers : " + lines);
                }
            }
        } catch (WMSCommunicationException ex) {
            throw ex;
        } catch (IOException ex) {
            throw new WMSCommunicationException("IOException : " + ex.getMessage());
        } catch (Exception ex) {
            throw new WMSCommunicationException("Exception doHandshake : " + ex.getMessage());
        }
    }

    private byte[] getRandomBytes(int count) {
        if (count > 0) {
            byte[] tempArray = new byte[count];
            this.secureRandom.nextBytes(tempArray);
            return tempArray;
        }
        throw new IllegalArgumentException("Length must be greater than 0");
    }

    private byte[] inflate(byte[] bytes) throws IOException, DataFormatException {
        ByteBuffer tempbuffer = ByteBuffer.allocate(bytes.length + 4);
        tempbuffer.put(bytes);
        tempbuffer.put(new byte[]{});
        byte[] chuckedArray = tempbuffer.array();
        this.inflater.setInput(chuckedArray);
        ByteArrayOutputStream tempbyteArray = new ByteArrayOutputStream(chuckedArray.length);
        byte[] buffer = new byte[1024];
        while (true) {
            int len = this.inflater.inflate(buffer, 0, buffer.length);
            if (len <= 0) {
                tempbyteArray.close();
                return tempbyteArray.toByteArray();
            }
            tempbyteArray.write(buffer, 0, len);
        }
    }

    private byte readByte() throws WMSCommunicationException {
        try {
            byte[] result = new byte[1];
            if (this.in.read(result) != -1) {
                return result[0];
            }
            throw new WMSCommunicationException("Stream Closed");
        } catch (IOException e) {
            throw new WMSCommunicationException("IOException on read");
        } catch (WMSCommunicationException e) {
            throw e;
        }
    }

    private void writeBytes(byte[] bytes) throws WMSCommunicationException {
        try {
            this.out.write(bytes);
            this.out.flush();
        } catch (IOException e) {
            throw new WMSCommunicationException("IOException on write");
        }
    }

    public void addCookie(String key, String value) {
        if (this.cookie != null) {
            this.cookie += "; " + key + "=" + value;
        } else {
            this.cookie = key + "=" + value;
        }
    }

    public void close() {
        try {
            this.conStatus = -1;
            if (this.writeQueue != null) {
                this.writeQueue.put(new WriteFrame(8, ""));
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }

    public void connect() throws WMSCommunicationException {
        if (this.callbackHandler == null) {
            throw new WMSCommunicationException("WebSocket Handler not found");
        } else if (this.host == null) {
            throw new WMSCommunicationException("Invalid host " + this.host);
        } else if (this.port < 0) {
            throw new WMSCommunicationException("Invalid port " + this.port);
        } else {
            this.readThread = new ReadThread();
            this.readThread.start();
            this.callbackThread = new CallbackThread();
            this.callbackThread.start();
        }
    }

    public synchronized void handleClose() {
        if (!this.closed) {
            this.closed = true;
            try {
                this.readThread.interrupt();
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
            try {
                this.callbackThread.interrupt();
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
            try {
                this.callbackThread.flush();
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
            try {
                this.writeThread.interrupt();
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
            try {
                this.out.close();
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
            try {
                this.in.close();
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
            try {
                this.conStatus = -1;
                this.callbackHandler.onClose(-1);
            } catch (Exception e) {
                LiveChatUtil.log(e);
            } catch (Throwable th) {
                this.writeQueue = null;
                this.callbackQueue = null;
                this.callbackHandler = null;
                this.readThread = null;
                this.writeThread = null;
                LiveChatUtil.log("WMS, handleClose execution completed");
                throw th;
            }
            this.writeQueue = null;
            this.callbackQueue = null;
            this.callbackHandler = null;
            this.readThread = null;
            this.writeThread = null;
            LiveChatUtil.log("WMS, handleClose execution completed");
        }
    }

    public void hold() {
        if (isOpen()) {
            try {
                this.conStatus = 2;
                this.writeQueue.put(new WriteFrame(1, "."));
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
        }
    }

    public boolean isHold() {
        return this.conStatus == 2;
    }

    public boolean isOpen() {
        return this.conStatus == 1;
    }

    public void resume() {
        if (isHold()) {
            try {
                this.conStatus = 1;
                this.writeQueue.put(new WriteFrame(1, ","));
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
        }
    }

    public void setHandler(WebSocketHandler handler) {
        this.callbackHandler = handler;
    }

    public boolean write(String data) throws WMSCommunicationException {
        if (!this.closed) {
            try {
                this.writeQueue.put(new WriteFrame(1, data));
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            throw new WMSCommunicationException("WebSocket closed");
        }
    }
}
