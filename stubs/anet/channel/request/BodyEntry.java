/* Stand-in for Alibaba ANet (network library inside the Umeng/Aliyun push SDK, cannot run here): a request body. No member is called. */
package anet.channel.request;

public interface BodyEntry {
}
