/*
 * Calls models and a repository directly, with no screen, and collects what each Observable hands
 * to an RxSubscriber in an Outcome. await subscribes and then waits on the done flag that onFinal
 * sets, so a test reads value or error only after the call has ended either way. One test points
 * RxHelper at a port with nothing listening through a system property, and the @After calls
 * TestServer.start again before the next test.
 */
package jalsatro.chinahxmedia.com.net;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.assit.rx.BusinessException;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.NewsEntity;
import jalsatro.chinahxmedia.com.data.repository.NewsRepository;
import jalsatro.chinahxmedia.com.ui.model.LoginModel1;
import jalsatro.chinahxmedia.com.ui.model.NewsModel;
import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The layer every job reads through: models and repositories over RxHelper's service, answered
 * by the server stand-in, results and failures handed to RxSubscriber.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    /** What reached the subscriber: the value, or the failure. */
    private static final class Outcome<T> {
        /**
         * Written from the subscriber's callbacks: done is set only in onFinal and is what await
         * waits on, and value or error stays null when its callback never runs.
         */
        T value;
        Throwable error;
        boolean done;
    }

    private static <T> Outcome<T> await(Observable<T> call) {
        Outcome<T> out = new Outcome<>();
        call.subscribe(new RxSubscriber<T>() {
            @Override
            public void onSucceed(T t) {
                out.value = t;
            }

            @Override
            public void onFailed(Throwable e) {
                out.error = e;
            }

            @Override
            public void onFinal() {
                out.done = true;
            }
        });
        TestServer.waitFor(() -> out.done);
        return out;
    }

    @After
    public void pointBackAtTheServer() {
        TestServer.start();
    }

    @Test
    public void modelReturnsTheQuickNewsOfTheSeed() {
        TestServer.start();
        Outcome<NewsEntity> page = await(new NewsModel().getNews(1, 1));
        List<String> titles = new ArrayList<>();
        for (Hybridity h : page.value.getList())
            titles.add(h.getTitle());
        assertTrue(titles.contains("比特币突破两万元关口"));
        assertFalse(titles.contains("央行数字货币研究所正式挂牌"));
    }

    @Test
    public void refusalReachesOnFailedAsBusinessException() {
        TestServer.start();
        Outcome<?> login = await(new LoginModel1().loginWithParams("13912345678", "000000", "imei", "android", "1.8"));
        // The login is refused, and the refusal reaches onFailed as a BusinessException rather
        // than arriving as a value.
        assertTrue(login.error instanceof BusinessException);
    }

    @Test
    public void noServerReachesOnFailed() throws IOException {
        int closed;
        // Port 0 lets the system pick a free port, and closing the socket at once leaves nothing
        // listening there, so connecting to it is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty(RxHelper.URL_PROPERTY, "http://127.0.0.1:" + closed + "/");
        Outcome<NewsEntity> page = await(new NewsModel().getNews(1, 1));
        // The refused connection reaches onFailed as an IOException, and since onSucceed never
        // runs, value stays null.
        assertTrue(page.error instanceof IOException);
        assertEquals(null, page.value);
    }

    @Test
    public void pagingPastTheLastPageGivesAnEmptyPage() {
        TestServer.start();
        NewsRepository repository = new NewsRepository();
        // The class id is put on the repository before paging, so both page requests carry it.
        repository.put("news_class_id", "97");
        assertEquals(4, await(repository.getPageAt(1)).value.getList().size());
        NewsEntity past = await(repository.getPageAt(2)).value;
        // Asking for the page past the last may give a null list or an empty one, and either
        // passes.
        assertTrue(past.getList() == null || past.getList().isEmpty());
    }
}
