/*
 * View extension functions that build property animations, start them, and return the running
 * AnimatorSet so the caller can stop or pause it later. The rotation and pulse functions first
 * move the pivot to the view's centre, computed from its current width and height. If they run
 * before layout, both are 0 and the pivot sits at the top-left corner. The bounce function changes
 * only translationY. With the defaults, each cycle lasts one second and repeats forever.
 */
package com.elvivan.lib_common_new.util.ex

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

/**
 * 启动无限旋转动画
 */
fun View.startRotation(direction: Int = 1,duration:Int = 1000): AnimatorSet {
    // 设置锚点为中心
    pivotX = width / 2f
    pivotY = height / 2f

    // 创建双向旋转动画 (旋转后自动回到原点)
    val rotationAnimator = ObjectAnimator.ofFloat(
        this,
        "rotation",
        0f,
        if (direction > 0) 360f else -360f
    ).apply {
        // Any positive direction turns clockwise to 360 degrees; zero or a negative value turns to
        // -360. Because 360 degrees looks the same as 0, RESTART loops with no visible jump.
        this.duration = duration.toLong()  // 旋转一周时间
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART  // 每次重新开始（非反向）
        interpolator = null  // 线性插值（匀速旋转）
    }

    return AnimatorSet().apply {
        play(rotationAnimator)
        start()
    }
}

/**
 * 启动旋转动画（可指定重复次数）
 */
fun View.startRotationWithRepeat(direction: Int = 1,duration:Int = 1000,count:Int=ValueAnimator.INFINITE): AnimatorSet {
    // 设置锚点为中心
    pivotX = width / 2f
    pivotY = height / 2f

    // 创建双向旋转动画 (旋转后自动回到原点)
    val rotationAnimator = ObjectAnimator.ofFloat(
        this,
        "rotation",
        0f,
        if (direction > 0) 360f else -360f
    ).apply {
        this.duration = duration.toLong()  // 旋转一周时间
        // No interpolator is set here, so each turn keeps the animator's default easing. count is
        // the number of extra repeats, so count 2 gives three turns in total.
        repeatCount = count
        repeatMode = ValueAnimator.RESTART  // 每次重新开始（非反向）
    }

    return AnimatorSet().apply {
        play(rotationAnimator)
        start()
    }
}

fun View.startPulse(): AnimatorSet {
    // 设置锚点为中心
    pivotX = width / 2f
    pivotY = height / 2f

    // 缩放动画
    val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1.05f, 0.9f).apply {
        // The view jumps to 1.05, shrinks to 0.9 over one second, then REVERSE grows it back. One
        // full pulse therefore takes two seconds, with both axes in step.
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.REVERSE
    }

    val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1.05f, 0.9f).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.REVERSE
    }

    return AnimatorSet().apply {
        playTogether(scaleX, scaleY)
        start()
    }
}

/**
 * 启动跳动动画
 */
fun View.startBounce(
    bounceHeight: Float = 20f,
    duration: Long = 1000,
    repeatCount: Int = ValueAnimator.INFINITE
): AnimatorSet {
    val bounceAnimator = ObjectAnimator.ofFloat(
        this,
        "translationY",
        0f,
        -bounceHeight,
        0f
    ).apply {
        // The keyframes 0, -bounceHeight and 0 lift the view by bounceHeight pixels and land it
        // within one duration, since negative translationY moves upward. Ending at the starting
        // value lets RESTART loop smoothly.
        this.duration = duration
        this.repeatCount = repeatCount
        repeatMode = ValueAnimator.RESTART
        interpolator = null // 线性插值
    }

    return AnimatorSet().apply {
        play(bounceAnimator)
        start()
    }
}

/**
 * 启动跳动动画（快捷函数）
 */
fun View.startBounceForever(
    bounceHeight: Float = 20f,
    duration: Long = 1000
): AnimatorSet {
    // This is the same as startBounce with repeatCount fixed to infinite.
    return startBounce(
        bounceHeight = bounceHeight,
        duration = duration,
        repeatCount = ValueAnimator.INFINITE
    )
}

/**
 * 停止所有动画
 */
fun View.cancelAnimations() {
    // clearAnimation stops a legacy view Animation, and animate().cancel() stops the view's
    // ViewPropertyAnimator.
    clearAnimation()
    animate().cancel()
}
