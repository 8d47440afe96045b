/*
 * Declares the Retrofit endpoints for the book API and builds the one client that serves them. On
 * first use, getService builds an OkHttp client with a disk cache in the app's cache directory and
 * interceptors that add the key header and caching rules. It then wraps that client in Retrofit
 * with Gson conversion, and later calls reuse the same service. getLayers returns a Call, while
 * the other two endpoints take a Kotlin Continuation and are called as suspend functions.
 */
package com.garvavia.nctbbooks.api;

import com.garvavia.nctbbooks.app.App;
import com.garvavia.nctbbooks.data.response.ClassDetailsResponse;
import com.garvavia.nctbbooks.data.response.LayerResponse;
import com.garvavia.nctbbooks.data.response.VersionDetailsResponse;

import java.io.File;
import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import app.network.NetworkHelper;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ApiService
{
    Companion COMPANION = Companion.instance;

    @GET("layer-list")
    Call<LayerResponse> getLayers();

    /**
     * The id fills the {id} segment, so versionId 12 requests version/12 relative to the base URL.
     */
    @GET("version/{id}")
    Object getVersionDetails(@Path("id") int versionId, Continuation<? super Response<VersionDetailsResponse>> continuation);

    @GET("sublayer/{id}")
    Object getSublayer(@Path("id") int sublayerId, Continuation<? super Response<ClassDetailsResponse>> continuation);


    public static final class Companion {
        @NotNull
        public final ApiService getService() {
            // Reading the Lazy builds the service once; Kotlin's default lazy mode is
            // synchronized, so concurrent first callers get the same instance.
            return ApiService.Companion.lazyService.getValue();
        }

        /**
         * Needs App.onCreate to have run first, since the cache directory comes from the stored
         * App instance.
         */
        private final OkHttpClient buildClient() {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // set cache
            File cacheDir = App.Companion.getInstance().getCacheDir();
            Cache cache = new Cache(cacheDir, apiCacheSize);

            clientBuilder.cache(cache);

            // add interceptors
            clientBuilder.addInterceptor(loggingInterceptor());
            clientBuilder.addInterceptor(apiKeyInterceptor());
            // Network interceptors run only when a request actually reaches the network. The
            // one-day header is therefore added to fresh server responses before OkHttp caches
            // them, and never to responses served from the cache.
            clientBuilder.addNetworkInterceptor(onlineCacheInterceptor());
            // Application interceptors run in the order added: logging, then the key header, then
            // the offline cache rule.
            clientBuilder.addInterceptor(offlineCacheInterceptor());

            return clientBuilder.build();
        }

        private final Interceptor loggingInterceptor() {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            return interceptor;
        }

        private final Interceptor apiKeyInterceptor() {
            return (new Interceptor() {
                @Override
                public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                    // the API key is supplied by the native library
                    Request.Builder builder = chain.request().newBuilder();
                    builder.header("x-api-key", ApiInterfaceKt.getTimeStamp());

                    return chain.proceed(builder.build());
                }
            });
        }

        private final Interceptor onlineCacheInterceptor() {
            return new Interceptor() {
                @Override
                public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                    okhttp3.Response.Builder response = chain.proceed(chain.request()).newBuilder();
                    // 86400 seconds is one day, so the cache treats a stored response as fresh for
                    // 24 hours whatever the server sent.
                    response.header("Cache-Control", "public, max-age=" + 86400);

                    return response.build();
                }
            };
        }

        private final Interceptor offlineCacheInterceptor() {
            return new Interceptor() {
                @Override
                public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                    Request request = chain.request();
                    // Offline, only-if-cached keeps OkHttp off the network, and max-stale of
                    // 604800 seconds accepts a cached copy up to seven days past expiry; with no
                    // usable copy OkHttp returns a 504 response. When connected, the request goes
                    // out unchanged.
                    if (!NetworkHelper.INSTANCE.isConnected()) {
                        Request.Builder builder = request.newBuilder();
                        builder.header("Cache-Control", "public, only-if-cached, max-stale=" + 604800);

                        request = builder.build();
                    }

                    return chain.proceed(request);
                }
            };
        }

        /**
         * 10 × 1024 × 1024 = 10,485,760 bytes.
         */
        private final static int apiCacheSize = 10 * 1024 * 1024;

        static {
            // Runs when Companion is initialized, before any client exists, so the native
            // getTimeStamp is linked before the key interceptor calls it.
            System.loadLibrary("native-lib");
        }

        /**
         * The initializer refers to Companion.instance, which is declared after this field;
         * deferring the work to the first getValue means instance is already set by then.
         */
        private final static Lazy<ApiService> lazyService = LazyKt.lazy(new Function0<ApiService>() {
            @NotNull
            @Override
            public final ApiService invoke() {
                // The base URL comes from a JVM system property when it is set and otherwise from
                // a fixed default; Retrofit requires it to end with a slash.
                Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                        .baseUrl(System.getProperty("nctbbooks.api.base_url", "https://api.example/api/"))
                        .client(ApiService.Companion.instance.buildClient())
                        .build();

                return retrofit.create(ApiService.class);
            }
        });
        @NotNull
        private final static ApiService.Companion instance = new ApiService.Companion();

        private Companion() {
        }
    }
}
