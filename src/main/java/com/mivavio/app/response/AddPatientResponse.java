/*
 * Server answer whose data field holds the added patient, returned as is by getPatient.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.PatientModel;

import java.io.Serializable;

public class AddPatientResponse extends BaseResponse implements Serializable {

    private PatientModel data;

    public PatientModel getPatient() {
        return data;
    }
}
