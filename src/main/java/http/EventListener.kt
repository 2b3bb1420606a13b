/*
 * Defines a listener base class with one open, empty callback for each stage of an HTTP `Call`.
 * The stages are DNS, proxy selection, connecting, the secure handshake, request and response
 * headers and bodies, cache hits, failures and the end of the call. Subclasses override only the
 * stages they care about; everything else stays a no-op. `Factory` builds a listener for a given
 * `Call`, so per-call state can live in each listener. `NOOP_LISTENER` is one shared instance that
 * overrides nothing.
 */
package http

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.HttpUrl
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * Receives the lifecycle events of a [Call]; every callback does nothing by default.
 */
abstract class EventListener {
    open fun onCallStart(call: Call) {}

    open fun onDnsStart(call: Call, domainName: String) {}

    open fun onDnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {}

    open fun onConnectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {}

    open fun onConnectionAcquired(call: Call, connection: Connection) {}

    open fun onSecureConnectStart(call: Call) {}

    /**
     * `handshake` is nullable, so overrides must handle a secure connect that ends without one.
     */
    open fun onSecureConnectEnd(call: Call, handshake: Handshake?) {}

    /**
     * `protocol` may be null, both here and in `onConnectFailed`.
     */
    open fun onConnectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {}

    open fun onConnectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException,
    ) {
    }

    open fun onConnectionReleased(call: Call, connection: Connection) {}

    open fun onProxySelectStart(call: Call) {}

    /**
     * Entries in `proxies` are nullable.
     */
    open fun onProxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy?>) {}

    open fun onRequestStart(call: Call, url: HttpUrl) {}

    open fun onRequestHeadersStart(call: Call) {}

    open fun onRequestHeadersEnd(call: Call, request: Request) {}

    open fun onRequestBodyStart(call: Call) {}

    open fun onRequestBodySent(call: Call, byteCount: Long) {}

    open fun onResponseHeadersStart(call: Call) {}

    open fun onResponseHeadersEnd(call: Call, response: Response) {}

    open fun onResponseBodyStart(call: Call) {}

    open fun onResponseBodyRead(call: Call, byteCount: Long) {}

    open fun onResponseBodyEnd(call: Call) {}

    open fun onResponseEnd(call: Call, response: Response) {}

    open fun onResponseReceived(call: Call, response: Response) {}

    open fun onCacheConditionalHit(call: Call, cachedResponse: Response) {}

    open fun onRequestHeadersFailed(call: Call, ioe: IOException) {}

    open fun onResponseBodyFailed(call: Call, ioe: IOException) {}

    open fun onCallFailed(call: Call, ioe: IOException) {}

    open fun onCallEnd(call: Call) {}

    /**
     * Because this is a `fun interface`, a lambda such as `EventListener.Factory { call ->
     * MyListener(call) }` can serve as a factory.
     */
    fun interface Factory {
        fun create(call: Call): EventListener
    }

    companion object {
        /**
         * Exposes `NOOP_LISTENER` to Java as a static field rather than a getter.
         */
        @JvmField
        val NOOP_LISTENER: EventListener =
            object : EventListener() {}
    }
}
