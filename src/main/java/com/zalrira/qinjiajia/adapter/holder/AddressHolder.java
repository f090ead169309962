/*
 * Binds one address row of the address-management list and wires its edit, delete and make-default
 * actions. Edit opens AddAddressActivity with the row's bean. Delete asks for confirmation through
 * a dialog and then hands the id to the activity's addressPresenterImpl. Tapping the box on a
 * non-default row posts the whole address with defaultAddress "1" to "user/edit". On success it
 * rewrites the default flag of every item in the adapter's list and refreshes, which is why the
 * holder keeps both the adapter and the activity.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.AddAddressActivity;
import com.zalrira.qinjiajia.activity.AddressManageActivity;
import com.zalrira.qinjiajia.adapter.AddressAdapter;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.AddressBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.DialogSureListener;
import com.zalrira.qinjiajia.interfaces.JsonListener;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.JsonUtils;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.views.MyDialog;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressHolder extends BaseHolder<AddressBean.DataBean.ListBean> {
    private TextView nameText;
    private TextView phoneText;
    private TextView addressText;
    private CheckBox checkBox;
    //默认地址布局
    private LinearLayout isDefaultLayout;
    private TextView realNameText;
    private TextView cardIDText;
    private TextView statuesText;

    private AddressAdapter adapter;
    private AddressManageActivity addressManageActivity;
    private ImageView editImg;
    private ImageView removeImg;

    /**
     * One dialog is created per holder and reused across binds; its sure listener is replaced on
     * each delete tap, so it always removes the row tapped last.
     */
    private MyDialog dialog;
    /**
     * Flag value marking the default row; comparing with equals on this constant sends a null flag
     * to the non-default branch.
     */
    private final String DEFAULT_ADRESS = "1";

    public AddressHolder(View itemView, AddressManageActivity addressManageActivity, AddressAdapter adapter) {
        super(itemView);
        dialog = new MyDialog(addressManageActivity);
        this.adapter = adapter;
        this.addressManageActivity = addressManageActivity;
        nameText = (TextView) itemView.findViewById(R.id.item_address_name);
        phoneText = (TextView) itemView.findViewById(R.id.item_address_phone);
        addressText = (TextView) itemView.findViewById(R.id.item_address_text);
        checkBox = (CheckBox) itemView.findViewById(R.id.address_is_default_box);

        isDefaultLayout = (LinearLayout) itemView.findViewById(R.id.item_default_layout);
        realNameText = (TextView) itemView.findViewById(R.id.item_default_name);
        cardIDText = (TextView) itemView.findViewById(R.id.item_default_card);
        statuesText = (TextView) itemView.findViewById(R.id.item_default_text);

        editImg = (ImageView) itemView.findViewById(R.id.address_edit);
        removeImg = (ImageView) itemView.findViewById(R.id.address_delete);
    }

    @Override
    public void setData(final AddressBean.DataBean.ListBean bean, final int position) {
        nameText.setText(bean.getName());
        AppCommonUtils.setPrivacyText(phoneText, bean.getMobile(), 3, 4);
        // Line breaks are stripped so the address shows as one run of text.
        addressText.setText(bean.getAddress().replaceAll("\n", ""));
        realNameText.setText(bean.getRealName());
        if (!bean.getIdNumber().isEmpty()) {
            AppCommonUtils.setPrivacyText(cardIDText, bean.getIdNumber(), 4, 4);
        }
        // The real-name block shows only on the default row and only when both real name and ID
        // are non-empty, e.g. a default row with an empty ID hides it.
        if (DEFAULT_ADRESS.equals(bean.getDefaultAddress())) {
            if (!bean.getRealName().isEmpty() && !bean.getIdNumber().isEmpty()) {
                isDefaultLayout.setVisibility(View.VISIBLE);
            } else {
                isDefaultLayout.setVisibility(View.GONE);
            }
            // The default row is marked through the selected state, not the checked state.
            checkBox.setSelected(true);
            try {
                // Every bind of the default row passes its name, mobile and address to UserUtil; a
                // JSONException there is only printed, so binding goes on.
                UserUtil.setUserDefaultAddress(bean.getName(), bean.getMobile(), bean.getAddress());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            isDefaultLayout.setVisibility(View.GONE);
            checkBox.setSelected(false);
        }
        // The status text ignores the default flag and depends only on both real name and ID being
        // present.
        if (!bean.getRealName().isEmpty() && !bean.getIdNumber().isEmpty()) {
            statuesText.setText("已实名");
        } else {
            statuesText.setText("未实名");
        }

        editImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole bean travels under "in_bean", so AddAddressActivity edits this exact
                // entry.
                addressManageActivity.startActivity(new Intent(addressManageActivity, AddAddressActivity.class).putExtra("in_bean", bean));
            }
        });

        removeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
                dialog.setTile(addressManageActivity.getString(R.string.notice));
                dialog.setContentText("确认要删除这个地址吗? ");
                dialog.setDialogSureListenter(new DialogSureListener() {
                    @Override
                    public void onSure() {
                        // Removal is left to the activity's presenter; this holder does not change
                        // the adapter's list here.
                        addressManageActivity.addressPresenterImpl.removeAddress(bean.getId());
                        dialog.dismiss();
                    }
                });
            }
        });
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already default sends no request.
                if ("1".equals(bean.getDefaultAddress())) {
                    return;
                }
                // The request carries every address field with defaultAddress forced to "1";
                // district is filled from getArea().
                HttpParams params = new HttpParams();
                params.put("id", bean.getId());
                params.put("name", bean.getName());
                params.put("mobile", bean.getMobile());
                params.put("province", bean.getProvince());
                params.put("city", bean.getCity());
                params.put("district", bean.getArea());
                params.put("street", bean.getStreet());
                params.put("defaultAddress", "1");
                // realName and idNumber are sent only when present and non-empty, so rows without
                // them post just the address fields.
                if (bean.getRealName() != null && !bean.getRealName().isEmpty()) {
                    params.put("realName", bean.getRealName());
                }
                if (bean.getIdNumber() != null && !bean.getIdNumber().isEmpty()) {
                    params.put("idNumber", bean.getIdNumber());
                }
                HttpLoader.doHttp(true, addressManageActivity, "user/edit", params, new HttpLoader.HttpStringCallback() {
                    @Override
                    public void onSuccess(String body, int tag) {
                        JsonUtils.stringJsonHandle(addressManageActivity, body, null, new JsonListener() {
                            @Override
                            public void onHttpSuccess(JSONObject jsonObject) {
                                // Only the server's success path reaches here; e.g. with three
                                // rows and position 1 tapped, the flags become "0", "1", "0".
                                // notifyDataSetChanged then rebinds every row, so the new default
                                // row also reaches the UserUtil call above.
                                for (int i = 0; i < adapter.getInfos().size(); i++) {
                                    if (i != position){
                                        adapter.getInfos().get(i).setDefaultAddress("0");
                                    }else{
                                        adapter.getInfos().get(i).setDefaultAddress("1");
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }, TagConstants.editAddress);
            }
        });
    }
}
