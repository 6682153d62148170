package net.rentarex;

/**
 * The interface of a readable stream in which network data for a HTTP request
 * is streamed.
 *
 */
public interface ReadableStream  {

    /**
     * Read the stream.
     *
     * @param buffer The buffer in which the data read is placed.
     * @return The number of bytes read.
     */
    int read(byte[] buffer);

    /**
     * Define whether the data has been fully read.
     *
     * @return true If end of stream is reached.
     */
    boolean isEnded();
}
