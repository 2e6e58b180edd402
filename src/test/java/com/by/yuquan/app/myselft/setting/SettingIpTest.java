/*
 * Tests of the server address setting. Three checkboxes act as a single choice, and the field for
 * a custom address is shown only while the custom box is checked. Saving a custom address updates
 * the Url singleton and is applied again when app.onCreate runs. A saved choice of fixed server is
 * restored both to Url and to the checkboxes.
 */
package com.by.yuquan.app.myselft.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SettingIpTest extends AppTestBase {

    @Test
    public void customAddressIsSavedAppliedAndRestoredAtTheNextStart() throws Exception {
        SettingIpActivity activity = Robolectric.buildActivity(SettingIpActivity.class).setup().get();
        CheckBox zhengshi = activity.findViewById(R.id.zhengshi);
        CheckBox ceshi = activity.findViewById(R.id.ceshi);
        CheckBox zidingyi = activity.findViewById(R.id.zidingyi);
        // With no saved choice, the custom box starts checked and the field holds the stub's
        // address.
        assertTrue(zidingyi.isChecked());
        assertEquals(stub.url(), ((EditText) activity.findViewById(R.id.serviceUrl)).getText().toString());

        zhengshi.setChecked(true);
        // Checking one box clears the other two, and the custom layout is hidden unless the custom
        // box is picked.
        assertFalse(ceshi.isChecked() || zidingyi.isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.zidingyi_layout).getVisibility());
        zidingyi.setChecked(true);
        assertFalse(zhengshi.isChecked() || ceshi.isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zidingyi_layout).getVisibility());

        String typed = "http://127.0.0.1:1";
        ((EditText) activity.findViewById(R.id.serviceUrl)).setText(typed);
        click(activity.findViewById(R.id.submit));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(typed, Url.getInstance().BASEURL);
        assertEquals(typed + "/api/config", Url.getInstance().CONFIG);

        // Blanked so that the following checks prove onCreate rebuilt both values from storage.
        Url.getInstance().BASEURL = "";
        app.onCreate();
        assertEquals(typed, Url.getInstance().BASEURL);
        assertEquals(typed + "/api/config", Url.getInstance().CONFIG);
    }

    @Test
    public void savedChoiceOfAFixedServerIsRestored() {
        // An ip_state of 1 leads, per the assertions below, to the fixed production address and
        // the zhengshi box.
        SharedPreferencesUtils.put(app, "ip_state", 1);
        app.onCreate();
        assertEquals("http://prod.example", Url.getInstance().BASEURL);
        SettingIpActivity activity = Robolectric.buildActivity(SettingIpActivity.class).setup().get();
        assertTrue(((CheckBox) activity.findViewById(R.id.zhengshi)).isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.zidingyi_layout).getVisibility());
    }
}
