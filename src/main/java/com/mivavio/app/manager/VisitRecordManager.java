/*
 * Buffers visit records in memory and in Hawk under VISIT_LOGS_KEY, then sends them as one JSON
 * array. recordVisit builds a timestamped record and appends it, optionally flushing at once;
 * uploadVisitRecords serializes the buffer with Gson, tags it with CityManager's city text,
 * empties the buffer and sends it through HttpApi.addVisit.
 */
package com.mivavio.app.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.model.VisitRecordModel;
import com.mivavio.app.response.BaseResponse;
import com.google.gson.Gson;
import com.galtavia.core.http.OrangeResponse;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VisitRecordManager {

    private List<VisitRecordModel> visitRecords;
    private static VisitRecordManager instance = new VisitRecordManager();

    /**
     * A stored value that isn't a List leaves visitRecords null, so adds, clears and uploads all
     * do nothing.
     */
    private VisitRecordManager() {
        Object visitObj = Hawk.get("VISIT_LOGS_KEY");
        if (visitObj != null) {
            if (visitObj instanceof List) {
                visitRecords = (List<VisitRecordModel>) visitObj;
            }
        } else {
            visitRecords = new ArrayList<>();
        }
    }

    public static synchronized VisitRecordManager getInstance() {
        if (instance == null) {
            instance = new VisitRecordManager();
        }
        return instance;
    }

    public void addVisitRecord(VisitRecordModel record) {
        if (visitRecords != null) {
            // Appends at the end, so the oldest visit comes first in the upload.
            visitRecords.add(record);
            Hawk.put("VISIT_LOGS_KEY", visitRecords);
        }
    }

    public List getVisitRecords() {
        return visitRecords;
    }

    public void clearVisitRecords() {
        if (visitRecords != null) {
            visitRecords.clear();

            Hawk.put("VISIT_LOGS_KEY", visitRecords);
        }
    }

    public void recordVisit(String id, int type, String remark, boolean needSendNow, Context context) {
        VisitRecordModel record = new VisitRecordModel();
        // Non-positive types collapse to 0: -3 stores 0, 2 stores 2.
        if (type > 0) {
            record.setType(type);
        } else {
            record.setType(0);
        }
        record.setId(id);
        if (!TextUtils.isEmpty(remark)) {
            record.setRemark(remark);
        }
        // Epoch milliseconds, kept as a decimal string.
        record.setTime(String.valueOf(System.currentTimeMillis()));
        getInstance().addVisitRecord(record);

        if (needSendNow) {
            // A threshold of 1 sends the buffer whenever it holds any record.
            getInstance().uploadVisitRecords(context, 1);
        }
    }

    public void uploadVisitRecords(final Context context, int startNum) {
        // startNum is a minimum count: with 3 buffered records, 3 sends all three and 5 sends
        // nothing; 0 would send "[]" for an empty buffer.
        if (visitRecords != null && visitRecords.size() >= startNum) {

            final String areaText = CityManager.getInstance().getCityText();

            Gson gson = new Gson();
            String json = gson.toJson(visitRecords);

            Log.e("Halden2", "  上传  访问日志   area=" + areaText + " json=" + json);

            // The JSON must be built before this clear, which empties the same list; the buffer is
            // emptied before the request result is known, and a failed send only logs the error
            // message without re-buffering the records.
            getInstance().clearVisitRecords();

            ApiManager2.getInstance().getApiService().addVisit(new OrangeResponse<BaseResponse>() {

                @Override
                public void onFailure(int statusCode, Throwable e, JSONObject errorResponse) {
                    super.onFailure(statusCode, e, errorResponse);
                    Log.e("Halden1", " onFailure  e.getMessage()= " + e.getMessage());
                }
            }, json, context, areaText, "1");
        }
    }
}
