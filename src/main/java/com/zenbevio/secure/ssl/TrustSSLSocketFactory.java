/*
 * Creates TLS sockets for the Apache HTTP client, and a server certificate must pass both the
 * given key store and a fixed list of name hashes. The constructor builds a PinnedTrustManager
 * from the key store and installs it in a TLS SSLContext. Both createSocket overrides take their
 * sockets from that context's factory rather than from the superclass. The trust manager hands
 * client checks and accepted issuers to the first trust manager the platform factory produces for
 * the key store.
 */
package com.zenbevio.secure.ssl;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TrustSSLSocketFactory extends SSLSocketFactory
{
    /**
     * Created at field initialization, before the constructor body calls init; getInstance can
     * throw NoSuchAlgorithmException, which the constructor declares.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");
    
    public TrustSSLSocketFactory(KeyStore keystore)
            throws KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, UnrecoverableKeyException
    {
        super(keystore);
        
        TrustManager tm = new PinnedTrustManager(keystore);
        
        // Null key managers and a null random source leave those to the SSLContext defaults, and
        // the pinned manager is the only trust manager.
        sslContext.init(null, new TrustManager[]{tm}, null);
    }
    
    @Override
    public Socket createSocket() throws IOException
    {
        return (SSLSocket)sslContext.getSocketFactory().createSocket();
    }
    
    @Override
    public Socket createSocket(Socket socket, String host, int port,
            boolean autoClose) throws IOException
    {
        // Layers TLS over an existing socket connected to host and port; autoClose decides whether
        // closing the TLS socket also closes the underlying one.
        return sslContext.getSocketFactory().createSocket(socket,
                host,
                port,
                autoClose);
    }
    
    static class PinnedTrustManager implements X509TrustManager
    {
        /**
         * Each entry is compared with the String.hashCode of the leaf certificate's issuer name
         * followed by its subject name.
         */
        private static final int[] certHashes = {1373588620,
                                                 242518566,
                                                 };
        private X509TrustManager delegate = null;
        
        public PinnedTrustManager(KeyStore keyStore)
                throws KeyStoreException, NoSuchAlgorithmException
        {
            // The factory uses the platform's default algorithm and is initialised with the given
            // key store, which supplies the roots for the delegate.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            TrustManager[] tms = tmf.getTrustManagers();
            // With no trust managers the constructor fails instead of leaving delegate null.
            if (tms.length == 0)
            {
                throw new NoSuchAlgorithmException("no trust manager found");
            }
            delegate = (X509TrustManager)tms[0];
        }
        
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException
        {
            delegate.checkClientTrusted(chain, authType);
        }
        
        // The server is accepted only if its chain is trusted by the key store and the hash of its issuer and subject names is one of the pinned values
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException
        {
            int certHash = 0;
            if ((chain == null) || (chain.length <= 0))
            {
                throw new CertificateException();
            }
            // The delegate checks the chain first, and only a chain it accepts reaches the hash
            // comparison.
            delegate.checkServerTrusted(chain, authType);
            X509Certificate cert = chain[0];
            
            X500Principal issuerDN = cert.getIssuerX500Principal();
            X500Principal subjectDN = cert.getSubjectX500Principal();
            // getName returns the names in RFC 2253 form, so the hash depends on that exact
            // string; an issuer of "CN=A" and a subject of "CN=B" hash the string "CN=ACN=B".
            String mash = issuerDN.getName() + subjectDN.getName();
            certHash = mash.hashCode();
            
            boolean isTrusted = false;
            for (int hash : certHashes)
            {
                if (hash == certHash)
                {
                    isTrusted = true;
                    break;
                }
            }
            // A hash not found in certHashes rejects the connection with a CertificateException.
            if (isTrusted == false)
            {
                throw new CertificateException();
            }
        }
        
        @Override
        public X509Certificate[] getAcceptedIssuers()
        {
            return delegate.getAcceptedIssuers();
        }
        
    }
    
}
