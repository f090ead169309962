/*
 * Shows a toast built from a custom inflated layout, with white text on a rounded dark background.
 * A lazily created singleton inflates the layout, creates the Toast and loads the colours and
 * drawables once from the application. These are stored in static fields that every call shares.
 * Callers reach show() through getInstance(), because show reads the fields that the constructor
 * fills.
 */
package com.zalrira.qinjiajia.utils;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrira.qinjiajia.MyApplication;
import com.zalrira.qinjiajia.R;

public class ToastUtils {
    private static ToastUtils instance;
    private static View mToastRoot;
    private static Toast mToast;
    private static TextView mToastTv;
    private static int black, white;
    private static Drawable bgBlack, bgWhite;

    public ToastUtils() {
        mToastRoot = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.layout_toast, null);
        mToastTv = (TextView) mToastRoot.findViewById(R.id.toast_tv);
        mToast = new Toast(MyApplication.getInstance());
        // Centred, then moved 100 pixels down from the centre.
        mToast.setGravity(Gravity.CENTER, 0, 100);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(mToastRoot);

        black = MyApplication.getInstance().getResources().getColor(R.color.color_111);
        white = MyApplication.getInstance().getResources().getColor(R.color.white);
        bgBlack = MyApplication.getInstance().getResources().getDrawable(R.drawable.bg_color_111_radius_8);
        bgWhite = MyApplication.getInstance().getResources().getDrawable(R.drawable.bg_color_111_radius_8);

    }

    /**
     * Creates the instance on the first call; later calls return the same object and reuse its
     * inflated view.
     */
    public static ToastUtils getInstance(){
        if(instance == null){
            instance = new ToastUtils();
        }
        return instance;
    }



    public void show(String message) {
        mToastTv.setText(message);
        mToastTv.setTextColor(white);
        // Text colour and background are set again on every show, so each message gets the same
        // white-on-dark style.
        mToastRoot.setBackground(bgBlack);
        mToast.show();
    }
}
