/*
 * Holds process-wide static settings: a base URL and path template that ParaConfigHelper fills
 * from server parameters, and home navigation grid rows and columns. buildUrl joins base URL and
 * path and substitutes the placeholder tokens.
 */
package com.mivavio.app.ui.helper;

public class AppConfig {
    /**
     * Empty until setBaseUrl is called, so buildUrl before configuration yields only the
     * substituted path.
     */
    private static String baseUrl = "";
    private static String path = "";
    /**
     * The defaults of 2 rows by 4 columns stay until a server config overrides them through the
     * setters.
     */
    private static int rows = 2;
    private static int columns = 4;
    private static String name = "";

    //填充参数：$token、$utype、$skipCode、$nid、$orgId、$showTitleBar、$showActionBar、$appKind、$orderKind、$businessId
    public static String buildUrl(String token,int utype,String skipCode,String nid,String orgId,String busiId,boolean showTitleBar,boolean showActionBar,int appKind, int orderKind){
               // Concatenates base URL and path, then String.replace swaps every literal
               // occurrence of each placeholder, and placeholders absent from the template are
               // left as they are. For example, path "?t=$token&k=$appKind" with token "abc" and
               // appKind 3 gives "?t=abc&k=3". Each String argument must be non-null, since
               // replace throws NullPointerException on a null replacement.
               String url = getBaseUrl() + getPath();
               url = url.replace("$token",token)
                .replace("$utype", Integer.toString(utype))
                .replace("$skipCode", skipCode)
                .replace("$nid", nid)
                .replace("$orgId", orgId)
                .replace("$showTitleBar",Boolean.toString(showTitleBar))
                .replace("$showActionBar",Boolean.toString(showActionBar))
                .replace("$appKind", Integer.toString(appKind))
                .replace("$orderKind", Integer.toString(orderKind))
                        .replace("$businessId",busiId);

        return url;
    }


    public static String getBaseUrl() {
        return baseUrl;
    }

    public static int getColumns() {
        return columns;
    }

    public static int getRows() {
        return rows;
    }

    public static String getName() {
        return name;
    }

    public static void setBaseUrl(String baseUrl) {
        AppConfig.baseUrl = baseUrl;
    }

    public static void setName(String name) {
        AppConfig.name = name;
    }

    public static void setRows(int rows) {
        AppConfig.rows = rows;
    }

    public static String getPath() {
        return path;
    }

    public static void setPath(String path) {
        AppConfig.path = path;
    }

    public static void setColumns(int columns) {
        AppConfig.columns = columns;
    }
}
