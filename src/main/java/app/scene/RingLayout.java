package app.scene;

/**
 * The stars shown over a hit key: the tag's atlas frame rises and fades out, repeated the given
 * number of times.
 */
public class RingLayout extends Tween {

	public RingLayout(float offsetX, float offsetY, float widthRatio, float heightRatio) {
		super(offsetX, offsetY, widthRatio, heightRatio);
	}

	@Override
	public void onFinish() {
		setFinished(true);
	}

	@Override
	public void applyProgress(float x) {
		setAlpha(Math.max(0f, Math.min(1f, 1f - x)));
	}
}
