/*
 * Drives the signed-in app under Robolectric against a back end the rule starts afresh for each
 * test, from the home tab with its lists already filled. Each test taps a row or a "show all"
 * link, opens the started screen with SignedInDevice.next, and asserts on texts, list sizes, map
 * markers and decoded QR codes. The fixed row positions and counts it uses hold only for the back
 * end's bundled data. showAll and checkedPoints are the shared checks for the listing screen and
 * the fidelity points grid.
 */
package br.com.fennovik.consumer;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import br.com.fennovik.consumer.ui.main.details.ComponentsDetailsActivity;

import static br.com.fennovik.consumer.SignedInDevice.count;
import static br.com.fennovik.consumer.SignedInDevice.next;
import static br.com.fennovik.consumer.SignedInDevice.page;
import static br.com.fennovik.consumer.SignedInDevice.qrCode;
import static br.com.fennovik.consumer.SignedInDevice.shown;
import static br.com.fennovik.consumer.SignedInDevice.tap;
import static br.com.fennovik.consumer.SignedInDevice.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "Show all" lists and the details of coupons, establishments, fidelity programs and the user's cards. */
@RunWith(RobolectricTestRunner.class)
public class ShowAllAndDetailsJobsTest {

    /**
     * The user code the back end gives the logged-in user; every QR payload below embeds it, so it
     * must match the user SignedInDevice.logIn signs in.
     */
    private static final String USER_CODE = "CLI-39A7F2C10B";

    @Rule
    public final SignedInDevice.Backend backend = new SignedInDevice.Backend();

    /**
     * Opened in openMainScreen; the tests tap its lists and read the activities it starts.
     */
    private FragmentActivity main;

    @Before
    public void openMainScreen() throws Exception {
        // logIn goes through the login screen and returns the intent that starts MainActivity;
        // mainScreen then grants location and sets the GPS fix before building it.
        main = SignedInDevice.mainScreen(SignedInDevice.logIn());
        // The back end answers on other threads, so each home list is awaited; tapping a row
        // position before the rows arrive would find no child to click.
        SignedInDevice.waitRows(main.findViewById(R.id.include_coupon_nearby_frag_unmissable), R.id.rv_container_short_coupons);
        SignedInDevice.waitRows(main.findViewById(R.id.swipe_container_unmissable), R.id.rv_container_fidelity);
        SignedInDevice.waitRows(main.findViewById(R.id.include_container_establishment_frag_unmissable),
                R.id.rv_container_establishment_category);
        SignedInDevice.waitRows(main.findViewById(R.id.swipe_container_coupons_home), R.id.rv_container_coupon_list);
        SignedInDevice.waitRows(main.findViewById(R.id.sr_establishment_home), R.id.rv_establishment_home);
        SignedInDevice.waitRows(main.findViewById(R.id.sr_fidelity_home), R.id.rv_fidelity_home);
    }

    @Test
    public void eachShowAllLinkListsWhatItWasGivenAndOpensItsItems() throws Exception {
        main.findViewById(R.id.include_coupon_nearby_frag_unmissable)
                .findViewById(R.id.tv_show_all_container_short_coupons).performClick();
        // Each link starts a listing screen, and showAll checks its toolbar title and row count,
        // here the 6 coupons of the data.
        FragmentActivity coupons = showAll(main, R.string.show_all_title_coupons, 6);
        // Row 0 opens the coupon details; next parcels the intent, so the extras passed from list
        // to details must survive parcelling.
        tap(coupons.getWindow().getDecorView(), R.id.rv_show_all, 0);
        assertEquals("Pão na chapa com café: 20% de desconto", text(next(coupons).getWindow().getDecorView(),
                R.id.tv_description_coupon_details));

        main.findViewById(R.id.tv_show_all_container_fidelity).performClick();
        FragmentActivity fidelities = showAll(main, R.string.show_all_title_fidelity, 4);
        // Row 1 rather than 0, so the details must show the second program of the listing, not the
        // first.
        tap(fidelities.getWindow().getDecorView(), R.id.rv_show_all, 1);
        assertEquals("Cartão do cafezinho", text(next(fidelities).getWindow().getDecorView(),
                R.id.tv_description_fidelity_details));

        main.findViewById(R.id.include_container_establishment_frag_unmissable)
                .findViewById(R.id.tv_show_all_container_establishment_category).performClick();
        FragmentActivity establishments = showAll(main, R.string.show_all_title_establishment, 6);
        tap(establishments.getWindow().getDecorView(), R.id.rv_show_all, 0);
        FragmentActivity padaria = next(establishments);
        assertEquals("Padaria Bela Sé", text(padaria.getWindow().getDecorView(), R.id.tv_name_establishment_details));

        // The establishment's own links list only its items: 2 coupons and 1 program, against 6
        // and 4 on the home screen.
        padaria.findViewById(R.id.tv_show_all_container_short_coupons).performClick();
        showAll(padaria, R.string.show_all_title_coupons, 2);
        padaria.findViewById(R.id.tv_show_all_container_fidelity).performClick();
        FragmentActivity itsPrograms = showAll(padaria, R.string.show_all_title_fidelity, 1);

        // The navigation button is found among the toolbar's children by type; clicking it must
        // finish the listing with RESULT_OK.
        Toolbar toolbar = itsPrograms.findViewById(R.id.tb_show_all);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(itsPrograms.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(itsPrograms).getResultCode());
    }

