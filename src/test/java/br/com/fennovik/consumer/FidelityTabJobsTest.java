/*
 * Exercises the fidelity tab of the main screen, whose two pages list issued and rescued cards;
 * cards reads each list from its adapter as "title count/max" strings. The Backend rule's
 * readAtCounter advances a card. The tests check that the lists follow it after a pull to refresh,
 * or after returning from a card's details. They also check that a card at its maximum moves from
 * the issued page to the rescued one. The second test recreates the activity and checks the pages
 * it brings back.
 */
package br.com.fennovik.consumer;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import backend.stub.BackendServer;
import br.com.fennovik.consumer.ui.itemadapter.FidelityItem;
import br.com.fennovik.consumer.ui.main.MainActivity;

import static br.com.fennovik.consumer.SignedInDevice.next;
import static br.com.fennovik.consumer.SignedInDevice.page;
import static br.com.fennovik.consumer.SignedInDevice.qrCode;
import static br.com.fennovik.consumer.SignedInDevice.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fidelity tab: the user's cards, issued and rescued, following what the establishment's counter reads. */
@RunWith(RobolectricTestRunner.class)
public class FidelityTabJobsTest {

    @Rule
    public final SignedInDevice.Backend backend = new SignedInDevice.Backend();

    @Test
    public void cardsFollowTheCounterOnPullToRefreshAndOnReturnFromACard() throws Exception {
        FragmentActivity main = SignedInDevice.openTab(SignedInDevice.mainScreen(SignedInDevice.logIn()),
                SignedInDevice.FIDELITY_TAB);
        ViewPager pager = main.findViewById(R.id.vp_frag_fidelity);
        // Waits until both pages exist and the issued list holds its three cards before reading
        // tab titles and lists.
        Launcher.waitUntil(() -> pager.getChildCount() == 2 && cards(pager, 0).size() == 3);
        TabLayout tabs = main.findViewById(R.id.tb_frag_fidelity);
        assertEquals(main.getString(R.string.issued), tabs.getTabAt(0).getText().toString());
        assertEquals(main.getString(R.string.rescued), tabs.getTabAt(1).getText().toString());
        assertEquals(Arrays.asList("Café da manhã fiel 4/10", "Clube Charme 5/5", "Cliente Moda Paulista 2/6"),
                cards(pager, 0));
        assertEquals(Arrays.asList("Cartão do cafezinho 8/8"), cards(pager, 1));

        // Taps the first issued card; next returns the details activity that tap started, and
        // qrCode reads the card's code from its image.
        tap(page(pager, 0).getView(), R.id.rv_fidelities, 0);
        FragmentActivity collecting = next(main);
        String cardCode = qrCode(collecting.findViewById(R.id.iv_qrcode_fidelity_detail));
        // The return and the counter read come before the pull to refresh, so the count change is
        // picked up by the refresh.
        back(main, collecting);
        backend.readAtCounter(cardCode);
        SignedInDevice.pullToRefresh(page(pager, 0).getView(), R.id.sw_refresh_fidelities);
        Launcher.waitUntil(() -> cards(pager, 0).get(0).equals("Café da manhã fiel 5/10"));

        // The second issued card is already at its maximum. It is read while its details are open,
        // and the return alone, with no refresh, moves it to the rescued page.
        tap(page(pager, 0).getView(), R.id.rv_fidelities, 1);
        FragmentActivity full = next(main);
        backend.readAtCounter(qrCode(full.findViewById(R.id.iv_qrcode_fidelity_detail)));
        back(main, full);
        Launcher.waitUntil(() -> cards(pager, 1).size() == 2);
        assertEquals(Arrays.asList("Café da manhã fiel 5/10", "Cliente Moda Paulista 2/6"), cards(pager, 0));
        assertEquals(Arrays.asList("Cartão do cafezinho 8/8", "Clube Charme 5/5"), cards(pager, 1));
    }

