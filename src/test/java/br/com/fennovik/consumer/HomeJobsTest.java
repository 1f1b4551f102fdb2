/*
 * Drives the signed-in main screen against the Backend rule and checks what each of Home's four
 * tabs shows once its lists have loaded. The first test reads every tab's containers from the one
 * main activity. It checks the tab titles, each section's row count and sample texts, and that a
 * category row opens a show-all screen. It then stops the back end and pulls to refresh, so the
 * unmissable tab must swap its sections for the empty view. The second test binds two items into
 * one row, as a recycling list does, to check that visibility is reset for each item.
 */
package br.com.fennovik.consumer;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import br.com.fennovik.consumer.data.network.vo.Establishment;
import br.com.fennovik.consumer.data.network.vo.Promotion;
import br.com.fennovik.consumer.ui.itemadapter.EstablishmentItem;
import br.com.fennovik.consumer.ui.itemadapter.ShortCouponItem;
import br.com.fennovik.consumer.ui.main.home.showall.ShowAllActivity;

import static br.com.fennovik.consumer.SignedInDevice.count;
import static br.com.fennovik.consumer.SignedInDevice.shown;
import static br.com.fennovik.consumer.SignedInDevice.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Home's four tabs with the stand-in's data for the known user in the centre of São Paulo. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * JUnit requires rule fields to be public; the test keeps this reference so it can stop the
     * back end partway through.
     */
    @Rule
    public final SignedInDevice.Backend backend = new SignedInDevice.Backend();

    @Test
    public void theFourTabsShowTheServersDataAndACategoryOpensItsEstablishments() throws Exception {
        // logIn's result is the intent the main screen is built from, so every view below belongs
        // to this one activity.
        FragmentActivity main = SignedInDevice.mainScreen(SignedInDevice.logIn());
        TabLayout tabs = main.findViewById(R.id.tl_frag_home);
        int[] titles = {R.string.vp_title_unmissable, R.string.vp_title_coupons, R.string.vp_title_fidelity,
                R.string.vp_title_establishment};
        // Titles are compared by position: titles[i] must be the text of the tab at index i.
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(main.getString(titles[i]), tabs.getTabAt(i).getText().toString());
        }

        // The coupons, fidelity and establishment tabs are read later straight from main, without
        // selecting them first.
        View unmissable = main.findViewById(R.id.swipe_container_unmissable);
        // Several of these sections reuse the list id rv_container_short_coupons, so each count
        // below is scoped to its own section rather than to the whole tab.
        View nearBy = unmissable.findViewById(R.id.include_coupon_nearby_frag_unmissable);
        View establishments = unmissable.findViewById(R.id.include_container_establishment_frag_unmissable);
        View topCoupons = unmissable.findViewById(R.id.include_top_coupons_frag_unmissable);
        View categories = unmissable.findViewById(R.id.include_container_category_frag_unmissable);
        View newsHere = unmissable.findViewById(R.id.include_news_here_frag_unmissable);
        // Answers arrive on OkHttp's threads in no fixed order, so this waits for every section at
        // once; waitUntil idles the main looper between checks and fails after 10 s.
        Launcher.waitUntil(() -> count(nearBy, R.id.rv_container_short_coupons) > 0
                && count(newsHere, R.id.rv_container_short_coupons) > 0 && count(categories, R.id.rv_container_establishment_category) > 0
                && count(unmissable, R.id.rv_container_fidelity) > 0 && count(topCoupons, R.id.rv_container_short_coupons) > 0
                && count(establishments, R.id.rv_container_establishment_category) > 0
                && text(unmissable, R.id.tv_store_name_coupon_item).length() > 0);
        // The counts and texts below are the data the Backend rule answers with; changing that
        // data means changing these numbers.
        assertEquals(6, count(nearBy, R.id.rv_container_short_coupons));
        assertEquals("Salão Charme", text(unmissable, R.id.tv_store_name_coupon_item));
        assertEquals("R$ 20,00 de desconto no corte e escova", text(unmissable, R.id.tv_description_coupon_item));
        assertEquals(6, count(establishments, R.id.rv_container_establishment_category));
        assertEquals(4, count(unmissable, R.id.rv_container_fidelity));
        assertEquals(8, count(topCoupons, R.id.rv_container_short_coupons));
        assertEquals("Café do Centro", text(topCoupons, R.id.tv_store_name_coupon_short_item));
        assertEquals(5, count(categories, R.id.rv_container_establishment_category));
        assertEquals(5, count(newsHere, R.id.rv_container_short_coupons));
        // With data loaded, the tab's empty placeholder must stay hidden.
        assertFalse(shown(unmissable, R.id.include_empty_unmissable));

        // Taps the first category row; next then returns the activity that main started in
        // response.
        SignedInDevice.tap(categories, R.id.rv_container_establishment_category, 0);
        FragmentActivity category = SignedInDevice.next(main);
        assertTrue(category instanceof ShowAllActivity);
        assertEquals("Alimentação", ((Toolbar) category.findViewById(R.id.tb_show_all)).getTitle().toString());
        // The category opened holds 2 establishments, and its first one is also the first row of
        // the establishment tab below.
        assertEquals(2, count(category.getWindow().getDecorView(), R.id.rv_show_all));
        assertEquals("Padaria Bela Sé", text(category.findViewById(R.id.rv_show_all), R.id.tv_establishment_name_item));

        View coupons = main.findViewById(R.id.swipe_container_coupons_home);
        // Each list loads on its own, so each is waited for before its count is read.
        SignedInDevice.waitRows(coupons, R.id.rv_container_short_coupons);
        SignedInDevice.waitRows(coupons, R.id.rv_container_coupon_list);
        assertEquals(6, count(coupons, R.id.rv_container_short_coupons));
        assertEquals(8, count(coupons, R.id.rv_container_coupon_list));
        assertFalse(shown(coupons, R.id.include_empty_coupons));

        View fidelity = main.findViewById(R.id.sr_fidelity_home);
        SignedInDevice.waitRows(fidelity, R.id.rv_fidelity_home);
        assertEquals(4, count(fidelity, R.id.rv_fidelity_home));
        assertEquals("Café da manhã fiel", text(fidelity, R.id.tv_store_name_fidelity_item));
        assertFalse(shown(fidelity, R.id.include_empty_fidelity));

        View stores = main.findViewById(R.id.sr_establishment_home);
        SignedInDevice.waitRows(stores, R.id.rv_establishment_home);
        assertEquals(6, count(stores, R.id.rv_establishment_home));
        // getChildAt(0) is the first attached row view, which is the first item while the list
        // sits at its top.
        View padaria = SignedInDevice.list(stores, R.id.rv_establishment_home).getChildAt(0);
        assertEquals("Padaria Bela Sé", text(padaria, R.id.tv_establishment_name_item));
        assertEquals("Alimentação", text(padaria, R.id.tv_establishment_category_item));
        // The coupon and fidelity counts are shown as text, so they are compared as strings.
        assertEquals("2", text(padaria, R.id.tv_coupons_number));
        assertEquals("1", text(padaria, R.id.tv_fidelities_number));
        assertFalse(shown(stores, R.id.include_empty_establishment));

        // The back end is stopped before the refresh so that the refresh's requests fail.
        backend.stop();
        SignedInDevice.pullToRefresh(main.getWindow().getDecorView(), R.id.swipe_container_unmissable);
        // A failed refresh must show the empty view and hide the loaded sections, not leave the
        // earlier rows in place.
        Launcher.waitUntil(() -> shown(unmissable, R.id.include_empty_unmissable));
        assertFalse(shown(unmissable, R.id.include_coupon_nearby_frag_unmissable));
        assertFalse(shown(unmissable, R.id.include_container_category_frag_unmissable));
    }

    /** A row that a list reuses for another item shows that item's own distance and category. */
    @Test
    public void aReusedRowShowsTheNewItemsOwnDistanceAndCategory() {
        // Rows are inflated with the app theme rather than the bare application context, so theme
        // attributes in the item layouts resolve.
        Context screen = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ShortCouponItem near = new ShortCouponItem();
        near.setPromotion(new Promotion());
        near.getPromotion().setDistance("0.3");
        ShortCouponItem somewhere = new ShortCouponItem();
        somewhere.setPromotion(new Promotion());
        // A null distance is the case in which the distance block must be hidden.
        somewhere.getPromotion().setDistance(null);
        // One view and holder serve both items, as a recycling list would reuse them.
        View coupon = LayoutInflater.from(screen).inflate(near.getLayoutRes(), null);
        ShortCouponItem.ViewHolder couponRow = near.getViewHolder(coupon);
        near.bindView(couponRow, new ArrayList<>());
        assertTrue(shown(coupon, R.id.ll_store_distance));
        // The order matters: the row was shown by the first bind, so this bind must hide it again
        // rather than keep the earlier state.
        somewhere.bindView(couponRow, new ArrayList<>());
        assertFalse(shown(coupon, R.id.ll_store_distance));

        EstablishmentItem uncategorized = new EstablishmentItem();
        uncategorized.setEstablishment(new Establishment());
        // An empty categories array, not null, is the uncategorized case.
        uncategorized.getEstablishment().setCategories(new String[0]);
        EstablishmentItem bakery = new EstablishmentItem();
        bakery.setEstablishment(new Establishment());
        bakery.getEstablishment().setCategories(new String[]{"Alimentação"});
        View store = LayoutInflater.from(screen).inflate(bakery.getLayoutRes(), null);
        EstablishmentItem.ViewHolder storeRow = bakery.getViewHolder(store);
        // The order is reversed here: the category view is hidden first, so the second bind must
        // show it again and set its text.
        uncategorized.bindView(storeRow, new ArrayList<>());
        assertFalse(shown(store, R.id.tv_establishment_category_item));
        bakery.bindView(storeRow, new ArrayList<>());
        assertTrue(shown(store, R.id.tv_establishment_category_item));
        assertEquals("Alimentação", text(store, R.id.tv_establishment_category_item));
    }
}
