package bootstrap

import android.app.Application
import androidx.multidex.MultiDex

object Bootstrap {
    /**
     * Installs the secondary dex files; runs from attachBaseContext, before anything else loads.
     */
    fun attach(application: Application) = MultiDex.install(application)
}
