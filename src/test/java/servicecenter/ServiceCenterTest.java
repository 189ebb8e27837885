/*
 * Marks the user signed in through UserInfoManager with null details, then expects the VIP facade
 * to report logged in but not VIP.
 */
package servicecenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import analytics.AnalyticsHelper;
import com.elvivan.lib_login.util.UserInfoManager;
import com.tencent.mmkv.MMKV;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceCenterTest {
    @Test
    public void aSignedInUserWithoutAPaidOrderIsNoVip() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        UserInfoManager.INSTANCE.updateLoginState(true, null);
        assertTrue(AnalyticsHelper.getVipLoginFacade().isLogin());
        assertFalse(AnalyticsHelper.getVipLoginFacade().isVip());
    }
}