    /**
     * The system recreates the main screen (a configuration change) while the user has one full card: the pages it
     * brings back keep their empty title, and pull to refresh still follows the counter.
     */
    @Test
    public void pagesBroughtBackWithTheMainScreenKeepTheirTitleAndFollowARescue() throws Exception {
        // The lazy (?s) pattern spans lines and stops at the first closing bracket, replacing the
        // whole cards array so the user holds a single card.
        String data = new String(BackendServer.class.getResourceAsStream("data.json").readAllBytes(), StandardCharsets.UTF_8)
                .replaceAll("(?s)\"cards\": \\[.*?\\]", "\"cards\": [{\"id_fidelity_customer\": \"FC-1002\","
                        + " \"fidelity_id\": 3, \"count\": 5}]");
        backend.restartOn(data);
        Intent loggedIn = SignedInDevice.logIn();
        // Location is granted and set before MainActivity is built, so the screen starts with them
        // in place.
        SignedInDevice.grantLocation();
        SignedInDevice.at(SignedInDevice.LATITUDE, SignedInDevice.LONGITUDE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, loggedIn).setup();
        // A fixed idle lets the main screen's start-up work run before the tab is opened.
        Launcher.idle(java.time.Duration.ofSeconds(1));
        SignedInDevice.openTab(controller.get(), SignedInDevice.FIDELITY_TAB);
        Launcher.waitUntil(() -> cards(controller.get().findViewById(R.id.vp_frag_fidelity), 0).size() == 1);

        // recreate() destroys and rebuilds the activity as a configuration change does;
        // controller.get() then returns the new instance, so the tab is opened again on it.
        controller.recreate();
        FragmentActivity main = SignedInDevice.openTab(controller.get(), SignedInDevice.FIDELITY_TAB);
        ViewPager pager = main.findViewById(R.id.vp_frag_fidelity);
        Launcher.waitUntil(() -> pager.getChildCount() == 2 && cards(pager, 0).size() == 1);
        View rescued = page(pager, 1).getView();
        // The restored rescued page is empty and must show its own empty title, not the issued
        // page's.
        assertTrue(SignedInDevice.shown(rescued, R.id.include_fidelity_emmited_empty));
        assertEquals(main.getString(R.string.title_empty_fidelities_required),
                SignedInDevice.text(rescued, R.id.empty_title_fidelity));

        // The code joins the user's QR value and the single card's id from the edited data.
        backend.readAtCounter("#CLI-39A7F2C10B+FC-1002");
        SignedInDevice.pullToRefresh(page(pager, 0).getView(), R.id.sw_refresh_fidelities);
        // After the rescue the lists swap: the card is on the rescued page, and the issued page
        // shows its empty state with the issued title.
        Launcher.waitUntil(() -> cards(pager, 1).size() == 1 && cards(pager, 0).isEmpty());
        assertTrue(SignedInDevice.shown(page(pager, 1).getView(), R.id.rv_fidelities));
        assertEquals(main.getString(R.string.title_empty_fidelities_emited),
                SignedInDevice.text(page(pager, 0).getView(), R.id.empty_title_fidelity));
    }

    /** The details' back button, and its result handed to the screen that opened it, as the system does. */
    private static void back(FragmentActivity main, FragmentActivity details) {
        // Robolectric does not deliver a finished activity's result, so the shadow hands the
        // details' intent, result code and data to the main screen's onActivityResult.
        details.findViewById(R.id.bt_back_header).performClick();
        shadowOf(main).receiveResult(details.getIntent(), shadowOf(details).getResultCode(),
                shadowOf(details).getResultIntent());
    }

    /** The cards the page lists, as "title count/max". */
    private static List<String> cards(ViewPager pager, int position) {
        View page = page(pager, position).getView();
        // The unchecked cast relies on the list's adapter being a FastItemAdapter of FidelityItem.
        @SuppressWarnings("unchecked")
        FastItemAdapter<FidelityItem> adapter =
                (FastItemAdapter<FidelityItem>) SignedInDevice.list(page, R.id.rv_fidelities).getAdapter();
        return adapter.getAdapterItems().stream()
                .map(item -> item.fidelity.getTitle() + " " + item.fidelity.getCount() + "/" + item.fidelity.getCountMax())
                .collect(Collectors.toList());
    }
}