    @Test
    public void detailsShowCouponEstablishmentProgramAndCards() throws Exception {
        // Row 0 of the home coupon list; the 315 m below is the distance from the GPS fix
        // mainScreen set to the coupon's store.
        tap(main.findViewById(R.id.swipe_container_coupons_home), R.id.rv_container_coupon_list, 0);
        FragmentActivity coupon = next(main);
        View screen = coupon.getWindow().getDecorView();
        // The currency format may put a non-breaking space between symbol and amount, so any run
        // of whitespace is folded to one plain space first.
        assertEquals("R$ 10,00", text(screen, R.id.tv_discount_coupon_details).replaceAll("[\\s\u00a0]+", " "));
        // Only the shape of the date is checked, as the validity date comes from the data.
        assertTrue(text(screen, R.id.tv_validate_coupon_details).matches("Válido até \\d\\d/\\d\\d/\\d{4}"));
        assertEquals("315 m", text(screen, R.id.tv_location_coupon_details));
        for (int image : new int[]{R.id.iv_coupon_details, R.id.iv_establishment_coupon_details}) {
            // The data has no images for this coupon, so each image view must still carry a
            // background.
            assertNotNull("a placeholder shows where the data has no image", screen.findViewById(image).getBackground());
        }
        // The QR code stays hidden until the user asks for the coupon; that request goes to the
        // back end, hence the idle before checking again.
        assertFalse(shown(screen, R.id.iv_qr_code_coupon_details));
        coupon.findViewById(R.id.bt_want_coupon_details).performClick();
        Launcher.idle(java.time.Duration.ofMillis(100));
        assertTrue(shown(screen, R.id.iv_qr_code_coupon_details));
        // The coupon's payload is its code, a plus sign, then the user code.
        assertEquals("PROMO-101+" + USER_CODE, qrCode(coupon.findViewById(R.id.iv_qr_code_coupon_details)));
        assertEquals(Collections.singletonList(new LatLng(-23.5482, -46.6351)), SignedInDevice.markers(coupon));
        assertEquals("Endereço: Praça da Sé, 120 - Sé, São Paulo - SP", text(screen, R.id.tv_address_container_map_store));
        // With no site in the data, the field shows the "not registered" template filled with the
        // word "site".
        assertEquals(coupon.getString(R.string.txt_no_registered, "site"), text(screen, R.id.tv_url_container_map_store));
        coupon.findViewById(R.id.bt_back_header_coupon_details).performClick();
        assertTrue(coupon.isFinishing());

        // Row 2 is a store with coupons but no fidelity program, so its program section must be
        // hidden.
        tap(main.findViewById(R.id.sr_establishment_home), R.id.rv_establishment_home, 2);
        FragmentActivity store = next(main);
        screen = store.getWindow().getDecorView();
        assertEquals("Farmácia Vida", text(screen, R.id.tv_name_establishment_details));
        assertEquals(2, count(screen, R.id.rv_container_short_coupons));
        assertFalse(shown(screen, R.id.include_container_fidelity_establishment_details));
        assertEquals(Collections.singletonList(new LatLng(-23.558, -46.619)), SignedInDevice.markers(store));
        assertEquals("Telefone: (11) 2604-3390", text(screen, R.id.tv_phone_container_map_store));
        store.findViewById(R.id.bt_back_header).performClick();
        assertTrue(store.isFinishing());

        tap(main.findViewById(R.id.sr_fidelity_home), R.id.rv_fidelity_home, 0);
        FragmentActivity program = next(main);
        assertEquals(10, count(program.getWindow().getDecorView(), R.id.rv_points_frag_fidelity));
        program.findViewById(R.id.bt_want_fidelity).performClick();
        Launcher.idle(java.time.Duration.ofMillis(100));
        // A program's payload is a dollar sign, the user code, a plus sign and a number; the
        // user's card in progress below shows the same payload.
        assertEquals("$" + USER_CODE + "+1", qrCode(program.findViewById(R.id.iv_qrcode_fidelity_detail)));

        SignedInDevice.openTab(main, SignedInDevice.FIDELITY_TAB);
        ViewPager cards = main.findViewById(R.id.vp_frag_fidelity);
        // The fidelity tab's pager is filled from the back end; waiting until both pages exist and
        // the first lists 3 cards keeps the taps below off an empty page.
        Launcher.waitUntil(() -> cards.getChildCount() == 2 && count(page(cards, 0).getView(), R.id.rv_fidelities) == 3);
        View issued = page(cards, 0).getView();
        tap(issued, R.id.rv_fidelities, 0);
        FragmentActivity collecting = next(main);
        View points = collecting.findViewById(R.id.rv_points_frag_fidelity);
        // Of that card's point cells, 4 carry the checked background.
        assertEquals(4, checkedPoints((ViewGroup) points));
        assertEquals("$" + USER_CODE + "+1", qrCode(collecting.findViewById(R.id.iv_qrcode_fidelity_detail)));
        tap(issued, R.id.rv_fidelities, 1);
        FragmentActivity full = next(main);
        // Row 1 is a full card: its title differs, and its payload is a hash sign, the user code,
        // a plus sign and the card code.
        assertEquals(full.getString(R.string.label_read_fidelity_card_details_issued),
                text(full.getWindow().getDecorView(), R.id.tv_label_title_read_fidelity));
        assertEquals("#" + USER_CODE + "+FC-1002", qrCode(full.findViewById(R.id.iv_qrcode_fidelity_detail)));
        // Page 1 holds awarded cards, whose details show the redemption date and a congratulations
        // drawable where a QR code would be.
        tap(page(cards, 1).getView(), R.id.rv_fidelities, 0);
        FragmentActivity awarded = next(main);
        assertEquals(awarded.getString(R.string.label_read_fidelity_card_details_rescued),
                text(awarded.getWindow().getDecorView(), R.id.tv_label_title_read_fidelity));
        assertTrue(text(awarded.getWindow().getDecorView(), R.id.tv_label_subtitle_read_fidelity)
                .matches("Você resgatou este prêmio em \\d\\d/\\d\\d/\\d{4}"));
        ImageView congratulations = awarded.findViewById(R.id.iv_qrcode_fidelity_detail);
        // The ImageView keeps no resource id, so the drawable's shadow tells which resource it was
        // loaded from.
        assertEquals(R.drawable.congratulations, shadowOf(congratulations.getDrawable()).getCreatedFromResId());
    }

