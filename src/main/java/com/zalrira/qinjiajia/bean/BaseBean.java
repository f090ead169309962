package com.zalrira.qinjiajia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrira.qinjiajia.interfaces.IResponse;

/**
 * Common head of every server reply: statusCode, errorCode, msg and the server's
 * currentTimeStamp. HttpLoader casts each parsed reply to this type. Subclasses add their data
 * field; those carried in an Intent write the three shared fields in their own Parcel code, the
 * others inherit the Parcelable methods below.
 */
public abstract class BaseBean implements Parcelable, IResponse {

    /**
     * statusCode : 200
     * errorCode : 0
     * msg :
     */
    protected int statusCode;
    protected int errorCode;
    protected String msg;
    private long currentTimeStamp;

    public String getMsg() {
        return msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public long getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    /**
     * A reply counts as successful only with statusCode 200 and errorCode 0, the same test
     * HomeFragment applies to its raw JSON.
     */
    public boolean isSuccess() {
        return statusCode == 200 && errorCode == 0;
    }

    /**
     * statusCode 401 means the token is missing or expired, so HttpLoader sends the user back to
     * LoginActivity.
     */
    public boolean isNeedLogin() {
        return statusCode == 401;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusCode);
        dest.writeInt(errorCode);
        dest.writeString(msg);
    }
}
