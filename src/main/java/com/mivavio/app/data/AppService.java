/*
 * Retrofit interface whose methods each map to one endpoint relative to HttpApi.BASE_URL and
 * return an RxJava Observable of the parsed response; nothing is sent until the Observable is
 * subscribed. GET methods put their arguments in the query string, while the @FormUrlEncoded POST
 * methods send them as a form body. Most calls carry a t and sign pair supplied by the caller, and
 * the common query parameter is added by ApiManager's interceptor rather than here.
 */
package com.mivavio.app.data;

import com.mivavio.app.response.AdvResponse;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.response.TakeCashResponse;
import com.mivavio.app.ui.nurse.bankcards.BankCardResponse;
import com.mivavio.app.ui.nurse.bankcards.CardListResponce;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AppService {
  /**
   * The five arguments become the uid, utype, akind, area and code query parameters; Retrofit
   * leaves a null String argument out of the URL.
   */
  @GET("list-ad.json?")
  Observable<AdvResponse> listAd(@Query("uid") String uid, @Query("utype") int utype, @Query("akind") int akind,@Query("area") String area,@Query("code") String code);

  //查询银行卡列表
  @GET("lbankcard.json")
  Observable<CardListResponce> listBankCard(@Query("uid") String uid, @Query("utype") int utype, @Query("t") String time, @Query("sign") String sign);

  /**
   * Each argument is sent as a form field named in its annotation; stat is an int sent as its
   * decimal text.
   */
  @FormUrlEncoded
  @POST("addbankcard.json?")
  Observable<BankCardResponse> addBankCard(@Field("uid") String uid,
                                      @Field("utype") int utype,
                                      @Field("bname") String bname,
                                      @Field("bco") String bco,
                                      @Field("bcd") String bcd,
                                      @Field("scd") String scd,
                                      @Field("stat") int stat,
                                      @Field("t") String time,
                                      @Field("sign") String sign);

  /**
   * Sends the phone number in mb together with its t and sign as query parameters on a GET.
   */
  @GET("smscode.json")
  Observable<BaseResponse> sendSmsCode(@Query("mb") String mb, @Query("t") String t,
                             @Query("sign") String sign);

  /**
   * Unlike the other calls, utype is passed as a String here, and the extra int type field is sent
   * last.
   */
  @FormUrlEncoded
  @POST("forgotpwd.json?")
  Observable<BaseResponse> forgotPassword(@Field("mb") String mb,
                                     @Field("scd") String scd,
                                     @Field("utype") String utype,
                                     @Field("pwd") String pwd,
                                     @Field("t") String t,
                                     @Field("sign") String sign,
                                     @Field("type") int type);

  //提现操作
  @FormUrlEncoded
  @POST("addwithdrawal.json?")
  Observable<TakeCashResponse> addWithdrawal(@Field("uid") String uid,
                                             @Field("utype") int utype,
                                             @Field("curr_balance") float balance,
                                             @Field("amount") String amount,
                                             @Field("channel") String channel,
                                             @Field("account_name") String accountName,
                                             @Field("account_no") String bankAccount,
                                             @Field("bname") String bankName,
                                             @Field("pwd") String pwd,
                                             @Field("t") String t,
                                             @Field("sign") String sign);



}
