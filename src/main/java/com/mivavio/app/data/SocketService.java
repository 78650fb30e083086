/*
 * Single-endpoint Retrofit interface that ApiManager builds on its shared client; uid and utype go
 * in the query.
 */
package com.mivavio.app.data;

import com.mivavio.app.response.SocketResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SocketService {
  @GET("list-consult-socket.json?") Observable<SocketResponse> listConsultSocket(@Query("uid") String uid, @Query("utype") int utype);

}
