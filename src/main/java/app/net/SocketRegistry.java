package app.net;

import java.net.DatagramSocket;
import java.util.HashMap;
import java.util.Map;

/**
 * SocketRegistry 类用于管理和维护 DatagramSocket 对象的注册和获取。
 * 使用 Map 来存储不同端口号对应的 DatagramSocket 对象。
 */
public class SocketRegistry {

    // 使用 HashMap 存储端口号与 DatagramSocket 之间的映射关系
    private static Map<Integer, DatagramSocket> sockets = new HashMap<>();

    /**
     * 根据端口号获取对应的 DatagramSocket 对象。
     *
     * @param port 要查找的端口号
     * @return 返回与指定端口号关联的 DatagramSocket 对象，如果没有则返回 null
     */
    public static DatagramSocket getSocket(int port) {
        // Returns null when nothing is registered on the port.
        return sockets.get(port);
    }

    /**
     * 注册一个 DatagramSocket 对象到注册表中。
     * 通过 socket 的本地端口号将其存储在 Map 中。
     *
     * @param socket 要注册的 DatagramSocket 对象
     */
    public static void registerSocket(DatagramSocket socket) {
        // Sockets are keyed by local port, so a second socket on the same port replaces the first.
        // A closed socket reports -1 and is stored under that key.
        sockets.put(socket.getLocalPort(), socket);
    }
}
