package br.com.fennovik.consumer.ui.authentication.splash

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.ui.authentication.AuthenticationNavigator
import br.com.fennovik.consumer.ui.base.BaseFragment

/**
 * First authentication screen: after SPLASH_DELAY it opens main or login through the host's
 * AuthenticationNavigator.
 */
class SplashFragment : BaseFragment() {

    private lateinit var viewModel: SplashViewModel
    private lateinit var navigator: AuthenticationNavigator

    private val handler = Handler(Looper.getMainLooper())
    /**
     * One Runnable instance, so removeCallbacks in onPause removes exactly what onResume posted.
     */
    private val openNextScreen = Runnable { viewModel.openNextScreen() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The hosting activity must implement AuthenticationNavigator; any other host throws a
        // ClassCastException.
        navigator = activity as AuthenticationNavigator
        // Scoped to this fragment, unlike the register steps; the navigator is set again on every
        // create.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SplashViewModel::class.java)
        viewModel.navigator = navigator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.splash_fragment, container, false)

    /**
     * The delay starts on every resume and is dropped on pause, so the navigation (a fragment
     * transaction or a new activity) never runs while the screen is in the background.
     */
    override fun onResume() {
        super.onResume()
        handler.postDelayed(openNextScreen, SPLASH_DELAY)
    }

    override fun onPause() {
        handler.removeCallbacks(openNextScreen)
        super.onPause()
    }

    companion object {
        /** How long the splash stays on screen, in milliseconds. */
        private const val SPLASH_DELAY = 1000L

        fun newInstance() = SplashFragment()
    }
}
