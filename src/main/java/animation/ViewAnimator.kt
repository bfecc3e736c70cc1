package animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.util.Property
import android.view.View

/**
 * Chained view animation: each call adds animators for every view, and start() plays them
 * together and returns the same object.
 */
class ViewAnimator private constructor(private val views: Array<out View>) {
    private val animators = mutableListOf<ObjectAnimator>()
    private var duration = 300L
    private var repeatCount = 0
    private var repeatMode = ValueAnimator.RESTART
    private var set: AnimatorSet? = null

    companion object {
        @JvmStatic
        fun animate(vararg views: View): ViewAnimator = ViewAnimator(views)

        @JvmStatic
        fun of(view: View): ViewAnimator = ViewAnimator(arrayOf(view))
    }

    private fun property(property: Property<View, Float>, vararg values: Float): ViewAnimator {
        views.forEach { animators.add(ObjectAnimator.ofFloat(it, property, *values)) }
        return this
    }

    /**
     * Grows by a tenth and back.
     */
    fun pulse(): ViewAnimator = scale(1f, 1.1f, 1f)

    fun scale(vararg values: Float): ViewAnimator =
        property(View.SCALE_X, *values).property(View.SCALE_Y, *values)

    fun rotate(vararg values: Float): ViewAnimator = property(View.ROTATION, *values)

    fun translationX(vararg values: Float): ViewAnimator = property(View.TRANSLATION_X, *values)

    fun fadeIn(): ViewAnimator = property(View.ALPHA, 0f, 1f)

    fun fade(): ViewAnimator = property(View.ALPHA, 1f, 0f)

    /**
     * Moves in from the left by the view's width while fading in.
     */
    fun slideIn(): ViewAnimator = slide(-1f)

    /**
     * Moves in from the right by the view's width while fading in.
     */
    fun slideInReverse(): ViewAnimator = slide(1f)

    private fun slide(direction: Float): ViewAnimator {
        views.forEach {
            animators.add(ObjectAnimator.ofFloat(it, View.TRANSLATION_X, direction * it.width, 0f))
            animators.add(ObjectAnimator.ofFloat(it, View.ALPHA, 0f, 1f))
        }
        return this
    }

    /**
     * Puts every view back to full alpha, scale 1, no rotation and no translation, at once.
     */
    fun reset(): ViewAnimator {
        views.forEach {
            it.alpha = 1f
            it.scaleX = 1f
            it.scaleY = 1f
            it.rotation = 0f
            it.translationX = 0f
            it.translationY = 0f
        }
        return this
    }

    fun duration(duration: Long): ViewAnimator {
        this.duration = duration
        return this
    }

    /**
     * -1 repeats forever (ValueAnimator.INFINITE).
     */
    fun repeatCount(repeatCount: Int): ViewAnimator {
        this.repeatCount = repeatCount
        return this
    }

    /**
     * 1 restarts and 2 reverses (ValueAnimator.RESTART/REVERSE); any other value is ignored.
     */
    fun repeatMode(repeatMode: Int): ViewAnimator {
        if (repeatMode == ValueAnimator.RESTART || repeatMode == ValueAnimator.REVERSE) {
            this.repeatMode = repeatMode
        }
        return this
    }

    fun start(): ViewAnimator {
        animators.forEach {
            it.duration = duration
            it.repeatCount = repeatCount
            it.repeatMode = repeatMode
        }
        // A chain of reset() alone has nothing to play (AnimatorSet.playTogether needs one).
        if (animators.isEmpty()) return this
        set = AnimatorSet().apply {
            playTogether(*animators.toTypedArray())
            start()
        }
        return this
    }

    /** Stops what start() plays, a repeating animation included. */
    fun cancel() {
        set?.cancel()
    }
}
