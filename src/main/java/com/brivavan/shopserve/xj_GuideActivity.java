/*
 * First-run guide: three pages in a ViewPager with a dot per page. The last page's start button
 * opens the agreement dialog. Accepting it stores AgreeTag/hadAgree, and the guide then goes on to
 * Login when it resumes; declining sends finish_guide, which closes the guide.
 */
package com.brivavan.shopserve;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivavan.shopserve.RegisterLogin.AgreementDialog2Activity;
import com.brivavan.shopserve.RegisterLogin.Login;
import com.brivavan.shopserve.common.MyCommon;

import java.util.ArrayList;
import java.util.List;

public class xj_GuideActivity extends Activity {
    private String TAG = "xj_GuideActivity";
    private ViewPager viewpager;
    private LinearLayout dot_linearlayout;
    /**
     * The three inflated page views in display order; the adapter hands out these same instances
     * for every position instead of inflating again, and the start button is looked up on index 2,
     * so that page has to stay last.
     */
    private List<View> pages = new ArrayList<View>();

    /**
     * The agreement dialog sends finish_guide when the user declines.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registered in onCreate holds only finish_guide, so this receiver hears
            // nothing else.
            if (intent.getAction().equals("finish_guide")) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xj__guide);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finish_guide");
        // Registered here and unregistered in onDestroy, so it listens for the activity's whole
        // life; not exported, so only broadcasts from within this app reach it.
        ContextCompat.registerReceiver(this, mBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        viewpager = (ViewPager) findViewById(R.id.viewpager);
        dot_linearlayout = (LinearLayout) findViewById(R.id.dot_linearlayout);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent because the pager's adapter adds each page to its container
        // itself.
        pages.add(inflater.inflate(R.layout.xj_guide_page_1, null));
        pages.add(inflater.inflate(R.layout.xj_guide_page_2, null));
        pages.add(inflater.inflate(R.layout.xj_guide_page_3, null));

        Button btn_start = (Button) pages.get(2).findViewById(R.id.btn_start);
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the dialog activity pauses the guide; when it returns, onResume checks
                // whether the agreement was stored.
                startActivity(new Intent(xj_GuideActivity.this, AgreementDialog2Activity.class));
            }
        });

        // One dot per page, in a centred row.
        dot_linearlayout.setOrientation(LinearLayout.HORIZONTAL);
        dot_linearlayout.setGravity(Gravity.CENTER);
        // 8dp converted to pixels: on a density 3.0 screen size is 24 px and each side margin 12
        // px, so neighbouring dots sit 24 px apart.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            dot.setLayoutParams(lp);
            dot_linearlayout.addView(dot);
        }
        // Colours the first dot to match the pager's starting item 0; after this only
        // onPageSelected changes which dot is highlighted.
        set_dot(0);

        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so identity comparison is enough
                // to match a view to its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The cached view is added as is; destroyItem removes it from the container, so it
                // has no parent when the pager asks for that position again.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                set_dot(position);
            }
        });
    }

    /**
     * Gives every dot a fresh oval drawable: the one at position gets mainColor and the rest light
     * grey, so with three pages and position 1 the row reads grey, main, grey.
     */
    private void set_dot(int position) {
        for (int i = 0; i < dot_linearlayout.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? getResources().getColor(R.color.mainColor) : Color.LTGRAY);
            dot_linearlayout.getChildAt(i).setBackground(shape);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the agreement dialog: once it has been accepted, the guide hands over to Login.
        if (MyCommon.get_sp_bool(this, "AgreeTag", "hadAgree")) {
            Log.e(TAG, "hadAgree");
            startActivity(new Intent(this, Login.class));
            // Finishing the guide means Back from Login does not return here.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration made in onCreate.
        unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }
}
