/*
 * Holds the current city app-wide, restored from Hawk's CITY_KEY when the singleton is built and
 * written back on each setCity; no events are posted.
 */
package com.mivavio.app.manager;

import com.mivavio.app.model.CityModel;
import com.orhanobut.hawk.Hawk;

/**
 * 存储当前城市
 */
public class CityManager {

    private CityModel city;

    private static CityManager instance = new CityManager();

    /**
     * A missing or non-CityModel stored value leaves city null.
     */
    private CityManager() {
        Object cardObj = Hawk.get("CITY_KEY");
        if (cardObj instanceof CityModel) {
            city = (CityModel) cardObj;
        }
    }

    public static synchronized CityManager getInstance() {
        return instance;
    }

    public void setCity(CityModel city) {
        this.city = city;

        Hawk.put("CITY_KEY", city);
    }

    /**
     * Joins province and city with a bare comma, e.g. "A,B"; with no city it returns an empty
     * string.
     */
    public String getCityText() {
        if (city != null) {
            return city.getProvinceName() + "," + city.getCityName();
        }
        return "";
    }

    public CityModel getCity() {
        return city;
    }

    public void clearCity() {
        city = null;

        Hawk.delete("CITY_KEY");
    }
}
