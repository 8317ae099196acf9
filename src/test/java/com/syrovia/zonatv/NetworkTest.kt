/*
 * Exercises ApiNetwork two ways. One runs through the Koin graph of a booted device against the
 * stub backend, covering registration and the device check. The other builds it directly on a
 * local JDK HttpServer that answers every path with a fixed status and body. That shows how
 * failed, empty and unencrypted replies turn into CustomResult.OnCustomError. The local server is
 * kept in a field so tearDown stops it even when an assertion fails midway.
 */
package com.syrovia.zonatv

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import com.syrovia.zonatv.host.Device
import com.syrovia.zonatv.model.CustomResult
import com.syrovia.zonatv.network.ApiConfig
import com.syrovia.zonatv.network.ApiNetwork
import com.syrovia.zonatv.ui.viewmodel.HomeViewModel
import com.syrovia.zonatv.util.AesCipher
import com.syrovia.zonatv.util.NDKSecurity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.net.InetSocketAddress
import java.util.UUID

/** Job 11 (register and check_out against the stub backend) and the error paths of ApiNetwork. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    /**
     * Holds the latest local server; each apiAnswering call overwrites it, so the test stops each
     * server before starting the next.
     */
    private var local: HttpServer? = null

    @After
    fun tearDown() {
        // stop(0) closes the server at once without waiting for open exchanges.
        local?.stop(0)
        stopKoin()
    }

    @Test
    fun subscribeWithACodeRegistersTheDeviceThatCheckOutThenKnows() {
        Device.boot(tv = false, deviceId = "zonatv-host-test")
        val koin = GlobalContext.get()
        val api = koin.get<ApiNetwork>()
        val viewModel = koin.get<HomeViewModel>()
        val messages = mutableListOf<String?>()
        viewModel.message.observeForever { messages.add(it) }
        // A random id is unknown to the backend at first, so validate starts at 403 whatever
        // earlier runs registered.
        val deviceId = "test-" + UUID.randomUUID()

        assertEquals(403, (api.validate(deviceId) as CustomResult.OnCustomError).error.code)
        viewModel.doUserSubscribe("ZTV-0000", deviceId)
        Device.waitFor { messages.isNotEmpty() }
        // removeAt(0) empties the list, so the next waitFor waits for the second reply instead of
        // passing at once.
        assertEquals("El código ZTV-0000 no existe.", messages.removeAt(0))

        viewModel.doUserSubscribe("ZTV-4821", deviceId)
        Device.waitFor { messages.isNotEmpty() }
        assertEquals("Dispositivo registrado con el código ZTV-4821", messages[0])
        val checkOut = api.validate(deviceId) as CustomResult.OnSuccess
        assertEquals(true, checkOut.data.startsWith("Dispositivo activo: "))
    }

    /** ApiNetwork on a plain local server that answers every call with this status and body. */
    private fun apiAnswering(status: Int, body: String): ApiNetwork {
        // Port 0 lets the system pick a free port, which is read back from server.address for the
        // base URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val bytes = body.toByteArray()
            // For the JDK server, -1 means no body while 0 would mean a chunked body of unknown
            // length, so an empty body must send -1.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        local = server
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return ApiNetwork(retrofit.create(ApiConfig::class.java), Gson(), AesCipher(), NDKSecurity())
    }

    @Test
    fun failedRepliesBecomeCustomErrors() {
        // A 500 with a JSON body yields the code and message from the body, 503 and Mantenimiento,
        // not the HTTP status. A 502 without a body falls back to the HTTP code.
        val withBody = apiAnswering(500, """{"code":503,"message":"Mantenimiento"}""").getHome()
        val error = (withBody as CustomResult.OnCustomError).error
        assertEquals(503, error.code)
        assertEquals("Mantenimiento", error.message)
        // Stopped here because the next apiAnswering call replaces the field and would leave this
        // server running.
        local?.stop(0)

        val withoutBody = apiAnswering(502, "").getCategoryList("deportes")
        assertEquals(502, (withoutBody as CustomResult.OnCustomError).error.code)
        local?.stop(0)

        // A 200 whose body is plain JSON rather than encrypted text gives the empty home error. A
        // 200 with no body gives the empty body error for both verifyVersion and doUserRegister.
        val notEncrypted = apiAnswering(200, "{\"slider\":[]}").getHome()
        assertEquals("Ups!! empty home", (notEncrypted as CustomResult.OnCustomError).error.message)
        local?.stop(0)

        val emptyOk = apiAnswering(200, "")
        assertEquals("Ups!! empty body", (emptyOk.verifyVersion("11") as CustomResult.OnCustomError).error.message)
        assertEquals("Ups!! empty body", (emptyOk.doUserRegister("c", "d", "n") as CustomResult.OnCustomError).error.message)
    }
}
