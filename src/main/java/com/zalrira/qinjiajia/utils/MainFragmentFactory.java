/*
 * Singleton that creates the five main tab fragments on first use and switches between them inside
 * a FragmentTransaction the caller passes in. Each switch goes through initFragment. It stores the
 * transaction, hides the fragment currently shown, then fetches the selected one and shows it. A
 * getter adds a fragment to R.id.content only when it first creates it, so later switches only
 * hide and show fragments already added. destory drops the instance and every cached fragment.
 */
package com.zalrira.qinjiajia.utils;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseFragment;
import com.zalrira.qinjiajia.fragment.BuyCarFragment;
import com.zalrira.qinjiajia.fragment.ClassifyFragment;
import com.zalrira.qinjiajia.fragment.CommunityFragment;
import com.zalrira.qinjiajia.fragment.HomeFragment;
import com.zalrira.qinjiajia.fragment.MineFragment;

public class MainFragmentFactory {
    /**
     * Shared instance. destory sets it back to null so the next getInstance builds a fresh factory
     * with no fragments.
     */
    private static MainFragmentFactory mInstance;
    private HomeFragment homeFragment;
    private ClassifyFragment classifyFragment;
    private BuyCarFragment buyCarFragment;
    private MineFragment mineFragment;
    private CommunityFragment communityFragment;

    /**
     * Fragment shown by the last initFragment call, and hidden at the start of the next one.
     */
    private BaseFragment mShowingFragment;
    /**
     * Transaction from the latest initFragment call. The getters add newly created fragments to
     * it, so it must be set by initFragment before a getter creates anything.
     */
    private FragmentTransaction mFragmentTransaction;

    private MainFragmentFactory()
    {

    }

    /**
     * Double-checked locking on the class object, so concurrent first calls still produce one
     * instance.
     */
    public static MainFragmentFactory getInstance()
    {
        if(mInstance == null)
        {
            synchronized (MainFragmentFactory.class)
            {
                if(mInstance == null)
                {
                    mInstance = new MainFragmentFactory();
                }
            }
        }
        return mInstance;
    }

    /**
     * Clears the singleton reference and every cached fragment, so fragments are created and added
     * again after the next getInstance.
     */
    public void destory()
    {
        mInstance = null;
        homeFragment = null;
        classifyFragment = null;
        communityFragment = null;
        buyCarFragment = null;
        mineFragment = null;
    }

    public BuyCarFragment getBuyCarFragment()
    {
        if(buyCarFragment == null)
        {
            synchronized (MainFragmentFactory.class) {
                if (buyCarFragment == null) {
                    buyCarFragment = new BuyCarFragment();
                    // Only this tab is given arguments: in_boolean set to false.
                    Bundle extras = new Bundle();
                    extras.putBoolean("in_boolean", false);
                    buyCarFragment.setArguments(extras);
                    // Added only on creation. Later calls return the same fragment, which
                    // initFragment then toggles with hide and show.
                    mFragmentTransaction.add(R.id.content, buyCarFragment);
                }
            }
        }
        return buyCarFragment;
    }

    public ClassifyFragment getClassifyFragment() {
        if(classifyFragment == null)
        {
            synchronized (MainFragmentFactory.class) {
                if (classifyFragment == null) {
                    classifyFragment = new ClassifyFragment();
                    mFragmentTransaction.add(R.id.content, classifyFragment);
                }
            }
        }
        return classifyFragment;
    }

    public CommunityFragment getCommunityFragment() {
        if(communityFragment == null)
        {
            synchronized (MainFragmentFactory.class) {
                if (communityFragment == null) {
                    communityFragment = new CommunityFragment();
                    mFragmentTransaction.add(R.id.content, communityFragment);
                }
            }
        }
        return communityFragment;
    }

    public HomeFragment getHomeFragment() {
        if(homeFragment == null)
        {
            synchronized (MainFragmentFactory.class) {
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    mFragmentTransaction.add(R.id.content, homeFragment);
                }
            }
        }
        return homeFragment;
    }

    public MineFragment getMineFragment() {
        if(mineFragment == null)
        {
            synchronized (MainFragmentFactory.class) {
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    mFragmentTransaction.add(R.id.content, mineFragment);
                }
            }
        }
        return mineFragment;
    }
    /**
     * selectPos 0 to 4 maps to home, classify, community, buy car and mine. For example, going
     * from 0 to 3 hides home, creates and adds the buy-car fragment the first time, and shows it.
     * The returned object is the same transaction passed in.
     */
    public FragmentTransaction initFragment(int selectPos, FragmentTransaction fragmentTransaction)
    {
        mFragmentTransaction = fragmentTransaction;

        if(mShowingFragment != null)
        {
            // Hidden before the new choice so only one tab is visible once the transaction runs.
            mFragmentTransaction.hide(mShowingFragment);
        }

        switch (selectPos)
        {
            case 0:
                mShowingFragment = getHomeFragment();
                break;
            case 1:
                mShowingFragment = getClassifyFragment();
                break;
            case 2:
                mShowingFragment = getCommunityFragment();
                break;
            case 3:
                mShowingFragment = getBuyCarFragment();
                break;
            case 4:
                mShowingFragment = getMineFragment();
                break;
            // Any other position leaves mShowingFragment as the fragment just hidden, so the next
            // line shows it again.
            default:break;
        }
        mFragmentTransaction.show(mShowingFragment);
        return mFragmentTransaction;
    }
}
