package app.norsanor.storelabcore.util

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Shared by every provider's client: 4xx and 5xx responses throw ClientRequestException and
 * ServerResponseException, and JSON bodies decode with unknown keys ignored.
 */
fun HttpClientConfig<*>.commonConfig() {
    expectSuccess = true
    install(ContentNegotiation) {
        json(Json { ignoreUnknownKeys = true })
    }
}

@JvmName("commonConfigOf")
fun commonConfig(config: HttpClientConfig<*>) = config.commonConfig()
