package com.meltavel.user;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.utils.Constants;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** Base of the job tests: one stub server per test class, with the app's addresses pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        Constants.BASE_URL = server.url() + "customerApiv3/";
        Constants.GOOGLE_PLACES_AUTOCOMPLETE_URL = server.url() + "maps/api/place/autocomplete/json";
        Constants.GOOGLE_PLACES_DETAILS_URL = server.url() + "maps/api/place/details/json";
        Constants.SUBSCRIPTION_INVOICE_URL = server.url() + "Transactions/invoiceSubscription";
        Constants.TRANSACTION_INVOICE_URL = server.url() + "Transactions/invoice";
        Constants.ORDER_INVOICE_URL = server.url() + "Transactions/orderInvoice/";
        // Retrofit answers on the main thread on Android; on the JVM it needs telling.
        RestClient.retrofit = null;
        RestClient.retrofit = RestClient.getClient().newBuilder().callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
    }

    /**
     * ButterKnife takes no click until the main thread has run since the last one. An app starts taking clicks, but a
     * test that ends on a click leaves that run behind: the main thread's queue is dropped between tests.
     */
    @Before
    public void takeClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper until done holds (the network answers on other threads), for thirty seconds at most. */
    protected static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
