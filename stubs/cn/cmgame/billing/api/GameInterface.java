/* Stand-in for GameInterface of China Mobile's game-billing SDK (cn.cmgame.billing, 中国移动游戏基地),
   which can't be had. Only what this game calls. Billing always answers unpaid; only a test may set pays. */
package cn.cmgame.billing.api;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

public class GameInterface {
	public static boolean isMusicEnabled = true;
	public static final int BILLING_SUCCESS = 1;
	public static final int BILLING_FAILED = 2;
	static boolean pays;

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public interface IPayCallback {
		void onResult(int resultCode);
	}

	public static void exit(final Context context, final GameExitCallback callback) {
		new Handler(context.getMainLooper()).post(new Runnable() {
			public void run() {
				new AlertDialog.Builder(context).setMessage("确定退出游戏？")
						.setPositiveButton("是", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								callback.onConfirmExit();
							}
						}).setNegativeButton("否", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								callback.onCancelExit();
							}
						}).show();
			}
		});
	}

	public static void doBilling(Context context, String billingIndex, IPayCallback callback) {
		callback.onResult(pays ? BILLING_SUCCESS : BILLING_FAILED);
	}
}
