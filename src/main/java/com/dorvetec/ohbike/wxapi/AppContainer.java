/*
 * Gives callers the main WXEntryActivity, a Context, the ApiClient, the BikeMapController and the
 * MapEventListener without depending on whoever owns them.
 */
package com.dorvetec.ohbike.wxapi;

import android.content.Context;

import com.dorvetec.ohbike.map.BikeMapController;
import com.dorvetec.ohbike.network.ApiClient;
import com.dorvetec.ohbike.ohbikewebview.bridge.MapEventListener;

public interface AppContainer {

    WXEntryActivity getMainActivity();

    Context getContext();

    ApiClient getHttpManager();

    BikeMapController getMapmanager();

    MapEventListener getWebDelegate();
}
