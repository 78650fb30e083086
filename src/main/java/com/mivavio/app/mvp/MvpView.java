/*
 * Marker interface with no methods; views implement it so presenters and delegates can bind them.
 */
package com.mivavio.app.mvp;

public interface MvpView {}
