/*
 * Builds and sends WeChat share requests for text, an image, a webpage, a video or a mini program
 * through the WeChat open SDK. A caller takes the singleton from getInstance and builds a content
 * object with one of the getShareContent* methods. It then passes that object and a scene to
 * shareByWebchat, which switches on the content's getShareType and hands it to a private builder.
 * Each builder fills a WXMediaMessage and sends a SendMessageToWX.Req through the one IWXAPI
 * created in the constructor. The webpage and mini-program builders may wait for Glide to load a
 * thumbnail before sending, and the image, webpage and mini-program paths dismiss a given popup
 * 1500 ms after sending.
 */
package com.zalrira.qinjiajia.wxapi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.PopupWindow;

import com.zalrira.qinjiajia.MyApplication;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Description: 分享到微信的控制类
 */
public class WeiChatShareManager {

    /**
     * Created and registered once in initWechatShare, which the constructor calls. Every builder
     * sends its request through this object.
     */
    private IWXAPI mWXApi;

    //微信分享
    public static final int WECHAT_SHARE_WAY_TEXT = 1;
    /**
     * Each content class returns one of these five values from getShareType, and shareByWebchat
     * switches on that value to pick a builder.
     */
    public static final int WECHAT_SHARE_WAY_PICTURE = 2;
    public static final int WECHAT_SHARE_WAY_WEBPAGE = 3;
    public static final int WECHAT_SHARE_WAY_VIDEO = 4;
    public static final int WECHAT_SHARE_WAY_Mini = 5;

    /**
     * These go straight into req.scene as the shareType argument. 0 and 1 match the SDK's
     * chat-session and timeline scenes.
     */
    public static final int WECHAT_SHARE_TYPE_TALK = 0;
    public static final int WECHAT_SHARE_TYPE_FRENDS = 1;



    /**
     * Set lazily by getInstance and never cleared, so the same IWXAPI and context serve every
     * share.
     */
    private static WeiChatShareManager mInstance;
    /**
     * Both thumbnail paths (sharePicture and shareVideo) scale to exactly 100x150 without keeping
     * the aspect ratio. A 1000x1000 image becomes a 100x150 thumbnail.
     */
    private static final int THUMB_SIZE_WIDTH = 100;
    private static final int THUMB_SIZE_HEIGHT = 150;

    /**
     * Used to decode the bundled drawables and as the Glide context for the life of the singleton.
     */
    private Context mContext;
    /**
     * Private, so instances come only from getInstance. The IWXAPI is set up here, before any
     * share method can run.
     */
    private WeiChatShareManager(Context context) {
        mContext = context;
        initWechatShare(context);
    }

    /**
     * Makes a per-request transaction string by appending the current milliseconds to the type.
     * "img" at 12345 ms gives "img12345", and a null type gives just "12345".
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type  + System.currentTimeMillis();
    }

    /**
     * Creates the instance on the first call with MyApplication.getContext(). Later calls return
     * that same object and ignore any other context.
     */
    public static WeiChatShareManager getInstance() {
        if (mInstance == null) {
            mInstance = new WeiChatShareManager(MyApplication.getContext());
        }
        return mInstance;
    }

