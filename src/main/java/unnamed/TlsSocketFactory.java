/*
 * An SSLSocketFactory that hands every request to a factory from a default TLS context and strips
 * SSLv3 from the enabled protocols of each socket it returns. The context is initialised with null
 * key managers, trust managers and random source, so the platform defaults apply. Every
 * createSocket overload passes the delegate's socket through disableSslv3, while cipher suite
 * queries go straight to the delegate.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
    public SSLSocketFactory delegate;

    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");

        context.init(null, null, null);

        delegate = context.getSocketFactory();
    }

    /**
     * Sockets that are null or not SSLSocket come back unchanged. SSLv3 is removed only when more
     * than one protocol is enabled, so a socket never ends with an empty list: [SSLv3, TLSv1.2]
     * becomes [TLSv1.2], while a lone [SSLv3] is kept.
     */
    public final Socket disableSslv3(Socket s) {
        if (s != null && (s instanceof SSLSocket)) {
            SSLSocket sslSocket = (SSLSocket) s;
            List<String> protocols = new ArrayList<String>(Arrays.asList(sslSocket.getEnabledProtocols()));

            if (protocols.size() > 1) {
                protocols.remove("SSLv3");
            }
            sslSocket.setEnabledProtocols(protocols.toArray(new String[protocols.size()]));
        }
        return s;
    }

    @Override
    public Socket createSocket() throws IOException {
        // This unconnected socket is filtered the same way as the connected ones.
        return disableSslv3(delegate.createSocket());
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return disableSslv3(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return disableSslv3(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
            throws IOException, UnknownHostException {
        return disableSslv3(delegate.createSocket(host, port, localHost,
                localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port)
            throws IOException {
        return disableSslv3(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port,
            InetAddress localAddress, int localPort) throws IOException {
        return disableSslv3(delegate.createSocket(address, port,
                localAddress, localPort));
    }
}
