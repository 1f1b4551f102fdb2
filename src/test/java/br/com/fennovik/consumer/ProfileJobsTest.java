/*
 * Exercises the Profile tab with native graphics, so bitmaps are really encoded, decoded and
 * measured. One test saves a 50×50 photo before the tab opens and checks that it is shown. It then
 * picks an 800×600 PNG through the image chooser, which must be stored and shown as 400×400, and
 * checks that change password opens. The other test starts with no saved photo and picks bytes
 * that are not an image, which must leave an error snackbar, an empty stored image and the default
 * avatar. pickPhoto answers the chooser with a content URI backed by the given bytes.
 */
package br.com.fennovik.consumer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import br.com.fennovik.consumer.ui.main.profile.ChangePasswordActivity;
import br.com.fennovik.consumer.utils.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The Profile tab: saved name, email and photo, changing the photo, opening change password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {

    @Rule
    public final SignedInDevice.Backend backend = new SignedInDevice.Backend();

    @Test
    public void profileShowsTheSavedUserKeepsAPickedPhotoAndOpensChangePassword() throws Exception {
        Intent main = SignedInDevice.logIn();
        // The photo is stored before the tab is opened, so the tab must read it when it is
        // created.
        SignedInDevice.preferences().setUserImage(Utils.Factory.compress(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)));
        FragmentActivity activity = SignedInDevice.openTab(SignedInDevice.mainScreen(main), SignedInDevice.PROFILE_TAB);

        // The name and email are the ones logIn saves for the user.
        assertEquals("Maria Oliveira", ((TextView) activity.findViewById(R.id.tv_name_profile)).getText().toString());
        assertEquals("maria.oliveira@example.com", ((TextView) activity.findViewById(R.id.tv_email_profile)).getText().toString());
        // The shown side equals the 50 px of the stored bitmap.
        assertEquals(50, shownPhotoSide(activity));

        pickPhoto(activity, png(800, 600));
        Bitmap saved = Utils.Factory.decode(SignedInDevice.preferences().getUserImage());
        // An 800×600 pick comes out 400×400, both stored and shown; changing the app's target size
        // changes these three numbers.
        assertEquals(400, saved.getWidth());
        assertEquals(400, saved.getHeight());
        assertEquals(400, shownPhotoSide(activity));

        activity.findViewById(R.id.tv_change_password_profile).performClick();
        assertEquals(ChangePasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutASavedPhotoTheAvatarStaysAndAFileThatIsNoImageIsRefused() throws Exception {
        FragmentActivity activity = SignedInDevice.openTab(SignedInDevice.mainScreen(SignedInDevice.logIn()),
                SignedInDevice.PROFILE_TAB);
        ImageView photo = activity.findViewById(R.id.iv_photo_profile);
        // Without a stored photo, the view keeps a drawable other than the rounded photo.
        assertFalse(photo.getDrawable() instanceof RoundedBitmapDrawable);

        // The bytes are plain text, so decoding them must fail.
        pickPhoto(activity, "not an image".getBytes());

        assertEquals(activity.getString(R.string.profile_photo_error), AuthenticationJobsTest.snackbarText(activity));
        // A refused file must leave the stored image as an empty string.
        assertEquals("", SignedInDevice.preferences().getUserImage());
        assertFalse(photo.getDrawable() instanceof RoundedBitmapDrawable);
    }

    /** Taps the photo and answers the image chooser it opens with the given file content. */
    private static void pickPhoto(Activity activity, byte[] content) {
        // The photo tap starts a chooser whose EXTRA_INTENT holds the actual get-content request
        // for images.
        activity.findViewById(R.id.iv_photo_profile).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent request = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());
        Uri picked = Uri.parse("content://media.example/images/7");
        // The supplier returns a fresh stream on each open, so the app may read the URI more than
        // once.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(content));
        // Returns RESULT_OK with the picked URI to the chooser request, as the system would.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        Launcher.idle(java.time.Duration.ofMillis(500));
    }

    /**
     * Casts to RoundedBitmapDrawable, so calling this while the default avatar is shown throws
     * ClassCastException.
     */
    private static int shownPhotoSide(Activity activity) {
        ImageView photo = activity.findViewById(R.id.iv_photo_profile);
        return ((RoundedBitmapDrawable) photo.getDrawable()).getBitmap().getWidth();
    }

    private static byte[] png(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect on the bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
