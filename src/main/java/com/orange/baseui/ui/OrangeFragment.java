/*
 * Base fragment that inflates getLayoutResourceId once, binds ButterKnife against that root, calls
 * onCreated on it and keeps it for later onCreateView calls. Argument getters read getArguments
 * with defaults of false and -1. Like the activity's TAG, this TAG is a static shared by all
 * subclasses and set in onCreate.
 */
package com.orange.baseui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.ButterKnife;

import java.io.Serializable;

public abstract class OrangeFragment extends Fragment {
    public static String TAG;
    private ViewGroup rootView;

    protected boolean getBooleanExtra(String name) {
        return getArguments().getBoolean(name, false);
    }

    public ViewGroup getContentView() {
        return this.rootView;
    }

    protected int getIntExtra(String name) {
        return getArguments().getInt(name, -1);
    }

    protected <V extends Serializable> V getSerializable(String name) {
        return (V) getArguments().getSerializable(name);
    }

    protected String getStringExtra(String name) {
        return getArguments().getString(name);
    }

    protected abstract int getLayoutResourceId();

    protected boolean isUsable() {
        return this.getActivity() != null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
    }
    
    protected abstract void onCreated(View itemView);

    @Override 
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    { 
    	// The root is inflated only the first time, so after the fragment's view is destroyed and
    	// recreated, the same root and its already bound views are returned again.
    	if(this.rootView == null){
            Log.e(TAG, "  getLayoutResourceId()="+getLayoutResourceId()+" container="+container+" inflater="+inflater);
            this.rootView = (ViewGroup)inflater.inflate(this.getLayoutResourceId(), container, false);
            ButterKnife.bind(this, rootView);
            onCreated(rootView);
        }
        // A cached root may still sit in the container from an earlier onCreateView. It is
        // detached here because a view that has a parent cannot be added to another one.
        ViewParent p = rootView.getParent(); 
        if (p != null) { 
            ViewGroup parent = (ViewGroup)p; 
            parent.removeView(rootView); 
        } 
        return rootView; 
    }
    
    public void onDestroy() {
	    super.onDestroy();
	}
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    
    public void onEventMainThread(String message) {
	}
}
