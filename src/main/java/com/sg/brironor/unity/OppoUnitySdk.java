/*
 * Adapts the PayBase payment layer to the OPPO game-center SDK. The constructor reads the stored
 * launch date and the real-name skip flag, then either initialises the SDK and logs in, or records
 * that the real-name login was skipped. After a successful login, age info drives
 * AntiAddictionUtils, and a notice from manifest metadata follows four seconds later. Purchases go
 * through payItem, which picks the PayHelper route or direct OPPO single pay. An OPPO success is
 * parked in pendingPayTask and delivered later by a main-looper post from payItem or pauseGame.
 * Persistent state lives in the kbzuser, kbzsmz and oppoTop preference files.
 */
package com.sg.brironor.unity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.android.common.sdk.CommonData;
import com.android.common.sdk.CommonUitls;
import com.android.common.sdk.PageUtils;
import com.leyou.channel.sdk.UmengUtils;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.sg.brironor.pay.PayBase;
import com.sg.brironor.pay.ProductInfo;
import com.sg.brironor.pay.ExitCallback;
import com.sg.brironor.pay.PayHelper;
import com.sg.brironor.pay.PayConfig;
import com.sg.brironor.pay.PayCallback;

import java.util.Calendar;
import java.util.UUID;

public class OppoUnitySdk extends PayBase {
    public Context context;
    public AlertDialog confirmDialog;
    public String tag="FcmUtils";
    public PayHelper payHelper;
    /**
     * Holds the deferred success delivery set in startPay's onSuccess. While it is non-null,
     * payItem starts no new purchase.
     */
    public Runnable pendingPayTask = null;
    /**
     * True once pendingPayTask has been posted to the main looper, so payItem and pauseGame post
     * it only once. The task itself and resumeGame reset it.
     */
    public boolean payTaskScheduled = false;
    /**
     * Date of the last recorded launch, with a 1-based month. It defaults to 1/1/1 when nothing
     * was saved, which never matches today.
     */
    public int year,month,day;
    /**
     * 1 when the real-name login path was skipped, as loaded from kbzsmz. 0 when the OPPO SDK was
     * initialised and logged in during this run.
     */
    public int smzState=0;
    /**
     * 1 when a launch was already recorded today. loadLaunchDate resets it to 0 on a new day, so
     * the user1 and user2 events fire at most once per day.
     */
    public int firstIn=0;
    public OppoUnitySdk(Activity activity, PayConfig config) {
        super(activity, config);
        this.payHelper = new PayHelper(this, config);
        context=activity;
		String AppSecret = getMetaValue( "com.sg.brironor.unity" ,"AppSecret");
        logMessage("SGUnity onCreate11"+!CommonData.chushi2());
        // The date must be loaded before the firstIn checks, and saveLaunchDate only runs at the
        // end; otherwise firstIn would already be 1 here.
        loadLaunchDate();
		if(firstIn==0){
			logMessage("SGUnity onCreate user1");
			UmengUtils.onEvent("user1");
		}
        boolean useRealName=false;
        // The stored state picks which CommonData flag can suppress the login: index 10 after an
        // earlier skip, index 19 otherwise. A false flag leads to init and login.
        loadSmzState();
        if(smzState==1){
            if(!CommonData.getBValue(10)){
                useRealName=true;
            }else{
                logMessage("SGUnity huanc  not smz");
            }
        }else{
            if(!CommonData.getBValue(19)){
                useRealName=true;
            }else {
                logMessage("SGUnity b10 true not login");
            }
        }
        logMessage("SGUnity hasSmz:"+useRealName);
        if(useRealName){
            UmengUtils.onEvent("userSmz","smz");
            GameCenterSDK.init(AppSecret, context);
            AntiAddictionUtils.setAppContext(activity);
            login();
            // Setting 0 enables openLeisureSubject for this run. The kbzsmz file is not rewritten,
            // so a stored 1 remains stored.
            smzState=0;
        }else {
            smzState=1;
			if(firstIn==0){
				UmengUtils.onEvent("user2");
				logMessage("SGUnity onCreate user2");
			}
            UmengUtils.onEvent("userSmz","no_smz");
            saveNoSmzFlag();
        }

        saveLaunchDate();

    }
    public void showToast(String result){
        Toast.makeText(context,result, Toast.LENGTH_LONG).show();
    }

