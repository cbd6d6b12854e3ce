/*
 * Attaches HandOrderActivity's view fields to views found in its layout and wires eighteen views
 * so a tap reaches the activity's one onClick method after debouncing. The constructor resolves
 * every required id under a given root and type-checks it against the field's declared class. It
 * also records each view that got a listener in a private field here. A single unbind call later
 * nulls the twenty-seven fields it filled on the activity and removes every listener it added.
 */
package com.my.paotui.handorder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.my.paotui.R;

public class HandOrderActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It stays non-null from construction until unbind, which clears it and
     * relies on the cleared value to detect repeated calls.
     */
    private HandOrderActivity target;

    /**
     * Views with listeners, held so unbind can detach them. For tv_agreement, iv_detail,
     * tv_sure_order, tv_use, tv_use_two, tv_detail and tv_get_code, the activity has no field, so
     * nothing else points back to them.
     */
    private View viewIvBack;
    private View viewTvAddress;
    private View viewTvSendPhone;
    private View viewTvToAddress;
    private View viewTvGetPhone;
    private View viewTvTime;
    private View viewLlTip;
    private View viewTvRemark;
    private View viewTvChooseGoods;
    private View viewTvCode;
    private View viewTvJifen;
    private View viewTvAgreement;
    private View viewIvDetail;
    private View viewTvSureOrder;
    private View viewTvUse;
    private View viewTvUseTwo;
    private View viewTvDetail;
    private View viewTvGetCode;

    /**
     * Uses the decor view as the search root, so any view in the window can be found. The
     * activity's content view must already be set, or the first findRequiredView fails.
     */
    public HandOrderActivity_ViewBinding(HandOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in sequence. A missing id, or a view whose class does not match its field, makes
     * the Utils call throw IllegalStateException with the quoted text in its message. Fields
     * assigned earlier are not rolled back, and the caller never receives a binder to unbind.
     */
    public HandOrderActivity_ViewBinding(final HandOrderActivity target, View source) {
        this.target = target;

        View view;
        // When a view is both a field and clickable, it is found once and then cast. The field,
        // the private view field and the listener all share that one reference.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'imageView' and method 'onClick'");
        target.imageView = Utils.castView(view, R.id.iv_back, "field 'imageView'", ImageView.class);
        viewIvBack = view;
        // The anonymous class keeps the final constructor parameter target, independent of
        // this.target. Clearing only this.target would still leave the activity reachable from the
        // view, so unbind removes the listener as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All clickable views share this onClick, and the activity distinguishes them by
                // v's id.
                target.onClick(v);
            }
        });
        // findRequiredViewAsType finds and casts in one step for views that need no listener. The
        // binder keeps no copy of such views, since unbind only has to null them on the activity.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onClick'");
        target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
        viewTvAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_phone, "field 'tv_send_phone' and method 'onClick'");
        target.tv_send_phone = Utils.castView(view, R.id.tv_send_phone, "field 'tv_send_phone'", TextView.class);
        viewTvSendPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_address, "field 'tv_to_address' and method 'onClick'");
        target.tv_to_address = Utils.castView(view, R.id.tv_to_address, "field 'tv_to_address'", TextView.class);
        viewTvToAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_phone, "field 'tv_get_phone' and method 'onClick'");
        target.tv_get_phone = Utils.castView(view, R.id.tv_get_phone, "field 'tv_get_phone'", TextView.class);
        viewTvGetPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_price and tv_distance get no listener, so taps on them never reach onClick.
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
        target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        viewTvTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_time_title = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tv_time_title'", TextView.class);
        // ll_tip is type-checked as a LinearLayout, not a TextView, and the entire layout is the
        // tap target.
        view = Utils.findRequiredView(source, R.id.ll_tip, "field 'll_tip' and method 'onClick'");
        target.ll_tip = Utils.castView(view, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
        viewLlTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_remark, "field 'tv_remark' and method 'onClick'");
        target.tv_remark = Utils.castView(view, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        viewTvRemark = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_choose_goods, "field 'tv_choose_goods' and method 'onClick'");
        target.tv_choose_goods = Utils.castView(view, R.id.tv_choose_goods, "field 'tv_choose_goods'", TextView.class);
        viewTvChooseGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.tv_tip_cost = Utils.findRequiredViewAsType(source, R.id.tv_tip_cost, "field 'tv_tip_cost'", TextView.class);
        // cb_agree has a field but no listener, so any reaction to checking it is outside this
        // binder.
        target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
        target.mCLContentBottomSheet = Utils.findRequiredViewAsType(source, R.id.ll_content_bottom_sheet, "field 'mCLContentBottomSheet'", RelativeLayout.class);
        // findRequiredView is used without a cast, so this field takes the view as a plain View
        // whatever its concrete class.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.ll_score = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'll_score'", RelativeLayout.class);
        target.tvContentScore = Utils.findRequiredViewAsType(source, R.id.tv_content_score, "field 'tvContentScore'", TextView.class);
        target.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);

        // tvCodeName is only a field; tvCode below is both a field and a click source.
        target.tvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'tvCodeName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        viewTvCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_jifen, "field 'tvJifen' and method 'onClick'");
        target.tvJifen = Utils.castView(view, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
        viewTvJifen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llJifen = Utils.findRequiredViewAsType(source, R.id.ll_jifen, "field 'llJifen'", LinearLayout.class);

        target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);


        // The remaining views are listener-only, so each description names just the method. The
        // private view field is the only handle this binder has on them.
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
        viewTvAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_detail, "method 'onClick'");
        viewIvDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure_order, "method 'onClick'");
        viewTvSureOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_use, "method 'onClick'");
        viewTvUse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_use_two, "method 'onClick'");
        viewTvUseTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
        viewTvDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // This is the final lookup. If it throws, all earlier fields and listeners remain set, but
        // no binder exists to undo them.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "method 'onClick'");
        viewTvGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    /**
     * The first step copies the target and nulls this.target. A second unbind then throws
     * IllegalStateException right away instead of clearing views a second time.
     */
    @Override
    public void unbind() {
        HandOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each activity field set by the constructor, so the activity stops referencing the
        // views and the map view through them.
        target.imageView = null;
        target.mMapView = null;
        target.tv_address = null;
        target.tv_send_phone = null;
        target.tv_to_address = null;
        target.tv_get_phone = null;
        target.tv_price = null;
        target.tv_distance = null;
        target.tv_time = null;
        target.tv_time_title = null;
        target.ll_tip = null;
        target.tv_tip = null;
        target.tv_remark = null;
        target.tv_choose_goods = null;
        target.tv_tips = null;
        target.tv_tip_cost = null;
        target.cb_agree = null;
        target.mCLContentBottomSheet = null;
        target.view = null;
        target.ll_score = null;
        target.tvContentScore = null;
        target.ivGo = null;
        target.tvCodeName = null;
        target.tvCode = null;
        target.tvJifen = null;
        target.llJifen = null;
        target.ll_code = null;


        // Listeners are detached before their view references are dropped, since each listener
        // still points at the activity. None of these fields can be null here: unbind only exists
        // on a binder whose constructor completed and set all eighteen.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvAddress.setOnClickListener(null);
        viewTvAddress = null;
        viewTvSendPhone.setOnClickListener(null);
        viewTvSendPhone = null;
        viewTvToAddress.setOnClickListener(null);
        viewTvToAddress = null;
        viewTvGetPhone.setOnClickListener(null);
        viewTvGetPhone = null;
        viewTvTime.setOnClickListener(null);
        viewTvTime = null;
        viewLlTip.setOnClickListener(null);
        viewLlTip = null;
        viewTvRemark.setOnClickListener(null);
        viewTvRemark = null;
        viewTvChooseGoods.setOnClickListener(null);
        viewTvChooseGoods = null;
        viewTvCode.setOnClickListener(null);
        viewTvCode = null;
        viewTvJifen.setOnClickListener(null);
        viewTvJifen = null;
        viewTvAgreement.setOnClickListener(null);
        viewTvAgreement = null;
        viewIvDetail.setOnClickListener(null);
        viewIvDetail = null;
        viewTvSureOrder.setOnClickListener(null);
        viewTvSureOrder = null;
        viewTvUse.setOnClickListener(null);
        viewTvUse = null;
        viewTvUseTwo.setOnClickListener(null);
        viewTvUseTwo = null;
        viewTvDetail.setOnClickListener(null);
        viewTvDetail = null;
        // After the last listener is removed, the binder references neither views nor activity and
        // cannot be bound again.
        viewTvGetCode.setOnClickListener(null);
        viewTvGetCode = null;

    }
}
