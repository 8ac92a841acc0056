// Stand-in for the user-data server: answers the endpoint's path, on 127.0.0.1 and the endpoint's
// port, with the JSON document of a file.
package server

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URL

/**
 * Rereads the file on each request and answers 200 to any method.
 */
class UserDataServer(endpoint: String, json: File) {
    private val url = URL(endpoint)
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", url.port), 0)

    init {
        server.createContext(url.path) { exchange ->
            val body = json.readBytes()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    fun stop() = server.stop(0)
}
