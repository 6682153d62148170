// Stand-in for XSocket (not served by any registry): XUdp, the UDP client (obfuscated b_2, with the
// obfuscated member names the app calls). It really sends and receives with a DatagramSocket
// (broadcast allowed, address reuse on) bound to the configured local port: sends run on a
// background thread, a background thread receives, and every listener callback is posted to the
// main thread.
//   t() / getUdpClient()  a new client          p(config)  set the config
//   n(listener)           add a listener        v()        true while the socket is open
//   E()                   open the socket and start receiving (nothing if already open)
//   F()                   close the socket      o()        remove all listeners and close
//   D(msg, open)          send msg to its target; with open = true the client is opened first
//                         if needed so replies are received, else an unopened client sends from a
//                         one-off socket
package com.blanke.xsocket.udp.client;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b_2 {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int MAX_PACKET = 64 * 1024;

    private final List<v4.a_2> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "xudp-send");
        thread.setDaemon(true);
        return thread;
    });
    private a_2 config = new a_2.b_2().a();
    private DatagramSocket socket;

    /** XUdp.getUdpClient(): a new client. */
    public static b_2 t() {
        return new b_2();
    }

    public static b_2 getUdpClient() {
        return t();
    }

    /** config(UdpClientConfig). */
    public void p(a_2 config) {
        if (config != null) {
            this.config = config;
        }
    }

    /** addUdpClientListener. */
    public void n(v4.a_2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** isUdpServerRuning: the socket is open. */
    public synchronized boolean v() {
        return socket != null && !socket.isClosed();
    }

    /** startUdpServer: opens the socket and starts receiving. */
    public synchronized void E() {
        if (v()) {
            return;
        }
        final DatagramSocket opened;
        try {
            opened = newSocket(config.getLocalPort());
        } catch (IOException e) {
            postError("open udp port " + config.getLocalPort() + " failed", e);
            return;
        }
        socket = opened;
        Thread receiver = new Thread(() -> receiveLoop(opened), "xudp-receive");
        receiver.setDaemon(true);
        receiver.start();
        MAIN.post(() -> {
            for (v4.a_2 listener : listeners) {
                listener.onStarted(this);
            }
        });
    }

    /** stopUdpServer: closes the socket. */
    public void F() {
        if (closeSocket()) {
            MAIN.post(() -> {
                for (v4.a_2 listener : listeners) {
                    listener.onStoped(this);
                }
            });
        }
    }

    /** Removes every listener and closes the socket. */
    public void o() {
        listeners.clear();
        closeSocket();
    }

    /** sendMsg: sends msg to its target on the send thread. */
    public void D(final u4.a_2 msg, boolean open) {
        if (msg == null) {
            return;
        }
        if (open) {
            E();
        }
        final DatagramSocket current;
        synchronized (this) {
            current = v() ? socket : null;
        }
        sender.execute(() -> {
            DatagramSocket out = current;
            boolean oneOff = out == null;
            try {
                k4.a_2 target = msg.getAddress();
                if (target == null || target.getIp() == null) {
                    throw new IOException("no target address");
                }
                if (oneOff) {
                    out = newSocket(0);
                }
                byte[] bytes = msg.f() == null ? new byte[0] : msg.f().getBytes(StandardCharsets.UTF_8);
                out.send(new DatagramPacket(bytes, bytes.length,
                        InetAddress.getByName(target.getIp()), target.getPort()));
                MAIN.post(() -> {
                    for (v4.a_2 listener : listeners) {
                        listener.onSended(this, msg);
                    }
                });
            } catch (IOException | RuntimeException e) {
                if (!oneOff && out.isClosed()) {
                    return; // the client was stopped (F/o) before it went out: a stopped client sends nothing
                }
                postError("send to " + msg.getAddress() + " failed", e);
            } finally {
                if (oneOff && out != null) {
                    out.close();
                }
            }
        });
    }

    private static DatagramSocket newSocket(int port) throws IOException {
        DatagramSocket s = new DatagramSocket(null);
        try {
            s.setReuseAddress(true);
            s.setBroadcast(true);
            s.bind(new InetSocketAddress(port));
        } catch (IOException | RuntimeException e) {
            s.close();
            throw e;
        }
        return s;
    }

    private synchronized boolean closeSocket() {
        if (socket == null) {
            return false;
        }
        boolean wasOpen = !socket.isClosed();
        socket.close();
        socket = null;
        return wasOpen;
    }

    private void receiveLoop(DatagramSocket s) {
        byte[] buffer = new byte[MAX_PACKET];
        while (!s.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                s.receive(packet);
            } catch (IOException e) {
                if (!s.isClosed()) {
                    postError("receive failed", e);
                    synchronized (this) {
                        if (socket == s) {
                            socket = null;
                        }
                    }
                    s.close();
                }
                return;
            }
            String text = new String(packet.getData(), packet.getOffset(), packet.getLength(), StandardCharsets.UTF_8);
            final u4.a_2 msg = new u4.a_2(text,
                    new k4.a_2(packet.getAddress().getHostAddress(), packet.getPort()), k4.b_2.a_2.Receive);
            MAIN.post(() -> {
                for (v4.a_2 listener : listeners) {
                    listener.onReceive(this, msg);
                }
            });
        }
    }

    private void postError(String text, Exception e) {
        final String message = e.getMessage() == null ? text : text + ": " + e.getMessage();
        MAIN.post(() -> {
            for (v4.a_2 listener : listeners) {
                listener.onError(this, message, e);
            }
        });
    }
}
