package com.zalrira.qinjiajia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalrira.qinjiajia.MyApplication;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.constant.Constants;
import com.zalrira.qinjiajia.views.CenterAlignImageSpan;
import com.zalrira.qinjiajia.views.ForegroundColorSpan;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helpers shared by many screens: money and count formatting, order status texts, styled text,
 * the ID number check, the image picker, saving images and opening other apps.
 */
public class AppCommonUtils {
    /**
     * Money with two decimals, e.g. 12.5 gives "12.50".
     */
    public static final DecimalFormat df = new DecimalFormat("0.00");

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * Checks an 18-character resident ID number: 17 digits and a check character (a digit or X)
     * that matches the weighted sum of the 17 digits, and a real birth date at characters 7 to 14.
     */
    public static boolean verForm(String idNumber) {
        if (idNumber == null || !idNumber.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            format.parse(idNumber.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNumber.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(idNumber.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }

    /**
     * A money string rounded half-up to scale decimals, e.g. ("3.456", 2) gives "3.46". Null or
     * empty counts as 0.
     */
    public static String doubleFormat(String value, int scale) {
        BigDecimal decimal = TextUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value);
        return decimal.setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * a minus b, e.g. ("10.00", "2.5") gives "7.50".
     */
    public static String sub(String a, String b) {
        return new BigDecimal(a).subtract(new BigDecimal(b)).toPlainString();
    }

    /**
     * Counts under 10000 as they are; larger ones in 万 with one decimal, e.g. 12345 gives "1.2万".
     */
    public static String getHeatNum(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return new BigDecimal(num).divide(new BigDecimal(10000), 1, RoundingMode.DOWN).toPlainString() + "万";
    }

    /**
     * The text cut to its first max characters.
     */
    public static String getMaxString(String text, int max) {
        return text.length() > max ? text.substring(0, max) : text;
    }

    /**
     * The list when obj is a list, each element cast to clazz; otherwise an empty list.
     */
    public static <T> List<T> castList(Object obj, Class<T> clazz) {
        List<T> result = new ArrayList<>();
        if (obj instanceof List<?>) {
            for (Object o : (List<?>) obj) {
                result.add(clazz.cast(o));
            }
        }
        return result;
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time shown with another pattern, e.g. "HH:mm".
     */
    public static String formatTime(String time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(TimeFormatUtils.getInstance().stringDateToLong(time)));
    }

    /**
     * How long before currentTime createTime was, both "yyyy-MM-dd HH:mm:ss": 刚刚 under a minute,
     * then minutes, hours and days ago up to a week, and the date after that.
     */
    public static String getTimeTxt(String currentTime, String createTime) {
        long minutes = (TimeFormatUtils.getInstance().stringDateToLong(currentTime)
                - TimeFormatUtils.getInstance().stringDateToLong(createTime)) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 7 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return formatTime(createTime, "yyyy-MM-dd");
    }

    /**
     * The text for an order status. groupStatus 1 means the group buy is still open; isService
     * marks a service (appointment) order, whose paid state is 待服务.
     */
    public static String getOrderStatus(int status, int groupStatus, boolean isService) {
        switch (status) {
            case 1:
                return "待付款";
            case 2:
                return groupStatus == 1 ? "拼团中" : isService ? "待服务" : "待发货";
            case 3:
                return "已发货";
            case 4:
                return "已取消";
            case 5:
                return "已签收";
            case 6:
                return isService ? "已服务" : "已完成";
            case 7:
                return "售后中";
            case 8:
                return "退款中";
            case 10:
                return "退货中";
            case 11:
                return "售后完成";
            case 12:
                return "已退款";
            default:
                return "";
        }
    }

    /**
     * Shows the name after its label drawn as a coloured pill; without a label only the name.
     */
    public static void addLabelText(String label, String name, TextView textView) {
        if (TextUtils.isEmpty(label)) {
            textView.setText(name);
            return;
        }
        SpannableString text = new SpannableString(label + name);
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.badge_color)),
                0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }

    /**
     * Shows the text with its first character replaced by the drawable, e.g. a tag image for "拼".
     */
    public static void setTextBackground(Context context, TextView textView, String text, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new CenterAlignImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * Shows the text with characters start to end in the colour colorRes.
     */
    public static void setTextColor(TextView textView, String text, int colorRes, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new android.text.style.ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), colorRes)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * Shows the text with characters start to end at size dp, e.g. a smaller "¥" before a price.
     */
    public static void setTextSize(TextView textView, String text, int size, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * setTextColor and setTextSize together, each over its own range.
     */
    public static void setTextColorSize(TextView textView, String text, int colorRes, int size,
                                        int colorStart, int colorEnd, int sizeStart, int sizeEnd) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new android.text.style.ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), colorRes)),
                colorStart, colorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(size, true), sizeStart, sizeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * Masks the text except its first front and last end characters, e.g. (phone, 3, 4) gives
     * 138****0000. Text no longer than front + end is shown as it is.
     */
    public static void setPrivacyText(TextView textView, String text, int front, int end) {
        if (text == null || text.length() <= front + end) {
            textView.setText(text);
            return;
        }
        StringBuilder masked = new StringBuilder(text.substring(0, front));
        for (int i = front; i < text.length() - end; i++) {
            masked.append('*');
        }
        textView.setText(masked.append(text.substring(text.length() - end)));
    }

    /**
     * Makes the selected-tab underline as wide as the tab's text instead of the whole tab.
     */
    public static void setTabLine(TabLayout tabLayout) {
        tabLayout.setTabIndicatorFullWidth(false);
    }

    /**
     * Clips the view to a rounded rectangle with the given corner radius in pixels (Android 5.0
     * and later).
     */
    public static void clipViewCornerByDp(View view, final int radius) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    /**
     * Opens the image picker for up to maxCount images; the result comes back to the activity
     * under requestCode.
     */
    public static void openImg(Activity activity, int requestCode, int maxCount) {
        Matisse.from(activity).choose(MimeType.ofImage()).maxSelectable(maxCount).forResult(requestCode);
    }

    /**
     * Opens the image picker for one image.
     */
    public static void openImg(Activity activity, int requestCode) {
        openImg(activity, requestCode, 1);
    }

    /**
     * Saves the bitmap as DCIM/name.jpg, lets the gallery know, and says how it went.
     */
    public static void saveBmp2Gallery(Bitmap bitmap, String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File file = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtils.e("saveBmp2Gallery", e);
            ToastUtil.show("保存失败");
            return;
        }
        MyApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtil.show("图片已保存到相册");
    }

    /**
     * Downloads the images from index on, one after another off the main thread, and saves each to
     * the gallery.
     */
    public static void downListImg(final List<String> urls, final int index) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = index; i < urls.size(); i++) {
                    File file = ImageViewUtils.getImage(urls.get(i));
                    if (file != null) {
                        saveBmp2Gallery(BitmapFactory.decodeFile(file.getPath()), String.valueOf(System.currentTimeMillis()));
                    }
                }
            }
        }).start();
    }

    /**
     * Whether WeChat is installed, by the SDK or else by its package name.
     */
    public static boolean isWeChatAppInstalled(Context context) {
        if (WXAPIFactory.createWXAPI(context, Constants.WX_APP_ID).isWXAppInstalled()) {
            return true;
        }
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if ("com.tencent.mm".equalsIgnoreCase(info.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens WeChat, or says it is not installed.
     */
    public static void getWechatApi() {
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getContext(), Constants.WX_APP_ID);
        if (!api.openWXApp()) {
            ToastUtil.show("您还没有安装微信");
        }
    }

    public static void openBrowser(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens a map app searching for the address, or says none is installed.
     */
    public static void showMap(Activity activity, String address) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            ToastUtil.show("您还没有安装地图应用");
            return;
        }
        activity.startActivity(intent);
    }
}