    /**
     * The system brings a details screen back after the location permission was revoked in the settings, and
     * recreates it on a configuration change: the map shows without the my-location layer, and one screen shows.
     */
    @Test
    public void detailsOpenWithoutTheLocationPermissionAndStayOneScreenWhenRecreated() throws Exception {
        // Revoked after openMainScreen granted it, so every details screen below is built without
        // the permission and must still place its marker.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        tap(main.findViewById(R.id.swipe_container_coupons_home), R.id.rv_container_coupon_list, 0);
        assertEquals(Collections.singletonList(new LatLng(-23.5482, -46.6351)), SignedInDevice.markers(next(main)));
        tap(main.findViewById(R.id.sr_establishment_home), R.id.rv_establishment_home, 2);
        assertEquals(Collections.singletonList(new LatLng(-23.558, -46.619)), SignedInDevice.markers(next(main)));
        tap(main.findViewById(R.id.sr_fidelity_home), R.id.rv_fidelity_home, 0);
        // For the program only the number of markers is asserted, not their position.
        assertEquals(1, SignedInDevice.markers(next(main)).size());
        SignedInDevice.openTab(main, SignedInDevice.FIDELITY_TAB);
        ViewPager cards = main.findViewById(R.id.vp_frag_fidelity);
        Launcher.waitUntil(() -> cards.getChildCount() == 2 && count(page(cards, 0).getView(), R.id.rv_fidelities) == 3);
        tap(page(cards, 0).getView(), R.id.rv_fidelities, 0);
        // Built here instead of with next so the controller stays at hand for recreate; this
        // intent is not parcelled.
        ActivityController<ComponentsDetailsActivity> card =
                Robolectric.buildActivity(ComponentsDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Launcher.idle(java.time.Duration.ofMillis(500));
        assertEquals(1, SignedInDevice.markers(card.get()).size());

        // recreate runs a configuration change's destroy and create; the restored content fragment
        // must not get a second one added on top.
        card.recreate();
        Launcher.idle(java.time.Duration.ofMillis(500));
        assertEquals(1, card.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getId() == R.id.content_main).count());
        assertEquals(1, ((ViewGroup) card.get().findViewById(R.id.content_main)).getChildCount());
        assertEquals(card.get().getString(R.string.header_title_fidelity_details),
                text(card.get().getWindow().getDecorView(), R.id.tv_title_header));
    }

    /** The "show all" screen the activity started, checked for its title and number of rows. */
    private static FragmentActivity showAll(Activity from, int title, int rows) throws Exception {
        // next fails with an exception when the activity started nothing, so the click before each
        // call must have started the listing.
        FragmentActivity showAll = next(from);
        assertEquals(showAll.getString(title), ((Toolbar) showAll.findViewById(R.id.tb_show_all)).getTitle().toString());
        assertEquals(rows, count(showAll.getWindow().getDecorView(), R.id.rv_show_all));
        return showAll;
    }

    /**
     * Counts point cells whose background was loaded from bg_point_checked; only the child views
     * laid out are seen, not every adapter item.
     */
    private static int checkedPoints(ViewGroup points) {
        int checked = 0;
        for (int i = 0; i < points.getChildCount(); i++) {
            View point = points.getChildAt(i).findViewById(R.id.rl_point_content);
            checked += shadowOf(point.getBackground()).getCreatedFromResId() == R.drawable.bg_point_checked ? 1 : 0;
        }
        return checked;
    }
}
