package com.syrovia.zonatv.di

import com.google.gson.Gson
import com.syrovia.zonatv.BASE_URL
import com.syrovia.zonatv.TIMEOUT
import com.syrovia.zonatv.network.ApiConfig
import com.syrovia.zonatv.network.ApiNetwork
import com.syrovia.zonatv.util.AesCipher
import com.syrovia.zonatv.util.DnsSelector
import com.syrovia.zonatv.util.NDKSecurity
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

val networkModule = module {
    single { Gson() }
    single {
        OkHttpClient.Builder()
            .addInterceptor(ApiInterceptor(androidContext(), get()))
            .dns(DnsSelector())
            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
            .build()
    }
    // Scalars first, so Call<String> gets the raw (often encrypted) body; gson takes the JSON types.
    single {
        Retrofit.Builder()
            .baseUrl(getProperty<String>(BASE_URL))
            .client(get())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(get()))
            .build()
    }
    single { get<Retrofit>().create(ApiConfig::class.java) }
    single { NDKSecurity() }
    single { AesCipher() }
    single { ApiNetwork(get(), get(), get(), get()) }
}
