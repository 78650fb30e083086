/*
 * Two lifecycle hooks that an activity forwards, matching its own onCreate and onDestroy.
 */
package com.mivavio.app.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;

public interface MvpDelegate<V extends MvpView, P extends BasePresenter<V>> {

    void onCreate(@Nullable Bundle savedInstanceState) ;

    void onDestroy() ;
}
