// Stand-in for AppMetrica's network Response (com.yandex.metrica.network; Maven Central serves no AppMetrica
// network artifact with it): the status code, body and headers of one HTTP exchange.
package com.yandex.metrica.network

class Response(val code: Int, val responseData: ByteArray, val headers: Map<String, List<String>>)