    @Override
    public void releaseHelper() {
        payHelper.release();
    }

    /**
     * Price 1 is sent to the SDK as amount 10, while other prices pass through unchanged (price
     * 600 gives 600). Each call also stores a fresh order id in orderId.
     */
    public final PayInfo buildPayInfo(int productId){
        ProductInfo productInfo= products.get(productId);
        int payType=productInfo.price;
        if (payType == 1){
            payType=10;
        }
        orderId= generateOrderId();
        PayInfo payInfo = new PayInfo(orderId, "", payType);
        payInfo.setProductDesc(productInfo.desc);
        payInfo.setProductName(productInfo.name);
        return payInfo;
    }
    @Override
    public void payItem(int payState,int productId,PayCallback payCallback){
        // If an earlier success is still undelivered, the call only ensures that delivery is
        // posted after 500 ms, then returns without starting this purchase or calling its
        // callback.
        if(pendingPayTask!=null){
            if(!payTaskScheduled){
                new Handler(Looper.getMainLooper()).postDelayed(pendingPayTask, 500);
                payTaskScheduled = true;
            }
            return;
        }
        onPayStart();
        // State 99 means the mode comes from the PayHelper key "value", with 1 as the default when
        // it is absent. A non-numeric value throws NumberFormatException.
        if(payState==99){
            String configuredState = payHelper.getValue("value");
            if(configuredState!=null) payState = Integer.parseInt(configuredState);
            else payState=1;
        }
        // A helper pay state of -1 forces direct OPPO pay whatever state was requested.
        if (getPayState() == -1) {
            payState = 2;
        }
        if (payState!=2){
            PayCallback newCallback = new PayCallback() {
                @Override
                public void paySuccess(int productId) {
                    payCallback.paySuccess(productId);
                }
                @Override
                public void payFail(int productId, String errorMsg) {
                    startPay(productId, payCallback);
                }
                @Override
                public void payCancel(int productId) {
                    startPay(productId, payCallback);
                }
            };
            // pay2开启且价格不为1时，失败或取消后改走OPPO支付
            PayCallback callbackToUse = "1".equals(getConfigValue("pay2")) & getProduct(productId).price!=1 ? newCallback : payCallback;

            // 调用实际支付逻辑
            payByHelper(payHelper, productId, callbackToUse);
            return;
        }
        startPay(productId,payCallback);
    }

