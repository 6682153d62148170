/* Stand-in for Alibaba ANet (network library inside the Umeng/Aliyun push SDK, cannot run here): the network listener of a request
 * (ParcelableNetworkListener; obfuscated name kept as net/rentarex/Callbacks.java writes it). No member is called. */
package anetwork.channel.aidl;

public interface f_2 {
}
