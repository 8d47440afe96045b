/*
 * Application class that sets up ads, the downloader and connectivity tracking with the
 * application context, then publishes itself for static access.
 */
package com.garvavia.nctbbooks.app;

import androidx.multidex.MultiDexApplication;

import app.network.ConnectivityLiveData;
import com.garvavia.ads.Ads;
import lib.download.Downloader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class App extends MultiDexApplication
{
    @Nullable
    public static final App getInstance()
    {
        return instance;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        Ads.INSTANCE.setContext(this.getApplicationContext());
        Downloader.initialize(this.getApplicationContext());
        ConnectivityLiveData.INSTANCE.init(this);

        // Stored only after the three initializers return, so getInstance returns null before this
        // point, including from code those initializers run.
        instance = this;
    }

    private static App instance;

    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion
    {
        @NotNull
        public final App getInstance()
        {
            return App.getInstance();
        }

        private Companion()
        {
        }
    }
}
