/*
 * Main screen with four tabs, each holding a fragment in the same container and switched from the
 * bottom bar. Fragments are looked up by the tags "0" to "3" at startup and are otherwise created
 * lazily in setTab. setTab hides every existing fragment and then shows or adds the chosen one in
 * a single transaction. ChangeOtherTab and changeTab also update the icon and text selection and
 * record currentTab; changeTab does nothing when the tab is already current. currentTab is saved
 * across recreation, and the back key is routed to the member fragment while tab 2 is shown.
 */
package com.test.mvp.asyp.mvp.v7.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseActivity;
import com.test.mvp.asyp.mvp.v7.fragment.FragmentMember;
import com.test.mvp.asyp.mvp.v7.fragment.FragmentMy;
import com.test.mvp.asyp.mvp.v7.fragment.FragmentNewHome;
import com.test.mvp.asyp.mvp.v7.fragment.FragmentSuperMarket;
import com.test.mvp.asyp.mvp.v7.view.home.TimerService;

public class MainActivity extends BaseActivity implements View.OnClickListener {


    private FragmentNewHome fragmentHome;
    private FragmentSuperMarket fragmentSuperMarket;
    private FragmentMember fragmentMember;
    private FragmentMy fragmentMy;
    private FragmentManager fragmentManager;
    /**
     * Index (0–3) of the tab on screen. It is saved under POSITION, and changeTab compares against
     * it to skip repeated clicks.
     */
    private int currentTab = 0;
    private LinearLayout linearHome, linearSuperMarket, linearMember, linearMy;
    private ImageView imageHome, imageSuperMarket, imageMember, imageMy;
    private TextView textHome, textSuperMarket, textMember, textMy;
    /**
     * Bundle key under which currentTab is saved and restored.
     */
    public static final String POSITION = "position";


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(POSITION, currentTab);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // ChangeOtherTab is used rather than changeTab because the restored index can equal
        // currentTab, and changeTab would then return without updating the selection.
        ChangeOtherTab(savedInstanceState.getInt(POSITION, currentTab));
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void initLayout(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
    }

