/* Stand-in for Alibaba ANet (network library inside the Umeng/Aliyun push SDK, cannot run here): the future of a request
 * (ParcelableFuture; obfuscated name kept as net/rentarex/NetworkService.java writes it). No member is called. */
package anetwork.channel.aidl;

public interface a_2 {
}
