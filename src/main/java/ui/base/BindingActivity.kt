package ui.base

import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.util.StatusBarUtils

abstract class BindingActivity<T : ViewDataBinding> : AppCompatActivity() {

    private var _binding: T? = null
    private var resumed: Boolean = false

    /**
     * Get the layout ID to be set to this [BindingActivity]
     * */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Override and return `true` to apply the dark status bar style.
     *
     * Default is `false`.
     * */
    open val isDarkTheme: Boolean
        get() = false

    /**
     * Override and return `true` to enable full screen mode
     *
     * Default is `false`
     * */
    open val isFullScreen: Boolean
        get() = false

    /**
     * Override and return `true` to make this activity has transparent status bar.
     *
     * Default is `false`.
     * */
    open val isTransparentStatusBar: Boolean
        get() = false

    /**
     * This method is called at the end of [onCreate] to set up the views.
     * It will be easier to set up your related listeners in this method inside of the [onCreate] body
     * */
    abstract fun setupViews()

    /**
     * This method is called before the call to [android.app.Activity.onDestroy] method.
     *
     * It's a good place to override this method to remove your long-live references
     * like [android.content.BroadcastReceiver], etc...
     * to avoid memory leak.
     * */
    abstract fun releaseBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here as well as in onResume, so isResumedState reads true from creation until the
        // first onPause.
        resumed = true

        _binding = DataBindingUtil.setContentView<T>(this, getLayoutId())
        // With a lifecycle owner set, LiveData bound in the layout updates only while this
        // activity is active.
        _binding?.setLifecycleOwner(this)

        // Only one style applies: transparent status bar wins over dark theme, which wins over
        // full screen.
        if (isTransparentStatusBar) {
            StatusBarUtils.setTransparentStatusBar(this)
        } else if (isDarkTheme) {
            StatusBarUtils.setDarkStatusBar(this)
        } else if (isFullScreen) {
            hideSystemBars()
        }

        // Runs last so subclasses can rely on getBinding() being non-null.
        setupViews()
    }

    override fun onDestroy() {
        // Subclasses release references while the binding still exists; it is cleared right after.
        releaseBinding()

        _binding = null
        super.onDestroy()
    }

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    override fun onResume() {
        resumed = true
        super.onResume()
    }

    /**
     * Get current binding of this activity
     * */
    val binding: T get() {
        // Throws if called before onCreate or after onDestroy.
        return _binding!!
    }
    val viewBinding: T get() = binding

    /**
     * Check if this activity is alive
     *
     * This will be useful when need interaction with view bindings
     * */
    fun isActive(): Boolean {
        // hasBinding turns false once onDestroy has started.
        return !isFinishing && !isDestroyed && hasBinding()
    }

    /**
     * Check if this activity is resumed,
     * a customized resume state of this activity
     * (not the final Activity.isResumed, which stays false until the first onResume).
     * */
    fun isResumedState(): Boolean {
        return resumed
    }

    /**
     * Check if this activity has binding
     *
     * @see isActive
     * */
    fun hasBinding(): Boolean {
        return _binding != null
    }

    fun hideSystemBars() {
        val window = this.window ?: return
        // Before API 30 the full-screen window flag is used; from 30 on, the insets controller
        // hides status and navigation bars, which reappear briefly on swipe.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            val controller = window.insetsController ?: return
            controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }
}
