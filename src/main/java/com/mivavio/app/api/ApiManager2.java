/*
 * Hands out one ApiManager2, made lazily by reflection on the public serviceClass (null if that
 * reflection throws), whose getApiService builds one static HttpApi on first use and returns that
 * same object thereafter.
 */
package com.mivavio.app.api;

public class ApiManager2 {

    private static ApiManager2 instance;
    private static HttpApi apiService;


    public static Class serviceClass = ApiManager2.class;

    public static ApiManager2 getInstance() {
        if (instance == null) {
            try {
                instance = (ApiManager2) serviceClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return instance;
    }


    public HttpApi getApiService() {
        if (apiService == null) {
            apiService = new HttpApi();
        }
        return apiService;
    }

}
