/*
 * Map fragment that puts its Google map view inside a MapWrapperLayout, so touches on the map
 * reach listeners registered through this fragment. onCreateView must run first: it creates the
 * wrapper that both listener methods and onDestroyView call into.
 */
package lt.bratero.gpsfarmguide.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

import lt.aldeto.libraries.map.utils.MapWrapperLayout;

public class ExtendedMapFragment extends SupportMapFragment {
	 
	/**
	 * Inner map view built by the superclass; returned by getView instead of the wrapper.
	 */
	public View mOriginalContentView;
	    public MapWrapperLayout mMapWrapperLayout;
	 
	    public static ExtendedMapFragment newInstance() {
	        ExtendedMapFragment fragment = new ExtendedMapFragment();
	        return fragment;
	    }
	 
	    /**
	     * Gives callers the bare map view, not the wrapper layout that onCreateView returned.
	     */
	    @Override
	    public View getView() {
	        return mOriginalContentView;
	    }
	 
	    // Wraps the map view so that touch events on the map can be intercepted.
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
	        mOriginalContentView = super.onCreateView(inflater, parent, savedInstanceState);
	        mMapWrapperLayout = new MapWrapperLayout(getActivity());
	        mMapWrapperLayout.addView(mOriginalContentView);
	        return mMapWrapperLayout;
	    }
	 
		 public void addOnMapTouchListener(MapWrapperLayout.OnMapTouchListener listener){
		        mMapWrapperLayout.addOnMapTouchListener(listener);
		    }
		 public void removeOnMapTouchListener(MapWrapperLayout.OnMapTouchListener listener){
		        mMapWrapperLayout.removeOnMapTouchListener(listener);
		    }

	/**
	 * Hides the wrapper before the superclass tears the map view down.
	 */
	public void onDestroyView() {
		mMapWrapperLayout.setVisibility(View.GONE);
		super.onDestroyView();
	}
}
