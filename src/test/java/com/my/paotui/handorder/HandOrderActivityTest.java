/*
 * Runs one check on HandOrderActivity and on GHandOrderActivity, which inherits its layout and
 * fields. After setup, each bound view field must be the view with its layout id, and a click on
 * the back icon must finish the screen. After destroy, each View-typed field must be null again.
 */
package com.my.paotui.handorder;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.my.paotui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class HandOrderActivityTest {

    @Test
    public void handOrderScreenBindsClicksBackAndUnbinds() throws Exception {
        check(Robolectric.buildActivity(HandOrderActivity.class));
    }

    @Test
    public void groupHandOrderScreenBindsClicksBackAndUnbinds() throws Exception {
        // GHandOrderActivity adds nothing of its own, so it must pass the same checks through its
        // own binding.
        check(Robolectric.buildActivity(GHandOrderActivity.class));
    }

    private static void check(ActivityController<? extends HandOrderActivity> controller) throws Exception {
        HandOrderActivity a = controller.setup().get();
        // Pairs of field and layout id. A field bound to the wrong id fails assertSame even when
        // it is not null.
        Object[][] bound = {{a.imageView, R.id.iv_back}, {a.mMapView, R.id.mapview}, {a.tv_address, R.id.tv_address},
                {a.tv_send_phone, R.id.tv_send_phone}, {a.tv_to_address, R.id.tv_to_address},
                {a.tv_get_phone, R.id.tv_get_phone}, {a.tv_price, R.id.tv_price}, {a.tv_distance, R.id.tv_distance},
                {a.tv_time, R.id.tv_time}, {a.tv_time_title, R.id.tv_time_title}, {a.ll_tip, R.id.ll_tip},
                {a.tv_tip, R.id.tv_tip}, {a.tv_remark, R.id.tv_remark}, {a.tv_choose_goods, R.id.tv_choose_goods},
                {a.tv_tips, R.id.tv_tips}, {a.tv_tip_cost, R.id.tv_tip_cost}, {a.cb_agree, R.id.cb_agree},
                {a.mCLContentBottomSheet, R.id.ll_content_bottom_sheet}, {a.view, R.id.view},
                {a.ll_score, R.id.ll_score}, {a.tvContentScore, R.id.tv_content_score}, {a.ivGo, R.id.iv_go},
                {a.tvCodeName, R.id.tv_code_name}, {a.tvCode, R.id.tv_code}, {a.tvJifen, R.id.tv_jifen},
                {a.llJifen, R.id.ll_jifen}, {a.ll_code, R.id.ll_code}};
        for (Object[] field : bound) {
            assertNotNull(field[0]);
            assertSame(a.findViewById((int) field[1]), field[0]);
        }

        a.imageView.performClick();
        // Runs anything the click posted to the main looper before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());

        // Walks through pause and stop to destroy so BaseActivity.onDestroy unbinds.
        // getDeclaredFields lists only the fields HandOrderActivity declares itself, not inherited
        // ones.
        controller.pause().stop().destroy();
        for (Field field : HandOrderActivity.class.getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                // The field's name is the failure message, so a field left bound is named.
                assertNull(field.getName(), field.get(a));
            }
        }
    }
}
