// Stand-in for XSocket (not served by any registry): UdpMsg (obfuscated u4.a_2; the app also imports
// it as u4.UdpMessage, u4.UdpMsg, udp.UdpPacket and udpbean.Packet): a text datagram and its peer
// (the target when sending, the sender when received). The text is read as f() and, by other
// callers, as message / content / data, and cleared through setPayload or data; the peer is read
// as address or remoteAddress. All of these read or write the same two fields.
package u4;

public class a_2 extends k4.b_2 {

    private String data;
    private final k4.a_2 address;

    public a_2(String data, k4.a_2 target, k4.b_2.a_2 type) {
        super(type);
        this.data = data;
        this.address = target;
    }

    /** getSourceDataString: the datagram's text. */
    public String f() {
        return data;
    }

    public String getMessage() {
        return data;
    }

    public String getContent() {
        return data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setPayload(String data) {
        this.data = data;
    }

    /** The peer: target of a sent message, sender of a received one. */
    public k4.a_2 getAddress() {
        return address;
    }

    public k4.a_2 getRemoteAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "UdpMsg{" + getMsgType() + " " + address + " " + data + "}";
    }
}
