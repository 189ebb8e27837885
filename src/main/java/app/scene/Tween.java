/*
 * Animates a node over time. Each render call first runs the inherited Node rendering, then
 * advances progress by the share of duration that the elapsed milliseconds cover. It passes
 * progress to applyProgress, through the interpolator if one is set, and calls onFinish once
 * progress reaches 1. Scale, alpha, position, delay and tag fields are stored for subclasses to
 * read. Of the timing fields, render uses only duration, progress and interpolator; start and
 * restart rewind progress so the tween can run again.
 */
package app.scene;

import android.content.res.Resources;
import android.view.animation.Interpolator;

import javax.microedition.khronos.opengles.GL10;

//动画节点，子类实现applyProgress()和onFinish()
public abstract class Tween extends Node
{

	public int mode;

	//为-1时，start()中改为repeats
	public int remaining;
	public int repeats;

	//缩放的起始/结束值
	public float fromScaleX;
	public float fromScaleY;
	public float toScaleX;
	public float toScaleY;

	//透明度的起始和结束值
	public float fromAlpha;
	public float toAlpha;

	public Interpolator interpolator;

	//启动前的延迟
	public double delay;

	//为true说明曾经启动过
	public boolean started = false;
	//动画时长
	public float duration;
	//当前进度，0~1
	public float progress;
	/**
	 * 动画是否可循环播放
	 */
	public boolean loopable = true;
	/**
	 * 设置开始坐标 x起始坐标
	 */
	public float startX;
	/**
	 * 设置开始坐标，y 起始坐标
	 */
	public float startY;

	/**
	 * 设置移动结束 X坐标值
	 */
	public float endX;

	/**
	 * 设置移动结束 Y 坐标值
	 */
	public float endY;
	/**
	 * 对此动画设置一个tag对象，使用它来辨识组合Tween中的Tween对象
	 */
	public String tag;



	/**
	 * Both constructors end with resetState, so remaining starts at -1 and the first start()
	 * copies repeats into it.
	 */
	public Tween() {
		resetState();
	}

	public Tween(float offsetX, float offsetY, float widthRatio, float heightRatio) {
		super(offsetX, offsetY, widthRatio, heightRatio);
		resetState();
	}

	/**
	 * 获取启动前延迟多久时间
	 */
	public double getDelay() {
		return delay;
	}
	
	public float getDuration(){
		return duration;
	}
	
	public float getStartX() {
		return startX;
	}

	public float getStartY() {
		return startY;
	}

	public float getEndX() {
		return endX;
	}

	public float getEndY() {
		return endY;
	}


	public int getMode() {
		return mode;
	}


	public int getRemaining() {
		return remaining;
	}
	
	public int getRepeats() {
		return repeats;
	}
	
	public float getFromScaleX() {
		return fromScaleX;
	}
	
	public float getFromScaleY() {
		return fromScaleY;
	}
	
	public float getToScaleX() {
		return toScaleX;
	}
	
	public float getToScaleY() {
		return toScaleY;
	}
	
	public float getFromAlpha() {
		return fromAlpha;
	}
	
	public float getToAlpha() {
		return toAlpha;
	}
	
	/**
	 * 设置启动动画前的延迟时间
	 * 
	 * @param delay
	 */
	public void setDelay(double delay) {
		this.delay = delay;
	}
	

	/**
	 * 设置动画是否能重复播放，ture可设置为循环
	 */
	public void setLoopable(boolean isLoop) {
		loopable = isLoop ;
	}

	public boolean isLoopable() {
		return loopable ;
	}
	public void setDuration(float duration) {
		this.duration = duration;
	}
	
	/**
	 * 设置起始点x坐标
	 * @param value 起始点坐标
	 */
	public void setStartX(float value) {
		startX = value;
	}

	/**
	 * 设置起始点Y坐标
	 * @param value 起始点坐标
	 */
	public void setStartY(float value) {
		startY = value;
	}

	/**
	 * 设置结束X 坐标
	 * @param value 坐标值
	 */
	public void setEndX(float value) {
		endX = value;
	}
	
