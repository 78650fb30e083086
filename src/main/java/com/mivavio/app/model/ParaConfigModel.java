package com.mivavio.app.model;

import java.io.Serializable;

/**
 * A named config row; data is a JSON array of {"Key","Value"} entries (see ActionDataModel).
 */
public class ParaConfigModel implements Serializable {

    private String name;
    /**
     * Raw JSON text; parse it as a list of ActionDataModel to read the entries.
     */
    private String data;

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }
}
