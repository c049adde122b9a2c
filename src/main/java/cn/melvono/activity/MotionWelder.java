/*
 * Plays a looping MotionWelder animation of a sprite centred in the window, with its frame and
 * collision rectangles drawn for debugging. The layer schedules tick, which passes the frame time
 * to the sprite so its animation advances. The sprite reports ended and frame-changed events back
 * through the two callback methods, and these only log.
 */
package cn.melvono.activity;

import android.util.Log;

import com.wiyun.engine.afcanim.AFCSprite;
import com.wiyun.engine.afcanim.MWSprite;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

public class MotionWelder extends Layer  implements AFCSprite.IAFCSpriteCallback {

	MWSprite m_sprite1;
	/**
	 * Constructs a Layer object.
	 * 
	 */
	public MotionWelder() {
		super();

		WYSize s = Director.getInstance().getWindowSize();		

		{
			Texture2D tex1 = Texture2D.makePNG(R.drawable.fish3);

			m_sprite1 = MWSprite.make(R.raw.fish, 1, tex1);
			// A loop count of -1 keeps the animation repeating.
			m_sprite1.setLoopCount(-1);

			m_sprite1.setPosition(s.width / 2, s.height / 2);
			// Each animation unit lasts 0.1 seconds of the time passed in through tick.
			m_sprite1.setUnitInterval(0.1f);
			m_sprite1.setDebugDrawFrameRect(true);
			m_sprite1.setDebugDrawCollisionRect(true);
			m_sprite1.setFlipY(true);
			addChild(m_sprite1);
			m_sprite1.setAFCSpriteCallback(this);
		}
		
		// The selector names tick by its signature string, so renaming tick or changing its
		// parameter type breaks the schedule.
		this.schedule(new TargetSelector(this, "tick(float)",
				new Object[] { 0f }));	
		
		setTouchEnabled(true);
	}
	
	/**
	 * The sprite's animation moves on only by the dt forwarded here.
	 */
	public void tick(float dt) {
		m_sprite1.tick(dt);
	}
	
	@Override
	public void onAFCAnimationEnded(int aAnimationId) {
		Log.i("bt","end");
	}
	
	@Override
	public void onAFCAnimationFrameChanged(int aFrameNumber) {
		Log.i("bt","changed");
	}
}