    /**
     * 初始化微信分享
     * @param context
     */
    private void initWechatShare(Context context) {
        // The null check keeps an existing IWXAPI. The third argument, true, asks the SDK to check
        // the app signature.
        if (mWXApi == null) {
            mWXApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID",true);
        }
        // Registration runs on each call, but only the constructor calls this method, so it
        // happens once per instance.
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 分享到微信会话或者朋友圈
     * @param message
     * @param flag
     */
    private void sendToWX(WXMediaMessage message, int flag, PopupWindow popupWindow, String ts) {
        // Shared send step for the image, webpage and mini-program builders. The ts argument
        // becomes the transaction prefix through buildTransaction.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(ts);
        req.message = message;
        req.scene = flag;
        mWXApi.sendReq(req);
        if (popupWindow != null) {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one. Glide callbacks and UI-thread callers both qualify. The popup closes
            // 1500 ms after sendReq returns, whatever WeChat does with the request.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    popupWindow.dismiss();
                }
            }, 1500);
        }
    }

    /**
     * 分享小程序
     *
     * @param shareContentMini
     * @param shareType
     * @param popupWindow
     */
    private void shareMiniProject(final AbstractShareMiniContent shareContentMini, final int shareType, final PopupWindow popupWindow) {
        // Builds a mini-program message from the content's url, path, title and description. It
        // either sends at once or hands off to Glide, depending on getPictureResource.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = shareContentMini.getUrl(); // 兼容低版本的网页链接
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgramObj.path = shareContentMini.getPath();            //小程序页面路径
        miniProgramObj.miniprogramType = 0;// 小程序类型
        // message is final because the anonymous Glide target below fills in its thumbData later
        // and then sends it.
        final WXMediaMessage message = new WXMediaMessage(miniProgramObj);
        message.title = shareContentMini.getTitle();
        message.description = shareContentMini.getDescription();
        // A null or empty picture uses the bundled logo, and the request is sent right away.
        // Otherwise nothing is sent until Glide delivers the bitmap. If the load fails,
        // the bundled logo is used as the thumbnail and the request is sent anyway.
        if (shareContentMini.getPictureResource() == null || "".equals(shareContentMini.getPictureResource())) {
            message.thumbData = ImageViewUtils.bmpToByteArray(BitmapFactory.decodeResource(
                    mContext.getResources(), R.drawable.logo_img));
            sendToWX(message, shareType, popupWindow,"MiniProject");
        } else {
            Glide.with(mContext)
                    .asBitmap()
                    .apply(ImageViewUtils.getOptions())
                    .load(shareContentMini.getPictureResource())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Takes the logo fallback if the delivered bitmap is null, so a
                            // thumbnail is always set before sendToWX.
                            if (resource == null) {
                                message.thumbData = ImageViewUtils.bmpToByteArray(BitmapFactory.decodeResource(
                                        mContext.getResources(), R.drawable.logo_img));
                            } else {
                                message.thumbData = ImageViewUtils.bmpToByteArray(resource);
                            }
                            sendToWX(message, shareType, popupWindow,"MiniProject");

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            message.thumbData = ImageViewUtils.bmpToByteArray(BitmapFactory.decodeResource(
                                    mContext.getResources(), R.drawable.logo_img));
                            sendToWX(message, shareType, popupWindow,"MiniProject");
                        }
                    });
        }
    }

    /**
     * 分享图片
     *
     * @param mShareContentPicture
     * @param shareType
     * @param popupWindow
     */
    private void sharePicture(AbstractSharePictureContent mShareContentPicture, int shareType, PopupWindow popupWindow) {
        // When isBitmap() is false, the bundled logo is shared and getPictureResource is never
        // read. When it is true, getBitmap() must return a non-null bitmap, or the WXImageObject
        // and scaling steps receive null.
        Bitmap bmp;
        if (!mShareContentPicture.isBitmap()) {
            bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo_img);
        } else {
            bmp = mShareContentPicture.getBitmap();
        }
        WXImageObject imageObject = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        // The full bitmap goes in the WXImageObject, and only this scaled copy becomes thumbData.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE_WIDTH, THUMB_SIZE_HEIGHT, true);
        msg.thumbData = ImageViewUtils.bmpToByteArray(thumbBmp);
        sendToWX(msg, shareType, popupWindow,"img");
    }

    /**
     * 分享文本内容到微信
     *
     * @param mShareContentText
     * @param shareType
     */
    private void shareText(AbstractShareContent mShareContentText, int shareType) {
        // Only the content's description is read. The same string is both the text object's body
        // and the message description.
        String text = mShareContentText.getDescription();

        WXTextObject textObject = new WXTextObject();
        textObject.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        msg.description = text;

        // Sends directly rather than through sendToWX, so this path takes no popup and nothing is
        // dismissed.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("textshare");
        req.message = msg;
        req.scene = shareType;
        mWXApi.sendReq(req);
    }

    /**
     * 分享视频到微信
     *
     * @param mShareContentVideo
     * @param shareType
     */
    private void shareVideo(AbstractShareContent mShareContentVideo, int shareType) {
        //初始化一个WXVideoObject，填写url.
        WXVideoObject video = new WXVideoObject();
        // Only the URL comes from the content. ShareContentVideo returns null for title and
        // description, so both message fields stay null for it.
        video.videoUrl = mShareContentVideo.getUrl();

        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = mShareContentVideo.getTitle();
        msg.description = mShareContentVideo.getDescription();

        // The video thumbnail is always this bundled drawable scaled to 100x150, whatever the
        // video is.
        Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_pulltorefresh_arrow);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE_WIDTH, THUMB_SIZE_HEIGHT, true);
        // The decoded source is recycled once scaled, since only thumbBmp is read from here on.
        thumb.recycle();
        msg.thumbData = ImageViewUtils.bmpToByteArray(thumbBmp);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("video");
        req.message = msg;
        req.scene = shareType;

        //调用api接口，发送数据到微信
        mWXApi.sendReq(req);
    }


    /**
     * 分享网页到微信
     *
     * @param mShareContentWebpag
     * @param shareType
     */
    @SuppressLint("StaticFieldLeak")
    private void shareWebPage(AbstractShareContent mShareContentWebpag, final int shareType, final PopupWindow popupWindow) {
        //初始化一个WXWebpageObject对象
        final WXWebpageObject webpage = new WXWebpageObject();
        // Carries the page URL. Title and description go on the message below.
        webpage.webpageUrl = mShareContentWebpag.getUrl();
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        final WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = mShareContentWebpag.getTitle();
        message.description = mShareContentWebpag.getDescription();

        // A null or empty getPictureResource sends at once with the bundled logo as thumbnail.
        // Otherwise nothing is sent until Glide calls back.
        if (mShareContentWebpag.getPictureResource() == null || "".equals(mShareContentWebpag.getPictureResource())) {
            message.thumbData = ImageViewUtils.bmpToByteArray(BitmapFactory.decodeResource(
                    mContext.getResources(), R.drawable.logo_img));
            sendToWX(message, shareType, popupWindow,"webpage");
        } else {
            Glide.with(mContext)
                    .asBitmap()
                    .apply(ImageViewUtils.getOptions())
                    .load(mShareContentWebpag.getPictureResource())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Here the request is sent once Glide has delivered a bitmap.
                            if (resource != null) {
                                if (resource == null) {
                                    message.thumbData = ImageViewUtils.bmpToByteArray(BitmapFactory.decodeResource(
                                            mContext.getResources(), R.drawable.logo_img));
                                } else {
                                    message.thumbData = ImageViewUtils.bmpToByteArray(resource);
                                }
                                sendToWX(message, shareType, popupWindow,"webpage");

                            }
                        }

                        // Load failures still share: the logo is used as thumbnail and the request
                        // goes out as in the success branch.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            message.thumbData = ImageViewUtils.bmpToByteArray(BitmapFactory.decodeResource(
                                    mContext.getResources(), R.drawable.logo_img));
                            sendToWX(message, shareType, popupWindow,"webpage");
                        }
                    });
        }
    }

    /**
     * Stores the new object in mShareContentMini, replacing any earlier one, and returns it. Being
     * an inner-class instance, it is tied to this manager.
     */
    public AbstractShareContent getShareContentMini(String title, String content, String url, String pictureResource,String path) {
        mShareContentMini = new ShareContentMini(title, content, url, pictureResource,path);
        return (ShareContentMini) mShareContentMini;
    }

    /**
     * Each of these fields holds the object most recently built by its matching factory method.
     */
    private AbstractShareContent mShareContentMini;

    private AbstractShareContent mShareContentPicture;
    /**
     * 新建分享图片，没文字
     *
     * @param pictureResource
     * @param isBitmap
     * @param bitmap
     * @return
     */
    public AbstractShareContent getShareContentPicture(String pictureResource, boolean isBitmap, Bitmap bitmap) {
        // isBitmap decides whether sharePicture uses bitmap or the bundled logo. pictureResource
        // is only kept for getPictureResource.
        mShareContentPicture = new ShareContentPicture(pictureResource, isBitmap, bitmap);
        return (ShareContentPicture) mShareContentPicture;
    }

    private AbstractShareContent mShareContentText;

    /**
     * 新建分享文本
     *
     * @param description
     * @return
     */
    public AbstractShareContent getShareContentText(String description) {
        // The description is the only value a text share carries.
        mShareContentText = new ShareContentText(description);
        return (ShareContentText) mShareContentText;
    }

    private AbstractShareContent mShareContentVideo;

    /**
     * 新建分享视频
     *
     * @param url
     * @return
     */
    public AbstractShareContent getShareContentVideo(String url) {
        // Only the URL is kept; title, description and picture come from ShareContentVideo's fixed
        // returns.
        mShareContentVideo = new WeiChatShareManager.ShareContentVideo(url);
        return (WeiChatShareManager.ShareContentVideo) mShareContentVideo;
    }

    private AbstractShareContent mShareContentWebpag;
    /**
     * 新建分享网页
     *
     * @param title
     * @param description
     * @param url
     * @param pictureResource
     * @return
     */
    public AbstractShareContent getShareContentWebpag(String title, String description, String url, String pictureResource) {
        // pictureResource may be null or empty to use the bundled logo as the thumbnail. Otherwise
        // it is what Glide loads.
        mShareContentWebpag = new WeiChatShareManager.ShareContentWebpage(title, description, url, pictureResource);
        return (WeiChatShareManager.ShareContentWebpage) mShareContentWebpag;
    }

    /**
     * 通过微信分享各种类型方法
     *
     * @param mShareContent
     * @param shareType
     */
    public void shareByWebchat(AbstractShareContent mShareContent, int shareType, PopupWindow popupWindow) {
        // shareType is the scene, WECHAT_SHARE_TYPE_TALK or WECHAT_SHARE_TYPE_FRENDS. popupWindow
        // may be null, and the text and video builders ignore it.
        switch (mShareContent.getShareType()) {
            case WECHAT_SHARE_WAY_PICTURE:
                // The picture and mini-program cases cast to their narrower types. Among the
                // classes here, ShareContentPicture is the only one returning
                // WECHAT_SHARE_WAY_PICTURE and ShareContentMini the only one returning
                // WECHAT_SHARE_WAY_Mini, so each matches its cast.
                sharePicture((AbstractSharePictureContent) mShareContent, shareType, popupWindow);
                break;
            case WECHAT_SHARE_WAY_TEXT:
                shareText(mShareContent, shareType);
                break;
            case WECHAT_SHARE_WAY_VIDEO:
                shareVideo(mShareContent, shareType);
                break;
            case WECHAT_SHARE_WAY_WEBPAGE:
                shareWebPage(mShareContent, shareType, popupWindow);
                break;
            case WECHAT_SHARE_WAY_Mini:
                shareMiniProject((AbstractShareMiniContent) mShareContent, shareType, popupWindow);
                break;
            // An unknown share type sends nothing and leaves any popup open.
            default:
                break;
        }
    }

    /**
     * 分享小程序的类型判断
     */
    private abstract class AbstractShareMiniContent extends AbstractShareContent {
        /**
         * The mini-program page path, placed in WXMiniProgramObject.path.
         */
        protected abstract String getPath();
    }

    /**
     * 自定义微信分享小程序
     */
    public class ShareContentMini extends AbstractShareMiniContent {
        private String title;
        private String content;
        private String url;
        private String pictureResource;
        private String path;

        /**
         * The description argument is stored as content and read back by getDescription.
         */
        public ShareContentMini(String title, String description, String url, String pictureResource,String path) {
            this.title = title;
            this.content = description;
            this.url = url;
            this.pictureResource = pictureResource;
            this.path = path;
        }

        @Override
        protected int getShareType() {
            return WECHAT_SHARE_WAY_Mini;
        }

        @Override
        protected String getDescription() {
            return content;
        }

        @Override
        protected String getTitle() {
            return title;
        }

        @Override
        protected String getUrl() {
            return url;
        }

        @Override
        protected String getPictureResource() {
            return pictureResource;
        }

        @Override
        protected String getPath() {
            return path;
        }
    }

    public abstract class AbstractShareContent {
        /**
         * A private constructor means only classes nested in WeiChatShareManager can extend this
         * type. Being inner, every instance also needs an enclosing manager, which the factory
         * methods supply.
         */
        private AbstractShareContent() {
        }

        protected abstract int getShareType();

        protected abstract String getDescription();

        protected abstract String getTitle();

        protected abstract String getUrl();

        /**
         * For webpage and mini-program content, null or "" here selects the bundled logo
         * thumbnail. Any other value is passed to Glide's load.
         */
        protected abstract String getPictureResource();
    }

    /**
     * 分享图片内容的类型判断
     */
    private abstract class AbstractSharePictureContent extends AbstractShareContent {
        /**
         * Checked by sharePicture before getBitmap is used. A false value makes the bundled logo
         * the shared image.
         */
        protected abstract boolean isBitmap();

        protected abstract Bitmap getBitmap();
    }


    /**
     * 自定义微信图片分享
     */
    public class ShareContentPicture extends AbstractSharePictureContent {
        private String pictureResource;
        private boolean isBitmap;
        private Bitmap bitmap;

        /**
         * bitmap may be null when isBitmap is false, because sharePicture does not read it then.
         */
        public ShareContentPicture(String pictureResource, boolean isBitmap, Bitmap bitmap) {
            this.pictureResource = pictureResource;
            this.bitmap = bitmap;
            this.isBitmap = isBitmap;
        }

        @Override
        protected int getShareType() {
            return WECHAT_SHARE_WAY_PICTURE;
        }

        /**
         * sharePicture reads none of description, title or URL, so these nulls never reach a
         * message.
         */
        @Override
        protected String getDescription() {
            return null;
        }

        @Override
        protected String getTitle() {
            return null;
        }

        @Override
        protected String getUrl() {
            return null;
        }

        @Override
        protected String getPictureResource() {
            return pictureResource;
        }

        @Override
        protected boolean isBitmap() {
            return isBitmap;
        }

        @Override
        protected Bitmap getBitmap() {
            return bitmap;
        }
    }

    /**
     * 自定义微信文本分享
     */
    public class ShareContentText extends AbstractShareContent {


        /**
         * Holds the description given to the constructor. This is all shareText sends.
         */
        private String content;

        public ShareContentText(String description) {
            this.content = description;
        }

        @Override
        protected int getShareType() {
            return WECHAT_SHARE_WAY_TEXT;
        }

        @Override
        protected String getDescription() {
            return content;
        }

        @Override
        protected String getTitle() {
            return null;
        }

        @Override
        protected String getUrl() {
            return null;
        }

        /**
         * An empty string here never reaches Glide, because shareText does not read
         * getPictureResource.
         */
        @Override
        protected String getPictureResource() {
            return "";
        }
    }

    /**
     * 自定义微信网页分享
     */
    public class ShareContentWebpage extends AbstractShareContent {


        private String title;
        private String content;
        private String url;
        private String pictureResource;

        /**
         * The description argument is stored as content. pictureResource follows the null-or-empty
         * rule of getPictureResource.
         */
        public ShareContentWebpage(String title, String description, String url, String pictureResource) {
            this.title = title;
            this.content = description;
            this.url = url;
            this.pictureResource = pictureResource;
        }

        @Override
        protected int getShareType() {
            return WECHAT_SHARE_WAY_WEBPAGE;
        }

        @Override
        protected String getDescription() {
            return content;
        }

        @Override
        protected String getTitle() {
            return title;
        }

        @Override
        protected String getUrl() {
            return url;
        }

        @Override
        protected String getPictureResource() {
            return pictureResource;
        }
    }

    /**
     * 自定义微信视频分享
     */
    public class ShareContentVideo extends AbstractShareContent {


        private String url;

        /**
         * The URL becomes WXVideoObject.videoUrl in shareVideo.
         */
        public ShareContentVideo(String url) {
            this.url = url;
        }

        @Override
        protected int getShareType() {
            return WECHAT_SHARE_WAY_VIDEO;
        }

        @Override
        protected String getDescription() {
            return null;
        }

        @Override
        protected String getTitle() {
            return null;
        }

        @Override
        protected String getUrl() {
            return url;
        }

        /**
         * shareVideo does not read this value; its thumbnail comes from a bundled drawable.
         */
        @Override
        protected String getPictureResource() {
            return "";
        }
    }
}