    //打开游戏推荐专区
    public void openLeisureSubject(){
        // Only acts when the SDK was initialised in this run (smzState 0).
        if(smzState==0) GameCenterSDK.getInstance().jumpLeisureSubject();
    }
        public void logMessage(String msg){
        PageUtils.log("SGUnity_OPPO:",msg);
    }
    //保存没有实名的标志
    public void saveNoSmzFlag(){
        smzState=1;
        // Only the value 1 is ever written to kbzsmz, so the skip state persists across launches.
        // The read-back is used only for logging.
        SharedPreferences kbzSh = activity.getSharedPreferences("kbzsmz", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = kbzSh.edit();
        editor.putInt("kbzsmz",smzState);
        editor.apply();
        int kbz = kbzSh.getInt("kbzsmz",0);
        PageUtils.logs("writeRMS   kbz:"+kbz);
    }
    //登陆
    public void login() {
            GameCenterSDK.getInstance().doLogin(context, new ApiCallback() {
            @Override
            public void onSuccess(String arg0) {
                logMessage("登陆成功");
                // After login, age info is requested, and the OTHER_CONFIG notice is shown 4 s
                // later on the main thread.
                verifyRealName();
                new Handler(Looper.getMainLooper()).postDelayed(()->showOtherConfig(), 4000);
            }
            @Override
            public void onFailure(String msg, int code) {
                // The dialog cannot be cancelled. Its only choices are exiting the process or
                // retrying, which repeats login until it succeeds.
                confirmDialog = new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("根据国家新闻出版署要求，为了您能正常登录游戏，请您尽快完成实名认证。")
                        .setCancelable(false)
                        .setNeutralButton("退出游戏", (d,w) -> System.exit(0))
                        .setNegativeButton("去实名",(dialogInterface, i) -> retryLogin(dialogInterface,i))
                        .create();
                confirmDialog.show();
                logMessage("登陆失败 arg0："+msg+" arg1:"+code);
            }

            private void retryLogin(DialogInterface dialogInterface, int i) {
                confirmDialog.dismiss();
                login();
            }

            private void showOtherConfig(){
                String ggStr;
                ggStr=getMetaValue("com.sg.brironor.unity","OTHER_CONFIG");
                showNotice(ggStr);
            }

        });
    }

     public void showNotice(String ggStr) {
         // The notice is skipped when the text is null or empty, or when the oppoTop "never" value
         // is 1.
         if (ggStr==null || ggStr.isEmpty()) return;//为空则不显示
         SharedPreferences sh= context.getSharedPreferences("oppoTop", Context.MODE_PRIVATE);
         int neverShow=sh.getInt("never",0);
         if (neverShow==1) return;//已设置不再显示

         new NoticeDialog(activity,ggStr);
     }

    public  void resumeGame() {
        payHelper.resume();
        // Clearing the flag lets the next payItem or pauseGame post a pending success again. A
        // task that was already posted stays posted.
        payTaskScheduled = false;
    }
    public String getConfigValue(String keyName){
        return payHelper.getValue(keyName);
    }
    public void pauseGame() {
        payHelper.pause();
        // Leaving the game with an undelivered success posts it after 1000 ms.
        if(pendingPayTask!=null && !payTaskScheduled ){
            payTaskScheduled = true;
            new Handler(Looper.getMainLooper()).postDelayed(pendingPayTask, 1000);
        }
    }
    public  int getPayState() {
        return payHelper.getPayState();
    }
    public final void verifyRealName() {
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String msg) {
                logMessage("Verified_onSuccess-----resultMsg:"+msg);
                try{
                    // The success message is expected to be the age as an integer. A non-numeric
                    // message is caught, and monitoring does not start.
                    int age =Integer.parseInt(msg);
                    AntiAddictionUtils.startMonitoring(context,age);
                    AntiAddictionUtils.checkPlayTimeOrExit();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String msg,int code) {
                logMessage("Verified_onFailure-----resultCode:"+code+"---resultMsg:"+msg);
                // Code 1012 starts monitoring with age 15, and code 1013 shows a toast and
                // schedules an exit. Any other code is only logged.
                if(code == 1012){
                    AntiAddictionUtils.startMonitoring(activity, 15);
                    AntiAddictionUtils.checkPlayTimeOrExit();
                }else if(code == 1013){
                    Toast.makeText(context, "实名认证失败！不允许游戏", Toast.LENGTH_LONG).show();
                    AntiAddictionUtils.scheduleExit();
                }
            }
        });
    }
    public final void loadLaunchDate() {
        SharedPreferences sh = context.getSharedPreferences("kbzuser", Context.MODE_PRIVATE);
        year = sh.getInt("year", 1);
        month = sh.getInt("month", 1);
        day = sh.getInt("day", 1);
        firstIn = sh.getInt("firstIn", 0);
        logMessage("kbzuser :"+sh.getInt("firstIn", 0));
        // With the 1/1/1 defaults, a first install never counts as today, so firstIn becomes 0.
        if (!isSameDay()) firstIn = 0;
        logMessage("isOneDay:"+isSameDay()+"    year:"+year+"   month:"+month+"   day:"+day );
    }
    public final void saveLaunchDate() {
        SharedPreferences sh = context.getSharedPreferences("kbzuser", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sh.edit();
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so adding 1 stores March as 3, matching the comparison in
        // isSameDay.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        firstIn=1;
        editor.putInt("year", year);
        editor.putInt("month", month);
        editor.putInt("day", day);
        editor.putInt("firstIn", firstIn);
        // commit blocks until the values are written, unlike the apply used for kbzsmz.
        editor.commit();
        logMessage("kbzuser  :"+sh.getInt("firstIn", 0));
    }
    public  boolean isSameDay() {
        Calendar cal = Calendar.getInstance();
        int curryear = cal.get(Calendar.YEAR);
        int currmonth = cal.get(Calendar.MONTH) + 1;
        int currday = cal.get(Calendar.DAY_OF_MONTH);
        // All three parts must match, so the same day and month in another year is not the same
        // day.
        return year == curryear && month == currmonth && day == currday;
    }
    public final void startPay(int productId,PayCallback payCallback ) {
        logMessage("pay in:"+productId);
        ProductInfo productInfo = products.get(productId);
        int payCode = productInfo.price;
        if (payCode == 1) {
            payCode = 10;
        }
        final int payCode1 = payCode;
        // The limit check uses the same price mapping as buildPayInfo (1 becomes 10). A refused
        // payment reports payFail with an empty message.
        if(!AntiAddictionUtils.canPay(context, payCode1)){
            payCallback.payFail(productId,"");
            showToast("你已超出限额，无法支付");
            return;
        }
        PayInfo payInfo = buildPayInfo(productId);
        GameCenterSDK.getInstance().doSinglePay(activity, payInfo, new SinglePayCallback() {
            @Override
            public void onSuccess(String s) {
                // Success is not reported here. The delivery waits in pendingPayTask until payItem
                // or pauseGame posts it, and then it clears both pending fields.
                pendingPayTask = () -> {
                    payCallback.paySuccess(productId);
                    pendingPayTask = null;
                    payTaskScheduled = false;
                };
                // The amount counts against the anti-addiction limit right away, before the
                // success is delivered.
                AntiAddictionUtils.recordPayment(context,payCode1);
            }
            @Override
            public void onFailure(String s, int i) {
                payCallback.payFail(productId,s);
                logMessage("onFailure:"+s+"    "+i);
            }

            @Override
            public void onCallCarrierPay(PayInfo payInfo, boolean b) {
                // The carrier-pay callback is reported to the caller as a cancel.
                payCallback.payCancel(productId);
                logMessage("onCallCarrierPay:"+b);
            }
        });
    }
    
    /**
     * Overwritten by each buildPayInfo call, so it holds only the latest order id.
     */
    public String orderId;
    public final String generateOrderId() {
        // Keeps the first 16 of the 32 hex digits of a random UUID.
        return UUID.randomUUID().toString().replaceAll("-", "").substring(0, 16);
    }
    @Override
    public String getChannelName() {
        return "oppo";
    }
    //加载实名状态
    public void loadSmzState(){
        SharedPreferences kbzSh = activity.getSharedPreferences("kbzsmz", Context.MODE_PRIVATE);
        // A missing file or key reads as 0, so a first install goes through the index-19 check.
        int kbz = kbzSh.getInt("kbzsmz",0);
        smzState=kbz;
        PageUtils.logs("readRMS kbz:"+kbz);
    }

       @Override
       public void exitGame(ExitCallback exitCallback) {
        logMessage("exitGame");
        try{
            boolean exitFlag=CommonUitls.getValue(10);
            logMessage("exitGame:"+exitFlag+"   "+smzState);
            // When the flag is set, the exit is cancelled through the callback and the OPPO exit
            // flow is not started.
            if(exitFlag ){
                if(exitCallback!=null) exitCallback.cancel();
                return;
            }
        // A null exitCallback makes this method reference throw NullPointerException, which the
        // catch below logs.
        GameCenterSDK.getInstance().onExit(activity, exitCallback::exit);
        }catch (Exception e){
            logMessage("exitGame Exception");
            e.printStackTrace();
        }
    }
    }
