package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;

/**
 * Stands in for the camera QR scanner, which needs a device camera: the scanned text is typed or
 * pasted instead. HomeFragment (request 1010) gets it back as "result_string" with result_type 1,
 * or result_type 2 (a failed decode) when nothing was entered.
 */
public class ZxingActivity extends BaseActivity {

    private EditText resultEdit;

    @Override
    protected int initContentView() {
        return R.layout.activity_zxing;
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitle("扫一扫");
        resultEdit = findViewById(R.id.zxing_result_edit);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.zxing_done_btn).setOnClickListener(v -> {
            String result = resultEdit.getText().toString().trim();
            Intent data = new Intent();
            if (TextUtils.isEmpty(result)) {
                data.putExtra("result_type", 2);
            } else {
                data.putExtra("result_type", 1);
                data.putExtra("result_string", result);
            }
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
