/*
 * Binds one shopping-cart row. It shows the name, the price, the spec text, the collection label
 * and the image, and lays a mask over rows that have no stock or are delisted. Taps on the row go
 * to the fragment's presenters: check, plus, minus, collect and delete each call them, and a tap
 * on the name, image, price or spec opens the detail screen. Checking an item reports two things
 * to the fragment: whether every row is now checked, and the total of price × quantity over the
 * checked rows. Each bind also copies the checked state into the application-wide checked goods-id
 * list. A quantity typed into the field is capped at stock and sent to the presenter after 800 ms
 * by a Runnable posted on the current activity's handler.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.qinjiajia.MyApplication;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.CommodityDetailActivity;
import com.zalrira.qinjiajia.adapter.BuyCarAdapter;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.BuyCarBean;
import com.zalrira.qinjiajia.fragment.BuyCarFragment;
import com.zalrira.qinjiajia.interfaces.CollectListenter;
import com.zalrira.qinjiajia.utils.ActivityManager;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class BuyCarHolder extends BaseHolder<BuyCarBean.DataBean.ListBean> {

    /**
     * Supplies the full item list for the all-checked and total checks, and the fragment whose
     * presenters receive every cart edit.
     */
    private BuyCarAdapter mAdapter;
    //选中按钮
    private CheckBox itemCheck;
    //商品图片
    private ImageView itemImg;
    //商品信息名称
    private TextView itemNameText;
    //数量
    public EditText itemEdit;
    private Context mContext;
    //加
    private ImageView addImg;
    //减
    private ImageView removeImg;
    //收藏
    private TextView collectText;
    //删除
    private TextView deleteText;
    //价格
    private TextView itemMoneyText;
    //商品信息-规格文字
    private TextView specificationText;

    //校验是否全选
    public boolean inspectNeedAllChecked() {
        // Starts true and any unchecked bean clears it, so the result is true only when all beans
        // are checked; an empty list also gives true.
        boolean isNedd = true;
        for (int i = 0; i < mAdapter.getInfos().size(); i++) {
            BuyCarBean.DataBean.ListBean mInfo = mAdapter.getInfos().get(i);
            if (!mInfo.isChecked())
                isNedd = false;
        }
        return isNedd;
    }

    /**
     * Covers rows that cannot be bought; setData shows or hides it on every bind because holders
     * are reused.
     */
    private FrameLayout maskLayout;
    private SwipeMenuLayout swipeMenuLayout;
    private ImageView itemStatueImg;

    public BuyCarHolder(View rootView, BuyCarAdapter adapter, final BuyCarFragment fragment) {
        super(rootView);
        mAdapter = adapter;
        itemCheck = (CheckBox) rootView.findViewById(R.id.item_car_check);
        itemImg = (ImageView) rootView.findViewById(R.id.item_info_img);
        addImg = (ImageView) rootView.findViewById(R.id.item_add);
        removeImg = (ImageView) rootView.findViewById(R.id.item_remove);
        itemStatueImg = (ImageView) rootView.findViewById(R.id.item_statues_img);
        itemNameText = (TextView) rootView.findViewById(R.id.item_info_name_text);
        itemMoneyText = (TextView) rootView.findViewById(R.id.item_money_text);
        itemEdit = (EditText) rootView.findViewById(R.id.item_edit);
        maskLayout = (FrameLayout) rootView.findViewById(R.id.item_mask_layout);
        collectText = (TextView) rootView.findViewById(R.id.item_collection);
        deleteText = (TextView) rootView.findViewById(R.id.item_delete);
        specificationText = (TextView) rootView.findViewById(R.id.item_info_specification_text);
        swipeMenuLayout = (SwipeMenuLayout) rootView.findViewById(R.id.buy_car_swipe);

        // Used to read string resources and to start the detail activity.
        mContext = fragment.getContext();
    }

    /**
     * Total of price × quantity over every checked item in the adapter list, e.g. 2 × 9.5 + 1 × 3.0 =
     * 22.0.
     */
    private double getMoney() {
        double money = 0.00;
        for (int i = 0; i < mAdapter.getInfos().size(); i++) {
            if (!mAdapter.getInfos().get(i).isChecked())
                continue;
            double mayBeMoney = mAdapter.getInfos().get(i).getGoodsPrice() * mAdapter.getInfos().get(i).getGoodsNum();
            money = money + mayBeMoney;
        }
        return money;
    }

    private void goDetailsActivity(BuyCarBean.DataBean.ListBean bean) {
        // The detail screen gets "in_int" 1 and the product id, not the goods id, as "in_string";
        // ClassifyProductHolder sends the same two extras.
        mContext.startActivity(new Intent(mContext, CommodityDetailActivity.class)
                .putExtra("in_int", 1)
                .putExtra("in_string", bean.getProductId()));
    }

    @Override
    public void setData(final BuyCarBean.DataBean.ListBean bean, int position) {
        // The bean's flag is shown through the selected state, so the box's look follows the bean
        // rather than its own toggle.
        itemCheck.setSelected(bean.isChecked());
        // Keeps the shared checked-goods-id list in step with the bean on each bind. A checked
        // bean's id is added only if it is absent, and an unchecked bean's id is removed if
        // present, so this path adds an id at most once.
        if (bean.isChecked() && !MyApplication.getInstance().getCheckedGoodIdList().contains(bean.getGoodsId())) {
            MyApplication.getInstance().getCheckedGoodIdList().add(bean.getGoodsId());
        }
        if (!bean.isChecked() && MyApplication.getInstance().getCheckedGoodIdList().contains(bean.getGoodsId())) {
            MyApplication.getInstance().getCheckedGoodIdList().remove(bean.getGoodsId());
        }


        itemNameText.setText(bean.getName());
        // The price gets a "¥" prefix, so 9.5 is shown as "¥9.5".
        AppCommonUtils.setTextSize(itemMoneyText, "¥" + bean.getGoodsPrice(), 12, 0, 1);

        // Joins the spec texts with "-" between entries and none at the end, so ["Red", "XL"]
        // gives "Red-XL"; an empty info list gives empty text.
        StringBuffer specificatioStringBuffer = new StringBuffer();
        for (int i = 0; i < bean.getInfo().size(); i++) {
            specificatioStringBuffer.append(bean.getInfo().get(i).getTxt());
            if (i != bean.getInfo().size() - 1) {
                specificatioStringBuffer.append("-");
            }
        }
        specificationText.setText(specificatioStringBuffer.toString());

        // A value of 1 makes the label offer cancelling the collection; any other value offers
        // collecting.
        if (1 == bean.getIsCollection()) {
            collectText.setText(mContext.getString(R.string.cancel_collection));
        } else {
            collectText.setText(mContext.getString(R.string.collection));
        }

        ImageViewUtils.displayImage(mContext, bean.getImg(), itemImg);
        // Stock 0 is checked first, so a delisted item that also has no stock shows the sold-out
        // image. Any other row hides the mask, so a reused view does not keep an earlier row's
        // mask.
        if (bean.getStock() == 0) {
            maskLayout.setVisibility(View.VISIBLE);
            itemStatueImg.setImageResource(R.drawable.buy_out);
        } else if (bean.getIsDown() == 1) {
            maskLayout.setVisibility(View.VISIBLE);
            itemStatueImg.setImageResource(R.drawable.invalid);
        } else {
            maskLayout.setVisibility(View.GONE);
        }

        // Listeners are set again on each bind so that they use the bean currently bound to this
        // reused view.
        itemCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag, then reports the all-checked state and the total to the
                // fragment. notifyDataSetChanged reruns setData, which updates the box and the
                // shared id list.
                bean.setChecked(!bean.isChecked());
                mAdapter.fragment.isAllChecked(inspectNeedAllChecked(), getMoney());
                mAdapter.notifyDataSetChanged();
            }
        });

        addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for goodsNum + 1 only while that does not exceed stock, otherwise it toasts.
                // With stock 5 this button stops at 5.
                if ((bean.getGoodsNum() + 1) <= bean.getStock()) {
                    mAdapter.fragment.buyCarPresenterImpl.editBuyCar(bean.getGoodsId(), (bean.getGoodsNum() + 1) + "");
                } else {
                    ToastUtil.show("超出库存数");
                }
            }
        });
        removeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A request is sent only while the new count stays above zero, so this button
                // never goes below 1; at 1 a tap does nothing.
                int increase = bean.getGoodsNum() - 1;
                if (increase > 0) {
                    mAdapter.fragment.buyCarPresenterImpl.editBuyCar(bean.getGoodsId(), (bean.getGoodsNum() - 1) + "");
                }
            }
        });

        collectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback closes the swipe menu and sets the label from the returned state,
                // which the bean keeps for the next bind.
                mAdapter.fragment.collectPresenterImpl.collectStatues(bean.getProductId(), new CollectListenter() {
                    @Override
                    public void onCollect(int isCollect) {
                        swipeMenuLayout.smoothClose();
                        bean.setIsCollection(isCollect);
                        if (1 == isCollect) {
                            collectText.setText(mContext.getString(R.string.cancel_collection));
                        } else {
                            collectText.setText(mContext.getString(R.string.collection));
                        }
                    }
                });
            }
        });

        // The single goods id is wrapped in a list because the presenter removes items in batches.
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> list = new ArrayList<>();
                list.add(bean.getGoodsId());
                mAdapter.fragment.buyCarPresenterImpl.removeBuyCar(list);
            }
        });


        // The name, image, price and spec views all open the same detail screen.
        itemNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goDetailsActivity(bean);
            }
        });

        itemImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goDetailsActivity(bean);
            }
        });

        itemMoneyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goDetailsActivity(bean);
            }
        });

        specificationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goDetailsActivity(bean);
            }
        });


        // A reused view keeps the previous row's watcher in its tag. Removing that watcher before
        // setText stops the bind itself from posting an edit for the old bean.
        if (itemEdit.getTag() instanceof TextWatcher)
            itemEdit.removeTextChangedListener((TextWatcher) itemEdit.getTag());

        itemEdit.setText(bean.getGoodsNum() + "");
        MyTextWatcher myTextWatcher = new MyTextWatcher(itemEdit, bean);
        itemEdit.addTextChangedListener(myTextWatcher);
        // The new watcher is stored in the tag so that the next bind can remove it.
        itemEdit.setTag(myTextWatcher);
    }

    /**
     * Caps typed quantities at stock and schedules the server edit through its own Runnable.
     */
    class MyTextWatcher implements TextWatcher {

        private EditText editText;
        private BuyCarBean.DataBean.ListBean listBean;
        private int num;


        public MyTextWatcher(EditText editText, BuyCarBean.DataBean.ListBean listBean) {
            super();
            this.editText = editText;
            this.listBean = listBean;
        }

        /**
         * One Runnable per watcher; each edit overwrites its bean and quantity before it is posted
         * again.
         */
        MyRunnable runnable = new MyRunnable();

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The watcher detaches itself so that its own setText below does not call it again; it
            // is reattached at the end.
            editText.removeTextChangedListener(this);

            try {
                // With stock 5, typing 8 becomes 5 and a toast is shown. Empty or non-numeric text
                // makes num 0.
                num = Integer.parseInt(s.toString());
                if (num > listBean.getStock()) {
                    num = listBean.getStock();
                    ToastUtil.show("超出库存数");
                }
            } catch (Exception e) {
                num = 0;
            }
            editText.setText(num + "");
            runnable.setData(listBean);
            runnable.setNum(num);
            // The edit is sent 800 ms later on the current activity's handler, and the cursor is
            // then moved to the end of the rewritten text.
            ActivityManager.getInstance().currentActivity().mHandler.postDelayed(runnable, 800);
            //重新设置文字后将光标移到末尾
            editText.setSelection(editText.getText().toString().length());

            editText.addTextChangedListener(this);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }


    /**
     * Holds the bean and quantity set by MyTextWatcher, and sends them to the presenter when the
     * handler runs it.
     */
    class MyRunnable implements Runnable {

        private BuyCarBean.DataBean.ListBean data;

        public BuyCarBean.DataBean.ListBean getData() {
            return data;
        }

        public void setData(BuyCarBean.DataBean.ListBean data) {
            this.data = data;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        private int num;

        @Override
        public void run() {
            // A quantity of 0 is sent as 1, so an empty or zero field asks for a quantity of 1.
            mAdapter.fragment.buyCarPresenterImpl.editBuyCar(data.getGoodsId(), (num == 0 ? 1 : num) + "");
        }
    }
}
