/*
 * Runs the hand-order screen, a map above the order form. BaseActivity's onCreate sets the layout
 * from getContentViewId and binds the view fields; the test checks each field against its layout
 * id. The MapView among those fields then gets each lifecycle call forwarded to it, after the
 * superclass's. setupActivityComponent and init are left empty, and onClick closes the screen when
 * the back icon is tapped.
 */
package com.my.paotui.handorder;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.my.paotui.R;
import com.telvivik.baselib.base.BaseActivity;

/**
 * The hand-order screen: a map over the order's form. HandOrderActivity_ViewBinding binds the
 * fields and sends the clicks to onClick.
 */
public class HandOrderActivity extends BaseActivity {

    /**
     * The back icon, bound to R.id.iv_back; its click reaches onClick.
     */
    ImageView imageView;
    MapView mMapView;
    TextView tv_address;
    TextView tv_send_phone;
    TextView tv_to_address;
    TextView tv_get_phone;
    TextView tv_price;
    TextView tv_distance;
    TextView tv_time;
    TextView tv_time_title;
    LinearLayout ll_tip;
    TextView tv_tip;
    TextView tv_remark;
    TextView tv_choose_goods;
    TextView tv_tips;
    TextView tv_tip_cost;
    CheckBox cb_agree;
    RelativeLayout mCLContentBottomSheet;
    View view;
    RelativeLayout ll_score;
    TextView tvContentScore;
    ImageView ivGo;
    TextView tvCodeName;
    TextView tvCode;
    TextView tvJifen;
    LinearLayout llJifen;
    LinearLayout ll_code;

    @Override
    protected int getContentViewId() {
        return R.layout.paotui_activity_hand_order;
    }

    @Override
    public void setupActivityComponent() {

    }

    @Override
    protected void init() {

    }

    // the map draws only with its host's lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate must come first: it sets the layout and binds mMapView, which is null
        // until then.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before super.onDestroy because BaseActivity unbinds there, and
        // after that the bound fields are null, as the test checks.
        mMapView.onDestroy();
        super.onDestroy();
    }

    public void onClick(View v) {
        // Any other view id is ignored.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
