/*
 * Lists the fragment lifecycle callbacks that MvpFragment forwards to its delegate, one per
 * Fragment method with matching parameters. MvpFragment ignores the onCreateView result and
 * returns the superclass view instead.
 */
package com.mivavio.app.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface FragmentMvpDelegate<V extends MvpView, P extends BasePresenter<V>> {

    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    void onStart() ;

    void onCreate(@Nullable Bundle savedInstanceState) ;

    void onViewCreated(View view, @Nullable Bundle savedInstanceState) ;

    void onResume() ;

    void onSaveInstanceState(Bundle outState) ;

    void onDestroyView() ;

    void onDestroy() ;

    void onPause() ;

    void onStop() ;
}
