/* Stand-in for the MSA OAID SDK (device-id host, cannot run here): the ids the SDK hands back. */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
