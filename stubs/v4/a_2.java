// Stand-in for XSocket (not served by any registry): UdpClientListener (obfuscated v4.a_2; the app
// also imports it as v4.UdpListener). Callbacks arrive on the main thread. The nested abstract
// UdpSearchCallback, as the app's search callbacks name it, leaves onStarted, onStoped and
// onSended empty.
package v4;

import com.blanke.xsocket.udp.client.b_2;

public interface a_2 {

    void onStarted(b_2 client);

    void onStoped(b_2 client);

    void onSended(b_2 client, u4.a_2 msg);

    void onError(b_2 client, String msg, Exception e);

    void onReceive(b_2 client, u4.a_2 msg);

    abstract class UdpSearchCallback implements a_2 {

        public UdpSearchCallback() {
        }

        @Override
        public void onStarted(b_2 client) {
        }

        @Override
        public void onStoped(b_2 client) {
        }

        @Override
        public void onSended(b_2 client, u4.a_2 msg) {
        }
    }
}
