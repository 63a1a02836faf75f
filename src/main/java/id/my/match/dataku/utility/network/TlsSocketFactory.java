/*
 * Supplies TLS sockets to the Apache HTTP client's connection layer. It either creates and
 * connects a new socket or wraps one that is already connected. Both paths share one lazily built
 * SSLContext and finish with verifyHostname, which completes the handshake and checks the server
 * certificate against the requested host using the platform's default verifier. All instances
 * compare equal, so the client treats any two as the same factory.
 */
package id.my.match.dataku.utility.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class TlsSocketFactory implements LayeredSocketFactory {
    private SSLContext sslContext = null;

    private static SSLContext createSslContext() throws IOException {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null arguments make the context use the platform's default key managers, trust
            // managers and random source.
            context.init(null, null, null);
            return context;
        } catch (Exception ex) {
            throw new IOException(ex.getMessage());
        }
    }

    private static void verifyHostname(SSLSocket sslSocket, String host) throws IOException {
        // Completes the handshake explicitly, so a handshake failure surfaces as an exception
        // here, before the session is checked.
        sslSocket.startHandshake();
        SSLSession session = sslSocket.getSession();
        HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
        if (!verifier.verify(host, session)) {
            // The socket is closed before throwing, so a mismatched connection is not handed back
            // to the caller.
            sslSocket.close();
            throw new SSLPeerUnverifiedException("Host name does not match certificate: " + host);
        }
    }

    private SSLContext getSslContext() throws IOException {
        if (sslContext == null) {
            sslContext = createSslContext();
        }
        return sslContext;
    }

    @Override
    public Socket connectSocket(Socket socket, String remoteAddr, int remotePort, InetAddress localAddr, int localPort, HttpParams parameters)
            throws IOException {
        int connTimeout = HttpConnectionParams.getConnectionTimeout(parameters);
        int soTimeout = HttpConnectionParams.getSoTimeout(parameters);

        InetSocketAddress remoteAddress = new InetSocketAddress(remoteAddr, remotePort);
        // A socket passed in must be an SSLSocket, such as one from createSocket(), or this cast
        // throws ClassCastException.
        SSLSocket sslSocket = (SSLSocket) ((socket != null) ? socket : createSocket());

        // Binding happens only when a local address or a positive port was requested; with
        // neither, connect picks the local endpoint.
        if ((localAddr != null) || (localPort > 0)) {
            // we need to bind explicitly
            if (localPort < 0)
                localPort = 0; // indicates "any"

            InetSocketAddress isa = new InetSocketAddress(localAddr, localPort);
            sslSocket.bind(isa);
        }

        sslSocket.connect(remoteAddress, connTimeout);
        sslSocket.setSoTimeout(soTimeout);
        verifyHostname(sslSocket, remoteAddr);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        return getSslContext().getSocketFactory().createSocket();
    }

    @Override
    public boolean isSecure(Socket socket) {
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        return ((obj != null) && obj.getClass().equals(
                TlsSocketFactory.class));
    }

    @Override
    public int hashCode() {
        return TlsSocketFactory.class.hashCode();
    }

    @Override
    public Socket createSocket(Socket socket, String remoteAddr, int remotePort,
                               boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket) getSslContext().getSocketFactory().createSocket(socket, remoteAddr, remotePort, autoClose);
        verifyHostname(sslSocket, remoteAddr);
        return sslSocket;
    }
}
