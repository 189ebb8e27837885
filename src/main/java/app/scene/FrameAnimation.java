package app.scene;

/**
 * A sprite that shows its drawable frames one after another, one per frame interval (the GL renderer steps them).
 */
public class FrameAnimation extends AtlasSprite {
	public int[] frames;
	public int frameInterval;

	public FrameAnimation(float offsetX, float offsetY, float widthRatio, float heightRatio) {
		super(offsetX, offsetY, widthRatio, heightRatio);
	}

	public void setFrames(int[] frames) {
		this.frames = frames;
		if (frames != null && frames.length > 0) {
			this.resourceId = frames[0];
		}
	}

	public void setFrameInterval(int frameInterval) {
		this.frameInterval = frameInterval;
	}
}
