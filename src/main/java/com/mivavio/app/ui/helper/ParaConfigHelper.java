/*
 * Fetches server parameter configs for a site and city and copies the recognised entries into the
 * static AppConfig. The entry named h5.user.jump supplies the base URL and path, and home.nav.area
 * supplies the grid rows and columns. requestParaConfigs stores the list, applies it and then
 * signals success, while the finish signal goes separately through ApiResultCallback.
 */
package com.mivavio.app.ui.helper;

import android.text.TextUtils;
import android.util.Log;

import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.model.ActionDataModel;
import com.mivavio.app.model.ParaConfigModel;
import com.mivavio.app.response.ParaConfigListResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.galtavia.core.http.OrangeResponse;

import java.util.ArrayList;
import java.util.List;

public class ParaConfigHelper {
    public static String TAG = "ParaConfigHelper";
    public static String REQUEST_TAG = "requestParaConfigs";
    private List<ParaConfigModel> paraConfigs = new ArrayList<>();

    public void clear(){

    }

    /**
     * Names compare case-insensitively, and unknown names are ignored. Any exception, such as
     * malformed JSON or a non-numeric row count, is logged and stops the remaining entries, while
     * settings applied so far stay in place.
     */
    private void applyParaConfigs(){
        try{
            for(ParaConfigModel paraConfig:paraConfigs){
                String name = paraConfig.getName();
                if(name.equalsIgnoreCase("h5.user.jump")){ //h5跳转地址
                    applyJumpConfig(paraConfig);
                }else if(name.equalsIgnoreCase("home.nav.area")){
                    applyNavAreaConfig(paraConfig);
                }
            }
        }catch (Exception e){
            Log.e(TAG,"处理配置参数发生异常." + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Uses the same default-city fallback as NavItemHelper.requestNavItems. A null response or
     * list skips both applying and the success callback.
     */
    public void requestParaConfigs(String siteCode,final ApiResultCallback callback){
        String cityName = CityManager.getInstance().getCityText();
        if(cityName.length()==0){
            cityName = "广西壮族自治区,南宁市";
        }

        ApiManager2.getInstance().getApiService().getParaConfigList(new OrangeResponse<ParaConfigListResponse>() {
            @Override
            public void onSuccess(final ParaConfigListResponse response) throws NoSuchFieldException,  IllegalAccessException {
                super.onSuccess(response);
                if(response==null || response.getParaConfigList()==null){
                    return;
                }
                paraConfigs = response.getParaConfigList();
                for(ParaConfigModel config: paraConfigs){
                    Log.e(TAG, config.toString());
                }
                // Applied before the success callback, so a listener reading AppConfig sees the
                // new values.
                applyParaConfigs();
                callback.onApiSuccessResult(REQUEST_TAG);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onApiFinishResult(REQUEST_TAG);
            }
        },41,cityName, siteCode);
    }

    //应用：h5跳转地址配置
    private void applyJumpConfig(ParaConfigModel paraConfig){
        // The data is a JSON array of key/value objects: Url sets the base URL and Para the path
        // template, with later duplicates overwriting earlier ones. A null element or key throws,
        // which applyParaConfigs catches.
        String data = paraConfig.getData();
        if(TextUtils.isEmpty(data)){
            return;
        }
        JsonArray dataDicElement =  new JsonParser().parse(data).getAsJsonArray();
        Gson gson = new Gson();
        for(JsonElement data_dic:dataDicElement){
            ActionDataModel jumpData = gson.fromJson(data_dic, ActionDataModel.class);
            if(jumpData.getKey().equalsIgnoreCase("Url")){
               AppConfig.setBaseUrl(jumpData.getValue());
            }else if(jumpData.getKey().equalsIgnoreCase("Para")){
               AppConfig.setPath(jumpData.getValue());
            }
        }
    }

    //应用：app首页导航区域配置
    private void applyNavAreaConfig(ParaConfigModel paraConfig){
        // Rows and Columns must be integer text. parseInt failures reach the catch in
        // applyParaConfigs, and values set earlier in the array remain.
        String data = paraConfig.getData();
        if(TextUtils.isEmpty(data)){
            return;
        }
        JsonArray dataDicElement =  new JsonParser().parse(data).getAsJsonArray();
        Gson gson = new Gson();
        for(JsonElement data_dic:dataDicElement){
            ActionDataModel dataItem = gson.fromJson(data_dic, ActionDataModel.class);
            if(dataItem.getKey().equalsIgnoreCase("Rows")){
                AppConfig.setRows(Integer.parseInt(dataItem.getValue()));
            }else if(dataItem.getKey().equalsIgnoreCase("Columns")){
                AppConfig.setColumns(Integer.parseInt(dataItem.getValue()));
            }
        }

    }
}
