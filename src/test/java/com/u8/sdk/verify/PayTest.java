package com.u8.sdk.verify;

import static org.cocos2dx.cpp.GameCalls.logged;
import static org.cocos2dx.cpp.GameCalls.start;
import static org.cocos2dx.cpp.GameCalls.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obsanix.sdkmjoywrapper.MJOYSdkWrapperForJava;
import com.u8.sdk.U8SDK;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;

import payorder.PayOrderServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private AppActivity activity;
    private PayOrderServer server;

    @Before
    public void startGameAndServer() throws Exception {
        activity = start();
        int port = URI.create(U8SDK.getInstance().getSDKParams().getString("PAY_Order_URL")).getPort();
        server = new PayOrderServer(port, PayOrderServer.PRODUCTS);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String order(String itemId, String money) {
        return "{\"ItemID\":\"" + itemId + "\",\"ItemName\":\"60钻石\",\"Money\":\"" + money + "\",\"SID\":\"3\","
                + "\"serverName\":\"S3\",\"CharID\":\"9001\",\"CharName\":\"Ann\",\"CharLevel\":\"12\",\"GameID\":\"7\"}";
    }

    @Test
    public void orderReachesQuickSdkPayment() throws Exception {
        MJOYSdkWrapperForJava.u8Pay(order("101", "6"));

        waitFor(() -> logged("quickSDK", "unpaid: goods 101 60钻石 x1, amount 6.0, order quick-3-"));
    }

    @Test
    public void emptyMoneySendsNothing() throws Exception {
        MJOYSdkWrapperForJava.u8Pay(order("101", ""));

        assertFalse(logged("U8ImplXiaoMiSDK", "=requsetServerInBackGround"));
    }

    @Test
    public void unknownProductShowsTheServersMessage() throws Exception {
        MJOYSdkWrapperForJava.u8Pay(order("999", "6"));

        waitFor(() -> "unknown product 999".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void serverDownShowsCouldNotReach() throws Exception {
        server.stop();

        MJOYSdkWrapperForJava.u8Pay(order("101", "6"));

        waitFor(() -> "1请求不到sdk服务器".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void requestWithItsOwnCallback() throws Exception {
        String[] answer = new String[2];
        String data = "{\"appid\":\"20231\",\"product_id\":\"102\",\"serverid\":\"3\"}";

        assertTrue(PayRequestServer.getInstance().requsetServerPayInfoWithCallBack(activity, data, "{\"roleId\":\"9001\"}",
                "quick", (errFlag, errMsg, json) -> {
                    answer[0] = errFlag;
                    answer[1] = json;
                }));

        waitFor(() -> answer[0] != null);
        assertEquals("0", answer[0]);
        JSONObject json = new JSONObject(answer[1]);
        assertEquals(0, json.getInt("status"));
        assertEquals("102", json.getString("goodsID"));
        assertEquals("30", json.getString("amount"));
        assertNotNull(json.getString("extrasParams"));
    }

    @Test
    public void dataThatIsNotJsonIsRefused() {
        assertFalse(PayRequestServer.getInstance().requsetServerPayInfoWithCallBack(activity, "not json", "{}",
                "quick", (errFlag, errMsg, json) -> {}));
    }
}
