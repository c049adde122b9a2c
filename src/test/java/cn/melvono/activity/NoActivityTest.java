/*
 * Runs NoActivity and JNIClass outside the game scene. Only a successful result for the LongFruit
 * point sets isjifei and shows a toast, and callJni answers "no" while no interface is set.
 */
package cn.melvono.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.JNIClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoActivityTest {
	@Test
	public void onlyTheLongFruitPointOpensTheLevel() {
		NoActivity activity = Robolectric.buildActivity(NoActivity.class).setup().get();
		// Failure and cancel for LongFruit, and success for another point, each leave isjifei
		// false and show no toast.
		activity.smsFail("LongFruit", 1);
		activity.smsCancel("LongFruit", 2);
		activity.smsOK("ShortFruit");
		assertFalse(activity.isjifei);
		assertNull(ShadowToast.getLatestToast());
		activity.smsOK("LongFruit");
		assertTrue(activity.isjifei);
		assertEquals("关卡LongFruit开启后的操作", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void callJniAnswersNoWithoutAHandlerAndTheHandlersAnswerWithOne() {
		// The interface is a static field, so it is cleared at both ends to leave nothing set for
		// other tests.
		JNIClass.mJNICallInterface = null;
		assertEquals("no", JNIClass.callJni("layer", "data"));
		JNIClass.mJNICallInterface = new JNIClass.JNICallInterface() {
			public String callJni(String type, String data) {
				return type + ":" + data;
			}
		};
		assertEquals("layer:data", JNIClass.callJni("layer", "data"));
		JNIClass.mJNICallInterface = null;
	}
}
