/*
 * Shows one order's shipment: a goods image and count, the order status, the courier name with its
 * tracking number, and a list of tracking entries. init reads four intent extras. initView parses
 * the JSON express info with Gson and fills the views and the adapter. The click handlers set in
 * initData share expressInfoBean with initView: tapping the tracking number copies it to the
 * clipboard, and tapping the phone line opens a confirm dialog that dials the express phone. Both
 * handlers return early while expressInfoBean is null.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.LogisticsAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.bean.OrderDetailBean;
import com.zalrira.qinjiajia.interfaces.DialogSureListener;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.PhoneUtils;
import com.zalrira.qinjiajia.views.MyDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends BaseActivity {


    @BindView(R.id.logistics_info_img)
    ImageView logisticsInfoImg;
    @BindView(R.id.logistics_info_text)
    TextView logisticsInfoText;
    @BindView(R.id.logistics_order_statues)
    TextView logisticsOrderStatues;
    @BindView(R.id.logistics_id)
    TextView logisticsId;
    @BindView(R.id.logistics_phone)
    TextView logisticsPhone;
    @BindView(R.id.logistics_list)
    RecyclerView logisticsList;
    /**
     * Defaults to 1 and is overwritten in init by the "in_int" extra, whose own default is also 1.
     */
    private int allGoodSize = 1;

    String expressInfo;
    private List<OrderDetailBean.DataBeanX.ExpressBean.ExpressInfoBean.DataBean> list;
    private LogisticsAdapter logisticsAdapter;
    private OrderDetailBean.DataBeanX.ExpressBean.ExpressInfoBean expressInfoBean;
    private String imgUrl;
    private int status;

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        // A missing "in_string" extra leaves expressInfo null, so initView skips parsing, and the
        // list, tracking number, phone and image stay unset.
        expressInfo = getIntent().getStringExtra("in_string");
        allGoodSize = getIntent().getIntExtra("in_int",1);
        imgUrl = getIntent().getStringExtra("in_bitmap");
        // Set to -1 when the extra is absent, and passed unchanged to
        // AppCommonUtils.getOrderStatus.
        status = getIntent().getIntExtra("in_type",-1);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_logistics;
    }

    private  String expressSn;

    @Override
    protected void initData() {
        logisticsId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps when no express info was parsed.
                if(expressInfoBean == null)return;
                copyToClipboardManager(expressInfoBean.getNu());
            }
        });

        logisticsPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MyDialog myDialog=new MyDialog(LogisticsActivity.this);
                myDialog.show();
                myDialog.setTile("温馨提示");
                myDialog.setContentText("是否联系客服? ");
                myDialog.setSureText("去联系");
                myDialog.setDialogSureListenter(new DialogSureListener() {
                    @Override
                    public void onSure() {
                        myDialog.dismiss();
                        // Checked after dismiss, so the dialog still closes when there is nothing
                        // to dial.
                        if(expressInfoBean == null)return;
                        PhoneUtils.cellPhone(expressInfoBean.getExpressPhone(),LogisticsActivity.this);
                    }
                });
            }
        });
    }

    @Override
    protected void initView() {
        setTitle("查看物流");
        // allGoodSize is turned into a string for the all_have format; for example, 3 becomes "3".
        logisticsInfoText.setText(String.format(getString(R.string.all_have),allGoodSize+""));
        list = new ArrayList<>();
        logisticsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        if(expressInfo != null){
            // Gson maps the JSON onto ExpressInfoBean; malformed JSON makes fromJson throw a
            // JsonSyntaxException.
            expressInfoBean = new Gson().fromJson(expressInfo, OrderDetailBean.DataBeanX.ExpressBean.ExpressInfoBean.class);
            logisticsOrderStatues.setText(AppCommonUtils.getOrderStatus(status,-1,false));
            // With no tracking entries, returning here also leaves the adapter, tracking number,
            // phone text and image unset, although the status text is already shown.
            if(expressInfoBean.getData() == null)return;
            // Copies the entries one by one into the activity's own list, which the adapter is
            // then given.
            for (int i=0;i<expressInfoBean.getData().size();i++){
                list.add(expressInfoBean.getData().get(i));
            }
            logisticsAdapter = new LogisticsAdapter(list);
            logisticsList.setAdapter(logisticsAdapter);

            logisticsId.setText(expressInfoBean.getExpressName()+"快递单号:"+expressInfoBean.getNu());
            logisticsPhone.setText("寝家+官方电话："+expressInfoBean.getExpressPhone());
            // The image comes from the "in_bitmap" extra, which is read as a URL string.
            ImageViewUtils.displayImage(LogisticsActivity.this,imgUrl,logisticsInfoImg);
        }

    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initListener() {

    }
}
