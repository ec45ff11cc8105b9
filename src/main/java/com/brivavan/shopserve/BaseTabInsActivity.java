/*
 * Runs a bottom navigation with two tabs, tints the tapped tab and replaces fl_content with a new
 * InsFragment or MineFragment. onCreate starts on the first tab. onResume starts the push service
 * component when needed, and onDestroy stops the Volley queue created in onCreate.
 */
package com.brivavan.shopserve;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.common.OSUtils;
import com.brivavan.shopserve.common.xj_AM_Base;
import com.brivavan.shopserve.ins.InsFragment;
import com.brivavan.shopserve.mine.MineFragment;

public class BaseTabInsActivity extends FragmentActivity {
    // 底部导航栏
    private Fragment firstFragment, secondFragment;// 显示的两张Fragment
    // 管理Fragment,执行添加、移除、替换等操作
    private FragmentManager manager;
    // 开启一个Fragment事务
    private FragmentTransaction transaction;
    // 显示图标的ImageView
    private ImageView one_image, two_image;
    // 显示文本标签的TextView
    private TextView one_text, two_text;
    // 标签布局
    private RelativeLayout one_layout, two_layout;
    private RequestQueue mainQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_tab_ins);
        // setStatusBarColor exists only from API 21 onward, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.mainColor));
        }
        xj_AM_Base.getScreenManager().popAllActivity();
        xj_AM_Base.getScreenManager().pushActivity(this);

        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();

        one_image = (ImageView) findViewById(R.id.one_image);
        two_image = (ImageView) findViewById(R.id.two_image);

        one_text = (TextView) findViewById(R.id.one_text);
        two_text = (TextView) findViewById(R.id.two_text);

        one_layout = (RelativeLayout) findViewById(R.id.one_layout);
        two_layout = (RelativeLayout) findViewById(R.id.two_layout);

        TabClickListener listener = new TabClickListener();

        one_layout.setOnClickListener(listener);
        two_layout.setOnClickListener(listener);
        mainQueue = Volley.newRequestQueue(this);
        // The first tab starts highlighted so that it matches the InsFragment committed just
        // below.
        one_image.setImageResource(R.mipmap.tab_home_red);
        one_text.setTextColor(getResources().getColor(R.color.mainColor));
        firstFragment = new InsFragment();
        transaction.replace(R.id.fl_content, firstFragment);
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 仅作标志：表明此app含有此service，这里并不启动它
        if (!MyCommon.isServiceWork(getApplicationContext(), getPackageName() + ".Service.ServiceMain")) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(), getPackageName() + ".Service.ServiceMain"));
        }
        // The push service component is started by name only when OSUtils reports "other" and no
        // process named <package>:pushservice is running.
        if (OSUtils.getOSName().equals("other")) {
            if (!MyCommon.isProcessWork(getApplicationContext(), getPackageName() + ":pushservice")) {
                Intent intent3 = new Intent();
                intent3.setComponent(new ComponentName(getPackageName(), "com.xiaomi.push.service.XMPushService"));
                startService(intent3);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before onCreate reached the queue creation.
        if (mainQueue != null) {
            mainQueue.stop();
        }
        super.onDestroy();
    }

    /* 底部标签点击的内部类 */
    class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            manager = getSupportFragmentManager();
            transaction = manager.beginTransaction();
            switch (v.getId()) {

                case R.id.one_layout: {
                    // Both tabs go gray first, and then only the tapped tab is tinted, so exactly
                    // one tab shows as selected.
                    clearChioce();
                    one_image.setImageResource(R.mipmap.tab_home_red);
                    one_text.setTextColor(getResources().getColor(R.color.mainColor));
                    hideFragment(transaction);
                    firstFragment = new InsFragment();
                    transaction.replace(R.id.fl_content, firstFragment);
                    transaction.commit();
                    break;
                }
                case R.id.two_layout: {
                    clearChioce();
                    two_image.setImageResource(R.mipmap.tab_mine_red);
                    two_text.setTextColor(getResources().getColor(R.color.mainColor));
                    hideFragment(transaction);
                    secondFragment = new MineFragment();
                    transaction.replace(R.id.fl_content, secondFragment);
                    transaction.commit();
                    break;
                }
            }
        }
    }

    /**
     * Sets both tab icons and labels to their gray, unselected look.
     */
    public void clearChioce() {
        one_image.setImageResource(R.mipmap.tab_home_gray);
        one_text.setTextColor(Color.GRAY);
        two_image.setImageResource(R.mipmap.tab_mine_gray);
        two_text.setTextColor(Color.GRAY);
    }

    /**
     * Queues removal of whichever tab fragments exist, so only the new fragment is left after the
     * replace is committed.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (firstFragment != null) {
            transaction.remove(firstFragment);
        }
        if (secondFragment != null) {
            transaction.remove(secondFragment);
        }
    }

}