    public void openService() {
        Intent intent = new Intent(this, TimerService.class);
        startService(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        finish();
    }

    @Override
    protected void initViews() {
        // The starting tab comes from the "tap" intent extra and defaults to 0.
        currentTab = (int) getIntentExtra("tap", 0);
        fragmentManager = getSupportFragmentManager();
        // The tags match the ones setTab adds with. Fragments that the fragment manager brings
        // back after recreation are found here, so setTab shows them instead of adding duplicates.
        fragmentHome = (FragmentNewHome) fragmentManager.findFragmentByTag("0");
        fragmentSuperMarket = (FragmentSuperMarket) fragmentManager.findFragmentByTag("1");
        fragmentMember = (FragmentMember) fragmentManager.findFragmentByTag("2");
        fragmentMy = (FragmentMy) fragmentManager.findFragmentByTag("3");

        linearHome = findViewById(R.id.linear1);
        linearSuperMarket = findViewById(R.id.linear2);
        linearMember = findViewById(R.id.linear3);
        linearMy = findViewById(R.id.linear4);
        imageHome = findViewById(R.id.image1);
        imageSuperMarket = findViewById(R.id.image2);
        imageMember = findViewById(R.id.image3);
        imageMy = findViewById(R.id.image4);
        textHome = findViewById(R.id.text1);
        textSuperMarket = findViewById(R.id.text2);
        textMember = findViewById(R.id.text3);
        textMy = findViewById(R.id.text4);
        linearHome.setOnClickListener(this);
        linearSuperMarket.setOnClickListener(this);
        linearMember.setOnClickListener(this);
        linearMy.setOnClickListener(this);
        // An index above 3 falls back to tab 3. changeTab goes ahead because currentTab is still
        // the raw value; for example, 7 differs from 3. A negative index matches no case in
        // ChangeOtherTab or setTab, so no tab gets shown.
        if (currentTab > 3) {
            changeTab(3);
        } else {
            ChangeOtherTab(currentTab);
            // By this point ChangeOtherTab has already added the fragment, so this second
            // transaction just hides all fragments and shows the same one again.
            setTab(currentTab);
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear1:
                changeTab(0);
                break;
            case R.id.linear2:
                changeTab(1);
                break;
            case R.id.linear3:
                changeTab(2);
                break;
            case R.id.linear4:
                changeTab(3);
                break;
        }
    }

    public void setTab(int selection) {
        // Hiding and showing in one transaction makes the switch apply in a single step, so two
        // tabs are never visible at once.
        FragmentTransaction ft = fragmentManager.beginTransaction();

        hideFragments(ft);

        switch (selection) {
            case 0:
                // Each tab fragment is created the first time it is selected and added with its
                // index as the tag.
                if (fragmentHome == null) {
                    fragmentHome = new FragmentNewHome();
                    ft.add(R.id.fragment, fragmentHome, "0");
                } else {
                    ft.show(fragmentHome);
                }
                break;
            case 1:
                if (fragmentSuperMarket == null) {
                    fragmentSuperMarket = new FragmentSuperMarket();
                    ft.add(R.id.fragment, fragmentSuperMarket, "1");
                } else {
                    ft.show(fragmentSuperMarket);
                }
                break;
            case 2:
                if (fragmentMember == null) {
                    fragmentMember = new FragmentMember();
                    ft.add(R.id.fragment, fragmentMember, "2");
                } else {
                    ft.show(fragmentMember);
                }
                break;
            case 3:
                if (fragmentMy == null) {
                    fragmentMy = new FragmentMy();
                    ft.add(R.id.fragment, fragmentMy, "3");
                } else {
                    ft.show(fragmentMy);
                }
                break;
            default:
                break;
        }

        // commitAllowingStateLoss does not throw if it runs after onSaveInstanceState, which can
        // happen on the restore path. A change made at that point may be missing from the saved
        // state.
        ft.commitAllowingStateLoss();
    }

    /**
     * Hides every fragment created so far; setTab then shows only the selected one in the same
     * transaction.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (fragmentHome != null) {
            transaction.hide(fragmentHome);
        }
        if (fragmentMy != null) {
            transaction.hide(fragmentMy);
        }
        if (fragmentSuperMarket != null) {
            transaction.hide(fragmentSuperMarket);
        }
        if (fragmentMember != null) {
            transaction.hide(fragmentMember);
        }
    }

    /**
     * Unlike changeTab, this applies the tab even when it equals currentTab, so initViews and
     * onRestoreInstanceState use it to set the initial state.
     */
    public void ChangeOtherTab( int tabIndex) {
        switch (tabIndex) {
            case 0://首页
                imageHome.setSelected(true);
                textHome.setSelected(true);
                imageSuperMarket.setSelected(false);
                textSuperMarket.setSelected(false);
                imageMember.setSelected(false);
                textMember.setSelected(false);
                imageMy.setSelected(false);
                textMy.setSelected(false);
                setTab(0);
                currentTab = 0;
                break;
            case 1://超市
                imageHome.setSelected(false);
                textHome.setSelected(false);
                imageSuperMarket.setSelected(true);
                textSuperMarket.setSelected(true);
                imageMember.setSelected(false);
                textMember.setSelected(false);
                imageMy.setSelected(false);
                textMy.setSelected(false);
                setTab(1);
                currentTab = 1;
                break;
            case 2://会员
                imageHome.setSelected(false);
                textHome.setSelected(false);
                imageSuperMarket.setSelected(false);
                textSuperMarket.setSelected(false);
                imageMember.setSelected(true);
                textMember.setSelected(true);
                imageMy.setSelected(false);
                textMy.setSelected(false);
                setTab(2);
                currentTab = 2;
                break;
            case 3://我的
                imageHome.setSelected(false);
                textHome.setSelected(false);
                imageSuperMarket.setSelected(false);
                textSuperMarket.setSelected(false);
                imageMember.setSelected(false);
                textMember.setSelected(false);
                imageMy.setSelected(true);
                textMy.setSelected(true);
                setTab(3);
                currentTab = 3;
                break;
            default:
                break;
        }
    }

    @SuppressLint("NewApi")
    public void changeTab(int tabIndex) {
        // Returning early skips a redundant transaction when the current tab is tapped again.
        if (tabIndex == currentTab)
            return;
        switch (tabIndex) {
            case 0://首页
                imageHome.setSelected(true);
                textHome.setSelected(true);
                imageSuperMarket.setSelected(false);
                textSuperMarket.setSelected(false);
                imageMember.setSelected(false);
                textMember.setSelected(false);
                imageMy.setSelected(false);
                textMy.setSelected(false);
                setTab(0);
                currentTab = 0;
                break;
            case 1://超市
                imageHome.setSelected(false);
                textHome.setSelected(false);
                imageSuperMarket.setSelected(true);
                textSuperMarket.setSelected(true);
                imageMember.setSelected(false);
                textMember.setSelected(false);
                imageMy.setSelected(false);
                textMy.setSelected(false);


                setTab(1);
                currentTab = 1;
                break;
            case 2://会员
                imageHome.setSelected(false);
                textHome.setSelected(false);
                imageSuperMarket.setSelected(false);
                textSuperMarket.setSelected(false);
                imageMember.setSelected(true);
                textMember.setSelected(true);
                imageMy.setSelected(false);
                textMy.setSelected(false);
                setTab(2);
                currentTab = 2;
                break;
            case 3://我的
                imageHome.setSelected(false);
                textHome.setSelected(false);
                imageSuperMarket.setSelected(false);
                textSuperMarket.setSelected(false);
                imageMember.setSelected(false);
                textMember.setSelected(false);
                imageMy.setSelected(true);
                textMy.setSelected(true);
                setTab(3);
                currentTab = 3;
                break;
            default:
                break;
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // instanceof is false for null, so this also checks that the member fragment exists. On
        // tab 2 that fragment gets the key first, and the activity's default handling runs only
        // when the fragment returns false.
        if (fragmentMember instanceof FragmentMember && currentTab == 2) {
            return fragmentMember.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
        } else {
            // On the other tabs a back key press calls exitApplication and the event is consumed;
            // every other key goes to the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                exitApplication(this);
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return true;
    }


}
