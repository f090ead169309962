/*
 * Backs posting a topic: it loads the tag list, compresses and uploads chosen images, and posts
 * the topic text with image URLs. The view is held twice. As the base view it receives tag and
 * post responses through updateUI, and as uploadImgPresenter it receives each uploaded image path
 * through uploadResults. pushTopic does not read those paths itself; it sends whatever urls list
 * it is given.
 */
package com.zalrira.qinjiajia.presenterImpl;

import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenterImpl;
import com.zalrira.qinjiajia.bean.CommunityBeans.RecommendBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.IResponse;
import com.zalrira.qinjiajia.interfaces.JsonListener;
import com.zalrira.qinjiajia.presenter.UploadImgPresenter;
import com.zalrira.qinjiajia.utils.FileUtils;
import com.zalrira.qinjiajia.utils.JsonUtils;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.utils.lubanImg.LubanImgManager;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 微话题接口类
 */


public class TopicAddPresenterImpl extends BasePresenterImpl {

    /**
     * This is the same object as the base view, kept under its UploadImgPresenter type so
     * uploadResults can be called without a cast.
     */
    private UploadImgPresenter uploadImgPresenter;

    public TopicAddPresenterImpl(BaseActivity activity, UploadImgPresenter view) {
        super(activity, view);
        uploadImgPresenter = view;
    }

    /**
     * 全部话题
     */
    public void getTopicTag() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderType", 1);
        // orderType 1 with a page size of 10000 asks for the tags in a single request; no activity
        // is passed.
        map.put("pageSize", 10000);
        JSONObject jsonObject = new JSONObject(map);
        HttpLoader.doHttpPost(null, "snstag/queryTagList", new HttpParams(), jsonObject, RecommendBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int requestCode) {
                view.updateUI(response, requestCode);
            }
        }, TagConstants.communityTopicTag);
    }

    /**
     * 发表微话题
     *
     * @param content
     * @param tagId
     * @param urls
     */
    public void pushTopic(String content, int tagId, List<String> urls) {
        // Puts a comma after every url, and the imageUrls line then drops the last character. For
        // example, ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg," and then "a.jpg,b.jpg". An empty list
        // sends "".
        StringBuilder images = new StringBuilder();
        for (int i = 0; i < urls.size(); i++) {
            images.append(urls.get(i));
            images.append(",");
        }
        String images1 = images.toString().trim();

        Map<String, Object> map = new HashMap<>();
        map.put("recordType", "topic");
        map.put("content", content);
        map.put("tagId", tagId);
        // token and uuid come from UserUtil. If getUserBean() returns null, this throws
        // NullPointerException before any request goes out.
        map.put("token", UserUtil.getSession());
        map.put("uuid", UserUtil.getUserBean().getUuid());
        map.put("imageUrls", images1.length() > 0 ? images1.substring(0, images1.length() - 1) : "");
        JSONObject jsonObject = new JSONObject(map);

        HttpLoader.doHttpPost(activity, "snsrecord/addSnsContent", new HttpParams(), jsonObject, RecommendBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int requestCode) {
                view.updateUI(response, requestCode);
            }
        }, TagConstants.communityTopicAdd);
    }

    /**
     * 上传图片
     * 图片需要压缩后才可以上传
     */

    public void uploadImg(List<String> uploadPaths) {
        // Images are compressed into FileUtils.getImgDir() first. Nothing is uploaded until
        // onCompressFinish delivers the compressed files.
        LubanImgManager lubanImgManager = new LubanImgManager(uploadPaths);
        //压缩照片
        lubanImgManager.doCompressImg(activity, FileUtils.getImgDir(), new LubanImgManager.compressSuccessCallBack() {
            @Override
            public void onCompressFinish(List<File> uploadFiles) {
                // One upload call is made per compressed file index i. Each call passes the whole
                // uploadFiles list and i as the position, so two files mean two calls.
                for (int i = 0; i < uploadFiles.size(); i++) {
                    HttpLoader.uploadFiles(activity, "snsrecord/uploadImg", new HttpParams(),
                            uploadFiles, TagConstants.uploadImg, new HttpLoader.HttpUploadImgCallback() {
                                @Override
                                public void onSuccess(String response, int requestCode, final int position) {

                                    // Each reply is parsed by JsonUtils, and only its imgPath
                                    // field is passed on. This gives one uploadResults call for
                                    // each upload that succeeds.
                                    JsonUtils.stringJsonHandle(activity, response, null, new JsonListener() {
                                        @Override
                                        public void onHttpSuccess(JSONObject data) {
                                            String imgPath = data.optString("imgPath");
                                            uploadImgPresenter.uploadResults(imgPath);
                                        }
                                    });
                                }
                            }, i);
                }
            }
        }, "发布微话_");
    }
}
