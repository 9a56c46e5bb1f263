// Stand-in for the Google Maps SDK's SupportMapFragment (not served): a fragment with a plain FrameLayout as its view that hands out one in-memory map.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Placed in a layout with a fragment tag. Its map is made on the first getMapAsync and sized by this
 * fragment's view.
 */
public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    /**
     * The SDK class also offers newInstance(GoogleMapOptions); this one has only this constructor.
     */
    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /**
     * getMapAsync: the callback gets this fragment's map on the main Looper.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        if (map == null) {
            map = new GoogleMap();
            map.fragment = this;
        }
        final GoogleMap readyMap = map;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(readyMap);
            }
        });
    }
}
