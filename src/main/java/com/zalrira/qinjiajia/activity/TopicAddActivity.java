/*
 * Lets the user compose a post of up to 140 characters of text, up to nine images and an optional
 * tag, then publish it. Images are kept as local paths in a list that can end with a placeholder
 * entry acting as an add-image cell. A tag comes from the caller's intent, from the horizontal
 * list of recommended tags, or from TopicSelectActivity. Publishing strips the placeholder,
 * uploads each image through the presenter one at a time, collects the returned URLs, and then
 * sends the text, tag id and URLs with pushTopic. When the presenter reports success in updateUI,
 * the screen notifies or opens the tag's details screen and then finishes.
 */
package com.zalrira.qinjiajia.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.CommunityAdapters.TopicAddImgAdapter;
import com.zalrira.qinjiajia.adapter.CommunityAdapters.TopicAddTagAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.CommunityBeans.ContentBean;
import com.zalrira.qinjiajia.bean.CommunityBeans.RecommendBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenter.UploadImgPresenter;
import com.zalrira.qinjiajia.presenterImpl.TopicAddPresenterImpl;
import com.zalrira.qinjiajia.utils.ActivityManager;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.views.EmptyRecyclerView;
import com.zalrira.qinjiajia.views.FullyGridLayoutManager;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both presenter callback interfaces: updateUI receives the tag list and the publish
 * result, and uploadResults receives one URL for each uploaded image.
 */
@SuppressLint("SetTextI18n")
public class TopicAddActivity extends BaseActivity implements BasePresenter, UploadImgPresenter {
    @BindView(R.id.add_topic_count_tv)
    TextView addTopicCountTv;
    @BindView(R.id.add_topic_ed)
    EditText addTopicEd;
    @BindView(R.id.upload_topic_recycle)
    EmptyRecyclerView uploadMaterialRecycle;
    @BindView(R.id.add_topic_btn)
    AppCompatButton addTopicBtn;
    @BindView(R.id.add_topic_recycle)
    RecyclerView addTopicRecycle;
    @BindView(R.id.topic_add_select_iv)
    ImageView topicSelectIv;
    @BindView(R.id.add_topic_select_tv)
    TextView addTopicSelectTv;
    @BindView(R.id.add_topic_selected_tv)
    TextView topicSelectedTv;

    private TopicAddTagAdapter tagAdapter;
    private TopicAddImgAdapter topicAddImgAdapter;
    /**
     * Local image paths in display order, optionally followed by one PLACHEHILDER entry. The list
     * object is shared with topicAddImgAdapter, so it is changed in place and the adapter is then
     * notified.
     */
    private List<String> imgList;
    /**
     * Shared with tagAdapter, which is built over this same list. updateUI therefore clears and
     * refills it rather than replacing it.
     */
    private List<ContentBean> beans = new ArrayList<>();
    /**
     * URLs returned by uploads, in upload order. Its size is also the index of the next image to
     * upload.
     */
    private List<String> addList = new ArrayList<>();
    /** The number of images that the current submit uploads, taken before the add cell is put back. */
    private int imgCount;
    private TopicAddPresenterImpl topicAddPresenter;
    private String tagName;
    /**
     * Stays 0 when no tag is chosen. A positive value is the selected tag and is sent with the
     * post.
     */
    private int tagId;

    /**
     * A caller that passes a positive tagId and a non-empty tagName opens the screen with that tag
     * already selected.
     */
    public static void openTopicAddActivity(Context context, int tagId, String tagName) {
        Intent intent = new Intent(context, TopicAddActivity.class);
        intent.putExtra("tagId", tagId);
        intent.putExtra("tagName", tagName);
        context.startActivity(intent);
    }

    /**
     * The entry compared with equals to find the add cell in imgList. It is the same value used to
     * insert that entry.
     */
    public String PLACHEHILDER = "PlaceholderImg";
    /**
     * These two codes tell apart, in onActivityResult, an image-picker result from a tag-selection
     * result.
     */
    public int REQUEST_CODE_CHOOSE = 202;
    public int REQUEST_CODE_SELECT = 203;

