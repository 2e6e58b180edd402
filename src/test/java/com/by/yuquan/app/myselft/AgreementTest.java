/*
 * Opens AboutAgreementActivity with type extras 1 to 3. For each, it checks the title and that the
 * body equals stub's texts entry with its HTML tags removed. An empty secret text makes type 1
 * toast that the backend is not configured.
 */
package com.by.yuquan.app.myselft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AgreementTest extends AppTestBase {

    private AboutAgreementActivity open(String type) {
        Intent intent = new Intent(app, AboutAgreementActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(AboutAgreementActivity.class, intent).setup().get();
    }

    @Test
    public void eachTypeShowsItsTextAndBackFinishes() throws Exception {
        // These are parallel arrays indexed by type minus one; type 2 reads texts.agreement and
        // expects the second title.
        String[] keys = {"secret", "agreement", "service"};
        String[] titles = {"隐私政策", "用户服务协议", "平台服务协议和交易规则"};
        for (int type = 1; type <= 3; type++) {
            AboutAgreementActivity activity = open(String.valueOf(type));
            assertEquals(titles[type - 1], ((TextView) activity.findViewById(R.id.titleBar_title)).getText().toString());
            String expected = stub.state.getAsJsonObject("texts").get(keys[type - 1]).getAsString()
                    .replaceAll("<[^>]+>", "");
            TextView content = activity.findViewById(R.id.tv_content);
            await(() -> content.getText().toString().trim().equals(expected));
            activity.findViewById(R.id.titleBar_back).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void emptyTextAsksForTheAdministrator() throws Exception {
        // Type 1 reads the secret key, so emptying it makes the page opened below toast.
        stub.state.getAsJsonObject("texts").addProperty("secret", "");
        open("1");
        await(() -> "后台未配置,请联系管理员".equals(ShadowToast.getTextOfLatestToast()));
    }
}
