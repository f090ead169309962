/*
 * Screen for composing a material post for one item named by the intent. The user picks pictures,
 * types a title, body text and a label, and submits them through MaterialPresenterImpl, whose
 * replies come back through updateUI keyed by a TagConstants value. imgList backs the picture grid
 * and may carry a PLACHEHILDER entry that is not a picture; each change removes or re-adds it,
 * adding it only while fewer than nine entries exist. Leaving with input offers to store a draft
 * through UserUtil, and reopening for the same showId offers to restore it. Labels used before are
 * kept as a JSON list and merged with server tags as suggestions.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.SearchAdapter;
import com.zalrira.qinjiajia.adapter.UploadImgAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.SaveMaterialData;
import com.zalrira.qinjiajia.bean.TagListBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.interfaces.DialogCancelListener;
import com.zalrira.qinjiajia.interfaces.DialogSureListener;
import com.zalrira.qinjiajia.popu.MaterialLabelPopupWindow;
import com.zalrira.qinjiajia.presenterImpl.MaterialPresenterImpl;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.views.EmptyRecyclerView;
import com.zalrira.qinjiajia.views.FullyGridLayoutManager;
import com.zalrira.qinjiajia.views.MyDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

public class UploadMaterialActivity extends BaseActivity implements BasePresenter {


    @BindView(R.id.upload_material_recycle)
    EmptyRecyclerView uploadMaterialRecycle;
    @BindView(R.id.upload_material_btn)
    LinearLayout uploadMaterialBtn;
    @BindView(R.id.material_title_edit)
    EditText materialTitleEdit;
    @BindView(R.id.material_content_edit)
    EditText materialContentEdit;
    @BindView(R.id.material_content_limit_text)
    TextView materialContentLimitText;
    @BindView(R.id.material_label_edit)
    public EditText materialLabelEdit;
    @BindView(R.id.label_recycle)
    RecyclerView labelRecycle;
    @BindView(R.id.material_img)
    ImageView materialImg;
    @BindView(R.id.material_title)
    TextView materialTitle;
    @BindView(R.id.material_money_text)
    TextView materialMoneyText;
    @BindView(R.id.mask_view)
    public View maskView;

    private UploadImgAdapter uploadImgAdapter;
    public MaterialLabelPopupWindow materialLabelPopupWindow = new MaterialLabelPopupWindow();
    private List<String> imgList;
    private String showId;
    private String shopImg;
    private String shopName;
    private String shopMoney;
    private MaterialPresenterImpl materialPresenterImpl;
    public int REQUEST_CODE_CHOOSE = 202;
    private List<Uri> mSelected;
    private List<String> mSelectedPath;
    private MyDialog dialog;
    public String PLACHEHILDER = "PlaceholderImg";
    public List<String> labelList;
    private SearchAdapter searchAdapter;


    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        // The activity implements BasePresenter, so passing itself lets the presenter deliver its
        // results to updateUI.
        materialPresenterImpl = new MaterialPresenterImpl(this, this);
        // Extras: in_string is the showId, in_string2 the item image, in_string3 its name and
        // in_type the money text; each is null when absent.
        showId = getIntent().getStringExtra("in_string");
        shopImg = getIntent().getStringExtra("in_string2");
        shopName = getIntent().getStringExtra("in_string3");
        shopMoney = getIntent().getStringExtra("in_type");
    }


    @Override
    protected int initContentView() {
        return R.layout.activity_upload_material;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        materialContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int end, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int end, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows characters left out of 200, so 150 typed shows 50/200. Longer input is cut
                // to its first 200 characters; that setText runs this watcher again, which sees
                // exactly 200 and shows 0/200.
                int inputCount = s.length();
                if (inputCount < 201) {
                    materialContentLimitText.setText((200-inputCount) + "/200");
                } else {
                    materialContentLimitText.setText("0/200");
                    materialContentEdit.setText(s.toString().substring(0,200));
                }
            }
        });
    }

    @Override
    protected void initReceiver(Intent intent) {
    }

    @Override
    protected void initView() {
        setTitle("上传素材");

        // Requests the tag list now; updateUI handles the reply under TagConstants.tagList and
        // fills labelRecycle.
        materialPresenterImpl.tagList();
        uploadMaterialRecycle.setLayoutManager(new FullyGridLayoutManager(this, 3));
        uploadMaterialRecycle.setLoadingMoreEnabled(false);
        uploadMaterialRecycle.setPullRefreshEnabled(false);
        // uploadMaterialBtn is registered as the grid's empty view.
        uploadMaterialRecycle.setEmptyView(uploadMaterialBtn);
        imgList = new ArrayList<>();
        uploadImgAdapter = new UploadImgAdapter(imgList, UploadMaterialActivity.this);
        uploadMaterialRecycle.setAdapter(uploadImgAdapter);

        ImageViewUtils.displayImage(this, shopImg,
                materialImg);
        materialTitle.setText(shopName);
        materialMoneyText.setText(shopMoney);

        // A draft is offered only when one exists and belongs to this showId; a draft for another
        // item is left stored and untouched.
        if (UserUtil.getMaterialData() != null) {
            if (!UserUtil.getMaterialData().getShowId().equals(showId)){
                return;
            }
            dialog = new MyDialog(UploadMaterialActivity.this);
            dialog.show();
            dialog.setTile("");
            dialog.setContentText("上次有未发布内容是否加载? ");
            dialog.setDialogSureListenter(new DialogSureListener() {
                @Override
                public void onSure() {
                    SaveMaterialData saveMaterialData = UserUtil.getMaterialData();
                    materialTitleEdit.setText(saveMaterialData.getTitle());
                    materialContentEdit.setText(saveMaterialData.getContent());
                    materialLabelEdit.setText(saveMaterialData.getLabel());
                    ImageViewUtils.displayImage(UploadMaterialActivity.this, saveMaterialData.getShopImg(),
                            materialImg);
                    materialTitle.setText(saveMaterialData.getShopName());
                    materialMoneyText.setText(saveMaterialData.getShopMoney());
                    // Restored pictures are appended to imgList. Saved drafts hold no placeholder,
                    // so one is added when one to eight pictures come back: 4 pictures give 5
                    // entries.
                    imgList.addAll(saveMaterialData.getImgList());
                    if (imgList.size() < 9 && imgList.size() > 0) {
                        imgList.add(PLACHEHILDER);
                    }
                    uploadImgAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            });
            dialog.setDialogCancel(new DialogCancelListener() {
                @Override
                public void onCancel() {
                    // Declining the restore deletes the stored draft.
                    UserUtil.setMaterialData(null);
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the picker launched with REQUEST_CODE_CHOOSE is handled; a
        // cancelled pick leaves imgList unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
            // You can get an image path(or pase) from result of Matisse.obtainResult(data), if you need this.
            mSelected = Matisse.obtainResult(data);
            mSelectedPath = Matisse.obtainPathResult(data);
            imgList.addAll(mSelectedPath);
            // A placeholder is appended while fewer than nine entries exist: an empty list plus 4
            // picked paths becomes 5 entries.
            if (imgList.size() < 9) {
                imgList.add(PLACHEHILDER);
            }
            uploadImgAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @OnClick({R.id.material_upload_btn, R.id.upload_material_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.upload_material_btn:
                // The picker limit is nine minus the current entries: an empty list allows 9, a
                // list of 5 entries allows 4.
                AppCommonUtils.openImg(UploadMaterialActivity.this, REQUEST_CODE_CHOOSE, 9 - imgList.size());
                break;
            case R.id.material_upload_btn:
                String error = "";
                // Checks run in order and only the first failure is shown. The placeholder slot
                // is not a picture.
                if (imgList.size() - (imgList.contains(PLACHEHILDER) ? 1 : 0) < 3) {
                    error = "至少上传3张素材图片";
                } else if (materialTitleEdit.getText().toString().isEmpty()) {
                    error = "请输入素材标题";
                } else if (materialContentEdit.getText().toString().isEmpty()) {
                    error = "请输入素材文本";
                } else if (materialLabelEdit.getText().toString().isEmpty()) {
                    error = "请输入素材标签";
                } else {
                    materialPresenterImpl.addMerialAll(materialTitleEdit.getText().toString(), materialContentEdit.getText().toString(),
                            materialLabelEdit.getText().toString(), showId, imgList);
                    // The submitted label joins the saved suggestions at once, before the upload
                    // reply. labelList stays null until the tag list reply arrives, and then
                    // setLabelList writes nothing.
                    setLabelList(labelList,materialLabelEdit.getText().toString() );
                    // This break skips the toast, which only the failure branches use.
                    break;
                }
                ToastUtil.show(error);
                break;
        }
    }

    /**
     * Removes the picture at position i. The placeholder is cleared first so that i indexes
     * pictures only, then re-added if one to eight pictures remain; removing the last picture
     * leaves the list empty.
     */
    public void setImgListData(int i) {
        clearPlaceholderImg();
        imgList.remove(i);
        if (imgList.size() < 9 && imgList.size() > 0) {
            imgList.add(PLACHEHILDER);
        }
        uploadImgAdapter.notifyDataSetChanged();
    }

    public void clearPlaceholderImg() {
        for (int i = 0; i < imgList.size(); i++) {
            if (PLACHEHILDER.equals(imgList.get(i))) {
                imgList.remove(i);
                // Stepping back keeps i on the element that shifted into the removed slot, so
                // adjacent placeholders are all removed.
                i--;
            }
        }
    }

    /**
     * super is not called; saveMaterialData decides whether and when the activity finishes.
     */
    @Override
    public void onBackPressed() {
        saveMaterialData();
    }

    /**
     * The toolbar back action goes through the same draft prompt as the back key.
     */
    @Override
    public void backFish(View view) {
        saveMaterialData();
    }

    private void saveMaterialData() {
        // Finishes at once only when imgList is empty and all three text fields are empty. Any
        // picture or text opens the keep/discard dialog, and both of its buttons finish the
        // activity.
        if (imgList.size() <= 0 && materialTitleEdit.getText().toString().isEmpty()
                && materialContentEdit.getText().toString().isEmpty()
                && materialLabelEdit.getText().toString().isEmpty()) {
            finish();
        } else {
            dialog = new MyDialog(UploadMaterialActivity.this);
            dialog.show();
            dialog.setTile("");
            dialog.setContentText("是否保留此处编辑 ");
            dialog.setSureText("保留");
            dialog.setCancelText("不保留");
            dialog.setDialogSureListenter(new DialogSureListener() {
                @Override
                public void onSure() {
                    SaveMaterialData saveMaterialData = new SaveMaterialData();
                    saveMaterialData.setTitle(materialTitleEdit.getText().toString());
                    saveMaterialData.setContent(materialContentEdit.getText().toString());
                    saveMaterialData.setLabel(materialLabelEdit.getText().toString());
                    // The placeholder is stripped before the list is stored, so a restored draft
                    // holds pictures only and gets a fresh placeholder when loaded.
                    clearPlaceholderImg();
                    saveMaterialData.setImgList(imgList);
                    saveMaterialData.setShopImg(shopImg);
                    saveMaterialData.setShopName(shopName);
                    saveMaterialData.setShopMoney(shopMoney);
                    saveMaterialData.setShowId(showId);
                    UserUtil.setMaterialData(saveMaterialData);
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.setDialogCancel(new DialogCancelListener() {
                @Override
                public void onCancel() {
                    // Choosing not to keep also deletes any earlier draft.
                    UserUtil.setMaterialData(null);
                    dialog.dismiss();
                    finish();
                }
            });

        }
    }

    @Override
    public void updateUI(Object object, int tag) {
        // After a successful upload the draft is cleared so it is not offered again, and the user
        // moves to MyMaterialsActivity.
        if (tag == TagConstants.addMerialAll) {
            ToastUtil.show("上传素材成功");
            UserUtil.setMaterialData(null);
            startActivity(new Intent(UploadMaterialActivity.this, MyMaterialsActivity.class));
            finish();
        }

        if (tag == TagConstants.tagList) {
            // Suggestions start from locally saved labels, then server tag names are appended.
            // removeDuplicate keeps first occurrences, so saved labels stay ahead of server tags.
            labelList = getSearchList();
            // For this tag the reply object must be a TagListBean, or the cast throws.
            TagListBean tagListBean = (TagListBean) object;
            for (int i = 0; i < tagListBean.getData().getList().size(); i++) {
                labelList.add(tagListBean.getData().getList().get(i).getName());
            }
            labelList = removeDuplicate(labelList);
            labelRecycle.setLayoutManager(new FullyGridLayoutManager(UploadMaterialActivity.this, 5));
            labelRecycle.setHasFixedSize(true);
            labelRecycle.setNestedScrollingEnabled(false);
            List<String> listData;
            // At most 15 suggestions show in a five-column grid, so 20 labels show the first 15.
            // The copy keeps the adapter's list apart from labelList, which setLabelList later
            // appends to; with 15 or fewer the adapter shares labelList itself.
            if (labelList.size() > 15) {
                listData = new ArrayList<>(labelList.subList(0, 15));
            } else {
                listData = labelList;
            }
            searchAdapter = new SearchAdapter(listData, UploadMaterialActivity.this, true);
            labelRecycle.setAdapter(searchAdapter);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        materialLabelPopupWindow = null;
        PLACHEHILDER = null;
        dialog = null;
    }

    /**
     * Reads saved labels as a JSON array of strings; null or empty storage yields a new empty
     * ArrayList that callers can append to.
     */
    private List<String> getSearchList() {
        String dataJson = UserUtil.getLabelList();
        List<String> searchList = new ArrayList<>();
        if (dataJson != null && !dataJson.isEmpty()) {
            Gson gson = new Gson();
            searchList = gson.fromJson(dataJson, new TypeToken<List<String>>() {
            }.getType());
        }
        return searchList;
    }

    /**
     * Keeps the first occurrence of each element in its original order, checking with contains:
     * [a, b, a, c] becomes [a, b, c].
     */
    private List removeDuplicate(List list) {
        List listTemp = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            if (!listTemp.contains(list.get(i))) {
                listTemp.add(list.get(i));
            }
        }
        return listTemp;
    }

    /**
     * Appends labelTag when it is not already present, then saves the whole list as JSON, even
     * when nothing was added. A null list or an empty tag writes nothing. Callers pass the
     * labelList field, so in-memory suggestions grow too.
     */
    private void setLabelList(List<String> labelList, String labelTag) {
        if (labelList == null) {
            return;
        }

        if (labelTag == null || labelTag.isEmpty()) {
            return;
        }
        if (!labelList.contains(labelTag)) {
            labelList.add(labelTag);
        }
        Gson gson = new Gson();
        String json = gson.toJson(labelList);
        UserUtil.saveLabelList(json);
    }
}
