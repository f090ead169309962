/*
 * Fetches and manages user material: a tag list, paged material lists, the detail of one material,
 * deletion, and an upload that compresses images first. Read requests use HttpLoader.doHttp with a
 * bean class, so results arrive as typed beans, which are cast and passed to the inherited view
 * with the result code. Uploading runs in two stages: the text fields go into HttpParams at once,
 * and the image files are added and sent only after LubanImgManager reports the compressed files.
 */
package com.zalrira.qinjiajia.presenterImpl;

import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.base.BasePresenterImpl;
import com.zalrira.qinjiajia.bean.MarterialDetailBean;
import com.zalrira.qinjiajia.bean.MaterialListBean;
import com.zalrira.qinjiajia.bean.TagListBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.IResponse;
import com.zalrira.qinjiajia.interfaces.JsonListener;
import com.zalrira.qinjiajia.utils.FileUtils;
import com.zalrira.qinjiajia.utils.JsonUtils;
import com.zalrira.qinjiajia.utils.lubanImg.LubanImgManager;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class MaterialPresenterImpl extends BasePresenterImpl {
    public MaterialPresenterImpl(BaseActivity activity, BasePresenter basePresenter) {
        super(activity, basePresenter);
    }

    //获取标签列表
    public void tagList() {
        HttpParams httpParams = new HttpParams();

        HttpLoader.doHttp(false, null, "material/tagList", httpParams, TagListBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, final int resultCode) {
                view.updateUI((TagListBean) response, resultCode);
            }
        }, TagConstants.tagList);
    }

    //文件上传
    public void addMerialAll(String title, String content, String label, String pId, List<String> filePaths) {
        // The activity may be null, so hideLoading is called only when one exists.
        if (activity != null) {
            activity.hideLoading();
        }
        final HttpParams httpParams = new HttpParams();
        httpParams.put("title", title);
        httpParams.put("content", content);
        httpParams.put("label", label);
        httpParams.put("pId", pId);

        // Placeholder entries are removed from the caller's list in place. Stepping i back after
        // each removal keeps the next element from being skipped: with ["a", "PlaceholderImg",
        // "PlaceholderImg", "b"], both placeholders go and ["a", "b"] remains.
        for (int i = 0; i < filePaths.size(); i++) {
            if ("PlaceholderImg".equals(filePaths.get(i))) {
                filePaths.remove(i);
                i--;
            }
        }
        LubanImgManager lubanImgManager = new LubanImgManager(filePaths);
        // httpParams is final so that this callback can add to it. Compressed files are keyed
        // file0, file1 and so on by their position, and the upload starts only inside this
        // callback.
        lubanImgManager.doCompressImg(activity, FileUtils.getImgDir(), new LubanImgManager.compressSuccessCallBack() {
            @Override
            public void onCompressFinish(List<File> images) {
                for (int i = 0; i < images.size(); i++) {
                    httpParams.put("file" + i, images.get(i));
                }

                HttpLoader.uploadFile(activity, "material/addMerialAll", httpParams, TagConstants.addMerialAll, new HttpLoader.HttpStringCallback() {
                    @Override
                    public void onSuccess(String result, final int resultCode) {
                        JsonUtils.stringJsonHandle(activity, result, null, new JsonListener() {
                            @Override
                            public void onHttpSuccess(JSONObject jsonObject) {
                                view.updateUI(jsonObject, resultCode);
                            }
                        });
                    }
                });
            }
        }, "素材_");
    }

    //获取素材详情
    public void marterialDetail(String pId) {
        HttpParams httpParams = new HttpParams();

        // The material id goes into the path rather than a parameter, so pId "42" gives
        // "material/marterialDetail/42".
        HttpLoader.doHttp(false, activity, "material/marterialDetail/" + pId, httpParams, MarterialDetailBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, final int resultCode) {
                view.updateUI((MarterialDetailBean) response, resultCode);
            }
        }, TagConstants.marterialDetail);
    }

    /**
     * 获取产品素材列表
     */
    public void productMaterialList(String type, int page, boolean isShowLoading) {
        HttpParams httpParams = new HttpParams();

        // Page size is fixed at 10 in the path, so type "2" and page 3 give
        // "material/productMaterialList/2/3/10". isShowLoading only chooses whether the activity
        // or null is handed to HttpLoader.
        HttpLoader.doHttp(false, isShowLoading ? activity : null, "material/productMaterialList/" + type + "/" + page + "/10", httpParams, MaterialListBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int resultCode) {
                // When isContentDestroy() returns false, the result is dropped and the view is not
                // called.
                if (!isContentDestroy()) return;
                view.updateUI((MaterialListBean) response, resultCode);
            }
        }, TagConstants.productMaterialList);
    }

    //我的素材列表
    public void myMaterialList(int page, boolean isShowLoading) {
        HttpParams httpParams = new HttpParams();

        HttpLoader.doHttp(false, isShowLoading ? activity : null, "material/myMaterialList/" + page + "/10", httpParams, MaterialListBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int resultCode) {
                if (!isContentDestroy()) return;
                view.updateUI((MaterialListBean) response, resultCode);
            }
        }, TagConstants.myMaterialList);
    }

    //删除素材
    public void delMaterial(String pId, final JsonListener listener) {
        HttpParams httpParams = new HttpParams();

        HttpLoader.doHttp(false, activity, "material/delMaterial/" + pId, httpParams, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(String result, final int resultCode) {
                // The caller's listener receives whatever JsonUtils passes on; this method adds no
                // handling of its own.
                JsonUtils.stringJsonHandle(activity, result, null, listener);
            }
        }, TagConstants.delMaterial);
    }

    //获取素材列表
    public void catMaterialList(String pId, int page, boolean isShowLoading) {
        HttpParams httpParams = new HttpParams();

        // Lists the materials under one parent id, so pId "7" and page 1 give
        // "material/catMaterialList/7/1/10".
        HttpLoader.doHttp(false, isShowLoading ? activity : null, "material/catMaterialList/" + pId + "/" + page + "/10", httpParams, MaterialListBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, final int resultCode) {
                view.updateUI((MaterialListBean) response, resultCode);
            }
        }, TagConstants.catMaterialList);
    }
}