    @Override
    protected int initContentView() {
        return R.layout.activity_topic_add;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        addTopicEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: pasting text that brings the length to 150 takes the else branch, which
                // cuts the text to its first 140 characters. Because setText re-enters this
                // watcher with length 140, the first branch then shows 140/140.
                int length = s.length();
                if (length < 141) {
                    addTopicCountTv.setText(length + "/" + 140);
                } else {
                    addTopicCountTv.setText("140/140");
                    addTopicEd.setText(s.toString().substring(0, 140));
                }
            }
        });
        // Tapping a recommended tag stores its id, shows it as the selected label, and hides the
        // tag list along with the prompt.
        tagAdapter.setOnItemClickListener((view, viewType, data, position) -> {
            ContentBean bean = data.get(position);
            tagId = bean.getId();
            topicSelectedTv.setText("#" + bean.getTagName() + "#");
            addTopicSelectTv.setVisibility(View.GONE);
            addTopicRecycle.setVisibility(View.GONE);
            topicSelectedTv.setVisibility(View.VISIBLE);
        });
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitle("发布微话");
        //适配器
        uploadMaterialRecycle.setLayoutManager(new FullyGridLayoutManager(this, 3));
        uploadMaterialRecycle.setLoadingMoreEnabled(false);
        uploadMaterialRecycle.setPullRefreshEnabled(false);
        // topicSelectIv is set as the list's empty view. It is also one of the views whose click
        // opens the image picker.
        uploadMaterialRecycle.setEmptyView(topicSelectIv);

        imgList = new ArrayList<>();
        topicAddImgAdapter = new TopicAddImgAdapter(imgList, this);
        uploadMaterialRecycle.setAdapter(topicAddImgAdapter);

        tagAdapter = new TopicAddTagAdapter(beans);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        addTopicRecycle.setLayoutManager(manager);
        addTopicRecycle.setAdapter(tagAdapter);

        // getIntExtra returns 0 when the extra is absent, so a start without arguments skips the
        // preselection branch.
        tagId = getIntent().getIntExtra("tagId", 0);
        tagName = getIntent().getStringExtra("tagName");
        if (tagId > 0 && !TextUtils.isEmpty(tagName)) {
            addTopicRecycle.setVisibility(View.GONE);
            addTopicSelectTv.setVisibility(View.GONE);
            topicSelectedTv.setVisibility(View.VISIBLE);
            topicSelectedTv.setText("#" + tagName + "#");
        }
        topicAddPresenter = new TopicAddPresenterImpl(this, this);
        // The recommended tags arrive later through updateUI, with tag
        // TagConstants.communityTopicTag.
        topicAddPresenter.getTopicTag();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, but super is still called for every result.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                imgList.addAll(Matisse.obtainPathResult(data));
                // The add cell is appended only while fewer than nine entries are present. For
                // example, picking enough images to reach nine leaves no add cell.
                if (imgList.size() < 9) {
                    imgList.add(PLACHEHILDER);
                }
                topicAddImgAdapter.notifyDataSetChanged();
                topicAddImgAdapter.notifyDataSetChanged();
            } else if (requestCode == REQUEST_CODE_SELECT) {
                // A selectId of -1 restores the tag list and clears the label. A value of 0 leaves
                // the views unchanged.
                tagId = data.getIntExtra("selectId", 0);
                String tagName = data.getStringExtra("tagName");
                if (tagId > 0) {
                    addTopicRecycle.setVisibility(View.GONE);
                    addTopicSelectTv.setVisibility(View.GONE);
                    topicSelectedTv.setVisibility(View.VISIBLE);
                    topicSelectedTv.setText("#" + tagName + "#");
                } else if (tagId == -1) {
                    addTopicRecycle.setVisibility(View.VISIBLE);
                    addTopicSelectTv.setVisibility(View.VISIBLE);
                    topicSelectedTv.setVisibility(View.GONE);
                    topicSelectedTv.setText("");
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PLACHEHILDER = null;
    }

    @OnClick({R.id.add_topic_btn, R.id.topic_add_select_iv, R.id.add_topic_selected_tv, R.id.add_topic_select_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_topic_btn://发布微话
                String topic = addTopicEd.getText().toString();
                // Cleared at the start of each publish so that upload indexing and the completion
                // count both start from zero.
                addList.clear();
                // Placeholders are stripped first, and one add cell is put back at the end while 1
                // to 8 images remain. The i-- stops the loop from skipping the element that
                // shifts into the removed slot.
                for (int i = 0; i < imgList.size(); i++) {
                    if (PLACHEHILDER.equals(imgList.get(i))) {
                        imgList.remove(i);
                        i--;
                    }
                }
                // Taken after the placeholders are stripped, so it counts real images only.
                imgCount = imgList.size();
                if (imgList.size() > 0 && imgList.size() < 9)
                    imgList.add(PLACHEHILDER);
                topicAddImgAdapter.notifyDataSetChanged();
                // At this point an empty list means no images, since the add cell is only put back
                // when images remain. A post with no images and blank text is refused with a
                // prompt.
                if (imgList.size() == 0 && (TextUtils.isEmpty(topic) || TextUtils.isEmpty(topic.trim()) || TextUtils.isEmpty(topic.trim().replaceAll(" ", "")))) {
                    ToastUtil.show("请输入您的微话内容(图片/文字)");
                    return;
                }
                if (imgList.size() == 0) {
                    // A text-only post goes straight to pushTopic with the empty addList.
                    topicAddPresenter.pushTopic(topic, tagId, addList);
                } else {
                    // Each image is uploaded on its own, one after another: the uploads share one
                    // request tag, and a request cancels the one still running under its tag.
                    // uploadResults starts the next, and pushTopic once it has one URL per image.
                    uploadNext();
                }
                break;
            case R.id.topic_add_select_iv://照片
                // The picker limit is 9 minus the current entries, with the add cell counted if it
                // is present. On an empty list the limit is 9.
                AppCommonUtils.openImg(this, REQUEST_CODE_CHOOSE, 9 - imgList.size());
                break;
            case R.id.add_topic_select_tv:
            case R.id.add_topic_selected_tv:
                // Both tag labels open the selection screen with the current tagId. The choice
                // comes back through REQUEST_CODE_SELECT.
                TopicSelectActivity.openTopicSelectActivity(this, tagId, REQUEST_CODE_SELECT);
                break;
        }
    }

    /**
     * Removes the image at position, counted after placeholders are stripped, so position must
     * index a real image. For example, deleting one of three images leaves two plus a restored add
     * cell, while deleting the last image leaves an empty list.
     */
    public void setImgListData(int position) {
        clearPlaceholderImg();
        imgList.remove(position);
        if (imgList.size() < 9 && imgList.size() > 0)
            imgList.add(PLACHEHILDER);
        topicAddImgAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the same backward step after each removal as the publish loop, so adjacent placeholders
     * are all removed.
     */
    public void clearPlaceholderImg() {
        for (int i = 0; i < imgList.size(); i++) {
            if (PLACHEHILDER.equals(imgList.get(i))) {
                imgList.remove(i);
                i--;
            }
        }
    }

    @Override
    public void updateUI(Object msg, int tag) {
        // Replaces the recommended tags in place so that tagAdapter, which shares beans, shows the
        // new ones.
        if (TagConstants.communityTopicTag == tag) {
            RecommendBean recommendBean = (RecommendBean) msg;
            beans.clear();
            beans.addAll(recommendBean.getData().getList());
            tagAdapter.notifyDataSetChanged();
        } else if (TagConstants.communityTopicAdd == tag) {
            Intent intent = new Intent();
            intent.setAction("com.zalrira.qinjiajia");
            if (tagId>0){
                if (ActivityManager.getInstance().getActivity(TopicDetailsActivity.class)==null){
                    TopicDetailsActivity.openTopicDetailsActivity(this,tagId,1);
                }else {
                    intent.putExtra("receiver_type", "receiver_topic_tag");
                    sendBroadcast(intent);
                }
            }else {
                intent.putExtra("receiver_type", "receiver_topic_tag_no");
                ActivityManager.getInstance().finishActivity(TopicDetailsActivity.class);
                sendBroadcast(intent);
            }
            finish();
        }
    }

    @Override
    public void uploadResults(String url) {
        // Example with imgCount 3: the first two URLs each trigger uploadNext, and the third makes
        // addList's size equal imgCount, which sends pushTopic with all three URLs in upload
        // order.
        addList.add(url);
        if (addList.size() == imgCount) {
            topicAddPresenter.pushTopic(addTopicEd.getText().toString(), tagId, addList);
        } else {
            uploadNext();
        }
    }

    /** Uploads the first image that has no URL yet. */
    private void uploadNext() {
        List<String> upload = new ArrayList<>();
        // Images precede the add cell in imgList, so while addList holds fewer than imgCount URLs
        // this index points at an image that has not been uploaded yet.
        upload.add(imgList.get(addList.size()));
        topicAddPresenter.uploadImg(upload);
    }
}
