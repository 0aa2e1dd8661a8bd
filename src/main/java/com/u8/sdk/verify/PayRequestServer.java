/*
 * Sends a payment order request to an SDK server in the background and hands the server's reply to
 * a callback. Both request methods read a "SanBox" flag from the JSON pay info, take the order URL
 * from the SDK parameter "PAY_Order_URL", show a progress bar and start a RequestOrderTask. The
 * task Base64-encodes the pay info and the extra data and sends them, with the channel type, by
 * HTTP GET. On the UI thread it then removes the progress bar and calls back. A callback passed
 * with the request takes precedence; otherwise the static callback from setRequsetServerCallBack
 * is used, so that one has to be set before requsetServerPayInfo is called.
 */
package com.u8.sdk.verify;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.u8.sdk.U8SDK;
import com.u8.sdk.utils.Base64;
import com.u8.sdk.utils.U8HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayRequestServer {
    /**
     * Activity that the progress bar is shown on; only init or requsetServerPayInfoWithCallBack
     * set it.
     */
    private Activity m_context = null;
    private static PayRequestServer s_instance = null;
    private static PayRequestServerCallBack m_callback = null;

    public static boolean is_debug = false;
    /**
     * Only ever set to true here, by pay info whose trimmed SanBox value equals "1" ignoring case.
     */
    public static boolean s_isSanBox = false;

    public interface PayRequestServerCallBack {
        /**
         * errFlag "1" means no reply arrived and json is null; "0" comes with an empty message and
         * the raw reply.
         */
        void onCallBack(String errFlag, String errMsg, String json);
    }

    public static PayRequestServer getInstance() {
        // Created on the first call and reused afterwards.
        if (s_instance == null) {
            PayRequestServer.s_instance = new PayRequestServer();
        }
        return PayRequestServer.s_instance;
    }

    public void init(Activity context) {
        this.m_context = context;
    }

    public static class RequestServerParams {
        public String data;
        public String out_data;
        public String type;
    }

    // 支付宝
    public static final String url_sdkServerGetPayInfo_zhifubao = "";

    public boolean requsetServerPayInfo(final String JsonPayInfo, final String outData, final String channelType) {
        Log.d("U8ImplXiaoMiSDK", "=requsetServerInBackGround"
            + JsonPayInfo + " " +outData + " " +channelType);

        try {
            // Pay info that does not parse as JSON makes the method return false before any
            // request starts.
            JSONObject js = new JSONObject(JsonPayInfo);
            String sanBox = js.optString("SanBox");
            if(sanBox != null && sanBox.trim().equalsIgnoreCase("1")){
                s_isSanBox = true;
            }

        } catch (Exception e) {
            return false;
        }
        Log.d("s_isSanBox", "" + s_isSanBox);

        String payOrderUrl = U8SDK.getInstance().getSDKParams().getString("PAY_Order_URL");
        Log.d("PayRequestServer", "payOrderUrl = " + payOrderUrl);
        U8SDK.getInstance().loadProgressBar(this.m_context);
        // Only four task parameters, so the reply goes to the static callback.
        new RequestOrderTask().execute(payOrderUrl, JsonPayInfo,outData, channelType);

        return true;
    }

    public boolean requsetServerPayInfoWithCallBack(final Activity context, final String JsonPayInfo, final String outData, final String channelType, final PayRequestServerCallBack callback) {
        this.m_context = context;
        Log.d("requsetServerInBackGround", JsonPayInfo + " " +outData + " " +channelType);

        try {
            JSONObject js = new JSONObject(JsonPayInfo);
            String sanBox = js.optString("SanBox");
            if(sanBox != null && sanBox.trim().equalsIgnoreCase("1")){
                s_isSanBox = true;
            }
        } catch (Exception e) {
            return false;
        }
        Log.d("s_isSanBox", "" + s_isSanBox);


        String payOrderUrl = U8SDK.getInstance().getSDKParams().getString("PAY_Order_URL");
        Log.d("PayRequestServer", "payOrderUrl = " + payOrderUrl);
        U8SDK.getInstance().loadProgressBar(this.m_context);
        // The fifth parameter carries the per-request callback into the task.
        new RequestOrderTask().execute(payOrderUrl, JsonPayInfo, outData, channelType, callback);

        return true;
    }


    public void setRequsetServerCallBack(PayRequestServerCallBack callback) {
        PayRequestServer.m_callback = callback;
    }

         /*
    *   async task
    */
    class RequestOrderTask extends AsyncTask<Object, Void, String> {
        private PayRequestServerCallBack m_innerCallback = null;

        @Override
        protected String doInBackground(Object... params) {
            // Parameters arrive in the order url, pay info, out data, type and optional callback.
            String url = (String) params[0];

            String data = (String)params[1];
            String outData = (String)params[2];
            String type = (String)params[3];

            // The fifth parameter is optional.
            if (params.length > 4 && params[4] != null){
                this.m_innerCallback = (PayRequestServerCallBack)params[4];
            }

            Map<String, String> args = new HashMap<String, String>();
            // Each string is Base64-encoded from its bytes in the default charset.
            args.put("data", Base64.encode(data.getBytes()));
            args.put("out_data", Base64.encode(outData.getBytes()));
            args.put("type", type);

            return U8HttpUtils.httpGet(url, args);
        }
        
        @Override
        protected void onPostExecute(String data) {
            Log.d("RequestOrderTask", "onPostExecute json" + data);
            U8SDK.getInstance().removeProgressBar();

            // onPostExecute runs on the UI thread, so the progress bar can be removed and
            // callbacks can touch views.
            if (this.m_innerCallback != null) {
                if (data == null) {
                    this.m_innerCallback.onCallBack("1", "请求不到sdk服务器", data);
                } else {
                    this.m_innerCallback.onCallBack("0", "", data);
                }
            } else {
                if (data == null) {
                    PayRequestServer.m_callback.onCallBack("1", "请求不到sdk服务器", data);
                } else {
                    PayRequestServer.m_callback.onCallBack("0", "", data);
                }

            }
        }
    }
}
