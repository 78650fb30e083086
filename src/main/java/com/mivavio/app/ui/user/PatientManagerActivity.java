/*
 * Lists the current user's patients so they can be picked for the caller or opened for editing.
 * The list is first filled from the cached current user and then refreshed by loadPatients, which
 * also replaces that cached user. A successful return from EditPatientInfoActivity triggers
 * another refresh. showPatients keeps the patients list and the adapter rows in step, so a list
 * position indexes both.
 */
package com.mivavio.app.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.model.PatientModel;
import com.mivavio.app.model.UserModel;
import com.mivavio.app.response.UserinfoResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.widget.LoadingDialog;
import com.galtavia.core.http.OrangeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理老人: the current user's patients, added and edited through EditPatientInfoActivity. Started
 * with "for_select_patient", a tap returns the patient under "selected_patient".
 */
public class PatientManagerActivity extends DDActivity {

    private static final int REQUEST_EDIT_PATIENT = 1;

    /**
     * Row i of the adapter shows patients.get(i), so the click handlers map a position straight to
     * a model; showPatients is the only place that fills both.
     */
    private final List<PatientModel> patients = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.patient_manager);
        // Read once and captured by the click listener, so the mode stays fixed for the life of
        // this screen.
        final boolean forSelect = getBooleanExtra("for_select_patient");
        ListView listView = (ListView) findViewById(R.id.listview);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (forSelect) {
                    // Hands the tapped patient back to the caller and closes without any server
                    // call.
                    setResult(RESULT_OK, new Intent().putExtra("selected_patient", patients.get(position)));
                    finish();
                } else {
                    editPatient(patients.get(position));
                }
            }
        });
        // While picking, a long press still edits the patient.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                editPatient(patients.get(position));
                // Returning true consumes the long press, so the plain click listener does not
                // fire as well.
                return true;
            }
        });
        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null opens the editor with no patient, which is how a new one is added.
                editPatient(null);
            }
        });
        // The cached patients are shown at once, so the list is not empty while the request runs;
        // loadPatients replaces them when the answer arrives.
        showPatients(UserManager.getInstance().getCurrentUser());
        loadPatients();
    }

    private void editPatient(PatientModel patient) {
        Intent intent = new Intent(this, EditPatientInfoActivity.class);
        intent.putExtra(EditPatientInfoActivity.KEY_PATIENT_FOR_EDIT, patient);
        // The editor's result comes back to onActivityResult under REQUEST_EDIT_PATIENT.
        startActivityForResult(intent, REQUEST_EDIT_PATIENT);
    }

    private void showPatients(BasePersonModel user) {
        // Both lists are cleared together so their indexes stay aligned.
        patients.clear();
        adapter.clear();
        // Only a UserModel carries patients; any other BasePersonModel, a null user or a null list
        // leaves the list empty.
        if (user instanceof UserModel && ((UserModel) user).getPatients() != null) {
            for (PatientModel p : ((UserModel) user).getPatients()) {
                patients.add(p);
                // Each row is the name, the sex and the phone joined by two spaces; a null phone
                // shows as an empty string.
                adapter.add(p.getName() + "  " + p.getSexChinese() + "  " + (p.getPhone() == null ? "" : p.getPhone()));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The patients come with the user's own record, which is refreshed and stored as the current
     * user.
     */
    private void loadPatients() {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        ApiManager2.getInstance().getApiService().getUserinfo(new OrangeResponse<UserinfoResponse>() {
            @Override
            public void onSuccess(UserinfoResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                if (response != null && response.getUserinfo() != null) {
                    // The refreshed user is stored before it is shown, so later reads of the
                    // current user see the same patients.
                    UserManager.getInstance().setCurrentUser(response.getUserinfo());
                    showPatients(response.getUserinfo());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismissing here rather than in onSuccess also closes the dialog when the
                // response or its user info is null.
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an edit that ends with RESULT_OK reloads; a cancelled editor leaves the list as it
        // is.
        if (requestCode == REQUEST_EDIT_PATIENT && resultCode == RESULT_OK) {
            loadPatients();
        }
    }
}
