/*
 * Keeps one process-wide factory that creates and caches a single instance of each of four detail
 * fragments and tracks which one is currently shown. Each getter builds its fragment only on the
 * first call, attaching the given values as arguments; later calls return the cached fragment and
 * ignore new arguments. initFragment hides the current fragment, picks one by a type code from 1
 * to 4 and shows it in the caller's transaction. clearAllFragment drops every cached reference, so
 * the next getInstance starts from scratch.
 */
package com.zalrira.qinjiajia.utils;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.zalrira.qinjiajia.base.BaseListFragment;
import com.zalrira.qinjiajia.fragment.AppointmentDetailsFragment;
import com.zalrira.qinjiajia.fragment.CommodityDetailFragment;
import com.zalrira.qinjiajia.fragment.GroupBuyDetailsFragment;
import com.zalrira.qinjiajia.fragment.MaterialFragment;

public class CommodityFragmentFactory {

    private CommodityDetailFragment commodityDetailFragment;
    private AppointmentDetailsFragment appointmentDetailsFragment;
    private GroupBuyDetailsFragment groupBuyDetailsFragment;
    private MaterialFragment materialFragment;

    private FragmentTransaction mFragmentTransaction;

    /**
     * Last fragment chosen by type. It is public and is left unchanged when a type code outside 1
     * to 4 is passed.
     */
    public BaseListFragment mShowingFragment;

    /**
     * Singleton reference, set back to null by clearAllFragment.
     */
    private static CommodityFragmentFactory mInstance;


    private CommodityFragmentFactory(){

    }

    /**
     * Creates the factory on first use, checking again inside a class lock before constructing it.
     */
    public static CommodityFragmentFactory getInstance(){
        if (null == mInstance) {
            synchronized (CommodityFragmentFactory.class) {
                if (null == mInstance) {
                    mInstance = new CommodityFragmentFactory();
                }
            }
        }
        return mInstance;
    }

    // clear data
    public void clearAllFragment() {
        // Only references are cleared and nothing is removed from any fragment manager. Callers
        // holding the old factory still see it, while getInstance afterwards returns a new empty
        // factory.
        mShowingFragment=null;
        commodityDetailFragment=null;
        appointmentDetailsFragment=null;
        groupBuyDetailsFragment=null;
        materialFragment=null;
        mInstance=null;
    }

    /**
     * The first call's in_string becomes the fragment argument. Later calls with another value
     * still return the fragment built with the first one.
     */
    public AppointmentDetailsFragment getAppointmentDetailsFragment(String in_string) {
        if (appointmentDetailsFragment == null) {
            synchronized (CommodityFragmentFactory.class) {
                if (appointmentDetailsFragment == null) {
                    appointmentDetailsFragment = new AppointmentDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("in_string", in_string);
                    appointmentDetailsFragment.setArguments(bundle);
                }
            }
        }
        return appointmentDetailsFragment;
    }

    /**
     * Arguments are stored under in_boolean, in_string, in_go_type and activityId. Only the first
     * call's values are ever used.
     */
    public CommodityDetailFragment getCommodityDetailFragment(String in_string,boolean in_boolean,int in_go_type,int in_acitivty_id){
        if (commodityDetailFragment == null) {
            synchronized (CommodityFragmentFactory.class) {
                if (commodityDetailFragment == null) {
                    commodityDetailFragment = new CommodityDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("in_boolean",in_boolean);
                    bundle.putString("in_string", in_string);
                    bundle.putInt("in_go_type", in_go_type);
                    bundle.putInt("activityId", in_acitivty_id);
                    commodityDetailFragment.setArguments(bundle);
                }
            }
        }
        return commodityDetailFragment;
    }

    /**
     * Selects a fragment without touching any transaction. Example: type 3 returns the group-buy
     * fragment and records it as showing, while type 5 matches no case and returns whatever was
     * showing before, possibly null.
     */
    public BaseListFragment getFragmentByType(int type,String in_string,boolean in_boolean,String in_string2,String in_string3,int in_go_type, int acivityId) {
        switch (type) {
            case 1:
                mShowingFragment = getCommodityDetailFragment(in_string, in_boolean, in_go_type, acivityId);
                break;

            case 2:
                mShowingFragment = getAppointmentDetailsFragment(in_string);
                break;

            case 3:
                mShowingFragment = getGroupBuyDetailsFragment(in_string,in_string2,in_string3);
                break;

            case 4:
                mShowingFragment = getMaterialFragment(in_string);
                break;
        }
        return mShowingFragment;
    }

    /**
     * Returns the cached group-buy fragment, or null if the three-argument overload has not yet
     * created it.
     */
    public GroupBuyDetailsFragment getGroupBuyDetailsFragment() {
        return groupBuyDetailsFragment;
    }

    public GroupBuyDetailsFragment getGroupBuyDetailsFragment(String string,String string2,String string3) {
        if (groupBuyDetailsFragment == null) {
            synchronized (CommodityFragmentFactory.class) {
                if (groupBuyDetailsFragment == null) {
                    groupBuyDetailsFragment = new GroupBuyDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("in_string", string);
                    bundle.putString("in_string2", string2);
                    // The third string is stored under the key in_type.
                    bundle.putString("in_type", string3);
                    groupBuyDetailsFragment.setArguments(bundle);
                }
            }
        }
        return groupBuyDetailsFragment;
    }

    public MaterialFragment getMaterialFragment(String in_string){
        if (materialFragment == null) {
            synchronized (CommodityFragmentFactory.class) {
                if (materialFragment == null) {
                    materialFragment = new MaterialFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("in_string", in_string);
                    // The material fragment always receives in_boolean set to true.
                    bundle.putBoolean("in_boolean",true);
                    materialFragment.setArguments(bundle);
                }
            }
        }
        return materialFragment;
    }

    /**
     * The transaction is stored in a field and committed here, so each call needs a transaction
     * that has not been committed yet. With a type outside 1 to 4, the fragment that was just
     * hidden is shown again.
     */
    public void initFragment(int type,FragmentTransaction fragmentTransaction,String in_string,boolean in_boolean,String in_string2,String in_string3,int in_go_type, int acivityId) {
        mFragmentTransaction = fragmentTransaction;
        if (mShowingFragment != null) {

            // Hiding rather than removing keeps the previous fragment attached, with its state
            // intact for when it is selected again.
            mFragmentTransaction.hide(mShowingFragment);
        }
        switch (type) {
            case 1:
                mShowingFragment = getCommodityDetailFragment(in_string,in_boolean,in_go_type,acivityId);
                break;

            case 2:
                mShowingFragment = getAppointmentDetailsFragment(in_string);
                break;

            case 3:
                mShowingFragment = getGroupBuyDetailsFragment(in_string,in_string2,in_string3);
                break;

            case 4:
                mShowingFragment = getMaterialFragment(in_string);
                break;
        }

        mFragmentTransaction.show(mShowingFragment);
        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state, but the change can then be lost if that state is restored.
        mFragmentTransaction.commitAllowingStateLoss();
    }
}
