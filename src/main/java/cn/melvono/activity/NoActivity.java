/*
 * Base activity with billing hooks. checkFeeA goes straight to okNext, which does nothing here,
 * and the sms callbacks log a cancel, a failure or a success. A success for the "LongFruit" point
 * also shows a toast and sets isjifei.
 */
package cn.melvono.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

public class NoActivity extends Activity {
	protected boolean isjifei = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	void checkFeeA(int index) {
		
		okNext(index);
		
	}

	/**
	 * 计费成功的处理
	 */
	public void okNext(int index) {

	}

	/**
	 * 监听计费点的成功、失败、取消等情况。
	 */
	public void smsCancel(String arg0, int arg1) {
		Log.e("SMSListener", "用户点击取消!计费点:" + arg0 + " 错误码:" + arg1);
	}

	public void smsFail(String arg0, int arg1) {
		Log.e("SMSListener", "计费失败!计费点:" + arg0 + " 错误码:" + arg1);
	}

	public void smsOK(String arg0) {
		Log.i("SMSListener", "模式" + arg0 + "已计费完成,关卡已打开.");
		// arg0 must not be null, since equals is called on it; only this billing point sets
		// isjifei.
		if (arg0.equals("LongFruit")) {
			Toast.makeText(this, "关卡" + arg0 + "开启后的操作", Toast.LENGTH_SHORT).show();
			// 设置完成后的操作
			isjifei = true;
		}
	}

}
