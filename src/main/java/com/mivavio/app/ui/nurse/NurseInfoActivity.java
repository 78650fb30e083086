/*
 * Shows one nurse's profile and lets the user phone that nurse. onCreate takes a serialized
 * NurseModel from the launching intent under KEY_NURSR_MODEL and hands it to bindViewData, which
 * fills the text and image views. bindViewData also stores the phone number as the call view's
 * tag. onClickCall reads the number back from that tag rather than from the model. The call itself
 * is placed only after a CALL_PHONE runtime permission request succeeds.
 */
package com.mivavio.app.ui.nurse;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.ui.base.DDActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;

public class NurseInfoActivity extends DDActivity {
    /**
     * Intent extra key that callers must use to pass the NurseModel; onCreate reads it with
     * getSerializableExtra.
     */
    public static final String KEY_NURSR_MODEL = "nurse_model";

    @Bind(R.id.avatar_iv)
    SimpleDraweeView avatarIv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.sex_tv)
    ImageView sexTv;
    @Bind(R.id.age_tv)
    TextView ageTv;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.job_tv)
    TextView jobTv;
    @Bind(R.id.idcard_tv)
    TextView idcardTv;
    @Bind(R.id.proof_photo_iv)
    SimpleDraweeView proofPhotoIv;
    @Bind(R.id.id_photo_iv)
    SimpleDraweeView idPhotoIv;
    @Bind(R.id.userhead_call_iv)
    TextView userHeadCall;


    /**
     * Set once in onCreate from the intent extra and then only read by bindViewData.
     */
    private NurseModel nurseModel;

    private void bindViewData() {
        nameTv.setText(nurseModel.getName());
        jobTv.setText(nurseModel.getNtypeChinese());
        // Only the exact string "男" picks the male icon; any other value, including null, shows
        // the female icon.
        sexTv.setImageResource("男".equals(nurseModel.getSex())?R.drawable.icon_male:R.drawable.icon_female);
        avatarIv.setImageURI(Uri.parse(nurseModel.getLogo()));
        phoneTv.setText(nurseModel.getPhone());
        ageTv.setText(nurseModel.getBiry());
        idcardTv.setText(nurseModel.getIdcard());
        // The tag carries the number to onClickCall, which receives just the clicked view.
        userHeadCall.setTag(nurseModel.getPhone());

        // Only the first qualification's URL is shown. A null or empty list leaves the image view
        // as the layout defines it.
        if(nurseModel.getQualifications() != null && !nurseModel.getQualifications().isEmpty()) {
            String quUrl = nurseModel.getQualifications().get(0).getUrl();
            proofPhotoIv.setImageURI(Uri.parse(quUrl));
        }

        // Same rule for the ID photo: only the first entry is shown, and a null or empty list
        // shows nothing.
        if(nurseModel.getIdcards() != null && !nurseModel.getIdcards().isEmpty()) {
            String quUrl = nurseModel.getIdcards().get(0).getUrl();
            idPhotoIv.setImageURI(Uri.parse(quUrl));
        }

    }


    @OnClick(R.id.userhead_call_iv)
    public void onClickCall(final View v) {
        // Reads the number that bindViewData stored as this view's tag; the cast assumes a String
        // tag.
        final String phone = (String) v.getTag();
        // ACTION_CALL dials at once rather than opening the dialer, so the call is made only in the
        // CALL_PHONE granted callback; denial does nothing.
        PermissionsUtil.TipInfo tipInfo = new PermissionsUtil.TipInfo("医养服务家", "需要获取拨号权限,是否允许", "退出", "打开权限");
        // The tip text and the true flag are handed to PermissionsUtil for the prompt it shows
        // around the request. The call itself happens only in permissionGranted.
        PermissionsUtil.requestPermission(v.getContext(), new PermissionListener() {
            @Override
            @SuppressLint("MissingPermission")
            public void permissionGranted(String[] permission) {
                Intent it = new Intent(Intent.ACTION_CALL);
                // The number is appended to a tel: scheme, for example "tel:13800000000", which
                // ACTION_CALL uses as the number to dial.
                it.setData(Uri.parse("tel:" + phone));
                v.getContext().startActivity(it);
            }

            @Override
            public void permissionDenied(String[] permission) {

            }
        }, new String[]{Manifest.permission.CALL_PHONE}, true, tipInfo);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model must be read before bindViewData, which reads nurseModel on its first line.
        nurseModel = (NurseModel) getIntent().getSerializableExtra(KEY_NURSR_MODEL);
        bindViewData();
    }

    @Override
    protected int getLayoutId() {
        // Layout that supplies every id bound by the view binder.
        return R.layout.activity_nurse_info;
    }
}