	/**
	 * 设置结束y 坐标
	 * @param value 坐标值
	 */
	public void setEndY(float value) {
		endY = value;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
	/**
	 * 设置此动画Tween的标识tag，为了区分组合动画中的Tween对象
	 * @param tag	标识字符串
	 */
	public void setTag(String tag){
		this.tag = tag;
	}
	
	/**
	 * 设置插值器
	 * 插值器用来控制tween动画的变化特性，如正弦变化等等
	 * @param i 插值器
	 */
	public void setInterpolator(Interpolator i) {
		interpolator = i;
	}

	public void setRemaining(int remaining) {
		this.remaining = remaining;
	}
	
	public void setRepeats(int repeats) {
		this.repeats = repeats;
	}

	/**
	 * 设置缩放，X轴开始缩放值
	 * @param value X缩放开始值
	 */
	public void setFromScaleX(float value) {
		fromScaleX = value;
	}

	/**
	 * 设置缩放，Y轴开始缩放值
	 * @param value Y缩放开始值
	 */
	public void setFromScaleY(float value) {
		fromScaleY = value;
	}

	/**
	 * 动画效果，X轴的缩放结束值	
	 * @param value 结束x缩放比例
	 */
	public void setToScaleX(float value) {
		toScaleX = value;
	}
	
	/**
	 * 动画效果，Y轴的缩放结束值	
	 * @param value 结束y缩放比例
	 */
	public void setToScaleY(float value) {
		toScaleY = value;
	}
	
	/**
	 * 动画执行过程中 起始的透明度值
	 * @param value alpha 起始值
	 */
	public void setFromAlpha(float value) {
		fromAlpha = value;
	}

	/**
	 * 动画执行过程中 结束的透明度值
	 * @param value alpha 结束值
	 */
	public void setToAlpha(float value) {
		toAlpha = value;
	}


	/**
	 * Unlike restart, this also records that the tween has run, and fills remaining from repeats
	 * while it is still -1; otherwise remaining is kept.
	 */
	public void start() {
		if (remaining == -1) remaining = repeats;
		started = true;
		finished = false;
		progress = 0;
	}

	/**
	 * Rewinds progress and clears finished, but leaves started and remaining unchanged.
	 */
	public void restart() {
		finished = false;
		progress = 0;
	}

	/**
	 * 动画结束时调用
	 */
	public abstract void onFinish();
	
	/**
	 * 动画执行时不断绘图方法内会调用此方法，处理动画特效
	 * @param x	有插值器则对应(0.0,1.0)的y值，无插值器则直接是(0.0,1.0)的数值 
	 */
	public abstract void applyProgress(float x);
	
	private void resetState() {
		remaining = -1 ;
		repeats = 0;
		duration = 0;
		progress = 0;
		started = false;
		loopable = true ;

	}

	//在[-value,+value]之间取值
	public double randomSigned(double value)
	{
		// Math.random is in [0,1), so the result lies strictly between -value and value; value 5
		// gives a number between -5 and 5 with a random sign.
		return Math.random() * value * randomSign();
	}

	public int randomSign() {
		// randomInt(2) is 0 or 1, giving -1 or +1 with equal chance.
		return (randomInt(2) == 0) ? -1 : 1;
	}

	public float randomSignedFloat(float value)
	{
		return (float) randomSigned(value);
	}

	//在[0,value]之间取值
	public double randomUpTo(double value)
	{
		return Math.random() * value;
	}

	public float randomUpToFloat(float value)
	{
		return (float) randomUpTo(value);
	}

	public int randomInt(int value) {
		// Truncating a double in [0,value) gives an int from 0 to value−1 for a positive value.
		return (int) (Math.random() * value);
	}

	@Override
	public final void render(GL10 gl, Resources r, float elapsedMilliSeconds) {
			
		if (finished) return;
		
		// Runs the Node animator and child rendering before this tween's own progress step; render
		// is final, so subclasses change the effect through applyProgress.
		super.render(gl, r, elapsedMilliSeconds);

//		duration ms时间内要完成的帧数
		float frames = duration / elapsedMilliSeconds;
		// step equals elapsed/duration. Example: duration 1000 ms and 16 ms frames give frames
		// 62.5 and step 0.016, so progress reaches 1 after 63 calls; with duration 0, frames is 0
		// and step stays 0.
		float step = frames > 0 ? 1 / frames : 0;

		//得到本次进度
		progress += step;
		// Clamping to exactly 1 lets the equality test below catch the last step and gives
		// applyProgress a final value of 1.
		if (progress >= 1) progress = 1;

		//修改此节点
		if (interpolator != null) applyProgress(interpolator.getInterpolation(progress));
		else applyProgress(progress);

		// finished is set before onFinish, so later render calls return at once until start or
		// restart clears it.
		if (progress == 1)
		{
			finished = true;
			onFinish();
		}
	}

}
