/*
 * Keeps one shared SSH session and runs remote shell commands over it, doing the blocking network
 * work on a cached thread pool. connectSshSession hands g to the pool; g closes any earlier
 * session through disconnect, opens a password session and stores it in session. execCmd then
 * opens an exec channel on that stored session, reads its stdout line by line and passes the
 * gathered text to a callback. Because session is shared state, commands must follow a successful
 * connect, and a new connect closes the session that earlier commands used.
 */
package elbeTro.ssh

import com.jcraft.jsch.Channel
import com.jcraft.jsch.ChannelExec
import com.jcraft.jsch.JSch
import com.jcraft.jsch.Session
import com.qy.app.secguard.NativeUtil
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.settings.AppConstants
import utils.AppUtils

class SshManager {

    companion object {
        init{NativeUtil.classes6Init0(3)}

        private var instance: SshManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): SshManager {
            if (instance == null) {
                instance = SshManager()
            }
            return instance!!
        }
    }



    var session: Session? = null
    /**
     * Cached pool: each connect or command takes an idle thread or starts a new one, so calls run
     * concurrently and finish in no fixed order.
     */
    var executor = Executors.newCachedThreadPool()

    /**
     * Opens a password SSH session to the router (host keys are not checked: the router is on the
     * LAN and its key is unknown beforehand). Any earlier session is closed first. The new session
     * is kept in [session] for execCmd; callback gets whether it is connected.
     */
    private fun g(userName: String, password: String, host: String, port: Int, callback: (Boolean) -> Unit) {
        disconnect()
        try {
            val newSession = JSch().getSession(userName, host, port)
            newSession.setPassword(password)
            newSession.setConfig("StrictHostKeyChecking", "no")
            // Blocks for up to 15000 ms; a timeout or failed login throws into the catch, which
            // clears session and reports false.
            newSession.connect(15000)
            session = newSession
            callback(newSession.isConnected)
        } catch (e: Exception) {
            AppUtils.helpers.logLongMessage("绑定联机宝插件===>connectSshSession fail:" + e.message + "(" + AppConstants.ConnectionType.BINDPLUGIN + ")")
            session = null
            callback(false)
        }
    }
    /**
     * Returns at once; the connected flag arrives later through callback on a pool thread.
     */
    fun connectSshSession(userName: String, password: String, host: String, port: Int, callback: (Boolean) -> Unit) {
        executor.execute {
            g(userName, password, host, port, callback)
        }
    }





    /**
     * Runs on the caller's thread and is also called by g before every new connect; it does
     * nothing when no session is stored.
     */
    fun disconnect() {

        try {
            if (session != null) {
                session!!.disconnect()
                session = null
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }


    }

    fun execCmd(command: String, callback: (String) -> Unit) {
        // Both checks return without calling callback, so a caller that is not connected gets no
        // result at all.
        if (session == null) {
            AppUtils.helpers.logLongMessage(  "请先连接")
            AppUtils.helpers.logLongMessage(  "绑定联机宝插件===>installPlugIn execCmd 请先连接2("+AppConstants.ConnectionType.BINDPLUGIN+")")
            return
        }
        if (session!!.isConnected==false) {
            AppUtils.helpers.logLongMessage(  "请先连接" )
            AppUtils.helpers.logLongMessage( "绑定联机宝插件===>installPlugIn execCmd 请先连接1("+AppConstants.ConnectionType.BINDPLUGIN+")" )
            return
        }
        executor.execute {
            var reader: BufferedReader? = null
            var channel: Channel? = null
            try {

                channel = session?.openChannel("exec")
                (channel as ChannelExec).setCommand(command)
                // No stdin is sent and stderr goes to this process's System.err, so only the
                // command's stdout is collected.
                channel.setInputStream(null)
                channel.setErrStream(System.err)
                channel.connect()
                reader = BufferedReader(InputStreamReader(channel!!.getInputStream()))
                var buf: String?
                val stringBuilder = StringBuilder()
                // Reads until the remote command closes stdout; each line gets "\n" appended, so
                // lines "a" and "b" become "a\nb\n".
                while (reader!!.readLine().also { buf = it } != null) {
                    AppUtils.helpers.logLongMessage(buf)
                    stringBuilder.append(buf).append("\n")
                }
                AppUtils.helpers.logLongMessage("绑定联机宝插件===>installPlugIn execCmd stringBuilder:" + stringBuilder.toString()+"("+AppConstants.ConnectionType.BINDPLUGIN+")")
                // The callback runs in a coroutine on Dispatchers.IO, not on the pool thread; if
                // an exception is thrown earlier, no callback happens.
                GlobalScope.launch(Dispatchers.IO) {
                    callback(stringBuilder.toString()) }

            } catch (e: java.lang.Exception) {
                AppUtils.helpers.logLongMessage("绑定联机宝插件===>installPlugIn execCmd1 " + e.message + "("+AppConstants.ConnectionType.BINDPLUGIN+")"  )

                e.printStackTrace()
            } finally {
                reader?.let {
                    try {
                        it.close()
                    } catch (e: IOException) {
                        AppUtils.helpers.logLongMessage("绑定联机宝插件===>installPlugIn execCmd2 " + e.message + "("+AppConstants.ConnectionType.BINDPLUGIN+")"  )
                        e.printStackTrace()
                    }
                }
                // Only the channel is closed; session stays open for further commands.
                channel?.disconnect()
            }
        }
    }

}
