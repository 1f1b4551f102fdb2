package br.com.fennovik.consumer.ui.base;

import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import br.com.fennovik.consumer.R;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Inject;

/**
 * Base of every activity: holds the injected view model factory and fragment injector, and shows
 * the shared wait dialog. Subclasses call AndroidInjection.inject(this) themselves before
 * super.onCreate, so this class never injects.
 */
public abstract class BaseActivity extends AppCompatActivity {

  /**
   * Written directly by BaseActivity_MembersInjector, so it must not be private.
   */
  @Inject
  ViewModelProvider.Factory viewModelFactory;

  /**
   * Written directly by BaseActivity_MembersInjector; subclasses hand it out as their
   * supportFragmentInjector().
   */
  @Inject
  DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;

  private ProgressDialog waitDialog;

  /**
   * NameFragment reads this to share the host's factory, since it is not injected itself.
   */
  public ViewModelProvider.Factory getViewModelFactory() {
    return viewModelFactory;
  }

  public DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjector() {
    return dispatchingAndroidInjector;
  }

  /**
   * Shows a modal, non-cancelable progress dialog. A second call while it shows does nothing, and
   * nothing is shown once the activity is finishing.
   */
  public void showWaitDialog() {
    // A late callback after finish() would otherwise create or show a dialog for a window that is
    // going away.
    if (isFinishing()) {
      return;
    }
    // Built once and reused, so show and dismiss always act on the same dialog.
    if (waitDialog == null) {
      waitDialog = new ProgressDialog(this);
      waitDialog.setMessage(getString(R.string.wait_dialog_message));
      waitDialog.setIndeterminate(true);
      waitDialog.setCancelable(false);
      waitDialog.setCanceledOnTouchOutside(false);
    }
    if (!waitDialog.isShowing()) {
      waitDialog.show();
    }
  }

  /**
   * Hides the wait dialog; safe to call when none was shown.
   */
  public void dismissWaitDialog() {
    if (waitDialog != null && waitDialog.isShowing()) {
      waitDialog.dismiss();
    }
  }

  @Override
  protected void onDestroy() {
    // A dialog still showing when the window goes away would leak it.
    dismissWaitDialog();
    // Cleared so a later showWaitDialog builds a new dialog instead of reusing one tied to the
    // destroyed window.
    waitDialog = null;
    super.onDestroy();
  }
}
