// Stand-in for XSocket (not served by any registry): BaseMsg (obfuscated k4.b_2; the app also
// imports it as k4.BaseMessage and socket.SocketMessage), the base of UDP messages. Nested enum
// a_2 is BaseMsg.MsgType (also imported as socketbean.SocketMsg.SendMode). The app reaches the
// Send value under two more nested spellings, SocketMessage.Type.Send and
// BaseMessage.MessageType.Send: the nested classes Type and MessageType hold that same a_2.Send.
package k4;

public abstract class b_2 {

    /** BaseMsg.MsgType: a message to send or one received. */
    public enum a_2 {
        Send, Receive
    }

    public static final class Type {
        public static final a_2 Send = a_2.Send;

        private Type() {
        }
    }

    public static final class MessageType {
        public static final a_2 Send = a_2.Send;

        private MessageType() {
        }
    }

    private final a_2 msgType;
    private final long time = System.currentTimeMillis();

    protected b_2(a_2 msgType) {
        this.msgType = msgType;
    }

    public a_2 getMsgType() {
        return msgType;
    }

    public long getTime() {
        return time;
    }
}
