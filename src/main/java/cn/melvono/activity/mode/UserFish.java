package cn.melvono.activity.mode;

import cn.melvono.activity.R;

import com.wiyun.engine.afcanim.MWSprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

import java.util.Random;

/**
 * One fish of the sea, the player's (id 0) included. The sprite faces +x unflipped; direction 0
 * moves +x, 1 moves -x.
 */
public class UserFish {
	private static final Random RANDOM = new Random();
	/** -1 once eaten or gone. */
	public int isLive = 1;
	private int direction;
	private int id;
	private int categoryId;
	private float meter2Pix;
	private WYPoint linearVelocity;
	private MWSprite sprite;

	public UserFish(int direction, int id, int categoryId, float meter2Pix) {
		this.direction = direction;
		this.id = id;
		this.categoryId = categoryId;
		this.meter2Pix = meter2Pix;
	}

	/**
	 * Builds the sprite at (x, y) meters, scaled from its frame rect, facing the direction. Even
	 * categories use tex2.
	 */
	public void setText2D(Texture2D tex1, float x, float y, WYPoint linearVelocity,
			float scaleX, float scaleY, int level, Texture2D tex2) {
		this.linearVelocity = WYPoint.make(linearVelocity.x, linearVelocity.y);
		sprite = MWSprite.make(R.raw.fish, categoryId, categoryId % 2 == 0 ? tex2 : tex1);
		sprite.setLoopCount(-1);
		sprite.setPosition(x * meter2Pix, y * meter2Pix);
		WYRect r = sprite.getFrameRect();
		sprite.setScaleX(meter2Pix / r.maxX() * scaleX);
		sprite.setScaleY(meter2Pix / r.maxY() * scaleY);
		fishReturn();
	}

	/**
	 * Turns the sprite to face the current direction.
	 */
	public void fishReturn() {
		sprite.setFlipX(direction == 1);
	}

	/**
	 * Now and then (1 call in 50) the fish takes a new vertical speed, keeping its horizontal one
	 * so it still faces its way.
	 */
	public boolean isReDirection() {
		if (linearVelocity == null || RANDOM.nextInt(50) != 0) {
			return false;
		}
		linearVelocity = WYPoint.make(linearVelocity.x, RANDOM.nextFloat() * 2 - 1);
		return true;
	}

	public WYPoint getLinearVelocity() {
		return linearVelocity;
	}

	/** What eating this fish is worth. */
	public int getScores() {
		return categoryId * 10;
	}

	public MWSprite getSprite() {
		return sprite;
	}

	public int getId() {
		return id;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}
}
