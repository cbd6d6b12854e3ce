/*
 * Connects GHandOrderActivity's view fields to the views in its layout, and sends taps on eighteen
 * views to the activity's single onClick method through debounced listeners. The constructor looks
 * up each required id under a root view and casts it to the field's declared type. It also keeps
 * every view that got a listener in a private field of this binder. unbind may run only once: it
 * nulls all twenty-seven bound fields on the activity, then detaches each listener.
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

public class GHandOrderActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views. The constructor sets it, and unbind sets it back to
     * null; unbind uses that null to reject a second call.
     */
    private GHandOrderActivity target;

    /**
     * One field per clickable view, kept so unbind can remove its listener. Seven of these views
     * (tv_agreement to tv_get_code) have no field on the activity, so these private fields are the
     * only way back to them.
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
     * Searches from the window's decor view, so the whole window is covered. It can only succeed
     * after the activity has set its content view; before that, the first required lookup throws.
     */
    public GHandOrderActivity_ViewBinding(GHandOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Views are bound one by one. If an id is missing under source, or a view has the wrong type
     * for its field, the Utils call throws an IllegalStateException whose message uses the quoted
     * description. Fields assigned before that point stay set, and no binder is returned.
     */
    public GHandOrderActivity_ViewBinding(final GHandOrderActivity target, View source) {
        this.target = target;

        View view;
        // iv_back is both an activity field and clickable, so it is looked up once with
        // findRequiredView and then cast. The same View reference serves the field, the private
        // field and the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'imageView' and method 'onClick'");
        target.imageView = Utils.castView(view, R.id.iv_back, "field 'imageView'", ImageView.class);
        viewIvBack = view;
        // The listener captures the constructor's final target parameter, not this.target. Nulling
        // this.target alone would therefore leave the activity reachable through the view, which
        // is why unbind also clears each listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls this same onClick, so the activity must tell taps
                // apart by the id of v.
                target.onClick(v);
            }
        });
        // A field-only view with no listener is found and cast in a single call. Nothing keeps it
        // in a private field, because unbind only has to null it on the activity.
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
        // tv_price and tv_distance are bound as fields only; tapping them never reaches onClick.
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
        // ll_tip is a LinearLayout, not a TextView, so the castView check here is against
        // LinearLayout; the whole container is what receives the tap.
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
        // cb_agree is bound without a listener. Any check of its state has to happen inside
        // onClick or elsewhere in the activity, not here.
        target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
        target.mCLContentBottomSheet = Utils.findRequiredViewAsType(source, R.id.ll_content_bottom_sheet, "field 'mCLContentBottomSheet'", RelativeLayout.class);
        // Bound as a plain View with no cast, so any view type found under this id is accepted.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.ll_score = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'll_score'", RelativeLayout.class);
        target.tvContentScore = Utils.findRequiredViewAsType(source, R.id.tv_content_score, "field 'tvContentScore'", TextView.class);
        target.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);

        // tvCodeName is a field only, while tvCode just below also gets a listener; only the
        // second one forwards taps.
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


        // From here to the end of the constructor, views get a listener but no activity field. The
        // description therefore mentions only the method, and the private field is the binder's
        // only reference to each view.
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

        // Last binding: if this lookup throws, every earlier field and listener is already in
        // place, yet the caller gets no binder to undo them.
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
     * Reads the target into a local and clears this.target before doing anything else. A second
     * call then sees null and throws IllegalStateException instead of touching the views again.
     */
    @Override
    public void unbind() {
        GHandOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view, including the map view, so the
        // activity no longer holds its layout through these fields.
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


        // Each listener is removed before its view reference is dropped, because the listener
        // still holds the activity. These calls cannot hit a null field: unbind is reachable only
        // on a binder whose constructor finished and assigned all eighteen.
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
        // Clearing the last listener completes the teardown. After this the binder holds no view
        // and no activity, and it cannot be reused.
        viewTvGetCode.setOnClickListener(null);
        viewTvGetCode = null;

    }
}
