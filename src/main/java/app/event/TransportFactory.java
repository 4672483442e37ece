/*
 * Creates typed Transports from a string, a payload class and a byte Transformer, optionally with
 * an Encoding.
 */
package app.event;

public interface TransportFactory {
    @Deprecated
    <T> Transport<T> getTransport(String str, Class<T> cls, Transformer<T, byte[]> transformer);

    <T> Transport<T> getTransportWithPriority(String str, Class<T> cls, Encoding encoding, Transformer<T, byte[]> transformer);
}
