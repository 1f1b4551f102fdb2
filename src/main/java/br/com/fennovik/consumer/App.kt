/*
 * Application class that starts crash reporting, builds the dependency graph and injects itself,
 * then checks on each activity resume whether the device is rooted. On a rooted device it shows a
 * dialog whose button opens the system uninstall screen. The companion keeps the instance from
 * construction so that code without a Context can reach the application context. logout clears the
 * stored login flag and restarts at the authentication screen.
 */
package br.com.fennovik.consumer

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.multidex.MultiDexApplication

import br.com.fennovik.consumer.data.prefs.PreferenceHelper
import br.com.fennovik.consumer.di.component.DaggerAppComponent
import br.com.fennovik.consumer.ui.authentication.AuthenticationActivity
import br.com.fennovik.consumer.utils.DialogAlerts

import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector

import io.fabric.sdk.android.Fabric
import io.fabric.sdk.android.services.common.CommonUtils

import javax.inject.Inject

class App : MultiDexApplication(), HasActivityInjector, Application.ActivityLifecycleCallbacks {
    @Inject
    lateinit var dispatchingActivityInjector: DispatchingAndroidInjector<Activity>
    @Inject
    lateinit var preferenceHelper: PreferenceHelper
    /**
     * Activity that was resumed when the root dialog was shown, and the one the uninstall intent
     * is started from; it stays null on devices that are not rooted.
     */
    private var topActivity: Activity? = null

    init {
        // Set in the constructor, so applicationContext() already works before onCreate runs;
        // before any App exists the non-null assertion throws.
        instance = this
    }

    companion object {
        private var instance: App? = null

        fun applicationContext(): Context {
            return instance!!.applicationContext
        }
    }

    override fun onCreate() {
        super.onCreate()
        val crashlyticsKit = Crashlytics.Builder()
                .core(CrashlyticsCore.Builder().disabled(false).build())
                .build()
        Fabric.with(this, crashlyticsKit)

        // Injection fills dispatchingActivityInjector and preferenceHelper; it must finish before
        // any activity is injected or logout is called.
        DaggerAppComponent
                .builder()
                .application(this)
                .build()
                .inject(this)

        // Callbacks are registered last, so the root check in onActivityResumed only runs once
        // injection has finished.
        registerActivityLifecycleCallbacks(this)
    }

    override fun activityInjector(): AndroidInjector<Activity> = dispatchingActivityInjector

    override fun onActivityCreated(activity: Activity?, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity?) {
    }

    override fun onActivityResumed(activity: Activity?) {
        // Rooted devices are blocked: the user is asked to uninstall the app
        if (CommonUtils.isRooted(this)) {
            topActivity = activity
            // The check repeats on every resume, so the dialog comes back each time the user
            // returns to any screen.
            DialogAlerts.showAlertUnderstand(activity!!,
                    "", "Você não pode usar o kupon neste dispositivo!", "Entendi", onUninstallClick)
        }
    }

    override fun onActivityPaused(activity: Activity?) {
    }

    override fun onActivityStopped(activity: Activity?) {
    }

    override fun onActivitySaveInstanceState(activity: Activity?, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity?) {

    }

    fun logout() {
        preferenceHelper.setUserLogged(false)
        val intent = Intent(this, AuthenticationActivity::class.java)
        // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
        // empties the back stack so Back cannot return to logged-in screens.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    private val onUninstallClick =
            object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, i: Int) {
                    uninstall()
                }
            }

    private fun uninstall() {
        val packageURI = Uri.parse("package:$packageName")
        val uninstallIntent = Intent(Intent.ACTION_DELETE, packageURI)
        // Nothing happens if no activity was recorded; otherwise the system shows its uninstall
        // prompt for this package.
        topActivity?.startActivity(uninstallIntent)
    }
}
