// Stand-in for the outside world the Baidu location and map services know: one place, set by mivavio.* system properties.
package standin;

public final class Place {

    private Place() {
    }

    public static String get(String key) {
        String def;
        switch (key) {
            case "lat": def = "22.817"; break;
            case "lng": def = "108.366"; break;
            case "province": def = "广西壮族自治区"; break;
            case "city": def = "南宁市"; break;
            case "district": def = "青秀区"; break;
            case "address": def = "民族大道100号"; break;
            case "citycode": def = "261"; break;
            case "loctype": def = "161"; break;
            default: def = null;
        }
        return System.getProperty("mivavio." + key, def);
    }

    public static double lat() {
        return Double.parseDouble(get("lat"));
    }

    public static double lng() {
        return Double.parseDouble(get("lng"));
    }

    public static String fullAddress() {
        return get("province") + get("city") + get("district") + get("address");
    }
}
