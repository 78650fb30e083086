package com.mivavio.app.util;

import com.google.gson.Gson;
import com.mivavio.app.model.HouseCompanyModel;
import com.mivavio.app.model.NurseModel;

/**
 * A housekeeping company arrives as NurseModel (type 3); this copies every field of the same
 * name into a HouseCompanyModel.
 */
public class NurseConverter {

    public static HouseCompanyModel convertToHouseCompany(NurseModel nurse) {
        Gson gson = new Gson();
        // Goes through JSON, so only fields with the same serialized name carry over. Others keep
        // HouseCompanyModel's defaults.
        return gson.fromJson(gson.toJson(nurse), HouseCompanyModel.class);
    }
}
