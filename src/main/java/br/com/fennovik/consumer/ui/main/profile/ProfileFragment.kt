package br.com.fennovik.consumer.ui.main.profile

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.ui.base.BaseFragment
import br.com.fennovik.consumer.ui.base.Common
import br.com.fennovik.consumer.ui.main.MainNavigator
import br.com.fennovik.consumer.utils.Utils

import kotlinx.android.synthetic.main.fragment_profile.*

import spencerstudios.com.bungeelib.Bungee

import java.io.IOException

/**
 * Profile page of the main pager: the saved name, email and photo, changing the photo, opening
 * the change password screen and logging out.
 */
class ProfileFragment : BaseFragment() {

    private lateinit var viewModel: ProfileViewModel
    private lateinit var navigator: MainNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hosting activity must implement MainNavigator, or this cast throws.
        navigator = activity as MainNavigator
        // Scoped to this fragment, so the view model lives as long as this page and not the
        // activity.
        viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(ProfileViewModel::class.java)
        // The logout call observes with this owner, so it must be set before any tap.
        viewModel.setLifecycleOwner(this)
        // Navigator callbacks from the view model reach the hosting activity.
        viewModel.setNavigator(navigator)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Filled each time the view is rebuilt, so returning to the page shows the values saved by
        // then.
        tv_name_profile.text = viewModel.getUserName()
        tv_email_profile.text = viewModel.getUserEmail()
        showSavedPhoto()

        iv_photo_profile.setOnClickListener { pickPhoto() }
        tv_change_photo_profile.setOnClickListener { pickPhoto() }
        tv_change_password_profile.setOnClickListener { openChangePassword() }
        tv_logout_profile.setOnClickListener { logout() }
    }

    /**
     * The photo is kept as Base64 in the preferences; with none, or one that does not decode, the
     * layout's default avatar stays.
     */
    private fun showSavedPhoto() {
        val saved = viewModel.getUserImage()
        if (saved.isEmpty()) return

        val photo = try {
            Utils.decode(saved)
        } catch (e: IllegalArgumentException) {
            // Not valid Base64.
            null
        }
        photo?.let { showPhoto(it) }
    }

    private fun showPhoto(photo: Bitmap) {
        // Padding from the layout is cleared so the round photo fills the view.
        iv_photo_profile.setPadding(0, 0, 0, 0)
        iv_photo_profile.scaleType = ImageView.ScaleType.CENTER_CROP
        iv_photo_profile.setImageDrawable(
            RoundedBitmapDrawableFactory.create(resources, squareOf(photo)).apply { isCircular = true }
        )
    }

    private fun pickPhoto() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            // CATEGORY_OPENABLE limits the choice to content that openInputStream can read.
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        startActivityForResult(
            Intent.createChooser(intent, getString(R.string.profile_pick_photo)),
            REQUEST_PICK_PHOTO
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick changes nothing.
        if (requestCode != REQUEST_PICK_PHOTO || resultCode != Activity.RESULT_OK) return

        // A result without a URI counts as a failure below.
        val photo = data?.data?.let { readPhoto(it) }
        if (photo == null) {
            Common.snackError(activity!!, "", getString(R.string.profile_photo_error)).show()
            return
        }

        // Saved cropped and scaled down, so the Base64 kept in the preferences stays small.
        val square = squareOf(photo)
        // The same square is saved and shown, so the view matches what is stored.
        viewModel.doSaveImage(Utils.compress(square))
        showPhoto(square)
    }

    /**
     * Decodes the picked image, sampled down to about PHOTO_SIZE on its shorter side; null when it
     * cannot be read or is not an image.
     */
    private fun readPhoto(uri: Uri): Bitmap? {
        val resolver = context!!.contentResolver
        return try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // The first pass reads only the size and allocates no pixels, so even a large image is
            // measured cheaply.
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            // When the stream is not an image, the bounds are left non-positive and the method
            // stops here.
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null

            var sampleSize = 1
            // A 3000x4000 photo gives 2, then 4; at 8 the shorter side would be 375, which is
            // under 400. It decodes at 750x1000, and the shorter side stays at least PHOTO_SIZE.
            while (Math.min(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= PHOTO_SIZE) {
                sampleSize *= 2
            }
            val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
            // The stream is opened again because the first pass consumed it.
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: IOException) {
            null
        } catch (e: SecurityException) {
            null
        }
    }

    /**
     * Centre square of the photo, at most PHOTO_SIZE pixels a side; the round avatar needs a
     * square image or it is stretched.
     */
    private fun squareOf(photo: Bitmap): Bitmap {
        val side = Math.min(photo.width, photo.height)
        // A photo that is already square is used as is.
        val square = if (photo.width == photo.height) photo
        else Bitmap.createBitmap(photo, (photo.width - side) / 2, (photo.height - side) / 2, side, side)
        // Photos no larger than PHOTO_SIZE keep their size and are never scaled up. The 600 square
        // above becomes 400x400.
        return if (side > PHOTO_SIZE) Bitmap.createScaledBitmap(square, PHOTO_SIZE, PHOTO_SIZE, true) else square
    }

    private fun openChangePassword() {
        startActivity(Intent(activity, ChangePasswordActivity::class.java))
        // Called right after startActivity so the zoom transition applies to that launch.
        Bungee.zoom(activity)
    }

    /**
     * The view model clears the logged flag and tells the server, while the session token still
     * goes with the request; the navigator then clears the preferences and returns to the
     * authentication screens.
     */
    private fun logout() {
        viewModel.logout()
        navigator.logout()
    }

    companion object {

        /**
         * Fragment request codes must fit in the lower 16 bits; 201 does.
         */
        private const val REQUEST_PICK_PHOTO = 201

        /**
         * Side in pixels of the saved avatar, and the target shorter side that readPhoto samples
         * toward.
         */
        private const val PHOTO_SIZE = 400

        /**
         * Takes no arguments because the page reads everything from the view model.
         */
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }
}
