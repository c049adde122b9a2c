// Stand-in for the Fentalor ad SDK's banner background: a vertical gradient.
package com.fentalor.sdk.android;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class GradientBackground extends Drawable {
	private final int width;
	private final int height;
	private final Paint paint = new Paint();

	public GradientBackground(int w, int h){
		width = w;
		height = h;
		paint.setShader(new LinearGradient(0, 0, 0, h, 0xFF5A5A5A, 0xFF101010, Shader.TileMode.CLAMP));
	}

	@Override
	public void draw(Canvas canvas){
		canvas.drawRect(0, 0, width, height, paint);
	}

	@Override
	public void setAlpha(int alpha){
		paint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter cf){
		paint.setColorFilter(cf);
		invalidateSelf();
	}

	@Override
	public int getOpacity(){
		return paint.getAlpha() == 255 ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
	}
}
