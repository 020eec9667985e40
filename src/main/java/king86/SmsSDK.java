/*
 * Billing wrapper polled from the game loop. Pay marks a purchase as pending and posts doBilling
 * to the main thread. The result callback stores either a success count or an error code, then
 * clears the pending flag. Callers wait until Messaging() is false, then read getMessageState (0
 * on success) and getSendOkLike.
 */
package king86;

import android.os.Handler;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;

import com.zenvevel.game.ttbj.Demo;

/**
 * 计费：通过移动游戏基地 SDK 付费，结果在主线程返回，游戏每帧查询
 */
public class SmsSDK {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean sending;
	private int state;
	private int sendOk;

	public void InitBankMoney() {
		sendOk = 0;
	}

	public void Pay(final String payCode) {
		// Set before posting, so a poll in the same frame already sees the purchase as pending.
		sending = true;
		handler.post(new Runnable() {
			public void run() {
				GameInterface.doBilling(Demo.Midlet, payCode, new GameInterface.IPayCallback() {
					public void onResult(int resultCode) {
						if (resultCode == GameInterface.BILLING_SUCCESS) {
							sendOk++;
							state = 0;
						} else {
							state = resultCode;
						}
						sending = false;
					}
				});
			}
		});
	}

	public boolean Messaging() {
		return sending;
	}

	public int getMessageState() {
		return state;
	}

	public int getSendOkLike() {
		return sendOk;
	}

	public void setSendOkLike(int n) {
		sendOk = n;
	}

	// 每次购买都从 0 开始（InitBankMoney），不必保存
	public void saveBankMoney(int n) {
	}
}
