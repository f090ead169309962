/*
 * Form for adding or editing a shipping address, with an optional real name and ID number. An
 * address passed as in_bean switches the form into edit mode, which prefills the fields and the
 * region held in AddressUtils. Choosing a region shows a picker built from the region list cached
 * in UserUtil; when none is cached, the list is fetched through AddressPresenterImpl, and updateUI
 * shows it and stores it. On submit, isAllInfoGetted validates the fields and a name-match rule is
 * applied; then the presenter's addAddress or editAddress is called.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.AddressBean;
import com.zalrira.qinjiajia.bean.AddressInfoBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.AddressPresenterImpl;
import com.zalrira.qinjiajia.utils.AddressUtils;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.KeyboardUtils;
import com.zalrira.qinjiajia.utils.LengthFilter;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.utils.ToastUtils;
import com.zalrira.qinjiajia.utils.UserUtil;

public class AddAddressActivity extends BaseActivity implements BasePresenter {
    /**
     * Whether the address is saved as the default, sent as 1 or 0. It is seeded from the edited
     * address and then follows the checkbox.
     */
    private boolean isDefaultAddress;
    @BindView(R.id.address_person)
    EditText addressPerson;
    @BindView(R.id.address_phone)
    EditText addressPhone;
    @BindView(R.id.address_select)
    TextView addressSelect;
    @BindView(R.id.address_detail_info)
    EditText addressDetailInfo;
    @BindView(R.id.add_default_box)
    CheckBox addDefaultBox;
    @BindView(R.id.address_real_name)
    EditText addressRealName;
    @BindView(R.id.address_card_id)
    EditText addressCardId;
    @BindView(R.id.address_add)
    TextView addressAdd;

    /**
     * The address being edited, taken from the in_bean extra; null means a new address is being
     * added.
     */
    private AddressBean.DataBean.ListBean addressInfo;
    private AddressPresenterImpl addressPresenterImpl;
    /**
     * Region list from the last getProvinces response.
     */
    private AddressInfoBean addressInfoBean;
    /**
     * Holds the chosen province, city and district sent on submit; in edit mode they start from
     * the existing address.
     */
    private AddressUtils addressUtils;

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        addressInfo = getIntent().getParcelableExtra("in_bean");
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initReceiver(Intent paramIntent) {

    }

    @Override
    protected void initView() {
        // This activity is passed as both constructor arguments; results come back through its own
        // updateUI.
        addressPresenterImpl = new AddressPresenterImpl(this, this);
        addressUtils = new AddressUtils();
        if (addressInfo != null) {
            //设置默认选中的地址
            setTitle("修改收货地址");
            addressPerson.setText(addressInfo.getName());
            addressPhone.setText(addressInfo.getMobile());
            addressSelect.setText(addressInfo.getProvince() + addressInfo.getCity() + addressInfo.getArea());
            addressDetailInfo.setText(addressInfo.getStreet());
            // The default flag is the string "1". Any other value, null included, leaves the box
            // unchecked, and the selected state is kept equal to the checked state here and in the
            // listener.
            addDefaultBox.setChecked("1".equals(addressInfo.getDefaultAddress()));
            addDefaultBox.setSelected("1".equals(addressInfo.getDefaultAddress()));
            addressRealName.setText(addressInfo.getRealName());
            addressCardId.setText(addressInfo.getIdNumber());
            isDefaultAddress = "1".equals(addressInfo.getDefaultAddress());

            // Copied into AddressUtils so that a submit without reopening the picker still sends
            // the existing region.
            addressUtils.province = addressInfo.getProvince();
            addressUtils.city = addressInfo.getCity();
            addressUtils.district = addressInfo.getArea();

        } else {
            setTitle("新增收货地址");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        addDefaultBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isDefaultAddress = isChecked;
                addDefaultBox.setSelected(isChecked);
            }
        });
        addressPerson.setFilters(new InputFilter[]{new LengthFilter(16)});

    }

    @OnClick({R.id.address_select, R.id.address_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_select:
                //选择地址
                KeyboardUtils.hideSoftInput(view);
                // With a cached region list, the picker opens at once and the list is requested
                // again with false. Without a cache, the request passes true, and updateUI opens
                // the picker when the list arrives.
                if (UserUtil.getAddressInfo() != null) {
                    addressUtils.showAddressPickView(this, addressSelect, UserUtil.getAddressInfo());
                    addressPresenterImpl.getAddressInfoList(false);
                } else {
                    //请求网络
                    addressPresenterImpl.getAddressInfoList(true);
                }

                break;
            case R.id.address_add:
                //新增地址

                if (isAllInfoGetted()) {
                    // Identity rule: if either the real name or the ID number is filled, the real
                    // name with spaces removed must equal the receiver name with spaces removed.
                    // Example: receiver "Li Ming" and real name "LiMing" pass. An ID number with
                    // an empty real name fails, because "" differs from the receiver name.
                    if ((!addressRealName.getText().toString().isEmpty() || !addressCardId.getText().toString().isEmpty()) &&
                            !addressRealName.getText().toString().replaceAll(" ", "").equals(addressPerson.getText().toString().replaceAll(" ", ""))) {
                        ToastUtil.show("购买跨境商品，实名认证用户信息必须与收货人信息保持一致");
                    } else {
                        //新增
                        if (addressInfo == null) {
                            // Names are sent with spaces removed, matching the comparison above;
                            // phone, detail and ID number are sent as typed.
                            addressPresenterImpl.addAddress(addressPerson.getText().toString().replaceAll(" ", ""),
                                    addressPhone.getText().toString(),
                                    addressUtils.province,
                                    addressUtils.city,
                                    addressUtils.district,
                                    addressDetailInfo.getText().toString(),
                                    isDefaultAddress ? 1 : 0,
                                    addressRealName.getText().toString().replaceAll(" ", ""),
                                    addressCardId.getText().toString());
                        }
                        //修改
                        else {
                            // An edit sends the record's id along with every field again.
                            addressPresenterImpl.editAddress(addressInfo.getId(),
                                    addressPerson.getText().toString().replaceAll(" ", ""),
                                    addressPhone.getText().toString(),
                                    addressUtils.province,
                                    addressUtils.city,
                                    addressUtils.district,
                                    addressDetailInfo.getText().toString(),
                                    isDefaultAddress ? 1 : 0,
                                    addressRealName.getText().toString().replaceAll(" ", ""),
                                    addressCardId.getText().toString());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Checks in order and stops at the first failure, showing its message: receiver name not
     * empty, phone of exactly 11 characters starting with 1, detail text not empty, and a valid ID
     * under AppCommonUtils.verForm when either identity field is filled. Example: "13800000000"
     * passes the phone test, while "2380000000" fails it.
     */
    private boolean isAllInfoGetted() {
        if (addressPerson.getText().toString().isEmpty()) {
            ToastUtils.getInstance().show("收货人姓名长度需在2--25个字符之间，不能包含非法字符");
            return false;
        }
        if (addressPhone.getText().toString().startsWith("1") && addressPhone.getText().toString().length() == 11) {
            if (addressDetailInfo.getText().toString().isEmpty()) {

                ToastUtils.getInstance().show("请选择所在地区");
                return false;
            } else {
                // Both identity fields empty is accepted. If only a real name is typed, the empty
                // ID number still goes through verForm.
                if (addressCardId.getText().toString().isEmpty() && addressRealName.getText().toString().isEmpty()) {

                    return true;
                } else {
                    boolean isConfirm = AppCommonUtils.verForm(addressCardId.getText().toString());
                    if (isConfirm) {
                        return true;
                    } else {
                        ToastUtils.getInstance().show("请填写正确身份证号");
                        return false;
                    }

                }

            }
        } else {


            ToastUtils.getInstance().show("请填写正确手机号码");
            return false;
        }
    }

    /**
     * Presenter callback with a result object and a flag; only getProvinces is handled here.
     */
    @Override
    public void updateUI(Object obj, int flag) {
        //地址信息请求成功
        if (flag == TagConstants.getProvinces) {
            addressInfoBean = (AddressInfoBean) obj;
            // The picker is shown only when nothing was cached, because a cached list already
            // opened it before this refresh. The new list then replaces the cache.
            if (UserUtil.getAddressInfo() == null) {
                addressUtils.showAddressPickView(this, addressSelect, addressInfoBean);
            }
            UserUtil.setAddressBean(addressInfoBean);
        }
    }
}
