/*
 * Checks which Home sections and fidelity pages show their lists or their empty states under
 * different server answers. The cases are: the Backend rule's data seen from far from every store,
 * a back end holding only the user, a stopped server, bodiless 204 answers, and a delayed near-by
 * coupons answer. Two tests point the app at a local HttpServer built by serving, which answers by
 * request path, and reach the main screen through mainScreenOn. assertEveryListShowsItsEmptyState
 * holds the shared expectation for the cases where no data comes back.
 */
package br.com.fennovik.consumer;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.function.Function;

import br.com.fennovik.consumer.ui.main.MainActivity;

import static br.com.fennovik.consumer.SignedInDevice.count;
import static br.com.fennovik.consumer.SignedInDevice.page;
import static br.com.fennovik.consumer.SignedInDevice.shown;
import static br.com.fennovik.consumer.SignedInDevice.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The rules under Home's tabs and the fidelity tab (their view models): a list with data shows, an empty answer and
 * an unreachable server hide it, and a screen's empty state shows only when all its lists are empty.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAndFidelityRulesTest {

    /** The known user, without cards, on a back end with no establishments, promotions or categories. */
    private static final String NOTHING_YET = "{\"users\": [{\"cpf\": \"39053344705\", \"password\": \"senha123\","
            + " \"name\": \"Maria Oliveira\", \"email\": \"maria.oliveira@example.com\", \"qrcode\": \"CLI-39A7F2C10B\"}]}";

    @Rule
    public final SignedInDevice.Backend backend = new SignedInDevice.Backend();

    @Test
    public void farFromEveryStoreOnlyTheSectionsWithDataShowAndNoEmptyState() throws Exception {
        // These coordinates place the user far from every store, as the test name says. The
        // near-by, highlight, fidelity and news sections must stay hidden while the others fill.
        FragmentActivity main = SignedInDevice.mainScreen(SignedInDevice.logIn(), -22.9068, -43.1729);
        View unmissable = main.findViewById(R.id.swipe_container_unmissable);
        View coupons = main.findViewById(R.id.swipe_container_coupons_home);
        SignedInDevice.waitShown(unmissable, R.id.include_container_establishment_frag_unmissable,
                R.id.include_top_coupons_frag_unmissable, R.id.include_container_category_frag_unmissable);
        SignedInDevice.waitShown(coupons, R.id.include_container_coupons_home);
        SignedInDevice.waitRows(main.findViewById(R.id.sr_establishment_home), R.id.rv_establishment_home);
        SignedInDevice.waitShown(main.findViewById(R.id.sr_fidelity_home), R.id.include_empty_fidelity);
        // waitShown returns as soon as views appear, so this idle lets later updates land before
        // the hidden sections are asserted; a late show would then fail here.
        Launcher.idle(java.time.Duration.ofMillis(500));

        assertFalse(shown(unmissable, R.id.include_coupon_nearby_frag_unmissable));
        assertFalse(shown(unmissable, R.id.include_coupon_highlight_of_day_frag_unmissable));
        assertFalse(shown(unmissable, R.id.include_container_fidelity_frag_unmissable));
        assertFalse(shown(unmissable, R.id.include_news_here_frag_unmissable));
        assertFalse(shown(unmissable, R.id.include_empty_unmissable));
        assertFalse(shown(coupons, R.id.include_container_short_coupons_home));
        // Eight coupon rows and six establishment rows are what the Backend rule's data yields for
        // this user.
        assertEquals(8, count(coupons, R.id.rv_container_coupon_list));
        assertFalse(shown(coupons, R.id.include_empty_coupons));
        assertFalse(shown(main.findViewById(R.id.sr_fidelity_home), R.id.rv_fidelity_home));
        assertEquals(6, count(main.findViewById(R.id.sr_establishment_home), R.id.rv_establishment_home));
    }

    @Test
    public void withNothingOnTheServerEveryListShowsItsEmptyState() throws Exception {
        // NOTHING_YET keeps only the user, so login still succeeds while every list request finds
        // nothing.
        backend.restartOn(NOTHING_YET);
        assertEveryListShowsItsEmptyState(SignedInDevice.mainScreen(SignedInDevice.logIn()));
    }

    @Test
    public void withTheServerOutOfReachEveryListShowsItsEmptyState() throws Exception {
        android.content.Intent loggedIn = SignedInDevice.logIn();
        // Stopped only after login, which needs the server; the main screen's own requests then go
        // unanswered.
        backend.stop();
        assertEveryListShowsItsEmptyState(SignedInDevice.mainScreen(loggedIn));
    }

    @Test
    public void withSuccessfulAnswersThatHaveNoBodyEveryListShowsItsEmptyState() throws Exception {
        // Every path is answered 204 with no body.
        HttpServer server = serving(path -> null);
        try {
            assertEveryListShowsItsEmptyState(mainScreenOn(server));
        } finally {
            server.stop(0);
        }
    }

    /** The all-promotions answer, empty, arrives before the near-by coupons; the other lists are empty. */
    @Test
    public void nearbyCouponsArrivingLastHideTheCouponsEmptyState() throws Exception {
        // /promotions/list gets an empty list at once, /promotions/list/5 answers with one coupon
        // after a delay, and every other path gets an empty object.
        HttpServer server = serving(path -> {
            if (path.equals("/promotions/list")) {
                return "{\"promotions\": []}";
            }
            if (!path.equals("/promotions/list/5")) {
                return "{}";
            }
            try {
                // The 1.5 s sleep makes the near-by answer arrive after the empty all-promotions
                // one, covering that order of arrival.
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return "{\"promotions\": [{\"id\": \"101\", \"title\": \"Pão na chapa\", \"establishment\": \"Padaria Bela Sé\","
                    + " \"latitude\": \"-23.5482\", \"longitude\": \"-46.6351\", \"discounted_value\": 10.0,"
                    + " \"distance\": \"0.3\", \"validated\": \"31/12/2026\"}]}";
        });
        try {
            View coupons = mainScreenOn(server).findViewById(R.id.swipe_container_coupons_home);
            SignedInDevice.waitShown(coupons, R.id.include_container_short_coupons_home);
            Launcher.idle(java.time.Duration.ofMillis(200));
            // The single row comes from the delayed answer.
            assertEquals(1, count(coupons, R.id.rv_container_short_coupons));
            assertFalse(shown(coupons, R.id.include_empty_coupons));
        } finally {
            server.stop(0);
        }
    }

    /** A back end on this machine that answers each path with what answer gives; null is 204 No Content. */
    private static HttpServer serving(Function<String, String> answer) throws IOException {
        // Port 0 lets the system pick a free port, and the loopback address keeps the server on
        // this machine; the backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = answer.apply(exchange.getRequestURI().getPath());
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // A length of -1 sends no body, as a 204 requires; otherwise the exact byte length is
            // declared.
            exchange.sendResponseHeaders(body == null ? 204 : 200, body == null ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        // A cached pool runs each exchange on its own thread, so one handler's sleep does not hold
        // up answers to other paths.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    /** The main screen of a user logged in before, the app pointed at the server. */
    private static FragmentActivity mainScreenOn(HttpServer server) {
        // The port comes from the started server; the property is set before the main screen is
        // built.
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort());
        // Marks the user logged in with a fixed token instead of going through the login screen.
        SignedInDevice.preferences().setUserLogged(true);
        SignedInDevice.preferences().setupAppToken("token");
        return SignedInDevice.mainScreen(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static void assertEveryListShowsItsEmptyState(FragmentActivity main) throws Exception {
        View establishments = main.findViewById(R.id.sr_establishment_home);
        // Each Home section is awaited until its empty view shows; the establishments list itself
        // must also be hidden.
        SignedInDevice.waitShown(main.findViewById(R.id.swipe_container_unmissable), R.id.include_empty_unmissable);
        SignedInDevice.waitShown(main.findViewById(R.id.swipe_container_coupons_home), R.id.include_empty_coupons);
        SignedInDevice.waitShown(main.findViewById(R.id.sr_fidelity_home), R.id.include_empty_fidelity);
        SignedInDevice.waitShown(establishments, R.id.include_empty_establishment);
        assertFalse(shown(establishments, R.id.rv_establishment_home));

        SignedInDevice.openTab(main, SignedInDevice.FIDELITY_TAB);
        ViewPager cards = main.findViewById(R.id.vp_frag_fidelity);
        // Both pages use the same empty include id, so the titles checked below are what tell the
        // pages apart.
        Launcher.waitUntil(() -> cards.getChildCount() == 2
                && shown(page(cards, 0).getView(), R.id.include_fidelity_emmited_empty)
                && shown(page(cards, 1).getView(), R.id.include_fidelity_emmited_empty));
        // Index 0 is the issued page and 1 the rescued one, the tab order FidelityTabJobsTest
        // checks.
        int[] titles = {R.string.title_empty_fidelities_emited, R.string.title_empty_fidelities_required};
        for (int position = 0; position < titles.length; position++) {
            View page = page(cards, position).getView();
            assertEquals(main.getString(titles[position]), text(page, R.id.empty_title_fidelity));
            assertFalse(shown(page, R.id.rv_fidelities));
        }
    }
}
