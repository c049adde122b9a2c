package cn.melvono.activity.mode;

import cn.melvono.activity.WelcomeActivity;

import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;

/**
 * The "eaten" picture shown where a fish was eaten, for six bookkeeping passes (about half a
 * second). Making one plays the bite sound.
 */
public class EeatePictureBean {
	public boolean isLive = true;
	private WYPoint position;
	private Sprite eatePicture;
	private int num = 10;

	public EeatePictureBean(WYPoint position, Texture2D eatePicture, WelcomeActivity activity) {
		this.position = WYPoint.make(position.x, position.y);
		this.eatePicture = Sprite.make(eatePicture);
		activity.han.obtainMessage(10, 1, 0).sendToTarget();
	}

	/**
	 * 10 on the first call, then 11, 12, ...; the picture is done after 15.
	 */
	public int getNum() {
		if (num >= 15) {
			isLive = false;
		}
		return num++;
	}

	public WYPoint getPosition() {
		return position;
	}

	public Sprite getEatePicture() {
		return eatePicture;
	}
}
